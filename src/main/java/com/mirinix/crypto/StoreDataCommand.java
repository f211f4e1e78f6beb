/*
 * Stores a byte array under an alias in two phases. First a command-0 announcement is sent; then
 * one command-8 request goes out per chunk of at most 150000 bytes, carrying the chunk index,
 * size, alias and bytes. The first little-endian int of each reply must be 0 or the
 * secure-storage-not-allowed code, otherwise storing stops with TrustedCommandException. TRUE is
 * returned once every chunk has been accepted.
 */
package com.mirinix.crypto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.util.Arrays;

final class StoreDataCommand extends TrustedCommand {
    private final String alias;
    private final byte[] data;

    StoreDataCommand(SecureChannel session, String alias, byte[] data) {
        super(session);

        this.alias = alias;

        // Kept by reference; a null array fails in storeData with NullPointerException, which is
        // then wrapped.
        this.data = data;
    }

    @Override
    final Object execute() throws TrustedCommandException {
        return storeData();
    }

    private Boolean storeData() throws TrustedCommandException {
        Boolean stored_data = false;
        try {
            final int RESPONSE_DATA_LENGTH = 44;
            byte response[] = new byte[RESPONSE_DATA_LENGTH];

            final int STATUS_SECURE_STORAGE_NOT_ALLOWED = -2147483623;

            final int MAX_TRANSACTION_SIZE = 150000;

            final int CALL_COUNTER = 1;

            final int INITIAL_COMMAND_CODE = 0x00;
            byte initial_command[] = new byte[1];
            initial_command[0] = (byte)INITIAL_COMMAND_CODE;

            final int COMMAND_CODE = 8;         //store_data
            byte command[] = new byte[1];
            command[0] = (byte)COMMAND_CODE;

            if(alias==null || alias.length()==0) {
                throw new InvalidParameterException("alias parameter invalid");
            }

            final int PARAM2_SIZE = alias.getBytes(StandardCharsets.UTF_8).length;
            final int PARAM3_SIZE = data.length;
            ByteBufferBuilder.Builder requestPayloadBuilder = new ByteBufferBuilder.Builder();
            // Ceiling division: 320000 bytes give 2 + 1 = 3 chunks, and this count must equal the
            // loop count below, which is worked out the same way.
            int trans_count = (data.length / (MAX_TRANSACTION_SIZE ))+(((data.length % (MAX_TRANSACTION_SIZE)) == 0 ? 0 : 1));
            // announce the total size and the number of transactions
            requestPayloadBuilder.addInt(CALL_COUNTER).addBytes(initial_command).addInt(PARAM2_SIZE).addInt(PARAM3_SIZE).addInt(trans_count).addBytes(alias.getBytes(StandardCharsets.UTF_8));
            byte[] requestPayload = requestPayloadBuilder.build().array();

            final int RC_INDEX = 0;

            byte responsePayload[] = session.executeAndSaveContext(requestPayload, response);
            ByteBuffer bbresponse = ByteBuffer.wrap(responsePayload);
            int rc_announce = Integer.reverseBytes(bbresponse.getInt(RC_INDEX));

            // Because the not-allowed code is accepted here, the chunks are still sent after it.
            if ((rc_announce != 0) && (rc_announce != STATUS_SECURE_STORAGE_NOT_ALLOWED)) {
                throw new TrustedCommandException("data was not stored");
            }

            int transactionCount = data.length / MAX_TRANSACTION_SIZE;
            if (data.length % MAX_TRANSACTION_SIZE != 0) {
                transactionCount++;
            }

            for (int currentTransaction = 0; currentTransaction < transactionCount; currentTransaction++) {
                int currentTransactionSize = 0;

                // With 320000 bytes the chunks are 150000, 150000 and 320000 % 150000 = 20000; an
                // exact multiple keeps the last one at 150000.
                if ((currentTransaction == transactionCount - 1) && (data.length % MAX_TRANSACTION_SIZE != 0))
                    currentTransactionSize = data.length % MAX_TRANSACTION_SIZE;
                else
                    currentTransactionSize = MAX_TRANSACTION_SIZE;

                byte trans_response[] = new byte[RESPONSE_DATA_LENGTH];
                ByteBufferBuilder.Builder metaBuilder = new ByteBufferBuilder.Builder();
                // Compared with the announcement, the chunk header has the chunk index where the
                // total length was and the chunk size where the count was.
                metaBuilder.addInt(CALL_COUNTER).addBytes(command).addInt(PARAM2_SIZE).addInt(currentTransaction).addInt(currentTransactionSize).addBytes(alias.getBytes(StandardCharsets.UTF_8));
                // Chunk bytes start at index * 150000 and run for the chunk size, for example
                // 300000 to 320000 for the third chunk above.
                metaBuilder.addBytes(Arrays.copyOfRange(data, currentTransaction * (MAX_TRANSACTION_SIZE), (currentTransactionSize + (currentTransaction * (MAX_TRANSACTION_SIZE)))));
                byte[] transaction_payload = metaBuilder.build().array();
                // Each chunk's reply status is checked the same way as the announcement's.
                byte chunkResponsePayload[] = session.executeAndSaveContext(transaction_payload, trans_response);
                int rc_chunk = Integer.reverseBytes(ByteBuffer.wrap(chunkResponsePayload).getInt(RC_INDEX));
                if ((rc_chunk != 0) && (rc_chunk != STATUS_SECURE_STORAGE_NOT_ALLOWED)) {
                    throw new TrustedCommandException("data was not stored");
                }

            }
            // With empty data there are zero chunks, so only the announcement is sent and TRUE is
            // returned.
            return Boolean.TRUE;
        }catch(Exception e) {
            throw new TrustedCommandException(e);
        }

    }
}

/*
 * Reads the data stored under an alias in chunks. It first gets the total length from
 * GetDataLengthCommand and allocates a buffer of that size. It then sends one command-2 request
 * per chunk of at most 150000 bytes, each naming the chunk index and size, and copies each reply's
 * payload into place. A not-found error passes through unchanged; other Exceptions are wrapped.
 */
package com.mirinix.crypto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;

final class ReadDataCommand extends TrustedCommand {
    private final String alias;

    ReadDataCommand(SecureChannel session, String alias) {
        super(session);

        this.alias = alias;
    }

    @Override
    final Object execute() throws TrustedCommandException {
        return readStoredData();
    }

    private byte[] readStoredData() throws TrustedCommandException {
        try {
            final int COMMAND_CODE = 2;
            final byte command[] = new byte[1];
            command[0] = (byte) COMMAND_CODE;

            if(alias==null|| alias.length()==0) {
                throw new InvalidParameterException("alias parameter invalid");
            }

            //reads data for given key
            Integer data_len = new GetDataLengthCommand(session, alias).requestDataLength();
            byte data[] = new byte[data_len.intValue()];
            int trans_size_len = 150000;

            final int COMMAND_OBFUSCATION_OVERHEAD = 8;
            // Ceiling division: 350000 bytes give 2 + 1 = 3 chunks, 300000 give exactly 2, and 0
            // gives none, so an empty array is returned.
            int trans_count = (data_len.intValue() / trans_size_len) + ((data_len.intValue() % trans_size_len) == 0 ? 0 : 1);

            // the data is read in chunks of at most trans_size_len bytes
            for (int i = 0; i < trans_count; i++) {
                // Only the last chunk can be short: with 350000 bytes it is 350000 % 150000 =
                // 50000, while an exact multiple keeps it at 150000.
                int current_trans_size = (i == trans_count - 1) ?
                        (((data_len.intValue() % trans_size_len) == 0) ? trans_size_len : (data_len.intValue() % trans_size_len)) : trans_size_len;
                int padded_current_trans_size = CryptoUtils.padToBlockSize(current_trans_size + 4);

                // The reply buffer holds an 8-byte overhead, a 4-byte size field, the chunk plus 4
                // bytes rounded up by CryptoUtils.padToBlockSize, and 16 extra bytes.
                byte trans_fail_response[] = new byte[COMMAND_OBFUSCATION_OVERHEAD + 4 + padded_current_trans_size + 16];

                final int PARAM2_SIZE = alias.getBytes(StandardCharsets.UTF_8).length;
                final int PARAM3_SIZE = current_trans_size;

                final byte[] paramA_bytes = alias.getBytes(StandardCharsets.UTF_8);

                ByteBufferBuilder.Builder paramsBuilder = new ByteBufferBuilder.Builder();

                final int CALL_COUNTER = 1;
                paramsBuilder.addInt(CALL_COUNTER).addBytes(command);

                paramsBuilder.addInt(PARAM2_SIZE).addInt(i).addInt(PARAM3_SIZE).addBytes(paramA_bytes);

                byte[] requestPayload = paramsBuilder.build().array();

                byte[] trans_response_payload = session.executeAndSaveContext(requestPayload, trans_fail_response);

                // response: 4 byte chunk size followed by the chunk
                ByteBuffer rsp = ByteBuffer.wrap(trans_response_payload);
                int rsp_data_size = Integer.reverseBytes(rsp.getInt());
                // Chunk i lands at offset i * 150000, and the copy length comes from the reply's
                // size field, not from current_trans_size.
                System.arraycopy(trans_response_payload, 4, data, (i * trans_size_len), rsp_data_size);
            }
            return data;
        } catch (ItemNotFoundException e) {
            throw e;
        } catch (Exception e) {
            throw new TrustedCommandException(e);
        }
    }

}

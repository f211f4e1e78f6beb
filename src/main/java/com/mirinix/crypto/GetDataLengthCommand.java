/*
 * Asks how many bytes are stored under an alias using command 1 and returns the count read from
 * the first four reply bytes. requestDataLength is package-visible, so ReadDataCommand calls it
 * directly to size its buffer before reading.
 */
package com.mirinix.crypto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;

final class GetDataLengthCommand extends TrustedCommand {
    private final String alias;

    GetDataLengthCommand(SecureChannel session, String alias) {
        super(session);

        this.alias = alias;
    }

    @Override
    final Object execute() throws TrustedCommandException {
        return requestDataLength();
    }

    final Integer requestDataLength() throws TrustedCommandException {
        try {
            byte response[] = new byte[44];

            final int COMMAND_CODE = 1;                   //data_length
            byte command[] = new byte[1];
            command[0] = (byte) COMMAND_CODE;

            if(alias==null || alias.length()==0) {
                throw new InvalidParameterException("alias parameter invalid");
            }

            final int CALL_COUNTER = 1;

            final int PARAM2_SIZE = alias.getBytes(StandardCharsets.UTF_8).length;

            final byte[] paramA_bytes = alias.getBytes(StandardCharsets.UTF_8);

            // Request layout: counter 1, command byte, alias byte length, alias bytes; the length
            // comes first so the receiver knows where the alias ends.
            byte requestPayload[] = new ByteBufferBuilder.Builder().addInt(CALL_COUNTER).addBytes(command).addInt(PARAM2_SIZE).addBytes(paramA_bytes).build().array();

            byte responsePayload[] = session.executeAndSaveContext(requestPayload, response);

            ByteBuffer bb = ByteBuffer.wrap(responsePayload);
            // Only the first int is used; reverseBytes reads it little-endian, so bytes 10 00 00
            // 00 give 16.
            return Integer.reverseBytes(bb.getInt());
        } catch (ItemNotFoundException e) {
            throw e;
        } catch (Exception e) {
            throw new TrustedCommandException(e);
        }
    }

}

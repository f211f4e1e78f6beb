/*
 * Computes an HMAC over data with the key named by an alias using command 14 and returns the
 * 32-byte result. Arguments are checked in the constructor, so bad input throws
 * IllegalArgumentException when the object is built, not a TrustedCommandException from execute.
 * The data array is kept by reference, not copied.
 */
package com.mirinix.crypto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

final class HmacCommand extends TrustedCommand {
    private String alias;
    private int storageType;
    private byte[] data;

    HmacCommand(SecureChannel session, String alias, int storageType, byte[] data) {
        super(session);

        if (alias == null || alias.length() == 0) {
            throw new IllegalArgumentException("hmacKeyAlias parameter was null or zero length");
        }

        if (data == null || data.length == 0) {
            throw new IllegalArgumentException("data parameter was null or zero length");
        }

        this.alias = alias;
        // the passed storage type is ignored, a fixed one is always used
        this.storageType = 0x30000004;
        this.data = data;
    }

    @Override
    final Object execute() throws TrustedCommandException {
        return requestHmac();
    }

    private byte[] requestHmac() throws TrustedCommandException {
        try {
            final int COMMAND_CODE = 14;
            final byte command[] = new byte[1];
            command[0] = (byte) COMMAND_CODE;

            byte response[] = new byte[76];

            final int PARAM1_SIZE = alias.getBytes(StandardCharsets.UTF_8).length;
            // Despite its name, PARAM2_SIZE carries the fixed storage type; in the request it sits
            // between the alias length and the data length.
            final int PARAM2_SIZE = this.storageType;
            final int PARAM3_SIZE = data.length;

            final byte[] paramA_bytes = alias.getBytes(StandardCharsets.UTF_8);

            final byte[] paramC_bytes = data;

            ByteBufferBuilder.Builder paramsBuilder = new ByteBufferBuilder.Builder();

            final int CALL_COUNTER = 1;
            paramsBuilder.addInt(CALL_COUNTER).addBytes(command);

            // After the header come the alias length, the storage type, the data length, the alias
            // bytes and the data bytes; the two lengths let the receiver split the trailing bytes.
            paramsBuilder.addInt(PARAM1_SIZE).addInt(PARAM2_SIZE).addInt(PARAM3_SIZE).addBytes(paramA_bytes).addBytes(paramC_bytes);

            byte[] requestPayload = paramsBuilder.build().array();

            byte[] responsePayload = session.executeAndSaveContext(requestPayload, response);

            final int HMAC_SIZE = 32;

            ByteBuffer bb = ByteBuffer.wrap(responsePayload);

            // response: 4 byte HMAC length followed by the HMAC
            int hmac_length =  Integer.reverseBytes(bb.getInt());

            // Any length other than 32 fails; a reply claiming 20 bytes, for example, is rejected
            // before any HMAC bytes are read.
            if (hmac_length != HMAC_SIZE) {
                throw new TrustedCommandException("invalid hmac length");
            }

            byte hmac[] = new byte[hmac_length];

            bb.get(hmac);
            return hmac;
        } catch (TrustedCommandException e) {
            throw e;
        } catch (Exception e) {
            throw new TrustedCommandException(e);
        }
    }
}

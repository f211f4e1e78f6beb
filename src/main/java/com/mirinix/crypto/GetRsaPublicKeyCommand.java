/*
 * Requests a 2048-bit RSA public key for the alias in a ParamSpecRSA with command 5. It skips two
 * 4-byte header fields in the reply, reads the 259 key bytes after them and parses those with
 * CryptoUtils.parseRsaPublicKey. The constructor also sets the inherited commandCode field. Every
 * Exception, a not-found one included, is wrapped in TrustedCommandException.
 */
package com.mirinix.crypto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.security.PublicKey;

final class GetRsaPublicKeyCommand extends TrustedCommand {
    final private ParamSpecRSA keySpec;

    GetRsaPublicKeyCommand(SecureChannel session, ParamSpecRSA keySpec) {
        super(session);

        this.keySpec = keySpec;

        commandCode = 0x000103;
    }

    @Override
    final Object execute() throws TrustedCommandException {
        return requestRsaPublicKey();
    }

    private PublicKey requestRsaPublicKey() throws TrustedCommandException {
        try {
            final int RSA_PUBLIC_KEY_LEN = 259;
            final int PUBLIC_BLOB_LEN = 307;
            byte response[] = new byte[PUBLIC_BLOB_LEN];

            final int COMMAND_CODE = 5; // pub key query
            byte command[] = new byte[1];
            command[0] = (byte) COMMAND_CODE;

            if (keySpec.getAlias() == null || keySpec.getAlias().length() == 0) {
                throw new InvalidParameterException("alias parameter invalid");
            }

            final int KEY_SIZE_BITS = 2048;

            ByteBufferBuilder.Builder pukBuilder = new ByteBufferBuilder.Builder();
            final int CALL_COUNTER = 1;
            pukBuilder.addInt(CALL_COUNTER);

            pukBuilder.addBytes(command);

            pukBuilder.addInt(0xA1000030); // key ID

            pukBuilder.addInt(KEY_SIZE_BITS);

            final int ALIAS_LEN = keySpec.getAlias().getBytes(StandardCharsets.UTF_8).length;
            pukBuilder.addInt(ALIAS_LEN);

            // Here the alias length is not directly followed by the alias: this zero flag sits
            // between them, and the alias bytes come last.
            final int PUKENABLED = 0;
            pukBuilder.addInt(PUKENABLED); // pukenabled

            byte aliasBytes[] = keySpec.getAlias().getBytes(StandardCharsets.UTF_8);

            pukBuilder.addBytes(aliasBytes);

            byte requestPayload[] = pukBuilder.build().array();

            byte responsePrefixRemoved[] = session.executeAndSaveContext(requestPayload, response);

            // response: two 4 byte header fields followed by the key
            byte[] keyBytes = new byte[RSA_PUBLIC_KEY_LEN];
            ByteBuffer bb = ByteBuffer.wrap(responsePrefixRemoved);
            // Both header ints are read only to move the position forward by 8 bytes; their values
            // are dropped.
            Integer.reverseBytes(bb.getInt());
            Integer.reverseBytes(bb.getInt());
            // Throws BufferUnderflowException, wrapped below, if the reply is shorter than 8 + 259
            // = 267 bytes.
            bb.get(keyBytes);

            return CryptoUtils.parseRsaPublicKey(keyBytes);
        } catch (Exception e) {
            throw new TrustedCommandException(e);
        }
    }

}

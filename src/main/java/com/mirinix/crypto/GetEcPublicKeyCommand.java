/*
 * Fetches the EC public key for the alias in a ParamSpecEC using command 10 and parses the reply
 * with EcPublicKeyParser. The key type sent depends on the spec's key usage. There is no separate
 * ItemNotFoundException clause, so every Exception is wrapped in TrustedCommandException,
 * including the NullPointerException from a null keySpec.
 */
package com.mirinix.crypto;

import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.security.PublicKey;

final class GetEcPublicKeyCommand extends TrustedCommand {
    final private ParamSpecEC keySpec;

    GetEcPublicKeyCommand(SecureChannel session, ParamSpecEC keySpec) {

        super(session);

        this.keySpec = keySpec;
    }

    @Override
    final Object execute() throws TrustedCommandException {
        return requestEcPublicKey();
    }

    private PublicKey requestEcPublicKey() throws TrustedCommandException {
        try {
            final int PUBLIC_BLOB_LEN = 117;

            byte response[] = new byte[PUBLIC_BLOB_LEN];

            final int COMMAND_CODE = 10;
            byte command[] = new byte[1];
            command[0] = (byte) COMMAND_CODE;

            if (keySpec.getAlias() == null || keySpec.getAlias().length() == 0) {
                throw new InvalidParameterException("alias parameter invalid");
            }

            ByteBufferBuilder.Builder commandArgs = new ByteBufferBuilder.Builder();
            final int CALL_COUNTER = 1;
            commandArgs.addInt(CALL_COUNTER);

            commandArgs.addBytes(command);

            // key type depends on the requested key usage
            if(keySpec.getKeyUsage()== ParamSpecEC.KeyUsage.DIGITAL_SIGNATURE) {
                commandArgs.addInt(0xA1000041);
            } else {
                commandArgs.addInt(0xA1000042);
            }

            // After the key type the request continues with storage 3, the alias byte length, the
            // alias bytes and then a trailing int 3, and the receiver reads the fields in that
            // order.
            final int STORAGE_HARDWARE = 0x3;
            commandArgs.addInt(STORAGE_HARDWARE);

            final int ALIAS_LEN = keySpec.getAlias().getBytes(StandardCharsets.UTF_8).length;
            commandArgs.addInt(ALIAS_LEN);

            byte aliasBytes[] = keySpec.getAlias().getBytes(StandardCharsets.UTF_8);
            commandArgs.addBytes(aliasBytes);

            final int TA_RSA_PUBLIC_KEY_SIZE = 3;
            commandArgs.addInt(TA_RSA_PUBLIC_KEY_SIZE);

            // Wrap call
            byte[] argumentBytes = commandArgs.build().array();
            // The 117-byte array is the reply buffer size offered to the session.
            byte[] pukResponse = session.executeAndSaveContext(argumentBytes, response);

            return new EcPublicKeyParser().parsePublicKey(pukResponse);
        } catch (Exception e) {
            throw new TrustedCommandException(e);
        }
    }

}

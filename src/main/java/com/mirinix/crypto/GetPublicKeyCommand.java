/*
 * Requests the public key stored under an alias with command 6 and parses the reply with
 * EcPublicKeyParser. The request carries only the call counter, the command byte, the alias's
 * UTF-8 byte length and the alias bytes. A not-found error is rethrown as is; every other
 * Exception is wrapped in TrustedCommandException.
 */
package com.mirinix.crypto;

import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.security.PublicKey;

final class GetPublicKeyCommand extends TrustedCommand {
    final private String alias;

    GetPublicKeyCommand(SecureChannel session, String alias) {
        super(session);

        this.alias = alias;
    }

    @Override
    final Object execute() throws TrustedCommandException {
        return requestPublicKey();
    }

    private PublicKey requestPublicKey() throws TrustedCommandException {
        try {
            final int PUBLIC_BLOB_LEN = 117;

            byte response[] = new byte[PUBLIC_BLOB_LEN];

            final int COMMAND_CODE = 6; // get public key
            byte command[] = new byte[1];
            command[0] = (byte) COMMAND_CODE;

            if (alias == null || alias.length() == 0) {
                throw new InvalidParameterException("alias parameter invalid");
            }

            ByteBufferBuilder.Builder commandArgs = new ByteBufferBuilder.Builder();
            final int CALL_COUNTER = 1;
            commandArgs.addInt(CALL_COUNTER);

            commandArgs.addBytes(command);

            // The byte length, not the character count, must come before the alias so the receiver
            // can split it from the message.
            final int ALIAS_LEN = alias.getBytes(StandardCharsets.UTF_8).length;
            commandArgs.addInt(ALIAS_LEN);

            byte aliasBytes[] = alias.getBytes(StandardCharsets.UTF_8);
            commandArgs.addBytes(aliasBytes);

            // Wrap call
            byte[] argumentBytes = commandArgs.build().array();
            // The reply buffer is 117 bytes; GetPublicKeyInfoCommand sends the same command with a
            // larger buffer.
            byte[] pukResponse = session.executeAndSaveContext(argumentBytes, response);

            return new EcPublicKeyParser().parsePublicKey(pukResponse);
        } catch (ItemNotFoundException e) {
            throw e;
        } catch (Exception e) {
            throw new TrustedCommandException(e);
        }
    }

}

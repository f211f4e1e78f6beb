/*
 * Asks the secure side to sign a byte array with the EC key named by an alias and returns the
 * signature. The constructor copies the inputs and execute delegates to requestEcSignature. That
 * method builds a command-7 request, sends it through the session, checks that the reply holds a
 * 64-byte raw signature and hands those bytes to CryptoUtils.toDerSignature. ItemNotFoundException
 * passes through unchanged; every other Exception is wrapped in TrustedCommandException.
 */
package com.mirinix.crypto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.util.Arrays;

final class EcSignCommand extends TrustedCommand {
    final private String alias;
    final private byte[] data;

    EcSignCommand(SecureChannel session, String alias, byte[] data) {
        super(session);

        this.alias = alias;

        // Copying means later changes to the caller's array do not alter what gets signed; a null
        // array fails here with NullPointerException rather than in execute.
        this.data = Arrays.copyOf(data, data.length);
    }

    @Override
    final Object execute() throws TrustedCommandException {
        return requestEcSignature();
    }

    private byte[] requestEcSignature() throws TrustedCommandException {
        try {
            byte response[] = new byte[108];

            final int COMMAND_CODE = 7; // ecSign
            byte command[] = new byte[1];
            command[0] = (byte) COMMAND_CODE;

            if (alias == null || alias.length() == 0) {
                throw new InvalidParameterException("alias parameter invalid");
            }

            if (data == null || data.length == 0) {
                throw new InvalidParameterException("data parameter invalid");
            }

            ByteBufferBuilder.Builder commandArgs = new ByteBufferBuilder.Builder();
            final int CALL_COUNTER = 1;
            commandArgs.addInt(CALL_COUNTER);
            commandArgs.addBytes(command);

            // Sign ID
            commandArgs.addInt(0x70003042);

            // Hash Id
            commandArgs.addInt(0x50000004);

            // Length is counted in UTF-8 bytes, not characters, so it matches the alias bytes
            // appended later; "é" gives 2, not 1.
            final int ALIAS_LEN = alias.getBytes(StandardCharsets.UTF_8).length;
            commandArgs.addInt(ALIAS_LEN);

            final int KEY_TYPE = 0x100;
            commandArgs.addInt(KEY_TYPE);

            final int TEXT_LEN = data.length;
            commandArgs.addInt(TEXT_LEN);

            byte[] aliasBytes = alias.getBytes(StandardCharsets.UTF_8);
            commandArgs.addBytes(aliasBytes);

            commandArgs.addBytes(data);

            // Wrap call

            byte[] argumentBytes = commandArgs.build().array();

            // 108 bytes is the reply buffer size offered to the session for this command.
            byte[] sigResponse = session.executeAndSaveContext(argumentBytes, response);

            // response: 4 byte signature length followed by the raw signature
            byte[] rawSig = new byte[64];
            ByteBuffer bb = ByteBuffer.wrap(sigResponse);
            // reverseBytes turns ByteBuffer's big-endian read into a little-endian value, so bytes
            // 40 00 00 00 give 64 and pass the check.
            int sigLen = Integer.reverseBytes(bb.getInt());
            if (sigLen != 64) {
                throw new TrustedCommandException("ecSign failed");
            }
            bb.get(rawSig);

            return CryptoUtils.toDerSignature(rawSig);

        } catch (ItemNotFoundException e) {
            throw e;
        } catch (Exception e) {
            throw new TrustedCommandException(e);
        }
    }
}

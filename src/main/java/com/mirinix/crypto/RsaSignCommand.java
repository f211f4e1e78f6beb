/*
 * Signs data with the 2048-bit RSA key named by an alias and returns 256 signature bytes. It uses
 * the same command code 7 and request layout as EcSignCommand, but with a different sign ID and
 * 2048 in the key field. The signature is read from the reply after a 4-byte length field.
 * Not-found errors pass through; other Exceptions are wrapped.
 */
package com.mirinix.crypto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;

final class RsaSignCommand extends TrustedCommand {
    final private String alias;
    final private byte[] data;

    RsaSignCommand(SecureChannel session, String alias, byte data[]) {
        super(session);

        this.alias = alias;
        // The caller's array is stored, not copied, so changes made to it before execute alter
        // what is signed.
        this.data = data;
    }

    @Override
    final Object execute() throws TrustedCommandException {
        return requestRsaSignature();
    }

    private byte[] requestRsaSignature() throws TrustedCommandException {
        try {
            final int RSA_SIGNATURE_LEN = 256;
            byte response[] = new byte[300];

            final int COMMAND_CODE = 7;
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
            commandArgs.addInt(CALL_COUNTER).addBytes(command);

            // Sign ID for RSA 2048
            commandArgs.addInt(0x70414930);

            // Hash Id
            commandArgs.addInt(0x50000004);

            // Full request order: counter, command, sign ID, hash ID, alias byte length, key size,
            // data length, alias bytes, data bytes.
            final int ALIAS_LEN = alias.getBytes(StandardCharsets.UTF_8).length;
            commandArgs.addInt(ALIAS_LEN);

            final int KEY_TYPE_BITS = 2048;
            commandArgs.addInt(KEY_TYPE_BITS);

            final int TEXT_LEN = data.length;
            commandArgs.addInt(TEXT_LEN);

            byte[] aliasBytes = alias.getBytes(StandardCharsets.UTF_8);
            commandArgs.addBytes(aliasBytes);

            commandArgs.addBytes(data);

            // Wrap call

            byte[] commandArgumentBytes = commandArgs.build().array();

            byte[] responsePayload = session.executeAndSaveContext(commandArgumentBytes, response);

            final int SIGNATURE_LENGTH_INDEX = 0;
            final int SIGNATURE_START_INDEX = SIGNATURE_LENGTH_INDEX + 4;

            byte[] signature = new byte[RSA_SIGNATURE_LEN];
            ByteBuffer bb = ByteBuffer.wrap(responsePayload);
            int lengthCheck = Integer.reverseBytes(bb.getInt(SIGNATURE_LENGTH_INDEX));
            // The absolute read above did not move the position, so it is set past the length
            // field to offset 4 here.
            bb.position(SIGNATURE_START_INDEX);
            // Throws BufferUnderflowException, wrapped below, if the reply has fewer than 4 + 256
            // = 260 bytes.
            bb.get(signature);
            return signature;

        } catch (ItemNotFoundException e) {
            throw e;
        } catch (Exception e) {
            throw new TrustedCommandException(e);
        }
    }
}

/*
 * Checks whether a key exists under an alias with command 3 and maps the first little-endian int
 * of the reply to a Boolean. Two known not-found codes give false, 0 gives true, and any other
 * value fails. The single catch clause wraps every Exception in TrustedCommandException, including
 * the unknown-code one raised here.
 */
package com.mirinix.crypto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;

final class KeyExistsCommand2 extends TrustedCommand {
    final private String alias;

    KeyExistsCommand2(SecureChannel sc, String alias) {
        super(sc);
        this.alias = alias;
    }

    @Override
    final Object execute() throws TrustedCommandException {
        return requestKeyExists();
    }

    private Boolean requestKeyExists() throws TrustedCommandException {
        try {
            int STATUS_ITEM_NOT_FOUND = -65528;
            int STATUS_KEY_DOESNT_EXIST= -2147483626;

            int resultCode;
            byte response[] = new byte[44];

            final int COMMAND_CODE = 3; // key exists
            byte command[] = new byte[1];
            command[0] = (byte)COMMAND_CODE;

            if(alias == null || alias.length()==0) {
                throw new InvalidParameterException("alias parameter invalid");
            }

            ByteBufferBuilder.Builder commandArgs = new ByteBufferBuilder.Builder();
            final int CALL_COUNTER = 1;
            commandArgs.addInt(CALL_COUNTER).addBytes(command);

            final int ALIAS_LEN = alias.getBytes(StandardCharsets.UTF_8).length;
            commandArgs.addInt(ALIAS_LEN);

            // A fixed 0 sits between the alias length and the alias bytes in the request.
            final int KEY_ID = 0;
            commandArgs.addInt(KEY_ID);

            byte[] aliasBytes = alias.getBytes(StandardCharsets.UTF_8);
            commandArgs.addBytes(aliasBytes);

            byte[] arguments = commandArgs.build().array();

            // We need to retrieve the data payload to check that the status is valid
            byte[] payload = session.executeAndSaveContext( arguments, response);

            // Only the first four reply bytes are read; bytes 00 00 00 00 read as 0 and give true.
            ByteBuffer bb = ByteBuffer.wrap(payload);
            resultCode = Integer.reverseBytes(bb.getInt());

            // Valid codes to parse
            if(resultCode == STATUS_ITEM_NOT_FOUND)
                return Boolean.FALSE;
            else if(resultCode == STATUS_KEY_DOESNT_EXIST)
                return Boolean.FALSE;
            else if (resultCode == 0x0)
                return Boolean.TRUE;
            else
                throw new TrustedCommandException("Unknown return code while querying key existence");

        } catch (Exception e) {
            // This clause catches every Exception, so a failure in the session call surfaces as
            // TrustedCommandException rather than as false.
            throw new TrustedCommandException(e);
        }
    }
}

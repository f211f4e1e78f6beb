/*
 * Sends the same command-6 request as GetPublicKeyCommand but reserves a 311-byte reply and parses
 * it as an RSA key. The reply holds three little-endian ints (key type, metadata and key length)
 * followed by the key bytes at offset 12. A fixed 259 bytes are taken from that offset and passed
 * to CryptoUtils.parseRsaPublicKey. A not-found error passes through unchanged; other Exceptions
 * are wrapped.
 */
package com.mirinix.crypto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.security.PublicKey;

final class GetPublicKeyInfoCommand extends TrustedCommand {
    final private String alias;

    GetPublicKeyInfoCommand(SecureChannel session, String alias) {
        super(session);

        this.alias = alias;
    }

    @Override
    final Object execute() throws TrustedCommandException {
        return requestPublicKeyInfo();
    }

    private PublicKey requestPublicKeyInfo() throws TrustedCommandException {
        try {
            final int RSA_PUBLIC_KEY_LEN = 259;
            final int PUBLIC_BLOB_LEN = 311;
            byte response[] = new byte[PUBLIC_BLOB_LEN];

            final int COMMAND_CODE = 6; // get key info for public key
            byte command[] = new byte[1];
            command[0] = (byte) COMMAND_CODE;

            if (alias == null || alias.length() == 0) {
                throw new InvalidParameterException("alias parameter invalid");
            }

            ByteBufferBuilder.Builder pukBuilder = new ByteBufferBuilder.Builder();
            final int CALL_COUNTER = 1;
            pukBuilder.addInt(CALL_COUNTER).addBytes(command);

            final int ALIAS_LEN = alias.getBytes(StandardCharsets.UTF_8).length;
            pukBuilder.addInt(ALIAS_LEN);

            byte aliasBytes[] = alias.getBytes(StandardCharsets.UTF_8);
            pukBuilder.addBytes(aliasBytes);

            byte requestPayload[] = pukBuilder.build().array();

            byte responsePrefixRemoved[] = session.executeAndSaveContext(requestPayload, response);

            // Offsets step by 4 from 0: key type at 0, metadata at 4, key length at 8 and key
            // bytes at 12.
            final int IDX_KEYTYPE = 0;
            final int IDX_META_DATA = IDX_KEYTYPE + 4;
            final int IDX_KEYLEN = IDX_META_DATA + 4;
            final int IDX_KEYARRAY = IDX_KEYLEN + 4;

            byte[] keyBytes = new byte[RSA_PUBLIC_KEY_LEN];
            ByteBuffer bb = ByteBuffer.wrap(responsePrefixRemoved);
            int result = Integer.reverseBytes(bb.getInt(IDX_KEYTYPE));
            int metaData = Integer.reverseBytes(bb.getInt(IDX_META_DATA));
            int pubKeyLength = Integer.reverseBytes(bb.getInt(IDX_KEYLEN));

            new StringBuilder().append("keyType: ").append(Integer.toString(result, 16));
            new StringBuilder().append("meta: ").append(Integer.toString(metaData, 16));
            new StringBuilder().append("keyLength: ").append(Integer.toString(pubKeyLength, 16));

            // The absolute getInt calls above leave the position at 0, so it must be moved to 12
            // before the relative bulk read.
            bb.position(IDX_KEYARRAY);
            // Throws BufferUnderflowException, wrapped below, if fewer than 259 bytes follow
            // offset 12.
            bb.get(keyBytes);

            return CryptoUtils.parseRsaPublicKey( keyBytes );
        } catch (ItemNotFoundException e) {
            throw e;
        } catch (Exception e) {
            throw new TrustedCommandException(e);
        }
    }

}

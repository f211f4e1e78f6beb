package com.mirinix.crypto;

import java.nio.ByteBuffer;
import java.security.PublicKey;

/**
 * Reads three little-endian ints (key type, curve, key length), then 65 key bytes, so input
 * shorter than 12 + 65 = 77 bytes fails.
 */
final class EcPublicKeyParser {

    /** Expected length of the EC public key bits */
    private int expectedKeyLength = 65;

    public EcPublicKeyParser() {}


    /**
     *
     * @param serverESEPublicKeyBytes The buffer containing the public key information
     * @return ECPublicKey on the curve named in the buffer
     */
    final PublicKey parsePublicKey(byte[] serverESEPublicKeyBytes) throws TrustedCommandException {
        // Allocate a buffer for the public key
        byte[] PublicKey = new byte[65];

        try {
            ByteBuffer buffer = ByteBuffer.wrap(serverESEPublicKeyBytes);

            // ByteBuffer reads big-endian; reverseBytes yields the little-endian field values.
            int keyTypeEnum = Integer.reverseBytes(buffer.getInt());
            int keyCurveEnum = Integer.reverseBytes(buffer.getInt());
            int keyLength = Integer.reverseBytes(buffer.getInt());

            new StringBuilder().append("keyType: ").append(Integer.toString(keyTypeEnum, 16));
            new StringBuilder().append("curve: ").append(Integer.toString(keyCurveEnum, 16));
            new StringBuilder().append("keyLength: ").append(Integer.toString(keyLength, 16));

            // Only the length field is checked; the curve name comes from the buffer's curve
            // field.
            if (keyLength != expectedKeyLength) {
                throw new TrustedCommandException("ec key parser failed");
            }

            buffer.get(PublicKey);

            return CryptoUtils.createEcPublicKey(ADPInternalNames.curveNameFromTACurve(keyCurveEnum), PublicKey);

        } catch (Exception e) {
            // Every failure, including the length check above, is wrapped again with the original
            // as its cause.
            throw new TrustedCommandException(e);
        }
    }
}

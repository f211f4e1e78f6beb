package com.mirinix.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;

/**
 * Hex and EC key helpers of the ADP library. The hex form is two lower-case digits per byte, as
 * BasicTlvUtils writes it; ADPContext names its storage files with it, so it must not change.
 */
public final class Utilities {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private Utilities() {
        throw new IllegalStateException("cannot initialize " + Utilities.class.getSimpleName());
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(HEX_DIGITS[(b >> 4) & 0x0f]).append(HEX_DIGITS[b & 0x0f]);
        }
        return builder.toString();
    }

    public static byte[] hexStringToBytes(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) ((Character.digit(hex.charAt(2 * i), 16) << 4)
                    + Character.digit(hex.charAt(2 * i + 1), 16));
        }
        return data;
    }

    public static final class ECKeys {

        private ECKeys() {
            throw new IllegalStateException("cannot initialize " + ECKeys.class.getSimpleName());
        }

        /**
         * Builds the public key of the named curve from its raw point (prefix byte, x, y).
         */
        public static ECPublicKey rawToEncodedPublicKey(String curve, byte[] raw)
                throws NoSuchAlgorithmException, InvalidKeySpecException,
                InvalidAlgorithmParameterException, InvalidParameterSpecException {
            return (ECPublicKey) CryptoUtils.createEcPublicKey(curve, raw);
        }
    }
}

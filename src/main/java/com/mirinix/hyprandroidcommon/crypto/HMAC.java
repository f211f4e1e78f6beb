/*
 * Computes HMAC-SHA256 values as lowercase hex strings using javax.crypto.Mac and the SpongyCastle
 * Hex codec. Keys are always the UTF-8 bytes of the given string. getHash hex-decodes the message
 * before signing it, while getTokenHmac and getToLowerHmac sign the message's UTF-8 bytes, the
 * latter after lower-casing it. Errors are logged under one tag and turned into "" by the first
 * two methods and null by the last two, so callers have to check for both. Static counters are
 * updated after each successful call.
 */
package com.mirinix.hyprandroidcommon.crypto;

import android.util.Log;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.util.encoders.Hex;

public final class HMAC {
    private static int sequenceA = 1;
    /**
     * Used for both SecretKeySpec and Mac.getInstance, so changing it changes every method at
     * once.
     */
    private static String algorithm = "HmacSHA256";
    private static int sequenceB;

    static {
        int step = 1 + 5;
        sequenceB = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * SecretKeySpec.getEncoded returns the raw key bytes, so the result is just the hex of
     * keyString's UTF-8 bytes. For example, "ab" gives "6162". A null keyString leads to a caught
     * exception and "".
     */
    public static String getHmacKeyEncoded(String keyString) {
        String hexString;
        try {
            hexString = Hex.toHexString(new SecretKeySpec(keyString.getBytes("UTF-8"), algorithm).getEncoded());
        } catch (Exception e) {
            Log.e("HYPR_CM_HMAC", "exception", e);
            return "";
        }
        int step = sequenceB + 65;
        sequenceA = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return hexString;
    }

    public static String getHash(String secretKey, String message) {
        String hash;
        try {
            // This hex round trip gives back the same bytes as secretKey.getBytes, so the MAC key
            // is simply the UTF-8 bytes of secretKey.
            String hmacKeyEncoded = Hex.toHexString(new SecretKeySpec(secretKey.getBytes("UTF-8"), algorithm).getEncoded());
            SecretKeySpec keySpec = new SecretKeySpec(Hex.decode(hmacKeyEncoded), algorithm);
            Mac instance = Mac.getInstance(algorithm);
            instance.init(keySpec);
            // message must be valid hex. Input the decoder rejects throws, is caught, and the
            // method returns "".
            hash = Hex.toHexString(instance.doFinal(Hex.decode(message)));
        } catch (Exception e) {
            Log.e("HYPR_CM_HMAC", "getHash", e);
            return "";
        }
        int step = (sequenceB & 55) + (sequenceB | 55);
        sequenceA = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return hash;
    }

    /**
     * Result is 64 hex characters (32 bytes) from the UTF-8 key and message. It returns null on
     * any error, including a null argument.
     */
    public static String getTokenHmac(String key, String message) {
        String hexString;
        try {
            Mac instance = Mac.getInstance(algorithm);
            instance.init(new SecretKeySpec(key.getBytes("UTF-8"), algorithm));
            hexString = Hex.toHexString(instance.doFinal(message.getBytes("UTF-8")));
        } catch (Exception e) {
            Log.e("HYPR_CM_HMAC", "getHmac", e);
            return null;
        }
        int step = sequenceA + 25;
        sequenceB = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return hexString;
    }

    /**
     * The message is lower-cased with the default locale before signing, so "ABC" and "abc" give
     * the same value. The key is not lower-cased.
     */
    public static String getToLowerHmac(String key, String message) {
        String hexString;
        try {
            Mac instance = Mac.getInstance(algorithm);
            instance.init(new SecretKeySpec(key.getBytes("UTF-8"), algorithm));
            hexString = Hex.toHexString(instance.doFinal(message.toLowerCase().getBytes("UTF-8")));
        } catch (Exception e) {
            Log.e("HYPR_CM_HMAC", "getHmac", e);
            return null;
        }
        int step = ((sequenceA | 77) << 1) - (sequenceA ^ 77);
        sequenceB = step % 128;
        int parity = step % 2;
        return hexString;
    }
}

/*
 * Computes a one-shot digest of a byte array with whichever algorithm name the caller supplies.
 */
package com.mirinix.hyprandroidcommon.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helper for Secure Hash Algorithms
 */
public final class SHA {

    /**
     * An unknown algorithm name throws NoSuchAlgorithmException.
     */
    public static byte[] sha(byte[] data, String algorithm) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm).digest(data);
    }
}

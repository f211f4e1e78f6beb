package com.mirinix.hyprandroidfingerprintframework.internal;

/**
 * The key schedule (sub-keys c and S-boxes e) behind ModeInputStream. It belongs to how the code
 * hides its own strings and classes, and is not in this source: declared only so that the stream
 * compiles. It computes nothing.
 */
final class BiometricPromptAuthenticator {
    final int[] c;
    final int[][] e;

    BiometricPromptAuthenticator(int[] key, int rounds, boolean decrypt, boolean reverse) {
        throw new UnsupportedOperationException("the key schedule is hidden and not in this source");
    }
}

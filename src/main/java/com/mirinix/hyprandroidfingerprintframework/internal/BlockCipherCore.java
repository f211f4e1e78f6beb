package com.mirinix.hyprandroidfingerprintframework.internal;

/**
 * Runs a Feistel transform on one 64-bit block held as two ints, using a caller-supplied subkey
 * array and four S-box tables. For decryption it reverses the subkey array in place, runs the same
 * rounds, then reverses it back before returning.
 */
public class BlockCipherCore {


    /**
     * Writes the swapped halves to out[0] and out[1]. Rounds use subkeys[0..rounds-1], and the
     * last two entries whiten the output.
     */
    public static void processBlock(int left, int right, boolean forward, int rounds, int[] subkeys, int[][] sBoxes, int[] out) {
        if (!forward) {
            reverseKey(subkeys);
        }
        for (int i = 0; i < rounds; i++) {
            int mixed = left ^ subkeys[i];
            // Feistel round: ((S0 + S1) ^ S2) + S3 over the bytes of the mixed half.
            left = right ^ (((sBoxes[2][(mixed >>> 8) & 255] ^ (sBoxes[0][mixed >>> 24] + sBoxes[1][(mixed >>> 16) & 255])) + sBoxes[3][mixed & 255]));
            right = mixed;
        }
        int outLeft = left ^ subkeys[subkeys.length - 2];
        int outRight = right ^ subkeys[subkeys.length - 1];
        // Restores the original subkey order, so a schedule shared between calls is unchanged
        // afterwards.
        if (!forward) {
            reverseKey(subkeys);
        }
        out[0] = outRight;
        out[1] = outLeft;
    }

    private static void reverseKey(int[] subkeys) {
        for (int i = 0; i < subkeys.length / 2; i++) {
            int swap = subkeys[i];
            subkeys[i] = subkeys[(subkeys.length - i) - 1];
            subkeys[(subkeys.length - i) - 1] = swap;
        }
    }
}

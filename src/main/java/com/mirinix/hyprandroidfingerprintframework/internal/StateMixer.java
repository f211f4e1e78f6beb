package com.mirinix.hyprandroidfingerprintframework.internal;

/**
 * Seeds and advances the two four-word states that DecryptingInputStream uses as its keystream.
 */
public class StateMixer {
    static long[] initState(int high, int low) {
        long[] state = new long[4];
        // Word 0 packs high into the top 32 bits and low into the bottom 32 bits; low is masked so
        // its sign does not fill the top half.
        state[0] = (((long) low) & 4294967295L) | (((long) high) << 32);
        for (int i = 1; i < 4; i++) {
            long previous = state[i - 1];
            // Each later word is derived from the one before it, so a single (high, low) pair
            // fixes all four words.
            state[i] = (((previous ^ (previous >> 30)) * 1812433253) + ((long) i));
        }
        return state;
    }

    static void mix(long[] stateA, long[] stateB, int index) {
        long product = stateA[index % 4] * 2147483085L;
        int addIndex = (index + 2) % 4;
        long mixed = (product + stateB[addIndex]) % 2147483647L;
        int target = (index + 3) % 4;
        stateB[target] = (stateA[target] * 2147483085L + stateB[addIndex]) / 2147483647L;
        stateA[target] = mixed;
    }
}

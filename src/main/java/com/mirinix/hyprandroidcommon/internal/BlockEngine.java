package com.mirinix.hyprandroidcommon.internal;

public class BlockEngine {
    // Feistel rounds over two 32-bit halves; the key array is reversed for the duration of the call when decrypt is false.
    public static void encryptRounds(int iv1, int iv2, boolean decrypt, int rounds, int[] inKeys, int[][] sBoxes, int[] output) {
        int i = 0;

        if(!decrypt)
            reverseKeys(inKeys);

        while(i < rounds)
        {
            int j = iv1 ^ inKeys[i++];
            int k = sBoxes[0][j >>> 24] + sBoxes[1][(j >>> 16) & 0xFF];
            iv1 = iv2 ^ (k ^ sBoxes[2][(j >>> 8) & 0xFF]) + sBoxes[3][(j & 0xFF)];
            iv2 = j;
        }

        int left = iv1 ^ inKeys[inKeys.length - 2];
        iv1 = iv2 ^ inKeys[inKeys.length - 1];
        iv2 = left;

        if(!decrypt)
            reverseKeys(inKeys);

        output[0] = iv1;
        output[1] = iv2;
    }

    private static void reverseKeys(int[] inKeys) {
        for(int i = 0; i < inKeys.length / 2; ++i)
        {
            int j = inKeys[i];
            inKeys[i] = inKeys[inKeys.length - i - 1];
            inKeys[inKeys.length - i - 1] = j;
        }
    }
}

package com.mirinix.hyprandroidcommon.internal;

/**
 * The key schedule (sub-keys and S-boxes) behind ChainedBlockInputStream. It belongs to how the
 * code hides its own strings and classes, and is not in this source: declared only so that the
 * stream compiles. It computes nothing.
 */
final class BlockKey {
    final int[] subkeys;
    final int[][] sBoxes;

    BlockKey(int[] key, int rounds, boolean decrypt, boolean reverse) {
        throw new UnsupportedOperationException("the key schedule is hidden and not in this source");
    }
}

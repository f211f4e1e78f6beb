/*
 * Removes a per-block XOR mask from a stream read in blocks of 4 to 8 bytes. Two long[] states are
 * built by RandomState.seed from the key parts and the seed; before each block RandomState.step
 * advances them, and one word of maskA, chosen in turn by maskIndex, is XORed over the block. fill
 * reads whole blocks with one byte of lookahead so that the last block can drop the trailing bytes
 * counted by its final unmasked byte, and the read methods serve bytes from buffer.
 */
package com.mirinix.hyprandroidcommon.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MaskedInputStream extends FilterInputStream {
    private long[] maskA, maskB;
    /**
     * Cycles 0..3, advancing once per block, so each block's mask depends on how many blocks came
     * before it.
     */
    private short maskIndex;
    private final int blockLen;
    private byte[] buffer;
    private int nextByte = Integer.MAX_VALUE;
    private int pos;
    private int limit;

    public MaskedInputStream(InputStream in, int keyA1, int keyB1, short keyA2, int keyB2, int seed) throws IOException {
        super(in);
        // keyA2 clamped to 4..8 sets the block length, e.g. 2 gives 4, 6 gives 6, 12 gives 8; the
        // length is also mixed into maskA's seed.
        blockLen = keyA2 < 4 ? 4 : (keyA2 < 8 ? keyA2 : 8);
        this.buffer = new byte[blockLen];
        this.maskA = new long[4];
        this.maskB = new long[4];
        this.pos = blockLen;
        this.limit = blockLen;
        this.maskA = RandomState.seed(keyA1 ^ seed, blockLen ^ seed);
        this.maskB = RandomState.seed(keyB1 ^ seed, keyB2 ^ seed);
    }

    // Advances the mask state and XORs the current block with the selected mask word.
    private void refillBuffer() {
        // The state is stepped before the mask word is read, so each block uses the state this
        // step leaves.
        RandomState.step(this.maskA, this.maskB, this.maskIndex);
        long maskSlice;
        for (int i = 0; i < this.blockLen; i += 1) {
            maskSlice = this.maskA[this.maskIndex];
            // Byte i takes bits 8i..8i+7 of the mask word, lowest byte first; with blockLen 8,
            // byte 7 takes bits 56..63.
            this.buffer[i] = (byte)((int)(this.buffer[i] ^ (maskSlice >> (i << 3) & 0xFF)));
        }
        this.maskIndex = (short)((this.maskIndex + 1) % 4);
    }

    // Reads the next block once the current one is used up; the last block's final byte holds the padding length.
    private int fill() throws IOException {
        if(this.nextByte == Integer.MAX_VALUE) {
            this.nextByte = super.read();
        }

        // The lookahead byte becomes the block's first byte; an ended stream throws, and a block
        // shorter than blockLen throws too.
        if (this.pos == this.blockLen) {
            this.buffer[0] = (byte)this.nextByte;
            if (this.nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int i = 1;
            do {
                int x = in.read(this.buffer, i, this.blockLen - i);
                if (x <= 0) {
                    break;
                }
                i += x;
            } while (i < this.blockLen);
            if (i < this.blockLen) {
                throw new IllegalStateException("unexpected block size");
            }
            refillBuffer();
            // Reading one byte ahead shows whether the block just unmasked is the last one.
            this.nextByte = super.read();
            this.pos = 0;
            // For the last block the final unmasked byte is the padding count, e.g. blockLen 8
            // with final byte 2 leaves 6 bytes.
            this.limit = this.nextByte < 0 ? this.blockLen - (buffer[this.blockLen - 1] & 0xFF) : this.blockLen;
        }
        return this.limit;
    }

    @Override
    public int read() throws IOException {
        fill();
        if(this.pos >= this.limit)
            return -1;
        return this.buffer[this.pos++] & 0xFF;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int end = off + len;
        for(int i = off; i < end; ++i)
        {
            // Returns -1 if nothing was copied, else the count so far, i - off.
            if(fill() <= this.pos)
                return i == off ? -1 : len - (end - i);

            b[i] = this.buffer[this.pos++];
        }
        return len;
    }

    @Override
    public long skip(long n) throws IOException {
        // Skips by reading, so every skipped block still advances the mask state and maskIndex.
        long i = 0;
        while(i < n) {
            if(read() == -1)
                break;
            ++i;
        }
        return i;
    }

    @Override
    public int available() throws IOException {
        // May block to read the next block, then counts only what is left of the current one.
        return fill() - this.pos;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

}

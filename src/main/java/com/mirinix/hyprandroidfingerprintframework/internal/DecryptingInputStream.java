package com.mirinix.hyprandroidfingerprintframework.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts a wrapped byte stream block by block with a keystream drawn from two four-word long
 * states. fillBlock reads one full block, advances the states with StateMixer.mix, and XORs the
 * block with bytes of one state word. It keeps one byte of lookahead to tell when a block is the
 * last. Every read, skip and available call goes through it first, and the final block's last byte
 * gives how many trailing bytes to drop.
 */
public class DecryptingInputStream extends FilterInputStream {
    private final int blockSize;
    private byte[] block;
    private long[] stateA;
    private long[] stateB;
    private int blockPos;
    private int blockLimit;
    private short keyIndex;
    /**
     * Lookahead byte: Integer.MAX_VALUE means nothing has been read yet, and -1 means the wrapped
     * stream has ended.
     */
    private int pendingByte = Integer.MAX_VALUE;

    public DecryptingInputStream(InputStream inputStream, int seedA, int seedB, short requestedBlockSize, int seedC, int mask) throws IOException {
        super(inputStream);
        // Block size is clamped to 4..8, e.g. 2 becomes 4 and 12 becomes 8, so every block byte
        // maps to one of the 8 bytes of a long state word.
        this.blockSize = Math.min(Math.max((int) requestedBlockSize, 4), 8);
        this.block = new byte[this.blockSize];
        this.stateA = new long[4];
        this.stateB = new long[4];
        // Starting at the limit forces the first read to fetch a block.
        this.blockPos = this.blockSize;
        this.blockLimit = this.blockSize;
        this.stateA = StateMixer.initState(seedA ^ mask, this.blockSize ^ mask);

        this.stateB = StateMixer.initState(seedB ^ mask, seedC ^ mask);
    }

    @Override
    public int read() throws IOException {
        fillBlock();
        if (this.blockPos >= this.blockLimit) {
            return -1;
        }
        byte[] buffer = this.block;
        int pos = this.blockPos;
        this.blockPos = pos + 1;
        return buffer[pos] & 255;
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        int end = offset + length;
        for (int i = offset; i < end; i++) {
            fillBlock();
            if (this.blockPos >= this.blockLimit) {
                // After a partial copy this returns i - offset, the number of bytes copied; -1
                // comes back only when nothing was copied.
                return i == offset ? -1 : length - (end - i);
            }
            byte[] source = this.block;
            int pos = this.blockPos;
            this.blockPos = pos + 1;
            buffer[i] = source[pos];
        }
        return length;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = 0;
        while (skipped < n && read() != -1) {
            skipped++;
        }
        return skipped;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int available() throws IOException {
        fillBlock();
        return this.blockLimit - this.blockPos;
    }

    private void decryptBlock() {
        StateMixer.mix(this.stateA, this.stateB, this.keyIndex);
        for (int i = 0; i < this.blockSize; i++) {
            byte[] buffer = this.block;
            // Byte i of the block is XORed with bits 8i..8i+7 of the current state word, e.g. byte
            // 2 uses bits 16..23.
            buffer[i] = (byte) ((int) ((this.stateA[this.keyIndex] >> (i << 3)) & 255)
                    ^ buffer[i]);
        }
        // Cycles keyIndex 0,1,2,3,0 so each block uses the next state word.
        this.keyIndex = (short) ((this.keyIndex + 1) % 4);
    }

    private int fillBlock() throws IOException {
        if (this.pendingByte == Integer.MAX_VALUE) {
            this.pendingByte = this.in.read();
        }
        if (this.blockPos == this.blockSize) {
            this.block[0] = (byte) this.pendingByte;
            // When the source has no byte left at a block boundary this throws, so an empty
            // wrapped stream fails on the first read rather than returning -1.
            if (this.pendingByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int filled = 1;
            while (true) {
                int read = this.in.read(this.block, filled, this.blockSize - filled);
                if (read <= 0) {
                    break;
                }
                filled += read;
                if (filled >= this.blockSize) {
                    break;
                }
            }
            if (filled < this.blockSize) {
                throw new IllegalStateException("unexpected block size");
            }
            decryptBlock();
            // Reading one byte ahead after decrypting tells the limit below whether this block is
            // the last, e.g. block size 8 with last byte 3 leaves 5 readable bytes.
            this.pendingByte = this.in.read();
            this.blockPos = 0;
            // In the last block the final byte holds the padding length.
            this.blockLimit = this.pendingByte < 0 ? this.blockSize - (this.block[this.blockSize - 1] & 255) : this.blockSize;
        }
        return this.blockLimit;
    }
}

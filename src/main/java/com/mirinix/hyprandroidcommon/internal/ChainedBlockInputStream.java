/*
 * Decodes a stream of 8-byte blocks read from the wrapped stream and serves the result byte by
 * byte. Each block is read in full by fill, decoded in place by decryptBlock through
 * BlockEngine.encryptRounds with the subkeys and S-boxes held by a BlockKey, and then handed out
 * from buffer. One byte of lookahead tells fill whether the block it just read is the last, and if
 * so that block's final decoded byte gives how many trailing bytes to drop. In mode 2 each decoded
 * block is also XORed with the previous ciphertext block, starting from the supplied 8-byte IV.
 */
package com.mirinix.hyprandroidcommon.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ChainedBlockInputStream extends FilterInputStream {
    private BlockKey inner;
    private byte[] buffer;
    private byte[] iv;
    private byte[] nextIv;
    private int[] words;
    private int mode;
    private int bufferPos;
    private int bufferLimit;
    /**
     * Lookahead byte: MAX_VALUE means nothing has been read yet, and a negative value means the
     * wrapped stream has ended.
     */
    private int firstByte = Integer.MAX_VALUE;
    private final int blockSize;

    public ChainedBlockInputStream(InputStream in, int[] key, byte[] _iv, int blockSizeBits, boolean reverseChain, int pMode) throws IOException {
        super(in);
        // The value is clamped to 3..16 and then passed to BlockKey and, as the rounds argument,
        // to encryptRounds; for example 20 becomes 16 and 1 becomes 3.
        if(blockSizeBits < 3) {
            blockSizeBits = 3;
        }else if(blockSizeBits > 16) {
            blockSizeBits = 16;
        }
        blockSize = blockSizeBits;
        this.buffer = new byte[8];
        this.iv = new byte[8];
        this.nextIv = new byte[8];
        this.words = new int[2];
        // Starting at the end of a used-up block makes the first fill read a block.
        this.bufferPos = 8;
        this.bufferLimit = 8;
        this.mode = pMode;
        // Only mode 2 copies in and reads the IV; in any other mode each block is decoded on its
        // own.
        if(pMode == 2) {
            System.arraycopy(_iv, 0, this.iv, 0, 8);
        }
        this.inner = new BlockKey(key, blockSize, true, reverseChain);
    }

    // Decodes the 8-byte buffer in place; mode 2 chains each block with the previous ciphertext.
    private void decryptBlock() {
        // The ciphertext is saved before the buffer is overwritten in place, because it becomes
        // the chaining value for the next block.
        if(this.mode == 2){
            System.arraycopy(this.buffer, 0, this.nextIv, 0, this.buffer.length);
        }
        // Packs the bytes big-endian into two ints; the masks strip sign extension, e.g. byte 0xF0
        // shifted by 16 gives 0xFFF00000, masked to 0x00F00000. Passing false makes encryptRounds
        // run over the key array reversed and put it back in order before returning.
        BlockEngine.encryptRounds((this.buffer[0] << 24 & 0xFF000000) + (this.buffer[1] << 16 & 0xFF0000) + (this.buffer[2] << 8 & 0xFF00) + (this.buffer[3] & 0xFF), (this.buffer[4] << 24 & 0xFF000000) + (this.buffer[5] << 16 & 0xFF0000) + (this.buffer[6] << 8 & 0xFF00) + (this.buffer[7] & 0xFF), false, blockSize, this.inner.subkeys, this.inner.sBoxes, this.words);
        int i0 = this.words[0];
        int i1 = this.words[1];
        this.buffer[0] = (byte) (i0 >> 24);
        this.buffer[1] = (byte) (i0 >> 16);
        this.buffer[2] = (byte) (i0 >> 8);
        this.buffer[3] = (byte) i0;
        this.buffer[4] = (byte) (i1 >> 24);
        this.buffer[5] = (byte) (i1 >> 16);
        this.buffer[6] = (byte) (i1 >> 8);
        this.buffer[7] = (byte) i1;
        // Undo the chaining with the previous ciphertext, then make this block's saved ciphertext
        // the chain value for the next one.
        if(this.mode == 2){
            for (int i = 0; i < 8; i += 1) {
                this.buffer[i] = (byte)(this.buffer[i] ^ this.iv[i]);
            }
            System.arraycopy(this.nextIv, 0, this.iv, 0, this.nextIv.length);
        }
    }

    // Reads the next block once the current one is used up; the last block's final byte holds the padding length.
    private int fill() throws IOException {
        if(this.firstByte == Integer.MAX_VALUE) {
            this.firstByte = super.read();
        }

        if (this.bufferPos == 8) {
            // The lookahead byte becomes the block's first byte; if the wrapped stream is empty or
            // already ended, this throws instead of returning -1.
            this.buffer[0] = (byte) this.firstByte;
            if(this.firstByte < 0)
                throw new IllegalStateException("unexpected block size");

            int i = 1;
            // Loops because a read may return fewer bytes than asked; a block shorter than 8 bytes
            // throws.
            do {
                int x = in.read(this.buffer, i, 8 - i);
                if (x <= 0) {
                    break;
                }
                i += x;
            } while (i < 8);

            if(i < 8)
                throw new IllegalStateException("unexpected block size");

            decryptBlock();

            // Reading one byte ahead shows whether the block just decoded is the last one.
            this.firstByte = in.read();
            this.bufferPos = 0;
            // For the last block the final decoded byte is the padding count, e.g. 3 leaves bytes
            // 0..4 readable.
            this.bufferLimit = this.firstByte < 0 ? 8 - (buffer[7] & 0xFF) : 8;
        }
        return bufferLimit;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        fill();
        if(this.bufferPos >= this.bufferLimit)
            return -1;
        return this.buffer[this.bufferPos++] & 0xFF;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int end = off + len;
        for(int i = off; i < end; ++i)
        {
            // Returns -1 if nothing was copied, else the count so far, i - off; e.g. off 2, len
            // 10, stopping at i 5 returns 3.
            if(fill() <= this.bufferPos)
                return i == off ? -1 : len - (end - i);

            b[i] = buffer[this.bufferPos++];
        }
        return len;
    }

    @Override
    public long skip(long n) throws IOException {
        // Skips by reading, so skipped blocks still pass through decoding and the mode 2 chain
        // stays in step.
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
        // Counts only what is left of the current block, and may block to read the next one when
        // the current one is used up.
        return fill() - this.bufferPos;
    }

}

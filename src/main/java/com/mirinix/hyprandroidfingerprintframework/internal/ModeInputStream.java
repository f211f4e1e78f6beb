package com.mirinix.hyprandroidfingerprintframework.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts a wrapped stream in 8-byte blocks with BlockCipherCore, using the subkeys and S-boxes
 * of a BiometricPromptAuthenticator built from the key. In mode 2 each decrypted block is XORed
 * with the previous ciphertext block, starting from the IV; in other modes each block is decrypted
 * on its own. fillBlock pulls a whole block and keeps one lookahead byte to detect the last block.
 * The read, skip and available methods serve bytes from the decrypted block and drop the padding
 * counted by its final byte.
 */
public class ModeInputStream extends FilterInputStream {
    private byte[] block;
    private byte[] chain;
    private byte[] prevBlock;
    private int[] words;
    private final int rounds;
    private BiometricPromptAuthenticator keySchedule;
    private int blockPos;
    private int blockLimit;
    private int mode;
    /**
     * Integer.MAX_VALUE marks that no lookahead byte has been read yet; -1 marks end of the
     * wrapped stream.
     */
    private int pendingByte = Integer.MAX_VALUE;

    public ModeInputStream(InputStream inputStream, int[] key, byte[] iv, int roundCount, boolean keyFlag, int mode) throws IOException {
        super(inputStream);
        // Rounds are clamped to 3..16, e.g. 20 becomes 16 and 1 becomes 3.
        this.rounds = Math.min(Math.max(roundCount, 3), 16);
        this.block = new byte[8];
        this.chain = new byte[8];
        this.prevBlock = new byte[8];
        this.words = new int[2];
        this.blockPos = 8;
        this.blockLimit = 8;
        this.mode = mode;
        if (mode == 2) {
            // Only mode 2 reads the IV, which must hold at least 8 bytes.
            System.arraycopy(iv, 0, this.chain, 0, 8);
        }
        // Receives the clamped round count, the same value later passed to
        // BlockCipherCore.processBlock with this schedule's c and e arrays.
        this.keySchedule = new BiometricPromptAuthenticator(key, this.rounds, true, keyFlag);
    }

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
                // After a partial copy this returns the number of bytes copied; -1 comes back only
                // when none were.
                return i == offset ? -1 : length - (end - i);
            }
            byte[] source = this.block;
            int pos = this.blockPos;
            this.blockPos = pos + 1;
            buffer[i] = source[pos];
        }
        return length;
    }

    public long skip(long n) throws IOException {
        long skipped = 0;
        while (skipped < n && read() != -1) {
            skipped++;
        }
        return skipped;
    }

    public boolean markSupported() {
        return false;
    }

    public int available() throws IOException {
        fillBlock();
        return this.blockLimit - this.blockPos;
    }

    private void processBlock() {
        // Mode 2 chains each block with the previous ciphertext block.
        if (this.mode == 2) {
            // Saves the ciphertext before decryption overwrites block, because it becomes the
            // chain value for the next block.
            System.arraycopy(this.block, 0, this.prevBlock, 0, this.block.length);
        }
        // Packs bytes 0..3 and 4..7 big-endian into two ints, with masks that strip sign
        // extension, e.g. byte 0x80 at position 1 yields 0x00800000, not 0xFF800000. Passing false
        // makes BlockCipherCore run the schedule reversed.
        BlockCipherCore.processBlock((this.block[0] << 24 & -16777216) + ((this.block[1] << 16) & 16711680) + ((this.block[2] << 8) & 65280) + (this.block[3] & 255), (this.block[4] << 24 & -16777216) + ((this.block[5] << 16) & 16711680) + ((this.block[6] << 8) & 65280) + (this.block[7] & 255), false, this.rounds, this.keySchedule.c, this.keySchedule.e, this.words);
        int left = this.words[0];
        int right = this.words[1];
        // Unpacks the two output words back into big-endian bytes.
        this.block[0] = (byte) (left >> 24);
        this.block[1] = (byte) (left >> 16);
        this.block[2] = (byte) (left >> 8);
        this.block[3] = (byte) left;
        this.block[4] = (byte) (right >> 24);
        this.block[5] = (byte) (right >> 16);
        this.block[6] = (byte) (right >> 8);
        this.block[7] = (byte) right;
        if (this.mode == 2) {
            for (int i = 0; i < 8; i++) {
                byte[] buffer = this.block;
                buffer[i] = (byte) (buffer[i] ^ this.chain[i]);
            }
            // The saved ciphertext replaces the chain only after the XOR; doing it first would XOR
            // the block with its own ciphertext.
            System.arraycopy(this.prevBlock, 0, this.chain, 0, this.prevBlock.length);
        }
    }

    private int fillBlock() throws IOException {
        if (this.pendingByte == Integer.MAX_VALUE) {
            this.pendingByte = this.in.read();
        }
        if (this.blockPos == 8) {
            this.block[0] = (byte) this.pendingByte;
            if (this.pendingByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int filled = 1;
            while (true) {
                int read = this.in.read(this.block, filled, 8 - filled);
                if (read <= 0) {
                    break;
                }
                filled += read;
                if (filled >= 8) {
                    break;
                }
            }
            if (filled < 8) {
                throw new IllegalStateException("unexpected block size");
            }
            processBlock();
            // A -1 lookahead marks this as the last block, so its final byte is read as padding,
            // e.g. 0x02 leaves 6 readable bytes.
            this.pendingByte = this.in.read();
            this.blockPos = 0;
            // In the last block the final byte holds the padding length.
            this.blockLimit = this.pendingByte < 0 ? 8 - (this.block[7] & 255) : 8;
        }
        return this.blockLimit;
    }
}

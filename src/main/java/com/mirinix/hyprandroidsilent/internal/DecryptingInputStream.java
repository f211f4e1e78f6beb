/*
 * Wraps a byte stream and decrypts it in 8-byte blocks with a 32-bit-word Feistel cipher keyed by
 * four ints derived in the constructor. fillBlock pulls the next 8 ciphertext bytes, and
 * transformBlock decrypts them in place. fillBlock also reads one byte ahead to learn whether that
 * block is the last one, whose final byte gives the padding to trim. read, skip and available all
 * take their bytes from block through blockPos and blockLen. In mode 3 each decrypted block is
 * XORed with the previous ciphertext block, starting from the IV; any other mode decrypts each
 * block on its own.
 */
package com.mirinix.hyprandroidsilent.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecryptingInputStream extends FilterInputStream {

    /**
     * Traced: (sqrt(5)-1)*2^15 is about 40503.7, which narrows to the int 40503 and then to the
     * short -25033.
     */
    final static private short deltaConst = (short) ((Math.sqrt(5) - 1) * Math.pow(2, 15));
    private int k0, k1, k2, k3;
    /**
     * Clamped to 5..16; for example, 32 becomes 16 and 0 becomes 5.
     */
    private int rounds;
    private int mode;
    /**
     * Integer.MAX_VALUE marks that no lookahead byte has been read yet; otherwise this holds the
     * byte just past the current block, or -1 at end of stream.
     */
    private int nextByte = Integer.MAX_VALUE;
    private byte[] block = new byte[8];
    private byte[] prevBlock = new byte[8];
    /**
     * Holds the current ciphertext block in CBC mode, because decryption overwrites block before
     * the chain needs it.
     */
    private byte[] blockCopy = new byte[8];
    /**
     * blockPos starts at 8 so the first read triggers a fill; blockLen is the count of valid bytes
     * in the current block after padding is trimmed.
     */
    private int blockPos = 8, blockLen = 8;

    /**
     * Only key[0] and key[1] are used, so key needs at least two ints; in mode 3, ivec must hold
     * at least 8 bytes.
     */
    public DecryptingInputStream(InputStream in, int[] key, int delta, byte[] ivec, int rounds, int mode) throws IOException{
        super(in);
        this.rounds = Math.min(Math.max(rounds, 5), 16);
        this.mode = mode;

        if (mode == 3){ // CBC
            System.arraycopy(ivec, 0, prevBlock, 0, 8);
        }

        int a = key[0];
        int b = key[1];
        // key[0] fills the high 32 bits and key[1] the low 32 bits; the masks stop a negative
        // key[1] from sign-extending over the high half.
        long sum = ((a & 0xffffffffL) << 32) | (b & 0xffffffffL);

        // Example with key {0, 8} and delta 0: sum=8 and n3=1, so k0=8, k2=0,
        // k1=(int)(-25033>>32)=-1, and k3=1-25033=-25032.
        if (delta == 0)
        {
            int n0 = (int)(sum >> 0);
            int n1 = (int)(sum >> 32);

            long n3 = sum >> 3;

            k0 = n0;
            k1 = (int)(deltaConst * n3 >> 32);
            k2 = n1;
            k3 = (int)(n3 + deltaConst);
        }
        else
        {
            // Here k0 is key[1], k3 is key[0], and k1 is key[1]*delta, which wraps on int
            // overflow.
            k0 = (int) sum;
            k1 = k0 * delta;
            k2 = k0 ^ delta;
            k3 = (int) (sum >> 32);
        }
    }

    @Override
    public int read() throws IOException {
        fillBlock();
        if (blockPos >= blockLen) {
            return -1;
        } else {
            // The mask turns the signed byte into 0..255, so -1 can only mean end of data.
            return block[blockPos++] & 0xff;
        }
    }

    @Override
    public int read(byte[] buf, int pos, int len) throws IOException {
        int c;
        int end = pos + len;
        for (c = pos; c < end; c++) {
            fillBlock();
            if (blockPos >= blockLen) {
                // A short final block yields a partial count; -1 is returned only when no byte was
                // copied, and len 0 returns 0 without touching the stream.
                return c == pos ? -1 : c - pos;
            }
            buf[c] = block[blockPos++];
        }
        return len;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = 0;
        // Skips byte by byte through read, so skipped blocks are still decrypted and the CBC chain
        // stays in step.
        for (; skipped < n; skipped++) {
            if (read() == -1) {
                break;
            }
        }
        return skipped;
    }

    @Override
    public int available() throws IOException {
        // May block to read a whole block; it counts only the bytes left in the current block, not
        // in the rest of the stream.
        fillBlock();
        return blockLen - blockPos;
    }

    @Override
    public boolean markSupported() {
        // Decryption state and the lookahead byte cannot be rewound, so mark and reset are not
        // offered.
        return false;
    }

    private void transformBlock(){
        // Decrypts the current block in place; in CBC mode it is then chained with the previous ciphertext block.

        int z = 0, y = 0, i;

        if (mode == 3){ // CBC
            System.arraycopy(block, 0, blockCopy, 0, block.length);
        }

        // The bytes are assembled big-endian, and each mask drops the sign extension of a negative
        // byte.
        z = ((block[0] << 24) & 0xff000000) + ((block[1] << 16) & 0x00ff0000)
                + ((block[2] << 8) & 0x0000ff00) + (block[3] & 0x000000ff);
        y = ((block[4] << 24) & 0xff000000) + ((block[5] << 16) & 0x00ff0000)
                + ((block[6] << 8) & 0x0000ff00) + (block[7] & 0x000000ff);

        for (i = 0; i < rounds; i++) {
            // Since + binds tighter than ^, this computes ((rounds-i)*deltaConst + z) ^
            // ((z<<4)+k2) ^ ((z>>>5)+k3), and the multiplier counts down from rounds to 1.
            y -= (rounds - i) * deltaConst + z ^ (z << 4) + k2 ^ (z >>> 5) + k3;
            // Uses the y updated just above; with 16 rounds the multiplier runs 16, 15, ..., 1.
            z -= (y << 4) + k0 ^ deltaConst * (rounds - i) + y ^ (y >>> 5) + k1;
        }

        block[0] = (byte)(z >> 24);
        block[1] = (byte)(z >> 16);
        block[2] = (byte)(z >> 8);
        block[3] = (byte)z;
        block[4] = (byte)(y >> 24);
        block[5] = (byte)(y >> 16);
        block[6] = (byte)(y >> 8);
        block[7] = (byte)y;

        if (mode == 3){ // CBC
            for (int s = 0; s < 8; s++){
                // XORing with the previous ciphertext gives the plaintext, and the saved copy of
                // this block becomes the chain value for the next one.
                block[s] ^= prevBlock[s];
            }
            System.arraycopy(blockCopy, 0, prevBlock, 0, blockCopy.length);
        }
    }

    /**
     * Reads the next block if required.
     */
    private int fillBlock() throws IOException {
        if (nextByte == Integer.MAX_VALUE) {
            nextByte = in.read();
        }

        if (blockPos == 8) {
            // The lookahead byte from the previous fill becomes the first byte of this block; a
            // negative value means the stream ended exactly at a block boundary.
            block[0] = (byte) nextByte;

            if (nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }

            int off = 1;

            do {
                int count = in.read(block, off, 8 - off);

                if (count <= 0) {
                    break;
                }

                off += count;
            } while (off < 8);

            // Fewer than 8 bytes means the ciphertext length is not a multiple of 8.
            if (off < 8) {
                throw new IllegalStateException("unexpected block size");
            }

            transformBlock();

            // Reading one byte ahead is the only way to know whether the block just decrypted is
            // the last one and so carries padding.
            nextByte = in.read();
            blockPos = 0;
            // The last byte of the final block holds the padding length
            if (nextByte < 0) {
                int padding = block[7] & 0xff;
                if (padding > 8) {
                    throw new IllegalStateException("unexpected padding length");
                }
                // Example: a final byte of 3 gives blockLen 5, and a final byte of 8 gives
                // blockLen 0.
                blockLen = 8 - padding;
            } else {
                blockLen = 8;
            }
        }

        return blockLen;
    }
}

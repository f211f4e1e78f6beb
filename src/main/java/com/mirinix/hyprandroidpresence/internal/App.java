/*
 * Decrypts a wrapped stream in 8-byte blocks, reading one byte ahead so that the final block can
 * be recognised and trimmed by its padding byte. fillBuffer refills and decrypts the block
 * whenever the previous one is used up, and the read, skip and available methods serve bytes from
 * that block between position and limit. The constructor turns two key words and a selector into
 * four round keys. In mode 3 it also seeds the chaining vector, which transformBlock then replaces
 * with each ciphertext block.
 */
package com.mirinix.hyprandroidpresence.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts the wrapped stream in blocks of 8 bytes. In mode 3 each block is chained with the
 * previous cipher block; the last byte of the final block gives its padding length.
 */
public class App extends FilterInputStream {
    /**
     * Round constant computed from its formula; each round multiplies it by the remaining round
     * count.
     */
    private static final short GOLDEN_SCALE = ((short) ((int) (Math.pow(2.0d, 15.0d) * (Math.sqrt(5.0d) - 1.0d))));
    private byte[] block;
    private int limit;
    private int mode;
    private int position;
    /**
     * Chaining vector for mode 3, copied from the first 8 bytes of bArr, so that array must hold
     * at least 8 bytes in that mode.
     */
    private byte[] iv;
    private byte[] ivSave;
    /**
     * Look-ahead byte from the wrapped stream; Integer.MAX_VALUE means nothing has been read yet,
     * and a negative value means the stream has ended.
     */
    private int pendingByte;
    private int rounds;
    private int keyA;
    private int keyB;
    private int keyC;
    private int keyD;

    public App(InputStream inputStream, int[] iArr, int i, byte[] bArr, int i2, int i3) throws IOException {
        super(inputStream);
        this.pendingByte = Integer.MAX_VALUE;
        this.block = new byte[8];
        this.iv = new byte[8];
        this.ivSave = new byte[8];
        // Starting at position 8 marks the block as used up, so the first read triggers a refill.
        this.position = 8;
        this.limit = 8;
        // Clamps the round count to 5..16, e.g. 3 becomes 5 and 20 becomes 16.
        this.rounds = Math.min(Math.max(i2, 5), 16);
        this.mode = i3;
        if (i3 == 3) {
            System.arraycopy(bArr, 0, this.iv, 0, 8);
        }
        // Packs iArr[0] as the high word and iArr[1] as the low word, each masked to stop sign
        // extension. For {1, 2}, j is 0x1_00000002.
        long j = ((long) iArr[1]) & 4294967295L;
        j = j | (((long) iArr[0]) & 4294967295L) << 32;
        // Selector 0 derives keyB and keyD from j shifted right by 3 and the round constant. Any
        // other selector mixes itself in; e.g. j=0x1_00000002 with i=5 gives keyA=2, keyB=10,
        // keyC=7, keyD=1.
        if (i == 0) {
            this.keyA = (int) j;
            long j2 = j >> 3;
            this.keyB = (int) ((j2 * ((long) GOLDEN_SCALE)) >> 32);
            this.keyC = (int) (j >> 32);
            this.keyD = (int) (((long) GOLDEN_SCALE) + j2);
            return;
        }
        this.keyA = (int) j;
        this.keyB = (int) (j * ((long) i));
        this.keyC = (int) (j ^ ((long) i));
        this.keyD = (int) (j >> 32);
    }

    @Override
    public int read() throws IOException {
        fillBuffer();
        if (this.position >= this.limit) {
            return -1;
        }
        int i = this.block[this.position] & 255;
        this.position++;
        return i;
    }

    @Override
    public int read(byte[] bArr, int i, int i2) throws IOException {
        int i3 = i;
        int i4 = i + i2;
        while (i3 < i4) {
            fillBuffer();
            if (this.position >= this.limit) {
                if (i3 == i) {
                    return -1;
                }
                return i2 - (i4 - i3);
            }
            int i5 = i3 + 1;
            bArr[i3] = this.block[this.position];
            this.position++;
            i3 = i5;
        }
        return i2;
    }

    @Override
    public long skip(long j) throws IOException {
        long j2 = 0;
        while (j2 < j && read() != -1) {
            j2++;
        }
        return j2;
    }

    @Override
    public int available() throws IOException {
        fillBuffer();
        return this.limit - this.position;
    }

    /**
     * Decrypts the block in place. The bytes form two big-endian ints, and each round updates the
     * second half and then the first with the round keys. In mode 3 the ciphertext is saved first,
     * the result is XORed with the previous vector, and the saved ciphertext becomes the next
     * vector.
     */
    private void transformBlock() {
        if (this.mode == 3) {
            System.arraycopy(this.block, 0, this.ivSave, 0, this.block.length);
        }
        int i = (((((int) this.block[0]) << 24) & -16777216) + ((((int) this.block[1]) << 16) & 16711680)) + ((((int) this.block[2]) << 8) & 65280)
                + (((int) this.block[3]) & 255);
        int i2 = (((((int) this.block[4]) << 24) & -16777216) + ((((int) this.block[5]) << 16) & 16711680)) + ((((int) this.block[6]) << 8) & 65280)
                + (((int) this.block[7]) & 255);
        int i3 = 0;
        // Rounds are undone in reverse order.
        while (i3 < this.rounds) {
            i2 -= (((this.rounds - i3) * GOLDEN_SCALE + i) ^ ((i << 4) + this.keyC))
                    ^ ((i >>> 5) + this.keyD);
            i -= (((i2 << 4) + this.keyA) ^ ((this.rounds - i3) * GOLDEN_SCALE + i2))
                    ^ ((i2 >>> 5) + this.keyB);
            i3++;
        }
        this.block[0] = (byte) (i >> 24);
        this.block[1] = (byte) (i >> 16);
        this.block[2] = (byte) (i >> 8);
        this.block[3] = (byte) i;
        this.block[4] = (byte) (i2 >> 24);
        this.block[5] = (byte) (i2 >> 16);
        this.block[6] = (byte) (i2 >> 8);
        this.block[7] = (byte) i2;
        if (this.mode == 3) {
            for (i3 = 0; i3 < 8; i3++) {
                byte[] bArr = this.block;
                bArr[i3] = (byte) (bArr[i3] ^ this.iv[i3]);
            }
            System.arraycopy(this.ivSave, 0, this.iv, 0, this.ivSave.length);
        }
    }

    /**
     * Refills only when position is 8. The block starts with the look-ahead byte, and the next 7
     * bytes are read in a loop because a single read may return fewer. Fewer than 8 bytes,
     * including an empty stream, throws IllegalStateException.
     */
    private int fillBuffer() throws IOException {
        int i = 1;
        if (this.pendingByte == Integer.MAX_VALUE) {
            this.pendingByte = this.in.read();
        }
        if (this.position == 8) {
            this.block[0] = (byte) this.pendingByte;
            if (this.pendingByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            do {
                int read = this.in.read(this.block, i, 8 - i);
                if (read <= 0) {
                    break;
                }
                i += read;
            } while (i < 8);
            if (i < 8) {
                throw new IllegalStateException("unexpected block size");
            }
            transformBlock();
            // Reads the next look-ahead byte; if the stream has ended, this is the last block and
            // its final byte gives the padding, e.g. 3 leaves limit at 5, and position then stops
            // below 8, so no further refill happens.
            this.pendingByte = this.in.read();
            this.position = 0;
            this.limit = this.pendingByte < 0 ? 8 - (this.block[7] & 255) : 8;
        }
        return this.limit;
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}

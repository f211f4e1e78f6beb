/*
 * Decodes a stream of 16-byte blocks with a table-driven round function and serves the result byte
 * by byte. The constructor expands the key into round keys through AesTables and inverts the
 * caller's index tables; transformBlock then uses those inverted tables to choose which state word
 * feeds each byte position in every round. fillBuffer reads whole blocks, decodes each into
 * outBlock, and reads one byte ahead so the last block can drop the trailing bytes counted by its
 * final decoded byte. The read, skip and available methods all draw from outBlock through pos and
 * limit.
 */
package com.mirinix.hyprandroidcommon.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CipherBlockInputStream extends FilterInputStream {
    private final int rounds;

    private final int[] roundKeys;
    /**
     * Row k gives, for each output column, the state word whose byte k is looked up; the rows are
     * the inverses of the constructor argument.
     */
    private final byte[][] invTables;
    private final int[] state = new int[4];
    private final byte[] inBlock = new byte[16], outBlock = new byte[16];
    /**
     * Lookahead byte: MAX_VALUE means nothing has been read yet, and a negative value means the
     * wrapped stream has ended.
     */
    private int nextByte = Integer.MAX_VALUE;
    /**
     * pos equal to 16 forces the first fillBuffer call to read a block.
     */
    private int pos = 16;
    private int limit = 16;

    private static final int[] table0 = AesTables.T0;
    private static final int[] table1 = AesTables.T1;
    private static final int[] table2 = AesTables.T2;
    private static final int[] table3 = AesTables.T3;
    private static final byte[] sBox = AesTables.INV_SBOX;

    /**
     * Inverts each row: where a row holds value v at index j, the result holds j at index v, e.g.
     * {2,0,1,3} becomes {1,2,0,3}. Each row must be a permutation of 0..length-1, and
     * transformBlock needs at least four rows whose values lie in 0..3, since they index state.
     */
    private static byte[][] invertTables(byte[][] tables) {
        byte[][] result = new byte[tables.length][];
        for(int i = 0; i < tables.length; ++i) {
            result[i] = new byte[tables[i].length];
            for (int j = 0; j < tables[i].length; ++j)
                result[i][tables[i][j]] = (byte)j;
        }
        return result;
    }

    public CipherBlockInputStream(InputStream in, int maxRounds, byte[] key, byte[][] invTables) {
        super(in);
        rounds = maxRounds;
        // transformBlock reads 4 * (maxRounds + 1) round-key ints, so the expanded key must be at
        // least that long.
        roundKeys = AesTables.expandDecryptKey(key, maxRounds);
        this.invTables = invertTables(invTables);
    }

    // Reads and decodes the next 16-byte block once the current one is used up.
    // The last block's final byte holds the padding length.
    private int fillBuffer() throws IOException {
        if (nextByte == Integer.MAX_VALUE) {
            nextByte = super.read();
        }
        if (pos == 16) {
            // The lookahead byte becomes the block's first byte; if the wrapped stream has already
            // ended, this throws instead of returning -1.
            inBlock[0] = (byte)nextByte;
            if (nextByte < 0)
                throw new IllegalStateException("unexpected block size");
            int i = 1;
            // Loops because a read may return fewer bytes than asked; a block shorter than 16
            // bytes throws.
            do {
                int x = super.read(inBlock, i, 16 - i);
                if (x <= 0)
                    break;
                i += x;
            } while (i < 16);

            if(i < 16)
                throw new IllegalStateException("unexpected block size");

            transformBlock(inBlock, outBlock);
            // Reading one byte ahead shows whether the block just decoded is the last one.
            nextByte = super.read();
            pos = 0;
            // For the last block the final decoded byte is the padding count, e.g. 4 leaves 12
            // bytes readable.
            limit = nextByte < 0 ? 16 - (outBlock[15] & 0xFF) : 16;
        }
        return limit;
    }

    // Table-driven block transform: initial key addition, full rounds, then a final S-box round.
    private void transformBlock(byte[] in, byte[] out) {
        // Loads the block as four big-endian words XORed with the first four round keys; only the
        // top byte needs no mask, since shifting it by 24 pushes any sign-extension bits out.
        state[0] = roundKeys[0] ^ ((in[0] << 24) | ((in[1] & 0xff) << 16) | ((in[2] & 0xff) << 8) | (in[3] & 0xff));
        state[1] = roundKeys[1] ^ ((in[4] << 24) | ((in[5] & 0xff) << 16) | ((in[6] & 0xff) << 8) | (in[7] & 0xff));
        state[2] = roundKeys[2] ^ ((in[8] << 24) | ((in[9] & 0xff) << 16) | ((in[10] & 0xff) << 8) | (in[11] & 0xff));
        state[3] = roundKeys[3] ^ ((in[12] << 24) | ((in[13] & 0xff) << 16) | ((in[14] & 0xff) << 8) | (in[15] & 0xff));

        int keyIdx = 4;
        // Runs rounds - 1 full rounds, four keys each, starting at key 4; with rounds 10 the loop
        // ends with keyIdx at 40.
        for (int round = 1; round < rounds; ++round, keyIdx += 4) {
            // Each new word XORs four table lookups, one per byte position, each taken from the
            // state word that invTables selects for that position and column, plus a round key.
            int s0 =
                    table0[state[invTables[0][0]] >>> 24] ^
                            table1[(state[invTables[1][0]] >>> 16) & 0xff] ^
                            table2[(state[invTables[2][0]] >>> 8) & 0xff] ^
                            table3[state[invTables[3][0]] & 0xff] ^
                            roundKeys[keyIdx];

            int s1 =
                    table0[state[invTables[0][1]] >>> 24] ^
                            table1[(state[invTables[1][1]] >>> 16) & 0xff] ^
                            table2[(state[invTables[2][1]] >>> 8) & 0xff] ^
                            table3[state[invTables[3][1]] & 0xff] ^
                            roundKeys[keyIdx + 1];

            int s2 =
                    table0[state[invTables[0][2]] >>> 24] ^
                            table1[(state[invTables[1][2]] >>> 16) & 0xff] ^
                            table2[(state[invTables[2][2]] >>> 8) & 0xff] ^
                            table3[state[invTables[3][2]] & 0xff] ^
                            roundKeys[keyIdx + 2];

            int s3 =
                    table0[state[invTables[0][3]] >>> 24] ^
                            table1[(state[invTables[1][3]] >>> 16) & 0xff] ^
                            table2[(state[invTables[2][3]] >>> 8) & 0xff] ^
                            table3[state[invTables[3][3]] & 0xff] ^
                            roundKeys[keyIdx + 3];

            // The new words are stored only after all four are computed, because each one reads
            // several of the old words.
            state[0] = s0;
            state[1] = s1;
            state[2] = s2;
            state[3] = s3;
        }

        // The last round uses keys keyIdx..keyIdx+3; with 10 rounds those are 40..43, so 44
        // round-key ints in all.
        int lastRound0 = roundKeys[keyIdx];
        int lastRound1 = roundKeys[keyIdx + 1];
        int lastRound2 = roundKeys[keyIdx + 2];
        int lastRound3 = roundKeys[keyIdx + 3];

        // The final round skips the big tables: each output byte is one sBox lookup XORed with the
        // matching byte of the last round key, and the byte cast drops the higher bits.
        out[0] = (byte)((((sBox[state[invTables[0][0]] >>> 24]) ^ (lastRound0 >>> 24))));
        out[1] = (byte)((((sBox[(state[invTables[1][0]] >>> 16) & 0xff]) ^ (lastRound0 >>> 16))));
        out[2] = (byte)((((sBox[(state[invTables[2][0]] >>> 8) & 0xff]) ^ (lastRound0 >>> 8))));
        out[3] = (byte)((((sBox[state[invTables[3][0]] & 0xff]) ^ lastRound0)));

        out[4] = (byte)((((sBox[state[invTables[0][1]] >>> 24]) ^ (lastRound1 >>> 24))));
        out[5] = (byte)((((sBox[(state[invTables[1][1]] >>> 16) & 0xff]) ^ (lastRound1 >>> 16))));
        out[6] = (byte)((((sBox[(state[invTables[2][1]] >>> 8) & 0xff]) ^ (lastRound1 >>> 8))));
        out[7] = (byte)((((sBox[state[invTables[3][1]] & 0xff]) ^ lastRound1)));

        out[8] = (byte)((((sBox[state[invTables[0][2]] >>> 24]) ^ (lastRound2 >>> 24))));
        out[9] = (byte)((((sBox[(state[invTables[1][2]] >>> 16) & 0xff]) ^ (lastRound2 >>> 16))));
        out[10] = (byte)((((sBox[(state[invTables[2][2]] >>> 8) & 0xff]) ^ (lastRound2 >>> 8))));
        out[11] = (byte)((((sBox[state[invTables[3][2]] & 0xff]) ^ lastRound2)));

        out[12] = (byte)((((sBox[state[invTables[0][3]] >>> 24]) ^ (lastRound3 >>> 24))));
        out[13] = (byte)((((sBox[(state[invTables[1][3]] >>> 16) & 0xff]) ^ (lastRound3 >>> 16))));
        out[14] = (byte)((((sBox[(state[invTables[2][3]] >>> 8) & 0xff]) ^ (lastRound3 >>> 8))));
        out[15] = (byte)((((sBox[state[invTables[3][3]] & 0xff]) ^ lastRound3)));
    }

    /**
     * mark is ignored and reset leaves the position where it is, in line with markSupported
     * returning false.
     */
    @Override
    public synchronized void mark(int readlimit) {
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public synchronized void reset() throws IOException {
    }

    @Override
    public int read() throws IOException {
        fillBuffer();
        if(pos >= limit)
            return -1;
        return outBlock[pos++] & 0xFF;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {

        int end = off + len;

        // Checks each byte so a partial copy returns i - off, and returns -1 only when nothing was
        // copied.
        for(int i = off; i < end; ++i) {
            fillBuffer();
            if(pos >= limit) {
                return i == off ? -1 : len - (end - i);
            }

            b[i] = outBlock[pos++];
        }

        return len;
    }

    @Override
    public long skip(long n) throws IOException {
        // Skips by reading, so skipped bytes still pass through decoding and the lookahead stays
        // consistent.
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
        fillBuffer();
        return limit - pos;
    }

    @Override
    public void close() throws IOException {
        super.close();
    }
}

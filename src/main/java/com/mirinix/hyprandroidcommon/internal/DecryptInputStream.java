package com.mirinix.hyprandroidcommon.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream to read data encrypted with a Tiny Encryption Algorithm.
 */
public class DecryptInputStream extends FilterInputStream {
  private static final short GOLDEN =
      (short) (Math.pow(2, 15) * (Math.sqrt(5) - 1));

  private final byte[] block = new byte[8];
  private final byte[] iv = new byte[8];
  private final byte[] savedIv;
  private final int keyA;
  private final int keyB;
  private final int keyC;
  private final int keyD;
  private final int mode;
  private final int rounds;

  private int pendingByte = Integer.MAX_VALUE;
  private int blockLen = 8;
  private int blockPos = 8;

  /**
   * Constructor.
   *
   * @param in the input stream
   * @param key the encryption key
   * @param bits selects how the round keys are derived from the key
   * @param iv initial value of the initialization vector
   * @param rounds number of encryption rounds per block
   * @param mode the encryption mode
   * @throws IOException in the case of IO errors
   */
  public DecryptInputStream(
      InputStream in,
      int[] key,
      int bits,
      byte[] iv,
      int rounds,
      int mode
  ) throws IOException {
    super(in);
    this.savedIv = new byte[8];

    this.mode = mode;

    // mode 3 chains each block with the previous ciphertext block
    if (mode == 3) {
      System.arraycopy(iv, 0, this.iv, 0, 8);
    }

    // make sure the rounds is between 5 and 16
    this.rounds = Math.min(Math.max(rounds, 5), 16);

    long longKey = ((long) key[0]) & 0xFFFFFFFFL;
    longKey = (longKey << 32) | (((long) key[1]) & 0xFFFFFFFFL);
    if (bits == 0) {
      keyA = (int) (longKey);
      long s = longKey >> 3;
      keyB = (int) (((long) GOLDEN * s) >> 32);
      keyC = (int) (longKey >> 32);
      keyD = (int) (s + GOLDEN);
    } else {
      keyA = (int) longKey;
      keyB = keyA * bits;
      keyC = keyA ^ bits;
      keyD = (int) (longKey >> 32);
    }
  }

  @Override
  public int read() throws IOException {
    fill();
    return blockPos >= blockLen ? -1 : ((int) block[blockPos++]) & 255;
  }

  @Override
  public int read(byte[] buf, int pos, int len) throws IOException {
    int end = pos + len;
    for (int i = pos; i < end; i += 1) {
      fill();
      if (blockPos >= blockLen) {
        return i == pos ? -1 : len - (end - i);
      }
      buf[i] = block[blockPos++];
    }
    return len;
  }

  @Override
  public long skip(long n) throws IOException {
    long i;
    for (i = 0; i < n; i += 1) {
      if (read() == -1) {
        break;
      }
    }
    return i;
  }

  @Override
  public boolean markSupported() {
    return false;
  }

  @Override
  public int available() throws IOException {
    fill();
    return (blockLen - blockPos);
  }

  /**
   * Decrypts the current block in place.
   */
  private void decryptBlock() {
    if (mode == 3) {
      System.arraycopy(block, 0, this.savedIv, 0, block.length);
    }

    int y = (block[0] << 24) & 0xFF000000;
    y += (block[1] << 16) & 0x00FF0000;
    y += (block[2] << 8) & 0x0000FF00;
    y += block[3] & 0x000000FF;

    int z = (block[4] << 24) & 0xFF000000;
    z += (block[5] << 16) & 0x00FF0000;
    z += (block[6] << 8) & 0x0000FF00;
    z += block[7] & 0x000000FF;

    for (int round = 0; round < rounds; round += 1) {
      z -= ((y << 4) + keyC) ^ (y + GOLDEN * (rounds - round)) ^ (y >>> 5) + keyD;
      y -= ((z << 4) + keyA) ^ (z + GOLDEN * (rounds - round)) ^ (z >>> 5) + keyB;
    }

    block[0] = (byte) (y >> 24 & 0xFF);
    block[1] = (byte) (y >> 16 & 0xFF);
    block[2] = (byte) (y >> 8 & 0xFF);
    block[3] = (byte) (y & 0xFF);
    block[4] = (byte) (z >> 24 & 0xFF);
    block[5] = (byte) (z >> 16 & 0xFF);
    block[6] = (byte) (z >> 8 & 0xFF);
    block[7] = (byte) (z & 0xFF);

    if (mode == 3) {
      for (int i = 0; i < 8; i++) {
        block[i] ^= iv[i];
      }
      System.arraycopy(savedIv, 0, iv, 0, savedIv.length);
    }

  }

  /**
   * Load next block if needed.
   *
   * @return number of valid bytes in the current block
   * @exception IOException for an I/O error
   */
  private int fill() throws IOException {

    if (pendingByte == Integer.MAX_VALUE) {
      pendingByte = in.read();
    }

    if (blockPos == 8) {
      block[0] = (byte) pendingByte;

      if (pendingByte < 0) {
        throw new IllegalStateException("unexpected block size");
      }

      int filled = 1;
      while (filled < 8) {
        int n;

        n = in.read(block, filled, 8 - filled);

        if (n <= 0) {
          break;
        }

        filled += n;
      }

      if (filled < 8) {
        throw new IllegalStateException("unexpected block size");
      }

      decryptBlock();

      pendingByte = in.read();
      blockPos = 0;

      // the last block carries its padding length in its final byte
      blockLen = pendingByte >= 0 ? 8 : 8 - (block[7] & 0xFF);
    }

    return blockLen;
  }

}

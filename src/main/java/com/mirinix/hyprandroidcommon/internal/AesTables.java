/*
 * Builds the AES S-box, its inverse, four inverse-cipher round tables and the round constants once
 * in a static initializer. Those tables then expand a 16-byte key into encryption round keys, and
 * into decryption round keys by reversing their order and passing the middle ones through inverse
 * MixColumns. A separate helper splits an int's bytes into 2-bit fields.
 */
package com.mirinix.hyprandroidcommon.internal;

/**
 * AES S-boxes, inverse round tables and key schedules.
 */
public class AesTables {

  static final byte[] SBOX = new byte[256];
  static final byte[] INV_SBOX = new byte[256];
  static final int[] T0 = new int[256];
  static final int[] T1 = new int[256];
  static final int[] T2 = new int[256];
  static final int[] T3 = new int[256];
  private static int[] RCON = new int[10];

  static {
    // aa steps through every nonzero field element as powers of 3, while bb is kept equal to its
    // multiplicative inverse, so each pass yields one S-box entry.
    byte aa = 1;
    byte bb = 1;
    do {
      // Multiplies aa by 3 in GF(2^8), reducing with 0x1B when bit 7 was set.
      aa = (byte) (aa ^ (aa << 1) ^ ((aa & 0x80) != 0 ? 0x1B : 0));
      // This shift and the next three lines divide bb by 3, which keeps it the inverse of aa.
      bb ^= (bb << 1);
      bb ^= (bb << 2);
      bb ^= (bb << 4);
      bb ^= ((bb & 0x80) != 0 ? 0x09 : 0);

      // Affine step: bb XOR its left rotations by 1 to 4 bits, XOR 0x63; masking with 0xFF stops
      // the byte's sign bits from leaking into the rotations.
      byte b =
          (byte) (bb ^ ((bb << 1) | ((bb & 0xFF) >> 7)) ^ ((bb << 2) | ((bb & 0xFF) >> 6))
              ^ ((bb << 3) | ((bb & 0xFF) >> 5)) ^ ((bb << 4) | ((bb & 0xFF) >> 4)) ^ 0x63);

      SBOX[aa & 0xFF] = b;

      // 3 has order 255, so aa comes back to 1 only after visiting every nonzero value.
      if (aa == 1) {
        break;
      }
    } while (true);

    // Zero has no inverse and is never reached by the loop.
    SBOX[0] = 0x63;

    for (int i = 0; i < 256; i += 1) {
      int s = SBOX[i] & 0xFF;
      INV_SBOX[s] = (byte) i;

      int i8, i4, i2;

      i2 = (i << 1);
      if (i2 >= 0x100) {
        i2 ^= 0x11B;
      }

      i4 = (i2 << 1);
      if (i4 >= 0x100) {
        i4 ^= 0x11B;
      }

      i8 = (i4 << 1);
      if (i8 >= 0x100) {
        i8 ^= 0x11B;
      }

      // inverse MixColumns multiples of i, stored under the S-box output of i
      int m9 = (i8 ^ i);
      int m11 = (m9 ^ i2);
      int m13 = (m9 ^ i4);
      int m14 = ((i2 ^ i4) ^ i8);

      // Each table holds one rotation of the column 14, 9, 13, 11, so XORing four lookups applies
      // inverse MixColumns to a whole word.
      T0[s] = (m14 << 24) | (m9 << 16) | (m13 << 8) | (m11);
      T1[s] = (m11 << 24) | (m14 << 16) | (m9 << 8) | (m13);
      T2[s] = (m13 << 24) | (m11 << 16) | (m14 << 8) | (m9);
      T3[s] = (m9 << 24) | (m13 << 16) | (m11 << 8) | (m14);
    }

    {
      // Successive powers of 2 in GF(2^8), kept in the top byte: 0x01, 0x02 up to 0x80, then 0x1B
      // and 0x36.
      RCON[0] = 0x01000000;
      int i = 0;
      int n = 1;
      while (++i < 10) {
        n <<= 1;
        if (n >= 0x100) {
          n ^= 0x11B;
        }
        RCON[i] = n << 24;
      }
    }
  }

  static int[] expandEncryptKey(byte[] b, int rounds) throws IllegalArgumentException {
    // n is four words per round plus the initial key, so rounds = 10 gives 44.
    int j, h, i = 0, c = 0, n = (rounds + 1) << 2;

    if (b.length != 16) {
      throw new IllegalArgumentException();
    }

    int[] key = new int[n];

    while (c < 4) {
      key[c++] = b[i++] << 24 | (b[i++] & 0xFF) << 16
          | (b[i++] & 0xFF) << 8 | (b[i++] & 0xFF);
    }

    for (c = 4, j = 0, h = 0; c < n; c += 1) {
      int x = key[c - 1];

      if (j == 0) {
        // Rotates the word left one byte and substitutes each byte through SBOX.
        x = (SBOX[x >>> 16 & 0xFF] << 24
            | (SBOX[x >>> 8 & 0xFF] & 0xFF) << 16
            | (SBOX[x & 0xFF] & 0xFF) << 8)
            | (SBOX[x >>> 24] & 0xFF);
        // h advances once every four words, so rounds above 10 would index past the ten RCON
        // entries.
        x ^= RCON[h++];
        j = 4;
      }

      key[c] = key[c - 4] ^ x;
      j -= 1;
    }

    return key;
  }

  static int[] expandDecryptKey(byte[] strKey, int rounds) throws IllegalArgumentException {
    int[] key = expandEncryptKey(strKey, rounds);

    if (strKey.length != 16) {
      throw new IllegalArgumentException();
    }

    int j = 0;
    // With rounds = 10, the copies read key[40..43], then key[36..39] down to key[4..7], and
    // finally key[0..3].
    int j2 = rounds << 2;
    int[] newKey = new int[(rounds + 1) << 2];

    newKey[j++] = key[j2++];
    newKey[j++] = key[j2++];
    newKey[j++] = key[j2++];
    newKey[j++] = key[j2++];

    j2 -= 8;

    for (int i = 1; i < rounds; i += 1) {
      int k = key[j2++];
      // The T tables are indexed by S-box output, so passing each byte through SBOX first makes
      // the lookups mix the raw key byte.
      newKey[j++] = T0[SBOX[k >>> 24] & 0xFF] ^ T1[SBOX[k >>> 16 & 0xFF] & 0xFF] ^ T2[SBOX[k >>> 8 & 0xFF] & 0xFF]
          ^ T3[SBOX[k & 0xFF] & 0xFF];

      k = key[j2++];
      newKey[j++] = T0[SBOX[k >>> 24] & 0xFF] ^ T1[SBOX[k >>> 16 & 0xFF] & 0xFF] ^ T2[SBOX[k >>> 8 & 0xFF] & 0xFF]
          ^ T3[SBOX[k & 0xFF] & 0xFF];

      k = key[j2++];
      newKey[j++] = T0[SBOX[k >>> 24] & 0xFF] ^ T1[SBOX[k >>> 16 & 0xFF] & 0xFF] ^ T2[SBOX[k >>> 8 & 0xFF] & 0xFF]
          ^ T3[SBOX[k & 0xFF] & 0xFF];

      k = key[j2++];
      newKey[j++] = T0[SBOX[k >>> 24] & 0xFF] ^ T1[SBOX[k >>> 16 & 0xFF] & 0xFF] ^ T2[SBOX[k >>> 8 & 0xFF] & 0xFF]
          ^ T3[SBOX[k & 0xFF] & 0xFF];

      j2 -= 8;
    }

    newKey[j++] = key[j2++];
    newKey[j++] = key[j2++];
    newKey[j++] = key[j2++];
    newKey[j++] = key[j2++];

    return newKey;
  }

  /**
   * Splits each byte of an int into its four bit pairs.
   * @param v value whose bytes hold bit pairs
   * @return for each byte, lowest first, its bit pairs
   */
  public static byte[][] toBitPairs(int v) {
    byte[][] pairs = new byte[4][];

    for (int i = 0; i < 4; i += 1) {
      // Brings byte i to the low bits; byte 0xE4 yields pairs 0, 1, 2, 3.
      int k = v >>> (i << 3);
      pairs[i] = new byte[] {
          (byte) (k & 3),
          (byte) ((k >> 2) & 3),
          (byte) ((k >> 4) & 3),
          (byte) ((k >> 6) & 3)
      };
    }

    return pairs;
  }

}

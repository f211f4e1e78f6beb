/*
 * seed packs two ints into one 64-bit word and derives three more by a multiply-xor-shift
 * recurrence. step updates slot (i + 3) % 4 of both arrays modulo 2^31 - 1.
 */
package com.mirinix.hyprandroidcommon.internal;

public class RandomState {

  static long[] seed(int hi, int lo) {
    long[] mac = new long[4];

    mac[0] = ((long) hi) & 0xFFFFFFFFL;
    mac[0] = (mac[0] << 32) | (((long) lo) & 0xFFFFFFFFL);

    for (int i = 1; i < 4; i += 1) {
      mac[i] = 1812433253L * (mac[i - 1] ^ (mac[i - 1] >> 30)) + i;
    }

    return mac;
  }

  static void step(long[] macState, long[] macTiming, int i) {
    long retState =
        ((macState[i % 4] * 2147483085L) + macTiming[(i + 2) % 4]) % 2147483647L;
    // A following call with i + 1 reads this quotient as its added term.
    macTiming[(i + 3) % 4] =
        ((macState[(i + 3) % 4] * 2147483085L) + macTiming[(i + 2) % 4]) / 2147483647L;
    macState[(i + 3) % 4] = retState;
  }
}

/*
 * Builds a random 16-hex-digit identifier from 16 SecureRandom bytes stamped with UUID version and
 * variant bits.
 */
package com.mirinix.hyprandroidcommon.utils;

import java.security.SecureRandom;

public class TracerUtils {

    public static String uniqueId() {
        final int size = 16;
        final byte[] bytes = new byte[size];
        RandomHolder.RANDOM.nextBytes(bytes);

        bytes[6] &= 0x0f; // clear version
        bytes[6] |= 0x40; // set to version 4
        bytes[8] &= 0x3f; // clear variant
        bytes[8] |= 0x80; // set to IETF variant

        long m = 0;
        long l = 0;

        for (int i = 0; i < 8; ++i) {
            m = (m << 8) | (bytes[i] & 0xff);
        }
        for (int i = 8; i < size; ++i) {
            l = (l << 8) | (bytes[i] & 0xff);
        }

        // Since hex keeps only the low 16 bits, output holds bytes 2-3, 4-5, 8-9 and 14-15.
        return new StringBuilder()
            .append(hex(m >> 32))
            .append(hex(m >> 16))
            .append(hex(l >> 48))
            .append(hex(l))
            .toString();
    }

    // Lowest 16 bits as exactly four hex digits
    private static String hex(long value) {
        // OR with 0x10000 forces a fifth digit so leading zeros survive: 0xab becomes 100ab, then
        // 00ab.
        String result = Long.toHexString(value & 0xffff | 0x10000).substring(1);
        return result;
    }

    static final class RandomHolder {
        static final SecureRandom RANDOM = new SecureRandom();
    }

}

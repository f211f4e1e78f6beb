package com.mirinix.hyprandroidcommon.internal;

/**
 * Class that implements a simple mask over bytes provided in an array.
 */
public class ByteMask
{

    /// <summary>
    /// XOR each byte of the array whose bit is set in the position mask. The mask is a long for a total of 64 bits
    /// </summary>
    public static void xorWithMask(byte[] input, byte xorMask, long invertMask) {
        for (int i = 0; i < input.length; i += 1) {
            if ((1L << i & invertMask) != 0) {
                input[i] = (byte)(input[i] ^ xorMask);
            }
        }
    }
}

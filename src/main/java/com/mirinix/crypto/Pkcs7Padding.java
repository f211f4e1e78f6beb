package com.mirinix.crypto;

import javax.crypto.BadPaddingException;

/**
 * Represents PKCS7 support for certain ciphers
 *
 */
final class Pkcs7Padding extends CipherPadding {

    /**
     * Create a new CipherPadding object with PKCS7 padding. SupportedCiphers are specified.
     *
     * @param ciphers The ciphers that are supported with this padding algorithm
     */
    public Pkcs7Padding(SupportedCiphers ciphers) {
        super(CipherOptions.Padding.PKCS7, ciphers);
    }

    /**
     * Apply PKCS7 padding to a given plaintext input.
     *
     * Returned value is between 1 and blockSize bytes longer than the value passed in.
     *
     * @param plaintext The plaintext to apply padding to
     * @return padded plaintext
     * @throws IllegalArgumentException If the input is null or zero-length
     */
    @Override
    final byte[] pad(byte[] plaintext) {
        // Null or empty input is rejected rather than padded to one full block.
        if (plaintext == null || plaintext.length == 0) {
            throw new IllegalArgumentException("plaintext parameter was null or zero length");
        }

        // Calculate the padded length of the input.
        int numToAppend =
                blockSize - (plaintext.length % blockSize == 0 ? blockSize : plaintext.length % blockSize)
                        + plaintext.length;

        // numToAppend here is the total padded length. With blockSize 16: 20 bytes gives 16-4+20 =
        // 32, and 32 bytes gives 32+16 = 48. That keeps 1 to blockSize padding bytes.
        if (plaintext.length % blockSize == 0) {
            numToAppend += blockSize;
        }

        byte[] paddedData = new byte[numToAppend];
        System.arraycopy(plaintext, 0, paddedData, 0, plaintext.length);

        return fillPadding(plaintext, paddedData);
    }

    private static byte[] fillPadding(byte[] plaintext, byte[] paddedData) {

        // Every padding byte holds the padding count. For example, 20 padded to 32 appends twelve
        // bytes of 0x0C.
        int numToAppend = paddedData.length - plaintext.length;
        byte paddingByte = (byte)numToAppend;

        int count = numToAppend;
        int pos = paddedData.length - 1;
        while (count > 0) {
            paddedData[pos] = paddingByte;
            pos--;
            count--;
        }

        return paddedData;
    }

    /**
     *
     * @param padded The padded input. Must not be null or empty, and its length must be a multiple of this padding
     *               scheme's block size.
     * @return The "unpadded" version of the input
     * @throws IllegalArgumentException If the input is null or zero-length
     * @throws BadPaddingException If the input length is not a multiple of the block size
     */
    @Override
    final byte[] unpad(byte[] padded) throws BadPaddingException {
        if (padded == null || padded.length == 0) {
            throw new IllegalArgumentException("paddingRemoved parameter was null or zero length");
        }

        if(padded.length % blockSize != 0) {
            throw new BadPaddingException("there was no padding found to remove");
        }

        // The last byte gives the padding count. Java bytes are signed, so values of 0x80 and
        // above read as negative and fail validation.
        byte paddingBytesFound = padded[padded.length - 1];

        new StringBuilder("found ").append(paddingBytesFound).append(" padding bytes with blocksize ").append(blockSize);

        if(!(isValidPadding(padded, paddingBytesFound))) {
            throw new BadPaddingException("the padding found was not consistent with the given parameters");
        }

        // Keeps everything before the padding bytes.
        byte[] paddingRemoved = new byte[padded.length - paddingBytesFound];
        System.arraycopy(padded, 0, paddingRemoved, 0, padded.length - paddingBytesFound);

        return paddingRemoved;
    }

    /**
     * Valid only when N is in 1..blockSize and each of the last N bytes equals N. Returns false at
     * the first mismatch.
     */
    private boolean isValidPadding(byte[] paddedData, byte paddingBytes) {

        if(paddingBytes <= 0 || paddingBytes > blockSize) {
            return false; // invalid range
        }

        int count = paddingBytes;
        int pos = paddedData.length - 1;
        while (count > 0) {
            if(paddedData[pos] != paddingBytes) {
                new StringBuilder("found byte: ").append(paddedData[pos]).append(" , but expected padding byte: ").append(paddingBytes);
                return false;
            }
            pos--;
            count--;
        }

        return true;
    }
}

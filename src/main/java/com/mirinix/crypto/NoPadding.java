package com.mirinix.crypto;

import javax.crypto.BadPaddingException;

/**
 * Represents no padding support for certain ciphers
 *
 */
final class NoPadding extends CipherPadding {

    /**
     * Create a new CipherPadding object without padding. SupportedCiphers are specified.
     *
     * @param ciphers The ciphers that are supported with this padding algorithm
     */
    public NoPadding(SupportedCiphers ciphers) {
        // Padding type NONE; input length must already be a multiple of blockSize.
        super(CipherOptions.Padding.NONE, ciphers);
    }

    /**
     * Adds nothing. Input must be non-empty and already a whole number of blocks, and a new copy
     * is returned rather than the caller's array.
     */
    @Override
    final byte[] pad(byte[] unpadded) throws BadPaddingException {
        // Validate input
        if (unpadded == null || unpadded.length == 0) {
            throw new IllegalArgumentException("plaintext parameter was null or zero length");
        }

        if(unpadded.length % blockSize != 0) {
            throw new BadPaddingException("there was no padding found to remove");
        }

        byte[] paddingRemoved = new byte[unpadded.length];
        System.arraycopy(unpadded, 0, paddingRemoved, 0, unpadded.length);
        return paddingRemoved;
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
        // Same checks as pad. The returned copy has the same length as the input.
        if (padded == null || padded.length == 0) {
            throw new IllegalArgumentException("plaintext parameter was null or zero length");
        }

        if(padded.length % blockSize != 0) {
            throw new BadPaddingException("there was no padding found to remove");
        }

        byte[] paddingRemoved = new byte[padded.length];
        System.arraycopy(padded, 0, paddingRemoved, 0, padded.length);
        return paddingRemoved;
    }
}

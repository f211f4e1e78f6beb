/*
 * Base for padding schemes: a subclass gets the chosen padding and a cipher, takes its block size
 * (16 bytes for AES), and implements pad and unpad, either of which may throw BadPaddingException.
 */
package com.mirinix.crypto;

import javax.crypto.BadPaddingException;

abstract class CipherPadding
{
  protected enum SupportedCiphers
  {
    AES(16); // currently all supported ciphers have a block size of 16 bytes

    protected final int blockSize;

    SupportedCiphers(int blockSize) {
      this.blockSize = blockSize;
    }
  }

  protected int blockSize;
  protected CipherOptions.Padding padding;

  public CipherPadding(CipherOptions.Padding padding, SupportedCiphers cipher) {
    this.padding = padding;
    this.blockSize = cipher.blockSize;
  }

  abstract byte[] pad(byte[] data) throws BadPaddingException;

  abstract byte[] unpad(byte[] data) throws BadPaddingException;

}

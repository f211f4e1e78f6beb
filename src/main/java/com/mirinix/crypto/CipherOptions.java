/*
 * Lists the AES modes and paddings callers can choose. Each value is a fragment of a JCA
 * transformation name, so CBC with PKCS7 yields "AES/CBC/PKCS7Padding".
 */
package com.mirinix.crypto;

public class CipherOptions
{
  public enum Padding {

    /**
     * No padding.
     */
    NONE	("NoPadding"),

    /**
     * PKCS#7 padding.
     */
    PKCS7	("PKCS7Padding");

    protected final String value;

    Padding(String value) {
      this.value = value;
    }
  }

  public enum Mode {

    /**
     * Cipher Block Chaining mode.
     */
    CBC	("CBC");

    protected final String value;

    Mode(String value) {
      this.value = value;
    }
  }
}

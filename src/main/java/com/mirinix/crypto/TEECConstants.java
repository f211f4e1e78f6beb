/*
 * Holds constants for the trusted command layer: installation result codes, and a mapping from a
 * cipher mode and padding to one integer flags value.
 */
package com.mirinix.crypto;

final class TEECConstants {

  protected static class InstallationCodes {

    protected static final int ADP_SUCCESSFULLY_OPENED = 1;
    protected static final int ADP_ALREADY_OPEN = 2;

    /**
     * Throws even when called by reflection, so this holder of constants can never be
     * instantiated.
     */
    private InstallationCodes() {
      throw new IllegalStateException("cannot initialize " + getClass().getSimpleName());
    }
  }

  // CBC is the only supported mode; PKCS7 and no padding map to the same flags
  protected static int getModePaddingFlags(CipherOptions.Mode mode
      , CipherOptions.Padding padding)
      throws TrustedCommandException {
    // Compares the value fields, so a null mode or padding throws NullPointerException. Any mode
    // other than CBC ends in a TrustedCommandException.
    if (mode.value.equals(CipherOptions.Mode.CBC.value)
        && padding.value.equals(CipherOptions.Padding.PKCS7.value)) {
      return 268435728;
    } else if (mode.value.equals(CipherOptions.Mode.CBC.value)
        && padding.value.equals(CipherOptions.Padding.NONE.value)) {
      return 268435728;
    } else {
      throw new TrustedCommandException
          ("mode: " + mode.value + " and padding: " + padding.value
              + " unsupported parameters");
    }
  }
}

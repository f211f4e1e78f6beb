package com.mirinix.crypto;

/**
 * Internal factory class for cipher padding types
 */
final class CipherPaddingFactory {

	/**
	 * Creates a padding instance from the provided {@link CipherOptions.Padding}.
	 * @param padding the padding type
	 * @param method the cipher the padding is used with
	 * @return the padding object
	 */
	protected static CipherPadding createPadding(CipherOptions.Padding padding, CipherPadding.SupportedCiphers method)
	{
		// Only NONE and PKCS7 are mapped. Any other value, including null, throws
		// IllegalArgumentException.
		if (padding == CipherOptions.Padding.NONE)
		{
			return new NoPadding(method);
		}
		else if (padding == CipherOptions.Padding.PKCS7)
		{
			return new Pkcs7Padding(method);
		}
		else
		{
			throw new IllegalArgumentException(" unsupported padding");
		}
	}
}

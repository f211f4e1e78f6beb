/*
 * Runs an AES-GCM encrypt or decrypt of one buffer under a stored key alias through the
 * SecureChannel. The constructor rejects bad arguments up front. runCipher writes a version int, a
 * one-byte code (12 encrypt, 13 decrypt), five length ints, then alias, input, iv and aad. It
 * returns the output bytes that follow the reply's little-endian length.
 */
package com.mirinix.crypto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Sends encrypt or decrypt over AES-GCM command.
 */
final class CipherCommand extends TrustedCommand 
{
	private int flags;
	private boolean encrypt = false;
	private String alias;
	private byte[] input;
	private byte[] iv;
	private byte[] aad;

	@Override
	final Object execute() throws TrustedCommandException {
		return runCipher();
	}

	CipherCommand(SecureChannel session, boolean encrypt, String alias, int flags, byte[] input, byte[] iv, byte[] aad)
	{
		super(session);

		if ((null == alias) || (0 == alias.length()))
		{
			throw new IllegalArgumentException("alias parameter was null or zero length");
		}

		if ((null == input) || (0 == input.length))
		{
			throw new IllegalArgumentException("input parameter was null or zero length");
		}

		// Encrypt accepts a null iv but not an empty one; decrypt needs a non-empty iv.
		if (encrypt && (iv != null) && (0 == iv.length))
		{
			throw new IllegalArgumentException("iv parameter was null or zero length");
		}

		if (!encrypt && ((iv == null) || (0 == iv.length)))
		{
			throw new IllegalArgumentException("iv parameter was null or zero length");
		}

		this.alias = alias;
		this.encrypt = encrypt;
		this.flags = 268435728;
		this.input = input;
		this.iv = iv;
		this.aad = aad;
	}

	private byte[] runCipher() throws TrustedCommandException
	{
		try
		{
			byte[] output = null;

			// Reply capacity grows by 16 only when no iv is given, which only encrypt allows:
			// encrypting 32 bytes without an iv gives 44 + 16 + 32 = 92, while decrypting 32 bytes
			// gives 76.
			byte reply[] = new byte[44 + (iv == null ? 16 : 0) + input.length];

			final byte[] DECRYPT = {13};
			final byte[] ENCRYPT = {12};

			byte[] command = new ByteBufferBuilder
					.Builder()
					.addInt(1) // version
					.addBytes(encrypt ? ENCRYPT : DECRYPT) // command code
					.addInt(alias.getBytes(StandardCharsets.UTF_8).length)
					.addInt(flags) // flags
					.addInt(input.length)
					.addInt((iv != null) ? iv.length : 0)
					.addInt((aad != null) ? aad.length : 0)
					.addBytes(alias.getBytes(StandardCharsets.UTF_8)) // alias data
					.addBytes(input) // input data
					.addBytes(iv) // iv data
					.addBytes(aad) // aad data
					.build()
					.array();

			ByteBuffer src = ByteBuffer.wrap(session.executeAndSaveContext(command, reply));

			// The output length comes first, little-endian; a length larger than the rest of the
			// reply makes get throw, and that surfaces as a TrustedCommandException.
			int outputLength = Integer.reverseBytes(src.getInt());

			output = new byte[outputLength];
			src.get(output);

			return output;
		}
		catch (ItemNotFoundException infe)
		{
			throw infe;
		}
		catch (Exception ex)
		{
			throw new TrustedCommandException(ex);
		}
	}

}

/*
 * Asks the trusted application to run an EC key agreement between a stored key alias and a peer
 * public key. It derives keys that it keeps under the given encryption and HMAC aliases, and no
 * key material comes back to the caller. The constructor rejects empty required arguments and
 * unsupported hash names, while salt and info are optional. agreeKey sends a version int, code 11,
 * seven header ints and then the six byte fields, and accepts the reply only when its first
 * little-endian int is 0.
 */
package com.mirinix.crypto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Command builder class for constructing key agreement commands.
 */
final class KeyAgreementCommand extends TrustedCommand
{
	private String alias;

	private byte[] publicKeyBytes;
	private String hashAlgorithm;

	private byte[] salt;
	private byte[] info;

	private String encKeyAlias;
	private String hmacKeyAlias;

	@Override
	final Object execute() throws TrustedCommandException
	{
		return agreeKey();
	}

	KeyAgreementCommand(SecureChannel session, String alias, byte[] publicKeyBytes,
						String hashAlgForKdf, byte[] salt, byte[] info, String encKeyAlias, String hmacKeyAlias)
	{
		super(session);

		if ((null == alias) || (0 == alias.length()))
		{
			throw new IllegalArgumentException("alias parameter was null or zero length");
		}

		if ((null == publicKeyBytes) || (0 == publicKeyBytes.length))
		{
			throw new IllegalArgumentException("publicKeyBytes parameter was null or zero length");
		}

		if ((null == hashAlgForKdf) || (0 == hashAlgForKdf.length()))
		{
			throw new IllegalArgumentException("alias parameter was null or zero length");
		}

		if (!ADPInternalNames.isSupportedHashAlgorithm(hashAlgForKdf))
		{
			throw new IllegalArgumentException("hashAlgorithm: " + hashAlgForKdf + " unsupported algorithm");
		}

		if ((null == encKeyAlias) || (0 == encKeyAlias.length()))
		{
			throw new IllegalArgumentException("encKeyAlias parameter was null or zero length");
		}

		if ((null == hmacKeyAlias) || (0 == hmacKeyAlias.length()))
		{
			throw new IllegalArgumentException("hmacKeyAlias parameter was null or zero length");
		}

		this.alias = alias;
		this.publicKeyBytes = publicKeyBytes;
		this.hashAlgorithm = hashAlgForKdf;
		this.salt = salt;
		this.info = info;
		this.encKeyAlias = encKeyAlias;
		this.hmacKeyAlias = hmacKeyAlias;
	}

	private Void agreeKey() throws TrustedCommandException
	{
		int ts;

		try
		{
			byte[] kdfmsg = new byte[44];

			final byte[] KEY_AGREEMENT = {11};

			new StringBuilder("hashAlgorithm: ").append(hashAlgorithm);

			// A null salt or info is sent with length 0; the byte fields follow in the same order
			// as their lengths.
			byte[] command = new ByteBufferBuilder
					.Builder()
					.addInt(1) // version
					.addBytes(KEY_AGREEMENT) // command code
					.addInt(alias.getBytes(StandardCharsets.UTF_8).length)
					.addInt(publicKeyBytes.length)
					.addInt(1342177284)
					.addInt((salt != null) ? salt.length : 0)
					.addInt((info != null) ? info.length : 0)
					.addInt(encKeyAlias.getBytes(StandardCharsets.UTF_8).length)
					.addInt(hmacKeyAlias.getBytes(StandardCharsets.UTF_8).length)
					.addBytes(alias.getBytes(StandardCharsets.UTF_8)) // alias data
					.addBytes(publicKeyBytes) // public key data
					.addBytes(salt) // salt
					.addBytes(info) // info
					.addBytes(encKeyAlias.getBytes(StandardCharsets.UTF_8)) // encryption key alias
					.addBytes(hmacKeyAlias.getBytes(StandardCharsets.UTF_8)) // hmac key alias
					.build()
					.array();

			// Only the first int of the reply is read, reversed from little-endian to give the
			// status.
			ts = Integer.reverseBytes(ByteBuffer
					.wrap(session.executeAndSaveContext(command, kdfmsg))
					.getInt());
		}
		catch (ItemNotFoundException infe)
		{
			throw infe;
		}
		catch (Exception ex)
		{
			throw new TrustedCommandException(ex);
		}

		// The status check sits outside the try, so this exception is not wrapped a second time by
		// the catch above.
		if (ts != 0)
		{
			throw new TrustedCommandException("ecdh returned : " + ts);
		}
		// Void has no value, so success is signalled by returning without an exception.
		return null;
	}

}

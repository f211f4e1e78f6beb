package com.mirinix.crypto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;

/**
 * Checks the existence of a key in the trusted domain.
 */
final class KeyExistsCommand extends TrustedCommand 
{
	private final String alias;

	@Override
	final Object execute() throws TrustedCommandException {
		return checkExists();
	}

	KeyExistsCommand(SecureChannel session, String alias)
	{
		super(session);
		this.alias = alias;
	}

	private Boolean checkExists() throws TrustedCommandException
	{
		boolean exists = true;

		try
		{
			// Only the first 4 bytes are read, as a little-endian status code.
			byte[] output = new byte[44];

			final byte[] KEY_EXISTS_COMMAND = {4};

			// Check alias valid
			if ((null == alias) || (0 == alias.length()))
			{
				throw new InvalidParameterException("alias parameter invalid");
			}

			byte[] command = new ByteBufferBuilder
					.Builder()
					.addInt(1) // version
					.addBytes(KEY_EXISTS_COMMAND) // command code
					.addInt(alias.getBytes(StandardCharsets.UTF_8).length) // alias length
					.addInt(0) // data length - 0 - because there is no payload
					.addBytes(alias.getBytes(StandardCharsets.UTF_8)) // alias data
					.build()
					.array();

			byte[] response = session.executeAndSaveContext(command, output);
			ByteBuffer src = ByteBuffer.wrap(response);
			int ts = Integer.reverseBytes(src.getInt());

			// both codes report a missing key
			if (ts == -65528 || ts == -2147483626) {
				exists = false;
			} else if (ts == 0) {
				exists = true;
			} else {
				// Any code other than the two missing-key codes and 0 is an error.
				throw new TrustedCommandException("Unknown return code while querying key existence");
			}
		}
		catch (Exception ex)
		{
			throw new TrustedCommandException(ex);
		}
		return exists;
	}

}

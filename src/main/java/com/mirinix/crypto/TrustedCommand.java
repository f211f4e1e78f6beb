package com.mirinix.crypto;

/**
 * Base abstract class for commands destined for the trusted domain.
 * such as signing operations or obtaining keys.
 */
abstract class TrustedCommand
{
	protected SecureChannel session;
	protected int commandCode;

	TrustedCommand(SecureChannel session)
	{
		this.session = session;
	}

	/**
	 * The caller's assignment chooses T, so a mismatched result type throws ClassCastException.
	 */
	abstract <T> T execute() throws TrustedCommandException;

}

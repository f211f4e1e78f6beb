/*
 * Registers the app with the trusted application over a SecureChannel and moves the channel's
 * session context through its states. register sends an 8-byte status buffer plus either four zero
 * bytes on first use or the context counter. The status buffer's first byte is flagged 0x80 on
 * 64-bit devices that have a resource switch on and no TEE. When openPayload returns 1, the first
 * status int selects the next step: code 23 binds to an existing session, code 0 runs a full ECDH
 * handshake and credential exchange, and codes 0, 3, 4 and 23 finish in SESSION_ESTABLISHED. The
 * openPayload result is returned either way.
 */
package com.mirinix.crypto;

import android.content.Context;
import android.os.Build;

import com.mirinix.crypto.adp.connector.InstallInfo;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

final class DeviceRegistrationCommand extends TrustedCommand  
{

	@Override
	final Object execute() throws TrustedCommandException {
		return register();
	}

	DeviceRegistrationCommand(SecureChannel session)
	{
		super(session);
	}

	private Integer register() throws TrustedCommandException
	{

		int	errorCode = 0;

		String regUUID = UUID.randomUUID().toString();

		// Build the request...
		byte[] regcode = new byte[48];

		byte[] input = new byte[4];
		byte[] status = new byte[8];

		Context context = session.connector.getContext();

		{
			byte result = 0;
			{
				// Collect some data from the phone to see what we are.
				int id = context.getResources().getIdentifier("upgrade_32_bit_whitebox_to_64_bit", "bool", context.getPackageName());
				// If the boolean resource is absent, getBoolean throws
				// Resources.NotFoundException, which register does not catch.
				boolean enabled = context.getResources().getBoolean(id);

				boolean supports64BitAbis = (Build.SUPPORTED_64_BIT_ABIS.length > 0);

				new StringBuilder("isWhitebox: ").append(!InstallInfo.getInstance().isTEE());

				if (supports64BitAbis && enabled
						&& !InstallInfo.getInstance().isTEE())
				{
					result |= 0x80;
				}
			}

			status[0] |= result;
		}

		// A context with no id is new: it gets a random UUID and the ESTABLISH_SESSION state, and
		// input stays as four zero bytes.
		if (session.context.getId() == null)
		{
			// if this is the first time, no sessionID has been set or received yet.
			session.context.setState(CommandCodes.SecureStates.ESTABLISH_SESSION);
			session.context.setId(regUUID);
		}
		else
		{
			// This is not the first time, so we have an ID.  Use it for the registration counter
			input = new ByteBufferBuilder.Builder().addInt(session.context.getCounter()).build().array();
		}

		// Only a result of 1 leads to the status parse below; any other value is returned without
		// touching the context state.
		errorCode = session.openPayload(regcode, input, input.length, status);

		// Parse the response - check the status word
		if(errorCode == 1)
		{

			ByteBuffer src = ByteBuffer.wrap(status);

			int responseCode = Integer.reverseBytes(src.getInt()); // should be SecureStates
			CommandCodes.SecureStates nextState = null;
			// Now we can interpret the status word and get the nextState value
			switch (responseCode)
			{
			case 0:
				nextState = CommandCodes.SecureStates.ESTABLISH_SESSION;
				break;
			case 1:
				nextState = CommandCodes.SecureStates.CERT_EXCHANGE;
				break;
			case 2:
				nextState = CommandCodes.SecureStates.CLIENT_REG_VERIFY;
				break;
			case 3:
				nextState = CommandCodes.SecureStates.SESSION_ESTABLISHED;
				break;
			case 4:
				nextState = CommandCodes.SecureStates.SECURE_COMMUNICATION;
				break;
			case 5:
				nextState = CommandCodes.SecureStates.SESSION_RESET;
				break;
			// Code 23 leaves nextState null, so the registration block is skipped, but the state
			// is still set to SESSION_ESTABLISHED afterwards.
			case 23:
				// The TA already knows us; bind with it.
				try
				{
					session.establishSession();
				}
				catch (Exception e)
				{
					throw new TrustedCommandException("protocol failure while binding with TA");
				}
				break;

			default:
				nextState = null;
				break;
			}

			if (nextState == CommandCodes.SecureStates.ESTABLISH_SESSION)
			{
				session.context.deleteIfExists(session.connector.getContext());
				session.context.setState(CommandCodes.SecureStates.ESTABLISH_SESSION);
				RegistrationSession registration = new RegistrationSession();
				try
				{
					if (registration.destroyed)
					{
						throw new IllegalStateException("object is destroyed");
					}
					new EcdhHandshake().generateKeyPair().performHandshake(session);
					if (registration.destroyed)
					{
						throw new IllegalStateException("object is destroyed");
					}

					byte[] request = RegistrationSession.buildCredentialsRequest(session);
					byte[] response = new byte[108];
					// sendPayload fills two buffers: response with the encrypted credentials, and
					// registration.responseBytes, whose first int is the return code checked next.
					session.sendPayload(request, request.length, response, 108, registration.responseBytes, registration.responseBytes.length);

					registration.outputBuffer = ByteBuffer.wrap(registration.responseBytes);
					if (Integer.reverseBytes(registration.outputBuffer.getInt()) != 0)
					{
						registration.destroy();
						throw new TrustedCommandException("bad return code.");
					}

					// response header: blob length, tail length, iv length
					registration.inputBuffer = ByteBuffer.wrap(response);
					int blobLength = Integer.reverseBytes(registration.inputBuffer.getInt());
					int tailLength = Integer.reverseBytes(registration.inputBuffer.getInt());
					int ivLength = Integer.reverseBytes(registration.inputBuffer.getInt());
					// The three header ints take 12 bytes, then come 16 of iv and 80 of blob, so
					// 12 + 16 + 80 = 108 fills the response buffer exactly.
					if (blobLength != 80 || tailLength != 3 || ivLength != 16)
					{
						registration.destroy();
						throw new TrustedCommandException("invalid blob.");
					}

					byte[] iv = new byte[16];
					byte[] encryptedBlob = new byte[blobLength];
					registration.inputBuffer.get(iv);
					registration.inputBuffer.get(encryptedBlob);

					byte[] payload = session.context.doFinal(2, encryptedBlob, iv);
					registration.handleReply(session, payload);

					// The certificate runs from byte 12 to blobLength - tailLength, so with 80 and
					// 3 it is payload[12..77), 65 bytes.
					byte[] taCert = Arrays.copyOfRange(payload, 12, blobLength - tailLength);
					session.context.setTACert(taCert);
					registration.register(session);
					session.context.saveCtx(session.connector.getContext());
				}
				catch (Exception e)
				{
					// Every failure in the registration, including the return-code and blob checks
					// above, is rethrown with its message after "registration failed: ".
					throw new TrustedCommandException("registration failed: " + e.getMessage());
				}

			}

			// Once we have established the ID and done everything in ADPContext store it
			if (responseCode == 0 || responseCode == 3 || responseCode == 4 || responseCode == 23)
			{
				session.context.setState(CommandCodes.SecureStates.SESSION_ESTABLISHED);
			}

		}

		return errorCode;
	}

}

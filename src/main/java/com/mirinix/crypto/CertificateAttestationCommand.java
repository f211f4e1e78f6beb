/*
 * Produces a CertificateAttestation for a key alias. It loads two Base64 certificates from the
 * ConfigurationManager to form the chain, then either returns the chain alone or has the session
 * sign the caller's data and returns that signature with it. The command is a version int, a
 * one-byte code, five header ints, then the UTF-8 alias and the data. ItemNotFoundException passes
 * through unchanged; any other exception, including the InvalidParameterException checks, leaves
 * as a TrustedCommandException.
 */
package com.mirinix.crypto;

import android.util.Base64;

import com.mirinix.crypto.adp.connector.ConfigurationManager;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;

/**
 * Generates a certificate attestation for the key stored under the given alias
 */
final class CertificateAttestationCommand extends TrustedCommand 
{

	private String alias;
	private byte[] data;
	private CertificateAttestation.CertificateAttestationFlags flags;

	@Override
	final Object execute() throws TrustedCommandException 
	{
		return buildAttestation();
	}

	/**
	 * Stores the arguments unchecked; alias and data are validated only when execute runs.
	 */
	public CertificateAttestationCommand(SecureChannel session, String alias, byte[] data, CertificateAttestation.CertificateAttestationFlags flags)
	{
		super(session);
		this.alias = alias;
		this.data = data;
		this.flags = flags;
	}

	private CertificateAttestation buildAttestation() throws TrustedCommandException
	{
		byte[] reply;
		try
		{
			reply = new byte[108];

			final byte[] CERTIFICATE_ATTESTATION = {9};

			final String certAlias = alias;

			byte[][] certs = new byte[2][];

			ConfigurationManager configuration = ConfigurationManager.getInstance(session.connector.getContext());
			String caCert1 = configuration.getCaCertificate();
			String caCert2 = configuration.getFbaCertificateForAaid(certAlias);

			if ((caCert1 != null) && (caCert2 != null))
			{
				// The chain is ordered with the certificate looked up for this alias first, then
				// the CA certificate.
				certs[0] = Base64.decode(caCert2, Base64.DEFAULT);
				certs[1] = Base64.decode(caCert1, Base64.DEFAULT);
				if ((certs[0] != null) && (certs[1] != null))
				{
					new StringBuilder("CommandAttestation - cert chain[0] == ").append(Utilities.bytesToHexString(certs[0]));
					new StringBuilder("CommandAttestation - cert chain[1] == ").append(Utilities.bytesToHexString(certs[1]));
				}
				else
				{
					certs = new byte[0][];
				}
			}
			else
			{
				certs = new byte[0][];
			}
			// Check alias valid
			if ((null == alias) || (0 == alias.length()))
			{
				throw new InvalidParameterException("alias parameter invalid");
			}

			// Either configuration certificate being null empties the chain, so this fails even
			// for chain-only requests.
			if (certs.length == 0)
			{
				throw new TrustedCommandException("no certificate chain found for attestation key");
			}

			// Chain-only requests return before the data check, so data may be null or empty for
			// this flag, and no command is sent.
			if (flags == CertificateAttestation.CertificateAttestationFlags.CERTIFICATE_ATTESTATION_CHAIN)
			{
				return new CertificateAttestation(null, certs);
			}

			// check data valid
			if ((null == data) || (0 == data.length))
			{
				throw new InvalidParameterException("data parameter invalid");
			}

			// build command
			byte[] command = new ByteBufferBuilder.Builder()
					.addInt(1) // version
					.addBytes(CERTIFICATE_ATTESTATION) // command code
					.addInt(1879060546)
					.addInt(1342177284)
					.addInt(alias.getBytes(StandardCharsets.UTF_8).length) // alias length
					.addInt(256)
					.addInt(data.length) // data length
					.addBytes(alias.getBytes(StandardCharsets.UTF_8)) // alias data
					.addBytes(data) // data
					.build()
					.array();

			byte[] response = session.executeAndSaveContext(command, reply);

			byte[] signatureImage = new byte[64];
			ByteBuffer src = ByteBuffer.wrap(response);

			// Reply ints are little-endian, so the big-endian read is reversed: bytes 40 00 00 00
			// read as 0x40000000 and reverse to 64.
			int signatureLength = Integer.reverseBytes(src.getInt());

			if(signatureLength != 64)
			{
				throw new TrustedCommandException("ecSign failed");
			}

			src.get(signatureImage);

			// The 64 bytes after the length are the signature image, re-encoded to DER before
			// being returned with the chain.
			byte signature[] = CryptoUtils.toDerSignature(signatureImage);

			return new CertificateAttestation(signature, certs);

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

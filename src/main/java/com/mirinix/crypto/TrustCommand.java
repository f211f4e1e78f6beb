/*
 * Carries out each operation as one command object sent over a single SecureChannel created in the
 * constructor. Every method builds its command, hands it to the TransactionManager singleton and
 * blocks until the command finishes, so all calls are synchronous for the caller. The constructor
 * runs the registration command before returning, so an instance exists only after registration
 * succeeded. Failures reach the caller as TrustedCommandException.
 */
package com.mirinix.crypto;

import android.content.Context;

import com.mirinix.crypto.adp.connector.Crusty;

import java.security.PublicKey;
import java.util.concurrent.ExecutionException;

/**
 * TrustCommand implements the TrustCommandInterface on the device's trusted application: each
 * operation is one command sent over the SecureChannel, run one at a time by the
 * TransactionManager. Building it binds (or registers) this context with the trusted application.
 * @see AndroidDeviceProtection for the AndroidKeyStore implementation
 */
final class TrustCommand implements TrustCommandInterface
{
  /**
   * One channel is shared by every command of this instance. It is set before registration runs,
   * because the registration command needs it.
   */
  private final SecureChannel session;

  TrustCommand(Context context) throws TrustedCommandException
  {
    if (context == null) {
      throw new IllegalArgumentException(getClass().getSimpleName()
              + " context parameter was null or zero length");
    }
    // The channel is built over the given context, and any failure in registration propagates out
    // of the constructor.
    session = new SecureChannel(new Crusty(context));
    run(new DeviceRegistrationCommand(session));
  }

  /**
   * Runs the command on the transaction thread and waits for it. ItemNotFoundException and
   * TrustedCommandException come back as they were thrown.
   */
  private <T> T run(TrustedCommand command) throws TrustedCommandException
  {
    try {
      // get() blocks the calling thread until the transaction thread has run the command. T is
      // taken from the caller's assignment, so a result of another type fails with
      // ClassCastException in the caller.
      return TransactionManager.getInstance().<T>executeCommand(command).get();
    } catch (ExecutionException e) {
      // A TrustedCommandException thrown inside the command, or any subclass of it, is rethrown
      // unchanged; every other cause is wrapped.
      if (e.getCause() instanceof TrustedCommandException) {
        throw (TrustedCommandException) e.getCause();
      }
      throw new TrustedCommandException(e.getCause());
    } catch (InterruptedException e) {
      // Restores the interrupt flag that catching InterruptedException cleared, so code further up
      // can still see the interrupt.
      Thread.currentThread().interrupt();
      throw new TrustedCommandException(e);
    }
  }

  @Override
  public final boolean store(String alias, byte[] data) throws TrustedCommandException
  {
    // The result is unboxed on return, so a null result would throw NullPointerException.
    Boolean stored = run(new StoreDataCommand(session, alias, data));
    return stored;
  }

  @Override
  public final byte[] retrieve(String alias) throws TrustedCommandException
  {
    return run(new ReadDataCommand(session, alias));
  }

  @Override
  public final boolean exists(String alias) throws TrustedCommandException
  {
    Boolean exists = run(new KeyExistsCommand2(session, alias));
    return exists;
  }

  /**
   * The trusted application has no delete command.
   */
  @Override
  public final boolean delete(String alias) throws TrustedCommandException
  {
    throw new UnsupportedOperationException("delete");
  }

  @Override
  public final PublicKey generateKeyPair(ParamSpec paramSpec) throws TrustedCommandException
  {
    // A null spec or one that fails isValidKeyGen becomes a TrustedCommandException before any
    // command is sent.
    if (paramSpec == null || !paramSpec.isValidKeyGen()) {
      throw new TrustedCommandException(getClass().getSimpleName() + " parameter spec is invalid");
    }
    if (paramSpec instanceof ParamSpecEC) {
      return run(new GetEcPublicKeyCommand(session, (ParamSpecEC) paramSpec));
    }
    // Any spec that is not ParamSpecEC is treated as ParamSpecRSA.
    return run(new GetRsaPublicKeyCommand(session, (ParamSpecRSA) paramSpec));
  }

  @Override
  public final PublicKey getPublicKey(ParamSpec paramSpec) throws TrustedCommandException
  {
    // Reading a public key only needs a valid alias, not the full key-generation parameters that
    // generateKeyPair checks.
    if (paramSpec == null || !paramSpec.isValidAlias()) {
      throw new TrustedCommandException(getClass().getSimpleName() + " parameter spec is invalid");
    }
    if (paramSpec instanceof ParamSpecEC) {
      return run(new GetPublicKeyCommand(session, ((ParamSpecEC) paramSpec).getAlias()));
    }
    return run(new GetPublicKeyInfoCommand(session, ((ParamSpecRSA) paramSpec).getAlias()));
  }

  @Override
  public final void ecdh(String keyAlias, byte[] publicKeyBytes, String hash, byte[] salt,
                         byte[] info, String encKeyAlias, String hmacKeyAlias)
          throws TrustedCommandException
  {
    // The command's result is discarded, so success shows only as the absence of an exception.
    run(new KeyAgreementCommand(session, keyAlias, publicKeyBytes, hash, salt, info,
            encKeyAlias, hmacKeyAlias));
  }

  /**
   * The PKCS12 passwords live in AndroidDeviceProtection's storage only.
   */
  @Override
  public final byte[] changePKCS12Key(byte[] pkcs12Data, String currentAlias, String newAlias)
          throws TrustedCommandException
  {
    throw new UnsupportedOperationException("changePKCS12Key");
  }

  @Override
  public final byte[] encrypt(String aesKeyAlias, CipherOptions.Mode aesMode,
                              CipherOptions.Padding padding, byte[] plaintext, byte[] iv,
                              byte[] additionalInformation) throws TrustedCommandException
  {
    // The boolean chooses the direction: true here to encrypt, false in decrypt. Mode and padding
    // are folded into one flag value that is sent with the command.
    return run(new CipherCommand(session, true, aesKeyAlias,
            TEECConstants.getModePaddingFlags(aesMode, padding), plaintext, iv,
            additionalInformation));
  }

  @Override
  public final byte[] decrypt(String aesKeyAlias, CipherOptions.Mode aesMode,
                              CipherOptions.Padding padding, byte[] ciphertext, byte[] iv,
                              byte[] additionalInformation) throws TrustedCommandException
  {
    return run(new CipherCommand(session, false, aesKeyAlias,
            TEECConstants.getModePaddingFlags(aesMode, padding), ciphertext, iv,
            additionalInformation));
  }

  /**
   * The trusted application keeps one HMAC digest per key, so hash is not sent.
   */
  @Override
  public final byte[] hmac(String hmacKeyAlias, String hash, byte[] data)
          throws TrustedCommandException
  {
    return run(new HmacCommand(session, hmacKeyAlias, 0, data));
  }

  @Override
  public final byte[] sign(ParamSpec paramSpec, byte[] digest) throws TrustedCommandException
  {
    // Unlike generateKeyPair and getPublicKey, the spec is not validated; only its type and alias
    // are used.
    if (paramSpec instanceof ParamSpecEC) {
      return run(new EcSignCommand(session, ((ParamSpecEC) paramSpec).getAlias(), digest));
    }
    if (paramSpec instanceof ParamSpecRSA) {
      return run(new RsaSignCommand(session, ((ParamSpecRSA) paramSpec).getAlias(), digest));
    }
    // Reached for a null spec or one that is neither EC nor RSA.
    throw new TrustedCommandException(getClass().getSimpleName() + " parameter spec is invalid");
  }

  @Override
  public final CertificateAttestation getAttestation(String alias, byte[] challenge,
          CertificateAttestation.CertificateAttestationFlags flags) throws TrustedCommandException
  {
    return run(new CertificateAttestationCommand(session, alias, challenge, flags));
  }
}

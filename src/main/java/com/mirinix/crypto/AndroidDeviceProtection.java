/*
 * Apart from getAttestation, each public method checks its arguments and then either uses the
 * storage object held by the ADP context (store, retrieve, exists, delete) or uses an EcKeyManager
 * built over that same storage (key pairs, ECDH derivation, signing, AES and HMAC keys). The
 * constructor must succeed first, because every other method reads the two fields it sets.
 * Failures are rethrown as TrustedCommandException. The exceptions are retrieve, getPublicKey and
 * ecdh, which turn a FileNotFoundException into ItemNotFoundException, and encrypt, decrypt and
 * hmac, which rethrow ItemNotFoundException unchanged. ecdh saves a secret under the encryption
 * alias plus "_vdi", and changePKCS12Key later turns those entries into keystore passwords.
 */
package com.mirinix.crypto;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.security.Key;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Enumeration;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * AndroidDeviceProtection implements the TrustCommandInterface and provides encryption / signing / key generation and
 * storage operations
 * @see ADPContext
 */
final class AndroidDeviceProtection implements TrustCommandInterface
{
  /**
   * These message fragments are appended directly after the class's simple name, which is why each
   * one starts with a space. For example, store with an empty alias reports
   * "AndroidDeviceProtection alias parameter was null or zero length".
   */
  private final static String ALIAS = " alias";
  private final static String PARAM_SPEC = " paramSpec";
  private final static String DATA = " data";
  /**
   * This suffix is added to an encryption key alias to name the storage entry that ecdh writes and
   * changePKCS12Key reads. Both methods must use this same constant, or changePKCS12Key will look
   * under the wrong name.
   */
  private final static String VDI_SUFFIX = "_vdi";

  /**
   * Only the constructor sets these fields. crypto is built over the same storage object that
   * store, retrieve, exists and delete use.
   */
  private ADPContext adpContext = null;
  private EcKeyManager crypto = null;

  /**
   * After rejecting a null context or an empty id, the constructor builds the context, then the
   * key manager, then runs the legacy key migration. The order matters: the key manager needs the
   * context's storage, and the migrator needs the key manager.
   */
  public AndroidDeviceProtection(Context context, String id) throws TrustedCommandException
  {
    try {
      if(context == null) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " context parameter was null or zero length");
      }

      if(id == null || id.length() == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " id parameter was null or zero length");
      }

      adpContext = ADPContext.getInstance(context, id);
      crypto = new EcKeyManager(adpContext.getStorage());
      new LegacyKeyMigrator(context, crypto).migrateLegacyKey();
    }
    catch (Exception ex)
    {
      // Every failure here, including the IllegalArgumentException from the checks above, leaves
      // construction as a TrustedCommandException that keeps the cause.
      throw new TrustedCommandException(this
              .getClass()
              .getSimpleName() + " failed to initialize", ex);
    }
  }

  /**
   * A null or empty alias and empty data are refused, so an empty byte array is never stored. The
   * method returns true only after the storage call returns; any failure is thrown as
   * TrustedCommandException rather than reported as false.
   */
  @Override
  public final boolean store(String alias, byte[] data) throws TrustedCommandException
  {
    try {
      if(alias == null || alias.length() == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + ALIAS + " parameter was null or zero length");
      }

      if(data == null || data.length == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + DATA + " parameter was null or zero length");
      }

      adpContext.getStorage().store(alias, data);
    }
    catch(Exception ex) {
      throw new TrustedCommandException(this
              .getClass()
              .getSimpleName() + " failed to store data", ex);
    }

    return true;
  }

  /**
   * A FileNotFoundException from storage is treated as "no entry under this alias" and becomes an
   * ItemNotFoundException naming the alias. This lets callers tell a missing entry apart from
   * other storage failures, which are wrapped.
   */
  @Override
  public final byte[] retrieve(String alias) throws TrustedCommandException
  {
    try {
      if(alias == null || alias.length() == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + ALIAS + " parameter was null or zero length");
      }

      return adpContext.getStorage().retrieve(alias);
    }
    catch (FileNotFoundException ex)
    {
      throw new ItemNotFoundException(this.getClass().getSimpleName() + " " + alias);
    }
    catch(Exception ex)
    {
      throw new TrustedCommandException(this
              .getClass()
              .getSimpleName() + " failed to retrieve data", ex);
    }
  }

  /**
   * The storage's answer is returned directly, while bad arguments and storage errors are thrown
   * as TrustedCommandException rather than turned into false.
   */
  @Override
  public final boolean exists(String alias) throws TrustedCommandException
  {
    try {
      if(alias == null || alias.length() == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + ALIAS + " parameter was null or zero length");
      }

      return adpContext.getStorage().exists(alias);
    }
    catch(Exception ex)
    {
      throw new TrustedCommandException(this
              .getClass()
              .getSimpleName() + " failed to query existence", ex);
    }
  }

  /**
   * Like store, this returns true whenever the storage call completes and reports problems only
   * through TrustedCommandException.
   */
  @Override
  public final boolean delete(String alias) throws TrustedCommandException
  {
    try {
      if(alias == null || alias.length() == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + ALIAS + " parameter was null or zero length");
      }

      adpContext.getStorage().delete(alias);
    }
    catch(Exception ex) {
      throw new TrustedCommandException(this
              .getClass()
              .getSimpleName() + " failed to delete data", ex);
    }

    return true;
  }

  /**
   * The spec must pass isValidKeyGen and be a ParamSpecEC; its alias, curve name and key usage go
   * to the key manager, which returns the public key. The UnsupportedOperationException for any
   * other spec type is caught below, so callers receive it wrapped in TrustedCommandException.
   */
  @Override
  public final PublicKey generateKeyPair(ParamSpec paramSpec) throws TrustedCommandException
  {
    try
    {
      if (paramSpec == null) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + PARAM_SPEC + " parameter was null or zero length");
      }

      if (!paramSpec.isValidKeyGen()) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " parameter spec is invalid");
      }

      if(paramSpec instanceof ParamSpecEC)
      {
        ParamSpecEC ec = (ParamSpecEC) paramSpec;

        return crypto.generateKeyPair(ec.getAlias(), ec.getCurveName(), ec.getKeyUsage());
      }

      throw new UnsupportedOperationException("generateKeyPair currently only supports ParamSpecEC");
    }
    catch(Exception ex) {
      throw new TrustedCommandException(this
              .getClass()
              .getSimpleName() + " failed to generate keypair", ex);
    }
  }

  /**
   * This uses the same dispatch as generateKeyPair but only checks isValidAlias, because the key
   * manager is asked for the key by alias alone.
   */
  @Override
  public final PublicKey getPublicKey(ParamSpec paramSpec) throws TrustedCommandException
  {
    try {
      if(paramSpec == null) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + PARAM_SPEC + " parameter was null or zero length");
      }

      if(!paramSpec.isValidAlias()) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " parameter spec is invalid");
      }

      if(paramSpec instanceof ParamSpecEC)
      {
        ParamSpecEC ec = (ParamSpecEC) paramSpec;

        return crypto.getPublicKey(ec.getAlias());
      }

      throw new UnsupportedOperationException("getPublicKey currently only supports ParamSpecEC");
    }
    catch (FileNotFoundException ex)
    {
      throw new ItemNotFoundException(this.getClass().getSimpleName() + " " + ((ParamSpecEC)paramSpec).getAlias());
    }
    catch(Exception ex) {
      throw new TrustedCommandException(this
              .getClass()
              .getSimpleName() + " failed to get public key", ex);
    }
  }

  /**
   * The local key alias, the peer public key bytes and both output aliases are required; hash,
   * salt and info are passed to the key manager without checks. The bytes the key manager returns
   * are then stored under encKeyAlias plus "_vdi", for example "enc1_vdi", which changePKCS12Key
   * needs later.
   */
  @Override
  public final void ecdh(String keyAlias,
                         byte[] publicKeyBytes,
                         String hash,
                         byte[] salt,
                         byte[] info,
                         String encKeyAlias,
                         String hmacKeyAlias) throws TrustedCommandException {
    try {
      if (keyAlias == null || keyAlias.length() == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " keyAlias parameter was null or zero length");
      }

      if (publicKeyBytes == null || publicKeyBytes.length == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " publicKeyBytes parameter was null or zero length");
      }

      if (encKeyAlias == null || encKeyAlias.length() == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " encKeyAlias parameter was null or zero length");
      }

      if (hmacKeyAlias == null || hmacKeyAlias.length() == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " hmacKeyAlias parameter was null or zero length");
      }

      byte[] sharedSecret = crypto.deriveKeys(keyAlias, publicKeyBytes, hash, salt, info, encKeyAlias, hmacKeyAlias);

      // This step is reached only after deriveKeys returns, so if derivation fails, no _vdi entry
      // is written for encKeyAlias.
      adpContext.getStorage().store(encKeyAlias + VDI_SUFFIX, sharedSecret);
    }
    catch (FileNotFoundException ex)
    {
      // The error is reported under keyAlias, whichever call in the block raised it.
      throw new ItemNotFoundException(this.getClass().getSimpleName() + " " + keyAlias);
    }
    catch(Exception ex) {
      throw new TrustedCommandException(this
              .getClass()
              .getSimpleName() + " failed to perform ecdh", ex);
    }
  }

  /**
   * Converts a PKCS#12 blob from one password to another. Both passwords come from the _vdi
   * entries that ecdh stored for currentAlias and newAlias, so ecdh must have run for each alias
   * first. The method returns the serialized new keystore.
   */
  @Override
  public final byte[] changePKCS12Key(byte[] pkcs12Data, String currentAlias, String newAlias) throws TrustedCommandException
  {
    try
    {
      if(pkcs12Data == null || pkcs12Data.length == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " pkcs12 parameter was null or zero length");
      }

      if(currentAlias == null || currentAlias.length() == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " currentEncAlias parameter was null or zero length");
      }

      if(newAlias == null || newAlias.length() == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " newEncAlias parameter was null or zero length");
      }


      // Both entries are read before the blob is parsed, so a missing entry for either alias ends
      // the call with TrustedCommandException before any keystore work.
      byte[] currentVdi = adpContext.getStorage().retrieve(currentAlias + VDI_SUFFIX);
      byte[] newVdi = adpContext.getStorage().retrieve(newAlias + VDI_SUFFIX);

      // the stored VDI bytes, Base64-encoded, serve as the PKCS12 passwords
      String currentPassword = Base64.encodeToString(currentVdi, Base64.NO_WRAP);
      
      String newPassword = Base64.encodeToString(newVdi, Base64.NO_WRAP);

      new StringBuilder("pkcs12[0-").append(pkcs12Data.length / 2 - 1).append("]: ")
              .append(Utilities.bytesToHexString(Arrays.copyOfRange(pkcs12Data, 0, pkcs12Data.length/2)));
      new StringBuilder("pkcs12[").append(pkcs12Data.length / 2).append("-").append(pkcs12Data.length - 1).append("]: ")
              .append(Utilities.bytesToHexString(Arrays.copyOfRange(pkcs12Data, pkcs12Data.length/2, pkcs12Data.length)));

      KeyStore keystore = KeyStore.getInstance("PKCS12");
      KeyStore newKeystore;

      ByteArrayInputStream pkcs12Stream = new ByteArrayInputStream(pkcs12Data);

      // Loading checks the blob against currentPassword, so a blob protected with another password
      // fails here and is wrapped below.
      keystore.load(pkcs12Stream, currentPassword.toCharArray());

      newKeystore = KeyStore.getInstance("PKCS12");
      // A KeyStore must be loaded before entries can be set, and loading from null creates an
      // empty PKCS12 store.
      newKeystore.load(null, null);

      // Each entry keeps its alias and certificate chain; only the password protecting the key
      // changes, from the current one to the new one.
      for(Enumeration<String> e = keystore.aliases(); e.hasMoreElements();)
      {
        final String alias = e.nextElement();
        Key key = keystore.getKey(alias, currentPassword.toCharArray());
        Certificate[] certChain = keystore.getCertificateChain(alias);

        newKeystore.setKeyEntry(alias, key, newPassword.toCharArray(), certChain);
      }

      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

      // The container is also written with newPassword, so the returned bytes open only with the
      // password derived from newAlias.
      newKeystore.store(byteArrayOutputStream, newPassword.toCharArray());

      return byteArrayOutputStream.toByteArray();
    }
    catch(Exception ex)
    {
      throw new TrustedCommandException(this.getClass().getSimpleName() + " failed to change PKCS12 key", ex);
    }
  }

  /**
   * Encrypts with the secret key the key manager holds under aesKeyAlias, using the transformation
   * "AES/" + mode + "/" + padding, for example "AES/CBC/PKCS7Padding".
   */
  @Override
  public final byte[] encrypt(String aesKeyAlias,
                              CipherOptions.Mode aesMode,
                              CipherOptions.Padding padding,
                              byte[] plaintext,
                              byte[] iv,
                              byte[] additionalInformation) throws TrustedCommandException
  {
    try {
      if (aesKeyAlias == null || aesKeyAlias.length() == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " aesKeyAlias parameter was null or zero length");
      }

      if (aesMode == null) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " mode parameter was null or zero length");
      }

      if (padding == null) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " padding parameter was null or zero length");
      }

      if (plaintext == null || plaintext.length == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " plaintext parameter was null or zero length");
      }

      // A null iv is allowed and lets the cipher pick one, but an empty array is refused.
      if (iv != null && iv.length == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " iv parameter was null or zero length");
      }

      String modeValue = aesMode.value;
      String paddingValue = padding.value;

      if (aesKeyAlias == null || aesKeyAlias.length() == 0) {
        throw new IllegalArgumentException(EcKeyManager.class
                .getSimpleName() + " aesKeyAlias parameter was null or zero length");
      }

      if (modeValue == null || modeValue.length() == 0) {
        throw new IllegalArgumentException(EcKeyManager.class
                .getSimpleName() + " mode parameter was null or zero length");
      }

      if (paddingValue == null || paddingValue.length() == 0) {
        throw new IllegalArgumentException(EcKeyManager.class
                .getSimpleName() + " padding parameter was null or zero length");
      }

      if (plaintext == null || plaintext.length == 0) {
        throw new IllegalArgumentException(EcKeyManager.class
                .getSimpleName() + " plaintext parameter was null or zero length");
      }

      if (iv != null && iv.length == 0) {
        throw new IllegalArgumentException(EcKeyManager.class
                .getSimpleName() + " iv parameter was null or zero length");
      }

      SecretKey key = crypto.getSecretKey(aesKeyAlias);
      Cipher cipher = Cipher.getInstance("AES/" + modeValue + "/" + paddingValue);

      if (iv == null) {
        // no IV supplied: the cipher generates one, which is prepended to the ciphertext
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] generatedIv = cipher.getIV();
        byte[] encrypted = cipher.doFinal(plaintext);
        // Example: a 16-byte CBC IV and 20 bytes of plaintext with PKCS7 padding give 32 bytes of
        // ciphertext and a 48-byte result, whose first 16 bytes are the IV.
        byte[] result = new byte[generatedIv.length + encrypted.length];
        System.arraycopy(generatedIv, 0, result, 0, generatedIv.length);
        System.arraycopy(encrypted, 0, result, generatedIv.length, encrypted.length);
        return result;
      }

      // With an IV supplied by the caller, only the ciphertext is returned, so the caller must
      // keep the IV in order to decrypt.
      cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
      return cipher.doFinal(plaintext);
    }
    catch(ItemNotFoundException ex) {
      throw ex;
    }
    catch(Exception ex) {
      throw new TrustedCommandException(this
              .getClass()
              .getSimpleName() + " failed to encrypt", ex);
    }

  }

  /**
   * Unlike encrypt, this always needs an explicit IV. Output that encrypt produced with a null iv
   * must therefore be split first: its leading 16 bytes are passed as iv and the rest as
   * ciphertext.
   */
  @Override
  public final byte[] decrypt(String aesKeyAlias,
                              CipherOptions.Mode aesMode,
                              CipherOptions.Padding padding,
                              byte[] ciphertext,
                              byte[] iv,
                              byte[] additionalInformation) throws TrustedCommandException
  {
    try {
      if(aesKeyAlias == null || aesKeyAlias.length() == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " aesKeyAlias parameter was null or zero length");
      }

      if(aesMode == null) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " mode parameter was null or zero length");
      }

      if(padding == null) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " padding parameter was null or zero length");
      }

      if(ciphertext == null || ciphertext.length == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " ciphertext parameter was null or zero length");
      }

      if(iv == null || iv.length == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " iv parameter was null or zero length");
      }

      String modeValue = aesMode.value;
      String paddingValue = padding.value;

      if(aesKeyAlias == null || aesKeyAlias.length() == 0) {
        throw new IllegalArgumentException(EcKeyManager.class
                .getSimpleName() + " aesKeyAlias parameter was null or zero length");
      }

      if(modeValue == null || modeValue.length() == 0) {
        throw new IllegalArgumentException(EcKeyManager.class
                .getSimpleName() + " mode parameter was null or zero length");
      }

      if(paddingValue == null || paddingValue.length() == 0) {
        throw new IllegalArgumentException(EcKeyManager.class
                .getSimpleName() + " padding parameter was null or zero length");
      }

      if(ciphertext == null || ciphertext.length == 0) {
        throw new IllegalArgumentException(EcKeyManager.class
                .getSimpleName() + " ciphertext parameter was null or zero length");
      }

      if(iv == null || iv.length == 0) {
        throw new IllegalArgumentException(EcKeyManager.class
                .getSimpleName() + " iv parameter was null or zero length");
      }

      SecretKey key = crypto.getSecretKey(aesKeyAlias);
      Cipher cipher = Cipher.getInstance("AES/" + modeValue + "/" + paddingValue);
      // With PKCS7 padding, a wrong key or IV often fails here with a padding error, which then
      // reaches the caller as TrustedCommandException.
      cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
      return cipher.doFinal(ciphertext);
    }
    catch(ItemNotFoundException ex) {
      throw ex;
    }
    catch(Exception ex) {
      throw new TrustedCommandException(this
              .getClass()
              .getSimpleName() + " failed to decrypt", ex);
    }

  }

  /**
   * Computes a MAC over data with the secret key the key manager holds under hmacKeyAlias.
   */
  @Override
  public final byte[] hmac(String hmacKeyAlias, String hash, byte[] data) throws TrustedCommandException
  {
    try {
      if (hmacKeyAlias == null || hmacKeyAlias.length() == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " hmacKeyAlias parameter was null or zero length");
      }

      if (hash == null || hash.length() == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " hashAlgorithm parameter was null or zero length");
      }

      if (data == null || data.length == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + " data parameter was null or zero length");
      }

      if (hmacKeyAlias == null || hmacKeyAlias.length() == 0) {
        throw new IllegalArgumentException(EcKeyManager.class
                .getSimpleName() + " hmacKeyAlias parameter was null or zero length");
      }

      if (hash == null || hash.length() == 0) {
        throw new IllegalArgumentException(EcKeyManager.class
                .getSimpleName() + " hashAlgorithm parameter was null or zero length");
      }

      if (data == null || data.length == 0) {
        throw new IllegalArgumentException(EcKeyManager.class
                .getSimpleName() + " data parameter was null or zero length");
      }

      SecretKey key = crypto.getSecretKey(hmacKeyAlias);
      // The algorithm name is "Hmac" followed by hash, so "SHA256" selects "HmacSHA256". A name
      // the provider does not know fails in getInstance and is wrapped.
      Mac mac = Mac.getInstance("Hmac".concat(String.valueOf(hash)));
      mac.init(key);
      return mac.doFinal(data);
    }
    catch(ItemNotFoundException ex) {
      throw ex;
    }
    catch(Exception ex) {
      throw new TrustedCommandException(this
              .getClass()
              .getSimpleName() + " failed to calculate hmac", ex);
    }

  }

  /**
   * Signs the given digest with the EC key named by the spec's alias. The digest must be
   * non-empty, and only ParamSpecEC is accepted.
   */
  @Override
  public final byte[] sign(ParamSpec paramSpec, byte[] digest) throws TrustedCommandException
  {
    try {
      if(paramSpec == null) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + PARAM_SPEC + " parameter was null or zero length");
      }

      if(digest == null || digest.length == 0) {
        throw new IllegalArgumentException(this.getClass()
                .getSimpleName() + DATA + " parameter was null or zero length");
      }

      // Whatever curve the key uses, the hash algorithm given to the key manager is always the one
      // ADPInternalNames picks for a key size of 256.
      if(paramSpec instanceof ParamSpecEC) return crypto.sign(((ParamSpecEC) paramSpec).getAlias(), digest, ADPInternalNames.hashAlgorithmFromKeysize(256));

      throw new UnsupportedOperationException("sign currently only supports ParamSpecEC");
    }
    catch(Exception ex) {
      throw new TrustedCommandException(this
              .getClass()
              .getSimpleName() + " failed to calculate signature", ex);
    }
  }

  @Override
  public final CertificateAttestation getAttestation(String alias, byte[] challenge, CertificateAttestation.CertificateAttestationFlags flags) throws TrustedCommandException
  {
    throw new UnsupportedOperationException("getAttestation");
  }

}

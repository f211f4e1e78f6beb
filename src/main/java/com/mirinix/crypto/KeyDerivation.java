package com.mirinix.crypto;

import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateException;

import javax.crypto.KeyAgreement;
import javax.crypto.spec.SecretKeySpec;

/**
 * Okay, I admit this class does a few things.  It performs hashing and key derivation functions
 * based on the client and server's private and public keys.
 */
final class KeyDerivation {

    /** Optional bytes hashed before and after the raw secret. */
    byte[] prefix = null;
    /**
     * Both are read only by deriveKeys, so they must be set before it runs; null means nothing is
     * added on that side.
     */
    byte[] suffix = null;

    /** Self explanatory. */
    private String shaHashAlgorithm = null;
    /**
     * Fully phased in the constructor. generateSecret resets it, so each instance supports one
     * deriveKeys call.
     */
    private KeyAgreement keyAgreement = null;
    /** Generated using the {@link #shaHashAlgorithm} */
    private MessageDigest digest = null;


    /**
     * The algorithm name is also used as "Hmac" + name for the HMAC key, so it must be valid both
     * as a digest name and in that form.
     */
    public KeyDerivation(PrivateKey localPrivateKey, PublicKey peerPublicKey, String shaHashAlgorithm)
        throws InvalidKeyException, NoSuchAlgorithmException {
        // Check for null/lengths and throw if not acceptable
        if (null == localPrivateKey)
            throw new IllegalArgumentException(getClass().getSimpleName()
                    + " privateKey parameter was null or zero length");

        if (null == peerPublicKey)
            throw new IllegalArgumentException(getClass().getSimpleName()
                    + " publicKey parameter was null or zero length");

        if (null == shaHashAlgorithm)
            throw new IllegalArgumentException(getClass().getSimpleName()
                    + " hashAlgorithm parameter was null or zero length");

        // Setup the internal backEnd data containers
        keyAgreement = KeyAgreement.getInstance("ECDH");
        keyAgreement.init(localPrivateKey);
        // lastPhase is true: this is a two-party agreement, and the secret is available after this
        // single phase.
        keyAgreement.doPhase(peerPublicKey, true);

        digest = MessageDigest.getInstance(shaHashAlgorithm);
        this.shaHashAlgorithm = shaHashAlgorithm;
    }

    /**
     * Derives the shared secret and stores the derived AES and hmac keys in the AndroidKeyStore.
     * @param encryptKeyAlias the resulting key to use to encrypt message payload bits
     * @param hmacKeyAlias the resulting key to use to hmac the encrypted data
     * @return the derived shared secret
     * @throws CertificateException The key store could not be loaded.
     * @throws NoSuchAlgorithmException The specified algorithm is not available from the cryptographic
     *                                  provider.
     * @throws KeyStoreException No Provider supports a KeyStoreSpi implementation for the specified type.
     * @throws IOException There was an I/O error.
     */
    public final byte[] deriveKeys(String encryptKeyAlias, String hmacKeyAlias)
        throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {

        if (null == encryptKeyAlias || 0 == encryptKeyAlias.length())
            throw new IllegalArgumentException(getClass().getSimpleName()
                    + " encKeyAlias parameter was null or zero length");

        if (null == hmacKeyAlias || 0 == hmacKeyAlias.length())
            throw new IllegalArgumentException(getClass().getSimpleName()
                    + " hmacKeyAlias parameter was null or zero length");

        // Generate the secret element
        byte[] rawSecret = keyAgreement.generateSecret();
        if (null == rawSecret || 0 == rawSecret.length)
            throw new IllegalArgumentException(getClass().getSimpleName()
                    + " rawSecret parameter was null or zero length");

        // Compute the full size up front so we don't have to resize later
        int prefixOffset = 0;
        // Example: a 4-byte prefix, a 32-byte secret and a 2-byte suffix give 38 bytes, hashed in
        // the order prefix, secret, suffix.
        int requiredSize = rawSecret.length;
        if (null != prefix)
            requiredSize += prefix.length;
        if (null != suffix)
            requiredSize += suffix.length;

        // Save all the components to send to the digest.
        byte[] saveSecret = new byte[requiredSize];
        if (null != prefix) {
            System.arraycopy(prefix, 0, saveSecret, prefixOffset, prefix.length);
            prefixOffset += prefix.length;
        }

        System.arraycopy(rawSecret, 0, saveSecret, prefixOffset, rawSecret.length);
        prefixOffset += rawSecret.length;

        if (null != suffix)
            System.arraycopy(suffix, 0, saveSecret, prefixOffset, suffix.length);

        // The digest is reset so no earlier partial input can leak into the hash.
        digest.reset();
        byte[] sharedSecret = digest.digest(saveSecret);
        new StringBuilder().append("Derived Secret: ").append(Utilities.bytesToHexString(sharedSecret));

        digest.reset();
        // The HMAC key is the hash of the encryption key, so one chain yields both: secret to AES
        // key, AES key to HMAC key.
        byte[] sharedHmacKey = digest.digest(sharedSecret);
        new StringBuilder().append("Derived HMAC key: ").append(Utilities.bytesToHexString(sharedHmacKey));

        // Generate the client's AES key
        SecretKeySpec aesKey = new SecretKeySpec(sharedSecret, "AES");

        // Create the alias for the aesKey
        if (null == encryptKeyAlias || 0 == encryptKeyAlias.length())
            throw new IllegalArgumentException(getClass().getSimpleName()
                    + " keyAlias parameter was null or zero length");

        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        // An AndroidKeyStore instance must be loaded before entries can be written.
        ks.load(null);
        // Turning off randomized encryption lets callers supply their own CBC IV; otherwise the
        // keystore rejects caller-provided IVs when encrypting.
        KeyProtection entry = new KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes("CBC")
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setRandomizedEncryptionRequired(false)
                .build();
        // setEntry replaces any key already stored under the alias.
        ks.setEntry(encryptKeyAlias, new KeyStore.SecretKeyEntry(aesKey), entry);

        // Generate the client's hmac key
        SecretKeySpec hmacKey = new SecretKeySpec(sharedHmacKey, "Hmac" + shaHashAlgorithm);
        String hmacAlgo = ADPInternalNames.keyPropertieshashAlgorithmFromHashAlgorithm(shaHashAlgorithm);

        if (null == hmacKeyAlias || 0 == hmacKeyAlias.length())
            throw new IllegalArgumentException(getClass().getSimpleName()
                    + " keyAlias parameter was null or zero length");

        if (null == hmacAlgo || 0 == hmacAlgo.length())
            throw new IllegalArgumentException(getClass().getSimpleName()
                    + " hashAlgorithm parameter was null or zero length");

        // Create the alias for the hmacKey
        ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        // The digest must be the KeyProperties name matching the hash used for the key.
        // PURPOSE_SIGN covers computing the MAC.
        entry = new KeyProtection.Builder(KeyProperties.PURPOSE_SIGN)
                .setDigests(hmacAlgo)
                .build();
        ks.setEntry(hmacKeyAlias, new KeyStore.SecretKeyEntry(hmacKey), entry);

        // The returned bytes are the AES key itself, in the clear.
        return sharedSecret;
    }
}

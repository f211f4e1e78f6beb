package com.mirinix.crypto;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;

/**
 * ADPContextStorage encrypts and decrypts data kept in private application files.
 *
 */
final class ADPContextStorage
{
    /**
     * The leading space is intentional: this string is appended directly after the class name in
     * error messages.
     */
    private static final String ALIAS = " alias";
    private static final String ANDROID_KEYSTORE = "AndroidKeyStore";
    /**
     * Key-pair entries are stored under this prefix plus the caller's alias. exists() and delete()
     * derive the prefixed name too, so both kinds of entry are found under one alias.
     */
    private static final String KEYPAIR_STORAGE_PREFIX = "KEYPAIR_";

    private Context 					context 		= null;
    private String						storageKeyId	= null;
    private KeyStoreAesKey  			storageHelper 	= null;


    /**
     * Instance initializer.
     *
     * @param context
     *              - application context
     * @param storageKeyId
     * 				- identifier of the key protecting the underlying storage unit
     *
     * @throws UnrecoverableKeyException
     * 				- thrown if there are issues accessing the AndroidKeyStore
     * @throws InvalidAlgorithmParameterException
     * 				- thrown if there is an issue with the Java keystore algorithm parameters
     * @throws NoSuchAlgorithmException
     * 				- thrown if there is an issue with the Java keystore algorithm
     * @throws NoSuchProviderException
     * 				- thrown if there are issues with KeyStore provider
     * @throws KeyStoreException
     * 				- thrown if there is an issue with the Java KeyStore
     * @throws CertificateException
     * 				- thrown if there is an issue with certificates required by AndroidKeyStore
     * @throws IOException
     * 				- thrown if there are file I/O issues
     */
    public ADPContextStorage(Context context, String storageKeyId) throws 	UnrecoverableKeyException,
            InvalidAlgorithmParameterException,
            NoSuchAlgorithmException,
            NoSuchProviderException,
            KeyStoreException,
            CertificateException,
            IOException
    {
        // validate input parameters

        if (context == null)
        {
            throw new IllegalArgumentException(ADPContextStorage.class.getSimpleName() + " context parameter was null or zero length");
        }
        if ((storageKeyId == null) || (storageKeyId.length() == 0))
        {
            throw new IllegalArgumentException(ADPContextStorage.class.getSimpleName() + " storageKeyId parameter was null or zero length");
        }

        // initialize private members
        this.context = context;
        // Every store and retrieve encrypts or decrypts with storageHelper.aesKey. A different
        // storageKeyId gives a different helper, and earlier data cannot be read with it.
        storageHelper = new KeyStoreAesKey(storageKeyId);
        this.storageKeyId = storageKeyId;
    }

    /**
     * Storage operation.
     * <p>
     * Stores protected data at the caller-provided alias.
     *
     * @param alias
     * 					- key of data element in dictionary
     * @param plaintext
     * 					- data to be stored (not yet protected)
     *
     * @throws IllegalBlockSizeException
     * 					- thrown if the cipher rejects the input length
     * @throws IOException
     * 					- thrown if there are file I/O issues
     * @throws NoSuchAlgorithmException
     * 					- thrown if a required algorithm is not supported
     * @throws InvalidKeyException
     * 					- thrown if there is an issue with the AES key used for the operation
     * @throws BadPaddingException
     * 					- thrown if there is an issue with the AES key used for the operation
     * @throws NoSuchPaddingException
     * 					- thrown if there is an issue with the AES algorithm used for the operation
     */
    public final void store(String alias, byte[] plaintext) throws 	IOException,
            NoSuchAlgorithmException,
            IllegalBlockSizeException,
            InvalidKeyException,
            BadPaddingException,
            NoSuchPaddingException
    {
        // validate parameters
        if ((alias == null) || (alias.length() == 0))
        {
            throw new IllegalArgumentException(ADPContextStorage.class.getSimpleName() + ALIAS + " parameter was null or zero length");
        }
        if ((plaintext == null) || (plaintext.length == 0))
        {
            throw new IllegalArgumentException(ADPContextStorage.class.getSimpleName() + " data parameter was null or zero length");
        }

        // calculate aggregated alias
        String contextBoundAlias = generateContextBoundAlias(alias);

        // encrypt data: the cryptogram is the GCM IV followed by the ciphertext
        if ((plaintext == null) || (plaintext.length == 0))
        {
            throw new IllegalArgumentException(KeyStoreAesKey.class.getSimpleName() + " plaintext parameter was null or zero length");
        }
        // No IV is passed, so the cipher supplies a fresh one on every call. The IV is written in
        // front of the ciphertext so that retrieve can read it back.
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, storageHelper.aesKey);
        byte[] iv = cipher.getIV();
        // The GCM output is the ciphertext with the authentication tag appended. retrieve expects
        // a 128-bit tag.
        byte[] ciphertext = cipher.doFinal(plaintext);
        byte[] cryptogram = new byte[iv.length + ciphertext.length];
        System.arraycopy(iv, 0, cryptogram, 0, iv.length);
        System.arraycopy(ciphertext, 0, cryptogram, iv.length, ciphertext.length);

        // store the cryptogram data locally
        try
                (
                        FileOutputStream fos = context.openFileOutput(contextBoundAlias, Context.MODE_PRIVATE)
                )
        {
            // Opening the file in MODE_PRIVATE replaces any earlier cryptogram stored under the
            // same alias.
            fos.write(cryptogram);
        }
    }

    /**
     * Retrieve operation.
     * <p>
     * Retrieves and returns protected data stored at the caller-provided reference alias.
     *
     * @param alias
     *            - lookup key in dictionary
     *
     * @throws IOException
     *            - thrown if there are file I/O issues
     * @throws NoSuchAlgorithmException
     *            - thrown if a required algorithm is not supported
     * @throws IllegalBlockSizeException
     *            - thrown if the cipher rejects the input length
     * @throws InvalidKeyException
     * 			  - thrown if there is an issue with the AES key used for the operation
     * @throws BadPaddingException
     *            - thrown if there is an issue with the AES key used for the operation
     * @throws InvalidAlgorithmParameterException
     *            - thrown if there is an issue with the AES algorithm used for the operation
     * @throws NoSuchPaddingException
     * 			  - thrown if there is an issue with the AES algorithm used for the operation
     * @throws FileNotFoundException
     * 			  - thrown if the provided alias does not resolve to any known data
     *
     * @return
     * 			  - plaintext of retrieved data
     */
    public final byte[] retrieve(String alias) throws IOException,
            NoSuchAlgorithmException,
            IllegalBlockSizeException,
            InvalidKeyException,
            BadPaddingException,
            InvalidAlgorithmParameterException,
            NoSuchPaddingException
    {
        // validate parameters
        if ((alias == null) || (alias.length() == 0))
        {
            throw new IllegalArgumentException(ADPContextStorage.class.getSimpleName() + ALIAS + " parameter was null or zero length");
        }

        // declare local variables
        final byte[] plaintext;

        {
            // calculate aggregated alias
            String contextBoundAlias = generateContextBoundAlias(alias);

            // retrieve cryptogram from storage
            try
                    (
                            FileInputStream fis = context.openFileInput(contextBoundAlias);
                    )
            {
                // allocate a buffer of the proper size
                byte[] cryptogram = new byte[(int) fis.getChannel().size()];

                // read the data into the buffer
                if (fis.read(cryptogram) != cryptogram.length)
                {
                    // read is called once, and anything short of the full file size is treated as
                    // an I/O failure.
                    throw new IOException("unexpected number of bytes read from cryptogram");
                }

                // decrypt storage data unit: a 12-byte GCM IV followed by the ciphertext
                if (cryptogram.length == 0)
                {
                    throw new IllegalArgumentException(KeyStoreAesKey.class.getSimpleName() + " cryptogram parameter was null or zero length");
                }
                // Layout: the first 12 bytes are the IV and the rest is ciphertext plus tag. For
                // example, a 38-byte file has 12 IV bytes and 26 ciphertext bytes, which is 10
                // bytes of plaintext plus a 16-byte tag.
                byte[] iv = new byte[12];
                int ciphertextLength = cryptogram.length - 12;
                byte[] ciphertext = new byte[ciphertextLength];
                System.arraycopy(cryptogram, 0, iv, 0, 12);
                System.arraycopy(cryptogram, 12, ciphertext, 0, ciphertextLength);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // The tag length must match the one used when encrypting. A wrong key, a wrong IV
                // or altered bytes make doFinal throw AEADBadTagException, a BadPaddingException,
                // and no plaintext is returned.
                GCMParameterSpec spec = new GCMParameterSpec(128, iv);
                cipher.init(Cipher.DECRYPT_MODE, storageHelper.aesKey, spec);
                plaintext = cipher.doFinal(ciphertext);
            }
        }

        // return resulting plaintext
        return(plaintext);
    }

    /**
     * Exists operation.
     *
     * @param alias
     * 			  - retrieval alias
     *
     * @throws IOException
     * 			  - thrown if there are file I/O issues
     * @throws NoSuchAlgorithmException
     * 			  - thrown if there are cryptographic algorithm issues for crypto operations
     * @throws UnrecoverableKeyException
     * 			  - thrown if there is a key issue during encrypt/decrypt
     * @throws CertificateException
     * 			  - thrown if required certificates canot be loaded for AndroidKeyStore key
     * @throws KeyStoreException
     * 			  - thrown if there are issues initializing AndroidKeyStore key from persisted storage
     *
     * @return true if data exists, otherwise false
     */
    public final boolean exists(String alias) throws IOException,
            NoSuchAlgorithmException,
            UnrecoverableKeyException,
            CertificateException,
            KeyStoreException
    {
        // validate parameters
        if ((alias == null) || (alias.length() == 0))
        {
            throw new IllegalArgumentException(ADPContextStorage.class.getSimpleName() + ALIAS + " parameter was null or zero length");
        }

        // check for existence of file with filename == computed alias
        String 	contextBoundAlias 	= generateContextBoundAlias(alias);
        File	storedFile 			= context.getFileStreamPath(contextBoundAlias);
        // Three places are checked in order: the data file, a keystore entry under the bound
        // alias, and the key-pair file. The checks stop at the first one found.
        boolean dataExists			= ((storedFile != null) && (storedFile.exists()));

        // check for existence of android keystore key
        if (dataExists == false)
        {
            // check for keystore ec keypairs
            dataExists = isAndroidKeystoreKey(contextBoundAlias);
        }

        // check for existence of encoded key pair
        if (dataExists == false)
        {
            // calculate aggregated alias
            String contextBoundKeypairAlias = generateContextBoundAlias(KEYPAIR_STORAGE_PREFIX + alias);

            // confirm existence of file with filename == computed alias
            storedFile 	= context.getFileStreamPath(contextBoundKeypairAlias);
            // This is the same name that storeKeyPairBytes writes, because store() binds
            // "KEYPAIR_" + alias.
            dataExists	= ((storedFile != null) && (storedFile.exists()));
        }

        return(dataExists);
    }

    /**
     * Test whether a key exists in the Android keystore.
     *
     * @param alias
     * 			  - retrieval alias
     *
     * @throws CertificateException
     * 			  - thrown if there is an issue with certificates required by AndroidKeyStore
     * @throws NoSuchAlgorithmException
     * 			  - thrown if a required algorithm is not supported
     * @throws IOException
     * 			  - thrown if there are file I/O issues
     * @throws UnrecoverableKeyException
     * 			  - thrown if a key cannot be recovered
     * @throws KeyStoreException
     * 			  - thrown if the key store cannot be initialized for accessing key parameters
     *
     * @return
     * 			  - true if the referenced key is in the Android keystore, otherwise false
     */
    protected final boolean isAndroidKeystoreKey(String alias) throws 	CertificateException,
            NoSuchAlgorithmException,
            IOException,
            UnrecoverableKeyException,
            KeyStoreException
    {
        // prepare to access the Android keystore
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
        // AndroidKeyStore is loaded with no stream or password. getKey returns null when there is
        // no entry, so a missing alias gives false rather than an exception.
        keyStore.load(null);

        // retrieve key from key store
        Key key = keyStore.getKey(alias, null);

        // return results
        return(key != null);
    }

    /**
     * Deletion operation.
     * <p>
     * Deletes any keys or data at the specified aliases.
     *
     * @param alias
     * 					- alias for data or key to be deleted
     *
     * @throws UnsupportedEncodingException
     * 					- thrown if there are encoding issues with the hashing algorithm
     * @throws NoSuchAlgorithmException
     * 					- thrown if there are cryptographic algorithm issues for crypto operations
     */

    public final void delete(String alias) throws UnsupportedEncodingException, NoSuchAlgorithmException
    {
        // validate parameters
        if ((alias == null) || (alias.length() == 0))
        {
            throw new IllegalArgumentException(ADPContextStorage.class.getSimpleName() + ALIAS + " parameter was null or zero length");
        }

        // calculate aggregated alias
        String 	contextBoundAlias 		= generateContextBoundAlias(alias);
        String  contextBoundKeypairAlias = generateContextBoundAlias(KEYPAIR_STORAGE_PREFIX + alias);

        // delete all the aliased entries
        try
        {
            // attempt to delete aliased file data
            context.deleteFile(contextBoundAlias);
            // deleteFile returns false for a file that is not there, without throwing, so a
            // missing data file does not stop the later steps.
            context.deleteFile(contextBoundKeypairAlias);

            // attempt to delete android keystore key, if it exists
            KeyStore ks = KeyStore.getInstance(ANDROID_KEYSTORE);
            ks.load(null);
            // Only the keystore entry under the bound alias is removed, not one under the key-pair
            // alias. An exception from any step in this block skips the steps after it.
            ks.deleteEntry(contextBoundAlias);
        }
        catch (Exception ex)
        {
            // ignore the exception (the key may not exist, for example)
        }
    }

    /**
     * Generate context-bound alias path.
     *
     * @param alias
     * 					- caller-provided alias
     *
     * @throws UnsupportedEncodingException
     * 					- thrown if there are encoding issues with the hashing algorithm
     * @throws NoSuchAlgorithmException
     * 					- thrown if there are cryptographic algorithm issues for crypto operations
     *
     * @return
     * 					- fully resolve internal alias
     */
    protected final String generateContextBoundAlias(String alias) throws UnsupportedEncodingException, NoSuchAlgorithmException
    {
        // The bound alias is the SHA-256 digest of a fixed prefix, storageKeyId, the alias and
        // STORAGE_TAG. This keeps the same alias in two contexts in separate files.
        return(ADPContext.generateStorageId(this.storageKeyId + alias));
    }

    /**
     * Store an encoded key pair in storage.
     *
     * @param keyAlias
     * 				   - identifies a key in local storage
     * @param keyBytes
     * 				   - byte array containing an encoded key
     *
     * @throws IllegalBlockSizeException
     * 				   - thrown if the cipher rejects the input length
     * @throws NoSuchAlgorithmException
     * 				   - thrown if there are cryptographic algorithm issues for crypto operations
     * @throws IOException
     * 			       - thrown if there are file I/O issues
     * @throws BadPaddingException
     * 			       - thrown if there is an issue with the AES key used for the operation
     * @throws NoSuchPaddingException
     * 			       - thrown if there is an issue with the AES algorithm used for the operation
     * @throws InvalidKeyException
     * 			       - thrown if there is an issue with the AES key used for the operation
     */
    public final void storeKeyPairBytes(String keyAlias, byte[] keyBytes) 	throws 	IllegalBlockSizeException,
            NoSuchAlgorithmException,
            IOException,
            BadPaddingException,
            NoSuchPaddingException,
            InvalidKeyException
    {
        // validate parameters
        if ((keyAlias == null) || (keyAlias.length() == 0))
        {
            throw new IllegalArgumentException(EcKeyManager.class.getSimpleName() + " keyAlias parameter was null or zero length");
        }
        // The bytes are stored under "KEYPAIR_" + keyAlias, the name exists() and delete() also
        // derive, and are encrypted the same way as ordinary data.
        if ((keyBytes == null) || (keyBytes.length == 0))
        {
            throw new IllegalArgumentException(ADPContextStorage.class.getSimpleName() + " keyBytes parameter was null or zero length");
        }

        // calculate the storage alias
        String storageAlias = (KEYPAIR_STORAGE_PREFIX + keyAlias);

        // store the encoded key pair bytes at the generated alias
        store(storageAlias, keyBytes);
    }

    /**
     * Retrieve key pair encoded bytes from local storage.
     *
     * @param keyAlias
     * 			       - retrieval alias
     *
     * @throws IllegalBlockSizeException
     * 				   - thrown if the cipher rejects the input length
     * @throws InvalidAlgorithmParameterException
     * 				   - thrown if there is an issue with the specified AES algorithm
     * @throws NoSuchAlgorithmException
     * 				   - thrown if a required algorithm is not supported
     * @throws IOException
     * 			       - thrown if there are file I/O issues
     * @throws BadPaddingException
     * 			       - thrown if there is an issue with the AES key used for the operation
     * @throws NoSuchPaddingException
     * 			       - thrown if there is an issue with the AES algorithm used for the operation
     * @throws InvalidKeyException
     * 			       - thrown if there is an issue with the AES key used for the operation
     *
     * @return
     * 			       - byte array containing encoded key pair
     */
    public final byte[] retrieveKeyPairBytes(String keyAlias) 	throws 	IllegalBlockSizeException,
            InvalidAlgorithmParameterException,
            NoSuchAlgorithmException,
            IOException,
            BadPaddingException,
            NoSuchPaddingException,
            InvalidKeyException
    {
        // validate parameters
        if ((keyAlias == null) || (keyAlias.length() == 0))
        {
            throw new IllegalArgumentException(EcKeyManager.class.getSimpleName() + " keyAlias parameter was null or zero length");
        }

        // calculate the storage alias
        String storageAlias = (KEYPAIR_STORAGE_PREFIX + keyAlias);

        // retrieve the encoded key pair bytes from the calculated alias
        byte[] storedKeyPairBytes = retrieve(storageAlias);

        // A key pair that was never stored surfaces as FileNotFoundException from openFileInput
        // inside retrieve.
        return(storedKeyPairBytes);
    }

}

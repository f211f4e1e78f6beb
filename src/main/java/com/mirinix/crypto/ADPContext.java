package com.mirinix.crypto;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

/**
 * ADPContext class holding a persisted context and its private storage.
 *
 */
final class ADPContext implements Serializable
{
    // serialVersionUID (do not change)
    private static final long serialVersionUID = -280492905305020656L;

    /**
     * Storage names are derived with this digest (32 bytes) and the context file name with the
     * next one (48 bytes). Changing either one changes every derived name and orphans data already
     * on disk.
     */
    private static final String DEFAULT_STORAGE_HASH_ALGORITHM = ADPInternalNames.SHA256;
    private static final String DEFAULT_CONTEXT_HASH_ALGORITHM = ADPInternalNames.SHA384;
    /**
     * This is used only as the additional tag in generateStorageKeyId, not as a provider name.
     * Editing the text changes the storage key id for every context.
     */
    private static final String ANDROID_KEYSTORE = "AndroidKeyStore";
    /**
     * This is the tag appended to every storage id. Changing it makes all existing storage files
     * unreachable.
     */
    private static final String STORAGE_TAG = "STORAGE_TAG";
    private static final String DEFAULT_ENCODING = "UTF-8";

    /**
     * All three fields are transient, so the serialized file holds no field data. getInstance sets
     * context, id and storage again after every load or construction.
     */
    private transient Context 			context 	= null;
    private transient String 			id 			= null;
    private transient ADPContextStorage storage 	= null;

    /**
     * Instance initializer.
     *
     * @param context
     *              - application context
     * @param id
     * 				- local identifier of the stored context
     *
     * @throws IOException
     * 				- thrown if there are file I/O issues
     * @throws NoSuchAlgorithmException
     * 				- thrown if there are cryptographic algorithm issues for crypto operations
     */
    private ADPContext(Context context, String id) throws IOException, NoSuchAlgorithmException
    {
        // The new context is written straight away. The next getInstance for the same id then
        // finds the file and loads it instead of creating another one.
        this.context = context;
        this.id = id;
        save();
    }

    /**
     * Get instance method.
     *
     * @param context
     * 			 - application context
     * @param id
     * 			 - identifier of the context in private storage
     *
     * @throws IOException
     * 			 - thrown if there are file I/O issues
     * @throws ClassNotFoundException
     * 			 - thrown if there are issues deserializing stored protected data
     * @throws UnrecoverableKeyException
     * 			 - thrown if there is a key issue during encrypt/decrypt
     * @throws InvalidAlgorithmParameterException
     * 			 - thrown if there are cryptographic algorithm issues for crypto operations
     * @throws NoSuchAlgorithmException
     * 			 - thrown if there are cryptographic algorithm issues for crypto operations
     * @throws NoSuchProviderException
     * 			 - thrown if there are issues with KeyStore provider
     * @throws KeyStoreException
     * 			 - thrown if there are issues initializing AndroidKeyStore key from persisted storage
     * @throws CertificateException
     * 			 - thrown if required certificates canot be loaded for AndroidKeyStore key
     *
     * @return
     * 			 - instance of ADPContext
     */
    protected static synchronized ADPContext	getInstance(Context context, String id) throws		IOException,
            ClassNotFoundException,
            UnrecoverableKeyException,
            InvalidAlgorithmParameterException,
            NoSuchAlgorithmException,
            NoSuchProviderException,
            KeyStoreException,
            CertificateException
    {
        // validate input parameters
        if (context == null)
        {
            throw new IllegalArgumentException(ADPContext.class.getSimpleName() + " context parameter was null or zero length");
        }
        if ((id == null) || (id.length() == 0))
        {
            throw new IllegalArgumentException(ADPContext.class.getSimpleName() + " id parameter was null or zero length");
        }

        // declare local variables
        ADPContext instance = null;
        File	   file 	= null;

        // determine if a stored encoded entity exists
        file = context.getFileStreamPath(generateInstallationId(id));
        // getInstance is synchronized on the class, so between callers of this method the exists
        // check and the create-and-save step cannot interleave. Whether the hashed file exists
        // decides between loading and creating.
        if ((file != null) && (file.exists()))
        {
            // if so, load the entity from the private file and update context
            instance = load(context, id);
            // Deserialization leaves transient fields null, so these must be set before save() or
            // anything else uses them.
            instance.context = context;
            instance.id	  	 = id;
        }
        else
        {
            // otherwise, instantiate a new underlying domain object
            instance = new ADPContext(context, id);
        }

        // initialize private storage helper for ADPContext instance
        instance.storage = new ADPContextStorage(context, generateStorageKeyId(id));

        // return the instance
        return(instance);
    }

    /**
     * Get storage operation.
     *
     * @return
     * 			- instance of ADPContextStorage
     */
    public final ADPContextStorage getStorage()
    {
        return(this.storage);
    }

    /**
     * Load operation.
     *
     * @param context
     * 					- App Context
     * @param id        - context id
     *
     * @throws IOException
     * 					- thrown if there are file I/O issues
     * @throws ClassNotFoundException
     * 					- thrown if there are issues deserializing runtime classes during loading
     * @throws NoSuchAlgorithmException
     * 					- thrown if there are cryptographic algorithm issues for crypto operations
     *
     * @return
     * 					- instance of an ADPContext
     */
    private static ADPContext load(Context context, String id) throws IOException, ClassNotFoundException, NoSuchAlgorithmException
    {
        // validate parameters here
        if (context == null)
        {
            throw new IllegalArgumentException(ADPContext.class.getSimpleName() + " context parameter was null or zero length");
        }
        if ((id == null) || (id.length() == 0))
        {
            throw new IllegalArgumentException(ADPContext.class.getSimpleName() + " id parameter was null or zero length");
        }

        // declare named local variables
        String id_internal = generateInstallationId(id);
        
        // load the underlying domain object
        ADPContext contextInstance;
        // The file name is the hashed installation id, not the caller's id. readObject must
        // produce an ADPContext, otherwise the cast throws ClassCastException. The stored
        // serialVersionUID must also match, or the load fails.
        try (FileInputStream 	fis = context.openFileInput(id_internal);
             ObjectInputStream ois = new ObjectInputStream(fis))
        {
            contextInstance = (ADPContext) ois.readObject();
        }

        // return context instance
        return(contextInstance);
    }

    /**
     * Save operation.
     *
     * @throws IOException
     * 				- thrown if there are file I/O issues
     * @throws NoSuchAlgorithmException
     * 				- thrown if there are cryptographic algorithm issues for crypto operations
     */
    public final void save() throws IOException, NoSuchAlgorithmException
    {
        // declare local variables
        String id_internal = generateInstallationId(this.id);

        // open private file for writing
        try (FileOutputStream 	fos = this.context.openFileOutput(id_internal, Context.MODE_PRIVATE);
             ObjectOutputStream oos = new ObjectOutputStream(fos))
        {
            // Writing to MODE_PRIVATE replaces any earlier file of the same name. Transient fields
            // are skipped.
            oos.writeObject(this);
        }
    }

    /**
     * Generate installation identifier.
     *
     * @param id
     * 					- context id
     *
     * @throws NoSuchAlgorithmException
     * 					- thrown if the algorithm SHA-384 is not supported
     * @throws UnsupportedEncodingException
     * 					- thrown if UTF-8 encoding is not supported
     *
     * @return
     * 					- resulting installation identifier as a string
     */
    private static String generateInstallationId(String id) throws NoSuchAlgorithmException, UnsupportedEncodingException
    {
        // validate input parameters
        if ((id == null) || (id.length() == 0))
        {
            // The context file name is the SHA-384 digest of the class's simple name, the id, and
            // the text "null", because a null tag is concatenated as "null". Renaming the class
            // changes the name and orphans existing files.
            throw new IllegalArgumentException(ADPContext.class.getSimpleName() + " id parameter was null or zero length");
        }

        // return results
        return(generateInternalId(ADPContext.class.getSimpleName(), id, null /*additionalTag*/, DEFAULT_CONTEXT_HASH_ALGORITHM));
    }
    
    /**
     * Generate internal identifier.
     *
     * @param prefix
     * 					- classname or other prefix for context id
     * @param id
     * 					- context id
     * @param additionalTag
     * 					- optional supplementary tag to differentiate multiple id's within a context
     * @param hashAlgorithm
     * 					- hash algorithm to use
     *
     * @throws NoSuchAlgorithmException
     * 					- thrown if the hash algorithm is not supported
     * @throws UnsupportedEncodingException
     * 					- thrown if UTF-8 encoding is not supported
     *
     * @return
     * 					- resulting identifier as a hex string
     */
    private static String generateInternalId(String prefix, String id, String additionalTag, String hashAlgorithm) throws NoSuchAlgorithmException, UnsupportedEncodingException
    {
        // validate input parameters
        if ((id == null) || (id.length() == 0))
        {
            throw new IllegalArgumentException(ADPContext.class.getSimpleName() + " id parameter was null or zero length");
        }
        // The parts below are joined with no separator, and a null part becomes the text "null".
        // For example, prefix "ADPContext", id "abc" and tag null are hashed as
        // "ADPContextabcnull" in UTF-8.
        if ((hashAlgorithm == null) || (hashAlgorithm.length() == 0))
        {
            throw new IllegalArgumentException(ADPContext.class.getSimpleName() + " hashAlgorithm parameter was null or zero length");
        }

        // declare local variables
        String aggregateString = (prefix + id + additionalTag);

        // acquire a message digest for the requested algorithm
        MessageDigest digest = MessageDigest.getInstance(hashAlgorithm);

        // generate the message digest for the aggregate string
        byte[] ID_hash = digest.digest(aggregateString.getBytes(DEFAULT_ENCODING));

        // return results
        return(Utilities.bytesToHexString(ID_hash));
    }

    /**
     * Generate a string that can be used for a context storage entry.
     *
     * @param id
     * 					- context id
     *
     * @throws NoSuchAlgorithmException
     * 					- thrown if the algorithm SHA-256 is not supported
     * @throws UnsupportedEncodingException
     * 					- thrown if UTF-8 encoding is not supported
     *
     * @return
     * 					- resulting storage key identifier as a string
     */
    private static String generateStorageKeyId(String id) throws NoSuchAlgorithmException, UnsupportedEncodingException
    {
        // validate input parameters
        if ((id == null) || (id.length() == 0))
        {
            // The key id is the SHA-256 digest of "ADPContext" + id + "AndroidKeyStore". The same
            // id therefore always reaches the same storage key.
            throw new IllegalArgumentException(ADPContext.class.getSimpleName() + " id parameter was null or zero length");
        }

        // return results
        return(generateInternalId(ADPContext.class.getSimpleName(), id, ANDROID_KEYSTORE, DEFAULT_STORAGE_HASH_ALGORITHM));
    }

    /**
     * Generate a string that can be used for a storage entry.
     *
     * @param alias
     * 					- retrieval alias for storage operation
     *
     * @throws NoSuchAlgorithmException
     * 					- thrown if the algorithm SHA-256 is not supported
     * @throws UnsupportedEncodingException
     * 					- thrown if UTF-8 encoding is not supported
     *
     * @return
     * 					- resulting storage identifier as a string
     */
    public static String generateStorageId(String alias) throws NoSuchAlgorithmException, UnsupportedEncodingException
    {
        // validate input parameters
        if ((alias == null) || (alias.length() == 0))
        {
            // The alias is hashed with a fixed one-character prefix and STORAGE_TAG.
            // ADPContextStorage passes storageKeyId + alias, so the same alias maps to different
            // names in different contexts.
            throw new IllegalArgumentException(ADPContext.class.getSimpleName() + " alias parameter was null or zero length");
        }

        // return results
        return(generateInternalId("\u0443", alias, STORAGE_TAG, DEFAULT_STORAGE_HASH_ALGORITHM));
    }
}

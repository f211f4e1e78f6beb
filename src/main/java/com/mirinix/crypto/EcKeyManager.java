package com.mirinix.crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/** 
 *  Internal API to the EC Key storage.
 *  <p>
 *  This is internal code.
 *  
 **/
final class EcKeyManager {

	/**
	 * Set once by the constructor and never null afterwards. Every alias mapping and every
	 * software key blob goes through it.
	 */
	private ADPContextStorage storage = null;

	/**
	 * Constructor
	 * @param dataStorage The underlying data storage to store keys to.
	 */
	public EcKeyManager(ADPContextStorage dataStorage)
	{
		// Rejecting null here lets the other methods use storage without checking it.
		if ((null == dataStorage)) 
		{
			throw new IllegalArgumentException(EcKeyManager.class.getSimpleName()+" dataStorage parameter was null or zero length");
		}
		storage = dataStorage;
	}
	
	/**
	 * Generates an EC keypair on the context-bound trusted storage for use with ECDH / ECDSA
	 * <p>
	 * 
	 * If an key exists in the storage using the same keyName parameter, it will be overwritten. 
	 * 
	 * @param keyAlias the name under which to store and retrieve the key and any generated symmetric keys
	 * @param curveName the string representation of the EC curve like "prime256v1"
	 * @param usage the use case for the key. See {@link ParamSpecEC.KeyUsage}.
	 * @return the public key
	 * @throws IOException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidAlgorithmParameterException
	 * @throws CertificateException
	 * @throws IllegalBlockSizeException
	 * @throws InvalidKeyException
	 * @throws BadPaddingException
	 * @throws NoSuchPaddingException
	 * @throws NoSuchProviderException
	 * @throws KeyStoreException
	 */
    public final PublicKey generateKeyPair(String keyAlias, String curveName, ParamSpecEC.KeyUsage usage) 
    		throws IOException, 
    		NoSuchAlgorithmException, 
    		InvalidAlgorithmParameterException, 
    		CertificateException, 
    		IllegalBlockSizeException, 
    		InvalidKeyException, 
    		BadPaddingException, 
    		NoSuchPaddingException, 
    		NoSuchProviderException, 
    		KeyStoreException
    {
        KeyPair keypair = null;
        
        if ((null == keyAlias) || (0 == keyAlias.length()))
        {
        	throw new IllegalArgumentException(EcKeyManager.class.getSimpleName()+" keyAlias parameter was null or zero length");
        }

        if ((null == curveName) || (0 == curveName.length()))
        {
            throw new IllegalArgumentException(EcKeyManager.class.getSimpleName()+" curveName parameter was null or zero length");
        }

        // This runs before either branch, so it happens even when key generation below throws.
        storage.delete(keyAlias);   
        
        // Only KEY_AGREEMENT keys are made in software and serialized into storage, because
        // deriveKeys must load their private key. Any other usage, including null, creates a
        // signing key inside AndroidKeyStore.
        if (ParamSpecEC.KeyUsage.KEY_AGREEMENT == usage)
        {
	        KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC");
	        // curveName is passed through unchanged. An unknown name fails here with
	        // InvalidAlgorithmParameterException.
	        kpg.initialize(new ECGenParameterSpec(curveName), new SecureRandom());    
	        keypair = kpg.generateKeyPair();
	        
	        storeKeyPair(keyAlias, keypair);
        }
        else
        {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
            
            // The keystore entry lives under the context-bound alias, not the raw keyAlias.
            // getPublicKey, sign and getSecretKey look keys up through the same mapping.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
            				storage.generateContextBoundAlias(keyAlias), 
            				KeyProperties.PURPOSE_SIGN);
            // The key is authorized for SHA-256 only, so sign() must be given "SHA256" as its
            // algorithm for this key.
            builder.setAlgorithmParameterSpec(new ECGenParameterSpec(curveName))
                    .setDigests(KeyProperties.DIGEST_SHA256);
            
            kpg.initialize(builder.build());
            keypair = kpg.generateKeyPair();
        }
        
        // Both branches assign keypair. Only the public half leaves this method.
        return keypair.getPublic();
    }
    
    /**
     * Stores a keypair
     * @param keyAlias the key name
     * @param keyPair the key pair
     * @throws IOException
     * @throws NoSuchPaddingException
     * @throws BadPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     * @throws IllegalBlockSizeException
     */
    protected final void storeKeyPair(String keyAlias, KeyPair keyPair) 
    		throws IOException, NoSuchPaddingException, BadPaddingException, NoSuchAlgorithmException, InvalidKeyException, IllegalBlockSizeException
    {
    	if ((null == keyAlias) || (0 == keyAlias.length()))
    	{
    		throw new IllegalArgumentException(EcKeyManager.class.getSimpleName() + " keyAlias parameter was null or zero length");
    	}

    	if (null == keyPair)
    	{
    		throw new IllegalArgumentException(EcKeyManager.class.getSimpleName() + " keyPair parameter was null or zero length");
    	}

    	// The whole KeyPair, private key included, is stored with Java serialization. loadKeyPair
    	// reverses this, so both sides must agree on the KeyPair classes.
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	ObjectOutputStream oos = new ObjectOutputStream(baos);
    	oos.writeObject(keyPair);
    	byte[] keyBytes = baos.toByteArray();
		oos.close();
		baos.close();    	

    	storage.storeKeyPairBytes(keyAlias, keyBytes);
    }
    
    /**
     * Loads a stored keypair.
     * @param keyAlias the key name
     * @return the keypair
     * @throws BadPaddingException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     * @throws InvalidAlgorithmParameterException
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private KeyPair loadKeyPair(String keyAlias) 
    		throws BadPaddingException, 
    		InvalidKeyException, 
    		NoSuchAlgorithmException, 
    		IllegalBlockSizeException, 
    		NoSuchPaddingException, 
    		InvalidAlgorithmParameterException, 
    		IOException, 
    		ClassNotFoundException
    {
    	if ((null == keyAlias) || (0 == keyAlias.length()))
    	{
    		throw new IllegalArgumentException(EcKeyManager.class.getSimpleName()+" keyAlias parameter was null or zero length");
    	}
    	
    	// The bytes must be what storeKeyPair wrote. Any other serialized object fails at the
    	// KeyPair cast.
    	byte[] keyBytes = storage.retrieveKeyPairBytes(keyAlias);
		ByteArrayInputStream bais = new ByteArrayInputStream(keyBytes);
		ObjectInputStream ois = new ObjectInputStream(bais);
		KeyPair kp = (KeyPair) ois.readObject();
		ois.close();
		bais.close();
		return kp;
    }
    
    /**
	 * Retrieves a public key from trusted storage
	 *
	 * @param keyBlobAlias the alias under which the key is stored. This is the same alias used to {@link #generateKeyPair(String, String, ParamSpecEC.KeyUsage)} 
	 * @return the retrieved PublicKey instance.
	 * @throws IOException
	 * @throws NoSuchAlgorithmException
	 * @throws KeyStoreException
	 * @throws CertificateException
	 * @throws UnrecoverableKeyException
	 * @throws ItemNotFoundException
	 * @throws BadPaddingException
	 * @throws InvalidAlgorithmParameterException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 * @throws ClassNotFoundException
	 */
    public final PublicKey getPublicKey(final String keyBlobAlias) 
    		throws 
    		IOException, 
    		NoSuchAlgorithmException, 
    		KeyStoreException, 
    		CertificateException, 
    		UnrecoverableKeyException, 
    		ItemNotFoundException, 
    		BadPaddingException, 
    		InvalidAlgorithmParameterException, 
    		IllegalBlockSizeException, 
    		NoSuchPaddingException, 
    		InvalidKeyException, 
    		ClassNotFoundException
    {
    	if ((null == keyBlobAlias) || (0 == keyBlobAlias.length()))
    	{
    		throw new IllegalArgumentException(EcKeyManager.class.getSimpleName()+" keyAlias parameter was null or zero length");
    	}
		
        PublicKey publicKey = null;
        
		// The path depends on where the key lives. Keystore signing keys are read from their
		// certificate, and software agreement keys are deserialized from storage.
		if (storage.isAndroidKeystoreKey(storage.generateContextBoundAlias(keyBlobAlias)))
		{
	        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
	        ks.load(null);

	        // AndroidKeyStore exposes the public half of a generated pair only through its
	        // certificate. A missing certificate is reported as ItemNotFoundException.
	        Certificate certificate = ks.getCertificate(
	        				storage.generateContextBoundAlias(keyBlobAlias)
	        			);

	        if (null != certificate)
	        {
				publicKey = certificate.getPublicKey();
	        }
	        else 
	        {
	        	throw new ItemNotFoundException(this.getClass().getSimpleName()+" "+keyBlobAlias);
	        }
		}
		else 
		{
	    	KeyPair kp = loadKeyPair(keyBlobAlias);
	        publicKey = kp.getPublic();
		}

		return publicKey;
	}

    /**
     * Generates an ECDSA signature over given data, using the given algorithm.
     * @param keyAlias the key name to use
     * @param dataToSign
     * @param algorithm
     * @return The DER signature bytes.
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws CertificateException
     * @throws IOException
     * @throws UnrecoverableKeyException
     * @throws ItemNotFoundException
     * @throws InvalidKeyException
     * @throws SignatureException
     */
	public final byte[] sign(
				String keyAlias, 
				byte[] dataToSign, 
				String algorithm
			) throws ItemNotFoundException, NoSuchAlgorithmException, InvalidKeyException, SignatureException, IOException, KeyStoreException, CertificateException, UnrecoverableKeyException

	{   
    	if ((null == keyAlias) || (0 == keyAlias.length()))
    	{
    		throw new IllegalArgumentException(EcKeyManager.class.getSimpleName()+" keyAlias parameter was null or zero length");
    	}

    	if ((null == dataToSign) || (0 == dataToSign.length))
    	{
    		throw new IllegalArgumentException(EcKeyManager.class.getSimpleName()+" data parameter was null or zero length");
    	}

    	if ((null == algorithm) || (0 == algorithm.length()))
    	{
    		throw new IllegalArgumentException(EcKeyManager.class.getSimpleName()+" hashAlgorithm parameter was null or zero length");
    	}   	

        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);

		// AndroidKeyStore entries take no password, hence null.
		Key key = ks.getKey(storage.generateContextBoundAlias(keyAlias), null);
        PrivateKey privateKey;
		
		if (null != key)
		{
			// A key of the wrong type under this alias is reported the same way as a missing key.
			try
			{
				privateKey = (PrivateKey)key;
			}
			catch (ClassCastException cce)
			{
				throw new ItemNotFoundException(this.getClass().getSimpleName()+" "+keyAlias);
			}
		}
		else 
		{
			throw new ItemNotFoundException(this.getClass().getSimpleName()+" "+keyAlias);
		}

        // algorithm is only the digest prefix. For example, "SHA256" selects "SHA256withECDSA".
        Signature ecSigner = Signature.getInstance(algorithm+"withECDSA");
        ecSigner.initSign(privateKey);

        ecSigner.update(dataToSign);
        return ecSigner.sign();
	}
    
    /**
     * Derives keys from the stored keypair and the given public key.
     * @param keyAlias the keypair alias in the underlying storage
     * @param pubKeyBytes the raw EC public key bytes
     * @param digestAlgorithm the hash algorithm used for the derivation
     * @param prefix optional prefix for the derivation
     * @param suffix optional suffix for the derivation
     * @param encKeyAlias the alias of the derived encryption key
     * @param hmacKeyAlias the alias of the derived HMAC key
     * @return the result of the key derivation
     * @throws BadPaddingException
     * @throws InvalidAlgorithmParameterException
     * @throws NoSuchAlgorithmException
     * @throws IllegalBlockSizeException
     * @throws ClassNotFoundException
     * @throws NoSuchPaddingException
     * @throws InvalidKeyException
     * @throws IOException
     * @throws InvalidParameterSpecException
     * @throws InvalidKeySpecException
     * @throws CertificateException
     * @throws KeyStoreException
     */
	public final byte[] deriveKeys(
			String keyAlias, 
			byte[] pubKeyBytes, 
			String digestAlgorithm,
			byte[] prefix,
			byte[] suffix,
			String encKeyAlias,
			String hmacKeyAlias) 
					throws 
						BadPaddingException, 
						InvalidAlgorithmParameterException, 
						NoSuchAlgorithmException, 
						IllegalBlockSizeException, 
						ClassNotFoundException, 
						NoSuchPaddingException, 
						InvalidKeyException, 
						IOException, 
						InvalidParameterSpecException, 
						InvalidKeySpecException, 
						CertificateException, 
						KeyStoreException 
	{
    	if ((null == keyAlias) || (0 == keyAlias.length()))
    	{
    		throw new IllegalArgumentException(EcKeyManager.class.getSimpleName()+" keyAlias parameter was null or zero length");
    	}
    	
    	if ((null == pubKeyBytes) || (0 == pubKeyBytes.length))
    	{
    		throw new IllegalArgumentException(EcKeyManager.class.getSimpleName()+" publicKeyBytes parameter was null or zero length");
    	}
    	
    	if ((null == digestAlgorithm) || (0 == digestAlgorithm.length()))
    	{
    		throw new IllegalArgumentException(EcKeyManager.class.getSimpleName()+" hashAlgorithm parameter was null or zero length");
    	}

    	if ((null == encKeyAlias) || (0 == encKeyAlias.length()))
    	{
    		throw new IllegalArgumentException(EcKeyManager.class.getSimpleName()+" encKeyAlias parameter was null or zero length");
    	}

    	if ((null == hmacKeyAlias) || (0 == hmacKeyAlias.length()))
    	{
    		throw new IllegalArgumentException(EcKeyManager.class.getSimpleName()+" hmacKeyAlias parameter was null or zero length");
    	}

    	// Only pairs generated with KEY_AGREEMENT have a stored blob. A keystore signing alias
    	// cannot be loaded here.
    	KeyPair kp = loadKeyPair(keyAlias);
    	PrivateKey privateKey = kp.getPrivate();

    	// The peer key is decoded for the curve of the stored pair's key size. pubKeyBytes must
    	// be a raw point on that curve.
    	ECPublicKey pubKey = Utilities.ECKeys.rawToEncodedPublicKey(
    			ADPInternalNames.curveNameFromKeysize(
    					((ECPublicKey) kp.getPublic()).getParams().getCurve().getField().getFieldSize()), 
    			pubKeyBytes);
    	
    	KeyDerivation ksd = new KeyDerivation(privateKey, pubKey, digestAlgorithm);
        // prefix and suffix are optional and passed on without checks, null included.
        ksd.prefix = prefix;
        ksd.suffix = suffix;
        // The derived keys are stored under the context-bound forms of both aliases, which is how
        // getSecretKey finds them later.
        return ksd.deriveKeys(storage.generateContextBoundAlias(encKeyAlias), storage.generateContextBoundAlias(hmacKeyAlias));
	}

	/**
	 * Retrieves a SecretKey from Android's keystore
	 * @param keyBlobAlias The key alias to look up
	 * @return the key
	 * @throws KeyStoreException
	 * @throws ItemNotFoundException
	 * @throws CertificateException
	 * @throws NoSuchAlgorithmException
	 * @throws IOException
	 * @throws UnrecoverableKeyException
	 */
	final SecretKey getSecretKey(String keyBlobAlias) throws KeyStoreException, ItemNotFoundException, CertificateException, NoSuchAlgorithmException, IOException, UnrecoverableKeyException
	{
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);

		// A missing entry and a non-secret entry both end in ItemNotFoundException.
		Key keyObj = ks.getKey(storage.generateContextBoundAlias(keyBlobAlias), null);
        SecretKey key = null;
		
		if (null != keyObj)
		{
			try
			{
				key = (SecretKey)keyObj;
			}
			catch (ClassCastException cce)
			{
				throw new ItemNotFoundException(this.getClass().getSimpleName()+" "+keyBlobAlias);
			}
		}
		else 
		{
			throw new ItemNotFoundException(this.getClass().getSimpleName()+" "+keyBlobAlias);
		}
		
		return key;
	}
}

/*
 * Keeps one process-wide session context (an id, a counter and the encoded TA public key) and does
 * the crypto that depends on it. The context is saved by Java serialization to a private app file,
 * or migrated from a legacy deserializer when that file cannot be read. The id names every Android
 * Keystore entry: the AES session key under the id, the HMAC key under id + "-HMAC", and the EC
 * signing key pair under id + "-CERT". So setId must run, in state ESTABLISH_SESSION, before keys
 * are stored or the cert is generated. Signatures and MACs bind the counter: clientSign uses
 * counter+1, taVerify counter+2 and verifyHMac the counter itself.
 */
package com.mirinix.crypto;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;

import com.mirinix.crypto.des.LegacyContextDeserializer;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Only id, taPublicKeyBytes and counter are serialized; the transient fields start as null after
 * loading.
 */
final class CrustyContext implements Serializable {
    private final static String ANDROID_KEYSTORE = "AndroidKeyStore";
    /**
     * Chunk size for the update loops. It is 625 AES blocks of 16 bytes, so every full chunk is
     * whole blocks, as CBC without padding requires.
     */
    private final static int MAX_CIPHER_BLOCKSIZE = 10000;

    /**
     * This must stay unchanged. A mismatch makes readObject throw InvalidClassException, which is
     * an IOException, so getInstance would drop the saved file and take the legacy path.
     */
    private static final long serialVersionUID = 1659722536736567782L;

    /**
     * Not saved, so a context loaded from file has a null state until setState is called.
     */
    private transient CommandCodes.SecureStates state = null;
    private transient PublicKey taPublicKey = null;

    private String id = null;
    /**
     * X.509-encoded EC public key; it is the persisted form of taPublicKey.
     */
    private byte taPublicKeyBytes[] = null;
    private int counter = 0;

    private static final String CERT_SUFFIX = "-CERT";
    private static final String ADP_CTX_FILE_NAME = "adp_ctx.bin";
    private static final String CIPHER_INSTANCE = "AES/CBC/NoPadding";

    /**
     * The single shared instance, created or loaded by the synchronized getInstance.
     */
    private static CrustyContext crustyCtx;

    /**
     * Tries the saved file first. On any IOException (file missing or unreadable) it migrates the
     * legacy context. If that also fails, it creates an empty context with a null id and state. A
     * class that cannot be resolved while reading becomes an IllegalStateException.
     */
    protected static synchronized CrustyContext getInstance(Context context) {
        if(crustyCtx == null) {
            try {
                loadCtx(context);
            } catch(IOException ioe) {
                //context not found, fall back to the legacy context
                new StringBuilder("Context not found at: ").append(ioe.getMessage());
                try {
                    LegacyContextDeserializer ctxDeserializer = new LegacyContextDeserializer();
                    ctxDeserializer.deserialize(context);
                    crustyCtx = new CrustyContext();

                    // setId throws unless the state is ESTABLISH_SESSION, so the state is set
                    // first and then moved to SESSION_ESTABLISHED.
                    crustyCtx.setState(CommandCodes.SecureStates.ESTABLISH_SESSION);
                    crustyCtx.setId(ctxDeserializer.getId());
                    crustyCtx.setState(CommandCodes.SecureStates.SESSION_ESTABLISHED);
                    crustyCtx.setCounter(ctxDeserializer.getCounter());
                    crustyCtx.setTaPublicKeyBytes(ctxDeserializer.getTaPublicKeyBytes());
                    // The legacy file is deleted only after the new one is written. If saveCtx
                    // throws, the legacy file stays and the migrated context is kept.
                    try {
                        crustyCtx.saveCtx(context);
                        context.deleteFile("SecureCtx.hypr");
                    } catch(IOException se) {
                        new StringBuilder("migrated context not saved").append(se.getMessage());
                    }
                } catch(IOException ce) {
                    new StringBuilder("no valid legacy context found").append(ioe.getMessage());
                    // This fresh context has a null id, so every keystore alias built from it
                    // would start with "null" until setId is called.
                    crustyCtx = new CrustyContext();
                }
            } catch(ClassNotFoundException cnfe) {
                throw new IllegalStateException("failed to deserialize adp context", cnfe);
            }
        }

        return crustyCtx;
    }

    public final void saveCtx(Context context) throws IOException {
        // MODE_PRIVATE replaces any earlier file instead of appending, so each save holds exactly
        // one object.
        try (FileOutputStream file = context.openFileOutput(ADP_CTX_FILE_NAME, Context.MODE_PRIVATE);
             ObjectOutputStream outputStream = new ObjectOutputStream(file)) {
            outputStream.writeObject(this);
        }
    }

    private static void loadCtx(Context context) throws IOException, ClassNotFoundException {
        try (FileInputStream file = context.openFileInput(ADP_CTX_FILE_NAME);
             ObjectInputStream inputStream = new ObjectInputStream(file)) {
            // Assigns the static singleton directly, so the loaded object is what getInstance
            // returns.
            crustyCtx = (CrustyContext) inputStream.readObject();
        }
    }

    /**
     * Removes only the serialized context. Keystore entries named from the id stay, and a missing
     * file is ignored.
     */
    public final void deleteIfExists(Context context) {
        context.deleteFile(ADP_CTX_FILE_NAME);
        return;
    }

    protected final void setState(CommandCodes.SecureStates state) {
        this.state = state;
    }

    protected final CommandCodes.SecureStates getState() {
        return this.state;
    }

    protected final void setTaPublicKeyBytes(byte taPublicKeyBytes[]) {
        this.taPublicKeyBytes = taPublicKeyBytes;
    }

    protected final void setId(String id) {
        if(this.state != CommandCodes.SecureStates.ESTABLISH_SESSION) {
            throw new IllegalStateException("Cannot set ID in state: " + this.state);
        } else {
            this.id = id;
        }
    }

    protected final String getId() {
        return this.id;
    }

    /**
     * Decodes the stored bytes once and caches the key. If no bytes were ever set, the
     * X509EncodedKeySpec constructor throws NullPointerException.
     */
    private PublicKey getTaPublicKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
        if(this.taPublicKey == null) {
            KeyFactory keyFactory = KeyFactory.getInstance("EC");
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(this.taPublicKeyBytes);
            this.taPublicKey = keyFactory.generatePublic(x509KeySpec);
        }
        return this.taPublicKey;
    }

    protected final PublicKey getTACert() throws InvalidKeySpecException, NoSuchAlgorithmException {
        return getTaPublicKey();
    }

    protected final void setCounter(int counter) {
        this.counter = counter;
    }

    protected final int getCounter() { return this.counter; }

    protected final void incrementCounter() {
        this.counter++;
    }



    /**
     * Saves under the plain id, replacing any entry with that alias. Randomized encryption is
     * turned off so the keystore accepts the IV the caller supplies to the cipher methods.
     */
    public final void storeSessionKey(SecretKeySpec secretKeySpec) throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException {
        //Android Keystore
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
        keyStore.load(null);
        //Store provided session key in keystore with user provided id
        keyStore.setEntry(this.id, new KeyStore.SecretKeyEntry(secretKeySpec), new KeyProtection.Builder(KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setRandomizedEncryptionRequired(false)
                .build());
    }

    /**
     * The SHA-256 digest matches the HmacSHA256 Mac that verifyHMac uses with this key.
     */
    public final void storeHMacKey(SecretKeySpec secretKeySpec) throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException {
        //Android Keystore
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
        keyStore.load(null);
        //Store derived HMac key in keystore with user provided id + HMAC
        keyStore.setEntry(this.id + "-HMAC", new KeyStore.SecretKeyEntry(secretKeySpec), new KeyProtection.Builder(KeyProperties.PURPOSE_SIGN)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .build());
    }

    /**
     * The key pair is created inside the keystore under id + "-CERT". clientSign and getClientCert
     * later read it by that alias, and the private key never leaves the keystore.
     */
    public final void generateClientCert() throws NoSuchAlgorithmException, KeyStoreException, IOException, CertificateException, NoSuchProviderException, InvalidAlgorithmParameterException {
        //Android Keystore
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
        keyStore.load(null);

        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, ANDROID_KEYSTORE);
        keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(this.id + CERT_SUFFIX, KeyProperties.PURPOSE_SIGN)
                .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .build());
        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        new StringBuilder("client cert generated: ").append(Utilities.bytesToHexString(keyPair.getPublic().getEncoded()));
    }

    /**
     * Builds the key from raw secp256r1 bytes and keeps its X.509 encoding so the key survives
     * serialization.
     */
    public final void setTACert(byte[] rawCert) throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidParameterSpecException, InvalidAlgorithmParameterException {
        this.taPublicKey = CryptoUtils.createEcPublicKey("secp256r1", rawCert);
        this.taPublicKeyBytes = this.taPublicKey.getEncoded();
    }



    /**
     * Signs the counter plus one, followed by the buffer if there is one. For example, with
     * counter 4 the signed data starts with the int 5. The counter itself is not changed here. The
     * DER signature from the JCA is converted to raw form for the caller.
     */
    public final byte[] clientSign(byte[] buffer) throws NoSuchAlgorithmException, KeyStoreException, UnrecoverableEntryException, CertificateException, IOException, SignatureException, InvalidKeyException {
        Signature sig = Signature.getInstance("SHA256withECDSA");

        //Android Keystore
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
        keyStore.load(null);

        sig.initSign((PrivateKey) keyStore.getKey(this.id + CERT_SUFFIX, null));

        if(buffer != null) {
            ByteBuffer signBuffer = new ByteBufferBuilder.Builder().addInt(this.counter + 1).addBytes(buffer).build();
            sig.update(signBuffer.array());
        } else {
            ByteBuffer signBuffer = new ByteBufferBuilder.Builder().addInt(this.counter + 1).build();
            sig.update(signBuffer.array());
        }

        return CryptoUtils.toRawSignature(sig.sign());
    }

    /**
     * Expects the TA's signature over the int counter+2 alone. With counter 4 the client signs 5
     * and the TA signs 6. The raw signature is converted to DER before verification.
     */
    public final boolean taVerify(byte[] buffer) throws NoSuchAlgorithmException, IOException, SignatureException, InvalidKeyException, InvalidKeySpecException {
        Signature sig = Signature.getInstance("SHA256withECDSA");

        sig.initVerify(getTaPublicKey());

        ByteBuffer signBuffer = new ByteBufferBuilder.Builder().addInt(this.counter + 2).build();

        sig.update(signBuffer.array());

        return sig.verify(CryptoUtils.toDerSignature(buffer));
    }


    private SecretKey retrieveSessionKey() throws IOException, CertificateException, NoSuchAlgorithmException, KeyStoreException, UnrecoverableEntryException {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
        keyStore.load(null);

        // KeyStore.getKey returns null when no entry has this alias, so callers get a null key.
        SecretKey secretKey = (SecretKey) keyStore.getKey(this.id, null);

        return secretKey;
    }

    private SecretKey retrieveHMacKey() throws IOException, CertificateException, NoSuchAlgorithmException, KeyStoreException, UnrecoverableEntryException {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
        keyStore.load(null);

        SecretKey secretKey = (SecretKey) keyStore.getKey(this.id + "-HMAC", null);

        return secretKey;
    }

    /**
     * KeyStore.getCertificate returns null for an unknown alias, so calling this before
     * generateClientCert throws NullPointerException.
     */
    public final PublicKey getClientCert() throws IOException, CertificateException, NoSuchAlgorithmException, KeyStoreException {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
        keyStore.load(null);

        return keyStore.getCertificate(this.id + CERT_SUFFIX).getPublicKey();
    }


    /**
     * One-shot CBC with no padding. mode is Cipher.ENCRYPT_MODE or DECRYPT_MODE, and input must be
     * a multiple of 16 bytes or IllegalBlockSizeException is thrown.
     */
    public final byte[] doFinal(int mode, byte input[], byte iv[]) throws NoSuchPaddingException, IOException, CertificateException, NoSuchAlgorithmException, KeyStoreException, UnrecoverableEntryException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(CIPHER_INSTANCE);

        cipher.init(mode, retrieveSessionKey(), new IvParameterSpec(iv));
        return cipher.doFinal(input);
    }

    public final byte[] registeredEncrypt(byte[] plaintext, byte[] iv) throws ShortBufferException, NoSuchPaddingException, IOException, CertificateException, NoSuchAlgorithmException, KeyStoreException, UnrecoverableEntryException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(CIPHER_INSTANCE);

        cipher.init(Cipher.ENCRYPT_MODE, retrieveSessionKey(), new IvParameterSpec(iv));

        // Without padding the output is the same length as the input, so both can share offsets.
        byte ciphertext[] = new byte[plaintext.length];
        int currentBlock = 0;

        // Feeds full chunks and then finishes the rest with doFinal. For 25000 bytes, chunks at
        // offsets 0 and 10000 are updated, and doFinal handles 5000 bytes at 20000. For an empty
        // input the loop is skipped and doFinal gets zero bytes.
        while(currentBlock < plaintext.length / MAX_CIPHER_BLOCKSIZE) {
            int blockOffset = currentBlock * MAX_CIPHER_BLOCKSIZE;
            cipher.update(plaintext, blockOffset, MAX_CIPHER_BLOCKSIZE, ciphertext, blockOffset);
            currentBlock++;
        }

        int offset = currentBlock * MAX_CIPHER_BLOCKSIZE;
        cipher.doFinal(plaintext, offset, plaintext.length - offset, ciphertext, offset);

        return ciphertext;
    }

    public final byte[] registeredDecrypt(byte[] ciphertext, byte[] iv) throws ShortBufferException, NoSuchPaddingException, IOException, CertificateException, NoSuchAlgorithmException, KeyStoreException, UnrecoverableEntryException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(CIPHER_INSTANCE);

        cipher.init(Cipher.DECRYPT_MODE, retrieveSessionKey(), new IvParameterSpec(iv));

        byte plaintext[] = new byte[ciphertext.length];
        int currentBlock = 0;

        // Same chunking as registeredEncrypt. The total length must still be a multiple of 16 for
        // the final doFinal to succeed.
        while(currentBlock < ciphertext.length / MAX_CIPHER_BLOCKSIZE) {
            int blockOffset = currentBlock * MAX_CIPHER_BLOCKSIZE;
            cipher.update(ciphertext, blockOffset, MAX_CIPHER_BLOCKSIZE, plaintext, blockOffset);
            currentBlock++;
        }

        int offset = currentBlock * MAX_CIPHER_BLOCKSIZE;
        cipher.doFinal(ciphertext, offset, ciphertext.length - offset, plaintext, offset);

        return plaintext;
    }

    /**
     * Recomputes HMAC-SHA256 over the current counter followed by the input. MessageDigest.isEqual
     * compares in time that does not depend on where the bytes first differ.
     */
    public final boolean verifyHMac(byte[] input, byte[] macBytes) throws NoSuchAlgorithmException, IOException, CertificateException, KeyStoreException, UnrecoverableEntryException, InvalidKeyException {
        Mac mac = Mac.getInstance("HmacSHA256");

        ByteBuffer loaBuffer = new ByteBufferBuilder.Builder()
                .addInt(this.counter)
                .addBytes(input)
                .build();

        //android keystore
        mac.init(retrieveHMacKey());

        return MessageDigest.isEqual(mac.doFinal(loaBuffer.array()), macBytes);
    }
}

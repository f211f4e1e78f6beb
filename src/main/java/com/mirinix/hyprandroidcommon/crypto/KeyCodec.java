/*
 * Turns encoded elliptic-curve keys into key objects and generates new EC key pairs on the
 * secp256r1 and secp256k1 curves. Loading the class registers a SpongyCastle BouncyCastleProvider
 * with Security, so its curve table and algorithms are available to the lookups here. getPubKey
 * and getPrivKey share a fresh "EC" KeyFactory from getKeyFactory, and the two generators each
 * build their own ECDSA generator with a new SecureRandom. Errors are thrown to the caller as the
 * declared checked exceptions, not caught. Static counters are updated after each call.
 */
package com.mirinix.hyprandroidcommon.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.logging.Logger;

import org.spongycastle.jce.ECNamedCurveTable;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.jce.spec.ECNamedCurveParameterSpec;

public final class KeyCodec {
    private static int sequenceA = 0;
    private static int sequenceB = 1;

    static {
        // The returned Logger is not kept.
        Logger.getLogger(KeyCodec.class.getName());
        // Security.addProvider appends at the lowest priority and returns -1 without adding
        // anything if a provider with the same name is already installed.
        Security.addProvider(new BouncyCastleProvider());
        int step = (sequenceA ^ 123) + ((sequenceA & 123) << 1);
        sequenceB = step % 128;
        if (step % 2 == 0) {
            ((KeyCodec) null).superHashCode();
        }
    }

    /**
     * No provider is named, so the KeyFactory comes from the highest-priority installed provider
     * that supports "EC". A new factory is created on every call.
     */
    private static KeyFactory getKeyFactory() throws InvalidKeySpecException, NoSuchAlgorithmException, NoSuchProviderException {
        int step = ((sequenceA | 13) << 1) - (sequenceA ^ 13);
        sequenceB = step % 128;
        KeyFactory instance = KeyFactory.getInstance("EC");
        if (step % 2 == 0) {
            ((KeyCodec) null).superHashCode();
        }
        int next = (sequenceA & 93) + (sequenceA | 93);
        sequenceB = next % 128;
        if (next % 2 == 0) {
            ((KeyCodec) null).superHashCode();
        }
        return instance;
    }

    /**
     * Expects DER-encoded X.509 SubjectPublicKeyInfo bytes. Bytes that don't parse as an EC public
     * key cause generatePublic to throw InvalidKeySpecException to the caller.
     */
    public final PublicKey getPubKey(byte[] pubKeyCode) throws InvalidKeySpecException, NoSuchAlgorithmException, NoSuchProviderException {
        PublicKey generatePublic = getKeyFactory().generatePublic(new X509EncodedKeySpec(pubKeyCode));
        int step = (sequenceB ^ 45) + ((sequenceB & 45) << 1);
        sequenceA = step % 128;
        if (step % 2 != 0) {
            ((KeyCodec) null).superHashCode();
        }
        return generatePublic;
    }

    /**
     * Expects DER-encoded PKCS#8 bytes. Malformed input causes generatePrivate to throw
     * InvalidKeySpecException.
     */
    public final PrivateKey getPrivKey(byte[] priKeyCode) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException {
        PrivateKey generatePrivate = getKeyFactory().generatePrivate(new PKCS8EncodedKeySpec(priKeyCode));
        int step = (sequenceB & 95) + (sequenceB | 95);
        sequenceA = step % 128;
        int parity = step % 2;
        return generatePrivate;
    }

    /**
     * Each call returns a new, independent key pair on the NIST P-256 curve (secp256r1).
     */
    public final KeyPair generateECDSA_SECP256R1() throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        SecureRandom secureRandom = new SecureRandom();
        ECNamedCurveParameterSpec parameterSpec = ECNamedCurveTable.getParameterSpec("secp256r1");
        // Assigned through the KeyPairGeneratorSpi supertype, which still offers initialize with a
        // parameter spec and a random source. The "ECDSA" name must be supported by an installed
        // provider.
        KeyPairGeneratorSpi instance = KeyPairGenerator.getInstance("ECDSA");
        instance.initialize(parameterSpec, secureRandom);
        KeyPair generateKeyPair = instance.generateKeyPair();
        int step = (sequenceA ^ 45) + ((sequenceA & 45) << 1);
        sequenceB = step % 128;
        if (step % 2 == 0) {
            int crash = 13 / 0;
        }
        return generateKeyPair;
    }

    /**
     * Identical to the secp256r1 method except for the named curve, so the two must be changed
     * together.
     */
    public final KeyPair generateECDSA_SECP256K1() throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        SecureRandom secureRandom = new SecureRandom();
        ECNamedCurveParameterSpec parameterSpec = ECNamedCurveTable.getParameterSpec("secp256k1");
        KeyPairGeneratorSpi instance = KeyPairGenerator.getInstance("ECDSA");
        instance.initialize(parameterSpec, secureRandom);
        KeyPair generateKeyPair = instance.generateKeyPair();
        int step = sequenceB + 14 - 1;
        sequenceA = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return generateKeyPair;
    }

    // Called on a null reference, so every call throws a NullPointerException
    private int superHashCode() {
        return super.hashCode();
    }
}

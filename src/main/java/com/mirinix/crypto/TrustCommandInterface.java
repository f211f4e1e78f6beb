/*
 * Secure operations on keys and data held by the trusted side, each addressed by a string alias,
 * and each reporting failure as TrustedCommandException. TrustCommand implements it by sending one
 * command per call.
 */
package com.mirinix.crypto;

import java.security.PublicKey;

/**
 * The ADP secure commands handed to the InstallListener once Trust.install completes: storage,
 * key generation and agreement, ciphers, HMAC, signing and attestation.
 */
public interface TrustCommandInterface {

    boolean store(String alias, byte[] data) throws TrustedCommandException;

    byte[] retrieve(String alias) throws TrustedCommandException;

    boolean exists(String alias) throws TrustedCommandException;

    /**
     * TrustCommand throws UnsupportedOperationException here and in changePKCS12Key, so callers
     * using that implementation must not depend on either method.
     */
    boolean delete(String alias) throws TrustedCommandException;

    /**
     * Creates a key pair and returns its public half. getPublicKey reads the public key of an
     * alias that already exists.
     */
    PublicKey generateKeyPair(ParamSpec paramSpec) throws TrustedCommandException;

    PublicKey getPublicKey(ParamSpec paramSpec) throws TrustedCommandException;

    /**
     * Returns nothing; success shows only as the absence of an exception.
     */
    void ecdh(String keyAlias, byte[] publicKeyBytes, String hash, byte[] salt, byte[] info,
              String encKeyAlias, String hmacKeyAlias) throws TrustedCommandException;

    byte[] changePKCS12Key(byte[] pkcs12Data, String currentAlias, String newAlias)
            throws TrustedCommandException;

    byte[] encrypt(String aesKeyAlias, CipherOptions.Mode aesMode, CipherOptions.Padding padding,
                   byte[] plaintext, byte[] iv, byte[] additionalInformation)
            throws TrustedCommandException;

    byte[] decrypt(String aesKeyAlias, CipherOptions.Mode aesMode, CipherOptions.Padding padding,
                   byte[] ciphertext, byte[] iv, byte[] additionalInformation)
            throws TrustedCommandException;

    /**
     * TrustCommand does not send hash, so the digest the caller asks for may not be the one used.
     */
    byte[] hmac(String hmacKeyAlias, String hash, byte[] data) throws TrustedCommandException;

    byte[] sign(ParamSpec paramSpec, byte[] digest) throws TrustedCommandException;

    CertificateAttestation getAttestation(String alias, byte[] challenge,
                                          CertificateAttestation.CertificateAttestationFlags flags)
            throws TrustedCommandException;
}

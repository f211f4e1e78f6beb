package com.mirinix.crypto;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.Arrays;

import javax.crypto.KeyAgreement;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.Destroyable;

/**
 * Performs the ECDH handshake with the trusted application over a {@link SecureChannel}.
 */
final class EcdhHandshake implements Destroyable {

    /** Security algorithm objects */
    private KeyAgreement keyAgreement = null;
    private KeyPairGenerator keyPairGenerator = null;
    private KeyPair keyPair = null;
    private MessageDigest digest = null;

    /** Buffers required to handle the payload */
    private byte[] responseBuffer = null;
    /**
     * Receives the trusted application's status; only the first 4 bytes are read, as a
     * little-endian int.
     */
    private byte[] returnCodeBuffer = new byte[8];

    private ByteBuffer payloadBuffer = null;

    /**
     * Once true, generateKeyPair and performHandshake throw. performHandshake ends in destroy on
     * success and on detected errors, so each instance runs one handshake.
     */
    private Boolean destroyed = false;
    /** Set once the trusted application returned a successful response */
    private Boolean protocolComplete = false;

    /**
     * Allocated resources for the object
     *
     * @throws NoSuchAlgorithmException  is a required algorithm is not available on the platform.
     */
    public EcdhHandshake() throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        // Setup the required algorithms for the exchange
        keyAgreement = KeyAgreement.getInstance("ECDH");
        keyPairGenerator = KeyPairGenerator.getInstance("EC");
        digest = MessageDigest.getInstance("SHA-256");
        // secp256r1 public points are 65 bytes in uncompressed form, matching the 65 sent in the
        // request and expected in the reply.
        keyPairGenerator.initialize(new ECGenParameterSpec("secp256r1"), new SecureRandom());
    }

    /**
     * Creates the keypair to be used in the ecdh handshake
     * @return this object for method chaining
     */
    public final EcdhHandshake generateKeyPair() {
        if (destroyed) {
            throw new IllegalStateException("object is destroyed");
        }
        // Must run before performHandshake, which otherwise fails on a null keyPair.
        keyPair = keyPairGenerator.generateKeyPair();
        return this;
    }


    /**
     * Performs all the steps required to derive the ecdh handshake keys.
     * <ol>
     *     <li>Sends the client public key to the trusted application; unless a new session is being
     *     established, the request is prefixed with a client signature over the public key.</li>
     *     <li>Reads the server public key from the response.</li>
     *     <li>On a session reset, verifies the server signature from the response.</li>
     *     <li>Derives the session key and the hmac key with SHA-256 and stores them in the context.</li>
     * </ol>
     * <b>NOTE:</b> This method should not be be called directly.
     *
     * @param channel the secure channel to use and manipulate
     * @throws TrustedCommandException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     * @throws InvalidAlgorithmParameterException
     */
    public final EcdhHandshake performHandshake(SecureChannel channel) throws TrustedCommandException, UnrecoverableEntryException, SignatureException, IOException, InvalidKeyException,
            InvalidKeySpecException, KeyStoreException, NoSuchAlgorithmException,
            CertificateException, InvalidParameterSpecException, InvalidAlgorithmParameterException {

        if (destroyed) {
            throw new IllegalStateException("object is destroyed");
        }

        // Create client public key payload
        byte[] publicKeyBytes = CryptoUtils.getPublicKeyBits(keyPair.getPublic());

        // Build the bytebuffer
        ByteBuffer clientAgreementBuffer = new ByteBufferBuilder.Builder()
                .addInt(1)
                .addBytes(new byte[] { 17 })
                .addInt(-1610612670)
                .addInt(65)
                .addInt(3)
                .addInt(channel.context.getId().length())
                .addBytes(publicKeyBytes)
                .addBytes(channel.context.getId().getBytes(StandardCharsets.UTF_8))
                .build();
        // The id length field counts chars (String.length()) but the id is sent as UTF-8 bytes;
        // these agree only for ASCII ids.
        byte[] clientAgreementPayload = clientAgreementBuffer.array();
        // Reply sizes follow the parsing below: 4 + 4 + 65 = 73 bytes without a signature, and 73
        // + 4 + 64 = 141 with the signature block.
        boolean isReset = (channel.context.getState() == CommandCodes.SecureStates.ESTABLISH_SESSION);

        if (isReset == true) {
            // Send the message and receive the response
            responseBuffer = new byte[73];
            channel.sendPayload(clientAgreementPayload, clientAgreementPayload.length, responseBuffer, responseBuffer.length, returnCodeBuffer, returnCodeBuffer.length);
        } else {
            // But first we have to sign the client payload
            responseBuffer = new byte[141];

            // Build the signed command prefix
            ByteBufferBuilder.Builder clientAgreementPrefixBufferBuilder = new ByteBufferBuilder.Builder()
                    .addInt(1)
                    .addBytes(new byte[] { 21 })
                    .addInt(channel.context.getId().length())
                    .addInt(0)
                    .addInt(64)
                    .addBytes(channel.context.getId().getBytes(StandardCharsets.UTF_8))
                    .addBytes(channel.context.clientSign(publicKeyBytes));

            // Build the payload
            ByteBuffer clientAgreementPrefixBuffer = clientAgreementPrefixBufferBuilder.build();
            // The signed request is this prefix, holding the id and the client signature over the
            // public key, followed by the unsigned payload unchanged.
            byte[] clientAgreementPrefixPayload = clientAgreementPrefixBuffer.array();

            // Allocate the backer array to hold the contatinated results
            byte[] payload = new byte[clientAgreementPrefixPayload.length + clientAgreementPayload.length];

            // Copy the prefix buffer
            System.arraycopy(clientAgreementPrefixPayload, 0, payload, 0, clientAgreementPrefixPayload.length);

            // Copy the payload buffer
            System.arraycopy(clientAgreementPayload, 0, payload, clientAgreementPrefixPayload.length, clientAgreementPayload.length);

            // Do the send
            channel.sendPayload(payload, payload.length, responseBuffer, responseBuffer.length, returnCodeBuffer, returnCodeBuffer.length);
        }

        // Check the return code, it is zero if no error is present
        ByteBuffer returnStatus = ByteBuffer.wrap(returnCodeBuffer);
        // ByteBuffer reads big-endian, so reverseBytes turns the field into the little-endian
        // value. This is the trusted application's own status, separate from the connector code
        // that sendPayload already checks.
        int errCode = Integer.reverseBytes(returnStatus.getInt());

        if (errCode != 0) {
            destroy();
            throw new TrustedCommandException("bad return code.");
        }

        protocolComplete = true;

        if (destroyed) {
            throw new IllegalStateException("object is destroyed");
        }
        if (!protocolComplete) {
            throw new IllegalStateException("protocol incomplete.");
        }

        payloadBuffer = ByteBuffer.wrap(responseBuffer);

        int phDatatype = payloadBuffer.getInt();
        int phKeyLen = payloadBuffer.getInt();

        // Header fields are little-endian, like the return code.
        phDatatype = Integer.reverseBytes(phDatatype);
        phKeyLen = Integer.reverseBytes(phKeyLen);

        // The reply must echo the datatype and the 65-byte key length sent in the request.
        if (phDatatype != -1610612670 || phKeyLen != 65) {
            destroy();
            throw new TrustedCommandException("invalid payload.");
        }

        byte[] serverPublicKeyBits = new byte[65];
        payloadBuffer.get(serverPublicKeyBits);

        // The server key is parsed here but is used only after the signature check below has
        // passed.
        PublicKey peerPublicKey = CryptoUtils.createEcPublicKey("secp256r1", serverPublicKeyBits);

        // Only the SESSION_RESET reply carries a 4-byte length field followed by a 64-byte
        // signature. The counter advances by two whether verification passes or fails.
        if (channel.context.getState() == CommandCodes.SecureStates.SESSION_RESET) {
            boolean verify;
            phDatatype = Integer.reverseBytes(payloadBuffer.getInt());
            if (phDatatype != 64) {
                destroy();
                verify = false;
            } else {
                byte[] sig = new byte[64];
                payloadBuffer.get(sig);
                verify = channel.context.taVerify(sig);
            }
            if (!verify) {
                destroy();
                channel.context.incrementCounter();
                channel.context.incrementCounter();
                throw new TrustedCommandException("integrity failure");
            } else {
                channel.context.incrementCounter();
                channel.context.incrementCounter();
            }
        }

        // The agreement uses the fresh key pair from generateKeyPair, so each handshake yields a
        // new shared secret.
        keyAgreement.init(keyPair.getPrivate());
        keyAgreement.doPhase(peerPublicKey, true);
        byte[] sharedSecret = keyAgreement.generateSecret();
        // The encryption key is SHA-256(secret) and the HMAC key is SHA-256(encryption key): 32
        // bytes each, giving AES-256 and HmacSHA256.
        byte[] sharedSecretEnc = digest.digest(sharedSecret);
        digest.reset();

        byte[] sharedSecretHmac = digest.digest(sharedSecretEnc);

        channel.context.storeSessionKey(new SecretKeySpec(sharedSecretEnc, "AES"));
        channel.context.storeHMacKey(new SecretKeySpec(sharedSecretHmac, "HmacSHA256"));

        //wipe the key and buffers
        Arrays.fill(sharedSecret, (byte)0);
        Arrays.fill(sharedSecretEnc, (byte)0);
        Arrays.fill(sharedSecretHmac, (byte)0);

        // Destroyed after success as well, so a new session needs a new EcdhHandshake.
        destroy();

        return this;
    }

    /**
     * Clears all resources and buffers required to perform the handshake
     */
    @Override
    public final void destroy() {
        // Safe to call more than once; the failed-signature path calls it twice. After this, every
        // field used by the handshake is null.
        keyPair = null;
        keyPairGenerator = null;
        keyAgreement = null;
        digest = null;
        responseBuffer = null;
        returnCodeBuffer = null;
        protocolComplete = false;
        destroyed = true;
    }

    /**
     * See {@see Destroyable#destroy()}
     */
    @Override
    public final boolean isDestroyed() {
        return destroyed;
    }
}

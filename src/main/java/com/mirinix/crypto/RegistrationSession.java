/*
 * Builds and checks the messages for a registration exchange over a SecureChannel, and keeps the
 * session state they share. register encrypts a key-agreement message through the channel's
 * context, sends it, and reads a little-endian status code from responseBytes.
 * buildCredentialsRequest is static and frames an encrypted credential message for the caller to
 * send. handleReply checks a decrypted reply and copies its counter into the context. Once destroy
 * runs, register refuses to run again.
 */
package com.mirinix.crypto;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.Destroyable;

/**
 * Represents an active RegistrationSession
 *
 */
final class RegistrationSession implements Destroyable
{
    /**
     * Set by handleReply to wrap the reply; destroy clears it back to null.
     */
    ByteBuffer inputBuffer = null;
    /**
     * Set by register to wrap responseBytes so the status code can be read.
     */
    ByteBuffer outputBuffer = null;
    /**
     * Only destroy sets this; register checks it first.
     */
    boolean destroyed = false;
    /**
     * Reply buffer filled by sendPayload; register reads only its first four bytes as the result
     * code.
     */
    byte[] responseBytes = new byte[8];

    /**
     * Create a new RegistrationSession
     */
    public RegistrationSession()
    {

    }

    /**
     * Initializes a registration. After this method returns, if no exception was thrown, the registration has been completed on the trusted container.
     * @param channel The channel to send/receive data on
     * @throws TrustedCommandException if the trusted side returned a non-zero response code.
     * @throws NoSuchPaddingException
     * @throws CertificateException
     * @throws UnrecoverableEntryException
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     * @throws NoSuchProviderException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws IOException
     * @throws SignatureException
     */
    public final void register(SecureChannel channel) throws
            TrustedCommandException,
            NoSuchPaddingException,
            CertificateException,
            UnrecoverableEntryException,
            KeyStoreException,
            NoSuchAlgorithmException,
            IllegalBlockSizeException,
            BadPaddingException,
            NoSuchProviderException,
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            IOException,
            SignatureException
    {
        if (destroyed) {
            throw new IllegalStateException("object is destroyed");
        }

        // Command byte placed in the outer request header, ahead of the encrypted payload.
        byte[] registrationCommandCode = new byte[] {20};//0x14

        // The client certificate must exist before signing, and getClientCert later supplies the
        // public key that goes into the message.
        channel.context.generateClientCert();
        byte[] clientSignature = channel.context.clientSign(null);

        //header, signature length, key agreement key, signature
        byte[] plaintextPayload = new byte[0x90];
        // The header value 0x41 is 65; handleReply expects the same tag and length in the reply.
        byte[] keyAgreementMessage = new ByteBufferBuilder.Builder()
                .addInt(0xA0000041)
                .addInt(0x41)
                .addInt(clientSignature.length)
                .addBytes(CryptoUtils.getPublicKeyBits(channel.context.getClientCert()))
                .addBytes(clientSignature)
                .build().array();

        // The fixed 144-byte buffer stays zero after the message; a message longer than 144 bytes
        // makes arraycopy throw.
        System.arraycopy(keyAgreementMessage, 0, plaintextPayload, 0, keyAgreementMessage.length);

        // A fresh 16-byte random IV from SecureRandom is made for each request and sent in clear
        // text in the header.
        byte[] iv = CryptoUtils.generateIv();

        new StringBuilder("Registration verification pre-encrypted payload: ").append(Utilities.bytesToHexString(plaintextPayload));
        final byte[] particleSealedRequestPayload = channel.context.doFinal(Cipher.ENCRYPT_MODE, plaintextPayload, iv);

        // Clear the plaintext before moving on
        Arrays.fill(plaintextPayload, (byte) 0x00);
        // Both plaintext copies are zeroed once the ciphertext exists, so no plaintext is left in
        // these arrays.
        Arrays.fill(keyAgreementMessage, (byte) 0x00);

        // The outer frame holds, in order, a leading 1, the command byte, the ciphertext length, a
        // constant 3, the IV length, the IV and then the ciphertext.
        byte[] registrationRequest = new ByteBufferBuilder.Builder()
                        .addInt(0x01)
                        .addBytes(registrationCommandCode)
                        .addInt(particleSealedRequestPayload.length)
                        .addInt(3)
                        .addInt(iv.length)
                        .addBytes(iv)
                        .addBytes(particleSealedRequestPayload)
                        .build().array();

        byte[] status = new byte[4];
        // The call blocks until the reply is written into responseBytes.
        channel.sendPayload(registrationRequest, registrationRequest.length, status, status.length, responseBytes, responseBytes.length);

        outputBuffer = ByteBuffer.wrap(responseBytes);
        // ByteBuffer reads big-endian, so reversing the bytes gives the little-endian value; for
        // example, bytes 01 00 00 00 give 1.
        final int res = Integer.reverseBytes(outputBuffer.getInt());

        // A non-zero code destroys the session, so any later register call throws
        // IllegalStateException.
        if(res != 0) {
            destroy();
            throw new TrustedCommandException("bad return code.");
        } else {
            // The shared counter only advances after a reply with result code zero.
            channel.context.incrementCounter();
        }
    }

    static byte[] buildCredentialsRequest(SecureChannel channel) throws IOException, NoSuchPaddingException, UnrecoverableEntryException, CertificateException, KeyStoreException, InvalidKeyException, InvalidAlgorithmParameterException, BadPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException {

        byte[] credCommandCode = new byte[] {18}; //0x12
        byte[] credType = new byte[] {19}; //0x13
        byte iv[] = CryptoUtils.generateIv();

        // Like the registration payload, this is a fixed size that is encrypted whole, with zeros
        // after the credential section.
        byte[] plaintextPayload = new byte[64];
        byte[] providedCredentialSection = new ByteBufferBuilder.Builder()
                            .addInt(1)
                            .addInt(channel.context.getId().length())
                            .addInt(0)
                            .addBytes(credType)
                            .addBytes(channel.context.getId().getBytes(StandardCharsets.UTF_8))
                            .build().array();

        System.arraycopy(providedCredentialSection,0, plaintextPayload,0, providedCredentialSection.length);

        new StringBuilder("registration provideCredentials pre-encrypted: ").append(Utilities.bytesToHexString(plaintextPayload));
        byte[] ciphertextCredentialPayload = channel.context.doFinal(Cipher.ENCRYPT_MODE, plaintextPayload, iv);

        // Clear the plaintext before moving on
        Arrays.fill(plaintextPayload, (byte) 0x00);
        Arrays.fill(providedCredentialSection, (byte) 0x00);

        // The length 64 and IV size 16 are fixed here; they match the 64-byte plaintext buffer and
        // the 16 bytes from generateIv.
        return new ByteBufferBuilder.Builder()
                        .addInt(0x01)
                        .addBytes(credCommandCode)
                        .addInt(64) // payload len. 64.
                        .addInt(15)
                        .addInt(16)
                        .addBytes(iv)
                        .addBytes(ciphertextCredentialPayload)
                        .build().array();
    }

    final void handleReply(SecureChannel channel, byte[] replyUnencryptedPayload) throws TrustedCommandException
    {
        inputBuffer = ByteBuffer.wrap(replyUnencryptedPayload);
        // Each field is a little-endian int; a payload shorter than twelve bytes causes a
        // BufferUnderflowException.
        int tag = Integer.reverseBytes(inputBuffer.getInt());
        int length = Integer.reverseBytes(inputBuffer.getInt());

        new StringBuilder("provideCrendtials - replyUnencryptedPayload: ").append(Utilities.bytesToHexString(replyUnencryptedPayload));

        // Only a reply carrying the key-agreement tag and length 65 is accepted; any other reply
        // destroys the session.
        if (tag != 0xA0000041
                || length != 65) {
            destroy();
            throw new TrustedCommandException("invalid payload.");
        }

        // The third int is the trusted side's counter, and the context takes it as it is.
        int counter = Integer.reverseBytes(inputBuffer.getInt());
        channel.context.setCounter(counter);
    }

    @Override
    public final void destroy() {
        // Only the input buffer is released; outputBuffer and responseBytes keep their contents.
        inputBuffer = null;
        destroyed = true;
    }

    @Override
    public final boolean isDestroyed() {
        return destroyed;
    }
}

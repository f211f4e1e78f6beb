/*
 * Wraps command arguments in an encrypted envelope for the secure channel and unpacks encrypted
 * replies. getInstance hands out one lazily created shared instance. sendMessage pads the
 * arguments and encrypts them with a fresh IV through the channel's context, sends them with an
 * HMAC key and reads an 8-byte status reply. It re-establishes the session and resends on a retry
 * status, and it advances the context counter on success and on not-found. decryptReply parses a
 * reply header and decrypts the ciphertext; validateHmac splits a plaintext into an HMAC and data
 * and verifies one against the other.
 */
package com.mirinix.crypto;

import java.nio.ByteBuffer;
import java.util.Arrays;

final class SecureCommSession
{
    private static SecureCommSession instance;

    /**
     * Being synchronized means two threads calling this for the first time cannot both create an
     * instance.
     */
    protected static synchronized SecureCommSession getInstance() {

        if(instance == null) {
            instance = new SecureCommSession();
        }

        return instance;
    }

    protected final SecureCommSession sendMessage(SecureChannel session, byte[] arguments, byte[] hmacKey) throws TrustedCommandException
    {
        final int MESSAGE_RETURN_STATUS_RETRY_SESSION = 23;
        final int STATUS_ITEM_NOT_FOUND = -65528;
        final int IV_SIZE = 16;

        // Byte 22 is sent in clear in the envelope header, while the inner command code travels
        // encrypted inside the arguments.
        byte[] COMM_COMMAND_CODE = new byte[1];
        COMM_COMMAND_CODE[0] = 22;

        byte[] commResponseDataBuffer = new byte[8]; // 4 byte status + 4 byte size

        byte[] iv = CryptoUtils.generateIv();
        try {
            // The arguments are copied into a zero-filled array whose size padToBlockSize chooses,
            // and that padded copy is what gets encrypted.
            int paddedPlainTextSize = CryptoUtils.padToBlockSize(arguments.length);
            byte[] paddedPlainText = new byte[paddedPlainTextSize];
            System.arraycopy(arguments, 0, paddedPlainText, 0, arguments.length);

            byte[] eString = session.context.registeredEncrypt(paddedPlainText, iv);

            new StringBuilder().append("SecureComm pre-encrypted: ").append(Utilities.bytesToHexString(paddedPlainText));

            // The padded plaintext copy is wiped once it is encrypted; the caller's arguments
            // array is left as is.
            Arrays.fill(paddedPlainText, (byte) 0);

            // Envelope order is count 1, byte 22, ciphertext length, ciphertext length minus
            // padded length, IV size 16, the IV, then the ciphertext; 48 padded bytes that encrypt
            // to 64 give an overhead field of 16.
            byte messageBuf[] = new ByteBufferBuilder.Builder()
                .addInt(1)
                .addBytes(COMM_COMMAND_CODE)
                .addInt(eString.length)
                .addInt(eString.length - paddedPlainTextSize)
                .addInt(IV_SIZE)
                .addBytes(iv)
                .addBytes(eString).build().array();

            int ret = session.sendPayload(messageBuf, messageBuf.length, hmacKey, hmacKey.length, commResponseDataBuffer, commResponseDataBuffer.length);
            if(ret == -1) {
                throw new IllegalStateException("ta is dead.");
            }

            ByteBuffer bb = ByteBuffer.wrap(commResponseDataBuffer);
            final int STATUS_BUFFER_INDEX = 0;
            // The status is the first 4 bytes, read little-endian; the other 4 bytes of the buffer
            // are not read here.
            int status = Integer.reverseBytes(bb.getInt(STATUS_BUFFER_INDEX));

            if( status == MESSAGE_RETURN_STATUS_RETRY_SESSION) {
                // For status 23 the session is re-established and the whole message is rebuilt
                // with a new IV and sent again, and this repeats for as long as 23 comes back.
                session.establishSession();

                Arrays.fill(commResponseDataBuffer, (byte) 0);
                return sendMessage(session, arguments, hmacKey);
            } else if (status == STATUS_ITEM_NOT_FOUND) {
                // The counter is advanced before throwing, so a not-found reply moves it just as a
                // success does.
                session.context.incrementCounter();
                throw new ItemNotFoundException("Could not find the requested item:");
            }

            int STATUS_SECURE_STORAGE_NOT_ALLOWED = -2147483623;

            // Only 0 and the secure-storage-not-allowed code are accepted; any other status is
            // reported in hex, for example 0x00000005.
            if( status != 0 && status!= STATUS_SECURE_STORAGE_NOT_ALLOWED)
                throw new TrustedCommandException("bad return code: " + String.format("0x%08X", status));

            session.context.incrementCounter();
        } catch(ItemNotFoundException e) {
            throw e;
        } catch(Exception e) {
            // Only the message and cause survive as text, so a TrustedCommandException raised
            // above is re-wrapped with " from: " appended.
            throw new TrustedCommandException(e.getMessage() + " from: " + e.getCause());
        }

        // Returning this lets calls be chained.
        return this;
    }

    protected static byte[] decryptReply(SecureChannel session, byte[] commResponseDataBuffer) throws TrustedCommandException {
        try {
            final int IV_SIZE = 16;

            // header: cipher text size, size overhead, IV size, then the IV and the cipher text
            ByteBuffer bb = ByteBuffer.wrap(commResponseDataBuffer);
            // Header ints are little-endian; a size of 0 or less, or a negative overhead, is
            // rejected below.
            int cipherTextSize = Integer.reverseBytes(bb.getInt());

            int cipherTextOverhead = Integer.reverseBytes(bb.getInt());

            // The IV size field is skipped: the IV is always read as 16 bytes at offset 12, and
            // the ciphertext starts at 12 + 16 = 28.
            bb.getInt();

            if((cipherTextSize <= 0) || (cipherTextOverhead < 0)) {
                throw new TrustedCommandException("invalid payload");
            }

            int IDX_IV = 12;
            byte[] ivRes = new byte[IV_SIZE];
            bb.get(ivRes);

            byte[] encText = new byte[cipherTextSize];
            int IDX_RESPONSE_BYTES = IDX_IV + IV_SIZE;
            System.arraycopy(commResponseDataBuffer, IDX_RESPONSE_BYTES, encText, 0, cipherTextSize);
            new StringBuilder().append("SecureComm reply encrypted: ").append(Utilities.bytesToHexString(encText));

            byte[] authenticatedPlainText =  session.context.registeredDecrypt(encText, ivRes);

            new StringBuilder().append("SecureComm reply un-encrypted (").append(authenticatedPlainText.length).append("):").append(Utilities.bytesToHexString(authenticatedPlainText));
            return authenticatedPlainText;
        } catch (Exception e) {
            throw new TrustedCommandException("decryptReply failed: " + e.getMessage() + " from: " + e.getCause());
        }
    }

    protected static byte[] validateHmac(SecureChannel session, byte[] authenticatedPlainText) throws TrustedCommandException {
        try {
            // layout: HMAC length, HMAC, data length, data
            ByteBuffer bb = ByteBuffer.wrap(authenticatedPlainText);
            int hmacSize = Integer.reverseBytes(bb.getInt());

            // Exactly 32 HMAC bytes are expected, so the data length sits at offset 36 and the
            // data starts at 40.
            if(hmacSize != 0x20) {
                throw new TrustedCommandException("invalid payload");
            }

            byte[] hmac = new byte[hmacSize];
            bb.get(hmac);

            int sizeUnEncrypted = Integer.reverseBytes(bb.getInt());

            if(sizeUnEncrypted <= 0) {
                throw new TrustedCommandException("invalid payload");
            }

            byte[] unEncrypted = new byte[sizeUnEncrypted];
            bb.get(unEncrypted);
            new StringBuilder().append("SecureComm reply un-encrypted: ").append(Utilities.bytesToHexString(unEncrypted));

            // The data is returned only if the context's HMAC check over it passes.
            if(session.context.verifyHMac(unEncrypted, hmac) == true)
            {
                return unEncrypted;
            } else {
                throw new TrustedCommandException("integrity failure.");
            }
        } catch (Exception e) {
            throw new TrustedCommandException("validateHMAC failed: " + e.getMessage() + " from: " + e.getCause());
        }
    }
}

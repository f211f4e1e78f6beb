package com.mirinix.crypto;

import com.mirinix.crypto.adp.connector.Crusty;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * This class handles all secure channel concerns.  It keeps track of keys, and the counter used as a nonce.
 */
final class SecureChannel {

    /** Handles the interface to the ta and ca open, send and close */
    final Crusty connector;
    /** The authentication system takes care of determining which authentication system created this context */
    final CrustyContext context;
    /** Handles message wrapping and unwrapping. */
    final SecureCommSession handler;

    /**
     * Secure Channel constructor
     *
     * @param connector the front-end communication object
     * @throws TrustedCommandException
     */
    SecureChannel(Crusty connector) throws TrustedCommandException {
        // Any failure while building the context or session handler, including a null connector,
        // becomes a TrustedCommandException carrying only the original message.
        try {
            this.connector = connector;
            this.context = CrustyContext.getInstance(connector.getContext());
            handler = SecureCommSession.getInstance();
        } catch (Exception e) {
            throw new TrustedCommandException(e.getMessage());
        }
    }

    /**
     * Establish a new session.  This resets the session state and performs an ECDH handshake that stores
     * the session key and the hmac key in the context.
     *
     * <b>NOTE:</b> This should never be called directly.
     *
     * @throws TrustedCommandException
     */
    public final void establishSession() throws TrustedCommandException {
        try {
            // Setting SESSION_RESET here means performHandshake sees a state other than
            // ESTABLISH_SESSION, so it sends the signed request, verifies the server signature and
            // advances the counter twice.
            context.setState(CommandCodes.SecureStates.SESSION_RESET);
            (new EcdhHandshake())
                    .generateKeyPair()
                    .performHandshake(this);

            // Handshake complete
            context.setState(CommandCodes.SecureStates.SECURE_COMMUNICATION);
        } catch (Exception e) {
            // On any failure the state stays SESSION_RESET; SECURE_COMMUNICATION is set only after
            // the whole handshake succeeds.
            throw new TrustedCommandException("ecdh failed: " + e.getMessage());
        }
    }

    /**
     * This method handles the execute case. takes data, encrypts, decrypts, verifies, and returns back the data
     * @param command
     * @param data
     * @return The unwrapped unsecured message
     */
    public final byte[] execute(byte[] command, byte[] data) throws TrustedCommandException {
        try {
            // Send encrypted message
            handler.sendMessage(this, command, data);
            // The context is saved only when a reply was produced; a null result leaves the saved
            // context untouched and is returned as is.
            byte[] returnVal = SecureCommSession.decryptReply(this, data);
            // Save the context after the message is sent
            if (returnVal != null) {
                context.saveCtx(connector.getContext());
            }

            return returnVal;
        } catch (Exception e) {
            throw new TrustedCommandException("failed to execute command: " + e.getMessage());
        }
    }

    /**
     * This method handles the execute case. takes data, encrypts, decrypts, verifies, and returns back the data
     * @param command
     * @param data
     * @return The unwrapped unsecured message
     */
    public final byte[] executeAndSaveContext(byte[] command, byte[] data) throws TrustedCommandException {
        try {
            // Send encrypted message
            handler.sendMessage(this, command, data);
            // Unlike execute, the reply is checked by validateHmac, and the context is saved
            // whatever the result.
            byte[] returnVal = SecureCommSession.validateHmac(this, data);
            // Save the context after the message is sent

            context.saveCtx(connector.getContext());
            return returnVal;
        } catch (ItemNotFoundException e1) {
            // Save the context before passing the error on
            try {
                context.saveCtx(connector.getContext());
                // The ItemNotFoundException is rethrown unchanged once the context has been saved;
                // only a failed save is reported in its place.
                throw e1;
            } catch (IOException e2) {
                throw new TrustedCommandException("failed to save context: " + e2.getMessage());
            }
        } catch (Exception e) {
            // Other exceptions lose their type; only their message survives.
            throw new TrustedCommandException("failed to execute command: " + e.getMessage());
        }
    }


    /**
     * Opens a connection to the ta using the context id, with the expectation of a payload response.
     * <br />
     * The header x is 48 bytes long and the tail z is 8 bytes long.
     * @param x the buffer containing the x payload, this is the header
     * @param y the payload
     * @param yLength the length of the payload
     * @param z used to seperate the header portion of the payload
     * @return the returnCode from the connector
     */
    public final int openPayload(byte[] x, byte[] y, int yLength, byte[] z) {
        new StringBuilder().append("x buf (size: 48").append(")");
        new StringBuilder().append("x: ").append(Utilities.bytesToHexString(x));
        new StringBuilder().append("y buf (size: ").append(yLength).append(")");
        new StringBuilder().append("y: ").append(Utilities.bytesToHexString(y));
        new StringBuilder().append("z buf (size: 8").append(")");
        new StringBuilder().append("z: ").append(Utilities.bytesToHexString(z));
        // The header and tail lengths are fixed at 48 and 8 whatever the array sizes, so x must
        // hold at least 48 bytes and z at least 8. The connector's code is returned unchecked
        // here.
        int err = connector.open(context.getId().getBytes(StandardCharsets.UTF_8), x, 48, y, yLength, z, 8);
        new StringBuilder().append("x buf (size: 48").append(")");
        new StringBuilder().append("x: ").append(Utilities.bytesToHexString(x));
        new StringBuilder().append("y buf (size: ").append(yLength).append(")");
        new StringBuilder().append("y: ").append(Utilities.bytesToHexString(y));
        new StringBuilder().append("z buf (size: 8").append(")");
        new StringBuilder().append("z: ").append(Utilities.bytesToHexString(z));
        return err;
    }


    /**
     * Handles the send method. It assumes that data is packaged correctly
     * @param x the input payload.
     * @param xLength The length of the input
     * @param y the output payload.
     * @param yLength the desired output length
     * @param z additional payload.
     * @param zLength the length of z
     * @return the returnCode from the trusted application
     * @throws TrustedCommandException if the trusted application returned a non-zero code
     */
    public final int sendPayload(byte[] x, int xLength, byte[] y, int yLength, byte[] z, int zLength) throws TrustedCommandException {
        new StringBuilder().append("x buf (size: ").append(xLength).append(")");
        new StringBuilder().append("x: ").append(Utilities.bytesToHexString(x));
        new StringBuilder().append("y buf (size: ").append(yLength).append(")");
        new StringBuilder().append("y: ").append(Utilities.bytesToHexString(y));
        new StringBuilder().append("z buf (size: ").append(zLength).append(")");
        new StringBuilder().append("z: ").append(Utilities.bytesToHexString(z));
        // Any non-zero code from send1 throws, so a normal return from this method is always 0.
        int err = connector.send1(x, xLength, y, yLength, z, zLength);
        new StringBuilder().append("x buf (size: ").append(xLength).append(")");
        new StringBuilder().append("x: ").append(Utilities.bytesToHexString(x));
        new StringBuilder().append("y buf (size: ").append(yLength).append(")");
        new StringBuilder().append("y: ").append(Utilities.bytesToHexString(y));
        new StringBuilder().append("z buf (size: ").append(zLength).append(")");
        new StringBuilder().append("z: ").append(Utilities.bytesToHexString(z));
        if (err != 0)
            throw new TrustedCommandException("ta is dead");
        return err;
    }


}

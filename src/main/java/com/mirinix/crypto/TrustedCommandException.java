package com.mirinix.crypto;

/**
 * Thrown when an ADP secure command (storage, key or cipher operation) fails.
 */
public class TrustedCommandException extends Exception {

    private static final long serialVersionUID = -3403713458437893164L;

    public TrustedCommandException(String errorMessage) {
        super(errorMessage);
    }

    public TrustedCommandException(String errorMessage, Throwable cause) {
        super(errorMessage, cause);
    }

    public TrustedCommandException(Throwable cause) {
        super(cause);
    }
}

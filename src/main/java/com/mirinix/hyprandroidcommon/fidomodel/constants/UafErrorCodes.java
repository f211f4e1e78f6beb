/*
 * Maps the UAF client error codes to their constant names for logs and messages. The codes are
 * short constants, but getString takes an int, so a caller can pass either type.
 */
package com.mirinix.hyprandroidcommon.fidomodel.constants;

public final class UafErrorCodes {
    /**
     * Decodes a error code to a human readable string.
     */
    public static String getString(int errorCode) {
        // The short constants are compile-time constants, so they widen to int as case labels; two
        // constants with the same value would not compile. For example, getString(3) returns
        // "USER_CANCELLED" and getString(9) falls to default.
        switch (errorCode) {
            case NO_ERROR:
                return "NO_ERROR";

            case WAIT_USER_ACTION:
                return "WAIT_USER_ACTION";

            case INSECURE_TRANSPORT:
                return "INSECURE_TRANSPORT";

            case USER_CANCELLED:
                return "USER_CANCELLED";

            case UNSUPPORTED_VERSION:
                return "UNSUPPORTED_VERSION";

            case NO_SUITABLE_AUTHENTICATOR:
                return "NO_SUITABLE_AUTHENTICATOR";

            case PROTOCOL_ERROR:
                return "PROTOCOL_ERROR";

            case TRUSTED_FACET_ID:
                return "TRUSTED_FACET_ID";

            // UNKNOWN is 0xFF, which is 255, so only 255 reaches this branch; a byte holding -1
            // becomes int -1 when passed in and gets the default text.
            case UNKNOWN:
                return "UNKNOWN";

            default:
                // The raw number is kept in the text, so an unmapped code can still be read in a
                // log.
                return "invalid UafErrorCodes: " + errorCode;
        }
    }

    /**
     * No error.
     */
    public static final short NO_ERROR = 0x00;

    /**
     * Wait for user action/side effects.
     */
    public static final short WAIT_USER_ACTION = 0x01;

    /**
     * Insecure transport.
     */
    public static final short INSECURE_TRANSPORT = 0x02;

    /**
     * User cancelled.
     */
    public static final short USER_CANCELLED = 0x03;

    /**
     * Unsupported version.
     */
    public static final short UNSUPPORTED_VERSION = 0x04;

    /**
     * No suitable authenticator found.
     */
    public static final short NO_SUITABLE_AUTHENTICATOR = 0x05;

    /**
     * Protocol error.
     */
    public static final short PROTOCOL_ERROR = 0x06;

    /**
     * Trusted facet id.
     */
    public static final short TRUSTED_FACET_ID = 0x07;

    /**
     * Unknown error.
     */
    public static final short UNKNOWN = (short) 0xFF;
}

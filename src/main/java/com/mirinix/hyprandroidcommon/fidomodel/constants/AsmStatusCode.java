package com.mirinix.hyprandroidcommon.fidomodel.constants;

/*
 * Constants for the Android FIDO client API statusCode return values
 *
 */
public final class AsmStatusCode {
    /**
     * Decodes a status code to a human readable string.
     */
    public static String getString(int statusCode) {
        // Case labels are short constants widened to int, so any int can be passed in. An unknown
        // value gets a descriptive string back rather than an exception, which keeps this usable
        // for logging.
        switch (statusCode) {
            case UAF_ASM_STATUS_OK:
                return "UAF_ASM_STATUS_OK";

            case UAF_ASM_STATUS_ERROR:
                return "UAF_ASM_STATUS_ERROR";

            case UAF_ASM_STATUS_ACCESS_DENIED:
                return "UAF_ASM_STATUS_ACCESS_DENIED";

            case UAF_ASM_STATUS_USER_CANCELLED:
                return "UAF_ASM_STATUS_USER_CANCELLED";

            default:
                return "invalid AsmStatusCode: " + statusCode;
        }
    }

    /**
     * The operation succeeded.
     */
    public static final short UAF_ASM_STATUS_OK = 0;

    /**
     * The operation resulted in an error.
     */
    public static final short UAF_ASM_STATUS_ERROR = 1;

    /**
     * The user wasn't allowed to perform the given operation.
     */
    public static final short UAF_ASM_STATUS_ACCESS_DENIED = 2;

    /**
     * The user has cancelled the operation.
     */
    public static final short UAF_ASM_STATUS_USER_CANCELLED = 3;
}

package com.mirinix.hyprandroidcommon.fidomodel.constants;

/*
 * Constants for the UAF authenticator command status codes
 *
 */
public final class UafStatusCodes {
    /**
     * Decodes a status code to a human readable string.
     */
    public static String getString(int statusCode) {
        // These command codes overlap with AsmStatusCode numbers but not with their meanings. 0
        // means OK and 2 means access denied in both, but 3 here is USER_NOT_ENROLLED, while in
        // AsmStatusCode it means user cancelled. Always decode a value with the class it came
        // from.
        switch (statusCode) {
            case UAF_CMD_STATUS_OK:
                return "UAF_CMD_STATUS_OK";

            case UAF_CMD_STATUS_ERR_UNKNOWN:
                return "UAF_CMD_STATUS_ERR_UNKNOWN";

            case UAF_CMD_STATUS_ACCESS_DENIED:
                return "UAF_CMD_STATUS_ACCESS_DENIED";

            case UAF_CMD_STATUS_USER_NOT_ENROLLED:
                return "UAF_CMD_STATUS_USER_NOT_ENROLLED";

            case UAF_CMD_STATUS_CANNOT_RENDER_TRANSACTION_CONTENT:
                return "UAF_CMD_STATUS_CANNOT_RENDER_TRANSACTION_CONTENT";

            // User cancellation is 5 here, not 3 as in AsmStatusCode.
            case UAF_CMD_STATUS_USER_CANCELLED:
                return "UAF_CMD_STATUS_USER_CANCELLED";

            case UAF_CMD_STATUS_CMD_NOT_SUPPORTED:
                return "UAF_CMD_STATUS_CMD_NOT_SUPPORTED";

            case UAF_CMD_STATUS_ATTESTATION_NOT_SUPPORTED:
                return "UAF_CMD_STATUS_ATTESTATION_NOT_SUPPORTED";

            // Values outside 0 to 7 return a message instead of throwing.
            default:
                return "invalid UafStatusCodes: " + statusCode;
        }
    }

    /**
     * The operation succeeded.
     */
    public static final short UAF_CMD_STATUS_OK = 0;

    /**
     * The operation resulted in an error.
     */
    public static final short UAF_CMD_STATUS_ERR_UNKNOWN = 1;

    /**
     * The user wasn't allowed to perform the given operation.
     */
    public static final short UAF_CMD_STATUS_ACCESS_DENIED = 2;

    /**
     * The user is not enrolled in any authenticator.
     */
    public static final short UAF_CMD_STATUS_USER_NOT_ENROLLED = 3;

    /**
     * The authenticator could not render the transaction.
     */
    public static final short UAF_CMD_STATUS_CANNOT_RENDER_TRANSACTION_CONTENT = 4;

    /**
     * The user cancelled the operation.
     */
    public static final short UAF_CMD_STATUS_USER_CANCELLED = 5;

    /**
     * The command is not supported.
     */
    public static final short UAF_CMD_STATUS_CMD_NOT_SUPPORTED = 6;

    /**
     * The attestation scheme is not supported.
     */
    public static final short UAF_CMD_STATUS_ATTESTATION_NOT_SUPPORTED = 7;
}

/*
 * Holds the UAF status codes as plain int constants, grouped by hundreds: 12xx for success, 14xx
 * for client errors and 15xx for server errors.
 */
package com.mirinix.hyprandroidcommon.fidomodel.constants;

/**
 * Common Hypr UAF status and error codes.
 *
 */
public final class HyprUafStatusCodes {
    // Success
    public static final int HYPR_UAF_STATUS_CODE_1200_OK = 1200;
    /**
     * Codes with an HTTP-style name are 1000 plus the HTTP status of that name, so 1202 matches
     * HTTP 202 Accepted and 1404 matches HTTP 404 Not Found.
     */
    public static final int HYPR_UAF_STATUS_CODE_1202_ACCEPTED = 1202;

    // Client Errors
    public static final int HYPR_UAF_STATUS_CODE_1400_BAD_REQUEST = 1400;
    public static final int HYPR_UAF_STATUS_CODE_1401_UNAUTHORIZED = 1401;
    public static final int HYPR_UAF_STATUS_CODE_1403_FORBIDDEN = 1403;
    public static final int HYPR_UAF_STATUS_CODE_1404_NOT_FOUND = 1404;
    public static final int HYPR_UAF_STATUS_CODE_1408_REQUEST_TIMEOUT = 1408;
    /**
     * From 1480 up the codes have no HTTP name: 148x name an unknown authenticator id or key id,
     * and 149x name a request, authenticator, key, algorithm, attestation or content that is
     * refused.
     */
    public static final int HYPR_UAF_STATUS_CODE_1480_UNKNOWN_AAID = 1480;
    public static final int HYPR_UAF_STATUS_CODE_1481_UNKNOWN_KEYID = 1481;
    public static final int HYPR_UAF_STATUS_CODE_1490_CHANNEL_BINDING_REFUSED = 1490;
    public static final int HYPR_UAF_STATUS_CODE_1491_REQUEST_INVALID = 1491;
    public static final int HYPR_UAF_STATUS_CODE_1492_UNACCEPTABLE_AUTHENTICATOR = 1492;
    public static final int HYPR_UAF_STATUS_CODE_1493_REVOKED_AUTHENTICATOR = 1493;
    public static final int HYPR_UAF_STATUS_CODE_1494_UNACCEPTABLE_KEY = 1494;
    public static final int HYPR_UAF_STATUS_CODE_1495_UNACCEPTABLE_ALGORITHM = 1495;
    public static final int HYPR_UAF_STATUS_CODE_1496_UNACCEPTABLE_ATTESTATION = 1496;
    public static final int HYPR_UAF_STATUS_CODE_1497_UNACCEPTABLE_CLIENT_CAPABILITIES = 1497;
    public static final int HYPR_UAF_STATUS_CODE_1498_UNACCEPTABLE_CONTENT = 1498;

    // Server Errors
    public static final int HYPR_UAF_STATUS_CODE_1500_INTERNAL_SERVER_ERROR = 1500;
}

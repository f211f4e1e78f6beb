/*
 * Defines the library's integer result codes as compile-time constants, and getString turns any
 * code back into readable text. The codes fall into numbered blocks: 1000–1021, 1101–1127,
 * 1150–1165 with 1170–1171, 1201–1203, 1301–1307, 1401, 1500 and 1600. Outside these blocks are 0
 * for success and -1 for not set. getString is a stateless lookup. A switch over the same
 * constants returns each constant's own name as a string. Every value without a case, including
 * -1, falls to a default text that carries the number.
 */
package com.mirinix.hyprandroidcommon.useragent.data.error;

/**
 * Holds only static final int fields and one static method, so nothing here needs an instance;
 * every field is a constant expression, which is what lets getString use them as case labels.
 */
public final class HyprErrorCodes {
    /**
     * 1000 to 1021 run without gaps, each one above the last; a new code in this block would take
     * 1022, and any value from 1022 to 1100 has no constant and maps to the default text in
     * getString.
     */
    public static final int HYPR_ERROR_CODE_FAIL = 1000;
    public static final int HYPR_ERROR_CODE_CANCEL = 1001;
    public static final int HYPR_ERROR_CODE_SERVER_RETURNED_ERROR = 1002;
    public static final int HYPR_ERROR_CODE_PARAM_INVALID = 1003;
    public static final int HYPR_ERROR_CODE_JSON_EXCEPTION = 1004;
    public static final int HYPR_ERROR_CODE_INVALID_INTENT_DATA = 1005;
    public static final int HYPR_ERROR_CODE_NO_INTENT_FOUND_EXCEPTION = 1006;
    public static final int HYPR_ERROR_CODE_INVALID_ACTIVITY_RESULT = 1007;
    public static final int HYPR_ERROR_CODE_AAID_INVALID = 1008;
    public static final int HYPR_ERROR_CODE_NO_INTERNET = 1009;
    public static final int HYPR_ERROR_CODE_INVALID_SUCCESS_METHOD = 1010;
    public static final int HYPR_ERROR_CODE_UNSUPPORTED_REQUEST_TYPE = 1011;
    public static final int HYPR_ERROR_CODE_UNSUPPORTED_DEVICE = 1012;
    public static final int HYPR_ERROR_CODE_FINGERPRINT_NOT_REGISTERED = 1013;
    public static final int HYPR_ERROR_CODE_TRUSTED_FACETS_FAILED = 1014;
    public static final int HYPR_ERROR_CODE_PERMISSION_DENIED = 1015;
    public static final int HYPR_ERROR_CODE_MALFORMED_URL = 1016;
    public static final int HYPR_ERROR_CODE_INVALID_PUSH = 1017;
    public static final int HYPR_ERROR_CODE_INVALID_SSL_CREDENTIALS = 1018;
    public static final int HYPR_ERROR_CODE_INVALID_PROFILE_SETUP = 1019;
    public static final int HYPR_ERROR_CODE_INVALID_OOB_VERSION = 1020;
    public static final int HYPR_ERROR_CODE_INVALID_ASYNC_REG_STATE = 1021;
    /**
     * The second block starts at 1101, not 1100, and runs to 1127 without gaps; 1128 through 1149
     * are unassigned, so getString(1128) returns "invalid UafErrorCodes: 1128".
     */
    public static final int HYPR_ERROR_CODE_DISCOVER_FAIL = 1101;
    public static final int HYPR_ERROR_CODE_CHECK_POLICY_FAIL = 1102;
    public static final int HYPR_ERROR_CODE_REGISTRATION_REQUEST_FAIL = 1103;
    public static final int HYPR_ERROR_CODE_REGISTRATION_RESPONSE_FAIL = 1104;
    public static final int HYPR_ERROR_CODE_AUTHENTICATION_REQUEST_FAIL = 1105;
    public static final int HYPR_ERROR_CODE_AUTHENTICATION_RESPONSE_FAIL = 1106;
    public static final int HYPR_ERROR_CODE_DEREGISTRATION_FAIL = 1107;
    public static final int HYPR_ERROR_CODE_DEVICE_SETUP_FAIL = 1108;
    public static final int HYPR_ERROR_CODE_DEVICE_REGISTRATION_FAIL = 1109;
    public static final int HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_FAIL = 1110;
    public static final int HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_COMP_FAIL = 1111;
    public static final int HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_TIMEOUT = 1112;
    public static final int HYPR_ERROR_CODE_LICENSE_DEVICE_SETUP_FAIL = 1113;
    public static final int HYPR_ERROR_CODE_CANCEL_FAIL = 1114;
    public static final int HYPR_ERROR_CODE_STATUS_FAIL = 1115;
    public static final int HYPR_ERROR_CODE_GET_REG_KEYS_NEEDED_FAIL = 1116;
    public static final int HYPR_ERROR_CODE_DISCOVERY_NEEDED_FAIL = 1117;
    public static final int HYPR_ERROR_CODE_SERVER_INFO_FAIL = 1118;
    public static final int HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_REJECTED = 1119;
    public static final int HYPR_ERROR_CODE_UPDATE_PUSH_TOKEN_FAIL = 1120;
    public static final int HYPR_ERROR_CODE_FEATURES_FAIL = 1121;
    public static final int HYPR_ERROR_CODE_FEATURE_NAME_FAIL = 1122;
    public static final int HYPR_ERROR_CODE_MAGIC_LINK_FAIL = 1123;
    public static final int HYPR_ERROR_CODE_DEVICE_LOCK_FAIL = 1124;
    public static final int HYPR_ERROR_CODE_PENDING_AUTH_CHECK_FAIL = 1125;
    public static final int HYPR_ERROR_CODE_CANCEL_WITH_OFFLINE_PIN = 1126;
    public static final int HYPR_ERROR_CODE_TOKEN_EXCHANGE_FAIL = 1127;
    /**
     * 1170 and 1171 are declared ahead of 1150–1165, so source order is not numeric order here,
     * and 1166 to 1169 stay free between the two runs; when picking a new number in this area,
     * check both runs, because a shared value would give getString two equal case labels, which
     * does not compile.
     */
    public static final int HYPR_ERROR_CODE_DEVICE_WORKSTATION_LOGGED_OUT = 1170;
    public static final int HYPR_ERROR_CODE_DEVICE_WORKSTATION_ALREADY_LOGGED_IN = 1171;
    /**
     * 1150 to 1165 form one contiguous run across the blank line below; 1153 follows 1152
     * directly.
     */
    public static final int HYPR_ERROR_CODE_ADD_WORKSTATION_FAIL = 1150;
    public static final int HYPR_ERROR_CODE_ADD_WORKSTATION_QR_FAIL = 1151;
    public static final int HYPR_ERROR_CODE_ADD_WORKSTATION_PIN_FAIL = 1152;

    public static final int HYPR_ERROR_CODE_UNLOCK_WORKSTATION_FAIL = 1153;
    public static final int HYPR_ERROR_CODE_ADD_USER_PROFILE_FAIL = 1154;
    public static final int HYPR_ERROR_CODE_ADD_APP_PROFILE_FAIL = 1155;
    public static final int HYPR_ERROR_CODE_ADD_WORKSTATION_LIMIT_REACHED = 1156;
    public static final int HYPR_ERROR_CODE_ADD_BROWSER_LIMIT_REACHED = 1157;
    public static final int HYPR_ERROR_CODE_DELETE_REMOTE_DEVICE_FAIL = 1158;
    public static final int HYPR_ERROR_CODE_ADD_WORKSTATION_RP_LIMIT_REACHED = 1159;
    public static final int HYPR_ERROR_CODE_ADD_BROWSER_RP_LIMIT_REACHED = 1160;
    public static final int HYPR_ERROR_CODE_UNLOCK_WORKSTATION_NOT_EXIST = 1161;
    public static final int HYPR_ERROR_CODE_STATUS_WORKSTATION_DELETE = 1162;
    public static final int HYPR_ERROR_CODE_LOCK_WORKSTATION_NOT_EXIST = 1163;
    public static final int HYPR_ERROR_CODE_PENDING_AUTH_BROWSER_NOT_EXIST = 1164;
    public static final int HYPR_ERROR_CODE_GET_AUTH_RP_URL_NOT_EXIST = 1165;

    /**
     * These three names lack the ERROR_CODE part the other blocks carry, and getString returns
     * them in that same short form, e.g. 1202 gives "HYPR_BARCODE_ACTIVITY_FAILURE"; a prefix test
     * for "HYPR_ERROR_CODE_" on getString's result misses them, as it misses "HYPR_SUCCESS".
     */
    public static final int HYPR_DEREGISTER_AAIDS_ACTIVITY_FAILURE = 1201;
    public static final int HYPR_BARCODE_ACTIVITY_FAILURE = 1202;
    public static final int HYPR_GET_REGISTRATIONS_AAIDS_ACTIVITY_FAILURE = 1203;

    /**
     * 1301 to 1307 are contiguous; 1308 up to 1400 have no constant.
     */
    public static final int HYPR_ERROR_CODE_DOES_NOT_EXIST = 1301;
    public static final int HYPR_ERROR_CODE_ALREADY_EXISTS = 1302;
    public static final int HYPR_ERROR_CODE_DELETE_FAIL_LAST_ONE = 1303;
    public static final int HYPR_ERROR_CODE_PROFILE_NULL = 1304;
    public static final int HYPR_ERROR_CODE_VALUE_EMPTY = 1305;
    public static final int HYPR_ERROR_CODE_VALUE_INVALID = 1306;
    public static final int HYPR_ERROR_CODE_NEG_VERSION_LOW = 1307;
    /**
     * Declared among the 13xx codes, yet 1500 lies numerically above 1401, which is declared after
     * it; placement in the source says nothing about the number.
     */
    public static final int HYPR_ERROR_CODE_HYPR_NOT_INITIALIZED = 1500;

    /**
     * 1401 is the only constant between 1308 and 1499.
     */
    public static final int HYPR_ERROR_CODE_OFFLINE_AAR_FAILURE = 1401;

    /**
     * 0 and -1 sit below the lowest error code 1000; every other constant here is 1000 or more.
     */
    public static final int HYPR_SUCCESS = 0;
    /**
     * The only negative value here; getString gives it the default text, never the string
     * "HYPR_NOT_SET".
     */
    public static final int HYPR_NOT_SET = -1;

    /**
     * 1600 is the highest code declared; 1501 to 1599 and anything above 1600 have no constant.
     */
    public static final int HYPR_ERROR_CODE_FIDO2 = 1600;

    /**
     * Use this to convert UafErrorCode to String representation
     *
     * @param is - UafErrorCode.
     * @return - String
     */
    public static String getString(int is) {
        // Case order below is arbitrary and does not affect the result, because each label is a
        // distinct compile-time value and each case returns at once, so nothing falls through; a
        // new constant only gets its name back if a matching case is added here, otherwise it
        // reaches the default branch.
        switch (is) {
            // getString(0) returns "HYPR_SUCCESS", the one result that names a code outside the
            // error blocks.
            case HYPR_SUCCESS:
                return "HYPR_SUCCESS";
            case HYPR_ERROR_CODE_CHECK_POLICY_FAIL:
                return "HYPR_ERROR_CODE_CHECK_POLICY_FAIL";
            case HYPR_ERROR_CODE_AUTHENTICATION_RESPONSE_FAIL:
                return "HYPR_ERROR_CODE_AUTHENTICATION_RESPONSE_FAIL";
            case HYPR_ERROR_CODE_REGISTRATION_REQUEST_FAIL:
                return "HYPR_ERROR_CODE_REGISTRATION_REQUEST_FAIL";
            case HYPR_ERROR_CODE_UPDATE_PUSH_TOKEN_FAIL:
                return "HYPR_ERROR_CODE_UPDATE_PUSH_TOKEN_FAIL";
            case HYPR_ERROR_CODE_FAIL:
                return "HYPR_ERROR_CODE_FAIL";
            case HYPR_ERROR_CODE_DEVICE_LOCK_FAIL:
                return "HYPR_ERROR_CODE_DEVICE_LOCK_FAIL";
            // getString(1500) returns "HYPR_ERROR_CODE_HYPR_NOT_INITIALIZED", keeping the repeated
            // HYPR exactly as the constant is named.
            case HYPR_ERROR_CODE_HYPR_NOT_INITIALIZED:
                return "HYPR_ERROR_CODE_HYPR_NOT_INITIALIZED";
            case HYPR_ERROR_CODE_DISCOVER_FAIL:
                return "HYPR_ERROR_CODE_DISCOVER_FAIL";
            // 1170 resolves here even though it is declared out of numeric order above;
            // declaration order has no effect on the lookup.
            case HYPR_ERROR_CODE_DEVICE_WORKSTATION_LOGGED_OUT:
                return "HYPR_ERROR_CODE_DEVICE_WORKSTATION_LOGGED_OUT";
            case HYPR_ERROR_CODE_MALFORMED_URL:
                return "HYPR_ERROR_CODE_MALFORMED_URL";
            case HYPR_ERROR_CODE_JSON_EXCEPTION:
                return "HYPR_ERROR_CODE_JSON_EXCEPTION";
            case HYPR_ERROR_CODE_NO_INTERNET:
                return "HYPR_ERROR_CODE_NO_INTERNET";
            case HYPR_ERROR_CODE_DEVICE_WORKSTATION_ALREADY_LOGGED_IN:
                return "HYPR_ERROR_CODE_DEVICE_WORKSTATION_ALREADY_LOGGED_IN";
            case HYPR_ERROR_CODE_REGISTRATION_RESPONSE_FAIL:
                return "HYPR_ERROR_CODE_REGISTRATION_RESPONSE_FAIL";
            case HYPR_ERROR_CODE_INVALID_ACTIVITY_RESULT:
                return "HYPR_ERROR_CODE_INVALID_ACTIVITY_RESULT";
            case HYPR_ERROR_CODE_DEREGISTRATION_FAIL:
                return "HYPR_ERROR_CODE_DEREGISTRATION_FAIL";
            case HYPR_ERROR_CODE_INVALID_INTENT_DATA:
                return "HYPR_ERROR_CODE_INVALID_INTENT_DATA";
            case HYPR_ERROR_CODE_INVALID_ASYNC_REG_STATE:
                return "HYPR_ERROR_CODE_INVALID_ASYNC_REG_STATE";
            case HYPR_ERROR_CODE_AAID_INVALID:
                return "HYPR_ERROR_CODE_AAID_INVALID";
            case HYPR_ERROR_CODE_CANCEL_FAIL:
                return "HYPR_ERROR_CODE_CANCEL_FAIL";
            case HYPR_ERROR_CODE_INVALID_PROFILE_SETUP:
                return "HYPR_ERROR_CODE_INVALID_PROFILE_SETUP";
            case HYPR_ERROR_CODE_AUTHENTICATION_REQUEST_FAIL:
                return "HYPR_ERROR_CODE_AUTHENTICATION_REQUEST_FAIL";
            case HYPR_ERROR_CODE_PENDING_AUTH_CHECK_FAIL:
                // The text for 1125 is its constant's name, so comparing the result against
                // "HYPR_ERROR_CODE_PENDING_AUTH_CHECK_FAIL" matches.
                return "HYPR_ERROR_CODE_PENDING_AUTH_CHECK_FAIL";
            case HYPR_ERROR_CODE_FEATURE_NAME_FAIL:
                return "HYPR_ERROR_CODE_FEATURE_NAME_FAIL";
            // 1401 is alone in its block, so this is the only case that returns a 14xx name.
            case HYPR_ERROR_CODE_OFFLINE_AAR_FAILURE:
                return "HYPR_ERROR_CODE_OFFLINE_AAR_FAILURE";
            case HYPR_ERROR_CODE_PENDING_AUTH_BROWSER_NOT_EXIST:
                return "HYPR_ERROR_CODE_PENDING_AUTH_BROWSER_NOT_EXIST";
            case HYPR_ERROR_CODE_GET_AUTH_RP_URL_NOT_EXIST:
                return "HYPR_ERROR_CODE_GET_AUTH_RP_URL_NOT_EXIST";
            case HYPR_ERROR_CODE_STATUS_WORKSTATION_DELETE:
                return "HYPR_ERROR_CODE_STATUS_WORKSTATION_DELETE";
            case HYPR_ERROR_CODE_FEATURES_FAIL:
                return "HYPR_ERROR_CODE_FEATURES_FAIL";
            case HYPR_ERROR_CODE_SERVER_RETURNED_ERROR:
                return "HYPR_ERROR_CODE_SERVER_RETURNED_ERROR";
            case HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_FAIL:
                return "HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_FAIL";
            case HYPR_ERROR_CODE_TRUSTED_FACETS_FAILED:
                return "HYPR_ERROR_CODE_TRUSTED_FACETS_FAILED";
            case HYPR_ERROR_CODE_FINGERPRINT_NOT_REGISTERED:
                return "HYPR_ERROR_CODE_FINGERPRINT_NOT_REGISTERED";
            case HYPR_ERROR_CODE_DEVICE_SETUP_FAIL:
                return "HYPR_ERROR_CODE_DEVICE_SETUP_FAIL";
            case HYPR_ERROR_CODE_UNLOCK_WORKSTATION_FAIL:
                return "HYPR_ERROR_CODE_UNLOCK_WORKSTATION_FAIL";
            case HYPR_ERROR_CODE_UNSUPPORTED_REQUEST_TYPE:
                return "HYPR_ERROR_CODE_UNSUPPORTED_REQUEST_TYPE";
            case HYPR_ERROR_CODE_PERMISSION_DENIED:
                return "HYPR_ERROR_CODE_PERMISSION_DENIED";
            case HYPR_BARCODE_ACTIVITY_FAILURE:
                return "HYPR_BARCODE_ACTIVITY_FAILURE";
            case HYPR_ERROR_CODE_NO_INTENT_FOUND_EXCEPTION:
                return "HYPR_ERROR_CODE_NO_INTENT_FOUND_EXCEPTION";
            case HYPR_ERROR_CODE_INVALID_SSL_CREDENTIALS:
                return "HYPR_ERROR_CODE_INVALID_SSL_CREDENTIALS";
            case HYPR_ERROR_CODE_PARAM_INVALID:
                return "HYPR_ERROR_CODE_PARAM_INVALID";
            case HYPR_ERROR_CODE_DOES_NOT_EXIST:
                return "HYPR_ERROR_CODE_DOES_NOT_EXIST";
            case HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_TIMEOUT:
                return "HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_TIMEOUT";
            case HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_REJECTED:
                return "HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_REJECTED";
            case HYPR_ERROR_CODE_DEVICE_REGISTRATION_FAIL:
                return "HYPR_ERROR_CODE_DEVICE_REGISTRATION_FAIL";
            case HYPR_DEREGISTER_AAIDS_ACTIVITY_FAILURE:
                return "HYPR_DEREGISTER_AAIDS_ACTIVITY_FAILURE";
            case HYPR_ERROR_CODE_ADD_WORKSTATION_FAIL:
                return "HYPR_ERROR_CODE_ADD_WORKSTATION_FAIL";
            case HYPR_ERROR_CODE_VALUE_EMPTY:
                return "HYPR_ERROR_CODE_VALUE_EMPTY";
            case HYPR_ERROR_CODE_VALUE_INVALID:
                return "HYPR_ERROR_CODE_VALUE_INVALID";
            case HYPR_ERROR_CODE_INVALID_PUSH:
                return "HYPR_ERROR_CODE_INVALID_PUSH";
            case HYPR_ERROR_CODE_ADD_WORKSTATION_QR_FAIL:
                return "HYPR_ERROR_CODE_ADD_WORKSTATION_QR_FAIL";
            case HYPR_ERROR_CODE_LICENSE_DEVICE_SETUP_FAIL:
                return "HYPR_ERROR_CODE_LICENSE_DEVICE_SETUP_FAIL";
            case HYPR_ERROR_CODE_UNSUPPORTED_DEVICE:
                return "HYPR_ERROR_CODE_UNSUPPORTED_DEVICE";
            case HYPR_ERROR_CODE_INVALID_OOB_VERSION:
                return "HYPR_ERROR_CODE_INVALID_OOB_VERSION";
            case HYPR_ERROR_CODE_ADD_WORKSTATION_PIN_FAIL:
                return "HYPR_ERROR_CODE_ADD_WORKSTATION_PIN_FAIL";

            case HYPR_GET_REGISTRATIONS_AAIDS_ACTIVITY_FAILURE:
                return "HYPR_GET_REGISTRATIONS_AAIDS_ACTIVITY_FAILURE";
            case HYPR_ERROR_CODE_ADD_USER_PROFILE_FAIL:
                return "HYPR_ERROR_CODE_ADD_USER_PROFILE_FAIL";
            case HYPR_ERROR_CODE_GET_REG_KEYS_NEEDED_FAIL:
                return "HYPR_ERROR_CODE_GET_REG_KEYS_NEEDED_FAIL";
            case HYPR_ERROR_CODE_STATUS_FAIL:
                return "HYPR_ERROR_CODE_STATUS_FAIL";

            case HYPR_ERROR_CODE_INVALID_SUCCESS_METHOD:
                return "HYPR_ERROR_CODE_INVALID_SUCCESS_METHOD";

            case HYPR_ERROR_CODE_ADD_APP_PROFILE_FAIL:
                return "HYPR_ERROR_CODE_ADD_APP_PROFILE_FAIL";
            case HYPR_ERROR_CODE_ADD_WORKSTATION_LIMIT_REACHED:
                return "HYPR_ERROR_CODE_ADD_WORKSTATION_LIMIT_REACHED";
            case HYPR_ERROR_CODE_DELETE_FAIL_LAST_ONE:
                return "HYPR_ERROR_CODE_DELETE_FAIL_LAST_ONE";
            case HYPR_ERROR_CODE_PROFILE_NULL:
                return "HYPR_ERROR_CODE_PROFILE_NULL";
            case HYPR_ERROR_CODE_ADD_BROWSER_LIMIT_REACHED:
                return "HYPR_ERROR_CODE_ADD_BROWSER_LIMIT_REACHED";
            case HYPR_ERROR_CODE_DELETE_REMOTE_DEVICE_FAIL:
                return "HYPR_ERROR_CODE_DELETE_REMOTE_DEVICE_FAIL";
            case HYPR_ERROR_CODE_ADD_WORKSTATION_RP_LIMIT_REACHED:
                return "HYPR_ERROR_CODE_ADD_WORKSTATION_RP_LIMIT_REACHED";
            case HYPR_ERROR_CODE_ADD_BROWSER_RP_LIMIT_REACHED:
                return "HYPR_ERROR_CODE_ADD_BROWSER_RP_LIMIT_REACHED";
            case HYPR_ERROR_CODE_ALREADY_EXISTS:
                return "HYPR_ERROR_CODE_ALREADY_EXISTS";
            case HYPR_ERROR_CODE_UNLOCK_WORKSTATION_NOT_EXIST:
                return "HYPR_ERROR_CODE_UNLOCK_WORKSTATION_NOT_EXIST";
            case HYPR_ERROR_CODE_LOCK_WORKSTATION_NOT_EXIST:
                return "HYPR_ERROR_CODE_LOCK_WORKSTATION_NOT_EXIST";
            // 1111 appears this late although it belongs to the 11xx block; to find a code's case,
            // search the whole switch rather than scanning by number.
            case HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_COMP_FAIL:
                return "HYPR_ERROR_CODE_DEVICE_AUTHORIZATION_COMP_FAIL";
            case HYPR_ERROR_CODE_NEG_VERSION_LOW:
                return "HYPR_ERROR_CODE_NEG_VERSION_LOW";

            // 1001 here and 1126 below have separate texts, so an equality test on the result
            // tells them apart, while a startsWith test on "HYPR_ERROR_CODE_CANCEL" would match
            // both and also "HYPR_ERROR_CODE_CANCEL_FAIL" for 1114.
            case HYPR_ERROR_CODE_CANCEL:
                return "HYPR_ERROR_CODE_CANCEL";
            case HYPR_ERROR_CODE_DISCOVERY_NEEDED_FAIL:
                return "HYPR_ERROR_CODE_DISCOVERY_NEEDED_FAIL";
            case HYPR_ERROR_CODE_SERVER_INFO_FAIL:
                return "HYPR_ERROR_CODE_SERVER_INFO_FAIL";
            case HYPR_ERROR_CODE_MAGIC_LINK_FAIL:
                return "HYPR_ERROR_CODE_MAGIC_LINK_FAIL";
            case HYPR_ERROR_CODE_CANCEL_WITH_OFFLINE_PIN:
                return "HYPR_ERROR_CODE_CANCEL_WITH_OFFLINE_PIN";
            case HYPR_ERROR_CODE_TOKEN_EXCHANGE_FAIL:
                return "HYPR_ERROR_CODE_TOKEN_EXCHANGE_FAIL";
            // 1600 returns "HYPR_ERROR_CODE_FIDO2"; 1601 and upward have no case.
            case HYPR_ERROR_CODE_FIDO2:
                return "HYPR_ERROR_CODE_FIDO2";

            // Any value without a case lands here. That includes unknown numbers and also
            // HYPR_NOT_SET. For example,
            // -1 gives "invalid UafErrorCodes: -1".
            default:
                // The number is appended in plain decimal with its sign, so getString(2000) yields
                // "invalid UafErrorCodes: 2000"; for any int the method returns a non-null string
                // and does not throw.
                return "invalid UafErrorCodes: " + is;
        }
    }

}

/*
 * Holds the SDK's shared messages, numeric response codes, request and header keys and
 * authenticator IDs, plus one helper that classifies a failed HYPR status. The helper follows the
 * chain of lowerLevelHyprStatusResult links to the deepest entry and judges only that entry. It
 * returns true for the app-backgrounded display code, or for a cancelled code from the biometric
 * AAID whose extra info mentions error code 10.
 */
package com.selvilor.ngasdk.data.environment

import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult
import timber.log.Timber

object NgaConstants {
    const val SUCCESS_INIT = "Successfully initialized NGA SDK"
    const val SUCCESS_ENROLL = "Successfully Enrolled"
    const val SUCCESS_AUTH = "Successfully authenticated"
    const val SUCCESS_UNENROLL = "Successfully Un-enrolled"

    const val ERROR_INIT = "NGA is not initialized successfully"
    const val ERROR_EXCEPTION = "Exception thrown"
    const val ERROR_AUTHENTICATE = "Unable to authenticate"
    const val ERROR_ENROLL = "Enroll failed"
    const val ERROR_UN_ENROLL = "Un-enroll failed"
    const val ERROR_FIDO_USERNAME = "FIDO user name is not available"
    const val ERROR_JWT_HYPR_EXCHANGE = "Exchange of HYPR Jwt token for user credentials failed"
    const val ERROR_AVAILABLE_POLICIES = "Available enroll policies are not available"
    const val ERROR_BIOMETRIC_CANCELLED = "Biometric enrollment cancelled"
    const val ERROR_PIN_CANCELLED = "Pin enrollment cancelled"
    /**
     * Unlike the message constants around them, these two error values are Int codes, not text.
     */
    const val ERROR_TIMEOUT = 61100
    const val ERROR_SERVICE_ERROR = 62000
    const val ERROR_DESERIALIZE_FAILURE = "Failed deserializing JSON data"
    const val ERROR_ACCESS_TOKEN = "Application level Access Token not available"
    const val ERROR_CLIENT_CREDENTIALS = "Client credentials not available!"
    const val ERROR_PROFILE_FETCH = "Unable to fetch current FIDO profile"

    const val PIN_ONLY = "pin_only"
    const val BIOMETRIC = "biometrics_only"
    const val FALLBACK = "fallback"

    /**
     * The response codes are not contiguous: 9, 11 and 12 are not defined, and the no-biometrics
     * code lies far outside the small range.
     */
    const val RESPONSE_NO_ERROR = 0
    const val RESPONSE_INIT_ERROR = 1
    const val RESPONSE_ENROLL_ERROR = 2
    const val RESPONSE_AUTHENTICATOR_ERROR = 3
    const val RESPONSE_AUTH_ERROR = 4
    const val RESPONSE_EXCEPTION_ERROR = 5
    const val RESPONSE_DESERIALIZE_ERROR = 6
    const val RESPONSE_RBA_EXCHANGE_ERROR = 7
    const val RESPONSE_CLIENT_CREDENTIALS_ERROR = 8
    const val RESPONSE_OS_BACKGROUNDED_ERROR = 10
    const val RESPONSE_USER_CANCELED_ERROR = 13
    const val RESPONSE_NO_BIOMETRICS_ERROR = 1111020


    const val DEFAULT_AUTH_ACTION = "defaultAuthAction"
    const val DEFAULT_RP_VERSION = 4

    const val JWT_ACCOUNT_ID = "ae_accountId"

    /**
     * These are the field names and grant value of an OAuth 2.0 client-credentials token request.
     */
    const val KEY_GRANT_TYPE = "grant_type"
    const val KEY_GRANT_TYPE_VALUE = "client_credentials"
    const val KEY_CLIENT_ID = "client_id"
    const val KEY_CLIENT_SECRET = "client_secret"
    const val KEY_SCOPE = "scope"
    const val HYPR_JWT_KEY = "hypr_jwt"

    const val HEADER_ID_TOKEN = "id_token"
    const val HEADER_AUTHORIZATION = "Authorization"
    const val HEADER_USERID = "USERID"
    const val HEADER_BEARER = "Bearer"

    const val RPACTION_AUTH_STEPUP = "androidAuthStepUp"

    /**
     * These AAIDs are compared as exact strings, and the biometric one gates the workaround check
     * below.
     */
    const val AAID_ID_PIN_HEADLESS = "0045#0011"
    const val AAID_ID_BIOMETRIC = "0045#0005"


    fun isUserFlowCancelledOrBackgrounded(hyprStatusResult: HyprStatusResult): Boolean {
        // The walk starts at the given result, so a result with no lower entry is tested itself.
        var lowerHyprStatusResult = hyprStatusResult.lowerLevelHyprStatusResult
        var curLowestHyprStatusResult = hyprStatusResult
        // walk down to the lowest-level status result
        while (lowerHyprStatusResult != null) {
            curLowestHyprStatusResult = lowerHyprStatusResult
            // Each intermediate result is logged at warning level, so a deep chain writes one line
            // per level.
            Timber.w(" NGA: SDK -> alex isBackgrounded while lowerHyprStatusResult: $lowerHyprStatusResult")
            lowerHyprStatusResult = lowerHyprStatusResult.lowerLevelHyprStatusResult
        }

        val androidOSBackgroedAction =
            curLowestHyprStatusResult.displayCode == HyprDisplayCodes.HYPR_DISPLAY_CODE_APP_BACKGROUNDED

        // biometric authenticator failure reporting "errorCode: 10" is treated the same way
        val androidOSBackgroedActionWorkaround = curLowestHyprStatusResult.displayCode == HyprDisplayCodes.HYPR_DISPLAY_CODE_CANCELLED
                && curLowestHyprStatusResult.failedAaid == AAID_ID_BIOMETRIC
                && curLowestHyprStatusResult.extraInfo.contains("errorCode: 10")

        // For example, a cancelled result wrapping a lower result with the backgrounded code
        // returns true, because only the lowest entry counts.
        return androidOSBackgroedAction || androidOSBackgroedActionWorkaround
    }
}

/*
 * Runs FIDO authentication and prepares enrollment against the current HYPR app profile for the
 * SDK. The public entry points store the PIN, launch on a shared IO coroutine scope, fill the
 * profile with request headers, an action id and the app id, then pass the profile's database id
 * to HyprActions. handleAuthCallback turns the HYPR result into an NgaResponse; on failure it may
 * hand control to PolicyObj to retry with the next policy. The profile helpers report their own
 * errors through the callback and return an empty id, which callers take as the signal to stop.
 */
package com.selvilor.ngasdk.domain.repository.user

import android.app.Activity

import com.auth0.android.jwt.JWT
import com.selvilor.ngasdk.data.auth.NgaAuthObj
import com.selvilor.ngasdk.data.auth.PinObj
import com.selvilor.ngasdk.data.remote.model.NgaResponse
import com.selvilor.ngasdk.data.remote.service.AppAccessServiceObj
import com.selvilor.ngasdk.domain.misc.Result
import com.selvilor.ngasdk.domain.model.auth.AppLevelAccessToken
import com.selvilor.ngasdk.domain.model.auth.AuthAccessCredentials
import com.selvilor.ngasdk.domain.model.persistance.PersistenceObj
import com.selvilor.ngasdk.domain.repository.policy.PolicyObj
import com.selvilor.ngasdk.domain.usecase.ConfigurationInitObj
import com.selvilor.ngasdk.domain.usecase.EnrollUserObj
import com.selvilor.ngasdk.data.environment.NgaConstants
import com.selvilor.ngasdk.utils.NetworkUtil
import com.selvilor.ngasdk.utils.NgaCallback
import com.mirinix.hyprandroidcommon.exceptions.HyprException
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActions
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult

import java.util.HashMap
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Singleton, so job, ngaCoroutineScope and the cached fidoUserName are shared by every caller in
 * the process.
 */
object FidoUserObj {

    /**
     * Parent of every coroutine launched here; cancelling it cancels all of them.
     */
    val job = Job()
    /**
     * Dispatchers.IO keeps profile database work and service calls off the main thread, so
     * callbacks invoked inside these coroutines also run on IO threads.
     */
    val ngaCoroutineScope = CoroutineScope(Dispatchers.IO + job)
    /**
     * In-memory cache of the generated FIDO user name; empty means not yet computed, and a new
     * process starts empty again.
     */
    private var fidoUserName = ""

    fun authenticateWithHypr(
            accessToken: AppLevelAccessToken,
            activity: Activity,
            callback: NgaCallback<NgaResponse>,
            pin: String? = null,
            policy: String
    ) {
        // Stored before launching so that a policy fallback in handleAuthCallback can reuse the
        // same PIN; it is cleared only after a successful authentication.
        PinObj.pin = pin
        ngaCoroutineScope.launch {
            val profileDbId = getProfileDBIdAuth(activity, accessToken, callback, policy)
            // An empty id means getProfileDBIdAuth has already reported the failure, so HYPR is
            // not called and the callback is not invoked a second time.
            if (profileDbId.isEmpty()) return@launch
            HyprActions.getInstance().authenticateUserProfile(
                    activity,
                    profileDbId,
                    handleAuthCallback(activity, callback)
            )
        }
    }

    /**
     * Unlike the online path, no access token is taken, so the profile's send headers are left as
     * they are.
     */
    fun authenticateWithHyprOffline(
            activity: Activity,
            callback: NgaCallback<NgaResponse>,
            pin: String? = null,
            policy: String
    ) {
        PinObj.pin = pin
        ngaCoroutineScope.launch {
            Timber.d("NGA: SDK -> : authenticateWithHypr run")
            val profileDbId = getProfileDBIdAuthOffline(activity, callback, policy)
            if (profileDbId.isEmpty()) return@launch
            // isOffline = true marks the success response as offline and skips persisting the last
            // successful authenticator.
            HyprActions.getInstance().offlineAuthenticateUserProfile(
                    activity,
                    profileDbId,
                    handleAuthCallback(activity, callback, true)
            )
        }
    }

    /**
     * Exchanges the HYPR Jwt token for user credentials and stores them on success.
     */
    fun exchangeHyprJwtTokenForCredentials(
            assertion: String,
            callback: NgaCallback<AuthAccessCredentials>
    ) {
        // The service call takes no arguments, so the assertion is placed on NgaAuthObj before the
        // coroutine starts.
        NgaAuthObj.hyprJwtToken = assertion
        ngaCoroutineScope.launch {
            val accessToken = AppAccessServiceObj.exchangeHyprJwtTokenForCredentials()
            if (accessToken is Result.Success) {
                // Credentials are stored before the callback so code running in onSuccess already
                // sees them; any Result other than Success or Failure calls neither callback.
                NgaAuthObj.authAccessCredentials = accessToken.data
                callback.onSuccess(accessToken.data)
            } else if (accessToken is Result.Failure) {
                Timber.e("NGA: SDK -> Exchange of HYPR Jwt token for user credentials failed")
                callback.onFailure(NgaResponse().apply {
                    responseMessage = "Exchange of HYPR Jwt token for user credentials failed"
                    responseCode = NgaConstants.RESPONSE_RBA_EXCHANGE_ERROR
                })
            }
        }
    }

    /**
     * There is no try/catch here, so profile or header errors propagate to the caller instead of
     * reaching a callback.
     */
    fun getProfileDBIdForUnEnroll(
            activity: Activity,
            accessToken: String,
            idToken: String
    ): String {
        val curHyprAppProfileData = HyprApp.getDbAdapter().getCurHyprAppProfileData(activity)
        curHyprAppProfileData.setRpSendHeaders(
                activity, getRpSendHeaders(activity, accessToken, idToken))
        return curHyprAppProfileData.curHyprUserProfileDataDbId
    }

    /**
     * Returns Dbid from HyprAppProfileData
     */
    fun getProfileDBIdForEnrollWithPolicy(
            activity: Activity,
            accessToken: String,
            idToken: String,
            policy: String,
            callback: NgaCallback<NgaResponse>
    ): String {
        // A malformed idToken makes the JWT parse in fetchFidoUserNameFromIdToken throw, which
        // lands in the catch below.
        try {
            val curHyprAppProfileData = HyprApp.getDbAdapter().getCurHyprAppProfileData(activity)
            // apply returns the profile itself, and the return inside run exits the whole
            // function, so the empty return below is reached only after an exception.
            curHyprAppProfileData.apply {
                curHyprUserProfileData.setFidoUserName(activity, fetchFidoUserNameFromIdToken(idToken))
                // The policy becomes the registration action id; the authentication paths use
                // setRpAppActionIdAuth instead.
                setRpAppActionIdReg(activity, policy)
                setRpSendHeaders(activity, getRpSendHeaders(activity, accessToken, idToken))
                setRpAppId(activity, ConfigurationInitObj.ngaConfig.rpAppId)
            }.run { return curHyprUserProfileData.dbId }
        } catch (e: Exception) {
            callback.onFailure(NgaResponse().apply {
                responseMessage = "Unable to fetch current FIDO profile"
                // The exception text is kept in serviceResponse so the caller sees the cause.
                serviceResponse = e.toString()
                responseCode = NgaConstants.RESPONSE_EXCEPTION_ERROR
            })
        }

        // Empty id is the failure marker checked by callers.
        return ""
    }

    /**
     * The enrolled authenticator list acts as a gate: an empty list fails, a non-empty one returns
     * the name stored on the current profile. Both failure branches use code 0 and the same
     * message, dropping the upstream response.
     */
    fun getFidoUserName(activity: Activity, callback: NgaCallback<String>) {
        EnrollUserObj.getEnrolledAuthenticatorList(
                activity,
                object : NgaCallback<List<String>> {
                    override fun onSuccess(response: List<String>) {
                        if (response.isEmpty()) {
                            callback.onFailure(NgaResponse().apply {
                                responseMessage = "FIDO user name is not available"
                                responseCode = 0
                            })
                        } else {
                            callback.onSuccess(
                                    HyprApp.getDbAdapter().getCurHyprAppProfileData(activity)
                                            .curHyprUserProfileData.fidoUserName
                            )
                        }
                    }

                    override fun onFailure(response: NgaResponse) {
                        callback.onFailure(NgaResponse().apply {
                            responseMessage = "FIDO user name is not available"
                            responseCode = 0
                        })
                    }
                }
        )
    }

    /**
     * Returns Dbid from HyprAppProfileData
     */
    private fun getProfileDBIdAuth(
            activity: Activity,
            accessToken: AppLevelAccessToken,
            callback: NgaCallback<NgaResponse>,
            policy: String
    ): String {
        try {
            // A null adapter or profile raises a NullPointerException from !!, which the catch
            // turns into an auth error response.
            val curHyprAppProfileData = HyprApp.getDbAdapter()?.getCurHyprAppProfileData(activity)!!
            curHyprAppProfileData.apply {
                // Headers carry no id_token; USERID is the account part of the stored FIDO user
                // name.
                setRpSendHeaders(activity, getRpSendHeadersWithoutIdToken(activity, accessToken.accessToken))
                setRpAppActionIdAuth(activity, policy)
                setRpAppId(activity, ConfigurationInitObj.ngaConfig.rpAppId)
            }.run {
                return this.curHyprUserProfileData.dbId
            }
        } catch (e: Exception) {
            callback.onFailure(NgaResponse().apply {
                responseMessage = "Unable to fetch current FIDO profile"
                // Auth failures use RESPONSE_AUTH_ERROR, while the enroll helper uses
                // RESPONSE_EXCEPTION_ERROR.
                responseCode = NgaConstants.RESPONSE_AUTH_ERROR
            })
        }

        return ""
    }

    private fun getProfileDBIdAuthOffline(
            activity: Activity,
            callback: NgaCallback<NgaResponse>,
            policy: String
    ): String {
        try {
            val curHyprAppProfileData = HyprApp.getDbAdapter()?.getCurHyprAppProfileData(activity)!!
            curHyprAppProfileData.apply {
                // Only the action id and app id are refreshed; send headers from an earlier online
                // call stay on the profile.
                setRpAppActionIdAuth(activity, policy)
                setRpAppId(activity, ConfigurationInitObj.ngaConfig.rpAppId)
            }.run {
                return this.curHyprUserProfileData.dbId
            }
        } catch (e: Exception) {
            callback.onFailure(NgaResponse().apply {
                responseMessage = "Unable to fetch current FIDO profile"
                responseCode = NgaConstants.RESPONSE_AUTH_ERROR
            })
        }

        return ""
    }

    /**
     * Cached in fidoUserName and computed again when the idToken carries a different account id.
     * The format is "<ae_accountId>^<random UUID>", for example
     * "12345^" followed by a UUID. A missing claim gives "^" followed by the UUID.
     */
    private fun fetchFidoUserNameFromIdToken(idToken: String): String {
        val jwt = JWT(idToken)
        val userId: String? = jwt.getClaim("ae_accountId").asString()
        // Example: with "12345^<uuid>" cached, a token for account 12345 reuses it, while one for
        // 67890 creates "67890^<new uuid>". With no claim, userId is compared as "", so a cached
        // "^<uuid>" is reused as well.
        if (fidoUserName.isEmpty() || fidoUserName.substringBefore("^") != (userId ?: "")) {
            fidoUserName = (userId ?: "") + "^" + UUID.randomUUID()
        }
        return fidoUserName
    }

    private fun getRpSendHeaders(
        activity: Activity,
        token: String,
        idToken: String
    ): Map<String, String> {
        // Keys are case-sensitive, so the exact spellings below are what gets sent.
        val headers = HashMap<String, String>()
        headers["Authorization"] = "Bearer $token"
        headers["id_token"] = idToken
        // USERID comes from NgaAuthObj, not from the idToken parameter passed here.
        headers["USERID"] = NgaAuthObj.extractUserIDFromIdToken()
        getRBAAttributes(activity, headers)
        // Only key names are logged, so token values don't appear in the log line.
        Timber.d("NGA: SDK -> headers for enroll/un-enroll : ${headers.keys}")
        return headers
    }

    private fun getRpSendHeadersWithoutIdToken(activity: Activity, token: String): Map<String, String> {
            val headers = HashMap<String, String>()
            headers["Authorization"] = "Bearer $token"
        // Example: a stored name "12345^ab12..." yields USERID "12345".
        headers["USERID"] = fetchUserNameForAuthHeaders(activity)
            getRBAAttributes(activity, headers)
            Timber.d("NGA: SDK -> headers for AUTH ONLY: ${headers.keys}")
            return headers
        }

    /**
     * Writes into the caller's map in place and returns nothing.
     */
    private fun getRBAAttributes(activity: Activity, headers: HashMap<String, String>) {
        headers["ATTRIBUTE-DEVICEBRAND"] = NetworkUtil.getDeviceManufacturer()
        headers["ATTRIBUTE-DEVICEMODEL"] = NetworkUtil.getDeviceModel()
        headers["ATTRIBUTE-MOBILEOS"] = NetworkUtil.getOsVersion()
        headers["ATTRIBUTE-APPID"] = NetworkUtil.getPackageName(activity)
        headers["ATTRIBUTE-APPVERSION"] = NetworkUtil.getAppVersion(activity)
        headers["ATTRIBUTE-DEVICEID"] = NetworkUtil.getUniqueAppId(activity)
        // getLatLong is handed the same map, so any entries it adds travel with these headers.
        ConfigurationInitObj.getLatLong(headers)
        headers["ATTRIBUTE-IPADDRESS"] = NetworkUtil.getIpAddress()
    }

    private fun fetchUserNameForAuthHeaders(activity: Activity): String {
        val fidoUserName = HyprApp.getDbAdapter().getCurHyprAppProfileData(activity)
            .curHyprUserProfileData.fidoUserName
        // split always yields at least one element, so [0] can't go out of range; a name without
        // "^" is returned whole, and an empty name gives "".
        val userName = fidoUserName.split("^")[0]
        Timber.d("NGA: SDK -> USER NAME for headers: $userName")
        return userName
    }

        /**
         * The returned object closes over activity, callback and isOffline, so each authentication
         * call gets its own result handling.
         */
        private fun handleAuthCallback(
            activity: Activity,
            callback: NgaCallback<NgaResponse>,
            isOffline: Boolean = false
            ): HyprActionCallbacks.HyprActionCallback {
                return object : HyprActionCallbacks.HyprActionCallback {
                    override fun onSuccess(hyprStatusResult: HyprStatusResult) {
                        Timber.d(
                    "NGA: SDK -> : Authentication success >>> " +
                        "$hyprStatusResult  ${hyprStatusResult.getDisplayText()}"
                        )
                callback.onSuccess(NgaResponse().apply {
                // Empty when the profile's receive headers hold no hypr_jwt.
                JWT = getHyprJWT(activity)
                setOffline(isOffline)
                responseCode = NgaConstants.RESPONSE_NO_ERROR
                    })
            // Cleared only after the caller's onSuccess returns; on failure the PIN stays for the
            // fallback attempt.
            PinObj.pin = null
                // set the last successful policy only when authentication is online.
                if (!isOffline) {
                    // Records PolicyObj.nextAvailableAuthPolicy under
                    // "last_successful_authenticator" in persistent storage.
                    PersistenceObj.setValue(activity, "last_successful_authenticator",
                            PolicyObj.nextAvailableAuthPolicy)
                }
            }

            override fun onFailure(hyprStatusResult: HyprStatusResult) {
                // When a fallback policy exists, the caller's callback is not invoked now; it is
                // passed on so the next policy attempt reports the outcome with the same PIN.
                if (PolicyObj.handleAuthForFallBack() != null) {
                    PolicyObj.authenticateForNextPolicy(activity, callback, PinObj.pin)
                } else {
                    val ngaResponse = NgaResponse()
                                Timber.d(
                            "NGA: SDK -> : Authentication failure >>> " +
                                        "$hyprStatusResult : was cancelled " +
                                        "${hyprStatusResult.isCancel()}}"
                        )

                // Cancelled flows that NgaConstants reports as cancelled or backgrounded get
                // RESPONSE_OS_BACKGROUNDED_ERROR, other cancellations get
                // RESPONSE_USER_CANCELED_ERROR, and non-cancelled failures get
                // RESPONSE_AUTH_ERROR.
                if (hyprStatusResult.isCancel) {
                    val userFlowCancelledOrBackgrounded =
                            NgaConstants.isUserFlowCancelledOrBackgrounded(hyprStatusResult)
                    if (userFlowCancelledOrBackgrounded) {
                        Timber.d("SDK_TAG App user flow was backgrounded")
                        ngaResponse.responseCode = NgaConstants.RESPONSE_OS_BACKGROUNDED_ERROR
                    } else if (!userFlowCancelledOrBackgrounded) {
                        Timber.d("SDK_TAG App user flow was cancelled")
                        ngaResponse.responseCode = NgaConstants.RESPONSE_USER_CANCELED_ERROR
                    }
                } else if (!hyprStatusResult.isCancel) {
                    ngaResponse.responseCode = NgaConstants.RESPONSE_AUTH_ERROR
                }

                ngaResponse.setIsCancelled(hyprStatusResult.isCancel)

            ngaResponse.responseMessage = "Unable to authenticate"
            // Format is "<failed aaid> : <display text>".
            ngaResponse.serviceResponse = "${hyprStatusResult.getFailedAaid()} : ${hyprStatusResult.getDisplayText()}"
            callback.onFailure(ngaResponse)
                }
                                }
        }
    }

    /**
     * Returns JWT token from HyprAppProfileData
     */
    fun getHyprJWT(activity: Activity): String {
        // Only HyprException is caught; any other exception from the adapter propagates to the
        // caller.
        try {
            val rxHeaders = HyprApp.getDbAdapter().getCurHyprAppProfileData(activity)
                .rpReceiveHeaders
            // Returns "" both when the key is missing and when it maps to null.
            return if (rxHeaders.containsKey("hypr_jwt")) rxHeaders["hypr_jwt"] ?: "" else ""
        } catch (e: HyprException) {
            Timber.e("NGA: SDK -> error : $e")
        }

        return ""
    }
}

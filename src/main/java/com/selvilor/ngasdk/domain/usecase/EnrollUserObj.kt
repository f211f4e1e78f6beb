/*
 * Runs user enrollment, un-enrollment and authenticator listing against HyprActions, each started
 * on one shared IO coroutine scope and finished through an NgaCallback. Enrollment reads the
 * current credentials from NgaAuthObj, resolves a profile id through FidoUserObj and registers
 * authenticators. It then either reports success or hands off to PolicyObj to enroll the next
 * policy. Failures are mapped to NgaResponse codes, and a user-cancelled enrollment starts a
 * silent deregistration of the profile. PinObj and PolicyObj are shared state: the PIN is stored
 * before registering and cleared on failure, PolicyObj.normalize runs after each deregistration
 * outcome, and authPolicyList is rebuilt on each listing.
 */
package com.selvilor.ngasdk.domain.usecase

import android.app.Activity

import com.selvilor.ngasdk.data.auth.NgaAuthObj
import com.selvilor.ngasdk.data.auth.PinObj
import com.selvilor.ngasdk.data.environment.NgaConstants
import com.selvilor.ngasdk.data.remote.model.NgaResponse
import com.selvilor.ngasdk.domain.model.auth.AuthAccessCredentials
import com.selvilor.ngasdk.domain.model.persistance.PersistenceObj
import com.selvilor.ngasdk.domain.repository.policy.PolicyObj
import com.selvilor.ngasdk.domain.repository.user.FidoUserObj
import com.selvilor.ngasdk.utils.NgaCallback
import com.mirinix.hyprandroidcommon.exceptions.HyprException
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActions
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGetRegistrationsData
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import timber.log.Timber

object EnrollUserObj {

    /**
     * Shared parent of every coroutine launched by this object; nothing here cancels it, so the
     * scope stays usable for as long as the object lives.
     */
    @JvmSynthetic
    private val job = SupervisorJob()

    /**
     * Every launch here is a child of this one SupervisorJob, so an uncaught exception in any
     * launched block does not cancel it, and later launches on this scope still run.
     */
    @JvmSynthetic
    private val ngaCoroutineScope = CoroutineScope(Dispatchers.IO + job)


    /* ENROLL HERE */

    fun enrolUserWithPolicy(activity: Activity, callback: NgaCallback<NgaResponse>,
                            pin: String? = null, policy:String) {
        ngaCoroutineScope.launch {
            // When the config asks for latitude and longitude, location access is requested before
            // credentials are read, so it happens even if enrollment then fails for missing
            // credentials.
            if (ConfigurationInitObj.ngaConfig.passLatLong)
                ConfigurationInitObj.locationAccess(activity.applicationContext, activity)

            // Read once into a local so the null check and the token use below see the same value.
            val authCredentials: AuthAccessCredentials? =
                NgaAuthObj.authAccessCredentials

            if (authCredentials != null) {
                // Runs inside the coroutine on Dispatchers.IO, so registerWithPolicy and its
                // profile lookup never run on the caller's thread.
                registerWithPolicy(
                    activity, authCredentials.accessToken,
                    authCredentials.idToken, pin, callback = callback, policy = policy
                )
            } else {
                val response = NgaResponse().apply {
                    responseMessage = "Client credentials not available! : Enroll failed"
                    responseCode = NgaConstants.RESPONSE_CLIENT_CREDENTIALS_ERROR
                }
                callback.onFailure(response)
            }
        }
    }

    /* UNREGISTER HERE */

    @JvmSynthetic
    fun unEnrollUser(activity: Activity, callback: NgaCallback<NgaResponse>) {
        ngaCoroutineScope.launch {
            // Unlike enrolUserWithPolicy, this checks initialization first and reports
            // RESPONSE_INIT_ERROR before touching credentials or location.
            if (ConfigurationInitObj.isHyprInitialized()) {
                if (ConfigurationInitObj.ngaConfig.passLatLong)
                    ConfigurationInitObj.locationAccess(
                        activity.applicationContext,
                        activity
                    )
                val authCredentials: AuthAccessCredentials? =
                    NgaAuthObj.authAccessCredentials

                if (authCredentials != null) {
                    // The profile id comes from FidoUserObj using both tokens, and the result of
                    // deregistering all of that profile's authenticators arrives through the
                    // anonymous callback below.
                    HyprActions.getInstance().deregisterAllAuthenticatorsForUserProfile(
                        activity,
                        FidoUserObj.getProfileDBIdForUnEnroll(
                            activity,
                            authCredentials.accessToken, authCredentials.idToken
                        ),
                        object : HyprActionCallbacks.HyprActionCallback {
                            override fun onSuccess(hyperStatusResult: HyprStatusResult) {
                                val response = NgaResponse().apply {
                                    responseMessage = "Successfully Un-enrolled"
                                    serviceResponse = hyperStatusResult.successPayload
                                    responseCode = NgaConstants.RESPONSE_NO_ERROR
                                }
                                // The caller's onSuccess runs before PolicyObj.normalize and the
                                // persisted value are updated, so code in that callback still sees
                                // the old policy state.
                                callback.onSuccess(response)
                                PolicyObj.normalize()
                                // Overwrites the stored "last_successful_authenticator" entry only
                                // on success; the failure branch leaves it untouched.
                                PersistenceObj.setValue(activity, "last_successful_authenticator", "")
                            }

                            override fun onFailure(hyperStatusResult: HyprStatusResult) {
                                val response = NgaResponse().apply {
                                    responseMessage = "Un-enroll failed"
                                    serviceResponse = hyperStatusResult.failedAaid
                                    responseCode = 2
                                }
                                callback.onFailure(response)
                                // Policy state is normalized on both outcomes, so a failed
                                // un-enroll resets PolicyObj the same way a successful one does.
                                PolicyObj.normalize()
                            }
                        },
                    )
                } else {
                    val response = NgaResponse().apply {
                        responseMessage =
                            "Client credentials not available! : Un-enroll failed"
                        responseCode = NgaConstants.RESPONSE_CLIENT_CREDENTIALS_ERROR
                    }
                    callback.onFailure(response)
                }
            } else {
                val response = NgaResponse().apply {
                    responseMessage = "NGA is not initialized successfully"
                    responseCode = NgaConstants.RESPONSE_INIT_ERROR
                }
                callback.onFailure(response)
            }
        }
    }

    @JvmSynthetic
    fun unEnrollUserWithoutCallback(
        activity: Activity,
    ) {
        // Used by registerWithPolicy after a user cancels enrollment. It skips the initialization
        // check and reports nothing back, so with no credentials the launch just ends.
        Timber.w("NGA: SDK -> () Un-enroll for cancel action called")

        ngaCoroutineScope.launch {

            val authCredentials: AuthAccessCredentials? =
                NgaAuthObj.authAccessCredentials

            if (authCredentials != null) {
                HyprActions.getInstance().deregisterAllAuthenticatorsForUserProfile(
                    activity,
                    FidoUserObj.getProfileDBIdForUnEnroll(
                        activity,
                        authCredentials.accessToken, authCredentials.idToken
                    ),
                    object : HyprActionCallbacks.HyprActionCallback {
                        // Both outcomes only log and normalize PolicyObj; no result leaves this
                        // method.
                        override fun onSuccess(hyperStatusResult: HyprStatusResult) {
                            Timber.w("NGA: SDK -> Un-enroll for cancel is success")
                            PolicyObj.normalize()
                        }

                        override fun onFailure(hyperStatusResult: HyprStatusResult) {
                            Timber.e("NGA: SDK -> Un-enroll for cancel has FAILED : $hyperStatusResult")
                            PolicyObj.normalize()
                        }
                    },
                )
            }
        }
    }

    /* GET ENROLLED AUTHENTICATOR HERE */

    @JvmSynthetic
    fun getEnrolledAuthenticatorList(activity: Activity, callback: NgaCallback<List<String>>) {
        ngaCoroutineScope.launch {
            // Only a HyprException thrown while starting the lookup is caught here; errors
            // reported by the library come back through onFailure instead.
            try {
                HyprActions.getInstance().getRegisteredAuthenticatorsForUserProfile(
                    activity,
                    HyprApp.getDbAdapter().getCurHyprAppProfileData(activity)
                        .curHyprUserProfileDataDbId,
                    object : HyprActionCallbacks.HyprGetRegistrationsCallback {
                        override fun onSuccess(
                            hyprGetRegistrationsData: HyprGetRegistrationsData,
                            statusResult: HyprStatusResult
                        ) {
                            Timber.d("NGA: SDK -> ------ HYPR REGISTRATION STUFF: $hyprGetRegistrationsData")
                            // The list is cleared and rebuilt on every successful lookup. For
                            // example, aaids [AAID_ID_BIOMETRIC, AAID_ID_PIN_HEADLESS, any other]
                            // becomes ["biometrics_only", "pin_only"], because unmatched AAIDs add
                            // nothing.
                            PolicyObj.authPolicyList.clear()
                            for (i in 0 until hyprGetRegistrationsData.aaids.size) {
                                when (hyprGetRegistrationsData.aaids[i]) {
                                    NgaConstants.AAID_ID_BIOMETRIC -> {
                                        PolicyObj.authPolicyList.add("biometrics_only")
                                    }
                                    NgaConstants.AAID_ID_PIN_HEADLESS -> {
                                        PolicyObj.authPolicyList.add("pin_only")
                                    }
                                }
                            }
                            PolicyObj.normalizeAuthenticatorsForAuthFallback()
                            // The callback receives PolicyObj's own mutable list rather than a
                            // snapshot, so a later clear or rebuild also changes what the caller
                            // holds.
                            callback.onSuccess(PolicyObj.authPolicyList)
                        }

                        override fun onFailure(statusResult: HyprStatusResult) {
                            val response = NgaResponse().apply {
                                responseMessage = "Available enroll policies are not available"
                                serviceResponse = statusResult.displayText
                                responseCode = NgaConstants.RESPONSE_AUTHENTICATOR_ERROR
                            }
                            callback.onFailure(response)
                        }

                    })
            } catch (e: HyprException) {
                val response = NgaResponse().apply {
                    responseMessage = "Available enroll policies are not available : ${e.message}"
                    responseCode = NgaConstants.RESPONSE_EXCEPTION_ERROR
                }
                callback.onFailure(response)
            }
        }
    }


    @JvmSynthetic
    internal fun registerWithPolicy(
        activity: Activity,
        linkedAccessToken: String,
        linkedIdToken: String,
        pin: String? = null,
        callback: NgaCallback<NgaResponse>,
        policy: String,
    ) {
        // `also` runs even when pin is null, so a call without a PIN sets PinObj.pin to null
        // instead of keeping an earlier value.
        pin.also {
            PinObj.pin = it
        }

        val profileID = FidoUserObj.getProfileDBIdForEnrollWithPolicy(
            activity,
            linkedAccessToken, linkedIdToken, policy, callback)
        // Empty only after code 5 went to the callback; registering on would report again.
        if (profileID.isEmpty()) return

        Timber.d("NGA: SDK -> registering with policy : $policy")

        HyprActions.getInstance().registerAuthenticatorsForUserProfile(
            activity,
            profileID,
            object : HyprActionCallbacks.HyprActionCallback {
                override fun onSuccess(hyperStatusResult: HyprStatusResult) {
                    // A non-null result means another policy is to be enrolled: the same callback
                    // and PIN go to enrollForNextPolicy, and success is reported only once no
                    // further policy remains.
                    val enrollForFallBackCallback = PolicyObj.handleEnrollForFallback()

                    if (enrollForFallBackCallback != null)
                        PolicyObj.enrollForNextPolicy(activity, callback, pin)
                    else {
                        val response = NgaResponse().apply {
                            responseMessage = "Successfully Enrolled"
                            serviceResponse = hyperStatusResult.successPayload
                            responseCode = NgaConstants.RESPONSE_NO_ERROR
                        }
                        callback.onSuccess(response)
                    }
                }

                override fun onFailure(hyprStatusResult: HyprStatusResult) {
                    pin.also {
                        // Any PIN stored for this attempt is dropped on failure, so a retry must
                        // supply it again.
                        PinObj.pin = null
                    }

                    Timber.e("NGA: SDK -> : Enroll failure >>> $hyprStatusResult : was cancelled ${hyprStatusResult.isCancel}")

                    val response = NgaResponse().apply {
                        // The cancel flag is set first, so it is carried by every failure response
                        // whichever branch below sets the message and code.
                        setIsCancelled(hyprStatusResult.isCancel)
                    }

                    val hyprError = hyprStatusResult.lowerLevelHyprStatusResult?.displayResult?.displayCode

                    // The checks run in order: biometric prompt not registered, then cancel, then
                    // generic failure. If that display code matches but displayText is null, the
                    // message and code stay as NgaResponse() left them.
                    if (hyprError != null && hyprError == HyprDisplayCodes.HYPR_DISPLAY_CODE_BIOMETRICPROMPT_NOT_REGISTERED) {
                        val displayText = hyprStatusResult.lowerLevelHyprStatusResult?.displayResult?.displayText
                        if (displayText != null) {
                            response.apply {
                                responseMessage = "Enroll failed: $displayText"
                                responseCode = NgaConstants.RESPONSE_NO_BIOMETRICS_ERROR
                            }
                        }
                    } else if (hyprStatusResult.isCancel) {
                        response.responseMessage = "Biometric enrollment cancelled"
                        val userFlowCancelledOrBackgrounded =
                            NgaConstants.isUserFlowCancelledOrBackgrounded(hyprStatusResult)
                        // A cancel counts as backgrounded when
                        // NgaConstants.isUserFlowCancelledOrBackgrounded says so; otherwise it is
                        // a user cancel, which also deregisters the profile through
                        // unEnrollUserWithoutCallback.
                        if (userFlowCancelledOrBackgrounded) {
                            Timber.d("SDK_TAG App user flow was backgrounded")
                            response.responseCode = NgaConstants.RESPONSE_OS_BACKGROUNDED_ERROR
                        } else if (!userFlowCancelledOrBackgrounded) {
                            Timber.d("SDK_TAG App user flow was cancelled")
                            response.responseCode = NgaConstants.RESPONSE_USER_CANCELED_ERROR
                            unEnrollUserWithoutCallback(activity)
                        }
                    } else {
                        response.responseMessage = "Enroll failed"
                        response.responseCode = NgaConstants.RESPONSE_ENROLL_ERROR
                    }

                    // Set on every failure path, after the branch-specific message and code, as
                    // the failed AAID and the display text joined by one space.
                    response.serviceResponse = "${hyprStatusResult.failedAaid.toString()} ${hyprStatusResult.displayText}"
                    callback.onFailure(response)
                }
            }
        )
    }
}

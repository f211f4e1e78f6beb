package com.selvilor.ngasdk

import android.app.Activity
import com.selvilor.ngasdk.data.auth.NgaAuthObj
import com.selvilor.ngasdk.data.auth.PinObj
import com.selvilor.ngasdk.data.config.NgaConfig
import com.selvilor.ngasdk.data.environment.NgaPinCallback
import com.selvilor.ngasdk.data.remote.model.NgaResponse
import com.selvilor.ngasdk.domain.model.auth.AuthAccessCredentials
import com.selvilor.ngasdk.domain.model.config.ConfigUtilityObj
import com.selvilor.ngasdk.domain.repository.policy.PolicyObj
import com.selvilor.ngasdk.domain.repository.user.FidoUserObj
import com.selvilor.ngasdk.domain.usecase.ConfigurationInitObj
import com.selvilor.ngasdk.domain.usecase.EnrollUserObj
import com.selvilor.ngasdk.utils.NgaCallback
import com.google.gson.JsonObject

public object Nga {

    /**
     * Initialize NGA module
     *
     * @param activity Required
     * @param ngaConfiguration Required
     * @param callback Required
     */
    @JvmStatic
    fun initializeNgaSdk(activity: Activity, ngaConfiguration: NgaConfig, callback: NgaCallback<NgaResponse>) {
        return ConfigurationInitObj.initializeHyprWithConfiguration(activity, ngaConfiguration, callback)
    }

    /**
     * Sets the configuration for the "Fallback to Pin first" policy
     * and normalizes the policies.
     */
    @JvmStatic
    fun setPinFirstForFallbackPolicy(pinFirst: Boolean) {
        // The flag is stored before normalize() runs, so normalization works from the new value.
        PinObj.pinFirst = pinFirst
        PolicyObj.normalize()
    }

    /**
     * Authenticate the user based on the next policy
     *
     * @param activity
     * @param callback
     * @param pin
     */
    @JvmStatic
    fun authenticateUser(activity: Activity, callback: NgaCallback<NgaResponse>, pin: String?=null) {
        // Every failure in this check is reported through callback.onFailure instead of thrown,
        // and PolicyObj is never reached.
        when (ConfigurationInitObj.isHyprInitialized()) {
            true -> PolicyObj.authenticateForNextPolicy(activity, callback, pin)
            false ->{
                val ngaResponse =
                    NgaResponse().apply { responseMessage = "NGA is not initialized successfully : Unable to authenticate" }
                callback.onFailure(ngaResponse)
            }
        }
    }

    /**
     * Authenticate the user offline
     *
     * @param activity
     * @param callback
     * @param pin
     */
    @JvmStatic
    fun authenticateUserOffline(activity: Activity, callback: NgaCallback<NgaResponse>, pin: String?=null) {
        when (ConfigurationInitObj.isHyprInitialized()) {
            true -> PolicyObj.authenticateUserOffline(activity, callback, pin)
            false ->{
                val ngaResponse =
                    NgaResponse().apply { responseMessage = "NGA is not initialized successfully : Unable to authenticate" }
                callback.onFailure(ngaResponse)
            }
        }
    }

    /**
     * User Enrollment
     *
     * @param activity
     * @param callback
     * @param pin
     */
    @JvmStatic
    fun enrollPolicy(activity: Activity, callback: NgaCallback<NgaResponse>, pin: String?=null) {
        when (ConfigurationInitObj.isHyprInitialized()) {
            true -> PolicyObj.enrollForNextPolicy(activity, callback, pin)
            false ->{
                val ngaResponse =
                    NgaResponse().apply { responseMessage = "NGA is not initialized successfully : Enroll failed" }
                callback.onFailure(ngaResponse)
            }
        }
    }

    /**
     * Passes access-token and idToken to the NGA SDK.
     */
    @JvmStatic
    fun updateAuthCredentialsInSDK(accessToken: String, idToken: String, consentedOn: Long, expiresIn: Long) {
        return NgaAuthObj.updateAuthAccessCredentials(accessToken, idToken, consentedOn, expiresIn)
    }

    /**
     * Only authAccessCredentials is nulled; hyprJwtToken and appLevelAccessToken in NgaAuthObj
     * keep their values.
     */
    @JvmStatic
    fun clearAuthCredentialsInSDK() {
        return NgaAuthObj.clearAuthAccessCredentials()
    }

    @JvmStatic
    fun exchangeHyprJwtTokenForCredentials(hyprJwtToken: String, callback: NgaCallback<AuthAccessCredentials> ){
        return FidoUserObj.exchangeHyprJwtTokenForCredentials(hyprJwtToken, callback)
    }

    /**
     * Un-Enroll user
     *
     * @param activity
     * @param callback
     */
    @JvmStatic
    fun unEnrollUser(activity: Activity, callback: NgaCallback<NgaResponse>) {
        when (ConfigurationInitObj.isHyprInitialized()) {
            true -> EnrollUserObj.unEnrollUser(activity, callback)
            false ->{
                val ngaResponse =
                    NgaResponse().apply { responseMessage = "NGA is not initialized successfully : Un-enroll failed" }
                callback.onFailure(ngaResponse)
            }
        }
    }

    /**
     * Fetch list of authenticators for enrolled user
     *
     * @param activity
     * @param callback
     */
    @JvmStatic
    fun getEnrolledAuthenticatorList(activity: Activity, callback: NgaCallback<List<String>>) {
        // This failure path is the only one here that sets responseCode; the others leave the
        // NgaResponse default.
        when (ConfigurationInitObj.isHyprInitialized()) {
            true -> EnrollUserObj.getEnrolledAuthenticatorList(activity, callback)
            false ->{
                val ngaResponse =
                    NgaResponse().apply {
                        responseMessage = "NGA is not initialized successfully"
                        responseCode = 1
                    }
                callback.onFailure(ngaResponse)
            }
        }
    }

    /**
     * Fetch Fido UserName
     * @param activity
     * @param callback
     */
    @JvmStatic
    fun getFidoUserName(activity: Activity, callback: NgaCallback<String>) {
        // Unlike authenticate, enroll and un-enroll, this call and the PIN cancel calls below run
        // without the initialization check.
        FidoUserObj.getFidoUserName(activity, callback)
    }

    /**
     * Sets the custom PIN callback
     * @param ngaPinCallback
     */
    @JvmStatic
    fun setCustomPinCallback(ngaPinCallback: NgaPinCallback){
        // Replaces any previously set callback; one instance is shared by all later PIN flows.
        PolicyObj.ngaPinCallback = ngaPinCallback
    }

    /**
     * Cancels a client side PIN auth in flight
     * @param activity
     * @param isOffline
     * @param callback
     */
    @JvmStatic
    fun clientSidePinCancelAuth(activity: Activity, isOffline: Boolean, callback: NgaCallback<NgaResponse>){
        PolicyObj.cancelClientPinAuth(activity, isOffline, callback)
    }

    @JvmStatic
    fun clientSidePinCancelEnroll(activity: Activity, callback: NgaCallback<NgaResponse> ){
        PolicyObj.cancelClientPinEnroll(activity, callback)
    }

    /**
     * Used to parse json for nga config call
     */

    @JvmStatic
    fun fetchNgaConfigListForJSONObject(json: JsonObject, callback:NgaCallback<List<NgaConfig>>){
        // Results, including parse errors, arrive only through the callback; nothing is returned.
        ConfigUtilityObj.translateJsonTONgaConfig(json, callback)
    }




}

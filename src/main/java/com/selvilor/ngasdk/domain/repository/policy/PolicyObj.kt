/*
 * Chooses and runs the enrollment or authentication step for the current policy, either "pin_only"
 * or "biometrics_only", and moves on to another policy when a PIN prompt is cancelled. Each policy
 * list works as an ordered queue whose head is copied into nextAvailableEnrollPolicy or
 * nextAvailableAuthPolicy. normalize and normalizeAuthenticatorsForAuthFallback set those heads,
 * and the two fallback handlers drop the head and advance. A PIN comes from the host through
 * ngaPinCallback when one is set, and from a full-screen bottom sheet otherwise. Online
 * authentication fetches an app access token before it branches on the policy, while offline
 * authentication branches on the last successful authenticator saved in persistence.
 */
package com.selvilor.ngasdk.domain.repository.policy

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.selvilor.ngasdk.data.auth.PinObj
import com.selvilor.ngasdk.data.environment.NgaPinCallback
import com.selvilor.ngasdk.data.remote.model.NgaResponse
import com.selvilor.ngasdk.domain.model.auth.AppLevelAccessToken
import com.selvilor.ngasdk.domain.model.persistance.PersistenceObj
import com.selvilor.ngasdk.domain.repository.auth.IAppAccessTokenCallback
import com.selvilor.ngasdk.domain.repository.user.FidoUserObj
import com.selvilor.ngasdk.domain.usecase.AsyncServiceObj
import com.selvilor.ngasdk.domain.usecase.ConfigurationInitObj
import com.selvilor.ngasdk.domain.usecase.EnrollUserObj
import com.selvilor.ngasdk.ui.dialog.NgaPinCodeAuthFullScreenBottomSheet
import com.selvilor.ngasdk.ui.dialog.NgaPinCodeFullScreenBottomSheet
import com.selvilor.ngasdk.utils.NgaCallback
import timber.log.Timber

/**
 * As a singleton, the policy lists, next-policy fields and ngaPinCallback are shared by every
 * enrollment and authentication flow in the process.
 */
object PolicyObj : IPolicy {

     const val POLICY_TAG = "Policy Manager"

    /**
     * Stays "biometrics_only" until normalize or handleEnrollForFallback changes it;
     * enrollForNextPolicy acts only on "pin_only" and "biometrics_only".
     */
    override var nextAvailableEnrollPolicy: String = "biometrics_only"
    override var nextAvailableAuthPolicy: String = "biometrics_only"
    /**
     * When set, the SDK bottom sheets are not shown: a call without a PIN only triggers
     * onRequestEnroll or onRequestAuth on the host.
     */
    override var ngaPinCallback: NgaPinCallback? = null
    /**
     * Ordered enrollment queue with the current policy at index 0; normalize rebuilds it and
     * handleEnrollForFallback consumes it.
     */
    override var enrollPolicyList: MutableList<String> = ArrayList()
    /**
     * Ordered authentication queue consumed by handleAuthForFallBack;
     * normalizeAuthenticatorsForAuthFallback may replace it with a reversed view.
     */
    override var authPolicyList: MutableList<String> = ArrayList()

    /**
     * Uses whatever nextAvailableEnrollPolicy holds at call time, so normalize or a fallback step
     * must have set it first. For biometrics the pin argument is passed through unchanged.
     */
    override fun enrollForNextPolicy(
        activity: Activity,
        callback: NgaCallback<NgaResponse>,
        pin: String?
    ) {
        Timber.d("NGA: SDK -> $POLICY_TAG Enrolling user to $nextAvailableEnrollPolicy")
        if (nextAvailableEnrollPolicy == "pin_only") {
            Timber.d("NGA: SDK -> $POLICY_TAG Enrolling in PIN policy")
            //if has callback given
            if (ngaPinCallback != null) {
                Timber.d("inside callback")
                // With no PIN the host is only asked for one and nothing is enrolled; enrollment
                // happens when this method is called again with a non-empty PIN.
                if (pin.isNullOrEmpty()) {
                    ngaPinCallback?.onRequestEnroll()
                } else {
                    EnrollUserObj.enrolUserWithPolicy(
                        activity,
                        callback,
                        pin,
                        nextAvailableEnrollPolicy
                    )

                }
            } else {
                Timber.d("inside run")
                val bottomSheet = NgaPinCodeFullScreenBottomSheet()
                bottomSheet.setCallback(
                    { pin: String ->
                        EnrollUserObj.enrolUserWithPolicy(
                            activity,
                            callback,
                            pin,
                            nextAvailableEnrollPolicy
                        )
                    },
                    {
                        Timber.d("Pin Enroll cancelled")
                        // The enrollment is undone before the failure is reported, and code 2 with
                        // the cancelled flag marks this as a user cancel rather than an error.
                        EnrollUserObj.unEnrollUserWithoutCallback(activity)
                        val ngaResponse = NgaResponse()
                        ngaResponse.responseMessage = "Pin enrollment cancelled"
                        ngaResponse.responseCode = 2
                        ngaResponse.setIsCancelled(true)
                        callback.onFailure(ngaResponse)
                    })
                // The cast throws unless the activity is an AppCompatActivity, which this path
                // needs for the fragment manager that hosts the sheet.
                bottomSheet.show(
                    (activity as AppCompatActivity).supportFragmentManager,
                    "PinCodeBottomSheetFullScreen"
                ) }} else if (nextAvailableEnrollPolicy == "biometrics_only") {
            EnrollUserObj.enrolUserWithPolicy(
                activity,
                callback,
                pin,
                nextAvailableEnrollPolicy
            )
        }
    }

    override fun authenticateForNextPolicy(
        activity: Activity,
        callback: NgaCallback<NgaResponse>,
        pin: String?
    ){
        authenticateUserOnline(activity,callback,pin)
    }

    /**
     * Nothing is authenticated until the token callback fires, and that token goes to every
     * authenticateWithHypr call. nextAvailableAuthPolicy is read inside the callback, so its value
     * when the token arrives is the one used.
     */
    override fun authenticateUserOnline(
        activity: Activity,
        callback: NgaCallback<NgaResponse>,
        pin: String?
    )  {
        AsyncServiceObj.fetchAppAccessToken(object : IAppAccessTokenCallback {
            override fun onSuccessfulAccessToken(result: AppLevelAccessToken) {
                Timber.d("NGA: SDK -> : ${PolicyObj::class.simpleName} - we have App level access access token!")
                ///check if user is biometrics only
                if (nextAvailableAuthPolicy == "biometrics_only") {
                    Timber.d("NGA: SDK -> : ${PolicyObj::class.simpleName} - authenticating with $nextAvailableAuthPolicy")
                    FidoUserObj.authenticateWithHypr(
                        result,
                        activity,
                        callback,
                        pin,
                        nextAvailableAuthPolicy
                    )

                } else if (nextAvailableAuthPolicy == "pin_only") {
                    Timber.d("NGA: SDK -> : ${PolicyObj::class.simpleName} - authenticating with $nextAvailableAuthPolicy")
                    //if has callback given
                    if (ngaPinCallback != null) {

                        if (pin.isNullOrEmpty()) {
                            ngaPinCallback?.onRequestAuth()
                        } else {
                            FidoUserObj.authenticateWithHypr(
                                result,
                                activity,
                                callback,
                                pin,
                                nextAvailableAuthPolicy
                            )
                        }
                    } else {
                        val bottomSheet = NgaPinCodeAuthFullScreenBottomSheet()
                        bottomSheet.setCallback(
                            { pin: String ->
                                FidoUserObj.authenticateWithHypr(
                                    result,
                                    activity,
                                    callback,
                                    pin,
                                    nextAvailableAuthPolicy
                                )
                            },
                            {
                                // On cancel the current auth policy is dropped. If another
                                // remains, the whole online flow restarts with PinObj.pin,
                                // including a fresh token fetch; if none remains, the caller gets
                                // code 4.
                                Timber.d("Pin Auth cancelled")
                                // attempt another auth method

                                val hasFallbackAuth = handleAuthForFallBack()
                                if (hasFallbackAuth != null) {
                                    authenticateForNextPolicy(activity,callback,PinObj.pin)

                                } else {
                                    val ngaResponse = NgaResponse()
                                    ngaResponse.responseMessage = "Unable to authenticate"
                                    ngaResponse.responseCode = 4
                                    callback.onFailure(ngaResponse)
                                }
                            }

                        )
                        bottomSheet.show(
                            (activity as AppCompatActivity).supportFragmentManager,
                            "PinCodeAuthenticationBottomSheetFullScreen"
                        )

                    }
                }
            }

            // A missing token ends the flow with code 4; the service's message goes into
            // serviceResponse while responseMessage stays generic.
            override fun onFailure(message: String) {
              Timber.d("NGA: SDK -> : Application level Access Token not available ${message} ")
                val err = NgaResponse()
                err.responseMessage = "Application level Access Token not available"
                err.serviceResponse = message
                err.responseCode = 4
                callback.onFailure(err)

            }
        })

    }


    /**
     * Offline there is no fallback, and the caller gets code 4. Online the current auth policy is
     * dropped, and if one remains, authentication restarts online without a PIN.
     */
    override fun cancelClientPinAuth(activity: Activity, isOffline:Boolean,callback: NgaCallback<NgaResponse>) {

        if (isOffline){
            val ngaResponse = NgaResponse()
            ngaResponse.responseMessage = "Unable to authenticate"
            ngaResponse.responseCode = 4
            callback.onFailure(ngaResponse)
        }else if (!isOffline){
            val hasFallbackAuth = handleAuthForFallBack()

            if (hasFallbackAuth != null) {

                authenticateUserOnline(activity,callback,null)


            } else {
                val ngaResponse = NgaResponse()
                ngaResponse.responseMessage = "Unable to authenticate"
                ngaResponse.responseCode = 4
                callback.onFailure(ngaResponse)
            }
        }

    }

    /**
     * The failure reaches the callback first, and only then is the local enrollment undone.
     */
    override fun cancelClientPinEnroll(
        activity: Activity,
        callback: NgaCallback<NgaResponse>
    ) {
        val ngaResponse = NgaResponse()
        ngaResponse.responseMessage = "Pin enrollment cancelled"
        ngaResponse.responseCode = 2
        ngaResponse.setIsCancelled(true)
        callback.onFailure(ngaResponse)
        EnrollUserObj.unEnrollUserWithoutCallback(activity)

    }


    /**
     * Picks the method from the persisted "last_successful_authenticator" instead of the policy
     * lists, so no fallback happens here. A cancelled PIN sheet, a missing value or any other
     * value ends with code 4.
     */
    override fun authenticateUserOffline(
        activity: Activity,
        callback: NgaCallback<NgaResponse>,
        pin: String?,
    ) {

        val lastSuc = PersistenceObj.getValue(activity, "last_successful_authenticator")

        if (lastSuc == "biometrics_only") {

            FidoUserObj.authenticateWithHyprOffline(
                activity,
                callback,
                pin,
                "biometrics_only"
            )

        } else if (lastSuc == "pin_only") {

            if (ngaPinCallback != null) {

                if (pin.isNullOrEmpty()) {
                    ngaPinCallback?.onRequestAuth()
                } else {
                    FidoUserObj.authenticateWithHyprOffline(
                        activity, callback, pin,
                        "pin_only"
                    )
                }
            } else {
                val bottomSheet = NgaPinCodeAuthFullScreenBottomSheet()
                bottomSheet.setCallback(
                    { pin: String ->
                        FidoUserObj.authenticateWithHyprOffline(
                            activity, callback, pin
                            ,
                            "pin_only"
                        )

                    },
                    {
                        val ngaResponse = NgaResponse()
                        ngaResponse.responseMessage = "Unable to authenticate"
                        ngaResponse.responseCode = 4
                        callback.onFailure(ngaResponse)
                    }
                )
                bottomSheet.show(
                    (activity as AppCompatActivity).supportFragmentManager,
                    "PinCodeAuthenticationBottomSheetFullScreen"
                )
            }

        } else {
            val ngaResponse = NgaResponse()
            ngaResponse.responseMessage = "Unable to authenticate"
            ngaResponse.responseCode = 4
            callback.onFailure(ngaResponse)
        }


    }

    /**
     * Returns the enrollPolicyList object itself, so later changes from normalize or the fallback
     * handlers show in the returned list.
     */
    override fun test(): List<String> {
        return enrollPolicyList
    }
    /**
     * Rebuilds the enrollment queue from the configuration. Example: rpActionReg "fallback" with
     * pinFirst false gives [biometrics_only, pin_only], and nextAvailableEnrollPolicy becomes
     * "biometrics_only".
     */
    override fun normalize() {

        // Clearing first means repeated calls rebuild the queue instead of appending duplicates.
        enrollPolicyList.clear()

        if (ConfigurationInitObj.ngaConfig.rpActionReg == "fallback"){

            if (PinObj.pinFirst){
                enrollPolicyList.add("pin_only")
                enrollPolicyList.add("biometrics_only")
            }else if (!PinObj.pinFirst){
                enrollPolicyList.add("biometrics_only")
                enrollPolicyList.add("pin_only")
            }
        }else{
            // Any value other than "fallback" is queued as the only policy, so one cancel leaves
            // handleEnrollForFallback with nothing to return.
            enrollPolicyList.add(ConfigurationInitObj.ngaConfig.rpActionReg)
        }


        // first() throws on an empty list; the branches above add at least one entry whether
        // pinFirst is true or false.
        this.nextAvailableEnrollPolicy = enrollPolicyList.first()

        Timber.d("NGA: SDK -> Policy Manager next available ${this.nextAvailableEnrollPolicy}")
    }
    /**
     * Copies the head of authPolicyList into nextAvailableAuthPolicy, so the list must already be
     * filled; an empty list keeps the previous value. With two or more entries and pinFirst false,
     * the list is reversed first, so [pin_only, biometrics_only] yields "biometrics_only".
     */
    override fun normalizeAuthenticatorsForAuthFallback() {

        if (authPolicyList.isNotEmpty()){
            if (authPolicyList.count() > 1) {
                if (PinObj.pinFirst){
                    this.nextAvailableAuthPolicy = authPolicyList.first()

                }else if (!PinObj.pinFirst){
                    // reversed view over the current list
                    authPolicyList = authPolicyList.asReversed()
                    // The view writes through to the old list, so a later removeFirst removes that
                    // list's last element. Each further call with pinFirst false flips the order
                    // back again.
                    this.nextAvailableAuthPolicy = authPolicyList.first()
                }
            }
                this.nextAvailableAuthPolicy = authPolicyList.first()
        }

    }

    /**
     * Drops the current enrollment policy, then stores and returns the new head. Example:
     * [pin_only, biometrics_only] returns "biometrics_only"; the next call empties the list and
     * returns null, leaving nextAvailableEnrollPolicy unchanged.
     */
    override fun handleEnrollForFallback(): String? {

        if (enrollPolicyList.isNotEmpty()){
            enrollPolicyList.removeFirst()
            if (enrollPolicyList.isNotEmpty()){
                this.nextAvailableEnrollPolicy = enrollPolicyList.first()
                return enrollPolicyList.first()
            }
        }

        return null
    }


    /**
     * The same queue step for authentication: a null result means no policy is left, and the
     * callers then report code 4.
     */
    override fun handleAuthForFallBack(): String? {

        if (authPolicyList.isNotEmpty()){
            authPolicyList.removeFirst()
            if (authPolicyList.isNotEmpty()){
                this.nextAvailableAuthPolicy = authPolicyList.first()
                Timber.d("NGA: SDK -> : Policy Manager auth fallback handling next: $nextAvailableAuthPolicy")
                return this.nextAvailableAuthPolicy
            }

        }

        return null
    }
}

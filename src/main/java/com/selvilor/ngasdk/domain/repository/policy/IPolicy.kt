package com.selvilor.ngasdk.domain.repository.policy

import android.app.Activity

import com.selvilor.ngasdk.data.environment.NgaPinCallback
import com.selvilor.ngasdk.data.remote.model.NgaResponse
import com.selvilor.ngasdk.utils.NgaCallback

/**
 * Policies are identified by String names in both chains, and the fallback handlers return a
 * String name as well.
 */
interface IPolicy {

    /*
    * used for chaining authentications
    * */
    var authPolicyList: MutableList<String>

    /*
    * used for chaining authentication
    * */
    var enrollPolicyList: MutableList<String>

    /*
    * chained onAuth for fallbacks
    * */
    var nextAvailableAuthPolicy: String


    /*
    * chained onEnroll for fallbacks
    * */
    var nextAvailableEnrollPolicy: String

    /**
     * This is mutable, so the pin callback can be swapped on the same policy instance.
     */
    var ngaPinCallback: NgaPinCallback?

    fun normalize()

    /*
    * authenticateForNextPolicy, authenticates with the next policy in the chain
    * */
    fun authenticateForNextPolicy(activity: Activity, callback: NgaCallback<NgaResponse>, pin:String?)

    /*
    * enrollForNextPolicy, enrolls with the next policy in the chain
    * */
    fun enrollForNextPolicy(activity: Activity, callback: NgaCallback<NgaResponse>, pin:String?)

    fun authenticateUserOnline (activity: Activity, callback: NgaCallback<NgaResponse>, pin: String?)

    fun authenticateUserOffline (activity: Activity, callback: NgaCallback<NgaResponse>, pin: String?)

    /**
     * A single cancel method covers both auth modes, chosen by isOffline, while enrollment has its
     * own cancel without that flag.
     */
    fun cancelClientPinAuth (activity : Activity, isOffline : Boolean, callback: NgaCallback<NgaResponse>)

    fun cancelClientPinEnroll (activity: Activity, callback: NgaCallback<NgaResponse>)

    fun test() : List<String>

    fun handleAuthForFallBack() : String?

    fun handleEnrollForFallback() : String?

    fun normalizeAuthenticatorsForAuthFallback()

}

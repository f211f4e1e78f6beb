package com.selvilor.ngasdk.domain.usecase

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.selvilor.ngasdk.SDK_TAG
import com.selvilor.ngasdk.data.config.NgaConfig
import com.selvilor.ngasdk.data.environment.NgaConstants
import com.selvilor.ngasdk.data.remote.model.NgaResponse
import com.selvilor.ngasdk.domain.repository.policy.PolicyObj
import com.selvilor.ngasdk.utils.NgaCallback
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp
import com.mirinix.hyprandroidcommon.useragent.HyprInit
import timber.log.Timber

/**
 * Holds the NgaConfig in force and sets the authenticator SDK up from it.
 */
object ConfigurationInitObj : IConfiguration {

    override lateinit var ngaConfig: NgaConfig

    private var hyprInitialized = false

    fun isHyprInitialized(): Boolean = hyprInitialized

    override fun initializeHyprWithConfiguration(
        activity: Activity,
        ngaConfiguration: NgaConfig,
        callback: NgaCallback<NgaResponse>
    ) {
        ngaConfig = ngaConfiguration
        hyperCryptoInit(activity, callback)
    }

    override fun hyperCryptoInit(activity: Activity, callback: NgaCallback<NgaResponse>) {
        HyprApp.initializeApp(activity.applicationContext, object : HyprInit.InitTrustDataCallback {
            override fun onInstallComplete() {
                updateHYPREndpoints(activity, callback)
            }

            override fun onInstallError(message: String?, error: Throwable?) {
                hyprInitialized = false
                Timber.e("$SDK_TAG init failed: $message")
                callback.onFailure(NgaResponse().apply {
                    responseMessage = NgaConstants.ERROR_INIT
                    serviceResponse = message
                    responseCode = NgaConstants.RESPONSE_INIT_ERROR
                })
            }
        })
    }

    override fun updateHYPREndpoints(activity: Activity, callback: NgaCallback<NgaResponse>) {
        try {
            val environment = ngaConfig.ngaEnvironment
            HyprApp.getDbAdapter().getCurHyprAppProfileData(activity).apply {
                setAppProfileName(activity, environment.appProfileName)
                setRpAppId(activity, ngaConfig.rpAppId)
                setBaseDomainUrl(activity, environment.baseUrl)
                setRpAppActionIdReg(activity, ngaConfig.rpActionReg)
                setRpAppActionIdAuth(activity, NgaConstants.DEFAULT_AUTH_ACTION)
                setRpAppActionIdAuthStepUp(activity, NgaConstants.RPACTION_AUTH_STEPUP)
                setFirebaseGcmSender(activity, ngaConfig.gcmSenderId)
                setSslPins(activity, ngaConfig.pinnedPublicKeys?.map { it.key } ?: emptyList())
                setCustomerConfiguredDefaultRpVersion(activity, NgaConstants.DEFAULT_RP_VERSION)
                hyprApiEndpoints.apply {
                    setRegInitEndpoint(environment.regReqEndpoint)
                    setRegCompleteEndpoint(environment.regRespEndpoint)
                    setAuthInitEndpoint(environment.authReqEndpoint)
                    setAuthCompleteEndpoint(environment.authRespEndpoint)
                    setDeregEndpoint(environment.deregEndpoint)
                }
            }
            hyprInitialized = true
            PolicyObj.normalize()
            callback.onSuccess(NgaResponse().apply {
                responseMessage = NgaConstants.SUCCESS_INIT
                responseCode = NgaConstants.RESPONSE_NO_ERROR
            })
        } catch (e: Exception) {
            hyprInitialized = false
            callback.onFailure(NgaResponse().apply {
                responseMessage = NgaConstants.ERROR_INIT
                serviceResponse = e.toString()
                responseCode = NgaConstants.RESPONSE_INIT_ERROR
            })
        }
    }

    /**
     * Adds the configured location to the RBA headers when passLatLong is set.
     */
    fun getLatLong(headers: HashMap<String, String>) {
        if (ngaConfig.passLatLong) {
            headers["ATTRIBUTE-LATITUDE"] = ngaConfig.latitude.toString()
            headers["ATTRIBUTE-LONGITUDE"] = ngaConfig.longitude.toString()
        }
    }

    /**
     * Stores the last known location in ngaConfig when the app holds a location permission.
     */
    fun locationAccess(context: Context, activity: Activity) {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) return
        try {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            locationManager.getProviders(true)
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
                ?.let { ngaConfig.setLatLong(it.latitude, it.longitude) }
        } catch (e: SecurityException) {
            Timber.e("$SDK_TAG location not available: $e")
        }
    }
}

package com.selvilor.ngasdk.data.config

import com.selvilor.ngasdk.data.environment.NgaEnvironment

/**
 * ngaEnvironment and pinnedPublicKeys have no defaults, so every caller must pass them;
 * pinnedPublicKeys may be null.
 */
data class NgaConfig(

    // the GCM / FCM Sender ID
    var gcmSenderId:String="",

    // The Relying Party (RP) App ID
    var rpAppId:String="",

    // The Relying Party (RP) registration action
    var rpActionReg:String="",

    // Whether RBA attributes are passed; off by default
    var isPassRBAAttributes: Boolean = false,

    // Client credentials of the app
    var clientId:String="",

    // Client credentials of the app
    var clientSecret:String="",

    // Latitude used for the location
    var latitude: Double = 0.0,

    // Longitude used for the location
    var longitude: Double = 0.0,

    // The Environment / Partition to use
    var ngaEnvironment: NgaEnvironment,

    // Will pass Lat Long
    var passLatLong: Boolean = false,

    // Public keys to pin
    var pinnedPublicKeys: List<IPublicKey>?
) {

    /**
     * Data-class equality means two entries with the same key and algorithm compare equal.
     */
    data class PublicKey(override val key: String, override val algorithm: String) : IPublicKey

    /**
     * Sets the latitude and longitude together.
     */
    fun setLatLong(mLatitude: Double, mLongitude: Double) {
        latitude = mLatitude
        longitude = mLongitude
    }
}

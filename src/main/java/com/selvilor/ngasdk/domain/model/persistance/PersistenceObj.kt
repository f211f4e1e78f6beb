package com.selvilor.ngasdk.domain.model.persistance

import android.app.Activity
import android.content.SharedPreferences

import timber.log.Timber

/* persists string values in the android sharedPreferences associated with the NgaSDK,
* e.g. the last successful authenticator */

object PersistenceObj {
    const val LAST_AUTH_KEY = "last_successful_authenticator"
    private const val PERSISTENCE_KEY = "NGA-SDK"

    //MODES
    private const val PRIVATE_MODE = android.content.Context.MODE_PRIVATE

    /**
     * SYNCHRONOUS makes setValue use commit(), which blocks until the write is saved; with false
     * it would use apply() and return before the write is saved.
     */
    private const val SYNCHRONOUS = true

    /*put data into android sharedPreferences associated with the NgaSDK*/
    fun setValue(activity: Activity, key: String, value: String) {
        appPrefs(activity).edit().apply {
            Timber.d("NGA: SDK -> PERSISTING this : $value")

            putString(key, value)

            when (SYNCHRONOUS) {
                true -> commit()
                false -> apply()
            }
        }
    }

    /*retrieve data from android sharedPreferences associated with the NgaSDK*/
    fun getValue(activity: Activity, key: String) : String? {
        // A missing key returns an empty string, not null, so an unset key looks the same as a
        // stored empty value.
        return appPrefs(activity).getString(key, "")
    }
    private fun appPrefs(activity: Activity): SharedPreferences {
        return activity.getSharedPreferences(PERSISTENCE_KEY, PRIVATE_MODE)
    }
}

package com.selvilor.ngasdk.utils

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import timber.log.Timber

object NetworkUtil {

    private const val prefsKeyUniqueAppId = "PREFS_KEY_UNIQUE_APP_ID"
    private val deviceManufacturer: String = Build.MANUFACTURER
    private val deviceModel: String = Build.MODEL
    /**
     * Computed once, when the object is first initialised.
     */
    private val osVersion = "Android " + Build.VERSION.RELEASE

    /**
     * @param activity: Requires Activity to Retrieve Preferences
     * @return deviceID Formatted Device ID
     */
    fun getUniqueAppId(activity: Activity): String {
        // Empty string when nothing has been stored under the key.
        return HyprPrefs.getSettingsParam(activity, prefsKeyUniqueAppId, "")
    }

    /**
     * @return Formatted IP Address as a String
     * The interfaces are scanned on a separate thread, which is joined before returning.
     * Returns the last non-loopback, non-link-local IPv4 address found, or an empty string.
     */
    fun getIpAddress(): String {
        // One-element holder written by the worker thread and read only after join() returns.
        var ip = arrayOf("")
        try {
            val m_thread = Thread {
                try {
                    for (en in Collections.list(
                        NetworkInterface.getNetworkInterfaces()
                    )) {
                        for (enumIpAddr in Collections.list(en.inetAddresses)) {
                            if (!enumIpAddr.isLinkLocalAddress
                                && !enumIpAddr.isLoopbackAddress
                                && enumIpAddr is Inet4Address
                            ) {
                                ip[0] = enumIpAddr.hostAddress
                            }
                        }
                    }
                } catch (ex: SocketException) {
                    //Leaving blank, dont care if this fails
                }
            }
            m_thread.start()
            // Blocks the caller until the scan ends. If interrupted, whatever was found so far,
            // possibly empty, is returned.
            m_thread.join()
        } catch (ex: InterruptedException) {
            Timber.d("NGA: SDK -> $ex")
        }
        return ip[0]
    }

    fun getDeviceManufacturer(): String {
        return deviceManufacturer
    }

    fun getDeviceModel(): String {
        return deviceModel
    }

    fun getOsVersion(): String {
        return osVersion
    }

    /**
     * @param activity: Requires Activity to Retrieve Package
     * @return Returns Raw App Package as String
     */
    fun getPackageName(activity: Activity): String {
        return activity.applicationContext.packageName
    }

    /**
     * @param activity: Requires Activity to Retrieve Package
     * @return appVersion app Version Formatted as a String
     */
    fun getAppVersion(activity: Activity): String {
        var appVersion = ""
        try {
            val pInfo = activity.applicationContext.packageManager.getPackageInfo(getPackageName(activity), 0)
            appVersion = pInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.d("NGA: SDK -> $e")
        }
        return appVersion
    }

}

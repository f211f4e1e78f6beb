package com.mirinix.hyprandroidcommon.utils

/**
 * Callback invoked when the notification permission flow may continue.
 **/
interface NotificationPermissionHelperContinue {
    /**
     * Called when the flow may continue, even if the permission was not granted.
     */
    fun goForward()
}

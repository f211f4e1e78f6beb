package com.mirinix.hyprandroidcommon.utils

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.mirinix.hyprandroidcommon.App
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A utility class to help with requesting the POST_NOTIFICATIONS permission.
 * Call [checkPermission] when the permission request should be shown and forward the
 * activity's permission results to [onRequestPermissionsResult].
 *
 * Call [reset] to allow the permission to be requested again.
 */
class NotificationPermissionHelper(
    val activity: HyprBaseActivity,
    val dialogs: Dialogs
) {

    constructor(activity: HyprBaseActivity) : this(
        activity,
        Dialogs()
    )

    // Whether the next check is the first one since creation or the last reset.
    private val firstCheck = AtomicBoolean(true)
    lateinit var goForward: () -> Unit

    /**
     * Requests the permission on the first check if needed, otherwise continues
     * with [goForward].
     */
    fun checkPermission(goForward: NotificationPermissionHelperContinue) {
        // Stored so that later permission results and dialog taps can continue the flow. This is
        // lateinit, so a result arriving before any check throws.
        this.goForward = goForward::goForward

        // The permission is only asked for when website-only profiles are set up.
        val activeDatas = HyprApp.getDbAdapter().getAllValidAndSetupMachineProfileDatasByType(
            activity,
            HyprRpAppType.WebsiteOnly
        )
        // If no such profiles are set up, the request is skipped and the flow continues.
        val isTreatAsFirstCheck = activeDatas.size > 0

        val isGranted = activity.checkSelfPermission(PERMISSION) == PackageManager.PERMISSION_GRANTED
        val isShouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(PERMISSION)

        if (App.isShowDebug(activity, -1L)) {
            firstCheck.get()
        }
        // Update for next checks.
        val firstCheckUpdated = firstCheck.getAndSet(false)

        // firstCheck is cleared on every call, even when nothing is requested, so only the first
        // call after creation or reset can prompt.
        if (firstCheckUpdated && !isGranted && isTreatAsFirstCheck) {
            if (isShouldShowRequestPermissionRationale) {
                // Show information why this permission is needed.
                showRationaleDialog()
                return
            }

            // Request the permission
            ActivityCompat.requestPermissions(activity, arrayOf(PERMISSION), REQ_CODE)
            // goForward is not called here; the flow resumes from onRequestPermissionsResult.
            return
        }

        this.goForward()
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        App.isShowDebug(activity, -1L)
        if (requestCode != REQ_CODE) {
            // Lets the activity send other request codes to their own handlers.
            return false
        }
        val index = permissions.indexOf(PERMISSION)
        // The permission is missing from the results, for example when an interrupted request
        // returns empty arrays.
        if (index == -1) {
            // Safety net.
            goForward()
            return true
        }
        // On denial the flow goes on only through the dialog buttons.
        if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
            App.isShowDebug(activity, -1L)
            // No rationale after a denial usually means the system will no longer show the
            // request.
            if (activity.shouldShowRequestPermissionRationale(PERMISSION)) {
                showRationaleDialog()
            } else {
                // No rationale to show, so let the user know how to grant the permission
                // manually.
                showManualDialog()
            }
        } else {
            App.isShowDebug(activity, -1L)
            goForward()
        }
        return true
    }

    /**
     * Allows the next [checkPermission] call to be treated as the first check again.
     */
    fun reset() {
        firstCheck.set(true)
    }

    private fun showRationaleDialog() {
        dialogs.showRationaleDialog(
            activity,
            object : HyprAlertDialogs.AlertDialogCallback {
                override fun onPositive(dialog: DialogInterface) {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(PERMISSION),
                        REQ_CODE
                    )
                }

                // Dismissing here stops the flow without calling goForward.
                override fun onNegative(dialog: DialogInterface) {
                    // Ignore.
                }

                override fun onNeutral(dialog: DialogInterface) {
                    // Ignore.
                }
            }
        )
    }

    private fun showManualDialog() {
        dialogs.showManualPermissionDialog(
            activity,
            object : HyprAlertDialogs.AlertDialogCallback {
                override fun onPositive(dialog: DialogInterface) {
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts(
                            "package",
                            activity.packageName,
                            null
                        )
                    )
                    // Opens this app's system settings page, and goForward is not called.
                    activity.startActivity(intent)
                }

                override fun onNegative(dialog: DialogInterface) {
                    // OK continues without the permission.
                    goForward()
                }

                override fun onNeutral(dialog: DialogInterface) {
                    // ignored
                }
            }
        )
    }

    companion object {
        /**
         * Results are routed by this code, so other requests in the same activity must not use it.
         */
        const val REQ_CODE = 1010
        const val PERMISSION = "android.permission.POST_NOTIFICATIONS"
    }
}

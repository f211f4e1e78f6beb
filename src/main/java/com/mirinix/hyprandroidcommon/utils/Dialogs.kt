/*
 * Wraps HyprAlertDialogs.showAlertDialog to show two permission dialogs built from fixed string
 * resources, passing each caller's callback straight through.
 */
package com.mirinix.hyprandroidcommon.utils

import com.mirinix.hyprandroidcommon.R
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs

class Dialogs {

    fun showManualPermissionDialog(
        activity: HyprBaseActivity,
        callback: HyprAlertDialogs.AlertDialogCallback
    ) {
        // Unlike the rationale dialog, this one supplies two button labels, settings and OK, so
        // the callback can tell which was chosen.
        HyprAlertDialogs.showAlertDialog(
            activity,
            R.string.hypr_push_permission_rationale_title,
            R.string.hypr_push_permission_rationale_and_settings,
            R.string.hypr_settings,
            R.string.hypr_ok,
            callback
        )
    }

    fun showRationaleDialog(
        activity: HyprBaseActivity,
        callback: HyprAlertDialogs.AlertDialogCallback
    ) {
        // Supplies only an OK button label, unlike the manual dialog.
        HyprAlertDialogs.showAlertDialog(
            activity,
            R.string.hypr_push_permission_rationale_title,
            R.string.hypr_push_permission_rationale,
            R.string.hypr_ok,
            callback
        )
    }

}

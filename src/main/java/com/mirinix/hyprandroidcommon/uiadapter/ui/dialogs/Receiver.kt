/*
 * Calls the subclass's onPositive or onNegative according to the Action that the incoming intent's
 * action string resolves to.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprQuestionDialog.Action

abstract class Receiver : BroadcastReceiver() {

    abstract fun onPositive()
    abstract fun onNegative()

    override fun onReceive(ctx: Context?, intent: Intent?) {
        // A null intent or action does nothing, and any other Action falls through silently.
        intent?.action?.let {
            when (Action.getAction(it)) {
                Action.POSITIVE -> onPositive()
                Action.NEGATIVE -> onNegative()
                else -> {}
            }
        }
    }
}

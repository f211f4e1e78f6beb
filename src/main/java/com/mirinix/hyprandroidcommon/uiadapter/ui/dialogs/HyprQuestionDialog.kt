/*
 * Shows a two-button question built from resource ids and reports the answer as a local broadcast,
 * so the listener can live outside the fragment. show stores title, button labels and theme in the
 * arguments, onCreateDialog rebuilds the dialog from them, and each button sends its Action
 * string. Answers reach a receiver only between register and unregister; cancelling the dialog
 * broadcasts nothing.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * A yes/no question. The answer is sent as a local broadcast whose action is the chosen
 * [Action]; a [Receiver] registered through [register] turns it into onPositive/onNegative.
 */
class HyprQuestionDialog : DialogFragment() {

    enum class Action(val action: String) {
        POSITIVE("com.mirinix.hyprandroidcommon.HYPR_QUESTION_DIALOG_POSITIVE"),
        NEGATIVE("com.mirinix.hyprandroidcommon.HYPR_QUESTION_DIALOG_NEGATIVE");

        companion object {
            /**
             * Maps a received intent action back to its constant, or null for an action this enum
             * does not define.
             */
            @JvmStatic
            fun getAction(action: String): Action? = values().firstOrNull { it.action == action }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws when the fragment was not created through show, since no
        // arguments bundle then exists.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext(), args.getInt(KEY_THEME))
            .setTitle(args.getInt(KEY_TITLE))
            .setPositiveButton(args.getInt(KEY_POSITIVE)) { _, _ -> answer(Action.POSITIVE) }
            .setNegativeButton(args.getInt(KEY_NEGATIVE)) { _, _ -> answer(Action.NEGATIVE) }
            .create()
    }

    private fun answer(action: Action) {
        // The intent carries only the action, no extras, and LocalBroadcastManager delivers it
        // within this process only.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent(action.action))
    }

    companion object {
        private const val TAG = "HyprQuestionDialog"
        private const val KEY_TITLE = "title"
        private const val KEY_POSITIVE = "positive"
        private const val KEY_NEGATIVE = "negative"
        private const val KEY_THEME = "theme"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, title: Int, positiveButtonRes: Int, negativeButtonRes: Int, dialogTheme: Int) {
            val dialog = HyprQuestionDialog()
            // Keeping the values in the arguments lets the dialog be rebuilt when the fragment is
            // recreated.
            dialog.arguments = Bundle().apply {
                putInt(KEY_TITLE, title)
                putInt(KEY_POSITIVE, positiveButtonRes)
                putInt(KEY_NEGATIVE, negativeButtonRes)
                putInt(KEY_THEME, dialogTheme)
            }
            dialog.show(fragmentManager, TAG)
        }

        @JvmStatic
        fun register(context: Context, receiver: Receiver) {
            val filter = IntentFilter()
            // Every Action is added, so one receiver gets both answers.
            Action.values().forEach { filter.addAction(it.action) }
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
        }

        @JvmStatic
        fun unregister(context: Context, receiver: Receiver) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        }
    }
}

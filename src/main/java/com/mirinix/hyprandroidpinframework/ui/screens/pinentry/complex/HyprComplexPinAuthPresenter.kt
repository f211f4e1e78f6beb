package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprQuestionDialog
import com.mirinix.hyprandroidpinframework.R
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pinsingle.HyprPinSingleVerifyPresenter

/**
 * Complex pin authorization presenter
 */
internal class HyprComplexPinAuthPresenter(view: HyprComplexPinFragment) : HyprPinSingleVerifyPresenter(view), HyprComplexPinPresenter {

    /**
     * The activity argument is ignored; this delegates to the base presenter's no-argument cancel.
     */
    override fun onCancel(activity: HyprPinActivityInterface) {
        super.onCancel()
    }

    /**
     * @suppress
     */
    override fun onCompleted(activity: HyprBaseActivity, pin: String, onFail: () -> Unit) {
        // No toast: a wrong PIN shows the dialog instead. onFail runs right after the dialog is
        // shown, not after the user picks an action; the dialog gets only button labels here, with
        // no handlers.
        onPinEntryComplete(pin, null, Runnable {
            // The entered PIN did not match: tell the user, then report the failure
            HyprQuestionDialog.show(
                fragmentManager = activity.supportFragmentManager,
                title = R.string.hypr_complex_pin_not_match,
                positiveButtonRes = R.string.hypr_try_again,
                negativeButtonRes = R.string.hypr_cancel,
                dialogTheme = R.style.HyprComplexPinDialogTheme
            )
            onFail()
        })
    }

}

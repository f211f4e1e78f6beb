/*
 * Checks a second complex PIN entry against the first entry held from construction. On a mismatch
 * it shows a try-again/cancel dialog and calls onFail. On a match it passes both entries to the
 * inherited onPinEntryComplete, but only for a HyprPinActivity. Cancel defers to the parent
 * presenter.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprQuestionDialog
import com.mirinix.hyprandroidpinframework.R
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivity
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble.HyprPinDoubleEnrollPresenter

class HyprComplexPinConfirmPresenter(
	private val firstPin: String,
	view: HyprComplexPinFragment
) : HyprPinDoubleEnrollPresenter(view), HyprComplexPinPresenter {

	override fun onCompleted(activity: HyprBaseActivity, pin: String, onFail: () -> Unit) {
		// Kotlin != compares string content, so "12ab" against "12aB" counts as a mismatch.
		if (firstPin != pin) {
			HyprQuestionDialog.show(
				fragmentManager = activity.supportFragmentManager,
				title = R.string.hypr_complex_pin_not_confirmed,
				positiveButtonRes = R.string.hypr_try_again,
				negativeButtonRes = R.string.hypr_cancel,
				dialogTheme = R.style.HyprComplexPinDialogTheme
			)
			onFail()
		} else if (activity is HyprPinActivity) {
			onPinEntryComplete(activity, firstPin, pin)
		}
	}

	override fun onCancel(activity: HyprPinActivityInterface) {
		super.onCancel(activity)
	}
}

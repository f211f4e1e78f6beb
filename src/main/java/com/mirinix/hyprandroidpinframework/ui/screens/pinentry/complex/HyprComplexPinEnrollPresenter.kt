package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView
import com.mirinix.hyprandroidpinframework.R
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.HyprPinValidator
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble.HyprPinDoubleEnrollPresenter

/**
 * A presentation logic for a fragment view to enroll a complex PIN.
 */
class HyprComplexPinEnrollPresenter(
	private val validator: HyprPinValidator,
	view: HyprBaseScreenView
) : HyprPinDoubleEnrollPresenter(view), HyprComplexPinPresenter {

	/**
	 * onFail is never invoked here; a rejected PIN just returns.
	 */
	override fun onCompleted(activity: HyprBaseActivity, pin: String, onFail: () -> Unit) {
		// Every Rule value is checked, so a rule added to the enum applies here too.
		if (validator.checkAny(pin, *HyprPinValidator.Rule.values())) {
			// any rule validation failed, leave fragment as it is to re-enter PIN
			return
		} else {
			// The accepted PIN is handed to the confirm fragment for the match check.
			activity.addFragmentUniqueByResId(R.id.fragment_pin_activity, HyprComplexPinConfirmFragment.newInstance(pin))
		}
	}
}

package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface

/**
 * Common interface for presenters of complex PIN entry fragments.
 */
interface HyprComplexPinPresenter {
	/**
	 * onFail signals a rejected PIN, but implementations may reject without calling it.
	 */
	fun onCompleted(activity: HyprBaseActivity, pin: String, onFail: () -> Unit)

	fun onCancel(activity: HyprPinActivityInterface)
}

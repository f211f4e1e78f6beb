/*
 * Sets up the complex PIN fragment for enrollment: an enroll presenter using the fragment's
 * validator, a hidden prompt, visible sequence and repeating rows, and an enroll input hint.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex

import androidx.core.view.isVisible
import com.mirinix.hyprandroidpinframework.R

/**
 * A fragment to view to enroll a specific Complex PIN.
 */
open class HyprComplexPinEnrollFragment : HyprComplexPinFragment() {

	override fun getTitle(): CharSequence =
		getString(R.string.hypr_enroll_pin_title)

	override fun configureWorkingMode() {
		super.configureWorkingMode()
		// Assigned after the parent setup, so this presenter is the one left in place.
		presenter = HyprComplexPinEnrollPresenter(validator, this)
		with(binding) {
			hyprPinLayoutPrompt.isVisible = false
			hyprPinLayoutSeq.isVisible = true
			hyprPinLayoutRepeating.isVisible = true
			hyprPinLayoutInput.setHint(R.string.hypr_content_description_enroll_pin_input)
		}
	}
}

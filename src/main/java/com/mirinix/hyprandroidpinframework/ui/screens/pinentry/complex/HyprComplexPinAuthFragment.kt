/*
 * Puts the shared complex PIN screen into authorization mode: the title becomes the authorize
 * string and only the prompt among the optional layouts stays visible.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex

import android.view.View
import com.mirinix.hyprandroidpinframework.R

/**
 * Fragment authorizing HyprComplexPin
 */
internal open class HyprComplexPinAuthFragment : HyprComplexPinFragment() {

    /**
     * @suppress
     */
    override fun getTitle(): CharSequence {
        return getString(R.string.hypr_authorize_pin_title)
    }

    override fun configureWorkingMode() {
        super.configureWorkingMode()
        with(binding) {
            hyprPinLayoutPrompt.visibility = View.VISIBLE
            hyprPinLayoutSeq.visibility = View.GONE
            hyprPinLayoutRepeating.visibility = View.GONE
            // Labels the input for accessibility services.
            hyprPinLayoutInput.setHint(R.string.hypr_content_description_auth_pin_input)
        }
        // Assigned after the parent setup, so this authorization presenter is the one in place
        // once configuration ends.
        presenter = HyprComplexPinAuthPresenter(this)
    }

}

/*
 * Second step of choosing a complex PIN. newInstance stores the first PIN in the fragment
 * arguments; configureWorkingMode reads it back, hides every optional layout and builds a
 * HyprComplexPinConfirmPresenter from that PIN and this fragment. The title comes from the confirm
 * string.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex

import android.os.Bundle
import android.view.View
import com.mirinix.hyprandroidpinframework.R
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface

// Argument key holding the PIN to be confirmed
private const val PIN_ARGUMENT = "pin"

/**
 * Fragment confirming HyprComplexPin
 */
internal open class HyprComplexPinConfirmFragment : HyprComplexPinFragment() {

    /**
     * Set in configureWorkingMode; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var pin: String

    override fun configureWorkingMode() {
        super.configureWorkingMode()
        with(binding) {
            hyprPinLayoutPrompt.visibility = View.GONE
            hyprPinLayoutSeq.visibility = View.GONE
            hyprPinLayoutRepeating.visibility = View.GONE
            hyprPinLayoutInput.setHint(R.string.hypr_content_description_confirm_pin_input)
        }
        // With no PIN in the arguments, the presenter present before this line is asked to cancel.
        // The hosting activity must be non-null and implement HyprPinActivityInterface, or the
        // call throws. The confirm presenter below is still created.
        pin = arguments?.getString(PIN_ARGUMENT) ?: run {
            presenter.onCancel(baseActivity!! as HyprPinActivityInterface)
            ""
        }
        presenter = HyprComplexPinConfirmPresenter(pin, this)
    }

    /**
     * @suppress
     */
    override fun getTitle(): CharSequence {
        return getString(R.string.hypr_confirm_pin_title)
    }

    companion object {

        /**
         * Creates new instance of [HyprComplexPinConfirmFragment]
         *
         * @param pin [String] containing PIN code
         * @return [HyprComplexPinConfirmFragment]
         */
        fun newInstance(pin: String): HyprComplexPinConfirmFragment {
            // The bundle key must match PIN_ARGUMENT, or configureWorkingMode finds no PIN and
            // cancels.
            val bundle = Bundle()
            bundle.putString(PIN_ARGUMENT, pin)
            return HyprComplexPinConfirmFragment().apply {
                arguments = bundle
            }
        }
    }

}

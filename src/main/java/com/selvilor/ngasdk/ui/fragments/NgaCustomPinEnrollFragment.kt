/*
 * Customizes the framework's double-entry PIN enrollment screen. Its overridden hooks pair the
 * SDK's enrollment layout with a six-digit PIN length, and the binding is built from that layout's
 * generated binding class.
 */
package com.selvilor.ngasdk.ui.fragments

import android.os.Bundle
import android.view.View
import com.selvilor.ngasdk.R
import com.selvilor.ngasdk.databinding.NgaFragmentPinEnrollCustomBinding
import com.selvilor.ngasdk.ui.base.viewBinding
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble.HyprPinDoubleEnrollFragment

class NgaCustomPinEnrollFragment : HyprPinDoubleEnrollFragment() {

    val binding by viewBinding(NgaFragmentPinEnrollCustomBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Matches the verify screen's six, so both screens take PINs of the same length.
     */
    override fun getPinSize(): Int = 6

    override fun getFragmentLayout(): Int = R.layout.nga_fragment_pin_enroll_custom
}

/*
 * Customizes the framework's single-entry PIN verify screen. Its overridden hooks supply the SDK's
 * own layout and a fixed six-digit PIN length, and the binding is built from that layout's
 * generated binding class.
 */
package com.selvilor.ngasdk.ui.fragments

import android.os.Bundle
import android.view.View
import com.selvilor.ngasdk.R
import com.selvilor.ngasdk.databinding.NgaFragmentPinCustomBinding
import com.selvilor.ngasdk.ui.base.viewBinding
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pinsingle.HyprPinSingleVerifyFragment

class NgaCustomPinAuthFragment : HyprPinSingleVerifyFragment() {

    val binding by viewBinding(NgaFragmentPinCustomBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Fixed at six, the same length the enroll screen returns.
     */
    override fun getPinSize(): Int = 6

    override fun getFragmentLayout(): Int = R.layout.nga_fragment_pin_custom
}

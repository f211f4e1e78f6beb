/*
 * Shows a full-height bottom sheet where a PIN is typed into six one-character fields, then passes
 * the joined digits to a confirm callback or, if the sheet closes without confirming, calls a
 * cancel callback. setCallback has to be called before the sheet closes for either callback to
 * run. onViewCreated wires the fields: each field's watcher gets its next neighbour, each key
 * listener gets its previous one, paste spreads digits across all fields, and text reaching the
 * sixth field calls submitPin. The isConfirmed flag, set in submitPin and read in onDismiss,
 * decides which callback runs.
 */
package com.selvilor.ngasdk.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import com.selvilor.ngasdk.R
import com.selvilor.ngasdk.databinding.NgaFragmentPinAuthBinding
import com.selvilor.ngasdk.ui.base.NgaBaseBottomSheetDialogFragment
import com.selvilor.ngasdk.ui.base.viewBinding
import com.selvilor.ngasdk.utils.NgaPinKeyListener
import com.selvilor.ngasdk.utils.NgaPinTextWatcher
import com.selvilor.ngasdk.utils.onPasteText
import com.selvilor.ngasdk.utils.setCustomClickListener
import com.selvilor.ngasdk.utils.showInfoDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class NgaPinCodeAuthFullScreenBottomSheet : NgaBaseBottomSheetDialogFragment() {

    override var layoutId: Int = R.layout.nga_fragment_pin_auth

    val binding by viewBinding(NgaFragmentPinAuthBinding::bind)

    private val listPinEditText: MutableList<EditText> by lazy { mutableListOf() }
    private var onConfirmPin: ((String) -> Unit)? = null
    private var onCancelPin: (() -> Unit)? = null
    /**
     * Becomes true only when a confirm callback exists and is invoked; onDismiss reads it to skip
     * the cancel callback.
     */
    private var isConfirmed = false

    fun setCallback(onConfirm: (String) -> Unit, onCancel: () -> Unit) {
        onConfirmPin = onConfirm
        onCancelPin = onCancel
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).apply {
        // Full-height setup waits for the show event because the dialog's bottom sheet container
        // is looked up inside it.
        setOnShowListener { setupFullHeight(it as? BottomSheetDialog) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpPinView()
        setClickListeners()
    }

    private fun setClickListeners() {
        binding.btnCancel.setCustomClickListener { dismiss() }
        binding.toggleButton.setOnCheckedChangeListener { _, isChecked -> showHidePinCode(listPinEditText, isChecked) }
    }

    private fun setUpPinView() {
        isConfirmed = false
        // The lazy list outlives a single view, so it is cleared before refilling when
        // onViewCreated runs again.
        listPinEditText.clear()
        listPinEditText.add(binding.pinOneEditText)
        listPinEditText.add(binding.pinTwoEditText)
        listPinEditText.add(binding.pinThreeEditText)
        listPinEditText.add(binding.pinFourEditText)
        listPinEditText.add(binding.pinFiveEditText)
        listPinEditText.add(binding.pinSixEditText)

        // Only the sixth field submits, and only on non-empty text; clearing it does nothing.
        binding.pinSixEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) submitPin()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Fields 0 to 4 get a watcher holding the next field and fields 1 to 5 a key listener
        // holding the previous one, so each end field gets only one of them.
        for (i in 0 until listPinEditText.size - 1) {
            listPinEditText[i].addTextChangedListener(NgaPinTextWatcher(listPinEditText[i + 1]))
        }

        for (i in 1 until listPinEditText.size) {
            listPinEditText[i].setOnKeyListener(NgaPinKeyListener(listPinEditText[i - 1]))
        }

        listPinEditText.forEach { editText ->
            editText.onPasteText {
                setPin(it)
            }
        }

    }

    private fun setPin(pin: String) {
        var index = 0
        // Non-digits are removed and digits past the sixth are dropped: "12-34 56 7" becomes
        // "1234567", the fields get 1 to 6 and the 7 is ignored; filling the sixth field triggers
        // submitPin.
        pin.trim().replace("[^0-9]".toRegex(), "").toCharArray().forEach { char ->
            if (index < listPinEditText.size) {
                listPinEditText[index].setText(char.toString())
            }
            index++
        }
    }

    private fun submitPin() {
        // Counts the characters across all fields: if field three is empty the length is 5, so a
        // validation dialog appears and the sheet stays open.
        if (getPin().length < listPinEditText.size) {
            context?.let {
                it.showInfoDialog(
                    getString(R.string.nga_pin_ui_dialog_validation_title),
                    getString(R.string.nga_pin_ui_dialog_validation_valid_pin)
                )
            }

            return
        }

        val pinCode = getPin()
        // With no confirm callback, isConfirmed stays false, so the dismiss below ends up calling
        // the cancel callback.
        onConfirmPin?.apply {
            isConfirmed = true
            invoke(pinCode)
        }

        dismiss()
    }

    private fun getPin(): String {
        var pin = ""

        listPinEditText.forEach {
            pin += it.text.toString().trim()
        }

        return pin
    }

    /**
     * A true isHide selects HideReturnsTransformationMethod, which shows the digits, so a checked
     * toggle reveals the PIN; the cursor is then placed after each field's text.
     */
    private fun showHidePinCode(listEditText: MutableList<EditText>, isHide: Boolean) {
        listEditText.forEach {
            it.transformationMethod =
                if (isHide) {
                    HideReturnsTransformationMethod.getInstance()
                } else {
                    PasswordTransformationMethod.getInstance()
                }

            it.setSelection(it.text.length)
        }
    }

    override fun getTheme(): Int {
        return R.style.NgaBottomSheetDialogTheme
    }

    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog?) {
        bottomSheetDialog?.let {

            val bottomSheet = it.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)

            // Throws if the material bottom sheet container is not found in the dialog.
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            val layoutParams = bottomSheet.layoutParams

            // Matching the parent's height and forcing the expanded state make the sheet cover the
            // full height instead of opening partly.
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any dismissal that was not preceded by a confirmation, including the Cancel button,
        // reports a cancel.
        if (!isConfirmed) {
            onCancelPin?.invoke()
        }
    }
}

/*
 * Presents a full-height bottom sheet where the user enters a six-digit PIN across six single
 * fields, then confirms or cancels it. On Next, the PIN built from the fields must pass three
 * checks in order: full length, then no repeated leading block, then no ascending run. Only then
 * is it handed to the confirm callback and the sheet dismissed. A failed check shows an info
 * dialog and leaves the sheet open. onDismiss reads isConfirmed, which is set just before a
 * successful dismissal, to decide whether to report a cancel.
 */
package com.selvilor.ngasdk.ui.dialog

import android.app.Dialog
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
import com.selvilor.ngasdk.databinding.NgaFragmentPinBinding
import com.selvilor.ngasdk.ui.base.NgaBaseBottomSheetDialogFragment
import com.selvilor.ngasdk.ui.base.viewBinding
import com.selvilor.ngasdk.utils.dismissKeyboard
import com.selvilor.ngasdk.utils.onPasteText
import com.selvilor.ngasdk.utils.setCustomClickListener
import com.selvilor.ngasdk.utils.showInfoDialog
import com.selvilor.ngasdk.utils.NgaPinKeyListener
import com.selvilor.ngasdk.utils.NgaPinTextWatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.regex.Pattern

class NgaPinCodeFullScreenBottomSheet : NgaBaseBottomSheetDialogFragment() {

    override var layoutId = R.layout.nga_fragment_pin

    /**
     * Ordered fields whose order sets the digit order of the PIN and the chain of watchers and key
     * listeners between neighbours.
     */
    private val listPinEditText by lazy { mutableListOf<EditText>() }
    val binding: NgaFragmentPinBinding by viewBinding { NgaFragmentPinBinding.bind(it) }

    /**
     * Stays false unless a confirm callback actually received the PIN, so onDismiss can tell
     * confirmation apart from every other way of closing.
     */
    private var isConfirmed: Boolean = false
    private var onConfirmPin: ((String) -> Unit)? = null
    private var onCancelPin: (() -> Unit)? = null

    fun setCallback(onConfirm: (String) -> Unit, onCancel: () -> Unit) {
        onConfirmPin = onConfirm
        onCancelPin = onCancel
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet is resized only once the dialog is shown. The safe cast gives null for any
        // other dialog type, and setupFullHeight then does nothing.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as? BottomSheetDialog
            setupFullHeight(bottomSheetDialog)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpPinView()
        setClickListeners()
    }

    private fun setClickListeners() {
        binding.pinContainer.btnNext.setCustomClickListener {
            // The fields give a length of 6, so a PIN like "1234" is rejected here before the
            // pattern checks run.
            if (pin.length < listPinEditText.size) {
                context?.let {
                    it.showInfoDialog(
                        getString(R.string.nga_pin_ui_dialog_validation_title),
                        getString(R.string.nga_pin_ui_dialog_validation_valid_pin)
                    )
                }
            } else if (isRepeatingNumber(pin)) {
                context?.let {
                    it.showInfoDialog(
                        getString(R.string.nga_pin_ui_dialog_validation_title),
                        getString(R.string.nga_pin_ui_dialog_validation_repeating_pattern)
                    )
                }
            } else if (isSequentialNumber(pin)) {
                context?.let {
                    it.showInfoDialog(
                        getString(R.string.nga_pin_ui_dialog_validation_title),
                        getString(R.string.nga_pin_ui_dialog_validation_sequential_numbers)
                    )
                }
            } else {
                onConfirmPin?.let {
                    // Set before dismiss() because dismissal runs onDismiss, which must already
                    // see the confirmation to skip the cancel callback.
                    isConfirmed = true
                    it(pin)
                }
                dismiss()
            }
        }

        binding.pinContainer.btnCancel.setCustomClickListener {
            dismiss()
        }

        binding.pinContainer.toggleButton.setOnCheckedChangeListener { _, isChecked ->
            showHidePinCode(listPinEditText, isChecked)
        }

        binding.pinContainer.imgInfo.setCustomClickListener {
            context?.let {
                it.showInfoDialog(
                    getString(R.string.nga_pin_ui_dialog_info_title),
                    getString(R.string.nga_pin_ui_dialog_info_content)
                )
            }
        }
    }

    // True when the PIN begins with a block of characters that is immediately repeated
    private fun isRepeatingNumber(number: String): Boolean {
        // Example: "113579" matches because the group "1" is followed by another "1" and then
        // anything. "123123" matches with the group "123". "135790" has no repeated prefix and
        // passes.
        val pattern = Pattern.compile("\\b(\\S+?)\\1\\S*\\b")
        return pattern.matcher(number).matches()
    }

    // True when the PIN contains three ascending consecutive digits (wrapping from 9 to 0)
    private fun isSequentialNumber(number: String): Boolean {
        // The lookahead matches only strings with none of the listed triples, so the result is
        // negated. "901234" is caught by "901", while "135790" passes.
        val pattern = Pattern.compile("^(?!.*(?:012|123|234|345|456|567|678|789|890|901)).*$")
        return !pattern.matcher(number).matches()
    }

    private fun setUpPinView() {

        // The confirmation flag and the field list are reset so that a recreated view does not
        // keep a stale flag or duplicate the fields.
        isConfirmed = false
        listPinEditText.clear()

        listPinEditText.add(binding.pinContainer.pinOneEditText)
        listPinEditText.add(binding.pinContainer.pinTwoEditText)
        listPinEditText.add(binding.pinContainer.pinThreeEditText)
        listPinEditText.add(binding.pinContainer.pinFourEditText)
        listPinEditText.add(binding.pinContainer.pinFiveEditText)
        listPinEditText.add(binding.pinContainer.pinSixEditText)

        binding.pinContainer.pinSixEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // Fires on any change to the last field, deletions included, and hides the
                // keyboard.
                binding.pinContainer.pinSixEditText.dismissKeyboard()
            }
        })

        // The first five fields each get an NgaPinTextWatcher holding the field after them.
        for (pos in 0 until listPinEditText.size - 1) {
            listPinEditText[pos].addTextChangedListener(
                NgaPinTextWatcher(
                    listPinEditText[pos + 1]
                )
            )
        }

        // Fields two to six each get an NgaPinKeyListener holding the field before them.
        for (pos in 1 until listPinEditText.size) {
            listPinEditText[pos].setOnKeyListener(
                NgaPinKeyListener(
                    listPinEditText[pos - 1]
                )
            )
        }

        for (pos in 0 until listPinEditText.size) {
            // A paste into any field is spread over all the fields, starting from the first one.
            listPinEditText[pos].onPasteText {
                setPin(it)
            }
        }
    }

    private fun setPin(pin: String) {
        var counter = 0
        // Non-digits are stripped, so "12-34 56789" becomes "123456789". The first six digits fill
        // the fields and the rest are ignored. Fields past a short paste keep their old text.
        val characterList = pin.trim().replace("[^0-9]".toRegex(), "").toCharArray()
        characterList.forEach { character ->
            if (counter < listPinEditText.size) {
                listPinEditText[counter++].setText(character.toString())
            } else {
                // Returns from setPin itself, because forEach is inline and so stops the loop.
                return
            }
        }
    }

    private val pin: String
        get() {
            var pin = ""
            for (editText in listPinEditText) {
                // Empty fields add nothing, so a gap shortens the PIN rather than leaving a space.
                pin += editText.text.toString().trim()
            }
            return pin
        }

    private fun showHidePinCode(listEditText: List<EditText>, isHide: Boolean) {
        for (editText in listEditText) {
            // When isHide is true, HideReturnsTransformationMethod shows the digits as typed.
            // Otherwise they are masked.
            editText.transformationMethod =
                if (isHide) HideReturnsTransformationMethod.getInstance()
                else PasswordTransformationMethod.getInstance()
            // Puts each field's cursor back at the end of its text after the display mode changes.
            editText.setSelection(editText.text.length)
        }
    }

    override fun getTheme(): Int = R.style.NgaBottomSheetDialogTheme

    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog?) {
        if (bottomSheetDialog != null) {
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val layoutParams = bottomSheet.layoutParams
            // MATCH_PARENT height together with STATE_EXPANDED makes the sheet fill the screen
            // instead of opening partly.
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any dismissal that did not follow a successful confirm, the cancel button included,
        // reports a cancel.
        if (!isConfirmed) {
            onCancelPin?.invoke()
        }
    }
}

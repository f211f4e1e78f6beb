/*
 * Base screen for typing a complex PIN. It inflates its binding, shows the subclass title and
 * wires a cancel path, and adds an in-app numeric keyboard to the input field unless a screen
 * reader is on. The field is handed to a SecretWatcher, whose callback keeps the caret at the end
 * of the text; Done passes the watcher's message to the presenter. Subclasses must assign the
 * lateinit presenter before cancel or Done can run. The question-dialog receiver is registered
 * only between onResume and onPause.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.mirinix.hyprandroidcommon.R
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprQuestionDialog
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.Receiver
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle.HyprKeyboardPinFragment
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils
import com.mirinix.hyprandroidpinframework.databinding.HyprFragmentComplexPinBinding
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.HyprPinValidator
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.SecretWatcher

abstract class HyprComplexPinFragment : HyprKeyboardPinFragment() {
    protected abstract fun getTitle(): CharSequence?

    protected open fun configureWorkingMode() {
        binding.hyprPinLayoutTitle.text = getTitle()
        val closeButton =
            binding.hyprPinLayoutHeader.findViewById<ImageView>(R.id.hypr_header_layout_button_cancel)
        // The safe call attaches the listener only when the header contains the cancel button, and
        // the cast requires the host activity to implement HyprPinActivityInterface.
        closeButton?.setOnClickListener { view: View? -> presenter.onCancel(baseActivity!! as HyprPinActivityInterface) }
    }

    override fun getFragmentLayout(): Int {
        return com.mirinix.hyprandroidpinframework.R.layout.hypr_fragment_complex_pin
    }

    override fun onDelete(edittext: EditText) {
        // The passed field is ignored, and deletion is routed to the watcher, which tracks the
        // typed secret.
        secretWatcher.onDelete()
    }

    override fun getMovableParentView(): View? {
        // While a screen reader is on, this and getBottomAnchorView both return null, so the base
        // class gets no view to move or anchor.
        if (isScreenReaderOn) {
            return null
        }
        return binding.hyprPinKeyboardSeparator
    }

    override fun getBottomAnchorView(): View? {
        if (!isScreenReaderOn) {
            return binding.hyprPinViewBottomAnchor
        }
        return null
    }

    override fun getKeyboardXmlResId(): Int {
        return com.mirinix.hyprandroidpinframework.R.xml.hypr_numeric_keyboard_view
    }

    override fun getKeyboardViewXmlId(): Int {
        return com.mirinix.hyprandroidcommon.R.id.hypr_keyboard_view
    }

    override fun getKeyboardOverlay(): View? {
        return requireActivity().findViewById(com.mirinix.hyprandroidpinframework.R.id.hypr_keyboard_overlay)
    }

    override fun onBackPressedOverrideProcessed(): Boolean {
        // Back first closes a visible custom keyboard and consumes the event, so only a later
        // press reaches the base handling.
        if (hasCustomKeyboardShowing()) {
            hideKeyboard()
            return true
        }
        return super.onBackPressedOverrideProcessed()
    }

    lateinit var binding: HyprFragmentComplexPinBinding
        protected set

    protected lateinit var presenter: HyprComplexPinPresenter

    private lateinit var secretWatcher: SecretWatcher
    /**
     * Only a negative answer acts, by cancelling through the presenter; a positive answer leaves
     * the screen as it is.
     */
    private val receiver: Receiver = object : Receiver() {
        override fun onNegative() {
            presenter.onCancel(baseActivity!! as HyprPinActivityInterface)
        }

        override fun onPositive() {
        }
    }

    override fun onResume() {
        super.onResume()
        HyprQuestionDialog.register(requireContext(), receiver)
    }

    override fun onPause() {
        super.onPause()
        HyprQuestionDialog.unregister(requireContext(), receiver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // configureWorkingMode and setupEditor run right after this assignment, because both read
        // binding before onViewCreated.
        binding = HyprFragmentComplexPinBinding.inflate(getLayoutInflater())
        configureWorkingMode()
        setupEditor()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val keyboardOverlay = getKeyboardOverlay()
        keyboardOverlay?.visibility = View.GONE
        // With no screen reader, gaining focus here fires the focus listener, so the custom
        // keyboard opens at once.
        binding.hyprPinLayoutInput.requestFocus()
    }

    private fun setupEditor() {
        // Without a screen reader the custom keyboard replaces the soft input
        if (!isScreenReaderOn) {
            binding.hyprPinLayoutInput.showSoftInputOnFocus = false
            binding.hyprPinLayoutInput.setTextIsSelectable(true)
            binding.hyprPinLayoutInput.onFocusChangeListener =
                View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    if (hasFocus) {
                        showKeyboard()
                    }
                }
            // A tap on a field that already has focus fires no focus change, so this listener
            // reopens the keyboard.
            binding.hyprPinLayoutInput.setOnClickListener { v: View ->
                if (v.hasFocus()) {
                    showKeyboard()
                }
            }
        }
        binding.hyprPinLayoutInput.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onComplete()
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after onComplete.
            false
        }
        // The callback moves the caret to the message length, so after three characters it sits at
        // index 3; a null message throws at the !! assertion.
        secretWatcher = SecretWatcher(
            binding.hyprPinLayoutInput as EditText, { message: CharSequence? ->
                setInputLength(
                    message!!.length
                )
            })
    }

    /**
     * Keeps the caret after the last of the length characters typed, where the custom keyboard
     * inserts the next one.
     */
    private fun setInputLength(length: Int) {
        binding.hyprPinLayoutInput.setSelection(length)
    }

    /**
     * This is read again on every access, but the listeners in setupEditor are chosen only once,
     * when the view is created.
     */
    private val isScreenReaderOn: Boolean
        get() = AccessibilityUtils.isScreenReaderEnabled(requireContext())

    private fun onComplete() {
        val activity = baseActivity
        // With no attached activity, Done does nothing and the presenter is not called.
        if (activity != null) {
            presenter.onCompleted(
                activity,
                secretWatcher.message
            ) {
                null
            }
        }
    }

    val validator: HyprPinValidator = HyprPinValidator()
}

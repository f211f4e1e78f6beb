package com.mirinix.hyprandroidpinframework.ui.screens.pinentry

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Watches the field a secret is typed into: reports each change of its text to onChange, gives the
 * text typed so far as message, and removes the last character for the custom keyboard's delete
 * key, which only reports the key and leaves the field to the screen.
 */
class SecretWatcher(
    private val editText: EditText,
    private val onChange: (CharSequence?) -> Unit
) : TextWatcher {

    init {
        editText.addTextChangedListener(this)
    }

    /** The text typed so far. */
    val message: String
        get() = editText.text?.toString() ?: ""

    /** Removes the last character typed; the change reaches onChange like any other. */
    fun onDelete() {
        val text = editText.text ?: return
        if (text.isNotEmpty()) {
            text.delete(text.length - 1, text.length)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        onChange(s)
    }
}

package com.selvilor.ngasdk.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * NgaPinTextWatcher: This class handles the Logic
 * when edit text get focus when user enters next digit.
 */
class NgaPinTextWatcher(
    private val nextEditText: EditText
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Only non-empty text advances focus; clearing a box never moves it.
        if (s != null && s.isNotEmpty()) {
            nextEditText.requestFocus()
            // Cursor goes to the start of the next box.
            nextEditText.setSelection(0)
        }
    }

}

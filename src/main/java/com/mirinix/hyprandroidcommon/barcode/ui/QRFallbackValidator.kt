/*
 * Keeps a submit button enabled only while the PIN field holds exactly six characters without
 * spaces and the app-name field fully matches the URL pattern, re-checking after every edit in
 * either field.
 */
package com.mirinix.hyprandroidcommon.barcode.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * The escaped dot requires a literal period
 * before the 2–6 letter suffix.
 */
private val URL_REGEX = "[-a-zA-Z0-9@:%._\\+~#?&/=]{2,256}\\.[a-zA-Z]{2,6}(:[0-9]+)*".toRegex()

class QRFallbackValidator(
    private val button: View,
    private val inputAppName: EditText,
    private val inputPin: EditText
) : TextWatcher {
    private fun isValid(): Boolean {
        val pin = inputPin.text.toString()

        // Other characters pass this check, so "12ab56" is accepted.
        if (pin.isBlank() || pin.length != 6 || pin.contains(" ")) {
            return false
        }

        val appName = inputAppName.text.toString()
        // The whole text must match: "example.com" passes, but "localhost" fails because it has no
        // dot.
        if (!appName.isBlank() && URL_REGEX.matches(appName)) {
            return true
        }

        return false
    }

    override fun afterTextChanged(s: Editable?) {
        button.isEnabled = isValid()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}

/*
 * Moves a backspace in an empty PIN digit field back to the previous field, which gets focus and
 * is cleared.
 */
package com.selvilor.ngasdk.utils

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

class NgaPinKeyListener(private val prevEditText: EditText) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event != null) {
            when (event.action) {
                KeyEvent.ACTION_DOWN -> {
                    val string = (v as EditText).text
                    // Only an empty field hands off. In a non-empty one, the default delete
                    // removes its own digit.
                    if (string.isEmpty()) {
                        prevEditText.requestFocus()
                        prevEditText.text.clear()
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the default key handling still runs.
        return false
    }
}

package com.selvilor.ngasdk.utils

import android.content.ClipboardManager
import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.selvilor.ngasdk.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

/**
 * Tints and shows in one call, so set any other snackbar options before calling this.
 */
fun Snackbar.showSuccess() {
    setBackgroundTint(ContextCompat.getColor(context, R.color.nga_success)).show()
}

fun Snackbar.showFailure() {
    setBackgroundTint(ContextCompat.getColor(context, R.color.nga_error)).show()
}

/**
 * The view is only used to find a parent for the snackbar; it is built, tinted and shown at once.
 */
fun View.showSuccessSnackBar(text: CharSequence, duration: Int = Snackbar.LENGTH_SHORT) {
    Snackbar.make(this, text, duration)
        .setBackgroundTint(ContextCompat.getColor(this.context, R.color.nga_success))
        .show()
}

fun View.showFailureSnackBar(text: CharSequence, duration: Int = Snackbar.LENGTH_SHORT) {
    Snackbar.make(this, text, duration)
        .setBackgroundTint(ContextCompat.getColor(this.context, R.color.nga_error))
        .show()
}
/**
 * GONE frees the layout space; invisible() hides the view but keeps its space.
 */
fun View.hide() { this.visibility = View.GONE }
fun View.show() { this.visibility = View.VISIBLE }
fun View.invisible() { this.visibility = View.INVISIBLE }


/**
 * showConfirmationDialog
 *
 * A simple extension function on [Context] to display an alert dialog
 *
 * [title]: Alert dialog title
 *
 * [message] Alert dialog message body to be displayed on the dialog
 *
 * [positiveButtonText]: The positive button specific text to be displayed on the dialog, default is "Ok"
 *
 * [negativeButtonText]: The Cancel button specific text to be displayed on the dialog , default is "Cancel"
 *
 * [onPositiveButtonClick]: The callback to invoke when the Positive button is clicked OR hit
 *
 * [onNegativeButtonClick]: The callback to invoke when the negative button is clicked OR hit
 *
 * Usage:
 * ```
 * someActivity.showConfirmationDialog(...)
 *
 * or
 *
 * someFragment.requireContext().showConfirmationDialog(...)
 * ```
 */
fun Context.showConfirmationDialog(
    title: String,
    message: String,
    positiveButtonText: String = "Ok",
    negativeButtonText: String = "Cancel",
    onPositiveButtonClick: (() -> Unit)? = null,
    onNegativeButtonClick: (() -> Unit)? = null
) {
    val builder = MaterialAlertDialogBuilder(this, R.style.NgaAlertDialogTheme)
    builder.setMessage(message)
    builder.setTitle(title)
    // TODO(Point to be discussed) shall we use same lambda for both buttons
    builder.setPositiveButton(positiveButtonText) { dialog, _ ->
        onPositiveButtonClick?.invoke()
        // The callback runs before dismissal; with a null callback the button only dismisses.
        dialog.dismiss()
    }
    builder.setNegativeButton(negativeButtonText) { dialog, _ ->
        onNegativeButtonClick?.invoke()
        dialog.dismiss()
    }
    // Builds and displays the dialog; this Context must be able to host a window, such as an
    // Activity.
    builder.show()

}

/**
 * showInfoDialog
 *
 * A simple extension function on [Context] to display an alert dialog
 *
 * [title]: Alert dialog title
 *
 * [message] Alert dialog message body to be displayed on the dialog
 *
 * [positiveButtonText]: The positive button specific text to be displayed on the dialog, default is "Ok"
 *
 * [onPositiveButtonClick]: The callback to invoke when the Positive button is clicked OR hit
 *
 * Usage:
 * ```
 * someActivity.showInfoDialog(...)
 *
 * or
 *
 * someFragment.requireContext().showInfoDialog(...)
 * ```
 */
fun Context.showInfoDialog(
    title: String,
    message: String,
    positiveButtonText: String = "Ok",
    onPositiveButtonClick: (() -> Unit)? = null
    ) {
    val builder = MaterialAlertDialogBuilder(this, R.style.NgaAlertDialogTheme)
    builder.setMessage(message)
    builder.setTitle(title)
    builder.setPositiveButton(positiveButtonText) { dialog, _ ->
        onPositiveButtonClick?.invoke()
        // Same order as the confirmation dialog: callback first, then dismiss.
        dialog.dismiss()
    }
    builder.show()

}

/**
 * onPasteText
 * A simple extension function on [EditText] to get the pasted text,
 * This allows the application to intercept user pastes and see what
 * the pasted text is.
 *
 * [onPaste]: The callback to be invoked which passes the current pasted text.
 *
 * Usage:
 * ```
 * binding.pinEditText.onPasteText { pasteText ->
 *      // Handle your business logic here
 * }
 * ```
 */
fun EditText.onPasteText(onPaste: (String) -> Unit) {
    // Replaces any existing insertion callback; this governs the popup shown from the cursor
    // handle, where Paste appears.
    customInsertionActionModeCallback = object : ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            if (item?.itemId == android.R.id.paste) {
                val clipBoard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val pasteData = clipBoard.primaryClip?.getItemAt(0)?.coerceToText(context)
                onPaste(pasteData.toString())
            }
            // Returning true marks every item as handled, so the default paste never runs; onPaste
            // must insert the text itself if wanted.
            return true
        }

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Returning true lets the action mode and its menu appear.
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {}
    }
}

 fun View.dismissKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flag 0 hides the keyboard however it was shown; with no window token attached nothing is
    // hidden.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.setCustomClickListener(onClickListener: View.OnClickListener) {
    // Touches are dropped while another visible window covers this view.
    filterTouchesWhenObscured = true
    // Registered through InstrumentationCallbacks instead of calling setOnClickListener directly.
    InstrumentationCallbacks.setOnClickListenerCalled(this, onClickListener)
}

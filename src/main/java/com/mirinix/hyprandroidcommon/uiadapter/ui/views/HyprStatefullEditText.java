package com.mirinix.hyprandroidcommon.uiadapter.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that reports itself as not a text editor and carries a caller-managed focus flag.
 */
public class HyprStatefullEditText extends AppCompatEditText {

    /**
     * False until a caller sets it; this class never reads or changes it itself.
     */
    private boolean incomplete;

    /**
     * @constructor
     * Instantiates this instance of HyprStatefullEditText.
     */
    public HyprStatefullEditText(Context context) {
        super(context);
    }

    /**
     * @constructor
     * Instantiates this instance of HyprStatefullEditText.
     */
    public HyprStatefullEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @constructor
     * Instantiates this instance of HyprStatefullEditText.
     */
    public HyprStatefullEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @method onCheckIsTextEditor
     * Reports that this view is not a text editor.
     *
     * @return boolean always false.
     */
    @Override
    public boolean onCheckIsTextEditor() {
        // The input method framework uses this check, so the soft keyboard is not shown
        // automatically for this view.
        return false;
    }

    public boolean isNextFocusStateIncomplete() {
        return this.incomplete;
    }

    public void setNextFocusStateIncomplete(final boolean incomplete) {
        this.incomplete = incomplete;
    }
}

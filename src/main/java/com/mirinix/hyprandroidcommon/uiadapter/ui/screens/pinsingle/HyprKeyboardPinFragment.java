/*
 * Base fragment for a PIN screen that uses an on-screen custom keyboard instead of the system one.
 * onViewCreated restores saved state, looks up the KeyboardView by the id from
 * getKeyboardViewXmlId, and only then builds the HyprKeyboard bound to this fragment. mKeyboard
 * stays null until that runs, and the keyboard methods dereference it. showKeyboard and
 * hideKeyboard call the overridable setViewsOn hooks before they toggle the keyboard. Back
 * navigation hides the keyboard before the base class handles it.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle;

import android.app.Activity;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.keyboard.HyprKeyboard;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.keyboard.HyprKeyboardScreenView;

public abstract class HyprKeyboardPinFragment extends HyprBaseFragment implements HyprBaseScreenView, HyprKeyboardScreenView {
    /**
     * Static counters shared by every instance of this class. Each method advances them modulo
     * 128, and they never feed a value the methods return.
     */
    private static int sequence;
    private static int lastSequence = 1;
    /**
     * Created in onViewCreated. hasCustomKeyboardShowing, hideKeyboard, showKeyboard and
     * onBackPressed all dereference it, so calling them before the view exists throws
     * NullPointerException.
     */
    protected HyprKeyboard mKeyboard;
    /**
     * Filled by findKeyboardView. It holds null if the inflated layout has no view with the id
     * from getKeyboardViewXmlId.
     */
    protected KeyboardView mKeyboardView;

    /**
     * Returns the activity from super.getActivity(), which is null while the fragment is not
     * attached.
     */
    public Activity getHostActivity() {
        try {
            int i2 = lastSequence + 7;
            int i3 = i2 % 128;
            sequence = i3;
            int i4 = i2 % 2;
            FragmentActivity activity = super.getActivity();
            int i5 = i3 + 1;
            lastSequence = i5 % 128;
            if (i5 % 2 == 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
            return activity;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Order matters here: state is restored and mKeyboardView is found before HyprKeyboard
     * receives this fragment. Anything the keyboard reads back through the fragment is therefore
     * already set. The bundle is null on a first creation and is passed on as it is.
     */
    public void onViewCreated(View view, Bundle bundle) {
        boolean z;
        super.onViewCreated(view, bundle);
        restoreBundle(bundle);
        findKeyboardView(view);
        this.mKeyboard = new HyprKeyboard(this);
        int i3 = lastSequence + 81;
        sequence = i3 % 128;
        if (i3 % 2 == 0) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            try {
                Object obj = null;
                obj.hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Uses the runtime class, so a concrete subclass reports its own simple name rather than this
     * abstract class's name.
     */
    public String getTagName() {
        boolean z;
        int i = sequence + 33;
        lastSequence = i % 128;
        int i2 = 0;
        if (i % 2 == 0) {
            z = true;
        } else {
            z = false;
        }
        String simpleName = getClass().getSimpleName();
        int i3 = sequence + 91;
        lastSequence = i3 % 128;
        if (i3 % 2 == 0) {
            i2 = 19 / 0;
        }
        return simpleName;
    }

    /**
     * Hides the custom keyboard before the base class handles back, so the keyboard is inactive
     * and hidden whatever the base class does next.
     */
    public void onBackPressed() {
        int i = lastSequence + 103;
        sequence = i % 128;
        int i2 = i % 2;
        hideKeyboard();
        super.onBackPressed();
        int i3 = sequence + 7;
        lastSequence = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Default PIN length of six digits. A subclass overrides this to ask for a different length.
     */
    protected int getPinSize() {
        int i = lastSequence + 39;
        sequence = i % 128;
        int i2 = i % 2;
        int i3 = sequence + 17;
        lastSequence = i3 % 128;
        int i4 = i3 % 2;
        return 6;
    }

    /**
     * Delegates entirely to HyprKeyboard, so this answers only for the custom keyboard, not the
     * system input method.
     */
    public boolean hasCustomKeyboardShowing() {
        int i = lastSequence + 109;
        sequence = i % 128;
        int i2 = i % 2;
        boolean isCustomKeyboardVisible = this.mKeyboard.isCustomKeyboardVisible();
        int i3 = sequence + 117;
        lastSequence = i3 % 128;
        int i4 = i3 % 2;
        return isCustomKeyboardVisible;
    }

    /**
     * The subclass hook runs first so it can restore its layout. The keyboard is then marked
     * inactive and hidden.
     */
    protected void hideKeyboard() {
        boolean z;
        int i = sequence + 83;
        lastSequence = i % 128;
        if (i % 2 == 0) {
            z = true;
        } else {
            z = false;
        }
        setViewsOnHideKeyboard();
        this.mKeyboard.setActive(false);
        this.mKeyboard.hideCustomKeyboard();
        int i2 = sequence + 7;
        lastSequence = i2 % 128;
        if (i2 % 2 == 0) {
            try {
                Object obj = null;
                obj.hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * The hook runs before the keyboard appears. The keyboard is anchored to the view from
     * getBottomAnchorView, so that view must already be laid out in the fragment.
     */
    protected void showKeyboard() {
        boolean z;
        try {
            int i = lastSequence + 103;
            sequence = i % 128;
            if (i % 2 != 0) {
                z = true;
            } else {
                z = false;
            }
            if (!z) {
                setViewsOnShowKeyboard();
                this.mKeyboard.showCustomKeyboard(getBottomAnchorView());
            } else {
                setViewsOnShowKeyboard();
                this.mKeyboard.showCustomKeyboard(getBottomAnchorView());
                int i2 = 62 / 0;
            }
            int i3 = lastSequence + 97;
            sequence = i3 % 128;
            if (!(i3 % 2 == 0)) {
                int i4 = 98 / 0;
            }
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Expects the layout from onViewCreated. A missing id leaves mKeyboardView null rather than
     * throwing here.
     */
    private void findKeyboardView(View view) {
        int i = lastSequence + 5;
        sequence = i % 128;
        int i2 = i % 2;
        this.mKeyboardView = view.findViewById(getKeyboardViewXmlId());
        int i3 = sequence + 19;
        lastSequence = i3 % 128;
        int i4 = i3 % 2;
    }

    public KeyboardView getKeyboardView() {
        int i = sequence + 57;
        lastSequence = i % 128;
        int i2 = i % 2;
        KeyboardView keyboardView = this.mKeyboardView;
        int i3 = lastSequence + 113;
        sequence = i3 % 128;
        int i4 = i3 % 2;
        return keyboardView;
    }

    /**
     * The overlay is the keyboard view itself, so it is null whenever getKeyboardView returns
     * null.
     */
    public View getKeyboardOverlay() {
        View view;
        int i = sequence + 79;
        lastSequence = i % 128;
        if (i % 2 != 0) {
            view = getKeyboardView();
        } else {
            view = getKeyboardView();
            try {
                Object[] objArr = null;
                int length = objArr.length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = sequence + 35;
        lastSequence = i2 % 128;
        int i3 = i2 % 2;
        return view;
    }

    /**
     * Hook that makes no layout change by default. Subclasses override it to adjust their views
     * when the keyboard hides.
     */
    protected void setViewsOnHideKeyboard() {
        int i = lastSequence + 85;
        sequence = i % 128;
        int i2 = 0;
        if (i % 2 != 0) {
            i2 = 1;
        }
        if (i2 != 0) {
            int i3 = 70 / 0;
        }
    }

    /**
     * Hook that makes no layout change by default. Subclasses override it to make room before the
     * keyboard is shown.
     */
    protected void setViewsOnShowKeyboard() {
        boolean z;
        int i = sequence + 51;
        lastSequence = i % 128;
        if (i % 2 == 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            try {
                int i2 = 28 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }
}

/*
 * Holds typed references to the views of the hypr_fragment_complex_pin layout. inflate builds the
 * layout and passes it to bind. bind resolves nine views by id and stores them with the root
 * ConstraintLayout: two Guidelines, a header View, a PinTextEditor, three HintTextViews, a title
 * TextView and a bottom anchor View. bind looks the ids up in a fixed order, and the first one
 * that is missing stops binding. Each public method advances two static counters shared across
 * instances by adding constants modulo 128; getRoot delegates to getRootLayout.
 */
package com.mirinix.hyprandroidpinframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.HintTextView;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.PinTextEditor;

public final class HyprFragmentComplexPinBinding implements ViewBinding {
    // Obfuscation counters; their parity steers the opaque branches below.
    private static int counter;
    /**
     * Starts at 1 while counter starts at 0; updates store sums modulo 128, keeping both in
     * 0..127.
     */
    private static int lastCounter = 1;
    /**
     * bind fills this from the same cast rootView as rootLayout, so both fields refer to one
     * object.
     */
    @NonNull
    public final ConstraintLayout hyprPinBackground;
    /**
     * Guideline dividing the header area, found by id hypr_pin_header_separator.
     */
    @NonNull
    public final Guideline hyprPinHeaderSeparator;
    /**
     * Guideline found by id hypr_pin_keyboard_separator.
     */
    @NonNull
    public final Guideline hyprPinKeyboardSeparator;
    /**
     * Typed as a plain View, so any view class with this id is accepted.
     */
    @NonNull
    public final View hyprPinLayoutHeader;
    /**
     * The PinTextEditor found by id hypr_pin_layout_input.
     */
    @NonNull
    public final PinTextEditor hyprPinLayoutInput;
    /**
     * The first of three HintTextViews (prompt, repeating, seq), each required by bind.
     */
    @NonNull
    public final HintTextView hyprPinLayoutPrompt;
    @NonNull
    public final HintTextView hyprPinLayoutRepeating;
    @NonNull
    public final HintTextView hyprPinLayoutSeq;
    @NonNull
    public final TextView hyprPinLayoutTitle;
    /**
     * Plain View found by id hypr_pin_view_bottom_anchor.
     */
    @NonNull
    public final View hyprPinViewBottomAnchor;
    /**
     * Private; read through getRootLayout and getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Only bind calls this. Three parameters share HintTextView, two share Guideline and two share
     * View, so the compiler would not catch swapped arguments in bind's call.
     */
    private HyprFragmentComplexPinBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout hyprPinBackground, @NonNull Guideline hyprPinHeaderSeparator, @NonNull Guideline hyprPinKeyboardSeparator, @NonNull View hyprPinLayoutHeader, @NonNull PinTextEditor hyprPinLayoutInput, @NonNull HintTextView hyprPinLayoutPrompt, @NonNull HintTextView hyprPinLayoutRepeating, @NonNull HintTextView hyprPinLayoutSeq, @NonNull TextView hyprPinLayoutTitle, @NonNull View hyprPinViewBottomAnchor) {
        this.rootLayout = rootView;
        this.hyprPinBackground = hyprPinBackground;
        this.hyprPinHeaderSeparator = hyprPinHeaderSeparator;
        this.hyprPinKeyboardSeparator = hyprPinKeyboardSeparator;
        this.hyprPinLayoutHeader = hyprPinLayoutHeader;
        this.hyprPinLayoutInput = hyprPinLayoutInput;
        this.hyprPinLayoutPrompt = hyprPinLayoutPrompt;
        this.hyprPinLayoutRepeating = hyprPinLayoutRepeating;
        this.hyprPinLayoutSeq = hyprPinLayoutSeq;
        this.hyprPinLayoutTitle = hyprPinLayoutTitle;
        this.hyprPinViewBottomAnchor = hyprPinViewBottomAnchor;
    }


    @NonNull
    public ConstraintLayout getRootLayout() {
        // Example: counter 0 plus 85 gives lastCounter 85.
        int i6 = counter + 85;
        lastCounter = i6 % 128;
        ConstraintLayout constraintLayout;
        // Both branches return the same field, so parity does not change the result.
        if (i6 % 2 == 0) {
            constraintLayout = this.rootLayout;
            try {
                ((HyprFragmentComplexPinBinding) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            constraintLayout = this.rootLayout;
        }
        int i7 = lastCounter;
        // ((i | y) << 1) - (i ^ y) equals i + y, since or is xor plus and. Here that is
        // lastCounter + 83, so 85 gives 168 % 128 = 40 for counter.
        int i8 = ((i7 | 0x53) << 1) - (i7 ^ 0x53);
        counter = i8 % 128;
        if (i8 % 2 != 0) {
            try {
                int i9 = 8 / 0;
                return constraintLayout;
            } catch (Throwable th) {
                throw th;
            }
        }
        return constraintLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // counter + 17, stored in lastCounter.
        int i4 = counter + 18 - 1;
        lastCounter = i4 % 128;
        ConstraintLayout rootLayout2;
        if (i4 % 2 != 0) {
            // getRootLayout updates both counters again.
            rootLayout2 = getRootLayout();
        } else {
            rootLayout2 = getRootLayout();
            try {
                ((HyprFragmentComplexPinBinding) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return rootLayout2;
    }

    @NonNull
    public static HyprFragmentComplexPinBinding inflate(@NonNull LayoutInflater inflater) {
        int i = lastCounter;
        // Same identity as above: lastCounter + 31.
        int i2 = ((i | 0x1f) << 1) - (i ^ 0x1f);
        counter = i2 % 128;
        int i3 = i2 % 2;
        // Inflates with no parent and no attach; the caller places the view.
        HyprFragmentComplexPinBinding inflate = inflate(inflater, null, false);
        int i4 = counter;
        // (i4 & 5) + (i4 | 5) equals counter + 5.
        int i7 = (i4 & 5) + (i4 | 5);
        lastCounter = i7 % 128;
        int i8 = i7 % 2;
        return inflate;
    }

    /**
     * root must be non-null when attachToRoot is true, since addView is called on it.
     */
    @NonNull
    public static HyprFragmentComplexPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View root2;
        int i = lastCounter;
        // lastCounter + 119; from lastCounter 1 this stores 120 in counter.
        int i4 = ((i | 0x77) << 1) - (i ^ 0x77);
        counter = i4 % 128;
        if (i4 % 2 != 0) {
            root2 = inflater.inflate(R.layout.hypr_fragment_complex_pin, root, true);
        } else {
            root2 = inflater.inflate(R.layout.hypr_fragment_complex_pin, root, false);
        }
        if (attachToRoot) {
            int i5 = counter;
            // counter + 115, then 19 is added below; these updates run only when attaching.
            int i8 = ((i5 | 0x73) << 1) - (i5 ^ 0x73);
            lastCounter = i8 % 128;
            int i9 = i8 % 2;
            root.addView(root2);
            int i13 = lastCounter + 19;
            counter = i13 % 128;
            int i14 = i13 % 2;
        }
        // The inflated root must be a ConstraintLayout holding every required id, or bind throws.
        HyprFragmentComplexPinBinding bind = bind(root2);
        int i15 = counter;
        // counter + 101, stored in lastCounter.
        int i16 = (i15 ^ 0x65) + ((i15 & 0x65) << 1);
        lastCounter = i16 % 128;
        if (i16 % 2 != 0) {
            return bind;
        }
        try {
            int i17 = 6 / 0;
            return bind;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Casts the root and resolves the ids in a fixed order, throwing on the first missing one.
     */
    @NonNull
    public static HyprFragmentComplexPinBinding bind(@NonNull View rootView) {
        // counter + 45, stored in lastCounter.
        int i3 = counter + 46 - 1;
        lastCounter = i3 % 128;
        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException first.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        int i6 = R.id.hypr_pin_header_separator;
        Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, i6);
        if (i3 % 2 == 0) {
            try {
                Object[] objArr = null;
                int length = objArr.length;
            } catch (Throwable th) {
                throw th;
            }
        }
        // The message names the missing resource, for example hypr_pin_header_separator.
        if (guideline2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i6)));
        }
        int i9 = lastCounter + 77;
        counter = i9 % 128;
        int i10 = i9 % 2;
        int i = R.id.hypr_pin_keyboard_separator;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, i);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }
        int i11 = lastCounter;
        // lastCounter + 19, by the or/xor identity.
        int i12 = ((i11 | 0x13) << 1) - (i11 ^ 0x13);
        counter = i12 % 128;
        int i13 = i12 % 2;
        int i14 = R.id.hypr_pin_layout_header;
        View findChildViewById = ViewBindings.findChildViewById(rootView, i14);
        if (findChildViewById == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i14)));
        }
        int i17 = counter + 99;
        lastCounter = i17 % 128;
        int i19 = R.id.hypr_pin_layout_input;
        // A view with this id that is not a PinTextEditor throws ClassCastException before the
        // null check.
        PinTextEditor pinTextEditor = (PinTextEditor) ViewBindings.findChildViewById(rootView, i19);
        if (i17 % 2 == 0) {
            try {
                Object[] objArr = null;
                int length = objArr.length;
            } catch (Throwable th) {
                throw th;
            }
        }
        if (pinTextEditor == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i19)));
        }
        int i18 = counter;
        // counter + 41, stored in lastCounter.
        int i23 = (i18 & 0x29) + (i18 | 0x29);
        lastCounter = i23 % 128;
        int i20 = R.id.hypr_pin_layout_prompt;
        HintTextView hintTextView = (HintTextView) ViewBindings.findChildViewById(rootView, i20);
        if (i23 % 2 == 0) {
            try {
                Object[] objArr = null;
                int length = objArr.length;
            } catch (Throwable th) {
                throw th;
            }
        }
        if (hintTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i20)));
        }
        // The repeating, seq and title lookups run back to back with no counter updates between
        // them.
        int i21 = R.id.hypr_pin_layout_repeating;
        HintTextView hintTextView2 = (HintTextView) ViewBindings.findChildViewById(rootView, i21);
        if (hintTextView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i21)));
        }
        int i22 = R.id.hypr_pin_layout_seq;
        HintTextView hintTextView3 = (HintTextView) ViewBindings.findChildViewById(rootView, i22);
        if (hintTextView3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i22)));
        }
        int i29 = R.id.hypr_pin_layout_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i29);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i29)));
        }
        int i30 = counter;
        // counter + 71, stored in lastCounter.
        int i33 = (i30 & 0x47) + (i30 | 0x47);
        lastCounter = i33 % 128;
        int i34 = i33 % 2;
        int i35 = R.id.hypr_pin_view_bottom_anchor;
        View findChildViewById2 = ViewBindings.findChildViewById(rootView, i35);
        if (findChildViewById2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i35)));
        }
        // rootView is passed as both rootLayout and hyprPinBackground, the same object as
        // constraintLayout.
        HyprFragmentComplexPinBinding hyprFragmentComplexPinBinding = new HyprFragmentComplexPinBinding((ConstraintLayout) rootView, constraintLayout, guideline2, guideline, findChildViewById, pinTextEditor, hintTextView, hintTextView2, hintTextView3, textView, findChildViewById2);
        int i36 = lastCounter;
        // lastCounter + 109, stored in counter.
        int i37 = (i36 & 0x6d) + (i36 | 0x6d);
        counter = i37 % 128;
        int i38 = i37 % 2;
        return hyprFragmentComplexPinBinding;
    }

    /**
     * Returns Object.hashCode for this instance, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Binds the views of the screen-reader variant of a single-field PIN verification layout. It gives
 * typed, non-null references to the cancel button, the PIN EditText, the transaction text views,
 * the layout containers and the nested overlay title binding. Callers either inflate the layout
 * through one of the inflate methods, both of which end in bind, or call bind on a root they
 * inflated themselves. bind looks up every required child by ID and builds an instance only when
 * all of them are present; otherwise it throws a NullPointerException naming the first missing ID.
 * Most methods also update two static counters that all instances share, each kept within 0 to 127
 * by a modulo.
 */
package com.mirinix.hyprandroidpinframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidpinframework.R;

public final class HyprFragmentPinSingleVerifyScreenReaderEnabledBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind stores the same object here and in hyprPinBackground, so
     * the two fields always refer to one view.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton buttonCancel;

    @NonNull
    public final RelativeLayout hyprLayoutTransaction;

    @NonNull
    public final RelativeLayout hyprPinBackground;

    @NonNull
    public final RelativeLayout hyprPinLayoutMovableParent;

    @NonNull
    public final LinearLayout hyprPinLayoutPinEntryTextOne;

    @NonNull
    public final EditText hyprPinTextPinOne;

    @NonNull
    public final View hyprPinViewBottomAnchor2;

    @NonNull
    public final RelativeLayout hyprPinViewButtonLayout;

    @NonNull
    public final View hyprPinViewPinEntryTextBuffer;

    @NonNull
    public final TextView hyprTextTransactionAmount;

    @NonNull
    public final TextView hyprTextTransactionText;

    @NonNull
    public final TextView hyprTextTransactionType;

    /**
     * Binding for the included title layout, built by HyprViewPinOverlayTitleBinding.bind from the
     * view found under R.id.layout_title.
     */
    @NonNull
    public final HyprViewPinOverlayTitleBinding layoutTitle;

    // Counters updated on each call; their parity selects the trap branches below
    private static int counterA = 1;

    /**
     * Both counters are static, so every instance and every thread writes the same two values, and
     * each assignment reduces the new value modulo 128.
     */
    private static int counterB = 0;

    /**
     * Private, so the only way to get an instance is through bind, which calls this only after
     * every child view has been found.
     */
    private HyprFragmentPinSingleVerifyScreenReaderEnabledBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton buttonCancel, @NonNull RelativeLayout hyprLayoutTransaction,
            @NonNull RelativeLayout hyprPinBackground,
            @NonNull RelativeLayout hyprPinLayoutMovableParent,
            @NonNull LinearLayout hyprPinLayoutPinEntryTextOne, @NonNull EditText hyprPinTextPinOne,
            @NonNull View hyprPinViewBottomAnchor2, @NonNull RelativeLayout hyprPinViewButtonLayout,
            @NonNull View hyprPinViewPinEntryTextBuffer,
            @NonNull TextView hyprTextTransactionAmount,
            @NonNull TextView hyprTextTransactionText,
            @NonNull TextView hyprTextTransactionType,
            @NonNull HyprViewPinOverlayTitleBinding layoutTitle) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.hyprLayoutTransaction = hyprLayoutTransaction;
        this.hyprPinBackground = hyprPinBackground;
        this.hyprPinLayoutMovableParent = hyprPinLayoutMovableParent;
        this.hyprPinLayoutPinEntryTextOne = hyprPinLayoutPinEntryTextOne;
        this.hyprPinTextPinOne = hyprPinTextPinOne;
        this.hyprPinViewBottomAnchor2 = hyprPinViewBottomAnchor2;
        this.hyprPinViewButtonLayout = hyprPinViewButtonLayout;
        this.hyprPinViewPinEntryTextBuffer = hyprPinViewPinEntryTextBuffer;
        this.hyprTextTransactionAmount = hyprTextTransactionAmount;
        this.hyprTextTransactionText = hyprTextTransactionText;
        this.hyprTextTransactionType = hyprTextTransactionType;
        this.layoutTitle = layoutTitle;
    }

    @NonNull
    public final RelativeLayout getRootLayout() {
        // Worked example: on the first call after class load counterB is 0, so i2 is 89 and
        // counterA becomes 89; the later step then adds 51 and stores 140 % 128 = 12 in counterB.
        int i2 = counterB + 89;
        counterA = i2 % 128;
        RelativeLayout relativeLayout = this.rootView;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int i4 = counterA + 51;
        counterB = i4 % 128;
        int i5 = i4 % 2;
        return relativeLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Satisfies the ViewBinding contract by handing back the same RelativeLayout that
        // getRootLayout returns, widened to View.
        int i2 = counterA + 45;
        counterB = i2 % 128;
        RelativeLayout rootLayout = getRootLayout();
        if (i2 % 2 != 0) {
            int trap = 94 / 0;
        }
        return rootLayout;
    }

    @NonNull
    public static HyprFragmentPinSingleVerifyScreenReaderEnabledBinding inflate(
            @NonNull LayoutInflater layoutInflater) {
        // Passes a null parent with no attaching, so the inflated root gets no layout params from
        // a parent and the caller must add it to a hierarchy itself.
        int i2 = counterA + 83;
        counterB = i2 % 128;
        int i3 = i2 % 2;
        HyprFragmentPinSingleVerifyScreenReaderEnabledBinding binding = inflate(
                layoutInflater, null, false);
        int i4 = counterA + 123;
        counterB = i4 % 128;
        int i5 = i4 % 2;
        return binding;
    }

    @NonNull
    public static HyprFragmentPinSingleVerifyScreenReaderEnabledBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        int i2 = counterA + 101;
        counterB = i2 % 128;
        int i3 = i2 % 2;
        // Always inflates with attachToRoot false, so the returned View is the layout's own root
        // rather than the parent; that is the view bind needs, and attaching is done separately
        // below.
        View inflate = layoutInflater.inflate(R.layout.hypr_fragment_pin_single_verify_screen_reader_enabled,
                viewGroup, false);
        // When z is true, viewGroup must be non-null, because addView is called on it directly.
        if (z) {
            int i4 = counterB + 31;
            counterA = i4 % 128;
            boolean trap = i4 % 2 == 0;
            viewGroup.addView(inflate);
            if (trap) {
                ((HyprFragmentPinSingleVerifyScreenReaderEnabledBinding) null).superHashCode();
            }
        }
        // Throws a NullPointerException if the inflated layout lacks any required child.
        HyprFragmentPinSingleVerifyScreenReaderEnabledBinding bind = bind(inflate);
        int i5 = counterB + 109;
        counterA = i5 % 128;
        int i6 = i5 % 2;
        return bind;
    }

    @NonNull
    public static HyprFragmentPinSingleVerifyScreenReaderEnabledBinding bind(@NonNull View view) {
        // id is reassigned just before each lookup, so whenever a lookup returns null, control
        // falls through to the end with id still holding the ID of the first missing view.
        int id = R.id.button_cancel;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            int i2 = counterB + 17;
            counterA = i2 % 128;
            int i3 = i2 % 2;
            id = R.id.hypr_layout_transaction;
            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(
                    view, id);
            if (relativeLayout2 != null) {
                int i4 = counterB + 31;
                counterA = i4 % 128;
                int i5 = i4 % 2;
                // The root itself must be a RelativeLayout; any other root type makes this cast
                // throw a ClassCastException.
                RelativeLayout relativeLayout = (RelativeLayout) view;
                id = R.id.hypr_pin_layout_movable_parent;
                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(
                        view, id);
                if (relativeLayout3 != null) {
                    int i6 = counterA + 35;
                    counterB = i6 % 128;
                    int i7 = i6 % 2;
                    id = R.id.hypr_pin_layout_pin_entry_text_one;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(
                            view, id);
                    if (linearLayout2 != null) {
                        id = R.id.hypr_pin_text_pin_one;
                        EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                        if (editText != null) {
                            int i8 = counterA + 99;
                            counterB = i8 % 128;
                            int i9 = i8 % 2;
                            id = R.id.hypr_pin_view_bottom_anchor_2;
                            // The bottom anchor and the text buffer are bound as plain View, so
                            // any view type in the layout under these IDs is accepted.
                            View findChildViewById = ViewBindings.findChildViewById(view, id);
                            if (findChildViewById != null) {
                                int i10 = counterA + 99;
                                counterB = i10 % 128;
                                int i11 = i10 % 2;
                                id = R.id.hypr_pin_view_button_layout;
                                RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                if (relativeLayout4 != null) {
                                    int i12 = counterA + 39;
                                    counterB = i12 % 128;
                                    id = R.id.hypr_pin_view_pin_entry_text_buffer;
                                    View findChildViewById2 = ViewBindings.findChildViewById(
                                            view, id);
                                    if (i12 % 2 != 0) {
                                        ((HyprFragmentPinSingleVerifyScreenReaderEnabledBinding) null).superHashCode();
                                    }
                                    if (findChildViewById2 != null) {
                                        int i13 = counterB + 49;
                                        counterA = i13 % 128;
                                        int i14 = i13 % 2;
                                        id = R.id.hypr_text_transaction_amount;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView != null) {
                                            id = R.id.hypr_text_transaction_text;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(
                                                    view, id);
                                            if (textView2 != null) {
                                                id = R.id.hypr_text_transaction_type;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView3 != null) {
                                                    id = R.id.layout_title;
                                                    // The title is an included layout: it is found as a
                                                    // plain View, and the nested bind then checks its
                                                    // own children, throwing its own
                                                    // NullPointerException with its own missing ID if
                                                    // one is absent.
                                                    View findChildViewById3 = ViewBindings.findChildViewById(view, id);
                                                    if (findChildViewById3 != null) {
                                                        HyprViewPinOverlayTitleBinding bind = HyprViewPinOverlayTitleBinding.bind(findChildViewById3);
                                                        // relativeLayout appears twice, filling both the
                                                        // rootView and hyprPinBackground parameters.
                                                        return new HyprFragmentPinSingleVerifyScreenReaderEnabledBinding(relativeLayout, imageButton, relativeLayout2, relativeLayout, relativeLayout3, linearLayout2, editText, findChildViewById, relativeLayout4, findChildViewById2, textView, textView2, textView3, bind);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name; for example, a layout
        // lacking hypr_pin_text_pin_one yields a message ending in "id/hypr_pin_text_pin_one".
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the identity-based hash code inherited from Object, since this class defines no
     * hashCode of its own.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

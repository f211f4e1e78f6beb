/*
 * Binds the views of the single PIN verify layout, either by inflating that layout or by taking an
 * already inflated root, and holds typed references to the root and 17 child views. Both inflate
 * overloads end in bind, which looks up the children one by one in a fixed order. The first child
 * that is missing stops the scan, and a NullPointerException names its resource id. The private
 * constructor is reached only after all 17 lookups succeed, so a binding never holds a null view.
 */
package com.mirinix.hyprandroidpinframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;
import com.mirinix.hyprandroidpinframework.R;

public final class HyprFragmentPinSingleVerifyBinding implements ViewBinding {
    /**
     * The root must be a RelativeLayout, because bind casts to that type. It is reached through
     * getRootLayout and getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout hyprLayoutTransaction;

    /**
     * The six PIN digit fields are declared, and passed to the constructor, in alphabetical order
     * of their names, so Fifth comes before First. Code that needs digit order must pick fields by
     * name, not by position.
     */
    @NonNull
    public final HyprStatefullEditText hyprPinEditviewPinOneFifth;

    @NonNull
    public final HyprStatefullEditText hyprPinEditviewPinOneFirst;

    @NonNull
    public final HyprStatefullEditText hyprPinEditviewPinOneFourth;

    @NonNull
    public final HyprStatefullEditText hyprPinEditviewPinOneSecond;

    @NonNull
    public final HyprStatefullEditText hyprPinEditviewPinOneSixth;

    @NonNull
    public final HyprStatefullEditText hyprPinEditviewPinOneThird;

    /**
     * The cancel control is typed as a plain View, so only View methods such as click listeners
     * are available on it without a cast.
     */
    @NonNull
    public final View hyprPinLayoutButtonCancel;

    @NonNull
    public final RelativeLayout hyprPinLayoutMovableParent;

    @NonNull
    public final LinearLayout hyprPinLayoutPinEntryLayout;

    @NonNull
    public final TextView hyprPinLayoutPinEntryText;

    @NonNull
    public final LinearLayout hyprPinLayoutPinOne;

    @NonNull
    public final View hyprPinViewBottomAnchor;

    @NonNull
    public final View hyprPinViewPinEntryTextBuffer;

    @NonNull
    public final TextView hyprTextTransactionAmount;

    @NonNull
    public final TextView hyprTextTransactionText;

    @NonNull
    public final TextView hyprTextTransactionType;

    /**
     * The constructor is private, so bind is the only way to build an instance. The arguments
     * follow the same alphabetical order as the fields, which makes misordered arguments easy to
     * spot.
     */
    private HyprFragmentPinSingleVerifyBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout hyprLayoutTransaction,
            @NonNull HyprStatefullEditText hyprPinEditviewPinOneFifth,
            @NonNull HyprStatefullEditText hyprPinEditviewPinOneFirst,
            @NonNull HyprStatefullEditText hyprPinEditviewPinOneFourth,
            @NonNull HyprStatefullEditText hyprPinEditviewPinOneSecond,
            @NonNull HyprStatefullEditText hyprPinEditviewPinOneSixth,
            @NonNull HyprStatefullEditText hyprPinEditviewPinOneThird,
            @NonNull View hyprPinLayoutButtonCancel,
            @NonNull RelativeLayout hyprPinLayoutMovableParent,
            @NonNull LinearLayout hyprPinLayoutPinEntryLayout,
            @NonNull TextView hyprPinLayoutPinEntryText,
            @NonNull LinearLayout hyprPinLayoutPinOne,
            @NonNull View hyprPinViewBottomAnchor,
            @NonNull View hyprPinViewPinEntryTextBuffer,
            @NonNull TextView hyprTextTransactionAmount,
            @NonNull TextView hyprTextTransactionText,
            @NonNull TextView hyprTextTransactionType) {
        this.rootView = rootView;
        this.hyprLayoutTransaction = hyprLayoutTransaction;
        this.hyprPinEditviewPinOneFifth = hyprPinEditviewPinOneFifth;
        this.hyprPinEditviewPinOneFirst = hyprPinEditviewPinOneFirst;
        this.hyprPinEditviewPinOneFourth = hyprPinEditviewPinOneFourth;
        this.hyprPinEditviewPinOneSecond = hyprPinEditviewPinOneSecond;
        this.hyprPinEditviewPinOneSixth = hyprPinEditviewPinOneSixth;
        this.hyprPinEditviewPinOneThird = hyprPinEditviewPinOneThird;
        this.hyprPinLayoutButtonCancel = hyprPinLayoutButtonCancel;
        this.hyprPinLayoutMovableParent = hyprPinLayoutMovableParent;
        this.hyprPinLayoutPinEntryLayout = hyprPinLayoutPinEntryLayout;
        this.hyprPinLayoutPinEntryText = hyprPinLayoutPinEntryText;
        this.hyprPinLayoutPinOne = hyprPinLayoutPinOne;
        this.hyprPinViewBottomAnchor = hyprPinViewBottomAnchor;
        this.hyprPinViewPinEntryTextBuffer = hyprPinViewPinEntryTextBuffer;
        this.hyprTextTransactionAmount = hyprTextTransactionAmount;
        this.hyprTextTransactionText = hyprTextTransactionText;
        this.hyprTextTransactionType = hyprTextTransactionType;
    }

    /**
     * Returns the root already typed as RelativeLayout, so callers can set RelativeLayout-specific
     * properties without casting.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Satisfies the ViewBinding contract by delegating, so both getters return the same
        // object.
        return getRootLayout();
    }

    @NonNull
    public static HyprFragmentPinSingleVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root is created without parent layout params. The
        // caller must add it to a container, for example by returning it from a fragment's view
        // callback.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HyprFragmentPinSingleVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params generated by that parent.
        // Inflation is never asked to attach, because inflate with attach set returns the parent
        // rather than the layout root, and bind needs the root. If attachToParent is true while
        // parent is null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.hypr_fragment_pin_single_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing child view fails only once the root is
        // already in the parent.
        return bind(root);
    }

    @NonNull
    public static HyprFragmentPinSingleVerifyBinding bind(@NonNull View rootView) {
        // The id of the lookup in progress is kept outside the block so the code after a break can
        // still name the view that failed.
        int id;
        // Any break leaves this labeled block, which skips the return and falls through to the
        // throw below.
        missingId: {
            id = R.id.hypr_layout_transaction;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // has the id. The generic result is cast to the declared type on assignment, so a view
            // of the wrong class throws ClassCastException rather than the missing-id error.
            RelativeLayout hyprLayoutTransaction = ViewBindings.findChildViewById(rootView, id);
            if (hyprLayoutTransaction == null) {
                break missingId;
            }

            // The lookups run in field order, and only the first missing view is reported. For
            // example, if both the fifth digit and the cancel view are absent, the message names
            // the fifth digit and the later lookups never run.
            id = R.id.hypr_pin_editview_pin_one_fifth;
            HyprStatefullEditText hyprPinEditviewPinOneFifth = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinEditviewPinOneFifth == null) {
                break missingId;
            }

            id = R.id.hypr_pin_editview_pin_one_first;
            HyprStatefullEditText hyprPinEditviewPinOneFirst = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinEditviewPinOneFirst == null) {
                break missingId;
            }

            id = R.id.hypr_pin_editview_pin_one_fourth;
            HyprStatefullEditText hyprPinEditviewPinOneFourth = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinEditviewPinOneFourth == null) {
                break missingId;
            }

            id = R.id.hypr_pin_editview_pin_one_second;
            HyprStatefullEditText hyprPinEditviewPinOneSecond = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinEditviewPinOneSecond == null) {
                break missingId;
            }

            id = R.id.hypr_pin_editview_pin_one_sixth;
            HyprStatefullEditText hyprPinEditviewPinOneSixth = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinEditviewPinOneSixth == null) {
                break missingId;
            }

            id = R.id.hypr_pin_editview_pin_one_third;
            HyprStatefullEditText hyprPinEditviewPinOneThird = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinEditviewPinOneThird == null) {
                break missingId;
            }

            id = R.id.hypr_pin_layout_button_cancel;
            View hyprPinLayoutButtonCancel = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinLayoutButtonCancel == null) {
                break missingId;
            }

            id = R.id.hypr_pin_layout_movable_parent;
            RelativeLayout hyprPinLayoutMovableParent = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinLayoutMovableParent == null) {
                break missingId;
            }

            id = R.id.hypr_pin_layout_pin_entry_layout;
            LinearLayout hyprPinLayoutPinEntryLayout = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinLayoutPinEntryLayout == null) {
                break missingId;
            }

            id = R.id.hypr_pin_layout_pin_entry_text;
            TextView hyprPinLayoutPinEntryText = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinLayoutPinEntryText == null) {
                break missingId;
            }

            id = R.id.hypr_pin_layout_pin_one;
            LinearLayout hyprPinLayoutPinOne = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinLayoutPinOne == null) {
                break missingId;
            }

            id = R.id.hypr_pin_view_bottom_anchor;
            View hyprPinViewBottomAnchor = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinViewBottomAnchor == null) {
                break missingId;
            }

            id = R.id.hypr_pin_view_pin_entry_text_buffer;
            View hyprPinViewPinEntryTextBuffer = ViewBindings.findChildViewById(rootView, id);
            if (hyprPinViewPinEntryTextBuffer == null) {
                break missingId;
            }

            id = R.id.hypr_text_transaction_amount;
            TextView hyprTextTransactionAmount = ViewBindings.findChildViewById(rootView, id);
            if (hyprTextTransactionAmount == null) {
                break missingId;
            }

            id = R.id.hypr_text_transaction_text;
            TextView hyprTextTransactionText = ViewBindings.findChildViewById(rootView, id);
            if (hyprTextTransactionText == null) {
                break missingId;
            }

            id = R.id.hypr_text_transaction_type;
            TextView hyprTextTransactionType = ViewBindings.findChildViewById(rootView, id);
            if (hyprTextTransactionType == null) {
                break missingId;
            }

            // The root is cast only after every child has been found. A root of any type other
            // than RelativeLayout therefore throws ClassCastException here, not the missing-id
            // error.
            return new HyprFragmentPinSingleVerifyBinding((RelativeLayout) rootView,
                    hyprLayoutTransaction, hyprPinEditviewPinOneFifth, hyprPinEditviewPinOneFirst,
                    hyprPinEditviewPinOneFourth, hyprPinEditviewPinOneSecond,
                    hyprPinEditviewPinOneSixth, hyprPinEditviewPinOneThird,
                    hyprPinLayoutButtonCancel, hyprPinLayoutMovableParent,
                    hyprPinLayoutPinEntryLayout, hyprPinLayoutPinEntryText, hyprPinLayoutPinOne,
                    hyprPinViewBottomAnchor, hyprPinViewPinEntryTextBuffer, hyprTextTransactionAmount,
                    hyprTextTransactionText, hyprTextTransactionType);
        }
        // getResourceName returns the full name in package:type/entry form, for example ending in
        // id/hypr_pin_layout_pin_one, which names the failing view more clearly than the raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown so that a layout lacking a required view fails at bind
        // time, instead of leaving a null in a field marked NonNull.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

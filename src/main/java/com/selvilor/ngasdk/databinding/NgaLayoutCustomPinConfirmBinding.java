/*
 * Binds the PIN-confirm layout to typed fields. It inflates the layout, or takes an existing root
 * view, and looks up eleven child views by resource id: two buttons, six PIN edit texts, two text
 * views and a toggle. It keeps them as final fields next to the ConstraintLayout root. Control
 * always runs inflate, then bind, then the private constructor, so a binding can only exist once
 * every lookup has succeeded.
 */
package com.selvilor.ngasdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvilor.ngasdk.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Each field may be used without a null check, because bind builds an instance only after all
 * eleven lookups return non-null views.
 */
public final class NgaLayoutCustomPinConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnNext;

    @NonNull
    public final AppCompatEditText pinFiveEditText;

    @NonNull
    public final AppCompatEditText pinFourEditText;

    @NonNull
    public final AppCompatEditText pinOneEditText;

    @NonNull
    public final AppCompatEditText pinSixEditText;

    @NonNull
    public final AppCompatEditText pinThreeEditText;

    @NonNull
    public final AppCompatEditText pinTwoEditText;

    @NonNull
    public final MaterialTextView textviewCreatePintIntroduction;

    @NonNull
    public final MaterialTextView textviewPinHeader;

    @NonNull
    public final AppCompatToggleButton toggleButton;

    /**
     * This constructor is private and only stores the references. bind is the sole caller and has
     * already checked each argument against null.
     */
    private NgaLayoutCustomPinConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCancel,
                                             @NonNull MaterialButton btnNext, @NonNull AppCompatEditText pinFiveEditText,
                                             @NonNull AppCompatEditText pinFourEditText, @NonNull AppCompatEditText pinOneEditText,
                                             @NonNull AppCompatEditText pinSixEditText, @NonNull AppCompatEditText pinThreeEditText,
                                             @NonNull AppCompatEditText pinTwoEditText,
                                             @NonNull MaterialTextView textviewCreatePintIntroduction,
                                             @NonNull MaterialTextView textviewPinHeader,
                                             @NonNull AppCompatToggleButton toggleButton) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnNext = btnNext;
        this.pinFiveEditText = pinFiveEditText;
        this.pinFourEditText = pinFourEditText;
        this.pinOneEditText = pinOneEditText;
        this.pinSixEditText = pinSixEditText;
        this.pinThreeEditText = pinThreeEditText;
        this.pinTwoEditText = pinTwoEditText;
        this.textviewCreatePintIntroduction = textviewCreatePintIntroduction;
        this.textviewPinHeader = textviewPinHeader;
        this.toggleButton = toggleButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // This is the view that bind cast to ConstraintLayout. Callers pass it to setContentView
        // or add it to a container.
        return rootView;
    }

    @NonNull
    public static NgaLayoutCustomPinConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment. The LayoutInflater then ignores the root's
        // layout parameters, and the caller is left to add the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NgaLayoutCustomPinConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // The inflater never attaches the view itself; attaching is done by hand just below.
        // Passing attachToParent as true with a null parent fails at the addView call with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.nga_layout_custom_pin_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NgaLayoutCustomPinConfirmBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives the code one exit point for failure. Each lookup stores its
        // resource id in id before searching, so a break leaves id naming the view that was not
        // found. For example, if btnNext is absent, id still equals R.id.btnNext when control
        // leaves the block.
        missingId: {
            id = R.id.btnCancel;
            MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnNext;
            MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.pinFiveEditText;
            AppCompatEditText pinFiveEditText = ViewBindings.findChildViewById(rootView, id);
            if (pinFiveEditText == null) {
                break missingId;
            }

            id = R.id.pinFourEditText;
            AppCompatEditText pinFourEditText = ViewBindings.findChildViewById(rootView, id);
            if (pinFourEditText == null) {
                break missingId;
            }

            id = R.id.pinOneEditText;
            AppCompatEditText pinOneEditText = ViewBindings.findChildViewById(rootView, id);
            if (pinOneEditText == null) {
                break missingId;
            }

            id = R.id.pinSixEditText;
            AppCompatEditText pinSixEditText = ViewBindings.findChildViewById(rootView, id);
            if (pinSixEditText == null) {
                break missingId;
            }

            id = R.id.pinThreeEditText;
            AppCompatEditText pinThreeEditText = ViewBindings.findChildViewById(rootView, id);
            if (pinThreeEditText == null) {
                break missingId;
            }

            id = R.id.pinTwoEditText;
            AppCompatEditText pinTwoEditText = ViewBindings.findChildViewById(rootView, id);
            if (pinTwoEditText == null) {
                break missingId;
            }

            id = R.id.textviewCreatePintIntroduction;
            MaterialTextView textviewCreatePintIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (textviewCreatePintIntroduction == null) {
                break missingId;
            }

            // The field textviewPinHeader is looked up under the resource name
            // textview_Pin_Header. Renaming either the layout id or this field means keeping the
            // two consistent.
            id = R.id.textview_Pin_Header;
            MaterialTextView textviewPinHeader = ViewBindings.findChildViewById(rootView, id);
            if (textviewPinHeader == null) {
                break missingId;
            }

            id = R.id.toggleButton;
            AppCompatToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
            if (toggleButton == null) {
                break missingId;
            }

            // The cast requires that the view passed to bind is the layout's ConstraintLayout
            // root. Any other root type throws a ClassCastException here, even after every child
            // lookup has succeeded.
            return new NgaLayoutCustomPinConfirmBinding((ConstraintLayout) rootView, btnCancel, btnNext,
                    pinFiveEditText, pinFourEditText, pinOneEditText, pinSixEditText, pinThreeEditText,
                    pinTwoEditText, textviewCreatePintIntroduction, textviewPinHeader, toggleButton);
        }
        // This line is reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form, so the exception message names the missing view rather than a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the nga_layout_custom_pin layout, whose root is a
 * ConstraintLayout. Inflation goes through the inflate overloads into bind, and bind can also be
 * used alone on an existing root. bind finds fourteen required children and passes them to the
 * private constructor: six AppCompatEditText fields named One to Six, two MaterialButtons, an
 * image button, a guideline, three text views and a toggle. Any missing id aborts binding with a
 * NullPointerException naming that id.
 */
package com.selvilor.ngasdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvilor.ngasdk.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class NgaLayoutCustomPinBinding implements ViewBinding {

    /**
     * The {@link ConstraintLayout} for this binding
     */
    @NonNull
    private final ConstraintLayout rootView;

    @UiThread
    @NonNull
    public static NgaLayoutCustomPinBinding inflate( @NonNull LayoutInflater inflater ) {
        return NgaLayoutCustomPinBinding.inflate( inflater, null, false );
    }

    @UiThread
    @NonNull
    public static NgaLayoutCustomPinBinding inflate( @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent ) {
        // As in the other inflate, the inflater never attaches the view. Parent only supplies
        // layout params here, and attachment is done by addView below.
        View view = inflater.inflate( R.layout.nga_layout_custom_pin, parent, false );
        // parent must be non-null when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if ( attachToParent ) {
            parent.addView( view );
        }
        // Binding runs after addView, so a failed lookup leaves the view already attached to
        // parent.
        return NgaLayoutCustomPinBinding.bind( view );
    }

    /**
     * rootView must be a ConstraintLayout, or the cast in the return throws ClassCastException
     * after all lookups have succeeded.
     */
    @NonNull
    public static NgaLayoutCustomPinBinding bind( @NonNull View rootView ) {
        int id;
        // Lookups run in alphabetical order of id names, so the six edit fields are checked as
        // Five, Four, One, Six, Three, Two, and the first missing one in that order is what the
        // error reports. Example: with pinOneEditText and pinTwoEditText both absent, the message
        // names pinOneEditText.
        missingId: {
            id = R.id.btnCancel;
            MaterialButton btnCancel = ViewBindings.findChildViewById( rootView, id );
            if ( btnCancel == null ) {
                break missingId;
            }

            id = R.id.btnNext;
            MaterialButton btnNext = ViewBindings.findChildViewById( rootView, id );
            if ( btnNext == null ) {
                break missingId;
            }

            // The guideline is required like any other view, so removing it from the layout breaks
            // binding even though a ConstraintLayout guideline draws nothing.
            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById( rootView, id );
            if ( guideline2 == null ) {
                break missingId;
            }

            id = R.id.imgInfo;
            AppCompatImageButton imgInfo = ViewBindings.findChildViewById( rootView, id );
            if ( imgInfo == null ) {
                break missingId;
            }

            id = R.id.pinFiveEditText;
            AppCompatEditText pinFiveEditText = ViewBindings.findChildViewById( rootView, id );
            if ( pinFiveEditText == null ) {
                break missingId;
            }

            id = R.id.pinFourEditText;
            AppCompatEditText pinFourEditText = ViewBindings.findChildViewById( rootView, id );
            if ( pinFourEditText == null ) {
                break missingId;
            }

            id = R.id.pinOneEditText;
            AppCompatEditText pinOneEditText = ViewBindings.findChildViewById( rootView, id );
            if ( pinOneEditText == null ) {
                break missingId;
            }

            id = R.id.pinSixEditText;
            AppCompatEditText pinSixEditText = ViewBindings.findChildViewById( rootView, id );
            if ( pinSixEditText == null ) {
                break missingId;
            }

            id = R.id.pinThreeEditText;
            AppCompatEditText pinThreeEditText = ViewBindings.findChildViewById( rootView, id );
            if ( pinThreeEditText == null ) {
                break missingId;
            }

            id = R.id.pinTwoEditText;
            AppCompatEditText pinTwoEditText = ViewBindings.findChildViewById( rootView, id );
            if ( pinTwoEditText == null ) {
                break missingId;
            }

            id = R.id.textviewCreatePintIntroduction;
            MaterialTextView textviewCreatePintIntroduction = ViewBindings.findChildViewById( rootView, id );
            if ( textviewCreatePintIntroduction == null ) {
                break missingId;
            }

            id = R.id.textviewInfo;
            MaterialTextView textviewInfo = ViewBindings.findChildViewById( rootView, id );
            if ( textviewInfo == null ) {
                break missingId;
            }

            id = R.id.textview_Pin_Header;
            MaterialTextView textviewPinHeader = ViewBindings.findChildViewById( rootView, id );
            if ( textviewPinHeader == null ) {
                break missingId;
            }

            id = R.id.toggleButton;
            AppCompatToggleButton toggleButton = ViewBindings.findChildViewById( rootView, id );
            if ( toggleButton == null ) {
                break missingId;
            }

            // Argument order must match the constructor exactly. The six edit fields share one
            // type, so swapping two would compile but bind the wrong boxes.
            return new NgaLayoutCustomPinBinding( (ConstraintLayout)rootView, btnCancel, btnNext, guideline2, imgInfo,
                    pinFiveEditText, pinFourEditText, pinOneEditText, pinSixEditText, pinThreeEditText, pinTwoEditText,
                    textviewCreatePintIntroduction, textviewInfo, textviewPinHeader, toggleButton );
        }
        // Reached only through a break, with id holding the first required id that was not found.
        String missingId = rootView.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }

    /**
     * Private, so every instance comes from bind with all fourteen views non-null.
     */
    private NgaLayoutCustomPinBinding(
            // @formatter:off
            @NonNull final ConstraintLayout rootView,
            @NonNull final MaterialButton btnCancel,
            @NonNull final MaterialButton btnNext,
            @NonNull final Guideline guideline2,
            @NonNull final AppCompatImageButton imgInfo,
            @NonNull final AppCompatEditText pinFiveEditText,
            @NonNull final AppCompatEditText pinFourEditText,
            @NonNull final AppCompatEditText pinOneEditText,
            @NonNull final AppCompatEditText pinSixEditText,
            @NonNull final AppCompatEditText pinThreeEditText,
            @NonNull final AppCompatEditText pinTwoEditText,
            @NonNull final MaterialTextView textviewCreatePintIntroduction,
            @NonNull final MaterialTextView textviewInfo,
            @NonNull final MaterialTextView textviewPinHeader,
            @NonNull final AppCompatToggleButton toggleButton
            // @formatter:on
    ) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnNext = btnNext;
        this.guideline2 = guideline2;
        this.imgInfo = imgInfo;
        this.pinFiveEditText = pinFiveEditText;
        this.pinFourEditText = pinFourEditText;
        this.pinOneEditText = pinOneEditText;
        this.pinSixEditText = pinSixEditText;
        this.pinThreeEditText = pinThreeEditText;
        this.pinTwoEditText = pinTwoEditText;
        this.textviewCreatePintIntroduction = textviewCreatePintIntroduction;
        this.textviewInfo = textviewInfo;
        this.textviewPinHeader = textviewPinHeader;
        this.toggleButton = toggleButton;
    }

    /**
     * Returns the ConstraintLayout that was passed to bind, whether it came from inflate or from
     * the caller.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot()
    {
        return this.rootView;
    }

    public final MaterialButton btnCancel;

    public final MaterialButton btnNext;

    public final Guideline guideline2;

    public final AppCompatImageButton imgInfo;

    /**
     * The edit fields are declared in alphabetical order of their names, so declaration order is
     * not the numeric order One to Six.
     */
    public final AppCompatEditText pinFiveEditText;

    public final AppCompatEditText pinFourEditText;

    public final AppCompatEditText pinOneEditText;

    public final AppCompatEditText pinSixEditText;

    public final AppCompatEditText pinThreeEditText;

    public final AppCompatEditText pinTwoEditText;

    public final MaterialTextView textviewCreatePintIntroduction;

    public final MaterialTextView textviewInfo;

    public final MaterialTextView textviewPinHeader;

    public final AppCompatToggleButton toggleButton;
}

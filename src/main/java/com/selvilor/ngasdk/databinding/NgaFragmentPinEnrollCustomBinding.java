/*
 * Gives typed access to the views of the nga_fragment_pin_enroll_custom layout. Callers either
 * inflate the layout through one of the inflate overloads or pass an already inflated root to
 * bind. Both paths end in bind, which resolves every required child by id and hands the views to
 * the private constructor. The result holds the root RelativeLayout and public final references to
 * two sets of six HyprStatefullEditText fields, two buttons, a toggle, three text views and the
 * surrounding layouts and spacer views. The inflate methods are annotated for the UI thread.
 */
package com.selvilor.ngasdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvilor.ngasdk.R;
import com.google.android.material.textview.MaterialTextView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;

/**
 * Instances do not change once built: every view field is final and set once in the private
 * constructor, and there are no setters. A binding therefore stays tied to the view tree it was
 * bound against, so bind a new root to get fresh references.
 */
public final class NgaFragmentPinEnrollCustomBinding implements ViewBinding {

    /**
     * The {@link RelativeLayout} for this binding
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Shorthand for callers with no container: with a null parent the inflated root gets no
     * parent-derived layout params and is not attached, so the caller must add it to a hierarchy
     * itself.
     */
    @UiThread
    @NonNull
    public static NgaFragmentPinEnrollCustomBinding inflate( @NonNull LayoutInflater inflater ) {
        return NgaFragmentPinEnrollCustomBinding.inflate( inflater, null, false );
    }

    @UiThread
    @NonNull
    public static NgaFragmentPinEnrollCustomBinding inflate( @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent ) {
        // The inflater is always told not to attach, even when attachToParent is true. Parent is
        // still passed so the root's layout params are built for that container, and attachment
        // happens separately below.
        View view = inflater.inflate( R.layout.nga_fragment_pin_enroll_custom, parent, false );
        // When attachToParent is true, parent must be non-null or addView is called on null and
        // throws NullPointerException; with false, a null parent is allowed.
        if ( attachToParent ) {
            parent.addView( view );
        }
        // Binding runs after any attachment, so a missing child id throws only after the view has
        // already been added to parent.
        return NgaFragmentPinEnrollCustomBinding.bind( view );
    }

    /**
     * Works on any root that contains all twenty-five required child ids and is itself a
     * RelativeLayout; the cast in the return throws ClassCastException otherwise.
     */
    @NonNull
    public static NgaFragmentPinEnrollCustomBinding bind( @NonNull View rootView ) {
        // id always holds the id currently being looked up, so when a lookup fails and control
        // breaks out of the block it names the view that was missing.
        int id;
        // Each lookup is checked in turn, and the first null breaks out of this labeled block and
        // skips the rest; the normal path leaves only through the return. Example: if
        // button_cancel is found but button_ok is not, id is R.id.button_ok when the block exits,
        // and later ids are never searched.
        missingId: {
            id = R.id.button_cancel;
            // findChildViewById searches the children of rootView rather than rootView itself, and
            // it returns null when rootView is not a ViewGroup, in which case button_cancel is
            // reported missing. The generic result is cast to the declared widget type, so a view
            // with this id but an incompatible class fails here with ClassCastException.
            Button buttonCancel = ViewBindings.findChildViewById( rootView, id );
            if ( buttonCancel == null ) {
                break missingId;
            }

            id = R.id.button_ok;
            Button buttonOk = ViewBindings.findChildViewById( rootView, id );
            if ( buttonOk == null ) {
                break missingId;
            }

            // The twelve edit fields are checked in alphabetical order of their id names (fifth,
            // first, fourth, second, sixth, third), not positional order. That order decides which
            // id a failure reports when several are missing.
            id = R.id.hypr_pin_editview_pin_one_fifth;
            HyprStatefullEditText hyprPinEditviewPinOneFifth = ViewBindings.findChildViewById( rootView, id );
            if ( hyprPinEditviewPinOneFifth == null ) {
                break missingId;
            }

            id = R.id.hypr_pin_editview_pin_one_first;
            HyprStatefullEditText hyprPinEditviewPinOneFirst = ViewBindings.findChildViewById( rootView, id );
            if ( hyprPinEditviewPinOneFirst == null ) {
                break missingId;
            }

            id = R.id.hypr_pin_editview_pin_one_fourth;
            HyprStatefullEditText hyprPinEditviewPinOneFourth = ViewBindings.findChildViewById( rootView, id );
            if ( hyprPinEditviewPinOneFourth == null ) {
                break missingId;
            }

            id = R.id.hypr_pin_editview_pin_one_second;
            HyprStatefullEditText hyprPinEditviewPinOneSecond = ViewBindings.findChildViewById( rootView, id );
            if ( hyprPinEditviewPinOneSecond == null ) {
                break missingId;
            }

            id = R.id.hypr_pin_editview_pin_one_sixth;
            HyprStatefullEditText hyprPinEditviewPinOneSixth = ViewBindings.findChildViewById( rootView, id );
            if ( hyprPinEditviewPinOneSixth == null ) {
                break missingId;
            }

            id = R.id.hypr_pin_editview_pin_one_third;
            HyprStatefullEditText hyprPinEditviewPinOneThird = ViewBindings.findChildViewById( rootView, id );
            if ( hyprPinEditviewPinOneThird == null ) {
                break missingId;
            }

            id = R.id.hypr_pin_editview_pin_two_fifth;
            HyprStatefullEditText hyprPinEditviewPinTwoFifth = ViewBindings.findChildViewById( rootView, id );
            if ( hyprPinEditviewPinTwoFifth == null ) {
                break missingId;
            }

            id = R.id.hypr_pin_editview_pin_two_first;
            HyprStatefullEditText hyprPinEditviewPinTwoFirst = ViewBindings.findChildViewById( rootView, id );
            if ( hyprPinEditviewPinTwoFirst == null ) {
                break missingId;
            }

            id = R.id.hypr_pin_editview_pin_two_fourth;
            HyprStatefullEditText hyprPinEditviewPinTwoFourth = ViewBindings.findChildViewById( rootView, id );
            if ( hyprPinEditviewPinTwoFourth == null ) {
                break missingId;
            }

            id = R.id.hypr_pin_editview_pin_two_second;
            HyprStatefullEditText hyprPinEditviewPinTwoSecond = ViewBindings.findChildViewById( rootView, id );
            if ( hyprPinEditviewPinTwoSecond == null ) {
                break missingId;
            }

            id = R.id.hypr_pin_editview_pin_two_sixth;
            HyprStatefullEditText hyprPinEditviewPinTwoSixth = ViewBindings.findChildViewById( rootView, id );
            if ( hyprPinEditviewPinTwoSixth == null ) {
                break missingId;
            }

            id = R.id.hypr_pin_editview_pin_two_third;
            HyprStatefullEditText hyprPinEditviewPinTwoThird = ViewBindings.findChildViewById( rootView, id );
            if ( hyprPinEditviewPinTwoThird == null ) {
                break missingId;
            }

            // Container and spacer views are required as well, so a layout variant lacking any of
            // them fails binding even when all edit fields are present.
            id = R.id.hypr_pin_layout_movable_parent;
            RelativeLayout hyprPinLayoutMovableParent = ViewBindings.findChildViewById( rootView, id );
            if ( hyprPinLayoutMovableParent == null ) {
                break missingId;
            }

            id = R.id.hypr_pin_layout_pin_one;
            ConstraintLayout hyprPinLayoutPinOne = ViewBindings.findChildViewById( rootView, id );
            if ( hyprPinLayoutPinOne == null ) {
                break missingId;
            }

            id = R.id.hypr_pin_layout_pin_two;
            ConstraintLayout hyprPinLayoutPinTwo = ViewBindings.findChildViewById( rootView, id );
            if ( hyprPinLayoutPinTwo == null ) {
                break missingId;
            }

            id = R.id.hypr_pin_layout_wrong_pin;
            LinearLayout hyprPinLayoutWrongPin = ViewBindings.findChildViewById( rootView, id );
            if ( hyprPinLayoutWrongPin == null ) {
                break missingId;
            }

            id = R.id.hypr_pin_view_bottom_anchor_2;
            View hyprPinViewBottomAnchor2 = ViewBindings.findChildViewById( rootView, id );
            if ( hyprPinViewBottomAnchor2 == null ) {
                break missingId;
            }

            id = R.id.hypr_pin_view_button_layout;
            RelativeLayout hyprPinViewButtonLayout = ViewBindings.findChildViewById( rootView, id );
            if ( hyprPinViewButtonLayout == null ) {
                break missingId;
            }

            id = R.id.hypr_pin_view_pin_entry_text_buffer;
            View hyprPinViewPinEntryTextBuffer = ViewBindings.findChildViewById( rootView, id );
            if ( hyprPinViewPinEntryTextBuffer == null ) {
                break missingId;
            }

            id = R.id.textviewCreatePintIntroduction;
            MaterialTextView textviewCreatePintIntroduction = ViewBindings.findChildViewById( rootView, id );
            if ( textviewCreatePintIntroduction == null ) {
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

            id = R.id.tvConfirmPinTitle;
            MaterialTextView tvConfirmPinTitle = ViewBindings.findChildViewById( rootView, id );
            if ( tvConfirmPinTitle == null ) {
                break missingId;
            }

            // The cast relies on the layout root being a RelativeLayout. The argument order must
            // match the constructor's parameter order exactly, since many parameters share a type
            // and a swap would compile but mix up fields.
            return new NgaFragmentPinEnrollCustomBinding( (RelativeLayout)rootView, buttonCancel, buttonOk,
                    hyprPinEditviewPinOneFifth, hyprPinEditviewPinOneFirst, hyprPinEditviewPinOneFourth,
                    hyprPinEditviewPinOneSecond, hyprPinEditviewPinOneSixth, hyprPinEditviewPinOneThird,
                    hyprPinEditviewPinTwoFifth, hyprPinEditviewPinTwoFirst, hyprPinEditviewPinTwoFourth,
                    hyprPinEditviewPinTwoSecond, hyprPinEditviewPinTwoSixth, hyprPinEditviewPinTwoThird,
                    hyprPinLayoutMovableParent, hyprPinLayoutPinOne, hyprPinLayoutPinTwo, hyprPinLayoutWrongPin,
                    hyprPinViewBottomAnchor2, hyprPinViewButtonLayout, hyprPinViewPinEntryTextBuffer,
                    textviewCreatePintIntroduction, textviewPinHeader, toggleButton, tvConfirmPinTitle );
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable name
        // of the form package:type/entry, for example ending in id/button_ok, for the exception
        // message.
        String missingId = rootView.getResources().getResourceName( id );
        // A missing view is reported as an unchecked NullPointerException, so callers that must
        // tolerate an incomplete layout have to catch it explicitly.
        throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }

    /**
     * Private so that instances come only from bind, which has already checked that each argument
     * was found and is non-null.
     */
    private NgaFragmentPinEnrollCustomBinding(
            // @formatter:off
            @NonNull final RelativeLayout rootView,
            @NonNull final Button buttonCancel,
            @NonNull final Button buttonOk,
            @NonNull final HyprStatefullEditText hyprPinEditviewPinOneFifth,
            @NonNull final HyprStatefullEditText hyprPinEditviewPinOneFirst,
            @NonNull final HyprStatefullEditText hyprPinEditviewPinOneFourth,
            @NonNull final HyprStatefullEditText hyprPinEditviewPinOneSecond,
            @NonNull final HyprStatefullEditText hyprPinEditviewPinOneSixth,
            @NonNull final HyprStatefullEditText hyprPinEditviewPinOneThird,
            @NonNull final HyprStatefullEditText hyprPinEditviewPinTwoFifth,
            @NonNull final HyprStatefullEditText hyprPinEditviewPinTwoFirst,
            @NonNull final HyprStatefullEditText hyprPinEditviewPinTwoFourth,
            @NonNull final HyprStatefullEditText hyprPinEditviewPinTwoSecond,
            @NonNull final HyprStatefullEditText hyprPinEditviewPinTwoSixth,
            @NonNull final HyprStatefullEditText hyprPinEditviewPinTwoThird,
            @NonNull final RelativeLayout hyprPinLayoutMovableParent,
            @NonNull final ConstraintLayout hyprPinLayoutPinOne,
            @NonNull final ConstraintLayout hyprPinLayoutPinTwo,
            @NonNull final LinearLayout hyprPinLayoutWrongPin,
            @NonNull final View hyprPinViewBottomAnchor2,
            @NonNull final RelativeLayout hyprPinViewButtonLayout,
            @NonNull final View hyprPinViewPinEntryTextBuffer,
            @NonNull final MaterialTextView textviewCreatePintIntroduction,
            @NonNull final MaterialTextView textviewPinHeader,
            @NonNull final AppCompatToggleButton toggleButton,
            @NonNull final MaterialTextView tvConfirmPinTitle
            // @formatter:on
    ) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonOk = buttonOk;
        this.hyprPinEditviewPinOneFifth = hyprPinEditviewPinOneFifth;
        this.hyprPinEditviewPinOneFirst = hyprPinEditviewPinOneFirst;
        this.hyprPinEditviewPinOneFourth = hyprPinEditviewPinOneFourth;
        this.hyprPinEditviewPinOneSecond = hyprPinEditviewPinOneSecond;
        this.hyprPinEditviewPinOneSixth = hyprPinEditviewPinOneSixth;
        this.hyprPinEditviewPinOneThird = hyprPinEditviewPinOneThird;
        this.hyprPinEditviewPinTwoFifth = hyprPinEditviewPinTwoFifth;
        this.hyprPinEditviewPinTwoFirst = hyprPinEditviewPinTwoFirst;
        this.hyprPinEditviewPinTwoFourth = hyprPinEditviewPinTwoFourth;
        this.hyprPinEditviewPinTwoSecond = hyprPinEditviewPinTwoSecond;
        this.hyprPinEditviewPinTwoSixth = hyprPinEditviewPinTwoSixth;
        this.hyprPinEditviewPinTwoThird = hyprPinEditviewPinTwoThird;
        this.hyprPinLayoutMovableParent = hyprPinLayoutMovableParent;
        this.hyprPinLayoutPinOne = hyprPinLayoutPinOne;
        this.hyprPinLayoutPinTwo = hyprPinLayoutPinTwo;
        this.hyprPinLayoutWrongPin = hyprPinLayoutWrongPin;
        this.hyprPinViewBottomAnchor2 = hyprPinViewBottomAnchor2;
        this.hyprPinViewButtonLayout = hyprPinViewButtonLayout;
        this.hyprPinViewPinEntryTextBuffer = hyprPinViewPinEntryTextBuffer;
        this.textviewCreatePintIntroduction = textviewCreatePintIntroduction;
        this.textviewPinHeader = textviewPinHeader;
        this.toggleButton = toggleButton;
        this.tvConfirmPinTitle = tvConfirmPinTitle;
    }

    /**
     * Returns the root that bind received; on the inflate paths this is the inflated layout root,
     * whether or not it was attached to a parent.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot()
    {
        return this.rootView;
    }

    /**
     * Each public field is set once by the constructor and refers to a view inside getRoot(), so
     * holding the binding keeps the whole tree reachable.
     */
    public final Button buttonCancel;

    public final Button buttonOk;

    /**
     * Two groups of six edit fields, named One and Two, each with members first to sixth. Within a
     * group the fields are declared alphabetically as in bind, not by position.
     */
    public final HyprStatefullEditText hyprPinEditviewPinOneFifth;

    public final HyprStatefullEditText hyprPinEditviewPinOneFirst;

    public final HyprStatefullEditText hyprPinEditviewPinOneFourth;

    public final HyprStatefullEditText hyprPinEditviewPinOneSecond;

    public final HyprStatefullEditText hyprPinEditviewPinOneSixth;

    public final HyprStatefullEditText hyprPinEditviewPinOneThird;

    public final HyprStatefullEditText hyprPinEditviewPinTwoFifth;

    public final HyprStatefullEditText hyprPinEditviewPinTwoFirst;

    public final HyprStatefullEditText hyprPinEditviewPinTwoFourth;

    public final HyprStatefullEditText hyprPinEditviewPinTwoSecond;

    public final HyprStatefullEditText hyprPinEditviewPinTwoSixth;

    public final HyprStatefullEditText hyprPinEditviewPinTwoThird;

    public final RelativeLayout hyprPinLayoutMovableParent;

    public final ConstraintLayout hyprPinLayoutPinOne;

    public final ConstraintLayout hyprPinLayoutPinTwo;

    public final LinearLayout hyprPinLayoutWrongPin;

    public final View hyprPinViewBottomAnchor2;

    public final RelativeLayout hyprPinViewButtonLayout;

    public final View hyprPinViewPinEntryTextBuffer;

    public final MaterialTextView textviewCreatePintIntroduction;

    public final MaterialTextView textviewPinHeader;

    public final AppCompatToggleButton toggleButton;

    public final MaterialTextView tvConfirmPinTitle;
}

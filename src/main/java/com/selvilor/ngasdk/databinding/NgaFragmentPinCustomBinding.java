/*
 * Binds the nga_fragment_pin_custom layout, rooted in a RelativeLayout, to fifteen typed child
 * fields: six HyprStatefullEditText pin boxes, three RelativeLayout views, a ConstraintLayout, two
 * plain Views, two text views and a toggle. inflate builds the tree without letting the inflater
 * attach it, optionally adds it to the parent, and hands the root to bind. bind resolves the
 * children one by one in a fixed order, stops at the first id it cannot find and reports it by
 * resource name. Otherwise it returns a binding whose fields are all non-null and final.
 */
package com.selvilor.ngasdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvilor.ngasdk.R;
import com.google.android.material.textview.MaterialTextView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;

public final class NgaFragmentPinCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * buttonCancel and hyprPinLayoutButtonCancel come from two different ids, button_cancel and
   * hypr_pin_layout_button_cancel, so both views must exist in the layout for bind to succeed.
   */
  @NonNull
  public final RelativeLayout buttonCancel;

  /**
   * The six pin boxes are stored in alphabetical order of their suffix (Fifth, First, Fourth,
   * Second, Sixth, Third), matching the lookup order in bind; a caller walking them by position
   * must reorder them.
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

  @NonNull
  public final RelativeLayout hyprPinLayoutButtonCancel;

  @NonNull
  public final RelativeLayout hyprPinLayoutMovableParent;

  @NonNull
  public final ConstraintLayout hyprPinLayoutPinOne;

  /**
   * These two fields are typed as plain View, so any view class at these ids is accepted without a
   * cast failure.
   */
  @NonNull
  public final View hyprPinViewBottomAnchor;

  @NonNull
  public final View hyprPinViewPinEntryTextBuffer;

  @NonNull
  public final MaterialTextView textviewCreatePintIntroduction;

  @NonNull
  public final MaterialTextView textviewPinHeader;

  @NonNull
  public final AppCompatToggleButton toggleButton;

  /**
   * Reached only from bind once all fifteen lookups succeed; it stores references and checks
   * nothing itself.
   */
  private NgaFragmentPinCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonCancel,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneFifth,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneFirst,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneFourth,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneSecond,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneSixth,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneThird,
      @NonNull RelativeLayout hyprPinLayoutButtonCancel,
      @NonNull RelativeLayout hyprPinLayoutMovableParent,
      @NonNull ConstraintLayout hyprPinLayoutPinOne, @NonNull View hyprPinViewBottomAnchor,
      @NonNull View hyprPinViewPinEntryTextBuffer,
      @NonNull MaterialTextView textviewCreatePintIntroduction,
      @NonNull MaterialTextView textviewPinHeader, @NonNull AppCompatToggleButton toggleButton) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.hyprPinEditviewPinOneFifth = hyprPinEditviewPinOneFifth;
    this.hyprPinEditviewPinOneFirst = hyprPinEditviewPinOneFirst;
    this.hyprPinEditviewPinOneFourth = hyprPinEditviewPinOneFourth;
    this.hyprPinEditviewPinOneSecond = hyprPinEditviewPinOneSecond;
    this.hyprPinEditviewPinOneSixth = hyprPinEditviewPinOneSixth;
    this.hyprPinEditviewPinOneThird = hyprPinEditviewPinOneThird;
    this.hyprPinLayoutButtonCancel = hyprPinLayoutButtonCancel;
    this.hyprPinLayoutMovableParent = hyprPinLayoutMovableParent;
    this.hyprPinLayoutPinOne = hyprPinLayoutPinOne;
    this.hyprPinViewBottomAnchor = hyprPinViewBottomAnchor;
    this.hyprPinViewPinEntryTextBuffer = hyprPinViewPinEntryTextBuffer;
    this.textviewCreatePintIntroduction = textviewCreatePintIntroduction;
    this.textviewPinHeader = textviewPinHeader;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NgaFragmentPinCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NgaFragmentPinCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; when attachToParent is true the root is
    // added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nga_fragment_pin_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NgaFragmentPinCustomBinding bind(@NonNull View rootView) {
    // Declared outside the block so the failing id survives the break and feeds the exception
    // message.
    int id;
    // Order of checks: button_cancel, the six pin boxes, the remaining hypr_ views, then the two
    // text views and the toggle; the first null ends the search.
    missingId: {
      id = R.id.button_cancel;
      RelativeLayout buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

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
      RelativeLayout hyprPinLayoutButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinLayoutButtonCancel == null) {
        break missingId;
      }

      id = R.id.hypr_pin_layout_movable_parent;
      RelativeLayout hyprPinLayoutMovableParent = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinLayoutMovableParent == null) {
        break missingId;
      }

      id = R.id.hypr_pin_layout_pin_one;
      // The lookup is generic, so a view of another class at this id fails here with
      // ClassCastException rather than with the missing-id message.
      ConstraintLayout hyprPinLayoutPinOne = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.textviewCreatePintIntroduction;
      MaterialTextView textviewCreatePintIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (textviewCreatePintIntroduction == null) {
        break missingId;
      }

      // The layout id textview_Pin_Header maps to the field textviewPinHeader; the pin auth
      // binding looks up the same id.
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

      // The cast assumes the root is a RelativeLayout, matching getRoot's return type; any other
      // root class throws ClassCastException.
      return new NgaFragmentPinCustomBinding((RelativeLayout) rootView, buttonCancel,
          hyprPinEditviewPinOneFifth, hyprPinEditviewPinOneFirst, hyprPinEditviewPinOneFourth,
          hyprPinEditviewPinOneSecond, hyprPinEditviewPinOneSixth, hyprPinEditviewPinOneThird,
          hyprPinLayoutButtonCancel, hyprPinLayoutMovableParent, hyprPinLayoutPinOne,
          hyprPinViewBottomAnchor, hyprPinViewPinEntryTextBuffer, textviewCreatePintIntroduction,
          textviewPinHeader, toggleButton);
    }
    // Example: with every view present except hypr_pin_view_bottom_anchor, the ten earlier lookups
    // pass, id holds R.id.hypr_pin_view_bottom_anchor at the break, and the thrown message ends
    // with id/hypr_pin_view_bottom_anchor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

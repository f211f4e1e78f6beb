/*
 * Binds the single PIN layout, whose RelativeLayout root has these descendants: six
 * HyprStatefullEditText fields, several layouts and plain views, and an included cancel-button
 * layout that gets its own nested binding. bind walks twelve ids one by one and builds the nested
 * binding as soon as its view is found. It constructs this binding only after every lookup
 * succeeds; otherwise it throws, naming the first id not found. Both inflate overloads funnel into
 * bind, so every path runs the same checks.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;

public final class HyprCommonViewSinglePinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding object built from the included view, rather than that view itself.
   */
  @NonNull
  public final HyprCommonViewCancelButtonBinding hyprCommonViewCancelButton;

  /**
   * The six digit fields are declared and looked up in alphabetical order of their names, not by
   * position: fifth, first, fourth, second, sixth, third.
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
  public final LinearLayout hyprPinLayoutPinOne;

  @NonNull
  public final RelativeLayout layoutMovableParent;

  @NonNull
  public final LinearLayout layoutPinInstructionsText;

  /**
   * viewBottomAnchor and viewPinEntryTextBuffer are typed only as View, so the lookup accepts any
   * view class for these ids.
   */
  @NonNull
  public final View viewBottomAnchor;

  @NonNull
  public final View viewPinEntryTextBuffer;

  /**
   * Takes the nested cancel-button binding as its second argument, right after the root, then the
   * other fields in declaration order.
   */
  private HyprCommonViewSinglePinBinding(@NonNull RelativeLayout rootView,
      @NonNull HyprCommonViewCancelButtonBinding hyprCommonViewCancelButton,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneFifth,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneFirst,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneFourth,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneSecond,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneSixth,
      @NonNull HyprStatefullEditText hyprPinEditviewPinOneThird,
      @NonNull LinearLayout hyprPinLayoutPinOne, @NonNull RelativeLayout layoutMovableParent,
      @NonNull LinearLayout layoutPinInstructionsText, @NonNull View viewBottomAnchor,
      @NonNull View viewPinEntryTextBuffer) {
    this.rootView = rootView;
    this.hyprCommonViewCancelButton = hyprCommonViewCancelButton;
    this.hyprPinEditviewPinOneFifth = hyprPinEditviewPinOneFifth;
    this.hyprPinEditviewPinOneFirst = hyprPinEditviewPinOneFirst;
    this.hyprPinEditviewPinOneFourth = hyprPinEditviewPinOneFourth;
    this.hyprPinEditviewPinOneSecond = hyprPinEditviewPinOneSecond;
    this.hyprPinEditviewPinOneSixth = hyprPinEditviewPinOneSixth;
    this.hyprPinEditviewPinOneThird = hyprPinEditviewPinOneThird;
    this.hyprPinLayoutPinOne = hyprPinLayoutPinOne;
    this.layoutMovableParent = layoutMovableParent;
    this.layoutPinInstructionsText = layoutPinInstructionsText;
    this.viewBottomAnchor = viewBottomAnchor;
    this.viewPinEntryTextBuffer = viewPinEntryTextBuffer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonViewSinglePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This follows the same path as the other bindings. It inflates against the parent without
   * attaching, adds the view to the parent only when attachToParent is true, then resolves the
   * children.
   */
  @NonNull
  public static HyprCommonViewSinglePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hypr_common_view_single_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonViewSinglePinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cancel button is found first, so a missing one reports its own id before any digit
      // field is checked.
      id = R.id.hypr_common_view_cancel_button;
      View hyprCommonViewCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (hyprCommonViewCancelButton == null) {
        break missingId;
      }
      // The found view goes straight to the nested binding's bind, so its contents are resolved
      // here, before the rest of this layout. Anything that call throws leaves this method without
      // reaching the missing-id message below.
      HyprCommonViewCancelButtonBinding binding_hyprCommonViewCancelButton = HyprCommonViewCancelButtonBinding.bind(hyprCommonViewCancelButton);

      // Because lookup follows name order, if the first and fifth fields are both missing, the
      // exception names hypr_pin_editview_pin_one_fifth, which is checked before the first.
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

      // The remaining containers and views come after the digit fields, each with the same
      // pattern: set id, search, break out on null.
      id = R.id.hypr_pin_layout_pin_one;
      LinearLayout hyprPinLayoutPinOne = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinLayoutPinOne == null) {
        break missingId;
      }

      id = R.id.layout_movable_parent;
      RelativeLayout layoutMovableParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMovableParent == null) {
        break missingId;
      }

      id = R.id.layout_pin_instructions_text;
      LinearLayout layoutPinInstructionsText = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinInstructionsText == null) {
        break missingId;
      }

      id = R.id.view_bottom_anchor;
      View viewBottomAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomAnchor == null) {
        break missingId;
      }

      id = R.id.view_pin_entry_text_buffer;
      View viewPinEntryTextBuffer = ViewBindings.findChildViewById(rootView, id);
      if (viewPinEntryTextBuffer == null) {
        break missingId;
      }

      // All twelve lookups have passed at this point. The cast of the root to RelativeLayout is
      // the last check, and a root of any other type throws ClassCastException.
      return new HyprCommonViewSinglePinBinding((RelativeLayout) rootView,
          binding_hyprCommonViewCancelButton, hyprPinEditviewPinOneFifth, hyprPinEditviewPinOneFirst,
          hyprPinEditviewPinOneFourth, hyprPinEditviewPinOneSecond, hyprPinEditviewPinOneSixth,
          hyprPinEditviewPinOneThird, hyprPinLayoutPinOne, layoutMovableParent,
          layoutPinInstructionsText, viewBottomAnchor, viewPinEntryTextBuffer);
    }
    // id still holds the last id tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

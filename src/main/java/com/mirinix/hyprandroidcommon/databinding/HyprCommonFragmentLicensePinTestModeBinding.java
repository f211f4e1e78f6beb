/*
 * Wraps the PIN test-mode layout (a RelativeLayout root with an OK button, a PIN EditText and
 * several layout and spacer views) as typed final fields. A caller gets an instance in one of two
 * ways: inflate builds the layout and delegates to bind, or bind is called directly on a root that
 * was inflated elsewhere. bind looks up each required child by id in a fixed order and throws on
 * the first one that is absent, so a returned binding always has every field non-null. The root is
 * exposed through getRoot and also, as the same object, through fragmentLicensePin.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonFragmentLicensePinTestModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final RelativeLayout fragmentLicensePin;

  @NonNull
  public final EditText hyprPinTestMode;

  @NonNull
  public final RelativeLayout layoutMovableParent;

  @NonNull
  public final LinearLayout layoutPinInstructionsText;

  @NonNull
  public final View viewBottomAnchor;

  @NonNull
  public final View viewPinEntryTextBuffer;

  private HyprCommonFragmentLicensePinTestModeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonOk, @NonNull RelativeLayout fragmentLicensePin,
      @NonNull EditText hyprPinTestMode, @NonNull RelativeLayout layoutMovableParent,
      @NonNull LinearLayout layoutPinInstructionsText, @NonNull View viewBottomAnchor,
      @NonNull View viewPinEntryTextBuffer) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.fragmentLicensePin = fragmentLicensePin;
    this.hyprPinTestMode = hyprPinTestMode;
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
  public static HyprCommonFragmentLicensePinTestModeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentLicensePinTestModeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be resolved against it, while attachToRoot
    // false makes inflate return the layout root itself rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.hypr_common_fragment_license_pin_test_mode, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentLicensePinTestModeBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // No lookup here because the root itself is the fragment_license_pin view, so rootView must
      // be a RelativeLayout or this cast throws ClassCastException; since the button check runs
      // first, a missing button is reported before a wrong root type.
      RelativeLayout fragmentLicensePin = (RelativeLayout) rootView;

      id = R.id.hypr_pin_test_mode;
      EditText hyprPinTestMode = ViewBindings.findChildViewById(rootView, id);
      if (hyprPinTestMode == null) {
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

      return new HyprCommonFragmentLicensePinTestModeBinding((RelativeLayout) rootView, buttonOk,
          fragmentLicensePin, hyprPinTestMode, layoutMovableParent, layoutPinInstructionsText,
          viewBottomAnchor, viewPinEntryTextBuffer);
    }
    // id still holds the last value assigned before the break; for example, if button_ok was found
    // but hypr_pin_test_mode was not, the message names hypr_pin_test_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

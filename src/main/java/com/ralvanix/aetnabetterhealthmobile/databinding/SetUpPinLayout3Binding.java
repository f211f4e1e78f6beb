/*
 * Caches the RelativeLayout root of set_up_pin_layout3 and nine children: a divider, two
 * LinearLayout containers, two buttons, a FrameLayout, two radio buttons and a text view.
 * Inflation and direct binding both go through bind, which resolves the children one by one. It
 * returns a fully populated instance or throws before construction, so callers never see a partly
 * bound object. The layout's ids and widget classes must stay in step with the field types
 * declared here.
 */
package com.ralvanix.aetnabetterhealthmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvanix.aetnabetterhealthmobile.R;

public final class SetUpPinLayout3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout linearAuthentocators;

  @NonNull
  public final LinearLayout linearButtons;

  @NonNull
  public final Button pin3BtnContinue;

  @NonNull
  public final Button pin3BtnSetupLater;

  @NonNull
  public final FrameLayout progressEnroll;

  @NonNull
  public final RadioButton radioFingerprint;

  @NonNull
  public final RadioButton radioPin;

  @NonNull
  public final TextView textViewCopyright;

  private SetUpPinLayout3Binding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull LinearLayout linearAuthentocators, @NonNull LinearLayout linearButtons,
      @NonNull Button pin3BtnContinue, @NonNull Button pin3BtnSetupLater,
      @NonNull FrameLayout progressEnroll, @NonNull RadioButton radioFingerprint,
      @NonNull RadioButton radioPin, @NonNull TextView textViewCopyright) {
    this.rootView = rootView;
    this.divider = divider;
    this.linearAuthentocators = linearAuthentocators;
    this.linearButtons = linearButtons;
    this.pin3BtnContinue = pin3BtnContinue;
    this.pin3BtnSetupLater = pin3BtnSetupLater;
    this.progressEnroll = progressEnroll;
    this.radioFingerprint = radioFingerprint;
    this.radioPin = radioPin;
    this.textViewCopyright = textViewCopyright;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetUpPinLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller adds getRoot to a container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetUpPinLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout parameters during inflation. Attaching happens
    // in the next step and needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.set_up_pin_layout3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetUpPinLayout3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      // Each findViewById searches the given root and its descendants. A null result stops the
      // chain, so later ids are not looked up at all.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.linear_authentocators;
      LinearLayout linearAuthentocators = rootView.findViewById(id);
      if (linearAuthentocators == null) {
        break missingId;
      }

      id = R.id.linear_buttons;
      LinearLayout linearButtons = rootView.findViewById(id);
      if (linearButtons == null) {
        break missingId;
      }

      id = R.id.pin3_btn_continue;
      Button pin3BtnContinue = rootView.findViewById(id);
      if (pin3BtnContinue == null) {
        break missingId;
      }

      id = R.id.pin3_btn_setup_later;
      Button pin3BtnSetupLater = rootView.findViewById(id);
      if (pin3BtnSetupLater == null) {
        break missingId;
      }

      id = R.id.progress_enroll;
      // The lookup's generic result is cast to the declared type, so a view of another class under
      // progress_enroll fails with ClassCastException rather than the missing-view exception.
      FrameLayout progressEnroll = rootView.findViewById(id);
      if (progressEnroll == null) {
        break missingId;
      }

      id = R.id.radio_fingerprint;
      RadioButton radioFingerprint = rootView.findViewById(id);
      if (radioFingerprint == null) {
        break missingId;
      }

      id = R.id.radio_pin;
      RadioButton radioPin = rootView.findViewById(id);
      if (radioPin == null) {
        break missingId;
      }

      // textViewCopyright is looked up by the same id in the other bindings as well. The search is
      // scoped to this root, so only this tree's view is bound.
      id = R.id.textViewCopyright;
      TextView textViewCopyright = rootView.findViewById(id);
      if (textViewCopyright == null) {
        break missingId;
      }

      return new SetUpPinLayout3Binding((RelativeLayout) rootView, divider, linearAuthentocators,
          linearButtons, pin3BtnContinue, pin3BtnSetupLater, progressEnroll, radioFingerprint,
          radioPin, textViewCopyright);
    }
    // Reached only through a break, so id holds the last id tried, which is the one that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

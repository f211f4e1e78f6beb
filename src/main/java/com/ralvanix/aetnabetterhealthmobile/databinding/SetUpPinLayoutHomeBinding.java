/*
 * Binds set_up_pin_layout_home: a RelativeLayout root holding a Switch, a FrameLayout, two buttons
 * and a text view. Both inflate overloads end in bind, which resolves the five children by id in
 * declaration order. It builds the instance only when every one is found. Any absence leads to a
 * NullPointerException naming the first absent id, and a view of the wrong class under an id leads
 * to ClassCastException.
 */
package com.ralvanix.aetnabetterhealthmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvanix.aetnabetterhealthmobile.R;

public final class SetUpPinLayoutHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch fingerprintSwitch;

  @NonNull
  public final FrameLayout frameProgress;

  @NonNull
  public final Button homeBtnContinue;

  @NonNull
  public final Button homeBtnSetupLater;

  @NonNull
  public final TextView textViewCopyright;

  private SetUpPinLayoutHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch fingerprintSwitch, @NonNull FrameLayout frameProgress,
      @NonNull Button homeBtnContinue, @NonNull Button homeBtnSetupLater,
      @NonNull TextView textViewCopyright) {
    this.rootView = rootView;
    this.fingerprintSwitch = fingerprintSwitch;
    this.frameProgress = frameProgress;
    this.homeBtnContinue = homeBtnContinue;
    this.homeBtnSetupLater = homeBtnSetupLater;
    this.textViewCopyright = textViewCopyright;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetUpPinLayoutHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached, with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetUpPinLayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only. The view is added to it below when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.set_up_pin_layout_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetUpPinLayoutHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fingerprint_switch;
      // Typed as android.widget.Switch, so the layout must use that class, or a subclass, for
      // fingerprint_switch.
      Switch fingerprintSwitch = rootView.findViewById(id);
      if (fingerprintSwitch == null) {
        break missingId;
      }

      id = R.id.frame_progress;
      FrameLayout frameProgress = rootView.findViewById(id);
      if (frameProgress == null) {
        break missingId;
      }

      id = R.id.home_btn_continue;
      Button homeBtnContinue = rootView.findViewById(id);
      if (homeBtnContinue == null) {
        break missingId;
      }

      // If both buttons are absent, home_btn_continue is the one reported, since it is checked
      // first.
      id = R.id.home_btn_setup_later;
      Button homeBtnSetupLater = rootView.findViewById(id);
      if (homeBtnSetupLater == null) {
        break missingId;
      }

      id = R.id.textViewCopyright;
      TextView textViewCopyright = rootView.findViewById(id);
      if (textViewCopyright == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; the root cast needs a RelativeLayout.
      return new SetUpPinLayoutHomeBinding((RelativeLayout) rootView, fingerprintSwitch,
          frameProgress, homeBtnContinue, homeBtnSetupLater, textViewCopyright);
    }
    // The labelled block's break lands here with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds references to the RelativeLayout root of set_up_pin_layout2 and to its two buttons and two
 * text views. The inflate overloads build the tree and delegate to bind. bind looks up each child
 * once by id and either constructs the instance or throws a NullPointerException naming the first
 * id not found.
 */
package com.ralvanix.aetnabetterhealthmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvanix.aetnabetterhealthmobile.R;

public final class SetUpPinLayout2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button pin2BtnContinue;

  @NonNull
  public final Button pin2BtnSetupLater;

  @NonNull
  public final TextView textViewCopyright;

  @NonNull
  public final TextView txtFAQ;

  private SetUpPinLayout2Binding(@NonNull RelativeLayout rootView, @NonNull Button pin2BtnContinue,
      @NonNull Button pin2BtnSetupLater, @NonNull TextView textViewCopyright,
      @NonNull TextView txtFAQ) {
    this.rootView = rootView;
    this.pin2BtnContinue = pin2BtnContinue;
    this.pin2BtnSetupLater = pin2BtnSetupLater;
    this.textViewCopyright = textViewCopyright;
    this.txtFAQ = txtFAQ;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetUpPinLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetUpPinLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach set to false, and adding to parent is done separately below.
    // That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.set_up_pin_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetUpPinLayout2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pin2_btn_continue;
      Button pin2BtnContinue = rootView.findViewById(id);
      if (pin2BtnContinue == null) {
        break missingId;
      }

      id = R.id.pin2_btn_setup_later;
      Button pin2BtnSetupLater = rootView.findViewById(id);
      if (pin2BtnSetupLater == null) {
        break missingId;
      }

      id = R.id.textViewCopyright;
      TextView textViewCopyright = rootView.findViewById(id);
      if (textViewCopyright == null) {
        break missingId;
      }

      id = R.id.txtFAQ;
      TextView txtFAQ = rootView.findViewById(id);
      if (txtFAQ == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a RelativeLayout.
      return new SetUpPinLayout2Binding((RelativeLayout) rootView, pin2BtnContinue,
          pin2BtnSetupLater, textViewCopyright, txtFAQ);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the id left by the break, not the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

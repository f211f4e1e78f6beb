/*
 * Binds the set_up_pin_layout4 tree: its RelativeLayout root, two buttons, two PinView instances
 * and a text view. inflate builds the tree and passes it to bind, which resolves each id in turn.
 * bind either returns a complete instance or throws a NullPointerException for the first absent
 * id. Because two fields are typed as PinView, the layout must declare those ids with that class
 * or a subclass.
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

import com.ralvanix.aetnabetterhealthmobile.PinView;
import com.ralvanix.aetnabetterhealthmobile.R;

public final class SetUpPinLayout4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button pin4BtnContinue;

  @NonNull
  public final Button pin4BtnQuit;

  @NonNull
  public final PinView pin4Confirmview;

  @NonNull
  public final PinView pin4View;

  @NonNull
  public final TextView textViewCopyright;

  private SetUpPinLayout4Binding(@NonNull RelativeLayout rootView, @NonNull Button pin4BtnContinue,
      @NonNull Button pin4BtnQuit, @NonNull PinView pin4Confirmview, @NonNull PinView pin4View,
      @NonNull TextView textViewCopyright) {
    this.rootView = rootView;
    this.pin4BtnContinue = pin4BtnContinue;
    this.pin4BtnQuit = pin4BtnQuit;
    this.pin4Confirmview = pin4Confirmview;
    this.pin4View = pin4View;
    this.textViewCopyright = textViewCopyright;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetUpPinLayout4Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no parent-derived layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetUpPinLayout4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets parent shape the layout parameters. When
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.set_up_pin_layout4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetUpPinLayout4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pin4_btn_continue;
      Button pin4BtnContinue = rootView.findViewById(id);
      if (pin4BtnContinue == null) {
        break missingId;
      }

      id = R.id.pin4_btn_quit;
      Button pin4BtnQuit = rootView.findViewById(id);
      if (pin4BtnQuit == null) {
        break missingId;
      }

      id = R.id.pin4_confirmview;
      // A view under pin4_confirmview that is not a PinView fails here with ClassCastException,
      // not with the missing-view exception below.
      PinView pin4Confirmview = rootView.findViewById(id);
      if (pin4Confirmview == null) {
        break missingId;
      }

      id = R.id.pin4_view;
      PinView pin4View = rootView.findViewById(id);
      if (pin4View == null) {
        break missingId;
      }

      id = R.id.textViewCopyright;
      TextView textViewCopyright = rootView.findViewById(id);
      if (textViewCopyright == null) {
        break missingId;
      }

      // The root cast requires the tree to be topped by a RelativeLayout.
      return new SetUpPinLayout4Binding((RelativeLayout) rootView, pin4BtnContinue, pin4BtnQuit,
          pin4Confirmview, pin4View, textViewCopyright);
    }
    // The id still holds the lookup that failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

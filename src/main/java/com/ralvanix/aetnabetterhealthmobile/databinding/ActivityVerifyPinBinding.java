/*
 * Binds the PIN verification layout to nine typed children, one of them the app's own PinView.
 * inflate builds the view tree and then calls bind. bind searches for the children in a fixed
 * sequence and throws a NullPointerException naming the first id it cannot find. On success every
 * field is non-null and the root is kept as a RelativeLayout.
 */
package com.ralvanix.aetnabetterhealthmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvanix.aetnabetterhealthmobile.PinView;
import com.ralvanix.aetnabetterhealthmobile.R;

public final class ActivityVerifyPinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backupContainer;

  /**
   * The field name follows the layout id btn_cancle as written.
   */
  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout linearButtons;

  @NonNull
  public final LinearLayout linearPin;

  @NonNull
  public final TextView textViewCopyright;

  /**
   * findViewById infers PinView here; a view of another type under this id throws
   * ClassCastException rather than reaching the null check.
   */
  @NonNull
  public final PinView verifyPinView;

  private ActivityVerifyPinBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backupContainer, @NonNull Button btnCancle,
      @NonNull Button btnContinue, @NonNull LinearLayout description, @NonNull TextView headerText,
      @NonNull LinearLayout linearButtons, @NonNull LinearLayout linearPin,
      @NonNull TextView textViewCopyright, @NonNull PinView verifyPinView) {
    this.rootView = rootView;
    this.backupContainer = backupContainer;
    this.btnCancle = btnCancle;
    this.btnContinue = btnContinue;
    this.description = description;
    this.headerText = headerText;
    this.linearButtons = linearButtons;
    this.linearPin = linearPin;
    this.textViewCopyright = textViewCopyright;
    this.verifyPinView = verifyPinView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The framework inflate never attaches; the code adds the view below only on request, so
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_verify_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The search order is backup_container, btn_cancle, btn_continue, description, headerText,
    // linear_buttons, linear_pin, textViewCopyright, verify_pin_view. If headerText is absent, the
    // first four were found and the message names headerText.
    missingId: {
      id = R.id.backup_container;
      RelativeLayout backupContainer = rootView.findViewById(id);
      if (backupContainer == null) {
        break missingId;
      }

      id = R.id.btn_cancle;
      Button btnCancle = rootView.findViewById(id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.description;
      LinearLayout description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.linear_buttons;
      LinearLayout linearButtons = rootView.findViewById(id);
      if (linearButtons == null) {
        break missingId;
      }

      id = R.id.linear_pin;
      LinearLayout linearPin = rootView.findViewById(id);
      if (linearPin == null) {
        break missingId;
      }

      id = R.id.textViewCopyright;
      TextView textViewCopyright = rootView.findViewById(id);
      if (textViewCopyright == null) {
        break missingId;
      }

      id = R.id.verify_pin_view;
      PinView verifyPinView = rootView.findViewById(id);
      if (verifyPinView == null) {
        break missingId;
      }

      // The ten arguments follow the constructor's parameter order, with the root cast to
      // RelativeLayout first.
      return new ActivityVerifyPinBinding((RelativeLayout) rootView, backupContainer, btnCancle,
          btnContinue, description, headerText, linearButtons, linearPin, textViewCopyright,
          verifyPinView);
    }
    // getResourceName gives the package-qualified name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

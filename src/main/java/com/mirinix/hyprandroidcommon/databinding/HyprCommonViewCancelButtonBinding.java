/*
 * Binds hypr_common_view_cancel_button, holding the RelativeLayout buttonCancel and the ImageView
 * imgCancel found inside a RelativeLayout root. Both children must be present. bind checks
 * buttonCancel first, then imgCancel, and throws for the first one missing.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonViewCancelButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonCancel;

  @NonNull
  public final ImageView imgCancel;

  private HyprCommonViewCancelButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonCancel, @NonNull ImageView imgCancel) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.imgCancel = imgCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonViewCancelButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonViewCancelButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the three-argument LayoutInflater.inflate lets a non-null parent
    // generate LayoutParams for the root without adding it. Attaching happens only in the next
    // step.
    View root = inflater.inflate(R.layout.hypr_common_view_cancel_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonViewCancelButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_cancel;
      // The cast assumes the view with this ID is a RelativeLayout. Any other type fails here with
      // ClassCastException instead of breaking to the error path.
      RelativeLayout buttonCancel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      return new HyprCommonViewCancelButtonBinding((RelativeLayout) rootView, buttonCancel,
          imgCancel);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

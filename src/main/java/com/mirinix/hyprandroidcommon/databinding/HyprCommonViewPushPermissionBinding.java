/*
 * Binds the push-permission layout: a RelativeLayout root with two buttons and two text views.
 * Both inflate paths end in bind, which finds each child by id in a fixed order. It then either
 * returns a binding holding all four children plus the root, or throws for the first one that is
 * missing. The fields are final, so the references stay fixed for the binding's life.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonViewPushPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TextView hyprTextPushDesc;

  @NonNull
  public final TextView hyprTextPushTitle;

  private HyprCommonViewPushPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonOk, @NonNull TextView hyprTextPushDesc,
      @NonNull TextView hyprTextPushTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.hyprTextPushDesc = hyprTextPushDesc;
    this.hyprTextPushTitle = hyprTextPushTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonViewPushPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. When it
   * is false, the parent only supplies layout params to the inflater.
   */
  @NonNull
  public static HyprCommonViewPushPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hypr_common_view_push_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonViewPushPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, ok, description, title. If both buttons are missing, the error names
    // only button_cancel, because the first failed check breaks out with id still set to it.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.hypr_text_push_desc;
      TextView hyprTextPushDesc = ViewBindings.findChildViewById(rootView, id);
      if (hyprTextPushDesc == null) {
        break missingId;
      }

      id = R.id.hypr_text_push_title;
      TextView hyprTextPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (hyprTextPushTitle == null) {
        break missingId;
      }

      return new HyprCommonViewPushPermissionBinding((RelativeLayout) rootView, buttonCancel,
          buttonOk, hyprTextPushDesc, hyprTextPushTitle);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

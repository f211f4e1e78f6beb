/*
 * Binds hypr_common_view_ok_button, keeping the RelativeLayout buttonOk found inside a
 * RelativeLayout root. bind throws if buttonOk is absent, so callers never get a binding with a
 * null button.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonViewOkButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout, so the view with ID button_ok must be one. The cast in bind depends
   * on this.
   */
  @NonNull
  public final RelativeLayout buttonOk;

  private HyprCommonViewOkButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonOk) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonViewOkButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonViewOkButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hypr_common_view_ok_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonViewOkButtonBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has one exit path: break on null, otherwise return.
    missingId: {
      id = R.id.button_ok;
      RelativeLayout buttonOk = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      return new HyprCommonViewOkButtonBinding((RelativeLayout) rootView, buttonOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through the break above, with id equal to R.id.button_ok.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds hypr_common_view_overlay_selection_pin, holding one ImageView, imgInfo, under a
 * RelativeLayout root. The flow matches the other single-child bindings here: inflate, optionally
 * attach, then bind by ID or throw.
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

public final class HyprCommonViewOverlaySelectionPinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgInfo;

  private HyprCommonViewOverlaySelectionPinBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgInfo) {
    this.rootView = rootView;
    this.imgInfo = imgInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonViewOverlaySelectionPinBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonViewOverlaySelectionPinBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for LayoutParams. attachToParent alone decides whether
    // addView runs.
    View root = inflater.inflate(R.layout.hypr_common_view_overlay_selection_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonViewOverlaySelectionPinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // img_info is looked up only within rootView's tree, so a view with the same ID elsewhere on
      // screen does not affect the result.
      id = R.id.img_info;
      ImageView imgInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, even after
      // the lookup has succeeded.
      return new HyprCommonViewOverlaySelectionPinBinding((RelativeLayout) rootView, imgInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds hypr_common_view_overlay_selection_qr, holding one ImageView, imgInfo, under a
 * RelativeLayout root. Callers inflate or bind and then use imgInfo.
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

public final class HyprCommonViewOverlaySelectionQrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares the ID name img_info with the pin overlay binding, but each binding resolves it only
   * within its own root.
   */
  @NonNull
  public final ImageView imgInfo;

  private HyprCommonViewOverlaySelectionQrBinding(@NonNull RelativeLayout rootView,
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
  public static HyprCommonViewOverlaySelectionQrBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonViewOverlaySelectionQrBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached first. addView below attaches it when asked, and bind
    // then runs on the same root either way.
    View root = inflater.inflate(R.layout.hypr_common_view_overlay_selection_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonViewOverlaySelectionQrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_info;
      ImageView imgInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      // A missing img_info breaks to the throw, whose message carries the resource name of
      // R.id.img_info.
      if (imgInfo == null) {
        break missingId;
      }

      return new HyprCommonViewOverlaySelectionQrBinding((RelativeLayout) rootView, imgInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, matching the error the other bindings here raise for a
    // missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

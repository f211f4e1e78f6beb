/*
 * Wraps the inflated circle overlay layout, a RelativeLayout holding a progress spinner and a
 * transparent circle, and exposes both as typed fields. Both inflate overloads end in bind, which
 * looks up each child by id in a fixed order and throws, naming the first id it could not find,
 * unless every lookup succeeds.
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
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.CircleProgressSpinner;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.TransparentCircle;

public final class HyprCommonCircleOverlayViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressSpinner circleProgressSpinner;

  @NonNull
  public final TransparentCircle transparentCircle;

  private HyprCommonCircleOverlayViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressSpinner circleProgressSpinner,
      @NonNull TransparentCircle transparentCircle) {
    this.rootView = rootView;
    this.circleProgressSpinner = circleProgressSpinner;
    this.transparentCircle = transparentCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not resolved against any container and
   * nothing is attached.
   */
  @NonNull
  public static HyprCommonCircleOverlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonCircleOverlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply, and false stops the inflater from
    // attaching. Attaching is done by hand below so that bind always receives this layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.hypr_common_circle_overlay_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonCircleOverlayViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.circle_progress_spinner;
      CircleProgressSpinner circleProgressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressSpinner == null) {
        break missingId;
      }

      id = R.id.transparent_circle;
      TransparentCircle transparentCircle = ViewBindings.findChildViewById(rootView, id);
      if (transparentCircle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new HyprCommonCircleOverlayViewBinding((RelativeLayout) rootView,
          circleProgressSpinner, transparentCircle);
    }
    // getResourceName returns the "package:id/name" form. So with the spinner found but the circle
    // absent, the message ends in ":id/transparent_circle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

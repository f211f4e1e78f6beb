/*
 * Wraps the circle progress layout, whose RelativeLayout root must contain one spinner exposed as
 * a public field. Both inflate overloads route through bind, which finds the spinner by id and
 * throws, naming that id, if it is absent.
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

public final class HyprCommonCircleProgressViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressSpinner circleProgressSpinner;

  private HyprCommonCircleProgressViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressSpinner circleProgressSpinner) {
    this.rootView = rootView;
    this.circleProgressSpinner = circleProgressSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonCircleProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached, with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonCircleProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching happens below, so bind gets this layout's
    // root and not the parent.
    View root = inflater.inflate(R.layout.hypr_common_circle_progress_view, parent, false);
    if (attachToParent) {
      // attachToParent being true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonCircleProgressViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.circle_progress_spinner;
      // The lookup searches the views under rootView, so an id set on the root itself is not
      // matched.
      CircleProgressSpinner circleProgressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressSpinner == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a RelativeLayout.
      return new HyprCommonCircleProgressViewBinding((RelativeLayout) rootView,
          circleProgressSpinner);
    }
    // An absent spinner yields a message ending in ":id/circle_progress_spinner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

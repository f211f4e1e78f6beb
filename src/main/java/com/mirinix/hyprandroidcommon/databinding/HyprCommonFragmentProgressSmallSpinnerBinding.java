/*
 * Binds the small-spinner progress layout: both inflate overloads hand the RelativeLayout root to
 * bind, which looks up its single CircleProgressView child. That child is found under the same id
 * the large-spinner binding uses. When it is absent, bind throws a NullPointerException naming
 * that id.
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
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.CircleProgressView;

public final class HyprCommonFragmentProgressSmallSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child field. The name is shared with the large-spinner binding because both layouts
   * use the same id.
   */
  @NonNull
  public final CircleProgressView overlayCircleProgressLargeSpinner;

  private HyprCommonFragmentProgressSmallSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressView overlayCircleProgressLargeSpinner) {
    this.rootView = rootView;
    this.overlayCircleProgressLargeSpinner = overlayCircleProgressLargeSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentProgressSmallSpinnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentProgressSmallSpinnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that the returned view is the layout root that bind expects; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.hypr_common_fragment_progress_small_spinner, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentProgressSmallSpinnerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.overlay_circle_progress_large_spinner;
      // Returns null when no descendant has this id, which sends control to the throw below.
      CircleProgressView overlayCircleProgressLargeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (overlayCircleProgressLargeSpinner == null) {
        break missingId;
      }

      // Throws a ClassCastException when the root is not a RelativeLayout.
      return new HyprCommonFragmentProgressSmallSpinnerBinding((RelativeLayout) rootView,
          overlayCircleProgressLargeSpinner);
    }
    // This line is reached only when the single lookup failed, so id always holds that child's id
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

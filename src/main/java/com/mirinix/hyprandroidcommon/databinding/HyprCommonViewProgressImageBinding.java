/*
 * Wraps the inflated progress-image layout, a RelativeLayout root holding one ImageView, and hands
 * both out as typed references. Either inflate overload inflates the layout and passes the root to
 * bind, which looks up the child by id and builds the binding. Callers that already have the view
 * tree can call bind directly.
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

public final class HyprCommonViewProgressImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgProgressLargeSpinnerIcon;

  private HyprCommonViewProgressImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgProgressLargeSpinnerIcon) {
    this.rootView = rootView;
    this.imgProgressLargeSpinnerIcon = imgProgressLargeSpinnerIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonViewProgressImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root can take layout params from it. Attaching is
   * left to the explicit addView call, so the view is added once, and only when attachToParent is
   * true.
   */
  @NonNull
  public static HyprCommonViewProgressImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hypr_common_view_progress_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonViewProgressImageBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id holding the view that was not found, so the exception
    // below names that id's resource name.
    missingId: {
      id = R.id.img_progress_large_spinner_icon;
      ImageView imgProgressLargeSpinnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgProgressLargeSpinnerIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a root of any other type fails here with
      // ClassCastException.
      return new HyprCommonViewProgressImageBinding((RelativeLayout) rootView, imgProgressLargeSpinnerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

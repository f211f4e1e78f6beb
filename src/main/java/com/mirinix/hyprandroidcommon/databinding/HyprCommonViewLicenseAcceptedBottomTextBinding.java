/*
 * Binds hypr_common_view_license_accepted_bottom_text, exposing its single TextView,
 * textStayTuned, under a RelativeLayout root. Both inflate overloads end in bind, which requires
 * that TextView to exist.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonViewLicenseAcceptedBottomTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textStayTuned;

  private HyprCommonViewLicenseAcceptedBottomTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textStayTuned) {
    this.rootView = rootView;
    this.textStayTuned = textStayTuned;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonViewLicenseAcceptedBottomTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonViewLicenseAcceptedBottomTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and addView is called separately, so the value handed to bind is
    // always the inflated root. Inflating into the parent with true would make inflate return the
    // parent instead.
    View root = inflater.inflate(R.layout.hypr_common_view_license_accepted_bottom_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonViewLicenseAcceptedBottomTextBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block with a single lookup. A null result breaks to the throw, so the constructor
    // only ever receives a non-null TextView.
    missingId: {
      id = R.id.text_stay_tuned;
      TextView textStayTuned = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textStayTuned == null) {
        break missingId;
      }

      return new HyprCommonViewLicenseAcceptedBottomTextBinding((RelativeLayout) rootView,
          textStayTuned);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout hypr_common_view_auth_header. inflate builds the view tree from the layout
 * resource, then bind checks that the img_logo child exists and keeps it beside the RelativeLayout
 * root. Callers read imgLogo directly. A layout without that ID makes bind throw rather than
 * return a partial binding.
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

public final class HyprCommonViewAuthHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  private HyprCommonViewAuthHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgLogo) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonViewAuthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonViewAuthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hypr_common_view_auth_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonViewAuthHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that after a break the error message names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      return new HyprCommonViewAuthHeaderBinding((RelativeLayout) rootView, imgLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If img_logo is absent, the message ends with the name that getResourceName gives for
    // R.id.img_logo.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the hypr_common_activity_license_pin layout in typed fields. inflate builds the view tree
 * and passes its root to bind, which requires one FrameLayout child and a RelativeLayout root
 * before returning the holder.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonActivityLicensePinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentLicensePinActivity;

  private HyprCommonActivityLicensePinBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentLicensePinActivity) {
    this.rootView = rootView;
    this.fragmentLicensePinActivity = fragmentLicensePinActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonActivityLicensePinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place getRoot() into a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonActivityLicensePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hypr_common_activity_license_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonActivityLicensePinBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id set to the missing view's ID, which the code after the block turns
    // into a resource name for the exception message.
    missingId: {
      id = R.id.fragment_license_pin_activity;
      FrameLayout fragmentLicensePinActivity = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLicensePinActivity == null) {
        break missingId;
      }

      return new HyprCommonActivityLicensePinBinding((RelativeLayout) rootView,
          fragmentLicensePinActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

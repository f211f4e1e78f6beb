/*
 * Binds the hypr_common_fragment_license_pin layout, whose RelativeLayout root is the only view it
 * exposes. inflate produces the root, and bind wraps it after a null check, with no id lookups.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonFragmentLicensePinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout fragmentLicensePin;

  private HyprCommonFragmentLicensePinBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentLicensePin) {
    this.rootView = rootView;
    this.fragmentLicensePin = fragmentLicensePin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentLicensePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentLicensePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards keeps the returned view as the layout's own root;
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.hypr_common_fragment_license_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentLicensePinBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass through the cast and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires a RelativeLayout root; any other view type throws ClassCastException.
    RelativeLayout fragmentLicensePin = (RelativeLayout) rootView;

    return new HyprCommonFragmentLicensePinBinding((RelativeLayout) rootView, fragmentLicensePin);
  }
}

/*
 * Wraps the push-permission layout, whose binding keeps no child fields, only the RelativeLayout
 * root. The inflate overloads inflate the layout and pass its root to bind, which checks and casts
 * it.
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

public final class HyprCommonFragmentPushPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HyprCommonFragmentPushPermissionBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentPushPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentPushPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hypr_common_fragment_push_permission, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentPushPermissionBinding bind(@NonNull View rootView) {
    // Fails at once with the message "rootView" for a null argument, instead of failing later at
    // the cast or at first use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException when the root is not a RelativeLayout.
    return new HyprCommonFragmentPushPermissionBinding((RelativeLayout) rootView);
  }
}

/*
 * Wraps the accept-OK view layout, keeping only its RelativeLayout root and no child fields. The
 * inflate overloads inflate the layout and hand the root to bind, which rejects null and casts.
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

public final class HyprCommonViewAcceptOkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HyprCommonViewAcceptOkBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonViewAcceptOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonViewAcceptOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hypr_common_view_accept_ok, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonViewAcceptOkBinding bind(@NonNull View rootView) {
    // Fails with the message "rootView" before the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException when the root is not a RelativeLayout.
    return new HyprCommonViewAcceptOkBinding((RelativeLayout) rootView);
  }
}

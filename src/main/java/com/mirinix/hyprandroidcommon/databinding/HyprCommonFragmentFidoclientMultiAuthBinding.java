/*
 * Binds the hypr_common_fragment_fidoclient_multi_auth layout, which needs no child lookups
 * because the only view it exposes is the RelativeLayout root. inflate creates the layout and
 * hands the root to bind, which checks it for null and wraps it.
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

public final class HyprCommonFragmentFidoclientMultiAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; bind assigns the one root to both fields.
   */
  @NonNull
  public final RelativeLayout hyprMultiAuthBackground;

  private HyprCommonFragmentFidoclientMultiAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout hyprMultiAuthBackground) {
    this.rootView = rootView;
    this.hyprMultiAuthBackground = hyprMultiAuthBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentFidoclientMultiAuthBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentFidoclientMultiAuthBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards keeps the inflated view as the layout's own root; a
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.hypr_common_fragment_fidoclient_multi_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentFidoclientMultiAuthBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check makes a null root fail with a message
    // naming the argument, instead of bind building an object whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout throws ClassCastException here.
    RelativeLayout hyprMultiAuthBackground = (RelativeLayout) rootView;

    return new HyprCommonFragmentFidoclientMultiAuthBinding((RelativeLayout) rootView,
        hyprMultiAuthBackground);
  }
}

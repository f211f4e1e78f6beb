/*
 * Binds the multiauth fragment-background layout, which holds a single ImageView serving as both
 * the root and the imageFragmentBackground field. The inflate overloads pass the inflated view to
 * bind, which makes no child lookups, so its only failures are a null root or a root that is not
 * an ImageView.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonLayoutFragmentBackgroundMultiauthBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same object as rootView, because the layout has only the one view.
   */
  @NonNull
  public final ImageView imageFragmentBackground;

  private HyprCommonLayoutFragmentBackgroundMultiauthBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageFragmentBackground) {
    this.rootView = rootView;
    this.imageFragmentBackground = imageFragmentBackground;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonLayoutFragmentBackgroundMultiauthBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonLayoutFragmentBackgroundMultiauthBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that the returned view is the ImageView itself; the parent lends
    // only layout params.
    View root = inflater.inflate(R.layout.hypr_common_layout_fragment_background_multiauth, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonLayoutFragmentBackgroundMultiauthBinding bind(@NonNull View rootView) {
    // Fails with the message "rootView" when given null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is made, because the root is the view; a root of another type throws a
    // ClassCastException here.
    ImageView imageFragmentBackground = (ImageView) rootView;

    return new HyprCommonLayoutFragmentBackgroundMultiauthBinding((ImageView) rootView,
        imageFragmentBackground);
  }
}

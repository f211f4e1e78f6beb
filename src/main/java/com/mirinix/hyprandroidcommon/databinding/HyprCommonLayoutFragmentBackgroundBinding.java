/*
 * Binds the fragment-background layout, a single ImageView that is both the root and the
 * imageFragmentBackground field. The inflate overloads pass the inflated view to bind, which
 * checks only for null and for the ImageView type, because there are no child ids to resolve.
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

public final class HyprCommonLayoutFragmentBackgroundBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Holds the same instance as rootView, so changes through either reference show on the same
   * view.
   */
  @NonNull
  public final ImageView imageFragmentBackground;

  private HyprCommonLayoutFragmentBackgroundBinding(@NonNull ImageView rootView,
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
  public static HyprCommonLayoutFragmentBackgroundBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonLayoutFragmentBackgroundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that the returned view is the ImageView rather than the parent.
    View root = inflater.inflate(R.layout.hypr_common_layout_fragment_background, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonLayoutFragmentBackgroundBinding bind(@NonNull View rootView) {
    // Rejects null with the message "rootView" before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the named view itself; the cast throws a ClassCastException for any other view
    // type.
    ImageView imageFragmentBackground = (ImageView) rootView;

    return new HyprCommonLayoutFragmentBackgroundBinding((ImageView) rootView,
        imageFragmentBackground);
  }
}

/*
 * Binds a layout that is a single ImageView, so the root and the imageBackground field are the
 * same object. The inflate overloads pass the inflated view to bind, which makes no child lookups
 * and therefore cannot report a missing id; it only rejects a null root and casts.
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

public final class HyprCommonLayoutActivityBackgroundBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same instance as rootView, so setting an image here changes the root itself.
   */
  @NonNull
  public final ImageView imageBackground;

  private HyprCommonLayoutActivityBackgroundBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageBackground) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonLayoutActivityBackgroundBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonLayoutActivityBackgroundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that the returned view is the ImageView itself, not the parent.
    View root = inflater.inflate(R.layout.hypr_common_layout_activity_background, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonLayoutActivityBackgroundBinding bind(@NonNull View rootView) {
    // Fails with the message "rootView" before either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the named view, so no search is made. The cast throws a
    // ClassCastException if the layout root is not an ImageView.
    ImageView imageBackground = (ImageView) rootView;

    return new HyprCommonLayoutActivityBackgroundBinding((ImageView) rootView, imageBackground);
  }
}

/*
 * Binds the auth fragment-background layout, whose only view is an ImageView root that serves as
 * both getRoot's result and the imageFragmentBackground field. The inflate overloads pass the
 * inflated view to bind, which has no children to look up: it only rejects null and casts.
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

public final class HyprCommonLayoutFragmentBackgroundAuthBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same object as rootView; both refer to the layout's only view.
   */
  @NonNull
  public final ImageView imageFragmentBackground;

  private HyprCommonLayoutFragmentBackgroundAuthBinding(@NonNull ImageView rootView,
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
  public static HyprCommonLayoutFragmentBackgroundAuthBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonLayoutFragmentBackgroundAuthBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that the returned view is the ImageView; attaching is done
    // afterwards by addView.
    View root = inflater.inflate(R.layout.hypr_common_layout_fragment_background_auth, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonLayoutFragmentBackgroundAuthBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws a ClassCastException when the inflated root is not an ImageView; no child
    // search happens.
    ImageView imageFragmentBackground = (ImageView) rootView;

    return new HyprCommonLayoutFragmentBackgroundAuthBinding((ImageView) rootView,
        imageFragmentBackground);
  }
}

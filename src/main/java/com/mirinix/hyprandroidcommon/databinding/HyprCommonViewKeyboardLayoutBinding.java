/*
 * Binds hypr_common_view_keyboard_layout, whose root view is itself a HyprKeyboardView, so the
 * binding does no child lookups.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.keyboard.HyprKeyboardView;

public final class HyprCommonViewKeyboardLayoutBinding implements ViewBinding {
  @NonNull
  private final HyprKeyboardView rootView;

  /**
   * Points to the same object as rootView, because the keyboard view is the layout's root rather
   * than a child of it.
   */
  @NonNull
  public final HyprKeyboardView hyprKeyboardView;

  private HyprCommonViewKeyboardLayoutBinding(@NonNull HyprKeyboardView rootView,
      @NonNull HyprKeyboardView hyprKeyboardView) {
    this.rootView = rootView;
    this.hyprKeyboardView = hyprKeyboardView;
  }

  @Override
  @NonNull
  public HyprKeyboardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonViewKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonViewKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hypr_common_view_keyboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonViewKeyboardLayoutBinding bind(@NonNull View rootView) {
    // No lookup dereferences rootView here, so this explicit check is the only thing that rejects
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given root is not a HyprKeyboardView.
    HyprKeyboardView hyprKeyboardView = (HyprKeyboardView) rootView;

    // Both constructor arguments are the same reference, so getRoot and hyprKeyboardView return
    // one object.
    return new HyprCommonViewKeyboardLayoutBinding((HyprKeyboardView) rootView, hyprKeyboardView);
  }
}

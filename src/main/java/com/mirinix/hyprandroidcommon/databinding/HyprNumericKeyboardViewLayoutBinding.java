/*
 * Binds the numeric keyboard layout. Its ConstraintLayout root is exposed both as the root and as
 * the overlay field, and the one child looked up by id is a HyprNumericKeyboardView. inflate ends
 * in bind, which throws naming the keyboard id if that view is absent.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.keyboard.HyprNumericKeyboardView;

public final class HyprNumericKeyboardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both, so changes made
   * through one show through the other.
   */
  @NonNull
  public final ConstraintLayout hyprKeyboardOverlay;

  @NonNull
  public final HyprNumericKeyboardView hyprKeyboardView;

  private HyprNumericKeyboardViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout hyprKeyboardOverlay,
      @NonNull HyprNumericKeyboardView hyprKeyboardView) {
    this.rootView = rootView;
    this.hyprKeyboardOverlay = hyprKeyboardOverlay;
    this.hyprKeyboardView = hyprKeyboardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprNumericKeyboardViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprNumericKeyboardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hypr_numeric_keyboard_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprNumericKeyboardViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any id lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when the keyboard view is present.
    missingId: {
      // The root layout itself serves as the keyboard overlay.
      ConstraintLayout hyprKeyboardOverlay = (ConstraintLayout) rootView;

      // This is the only id checked, so the exception below can only ever name hypr_keyboard_view.
      id = R.id.hypr_keyboard_view;
      HyprNumericKeyboardView hyprKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (hyprKeyboardView == null) {
        break missingId;
      }

      return new HyprNumericKeyboardViewLayoutBinding((ConstraintLayout) rootView,
          hyprKeyboardOverlay, hyprKeyboardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

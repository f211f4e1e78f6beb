/*
 * Binds the nga_fragment_pin layout, whose root ConstraintLayout holds a ViewFlipper and an
 * included pin container that gets its own nested binding. bind checks the container first, wraps
 * it with NgaLayoutCustomPinBinding.bind, then checks the flipper, and builds the binding only
 * when both exist; a missing id becomes a NullPointerException naming that id.
 */
package com.selvilor.ngasdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvilor.ngasdk.R;

public final class NgaFragmentPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a raw view, so the container's children are reached through
   * that object's own fields.
   */
  @NonNull
  public final NgaLayoutCustomPinBinding pinContainer;

  @NonNull
  public final ViewFlipper viewFlipperGroupPIN;

  private NgaFragmentPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull NgaLayoutCustomPinBinding pinContainer,
      @NonNull ViewFlipper viewFlipperGroupPIN) {
    this.rootView = rootView;
    this.pinContainer = pinContainer;
    this.viewFlipperGroupPIN = viewFlipperGroupPIN;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NgaFragmentPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NgaFragmentPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nga_fragment_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NgaFragmentPinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pinContainer;
      View pinContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinContainer == null) {
        break missingId;
      }
      // The nested binding is built before the flipper lookup runs, so any exception from the
      // nested bind surfaces before a missing flipper is noticed.
      NgaLayoutCustomPinBinding binding_pinContainer = NgaLayoutCustomPinBinding.bind(pinContainer);

      id = R.id.viewFlipperGroupPIN;
      ViewFlipper viewFlipperGroupPIN = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperGroupPIN == null) {
        break missingId;
      }

      return new NgaFragmentPinBinding((ConstraintLayout) rootView, binding_pinContainer,
          viewFlipperGroupPIN);
    }
    // Reached only through a break; id then holds either R.id.pinContainer or
    // R.id.viewFlipperGroupPIN.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

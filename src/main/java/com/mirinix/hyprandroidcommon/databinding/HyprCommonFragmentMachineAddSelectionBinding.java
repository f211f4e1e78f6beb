/*
 * Binds the machine-add selection layout, whose RelativeLayout root holds PIN and QR choice areas
 * with their buttons and images, a bottom content area and an included cancel-button layout.
 * inflate builds the layout and hands the root to bind, and bind can also be used on its own for a
 * root inflated elsewhere. bind resolves eight children by id in declaration order, stops at the
 * first absent one and throws a NullPointerException naming it. The cancel child is wrapped in its
 * own HyprCommonViewCancelButtonBinding rather than exposed as a plain view.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonFragmentMachineAddSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomContent;

  @NonNull
  public final RelativeLayout buttonPin;

  @NonNull
  public final RelativeLayout buttonQr;

  /**
   * Binding of the included cancel layout; its inner views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final HyprCommonViewCancelButtonBinding hyprCommonViewCancel;

  @NonNull
  public final ImageView imgPin;

  @NonNull
  public final ImageView imgQr;

  @NonNull
  public final RelativeLayout layoutPin;

  @NonNull
  public final RelativeLayout layoutQr;

  private HyprCommonFragmentMachineAddSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomContent, @NonNull RelativeLayout buttonPin,
      @NonNull RelativeLayout buttonQr, @NonNull HyprCommonViewCancelButtonBinding hyprCommonViewCancel,
      @NonNull ImageView imgPin, @NonNull ImageView imgQr, @NonNull RelativeLayout layoutPin,
      @NonNull RelativeLayout layoutQr) {
    this.rootView = rootView;
    this.bottomContent = bottomContent;
    this.buttonPin = buttonPin;
    this.buttonQr = buttonQr;
    this.hyprCommonViewCancel = hyprCommonViewCancel;
    this.imgPin = imgPin;
    this.imgQr = imgQr;
    this.layoutPin = layoutPin;
    this.layoutQr = layoutQr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentMachineAddSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentMachineAddSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned; attachment happens
    // just below only when requested.
    View root = inflater.inflate(R.layout.hypr_common_fragment_machine_add_selection, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentMachineAddSelectionBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_content;
      RelativeLayout bottomContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.button_pin;
      RelativeLayout buttonPin = ViewBindings.findChildViewById(rootView, id);
      if (buttonPin == null) {
        break missingId;
      }

      id = R.id.button_qr;
      RelativeLayout buttonQr = ViewBindings.findChildViewById(rootView, id);
      if (buttonQr == null) {
        break missingId;
      }

      id = R.id.hypr_common_view_cancel;
      // Looked up as a plain View because its own binding class, not this one, resolves its inner
      // structure.
      View hyprCommonViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (hyprCommonViewCancel == null) {
        break missingId;
      }
      // The nested bind runs its own checks; if the cancel layout lacks one of its children, the
      // exception thrown from there names that inner child's id, not one from this layout.
      HyprCommonViewCancelButtonBinding binding_hyprCommonViewCancel = HyprCommonViewCancelButtonBinding.bind(hyprCommonViewCancel);

      id = R.id.img_pin;
      ImageView imgPin = ViewBindings.findChildViewById(rootView, id);
      if (imgPin == null) {
        break missingId;
      }

      id = R.id.img_qr;
      ImageView imgQr = ViewBindings.findChildViewById(rootView, id);
      if (imgQr == null) {
        break missingId;
      }

      id = R.id.layout_pin;
      RelativeLayout layoutPin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPin == null) {
        break missingId;
      }

      id = R.id.layout_qr;
      RelativeLayout layoutQr = ViewBindings.findChildViewById(rootView, id);
      if (layoutQr == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other type throws
      // ClassCastException here, after all children were already found.
      return new HyprCommonFragmentMachineAddSelectionBinding((RelativeLayout) rootView,
          bottomContent, buttonPin, buttonQr, binding_hyprCommonViewCancel, imgPin, imgQr, layoutPin,
          layoutQr);
    }
    // Reached only via break, with id naming the lookup that failed; for example, img_qr when
    // every earlier id resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

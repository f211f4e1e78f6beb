/*
 * Inflates the large-spinner progress layout and resolves its eight named children into public
 * final fields, so callers reach each view without their own lookups. Both inflate overloads end
 * in bind, and bind can also be called on a root that is already inflated; the constructor is
 * private, so bind is the only way to build an instance. bind looks the children up in a fixed
 * order and stops at the first one it cannot find, throwing a NullPointerException that names its
 * resource, so any instance that exists has every field set. Two children, the cancel button and
 * the progress image, are wrapped in their own binding classes rather than stored as raw views.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.CircleProgressView;

public final class HyprCommonFragmentProgressLargeSpinnerBinding implements ViewBinding {
  /**
   * The layout's top-level RelativeLayout; it is private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonOfflinePinStart;

  /**
   * A binding for the cancel-button child, built by that class's own bind while this class's bind
   * runs.
   */
  @NonNull
  public final HyprCommonViewCancelButtonBinding hyprCommonViewCancel;

  /**
   * A binding for the progress-image child, built the same way as the cancel binding.
   */
  @NonNull
  public final HyprCommonViewProgressImageBinding imgProgressLargeSpinnerIcon;

  @NonNull
  public final RelativeLayout layoutOfflinePinButton;

  @NonNull
  public final CircleProgressView overlayCircleProgressLargeSpinner;

  @NonNull
  public final TextView textProgressLargeSpinnerBottom;

  @NonNull
  public final TextView textProgressLargeSpinnerMiddle;

  @NonNull
  public final TextView textProgressLargeSpinnerTop;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private HyprCommonFragmentProgressLargeSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonOfflinePinStart,
      @NonNull HyprCommonViewCancelButtonBinding hyprCommonViewCancel,
      @NonNull HyprCommonViewProgressImageBinding imgProgressLargeSpinnerIcon,
      @NonNull RelativeLayout layoutOfflinePinButton,
      @NonNull CircleProgressView overlayCircleProgressLargeSpinner,
      @NonNull TextView textProgressLargeSpinnerBottom,
      @NonNull TextView textProgressLargeSpinnerMiddle,
      @NonNull TextView textProgressLargeSpinnerTop) {
    this.rootView = rootView;
    this.buttonOfflinePinStart = buttonOfflinePinStart;
    this.hyprCommonViewCancel = hyprCommonViewCancel;
    this.imgProgressLargeSpinnerIcon = imgProgressLargeSpinnerIcon;
    this.layoutOfflinePinButton = layoutOfflinePinButton;
    this.overlayCircleProgressLargeSpinner = overlayCircleProgressLargeSpinner;
    this.textProgressLargeSpinnerBottom = textProgressLargeSpinnerBottom;
    this.textProgressLargeSpinnerMiddle = textProgressLargeSpinnerMiddle;
    this.textProgressLargeSpinnerTop = textProgressLargeSpinnerTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentProgressLargeSpinnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentProgressLargeSpinnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so LayoutInflater returns the layout's own
    // root. With true it would return the parent, and bind would then search for the children
    // under the wrong view. The parent is still passed so that it can supply layout params.
    View root = inflater.inflate(R.layout.hypr_common_fragment_progress_large_spinner, parent, false);
    // A true attachToParent needs a non-null parent. The one-argument overload always passes
    // false, so its null parent is never touched.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentProgressLargeSpinnerBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.button_offline_pin_start;
      // findChildViewById searches the root's descendants for the id and returns null when there
      // is no match. The result is cast to the declared type, so a view of another class under
      // this id fails with a ClassCastException rather than a null.
      RelativeLayout buttonOfflinePinStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonOfflinePinStart == null) {
        break missingId;
      }

      id = R.id.hypr_common_view_cancel;
      View hyprCommonViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (hyprCommonViewCancel == null) {
        break missingId;
      }
      // The child binding's bind can throw for a child missing from the included layout, before
      // any of the later ids here are checked.
      HyprCommonViewCancelButtonBinding binding_hyprCommonViewCancel = HyprCommonViewCancelButtonBinding.bind(hyprCommonViewCancel);

      id = R.id.img_progress_large_spinner_icon;
      View imgProgressLargeSpinnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgProgressLargeSpinnerIcon == null) {
        break missingId;
      }
      HyprCommonViewProgressImageBinding binding_imgProgressLargeSpinnerIcon = HyprCommonViewProgressImageBinding.bind(imgProgressLargeSpinnerIcon);

      id = R.id.layout_offline_pin_button;
      RelativeLayout layoutOfflinePinButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfflinePinButton == null) {
        break missingId;
      }

      id = R.id.overlay_circle_progress_large_spinner;
      CircleProgressView overlayCircleProgressLargeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (overlayCircleProgressLargeSpinner == null) {
        break missingId;
      }

      id = R.id.text_progress_large_spinner_bottom;
      TextView textProgressLargeSpinnerBottom = ViewBindings.findChildViewById(rootView, id);
      if (textProgressLargeSpinnerBottom == null) {
        break missingId;
      }

      id = R.id.text_progress_large_spinner_middle;
      TextView textProgressLargeSpinnerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (textProgressLargeSpinnerMiddle == null) {
        break missingId;
      }

      id = R.id.text_progress_large_spinner_top;
      TextView textProgressLargeSpinnerTop = ViewBindings.findChildViewById(rootView, id);
      if (textProgressLargeSpinnerTop == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws a ClassCastException when bind is given a root
      // of another type.
      return new HyprCommonFragmentProgressLargeSpinnerBinding((RelativeLayout) rootView,
          buttonOfflinePinStart, binding_hyprCommonViewCancel,
          binding_imgProgressLargeSpinnerIcon, layoutOfflinePinButton,
          overlayCircleProgressLargeSpinner, textProgressLargeSpinnerBottom,
          textProgressLargeSpinnerMiddle, textProgressLargeSpinnerTop);
    }
    // This line is reached only through a break. getResourceName gives the full
    // "package:type/entry" form, for example "app:id/text_progress_large_spinner_top", when that
    // is the first child missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so its @NonNull return always holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the hypr_common_barcode_activity_capture layout in typed fields. inflate builds the view
 * tree and passes its root to bind, which checks each required child in turn and returns an
 * immutable holder. The camera area is an included layout, so bind delegates it to
 * HyprCommonBarcodeViewQrCameraBinding.bind and stores that nested binding rather than the raw
 * view. layoutBarcodeActivity is the RelativeLayout root itself.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonBarcodeActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barcodeBorder;

  @NonNull
  public final ImageButton buttonCancel;

  @NonNull
  public final Button buttonFallback;

  /**
   * A nested binding over the included camera layout; its preview, overlay and texture views are
   * reached through this field.
   */
  @NonNull
  public final HyprCommonBarcodeViewQrCameraBinding cameraBarcode;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final RelativeLayout layoutBarcodeActivity;

  @NonNull
  public final TextView textBarcodeTitle;

  private HyprCommonBarcodeActivityCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView barcodeBorder, @NonNull ImageButton buttonCancel,
      @NonNull Button buttonFallback, @NonNull HyprCommonBarcodeViewQrCameraBinding cameraBarcode,
      @NonNull ImageView imageLogo, @NonNull RelativeLayout layoutBarcodeActivity,
      @NonNull TextView textBarcodeTitle) {
    this.rootView = rootView;
    this.barcodeBorder = barcodeBorder;
    this.buttonCancel = buttonCancel;
    this.buttonFallback = buttonFallback;
    this.cameraBarcode = cameraBarcode;
    this.imageLogo = imageLogo;
    this.layoutBarcodeActivity = layoutBarcodeActivity;
    this.textBarcodeTitle = textBarcodeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonBarcodeActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonBarcodeActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It is inflated without attaching so the layout root, not the parent, comes back. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.hypr_common_barcode_activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonBarcodeActivityCaptureBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first missing view ends the block with id naming it;
    // views after it are not checked. For example, if button_fallback is absent, id is
    // R.id.button_fallback and the exception message carries that resource name.
    missingId: {
      id = R.id.barcode_border;
      ImageView barcodeBorder = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBorder == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      ImageButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_fallback;
      Button buttonFallback = ViewBindings.findChildViewById(rootView, id);
      if (buttonFallback == null) {
        break missingId;
      }

      id = R.id.camera_barcode;
      View cameraBarcode = ViewBindings.findChildViewById(rootView, id);
      if (cameraBarcode == null) {
        break missingId;
      }
      // This call can itself throw NullPointerException if the included layout lacks one of its
      // own required views. That exception names the inner ID, not camera_barcode.
      HyprCommonBarcodeViewQrCameraBinding binding_cameraBarcode = HyprCommonBarcodeViewQrCameraBinding.bind(cameraBarcode);

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      // This casts the root itself with no lookup, so it cannot trigger the missing-ID path, but
      // it fails with ClassCastException for a root that is not a RelativeLayout.
      RelativeLayout layoutBarcodeActivity = (RelativeLayout) rootView;

      id = R.id.text_barcode_title;
      TextView textBarcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBarcodeTitle == null) {
        break missingId;
      }

      return new HyprCommonBarcodeActivityCaptureBinding((RelativeLayout) rootView, barcodeBorder,
          buttonCancel, buttonFallback, binding_cameraBarcode, imageLogo, layoutBarcodeActivity,
          textBarcodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

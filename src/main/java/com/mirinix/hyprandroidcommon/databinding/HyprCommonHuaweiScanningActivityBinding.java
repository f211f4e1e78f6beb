/*
 * Binds a scanning-screen layout with a FrameLayout root, resolving six named children into final
 * fields. bind checks them in a fixed order: button_cancel, camera_barcode, image_logo,
 * layout_barcode_activity, rim and text_barcode_title. The first one missing ends the method with
 * a NullPointerException naming it. The camera child is not stored as a raw view; it is wrapped by
 * HyprCommonBarcodeViewQrCameraBinding.bind, which checks that included layout's own children.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonHuaweiScanningActivityBinding implements ViewBinding {
  /**
   * The top-level FrameLayout, reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout buttonCancel;

  /**
   * A binding for the included camera layout rather than the view itself.
   */
  @NonNull
  public final HyprCommonBarcodeViewQrCameraBinding cameraBarcode;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final RelativeLayout layoutBarcodeActivity;

  /**
   * A FrameLayout child found under id rim; it is a separate view from the root, even though both
   * are FrameLayouts.
   */
  @NonNull
  public final FrameLayout rim;

  @NonNull
  public final TextView textBarcodeTitle;

  private HyprCommonHuaweiScanningActivityBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout buttonCancel,
      @NonNull HyprCommonBarcodeViewQrCameraBinding cameraBarcode, @NonNull ImageView imageLogo,
      @NonNull RelativeLayout layoutBarcodeActivity, @NonNull FrameLayout rim,
      @NonNull TextView textBarcodeTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.cameraBarcode = cameraBarcode;
    this.imageLogo = imageLogo;
    this.layoutBarcodeActivity = layoutBarcodeActivity;
    this.rim = rim;
    this.textBarcodeTitle = textBarcodeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonHuaweiScanningActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonHuaweiScanningActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that the returned view is the FrameLayout root that bind casts;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.hypr_common_huawei_scanning_activity, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonHuaweiScanningActivityBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.button_cancel;
      RelativeLayout buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.camera_barcode;
      // The lookup type is plain View because only the child binding's bind reads it.
      View cameraBarcode = ViewBindings.findChildViewById(rootView, id);
      if (cameraBarcode == null) {
        break missingId;
      }
      // If the camera layout is itself missing a child, the throw comes from here, before
      // image_logo and the later ids are looked up.
      HyprCommonBarcodeViewQrCameraBinding binding_cameraBarcode = HyprCommonBarcodeViewQrCameraBinding.bind(cameraBarcode);

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.layout_barcode_activity;
      RelativeLayout layoutBarcodeActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarcodeActivity == null) {
        break missingId;
      }

      id = R.id.rim;
      FrameLayout rim = ViewBindings.findChildViewById(rootView, id);
      if (rim == null) {
        break missingId;
      }

      id = R.id.text_barcode_title;
      TextView textBarcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBarcodeTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException when the root is not a FrameLayout.
      return new HyprCommonHuaweiScanningActivityBinding((FrameLayout) rootView, buttonCancel,
          binding_cameraBarcode, imageLogo, layoutBarcodeActivity, rim, textBarcodeTitle);
    }
    // This line is reached only through a break, with id holding the first child that was not
    // found. For example, a layout without rim reports its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

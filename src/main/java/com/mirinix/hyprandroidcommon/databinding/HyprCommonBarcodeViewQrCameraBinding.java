/*
 * Wraps the hypr_common_barcode_view_qr_camera layout in typed fields. inflate builds the view
 * tree and passes its root to bind, which looks up four required children, including the module's
 * CameraSourcePreview and GraphicOverlay views, and returns an immutable holder.
 * HyprCommonBarcodeActivityCaptureBinding.bind calls this bind on its included camera_barcode
 * view, so a failure here also fails binding of the capture screen.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.CameraSourcePreview;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.GraphicOverlay;

public final class HyprCommonBarcodeViewQrCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final FrameLayout layoutBarcode2;

  @NonNull
  public final CameraSourcePreview preview;

  @NonNull
  public final TextureView textureBarcode2;

  private HyprCommonBarcodeViewQrCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull GraphicOverlay graphicOverlay, @NonNull FrameLayout layoutBarcode2,
      @NonNull CameraSourcePreview preview, @NonNull TextureView textureBarcode2) {
    this.rootView = rootView;
    this.graphicOverlay = graphicOverlay;
    this.layoutBarcode2 = layoutBarcode2;
    this.preview = preview;
    this.textureBarcode2 = textureBarcode2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonBarcodeViewQrCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonBarcodeViewQrCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root. The explicit addView attaches
    // it and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hypr_common_barcode_view_qr_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonBarcodeViewQrCameraBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found ends the block with id holding its ID. The code after the block
    // turns that into the exception message, and later lookups are skipped.
    missingId: {
      id = R.id.graphicOverlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.layout_barcode_2;
      FrameLayout layoutBarcode2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarcode2 == null) {
        break missingId;
      }

      id = R.id.preview;
      CameraSourcePreview preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.texture_barcode_2;
      TextureView textureBarcode2 = ViewBindings.findChildViewById(rootView, id);
      if (textureBarcode2 == null) {
        break missingId;
      }

      // The RelativeLayout cast is only reached once all four children exist. When this is bound
      // from the capture screen, rootView is the included camera_barcode view.
      return new HyprCommonBarcodeViewQrCameraBinding((RelativeLayout) rootView, graphicOverlay,
          layoutBarcode2, preview, textureBarcode2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

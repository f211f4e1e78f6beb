/*
 * Wraps the hypr_common_barcode_view_qr_instructions layout in typed fields. inflate builds the
 * view tree and passes its root to bind, which requires two TextView children under a
 * RelativeLayout root and returns an immutable holder.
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

public final class HyprCommonBarcodeViewQrInstructionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textBarcodeEntryText;

  @NonNull
  public final TextView textBarcodeTitle;

  private HyprCommonBarcodeViewQrInstructionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textBarcodeEntryText, @NonNull TextView textBarcodeTitle) {
    this.rootView = rootView;
    this.textBarcodeEntryText = textBarcodeEntryText;
    this.textBarcodeTitle = textBarcodeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonBarcodeViewQrInstructionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonBarcodeViewQrInstructionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hypr_common_barcode_view_qr_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonBarcodeViewQrInstructionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the first missing ID in id. If
    // text_barcode_entry_text is absent, text_barcode_title is never searched.
    missingId: {
      id = R.id.text_barcode_entry_text;
      TextView textBarcodeEntryText = ViewBindings.findChildViewById(rootView, id);
      if (textBarcodeEntryText == null) {
        break missingId;
      }

      id = R.id.text_barcode_title;
      TextView textBarcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBarcodeTitle == null) {
        break missingId;
      }

      return new HyprCommonBarcodeViewQrInstructionsBinding((RelativeLayout) rootView,
          textBarcodeEntryText, textBarcodeTitle);
    }
    // Reached only by a break; the saved id is resolved to its resource name so the
    // NullPointerException message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

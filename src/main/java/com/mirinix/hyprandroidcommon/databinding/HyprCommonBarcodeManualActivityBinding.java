/*
 * Wraps the hypr_common_barcode_manual_activity layout, whose root is a ConstraintLayout, in typed
 * fields. inflate builds the view tree and passes its root to bind, which looks up twelve required
 * children in a fixed order and returns an immutable holder. The children include layout
 * guidelines, text inputs with their labels, and buttons. Any missing child stops binding with a
 * NullPointerException naming that resource.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonBarcodeManualActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView; the generic lookup casts the found view to this type, so a layout element
   * of an unrelated class fails with ClassCastException.
   */
  @NonNull
  public final ImageView buttonCancel;

  @NonNull
  public final Button buttonSubmit;

  /**
   * Guideline is a ConstraintLayout helper that positions other views but does not draw anything
   * itself.
   */
  @NonNull
  public final Guideline fieldsMarginEnd;

  @NonNull
  public final Guideline fieldsMarginStart;

  @NonNull
  public final TextView headerFirstTitle;

  @NonNull
  public final TextView headerSecondTitle;

  @NonNull
  public final EditText inputAppName;

  @NonNull
  public final EditText inputPin;

  @NonNull
  public final TextView labelAppName;

  @NonNull
  public final TextView labelPin;

  @NonNull
  public final TextView textPermissionInfo;

  @NonNull
  public final FrameLayout viewBackgroundPermission;

  private HyprCommonBarcodeManualActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonCancel, @NonNull Button buttonSubmit,
      @NonNull Guideline fieldsMarginEnd, @NonNull Guideline fieldsMarginStart,
      @NonNull TextView headerFirstTitle, @NonNull TextView headerSecondTitle,
      @NonNull EditText inputAppName, @NonNull EditText inputPin, @NonNull TextView labelAppName,
      @NonNull TextView labelPin, @NonNull TextView textPermissionInfo,
      @NonNull FrameLayout viewBackgroundPermission) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSubmit = buttonSubmit;
    this.fieldsMarginEnd = fieldsMarginEnd;
    this.fieldsMarginStart = fieldsMarginStart;
    this.headerFirstTitle = headerFirstTitle;
    this.headerSecondTitle = headerSecondTitle;
    this.inputAppName = inputAppName;
    this.inputPin = inputPin;
    this.labelAppName = labelAppName;
    this.labelPin = labelPin;
    this.textPermissionInfo = textPermissionInfo;
    this.viewBackgroundPermission = viewBackgroundPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonBarcodeManualActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the ConstraintLayout root gets no layout parameters from a container, and
    // the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonBarcodeManualActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind casts to
    // ConstraintLayout. The manual addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hypr_common_barcode_manual_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonBarcodeManualActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so when a break exits this block, id holds the ID of the
    // first absent view and later views are never searched. For example, with input_pin missing,
    // the buttons, guidelines, headers and input_app_name are found, then the break leaves id as
    // R.id.input_pin.
    missingId: {
      id = R.id.button_cancel;
      ImageView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.fields_margin_end;
      // The lookup is generic and its result is cast to the variable's type. A view with this ID
      // but of another class therefore throws ClassCastException rather than taking the missing-ID
      // path.
      Guideline fieldsMarginEnd = ViewBindings.findChildViewById(rootView, id);
      if (fieldsMarginEnd == null) {
        break missingId;
      }

      id = R.id.fields_margin_start;
      Guideline fieldsMarginStart = ViewBindings.findChildViewById(rootView, id);
      if (fieldsMarginStart == null) {
        break missingId;
      }

      id = R.id.header_first_title;
      TextView headerFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerFirstTitle == null) {
        break missingId;
      }

      id = R.id.header_second_title;
      TextView headerSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSecondTitle == null) {
        break missingId;
      }

      id = R.id.input_app_name;
      EditText inputAppName = ViewBindings.findChildViewById(rootView, id);
      if (inputAppName == null) {
        break missingId;
      }

      id = R.id.input_pin;
      EditText inputPin = ViewBindings.findChildViewById(rootView, id);
      if (inputPin == null) {
        break missingId;
      }

      id = R.id.label_app_name;
      TextView labelAppName = ViewBindings.findChildViewById(rootView, id);
      if (labelAppName == null) {
        break missingId;
      }

      id = R.id.label_pin;
      TextView labelPin = ViewBindings.findChildViewById(rootView, id);
      if (labelPin == null) {
        break missingId;
      }

      id = R.id.text_permission_info;
      TextView textPermissionInfo = ViewBindings.findChildViewById(rootView, id);
      if (textPermissionInfo == null) {
        break missingId;
      }

      id = R.id.view_background_permission;
      FrameLayout viewBackgroundPermission = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundPermission == null) {
        break missingId;
      }

      // The root cast happens only after all twelve children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new HyprCommonBarcodeManualActivityBinding((ConstraintLayout) rootView, buttonCancel,
          buttonSubmit, fieldsMarginEnd, fieldsMarginStart, headerFirstTitle, headerSecondTitle,
          inputAppName, inputPin, labelAppName, labelPin, textPermissionInfo,
          viewBackgroundPermission);
    }
    // Reached only via a break; getResourceName resolves the saved id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

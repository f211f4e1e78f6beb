/*
 * Holds typed references to every widget of the hypr_common_fragment_dev_options layout, so
 * callers reach them through fields instead of repeated id lookups. Callers either inflate the
 * layout through one of the inflate overloads, which hand the new root to bind, or call bind
 * directly on a root they already have. bind looks up each required id in a fixed order and builds
 * the object only when all of them are found. The first absent id stops the lookups with an
 * exception that names that resource. Once built, the object does not change: every field is final
 * and is set once by the private constructor.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonFragmentDevOptionsBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received, cast from its View parameter; getRoot returns it as the
   * handle for placing the whole layout on screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonPrefsDbToAdb;

  @NonNull
  public final Button buttonReset;

  @NonNull
  public final Button buttonResetPushToken;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final Button buttonSupportLogToAdb;

  /**
   * Holds a Spinner, so callers use selection methods such as getSelectedItem on it rather than
   * the text methods of an EditText.
   */
  @NonNull
  public final Spinner edittextDevOptionsErrorCodeOperation;

  @NonNull
  public final EditText edittextDevOptionsHttpErrorCode;

  @NonNull
  public final EditText edittextDevOptionsLicenseUrl;

  @NonNull
  public final EditText edittextDevOptionsServerErrorCode;

  @NonNull
  public final EditText edittextDevOptionsSupportLogFilter;

  @NonNull
  public final EditText edittextDevOptionsSupportLogSize;

  @NonNull
  public final Spinner spinnerDevOptionsApiVersion;

  @NonNull
  public final Switch switchDevOptionsErrorTestUseEmptyFirebaseToken;

  @NonNull
  public final Switch switchDevOptionsFeatureNewQr;

  @NonNull
  public final Switch switchDevOptionsOobQrOrPin;

  @NonNull
  public final Switch switchDevOptionsSkipUiPromptsAndAuth;

  @NonNull
  public final Switch switchDevOptionsSkipUiPush;

  @NonNull
  public final Switch switchDevOptionsSslPin;

  @NonNull
  public final TextView textviewDevOptionsApiVersion;

  @NonNull
  public final TextView textviewDevOptionsErrorTestResetPushToken;

  @NonNull
  public final TextView textviewDevOptionsErrorTestUseEmptyFirebaseToken;

  @NonNull
  public final TextView textviewDevOptionsFeatureNewQr;

  @NonNull
  public final TextView textviewDevOptionsHttpErrorCode;

  @NonNull
  public final TextView textviewDevOptionsLicenseUrl;

  @NonNull
  public final TextView textviewDevOptionsOobQrOrPin;

  @NonNull
  public final TextView textviewDevOptionsOperationForErrorCode;

  @NonNull
  public final TextView textviewDevOptionsServerErrorCode;

  @NonNull
  public final TextView textviewDevOptionsSkipUiPromptsAndAuth;

  @NonNull
  public final TextView textviewDevOptionsSkipUiPush;

  @NonNull
  public final TextView textviewDevOptionsSslPin;

  @NonNull
  public final TextView textviewDevOptionsSupportLogFilter;

  @NonNull
  public final TextView textviewDevOptionsSupportLogSize;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor stores the references without checking them again.
   */
  private HyprCommonFragmentDevOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonPrefsDbToAdb, @NonNull Button buttonReset,
      @NonNull Button buttonResetPushToken, @NonNull Button buttonSave,
      @NonNull Button buttonSupportLogToAdb, @NonNull Spinner edittextDevOptionsErrorCodeOperation,
      @NonNull EditText edittextDevOptionsHttpErrorCode,
      @NonNull EditText edittextDevOptionsLicenseUrl,
      @NonNull EditText edittextDevOptionsServerErrorCode,
      @NonNull EditText edittextDevOptionsSupportLogFilter,
      @NonNull EditText edittextDevOptionsSupportLogSize, @NonNull Spinner spinnerDevOptionsApiVersion,
      @NonNull Switch switchDevOptionsErrorTestUseEmptyFirebaseToken,
      @NonNull Switch switchDevOptionsFeatureNewQr, @NonNull Switch switchDevOptionsOobQrOrPin,
      @NonNull Switch switchDevOptionsSkipUiPromptsAndAuth, @NonNull Switch switchDevOptionsSkipUiPush,
      @NonNull Switch switchDevOptionsSslPin, @NonNull TextView textviewDevOptionsApiVersion,
      @NonNull TextView textviewDevOptionsErrorTestResetPushToken,
      @NonNull TextView textviewDevOptionsErrorTestUseEmptyFirebaseToken,
      @NonNull TextView textviewDevOptionsFeatureNewQr,
      @NonNull TextView textviewDevOptionsHttpErrorCode,
      @NonNull TextView textviewDevOptionsLicenseUrl,
      @NonNull TextView textviewDevOptionsOobQrOrPin,
      @NonNull TextView textviewDevOptionsOperationForErrorCode,
      @NonNull TextView textviewDevOptionsServerErrorCode,
      @NonNull TextView textviewDevOptionsSkipUiPromptsAndAuth,
      @NonNull TextView textviewDevOptionsSkipUiPush, @NonNull TextView textviewDevOptionsSslPin,
      @NonNull TextView textviewDevOptionsSupportLogFilter,
      @NonNull TextView textviewDevOptionsSupportLogSize) {
    // Each field is assigned once here and never again, so a binding stays tied to the views of
    // the root it was made from; binding another root needs another call to bind.
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonPrefsDbToAdb = buttonPrefsDbToAdb;
    this.buttonReset = buttonReset;
    this.buttonResetPushToken = buttonResetPushToken;
    this.buttonSave = buttonSave;
    this.buttonSupportLogToAdb = buttonSupportLogToAdb;
    this.edittextDevOptionsErrorCodeOperation = edittextDevOptionsErrorCodeOperation;
    this.edittextDevOptionsHttpErrorCode = edittextDevOptionsHttpErrorCode;
    this.edittextDevOptionsLicenseUrl = edittextDevOptionsLicenseUrl;
    this.edittextDevOptionsServerErrorCode = edittextDevOptionsServerErrorCode;
    this.edittextDevOptionsSupportLogFilter = edittextDevOptionsSupportLogFilter;
    this.edittextDevOptionsSupportLogSize = edittextDevOptionsSupportLogSize;
    this.spinnerDevOptionsApiVersion = spinnerDevOptionsApiVersion;
    this.switchDevOptionsErrorTestUseEmptyFirebaseToken = switchDevOptionsErrorTestUseEmptyFirebaseToken;
    this.switchDevOptionsFeatureNewQr = switchDevOptionsFeatureNewQr;
    this.switchDevOptionsOobQrOrPin = switchDevOptionsOobQrOrPin;
    this.switchDevOptionsSkipUiPromptsAndAuth = switchDevOptionsSkipUiPromptsAndAuth;
    this.switchDevOptionsSkipUiPush = switchDevOptionsSkipUiPush;
    this.switchDevOptionsSslPin = switchDevOptionsSslPin;
    this.textviewDevOptionsApiVersion = textviewDevOptionsApiVersion;
    this.textviewDevOptionsErrorTestResetPushToken = textviewDevOptionsErrorTestResetPushToken;
    this.textviewDevOptionsErrorTestUseEmptyFirebaseToken = textviewDevOptionsErrorTestUseEmptyFirebaseToken;
    this.textviewDevOptionsFeatureNewQr = textviewDevOptionsFeatureNewQr;
    this.textviewDevOptionsHttpErrorCode = textviewDevOptionsHttpErrorCode;
    this.textviewDevOptionsLicenseUrl = textviewDevOptionsLicenseUrl;
    this.textviewDevOptionsOobQrOrPin = textviewDevOptionsOobQrOrPin;
    this.textviewDevOptionsOperationForErrorCode = textviewDevOptionsOperationForErrorCode;
    this.textviewDevOptionsServerErrorCode = textviewDevOptionsServerErrorCode;
    this.textviewDevOptionsSkipUiPromptsAndAuth = textviewDevOptionsSkipUiPromptsAndAuth;
    this.textviewDevOptionsSkipUiPush = textviewDevOptionsSkipUiPush;
    this.textviewDevOptionsSslPin = textviewDevOptionsSslPin;
    this.textviewDevOptionsSupportLogFilter = textviewDevOptionsSupportLogFilter;
    this.textviewDevOptionsSupportLogSize = textviewDevOptionsSupportLogSize;
  }

  /**
   * Returns the same root view that bind was given; the widget fields are all descendants of this
   * view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentDevOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached, so the
    // caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * Each call inflates a fresh view tree, so two calls give two independent bindings with separate
   * widgets.
   */
  @NonNull
  public static HyprCommonFragmentDevOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its XML
    // attributes; attaching is deferred by passing false.
    View root = inflater.inflate(R.layout.hypr_common_fragment_dev_options, parent, false);
    // Attaching by hand after inflation keeps the returned view equal to the layout's own root
    // rather than the parent, which bind relies on when it casts that root. When attachToParent is
    // true, parent must not be null, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout and resolves every widget below it; nothing is
   * inflated here.
   */
  @NonNull
  public static HyprCommonFragmentDevOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so after any break id holds exactly the id whose
    // lookup returned null; the return at the end of the block is the only way out when every
    // lookup succeeds.
    missingId: {
      // The lookups run in constructor-parameter order and the first null wins: if both
      // button_reset and button_save are absent, the break happens at button_reset, the message
      // names it, and button_save is never searched.
      id = R.id.button_cancel;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null instead of throwing when the id is absent; the result takes the type of
      // the assignment target, so a view of a different class under the id fails with
      // ClassCastException.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_prefs_db_to_adb;
      Button buttonPrefsDbToAdb = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrefsDbToAdb == null) {
        break missingId;
      }

      id = R.id.button_reset;
      Button buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.button_reset_push_token;
      Button buttonResetPushToken = ViewBindings.findChildViewById(rootView, id);
      if (buttonResetPushToken == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.button_support_log_to_adb;
      Button buttonSupportLogToAdb = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupportLogToAdb == null) {
        break missingId;
      }

      id = R.id.edittext_dev_options_error_code_operation;
      // The same typing rule applies: the view under this id must be a Spinner, or the assignment
      // throws ClassCastException.
      Spinner edittextDevOptionsErrorCodeOperation = ViewBindings.findChildViewById(rootView, id);
      if (edittextDevOptionsErrorCodeOperation == null) {
        break missingId;
      }

      id = R.id.edittext_dev_options_http_error_code;
      EditText edittextDevOptionsHttpErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (edittextDevOptionsHttpErrorCode == null) {
        break missingId;
      }

      id = R.id.edittext_dev_options_license_url;
      EditText edittextDevOptionsLicenseUrl = ViewBindings.findChildViewById(rootView, id);
      if (edittextDevOptionsLicenseUrl == null) {
        break missingId;
      }

      id = R.id.edittext_dev_options_server_error_code;
      EditText edittextDevOptionsServerErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (edittextDevOptionsServerErrorCode == null) {
        break missingId;
      }

      id = R.id.edittext_dev_options_support_log_filter;
      EditText edittextDevOptionsSupportLogFilter = ViewBindings.findChildViewById(rootView, id);
      if (edittextDevOptionsSupportLogFilter == null) {
        break missingId;
      }

      id = R.id.edittext_dev_options_support_log_size;
      EditText edittextDevOptionsSupportLogSize = ViewBindings.findChildViewById(rootView, id);
      if (edittextDevOptionsSupportLogSize == null) {
        break missingId;
      }

      id = R.id.spinner_dev_options_api_version;
      // The second Spinner in the layout; it is bound in the same way as the one above.
      Spinner spinnerDevOptionsApiVersion = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDevOptionsApiVersion == null) {
        break missingId;
      }

      id = R.id.switch_dev_options_error_test_use_empty_firebase_token;
      Switch switchDevOptionsErrorTestUseEmptyFirebaseToken = ViewBindings.findChildViewById(rootView, id);
      if (switchDevOptionsErrorTestUseEmptyFirebaseToken == null) {
        break missingId;
      }

      id = R.id.switch_dev_options_feature_new_qr;
      Switch switchDevOptionsFeatureNewQr = ViewBindings.findChildViewById(rootView, id);
      if (switchDevOptionsFeatureNewQr == null) {
        break missingId;
      }

      id = R.id.switch_dev_options_oob_qr_or_pin;
      Switch switchDevOptionsOobQrOrPin = ViewBindings.findChildViewById(rootView, id);
      if (switchDevOptionsOobQrOrPin == null) {
        break missingId;
      }

      id = R.id.switch_dev_options_skip_ui_prompts_and_auth;
      Switch switchDevOptionsSkipUiPromptsAndAuth = ViewBindings.findChildViewById(rootView, id);
      if (switchDevOptionsSkipUiPromptsAndAuth == null) {
        break missingId;
      }

      id = R.id.switch_dev_options_skip_ui_push;
      Switch switchDevOptionsSkipUiPush = ViewBindings.findChildViewById(rootView, id);
      if (switchDevOptionsSkipUiPush == null) {
        break missingId;
      }

      id = R.id.switch_dev_options_ssl_pin;
      Switch switchDevOptionsSslPin = ViewBindings.findChildViewById(rootView, id);
      if (switchDevOptionsSslPin == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_api_version;
      TextView textviewDevOptionsApiVersion = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsApiVersion == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_error_test_reset_push_token;
      TextView textviewDevOptionsErrorTestResetPushToken = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsErrorTestResetPushToken == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_error_test_use_empty_firebase_token;
      TextView textviewDevOptionsErrorTestUseEmptyFirebaseToken = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsErrorTestUseEmptyFirebaseToken == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_feature_new_qr;
      TextView textviewDevOptionsFeatureNewQr = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsFeatureNewQr == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_http_error_code;
      TextView textviewDevOptionsHttpErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsHttpErrorCode == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_license_url;
      TextView textviewDevOptionsLicenseUrl = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsLicenseUrl == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_oob_qr_or_pin;
      TextView textviewDevOptionsOobQrOrPin = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsOobQrOrPin == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_operation_for_error_code;
      TextView textviewDevOptionsOperationForErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsOperationForErrorCode == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_server_error_code;
      TextView textviewDevOptionsServerErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsServerErrorCode == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_skip_ui_prompts_and_auth;
      TextView textviewDevOptionsSkipUiPromptsAndAuth = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsSkipUiPromptsAndAuth == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_skip_ui_push;
      TextView textviewDevOptionsSkipUiPush = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsSkipUiPush == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_ssl_pin;
      TextView textviewDevOptionsSslPin = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsSslPin == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_support_log_filter;
      TextView textviewDevOptionsSupportLogFilter = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsSupportLogFilter == null) {
        break missingId;
      }

      // This is the final check; once it passes, every argument the constructor needs is non-null.
      id = R.id.textview_dev_options_support_log_size;
      TextView textviewDevOptionsSupportLogSize = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsSupportLogSize == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded. The cast requires the root to be a
      // LinearLayout; a root of any other type throws ClassCastException here, after every lookup
      // has already run.
      return new HyprCommonFragmentDevOptionsBinding((LinearLayout) rootView, buttonCancel,
          buttonPrefsDbToAdb, buttonReset, buttonResetPushToken, buttonSave, buttonSupportLogToAdb,
          edittextDevOptionsErrorCodeOperation, edittextDevOptionsHttpErrorCode,
          edittextDevOptionsLicenseUrl, edittextDevOptionsServerErrorCode,
          edittextDevOptionsSupportLogFilter, edittextDevOptionsSupportLogSize,
          spinnerDevOptionsApiVersion, switchDevOptionsErrorTestUseEmptyFirebaseToken,
          switchDevOptionsFeatureNewQr, switchDevOptionsOobQrOrPin,
          switchDevOptionsSkipUiPromptsAndAuth, switchDevOptionsSkipUiPush, switchDevOptionsSslPin,
          textviewDevOptionsApiVersion, textviewDevOptionsErrorTestResetPushToken,
          textviewDevOptionsErrorTestUseEmptyFirebaseToken, textviewDevOptionsFeatureNewQr,
          textviewDevOptionsHttpErrorCode, textviewDevOptionsLicenseUrl,
          textviewDevOptionsOobQrOrPin, textviewDevOptionsOperationForErrorCode,
          textviewDevOptionsServerErrorCode, textviewDevOptionsSkipUiPromptsAndAuth,
          textviewDevOptionsSkipUiPush, textviewDevOptionsSslPin, textviewDevOptionsSupportLogFilter,
          textviewDevOptionsSupportLogSize);
    }
    // getResourceName turns the numeric id into its full name in the form package:type/entry,
    // which makes the message readable. This local does not clash with the label of the same name
    // because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported when bind is called, rather than as a later null dereference on a
    // field marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Provides a developer-options screen that loads test, feature-flag and support-log settings into
 * switches, text fields and spinners, and writes them back when Save is pressed. bindViews only
 * looks the controls up when the view is created. resumeViews then fills them from the stored
 * settings and attaches every listener on each resume, but only when test mode is on and a base
 * activity is present. The spinners keep their picked positions in two fields, and the Save
 * listener reads those fields together with the private getters. Those getters fall back to fixed
 * defaults when test mode is off, a view is missing or the text cannot be parsed.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.devoptions;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.featureflag.HyprFeatureFlagDataModel;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprActionActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.BaseOp;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HyprDevOptionsFragment extends HyprBaseFragment implements HyprBaseScreenView {

    /**
     * Log tag built from a fixed prefix plus the runtime simple class name, so a subclass logs
     * under its own name.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    private Switch sslPinSwitch;
    private EditText licenseUrlText;
    private Switch skipUiPromptsSwitch;
    private Switch skipUiPushSwitch;
    private Switch oobPinSwitch;
    private Switch newQrScannerSwitch;
    private Switch emptyFirebaseTokenSwitch;
    private Spinner errorCodeOperationSpinner;
    private EditText serverErrorCodeText;
    private EditText httpErrorCodeText;
    private Spinner apiVersionSpinner;
    private EditText supportLogSizeText;
    private EditText supportLogFilterText;

    private View saveButton;
    private View cancelButton;
    private View resetButton;
    private View resetPushTokenButton;
    private View prefsDbToAdbButton;
    private View supportLogToAdbButton;
    /**
     * Position last picked in the API version spinner, held here until Save writes it out. It is a
     * zero-based index, not the label shown.
     */
    private int apiVersion;

    /**
     * Zero-based position of the operation picked in the error-code spinner, which is an index
     * into BaseOp.Operation.values(). It is held here until Save persists it.
     */
    private int errorCodeOperation;
    /**
     * Creates the fragment with the given data stored as a serializable argument under the
     * "FragmentDataState" key.
     */
    public static HyprDevOptionsFragment newInstance(BaseFragmentData fragmentData) {
        Bundle args = new Bundle();
        args.putSerializable("FragmentDataState", fragmentData);
        HyprDevOptionsFragment fragment = new HyprDevOptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTagName() {
        return getClass().getSimpleName();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.hypr_common_fragment_dev_options;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The saved state is restored before the views are looked up. Filling the controls and
        // attaching listeners waits until onResume.
        restoreBundle(savedInstanceState);
        bindViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the controls from the stored settings, so values changed elsewhere
        // show up again. Any unsaved edits are overwritten.
        resumeViews();
    }

    /**
     * Only caches references to the controls and buttons; no values or listeners are set here. A
     * control missing from the layout stays null, and resumeViews skips it.
     */
    private void bindViews(View rootView) {
        prefsDbToAdbButton = rootView.findViewById(R.id.button_prefs_db_to_adb);
        supportLogToAdbButton = rootView.findViewById(R.id.button_support_log_to_adb);
        saveButton = rootView.findViewById(R.id.button_save);
        cancelButton = rootView.findViewById(R.id.button_cancel);
        resetButton = rootView.findViewById(R.id.button_reset);
        sslPinSwitch = (Switch) rootView.findViewById(R.id.switch_dev_options_ssl_pin);
        licenseUrlText = (EditText) rootView.findViewById(R.id.edittext_dev_options_license_url);
        skipUiPromptsSwitch = (Switch) rootView.findViewById(R.id.switch_dev_options_skip_ui_prompts_and_auth);
        skipUiPushSwitch = (Switch) rootView.findViewById(R.id.switch_dev_options_skip_ui_push);
        oobPinSwitch = (Switch) rootView.findViewById(R.id.switch_dev_options_oob_qr_or_pin);
        resetPushTokenButton = rootView.findViewById(R.id.button_reset_push_token);
        newQrScannerSwitch = (Switch) rootView.findViewById(R.id.switch_dev_options_feature_new_qr);
        emptyFirebaseTokenSwitch = (Switch) rootView.findViewById(R.id.switch_dev_options_error_test_use_empty_firebase_token);
        errorCodeOperationSpinner = (Spinner) rootView.findViewById(R.id.edittext_dev_options_error_code_operation);
        serverErrorCodeText = (EditText) rootView.findViewById(R.id.edittext_dev_options_server_error_code);
        httpErrorCodeText = (EditText) rootView.findViewById(R.id.edittext_dev_options_http_error_code);
        apiVersionSpinner = (Spinner) rootView.findViewById(R.id.spinner_dev_options_api_version);
        supportLogSizeText = (EditText) rootView.findViewById(R.id.edittext_dev_options_support_log_size);
        supportLogFilterText = (EditText) rootView.findViewById(R.id.edittext_dev_options_support_log_filter);
    }

    private void resumeViews() {
        Log.e(logTag, "resumeViews HyprTestDataModel.getInstance().isTestModeOn():"+HyprTestDataModel.getInstance().isTestModeOn());
        // With test mode off, this returns before any control is filled or any button gets a
        // listener, so Save, Cancel and Reset do nothing on this screen.
        if (!HyprTestDataModel.getInstance().isTestModeOn()) {
            return;
        }

        HyprBaseActivity hyprBaseActivity = getBaseActivity();
        if (hyprBaseActivity == null) {
            return;
        }

        if (sslPinSwitch != null) {
            sslPinSwitch.setChecked(HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData().isSslOn(hyprBaseActivity));
        }

        if (licenseUrlText != null) {
            try {
                licenseUrlText.setText(HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData().getLicenseDomainUrl(hyprBaseActivity));
            } catch (HyprException e) {
                Log.e(logTag, "resumeViews mEditTextLicenseUrl exception", e);
            }
        }

        if (skipUiPromptsSwitch != null) {
            skipUiPromptsSwitch.setChecked(HyprTestDataModel.getInstance().isSkipUiIterationTest(hyprBaseActivity));
        }

        if (skipUiPushSwitch != null) {
            skipUiPushSwitch.setChecked(HyprTestDataModel.getInstance().isSkipUiPushScreen(hyprBaseActivity));
        }

        if (oobPinSwitch != null) {
            oobPinSwitch.setChecked(HyprTestDataModel.getInstance().isUseOobPin(hyprBaseActivity));
        }

        if (resetPushTokenButton != null) {
            // Deletes the Firebase token off the main thread
            class ResetPushTokenListener implements View.OnClickListener, Runnable {
                private HyprDevOptionsFragment fragment;

                ResetPushTokenListener(HyprDevOptionsFragment devOptionsFragment) {
                    fragment = devOptionsFragment;
                }

                @Override
                public void onClick(View v) {
                    App.getExecutorService().execute(this);
                }

                @Override
                public void run() {
                    try {
                        Log.e(fragment.logTag, "resumeViews mButtonResetPushToken onClick start FirebaseMessaging.getInstance().deleteToken()");
                        // Any exception from the token deletion is caught and logged below, so a
                        // failure does not escape the executor task.
                        FirebaseMessaging.getInstance().deleteToken();
                        Log.e(fragment.logTag, "resumeViews mButtonResetPushToken onClick finish FirebaseMessaging.getInstance().deleteToken()");
                    } catch (Exception e) {
                        Log.e(fragment.logTag, "resumeViews mButtonResetPushToken onClick exception", e);
                    }
                }
            }
            // The listener is registered through the instrumentation callback rather than directly
            // on the button. Every button in this method is wired the same way.
            InstrumentationCallbacks.setOnClickListenerCalled(resetPushTokenButton, new ResetPushTokenListener(this));
        }

        if (newQrScannerSwitch != null) {
            newQrScannerSwitch.setChecked(HyprFeatureFlagDataModel.getInstance().isUseNewQrScanner(hyprBaseActivity));
            newQrScannerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                // Calling setChecked(false) here fires this listener again with isChecked false.
                // That second call passes the inner check without doing anything, so the revert
                // cannot loop.
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The new scanner can't be enabled without the Firebase scanner
                    if (!HyprFeatureFlagDataModel.getInstance().isFirebaseScannerAvailable(hyprBaseActivity)) {
                        if (isChecked) {
                            newQrScannerSwitch.setChecked(false);
                            Toast.makeText(hyprBaseActivity, R.string.hypr_barcode_2_firebase_scanner_not_available, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }

        if (emptyFirebaseTokenSwitch != null) {
            emptyFirebaseTokenSwitch.setChecked(HyprTestDataModel.getInstance().isUseEmptyFirebaseToken(hyprBaseActivity));
        }

        if (errorCodeOperationSpinner != null) {
            // Spinner labels are the enum constant names in declaration order, so a position maps
            // straight to an ordinal.
            List<String> spinnerList = new ArrayList<>();
            for (BaseOp.Operation operation : BaseOp.Operation.values()) {
                spinnerList.add(operation.name());
            }
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(hyprBaseActivity, android.R.layout.simple_spinner_item, spinnerList);
            errorCodeOperationSpinner.setAdapter(spinnerArrayAdapter);
            errorCodeOperation = HyprTestDataModel.getInstance().getErrorCodeOperation(hyprBaseActivity);
            // The stored value is used directly as a position. For example, a stored 2 selects the
            // third operation name.
            errorCodeOperationSpinner.setSelection(errorCodeOperation);
            errorCodeOperationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    parent.getItemAtPosition(position);
                    // Only the position is kept. Nothing is persisted until Save is pressed.
                    errorCodeOperation = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        if (serverErrorCodeText != null) {
            serverErrorCodeText.setText(String.valueOf(HyprTestDataModel.getInstance().getServerErrorCode(hyprBaseActivity)));
        }

        if (httpErrorCodeText != null) {
            httpErrorCodeText.setText(String.valueOf(HyprTestDataModel.getInstance().getHttpErrorCode(hyprBaseActivity)));
        }

        if (apiVersionSpinner != null) {
            // The labels run from "1" to "4", but the stored value is the position. A stored 0
            // shows "1", and picking "3" stores 2.
            List<String> spinnerList = Arrays.asList("1", "2", "3", "4");
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(hyprBaseActivity, android.R.layout.simple_spinner_item, spinnerList);
            apiVersionSpinner.setAdapter(spinnerArrayAdapter);
            apiVersion = HyprTestDataModel.getInstance().getApiVersion(hyprBaseActivity);
            apiVersionSpinner.setSelection(apiVersion);
            apiVersionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    apiVersion = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        if (supportLogSizeText != null) {
            // Shows the current support-log byte limit. On Save it is parsed back as a long by
            // getSupportLogSize.
            supportLogSizeText.setText(String.valueOf(HyprSupportLog.getMaxLogBytes(hyprBaseActivity)));
        }

        if (supportLogFilterText != null) {
            // Shows the current filter level as a decimal number, parsed back by
            // getSupportLogFilter.
            supportLogFilterText.setText(Long.toString(HyprSupportLog.getFilterLevel(hyprBaseActivity)));
        }

        if (prefsDbToAdbButton != null) {
            InstrumentationCallbacks.setOnClickListenerCalled(prefsDbToAdbButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dumps every shared-preferences entry to logcat at error level under the tag
                    // HYPR_PREFS_MAPPING. Key and value are each left-aligned in a 100-character
                    // column.
                    Map<String, ?> allPrefs = HyprPrefs.getSharedPreferences(hyprBaseActivity).getAll();
                    for (Iterator iterator = allPrefs.entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry  = (Map.Entry) iterator.next();
                        Log.e("HYPR_PREFS_MAPPING", String.format("%-100s %-100s", entry.getKey(), entry.getValue().toString()));
                    }
                }
            });
        }

        if (supportLogToAdbButton != null) {
            InstrumentationCallbacks.setOnClickListenerCalled(supportLogToAdbButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the collected support log to logcat through HyprSupportLog.
                    HyprSupportLog.printLogsToAdb(hyprBaseActivity);
                }
            });
        }

        if (saveButton != null) {
            InstrumentationCallbacks.setOnClickListenerCalled(saveButton, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Writes every setting from its control's current state through the private
                    // getters. These fall back to defaults if test mode has since been turned off.
                    HyprTestDataModel.getInstance().setSslOn(hyprBaseActivity, isSslPinEnabled());
                    HyprTestDataModel.getInstance().setLicenseUrl(hyprBaseActivity, getLicenseUrl());
                    // The single skip-UI-prompts switch drives two stored settings: saving key IDs
                    // and skipping the UI iteration test.
                    HyprTestDataModel.getInstance().setIsSaveKeyIds(hyprBaseActivity, isSkipUiPromptsEnabled());
                    HyprTestDataModel.getInstance().setIsSkipUiIterationTest(hyprBaseActivity, isSkipUiPromptsEnabled());
                    HyprTestDataModel.getInstance().setIsSkipUiPushScreen(hyprBaseActivity, isSkipUiPushEnabled());
                    HyprTestDataModel.getInstance().setUseOobPin(hyprBaseActivity, isOobPinEnabled());
                    // Persists the spinner positions captured by the selection listeners, not
                    // values read from the spinners now.
                    HyprTestDataModel.getInstance().setErrorCodeOperation(hyprBaseActivity, errorCodeOperation);
                    HyprTestDataModel.getInstance().setServerErrorCode(hyprBaseActivity, getServerErrorCode());
                    HyprTestDataModel.getInstance().setHttpErrorCode(hyprBaseActivity, getHttpErrorCode());
                    HyprTestDataModel.getInstance().setApiVersion(hyprBaseActivity, apiVersion);
                    HyprSupportLog.setMaxLogBytes(hyprBaseActivity, getSupportLogSize());
                    HyprSupportLog.setFilterLevel(hyprBaseActivity, getSupportLogFilter());
                    HyprFeatureFlagDataModel.getInstance().setUseNewQrScanner(hyprBaseActivity, isNewQrScannerEnabled());
                    HyprTestDataModel.getInstance().setUseEmptyFirebaseToken(hyprBaseActivity, isEmptyFirebaseTokenEnabled());
                    // Leaves the screen, then clears the activity's back-pressed flag so this
                    // programmatic back does not count as a user back press.
                    hyprBaseActivity.onBackPressed();
                    hyprBaseActivity.setIsBackPressed(false);
                }
            });
        }

        if (cancelButton != null) {
            InstrumentationCallbacks.setOnClickListenerCalled(cancelButton, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Discards all edits by leaving the screen without writing anything.
                    hyprBaseActivity.onBackPressed();
                    hyprBaseActivity.setIsBackPressed(false);
                }
            });
        }

        if (resetButton != null) {
            InstrumentationCallbacks.setOnClickListenerCalled(resetButton, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the action activity with a ResetApp request under request code 11110,
                    // and then leaves this screen straight away.
                    Intent dataIntent = new Intent(hyprBaseActivity, HyprActionActivity.class);
                    dataIntent.putExtra("INTENT_KEY_ACTION_DATA", new HyprApiActionData(HyprApiAction.ResetApp));
                    hyprBaseActivity.startActivityForResult(dataIntent, 11110);
                    hyprBaseActivity.onBackPressed();
                    hyprBaseActivity.setIsBackPressed(false);
                }
            });
        }
    }

    @Override
    public boolean onBackPressedOverrideProcessed() {
        HyprBaseActivity hyprBaseActivity = getBaseActivity();
        if (hyprBaseActivity != null) {
            hyprBaseActivity.setIsBackPressed(false);
        }
        return false;
    }

    /**
     * Returns the switch state only in test mode with the switch bound. Otherwise it defaults to
     * true, so SSL pinning stays on.
     */
    private boolean isSslPinEnabled() {
        if (HyprTestDataModel.getInstance().isTestModeOn() && sslPinSwitch != null) {
            return sslPinSwitch.isChecked();
        }
        return true;
    }

    /**
     * Returns the trimmed URL text in test mode. An empty or blank field, a missing view or test
     * mode being off all give an empty string.
     */
    private String getLicenseUrl() {
        if (HyprTestDataModel.getInstance().isTestModeOn()) {
            if (licenseUrlText != null) {
                String licenseUrl = licenseUrlText.getText().toString().trim();
                if (!TextUtils.isEmpty(licenseUrl)) {
                    return licenseUrl;
                }
            }
        }
        return "";
    }

    /**
     * Defaults to true when test mode is off or the switch is missing. Its result feeds both
     * skip-prompt settings on Save.
     */
    private boolean isSkipUiPromptsEnabled() {
        if (HyprTestDataModel.getInstance().isTestModeOn() && skipUiPromptsSwitch != null) {
            return skipUiPromptsSwitch.isChecked();
        }
        return true;
    }

    /**
     * Same rule as the other switches: the checked state in test mode, otherwise true.
     */
    private boolean isSkipUiPushEnabled() {
        if (HyprTestDataModel.getInstance().isTestModeOn() && skipUiPushSwitch != null) {
            return skipUiPushSwitch.isChecked();
        }
        return true;
    }

    /**
     * The checked state in test mode with the switch bound, otherwise true.
     */
    private boolean isOobPinEnabled() {
        if (HyprTestDataModel.getInstance().isTestModeOn() && oobPinSwitch != null) {
            return oobPinSwitch.isChecked();
        }
        return true;
    }

    /**
     * Unlike the other getters, this reads test mode from the feature-flag model rather than the
     * test model, and defaults to false.
     */
    private boolean isNewQrScannerEnabled() {
        if (HyprFeatureFlagDataModel.getInstance().isTestModeOn() && newQrScannerSwitch != null) {
            return newQrScannerSwitch.isChecked();
        }
        return false;
    }

    /**
     * Defaults to false, both when test mode is off and when the switch is missing.
     */
    private boolean isEmptyFirebaseTokenEnabled() {
        if (HyprTestDataModel.getInstance().isTestModeOn()) {
            return emptyFirebaseTokenSwitch != null ? emptyFirebaseTokenSwitch.isChecked() : false;
        }

        return false;
    }

    /**
     * Returns -1 unless test mode is on and the trimmed text parses as an int. Input such as "abc"
     * or "99999999999", which overflows int, throws inside the try, is logged and leaves -1.
     */
    private int getServerErrorCode() {
        int serverErrorCode = -1;
        try {
            if (HyprTestDataModel.getInstance().isTestModeOn()) {
                if (serverErrorCodeText != null) {
                    String text = serverErrorCodeText.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        serverErrorCode = Integer.parseInt(text);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(logTag, "getServerErrorCode Exception", e);
        }
        return serverErrorCode;
    }

    /**
     * Same parsing rules as getServerErrorCode. Empty, non-numeric or out-of-range text gives -1.
     */
    private int getHttpErrorCode() {
        int httpErrorCode = -1;
        try {
            if (HyprTestDataModel.getInstance().isTestModeOn()) {
                if (httpErrorCodeText != null) {
                    String text = httpErrorCodeText.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        httpErrorCode = Integer.parseInt(text);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(logTag, "getServerErrorCode Exception", e);
        }
        return httpErrorCode;
    }

    /**
     * Parses the byte limit as a long, falling back to -1 when test mode is off, the field is
     * empty or the text is not a valid long.
     */
    private long getSupportLogSize() {
        long supportLogSize = -1;
        try {
            if (HyprTestDataModel.getInstance().isTestModeOn()) {
                if (supportLogSizeText != null) {
                    String text = supportLogSizeText.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        supportLogSize = Long.parseLong(text);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(logTag, "getSupportLogSize Exception", e);
        }
        return supportLogSize;
    }

    /**
     * Parses the filter level as a long with the same -1 fallback as getSupportLogSize. Entering
     * -1 yourself cannot be told apart from a parse failure.
     */
    private long getSupportLogFilter() {
        long supportLogFilter = -1;
        try {
            if (HyprTestDataModel.getInstance().isTestModeOn()) {
                if (supportLogFilterText != null) {
                    String text = supportLogFilterText.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        supportLogFilter = Long.parseLong(text);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(logTag, "getSupportLogSize Exception", e);
        }
        return supportLogFilter;
    }
}

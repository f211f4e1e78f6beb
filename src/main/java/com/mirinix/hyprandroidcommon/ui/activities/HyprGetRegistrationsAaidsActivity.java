/*
 * Runs a get-registrations request for a list of AAIDs and returns the result to the caller.
 * onCreate, and onRestoreInstanceState when it runs, fill three shared fields (request data,
 * operation, persona) from the saved bundle, or else from the launching intent. onActivityResume
 * builds operation data and starts a GetRegistrationsOperation with a callback. A result that
 * returns through onActivityResult is screened by processedErrorResult, then processFidoIntent
 * hands its message extra to completeOperation. The callback stores the returned AAIDs and
 * finishes with result code 10011, while the error branches finish through finishWithStatus with
 * result code 10012 and a HyprStatusResult extra.
 */
package com.mirinix.hyprandroidcommon.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGetRegistrationsData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprDeregisterData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.BaseOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.GetRegistrationsOperation;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Responsible for UI presentation to user of GetRegistrations operation.
 */

public final class HyprGetRegistrationsAaidsActivity extends HyprBaseActivity {
    /**
     * Built from the runtime simple class name and used as the tag for both support-log entries
     * and debug logging.
     */
    final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * Created in onActivityResume and needed again in processFidoIntent for completeOperation, so
     * it is put in the saved bundle and must survive serialization.
     */
    private BaseOperation operation;
    /**
     * Holds the requested AAIDs on the way in; the success callback overwrites it with the AAIDs
     * and keys that come back, and it is then returned to the caller.
     */
    HyprGetRegistrationsData getRegistrationsData;
    /**
     * The persona is copied into the operation data; like the other two fields it is saved with
     * the instance state.
     */
    private HyprPersona persona;

    /**
     * restoreState already ran from onCreate with the same bundle, so this second pass reloads the
     * same three fields from it.
     */
    @Override
    protected final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreState(savedInstanceState);
    }

    /**
     * onSaveInstanceState persists required instance data
     * to be fetched by restoreState
     */
    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        // These three keys must match the ones read in restoreState, or a recreated activity falls
        // back to the intent extras.
        outState.putSerializable("GET_REGISTRATIONS_DATA_KEY", getRegistrationsData);
        outState.putSerializable("BASE_OPERATION_KEY", operation);
        outState.putSerializable("HYPR_PERSONA_KEY", persona);
        super.onSaveInstanceState(outState);
    }

    private void restoreState(Bundle savedInstanceState) {
        App.isShowDebug(this, -1L);

        // Without a bundle the fields are reset to null so that each of the checks below goes to
        // the intent for its value.
        if(savedInstanceState != null){
            getRegistrationsData = (HyprGetRegistrationsData) savedInstanceState.getSerializable("GET_REGISTRATIONS_DATA_KEY");
            operation = (BaseOperation) savedInstanceState.getSerializable("BASE_OPERATION_KEY");
            persona = (HyprPersona)savedInstanceState.getSerializable("HYPR_PERSONA_KEY");
        } else {
            // start/clear state
            getRegistrationsData = null;
            operation = null;
            persona = null;
        }

        final Intent startingIntent = this.getIntent();

        // if not in saved state fields get from intent

        if(getRegistrationsData == null) {
            // When the extra is absent the activity finishes with display code 116100 and returns,
            // so the persona lookup is skipped.
            if (!startingIntent.hasExtra("INTENT_KEY_GET_REGS_DATA")) {
                HyprSupportLog.addEntry(
                        this, 1L,
                        "restoreBundle INTENT_KEY_GET_REGS_DATA missing",
                        logTag, 66561L, null);
                finishWithStatus(new HyprStatusResult(
                        HyprStatusResult.StatusType.HYPR_USER_AGENT,
                        1203,
                        "restoreBundle INTENT_KEY_GET_REGS_DATA missing",
                        116100,
                        getString(R.string.hypr_error_display_act_getregaaids_opdata_missing),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return;
            } else {
                getRegistrationsData = (HyprGetRegistrationsData) startingIntent.getSerializableExtra("INTENT_KEY_GET_REGS_DATA");
            }
        }

        // if the data is still missing, don't continue the activity.
        if(getRegistrationsData == null){
            HyprSupportLog.addEntry( this, 1L, "restoreBundle mGetRegistrationsData is null at end", logTag, 66561L, null);
            finishWithStatus(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1203,
                    "restoreBundle mGetRegistrationsData is null at end",
                    116102,
                    getString(R.string.hypr_error_display_act_getregaaids_opdata_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return;
        }

        App.isShowDebug(this, -1L);

        // get the HyprPersona to log into
        if (persona == null) {
            // The persona is read from the intent only when the saved state had none; a missing
            // extra finishes with display code 116103.
            if (!startingIntent.hasExtra("INTENT_KEY_PERSONA_DATA")) {
                HyprSupportLog.addEntry( this, 1L, "restoreBundle INTENT_KEY_HYPR_PERSONA missing", logTag, 66561L, null);
                finishWithStatus(new HyprStatusResult(
                        HyprStatusResult.StatusType.HYPR_USER_AGENT,
                        1203,
                        "restoreBundle INTENT_KEY_HYPR_PERSONA missing",
                        116103,
                        getString(R.string.hypr_error_display_act_getregaaids_hyprpersona_null),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return;
            } else {
                persona = (HyprPersona) startingIntent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
            }
        }

        App.isShowDebug(this, -1L);
    }


    @Override
    protected final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        restoreState(savedInstanceState);
    }

    @Override
    protected final void onActivityResume() {
        super.onActivityResume();
        // Sets a default result of 10012 with an empty intent; any later setResult replaces it, so
        // the caller sees this only if the activity finishes without setting another result.
        setResult(10012, new Intent());

        App.isShowDebug(this, -1L);

        // An empty AAID list is rejected before any operation is started, with display code
        // 116104.
        if(getRegistrationsData.getAaids().size() == 0){
            HyprSupportLog.addEntry( this, 1L,
                    "onActivityResume - no passed in aaids",
                    logTag, 66561L, null);
            HyprStatusResult result = new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1203,
                    "onActivityResume - no passed in aaids",
                    116104,
                    getString(R.string.hypr_error_display_act_getregaaids_actresume_getregdata_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);

            finishWithStatus(result);
            return;
        }

        // User data and UAF data come from the shared data model that HyprSetup returns for this
        // context, and the request type is fixed to GetRegistrations.
        final HyprUafOperationData operationData = new HyprUafOperationData(
                HyprSetup.getHyprDataModel(this).getUserData(),
                Request.GetRegistrations,
                HyprSetup.getHyprDataModel(this).getUafFidoData(),
                null, null);

        // The requested AAIDs reach the operation through the dereg-AAID slot of the operation
        // data.
        operationData.setDeregAaids(getRegistrationsData.getAaids());
        operationData.setPersona(this.persona);

        // Each pass through onActivityResume replaces the operation with a new one, which is the
        // instance that processFidoIntent later completes.
        operation = new GetRegistrationsOperation();
        operation.startOperation(this, operationData, createCallback());
    }

    @Override
    protected final void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        App.isShowDebug(this, -1L);

        // Only request code 12110 is accepted; any other code finishes with display code 116105
        // and the value in the message.
        if(requestCode != 12110) {
            String errMsg = "onActivityResult invalid request code: " + requestCode;
            HyprSupportLog.addEntry( this, 1L, errMsg, logTag, 66561L, null);
            finishWithStatus(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1203, errMsg,
                    116105,
                    getString(R.string.hypr_error_display_act_getregaaids_actresult_reqcode_invalid),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return;
        }

        // processFidoIntent runs only when no error result was found, for example a RESULT_OK
        // return without a status extra.
        if(!processedErrorResult(resultCode, data)) {
            processFidoIntent(this, data);
        }
    }

    /**
     * Process the result which is an error case.
     * @return true if processed an error result, false otherwise.
     */
    final protected boolean processedErrorResult(final int resultCode, final Intent data){
        // With no status extra the result code decides: RESULT_CANCELED gives a TRY_AGAIN cancel
        // status (display code 11100), any other code except RESULT_OK gives display code 116106,
        // and RESULT_OK returns false. For example, a null intent with RESULT_OK returns false,
        // and processFidoIntent then finds no intent type and finishes with 116110.
        if(data == null || !data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")){
            if(resultCode == RESULT_CANCELED) {
                HyprStatusResult result = new HyprStatusResult(
                        HyprStatusResult.StatusType.HYPR_USER_AGENT,
                        1001,
                        getString(R.string.hypr_error_display_default_operation_cancel),
                        11100,
                        getString(R.string.hypr_error_display_default_operation_cancel),
                        HyprStatusResult.ResolveAction.TRY_AGAIN);

                finishWithStatus(result);
                return true;
            }else if (resultCode != RESULT_OK) {
                String errMsg = getString(R.string.hypr_error_check_lower_level_status);
                HyprSupportLog.addEntry( this, 1L, errMsg, logTag, 66561L, null);
                finishWithStatus(new HyprStatusResult(
                        HyprStatusResult.StatusType.HYPR_USER_AGENT,
                        1203,
                        errMsg,
                        116106,
                        getString(R.string.hypr_error_display_act_getregaaids_errres_nostatus),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return true;
            }
            return false;
        } else {
            // intent data contains HyprResultError

            HyprStatusResult hyprStatusResult = (HyprStatusResult) data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");

            // turn this HyprStatusResult into something more useful for the class this is being showed from (the cause of error might not be relevant to this level)
            HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1203, getString(R.string.hypr_error_check_lower_level_status));

            // Any status extra counts as an error: a failing lower-level status is attached to the
            // wrapper, while a null or successful one gets the no-status display text and code
            // 116106.
            if (hyprStatusResult != null && !hyprStatusResult.isSuccess()) {
                statusResult.setLowerLevelHyprStatusResult(hyprStatusResult);

            } else {
                statusResult.setExtraInfo("processedErrorResult but intent data had no lower level error status.");
                statusResult.setDisplayCode(116106);
                statusResult.setDisplayText(getString(R.string.hypr_error_display_act_getregaaids_errres_nostatus));
                statusResult.setResolveAction(HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            }

            finishWithStatus(statusResult);

            return true;
        }
    }

    /**
     * Shared exit for failures: wraps the status in the result intent under the same key that
     * processedErrorResult reads, sets result code 10012 and finishes.
     */
    final void finishWithStatus(final HyprStatusResult hyprStatusResult){

        Intent data = new Intent();
        data.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
        setResult(10012, data);

        // The status is written to the error log only when debug output is enabled.
        if(App.isShowDebug(this, -1L))
            Log.e(logTag, "returnFailFinish hyprStatusResult:" + hyprStatusResult.toString());

        finish();
    }

    private void processFidoIntent(HyprBaseActivity activity, Intent data){
        UafIntentType uafIntentType = null;
        // A missing or unknown UAFIntentType string leaves the type null, because valueOf throws
        // IllegalArgumentException for names that are not enum constants.
        String intentTypeExtra = data != null ? data.getStringExtra("UAFIntentType") : null;
        if (intentTypeExtra != null) {
            try {
                uafIntentType = UafIntentType.valueOf(intentTypeExtra);
            } catch (IllegalArgumentException e) {
                uafIntentType = null;
            }
        }

        // Only UAF_OPERATION_RESULT goes on. Reaching the code after this check needs a non-null
        // type, and that needs a non-null intent, so the data.hasExtra call below cannot see a
        // null intent.
        if (uafIntentType != UafIntentType.UAF_OPERATION_RESULT) {
                String errMsg = "processFidoIntent invalid UafIntentType" + uafIntentType;
                HyprSupportLog.addEntry( this, 1L, errMsg, logTag, 66561L, null);
                finishWithStatus(new HyprStatusResult(
                        HyprStatusResult.StatusType.HYPR_USER_AGENT,
                        1203, errMsg,
                        116110,
                        getString(R.string.hypr_error_display_act_getregaaids_fidointent_type_invalid),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return;
        }

        App.isShowDebug(this, -1L);

        // The "message" extra is the UAF response. Each failure here has its own display code:
        // 116109 if the extra is absent, 116108 if it is empty, and 116107 if there is no
        // operation.
        if (data.hasExtra("message")) {
            String messageExtra = data.getStringExtra("message");
            App.isShowDebug(this, -1L);
            if (!TextUtils.isEmpty(messageExtra)) {
                if (operation != null) {
                    try {
                        // Completion reuses the operation data held by the operation and gets a
                        // new callback, whose onSuccess or onFail ends the activity.
                        operation.completeOperation(activity, createCallback(), operation.getOperationData(), messageExtra);
                    } catch (HyprException e) {
                        // A HyprException already carries its own status result, so it is passed
                        // on unchanged instead of being wrapped.
                        finishWithStatus(e.getStatusResult());
                        return;
                    } catch (JSONException ex) {
                        // JSON parse failures use status code 1004 rather than the 1203 used
                        // elsewhere, and the exception text goes into both the log entry and the
                        // status.
                        String errMsg = "processFidoIntent exception " + ex.toString();
                        HyprSupportLog.addEntry( activity, 1L, errMsg, logTag, 66561L, ex);
                        finishWithStatus(new HyprStatusResult(
                                HyprStatusResult.StatusType.HYPR_USER_AGENT,
                                1004, errMsg,
                                116101,
                                activity.getString(R.string.hypr_error_display_act_getregaaids_json_exception),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return;
                    }
                } else {
                    String errMsg = "processFidoIntent mOperation was null.";
                    HyprSupportLog.addEntry( this, 1L, errMsg, logTag, 66561L, null);
                    finishWithStatus(new HyprStatusResult(
                            HyprStatusResult.StatusType.HYPR_USER_AGENT,
                            1203, errMsg,
                            116107,
                            getString(R.string.hypr_error_display_act_getregaaids_intent_op_null),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return;
                }
            } else {
                String errMsg = "processFidoIntent messageExtra was null.";
                HyprSupportLog.addEntry( this, 1L, errMsg, logTag, 66561L, null);
                finishWithStatus(new HyprStatusResult(
                        HyprStatusResult.StatusType.HYPR_USER_AGENT,
                        1203, errMsg,
                        116108,
                        getString(R.string.hypr_error_display_act_getregaaids_intent_msgextra_null),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return;
            }
        } else {
            String errMsg = "processFidoIntent no UafMessage in intent data.";
            HyprSupportLog.addEntry( this, 1L, errMsg, logTag, 66561L, null);
            finishWithStatus(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1203, errMsg,
                    116109,
                    getString(R.string.hypr_error_display_act_getregaaids_intent_uafmsg_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * A new anonymous callback is built for each start and completion call; it writes to
     * getRegistrationsData and sets this activity's result through the outer class.
     */
    private HyprUserAgentCallback createCallback() {
        return new HyprUserAgentCallback() {
            /**
             * Successful completion of GetRegistrationsOperation operation does not
             *	use this callback signature.
             */
            @Override
            public void onSuccess(HyprBaseActivity activity) {
                // The single-argument success form is treated as an error with display code
                // 116111, because this flow expects data back.
                HyprSupportLog.addEntry( activity, 1L, "getRegistrationsCallback onSuccess() not expected.", logTag, 66561L, null);
                finishWithStatus(new HyprStatusResult(
                        HyprStatusResult.StatusType.HYPR_USER_AGENT,
                        1203,
                        "getRegistrationsCallback onSuccess() not expected.", 116111,
                        getString(R.string.hypr_error_display_act_getregaaids_callback_suc_invalid),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }

            /**
             * GetRegistrationsOperation returns HyprDeregisterData with populated
             * HyprDeregisterAaids to this callback.
             */
            @Override
            public void onSuccess(HyprBaseActivity activity, Object object) {
                // Any object that is not a HyprDeregisterData, including null, finishes with
                // display code 116112.
                if(!(object instanceof HyprDeregisterData)) {
                    HyprSupportLog.addEntry( activity, 1L, "getRegistrationsCallback onSuccess(object) not HyprDeregisterData", logTag, 66561L, null);
                    finishWithStatus(new HyprStatusResult(
                            HyprStatusResult.StatusType.HYPR_USER_AGENT,
                            1203,
                            "getRegistrationsCallback onSuccess(object) not HyprDeregisterData", 116112,
                            getString(R.string.hypr_error_display_act_getregaaids_deregcallback_inst_invalid),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return;
                }

                HyprDeregisterData data = (HyprDeregisterData)object;

                App.isShowDebug(activity, -1L);

                // turn HyprDeregisterAaids into a simple List<String>
                List<String> aaidsList = new ArrayList<>();
                // Keeps only non-empty AAIDs; for example, keys with AAIDs "x", "" and null
                // produce the list ["x"], since TextUtils.isEmpty is true for both null and "".
                for(DeregAaidKey key : data.getDeregAaidKeys()) {
                    if(!TextUtils.isEmpty(key.getAaid())) {
                        aaidsList.add(key.getAaid());
                    }
                }

                // The filtered string list replaces the requested AAIDs, and the full
                // HyprDeregisterData is also kept through setAaidKeys.
                getRegistrationsData.setAaids(aaidsList);
                getRegistrationsData.setAaidKeys(data);

                // return obtained AAIDS data on intent
                Intent resultIntent = new Intent();
                // have to make fake HyprStatusResult to hold data from operation
                HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
                HyprStatusExtraData extraData = new HyprStatusExtraData();
                Map dataMap = new HashMap<>();
                dataMap.put("EXTRA_DATA_KEY_GET_REGISTRATIONS", getRegistrationsData);
                extraData.setAuthExtraData(dataMap);
                hyprStatusResult.setStatusExtraData(extraData);
                resultIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
                // Result code 10011 marks success and replaces the default 10012 set in
                // onActivityResume.
                setResult(10011, resultIntent);

                finish();
            }

            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult result) {
                // Operation failures are passed to the caller as they are, with no wrapping
                // status.
                finishWithStatus(result);
            }
        };
    }

    // back navigation is ignored while the operation runs
    @Override
    public final void onBackPressed() {
        // Not calling super keeps the system from finishing the activity on back, so it closes
        // only through its own finish calls.
        return;
    }
}

/*
 * Runs a two-step FIDO UAF deregistration of the AAIDs named in the operation data, with a
 * get-registrations step followed by a deregister step. Each time the activity resumes, the
 * regsDone and deregDone flags decide which step to start: GetRegistrationsOperation with
 * RegistrationsCallback, or DeregisterOperation with DeregisterCallback. Results return through
 * onActivityResult with request code 12110. processedErrorResult screens out failures, and
 * processFidoIntent then advances the flags and either completes the get-registrations step or
 * returns RESULT_OK. The operation data, both flags and the current operation are saved to the
 * instance bundle, so a recreated activity carries on at the same step. Failure paths go through
 * finishWithResult, which returns a status result under result code 10012.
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
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFidoClientResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprDeregisterData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.BaseOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.DeregisterOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.GetRegistrationsOperation;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import org.json.JSONException;

/**
 * Deregisters the AAIDs given in the operation data. It first runs a
 * GetRegistrationsOperation and then a DeregisterOperation. If this second
 * operation is successful, it will return RESULT_OK.
 */
public final class HyprDeregisterAaidsActivity extends HyprBaseActivity {

    static int stateA = 1;
    static int stateB = 0;
    /**
     * Built from the runtime class name, so the tag reads "HYPR_CM_HyprDeregisterAaidsActivity";
     * it is passed to every support-log entry and debug log.
     */
    final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    /**
     * The operation currently in flight, replaced each time onActivityResume starts a step; its
     * relying party, when present, is told of completion, failure or destruction.
     */
    BaseOperation operation;
    /**
     * True once the get-registrations result has been handled, or at once when there are no AAIDs
     * to deregister; with deregDone it selects the step in onActivityResume and the branch in
     * processFidoIntent.
     */
    private boolean regsDone;
    private boolean deregDone;

    /**
     * Comes from the saved bundle first, then the launching intent's INTENT_KEY_OP_DATA extra;
     * RegistrationsCallback later writes the deregistration AAID keys into it.
     */
    private HyprUafOperationData operationData;

    // Accessors used by the callback classes.
    static HyprUafOperationData operationDataOf(HyprDeregisterAaidsActivity activity) {
        stateA = (stateB + 85) % 128;
        HyprUafOperationData data = activity.operationData;
        stateA = (stateB + 53) % 128;
        if (((stateB + 53) % 128) % 2 == 0) {
            int i = 22 / 0;
        }
        return data;
    }

    /**
     * Routes callback failures and unexpected callbacks into finishWithResult, so they end the
     * activity like any other error.
     */
    static void finishWithResultOf(HyprDeregisterAaidsActivity activity, HyprStatusResult result) {
        stateB = (stateA + 7) % 128;
        boolean z = ((stateA + 7) % 128) % 2 != 0;
        activity.finishWithResult(result);
        if (z) {
            int i = 55 / 0;
        }
        stateB = (stateA + 31) % 128;
    }

    /**
     * Gives the callbacks the activity's log tag for their support-log entries.
     */
    static String logTagOf(HyprDeregisterAaidsActivity activity) {
        stateB = (stateA + 41) % 128;
        String tag = activity.logTag;
        if (((stateA + 41) % 128) % 2 != 0) {
            int i = ((Object[]) null).length;
        }
        stateB = (stateA + 13) % 128;
        return tag;
    }

    /**
     * Gives DeregisterCallback the current operation so it can reach the relying party.
     */
    static BaseOperation operationOf(HyprDeregisterAaidsActivity activity) {
        stateA = (stateB + 47) % 128;
        BaseOperation baseOperation = activity.operation;
        if (((stateB + 47) % 128) % 2 == 0) {
            int i = ((Object[]) null).length;
        }
        return baseOperation;
    }

    @Override
    protected final void onRestoreInstanceState(Bundle savedInstanceState) {
        stateB = (stateA + 5) % 128;
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate has already restored from the same bundle, so the fields are read a
        // second time; operationData is then non-null and the intent fallback is skipped.
        restoreBundle(savedInstanceState);
        stateA = (stateB + 101) % 128;
        if (((stateB + 101) % 128) % 2 == 0) {
            int i = ((Object[]) null).length;
        }
    }

    @Override
    protected final void onSaveInstanceState(Bundle bundle) {
        stateB = (stateA + 125) % 128;
        int i = ((stateA + 125) % 128) % 2;
        // The keys written here must match those read in restoreBundle; the flags are stored as
        // Boolean objects, which Bundle.getBoolean still reads back.
        bundle.putSerializable("OP_DATA_KEY", this.operationData);
        bundle.putSerializable("IS_GET_REGS_DONE_KEY", Boolean.valueOf(this.regsDone));
        bundle.putSerializable("IS_DEREG_DONE_KEY", Boolean.valueOf(this.deregDone));
        bundle.putSerializable("BASE_OPERATION_KEY", this.operation);
        super.onSaveInstanceState(bundle);
        stateA = (stateB + 5) % 128;
        int i2 = ((stateB + 5) % 128) % 2;
    }

    /**
     * With no bundle (a fresh launch) the flags reset and the operation clears, but operationData
     * stays as it is and is then taken from the intent. Finishing with an error here does not stop
     * the caller; onCreate simply returns afterwards.
     */
    private void restoreBundle(Bundle bundle) {
        stateB = (stateA + 125) % 128;
        if (((stateA + 125) % 128) % 2 != 0) {
            App.isShowDebug(this, -1L);
            int i = 50 / 0;
        } else {
            App.isShowDebug(this, -1L);
        }
        if (bundle == null) {
            this.regsDone = false;
            this.deregDone = false;
            this.operation = null;
        } else {
            this.operationData = (HyprUafOperationData) bundle.getSerializable("OP_DATA_KEY");
            this.regsDone = bundle.getBoolean("IS_GET_REGS_DONE_KEY", false);
            this.deregDone = bundle.getBoolean("IS_DEREG_DONE_KEY", false);
            this.operation = (BaseOperation) bundle.getSerializable("BASE_OPERATION_KEY");
        }
        Intent intent = getIntent();
        // Error 114182 means neither the bundle nor the intent has the data; 114183 below means
        // the intent has the extra but it read back as null.
        if (this.operationData == null) {
            stateB = (stateA + 3) % 128;
            if (!intent.hasExtra("INTENT_KEY_OP_DATA")) {
                HyprSupportLog.addEntry(this, 1L, "restoreBundle OP_DATA_KEY missing", this.logTag, 66561L, null);
                finishWithResult(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1201, "restoreBundle OP_DATA_KEY missing", 114182, getString(R.string.hypr_error_display_act_deregaaids_opdata_missing), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return;
            }
            this.operationData = (HyprUafOperationData) intent.getSerializableExtra("INTENT_KEY_OP_DATA");
            stateA = (stateB + 83) % 128;
            int i = ((stateB + 83) % 128) % 2;
        }
        if (this.operationData != null) {
            App.isShowDebug(this, -1L);
        } else {
            HyprSupportLog.addEntry(this, 1L, "restoreBundle mOperationData is null at end", this.logTag, 66561L, null);
            finishWithResult(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1201, "restoreBundle mOperationData is null at end", 114183, getString(R.string.hypr_error_display_act_deregaaids_opdata_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * All setup is the state restore; the first step only starts later in onActivityResume.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        stateA = (stateB + 17) % 128;
        boolean z = ((stateB + 17) % 128) % 2 != 0;
        super.onCreate(savedInstanceState);
        restoreBundle(savedInstanceState);
        stateA = (stateB + 93) % 128;
        if (((stateB + 93) % 128) % 2 == 0) {
            int i = ((Object[]) null).length;
        }
    }

    /**
     * Starts the get-registrations operation, then the deregister operation,
     * depending on which of the two steps are already done.
     */
    @Override
    protected final void onActivityResume() {
        super.onActivityResume();
        // Sets a default of result code 10012 with no status, so the caller gets that if the
        // activity ends before any later setResult replaces it.
        setResult(10012, new Intent());
        if (App.isShowDebug(this, -1L) && this.operationData.getDeregAaids() != null) {
            this.operationData.getDeregAaids().size();
        }
        // A null or empty AAID list skips the lookup. For example, a list of size 0 sets regsDone,
        // so the code below starts DeregisterOperation at once.
        if (this.operationData.getDeregAaids() == null || this.operationData.getDeregAaids().size() == 0) {
            this.regsDone = true;
        }
        // Returns right after starting, so only one operation runs per resume. Because Android
        // delivers onActivityResult before onResume, the flag set in processFidoIntent is already
        // in place when the next resume chooses the deregister step.
        if (!this.regsDone) {
            this.operation = new GetRegistrationsOperation();
            this.operation.startOperation(this, this.operationData, createCallback());
            return;
        }
        if (!this.deregDone) {
            stateA = (stateB + 69) % 128;
            if (App.isShowDebug(this, -1L) && this.operationData.getDeregAaids() != null) {
                stateB = (stateA + 97) % 128;
                if (((stateA + 97) % 128) % 2 != 0) {
                    this.operationData.getDeregAaids().size();
                    int i = ((Object[]) null).length;
                } else {
                    this.operationData.getDeregAaids().size();
                }
            }
            this.operation = new DeregisterOperation();
            this.operation.startOperation(this, this.operationData, createDeregisterCallback());
            stateA = (stateB + 89) % 128;
        } else {
            // Both steps are already done, yet the activity is resuming; this ends with display
            // code 114184.
            HyprSupportLog.addEntry(this, 1L, "onActivityResume should not get here", this.logTag, 66561L, null);
            finishWithResult(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1201, "onActivityResume should not get here", 114184, getString(R.string.hypr_error_display_act_deregaaids_actresume_fail), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    @Override
    public final void onPause() {
        // Only when the activity is finishing is the relying party's onDestroy called; ordinary
        // pauses, such as while another activity handles a step, leave it alone.
        if (isFinishing()) {
            stateA = (stateB + 115) % 128;
            if (this.operation != null) {
                stateB = (stateA + 1) % 128;
                if (((stateA + 1) % 128) % 2 != 0) {
                    this.operation.getRelyingParty();
                    int i = ((Object[]) null).length;
                } else if (this.operation.getRelyingParty() == null) {
                    super.onPause();
                    return;
                }
                stateA = (stateB + 25) % 128;
                boolean z3 = ((stateB + 25) % 128) % 2 == 0;
                if (!z3) {
                    this.operation.getRelyingParty().onDestroy();
                } else {
                    this.operation.getRelyingParty().onDestroy();
                    int i = ((Object[]) null).length;
                }
            }
        }
        super.onPause();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        stateA = (stateB + 105) % 128;
        int i = ((stateB + 105) % 128) % 2;
        App.isShowDebug(this, -1L);
        // Only request code 12110 is accepted; any other code ends the activity with display code
        // 114185 before the result is examined.
        if (requestCode != 12110) {
            String str = "onActivityResult invalid requestCode: " + requestCode;
            HyprSupportLog.addEntry(this, 1L, str, this.logTag, 66561L, null);
            finishWithResult(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1201, str, 114185, getString(R.string.hypr_error_display_act_deregaaids_actresult_reqcode_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return;
        }
        // Returns false only for RESULT_OK with no status extra; only then is the returned intent
        // parsed as a FIDO intent.
        boolean processedErrorResult = processedErrorResult(resultCode, intent);
        if (!processedErrorResult) {
            stateB = (stateA + 3) % 128;
            if (((stateA + 3) % 128) % 2 != 0) {
                processFidoIntent(this, intent);
                int i3 = ((Object[]) null).length;
            } else {
                processFidoIntent(this, intent);
            }
            stateB = (stateA + 69) % 128;
            if (((stateA + 69) % 128) % 2 != 0) {
                int i4 = 36 / 0;
            }
        }
    }

    /**
     * Returns true once it has finished the activity. Without a status extra: result code 0
     * (RESULT_CANCELED) gives a cancel status with code 1001, display 11100 and TRY_AGAIN; -1
     * (RESULT_OK) returns false; any other code gives display 114186.
     */
    protected final boolean processedErrorResult(int resultCode, Intent intent) {
        if (intent == null || !intent.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
            if (resultCode == 0) {
                HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1001, getString(R.string.hypr_error_display_default_operation_cancel), 11100, getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN);
                finishWithResult(hyprStatusResult);
                return true;
            } else if (resultCode == -1) {
                return false;
            } else {
                String string = getString(R.string.hypr_error_check_lower_level_status);
                HyprSupportLog.addEntry(this, 1L, string, this.logTag, 66561L, null);
                finishWithResult(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1201, string, 114186, getString(R.string.hypr_error_display_act_deregaaids_errres_nostatus), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                stateA = (stateB + 15) % 128;
                return true;
            }
        } else {
            // Whenever a status extra is present, the activity always finishes, even with
            // RESULT_OK. A failed status is wrapped as the lower-level status of a 1201 result; a
            // null or successful one falls through to display code 114180.
            HyprStatusResult hypr_lower_level_status_result2 = (HyprStatusResult) intent.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
            HyprStatusResult hyprStatusResult2 = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1201, getString(R.string.hypr_error_check_lower_level_status));
            if (hypr_lower_level_status_result2 != null) {
                stateA = (stateB + 111) % 128;
                if (!hypr_lower_level_status_result2.isSuccess()) {
                    hyprStatusResult2.setLowerLevelHyprStatusResult(hypr_lower_level_status_result2);
                    finishWithResult(hyprStatusResult2);
                    return true;
                }
            }
            hyprStatusResult2.setExtraInfo("processedErrorResult but intent data had no lower level error status.");
            hyprStatusResult2.setDisplayCode(114180);
            hyprStatusResult2.setDisplayText(getString(R.string.hypr_error_display_act_dereg_aaids_no_lower));
            hyprStatusResult2.setResolveAction(HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            finishWithResult(hyprStatusResult2);
            return true;
        }
    }

    /**
     * Tells the relying party the deregistration failed before returning. Any exception from that
     * call is caught, and logged only in debug, so the status result is still returned under
     * result code 10012 and the activity still finishes.
     */
    final void finishWithResult(HyprStatusResult hypr_lower_level_status_result) {
        if (this.operation != null) {
            stateA = (stateB + 33) % 128;
            if (this.operation.getRelyingParty() != null) {
                stateB = (stateA + 89) % 128;
                int i = ((stateA + 89) % 128) % 2;
                try {
                    this.operation.getRelyingParty().onDeregisterFail();
                } catch (Exception e) {
                    if (App.isShowDebug(this, -1L)) {
                        Log.e(this.logTag, "returnFailFinish", e);
                    }
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hypr_lower_level_status_result);
        setResult(10012, intent);
        if (App.isShowDebug(this, -1L)) {
            Log.e(this.logTag, "returnFailFinish hyprStatusResult:" + hypr_lower_level_status_result.toString());
        }
        finish();
        stateB = (stateA + 117) % 128;
        if (((stateA + 117) % 128) % 2 != 0) {
            int i2 = ((Object[]) null).length;
        }
    }

    private void processFidoIntent(HyprBaseActivity hyprBaseActivity, Intent intent) {
        // A missing intent, or a null or unknown type name, ends the activity with display code
        // 114190 here. So the default branch only sees known types other than
        // UAF_OPERATION_RESULT.
        String typeName = intent == null ? null : intent.getStringExtra("UAFIntentType");
        UafIntentType uafIntentType = null;
        // valueOf throws IllegalArgumentException for a name that is not a constant; it is caught
        // and treated like a missing name. For example, "FOO" ends up as null and gives display
        // code 114190.
        try {
            if (typeName != null) {
                uafIntentType = UafIntentType.valueOf(typeName);
            }
        } catch (IllegalArgumentException e) {
            uafIntentType = null;
        }
        if (uafIntentType == null) {
            String errMsg = "processFidoIntent invalid UafIntentType" + typeName;
            HyprSupportLog.addEntry(this, 1L, errMsg, this.logTag, 66561L, null);
            finishWithResult(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1201, errMsg, 114190, getString(R.string.hypr_error_display_act_deregaaids_fidointent_type_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return;
        }
        switch (uafIntentType) {
            case UAF_OPERATION_RESULT:
                App.isShowDebug(this, -1L);
                // The first operation result belongs to the get-registrations step. The flag is
                // set before the message is checked, so a later resume never restarts that step.
                if (!this.regsDone) {
                    stateA = (stateB + 115) % 128;
                    this.regsDone = true;
                    if (intent.hasExtra("message")) {
                        stateA = (stateB + 111) % 128;
                        String messageExtra = intent.getStringExtra("message");
                        App.isShowDebug(this, -1L);
                        // isEmpty covers both a null and an empty message, and both end with
                        // display code 114188.
                        if (TextUtils.isEmpty(messageExtra)) {
                            HyprSupportLog.addEntry(this, 1L, "processFidoIntent messageExtra was null.", this.logTag, 66561L, null);
                            finishWithResult(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1201, "processFidoIntent messageExtra was null.", 114188, getString(R.string.hypr_error_display_act_deregaaids_intent_msgextra_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                            return;
                        }
                        if (this.operation == null) {
                            HyprSupportLog.addEntry(this, 1L, "processFidoIntent mOperation was null.", this.logTag, 66561L, null);
                            finishWithResult(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1201, "processFidoIntent mOperation was null.", 114187, getString(R.string.hypr_error_display_act_deregaaids_intent_op_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                            return;
                        }
                        try {
                            // Completes the get-registrations step with a RegistrationsCallback,
                            // whose onSuccess with data stores the deregistration AAID keys in
                            // operationData for the deregister step.
                            this.operation.completeOperation(hyprBaseActivity, createCallback(), this.operation.getOperationData(), messageExtra);
                            return;
                        } catch (HyprException e) {
                            finishWithResult(e.getStatusResult());
                            return;
                        } catch (JSONException e2) {
                            String str = "processFidoIntent exception " + e2.toString();
                            HyprSupportLog.addEntry(hyprBaseActivity, 1L, str, this.logTag, 66561L, e2);
                            finishWithResult(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1004, str, 114181, hyprBaseActivity.getString(R.string.hypr_error_display_act_dereg_aaids_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                            return;
                        }
                    } else {
                        HyprSupportLog.addEntry(this, 1L, "processFidoIntent no UafMessage in intent data.", this.logTag, 66561L, null);
                        finishWithResult(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1201, "processFidoIntent no UafMessage in intent data.", 114189, getString(R.string.hypr_error_display_act_deregaaids_intent_uafmsg_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return;
                    }
                } else if (!this.deregDone) {
                    App.isShowDebug(this, -1L);
                    this.deregDone = true;
                    if (this.operation != null && this.operation.getRelyingParty() != null) {
                        stateA = (stateB + 63) % 128;
                        boolean z = ((stateB + 63) % 128) % 2 == 0;
                        if (!z) {
                            this.operation.getRelyingParty().onDeregisterComplete();
                        } else {
                            this.operation.getRelyingParty().onDeregisterComplete();
                            int i2 = ((Object[]) null).length;
                        }
                    }
                    Intent intent2 = new Intent();
                    copyClientData(intent2, intent);
                    setResult(-1, intent2);
                    finish();
                    return;
                } else {
                    App.isShowDebug(this, -1L);
                    if (this.operation != null && this.operation.getRelyingParty() != null) {
                        stateA = (stateB + 9) % 128;
                        this.operation.getRelyingParty().onDeregisterComplete();
                    }
                    Intent intent3 = new Intent();
                    copyClientData(intent3, intent);
                    setResult(-1, intent3);
                    finish();
                    return;
                }
            // Reached for known intent types other than UAF_OPERATION_RESULT, which end with the
            // same display code as an unknown name.
            default:
                String str2 = "processFidoIntent invalid UafIntentType" + uafIntentType;
                HyprSupportLog.addEntry(this, 1L, str2, this.logTag, 66561L, null);
                finishWithResult(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1201, str2, 114190, getString(R.string.hypr_error_display_act_deregaaids_fidointent_type_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return;
        }
    }

    /**
     * Copies only the INTENT_KEY_FIDO_CLIENT_DATA extra from the second intent (the source) into
     * the first (the target). A null source or a missing extra leaves the target without client
     * data.
     */
    private static void copyClientData(Intent intent, Intent intent2) {
        if (intent2 != null) {
            stateA = (stateB + 47) % 128;
            if (((stateB + 47) % 128) % 2 == 0) {
                intent2.hasExtra("INTENT_KEY_FIDO_CLIENT_DATA");
                int i = ((Object[]) null).length;
            } else if (intent2.hasExtra("INTENT_KEY_FIDO_CLIENT_DATA")) {
                intent.putExtra("INTENT_KEY_FIDO_CLIENT_DATA", (HyprFidoClientResultData) intent2.getSerializableExtra("INTENT_KEY_FIDO_CLIENT_DATA"));
            }
        }
        stateA = (stateB + 85) % 128;
        if (((stateB + 85) % 128) % 2 == 0) {
            int i = ((Object[]) null).length;
        }
    }

    /**
     * The same callback type serves both to start GetRegistrationsOperation and to complete it in
     * processFidoIntent.
     */
    private HyprUserAgentCallback createCallback() {
        HyprUserAgentCallback callback = new RegistrationsCallback(this);
        stateA = (stateB + 35) % 128;
        if (((stateB + 35) % 128) % 2 == 0) {
            int i = 18 / 0;
        }
        return callback;
    }

    /**
     * Used only for DeregisterOperation; its onSuccess without data is the expected success path.
     */
    private HyprUserAgentCallback createDeregisterCallback() {
        HyprUserAgentCallback callback = new DeregisterCallback(this);
        stateA = (stateB + 119) % 128;
        return callback;
    }

    @Override
    public final void onBackPressed() {
        // The superclass method is not called, so the default back handling, which finishes the
        // activity, does not run. The flow ends only through results or errors.
        stateA = (stateB + 125) % 128;
        if (((stateB + 125) % 128) % 2 == 0) {
            int i = ((Object[]) null).length;
        }
    }

    /**
     * Callback for the get-registrations step. Only onSuccess with a HyprDeregisterData value is
     * expected; onSuccess without data ends with display code 114191, and onFail passes its status
     * straight to finishWithResult.
     */
    private static final class RegistrationsCallback implements HyprUserAgentCallback {
        private static int stateC = 1;
        private static int stateD = 0;
        /**
         * The activity whose operation data and finish path this callback acts on.
         */
        private final HyprDeregisterAaidsActivity deregisterActivity;

        RegistrationsCallback(HyprDeregisterAaidsActivity deregisterActivity) {
            this.deregisterActivity = deregisterActivity;
        }

        @Override
        public final void onSuccess(HyprBaseActivity hyprBaseActivity) {
            HyprSupportLog.addEntry(hyprBaseActivity, 1L, "getRegistrationsCallback onSuccess() not expected.", HyprDeregisterAaidsActivity.logTagOf(deregisterActivity), 66561L, null);
            HyprDeregisterAaidsActivity.finishWithResultOf(deregisterActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1201, "getRegistrationsCallback onSuccess() not expected.", 114191, deregisterActivity.getString(R.string.hypr_error_display_act_deregaaids_regcallback_suc_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            stateC = (stateD + 109) % 128;
        }

        @Override
        public final void onSuccess(HyprBaseActivity hyprBaseActivity, Object obj) {
            // Values of any other type are ignored, and the activity is not finished.
            if (obj instanceof HyprDeregisterData) {
                stateC = (stateD + 85) % 128;
                HyprDeregisterData hyprDeregisterData = (HyprDeregisterData) obj;
                HyprDeregisterAaidsActivity.operationDataOf(deregisterActivity).setDeregAaidKeys(hyprDeregisterData.getDeregAaidKeys());
            }
            stateC = (stateD + 105) % 128;
        }

        @Override
        public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hypr_lower_level_status_result) {
            stateC = (stateD + 61) % 128;
            HyprDeregisterAaidsActivity.finishWithResultOf(deregisterActivity, hypr_lower_level_status_result);
            stateC = (stateD + 33) % 128;
        }
    }

    /**
     * Callback for the deregister step. onSuccess without data is the success path, onSuccess with
     * data is unexpected and ends with display code 114192, and onFail forwards its status to
     * finishWithResult.
     */
    private static final class DeregisterCallback implements HyprUserAgentCallback {
        private static int stateE = 0;
        private static int stateF = 1;
        private final HyprDeregisterAaidsActivity deregisterActivity;

        DeregisterCallback(HyprDeregisterAaidsActivity deregisterActivity) {
            this.deregisterActivity = deregisterActivity;
        }

        @Override
        public final void onSuccess(HyprBaseActivity hyprBaseActivity) {
            stateF = (stateE + 87) % 128;
            if (((stateE + 87) % 128) % 2 == 0) {
                HyprDeregisterAaidsActivity.operationOf(deregisterActivity);
                int i = ((Object[]) null).length;
            }
            // The relying party is notified only if both the operation and its relying party
            // exist.
            if (HyprDeregisterAaidsActivity.operationOf(deregisterActivity) != null) {
                if (HyprDeregisterAaidsActivity.operationOf(deregisterActivity).getRelyingParty() != null) {
                    stateE = (stateF + 43) % 128;
                    if (((stateF + 43) % 128) % 2 == 0) {
                        HyprDeregisterAaidsActivity.operationOf(deregisterActivity).getRelyingParty().onDeregisterComplete();
                    } else {
                        HyprDeregisterAaidsActivity.operationOf(deregisterActivity).getRelyingParty().onDeregisterComplete();
                        int i = ((Object[]) null).length;
                    }
                }
            }
            Intent intent = new Intent();
            // Records result code 10011 with a HYPR_UI_ADAPTER status but does not call finish;
            // ending the activity is left to other paths.
            intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER));
            deregisterActivity.setResult(10011, intent);
            stateE = (stateF + 27) % 128;
            boolean z2 = ((stateF + 27) % 128) % 2 != 0;
        }

        @Override
        public final void onSuccess(HyprBaseActivity hyprBaseActivity, Object obj) {
            HyprSupportLog.addEntry(hyprBaseActivity, 1L, "getDeregisterCallback onSuccess(object) not expected.", HyprDeregisterAaidsActivity.logTagOf(deregisterActivity), 66561L, null);
            HyprDeregisterAaidsActivity.finishWithResultOf(deregisterActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1201, "getDeregisterCallback onSuccess(object) not expected.", 114192, deregisterActivity.getString(R.string.hypr_error_display_act_deregaaids_deregcallback_suc_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            stateE = (stateF + 123) % 128;
            if ((stateF + 123) % 128 % 2 != 0) {
                int i = ((Object[]) null).length;
            }
        }

        @Override
        public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hypr_lower_level_status_result) {
            stateF = (stateE + 79) % 128;
            boolean z = ((stateE + 79) % 128) % 2 == 0;
            if (z) {
                HyprDeregisterAaidsActivity.finishWithResultOf(deregisterActivity, hypr_lower_level_status_result);
                int i = 60 / 0;
                return;
            }
            // Forwards the lower-level failure status unchanged as the activity's result.
            HyprDeregisterAaidsActivity.finishWithResultOf(deregisterActivity, hypr_lower_level_status_result);
        }
    }
}

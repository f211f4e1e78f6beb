/*
 * Routes an incoming UAF intent to a handler and carries the flow on when activities it launched
 * return. process reads the intent type from the client's data model. Operation, check-policy and
 * completion-status requests go to a newly created intent-type handler only while discovery data
 * is valid; otherwise discovery is started first. A DISCOVER request launches a discover activity.
 * onActivityResult stores what a returned activity produced into the client's activity-result data
 * and data model, and handleActivityResult later switches on the same request codes to finish,
 * re-enter process, or pass data to the stored handler.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AaidMatchList;
import com.mirinix.hyprandroidcommon.fidoclient.model.DiscoverIntentInfo;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetRegAndDeregOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult.ResolveAction;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult.StatusType;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.util.ArrayList;
import java.util.List;

/**
 * Final intent manager for client-side UAF requests; its only per-instance state is the
 * intent-type handler chosen by the most recent process call.
 */
final public class IntentManagerClient extends IntentManagerBase {

    /**
     * Builds the tag "HYPR_CM_IntentManagerClient" once per instance for log and support-log
     * entries.
     */
    private final String logTag = new StringBuilder("HYPR_CM_").append(IntentManagerClient.class.getSimpleName()).toString();
    /**
     * Assigned only in process, for the operation, check-policy and completion-status branches. It
     * stays null before the first such call and after a DISCOVER request.
     */
    private IntentTypeBase intentType = null;
    /**
     * Fixed serialization version id for this class.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Package-private, so instances are created only from within this package.
     */
    IntentManagerClient() {}

    // Operation manager of the current intent type, or null when no intent type is set.
    @Override
    final OperationManagerBase getOperationManager() {
        if (intentType != null) {
            // A new operation manager is built on every call and is not cached, so two calls
            // return two objects.
            return intentType.createOperationManager();
        } else {
            return null;
        }
    }

    // Name of the current intent type.
    @Override
    final String getTypeName() {
        if (intentType != null) {
            return intentType.getTypeName();
        } else {
            // Until process has assigned a handler, failure results made with getTypeName(), such
            // as the null-type failure below, carry this fixed label instead of a real type name.
            return "error - ReturnIntentTypeNameNull";
        }
    }

    // Processes the incoming UAF intent according to its type.
    @Override
    final void process(final HyprFidoClientInterface iClient) throws IllegalAccessException, NoSuchFieldException {
        final UafIntentType uafIntentType = iClient.getClientDataModel().getIntentData().getUafIntentType();
        App.isShowDebug(iClient.getBaseActivity(), -1L);
        // A missing intent type ends the request at once with status 255 and the CONTACT_SUPPORT
        // action, before any discovery check.
        if (uafIntentType == null) {
            HyprSupportLog.addEntry(iClient.getBaseActivity(), 1L, "processIntent type null", logTag, 65665L, null);
            iClient.returnFailFinish(getTypeName(), new HyprStatusResult(StatusType.FIDO_CLIENT, 255, "processIntent type null", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_IMCLIENT_PROCINT_TYPE_NULL, iClient.getBaseActivity().getString(R.string.hypr_error_display_fc_imclient_procint_type_null), ResolveAction.CONTACT_SUPPORT));
            return;
        }
        switch (uafIntentType) {
            case UAF_OPERATION:
                // Discovery gate: with valid discovery data the handler is created and stored
                // before it runs, so later callbacks can reach it. Otherwise startDiscovery is
                // called, and its result returns later through onActivityResult.
                if (iClient.getClientDataModel().isDiscoveryValid(iClient.getBaseActivity())) {
                    intentType = new IntentTypeOperation();
                    intentType.process(iClient);
                    return;
                } else {
                    try {
                        iClient.startDiscovery();
                        return;
                    } catch (HyprException e) {
                        if (App.isShowDebug(iClient.getBaseActivity(), -1L)) {
                            Log.e(logTag, "processIntent HyprException", e);
                        }
                        final String failMessage = new StringBuilder("processIntent type:").append(uafIntentType).append(" discovery failed").toString();
                        HyprSupportLog.addEntry(iClient.getBaseActivity(), 1L, failMessage, logTag, 65665L, e);
                        iClient.returnFailFinish(getTypeName(), new HyprStatusResult(StatusType.FIDO_CLIENT, 255, failMessage, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_IMCLIENT_PROCINT_OP_DISC_FAIL, iClient.getBaseActivity().getString(R.string.hypr_error_display_fc_imclient_procint_op_disc_fail), ResolveAction.CONTACT_SUPPORT));
                        return;
                    }
                }
            // Same gate as UAF_OPERATION, but it creates the check-policy handler and uses its own
            // discovery-failure display code.
            case CHECK_POLICY:
                if (iClient.getClientDataModel().isDiscoveryValid(iClient.getBaseActivity())) {
                    intentType = new IntentTypeCheckPolicy();
                    intentType.process(iClient);
                    return;
                } else {
                    try {
                        iClient.startDiscovery();
                        return;
                    } catch (HyprException e) {
                        if (App.isShowDebug(iClient.getBaseActivity(), -1L)) {
                            Log.e(logTag, "processIntent HyprException", e);
                        }
                        final String failMessage = new StringBuilder("processIntent type:").append(uafIntentType).append(" discovery failed").toString();
                        HyprSupportLog.addEntry(iClient.getBaseActivity(), 1L, failMessage, logTag, 65665L, e);
                        iClient.returnFailFinish(getTypeName(), new HyprStatusResult(StatusType.FIDO_CLIENT, 255, failMessage, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_IMCLIENT_PROCINT_CHECK_DISC_FAIL, iClient.getBaseActivity().getString(R.string.hypr_error_display_fc_imclient_procint_check_disc_fail), ResolveAction.CONTACT_SUPPORT));
                        return;
                    }
                }
            case UAF_OPERATION_COMPLETION_STATUS:
                // Saved ASM intent infos are restored before the validity check, so the check and
                // the completion-status handler see them.
                iClient.getClientDataModel().restoreAsmIntentInfosOnStatusComplete(iClient.getBaseActivity());
                if (iClient.getClientDataModel().isDiscoveryValid(iClient.getBaseActivity())) {
                    intentType = new IntentTypeOperationCompletionStatus();
                    intentType.process(iClient);
                    return;
                } else {
                    try {
                        iClient.startDiscovery();
                        return;
                    } catch (HyprException e) {
                        if (App.isShowDebug(iClient.getBaseActivity(), -1L)) {
                            Log.e(logTag, "processIntent HyprException", e);
                        }
                        final String failMessage = new StringBuilder("processIntent type:").append(uafIntentType).append(" discovery failed").toString();
                        HyprSupportLog.addEntry(iClient.getBaseActivity(), 1L, failMessage, logTag, 65665L, e);
                        iClient.returnFailFinish(getTypeName(), new HyprStatusResult(StatusType.FIDO_CLIENT, 255, failMessage, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_IMCLIENT_PROCINT_OPCOMP_DISC_FAIL, iClient.getBaseActivity().getString(R.string.hypr_error_display_fc_imclient_procint_opcomp_disc_fail), ResolveAction.CONTACT_SUPPORT));
                        return;
                    }
                }
            // Launches HyprDiscoverActivity with request code 11050, which both result methods
            // below handle. The client data model always goes along; the persona is added only
            // when it is valid.
            case DISCOVER:
                final Intent discoverIntent = new Intent(iClient.getBaseActivity(), HyprDiscoverActivity.class);
                discoverIntent.putExtra("INTENT_KEY_CLIENT_DATA_MODEL", iClient.getClientDataModel());
                if (iClient.getClientDataModel().getHyprPersona().isValid()) {
                    discoverIntent.putExtra("INTENT_KEY_PERSONA_DATA", iClient.getClientDataModel().getHyprPersona());
                }
                try {
                    // When this check throws, the exception goes to the base activity's handler
                    // and no activity is launched.
                    HyprException.throwIfBackgrounded(iClient.getBaseActivity());
                } catch (HyprException e2) {
                    iClient.getBaseActivity().handleHyprException(e2);
                    return;
                }
                iClient.getBaseActivity().startActivityForResult(discoverIntent, 11050);
                return;
            // Any other enum value ends the request with status 255 and a message that names the
            // rejected type.
            default:
                final String invalidTypeMessage = "processIntent invalid type:" + uafIntentType;
                HyprSupportLog.addEntry(iClient.getBaseActivity(), 1L, invalidTypeMessage, logTag, 65665L, null);
                iClient.returnFailFinish(getTypeName(), new HyprStatusResult(StatusType.FIDO_CLIENT, 255, invalidTypeMessage, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_IMCLIENT_PROCINT_INVALID_TYPE, iClient.getBaseActivity().getString(R.string.hypr_error_display_fc_imclient_procint_invalid_type), ResolveAction.CONTACT_SUPPORT));
                return;
        }
    }

    // Handles the result of an activity started by this client.
    @Override
    final void onActivityResult(HyprFidoClientInterface iClient, int requestCode, int resultCode, Intent data) {
        HyprStatusResult hsr;
        if (App.isShowDebug(iClient.getBaseActivity(), -1L)) {
            if (data != null && data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
                data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
            } else if (data != null) {
                if (data.hasExtra("INTENT_KEY_DISCOVER_RESULTS")) {
                    data.getSerializableExtra("INTENT_KEY_DISCOVER_RESULTS");
                }
            }
        }
        // Request codes match those handled in handleActivityResult. When setBiometricConfigured
        // returns false, most cases set the process flag so that stage can run.
        switch (requestCode) {
            case 11040:
            case 12120:
                if (!setBiometricConfigured(iClient, resultCode, data)) {
                    iClient.getActivityResultData().setProcessActivityResult(true);
                }
                return;
            case 11050:
            case 11060:
                // Discovery result, from both a DISCOVER request (11050) and 11060. The
                // end-of-discovery timestamp is recorded before any early return.
                HyprPerf.getInstance().addTimestamp(iClient.getBaseActivity(), HyprTimestampType.FINISH_DISCOVERY, 16777216L, null, logTag, "Discovery End", "");
                if (setBiometricConfigured(iClient, resultCode, data)) {
                    return;
                }
                iClient.getActivityResultData().setProcessActivityResult(true);
                // With no discovery extra, the process flag is still set but the data model keeps
                // its old discovery data.
                if (data == null || !data.hasExtra("INTENT_KEY_DISCOVER_RESULTS")) {
                    return;
                }
                final DiscoverIntentInfo results = (DiscoverIntentInfo) data.getSerializableExtra("INTENT_KEY_DISCOVER_RESULTS");
                if (results != null) {
                    // Stores the discovered AAID-to-ASM infos and records the SDK version string
                    // from resources with them.
                    iClient.getClientDataModel().setAaidAsmIntentInfos(results.getAaidAsmIntentInfos());
                    String sdkVer = iClient.getBaseActivity().getString(R.string.hypr_sdk_version);
                    iClient.getClientDataModel().setDiscoverySdkVersion(iClient.getBaseActivity(), sdkVer);
                }
                return;
            case 11080:
                HyprPerf.getInstance().addTimestamp(iClient.getBaseActivity(), HyprTimestampType.FINISH_UI_AAID_PICK, 16777216L, null, logTag, "Finish UI AAID Pick", "");
                if (!setBiometricConfigured(iClient, resultCode, data)) {
                    iClient.getActivityResultData().setProcessActivityResult(true);
                }
                return;
            case 11100:
                // With a non-empty AAID in the completion-status message, the flow finishes as
                // UAF_OPERATION_COMPLETION_STATUS straight away. Otherwise a FIDO_CLIENT status is
                // stored and the process flag is cleared.
                if (!TextUtils.isEmpty(iClient.getClientDataModel().getCompletionStatusMessage().getAaid())) {
                    iClient.processActivityFinishResult(UafIntentType.UAF_OPERATION_COMPLETION_STATUS.name(), null, null, null);
                    return;
                }
                hsr = new HyprStatusResult(StatusType.FIDO_CLIENT);
                iClient.getActivityResultData().setHyprStatusResult(hsr);
                iClient.getActivityResultData().setProcessActivityResult(false);
                return;
            case 11130:
                // The end-of-GetRegistrations log line is written always in test mode and
                // otherwise only when debug output is on.
                if (!HyprTestDataModel.getInstance().isTestModeOn()) {
                    if (App.isShowDebug(iClient.getBaseActivity(), -1L)) {
                        Log.e(logTag, "PERF - GetRegistrations End");
                    }
                } else {
                    Log.e(logTag, "PERF - GetRegistrations End");
                }
                if (!setBiometricConfigured(iClient, resultCode, data)) {
                    iClient.getActivityResultData().setProcessActivityResult(true);
                }
                return;
            case 12130:
                if (!setBiometricConfigured(iClient, resultCode, data)) {
                    // A non-null AAID from the multi-auth screen is saved, and the message extra
                    // is set to a marker string that handleActivityResult passes to the handler
                    // for 12130. A missing or null AAID stores a distinct failure and finishes the
                    // base activity.
                    if (data != null && data.hasExtra("INTENT_KEY_AAID")) {
                        final String aaid = data.getStringExtra("INTENT_KEY_AAID");
                        if (aaid != null) {
                            iClient.getClientDataModel().setAaidFromMultiAuthDisplay(aaid);
                            iClient.getActivityResultData().setMessageExtra("HYPR_DO_NOT_PROCESS_ASM_OUT");
                        } else {
                            hsr = new HyprStatusResult(StatusType.FIDO_CLIENT, 255, "Null AAID returned from HyprMultiAuthActivity", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_IMCLIENT_ACTRES_MAI_KEYAAID_NULL, iClient.getBaseActivity().getString(R.string.hypr_error_display_fc_imclient_actres_mai_keyaaid_null), ResolveAction.CONTACT_SUPPORT);
                            iClient.getActivityResultData().setHyprStatusResult(hsr);
                            iClient.getBaseActivity().finish();
                        }
                    } else {
                        hsr = new HyprStatusResult(StatusType.FIDO_CLIENT, 255, "No AAID returned from HyprMultiAuthActivity", HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_IMCLIENT_ACTRES_MAI_AAID_NULL, iClient.getBaseActivity().getString(R.string.hypr_error_display_fc_imclient_actres_mai_aaid_null), ResolveAction.CONTACT_SUPPORT);
                        iClient.getActivityResultData().setHyprStatusResult(hsr);
                        iClient.getBaseActivity().finish();
                    }
                    // Runs on the success path and both failure paths, so the stored status or
                    // marker is processed next.
                    iClient.getActivityResultData().setProcessActivityResult(true);
                }
                return;
            case 16010:
                // Clears the match list and the current-operation AAIDs without setting the
                // process flag.
                iClient.getClientDataModel().resetAaidMatchListToVerify();
                iClient.getClientDataModel().resetCurrentOpAaids(iClient.getBaseActivity());
                App.isShowDebug(iClient.getBaseActivity(), -1L);
                return;
            case 16030:
                // Resets the whole data model first, so processResetActivityFinishResult sees the
                // cleared state.
                iClient.getClientDataModel().resetAll(iClient.getBaseActivity());
                iClient.processResetActivityFinishResult();
                return;
            default:
                return;
        }
    }

    // Continues processing with the data collected from a finished activity.
    @Override
    final void handleActivityResult(HyprFidoClientInterface iClient, ActivityResultData activityResultData) throws IllegalAccessException, NoSuchFieldException {
        Context base = iClient.getBaseActivity();
        // A null base activity stops processing here, because every branch below needs it for
        // resources or callbacks.
        if (base == null) {
            Log.e(logTag, "processActivityResult base activity null");
            return;
        }
        // An empty in-memory list of current-operation AAIDs is reloaded from persisted state
        // before the branches that read it.
        if (iClient.getClientDataModel().getCurrentOpAaids().size() == 0) {
            iClient.getClientDataModel().restoreCurOpPersist(base);
        }
        // Payload stored by onActivityResult; for 12130 it is the marker string set there.
        final String data = activityResultData.getMessageExtra();
        switch (activityResultData.getRequestCode()) {
            case 11040:
                // 11040 and 11050 finish the flow, naming the result type and the key under which
                // the payload is returned.
                iClient.processActivityFinishResult(UafIntentType.UAF_OPERATION_RESULT.name(), "message", data, null);
                return;
            case 11050:
                iClient.processActivityFinishResult(UafIntentType.DISCOVER_RESULT.name(), "discoveryData", data, null);
                return;
            case 11060:
                // 11060 re-runs process, so the original request passes the discovery gate again
                // with the updated discovery data.
                process(iClient);
                return;
            case 11080:
                try {
                    // The payload is parsed as an AaidMatchList. Gson returns null for null or
                    // empty JSON, and that case counts as a user cancel: status 3, code 11100,
                    // action TRY_AGAIN.
                    AaidMatchList aaidList = new Gson().fromJson(data, AaidMatchList.class);
                    if (aaidList == null) {
                        iClient.returnFailFinish(getTypeName(), new HyprStatusResult(StatusType.FIDO_CLIENT, 3, base.getString(R.string.hypr_error_display_default_operation_cancel), 11100, base.getString(R.string.hypr_error_display_default_operation_cancel), ResolveAction.TRY_AGAIN));
                        return;
                    } else {
                        iClient.getClientDataModel().setAaidMatchListToVerify(aaidList);
                        // AAIDs are collected in match-list order and set as the current-operation
                        // AAIDs before process runs again with the narrowed list.
                        List<String> matchedAaidList = new ArrayList<>();
                        for (AuthenticatorInfo matchedAaidInfo : aaidList.getAaidAuthInfos()) {
                            matchedAaidList.add(matchedAaidInfo.getAaid());
                        }
                        iClient.getClientDataModel().setCurrentOpAaids(base, matchedAaidList);
                        process(iClient);
                        return;
                    }
                } catch (Exception e22) {
                    String failMsg = "processActivityResult Exception exception: " + e22.toString();
                    HyprSupportLog.addEntry(iClient.getBaseActivity(), 1L, failMsg, logTag, 65665L, e22);
                    iClient.returnFailFinish(getTypeName(), new HyprStatusResult(StatusType.FIDO_CLIENT, 255, failMsg, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_IMCLIENT_PROCACTRES_CHOOSE_EXCEPTION, base.getString(R.string.hypr_error_display_fc_imclient_procactres_choose_exception), ResolveAction.CONTACT_SUPPORT));
                    return;
                }
            case 11130:
                try {
                    Gson gson = new Gson();
                    // Two-stage parse: the payload is read as a UafMessage, and its protocol
                    // message string is parsed again as GetRegAndDeregOut. A null payload at
                    // either stage throws and reaches the catch below.
                    GetRegAndDeregOut getRegOutput = gson.fromJson(gson.fromJson(data, UafMessage.class).getUafProtocolMessage(), GetRegAndDeregOut.class);
                    // The check-done flag and the registered AAID key ids are stored before
                    // process re-enters with them.
                    iClient.getClientDataModel().setRegAaidKeyIdsCheckDone(true);
                    iClient.getClientDataModel().setRegAaidKeyIds(getRegOutput.getDeregAaidKeys());
                    process(iClient);
                    return;
                } catch (Exception e2) {
                    if (App.isShowDebug(base, -1L)) {
                        Log.e(logTag, "processActivityResult exception", e2);
                    }
                    String failMsg2 = "processActivityResult getData exception " + e2.toString();
                    iClient.returnFailFinish(getTypeName(), new HyprStatusResult(StatusType.FIDO_CLIENT, 1004, failMsg2, HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_IMCLIENT_PROCACTRES_GETREG_EXCEPTION, base.getString(R.string.hypr_error_display_fc_imclient_procactres_getreg_exception), ResolveAction.CONTACT_SUPPORT));
                    return;
                }
            case 12120:
            case 12130:
                // Both codes hand the payload to the handler stored by the last process call, for
                // example the marker string set for 12130 in onActivityResult.
                intentType.handleMessage(iClient, data);
                return;
            default:
                return;
        }
    }
}

package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import androidx.fragment.app.Fragment;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprVersionRules;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.Serializable;

// Handles the activity action flow: shows progress, reports success or failure back to the
// calling activity, and resolves the current event and version rules.
public class HyprActionAdapter implements Serializable {
    static int branchCounter;
    static int branchParity = 1;
    private ActivityResultData activityResultData;

    private void showProgressFragment(HyprBaseActivity hyprBaseActivity) throws HyprException {
        Fragment fragment = hyprBaseActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        if (App.isShowDebug(hyprBaseActivity, -1L)) {
            // Debug-only: the values are evaluated but nothing is logged
            logTag();
            getDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
        }
        // The progress fragment is added only when the container does not already hold one.
        // Otherwise the existing fragment is resumed in place, so repeated calls do not stack
        // spinners.
        if (!(fragment instanceof HyprProgressFragment)) {
            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                logTag();
            }
            addFragmentUniqueByResId(hyprBaseActivity, R.id.fragment_login_activity, HyprProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, hyprBaseActivity.getString(R.string.hypr_progress_large_spinner_manual_qr_top), "", hyprBaseActivity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, false, HyprProgressFragmentData.OperationMode.ReceiveQrPayload)));
            return;
        } else if (App.isShowDebug(hyprBaseActivity, -1L)) {
            logTag();
        }
        fragment.onResume();
    }

    private HyprUA.HyprUACallback createDelegateCallback() {
        return new HyprActionAdapter$5(this);
    }

    /**
     * The current event is reused only for remote device adding or UnlockWorkstation. Any other
     * action gets a fresh NotSet event from the data model. Any exception returns a bare HyprEvent
     * built locally instead.
     */
    protected HyprEvent getHyprEventForCurAction(HyprBaseActivity hyprBaseActivity) {
        HyprEvent hyprEvent;
        HyprEvent defaultEvent = new HyprEvent();
        try {
            hyprEvent = getDataModel(hyprBaseActivity).getHyprEvents().getCurHyprEvent();
            boolean useCurEvent = false;
            // A null current event always leads to a new event, whatever the action.
            if (hyprEvent != null) {
                if (shouldUseCurHyprEvent(hyprBaseActivity)) {
                    useCurEvent = true;
                }
            }
            if (useCurEvent) {
                return hyprEvent;
            }
            return getDataModel(hyprBaseActivity).getHyprEvents().createHyprEvent(hyprBaseActivity, HyprEvent.HyprEventType.NotSet, "");
        } catch (Exception e) {
            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                Log.e(logTag(), "getHyprEventForCurAction ignoring exception:", e);
            }
            return defaultEvent;
        }
    }

    protected boolean shouldUseCurHyprEvent(Activity activity) {
        HyprApiAction action = getDataModel(activity).getHyprApiActionData().getAction();
        return action != null && (HyprApiAction.isAddingRemoteDevice(action) || action == HyprApiAction.UnlockWorkstation);
    }

    protected HyprVersionRules getCurAppProfileVersionRules(HyprBaseActivity hyprBaseActivity) {
        try {
            HyprAppProfileData curAppProfile = getDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile();
            // Version rules are returned only when VERSION_CONTROL is enabled for the current
            // profile, with false as the default. A disabled feature or a HyprException yields an
            // empty HyprVersionRules.
            if (getDbAdapter().isFeatureEnabled(hyprBaseActivity, curAppProfile.getDbId(), HyprFeatureData.HyprFeatureName.VERSION_CONTROL, false)) {
                if (App.isShowDebug(hyprBaseActivity, -1L)) {
                    logTag();
                }
                return curAppProfile.getVersionRules();
            }
        } catch (HyprException e) {
            logError(hyprBaseActivity, 1L, "getCurAppProfileVersionRules exception: " + e, 67585L, e);
        }
        return new HyprVersionRules();
    }

    public void onActionSuccess(HyprBaseActivity hyprBaseActivity, String str, HyprStatusExtraData hyprStatusExtraData) {
        // The trace id is read before any of the data model resets below.
        String traceIdFromCurHyprEvent = getTraceIdFromCurHyprEvent(hyprBaseActivity);
        HyprDataModel dataModel = getDataModel(hyprBaseActivity);
        dataModel.logProfileTree(hyprBaseActivity, logTag(), "onActionSuccess");
        markOfflineTokenAccessSuccessful(hyprBaseActivity);
        // Success audits pass a null status. Failure and cancel pass the result instead.
        processAuditOnBackgroundThread(hyprBaseActivity, null);
        // Unlike cleanupBeforeFinish, this overload resets only the action data and soft-resets
        // the remote device. Session data and the QR payload are kept.
        getDataModel(hyprBaseActivity).getHyprApiActionData().reset();
        try {
            getDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(hyprBaseActivity);
        } catch (HyprException e) {
            logError(hyprBaseActivity, 1L, "onActionSuccess exception: " + e, 67585L, e);
        }
        ActivityResultData activityResultData = getActivityResultData();
        if (App.isShowDebug(hyprBaseActivity, -1L)) {
            logTag();
        }
        Intent intent = new Intent();
        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
        if (activityResultData != null) {
            // Extra data carried over from the stored result is set first, so a non-null
            // hyprStatusExtraData argument below replaces it.
            hyprStatusResult.setStatusExtraData(activityResultData.getHyprStatusResult().getStatusExtraData());
        }
        hyprStatusResult.setTraceId(traceIdFromCurHyprEvent);
        hyprStatusResult.setVersionRules(getCurAppProfileVersionRules(hyprBaseActivity));
        // Null or empty payload leaves the success payload unset.
        if (!TextUtils.isEmpty(str)) {
            hyprStatusResult.setSuccessPayload(str);
        }
        if (hyprStatusExtraData != null) {
            hyprStatusResult.setStatusExtraData(hyprStatusExtraData);
        }
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
        // 10011 marks success for the caller, and 10012 marks failure in onActionFail.
        hyprBaseActivity.setResult(10011, intent);
        hyprBaseActivity.finish();
    }

    /**
     * Same result as the other overload, but with no success payload or caller-supplied extra
     * data, and with the full cleanupBeforeFinish reset.
     */
    public void onActionSuccess(HyprBaseActivity hyprBaseActivity) {
        String traceIdFromCurHyprEvent = getTraceIdFromCurHyprEvent(hyprBaseActivity);
        HyprDataModel dataModel = getDataModel(hyprBaseActivity);
        dataModel.logProfileTree(hyprBaseActivity, logTag(), "onActionSuccess");
        markOfflineTokenAccessSuccessful(hyprBaseActivity);
        processAuditOnBackgroundThread(hyprBaseActivity, null);
        cleanupBeforeFinish(hyprBaseActivity);
        ActivityResultData activityResultData = getActivityResultData();
        if (App.isShowDebug(hyprBaseActivity, -1L)) {
            logTag();
        }
        Intent intent = new Intent();
        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
        if (activityResultData != null) {
            hyprStatusResult.setStatusExtraData(activityResultData.getHyprStatusResult().getStatusExtraData());
        }
        hyprStatusResult.setTraceId(traceIdFromCurHyprEvent);
        hyprStatusResult.setVersionRules(getCurAppProfileVersionRules(hyprBaseActivity));
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
        hyprBaseActivity.setResult(10011, intent);
        hyprBaseActivity.finish();
    }

    public void onActionFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        hyprStatusResult.setTraceId(getTraceIdFromCurHyprEvent(hyprBaseActivity));
        hyprStatusResult.setVersionRules(getCurAppProfileVersionRules(hyprBaseActivity));
        getDataModel(hyprBaseActivity).logProfileTree(hyprBaseActivity, logTag(), "onActionFail");
        ActivityResultData activityResultData = getActivityResultData();
        // With no ActivityResultData the activity finishes at once with 10012, skipping the audit
        // and cleanup that the populated branch performs.
        if (activityResultData == null) {
            logError(hyprBaseActivity, 1L, "onActionFail activityResultData null", 67585L, null);
            Intent intent = new Intent();
            intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
            hyprBaseActivity.setResult(10012, intent);
            hyprBaseActivity.finish();
            return;
        }
        if (App.isShowDebug(hyprBaseActivity, -1L)) {
            Log.e(logTag(), "onActionFail isPopulatedFromActivityResult:" + activityResultData.isPopulatedFromActivityResult());
        }
        // A failure with error code 1002 while the device has no network is handed to
        // handleNetworkUnavailable, and the activity stays open with no audit, cleanup or result
        // set.
        if (!getNetworkHelper().isNetworkAvailable(hyprBaseActivity) && hyprStatusResult.getErrorCode() == 1002) {
            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                Log.e(logTag(), "onActionFail Server returned error due to no internet");
            }
            handleNetworkUnavailable(hyprBaseActivity);
        } else if (activityResultData.isPopulatedFromActivityResult()) {
            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                Log.e(logTag(), "onActionFail finishing");
            }
            processAuditOnBackgroundThread(hyprBaseActivity, hyprStatusResult);
            cleanupBeforeFinish(hyprBaseActivity);
            logError(hyprBaseActivity, 1L, "onActionFail hyprStatusResult:" + hyprStatusResult, 67585L, null);
            Intent intent2 = new Intent();
            intent2.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
            hyprBaseActivity.setResult(10012, intent2);
            hyprBaseActivity.finish();
        } else {
            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                Log.e(logTag(), "onActionFail not finishing yet");
            }
            // First failure path: the result is stored and the flag set, and the flow restarts
            // through onResume on the UI thread. A second failure on the same ActivityResultData
            // then takes the finishing branch above.
            activityResultData.setHyprStatusResult(hyprStatusResult);
            activityResultData.setPopulatedFromActivityResult(true);
            hyprBaseActivity.runOnUiThread(() -> start(hyprBaseActivity));
        }
    }

    private void start(HyprBaseActivity hyprBaseActivity) {
        onResume(hyprBaseActivity);
    }

    public final void onCancel(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        if (App.isShowDebug(hyprBaseActivity, -1L)) {
            Log.e(logTag(), "onCancel");
        }
        hyprStatusResult.setTraceId(getTraceIdFromCurHyprEvent(hyprBaseActivity));
        hyprStatusResult.setVersionRules(getCurAppProfileVersionRules(hyprBaseActivity));
        processAuditOnBackgroundThread(hyprBaseActivity, hyprStatusResult);
        cleanupBeforeFinish(hyprBaseActivity);
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
        // Cancel reports a result code of 0, the value of Activity.RESULT_CANCELED, while still
        // carrying the status result with its trace id and version rules.
        hyprBaseActivity.setResult(0, intent);
        hyprBaseActivity.finish();
    }

    private void cleanupBeforeFinish(HyprBaseActivity hyprBaseActivity) {
        // Both resets run outside the try, so they still happen if the profile lookup below
        // throws.
        getDataModel(hyprBaseActivity).getHyprApiSessionData().reset();
        getDataModel(hyprBaseActivity).getHyprApiActionData().reset();
        try {
            getDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(hyprBaseActivity);
            // This sits in the same try as the soft reset, so a HyprException there leaves the old
            // QR payload in place.
            getDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().setQrCodePayload(new QrCodePayload());
        } catch (HyprException e) {
            logError(hyprBaseActivity, 1L, "cleanupBeforeFinish exception: " + e, 67585L, e);
        }
    }

    /**
     * Returns an empty string when no current event exists, so results always receive a non-null
     * trace id from this method.
     */
    protected final String getTraceIdFromCurHyprEvent(Activity activity) {
        HyprEvent curHyprEvent = getDataModel(activity).getHyprEvents().getCurHyprEvent();
        return curHyprEvent != null ? curHyprEvent.getTraceId() : "";
    }

    private static void markOfflineTokenAccessSuccessful(HyprBaseActivity hyprBaseActivity) {
        HyprEvent curHyprEvent = getDataModel(hyprBaseActivity).getHyprEvents().getCurHyprEvent();
        // Only OfflineTokenAccess events are marked successful. Other event types are left
        // unchanged.
        if (curHyprEvent != null && curHyprEvent.getHyprEventType() == HyprEvent.HyprEventType.OfflineTokenAccess) {
            curHyprEvent.setSuccessful(hyprBaseActivity, true);
        }
    }

    private void auditStatusResult(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        processAudit(hyprBaseActivity, hyprStatusResult);
    }
}

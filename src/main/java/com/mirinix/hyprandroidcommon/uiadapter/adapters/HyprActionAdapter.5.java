package com.mirinix.hyprandroidcommon.uiadapter.adapters;
import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.AuditBackgroundOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.AuditOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.LogSubmissionOp;

import java.io.Serializable;
import java.util.List;

public class HyprActionAdapter implements Serializable {
    static int evenCounter;
    static int oddCounter = 1;
    private ActivityResultData activityResultData;

    public final void processAuditOnBackgroundThread(final HyprBaseActivity activity, final HyprStatusResult hyprStatusResult) {
        getExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                HyprActionAdapter.this.runProcessAudit(activity, hyprStatusResult);
            }
        });
    }

    /**
     * The order matters. The current event takes the status result first, then invalid events are
     * purged, and only the remaining events for the current profile are sent. A null current event
     * or null result skips the update, but the purge and send still run.
     */
    public final void processAudit(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        if (App.isShowDebug(hyprBaseActivity, -1L)) {
            getLogTag();
        }
        HyprEvent curHyprEvent = getDataModel(hyprBaseActivity).getHyprEvents().getCurHyprEvent();
        if (curHyprEvent != null && hyprStatusResult != null) {
            curHyprEvent.setCurHyprEventByStatusResult(hyprBaseActivity, hyprStatusResult);
        }
        getDataModel(hyprBaseActivity).getHyprEvents().purgeInvalidHyprEvents(hyprBaseActivity);
        if (App.isShowDebug(hyprBaseActivity, -1L)) {
            getLogTag();
        }
        try {
            List<HyprEvent> allHyprEventsByAppProfileDbId = getDataModel(hyprBaseActivity).getHyprEvents().getAllHyprEventsByAppProfileDbId(hyprBaseActivity, getDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getDbId());
            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                getLogTag();
                allHyprEventsByAppProfileDbId.size();
            }
            if (allHyprEventsByAppProfileDbId.size() <= 0) {
                if (App.isShowDebug(hyprBaseActivity, -1L)) {
                    Log.e(getLogTag(), "processAudit not sending event since AppProfileDbId not match to any cached events");
                }
                return;
            }
            sendAudits(hyprBaseActivity, getHyprUA(), allHyprEventsByAppProfileDbId);
        } catch (HyprException e) {
            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                Log.e(getLogTag(), "processAudit hyprException", e);
            }
        }
    }

    /**
     * All events in the list must belong to one app profile, because the profile and the cleanup
     * key are both taken from the first event. The lists built by the callers come from
     * getAllHyprEventsByAppProfileDbId, so this holds for them.
     */
    final void sendAudits(final HyprBaseActivity hyprBaseActivity, HyprUA hyprUA, List<HyprEvent> hyprEvents) throws HyprException {
        try {
            // Returning here also keeps hyprEvents.get(0) in the catch block safe, since an
            // exception can only be thrown once the list is known to be non-empty.
            if (hyprEvents.size() <= 0) {
                if (App.isShowDebug(hyprBaseActivity, -1L)) {
                    Log.e(getLogTag(), "sendAudit failed due to hyprEvents size 0");
                }
                return;
            }
            String appProfileDbId = hyprEvents.get(0).getAppProfileDbId();
            HyprAppProfile appProfileByDbId = getDataModel(hyprBaseActivity).getAppProfiles().getAppProfileByDbId(appProfileDbId);
            hyprUA.performOperation(hyprBaseActivity, createAuditCallback(appProfileDbId), new AuditOp(hyprEvents), appProfileByDbId);
        } catch (HyprException e) {
            // Only the first event is dropped when the operation cannot be started. The rest stay
            // cached and are sent on the next audit pass, so a single event that keeps failing is
            // removed one pass at a time.
            getDataModel(hyprBaseActivity).getHyprEvents().deleteHyprEvent(hyprBaseActivity, hyprEvents.get(0).getHyprEventDbId());
            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                Log.e(getLogTag(), "sendAudit failed due to exception, removing first hyprevent", e);
            }
        }
    }

    /**
     * str is the app profile db id whose cached events are cleared when the audit operation
     * finishes.
     */
    private HyprUA.HyprUACallback createAuditCallback(final String str) {
        return new HyprUA.HyprUACallback() {
            @Override
            public final void onSuccess(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                HyprActionAdapter.getDataModel(hyprBaseActivity).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(hyprBaseActivity, str);
                if (App.isShowDebug(hyprBaseActivity, -1L)) {
                    HyprActionAdapter.this.getLogTag();
                }
            }

            @Override
            public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                // Events are deleted on failure as well as on success, so a batch the server
                // rejects is not sent again. Deleting them by profile id also removes any events
                // cached for that profile after the batch was built.
                HyprActionAdapter.getDataModel(hyprBaseActivity).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(hyprBaseActivity, str);
                if (App.isShowDebug(hyprBaseActivity, -1L)) {
                    Log.e(HyprActionAdapter.this.getLogTag(), "sendAudit onFail hyprStatusResult: " + hyprStatusResult.getDisplayText());
                }
            }
        };
    }

    public final void sendExistingAuditsBackground(Context context) {
        try {
            List<HyprEvent> allHyprEventsByAppProfileDbId = getDataModel(context).getHyprEvents().getAllHyprEventsByAppProfileDbId(context, getDataModel(context).getAppProfiles().getCurAppProfile().getDbId());
            if (App.isShowDebug(context, -1L)) {
                getLogTag();
                allHyprEventsByAppProfileDbId.size();
            }
            if (allHyprEventsByAppProfileDbId.size() <= 0) {
                if (App.isShowDebug(context, -1L)) {
                    Log.e(getLogTag(), "sendExistingAudits not sending event since AppProfileDbId not match to any cached events");
                }
                return;
            }
            sendAuditsInBackground(context, getHyprUA(), allHyprEventsByAppProfileDbId);
        } catch (HyprException e) {
            if (App.isShowDebug(context, -1L)) {
                Log.e(getLogTag(), "sendExistingAudits hyprException", e);
            }
        }
    }

    /**
     * This is the Context-based twin of sendAudits for callers without an activity. The empty-list
     * and exception handling match sendAudits, including dropping only the first event when the
     * operation cannot be started.
     */
    private void sendAuditsInBackground(Context context, HyprUA hyprUA, List<HyprEvent> hyprEvents) throws HyprException {
        try {
            if (hyprEvents.size() > 0) {
                String appProfileDbId = hyprEvents.get(0).getAppProfileDbId();
                HyprAppProfile appProfileByDbId = getDataModel(context).getAppProfiles().getAppProfileByDbId(appProfileDbId);
                hyprUA.performOperation(context, createBackgroundAuditCallback(appProfileDbId), new AuditBackgroundOp(hyprEvents), appProfileByDbId);
                return;
            }
            if (App.isShowDebug(context, -1L)) {
                Log.e(getLogTag(), "sendAudit failed due to hyprEvents size 0");
            }
        } catch (HyprException e) {
            getDataModel(context).getHyprEvents().deleteHyprEvent(context, hyprEvents.get(0).getHyprEventDbId());
            if (App.isShowDebug(context, -1L)) {
                Log.e(getLogTag(), "sendAudit failed due to exception, removing first hyprevent", e);
            }
        }
    }

    private HyprUA.HyprUABackgroundCallback createBackgroundAuditCallback(final String str) {
        return new HyprUA.HyprUABackgroundCallback() {
            @Override
            public final void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
                HyprActionAdapter.getDataModel(context).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(context, str);
                if (App.isShowDebug(context, -1L)) {
                    HyprActionAdapter.this.getLogTag();
                }
            }

            @Override
            public final void onFail(Context context, HyprStatusResult hyprStatusResult) {
                // This matches the foreground callback: the profile's cached events are cleared
                // whatever the outcome.
                HyprActionAdapter.getDataModel(context).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(context, str);
                if (App.isShowDebug(context, -1L)) {
                    Log.e(HyprActionAdapter.this.getLogTag(), "sendAudit onFail hyprStatusResult: " + hyprStatusResult.getDisplayText());
                }
            }
        };
    }

    private void performLogSubmission(HyprBaseActivity hyprBaseActivity, HyprUA hyprUA, String str) {
        try {
            hyprUA.performOperation(hyprBaseActivity, createLogSubmissionCallback(), new LogSubmissionOp(), getDataModel(hyprBaseActivity).getAppProfiles().getAppProfileByDbId(str));
        } catch (HyprException e) {
            // An operation that cannot be started reports through onActionFail, the same path as a
            // failure from the callback.
            onActionFail(hyprBaseActivity, e.getStatusResult());
        }
    }

    private HyprUA.HyprUACallback createLogSubmissionCallback() {
        return new HyprUA.HyprUACallback() {
            @Override
            public final void onSuccess(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                Log.e(HyprActionAdapter.this.getLogTag(), hyprStatusResult.getDisplayText());
                HyprActionAdapter.this.onActionSuccess(hyprBaseActivity, "", null);
            }

            @Override
            public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                Log.e(HyprActionAdapter.this.getLogTag(), hyprStatusResult.getDisplayText());
                HyprActionAdapter.this.onActionFail(hyprBaseActivity, hyprStatusResult);
            }
        };
    }

    private void performActionOperation(final HyprBaseActivity hyprBaseActivity, List<String> list, final Request request, final String str, final HyprPersonaExtraData hyprPersonaExtraData, final String str2, HyprUserAgentOperation hyprUserAgentOperation) throws HyprException {
        List<String> list2;
        // The deregistration list is passed a second time only for a Deregister request with a
        // non-empty list. Every other case gets null there, while list itself is always forwarded
        // unchanged.
        if (request == Request.Deregister && list != null && list.size() > 0) {
            list2 = list;
        } else {
            list2 = null;
        }
        hyprUserAgentOperation.performOperation(hyprBaseActivity, request, list, createOperationCallback(), list2, str, hyprPersonaExtraData, str2);
    }

    private HyprUserAgentOperation.HyprOperationCallback createOperationCallback() {
        return new HyprUserAgentOperation.HyprOperationCallback() {
            @Override
            public final void onSuccess(HyprBaseActivity hyprBaseActivity) {
                HyprStatusExtraData data;
                if (App.isShowDebug(hyprBaseActivity, -1L)) {
                    HyprActionAdapter.this.getLogTag();
                }
                try {
                    // The dereg keys and the current action must be read before
                    // curSessionData.reset and before the action data is replaced below, because
                    // those steps discard what buildDeregisterStatusData needs.
                    HyprSessionData curSessionData = HyprActionAdapter.getDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
                    data = HyprActionAdapter.buildDeregisterStatusData(curSessionData.getHyprDeregisterData().getDeregAaidKeys(), HyprActionAdapter.getDataModel(hyprBaseActivity).getHyprApiActionData().getAction());
                    curSessionData.reset(hyprBaseActivity);
                } catch (HyprException e) {
                    // If the session data cannot be read, success is still reported, but with null
                    // extra data.
                    HyprActionAdapter.this.logActionEvent(hyprBaseActivity, 1L, "getActionOperationCallback onSuccess exception: ".concat(String.valueOf(e)), 67585L, e);
                    data = null;
                }
                // The action data is cleared on both success and failure, so the next action
                // starts from an empty HyprApiActionData.
                HyprActionAdapter.getDataModel(hyprBaseActivity).setHyprApiActionData(new HyprApiActionData());
                HyprActionAdapter.this.onActionSuccess(hyprBaseActivity, "", data);
            }

            @Override
            public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                HyprActionAdapter.this.logActionEvent(hyprBaseActivity, 1L, "getActionOperationCallback onSuccess hyprStatusResult: ".concat(String.valueOf(hyprStatusResult)), 67585L, null);
                HyprActionAdapter.getDataModel(hyprBaseActivity).setHyprApiActionData(new HyprApiActionData());
                try {
                    // A failure to reset the session is only logged, so onActionFail below is
                    // always reached.
                    HyprActionAdapter.getDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().reset(hyprBaseActivity);
                } catch (HyprException e) {
                    HyprActionAdapter.this.logActionEvent(hyprBaseActivity, 1L, "getActionOperationCallback onFail exception: ".concat(String.valueOf(e)), 67585L, e);
                }
                HyprActionAdapter.this.onActionFail(hyprBaseActivity, hyprStatusResult);
            }
        };
    }
}

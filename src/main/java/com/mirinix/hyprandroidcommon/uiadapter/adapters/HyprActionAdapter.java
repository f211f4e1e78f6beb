package com.mirinix.hyprandroidcommon.uiadapter.adapters;
import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.NetworkUtils;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;

public class HyprActionAdapter implements Serializable {

    /**
     * The value is fixed so that serialized adapters stay readable; changing it makes earlier
     * serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 42L;

    // Counters shared across the members of this class
    static int evenCounter;
    static int oddCounter = 1;

    private ActivityResultData activityResultData;

    public final void setActivityResultData(ActivityResultData activityResultData) {
        this.activityResultData = activityResultData;
    }

    public final void setActivityResultDataError(final HyprStatusResult hyprStatusResult) {
        // This throws NullPointerException if it is called before onCreate or
        // setActivityResultData has supplied an instance.
        activityResultData.setHyprStatusResult(hyprStatusResult);
    }

    public final void onCreate() {
        activityResultData = new ActivityResultData();
    }


    /**
     * A HyprException from the steady-state handling is only logged here, with type 1 and the
     * exception passed as text, so onResume never throws it.
     */
    public final void onResume(final HyprBaseActivity activity) {
        try {
            onSteadyState(activity);
        } catch (HyprException hyprException) {
            addSupportLogEntry(activity, 1, "onResume hyprException: " + hyprException, 67585, null);
        }
    }

    /**
     * This routes each resume into one of four paths: a pending activity result, a fresh valid
     * action, an error with no cleanup, or an error with cleanup pending.
     */
    private void onSteadyState(final HyprBaseActivity activity) throws HyprException {
        ActivityResultData activityResultData1 = this.getActivityResultData();
        if (activityResultData1 == null) {
            activityResultData1 = new ActivityResultData();
            setActivityResultData(activityResultData1);
        }

        if (App.isShowDebug(activity, -1L)) {
            logTag();
            this.getDataModel(activity).getHyprApiActionData();
        }

        // This runs before the success check below, so that check sees the error code already
        // cleared to 0 for an OOB device deregistration cleanup.
        if (activityResultData1.getErrorCleanupState() == ActivityResultData.ErrorCleanupState.AddOobDeviceDereg) {
            activityResultData1.getHyprStatusResult().setErrorCode(0);
        }

        if (activityResultData1.getHyprStatusResult().isSuccess()) {
            if (activityResultData1.isProcessActivityResult()) {

                if (App.isShowDebug(activity, -1L)) {
                    logTag();
                }
                if (App.isShowDebug(activity, -1L)) {
                    logTag();
                    activity.isTransparentActivity();
                    logTag();
                    this.getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
                    logTag();
                }

                // The flag is cleared before any action starts, so a later resume does not process
                // the same result again.
                activityResultData1.setProcessActivityResult(false);
                // The action continues only for a transparent activity whose current session is in
                // the StartFido delete state; otherwise the result is simply consumed.
                if (activity.isTransparentActivity() && this.getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState() == HyprSessionData.DeleteRemoteDeviceState.StartFido) {
                    if (App.isShowDebug(activity, -1L)) {
                        logTag();
                    }
                    processAction(activity);
                }
            } else {
                if (App.isShowDebug(activity, -1L)) {
                    logTag();
                }
                // The status and the pending flag are reset before the action is checked, so a
                // failed check reports only its own error.
                activityResultData1.resetStatusResult();
                activityResultData1.setProcessActivityResult(false);

                if (App.isShowDebug(activity, -1L)) {
                    logTag();
                    this.getDataModel(activity).getHyprApiActionData().isActionValid();
                }

                if (this.getDataModel(activity).getHyprApiActionData().isActionValid()) {
                    processAction(activity);
                } else {
                    onActionFail(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                        1000, "onSteadyState HyprApiActionData action is invalid.", 115010,
                        activity.getString(R.string.hypr_error_display_actionadapt_action_invalid),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
            }
        } else {
            if (App.isShowDebug(activity, -1L)) {
                logTag();
                activityResultData1.getErrorCleanupState();
            }
            // With no cleanup pending, the stored error is reported as the failure and nothing
            // else runs.
            if (activityResultData1.getErrorCleanupState() == ActivityResultData.ErrorCleanupState.None) {
                activityResultData1.setProcessActivityResult(false);

                if (App.isShowDebug(activity, -1L)) {
                    logTag();
                    activityResultData1.getHyprStatusResult();
                }
                onActionFail(activity, activityResultData1.getHyprStatusResult());
                return;
            }

            // If the action is invalid while cleanup is pending, this resume does nothing.
            if (this.getDataModel(activity).getHyprApiActionData().isActionValid()) {
                final HyprApiAction hyprApiAction = this.getDataModel(activity).getHyprApiActionData().getAction();
                if (hyprApiAction != null) {
                    // Only AuthByPrompt and ActivateDevice start an operation directly; every
                    // other action goes through the cleanup dispatch.
                    switch (hyprApiAction) {
                        case AuthByPrompt: {
                            startOperation(activity, 16020);
                            break;
                        }
                        case ActivateDevice: {
                            startOperation(activity, 15075);
                            break;
                        }
                        default: {
                            dispatchErrorCleanup(activity, activityResultData1);
                            break;
                        }
                    }

                } else {
                    dispatchErrorCleanup(activity, activityResultData1);
                }
            }
        }
    }

    private void dispatchErrorCleanup(final HyprBaseActivity activity, final ActivityResultData activityResultData) throws HyprException {
        if (App.isShowDebug(activity, -1L)) {
            logTag();
        }

        // Any other cleanup state falls through with no effect.
        switch (activityResultData.getErrorCleanupState()) {
            case AddCurrentDeviceDereg: {
                this.startOperation(activity, 16010);
                break;
            }
            case AddOobDeviceDereg: {
                this.handleCleanupResult(activity, activityResultData.getHyprStatusResult());
                break;
            }
        }
    }

    public final ActivityResultData getActivityResultData() {
        return this.activityResultData;
    }

    /**
     * The tag uses the runtime class, so a subclass named Foo logs as "HYPR_CM_Foo".
     */
    final String logTag() {
        return new StringBuilder("HYPR_CM_").append(getClass().getSimpleName()).toString();
    }

    final void addSupportLogEntry(Context context, long type, String message, long code, Exception exception) {
        HyprSupportLog.addEntry(context, type, message, logTag(), code, exception);
    }

    private static ExecutorService getExecutorService() {
        return App.getExecutorService();
    }

    private static HyprDbAdapter getDbAdapter() {
        return HyprSetup.getHyprDbAdapter();
    }

    /**
     * The model is fetched from HyprSetup on every call rather than held by this adapter.
     */
    static HyprDataModel getDataModel(Context context) {
        return HyprSetup.getHyprDataModel(context);
    }

    static HyprUA getUserAgent() {
        return HyprUA.getInstance();
    }

    private static NetworkUtils getNetworkUtils() {
        return NetworkUtils.getInstance();
    }

}

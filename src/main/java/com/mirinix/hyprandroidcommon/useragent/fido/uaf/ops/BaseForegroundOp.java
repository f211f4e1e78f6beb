/*
 * Runs a foreground user-agent operation's start, poll and patch steps away from the calling
 * thread, and turns each HyprException or JSONException they throw into a call to the callback's
 * onFail. Subclasses must supply start; poll and patch fail with a contact-support status unless
 * overridden. performOp and performPatch hand their work to App's executor service, while
 * performPoll uses that executor only to post a delayed poll on the main looper. reportFailure
 * logs and records a failed server response, then either stores a lower version from the result's
 * extra info on the current session and reruns performOp, or passes the status to onFail.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

public abstract class BaseForegroundOp extends BaseOp {
    /**
     * Called on an executor thread by executeStart; a HyprException or JSONException thrown here
     * reaches the callback through onFail, so implementations may throw instead of calling onFail
     * themselves.
     */
    public abstract void start(HyprBaseActivity activity, HyprUA.HyprUAData uaData, HyprUA.HyprUACallback uaCallback, HyprAppProfile hyprAppProfile) throws HyprException, JSONException;

    /**
     * The default throws a status with code 1 and CONTACT_SUPPORT, which runPoll passes to onFail,
     * so performPoll only does useful work once a subclass overrides this.
     */
    @SuppressWarnings("unused")
    public void poll(HyprBaseActivity activity, HyprUA.HyprUAData uaData, HyprUA.HyprUACallback uaCallback, HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                1,
                "poll method not overridden.", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_POLL_METHOD_NOT_OVERRIDDEN, activity.getString(R.string.hypr_error_display_op_poll_method_not_overridden), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Same default as poll, with patch's own display code and message; runPatch passes it to
     * onFail.
     */
    @SuppressWarnings("unused")
    public void patch(HyprBaseActivity activity, HyprUA.HyprUAData uaData, HyprUA.HyprUACallback uaCallback, HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                1,
                "patch method not overridden.", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_PATCH_METHOD_NOT_OVERRIDDEN, activity.getString(R.string.hypr_error_display_op_patch_method_not_overridden), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Returns at once; start runs later on the shared executor, so the callback can fire on a
     * background thread.
     */
    public void performOp(HyprBaseActivity activity, HyprUA.HyprUAData uaData, HyprUA.HyprUACallback uaCallback, HyprAppProfile hyprAppProfile) {
        App.getExecutorService().execute(() -> executeStart(activity, uaData, uaCallback, hyprAppProfile));
    }

    /**
     * Only HyprException and JSONException are caught here; any other exception thrown by start
     * ends on the executor thread and no callback is made.
     */
    private void executeStart(HyprBaseActivity activity, HyprUA.HyprUAData uaData, HyprUA.HyprUACallback uaCallback, HyprAppProfile hyprAppProfile) {
        try {

            getLogTag();
            HyprTracer.log(null, null);

            start(activity, uaData, uaCallback, hyprAppProfile);
        } catch (HyprException e) {
            uaCallback.onFail(activity, e.getStatusResult());
        } catch (JSONException e) {
            uaCallback.onFail(activity, getJsonExceptionStatusResult(activity, e));
        }
    }

    private void schedulePoll(HyprBaseActivity activity, HyprUA.HyprUAData uaData, HyprUA.HyprUACallback uaCallback, HyprAppProfile hyprAppProfile) {
        // The poll runs on the main thread 2000 ms after posting: calling performPoll at time t
        // gives poll at about t plus 2 s, so poll code runs on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> runPoll(activity, uaData, uaCallback, hyprAppProfile), 2000L);
    }

    public void performPoll(HyprBaseActivity activity, HyprUA.HyprUAData uaData, HyprUA.HyprUACallback uaCallback, HyprAppProfile hyprAppProfile) {
        // The executor only schedules the delayed post; the poll itself does not run on the
        // executor.
        App.getExecutorService().execute(() ->schedulePoll(activity, uaData, uaCallback, hyprAppProfile));
    }

    private void runPoll(HyprBaseActivity activity, HyprUA.HyprUAData uaData, HyprUA.HyprUACallback uaCallback, HyprAppProfile hyprAppProfile) {
        try {
            poll(activity, uaData, uaCallback, hyprAppProfile);
        } catch (HyprException e) {
            uaCallback.onFail(activity, e.getStatusResult());
        } catch (JSONException e) {
            uaCallback.onFail(activity, getJsonExceptionStatusResult(activity, e));
        }
    }

    public void performPatch(HyprBaseActivity activity, HyprUA.HyprUAData uaData, HyprUA.HyprUACallback uaCallback, HyprAppProfile hyprAppProfile) {
        // Unlike polling, patch runs directly on the executor thread, with no delay.
        App.getExecutorService().execute(() -> runPatch(activity, uaData, uaCallback, hyprAppProfile));
    }

    private void runPatch(HyprBaseActivity activity, HyprUA.HyprUAData uaData, HyprUA.HyprUACallback uaCallback, HyprAppProfile hyprAppProfile) {
        getLogTag();
        HyprTracer.log(null, null);

        if (App.isShowDebug(activity, -1L)) {
            getLogTag();
        }

        try {
            patch(activity, uaData, uaCallback, hyprAppProfile);
        } catch (HyprException e) {
            uaCallback.onFail(activity, e.getStatusResult());
        } catch (JSONException e) {
            uaCallback.onFail(activity, getJsonExceptionStatusResult(activity, e));
        }
    }

    @SuppressWarnings("SameParameterValue")
    final void reportError(HyprBaseActivity activity, HyprUA.HyprUACallback uaCallback, String message, int errorCode, String displayMessage) {
        log(activity, 1L, message, 67585L, null);

        uaCallback.onFail(activity,
                new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                        1306, message,
                        errorCode, displayMessage,
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * fido_error is only logged, as its simple class name and string form, and is skipped when
     * null; the recorded status and failedVersion decide what happens next.
     */
    final void reportFailure(HyprBaseActivity activity, HyprUA.HyprUAData uAData, HyprUA.HyprUACallback uaCallback, HyprAppProfile hyprAppProfile, HyprStatusResult hyprStatusResult, int failedVersion, Object fido_error) {
        if (fido_error != null) {
            log(activity, 1L, fido_error.getClass().getSimpleName() + ": " + fido_error, 67585L, null);
        }
        recordPerf(activity, HyprTimestampType.REQ_FROM_SERVER, "PERF - Fail Response From Server", "Fail");
        handleResult(activity, uAData, uaCallback, hyprAppProfile, hyprStatusResult, failedVersion);
    }

    private void handleResult(HyprBaseActivity activity, HyprUA.HyprUAData uAData, HyprUA.HyprUACallback uaCallback, HyprAppProfile hyprAppProfile, HyprStatusResult hyprStatusResult, int failedVersion) {
        // A result of 0 or more is taken as the version to retry with: for example, 2 is stored on
        // the session and start runs again, while -1 sends the original status to onFail.
        int nextLowerAllowedVersion = getOobVersion(hyprStatusResult.getExtraInfo(), failedVersion);
        // A lower allowed version exists: store it for the session and restart the operation
        if (nextLowerAllowedVersion >= 0) {
            try {
                getUserAgent(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobNegotiatedVersion(nextLowerAllowedVersion);
            } catch (Exception ex) {
                if (App.isShowDebug(activity, -1L)) {
                    Log.e(getLogTag(), "checkVersionErrorRestartOnRpAppFailAction", ex);
                }
            }
            // Restarts from start on the executor with the same arguments, so the callback hears
            // nothing of this failure.
            performOp(activity, uAData, uaCallback, hyprAppProfile);
        } else {
            uaCallback.onFail(activity, hyprStatusResult);
        }
    }
}

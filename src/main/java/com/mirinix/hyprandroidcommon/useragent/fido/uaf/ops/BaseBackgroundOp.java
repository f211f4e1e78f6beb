/*
 * Base class for user-agent operations that report to a background callback instead of an
 * activity. Each perform method wraps one step (start, a delayed poll, or patch) and turns
 * HyprException and JSONException from that step into taskCallback.onFail, so callers do not need
 * to catch them. Subclasses must implement start, and must override poll or patch before using
 * performPoll or performPatch, because the defaults throw a HyprException with CONTACT_SUPPORT.
 * After a server failure, handleFailResponse may store a negotiated OOB version on the current
 * session and run performOp again.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

public abstract class BaseBackgroundOp extends BaseOp {
    private static int guard = 1;

    private static int counter = 0;
    private static int pollGuard = 1;
    private static int pollCounter;

    /**
     * The required entry step; it reports results through the background callback and may throw
     * the two checked exceptions that performOp converts into failures.
     */
    public abstract void start(Context context, HyprUA.HyprUAData hyprUAData, HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback, HyprAppProfile hyprAppProfile) throws HyprException, JSONException;

    /**
     * This default throws and does not poll; performPoll turns the exception into an onFail
     * carrying the poll-not-overridden display code.
     */
    public void poll(Context context, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback taskCallback, HyprAppProfile profile) throws HyprException, JSONException {
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1, "poll method not overridden.", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_POLL_METHOD_NOT_OVERRIDDEN, context.getString(R.string.hypr_error_display_op_poll_method_not_overridden), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Like poll, this default fails with its own display code so that an op without patch support
     * reports an error instead of silently doing nothing.
     */
    public void patch(Context context, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback taskCallback, HyprAppProfile profile) throws HyprException, JSONException {
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1, "patch method not overridden.", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_PATCH_METHOD_NOT_OVERRIDDEN, context.getString(R.string.hypr_error_display_op_patch_method_not_overridden), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Runs start and turns its checked exceptions into onFail calls; on success, reporting is left
     * to start itself.
     */
    public void performOp(final Context context, final HyprUA.HyprUAData uaData, final HyprUA.HyprUABackgroundCallback taskCallback, final HyprAppProfile profile) {
        int r1 = guard + 7;
        counter = r1 % 128;
        boolean z;
        if (r1 % 2 != 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            getLogTag();
            HyprTracer.log(null, null);
            try {
                start(context, uaData, taskCallback, profile);
                int zero = 8 / 0;
            } catch (HyprException e) {
                // A HyprException already carries a status, so it is forwarded unchanged.
                taskCallback.onFail(context, e.getStatusResult());
                return;
            } catch (JSONException e2) {
                // JSON errors have no status of their own, so getJsonExceptionStatusResult builds
                // one from the exception.
                taskCallback.onFail(context, getJsonExceptionStatusResult(context, e2));
                return;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            getLogTag();
            HyprTracer.log(null, null);
            try {
                start(context, uaData, taskCallback, profile);
            } catch (HyprException e3) {
                taskCallback.onFail(context, e3.getStatusResult());
                return;
            } catch (JSONException e4) {
                taskCallback.onFail(context, getJsonExceptionStatusResult(context, e4));
                return;
            }
        }
        int r12 = counter + 97;
        guard = r12 % 128;
        if (r12 % 2 != 0) {
            return;
        }
        int[] iArr = null;
        int length = iArr.length;
    }

    public void performPoll(final Context context, final HyprUA.HyprUAData uaData, final HyprUA.HyprUABackgroundCallback taskCallback, final HyprAppProfile profile) {
        // new Handler() binds to the calling thread's Looper, so performPoll must be called on a
        // thread that has one; poll then runs on that thread about 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                int r1 = pollGuard + 45;
                pollCounter = r1 % 128;
                try {
                    // Exceptions thrown by poll are caught inside the runnable, because by then
                    // performPoll has already returned to its caller.
                    poll(context, uaData, taskCallback, profile);
                } catch (HyprException e) {
                    taskCallback.onFail(context, e.getStatusResult());
                    return;
                } catch (JSONException e2) {
                    taskCallback.onFail(context, getJsonExceptionStatusResult(context, e2));
                    return;
                }
                int r2 = pollCounter + 91;
                pollGuard = r2 % 128;
                if (r2 % 2 == 0) {
                    int zero = 93 / 0;
                }
            }
        }, 2000L);
        int r1 = guard + 57;
        counter = r1 % 128;
    }

    /**
     * Runs patch right away, with the same conversion of checked exceptions into onFail as
     * performOp.
     */
    public void performPatch(Context context, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback taskCallback, HyprAppProfile profile) {
        int r2 = guard + 7;
        counter = r2 % 128;
        boolean z;
        if (r2 % 2 != 0) {
            getLogTag();
            HyprTracer.log(null, null);
            z = !App.isShowDebug(context, -1L);
            int[] iArr = null;
            int length = iArr.length;
        } else {
            getLogTag();
            HyprTracer.log(null, null);
            z = !App.isShowDebug(context, -1L);
        }
        if (!z) {
            getLogTag();
        }
        try {
            patch(context, uaData, taskCallback, profile);
        } catch (HyprException e) {
            taskCallback.onFail(context, e.getStatusResult());
            return;
        } catch (JSONException e2) {
            taskCallback.onFail(context, getJsonExceptionStatusResult(context, e2));
            return;
        }
        int r3 = counter + 13;
        guard = r3 % 128;
    }

    /**
     * Logs the message, then fails the task with a USER_AGENT status using fixed code 1306,
     * CONTACT_SUPPORT, and the caller's message, display code and display text.
     */
    final void failWithMessage(Context context, HyprUA.HyprUABackgroundCallback taskCallback, String str, int i, String str2) {
        log(context, 1L, str, 67585L, null);
        taskCallback.onFail(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1306, str, i, str2, HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        int r7 = counter + 29;
        guard = r7 % 128;
        if (r7 % 2 != 0) {
            return;
        }
        int[] iArr = null;
        int length = iArr.length;
    }

    /**
     * Entry point for a failed server reply: logs the failure object when present, records the
     * fail timestamp, then tries version negotiation.
     */
    final void handleFailResponse(Context context, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback taskCallback, HyprAppProfile profile, HyprStatusResult statusResult, int oobVersion, Object object) {
        int r1 = guard + 13;
        counter = r1 % 128;
        if (r1 % 2 != 0) {
            int[] iArr = null;
            int length = iArr.length;
        }
        // A null object skips the log line but follows the same perf-record and negotiation path.
        if (object == null) {
            recordPerf(context, HyprTimestampType.REQ_FROM_SERVER, "PERF - Fail Response From Server", "Fail");
            negotiateVersionAndPerform(context, uaData, taskCallback, profile, statusResult, oobVersion);
            return;
        }
        log(context, 1L, object.getClass().getSimpleName() + ": " + object.toString(), 67585L, null);
        int r2 = counter + 31;
        guard = r2 % 128;
        recordPerf(context, HyprTimestampType.REQ_FROM_SERVER, "PERF - Fail Response From Server", "Fail");
        negotiateVersionAndPerform(context, uaData, taskCallback, profile, statusResult, oobVersion);
    }

    private void negotiateVersionAndPerform(Context context, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback taskCallback, HyprAppProfile profile, HyprStatusResult statusResult, int oobVersion) {
        // The OOB version is derived from the status's extra info, with the op's current version
        // as fallback; a negative result means no retry is possible.
        int oobVersion2 = getOobVersion(statusResult.getExtraInfo(), oobVersion);
        if (oobVersion2 < 0) {
            // The original server status goes to the client unchanged.
            taskCallback.onFail(context, statusResult);
            return;
        }
        try {
            // The negotiated version is stored on the current session so the retried request can
            // use it.
            getUserAgent(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobNegotiatedVersion(oobVersion2);
            int r1 = counter + 123;
            guard = r1 % 128;
        } catch (Exception e) {
            // Any failure while storing is swallowed and logged only in debug builds; the retry
            // below still runs with whatever version the session holds.
            if (App.isShowDebug(context, -1L)) {
                Log.e(getLogTag(), "checkVersionErrorRestartOnRpAppFailAction", e);
                int r1 = counter + 105;
                guard = r1 % 128;
            }
        }
        // Runs the whole operation again from start with the same callback, so the client sees the
        // retry's outcome rather than the first failure.
        performOp(context, uaData, taskCallback, profile);
        int r2 = guard + 61;
        counter = r2 % 128;
        if (r2 % 2 != 0) {
            int[] iArr = null;
            int length = iArr.length;
            return;
        }
    }
}

/*
 * Runs a workstation lock from a progress screen and reports the outcome to the action adapter.
 * onResume moves work onto the app executor and starts the lock only while the session's lock
 * state is None or StartLock. startLock then takes one of three paths: lock without a token, lock
 * with the stored token, or refresh the token first and then lock. Success marks the session state
 * Complete. Each lock failure goes through handleFailure, which soft-resets the current remote
 * device before it reports the failure.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.lock;

import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.HyprMachineProgressPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

public class HyprLockMachineProgressPresenter extends HyprMachineProgressPresenter {
    /**
     * Tag for support log entries; getClass() is the runtime class, so a subclass logs under its
     * own simple name.
     */
    final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    public HyprLockMachineProgressPresenter(HyprProgressView progressView) {
        super(progressView);
    }

    @Override
    public void onResume(final HyprBaseActivity activity, final HyprUserAgentOperation hyprOperation) {
        // The profile lookups and the lock start run on the shared executor, not the thread that
        // called onResume.
        App.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {

                    // Walks the current app profile, user profile and remote device data to the
                    // session; a HyprException from any of these lookups goes to the catch below.
                    final HyprSessionData curSessionData = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();

                    if (App.isShowDebug(activity, -1)) {
                        curSessionData.getLockRemoteDeviceState();
                    }

                    // Only None and StartLock start a lock. For example, a resume while the state
                    // is already LockStarted or Complete takes the default branch and does
                    // nothing.
                    switch (curSessionData.getLockRemoteDeviceState()) {
                        case None:
                        case StartLock:
                            // The state is set before startLock so that a second onResume during a
                            // lock in progress finds LockStarted and does not start another one.
                            curSessionData.setLockRemoteDeviceState(HyprSessionData.LockRemoteDeviceState.LockStarted);
                            startLock(activity, hyprOperation);
                            break;
                        default:
                            break;
                    }

                } catch (HyprException hyprException) {
                    String errorMessage = "onResume hyprException: " + hyprException.toString();
                    HyprSupportLog.addEntry(activity, 1L, errorMessage, logTag, 67585L, hyprException);
                    // Failures of the session lookup are reported directly, without the soft reset
                    // that handleFailure does.
                    HyprSetup.getHyprActionAdapter().onActionFail(activity, hyprException.getStatusResult());
                }
            }
        });
    }

    /**
     * Shared failure path: soft-resets the current remote device, then always passes statusResult
     * to the action adapter. The report still happens if the reset throws, because that exception
     * is only logged.
     */
    final void handleFailure(HyprBaseActivity hostActivity, HyprStatusResult statusResult) {
        if (App.isShowDebug(hostActivity, -1)) {
            getCurRemoteDeviceDbId(hostActivity);
        }

        try {
            HyprSetup.getHyprDataModel(hostActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(hostActivity);

        } catch (HyprException hyprException) {
            String errorMessage = "onResume hyprException: " + hyprException.toString();
            HyprSupportLog.addEntry(hostActivity, 1L, errorMessage, logTag, 67585L, hyprException);
        }

        HyprSetup.getHyprActionAdapter().onActionFail(hostActivity, statusResult);
    }

    /**
     * A cancel builds a status with code 1001 and ResolveAction.TRY_AGAIN and sends it through
     * handleFailure, so a cancelled lock also soft-resets the remote device.
     */
    @Override
    protected void onCancel(final HyprBaseActivity activity, HyprUserAgentOperation hyprOperation, HyprUA hyprUA) {
        HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1001, activity.getString(R.string.hypr_error_display_default_operation_cancel), 11100, activity.getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN);

        handleFailure(activity, statusResult);
    }

    final void startLock(HyprBaseActivity activity, HyprUserAgentOperation hyprOperation) {
        try {
            final HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
            // When the security-token feature is off for this app profile, the lock runs with the
            // token flag false, and any failure goes straight to handleFailure.
            if (!HyprSetup.getHyprDbAdapter().isFeatureEnabled(activity, curAppProfile.getDbId(), HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE, false)) {
                hyprOperation.performWorkstationLock(activity, createNoTokenExchangeFallbackCallback(), curAppProfile, false);
                return;
            }

            // Use the stored token directly when both token id and token are present, otherwise refresh it first
            if (!TextUtils.isEmpty(curAppProfile.getTokenId()) && !TextUtils.isEmpty(curAppProfile.getToken())) {
                // The token flag is true here. The callback retries through a token refresh if the
                // server rejects the stored token.
                hyprOperation.performWorkstationLock(activity, createTokenExchangeFallbackCallback(hyprOperation, curAppProfile), curAppProfile, true);
                return;
            }

            // Reached when the feature is on but the token id or the token is empty; the refresh
            // callback performs the lock once the refresh succeeds.
            refreshTokenEndpointExchange(activity, HyprUA.getInstance(), createRefreshCallback(hyprOperation, curAppProfile), curAppProfile);

        } catch (HyprException hyprException) {
            String errorMessage = "startLock hyprException: " + hyprException.toString();
            HyprSupportLog.addEntry(activity, 1L, errorMessage, logTag, 67585L, hyprException);
            handleFailure(activity, hyprException.getStatusResult());
        }
    }

    /**
     * After a successful refresh it locks with the token flag true and the no-fallback callback. A
     * second rejection therefore ends in handleFailure instead of another refresh, so there is at
     * most one refresh per lock attempt.
     */
    final HyprUA.HyprUACallback createRefreshCallback(final HyprUserAgentOperation hyprOperation, final HyprAppProfile curAppProfile) {
        HyprUA.HyprUACallback hyprUACallback = new HyprUA.HyprUACallback() {
            @Override
            public void onSuccess(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                try {
                    hyprOperation.performWorkstationLock(activity, createNoTokenExchangeFallbackCallback(), curAppProfile, true);
                } catch (HyprException hyprException) {
                    String errorMessage = "getRefreshTokenCallback onSuccess hyprException: " + hyprException.toString();
                    HyprSupportLog.addEntry(activity, 1L, errorMessage, logTag, 67585L, hyprException);
                    handleFailure(activity, hyprException.getStatusResult());
                }
            }

            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult status) {

                HyprSupportLog.addEntry(activity, 1L, "getRefreshTokenCallback onFail", logTag, 67585L, null);

                handleFailure(activity, status);
            }
        };

        return hyprUACallback;
    }

    /**
     * Lock callback for a stored token. On HTTP 401 or 403 it refreshes the token and locks again
     * once. For example, 401, then refresh, then 403 on the retry ends in handleFailure. Any other
     * failure code fails at once.
     */
    private HyprUserAgentOperation.HyprOperationCallback createTokenExchangeFallbackCallback(final HyprUserAgentOperation hyprOperation, final HyprAppProfile curAppProfile) {
        return new HyprUserAgentOperation.HyprOperationCallback() {
            @Override
            public void onSuccess(final HyprBaseActivity activity) {
                try {
                    // If saving the Complete state throws, the error is only logged and success is
                    // still reported.
                    HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setLockRemoteDeviceState(HyprSessionData.LockRemoteDeviceState.Complete);
                } catch (HyprException hyprException) {
                    String errorMessage = "getLockCallbackWithTokenExchangeFallback onSuccess hyprException: " + hyprException.toString();
                    HyprSupportLog.addEntry(activity, 1L, errorMessage, logTag, 67585L, hyprException);
                }
                HyprSetup.getHyprActionAdapter().onActionSuccess(activity);
            }

            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult statusResult) {

                if (statusResult.getHttpExceptionErrorCode() == 401 || statusResult.getHttpExceptionErrorCode() == 403) {

                    refreshTokenEndpointExchange(activity, HyprUA.getInstance(), createRefreshCallback(hyprOperation, curAppProfile), curAppProfile);

                } else {
                    handleFailure(activity, statusResult);
                }
            }
        };
    }

    /**
     * Lock callback without a retry: success records Complete and reports success, and every
     * failure goes directly to handleFailure.
     */
    final HyprUserAgentOperation.HyprOperationCallback createNoTokenExchangeFallbackCallback() {
        return new HyprUserAgentOperation.HyprOperationCallback() {
            @Override
            public void onSuccess(final HyprBaseActivity activity) {
                try {
                    // As with the token path, a failure to save Complete is logged and does not
                    // block the success report.
                    HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setLockRemoteDeviceState(HyprSessionData.LockRemoteDeviceState.Complete);

                } catch (HyprException hyprException) {
                    String errorMessage = "getLockCallbackNoTokenExchangeFallback onSuccess hyprException: " + hyprException.toString();
                    HyprSupportLog.addEntry(activity, 1L, errorMessage, logTag, 67585L, hyprException);
                }
                HyprSetup.getHyprActionAdapter().onActionSuccess(activity);
            }

            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult status) {
                handleFailure(activity, status);
            }
        };
    }
}

/*
 * Handles the outcome of the out-of-band magic link operation for the license device setup
 * presenter. Both callbacks hand their work to App's executor service instead of running it
 * inline. On success, the presenter carries on with the operation captured at construction. On
 * failure, the stored magic link profile and session URI data are cleared before the presenter is
 * told. Any exception on that path resets the add-remote-device state to None and ends in an
 * action-adapter failure.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

final class HyprOobLicenseDeviceSetupMachineProgressPresenter$12 implements HyprUserAgentOperation.HyprOperationCallback {
    
    // Counters driving the branch checks below; counterA stays odd, so the trap branches never run
    private static int counterA = 1;
    private static int counterB;
    /**
     * Set once by the constructor; onSuccess reads this field when it queues runCallback, so the
     * presenter gets the same operation this callback was built for.
     */
    private HyprUserAgentOperation operation;
    private HyprOobLicenseDeviceSetupMachineProgressPresenter presenter;

    HyprOobLicenseDeviceSetupMachineProgressPresenter$12(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter, HyprUserAgentOperation operation) {
        this.presenter = presenter;
        this.operation = operation;
    }

    // Continues the operation on the presenter after success
    private void runCallback(HyprBaseActivity activity, HyprUserAgentOperation operation) {
        int tempVar = counterA + 123;
        counterB = tempVar % 128;
        // Runs on the executor with the activity given to onSuccess; nothing in this class catches
        // an exception thrown from here.
        this.presenter.onOobMagicLinkSuccess(activity, operation);
        tempVar = counterA + 37;
        counterB = tempVar % 128;
    }

    @Override
    public final void onSuccess(HyprBaseActivity activity) {
        int tempVar = counterA + 79;
        counterB = tempVar % 128;
        if (tempVar % 2 != 0) {
            // Queues the presenter call; onSuccess does not wait for it to run.
            App.getExecutorService().execute(() -> runCallback(activity, operation));
            ((HyprOobLicenseDeviceSetupMachineProgressPresenter$12) null).superHashCode();
        } else {
            // Same queued call as the other branch, so success always reaches runCallback through
            // the executor.
            App.getExecutorService().execute(() -> runCallback(activity, operation));
        }
    }

    @Override
    public final void onFail(HyprBaseActivity activity, HyprStatusResult result) {
        int tempVar = counterA + 95;
        counterB = tempVar % 128;
        if (tempVar % 2 != 0) {
            // Queues the cleanup and failure report; onFail does not wait for it to run.
            App.getExecutorService().execute(() -> handleFail(activity, result));
            ((HyprOobLicenseDeviceSetupMachineProgressPresenter$12) null).superHashCode();
        } else {
            App.getExecutorService().execute(() -> handleFail(activity, result));
        }
        tempVar = counterA + 111;
        counterB = tempVar % 128;
    }

    // Clears the magic link data and reports the failure
    private void handleFail(HyprBaseActivity activity, HyprStatusResult result) {
        int tempVar = counterB + 39;
        counterA = tempVar % 128;
        // Logged before any cleanup, so the failure is recorded even when the data model steps
        // below throw.
        HyprSupportLog.addEntry(activity, 1L, "onOobMagicLink onFail", HyprOobLicenseDeviceSetupMachineProgressPresenter.getLogTag(this.presenter), 67585L, null);

        try {
            // The profile is deleted, then the URI data is reset, then the presenter is told; if
            // either data step throws, onOobRpDeviceSetupFail is skipped and a catch block below
            // reports instead.
            HyprSetup.getHyprDataModel(activity).getAppProfiles().deleteMagicLinkProfile(activity);
            HyprSetup.getHyprDataModel(activity).getHyprApiSessionData().resetUriData();
            this.presenter.onOobRpDeviceSetupFail(activity, result);
        } catch (HyprException hyprException) {
            try {
                // Puts the current session's add-remote-device state back to None so the setup is
                // not left half-marked after the failure.
                HyprSetup.getHyprDataModel(activity).getAppProfiles()
                        .getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                        .getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.None);
            } catch (HyprException stateException) {
                // Reached only when the state reset also fails; the message and attached exception
                // are the first HyprException, not the one from the reset.
                HyprSupportLog.addEntry(activity, 1L, "getOobMagicLinkCallback onFail hyprException: " + hyprException,
                        HyprOobLicenseDeviceSetupMachineProgressPresenter.getLogTag(this.presenter), 67585L, hyprException);
            }
            // Reports the exception's own status result, not the result passed to onFail, and runs
            // whether or not the state reset succeeded.
            HyprSetup.getHyprActionAdapter().onActionFail(activity, hyprException.getStatusResult());
            
            tempVar = counterA + 85;
            counterB = tempVar % 128;
            if (tempVar % 2 != 0) {
                Object[] emptyArray = null;
                int lengthCheck = emptyArray.length;
            }
        } catch (Exception exception) {
            // The message is built once and used both in the log entry and in the status result
            // below.
            String errorMessage = "getOobMagicLinkCallback onFail exception: " + exception;
            HyprSupportLog.addEntry(activity, 1L, errorMessage, HyprOobLicenseDeviceSetupMachineProgressPresenter.getLogTag(this.presenter), 67585L, exception);

            try {
                HyprSetup.getHyprDataModel(activity).getAppProfiles()
                        .getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                        .getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.None);
            } catch (HyprException stateException) {
                HyprSupportLog.addEntry(activity, 1L, "getOobMagicLinkCallback onFail exception hyprException: " + stateException,
                        HyprOobLicenseDeviceSetupMachineProgressPresenter.getLogTag(this.presenter), 67585L, stateException);
            }

            // Builds a UI-adapter status from the logged message and a localized setup-exception
            // string, passing the incoming result as the last argument.
            HyprStatusResult failResult = new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, errorMessage,
                    114220,
                    activity.getString(R.string.hypr_error_display_screen_lic_dev_setup_exception), result);
            HyprSetup.getHyprActionAdapter().onActionFail(activity, failResult);
        }
    }

    /**
     * Returns Object's identity hash, since the only superclass here is Object.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

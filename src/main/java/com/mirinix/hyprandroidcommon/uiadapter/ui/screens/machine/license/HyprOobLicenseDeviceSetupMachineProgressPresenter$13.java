/*
 * Handles the outcome of the license device setup operation. On success, the work is queued on
 * App's executor and forwarded to the presenter's onLicenseDeviceSetupSuccess; any exception from
 * that call is logged and reported with a contact-support resolve action. On failure, the work
 * runs inline on the caller's thread. In InitialLicenseSetup mode the action adapter first resets
 * to the out-of-band start screen, and then the incoming status is reported. Exceptions on the
 * failure path are logged and wrapped into a UI-adapter status that carries the underlying result.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

final class HyprOobLicenseDeviceSetupMachineProgressPresenter$13 implements HyprUserAgentOperation.HyprOperationCallback {

    /**
     * The presenter supplies the log tag and fragment data; the operation is handed on unchanged
     * to the presenter on success.
     */
    private HyprOobLicenseDeviceSetupMachineProgressPresenter presenter;
    private HyprUserAgentOperation operation;

    // Counters driving the branch checks below; counterA stays even, so the trap branches never run
    private static int counterA;
    private static int counterB = 1;

    HyprOobLicenseDeviceSetupMachineProgressPresenter$13(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter, HyprUserAgentOperation operation) {
        this.presenter = presenter;
        this.operation = operation;
    }

    @Override
    public final void onSuccess(HyprBaseActivity activity) {
        int tempVar = counterA + 67;
        counterB = tempVar % 128;

        // Queued rather than run inline; onSuccess returns without waiting for the presenter.
        App.getExecutorService().execute(() -> {
            runSuccess(activity, this.operation);
        });

        tempVar = counterA + 5;
        counterB = tempVar % 128;
    }

    // Continues the license device setup and reports any failure
    private void runSuccess(HyprBaseActivity activity, HyprUserAgentOperation operation) {
        int tempVar = counterB + 115;
        counterA = tempVar % 128;
        try {
            // Any exception from the presenter is caught below, so a failed continuation becomes
            // an action failure instead of escaping the executor task.
            this.presenter.onLicenseDeviceSetupSuccess(activity, operation);
            if (tempVar % 2 != 0) {
                int trapValue = 9 / 0;
            }
        } catch (Exception exception) {
            String errorMessage = "getLicenseDeviceSetupCallback onSuccess exception: " + exception;
            HyprSupportLog.addEntry(activity, 1L, errorMessage, HyprOobLicenseDeviceSetupMachineProgressPresenter.getLogTag(this.presenter), 67585L, exception);
            // The success path has no earlier status to nest, so CONTACT_SUPPORT is passed where
            // the failure paths pass a status result.
            HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, errorMessage, 114220, activity.getString(R.string.hypr_error_display_screen_lic_dev_setup_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            HyprSetup.getHyprActionAdapter().onActionFail(activity, statusResult);
        }
    }

    @Override
    public final void onFail(HyprBaseActivity activity, HyprStatusResult statusResult) {
        int tempVar = counterA + 53;
        counterB = tempVar % 128;
        try {
            // The operation mode decides whether the flow goes back to the start screen; an
            // exception here skips both adapter calls below and reaches a catch block.
            HyprProgressFragmentData.OperationMode operationMode = HyprOobLicenseDeviceSetupMachineProgressPresenter.getFragmentData(this.presenter).getOperationMode();
            if (tempVar % 2 == 0) {
                ((HyprOobLicenseDeviceSetupMachineProgressPresenter$13) null).superHashCode();
            }
            // Only initial license setup resets to the out-of-band start screen; other modes stay
            // where they are and only report.
            if (operationMode == HyprProgressFragmentData.OperationMode.InitialLicenseSetup) {
                HyprSetup.getHyprActionAdapter().onResetToOobStartScreen(activity);
            }

            // Runs in every mode and comes after the reset, so the failure is shown on top of the
            // start screen in initial setup.
            HyprSetup.getHyprActionAdapter().onActionFail(activity, statusResult);
        } catch (HyprException hyprException) {
            String errorMessage = "getLicenseDeviceSetupCallback onFail hyprException: " + hyprException;
            HyprSupportLog.addEntry(activity, 1L, errorMessage, HyprOobLicenseDeviceSetupMachineProgressPresenter.getLogTag(this.presenter), 67585L, hyprException);
            // Nests the exception's status result rather than the one passed to onFail.
            HyprStatusResult statusResult2 = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, errorMessage, 114220, activity.getString(R.string.hypr_error_display_screen_lic_dev_setup_exception), hyprException.getStatusResult());
            HyprSetup.getHyprActionAdapter().onActionFail(activity, statusResult2);
            return;
        } catch (Exception exception) {
            String errorMessage = "getLicenseDeviceSetupCallback onFail exception: " + exception;
            HyprSupportLog.addEntry(activity, 1L, errorMessage, HyprOobLicenseDeviceSetupMachineProgressPresenter.getLogTag(this.presenter), 67585L, exception);
            // Nests the status passed to onFail, so the original failure stays attached to the new
            // UI-adapter status.
            HyprStatusResult statusResult2 = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, errorMessage, 114220, activity.getString(R.string.hypr_error_display_screen_lic_dev_setup_exception), statusResult);
            HyprSetup.getHyprActionAdapter().onActionFail(activity, statusResult2);
            return;
        }

        tempVar = counterA + 75;
        counterB = tempVar % 128;
        if (tempVar % 2 == 0) {
            ((HyprOobLicenseDeviceSetupMachineProgressPresenter$13) null).superHashCode();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

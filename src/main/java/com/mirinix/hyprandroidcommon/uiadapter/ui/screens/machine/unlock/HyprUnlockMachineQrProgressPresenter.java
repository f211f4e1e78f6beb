/*
 * Runs the QR-based remote unlock as a state machine whose state lives in the current session data
 * of the current user profile, so each onResume call reads that state, stores the next one and
 * starts one step. From None it stores GetCode and opens the barcode scanner; on the following
 * resume GetCode stores None and verifies the scanned payload. A valid payload stores StartFido
 * and re-enters onResume, which shows a large spinner, clears the session id, stores FidoStarted
 * and calls the inherited startFido. StartAuthorizeUnlock likewise stores AuthorizeUnlockStarted
 * before the inherited startMimuAuthorization. Failures are logged and passed to the action
 * adapter's onActionFail.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.unlock;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.HyprBarcodeActivity;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

/**
 * HyprUnlockMachineQrProgressPresenter Class for HyprUnlockMachineQrProgressPresenter logic.
 */
public class HyprUnlockMachineQrProgressPresenter extends HyprUnlockMachineProgressPresenter {
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    /**
     * Kept here so this class can push progress data to the view; it may be null, and each use
     * checks for that.
     */
    private final HyprProgressView progressView;

    /**
     * Constructor.
     * @param progressView  User interface for the presenter.
     */
    public HyprUnlockMachineQrProgressPresenter(final HyprProgressView progressView) {
        // The superclass gets the same view, so its inherited steps report to the same screen.
        super(progressView);
        this.progressView = progressView;
    }

    /**
     * Perform any additional processing needed in the presenter.
     * @param activity          An activity for interacting with the application.
     * @param userAgentOperation   User agent operation interface.
     */
    @Override
    public void onResume(final HyprBaseActivity activity, final HyprUserAgentOperation userAgentOperation) {
        try {
            // Read once at the start; the StartFido and StartAuthorizeUnlock branches write their
            // new state through this same object.
            HyprSessionData hyprSessionData = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile()
                    .getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
            // Debug-only read of the current state.
            if (App.isShowDebug(activity, -1L)) {
                hyprSessionData.getUnlockRemoteDeviceState();
            }
            switch (hyprSessionData.getUnlockRemoteDeviceState()) {
                case None:
                    // Scan the QR code first.
                    HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile()
                            .getCurUserProfile().getRemoteDeviceDatas().getCurSessionData()
                            .setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.GetCode);
                    startBarcodeActivity(activity);
                    return;
                case GetCode:
                    // None is stored before verification, so a later resume scans again. verifyQrCode
                    // stores StartFido on success and then re-enters onResume.
                    HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile()
                            .getCurUserProfile().getRemoteDeviceDatas().getCurSessionData()
                            .setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.None);
                    verifyQrCode(activity, userAgentOperation);
                    return;
                case StartFido:
                    if (progressView != null) {
                        // The three trailing true flags and the cancel-unlock caption configure
                        // the spinner screen that stays up while FIDO runs.
                        progressView.setHyprProgressFragmentData(new HyprProgressFragmentData(
                                HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                                getStatusMessage(activity),
                                "",
                                activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                                activity.getString(R.string.hypr_progress_large_spinner_cancel_unlock_top),
                                "",
                                "",
                                true,
                                true,
                                true));
                    }

                    // Clear the session id before starting FIDO.
                    hyprSessionData.setSessionId(activity, "");

                    // FidoStarted has no case of its own, so a resume while FIDO is running falls
                    // through to default and starts nothing a second time.
                    hyprSessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.FidoStarted);
                    startFido(activity, userAgentOperation);
                    return;
                case StartAuthorizeUnlock:
                    if (progressView != null) {
                        progressView.setHyprProgressFragmentData(new HyprProgressFragmentData(
                                HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                                getStatusMessage(activity),
                                "",
                                activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                                activity.getString(R.string.hypr_progress_large_spinner_cancel_unlock_top),
                                "",
                                "",
                                true,
                                true,
                                true));
                        // Redraws the view so the new progress data shows before authorization
                        // begins.
                        progressView.refresh();
                    }

                    // Now START StartAuthorizeUnlock
                    hyprSessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.AuthorizeUnlockStarted);
                    startMimuAuthorization(activity, userAgentOperation);

                    return;
                // Every other state, including FidoStarted and AuthorizeUnlockStarted, returns
                // without changing the stored state.
                default:
                    App.isShowDebug(activity, -1L);
                    return;
            }
        } catch (HyprException hyprException) {
            // Reached by exceptions from the profile lookups or the started steps; verifyQrCode
            // catches its own, so its failures never arrive here.
            String errmsg = "onResume hyprException: " + hyprException.toString();
            HyprSupportLog.addEntry(activity, 1L, errmsg, logTag, 67585L, hyprException);
            HyprStatusResult statusResult = hyprException.getStatusResult();
            // The exception's own status result is forwarded unchanged, so the adapter decides how
            // to recover.
            HyprSetup.getHyprActionAdapter().onActionFail(activity, statusResult);
        }
    }

    /**
     * Start the barcode activity for a result.
     * @param activity   base activity
     */
    private static void startBarcodeActivity(final HyprBaseActivity activity) {
        Intent intent = new Intent(activity, HyprBarcodeActivity.class);
        // The scan result is delivered to the activity under this request code; this presenter
        // only acts on the state on the next resume.
        activity.startActivityForResult(intent, 15140);
    }

    /**
     * Verify the QR code and continue with FIDO when it is valid.
     * @param activity          An activity for interacting with the application.
     * @param userAgentOperation   User agent operation interface.
     */
    private void verifyQrCode(final HyprBaseActivity activity,
                              final HyprUserAgentOperation userAgentOperation) {
        try {
            // The payload is read from the current app profile, where the scan's result is
            // expected to have been stored.
            QrCodePayload qrCodePayload = HyprSetup.getHyprDataModel(activity).getAppProfiles()
                    .getCurAppProfile().getQrCodePayload();
            if (!qrCodePayload.isValidQrAuth()) {
                String errmsg = "verifyPairCode invalid VDI QR code:" + qrCodePayload;
                HyprSupportLog.addEntry(activity, 1L, errmsg, logTag, 67585L, null);
                // TRY_AGAIN works with the None state stored before this call, because retrying
                // resumes into the scanner again.
                HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, errmsg,
                        114241, activity.getString(R.string.hypr_error_display_screen_unlock_invalid_qr),
                        HyprStatusResult.ResolveAction.TRY_AGAIN);
                HyprSetup.getHyprActionAdapter().onActionFail(activity, statusResult);
                return;
            }

            // A debug check whose result is not used; the flow continues the same way either way.
            App.isShowDebug(activity, -1L);
            HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                    .getRemoteDeviceDatas().getCurSessionData()
                    .setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.StartFido);
            // Re-enters once; with StartFido stored, that call takes the FIDO branch and returns,
            // so no further recursion follows.
            onResume(activity, userAgentOperation);
        } catch (HyprException hyprException) {
            String errmsg = "verifyPairCode hyprException: " + hyprException.toString();
            HyprSupportLog.addEntry(activity, 1L, errmsg, logTag, 67585L, hyprException);
            HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, errmsg);
            // The exception's status is nested under a UI adapter status, so the adapter sees both
            // the outer failure and its cause.
            statusResult.setLowerLevelHyprStatusResult(hyprException.getStatusResult());
            HyprSetup.getHyprActionAdapter().onActionFail(activity, statusResult);
        }
    }
}

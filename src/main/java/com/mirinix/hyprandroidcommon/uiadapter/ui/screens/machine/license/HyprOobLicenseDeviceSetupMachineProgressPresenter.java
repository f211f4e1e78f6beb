/*
 * Drives the adding of a remote device as a resumable state machine whose state lives on the
 * current user's session data, not in the presenter. Each onResume hands runCurrentState to the
 * shared executor. There the switch reads the state, writes the next one and starts one
 * asynchronous step. That step's callback or a helper such as onLicenseDeviceSetupSuccess,
 * onOobMagicLinkSuccess or finishDeviceSetup writes a further state and calls onResume again.
 * Failures go through onOobRpDeviceSetupFail, which clears the PREFS_BG_SR setting, with the
 * action adapter's onActionFail as the last fallback. Reaching Complete resets the state to None
 * and reports success.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import android.app.Dialog;
import android.content.Intent;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.HyprBarcodeActivity;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.HyprMachineProgressFidoCallback;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.HyprMachineProgressPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.HyprMachineProgressTokenCallback;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.AsyncRegCompleteOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.AsyncRegStartOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.FeaturesOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.QrDataOp;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.UnsupportedEncodingException;

/**
 * Adds a remote device (initial licence setup or a further machine) by walking the add-remote-device
 * states of the current user's session. Each resume runs the step of the current state and moves
 * the state to its *Started value first, so a second resume while a step is in flight does nothing.
 * Steps that run the FIDO client come back through the fragment's onResume; the others resume the
 * presenter from their callbacks.
 */
public class HyprOobLicenseDeviceSetupMachineProgressPresenter extends HyprMachineProgressPresenter {

    /**
     * Built from getClass(), so a subclass logs under its own simple name; read by the callbacks
     * through getLogTag.
     */
    final String TAG = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * A dialog shown while registration completes; the fragment cancels it when the app goes to
     * the background.
     */
    private Dialog registrationDialog;

    public HyprOobLicenseDeviceSetupMachineProgressPresenter(HyprProgressView progressView) {
        super(progressView);
    }

    /**
     * Package-private static accessors let other classes of this package read the tag and the
     * fragment data without a reference to the protected fields.
     */
    static String getLogTag(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter) {
        return presenter.TAG;
    }

    static HyprProgressFragmentData getFragmentData(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter) {
        return presenter.mFragmentData;
    }

    final Dialog getRegistrationDialog() {
        return registrationDialog;
    }

    @Override
    public void onResume(final HyprBaseActivity activity, final HyprUserAgentOperation operation, final HyprUA ua) {
        // A lambda, so that no anonymous class takes the $N name of one of the written-out pieces.
        App.getExecutorService().execute(() -> {
            try {
                // Runs on an executor thread, not the caller's, so every step below starts off the
                // UI thread.
                runCurrentState(activity, operation, ua);
            } catch (HyprException hyprException) {
                // The step's status result is reported through onOobRpDeviceSetupFail; if that
                // throws too, the original status goes straight to the action adapter, so this
                // block ends with a failure callback either way.
                HyprSupportLog.addEntry(activity, 1L, "onResume hyprException: " + hyprException, TAG, 67585L, hyprException);
                try {
                    onOobRpDeviceSetupFail(activity, hyprException.getStatusResult());
                } catch (HyprException hyprException2) {
                    HyprSetup.getHyprActionAdapter().onActionFail(activity, hyprException.getStatusResult());
                }
            } catch (UnsupportedEncodingException ex) {
                // This exception carries no status result, so one is built here with a localized
                // message and the contact-support resolution.
                String logError = "onResume exception: " + ex;
                HyprSupportLog.addEntry(activity, 1L, logError, TAG, 67585L, ex);
                HyprSetup.getHyprActionAdapter().onActionFail(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                        1000, logError, 114211, activity.getString(R.string.hypr_error_display_screen_mach_prog_rp_dev_setup_exception),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        });
    }

    private void runCurrentState(HyprBaseActivity activity, HyprUserAgentOperation operation, HyprUA ua) throws HyprException, UnsupportedEncodingException {
        HyprAppProfile profile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
        HyprSessionData sessionData = profile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
        if (App.isShowDebug(activity, -1L)) {
            sessionData.getAddRemoteDeviceState();
        }
        // The case numbers follow the lookup table in $8.
        switch (HyprOobLicenseDeviceSetupMachineProgressPresenter$8.$SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[sessionData.getAddRemoteDeviceState().ordinal()]) {
            // None and Start both begin at startEntry. Every case below writes the next state
            // before it starts its step, so a state with no case here lands in default and starts
            // nothing.
            case 1: // None
            case 4: // Start
                startEntry(activity, operation, profile, sessionData);
                break;
            case 2: // GetRegDeregFido: a failed earlier registration is cleaned up first
                // A cleanup chain: this resume fetches registrations and leaves DeregFido, the
                // next deregisters and leaves Start, and the one after that re-enters startEntry.
                sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.DeregFido);
                getFidoRegistrations(activity, operation);
                break;
            case 3: // DeregFido
                sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.Start);
                // With every optional argument null, performOperation sets no authenticator,
                // deregistration list, transaction context, persona data or prefetched request.
                operation.performOperation(activity, Request.Deregister, null,
                        new HyprOobLicenseDeviceSetupMachineProgressPresenter$14(this), null, null, null, null);
                break;
            case 5: // GetCode: the PIN is stored, pair with the relying party
                sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.VerifyCode);
                onOobRpDeviceSetup(activity, operation);
                break;
            case 6: // GetFeatureFlags
                sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetFeatureFlagsStarted);
                // The callback keeps the profile, operation and user agent so it can go on from
                // the feature flag result.
                ua.performOperation(activity, new HyprOobLicenseDeviceSetupMachineProgressPresenter$19(this, profile, operation, ua), new FeaturesOp(), profile);
                break;
            case 7: // StartReg
                // The registration type picks the path: asynchronous starts registration with the
                // device id and push ids, synchronous pairs through onOobRpDeviceSetup. A magic
                // link sets Synchronous, for example.
                if (sessionData.getAddRemoteDeviceType() == HyprSessionData.AddRemoteDeviceType.Asynchronous) {
                    sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.RegStarted);
                    ua.performOperation(activity, getAsyncRegStartCallback(operation),
                            new AsyncRegStartOp(HyprSetup.getHyprDataModel(activity).getDeviceId(activity), getPushChannelId(activity), getPushId(activity)), profile);
                } else {
                    sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.VerifyCode);
                    onOobRpDeviceSetup(activity, operation);
                }
                break;
            case 8: // GetFidoRegistrations
                sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetFidoRegistrationsStarted);
                getFidoRegistrations(activity, operation);
                break;
            case 9: // StartFido
                sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.FidoStarted);
                startFido(activity, operation);
                break;
            case 10: // StartRegistrationComplete
                sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.RegistrationCompleteStarted);
                // Cleared again by the callbacks; set while the server completes the registration.
                HyprPrefs.setSettingsParam(activity, "PREFS_BG_SR", true);
                // Asynchronous registrations finish through AsyncRegCompleteOp on the user agent,
                // synchronous ones through the operation's device registration call.
                if (sessionData.getAddRemoteDeviceType() == HyprSessionData.AddRemoteDeviceType.Asynchronous) {
                    ua.performOperation(activity, new HyprOobLicenseDeviceSetupMachineProgressPresenter$2(this, profile), new AsyncRegCompleteOp(), profile);
                } else {
                    operation.performOobDeviceRegistration(activity, new HyprOobLicenseDeviceSetupMachineProgressPresenter$7(this, profile, operation), profile);
                }
                break;
            case 11: // StartTokenEndpointExchange
                sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.TokenEndpointExchangeStarted);
                startRegCompTokenEndpointExchange(activity, ua);
                break;
            case 12: // Complete
                // Reset before reporting success, so the next add-device action starts again at
                // startEntry.
                sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.None);
                HyprSetup.getHyprActionAdapter().onActionSuccess(activity);
                break;
            case 13: // QrFallbackData: the scanner could not be used, the typed data goes to the server
                sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.VerifyCode);
                // Sends the fallback data stored on the profile instead of a scanned payload.
                ua.performOperation(activity, new HyprOobLicenseDeviceSetupMachineProgressPresenter$5(this), new QrDataOp(profile.getQrFallbackData()), profile);
                break;
            case 14: // ReceiveQrData: the scanned payload holds the PIN
                sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.VerifyCode);
                onOobRpDeviceSetup(activity, operation);
                break;
            default:
                // A *Started state: its step is in flight.
                App.isShowDebug(activity, -1L);
                break;
        }
    }

    /**
     * The first step depends on how the setup was entered: the initial licence setup checks the
     * licence PIN first, a magic link fetches its payload, a direct PIN or JSON is stored, and a QR
     * code or PIN is read by the scanner.
     */
    private void startEntry(final HyprBaseActivity activity, HyprUserAgentOperation operation, HyprAppProfile profile,
                            HyprSessionData sessionData) throws HyprException, UnsupportedEncodingException {
        HyprApiActionData actionData = HyprSetup.getHyprDataModel(activity).getHyprApiActionData();
        // The initial licence setup ignores the action's entry type and always checks the licence
        // PIN.
        if (mFragmentData.getOperationMode() == HyprProgressFragmentData.OperationMode.InitialLicenseSetup) {
            sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.VerifyCode);
            operation.performOobLicenseDeviceSetup(activity, getOobPin(activity),
                    new HyprOobLicenseDeviceSetupMachineProgressPresenter$13(this, operation), profile);
            return;
        }
        // A missing entry type maps to 0 and takes the default branch. That branch moves to
        // VerifyCode and pairs at once with whatever PIN is already stored.
        int entry = actionData.getOobEntryType() == null ? 0
                : HyprOobLicenseDeviceSetupMachineProgressPresenter$8.$SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprApiActionData$OobEntryType[actionData.getOobEntryType().ordinal()];
        switch (entry) {
            case 1: // Qr
            case 2: // Pin
                // The scanner stores the PIN it reads; the fragment resumes in GetCode afterwards.
                sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetCode);
                // Qr gets 15120 and Pin 15220; the request code comes back with the activity
                // result, so the result handler can tell which mode opened the scanner.
                final int requestCode = entry == 1 ? 15120 : 15220;
                // This step runs on the executor; the scanner is started from the UI thread.
                activity.runOnUiThread(() -> activity.startActivityForResult(new Intent(activity, HyprBarcodeActivity.class), requestCode));
                break;
            case 3: // Direct
                // The action's extra info is stored as the direct payload, or in the next case as
                // the encrypted PIN, and pairing starts without a scan.
                setOobRegDirectPayload(activity, actionData.getExtraInfo());
                sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.VerifyCode);
                onOobRpDeviceSetup(activity, operation);
                break;
            case 4: // DirectEnc
                setOobRegDirectPinEnc(activity, actionData.getExtraInfo());
                sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.VerifyCode);
                onOobRpDeviceSetup(activity, operation);
                break;
            case 5: // MagicLink
                sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.VerifyCode);
                // The action's token is exchanged; VerifyCode keeps a repeated resume from sending
                // it again while the exchange runs.
                operation.performOobMagicLink(activity, actionData.getToken(),
                        new HyprOobLicenseDeviceSetupMachineProgressPresenter$12(this, operation), profile);
                break;
            default:
                sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.VerifyCode);
                onOobRpDeviceSetup(activity, operation);
                break;
        }
    }

    /**
     * The licence PIN was accepted: the device is paired with the same PIN.
     */
    final void onLicenseDeviceSetupSuccess(HyprBaseActivity activity, HyprUserAgentOperation operation) throws HyprException {
        // Trace: GetCode makes the next resume hit case 5, which moves to VerifyCode and calls
        // onOobRpDeviceSetup.
        HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                .getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetCode);
        onResume(activity, operation);
    }

    /**
     * The magic link payload is stored on the profile: the feature flags decide whether the device
     * registers synchronously or asynchronously.
     */
    final void onOobMagicLinkSuccess(HyprBaseActivity activity, HyprUserAgentOperation operation) {
        try {
            HyprSessionData sessionData = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile()
                    .getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
            // Synchronous is set here, so the StartReg case pairs through the PIN path unless a
            // later step changes the type.
            sessionData.setAddRemoteDeviceType(HyprSessionData.AddRemoteDeviceType.Synchronous);
            sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetFeatureFlags);
            onResume(activity, operation);
        } catch (HyprException hyprException) {
            HyprSupportLog.addEntry(activity, 1L, "onOobMagicLinkSuccess hyprException: " + hyprException, TAG, 67585L, hyprException);
            HyprSetup.getHyprActionAdapter().onActionFail(activity, hyprException.getStatusResult());
        }
    }

    /**
     * On failure the status goes through onOobRpDeviceSetupFail, which clears PREFS_BG_SR; the
     * adapter is the fallback.
     */
    private HyprUA.HyprUACallback getAsyncRegStartCallback(final HyprUserAgentOperation operation) {
        return new HyprUA.HyprUACallback() {
            @Override
            public void onSuccess(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                // The operation has moved the session to GetFidoRegistrations.
                onResume(activity, operation);
            }

            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                try {
                    onOobRpDeviceSetupFail(activity, hyprStatusResult);
                } catch (HyprException hyprException) {
                    HyprSetup.getHyprActionAdapter().onActionFail(activity, hyprStatusResult);
                }
            }
        };
    }

    /**
     * The server completed the registration: the token exchange finishes the setup.
     */
    final void finishDeviceSetup(HyprBaseActivity activity, HyprAppProfile profile, HyprUserAgentOperation operation) {
        try {
            // If marking the setup completed throws, the state is not advanced and the action
            // fails instead.
            profile.getCurUserProfile().setInitialOobDeviceSetupCompleted(activity, true);
            // StartTokenEndpointExchange makes the next resume run the token exchange in case 11.
            profile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData()
                    .setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.StartTokenEndpointExchange);
            onResume(activity, operation);
        } catch (HyprException hyprException) {
            HyprSupportLog.addEntry(activity, 1L, "finishDeviceSetup hyprException: " + hyprException, TAG, 67585L, hyprException);
            HyprSetup.getHyprActionAdapter().onActionFail(activity, hyprException.getStatusResult());
        }
    }

    final void finishDeviceSetup(HyprBaseActivity activity, HyprAppProfile profile, HyprStatusResult hyprStatusResult) {
        try {
            // The profile argument is not read, which lets the status-only overload pass null.
            onOobRpDeviceSetupFail(activity, hyprStatusResult);
        } catch (HyprException hyprException) {
            HyprSupportLog.addEntry(activity, 1L, "finishDeviceSetup fail hyprException: " + hyprException, TAG, 67585L, hyprException);
            HyprSetup.getHyprActionAdapter().onActionFail(activity, hyprStatusResult);
        }
    }

    /**
     * The QR fallback data went to the server; its result ends the action.
     */
    final void finishDeviceSetup(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
        // On success the action is reported as done even if resetting the state throws; that error
        // is only logged.
        if (hyprStatusResult.isSuccess()) {
            try {
                HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                        .getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.None);
            } catch (HyprException hyprException) {
                HyprSupportLog.addEntry(activity, 1L, "finishDeviceSetup hyprException: " + hyprException, TAG, 67585L, hyprException);
            }
            HyprSetup.getHyprActionAdapter().onActionSuccess(activity);
        } else {
            finishDeviceSetup(activity, null, hyprStatusResult);
        }
    }

    @Override
    protected void onOobRpDeviceSetupSuccess(HyprBaseActivity activity, HyprUserAgentOperation operation) throws HyprException {
        // The setup callback has already set the next state.
        onResume(activity, operation);
    }

    @Override
    protected void onOobRpDeviceSetupFail(HyprBaseActivity activity, HyprStatusResult hyprSR) throws HyprException {
        // Cleared before the superclass runs, so the setting is reset even if that call throws.
        HyprPrefs.setSettingsParam(activity, "PREFS_BG_SR", false);
        super.onOobRpDeviceSetupFail(activity, hyprSR);
    }

    @Override
    protected HyprUserAgentOperation.HyprOperationCallback getFidoOperationCallback(HyprBaseActivity activity,
                                                                               HyprProgressFragmentData inData,
                                                                               HyprUserAgentOperation operation) {
        // The inData and operation arguments are not used; the callback only gets this presenter.
        return new HyprMachineProgressFidoCallback(this);
    }

    @Override
    protected void onStartFidoFailHyprStatusResult(HyprBaseActivity activity, HyprStatusResult hyprSR) throws HyprException {
        // Both FIDO failure hooks share the setup failure path, so PREFS_BG_SR is cleared there
        // too.
        onOobRpDeviceSetupFail(activity, hyprSR);
    }

    @Override
    protected void onPostStartFidoErrorHyprStatusResult(HyprBaseActivity activity, String hmsg, HyprStatusResult hyprSR) throws HyprException {
        onOobRpDeviceSetupFail(activity, hyprSR);
    }

    @Override
    protected HyprUA.HyprUACallback getRegCompTokenEndpointExchangeCallback() {
        // The token exchange reports back through a callback bound to this presenter.
        return new HyprMachineProgressTokenCallback(this);
    }
}

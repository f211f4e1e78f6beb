package com.mirinix.hyprandroidcommon.uiadapter.adapters;
import android.content.Intent;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.QRFallbackActivity;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.QrFallbackData;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUafUserAgent;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpDeregQueue;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFidoClientResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprQrScanData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The type Hypr UI Adapter.
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class HyprActionAdapter implements Serializable {

    // sequence counters shared across the class's methods
    static int callCount;
    static int callCountMod = 1;

    // used to store data which is temporarily saved during startActivityForResult
    private ActivityResultData pendingResult;


    /**
     * This needs to be called by the Activity within the onActivityResult method to handle callback result.
     *
     * @param activity    The Activity.
     * @param requestCode The request code the activity was started with.
     * @param resultCode  The result code returned by the activity.
     * @param data        The returned intent, may be null.
     */
    @SuppressWarnings("ConstantConditions")
    public final void onActivityResult(HyprBaseActivity activity, int requestCode, int resultCode, Intent data) {
        if (App.isShowDebug(activity, -1L)) {
            getLogTag();
            if (data != null) {
                getLogTag();
                data.hasExtra("INTENT_KEY_FIDO_CLIENT_DATA");
            }
        }

        // The message stays empty when the intent or the message extra is absent.
        String message = "";
        if ((data != null) && data.hasExtra("message")) {
            message = data.getStringExtra("message");
        }

        // The AAIDs the FIDO client selected are recorded for every request code, before dispatch.
        if((data != null) && data.hasExtra("INTENT_KEY_FIDO_CLIENT_DATA")) {
            HyprFidoClientResultData hyprFidoClientResultData = (HyprFidoClientResultData)data.getSerializableExtra("INTENT_KEY_FIDO_CLIENT_DATA");

            if(hyprFidoClientResultData != null) {
                getDataModel(activity).getUafFidoData().setCurrentOpAaids(hyprFidoClientResultData.getAaidsSelected());
            }
            else {
                // A missing client result is only reported, and the result is still dispatched
                // below.
                reportError(activity, 1L, "onActivityResult hyprFidoClientResultData was null", 67585L, null);
            }

            if (App.isShowDebug(activity, -1L)) {
                getLogTag();
                getDataModel(activity).getUafFidoData().getCurrentOpAaids();
            }
        }

        ActivityResultData activityResultData = getActivityResultData();
        // A new object is used when none is stored, so the cleanup-state setters below always have
        // a target. The default branch builds its own.
        if(activityResultData == null) {
            activityResultData = new ActivityResultData();
        }

        switch (requestCode) {
            case 15025: {
                HyprRpDeregQueue hyprRpDeregQueue = getDataModel(activity).getHyprApiSessionData().getHyprRpDeregQueue();

                // Success is reported only once the deregistration queue is empty. Otherwise the
                // remaining entries are processed first.
                if (hyprRpDeregQueue.isQueueEmpty()) {
                    onActionSuccess(activity);
                }
                else {
                    handleDeregQueue(activity, hyprRpDeregQueue);
                }

                break;
            }
            case 15075: { // HYPR_RESET_APP_PROFILE_ACT_REQ_CODE
                if (App.isShowDebug(activity, -1L)) {
                    getLogTag();
                }

                // The cleanup state is cleared before the reset, so it stays None even if the
                // reset throws.
                activityResultData.setErrorCleanupState(ActivityResultData.ErrorCleanupState.None);

                try {
                    getDataModel(activity).resetCurApp(activity);

                    // Reset failures are only reported. The activity is still recreated below.
                    getDataModel(activity).getAppProfiles().getCurAppProfile().resetAllUsersWhenDeregFails(activity);
                }
                catch (HyprException e) {
                    reportError(activity, 1L, "onActivityResult HYPR_RESET_APP_PROFILE_ACT_REQ_CODE failed exception: " + e, 67585L, e);
                }

                // Need to re-startup because all of our memory was erased.
                activity.recreate();

                break;
            }
            case 16010: {
                if (App.isShowDebug(activity, -1L)) {
                    getLogTag();
                    getLogTag();
                    activityResultData.getHyprStatusResult();
                }

                activityResultData.setErrorCleanupState(ActivityResultData.ErrorCleanupState.None);

                break;
            }
            case 16020: { // HYPR_RESET_APP_DEREG_AAID_CLEANUP_ACT_REQ_CODE
                if (App.isShowDebug(activity, -1L)) {
                    getLogTag();
                }

                activityResultData.setErrorCleanupState(ActivityResultData.ErrorCleanupState.None);

                try {
                    // Same reset as the profile-reset case, but the activity is not recreated
                    // afterwards.
                    getDataModel(activity).resetCurApp(activity);

                    getDataModel(activity).getAppProfiles().getCurAppProfile().resetAllUsersWhenDeregFails(activity);
                }
                catch (HyprException e) {
                    reportError(activity, 1L, "onActivityResult HYPR_RESET_APP_DEREG_AAID_CLEANUP_ACT_REQ_CODE failed exception: " + e, 67585L, e);
                }

                break;
            }
            default: {
                HyprStatusResult prevHyprStatusResult = null;

                // First save old status result, will restore it later if the new result is success but has no extra data.
                if (pendingResult != null) {
                    // Take the previous status result before pendingResult is replaced below, so
                    // that it can be attached to the new result and restored from it.
                    prevHyprStatusResult = pendingResult.getHyprStatusResult().copy();
                }

                HyprStatusResult hyprStatusResult = null;
                if ((data != null) && data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
                    hyprStatusResult = (HyprStatusResult)data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
                }

                if(hyprStatusResult == null) {
                    hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
                }

                if (hyprStatusResult.isSuccess()) {
                    // Update the status result to keep the previous extra data
                    if ((prevHyprStatusResult != null) && !prevHyprStatusResult.getStatusExtraData().getAuthExtraData().isEmpty()) {
                        hyprStatusResult.setStatusExtraData(prevHyprStatusResult.getStatusExtraData());
                    }
                }

                // Every result that reaches this branch replaces pendingResult, whatever the
                // request code. It is stored before any handler runs, so those handlers read the
                // new result.
                pendingResult = new ActivityResultData(requestCode, resultCode, message, hyprStatusResult, true, null);
                pendingResult.setPrevHyprStatusResult(prevHyprStatusResult);

                setActivityResultData(pendingResult);

                if (App.isShowDebug(activity, -1L)) {
                    getLogTag();
                }

                // Each failure case returns, so a failure never reaches the success switch below.
                if (!hyprStatusResult.isSuccess()) {
                    switch(requestCode) {
                        case 15110:
                        case 15210: {
                            try {
                                if (App.isShowDebug(activity, -1L)) {
                                    getLogTag();
                                }

                                // A reset failure is only reported. The cancel check and the fail
                                // callback below still run.
                                onResetToOobStartScreen(activity);
                            }
                            catch (HyprException e) {
                                reportError(activity, 1L, "onActivityResult onResetToOobStartScreen failed exception: " + e, 67585L, e);
                            }

                            // A cancel resets to the start screen without sending the fail
                            // callback.
                            if (!hyprStatusResult.isCancel()) {
                                if (App.isShowDebug(activity, -1L)) {
                                    getLogTag();
                                }

                                // Send the API fail call back so the APP knows something bad happened ....
                                onActionFail(activity, hyprStatusResult);
                            }
                            return;
                        }
                        case 15120:
                        case 15220:
                        {
                            try {
                                // Clear the add-remote-device state before reporting the failure
                                // to the app.
                                getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.None);
                            }
                            catch (HyprException e) {
                                reportError(activity, 1L, "onActivityResult Adding a new machine failed exception: " + e, 67585L, e);
                            }

                            pendingResult.setPopulatedFromActivityResult(true);

                            if (App.isShowDebug(activity, -1L)) {
                                getLogTag();
                            }

                            // Send the API fail call back so the APP knows something bad happened ....
                            onActionFail(activity, hyprStatusResult);

                            return;
                        }
                        case 15310:
                        case 15315: {
                            pendingResult.setPopulatedFromActivityResult(true);

                            if (App.isShowDebug(activity, -1L)) {
                                getLogTag();
                            }

                            onActionFail(activity, hyprStatusResult);

                            return;
                        }
                        default: {
                            // pendingResult holds the same status object as hyprStatusResult, so
                            // the cancel text and code 11100 are set on the result already stored
                            // above.
                            if (hyprStatusResult.isCancel()) {
                                //If user cancels, set the display text
                                pendingResult.getHyprStatusResult().setDisplayText(activity.getString(R.string.hypr_error_display_default_operation_cancel));
                                pendingResult.getHyprStatusResult().setDisplayCode(11100);
                            }

                            // Other failures go to the user agent with the intent unchanged.
                            HyprUafUserAgent.getInstance().onActivityResult(activity, requestCode, resultCode, data);

                            return;
                        }
                    }
                }

                switch (requestCode) {
                    case 11090: {
                        activity.recreate();
                        break;
                    }
                    case 13010: {
                        // A result code of 0 is Activity.RESULT_CANCELED. The host gets result
                        // 10012 and closes.
                        if (resultCode == 0) {
                            Intent returnIntent = new Intent();
                            activity.setResult(10012, returnIntent);
                            activity.finish();
                        }

                        break;
                    }
                    // These requests need no further handling and are not forwarded to the user
                    // agent.
                    case 14070:
                    case 15140: {
                        break;
                    }
                    case 15110:
                    case 15210: {
                        try {
                            getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().setStartScreenCompleted(activity, true);
                        } catch (HyprException e) {
                            reportError(activity, 1L, "onActivityResult Adding a new machine failed exception: " + e, 67585L, e);
                        }

                        break;
                    }
                    case 15120:
                    case 15220: {
                        // Only result code 10014 records a fallback cause and state. Other
                        // successes leave the session untouched.
                        if (resultCode == 10014) {
                            try {
                                HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
                                hyprAppProfile.setQRFallbackCause(getQrFallbackCause(data));
                                hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.QrFallbackData);
                            }
                            catch (HyprException e) {
                                reportError(activity, 1L, "onActivityResult success QR Scan failed exception: " + e, 67585L, e);
                            }
                        }

                        break;
                    }
                    case 15310:
                    case 15315: {
                        if(resultCode == 10014){
                            // Flag pendingResult before launching the fallback screen. Its result
                            // returns under request code 15241, handled in the 15240/15241 case
                            // below.
                            pendingResult.setProcessActivityResult(true);

                            // The forbidden flag is true only when the scanner reported the
                            // permission cause.
                            activity.startActivityForResult(new Intent(activity, QRFallbackActivity.class).putExtra("INTENT_KEY_QR_SCAN_FORBIDDEN",
                                    getQrFallbackCause(data) == HyprApiActionData.QRFallbackCause.Permission), 15241);
                        }else{
                            // Any other success result returns the scan data to the app as a
                            // success.
                            sendQrScanData(activity);
                        }

                        break;
                    }
                    case 15240:
                    case 15241: {
                        try {
                            HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
                            HyprSessionData sessionData = hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();

                            // With no intent, the profile keeps whatever QR fallback data it
                            // already had.
                            if (data != null) {
                                hyprAppProfile.setQrFallbackData((QrFallbackData) data.getParcelableExtra("INTENT_KEY_QR_FALLBACK_DATA"));
                            }

                            // 15241 comes from the fallback launched above and sets the QrFallback
                            // API action. 15240 moves the session to ReceiveQrData instead.
                            switch(requestCode) {
                                case 15241:
                                    getDataModel(activity).setHyprApiActionData(new HyprApiActionData(HyprApiAction.QrFallback));
                                    break;
                                case 15240:
                                    sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.ReceiveQrData);
                                    break;
                            }

                        }
                        catch (HyprException e) {
                            reportError(activity, 1L, "onActivityResult success QR Scan failed exception: " + e, 67585L, e);
                        }
                        break;
                    }
                    default: {
                        // Generic activity result handler. Needed for some requests that need to follow a defined flow.
                        HyprUafUserAgent.getInstance().onActivityResult(activity, requestCode, resultCode, data);

                        break;
                    }
                } // switch

                break;
            }
        }
    }

    // Builds the scan result from the current app profile and returns it to the app as success
    // extra data with an empty message.
    private void sendQrScanData(HyprBaseActivity activity){
        try {
            HyprAppProfile appProfile = getDataModel(activity).getAppProfiles().getCurAppProfile();
            final String pin = appProfile.getInitialOobDeviceSetupPin();
            final String webAuthInfo = appProfile.getWebAuthInfo();
            final QrCodePayload qrCodePayload = appProfile.getQrCodePayload().copy();

            if(App.isShowDebug(activity, -1L)){
                getLogTag();
                getLogTag();
                getLogTag();
            }

            final HyprQrScanData hyprQrScanData = new HyprQrScanData();

            hyprQrScanData.setPin(pin);
            hyprQrScanData.setWebAuthInfo(webAuthInfo);
            hyprQrScanData.setQrCodePayload(qrCodePayload);

            final Map<String, HyprStatusExtraData.HyprAuthExtraData> authExtraData = new HashMap<>();
            // The app reads the scan data back from the extra data under this key.
            authExtraData.put("EXTRA_DATA_KEY_QR_SCAN_DATA", hyprQrScanData);

            final HyprStatusExtraData statusExtraData = new HyprStatusExtraData();

            statusExtraData.setAuthExtraData(authExtraData);

            onActionSuccess(activity, "", statusExtraData);

        } catch (HyprException e) {
            reportError(activity, 1L, "onActivityResult success QR Scan failed exception: " + e, 67585L, e);
        }
    }

    // Returns Permission only when the forbidden flag is present and true. A null intent, missing
    // extras or a false flag all give Default.
    private static HyprApiActionData.QRFallbackCause getQrFallbackCause(Intent data){
        if(data == null || data.getExtras() == null)
            return HyprApiActionData.QRFallbackCause.Default;

        if(data.getExtras().getBoolean("INTENT_KEY_QR_SCAN_FORBIDDEN", false))
            return HyprApiActionData.QRFallbackCause.Permission;

        return HyprApiActionData.QRFallbackCause.Default;
    }
}

/*
 * Turns each user-facing request (profile management, registration, authentication, workstation
 * lock and unlock, web login, push handling) into a HyprApiActionData record and launches
 * HyprResultsActivity to carry it out. Every public action follows one path: write a support log
 * entry, fill the action data, wrap the caller's typed callback into a single
 * HyprActionCallbackWrapper, and pass both to startAction. startAction stores the wrapper in the
 * shared HyprCallbackHolder and puts the data in the intent, or reports failure at once when HYPR
 * is not initialized. The wrappers turn a success flag plus a HyprStatusResult back into typed
 * callbacks, pulling QR, registration or payload data out of the result where needed. Web login
 * chains several actions together through the mIsWebAuthStartedFromSessionId flag.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprAddAppData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGetRegistrationsData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprQrScanData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushPayloadAdapter;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.util.List;
import java.util.Map;

/**
 * Apart from the web-auth flag, the class keeps no per-action state of its own: action data
 * travels in the launch intent, and the callback wrapper goes to HyprCallbackHolder.
 */
public class HyprActions {
    /**
     * Lazily created by getInstance. It is static, so one object serves every caller for the life
     * of the process.
     */
    private static HyprActions instance;

    /**
     * Set to true by the success branch of the wrapWebLogin callback once a session-id
     * authentication has finished. The next startPushNotificationIntent consumes it (resets it to
     * false) and tags its action as SessionWebsiteAuth. Because it is an instance field, the set
     * and the read only line up when both go through the same HyprActions object, such as the
     * getInstance singleton.
     */
    protected boolean mIsWebAuthStartedFromSessionId = false;

    // Counters driving the guard branches that fault on an unexpected state
    private static int sequenceIndex = 1;
    private static int sequenceCounter = 0;

    /**
     * Creates the instance on the first call only; later calls return that same object, so
     * instance state such as mIsWebAuthStartedFromSessionId is shared by all users of getInstance.
     */
    public static HyprActions getInstance() {
        sequenceIndex = (sequenceCounter + 19) % 128;
        if (instance == null) {
            instance = new HyprActions();
        }
        HyprActions hyprActions = instance;
        sequenceCounter = (sequenceIndex + 51) % 128;
        if ((sequenceIndex + 51) % 128 % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return hyprActions;
    }

    /**
     * Primes the success flag in the shared HyprCallbackHolder before a first registration.
     * getOobAction reads that flag to choose between the initial and the additional out-of-band
     * device setup action.
     */
    public void startingInitialReg() {
        sequenceIndex = (sequenceCounter + 123) % 128;
        if ((sequenceCounter + 123) % 128 % 2 == 0) {
            HyprCallbackHolder.getInstance().setSuccess(false);
        } else {
            HyprCallbackHolder.getInstance().setSuccess(true);
        }
        sequenceIndex = (sequenceCounter + 5) % 128;
        if ((sequenceCounter + 5) % 128 % 2 == 0) {
            ((HyprActions) null).superHashCode();
        }
    }

    //
    // Action use cases
    //

    private static HyprApiAction getOobAction() {
        // Chooses the out-of-band action type used by every addMachine method and by getQrData.
        // When the holder's success flag is false, the result is AddOobDeviceSetup. When it is
        // true, the flag is cleared and InitialOobDeviceSetup is returned, which makes the initial
        // setup one-shot. Example: with the flag true, the first call gives InitialOobDeviceSetup
        // and leaves the flag false, so an immediate second call gives AddOobDeviceSetup.
        sequenceCounter = (sequenceIndex + 65) % 128;
        if ((sequenceIndex + 65) % 128 % 2 != 0) {
            boolean actionPending = HyprCallbackHolder.getInstance().isSuccess();
            int i = 31 / 0;
            if (!actionPending) {
                return HyprApiAction.AddOobDeviceSetup;
            }
        } else if (!HyprCallbackHolder.getInstance().isSuccess()) {
            return HyprApiAction.AddOobDeviceSetup;
        }
        sequenceIndex = (sequenceCounter + 9) % 128;
        // Clearing the flag before returning is what stops a later pairing from also being sent as
        // an initial setup.
        HyprCallbackHolder.getInstance().setSuccess(false);
        HyprApiAction returnValue = HyprApiAction.InitialOobDeviceSetup;
        sequenceIndex = (sequenceCounter + 105) % 128;
        return returnValue;
    }

    public final void logSubmission(Activity activity, String appProfileId, final HyprActionCallbacks.HyprActionCallback callback) {
        // Submits logs for one app profile; the profile's database id is the only input besides
        // the action type. Unlike the other actions, this one writes no support log entry first.
        HyprApiActionData actionData = new HyprApiActionData(HyprApiAction.LogSubmission);
        actionData.setAppProfileDbId(appProfileId);
        startAction(activity, actionData, wrapCallback(callback));
        sequenceCounter = (sequenceIndex + 23) % 128;
    }

    public void resetApplication(Activity activity, final HyprActionCallbacks.HyprActionCallback callback) {
        // Each public action first records its own method name in the support log, using the same
        // fixed level and category values, and only then builds its action data.
        HyprSupportLog.addEntry(activity, 256L, "resetApplication",
                "HYPR_CM_HyprActions", 2049L, null);

        // ResetApp carries no extra fields; the action type alone tells HyprResultsActivity what
        // to do.
        HyprApiActionData actionData = new HyprApiActionData(HyprApiAction.ResetApp);
        startAction(activity, actionData, wrapCallback(callback));
        sequenceCounter = (sequenceIndex + 97) % 128;
        if ((sequenceIndex + 97) % 128 % 2 != 0) {
            int i5 = 1 / 0;
        }
    }

    public void qrScan(Activity activity, final HyprActionCallbacks.HyprQrScanCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "qrScan",
                "HYPR_CM_HyprActions", 2049L, null);

        HyprApiActionData actionData = new HyprApiActionData(HyprApiAction.QrScan);
        // The QR wrapper is used instead of wrapCallback, so a successful result without usable
        // HyprQrScanData still reaches onFailure.
        startAction(activity, actionData, wrapQrScanCallback(callback));
        sequenceIndex = (sequenceCounter + 81) % 128;
    }

    public void refreshFeatureFlags(Activity activity, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "refreshFeatureFlags",
                "HYPR_CM_HyprActions", 2049L, null);

        // Needs no ids, like RefreshAccounts below; the action type alone selects the work.
        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.RefreshFeatureFlags);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 71) % 128;
    }

    public void refreshAccounts(Activity activity, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "refreshAccounts",
                "HYPR_CM_HyprActions", 2049L, null);

        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.RefreshAccounts);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 87) % 128;
        if ((sequenceCounter + 87) % 128 % 2 == 0) {
            int i4 = 89 / 0;
        }
    }

    public void getQrData(Activity activity, final HyprActionCallbacks.HyprActionCallback callback, String appName, String extraInfo) {
        // getOobAction runs here, so calling this method can clear the holder's success flag as a
        // side effect. QrFallback plus the caller's extraInfo set the entry mode.
        HyprApiActionData dataForAction = new HyprApiActionData(getOobAction());
        dataForAction.setOobEntryType(HyprApiActionData.OobEntryType.QrFallback);
        dataForAction.setExtraInfo(extraInfo);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 23) % 128;
    }

    public void retrieveAllPendingCerts(Activity activity, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "retrieveAllPendingCerts",
                "HYPR_CM_HyprActions", 2049L, null);

        // Takes no parameters beyond the action type; results arrive only through the generic
        // success or failure callback.
        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.RetrieveAllPendingCerts);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceCounter = (sequenceIndex + 5) % 128;
        if ((sequenceIndex + 5) % 128 % 2 != 0) {
            int i3 = 28 / 0;
        }
    }

    public void addAppProfile(Activity activity, HyprAddAppData addAppData, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "addAppProfile",
                "HYPR_CM_HyprActions", 2049L, null);

        // The caller's HyprAddAppData is attached as-is, with no checks in this class before the
        // activity starts.
        HyprApiActionData actionData = new HyprApiActionData(HyprApiAction.AddAppProfile);
        actionData.setAddAppData(addAppData);
        startAction(activity, actionData, wrapCallback(callback));
        sequenceCounter = (sequenceIndex + 115) % 128;
    }

    public void resetAppProfile(Activity activity, String appProfileId, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "resetAppProfile",
                "HYPR_CM_HyprActions", 2049L, null);

        // Reset and delete of an app profile differ only in the action type; both identify the
        // profile by its database id.
        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.ResetAppProfile);
        dataForAction.setAppProfileDbId(appProfileId);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 17) % 128;
    }

    public void deleteAppProfile(Activity activity, String appProfileId, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "deleteAppProfile",
                "HYPR_CM_HyprActions", 2049L, null);

        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.DeleteAppProfile);
        dataForAction.setAppProfileDbId(appProfileId);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceCounter = (sequenceIndex + 83) % 128;
        if ((sequenceIndex + 83) % 128 % 2 != 0) {
            ((HyprActions) null).superHashCode();
        }
    }

    public void addUserProfile(Activity activity, String appProfileId, String userProfileName, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "addUserProfile",
                "HYPR_CM_HyprActions", 2049L, null);

        // A new user profile needs both the parent app profile id and the user profile name.
        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.AddUserProfile);
        dataForAction.setAppProfileDbId(appProfileId);
        dataForAction.setUserProfileName(userProfileName);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceCounter = (sequenceIndex + 117) % 128;
        if ((sequenceIndex + 117) % 128 % 2 != 0) {
            ((HyprActions) null).superHashCode();
        }
    }

    public void deleteUserProfile(Activity activity, String userProfileId, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "deleteUserProfile",
                "HYPR_CM_HyprActions", 2049L, null);

        // From here on, user-profile operations address the profile through setUserProfileDbId
        // rather than the app profile id.
        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.DeleteUserProfile);
        dataForAction.setUserProfileDbId(userProfileId);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 71) % 128;
    }

    public void getRegisteredAuthenticatorsForUserProfile(Activity activity, String userProfileId, final HyprActionCallbacks.HyprGetRegistrationsCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "getRegisteredAuthenticatorsForUserProfile",
                "HYPR_CM_HyprActions", 2049L, null);

        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.GetRegistrations);
        dataForAction.setUserProfileDbId(userProfileId);
        // The registrations wrapper reports success only when the result also carries
        // HyprGetRegistrationsData under EXTRA_DATA_KEY_GET_REGISTRATIONS.
        startAction(activity, dataForAction, wrapRegistrationsCallback(callback));
        sequenceCounter = (sequenceIndex + 91) % 128;
        if ((sequenceIndex + 91) % 128 % 2 != 0) {
            int i3 = 41 / 0;
        }
    }

    public void registerAuthenticatorsForUserProfile(Activity activity, String userProfileId, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "registerAuthenticatorsForUserProfile",
                "HYPR_CM_HyprActions", 2049L, null);

        // Register takes only the user profile id; this method does not choose which
        // authenticators are involved.
        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.Register);
        dataForAction.setUserProfileDbId(userProfileId);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 9) % 128;
    }

    /**
     * Start user profile authentication.
     *
     * @param activity UI calling activity
     * @param userId   user id to authenticate
     * @param callback Callback
     */
    public void authenticateUserProfile(Activity activity, String userId, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "authenticateUserProfile",
                "HYPR_CM_HyprActions", 2049L, null);

        // Online authentication. offlineAuthenticateUserProfile below differs only in sending
        // AuthenticateOffline.
        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.Authenticate);
        dataForAction.setUserProfileDbId(userId);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceCounter = (sequenceIndex + 5) % 128;
        if ((sequenceIndex + 5) % 128 % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    public void offlineAuthenticateUserProfile(Activity activity, String userId, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "offlineAuthenticateUserProfile",
                "HYPR_CM_HyprActions", 2049L, null);

        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.AuthenticateOffline);
        dataForAction.setUserProfileDbId(userId);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 39) % 128;
    }

    public void authenticateTransactionUserProfile(Activity activity, String userId, String transactionText, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "authenticateTransactionUserProfile",
                "HYPR_CM_HyprActions", 2049L, null);

        // The transaction text is added on top of the same user-profile id used by plain
        // authentication.
        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.AuthenticateTransaction);
        dataForAction.setUserProfileDbId(userId);
        dataForAction.setTransactionText(transactionText);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceCounter = (sequenceIndex + 35) % 128;
        if ((sequenceIndex + 35) % 128 % 2 != 0) {
            ((HyprActions) null).superHashCode();
        }
    }

    public void deregisterAaidsUserProfile(Activity activity, String userId, List<String> aaidList, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "deregisterAaidsUserProfile",
                "HYPR_CM_HyprActions", 2049L, null);

        // Sends Deregister with an explicit AAID list. deregisterAllAuthenticatorsForUserProfile
        // sends the same action type but leaves the list unset.
        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.Deregister);
        dataForAction.setUserProfileDbId(userId);
        dataForAction.setAaids(aaidList);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 53) % 128;
    }

    public void deregisterAllAuthenticatorsForUserProfile(Activity activity, String userId, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "deregisterAllAuthenticatorsForUserProfile",
                "HYPR_CM_HyprActions", 2049L, null);

        // No AAID list is set here, which is the only difference from deregisterAaidsUserProfile.
        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.Deregister);
        dataForAction.setUserProfileDbId(userId);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 91) % 128;
        if ((sequenceCounter + 91) % 128 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    public void addMachineToAppProfileWithPinEntry(Activity activity, String appProfileId, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "addMachineToAppProfileWithPinEntry",
                "HYPR_CM_HyprActions", 2049L, null);

        // Pairs a machine with an app profile by PIN entry. The OOB action type comes from
        // getOobAction, so the initial-or-additional choice is made fresh on each call.
        HyprApiActionData dataForAction = new HyprApiActionData(getOobAction());
        dataForAction.setAppProfileDbId(appProfileId);
        dataForAction.setOobEntryType(HyprApiActionData.OobEntryType.Pin);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 25) % 128;
        if ((sequenceCounter + 25) % 128 % 2 == 0) {
            ((HyprActions) null).superHashCode();
        }
    }

    public void addMachineToAppProfileWithPinDirect(Activity activity, String appProfileId, String extraInfo, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "addMachineToAppProfileWithPinDirect",
                "HYPR_CM_HyprActions", 2049L, null);

        // Direct mode passes the caller's extraInfo along with the app profile id, instead of
        // using the Pin entry type.
        HyprApiActionData dataForAction = new HyprApiActionData(getOobAction());
        dataForAction.setAppProfileDbId(appProfileId);
        dataForAction.setOobEntryType(HyprApiActionData.OobEntryType.Direct);
        dataForAction.setExtraInfo(extraInfo);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceCounter = (sequenceIndex + 93) % 128;
    }

    public void addMachineWithQrScanner(Activity activity, final HyprActionCallbacks.HyprActionCallback callback){
        HyprSupportLog.addEntry(activity, 256L, "addMachineWithQrScanner",
                "HYPR_CM_HyprActions", 2049L, null);

        // QR mode sets only the entry type, with neither an app profile id nor extra info.
        HyprApiActionData dataForAction = new HyprApiActionData(getOobAction());
        dataForAction.setOobEntryType(HyprApiActionData.OobEntryType.Qr);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 59) % 128;
        if ((sequenceCounter + 59) % 128 % 2 == 0) {
            int i3 = 40 / 0;
        }
    }

    public void addMachineWithJsonPayload(Activity activity, String jsonPayload, final HyprActionCallbacks.HyprActionCallback callback){
        HyprSupportLog.addEntry(activity, 256L, "addMachineWithJsonPayload",
                "HYPR_CM_HyprActions", 2049L, null);

        // Uses the same Direct entry type as addMachineToAppProfileWithPinDirect, but sets no app
        // profile id and passes the raw JSON payload as extra info.
        HyprApiActionData dataForAction = new HyprApiActionData(getOobAction());
        dataForAction.setOobEntryType(HyprApiActionData.OobEntryType.Direct);
        dataForAction.setExtraInfo(jsonPayload);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceCounter = (sequenceIndex + 117) % 128;
    }

    public void addMachineWithJsonPayloadWithEncryptedPin(Activity activity, String jsonPayload, final HyprActionCallbacks.HyprActionCallback callback){
        HyprSupportLog.addEntry(activity, 256L, "addMachineWithJsonPayloadWithEncryptedPin",
                "HYPR_CM_HyprActions", 2049L, null);

        // DirectEnc differs from the previous method only in the entry type; the JSON payload
        // still goes unchanged into extra info.
        HyprApiActionData dataForAction = new HyprApiActionData(getOobAction());
        dataForAction.setOobEntryType(HyprApiActionData.OobEntryType.DirectEnc);
        dataForAction.setExtraInfo(jsonPayload);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 61) % 128;
    }

    public void addMachineWithMagicLink(Activity activity, final HyprActionCallbacks.HyprActionCallback callback){
        HyprSupportLog.addEntry(activity, 256L, "addMachineWithMagicLink",
                "HYPR_CM_HyprActions", 2049L, null);

        HyprApiActionData dataForAction = new HyprApiActionData(getOobAction());
        dataForAction.setOobEntryType(HyprApiActionData.OobEntryType.MagicLink);
        // The rp URL and token come from the session data held by the HYPR data model, so they
        // must be stored there before this call. The data model is fetched separately for each of
        // the two values.
        dataForAction.setRpUrl(HyprSetup.getHyprDataModel(activity).getHyprApiSessionData().getUriRpUrl());
        dataForAction.setToken(HyprSetup.getHyprDataModel(activity).getHyprApiSessionData().getUriToken());
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 123) % 128;
    }

    public void refreshMachineStatus(Activity activity, String appProfileId, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "refreshMachineStatus",
                "HYPR_CM_HyprActions", 2049L, null);

        // A machine status refresh maps to UpdateWorkstationStatus, keyed by the app profile id.
        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.UpdateWorkstationStatus);
        dataForAction.setAppProfileDbId(appProfileId);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 11) % 128;
        if ((sequenceCounter + 11) % 128 % 2 == 0) {
            int i3 = 2 / 0;
        }
    }

    public void updatePushToken(Activity activity, String token, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "updatePushToken",
                "HYPR_CM_HyprActions", 2049L, null);

        HyprApiActionData actionData = new HyprApiActionData(HyprApiAction.UpdatePushToken);
        // The push token goes in the generic extraInfo slot rather than in a dedicated field.
        actionData.setExtraInfo(token);
        startAction(activity, actionData, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 25) % 128;
        if ((sequenceCounter + 25) % 128 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    public void startPushNotificationIntent(final Activity activity, final HyprActionCallbacks.HyprWebLoginCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "startPushNotificationIntent",
                "HYPR_CM_HyprActions", 2049L, null);

        // Clearing the stored pending-auth data runs on the shared executor, so it may finish
        // after startAction has returned; nothing here waits for it.
        App.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                final HyprPnaData pnaData = new HyprPnaData(activity);
                pnaData.clearPendingAuthenticationData(activity);
            }
        });

        final HyprApiActionData actionData = new HyprApiActionData(HyprApiAction.PushNotification);

        // Consumes the one-shot flag set by wrapWebLogin. Resetting it here keeps a later plain
        // push notification from being tagged as a session website auth.
        if (mIsWebAuthStartedFromSessionId) {
            sequenceIndex = (sequenceCounter + 81) % 128;
            mIsWebAuthStartedFromSessionId = false;
            actionData.setEventType(HyprEvent.HyprEventType.SessionWebsiteAuth);
            sequenceIndex = (sequenceCounter + 79) % 128;
        }
        // The login type is read from the database adapter now, before the activity runs, and is
        // fixed into the wrapper. getWebLoginType sets the order of the checks.
        startAction(activity, actionData, wrapWebLoginCallback(callback, getWebLoginType(activity)));
    }

    public void checkServerForPendingAuthentication(Activity activity, String machineProfileId, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "checkServerForPendingAuthentication",
                "HYPR_CM_HyprActions", 2049L, null);

        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.PendingAuthenticationCheck);
        dataForAction.setMachineProfileDbId(machineProfileId);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 63) % 128;
    }

    public void startPendingAuthentication(final Activity activity, final HyprActionCallbacks.HyprWebLoginCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "startPendingAuthentication",
                "HYPR_CM_HyprActions", 2049L, null);

        // The pending data is read synchronously before the clear is queued. Reversing the two
        // steps could hand an already-cleared map to the payload adapter.
        final HyprPnaData pnaData = new HyprPnaData(activity);
        final Map<String, String> payloadData = pnaData.getPendingAuthenticationData(activity);

        App.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                pnaData.clearPendingAuthenticationData(activity);
            }
        });

        // Rebuilds a push-style intent from the stored map, so the database adapter handles it as
        // if it had arrived through onNewIntent. Only the payload id and payload extras are set.
        Intent pushIntent = new Intent();
        pushIntent.putExtra("INTENT_KEY_PUSH_PAYLOAD_ID", HyprPushPayloadAdapter.getPushPayloadIdFromMap(activity, payloadData));
        pushIntent.putExtra("INTENT_KEY_PUSH_PAYLOAD", HyprPushPayloadAdapter.getPushPayloadFromMap(activity, payloadData));
        HyprSetup.getHyprDbAdapter().onNewIntent(activity, pushIntent);

        // Continues with the push notification action, which consumes
        // mIsWebAuthStartedFromSessionId when this chain began from a session id.
        startPushNotificationIntent(activity, callback);
        sequenceIndex = (sequenceCounter + 37) % 128;
    }

    /**
     * Web Auth with rpUrl and session id.
     *
     * @param activity  activity
     * @param rpUrl     rp url
     * @param sessionId session id
     * @param callback  {@link HyprActionCallbacks.HyprWebLoginCallback}
     */
    public void authenticateWebAccountWithRpUrlAndSessionId(Activity activity, String rpUrl, String sessionId, final HyprActionCallbacks.HyprWebLoginCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "authenticateWebAccountWithRpUrlAndSessionId",
                "HYPR_CM_HyprActions", 2049L, null);

        // Session-id login has two steps: this AuthenticateWithSessionId action, then (through
        // wrapWebLogin) the pending authentication and push action. The session id goes in
        // extraInfo and the base URL in rpUrl.
        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.AuthenticateWithSessionId);
        dataForAction.setRpUrl(rpUrl);
        dataForAction.setExtraInfo(sessionId);
        // wrapWebLogin adapts the web-login callback to a plain action callback, and wrapCallback
        // then adapts that to the wrapper startAction needs. A failure in the first step reaches
        // the caller as an Authentication failure.
        startAction(activity, dataForAction, wrapCallback(wrapWebLogin(activity, callback)));
        sequenceCounter = (sequenceIndex + 63) % 128;
    }

    /**
     * Web Auth with deep link.
     *
     * @param activity   Activity
     * @param deepLinkIntent deep link intent
     * @param callback   {@link HyprActionCallbacks.HyprWebLoginCallback}
     */
    public void authenticateWebAccountWithDeepLink(Activity activity, Intent deepLinkIntent, final HyprActionCallbacks.HyprWebLoginCallback callback) {
        Uri data;
        String rpUrl;
        String rpUrlNoSessionId;
        String sessionId;
        sequenceIndex = (sequenceCounter + 93) % 128;
        if ((sequenceCounter + 93) % 128 % 2 == 0) {
            HyprSupportLog.addEntry(activity, 256L, "authenticateWebAccountWithDeepLink",
                    "HYPR_CM_HyprActions", 2049L, null);
            data = deepLinkIntent.getData();
            int i = 31 / 0;
        } else {
            HyprSupportLog.addEntry(activity, 256L, "authenticateWebAccountWithDeepLink",
                    "HYPR_CM_HyprActions", 2049L, null);
            data = deepLinkIntent.getData();
        }
        // A deep link with no data URI fails through reportWebLoginError and starts no action.
        if (data == null) {
            reportWebLoginError(activity, callback, "authenticateWebAccountWithDeepLink deepLinkIntent.getData() is null");
            sequenceIndex = (sequenceCounter + 109) % 128;
            if ((sequenceCounter + 109) % 128 % 2 == 0) {
                ((HyprActions) null).superHashCode();
            }
            return;
        }
        // The rpUrl query parameter must be present and contain "/rp/". Both the missing and the
        // malformed case report the same invalid-input failure.
        rpUrl = data.getQueryParameter("rpUrl");
        if (rpUrl != null) {
            sequenceIndex = (sequenceCounter + 99) % 128;
            if ((sequenceCounter + 99) % 128 % 2 == 0) {
                boolean containsRp = rpUrl.contains("/rp/");
                Object[] objArr = null;
                int length = objArr.length;
                if (!containsRp) {
                    reportWebLoginError(activity, callback, "authenticateWebAccountWithDeepLink rpUrlWithSessionId is null or invalid");
                    return;
                }
            } else if (!rpUrl.contains("/rp/")) {
                reportWebLoginError(activity, callback, "authenticateWebAccountWithDeepLink rpUrlWithSessionId is null or invalid");
                return;
            }
            // Example: rpUrl "base/rp/path/abc123" gives the base "base" (everything before the
            // first "/rp/") and the session id "abc123" (everything after the last slash). Because
            // the id is taken after the last slash, a trailing slash yields an empty session id.
            rpUrlNoSessionId = rpUrl.substring(0, rpUrl.indexOf("/rp/"));
            sessionId = rpUrl.substring(rpUrl.lastIndexOf("/") + 1);
            // Clearing the intent data means that if this method sees the same intent again,
            // getData returns null and an error is reported instead of a second login.
            deepLinkIntent.setData((Uri) null);
            authenticateWebAccountWithRpUrlAndSessionId(activity, rpUrlNoSessionId, sessionId, callback);
            return;
        }
        reportWebLoginError(activity, callback, "authenticateWebAccountWithDeepLink rpUrlWithSessionId is null or invalid");
    }

    public void authenticateWebAccountWithWebAuthInfo(Activity activity, String webAuthInfo, final HyprActionCallbacks.HyprWebLoginCallback callback) {
        sequenceIndex = (sequenceCounter + 53) % 128;
        if ((sequenceCounter + 53) % 128 % 2 == 0) {
            HyprSupportLog.addEntry(activity, 256L, "authenticateWebAccountWithWebAuthInfo",
                    "HYPR_CM_HyprActions", 2049L, null);
            boolean containsLanding = webAuthInfo.contains("/rp/oob/qr/client/landing/");
            int i = 11 / 0;
            if (!containsLanding) {
                reportWebLoginError(activity, callback, "authenticateWebAccountWithWebAuthInfo webAuthInfo is invalid");
                return;
            }
        } else {
            HyprSupportLog.addEntry(activity, 256L, "authenticateWebAccountWithWebAuthInfo",
                    "HYPR_CM_HyprActions", 2049L, null);
            // Only strings containing the QR landing path are accepted; anything else fails
            // through reportWebLoginError.
            if (!webAuthInfo.contains("/rp/oob/qr/client/landing/")) {
                reportWebLoginError(activity, callback, "authenticateWebAccountWithWebAuthInfo webAuthInfo is invalid");
                return;
            }
        }
        // Example: "base/rp/oob/qr/client/landing/tok9" splits into the rp URL "base" and the
        // session id "tok9". The flow then continues exactly like a session-id login.
        String rpUrlWithoutSessionToken = webAuthInfo.substring(0, webAuthInfo.indexOf("/rp/oob/qr/client/landing/"));
        String sessionId = webAuthInfo.substring(webAuthInfo.lastIndexOf("/") + 1);
        authenticateWebAccountWithRpUrlAndSessionId(activity, rpUrlWithoutSessionToken, sessionId, callback);
        sequenceCounter = (sequenceIndex + 81) % 128;
    }

    //
    // Helper Methods
    //
    private static void reportWebLoginError(Activity activity, final HyprActionCallbacks.HyprWebLoginCallback callback, String debugText) {
        // Reports a fixed invalid-input failure to a web-login callback, always with the login
        // type Authentication. With a null callback the error goes no further than the debug
        // check.
        sequenceCounter = (sequenceIndex + 17) % 128;
        if ((sequenceIndex + 17) % 128 % 2 == 0) {
            App.isShowDebug(activity, -1L);
        } else {
            App.isShowDebug(activity, -1L);
            Object[] objArr = null;
            int length = objArr.length;
        }
        if (callback != null) {
            // Only debugText varies between calls; it tells which input check failed. The status
            // codes, the CONTACT_SUPPORT resolution and the localized display text from
            // hypr_error_display_action_failed_input_not_valid are the same every time.
            callback.onFailure(HyprActionCallbacks.WebLoginType.Authentication, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1306, debugText, 115001, activity.getResources().getString(R.string.hypr_error_display_action_failed_input_not_valid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        sequenceCounter = (sequenceIndex + 5) % 128;
        if ((sequenceIndex + 5) % 128 % 2 != 0) {
            ((HyprActions) null).superHashCode();
        }
    }

    public void deleteWebAccount(Activity activity, String webAccountId, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "deleteWebAccount",
                "HYPR_CM_HyprActions", 2049L, null);

        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.DeleteWebsite);
        // Deletes one web account by its id, placed in the machine-profile slot. deleteWebAccounts
        // sends the same DeleteWebsite action with a list in extraInfos instead.
        dataForAction.setMachineProfileDbId(webAccountId);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceCounter = (sequenceIndex + 23) % 128;
        if ((sequenceIndex + 23) % 128 % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    public void deleteWebAccounts(Activity activity, List<String> aaids, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "deleteWebAccounts",
                "HYPR_CM_HyprActions", 2049L, null);

        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.DeleteWebsite);
        // The list variant leaves the machine-profile id unset, so the action data carries either
        // a single id or a list.
        dataForAction.setExtraInfos(aaids);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 107) % 128;
        if ((sequenceCounter + 107) % 128 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    public void unlockWorkstation(Activity activity, String webAccountId, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "unlockWorkstation",
                "HYPR_CM_HyprActions", 2049L, null);

        // Lock, unlock, offline unlock and delete of a workstation all key on the machine-profile
        // id.
        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.UnlockWorkstation);
        dataForAction.setMachineProfileDbId(webAccountId);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 105) % 128;
        if ((sequenceCounter + 105) % 128 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    public void unlockWorkstationQrScan(Activity activity, String webAccountId, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "unlockWorkstationQrScan",
                "HYPR_CM_HyprActions", 2049L, null);

        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.UnlockWorkstationQrScan);
        // Unlike unlockWorkstation, the id is stored as a user profile id here.
        // unlockWorkstationQrJson below does the same and adds the JSON in extraInfo.
        dataForAction.setUserProfileDbId(webAccountId);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceCounter = (sequenceIndex + 5) % 128;
    }

    public void unlockWorkstationQrJson(Activity activity, String webAccountId, String unlockJson, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "unlockWorkstationQrJson",
                "HYPR_CM_HyprActions", 2049L, null);

        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.UnlockWorkstationQrJson);
        dataForAction.setUserProfileDbId(webAccountId);
        dataForAction.setExtraInfo(unlockJson);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 55) % 128;
        if ((sequenceCounter + 55) % 128 % 2 == 0) {
            ((HyprActions) null).superHashCode();
        }
    }

    public void lockWorkstation(Activity activity, String webAccountId, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "lockWorkstation",
                "HYPR_CM_HyprActions", 2049L, null);

        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.LockWorkstation);
        dataForAction.setMachineProfileDbId(webAccountId);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 103) % 128;
        if ((sequenceCounter + 103) % 128 % 2 == 0) {
            int i4 = 63 / 0;
        }
    }

    public void offlineUnlockWorkstation(final Activity activity, String machineProfileDbId, final HyprActionCallbacks.HyprWorkstationOfflineUnlockCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "offlineUnlockWorkstation",
                "HYPR_CM_HyprActions", 2049L, null);

        HyprApiActionData actionData = new HyprApiActionData(HyprApiAction.OfflineUnlockWorkstation);
        actionData.setMachineProfileDbId(machineProfileDbId);
        // The offline-unlock wrapper passes the success payload string to the caller only when the
        // payload is non-empty.
        startAction(activity, actionData, wrapOfflineUnlockCallback(callback));
        sequenceCounter = (sequenceIndex + 31) % 128;
    }

    public void deleteWorkstation(Activity activity, String webAccountId, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "deleteWorkstation",
                "HYPR_CM_HyprActions", 2049L, null);

        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.DeleteWorkstation);
        dataForAction.setMachineProfileDbId(webAccountId);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 11) % 128;
        if ((sequenceCounter + 11) % 128 % 2 == 0) {
            ((HyprActions) null).superHashCode();
        }
    }

    public void deleteWorkstations(Activity activity, List<String> aaids, final HyprActionCallbacks.HyprActionCallback callback) {
        HyprSupportLog.addEntry(activity, 256L, "deleteWorkstations",
                "HYPR_CM_HyprActions", 2049L, null);

        // Bulk delete puts the list in extraInfos and leaves the single id unset, mirroring
        // deleteWebAccounts.
        HyprApiActionData dataForAction = new HyprApiActionData(HyprApiAction.DeleteWorkstation);
        dataForAction.setExtraInfos(aaids);
        startAction(activity, dataForAction, wrapCallback(callback));
        sequenceIndex = (sequenceCounter + 15) % 128;
        if ((sequenceCounter + 15) % 128 % 2 == 0) {
            ((HyprActions) null).superHashCode();
        }
    }

    //
    // Helper Methods
    //
    private static void startAction(Activity activity, HyprApiActionData hyprApiActionData, HyprActionCallbacks.HyprActionCallbackWrapper hyprActionCallback) {
        // Central launcher used by every action. The wrapper goes to the shared HyprCallbackHolder
        // rather than into the intent. Only the action data is put in the intent, under
        // INTENT_KEY_ACTION_DATA.
        sequenceCounter = (sequenceIndex + 37) % 128;
        if (isInitialized()) {
            HyprCallbackHolder.getInstance().setCallbackWrapper(hyprActionCallback);
            // Started from the caller's activity, the results screen opens in that activity's
            // task. Callers get their answer later through the wrapper, never as a return value.
            Intent intent = new Intent(activity, HyprResultsActivity.class);
            intent.putExtra("INTENT_KEY_ACTION_DATA", hyprApiActionData);
            activity.startActivity(intent);
            return;
        }
        sequenceIndex = (sequenceCounter + 63) % 128;
        // When HYPR is not initialized, nothing is launched. The failure is logged and, if a
        // wrapper exists, reported before startAction returns.
        HyprSupportLog.addEntry(activity, 1L, "Action could not be started because HYPR is not initialized",
                "HYPR_CM_HyprActions", 67585L, null);
        if (hyprActionCallback != null) {
            sequenceCounter = (sequenceIndex + 73) % 128;
            // This call is synchronous, so the caller's onFailure can run before the public action
            // method itself returns.
            hyprActionCallback.onResult(false, notInitializedResult());
            sequenceIndex = (sequenceCounter + 103) % 128;
        }
    }

    /**
     * The answer comes from HyprApp.isInitialized, re-read on every startAction call.
     */
    private static boolean isInitialized() {
        boolean isInitialized;
        sequenceCounter = (sequenceIndex + 9) % 128;
        if ((sequenceIndex + 9) % 128 % 2 == 0) {
            isInitialized = HyprApp.isInitialized();
        } else {
            isInitialized = HyprApp.isInitialized();
            int i = 51 / 0;
        }
        sequenceCounter = (sequenceIndex + 95) % 128;
        if ((sequenceIndex + 95) % 128 % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return isInitialized;
    }

    private static HyprStatusResult notInitializedResult() {
        // Fixed result for the not-initialized case. The same English text serves as both the
        // debug and the display message, with CONTACT_SUPPORT as the resolution.
        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1500, "Action could not be started because HYPR is not initialized", 115000, "Action could not be started because HYPR is not initialized", HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        sequenceCounter = (sequenceIndex + 33) % 128;
        if ((sequenceIndex + 33) % 128 % 2 != 0) {
            ((HyprActions) null).superHashCode();
        }
        return hyprStatusResult;
    }

    // Forwards the action result to the HyprActionCallback
    final HyprActionCallbacks.HyprActionCallbackWrapper wrapCallback(final HyprActionCallbacks.HyprActionCallback hyprActionCallback) {
        // Maps the boolean to onSuccess or onFailure, passing the status result unchanged. With a
        // null callback the result is only logged as an error.
        HyprActionCallbacks.HyprActionCallbackWrapper wrapper = new HyprActionCallbacks.HyprActionCallbackWrapper() {
            @Override
            public final void onResult(boolean success, HyprStatusResult statusResult) {
                if (hyprActionCallback != null) {
                    if (success) {
                        hyprActionCallback.onSuccess(statusResult);
                        return;
                    }
                    hyprActionCallback.onFailure(statusResult);
                    return;
                }
                Log.e("HYPR_CM_HyprActions", "hyprActionCallback was null");
            }
        };
        sequenceIndex = (sequenceCounter + 89) % 128;
        return wrapper;
    }

    private HyprActionCallbacks.HyprActionCallbackWrapper wrapQrScanCallback(final HyprActionCallbacks.HyprQrScanCallback qrScanCallback) {
        HyprActionCallbacks.HyprActionCallbackWrapper wrapper = new HyprActionCallbacks.HyprActionCallbackWrapper() {
            @Override
            public final void onResult(boolean success, HyprStatusResult statusResult) {
                if (qrScanCallback == null) {
                    Log.e("HYPR_CM_HyprActions", "qrScanCallback was null");
                    return;
                }
                // Extraction runs before the success check; for a failed action with no QR data it
                // just logs and returns null.
                HyprQrScanData qrScanData = HyprActions.getQrScanData(statusResult);
                // Success needs both the success flag and non-null data, so a successful action
                // whose QR data is missing or empty is reported as a failure.
                if (!success || qrScanData == null) {
                    qrScanCallback.onFailure(statusResult);
                } else {
                    qrScanCallback.onSuccess(qrScanData, statusResult);
                }
            }
        };
        sequenceCounter = (sequenceIndex + 51) % 128;
        return wrapper;
    }

    private HyprActionCallbacks.HyprActionCallbackWrapper wrapWebLoginCallback(final HyprActionCallbacks.HyprWebLoginCallback webLoginCallback, final HyprActionCallbacks.WebLoginType webLoginType) {
        // The login type is captured when the wrapper is built, so success and failure for this
        // action both report that same type.
        HyprActionCallbacks.HyprActionCallbackWrapper wrapper = new HyprActionCallbacks.HyprActionCallbackWrapper() {
            @Override
            public final void onResult(boolean success, HyprStatusResult statusResult) {
                if (webLoginCallback == null) {
                    Log.e("HYPR_CM_HyprActions", "webLoginCallback was null");
                } else if (success) {
                    webLoginCallback.onSuccess(webLoginType, statusResult);
                } else {
                    webLoginCallback.onFailure(webLoginType, statusResult);
                }
            }
        };
        sequenceIndex = (sequenceCounter + 77) % 128;
        if ((sequenceCounter + 77) % 128 % 2 == 0) {
            ((HyprActions) null).superHashCode();
        }
        return wrapper;
    }

    private HyprActionCallbacks.HyprActionCallbackWrapper wrapOfflineUnlockCallback(final HyprActionCallbacks.HyprWorkstationOfflineUnlockCallback offlineUnlockCallback) {
        HyprActionCallbacks.HyprActionCallbackWrapper wrapper = new HyprActionCallbacks.HyprActionCallbackWrapper() {
            @Override
            public final void onResult(boolean success, HyprStatusResult statusResult) {
                if (offlineUnlockCallback == null) {
                    Log.e("HYPR_CM_HyprActions", "offlineUnlockCallback was null");
                } else {
                    // The payload is read whether or not the action succeeded. An empty payload
                    // counts as failure even when the action itself succeeded.
                    String successPayload = HyprActions.getSuccessPayload(statusResult);
                    if ((!success) || successPayload.isEmpty()) {
                        offlineUnlockCallback.onFailure(statusResult);
                    } else {
                        offlineUnlockCallback.onSuccess(successPayload, statusResult);
                    }
                }
            }
        };
        sequenceCounter = (sequenceIndex + 5) % 128;
        return wrapper;
    }

    private HyprActionCallbacks.HyprActionCallbackWrapper wrapRegistrationsCallback(final HyprActionCallbacks.HyprGetRegistrationsCallback getRegistrationsCallback) {
        HyprActionCallbacks.HyprActionCallbackWrapper wrapper = new HyprActionCallbacks.HyprActionCallbackWrapper() {
            @Override
            public final void onResult(boolean success, HyprStatusResult statusResult) {
                if (getRegistrationsCallback == null) {
                    Log.e("HYPR_CM_HyprActions", "getRegistrationsCallback was null");
                    return;
                }
                HyprGetRegistrationsData registrationsData = HyprActions.getRegistrationsData(statusResult);
                // Success requires both the flag and a non-null registrations object, so a key
                // that is present but holds null still goes to onFailure.
                if (success && registrationsData != null) {
                    getRegistrationsCallback.onSuccess(registrationsData, statusResult);
                    return;
                }
                getRegistrationsCallback.onFailure(statusResult);
            }
        };
        sequenceIndex = (sequenceCounter + 43) % 128;
        return wrapper;
    }

    /**
     * Returns a plain callback that drives the second step of session-id login. On success it sets
     * mIsWebAuthStartedFromSessionId and starts pending authentication with the same web-login
     * callback, so the caller hears nothing until the push action completes. On failure it
     * forwards the result as an Authentication failure.
     */
    private HyprActionCallbacks.HyprActionCallback wrapWebLogin(final Activity activity, final HyprActionCallbacks.HyprWebLoginCallback webLoginCallback) {
        HyprActionCallbacks.HyprActionCallback callback = new HyprActionCallbacks.HyprActionCallback() {
            @Override
            public final void onSuccess(HyprStatusResult result) {
                App.isShowDebug(activity, -1L);
                // The flag must be set before startPendingAuthentication, because that call ends
                // in startPushNotificationIntent, which reads and clears it.
                mIsWebAuthStartedFromSessionId = true;
                startPendingAuthentication(activity, webLoginCallback);
            }

            @Override
            public final void onFailure(HyprStatusResult result) {
                App.isShowDebug(activity, -1L);
                if (webLoginCallback != null) {
                    webLoginCallback.onFailure(HyprActionCallbacks.WebLoginType.Authentication, result);
                }
            }
        };
        sequenceIndex = (sequenceCounter + 107) % 128;
        if ((sequenceCounter + 107) % 128 % 2 != 0) {
            return callback;
        }
        ((HyprActions) null).superHashCode();
        return callback;
    }

    //
    // Helper Methods
    //
    private static HyprActionCallbacks.WebLoginType getWebLoginType(Activity activity) {
        // The checks run in a fixed order: a registration payload wins over a transaction payload,
        // and Authentication is returned only when neither is available. Example: with both
        // present the result is Registration; with only a transaction payload it is Transaction.
        if (isRegistrationPayloadAvailable(activity)) {
            sequenceIndex = (sequenceCounter + 113) % 128;
            return HyprActionCallbacks.WebLoginType.Registration;
        }
        if (!isTransactionPayloadAvailable(activity)) {
            sequenceIndex = (sequenceCounter + 117) % 128;
            return HyprActionCallbacks.WebLoginType.Authentication;
        }
        return HyprActionCallbacks.WebLoginType.Transaction;
    }

    private static boolean isRegistrationPayloadAvailable(Activity activity) {
        sequenceIndex = (sequenceCounter + 73) % 128;
        // Asks the database adapter of HyprApp whether a stored push payload is a registration.
        boolean isPushPayloadRegistrationAvailable = HyprApp.getDbAdapter().isPushPayloadRegistrationAvailable(activity);
        sequenceIndex = (sequenceCounter + 37) % 128;
        return isPushPayloadRegistrationAvailable;
    }

    private static boolean isTransactionPayloadAvailable(Activity activity) {
        // Same database adapter query as isRegistrationPayloadAvailable, but for a transaction
        // payload.
        boolean isPushPayloadTransactionAvailable;
        sequenceIndex = (sequenceCounter + 51) % 128;
        if ((sequenceCounter + 51) % 128 % 2 == 0) {
            isPushPayloadTransactionAvailable = HyprApp.getDbAdapter().isPushPayloadTransactionAvailable(activity);
            ((HyprActions) null).superHashCode();
        } else {
            isPushPayloadTransactionAvailable = HyprApp.getDbAdapter().isPushPayloadTransactionAvailable(activity);
        }
        sequenceCounter = (sequenceIndex + 57) % 128;
        if ((sequenceIndex + 57) % 128 % 2 != 0) {
            ((HyprActions) null).superHashCode();
        }
        return isPushPayloadTransactionAvailable;
    }

    //
    // Result parsing
    //
    static HyprQrScanData getQrScanData(HyprStatusResult statusResult) {
        // Requires the key to exist and its value to be a HyprQrScanData. instanceof is false for
        // null, so a key mapped to null also falls through to the "not available" log and returns
        // null.
        if (statusResult.getStatusExtraData().getAuthExtraData().containsKey("EXTRA_DATA_KEY_QR_SCAN_DATA")
                && statusResult.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_QR_SCAN_DATA") instanceof HyprQrScanData) {
            HyprQrScanData qrScanData;
            try {
                qrScanData = (HyprQrScanData) statusResult.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_QR_SCAN_DATA");
                // An empty scan counts as no data, so the QR wrapper treats it as failure.
                if (qrScanData == null || qrScanData.isEmpty()) {
                    Log.e("HYPR_CM_HyprActions", "QR Scan empty");
                    return null;
                }
                App.isDebug();
            } catch (Exception e) {
                Log.e("HYPR_CM_HyprActions", "qrScanCallback exception", e);
                return null;
            }
            sequenceCounter = (sequenceIndex + 75) % 128;
            return qrScanData;
        }
        Log.e("HYPR_CM_HyprActions", "HyprQrScanData was not available in HyprStatusResult");
        sequenceIndex = (sequenceCounter + 81) % 128;
        return null;
    }

    static String getSuccessPayload(HyprStatusResult statusResult) {
        sequenceIndex = (sequenceCounter + 53) % 128;
        // Returns the result's success payload unchanged; the offline-unlock wrapper decides
        // whether it is empty.
        String successPayload = statusResult.getSuccessPayload();
        if ((sequenceCounter + 53) % 128 % 2 == 0) {
            int i = 56 / 0;
        }
        return successPayload;
    }

    static HyprGetRegistrationsData getRegistrationsData(HyprStatusResult statusResult) {
        sequenceCounter = (sequenceIndex + 47) % 128;
        HyprStatusExtraData statusExtraData = statusResult.getStatusExtraData();
        // Returns whatever is stored under the key, which may itself be null; when the key is
        // absent the result is null.
        if (statusExtraData.getAuthExtraData().containsKey("EXTRA_DATA_KEY_GET_REGISTRATIONS")) {
            return (HyprGetRegistrationsData) statusExtraData.getAuthExtraData().get("EXTRA_DATA_KEY_GET_REGISTRATIONS");
        }
        sequenceIndex = (sequenceCounter + 3) % 128;
        if ((sequenceCounter + 3) % 128 % 2 == 0) {
            int i3 = 87 / 0;
        }
        return null;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

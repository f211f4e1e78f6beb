package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Intent;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.HMAC;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprActionActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete.HyprDeleteMachineProgressPresenter;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpDeregQueue;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpUrlAttemptData;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprDbIdsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprUserMachineDbIdsData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.TokenEndpointExchangeOp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that runs machine status updates for the current app profile, exchanges a device token
 * when the profile needs one, and opens the workstation delete flow when the server reports stale
 * machine ids. Serializable, so every field must stay serializable too.
 */
public class HyprActionAdapter implements Serializable {

    private ActivityResultData activityResultData;

    // Counters stepped on most calls; their parity picks the branch taken below.
    static int sequenceIndex = 1;

    static int sequenceCounter;

    private void showDeleteMachineProgress(final HyprBaseActivity activity) throws HyprException {
        int i = sequenceIndex + 51;
        sequenceCounter = i % 128;
        boolean showDebug = App.isShowDebug(activity, -1L);
        if (i % 2 != 0) {
            int switchStmtVal = 14 / 0;
        }
        if (showDebug) {
            int i1 = sequenceIndex + 79;
            sequenceCounter = i1 % 128;
            if (i1 % 2 == 0) {
                getMachineId();
                getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                        .getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
            } else {
                getMachineId();
                getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                        .getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
                ((HyprActionAdapter) null).superHashCode();
            }
        }
        // The presenter gets a view that wraps this activity and is resumed at once with the
        // shared operation instance, so progress shows without waiting for a lifecycle callback.
        HyprDeleteMachineProgressPresenter presenter =
                new HyprDeleteMachineProgressPresenter(new HyprActionAdapterDeleteMachineView(activity));
        presenter.onResume(activity, HyprUserAgentOperation.getInstance());
    }

    /**
     * A HyprException thrown before the request is sent goes to the callback's onFail, not to the
     * caller. Token exchange failures therefore reach the caller only through the callback.
     */
    private static void startTokenExchange(HyprBaseActivity activity, HyprUA hyprUA,
                                           HyprUA.HyprUACallback hyprUACallback,
                                           HyprAppProfile curAppProfile) {
        int i = sequenceCounter + 21;
        sequenceIndex = i % 128;
        try {
            doTokenExchange(activity, hyprUA, curAppProfile, hyprUACallback);
        } catch (HyprException exc) {
            hyprUACallback.onFail(activity, exc.getStatusResult());
            return;
        }
        int i1 = sequenceIndex + 91;
        sequenceCounter = i1 % 128;
    }

    /**
     * Builds the token HMAC from the current remote device and starts the token endpoint exchange.
     * A missing device and a null HMAC raise the same status code and display text; only the log
     * message tells them apart.
     */
    private static void doTokenExchange(HyprBaseActivity activity, HyprUA hyprUA,
                                               HyprAppProfile curAppProfile,
                                               HyprUA.HyprUACallback hyprUACallback)
            throws HyprException {
        int i = sequenceIndex + 79;
        sequenceCounter = i % 128;
        HyprRemoteDevice hyprRemoteDevice = curAppProfile.getCurUserProfile().
                        getRemoteDeviceDatas().getCurRemoteDevice();
        if (i % 2 != 0) {
            ((HyprActionAdapter) null).superHashCode();
        }
        if (hyprRemoteDevice != null) {
            String hmacKeyStr = hyprRemoteDevice.generateHmacDeviceKey();
            String appId = curAppProfile.getUafFidoData().getRpAppId();
            String deviceId = hyprRemoteDevice.getDeviceId(activity);
            // App id and device id are joined with no separator before hashing, so "app" and
            // "dev1" sign "appdev1". Both sides must join them the same way.
            String tokenHmac = HMAC.getTokenHmac(hmacKeyStr, appId + deviceId);
            if (tokenHmac == null) {
                String result = activity.getString(R.string.hypr_error_display_op_tokenendpointexchange_resp_failed);
                HyprException hex = new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1127, "actionadapter startTokenEndpointExhchangeOp hmac null", 114522, result,
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                throw hex;
            }
            // The operation is only sent once a non-null HMAC exists. Both failure branches throw
            // before any request goes out.
            TokenEndpointExchangeOp tokenEndpointExchangeOp = new TokenEndpointExchangeOp(tokenHmac);
            hyprUA.performOperation(activity, hyprUACallback,
                                    tokenEndpointExchangeOp, curAppProfile);
            int i1 = sequenceIndex + 41;
            sequenceCounter = i1 % 128;
        } else {
            String result = activity.getString(R.string.hypr_error_display_op_tokenendpointexchange_resp_failed);
            HyprException hex = new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1127, "actionadapter startTokenEndpointExhchangeOp hyprRemoteDevice null", 114522, result,
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            throw hex;
        }
    }

    /**
     * Three paths. With the token feature off, status is sent without a token. With both a token
     * id and a token stored, status is sent with the token. Otherwise a token is exchanged first
     * and status follows in that callback. Any HyprException on these paths ends in onActionFail.
     */
    private void updateMachineStatus(final HyprBaseActivity activity,
                                   final HyprUserAgentOperation hyprUaOp) {
        try {
            final HyprAppProfile curAppProfile;
            curAppProfile = getDataModel(activity).getAppProfiles()
                    .getAppProfileByDbId(getDataModel(activity).getHyprApiActionData().getAppProfileDbId());

            HyprDbAdapter dbAdapter = getDbAdapter();
            String appProfileDbId = curAppProfile.getDbId();
            HyprFeatureData.HyprFeatureName featureName = HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE;
            // The default false means a profile with no recorded feature flag is treated as not
            // supporting token exchange.
            boolean isTokenExchangeSupported = dbAdapter.isFeatureEnabled(activity, appProfileDbId, featureName, false);
            if (!isTokenExchangeSupported) {
                hyprUaOp.performMachineStatus(activity, getMachineStatusCallback(), curAppProfile, false);
                return;
            }
            int i = sequenceIndex + 33;
            sequenceCounter = i % 128;
            // Both the token id and the token must be non-empty to skip the exchange. If either is
            // empty, a new token is fetched.
            if (!TextUtils.isEmpty(curAppProfile.getTokenId())) {
                int i1 = sequenceIndex + 107;
                sequenceCounter = i1 % 128;
                boolean tokenEmpty = TextUtils.isEmpty(curAppProfile.getToken());
                if (i1 % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                if (!tokenEmpty) {
                    hyprUaOp.performMachineStatus(activity, getTokenMachineStatusCallback(hyprUaOp, curAppProfile),
                            curAppProfile, true);
                    return;
                }
            }
            // No stored token yet: exchange one first, then update the machine status.
            HyprUA hyprUA = getUserAgent();
            HyprUA.HyprUACallback hyprUACallbackForTokenXchngRsp = getTokenExchangeCallback(hyprUaOp, curAppProfile);
            startTokenExchange(activity, hyprUA, hyprUACallbackForTokenXchngRsp, curAppProfile);
        } catch (HyprException e) {
            onActionFail(activity, e.getStatusResult());
        }
    }

    /**
     * Callback for the token exchange. Success sends the machine status request. If that request
     * throws, the error is logged and the machine status callback's onFail receives the exchange's
     * own result, not the exception's status.
     */
    final HyprUA.HyprUACallback getTokenExchangeCallback(final HyprUserAgentOperation hyprUaOp,
                                                               final HyprAppProfile curAppProfile) {
        HyprUA.HyprUACallback hyprUACallBack = new HyprUA.HyprUACallback() {
            private static int callbackCounter;
            private static int callbackIndex = 1;

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult statusResult) {
                int i = callbackCounter + 75;
                callbackIndex = i % 128;
                String message = "getRefreshTokenForUpdateMachineStatusCallback onFail";
                logError(activity, 1L, message, 67585L, null);
                onActionFail(activity, statusResult);
                int i1 = callbackIndex + 89;
                callbackCounter = i1 % 128;
            }

            @Override
            public final void onSuccess(HyprBaseActivity activity, HyprStatusResult result) {
                int i = callbackIndex + 109;
                callbackCounter = i % 128;
                try {
                    if (i % 2 == 0) {
                        hyprUaOp.performMachineStatus(activity, getMachineStatusCallback(), curAppProfile, true);
                    } else {
                        hyprUaOp.performMachineStatus(activity, getMachineStatusCallback(), curAppProfile, false);
                    }
                } catch (HyprException ex) {
                    String message = "getRefreshTokenForUpdateMachineStatusCallback onSuccess exception: " + ex;
                    logError(activity, 1L, message, 67585L, ex);
                    getMachineStatusCallback().onFail(activity, result);
                    return;
                }
                int i1 = callbackIndex + 37;
                callbackCounter = i1 % 128;
            }
        };
        int i = sequenceCounter + 97;
        sequenceIndex = i % 128;
        return hyprUACallBack;
    }

    /**
     * Callback used when the status request is sent with an already stored token. Its handling
     * lives in HyprActionAdapterTokenStatusCallback.
     */
    private HyprUserAgentOperation.HyprOperationCallback getTokenMachineStatusCallback(final HyprUserAgentOperation hyprUaOp,
                                                                            final HyprAppProfile curAppProfile) {
        HyprUserAgentOperation.HyprOperationCallback callBack =
                new HyprActionAdapterTokenStatusCallback(this, hyprUaOp, curAppProfile);
        int i = sequenceCounter + 43;
        sequenceIndex = i % 128;
        if (i % 2 == 0) {
            ((HyprActionAdapter) null).superHashCode();
        }
        return callBack;
    }

    /**
     * Machine status callback. Success finishes the action. A failure starts the workstation
     * delete flow only when its error code matches and its extra data holds a HyprDbIdsDatas under
     * EXTRA_DATA_KEY_DB_IDS. Every other failure goes to onActionFail.
     */
    final HyprUserAgentOperation.HyprOperationCallback getMachineStatusCallback() {
        HyprUserAgentOperation.HyprOperationCallback callBack = new HyprUserAgentOperation.HyprOperationCallback() {
            private static int callbackIndex = 1;
            private static int callbackCounter;

            @Override
            public final void onSuccess(HyprBaseActivity activity) {
                int i = callbackCounter + 121;
                callbackIndex = i % 128;
                onActionSuccess(activity);
                int i1 = callbackIndex + 93;
                callbackCounter = i1 % 128;
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult statusResult) {
                int i = callbackCounter + 105;
                callbackIndex = i % 128;
                if ((i % 2 == 0 ? (statusResult.getErrorCode() == 28704) : (statusResult.getErrorCode() == 1162)) && (statusResult.getStatusExtraData().getAuthExtraData().containsKey("EXTRA_DATA_KEY_DB_IDS")) && (statusResult.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_DB_IDS") instanceof HyprDbIdsDatas)) {
                    int i1 = callbackIndex + 81;
                    callbackCounter = i1 % 128;
                    HyprDbIdsDatas hyprDbIdsDatas = (HyprDbIdsDatas) statusResult.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_DB_IDS");
                    // A null or empty id list cannot start a delete, because
                    // startDeleteWorkstation reads element 0. It is reported as the original
                    // failure instead.
                    if (hyprDbIdsDatas == null || hyprDbIdsDatas.getHyprUserMachineDbIds().size() <= 0) {
                        onActionFail(activity, statusResult);
                    } else {
                        try {
                            startDeleteWorkstation(activity, hyprDbIdsDatas);
                        } catch (HyprException ex2) {
                            onActionFail(activity, ex2.getStatusResult());
                        }
                    }
                } else {
                    onActionFail(activity, statusResult);
                }
            }

        };
        int i = sequenceCounter + 79;
        sequenceIndex = i % 128;
        if (i % 2 == 0) {
            ((HyprActionAdapter) null).superHashCode();
        }
        return callBack;
    }

    /**
     * Precondition: the id list holds at least one entry. Only the first user/machine entry
     * supplies the user profile; the whole HyprDbIdsDatas is passed on to the action activity.
     */
    final void startDeleteWorkstation(HyprBaseActivity activity, HyprDbIdsDatas dbIdsDatas) throws HyprException {
        HyprUserMachineDbIdsData userMachineDbIdsData = dbIdsDatas.getHyprUserMachineDbIds().get(0);
        String userDbId = userMachineDbIdsData.getUserProfileDbId();
        if (App.isShowDebug(activity, -1L)) {
            int i = sequenceCounter + 123;
            sequenceIndex = i % 128;
            getMachineId();
            getDataModel(activity).getAppProfiles().getCurAppProfile().getDbId();
            getMachineId();
            dbIdsDatas.getAppProfileDbId();
            getMachineId();
            getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getDbId();
            getMachineId();
        }
        // The app profile must be switched first, because the next line sets the user profile on
        // whatever profile is current after this call.
        getDataModel(activity).getAppProfiles().setCurAppProfileDbId(activity, dbIdsDatas.getAppProfileDbId());
        getDataModel(activity).getAppProfiles().getCurAppProfile().setCurHyprUserProfileDataByDbId(activity, userDbId);
        // open action activity for delete remote/machine
        Intent intent = new Intent(activity, HyprActionActivity.class);
        HyprApiActionData apiActionData;
        apiActionData = new HyprApiActionData(HyprApiAction.StatusInitiatedDeleteWorkstation);
        apiActionData.setHyprDbIdsDatas(dbIdsDatas);
        intent.putExtra("INTENT_KEY_ACTION_DATA", apiActionData);
        // The result comes back to this activity's onActivityResult under request code 15025.
        activity.startActivityForResult(intent, 15025);
        int i = sequenceIndex + 83;
        sequenceCounter = i % 128;
        if (i % 2 != 0) {
            ((HyprActionAdapter) null).superHashCode();
        }
    }

    /**
     * Collects each valid profile with setup machines, valid FIDO data, a valid base domain URL
     * and a non-empty RP app id, then refreshes their remote device data in turn. If no newly
     * eligible profile is found, the action ends as a success.
     */
    private void refreshRemoteMachines(HyprBaseActivity activity, HyprUA hyprUA,
                                  HyprUserAgentOperation activateAppCommand,
                                  HyprRpUrlAttemptData refreshRemoteMachinesParams,
                                  HyprRpDeregQueue deregRpGetAppListParams) {
        List<HyprAppProfile> appProfiles = getDataModel(activity).getAppProfiles().getAppProfiles();
        List<HyprAppProfile> rpDomainSupportedProfiles = new ArrayList<>();
        for (HyprAppProfile appProfile: appProfiles) {
            int i = sequenceCounter + 27;
            sequenceIndex = i % 128;
            boolean valid = appProfile.isValid();
            if (i % 2 == 0) {
                int switchStmtVal = 13 / 0;
            }
            if (!valid || !appProfile.hasValidRpTypeWithSetupMachines()) {
                continue;
            }
            int i1 = sequenceCounter + 53;
            sequenceIndex = i1 % 128;
            boolean fidoDataValid = appProfile.getUafFidoData().isValid();
            if (i1 % 2 == 0) {
                ((HyprActionAdapter) null).superHashCode();
            }
            if (!fidoDataValid) {
                continue;
            }
            int i2 = sequenceCounter + 101;
            sequenceIndex = i2 % 128;
            boolean prevVal = appProfile.getUafFidoData().isValidBaseDomainUrl(activity);
            if (i2 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            if (prevVal) {
                if (!TextUtils.isEmpty(appProfile.getUafFidoData().getRpAppId())) {
                    // Attempted ids live in the params object and persist across calls. Each
                    // profile is queued at most once, and a repeated call skips profiles already
                    // tried.
                    if (!refreshRemoteMachinesParams.getAttemptedDbIds().contains(appProfile.getDbId())) {
                        refreshRemoteMachinesParams.getAttemptedDbIds().add(appProfile.getDbId());
                        rpDomainSupportedProfiles.add(appProfile);
                    }
                }
            }
        }
        // Attempted ids left over from an earlier call make this true even when nothing new was
        // queued. The size check below then decides.
        if (refreshRemoteMachinesParams.getAttemptedDbIds().size() > 0) {
            int i = sequenceCounter + 121;
            sequenceIndex = i % 128;
            int size = rpDomainSupportedProfiles.size();
            if (i % 2 == 0) {
                ((HyprActionAdapter) null).superHashCode();
            }
            if (size > 0) {
                HyprUserAgentOperation.HyprOperationCallback refreshRemoteDeviceDataCallback =
                        getRefreshRemoteDeviceDataCallback(hyprUA, activateAppCommand, deregRpGetAppListParams,
                                                                            rpDomainSupportedProfiles, refreshRemoteMachinesParams);
                // The refresh walks rpDomainSupportedProfiles from this index, so it is reset
                // before each new pass.
                refreshRemoteMachinesParams.index = 0;
                refreshRemoteDeviceData(activity, hyprUA, activateAppCommand, deregRpGetAppListParams,
                                                            refreshRemoteMachinesParams,
                                                            rpDomainSupportedProfiles,
                        refreshRemoteDeviceDataCallback);
                return;
            }
        }
        onActionSuccess(activity);
    }

}

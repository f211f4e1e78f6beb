package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.BasicTlvUtils;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushPayloadAdapter;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.VersionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HyprDbAdapter implements Serializable {
    private static final long serialVersionUID = 42L;
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();
    private static HyprDataModel getDataModel(Context context) {
        return HyprSetup.getHyprDataModel(context);
    }

    public static final String DEEP_LINK_ACTION_AUTH = "AUTH";

    /**
     * Evaluates the intent and initializes the Magic Link request or handle the Push payload
     *
     * @param ctx                Android context
     */
    public void onNewIntent(Context ctx, Intent intent) {
        App.isShowDebug(ctx, -1L);
        // check if magic link url available
        if (null != intent && null != intent.getData()) {
            Uri uri = intent.getData();
            String rpUrl = uri.getQueryParameter("rpUrl");
            String token = uri.getQueryParameter("token");
            String action = uri.getQueryParameter("action");

            App.isShowDebug(ctx, -1L);

            boolean isRpUrlValid = null != rpUrl && !TextUtils.isEmpty(rpUrl);
            boolean isTokenValid = null != token && !TextUtils.isEmpty(token);
            boolean isActionValid = null == action || !action.equals(DEEP_LINK_ACTION_AUTH);
            if (isRpUrlValid && isTokenValid && isActionValid) {
                // drop a trailing slash
                if (rpUrl.endsWith("/")) {
                    rpUrl = rpUrl.substring(0, rpUrl.length()-1);
                }
                // setting the data in the HyprApiSessionData
                getDataModel(ctx).getHyprApiSessionData().onNewUriData(rpUrl, token);
                // remove the url from the intent so it is not processed again
                intent.setData(null);

                return;
            }
        }

        if (null != intent && intent.hasExtra("INTENT_KEY_PUSH_PAYLOAD_ID") && intent.hasExtra("INTENT_KEY_PUSH_PAYLOAD")) {
            // get values
            String payloadId = intent.getStringExtra("INTENT_KEY_PUSH_PAYLOAD_ID");
            String payload = intent.getStringExtra("INTENT_KEY_PUSH_PAYLOAD");
            App.isShowDebug(ctx, -1L);
            // remove values
            intent.removeExtra("INTENT_KEY_PUSH_PAYLOAD_ID");
            intent.removeExtra("INTENT_KEY_PUSH_PAYLOAD");
            // check values
            if (TextUtils.isEmpty(payloadId) || TextUtils.isEmpty(payload)) {
                HyprSupportLog.addEntry(ctx, 1L, "onNewIntent received payload but something null or empty - payloadId: " + payloadId + " payload: " + payload, logTag, 67585L, null);
                return;
            }
            try {
                // check if push payload is valid
                if (!HyprPushPayloadAdapter.isPayloadValid(ctx, payloadId, payload)) {
                    HyprSupportLog.addEntry(ctx, 1L, "onNewIntent push payload not valid payloadId: " + payloadId + " payload: " + payload, logTag, 67585L, null);
                    return;
                }
                // set app and user profile for push payload
                if (!getDataModel(ctx).getAppProfiles().setAppAndUserProfilesFromPush(ctx, payloadId, payload)) {
                    HyprSupportLog.addEntry(ctx, 1L, "onNewIntent received payload did not find user profile to set " + " - payloadId: " + payloadId + " payload: " + payload, logTag, 67585L, null);
                    return;
                }
                // set that we have background push payload
                HyprPrefs.setSettingsParam(ctx, "PREFS_BG_SA", true);

                // store the payload in the current app profile
                getDataModel(ctx).getAppProfiles().getCurAppProfile().getPushAppData().setPayloadId(payloadId);
                getDataModel(ctx).getAppProfiles().getCurAppProfile().getPushAppData().setPayload(payload);
                if (intent.hasExtra("INTENT_KEY_PUSH_EXPIRE_TIME")) {
                    getDataModel(ctx).getAppProfiles().getCurAppProfile().getPushAppData().setExpirationTime(intent.getLongExtra("INTENT_KEY_PUSH_EXPIRE_TIME", 0L));
                }
                if (App.isShowDebug(ctx, -1L)) {
                    // Verify that there is the push payload waiting to be handled
                    getDataModel(ctx).getAppProfiles().getCurAppProfile().getPushAppData().getPayloadId();
                    getDataModel(ctx).getAppProfiles().getCurAppProfile().getPushAppData().getPayload();
                    this.isPushPayloadAvailable(ctx);
                }
            } catch (HyprException ex) {
                HyprSupportLog.addEntry(ctx, 1L, "onNewIntent hyprException: " + ex.toString(), logTag, 67585L, ex);
            }
        }
        else {
            App.isShowDebug(ctx, -1L);
        }
    }

    /**
     * @return TRUE when Magic Link URL available.
     */
    public final boolean isMagicLinkUriAvailable(Context ctx) {
        final HyprDataModel hyprDataModel;

        hyprDataModel = getDataModel(ctx);
        return hyprDataModel.getHyprApiSessionData().isUriDataValid();
    }

    /**
     * @return TRUE when a push payload is available for the current app profile
     */
    public final boolean isPushPayloadAvailable(Context ctx) {
        try {
            return getDataModel(ctx).getAppProfiles().getCurAppProfile().getPushAppData().isPushPayloadAvailable(ctx);
        } catch (HyprException ex) {
            // treated as not available
        }
        return false;
    }

    /**
     * @return true when we have a push transaction payload
     */
    public final boolean isPushPayloadTransactionAvailable(Context ctx) {
        try {
            return getDataModel(ctx).getAppProfiles().getCurAppProfile().getPushAppData().getPayloadId().equals("com.mirinix.shove.transaction");
        } catch (HyprException ex) {
            // treated as not available
        }
        return false;
    }

    /**
     * @return true when we have a push registration payload
     */
    public final boolean isPushPayloadRegistrationAvailable(Context ctx) {
        try {
            return getDataModel(ctx).getAppProfiles().getCurAppProfile().getPushAppData().getPayloadId().equals("com.mirinix.shove.registration");
        } catch (HyprException ex) {
            // treated as not available
        }
        return false;
    }

    /**
     * Checks if there is a pending authentication.
     *
     * @param ctx Application context
     * @return TRUE if pending authentication available and active, FALSE in all other cases.
     */
    public final boolean isPendingAuthenticationAvailable(Context ctx) {
        HyprPnaData hyprPnaData;

        hyprPnaData = new HyprPnaData(ctx);
        return hyprPnaData.isPendingAuthenticationAvailableAndActive(ctx);
    }

    public final boolean isDeepLinkAuthenticationAvailable(Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            // no uri data in the intent
            return false;
        }
        String action = uri.getQueryParameter("action");
        String rpUrl = uri.getQueryParameter("rpUrl");
        return (action != null && action.equals(HyprDbAdapter.DEEP_LINK_ACTION_AUTH) && rpUrl != null && !rpUrl.isEmpty());
    }

    /**
     * Returns a string to associate the digital asset ID.
     *
     * @param context Android application context
     * @return Facet Id as String
     */
    public final String getFacetId(Context context) {
        return BasicTlvUtils.getAndroidFacetID(context, Binder.getCallingUid());
    }

    /**
     * Answers if the firebase token needs to be updated.
     *
     * @param ctx Android application context
     * @return TRUE if we need to forward the firebase token.
     */
    public final boolean isUpdateFirebaseTokenNeeded(Context ctx) {
        // return the flag from data model
        HyprPnaData hyprPnaData = new HyprPnaData(ctx);
        return hyprPnaData.isUpdateFirebaseTokenNeeded();
    }

    /**
     * Returns true if a feature is enabled for the selected app profile.
     * @return defaultValue when no feature data is found for feature name
     * @throws HyprException - thrown if error
     */
    public final boolean isFeatureEnabled(Context ctx, String appProfileDbId, HyprFeatureData.HyprFeatureName hyprFeatureName, boolean defaultValue) throws HyprException {
        App.isShowDebug(ctx, -1L);

        HyprFeatureData hyprFeatureData = getFeatureData(ctx, appProfileDbId, hyprFeatureName);
        if (hyprFeatureData != null) {
            String baseDomainUrlHost = getDataModel(ctx).getAppProfiles().getAppProfileByDbId(appProfileDbId).getUafFidoData().getBaseDomainUrlHost();
            String serverReleaseVersion = getDataModel(ctx).getHyprFeatureRpUrls().getServerReleaseVersionByUrlHost(baseDomainUrlHost);
            boolean isAvailable = isFeatureAvailable(ctx, hyprFeatureData, serverReleaseVersion);
            App.isShowDebug(ctx, -1L);

            return isAvailable;
        }
        App.isShowDebug(ctx, -1L);

        return defaultValue;
    }

    /**
     * Returns true if a feature is enabled for the app profile of the machine profile and supported by its workstation version.
     * @return defaultValue when no feature data is found for feature name
     * @throws HyprException - thrown if error
     */
    public final boolean isFeatureEnabledByMachineProfileDbId(Context ctx, String remoteDeviceDbId, HyprFeatureData.HyprFeatureName hyprFeatureName, boolean defaultValue) throws HyprException {
        App.isShowDebug(ctx, -1L);

        String appProfileDbId = getDataModel(ctx).getAppProfiles().getAppProfileByMachineProfileDbId(remoteDeviceDbId).getDbId();
        HyprRemoteDevice remoteDevice = getDataModel(ctx).getAppProfiles().getMachineProfileByDbId(remoteDeviceDbId);

        HyprFeatureData hyprFeatureData = getFeatureData(ctx, appProfileDbId, hyprFeatureName);
        if (hyprFeatureData != null) {
            return isFeatureEnabled(ctx, appProfileDbId, hyprFeatureName, defaultValue) && isWorkstationVersionOk(ctx, hyprFeatureData, remoteDevice.getNegRelVer());
        }

        return defaultValue;
    }

    /**
     * Returns the feature data of the app profile, or the one of its RP URL host when the app profile has none.
     *
     * @return null when no feature data was found for feature name
     */
    private static HyprFeatureData getFeatureData(Context context, String appProfileDbId, HyprFeatureData.HyprFeatureName hyprFeatureName) throws HyprException {
        HyprAppProfile appProfile = getDataModel(context).getAppProfiles().getAppProfileByDbId(appProfileDbId);
        HyprFeatureData hyprFeatureData = appProfile.getHyprFeatureDatas().getHyprFeatureData(hyprFeatureName);
        if (hyprFeatureData == null) {
            String baseDomainUrlHost = appProfile.getUafFidoData().getBaseDomainUrlHost();
            hyprFeatureData = getDataModel(context).getHyprFeatureRpUrls().getHyprFeatureData(baseDomainUrlHost, hyprFeatureName);
        }

        return hyprFeatureData;
    }

    /**
     * Returns true if the feature is enabled and supported by both the client SDK and the server version.
     */
    private boolean isFeatureAvailable(Context context, HyprFeatureData hyprFeatureData, String serverVersion) throws HyprException {
        if (hyprFeatureData != null) {
            boolean isFeatureEnabled = hyprFeatureData.isEnabled();
            boolean isSupportedByClientSDK = isSupportedByClient(context, hyprFeatureData, context.getString(R.string.hypr_sdk_version));
            boolean isServerVersionSupported = isServerVersionSupported(context, hyprFeatureData, serverVersion);
            boolean isAvailable = isFeatureEnabled && isSupportedByClientSDK && isServerVersionSupported;
            App.isShowDebug(context, -1L);

            return isAvailable;
        }
        return true;
    }

    /**
     * Returns true if a feature is supported by MobileSDK version at Client Side.
     * @param hyprFeatureData HyprFeatureData
     * @param sdkVersion      MobileSDK version
     * @return True is the feature is compatible otherwise false.
     */
    private static boolean isSupportedByClient(Context ctx, HyprFeatureData hyprFeatureData, String sdkVersion) throws HyprException {
        if (hyprFeatureData.isHyprComponentsSupported()
                && !hyprFeatureData.isMobile()) {
            return true;
        }
        if (!hyprFeatureData.isMobile() || VersionUtils.versionCompare(sdkVersion, hyprFeatureData.getReleaseVersion()) < 0) {
            if (hyprFeatureData.isHyprComponentsSupported() || VersionUtils.versionCompare(sdkVersion, hyprFeatureData.getReleaseVersion()) < 0) {
                App.isShowDebug(ctx, -1L);
                return false;
            }
        }
        App.isShowDebug(ctx, -1L);

        return true;
    }

    /**
     * Returns true if a feature is supported by App Server Version.
     * @param hyprFeatureData HyprFeatureData
     * @return True is the feature is compatible otherwise false.
     */
    private static boolean isServerVersionSupported(Context ctx, HyprFeatureData hyprFeatureData, String serverVersion) {
        boolean returnValue;
        if (hyprFeatureData.isServer()) {
            if (VersionUtils.versionCompare(serverVersion, hyprFeatureData.getReleaseVersion())>=0) {
                returnValue = true;
            } else {
                returnValue = false;
            }
        } else {
            returnValue = true;
        }
        App.isShowDebug(ctx, -1L);
        return returnValue;
    }

    /**
     * Returns true if a feature is supported by the workstation version.
     * @param hyprFeatureData HyprFeatureData
     * @param negRelVer       Workstation version number from machine profile
     * @return True is the feature is compatible otherwise false.
     */
    private static boolean isWorkstationVersionOk(Context ctx, HyprFeatureData hyprFeatureData, String negRelVer) {
        boolean returnValue = false;
        if (!hyprFeatureData.isWorkstation() || VersionUtils.versionCompare(negRelVer, hyprFeatureData.getReleaseVersion()) >= 0) {
            returnValue = true;
        }
        App.isShowDebug(ctx, -1L);
        return returnValue;
    }

    public final List<HyprAppProfileData> getHyprAppProfileDatas(Context ctx) {
        return getDataModel(ctx).getAppProfiles().getAppProfileDatas();
    }

    public final HyprAppProfileData getAppProfileByDbId(Context ctx, String dbId) throws HyprException {
        return getDataModel(ctx).getAppProfiles().getAppProfileByDbId(dbId);
    }

    public final HyprAppProfileData getAppProfileByUserProfileDbId(Context ctx, String userProfileDbId) throws HyprException {
        return getDataModel(ctx).getAppProfiles().getAppProfileByUserProfileDbId(userProfileDbId);
    }

    public final HyprAppProfileData getAppProfileByMachineProfileDbId(Context ctx, String remoteDeviceDbId) throws HyprException {
        return getDataModel(ctx).getAppProfiles().getAppProfileByMachineProfileDbId(remoteDeviceDbId);
    }

    public HyprAppProfileData getAppProfileByUrlAndAppId(Context ctx, String appServerUrl, String appId) throws HyprException {
        return getDataModel(ctx).getAppProfiles().getAppProfileByUrlAndAppId(appServerUrl, appId);
    }

    /**
     * Returns the current set App Profile instance.
     *
     * @return Instance of HyprAppProfileData
     * @throws HyprException thrown if error
     */
    public final HyprAppProfileData getCurHyprAppProfileData(Context ctx) throws HyprException {
        return getDataModel(ctx).getAppProfiles().getCurAppProfileData();
    }

    /**
     * Set current selected app profile
     *
     * @throws HyprException thrown if error
     */
    public final void setCurHyprAppProfileDataByDbId(Context ctx, String appProfileDbId) throws HyprException {
        getDataModel(ctx).getAppProfiles().setCurAppProfileDbId(ctx, appProfileDbId);
    }

    /**
     * Returns the database id of the current App Profile
     *
     * @throws HyprException thrown if error
     */
    public final String getCurHyprAppProfileDataDbId(Context ctx) throws HyprException {
        return getDataModel(ctx).getAppProfiles().getCurAppProfile().getDbId();
    }

    // User Profile
    public final HyprUserProfileData getUserProfileByDbId(Context ctx, String userProfileDbId) throws HyprException {
        return getDataModel(ctx).getAppProfiles().getUserProfileByDbId(userProfileDbId);
    }

    public final HyprUserProfileData getUserProfileByMachineProfileDbId(Context ctx, String remoteDeviceDbId) throws HyprException {
        return getDataModel(ctx).getAppProfiles().getUserProfileByMachineProfileDbId(remoteDeviceDbId);
    }

    public final void setCurProfilesByUserProfileDbId(Context ctx, String dbId) throws HyprException {
        getDataModel(ctx).getAppProfiles().setCurProfilesByUserProfileDbId(ctx, dbId);
    }

    // Machine profile

    public final HyprMachineProfileData getMachineProfileByDbId(Context ctx, String remoteDeviceDbId) throws HyprException {
        return getDataModel(ctx).getAppProfiles().getMachineProfileByDbId(remoteDeviceDbId);
    }

    public final HyprMachineProfileData getHyprMachineProfileDataFromPushPayload(Context ctx, String payloadId, String payload) {
        return getDataModel(ctx).getAppProfiles().getHyprMachineProfileDataFromPushPayload(ctx, payloadId, payload);
    }

    public final void setAllCurProfilesByMachineProfileDbId(Context ctx, String remoteDeviceDbId) throws HyprException {
        getDataModel(ctx).getAppProfiles().setAllCurProfilesByMachineDbId(ctx, remoteDeviceDbId);
    }

    public final List<HyprMachineProfileData> getAllValidAndSetupMachineProfileDatasByType(Context ctx, HyprRpAppType hyprRpAppType) {
        return getDataModel(ctx).getAppProfiles().getAllValidAndSetupMachinesByType(ctx, hyprRpAppType);
    }

    public final List<HyprMachineProfileData> getAllFido2Machines(Context ctx) {
        return getDataModel(ctx).getAppProfiles().getAllFido2Machines(ctx);
    }

    public boolean isFido2PairedMachineAvailable(Context ctx) {
        for (HyprAppProfile hyprAppProfile : HyprSetup.getHyprDataModel(ctx).getAppProfiles().getAppProfiles()) {
            if (hyprAppProfile.isFido2AuthWithQrPairedMachine(ctx)) {
                return true;
            }
        }
        return false;
    }

    public final void createCorrespondingWebRegWorkstations(Context ctx) throws HyprException {
        getDataModel(ctx).getAppProfiles().createCorrespondingWebRegWorkstations(ctx);
    }

    public void onNewAppProfileCreated(Context ctx, HyprAppProfileData hyprAppProfileData) {
        /* NOOP - default action is nothing */
    }

    public final void audit(HyprBaseActivity context, HyprUserAgentOperation.HyprOperationCallback hyprOperationCallback, String audit) throws HyprException {
        // clear invalid events first
        getDataModel(context).getHyprEvents().purgeInvalidHyprEvents(context);

        // now create the hyprEvent
        HyprEvent hyprEvent = getDataModel(context).getHyprEvents().createHyprEvent(context, HyprEvent.HyprEventType.CustomerCreated, audit);
        try {
            hyprEvent.setAppProfileDbId(context, getDataModel(context).getAppProfiles().getCurAppProfile().getDbId());

            List<HyprEvent> hyprDatas = new ArrayList<>();
            hyprDatas.add(hyprEvent);
            // send the event
            HyprSetup.getHyprActionAdapter().sendAudits(context, HyprUA.getInstance(), hyprDatas);
        } catch (HyprException ex) {
            // remove the event again
            getDataModel(context).getHyprEvents().deleteHyprEvent(context, hyprEvent.getHyprEventDbId());
            throw ex;
        }
    }
}

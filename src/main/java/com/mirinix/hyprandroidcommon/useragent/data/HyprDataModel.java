/*
 * Holds the user-agent state in one serializable object: FIDO data, user data, relying-party
 * config, app profiles, API action and session data, events, feature URLs and global settings. The
 * no-argument and FIDO-data constructors build everything on the calling thread. The Context
 * constructor loads most parts on a single background thread while it builds app profiles on the
 * calling thread, and returns only after both are done. getUafFidoData and getUserData either pass
 * through to the current app profile or fall back to this object's own fields, depending on
 * appProfilesEnabled. That flag is stored in settings under one key, which the Context constructor
 * reads and setIsAppProfilesEnabled writes.
 */
package com.mirinix.hyprandroidcommon.useragent.data;

import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobRpConfigTopLevelV2;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprApiSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvents;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureRpUrls;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGlobalSettingsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfiles;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HyprDataModel implements Serializable {

    /**
     * Fixed serialization version; if it changes, instances serialized earlier will fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 42L;
    /**
     * Built from the runtime class, so a subclass logs under its own simple name.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    private ServerOobRpConfigTopLevelV2 rpConfig;
    private HyprUafFidoData uafFidoData;
    private HyprUserData userData;
    /**
     * Chooses whether getUafFidoData and getUserData return data from the current app profile or
     * the general fields below.
     */
    private boolean appProfilesEnabled;
    private HyprAppProfiles appProfiles;
    private HyprApiActionData apiActionData;
    private HyprEvents hyprEvents;
    private HyprApiSessionData apiSessionData;
    private HyprFeatureRpUrls featureRpUrls;
    private HyprGlobalSettingsDatas globalSettings;


    /**
     * Create data structure for used when appProfiles are not used.
     */
    public HyprDataModel() {
        uafFidoData = new HyprUafFidoData();
        userData = new HyprUserData();
        rpConfig = new ServerOobRpConfigTopLevelV2();
        // This constructor does not read the stored flag, so profiles stay off until
        // setIsAppProfilesEnabled is called.
        appProfilesEnabled = false;

        appProfiles = new HyprAppProfiles();
        apiActionData = new HyprApiActionData();
        hyprEvents = new HyprEvents();
        apiSessionData = new HyprApiSessionData();
        featureRpUrls = new HyprFeatureRpUrls();
        globalSettings = new HyprGlobalSettingsDatas();
    }

    /**
     * Create data structure for used when app profiles are being used.
     */
    public HyprDataModel(final Context context) {

        // The worker fills most fields from the context while appProfiles is built on this thread
        // at the same time.
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new Runnable() {
            public void run() {
                uafFidoData = new HyprUafFidoData(context);
                userData = new HyprUserData(context);
                rpConfig = new ServerOobRpConfigTopLevelV2(context);
                // Reads the stored flag and defaults to true when nothing has been saved, so a
                // first-run model has profiles enabled.
                appProfilesEnabled = HyprPrefs.getSettingsParam(context, settingsKey(), true);
                apiActionData = new HyprApiActionData();
                hyprEvents = new HyprEvents(context);
                apiSessionData = new HyprApiSessionData();
                featureRpUrls = new HyprFeatureRpUrls(context);
                globalSettings = new HyprGlobalSettingsDatas();
            }
        });
        // Built on the calling thread, concurrently with the runnable above.
        appProfiles = new HyprAppProfiles(context);
        // shutdown lets the submitted task finish but accepts no new ones, so isShutdown is true
        // from here on and the loop below spins until isTerminated, that is until every field set
        // in the runnable has been assigned.
        service.shutdown();
        // Wait for the background initialisation to finish
        while(!service.isTerminated() && (service.isShutdown()));
    }



    /**
     * Uses the caller's FIDO data as is; profiles start disabled without reading settings, and
     * events are created without the context.
     */
    public HyprDataModel(Context context, HyprUafFidoData uafFidoData) {
        this.uafFidoData = uafFidoData;
        userData = new HyprUserData(context);
        rpConfig = new ServerOobRpConfigTopLevelV2(context);
        appProfilesEnabled = false;
        appProfiles = new HyprAppProfiles(context);
        apiActionData = new HyprApiActionData();
        hyprEvents = new HyprEvents();
        apiSessionData = new HyprApiSessionData();
        featureRpUrls = new HyprFeatureRpUrls(context);
        globalSettings = new HyprGlobalSettingsDatas();
    }


    /**
     * Logs nothing unless test mode is on or App.isShowDebug allows debug output. Otherwise it
     * walks app profiles, then each profile's user profiles, then each user's remote devices,
     * writing one error-level line per value with the given prefix so the nesting shows in the
     * log.
     */
    public void logProfileTree(final Context context, final String tag, final String prefix) {
        if((HyprTestDataModel.getInstance().isTestModeOn()==false) && (App.isShowDebug(context, -1L)==false))
        {
            return;
        }

        for(HyprAppProfile appProfile : appProfiles.getAppProfiles()) {
            Log.e(tag, prefix + " appProfile: " + appProfile.getAppProfileName() + "   dbId: " + appProfile.getDbId());
            Log.e(tag, prefix + "  appProfile appProfile.HyprRpAppType: " + appProfile.getHyprRpAppType());
            Log.e(tag, prefix + "  appProfile appProfile.RpAppId: " + appProfile.getUafFidoData().getRpAppId());
            Log.e(tag, prefix + "  appProfile appProfile.BaseDomainUrlNoChecks: " + appProfile.getUafFidoData().getBaseDomainUrlNoChecks());

            // A missing current user profile throws; catching it here logs a note and lets the
            // walk go on to the user profiles.
            try {
                HyprUserProfile curHyprUserProfile = appProfile.getCurUserProfile();
                Log.e(tag, prefix + "  appProfile curHyprUserProfile: " + curHyprUserProfile.getUserProfileName() + "   dbId: " + curHyprUserProfile.getDbId());
            } catch (HyprException e) {
                Log.e(tag, prefix + "  appProfile - No Current User Profile exception");
            }

            for(HyprUserProfile userProfile : appProfile.getUserProfiles()) {
                Log.e(tag, prefix + "   userProfile: " + userProfile.getUserProfileName() + "   dbId: " + userProfile.getDbId());
                Log.e(tag, prefix + "    userProfile curHyprMachineProfileData.curHyprMachineProfileDataDbId: " + userProfile.getCurHyprMachineProfileDataDbId());

                try {
                    HyprRemoteDevice hyprMachineProfileData = userProfile.getRemoteDeviceDatas().getCurRemoteDevice();

                    // A null current device and a thrown HyprException are logged separately, so
                    // the lookup can fail in either way.
                    if(hyprMachineProfileData==null)
                    {
                        Log.e(tag, prefix + "    userProfile - No Current User Profile");

                    }
                    else {

                        Log.e(tag, prefix + "    userProfile curHyprMachineProfile: " + hyprMachineProfileData.getMachineDisplayName());

                    }

                } catch (HyprException e) {
                    Log.e(tag, prefix + "    userProfile - No Current User Profile exception");
                }

                for (HyprRemoteDevice machineProfile : userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
                    Log.e(tag, prefix + "     machineProfile: " + machineProfile.getMachineDisplayName() + "   dbId: " + machineProfile.getDbId());
                    Log.e(tag, prefix + "      machineProfile.machineState: " + machineProfile.getMachineState());
                    Log.e(tag, prefix + "      machineProfile.machineType: " + machineProfile.getMachineType());
                    Log.e(tag, prefix + "      machineProfile.machineUserName: " + machineProfile.getMachineUserName());
                    Log.e(tag, prefix + "      machineProfile.machineName: " + machineProfile.getMachineName());
                    Log.e(tag, prefix + "      machineProfile.machineId: " + machineProfile.getMachineId());
                    Log.e(tag, prefix + "      machineProfile.machine: " + machineProfile.getMachine());
                    Log.e(tag, prefix + "      machineProfile.oobNegotiatedVersion: " + machineProfile.getOobNegotiatedVersion());
                    // Only the lengths of the certificates and the key are logged, never their
                    // contents.
                    Log.e(tag, prefix + "      machineProfile.loginCert.length: " + machineProfile.getLoginCert().length());
                    Log.e(tag, prefix + "      machineProfile.signingCert.length: " + machineProfile.getSigningCert().length());
                    Log.e(tag, prefix + "      machineProfile.keyAgreementPublicKey.length: " + machineProfile.getKeyAgreementPublicKey().length());

                }
            }
        }
    }

    /**
     * With profiles enabled and at least one profile, returns the current profile's FIDO data; if
     * that lookup throws, it replaces the general field with a new empty HyprUafFidoData and
     * returns that. With profiles enabled but an empty list, it returns the general field
     * unchanged. With a null list or profiles disabled, it returns the general field, creating it
     * first if it is null. For example, with the flag on and two profiles, the field is bypassed
     * entirely.
     */
    @Deprecated
    public HyprUafFidoData getUafFidoData() {
        if(appProfilesEnabled) {
            if(appProfiles!=null) {
                if(appProfiles.getSize() > 0) {
                    try {
                        return appProfiles.getCurUafFidoData();
                    } catch (HyprException e) {
                        Log.e(logTag, "getUafFidoData - returning new fidoData, not current", e);
                        this.uafFidoData = new HyprUafFidoData();
                        return uafFidoData;
                    }
                }

                Log.e(logTag, "getUafFidoData HyprAppProfiles enabled, but HyprAppProfiles null. Returning general HyprUafFidoData");
                return uafFidoData;
            }

            // No app profiles yet
            Log.e(logTag, "getUafFidoData HyprAppProfiles enabled, but null. Returning general HyprUafFidoData");
            if(uafFidoData==null)
            {
                Log.e(logTag, "getUafFidoData HyprAppProfiles enabled, but HyprUafFidoData null. creating HyprUafFidoData");
                uafFidoData = new HyprUafFidoData();
            }
            return uafFidoData;
        }

        if(uafFidoData==null)
        {
            Log.e(logTag, "getUafFidoData HyprAppProfiles not enabled, but HyprUafFidoData null. creating HyprUafFidoData");
            uafFidoData = new HyprUafFidoData();
        }
        return uafFidoData;
    }

    /**
     * Follows the same decision order as getUafFidoData, but for user data: current profile data
     * when profiles are enabled and present, otherwise the general field, which is replaced by a
     * fresh empty HyprUserData when the current lookup throws.
     */
    @Deprecated
    public HyprUserData getUserData() {
        if(appProfilesEnabled) {
            if(appProfiles!=null) {
                if(appProfiles.getSize() > 0) {
                    try {
                        return appProfiles.getCurUserData();
                    } catch (HyprException e) {
                        Log.e(logTag, "getUserData - returning new userData, not current", e);
                        this.userData = new HyprUserData();
                        return userData;
                    }
                }

                Log.e(logTag, "getUserData HyprAppProfiles enabled, but empty. Returning general userdata");
                return userData;
            }

            // No app profiles yet
            Log.e(logTag, "getUserData HyprAppProfiles enabled, but null. Returning general userdata");
            if(userData==null)
            {
                Log.e(logTag, "getUserData HyprAppProfiles enabled, but HyprAppProfiles null. creating userdata");
                userData = new HyprUserData();
            }
            return userData;
        }

        if(userData==null)
        {
            Log.e(logTag, "getUserData HyprAppProfiles not enabled, but UserData null. creating userdata");
            userData = new HyprUserData();
        }
        return userData;
    }

    public HyprAppProfiles getAppProfiles() {
        return appProfiles;
    }

    public boolean isAppProfilesEnabled() {
        return appProfilesEnabled;
    }

    /**
     * Writes both the in-memory flag and the stored setting, so a model later built with the
     * Context constructor starts with the same value.
     */
    public void setIsAppProfilesEnabled(Context context, boolean appProfilesEnabled) {
        this.appProfilesEnabled = appProfilesEnabled;
        HyprPrefs.setSettingsParam(context, settingsKey(), appProfilesEnabled);
    }

    public ServerOobRpConfigTopLevelV2 getRpConfig() {
        return rpConfig;
    }

    /**
     * Deletes the existing config's stored data first, then builds and assigns a new config from
     * the given one.
     */
    public void setRpConfig(Context context, ServerOobRpConfigTopLevelV2 serverOobRpConfigTopLevel) {
        rpConfig.delete(context);
        this.rpConfig = new ServerOobRpConfigTopLevelV2(context, serverOobRpConfigTopLevel);
    }

    /**
     * Builds a new HyprAppProperties from the context on every call; this model keeps no copy of
     * the device id.
     */
    public String getDeviceId(Context context) {
        HyprAppProperties hyprAppProperties = new HyprAppProperties(context);
        return hyprAppProperties.getDeviceId();
    }

    public HyprEvents getHyprEvents() {
        return hyprEvents;
    }

    public HyprApiSessionData getHyprApiSessionData() {
        return apiSessionData;
    }

    public HyprFeatureRpUrls getHyprFeatureRpUrls() {
        return featureRpUrls;
    }

    public HyprGlobalSettingsDatas getHyprGlobalSettings() {
        return globalSettings;
    }


    /**
     * Deletes the stored profiles and replaces them with a fresh HyprAppProfiles built from the
     * context, then deletes the stored relying-party config. Unlike setRpConfig, it assigns no new
     * config object.
     */
    public void resetAllApps(Context context) throws HyprException {
        appProfiles.delete(context);
        appProfiles = new HyprAppProfiles(context);
        rpConfig.delete(context);
    }


    /**
     * Resets only the current app profile; a HyprException from looking it up or from the reset
     * reaches the caller.
     */
    public void resetCurApp(Context context) throws HyprException {
        appProfiles.getCurAppProfile().reset(context);
    }


    public HyprApiActionData getHyprApiActionData() {
        return apiActionData;
    }

    /**
     * Replaces the in-memory action data only; nothing is written to settings here.
     */
    public void setHyprApiActionData(HyprApiActionData apiActionData) {
        this.apiActionData = apiActionData;
    }

    /**
     * The one settings key shared by the read in the Context constructor and the write in
     * setIsAppProfilesEnabled. Changing it would strand the stored flag, and later models would
     * fall back to the default of true.
     */
    private static String settingsKey()
    {
        return "HyprDataModel_IsAppProfilesEnabled";
    }

}

package com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegistrationRequest;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// Singleton

final class HyprFidoClientManager
{
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    private static HyprFidoClientManager instance;

    private String appProfileDbId;
    private String userProfileDbId;

    private HyprApiAction apiAction;
    private boolean configured;

    private HyprFCACallback deviceIdCallback;
    private HyprFCACallback fileCallback;
    private HyprFCACallback delegateCallback;

    private HyprFCACallback filePathCallback;
    private HyprFCACallback contextCallback;
    private HyprFCACallback tcpCallback;
    private HyprFCACallback udpCallback;

    private HyprFidoClientManager()
    {
        super();
        resetFields();
    }

    /**
     * Created on first use; later calls return the same instance until the process ends.
     */
    public static HyprFidoClientManager getInstance()
    {
        if (instance == null)
        {
            instance = new HyprFidoClientManager();
        }

        return instance;
    }

    /**
     * Clears only the in-memory state. Persisted ids, the persona flag, the username map and the
     * upgrade flag stay in preferences.
     */
    public final void reset()
    {
        resetFields();
    }

    private void resetFields()
    {
        // Empty strings, not null, so callers can test the ids with isEmpty.
        apiAction = HyprApiAction.None;
        appProfileDbId = "";
        configured = false;
        userProfileDbId = "";

        deviceIdCallback = null;
        fileCallback = null;
        delegateCallback = null;

        filePathCallback = null;
        contextCallback = null;
        udpCallback = null;
        tcpCallback = null;
    }

    public final HyprApiAction getApiAction()
    {
        return this.apiAction;
    }
    public final void setApiAction(HyprApiAction apiAction)
    {
        this.apiAction = apiAction;
    }

    public final String getAppProfileDbId()
    {
        return this.appProfileDbId;
    }
    public final void setAppProfileDbId(String appProfileDbId)
    {
        this.appProfileDbId = appProfileDbId;
    }

    public final boolean isConfigured()
    {
        return this.configured;
    }
    public final void setConfigured(boolean configured)
    {
        this.configured = configured;
    }

    public final String getUserProfileDbId()
    {
        return this.userProfileDbId;
    }
    public final void setUserProfileDbId(String userProfileDbId)
    {
        this.userProfileDbId = userProfileDbId;
    }

    public final HyprFCACallback getDelegateCallback()
    {
        return this.delegateCallback;
    }
    public final void setDelegateCallback(HyprFCACallback delegateCallback)
    {
        this.delegateCallback = delegateCallback;
    }

    public final HyprFCACallback getDeviceIdCallback()
    {
        return this.deviceIdCallback;
    }
    public final void setDeviceIdCallback(HyprFCACallback deviceIdCallback)
    {
        this.deviceIdCallback = deviceIdCallback;
    }

    public final HyprFCACallback getFilePathCallback()
    {
        return this.filePathCallback;
    }
    public final void setFilePathCallback(HyprFCACallback filePathCallback)
    {
        this.filePathCallback = filePathCallback;
    }

    public final HyprFCACallback getTcpCallback()
    {
        return this.tcpCallback;
    }
    public final void setTcpCallback(HyprFCACallback tcpCallback)
    {
        this.tcpCallback = tcpCallback;
    }

    public final HyprFCACallback getFileCallback()
    {
        return this.fileCallback;
    }
    public final void setFileCallback(HyprFCACallback fileCallback)
    {
        this.fileCallback = fileCallback;
    }

    public final HyprFCACallback getUdpCallback()
    {
        return this.udpCallback;
    }
    public final void setUdpCallback(HyprFCACallback udpCallback)
    {
        this.udpCallback = udpCallback;
    }

    public final void setContextCallback(HyprFCACallback contextCallback)
    {
        this.contextCallback = contextCallback;
    }
    public final HyprFCACallback getContextCallback()
    {
        return this.contextCallback;
    }

    public final HyprPersona getPersona(Context androidContext)
    {
        HyprPersona persona = loadPersona(androidContext);

        return persona;
    }

    public final void savePersona(Context androidContext, HyprPersona persona)
    {
        storeAppProfileDbId(androidContext, persona.getAppProfileDbId());
        storeUserProfileDbId(androidContext, persona.getUserProfileDbId());

        // The flag is written after both ids, so a later loadPersona reads exactly the ids stored
        // here.
        HyprPrefs.setSettingsParam(androidContext, getPersonaExplicitKey(), true);
    }

    private HyprPersona loadPersona(Context androidContext)
    {
        String appProfileDbId = null;
        String userProfileDbId = null;

        // Once savePersona has set this flag, the stored ids are returned as they are, even if
        // empty, and nothing is generated.
        if(HyprPrefs.getSettingsParam(androidContext, getPersonaExplicitKey(), false))
        {
            appProfileDbId = HyprPrefs.getSettingsParam(androidContext, getAppProfileDbIdKey(), "");
            userProfileDbId = HyprPrefs.getSettingsParam(androidContext, getUserProfileDbIdKey(), "");
        }
        else
        {
            // No persona was explicitly set: use the persisted dbIds, creating them if missing

            appProfileDbId = getOrCreateAppProfileDbId(androidContext);

            userProfileDbId = getOrCreateUserProfileDbId(androidContext);
        }

        // The profile names are always these fixed strings; only the dbIds vary.
        HyprPersona persona = new HyprPersona(appProfileDbId, "DefaultAppProfileName", userProfileDbId,"DefaultUserProfileName");

        App.isShowDebug(androidContext, -1L);

        return persona;
    }

    private static String getPersonaExplicitKey()
    {
        return "HyprFidoClientManager_HyprPersonaExplicitlySet_";
    }

    private String getOrCreateAppProfileDbId(Context androidContext)
    {
        String appProfileDbId = HyprPrefs.getSettingsParam(androidContext, getAppProfileDbIdKey(), "");

        // Generates an id only when none is stored, and persists it right away so later calls
        // return the same id.
        if(TextUtils.isEmpty(appProfileDbId))
        {
            // Gives a value in [0, 2^130), written as at most 26 base-32 digits (130 / 5 = 26).
            // Leading zeros drop, so the id can be shorter. The prefix keeps the id non-empty, so
            // the isEmpty check never regenerates a stored id.
            appProfileDbId = "DbIdAppProfile"  + new java.math.BigInteger(130, new java.security.SecureRandom()).toString(32);
            storeAppProfileDbId(androidContext, appProfileDbId);
        }

        return appProfileDbId;
    }

    private static void storeAppProfileDbId(Context androidContext, String id)
    {
        HyprPrefs.setSettingsParam(androidContext, getAppProfileDbIdKey(), id);
    }

    private static String getAppProfileDbIdKey()
    {
        return "HyprFidoClientManager_CurAppProfileDbId_";
    }

    private String getOrCreateUserProfileDbId(Context androidContext)
    {
        String userProfileDbId = loadUserProfileDbId(androidContext);

        if(TextUtils.isEmpty(userProfileDbId))
        {
            userProfileDbId = generateUserProfileDbId();
            storeUserProfileDbId(androidContext, userProfileDbId);
        }

        return userProfileDbId;
    }

    private static String generateUserProfileDbId()
    {
        // Built the same way as the app profile id: the prefix plus up to 26 base-32 digits from
        // 130 random bits. The id is never empty, so a stored one is always reused.
        String userProfileName = "DbIdUserProfile"  + new java.math.BigInteger(130, new java.security.SecureRandom()).toString(32);
        return userProfileName;
    }

    private static String loadUserProfileDbId(Context androidContext)
    {
        String userProfileDbId = HyprPrefs.getSettingsParam(androidContext, getUserProfileDbIdKey(), "");
        return userProfileDbId;
    }

    private static void storeUserProfileDbId(Context androidContext, String id)
    {
        HyprPrefs.setSettingsParam(androidContext, getUserProfileDbIdKey(), id);
    }

    private static String getUserProfileDbIdKey()
    {
        return "HyprFidoClientManager_CurUserProfileDbId_";
    }

    /**
     * Looks up or creates the dbId for the payload's username and makes it the current user
     * profile dbId.
     */
    public final void setUserProfileByFidoUsername(Context androidContext, String regPayload)
    {
        String fidoUsername = getFidoUsernameFromRegPayload(androidContext, regPayload);

        setUsernameToDbIdMapEntry(androidContext, fidoUsername);
    }

    private String getFidoUsernameFromRegPayload(Context androidContext, String regPayload)
    {
        String fidoUsername = "";

        // The payload is a JSON array of RegistrationRequests; the username is taken from the first one
        try
        {
            // Input that is not a JSON array of requests throws and is caught below. Gson returns
            // null for null or empty input, which the size check handles.
            ArrayList<RegistrationRequest> list = new Gson().fromJson(regPayload, new TypeToken<ArrayList<RegistrationRequest>>() {}.getType());

            if (list != null && list.size() > 0)
            {
                fidoUsername = list.get(0).getUsername();

                // An empty username in the first request falls through and "" is returned. Later
                // requests are not searched.
                if(TextUtils.isEmpty(fidoUsername))
                {
                    if(App.isShowRelease(androidContext, -1L)) { android.util.Log.e(this.logTag, "getFidoUsernameFromRegPayload username was empty in payload: " + regPayload); }
                }
                else
                {
                    App.isShowDebug(androidContext, -1L);
                    return fidoUsername;
                }
            }
            else
            {
                if(App.isShowRelease(androidContext, -1L)) { android.util.Log.e(this.logTag, "getFidoUsernameFromRegPayload invalid payload, no requests in arrray: " + regPayload); }
            }
        }
        catch(Exception e)
        {
            if(App.isShowRelease(androidContext, -1L)) { android.util.Log.e(this.logTag, "getFidoUsernameFromRegPayload exception: " + e.toString(), e); }
        }

        if(App.isShowRelease(androidContext, -1L))
        {
            android.util.Log.e(this.logTag, "getFidoUsernameFromRegPayload returning empty username");
        }

        // Every failure path returns "" rather than null, which setUsernameToDbIdMapEntry treats
        // as "do nothing".
        return "";
    }

    public final void setUsernameToDbIdMapEntry(Context androidContext, String fidoUsername)
    {
        // A null or empty username leaves both the map and the current dbId unchanged.
        if(!TextUtils.isEmpty(fidoUsername))
        {
            String userProfileDbId;
            Map<String, String> usernameToDbIdMap = loadUsernameToDbIdMap(androidContext);

            if(!usernameToDbIdMap.containsKey(fidoUsername))
            {
                userProfileDbId = getOrCreateUserProfileDbId(androidContext);

                // Keeps each dbId tied to at most one username. The fresh id also becomes the
                // current user profile dbId.
                if(usernameToDbIdMap.containsValue(userProfileDbId))
                {
                    // The current dbId already belongs to another username: create a new user profile
                    userProfileDbId = generateUserProfileDbId();
                    storeUserProfileDbId(androidContext, userProfileDbId);
                }

                App.isShowDebug(androidContext, -1L);

                usernameToDbIdMap.put(fidoUsername, userProfileDbId);
                saveUsernameToDbIdMap(androidContext, usernameToDbIdMap);
            }
            else if(!TextUtils.isEmpty(userProfileDbId = usernameToDbIdMap.get(fidoUsername)))
            {
                App.isShowDebug(androidContext, -1L);

                storeUserProfileDbId(androidContext, userProfileDbId);
            }
            else
            {
                // The username is mapped to an empty or null dbId. The current dbId is reused even
                // when another username holds it, which is only logged, so two usernames can share
                // one dbId on this path.
                userProfileDbId = getOrCreateUserProfileDbId(androidContext);

                if(usernameToDbIdMap.containsValue(userProfileDbId))
                {
                    if(App.isShowRelease(androidContext, -1L))
                    {
                        android.util.Log.e(this.logTag, "setUserProfileByFidoUsername username in map with empty dbId but curDbId already tied to another username");
                    }
                }

                App.isShowDebug(androidContext, -1L);

                usernameToDbIdMap.put(fidoUsername, userProfileDbId);
                saveUsernameToDbIdMap(androidContext, usernameToDbIdMap);
            }
        }
        else
        {
            if(App.isShowRelease(androidContext, -1L))
            {
                android.util.Log.e(this.logTag, "setUserProfileByFidoUsername not setting dbId since empty username in fidoPayload");
            }
        }
    }

    private static void saveUsernameToDbIdMap(Context androidContext, Map<String, String> usernameToDbIdMap)
    {
        HyprPrefs.setSettingsParam(androidContext, getUsernameToDbIdMapKey(), usernameToDbIdMap);
    }

    private static Map<String, String> loadUsernameToDbIdMap(Context androidContext)
    {
        // When nothing is stored yet, a new empty map is returned, so callers never get null.
        Map<String, String> usernameToDbIdMap = HyprPrefs.getSettingsParam(androidContext, getUsernameToDbIdMapKey(), new HashMap<String, String>());
        return usernameToDbIdMap;
    }

    private static String getUsernameToDbIdMapKey()
    {
        return "HyprFidoClientManager_UsernameToDbIdMap";
    }

    /**
     * Reads false until setUpgradePerformed is called. Nothing in this class clears it.
     */
    public static boolean isUpgradePerformed(Context androidContext)
    {
        return HyprPrefs.getSettingsParam(androidContext, getUpgradePerformedKey(), false);
    }

    public static void setUpgradePerformed(Context androidContext)
    {
        HyprPrefs.setSettingsParam(androidContext, getUpgradePerformedKey(), true);
    }

    private static String getUpgradePerformedKey()
    {
        return "HyprFidoClientManager_IsUpgradePerformed";
    }
}

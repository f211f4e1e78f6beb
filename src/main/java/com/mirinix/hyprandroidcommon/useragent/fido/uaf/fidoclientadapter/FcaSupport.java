/*
 * Holds the state of one FIDO client adapter request in a lazily created single object, and maps
 * FIDO usernames to user profile dbIds kept in preferences. Callers set the action, payload, AAID,
 * outcome and callbacks through plain accessors, and clear() wipes them between requests. The
 * persona ids, the username-to-dbId map and the configured flag live in HyprPrefs instead, so they
 * survive clear() and process restarts. start() parses a registration payload for its first
 * username and passes it to setUsername(). setUsername() chooses or generates the stored user
 * profile dbId, which getPersona() then reads.
 */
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

/**
 * The request the FIDO client adapter hands to HyprFCAActivity: the action, its payload, AAID and
 * outcome, the callback of each action, and the persona and user profile ids kept in the
 * preferences. One instance serves the process.
 */
final class FcaSupport
{
    /**
     * Tag for the error logs below; it is built from the runtime class name, which is always
     * FcaSupport because the class is final.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * Set by the first getInstance() call and never replaced afterwards by any code here.
     */
    private static FcaSupport instance;

    /**
     * In-memory ids set by callers; getPersona() ignores them and reads the ids stored under the
     * preference keys below.
     */
    private String appProfileDbId;
    private String userProfileDbId;

    private HyprApiAction apiAction;
    /**
     * In-memory flag only; isConfigured(Context) and configure(Context) use a stored preference
     * and neither reads nor writes this field.
     */
    private boolean configured;

    private String aaid;
    private String payload;
    private boolean success;

    /**
     * Each callback stays set until it is replaced or until clear() sets it to null.
     */
    private HyprFCACallback registerCompleteCallback;
    private HyprFCACallback deregisterCallback;
    private HyprFCACallback registerCallback;

    private HyprFCACallback authenticateCallback;
    private HyprFCACallback resetCallback;
    private HyprFCACallback authenticateCompleteCallback;
    private HyprFCACallback getRegistrationsCallback;

    /**
     * Private, so getInstance() is the only way to get an instance; resetFields() gives it the
     * same starting values it has after clear().
     */
    private FcaSupport()
    {
        super();
        resetFields();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static FcaSupport getInstance()
    {
        if (instance == null)
        {
            instance = new FcaSupport();
        }

        return instance;
    }

    /**
     * Resets only the in-memory request state; the persona ids, username map and configured flag
     * stored in HyprPrefs are kept.
     */
    public final void clear()
    {
        resetFields();
    }

    /**
     * Strings are reset to empty rather than null, so their getters return an empty string until
     * set; callbacks are reset to null, so a getter returns null for any callback not set since
     * the last reset.
     */
    private void resetFields()
    {
        apiAction = HyprApiAction.None;
        appProfileDbId = "";
        configured = false;
        aaid = "";
        payload = "";
        success = false;
        userProfileDbId = "";

        registerCompleteCallback = null;
        deregisterCallback = null;
        registerCallback = null;

        authenticateCallback = null;
        resetCallback = null;
        getRegistrationsCallback = null;
        authenticateCompleteCallback = null;
    }

    public final HyprApiAction getAction()
    {
        return this.apiAction;
    }
    public final void setAction(HyprApiAction apiAction)
    {
        this.apiAction = apiAction;
    }

    public final String getAaid()
    {
        return this.aaid;
    }
    public final void setAaid(String aaid)
    {
        this.aaid = aaid;
    }

    /**
     * The FIDO UAF request the action sends to the FIDO client.
     */
    public final String getPayload()
    {
        return this.payload;
    }
    public final void setPayload(String payload)
    {
        this.payload = payload;
    }

    /**
     * The outcome the app reports for a RegisterComplete or AuthenticateComplete action.
     */
    public final boolean isSuccess()
    {
        return this.success;
    }
    public final void setSuccess(boolean success)
    {
        this.success = success;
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

    public final HyprFCACallback getRegisterCallback()
    {
        return this.registerCallback;
    }
    public final void setRegisterCallback(HyprFCACallback registerCallback)
    {
        this.registerCallback = registerCallback;
    }

    public final HyprFCACallback getRegisterCompleteCallback()
    {
        return this.registerCompleteCallback;
    }
    public final void setRegisterCompleteCallback(HyprFCACallback registerCompleteCallback)
    {
        this.registerCompleteCallback = registerCompleteCallback;
    }

    public final HyprFCACallback getAuthenticateCallback()
    {
        return this.authenticateCallback;
    }
    public final void setAuthenticateCallback(HyprFCACallback authenticateCallback)
    {
        this.authenticateCallback = authenticateCallback;
    }

    public final HyprFCACallback getAuthenticateCompleteCallback()
    {
        return this.authenticateCompleteCallback;
    }
    public final void setAuthenticateCompleteCallback(HyprFCACallback authenticateCompleteCallback)
    {
        this.authenticateCompleteCallback = authenticateCompleteCallback;
    }

    public final HyprFCACallback getDeregisterCallback()
    {
        return this.deregisterCallback;
    }
    public final void setDeregisterCallback(HyprFCACallback deregisterCallback)
    {
        this.deregisterCallback = deregisterCallback;
    }

    public final HyprFCACallback getGetRegistrationsCallback()
    {
        return this.getRegistrationsCallback;
    }
    public final void setGetRegistrationsCallback(HyprFCACallback getRegistrationsCallback)
    {
        this.getRegistrationsCallback = getRegistrationsCallback;
    }

    public final void setResetCallback(HyprFCACallback resetCallback)
    {
        this.resetCallback = resetCallback;
    }
    public final HyprFCACallback getResetCallback()
    {
        return this.resetCallback;
    }

    /**
     * Builds a new HyprPersona on each call; when no persona was set explicitly, this can write
     * preferences, because a missing id is generated and stored.
     */
    public final HyprPersona getPersona(Context androidContext)
    {
        HyprPersona persona = loadPersona(androidContext);

        return persona;
    }

    /**
     * Stores both ids and sets the explicit flag; after that, loadPersona() only reads the stored
     * ids and never generates new ones, and no method here clears the flag again.
     */
    public final void setPersona(Context androidContext, HyprPersona persona)
    {
        storeAppProfileDbId(androidContext, persona.getAppProfileDbId());
        storeUserProfileDbId(androidContext, persona.getUserProfileDbId());

        HyprPrefs.setSettingsParam(androidContext, getPersonaExplicitKey(), true);
    }

    private HyprPersona loadPersona(Context androidContext)
    {
        String appProfileDbId = null;
        String userProfileDbId = null;

        // In the explicit branch, a missing id comes back as an empty string rather than as a
        // generated one.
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

        // The profile names are fixed placeholders; only the ids vary between personas.
        HyprPersona persona = new HyprPersona(appProfileDbId, "DefaultAppProfileName", userProfileDbId,"DefaultUserProfileName");

        App.isShowDebug(androidContext, -1L);

        return persona;
    }

    /**
     * Preference keys are fixed strings; changing one leaves any value stored under the old key
     * unread.
     */
    private static String getPersonaExplicitKey()
    {
        return "HyprFidoClientManager_HyprPersonaExplicitlySet_";
    }

    private String getOrCreateAppProfileDbId(Context androidContext)
    {
        String appProfileDbId = HyprPrefs.getSettingsParam(androidContext, getAppProfileDbIdKey(), "");

        if(TextUtils.isEmpty(appProfileDbId))
        {
            // BigInteger(130, SecureRandom) is uniform from 0 to 2^130 - 1, and each base-32 digit
            // carries 5 bits, so the suffix has at most 26 digits, and fewer when the leading bits
            // are zero.
            appProfileDbId = "DbIdAppProfile"  + new java.math.BigInteger(130, new java.security.SecureRandom()).toString(32);
            // The id is stored at once, so later calls here and in loadPersona() return this same
            // id until setPersona() overwrites it.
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

    /**
     * Follows the same get-or-create pattern as the app id, but the load, generate and store steps
     * are split out so setUsername() can generate a fresh id even when one is already stored.
     */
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

    /**
     * Returns a fresh random id on each call, using the same 130-bit, base-32 scheme as the app
     * id; it stores nothing.
     */
    private static String generateUserProfileDbId()
    {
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
     * An unparsable payload, or one without a username, yields an empty username; setUsername()
     * only logs that case, so no stored id changes.
     */
    public final void start(Context androidContext, String regPayload)
    {
        String fidoUsername = getFidoUsernameFromRegPayload(androidContext, regPayload);

        setUsername(androidContext, fidoUsername);
    }

    private String getFidoUsernameFromRegPayload(Context androidContext, String regPayload)
    {
        String fidoUsername = "";

        // The payload is a JSON array of RegistrationRequests; the username is taken from the first one
        try
        {
            // Gson maps each array element to a RegistrationRequest; input that is not a JSON
            // array throws and lands in the catch below.
            ArrayList<RegistrationRequest> list = new Gson().fromJson(regPayload, new TypeToken<ArrayList<RegistrationRequest>>() {}.getType());

            if (list != null && list.size() > 0)
            {
                fidoUsername = list.get(0).getUsername();

                // An empty first username is logged here and then falls through to the final log
                // and the empty return, as the other failure paths do.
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

        return "";
    }

    /**
     * Makes the stored current user profile dbId the one tied to fidoUsername, adding a map entry
     * when needed. Example: with map {alice: X} and stored id X, calling with bob finds bob absent
     * and X owned by alice. It therefore generates and stores a new id Y and maps bob to Y. A
     * later call with alice takes the second branch and stores X back as the current id.
     */
    public final void setUsername(Context androidContext, String fidoUsername)
    {
        if(!TextUtils.isEmpty(fidoUsername))
        {
            String userProfileDbId;
            Map<String, String> usernameToDbIdMap = loadUsernameToDbIdMap(androidContext);

            // New username: reuse the stored id unless another username already owns it.
            if(!usernameToDbIdMap.containsKey(fidoUsername))
            {
                userProfileDbId = getOrCreateUserProfileDbId(androidContext);

                if(usernameToDbIdMap.containsValue(userProfileDbId))
                {
                    // The current dbId already belongs to another username: create a new user profile
                    userProfileDbId = generateUserProfileDbId();
                    storeUserProfileDbId(androidContext, userProfileDbId);
                }

                App.isShowDebug(androidContext, -1L);

                // The whole map is saved back, so its key set grows by one for each new username.
                usernameToDbIdMap.put(fidoUsername, userProfileDbId);
                saveUsernameToDbIdMap(androidContext, usernameToDbIdMap);
            }
            else if(!TextUtils.isEmpty(userProfileDbId = usernameToDbIdMap.get(fidoUsername)))
            {
                // Known username with a non-empty id: this switches the stored current id to that
                // id and leaves the map unchanged.
                App.isShowDebug(androidContext, -1L);

                storeUserProfileDbId(androidContext, userProfileDbId);
            }
            else
            {
                // Known username mapped to a null or empty id: the stored id is reused even when
                // another username owns it, so afterwards two usernames can share one dbId; that
                // case is only logged.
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
        // The default passed is a new empty HashMap, which callers fill and then save back through
        // saveUsernameToDbIdMap().
        Map<String, String> usernameToDbIdMap = HyprPrefs.getSettingsParam(androidContext, getUsernameToDbIdMapKey(), new HashMap<String, String>());
        return usernameToDbIdMap;
    }

    private static String getUsernameToDbIdMapKey()
    {
        return "HyprFidoClientManager_UsernameToDbIdMap";
    }

    /**
     * Returns the persisted flag; it defaults to false and, once configure() has run, stays true
     * across clear() and restarts.
     */
    public final boolean isConfigured(Context androidContext)
    {
        return HyprPrefs.getSettingsParam(androidContext, getUpgradePerformedKey(), false);
    }

    public final void configure(Context androidContext)
    {
        HyprPrefs.setSettingsParam(androidContext, getUpgradePerformedKey(), true);
    }

    /**
     * This key is shared by isConfigured(Context) and configure(), so the two stay consistent only
     * while both use it.
     */
    private static String getUpgradePerformedKey()
    {
        return "HyprFidoClientManager_IsUpgradePerformed";
    }
}

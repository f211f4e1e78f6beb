package com.mirinix.hyprandroidcommon.fidoclient.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.CompletionStatusMessage;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.VersionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * ClientDataModel
 *
 * Stores Fido client operation data and state.
 * Discovery results, the current operation app id and aaids and the facets response are persisted in the settings prefs.
 */
public final class ClientDataModel implements Serializable
{
     /**
     * Serial Version UID
     */
     private static final long serialVersionUID = 42L;

    /**
     * Field to store IntentData
     */
     private IntentData intentData;

    /**
     * Field to specify whether or not discovery process in progress
     */
     private boolean discoveryStarted;

    /**
     * Field to point to the current Asm index in the discovery list
     */
     private int discoveryAsmIndex;

    /**
     * Field List to store the AsmIntentInfos list for discovery process in progress
     */
     private List<AsmIntentInfo> discoverAsmIntentInfos;

    /**
     * Field to store completion state status
     */
     private CompletionStatusMessage completionStatusMessage;

    /**
     * Field to store AaidMatchList to verify
     */
     private AaidMatchList aaidMatchListToVerify;

    /**
     * Field to store all available AaidMatchList list on discovery
     */
     private List<AaidMatchList> aaidMatchListsAllAvailable;

    /**
     * Field to store the verified AaidMatchList
     */
     private AaidMatchList verifiedMatchList;

    /**
     * Field keeps track of the registered AAIDs and KeyIds.
     * getter implemented with auto create if null
     */
     private List<DeregAaidKey> regAaidKeyIds;

    /**
     * Field sets the flag when check for all registered AaidKeyIds is completed
     */
     private boolean regAaidKeyIdsCheckDone;

    /**
     * Field stores HyprPersona data
     */
     private HyprPersona hyprPersona;

    /**
     * Field stores current operation app id
     */
     private String currentOpAppId;

    /**
     * Field stores current operation aaids
     */
     private List<String> currentOpAaids;

    /**
     * Field stores current operation selected aaid for display in case multiple aaids are available
     */
     private String aaidFromMultiAuthDisplay;

    /**
     * Field stores facets response
     */
     private String facetsResponse;

    /**
     * Field to store the discovered aaid to AsmIntentInfo map
     */
     private LinkedHashMap<String, AsmIntentInfo> aaidAsmIntentInfos;

    /**
     * Field String to store sdk version for last discovery
     */
     private String discoverySdkVersion;

    /**
     * Field List to store the AsmAuthToDereg
     */
     private List<AsmAuthToDereg> asmAuthToDeregs;
 
    // logging
     private final String tag = "HYPR_CM_" + this.getClass().getSimpleName();


    /**
     * Default Constructor
     * Init objects
     */
    public ClientDataModel()
    {
        // Nothing is read from the prefs here. Every field starts at its empty default.
        initFields();
    }

    /**
     * Overloading Constructor
     *
     * Init objects and restore the persisted current operation data. use resetAll to reset all
     *
     * @param context
     */
    public ClientDataModel(Context context)
    {
        // Unlike the no-argument constructor, this one restores the current app id, aaids, facets
        // response and, when enabled, the persisted discovery results from the settings prefs.
        initFields(context);
    }

    private void initFields()
    {
        intentData = new IntentData();
        discoveryStarted = false;
        discoveryAsmIndex = -1;
        discoverAsmIntentInfos = new ArrayList<>();
        completionStatusMessage = new CompletionStatusMessage();
        aaidMatchListToVerify = new AaidMatchList();
        aaidMatchListsAllAvailable = new ArrayList<>();
        verifiedMatchList = new AaidMatchList();
        regAaidKeyIds = new ArrayList<>();
        regAaidKeyIdsCheckDone = false;
        hyprPersona = new HyprPersona();
        currentOpAppId = "";
        currentOpAaids = new ArrayList<>();
        aaidFromMultiAuthDisplay = "";
        facetsResponse = "";
        aaidAsmIntentInfos = new LinkedHashMap<>();
        discoverySdkVersion = "0.0.0";
        asmAuthToDeregs = new ArrayList<>();
    }

    /**
     * Method to init all fields and restore the persisted ones
     */
    private void initFields(Context context)
    {
        intentData = new IntentData();
        discoveryStarted = false;
        discoveryAsmIndex = -1;
        discoverAsmIntentInfos = new ArrayList<>();
        completionStatusMessage = new CompletionStatusMessage();
        aaidMatchListToVerify = new AaidMatchList();
        aaidMatchListsAllAvailable = new ArrayList<>();
        verifiedMatchList = new AaidMatchList();
        regAaidKeyIds = new ArrayList<>();
        regAaidKeyIdsCheckDone = false;
        hyprPersona = new HyprPersona();
        aaidFromMultiAuthDisplay = "";
        aaidAsmIntentInfos = new LinkedHashMap<>();
        discoverySdkVersion = "0.0.0";
        asmAuthToDeregs = new ArrayList<>();

        // restore persisted fields for the current operation
        restoreCurOpPersist(context);
        restoreFacetsResponse(context);
    }

    /**
     * reset all including persisted data and fields
     */
    public final void resetAll(Context context)
    {
        // explicitly delete all persistent objects
        deleteAsmIntentInfosOnStatusComplete(context);
        deleteDiscoverySdkVersion(context);
        deleteAsmIntentInfos(context);
        deleteCurrentOpAaids(context);
        deleteCurrentOpAppId(context);
        deleteFacetsResponse(context);

        // This re-runs the restore path rather than initFields() so that the persisted-discovery
        // check is applied the same way a freshly built model applies it.
        initFields(context);
    }

    /**
     * Method to restore current operation persistent fields based on Discovery method used.
     */
    public final void restoreCurOpPersist(Context context)
    {
        // With the override disabled, the persisted aaid map and SDK version are never read. A new
        // model then starts with an empty map and "0.0.0", and runs discovery again.
        if (isPersistedDiscoveryEnabled(context)) {
            // restore the persisted discovery results
            restoreAsmIntentInfosOnStatusComplete(context);
            restoreDiscoverySdkVersion(context);
        }

        restoreCurrentOpAppId(context);
        restoreCurrentOpAaids(context);
    }

    /**
     * Method to reset all current operation persistent fields.
     */
    public final void resetCurOpPersist(Context context)
    {
        // Reset writes empty values to the prefs rather than deleting the keys. Restore returns
        // the same empty values either way.
        resetCurrentOpAaids(context);
        resetCurrentOpAppId(context);
    }

    /**
     * Method to reset for a new discovery, not null and restore data
     */
    public final void resetForDiscovery(Context context)
    {
        // Intent data, the completion status, the dereg list and the facets response survive a
        // discovery reset.
        discoveryStarted = false;
        discoveryAsmIndex = -1;
        discoverAsmIntentInfos = new ArrayList<>();
        aaidMatchListToVerify = new AaidMatchList();
        aaidMatchListsAllAvailable = new ArrayList<>();
        verifiedMatchList = new AaidMatchList();
        regAaidKeyIds = new ArrayList<>();
        regAaidKeyIdsCheckDone = false;
        hyprPersona = new HyprPersona();
        aaidFromMultiAuthDisplay = "";
        aaidAsmIntentInfos = new LinkedHashMap<>();
        // Only the in-memory version is cleared here. The stored version stays until the next
        // addAaidAsmIntentInfo overwrites it.
        discoverySdkVersion = "0.0.0";

        // This persists an empty map, so a model restored later does not pick up the discarded
        // discovery.
        resetAsmIntentInfos(context);
        resetCurOpPersist(context);
    }

    /**
     * Method reset on test finish. This method resets fields as if another op was run reusing the same model
     * instead of with a new model.
     */
    public final void resetOnTestFinish(Context context)
    {
        // Discovery results, the discovery list and index, the intent data and the completion
        // status are kept, so a following operation can reuse them without discovering again.
        aaidMatchListToVerify = new AaidMatchList();
        aaidMatchListsAllAvailable = new ArrayList<>();
        verifiedMatchList = new AaidMatchList();
        regAaidKeyIds = new ArrayList<>();
        regAaidKeyIdsCheckDone = false;
        hyprPersona = new HyprPersona();
        resetCurrentOpAaids(context);
        resetCurrentOpAppId(context);
        aaidFromMultiAuthDisplay = "";
        asmAuthToDeregs = new ArrayList<>();
        resetFacetsResponse(context);
    }

    @Override
    public final String toString()
    {
        // Reflection prints every field, including the facets response and the persisted aaid
        // lists.
        return ToStringBuilder.reflectionToString(this);
    }

    public final IntentData getIntentData()
    {
        return intentData;
    }

    public final void resetIntentData()
    {
        intentData = new IntentData();
    }

    public final CompletionStatusMessage getCompletionStatusMessage()
    {
        return completionStatusMessage;
    }

    public final void setCompletionStatusMessage(CompletionStatusMessage completionStatusMessage)
    {
        this.completionStatusMessage = completionStatusMessage;
    }

    /*
        Auth completion check methods
     */

    /**
     * Method to check for match between matchlist and verified matchlist
     * @return success flag
     */
    public final boolean isMatchListVerifiedComplete()
    {
        // Completion compares counts only, not which aaids were verified. For example, 2 to verify
        // and 2 verified returns true. An empty to-verify list always returns false.
        if (aaidMatchListToVerify.getAaidAuthInfos().size() > 0) {
            if (verifiedMatchList.getAaidAuthInfos().size() <= 0) {
                return false;
            }
            if (aaidMatchListToVerify.getAaidAuthInfos().size() == verifiedMatchList.getAaidAuthInfos().size()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Method adds aaid to the aaidmatchlist to verify based on the discovery results
     * @param aaid
     */
    public final void addAaidToAaidMatchListToVerify(Context context, String aaid)
    {
        AsmIntentInfo asmIntentInfo = getAsmIntentInfo(aaid);
        // An aaid missing from the discovery map, or already in the list, is skipped. Both cases
        // reach the same log line below.
        if (asmIntentInfo != null && !aaidMatchListToVerify.containsAaid(aaid)) {
            aaidMatchListToVerify.addAuthInfo(asmIntentInfo.getAuthenticatorInfo());
            return;
        }
        if (App.isShowDebug(context, -1L)) {
            Log.e(tag, "addAaidToAaidMatchListToVerify not adding asmIntentInfo null");
        }
    }

    /**
     * Method returns the next authenticator info to verify from the match list, or null if the list is empty
     * @param context
     */
    public final AuthenticatorInfo getNextAuthInfoToVerify(Context context)
    {
        if (App.isShowDebug(context, -1L)) {
            aaidMatchListToVerify.getAaidAuthInfos().size();
        }

        // This returns null for an empty list. Otherwise the verified list is passed along so the
        // next entry is chosen against it.
        if (aaidMatchListToVerify.getAaidAuthInfos().size() > 0) {
            return aaidMatchListToVerify.getNextAuthInfoToVerify(verifiedMatchList);
        }
        return null;
    }

    /*
        Models setters and getters
     */

    /**
     * Gets the aaidMatchList to verify
     * @return AaidMatchList
     */
    public final AaidMatchList getAaidMatchListToVerify()
    {
        return aaidMatchListToVerify;
    }

    public final void setAaidMatchListToVerify(final AaidMatchList aaidMatchListToVerify)
    {
        this.aaidMatchListToVerify = aaidMatchListToVerify;
    }

    public final void resetAaidMatchListToVerify() {
        aaidMatchListToVerify = new AaidMatchList();
    }

    public final List<AaidMatchList> getAaidMatchListsAllAvailable()
    {
        return aaidMatchListsAllAvailable;
    }

    public final void setAaidMatchListsAllAvailable(final List<AaidMatchList> aaidMatchListsAllAvailable)
    {
        this.aaidMatchListsAllAvailable = aaidMatchListsAllAvailable;
    }

    /**
     * Gets the verified AaidMatchList
     * @return AaidMatchList
     */
    public final AaidMatchList getAaidMatchListVerified()
    {
        return verifiedMatchList;
    }

    public final void setAaidMatchListVerified(final AaidMatchList verifiedMatchList)
    {
        this.verifiedMatchList = verifiedMatchList;
    }

    /**
     * Field for the aaid selected from multi auth display
     * @return String
     */
    public final String getAaidFromMultiAuthDisplay()
    {
        return aaidFromMultiAuthDisplay;
    }

    public final void setAaidFromMultiAuthDisplay(String aaid)
    {
        aaidFromMultiAuthDisplay = aaid;
    }

    /**
     * Field stores the list of AsmAuthToDereg
     * @return List<AsmAuthToDereg>
     */
    public final List<AsmAuthToDereg> getAsmAuthToDeregs()
    {
        return asmAuthToDeregs;
    }

    public final void setAsmAuthToDeregs(final List<AsmAuthToDereg> asmAuthToDeregs)
    {
        this.asmAuthToDeregs = asmAuthToDeregs;
    }

    /**
     * Field stores the list of registered AAIDs and KeyIds
     * getter implemented with auto create if null
     * @return RegAaidKeyIds
     */
    public final List<DeregAaidKey> getRegAaidKeyIds()
    {
        // The setter accepts null, so the getter recreates an empty list instead of returning
        // null.
        if (regAaidKeyIds == null) {
            regAaidKeyIds = new ArrayList<>();
        }
        return regAaidKeyIds;
    }

    public final void setRegAaidKeyIds(List<DeregAaidKey> aaidKeyIds)
    {
        this.regAaidKeyIds = aaidKeyIds;
    }

    public final boolean isRegKeyIdExist(Context context, String aaid, String keyId)
    {
        App.isShowDebug(context, -1L);
        if (regAaidKeyIds != null && regAaidKeyIds.size() > 0) {
            for (final DeregAaidKey deregAaidKey : regAaidKeyIds) {
                if (App.isShowDebug(context, -1L)) {
                    deregAaidKey.getAaid();
                    deregAaidKey.getKeyIds();
                }
                // Each entry must have a non-null aaid and key id list, because equals and
                // contains are called on them directly.
                if (deregAaidKey.getAaid().equals(aaid) && deregAaidKey.getKeyIds().contains(keyId)) {
                    App.isShowDebug(context, -1L);
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isRegAaidExist(Context context, String aaid)
    {
        App.isShowDebug(context, -1L);
        // A null list means nothing is registered, so the method returns false instead of
        // throwing.
        if (regAaidKeyIds == null) {
            return false;
        }
        if (regAaidKeyIds.size() > 0) {
            for (final DeregAaidKey deregAaidKey : regAaidKeyIds) {
                if (App.isShowDebug(context, -1L)) {
                    deregAaidKey.getAaid();
                    deregAaidKey.getKeyIds();
                }
                if (deregAaidKey.getAaid().equals(aaid)) {
                    App.isShowDebug(context, -1L);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Flag set when check for all registered AaidKeyIds is completed
     */
    public final boolean isRegAaidKeyIdsCheckDone()
    {
        return regAaidKeyIdsCheckDone;
    }

    public final void setRegAaidKeyIdsCheckDone(boolean regAaidKeyIdsCheckDone)
    {
        this.regAaidKeyIdsCheckDone = regAaidKeyIdsCheckDone;
    }

    /**
     * Method to check if persisted discovery is enabled or not
     * Used for fido client to decide when to restore or not
     * @return boolean
     */
    private static boolean isPersistedDiscoveryEnabled(Context context) {
        // The override flag is re-read on every call through a new HyprAppProperties, so a changed
        // resource or override takes effect without rebuilding the model.
        return new HyprAppProperties(context).isStringResIdOverrideEnabled(context, R.string.hypr_fido_client_persisted_discovery_enabled_override);
    }

    /**
     * Field specifies whether discovery process in progress or not
     * @return boolean
     */
    public final boolean isDiscoveryStarted()
    {
        return discoveryStarted;
    }

    public final void setDiscoveryStarted(boolean discoveryStarted)
    {
        this.discoveryStarted = discoveryStarted;
    }

    /**
     * Field for the AsmIntentInfos list of the discovery process
     * @return List<AsmIntentInfo>
     */
    public final List<AsmIntentInfo> getDiscoverAsmIntentInfos()
    {
        return discoverAsmIntentInfos;
    }

    /**
     * Sets the discovery list, ignored when the given list is empty
     */
    public final void setDiscoverAsmIntentInfos(final List<AsmIntentInfo> discoverAsmIntentInfos)
    {
        // An empty list is ignored and the previous discovery list stays in place. A null argument
        // throws on size().
        if (discoverAsmIntentInfos.size() > 0) {
            this.discoverAsmIntentInfos = discoverAsmIntentInfos;
        }
    }

    /**
     * Method increments the current asm index by 1 and get the nextDiscoverAsmIntentInfo
     * return null if the index is past the last asm intent info in the list
     * @return AsmIntentInfo
     */
    public final AsmIntentInfo getNextDiscoverAsmIntentInfo()
    {
        AsmIntentInfo asmIntentInfo = null;
        // The index starts at -1, so the pre-increment makes the first call return element 0. With
        // 2 entries, successive calls return element 0, element 1, then null. The index keeps
        // growing past the end on further calls, and getCurrentAsmIntentInfo then returns null.
        if ((++discoveryAsmIndex) < discoverAsmIntentInfos.size()) {
            asmIntentInfo = discoverAsmIntentInfos.get(discoveryAsmIndex);
        }
        return asmIntentInfo;
    }

    /**
     * Method returns the current asm intent info
     * return null if no current intent info
     * @return AsmIntentInfo
     */
    public final AsmIntentInfo getCurrentAsmIntentInfo()
    {
        // This bounds check also covers the -1 start value and an index that has run past the
        // list.
        if (discoveryAsmIndex < 0 || discoveryAsmIndex >= discoverAsmIntentInfos.size()) {
            return null;
        }
        return discoverAsmIntentInfos.get(discoveryAsmIndex);
    }

    /**
     * Method returns the current discovery asm index
     * @return int
     */
    public final int getDiscoveryAsmActivityIndex()
    {
        return discoveryAsmIndex;
    }

    /**
     * Field for HyprPersona data
     * @return HyprPersona
     */
    public final HyprPersona getHyprPersona()
    {
        return hyprPersona;
    }

    public final void setHyprPersona(HyprPersona hyprPersona)
    {
        this.hyprPersona = hyprPersona;
    }

    /*
         sdk version used for the last discovery result
     */

    private String getDiscoverySdkVersion()
    {
        return discoverySdkVersion;
    }

    public final void setDiscoverySdkVersion(Context context, String version)
    {
        this.discoverySdkVersion = version;
        // The in-memory field and the settings pref are updated together, so a later restore sees
        // the same version.
        HyprPrefs.setSettingsParam(context, "PREFS_CLIENT_DISCOVERY_SDK_VERSION", version);
    }

    private void restoreDiscoverySdkVersion(Context context)
    {
        // "0.0.0" matches the fresh-field default, so a missing pref looks the same as a model
        // that never discovered.
        discoverySdkVersion = HyprPrefs.getSettingsParam(context, "PREFS_CLIENT_DISCOVERY_SDK_VERSION", "0.0.0");
    }

    private static void deleteDiscoverySdkVersion(Context context)
    {
        HyprPrefs.deleteSettingsParam(context, "PREFS_CLIENT_DISCOVERY_SDK_VERSION");
    }

    /**
     * Check availability if the discovery result includes the aaid
     * @param aaid
     * @return
     */
    public final boolean isAaidExist(String aaid)
    {
        return aaidAsmIntentInfos.containsKey(aaid);
    }

    /**
     * Check if currently discovered authenticators list is valid.
     * With persisted discovery enabled, it is invalid if it was made with an older sdk version.
     *
     * @return boolean
     */
    public final boolean isDiscoveryValid(Context context)
    {
        App.isShowDebug(context, -1L);
        // Discovery is valid only when the map is non-empty and every entry has authenticator
        // info. A single entry without info forces a new discovery.
        if (aaidAsmIntentInfos != null && aaidAsmIntentInfos.size() > 0) {
            for (final AsmIntentInfo asmIntentInfo : aaidAsmIntentInfos.values()) {
                if (asmIntentInfo.getAuthenticatorInfo() == null) {
                    App.isShowDebug(context, -1L);
                    return false;
                }
            }

            final String hyprSdkVersion = context.getString(R.string.hypr_sdk_version);
            if (App.isShowDebug(context, -1L)) {
                isPersistedDiscoveryEnabled(context);
                getDiscoverySdkVersion();
            }
            // compare discovery sdk_version, if it is smaller then discover again
            if (isPersistedDiscoveryEnabled(context)
                    && VersionUtils.versionCompare(getDiscoverySdkVersion(), hyprSdkVersion) < 0) {
                App.isShowDebug(context, -1L);
                return false;
            }
            App.isShowDebug(context, -1L);
            return true;
        }
        App.isShowDebug(context, -1L);
        return false;
    }

    /*
        aaidAsmIntentInfos used for authenticators and check if aaid exist on discovery
     */

    public final LinkedHashMap<String, AsmIntentInfo> getAaidAsmIntentInfos()
    {
        return aaidAsmIntentInfos;
    }

    public final AsmIntentInfo getAsmIntentInfo(String aaid)
    {
        return aaidAsmIntentInfos.get(aaid);
    }

    public final void setAaidAsmIntentInfos(final LinkedHashMap<String, AsmIntentInfo> aaidAsmIntentInfos)
    {
        this.aaidAsmIntentInfos = aaidAsmIntentInfos;
    }

    /**
     * Returns the authenticator infos of the discovered aaids, skipping missing ones
     * @return  List<AuthenticatorInfo>
     */
    public final List<AuthenticatorInfo> getAvailAuthenticatorInfos()
    {
        final List<AuthenticatorInfo> authenticatorInfos = new ArrayList<>();
        for (final AsmIntentInfo asmInfo : aaidAsmIntentInfos.values()) {
            final AuthenticatorInfo authenticatorInfo = asmInfo.getAuthenticatorInfo();
            if (authenticatorInfo != null) {
                authenticatorInfos.add(authenticatorInfo);
            }
        }
        return authenticatorInfos;
    }

    /**
     * Returns the discovered aaids
     * @return List<String>
     */
    public final List<String> getAvailAaids()
    {
        // This returns a new list, so changing it does not touch the map. The order follows
        // discovery insertion order.
        return new ArrayList<>(aaidAsmIntentInfos.keySet());
    }

    /**
     * The method adds the aaid info received from the discovery intent result for the current asm intent info
     * and persists the map.
     * @param context
     * @param authInfo
     */
    public final void addAaidAsmIntentInfo(Context context, AuthenticatorInfo authInfo)
    {
        // The entry is keyed by the aaid reported in authInfo, paired with the package and
        // activity of the ASM currently being discovered. If a later ASM reports the same aaid, it
        // replaces the value but keeps the original insertion position in the LinkedHashMap.
        if (getCurrentAsmIntentInfo() != null) {
            final String asmPackage = getCurrentAsmIntentInfo().getPackageName();
            final String activityName = getCurrentAsmIntentInfo().getActivityName();
            final String aaid = authInfo.getAaid();
            aaidAsmIntentInfos.put(aaid, new AsmIntentInfo(asmPackage, activityName, aaid, authInfo));
            // Every successful add stamps the current SDK version and rewrites the whole persisted
            // map. The stored discovery therefore always carries the version it was built with.
            setDiscoverySdkVersion(context, context.getString(R.string.hypr_sdk_version));
            persistAsmIntentInfosOnStatusComplete(context);
        } else if (App.isShowDebug(context, -1L)) {
            Log.e(tag, "addAaidAsmIntentInfo not adding asmIntentInfo null");
        }
        if (App.isShowDebug(context, -1L)) {
            aaidAsmIntentInfos.size();
        }
    }

    /**
     * Method used to reset the values of the asmIntentInfo and persist
     */
    public final void resetAsmIntentInfos(Context context)
    {
        App.isShowDebug(context, -1L);
        // The empty map is persisted immediately, so a restore before the next discovery yields no
        // authenticators.
        aaidAsmIntentInfos = new LinkedHashMap<>();
        persistAsmIntentInfosOnStatusComplete(context);
    }

    /*
        Persist/restore methods
     */

    @SuppressWarnings("unchecked")
    public final void restoreAsmIntentInfosOnStatusComplete(Context context)
    {
        try {
            App.isShowDebug(context, -1L);
            // The default is a serialized empty map, so a key that was never written restores as
            // an empty map rather than as an empty string.
            final String serializedMap = HyprPrefs.getSettingsParam(context, "PREFS_CLIENT_AAID_ASM_INTENT_INFOS_ON_STATUS_COMPLETE", ObjectSerializer.serialize(context, new LinkedHashMap<String, AsmIntentInfo>()));
            App.isShowDebug(context, -1L);
            if (!TextUtils.isEmpty(serializedMap)) {
                try {
                    // If deserialize yields null, the size() call below throws a
                    // NullPointerException, and the catch replaces the field with an empty map. A
                    // failed cast is a different case: the outer catch handles it and the field
                    // keeps its previous value.
                    aaidAsmIntentInfos = (LinkedHashMap<String, AsmIntentInfo>) ObjectSerializer.deserialize(context, serializedMap);
                    if (aaidAsmIntentInfos.size() > 0) {
                        // This loop only logs. Null values and entries without authenticator info
                        // stay in the map, so later readers must tolerate both.
                        for (final AsmIntentInfo asmIntentInfo : aaidAsmIntentInfos.values()) {
                            if (asmIntentInfo == null) {
                                if (App.isShowDebug(context, -1L)) {
                                    Log.e(tag, "restoreAsmIntentInfos asmIntentInfo null");
                                }
                                continue;
                            }
                            if (App.isShowDebug(context, -1L)) {
                                asmIntentInfo.getAaid();
                            }
                            if (asmIntentInfo.getAuthenticatorInfo() != null) {
                                if (App.isShowDebug(context, -1L)) {
                                    asmIntentInfo.getAaid();
                                }
                            } else if (App.isShowDebug(context, -1L)) {
                                Log.e(tag, "restoreAsmIntentInfos asmIntentInfo.getAuthenticatorInfo() null");
                            }
                        }
                    } else {
                        App.isShowDebug(context, -1L);
                    }
                } catch (NullPointerException e) {
                    HyprSupportLog.addEntry(context, 1L, "restoreAsmIntentInfos null exception serializedMap:" + serializedMap, tag, 65665L, e);
                    aaidAsmIntentInfos = new LinkedHashMap<>();
                }
            } else {
                HyprSupportLog.addEntry(context, 1L, "restoreAsmIntentInfos prefs returned empty mAaidAsmIntentInfos", tag, 65665L, null);
                aaidAsmIntentInfos = new LinkedHashMap<>();
            }
        } catch (Exception e) {
            HyprSupportLog.addEntry(context, 1L, "restoreAsmIntentInfos something failed in restore exception: " + e.toString(), tag, 65665L, e);
        }
        // This covers any path where the field is still null after the catches above.
        if (aaidAsmIntentInfos == null) {
            aaidAsmIntentInfos = new LinkedHashMap<>();
        }

        if (App.isShowDebug(context, -1L)) {
            aaidAsmIntentInfos.size();
        }
    }

    public final void persistAsmIntentInfosOnStatusComplete(Context context)
    {
        HyprPrefs.setSettingsParam(context, "PREFS_CLIENT_AAID_ASM_INTENT_INFOS_ON_STATUS_COMPLETE", ObjectSerializer.serialize(context, aaidAsmIntentInfos));
    }

    private static void deleteAsmIntentInfosOnStatusComplete(Context context)
    {
        HyprPrefs.deleteSettingsParam(context, "PREFS_CLIENT_AAID_ASM_INTENT_INFOS_ON_STATUS_COMPLETE");
    }

    private static void deleteAsmIntentInfos(Context context)
    {
        // This key is separate from the status-complete key above. resetAll removes both.
        HyprPrefs.deleteSettingsParam(context, "PREFS_CLIENT_AAID_ASM_INTENT_INFOS");
    }

    public final List<String> getCurrentOpAaids()
    {
        return currentOpAaids;
    }

    public final void setCurrentOpAaids(Context context, List<String> currentOpAaids)
    {
        if (App.isShowDebug(context, -1L)) {
            currentOpAaids.size();
        }
        this.currentOpAaids = currentOpAaids;
        persistCurrentOpAaids(context);
    }

    public final void resetCurrentOpAaids(Context context)
    {
        App.isShowDebug(context, -1L);
        currentOpAaids = new ArrayList<>();
        persistCurrentOpAaids(context);
    }

    /*
        persisted list of aaids for the current operation
     */

    public final void addCurrentOpAaid(Context context, String currentOpAaid)
    {
        App.isShowDebug(context, -1L);
        // The list never holds duplicates when filled through this method, and the prefs are
        // rewritten only when the list changes.
        if (!currentOpAaids.contains(currentOpAaid)) {
            currentOpAaids.add(currentOpAaid);
            persistCurrentOpAaids(context);
        }
    }

    public final void removeCurrentOpAaid(Context context, String currentOpAaid)
    {
        App.isShowDebug(context, -1L);
        if (currentOpAaids.contains(currentOpAaid)) {
            // remove(Object) drops only the first match. That is enough because the add above
            // prevents duplicates.
            currentOpAaids.remove(currentOpAaid);
            persistCurrentOpAaids(context);
        }
    }

    @SuppressWarnings("unchecked")
    public final void restoreCurrentOpAaids(Context context)
    {
        final String serializedList = HyprPrefs.getSettingsParam(context, "PREFS_CLIENT_CUR_OP_AAIDS", ObjectSerializer.serialize(context, new ArrayList<String>()));
        if (!TextUtils.isEmpty(serializedList)) {
            // Unlike the aaid map restore, there is no catch here, so a deserialization failure
            // propagates to the caller, including the Context constructor.
            currentOpAaids = (List<String>) ObjectSerializer.deserialize(context, serializedList);
        } else {
            App.isShowDebug(context, -1L);
            currentOpAaids = new ArrayList<>();
        }
        if (App.isShowDebug(context, -1L)) {
            currentOpAaids.size();
        }
    }

    public final void persistCurrentOpAaids(Context context)
    {
        if (App.isShowDebug(context, -1L)) {
            currentOpAaids.size();
        }
        // The list is copied into an ArrayList, so a list of any type passed to setCurrentOpAaids
        // is stored in the same format.
        HyprPrefs.setSettingsParam(context, "PREFS_CLIENT_CUR_OP_AAIDS", ObjectSerializer.serialize(context, new ArrayList<>(currentOpAaids)));
    }

    public final void deleteCurrentOpAaids(Context context)
    {
        HyprPrefs.deleteSettingsParam(context, "PREFS_CLIENT_CUR_OP_AAIDS");
    }

    public final String getCurrentOpAppId()
    {
        return currentOpAppId;
    }

    public final void setCurrentOpAppId(Context context, String currentOpAppId)
    {
        this.currentOpAppId = currentOpAppId;
        HyprPrefs.setSettingsParam(context, "PREFS_CLIENT_CUR_OP_APP_ID", currentOpAppId);
    }

    public final void resetCurrentOpAppId(Context context)
    {
        // Resetting stores an empty string rather than deleting the key, so restore returns "" in
        // both cases.
        setCurrentOpAppId(context, "");
    }

    public final void restoreCurrentOpAppId(Context context)
    {
        currentOpAppId = HyprPrefs.getSettingsParam(context, "PREFS_CLIENT_CUR_OP_APP_ID", "");
    }

    public final void deleteCurrentOpAppId(Context context)
    {
        HyprPrefs.deleteSettingsParam(context, "PREFS_CLIENT_CUR_OP_APP_ID");
    }

    /*
           facetsResponse related
    */

    public final String getFacetsResponse()
    {
        return facetsResponse;
    }

    public final void setFacetsResponse(Context context, String facetsResponse)
    {
        this.facetsResponse = facetsResponse;
        // The facets response is written to the prefs on every set, so a model built with a
        // Context restores it.
        HyprPrefs.setSettingsParam(context, "PREFS_CLIENT_FACETS_RESPONSE", facetsResponse);
    }

    public final void resetFacetsResponse(Context context)
    {
        // An empty string marks that no facets response is held.
        setFacetsResponse(context, "");
    }

    public final void restoreFacetsResponse(Context context)
    {
        facetsResponse = HyprPrefs.getSettingsParam(context, "PREFS_CLIENT_FACETS_RESPONSE", "");
    }

    public final void deleteFacetsResponse(Context context)
    {
        HyprPrefs.deleteSettingsParam(context, "PREFS_CLIENT_FACETS_RESPONSE");
    }
}

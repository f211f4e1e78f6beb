package com.mirinix.hyprandroidcommon.useragent.data.profiles;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAppProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushPayloadAdapter;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.Serializable;
import java.math.BigInteger;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This class is a container for all of the app profiles
 */
public final class HyprAppProfiles implements Serializable
{
    /************************************************************************
     * Public Static Interface
     ************************************************************************/

    public final static String MAGIC_LINK_PROFILE_NAME = "MagicLinkAppProfile";

    /************************************************************************
     * Public Interface
     ************************************************************************/

    /**
     * Empty HyprAppProfiles class.
     */
    public HyprAppProfiles() {
        // Nothing is read from or written to prefs. No profile is created, so getCurAppProfile
        // throws until one is added.
        curAppProfileDbId = "";
        appProfileDbIds = new ArrayList<>();
        appProfiles = new ArrayList<>();
    }

    /**
     * Constructs hyprAppProfiles with known dbIds, app profiles and currently selected app profile dbId
     */
    public HyprAppProfiles(Context context)
    {
        // load current app profile dbId
        curAppProfileDbId = HyprPrefs.getSettingsParam(context, getCurAppProfileDbIdPrefsKey(), "");

        // load up the dbIds
        appProfileDbIds = loadAppProfileDbIds(context);

        // load database contents for each dbId
        appProfiles = loadAppProfiles(context);

        // ensure we always have at least one app profile
        if (getSize() <= 0)
        {
            // An empty name makes addAppProfile generate "App Profile 1", and type None skips the
            // rp limit checks. A failure is only logged, so the object can still end up with no
            // profiles and an empty current dbId.
            try {
                addAppProfile(context, "", HyprRpAppType.None);
            } catch (HyprException e) {
                if (App.isShowRelease(context, 66561L)) {
                    Log.e(logTag, "hyprException", e);
                }
            }
        }
    }

    /**
     * Delete
     */
    public void delete(Context context) throws HyprException
    {
        // deletes all settings and corresponding app profiles recursively under this app profiles
        for (HyprAppProfile appProfile : appProfiles) {
            // Each profile deletes its own stored data first. If one throws, later profiles, the
            // prefs keys and the in-memory lists stay as they were.
            appProfile.delete(context);
        }

        // The prefs keys are removed only after every profile's data is gone.
        clearSettings(context);

        // reset state
        resetState();
    }

    /**
     * @return current app profile size
     */
    public int getSize() {
        return appProfiles.size();
    }

    /**
     * @return true if an app profile with the specified name exists
     */
    public boolean isAppProfileExists(String profileName)
    {
        // browse the collection of app profiles looking if the given display name already exists
        for (HyprAppProfile appProfile: appProfiles)
        {
            // check if it is the one
            if (appProfile.getAppProfileName().equals(profileName)) {
                // The match is exact and case-sensitive, and the first hit wins.
                return true;
            }
        }
        return false;
    }

    /**
     * Check if rpUrl and if url equal meaning only check first part, such as https://host.example/rp == https://host.example
     */
    private boolean isEqualRpUrl(String url1, String url2)
    {
        boolean isEqual;

        try
        {
            if (url1.startsWith("http")) {
                url1 = new URL(url1).getHost();
            }

            if (url2.startsWith("http")) {
                url2 = new URL(url2).getHost();
            }

            isEqual = url1.equals(url2);
        }
        catch (Exception e)
        {
            isEqual = false;
            if (App.isDebug())
            {
                Log.e(logTag, "isEqualRpUrl url not found exception", e);
            }
        }

        return isEqual;
    }

    /**
     * @return true if an app profile with the specified rpUrl and rpAppId exists
     */
    public boolean isAppProfileExists(String rpUrl, String rpAppId)
    {
        // The URL matches at host level through isEqualRpUrl, while rpAppId must be exactly equal.
        boolean exists = false;

        // browse the collection of app profiles looking for the given rpUrl and rpAppId
        for (HyprAppProfile appProfile: appProfiles)
        {
            // check if it is the one
            if (isEqualRpUrl(appProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash(), rpUrl))
            {
                if (appProfile.getUafFidoData().getRpAppId().equals(rpAppId))
                {
                    exists = true;
                    break;
                }
            }
        }

        return exists;
    }

    /**
     * @throws HyprException hyprWebRegAppProfile not found
     */
    public HyprAppProfile getAppProfileByUrlAndAppId(String infoRpUrl, String infoRpAppId) throws HyprException
    {
        // An empty or null URL or appId is rejected before scanning. The first profile with a
        // matching host and rpAppId is returned.
        HyprAppProfile webRegAppProfile = null;

        // check if anything should be null
        if (TextUtils.isEmpty(infoRpUrl) || TextUtils.isEmpty(infoRpAppId)) {
            throw new HyprException(new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                "getAppProfileByUrlAndAppId passed in rpUrl and/or rpAppId were empty.",
                115374, "Operation Failed. Please try again or contact your support for more detail.",
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // look for it
        for (HyprAppProfile appProfile : appProfiles)
        {
            if (isEqualRpUrl(appProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash(), infoRpUrl))
            {
                if (appProfile.getUafFidoData().getRpAppId().equals(infoRpAppId))
                {
                    webRegAppProfile = appProfile;
                    break;
                }
            }
        }

        // must be found
        if (webRegAppProfile == null) {
            throw new HyprException(new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                "getAppProfileByUrlAndAppId App Profile with rpUrl: " + infoRpUrl + " and rpAppId: " + infoRpAppId + " not found",
                115375, "Operation Failed. Please try again or contact your support for more detail.",
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        return webRegAppProfile;
    }

    /**
     * Adds a new app profile with the specified display name
     */
    public HyprAppProfile addAppProfile(Context context, String profileName, HyprRpAppType appType) throws HyprException
    {
        // Rp limits are checked before the duplicate-name check, so a limit failure is reported
        // even for a duplicate name. The new dbId is appended to appProfileDbIds before the
        // profile is built, so an empty name becomes "App Profile " plus its 1-based position.
        // With two profiles already present, the new one is named "App Profile 3". The dbIds are
        // saved before the new profile is made current, and setCurAppProfileDbId succeeds only
        // because the id is already in appProfileDbIds.
        HyprAppProfile appProfile;

        // check the rp limits for this type
        verifyRpLimits(context, appType);

        // check if app profile name already exists
        if (isAppProfileExists(profileName)) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1302,
                    context.getString(R.string.hypr_error_profile_already_exist),
                    115360, context.getString(R.string.hypr_error_display_appros_addapppro_exists),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // create a new unique app profile dbId
        String appProfileDbId =  newAppProfileDbId();

        // get the next access position
        appProfileDbIds.add(appProfileDbId);

        // Create a new app profile with that dbId
        appProfile = new HyprAppProfile(context, appProfileDbId);

        // save it off
        appProfile.setAppProfileName(context, (TextUtils.isEmpty(profileName) ? "App Profile " + (appProfileDbIds.indexOf(appProfileDbId) + 1 ) : profileName));
        appProfile.setHyprRpAppType(context, appType);

        // notify hyprDbAdapter about new app profile
        HyprSetup.getHyprDbAdapter().onNewAppProfileCreated(context, appProfile);

        // add to collection of app profiles
        appProfiles.add(appProfile);

        // save off our app profile dbIds
        saveAppProfileDbIds(context);

        // set current to this new one
        setCurAppProfileDbId(context, appProfileDbId);

        // The returned profile is already stored, listed and current.
        return appProfile;
    }

    /**
     * Adds a new app profile with the specified display name and base domain and user profile name
     */
    public HyprAppProfile addAppProfile(Context context, String profileName, String rpUrl,
                                        RelyingPartyType relyingPartyType, HyprRpAppType appType,
                                        String rpAppId, String userName) throws HyprException
    {
        // create the app profile
        HyprAppProfile fidoAppProfile = addAppProfile(context, profileName, appType);

        // set the base url, rpType, rpAppId and user name
        fidoAppProfile.getUafFidoData().setBaseDomainUrl(context, rpUrl);
        // These setters run after the profile was added, saved and made current. If one throws,
        // the profile stays with whatever was set so far.
        fidoAppProfile.getUafFidoData().setRelyingPartyType(context, relyingPartyType);
        fidoAppProfile.getUafFidoData().setRpAppId(context, rpAppId);
        fidoAppProfile.getCurUserProfile().setUserProfileName(context, userName);

        return fidoAppProfile;
    }

    /**
     * Delete the app profile with the specified display name
     */
    public void deleteAppProfile(Context context, String profileName) throws HyprException
    {
        // browse the collection of app profiles looking for the one with a given display name
        for (HyprAppProfile appProfile: appProfiles)
        {
            // check if it is the one
            if (appProfile.getAppProfileName().equals(profileName))
            {
                // remove it from our collection
                int indexValue = appProfileDbIds.indexOf(appProfile.getDbId());

                // perform the delete of the app profile
                appProfile.delete(context);

                // remove it from our collection
                appProfileDbIds.remove(indexValue);
                // The same index is removed from both lists. This relies on appProfiles and
                // appProfileDbIds holding each profile at the same position.
                appProfiles.remove(indexValue);

                // The shrunken id list is persisted before the current selection moves.
                saveAppProfileDbIds(context);

                // if we still have one or more access positions
                if (appProfileDbIds.size() > 0)
                {
                    // Now, current will be the first of the app profiles
                    setCurAppProfileDbId(context, appProfileDbIds.get(0));
                }
                else
                {
                    // we have no profiles anymore
                    clearCurAppProfileDbId(context);
                }

                // Returning right after the removal is required. Advancing the for-each iterator
                // over a list that was just changed would throw ConcurrentModificationException.
                return;
            }
        }

        // the app profile was not found
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                1301, context.getString(R.string.hypr_error_profile_not_exist),
                115361, context.getString(R.string.hypr_error_display_appros_delapppro_notexists),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Deletes app profile by dbId
     */
    public void deleteAppProfileByDbId(Context context, String appProfileDbId) throws HyprException
    {
        // Matches on dbId only. An unknown dbId throws without changing anything.
        for (HyprAppProfile appProfile: appProfiles)
        {
            // check if it is the one
            if (appProfile.getDbId().equals(appProfileDbId))
            {
                // remove it from our collection
                int indexValue = appProfileDbIds.indexOf(appProfileDbId);

                // perform the delete of the app profile
                appProfile.delete(context);

                // remove it from our collection
                appProfileDbIds.remove(indexValue);
                // The same index is removed from both lists, so both must keep each profile at the
                // same position.
                appProfiles.remove(indexValue);

                // Update our prefs
                saveAppProfileDbIds(context);

                // if we still have one or more slots
                if (appProfileDbIds.size() > 0)
                {
                    // Now, current will be the first of the access positions
                    setCurAppProfileDbId(context, appProfileDbIds.get(0));
                }
                else
                {
                    // we have no profiles anymore
                    clearCurAppProfileDbId(context);
                }

                // The loop must end here because the list was changed under the for-each iterator.
                // After a delete the first remaining profile becomes current, not the one that was
                // current before.
                return;
            }
        }

        // the app profile was not found
        throw new HyprException(new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1301,
                context.getString(R.string.hypr_error_profile_not_exist),
                115361, context.getString(R.string.hypr_error_display_appros_delapppro_notexists),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * @return current hypr app profile
     * @throws HyprException hyprAppProfile not found
     */
    public HyprAppProfile getCurAppProfile() throws HyprException
    {
        // An empty current dbId throws before the scan. appProfiles is never null here, so the
        // second condition always holds.
        HyprAppProfile curAppProfile = null;

        if (TextUtils.isEmpty(curAppProfileDbId) && appProfiles != null)
        {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                    "getCurAppProfile CurAppProfileDbId was empty.",
                    115376, "Operation Failed. Please try again or contact your support for more detail.",
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // browse the collection of app profiles looking for the one with the currently selected DbId
        for (HyprAppProfile appProfile : appProfiles)
        {
            // Null entries are skipped instead of failing the lookup.
            if (appProfile != null && appProfile.getDbId().equals(curAppProfileDbId))
            {
                curAppProfile = appProfile;
                break;
            }
        }

        if (curAppProfile == null) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                    "getCurAppProfile CurAppProfile: " + curAppProfileDbId + " not found.",
                    115376, "Operation Failed. Please try again or contact your support for more detail.",
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        return curAppProfile;
    }

    /**
     * @return hyprAppProfile by dbId
     * @throws HyprException hyprAppProfile not found
     */
    public HyprAppProfile getAppProfileByDbId(String appProfileDbId) throws HyprException
    {
        // An empty or null dbId throws before the scan, and an unknown one throws after it.
        HyprAppProfile selectedHyprAppProfile = null;

        if (TextUtils.isEmpty(appProfileDbId)) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                    "getAppProfileByDbId dbId was empty.",
                    115374, "Operation Failed. Please try again or contact your support for more detail.",
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // browse the collection of app profiles looking for the one with the dbId
        for (HyprAppProfile appProfile : appProfiles)
        {
            // check if it is the one
            if (appProfile.getDbId().equals(appProfileDbId))
            {
                selectedHyprAppProfile = appProfile;
                break;
            }
        }

        if (selectedHyprAppProfile == null) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                    "getAppProfileByDbId AppProfile: " + appProfileDbId + " not found.",
                    115375, "Operation Failed. Please try again or contact your support for more detail.",
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        return selectedHyprAppProfile;
    }

    /**
     * @return app profile associated with hyprUserProfile
     * @throws HyprException app profile with hyprUserProfile not found
     */
    public HyprAppProfile getAppProfileByUserProfileDbId(String userProfileDbId) throws HyprException
    {
        // The first app profile holding a user profile with this dbId is returned.
        HyprAppProfile selectedHyprAppProfile = null;

        if (TextUtils.isEmpty(userProfileDbId)) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                    "getAppProfileByUserProfileDbId userProfileDbId was empty.",
                    115374, "Operation Failed. Please try again or contact your support for more detail.",
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // browse the collection of app profiles looking for the userProfileDbId
        for (HyprAppProfile appProfile : getAppProfiles())
        {
            // check if this app profile contains the hypr user profile
            for (HyprUserProfile hyprUserProfile : appProfile.getUserProfiles())
            {
                if (hyprUserProfile.getDbId().equals(userProfileDbId))
                {
                    selectedHyprAppProfile = appProfile;
                    break;
                }
            }

            // This break leaves the outer loop once the inner loop found a match.
            if (selectedHyprAppProfile != null) {
                break;
            }
        }

        if (selectedHyprAppProfile == null) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                    "getAppProfileByUserProfileDbId UserProfile with DbId: " +
                    userProfileDbId + " not found.",
                    115375, "Operation Failed. Please try again or contact your support for more detail.",
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        return selectedHyprAppProfile;
    }

    /**
     * @return app profile associated with hyprMachineProfile
     * @throws HyprException app profile with hyprUserProfile not found
     */
    public HyprAppProfile getAppProfileByMachineProfileDbId(String machineProfileDbId) throws HyprException
    {
        // getUserProfileByMachineProfileDbId throws first when no device has this dbId. The
        // not-found error below only occurs if that user profile sits under no app profile.
        HyprAppProfile selectedHyprAppProfile = null;

        if (TextUtils.isEmpty(machineProfileDbId)) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                    "getAppProfileByMachineProfileDbId machineProfileDbId was empty.",
                    115374, "Operation Failed. Please try again or contact your support for more detail.",
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // browse the collection of app profiles looking for the userProfileDbId
        HyprUserProfile parentHyprUserProfile = getUserProfileByMachineProfileDbId(machineProfileDbId);
        for (HyprAppProfile appProfile : getAppProfiles())
        {
            // check if this app profile contains the hypr user profile
            for (HyprUserProfile hyprUserProfile : appProfile.getUserProfiles())
            {
                if (hyprUserProfile.getDbId().equals(parentHyprUserProfile.getDbId()))
                {
                    selectedHyprAppProfile = appProfile;
                    break;
                }
            }

            if (selectedHyprAppProfile != null) {
                break;
            }
        }

        if (selectedHyprAppProfile == null) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                    "getAppProfileByMachineProfileDbId MachineProfile with DbId: " +
                    machineProfileDbId + " not found.",
                    115375, "Operation Failed. Please try again or contact your support for more detail.",
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        return selectedHyprAppProfile;
    }

    /**
     * @return hypr app profile data for current hypr app profile
     * @throws HyprException hyprAppProfileData not found
     */
    public HyprAppProfileData getCurAppProfileData() throws HyprException
    {
        // This is the same lookup as getCurAppProfile, returned as HyprAppProfileData, but null
        // entries are not skipped here.
        HyprAppProfileData curAppProfileData = null;

        if (TextUtils.isEmpty(curAppProfileDbId))
        {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                    "getCurAppProfileData CurAppProfileDbId was empty.",
                    115374, "Operation Failed. Please try again or contact your support for more detail.",
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // browse the collection of app profiles looking for the one with the currently selected DbId
        for (HyprAppProfile appProfile : appProfiles)
        {
            if (appProfile.getDbId().equals(curAppProfileDbId))
            {
                curAppProfileData = appProfile;
                break;
            }
        }

        if (curAppProfileData == null) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                    "getCurAppProfileData CurAppProfile: " + curAppProfileDbId + " not found.",
                    115375, "Operation Failed. Please try again or contact your support for more detail.",
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        return curAppProfileData;
    }

    /**
     * Returns a list of all rpAppId based on matching rpUrl if valid
     *
     * @param   rpUrl      used for only rpAppIds with matching rpUrls
     */
    public List<String> getRpAppIdsByRpUrl(Context context, String rpUrl)
    {
        // An empty rpUrl returns an empty list. Order follows appProfiles, and a profile whose
        // checked or unchecked base URL equals rpUrl exactly adds its rpAppId, so duplicates are
        // possible.
        List<String> list = new ArrayList<>();

        // Check it
        if (!TextUtils.isEmpty(rpUrl))
        {
            Iterator<HyprAppProfile> appProfileIterator = appProfiles.iterator();

            while (appProfileIterator.hasNext())
            {
                // get app profile
                HyprAppProfile appProfile = appProfileIterator.next();

                // A profile must pass every filter, in this order, before its URLs are compared.
                if (!appProfile.isValid())
                {
                    // skip
                    continue;
                }

                if (!appProfile.hasValidRpTypeWithSetupMachines())
                {
                    // skip
                    continue;
                }

                if (!appProfile.getUafFidoData().isValid())
                {
                    // skip
                    continue;
                }

                if (!appProfile.getUafFidoData().isValidBaseDomainUrl(context))
                {
                    // skip
                    continue;
                }

                // A failure while reading one profile's base URL skips only that profile.
                try
                {
                    // get rpUrls
                    String profileBaseUrlChecks = appProfile.getUafFidoData().getBaseDomainUrl(context);
                    String profileBaseUrlNoChecks = appProfile.getUafFidoData().getBaseDomainUrlNoChecks();

                    // compare rpUrls
                    if (profileBaseUrlChecks.equals(rpUrl) || profileBaseUrlNoChecks.equals(rpUrl))
                    {
                        list.add(appProfile.getUafFidoData().getRpAppId());
                    }
                }
                catch (Exception e)
                {
                    if (App.isShowRelease(context, 66561L))
                    {
                        Log.e(logTag, "getRpAppIdsByRpUrl skipping:" + appProfile.getAppProfileName());
                    }
                }
            }
        }

        return list;
    }

    /**
     * create magic link app profile
     */
    public void createMagicLinkProfile(Context context, String magicLinkUrl) throws HyprException
    {
        // create/replace app profile for Magic link usage
        if (isAppProfileExists(MAGIC_LINK_PROFILE_NAME)) {
            // The existing magic link profile is removed first, because addAppProfile refuses a
            // duplicate name. The replacement gets a new dbId and becomes current.
            deleteAppProfile(context, MAGIC_LINK_PROFILE_NAME);
        }

        // create it
        HyprAppProfile magicLinkAppProfile = addAppProfile(context, MAGIC_LINK_PROFILE_NAME, HyprRpAppType.None);

        // update url
        magicLinkAppProfile.setBaseDomainUrl(context, magicLinkUrl);
    }

    /**
     * delete magic link app profile
     */
    public void deleteMagicLinkProfile(Context context) throws HyprException
    {
        // Throws if no magic link profile exists.
        deleteAppProfile(context, MAGIC_LINK_PROFILE_NAME);
    }

    /**
     * Saves app profile name by dbId
     */
    public void onSaveHyprAppProfileName(Context context, String appProfileDbId, String appProfileName) throws HyprException
    {
        // browse the collection of app profiles looking for one with the given dbId
        for (HyprAppProfile appProfile : appProfiles)
        {
            // An unknown dbId is ignored without error. Unlike addAppProfile, no duplicate-name
            // check is made.
            if (appProfile.getDbId().equals(appProfileDbId))
            {
                appProfile.setAppProfileName(context, appProfileName);
                return;
            }
        }
    }

    /**
     * @return the currently selected hyprUafFidoData
     */
    public HyprUafFidoData getCurUafFidoData() throws HyprException
    {
        // Throws whenever getCurAppProfile does, for an empty or unknown current dbId.
        HyprUafFidoData uafData = getCurAppProfile().getUafFidoData();
        return uafData;
    }

    /**
     * @return the currently selected hyprUserData
     */
    public HyprUserData getCurUserData() throws HyprException
    {
        HyprUserData userData = getCurAppProfile().getCurUserProfile();
        return userData;
    }

    /**
     * @return The current selected app profile index or a -1 if none
     */
    public int getAppProfilePosition()
    {
        // The result is -1 when there are no profiles or the current dbId is empty or unknown,
        // because indexOf returns -1 for a missing element.
        int position = -1;

        // Look for the new position of that dbId
        if (appProfileDbIds.size() > 0) {
            position = appProfileDbIds.indexOf(curAppProfileDbId);
        }

        return position;
    }

    /**
     * Clears currently selected app profile.
     */
    private void clearCurAppProfileDbId(Context context) throws HyprException
    {
        // The empty value is persisted too, so after a reload getCurAppProfile throws until a
        // profile is selected.
        curAppProfileDbId = "";
        HyprPrefs.setSettingsParam(context, getCurAppProfileDbIdPrefsKey(), curAppProfileDbId);
    }

    /**
     * Sets the current app profile by its name
     */
    public void setCurAppProfileByName(Context context, String appProfileName) throws HyprException
    {
        // The first profile with exactly this name becomes current. An empty name or no profiles
        // fails with the second error below.
        if (appProfiles.size() > 0 &&
            !TextUtils.isEmpty(appProfileName))
        {
            // browse the collection of known app profiles looking for one with the given display name
            for (HyprAppProfile appProfile : appProfiles)
            {
                // check if it is the one
                if (appProfile.getAppProfileName().equals(appProfileName))
                {
                    setCurAppProfileDbId(context, appProfile.getDbId());
                    return;
                }
            }

            // the app profile was not found
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000,
                    "setCurAppProfileByName dbId does not exist for appProfileName:" + appProfileName,
                    115362, context.getString(R.string.hypr_error_display_appros_setapppro_byname_notexist),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // no app profiles or invalid name
        throw new HyprException(new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000,
                "setCurAppProfileByName dbId does not exist or invalid appProfileName:" + appProfileName,
                115362, context.getString(R.string.hypr_error_display_appros_setapppro_byname_notexist),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Sets the current app profile by rpUrl and rpAppId
     */
    public void setCurAppProfile(Context context, String rpUrl, String rpAppid) throws HyprException
    {
        // Needs at least one profile and a non-empty rpUrl and rpAppId. The first profile whose
        // URL and rpAppId both match becomes current.
        if (appProfiles.size() > 0 &&
            !TextUtils.isEmpty(rpUrl) &&
            !TextUtils.isEmpty(rpAppid))
        {
            // browse the collection of known app profiles looking for one with the given rpUrl and rpAppId
            for (HyprAppProfile appProfile : appProfiles)
            {
                if (rpUrl.endsWith("/")) {
                    rpUrl = rpUrl.substring(0, rpUrl.length() - 1);
                }

                // rpUrl is reassigned inside the loop, so the stripped value is used for the
                // remaining profiles and in the error message below.
                if (rpUrl.endsWith("/rp")) {
                    rpUrl = rpUrl.substring(0, rpUrl.length() - 3);
                }

                // Unlike isAppProfileExists(rpUrl, rpAppId), this compares the full stripped URL
                // string, not just the host.
                if (appProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash().equals(rpUrl))
                {
                    if (appProfile.getUafFidoData().getRpAppId().equals(rpAppid))
                    {
                        setCurAppProfileDbId(context, appProfile.getDbId());
                        return;
                    }
                }
            }

            // the app profile was not found
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000,
                    "setCurAppProfile dbId does not exist for rpUrl:" + rpUrl + " or rpAppId:" + rpAppid,
                    115363, context.getString(R.string.hypr_error_display_appros_setapppro_byurl_notexist),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // no app profiles or invalid rpUrl/rpAppId
        throw new HyprException(new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000,
                "setCurAppProfile dbId does not exist or invalid rpUrl:" + rpUrl + " or rpAppId:" + rpAppid,
                115363, context.getString(R.string.hypr_error_display_appros_setapppro_byurl_notexist),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Sets currently selected app profile.
     */
    public void setCurAppProfileDbId(Context context, String appProfileDbId) throws HyprException
    {
        // The check is against appProfileDbIds, not appProfiles. Any id outside that list, empty
        // or null, throws and leaves the selection unchanged.
        if (appProfileDbIds.size() <= 0 ||
            TextUtils.isEmpty(appProfileDbId) ||
            !appProfileDbIds.contains(appProfileDbId)) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000,
                    "setCurAppProfileDbId dbId does not exist or invalid dbId:" + appProfileDbId,
                    115364, context.getString(R.string.hypr_error_display_appros_setapppro_byid_notexist),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // got it, update values
        this.curAppProfileDbId = appProfileDbId;
        // Memory is updated first and then prefs, so the selection survives a reload.
        HyprPrefs.setSettingsParam(context, getCurAppProfileDbIdPrefsKey(), this.curAppProfileDbId);
    }

    /**
     * set the position of app profile
     */
    public void setAppProfilePosition(Context context, int appProfilePosition) throws HyprException
    {
        // Valid positions run from 0 to size - 1. The position indexes appProfiles, while
        // getAppProfilePosition reports an index into appProfileDbIds.
        if (appProfilePosition >= 0 &&
            appProfiles.size() > 0 &&
            appProfilePosition < appProfiles.size())
        {
            HyprAppProfile appProfile = appProfiles.get(appProfilePosition);

            // set it
            setCurAppProfileDbId(context, appProfile.getDbId());
            return;
        }

        // the slot was not found
        throw new HyprException(new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000,
                "setAppProfilePosition mAppProfiles null or empty or position (" + appProfilePosition + ") invalid. Not setting.",
                115365, context.getString(R.string.hypr_error_display_appros_setapppro_bypos_notexist),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * @return list of app profile names in UI expected order
     */
    public ArrayList<String> getAppProfileNames()
    {
        // Names come out in appProfiles order, one per profile, duplicates included.
        ArrayList<String> appProfileNames = new ArrayList<>();

        for (HyprAppProfile appProfile : appProfiles) {
            appProfileNames.add(appProfile.getAppProfileName());
        }

        return appProfileNames;
    }

    /**
     * @return list of app profiles from UI expected position
     */
    public List<HyprAppProfile> getAppProfiles()
    {
        // This is the internal list itself, not a copy, so changes through it skip the dbId list
        // and prefs.
        return appProfiles;
    }

    /**
     * @return list of app profiles from UI expected position, in HyprAppProfileData format to save casting
     */
    public List<HyprAppProfileData> getAppProfileDatas()
    {
        // A new list is returned, so adding to or removing from it leaves this object unchanged.
        List<HyprAppProfileData> datas = new ArrayList<>();

        datas.addAll(appProfiles);

        return datas;
    }

    /**
     * sets the profiles by userProfileDbId
     */
    public void setCurProfilesByUserProfileDbId(Context context, String userProfileDbId) throws HyprException
    {
        // get its app profile
        HyprAppProfile appProfile = getAppProfileByUserProfileDbId(userProfileDbId);

        // update the cur userProfile
        appProfile.setCurHyprUserProfileDataByDbId(context, userProfileDbId);

        // save off the cur appProfile
        setCurAppProfileDbId(context, appProfile.getDbId());
    }

    /**
     * @return the user profile data
     */
    public HyprUserProfile getUserProfileByDbId(String userProfileDbId) throws HyprException
    {
        // An empty or null dbId throws, and so does one not found under any app profile.
        HyprUserProfile selectedHyprUserProfile = null;

        if (TextUtils.isEmpty(userProfileDbId)) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                    "getUserProfileByDbId userProfileDbId was empty.",
                    115377, "Operation Failed. Please try again or contact your support for more detail.",
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // browse the collection of app profiles looking for the userProfileDbId
        for (HyprAppProfile appProfile : getAppProfiles())
        {
            // check if this app profile contains the hypr user profile
            for (HyprUserProfile hyprUserProfile : appProfile.getUserProfiles())
            {
                if (hyprUserProfile.getDbId().equals(userProfileDbId))
                {
                    selectedHyprUserProfile = hyprUserProfile;
                    break;
                }
            }

            if (selectedHyprUserProfile != null) {
                break;
            }
        }

        if (selectedHyprUserProfile == null) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                    "getUserProfileByDbId UserProfile with DbId: " + userProfileDbId + " not found.",
                    115378, "Operation Failed. Please try again or contact your support for more detail.",
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        return selectedHyprUserProfile;
    }

    /**
     * @return the user profile data with hyprMachineProfile
     */
    public HyprUserProfile getUserProfileByMachineProfileDbId(String machineProfileDbId) throws HyprException
    {
        // The search walks every device of every user profile in every app profile.
        if (TextUtils.isEmpty(machineProfileDbId)) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                    "getUserProfileByMachineProfileDbId machineProfileDbId was empty.",
                    115377, "Operation Failed. Please try again or contact your support for more detail.",
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // browse the collection of app profiles looking for the userProfileDbId
        for (HyprAppProfile appProfile : getAppProfiles())
        {
            // browse the profiles looking for the machineProfileDbId
            for (HyprUserProfile userProfile : appProfile.getUserProfiles())
            {
                // look at the machines
                for (HyprRemoteDevice remoteDevice : userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData())
                {
                    // check if it is the one
                    if (remoteDevice.getDbId().equals(machineProfileDbId)) {
                        // The first user profile owning a device with this dbId is returned.
                        return userProfile;
                    }
                }
            }
        }

        throw new HyprException(new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                "getUserProfileByMachineProfileDbId MachineProfile with DbId: " + machineProfileDbId + " not found.",
                115378, "Operation Failed. Please try again or contact your support for more detail.",
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * @return true if machine profile exists anywhere
     */
    public boolean isMachineProfileDbIdExistAnywhere(String machineProfileDbId)
    {
        // check it
        if (!TextUtils.isEmpty(machineProfileDbId))
        {
            // browse all profiles
            for (HyprAppProfile appProfile : getAppProfiles())
            {
                // browse all user profiles
                for (HyprUserProfile userProfile : appProfile.getUserProfiles())
                {
                    for (HyprRemoteDevice remoteDevice : userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
                        if (remoteDevice.getDbId().equals(machineProfileDbId)) {
                            return true;
                        }
                    }
                }
            }
        }

        // An empty or null dbId, or no matching device, gives false.
        return false;
    }

    /**
     * @return the machine profile with the given dbId
     */
    public HyprRemoteDevice getMachineProfileByDbId(String machineProfileDbId) throws HyprException
    {
        // The first device with this dbId anywhere in the tree is returned.
        if (TextUtils.isEmpty(machineProfileDbId)) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                    "getMachineProfileByDbId machineProfileDbId was empty.",
                    115379, "Operation Failed. Please try again or contact your support for more detail.",
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // browse the collection of app profiles looking for the machineProfileDbId
        for (HyprAppProfile appProfile : getAppProfiles())
        {
            // browse the profiles looking for the machineProfileDbId
            for (HyprUserProfile userProfile : appProfile.getUserProfiles())
            {
                // look at the machines
                for (HyprRemoteDevice remoteDevice : userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData())
                {
                    // check if it is the one
                    if (remoteDevice.getDbId().equals(machineProfileDbId)) {
                        return remoteDevice;
                    }
                }
            }
        }

        throw new HyprException(new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                "getMachineProfileByDbId machineProfileDbId with DbId: " + machineProfileDbId + " not found.",
                115380, "Operation Failed. Please try again or contact your support for more detail.",
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Sets all current profiles (app profile, user profile & remote device) by machine dbId
     */
    public void setAllCurProfilesByMachineDbId(Context context, String machineProfileDbId) throws HyprException
    {
        // get user profile
        HyprUserProfile userProfile = getUserProfileByMachineProfileDbId(machineProfileDbId);

        // get app profile
        HyprAppProfile appProfile = getAppProfileByMachineProfileDbId(machineProfileDbId);

        // update the cur userProfile & machine
        userProfile.getRemoteDeviceDatas().setCurRemoteDeviceByDbId(context, machineProfileDbId);

        // update our cur & prev
        appProfile.setCurUserProfileDbId(context, userProfile.getDbId());
        // Both lookups above throw before any selection changes. Once they pass, the device, then
        // the user profile, then the app profile are made current.
        setCurAppProfileDbId(context, appProfile.getDbId());
    }

    /**
     * @return the remote device from the push data
     */
    public HyprMachineProfileData getHyprMachineProfileDataFromPushPayload(Context context, String notificationType, String payloadData)
    {
        // Just parse it in
        BaseJsonObject pushPayload = HyprPushPayloadAdapter.getPayloadJsonObject(context, notificationType, payloadData);

        // browse the collection looking for a match
        if (pushPayload != null)
        {
            // look for it
            for (HyprAppProfile appProfile : appProfiles)
            {
                // The first device whose compare accepts the parsed payload is returned. An
                // unparsable payload or no match gives null.
                if (appProfile != null)
                {
                    // browse the profiles looking for pending
                    for (HyprUserProfile userProfile : appProfile.getUserProfiles())
                    {
                        // look for pending
                        if (userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().size() > 0)
                        {
                            // look for a machine
                            for (HyprRemoteDevice machine : userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData())
                            {
                                // check the signature
                                if (machine.compare(pushPayload))
                                {
                                    // match
                                    return machine;
                                }
                            }
                        }
                    }
                }
            }
        }

        // no match
        return null;
    }

    /**
     * set the appProfile, userProfile and machineProfile if found with matching payload data
     */
    public boolean setAppAndUserProfilesFromPush(Context context, String notificationType, String payloadData)
    {
        // Set when a registration push made a web machine current; a compared match returns true.
        boolean profilesSet = false;

        // Just parse it in
        BaseJsonObject pushPayload = HyprPushPayloadAdapter.getPayloadJsonObject(context, notificationType, payloadData);

        // browse the collection looking for a match
        if (pushPayload != null)
        {
            // look for it
            for (HyprAppProfile appProfile : appProfiles)
            {
                // browse the profiles looking for pending
                for (HyprUserProfile userProfile : appProfile.getUserProfiles())
                {
                    // look for pending
                    if (userProfile != null && userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().size() > 0)
                    {
                        // look for a machine
                        for (HyprRemoteDevice machine : userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData())
                        {
                            // Registration pushes are told apart from other pushes only by this
                            // exact notification type string.
                            boolean isRegure = notificationType.equals("com.mirinix.shove.registration");

                            if (App.isShowDebug(context, -1L)) {
                                machine.toDisplayText(context);
                            }

                            // set for registration handling
                            if (isRegure)
                            {
                                // check the type
                                if (appProfile.getHyprRpAppType() == HyprRpAppType.WebsiteOnly && appProfile.isFeatureEnabledWebReg(context))
                                {
                                    // Registration matches do not return. Every valid web machine
                                    // in every WebsiteOnly profile with web registration enabled
                                    // is recorded in turn, so the last one visited stays current.
                                    // The method then returns true.
                                    if (HyprRpAppType.isWeb(machine.getMachineType()))
                                    {
                                        // now record it
                                        appProfile.getPushAppData().setPayloadId(notificationType);
                                        appProfile.getPushAppData().setPayload(payloadData);
                                        userProfile.getRemoteDeviceDatas().setCurRemoteDeviceDbId(context, machine.getDbId());
                                        appProfile.setCurUserProfileDbId(context, userProfile.getDbId());
                                        try {
                                            setCurAppProfileDbId(context, appProfile.getDbId());
                                            profilesSet = true;
                                        } catch (HyprException e) {
                                            if (App.isShowRelease(context, 66561L)) {
                                                Log.e(logTag, "setAppAndUserProfilesFromPush setCurAppProfileDbId hyprException:" +
                                                    e.getStatusResult().toString());
                                            }
                                        }
                                    }
                                }
                            }
                            // set for PNA handling by compare machine payload
                            else if (machine.compare(pushPayload))
                            {
                                // found it, update the dbId so we update the UI accurately
                                userProfile.getRemoteDeviceDatas().setCurRemoteDeviceDbId(context, machine.getDbId());
                                appProfile.setCurUserProfileDbId(context, userProfile.getDbId());
                                try {
                                    setCurAppProfileDbId(context, appProfile.getDbId());
                                    // Any other push type stops at the first machine whose compare
                                    // accepts the payload. The result is true only when the app
                                    // profile could also be made current.
                                    return true;
                                } catch (HyprException e) {
                                    if (App.isShowRelease(context, 66561L)) {
                                        Log.e(logTag, "setAppAndUserProfilesFromPush setCurAppProfileDbId hyprException:" +
                                            e.getStatusResult().toString());
                                    }

                                    // The device and user profile selections set just above stay
                                    // changed even though the app profile switch failed.
                                    return false;
                                }
                            }
                        }
                    }
                    else
                    {
                        if (App.isShowRelease(context, 66561L)) {
                            Log.e(logTag, "setAppAndUserProfilesFromPush RemoteDeviceDatas empty");
                        }
                    }
                }
            }
        }

        // Reached when the payload cannot be parsed, when nothing matched, or after the
        // registration path; only a registration match that made its profile current gives true.
        return profilesSet;
    }

    /**
     * @return list of all valid machines by type
     */
    public ArrayList<HyprMachineProfileData> getAllValidAndSetupMachinesByType(Context context, HyprRpAppType machineType)
    {
        if (App.isShowDebug(context, -1L)) {
            HyprSetup.getHyprDataModel(context).logProfileTree(context, logTag, "getAllValidAndSetupMachinesByType");
        }

        ArrayList<HyprMachineProfileData> machines = new ArrayList<>();

        // browse the collection of app profiles
        for (HyprAppProfile hyprAppProfile : appProfiles)
        {
            // consider each of its app profile
            for (HyprUserProfile userProfile : hyprAppProfile.getUserProfiles())
            {
                // Domain entries for one user profile are filtered through prevType, which is
                // reset for each user profile. The first valid domain machine is always added.
                // Later persisted ones are appended. Later non-persisted ones are skipped. A
                // persisted machine that follows a non-persisted prevType replaces the last list
                // entry instead of being appended. Local workstations are added whenever valid and
                // set up, and they never change prevType.
                HyprRpAppType prevType = HyprRpAppType.None;

                // check  for machines
                if (userProfile != null)
                {
                    // quick skip of no machines
                    if (userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().size() <= 0)
                    {
                        // continue onto next,
                        continue;
                    }

                    // check each remote machine
                    for (HyprRemoteDevice machine : userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData())
                    {
                        // check for match
                        if (HyprRpAppType.isWeb(machineType) && HyprRpAppType.isWeb(machine.getMachineType()))
                        {
                            // verify it
                            if (machine.isValidAndSetup()) // web is only concerned about setup
                            {
                                // now record it
                                machines.add(machine);
                            }
                        }
                        else if (HyprRpAppType.isWorkstation(HyprRpAppType.getName(machineType)))
                        {
                            // check the type
                            if (HyprRpAppType.isDomainAccount(machine.getMachineType()))
                            {
                                // check if it is valid
                                if (machine.isValidAndSetupDomain())
                                {
                                    // check to see if previous was an offline only
                                    if (HyprRpAppType.isNonPersistedWorkstation(HyprRpAppType.getName(prevType)) && HyprRpAppType.isPersistedWorkstation(machine.getMachineType()))
                                    {
                                        // replace the previous non persisted item, so remove last item from list
                                        machines.remove(machines.size() - 1);

                                        // add the new item
                                        machines.add(machine);

                                        // update type
                                        prevType = HyprRpAppType.getAppType(machine.getMachineType());
                                    }
                                    else if (prevType == HyprRpAppType.None || HyprRpAppType.isPersistedWorkstation(machine.getMachineType()))
                                    {
                                        // add the new item
                                        machines.add(machine);

                                        // update type
                                        prevType = HyprRpAppType.getAppType(machine.getMachineType());
                                    }
                                }
                            }
                            else if (HyprRpAppType.isLocalWorkstation(machine.getMachineType()))
                            {
                                // check if it is valid
                                if (machine.isValidAndSetup())
                                {
                                    // add the new item
                                    machines.add(machine);
                                }
                            }
                        }
                    }
                }
            }
        }

        return machines;
    }

    /**
     * @return list of all fido2 machines
     */
    public ArrayList<HyprMachineProfileData> getAllFido2Machines(Context context)
    {
        if (App.isShowDebug(context, -1L)) {
            HyprSetup.getHyprDataModel(context).logProfileTree(context, logTag, "getAllFido2Machines");
        }

        ArrayList<HyprMachineProfileData> machines = new ArrayList<>();

        // browse the collection of app profiles
        for (HyprAppProfile hyprAppProfile : appProfiles)
        {
            // Only profiles with the FIDO2 auth feature enabled contribute machines.
            if (hyprAppProfile.isFeatureEnabledFido2Auth(context))
            {
                // consider each of its app profile
                for (HyprUserProfile userProfile : hyprAppProfile.getUserProfiles())
                {
                    // check  for machines
                    if (userProfile != null)
                    {
                        // quick skip of no machines
                        if (userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().size() <= 0)
                        {
                            // continue onto next,
                            continue;
                        }

                        // check each remote machine
                        for (HyprRemoteDevice machine : userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData())
                        {
                            if (machine.isValidAndSetup())
                            {
                                // add the new item
                                machines.add(machine);
                            }
                        }
                    }
                }
            }
        }

        return machines;
    }

    /**
     * @return list of all fido 2 machines by username
     */
    public ArrayList<HyprMachineProfileData> getAllFido2MachinesByUsername(Context context, String userName)
    {
        if (App.isShowDebug(context, -1L)) {
            HyprSetup.getHyprDataModel(context).logProfileTree(context, logTag, "getAllFido2MachinesByUsername");
        }

        ArrayList<HyprMachineProfileData> machines = new ArrayList<>();

        // browse the collection of app profiles
        for (HyprAppProfile hyprAppProfile : appProfiles)
        {
            if (hyprAppProfile.isFeatureEnabledFido2Auth(context))
            {
                // consider each of its app profile
                for (HyprUserProfile userProfile : hyprAppProfile.getUserProfiles())
                {
                    // check  for machines
                    if (userProfile != null)
                    {
                        // quick skip of no machines
                        if (userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().size() <= 0)
                        {
                            // continue onto next,
                            continue;
                        }

                        // check each remote machine
                        for (HyprRemoteDevice machine : userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData())
                        {
                            // verify it
                            if (machine.isValidAndSetup())
                            {
                                // The user name must match exactly and case-sensitively.
                                if (machine.getMachineUserName().equals(userName))
                                {
                                    // add the new item
                                    machines.add(machine);
                                }
                            }
                        }
                    }
                }
            }
        }

        return machines;
    }

    /**
     * @return true if any device enrolled with OOB has its setup completed
     */
    public boolean isAnyInitialOobDeviceSetupCompleted() throws HyprException
    {
        // browse the collection of app profiles looking for the userProfileDbId
        for (HyprAppProfile appProfile : getAppProfiles())
        {
            // browse the profile looking for oob devices
            for (HyprUserProfile userProfile : appProfile.getUserProfiles())
            {
                // got one, returns it
                if (userProfile.isInitialOobDeviceSetupCompleted()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Automatically creates all workstations corresponding to all existing webReg workstations
     */
    public void createCorrespondingWebRegWorkstations(Context context) throws HyprException
    {
        // Each valid, set-up web machine without a workstation whose corresponding website dbId
        // points to it gets a new workstation. Any HyprException stops the pass. Workstations
        // created before the failure remain, and the exception goes to the support log instead of
        // propagating to the caller.
        HyprException hyprException;

        try
        {
            // look for missing corresponding workstations
            for (HyprAppProfile appProfile : getAppProfiles())
            {
                // check it
                if (appProfile == null || !appProfile.isValidWebReg(context))
                {
                    // Null profiles and profiles that are not valid for web registration are left
                    // untouched.
                    continue;
                }

                // locate missing corresponding workstations for this app profile
                for (HyprUserProfile userProfile : appProfile.getUserProfiles())
                {
                    List<HyprMachineProfileData> machines = userProfile.getHyprMachineProfileDatas();

                    List<HyprMachineProfileData> validWebRegs = new ArrayList<>();
                    List<HyprMachineProfileData> workstations = new ArrayList<>();

                    // filter list by valid workstations & website
                    for (HyprMachineProfileData machine : machines)
                    {
                        // check it
                        if (HyprRpAppType.isWeb(machine.getMachineType()))
                        {
                            // A valid web machine goes only into validWebRegs. The continue keeps
                            // it out of the workstation check.
                            if (machine.isValidAndSetup())
                            {
                                validWebRegs.add(machine);
                                continue;
                            }
                        }

                        // Workstations that are not valid and set up are ignored here, so a
                        // website paired only with such a workstation gets a new one.
                        if (HyprRpAppType.isWorkstation(machine.getMachineType()))
                        {
                            if (machine.isValidAndSetup())
                            {
                                workstations.add(machine);
                            }
                        }
                    }

                    // browse valid webreg registrations
                    for (HyprMachineProfileData webWs : validWebRegs)
                    {
                        // The first workstation pointing back to this website counts as its match.
                        HyprMachineProfileData foundWorkstationForWebReg = null;

                        // browse valid workstations
                        for (HyprMachineProfileData webRegWs : workstations)
                        {
                            // check it
                            if (webRegWs.getCorrespondingWebRegWebsiteDbId().equals(webWs.getDbId())) {
                                foundWorkstationForWebReg = webRegWs;
                                break;
                            }
                        }

                        // create it
                        if (foundWorkstationForWebReg == null)
                        {
                            // The cast requires webWs to be a HyprRemoteDevice, because it is
                            // handed to the device list that creates the workstation.
                            HyprRemoteDevice newCorrespondingWebRegWorkstation = userProfile.getRemoteDeviceDatas().addCorrespondingWebRegWs(
                                context, (HyprRemoteDevice) webWs
                            );

                            // keep track
                            workstations.add(newCorrespondingWebRegWorkstation);
                        }

                    }
                }
            }

            // Normal completion returns here so that the support log entry below is written only
            // after a failure.
            return;
        }
        catch (HyprException e)
        {
            hyprException = e;
        }

        // Failures are only recorded, so callers see a normal return.
        HyprSupportLog.addEntry(context, 1L, "createCorrespondingWebRegWorkstations exception", logTag, 67585L, hyprException);
    }

    /**
     * Throws exception if num of remote devices exceeds limits, allowing creation of a new device.
     *
     * @throws HyprException Hypr Authenticator SDK exception
     */
    public void verifyRemoteDeviceLimit(Context context, HyprRpAppType rpAppType) throws HyprException
    {
        // Types that are neither web nor workstation pass without any limit.
        if (HyprRpAppType.isWeb(rpAppType))
        {
            verifyWebsiteLimit(context, rpAppType);
        }
        else if (HyprRpAppType.isWorkstation(rpAppType))
        {
            verifyWorkstationLimit(context, rpAppType);
        }
    }

    /**
     * Throws exception if num of web remote devices exceeds limit, allowing creation of a new webRegReq.
     *
     * @throws HyprException Hypr Authenticator SDK exception
     */
    private void verifyWebsiteLimit(Context context, HyprRpAppType rpAppType) throws HyprException
    {
        // check it
        boolean aboveLimit = false;

        // check limit
        int websiteLimit = getWebsiteLimit(context);
        // A negative limit disables the check. The count is valid, set-up machines of this type
        // across all profiles, so with a limit of 5 and five such machines, the next one is
        // refused.
        if (websiteLimit >= 0 &&
            getAllValidAndSetupMachinesByType(context, rpAppType).size() >= getWebsiteLimit(context)) {
            aboveLimit = true;
        }

        // verify not above limit
        if (aboveLimit)
        {
            String exceptionMsg = "verifyWebsiteLimit rpAppType: " + rpAppType +
                                  " reached remoteDevice limit: " +
                                  getWebsiteLimit(context);

            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1157, exceptionMsg,  115366,
                    context.getString(R.string.hypr_error_display_app_profile_size_website_limit_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Throws exception if num of local workstation & domain account remote devices exceeds limit,
     * allowing creation of a new workstation.
     *
     * @throws HyprException Hypr Authenticator SDK exception
     */
    private void verifyWorkstationLimit(Context context, HyprRpAppType rpAppType) throws HyprException
    {
        // check it
        if (getWorkstationLimit(context) >= 0 &&
            getAllValidAndSetupMachinesByType(context, rpAppType).size() >= getWorkstationLimit(context))
        {
            // The workstation count comes from getAllValidAndSetupMachinesByType, so its domain
            // filtering decides what counts toward this limit.
            String exceptionMsg = "verifyWorkstationLimit rpAppType: " + rpAppType +
                                  " reached remoteDevice limit: " +
                                  getWorkstationLimit(context);

            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1156, exceptionMsg,  115367,
                    context.getString(R.string.hypr_error_display_app_profile_size_workstation_limit_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Gets the website limit from the resources
     *
     * @throws HyprException Hypr Authenticator SDK exception
     */
    static private int getWebsiteLimit(Context context) throws HyprException
    {
        // A resource that is missing or not an integer is reported as a HyprException rather than
        // escaping as the resource error.
        int websiteLimit;

        try
        {
            // The value is read on every call, so a resource override takes effect without
            // caching.
            websiteLimit = context.getResources().getInteger(R.integer.hypr_website_limit);
        }
        catch (Exception exception)
        {
            // operation failed
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1155,
                    "getWebsiteRpLimit failed with invalid override for R.integer.hypr_website_limit",
                    115368, context.getString(R.string.hypr_error_display_app_profile_size_website_limit_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        return websiteLimit;
    }

    /**
     * Gets the workstation limit from the resources
     *
     * @throws HyprException Hypr Authenticator SDK exception
     */
    static private int getWorkstationLimit(Context context) throws HyprException
    {
        int workstationLimit;

        try
        {
            workstationLimit = context.getResources().getInteger(R.integer.hypr_workstation_limit);
        }
        catch (Exception exception)
        {
            // operation failed
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1155,
                    "getWebsiteRpLimit failed with invalid override for R.integer.hypr_workstation_limit",
                    115369, context.getString(R.string.hypr_error_display_app_profile_size_workstation_limit_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        return workstationLimit;
    }

    /**
     * Throws exception if num of rps of the given type exceeds limit, allowing creation of a new rp.
     *
     * @throws HyprException Hypr Authenticator SDK exception
     */
    private void verifyRpLimits(Context context, HyprRpAppType appType) throws HyprException
    {
        // Only WebsiteOnly and WorkstationOnly are limited. Every other type, including None,
        // passes without a check.
        switch (appType)
        {
            case WebsiteOnly:
                verifyWebsiteRpLimit(context, appType);
            break;

            case WorkstationOnly:
                verifyWorkstationRpLimit(context, appType);
            break;
        }
    }

    /**
     * Throws exception if num of website rps exceeds limit, allowing creation of a new rp.
     *
     * @throws HyprException Hypr Authenticator SDK exception
     */
    private void verifyWebsiteRpLimit(Context context, HyprRpAppType appType) throws HyprException
    {
        // check it
        boolean aboveLimit = false;

        // check limit
        int websiteRpLimit = getWebsiteRpLimit(context);
        // A negative limit disables the check. Otherwise creation fails once the count reaches the
        // limit. With a limit of 2 and two WebsiteOnly profiles, a third one is refused. A limit
        // of 0 refuses every WebsiteOnly profile.
        if (websiteRpLimit >= 0 &&
            countByRpAppType(appType) >= websiteRpLimit) {
            aboveLimit = true;
        }

        // verify not above limit
        if (aboveLimit)
        {
            String exceptionMsg = "verifyWebsiteRpLimit rpAppType: " + appType +
                                  " reached rp limit: " +
                                  getWebsiteRpLimit(context);

            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1160, exceptionMsg, 115370,
                    context.getString(R.string.hypr_error_display_app_profile_size_website_rp_limit_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Throws exception if num of workstation rps exceeds limit, allowing creation of a new rp.
     *
     * @throws HyprException Hypr Authenticator SDK exception
     */
    private void verifyWorkstationRpLimit(Context context, HyprRpAppType appType) throws HyprException
    {
        // check it
        boolean aboveLimit = false;

        // check limit
        if (getWorkstationRpLimit(context) >= 0 &&
            countByRpAppType(appType) >= getWorkstationRpLimit(context)) {
            // The count of WorkstationOnly profiles has reached the configured limit, so one more
            // would exceed it. A negative limit never sets this.
            aboveLimit = true;
        }

        // verify not above limit
        if (aboveLimit)
        {
            String exceptionMsg = "verifyRpLimit rpAppType: " + appType +
                                  " reached rp limit: " + getWorkstationRpLimit(context);

            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1159, exceptionMsg, 115371,
                    context.getString(R.string.hypr_error_display_app_profile_size_workstation_rp_limit_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Gets the website rp limit from the resources
     *
     * @throws HyprException Hypr Authenticator SDK exception
     */
    static private int getWebsiteRpLimit(Context context) throws HyprException
    {
        int websiteRpLimit;

        try
        {
            websiteRpLimit = context.getResources().getInteger(R.integer.hypr_website_rp_limit);
        }
        catch (Exception exception)
        {
            // operation failed
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1155,
                    "getWebsiteRpLimit failed with invalid override for R.integer.hypr_website_rp_limit",
                    115372, context.getString(R.string.hypr_error_display_app_profile_size_website_rp_limit_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        return websiteRpLimit;
    }

    /**
     * Gets the workstation rp limit from the resources
     *
     * @throws HyprException Hypr Authenticator SDK exception
     */
    static private int getWorkstationRpLimit(Context context) throws HyprException
    {
        int workstationLimit;

        try
        {
            workstationLimit = context.getResources().getInteger(R.integer.hypr_workstation_rp_limit);
        }
        catch (Exception exception)
        {
            // operation failed
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1155,
                    "getWorkstationRpLimit failed with invalid override for R.integer.hypr_workstation_rp_limit",
                    115373, context.getString(R.string.hypr_error_display_app_profile_size_workstation_rp_limit_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        return workstationLimit;
    }

    /**
     * @return count of rp by rpAppType
     */
    private int countByRpAppType(HyprRpAppType appType)
    {
        // Counts app profiles of exactly this type, not their machines.
        int count = 0;

        for (HyprAppProfile appProfile : appProfiles)
        {
            if (appProfile.getHyprRpAppType() == appType)
            {
                ++count;
            }
        }

        return count;
    }

    /**
     * @return true if any offline is setup
     */
    public boolean isAnyOfflineEnabledAndSetup(Context context)
    {
        // browse app profiles
        for (HyprAppProfile appProfile : appProfiles)
        {
            // check it
            if (!appProfile.getServerOobRpConfigOfflineAccessV3().isEnabled()) {
                // Profiles without offline access enabled are skipped even if their devices have
                // offline setup.
                continue;
            }

            // browse users
            for (HyprUserData userData : appProfile.getUserProfiles())
            {
                if (userData.getRemoteDeviceDatas().isAnyOfflineSetup(context))
                {
                    return true;
                }
            }
        }

        // nothing found
        return false;
    }

    /**
     * @return true if offline ws auth payload is available
     */
    public boolean isRpAppOfflineWsAuthPayloadAvailable(Context context, String machineProfileDbId)
    {
        // browse app profiles
        for (HyprAppProfile appProfile : appProfiles)
        {
            // check it
            if (!appProfile.getServerOobRpConfigOfflineAccessV3().isEnabled()) {
                continue;
            }

            // validate machine & profiles
            for (HyprUserProfile userData : appProfile.getUserProfiles())
            {
                try
                {
                    // A HyprException from this lookup is treated as "not in this user profile"
                    // and the search continues.
                    HyprRemoteDevice remoteDevice = userData.getRemoteDeviceDatas().getRemoteDevice(machineProfileDbId);

                    if (remoteDevice != null)
                    {
                        // The first user profile holding the device decides the answer. Later
                        // profiles are not checked.
                        return (!TextUtils.isEmpty(remoteDevice.getOfflineUnlockUafRequest()));
                    }
                }
                catch (HyprException e)
                {
                    // continue
                }
            }
        }

        // nothing found
        return false;
    }

    /**
     * @return new unique app profile dbId
     */
    private static String newAppProfileDbId()
    {
        // 130 random bits rendered in base 32
        return DB_ID_PREFIX_APP_PROFILE +
               new BigInteger(130, new SecureRandom()).toString(32);
    }

    /**
     * Load up collection of app profiles
     */
    private List<HyprAppProfile> loadAppProfiles(final Context context)
    {
        // create a temporary collection for the loading of appProfiles
        final List<HyprAppProfile> tempAppProfiles = new ArrayList<>(Collections.nCopies(appProfileDbIds.size(), (HyprAppProfile) null));
        int nextPosition = 0;

        // One task per stored dbId builds its HyprAppProfile on a pool thread, so profiles load in
        // parallel.
        ExecutorService threadOfProfiles = Executors.newCachedThreadPool();
        for (final String appProfileDbId : appProfileDbIds)
        {
            final int position = nextPosition++;
            // The dbId is captured per task through the final loop variable, so each task loads
            // exactly one profile.
            threadOfProfiles.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    // Construction happens off the calling thread. The context passed in is shared
                    // by every task.
                    HyprAppProfile appProfile = new HyprAppProfile(context, appProfileDbId);

                    // the collection is shared between loader threads
                    synchronized (tempAppProfiles)
                    {
                        tempAppProfiles.set(position, appProfile);
                    }
                }
            });
        }

        // shutdown lets queued tasks finish but accepts no new ones. isTerminated can only turn
        // true after shutdown, so removing this call would make the loop below never end.
        threadOfProfiles.shutdown();
        // The caller blocks here until every load task has run. Only then is the list complete and
        // safe to return without the lock.
        while (!threadOfProfiles.isTerminated()) {
            continue;
        }

        return tempAppProfiles;
    }

    /**
     * Loads list of app profile dbIds from storage
     */
    private List<String> loadAppProfileDbIds(Context context)
    {
        List<String> loadedAppProfileDbIds = new ArrayList<>();

        // When the key is absent, the default is a serialized empty list, so it deserializes to an
        // empty list as well.
        String encodedObject = HyprPrefs.getSettingsParam(context, getAppProfileDbIdsPrefsKey(),
                                                          ObjectSerializer.serialize(context, new ArrayList<String>()));

        // nothing stored
        if (TextUtils.isEmpty(encodedObject))
        {
            App.isShowDebug(context, -1L);
        }
        else
        {
            // loading it
            loadedAppProfileDbIds = (List<String>) ObjectSerializer.deserialize(context, encodedObject);
        }

        return loadedAppProfileDbIds;
    }

    /**
     * Saves app profile dbIds in storage
     */
    private void saveAppProfileDbIds(Context context)
    {
        // Store the access position dbIds
        HyprPrefs.setSettingsParam(context, getAppProfileDbIdsPrefsKey(), ObjectSerializer.serialize(context, (ArrayList<String>) appProfileDbIds));
    }

    /**
     * Clears all preference settings
     */
    private void clearSettings(Context context)
    {
        // Only the two keys of this class are removed. Per-profile data is deleted by each
        // profile.
        HyprPrefs.deleteSettingsParam(context, getCurAppProfileDbIdPrefsKey());
        HyprPrefs.deleteSettingsParam(context, getAppProfileDbIdsPrefsKey());
    }

    /**
     * @return settings prefs keyPrefix
     */
    private static String getPrefsKeyPrefix()
    {
        // Changing this prefix makes previously stored ids and the selection unreadable, because
        // both keys are built from it.
        return "_HyprAppProfiles_PrefsKey_";
    }

    /**
     * @return settings prefs key for accessing curAppProfileDbId
     */
    private static String getCurAppProfileDbIdPrefsKey()
    {
        return getPrefsKeyPrefix() + "CurAppProfileDbId";
    }

    /**
     * @return settings prefs key for accessing appProfileDbIds
     */
    private static String getAppProfileDbIdsPrefsKey()
    {
        return getPrefsKeyPrefix() + "AppProfileDbIds";
    }

    /**
     * Resets state to original state
     */
    private void resetState()
    {
        // After a reset the object holds no profiles. Unlike the context constructor, nothing
        // recreates a default profile.
        curAppProfileDbId = "";
        appProfileDbIds.clear();
        appProfiles.clear();
    }

    /************************************************************************
     * Private Internal Interface
     ************************************************************************/

    // prefix of app profile dbIds
    static private final String DB_ID_PREFIX_APP_PROFILE = "DbIdAppProfile";

    // TAG for logging
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    // currently selected app profile dbId
    private String curAppProfileDbId;

    // list of app profile dbIds
    private final List<String> appProfileDbIds;

    // load up collection of known app profiles
    private final List<HyprAppProfile> appProfiles;

    // identifier for this save point
    private static final long serialVersionUID = 42L;
}

/*
 * Keeps the feature data for one set ID in memory and mirrors it into settings prefs under keys
 * prefixed by that set ID. The (context, setId) constructor reads back the RP URL, the server
 * release version and the serialized list of feature DB IDs, then builds one HyprFeatureData per
 * ID in stored order. addUpdateHyprFeatureData either updates the existing entry for a feature
 * name or creates one under a new random DB ID and saves the ID list again. featureDbIds and
 * features grow together, one ID per feature.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespFeatureV4;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/// holds the feature data for one set ID, persisted in the settings prefs
public final class HyprFeatureDatas implements Serializable {
    private static final long serialVersionUID = 42L;

    private String setId;

    private String rpUrl;
    private String serverReleaseVersion;

    // the following are loaded / updated / persisted
    private List<String> featureDbIds; // used to load the HyprFeatureData entries from prefs
    private List<HyprFeatureData> features;

    public HyprFeatureDatas() { initFields(); }
    /**
     * setId is assigned before loadFeatures because every prefs key is built from it.
     */
    public HyprFeatureDatas(final Context context, final String setId) { initFields(); this.setId = setId; loadFeatures(context); }
    /**
     * Writes the given RP URL and version to prefs at once but loads nothing, so the feature lists
     * start empty.
     */
    public HyprFeatureDatas(final Context context, final String setId, final String rpUrl, final String serverReleaseVersion) { initFields(); this.setId = setId; setRpUrl(context, rpUrl); setServerReleaseVersion(context, serverReleaseVersion); }

    private void initFields() {
        rpUrl = "";
        serverReleaseVersion = "";
        featureDbIds = new ArrayList<>();
        features = new ArrayList<>();
    }

    // deletes the persisted values and resets the fields
    public final void delete(final Context context) {
        // clearPrefs needs the current features list to delete each entry's prefs, so it must run
        // before initFields empties that list.
        clearPrefs(context);
        initFields();
    }

    public final String getRpUrl() { return rpUrl; }
    public final void setRpUrl(final Context context, final String rpUrl) { this.rpUrl = rpUrl; HyprPrefs.setSettingsParam(context, getRpUrlKey(), rpUrl); }

    public final String getServerReleaseVersion() { return serverReleaseVersion; }
    public final void setServerReleaseVersion(final Context context, final String serverReleaseVersion) { this.serverReleaseVersion = serverReleaseVersion; HyprPrefs.setSettingsParam(context, getServerReleaseVersionKey(), serverReleaseVersion); }

    /**
     * Linear search by enum identity that returns the first match, or null when no feature has
     * that name.
     */
    public final HyprFeatureData getHyprFeatureData(final HyprFeatureData.HyprFeatureName hyprFeatureName) {
        for (HyprFeatureData hyprFeatureData : features) {
            if (hyprFeatureData.getHyprFeatureName() == hyprFeatureName) return hyprFeatureData;
        }
        return null;
    }

    public final void addUpdateHyprFeatureData(final Context context, final String serverReleaseVersion, final ServerOobVersionedFeaturesRespFeatureV4 serverFeatures) {
        // The version is persisted even when the feature name turns out to be unknown and the
        // method returns early.
        setServerReleaseVersion(context, serverReleaseVersion);
        HyprFeatureData.HyprFeatureName hyprFeatureName = HyprFeatureData.HyprFeatureName.getHyprFeatureNameFromString(serverFeatures.getName());
        // Names that map to NONE are dropped without storing anything.
        if (hyprFeatureName == HyprFeatureData.HyprFeatureName.NONE) return;
        HyprFeatureData hyprFeatureData = getHyprFeatureData(hyprFeatureName);
        if (hyprFeatureData == null) {
            // no feature yet, create one
            String featureDbId = generateFeatureDbId();
            hyprFeatureData = new HyprFeatureData(context, featureDbId, serverFeatures);
            featureDbIds.add(featureDbId);
            features.add(hyprFeatureData);
            // The whole ID list is serialized again after each addition; the update branch keeps
            // the same IDs and so saves nothing here.
            saveFeatureDbIds(context);
        } else hyprFeatureData.update(context, serverFeatures); // update it
    }

    // generate a HyprFeatureData DB ID
    private static String generateFeatureDbId() {
        // A random value in [0, 2^130) printed in base 32 has at most 26 digits, since each digit
        // covers 5 bits; leading zeros are dropped, so the suffix can be shorter.
        return "HyprFeatureData" + new BigInteger(
                130, // 130 random bits, written in base 32
                new SecureRandom()).toString(32);
    }

    private void clearPrefs(final Context context) {
        for (HyprFeatureData hyprFeatureData : features) hyprFeatureData.delete(context);
        HyprPrefs.deleteSettingsParam(context, getRpUrlKey());
        HyprPrefs.deleteSettingsParam(context, getServerReleaseVersionKey());
        HyprPrefs.deleteSettingsParam(context, getFeatureDbIdsKey());
    }

    private void loadFeatures(final Context context) {
        rpUrl = HyprPrefs.getSettingsParam(context, getRpUrlKey(), "");
        serverReleaseVersion = HyprPrefs.getSettingsParam(context, getServerReleaseVersionKey(), "");
        loadFeatureDbIds(context);
        features = new ArrayList<>();
        // Each entry is built from its own DB ID, keeping features in the same order as
        // featureDbIds.
        for (String featureDbId : featureDbIds) features.add(new HyprFeatureData(context, featureDbId)); // load it and add it to the list
    }

    private void loadFeatureDbIds(final Context context) {
        ArrayList<String> defaultIds = new ArrayList<>();

        // The default is a serialized empty list, so a missing key deserializes to an empty list;
        // the isEmpty check covers a stored empty string.
        String settings = HyprPrefs.getSettingsParam(context, getFeatureDbIdsKey(), ObjectSerializer.serialize(context, defaultIds));
        if (TextUtils.isEmpty(settings)) featureDbIds = defaultIds;
        else featureDbIds = (List) ObjectSerializer.deserialize(context, settings); // load it
    }
    private void saveFeatureDbIds(final Context context) {
        HyprPrefs.setSettingsParam(context, getFeatureDbIdsKey(), ObjectSerializer.serialize(context, (ArrayList)featureDbIds));
    }

    // prefs key prefix for this set ID
    private String getPrefsKeyBase() { return setId + "_HyprFeatureDatas_PrefsKey_"; }

    private String getRpUrlKey() { return getPrefsKeyBase() + "RpUrl"; }
    private String getServerReleaseVersionKey() { return getPrefsKeyBase() + "ServerReleaseVersion"; }
    private String getFeatureDbIdsKey() { return getPrefsKeyBase() + "HyprFeatureDataDbIds"; }
}

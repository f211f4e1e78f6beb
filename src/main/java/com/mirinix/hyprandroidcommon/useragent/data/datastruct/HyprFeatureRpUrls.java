package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespFeatureV4;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Represents a collection of HyprFeatureDatas for multiple RP URLs.
 */
public final class HyprFeatureRpUrls implements Serializable {
    /**
     * The class is Serializable and this id is fixed, so changing its fields affects reading older
     * serialized forms.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Each key here names the saved entry of one RP URL's HyprFeatureDatas. Only this list is
     * saved as the index.
     */
    private List<String>                         keysList;  // SharedPrefs db keys for all individual HyprFeatureDatas (per RP URL key)
    private List<HyprFeatureDatas> datasList; // the individual model collections for RP URLs

    /** Constructor. */
    public HyprFeatureRpUrls() {
        initLists();
    }

    /** Constructor. Loads the saved data. */
    public HyprFeatureRpUrls(final Context context) {
        initLists();
        loadAll(context);
    }

    /** Do this first. Constructor and delete() can call this, so it can be called multiple times if desired. */
    private void initLists() {
        keysList = new ArrayList<String>();
        datasList = new ArrayList<HyprFeatureDatas>();
    }

    /** Deletes all saved data and clears the lists. Only the loaded data gets deleted. */
    public final void delete(final Context context) {
        // Delete the previously saved instances before deleting keys itself.
        deleteAll(context);

        // Delete keys itself.
        initLists();
    }

    /** 
     * Check if the subfeature is enabled for this RP URL. 
     * @param rpUrl the RP URL
     * @param hyprFeatureName the subfeature name
     * @return true if subfeature is enabled, false otherwise 
     */
    public final boolean isFeatureEnabled(final String rpUrl, final HyprFeatureData.HyprFeatureName hyprFeatureName) {
        // Returns false when the RP URL has no entry or the entry has no data for this name.
        final HyprFeatureData hyprFeatureData = getHyprFeatureData(rpUrl, hyprFeatureName);
        if (hyprFeatureData != null) { return hyprFeatureData.isEnabled(); }
        else {
            return false; 
        }
    }

    /**
     * Get the HyprFeatureData for the given RP URL and name.
     *
     * @param rpUrl the RP URL
     * @param hyprFeatureName the subfeature name
     * @return the HyprFeatureData , null if RP URL or its HyprFeatureData does not exist.
     */
    public final HyprFeatureData getHyprFeatureData(final String rpUrl, final HyprFeatureData.HyprFeatureName hyprFeatureName) {
        final HyprFeatureDatas datas = findDatas(rpUrl);
        if (datas != null) {
            return datas.getHyprFeatureData(hyprFeatureName);
        }

        return null;
    }

    /**
     * Add or update the subfeature data for the given RP URL.
     *
     * @param context the context
     * @param rpUrl the RP URL
     * @param name the subfeature name
     * @param aRespFeature the subfeature server response data
     */
    public final void addUpdateHyprFeatureData(final Context context, final String rpUrl, final String name, final ServerOobVersionedFeaturesRespFeatureV4 aRespFeature) {
        // Entries are matched by host only, so two RP URLs on the same host share one entry.
        HyprFeatureDatas datas = findDatas(rpUrl);
        if ( datas == null ) {
            // A new entry gets a random key. The index is saved at once so that loading later
            // finds the entry.
            final String keyStr = HyprFeatureRpUrls.newDatasId(); 
            datas = new HyprFeatureDatas(context, keyStr, rpUrl, name);
            keysList.add(keyStr);
            datasList.add(datas);
            // Update the index.
            saveKeys(context);
        }
        // An existing entry is updated in place. Its key is already in the index, so the index is
        // not saved again.
        datas.addUpdateHyprFeatureData(context, name, aRespFeature);
    }

    /**
     * Finds the HyprFeatureDatas whose RP URL has the same host as the given URL
     * and returns its server release version.
     *
     * @param specificSpUrl the URL to match by host
     * @return the server release version, or an empty string if no RP URL matches
     */
    public final String getServerReleaseVersionByUrlHost(final String specificSpUrl) {
        for ( final HyprFeatureDatas datasHolder : datasList ) {
            if (datasHolder != null) {
                // Matches by host as findDatas does. The first matching entry wins and null
                // entries are skipped.
                if (HyprUafFidoData.getUrlHostNoTrailSlash(specificSpUrl)
                        .equals(HyprUafFidoData.getUrlHostNoTrailSlash(datasHolder.getRpUrl()))) {
                    return datasHolder.getServerReleaseVersion();
                }
            }
        }

        return "";
    }

    /** Finds the HyprFeatureDatas whose RP URL has the same host as the given one, or null. */
    private HyprFeatureDatas findDatas(final String rpUrl) {
        for ( final HyprFeatureDatas datas : datasList ) {
            if (datas != null) {
                if (HyprUafFidoData.getUrlHostNoTrailSlash(rpUrl)
                        .equals(HyprUafFidoData.getUrlHostNoTrailSlash(datas.getRpUrl()))) { return datas; }
            }
        }

        return null;
    }

    private static String newDatasId() {
        // 130 random bits written in base 32 give up to 26 digits (130 / 5) after the fixed
        // prefix.
        return "HyprFeatureDatas" + new BigInteger(130, new SecureRandom()).toString(32);
    }

    /**
     * Removes each loaded entry first and then the index. Saved entries whose keys never made it
     * into keysList stay in storage.
     */
    private void deleteAll(final Context context) {
        for (final HyprFeatureDatas individualDatas : datasList) {
            individualDatas.delete(context);
        }

        HyprPrefs.deleteSettingsParam(context, prefsKey());
    }

    /**
     * Loads the index, then builds each entry on its own pool thread.
     */
    private void loadAll(final Context context) {
        loadKeys(context);
        // datasList fills in the order the threads finish, so it need not follow the order of
        // keysList.
        datasList = new ArrayList<HyprFeatureDatas>();
        // A cached pool makes new threads as needed, so there can be up to one thread per saved
        // key.
        final ExecutorService es = Executors.newCachedThreadPool();
        for (final String key : keysList) {
            es.execute(new Runnable() {
                @Override
                public final void run() {
                    final HyprFeatureDatas datas = new HyprFeatureDatas(context, key);
                    // The list is filled from several threads.
                    synchronized (datasList) {
                        datasList.add(datas);
                    }
                }
            });
        }

        // shutdown still runs the tasks already queued. The loop below makes the constructor
        // return only after every entry is built.
        es.shutdown();
        // Wait until all saved instances are loaded.
        while (!es.isTerminated()) {
        }
    }

    private void loadKeys(final Context context) {
        // The default is a serialized empty list, so a missing index deserializes to no keys. The
        // empty check handles a stored empty value.
        final String json = HyprPrefs.getSettingsParam(context, prefsKey(), ObjectSerializer.serialize(context, new ArrayList<String>()));
        if (TextUtils.isEmpty(json)) {
            keysList = new ArrayList<String>();
        } else {
            keysList = (List<String>) ObjectSerializer.deserialize(context, json);
        }
    }

    private void saveKeys(final Context context) {
        // The cast requires keysList to be an ArrayList at runtime.
        HyprPrefs.setSettingsParam(context, prefsKey(), ObjectSerializer.serialize(context, (ArrayList<String>)keysList));
    }

    private static String prefsKeyPrefix() {
        return "HyprFeatureRpUrls_PrefsKey_";
    }

    private static String prefsKey() {
        // The key is fixed, so every instance reads and writes the same index.
        return prefsKeyPrefix() + "HyprFeatureDatasDbIds";
    }
}

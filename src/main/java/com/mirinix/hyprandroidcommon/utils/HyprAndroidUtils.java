package com.mirinix.hyprandroidcommon.utils;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Helpers for the trusted facets list of an app id.
 */
public final class HyprAndroidUtils {

    /** Prefix of a facet id that names an Android app by the SHA-1 hash of its signing key. */
    private static final String APK_KEY_HASH_PREFIX = "android:apk-key-hash:";

    private HyprAndroidUtils() {
    }

    /**
     * The facets of the list that name Android apps by key hash: each facet keeps only those ids,
     * and a facet without one is left out. A null list gives an empty one.
     */
    @SuppressWarnings("unchecked")
    public static JSONArray getFacetsFromShaID(JSONArray facets) {
        JSONArray result = new JSONArray();
        if (facets == null) {
            return result;
        }
        for (Object facet : facets) {
            if (!(facet instanceof JSONObject)) {
                continue;
            }
            Object ids = ((JSONObject) facet).get(HyprKeys.KEY_TRUSTED_FACETS_ARRAY_ID_REPRESENTATION_VALUE);
            if (!(ids instanceof JSONArray)) {
                continue;
            }
            JSONArray shaIds = new JSONArray();
            for (Object id : (JSONArray) ids) {
                if (id instanceof String && ((String) id).startsWith(APK_KEY_HASH_PREFIX)) {
                    shaIds.add(id);
                }
            }
            if (!shaIds.isEmpty()) {
                JSONObject shaFacet = new JSONObject((JSONObject) facet);
                shaFacet.put(HyprKeys.KEY_TRUSTED_FACETS_ARRAY_ID_REPRESENTATION_VALUE, shaIds);
                result.add(shaFacet);
            }
        }
        return result;
    }
}

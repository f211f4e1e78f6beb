package com.mirinix.hyprandroidcommon.utils;

/**
 * Keys of the trusted facets data: "ids" is the id list of a facet in the server's trusted facets
 * list, "endPoint" the key under which the facet id found for the app is handed on.
 */
public final class HyprKeys {

    public static final String KEY_TRUSTED_FACETS_ARRAY_ID_REPRESENTATION_VALUE = "ids";
    public static final String KEY_TRUSTED_FACETS_ARRAY_END_POINT_REPRESENTATION_VALUE = "endPoint";

    private HyprKeys() {
    }
}

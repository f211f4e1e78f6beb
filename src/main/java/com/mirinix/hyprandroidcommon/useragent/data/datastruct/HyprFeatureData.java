/*
 * Keeps one server-reported feature flag both in memory and in the app's settings preferences,
 * under keys built from a db id. One constructor reads a stored copy back. The other takes the
 * server's answer and, through update, sets the fields and writes all four keys at once, so memory
 * and storage agree when it returns. The name is reduced to a known enum value, and the components
 * are kept as a list, stored as one comma-joined text and matched without regard to case. delete
 * removes the stored keys but leaves the object's fields as they were.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespFeatureV4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One feature flag of a relying party as the server's features endpoint reports it: whether it is
 * on, from which release, and which components (mobile, server, workstation) it involves. Stored
 * in the preferences under its db id (the components as one comma-separated text).
 */
public final class HyprFeatureData implements Serializable {

    private static final long serialVersionUID = 42L;

    /**
     * The features the SDK knows; the server names them by these names.
     */
    public enum HyprFeatureName {
        NONE,
        FIDO,
        VERSION_CONTROL,
        DEVICE_LOGS_SUBMISSION,
        ASYNC_REGISTRATION,
        ENDPOINT_API_SECURITY_TOKEN_DEVICE,
        ENABLE_PROTECTED_QR_DEVICE_ENDPOINT,
        ENABLE_MOBILE_PIN_COMPLEXITY,
        MOBILE_AUTO_CERT_RENEWAL,
        MOBILE_INITIATED_WORKSTATION_WEB_LOGON,
        WINDOWS_WEB_ENROLLMENT,
        SEND_DEVICE_SIGNAL_DURING_AUTHENTICATION,
        PENDING_AUTHENTICATION_APP_LAUNCH,
        BLOCK_DYNAMIC_LINK_AUTH_MOBILE,
        FIDO2_MOBILE_AUTHENTICATOR,
        ANDROID_BIOMETRIC_PROMPT_SECURITY,
        ANDROID_INVALIDATION_FOR_NEW_BIOMETRIC;

        /**
         * The feature with the given name (any case); NONE for a name the SDK does not know.
         */
        public static HyprFeatureName getHyprFeatureNameFromString(String name) {
            // A null name gives NONE; otherwise the name is trimmed and compared without case, so
            // " fido2_mobile_authenticator " gives FIDO2_MOBILE_AUTHENTICATOR.
            if (name != null) {
                for (HyprFeatureName featureName : values()) {
                    if (featureName.name().equalsIgnoreCase(name.trim())) {
                        return featureName;
                    }
                }
            }
            // Unlike valueOf, an unknown name does not throw, so a feature the SDK does not know
            // simply becomes NONE.
            return NONE;
        }
    }

    private static final String COMPONENT_MOBILE = "MOBILE";
    private static final String COMPONENT_SERVER = "SERVER";
    private static final String COMPONENT_WORKSTATION = "WORKSTATION";

    /**
     * Part of every preferences key, so two instances with the same db id read and overwrite the
     * same stored values.
     */
    private final String dbId;
    private HyprFeatureName hyprFeatureName;
    private boolean enabled;
    private String releaseVersion;
    private List<String> involvedComponents;

    /**
     * Loads a stored feature.
     */
    public HyprFeatureData(Context context, String dbId) {
        this.dbId = dbId;
        // Missing keys fall back to defaults: no stored name gives NONE, Enabled is false, the
        // release version is empty and the component list is empty.
        this.hyprFeatureName = HyprFeatureName.getHyprFeatureNameFromString(HyprPrefs.getSettingsParam(context, key("Name"), ""));
        this.enabled = HyprPrefs.getSettingsParam(context, key("Enabled"), false);
        this.releaseVersion = HyprPrefs.getSettingsParam(context, key("ReleaseVersion"), "");
        this.involvedComponents = splitComponents(HyprPrefs.getSettingsParam(context, key("InvolvedComponents"), ""));
    }

    /**
     * Creates and stores a feature from the server's answer.
     */
    public HyprFeatureData(Context context, String dbId, ServerOobVersionedFeaturesRespFeatureV4 serverFeature) {
        this.dbId = dbId;
        // update both fills the fields and writes them, so creating from the server's answer also
        // stores it.
        update(context, serverFeature);
    }

    public final void update(Context context, ServerOobVersionedFeaturesRespFeatureV4 serverFeature) {
        this.hyprFeatureName = HyprFeatureName.getHyprFeatureNameFromString(serverFeature.getName());
        this.enabled = serverFeature.isEnabled();
        // A null release version becomes "", so the stored value and the value loaded later agree.
        this.releaseVersion = serverFeature.getReleaseVersion() == null ? "" : serverFeature.getReleaseVersion();
        // Copied into a new list, so later changes to the server object's list do not show here.
        this.involvedComponents = new ArrayList<>(serverFeature.getInvolvedComponents());
        // The enum name is stored, not the server's text, so a name the SDK does not know is
        // stored as NONE and reloads as NONE.
        HyprPrefs.setSettingsParam(context, key("Name"), hyprFeatureName.name());
        HyprPrefs.setSettingsParam(context, key("Enabled"), enabled);
        HyprPrefs.setSettingsParam(context, key("ReleaseVersion"), releaseVersion);
        // For example MOBILE and SERVER are stored as "MOBILE,SERVER", which splitComponents turns
        // back into the same two entries; an empty list is stored as "".
        HyprPrefs.setSettingsParam(context, key("InvolvedComponents"), TextUtils.join(",", involvedComponents));
    }

    /**
     * Only the stored keys go; this object keeps its values, and a later load under the same db id
     * gets the defaults.
     */
    public final void delete(Context context) {
        HyprPrefs.deleteSettingsParam(context, key("Name"));
        HyprPrefs.deleteSettingsParam(context, key("Enabled"));
        HyprPrefs.deleteSettingsParam(context, key("ReleaseVersion"));
        HyprPrefs.deleteSettingsParam(context, key("InvolvedComponents"));
    }

    /**
     * Splitting "" yields one empty piece, which is dropped, so an empty stored text gives an
     * empty list; "MOBILE,,SERVER" gives MOBILE and SERVER. Pieces are not trimmed.
     */
    private static List<String> splitComponents(String joined) {
        List<String> components = new ArrayList<>();
        for (String component : joined.split(",")) {
            if (!component.isEmpty()) {
                components.add(component);
            }
        }
        return components;
    }

    /**
     * For db id "7" and field "Enabled" the key is "HyprFeatureData_PrefsKey_7_Enabled".
     */
    private String key(String field) {
        return "HyprFeatureData_PrefsKey_" + dbId + "_" + field;
    }

    private boolean involves(String component) {
        // A null list means no component is involved; matching ignores case, so a stored "mobile"
        // counts for MOBILE.
        if (involvedComponents != null) {
            for (String involved : involvedComponents) {
                if (component.equalsIgnoreCase(involved)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final HyprFeatureName getHyprFeatureName() {
        return hyprFeatureName;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getReleaseVersion() {
        return releaseVersion;
    }

    /**
     * True when the server names the components the feature involves.
     */
    public final boolean isHyprComponentsSupported() {
        return involvedComponents != null && !involvedComponents.isEmpty();
    }

    /**
     * Each of these three checks looks for one component name; a feature may involve several, so
     * more than one can be true.
     */
    public final boolean isMobile() {
        return involves(COMPONENT_MOBILE);
    }

    public final boolean isServer() {
        return involves(COMPONENT_SERVER);
    }

    public final boolean isWorkstation() {
        return involves(COMPONENT_WORKSTATION);
    }
}

package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedVersionControlRule;
import com.mirinix.hyprandroidcommon.utils.VersionUtils;

import java.io.Serializable;

/**
 * A minimum version the relying party requires of one platform (the Android OS or the HYPR SDK
 * app), in force from its effective time on. Stored in the preferences under its rule id.
 */
public final class HyprVersionRule implements Serializable {

    private static final long serialVersionUID = 42L;

    /**
     * The platform a rule applies to; the server names it in any letter case.
     */
    public enum HyprVersionRulePlatform {
        NONE,
        ANDROID,
        HYPR;

        public static HyprVersionRulePlatform getPlatformFromString(String platform) {
            if (platform != null) {
                for (HyprVersionRulePlatform value : values()) {
                    if (value != NONE && value.name().equalsIgnoreCase(platform.trim())) {
                        return value;
                    }
                }
            }
            return NONE;
        }
    }

    private final String ruleId;
    private HyprVersionRulePlatform platform;
    private String minVersion;
    private long effectiveOn;

    /**
     * Loads a stored rule.
     */
    public HyprVersionRule(Context context, String ruleId) {
        this.ruleId = ruleId;
        this.platform = HyprVersionRulePlatform.getPlatformFromString(HyprPrefs.getSettingsParam(context, key("Platform"), ""));
        this.minVersion = HyprPrefs.getSettingsParam(context, key("MinVersion"), "");
        this.effectiveOn = HyprPrefs.getSettingsParam(context, key("EffectiveOn"), 0L);
    }

    /**
     * Creates and stores a rule from the server's answer.
     */
    public HyprVersionRule(Context context, String ruleId, ServerOobVersionedVersionControlRule versionControlRule) {
        this.ruleId = ruleId;
        update(context, versionControlRule);
    }

    public final void update(Context context, ServerOobVersionedVersionControlRule versionControlRule) {
        this.platform = HyprVersionRulePlatform.getPlatformFromString(versionControlRule.getPlatform());
        this.minVersion = versionControlRule.getMinVersion() == null ? "" : versionControlRule.getMinVersion();
        this.effectiveOn = versionControlRule.getEffectiveOn();
        HyprPrefs.setSettingsParam(context, key("Platform"), platform.name());
        HyprPrefs.setSettingsParam(context, key("MinVersion"), minVersion);
        HyprPrefs.setSettingsParam(context, key("EffectiveOn"), effectiveOn);
    }

    public final void delete(Context context) {
        HyprPrefs.deleteSettingsParam(context, key("Platform"));
        HyprPrefs.deleteSettingsParam(context, key("MinVersion"));
        HyprPrefs.deleteSettingsParam(context, key("EffectiveOn"));
    }

    private String key(String field) {
        return "HyprVersionRule_PrefsKey_" + ruleId + "_" + field;
    }

    public final HyprVersionRulePlatform getPlatform() {
        return platform;
    }

    /**
     * True when the running version of the rule's platform is at least the minimum version.
     */
    public final boolean isAboveMinVersion(Context context) {
        final VersionUtils versionUtils = new VersionUtils();
        final String version = platform == HyprVersionRulePlatform.HYPR
                ? versionUtils.getHyprVersion(context) : versionUtils.getAndroidVersion();
        return minVersion.isEmpty() || VersionUtils.versionCompare(version, minVersion) >= 0;
    }

    /**
     * True once the rule's effective time (milliseconds since the epoch) has passed.
     */
    public final boolean isGracePeriodOver() {
        return System.currentTimeMillis() >= effectiveOn;
    }
}

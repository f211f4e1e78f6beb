/*
 * Keeps at most one version-control rule per platform and persists the set through shared settings
 * under keys built from a caller-given prefix. The Context constructor reads the stored list of
 * rule ids and rebuilds one HyprVersionRule per id. addUpdateRule maps a server rule's platform
 * string to a platform, then either updates the existing rule for that platform or creates one
 * under a fresh random id and saves the id list. The rule ids and the rule objects are kept in two
 * lists that are added to together and cleared together.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedVersionControlRule;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprVersionRule.HyprVersionRulePlatform;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public final class HyprVersionRules implements Serializable {

    private static final long serialVersionUID = 42L;

    private String            prefsPrefix;
    private List<HyprVersionRule> rules   = new ArrayList<HyprVersionRule>();

    /**
     * Kept in step with rules, so the id at each index belongs to the rule at the same index; only
     * this list is written to settings.
     */
    private List<String>      ruleIds     = new ArrayList<String>();

    public HyprVersionRules() {
    }

    public HyprVersionRules(final Context context, final String prefsPrefix) {
        this.prefsPrefix = prefsPrefix;
        loadRules(context);
    }

    /**
     * The stored rules are removed first, while the lists still name them, and only then are the
     * in-memory lists reset.
     */
    public final void delete(final Context context) {
        deleteRules(context);
        this.rules          = new ArrayList<HyprVersionRule>();
        this.ruleIds        = new ArrayList<String>();
    }
    
    /**
     * Linear search that returns the first rule whose platform matches, or null when none does.
     */
    public final HyprVersionRule getRule(final HyprVersionRulePlatform platform) {
        for (HyprVersionRule rule : this.rules) {
            if (rule.getPlatform() == platform) {
                return rule;
            }
        }
        return null;
    }
    
    public final void addUpdateRule(
                                final Context context,
                                final ServerOobVersionedVersionControlRule versionControlRule
    ) {
        HyprVersionRulePlatform platform = HyprVersionRulePlatform.getPlatformFromString(versionControlRule.getPlatform());
        // Platform strings that map to NONE are ignored, so no rule is added or updated for them.
        if (platform != HyprVersionRulePlatform.NONE) {
            HyprVersionRule rule = getRule(platform);
            if (rule == null) {
                // Add a new rule to the list.
                final String ruleId = newRuleId();
                rule = new HyprVersionRule(context, ruleId, versionControlRule);
                ruleIds.add(ruleId);
                rules.add(rule);
                // The id list is saved only when a rule is added, since an update leaves the set
                // of ids unchanged.
                saveRuleIds(context);
            } else {
                // Update the existing rule.
                rule.update(context, versionControlRule);
            }
        }
    }
    
    private static String newRuleId() {
        // A 130-bit random number written in base 32 has at most 26 digits, so each id is the
        // fixed word followed by up to 26 characters.
        return "HyprVersionRule" + new BigInteger(130, new SecureRandom()).toString(32);
    }

    private void deleteRules(final Context context) {
        for (HyprVersionRule rule : rules) {
            rule.delete(context);
        }
        HyprPrefs.deleteSettingsParam(context, dbIdsKey());
    }

    private void loadRules(final Context context) {
        // The ids must be loaded first because each rule is rebuilt from its id.
        loadRuleIds(context);
        this.rules          = new ArrayList<HyprVersionRule>();
        for (String ruleId: this.ruleIds) {
            HyprVersionRule    rule = new HyprVersionRule(context, ruleId);
            this.rules.add(rule);
        }
    }

    private void loadRuleIds(final Context context) {
        // When nothing is stored yet, the default is a serialized empty list, which deserializes
        // to no rules.
        String savedStr = HyprPrefs.getSettingsParam(context, dbIdsKey(),
            ObjectSerializer.serialize(context,
                                       new ArrayList<String>()));
        if (! TextUtils.isEmpty(savedStr)) {
            this.ruleIds = (List<String>) ObjectSerializer.deserialize(context, savedStr);
        } else {
            // An empty stored string also gives an empty id list.
            this.ruleIds = new ArrayList<String>();
        }
    }

    private void saveRuleIds(final Context context) {
        HyprPrefs.setSettingsParam(context, dbIdsKey(),
            ObjectSerializer.serialize(context,
                                       (ArrayList<String>) this.ruleIds));
    }

    private String keyPrefix() {
        // With prefix "abc" this gives "abc_HyprVersionRules_PrefsKey_", and dbIdsKey then appends
        // "HyprVersionRuleDbIds".
        return this.prefsPrefix + "_HyprVersionRules_PrefsKey_";
    }

    private String dbIdsKey() {
        return keyPrefix() + "HyprVersionRuleDbIds";
    }

}

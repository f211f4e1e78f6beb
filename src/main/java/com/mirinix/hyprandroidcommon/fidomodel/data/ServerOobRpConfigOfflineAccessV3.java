/*
 * Holds a relying party's offline-access settings: an enabled flag and five integer token
 * settings. Gson maps them to JSON keys, and they can be stored per device in preference entries.
 * Every constructor first zeroes the fields through init. The object is then either loaded from
 * preferences, copied from another instance, or filled later by setters or JSON. save writes all
 * six values under keys derived from the device ID, and the loading constructor reads the same
 * keys back. delete zeroes the object and removes those keys, and equality and hashing use exactly
 * the six settings.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobRpConfigOfflineAccessV3 extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    // Counters stepped on every call; their parity selects guarded branches that throw.
    private static int sCounterA = 0;
    private static int sCounterB = 1;

    /**
     * Starts as false after init; restorePersist supplies false as the fallback when reading its
     * stored entry.
     */
    @SerializedName("enabled")
    @Expose
    private boolean mEnabled;

    /**
     * Like the other int settings, it is reset to 0 by init and read back with 0 as the fallback,
     * so a stored 0 and an absent entry both load as 0.
     */
    @SerializedName("tokenLength")
    @Expose
    private int mTokenLength;

    @SerializedName("tokenCount")
    @Expose
    private int mTokenCount;

    @SerializedName("tokenEntryTimeoutSecs")
    @Expose
    private int mTokenEntryTimeoutSecs;

    /**
     * Three names are used for this one value: the JSON key offlineAccessDays, the preference
     * suffix TokenExpiryDays and the display label TokenExpiresAfterDays. Stored entries are found
     * only by the suffix.
     */
    @SerializedName("offlineAccessDays")
    @Expose
    private int mOfflineAccessDays;

    /**
     * No range check exists in this class, so values outside 0 to 100 are stored, saved and
     * compared as given.
     */
    @SerializedName("tokenLowWarningThresholdPercentage")
    @Expose
    private int mTokenLowWarningThresholdPercentage;

    /**
     * Produces an instance with enabled false and every count 0, which Gson or the setters fill
     * afterwards.
     */
    public ServerOobRpConfigOfflineAccessV3() {
        init();
    }

    /**
     * deviceID must match the one passed to save, because it forms the prefix of every key read
     * here.
     */
    public ServerOobRpConfigOfflineAccessV3(Context context, String deviceID) {
        init();
        restorePersist(context, deviceID);
    }

    /**
     * item must be non-null or its first getter call throws NullPointerException. context and
     * deviceID are not read, and nothing is written to preferences until save is called.
     */
    public ServerOobRpConfigOfflineAccessV3(Context context, String deviceID, ServerOobRpConfigOfflineAccessV3 item) {
        init();
        this.mEnabled = item.isEnabled();
        this.mTokenLength = item.getTokenLength();
        this.mTokenCount = item.getTokenCount();
        this.mTokenEntryTimeoutSecs = item.getTokenEntryTimeoutSecs();
        this.mOfflineAccessDays = item.getOfflineAccessDays();
        this.mTokenLowWarningThresholdPercentage = item.getTokenLowWarningThresholdPercentage();
    }

    /**
     * Shared reset used by every constructor and by delete, so any later assignment starts from
     * false and zeros.
     */
    private void init() {
        int a0 = sCounterB + 5;
        sCounterA = a0 % 128;
        boolean z0 = (a0 % 2 != 0);
        this.mEnabled = false;
        this.mTokenLength = 0;
        this.mTokenCount = 0;
        this.mTokenEntryTimeoutSecs = 0;
        this.mOfflineAccessDays = 0;
        this.mTokenLowWarningThresholdPercentage = 0;
        int a = sCounterA + 59;
        sCounterB = a % 128;
        if (a % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Builds one line per setting, each indented by two spaces and ended by a newline, for example
     * "  TokenCount: 5\n". The result is empty whenever App.isDebug() returns false.
     */
    public String toDisplayText() {
        String result;
        int a = sCounterA + 93;
        int i = a % 128;
        sCounterB = i;
        boolean z = (a % 2 != 0);
        result = "";
        // Label text differs from field names for mOfflineAccessDays, so searching output for the
        // field name will not find it.
        if (App.isDebug()) {
            result = (((((("" + "  Enabled: " + this.mEnabled + "\n") + "  TokenLength: " + this.mTokenLength + "\n") + "  TokenCount: " + this.mTokenCount + "\n") + "  TokenEntryTimeoutSecs: " + this.mTokenEntryTimeoutSecs + "\n") + "  TokenExpiresAfterDays: " + this.mOfflineAccessDays + "\n") + "  TokenLowWarningThresholdPercentage: " + this.mTokenLowWarningThresholdPercentage + "\n");
        }
        int a2 = sCounterA + 63;
        int i3 = a2 % 128;
        sCounterB = i3;
        if (a2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    /**
     * Overwrites whatever was stored earlier under the same deviceID keys with the current
     * in-memory values; the fields themselves are not changed.
     */
    public void save(Context context, String deviceID) {
        int a = sCounterA + 63;
        int i = a % 128;
        sCounterB = i;
        boolean z = (a % 2 != 0);
        storePersist(context, deviceID);
        int a2 = sCounterA + 31;
        sCounterB = a2 % 128;
        int i2 = a2 % 2;
    }

    /**
     * Clears both sides in one call: the instance goes back to false and zeros, and all six stored
     * entries for deviceID are removed.
     */
    public void delete(Context context, String deviceID) {
        int a = sCounterA + 29;
        sCounterB = a % 128;
        boolean z = (a % 2 == 0);
        // Runs before the removal, so the fields are already zeroed even if a preference call
        // fails.
        init();
        deletePersist(context, deviceID);
        if (z) {
            int length = ((Object[]) null).length;
        }
        int a2 = sCounterB + 15;
        sCounterA = a2 % 128;
        if (a2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public boolean isEnabled() {
        int a = sCounterB + 73;
        int i = a % 128;
        sCounterA = i;
        boolean result2 = this.mEnabled;
        if (a % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int a2 = sCounterB + 25;
        sCounterA = a2 % 128;
        boolean z2 = !(a2 % 2 == 0);
        return result2;
    }

    /**
     * Plain assignment with no side effects on preferences; call save to persist the change.
     */
    public void setEnabled(boolean value) {
        int a = sCounterB + 69;
        int i = a % 128;
        sCounterA = i;
        boolean z = (a % 2 != 0);
        this.mEnabled = value;
        int a5 = sCounterA + 91;
        int i2 = a5 % 128;
        sCounterB = i2;
        boolean z2 = (a5 % 2 != 0);
    }

    public int getTokenLength() {
        int a = sCounterA + 113;
        int i = a % 128;
        sCounterB = i;
        boolean z = (a % 2 != 0);
        int result = this.mTokenLength;
        int a2 = sCounterA + 39;
        int i2 = a2 % 128;
        sCounterB = i2;
        if (a2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    /**
     * Accepts any int, including 0 and negatives, without validation.
     */
    public void setTokenLength(int value) {
        int a = sCounterB + 109;
        int i = a % 128;
        sCounterA = i;
        boolean z = (a % 2 != 0);
        this.mTokenLength = value;
        if (z) {
            int d = 10 / 0;
        }
        int a13 = sCounterA + 49;
        int i2 = a13 % 128;
        sCounterB = i2;
        int i3 = a13 % 2;
    }

    public int getTokenCount() {
        int a = sCounterA + 95;
        int i = a % 128;
        sCounterB = i;
        boolean z = (a % 2 != 0);
        int result = this.mTokenCount;
        int a2 = sCounterB + 103;
        sCounterA = a2 % 128;
        boolean z2 = !(a2 % 2 == 0);
        return result;
    }

    /**
     * Accepts any int without validation; nothing here ties the count to the length or threshold
     * settings.
     */
    public void setTokenCount(int value) {
        int a = sCounterB + 37;
        int i = a % 128;
        sCounterA = i;
        boolean z = (a % 2 != 0);
        this.mTokenCount = value;
        if (z) {
            int length = ((Object[]) null).length;
        }
        int a2 = sCounterA + 49;
        sCounterB = a2 % 128;
        if (a2 % 2 == 0) {
            int d = 44 / 0;
        }
    }

    public int getTokenEntryTimeoutSecs() {
        int a = sCounterA + 123;
        sCounterB = a % 128;
        boolean z = (a % 2 != 0);
        int result = this.mTokenEntryTimeoutSecs;
        int a2 = sCounterA + 23;
        sCounterB = a2 % 128;
        if (a2 % 2 == 0) {
            int d = 43 / 0;
        }
        return result;
    }

    /**
     * Stored as given; no unit conversion happens in this class.
     */
    public void setTokenEntryTimeoutSecs(int value) {
        int a = sCounterA + 57;
        int i = a % 128;
        sCounterB = i;
        boolean z = (a % 2 == 0);
        this.mTokenEntryTimeoutSecs = value;
        if (z) {
            int length = ((Object[]) null).length;
        }
    }

    public int getOfflineAccessDays() {
        int result;
        int a = sCounterB + 27;
        sCounterA = a % 128;
        if (a % 2 != 0) {
            result = this.mOfflineAccessDays;
            int length = ((Object[]) null).length;
        } else {
            result = this.mOfflineAccessDays;
        }
        int a2 = sCounterB + 45;
        sCounterA = a2 % 128;
        if (a2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    /**
     * Value goes to the preference key ending in TokenExpiryDays when saved.
     */
    public void setOfflineAccessDays(int value) {
        int a = sCounterB + 73;
        int i = a % 128;
        sCounterA = i;
        boolean z = (a % 2 == 0);
        this.mOfflineAccessDays = value;
        int a2 = sCounterB + 31;
        int i2 = a2 % 128;
        sCounterA = i2;
        boolean z2 = (a2 % 2 == 0);
    }

    public int getTokenLowWarningThresholdPercentage() {
        int result = this.mTokenLowWarningThresholdPercentage;
        int a = sCounterA + 11;
        sCounterB = a % 128;
        if (a % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    public void setTokenLowWarningThresholdPercentage(int value) {
        int a = sCounterA + 99;
        int i = a % 128;
        sCounterB = i;
        boolean z = (a % 2 != 0);
        this.mTokenLowWarningThresholdPercentage = value;
        int a2 = sCounterB + 25;
        sCounterA = a2 % 128;
        if (a2 % 2 != 0) {
            int d = 95 / 0;
        }
    }

    /**
     * Instances are equal only when their runtime classes match exactly, so a subclass instance
     * with the same settings is never equal to this class. After that check, all six fields are
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        int a = sCounterA + 53;
        int i = a % 128;
        sCounterB = i;
        if (a % 2 == 0) {
            int a3 = 83 / 0;
        }
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        int a4 = sCounterB + 105;
        sCounterA = a4 % 128;
        int i2 = a4 % 2;
        if (getClass() != o.getClass()) {
            return false;
        }
        ServerOobRpConfigOfflineAccessV3 rhs = (ServerOobRpConfigOfflineAccessV3) o;
        // Compares the same six fields that hashCode feeds, which keeps equal objects on equal
        // hashes. A new field must be added to both methods.
        boolean isEquals = new EqualsBuilder().append(this.mEnabled, rhs.mEnabled).append(this.mTokenLength, rhs.mTokenLength).append(this.mTokenCount, rhs.mTokenCount).append(this.mTokenEntryTimeoutSecs, rhs.mTokenEntryTimeoutSecs).append(this.mOfflineAccessDays, rhs.mOfflineAccessDays).append(this.mTokenLowWarningThresholdPercentage, rhs.mTokenLowWarningThresholdPercentage).isEquals();
        return isEquals;
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd and non-zero; changing them changes every
        // hash but not equality.
        int result = new HashCodeBuilder(17, 37).append(this.mEnabled).append(this.mTokenLength).append(this.mTokenCount).append(this.mTokenEntryTimeoutSecs).append(this.mOfflineAccessDays).append(this.mTokenLowWarningThresholdPercentage).toHashCode();
        int a = sCounterA + 87;
        sCounterB = a % 128;
        int i = a % 2;
        return result;
    }

    /**
     * Writes one entry per setting in field order, each under a key rebuilt from deviceID by its
     * helper.
     */
    private void storePersist(Context context, String deviceID) {
        int a = sCounterA + 7;
        sCounterB = a % 128;
        boolean z = (a % 2 != 0);
        // mEnabled is passed as a boolean and the others as ints, matching the fallback types used
        // when restorePersist reads them.
        HyprPrefs.setSettingsParam(context, getPrefsKeyEnabled(deviceID), this.mEnabled);
        HyprPrefs.setSettingsParam(context, getPrefsKeyTokenLength(deviceID), this.mTokenLength);
        HyprPrefs.setSettingsParam(context, getPrefsKeyTokenCount(deviceID), this.mTokenCount);
        HyprPrefs.setSettingsParam(context, getPrefsKeyTokenEntryTimeoutSecs(deviceID), this.mTokenEntryTimeoutSecs);
        HyprPrefs.setSettingsParam(context, getPrefsKeyTokenExpiryDays(deviceID), this.mOfflineAccessDays);
        HyprPrefs.setSettingsParam(context, getPrefsKeyTokenLowWarningThresholdPercentage(deviceID), this.mTokenLowWarningThresholdPercentage);
        int a2 = sCounterA + 105;
        sCounterB = a2 % 128;
        if (!(a2 % 2 == 0)) {
            return;
        }
        int i = 64 / 0;
    }

    /**
     * Removes exactly the six keys storePersist writes; keys stored under any other deviceID are
     * untouched.
     */
    private void deletePersist(Context context, String deviceID) {
        int a = sCounterA + 57;
        sCounterB = a % 128;
        boolean z = (a % 2 != 0);
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyEnabled(deviceID));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyTokenLength(deviceID));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyTokenCount(deviceID));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyTokenEntryTimeoutSecs(deviceID));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyTokenExpiryDays(deviceID));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyTokenLowWarningThresholdPercentage(deviceID));
        boolean z2 = false;
        int a2 = sCounterB + 17;
        sCounterA = a2 % 128;
        if (a2 % 2 != 0) {
            z2 = true;
        }
        if (z2) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Reads the six keys written by storePersist. The third argument of each call is the fallback
     * it supplies: false for the flag and 0 for each count.
     */
    private void restorePersist(Context context, String deviceID) {
        int a = sCounterA + 105;
        sCounterB = a % 128;
        boolean z = (a % 2 != 0);
        this.mEnabled = HyprPrefs.getSettingsParam(context, getPrefsKeyEnabled(deviceID), false);
        this.mTokenLength = HyprPrefs.getSettingsParam(context, getPrefsKeyTokenLength(deviceID), 0);
        this.mTokenCount = HyprPrefs.getSettingsParam(context, getPrefsKeyTokenCount(deviceID), 0);
        this.mTokenEntryTimeoutSecs = HyprPrefs.getSettingsParam(context, getPrefsKeyTokenEntryTimeoutSecs(deviceID), 0);
        this.mOfflineAccessDays = HyprPrefs.getSettingsParam(context, getPrefsKeyTokenExpiryDays(deviceID), 0);
        this.mTokenLowWarningThresholdPercentage = HyprPrefs.getSettingsParam(context, getPrefsKeyTokenLowWarningThresholdPercentage(deviceID), 0);
        boolean z2 = true;
        int a2 = sCounterB + 109;
        sCounterA = a2 % 128;
        if (a2 % 2 == 0) {
            z2 = false;
        }
        if (z2) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Every key begins with this prefix. For deviceID "abc" the prefix is
     * "abc_ServerOobOfflineAccess_PrefsKey", and getPrefsKeyTokenCount then yields
     * "abc_ServerOobOfflineAccess_PrefsKeyTokenCount". A null deviceID becomes the text "null"
     * through concatenation, so all null-ID calls share one set of keys.
     */
    private String getDbPrefix(String deviceID) {
        String result = deviceID + "_ServerOobOfflineAccess_PrefsKey";
        int a = sCounterB + 25;
        sCounterA = a % 128;
        if (!(a % 2 == 0)) {
            int length = ((Object[]) null).length;
            return result;
        }
        return result;
    }

    /**
     * Each key helper appends a fixed suffix to the prefix; changing a suffix leaves values saved
     * under the old key unreachable.
     */
    private String getPrefsKeyEnabled(String deviceID) {
        String result = getDbPrefix(deviceID) + "Enabled";
        int a = sCounterB + 79;
        sCounterA = a % 128;
        if (a % 2 != 0) {
            int a2 = 51 / 0;
            return result;
        }
        return result;
    }

    private String getPrefsKeyTokenLength(String deviceID) {
        String result = getDbPrefix(deviceID) + "TokenLength";
        int a = sCounterB + 5;
        int i = a % 128;
        sCounterA = i;
        int i2 = a % 2;
        return result;
    }

    private String getPrefsKeyTokenCount(String deviceID) {
        String result = getDbPrefix(deviceID) + "TokenCount";
        int a = sCounterA + 35;
        sCounterB = a % 128;
        if (a % 2 != 0) {
            return result;
        }
        int length = ((Object[]) null).length;
        return result;
    }

    private String getPrefsKeyTokenEntryTimeoutSecs(String deviceID) {
        String result = getDbPrefix(deviceID) + "TokenEntryTimeoutSecs";
        int a = sCounterB + 97;
        sCounterA = a % 128;
        int i2 = a % 2;
        return result;
    }

    /**
     * Suffix reads TokenExpiryDays although it keys mOfflineAccessDays; renaming it to match the
     * field would stop earlier saved values from loading.
     */
    private String getPrefsKeyTokenExpiryDays(String deviceID) {
        String result = getDbPrefix(deviceID) + "TokenExpiryDays";
        int a = sCounterB + 101;
        sCounterA = a % 128;
        int i = a % 2;
        return result;
    }

    /**
     * Longest suffix; the resulting key length grows with deviceID, since nothing here shortens or
     * hashes the ID.
     */
    private String getPrefsKeyTokenLowWarningThresholdPercentage(String deviceID) {
        String result = getDbPrefix(deviceID) + "TokenLowWarningThresholdPercentage";
        int a = sCounterA + 31;
        int i = a % 128;
        sCounterB = i;
        if (a % 2 != 0) {
            return result;
        }
        int length = ((Object[]) null).length;
        return result;
    }
}

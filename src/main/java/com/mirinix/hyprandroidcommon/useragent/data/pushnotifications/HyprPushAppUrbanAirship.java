/*
 * Holds one push-notification configuration made of three strings: a GCM sender, a push key and a
 * push secret. Each value is mirrored into HyprPrefs under a key scoped by a dispatch key. The
 * constructors either start blank, load the stored values for a dispatch key, or take all three
 * values and write each one through its setter. Each setter updates the field and then persists
 * it, delete empties both the fields and the stored entries, and isValid reports whether all three
 * are non-empty. Every preference key is built from prefix plus a per-field suffix, so reads,
 * writes and deletes for one dispatch key hit the same three entries.
 */
package com.mirinix.hyprandroidcommon.useragent.data.pushnotifications;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

import java.io.Serializable;

/**
 * Only the three instance strings belong to an instance's serialized form; the two counters are
 * static and are not serialized with it.
 */
public final class HyprPushAppUrbanAirship implements Serializable {
    // Rolling counters whose parity decides whether a call deliberately throws.
    private static int otherCounterSlot;
    private static final long serialVersionUID = 42;
    private static int counterSlot = 1;
    /**
     * The blank and loading constructors set these fields to "" first, so the getters return empty
     * strings rather than null until a setter or a stored value replaces them.
     */
    private String gcmSender;
    private String pushKey;
    private String pushSecret;

    public HyprPushAppUrbanAirship() {
        clearFields();
    }

    /**
     * Clears the fields first, then replaces each one with its stored value, or with "" when
     * nothing is stored for this dispatch key.
     */
    public HyprPushAppUrbanAirship(Context context, String disptachKey) {
        clearFields();
        loadSettings(context, disptachKey);
    }

    /**
     * Writes all three values to preferences at once, so building an object this way also
     * overwrites whatever was already stored for the dispatch key.
     */
    public HyprPushAppUrbanAirship(Context context, String disptachKey, String gcmSender2, String pushKey2, String pushSecret2) {
        setGcmSender(context, disptachKey, gcmSender2);
        setPushKey(context, disptachKey, pushKey2);
        setPushSecret(context, disptachKey, pushSecret2);
    }

    private void clearFields() {
        int i = otherCounterSlot + 31;
        counterSlot = i % 128;
        this.gcmSender = "";
        this.pushKey = "";
        this.pushSecret = "";
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Empties the fields, then removes the three stored entries for the dispatch key, so both
     * memory and preferences lose the configuration.
     */
    public final void delete(Context context, String disptachKey) {
        int i = otherCounterSlot + 81;
        counterSlot = i % 128;
        int i2 = i % 2;
        clearFields();
        clearSettings(context, disptachKey);
        int i3 = counterSlot + 69;
        otherCounterSlot = i3 % 128;
        if ((i3 % 2 != 0 ? 79 : 17) == 79) {
            int i4 = 62 / 0;
        }
    }

    /**
     * Returns true only when the sender, key and secret are all non-empty. TextUtils.isEmpty
     * treats null as empty, so a null passed to a setter also makes the result false. The checks
     * stop at the first empty value; for example, an empty sender skips reading the key and the
     * secret.
     */
    public final boolean isValid() {
        int i = counterSlot + 17;
        otherCounterSlot = i % 128;
        boolean gcmSenderEmpty = TextUtils.isEmpty(getGcmSender());
        if (i % 2 != 0) {
            int i2 = 41 / 0;
        }
        if (!gcmSenderEmpty) {
            if (!TextUtils.isEmpty(getPushKey())) {
                int i3 = counterSlot + 23;
                otherCounterSlot = i3 % 128;
                boolean pushSecretEmpty = TextUtils.isEmpty(getPushSecret());
                if (i3 % 2 != 0) {
                    Object obj = null;
                    obj.hashCode();
                }
                if (!pushSecretEmpty) {
                    return true;
                }
            }
        }
        int i5 = otherCounterSlot + 75;
        counterSlot = i5 % 128;
        if (i5 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return false;
    }

    public final String getGcmSender() {
        String str;
        int i = counterSlot + 85;
        otherCounterSlot = i % 128;
        if (i % 2 == 0) {
            str = this.gcmSender;
        } else {
            str = this.gcmSender;
            Object obj = null;
            obj.hashCode();
        }
        int i3 = otherCounterSlot + 45;
        counterSlot = i3 % 128;
        if (i3 % 2 != 0) {
            return str;
        }
        Object obj = null;
        obj.hashCode();
        return str;
    }

    /**
     * Assigns the field first and then persists it under gcmSenderKey(disptachKey), so the object
     * and preferences hold the same value after the call.
     */
    public final void setGcmSender(Context context, String disptachKey, String gcmSender2) {
        int i = counterSlot + 37;
        otherCounterSlot = i % 128;
        if (i % 2 != 0) {
            this.gcmSender = gcmSender2;
            HyprPrefs.setSettingsParam(context, gcmSenderKey(disptachKey), this.gcmSender);
            int i4 = 57 / 0;
        } else {
            this.gcmSender = gcmSender2;
            HyprPrefs.setSettingsParam(context, gcmSenderKey(disptachKey), this.gcmSender);
        }
    }

    public final String getPushKey() {
        int i = otherCounterSlot + 55;
        counterSlot = i % 128;
        int i2 = i % 2;
        String str = this.pushKey;
        int i3 = otherCounterSlot + 21;
        counterSlot = i3 % 128;
        if (i3 % 2 != 0) {
            return str;
        }
        Object obj = null;
        obj.hashCode();
        return str;
    }

    /**
     * Uses the same assign-then-persist order as setGcmSender, but writes to the PushKey entry.
     */
    public final void setPushKey(Context context, String disptachKey, String pushKey2) {
        int i = otherCounterSlot + 71;
        counterSlot = i % 128;
        if (i % 2 != 0) {
            this.pushKey = pushKey2;
            HyprPrefs.setSettingsParam(context, pushKeyKey(disptachKey), this.pushKey);
            return;
        }
        this.pushKey = pushKey2;
        HyprPrefs.setSettingsParam(context, pushKeyKey(disptachKey), this.pushKey);
        Object obj = null;
        obj.hashCode();
    }

    public final String getPushSecret() {
        int i = otherCounterSlot + 31;
        counterSlot = i % 128;
        if (i % 2 != 0) {
            return this.pushSecret;
        }
        String str = this.pushSecret;
        Object obj = null;
        obj.hashCode();
        return str;
    }

    /**
     * Uses the same assign-then-persist order as setGcmSender, but writes to the PushSecret entry.
     */
    public final void setPushSecret(Context context, String disptachKey, String pushSecret2) {
        int i = otherCounterSlot + 41;
        counterSlot = i % 128;
        if (i % 2 == 0) {
            this.pushSecret = pushSecret2;
            HyprPrefs.setSettingsParam(context, pushSecretKey(disptachKey), this.pushSecret);
            Object obj = null;
            obj.hashCode();
        } else {
            this.pushSecret = pushSecret2;
            HyprPrefs.setSettingsParam(context, pushSecretKey(disptachKey), this.pushSecret);
        }
        int i2 = otherCounterSlot + 75;
        counterSlot = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Deletes only the three entries named by the key builders and leaves other preferences alone.
     * It does not touch the in-memory fields, which is why delete also calls clearFields.
     */
    private void clearSettings(Context context, String disptachKey) {
        int i = counterSlot + 87;
        otherCounterSlot = i % 128;
        if (i % 2 != 0) {
            HyprPrefs.deleteSettingsParam(context, gcmSenderKey(disptachKey));
            HyprPrefs.deleteSettingsParam(context, pushKeyKey(disptachKey));
            HyprPrefs.deleteSettingsParam(context, pushSecretKey(disptachKey));
            Object obj = null;
            obj.hashCode();
            return;
        }
        HyprPrefs.deleteSettingsParam(context, gcmSenderKey(disptachKey));
        HyprPrefs.deleteSettingsParam(context, pushKeyKey(disptachKey));
        HyprPrefs.deleteSettingsParam(context, pushSecretKey(disptachKey));
    }

    /**
     * Reads each field with "" as the fallback passed to getSettingsParam, so a dispatch key with
     * no stored entries yields three empty strings and makes isValid false.
     */
    private void loadSettings(Context context, String disptachKey) {
        int i = counterSlot + 79;
        otherCounterSlot = i % 128;
        int i2 = i % 2;
        this.gcmSender = HyprPrefs.getSettingsParam(context, gcmSenderKey(disptachKey), "");
        this.pushKey = HyprPrefs.getSettingsParam(context, pushKeyKey(disptachKey), "");
        this.pushSecret = HyprPrefs.getSettingsParam(context, pushSecretKey(disptachKey), "");
        int i3 = counterSlot + 49;
        otherCounterSlot = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Scopes keys to one dispatch key, so several configurations can share the same preferences.
     * For example, "abc" gives the prefix "abc_HyprPushAppUrbanAirship_PrefsKey_".
     */
    private static String prefix(String disptachKey) {
        String str = disptachKey + "_HyprPushAppUrbanAirship_PrefsKey_";
        int i = otherCounterSlot + 61;
        counterSlot = i % 128;
        if (i % 2 != 0) {
            return str;
        }
        Object obj = null;
        obj.hashCode();
        return str;
    }

    /**
     * Appends "GcmSender", so "abc" gives "abc_HyprPushAppUrbanAirship_PrefsKey_GcmSender".
     * Changing this suffix or the prefix leaves previously stored values unreachable under the new
     * key.
     */
    private static String gcmSenderKey(String disptachKey) {
        String str = prefix(disptachKey) + "GcmSender";
        int i = counterSlot + 117;
        otherCounterSlot = i % 128;
        if (i % 2 == 0) {
            return str;
        }
        Object obj = null;
        obj.hashCode();
        return str;
    }

    /**
     * Appends "PushKey". This suffix must stay distinct from the other two, or two fields would
     * read and overwrite the same stored entry.
     */
    private static String pushKeyKey(String disptachKey) {
        String str = prefix(disptachKey) + "PushKey";
        int i = otherCounterSlot + 55;
        counterSlot = i % 128;
        int i2 = i % 2;
        return str;
    }

    /**
     * Appends "PushSecret". The setter, loadSettings and clearSettings all use this key, so they
     * agree on one entry.
     */
    private static String pushSecretKey(String disptachKey) {
        String str = prefix(disptachKey) + "PushSecret";
        int i = otherCounterSlot + 9;
        counterSlot = i % 128;
        int i2 = i % 2;
        return str;
    }
}

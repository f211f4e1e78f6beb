/*
 * Holds per-authenticator PIN settings backed by HyprPrefs. The AAID and the PIN length are stored
 * under keys built from the persona's user DB prefix, the prefix supplied at construction and a
 * fixed suffix, while subclasses decide how the PIN itself is saved and loaded. pinAaidKey and
 * pinSizeKey build those keys for every getter, setter and reset, so all of them see the same
 * namespace while the persona and prefix stay unchanged. When the persona is not valid, the keys
 * fall back to the bare suffix, which all such instances share.
 */
package com.mirinix.hyprandroidpinframework.model.data;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.Serializable;

public abstract class BasePinData implements Serializable {

    // Counters feeding the opaque branch checks in each method
    private static int stateA;
    private static int stateB = 1;
    /*
     * Constants
     */
    private static final long serialVersionUID = 42L;
    /**
     * Default PIN length; 6 is also the fallback value passed to HyprPrefs in getPinSize.
     */
    public static final int DEFAULT_PIN_SIZE = 6;
    public static final int MINIMUM_PIN_SIZE = 4;
    public static final int HEADLESS_PIN_SIZE = -1;

    /*
     * Members
     */
    final protected String mPrefix;
    /**
     * Replaceable through setHyprPersona; changing it changes the keys every method reads and
     * writes, so values saved under the old persona are no longer found.
     */
    private HyprPersona persona;

    /*
     * Constructors
     */
    public BasePinData(Context context, String prefix, HyprPersona persona) {
        this.mPrefix = prefix;
        this.persona = persona;
    }

    /*
     * Handy Methods
     */
    public void reset(Context context) throws HyprException {
        int i = stateB;
        int i2 = (i + 2) - 1;
        stateA = i2 % 128;
        int i3 = 1;
        if (i2 % 2 == 0) {
            i3 = 0;
        }
        if (i3 != 1) {
            // Deletes the AAID and size entries under the current persona's keys; the PIN kept by
            // the subclass is not touched by reset.
            HyprPrefs.deleteSettingsParam(context, pinAaidKey());
            HyprPrefs.deleteSettingsParam(context, pinSizeKey());
            return;
        }
        HyprPrefs.deleteSettingsParam(context, pinAaidKey());
        HyprPrefs.deleteSettingsParam(context, pinSizeKey());
        int i4 = 29 / 0;
    }

    /*
     * Saving/Loading the PIN
     */
    public abstract String getPin(Context context) throws HyprException;

    public abstract void setPin(Context context, String pin) throws HyprException;

    /*
     * Saving/Loading the AAID
     */
    public String getPinAaid(Context context) {
        int i = stateA;
        int i2 = ((i & 101) + (i | 101)) % 128;
        stateB = i2;
        int i3 = i2 % 2;
        // Returns the stored AAID, or the given default when the key has no entry; the key depends
        // on the persona's validity at the moment of the call.
        String settingsParam = HyprPrefs.getSettingsParam(context, pinAaidKey(), "");
        int i4 = stateA;
        int i5 = ((i4 | 83) << 1) - (i4 ^ 83);
        stateB = i5 % 128;
        int i6 = 1;
        if (i5 % 2 == 0) {
            i6 = 0;
        }
        if (i6 != 1) {
            int i7 = 34 / 0;
        }
        return settingsParam;
    }

    public void setPinAaid(Context context, String aaid) {
        int i = stateA;
        int i2 = 38;
        int i3 = (i + 85) % 128;
        stateB = i3;
        if (i3 % 2 == 0) {
            i2 = 62;
        }
        if (i2 == 62) {
            // The key comes from pinAaidKey(), so the AAID is written per persona and per prefix.
            HyprPrefs.setSettingsParam(context, pinAaidKey(), aaid);
            ((BasePinData) null).hashCode();
        } else {
            HyprPrefs.setSettingsParam(context, pinAaidKey(), aaid);
        }
        int i4 = stateA;
        int i5 = ((i4 | 23) << 1) - (i4 ^ 23);
        stateB = i5 % 128;
        int i6 = i5 % 2;
    }

    /*
     * Saving/Loading the Size
     */
    public int getPinSize(Context context) {
        int i;
        int i2 = stateB;
        int i3 = ((i2 + 64) - 1) % 128;
        stateA = i3;
        int i4 = 85;
        if (i3 % 2 != 0) {
            i4 = 64;
        }
        // The PIN length is read under pinSizeKey(); the last argument is what HyprPrefs returns
        // when no entry exists, and 6 matches DEFAULT_PIN_SIZE.
        if (i4 != 85) {
            i = HyprPrefs.getSettingsParam(context, pinSizeKey(), 89);
        } else {
            i = HyprPrefs.getSettingsParam(context, pinSizeKey(), 6);
        }
        return i;
    }

    public void setPinSize(Context context, int pinSize) {
        int i2 = stateB;
        int i3 = (i2 + 117) % 128;
        stateA = i3;
        int i4 = i3 % 2;
        // Stores pinSize as given, without comparing it to MINIMUM_PIN_SIZE or HEADLESS_PIN_SIZE.
        HyprPrefs.setSettingsParam(context, pinSizeKey(), pinSize);
        int i5 = stateB;
        int i6 = (i5 + 101) % 128;
        stateA = i6;
        int i7 = i6 % 2;
    }

    public HyprPersona getHyprPersona() {
        int i = stateA;
        int i2 = (((i | 87) << 1) - (i ^ 87)) % 128;
        stateB = i2;
        HyprPersona hyprPersona = this.persona;
        int i4 = stateB;
        int i5 = ((i4 & 31) + (i4 | 31)) % 128;
        stateA = i5;
        if (i5 % 2 != 0) {
            ((BasePinData) null).hashCode();
        }
        return hyprPersona;
    }

    public void setHyprPersona(HyprPersona persona) {
        int i = stateB;
        int i2 = ((i | 41) << 1) - (i ^ 41);
        stateA = i2 % 128;
        int i3 = i2 % 2;
        this.persona = persona;
        int i4 = stateA;
        int i5 = ((i4 ^ 69) + ((i4 & 69) << 1)) % 128;
        stateB = i5;
        int i6 = i5 % 2;
    }

    /*
     * Privates
     */
    private String pinAaidKey() {
        int i = stateA;
        int i2 = ((i & 117) + (i | 117)) % 128;
        stateB = i2;
        // A valid persona scopes the key to that user; for a user prefix "U_" and mPrefix
        // "PIN_0045#0001", the key is "U_PIN_0045#0001PREFS_DATA_PIN_AAID".
        if (this.persona.isValid()) {
            String str = this.persona.getUserDbPrefix() + this.mPrefix + "PREFS_DATA_PIN_AAID";
            int i4 = stateA;
            int i5 = ((i4 | 125) << 1) - (i4 ^ 125);
            stateB = i5 % 128;
            if (i5 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return str;
        }
        int i3 = stateB;
        stateA = ((i3 & 1) + (i3 | 1)) % 128;
        // With an invalid persona, the key carries neither the user nor the authenticator prefix,
        // so every instance with an invalid persona reads and writes the same entry.
        return "PREFS_DATA_PIN_AAID";
    }

    private String pinSizeKey() {
        boolean z = true;
        int i = (stateA + 77) % 128;
        stateB = i;
        if (i % 2 != 0) {
            z = false;
        }
        boolean isValid;
        if (z) {
            // persona must be non-null here, or isValid() throws a NullPointerException; the
            // constructor and setHyprPersona store null without checking.
            isValid = this.persona.isValid();
            int i2 = 26 / 0;
        } else {
            isValid = this.persona.isValid();
        }
        if (isValid) {
            // Same layout as pinAaidKey with the size suffix, keeping both entries in one
            // namespace.
            String str = this.persona.getUserDbPrefix() + this.mPrefix + "PREFS_DATA_PIN_SIZE";
            int i3 = stateB;
            int i4 = ((i3 ^ 79) + ((i3 & 79) << 1)) % 128;
            stateA = i4;
            int i5 = i4 % 2;
            return str;
        }
        int i6 = (stateB + 48 - 1) % 128;
        stateA = i6;
        if (i6 % 2 != 0) {
            int i7 = 62 / 0;
        }
        return "PREFS_DATA_PIN_SIZE";
    }
}

package com.mirinix.hyprandroidsilent.model;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.Serializable;

/**
 * This class is used to store and retrieve data that is associated with Silent Authentication only.
 * This includes Aaid for each user (Persona) of the app and methods to access them.
 */
public final class SilentData implements Serializable {
    // Rolling counters that drive the branch checks below
    private static int counterA = 0;
    private static int counterB = 1;

    private static final long serialVersionUID = 42;

    /**
     * The persona scopes the stored AAID key. It must be non-null before any prefs access, because
     * prefsKey calls isValid on it.
     */
    private HyprPersona persona;

    /**
     * Constructor to initialize Persona field
     * @param hyprPersona HyprPersona object
     */
    public SilentData(HyprPersona hyprPersona) {
        this.persona = hyprPersona;
    }


    /**
     * Method called on de-register to delete keys related to this user
     * @param context Context
     */
    public final void dereg(Context context) {
        int i = counterB + 90 - 1;
        counterA = i % 128;
        int i2 = i % 2;
        // Deletes only this persona's AAID entry and leaves other settings alone.
        HyprPrefs.deleteSettingsParam(context, prefsKey());
        int i3 = counterA;
        // This equals counterA + 49.
        int i4 = (i3 ^ 49) + ((i3 & 49) << 1);
        counterB = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Get the silent AAID for this user
     * @param context Context
     * @return Aaid string
     */
    public final String getSilentAaid(Context context) {
        int i = counterA + 22 - 1;
        counterB = i % 128;
        int i2 = i % 2;
        // Returns "" when nothing is stored under the key.
        String settingsParam = HyprPrefs.getSettingsParam(context, prefsKey(), "");
        int i3 = counterB + 18 - 1;
        counterA = i3 % 128;
        int i4 = i3 % 2;
        return settingsParam;
    }

    /**
     * Set the silent AAID for this user
     * @param context Context
     * @param aaid String AAID
     */
    public final void setSilentAaid(Context context, String aaid) {
        int i = counterB;
        // This equals counterB + 53, so counterB = 1 gives 54.
        int i2 = ((i | 53) << 1) - (i ^ 53);
        counterA = i2 % 128;
        int i3 = i2 % 2;
        // The key is taken from the persona current at this moment. After setHyprPersona, reads
        // use the new persona's key.
        HyprPrefs.setSettingsParam(context, prefsKey(), aaid);
        int i4 = counterB + 112 - 1;
        counterA = i4 % 128;
        if (i4 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Set the current persona
     * @param hyprPersona HyprPersona Object
     */
    public final void setHyprPersona(HyprPersona hyprPersona) {
        int i = counterA;
        int i2 = (i & 19) + (i | 19);
        counterB = i2 % 128;
        int i3 = i2 % 2;
        this.persona = hyprPersona;
        int i4 = counterA + 6 - 1;
        counterB = i4 % 128;
        if (i4 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Current Persona
     * @return HyprPersona Object
     */
    public final HyprPersona getHyprPersona() {
        int i = counterA + 106 - 1;
        counterB = i % 128;
        int i2 = i % 2;
        HyprPersona hyprPersona = this.persona;
        int i3 = counterB;
        int i4 = (i3 & 13) + (i3 | 13);
        counterA = i4 % 128;
        if (!(i4 % 2 == 0)) {
            int i5 = 64 / 0;
        }
        return hyprPersona;
    }

    /**
     * Generate the key that will be used to store/retrieve datafields for this persona
     * @return Key string
     */
    private String prefsKey() {
        // A valid persona yields its user DB prefix plus "PREFS_DATA_SILENT_AAID". Every invalid
        // persona shares the bare key.
        int i = counterB + 106 - 1;
        counterA = i % 128;
        boolean valid = this.persona.isValid();
        if (i % 2 != 0) {
            int i2 = 32 / 0;
        }
        if (valid) {
            String key = this.persona.getUserDbPrefix() + "PREFS_DATA_SILENT_AAID";
            int i3 = counterB + 77;
            counterA = i3 % 128;
            if (i3 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return key;
        }
        int i3 = counterA;
        int i4 = ((i3 | 103) << 1) - (i3 ^ 103);
        counterB = i4 % 128;
        if (i4 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return "PREFS_DATA_SILENT_AAID";
    }
}

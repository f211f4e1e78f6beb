/*
 * Stores and derives the per-persona keys that a fingerprint authenticator uses for its AAID and
 * its two stored values. prefsKey names the preference that holds the AAID, and
 * getFingerprintAaid, setFingerprintAaid and dereg read, write and delete that preference. dataKey
 * and invKey join the persona prefix, the stored AAID and a suffix, so which entry they point at
 * depends on the AAID stored at the time of the call. Subclasses supply get and set for the data
 * and InVe values. The counters are static, so every instance and thread shares the same two
 * values.
 */
package com.mirinix.hyprandroidfingerprintframework.model.data;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.Serializable;

public abstract class BaseBiometricPromptData implements Serializable {
    // Control-flow state counters
    private static int stateA = 1;
    private static int stateB = 0;
    private static final long serialVersionUID = 42L;
    /**
     * Must be non-null whenever prefsKey, dataKey or invKey run, because each calls isValid on it.
     */
    private HyprPersona persona;

    public BaseBiometricPromptData(HyprPersona persona) {
        this.persona = persona;
    }

    public void dereg(Context context) throws HyprException {
        int b = stateB;
        // (b & 0x25) + (b | 0x25) equals b + 0x25, so with stateB = 0 the result is 37 and stateA
        // becomes 37.
        int i = (b & 0x25) + (b | 0x25);
        stateA = i % 128;
        if (i % 2 == 0) {
            // Removes only the AAID preference for this persona; any entries keyed by dataKey or
            // invKey are left for a subclass to delete.
            HyprPrefs.deleteSettingsParam(context, prefsKey());
            int i4 = 46 / 0;
        } else {
            HyprPrefs.deleteSettingsParam(context, prefsKey());
        }
    }

    public String getFingerprintAaid(Context context) {
        int i = stateB + 21;
        stateA = i % 128;
        // Falls back to the empty string when nothing is stored, which makes dataKey and invKey
        // come out as prefix plus suffix alone.
        String aaid = HyprPrefs.getSettingsParam(context, prefsKey(), "");
        int i2 = stateB + 113;
        stateA = i2 % 128;
        return aaid;
    }

    public void setFingerprintAaid(Context context, String aaid) {
        int i = stateA + 125;
        stateB = i % 128;
        // Overwrites the AAID for this persona, so dataKey and invKey stop reaching entries that
        // were written under the previous AAID.
        HyprPrefs.setSettingsParam(context, prefsKey(), aaid);
        int i2 = stateB + 105;
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
            ((BaseBiometricPromptData) null).superHashCode();
        }
    }

    public HyprPersona getHyprPersona() {
        int i = stateA + 121;
        stateB = i % 128;
        HyprPersona result = this.persona;
        int b = stateB;
        int i2 = (b & 0x2d) + (b | 0x2d);
        stateA = i2 % 128;
        return result;
    }

    public void setHyprPersona(HyprPersona hyprPersona) {
        int i = stateB + 110 - 1;
        stateA = i % 128;
        // Replacing the persona changes the prefix in every key derived afterwards, including the
        // AAID preference name itself.
        this.persona = hyprPersona;
        int i2 = stateB + 120 - 1;
        stateA = i2 % 128;
    }

    private String prefsKey() {
        int i = stateB + 14 - 1;
        stateA = i % 128;
        // Every invalid persona falls through to the same unprefixed key and so shares one AAID
        // preference.
        if (this.persona.isValid()) {
            StringBuilder sb = new StringBuilder();
            // For example, a prefix of "u1_" gives the key "u1_PREFS_DATA_FINGERPRINT_AAID".
            sb.append(this.persona.getUserDbPrefix());
            sb.append("PREFS_DATA_FINGERPRINT_AAID");
            String sb2 = sb.toString();
            int i3 = stateA;
            int i4 = (i3 ^ 0x69) + ((i3 & 0x69) << 1);
            stateB = i4 % 128;
            if (i4 % 2 != 0) {
                int i5 = 52 / 0;
            }
            return sb2;
        }
        return "PREFS_DATA_FINGERPRINT_AAID";
    }

    String dataKey(Context context) {
        int b = stateB;
        int i = (b ^ 7) + ((b & 7) << 1);
        stateA = i % 128;
        boolean valid;
        if (i % 2 == 0) {
            valid = this.persona.isValid();
            Object[] objArr = null;
            int length = objArr.length;
        } else {
            valid = this.persona.isValid();
        }
        if (valid) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.persona.getUserDbPrefix());
            // With prefix "u1_" and stored AAID "A1" the key is "u1_A1HDATA"; with no AAID stored
            // it is "u1_HDATA".
            sb.append(getFingerprintAaid(context));
            sb.append("HDATA");
            return sb.toString();
        }
        int b1 = stateB;
        int i1 = ((b1 | 0x51) << 1) - (b1 ^ 0x51);
        stateA = i1 % 128;
        if (i1 % 2 == 0) {
            ((BaseBiometricPromptData) null).superHashCode();
        }
        // An invalid persona gets the bare suffix, shared by every invalid persona.
        return "HDATA";
    }

    String invKey(Context context) {
        int b = stateB;
        int i = ((b | 0x17) << 1) - (b ^ 0x17);
        stateA = i % 128;
        boolean valid;
        if (i % 2 != 0) {
            valid = this.persona.isValid();
        } else {
            valid = this.persona.isValid();
            ((BaseBiometricPromptData) null).superHashCode();
        }
        if (valid) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.persona.getUserDbPrefix());
            sb.append(getFingerprintAaid(context));
            // Same layout as dataKey with a different suffix, so for one prefix and AAID the two
            // keys are never equal.
            sb.append("HINVE");
            String sb2 = sb.toString();
            int i3 = stateA + 115;
            stateB = i3 % 128;
            if (i3 % 2 != 0) {
                ((BaseBiometricPromptData) null).superHashCode();
            }
            return sb2;
        }
        int i4 = stateB + 96 - 1;
        stateA = i4 % 128;
        if (i4 % 2 == 0) {
            ((BaseBiometricPromptData) null).superHashCode();
        }
        return "HINVE";
    }

    /**
     * Implementations are expected to read and write through dataKey and invKey, so each value
     * follows the current persona and AAID.
     */
    public abstract String getData(Context context) throws HyprException;

    public abstract String getInVe(Context context) throws HyprException;

    public abstract void setData(Context context, String value) throws HyprException;

    public abstract void setInVe(Context context, String value) throws HyprException;

    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Holds the persona used for presence authentication, and stores, reads and removes its AAID in
 * settings through HyprPrefs. Every settings call goes through prefsKey(), which builds the key
 * from the persona held at that moment. So set, get and delete only reach the same entry while the
 * persona is unchanged. Two static counters are advanced on each call and are shared by all
 * instances.
 */
package com.mirinix.hyprandroidpresence.model;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.Serializable;

public final class PresenceData implements Serializable {
    /**
     * Serialization identity: changing it stops instances serialized under 42 from being read
     * back. The static counters below are not serialized, because they are static.
     */
    private static final long serialVersionUID = 42L;
    /**
     * Source of the key prefix. prefsKey() calls isValid() on it without a null check, so a null
     * persona makes every settings method throw NullPointerException.
     */
    private HyprPersona persona;
    // Counters feeding the opaque branch checks in every method.
    private static int stateA = 1;
    private static int stateB;

    public PresenceData(HyprPersona persona) {
        this.persona = persona;
    }

    /**
     * Removes the AAID entry under the current persona's key. If setHyprPersona has since switched
     * to another persona, the entry under the old key is left in place.
     */
    public final void dereg(Context context) {
        int current = stateA;
        // (a & b) + (a | b) equals a + b. With stateA at its initial 1 this gives 26, and stateB
        // becomes 26 % 128 = 26.
        int mixed = (current & 25) + (current | 25);
        stateB = mixed % 128;
        int parity = mixed % 2;
        HyprPrefs.deleteSettingsParam(context, prefsKey());
        int next = stateB + 23;
        stateA = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            try {
                int unused = 81 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Reads the AAID stored under prefsKey(), the same key that setPresenceAaid writes. A value
     * that is set and then read with the same persona therefore round-trips.
     */
    public final String getPresenceAaid(Context context) {
        String str;
        int current = stateB;
        // ((a | b) << 1) - (a ^ b) is another form of a + b. With stateB at 0 this gives 105.
        int mixed = ((current | 105) << 1) - (current ^ 105);
        stateA = mixed % 128;
        if ((mixed % 2 == 0 ? 1 : 0) != 1) {
            str = HyprPrefs.getSettingsParam(context, prefsKey(), "");
        } else {
            str = HyprPrefs.getSettingsParam(context, prefsKey(), "");
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = stateA;
        int next = (after & 57) + (after | 57);
        stateB = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            try {
                int length = ((Object[]) null).length;
                return str;
            } catch (Throwable e) {
                throw e;
            }
        }
        return str;
    }

    /**
     * Writes str under prefsKey(). The launch activity calls this on every restoreDb, so any
     * earlier value for the same key is replaced.
     */
    public final void setPresenceAaid(Context context, String str) {
        int mixed = stateB + 29;
        stateA = mixed % 128;
        int parity = mixed % 2;
        HyprPrefs.setSettingsParam(context, prefsKey(), str);
        int after = stateB;
        // (a ^ b) + ((a & b) << 1) also sums to a + b. For example, stateB 26 gives 57, which is
        // odd, so the check below is skipped.
        int next = (after ^ 31) + ((after & 31) << 1);
        stateA = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Hands back the persona field itself; no copy is made here.
     */
    public final HyprPersona getHyprPersona() {
        HyprPersona hyprPersona;
        int current = stateA;
        int mixed = (current & 69) + (current | 69);
        stateB = mixed % 128;
        int parity = mixed % 2;
        if ((parity != 0 ? 1 : 0) != 0) {
            hyprPersona = this.persona;
            try {
                ((PresenceData) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            hyprPersona = this.persona;
        }
        int next = stateB + 43;
        stateA = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return hyprPersona;
        }
        try {
            int length = ((Object[]) null).length;
            return hyprPersona;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Replacing the persona moves prefsKey() to a different key. The AAID must be written again
     * before getPresenceAaid can see it under the new persona.
     */
    public final void setHyprPersona(HyprPersona hyprPersona) {
        int mixed = stateB + 95;
        stateA = mixed % 128;
        int parity = mixed % 2;
        this.persona = hyprPersona;
        int next = stateB + 75;
        stateA = next % 128;
        if ((next % 2 == 0 ? 83 : 44) != 44) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Adds the persona's user database prefix only when isValid() is true. A prefix "u1_" gives
     * "u1_PREFS_DATA_PRESENCE_AAID". Every invalid persona shares the bare key.
     */
    private String prefsKey() {
        int mixed = stateB + 14 - 1;
        stateA = mixed % 128;
        int parity = mixed % 2;
        if (this.persona.isValid()) {
            return this.persona.getUserDbPrefix() + "PREFS_DATA_PRESENCE_AAID";
        }
        int next = stateA + 78 - 1;
        stateB = next % 128;
        int nextParity = next % 2;
        return "PREFS_DATA_PRESENCE_AAID";
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

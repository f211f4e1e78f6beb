/*
 * Keeps the silent-authentication state for one persona on top of the shared base auth model. The
 * constructor passes the persona to the base class, then builds a SilentData for the same persona
 * and writes the given AAID into preferences straight away, so silentData is set once construction
 * finishes. Persona changes and deregistration go to the base class first and are then repeated on
 * silentData, which keeps both on the same persona.
 */
package com.mirinix.hyprandroidsilent.model;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthDataModel;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

public final class DataModel extends HyprBaseAuthDataModel {
    // Rolling counters that drive the branch checks below
    private static int counterA = 0;
    /**
     * Both counters stay in 0..127 because every update in this class takes a non-negative sum
     * modulo 128.
     */
    private static int counterB = 1;
    private static final long serialVersionUID = 42L;

    private SilentData silentData;

    public DataModel(Context appContext, HyprPersona hyprPersona, String silentAaid) {
        super(appContext, hyprPersona, "");
        initSilentData(appContext, hyprPersona, silentAaid);
    }

    private void initSilentData(Context appContext, HyprPersona hyprPersona, String silentAaid) {
        silentData = new SilentData(hyprPersona);
        silentData.setSilentAaid(appContext, silentAaid);
        int i = counterA;
        // The expression equals counterA plus 121, written with XOR and AND; with counterA at 0 it
        // gives 121, so counterB becomes 121.
        int i2 = (i ^ 121) + ((i & 121) << 1);
        counterB = i2 % 128;
        int i3 = i2 % 2;
    }

    @Override
    protected final String getPrefix() {
        int i = counterA + 12 - 1;
        counterB = i % 128;
        int i2 = i % 2;
        int i3 = counterB + 29;
        counterA = i3 % 128;
        int i4 = i3 % 2;
        // This fixed prefix is what the base class receives through this override.
        return "SILENT_";
    }

    public final SilentData getSilentData() {
        int i = counterA + 101;
        counterB = i % 128;
        int i2 = i % 2;
        SilentData silentData = this.silentData;
        int i3 = counterA + 82 - 1;
        counterB = i3 % 128;
        int i4 = i3 % 2;
        return silentData;
    }

    public final void setSilentData(SilentData silentData) {
        int i = counterB + 23;
        counterA = i % 128;
        int i2 = i % 2;
        // Only the reference is replaced and the base persona is left alone, so a SilentData built
        // for another persona puts the two out of step.
        this.silentData = silentData;
        int i3 = counterB + 118 - 1;
        counterA = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void setHyprPersona(HyprPersona hyprPersona) {
        int i = counterB + 89;
        counterA = i % 128;
        if (i % 2 == 0) {
            super.setHyprPersona(hyprPersona);
            this.silentData.setHyprPersona(hyprPersona);
        } else {
            super.setHyprPersona(hyprPersona);
            this.silentData.setHyprPersona(hyprPersona);
            Object[] obj = null;
            try {
                int length = obj.length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public final void dereg(Context context) throws HyprException {
        int i = counterA + 31;
        counterB = i % 128;
        if (!(i % 2 == 0)) {
            // Base deregistration runs first; if it throws HyprException, the stored silent AAID
            // is not deleted.
            super.dereg(context);
            this.silentData.dereg(context);
        } else {
            super.dereg(context);
            this.silentData.dereg(context);
            int i2 = 86 / 0;
        }
        int i3 = counterA + 115;
        counterB = i3 % 128;
        if (i3 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }
}

/*
 * Keeps the presence-specific data next to the base authenticator data model and passes persona
 * changes and deregistration on to it. The constructor calls the base with an empty third
 * argument, then builds PresenceData from the persona and gives it the AAID. setHyprPersona and
 * dereg call the base class first and then presenceData, so presenceData must be non-null before
 * either is called. Stored keys are prefixed with "PRESENCE_".
 */
package com.mirinix.hyprandroidpresence.model;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthDataModel;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

public final class DataModel extends HyprBaseAuthDataModel {
    private static final long serialVersionUID = 42;
    private static int counterA = 0;
    private static int counterB = 1;
    private PresenceData presenceData;


    /**
     * presenceData is null until setupPresence finishes, so it is built last, after the base
     * setup.
     */
    public DataModel(final Context context, final HyprPersona hyprPersona, final String presenceAaid) {
        super(context, hyprPersona, "");
        setupPresence(context, hyprPersona, presenceAaid);
    }


    /**
     * Creates the PresenceData from the persona before setting its AAID, because the AAID setter
     * is called on that new object.
     */
    private void setupPresence(final Context context, final HyprPersona persona, final String presenceAaid) {
        presenceData = new PresenceData(persona);
        presenceData.setPresenceAaid(context, presenceAaid);

        int i = counterB + 101;
        counterA = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }


    /**
     * Get presence data
     *
     * @return the presence data
     */
    public final PresenceData getPresenceData() {
        int i = counterA + 59;
        counterB = i % 128;
        PresenceData presenceData = this.presenceData;
        int i2 = counterA + 101;
        counterB = i2 % 128;
        if (i2 % 2 == 0) {
            int trap = 56 / 0;
        }
        return presenceData;
    }

    /**
     * Set presence data
     *
     * @param presenceData the presence data
     */
    public final void setPresenceData(final PresenceData presenceData) {
        int i = counterB + 27;
        counterA = i % 128;
        this.presenceData = presenceData;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int i2 = counterA + 5;
        counterB = i2 % 128;
        if (i2 % 2 == 0) {
            int trap = 76 / 0;
        }
    }


    @Override
    public final void setHyprPersona(final HyprPersona hyprPersona) {
        int i = counterB + 51;
        counterA = i % 128;
        if (i % 2 != 0) {
            super.setHyprPersona(hyprPersona);
            this.presenceData.setHyprPersona(hyprPersona);
            Object obj = null;
            obj.hashCode();
            return;
        }
        super.setHyprPersona(hyprPersona);
        this.presenceData.setHyprPersona(hyprPersona);
    }


    @Override
    public final void dereg(final Context context) throws HyprException {
        int i = counterB + 49;
        counterA = i % 128;
        super.dereg(context);
        this.presenceData.dereg(context);
        int i2 = counterB + 119;
        counterA = i2 % 128;
    }

    @Override
    protected final String getPrefix() {
        int i = counterB + 111;
        counterA = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return "PRESENCE_";
    }
}

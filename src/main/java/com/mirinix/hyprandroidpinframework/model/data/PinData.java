/*
 * Stores an authenticator PIN encrypted through HyprDbEnc and moves any copy found in plain
 * settings preferences into that store. getPin checks the persona-scoped preference first, then
 * the unscoped legacy key; a hit is passed to setPin, which deletes both plain copies and writes
 * the encrypted value, and is then returned. With no plain copy, the encrypted store is read.
 * Storage keys are built from the persona's user DB prefix, mPrefix and the PIN AAID when the
 * persona is valid, and fixed names otherwise.
 */
package com.mirinix.hyprandroidpinframework.model.data;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.authenticator.HyprDbEnc;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidpinframework.App;

import java.io.Serializable;

public final class PinData extends BasePinData implements Serializable {
    private static final long serialVersionUID = 42L;
    /**
     * Starts out null and is created on the first call to getDbEnc.
     */
    private HyprDbEnc dbEnc;


    public PinData(final Context context, final String aaid, final HyprPersona hyprPersona) {
        super(context, aaid, hyprPersona);
    }


    /**
     * All encrypted reads, writes and deletes go through this one lazily created instance.
     */
    final HyprDbEnc getDbEnc() {
        if (dbEnc == null)
            dbEnc = new HyprDbEnc();

        return dbEnc;
    }


    @Override
    public final void reset(final Context context) throws HyprException {
        // The persona-scoped preference is checked first; the unscoped legacy key is cleared as
        // well when it is set.
        if (!TextUtils.isEmpty(HyprPrefs.getSettingsParam(context, getPinPrefsKey(context), ""))) {
            HyprPrefs.deleteSettingsParam(context, getPinPrefsKey(context));
            App.isDebug();
        }
        if (!TextUtils.isEmpty(HyprPrefs.getSettingsParam(context, getLegacyPinKey(), ""))) {
            HyprPrefs.deleteSettingsParam(context, getLegacyPinKey());
            App.isDebug();
        }

        // The encrypted copy is deleted whether or not either preference was set.
        getDbEnc().deleteEncData(context, getPinKey(context));
        // The base class is reset only after all three PIN copies have been removed.
        super.reset(context);
    }

    @Override
    public final void setPin(final Context context, final String pin) throws HyprException {
        // Both the persona-scoped and the legacy plain copies are removed.
        HyprPrefs.deleteSettingsParam(context, getPinPrefsKey(context));
        HyprPrefs.deleteSettingsParam(context, getLegacyPinKey());
        // Deleting before writing leaves the encrypted store as the only copy, so later getPin
        // calls skip both preference branches.
        getDbEnc().setEncData(context, getPinKey(context), pin);
    }


    @Override
    public final String getPin(final Context context) throws HyprException {
        // A PIN still kept in plain preferences is moved into encrypted storage
        final String pin = HyprPrefs.getSettingsParam(context, getPinPrefsKey(context), "");
        if (!TextUtils.isEmpty(pin)) {
            setPin(context, pin);
            App.isDebug();
            return pin;
        }

        final String legacyPin = HyprPrefs.getSettingsParam(context, getLegacyPinKey(), "");
        // The encrypted store is read only when both plain copies are empty; a HyprException from
        // that read counts as no PIN.
        if (TextUtils.isEmpty(legacyPin))
            try {
                return getDbEnc().getEncData(context, getPinKey(context));
            } catch (HyprException e) {
                // no stored PIN: fall through to the empty result
            }
        else {
            setPin(context, legacyPin);

            App.isDebug();

            return legacyPin;
        }

        // Reached only when both preferences are empty and the encrypted read threw.
        return "";
    }



    /**
     * With a valid persona whose prefix is "u1_", an mPrefix of "x" and AAID "0045#0001", the key
     * is "u1_x0045#0001pn"; an invalid persona gives every PinData the same key, "pn".
     */
    private String getPinKey(final Context context) {
        if (getHyprPersona().isValid())
            return getHyprPersona().getUserDbPrefix() + mPrefix + getPinAaid(context) + "pn";

        return "pn";
    }


    /**
     * With an invalid persona this returns the legacy key itself, so in getPin both preference
     * lookups read the same entry.
     */
    private String getPinPrefsKey(final Context context) {
        if (getHyprPersona().isValid())
            return getHyprPersona().getUserDbPrefix() + mPrefix + getPinAaid(context) + "PREFS_DATA_PIN";
        return "PREFS_DATA_PIN";
    }


    private static String getLegacyPinKey() {
        return "PREFS_DATA_PIN";
    }
}

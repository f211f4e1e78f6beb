/*
 * Keeps the data and InVe values in an encrypted store, under the keys the base class derives from
 * the persona and the stored AAID. A HyprDbEnc instance is created on first use and then reused
 * for every read and write by this object. dereg deletes both store entries through HyprDb and
 * then has the base class remove the AAID preference. That order matters, because both keys
 * include the stored AAID.
 */
package com.mirinix.hyprandroidfingerprintframework.model.data;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprDb;
import com.mirinix.hyprandroidcommon.authenticator.HyprDbEnc;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.Serializable;

public final class BiometricPromptData extends BaseBiometricPromptData implements Serializable {
    // Control-flow state counters
    private static int stateA = 1;
    private static int stateB = 0;
    private static final long serialVersionUID = 42;
    /**
     * Created on the first call to authenticator() and reused for every later read and write by
     * this instance.
     */
    private HyprDbEnc dbEnc;

    public BiometricPromptData(HyprPersona hyprPersona) {
        super(hyprPersona);
    }

    final HyprDbEnc authenticator() {
        int i = stateA + 125;
        stateB = i % 128;
        // Lazy creation means a newly built object does no store setup until a value is first read
        // or written.
        if (this.dbEnc == null) {
            this.dbEnc = new HyprDbEnc();
        }
        HyprDbEnc hyprDbEnc = this.dbEnc;
        int a = stateA;
        // ((a | 0x57) << 1) - (a ^ 0x57) equals a + 0x57, so with stateA = 1 the result is 88 and
        // stateB becomes 88.
        int i3 = ((a | 0x57) << 1) - (a ^ 0x57);
        stateB = i3 % 128;
        if (i3 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return hyprDbEnc;
    }

    @Override
    public final void dereg(Context context) throws HyprException {
        int b = stateB;
        int i = (b & 7) + (b | 7);
        stateA = i % 128;
        if (i % 2 != 0) {
            // Entries are deleted before super.dereg because dataKey and invKey read the AAID
            // preference that super.dereg removes; in the reverse order the keys would be built
            // without the AAID and would miss the stored entries.
            HyprDb.deleteDbEntry(context, dataKey(context));
            HyprDb.deleteDbEntry(context, invKey(context));
            super.dereg(context);
        } else {
            HyprDb.deleteDbEntry(context, dataKey(context));
            HyprDb.deleteDbEntry(context, invKey(context));
            super.dereg(context);
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    @Override
    public final String getData(Context context) throws HyprException {
        int b = stateB;
        int i = (b ^ 0x3b) + ((b & 0x3b) << 1);
        stateA = i % 128;
        // Reads the value stored under prefix + AAID + "HDATA"; if the AAID changed after the
        // write, this reads a different entry.
        String encData = authenticator().getEncData(context, dataKey(context));
        int a = stateA;
        int i3 = (a ^ 0x1f) + ((a & 0x1f) << 1);
        stateB = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 14 / 0;
        }
        return encData;
    }

    @Override
    public final void setData(Context context, String value) throws HyprException {
        int a = stateA;
        int i = ((a | 9) << 1) - (a ^ 9);
        stateB = i % 128;
        if (i % 2 != 0) {
            // Writes under the key derived now, so the AAID should already be set; otherwise the
            // value lands under prefix + "HDATA".
            authenticator().setEncData(context, dataKey(context), value);
            int length = ((Object[]) null).length;
        } else {
            authenticator().setEncData(context, dataKey(context), value);
        }
    }

    @Override
    public final String getInVe(Context context) throws HyprException {
        int i = stateB + 7;
        stateA = i % 128;
        String encData;
        if (i % 2 == 0) {
            // Uses the "HINVE" key, which is kept apart from the data entry for the same persona
            // and AAID.
            encData = authenticator().getEncData(context, invKey(context));
            Object[] objArr = null;
            int length = objArr.length;
        } else {
            encData = authenticator().getEncData(context, invKey(context));
        }
        int i1 = stateB + 104 - 1;
        stateA = i1 % 128;
        return encData;
    }

    @Override
    public final void setInVe(Context context, String value) throws HyprException {
        int b = stateB;
        int i = ((b | 0x4b) << 1) - (b ^ 0x4b);
        stateA = i % 128;
        // Any exception from the store propagates to the caller, and no counter update after it
        // runs.
        authenticator().setEncData(context, invKey(context), value);
        int i3 = stateA;
        int i4 = (i3 ^ 0x5b) + ((i3 & 0x5b) << 1);
        stateB = i4 % 128;
    }
}

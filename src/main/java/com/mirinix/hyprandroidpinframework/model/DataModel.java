/*
 * Wraps the base authenticator data model with a PinData store whose preference keys are
 * namespaced by the "PIN_" prefix plus the authenticator AAID. Construction runs the base
 * constructor, then builds the PinData and records the AAID in it. Deregistration runs the base
 * deregistration and then clears the AAID and PIN-size entries that PinData keeps. getPinData
 * hands out the one PinData built at construction.
 */
package com.mirinix.hyprandroidpinframework.model;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthDataModel;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidpinframework.model.data.PinData;

public final class DataModel extends HyprBaseAuthDataModel {

    // Counters feeding the opaque branch checks in each method
    private static int stateA;
    private static int stateB = 1;
    /*
     * Constants
     */
    private static final long serialVersionUID = 42L;

    /*
     * Members
     */
    private PinData pinData;

    /*
     * Constructor(s)
     */
    public DataModel(Context context, HyprPersona persona, String aaid) {
        super(context, persona, aaid);
        initPinData(context, persona, aaid);
    }

    /*
     * Auth Private Methods
     */
    private void initPinData(Context context, HyprPersona persona, String aaid) {
        // The PinData prefix is getPrefix() + aaid; for example, aaid "0045#0001" gives
        // "PIN_0045#0001", so each AAID gets its own set of keys.
        pinData = new PinData(context, getPrefix() + aaid, persona);
        // Stores the AAID under the key derived from that prefix, so getPinAaid can read it back
        // later.
        pinData.setPinAaid(context, aaid);

        int i = stateB + 69;
        stateA = i % 128;
        int i2 = i % 2;
    }

    /*
     * Getters
     */
    public final PinData getPinData() {
        int i = stateA;
        // ((i | 69) << 1) - (i ^ 69) equals i + 69; with stateA = 1 this gives 70, and % 128 keeps
        // the counters within 0..127.
        int i2 = ((i | 69) << 1) - (i ^ 69);
        stateB = i2 % 128;
        PinData pinData2 = this.pinData;
        if (i2 % 2 == 0) {
            ((DataModel) null).hashCode();
        }
        int i3 = stateB;
        int i4 = ((i3 | 21) << 1) - (i3 ^ 21);
        stateA = i4 % 128;
        if (i4 % 2 != 0) {
            ((DataModel) null).hashCode();
        }
        return pinData2;
    }

    /*
     * HyprBaseAuthDataModel Overrides
     */

    @Override
    public final void dereg(Context context) throws HyprException {
        int i = stateB;
        int i2 = (i & 51) + (i | 51);
        stateA = i2 % 128;
        super.dereg(context);
        // Runs after the base deregistration, so the AAID and PIN-size preferences are cleared
        // only once super.dereg returns without throwing.
        this.pinData.reset(context);
        int i3 = stateB + 98 - 1;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            int i5 = 32 / 0;
        }
    }

    @Override
    protected final String getPrefix() {
        int i = stateA;
        int i2 = (i ^ 21) + ((i & 21) << 1);
        stateB = i2 % 128;
        int i5 = stateA;
        int i6 = (i5 & 73) + (i5 | 73);
        stateB = i6 % 128;
        return "PIN_";
    }
}

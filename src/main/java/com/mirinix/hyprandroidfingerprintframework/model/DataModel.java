package com.mirinix.hyprandroidfingerprintframework.model;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthDataModel;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidfingerprintframework.model.data.BiometricPromptData;

/**
 * Authenticator data model that pairs the base model with a BiometricPromptData built from the
 * persona and the fingerprint AAID. It forwards persona changes and deregistration to both and
 * stores a show-toast flag. Every method first updates the static counters sIndex and sCounter
 * with small arithmetic and branches on the parity of the result. The two branches do the same
 * work apart from one extra statement.
 */
public final class DataModel extends HyprBaseAuthDataModel {

    private static final long serialVersionUID = 42L;
    private BiometricPromptData biometricPromptData;
    private boolean showToastAvailable;

    // Counters for the parity checks below; some parities deliberately throw.
    private static int sIndex = 1;
    private static int sCounter;

    public DataModel(final Context context, final HyprPersona persona, final String aaid) {
        // The base receives an empty string as its third argument; the aaid goes to
        // BiometricPromptData instead.
        super(context, persona, "");

        initialize(context, persona, aaid);
    }

    private void initialize(final Context context, final HyprPersona persona, final String aaid) {
        biometricPromptData = new BiometricPromptData(persona);
        biometricPromptData.setFingerprintAaid(context, aaid);

        // (x & 11) + (x | 11) equals x + 11, so with sCounter 0 this gives 11, sIndex becomes 11,
        // and the odd result returns early.
        final int i = (sCounter & 11) + (sCounter | 11);
        sIndex = i % 128;
        if (i % 2 != 0) {
            return;
        }
        Object obj = null;
        obj.equals(obj);
    }

    @Override
    protected String getPrefix() {
        final int i = sCounter + 53;
        // Results are reduced mod 128 before being stored, keeping both counters in 0..127 for
        // non-negative inputs.
        sIndex = i % 128;
        if (i % 2 == 0) {
            int unused = 48 / 0;
        }
        return "TOUCH_";
    }

    public BiometricPromptData getBiometricPromptData() {
        // (sIndex & 7) + (sIndex | 7) is sIndex + 7, e.g. sIndex 1 gives 8, which is even, so the
        // else branch supplies the field.
        final int i = (sIndex & 7) + (sIndex | 7);
        sCounter = i % 128;
        BiometricPromptData itemIndex;
        if (i % 2 != 0) {
            itemIndex = biometricPromptData;
            int unused = 11 / 0;
        } else {
            itemIndex = biometricPromptData;
        }
        return itemIndex;
    }

    public boolean isShowToastAvailable() {
        int i9 = sIndex + 47;
        sCounter = i9 % 128;
        boolean flag;
        if (i9 % 2 == 0) {
            flag = showToastAvailable;
        } else {
            flag = showToastAvailable;
            Object obj = null;
            obj.equals(obj);
        }
        int itemIndex = sCounter;
        // (x ^ 41) + ((x & 41) << 1) is another form of x + 41.
        int i = ((itemIndex ^ 41) + ((itemIndex & 41) << 1));
        sIndex = i % 128;
        if (i % 2 != 0) {
            return flag;
        } else {
            int unused = 52 / 0;
        }
        return flag;
    }

    public void setShowToastAvailable(boolean showTouchAvailable) {
        // ((x | 43) << 1) - (x ^ 43) also equals x + 43, e.g. 1 gives 86 - 42 = 44.
        int i30 = ((sIndex | 43) << 1) - (sIndex ^ 43);
        sCounter = i30 % 128;
        if (i30 % 2 == 0) {
            showToastAvailable = showTouchAvailable;
        } else {
            showToastAvailable = showTouchAvailable;
            Object obj = null;
            obj.equals(obj);
        }
        int itemIndex = sCounter;
        // Adds 25 the same way as the & and | sum above.
        int i = (itemIndex & 25) + (itemIndex | 25);
        sIndex = i % 128;
    }

    @Override
    public void setHyprPersona(final HyprPersona hyprPersona) {
        // The parity of sCounter + 83 picks the branch, and both branches pass the persona to the
        // base and then to BiometricPromptData.
        int i = sCounter + 83;
        sIndex = i % 128;
        if (i % 2 == 0) {
            super.setHyprPersona(hyprPersona);
            biometricPromptData.setHyprPersona(hyprPersona);
            Object obj = null;
            obj.equals(obj);
        } else {
            super.setHyprPersona(hyprPersona);
            biometricPromptData.setHyprPersona(hyprPersona);
        }
    }

    @Override
    public void dereg(final Context context) throws HyprException {
        // Both branches deregister the base model first and then BiometricPromptData.
        int i2 = sCounter + 103;
        sIndex = i2 % 128;
        if (i2 % 2 != 0) {
            super.dereg(context);
            biometricPromptData.dereg(context);
        } else {
            super.dereg(context);
            biometricPromptData.dereg(context);
            Object obj3 = null;
            obj3.equals(obj3);
        }
    }
}

/*
 * Launch activity that builds and keeps a DataModel for the fingerprint flow. restoreDb reads an
 * optional persona and AAID from the launching intent, creates the model if none exists, and
 * passes the AAID to its biometric prompt data. onSaveInstanceState serialises the model under the
 * key DataModel, and onRestoreInstanceState reads it back through restoreBundle, so a recreated
 * activity keeps its model instead of building a fresh one. The getters return the current field,
 * so they yield null until restoreDb or restoreBundle has set it. Two static counters, shared by
 * every instance, are advanced modulo 128 in every method, and their parity picks branches.
 */
package com.mirinix.hyprandroidfingerprintframework.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthActivity;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidfingerprintframework.App;
import com.mirinix.hyprandroidfingerprintframework.model.DataModel;
import com.mirinix.hyprandroidfingerprintframework.model.data.HyprAsmAuthenticators;

public class HyprBiometricPromptLaunchActivity extends HyprBaseAuthActivity {
    private static int state;
    /**
     * Serializable model holding the persona, user data and biometric prompt data; it survives
     * recreation through the saved-state bundle.
     */
    private DataModel dataModel;
    private static int lastState = 1;

    DataModel getDataModel() {
        int even;
        // The same sum feeds both the parity test and the new lastState. For example, state 0
        // gives 75, so lastState becomes 75, and the odd result skips the first block and returns
        // the field at the end.
        int i = (state + 75) % 2;
        lastState = (state + 75) % 128;
        if (i != 0) {
            even = 0;
        } else {
            even = 1;
        }
        if (even != 0) {
            DataModel model = this.dataModel;
            // deliberately throws a NullPointerException
            Object[] guard = null;
            int length = guard.length;
            return model;
        }
        DataModel model = this.dataModel;
        return model;
    }

    Context getContext() {
        int i = (state + 63) % 128;
        lastState = i;
        int i2 = (lastState + 99) % 128;
        state = i2;
        if ((i2 % 2 != 0 ? '+' : 'N') == 'N') {
            // The activity itself serves as the Context passed to DataModel and to the AAID getter
            // and setter.
            return this;
        }
        // deliberately throws a NullPointerException
        Object[] guard = null;
        int length = guard.length;
        return this;
    }

    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        boolean odd;
        int i = lastState + 43;
        state = i % 128;
        if (i % 2 != 0) {
            odd = true;
        } else {
            odd = false;
        }
        if (!odd) {
            // The superclass restores view state first, and then restoreBundle reloads the model.
            super.onRestoreInstanceState(inState);
            restoreBundle(inState);
            return;
        }
        super.onRestoreInstanceState(inState);
        restoreBundle(inState);
        // deliberately throws a NullPointerException
        Object[] guard = null;
        int length = guard.length;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        int i = state + 47;
        lastState = i % 128;
        // Stored under the key DataModel, which restoreBundle reads back, so the two keys must
        // stay identical.
        outState.putSerializable("DataModel", this.dataModel);
        super.onSaveInstanceState(outState);
        int i2 = lastState + 57;
        state = i2 % 128;
    }

    @Override
    public void restoreBundle(Bundle savedInstanceState) {
        boolean isMissing;
        int i = (lastState + 63) % 128;
        state = i;
        if ((i % 2 != 0 ? '?' : '`') != '`') {
            // deliberately throws a NullPointerException
            Object[] guard = null;
            int length = guard.length;
            isMissing = savedInstanceState == null;
        } else {
            isMissing = savedInstanceState == null;
        }
        // A null bundle leaves the current model untouched.
        if (!isMissing) {
            // getSerializable returns null when the key is absent, which would clear a model set
            // earlier.
            this.dataModel = (DataModel) savedInstanceState.getSerializable("DataModel");
            int i2 = (state + 41) % 128;
            lastState = i2;
        }
        int i3 = lastState + 107;
        state = i3 % 128;
    }

    @Override
    public void restoreDb() {
        Intent aSuiIntent = getIntent();
        // Starts from an empty persona so that pers is never null below, even when the intent
        // carries no persona extra.
        HyprPersona pers = new HyprPersona();
        if (aSuiIntent.hasExtra("INTENT_KEY_PERSONA_DATA")
                && aSuiIntent.getSerializableExtra("INTENT_KEY_PERSONA_DATA") != null) {
            int i = lastState + 45;
            state = i % 128;
            pers = (HyprPersona) aSuiIntent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
            if (pers == null) {
                pers = new HyprPersona();
                int i3 = state + 87;
                lastState = i3 % 128;
            }
        }
        // default AAID when none is passed in the intent
        String aExtraAaid = "0045#0005";
        // An AAID extra that is missing, null or empty keeps the default.
        if (aSuiIntent.hasExtra("INTENT_KEY_AAID")) {
            int i2 = lastState + 65;
            state = i2 % 128;
            if (!TextUtils.isEmpty(aSuiIntent.getStringExtra("INTENT_KEY_AAID"))) {
                String stringExtra = aSuiIntent.getStringExtra("INTENT_KEY_AAID");
                if (stringExtra != null) {
                    aExtraAaid = stringExtra;
                }
            }
        }
        App.isShowDebug(this, -1L);
        // A model is created only when restoreBundle has not already supplied one, so a restored
        // model keeps its own persona unless the intent's persona is valid.
        if (this.dataModel == null) {
            this.dataModel = new DataModel(getContext(), pers, aExtraAaid);
        }
        // Only a persona whose isValid() is true replaces the one held by the model.
        if (pers.isValid()) {
            int i4 = state + 49;
            lastState = i4 % 128;
            if (i4 % 2 == 0) {
                getDataModel().setHyprPersona(pers);
                // deliberately throws a NullPointerException
                Object[] guard = null;
                int length = guard.length;
            } else {
                getDataModel().setHyprPersona(pers);
            }
            int i5 = state + 103;
            lastState = i5 % 128;
        }
        // The AAID is passed to the model on every run, whether the model was restored or newly
        // created.
        getDataModel().getBiometricPromptData().setFingerprintAaid(getContext(), aExtraAaid);
        if (App.isShowDebug(this, -1L)) {
            // The results of this call and of the three calls below are discarded.
            getAaid();
        }
        if ((App.isShowDebug(this, -1L) ? '/' : '8') == '/') {
            this.dataModel.getHyprAuthUserData().isRegAttempt();
            this.dataModel.getHyprAuthUserData().isEnrolled();
            this.dataModel.getHyprAuthUserData().getUserName();
        }
        int i6 = state + 47;
        lastState = i6 % 128;
    }

    @Override
    public boolean isLaunchActivity() {
        // Worked example: with lastState at 1, the sum is 44, state becomes 44, and the even value
        // returns true; an odd sum returns false, so the answer changes with the call history.
        int i = (lastState + 43) % 128;
        state = i;
        boolean odd = i % 2 != 0;
        return !odd;
    }

    @Override
    public HyprBaseAsmAuthenticators getAsmAuthenticators() {
        // A new authenticator set is created on each call.
        HyprAsmAuthenticators aSuiAuthAsmAuthenticators = new HyprAsmAuthenticators();
        int i = state + 99;
        lastState = i % 128;
        return aSuiAuthAsmAuthenticators;
    }

    @Override
    public HyprBaseAuthDataModel getAuthDataModel() {
        int i = lastState + 55;
        state = i % 128;
        DataModel model = this.dataModel;
        int i2 = lastState + 83;
        state = i2 % 128;
        if (i2 % 2 == 0) {
            return model;
        }
        // deliberately throws a NullPointerException
        Object[] guard = null;
        int length = guard.length;
        return model;
    }

    @Override
    public String getAaid() {
        boolean even;
        int i = (lastState + 19) % 128;
        state = i;
        if ((i % 2 != 0 ? 'R' : (char) 17) != 'R') {
            even = true;
        } else {
            even = false;
        }
        if (even) {
            // Both branches read the AAID through the model, so calling this before restoreDb or
            // restoreBundle has set a model fails with a NullPointerException.
            String aaidAsmAuth = getDataModel().getBiometricPromptData().getFingerprintAaid(getContext());
            int i2 = (lastState + 45) % 2;
            state = (lastState + 45) % 128;
            if (i2 != 0) {
                // deliberately throws a NullPointerException
                Object[] guard = null;
                int length = guard.length;
            }
            return aaidAsmAuth;
        }
        String aaidAsmAuth = getDataModel().getBiometricPromptData().getFingerprintAaid(getContext());
        // deliberately throws a NullPointerException
        Object[] guard = null;
        int length = guard.length;
        return aaidAsmAuth;
    }

    @Override
    public void onResumeSteadyState() {
        // This method only advances the shared counter; no other work is done here.
        int i = lastState + 11;
        state = i % 128;
        if (i % 2 != 0) {
            // deliberately throws an ArithmeticException
            int zero = 6 / 0;
        }
    }
}

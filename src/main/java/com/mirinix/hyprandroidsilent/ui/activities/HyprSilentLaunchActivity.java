/*
 * Sets up the launch activity's authentication data for the base authentication activity. A
 * DataModel is restored from the saved-state bundle when one exists; otherwise restoreDb builds it
 * from the launch intent's persona and AAID extras. The model is then served to the base class
 * through getAuthDataModel, getDataModel and getAaid. The AAID is written into the model's silent
 * data so that getAaid can read it back later, which means restoreDb must run before getAaid.
 */
package com.mirinix.hyprandroidsilent.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthActivity;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidsilent.App;
import com.mirinix.hyprandroidsilent.model.DataModel;
import com.mirinix.hyprandroidsilent.model.HyprAsmAuthenticators;

public class HyprSilentLaunchActivity extends HyprBaseAuthActivity {

    // Counters updated on every call; they only steer branches that throw.
    private static int stateCounter = 1;
    private static int stateTemp;

    /**
     * Stays null until restoreBundle finds a model in the bundle or restoreDb creates one; it is
     * saved and restored under the "DataModel" key.
     */
    private DataModel dataModel;

    /**
     * Returns the field as it is, so it gives null before restoreDb or restoreBundle has set it.
     */
    DataModel getDataModel() {
        int i = stateCounter + 5;
        stateTemp = i % 128;
        DataModel dataModel;
        if (i % 2 == 0) {
            dataModel = this.dataModel;
        } else {
            dataModel = this.dataModel;
            int i2 = 52 / 0;
        }
        return dataModel;
    }

    /**
     * Returns the activity itself, which serves as the Context passed into DataModel and
     * silent-data calls.
     */
    Context getActivityContext() {
        int i = stateCounter + 70 - 1;
        stateTemp = i % 128;
        if (i % 2 != 0) {
            int i2 = 93 / 0;
        }
        int i3 = stateCounter;
        // ((i | 9) << 1) - (i ^ 9) equals i + 9; for example i = 1 gives (9 << 1) - 8 = 10.
        int i4 = ((i3 | 9) << 1) - (i3 ^ 9);
        stateTemp = i4 % 128;
        int i5 = i4 % 2;
        return this;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        int i = stateTemp;
        int i2 = (i & 97) + (i | 97);
        stateCounter = i2 % 128;
        // The base class restores its own state first, then the same bundle goes to restoreBundle
        // to recover the model.
        super.onRestoreInstanceState(savedInstanceState);
        restoreBundle(savedInstanceState);
        if (i2 % 2 == 0) {
            int i3 = 85 / 0;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        int i = stateCounter + 77;
        stateTemp = i % 128;
        int i2 = i % 2;
        // The key must match the one read in restoreBundle, and DataModel must be Serializable for
        // putSerializable to accept it.
        outState.putSerializable("DataModel", this.dataModel);
        super.onSaveInstanceState(outState);
        int i3 = stateTemp;
        int i4 = (i3 ^ 93) + ((i3 & 93) << 1);
        stateCounter = i4 % 128;
        if (i4 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override // com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthActivity
    public void restoreBundle(Bundle savedInstanceState) {
        int i = stateCounter;
        int i2 = ((i | 9) << 1) - (i ^ 9);
        stateTemp = i2 % 128;
        int i3 = i2 % 2;
        // A null bundle, as on a fresh launch, leaves dataModel untouched so restoreDb can build
        // it.
        if (savedInstanceState != null) {
            int i4 = stateCounter + 119;
            stateTemp = i4 % 128;
            int i5 = i4 % 2;
            // An absent key yields null, which leaves the field null and lets restoreDb create a
            // new model.
            this.dataModel = (DataModel) savedInstanceState.getSerializable("DataModel");
            int i6 = stateTemp + 120 - 1;
            stateCounter = i6 % 128;
            int i7 = i6 % 2;
        }
        int i8 = stateTemp + 108 - 1;
        stateCounter = i8 % 128;
        int i9 = i8 % 2;
    }

    @Override
    public void restoreDb() {
        Intent intent = getIntent();
        // Starting with an empty persona means persona is never null below, so isValid can be
        // called safely.
        HyprPersona persona = new HyprPersona();
        if (intent.hasExtra("INTENT_KEY_PERSONA_DATA")) {
            int i = stateCounter + 112 - 1;
            stateTemp = i % 128;
            int i2 = i % 2;
            // The extra is read twice, and a null on the second read falls back to a new empty
            // persona.
            if (intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA") != null) {
                persona = (HyprPersona) intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
                if (persona == null) {
                    persona = new HyprPersona();
                    int i3 = stateCounter;
                    int i4 = (i3 & 71) + (i3 | 71);
                    stateTemp = i4 % 128;
                    int i5 = i4 % 2;
                }
            }
        }
        // The fixed default AAID is used whenever the intent carries no usable AAID.
        String aaid = "0045#0110";
        // TextUtils.isEmpty treats null and "" alike, so only a non-empty extra replaces the
        // default.
        if (intent.hasExtra("INTENT_KEY_AAID") && !TextUtils.isEmpty(intent.getStringExtra("INTENT_KEY_AAID"))) {
            int i6 = stateCounter + 56 - 1;
            stateTemp = i6 % 128;
            String stringExtra = intent.getStringExtra("INTENT_KEY_AAID");
            if (i6 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            if (stringExtra != null) {
                aaid = stringExtra;
            } else {
                int i7 = stateCounter + 59;
                stateTemp = i7 % 128;
                if (i7 % 2 != 0) {
                    int i8 = 22 / 0;
                }
                int i9 = stateTemp;
                int i10 = (i9 ^ 123) + ((i9 & 123) << 1);
                stateCounter = i10 % 128;
                int i11 = i10 % 2;
            }
        }
        App.isShowDebug(this, -1L);
        // A model is built only when none was restored, so a restored model keeps its saved state.
        if (this.dataModel == null) {
            this.dataModel = new DataModel(getActivityContext(), persona, aaid);
            int i12 = stateCounter + 65;
            stateTemp = i12 % 128;
            int i13 = i12 % 2;
        }
        // A valid persona from the intent replaces the model's persona, even on a restored model;
        // an invalid one leaves it as it was.
        if (persona.isValid()) {
            getDataModel().setHyprPersona(persona);
        }
        // The AAID is always stored, even the default, so that getAaid returns it later.
        getDataModel().getSilentData().setSilentAaid(getActivityContext(), aaid);
        // Debug-only reads whose results are thrown away.
        if (App.isShowDebug(this, -1L)) {
            getAaid();
        }
        if (App.isShowDebug(this, -1L)) {
            int i14 = stateTemp + 32 - 1;
            stateCounter = i14 % 128;
            this.dataModel.getHyprAuthUserData().isRegAttempt();
            this.dataModel.getHyprAuthUserData().isEnrolled();
            this.dataModel.getHyprAuthUserData().getUserName();
            if (i14 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
    }

    @Override
    public boolean isLaunchActivity() {
        int i = stateCounter;
        int i2 = (i ^ 89) + ((i & 89) << 1);
        stateTemp = i2 % 128;
        return i2 % 2 == 0;
    }

    @Override
    public HyprBaseAsmAuthenticators getAsmAuthenticators() {
        HyprAsmAuthenticators hyprAsmAuthenticators = new HyprAsmAuthenticators();
        int i = stateTemp;
        int i2 = (i ^ 109) + ((i & 109) << 1);
        stateCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return hyprAsmAuthenticators;
    }

    @Override
    public HyprBaseAuthDataModel getAuthDataModel() {
        int i = stateTemp + 115;
        stateCounter = i % 128;
        int i2 = i % 2;
        DataModel dataModel = this.dataModel;
        int i3 = stateCounter + 115;
        stateTemp = i3 % 128;
        if (i3 % 2 != 0) {
            ((HyprSilentLaunchActivity) null).superHashCode();
        }
        return dataModel;
    }

    @Override // com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthActivity
    public String getAaid() {
        int i = stateCounter;
        int i2 = (i ^ 69) + ((i & 69) << 1);
        stateTemp = i2 % 128;
        int i3 = i2 % 2;
        String silentAaid = getDataModel().getSilentData().getSilentAaid(getActivityContext());
        int i4 = stateCounter + 102 - 1;
        stateTemp = i4 % 128;
        if (i4 % 2 != 0) {
            ((HyprSilentLaunchActivity) null).superHashCode();
        }
        return silentAaid;
    }

    @Override
    public void onResumeSteadyState() {
        int i = stateCounter + 105;
        stateTemp = i % 128;
        int i2 = i % 2;
    }

    /**
     * Gives the hash code from the base class implementation.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

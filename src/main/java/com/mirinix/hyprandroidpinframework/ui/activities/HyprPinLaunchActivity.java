/*
 * Launch activity for the PIN authenticator that owns the DataModel and keeps it across
 * recreation. restoreDb reads the persona and AAID from intent extras, falling back to an empty
 * HyprPersona and a default AAID. It creates the DataModel only if none exists, applies the
 * persona when it is valid, and stores the AAID in the PIN data. The model is saved to and
 * restored from the instance-state bundle under "DataModel". getAaid reads the AAID back from the
 * PIN data, not from the intent.
 */
package com.mirinix.hyprandroidpinframework.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthActivity;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidpinframework.App;
import com.mirinix.hyprandroidpinframework.model.DataModel;
import com.mirinix.hyprandroidpinframework.model.data.HyprAsmAuthenticators;

public class HyprPinLaunchActivity extends HyprBaseAuthActivity {
    /**
     * Set by restoreDb or restoreBundle; getAaid and getAuthDataModel depend on it being set.
     */
    private DataModel dataModel;

    @Override
    public boolean isLaunchActivity() {
        return true;
    }

    DataModel getDataModel() {
        return dataModel;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // The key must match the one read in restoreBundle.
        savedInstanceState.putSerializable("DataModel", dataModel);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreBundle(savedInstanceState);
    }

    @Override
    public void restoreBundle(Bundle savedInstanceState) {
        // A null bundle leaves the current model as it is.
        if (savedInstanceState != null)
            dataModel = (DataModel)savedInstanceState.getSerializable("DataModel");
    }

    @Override
    public void onResumeSteadyState() {
    }




    @Override
    public HyprBaseAuthDataModel getAuthDataModel() {
        return dataModel;
    }


    @Override
    public String getAaid() {
        // Returns the value written to the PIN data in restoreDb, not the raw intent extra.
        final String mAaid = getDataModel().getPinData().getPinAaid(asContext());
        return mAaid;
    }


    @Override
    public void restoreDb() {
        final Intent intent = getIntent();

        HyprPersona hyprPersonaData = new HyprPersona();
        // A missing or null extra leaves the empty persona, which restoreDb only applies if
        // isValid is true.
        if (intent.hasExtra("INTENT_KEY_PERSONA_DATA") && intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA") != null) {
            hyprPersonaData = (HyprPersona) intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
            if (hyprPersonaData == null)
                hyprPersonaData = new HyprPersona();
        }

        // default AAID, replaced by the one passed in the intent if any
        String aaid = "0045#0001";
        // An absent extra or an empty string keeps "0045#0001".
        if (intent.hasExtra("INTENT_KEY_AAID") && !TextUtils.isEmpty(intent.getStringExtra("INTENT_KEY_AAID"))) {
            final String intentAaid = intent.getStringExtra("INTENT_KEY_AAID");
            if (intentAaid != null)
                aaid = intentAaid;
        }
        App.isShowDebug(this, -1L);

        // An existing model, for example one restored from the bundle, is kept, and only its
        // persona and AAID are refreshed below.
        if (dataModel == null)
            dataModel = new DataModel(asContext(), hyprPersonaData, aaid);

        // An invalid persona is not applied, so a kept model retains its earlier persona.
        if (hyprPersonaData.isValid()) {
            getDataModel().setHyprPersona(hyprPersonaData);
        }
        // The AAID is written on every call, so even a kept model takes the intent's AAID or the
        // default.
        getDataModel().getPinData().setPinAaid(asContext(), aaid);

        if (App.isShowDebug(this, -1L)) {
            getAaid();
        }
        if (App.isShowDebug(this, -1L)) {
            getDataModel().getHyprAuthUserData().isRegAttempt();
            getDataModel().getHyprAuthUserData().isEnrolled();
            getDataModel().getHyprAuthUserData().getUserName();
        }
    }





    @Override
    public HyprBaseAsmAuthenticators getAsmAuthenticators() {
        // Each call returns a new instance.
        final HyprBaseAsmAuthenticators hyprAsmAuthenticators = new HyprAsmAuthenticators();
        return hyprAsmAuthenticators;
    }


    Context asContext() {
        return HyprPinLaunchActivity.this;
    }
}

/*
 * Launch activity for presence authentication, built on HyprBaseAuthActivity. restoreDb reads a
 * persona and an AAID from the launch intent, creates the DataModel if none was restored, and
 * writes the AAID into the model's PresenceData. getAaid later reads the AAID back from there. The
 * DataModel survives activity recreation by being serialized into the saved-state bundle under
 * "DataModel" and read back by restoreBundle. Like PresenceData, the class keeps two static
 * counters shared by every instance.
 */
package com.mirinix.hyprandroidpresence.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthActivity;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidpresence.App;
import com.mirinix.hyprandroidpresence.model.DataModel;
import com.mirinix.hyprandroidpresence.model.HyprAsmAuthenticators;

public class HyprPresenceLaunchActivity extends HyprBaseAuthActivity {
    /**
     * Null until restoreBundle finds a saved model or restoreDb creates one. getAaid dereferences
     * it through getDataModel(), so one of those must run first.
     */
    private DataModel dataModel;
    // Counters feeding the opaque branch checks in every method.
    private static int stateA = 1;
    private static int stateB;

    /**
     * The superclass restores its own state first, and only then is dataModel reloaded from the
     * same bundle. The order is the same in both branches.
     */
    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        int current = stateA;
        int mixed = (current & 123) + (current | 123);
        stateB = mixed % 128;
        if ((mixed % 2 != 0 ? 1 : 0) != 0) {
            super.onRestoreInstanceState(bundle);
            restoreBundle(bundle);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            super.onRestoreInstanceState(bundle);
            restoreBundle(bundle);
        }
    }

    /**
     * Stores the model under the key that restoreBundle reads. Renaming one key without the other
     * loses the model on recreation, and the cast back to DataModel relies on this same type being
     * stored.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        int current = stateA;
        int mixed = (current & 29) + (current | 29);
        stateB = mixed % 128;
        if ((mixed % 2 != 0 ? 0 : 1) != 0) {
            bundle.putSerializable("DataModel", this.dataModel);
            super.onSaveInstanceState(bundle);
        } else {
            bundle.putSerializable("DataModel", this.dataModel);
            super.onSaveInstanceState(bundle);
            try {
                int unused = 9 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * A null bundle leaves dataModel unchanged. A bundle without the "DataModel" key sets it to
     * null, because Bundle.getSerializable returns null for a missing key.
     */
    @Override // com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthActivity
    public void restoreBundle(Bundle bundle) {
        // stateB + 68 - 1 is stateB + 67. With stateB at 0 this gives 67, which is odd, so the
        // selector becomes 20 and the first branch runs.
        int mixed = stateB + 68 - 1;
        stateA = mixed % 128;
        if ((mixed % 2 == 0 ? 38 : 20) != 38) {
            if ((bundle != null ? 60 : 81) == 60) {
                this.dataModel = (DataModel) bundle.getSerializable("DataModel");
            }
        } else {
            int present;
            try {
                int unused = 42 / 0;
                present = bundle != null ? 1 : 0;
            } catch (Throwable e) {
                throw e;
            }
            if (present == 1) {
                this.dataModel = (DataModel) bundle.getSerializable("DataModel");
            }
        }
        int next = stateB + 101;
        stateA = next % 128;
        int parity = next % 2;
    }

    /**
     * Does no work beyond advancing the counters.
     */
    @Override // com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthActivity
    public void onResumeSteadyState() {
        int mixed = stateB + 73;
        stateA = mixed % 128;
        int parity = mixed % 2;
    }

    /**
     * Returns the activity itself as the Context handed to DataModel and PresenceData.
     */
    Context activityContext() {
        int mixed = stateA + 51;
        stateB = mixed % 128;
        int parity = mixed % 2;
        int current = stateB;
        int next = (current & 35) + (current | 35);
        stateA = next % 128;
        int nextParity = next % 2;
        return this;
    }

    /**
     * Reads the AAID from the model's PresenceData, so it returns whatever restoreDb last wrote
     * under the current persona's key.
     */
    @Override // com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthActivity
    public String getAaid() {
        int mixed = stateA + 56 - 1;
        stateB = mixed % 128;
        int parity = mixed % 2;
        String aaid = getDataModel().getPresenceData().getPresenceAaid(activityContext());
        int next = stateA + 124 - 1;
        stateB = next % 128;
        if ((next % 2 != 0 ? 35 : 85) != 85) {
            try {
                int unused = 42 / 0;
                return aaid;
            } catch (Throwable e) {
                throw e;
            }
        }
        return aaid;
    }

    /**
     * Builds a new HyprAsmAuthenticators on each call; nothing is cached.
     */
    @Override // com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthActivity
    public HyprBaseAsmAuthenticators getAsmAuthenticators() {
        HyprAsmAuthenticators hyprAsmAuthenticators = new HyprAsmAuthenticators();
        int current = stateB;
        int mixed = (current & 101) + (current | 101);
        stateA = mixed % 128;
        int parity = mixed % 2;
        return hyprAsmAuthenticators;
    }

    /**
     * Always returns true, whatever the counters hold.
     */
    @Override // com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthActivity
    public boolean isLaunchActivity() {
        int current = stateA;
        int mixed = (current ^ 67) + ((current & 67) << 1);
        stateB = mixed % 128;
        int parity = mixed % 2;
        int after = stateA;
        int next = (after ^ 75) + ((after & 75) << 1);
        stateB = next % 128;
        int nextParity = next % 2;
        return true;
    }

    /**
     * Returns the field directly, so it is null before a model has been restored or created.
     */
    @Override // com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthActivity
    public HyprBaseAuthDataModel getAuthDataModel() {
        DataModel model;
        int mixed = stateA + 51;
        stateB = mixed % 128;
        if ((mixed % 2 != 0 ? 1 : 0) != 1) {
            model = this.dataModel;
        } else {
            model = this.dataModel;
            try {
                int unused = 53 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return model;
    }

    /**
     * Builds the launch state from the intent. The persona and AAID extras each fall back to a
     * default. The model is created only when none came from saved state. The AAID is always
     * written, so the intent value replaces any stored one.
     */
    @Override // com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthActivity
    public void restoreDb() {
        Intent intent = getIntent();
        HyprPersona hyprPersona = new HyprPersona();
        // The persona extra is used only when it is present and non-null. Otherwise the newly
        // constructed HyprPersona above stays in place.
        if (intent.hasExtra("INTENT_KEY_PERSONA_DATA") && intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA") != null) {
            hyprPersona = (HyprPersona) intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
            if (hyprPersona == null) {
                hyprPersona = new HyprPersona();
                int current = stateA;
                int mixed = (current & 31) + (current | 31);
                stateB = mixed % 128;
                int parity = mixed % 2;
            }
        }
        // An AAID extra that is missing, null or empty keeps the default. Only a non-empty string
        // extra replaces it.
        boolean hasAaid = intent.hasExtra("INTENT_KEY_AAID");
        // Default AAID used when the intent carries none
        String aaid = "0045#0120";
        if (hasAaid) {
            int current = stateA;
            int mixed = (current ^ 3) + ((current & 3) << 1);
            stateB = mixed % 128;
            int parity = mixed % 2;
            if ((!TextUtils.isEmpty(intent.getStringExtra("INTENT_KEY_AAID")) ? 0 : 1) == 0) {
                int state = stateB;
                int next = (state & 59) + (state | 59);
                stateA = next % 128;
                String extraAaid;
                if (next % 2 == 0) {
                    extraAaid = intent.getStringExtra("INTENT_KEY_AAID");
                    int marker;
                    try {
                        int length = ((Object[]) null).length;
                        marker = extraAaid == null ? 90 : 85;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (marker == 85) {
                        aaid = extraAaid;
                    }
                } else {
                    extraAaid = intent.getStringExtra("INTENT_KEY_AAID");
                    if ((extraAaid == null ? 1 : 0) == 0) {
                        aaid = extraAaid;
                    }
                }
            }
        }
        App.isShowDebug(this, -1L);
        // A model restored by restoreBundle is kept. Only a fresh start builds one from the intent
        // data, so on recreation the intent persona reaches the model only through the isValid()
        // branch below.
        if (this.dataModel == null) {
            this.dataModel = new DataModel(activityContext(), hyprPersona, aaid);
            int mixed = stateB + 80 - 1;
            stateA = mixed % 128;
            int parity = mixed % 2;
        }
        // An invalid persona is not pushed into an existing model, so that model keeps its
        // previous persona.
        if ((hyprPersona.isValid() ? 56 : 68) == 56) {
            int current = stateA;
            int mixed = (current & 125) + (current | 125);
            stateB = mixed % 128;
            int parity = mixed % 2;
            getDataModel().setHyprPersona(hyprPersona);
        }
        // Runs on every call, after any persona update, and writes either the intent AAID or the
        // default through PresenceData.
        getDataModel().getPresenceData().setPresenceAaid(activityContext(), aaid);
        if ((App.isShowDebug(this, -1L) ? 64 : 92) == 64) {
            getAaid();
        }
        if ((App.isShowDebug(this, -1L) ? 84 : 10) != 10) {
            int current = stateB;
            int mixed = (current & 47) + (current | 47);
            stateA = mixed % 128;
            if (mixed % 2 == 0) {
                this.dataModel.getHyprAuthUserData().isRegAttempt();
                this.dataModel.getHyprAuthUserData().isEnrolled();
                this.dataModel.getHyprAuthUserData().getUserName();
                try {
                    ((HyprPresenceLaunchActivity) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                this.dataModel.getHyprAuthUserData().isRegAttempt();
                this.dataModel.getHyprAuthUserData().isEnrolled();
                this.dataModel.getHyprAuthUserData().getUserName();
            }
        }
        int last = stateB + 47;
        stateA = last % 128;
        if (last % 2 == 0) {
            try {
                int unused = 47 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Package-level accessor that returns the field. The counter steps around it do not change the
     * result.
     */
    DataModel getDataModel() {
        int current = stateB;
        // With stateB at 0 this is ((0 | 7) << 1) - (0 ^ 7) = 14 - 7 = 7, so stateA becomes 7.
        int mixed = ((current | 7) << 1) - (current ^ 7);
        stateA = mixed % 128;
        int parity = mixed % 2;
        DataModel model = this.dataModel;
        int after = stateB;
        int next = ((after | 43) << 1) - (after ^ 43);
        stateA = next % 128;
        int nextParity = next % 2;
        return model;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

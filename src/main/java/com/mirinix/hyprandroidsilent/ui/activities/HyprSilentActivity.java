/*
 * Runs the silent authenticator screen: it builds a DataModel from the launching intent's persona,
 * aaid and TLV extras, passes the TLV command to a TlvProcessor, and on resume calls finishSuccess
 * with ENROLL or NONE. restoreDb reads the extras, stores the aaid in the model's silent data and
 * records in the auth user data whether the command was a registration; onResumeSteadyState later
 * reads that flag. The model survives activity recreation by being serialized under the key
 * "DataModel" in onSaveInstanceState and read back by restoreBundle. Two static counters are
 * rewritten from each other in most methods; each new value is the other counter plus a constant,
 * modulo 128.
 */
package com.mirinix.hyprandroidsilent.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.authenticator.BaseTlv;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthUiResult;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticator;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthActivity;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthDataModel;
import com.mirinix.hyprandroidcommon.authenticator.TlvProcessor;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidsilent.App;
import com.mirinix.hyprandroidsilent.model.DataModel;
import com.mirinix.hyprandroidsilent.model.HyprAsmAuthenticators;

/**
 * Authenticator activity for the silent flow
 */
public class HyprSilentActivity extends HyprBaseAuthActivity {
    /**
     * Built from the runtime class, so a subclass logs under its own simple name; only the Log.e
     * calls in restoreDb use it.
     */
    private final String logTag = "HYPR_PA_"+this.getClass().getSimpleName();
    /**
     * Set by restoreBundle from saved state, or created in restoreDb only if it is still null;
     * getAaid and the lifecycle methods read it through getDataModel.
     */
    private DataModel dataModel;
    // Flow counters used by the branch checks below
    private static int counterA = 1;
    /**
     * Both counters are static, so every instance shares them. They start at 1 and 0 and are only
     * ever assigned a non-negative sum modulo 128, so they stay within 0..127.
     */
    private static int counterB = 0;

    /**
     * Gets the base activity
     * @return HyprBaseActivity top level android activity
     */
    @Override
    public HyprBaseActivity getBaseActivity() {
        int i = counterA;
        int i2 = (i + 42) - 1;
        counterB = i2 % 128;
        int i3 = i2 % 2;
        int i4 = counterA + 15;
        counterB = i4 % 128;
        int i5 = i4 % 2;
        return this;
    }

    /**
     * Gets the context for the activity
     * @return Context activities context
     */
    Context getContext() {
        int i = counterB;
        // The xor adds the bits without carries and the shifted and adds the carries, so i2 equals
        // i + 121. For example, counterB = 10 gives 131, and counterA becomes 3.
        int i2 = (i ^ 121) + ((i & 121) << 1);
        counterA = i2 % 128;
        int i3 = i2 % 2;
        int i4 = counterA;
        // The and plus the or of two numbers equals their sum, so i5 is counterA + 119.
        int i5 = (i4 & 119) + (i4 | 119);
        counterB = i5 % 128;
        if (!(i5 % 2 != 0)) {
            // An even sum returns the activity itself as its Context.
            return this;
        }
        try {
            Object[] objArr = null;
            int length = objArr.length;
            return this;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Gets the aaid for this activity.
     * @return String the aaid
     */
    @Override
    public String getAaid() {
        int i = counterA;
        // Doubling the or and subtracting the xor also gives i + 93.
        int i2 = ((i | 93) << 1) - (i ^ 93);
        counterB = i2 % 128;
        int i3 = i2 % 2;
        // The aaid comes from the model's silent data, which restoreDb fills at the setSilentAaid
        // step. It therefore depends on dataModel having been set first, by restoreBundle or
        // restoreDb.
        String silentAaid = getDataModel().getSilentData().getSilentAaid(getContext());
        int i4 = counterB;
        int i5 = (i4 ^ 69) + ((i4 & 69) << 1);
        counterA = i5 % 128;
        int i6 = i5 % 2;
        return silentAaid;
    }

    /**
     * Gets the data model for this activity
     * @return DataModel activities data model
     */
    DataModel getDataModel() {
        int i = counterB;
        // The sum (i & 5) + (i | 5) is i + 5. For example, counterB = 2 gives 7, so counterA = 7,
        // and the odd branch returns the field.
        int i2 = (i & 5) + (i | 5);
        counterA = i2 % 128;
        if (!(i2 % 2 == 0)) {
            // May return null if neither restoreBundle nor restoreDb has assigned the field yet.
            return dataModel;
        }
        DataModel dataModel2 = dataModel;
        try {
            Object[] objArr = null;
            objArr.hashCode();
            return dataModel2;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Not a launch activity
     * @return false
     */
    @Override
    public boolean isLaunchActivity() {
        int i = counterA;
        int i2 = (i ^ 99) + ((i & 99) << 1);
        counterB = i2 % 128;
        if (i2 % 2 != 0) {
        }
        int i3 = counterA;
        int i4 = (i3 ^ 103) + ((i3 & 103) << 1);
        counterB = i4 % 128;
        // An even i4 maps to 36, which is not 19, so the method returns false on that path.
        if ((i4 % 2 != 0 ? 19 : 36) != 19) {
            return false;
        }
        try {
            int length = ((Object[]) null).length;
            return false;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Restores bundle data
     * @param bundle Bundle activity bundle
     */
    @Override
    public void restoreBundle(Bundle bundle) {
        // (counterB + 6) - 1 is counterB + 5.
        int i = (counterB + 6) - 1;
        counterA = i % 128;
        int i1 = i % 2;
        // A null bundle leaves the current dataModel untouched.
        if (bundle != null) {
            int i2 = counterA;
            int i3 = ((i2 | 15) << 1) - (i2 ^ 15);
            counterB = i3 % 128;
            boolean z = i3 % 2 != 0;
            // Reads the same "DataModel" key that onSaveInstanceState writes, and casts the result
            // to the concrete DataModel.
            dataModel = (DataModel) bundle.getSerializable("DataModel");
            if (z) {
                try {
                    Object[] objArr = null;
                    int length = objArr.length;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
    }

    /**
     * Restores the data model
     */
    @Override
    public void restoreDb() {
        Intent intent = getIntent();
        // Starts with a default persona, so hyprPersona is never null below even when the intent
        // carries no persona extra.
        HyprPersona hyprPersona = new HyprPersona();
        // The extra is used only when the key exists and its value is non-null. The later null
        // check also replaces a cast result of null with a fresh persona.
        if (intent.hasExtra("INTENT_KEY_PERSONA_DATA") && intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA") != null) {
            int i = (counterB + 22) - 1;
            counterA = i % 128;
            int i2 = i % 2;
            hyprPersona = (HyprPersona) intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
            if (hyprPersona == null) {
                hyprPersona = new HyprPersona();
            }
        }
        // Default aaid, kept whenever INTENT_KEY_AAID is absent, empty or null.
        String str = "0045#0110";
        if (intent.hasExtra("INTENT_KEY_AAID")) {
            int i3 = counterA + 103;
            counterB = i3 % 128;
            boolean isEmpty;
            if (i3 % 2 != 0) {
                isEmpty = TextUtils.isEmpty(intent.getStringExtra("INTENT_KEY_AAID"));
                try {
                    int i4 = 96 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                isEmpty = TextUtils.isEmpty(intent.getStringExtra("INTENT_KEY_AAID"));
            }
            // Only a non-empty extra can replace the default, so an empty string never reaches
            // setSilentAaid.
            if (!isEmpty) {
                int i5 = counterA + 39;
                counterB = i5 % 128;
                String stringExtra = intent.getStringExtra("INTENT_KEY_AAID");
                if (i5 % 2 != 0) {
                    try {
                        int i6 = 16 / 0;
                    } catch (Throwable th2) {
                        throw th2;
                    }
                }
                if (stringExtra != null) {
                    str = stringExtra;
                } else {
                    int i7 = counterB;
                    int i8 = ((i7 | 65) << 1) - (i7 ^ 65);
                    counterA = i8 % 128;
                    int i9 = i8 % 2;
                }
            }
        }
        App.isShowDebug(this, -1L);
        // An existing model, for example one restored from the bundle, is kept. The new persona
        // and aaid still reach it through the setters below.
        if (dataModel == null) {
            dataModel = new DataModel(getContext(), hyprPersona, str);
        }
        // A valid persona from the intent overrides the one already in the model, including a
        // restored one.
        if (hyprPersona.isValid()) {
            int i10 = counterA + 29;
            counterB = i10 % 128;
            int i11 = i10 % 2;
            getDataModel().setHyprPersona(hyprPersona);
        }
        if (App.isShowDebug(this, -1L)) {
            int i12 = counterA;
            int i13 = (i12 & 51) + (i12 | 51);
            counterB = i13 % 128;
            int i14 = i13 % 2;
            dataModel.getHyprPersona();
        }
        // The chosen aaid, default or extra, is stored here, so the getAaid calls in the TLV
        // branch return this same value.
        getDataModel().getSilentData().setSilentAaid(getContext(), str);
        if (App.isShowDebug(this, -1L)) {
            getAaid();
            int i15 = counterB;
            int i16 = (i15 & 75) + (i15 | 75);
            counterA = i16 % 128;
            int i17 = i16 % 2;
        }
        if (intent.hasExtra("INTENT_KEY_TLV")) {
            int i18 = counterB + 101;
            counterA = i18 % 128;
            byte[] byteArrayExtra;
            if (i18 % 2 == 0) {
                byteArrayExtra = intent.getByteArrayExtra("INTENT_KEY_TLV");
                try {
                    Object[] objArr = null;
                    objArr.hashCode();
                } catch (Throwable th3) {
                    throw th3;
                }
                // A missing TLV array becomes an empty array, so processTlvCommand never receives
                // a null byte array.
                if (byteArrayExtra == null) {
                    byteArrayExtra = new byte[0];
                }
            } else {
                byteArrayExtra = intent.getByteArrayExtra("INTENT_KEY_TLV");
                if (byteArrayExtra == null) {
                    byteArrayExtra = new byte[0];
                }
            }
            TlvProcessor tlvProcessor = new TlvProcessor();
            // The authenticator is looked up by the aaid just stored. When no authenticator
            // matches, the activity finishes without processing the TLV.
            HyprAuthenticator hyprAuthenticatorFromAaid = new HyprAsmAuthenticators().getHyprAuthenticatorFromAaid(getAaid());
            if (hyprAuthenticatorFromAaid != null) {
                // Passes the raw bytes, the aaid, the model's current user name, the matched
                // authenticator and the persona. A null result only logs and leaves the user data
                // unchanged.
                BaseTlv processTlvCommand = tlvProcessor.processTlvCommand(this, byteArrayExtra, getAaid(), getDataModel().getHyprAuthUserData().getUserName(), hyprAuthenticatorFromAaid, getDataModel().getHyprPersona());
                if (processTlvCommand != null) {
                    getDataModel().getHyprAuthUserData().setBaseTlv(processTlvCommand);
                    // A registration command copies its user name into the model and sets
                    // regAttempt to true. Every other operation sets it to false, and
                    // onResumeSteadyState uses this flag to choose ENROLL or NONE.
                    if (!(processTlvCommand.getOperation() == Operation.Reg)) {
                        getDataModel().getHyprAuthUserData().setRegAttempt(false);
                    } else {
                        int i19 = counterB;
                        int i20 = (i19 ^ 35) + ((i19 & 35) << 1);
                        counterA = i20 % 128;
                        int i21 = i20 % 2;
                        getDataModel().getHyprAuthUserData().setUserName(getContext(), processTlvCommand.getUsername());
                        getDataModel().getHyprAuthUserData().setRegAttempt(true);
                    }
                } else {
                    // The error is logged only when App.isShowRelease returns true for this
                    // activity and flag value.
                    if (App.isShowRelease(this, 65553L)) {
                        Log.e(this.logTag, "baseTlv was null");
                        int i22 = counterB;
                        int i23 = (i22 ^ 91) + ((i22 & 91) << 1);
                        counterA = i23 % 128;
                        int i24 = i23 % 2;
                    }
                    int i25 = counterB;
                    int i26 = (i25 & 91) + (i25 | 91);
                    counterA = i26 % 128;
                    int i27 = i26 % 2;
                }
            } else {
                if (App.isShowRelease(this, 65553L)) {
                    Log.e(this.logTag, "authenticator was null");
                    int i28 = counterB;
                    int i29 = ((i28 | 35) << 1) - (i28 ^ 35);
                    counterA = i29 % 128;
                    int i30 = i29 % 2;
                }
                // finish() does not return from the method; execution continues to the debug block
                // after the TLV branch.
                finish();
                int i31 = counterA;
                int i32 = (i31 & 79) + (i31 | 79);
                counterB = i32 % 128;
                int i33 = i32 % 2;
            }
        }
        if (App.isShowDebug(this, -1L)) {
            int i34 = counterB;
            int i35 = ((i34 | 47) << 1) - (i34 ^ 47);
            counterA = i35 % 128;
            int i36 = i35 % 2;
            dataModel.getHyprAuthUserData().isRegAttempt();
            dataModel.getHyprAuthUserData().isEnrolled();
            dataModel.getHyprAuthUserData().getUserName();
            int i37 = (counterA + 10) - 1;
            counterB = i37 % 128;
            int i38 = i37 % 2;
        }
    }

    /**
     * When restoring instance state
     * @param bundle Bundle
     */
    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        // counterA becomes counterB + 9, reduced modulo 128.
        int i = counterB + 9;
        counterA = i % 128;
        int i1 = i % 2;
        // The super call runs first, then the data model is read back from the same bundle.
        super.onRestoreInstanceState(bundle);
        restoreBundle(bundle);
        int i2 = counterA;
        int i3 = ((i2 | 27) << 1) - (i2 ^ 27);
        counterB = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Save instance state of this activity
     * @param bundle Bundle The state of the instance
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        int i = (counterA + 102) - 1;
        counterB = i % 128;
        boolean z = i % 2 == 0;
        // The model is written before the super call, under the key that restoreBundle reads.
        bundle.putSerializable("DataModel", getDataModel());
        super.onSaveInstanceState(bundle);
        if (z) {
            return;
        }
        try {
            Object[] objArr = null;
            int length = objArr.length;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * During onCreate
     * @param bundle Bundle set to null if, the activity is being re-initialized after previously being shut
     *               down then this Bundle contains the data it most recently supplied in {@link #onSaveInstanceState(Bundle)}
     */
    @Override
    public void onCreate(Bundle bundle) {
        int i = (counterA + 32) - 1;
        counterB = i % 128;
        boolean z = i % 2 != 0;
        // Besides the super call, the method only updates the counters; model setup happens in
        // restoreDb.
        super.onCreate(bundle);
        if (z) {
            try {
                int i2 = 20 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i3 = counterB + 81;
        counterA = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * during onResume
     */
    @Override
    public void onResumeSteadyState() {
        int i = counterA;
        int i2 = (i & 83) + (i | 83);
        counterB = i2 % 128;
        int i3 = i2 % 2;
        // The regAttempt flag that restoreDb set from the TLV operation decides the result: false
        // gives NONE, true gives ENROLL.
        if (!getDataModel().getHyprAuthUserData().isRegAttempt()) {
            finishSuccess(HyprAuthUiResult.TlvRunnableAction.NONE);
            int i4 = counterA;
            int i5 = (i4 & 109) + (i4 | 109);
            counterB = i5 % 128;
            if (!(i5 % 2 != 0)) {
                return;
            }
            try {
                Object[] objArr = null;
                objArr.hashCode();
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i6 = counterB + 99;
        counterA = i6 % 128;
        int i7 = i6 % 2;
        finishSuccess(HyprAuthUiResult.TlvRunnableAction.ENROLL);
    }

    /**
     * On pause
     */
    @Override
    public void onPause() {
        int i = counterB;
        int i2 = ((i | 51) << 1) - (i ^ 51);
        counterA = i2 % 128;
        int i3 = i2 % 2;
        // After the super call, errorOnBackgroundApp is invoked on every pause.
        super.onPause();
        errorOnBackgroundApp();
        int i4 = counterB;
        int i5 = (i4 ^ 71) + ((i4 & 71) << 1);
        counterA = i5 % 128;
        if (i5 % 2 == 0) {
            try {
                Object[] objArr = null;
                objArr.hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Gets the authenticators
     * @return HyprAsmAuthenticators
     */
    @Override
    public HyprBaseAsmAuthenticators getAsmAuthenticators() {
        // A new HyprAsmAuthenticators is created on each call, and the same type performs the aaid
        // lookup in restoreDb.
        HyprAsmAuthenticators hyprAsmAuthenticators = new HyprAsmAuthenticators();
        int i = counterB;
        int i2 = (i & 53) + (i | 53);
        counterA = i2 % 128;
        if (i2 % 2 != 0) {
            return hyprAsmAuthenticators;
        }
        try {
            int i3 = 57 / 0;
            return hyprAsmAuthenticators;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Gets the authentication data model
     * @return HyprBaseAuthDataModel
     */
    @Override
    public HyprBaseAuthDataModel getAuthDataModel() {
        DataModel dataModel2;
        int i = counterB;
        int i2 = (i & 87) + (i | 87);
        counterA = i2 % 128;
        if (i2 % 2 != 0) {
            // Returns the activity's own DataModel, typed as the base auth data model, so it is
            // the same object that getDataModel returns.
            dataModel2 = getDataModel();
        } else {
            DataModel dataModel3 = getDataModel();
            try {
                Object[] objArr = null;
                objArr.hashCode();
                dataModel2 = dataModel3;
            } catch (Throwable th) {
                throw th;
            }
        }
        return dataModel2;
    }
}

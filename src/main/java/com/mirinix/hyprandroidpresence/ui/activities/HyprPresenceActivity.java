/*
 * Runs the presence authenticator screen flow. restoreDb builds or reuses a DataModel from the
 * launch intent's persona, AAID and TLV extras, and records the processed TLV and whether it is a
 * registration attempt. That DataModel is the state every other method reads, and it survives
 * re-creation through the saved-instance bundle under the key "DataModel". On steady resume a
 * runnable resolved at runtime is posted to the UI thread, and the create*Fragment methods place
 * verify, enroll, authentication-accept or transaction-accept screens into the one fragment
 * container, reading the stored TLV where needed.
 */
package com.mirinix.hyprandroidpresence.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.authenticator.BaseTlv;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticator;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthActivity;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthDataModel;
import com.mirinix.hyprandroidcommon.authenticator.TlvProcessor;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.TransactionConfirmation;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction.HyprAcceptTransactionBaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidpresence.App;
import com.mirinix.hyprandroidpresence.R;
import com.mirinix.hyprandroidpresence.model.DataModel;
import com.mirinix.hyprandroidpresence.model.HyprAsmAuthenticators;
import com.mirinix.hyprandroidpresence.ui.screens.acceptauthentication.AcceptAuthenticationFragment;
import com.mirinix.hyprandroidpresence.ui.screens.accepttransaction.AcceptTransactionFragment;
import com.mirinix.hyprandroidpresence.ui.screens.enroll.HyprPresenceEnrollFragment;
import com.mirinix.hyprandroidpresence.ui.screens.verify.HyprPresenceVerifyFragment;

public class HyprPresenceActivity extends HyprBaseAuthActivity implements HyprPresenceActivityInterface {
    /**
     * Shared flow state; null until restoreBundle restores it or restoreDb creates it, and written
     * to the bundle by onSaveInstanceState.
     */
    private DataModel dataModel;
    /**
     * Tag for every Log.e call here; built from the runtime class's simple name, so a subclass
     * logs under its own name.
     */
    final private String logTag = "ACME_PA_" + this.getClass().getSimpleName();

    
    Context getContext() {
        return this;
    }

    /*
     *  DATA MODEL
     */

    /**
     * Get the DataModel for the HyprPresenceActivity
     *
     * @param testActivity The instance of HyprPresenceActivity
     * @return The DataModel for the HyprPresenceActivity
     */
    public static DataModel dataModelOf(HyprPresenceActivity testActivity) {
        // Returns the field directly, so it is null if called before restoreBundle or restoreDb
        // has set it.
        return testActivity.dataModel;
    }

    /**
     * Restore our data model
     *
     * @param savedInstanceState non-null on activity re-creation
     */
    @Override
    public void restoreBundle(Bundle savedInstanceState) {
        // Only a re-created activity has a bundle; on first launch the field is left untouched so
        // restoreDb builds a fresh model.
        if (savedInstanceState != null) {
            dataModel = (DataModel) savedInstanceState.getSerializable("DataModel");
        }
    }

    @Override
    public void restoreDb() {
        Intent startIntent = getIntent();

        // get extras
        HyprPersona persona = new HyprPersona();
        // Default AAID, kept unless the intent carries a non-empty INTENT_KEY_AAID extra.
        String aaid = "0045#0120";

        // Persona
        if (startIntent.hasExtra("INTENT_KEY_PERSONA_DATA") && startIntent.getSerializableExtra("INTENT_KEY_PERSONA_DATA") != null) {
            persona = (HyprPersona) startIntent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
            if (persona == null) {
                persona = new HyprPersona();
            }
        }

        // AAID
        if (startIntent.hasExtra("INTENT_KEY_AAID") && !TextUtils.isEmpty(startIntent.getStringExtra("INTENT_KEY_AAID"))) {

            String tempAaid = startIntent.getStringExtra("INTENT_KEY_AAID");
            boolean isTempAaidValid = tempAaid != null;
            if (isTempAaidValid) {
                aaid = tempAaid;
            }
        }

        // set up the data model
        App.isShowDebug(this, -1L);
        // A model restored from the bundle is kept, so these constructor arguments only matter on
        // first creation.
        if (dataModel == null) {
            dataModel = new DataModel(getContext(),
                    persona,
                    aaid);

        }
        // Only a valid persona is applied, so an invalid or default persona from the intent cannot
        // overwrite the one held by a restored model.
        if (persona.isValid()) {
            getDataModel().setHyprPersona(persona);
        }

        if (App.isShowDebug(this, -1L)) {
            dataModel.getHyprPersona();
        }

        // The AAID, even the default, is always stored in the presence data, and getAaid reads it
        // back from there for the rest of the flow.
        getDataModel().getPresenceData().setPresenceAaid(getContext(), aaid);
        if (App.isShowDebug(this, -1L)) {
            getAaid();
        }

        // tlv
        if (startIntent.hasExtra("INTENT_KEY_TLV")) {

            byte[] tlv = startIntent.getByteArrayExtra("INTENT_KEY_TLV");

            // make sure the payload wasn't null, (but if it was, try doing something measureable, instead of crashing)
            if (tlv == null) {
                // An empty array replaces a missing payload, so the processor gets a non-null
                // input.
                tlv = new byte[0];
            }

            TlvProcessor tlvProcessor = new TlvProcessor();
            // The authenticator is looked up from the AAID just stored; a null result means the
            // AAID matched none of the known authenticators.
            HyprAuthenticator authenticator = new HyprAsmAuthenticators().getHyprAuthenticatorFromAaid(getAaid());

            if (authenticator != null) {
                // The processor receives the current user name and persona, and a non-null result
                // is kept in the user data for the fragment methods.
                BaseTlv baseTlv = tlvProcessor.processTlvCommand(this, tlv, getAaid(), getDataModel().getHyprAuthUserData().getUserName(), authenticator, getDataModel().getHyprPersona());

                if (baseTlv != null) {
                    getDataModel().getHyprAuthUserData().setBaseTlv(baseTlv);

                    // if the tlv is a registration tlv (the operation is REG) then handle the user name from the TLV
                    if (baseTlv.getOperation() == Operation.Reg) {
                        // A registration TLV overrides the stored user name with the name it
                        // carries, before the attempt is flagged as registration.
                        getDataModel().getHyprAuthUserData().setUserName(getContext(), baseTlv.getUsername());
                        getDataModel().getHyprAuthUserData().setRegAttempt(true);
                    } else {
                        // otherwise, this must just be an auth attempt, so there should be no reg attempts
                        getDataModel().getHyprAuthUserData().setRegAttempt(false);
                    }
                } else if (App.isShowRelease(this, 65553L)) {
                    Log.e(logTag, "baseTlv was null");
                }
            } else {
                if (App.isShowRelease(this, 65553L)) {
                    Log.e(logTag, "authenticator was null");
                }
                // finish does not return from this method, so the remaining statements still run
                // after it.
                finish();
            }

        }

        if (App.isShowDebug(this, -1L)) {
            dataModel.getHyprAuthUserData().isRegAttempt();
            dataModel.getHyprAuthUserData().isEnrolled();
            dataModel.getHyprAuthUserData().getUserName();
        }
    }
    // *****************************************************
    //  LIFECYCLE
    // *****************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout provides the fragment_presence_activity container that every create*Fragment
        // method targets.
        setContentView(R.layout.hypr_activity_presence);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The model is applied after the superclass restore, from the same bundle that
        // onSaveInstanceState filled.
        restoreBundle(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The model is written before the superclass call under the same key restoreBundle reads.
        outState.putSerializable("DataModel", dataModel);
        super.onSaveInstanceState(outState);
    }

    //region onResumeSteadyState
    @Override
    public void onResumeSteadyState() {
        // The runnable is built on the calling thread and only its run is posted to the UI thread;
        // a failure while building it is thrown here.
        runOnUiThread(createUiRunnable());
    }

    Runnable createUiRunnable() {
        // the runnable class is resolved by name at runtime and built with this activity
        try {
            // App.BuildConfig returns the class for three computed arguments; its result is cast
            // to Class, so any other value throws ClassCastException and reaches the catch below.
            Class<?> runnableClass = (Class<?>) com.mirinix.hyprandroidpresence.model.App.BuildConfig(
                    (android.os.Process.myPid() >> 22) + 70,
                    (char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                    63 - TextUtils.indexOf("", '0', 0, 0));
            // The resolved class must declare a constructor taking exactly HyprPresenceActivity,
            // and this activity is passed to it.
            return (Runnable) runnableClass.getDeclaredConstructor(HyprPresenceActivity.class).newInstance(this);
        } catch (Throwable e) {
            // Reflection wraps constructor failures, such as in InvocationTargetException, so the
            // wrapped cause is rethrown when there is one, and otherwise the caught throwable
            // itself.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(e);
        }
    }
    //endregion

    @Override
    public void onPause() {
        super.onPause();
        // Called after the superclass pause, so every pause of this screen goes through
        // errorOnBackgroundApp.
        this.errorOnBackgroundApp();
    }

    /*
     *  UI THINGS
     */

    @Override
    public HyprBaseActivity getBaseActivity() {
        return this;
    }

    //region UI Customization
    @Override
    public boolean isLaunchActivity() {
        return false;
    }

    @Override
    public DataModel getDataModel() {
        return dataModel;
    }

    @Override
    public String getAaid() {
        return getDataModel().getPresenceData().getPresenceAaid(getContext());
    }

    /**
     * Returns false only when the override string, lowercased, equals "false": "FALSE" gives
     * false, while "" or "no" gives true, and a failed lookup is logged and also gives true.
     */
    public boolean isAcceptAuthenticationEnabled() {
        try {
            String authConfOverride = getString(R.string.hypr_presence_show_auth_conf_override);
            if (TextUtils.isEmpty(authConfOverride) || !authConfOverride.toLowerCase().equals("false")) {
                App.isShowDebug(this, -1L);
            } else {
                App.isShowDebug(this, -1L);
                return false;
            }
        } catch (Exception e) {
            if (App.isShowRelease(this, 65553L)) {
                Log.e(logTag, "Invalid override value for hypr_presence_show_auth_conf_override in overrides.xml");
            }
        }
        return true;
    }

    /**
     * Same rule as the authentication check, applied to the transaction override string: only a
     * value equal to "false" after lowercasing disables it.
     */
    public boolean isAcceptTransactionEnabled() {
        try {
            String transConfOverride = getString(R.string.hypr_presence_show_trans_conf_override);
            if (TextUtils.isEmpty(transConfOverride) || !transConfOverride.toLowerCase().equals("false")) {
                App.isShowDebug(this, -1L);
            } else {
                App.isShowDebug(this, -1L);
                return false;
            }
        } catch (Exception e) {
            if (App.isShowRelease(this, 65553L)) {
                Log.e(logTag, "Invalid override value for hypr_presence_show_trans_conf_override in overrides.xml");
            }
        }
        return true;
    }

    /**
     * Passed as the second HyprPersonaExtraData argument when the default verify and enroll
     * fragments are built.
     */
    protected boolean useUiSkinAlt2() {
        return false;
    }

    /**
     * True only when a TLV is stored and its transaction content text is non-empty; no stored TLV
     * gives false.
     */
    public boolean isDebug() {
        final BaseTlv baseTlv = getDataModel().getHyprAuthUserData().getBaseTlv();
        if (baseTlv == null) {
            return false;
        }
        final String transTxt = baseTlv.getTransContentText(this);
        App.isShowDebug(this, -1L);

        if (!TextUtils.isEmpty(transTxt)) {
            return true;
        }
        return false;
    }
    //endregion UI Customization

    //region UI Create Fragments
    @Override
    public void createVerifyFragment() {
        // The resource must name a class that extends HyprPresenceVerifyFragment and has an
        // accessible no-argument constructor; a class of another type throws ClassCastException,
        // which this catch does not handle.
        try {
            String verifyFragmentName = getString(R.string.hypr_presence_verify_fragment_class_override);
            App.isShowDebug(this, -1L);
            // dynamic class loading
            HyprPresenceVerifyFragment verifyFrag = (HyprPresenceVerifyFragment) Class.forName(verifyFragmentName).newInstance();
            // Verify clears the container before adding, while the other create methods only add.
            clearThenAddFragmentUniqueByResId(R.id.fragment_presence_activity, verifyFrag);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            // When the named class cannot be found or instantiated, the stock verify fragment is
            // used with default extra data.
            if (App.isShowDebug(this, -1L)) {
                getString(R.string.hypr_presence_verify_fragment_class_override);
            }
            // default (and exception-handled) behavior
            clearThenAddFragmentUniqueByResId(R.id.fragment_presence_activity, HyprPresenceVerifyFragment.newInstance(new HyprPersonaExtraData(false, useUiSkinAlt2(), false)));
        }
    }

    public void createEnrollFragment() {
        try {
            String enrollFragName = getString(R.string.hypr_presence_enroll_fragment_class_override);
            App.isShowDebug(this, -1L);
            // dynamic class loading
            HyprPresenceEnrollFragment enrollFrag = (HyprPresenceEnrollFragment) Class.forName(enrollFragName).newInstance();
            // Added without clearing the container first, unlike the verify fragment.
            addFragmentUniqueByResId(R.id.fragment_presence_activity, enrollFrag);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            if (App.isShowDebug(this, -1L)) {
                getString(R.string.hypr_presence_enroll_fragment_class_override);
            }
            // default (and exception-catching) behavior
            addFragmentUniqueByResId(R.id.fragment_presence_activity, HyprPresenceEnrollFragment.newInstance(new HyprPersonaExtraData(false, useUiSkinAlt2(), false)));
        }
    }

    public void createAuthAcceptFragment() {
        // The authentication-accept screen gets empty fragment data and reads nothing from the
        // TLV.
        BaseFragmentData data = new BaseFragmentData();

        AcceptAuthenticationFragment newInst = AcceptAuthenticationFragment.newInstance(data);
        addFragmentUniqueByResId(R.id.fragment_presence_activity, newInst);
    }

    public void createTransAcceptFragment() {
        // retrieve the user's AcceptTransactionData
        String dataAmount = "";
        // Amount and type stay empty strings unless the content text parses as a
        // TransactionConfirmation.
        String dataType = "";
        String dataText;
        BaseTlv baseTlv = getDataModel().getHyprAuthUserData().getBaseTlv();
        if (baseTlv != null) {
            String transContentText = baseTlv.getTransContentText(this);
            // falls back to the raw content text when it is not a transaction confirmation
            dataText = transContentText;

            try {
                Gson gson = new Gson();
                // Text that is not valid JSON throws, and null text makes fromJson return null so
                // the getter call throws; either way the catch keeps empty amount and type with
                // the raw text. Example: "Pay now" gives amount "", type "", text "Pay now".
                TransactionConfirmation transientObj = gson.fromJson(transContentText, TransactionConfirmation.class);
                dataAmount = transientObj.getAmount();
                dataText = transientObj.getText();
                dataType = transientObj.getType();
            } catch (Exception e) {
                App.isShowDebug(this, -1L);
            }
        } else {
            if (App.isShowRelease(this, 65553L)) {
                Log.e(logTag, "cAAF baseTlv null");
            }
            // Without a TLV no fragment is added and the activity finishes.
            finish();
            return;
        }

        // The three values go to the fragment in the order amount, type, text.
        HyprAcceptTransactionBaseFragmentData data = new HyprAcceptTransactionBaseFragmentData(dataAmount, dataType, dataText);
        AcceptTransactionFragment newInst = AcceptTransactionFragment.newInstance(data);
        addFragmentUniqueByResId(R.id.fragment_presence_activity, newInst);
    }
    //endregion UI Create Fragments

    /*
     *  ASM THINGS
     */

    @Override
    public HyprBaseAsmAuthenticators getAsmAuthenticators() {
        // Returns a new instance on every call.
        return new HyprAsmAuthenticators();
    }

    @Override
    public HyprBaseAuthDataModel getAuthDataModel() {
        // Returns the same object as getDataModel, typed as the base authentication model.
        return dataModel;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable leaves unchanged even when it is
        // checked; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

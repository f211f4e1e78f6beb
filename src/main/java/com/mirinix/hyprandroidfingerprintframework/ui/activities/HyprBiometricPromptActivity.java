/*
 * Runs a fingerprint authentication screen for a request carried in the launching Intent.
 * restoreDb reads a persona, an AAID and a TLV byte array from the Intent extras, builds or reuses
 * the serializable DataModel, and stores the decoded TLV and a registration flag in its user data.
 * The DataModel is the state the methods share: it is saved in the instance-state Bundle, read
 * back by restoreBundle, and consulted later for the TLV, user name and AAID. Once the screen
 * reaches steady state, a Runnable built by reflection is posted to the UI thread, and the prompt
 * itself is shown through a reflectively created helper object.
 */
package com.mirinix.hyprandroidfingerprintframework.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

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
import com.mirinix.hyprandroidfingerprintframework.App;
import com.mirinix.hyprandroidfingerprintframework.R;
import com.mirinix.hyprandroidfingerprintframework.model.DataModel;
import com.mirinix.hyprandroidfingerprintframework.model.data.HyprAsmAuthenticators;
import com.mirinix.hyprandroidfingerprintframework.model.data.isShowDebug;
import com.mirinix.hyprandroidfingerprintframework.ui.screens.acceptauthentication.AcceptAuthenticationFragment;
import com.mirinix.hyprandroidfingerprintframework.ui.screens.accepttransaction.AcceptTransactionFragment;

/**
 * Activity that reports itself as the launch activity, supplies its own DataModel and
 * authenticator list to the base auth activity, and hands itself as the callback interface to the
 * reflectively loaded classes.
 */
public class HyprBiometricPromptActivity extends HyprBaseAuthActivity implements HyprBiometricPromptInterface
{
    public static final int HYPR_FINGERPRINT_NO_HARDWARE_INTENT_REQ_CODE = 15011;

    /**
     * Null until restored from a Bundle or created in restoreDb, so getDataModel and
     * getAuthDataModel return null before either has run.
     */
    private DataModel dataModel;

    /**
     * getClass() here gives the runtime class, so a subclass logs under its own simple name.
     */
    private final String tag = "HYPR_FP_" + getClass().getSimpleName();

    Context getActivityContext()
    {
        return this;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        restoreBundle(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState)
    {
        // Stored before super runs, under the same key that restoreBundle reads back.
        savedInstanceState.putSerializable("DataModel", dataModel);
        super.onSaveInstanceState( savedInstanceState);
    }

    @Override
    public void restoreBundle( Bundle savedInstanceState )
    {
        // A null Bundle (first launch) leaves the field as it is, so restoreDb will create a new
        // DataModel.
        if( !( savedInstanceState == null ) )
            dataModel = (DataModel) savedInstanceState.getSerializable("DataModel");
    }



    // Restore the persistent data from the db
    @Override
    public void restoreDb()
    {
        // Get the intent passed to the activity
        final Intent intent = getIntent();

        // Get the HyprPersona from the intent
        HyprPersona myHyprPersona = new HyprPersona();

        // The persona stays a fresh default object unless the extra is present and non-null.
        if (intent.hasExtra("INTENT_KEY_PERSONA_DATA")) {
            if (intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA") != null) {
                myHyprPersona = (HyprPersona)
                        intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
                if (myHyprPersona == null) {
                    myHyprPersona = new HyprPersona();
                }
            }
        }

        // Default AAID, replaced by the one passed in by the client app if available
        String aaId = "0045#0005";
        // Only a non-empty extra replaces the default AAID string; an absent or empty one keeps
        // the default.
        if (intent.hasExtra("INTENT_KEY_AAID")) {
            if (!TextUtils.isEmpty(intent.getStringExtra("INTENT_KEY_AAID"))) {
                String extraAaid = intent.getStringExtra("INTENT_KEY_AAID");
                if (extraAaid != null) {
                    aaId = extraAaid;
                }
            }
        }

        App.isShowDebug(this, -1L);

        // A DataModel restored from the Bundle is kept, and the Intent persona then replaces its
        // persona only when isValid says so.
        if (dataModel == null) {
            dataModel = new DataModel( getActivityContext(), myHyprPersona, aaId);
        }

        if (myHyprPersona.isValid()) {
            getDataModel().setHyprPersona(myHyprPersona);
        }


        if (App.isShowDebug(this, -1L)) {
            dataModel.getHyprPersona();
        }

        // Runs for restored and new models alike, so the stored AAID always matches this Intent
        // (or the default); getAaid below reads this value back.
        getDataModel().getBiometricPromptData().setFingerprintAaid(getActivityContext(), aaId);

        if ( App.isShowDebug(this, -1L) )
        {
            getAaid();
        }

        // ----- Decode TLV and pass back to authenticator for processing -----
        if (intent.hasExtra("INTENT_KEY_TLV")) {

            byte[] myTlv = intent.getByteArrayExtra("INTENT_KEY_TLV");
            // A TLV extra that is present but not a byte array (or null) is processed as an empty
            // array rather than skipped.
            if (myTlv == null) {
                myTlv = new byte[0];
            }
            final TlvProcessor tlvProcessor = new TlvProcessor();
            final HyprAsmAuthenticators hyprAsmAuthenticators = new HyprAsmAuthenticators();

            HyprAuthenticator authenticator =
                    hyprAsmAuthenticators.getHyprAuthenticatorFromAaid(getAaid());

            // The authenticator is looked up from the AAID stored just above, so an AAID with no
            // matching authenticator ends the activity.
            if (authenticator != null) {

                BaseTlv baseTlv =
                        tlvProcessor.processTlvCommand(this, myTlv, getAaid(),
                                getDataModel().getHyprAuthUserData().getUserName(),
                                authenticator, getDataModel().getHyprPersona());

                if (baseTlv != null) {

                    getDataModel().getHyprAuthUserData().setBaseTlv(baseTlv);
                    // Registration takes the user name from the TLV itself; any other operation
                    // keeps the stored name and only clears the flag.
                    if (baseTlv.getOperation() == Operation.Reg) {
                        getDataModel().getHyprAuthUserData().setUserName(getActivityContext(), baseTlv.getUsername());

                        getDataModel().getHyprAuthUserData().setRegAttempt(true);

                    } else {

                        getDataModel().getHyprAuthUserData().setRegAttempt(false);
                    }
                } else {
                    // A null result is only logged; the previously stored TLV, if any, stays in
                    // the user data.
                    if( App.isShowRelease(this, 65553L) )
                    {

                        Log.e(tag, "baseTlv was null");
                    }
                }
            } else {

                if( App.isShowRelease(this, 65553L) )
                {

                    Log.e(tag, "authenticator was null");
                }

                // finish() only schedules closing, so the rest of this method still runs.
                finish();
            }
        }
        // ---------------------------------------------------

        if (App.isShowDebug(this, -1L)) {
            getDataModel().getHyprAuthUserData().isRegAttempt();

            getDataModel().getHyprAuthUserData().isEnrolled();

            getDataModel().getHyprAuthUserData().getUserName();
        }
    }



    @Override
    public void onCreate( Bundle savedInstanceState )
    {

        super.onCreate( savedInstanceState );
        // The layout supplies the fragment_finger_activity container the confirmation fragments
        // are added to.
        setContentView( R.layout.hypr_activity_biometricprompt );
    }


    @Override
    public void onResumeSteadyState()
    {
        // The Runnable comes from createRunnable, so any failure to build it is thrown here,
        // before anything is posted.
        runOnUiThread( createRunnable() );
    }

    // Creates the dynamically loaded Runnable bound to this activity
    Runnable createRunnable()
    {
        try
        {
            // The Class object is returned by isShowDebug.isDebug and must have a constructor
            // taking this activity type, which the next line calls with this.
            Class<?> runnableClass = (Class<?>) isShowDebug.isDebug( 326 + ((int) 0.0f ), 90 - TextUtils.getOffsetAfter("", 0), (char) (59625 - ( Process.myPid() >> 22 ) ) );
            return (Runnable) runnableClass.getDeclaredConstructor( HyprBiometricPromptActivity.class ).newInstance( this );
        }
        catch ( Throwable ex )
        {
            // Reflective constructor and method calls wrap the real failure in an exception whose
            // cause is that failure, so the cause is rethrown; lookup failures have no cause and
            // are rethrown as is.
            Throwable t = ex.getCause();
            throw sneakyThrow( t != null ? t : ex );
        }
    }

    public void createAuthAcceptFragment()
    {
        AcceptAuthenticationFragment fragment = AcceptAuthenticationFragment.newInstance(new BaseFragmentData());

        addFragmentUniqueByResId(R.id.fragment_finger_activity, fragment);
    }




    public void createTransAcceptFragment()
    {
        String transContenText, amount = "", transType = "";

        // The TLV is the one stored by restoreDb; without it there is nothing to confirm and the
        // activity closes.
        BaseTlv baseTlv = getDataModel().getHyprAuthUserData().getBaseTlv();

        if( baseTlv != null )
        {
            transContenText = baseTlv.getTransContentText(this);

            // Sample Transaction JSON:
            // {“amount”:"5.00 USD", "type":"Bitcoin Transfer", "text":"Buy 100 BTC at current price"}

            try
            {
                // On any failure, such as text that is not JSON or null text making fromJson
                // return null, amount and type stay empty and the fragment shows the raw content
                // text.
                TransactionConfirmation obj = new Gson().fromJson(transContenText, TransactionConfirmation.class);
                amount = obj.getAmount();
                String textValObj = obj.getText();
                transType = obj.getType();

                transContenText = textValObj;
            }
            catch (Exception e)
            {
                App.isShowDebug(this, -1L);
            }

            // Create  AcceptTransactionFragment instance of BaseFragment
            final AcceptTransactionFragment fragment = AcceptTransactionFragment.newInstance(
                    new HyprAcceptTransactionBaseFragmentData(
                            amount, transType, transContenText )
            );

            // Show Transaction Fragment
            addFragmentUniqueByResId(R.id.fragment_finger_activity, fragment);
        }
        else
        {
            if( App.isShowRelease(this, 65553L) )
            {

                Log.e( tag, "cAAF baseTlv null" );
            }

            finish();
        }

    }

    /**
     * Simple check to determine if current authentication operation is related to a Transaction operation.
     * @return true if the TLV carries transaction content text, else false.
     */
    public boolean isTransaction()
    {
        BaseTlv baseTlv = getDataModel().getHyprAuthUserData().getBaseTlv();

            if( baseTlv != null )
            {
                String transAuth = baseTlv.getTransContentText(this);

                App.isShowDebug(this, -1L);

                // Null and empty text both count as not a transaction.
                return !TextUtils.isEmpty(transAuth);
            }
            else
            {
                return false;
            }
    }

    /**
     * Passes this activity to the "App" method of the dynamically loaded helper.
     */
    public void callApp()
    {
        // A new helper instance is made for each call, so no helper state carries over between
        // callApp and showBiometricPromptAuthentication.
        Object helperObj = createHelperInstance();

        try
        {
            Class<?> helperClass = (Class<?>) isShowDebug.isDebug( 80 + ( ViewConfiguration.getTouchSlop() >> 8 ), 77 - ( ViewConfiguration.getMaximumFlingVelocity() >> 16 ), (char) ( 6936 - ( TextUtils.indexOf("", '0', 0) ) ) );
            // getDeclaredMethod also finds a non-public App method, but only one declared directly
            // on that class; the helper object must be an instance of it or invoke fails.
            helperClass.getDeclaredMethod( "App", HyprBiometricPromptInterface.class ).invoke( helperObj, this );
        }
        catch ( Throwable ex )
        {
            Throwable t = ex.getCause();
            throw sneakyThrow( t != null ? t : ex );
        }
    }

    /**
     * Shows the biometric prompt through the dynamically loaded helper.
     */
    @Override
    public void showBiometricPromptAuthentication()
    {
        Object objHelp = createHelperInstance();
        try
        {
            Class<?> helperClass = (Class<?>) isShowDebug.isDebug( 80 + ( KeyEvent.getMaxKeyCode() >> 16 ), 77 + ( ViewConfiguration.getMaximumDrawingCacheSize() >> 24 ), (char) ( 6937 - ( KeyEvent.keyCodeFromString("") ) ) );
            // getMethod, unlike the lookup in callApp, finds only a public isDebug method, which
            // may be inherited.
            helperClass.getMethod( "isDebug", HyprBiometricPromptInterface.class ).invoke( objHelp, this );
        }
        catch ( Throwable ex )
        {
            Throwable t = ex.getCause();
            throw sneakyThrow( t != null ? t : ex );
        }
    }

    // Creates an instance of the dynamically loaded helper class
    Object createHelperInstance()
    {
        try
        {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // The class must have a no-argument constructor, since the next line calls it.
            Class<?> helperClass = (Class<?>) isShowDebug.isDebug( 80 + ( (int) 0.0f ), 77 + ( ViewConfiguration.getDoubleTapTimeout() >> 16 ), (char) ( 6938 - ( globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1 ) ) );
            return helperClass.getDeclaredConstructor().newInstance();
        }
        catch ( Throwable ex )
        {
            Throwable t = ex.getCause();
            throw sneakyThrow( t != null ? t : ex );
        }
    }

    @Override
    public void onPause() {

        super.onPause();

        // The flag is cleared only when restoreDb or restoreBundle has already produced a model.
        if( !(dataModel == null) )
        {
            dataModel.setShowToastAvailable( false );
        }

        // Runs after the base pause handling and the toast flag change, on every pause.
        errorOnBackgroundApp();
    }

    protected boolean useUiSkinAlt2()
    {
        return true;
    }

    @Override
    public boolean isLaunchActivity() {
        return true;
    }

    @Override
    public HyprBaseAsmAuthenticators getAsmAuthenticators()
    {
        // Each call returns a new instance rather than a shared one.
        return new HyprAsmAuthenticators();
    }

    @Override
    public HyprBaseAuthDataModel getAuthDataModel()
    {
        return dataModel;
    }

    @Override
    public HyprBaseActivity getBaseActivity()
    {
        return this;
    }

    @Override
    public DataModel getDataModel() {
        return dataModel;
    }

    @Override
    public String getAaid() {
        // Reads back the AAID that restoreDb stored for this activity.
        String aaidStr = getDataModel().getBiometricPromptData().getFingerprintAaid(getActivityContext());

        return aaidStr;

    }

    public boolean isAcceptAuthenticationEnabled() {

        try
        {
            String overrideValue = getString( R.string.hypr_biometricprompt_show_auth_conf_override );

            // Only the text false, in any letter case, disables the screen; for example FALSE
            // gives false while no or an empty string gives true.
            if( !TextUtils.isEmpty( overrideValue ) && overrideValue.toLowerCase().equals( "false" ) )
            {
                App.isShowDebug(this, -1L);
                return false;
            }

            // Not defined or not "false", just return true
            App.isShowDebug(this, -1L);
        }
        catch ( Exception ex )
        {
            // A missing resource makes getString throw, which is logged here and then treated as
            // enabled.
            if( App.isShowRelease(this, 65553L) )
            {
                Log.e( tag, "Invalid override value for hypr_fingerprint_show_auth_conf_override in overrides.xml" );
            }
        }

        return true;
    }

    public boolean isAcceptTransactionEnabled() {

        try
        {
            String overrideValue = getString(R.string.hypr_biometricprompt_show_trans_conf_override);

            // Same rule as the authentication override: only false, in any letter case, turns the
            // screen off.
            if( !TextUtils.isEmpty( overrideValue ) && overrideValue.toLowerCase().equals("false") )
            {
                App.isShowDebug(this, -1L);
                return false;
            }

            // Not defined or not "false", just return true
            App.isShowDebug(this, -1L);
        }
        catch ( Exception ex )
        {
            if( App.isShowRelease(this, 65553L) )
            {
                Log.e( tag, "Invalid override value for hypr_fingerprint_show_trans_conf_override in overrides.xml" );
            }
        }

        return true;
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The caller's throw site infers T as an unchecked type, so checked exceptions pass
        // through without being declared or wrapped; the method never returns normally.
        throw (T) thrown;
    }
}

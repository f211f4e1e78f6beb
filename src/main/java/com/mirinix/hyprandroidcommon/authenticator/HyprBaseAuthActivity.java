package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.asm.setAdvertiseDnsService;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

/**
 * Base class used to implement an authenticator.  To support a variety of authenticators, we implemented this class to
 * mimic a public facing interface.  Develoers should extend this class in order to create their own authenticator.
 */
public abstract class HyprBaseAuthActivity extends HyprBaseActivity {


    /**
     * Subclasses must override this method if they have values in the Bundle param that they want to restore.
     *
     * @param outState bundle used to save data.
     */
    protected abstract void restoreBundle(Bundle outState);

    /**
     * Data model used to store information needed by HyprBaseAuthActivity subclasses.
     *
     * @return a data model of information needed by HyprBaseAuthActivity subclass
     */
    public abstract HyprBaseAuthDataModel getAuthDataModel();

    /**
     * Authenticator specific code needed to be run when HyprBaseAuthActivity is operating at steady state.
     */
    public abstract void onResumeSteadyState();

    /**
     * Authenticator specific code to restore authenticator (sqlite) database info into the HyprBaseAuthDataModel.
     */
    public abstract void restoreDb();

    /**
     * returns wether activity was started in "launch" mode or not.
     *
     * @return true value indicating if activity was started in launch mode.
     */
    protected abstract boolean isLaunchActivity();

    /**
     * AAID used by the authenticator.
     *
     * @return AAID used by the authenticator.
     */
    protected abstract String getAaid();

    /**
     * ASM authenticators used to look up the authenticator for the AAID.
     *
     * @return HyprBaseAsmAuthenticators object.
     */
    protected abstract HyprBaseAsmAuthenticators getAsmAuthenticators();

    //when set, onActivityResume returns early.
    private boolean permissionsFailed = false;

    //boolean value used to check if user has granted permissions or not.
    private boolean permissionsCheck = false;

    //set when an auth ui result was received, so processIntentTlv reports it.
    private boolean hasUiResult = false;

    //authUiResult received in onActivityResult.
    private HyprAuthUiResult authUiResult;

    //set when setBaseTlv reported an error, so processIntentTlv stops.
    private boolean baseTlvFailed = false;

    /**
     * Main method used to process the tlv of the intent, or the auth ui result received for it.
     */
    private void processIntentTlv() {
        //Restore the authenticator database.
        restoreDb();

        //grab intent
        Intent intent = getIntent();

        //check if intent has tlv.
        if (intent.hasExtra("INTENT_KEY_TLV")) {
            //create a tlv processor.
            TlvProcessor tlvProcessor = new TlvProcessor();

            byte[] tlvData = intent.getByteArrayExtra("INTENT_KEY_TLV");

            //Tlv is null or invalid.
            if (tlvData == null) {
                // hasExtra can be true while getByteArrayExtra returns null, for example when the
                // value is null or not a byte array.
                reportStatus(HyprActivityResultData.HYPR_ACT_RES_CODE_FAIL,
                             (short) 6,
                             new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV,
                                                  6, "Invalid tlv cmd - was null",
                                                  112502,
                                                  getString(R.string.hypr_error_display_auth_base_tlv_null),
                                                  HyprStatusResult.ResolveAction.CONTACT_SUPPORT), null);
                return;
            }

            //set the base tlv data for the command.
            baseTlvFailed = false;
            setBaseTlv(tlvProcessor, tlvData);
            if (baseTlvFailed) {
                //the error was already reported.
                return;
            }

            if(App.isShowDebug(this, -1)) {
                getLogTag();
            }

            // The base TLV is rebuilt from the launching intent before the stored UI result is
            // reported, so the data model matches the command being answered.
            if (hasUiResult) {
                //onResume was called with auth activity result.
                handleAuthUiResult();
                return;
            }
            
            //process the command.
            switch (tlvProcessor.getTagCommand(tlvData)) {
                case 13313:
                case 13314:
                case 13315:
                case 13318:
                    // getHyprPersona must not return null here, because startAuthActivity calls
                    // isValid on it.
                    startAuthActivity(tlvData, getAuthDataModel().getHyprPersona());
                    break;
                case 13316:
                    //no ui needed for deregister.
                    handleDeregister();
                    break;
                default:
                    //invalid
                    reportStatus(HyprActivityResultData.HYPR_ACT_RES_CODE_FAIL,
                                 (short) 6,
                                 new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV,
                                                      6, "Invalid tlv cmd",
                                                      112503,
                                                      getString(R.string.hypr_error_display_auth_base_tlv_invalid),
                                                      HyprStatusResult.ResolveAction.CONTACT_SUPPORT), null);
                    break;
            }
        }
    }


    /**
     * Displays a spinner and starts executing the auth task on the ExecutorService.
     */
    private void runAuthTask() {
        //display spinner while the task runs.
        displaySpinner(R.layout.hypr_common_view_progress_spinner);

        final Runnable authTask;
        try {
            // The task class is resolved at runtime and must have a constructor taking
            // HyprBaseAuthActivity. It runs on the executor, so this method returns while the
            // spinner is still shown.
            authTask = (Runnable) ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(810, (char) 34230, 69))
                    .getDeclaredConstructor(HyprBaseAuthActivity.class).newInstance(this);
        } catch (Throwable e) {
            // Reflective construction wraps a constructor's own exception in
            // InvocationTargetException. Taking the cause rethrows the real failure; a throwable
            // without a cause is rethrown unchanged.
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }

        App.getExecutorService().execute(authTask);

    }


    /**
     * Starts an intent for an authenticator specific activity that requires UI to complete a TLV.
     *
     * @param tlv: byte[] tlv that represents valid local and push commands from the server.
     * @param hyprPersona: persona data added to the intent when valid.
     */
    private void startAuthActivity(byte[] tlv, HyprPersona hyprPersona) {
        // If no authenticator matches the AAID, nothing is started or reported here. setBaseTlv
        // has already reported the same failed lookup on this path.
        HyprAuthenticator hyprAuthenticator = getAsmAuthenticators().getHyprAuthenticatorFromAaid(getAaid());
        if (hyprAuthenticator != null) {
            //get the authenticator specific class and add tlv
            final Intent extendedIntent = new Intent(hyprAuthenticator.getActivityUiIntent(this));

            extendedIntent.putExtra("INTENT_KEY_TLV", tlv);
            //check if we need to add persona data.
            if (hyprPersona.isValid()) {
                extendedIntent.putExtra("INTENT_KEY_PERSONA_DATA", hyprPersona);
            }

            try {
                //we can not startActivity when backgrounded.
                HyprException.throwIfBackgrounded(this);

                // onActivityResult does not check this request code, so every child result is
                // handled the same way.
                startActivityForResult(extendedIntent, 11010);
            } catch(HyprException ex) {
               handleHyprException(ex);
            }
        }
    }


    /**
     * Reports the auth ui result received in onActivityResult, or an error if there was none.
     */
    private void handleAuthUiResult() {
        if (App.isShowDebug(this, -1)) {
            getLogTag();
        }

        if (authUiResult != null) {
            if(App.isShowDebug(this, -1)) {
                getLogTag();
            }
            reportStatus(authUiResult.getResultCode(), authUiResult.getTlvStatus(), authUiResult.getHyprStatusResult(),
                         authUiResult.getTlvRunnableAction());
        } else {
            //report error
            reportStatus(HyprActivityResultData.HYPR_ACT_RES_CODE_FAIL, (short) 1,
                         new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV,
                                              1,
                                              "onResumeCreateTlvAuthUiActivityResult mHyprAuthUiResult was null",
                                              112504,
                                              getString(R.string.hypr_error_display_auth_base_auth_ui_result_null),
                                              HyprStatusResult.ResolveAction.CONTACT_SUPPORT), null);
        }
    }

    /**
     * Deregistration reports success with the DEREG action directly, without starting an
     * authenticator UI.
     */
    private void handleDeregister() {
        reportStatus(HyprActivityResultData.HYPR_ACT_RES_CODE_SUCCESS,
                     (short) 0,
                     new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV),
                     HyprAuthUiResult.TlvRunnableAction.DEREG);
    }

    /**
     * On success the parsed TLV is stored in the data model's user data. A null authenticator or a
     * null parse result is reported with status 1 and result code 10012.
     */
    protected void setBaseTlv(TlvProcessor tlvProcessor, byte[] tlv) {
        final HyprAuthenticator authenticator = getAsmAuthenticators().getHyprAuthenticatorFromAaid(getAaid());
        //Set base tlv.
        if (authenticator != null) {
            final BaseTlv baseTlv = tlvProcessor.processTlvCommand(this,
                                                                   tlv,
                                                                   getAaid(),
                                                                   getAuthDataModel().getHyprAuthUserData().getUserName(),
                                                                   authenticator,
                                                                   getAuthDataModel().getHyprPersona());
            if (baseTlv != null) {
                getAuthDataModel().getHyprAuthUserData().setBaseTlv(baseTlv);
            } else {
                baseTlvFailed = true;
                reportStatus(HyprActivityResultData.HYPR_ACT_RES_CODE_FAIL,
                             (short) 1,
                             new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV,
                                                  1, "setBaseTlv baseTlv was null",
                                                  112505,
                                                  getString(R.string.hypr_error_display_auth_base_base_tlv_null),
                                                  HyprStatusResult.ResolveAction.CONTACT_SUPPORT), null);
            }
        } else {
            //hyprauthenticator null.
            baseTlvFailed = true;
            reportStatus(HyprActivityResultData.HYPR_ACT_RES_CODE_FAIL,
                         (short) 1,
                         new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV,
                                              1, "setBaseTlv authenticator was null",
                                              112506,
                                              getString(R.string.hypr_error_display_auth_base_auth_null),
                                              HyprStatusResult.ResolveAction.CONTACT_SUPPORT), null);
        }
    }

    //Runs the check, then reports the status with tlvRunnableAction data on the ExecutorService.
    private void reportStatus(int resultCode, short tlvStatus, HyprStatusResult hyprStatusResult,
                              HyprAuthUiResult.TlvRunnableAction runnableAction) {

        // This final is assigned only inside the try. It is still definitely assigned below
        // because the catch always throws.
        final boolean checkFailed;
        try {
            Object checker = ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(593, (char) 0, 70))
                    .getDeclaredConstructor().newInstance();
            // getMethod finds only public methods, so setBiometricConfigured must be public on the
            // resolved class for this lookup to succeed.
            checkFailed = (Boolean) ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(593, (char) 0, 70))
                    .getMethod("setBiometricConfigured", Context.class, String.class, int.class, Handler.class,
                               Runnable.class)
                    .invoke(checker, new Object[]{this, getLogTag(), 3, null, null});
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }

        //the check returns true when the app has to be terminated.
        if (checkFailed) {
            // When the check fails, the process ends before any status is reported. The return
            // only stops execution if neither call terminates.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
            return;
        }

        // The AAID is stamped on every reported status, including success and deregister results,
        // and this mutates the caller's object.
        hyprStatusResult.setFailedAaid(getAaid());

        final Runnable reportTask;
        try {
            reportTask = (Runnable) ((Class<?>) setBiometricCapable.setAdvertiseUdpBroadcast(0, (char) 0, 69))
                    .getDeclaredConstructor(HyprBaseAuthActivity.class, HyprStatusResult.class, short.class,
                                            int.class, HyprAuthUiResult.TlvRunnableAction.class)
                    .newInstance(this, hyprStatusResult, tlvStatus, resultCode, runnableAction);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }

        // The report runs on the executor, so reportStatus returns before the status is delivered.
        // Callers return right after it to stop further processing.
        App.getExecutorService().execute(reportTask);
    }

    @Override
    protected void onActivityResume() {
        super.onActivityResume();

        if (permissionsFailed) {
            //permissions failed, nothing to resume.
            return;
        }

        // The default status is set before the background check, so it is in place even when
        // resume stops early.
        setDefaultIntentStatus(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 5);

        // The background check runs before the process check and before any TLV work. Being
        // backgrounded ends this resume after the exception is handled.
        try {
            //Needs to check if app is running in the background.
            HyprException.throwIfBackgrounded(this);
        } catch(HyprException ex) {
            handleHyprException(ex);
            return;
        }

        final boolean checkFailed;
        try {
            Object checker = ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(593, (char) 0, 70))
                    .getDeclaredConstructor().newInstance();
            checkFailed = (Boolean) ((Class<?>) setAdvertiseDnsService.setAdvertiseUdpBroadcast(593, (char) 0, 70))
                    .getDeclaredMethod("setBiometricConfigured", Context.class, String.class, int.class,
                                       Handler.class, Runnable.class)
                    .invoke(checker, new Object[]{this, getLogTag(), 3, null, null});
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }

        //the check returns true when the app has to be terminated.
        if (checkFailed) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
            return;
        }

        // Launch mode parses the incoming TLV, while the activity started for UI runs the
        // authenticator task instead.
        if (isLaunchActivity()) {
            //it's the launchactivity, so process the tlv
            processIntentTlv();
        } else {
            //it's NOT the launchactivity, so run the auth task
            runAuthTask();
        }
    }

    //Setting permissionCheck boolean variable
    public void setPermissionsCheck(boolean permissionsCheck) {
        this.permissionsCheck = permissionsCheck;
    }

    //Getting permissionCheck boolean variable
    public boolean isPermissionsCheck() {
        return permissionsCheck;
    }

    //Setting permissionFailed variable
    public void setPermissionsFailed(boolean permissionsFailed) {
        this.permissionsFailed = permissionsFailed;
    }

    //Getting permissionFailed variable
    public boolean isPermissionsFailed() {
        return permissionsFailed;
    }

    /**
     * Callback method called when an intent is finished.  Unless an auth ui result is received in launch mode, the
     * method is finished with setResult and finish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a launch-mode activity whose result carries an auth UI result keeps running. Every
        // other result, including a null intent, finishes this activity with the child's
        // resultCode passed through.
        if (!isLaunchActivity() || intent == null || !intent.hasExtra("INTENT_KEY_AUTH_UI_RESULT")) {
            Intent data = new Intent();

            //check if status result found.
            if (intent != null && intent.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
                HyprStatusResult statusResult = (HyprStatusResult) intent.getSerializableExtra(
                        "INTENT_KEY_HYPR_STATUS_RESULT");
                if(App.isShowDebug(this, -1)) {
                    getLogTag();
                }

                data.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", statusResult);
            }

            // Only the status-result extra is copied from the child; all other extras are dropped.
            setResult(resultCode, data);
            finish();
        } else {
            //store the ui result for processIntentTlv.
            hasUiResult = true;
            // Android delivers onActivityResult before onResume, so processIntentTlv sees
            // hasUiResult on the following resume. A null extra is reported as an error by
            // handleAuthUiResult.
            authUiResult = (HyprAuthUiResult) intent.getSerializableExtra("INTENT_KEY_AUTH_UI_RESULT");
            if (App.isShowDebug(this, -1)) {
                getLogTag();
            }
        }
    }

    /**
     * Finishes the activity with a failed auth ui result.
     */
    public void finishFail(short tlvStatus, HyprStatusResult hyprStatusResult,
                           HyprAuthUiResult.TlvRunnableAction failRunnableAction) {

        Intent data = new Intent();
        data.putExtra("INTENT_KEY_AUTH_UI_RESULT",
                      new HyprAuthUiResult(HyprActivityResultData.HYPR_ACT_RES_CODE_FAIL, tlvStatus,
                                           hyprStatusResult, failRunnableAction));
        // Failure and both success variants all finish with result code 10012. Success can be told
        // apart only by the 10011 code inside the HyprAuthUiResult extra.
        setResult(HyprActivityResultData.HYPR_ACT_RES_CODE_FAIL, data);
        finish();
    }

    /**
     * Finishes the activity with a successful auth ui result.
     */
    public void finishSuccess(HyprAuthUiResult.TlvRunnableAction successRunnableAction) {
        Intent data = new Intent();
        data.putExtra("INTENT_KEY_AUTH_UI_RESULT",
                      new HyprAuthUiResult(HyprActivityResultData.HYPR_ACT_RES_CODE_SUCCESS,
                                           (short) 0,
                                           new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV),
                                           successRunnableAction));
        // The 10012 activity result matches finishFail; success is carried only by the 10011 code
        // in the extra.
        setResult(10012, data);
        finish();
    }

    /**
     * Finishes the activity with a successful auth ui result carrying the given status result.
     *
     * @param hyprStatusResult: HyprStatusResult object added to the auth ui result.
     * @param successRunnableAction: TlvRunnableAction to finish.
     */
    public void finishSuccess(HyprStatusResult hyprStatusResult, HyprAuthUiResult.TlvRunnableAction successRunnableAction) {
        Intent data = new Intent();
        data.putExtra("INTENT_KEY_AUTH_UI_RESULT",
                      new HyprAuthUiResult(HyprActivityResultData.HYPR_ACT_RES_CODE_SUCCESS,
                                           (short) 0, hyprStatusResult,
                                           successRunnableAction));
        setResult(10012, data);
        finish();
    }

    public HyprBaseActivity getBaseActivity() {
        return this;
    }

    /**
     * The tag is the prefix plus the runtime subclass name, for example
     * "HYPR_CM_FingerprintAuthActivity" for a subclass named FingerprintAuthActivity.
     */
    private String getLogTag() {
        return "HYPR_CM_" + this.getClass().getSimpleName();
    }

    //throws the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so checked throwables pass through without
        // being declared or wrapped. The RuntimeException return type lets callers write "throw
        // rethrow(...)", so the compiler treats the catch block as never finishing.
        throw (T) thrown;
    }

}

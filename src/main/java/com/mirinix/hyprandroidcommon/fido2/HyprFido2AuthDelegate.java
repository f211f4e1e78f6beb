/*
 * Adapts a FIDO2 platform authenticator's delegate callbacks to an app-level HyprFido2Callback,
 * and records each operation as events, account access data and audits. startAuthenticatorAsync
 * configures and starts the authenticator on the app executor with this object as its delegate,
 * and stopAuthenticatorAsync stops it the same way. A registration, authentication or reset begins
 * with a start callback that clears pendingResult and, when a callback is set, builds a fresh
 * sessionOp. The presence and verification callbacks then check the credential, build a session
 * credential and hand it to the app with a user callback, polling until that user callback answers
 * or the authenticator goes idle. The complete callbacks save results and call onOpComplete, which
 * reports to the app, sends audits and resets sessionOp and pendingResult, the state every step
 * shares.
 */
package com.mirinix.hyprandroidcommon.fido2;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.mirinix.fido2.Fido2Authenticator;
import com.mirinix.fido2.Fido2AuthenticatorCredential;
import com.mirinix.fido2.Fido2AuthenticatorDelegate;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprInternalAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprErrorCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccess;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * This is an internal class containing the callbacks for FIDO platform authenticator operations,
 * and for startup and shutdown of the authenticator.
 */
final class HyprFido2AuthDelegate implements Fido2AuthenticatorDelegate {    
    /**
     * Holds the stored FIDO2 users: users are added in onRegistrationComplete, removed in
     * deleteCredential, and looked up by a single string in getSessionCred and deleteCredential
     * and by user id bytes while validating and populating credentials.
     */
    private HyprFido2DataModel dataModel;
    /**
     * Can be null when construction in initialize throws or after stopAuthenticator has run;
     * startAuthenticator builds a new one in that case before configuring it.
     */
    private Fido2Authenticator authenticator;
    /**
     * Per-operation state that the callbacks, the user callback and processOperation all read and
     * write; it is replaced by a start callback (when a callback is set), by
     * onAuthenticationComplete on status 46, and at the end of onOpComplete.
     */
    HyprFido2DataSessionOp sessionOp;
    /**
     * Error set by populateSessionCred; while it is non-null the presence and verification
     * callbacks return 2 without asking the app, and onOpComplete reports it through onFail before
     * clearing it.
     */
    private HyprStatusResult pendingResult;
    
    // internal callback interface
    private HyprFido2.HyprFido2Callback callback;

    /**
     * Instantiates a new Hypr fido 2 auth delegate.
     */
    HyprFido2AuthDelegate() { 
        // Both constructors share initialize, which does not touch dataModel, and differ only in
        // whether the data model is given a context.
        initialize();      
        dataModel=new HyprFido2DataModel();                         
    }

    /**
     * Instantiates a new Hypr fido 2 auth delegate.
     *
     * @param context the context
     */
    HyprFido2AuthDelegate(Context context) {
        initialize();
        dataModel = new HyprFido2DataModel(context);
    }
        
    /**
     * Resets callback, sessionOp and pendingResult to a clean state; a failure to build the
     * authenticator here is swallowed and leaves the field null.
     */
    private void initialize() {
        callback = null;
        
        // Any Throwable is caught, so a missing native or platform dependency does not stop the
        // delegate from being created.
        try {
            authenticator = new Fido2Authenticator();
        } 
        catch (Throwable ex) {
            // the authenticator is created again when it is started
        }
        
        sessionOp = new HyprFido2DataSessionOp();
        pendingResult = null;
    }
    
    /**
     * Gets callback.
     *
     * @return the callback
     */
    public final HyprFido2.HyprFido2Callback getCallback() {
        return callback;
    }

    /**
     * Sets callback.
     *
     * @param callback the callback
     */
    public final void setCallback(HyprFido2.HyprFido2Callback callback) {
        this.callback = callback;
    }
    
    /**
     * Get session credential from user name
     * @param user username
     * @return session credential
     */
    public final HyprFido2DataSessionCred getSessionCred(String user) {
        // Looks the user up by the given name and returns that user's session credential, or null
        // when no stored user matches.
        HyprFido2DataUser dataUser = getDataModel().getUsers().getUser(user);
        
        if (dataUser != null) {
            return dataUser.getHyprFido2DataSessionCred();
        }
            
        return null;
    }
    
    /**
     * Yields a tag such as "HYPR_CM_HyprFido2AuthDelegate", built from the runtime class's simple
     * name.
     */
    final String logTag() {
        return "HYPR_CM_" + getClass().getSimpleName();
    }
    
    static Context getAppContext() {
        return HyprInternalAdapter.getAppContext();
    }
    
    final HyprFido2DataModel getDataModel() {
        return dataModel;
    }
    
    static HyprDataModel getHyprDataModel(Context context)
    {
        return HyprSetup.getHyprDataModel(context);
    }
    
    /**
     * Creates a new event of the given type and message; with a null context nothing is recorded
     * and only a log line is written.
     */
    private void createEvent(Context context, HyprEvent.HyprEventType hyprEventType, String message) {
        if (context != null) {
            // Invalid events are purged first, so the new event is added to a cleaned list.
            getHyprDataModel(context).getHyprEvents().purgeInvalidHyprEvents(context);
            getHyprDataModel(context).getHyprEvents().createHyprEvent(context, hyprEventType, message);
        }
        else {
            Log.e(logTag(), "createHyprEvent context was null");
        }
    }
        
    /**
     * Records a successful deregistration result on the in-progress event of type Fido2DeviceDereg
     * through modOrAddCurHyprEventByTypeInProg, which can modify an existing event or add one.
     */
    private static void addDeregEvent(Context context) {                        
        HyprStatusResult successHyprResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO2);
        successHyprResult.setDisplayText("Fido2 Delete - Deregister");
        successHyprResult.setExtraInfo("Success");
        HyprSetup.getHyprDataModel(context).getHyprEvents().modOrAddCurHyprEventByTypeInProg(context, HyprEvent.HyprEventType.Fido2DeviceDereg, successHyprResult, true);
    }
    
    private static void populateEvent(Context context) {
        getHyprDataModel(context).getHyprEvents().populateCurHyprEvent(context);
    }
    
    /**
     * Retypes and renames the current event when one exists, so a session that turns into a reset
     * keeps one event; with no current event a new one is created instead.
     */
    private void setCurEventIfExists(Context context, HyprEvent.HyprEventType eventType, String eventMessage) {
        if (context != null) {
            HyprEvent curHyprEvent = getHyprDataModel(context).getHyprEvents().getCurHyprEvent();   
            if (curHyprEvent != null) {
                curHyprEvent.setHyprEventType(context, eventType);
                curHyprEvent.setMessage(context, eventMessage);                  
            }
            else {
                createEvent(context, eventType, eventMessage);   
            }
        }
        else {
            Log.e(logTag(), "setCurEventIfExists context was null");
        }
    }
    
    /**
     * Marks the current event successful; when there is no current event nothing happens.
     */
    private static void setCurEventSuccessful(Context context) {
        HyprEvent curHyprEvent = getHyprDataModel(context).getHyprEvents().getCurHyprEvent();
        if (curHyprEvent != null) {
            boolean currentHyprEventSuccessful = true;
            curHyprEvent.setSuccessful(context, currentHyprEventSuccessful); 
        }
    }    
    
    private void sendAudits(Context context) {
        if (context != null) {
            HyprSetup.getHyprActionAdapter().sendExistingAuditsBackground(context);
        }
        else {
            Log.e(logTag(), "sendAudits context was null");
        }
    }
    
    /**
     * Records one access entry on the device's account data with the current time, the success
     * flag and the current event's trace id; callers pass a non-null device.
     */
    private void setAccountData(Context context, HyprRemoteDevice hyprRemoteDevice, HyprAccess.HyprAccessDataType hyprAccessDataType, boolean isSuccess) {
        if (context != null) {
            // Stays empty when there is no current event, so the access entry is still recorded,
            // just without a trace id.
            String hyprEventId = "";
            HyprEvent curHyprEvent = getHyprDataModel(context).getHyprEvents().getCurHyprEvent();   
            if (curHyprEvent != null) {
                hyprEventId = curHyprEvent.getTraceId();      
            }   
            hyprRemoteDevice.getAccountData().addAccessData(context, hyprAccessDataType, isSuccess, System.currentTimeMillis(), hyprEventId);
        }
        else {
            Log.e(logTag(), "setAccountData context was null");
        }
    }
    
    /**
     * Returns 2 when no callback is set or when populateSessionCred left a pendingResult, the fail
     * status when the credential is rejected, and otherwise the status from processOperation once
     * the app has been asked.
     */
    @Override
    public final int onUserPresence(final Fido2AuthenticatorCredential fido2AuthenticatorCredential, final int suggestedContinuationIdentifier) {
        Context context = getAppContext();
        if (context != null) {
            if (App.isShowDebug(context, -1L)) {
                logTag();
            }               
        }
        logFido2Cred(fido2AuthenticatorCredential);
        
        // The type must be set before the app is called, because the user callback's onSuccess
        // only selects a machine profile for Presence.
        sessionOp.hyprFido2OpType = HyprFido2DataSessionOp.HyprFido2OpType.Presence;
        
        if (getCallback() == null) {
            return 2;
        }
        else {
            // A rejected credential leaves its reason in sessionOp.hyprStatusResult, which
            // onOpComplete later reports through onFail.
            if (isFidoCredentialValid(context, fido2AuthenticatorCredential)) {
                sessionOp.hyprFido2DataSessionCred = populateSessionCred(context, fido2AuthenticatorCredential);

                // populateSessionCred may have just set pendingResult, so it is checked after
                // populating and before calling the app.
                if (pendingResult == null) {
                    getCallback().onUserPresence(sessionOp.hyprFido2Op, sessionOp.hyprFido2DataSessionCred, createUserCallback());
                    // Blocks this callback thread until the user callback reports, the
                    // authenticator goes idle, or the polling budget runs out.
                    return processOperation(suggestedContinuationIdentifier);
                }
                else {
                    return 2;
                }
            }
            else {      
                return sessionOp.getFailStatus();
            }
        }
    }
    
    /**
     * Same flow as onUserPresence with the Verification type; the user callback's onSuccess
     * selects no machine profile for this type.
     */
    @Override
    public final int onUserVerification(final Fido2AuthenticatorCredential fido2AuthenticatorCredential, final int suggestedContinuationIdentifier) {
        Context context = getAppContext();
        if (context != null) {
            if (App.isShowDebug(context, -1L)) {
                logTag();
            }            
        }
                
        logFido2Cred(fido2AuthenticatorCredential);
        // Set first so the user callback and processOperation see Verification for this request.
        sessionOp.hyprFido2OpType = HyprFido2DataSessionOp.HyprFido2OpType.Verification;
        
        if (getCallback() == null) {
            return 2;
        }
        else {
            if (isFidoCredentialValid(context, fido2AuthenticatorCredential)) {              
                sessionOp.hyprFido2DataSessionCred = populateSessionCred(context, fido2AuthenticatorCredential);

                if (pendingResult == null) {
                    getCallback().onUserVerification(sessionOp.hyprFido2Op, sessionOp.hyprFido2DataSessionCred, createUserCallback());
                    return processOperation(suggestedContinuationIdentifier);
                }
                else {
                    return 2;
                }
                
            }
            else {                
                return sessionOp.getFailStatus();
            }            
        }               
    }
     
    /**
     * pendingResult is cleared even without a callback, but sessionOp is only replaced when a
     * callback is set; without one the previous session stays.
     */
    @Override
    public final void onRegistrationStart() {
        Context context = getAppContext();
        if (context != null) {
            if (App.isShowDebug(context, -1L)) {
                logTag();
            }                     
        }
        // Clearing here stops an error left by an earlier operation from blocking this one.
        pendingResult = null;
        if (getCallback() != null) {
            sessionOp = new HyprFido2DataSessionOp();
            sessionOp.hyprFido2Op = HyprFido2DataSessionOp.HyprFido2Op.Reg;
            sessionOp.hyprFido2OpState = HyprFido2DataSessionOp.HyprFido2OpState.InProgress;
            String eventMsg = "Start Fido2 Reg";
            createEvent(context, HyprEvent.HyprEventType.Fido2DeviceReg, eventMsg);
        } 
    }

    /**
     * Saves the new user only when the credential is present and the user callback reported
     * Success, then links that user to the selected machine, records the attempt and reports
     * through onOpComplete.
     */
    @Override
    public final void onRegistrationComplete(int status, final Fido2AuthenticatorCredential fido2AuthenticatorCredential) {
        Context context = getAppContext();
        if (context != null) {
            if (App.isShowDebug(context, -1L)) {
                logTag();
            }             
        }
                
        logAllUsers();
        logFido2Cred(fido2AuthenticatorCredential);
        
        // The selected machine profile is cast to HyprRemoteDevice, so it has to be that type or
        // null.
        HyprRemoteDevice hyprMachineProfileDataSelected = (HyprRemoteDevice) sessionOp.hyprMachineProfileDataSelected; 
        
        if (context != null) {
            // When sessionOp.isReset() is true the method returns here, so no event, account data
            // or onOpComplete report is produced for this registration.
            if (sessionOp.isReset()) {
                return;
            }
            if (fido2AuthenticatorCredential != null) {
                // The session credential was filled by populateSessionCred in an earlier presence
                // or verification callback; its fields are overwritten with the values from the
                // authenticator before saving.
                if (sessionOp.hyprFido2OpTypeState == HyprFido2DataSessionOp.HyprFido2OpTypeState.Success) {                                        
                    sessionOp.hyprFido2DataSessionCred.credentialId = fido2AuthenticatorCredential.getCredentialId(); 
                    sessionOp.hyprFido2DataSessionCred.userId = fido2AuthenticatorCredential.getUserId();
                    sessionOp.hyprFido2DataSessionCred.userName = fido2AuthenticatorCredential.getUserName();
                    sessionOp.hyprFido2DataSessionCred.displayName = fido2AuthenticatorCredential.getUserDisplayName(); 
                    sessionOp.hyprFido2DataSessionCred.rpId = fido2AuthenticatorCredential.getRpId();  

                    // The returned user's db id links the machine to the stored user, and
                    // onResetComplete later clears that link.
                    HyprFido2DataUser hyprFido2DataUser = getDataModel().getUsers().addUser(context, sessionOp.hyprFido2DataSessionCred);
                    if (hyprMachineProfileDataSelected != null) {
                        hyprMachineProfileDataSelected.setFido2RegComplete(context, true);                                                
                        hyprMachineProfileDataSelected.setFido2DataUserDbId(context, hyprFido2DataUser.getDbId());
                    }
                    else {
                        logError("onRegistrationComplete hyprMachineProfileDataSelected was null", null);
                    }
                }
            }
            else {            
                logError("onRegistrationComplete fido2AuthenticatorCredential was null", null);                        
            }
        }
        else {
            Log.e(logTag(), "onRegistrationComplete context was null");
        }
        
        logAllUsers();
                      
        String eventMsg = "Complete Fido2 Reg";
        // The completion event and account data are attempted even when the context is null;
        // createEvent then only logs.
        createEvent(context, HyprEvent.HyprEventType.Fido2DeviceRegComplete, eventMsg);
        populateEvent(context);
        
        if (hyprMachineProfileDataSelected != null) {
            // The access entry counts as successful only for status 0; any other status is
            // recorded as a failed registration.
            setAccountData(context, hyprMachineProfileDataSelected, HyprAccess.HyprAccessDataType.Fido2Reg, status == 0);
        }

        onOpComplete(context, status);
    }  

    /**
     * Same pattern as onRegistrationStart for the Auth operation, with a Fido2Webauthn event.
     */
    @Override
    public final void onAuthenticationStart() {
        Context context = getAppContext();
        if (context != null) {
            if (App.isShowDebug(context, -1L)) {
                logTag();
            }                     
        }
        logAllUsers();
        // Cleared unconditionally so an earlier error cannot block this authentication.
        pendingResult = null;
        if (getCallback() != null) {
            sessionOp = new HyprFido2DataSessionOp();
            sessionOp.hyprFido2Op = HyprFido2DataSessionOp.HyprFido2Op.Auth;
            sessionOp.hyprFido2OpState = HyprFido2DataSessionOp.HyprFido2OpState.InProgress;
            String eventMsg = "Start Fido2 Auth";
            createEvent(context, HyprEvent.HyprEventType.Fido2Webauthn, eventMsg);
        } 
    }

    /**
     * Status 46 discards the session without an event or app report; otherwise the completion
     * event and access entry are recorded and onOpComplete reports the result.
     */
    @Override
    public final void onAuthenticationComplete(int status) {
        Context context = getAppContext();
        if (context != null) {
            if (App.isShowDebug(context, -1L)) {
                logTag();
            }                     
        }       
       
        // On this status the callback is not notified and pendingResult is not cleared here; the
        // next start callback clears it.
        if (status == 46) {
            sessionOp = new HyprFido2DataSessionOp();
            return;
        }
         
        // With a null context nothing is reported and sessionOp keeps its state.
        if (context != null) {
            String eventMsg = "Complete Fido2 Auth";
            createEvent(context, HyprEvent.HyprEventType.Fido2WebauthnComplete, eventMsg);
            populateEvent(context);
             
            // The device is the profile the user callback selected during presence, or the one
            // populateSessionCred picked; it may be null.
            HyprRemoteDevice hyprRemoteDevice = (HyprRemoteDevice) sessionOp.hyprMachineProfileDataSelected;
            
            if (App.isShowDebug(context, -1L)) {
                logTag();
            }            
            if (hyprRemoteDevice != null) {
                setAccountData(context, hyprRemoteDevice, HyprAccess.HyprAccessDataType.Fido2Auth, status == 0);
            }
            onOpComplete(context, status);
        }        
    }

    /**
     * Prepares a Reset session; unlike the other start callbacks it creates no event, and a reset
     * event can instead come from populateSessionCred.
     */
    @Override
    public final void onResetStart() {
        Context context = getAppContext();
        if (context != null) {
            if (App.isShowDebug(context, -1L)) {
                logTag();
            }             
        }
            
        pendingResult = null;
        if (getCallback() != null) {
            sessionOp = new HyprFido2DataSessionOp();
            sessionOp.hyprFido2Op = HyprFido2DataSessionOp.HyprFido2Op.Reset;
            sessionOp.hyprFido2OpState = HyprFido2DataSessionOp.HyprFido2OpState.InProgress;
        }
    }

    /**
     * Clears the registration flag and linked user id on every FIDO2 machine from the database
     * adapter, then records the completion event and reports through onOpComplete.
     */
    @Override
    public final void onResetComplete(int status) {
        Context context = getAppContext();
        if (context != null) {
            if (App.isShowDebug(context, -1L)) {
                logTag();
            }             
        }
        
        logAllCredentials();
        
        if (context != null) {
            // Stored users in dataModel are left in place here; only the machine-side links are
            // cleared.
            for (HyprMachineProfileData curHyprMachineProfileData : HyprSetup.getHyprDbAdapter().getAllFido2Machines(context)) {
                HyprRemoteDevice curHyprRemoteDevice = (HyprRemoteDevice)curHyprMachineProfileData; 
                curHyprRemoteDevice.setFido2RegComplete(context, false);
                curHyprRemoteDevice.setFido2DataUserDbId(context, "");
            }
            
            String eventMsg = "Complete Fido2 Reset";
            createEvent(context, HyprEvent.HyprEventType.Fido2ResetComplete, eventMsg);
            populateEvent(context);
            // Runs only with a context, so with a null context the callback is not told that the
            // reset finished.
            onOpComplete(context, status);
        }               
    }
 
    /**
     * Always returns true, so a caller cannot learn from the result whether the start worked;
     * failures are only logged inside startAuthenticator.
     */
    final boolean startAuthenticatorAsync(final Context context) {
        if (context != null) {
            if (App.isShowDebug(context, -1L)) {
                logTag();
            }             
        }
        Runnable threadJob = () -> {
            startAuthenticator(context);
        };                  
        // The authenticator is started on the shared executor, so this returns before startup
        // finishes.
        App.getExecutorService().execute(threadJob);
        return true;                       
    }
   
    /**
     * Configures biometrics, transports, context, delegate, file path and device id, then starts
     * the authenticator; any Throwable, including a null context, is caught and logged.
     */
    private void startAuthenticator(Context context) {
        try {
            // The app's private files directory is passed to the authenticator as its file path.
            String filePath = context.getFilesDir().getAbsolutePath();
                        
            // Rebuilds the authenticator when initialize failed or stopAuthenticator cleared it.
            if (authenticator == null) {
                authenticator = new Fido2Authenticator();
            }
            
            boolean hasBiometrics;
            boolean biometricConfigured;

            HyprFido2BiometricPromptAdapter hyprFido2BiometricPromptAdapter = new HyprFido2BiometricPromptAdapter();

            hasBiometrics = hyprFido2BiometricPromptAdapter.isBiometricAvailable(context);
            biometricConfigured = hyprFido2BiometricPromptAdapter.isBiometricReady(context);

            // Capability and readiness come from the biometric prompt adapter and are set before
            // start so the authenticator sees them from its first request.
            authenticator.setBiometricCapable(hasBiometrics);
            authenticator.setBiometricConfigured(biometricConfigured);
            
            // TCP and UDP are both enabled and share port 8111.
            boolean enableTcp = true;
            int tcpPort = 8111;
            
            authenticator.setTcpEnabled(enableTcp);
            authenticator.setTcpPort(tcpPort);
            
            boolean enableUdp = true;
            int udpPort = 8111;
            
            authenticator.setUdpEnabled(enableUdp);
            authenticator.setUdpPort(udpPort);

            // setDelegate(this) routes every authenticator callback back into this object.
            authenticator.setContext(context);
            authenticator.setDelegate(this);
            
            authenticator.setFilePath(filePath);
            
            HyprAppProperties hyprAppProperties = new HyprAppProperties(context);
            
            authenticator.setDeviceId(hyprAppProperties.getDeviceId());
            
            // start is called last, after all settings are in place.
            authenticator.start();
            
            logAllCredentials();            
        } 
        catch (Throwable ex) {
            logError("startFido2Authenticato throwable", ex);
        } 
    }    
    
    /**
     * Always returns true; the stop runs later on the shared executor.
     */
    final boolean stopAuthenticatorAsync(final Context context) {   
        if (context != null) {
            if (App.isShowDebug(context, -1L)) {
                logTag();
            }             
        }
        Runnable threadJob = () -> {
            stopAuthenticator(context);
        };                  
        App.getExecutorService().execute(threadJob);
        return true;      
    }
    
    /**
     * Does nothing when no authenticator exists; a failure during stop is logged only in debug and
     * leaves the field set.
     */
    private void stopAuthenticator(Context context) {
        if (authenticator != null) {
            try {
                logAllCredentials();
                authenticator.stop();
                // Nulling the field makes the next startAuthenticator build a fresh instance.
                authenticator = null;
            } 
            catch (Exception ex) {
                if (App.isShowDebug(context, -1L)) {
                    Log.e(logTag(), "stopFido2Authenticator attempted stop", ex);
                }          
            }
        }
    }
    
    /**
     * Looks up the user with the same single-string lookup as getSessionCred, deletes that user's
     * credential id from the authenticator, removes the stored user and records a deregistration
     * event.
     */
    final void deleteCredential(Context context, String userId) {
        if (context != null) {
            if (App.isShowDebug(context, -1L)) {
                logTag();
            }             
        }
        
        logAllUsers();
        logAllCredentials();
        
        HyprFido2DataUser dataUser = getDataModel().getUsers().getUser(userId);

        if (dataUser != null && authenticator == null) {
            // Without a running authenticator the key cannot be removed, so the user record stays.
            logError("deleteFido2AuthenticatorCredential authenticator not running", null);
        }
        else if (dataUser != null) {            
            // The key is deleted before the user record, so the record's credential id is still
            // available for this call.
            authenticator.deleteCredential(dataUser.getCredentialId());
            getDataModel().getUsers().removeUser(context, dataUser);
            addDeregEvent(context);
        }
        else {            
            logError("deleteFido2AuthenticatorCredential HyprFido2DataUser not found from username", null);
        }
        
        logAllCredentials();
    } 
    
    /**
     * Builds the callback handed to the app; it writes hyprFido2OpTypeState, which
     * processOperation polls, so the app's answer is what ends the wait.
     */
    private HyprFido2.HyprFido2UserCallback createUserCallback() {
        final HyprFido2AuthDelegate owner = this;
                     
        // The callback reads and writes owner.sessionOp at the time it is called, not the session
        // that existed when it was created.
        HyprFido2.HyprFido2UserCallback hyprFido2Callback = new HyprFido2.HyprFido2UserCallback() {
            @Override
            public final void onSuccess(String dbId) {
                Context context = owner.getAppContext();
                if (context != null) {
                    if (App.isShowDebug(context, -1L)) {
                        logTag();
                    }                                     
                }                    
                    
                // Only a presence request selects a machine profile from the dbId the app returns.
                if (owner.sessionOp.hyprFido2OpType == HyprFido2DataSessionOp.HyprFido2OpType.Presence)  {
                    if (context != null) {                       
                        try {
                            // Sessions with the select-device flag set keep no machine profile.
                            if (owner.sessionOp.hyprFido2DataSessionCred.isMicrosoftSelectDevice == false) {
                                owner.sessionOp.hyprMachineProfileDataSelected = owner.getHyprDataModel(context).getAppProfiles().getMachineProfileByDbId(dbId);
                            }
                        }
                        catch (Exception ex) {
                            owner.logError("getHyprFido2UserCallback onSuccess getMachineProfileByDbId exception", ex);
                        }
                    }
                    else {
                        Log.e(owner.logTag(), "getHyprFido2UserCallback onSuccess context was null");
                    }
                }
                // Written under the delegate's lock, the same lock processOperation holds while
                // reading the state.
                synchronized (owner) {
                    sessionOp.hyprFido2OpTypeState = HyprFido2DataSessionOp.HyprFido2OpTypeState.Success;
                }
            }
            
            @Override
            public final void onFail() {
                Context context = owner.getAppContext();
                if (context != null) {
                    if (App.isShowDebug(context, -1L)) {
                        logTag();
                    }                                          
                }     
                // Fail makes processOperation return the session's fail status on its next poll.
                sessionOp.hyprFido2OpTypeState = HyprFido2DataSessionOp.HyprFido2OpTypeState.Fail; 
            }   
        };
        
        return hyprFido2Callback;    
    }
        
    /**
     * Rejects a null context, a null credential outside a reset, and an authentication whose user
     * id matches no stored user; each rejection leaves its reason in sessionOp.hyprStatusResult.
     */
    private boolean isFidoCredentialValid(Context context, Fido2AuthenticatorCredential fido2AuthenticatorCredential) {
        boolean fido2CredentialValid = true;

        if (context != null) {
            if (App.isShowDebug(context, -1L)) {
                logTag();
            }    
        }        
                
        logFido2Cred(fido2AuthenticatorCredential);
        
        if (context != null) {
            // A null credential is accepted only while sessionOp.isReset() returns
            // true.
            if (fido2AuthenticatorCredential == null && sessionOp.isReset() == false) {              
                // The status result carries a localized display string from resources, so the app
                // can show it directly.
                sessionOp.hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO2, HyprErrorCodes.HYPR_ERROR_CODE_FIDO2, "isFidoCredentialValid Fido2 credential was null on non-reset.", HyprDisplayCodes.HYPR_DISPLAY_CODE_FIDO2_CREDENTIAL_NULL, context.getString(R.string.hypr_error_display_fido2_credential_null), HyprStatusResult.ResolveAction.FIDO2);
                fido2CredentialValid = false;                
            }

            if (fido2CredentialValid == true) {
                // Registration and reset skip this check; only Auth requires an existing stored
                // user.
                if ((fido2AuthenticatorCredential != null) && (sessionOp.hyprFido2Op == HyprFido2DataSessionOp.HyprFido2Op.Auth)) {   
                    byte[] userId = fido2AuthenticatorCredential.getUserId();
                    logAllUsers();
                    HyprFido2DataUser hyprFido2DataUser = getDataModel().getUsers().getUser(context, userId);
                    if (hyprFido2DataUser == null) {                 
                        sessionOp.hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO2, HyprErrorCodes.HYPR_ERROR_CODE_FIDO2, "isFidoCredentialValid Fido2 user does not exist on an authentication.", HyprDisplayCodes.HYPR_DISPLAY_CODE_FIDO2_AUTH_USER_NOT_EXIST, context.getString(R.string.hypr_error_display_fido2_auth_user_not_exist), HyprStatusResult.ResolveAction.FIDO2);
                        fido2CredentialValid = false;
                    }
                }
            }
        }
        else {
            Log.e(logTag(), "isFidoCredentialValid context was null");
            fido2CredentialValid = false;
        }
            
        return fido2CredentialValid;
    }
    
    /**
     * Builds the session credential in one of three ways, then picks a machine profile; problems
     * are recorded in pendingResult rather than thrown.
     */
    private HyprFido2DataSessionCred populateSessionCred(Context context, Fido2AuthenticatorCredential fido2AuthenticatorCredential) {
        if (context != null) {
            if (App.isShowDebug(context, -1L)) {
                logTag();
            }    
        }
        HyprFido2DataSessionCred hyprFido2DataSessionCred =  new HyprFido2DataSessionCred();
        
        logAllUsers();
        
        if (fido2AuthenticatorCredential != null) {
            if (context != null) {
                // The select-device flag turns the operation into a reset and copies the
                // credential fields as they are, with no stored-user lookup or machine selection.
                if (fido2AuthenticatorCredential.isMicrosoftSelectDevice()) {
                    if (context!= null) {
                        if (App.isShowDebug(context, -1L)) {
                            logTag();
                        }    
                    }                  
                    // From here on onOpComplete reports this session as a Reset operation.
                    sessionOp.hyprFido2Op = HyprFido2DataSessionOp.HyprFido2Op.Reset;
                    String eventMsg = "Start Fido2 Reset";
                    setCurEventIfExists(context, HyprEvent.HyprEventType.Fido2Reset, eventMsg);      
                    hyprFido2DataSessionCred.credentialId = fido2AuthenticatorCredential.getCredentialId(); 
                    hyprFido2DataSessionCred.userId = fido2AuthenticatorCredential.getUserId();
                    hyprFido2DataSessionCred.userName = fido2AuthenticatorCredential.getUserName();
                    hyprFido2DataSessionCred.displayName = fido2AuthenticatorCredential.getUserDisplayName();
                    hyprFido2DataSessionCred.rpId = fido2AuthenticatorCredential.getRpId();                    
                    hyprFido2DataSessionCred.isMicrosoftSelectDevice = fido2AuthenticatorCredential.isMicrosoftSelectDevice();
                    sessionOp.hyprFido2DataSessionCred = hyprFido2DataSessionCred;
                    return hyprFido2DataSessionCred;
                }
                else {                    
                    // Looked up for every request, but only used on the non-registration path.
                    HyprFido2DataUser hyprFido2DataUser = getDataModel().getUsers().getUser(context, fido2AuthenticatorCredential.getUserId());
                    
                    if (sessionOp.hyprFido2Op == HyprFido2DataSessionOp.HyprFido2Op.Reg) {                        
                        hyprFido2DataSessionCred.credentialId = fido2AuthenticatorCredential.getCredentialId();
                        hyprFido2DataSessionCred.userId = fido2AuthenticatorCredential.getUserId();
                        hyprFido2DataSessionCred.userName = fido2AuthenticatorCredential.getUserName();
                        hyprFido2DataSessionCred.displayName = fido2AuthenticatorCredential.getUserDisplayName();
                        hyprFido2DataSessionCred.rpId = fido2AuthenticatorCredential.getRpId();
                        hyprFido2DataSessionCred.isMicrosoftSelectDevice = fido2AuthenticatorCredential.isMicrosoftSelectDevice(); 
                        // These four ids are not part of the authenticator credential, so they are
                        // carried over from the session credential already on sessionOp.
                        hyprFido2DataSessionCred.authenticatorId = sessionOp.hyprFido2DataSessionCred.authenticatorId;
                        hyprFido2DataSessionCred.uiId = sessionOp.hyprFido2DataSessionCred.uiId;
                        hyprFido2DataSessionCred.tokenId = sessionOp.hyprFido2DataSessionCred.tokenId;
                        hyprFido2DataSessionCred.sessionId = sessionOp.hyprFido2DataSessionCred.sessionId;
                    }
                    else {
                        // For authentication the stored user supplies all fields, and its Bp
                        // values fill authenticatorId, uiId, tokenId and sessionId.
                        if (hyprFido2DataUser != null) {
                            hyprFido2DataSessionCred.credentialId = hyprFido2DataUser.getCredentialId();
                            hyprFido2DataSessionCred.userId = hyprFido2DataUser.getUserId();
                            hyprFido2DataSessionCred.userName = hyprFido2DataUser.getUserName();
                            hyprFido2DataSessionCred.displayName = hyprFido2DataUser.getDisplayName();
                            hyprFido2DataSessionCred.rpId = hyprFido2DataUser.getRpId();
                            hyprFido2DataSessionCred.authenticatorId = hyprFido2DataUser.getBpAlias();
                            hyprFido2DataSessionCred.uiId = hyprFido2DataUser.getBpUserId();
                            hyprFido2DataSessionCred.tokenId = hyprFido2DataUser.getBpData();
                            hyprFido2DataSessionCred.sessionId = hyprFido2DataUser.getBpInVe();
                        }        
                        else {
                            // This makes the calling callback return 2 and onOpComplete report
                            // failure with this result.
                            pendingResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO2, HyprErrorCodes.HYPR_ERROR_CODE_FIDO2, "populateHyprFido2CredSession hyprFido2DataUser non-reg not found for username: " + fido2AuthenticatorCredential.getUserName(), HyprDisplayCodes.HYPR_DISPLAY_CODE_FIDO2_MACHINE_USERNAME_NOT_EXIST, context.getString(R.string.hypr_error_display_fido2_machine_username_not_exist), HyprStatusResult.ResolveAction.FIDO2);
                            // This early return skips the final assignment, so sessionOp keeps its
                            // previous session credential.
                            return hyprFido2DataSessionCred;
                        }
                    }
                  
                    // A profile already selected for the session is reused and the options list is
                    // left empty.
                    if (sessionOp.hyprMachineProfileDataSelected != null) {
                        hyprFido2DataSessionCred.hyprMachineProfileDataOptions = new ArrayList<>();
                        hyprFido2DataSessionCred.hyprMachineProfileDataSelected = sessionOp.hyprMachineProfileDataSelected;
                    }
                    else if (fido2AuthenticatorCredential.isMicrosoftSelectDevice() == false) {
                        // Example: with two FIDO2 machines whose user name is "alice", both become
                        // options, the first is selected and all current profiles are switched to
                        // it.
                        hyprFido2DataSessionCred.hyprMachineProfileDataOptions = getMachinesForUser(context, hyprFido2DataSessionCred.userName);
                        if (hyprFido2DataSessionCred.hyprMachineProfileDataOptions.size() > 0) {
                            try {                       
                                // The current event is repopulated after the profile switch so it
                                // reflects the selected machine.
                                hyprFido2DataSessionCred.hyprMachineProfileDataSelected = hyprFido2DataSessionCred.hyprMachineProfileDataOptions.get(0);
                                getHyprDataModel(context).getAppProfiles().setAllCurProfilesByMachineDbId(context, hyprFido2DataSessionCred.hyprMachineProfileDataSelected.getDbId());
                                getHyprDataModel(context).getHyprEvents().populateCurHyprEvent(context);
                            }
                            catch (Exception ex) {
                                logError("populateHyprFido2CredSession exception", ex);
                                pendingResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO2, HyprErrorCodes.HYPR_ERROR_CODE_FIDO2, "populateHyprFido2CredSession exception: " + ex, HyprDisplayCodes.HYPR_DISPLAY_CODE_FIDO2_ERROR, context.getString(R.string.hypr_error_display_fido2_error), HyprStatusResult.ResolveAction.FIDO2);                                
                            }                            
                        }
                        else {
                            // No machine matched the user name, so the operation is marked to
                            // fail.
                            pendingResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO2, HyprErrorCodes.HYPR_ERROR_CODE_FIDO2, "populateHyprFido2CredSession Matching HyprMachineProfileData not found for username: " + hyprFido2DataSessionCred.userName, HyprDisplayCodes.HYPR_DISPLAY_CODE_FIDO2_MACHINE_USERNAME_NOT_EXIST, context.getString(R.string.hypr_error_display_fido2_machine_username_not_exist),  HyprStatusResult.ResolveAction.FIDO2);                                
                        }
                    }
                }                
            }
            else {
                Log.e(logTag(), "populateHyprFido2CredSession context was null");
            }
        }
       
        // Stored on sessionOp even when the context was null, in which case the credential is
        // empty.
        sessionOp.hyprFido2DataSessionCred = hyprFido2DataSessionCred;
        
        return hyprFido2DataSessionCred;
    }
    
    /**
     * Returns every FIDO2 machine whose user name equals the given one exactly and
     * case-sensitively; the list is empty when none match.
     */
    private static List<HyprMachineProfileData> getMachinesForUser(Context context, String userName) {
        ArrayList<HyprMachineProfileData> options = new ArrayList<>();
        for (HyprMachineProfileData curMachine : getHyprDataModel(context).getAppProfiles().getAllFido2Machines(context)) {
            // Machine user name is the receiver, so a null user name argument simply matches
            // nothing.
            if (curMachine.getMachineUserName().equals(userName)) {
                options.add(curMachine);
            }
        }
        return options;        
    } 
    
    // polls the authenticator every 100 ms until the operation ends or the user callback reports a result
    private int processOperation(int suggestedContinuationIdentifier) {
        Context context = getAppContext();
        int lastStatusCode;
                 
        // Resetting to None first keeps a Success or Fail left from an earlier request from ending
        // this wait at once.
        sessionOp.hyprFido2OpTypeState = HyprFido2DataSessionOp.HyprFido2OpTypeState.None;
        lastStatusCode = sessionOp.getStatus();
        
        // Example: a value of 30000 gives 300 polls of about 100 ms, roughly 30 seconds; values
        // below 100 give zero polls and return the initial status.
        int count = suggestedContinuationIdentifier / 100;
        
        if (context != null) {
            if (App.isShowDebug(context, -1L)) {
                logTag();
                String msg = "processOperation start mHyprFido2DataSessionOp.hyprFido2OpTypeState: " + sessionOp.hyprFido2OpTypeState + " count: " + 0;
            }   
        }
            
        // The loop exits when the authenticator goes idle (ended status) or when the user callback
        // reports (success or fail status).
        for (int i = 0; i < count; i++) {
            boolean processing = false;
            
            try {
                processing = authenticator.isOperationActive();
                
                if (processing == false) {
                    if (context != null) {
                        if (App.isShowDebug(context, -1L)) {
                            logTag();
                        }    
                    }  
                    // The authenticator finished on its own, so the ended status is returned
                    // without waiting for the app.
                    lastStatusCode = sessionOp.getEndedStatus();
                    break;
                }
                else {           
                    // Sleeping before reading the state gives the app time to answer; the first
                    // check happens 100 ms after the start.
                    Thread.sleep(100);
                    
                    HyprFido2DataSessionOp.HyprFido2OpTypeState opTypeState;
                    // Read under the same lock the user callback's onSuccess uses when writing.
                    synchronized (this) {
                        opTypeState = sessionOp.hyprFido2OpTypeState;
                    }
                    switch (opTypeState) {
                        case None:                           
                            break;
                        case Success:
                            lastStatusCode = sessionOp.getSuccessStatus();
                            // Setting i to count ends the loop once the increment runs.
                            i = count;
                            break;
                        case Fail:
                            lastStatusCode = sessionOp.getFailStatus();
                            i = count;                            
                            break;
                    }
                }
            }
            catch (InterruptedException ex) {
                // The interrupt flag is restored and the loop carries on with its next iteration.
                Thread.currentThread().interrupt();
                logError("processOperation InterruptedException exception", ex);
            }
        }
        
        if (context != null) {
            if (App.isShowDebug(context, -1L)) {            
                logTag();
            }    
        }
                   
        return lastStatusCode;
    }
    
    /**
     * Reports the finished operation to the app in this order: pendingResult, then a failed
     * sessionOp.hyprStatusResult, then status 0 as success, else a generic failure; afterwards
     * audits are sent and state is cleared.
     */
    private void onOpComplete(Context context, int status) {         
        if (context != null) {
            // A pending error takes priority over the status passed in, so a status of 0 still
            // reports failure.
            if (pendingResult != null) {
                HyprSupportLog.addEntry(context, 256L, pendingResult.getExtraInfo(), logTag(), 2097153L, null);                    
                getCallback().onFail(sessionOp.hyprFido2Op, sessionOp.hyprFido2DataSessionCred, pendingResult);
            }          
            else if (getCallback() != null) {               
                // Failures found by isFidoCredentialValid are reported here with their own display
                // text.
                if (sessionOp.hyprStatusResult.isSuccess() == false) {
                    HyprSupportLog.addEntry(context, 256L, sessionOp.hyprStatusResult.getDisplayText(), logTag(), 2097153L, null);            
                    getCallback().onFail(sessionOp.hyprFido2Op, sessionOp.hyprFido2DataSessionCred, sessionOp.hyprStatusResult);
                }
                else if (status == 0) {
                    setCurEventSuccessful(context);
                    HyprStatusResult successHyprResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO2);
                    getCallback().onSuccess(sessionOp.hyprFido2Op, sessionOp.hyprFido2DataSessionCred, successHyprResult);                                               
                }
                else {
                    getCallback().onFail(sessionOp.hyprFido2Op, sessionOp.hyprFido2DataSessionCred, new HyprStatusResult(HyprStatusResult.StatusType.FIDO2, HyprErrorCodes.HYPR_ERROR_CODE_FIDO2, "Fido2 Error", HyprDisplayCodes.HYPR_DISPLAY_CODE_FIDO2_ERROR, context.getString(R.string.hypr_error_display_fido2_error), HyprStatusResult.ResolveAction.FIDO2));                    
                }
            }
            else {
                // Without a callback the outcome goes only to the support log, telling the app to
                // set one.
                HyprSupportLog.addEntry(context, 256L, "HyprFido2Callback Not Set in HyprFido2 object by the top-level application. You need to set this callback if you want to use Fido2.", logTag(), 2097153L, null); 
            }                    
        }
        else {
            Log.e(logTag(), "onOpComplete context was null");
            // The error result uses a fixed message, since no context is available to load a
            // localized string.
            HyprStatusResult errHyprResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO2, HyprErrorCodes.HYPR_ERROR_CODE_FIDO2, "Fido2 Error", HyprDisplayCodes.HYPR_DISPLAY_CODE_FIDO2_ERROR, "onOpComplete context was null", HyprStatusResult.ResolveAction.FIDO2);
            if (getCallback() != null) {
                getCallback().onFail(sessionOp.hyprFido2Op, sessionOp.hyprFido2DataSessionCred, errHyprResult);
            }               
        } 
        
        // Audits are sent after every outcome; sendAudits only logs when the context is null.
        sendAudits(context);  
        
        // Clearing both fields lets the next operation start clean even if its start callback is
        // skipped.
        pendingResult = null;
        sessionOp = new HyprFido2DataSessionOp();
    }    
    
    /**
     * Runs only with a context, a running authenticator and debug display enabled, passing each
     * stored credential to logFido2Cred.
     */
    private void logAllCredentials() {
        Context context = getAppContext();
        if (context != null && authenticator != null) {
            if (App.isShowDebug(context, -1L)) {
                logTag();
                
                // The credential list is fetched from the authenticator on every call, so this
                // costs a full retrieval each time.
                List<Fido2AuthenticatorCredential> fido2AuthenticatorCredentials = authenticator.retrieveCredentials();
                
                logTag();
                fido2AuthenticatorCredentials.size();
                
                for (int i = 0; i < fido2AuthenticatorCredentials.size(); i++) {                                        
                    Fido2AuthenticatorCredential fido2AuthenticatorCredential = fido2AuthenticatorCredentials.get(i);
                    logTag();
                    logFido2Cred(fido2AuthenticatorCredential);
                    logTag();
                }
                
                logTag();
            }    
        }        
    }
    
    /**
     * Reads the credential's ids, rp id, names, icon url and select-device flag only in debug; in
     * debug a null credential is passed to logError.
     */
    private void logFido2Cred(Fido2AuthenticatorCredential fido2AuthenticatorCredential) {
        Context context = getAppContext();
        if (context != null) {
            if (App.isShowDebug(context, -1L)) {                
                if (fido2AuthenticatorCredential != null) {
                    logTag();
                    byte[] bytes = fido2AuthenticatorCredential.getCredentialId();
                    Arrays.toString(bytes);
                    logTag();
                    Base64.encodeToString(bytes, 0);
                    logTag();
                    fido2AuthenticatorCredential.getRpId();
                    logTag();
                    fido2AuthenticatorCredential.getUserDisplayName();
                    logTag();
                    fido2AuthenticatorCredential.getUserIconUrl();
                    logTag();
                    bytes = fido2AuthenticatorCredential.getUserId();
                    Arrays.toString(bytes);
                    logTag();
                    Base64.encodeToString(bytes, 0);
                    logTag();
                    fido2AuthenticatorCredential.getUserName();
                    logTag();
                    fido2AuthenticatorCredential.isMicrosoftSelectDevice();
                }
                else {
                    logError("logFido2Cred credential was null", null);
                }
            }    
        }
        else {
            Log.e(logTag(), "logFido2Cred context was null");
        }
    }
    
    /**
     * Walks every stored user and reads each field, including the Bp values; unlike the other log
     * helpers it has no context or debug check.
     */
    private void logAllUsers() { 
        logTag();
        for (HyprFido2DataUser hyprFido2DataUser : getDataModel().getUsers().getUsers()) {
                logTag();
                byte[] bytes = hyprFido2DataUser.getCredentialId();
                Arrays.toString(bytes);
                logTag();
                Base64.encodeToString(bytes, 0);
                logTag();
                bytes = hyprFido2DataUser.getUserId();
                Arrays.toString(bytes);
                logTag();
                Base64.encodeToString(bytes, 0);
                logTag();
                hyprFido2DataUser.getUserName();
                logTag();
                hyprFido2DataUser.getDisplayName();
                logTag();
                hyprFido2DataUser.getRpId();
                logTag();
                hyprFido2DataUser.getBpAlias();
                logTag();
                hyprFido2DataUser.getBpUserId();
                logTag();
                hyprFido2DataUser.getBpData();
                logTag();
                hyprFido2DataUser.getBpInVe();
            }
        logTag();
    }
    
    /**
     * Adds a support-log entry with the message and throwable only when a context exists and
     * App.isShowRelease allows it; otherwise the error is dropped.
     */
    final void logError(String msg, Throwable ex) {
        Context context = getAppContext();       
        if (context != null) {
            // The same value is passed to the support log as its level, so the release check and
            // the entry match.
            if (App.isShowRelease(context, 2097153L)) {
                HyprSupportLog.addEntry(context, 256L, msg, logTag(), 2097153L, ex);  
            } 
       }
   }
}

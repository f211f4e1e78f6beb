/*
 * Carries out one ASM request from the calling app: processIntent reads the request from the
 * HyprAsmInterface's data model, dispatches on its type to handler objects built by reflection
 * from classes returned by ClassDecoder or InfoClassDecoder, and reports the resulting ASMResponse
 * and HyprStatusResult back through the base activity's result. A single HyprStatusResult per
 * request is handed to the handlers and then drives the outcome: a response goes out through
 * returnIntentResult, while a failed status or an exception goes to AsmAuthErrorHandling.
 * getHyprAuthenticatorListener creates listeners for Register, Authenticate and Deregister, and
 * each listener is given this manager and the interface. finishRegistration acts on a completion
 * status, either passing a Register completion on or deregistering its keys, and then sets
 * RESULT_OK and finishes the activity. Exceptions from reflective calls are surfaced through
 * rethrowCause as the target's own exception.
 */
package com.mirinix.hyprandroidcommon.asm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticator;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticatorListener;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.AppRegistration;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticateIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregisterIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetRegistrationsOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegisterIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.utils.HyprConformanceLogger;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The AsmIntentManager processes the ASM request of the calling application and returns the Asm result.
 *
 * @exclude
 */
public final class AsmIntentManager implements Serializable {
    /**
     * Fixed serialization version for this Serializable class; changing it makes instances
     * serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 42L;
    /**
     * Built per instance from the runtime class name, and because the class is final the value is
     * always "HYPR_CM_AsmIntentManager". It is neither static nor transient, so it is serialized
     * along with the manager.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * Default Constructor.
     */
    public AsmIntentManager() {
    }

    /**
     * Returns the log tag of the given manager.
     *
     * @param manager the manager
     * @return the log tag
     */
    public static String getLogTag(AsmIntentManager manager) {
        // Exposes an instance's tag through a static call; a null manager throws
        // NullPointerException here.
        return manager.logTag;
    }

    /**
     * Handles the completion status of a request and finishes the calling activity.
     *
     * @param hai hypr asm interface
     */
    public final void finishRegistration(HyprAsmInterface hai) throws HyprException {

        // Only a completion status for a Register request triggers extra work; any other request
        // type goes straight to setting the result and finishing. The request type is compared as
        // a String with the enum constant's name, for example "Register".
        if (hai.getAsmDataModel().getCompletionStatusMessage().getRequestType().equals(Request.Register.name())){

            // A status code of 0 leads to launchRegistration with the completion status's aaid and
            // app id; any non-zero code leads to deregistering keys for that aaid.
            if (hai.getAsmDataModel().getCompletionStatusMessage().getStatusCode() == 0) {
                launchRegistration(hai,
                        hai.getAsmDataModel().getCompletionStatusMessage().getAaid(),
                        hai.getAsmDataModel().getCompletionStatusMessage().getAppId());
            }
            else {
                processCompStatusDereg(hai, hai.getAsmDataModel().getCompletionStatusMessage().getAaid());
            }
        }

        // The returned intent carries no extras, so the caller gets only RESULT_OK, whichever
        // branch ran above. An exception out of launchRegistration leaves the method before
        // setResult and finish run, whereas processCompStatusDereg catches its own exceptions and
        // always reaches this point.
        Intent returnIntent = new Intent();

        hai.getBaseActivity().setResult(Activity.RESULT_OK, returnIntent);

        hai.getBaseActivity().finish();

    }

    /**
     * Creates a fresh instance of the class from ClassDecoder.decode through its no-argument
     * constructor and calls its public setAdvertiseUdpBroadcast(Context, String, String, String)
     * with the activity, the model's user name, the app id and the aaid. The call passes appId
     * ahead of aaid, the reverse of this method's parameter order. Any failure in lookup,
     * construction or the call is rethrown as its underlying cause.
     */
    private static void launchRegistration(HyprAsmInterface hai, String aaid, String appId) throws HyprException{

        App.isShowDebug(hai.getBaseActivity(), -1L);

        Object registration;
        try {
            // processIntent passes the same decode arguments in its Authenticate and Register
            // branches; keep all of these sites in step when changing any of them.
            registration = ((Class<?>) ClassDecoder.decode(278, (char) 21593, 61))
                    .getDeclaredConstructor().newInstance();
        } catch (Throwable error) {
            // Writing throw here lets the compiler treat registration as definitely assigned
            // below; rethrowCause itself never returns normally.
            throw rethrowCause(error);
        }

        Context context = hai.getBaseActivity();
        String userName = hai.getAsmDataModel().getUserName();
        // hand user name, app id and aaid to the registration class
        try {
            ((Class<?>) ClassDecoder.decode(278, (char) 21593, 61))
                    .getMethod("setAdvertiseUdpBroadcast", Context.class, String.class, String.class, String.class)
                    .invoke(registration, context, userName, appId, aaid);
        } catch (Throwable error) {
            throw rethrowCause(error);
        }
    }

    /**
     * Called from finishRegistration when the status code is non-zero. For each authenticator
     * index whose authenticator has a matching aaid, it deregisters either the key ids listed in
     * the completion status or, when that list is empty, every key id of the model's app
     * registrations whose app id equals the completion status's app id. Any Exception, including a
     * HyprException from deregisterKey, is caught and only logged when debug output is on, so the
     * caller still finishes the activity.
     */
    private void processCompStatusDereg(HyprAsmInterface hai, String aaid){

        if (App.isShowDebug(hai.getBaseActivity(), -1L))
            hai.getAsmDataModel().getCompStatusDeregKeyIds().size();

        try {

            HyprBaseAsmAuthenticators au = hai.getHyprAuthenticators();
            // for each authenticator
            if (App.isShowDebug(hai.getBaseActivity(), -1L))
                au.getIndexList();
            // Indices come from the authenticator collection, and an index with no authenticator
            // is skipped, so gaps between indices are tolerated.
            for (Short authIndex : au.getIndexList()) {

                App.isShowDebug(hai.getBaseActivity(), -1L);

                HyprAuthenticator authenticator = au.getHyprAuthenticator(authIndex);
                if (authenticator == null) {
                    continue;
                }

                // If more than one index holds an authenticator with this aaid, the keys are
                // deregistered once per such index.
                if (authenticator.getAaid().equals(aaid)){
                    // Explicit key ids take precedence, and the continue skips the
                    // app-registration fallback for this authenticator. For example, key ids "k1"
                    // and "k2" give two deregisterKey calls, and the registration list is not
                    // read.
                    if (hai.getAsmDataModel().getCompStatusDeregKeyIds().size() > 0){
                        for (String key : hai.getAsmDataModel().getCompStatusDeregKeyIds()) {
                            deregisterKey(hai, aaid, key, authIndex);
                        }
                        continue;
                    }

                    // no key ids in the completion status: deregister the keys of the matching app registrations
                    for (AppRegistration ar : hai.getAsmDataModel().getAppRegistrations()){

                        // Only registrations for the completion status's app id qualify;
                        // registrations of other apps in the model are left untouched.
                        if (ar.getAppId().equals(hai.getAsmDataModel().getCompletionStatusMessage().getAppId())){
                            for (String key :  ar.getKeyIds()){
                                deregisterKey(hai, aaid, key, authIndex);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            if (App.isShowDebug(hai.getBaseActivity(), -1L))
                Log.e(logTag, "processCompStatusDereg not handling exception", e);
        }
    }

    /**
     * Builds a Deregister ASMRequest for one key, using the app id from the completion status,
     * HyprUafFidoData.HYPR_ASM_VERSION and the given authenticator index. It then hands the
     * request's parts to setBiometricConfigured on a new instance of the class decoded with the
     * same arguments as processIntent's Deregister branch. That call's return value and the status
     * result it receives are discarded. Afterwards the model's deregister(hai, aaid) runs once per
     * key, so three keys call it three times.
     */
    private void deregisterKey(HyprAsmInterface hai, String aaid, String keyId, Short authIndex) throws HyprException {

        // formulate new request to dereg key
        Request requestType = Request.Deregister;

        DeregisterIn deregisterInObj = new DeregisterIn(hai
                .getAsmDataModel().getCompletionStatusMessage().getAppId(), keyId);

        ASMRequest request = new ASMRequest(requestType,
                HyprUafFidoData.HYPR_ASM_VERSION, authIndex, deregisterInObj);

        Object handler;
        try {
            handler = ((Class<?>) ClassDecoder.decode(490, (char) 0, 48))
                    .getDeclaredConstructor().newInstance();
        } catch (Throwable error) {
            throw rethrowCause(error);
        }

        try {
            //Create Status Result
            HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_ASM);
            // Values are read back from the request just built rather than from the parameters, so
            // the handler sees the Short index as an int and the args as the DeregisterIn above.
            int authenticatorIndex = request.getAuthenticatorIndex();
            DeregisterIn deregisterIn = (DeregisterIn) request.getArgs();
            HyprPersona persona = hai.getAsmDataModel().getHyprPersona();

            try {
                ((Class<?>) ClassDecoder.decode(490, (char) 0, 48))
                        .getDeclaredMethod("setBiometricConfigured", HyprStatusResult.class, HyprAsmInterface.class,
                                int.class, DeregisterIn.class, HyprPersona.class)
                        .invoke(handler, statusResult, hai, authenticatorIndex, deregisterIn, persona);
            } catch (Throwable error) {
                // The explicit type argument makes rethrowCause declare
                // UnsupportedEncodingException, which the compiler requires before it will accept
                // the catch below. At runtime the real cause is thrown whatever its type, and only
                // an UnsupportedEncodingException is caught here; any other exception leaves the
                // method and skips the model update.
                throw AsmIntentManager.<UnsupportedEncodingException>rethrowCause(error);
            }

        } catch (UnsupportedEncodingException ex) {
            if (App.isShowDebug(hai.getBaseActivity(), -1L))
                Log.e(logTag, "processCompStatusDereg not handling exception", ex);
        }

        // update the model
        hai.getAsmDataModel().deregister(hai, aaid);
    }


    /**
     * Method used to generate an intent result to return to the calling application
     *
     * @param result the intents status result
     * @param hai an instance of HyprAsmInterface
     * @param response an instance of the ASMResponse
     */
    public final void returnIntentResult(HyprStatusResult result, HyprAsmInterface hai, ASMResponse response) {
        // The response's JSON text is stored under the extra "message" and the status result under
        // "INTENT_KEY_HYPR_STATUS_RESULT".
        Intent intent = new Intent();
        // Stays empty when serialization throws JSONException, so "message" is then present but
        // empty; with a null response the extra is omitted altogether.
        String resultJson = "";
        try {
            if (App.isShowDebug(hai.getBaseActivity(), -1L))
                response.getJsonObject();
        } catch (Exception ex) {
            //doNothing
        }
        if (response != null) {
            try {
                resultJson = response.getJsonObject().toString();
            } catch (JSONException e) {
                if (App.isShowDebug(hai.getBaseActivity(), -1L))
                Log.e(logTag, "returnIntentResult json exception returning empty string.", e);
            }
            intent.putExtra("message", resultJson);
        }

        // The status result is attached even when the response was null. The result code is
        // RESULT_OK whether or not the status reports success, so callers must read the status
        // extra to learn the outcome.
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", result);
        hai.getBaseActivity().setResult(Activity.RESULT_OK, intent);
        hai.getBaseActivity().finish();
    }

    /**
     * Method used to process the AsmAuthenticatorRequest and return the status result.
     *
     * @param hai an instance of HyprAsmInterface
     */
    public final void processIntent(HyprAsmInterface hai) {
        ASMResponse asmResponse = null;
        // The single statusResult created below is handed to the handlers and is what gets
        // reported at the end, so whatever a handler records in it reaches the caller either with
        // the response or through the error path.
        ASMRequest request = hai.getAsmDataModel().getAsmRequest();
        Request requestType = request.getRequestType();
        HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_ASM);

        App.isShowDebug(hai.getBaseActivity(), -1L);

        // A missing request type ends the request at once with display code 112014 and
        // CONTACT_SUPPORT, before any handler is created.
        if (requestType == null) {
            final String errorMessage = "processIntent type null";

            final String displayText = hai.getBaseActivity().getString(
                    R.string.hypr_error_display_asm_intentmanager_intenttype_null);

            AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(hai, new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_ASM, 1, errorMessage, 112014, displayText,
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return;
        }

        try {
            switch (requestType) {

                // Authenticate first asks the same decoded class that launchRegistration uses,
                // through setBiometricConfigured, about this user name, app id and the
                // authenticator's aaid; only a true answer proceeds to handleAuthenticate. If no
                // authenticator sits at the request's index, getAaid throws and the outer catch
                // reports display code 112016.
                case Authenticate: {
                    final HyprAuthenticator authenticator = hai.getHyprAuthenticators()
                            .getHyprAuthenticator(request.getAuthenticatorIndex());

                    Object registrationHandler;
                    try {
                        registrationHandler = ((Class<?>) ClassDecoder.decode(278, (char) 21593, 61))
                                .getDeclaredConstructor().newInstance();
                    } catch (Throwable error) {
                        throw rethrowCause(error);
                    }

                    Context context = hai.getBaseActivity();
                    String userName = hai.getAsmDataModel().getUserName();
                    String appId = ((AuthenticateIn) request.getArgs()).getAppId();
                    String aaid = authenticator.getAaid();
                    boolean confirmed;
                    try {
                        confirmed = (Boolean) ((Class<?>) ClassDecoder.decode(278, (char) 21593, 61))
                                .getMethod("setBiometricConfigured", Context.class, String.class, String.class,
                                        String.class)
                                .invoke(registrationHandler, context, userName, appId, aaid);
                    } catch (Throwable error) {
                        throw rethrowCause(error);
                    }

                    // A false answer is recorded in statusResult itself, with error code 1, the
                    // extra info, the not-registered display text and display code 114030. The
                    // method then returns without a response.
                    if (!confirmed){
                        statusResult.setErrorCode(1);

                        final String errorMessage = "processIntent token not confirmed";

                        statusResult.setExtraInfo(errorMessage);

                        final String displayText = hai.getBaseActivity().getString(
                                R.string.hypr_error_display_not_registered);

                        statusResult.setDisplayText(displayText);
                        statusResult.setDisplayCode(114030);

                        AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(hai, statusResult);
                        return;
                    }
                    asmResponse = handleAuthenticate(hai, statusResult, request);
                    break;
                }
                // A missing authenticator is written to the support log and turned into an
                // IllegalStateException, which the outer catch reports with display code 112016
                // because statusResult is still successful.
                case Register: {
                    final HyprAuthenticator authenticator = hai.getHyprAuthenticators()
                            .getHyprAuthenticator(request.getAuthenticatorIndex());
                    // A support log entry is written and the request ends in the generic
                    // exception status.
                    if (authenticator == null) {
                        HyprSupportLog.addEntry(hai.getBaseActivity(), 1L,
                                "ASMIntentManager Authenticator Null", logTag, 65601L, null);
                        throw new IllegalStateException("processIntent authenticator null");
                    }

                    Object registrationHandler;
                    try {
                        registrationHandler = ((Class<?>) ClassDecoder.decode(278, (char) 21593, 61))
                                .getDeclaredConstructor().newInstance();
                    } catch (Throwable error) {
                        throw rethrowCause(error);
                    }

                    Context context = hai.getBaseActivity();
                    String userName = hai.getAsmDataModel().getUserName();
                    String appId = ((RegisterIn) request.getArgs()).getAppId();
                    String aaid = authenticator.getAaid();
                    // setAdvertiseDnsService is called first. A null return skips
                    // setBiometricConfigured and calls handleRegister with confirmArgs false; a
                    // non-null return lets setBiometricConfigured decide the flag, so true from it
                    // calls handleRegister(..., true).
                    Object registered;
                    try {
                        registered = ((Class<?>) ClassDecoder.decode(278, (char) 21593, 61))
                                .getMethod("setAdvertiseDnsService", Context.class, String.class, String.class,
                                        String.class)
                                .invoke(registrationHandler, context, userName, appId, aaid);
                    } catch (Throwable error) {
                        throw rethrowCause(error);
                    }

                    if (registered == null) {
                        asmResponse = handleRegister(hai, statusResult, request, false);
                        break;
                    }

                    boolean confirmed;
                    try {
                        confirmed = (Boolean) ((Class<?>) ClassDecoder.decode(278, (char) 21593, 61))
                                .getMethod("setBiometricConfigured", Context.class, String.class, String.class,
                                        String.class)
                                .invoke(registrationHandler, context, userName, appId, aaid);
                    } catch (Throwable error) {
                        throw rethrowCause(error);
                    }
                    asmResponse = handleRegister(hai, statusResult, request, confirmed);
                    break;
                }
                // No handler is needed here: every app registration in the model is wrapped into a
                // response with status code 0, and statusResult is left unchanged.
                case GetRegistrations: {
                    final List<AppRegistration> regs = hai.getAsmDataModel().getAppRegistrations();
                    final GetRegistrationsOut getRegOut = new GetRegistrationsOut(regs);
                    asmResponse = new ASMResponse(0, getRegOut);

                    // Logging runs only when HyprConformanceLogger.isOn() and appends request and
                    // response JSON to HyprFidoClientAsmLogs.txt. Any exception while logging,
                    // such as a JSONException, is swallowed so that logging never changes the
                    // outcome; the other branches follow the same pattern.
                    try {
                        if (HyprConformanceLogger.isOn()) {
                            HyprConformanceLogger.logToFile(hai.getBaseActivity(), "HyprFidoClientAsmLogs.txt",
                                    "AsmGetRegsReq:" + request.getJsonObject().toString());
                            HyprConformanceLogger.logToFile(hai.getBaseActivity(), "HyprFidoClientAsmLogs.txt",
                                    "AsmGetRegsResp:" + asmResponse.getJsonObject().toString());
                        }
                    } catch (Exception ignored) {
                        // conformance logging failures do not fail the request
                    }
                    break;
                }
                // OpenSettings uses a class from InfoClassDecoder and calls its declared
                // setAdvertiseDnsService method with the status result, interface, authenticator
                // index and persona; the value it returns becomes the response.
                case OpenSettings: {
                    Object settingsHandler;
                    try {
                        settingsHandler = ((Class<?>) InfoClassDecoder.decode(398, (char) 0, 50))
                                .getDeclaredConstructor().newInstance();
                    } catch (Throwable error) {
                        throw rethrowCause(error);
                    }

                    int authenticatorIndex = request.getAuthenticatorIndex();
                    HyprPersona persona = hai.getAsmDataModel().getHyprPersona();
                    try {
                        asmResponse = (ASMResponse) ((Class<?>) InfoClassDecoder.decode(398, (char) 0, 50))
                                .getDeclaredMethod("setAdvertiseDnsService", HyprStatusResult.class,
                                        HyprAsmInterface.class, int.class, HyprPersona.class)
                                .invoke(settingsHandler, statusResult, hai, authenticatorIndex, persona);
                    } catch (Throwable error) {
                        throw rethrowCause(error);
                    }

                    // If that response is null, the logging below fails inside the try and is
                    // ignored, and the end of processIntent then decides from statusResult alone.
                    try {
                        if (HyprConformanceLogger.isOn()) {
                            HyprConformanceLogger.logToFile(hai.getBaseActivity(), "HyprFidoClientAsmLogs.txt",
                                    "AsmOpenSettingsReq:" + request.getJsonObject().toString());
                            HyprConformanceLogger.logToFile(hai.getBaseActivity(), "HyprFidoClientAsmLogs.txt",
                                    "AsmOpenSettingsResp:" + asmResponse.getJsonObject().toString());
                        }
                    } catch (Exception ignored) {
                        // conformance logging failures do not fail the request
                    }
                    break;
                }
                // Uses the class that deregisterKey also decodes, but here setBiometricConfigured
                // is looked up with getMethod, which finds only public methods, including
                // inherited ones. deregisterKey's getDeclaredMethod finds only methods declared on
                // the class itself.
                case Deregister: {
                    Object deregistrationHandler;
                    try {
                        deregistrationHandler = ((Class<?>) ClassDecoder.decode(490, (char) 0, 48))
                                .getDeclaredConstructor().newInstance();
                    } catch (Throwable error) {
                        throw rethrowCause(error);
                    }

                    int authenticatorIndex = request.getAuthenticatorIndex();
                    DeregisterIn deregisterIn = (DeregisterIn) request.getArgs();
                    HyprPersona persona = hai.getAsmDataModel().getHyprPersona();
                    try {
                        asmResponse = (ASMResponse) ((Class<?>) ClassDecoder.decode(490, (char) 0, 48))
                                .getMethod("setBiometricConfigured", HyprStatusResult.class,
                                        HyprAsmInterface.class, int.class, DeregisterIn.class, HyprPersona.class)
                                .invoke(deregistrationHandler, statusResult, hai, authenticatorIndex, deregisterIn,
                                        persona);
                    } catch (Throwable error) {
                        throw rethrowCause(error);
                    }

                    // Only the request is logged for Deregister, not the response.
                    try {
                        if (HyprConformanceLogger.isOn()) {
                            HyprConformanceLogger.logToFile(hai.getBaseActivity(), "HyprFidoClientAsmLogs.txt",
                                    "AsmDeregReq:" + request.getJsonObject().toString());
                        }
                    } catch (Exception ignored) {
                        // conformance logging failures do not fail the request
                    }
                    break;
                }
                // GetInfo uses another InfoClassDecoder class and passes the activity as a Context
                // ahead of the status result, interface and persona; no authenticator index is
                // sent.
                case GetInfo: {
                    Object infoHandler;
                    try {
                        infoHandler = ((Class<?>) InfoClassDecoder.decode(348, (char) 59315, 50))
                                .getDeclaredConstructor().newInstance();
                    } catch (Throwable error) {
                        throw rethrowCause(error);
                    }

                    Context context = hai.getBaseActivity();
                    HyprPersona persona = hai.getAsmDataModel().getHyprPersona();
                    try {
                        asmResponse = (ASMResponse) ((Class<?>) InfoClassDecoder.decode(348, (char) 59315, 50))
                                .getDeclaredMethod("setBiometricConfigured", Context.class, HyprStatusResult.class,
                                        HyprAsmInterface.class, HyprPersona.class)
                                .invoke(infoHandler, context, statusResult, hai, persona);
                    } catch (Throwable error) {
                        throw rethrowCause(error);
                    }

                    try {
                        if (HyprConformanceLogger.isOn()) {
                            HyprConformanceLogger.logToFile(hai.getBaseActivity(), "HyprFidoClientAsmLogs.txt",
                                    "AsmGetInfoReq:" + request.getJsonObject().toString());
                            HyprConformanceLogger.logToFile(hai.getBaseActivity(), "HyprFidoClientAsmLogs.txt",
                                    "AsmGetInfoResp:" + asmResponse.getJsonObject().toString());
                        }
                    } catch (Exception ignored) {
                        // conformance logging failures do not fail the request
                    }
                    break;
                }
                // Any other request type ends with display code 112015, and no handler runs.
                default: {
                    final String errorMessage = "processIntent invalid requestType:" + requestType;

                    final String displayText = hai.getBaseActivity().getString(
                            R.string.hypr_error_display_asm_intentmanager_requesttype_invalid);

                    AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(hai, new HyprStatusResult(
                            HyprStatusResult.StatusType.FIDO_ASM, 1, errorMessage, 112015, displayText,
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return;
                }
            }
        } catch (Exception ex) {
            // Exceptions from reflective handlers arrive here already unwrapped by rethrowCause,
            // so ex is the target's own exception and not an InvocationTargetException.
            if (App.isShowDebug(hai.getBaseActivity(), -1L))
                Log.e(logTag, "processIntent exception", ex);

            // If statusResult is still successful, nothing has described the failure yet, so a
            // generic status with display code 112016 and the exception text is sent. Otherwise,
            // whatever error was already stored in statusResult is reported as it is.
            if (statusResult.isSuccess()) {
                final String errorMessage = "processIntent exception:" + ex.toString();

                final String displayText = hai.getBaseActivity().getString(
                        R.string.hypr_error_display_asm_intentmanager_exception);

                AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(hai, new HyprStatusResult(
                        HyprStatusResult.StatusType.FIDO_ASM, 1, errorMessage, 112016, displayText,
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return;
            }
            AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(hai, statusResult);
            return;
        }

        // A response takes precedence over the status. With no response and a successful status,
        // no result is set here.
        if (asmResponse != null) {
            returnIntentResult(statusResult, hai, asmResponse);
        }
        else if (!statusResult.isSuccess()) {
            AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(hai, statusResult);
        }
        return;
    }

    /**
     * Constructs the decoded class through its no-argument constructor and invokes its declared
     * Fido2Authenticator method with the shared status result, interface, authenticator index,
     * RegisterIn args, persona and the confirmArgs flag chosen in processIntent. The ASMResponse
     * it yields is returned. Before that, the request and response are written to the conformance
     * log when logging is on and the request JSON is non-null; a null response makes that logging
     * throw, which is ignored.
     */
    private static ASMResponse handleRegister(HyprAsmInterface hai, HyprStatusResult statusResult, ASMRequest request, boolean confirmArgs) throws UnsupportedEncodingException, HyprException {
        ASMResponse ret;
        Object registrationAuthenticator;
        try {
            registrationAuthenticator = ((Class<?>) ClassDecoder.decode(586, (char) 2641, 46))
                    .getDeclaredConstructor().newInstance();
        } catch (Throwable error) {
            throw rethrowCause(error);
        }

        int authenticatorIndex = request.getAuthenticatorIndex();
        RegisterIn registerIn = (RegisterIn) request.getArgs();
        HyprPersona persona = hai.getAsmDataModel().getHyprPersona();
        try {
            ret = (ASMResponse) ((Class<?>) ClassDecoder.decode(586, (char) 2641, 46))
                    .getDeclaredMethod("Fido2Authenticator", HyprStatusResult.class, HyprAsmInterface.class,
                            int.class, RegisterIn.class, HyprPersona.class, boolean.class)
                    .invoke(registrationAuthenticator, statusResult, hai, authenticatorIndex, registerIn, persona,
                            confirmArgs);
        } catch (Throwable error) {
            throw rethrowCause(error);
        }

        try {
            JSONObject requestJson = request.getJsonObject();
            if (HyprConformanceLogger.isOn() && requestJson != null) {
                HyprConformanceLogger.logToFile(hai.getBaseActivity(), "HyprFidoClientAsmLogs.txt", "AsmRegReq:" + requestJson.toString());
                HyprConformanceLogger.logToFile(hai.getBaseActivity(), "HyprFidoClientAsmLogs.txt", "AsmRegResp:" + ret.getJsonObject().toString());
            }
        } catch (Exception ignored) {
            // conformance logging failures do not fail the request
        }
        return ret;
    }

    /**
     * Follows the same pattern for authentication: the declared setBiometricCapable method of
     * another decoded class receives the shared status result, interface, authenticator index,
     * AuthenticateIn args and persona. Its ASMResponse is returned after optional conformance
     * logging under the AsmAuthReq and AsmAuthResp prefixes.
     */
    private static ASMResponse handleAuthenticate(HyprAsmInterface hai, HyprStatusResult statusResult, ASMRequest request) throws UnsupportedEncodingException, HyprException {
        ASMResponse ret;
        Object authenticationHandler;
        try {
            authenticationHandler = ((Class<?>) ClassDecoder.decode(393, (char) 19110, 49))
                    .getDeclaredConstructor().newInstance();
        } catch (Throwable error) {
            throw rethrowCause(error);
        }

        int authenticatorIndex = request.getAuthenticatorIndex();
        AuthenticateIn authenticateIn = (AuthenticateIn) request.getArgs();
        HyprPersona persona = hai.getAsmDataModel().getHyprPersona();
        try {
            ret = (ASMResponse) ((Class<?>) ClassDecoder.decode(393, (char) 19110, 49))
                    .getDeclaredMethod("setBiometricCapable", HyprStatusResult.class, HyprAsmInterface.class,
                            int.class, AuthenticateIn.class, HyprPersona.class)
                    .invoke(authenticationHandler, statusResult, hai, authenticatorIndex, authenticateIn, persona);
        } catch (Throwable error) {
            throw rethrowCause(error);
        }

        try {
            JSONObject requestJson = request.getJsonObject();
            if (HyprConformanceLogger.isOn() && requestJson != null) {
                HyprConformanceLogger.logToFile(hai.getBaseActivity(), "HyprFidoClientAsmLogs.txt", "AsmAuthReq:" + requestJson.toString());
                HyprConformanceLogger.logToFile(hai.getBaseActivity(), "HyprFidoClientAsmLogs.txt", "AsmAuthResp:" + ret.getJsonObject().toString());
            }
        } catch (Exception ignored) {
            // conformance logging failures do not fail the request
        }
        return ret;
    }

    /**
     * Method used to get a instance of the HyprAuthenticatorListener object
     *
     * @param hai an instance of HyprAsmInterface
     * @return an instance of HyprAuthenticatorListener
     */
    public final HyprAuthenticatorListener getHyprAuthenticatorListener(HyprAsmInterface hai) {
        // Stays null on both error paths, so callers receive null after the error status has been
        // passed to AsmAuthErrorHandling.
        HyprAuthenticatorListener listener = null;
        final Request requestType = hai.getAsmDataModel().getAsmRequest().getRequestType();
        if (requestType == null) {
            final String displayText = hai.getBaseActivity().getString(
                    R.string.hypr_error_display_asm_intentmanager_requesttype_null);

            AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(hai, new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_ASM, 1, "getHyprAuthenticatorListener type null", 112017,
                    displayText, HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else {
            // Only Register, Authenticate and Deregister get listeners; GetRegistrations, GetInfo,
            // OpenSettings and any other type fall to default with display code 112018.
            switch (requestType) {
                case Register: {
                    listener = createFido2Listener(hai);
                    break;
                }
                case Authenticate: {
                    listener = createUafListener(hai);
                    break;
                }
                case Deregister: {
                    listener = createDeviceIdListener(hai);
                    break;
                }
                default: {
                    final String errorMessage = "getHyprAuthenticatorListener should not be called for requestType:" + requestType;
                    final String displayText = hai.getBaseActivity().getString(
                            R.string.hypr_error_display_asm_intentmanager_listener_requesttype_invalid);

                    AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(hai, new HyprStatusResult(
                            HyprStatusResult.StatusType.FIDO_ASM, 1, errorMessage, 112018, displayText,
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
            }
        }
        return listener;
    }


    /**
     * Builds the listener by reflection through a constructor taking (AsmIntentManager,
     * HyprAsmInterface), passing this manager and the interface so the listener holds both. A
     * missing constructor, or a failure inside it, is rethrown through rethrowCause.
     */
    private HyprAuthenticatorListener createFido2Listener(final HyprAsmInterface hai) {
        try {
            return (HyprAuthenticatorListener) ((Class<?>) ClassDecoder.decode(59, (char) 18206, 55))
                    .getDeclaredConstructor(AsmIntentManager.class, HyprAsmInterface.class).newInstance(this, hai);
        } catch (Throwable error) {
            throw rethrowCause(error);
        }
    }

    /**
     * Uses the same construction as createFido2Listener, with different decode arguments, for the
     * Authenticate listener.
     */
    private HyprAuthenticatorListener createUafListener(final HyprAsmInterface hai) {
        try {
            return (HyprAuthenticatorListener) ((Class<?>) ClassDecoder.decode(114, (char) 6473, 55))
                    .getDeclaredConstructor(AsmIntentManager.class, HyprAsmInterface.class).newInstance(this, hai);
        } catch (Throwable error) {
            throw rethrowCause(error);
        }
    }

    /**
     * Uses the same construction again, with its own decode arguments, for the Deregister
     * listener.
     */
    private HyprAuthenticatorListener createDeviceIdListener(final HyprAsmInterface hai) {
        try {
            return (HyprAuthenticatorListener) ((Class<?>) ClassDecoder.decode(169, (char) 61117, 55))
                    .getDeclaredConstructor(AsmIntentManager.class, HyprAsmInterface.class).newInstance(this, hai);
        } catch (Throwable error) {
            throw rethrowCause(error);
        }
    }

    /**
     * Rethrows the cause of a failed reflective call, or the failure itself when it has no cause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowCause(Throwable error) throws T {
        // Method.invoke and Constructor.newInstance wrap an exception thrown by the target in
        // InvocationTargetException, so the cause is the exception worth surfacing. A failure
        // without a cause is thrown unchanged, and only one level of wrapping is removed.
        Throwable cause = error.getCause();
        // The unchecked cast to T is erased, so any Throwable, checked or not, is thrown without
        // the caller declaring it. The RuntimeException return type is never produced; it exists
        // so callers can write throw rethrowCause(error) and pass the compiler's
        // definite-assignment and return checks.
        throw (T) (cause != null ? cause : error);
    }
}

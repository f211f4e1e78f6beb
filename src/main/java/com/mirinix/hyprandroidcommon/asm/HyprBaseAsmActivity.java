/*
 * Runs a FIDO ASM request as an Android activity. It parses the JSON request or completion status
 * message from the launching intent into an AsmDataModel, and it keeps that model and an
 * AsmIntentManager across recreation through the saved-state bundle. On resume, a reflectively
 * created guard object is consulted, and the flow either continues in setDelegate or kills the
 * process. setDelegate answers GetInfo directly through processDiscoveryRequest and hands every
 * other request to a reflectively built Runnable on App's executor. The HyprAsmInterface methods
 * give those collaborators the model, the authenticator lookup and version data, and every
 * reflective call funnels its failures through rethrowCause.
 */
package com.mirinix.hyprandroidcommon.asm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticator;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.CompletionStatusMessage;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegisterIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Abstract base for the ASM activities. It relies on inherited members such as
 * getHyprAuthenticators, getActivityResultData and handleHyprException, and it passes itself
 * wherever a HyprAsmInterface is required.
 */
public abstract class HyprBaseAsmActivity extends HyprBaseActivity implements HyprAsmInterface {
    /**
     * Created lazily in handleIntent when null, replaceable through the static setter, and saved
     * under the key "IntentManager"; processDiscoveryRequest builds its own manager instead of
     * using this one.
     */
    private AsmIntentManager intentManager;
    /**
     * Null until handleIntent or restoreState sets it, so getAsmDataModel and
     * removeAsmTokenIfNotConfirmed depend on one of them having run first.
     */
    private AsmDataModel asmDataModel;

    // Static accessors to the activity's state for the other classes of the ASM flow.
    public static boolean Fido2Authenticator(HyprBaseAsmActivity activity) {
        return activity.mIsRestoreDbNeeded;
    }

    /**
     * Gives other classes a way to run the private handleIntent; any HyprException it raises
     * passes straight to the caller.
     */
    public static void setAdvertiseDnsService(HyprBaseAsmActivity activity) throws HyprException {
        activity.handleIntent();
    }

    /**
     * Writes the flag and returns the value just written, so a caller can assign and test in one
     * expression.
     */
    public static boolean setAdvertiseDnsService(HyprBaseAsmActivity activity, boolean isRestoreDbNeeded) {
        activity.mIsRestoreDbNeeded = isRestoreDbNeeded;
        return isRestoreDbNeeded;
    }

    /**
     * Returns the model as is, which may be null before handleIntent or a state restore.
     */
    public static AsmDataModel setAdvertiseUdpBroadcast(HyprBaseAsmActivity activity) {
        return activity.asmDataModel;
    }

    /**
     * Replaces the manager and returns the new value, mirroring the flag setter above.
     */
    public static AsmIntentManager setAdvertiseUdpBroadcast(HyprBaseAsmActivity activity, AsmIntentManager intentManager) {
        activity.intentManager = intentManager;
        return intentManager;
    }

    /**
     * Exposes the private log tag built by getClassTag.
     */
    public static String setBiometricCapable(HyprBaseAsmActivity activity) {
        return activity.getClassTag();
    }

    /**
     * Returns the current manager, which is null until handleIntent or restoreState assigns one.
     */
    public static AsmIntentManager setBiometricConfigured(HyprBaseAsmActivity activity) {
        return activity.intentManager;
    }

    /**
     * The tag follows the runtime subclass, e.g. a subclass named FooActivity logs as
     * "HYPR_CM_FooActivity".
     */
    private String getClassTag() {
        return "HYPR_CM_" + getClass().getSimpleName();
    }

    /**
     * Restores the saved state unless the intent carries a GetInfo request.
     *
     * @param savedInstanceState The activity's previous state bundle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A GetInfo request skips the early restore here, but onRestoreInstanceState below
        // restores unconditionally when the system supplies a bundle.
        if (!isGetInfoRequest()) restoreState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The platform calls this only with a non-null bundle, after onStart, so restored fields
        // replace whatever onCreate left.
        restoreState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both objects go in through putSerializable, so they must stay Serializable; a null field
        // is saved as null and comes back as null.
        outState.putSerializable("AsmDataModel", asmDataModel);
        outState.putSerializable("IntentManager", intentManager);
        super.onSaveInstanceState(outState);
    }

    private void restoreState(Bundle savedInstanceState) {
        // On a first launch there is no bundle, and both fields keep their current values.
        if (savedInstanceState == null) return;
        asmDataModel = (AsmDataModel) savedInstanceState.getSerializable("AsmDataModel");
        intentManager = (AsmIntentManager) savedInstanceState.getSerializable("IntentManager");
    }

    /**
     * Reads the ASM request or the completion status message from the intent into the {@link AsmDataModel}.
     * Initialize required members if necessary.
     *
     * @throws HyprException
     */
    private void handleIntent() throws HyprException {
        // An existing manager (e.g. a restored one) is reused rather than recreated.
        if (intentManager == null) intentManager = new AsmIntentManager();

        Intent intent = getIntent();
        ASMRequest asmRequest = null;
        // getPersona never returns null; without an intent extra it yields a fresh default
        // HyprPersona.
        HyprPersona hyprPersona = getPersona();

        //initialize Model to contain all needed information related to this process
        if (asmDataModel == null) {
            // A model that already exists, for instance from saved state, is kept, and its persona
            // is replaced only when the intent's persona is valid, so a default empty persona
            // never overwrites a restored one.
            asmDataModel = new AsmDataModel(this, hyprPersona);
        } else if (hyprPersona.isValid()) asmDataModel.setHyprPersona(hyprPersona);

        // The "message" extra takes precedence: when it is present, a completion status extra in
        // the same intent is ignored.
        if (intent.hasExtra("message")) {
            String requestPayload = intent.getStringExtra("message");
            // An empty or null payload is logged and ends processing, leaving the model in place
            // but with no request set.
            if (TextUtils.isEmpty(requestPayload)) {
                HyprSupportLog.addEntry(this,
                        1L,
                        "ASMActivity MessageExtra Empty",
                        getClassTag(),
                        65601L,
                        null);
                return;
            }

            Gson gson = new Gson();
            // This first parse reads only the request type. Unlike the completion status path, a
            // JsonSyntaxException from malformed JSON is not caught here and leaves handleIntent.
            asmRequest = gson.fromJson(requestPayload, ASMRequest.class);
            Request requestType = asmRequest.getRequestType();
            switch (requestType) {
                case GetInfo:
                    // GetInfo stores the request alone; no authenticator or registration data is
                    // loaded for it.
                    asmDataModel.setAsmRequest(asmRequest);
                    break;

                case Authenticate:
                    // The request type is resolved through a reflectively created type holder.
                    Type authenticateType;
                    try {
                        // The type holder's class comes from
                        // setAdvertiseDnsService.setAdvertiseUdpBroadcast. Its constructor takes
                        // this activity, and the java.lang.reflect.Type returned by its getType
                        // method drives the second, typed parse below.
                        Object authenticateTypeHolder = ((Class) setAdvertiseDnsService.setAdvertiseUdpBroadcast((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 58,
                                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 59))
                                .getDeclaredConstructor(HyprBaseAsmActivity.class).newInstance(this);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        authenticateType = (Type) ((Class) setAdvertiseDnsService.setAdvertiseUdpBroadcast(57 - ExpandableListView.getPackedPositionChild(0L),
                                (char) ExpandableListView.getPackedPositionGroup(0L),
                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 58))
                                .getMethod("getType").invoke(authenticateTypeHolder);
                    } catch (Throwable throwable) {
                        // rethrowCause unwraps the reflective failure, so an exception raised
                        // inside the holder's constructor or getType surfaces as itself.
                        throw rethrowCause(throwable);
                    }
                    // The payload is parsed a second time with the resolved Type, so the request
                    // and its arguments deserialize into the classes that type declares.
                    asmRequest = gson.fromJson(requestPayload, authenticateType);
                    asmDataModel.setAsmRequest(asmRequest);

                    // getAaidByIndex returns "" for an index with no authenticator, so this empty
                    // check also covers an unknown index.
                    String aaidAuth = getAaidByIndex(asmRequest.getAuthenticatorIndex());
                    if (!TextUtils.isEmpty(aaidAuth)) {
                        // Authenticate reloads the user name stored for this AAID, whereas
                        // Register takes the name from the request itself.
                        asmDataModel.restoreUserName(this, aaidAuth);
                        asmDataModel.setAppRegistrations(asmDataModel.restoreAppRegistrations(this, aaidAuth));
                    } else HyprSupportLog.addEntry(this,
                            1L,
                            "ASMActivity Auth restoreBundle AAID Empty",
                            getClassTag(),
                            65601L,
                            null);
                    break;

                case Register:
                    Type registerType;
                    try {
                        // Same holder-and-getType pattern as Authenticate, here producing the Type
                        // for register requests.
                        Object registerTypeHolder = ((Class) setAdvertiseDnsService.setAdvertiseUdpBroadcast(android.os.Process.myPid() >> 22,
                                (char) (ViewConfiguration.getTouchSlop() >> 8),
                                58 - TextUtils.getTrimmedLength("")))
                                .getDeclaredConstructor(HyprBaseAsmActivity.class).newInstance(this);
                        registerType = (Type) ((Class) setAdvertiseDnsService.setAdvertiseUdpBroadcast(ViewConfiguration.getScrollBarFadeDuration() >> 16,
                                (char) View.resolveSizeAndState(0, 0, 0),
                                57 - ExpandableListView.getPackedPositionChild(0L)))
                                .getMethod("getType").invoke(registerTypeHolder);
                    } catch (Throwable throwable) {
                        throw rethrowCause(throwable);
                    }
                    asmRequest = gson.fromJson(requestPayload, registerType);
                    asmDataModel.setAsmRequest(asmRequest);

                    String aaidReg = getAaidByIndex(asmRequest.getAuthenticatorIndex());
                    if (!TextUtils.isEmpty(aaidReg)) {
                        // The cast to RegisterIn depends on the typed parse having produced
                        // RegisterIn arguments; the user name from the request is stored against
                        // this AAID.
                        asmDataModel.setUserName(this, ((RegisterIn) asmRequest.getArgs()).getUsername(), aaidReg);
                        asmDataModel.setAppRegistrations(asmDataModel.restoreAppRegistrations(this, aaidReg));
                    } else HyprSupportLog.addEntry(this,
                            1L,
                            "ASMActivity Reg restoreBundle AAID Empty",
                            getClassTag(),
                            65601L,
                            null);
                    break;

                case Deregister:
                    Type deregisterType;
                    try {
                        // Same holder-and-getType pattern again, producing the Type for deregister
                        // requests.
                        Object deregisterTypeHolder = ((Class) setAdvertiseDnsService.setAdvertiseUdpBroadcast(View.combineMeasuredStates(0, 0) + 116,
                                (char) Color.red(0),
                                View.getDefaultSize(0, 0) + 58))
                                .getDeclaredConstructor(HyprBaseAsmActivity.class).newInstance(this);
                        deregisterType = (Type) ((Class) setAdvertiseDnsService.setAdvertiseUdpBroadcast(Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L) + 115,
                                (char) (Long.compare(SystemClock.uptimeMillis(), 0L) - 1),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 58))
                                .getMethod("getType").invoke(deregisterTypeHolder);
                    } catch (Throwable throwable) {
                        throw rethrowCause(throwable);
                    }
                    // The deregister request replaces the untyped one in asmRequest before the
                    // authenticator lookup.
                    asmRequest = gson.fromJson(requestPayload, deregisterType);
                    asmDataModel.setAsmRequest(asmRequest);

                    String aaidDereg = getAaidByIndex(asmRequest.getAuthenticatorIndex());
                    if (!TextUtils.isEmpty(aaidDereg)) {
                        asmDataModel.restoreUserName(this, aaidDereg);
                        asmDataModel.setAppRegistrations(asmDataModel.restoreAppRegistrations(this, aaidDereg));
                    } else HyprSupportLog.addEntry(this,
                            1L,
                            "ASMActivity Dereg restoreBundle AAID Empty",
                            getClassTag(),
                            65601L,
                            null);
                    break;

                case GetRegistrations:
                    // GetRegistrations keeps the untyped first parse, because no typed re-parse is
                    // done for it.
                    asmDataModel.setAsmRequest(asmRequest);

                    String aaidReq = getAaidByIndex(asmRequest.getAuthenticatorIndex());
                    if (!TextUtils.isEmpty(aaidReq)) {
                        asmDataModel.restoreUserName(this, aaidReq);
                        asmDataModel.setAppRegistrations(asmDataModel.restoreAppRegistrations(this, aaidReq));
                    } else HyprSupportLog.addEntry(this,
                            1L,
                            "ASMActivity GetReg restoreBundle AAID Empty",
                            getClassTag(),
                            65601L,
                            null);
                    break;

                case OpenSettings:
                    // Same loading as the other cases, written with the empty check first; the
                    // model keeps the request even when the AAID is empty.
                    asmDataModel.setAsmRequest(asmRequest);
                    String aaidSettings = getAaidByIndex(asmRequest.getAuthenticatorIndex());
                    if (TextUtils.isEmpty(aaidSettings)) {
                        HyprSupportLog.addEntry(this,
                                1L,
                                "ASMActivity OpenSettings restoreBundle AAID Empty",
                                getClassTag(),
                                65601L,
                                null);
                    } else {
                        asmDataModel.restoreUserName(this, aaidSettings);
                        asmDataModel.setAppRegistrations(asmDataModel.restoreAppRegistrations(this, aaidSettings));
                    }
                    break;

                default:
                    // Any other request type is logged only, and no request is stored in the
                    // model.
                    HyprSupportLog.addEntry(this,
                            1L,
                            "ASMActivity Invalid RequestType:" + requestType,
                            getClassTag(),
                            65601L,
                            null);
            }
        } else if (intent.hasExtra("INTENT_KEY_COMP_STATUS_MESSAGE")) {
            String completionStatusMessagePayload = intent.getStringExtra("INTENT_KEY_COMP_STATUS_MESSAGE");
            // An empty completion status payload returns silently, without the support-log entry
            // the message path writes.
            if (TextUtils.isEmpty(completionStatusMessagePayload)) return;

            // Here parse failures and failures in the model calls are caught and logged instead of
            // propagating.
            try {
                Gson gson = new Gson();
                CompletionStatusMessage completionStatusMessage = gson.fromJson(completionStatusMessagePayload, CompletionStatusMessage.class);
                // Gson returns null for a payload such as the JSON literal null, which this branch
                // records.
                if (completionStatusMessage == null) {
                    HyprSupportLog.addEntry(this,
                            1L,
                            "ASMActivity CompStatusMsg Null",
                            getClassTag(),
                            65601L,
                            null);
                } else if (completionStatusMessage.isValid()) {
                    asmDataModel.setCompletionStatusMessage(completionStatusMessage);

                    // The message holds the request type as a string, so it is compared with the
                    // enum name, e.g. "Register".
                    if (completionStatusMessage.getRequestType().equals(Request.Register.name())) {
                        // Registrations for the message's AAID are restored before the user name,
                        // both from data saved under that AAID.
                        asmDataModel.setAppRegistrations(asmDataModel.restoreAppRegistrations(this, completionStatusMessage.getAaid()));
                        asmDataModel.restoreUserName(this, completionStatusMessage.getAaid());

                        // Only status code 4617 stores the key IDs recorded for the message's app
                        // ID through setCompStatusDeregKeyIds.
                        if (completionStatusMessage.getStatusCode() == 4617) asmDataModel.setCompStatusDeregKeyIds(getAsmDataModel().getKeyIds(completionStatusMessage.getAppId()));
                    }
                } else {
                    HyprSupportLog.addEntry(this,
                            1L,
                            "ASMActivity CompStatusMsg Not Valid",
                            getClassTag(),
                            65601L,
                            null);
                    // The full message text is logged only when debug output is enabled for this
                    // context.
                    if (App.isShowDebug(this, -1L))
                        Log.e(getClassTag(), "restoreBundle completionStatusMessage completionStatusMessage not valid: " + completionStatusMessage.toString());
                }
            } catch (Exception exception) {
                HyprSupportLog.addEntry(this,
                        1L,
                        "ASMActivity CompStatusMsg Exception: " + exception.toString(),
                        getClassTag(),
                        65601L,
                        exception);
            }
        }
    }

    /**
     * Parses the message extra on every call. It returns false when the extra is missing, when the
     * JSON is malformed or when the parse gives null, and true only for a GetInfo type.
     */
    boolean isGetInfoRequest() {
        Intent intent = getIntent();
        boolean isGetInfoRequest = false;

        if (intent.hasExtra("message")) {
            String payload = intent.getStringExtra("message");
            Gson gson = new Gson();
            ASMRequest asmRequest;
            try {
                asmRequest = gson.fromJson(payload, ASMRequest.class);
            } catch (JsonSyntaxException exception) {
                asmRequest = null;
            }

            if (asmRequest != null && asmRequest.getRequestType() == Request.GetInfo) isGetInfoRequest = true;
        }

        return isGetInfoRequest;
    }

    /**
     * Falls back to a new default HyprPersona when the extra is absent or null; otherwise the
     * serialized extra is cast to HyprPersona.
     */
    HyprPersona getPersona() {
        HyprPersona hyprPersona = new HyprPersona();
        Intent intent = getIntent();
        if (intent.hasExtra("INTENT_KEY_PERSONA_DATA") && intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA") != null)
            hyprPersona = (HyprPersona) intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");

        return hyprPersona;
    }

    /**
     * Marks the activity result for processing.
     *
     * @param requestCode    Request code for calling reason.
     * @param resultCode     Result code from result.
     * @param activityResult Intent containing result payload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent activityResult) {
        super.onActivityResult(requestCode, resultCode, activityResult);
        // Only flags that an activity result is waiting to be processed; the request code, result
        // code and data are not examined here.
        getActivityResultData().setProcessActivityResult(true);
    }

    void processDiscoveryRequest() {
        Object discoveryHandler;
        try {
            // The discovery handler is created outside the outer try, so a failure here propagates
            // through rethrowCause and never reaches the error-status path below.
            discoveryHandler = ((Class) setAdvertiseDnsService.setAdvertiseUdpBroadcast(348 - KeyEvent.getDeadChar(0, 0),
                    (char) (59316 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L)),
                    View.combineMeasuredStates(0, 0) + 50))
                    .getDeclaredConstructor().newInstance();
        } catch (Throwable throwable) {
            throw rethrowCause(throwable);
        }
        // The same result object is passed to the handler and then to returnIntentResult along
        // with the handler's response.
        HyprStatusResult result = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_ASM);
        try {
            HyprPersona hyprPersona = getPersona();
            ASMResponse response;
            try {
                // Calls setBiometricConfigured on the handler, passing this activity twice, once
                // as Context and once as HyprAsmInterface, plus the intent's persona.
                response = (ASMResponse) ((Class) setAdvertiseDnsService.setAdvertiseUdpBroadcast(347 - Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L),
                        (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 59315),
                        50 - (ViewConfiguration.getWindowTouchSlop() >> 8)))
                        .getMethod("setBiometricConfigured", Context.class, HyprStatusResult.class,
                                HyprAsmInterface.class, HyprPersona.class)
                        .invoke(discoveryHandler, this, result, this, hyprPersona);
            } catch (Throwable throwable) {
                // Because this sits inside the outer try, an Exception rethrown here ends in the
                // error handling below; an Error is not caught.
                throw rethrowCause(throwable);
            }

            // A new AsmIntentManager is used here, not the activity's intentManager field.
            new AsmIntentManager().returnIntentResult(result, this, response);
        } catch (Exception exception) {
            String tag = getClassTag();
            if (App.isShowDebug(this, -1L))
                Log.e(tag, "processDiscoveryRequest exception", exception);

            String developerMessage = "processDiscoveryRequest exception:" + exception.toString();
            // Any failure finishes with a FIDO_ASM error status carrying code 112019, the
            // exception text as the developer message and a contact-support action.
            AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(getBaseActivity(),
                    new HyprStatusResult(HyprStatusResult.StatusType.FIDO_ASM, 1, developerMessage, 112019, getString(R.string.hypr_error_display_asm_baseactivity_discovery_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Sets the delegate when the intent targets this app and the reflective guard check returns false;
     * otherwise kills the process.
     */
    @Override
    protected void onActivityResume() {
        super.onActivityResume();
        // True only when the intent's target component belongs to this application's own package.
        boolean isOwnPackage = getIntent().getComponent().getPackageName().equals(getApplicationContext().getPackageName());
        Object appGuard;
        try {
            // The guard object is built before the package test, so its construction runs, and can
            // fail, even for an intent aimed at another package.
            appGuard = ((Class) setBiometricCapable.setAdvertiseDnsService(338 - android.os.Process.getGidForName(""),
                    (char) (android.os.Process.myPid() >> 22),
                    View.resolveSizeAndState(0, 0, 0) + 54))
                    .getDeclaredConstructor().newInstance();
        } catch (Throwable throwable) {
            throw rethrowCause(throwable);
        }

        if (isOwnPackage) {
            String tag = getClassTag();
            boolean guardResult;
            try {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // Invokes the guard's declared setAdvertiseDnsService with this context, the class
                // tag, 3 and two nulls; a false result lets the flow go on.
                guardResult = (Boolean) ((Class) setBiometricCapable.setAdvertiseDnsService(339 - (ViewConfiguration.getTouchSlop() >> 8),
                        (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 53))
                        .getDeclaredMethod("setAdvertiseDnsService", Context.class, String.class, int.class,
                                Handler.class, Runnable.class)
                        .invoke(appGuard, this, tag, 3, null, null);
            } catch (Throwable throwable) {
                throw rethrowCause(throwable);
            }

            // The only path that keeps the process alive is an own-package intent together with a
            // false guard result.
            if (!guardResult) {
                setDelegate();
                return;
            }
        }

        // Otherwise the process is killed, and System.exit(1) follows in case killProcess has not
        // yet ended it.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * Responsible for setting the Fido Delegate and determining whether processing of the received Intent is necessary.
     */
    private void setDelegate() {
        // A backgrounded app is handed to handleHyprException and stops here, before any status is
        // set or work is started.
        try {
            HyprException.throwIfBackgrounded(this);
        } catch (HyprException exception) {
            handleHyprException(exception);
            return;
        }
        // The default FIDO_ASM status with code 3 is recorded before dispatching to either branch.
        setDefaultIntentStatus(HyprStatusResult.StatusType.FIDO_ASM, 3);

        // GetInfo is answered on the current thread, the one running onActivityResume, without the
        // executor.
        if (isGetInfoRequest()) {
            processDiscoveryRequest();
            return;
        }

        Runnable runnable;
        try {
            // The request-processing Runnable is built reflectively, receiving this activity both
            // as its owner and as its HyprAsmInterface.
            runnable = (Runnable) ((Class) setAdvertiseDnsService.setAdvertiseUdpBroadcast((ViewConfiguration.getEdgeSlop() >> 16) + 174,
                    (char) (android.os.Process.myPid() >> 22),
                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 58))
                    .getDeclaredConstructor(HyprBaseAsmActivity.class, HyprAsmInterface.class).newInstance(this, this);
        } catch (Throwable throwable) {
            throw rethrowCause(throwable);
        }
        // Non-GetInfo work runs on App's shared executor, so it runs off this thread and can
        // finish after the activity's lifecycle has moved on.
        App.getExecutorService().execute(runnable);
    }

    /**
     * {@link HyprAsmInterface}
     * Fetch the {@link AsmDataModel}
     *
     * @return The activity's {@link AsmDataModel}.
     */
    @Override
    public AsmDataModel getAsmDataModel() {
        return asmDataModel;
    }

    /**
     * {@link HyprAsmInterface}
     * Returns the activity's {@link HyprBaseActivity}.
     *
     * @return The activity's own reference.
     */
    @Override
    public HyprBaseActivity getBaseActivity() {
        return this;
    }

    /**
     * {@link HyprAsmInterface}
     * Component access to local HyprAuthenticator dataset.
     *
     * @param authenticatorIndex from requests in process, that we need to get.
     * @return The AAID for the referenced authenticator, or an empty string if there is none.
     */
    @Override
    public String getAaidByIndex(int authenticatorIndex) {
        // Example: an index with no matching authenticator yields null here, and the method
        // returns "".
        HyprAuthenticator hyprAuthenticator = getHyprAuthenticators().getHyprAuthenticator(authenticatorIndex);
        return hyprAuthenticator != null ? hyprAuthenticator.getAaid() : "";
    }

    /**
     * {@link HyprAsmInterface}
     *
     * @return The AsmSupportedVersions list.
     */
    @Override
    public List<Version> getAsmSupportedVersions() {
        try {
            // Each call constructs a new instance and casts it to List<Version>, so every caller
            // receives a distinct list object.
            return (List<Version>) ((Class) setAdvertiseDnsService.setAdvertiseUdpBroadcast(TextUtils.indexOf("", "", 0) + 232,
                    (char) (KeyEvent.getMaxKeyCode() >> 16),
                    58 - (KeyEvent.getMaxKeyCode() >> 16)))
                    .getDeclaredConstructor(HyprBaseAsmActivity.class).newInstance(this);
        } catch (Throwable throwable) {
            throw rethrowCause(throwable);
        }
    }

    /**
     * {@link HyprAsmInterface}
     *
     * @return Always true.
     */
    @Override
    public boolean isHardwareSupported() {
        return true;
    }

    /**
     * {@link HyprAsmInterface}
     * For register requests, deregisters the ASM token when it has not been confirmed.
     */
    @Override
    public void removeAsmTokenIfNotConfirmed() {
        // Assumes handleIntent has set the model and its request; only a Register request leads to
        // any further work.
        ASMRequest asmRequest = getAsmDataModel().getAsmRequest();

        if (asmRequest.getRequestType() == Request.Register) {
            RegisterIn registerIn = (RegisterIn) asmRequest.getArgs();
            HyprAuthenticator hyprAuthenticator = getHyprAuthenticators().getHyprAuthenticator(asmRequest.getAuthenticatorIndex());
            Object fido2Authenticator;
            try {
                // The authenticator helper is constructed before the null check, so reflective
                // failures here propagate even when no authenticator exists.
                fido2Authenticator = ((Class) setBiometricCapable.setAdvertiseDnsService(TextUtils.lastIndexOf("", '0') + 279,
                        (char) (KeyEvent.getDeadChar(0, 0) + 21593),
                        61 - TextUtils.indexOf("", "", 0)))
                        .getDeclaredConstructor().newInstance();
            } catch (Throwable throwable) {
                throw rethrowCause(throwable);
            }

            // Without an authenticator at the request's index nothing is checked or removed.
            if (hyprAuthenticator != null) {
                try {
                    String userId = getAsmDataModel().getUserName();
                    String appId = registerIn.getAppId();
                    String aaid = hyprAuthenticator.getAaid();
                    boolean isConfirmed;
                    try {
                        // Asks the helper's setBiometricConfigured whether the token for this
                        // user, app ID and AAID is confirmed.
                        isConfirmed = (Boolean) ((Class) setBiometricCapable.setAdvertiseDnsService(TextUtils.getOffsetAfter("", 0) + 278,
                                (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 21593),
                                TextUtils.getOffsetAfter("", 0) + 61))
                                .getMethod("setBiometricConfigured", Context.class, String.class, String.class, String.class)
                                .invoke(fido2Authenticator, this, userId, appId, aaid);
                    } catch (Throwable throwable) {
                        throw rethrowCause(throwable);
                    }
                    if (App.isShowDebug(this, -1L))
                        Log.e(getClassTag(), "removeAsmTokenIfNotConfirmed isConfirmed: " + isConfirmed);

                    // An unconfirmed token is removed by calling the helper's Fido2Authenticator
                    // method with the same user, app ID and AAID, read again from the model and
                    // request.
                    if (!isConfirmed) {
                        String userIdDereg = getAsmDataModel().getUserName();
                        String appIdDereg = registerIn.getAppId();
                        String aaidDereg = hyprAuthenticator.getAaid();

                        try {
                            double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            ((Class) setBiometricCapable.setAdvertiseDnsService((ViewConfiguration.getScrollBarSize() >> 8) + 278,
                                    (char) (21592 - TextUtils.indexOf("", '0', 0)),
                                    61 - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1)))
                                    .getMethod("Fido2Authenticator", Context.class, String.class, String.class, String.class)
                                    .invoke(fido2Authenticator, this, userIdDereg, appIdDereg, aaidDereg);
                        } catch (Throwable throwable) {
                            throw rethrowCause(throwable);
                        }
                    }
                } catch (Exception exception) {
                    if (App.isShowDebug(this, -1L))
                        Log.e(getClassTag(), "removeAsmToken exception", exception);
                }
            }
        }
    }

    /**
     * Rethrows the cause of a failed reflective call, or the failure itself when it has no cause,
     * without declaring checked exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowCause(Throwable throwable) throws T {
        // Unwraps a single level, e.g. an InvocationTargetException wrapping an
        // IllegalStateException throws the IllegalStateException, and a failure without a cause is
        // thrown unchanged. The method never returns, so callers write throw rethrowCause(...) to
        // end the branch, and T is inferred as an unchecked type so no throws clause is needed.
        Throwable cause = throwable.getCause();
        throw (T) (cause != null ? cause : throwable);
    }
}

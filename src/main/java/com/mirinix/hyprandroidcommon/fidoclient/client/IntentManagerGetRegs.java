/*
 * Collects the stored FIDO UAF app registrations and hands them back to the calling activity as a
 * UAF operation result. process() goes through processOperationIntent, which checks discovery,
 * records an AAID, and reads each available AAID's registrations through an ASM interface created
 * by reflection. Each registration is added to two lists that operationIsFinished turns into one
 * JSON message. A second path starts in onActivityResult, which checks the ASM reply and sets a
 * flag. handleActivityResult then parses that reply in processAsmIntent and either finishes or
 * restarts the read. Every failure goes to returnFailFinish with a status code.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.asm.AsmDataModel;
import com.mirinix.hyprandroidcommon.asm.HyprAsmInterface;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.AppRegistration;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetRegAndDeregOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class IntentManagerGetRegs extends IntentManagerBase {
    private static final long serialVersionUID = 42L;
    /**
     * Evaluates to "HYPR_CM_IntentManagerGetRegs", since getSimpleName returns the runtime class
     * name and this class is final.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    /**
     * Created on the first processOperationIntent call and reused on later calls, including the
     * restart from processAsmIntent.
     */
    private OperationManagerGetReg operationManager;
    /**
     * Set by processOperationIntent from setBiometricCapable and read only by processAsmIntent.
     * getRegDirectFromDb uses its own loop variable of the same name instead.
     */
    private String currentAaid;
    /**
     * These two lists stay null until the first registration is added. Each registration with a
     * non-empty AAID adds one entry to each list, so a full run leaves them the same length.
     */
    private List<AppRegistration> appRegistrations;
    private List<DeregAaidKey> deregAaidKeys;

    IntentManagerGetRegs() {
        super();
    }

    @Override
    final String getTypeName() {
        // Passed as the type name to every returnFailFinish call in this class, so failures and
        // successes report the same intent type.
        return UafIntentType.UAF_OPERATION_RESULT.name();
    }

    @Override
    final void process(final HyprFidoClientInterface activity) {
        // Runs the whole read from the database, either finishing or failing before it returns,
        // unless an exception escapes the catch blocks.
        processOperationIntent(activity);
    }

    @Override
    final void onActivityResult( final HyprFidoClientInterface activity, final int requestCode, final int resultCode,
                                   final Intent data) {
        // Only the ASM request code is handled here. Because && stops early, isAsmIntentValid runs
        // only when setBiometricConfigured returns false, so its status result is recorded only in
        // that case.
        App.isShowDebug(activity.getBaseActivity(), -1L);

        // 12120 is the request code of the ASM activity
        if ((requestCode == 12120) && (!setBiometricConfigured(activity, resultCode, data) )
                 && isAsmIntentValid(activity, data) ) {
            // Only sets a flag on the shared result data. The reply is parsed later, when
            // handleActivityResult passes the message extra to processAsmIntent.
            activity.getActivityResultData().setProcessActivityResult(true);
        }
    }

    @Override
    final void handleActivityResult(final HyprFidoClientInterface activity, final ActivityResultData activityResultData) {
        // Assumes the message extra was already checked by isAsmIntentValid. processAsmIntent
        // parses it again with the generic type.
        processAsmIntent(activity, activityResultData.getMessageExtra());
    }

    /**
     * Returns false on the first failed check and stores the reason in the activity result data.
     * The checks run in order: no intent, missing "message" extra, empty message, unparsable JSON
     * or a non-zero ASM status.
     */
    private boolean isAsmIntentValid ( final HyprFidoClientInterface activity, final Intent data) {
        if (data == null) {
            activity.getActivityResultData().setHyprStatusResult(
                    new HyprStatusResult(
                            HyprStatusResult.StatusType.FIDO_CLIENT,
                            255,
                            "isAsmIntentValid no intent data",
                            HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_IMGETREG_INTENT_DATA_NULL,
                            activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_intent_data_null),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return false;
        }

        if (!data.hasExtra("message")) {
            final String errorMessage = "isAsmIntentValid missing extra: message";
            activity.getActivityResultData().setHyprStatusResult(
                    new HyprStatusResult(
                            HyprStatusResult.StatusType.FIDO_CLIENT,
                            255,
                            errorMessage,
                            HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_IMGETREG_INTENT_MESSAGE_EMPTY,
                            activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_intent_message_empty),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return false;
        }

        // getStringExtra returns null if the extra is not a String. TextUtils.isEmpty treats null
        // the same as "", so both go to the empty-message error.
        final String messageData = data.getStringExtra("message");

        if (TextUtils.isEmpty(messageData)) {
            final String errorMessage = "isAsmIntentValid extra: message was empty.";
            activity.getActivityResultData().setHyprStatusResult(
                    new HyprStatusResult(
                            HyprStatusResult.StatusType.FIDO_CLIENT,
                            255,
                            errorMessage,
                            HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_IMGETREG_INTENT_MESSAGE_EMPTY,
                            activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_intent_message_empty),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return false;
        }

        try {
            final Gson gson = new Gson();
            // Parsed without a type argument, only to read the status code. The typed payload is
            // parsed later in processAsmIntent.
            final ASMResponse asmResponse = gson.fromJson(messageData, ASMResponse.class);

            // If the JSON is the literal null, Gson returns null and this call throws a
            // NullPointerException. The catch below reports that as the exception code.
            final int asmStatusCode = asmResponse.getStatusCode();

            if (asmStatusCode != 0) {
                final String errorMessage = "isAsmIntentValid asmStatusCode: " + asmStatusCode;
                activity.getActivityResultData().setHyprStatusResult(
                        new HyprStatusResult(
                                HyprStatusResult.StatusType.FIDO_CLIENT,
                                255,
                                errorMessage,
                                HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_IMGETREG_INTENT_FAIL,
                                activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_intent_fail),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return false;
            }
        } catch (Exception ex) {
            // Catches any runtime failure, such as JsonSyntaxException or the null case above. The
            // error is both logged and stored in the result data.
            final String errorMessage = "isAsmIntentValid gson exception: " + ex.toString();
            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, errorMessage, logTag, 65665L, ex);
            activity.getActivityResultData().setHyprStatusResult(
                    new HyprStatusResult(
                            HyprStatusResult.StatusType.FIDO_CLIENT,
                            255,
                            errorMessage,
                            HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_IMGETREG_INTENT_EXCEPTION,
                            activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_intent_exception),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return false;
        }

        return true;
    }

    private void processAsmIntent ( final HyprFidoClientInterface activity, final String messageData) {
        final Gson gson = new Gson();
        // An anonymous TypeToken subclass keeps the generic argument, which erasure would
        // otherwise drop. Without it, Gson would not build responseData as GetRegAndDeregOut.
        final Type listType = new TypeToken<ASMResponse<GetRegAndDeregOut>>() {
        }.getType();
        ASMResponse<GetRegAndDeregOut> asmResponse;

        try {
            asmResponse = gson.fromJson(messageData, listType);
        } catch (Exception gsonException) {
            final String errorMessage = "processAsmIntent gson exception: " + gsonException.toString();
            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, errorMessage, logTag,
                    65665L, gsonException);
            final HyprStatusResult statusResult = new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_CLIENT,
                    255,
                    errorMessage,
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_IMGETREG_PROC_JSON,
                    activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_proc_json),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);

            activity.returnFailFinish(getTypeName(), statusResult);
            return;
        }

        // A second status check, because this path can run without isAsmIntentValid having passed
        // first. Here a non-zero code ends the activity instead of only being recorded.
        if (asmResponse.getStatusCode() != 0) {
            final String errorMessage = "processAsmIntent invalid status code:" + asmResponse.getStatusCode();
            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, errorMessage, logTag, 65665L, null);
            final HyprStatusResult statusResult = new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_CLIENT,
                    255,
                    errorMessage,
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_IMGETREG_PROC_CODE,
                    activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_proc_code),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            activity.returnFailFinish(getTypeName(), statusResult);
            return;
        }

        final GetRegAndDeregOut getRegAndDeregOut = asmResponse.getResponseData();

        for (final AppRegistration appRegistration : getRegAndDeregOut.getAppRegistrations()) {
            // Every registration in this reply is paired with the field currentAaid from the last
            // processOperationIntent call. The first empty-AAID failure stops the loop, after
            // returnFailFinish has already run.
            if (!populateAppRegistrations(activity, appRegistration, currentAaid)) {
                return;
            }
        }

        // The result decides the next step. If false, the collected lists are dropped and the
        // whole read starts again. If true, the lists gathered so far are sent as the result.
        if (!operationManager.setAdvertiseUdpBroadcast(activity)) {
            // Clearing both lists before the restart keeps this reply's entries from appearing
            // twice next to the re-read ones.
            appRegistrations = null;
            deregAaidKeys = null;
            processOperationIntent(activity);
        } else {
            operationIsFinished(activity);
        }
    }

    private void operationIsFinished ( final HyprFidoClientInterface activity) {
        try {
            // The lists stay null if no registration was ever added. Whatever they hold, null or
            // not, goes straight into the output object.
            final GetRegAndDeregOut getRegAndDeregOut = new GetRegAndDeregOut(appRegistrations, deregAaidKeys);
            // The registration JSON is wrapped as the first field of a UafMessage, and the second
            // argument is null. The wrapper is then serialized again as the "message" extra.
            final UafMessage uafMessage = new UafMessage(getRegAndDeregOut.getJsonObject().toString(), null);
            App.isShowDebug(activity.getBaseActivity(), -1L);
            final String messageExtra = uafMessage.getJsonObject().toString();

            if (TextUtils.isEmpty(messageExtra)) {
                final String errorMessage = "operationIsFinished messageExtra was null";
                final HyprStatusResult statusResult = new HyprStatusResult(
                        HyprStatusResult.StatusType.FIDO_CLIENT,
                        255,
                        errorMessage,
                        HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_IMGETREG_OPFIN_MESSAGE_EMPTY,
                        activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_opfin_message_empty),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                activity.returnFailFinish(getTypeName(), statusResult);
                return;
            }

            // On success the message goes out under the "message" key, the same key
            // isAsmIntentValid reads from ASM replies.
            activity.processActivityFinishResult(UafIntentType.UAF_OPERATION_RESULT.name(), "message", messageExtra, null);
        } catch (JSONException e) {
            final String errorMessage = "operationIsFinished json exception: " + e;
            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, errorMessage, logTag, 65665L, e);
            final HyprStatusResult statusResult = new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_CLIENT,
                    255,
                    errorMessage,
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_IMGETREG_OPFIN_MESSAGE_JSON,
                    activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_opfin_message_json),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            activity.returnFailFinish(getTypeName(), statusResult);
        }
    }

    /**
     * Lists are created lazily and never cleared here. Entries therefore accumulate across calls
     * until processAsmIntent resets them before a restarted operation. The currentAaid parameter
     * shadows the field of the same name.
     */
    private boolean populateAppRegistrations (final HyprFidoClientInterface activity, final AppRegistration appRegistration, final String currentAaid) {
        if (appRegistrations == null) {
            appRegistrations = new ArrayList<>();
        }

        if (deregAaidKeys == null) {
            deregAaidKeys = new ArrayList<>();
        }

        // The registration is added before the AAID is checked, so on the failure path
        // appRegistrations holds one more entry than deregAaidKeys.
        appRegistrations.add(appRegistration);

        // Example: a registration with key IDs [k1, k2] under AAID "A" produces one
        // DeregAaidKey("A", [k1, k2]), so there is one dereg entry per registration, not one per
        // key.
        if (!TextUtils.isEmpty(currentAaid)) {
            final DeregAaidKey deregAaidKey = new DeregAaidKey(currentAaid, appRegistration.getKeyIds());
            deregAaidKeys.add(deregAaidKey);
        } else {
            final String errorMessage = "populateAppRegistrations invalid empty currentAaid";
            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, errorMessage, logTag, 65665L, null);
            final HyprStatusResult statusResult = new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_CLIENT,
                    255,
                    errorMessage,
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_IMGETREG_POPAPPREG_AAID_EMPTY,
                    activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_popappreg_aaid_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            activity.returnFailFinish(getTypeName(), statusResult);
            return false;
        }

        return true;
    }

    private void processOperationIntent ( final HyprFidoClientInterface activity) {
        try {
            // Lazy creation keeps the same manager across restarts triggered by processAsmIntent.
            if (operationManager == null) {
                operationManager = new OperationManagerGetReg();
            }

            // Without valid discovery data the read cannot start, so the operation fails right
            // away and no AAID is recorded.
            if (!activity.getClientDataModel().isDiscoveryValid(activity.getBaseActivity())) {
                HyprSupportLog.addEntry(activity.getBaseActivity(), 1L,
                        "processOperationIntent starting discovery due to activity.getClientDataModel().getAaidAsmIntentInfos() size 0", logTag, 65665L, null);
                final HyprStatusResult statusResult = new HyprStatusResult(
                        HyprStatusResult.StatusType.FIDO_CLIENT,
                        255,
                        "processOperationIntent starting discovery due to activity.getClientDataModel().getAaidAsmIntentInfos() size 0",
                        HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_IMGETREG_PROCOPINT_DISC_INVALID,
                        activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_procopint_disc_invalid),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                activity.returnFailFinish(getTypeName(), statusResult);
                return;
            }

             // Must run before getRegDirectFromDb and before any ASM reply is handled, because
             // processAsmIntent reads this field.
             currentAaid = operationManager.setBiometricCapable(activity);

            getRegDirectFromDb(activity);
        } catch (ActivityNotFoundException ex) {
            // This catch is placed before the generic Exception handler so that a missing ASM
            // activity gets its own display code.
            final String errorMessage = "processOperationIntent ActivityNotFoundException - no FIDO ASM Activity found.";
            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, errorMessage, logTag, 65665L, ex);
            final HyprStatusResult statusResult = new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_CLIENT,
                    255,
                    errorMessage,
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_PROCOPINT_ACTNOTFOUND_EXCEPTION,
                    activity.getBaseActivity().getString(R.string.hypr_error_display_fc_procopint_actnotfound_exception),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            activity.returnFailFinish(getTypeName(), statusResult);
        } catch (Exception exception) {
            final String errorMessage = "processOperationIntent Exception: " + exception.toString();
            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, errorMessage, logTag, 65665L, exception);
            final HyprStatusResult statusResult = new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_CLIENT,
                    255,
                    errorMessage,
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_FC_PROCOPINT_EXCEPTION,
                    activity.getBaseActivity().getString(R.string.hypr_error_display_fc_procopint_exception),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            activity.returnFailFinish(getTypeName(), statusResult);
        }
    }

    private void getRegDirectFromDb(final HyprFidoClientInterface activity) {
        List<AppRegistration> appRegs;

        // Example: AAIDs [X, Y] where X has two stored registrations and Y has one give three
        // entries in each list, with dereg keys for X, X and Y.
        for (final String currentAaid : activity.getClientDataModel().getAvailAaids()) {
            try {
                // A new AsmDataModel and ASM interface are created for each AAID. A reflection
                // failure in createAsmInterface is rethrown unchecked, so unless it is a
                // HyprException it leaves this loop and reaches processOperationIntent's handlers.
                appRegs = new AsmDataModel(activity.getClientDataModel().getHyprPersona()).restoreAppRegistrations(createAsmInterface(activity.getBaseActivity(), currentAaid), currentAaid);

                for (final AppRegistration ar : appRegs) {
                    populateAppRegistrations(activity, ar, currentAaid);
                }
            } catch (HyprException hyprException) {
                // A HyprException skips only the current AAID. The loop continues with the rest,
                // so a partial list can still be returned.
                final String errorMessage = "getRegDirectFromDb hyprException: " + hyprException.toString();
                HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, errorMessage,
                        logTag, 65665L, hyprException);
            }
        }

        // Always called after the loop, even if no AAID produced a registration or
        // populateAppRegistrations reported an empty AAID.
        operationIsFinished(activity);
    }

    private HyprAsmInterface createAsmInterface(final HyprBaseActivity activity, final String aaid) {
        try {
            // the implementing class is resolved from an encoded class name
            final Class<?> asmInterfaceClass = (Class<?>) setAdvertiseUdpBroadcast.setBiometricConfigured((char) 6077, 0, 73);
            HyprAsmInterface asmInterface = null;
            // Looks up a declared constructor taking this class, the activity and the AAID. This
            // instance is passed first, followed by the activity and the AAID.
            Constructor<?> cons = asmInterfaceClass.getDeclaredConstructor(IntentManagerGetRegs.class, HyprBaseActivity.class, String.class);
            asmInterface = (HyprAsmInterface) cons.newInstance(IntentManagerGetRegs.this, activity, aaid);
            return asmInterface;
        } catch (Throwable  e) {
            // Constructor.newInstance wraps an exception thrown inside the constructor in
            // InvocationTargetException. Taking getCause rethrows the constructor's own exception,
            // while lookup failures with no cause are rethrown unchanged.
            Throwable cause = e;
            if (cause.getCause() != null) {
                cause = cause.getCause();
                throw sneakyThrow(cause);
            } else {
                throw sneakyThrow(cause);
            }
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so the compiler requires no throws
        // clause. The cast is erased and the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)" so the method
        // ends in a throw.
        throw (T) thrown;
    }
}

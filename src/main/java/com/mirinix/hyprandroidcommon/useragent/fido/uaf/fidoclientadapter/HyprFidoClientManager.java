/*
 * Starts FIDO UAF client activities for operation, completion-status, discover, check-policy and
 * persona-reset requests, and turns their activity results into HyprStatusResult values and
 * listener events. The launchers build an Intent for either a given client class or, when none is
 * given, the implicit org.fidoalliance.intent.FIDO_OPERATION action. They check that the app is
 * not backgrounded and start the activity with a request code that onActivityResult later switches
 * on. On return, onActivityResult checks the result code, parseResultIntent validates the reply
 * extras, and processFidoIntent dispatches on the returned UAFIntentType. Failures pass through
 * sendFailure and reportFailure, which call onFail when a listener exists, and the same status is
 * also returned. The current operation's AAIDs in HyprSetup's data model are reset at launch and
 * refilled from the reply.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.client.HyprFidoClientActivity;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.fidomodel.data.CompletionStatusMessage;
import com.mirinix.hyprandroidcommon.fidomodel.data.DiscoveryData;
import com.mirinix.hyprandroidcommon.fidomodel.data.HyprAdditionalData;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFidoClientResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.BaseOperation;

import org.json.JSONException;

/**
 *
 * This class launches the HyprFidoClientActivity which will handle all UAF requests and then process the results.
 *
 */
public final class HyprFidoClientManager {

    /**
     * This is an instance field because it reads getClass(). For this final class the tag comes
     * out as "HYPR_CM_HyprFidoClientManager".
     */
    private final String TAG = "HYPR_CM_" + this.getClass().getSimpleName();
    /**
     * An empty JSON object, sent as the channelBindings extra of the requests built by
     * operationStartActivityForResult.
     */
    public static final String CHANNEL_BINDINGS = "{}";

    /**
     * Asks the bundled client activity to clean up for a persona. The persona is flagged so that
     * all deregistered AAIDs need cleanup, then passed to HyprFidoClientActivity under request
     * code 12110, which onActivityResult accepts. The flag is set on the caller's persona object
     * before the background check, so it stays set even when the launch is refused. No MIME type
     * or UAFIntentType is added here, unlike the other launchers.
     */
    public final HyprStatusResult resetFidoClientByPersona(HyprBaseActivity activity, HyprPersona persona) {
        persona.getExtraData().setAllDeregAaidsCleanupRequired(true);
        Intent intent = new Intent(activity, HyprFidoClientActivity.class);
        intent.putExtra("INTENT_KEY_PERSONA_DATA", persona);
        try {
            // Like the other launchers, a backgrounded app here returns the exception's status
            // result.
            HyprException.throwIfBackgrounded(activity);
        } catch (HyprException e) {
            activity.handleHyprException(e);
            return e.getStatusResult();
        }
        activity.startActivityForResult(intent, 12110);
        return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
    }

    /**
     * Resolves the client class and persona from the operation data, then delegates. Null
     * operation data leaves the class null, so the implicit FIDO action is used. Operation data
     * without FIDO data selects HyprFidoClientActivity. FIDO data whose client class is null also
     * leaves the class null, so it too falls back to the implicit action.
     */
    public final HyprStatusResult operationStartActivityForResult(HyprBaseActivity activity, HyprUserAgentCallback authenticatorListener, String message, String uafOperationType, HyprUafOperationData hyprUafOperationData) {
        HyprPersona hyprPersona = null;
        Class clazz = null;

        if(!(hyprUafOperationData == null)) {
            if(!(hyprUafOperationData.getFidoData() == null)) {
                if(!(hyprUafOperationData.getFidoData().getFidoClientClass() == null)) {
                    clazz = hyprUafOperationData.getFidoData().getFidoClientClass();
                } else {
                    App.isShowDebug(activity, -1L);
                }
            } else {
                clazz = HyprFidoClientActivity.class;
            }

            // The persona may stay null here; the overload then adds no persona extra.
            if(!(hyprUafOperationData.getPersona() == null)) {
                hyprPersona = hyprUafOperationData.getPersona();
            }
        }
        return this.operationStartActivityForResult(activity, authenticatorListener, message, clazz, uafOperationType, hyprPersona);
    }

    /**
     * Builds and starts a UAF operation request. The message is wrapped in a UafMessage.
     * HyprAdditionalData carrying uafOperationType goes only to an explicit client class, while
     * the implicit action gets a UafMessage with null additional data. Once the activity is
     * started, the one-argument HYPR_USER_AGENT status is returned, and the real outcome arrives
     * later through onActivityResult under request code 12110.
     */
    public final HyprStatusResult operationStartActivityForResult(HyprBaseActivity activity, HyprUserAgentCallback authenticatorListener, String message, Class fidoClientClass, String uafOperationType, HyprPersona persona) {
        HyprAdditionalData hyprAdditionalData;
        Intent intent;
        BaseJsonObject baseJsonObject;

        // Reusables are reset for every new operation
        HyprSetup.getHyprDataModel(activity).getUafFidoData().resetCurrentOpAaids();
        hyprAdditionalData = new HyprAdditionalData();

        // A null or empty type keeps the default HyprAdditionalData created just above.
        if (!TextUtils.isEmpty(uafOperationType)) {
            hyprAdditionalData = new HyprAdditionalData(uafOperationType);
        }

        if(!(fidoClientClass == null)) {
            App.isShowDebug(activity, -1L);
            intent = new Intent(activity, fidoClientClass);
            baseJsonObject = new UafMessage(message, hyprAdditionalData);
        } else {
            App.isShowDebug(activity, -1L);
            intent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");
            baseJsonObject = new UafMessage(message, null);
        }

        // A persona that is null or fails isValid is left out rather than rejected, and the
        // request still goes ahead without it.
        if(!(persona == null)) {
            if(persona.isValid()) {
                intent.putExtra("INTENT_KEY_PERSONA_DATA", persona);
            }
        }

        // For the implicit action, Android matches handlers on both the action and this MIME type,
        // so a client must declare the type to be found. Explicit intents are resolved by class
        // regardless of the type.
        intent.setType("application/fido.uaf_client+json");

        // This try covers message serialization and the start call. getJsonObject may throw
        // JSONException, giving 1004, and startActivityForResult throws ActivityNotFoundException
        // when nothing handles the intent, giving 1006. Because the background check sits after
        // serialization, a JSON failure is reported even for a backgrounded app.
        try {

            intent.putExtra("UAFIntentType", UafIntentType.UAF_OPERATION.name());
            intent.putExtra("channelBindings", CHANNEL_BINDINGS);
            // The extra holds the JSON text, not the JSON object itself.
            intent.putExtra("message", baseJsonObject.getJsonObject().toString());

            if (App.isShowDebug(activity, -1L)) {
                baseJsonObject.getJsonObject();
            }
            try {
                // A backgrounded app is handed to the activity's handleHyprException rather than
                // to the listener, so onFail is not called on this path.
                HyprException.throwIfBackgrounded(activity);
            } catch (HyprException e) {
                activity.handleHyprException(e);
                return e.getStatusResult();
            }
            activity.startActivityForResult(intent, 12110);
            return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
        } catch (JSONException e) {
            String errorReport = "uafOperation asmRequest JSONException:" + e.toString();
            if(!(authenticatorListener == null)) {
                this.sendFailure(activity, authenticatorListener, 1004, errorReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_JSON_EXCEPTION, activity.getString(R.string.hypr_error_display_fcm_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            }
            return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1004, errorReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_JSON_EXCEPTION, activity.getString(R.string.hypr_error_display_fcm_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        } catch (ActivityNotFoundException e) {
            String errorReport = "uafOperation ActivityNotFoundException - no FIDO Client Activity found.";
            if(!(authenticatorListener == null)) {
                this.sendFailure(activity, authenticatorListener, 1006, errorReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_FC_ACT_NOT_FOUND, activity.getString(R.string.hypr_error_display_fcm_fc_act_not_found), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            }
            return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1006, errorReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_FC_ACT_NOT_FOUND, activity.getString(R.string.hypr_error_display_fcm_fc_act_not_found), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }
    }

    /**
     * Convenience overload. It passes no listener, the bundled HyprFidoClientActivity, an empty
     * AAID and app ID, and the persona FcaSupport returns for this activity. With a null listener,
     * failures here reach the caller only as the returned status and debug logs.
     */
    public final HyprStatusResult completionStatusStartActivity(HyprBaseActivity activity, String message, int errorCode) {
        return this.completionStatusStartActivity(activity, null, message, errorCode, HyprFidoClientActivity.class, "", "", FcaSupport.getInstance().getPersona(activity));
    }

    /**
     * Pulls the client class, AAID, FIDO app ID and persona from the operation data, keeping empty
     * strings and null for missing values. Unlike the operation overload, missing FIDO data leaves
     * the class null here, so the implicit FIDO action is used instead of HyprFidoClientActivity.
     */
    public final HyprStatusResult completionStatusStartActivity(HyprBaseActivity activity, HyprUserAgentCallback authenticatorListener, String message, int errorCode, HyprUafOperationData hyprUafOperationData) {
        String aaid = "";
        String fidoAppId = "";
        HyprPersona hyprPersona = null;
        Class clazz = null;

        if(!(hyprUafOperationData == null)) {
            if(!(hyprUafOperationData.getFidoData() == null)) {
                if(!(hyprUafOperationData.getFidoData().getFidoClientClass() == null)) {
                    clazz = hyprUafOperationData.getFidoData().getFidoClientClass();
                }
            }

            if(!TextUtils.isEmpty(hyprUafOperationData.getAaid())) {
                aaid = hyprUafOperationData.getAaid();
            }

            if(!TextUtils.isEmpty(hyprUafOperationData.getFidoAppId())) {
                fidoAppId = hyprUafOperationData.getFidoAppId();
            }

            if(!(hyprUafOperationData.getPersona() == null)) {
                hyprPersona = hyprUafOperationData.getPersona();
            }
        }
        return this.completionStatusStartActivity(activity, authenticatorListener, message, errorCode, clazz, aaid, fidoAppId, hyprPersona);
    }

    /**
     * Sends a completion-status notice to the client. The message extra carries only an empty
     * UafMessage. The status itself travels in INTENT_KEY_COMP_STATUS_MESSAGE as a
     * CompletionStatusMessage built from message, errorCode, aaid and fidoAppId. Request code
     * 11070 is used: the four-argument onActivityResult returns success for it without reading the
     * reply, and the six-argument one treats it as an unexpected code.
     */
    public final HyprStatusResult completionStatusStartActivity(HyprBaseActivity activity, HyprUserAgentCallback authenticatorListener, String message, int errorCode, Class fidoClientClass, String aaid, String fidoAppId, HyprPersona persona) {
        Intent intent;
        App.isShowDebug(activity, -1L);
        if(!(fidoClientClass == null)) {
            intent = new Intent(activity, fidoClientClass);
        } else {
            App.isShowDebug(activity, -1L);
            intent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");
        }

        if(!(persona == null)) {
            if(persona.isValid()) {
                intent.putExtra("INTENT_KEY_PERSONA_DATA", persona);
            }
        }

        intent.setType("application/fido.uaf_client+json");

        try {
            intent.putExtra("UAFIntentType", UafIntentType.UAF_OPERATION_COMPLETION_STATUS.name());

            BaseJsonObject message1 = new UafMessage("", null);
            intent.putExtra("message", message1.getJsonObject().toString());

            // Serialization of both messages is inside the try, so a JSONException from either one
            // gives status 1004.
            BaseJsonObject message2 = new CompletionStatusMessage(message, errorCode, aaid, fidoAppId);
            intent.putExtra("INTENT_KEY_COMP_STATUS_MESSAGE", message2.getJsonObject().toString());

            try {
                HyprException.throwIfBackgrounded(activity);
            } catch (HyprException e) {
                activity.handleHyprException(e);
                return e.getStatusResult();
            }
            activity.startActivityForResult(intent, 11070);
            return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
        } catch (JSONException e) {
            String statusReport = "uafOperation asmRequest JSONException:" + e.toString();
            // Unlike the operation launcher, sendFailure runs here without a null check.
            // reportFailure skips onFail for a null listener, which is what the short overload
            // passes.
            this.sendFailure(activity, authenticatorListener, 1004, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_JSON_EXCEPTION, activity.getString(R.string.hypr_error_display_fcm_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1004, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_JSON_EXCEPTION, activity.getString(R.string.hypr_error_display_fcm_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        } catch (ActivityNotFoundException e) {
            String statusReport = "uafOperation ActivityNotFoundException - no FIDO Client Activity found.";
            this.sendFailure(activity, authenticatorListener, 1006, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_FC_ACT_NOT_FOUND, activity.getString(R.string.hypr_error_display_fcm_fc_act_not_found), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1006, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_FC_ACT_NOT_FOUND, activity.getString(R.string.hypr_error_display_fcm_fc_act_not_found), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }
    }

    /**
     * Starts a DISCOVER request, which carries only the persona, the MIME type and the
     * UAFIntentType, with no message extra. A missing handler yields 1101. A good reply later
     * comes back through onActivityResult as DISCOVER_RESULT, whose discoveryData
     * processFidoIntent hands to the listener.
     */
    public final HyprStatusResult discoverStartActivity(HyprBaseActivity activity, HyprUafOperationData hyprUafOperationData, HyprUserAgentCallback authListener, Class fidoClientClass, HyprPersona persona) {
        Intent intent;
        if(!(fidoClientClass == null)) {
            App.isShowDebug(activity, -1L);
            intent = new Intent(activity, fidoClientClass);
        } else {
            App.isShowDebug(activity, -1L);
            intent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");
        }

        if(!(persona == null)) {
            if(persona.isValid()) {
                intent.putExtra("INTENT_KEY_PERSONA_DATA", persona);
            }
        }

        intent.setType("application/fido.uaf_client+json");
        intent.putExtra("UAFIntentType", UafIntentType.DISCOVER.name());

        // The background check runs before the start call's try block, so a refused launch returns
        // the exception's status and is never reported through sendFailure.
        try {
            HyprException.throwIfBackgrounded(activity);
        } catch (HyprException e) {
            activity.handleHyprException(e);
            return e.getStatusResult();
        }

        try {
            activity.startActivityForResult(intent, 12110);
        } catch (ActivityNotFoundException e) {
            String errorReport = "discoverStartActivity ActivityNotFoundException - no FIDO Client Activity found.";
            this.sendFailure(activity, authListener, 1101, errorReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_FC_ACT_NOT_FOUND, activity.getString(R.string.hypr_error_display_fcm_fc_act_not_found), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1101, errorReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_FC_ACT_NOT_FOUND, activity.getString(R.string.hypr_error_display_fcm_fc_act_not_found), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }
        return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
    }

    /**
     * Same shape as discoverStartActivity but for CHECK_POLICY, with 1102 when no handler exists.
     * A good reply comes back as CHECK_POLICY_RESULT, which processFidoIntent answers with
     * onSuccess(activity).
     */
    public final HyprStatusResult checkPolicyStartActivity(HyprBaseActivity activity, HyprUafOperationData reusableUafOperationData, HyprUserAgentCallback authListener, Class fidoClientClass, HyprPersona persona) {
        Intent intent;
        if(!(fidoClientClass == null)) {
            App.isShowDebug(activity, -1L);
            intent = new Intent(activity, fidoClientClass);
        } else {
            App.isShowDebug(activity, -1L);
            intent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");
        }

        if(!(persona == null)) {
            if(persona.isValid()) {
                intent.putExtra("INTENT_KEY_PERSONA_DATA", persona);
            }
        }

        intent.setType("application/fido.uaf_client+json");
        intent.putExtra("UAFIntentType", UafIntentType.CHECK_POLICY.name());

        try {
            HyprException.throwIfBackgrounded(activity);
        } catch (HyprException e) {
            activity.handleHyprException(e);
            return e.getStatusResult();
        }

        try {
            activity.startActivityForResult(intent, 12110);
        } catch (ActivityNotFoundException e) {
            String errorReport = "checkPolicy ActivityNotFoundException - no FIDO Client Activity found.";
            this.sendFailure(activity, authListener, 1102, errorReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_FC_ACT_NOT_FOUND, activity.getString(R.string.hypr_error_display_fcm_fc_act_not_found), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1102, errorReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_FC_ACT_NOT_FOUND, activity.getString(R.string.hypr_error_display_fcm_fc_act_not_found), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }
        return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
    }

    /**
     * Result handler used without a listener or operation. Request codes 11040 and 12110 go on to
     * validation, and 11070 returns success at once. Any other code returns 10012 with the
     * invalid-activity-result display code. Since null is passed down as the listener, failures
     * reach the caller only through the returned status.
     */
    public final HyprStatusResult onActivityResult(HyprBaseActivity activity, final int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 11040:
            case 12110:
                break;
            case 11070:
                printDatabase(activity);
                return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
            default:
                // The unhandled request and result codes are logged only when App.isShowRelease
                // allows it.
                if (App.isShowRelease(activity, 65793L)) {
                    String errorMessage = "onActivityResult NOT HANDLED requestCode:" + requestCode
                            + " resultCode:" + resultCode
                            + " data:" + data;
                    Log.e(TAG, errorMessage);
                }
                printDatabase(activity);

                return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                        10012,
                        "Unknown Error - not handled request code: " + String.valueOf(requestCode),
                        HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_INVALID_ACTIVITY_RESULT,
                        activity.getString(R.string.hypr_error_display_fcm_invalid_activity_result),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }

        // On a non-OK result code, the client's own HyprStatusResult extra is returned when
        // present. Otherwise a 10012 status says no result was received. A non-OK result never
        // reaches parseResultIntent.
        if (resultCode != Activity.RESULT_OK) {
            if (data != null && data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
                HyprStatusResult hyprStatusResult = (HyprStatusResult)data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
                if(hyprStatusResult != null) {
                    printDatabase(activity);
                    return hyprStatusResult;
                }
            }

            String statusReport = "Unknown Error - HyprStatusResult not returned from FidoClient.";
            printDatabase(activity);
            return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 10012, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_NO_STATUS_RESULT_RECEIVED, activity.getString(R.string.hypr_error_display_fcm_no_status_result_received), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }

        HyprStatusResult result = this.parseResultIntent(activity, null, data);
        // parseResultIntent has already sent its own failure through sendFailure. The caller gets
        // the parse result.
        if(!result.isSuccess()) {
            printDatabase(activity);
            return result;
        }

        printDatabase(activity);
        // With a null listener and null operation, a DISCOVER_RESULT reply ends as the 1005
        // callback-null error. A UAF_OPERATION_RESULT reply only yields its message as the success
        // payload, without any operation being completed.
        return this.processFidoIntent(activity, data, null, null);
    }

    /**
     * Result handler used with a listener and an operation. Unlike the four-argument version, any
     * unexpected request code, 11070 included, returns the plain one-argument status rather than
     * an error. The shared ActivityResultData is marked for processing before the result code is
     * examined.
     */
    public final HyprStatusResult onActivityResult(HyprBaseActivity activity, final int requestCode, int resultCode, Intent data, HyprUserAgentCallback authListener, BaseOperation op) {

        App.isShowDebug(activity, -1L);

        switch (requestCode) {
            case 11040:
            case 12110:
                break;
            default:
                if (App.isShowRelease(activity, 65793L)) {
                    String errorMessage = "onActivityResult NOT HANDLED requestCode:" + requestCode
                            + " resultCode:" + resultCode
                            + " data:" + data;
                    Log.e(TAG, errorMessage);
                }
                printDatabase(activity);
                return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
        }

        // The ActivityResultData is created lazily and stored back on HyprSetup's action adapter.
        // Its getHyprStatusResult supplies the failure status used by most of the non-OK branches
        // below.
        ActivityResultData activityResultData = HyprSetup.getHyprActionAdapter().getActivityResultData();
        if(activityResultData == null) {
            activityResultData = new ActivityResultData();
            HyprSetup.getHyprActionAdapter().setActivityResultData(activityResultData);
        }
        activityResultData.setProcessActivityResult(true);

        // The AAIDs the client selected are recorded as the current operation's AAIDs before the
        // result code is checked, so they are kept even for failed results. The next
        // operationStartActivityForResult clears them with resetCurrentOpAaids.
        if(!(data == null)) {
            if(data.hasExtra("INTENT_KEY_FIDO_CLIENT_DATA")) {
                HyprFidoClientResultData hyprFidoClientResultData = (HyprFidoClientResultData) data.getSerializableExtra("INTENT_KEY_FIDO_CLIENT_DATA");
                if(!(hyprFidoClientResultData == null)) {
                    HyprSetup.getHyprDataModel(activity).getUafFidoData().setCurrentOpAaids(hyprFidoClientResultData.getAaidsSelected());
                    if (App.isShowDebug(activity, -1L)) {
                        HyprSetup.getHyprDataModel(activity).getUafFidoData().getCurrentOpAaids();
                    }
                }
            }
        }

        // Non-OK results skip parseResultIntent. Their status comes from the ActivityResultData or
        // from the client's extra.
        if (resultCode != Activity.RESULT_OK) {
            // For a RelayFido relying party with OOB enabled a non-OK result is reported with the
            // shared status; every other one with the status the client returned.
            if((HyprSetup.getHyprDataModel(activity).getUafFidoData().getRelyingPartyType() == RelyingPartyType.RelayFido) && HyprSetup.getHyprDataModel(activity).getUafFidoData().isOobEnabled()) {
                // Reading the current app and user profile can throw HyprException. The catch
                // below then reports the stored status, as the plain failure branches do.
                try {
                    HyprUserData hyprUserData = HyprSetup.getHyprDataModel(activity).getAppProfiles().
                            getCurAppProfile().getCurUserProfile();
                    // Example: with one remote device whose session started a mobile-initiated OOB
                    // unlock, and an unlock, add or delete in progress, the failure is swallowed.
                    // The flag is cleared, a plain status is returned and no onFail is sent. If
                    // none of those three states is in progress, the stored status is reported and
                    // returned.
                    if(hyprUserData.getRemoteDeviceDatas().getSize() > 0) {
                        if(hyprUserData.getRemoteDeviceDatas().getCurSessionData().isOobMobileInitiatedMachineUnlockStarted()) {
                            if (hyprUserData.getRemoteDeviceDatas().isUnlockRemoteDeviceStateInProgress()
                                    || hyprUserData.getRemoteDeviceDatas().isAddRemoteDeviceStateInProgress()
                                    || hyprUserData.getRemoteDeviceDatas().isDeleteRemoteDeviceStateInProgress()) {
                                App.isShowDebug(activity, -1L);
                                // This undoes the setProcessActivityResult(true) made above for
                                // this result.
                                activityResultData.setProcessActivityResult(false);
                                printDatabase(activity);
                                return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                            } else {
                                if(authListener != null) {
                                    this.reportFailure(activity, authListener, activityResultData.getHyprStatusResult());
                                }
                                printDatabase(activity);
                                return activityResultData.getHyprStatusResult();
                            }
                        } else {
                            if(authListener != null) {
                                this.reportFailure(activity, authListener, activityResultData.getHyprStatusResult());
                            }
                            printDatabase(activity);
                            return activityResultData.getHyprStatusResult();
                        }
                    } else {
                        // reportFailure handles a null listener itself, so this call works without
                        // the guard used in the sibling branches.
                        this.reportFailure(activity, authListener, activityResultData.getHyprStatusResult());
                        printDatabase(activity);
                        return activityResultData.getHyprStatusResult();
                    }
                } catch (HyprException e) {
                    String statusReport = "onActivityResult hyprException: " + e.toString();
                    if (App.isShowRelease(activity, 65793L)) {
                        Log.e(TAG, statusReport);
                    }
                    this.reportFailure(activity, authListener, activityResultData.getHyprStatusResult());
                    printDatabase(activity);
                    return activityResultData.getHyprStatusResult();
                }
            } else {
                // For other relying-party setups, the client's HyprStatusResult extra is
                // preferred. When data is null or lacks that extra, the status held in
                // ActivityResultData is reported and returned instead.
                HyprStatusResult clientStatus = data == null ? null : (HyprStatusResult) data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
                HyprStatusResult failStatus = clientStatus != null ? clientStatus : activityResultData.getHyprStatusResult();
                this.reportFailure(activity, authListener, failStatus);
                printDatabase(activity);
                return failStatus;
            }
        }

        // When validation fails, parseResultIntent has already called onFail. This handler then
        // returns the same one-argument status that parseResultIntent uses for a pass, so the
        // failure reaches the caller only through the listener.
        HyprStatusResult result = this.parseResultIntent(activity, authListener, data);
        if(!result.isSuccess()) {
            printDatabase(activity);
            return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
        }
        printDatabase(activity);
        return this.processFidoIntent(activity, data, authListener, op);
    }

    /**
     * Dispatches a validated reply on its UAFIntentType, which parseResultIntent has already
     * checked to be present and non-empty. DISCOVER_RESULT and CHECK_POLICY_RESULT end in
     * onSuccess calls. UAF_OPERATION_RESULT hands the message to the operation and returns it as
     * the success payload. Each failure is reported through sendFailure or reportFailure and also
     * returned.
     */
    private HyprStatusResult processFidoIntent(HyprBaseActivity activity, Intent data, HyprUserAgentCallback authenticatorListener, BaseOperation op) {
        String statusReport;
        UafIntentType uafIntentType;
        if (data == null) {
            statusReport = "processFidoIntent data was null.";
            this.sendFailure(activity, authenticatorListener, 1005, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_DATA_RESULT_NULL, activity.getString(R.string.hypr_error_display_fcm_data_result_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1005, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_DATA_RESULT_NULL, activity.getString(R.string.hypr_error_display_fcm_data_result_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }

        // valueOf needs the extra to equal an enum constant name exactly. The earlier validation
        // checks only that the extra is present and non-empty.
        uafIntentType = UafIntentType.valueOf((data.getStringExtra("UAFIntentType")));
        App.isShowDebug(activity, -1L);

        switch (uafIntentType) {
            // Every case below ends in a return, so no case falls through into the next.
            case DISCOVER_RESULT:
                // discoveryData is JSON text, parsed with Gson into a DiscoveryData and passed to
                // onSuccess. Without a listener it becomes a 1005 callback-null failure.
                if (data.hasExtra("discoveryData")) {
                    String discDataJson = data.getStringExtra("discoveryData");
                    Gson gson = new Gson();
                    DiscoveryData discoveryData = gson.fromJson(discDataJson, DiscoveryData.class);
                    if (authenticatorListener != null) {
                        authenticatorListener.onSuccess(activity, discoveryData);
                        return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                    } else {
                        statusReport = "processFidoIntent HyprAuthenticatorListener was null, exiting. IntentType:" + uafIntentType;
                        this.sendFailure(activity, authenticatorListener, 1005, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_CALLBACK_NULL, activity.getString(R.string.hypr_error_display_fcm_callback_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                        return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1005, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_CALLBACK_NULL, activity.getString(R.string.hypr_error_display_fcm_callback_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                    }
                } else {
                    statusReport = "processFidoIntent no DiscoveryData in intent data.";
                    this.sendFailure(activity, authenticatorListener, 1005, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_NO_DISCOVERY_DATA, activity.getString(R.string.hypr_error_display_fcm_no_discovery_data), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                    return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1005, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_NO_DISCOVERY_DATA, activity.getString(R.string.hypr_error_display_fcm_no_discovery_data), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                }
            // This case returns success even without a listener; the missing listener is only
            // logged.
            case CHECK_POLICY_RESULT:
                if (authenticatorListener != null) {
                    authenticatorListener.onSuccess(activity);
                } else {
                    if (App.isShowRelease(activity, 65793L)) {
                        Log.e(TAG, "processFidoIntent HyprAuthenticatorListener was null, exiting. IntentType:" + uafIntentType);
                    }
                }
                return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
            case UAF_OPERATION_RESULT:
                // The result starts as the plain status. Only the statusExtraData of a
                // client-supplied status is copied in, so the client's own status code and report
                // are not carried over.
                HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                if (data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
                    HyprStatusResult tmpHyprStatusResult = (HyprStatusResult)data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
                    if(tmpHyprStatusResult != null) {
                        hyprStatusResult.setStatusExtraData(tmpHyprStatusResult.getStatusExtraData());
                    }
                }

                if (data.hasExtra("message")) {
                    String message = data.getStringExtra("message");

                    App.isShowDebug(activity, -1L);

                    // A null or empty message is passed on as "", so completeOperation and the
                    // payload never receive null.
                    if (TextUtils.isEmpty(message)) {
                        message = "";
                    }

                    try {
                        // Without an operation, the message is still returned as the success
                        // payload. If completeOperation throws, the payload is not set, and the
                        // exception's status, or a 1004 status for JSON errors, is reported and
                        // returned. Without a message extra, neither step runs and the status
                        // carries no payload.
                        if (op != null) {
                            op.completeOperation(activity, authenticatorListener, op.getOperationData(), message);
                        }
                        hyprStatusResult.setSuccessPayload(message);
                    } catch (HyprException e) {
                        this.reportFailure(activity, authenticatorListener, e.getStatusResult());
                        return e.getStatusResult();
                    } catch (JSONException e) {
                        hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1004, e.toString(), HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_JSON_EXCEPTION, activity.getString(R.string.hypr_error_display_fcm_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                        this.reportFailure(activity, authenticatorListener, hyprStatusResult);
                        return hyprStatusResult;
                    }
                }
                return hyprStatusResult;
            // Request-side types such as DISCOVER or UAF_OPERATION, if they come back in a reply,
            // land here as the 1005 invalid-type failure.
            default:
                statusReport = "processFidoIntent invalid UafIntentType" + uafIntentType;
                this.sendFailure(activity, authenticatorListener, 1005, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_INVALID_UAF_INTENT_TYPE, activity.getString(R.string.hypr_error_display_fcm_invalid_uaf_intent_type), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1005, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_INVALID_UAF_INTENT_TYPE, activity.getString(R.string.hypr_error_display_fcm_invalid_uaf_intent_type), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }
    }

    /**
     * Checks the reply extras in a fixed order: intent present, errorCode present, errorCode zero,
     * UAFIntentType present, UAFIntentType non-empty. It stops at the first failure, which it
     * sends through sendFailure as a 1005 status with its own display code. The one-argument
     * status returned at the end is what the callers test with isSuccess.
     */
    private HyprStatusResult parseResultIntent(HyprBaseActivity activity, HyprUserAgentCallback authenticatorListener, Intent data) {
        String statusReport;
        if (data == null) {
            statusReport = "onActivityResult no intent data";
            this.sendFailure(activity, authenticatorListener, 1005, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_INTENT_INVALID_MISSING, activity.getString(R.string.hypr_error_display_fcm_intent_invalid_missing), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1005, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_INTENT_INVALID_MISSING, activity.getString(R.string.hypr_error_display_fcm_intent_invalid_missing), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }

        if (!data.hasExtra("errorCode")) {
            statusReport = "onActivityResult missing extra:errorCode";
            this.sendFailure(activity, authenticatorListener, 1005, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_INTENT_INVALID_MISSING_ERROR_CODE, activity.getString(R.string.hypr_error_display_fcm_intent_invalid_missing_error_code), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1005, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_INTENT_INVALID_MISSING_ERROR_CODE, activity.getString(R.string.hypr_error_display_fcm_intent_invalid_missing_error_code), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }

        // getShortExtra returns the 0x00FF default (255) when the value is not stored as a short.
        // For example, an errorCode put as the int 0 reads as 255 and fails, while the short 0
        // passes.
        short errorCode = data.getShortExtra("errorCode", (short) 0x00FF);
        if (errorCode != 0) {
            statusReport = "onActivityResult errorCode extra:" + String.valueOf(errorCode);
            this.sendFailure(activity, authenticatorListener, 1005, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_INTENT_INVALID_ERROR_CODE, activity.getString(R.string.hypr_error_display_fcm_intent_invalid_error_code), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1005, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_INTENT_INVALID_ERROR_CODE, activity.getString(R.string.hypr_error_display_fcm_intent_invalid_error_code), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }

        if (!data.hasExtra("UAFIntentType")) {
            statusReport = "onActivityResult missing extra:UAFIntentType";
            this.sendFailure(activity, authenticatorListener, 1005, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_INVALID_UAF_INTENT_TYPE, activity.getString(R.string.hypr_error_display_fcm_invalid_uaf_intent_type), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1005, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_INVALID_UAF_INTENT_TYPE, activity.getString(R.string.hypr_error_display_fcm_invalid_uaf_intent_type), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }

        String uafIntentType = data.getStringExtra("UAFIntentType");
        if (TextUtils.isEmpty(uafIntentType)) {
            statusReport = "onActivityResult extra:UAFIntentType was empty.";
            this.sendFailure(activity, authenticatorListener, 1005, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_INVALID_UAF_INTENT_TYPE, activity.getString(R.string.hypr_error_display_fcm_invalid_uaf_intent_type), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1005, statusReport, HyprDisplayCodes.HYPR_DISPLAY_CODE_FCM_INVALID_UAF_INTENT_TYPE, activity.getString(R.string.hypr_error_display_fcm_invalid_uaf_intent_type), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }
        return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
    }

    /**
     * Reports an error along with details.
     *
     * @param authenticatorListener Optional listener, can be null.
     * @param statusCode            Error status code.
     * @param statusReport          Error report.
     * @param detailCode            Error detail code.
     * @param displayMessage        Error display message.
     */
    private void sendFailure(HyprBaseActivity activity, HyprUserAgentCallback authenticatorListener, int statusCode, String statusReport, int detailCode, String displayMessage, HyprStatusResult.ResolveAction resolveAction) {
        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, statusCode, statusReport, detailCode, displayMessage, resolveAction);
        this.reportFailure(activity, authenticatorListener, hyprStatusResult);
    }

    /**
     * Logs the status when App.isShowDebug is true. It then calls onFail when a listener exists
     * and otherwise only logs that it was null.
     */
    private void reportFailure(HyprBaseActivity activity, HyprUserAgentCallback authenticatorListener, HyprStatusResult hyprStatusResult) {
        if (App.isShowDebug(activity, -1L)) {
            Log.e(TAG, "onCallbackFail statusReport" + hyprStatusResult.toString());
        }

        if (authenticatorListener != null) {
            authenticatorListener.onFail(activity, hyprStatusResult);
        } else {
            if (App.isShowDebug(activity, -1L)) {
                Log.e(TAG, "onCallbackFail callback was null.");
            }
        }
    }

    /**
     * Does nothing unless App.isShowDebug is true. In that case it calls HyprPrefs.sharedPrefs
     * between two log markers. Both onActivityResult methods call it before each of their returns.
     */
    private void printDatabase(Context context) {
        if (!App.isShowDebug(context, -1L)) {
            return;
        }
        Log.e(TAG, "onActivityResult ======PRINTING OUT DB======\n");
        HyprPrefs.sharedPrefs(context);
        Log.e(TAG, "onActivityResult ===========================");
    }
}

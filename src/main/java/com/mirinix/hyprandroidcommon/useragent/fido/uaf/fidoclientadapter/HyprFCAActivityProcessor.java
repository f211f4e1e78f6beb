/*
 * Runs a FIDO client adapter action in two steps on the same HyprBaseActivity, which is both the
 * context and the activity that gets finished. processAction reads the action from an FcaSupport
 * and starts the matching work: a FIDO client operation or completion status through
 * HyprFidoClientManager, a get-registrations activity, or a persona reset. processActionResult is
 * later given the same FcaSupport with the outcome. It can rewrite the display codes, then records
 * a perf timestamp and calls the action's callback. finishWithResult then sets the activity result
 * and finishes it, and an invalid action takes that same path from either method.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.fidoclient.client.HyprFidoClientActivity;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.activities.HyprGetRegistrationsAaidsActivity;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGetRegistrationsData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.util.ArrayList;
import java.util.List;

/** Helper that processes FIDO client adapter actions and their results. */
public final class HyprFCAActivityProcessor {

    /** Translates a HyprApiActionData object into a FidoClient call.
     * @param hyprBaseActivity context Activity
     * @param actionData contains information for creating a FIDO request
     * @param hyprFidoClientManager the HyprFidoClientManager
     */
    final void processAction(
            HyprBaseActivity hyprBaseActivity,
            FcaSupport actionData,
            HyprFidoClientManager hyprFidoClientManager) {

        // Register, Authenticate and Deregister pass identical arguments to the manager, so the
        // action itself is not handed on; any difference between them has to come from the
        // payload, AAID or persona carried in actionData.
        switch (actionData.getAction()) {
            case Register: {
                hyprFidoClientManager.operationStartActivityForResult(hyprBaseActivity, null,
                        actionData.getPayload(), HyprFidoClientActivity.class,
                        actionData.getAaid(), actionData.getPersona(hyprBaseActivity));
                break;
            }
            case Authenticate: {
                hyprFidoClientManager.operationStartActivityForResult(hyprBaseActivity, null,
                        actionData.getPayload(), HyprFidoClientActivity.class,
                        actionData.getAaid(), actionData.getPersona(hyprBaseActivity));
                break;
            }
            case Deregister: {

                hyprFidoClientManager.operationStartActivityForResult(hyprBaseActivity, null,
                        actionData.getPayload(), HyprFidoClientActivity.class,
                        actionData.getAaid(), actionData.getPersona(hyprBaseActivity));
                break;
            }
            case RegisterComplete: {
                // The boolean is turned into a numeric response code: a successful action sends 0
                // and any failure sends 1000. The request is named by the Request enum constant's
                // name string, not by the action value.
                final int responseCode = actionData.isSuccess() ? 0 : 1000;
                hyprFidoClientManager.completionStatusStartActivity(hyprBaseActivity, Request.Register.name(), responseCode);
                break;
            }
            case AuthenticateComplete: {
                final int responseCode = actionData.isSuccess() ? 0 : 1000;
                hyprFidoClientManager.completionStatusStartActivity(hyprBaseActivity, Request.Authenticate.name(), responseCode);
                break;
            }
            case GetRegistrations: {
                // GetRegistrations does not go through the manager; it starts its own activity,
                // and the result comes back through the activity's result callback under request
                // code 11040.
                final Intent getRegistrationsIntent = new Intent(hyprBaseActivity, HyprGetRegistrationsAaidsActivity.class);
                final HyprGetRegistrationsData getRegsData = new HyprGetRegistrationsData();
                // The list always holds exactly one entry, the action's own AAID, so only that
                // authenticator's registrations are asked for.
                final List<String> aaids = new ArrayList<>();
                aaids.add(actionData.getAaid());
                getRegsData.setAaids(aaids);
                getRegistrationsIntent.putExtra("INTENT_KEY_GET_REGS_DATA", getRegsData);
                getRegistrationsIntent.putExtra("INTENT_KEY_PERSONA_DATA",
                        actionData.getPersona(hyprBaseActivity));


                hyprBaseActivity.startActivityForResult(getRegistrationsIntent, 11040);
                break;
            }
            case ResetApp: {
                // Reset is keyed by persona only; the payload and AAID are not used.
                hyprFidoClientManager.resetFidoClientByPersona(hyprBaseActivity, actionData.getPersona(hyprBaseActivity));
                break;
            }
            default: {
                // An unknown action is logged only when debug output is enabled, but the error
                // result below is always built and the activity is always finished with it.
                if (App.isShowDebug(hyprBaseActivity, -1L)) {
                    Log.e(getTag(), "processAction invalid action:" + actionData.getAction());
                }

                final String debugInfoString = "processAction HyprApiActionData action is invalid: " + actionData.getAction();
                final HyprStatusResult errorResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                        1000,
                        debugInfoString,
                        HyprDisplayCodes.HYPR_DISPLAY_CODE_FCA_ACT_INVALID_ACTION,
                        hyprBaseActivity.getString(R.string.hypr_error_display_fca_act_invalid_action),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                finishWithResult(hyprBaseActivity, errorResult);
                break;
            }
        }
    }

    /**
     * Handles the results associated with a HyprAction.
     *
     * @param hyprBaseActivity context activity
     * @param actionData   data that was used in processAction
     * @param hyprStatusResult result of processAction
     */
    final void processActionResult(
            HyprBaseActivity hyprBaseActivity,
            FcaSupport actionData,
            HyprStatusResult hyprStatusResult) {


        // Normalization rewrites hyprStatusResult in place before the switch, so the callbacks and
        // the extra data copied at the end all see the shortened display codes.
        if (isStripErrorCodePrefixEnabled(hyprBaseActivity)) {
            normalizeResult(hyprBaseActivity, hyprStatusResult);
        }

        switch (actionData.getAction()) {

            case Register: {
                // isSuccess is false whenever no callback is set, so a successful result with a
                // null callback is still recorded as a failure in the perf timestamp.
                final boolean isSuccess = (actionData.getRegisterCallback() != null &&
                        hyprStatusResult.isSuccess());
                // The timestamp is recorded before the callback runs, so the time measured does
                // not include the callback's work.
                HyprPerf.getInstance().addTimestamp(hyprBaseActivity,
                        HyprTimestampType.END_FCA_OP_REG, 16777216L,
                        isSuccess, getTag(), "FCA Register Response", "");
                // With a null callback nothing is notified, but control still falls through to the
                // final finishWithResult, so the activity finishes in every case.
                if (actionData.getRegisterCallback() != null) {
                    if (isSuccess) {
                        logEntry(hyprBaseActivity, 256L,
                                getPrefix() + " Register Result isSuccess: true",
                                257L, null);
                        actionData.getRegisterCallback().onSuccess(hyprStatusResult);
                    } else {
                        logEntry(hyprBaseActivity, 1L,
                                getPrefix() + " Register Result isSuccess: false " +
                                        "HyprStatusResult: " + hyprStatusResult.toString(),
                                65793L, null);
                        actionData.getRegisterCallback().onFail(hyprStatusResult);
                    }
                }
                break;
            }

            case Authenticate: {
                final boolean isSuccess = (actionData.getAuthenticateCallback() != null &&
                        hyprStatusResult.isSuccess());
                HyprPerf.getInstance().addTimestamp(hyprBaseActivity,
                        HyprTimestampType.END_FCA_OP_AUTH, 16777216L,
                        isSuccess, getTag(), "FCA Authenticate Response", "");
                if (actionData.getAuthenticateCallback() != null) {
                    if (isSuccess) {
                        logEntry(hyprBaseActivity, 256L,
                                getPrefix() + " Authenticate Result isSuccess: true",
                                257L, null);
                        actionData.getAuthenticateCallback().onSuccess(hyprStatusResult);
                    } else {
                        logEntry(hyprBaseActivity, 1L,
                                getPrefix() + " Authenticate Result isSuccess: false " +
                                        "HyprStatusResult: " + hyprStatusResult.toString(),
                                65793L, null);
                        actionData.getAuthenticateCallback().onFail(hyprStatusResult);
                    }
                }
                break;
            }

            case Deregister: {
                final boolean isSuccess = (actionData.getDeregisterCallback() != null &&
                        hyprStatusResult.isSuccess());
                HyprPerf.getInstance().addTimestamp(hyprBaseActivity,
                        HyprTimestampType.END_FCA_OP_DEREG, 16777216L,
                        isSuccess, getTag(), "FCA Deregister Finished", "");
                if (actionData.getDeregisterCallback() != null) {
                    if (isSuccess) {
                        logEntry(hyprBaseActivity, 256L,
                                getPrefix() + " Deregister Result isSuccess: true",
                                257L, null);
                        actionData.getDeregisterCallback().onSuccess(hyprStatusResult);
                    } else {
                        logEntry(hyprBaseActivity, 1L,
                                getPrefix() + " Deregister Result isSuccess: false " +
                                        "HyprStatusResult: " + hyprStatusResult.toString(),
                                65793L, null);
                        actionData.getDeregisterCallback().onFail(hyprStatusResult);
                    }
                }
                break;
            }

            case RegisterComplete: {
                final boolean isSuccess = (actionData.getRegisterCompleteCallback() != null
                        && hyprStatusResult.isSuccess());

                // Unlike the other actions, the completion steps pass null rather than isSuccess
                // as the timestamp's outcome; here isSuccess only decides which callback method is
                // called.
                HyprPerf.getInstance().addTimestamp(hyprBaseActivity,
                        HyprTimestampType.END_FCA_OP_REG_COMP, 16777216L,
                        null, getTag(), "FCA Register Complete", "");
                if (actionData.getRegisterCompleteCallback() != null) {
                    if (isSuccess) {
                        logEntry(hyprBaseActivity, 256L,
                                getPrefix() + " RegisterComplete Result isSuccess: true",
                                257L, null);
                        actionData.getRegisterCompleteCallback().onSuccess(hyprStatusResult);
                    } else {
                        logEntry(hyprBaseActivity, 1L,
                                getPrefix() + " RegisterComplete Result isSuccess: false " +
                                        "HyprStatusResult: " + hyprStatusResult.toString(),
                                65793L, null);
                        actionData.getRegisterCompleteCallback().onFail(hyprStatusResult);
                    }
                }
                break;
            }

            case AuthenticateComplete: {
                final boolean isSuccess = (actionData.getAuthenticateCompleteCallback() != null
                        && hyprStatusResult.isSuccess());

                HyprPerf.getInstance().addTimestamp(hyprBaseActivity,
                        HyprTimestampType.END_FCA_OP_AUTH_COMP, 16777216L,
                        null, getTag(), "FCA Authenticate Complete", "");
                if (actionData.getAuthenticateCompleteCallback() != null) {
                    if (isSuccess) {
                        logEntry(hyprBaseActivity, 256L,
                                getPrefix() + " AuthenticateComplete Result isSuccess: true",
                                257L, null);
                        actionData.getAuthenticateCompleteCallback().onSuccess(hyprStatusResult);
                    } else {
                        logEntry(hyprBaseActivity, 1L,
                                getPrefix() + " AuthenticateComplete Result isSuccess: false " +
                                        "HyprStatusResult: " + hyprStatusResult.toString(),
                                65793L, null);
                        actionData.getAuthenticateCompleteCallback().onFail(hyprStatusResult);
                    }
                }
                break;
            }

            case GetRegistrations: {

                final boolean isSuccess = (actionData.getGetRegistrationsCallback() != null &&
                        hyprStatusResult.isSuccess());
                HyprPerf.getInstance().addTimestamp(hyprBaseActivity,
                        HyprTimestampType.END_FCA_OP_GET_REGISTRATIONS, 16777216L,
                        isSuccess, getTag(), "FCA GetRegistrations Finished", "");

                if (actionData.getGetRegistrationsCallback() != null) {
                    if (isSuccess) {
                        logEntry(hyprBaseActivity, 256L,
                                getPrefix() + " GetRegistrations Result isSuccess: true",
                                257L, null);
                        actionData.getGetRegistrationsCallback().onSuccess(hyprStatusResult);
                    } else {
                        logEntry(hyprBaseActivity, 1L,
                                getPrefix() + " GetRegistrations Result isSuccess: false " +
                                        "HyprStatusResult: " + hyprStatusResult.toString(),
                                65793L, null);
                        actionData.getGetRegistrationsCallback().onFail(hyprStatusResult);
                    }
                }
                break;
            }

            case ResetApp: {
                final boolean isSuccess = (actionData.getResetCallback() != null &&
                        hyprStatusResult.isSuccess());
                HyprPerf.getInstance().addTimestamp(hyprBaseActivity,
                        HyprTimestampType.END_FCA_OP_DEREG, 16777216L,
                        isSuccess, getTag(), "FCA Reset App Finished", "");
                if (actionData.getResetCallback() != null) {
                    if (isSuccess) {
                        logEntry(hyprBaseActivity, 256L,
                                getPrefix() + " ResetApp Result isSuccess: true",
                                257L, null);
                        actionData.getResetCallback().onSuccess(hyprStatusResult);
                    } else {
                        logEntry(hyprBaseActivity, 1L,
                                getPrefix() + " ResetApp Result isSuccess: false " +
                                        "HyprStatusResult: " + hyprStatusResult.toString(),
                                65793L, null);
                        actionData.getResetCallback().onFail(hyprStatusResult);
                    }
                }
                break;
            }
            default: {
                // This default case returns early, so the generic finish after the switch does not
                // run a second time on an activity that has already been given its result and
                // finished.
                if (App.isShowRelease(hyprBaseActivity, 65793L)) {
                    Log.e(getTag(), "processActionResult invalid action:" + actionData.getAction());
                }

                final String debugInfoString = "processActionResult HyprApiActionData action is invalid: " + actionData.getAction();
                final HyprStatusResult displayResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                        1000
                        , debugInfoString,
                        HyprDisplayCodes.HYPR_DISPLAY_CODE_FCA_ACT_INVALID_ACTION,
                        hyprBaseActivity.getString(R.string.hypr_error_display_fca_act_invalid_action),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);

                logEntry(hyprBaseActivity, 1L,
                        getPrefix() + " Invalid ApiAction action: " + actionData.getAction(),
                        65793L, null);

                finishWithResult(hyprBaseActivity, displayResult);
                return;
            }
        }

        // The activity is finished with a fresh HYPR_UI_ADAPTER result, not the incoming one; the
        // incoming outcome reaches the caller only through the callbacks and the copied extra
        // data. That data is copied only when its auth extra data has at least one entry.
        final HyprStatusResult displayResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
        if (hyprStatusResult.getStatusExtraData().getAuthExtraData().size() > 0) {
            displayResult.setStatusExtraData(hyprStatusResult.getStatusExtraData());
        }
        finishWithResult(hyprBaseActivity, displayResult);
    }


    /** Sets the given HyprStatusResult as the activity result and finishes the activity.
     * @param hyprBaseActivity context activity
     * @param hyprStatusResult a HyprStatusResult for a FIDO client call.
     */
    private static void finishWithResult(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {

        // The result code is chosen from isSuccess(): 10011 for success and 10012 otherwise. The
        // status result itself travels in the INTENT_KEY_HYPR_STATUS_RESULT extra.
        final Intent returnIntent = new Intent();
        returnIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);

        if (!hyprStatusResult.isSuccess()) {
            hyprBaseActivity.setResult(10012, returnIntent);
        } else {
            hyprBaseActivity.setResult(10011, returnIntent);
        }

        // setResult must come before finish(), or the calling activity would not receive the
        // intent.
        hyprBaseActivity.finish();
    }

    /**
     * Changes display codes in place along the whole lower-level chain by dropping the first two
     * decimal digits of each code. For example, 1234567 becomes "34567", which is 34567, and 1005
     * becomes "05", which parses to 5. Codes -1 and 0 are left as they are.
     */
    private void normalizeResult(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {

        boolean keepLooping = true;

        // Walk the chain of status results and strip the first two digits of each display code.
        HyprStatusResult itStatusResult = hyprStatusResult;
        do {
            if (itStatusResult.getDisplayResult().getDisplayCode() == -1) {
                // nothing to convert, move to the next record
            } else if (itStatusResult.getDisplayResult().getDisplayCode() == 0) {
                // nothing to convert, move to the next record
            } else {
                // Codes too short to strip are left unchanged by the catch. A one-digit code makes
                // substring(2) throw, and a two-digit code such as 12 leaves an empty string that
                // Integer.valueOf rejects.
                try {
                    final String displayCodeString = Integer.toString(itStatusResult.getDisplayResult().getDisplayCode()).substring(2);
                    final int displayCodeInt = Integer.valueOf(displayCodeString);
                    itStatusResult.getDisplayResult().setDisplayCode(displayCodeInt);
                } catch (Exception e) {
                    // leave the display code unchanged
                }
            }
            // keepLooping only turns false when there is no lower-level result, which is the same
            // test as the loop condition, so the walk stops at the end of the chain.
            keepLooping = keepLooping && (itStatusResult.getLowerLevelHyprStatusResult() != null); // keep looping if have another error result
            itStatusResult = itStatusResult.getLowerLevelHyprStatusResult();
        } while (keepLooping && itStatusResult != null);

    }

    /** Returns whether the string resource override enables stripping the display code prefix. */
    private static boolean isStripErrorCodePrefixEnabled(HyprBaseActivity hyprBaseActivity) {

        // The feature is turned on only when the override string resource reads "true", in any
        // letter case. "TRUE" enables it, while an empty string, " true" with a space, or any
        // other text does not.
        try {
            final String stringOverride = hyprBaseActivity.getString(R.string.hypr_fca_strip_error_code_prefix_enabled_override);
            return !TextUtils.isEmpty(stringOverride) && (stringOverride.toLowerCase().equals("true"));
        } catch (Exception e) {
            // missing resource: treat as disabled
        }

        return false;
    }

    private void logEntry(
            Context context,
            long type,
            String text,
            long facilities,
            Exception throwable) {
        // Forwards the entry to the support log under this class's tag; the type and facility
        // values are passed through unchanged.
        HyprSupportLog.addEntry(context, type, text, getTag(), facilities, throwable);
    }

    /**
     * Produces the tag "HYPR_CM_HyprFCA", which is used for both Logcat and support log entries.
     */
    private static String getTag() {
        return "HYPR_CM_" + getPrefix();
    }

    private static String getPrefix() {
        return "HyprFCA";
    }
}

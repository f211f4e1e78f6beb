/*
 * Routes user-agent requests from an activity to operation objects and reports their outcome
 * through a callback. One shared instance holds the current operation and a wrapped callback. Each
 * entry point first wraps the caller's callback, then creates and starts the matching operation,
 * so a new call replaces the previous operation and callback. uafOperation validates the data and
 * dispatches by request type, either to an operation or, for deregistration, to a separate
 * activity. onActivityResult routes returned results by request code to the FIDO client manager or
 * to the stored callback, and onOperationFinished clears the shared state.
 */
package com.mirinix.hyprandroidcommon.useragent;

import android.content.Intent;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.activities.HyprDeregisterAaidsActivity;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter.HyprFidoClientManager;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.AuthenticateOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.AuthenticationCancelOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.BaseOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.FeaturesOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.GetInfoOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.GetRegistrationsOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.MachineStatusOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.OobLicenseDeviceSetupOperationV2;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.OobMagicLinkOperationV4;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.OobRpDeviceRegistrationOperationV2;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.OobRpDeviceSetupOperationV2;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.OpenSettingsOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.PendingAuthenticationCheckOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.RegisterOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.RegistrationCancelOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.UpdatePushTokenOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.WebsiteDeregisterOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.WorkstationDeregisterOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.WorkstationLockOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.WorkstationUnlockCancelOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.WorkstationUnlockCompleteOperationV2;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.WorkstationUnlockOperation;

import java.io.Serializable;

public final class HyprUafUserAgent implements Serializable {
    private static final long serialVersionUID = 42L;
    /**
     * Created lazily by getInstance and kept for the life of the process, so the operation and
     * callback set by one call are still there when a later onActivityResult arrives.
     */
    private static HyprUafUserAgent instance;
    /**
     * For this class the tag works out to "HYPR_CM_HyprUafUserAgent", and it is used by every
     * Log.e call below.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * Replaced by every entry point through wrapCallback and cleared by onOperationFinished;
     * reportFailure and notifySuccess only log when it is null.
     */
    private HyprUserAgentCallback operationCallback = null;
    /**
     * Package-private and reassigned by each entry point that creates an operation. The wrapped
     * callback reads this field at the moment it fires, so it sees whichever operation is current
     * then.
     */
    BaseOperation operation;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static HyprUafUserAgent getInstance() {
        if (instance == null) {
            instance = new HyprUafUserAgent();
        }
        return instance;
    }

    /**
     * Returns null before any operation has been created and after onOperationFinished has run.
     */
    public final BaseOperation getOperation() {
        return operation;
    }

    // Wraps the caller's callback so the current operation's relying party is released before reporting.
    private void wrapCallback(final HyprUserAgentCallback callback) {
        // The anonymous callback keeps the caller's callback and checks the operation field only
        // when it is invoked. On both success overloads and on failure, the relying party's
        // onDestroy runs before the caller is told.
        operationCallback = new HyprUserAgentCallback() {
            @Override
            public void onSuccess(HyprBaseActivity hyprActivity) {
                if (operation != null) {
                    if (operation.getRelyingParty() != null) {
                        operation.getRelyingParty().onDestroy();
                    }
                }
                callback.onSuccess(hyprActivity);
            }

            @Override
            public void onSuccess(HyprBaseActivity hyprActivity, Object resultValue) {
                // With no current operation the result is forwarded unchanged. Otherwise the
                // relying party is released first, as in the other two overrides.
                if (operation == null) {
                    callback.onSuccess(hyprActivity, resultValue);
                    return;
                }
                if (operation.getRelyingParty() != null) {
                    operation.getRelyingParty().onDestroy();
                }
                callback.onSuccess(hyprActivity, resultValue);
            }

            @Override
            public void onFail(HyprBaseActivity hyprActivity, HyprStatusResult hyprStatusResult) {
                if (operation != null) {
                    if (operation.getRelyingParty() != null) {
                        operation.getRelyingParty().onDestroy();
                    }
                }
                callback.onFail(hyprActivity, hyprStatusResult);
            }
        };
    }

    public final void oobLicenseDeviceSetupV2(HyprBaseActivity sourceActivity, HyprUafOperationData operationData,
                                        HyprUserAgentCallback callback) {
        // wrapCallback has to run before startOperation so the new operation receives this call's
        // wrapped callback rather than the one left from an earlier call.
        wrapCallback(callback);

        // The field is assigned before the operation starts, so a report made during
        // startOperation already finds this operation's relying party.
        operation = new OobLicenseDeviceSetupOperationV2();
        operation.startOperation(sourceActivity, operationData, operationCallback);
    }

    public final void oobMagicLinkV4(HyprBaseActivity sourceActivity, HyprUafOperationData operationData,
                                        HyprUserAgentCallback callback) {
        wrapCallback(callback);

        operation = new OobMagicLinkOperationV4();
        operation.startOperation(sourceActivity, operationData, operationCallback);
    }

    public final void oobRpDeviceSetupV2(HyprBaseActivity sourceActivity, HyprUafOperationData operationData,
                                        HyprUserAgentCallback callback) {
        wrapCallback(callback);

        operation = new OobRpDeviceSetupOperationV2();
        operation.startOperation(sourceActivity, operationData, operationCallback);
    }

    public final void oobDeviceRegistrationV2(HyprBaseActivity sourceActivity, HyprUafOperationData operationData, HyprUserAgentCallback callback) {
        wrapCallback(callback);

        operation = new OobRpDeviceRegistrationOperationV2();
        operation.startOperation(sourceActivity, operationData, operationCallback);
    }

    /**
     * Every entry point from here through features follows the same wrap, assign and start
     * sequence; only the operation class differs.
     */
    public final void workstationUnlock(HyprBaseActivity sourceActivity, HyprUafOperationData operationData,
                                        HyprUserAgentCallback callback) {
        wrapCallback(callback);

        operation = new WorkstationUnlockOperation();
        operation.startOperation(sourceActivity, operationData, operationCallback);
    }

    /**
     * Uses the generic AuthenticateOperation, the same class dispatch creates for an Authenticate
     * request, rather than a workstation-specific operation.
     */
    public final void workstationOfflineUnlock(HyprBaseActivity sourceActivity, HyprUafOperationData operationData,
                                       HyprUserAgentCallback callback) {
        wrapCallback(callback);

        operation = new AuthenticateOperation();
        operation.startOperation(sourceActivity, operationData, operationCallback);
    }

    public final void workstationUnlockCompleteV2(HyprBaseActivity sourceActivity, HyprUafOperationData operationData,
                                        HyprUserAgentCallback callback) {
        wrapCallback(callback);

        operation = new WorkstationUnlockCompleteOperationV2();
        operation.startOperation(sourceActivity, operationData, operationCallback);
    }

    public final void workstationLock(HyprBaseActivity sourceActivity, HyprUafOperationData operationData, HyprUserAgentCallback callback) {
        wrapCallback(callback);

        operation = new WorkstationLockOperation();
        operation.startOperation(sourceActivity, operationData, operationCallback);
    }

    public final void pendingAuthenticationCheck(HyprBaseActivity sourceActivity, HyprUafOperationData operationData, HyprUserAgentCallback callback) {
        wrapCallback(callback);

        operation = new PendingAuthenticationCheckOperation();
        operation.startOperation(sourceActivity, operationData, operationCallback);
    }

    public final void workstationUnlockCancel(HyprBaseActivity sourceActivity, HyprUafOperationData operationData,
                                        HyprUserAgentCallback callback) {
        wrapCallback(callback);

        operation = new WorkstationUnlockCancelOperation();
        operation.startOperation(sourceActivity, operationData, operationCallback);
    }

    public final void machineStatus(HyprBaseActivity sourceActivity, HyprUafOperationData operationData, HyprUserAgentCallback callback) {
        wrapCallback(callback);

        operation = new MachineStatusOperation();
        operation.startOperation(sourceActivity, operationData, operationCallback);
    }

    public final void workstationDeregister(HyprBaseActivity sourceActivity, HyprUafOperationData operationData, HyprUserAgentCallback callback) {
        wrapCallback(callback);

        operation = new WorkstationDeregisterOperation();
        operation.startOperation(sourceActivity, operationData, operationCallback);
    }

    public final void websiteDeregister(HyprBaseActivity sourceActivity, HyprUafOperationData operationData, HyprUserAgentCallback callback) {
        wrapCallback(callback);

        operation = new WebsiteDeregisterOperation();
        operation.startOperation(sourceActivity, operationData, operationCallback);
    }

    public final void updatePushToken(HyprBaseActivity sourceActivity, HyprUafOperationData operationData, HyprUserAgentCallback callback) {
        wrapCallback(callback);

        operation = new UpdatePushTokenOperation();
        operation.startOperation(sourceActivity, operationData, operationCallback);
    }

    public final void registrationCancel(HyprBaseActivity sourceActivity, HyprUafOperationData operationData, HyprUserAgentCallback callback) {
        wrapCallback(callback);

        operation = new RegistrationCancelOperation();
        operation.startOperation(sourceActivity, operationData, operationCallback);
    }

    public final void authenticationCancel(HyprBaseActivity sourceActivity, HyprUafOperationData operationData, HyprUserAgentCallback callback) {
        wrapCallback(callback);

        operation = new AuthenticationCancelOperation();
        operation.startOperation(sourceActivity, operationData, operationCallback);
    }

    public final void features(HyprBaseActivity sourceActivity, HyprUafOperationData operationData, HyprUserAgentCallback callback) {
        wrapCallback(callback);

        operation = new FeaturesOperation();
        operation.startOperation(sourceActivity, operationData, operationCallback);
    }

    /**
     * Leaves the operation field as it is. The FIDO client manager starts discovery itself and is
     * handed the callback argument exactly as the caller passed it.
     */
    public final void discover(HyprBaseActivity sourceActivity, HyprUafOperationData operationData,
                               HyprUserAgentCallback callback) {
        wrapCallback(callback);
        // Stays null when the operation data has no FIDO data or that data has no client class,
        // and the manager then receives null.
        Class fidoClientClass = null;
        if (operationData.getFidoData() != null) {
            if (operationData.getFidoData().getFidoClientClass() != null) {
                fidoClientClass = operationData.getFidoData().getFidoClientClass();
            }
        }

        // Stays null when the operation data carries no persona.
        HyprPersona selectedPersona = null;

        if (operationData.getPersona() != null) {
            selectedPersona = operationData.getPersona();
        }

        new HyprFidoClientManager().discoverStartActivity(sourceActivity, operationData, callback, fidoClientClass, selectedPersona);
    }

    /**
     * Resolves the client class and the persona in the same way as discover, then asks the manager
     * to start the policy-check activity.
     */
    public final void checkPolicy(HyprBaseActivity sourceActivity,
                                  HyprUafOperationData operationData,
                                  HyprUserAgentCallback callback) {
        wrapCallback(callback);
        Class fidoClientClass = null;
        if (operationData.getFidoData() != null) {
            if (operationData.getFidoData().getFidoClientClass() != null) {
                fidoClientClass = operationData.getFidoData().getFidoClientClass();
            }
        }

        HyprPersona selectedPersona = null;

        if (operationData.getPersona() != null) {
            selectedPersona = operationData.getPersona();
        }

        new HyprFidoClientManager().checkPolicyStartActivity(sourceActivity, operationData, callback, fidoClientClass, selectedPersona);
    }

    public final void uafOperation(HyprBaseActivity sourceActivity,
                                   HyprUafOperationData operationData,
                                   HyprUserAgentCallback callback) {
        // Wrapping comes before validation, so an invalid request is still reported through this
        // call's wrapped callback. Such a request never creates or starts an operation.
        wrapCallback(callback);

        if (!operationData.isValid()) {
            String errorText = "uafOperation operationData invalid:" + operationData.toString();
            // Code 1003 with the user-agent status type is also used by dispatch for an unknown
            // request type; only the display code and message differ.
            HyprStatusResult hyprStatusResult = new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT, 1003, errorText,
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_UA_OPDATA_INVALID,
                    sourceActivity.getString(R.string.hypr_error_display_ua_opdata_invalid),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            reportFailure(sourceActivity, hyprStatusResult);
            return;
        }

        App.isShowDebug(sourceActivity, -1L);

        dispatch(sourceActivity, operationData);
    }

    /**
     * Routes a returned activity result by request code. Codes that no case handles reach the
     * default branch and are only logged.
     */
    public final void onActivityResult(HyprBaseActivity sourceActivity, int requestCode,
                                       int resultCode, Intent intentData) {
        App.isShowDebug(sourceActivity, -1L);

        switch (requestCode) {
            case 12110:
                App.isShowDebug(sourceActivity, -1L);

                // Request code 12110 goes to the FIDO client manager along with the wrapped
                // callback and the current operation, and that manager does all of the reporting
                // for this code.
                new HyprFidoClientManager().onActivityResult(sourceActivity, requestCode, resultCode, intentData, operationCallback, operation);
                return;

            case 11070:
                App.isShowDebug(sourceActivity, -1L);

                // Result code 1106 finishes without reporting success
                if (resultCode == 1106) {
                    return;
                }

                // Any other result code for request 11070 reports success through notifySuccess,
                // which only logs when no callback is stored.
                this.notifySuccess(sourceActivity);

                return;

            // Request code 16010 is consumed without any callback being invoked.
            case 16010:
                App.isShowDebug(sourceActivity, -1L);

                return;

            // Result of HyprDeregisterAaidsActivity started by dispatch()
            case 14050:
                if (App.isShowDebug(sourceActivity, -1L)) {
                    HyprSetup.getHyprDataModel(sourceActivity).getUafFidoData().getCurrentOpAaids();
                }

                // The outcome comes from the action adapter's ActivityResultData. When that is
                // null, the break leaves the switch without reporting anything, and the default
                // branch's log line is not reached either.
                ActivityResultData activityResultData = HyprSetup.getHyprActionAdapter().getActivityResultData();

                if (activityResultData != null) {
                    // Marked as processed before either branch reports.
                    activityResultData.setProcessActivityResult(true);

                    // -1 is the value of Activity.RESULT_OK. Every other code, including a cancel
                    // (0), takes the failure branch.
                    if (resultCode == -1) {
                        if (operationCallback != null) {
                            operationCallback.onSuccess(sourceActivity);
                            return;
                        }

                        // A success with no stored callback is turned into failure code 1005.
                        // reportFailure then finds the same null callback, so this path ends in a
                        // log entry.
                        reportFailure(sourceActivity, new HyprStatusResult(
                                HyprStatusResult.StatusType.HYPR_USER_AGENT, 1005,
                                "onActivityResult callback was null, exiting. IntentType:1005",
                                HyprDisplayCodes.HYPR_DISPLAY_CODE_UA_CALLBACK_NULL,
                                sourceActivity.getString(R.string.hypr_error_display_ua_callback_null),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    } else {
                        try {
                            // While a remote device is being added, records the AddOobDeviceDereg
                            // cleanup state on the result data. A HyprException anywhere in the
                            // profile lookup chain leaves that state unchanged.
                            if (HyprSetup.getHyprDataModel(sourceActivity).getAppProfiles()
                                    .getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData()
                                    .isAddRemoteDeviceStateInProgress()) {
                                activityResultData.setErrorCleanupState(ActivityResultData.ErrorCleanupState.AddOobDeviceDereg);
                            }
                        } catch (HyprException e) {
                            // Ignore
                        }

                        // The failure status is taken from the result data and not from the
                        // returned intent.
                        HyprStatusResult hyprStatusResult = activityResultData.getHyprStatusResult();
                        reportFailure(sourceActivity, hyprStatusResult);
                    }
                    return;
                }
                break;

            default:
                Log.e(logTag, "onActivityResult NOT HANDLED requestCode:" + requestCode + " resultCode:" + resultCode + " data:" + intentData);
                break;
        }

    }

    /**
     * Clears the callback first, so any report after this point is logged instead of delivered. It
     * then destroys and drops the operation, and calling it again with no operation only resets
     * fields that are already null.
     */
    public final void onOperationFinished() {
        operationCallback = null;

        if (operation != null) {
            operation.onDestroy();
        }

        operation = null;
    }

    /**
     * Goes through the wrapped callback, so the relying party is released before the caller's
     * onFail runs. With no callback it only logs the status.
     */
    private void reportFailure(HyprBaseActivity sourceActivity, HyprStatusResult hyprStatusResult) {
        if (operationCallback != null) {
            operationCallback.onFail(sourceActivity, hyprStatusResult);
        } else {
            Log.e(logTag, "onCallbackFail mCallback was null. Cannot finish here. hyprStatusResult:"
                    + hyprStatusResult.toString());
        }
    }

    /**
     * Uses the one-argument onSuccess, so no result value reaches the caller on this path.
     */
    private void notifySuccess(HyprBaseActivity sourceActivity) {
        if (operationCallback == null) {
            Log.e(logTag, "onCallbackSuccess mCallback was null.");
            return;
        }

        operationCallback.onSuccess(sourceActivity);
    }

    /**
     * Register, Authenticate, GetInfo, OpenSettings and GetRegistrations each create an operation
     * and hand it operationCallback. Deregister instead launches an activity and leaves the
     * operation field unchanged, and its result returns to onActivityResult under 14050.
     */
    private void dispatch(HyprBaseActivity sourceActivity, HyprUafOperationData operationData) {
        switch (operationData.getRequest()) {
            case Register:
                operation = new RegisterOperation();
                operation.startOperation(sourceActivity, operationData, operationCallback);
                return;
            case Authenticate:
                operation = new AuthenticateOperation();
                operation.startOperation(sourceActivity, operationData, operationCallback);
                return;
            case Deregister:
                Intent intent = new Intent(sourceActivity, HyprDeregisterAaidsActivity.class);
                // The operation data travels in the intent under INTENT_KEY_OP_DATA. The persona
                // is added only when it reports itself valid, so getPersona() must not return null
                // here.
                intent.putExtra("INTENT_KEY_OP_DATA", operationData);

                if (operationData.getPersona().isValid()) {
                    intent.putExtra("INTENT_KEY_PERSONA_DATA", operationData.getPersona());
                }

                // The activity starts only when the source activity is not in the background.
                // Otherwise the exception goes to the activity's own handler, and this method
                // reports nothing through operationCallback.
                try {
                    HyprException.throwIfBackgrounded(sourceActivity);
                } catch (HyprException e) {
                    sourceActivity.handleHyprException(e);
                    return;
                }

                sourceActivity.startActivityForResult(intent, 14050);
                return;
            case GetInfo:
                operation = new GetInfoOperation();
                operation.startOperation(sourceActivity, operationData, operationCallback);
                return;
            case OpenSettings:
                operation = new OpenSettingsOperation();
                operation.startOperation(sourceActivity, operationData, operationCallback);
                return;
            case GetRegistrations:
                operation = new GetRegistrationsOperation();
                operation.startOperation(sourceActivity, operationData, operationCallback);
                return;
            default:
                // Any other request type fails with code 1003 and the request-type display code,
                // and no operation is created.
                String errorText = "uafOperationFido invalid requestType:" + operationData.getRequest();

                reportFailure(sourceActivity, new HyprStatusResult(
                        HyprStatusResult.StatusType.HYPR_USER_AGENT, 1003, errorText,
                        HyprDisplayCodes.HYPR_DISPLAY_CODE_UA_REQTYPE_INVALID,
                        sourceActivity.getString(R.string.hypr_error_display_ua_reqtype_invalid),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }
}

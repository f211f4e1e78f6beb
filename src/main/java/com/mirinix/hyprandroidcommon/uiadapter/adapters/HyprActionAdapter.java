/*
 * Runs one API action inside a host activity and returns its outcome to the caller. On each resume
 * it reads the stored ActivityResultData. From that it either dispatches the data model's current
 * HyprApiAction, reports the stored failure, or starts FIDO cleanup after an error. Handlers add
 * or resume a progress fragment in the fragment_login_activity container, or start an operation
 * through HyprUA or HyprUserAgentOperation whose callback ends in onActionSuccess or onActionFail.
 * Those methods and onCancel put a HyprStatusResult under INTENT_KEY_HYPR_STATUS_RESULT, set
 * result code 10011, 10012 or 0 and finish. The host must forward onCreate, onResume and
 * onActivityResult so child results reach this state.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.HyprBarcodeActivity;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.QRFallbackActivity;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.QrFallbackData;
import com.mirinix.hyprandroidcommon.crypto.HMAC;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprActionActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprDeregAaidCleanupActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprStringConfig;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction.HyprAcceptTransactionBaseFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.certretrieve.HyprCertRetrieveProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.deeplink.HyprDeeplinkAcceptRegistrationFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete.HyprDeleteMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete.HyprDeleteMachineProgressPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license.HyprOobLicenseDeviceSetupMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.lock.HyprLockMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.offlineunlock.HyprOfflineUnlockMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.unlock.HyprUnlockMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.unlock.HyprUnlockMachineQrProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification.HyprPushNotificationAcceptAuthenticationFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification.HyprPushNotificationAcceptAuthenticationPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification.HyprPushNotificationAcceptTransactionFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification.HyprPushNotificationProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushpermission.HyprPushPermissionFragment;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUafUserAgent;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpDeregQueue;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpUrlAttemptData;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprAddAppData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprDbIdsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFidoClientResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGetRegistrationsData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprQrScanData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprUserMachineDbIdsData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprVersionRules;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfiles;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushAppType;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.AuditBackgroundOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.AuditOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.CertRetrievalOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.FeaturesOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.FeaturesRpAppsOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.GetAuthenticationWithSessionIdOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.LogSubmissionOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.QrDataOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.TokenEndpointExchangeOp;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.NetworkUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Each instance keeps one ActivityResultData across calls; the static int fields declared through
 * the class are shared by every instance and by the nested callback classes.
 */
public class HyprActionAdapter implements Serializable {

    private static final long serialVersionUID = 42L;

    // Counters shared across the members of this class
    static int evenCounter;
    static int oddCounter = 1;

    /**
     * Outcome of the last child activity or failure. onSteadyState reads it on every resume to
     * choose between running the action, reporting the failure and FIDO cleanup. It is replaced by
     * onCreate, setActivityResultData and the default branch of onActivityResult, and can be null
     * until one of them runs, which is why most readers test it first.
     */
    private ActivityResultData activityResultData;

    public final void setActivityResultData(ActivityResultData activityResultData) {
        this.activityResultData = activityResultData;
    }

    /**
     * Overwrites only the status result inside the current data object; the field must already
     * hold an object, so onCreate or setActivityResultData has to run before this.
     */
    public final void setActivityResultDataError(final HyprStatusResult hyprStatusResult) {
        activityResultData.setHyprStatusResult(hyprStatusResult);
    }

    /**
     * Gives every new host activity a fresh ActivityResultData, so no status, cleanup state or
     * processing flag from an earlier action carries over.
     */
    public final void onCreate() {
        activityResultData = new ActivityResultData();
    }


    /**
     * Entry point for the host's onResume and for the deferred failure path in onActionFail, which
     * comes back here through start. A HyprException from the steady-state logic is only logged
     * with code 67585, so the activity stays open without a result.
     */
    public final void onResume(final HyprBaseActivity activity) {
        try {
            onSteadyState(activity);
        } catch (HyprException hyprException) {
            addSupportLogEntry(activity, 1, "onResume hyprException: " + hyprException, 67585, null);
        }
    }

    /**
     * Decides the next step from the stored data. A success that is not an unprocessed activity
     * result resets the status and runs the current action. A success right after an activity
     * result only continues a delete-remote-device flow waiting at StartFido on a transparent
     * activity. An error with cleanup state None is reported through onActionFail; any other
     * cleanup state starts deregistration cleanup.
     */
    private void onSteadyState(final HyprBaseActivity activity) throws HyprException {
        ActivityResultData activityResultData1 = this.getActivityResultData();
        // A missing data object is created and stored, so the checks below never dereference null
        // and later calls share the same object.
        if (activityResultData1 == null) {
            activityResultData1 = new ActivityResultData();
            setActivityResultData(activityResultData1);
        }

        // Debug-only block: the values read here are discarded, and the same pattern repeats
        // through the class wherever isShowDebug guards bare getter calls or logTag calls.
        if (App.isShowDebug(activity, -1L)) {
            logTag();
            this.getDataModel(activity).getHyprApiActionData();
        }

        // The AddOobDeviceDereg cleanup state clears the error code before the success test below
        // reads the same status result, so that state is treated on the success path.
        if (activityResultData1.getErrorCleanupState() == ActivityResultData.ErrorCleanupState.AddOobDeviceDereg) {
            activityResultData1.getHyprStatusResult().setErrorCode(0);
        }

        if (activityResultData1.getHyprStatusResult().isSuccess()) {
            // The processing flag is set when onActivityResult has just stored a child's result,
            // or before the QR fallback screen is opened, so this branch handles a result rather
            // than starting a new action.
            if (activityResultData1.isProcessActivityResult()) {

                if (App.isShowDebug(activity, -1L)) {
                    logTag();
                }
                if (App.isShowDebug(activity, -1L)) {
                    logTag();
                    activity.isTransparentActivity();
                    logTag();
                    this.getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
                    logTag();
                }

                // Cleared before anything else so the next resume takes the normal action path
                // instead of treating the same result again.
                activityResultData1.setProcessActivityResult(false);
                // Only a transparent activity whose current session is at
                // DeleteRemoteDeviceState.StartFido runs the action again here; in every other
                // case nothing more happens on this resume.
                if (activity.isTransparentActivity() && this.getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState() == HyprSessionData.DeleteRemoteDeviceState.StartFido) {
                    if (App.isShowDebug(activity, -1L)) {
                        logTag();
                    }
                    processAction(activity);
                }
            } else {
                if (App.isShowDebug(activity, -1L)) {
                    logTag();
                }
                // Any status left from an earlier round is cleared so the action starts from a
                // clean state and later failures are not mixed with old ones.
                activityResultData1.resetStatusResult();
                activityResultData1.setProcessActivityResult(false);

                if (App.isShowDebug(activity, -1L)) {
                    logTag();
                    this.getDataModel(activity).getHyprApiActionData().isActionValid();
                }

                // The current action must be valid; otherwise the activity ends through
                // onActionFail with error code 1000 and the action-invalid display text.
                if (this.getDataModel(activity).getHyprApiActionData().isActionValid()) {
                    processAction(activity);
                } else {
                    onActionFail(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                        1000, "onSteadyState HyprApiActionData action is invalid.", 115010,
                        activity.getString(R.string.hypr_error_display_actionadapt_action_invalid),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
            }
        } else {
            if (App.isShowDebug(activity, -1L)) {
                logTag();
                activityResultData1.getErrorCleanupState();
            }
            // With no cleanup pending the stored error is reported as is; onActionFail either
            // finishes the activity or stores the error and resumes once more.
            if (activityResultData1.getErrorCleanupState() == ActivityResultData.ErrorCleanupState.None) {
                activityResultData1.setProcessActivityResult(false);

                if (App.isShowDebug(activity, -1L)) {
                    logTag();
                    activityResultData1.getHyprStatusResult();
                }
                onActionFail(activity, activityResultData1.getHyprStatusResult());
                return;
            }

            // Cleanup is only started for a valid action; with an invalid action this resume does
            // nothing further.
            if (this.getDataModel(activity).getHyprApiActionData().isActionValid()) {
                final HyprApiAction hyprApiAction = this.getDataModel(activity).getHyprApiActionData().getAction();
                if (hyprApiAction != null) {
                    // Only ResetApp and ResetAppProfile start an operation directly; every
                    // other action goes through the cleanup dispatch.
                    switch (hyprApiAction) {
                        case ResetApp: {
                            // Reset actions use their own request codes so that onActivityResult's
                            // 16020 and 15075 cases reset the current app and its users once the
                            // cleanup activity returns, even after a failed deregistration.
                            startDeregAaidCleanup(activity, 16020);
                            break;
                        }
                        case ResetAppProfile: {
                            startDeregAaidCleanup(activity, 15075);
                            break;
                        }
                        default: {
                            dispatchErrorCleanup(activity, activityResultData1);
                            break;
                        }
                    }

                } else {
                    dispatchErrorCleanup(activity, activityResultData1);
                }
            }
        }
    }

    /**
     * Maps the cleanup state to a cleanup step. FidoDb starts the local AAID cleanup activity with
     * request code 16010, whose result only clears the state so the next resume reports the error.
     * FidoServer deregisters on the server and then reports the original error. Other states match
     * no case and nothing is started.
     */
    private void dispatchErrorCleanup(final HyprBaseActivity activity, final ActivityResultData activityResultData) throws HyprException {
        if (App.isShowDebug(activity, -1L)) {
            logTag();
        }

        switch (activityResultData.getErrorCleanupState()) {
            case FidoDb: {
                this.startDeregAaidCleanup(activity, 16010);
                break;
            }
            case FidoServer: {
                this.deregisterServerAaid(activity, activityResultData.getHyprStatusResult());
                break;
            }
        }
    }

    public final ActivityResultData getActivityResultData() {
        return this.activityResultData;
    }

    /**
     * The tag is built from the runtime class name, so a subclass logs under its own name; for
     * this class it is HYPR_CM_HyprActionAdapter.
     */
    final String logTag() {
        return new StringBuilder("HYPR_CM_").append(getClass().getSimpleName()).toString();
    }

    /**
     * Forwards to HyprSupportLog under this class's tag; callers here pass type 1 with code 67585
     * for errors, and the exception may be null.
     */
    final void addSupportLogEntry(Context context, long type, String message, long code, Exception exception) {
        HyprSupportLog.addEntry(context, type, message, logTag(), code, exception);
    }

    /**
     * Process-wide services are fetched on every call instead of being kept in fields, so the
     * serialized adapter holds no reference to them.
     */
    private static ExecutorService getExecutorService() {
        return App.getExecutorService();
    }

    private static HyprDbAdapter getDbAdapter() {
        return HyprSetup.getHyprDbAdapter();
    }

    /**
     * Package-visible so the nested callback classes can reach the same data model with only a
     * Context.
     */
    static HyprDataModel getDataModel(Context context) {
        return HyprSetup.getHyprDataModel(context);
    }

    static HyprUA getUserAgent() {
        return HyprUA.getInstance();
    }

    /**
     * The id of the app the SDK runs in: its package name.
     */
    private static String getAppId(Context context) {
        return context.getPackageName();
    }

    private static NetworkUtils getNetworkUtils() {
        return NetworkUtils.getInstance();
    }



    // sequence counters shared across the class's methods
    static int callCount;
    static int callCountMod = 1;

    // used to store data which is temporarily saved during startActivityForResult


    /**
     * This needs to be called by the Activity within the onActivityResult method to handle callback result.
     *
     * @param activity    The Activity.
     * @param requestCode The request code the activity was started with.
     * @param resultCode  The result code returned by the activity.
     * @param data        The returned intent, may be null.
     */
    @SuppressWarnings("ConstantConditions")
    public final void onActivityResult(HyprBaseActivity activity, int requestCode, int resultCode, Intent data) {
        if (App.isShowDebug(activity, -1L)) {
            logTag();
            if (data != null) {
                logTag();
                data.hasExtra("INTENT_KEY_FIDO_CLIENT_DATA");
            }
        }

        // Optional text from the child; it stays empty when absent and is stored in the new
        // ActivityResultData built in the default branch.
        String message = "";
        if ((data != null) && data.hasExtra("message")) {
            message = data.getStringExtra("message");
        }

        // Any child may return the FIDO client result. The AAIDs the user selected become the
        // current-op AAIDs, which startDeregAaidCleanup later passes to the cleanup activity; a
        // null payload is only logged and the old list stays.
        if((data != null) && data.hasExtra("INTENT_KEY_FIDO_CLIENT_DATA")) {
            HyprFidoClientResultData hyprFidoClientResultData = (HyprFidoClientResultData)data.getSerializableExtra("INTENT_KEY_FIDO_CLIENT_DATA");

            if(hyprFidoClientResultData != null) {
                getDataModel(activity).getUafFidoData().setCurrentOpAaids(hyprFidoClientResultData.getAaidsSelected());
            }
            else {
                addSupportLogEntry(activity, 1L, "onActivityResult hyprFidoClientResultData was null", 67585L, null);
            }

            if (App.isShowDebug(activity, -1L)) {
                logTag();
                getDataModel(activity).getUafFidoData().getCurrentOpAaids();
            }
        }

        // When the field is null a local object is used; only the default branch stores a new
        // object with setActivityResultData.
        ActivityResultData activityResultData = getActivityResultData();
        if(activityResultData == null) {
            activityResultData = new ActivityResultData();
        }

        switch (requestCode) {
            // Result of a StatusInitiatedDeleteWorkstation action started by
            // startDeleteWorkstation under 15025. Remaining queued deregistrations are started one
            // at a time through launchDeregQueue, and the action succeeds once the queue is empty.
            case 15025: {
                HyprRpDeregQueue hyprRpDeregQueue = getDataModel(activity).getHyprApiSessionData().getHyprRpDeregQueue();

                if (hyprRpDeregQueue.isQueueEmpty()) {
                    onActionSuccess(activity);
                }
                else {
                    launchDeregQueue(activity, hyprRpDeregQueue);
                }

                break;
            }
            case 15075: { // HYPR_RESET_APP_PROFILE_ACT_REQ_CODE
                if (App.isShowDebug(activity, -1L)) {
                    logTag();
                }

                // The cleanup activity has returned, so the state goes back to None before the app
                // data is reset.
                activityResultData.setErrorCleanupState(ActivityResultData.ErrorCleanupState.None);

                try {
                    // Reset failures are only logged; the recreate below runs either way and
                    // rebuilds the activity from the reset data.
                    getDataModel(activity).resetCurApp(activity);

                    getDataModel(activity).getAppProfiles().getCurAppProfile().resetAllUsersWhenDeregFails(activity);
                }
                catch (HyprException e) {
                    addSupportLogEntry(activity, 1L, "onActivityResult HYPR_RESET_APP_PROFILE_ACT_REQ_CODE failed exception: " + e, 67585L, e);
                }

                // Need to re-startup because all of our memory was erased.
                activity.recreate();

                break;
            }
            // Local FIDO cleanup after an error: only the cleanup state is cleared. The stored
            // error stays in place, so the next resume reaches the None case of onSteadyState and
            // reports it through onActionFail.
            case 16010: {
                if (App.isShowDebug(activity, -1L)) {
                    logTag();
                    logTag();
                    activityResultData.getHyprStatusResult();
                }

                activityResultData.setErrorCleanupState(ActivityResultData.ErrorCleanupState.None);

                break;
            }
            // Same resets as 15075 but the activity is not recreated; the cleared state lets the
            // next resume report the stored error.
            case 16020: { // HYPR_RESET_APP_DEREG_AAID_CLEANUP_ACT_REQ_CODE
                if (App.isShowDebug(activity, -1L)) {
                    logTag();
                }

                activityResultData.setErrorCleanupState(ActivityResultData.ErrorCleanupState.None);

                try {
                    getDataModel(activity).resetCurApp(activity);

                    getDataModel(activity).getAppProfiles().getCurAppProfile().resetAllUsersWhenDeregFails(activity);
                }
                catch (HyprException e) {
                    addSupportLogEntry(activity, 1L, "onActivityResult HYPR_RESET_APP_DEREG_AAID_CLEANUP_ACT_REQ_CODE failed exception: " + e, 67585L, e);
                }

                break;
            }
            default: {
                // Every other request code builds a new ActivityResultData from the returned
                // intent, stores it, then handles failures first and successes second, both by
                // request code.
                HyprStatusResult prevHyprStatusResult = null;

                // First save old status result, will restore it later if the new result is success but has no extra data.
                if (activityResultData != null) {
                    // Take the previous status result before activityResultData is replaced below, so
                    // that it can be attached to the new result and restored from it.
                    prevHyprStatusResult = activityResultData.getHyprStatusResult().copy();
                }

                // The status result comes from INTENT_KEY_HYPR_STATUS_RESULT when the child set
                // it; a missing intent or extra leaves null here.
                HyprStatusResult hyprStatusResult = null;
                if ((data != null) && data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
                    hyprStatusResult = (HyprStatusResult)data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
                }

                // A missing result is replaced by a fresh HYPR_UI_ADAPTER status, whose success or
                // failure follows HyprStatusResult's defaults.
                if(hyprStatusResult == null) {
                    hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
                }

                // Example: an earlier round stored QR scan extra data and the child now returns
                // success without any; the previous extra data, being non-empty, replaces whatever
                // the new result carried.
                if (hyprStatusResult.isSuccess()) {
                    // Update the status result to keep the previous extra data
                    if ((prevHyprStatusResult != null) && !prevHyprStatusResult.getStatusExtraData().getAuthExtraData().isEmpty()) {
                        hyprStatusResult.setStatusExtraData(prevHyprStatusResult.getStatusExtraData());
                    }
                }

                // Every result that reaches this branch replaces activityResultData, whatever the
                // request code. It is stored before any handler runs, so those handlers read the
                // new result.
                activityResultData = new ActivityResultData(requestCode, resultCode, message, hyprStatusResult, true, null);
                activityResultData.setPrevHyprStatusResult(prevHyprStatusResult);

                setActivityResultData(activityResultData);

                if (App.isShowDebug(activity, -1L)) {
                    logTag();
                }

                // Failures are handled here and every case returns, so the success switch below
                // only runs for successful results.
                if (!hyprStatusResult.isSuccess()) {
                    switch(requestCode) {
                        // Failed start-screen activity: the OOB setup state is reset to the start
                        // screen. A user cancel returns quietly with the activity still open; any
                        // other failure ends the action.
                        case 15110:
                        case 15210: {
                            try {
                                if (App.isShowDebug(activity, -1L)) {
                                    logTag();
                                }

                                onResetToOobStartScreen(activity);
                            }
                            catch (HyprException e) {
                                addSupportLogEntry(activity, 1L, "onActivityResult onResetToOobStartScreen failed exception: " + e, 67585L, e);
                            }

                            if (!hyprStatusResult.isCancel()) {
                                if (App.isShowDebug(activity, -1L)) {
                                    logTag();
                                }

                                // Send the API fail call back so the APP knows something bad happened ....
                                onActionFail(activity, hyprStatusResult);
                            }
                            return;
                        }
                        // Failed add-remote-device activity: the add state is cleared and the
                        // populated flag set, so onActionFail finishes the activity at once
                        // instead of storing the error and resuming.
                        case 15120:
                        case 15220:
                        {
                            try {
                                getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.None);
                            }
                            catch (HyprException e) {
                                addSupportLogEntry(activity, 1L, "onActivityResult Adding a new machine failed exception: " + e, 67585L, e);
                            }

                            activityResultData.setPopulatedFromActivityResult(true);

                            if (App.isShowDebug(activity, -1L)) {
                                logTag();
                            }

                            // Send the API fail call back so the APP knows something bad happened ....
                            onActionFail(activity, hyprStatusResult);

                            return;
                        }
                        // Failed barcode scan opened by openBarcodeScanner under 15310: the
                        // populated flag makes onActionFail finish immediately with this result.
                        case 15310:
                        case 15315: {
                            activityResultData.setPopulatedFromActivityResult(true);

                            if (App.isShowDebug(activity, -1L)) {
                                logTag();
                            }

                            onActionFail(activity, hyprStatusResult);

                            return;
                        }
                        // Other failures go to HyprUafUserAgent with the original intent; a cancel
                        // first gets the default cancel display text and display code 11100.
                        default: {
                            // activityResultData holds the same status object as hyprStatusResult, so
                            // the cancel text and code 11100 are set on the result already stored
                            // above.
                            if (hyprStatusResult.isCancel()) {
                                //If user cancels, set the display text
                                activityResultData.getHyprStatusResult().setDisplayText(activity.getString(R.string.hypr_error_display_default_operation_cancel));
                                activityResultData.getHyprStatusResult().setDisplayCode(11100);
                            }

                            // The user agent receives the raw request code, result code and
                            // intent, so it can match them to the operation it started.
                            HyprUafUserAgent.getInstance().onActivityResult(activity, requestCode, resultCode, data);

                            return;
                        }
                    }
                }

                switch (requestCode) {
                    // Success on 11090 recreates the host activity.
                    case 11090: {
                        activity.recreate();
                        break;
                    }
                    case 13010: {
                        // Result code 0 (Activity.RESULT_CANCELED) from this child ends the action
                        // with 10012 and an empty intent, without going through onActionFail or
                        // cleanup.
                        if (resultCode == 0) {
                            Intent returnIntent = new Intent();
                            activity.setResult(10012, returnIntent);
                            activity.finish();
                        }

                        break;
                    }
                    // No extra handling; the stored data, flagged for processing, is seen by
                    // onSteadyState on the next resume.
                    case 14070:
                    case 15140: {
                        break;
                    }
                    case 15110:
                    case 15210: {
                        try {
                            // A successful start screen is recorded for the current user; a store
                            // failure is only logged.
                            getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().setStartScreenCompleted(activity, true);
                        } catch (HyprException e) {
                            addSupportLogEntry(activity, 1L, "onActivityResult Adding a new machine failed exception: " + e, 67585L, e);
                        }

                        break;
                    }
                    case 15120:
                    case 15220: {
                        // Result code 10014 from the add-device screen asks for the QR fallback.
                        // The cause from the intent is saved on the app profile and the add state
                        // moves to QrFallbackData for the next step of the add flow.
                        if (resultCode == 10014) {
                            try {
                                HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
                                hyprAppProfile.setQRFallbackCause(getQrFallbackCause(data));
                                hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.QrFallbackData);
                            }
                            catch (HyprException e) {
                                addSupportLogEntry(activity, 1L, "onActivityResult success QR Scan failed exception: " + e, 67585L, e);
                            }
                        }

                        break;
                    }
                    case 15310:
                    case 15315: {
                        // With 10014 the fallback screen is opened; any other success code sends
                        // the scanned data back at once.
                        if(resultCode == 10014){
                            // Flag activityResultData before launching the fallback screen. Its result
                            // returns under request code 15241, handled in the 15240/15241 case
                            // below.
                            activityResultData.setProcessActivityResult(true);

                            // The fallback screen is told whether scanning was refused for lack of
                            // permission. Example: a scanner that returned
                            // INTENT_KEY_QR_SCAN_FORBIDDEN true gives cause Permission and passes
                            // true.
                            activity.startActivityForResult(new Intent(activity, QRFallbackActivity.class).putExtra("INTENT_KEY_QR_SCAN_FORBIDDEN",
                                    getQrFallbackCause(data) == HyprApiActionData.QRFallbackCause.Permission), 15241);
                        }else{
                            // A normal scan result ends the action with the scanned QR data as
                            // success extra data.
                            sendQrScanData(activity);
                        }

                        break;
                    }
                    // Data typed into the fallback screen is saved on the app profile first.
                    // 15241, used after the barcode flow, then queues a new QrFallback action that
                    // performQrFallback runs; 15240 moves the add-device session to ReceiveQrData.
                    case 15240:
                    case 15241: {
                        try {
                            HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
                            HyprSessionData sessionData = hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();

                            if (data != null) {
                                // getParcelableExtra gives null when the extra is missing, and
                                // that null is stored on the profile as is.
                                hyprAppProfile.setQrFallbackData((QrFallbackData) data.getParcelableExtra("INTENT_KEY_QR_FALLBACK_DATA"));
                            }

                            switch(requestCode) {
                                case 15241:
                                    getDataModel(activity).setHyprApiActionData(new HyprApiActionData(HyprApiAction.QrFallback));
                                    break;
                                case 15240:
                                    sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.ReceiveQrData);
                                    break;
                            }

                        }
                        catch (HyprException e) {
                            addSupportLogEntry(activity, 1L, "onActivityResult success QR Scan failed exception: " + e, 67585L, e);
                        }
                        break;
                    }
                    default: {
                        // Generic activity result handler. Needed for some requests that need to follow a defined flow.
                        HyprUafUserAgent.getInstance().onActivityResult(activity, requestCode, resultCode, data);

                        break;
                    }
                } // switch

                break;
            }
        }
    }

    /**
     * Packs the profile's initial OOB setup PIN, web auth info and a copy of the QR payload into
     * HyprQrScanData under EXTRA_DATA_KEY_QR_SCAN_DATA and finishes with success. Failure to reach
     * the profile is only logged and leaves the activity open.
     */
    private void sendQrScanData(HyprBaseActivity activity){
        try {
            HyprAppProfile appProfile = getDataModel(activity).getAppProfiles().getCurAppProfile();
            final String pin = appProfile.getInitialOobDeviceSetupPin();
            final String webAuthInfo = appProfile.getWebAuthInfo();
            final QrCodePayload qrCodePayload = appProfile.getQrCodePayload().copy();

            if(App.isShowDebug(activity, -1L)){
                logTag();
                logTag();
                logTag();
            }

            final HyprQrScanData hyprQrScanData = new HyprQrScanData();

            hyprQrScanData.setPin(pin);
            hyprQrScanData.setWebAuthInfo(webAuthInfo);
            hyprQrScanData.setQrCodePayload(qrCodePayload);

            final Map<String, HyprStatusExtraData.HyprAuthExtraData> authExtraData = new HashMap<>();
            authExtraData.put("EXTRA_DATA_KEY_QR_SCAN_DATA", hyprQrScanData);

            final HyprStatusExtraData statusExtraData = new HyprStatusExtraData();

            statusExtraData.setAuthExtraData(authExtraData);

            // The three-argument success keeps the given extra data over anything stored, so the
            // scan data is what the caller receives.
            onActionSuccess(activity, "", statusExtraData);

        } catch (HyprException e) {
            addSupportLogEntry(activity, 1L, "onActivityResult success QR Scan failed exception: " + e, 67585L, e);
        }
    }

    /**
     * Permission is returned only when the intent's extras carry INTENT_KEY_QR_SCAN_FORBIDDEN set
     * to true; a null intent, no extras, or a false or missing flag all give Default.
     */
    private static HyprApiActionData.QRFallbackCause getQrFallbackCause(Intent data){
        if(data == null || data.getExtras() == null)
            return HyprApiActionData.QRFallbackCause.Default;

        if(data.getExtras().getBoolean("INTENT_KEY_QR_SCAN_FORBIDDEN", false))
            return HyprApiActionData.QRFallbackCause.Permission;

        return HyprApiActionData.QRFallbackCause.Default;
    }


	static int stateCounter = 1;
	static int stepCounter;

	// Runs the QR fallback operation, or reports a failure when the fallback data has no app name.
	private void performQrFallback(HyprBaseActivity activity, HyprUA ua) throws HyprException {
		int step = stepCounter + 99;
		stateCounter = step % 128;
		// Reads the fallback data saved by the 15240/15241 branch of onActivityResult.
		HyprAppProfile curAppProfile = getDataModel(activity).getAppProfiles().getCurAppProfile();
		QrFallbackData qrFallbackData = curAppProfile.getQrFallbackData();
		boolean appNameEmpty = qrFallbackData.getAppName().isEmpty();
		if (step % 2 == 0) {
			// Throws ArithmeticException on this path
			int i = 62 / 0;
		}
		// An empty app name ends the action with error code 1016 before any request is sent.
		if (appNameEmpty) {
			String string = activity.getString(R.string.hypr_error_display_qr_cede_appname);
			onActionFail(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1016, string, 114071, string, HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
			stateCounter = (stepCounter + 125) % 128;
			return;
		}
		// Otherwise a QrDataOp carries the fallback data, and a progress fragment in
		// ReceiveQrPayload mode is shown or resumed while it runs.
		ua.performOperation(activity, createDelegateCallback(), new QrDataOp(qrFallbackData), curAppProfile);
		showProgressFragment(activity);
	}

	// Dispatches the current API action to its handler; a HyprException is reported through onActionFail.
	private void processAction(HyprBaseActivity activity) {
		stateCounter = (stepCounter + 19) % 128;
		try {
			// Every case works from the action stored in the data model's HyprApiActionData, which
			// the host set before starting this activity.
			HyprApiAction action = getDataModel(activity).getHyprApiActionData().getAction();
			logTag();
			HyprUserAgentOperation uaOperation = HyprUserAgentOperation.getInstance();
			HyprUA uA = getUserAgent();
			HyprAppProfile curAppProfile = getDataModel(activity).getAppProfiles().getCurAppProfile();
			// A null action becomes error 1305 and is reported by the catch at the end.
			if (action == null) {
				throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1305, "processAction action was null", 115011, activity.getString(R.string.hypr_error_display_actionadapt_action_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
			}
			stateCounter = (stepCounter + 3) % 128;
			// Most cases set the type of the current audit event, read the current app or user
			// profile through checkAppProfile or checkUserProfile, and call a handler; cases
			// without an event type purge invalid events instead. Any HyprException reaches the
			// catch below.
			switch (action) {
				// ResetApp shows the progress fragment in ResetApp mode through reportSdkVersion;
				// the reset itself is run from that fragment's side.
				case ResetApp:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					reportSdkVersion(activity);
					return;
				case ResetAppProfile:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					checkUserProfile(activity);
					showResetAppProfileProgress(activity);
					return;
				// Registration resets the session, then asks performRpAppsOp for RP feature flags
				// before the FIDO registration starts.
				case Register:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.FidoOnlyReg);
					checkAppProfile(activity);
					curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().hardReset(activity);
					performRpAppsOp(activity, uaOperation, uA);
					return;
				case Authenticate:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.FidoOnlyAuth);
					checkAppProfile(activity);
					// The version-control check can throw; the HyprException is then reported by
					// the catch, and nothing is reset or started.
					HyprException.throwIfFailsVersionControlRules(activity, HyprEvent.HyprEventType.AuthDeniedLowVersion);
					curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().hardReset(activity);
					performActionOperation(activity, getDataModel(activity).getHyprApiActionData().getAaids(), Request.Authenticate, null, null, null, uaOperation);
					return;
				case AuthenticateOffline:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.FidoOnlyAuth);
					checkAppProfile(activity);
					HyprException.throwIfFailsVersionControlRules(activity, HyprEvent.HyprEventType.AuthDeniedLowVersion);
					HyprUserData curUserProfile = curAppProfile.getCurUserProfile();
					curUserProfile.getRemoteDeviceDatas().getCurSessionData().hardReset(activity);
					// Offline authentication passes the user's stored offline UAF request as the
					// last argument, where the online forms pass null.
					performActionOperation(activity, getDataModel(activity).getHyprApiActionData().getAaids(), Request.Authenticate, null, null, curUserProfile.getOfflineFidoAuthUafRequest(), uaOperation);
					return;
				case AuthenticateTransaction:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.FidoOnlyTrans);
					checkAppProfile(activity);
					HyprException.throwIfFailsVersionControlRules(activity, HyprEvent.HyprEventType.AuthDeniedLowVersion);
					curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().hardReset(activity);
					// A transaction authentication passes the action's transaction text as the
					// third argument.
					performActionOperation(activity, getDataModel(activity).getHyprApiActionData().getAaids(), Request.Authenticate, getDataModel(activity).getHyprApiActionData().getTransactionText(), null, null, uaOperation);
					return;
				case Deregister:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.FidoOnlyDereg);
					checkAppProfile(activity);
					// Deregistration does not hard-reset the session first, unlike the
					// authentication cases.
					performActionOperation(activity, getDataModel(activity).getHyprApiActionData().getAaids(), Request.Deregister, null, null, null, uaOperation);
					return;
				case GetRegistrations:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					checkAppProfile(activity);
					curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().hardReset(activity);
					performActionOperation(activity, getDataModel(activity).getHyprApiActionData().getAaids(), Request.GetRegistrations, null, null, null, uaOperation);
					return;
				case InitialOobDeviceSetup:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.OOBDeviceReg);
					checkAppProfile(activity);
					handleInitialOobDeviceSetup(activity);
					return;
				case AddOobDeviceSetup:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.OOBDeviceReg);
					checkAppProfile(activity);
					onAddOobDeviceSetup(activity);
					return;
				case UnlockWorkstation:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.WorkstationAuth);
					checkAppProfile(activity);
					// The machine id comes from getMachineProfileDbId: the action's dbId, else its
					// machineProfileDbId, else an empty string.
					unlockWorkstation(activity, getMachineProfileDbId(activity));
					return;
				case LockWorkstation:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.WorkstationLock);
					checkAppProfile(activity);
					lockWorkstation(activity, getMachineProfileDbId(activity));
					return;
				case UnlockWorkstationQrScan:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.WorkstationAuthQrScan);
					checkAppProfile(activity);
					unlockWorkstationQr(activity);
					return;
				case UnlockWorkstationQrJson:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.WorkstationAuthQrJson);
					checkAppProfile(activity);
					unlockWorkstationQr(activity);
					return;
				case DeleteWorkstation:
					HyprEvent deleteEvent = getHyprEventForCurAction(activity);
					// The event type depends on the FIDO2 auth feature: without it the delete
					// counts as mobile-initiated, with it as an unpaired OOB device.
					if (!curAppProfile.isFeatureEnabledFido2Auth(activity)) {
						deleteEvent.setHyprEventType(activity, HyprEvent.HyprEventType.MobileInitiatedWorkstationDelete);
					} else {
						int deleteStep = stepCounter + 3;
						stateCounter = deleteStep % 128;
						deleteEvent.setHyprEventType(activity, HyprEvent.HyprEventType.OobDeviceUnpaired);
						if (deleteStep % 2 == 0) {
							// Throws NullPointerException on this path
							((HyprActionAdapter) null).superHashCode();
						}
					}
					checkAppProfile(activity);
					deleteWorkstation(activity);
					return;
				case StatusInitiatedDeleteWorkstation:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.WorkstationInitiatedDelete);
					checkAppProfile(activity);
					showDeleteMachineProgress(activity);
					return;
				case UpdateWorkstationStatus:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					checkAppProfile(activity);
					updateMachineStatus(activity, uaOperation);
					return;
				case OfflineUnlockWorkstation:
					HyprEvent offlineTokenEvent = getHyprEventForCurAction(activity);
					offlineTokenEvent.setHyprEventType(activity, HyprEvent.HyprEventType.OfflineTokenAccess);
					offlineTokenEvent.setMessage(activity, "Offline Token Usage");
					checkAppProfile(activity);
					offlineUnlockWorkstation(activity, getMachineProfileDbId(activity));
					return;
				case DeleteWebsite:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.MobileInitiatedWebsiteDelete);
					checkAppProfile(activity);
					deleteWebsite(activity);
					return;
				case PushNotification:
					HyprSessionData curSessionData = curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
					HyprEvent hyprEventForCurAction = getHyprEventForCurAction(activity);
					// A pending SessionWebsiteAuth type on the action is used once and reset to
					// NotSet; otherwise a valid transaction gives OOBWebsiteTransaction, and
					// anything else WebsiteAuth.
					if (getDataModel(activity).getHyprApiActionData().getEventType() == HyprEvent.HyprEventType.SessionWebsiteAuth) {
						stateCounter = (stepCounter + 89) % 128;
						getDataModel(activity).getHyprApiActionData().setEventType(HyprEvent.HyprEventType.NotSet);
						hyprEventForCurAction.setHyprEventType(activity, HyprEvent.HyprEventType.SessionWebsiteAuth);
					} else if (curSessionData.getTransactionData().isValid()) {
						hyprEventForCurAction.setHyprEventType(activity, HyprEvent.HyprEventType.OOBWebsiteTransaction);
					} else {
						hyprEventForCurAction.setHyprEventType(activity, HyprEvent.HyprEventType.WebsiteAuth);
					}
					checkAppProfile(activity);
					handleSessionEvent(activity, hyprEventForCurAction);
					return;
				case PendingAuthenticationCheck:
					checkAppProfile(activity);
					checkPendingAuthentication(activity, getMachineProfileDbId(activity));
					return;
				// No profile check here; authenticateWithSessionId picks the profile by the
				// action's rpUrl itself.
				case AuthenticateWithSessionId:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.SessionWebsiteAuth);
					authenticateWithSessionId(activity, uA);
					return;
				case QrScan:
					getHyprEventForCurAction(activity).setHyprEventType(activity, HyprEvent.HyprEventType.UniversalQrScan);
					checkAppProfile(activity);
					openBarcodeScanner(activity);
					return;
				case AddUserProfile:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					checkUserProfile(activity);
					addUserProfile(activity, getDataModel(activity).getHyprApiActionData().getUserProfileName());
					return;
				case ResetUserProfile:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					checkAppProfile(activity);
					// ResetUserProfile always fails with error 1301 after purging events.
					throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1301, "FUNCTIONALITY NOT IMPLEMENTED YET", 115010, activity.getString(R.string.hypr_error_display_actionadapt_action_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
				case DeleteUserProfile:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					checkAppProfile(activity);
					showDeleteUserProgress(activity);
					return;
				case RetrieveAllPendingCerts:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					retrieveAllPendingCerts(activity, uA, getDataModel(activity).getHyprApiSessionData().getHyprRpUrlAttemptData());
					return;
				case AddAppProfile:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					HyprApiActionData hyprApiActionData = getDataModel(activity).getHyprApiActionData();
					// AddAppProfile needs add-app data; a null value fails with 1305 before
					// anything is created.
					if (hyprApiActionData.getAddAppData() == null) {
						throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1305, "processAction action AddAppData was null", 115012, activity.getString(R.string.hypr_error_display_actionadapt_addapppro_data_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
					}
					addAppAndSucceed(activity, hyprApiActionData.getAddAppData());
					return;
				case DeleteAppProfile:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					checkUserProfile(activity);
					showDeleteAppProgress(activity);
					int settingsStep = stateCounter + 31;
					stepCounter = settingsStep % 128;
					if (settingsStep % 2 != 0) {
						// Throws NullPointerException on this path
						((HyprActionAdapter) null).superHashCode();
					}
					return;
				case LogSubmission:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					checkUserProfile(activity);
					performLogSubmission(activity, uA, getDataModel(activity).getHyprApiActionData().getAppProfileDbId());
					return;
				case UpdatePushToken:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					updatePushTokens(activity, uaOperation, getDataModel(activity).getHyprApiSessionData().getHyprRpUrlAttemptData(), getDataModel(activity).getHyprApiActionData().getExtraInfo());
					return;
				case RefreshFeatureFlags:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					fetchRpAppFeatures(activity, uA, getDataModel(activity).getHyprApiSessionData().getHyprRpUrlAttemptData());
					return;
				case RefreshAccounts:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					refreshRemoteMachines(activity, uA, uaOperation, getDataModel(activity).getHyprApiSessionData().getHyprRpUrlAttemptData(), getDataModel(activity).getHyprApiSessionData().getHyprRpDeregQueue());
					return;
				case QrFallback:
					performQrFallback(activity, uA);
					return;
				// An unknown action is only logged; the activity stays open without a result.
				default:
					getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
					HyprApiActionData hyprApiActionData2 = getDataModel(activity).getHyprApiActionData();
					addSupportLogEntry(activity, 1, "processAction invalid action: " + hyprApiActionData2.getAction(), 67585, null);
					return;
			}
		} catch (HyprException e) {
			// The data is marked as populated so onActionFail finishes the activity at once
			// instead of storing the error and resuming.
			ActivityResultData activityResultData = getActivityResultData();
			if (activityResultData == null) {
				activityResultData = new ActivityResultData();
				setActivityResultData(activityResultData);
				stepCounter = (stateCounter + 123) % 128;
			}
			activityResultData.setPopulatedFromActivityResult(true);
			addSupportLogEntry(activity, 1, "processAction exception: " + e, 67585, e);
			onActionFail(activity, e.getStatusResult());
		}
	}


    static int branchCounter;
    static int branchParity = 1;

    /**
     * Shows the large spinner in ReceiveQrPayload mode when the container holds no
     * HyprProgressFragment; otherwise calls the existing fragment's onResume directly, outside the
     * fragment lifecycle, so it re-reads the current state.
     */
    private void showProgressFragment(HyprBaseActivity hyprBaseActivity) throws HyprException {
        Fragment fragment = hyprBaseActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        if (App.isShowDebug(hyprBaseActivity, -1L)) {
            // Debug-only: the values are evaluated but nothing is logged
            logTag();
            getDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
        }
        if (!(fragment instanceof HyprProgressFragment)) {
            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                logTag();
            }
            addFragmentUniqueByResId(hyprBaseActivity, R.id.fragment_login_activity, HyprProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, hyprBaseActivity.getString(R.string.hypr_progress_large_spinner_manual_qr_top), "", hyprBaseActivity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, false, HyprProgressFragmentData.OperationMode.ReceiveQrPayload)));
            return;
        } else if (App.isShowDebug(hyprBaseActivity, -1L)) {
            logTag();
        }
        fragment.onResume();
    }

    /**
     * Each call builds a new callback bound to this adapter.
     */
    private HyprUA.HyprUACallback createDelegateCallback() {
        return new AdapterActionCallback(this);
    }

    /**
     * Returns the existing current event only for actions that add a remote device or unlock a
     * workstation, so those multi-step flows keep one event; other actions get a newly created
     * NotSet event. Any exception yields the HyprEvent built at the start, so callers always
     * receive an event.
     */
    protected HyprEvent getHyprEventForCurAction(HyprBaseActivity hyprBaseActivity) {
        HyprEvent hyprEvent;
        // Built before the lookup so the catch block has something to return.
        HyprEvent defaultEvent = new HyprEvent(hyprBaseActivity, "");
        try {
            hyprEvent = getDataModel(hyprBaseActivity).getHyprEvents().getCurHyprEvent();
            boolean useCurEvent = false;
            if (hyprEvent != null) {
                if (shouldUseCurHyprEvent(hyprBaseActivity)) {
                    useCurEvent = true;
                }
            }
            if (useCurEvent) {
                return hyprEvent;
            }
            return getDataModel(hyprBaseActivity).getHyprEvents().createHyprEvent(hyprBaseActivity, HyprEvent.HyprEventType.NotSet, "");
        } catch (Exception e) {
            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                Log.e(logTag(), "getHyprEventForCurAction ignoring exception:", e);
            }
            return defaultEvent;
        }
    }

    /**
     * Example: a null action gives false, UnlockWorkstation gives true, and any action that
     * HyprApiAction counts as adding a remote device gives true.
     */
    protected boolean shouldUseCurHyprEvent(Activity activity) {
        HyprApiAction action = getDataModel(activity).getHyprApiActionData().getAction();
        return action != null && (HyprApiAction.isAddingRemoteDevice(action) || action == HyprApiAction.UnlockWorkstation);
    }

    /**
     * Returns the profile's version rules only when the VERSION_CONTROL feature is enabled for its
     * db id (default false); otherwise, or when the lookup throws, a new HyprVersionRules.
     */
    protected HyprVersionRules getCurAppProfileVersionRules(HyprBaseActivity hyprBaseActivity) {
        try {
            HyprAppProfileData curAppProfile = getDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile();
            if (getDbAdapter().isFeatureEnabled(hyprBaseActivity, curAppProfile.getDbId(), HyprFeatureData.HyprFeatureName.VERSION_CONTROL, false)) {
                if (App.isShowDebug(hyprBaseActivity, -1L)) {
                    logTag();
                }
                return curAppProfile.getVersionRules();
            }
        } catch (HyprException e) {
            addSupportLogEntry(hyprBaseActivity, 1L, "getCurAppProfileVersionRules exception: " + e, 67585L, e);
        }
        return new HyprVersionRules();
    }

    /**
     * Success with an optional payload and extra data. The current offline-token event is marked
     * successful, audits are sent in the background, action data is reset and the current remote
     * device soft-reset; the result then goes back under 10011. Unlike the one-argument form,
     * session data and the profile's QR payload are not cleared.
     */
    public void onActionSuccess(HyprBaseActivity hyprBaseActivity, String str, HyprStatusExtraData hyprStatusExtraData) {
        // Taken first from the current event; empty when there is none.
        String traceIdFromCurHyprEvent = getTraceIdFromCurHyprEvent(hyprBaseActivity);
        HyprDataModel dataModel = getDataModel(hyprBaseActivity);
        dataModel.logProfileTree(hyprBaseActivity, logTag(), "onActionSuccess");
        markOfflineTokenAccessSuccessful(hyprBaseActivity);
        processAuditOnBackgroundThread(hyprBaseActivity, null);
        getDataModel(hyprBaseActivity).getHyprApiActionData().reset();
        try {
            getDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(hyprBaseActivity);
        } catch (HyprException e) {
            addSupportLogEntry(hyprBaseActivity, 1L, "onActionSuccess exception: " + e, 67585L, e);
        }
        ActivityResultData activityResultData = getActivityResultData();
        if (App.isShowDebug(hyprBaseActivity, -1L)) {
            logTag();
        }
        Intent intent = new Intent();
        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
        // The stored result's extra data is kept by default, e.g. data preserved by
        // onActivityResult across a child activity.
        if (activityResultData != null) {
            hyprStatusResult.setStatusExtraData(activityResultData.getHyprStatusResult().getStatusExtraData());
        }
        hyprStatusResult.setTraceId(traceIdFromCurHyprEvent);
        hyprStatusResult.setVersionRules(getCurAppProfileVersionRules(hyprBaseActivity));
        // An empty or null payload leaves the success payload unset.
        if (!TextUtils.isEmpty(str)) {
            hyprStatusResult.setSuccessPayload(str);
        }
        // A non-null argument replaces the stored extra data.
        if (hyprStatusExtraData != null) {
            hyprStatusResult.setStatusExtraData(hyprStatusExtraData);
        }
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
        hyprBaseActivity.setResult(10011, intent);
        hyprBaseActivity.finish();
    }

    /**
     * Success without payload: same steps as the three-argument form, but cleanupBeforeFinish also
     * clears session data and the profile's QR payload.
     */
    public void onActionSuccess(HyprBaseActivity hyprBaseActivity) {
        String traceIdFromCurHyprEvent = getTraceIdFromCurHyprEvent(hyprBaseActivity);
        HyprDataModel dataModel = getDataModel(hyprBaseActivity);
        dataModel.logProfileTree(hyprBaseActivity, logTag(), "onActionSuccess");
        markOfflineTokenAccessSuccessful(hyprBaseActivity);
        processAuditOnBackgroundThread(hyprBaseActivity, null);
        cleanupBeforeFinish(hyprBaseActivity);
        ActivityResultData activityResultData = getActivityResultData();
        if (App.isShowDebug(hyprBaseActivity, -1L)) {
            logTag();
        }
        Intent intent = new Intent();
        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
        if (activityResultData != null) {
            hyprStatusResult.setStatusExtraData(activityResultData.getHyprStatusResult().getStatusExtraData());
        }
        hyprStatusResult.setTraceId(traceIdFromCurHyprEvent);
        hyprStatusResult.setVersionRules(getCurAppProfileVersionRules(hyprBaseActivity));
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
        hyprBaseActivity.setResult(10011, intent);
        hyprBaseActivity.finish();
    }

    /**
     * Fills in the trace id and version rules, then chooses one of three paths: a no-network
     * result, finishing with 10012, or storing the error and running onResume again.
     */
    public void onActionFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        hyprStatusResult.setTraceId(getTraceIdFromCurHyprEvent(hyprBaseActivity));
        hyprStatusResult.setVersionRules(getCurAppProfileVersionRules(hyprBaseActivity));
        getDataModel(hyprBaseActivity).logProfileTree(hyprBaseActivity, logTag(), "onActionFail");
        ActivityResultData activityResultData = getActivityResultData();
        // With no stored data the failure finishes at once with 10012, without audit or cleanup.
        if (activityResultData == null) {
            addSupportLogEntry(hyprBaseActivity, 1L, "onActionFail activityResultData null", 67585L, null);
            Intent intent = new Intent();
            intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
            hyprBaseActivity.setResult(10012, intent);
            hyprBaseActivity.finish();
            return;
        }
        if (App.isShowDebug(hyprBaseActivity, -1L)) {
            Log.e(logTag(), "onActionFail isPopulatedFromActivityResult:" + activityResultData.isPopulatedFromActivityResult());
        }
        // Error 1002 while the device is offline is replaced by the no-network result (1009,
        // NO_INTERNET) from showNoNetworkError, which calls back into this method; 1009 does not
        // match this test, so it does not loop.
        if (!getNetworkUtils().isNetworkConnected(hyprBaseActivity) && hyprStatusResult.getErrorCode() == 1002) {
            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                Log.e(logTag(), "onActionFail Server returned error due to no internet");
            }
            showNoNetworkError(hyprBaseActivity);
        } else if (activityResultData.isPopulatedFromActivityResult()) {
            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                Log.e(logTag(), "onActionFail finishing");
            }
            processAuditOnBackgroundThread(hyprBaseActivity, hyprStatusResult);
            cleanupBeforeFinish(hyprBaseActivity);
            addSupportLogEntry(hyprBaseActivity, 1L, "onActionFail hyprStatusResult:" + hyprStatusResult, 67585L, null);
            Intent intent2 = new Intent();
            intent2.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
            hyprBaseActivity.setResult(10012, intent2);
            hyprBaseActivity.finish();
        } else {
            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                Log.e(logTag(), "onActionFail not finishing yet");
            }
            // The first failure of an action is stored and marked, then onResume runs again on the
            // UI thread. onSteadyState then starts FIDO cleanup for a pending cleanup state, or
            // calls back here, where the marked data now finishes the activity.
            activityResultData.setHyprStatusResult(hyprStatusResult);
            activityResultData.setPopulatedFromActivityResult(true);
            hyprBaseActivity.runOnUiThread(() -> start(hyprBaseActivity));
        }
    }

    /**
     * Runnable target for the deferred failure path above.
     */
    private void start(HyprBaseActivity hyprBaseActivity) {
        onResume(hyprBaseActivity);
    }

    /**
     * Cancellation returns result code 0 (Activity.RESULT_CANCELED) with the given status, after
     * the same audit and cleanup as a finishing failure; it does not consult the stored data.
     */
    public final void onCancel(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        if (App.isShowDebug(hyprBaseActivity, -1L)) {
            Log.e(logTag(), "onCancel");
        }
        hyprStatusResult.setTraceId(getTraceIdFromCurHyprEvent(hyprBaseActivity));
        hyprStatusResult.setVersionRules(getCurAppProfileVersionRules(hyprBaseActivity));
        processAuditOnBackgroundThread(hyprBaseActivity, hyprStatusResult);
        cleanupBeforeFinish(hyprBaseActivity);
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
        hyprBaseActivity.setResult(0, intent);
        hyprBaseActivity.finish();
    }

    /**
     * Clears per-call session and action data, soft-resets the current remote device and replaces
     * the profile's QR payload with an empty one. Profile errors are only logged so finishing
     * always goes on.
     */
    private void cleanupBeforeFinish(HyprBaseActivity hyprBaseActivity) {
        getDataModel(hyprBaseActivity).getHyprApiSessionData().reset();
        getDataModel(hyprBaseActivity).getHyprApiActionData().reset();
        try {
            getDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(hyprBaseActivity);
            getDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().setQrCodePayload(new QrCodePayload());
        } catch (HyprException e) {
            addSupportLogEntry(hyprBaseActivity, 1L, "cleanupBeforeFinish exception: " + e, 67585L, e);
        }
    }

    /**
     * Empty string when no current event exists.
     */
    protected final String getTraceIdFromCurHyprEvent(Activity activity) {
        HyprEvent curHyprEvent = getDataModel(activity).getHyprEvents().getCurHyprEvent();
        return curHyprEvent != null ? curHyprEvent.getTraceId() : "";
    }

    /**
     * Only an OfflineTokenAccess event, set by the OfflineUnlockWorkstation action, is marked
     * successful; other events are left as they are.
     */
    private static void markOfflineTokenAccessSuccessful(HyprBaseActivity hyprBaseActivity) {
        HyprEvent curHyprEvent = getDataModel(hyprBaseActivity).getHyprEvents().getCurHyprEvent();
        if (curHyprEvent != null && curHyprEvent.getHyprEventType() == HyprEvent.HyprEventType.OfflineTokenAccess) {
            curHyprEvent.setSuccessful(hyprBaseActivity, true);
        }
    }

    private void auditStatusResult(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        processAudit(hyprBaseActivity, hyprStatusResult);
    }



    /**
     * Runs processAudit on the shared App executor so the caller, usually about to finish the
     * activity, does not wait for it; the activity and result are held until the task runs.
     */
    public final void processAuditOnBackgroundThread(final HyprBaseActivity activity, final HyprStatusResult hyprStatusResult) {
        getExecutorService().execute(new Runnable() {
            @Override
            public final void run() {
                HyprActionAdapter.this.processAudit(activity, hyprStatusResult);
            }
        });
    }

    /**
     * Applies the status result, when given, to the current event, purges invalid events, then
     * sends every stored event of the current app profile in one AuditOp. Nothing is sent when
     * that profile has no events, and lookup errors are only logged.
     */
    public final void processAudit(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        if (App.isShowDebug(hyprBaseActivity, -1L)) {
            logTag();
        }
        HyprEvent curHyprEvent = getDataModel(hyprBaseActivity).getHyprEvents().getCurHyprEvent();
        if (curHyprEvent != null && hyprStatusResult != null) {
            curHyprEvent.setCurHyprEventByStatusResult(hyprBaseActivity, hyprStatusResult);
        }
        getDataModel(hyprBaseActivity).getHyprEvents().purgeInvalidHyprEvents(hyprBaseActivity);
        if (App.isShowDebug(hyprBaseActivity, -1L)) {
            logTag();
        }
        try {
            List<HyprEvent> allHyprEventsByAppProfileDbId = getDataModel(hyprBaseActivity).getHyprEvents().getAllHyprEventsByAppProfileDbId(hyprBaseActivity, getDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getDbId());
            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                logTag();
                allHyprEventsByAppProfileDbId.size();
            }
            if (allHyprEventsByAppProfileDbId.size() <= 0) {
                if (App.isShowDebug(hyprBaseActivity, -1L)) {
                    Log.e(logTag(), "processAudit not sending event since AppProfileDbId not match to any cached events");
                }
                return;
            }
            sendAudits(hyprBaseActivity, getUserAgent(), allHyprEventsByAppProfileDbId);
        } catch (HyprException e) {
            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                Log.e(logTag(), "processAudit hyprException", e);
            }
        }
    }

    /**
     * Sends all events under the profile of the first event, so callers pass events of one
     * profile. If starting the operation throws, only the first event is deleted and the rest stay
     * for a later attempt.
     */
    final void sendAudits(final HyprBaseActivity hyprBaseActivity, HyprUA hyprUA, List<HyprEvent> hyprEvents) throws HyprException {
        try {
            if (hyprEvents.size() <= 0) {
                if (App.isShowDebug(hyprBaseActivity, -1L)) {
                    Log.e(logTag(), "sendAudit failed due to hyprEvents size 0");
                }
                return;
            }
            String appProfileDbId = hyprEvents.get(0).getAppProfileDbId();
            HyprAppProfile appProfileByDbId = getDataModel(hyprBaseActivity).getAppProfiles().getAppProfileByDbId(appProfileDbId);
            hyprUA.performOperation(hyprBaseActivity, createAuditCallback(appProfileDbId), new AuditOp(hyprEvents), appProfileByDbId);
        } catch (HyprException e) {
            getDataModel(hyprBaseActivity).getHyprEvents().deleteHyprEvent(hyprBaseActivity, hyprEvents.get(0).getHyprEventDbId());
            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                Log.e(logTag(), "sendAudit failed due to exception, removing first hyprevent", e);
            }
        }
    }

    /**
     * Both outcomes delete every stored event of the profile, so each batch is sent at most once
     * whatever the server answers.
     */
    private HyprUA.HyprUACallback createAuditCallback(final String str) {
        return new HyprUA.HyprUACallback() {
            @Override
            public final void onSuccess(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                HyprActionAdapter.getDataModel(hyprBaseActivity).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(hyprBaseActivity, str);
                if (App.isShowDebug(hyprBaseActivity, -1L)) {
                    HyprActionAdapter.this.logTag();
                }
            }

            @Override
            public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                HyprActionAdapter.getDataModel(hyprBaseActivity).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(hyprBaseActivity, str);
                if (App.isShowDebug(hyprBaseActivity, -1L)) {
                    Log.e(HyprActionAdapter.this.logTag(), "sendAudit onFail hyprStatusResult: " + hyprStatusResult.getDisplayText());
                }
            }
        };
    }

    /**
     * Context-only variant: same selection as processAudit, but no status is applied, no events
     * are purged, and sending goes through AuditBackgroundOp with a background callback.
     */
    public final void sendExistingAuditsBackground(Context context) {
        try {
            List<HyprEvent> allHyprEventsByAppProfileDbId = getDataModel(context).getHyprEvents().getAllHyprEventsByAppProfileDbId(context, getDataModel(context).getAppProfiles().getCurAppProfile().getDbId());
            if (App.isShowDebug(context, -1L)) {
                logTag();
                allHyprEventsByAppProfileDbId.size();
            }
            if (allHyprEventsByAppProfileDbId.size() <= 0) {
                if (App.isShowDebug(context, -1L)) {
                    Log.e(logTag(), "sendExistingAudits not sending event since AppProfileDbId not match to any cached events");
                }
                return;
            }
            sendAuditsInBackground(context, getUserAgent(), allHyprEventsByAppProfileDbId);
        } catch (HyprException e) {
            if (App.isShowDebug(context, -1L)) {
                Log.e(logTag(), "sendExistingAudits hyprException", e);
            }
        }
    }

    /**
     * Mirrors sendAudits for a plain Context; a start failure deletes the first event only.
     */
    private void sendAuditsInBackground(Context context, HyprUA hyprUA, List<HyprEvent> hyprEvents) throws HyprException {
        try {
            if (hyprEvents.size() > 0) {
                String appProfileDbId = hyprEvents.get(0).getAppProfileDbId();
                HyprAppProfile appProfileByDbId = getDataModel(context).getAppProfiles().getAppProfileByDbId(appProfileDbId);
                hyprUA.performOperation(context, createBackgroundAuditCallback(appProfileDbId), new AuditBackgroundOp(hyprEvents), appProfileByDbId);
                return;
            }
            if (App.isShowDebug(context, -1L)) {
                Log.e(logTag(), "sendAudit failed due to hyprEvents size 0");
            }
        } catch (HyprException e) {
            getDataModel(context).getHyprEvents().deleteHyprEvent(context, hyprEvents.get(0).getHyprEventDbId());
            if (App.isShowDebug(context, -1L)) {
                Log.e(logTag(), "sendAudit failed due to exception, removing first hyprevent", e);
            }
        }
    }

    /**
     * Same deletion on both outcomes as createAuditCallback, with the background callback type.
     */
    private HyprUA.HyprUABackgroundCallback createBackgroundAuditCallback(final String str) {
        return new HyprUA.HyprUABackgroundCallback() {
            @Override
            public final void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
                HyprActionAdapter.getDataModel(context).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(context, str);
                if (App.isShowDebug(context, -1L)) {
                    HyprActionAdapter.this.logTag();
                }
            }

            @Override
            public final void onFail(Context context, HyprStatusResult hyprStatusResult) {
                HyprActionAdapter.getDataModel(context).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(context, str);
                if (App.isShowDebug(context, -1L)) {
                    Log.e(HyprActionAdapter.this.logTag(), "sendAudit onFail hyprStatusResult: " + hyprStatusResult.getDisplayText());
                }
            }
        };
    }

    /**
     * Submits logs for the profile whose db id came with the action; a failing profile lookup or
     * start is reported through onActionFail.
     */
    private void performLogSubmission(HyprBaseActivity hyprBaseActivity, HyprUA hyprUA, String str) {
        try {
            hyprUA.performOperation(hyprBaseActivity, createLogSubmissionCallback(), new LogSubmissionOp(), getDataModel(hyprBaseActivity).getAppProfiles().getAppProfileByDbId(str));
        } catch (HyprException e) {
            onActionFail(hyprBaseActivity, e.getStatusResult());
        }
    }

    /**
     * Success ends the action with no payload or extra data; failure reports the operation's
     * status.
     */
    private HyprUA.HyprUACallback createLogSubmissionCallback() {
        return new HyprUA.HyprUACallback() {
            @Override
            public final void onSuccess(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                Log.e(HyprActionAdapter.this.logTag(), hyprStatusResult.getDisplayText());
                HyprActionAdapter.this.onActionSuccess(hyprBaseActivity, "", null);
            }

            @Override
            public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                Log.e(HyprActionAdapter.this.logTag(), hyprStatusResult.getDisplayText());
                HyprActionAdapter.this.onActionFail(hyprBaseActivity, hyprStatusResult);
            }
        };
    }

    /**
     * The AAID list is passed twice: always as the operation's AAIDs, and again as the
     * deregistration list only for Deregister with a non-empty list. Example: Deregister with [a]
     * passes [a] twice; Register with [a] passes [a] and null.
     */
    private void performActionOperation(final HyprBaseActivity hyprBaseActivity, List<String> list, final Request request, final String str, final HyprPersonaExtraData hyprPersonaExtraData, final String str2, HyprUserAgentOperation hyprUserAgentOperation) throws HyprException {
        List<String> list2;
        if (request == Request.Deregister && list != null && list.size() > 0) {
            list2 = list;
        } else {
            list2 = null;
        }
        hyprUserAgentOperation.performOperation(hyprBaseActivity, request, list, createOperationCallback(), list2, str, hyprPersonaExtraData, str2);
    }

    /**
     * Shared callback for FIDO operations. Success turns GetRegistrations results into extra data,
     * resets the session, replaces the action data with an empty HyprApiActionData and finishes
     * with success; failure does the same resets and reports the status.
     */
    private HyprUserAgentOperation.HyprOperationCallback createOperationCallback() {
        return new HyprUserAgentOperation.HyprOperationCallback() {
            @Override
            public final void onSuccess(HyprBaseActivity hyprBaseActivity) {
                HyprStatusExtraData data;
                if (App.isShowDebug(hyprBaseActivity, -1L)) {
                    HyprActionAdapter.this.logTag();
                }
                try {
                    HyprSessionData curSessionData = HyprActionAdapter.getDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
                    // The deregistration keys are read before the session is reset on the next
                    // line, and the action is read before the action data is replaced.
                    data = HyprActionAdapter.buildRegistrationsData(curSessionData.getHyprDeregisterData().getDeregAaidKeys(), HyprActionAdapter.getDataModel(hyprBaseActivity).getHyprApiActionData().getAction());
                    curSessionData.reset(hyprBaseActivity);
                } catch (HyprException e) {
                    HyprActionAdapter.this.addSupportLogEntry(hyprBaseActivity, 1L, "getActionOperationCallback onSuccess exception: ".concat(String.valueOf(e)), 67585L, e);
                    data = null;
                }
                HyprActionAdapter.getDataModel(hyprBaseActivity).setHyprApiActionData(new HyprApiActionData());
                HyprActionAdapter.this.onActionSuccess(hyprBaseActivity, "", data);
            }

            @Override
            public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                HyprActionAdapter.this.addSupportLogEntry(hyprBaseActivity, 1L, "getActionOperationCallback onSuccess hyprStatusResult: ".concat(String.valueOf(hyprStatusResult)), 67585L, null);
                // The action data is replaced before the failure is reported, so a resume
                // triggered by onActionFail finds no valid action to run again.
                HyprActionAdapter.getDataModel(hyprBaseActivity).setHyprApiActionData(new HyprApiActionData());
                try {
                    HyprActionAdapter.getDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().reset(hyprBaseActivity);
                } catch (HyprException e) {
                    HyprActionAdapter.this.addSupportLogEntry(hyprBaseActivity, 1L, "getActionOperationCallback onFail exception: ".concat(String.valueOf(e)), 67585L, e);
                }
                HyprActionAdapter.this.onActionFail(hyprBaseActivity, hyprStatusResult);
            }
        };
    }


    // Branch counters shared with the rest of the class.
    static int evenBranchCounter;
    static int oddBranchCounter = 1;

    /**
     * Only GetRegistrations produces data: the AAIDs of valid keys in list order under
     * EXTRA_DATA_KEY_GET_REGISTRATIONS. Every other action returns null, which the success path
     * treats as no extra data. Example: keys [x valid, y invalid] give [x]; an empty list gives an
     * empty AAID list, not null.
     */
    static HyprStatusExtraData buildRegistrationsData(List<DeregAaidKey> allAaids, HyprApiAction apiAction) {
        HyprStatusExtraData registrationsData = null;
        if (apiAction == HyprApiAction.GetRegistrations) {
            registrationsData = new HyprStatusExtraData();
            HyprGetRegistrationsData getRegistrationsData = new HyprGetRegistrationsData();

            List<String> addedAaids = new ArrayList<>();
            for (DeregAaidKey dRegKey : allAaids) {
                if (dRegKey.isValid() == false) continue;

                addedAaids.add(dRegKey.getAaid());
            }

            getRegistrationsData.setAaids(addedAaids);

            Map<String, HyprStatusExtraData.HyprAuthExtraData> aData = new HashMap<>();
            aData.put("EXTRA_DATA_KEY_GET_REGISTRATIONS", getRegistrationsData);

            registrationsData.setAuthExtraData(aData);
        }

        return registrationsData;
    }

    /**
     * Registration first fetches RP app features when the negotiated RP version is at least 4;
     * older versions, or any exception while checking, register straight away. Example: version 3
     * skips the feature request.
     */
    private void performRpAppsOp(HyprBaseActivity activity, final HyprUserAgentOperation operation,
                                 HyprUA hyprUA) {

        try {
            HyprAppProfile appProfile = getDataModel(activity).getAppProfiles().getCurAppProfile();
            if (appProfile.getNegotiatedRpVersion(activity) >= 4) {
                HyprUA.HyprUACallback callback = createOperationCallback(operation, hyprUA);
                List<String> rpAppIds = new ArrayList<>();
                // The request names only this profile's RP app id.
                rpAppIds.add(appProfile.getUafFidoData().getRpAppId());
                hyprUA.performOperation(activity, callback, new FeaturesRpAppsOp(rpAppIds), appProfile);
            } else {
                startRegistration(activity, operation);
            }
        } catch (Exception e) {
            startRegistration(activity, operation);
        }

    }

    /**
     * On features success the version rules are checked and registration starts; the first failure
     * retries once with the generic FeaturesOp and this same callback, and a second failure, or an
     * error starting the retry, registers anyway.
     */
    private HyprUA.HyprUACallback createOperationCallback(final HyprUserAgentOperation operation,
                                                          final HyprUA hyprUA) {
        return new HyprUA.HyprUACallback() {
            // Per-callback flag so the FeaturesOp retry happens at most once.
            private boolean featuresOpQueued = false;

            @Override
            public final void onSuccess(HyprBaseActivity activity, HyprStatusResult statusResult) {
                String errMsg = null;

                try {
                    HyprException.throwIfFailsVersionControlRules(activity, HyprEvent.HyprEventType.RegDeniedLowVersion);
                    startRegistration(activity, operation);
                } catch (HyprException e) {
                    // A version-rule failure marks the data as populated so onActionFail finishes
                    // at once.
                    final ActivityResultData activityResultData = getActivityResultData();
                    if (activityResultData != null) {
                        activityResultData.setPopulatedFromActivityResult(true);
                    }

                    errMsg = "processAction exception: " + String.valueOf(e);
                    addSupportLogEntry(activity, 1L, errMsg, 67585L, e);
                    onActionFail(activity, e.getStatusResult());
                }
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult statusResult) {
                if (featuresOpQueued == false) {
                    featuresOpQueued = true;
                    try {
                        HyprAppProfile appProfile = getDataModel(activity).getAppProfiles().getCurAppProfile();
                        hyprUA.performOperation(activity, this, new FeaturesOp(), appProfile);
                    } catch (HyprException e) {
                        startRegistration(activity, operation);
                    }
                } else {
                    startRegistration(activity, operation);
                }

            }
        };
    }

    /**
     * Runs Register with the action's AAIDs through the shared operation callback; a start failure
     * marks the data so onActionFail finishes at once.
     */
    final void startRegistration(HyprBaseActivity activity, HyprUserAgentOperation operation) {

        try {
            performActionOperation(activity, getDataModel(activity).getHyprApiActionData().getAaids(), Request.Register, null, null, null, operation);
        } catch (HyprException e) {
            String errMsg = null;
            final ActivityResultData activityResultData = getActivityResultData();
            if (activityResultData != null) {
                activityResultData.setPopulatedFromActivityResult(true);
            }

            errMsg = "processAction exception: " + String.valueOf(e);
            addSupportLogEntry(activity, 1L, errMsg, 67585L, e);
            onActionFail(activity, e.getStatusResult());
        }
    }

    /**
     * Order of checks: when any profile has completed initial OOB setup, the start screen is
     * shown; else a pending pre-setup screen comes first and resets the start-screen flag; else
     * setup must be required, or the action fails with 1108; if required, the OOB setup progress
     * fragment is shown.
     */
    private void handleInitialOobDeviceSetup(HyprBaseActivity activity) throws HyprException {


        if (isInitialOobDeviceSetupCompleted((AppCompatActivity) activity) != true) {

            if (isPreOobSetupPending(activity)) {
                if (App.isShowDebug(activity, -1L)) {
                    logTag();
                }

                onPreOobSetupScreen(activity);
                setOobStartScreenCompleted(activity, false);
                return;
            }

            if (isOobDeviceSetupRequired(activity) != true) {
                onActionFail(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1108, "onInitialOobDeviceSetup Out Of Band Device Setup already completed", 115013, activity.getString(R.string.hypr_error_display_actionadapt_initoobdevsetup_already_setup), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return;
            }


            if (App.isShowDebug(activity, -1L) == false) {
                checkOobDeviceSetupProgress((AppCompatActivity) activity);
            } else {
                logTag();
                checkOobDeviceSetupProgress((AppCompatActivity) activity);
            }
        } else {
            if (App.isShowDebug(activity, -1L) == true) {
                logTag();
            }

            onOobStartScreen(activity);
        }
    }

    /**
     * True only for RelayFido profiles with OOB enabled, when either no valid current remote
     * device exists and license setup is pending, or an add-remote-device flow is in progress. Any
     * HyprException gives false.
     */
    public boolean isOobDeviceSetupRequired(Context context) {
        try {
            if (App.isShowDebug(context, -1L) == true) {
                logTag();

                getDataModel(context).getUafFidoData().getRelyingPartyType();
                logTag();

                getDataModel(context).getUafFidoData().isOobEnabled();
                logTag();

                getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().isExistAndValidCurRemoteDevice();
                logTag();

                isOobSetupPending(context);

                logTag();

                getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().isAddRemoteDeviceStateInProgress();
                logTag();

                getCurRpAppType(context);
            }

            if ((getDataModel(context).getUafFidoData().getRelyingPartyType() == RelyingPartyType.RelayFido) && (getDataModel(context).getUafFidoData().isOobEnabled()) ) {
                if ((getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().isExistAndValidCurRemoteDevice() == false && isOobSetupPending(context)) || (getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().isAddRemoteDeviceStateInProgress())) {
                    return true;
                }
            }

            return false;
        } catch (HyprException e) {
            return false;
        }
    }

    /**
     * When the session asks for deeplink acceptance, the accept fragment is shown (override class
     * first, default on any error) unless it already shows, in which case it is resumed. Otherwise
     * the license device setup fragment is started or resumed.
     */
    public void onAddOobDeviceSetup(AppCompatActivity activity) throws HyprException {

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment curFragment = fragmentManager.findFragmentById(R.id.fragment_login_activity);

        HyprUserData curUserData = getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile();
        if (curUserData.getRemoteDeviceDatas().getCurSessionData().isShowDeeplinkAccept() == true) {
            if ((curFragment instanceof HyprDeeplinkAcceptRegistrationFragment) == false) {
                try {
                    showOverriddenDeeplinkFragment(activity);
                } catch (Exception e) {
                    showDeeplinkAcceptFragment(activity);
                }

                return;
            }

            if (App.isShowDebug(activity, -1L) == true) {
                logTag();
            }

            curFragment.onResume();
            return;
        } else if ((curFragment instanceof HyprOobLicenseDeviceSetupMachineProgressFragment) == false) {
            if (App.isShowDebug(activity, -1L) ) {
                logTag();
            }

            // Only the case of exactly one device is checked, and only the device at index 0; a
            // device that is not valid and set up is logged, flagged for FIDO cleanup and deleted.
            if (curUserData.getRemoteDeviceDatas().getSize() == 1 && ((HyprRemoteDevice) curUserData.getRemoteDeviceDatas().getHyprRemoteDeviceData().get(0)).isValidAndSetup() == false) {
                addSupportLogEntry(activity, 1L, "The machine is not valid and setup, deleting device. invalidDevice:" + ((HyprRemoteDevice) curUserData.getRemoteDeviceDatas().getHyprRemoteDeviceData().get(0)).toDisplayText(activity), 67585L, null);
                curUserData.getRemoteDeviceDatas().getCurSessionData().setPrevRegFailedReqFidoCleanup(activity, true);
                curUserData.getRemoteDeviceDatas().deleteCurrentRemoteDevice(activity);
            }

            // A pending cleanup flag is consumed here: it is cleared and the add flow restarts at
            // GetRegDeregFido.
            if (curUserData.getRemoteDeviceDatas().getCurSessionData().isPrevRegFailedReqFidoCleanup() == true) {
                curUserData.getRemoteDeviceDatas().getCurSessionData().setPrevRegFailedReqFidoCleanup(activity, false);
                curUserData.getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetRegDeregFido);
            }

            // Start the OOB Device Setup Machine
            HyprStringConfig stringConfig = new HyprStringConfig(activity);
            // AddLicenseSetup mode with the pairing title from HyprStringConfig.
            addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprOobLicenseDeviceSetupMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, stringConfig.getPairingWorkstationTitleText(), "", activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, false, HyprProgressFragmentData.OperationMode.AddLicenseSetup)));
        } else {
            if (App.isShowDebug(activity, -1L) == true) {
                logTag();
            }

            curFragment.onResume();
        }
    }


    // Counters whose parity (stateA even, stateB odd) keeps the failing branches below from running.
    static int stateA;
    static int stateB = 1;


    /**
     * Instantiates the class named by the deeplink override string through reflection. An empty or
     * unknown name, or a class of the wrong type, throws, and onAddOobDeviceSetup then shows the
     * default fragment.
     */
    private void showOverriddenDeeplinkFragment(AppCompatActivity appCompatActivity) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        int i = stateA + 77;
        stateB = i % 128;
        int i2 = i % 2;
        String string = appCompatActivity.getString(R.string.hypr_deeplink_accept_fragment_class_override);
        if (App.isShowDebug(appCompatActivity, -1L)) {
            int i3 = stateA + 99;
            stateB = i3 % 128;
            int i4 = i3 % 2;
            logTag();
            int i5 = stateA + 75;
            stateB = i5 % 128;
            int i6 = i5 % 2;
        }
        HyprDeeplinkAcceptRegistrationFragment hyprDeeplinkAcceptRegistrationFragment = (HyprDeeplinkAcceptRegistrationFragment) Class.forName(string).newInstance();
        replaceFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity, hyprDeeplinkAcceptRegistrationFragment);
    }

    /**
     * Default deeplink accept fragment with empty BaseFragmentData, replacing the current top
     * fragment.
     */
    private void showDeeplinkAcceptFragment(AppCompatActivity appCompatActivity) {
        int i = stateB + 121;
        stateA = i % 128;
        int i2 = i % 2;
        if (App.isShowDebug(appCompatActivity, -1L)) {
            int i3 = stateA + 23;
            stateB = i3 % 128;
            int i4 = i3 % 2 == 0 ? 1 : 0;
            logTag();
            if (i4 == 1) {
                ((HyprActionAdapter) null).superHashCode();
            }
        }
        replaceFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity, HyprDeeplinkAcceptRegistrationFragment.newInstance(new BaseFragmentData()));
    }

    /**
     * True when the start screen is enabled for the current user and not yet completed.
     */
    private boolean isStartScreenPending(AppCompatActivity appCompatActivity) throws HyprException {
        if (App.isShowDebug(appCompatActivity, -1L)) {
            logTag();
            getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().isStartScreenEnabled();
            getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().isStartScreenCompleted();
        }
        if (getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().isStartScreenEnabled()) {
            int i = stateA + 121;
            stateB = i % 128;
            int i2 = i % 2;
            if (!getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().isStartScreenCompleted()) {
                int i3 = stateB + 25;
                stateA = i3 % 128;
                int i4 = i3 % 2;
                int i5 = stateB + 23;
                stateA = i5 % 128;
                if (i5 % 2 != 0) {
                    int length = ((Object[]) null).length;
                    return true;
                }
                return true;
            }
        }
        return false;
    }

    public final void setOobStartScreenCompleted(Context context, boolean z) throws HyprException {
        int i = stateA + 55;
        stateB = i % 128;
        if (i % 2 == 0) {
            getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().setStartScreenCompleted(context, z);
            int i2 = 7 / 0;
        } else {
            getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().setStartScreenCompleted(context, z);
        }
        int i3 = stateA + 35;
        stateB = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        int i4 = 96 / 0;
    }

    /**
     * Base version ends the action with 10012 and error 1301; a host app that uses start screens
     * overrides it.
     */
    protected void onOobStartScreen(AppCompatActivity appCompatActivity) {
        Log.e(logTag(), "onOobStartScreen - if this is used, then it needs to be overwritten in top-level app.");
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1301, appCompatActivity.getString(R.string.hypr_error_method_not_implemented) + " HyprActionAdapter - onOobStartScreen()", 115014, appCompatActivity.getString(R.string.hypr_error_display_actionadapt_oobstartscreen_not_overriden), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        appCompatActivity.setResult(10012, intent);
        appCompatActivity.finish();
        int i = stateA + 111;
        stateB = i % 128;
        if (i % 2 != 0) {
            return;
        }
        int i2 = 45 / 0;
    }

    /**
     * True when the pre-setup screen is enabled and not completed for the current user.
     */
    private boolean isPreOobSetupPending(Context context) throws HyprException {
        int i = stateB + 115;
        stateA = i % 128;
        boolean showDebug;
        if (i % 2 == 0) {
            showDebug = App.isShowDebug(context, -1L);
        } else {
            showDebug = App.isShowDebug(context, -1L);
            int i2 = 39 / 0;
        }
        if (showDebug) {
            logTag();
            getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isPreOobSetupScreenEnabled();
            logTag();
            getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isPreOobSetupScreenCompleted();
            int i3 = stateA + 53;
            stateB = i3 % 128;
            int i4 = i3 % 2;
        }
        return getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isPreOobSetupScreenEnabled() && !getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isPreOobSetupScreenCompleted();
    }

    public final void setPreOobSetupScreenEnabled(Context context, boolean z) throws HyprException {
        int i = stateA + 1;
        stateB = i % 128;
        int i2 = i % 2;
        getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().setStartScreenEnabled(context, z);
        int i3 = stateB + 71;
        stateA = i3 % 128;
        int i4 = i3 % 2;
    }

    public final void setPreOobSetupScreenCompleted(Context context, boolean z) throws HyprException {
        if ((App.isShowDebug(context, -1L) ? '-' : 'c') != 'c') {
            int i = stateA + 59;
            stateB = i % 128;
            int i2 = i % 2;
            logTag();
        }
        getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().setPreOobSetupScreenCompleted(context, z);
        int i3 = stateB + 63;
        stateA = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
        ((HyprActionAdapter) null).superHashCode();
    }

    /**
     * Base version ends the action with 10012 and error 1301; a host app that uses a pre-setup
     * screen overrides it.
     */
    protected void onPreOobSetupScreen(AppCompatActivity appCompatActivity) {
        Log.e(logTag(), "onPreOobSetupScreen - if this is used, then it needs to be overwritten in top-level app.");
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1301, appCompatActivity.getString(R.string.hypr_error_method_not_implemented) + " HyprActionAdapter - onPreOobSetupScreen()", 115015, appCompatActivity.getString(R.string.hypr_error_display_actionadapt_preoobsetupscreen_no_overriden), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        appCompatActivity.setResult(10012, intent);
        appCompatActivity.finish();
        int i = stateA + 107;
        stateB = i % 128;
        int i2 = i % 2;
    }

    public final void setPostOobSetupScreenEnabled(Context context, boolean z) throws HyprException {
        int i = stateB + 9;
        stateA = i % 128;
        int i2 = i % 2;
        getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().setPostOobSetupScreenEnabled(context, z);
        int i3 = stateB + 65;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 75 / 0;
        }
    }

    public final void setPostOobSetupScreenCompleted(AppCompatActivity appCompatActivity, boolean completed) throws HyprException {
        int i = stateA + 7;
        stateB = i % 128;
        int i2 = i % 2;
        getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().setPostOobSetupScreenCompleted(appCompatActivity, completed);
        int i3 = stateB + 33;
        stateA = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Apps that are not WebsiteOnly go on to OOB device setup progress; WebsiteOnly apps get the
     * push permission fragment after the back stack is cleared.
     */
    public void onPostOobSetupScreen(AppCompatActivity appCompatActivity) {
        int i = stateB + 111;
        stateA = i % 128;
        if (i % 2 == 0) {
            if (!getCurRpAppType(appCompatActivity).equals(HyprRpAppType.WebsiteOnly)) {
                onOobDeviceSetupProgress(appCompatActivity);
                return;
            }
        } else {
            boolean equals = getCurRpAppType(appCompatActivity).equals(HyprRpAppType.WebsiteOnly);
            int length = ((Object[]) null).length;
            if (!equals) {
                onOobDeviceSetupProgress(appCompatActivity);
                return;
            }
        }
        clearThenAddFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity, HyprPushPermissionFragment.newInstance(new BaseFragmentData()));
        int i2 = stateA + 111;
        stateB = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        int i3 = 47 / 0;
    }

    /**
     * Returns None when there is no current app profile.
     */
    public HyprRpAppType getCurRpAppType(Context context) {
        int i = stateB + 97;
        stateA = i % 128;
        HyprRpAppType hyprRpAppType;
        try {
            if (i % 2 == 0) {
                hyprRpAppType = getDataModel(context).getAppProfiles().getCurAppProfile().getHyprRpAppType();
            } else {
                hyprRpAppType = getDataModel(context).getAppProfiles().getCurAppProfile().getHyprRpAppType();
                int i2 = 19 / 0;
            }
        } catch (HyprException e) {
            return HyprRpAppType.None;
        }
        int i3 = stateA + 115;
        stateB = i3 % 128;
        if (i3 % 2 != 0) {
            return hyprRpAppType;
        }
        int i4 = 14 / 0;
        return hyprRpAppType;
    }

    /**
     * Resumes an existing license setup fragment, or clears the back stack and shows a new one in
     * InitialLicenseSetup mode.
     */
    public final void onOobDeviceSetupProgress(AppCompatActivity appCompatActivity) {
        int i = stateB + 71;
        stateA = i % 128;
        Fragment fragment = appCompatActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        boolean showDebug = App.isShowDebug(appCompatActivity, -1L);
        if (i % 2 != 0) {
            int i2 = 35 / 0;
        }
        if (showDebug) {
            try {
                logTag();
                getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getAddRemoteDeviceState();
                int i3 = stateB + 81;
                stateA = i3 % 128;
                int i4 = i3 % 2;
            } catch (HyprException e) {
                addSupportLogEntry(appCompatActivity, 1L, "onOobDeviceSetupProgress exception: " + String.valueOf(e), 67585L, e);
            }
        }
        if (fragment instanceof HyprOobLicenseDeviceSetupMachineProgressFragment) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                logTag();
            }
            fragment.onResume();
            return;
        }
        if (App.isShowDebug(appCompatActivity, -1L)) {
            logTag();
        }
        clearThenAddFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity, HyprOobLicenseDeviceSetupMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.HYPR_ONE_BLUE, HyprProgressFragmentData.OperationMode.InitialLicenseSetup)));
        int i5 = stateB + 1;
        stateA = i5 % 128;
        if (i5 % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Hard-resets the current remote device and the initial OOB setup, clears the start, pre-setup
     * and post-setup completion flags and sets the RP app type to None, so the next
     * InitialOobDeviceSetup begins at the start screen.
     */
    public final void onResetToOobStartScreen(AppCompatActivity appCompatActivity) throws HyprException {
        int i = stateA + 55;
        stateB = i % 128;
        if (i % 2 != 0) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                logTag();
            }
        } else {
            boolean showDebug = App.isShowDebug(appCompatActivity, -1L);
            int i2 = 62 / 0;
            if (showDebug) {
                logTag();
            }
        }
        getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().hardResetCurRemoteDevice(appCompatActivity);
        getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().resetInitialOobDeviceSetup(appCompatActivity);
        setOobStartScreenCompleted(appCompatActivity, false);
        setPreOobSetupScreenCompleted(appCompatActivity, false);
        setPostOobSetupScreenCompleted(appCompatActivity, false);
        getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().setHyprRpAppType(appCompatActivity, HyprRpAppType.None);
        int i3 = stateA + 43;
        stateB = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Same reset as onResetToOobStartScreen, except the start screen stays completed, so the flow
     * picks up at the pre-setup screen.
     */
    public final void onResetToPreOobSetupScreen(AppCompatActivity appCompatActivity) throws HyprException {
        int i = stateA + 119;
        stateB = i % 128;
        boolean showDebug = App.isShowDebug(appCompatActivity, -1L);
        if (i % 2 == 0) {
            ((HyprActionAdapter) null).superHashCode();
        }
        if (showDebug) {
            logTag();
            int i2 = stateB + 91;
            stateA = i2 % 128;
            int i3 = i2 % 2;
        }
        getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().hardResetCurRemoteDevice(appCompatActivity);
        getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().resetInitialOobDeviceSetup(appCompatActivity);
        setOobStartScreenCompleted(appCompatActivity, true);
        setPreOobSetupScreenCompleted(appCompatActivity, false);
        setPostOobSetupScreenCompleted(appCompatActivity, false);
        getDataModel(appCompatActivity).getAppProfiles().getCurAppProfile().setHyprRpAppType(appCompatActivity, HyprRpAppType.None);
    }

    /**
     * Clears the start-screen flag and then runs the full reset to the start screen.
     */
    public final void onResetStartLicensing(AppCompatActivity appCompatActivity) throws HyprException {
        if (App.isShowDebug(appCompatActivity, -1L)) {
            int i = stateA + 19;
            stateB = i % 128;
            int i2 = i % 2 == 0 ? 98 : 93;
            logTag();
            if (i2 != 93) {
                int i3 = 74 / 0;
            }
            int i4 = stateA + 13;
            stateB = i4 % 128;
            int i5 = i4 % 2;
        }
        setOobStartScreenCompleted(appCompatActivity, false);
        onResetToOobStartScreen(appCompatActivity);
        int i6 = stateB + 99;
        stateA = i6 % 128;
        int i7 = i6 % 2;
    }



    /**
     * Request code of the barcode scanner; onActivityResult handles it together with 15315.
     */
    private final static int PASSKEY_CONFIRM_ACTIVITY_REQUEST_CODE = 15310;

    // Branch-selection counters shared by the class's methods.
    static int branchCounterSeed = 1;


    public final boolean isLicenseEnabled(final Context context) throws HyprException {
        return getDataModel(context).getAppProfiles().getCurAppProfile().isLicenseEnabled();
    }

    public final boolean isInitialOobDeviceSetupCompleted(final Context context) throws HyprException {
        // True when any app profile, not only the current one, has completed initial OOB setup.
        return getDataModel(context).getAppProfiles().isAnyInitialOobDeviceSetupCompleted();
    }


    // ************************************************************************************************************
    // Opens the barcode scanner activity, passing the persona extra data.
    // ************************************************************************************************************
    private static void openBarcodeScanner(final HyprBaseActivity hyprActivity) {
        // The scanner is not opened while the app is in the background: the exception goes to the
        // activity's own handler and nothing is started.
        Intent i = new Intent(hyprActivity, HyprBarcodeActivity.class);

        HyprPersonaExtraData hyprPersonaExtraData = new HyprPersonaExtraData();

        // The alternate skin setting is copied into the persona data when enabled.
        if (hyprPersonaExtraData.isUiSkinAlt2Enabled(hyprActivity)) {
            hyprPersonaExtraData.setUiSkinAlt2(true);
        }

        try {
            HyprException.throwIfBackgrounded(hyprActivity);
        } catch (HyprException e) {
            hyprActivity.handleHyprException(e);
            return;
        }

        i.putExtra("INTENT_KEY_PERSONA_EXTRA_DATA", hyprPersonaExtraData);

        hyprActivity.startActivityForResult(i, PASSKEY_CONFIRM_ACTIVITY_REQUEST_CODE);
    }


    // ************************************************************************************************************
    // Unlocks the workstation with the given remote device id.
    // ************************************************************************************************************
    private void unlockWorkstation(final HyprBaseActivity hyprActivity, final String remoteDeviceDbId) throws HyprException {
        // Fails with 1161 when the machine id is unknown. Otherwise makes it the current remote
        // device and shows or resumes the unlock progress fragment.
        if (App.isShowDebug(hyprActivity, -1L)) {
            logTag();
        }

        if (!getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().isRemoteDeviceExists(remoteDeviceDbId)) {
            onActionFail(hyprActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1161,
                    "onUnlockWorkstation remoteDeviceDbId does not exist",
                    115016,
                    hyprActivity.getString(R.string.hypr_error_display_actionadapt_unlock_machine_not_exist),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return;
        }

        // Set before the fragment is shown or resumed.
        getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().setCurRemoteDeviceDbId(hyprActivity, remoteDeviceDbId);
        Fragment progressFragment = hyprActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);

        if (App.isShowDebug(hyprActivity, -1L)) {
            logTag();
            getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getUnlockRemoteDeviceState();
        }

        if (progressFragment instanceof HyprUnlockMachineProgressFragment) {
            if (App.isShowDebug(hyprActivity, -1L)) {
                logTag();
            }
            progressFragment.onResume();
        } else {
            if (App.isShowDebug(hyprActivity, -1L)) {
                logTag();
            }
            addFragmentUniqueByResId(hyprActivity, R.id.fragment_login_activity, HyprUnlockMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, new HyprStringConfig(hyprActivity).getUnlockingWorkstationText1(), "", "", true, true)));
        }
    }

    /**
     * Unlocks through the QR flow on a valid, set-up domain machine, choosing one if needed; with
     * none, the action fails with 1161.
     */
    private void unlockWorkstationQr(final HyprBaseActivity hyprActivity) throws HyprException {
        HyprUserProfile curUserProfile = getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile();

        if (App.isShowDebug(hyprActivity, -1L)) {
            logTag();
            curUserProfile.getDbId();
        }

        HyprRemoteDevice hyprRemoteDevice = curUserProfile.getRemoteDeviceDatas().getCurRemoteDevice();

        // If the current remote device is missing or not a valid, set-up domain account, fall back to the first available one.
        if (hyprRemoteDevice == null || !hyprRemoteDevice.isValidAndSetupDomain()) {
            curUserProfile.getRemoteDeviceDatas().setCurRemoteDeviceToFirstDomainAvailable(hyprActivity);
            if (App.isShowDebug(hyprActivity, -1L)) {
                logTag();
            }

        }

        // Check again that the current remote device is a valid, set-up domain account.
        hyprRemoteDevice = curUserProfile.getRemoteDeviceDatas().getCurRemoteDevice();
        if ((hyprRemoteDevice == null) || !hyprRemoteDevice.isValidAndSetupDomain()) {
            onActionFail(hyprActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1161,
                    "onUnlockWorkstationQr valid and setup domain account machine does not exist",
                    115016,
                    hyprActivity.getString(R.string.hypr_error_display_actionadapt_unlock_machine_not_exist),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return;
        }

        Fragment progressFragment = hyprActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);

        if (App.isShowDebug(hyprActivity, -1L)) {
            logTag();
            curUserProfile.getRemoteDeviceDatas().getCurSessionData().getUnlockRemoteDeviceState();
        }

        if (progressFragment instanceof HyprUnlockMachineQrProgressFragment) {
            if (App.isShowDebug(hyprActivity, -1L)) {
                logTag();
            }
            progressFragment.onResume();
        } else {
            if (App.isShowDebug(hyprActivity, -1L)) {
                logTag();
            }
            addFragmentUniqueByResId(hyprActivity, R.id.fragment_login_activity, HyprUnlockMachineQrProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, new HyprStringConfig(hyprActivity).getUnlockingWorkstationText1(), "", hyprActivity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, true)));
        }

    }


    // ************************************************************************************************************
    // Offline unlock of the workstation with the given remote device id.
    // ************************************************************************************************************
    private void offlineUnlockWorkstation(final HyprBaseActivity hyprActivity, final String remoteDeviceDbId) throws HyprException {
        // Same pattern as unlockWorkstation with the offline unlock fragment.
        if (App.isShowDebug(hyprActivity, -1L)) {
            logTag();
        }

        if (!getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().isRemoteDeviceExists(remoteDeviceDbId)) {

            onActionFail(hyprActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1161,
                    "onOfflineUnlockWorkstation remoteDeviceDbId does not exist",
                    115016,
                    hyprActivity.getString(R.string.hypr_error_display_actionadapt_unlock_machine_not_exist),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));

            return;
        }

        getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().setCurRemoteDeviceDbId(hyprActivity, remoteDeviceDbId);
        Fragment progressFragment = hyprActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);

        if (App.isShowDebug(hyprActivity, -1L)) {
            logTag();
            getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getUnlockRemoteDeviceState();
        }

        if (progressFragment instanceof HyprOfflineUnlockMachineProgressFragment) {
            if (App.isShowDebug(hyprActivity, -1L)) {
                logTag();
            }
            progressFragment.onResume();
        } else {
            if (App.isShowDebug(hyprActivity, -1L)) {
                logTag();
            }
            addFragmentUniqueByResId(hyprActivity, R.id.fragment_login_activity, HyprOfflineUnlockMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, new HyprStringConfig(hyprActivity).getUnlockingWorkstationText1(), "", hyprActivity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, true)));
        }


    }

    /**
     * Example: dbId "" and machineProfileDbId "m1" give "m1"; both empty give "".
     */
    private static String getMachineProfileDbId(final Context context) {
        String result = "";
        HyprApiActionData hyprApiActionData = getDataModel(context).getHyprApiActionData();
        if (!hyprApiActionData.getDbId().isEmpty()){
            result = hyprApiActionData.getDbId();
        } else if (!hyprApiActionData.getMachineProfileDbId().isEmpty()){
            result = hyprApiActionData.getMachineProfileDbId();
        }
        return result;
    }


    // ************************************************************************************************************
    // Locks the workstation with the given remote device id.
    // ************************************************************************************************************
    private void lockWorkstation(final HyprBaseActivity hyprActivity, final String remoteDeviceDbId) throws HyprException {
        // Same pattern as unlockWorkstation with error 1163 and the lock fragment.
        if (App.isShowDebug(hyprActivity, -1L)) {
            logTag();
        }

        if (!getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().isRemoteDeviceExists(remoteDeviceDbId)) {
            onActionFail(hyprActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1163,
                    "onLockWorkstation remoteDeviceDbId does not exist",
                    115017,
                    hyprActivity.getString(R.string.hypr_error_display_actionadapt_lock_machine_not_exist),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));

            return;
        }

        getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().setCurRemoteDeviceDbId(hyprActivity, remoteDeviceDbId);
        Fragment progressFragment = hyprActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);

        if (App.isShowDebug(hyprActivity, -1L)) {
            logTag();
            getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getLockRemoteDeviceState();
        }

        if (progressFragment instanceof HyprLockMachineProgressFragment) {
            if (App.isShowDebug(hyprActivity, -1L)) {
                logTag();
            }
            progressFragment.onResume();
        } else {
            if (App.isShowDebug(hyprActivity, -1L)) {
                logTag();
            }
            addFragmentUniqueByResId(hyprActivity, R.id.fragment_login_activity, HyprLockMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, hyprActivity.getString(R.string.hypr_progress_large_spinner_lock_top), "", hyprActivity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, true)));
        }

    }


    // ************************************************************************************************************
    // Deletes the current workstation.
    // ************************************************************************************************************
    private void deleteWorkstation(final HyprBaseActivity hyprActivity) throws HyprException {
        // Shows the delete-machine progress fragment in DeleteRemoteDevice mode, or resumes the
        // one already showing.
        Fragment progressFragment = hyprActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);

        if (App.isShowDebug(hyprActivity, -1L)) {
            logTag();
            getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
        }

        if (progressFragment instanceof HyprDeleteMachineProgressFragment) {
            if (App.isShowDebug(hyprActivity, -1L)) {
                logTag();
            }
            progressFragment.onResume();
        } else {
            if (App.isShowDebug(hyprActivity, -1L)) {
                logTag();
            }
            addFragmentUniqueByResId(hyprActivity, R.id.fragment_login_activity, HyprDeleteMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, hyprActivity.getString(R.string.hypr_progress_large_spinner_delete_workstation_top), "", hyprActivity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, false, HyprProgressFragmentData.OperationMode.DeleteRemoteDevice)));
        }

    }




    // Counters stepped on most calls; their parity picks the branch taken below.
    static int sequenceIndex = 1;

    static int sequenceCounter;

    /**
     * A status-initiated delete runs through a presenter directly instead of adding a fragment;
     * HyprActionAdapter$18 gives it the activity and the DeleteRemoteDevice progress data.
     */
    private void showDeleteMachineProgress(final HyprBaseActivity activity) throws HyprException {
        int i = sequenceIndex + 51;
        sequenceCounter = i % 128;
        boolean showDebug = App.isShowDebug(activity, -1L);
        if (i % 2 != 0) {
            int switchStmtVal = 14 / 0;
        }
        if (showDebug) {
            int i1 = sequenceIndex + 79;
            sequenceCounter = i1 % 128;
            if (i1 % 2 == 0) {
                logTag();
                getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                        .getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
            } else {
                logTag();
                getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                        .getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
                ((HyprActionAdapter) null).superHashCode();
            }
        }
        HyprDeleteMachineProgressPresenter presenter =
                new HyprDeleteMachineProgressPresenter(new HyprActionAdapter$18(activity));
        presenter.onResume(activity, HyprUserAgentOperation.getInstance());
    }

    /**
     * Errors while starting the exchange go to the callback's onFail, so callers handle every
     * failure through one path.
     */
    private static void startTokenExchange(HyprBaseActivity activity, HyprUA hyprUA,
                                           HyprUA.HyprUACallback hyprUACallback,
                                           HyprAppProfile curAppProfile) {
        int i = sequenceCounter + 21;
        sequenceIndex = i % 128;
        try {
            doTokenExchange(activity, hyprUA, curAppProfile, hyprUACallback);
        } catch (HyprException exc) {
            hyprUACallback.onFail(activity, exc.getStatusResult());
            return;
        }
        int i1 = sequenceIndex + 91;
        sequenceCounter = i1 % 128;
    }

    /**
     * Signs the RP app id followed by the device id with a key from the current remote device, and
     * sends the result in a TokenEndpointExchangeOp. A missing device or a null HMAC throws error
     * 1127.
     */
    private static void doTokenExchange(HyprBaseActivity activity, HyprUA hyprUA,
                                               HyprAppProfile curAppProfile,
                                               HyprUA.HyprUACallback hyprUACallback)
            throws HyprException {
        int i = sequenceIndex + 79;
        sequenceCounter = i % 128;
        HyprRemoteDevice hyprRemoteDevice = curAppProfile.getCurUserProfile().
                        getRemoteDeviceDatas().getCurRemoteDevice();
        if (i % 2 != 0) {
            ((HyprActionAdapter) null).superHashCode();
        }
        if (hyprRemoteDevice != null) {
            String hmacKeyStr = hyprRemoteDevice.generateHmacDeviceKey();
            String appId = curAppProfile.getUafFidoData().getRpAppId();
            String deviceId = hyprRemoteDevice.getDeviceId(activity);
            // Example: appId "rp" and deviceId "d1" sign the string "rpd1".
            String tokenHmac = HMAC.getTokenHmac(hmacKeyStr, appId + deviceId);
            if (tokenHmac == null) {
                String result = activity.getString(R.string.hypr_error_display_op_tokenendpointexchange_resp_failed);
                HyprException hex = new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1127, "actionadapter startTokenEndpointExhchangeOp hmac null", 114522, result,
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                throw hex;
            }
            TokenEndpointExchangeOp tokenEndpointExchangeOp = new TokenEndpointExchangeOp(tokenHmac);
            hyprUA.performOperation(activity, hyprUACallback,
                                    tokenEndpointExchangeOp, curAppProfile);
            int i1 = sequenceIndex + 41;
            sequenceCounter = i1 % 128;
        } else {
            String result = activity.getString(R.string.hypr_error_display_op_tokenendpointexchange_resp_failed);
            HyprException hex = new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1127, "actionadapter startTokenEndpointExhchangeOp hyprRemoteDevice null", 114522, result,
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            throw hex;
        }
    }

    /**
     * Without the ENDPOINT_API_SECURITY_TOKEN_DEVICE feature (default false) the status is fetched
     * without the token; with it and a stored token id and token it is fetched with the token;
     * with it but no token, a token exchange runs first and its callback fetches the status.
     */
    private void updateMachineStatus(final HyprBaseActivity activity,
                                   final HyprUserAgentOperation hyprUaOp) {
        try {
            final HyprAppProfile curAppProfile;
            // The profile comes from the db id carried by the action, not from the current
            // profile.
            curAppProfile = getDataModel(activity).getAppProfiles()
                    .getAppProfileByDbId(getDataModel(activity).getHyprApiActionData().getAppProfileDbId());

            HyprDbAdapter dbAdapter = getDbAdapter();
            String appProfileDbId = curAppProfile.getDbId();
            HyprFeatureData.HyprFeatureName featureName = HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE;
            boolean isTokenExchangeSupported = dbAdapter.isFeatureEnabled(activity, appProfileDbId, featureName, false);
            if (!isTokenExchangeSupported) {
                hyprUaOp.performMachineStatus(activity, getMachineStatusCallback(), curAppProfile, false);
                return;
            }
            int i = sequenceIndex + 33;
            sequenceCounter = i % 128;
            if (!TextUtils.isEmpty(curAppProfile.getTokenId())) {
                int i1 = sequenceIndex + 107;
                sequenceCounter = i1 % 128;
                boolean tokenEmpty = TextUtils.isEmpty(curAppProfile.getToken());
                if (i1 % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                if (!tokenEmpty) {
                    hyprUaOp.performMachineStatus(activity, getTokenMachineStatusCallback(hyprUaOp, curAppProfile),
                            curAppProfile, true);
                    return;
                }
            }
            // No stored token yet: exchange one first, then update the machine status.
            HyprUA hyprUA = getUserAgent();
            HyprUA.HyprUACallback hyprUACallbackForTokenXchngRsp = getTokenExchangeCallback(hyprUaOp, curAppProfile);
            startTokenExchange(activity, hyprUA, hyprUACallbackForTokenXchngRsp, curAppProfile);
        } catch (HyprException e) {
            onActionFail(activity, e.getStatusResult());
        }
    }

    /**
     * After a successful exchange the machine status is fetched; if that cannot start, the
     * exchange result goes to the machine-status failure path. A failed exchange fails the action.
     */
    final HyprUA.HyprUACallback getTokenExchangeCallback(final HyprUserAgentOperation hyprUaOp,
                                                               final HyprAppProfile curAppProfile) {
        HyprUA.HyprUACallback hyprUACallBack = new HyprUA.HyprUACallback() {
            private static int callbackCounter;
            private static int callbackIndex = 1;

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult statusResult) {
                int i = callbackCounter + 75;
                callbackIndex = i % 128;
                String message = "getRefreshTokenForUpdateMachineStatusCallback onFail";
                addSupportLogEntry(activity, 1L, message, 67585L, null);
                onActionFail(activity, statusResult);
                int i1 = callbackIndex + 89;
                callbackCounter = i1 % 128;
            }

            @Override
            public final void onSuccess(HyprBaseActivity activity, HyprStatusResult result) {
                int i = callbackIndex + 109;
                callbackCounter = i % 128;
                try {
                    if (i % 2 == 0) {
                        hyprUaOp.performMachineStatus(activity, getMachineStatusCallback(), curAppProfile, true);
                    } else {
                        hyprUaOp.performMachineStatus(activity, getMachineStatusCallback(), curAppProfile, false);
                    }
                } catch (HyprException ex) {
                    String message = "getRefreshTokenForUpdateMachineStatusCallback onSuccess exception: " + ex;
                    addSupportLogEntry(activity, 1L, message, 67585L, ex);
                    getMachineStatusCallback().onFail(activity, result);
                    return;
                }
                int i1 = callbackIndex + 37;
                callbackCounter = i1 % 128;
            }
        };
        int i = sequenceCounter + 97;
        sequenceIndex = i % 128;
        return hyprUACallBack;
    }

    /**
     * HyprActionAdapter$25 handles the token status result, retrying through a token exchange on
     * authorization errors.
     */
    private HyprUserAgentOperation.HyprOperationCallback getTokenMachineStatusCallback(final HyprUserAgentOperation hyprUaOp,
                                                                            final HyprAppProfile curAppProfile) {
        HyprUserAgentOperation.HyprOperationCallback callBack =
                new HyprActionAdapter$25(this, hyprUaOp, curAppProfile);
        int i = sequenceCounter + 43;
        sequenceIndex = i % 128;
        if (i % 2 == 0) {
            ((HyprActionAdapter) null).superHashCode();
        }
        return callBack;
    }

    /**
     * When a failure carries HyprDbIdsDatas under EXTRA_DATA_KEY_DB_IDS with at least one machine,
     * together with the error code it checks, a status-initiated delete starts; every other
     * failure, and a delete that cannot start, fails the action. Success ends the action.
     */
    final HyprUserAgentOperation.HyprOperationCallback getMachineStatusCallback() {
        HyprUserAgentOperation.HyprOperationCallback callBack = new HyprUserAgentOperation.HyprOperationCallback() {
            private static int callbackIndex = 1;
            private static int callbackCounter;

            @Override
            public final void onSuccess(HyprBaseActivity activity) {
                int i = callbackCounter + 121;
                callbackIndex = i % 128;
                onActionSuccess(activity);
                int i1 = callbackIndex + 93;
                callbackCounter = i1 % 128;
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult statusResult) {
                int i = callbackCounter + 105;
                callbackIndex = i % 128;
                if ((i % 2 == 0 ? (statusResult.getErrorCode() == 28704) : (statusResult.getErrorCode() == 1162)) && (statusResult.getStatusExtraData().getAuthExtraData().containsKey("EXTRA_DATA_KEY_DB_IDS")) && (statusResult.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_DB_IDS") instanceof HyprDbIdsDatas)) {
                    int i1 = callbackIndex + 81;
                    callbackCounter = i1 % 128;
                    HyprDbIdsDatas hyprDbIdsDatas = (HyprDbIdsDatas) statusResult.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_DB_IDS");
                    if (hyprDbIdsDatas == null || hyprDbIdsDatas.getHyprUserMachineDbIds().size() <= 0) {
                        onActionFail(activity, statusResult);
                    } else {
                        try {
                            startDeleteWorkstation(activity, hyprDbIdsDatas);
                        } catch (HyprException ex2) {
                            onActionFail(activity, ex2.getStatusResult());
                        }
                    }
                } else {
                    onActionFail(activity, statusResult);
                }
            }

        };
        int i = sequenceCounter + 79;
        sequenceIndex = i % 128;
        if (i % 2 == 0) {
            ((HyprActionAdapter) null).superHashCode();
        }
        return callBack;
    }

    /**
     * Switches the current app profile and user to those named by the first entry and starts a
     * StatusInitiatedDeleteWorkstation action in a new HyprActionActivity for result 15025; the
     * full HyprDbIdsDatas rides along in the action data.
     */
    final void startDeleteWorkstation(HyprBaseActivity activity, HyprDbIdsDatas dbIdsDatas) throws HyprException {
        HyprUserMachineDbIdsData userMachineDbIdsData = dbIdsDatas.getHyprUserMachineDbIds().get(0);
        String userDbId = userMachineDbIdsData.getUserProfileDbId();
        if (App.isShowDebug(activity, -1L)) {
            int i = sequenceCounter + 123;
            sequenceIndex = i % 128;
            logTag();
            getDataModel(activity).getAppProfiles().getCurAppProfile().getDbId();
            logTag();
            dbIdsDatas.getAppProfileDbId();
            logTag();
            getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getDbId();
            logTag();
        }
        // The app profile must be switched before the user, since the user is looked up on the
        // current profile.
        getDataModel(activity).getAppProfiles().setCurAppProfileDbId(activity, dbIdsDatas.getAppProfileDbId());
        getDataModel(activity).getAppProfiles().getCurAppProfile().setCurHyprUserProfileDataByDbId(activity, userDbId);
        // open action activity for delete remote/machine
        Intent intent = new Intent(activity, HyprActionActivity.class);
        HyprApiActionData apiActionData;
        apiActionData = new HyprApiActionData(HyprApiAction.StatusInitiatedDeleteWorkstation);
        apiActionData.setHyprDbIdsDatas(dbIdsDatas);
        intent.putExtra("INTENT_KEY_ACTION_DATA", apiActionData);
        activity.startActivityForResult(intent, 15025);
        int i = sequenceIndex + 83;
        sequenceCounter = i % 128;
        if (i % 2 != 0) {
            ((HyprActionAdapter) null).superHashCode();
        }
    }

    /**
     * Collects profiles that are valid, have set-up machines, valid FIDO data, a valid base URL
     * and an RP app id, and were not attempted yet, marking each as attempted. It then refreshes
     * them one at a time through performOperation from index 0, or succeeds at once when none
     * qualify.
     */
    private void refreshRemoteMachines(HyprBaseActivity activity, HyprUA hyprUA,
                                  HyprUserAgentOperation activateAppCommand,
                                  HyprRpUrlAttemptData refreshRemoteMachinesParams,
                                  HyprRpDeregQueue deregRpGetAppListParams) {
        List<HyprAppProfile> appProfiles = getDataModel(activity).getAppProfiles().getAppProfiles();
        List<HyprAppProfile> rpDomainSupportedProfiles = new ArrayList<>();
        for (HyprAppProfile appProfile: appProfiles) {
            int i = sequenceCounter + 27;
            sequenceIndex = i % 128;
            boolean valid = appProfile.isValid();
            if (i % 2 == 0) {
                int switchStmtVal = 13 / 0;
            }
            if (!valid || !appProfile.hasValidRpTypeWithSetupMachines()) {
                continue;
            }
            int i1 = sequenceCounter + 53;
            sequenceIndex = i1 % 128;
            boolean fidoDataValid = appProfile.getUafFidoData().isValid();
            if (i1 % 2 == 0) {
                ((HyprActionAdapter) null).superHashCode();
            }
            if (!fidoDataValid) {
                continue;
            }
            int i2 = sequenceCounter + 101;
            sequenceIndex = i2 % 128;
            boolean prevVal = appProfile.getUafFidoData().isValidBaseDomainUrl(activity);
            if (i2 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            if (prevVal) {
                if (!TextUtils.isEmpty(appProfile.getUafFidoData().getRpAppId())) {
                    // The attempted set lives in session data, so a profile is refreshed at most
                    // once until cleanupBeforeFinish resets that data.
                    if (!refreshRemoteMachinesParams.getAttemptedDbIds().contains(appProfile.getDbId())) {
                        refreshRemoteMachinesParams.getAttemptedDbIds().add(appProfile.getDbId());
                        rpDomainSupportedProfiles.add(appProfile);
                    }
                }
            }
        }
        // Example: ids attempted in an earlier call but no new profile give a list size of 0, and
        // the action goes straight to onActionSuccess.
        if (refreshRemoteMachinesParams.getAttemptedDbIds().size() > 0) {
            int i = sequenceCounter + 121;
            sequenceIndex = i % 128;
            int size = rpDomainSupportedProfiles.size();
            if (i % 2 == 0) {
                ((HyprActionAdapter) null).superHashCode();
            }
            if (size > 0) {
                HyprUserAgentOperation.HyprOperationCallback refreshRemoteDeviceDataCallback =
                        createProfileCallback(hyprUA, activateAppCommand, deregRpGetAppListParams,
                                                                            rpDomainSupportedProfiles, refreshRemoteMachinesParams);
                // The shared attempt data carries the position; the profile callback advances it
                // after each profile.
                refreshRemoteMachinesParams.index = 0;
                performOperation(activity, hyprUA, activateAppCommand, deregRpGetAppListParams,
                                                            refreshRemoteMachinesParams,
                                                            rpDomainSupportedProfiles,
                        refreshRemoteDeviceDataCallback);
                return;
            }
        }
        onActionSuccess(activity);
    }



	/**
	 * Same key and request code as the 15025 case of onActivityResult, which continues the dereg
	 * queue.
	 */
	private static final String INTENT_KEY_ACTION_DATA = "INTENT_KEY_ACTION_DATA";
	private static final int REQUEST_CODE_ACTION_ACTIVITY = 15025;
	// Counters that drive the opaque branch checks below.
	static int counterA;
	static int counterB = 1;

	/**
	 * Fetches machine status for the profile at hyprRpUrlAttemptData.index, choosing between the
	 * no-token, token and token-exchange paths by the same rules as updateMachineStatus. Start
	 * errors go to the given callback's onFail so the iteration can move on.
	 */
	final void performOperation(HyprBaseActivity activity, HyprUA hyprUA, HyprUserAgentOperation hyprUserAgentOperation, HyprRpDeregQueue hyprRpDeregQueue, HyprRpUrlAttemptData hyprRpUrlAttemptData, List<HyprAppProfile> hyprAppProfiles, HyprUserAgentOperation.HyprOperationCallback hyprOperationCallback) {
		int i = counterB + 19;
		counterA = i % 128;
		int i1 = i % 2;
		// The index must be within the list; createProfileCallback only advances it while attempts
		// remain.
		HyprAppProfile hyprAppProfile = hyprAppProfiles.get(hyprRpUrlAttemptData.index);
		try {
			if (!getDbAdapter().isFeatureEnabled(activity, hyprAppProfile.getDbId(), HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE, false)) {
				hyprUserAgentOperation.performMachineStatus(activity, createOperationCallback(hyprAppProfile, hyprRpDeregQueue, hyprOperationCallback), hyprAppProfile, false);
				return;
			}
			// Both a token id and a token are present.
			if (!TextUtils.isEmpty(hyprAppProfile.getTokenId()) && (TextUtils.isEmpty(hyprAppProfile.getToken()) ? 50 : 99) == 99) {
				hyprUserAgentOperation.performMachineStatus(activity, createTokenStatusCallback(hyprUserAgentOperation, hyprAppProfile, hyprRpDeregQueue, hyprOperationCallback), hyprAppProfile, true);
				return;
			}
			startTokenExchange(activity, hyprUA, createUaCallback(hyprUserAgentOperation, hyprAppProfile, hyprRpDeregQueue, hyprOperationCallback), hyprAppProfile);
		} catch (HyprException e) {
			hyprOperationCallback.onFail(activity, e.getStatusResult());
			return;
		}
		int i2 = counterB + 39;
		counterA = i2 % 128;
		if ((i2 % 2 != 0 ? 80 : 28) != 28) {
			try {
				int length = ((Object[]) null).length;
				return;
			} catch (Throwable e) {
				throw e;
			}
		}
	}

	/**
	 * After a token exchange, HyprActionAdapter$1 fetches the status with the token.
	 */
	private HyprUA.HyprUACallback createUaCallback(HyprUserAgentOperation hyprUserAgentOperation, HyprAppProfile hyprAppProfile, HyprRpDeregQueue hyprRpDeregQueue, HyprUserAgentOperation.HyprOperationCallback hyprOperationCallback) {
		HyprActionAdapter$1 hyprActionAdapter$1 = new HyprActionAdapter$1(this, hyprUserAgentOperation, hyprAppProfile, hyprRpDeregQueue, hyprOperationCallback);
		int i = counterA + 107;
		counterB = i % 128;
		int i1 = i % 2;
		return hyprActionAdapter$1;
	}

	/**
	 * HyprActionAdapter$2 queues machines the server reports under error 1162 into the dereg queue
	 * and retries through a token exchange on authorization errors.
	 */
	private HyprUserAgentOperation.HyprOperationCallback createTokenStatusCallback(HyprUserAgentOperation hyprUserAgentOperation, HyprAppProfile hyprAppProfile, HyprRpDeregQueue hyprRpDeregQueue, HyprUserAgentOperation.HyprOperationCallback hyprOperationCallback) {
		HyprActionAdapter$2 hyprActionAdapter$2 = new HyprActionAdapter$2(this, hyprOperationCallback, hyprUserAgentOperation, hyprAppProfile, hyprRpDeregQueue);
		int i = counterB + 33;
		counterA = i % 128;
		if ((i % 2 != 0 ? 82 : 2) != 2) {
			try {
				int length = ((Object[]) null).length;
				return hyprActionAdapter$2;
			} catch (Throwable e) {
				throw e;
			}
		}
		return hyprActionAdapter$2;
	}

	final HyprUserAgentOperation.HyprOperationCallback createOperationCallback(HyprAppProfile hyprAppProfile, HyprRpDeregQueue hyprRpDeregQueue, HyprUserAgentOperation.HyprOperationCallback hyprOperationCallback) {
		ProfileMachineCallback hyprActionAdapter$4 = new ProfileMachineCallback(hyprOperationCallback, hyprRpDeregQueue, hyprAppProfile);
		int i = counterA + 23;
		counterB = i % 128;
		if ((i % 2 == 0 ? 79 : 99) != 79) {
			return hyprActionAdapter$4;
		}
		try {
			int i1 = 24 / 0;
			return hyprActionAdapter$4;
		} catch (Throwable e) {
			throw e;
		}
	}

	/**
	 * Iteration driver: after each profile, success or failure, it stops and launches the dereg
	 * queue once the attempt data reports all attempts complete for that profile; otherwise it
	 * advances the index and refreshes the next profile with itself as callback.
	 */
	private HyprUserAgentOperation.HyprOperationCallback createProfileCallback(final HyprUA hyprUA, final HyprUserAgentOperation hyprUserAgentOperation, final HyprRpDeregQueue deregQueue, final List<HyprAppProfile> hyprAppProfiles, final HyprRpUrlAttemptData hyprRpUrlAttemptData) {
		HyprUserAgentOperation.HyprOperationCallback profileCallback = new HyprUserAgentOperation.HyprOperationCallback() {
			private static int counterC = 1;
			private static int counterD;

			@Override
			public final void onSuccess(HyprBaseActivity baseActivity) {
				boolean showDebug = App.isShowDebug(baseActivity, -1L);
				int i2 = 0;
				if ((showDebug ? 1 : 0) != 0) {
					int i3 = counterC + 75;
					counterD = i3 % 128;
					int i4 = i3 % 2 != 0 ? 1 : i2;
					HyprActionAdapter.this.logTag();
					if (i4 == 1) {
						try {
							int length = ((Object[]) null).length;
						} catch (Throwable e1) {
							throw e1;
						}
					}
				}
				HyprRpUrlAttemptData data = hyprRpUrlAttemptData;
				// isCompleteSynchronized is asked with the db id of the profile just handled.
				if (data.isCompleteSynchronized(baseActivity, ((HyprAppProfile) hyprAppProfiles.get(data.index)).getDbId())) {
					HyprActionAdapter.this.launchDeregQueue(baseActivity, deregQueue);
					int i3 = counterC + 87;
					counterD = i3 % 128;
					int i4 = i3 % 2;
					return;
				}
				hyprRpUrlAttemptData.index++;
				HyprActionAdapter.this.performOperation(baseActivity, hyprUA, hyprUserAgentOperation, deregQueue, hyprRpUrlAttemptData, hyprAppProfiles, this);
			}

			@Override
			public final void onFail(HyprBaseActivity baseActivity, HyprStatusResult statusResult) {
				int i2 = counterD + 3;
				counterC = i2 % 128;
				int i3 = i2 % 2;
				HyprActionAdapter.this.addSupportLogEntry(baseActivity, 1L, "refreshAccounts: fail" + statusResult, 67585L, null);
				if ((App.isShowDebug(baseActivity, -1L) ? 1 : 0) != 0) {
					int i4 = counterD + 41;
					counterC = i4 % 128;
					int i5 = i4 % 2;
					HyprActionAdapter.this.logTag();
				}
				HyprRpUrlAttemptData data = hyprRpUrlAttemptData;
				if ((data.isCompleteSynchronized(baseActivity, ((HyprAppProfile) hyprAppProfiles.get(data.index)).getDbId()) ? 44 : 23) != 44) {
					hyprRpUrlAttemptData.index++;
					HyprActionAdapter.this.performOperation(baseActivity, hyprUA, hyprUserAgentOperation, deregQueue, hyprRpUrlAttemptData, hyprAppProfiles, this);
					int i4 = counterD + 87;
					counterC = i4 % 128;
					if ((i4 % 2 == 0 ? 62 : 95) != 62) {
						return;
					}
					try {
						int length = ((Object[]) null).length;
						return;
					} catch (Throwable e1) {
						throw e1;
					}
				}
				HyprActionAdapter.this.launchDeregQueue(baseActivity, deregQueue);
			}
		};
		int i = counterB + 47;
		counterA = i % 128;
		if ((i % 2 != 0 ? 64 : 42) != 42) {
			try {
				int i1 = 81 / 0;
				return profileCallback;
			} catch (Throwable e) {
				throw e;
			}
		}
		return profileCallback;
	}

	/**
	 * Takes entries off the queue one at a time and saves the shortened queue before starting each
	 * delete. The first delete that starts ends this call; its 15025 result calls back here for
	 * the next entry. Entries that fail to start are logged and skipped; an empty queue ends the
	 * action with success.
	 */
	final void launchDeregQueue(HyprBaseActivity activity, HyprRpDeregQueue hyprRpDeregQueue) {
		while ((hyprRpDeregQueue.isQueueEmpty() ? 1 : 0) == 0) {
			Map.Entry<HyprAppProfile, HyprDbIdsDatas> nextEntry = hyprRpDeregQueue.getNextEntry();
			hyprRpDeregQueue.removeEntry(nextEntry.getKey());
			// Saved before starting, so the 15025 handler reads the queue without this entry.
			getDataModel((Context) activity).getHyprApiSessionData().setHyprRpDeregQueue(hyprRpDeregQueue);
			try {
				startDeleteWorkstation(activity, nextEntry.getValue(), nextEntry.getKey());
			} catch (HyprException e) {
				addSupportLogEntry(activity, 1L, "launchDeregQueue hyprException: " + e, 67585L, e);
				if (App.isShowDebug(activity, -1L)) {
					logTag();
				}
				continue;
			}
			int i = counterA + 81;
			counterB = i % 128;
			int i1 = i % 2;
			return;
		}
		int i = counterB + 37;
		counterA = i % 128;
		int i1 = i % 2;
		onActionSuccess(activity);
	}

	/**
	 * Like the two-argument form, but the user is the queued profile's own current user, read
	 * before the profile switch.
	 */
	private void startDeleteWorkstation(HyprBaseActivity activity, HyprDbIdsDatas hyprDbIdsDatas, HyprAppProfile hyprAppProfile) throws HyprException {
		String curUserProfileDbId = hyprAppProfile.getCurUserProfileDbId();
		if ((App.isShowDebug(activity, -1L) ? 1 : 0) != 0) {
			int i = counterA + 37;
			counterB = i % 128;
			int i1 = i % 2;
			logTag();
			getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getDbId();
			logTag();
			hyprDbIdsDatas.getAppProfileDbId();
			logTag();
			getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getDbId();
			logTag();
			int i2 = counterA + 83;
			counterB = i2 % 128;
			int i3 = i2 % 2;
		}
		getDataModel((Context) activity).getAppProfiles().setCurAppProfileDbId(activity, hyprDbIdsDatas.getAppProfileDbId());
		getDataModel((Context) activity).getAppProfiles().getCurAppProfile().setCurHyprUserProfileDataByDbId(activity, curUserProfileDbId);
		Intent intent = new Intent(activity, HyprActionActivity.class);
		HyprApiActionData hyprApiActionData = new HyprApiActionData(HyprApiAction.StatusInitiatedDeleteWorkstation);
		hyprApiActionData.setHyprDbIdsDatas(hyprDbIdsDatas);
		intent.putExtra(INTENT_KEY_ACTION_DATA, hyprApiActionData);
		activity.startActivityForResult(intent, REQUEST_CODE_ACTION_ACTIVITY);
	}

	/**
	 * When the host app's package name equals the fixed registration id tested here, all accounts
	 * are refreshed instead of prompting. Otherwise the session's login state starts and a prompt
	 * is shown unless an accept or progress fragment is already on screen.
	 */
	private void handleSessionEvent(HyprBaseActivity hyprBaseActivity, HyprEvent hyprEvent) throws HyprException {
		Fragment findFragmentById = hyprBaseActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
		if (App.isShowDebug(hyprBaseActivity, -1L)) {
			logTag();
		}
		boolean equals = getAppId(hyprBaseActivity).equals("com.mirinix.shove.registration");
		int i = 0;
		if (equals) {
			int i1 = counterB + 83;
			counterA = i1 % 128;
			int i2 = i1 % 2;
			if ((!App.isShowDebug(hyprBaseActivity, -1L) ? 1 : i) != 1) {
				logTag();
				int i3 = counterB + 121;
				counterA = i3 % 128;
				int i4 = i3 % 2;
			}
			refreshRemoteMachines(hyprBaseActivity, getUserAgent(), HyprUserAgentOperation.getInstance(), getDataModel((Context) hyprBaseActivity).getHyprApiSessionData().getHyprRpUrlAttemptData(), getDataModel((Context) hyprBaseActivity).getHyprApiSessionData().getHyprRpDeregQueue());
			return;
		}
		HyprSessionData curSessionData = getDataModel((Context) hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
		curSessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.Start);
		if (App.isShowDebug(hyprBaseActivity, -1L)) {
			int i1 = counterB + 25;
			counterA = i1 % 128;
			int i2 = i1 % 2;
			logTag();
			curSessionData.getTransactionData();
		}
		// A valid transaction shows the accept-transaction fragment, override class first and
		// default on any exception, unless one already shows.
		if (curSessionData.getTransactionData().isValid()) {
			int i1 = counterA + 33;
			counterB = i1 % 128;
			l1: {
				if (i1 % 2 == 0) {
					boolean z = findFragmentById instanceof HyprPushNotificationAcceptTransactionFragment;
					try {
						int i2 = 23 / 0;
					} catch (Throwable e) {
						throw e;
					}
					if (z) {
						break l1;
					}
				} else if (findFragmentById instanceof HyprPushNotificationAcceptTransactionFragment) {
					break l1;
				}
				if (!(findFragmentById instanceof HyprPushNotificationProgressFragment)) {
					// Amount, type and text of the session's transaction are what the fragment
					// displays.
					HyprAcceptTransactionBaseFragmentData hyprAcceptTransactionBaseFragmentData = new HyprAcceptTransactionBaseFragmentData(curSessionData.getTransactionData().getAmount(), curSessionData.getTransactionData().getType(), curSessionData.getTransactionData().getText());
					try {
						showAcceptTransactionFragment(hyprBaseActivity, hyprAcceptTransactionBaseFragmentData);
						return;
					} catch (Exception unused) {
						// Fall back to the default fragment when the override class cannot be loaded.
						showDefaultAcceptTransactionFragment(hyprBaseActivity, hyprAcceptTransactionBaseFragmentData);
						return;
					}
				}
			}
			if ((App.isShowDebug(hyprBaseActivity, -1L) ? 8 : 29) != 29) {
				int i2 = counterB + 119;
				counterA = i2 % 128;
				int i3 = i2 % 2;
				logTag();
				return;
			}
		} else {
			// Without a transaction the accept-authentication prompt is shown, unless it or a push
			// progress fragment already shows.
			if ((!(findFragmentById instanceof HyprPushNotificationAcceptAuthenticationFragment) ? 99 : 4) != 4 && !(findFragmentById instanceof HyprPushNotificationProgressFragment)) {
				int i1 = counterA + 51;
				counterB = i1 % 128;
				int i2 = i1 % 2;
				String string = hyprBaseActivity.getString(R.string.hypr_accept_transaction_prompt_skipping_override);
				// Example: string "TRUE" with a SessionWebsiteAuth event skips the prompt, because
				// the comparison ignores case; "true" with a WebsiteAuth event still shows it.
				int i3 = (!TextUtils.isEmpty(string) ? 1 : 0) != 0 && string.equalsIgnoreCase("true") && (hyprEvent.getHyprEventType() == HyprEvent.HyprEventType.SessionWebsiteAuth ? 1 : 0) == 1 ? 1 : i;
				logTag();
				if (i3 != 0) {
					// Skip the prompt and accept the website authentication directly.
					new HyprPushNotificationAcceptAuthenticationPresenter(() -> provideActivity(hyprBaseActivity)).onOk(hyprBaseActivity);
					return;
				}
				try {
					showAcceptAuthenticationFragment(hyprBaseActivity);
					return;
				} catch (Exception unused2) {
					showPushNotificationFragment(hyprBaseActivity);
					return;
				}
			}
			if (App.isShowDebug(hyprBaseActivity, -1L)) {
				int i1 = counterA + 61;
				counterB = i1 % 128;
				int i2 = i1 % 2;
				logTag();
				if (i2 == 0) {
					try {
						int length = ((Object[]) null).length;
					} catch (Throwable e) {
						throw e;
					}
				}
			}
		}
	}

	private static HyprBaseActivity provideActivity(HyprBaseActivity hyprBaseActivity) {
		int i = counterB + 85;
		counterA = i % 128;
		int i1 = i % 2;
		int i2 = counterB + 105;
		counterA = i2 % 128;
		if ((i2 % 2 != 0 ? 7 : 79) != 79) {
			try {
				((HyprActionAdapter) null).superHashCode();
				return hyprBaseActivity;
			} catch (Throwable e) {
				throw e;
			}
		}
		return hyprBaseActivity;
	}

	/**
	 * The reflection-built override fragment receives the transaction data in its arguments under
	 * FragmentDataState; any error falls back to the default fragment in the caller.
	 */
	private void showAcceptTransactionFragment(HyprBaseActivity hyprBaseActivity, HyprAcceptTransactionBaseFragmentData hyprAcceptTransactionBaseFragmentData) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		int i = counterB + 91;
		counterA = i % 128;
		int i1 = i % 2;
		String string = hyprBaseActivity.getString(R.string.hypr_accept_transaction_fragment_class_override);
		if ((App.isShowDebug(hyprBaseActivity, -1L) ? 68 : 33) == 68) {
			int i2 = counterA + 105;
			counterB = i2 % 128;
			int i3 = i2 % 2 == 0 ? 0 : 1;
			logTag();
			if (i3 == 0) {
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			}
		}
		HyprPushNotificationAcceptTransactionFragment hyprPushNotificationAcceptTransactionFragment = (HyprPushNotificationAcceptTransactionFragment) Class.forName(string).newInstance();
		Bundle bundle = new Bundle();
		bundle.putSerializable("FragmentDataState", hyprAcceptTransactionBaseFragmentData);
		hyprPushNotificationAcceptTransactionFragment.setArguments(bundle);
		hyprBaseActivity.addFragmentUniqueByResId(R.id.fragment_login_activity, hyprPushNotificationAcceptTransactionFragment);
	}

	/**
	 * Default accept-transaction fragment built from the same data.
	 */
	private void showDefaultAcceptTransactionFragment(HyprBaseActivity hyprBaseActivity, HyprAcceptTransactionBaseFragmentData hyprAcceptTransactionBaseFragmentData) {
		int i = counterB + 99;
		counterA = i % 128;
		int i1 = i % 2;
		if ((App.isShowDebug(hyprBaseActivity, -1L) ? 76 : 86) != 86) {
			int i2 = counterA + 63;
			counterB = i2 % 128;
			int i3 = i2 % 2;
			logTag();
		}
		addFragmentUniqueByResId(hyprBaseActivity, R.id.fragment_login_activity, HyprPushNotificationAcceptTransactionFragment.newInstance(hyprAcceptTransactionBaseFragmentData));
	}

	/**
	 * Reflection-built override of the accept-authentication fragment; any exception makes
	 * handleSessionEvent show the default one.
	 */
	private void showAcceptAuthenticationFragment(HyprBaseActivity hyprBaseActivity) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		int i = counterA + 105;
		counterB = i % 128;
		String string;
		if (i % 2 == 0) {
			string = hyprBaseActivity.getString(R.string.hypr_accept_authentication_fragment_class_override);
			boolean showDebug = App.isShowDebug(hyprBaseActivity, -1L);
			int i1;
			try {
				int i2 = 19 / 0;
				i1 = showDebug ? 77 : 94;
			} catch (Throwable e) {
				throw e;
			}
			if (i1 != 77) {
				HyprPushNotificationAcceptAuthenticationFragment hyprPushNotificationAcceptAuthenticationFragment = (HyprPushNotificationAcceptAuthenticationFragment) Class.forName(string).newInstance();
				addFragmentUniqueByResId(hyprBaseActivity, R.id.fragment_login_activity, hyprPushNotificationAcceptAuthenticationFragment);
				return;
			}
		} else {
			string = hyprBaseActivity.getString(R.string.hypr_accept_authentication_fragment_class_override);
			if (!App.isShowDebug(hyprBaseActivity, -1L)) {
				HyprPushNotificationAcceptAuthenticationFragment hyprPushNotificationAcceptAuthenticationFragment = (HyprPushNotificationAcceptAuthenticationFragment) Class.forName(string).newInstance();
				addFragmentUniqueByResId(hyprBaseActivity, R.id.fragment_login_activity, hyprPushNotificationAcceptAuthenticationFragment);
				return;
			}
		}
		int i1 = counterB + 97;
		counterA = i1 % 128;
		if ((i1 % 2 != 0 ? 0 : 1) != 1) {
			logTag();
			try {
				int i2 = 95 / 0;
			} catch (Throwable e) {
				throw e;
			}
		} else {
			logTag();
		}
		int i2 = counterB + 37;
		counterA = i2 % 128;
		int i3 = i2 % 2;
		HyprPushNotificationAcceptAuthenticationFragment hyprPushNotificationAcceptAuthenticationFragment = (HyprPushNotificationAcceptAuthenticationFragment) Class.forName(string).newInstance();
		addFragmentUniqueByResId(hyprBaseActivity, R.id.fragment_login_activity, hyprPushNotificationAcceptAuthenticationFragment);
	}


    // Counters stepped by the parity checks in the methods below
    static int opCounter = 0;
    static int opSeed = 1;


    /**
     * Default accept-authentication fragment with empty BaseFragmentData.
     */
    private void showPushNotificationFragment( HyprBaseActivity activity )
    {
        opCounter= (opSeed+77)%128;

        if (App.isShowDebug(activity, -1L))
        {
            opCounter= (opSeed+85)%128;
            logTag();
        }

        addFragmentUniqueByResId(activity, R.id.fragment_login_activity,
                HyprPushNotificationAcceptAuthenticationFragment.newInstance(new BaseFragmentData()));
    }

    /**
     * Consumes the profile's pending push payload once per session. With no remote devices it
     * throws 1108. The first call marks OOB push authorization started, takes and clears the
     * payload, and returns at once for the fixed registration id; otherwise it records the payload
     * on the matching device and checks its service HMAC. A later call while started returns an
     * empty id.
     */
    protected String startPushPayloadProcessing( HyprBaseActivity activity ) throws HyprException
    {
        if (App.isShowDebug(activity, -1L))
        {
            logTag();
            getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                    .getRemoteDeviceDatas().getCurSessionData().getUnlockRemoteDeviceState();
        }
        if (getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                .getRemoteDeviceDatas().getSize() <= 0)
        {
            addSupportLogEntry(activity, 1L, "startPushPayloadProcessing no remote devices setup - push failed", 67585L, null);

            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER
                    ,
                    1108 //Event Code Number
                    ,
                    "startPushPayloadProcessing no remote devices setup - push failed"
                    ,
                    115018 //Tag Number
                    ,
                    activity.getString(R.string.hypr_error_display_actionadapt_push_machine_not_exist)
                    ,
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT
            ));
        }
        String payloadId = "";

        final HyprSessionData hyprSessionData = getDataModel(activity).getAppProfiles().getCurAppProfile()
                .getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
        if( hyprSessionData.isOobPushAuthorizationStarted() == false ) {

            hyprSessionData.setOobPushAuthorizationStarted(true);
            String pushPayload = getDataModel(activity).getAppProfiles().getCurAppProfile().getPushAppData().getPayload();
            payloadId = getDataModel(activity).getAppProfiles().getCurAppProfile().getPushAppData().getPayloadId();

            // Cleared right after reading, so the payload is processed once even if a later step
            // throws.
            getDataModel(activity).getAppProfiles().getCurAppProfile().getPushAppData().resetPayload();

            if( App.isShowDebug( activity, -1L) )
            {
                 logTag();
                 logTag();
            }
            if( !payloadId.equals( "com.mirinix.shove.registration" ) )
            {
                getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                        .getRemoteDeviceDatas().setServerOobPushPayloadShove(activity, payloadId, pushPayload);

                HyprRemoteDevice hyprRemoteDevice = getDataModel(activity).getAppProfiles().getCurAppProfile()
                        .getCurUserProfile().getRemoteDeviceDatas().getRemoteDeviceFromPush(activity, payloadId, pushPayload);

                if( hyprRemoteDevice!=null ) {

                    opSeed = (opCounter + 15) % 128;
                    // A missing device (1110) or an invalid HMAC (1108) clears the started flag
                    // before throwing, so the next push can be processed.
                    boolean hmacIsValid = hyprRemoteDevice.isValidServiceHmac(activity, hyprSessionData);
                    if( (opSeed % 2) == 0 )
                    {
                        java.lang.Object[] s = null;
                        final int leng = s.length;
                    }

                    if( hmacIsValid ) {

                        if( App.isShowDebug(activity, -1L) )
                        {
                            opSeed=(opCounter+125)%128;

                            logTag();
                            hyprSessionData.toDisplayText();
                            if( (opSeed%2) == 0 )
                            {
                                ((HyprActionAdapter) null).superHashCode();
                            }
                        }
                    }
                    else {
                        addSupportLogEntry(activity, 1L, "startPushPayloadProcessing invalid hmac", 67585L, null);

                        hyprSessionData.setOobPushAuthorizationStarted(false);
                        throw new HyprException(new HyprStatusResult(
                                HyprStatusResult.StatusType.HYPR_UI_ADAPTER
                                ,
                                1108 //Event Code Number
                                ,
                                "startPushPayloadProcessing invalid hmac"
                                ,
                                115019 //Tag Number
                                ,
                                activity.getString( R.string.hypr_error_display_actionadapt_push_hmac_invalid)
                                ,
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT
                        ));
                    }
                }
                else {
                    addSupportLogEntry(activity, 1L, "startPushPayloadProcessing remote device not found - push failed", 67585L, null);

                    hyprSessionData.setOobPushAuthorizationStarted(false);
                    throw new HyprException(new HyprStatusResult(
                            HyprStatusResult.StatusType.HYPR_UI_ADAPTER
                            ,
                            1110 //Event Code Number
                            ,
                            "startPushPayloadProcessing remote device not found - push failed"
                            ,
                            115018 //Tag Number
                            ,
                            activity.getString(R.string.hypr_error_display_actionadapt_push_machine_not_exist)
                            ,
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT
                    ));
                }
            }
            else {
                opCounter = (opSeed + 21) % 128;
                if( (opCounter % 2) != 0 )
                {
                    final int div = 13 / 0;
                }
                return payloadId;
            }
        }
        else {
            if( App.isShowDebug( activity, -1L) )
            {
                logTag();
            }
        }
        opCounter = (opSeed + 25) % 128;
        if( (opCounter % 2) != 0 )
        {
            java.lang.Object[] s = null;
            final int leng = s.length;
        }
        return payloadId;
    }

    /**
     * Fails with 1164 when the given machine id is unknown; otherwise runs the
     * pending-authentication check for the current profile.
     */
    private void checkPendingAuthentication( HyprBaseActivity activity, final String hyprSessionId ) throws HyprException
    {
        //Check the remote device exists
        opCounter=(opSeed+75)%128;

        if( getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                .getRemoteDeviceDatas().isRemoteDeviceExists( hyprSessionId ) == false ) {
            addSupportLogEntry(activity, 1L, "onPendingAuthenticationCheck remoteDeviceDbId does not exist", 67585L, null);

            onActionFail(activity, new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER
                    ,
                    1164 //Event Code Number
                    ,
                    "onPendingAuthenticationCheck remoteDeviceDbId does not exist"
                    ,
                    115020 //Tag Number
                    ,
                    activity.getString(R.string.hypr_error_display_actionadapt_pendauthcheck_machine_not_exist)
                    ,
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT
            ));
            opSeed=(opCounter+71)%128;
            if( (opSeed%2) == 0 ) 
            {
                ((HyprActionAdapter) null).superHashCode();
            }

            return;
        }

        final HyprAppProfile hyprAppProfile = getDataModel(activity).getAppProfiles().getCurAppProfile();
        HyprUserAgentOperation.getInstance().performPendingAuthenticationCheck(activity, createPendingAuthenticationCallback(),  hyprAppProfile);
    }

    //region  UA Op Callback
    private HyprUserAgentOperation.HyprOperationCallback createPendingAuthenticationCallback()
    {
        HyprUserAgentOperation.HyprOperationCallback callback = new HyprUserAgentOperation.HyprOperationCallback() {
            private static int innerCounter;
            private static int innerSeed = 1;

            @Override
            public final void onSuccess(HyprBaseActivity activity ) {
                innerSeed = (innerCounter + 117) % 128;
                boolean showDebug = App.isShowDebug(activity, -1L);
                if ((innerSeed % 2) == 0)
                {
                    java.lang.Object[] s = null;
                    final int leng = s.length;
                }
                if (showDebug) {
                    logTag();
                    innerCounter = (innerSeed + 119) % 128;
                }

                onActionSuccess(activity);
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                innerCounter = (innerSeed + 25) % 128;
                if ((innerCounter % 2) == 0) {
                    addSupportLogEntry(activity, 1L, "onPendingAuthenticationCheck onFail", 67585L, null);

                } else {
                    addSupportLogEntry(activity, 0L, "onPendingAuthenticationCheck onFail", 67585L, null);

                }

                onActionFail(activity, hyprStatusResult);

                innerCounter = (innerSeed + 87) % 128;
                if ((innerCounter % 2) != 0) 
                {
                    java.lang.Object[] s = null;
                    final int leng = s.length;
                }
            }
        };

        opSeed=(opCounter+13)%128;
        if( (opSeed%2) == 0 ) 
        {
            final int div = 33 / 0;
        }

        return callback;
    }
    //endregion

    //region Authentication with provided sessionId
    private void authenticateWithSessionId( HyprBaseActivity activity, HyprUA hyprUA) throws HyprException {
        try {
            //Check an app profile exists for the rpUrl
            final String rpUrl = getDataModel(activity).getHyprApiActionData().getRpUrl();
            // The first app id registered for the rpUrl picks the profile; none gives error 1165.
            final List<String> appIds = getDataModel(activity).getAppProfiles().getRpAppIdsByRpUrl(activity, rpUrl);

            if( appIds.size()==0 ) {
                onActionFail(activity, new HyprStatusResult(
                        HyprStatusResult.StatusType.HYPR_UI_ADAPTER
                        ,
                        1165 //Event Code Number
                        ,
                        "getAuthenticationWithSessionId no App Profile with the provided rpUrl exists"
                        ,
                        114530 //Tag Number
                        ,
                        activity.getString(R.string.hypr_error_display_op_auth_with_session_id_device_not_found)
                        ,
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT
                ));
            }
            else {
                final HyprAppProfiles hyprAppProfiles = getDataModel(activity).getAppProfiles();
                HyprAppProfile hyprAppProfile = hyprAppProfiles.getAppProfileByUrlAndAppId(rpUrl, appIds.get(0));

                HyprUA.HyprUACallback hyprUACallback = createUaCallback();

                final String deviceId = getDataModel(activity).getDeviceId(activity);
                // The session id comes from the action's extraInfo.
                final String hyprSessionId = getDataModel(activity).getHyprApiActionData().getExtraInfo();

                final GetAuthenticationWithSessionIdOp getAuthenticationWithSessionIdOp = new GetAuthenticationWithSessionIdOp(deviceId, hyprSessionId, hyprAppProfile.isQRAuthProtectedEnabled( activity ));

                // Unprotected profiles call directly; QR-auth-protected profiles need a stored
                // token id and token, else a token exchange runs first and the callback from
                // createAuthCallback starts the request afterwards.
                if( hyprAppProfile.isQRAuthProtectedEnabled( activity ) == false )
                {
                    hyprUA.performOperation(activity, hyprUACallback, getAuthenticationWithSessionIdOp, hyprAppProfile);
                }
                else {
                    opCounter = (opSeed + 105) % 128;
                    boolean hasTokenId;
                    if( (opCounter % 2) == 0 )
                    {
                        hasTokenId = !TextUtils.isEmpty(hyprAppProfile.getTokenId());
                    }
                    else
                    {
                        final boolean empty = TextUtils.isEmpty(hyprAppProfile.getTokenId());
                        final int div = 58 / 0;
                        hasTokenId = !empty;
                    }

                    if( hasTokenId && !TextUtils.isEmpty(hyprAppProfile.getToken()) )
                    {
                        hyprUA.performOperation(activity, hyprUACallback, getAuthenticationWithSessionIdOp, hyprAppProfile);
                    }
                    else {
                        startTokenExchange(activity, getUserAgent(), createAuthCallback(hyprUA, hyprUACallback, getAuthenticationWithSessionIdOp, hyprAppProfile), hyprAppProfile);
                        opSeed = (opCounter + 73) % 128;
                    }
                }
            }
        }
        catch(HyprException e) {

            if( App.isShowDebug(activity, -1L) )
            {
                Log.e(logTag(), "getAuthenticationWithSessionId failed due to exception", e);
            }

            onActionFail(activity, e.getStatusResult());
        }
    }

    private HyprUA.HyprUACallback createAuthCallback(final HyprUA hyprUA, final HyprUA.HyprUACallback hyprUACallback2,
                                                     final GetAuthenticationWithSessionIdOp getAuthenticationWithSessionIdOp, final HyprAppProfile hyprAppProfile ) throws HyprException {

        HyprUA.HyprUACallback callback = new PerformOperationCallback(this, hyprUA, hyprUACallback2, getAuthenticationWithSessionIdOp, hyprAppProfile);

        opSeed=(opCounter+5)%128;
        if( (opSeed%2) == 0 ) 
        {
            ((HyprActionAdapter) null).superHashCode();
        }

        return callback;
    }
    //endregion

    //region UA Callback
    private HyprUA.HyprUACallback createUaCallback()
    {
        HyprUA.HyprUACallback callback = new DebugActionCallback(this);

        opSeed=(opCounter+85)%128;
        if( (opSeed%2) == 0 ) 
        {
            final int div = 66 / 0;
        }

        return callback;
    }
    //endregion

    //region Delete Machine
    private void deleteWebsite(AppCompatActivity activity) throws HyprException {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);

        if( App.isShowDebug( activity, -1L) ) {
            opCounter=(opSeed+53)%128;
            logTag();
            getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                    .getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
            if( (opCounter%2) != 0 ) 
            {
                java.lang.Object[] s = null;
                final int leng = s.length;
            }
        }

        if( !(fragment instanceof HyprDeleteMachineProgressFragment) )
        {
            if( App.isShowDebug( activity, -1L) ) {

                opCounter=(opSeed+119)%128;
                if( (opCounter%2) == 0 )
                {
                    logTag();
                }
                else
                {
                    logTag();
                    java.lang.Object[] s = null;
                    final int leng = s.length;
                }
            }

            addFragmentUniqueByResId(activity, R.id.fragment_login_activity,
                    HyprDeleteMachineProgressFragment.newInstance(new HyprProgressFragmentData(
                            HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                            activity.getString(R.string.hypr_progress_large_spinner_delete_browser_top), "",
                            activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                            true,
                            false,
                            HyprProgressFragmentData.OperationMode.DeleteRemoteDevice)));

        }
        else {
            if( App.isShowDebug( activity, -1L) ) 
            {
                logTag();
                opCounter=(opSeed+55)%128;
            }


            fragment.onResume();
        }
    }
    //endregion

    private static void checkUserProfile( final Context context ) throws HyprException {

        opCounter=(opSeed+51)%128;

        getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile();
        if( (opCounter%2) != 0 )
        {
            java.lang.Object[] s = null;
            final int leng = s.length;
        }

        opSeed=(opCounter+119)%128;
    }

    /**
     * Adds the named user to the current app profile and ends with success; a failed add throws
     * before success is reported.
     */
    private void addUserProfile( HyprBaseActivity activity, String userName ) throws HyprException {
        opCounter=(opSeed+71)%128;

        getDataModel(activity).getAppProfiles().getCurAppProfile().addUserProfile_2(activity, userName);
        onActionSuccess(activity);

        opCounter=(opSeed+67)%128;
        if( (opCounter%2) != 0 )
        {
            java.lang.Object[] s = null;
            final int leng = s.length;
        }
    }



    static int callCounter;
    static int callIndex = 1;

    /**
     * Delete-user progress in DeleteUserProfile mode, or the resumed existing fragment.
     */
    private void showDeleteUserProgress(AppCompatActivity activity) throws HyprException {

        Fragment progressFragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        if (App.isShowDebug(activity, -1L)) {

            logTag();
            getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
        }
        if (!(progressFragment instanceof HyprDeleteMachineProgressFragment)) {

            if (App.isShowDebug(activity, -1L)) {

                logTag();
            }
            //Create a progress fragment with a processing message
            HyprProgressFragmentData progressFragmentData =  new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                    activity.getString(R.string.hypr_progress_large_spinner_delete_user_top),//top label
                    "",
                    activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),//bottom label
                    true,
                    false,
                    HyprProgressFragmentData.OperationMode.DeleteUserProfile);
            addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprDeleteMachineProgressFragment.newInstance(progressFragmentData));
        } else {
            if (App.isShowDebug(activity, -1L)) {

                logTag();
            }

            progressFragment.onResume();
        }
    }

    /**
     * Starts HyprDeregAaidCleanupActivity with the current-op AAIDs and the profile's persona. The
     * request code decides how onActivityResult reacts: 16010, 16020 or 15075. When the app is
     * backgrounded, a HyprBaseActivity gets the exception through its handler; any other activity
     * rethrows it.
     */
    private void startDeregAaidCleanup(AppCompatActivity activity, int requestCode) throws HyprException {

        if (App.isShowDebug(activity, -1L)) {
            logTag();
        }

        Intent deregCleanupIntent = new Intent(activity, HyprDeregAaidCleanupActivity.class);

        HyprUafOperationData opData = new HyprUafOperationData();
        opData.setDeregAaids(getDataModel((Context) activity).getUafFidoData().getCurrentOpAaids());
        opData.setPersona(getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getHyprPersona());

        deregCleanupIntent.putExtra("INTENT_KEY_OP_DATA", opData);

        try {

            HyprException.throwIfBackgrounded(activity);
            activity.startActivityForResult(deregCleanupIntent, requestCode);

        } catch (HyprException e) {
            if (activity instanceof HyprBaseActivity) {
                ((HyprBaseActivity) activity).handleHyprException(e);
            } else {
                throw e;
            }
        }
    }

    /**
     * Deregisters on the server with no AAID list, then reports the original error whether or not
     * deregistration succeeds; success also resets the session.
     */
    private void deregisterServerAaid(final HyprBaseActivity activity, final HyprStatusResult topHyprStatusResult) throws HyprException {

        if (App.isShowDebug(activity, -1L)) {

            logTag();
        }

        final HyprActionAdapter adapter = this;

        HyprUserAgentOperation.getInstance().performOperation(activity, Request.Deregister, null, new HyprUserAgentOperation.HyprOperationCallback() {

            @Override
            public final void onSuccess(HyprBaseActivity activity) {

                if (App.isShowDebug(activity, -1L)) {

                    adapter.logTag();
                }
                try {

                    getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().reset(activity);

                } catch (HyprException exception) {

                    String errorMsgLocal = "onDeregServerAaidCleanup onSuccess failed resetting cursessiondata exception: " + exception;
                    adapter.addSupportLogEntry(activity, 1L, errorMsgLocal, 67585L, exception);
                }

                if (App.isShowDebug(activity, -1L)) {

                    adapter.logTag();
                }
                // The original top-level result is reported, not the deregistration result
                adapter.onActionFail(activity, topHyprStatusResult);

            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {

                if (App.isShowDebug(activity, -1L)) {

                    Log.e(adapter.logTag(), "onDeregServerAaidCleanup onFail calling onActionFail not using this hyprStatusResult: " + hyprStatusResult);
                    Log.e(adapter.logTag(), "onDeregServerAaidCleanup onFail calling onActionFail is using this topHyprStatusResult: " + topHyprStatusResult);
                }
                adapter.onActionFail(activity,topHyprStatusResult);

            }
        }, null, null, null, null);

    }

    /**
     * Reads the current app profile only so that a HyprException from the lookup reaches
     * processAction's catch.
     */
    private static void checkAppProfile(HyprBaseActivity activity) throws HyprException {

        getDataModel((Context) activity).getAppProfiles().getCurAppProfile();
    }

    /**
     * The profile is added before success; any validation error throws and success is never
     * reported.
     */
    private void addAppAndSucceed(HyprBaseActivity activity, HyprAddAppData addAppData) throws HyprException {
        onAddAppProfile(activity, addAppData);
        onActionSuccess(activity);
    }

    /**
     * Validates the data, rejects a duplicate profile name (1302), creates the profile, copies the
     * server URL, RP app id and action ids, then sets relying-party type, OOB and push settings
     * from the RP app type. Invalid data throws 1155 with its cause.
     */
    public void onAddAppProfile(Activity activity, HyprAddAppData addAppData) throws HyprException {
        if (!addAppData.isValid()) {
            String errorString = "Add App Profile Failed due to:\n" + addAppData.getInvalidCause();

            addSupportLogEntry(activity, 1L, errorString, 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1155, errorString, 115023,
                    activity.getString(R.string.hypr_error_display_actionadapt_addapppro_data_invalid),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        if (getDataModel(activity).getAppProfiles().isAppProfileExists(addAppData.getAppProfileName())) {
            String errorMessage = "onAddAppProfile an app profile by this name already exists";

            addSupportLogEntry(activity, 1L, errorMessage, 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1302, errorMessage, 115022,
                    activity.getString(R.string.hypr_error_display_actionadapt_addapppro_already_exists),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        HyprAppProfile hyprAppProfile = getDataModel(activity).getAppProfiles().addAppProfile(activity, addAppData.getAppProfileName(), addAppData.getRpAppType());

        hyprAppProfile.getUafFidoData().setBaseDomainUrl(activity, addAppData.getServerUrl());
        hyprAppProfile.getUafFidoData().setRpAppId(activity, addAppData.getRpAppId());
        hyprAppProfile.getUafFidoData().setRpAppActionIdReg(activity, addAppData.getActionIdReg());
        hyprAppProfile.getUafFidoData().setRpAppActionIdAuth(activity, addAppData.getActionIdAuth());
        hyprAppProfile.getUafFidoData().setRpAppActionIdAuthStepUp(activity, addAppData.getActionIdTransaction());

        // Zero or less keeps the profile's default API version.
        if (addAppData.getRpApiVersion() > 0) {
            hyprAppProfile.setRpDefaultApiVersion(activity, addAppData.getRpApiVersion());
        }


        // HYPR_SERVER is DirectFido without OOB; every RELAYING_PARTY kind is RelayFido, with OOB
        // on only for PNS, FIREBASE and AWS. PNS and FIREBASE both use Firebase push with the
        // given GCM sender id; other values throw 1155.
        switch (addAppData.getRpAppType()) {
            case HYPR_SERVER: {

                hyprAppProfile.getUafFidoData().setRelyingPartyType(activity, RelyingPartyType.DirectFido);
                hyprAppProfile.getUafFidoData().setOobEnabled(activity, false);
            }
            break;
            case RELAYING_PARTY: {
                hyprAppProfile.getUafFidoData().setRelyingPartyType(activity, RelyingPartyType.RelayFido);
                hyprAppProfile.getUafFidoData().setOobEnabled(activity, false);
            }
            break;

            case RELAYING_PARTY_PNS:
            case RELAYING_PARTY_FIREBASE: {
                hyprAppProfile.getUafFidoData().setRelyingPartyType(activity, RelyingPartyType.RelayFido);
                hyprAppProfile.getUafFidoData().setOobEnabled(activity, true);
                hyprAppProfile.setPushAppType(activity, HyprPushAppType.Firebase);
                hyprAppProfile.setFirebaseGcmSender(activity, addAppData.getGcmSenderId());
            }
            break;

            case RELAYING_PARTY_AWS: {
                hyprAppProfile.getUafFidoData().setRelyingPartyType(activity, RelyingPartyType.RelayFido);
                hyprAppProfile.getUafFidoData().setOobEnabled(activity, true);
            }
            break;

            default: {
                String errorStringRpRype = "onAddAppProfile invalid rpAppType: " + addAppData.getRpAppType();
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1155, errorStringRpRype, 115021,
                        activity.getString(R.string.hypr_error_display_actionadapt_addapppro_rptype_invalid),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        }
    }


    /**
     * Delete-app progress in DeleteAppProfile mode, or the resumed existing fragment.
     */
    private void showDeleteAppProgress(AppCompatActivity activity) throws HyprException {


        Fragment progressFragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        if (App.isShowDebug(activity, -1L)) {

            logTag();
            getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
        }
        if (!(progressFragment instanceof HyprDeleteMachineProgressFragment)) {
            if (App.isShowDebug(activity, -1L)) {

                logTag();
            }
            //Create a progress fragment with a processing message
            HyprProgressFragmentData progressFragmentData =  new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                    activity.getString(R.string.hypr_progress_large_spinner_delete_user_top),//top label
                    "",
                    activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),//bottom label
                    true,
                    false,
                    HyprProgressFragmentData.OperationMode.DeleteAppProfile);
            addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprDeleteMachineProgressFragment.newInstance(progressFragmentData));
        } else {
            if (App.isShowDebug(activity, -1L)) {

                logTag();
            }

            progressFragment.onResume();
        }
    }

    /**
     * Reset-app-profile progress in ResetAppProfile mode, or the resumed existing fragment.
     */
    private void showResetAppProfileProgress(AppCompatActivity activity) throws HyprException {



        Fragment progressFragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        if (App.isShowDebug(activity, -1L)) {

            logTag();
            getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
        }
        if (!(progressFragment instanceof HyprDeleteMachineProgressFragment)) {
            if (App.isShowDebug(activity, -1L)) {

                logTag();
            }
            //Create a progress fragment with a processing message
            HyprProgressFragmentData progressFragmentData =  new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                    activity.getString(R.string.hypr_progress_large_spinner_delete_user_top),//top label
                    "",
                    activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),//bottom label
                    true,
                    false,
                    HyprProgressFragmentData.OperationMode.ResetAppProfile);
            addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprDeleteMachineProgressFragment.newInstance(progressFragmentData));
        } else {
            if (App.isShowDebug(activity, -1L)) {

                logTag();
            }

            progressFragment.onResume();
        }
    }


    // Counters that drive the branch selection throughout this class.
    static int branchSeed = 1;

    /**
     * Adds the progress fragment in ResetApp mode, or resumes the delete-machine fragment already
     * in the container.
     */
    private void reportSdkVersion(AppCompatActivity activity) throws HyprException {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        if ((!(fragment instanceof HyprDeleteMachineProgressFragment) ? 53 : 18) != 18) {
            if ((App.isShowDebug(activity, -1L) ? 85 : 18) != 18) {
                logTag();
            }
            addFragmentUniqueByResId(activity, R.id.fragment_login_activity,
                    HyprDeleteMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                    activity.getString(R.string.hypr_progress_large_spinner_delete_user_top), "",
                    activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, false,
                    HyprProgressFragmentData.OperationMode.ResetApp)));
            return;
        }
        if ((App.isShowDebug(activity, -1L) ? 89 : 94) == 89) {
            int i = branchSeed + 1;
            branchCounter = i % 128;
            int i1 = i % 2;
            logTag();
        }
        fragment.onResume();
        int i = branchSeed + 113;
        branchCounter = i % 128;
        int i1 = i % 2;
    }

    /**
     * Sends the push token to one remote device per call. It walks valid web profiles whose base
     * URL was not yet done, their users, and their set-up devices with OOB version 4 or more that
     * were not tried. The first update that starts ends the call; its callback calls back here.
     * When nothing is left, or the token is empty, the need-update flag is stored and the action
     * succeeds.
     */
    final void updatePushTokens(HyprBaseActivity activity, HyprUserAgentOperation operation,
            HyprRpUrlAttemptData data, String pushToken) {
        int i = branchCounter + 1;
        branchSeed = i % 128;
        l1: {
            l2: {
                if (i % 2 == 0) {
                    boolean empty = pushToken.isEmpty();
                    try {
                        ((HyprActionAdapter) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (empty) {
                        break l2;
                    }
                } else if (pushToken.isEmpty()) {
                    break l2;
                }
                Iterator<HyprAppProfile> profileIterator = getDataModel((Context) activity).getAppProfiles()
                        .getAppProfiles().iterator();
                while (true) {
                    if ((profileIterator.hasNext() ? 1 : 0) != 1) {
                        int i1 = branchCounter + 85;
                        branchSeed = i1 % 128;
                        int i2 = i1 % 2;
                        break l1;
                    }
                    HyprAppProfile appProfile = profileIterator.next();
                    if ((App.isShowDebug(activity, -1L) ? 2 : 23) != 23) {
                        int i1 = branchCounter + 19;
                        branchSeed = i1 % 128;
                        if ((i1 % 2 == 0 ? 0 : 1) != 0) {
                            logTag();
                            appProfile.getAppProfileName();
                            logTag();
                            appProfile.getUafFidoData().getBaseDomainUrlNoChecks();
                            logTag();
                            data.getAttemptedRpUrls();
                        } else {
                            logTag();
                            appProfile.getAppProfileName();
                            logTag();
                            appProfile.getUafFidoData().getBaseDomainUrlNoChecks();
                            logTag();
                            data.getAttemptedRpUrls();
                            try {
                                int length = ((Object[]) null).length;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                    }
                    if (appProfile.isValid() && appProfile.getUafFidoData().isValid()) {
                        int i1 = branchSeed + 87;
                        branchCounter = i1 % 128;
                        if ((i1 % 2 != 0 ? 43 : 14) != 43) {
                            if (!HyprRpAppType.isWeb(appProfile.getHyprRpAppType())) {
                                continue;
                            }
                        } else {
                            boolean web = HyprRpAppType.isWeb(appProfile.getHyprRpAppType());
                            try {
                                ((HyprActionAdapter) null).superHashCode();
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (!web) {
                                continue;
                            }
                        }
                        // A URL is marked done only after a successful update, so other devices of
                        // the same RP are tried after a failure.
                        if (!data.getAttemptedRpUrls().contains(appProfile.getUafFidoData().getBaseDomainUrlNoChecks())) {
                            Iterator<HyprUserProfile> userIterator = appProfile.getUserProfiles().iterator();
                            while (userIterator.hasNext()) {
                                int i2 = branchSeed + 21;
                                branchCounter = i2 % 128;
                                HyprUserProfile userProfile;
                                if ((i2 % 2 != 0 ? 1 : 0) != 1) {
                                    userProfile = userIterator.next();
                                    if (App.isShowDebug(activity, -1L)) {
                                        logTag();
                                        userProfile.getUserProfileName();
                                    }
                                } else {
                                    userProfile = userIterator.next();
                                    boolean showDebug = App.isShowDebug(activity, -1L);
                                    try {
                                        int i3 = 18 / 0;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                    if (showDebug) {
                                        logTag();
                                        userProfile.getUserProfileName();
                                    }
                                }
                                Iterator<HyprRemoteDevice> deviceIterator = userProfile.getRemoteDeviceDatas()
                                        .getHyprRemoteDeviceData().iterator();
                                while ((deviceIterator.hasNext() ? 16 : 9) == 16) {
                                    int i3 = branchCounter + 119;
                                    branchSeed = i3 % 128;
                                    int i4 = i3 % 2;
                                    HyprRemoteDevice remoteDevice = deviceIterator.next();
                                    if (App.isShowDebug(activity, -1L)) {
                                        logTag();
                                        remoteDevice.getMachineLocalDisplayName();
                                        logTag();
                                        remoteDevice.isValidAndSetup();
                                        logTag();
                                        remoteDevice.getOobNegotiatedVersion();
                                        logTag();
                                        data.getAttemptedDbIds();
                                    }
                                    if (remoteDevice.isValidAndSetup()) {
                                        int i5 = branchCounter + 9;
                                        branchSeed = i5 % 128;
                                        int i6 = i5 % 2;
                                        if ((!data.getAttemptedDbIds().contains(remoteDevice.getDbId()) ? 0 : 1) != 0
                                                || remoteDevice.getOobNegotiatedVersion() < 4) {
                                            continue;
                                        }
                                        if ((App.isShowDebug(activity, -1L) ? 1 : 0) != 0) {
                                            int i7 = branchSeed + 95;
                                            branchCounter = i7 % 128;
                                            int i8 = i7 % 2;
                                            logTag();
                                        }
                                        try {
                                            // Marked before the call so a failing device is not
                                            // picked again on the next pass.
                                            data.getAttemptedDbIds().add(remoteDevice.getDbId());
                                            operation.performUpdatePushToken(activity,
                                                    createUpdatePushTokenCallback(appProfile.getUafFidoData()
                                                    .getBaseDomainUrlNoChecks(), data, pushToken), pushToken, appProfile, userProfile, remoteDevice);
                                            return;
                                        } catch (HyprException e) {
                                            // try the next device
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // An empty token is logged and stored as still needing an update.
            addSupportLogEntry(activity, 1024L, "pushToken empty, will refresh on next session", 2049L, null);
        }
        // Stores whether a later refresh is needed: true only for an empty token.
        new HyprPnaData(activity).setIsUpdateFirebaseTokenNeeded(activity, pushToken.isEmpty());
        onActionSuccess(activity);
    }

    /**
     * Failure continues with the next device; success also marks the RP URL done so its remaining
     * devices are skipped.
     */
    private HyprUserAgentOperation.HyprOperationCallback createUpdatePushTokenCallback(String rpUrl, HyprRpUrlAttemptData data,
            String pushToken) {
        HyprActionAdapter$15 callback = new HyprActionAdapter$15(this, data, rpUrl, pushToken);
        int i = branchCounter + 107;
        branchSeed = i % 128;
        int i1 = i % 2;
        return callback;
    }

    /**
     * Picks profiles that are valid, have set-up machines, valid FIDO data, a valid base URL, an
     * RP app id and RP version 4 or more, and whose db id and base URL are new, so each URL is
     * queried once. A FeaturesRpAppsOp is sent for every picked profile at once; with none picked
     * the action succeeds.
     */
    private void fetchRpAppFeatures(HyprBaseActivity activity, HyprUA ua, HyprRpUrlAttemptData data) {
        List<HyprAppProfile> appProfiles = getDataModel((Context) activity).getAppProfiles().getAppProfiles();
        List<HyprAppProfile> profilesToQuery = new ArrayList<>();
        Iterator<HyprAppProfile> profileIterator = appProfiles.iterator();
        int i = branchSeed + 43;
        branchCounter = i % 128;
        while (true) {
            int i1 = i % 2;
            boolean hasNext = profileIterator.hasNext();
            int i2 = 0;
            if ((hasNext ? 0 : 1) != 0) {
                if (data.getAttemptedDbIds().size() > 0 && data.getAttemptedRpUrls().size() > 0
                        && (profilesToQuery.size() > 0 ? 13 : 49) != 49) {
                    int i3 = branchCounter + 125;
                    branchSeed = i3 % 128;
                    int i4 = i3 % 2;
                    for (HyprAppProfile appProfile : profilesToQuery) {
                        HyprUA.HyprUACallback callback = createFeaturesRpAppsCallback(appProfile.getDbId(), ua, data);
                        List<String> rpAppIds = getRpAppIds(activity, appProfile);
                        ua.performOperation(activity, callback, new FeaturesRpAppsOp(rpAppIds), appProfile);
                    }
                    return;
                }
                onActionSuccess(activity);
                return;
            }
            HyprAppProfile appProfile = profileIterator.next();
            l1: {
                if (appProfile.isValid() && (appProfile.hasValidRpTypeWithSetupMachines() ? 30 : 9) == 30) {
                    int i3 = branchSeed + 73;
                    branchCounter = i3 % 128;
                    if (i3 % 2 != 0) {
                        boolean valid = appProfile.getUafFidoData().isValid();
                        try {
                            ((HyprActionAdapter) null).superHashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (!valid) {
                            break l1;
                        }
                    } else if ((appProfile.getUafFidoData().isValid() ? 1 : 0) == 0) {
                        break l1;
                    }
                    if ((appProfile.getUafFidoData().isValidBaseDomainUrl(activity) ? 1 : 0) == 1) {
                        int i4 = branchSeed + 33;
                        branchCounter = i4 % 128;
                        if ((i4 % 2 != 0 ? 0 : 1) != 1) {
                            boolean empty = TextUtils.isEmpty(appProfile.getUafFidoData().getRpAppId());
                            try {
                                int i5 = 20 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (empty) {
                                break l1;
                            }
                        } else if (TextUtils.isEmpty(appProfile.getUafFidoData().getRpAppId())) {
                            break l1;
                        }
                        int i5 = branchCounter + 123;
                        branchSeed = i5 % 128;
                        int i6 = i5 % 2;
                        if ((!data.getAttemptedDbIds().contains(appProfile.getDbId()) ? 1 : 0) != 0) {
                            int i7 = branchCounter + 23;
                            branchSeed = i7 % 128;
                            int i8 = i7 % 2;
                            // Example: two profiles on the same base URL: the first is picked and
                            // its URL recorded, so the second is skipped.
                            if (data.getAttemptedRpUrls().contains(appProfile.getUafFidoData().getBaseDomainUrlNoChecks())) {
                                i2 = 1;
                            }
                            if (i2 == 0 && (appProfile.getNegotiatedRpVersion(activity) >= 4 ? 54 : 82) != 82) {
                                data.getAttemptedDbIds().add(appProfile.getDbId());
                                data.getAttemptedRpUrls().add(appProfile.getUafFidoData().getBaseDomainUrlNoChecks());
                                profilesToQuery.add(appProfile);
                            }
                        }
                    }
                }
            }
            i = branchSeed + 125;
            branchCounter = i % 128;
        }
    }

    /**
     * All app ids registered for the profile's base URL; an empty list when that lookup fails.
     */
    private static List<String> getRpAppIds(Context context, HyprAppProfile hyprAppProfile) {
        int i = branchCounter + 11;
        branchSeed = i % 128;
        int i1 = i % 2;
        List<String> rpAppIdsByRpUrl;
        try {
            rpAppIdsByRpUrl = getDataModel(context).getAppProfiles()
                    .getRpAppIdsByRpUrl(context, hyprAppProfile.getUafFidoData().getBaseDomainUrl(context));
        } catch (HyprException e) {
            return new ArrayList<>();
        }
        int i2 = branchCounter + 45;
        branchSeed = i2 % 128;
        int i3 = i2 % 2;
        return rpAppIdsByRpUrl;
    }

    /**
     * HyprActionAdapter$11 ends the action once all feature requests are complete, retrying a
     * failed one once.
     */
    private HyprUA.HyprUACallback createFeaturesRpAppsCallback(String profileDbId, HyprUA ua, HyprRpUrlAttemptData hyprRpUrlAttemptData) {
        HyprActionAdapter$11 callback = new HyprActionAdapter$11(this, hyprRpUrlAttemptData, profileDbId, ua);
        int i = branchSeed + 17;
        branchCounter = i % 128;
        int i1 = i % 2;
        return callback;
    }

    private void showCertRetrieveOverrideFragment(AppCompatActivity appCompatActivity) throws ClassNotFoundException, InstantiationException,
            IllegalAccessException {
        int i = branchCounter + 31;
        branchSeed = i % 128;
        int i1 = i % 2;
        String className = appCompatActivity.getString(R.string.hypr_cert_retrieval_fragment_class_override);
        if ((App.isShowDebug(appCompatActivity, -1L) ? 0 : 1) != 1) {
            int i2 = branchSeed + 53;
            branchCounter = i2 % 128;
            int i3 = i2 % 2;
            logTag();
        }
        HyprCertRetrieveProgressFragment fragment = (HyprCertRetrieveProgressFragment) Class.forName(className)
                .newInstance();
        addFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity, fragment);
    }

    /**
     * The fragment is added through the adapter held by HyprSetup, not necessarily this instance.
     */
    private void showCertRetrieveProgressFragment(AppCompatActivity appCompatActivity) {
        int i = branchSeed + 51;
        branchCounter = i % 128;
        int i1 = i % 2;
        if ((App.isShowDebug(appCompatActivity, -1L) ? 32 : 41) != 41) {
            logTag();
        }
        HyprSetup.getHyprActionAdapter()
                .addFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity,
                HyprCertRetrieveProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                appCompatActivity.getString(R.string.hypr_progress_large_spinner_cert_retrieve_top),
                appCompatActivity.getString(R.string.hypr_progress_large_spinner_cert_retrieve_middle), "", true, false)));
        int i2 = branchSeed + 69;
        branchCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int i3 = 97 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Only when no cert retrieval fragment is showing: the override class is tried first, the
     * default on any exception.
     */
    private void showCertRetrieveProgress(HyprBaseActivity activity) {
        if ((!(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity) instanceof HyprCertRetrieveProgressFragment)
                ? 9 : 69) != 69) {
            int i = branchSeed + 21;
            branchCounter = i % 128;
            l1: {
                if (i % 2 != 0) {
                    boolean showDebug = App.isShowDebug(activity, -1L);
                    int i1;
                    try {
                        ((HyprActionAdapter) null).superHashCode();
                        i1 = showDebug ? 67 : 33;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (i1 == 33) {
                        break l1;
                    }
                } else if (!App.isShowDebug(activity, -1L)) {
                    break l1;
                }
                int i1 = branchSeed + 15;
                branchCounter = i1 % 128;
                if (i1 % 2 != 0) {
                    logTag();
                    try {
                        ((HyprActionAdapter) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    logTag();
                }
            }
            // A configured override fragment is preferred; the default one is the fallback.
            try {
                showCertRetrieveOverrideFragment((AppCompatActivity) activity);
                return;
            } catch (Exception e) {
                showCertRetrieveProgressFragment((AppCompatActivity) activity);
                return;
            }
        }
        if ((App.isShowDebug(activity, -1L) ? 0 : 1) == 0) {
            int i = branchSeed + 55;
            branchCounter = i % 128;
            int i1 = i % 2;
            logTag();
        }
    }

    /**
     * Shows progress, then collects devices flagged for cert retrieval across valid web-registered
     * profiles, skipping ids already attempted. A CertRetrievalOp starts for each at once; each
     * callback checks whether all attempts are complete. With nothing to fetch the action succeeds
     * at once.
     */
    private void retrieveAllPendingCerts(HyprBaseActivity activity, HyprUA ua, HyprRpUrlAttemptData data) {
        showCertRetrieveProgress(activity);
        List<HyprAppProfile> appProfiles = getDataModel((Context) activity).getAppProfiles().getAppProfiles();
        List<HyprRemoteDevice> pendingDevices = new ArrayList<>();
        Iterator<HyprAppProfile> profileIterator = appProfiles.iterator();
        while (true) {
            boolean hasNext = profileIterator.hasNext();
            int i = 0;
            if (hasNext) {
                HyprAppProfile appProfile = profileIterator.next();
                if (!isValidWebReg(activity, appProfile)) {
                    i = 1;
                }
                if (i != 1) {
                    int i1 = branchSeed + 105;
                    branchCounter = i1 % 128;
                    int i2 = i1 % 2;
                    Iterator<HyprUserProfile> userIterator = appProfile.getUserProfiles().iterator();
                    while (userIterator.hasNext()) {
                        int i3 = branchCounter + 125;
                        branchSeed = i3 % 128;
                        int i4 = i3 % 2;
                        for (HyprRemoteDevice remoteDevice : userIterator.next().getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
                            if (remoteDevice.isSetToRetrieveCertInfo() && !data.getAttemptedDbIds().contains(remoteDevice.getDbId())) {
                                pendingDevices.add(remoteDevice);
                                data.getAttemptedDbIds().add(remoteDevice.getDbId());
                            }
                        }
                    }
                }
                continue;
            }
            l2: {
                if ((data.getAttemptedDbIds().size() > 0 ? 87 : 64) != 64) {
                    int i1 = branchCounter + 85;
                    branchSeed = i1 % 128;
                    if ((i1 % 2 == 0 ? 72 : 12) != 72) {
                        if ((pendingDevices.size() > 0 ? 55 : 6) == 6) {
                            break l2;
                        }
                    } else {
                        int size = pendingDevices.size();
                        try {
                            ((HyprActionAdapter) null).superHashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (size <= 0) {
                            break l2;
                        }
                    }
                    for (HyprRemoteDevice remoteDevice : pendingDevices) {
                        HyprUA.HyprUACallback callback = createUaCallback(remoteDevice.getDbId(), data);
                        try {
                            HyprAppProfile appProfileByMachineProfileDbId = getDataModel((Context) activity)
                                    .getAppProfiles().getAppProfileByMachineProfileDbId(remoteDevice.getDbId());
                            ua.performOperation(activity, callback, new CertRetrievalOp(remoteDevice),
                                    appProfileByMachineProfileDbId);
                        } catch (HyprException e) {
                            // A device whose profile lookup or start fails is only logged; its
                            // callback never runs.
                            addSupportLogEntry(activity, 1L,
                                    "onRetrieveAllPendingCerts hyprException: ".concat(String.valueOf(e)), 67585L, e);
                        }
                    }
                    return;
                }
            }
            onActionSuccess(activity);
            int i1 = branchCounter + 105;
            branchSeed = i1 % 128;
            if ((i1 % 2 != 0 ? 1 : i) != 0) {
                return;
            }
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private static boolean isValidWebReg(Context context, HyprAppProfile hyprAppProfile) {
        int i = branchCounter + 3;
        branchSeed = i % 128;
        int i1 = i % 2;
        boolean validWebReg = hyprAppProfile.isValidWebReg(context);
        int i2 = branchCounter + 13;
        branchSeed = i2 % 128;
        int i3 = i2 % 2;
        return validWebReg;
    }


    static int flowState;
    static int flowCounter = 1;

    /**
     * The callback for one device of an RP URL attempt, keyed by its db id: the same callback that
     * certificate retrieval builds (HyprActionAdapter$13).
     */
    private HyprUA.HyprUACallback createUaCallback(String dbId, final HyprRpUrlAttemptData hyprRpUrlAttemptData) {
        HyprUA.HyprUACallback callback = new HyprActionAdapter$13(this, hyprRpUrlAttemptData, dbId);
        int next = flowCounter + 91;
        flowState = next % 128;
        if (next % 2 != 0) {
            ((HyprActionAdapter) null).superHashCode();
        }
        return callback;
    }

    /**
     * Pending means licensing is enabled and the current user has not completed initial OOB setup;
     * lookup errors are logged and count as not pending.
     */
    private boolean isOobSetupPending(Context context) {
        try {
            if (!getDataModel(context).getAppProfiles().getCurAppProfile().isLicenseEnabled()) {
                return false;
            }
            int next = flowCounter + 45;
            flowState = next % 128;
            if (getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isInitialOobDeviceSetupCompleted()) {
                return false;
            }
            next = flowCounter + 43;
            flowState = next % 128;
            return true;
        } catch (HyprException hyprException) {
            addSupportLogEntry(context, 1L, "isOobDeviceSetupRequireDueToLicenseSetup exception".concat(String.valueOf(hyprException)), 67585L, hyprException);
            return false;
        }
    }

    public boolean isInitialLicenseSetupRequired(Context context) {
        int next = flowState + 29;
        flowCounter = next % 128;
        return next % 2 == 0;
    }

    private void checkOobDeviceSetupProgress(AppCompatActivity appCompatActivity) throws HyprException {
        int next = flowCounter + 23;
        flowState = next % 128;
        boolean even = next % 2 == 0;
        onOobDeviceSetupProgress(appCompatActivity);
        if (!even) {
            ((HyprActionAdapter) null).superHashCode();
        }
        next = flowCounter + 35;
        flowState = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Builds error 1009 with ResolveAction NO_INTERNET and the no-network title, then reports it
     * through onActionFail.
     */
    private void showNoNetworkError(HyprBaseActivity hyprBaseActivity) {
        String string1 = hyprBaseActivity.getString(R.string.hypr_error_display_no_network_title);
        addSupportLogEntry(hyprBaseActivity, 1L, string1, 67585L, null);
        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1009, string1, 114080, hyprBaseActivity.getString(R.string.hypr_error_display_no_network_title), HyprStatusResult.ResolveAction.NO_INTERNET);
        onActionFail(hyprBaseActivity, hyprStatusResult);
        int next = flowCounter + 33;
        flowState = next % 128;
    }

    /**
     * Pops only when two or more entries exist, so one always remains. popBackStack is
     * asynchronous, so the entry count callers read does not drop until the pop runs;
     * IllegalStateException is logged.
     */
    public final void popFragmentFromBackstack(AppCompatActivity appCompatActivity) {
        int next = flowCounter + 95;
        flowState = next % 128;
        try {
            if (appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
                appCompatActivity.getSupportFragmentManager().popBackStack();
            }
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(logTag(), "popFragmentFromBackstack exception", e);
            }
            return;
        }
        next = flowCounter + 71;
        flowState = next % 128;
    }

    /**
     * Adds the fragment only when none has the same tag name, with the given enter and exit
     * animations, and records it on the back stack.
     */
    public final void addFragmentUniqueByResId(AppCompatActivity appCompatActivity, int containerViewId, HyprBaseFragment hyprBaseFragment, int enter, int exit) {
        try {
            if (hasFragmentWithTag(appCompatActivity, hyprBaseFragment.getTagName())) {
                if (!App.isShowDebug(appCompatActivity, -1L)) {
                    return;
                }
                Log.e(logTag(), "addFragmentUniqueByResId fragment already exists:" + hyprBaseFragment.getTagName());
                int next = flowCounter + 19;
                flowState = next % 128;
                return;
            }
            int next = flowState + 85;
            flowCounter = next % 128;
            FragmentTransaction beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            beginTransaction.setCustomAnimations(enter, exit);
            // 4099 is FragmentTransaction.TRANSIT_FRAGMENT_FADE.
            beginTransaction.add(containerViewId, hyprBaseFragment, hyprBaseFragment.getTagName()).addToBackStack(hyprBaseFragment.getTag()).setTransition(4099);
            // commitAllowingStateLoss lets the add happen after the activity saved its state, at
            // the cost of the change being lost on restore.
            beginTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(logTag(), "exception", e);
            }
            int next = flowState + 101;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                int quotient = 46 / 0;
            }
            return;
        }
        int next = flowState + 71;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Same unique add without custom animations.
     */
    public final void addFragmentUniqueByResId(AppCompatActivity appCompatActivity, int containerViewId, HyprBaseFragment hyprBaseFragment) {
        int next = flowCounter + 41;
        flowState = next % 128;
        try {
            if (hasFragmentWithTag(appCompatActivity, hyprBaseFragment.getTagName())) {
                if (App.isShowDebug(appCompatActivity, -1L)) {
                    Log.e(logTag(), "addFragmentUniqueByResId fragment already exists:" + hyprBaseFragment.getTagName());
                }
                return;
            }
            next = flowCounter + 81;
            flowState = next % 128;
            FragmentTransaction beginTransaction;
            if (next % 2 == 0) {
                beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
                beginTransaction.add(containerViewId, hyprBaseFragment, hyprBaseFragment.getTagName()).addToBackStack(hyprBaseFragment.getTag()).setTransition(4099);
            } else {
                beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
                beginTransaction.add(containerViewId, hyprBaseFragment, hyprBaseFragment.getTagName()).addToBackStack(hyprBaseFragment.getTag()).setTransition(19522);
            }
            beginTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(logTag(), "exception", e);
            }
        }
    }

    /**
     * Also hides the fragment currently on top, so the new one shows over it, with pop animations
     * for the way back.
     */
    public final void addFragmentUniqueByResId(AppCompatActivity appCompatActivity, int containerViewId, HyprBaseFragment hyprBaseFragment, int enter, int exit, int popEnter, int popExit) {
        int next = flowCounter + 47;
        flowState = next % 128;
        boolean odd = next % 2 != 0;
        try {
            HyprBaseFragment currentFragment = getCurrentFragment(appCompatActivity);
            boolean alreadyAdded = hasFragmentWithTag(appCompatActivity, hyprBaseFragment.getTagName());
            if (odd) {
                ((HyprActionAdapter) null).superHashCode();
            }
            if (alreadyAdded) {
                if (App.isShowDebug(appCompatActivity, -1L)) {
                    Log.e(logTag(), "addFragmentUniqueByResId fragment already exists:" + hyprBaseFragment.getTagName());
                }
                return;
            }
            FragmentTransaction beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            beginTransaction.setCustomAnimations(enter, exit, popEnter, popExit).add(containerViewId, hyprBaseFragment, hyprBaseFragment.getTagName()).addToBackStack(hyprBaseFragment.getTag());
            if (currentFragment != null) {
                next = flowCounter + 29;
                flowState = next % 128;
                beginTransaction.hide(currentFragment);
            }
            beginTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(logTag(), "exception", e);
            }
        }
    }

    /**
     * Adds the new fragment without a back stack entry, requests a pop for each existing entry,
     * then commits an empty transaction that only records one back stack entry for the new screen.
     */
    public final void clearThenAddFragmentUniqueByResId(AppCompatActivity appCompatActivity, int containerViewId, HyprBaseFragment hyprBaseFragment, int enter, int exit) {
        try {
            FragmentTransaction beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            beginTransaction.setCustomAnimations(enter, exit);
            beginTransaction.add(containerViewId, hyprBaseFragment, hyprBaseFragment.getTagName()).setTransition(4099);
            beginTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(logTag(), "exception", e);
            }
        }
        try {
            int backStackEntryCount = appCompatActivity.getSupportFragmentManager().getBackStackEntryCount();
            int index = 0;
            while (index < backStackEntryCount) {
                int next = flowCounter + 65;
                flowState = next % 128;
                popFragmentFromBackstack(appCompatActivity);
                if (next % 2 != 0) {
                    index += 94;
                } else {
                    index++;
                }
            }
        } catch (IllegalStateException e2) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(logTag(), "exception", e2);
            }
        }
        try {
            FragmentTransaction beginTransaction2 = appCompatActivity.getSupportFragmentManager().beginTransaction();
            beginTransaction2.addToBackStack(hyprBaseFragment.getTag());
            // Plain commit, so after the state was saved this throws and is logged instead.
            beginTransaction2.commit();
        } catch (IllegalStateException e3) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(logTag(), "exception", e3);
            }
            return;
        }
        int next = flowCounter + 99;
        flowState = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Same clearing sequence without custom animations.
     */
    public final void clearThenAddFragmentUniqueByResId(AppCompatActivity appCompatActivity, int containerViewId, HyprBaseFragment hyprBaseFragment) {
        int next = flowState + 69;
        flowCounter = next % 128;
        try {
            FragmentTransaction beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            beginTransaction.add(containerViewId, hyprBaseFragment, hyprBaseFragment.getTagName()).setTransition(4099);
            beginTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(logTag(), "exception", e);
            }
        }
        try {
            int backStackEntryCount = appCompatActivity.getSupportFragmentManager().getBackStackEntryCount();
            for (int index = 0; index < backStackEntryCount; index++) {
                popFragmentFromBackstack(appCompatActivity);
            }
        } catch (IllegalStateException e2) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(logTag(), "exception", e2);
            }
        }
        try {
            FragmentTransaction beginTransaction2 = appCompatActivity.getSupportFragmentManager().beginTransaction();
            beginTransaction2.addToBackStack(hyprBaseFragment.getTag());
            beginTransaction2.commit();
        } catch (IllegalStateException e3) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(logTag(), "exception", e3);
            }
            return;
        }
        next = flowCounter + 61;
        flowState = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * With more than one back stack entry and a current fragment, that fragment is popped first;
     * the new fragment is then added unless its tag name is already present.
     */
    public final void replaceFragmentUniqueByResId(AppCompatActivity appCompatActivity, int containerViewId, HyprBaseFragment hyprBaseFragment, int enter, int exit) {
        try {
            if (appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
                int next = flowCounter + 123;
                flowState = next % 128;
                HyprBaseFragment currentFragment = getCurrentFragment(appCompatActivity);
                if (next % 2 != 0) {
                    int quotient = 10 / 0;
                }
                if (currentFragment != null) {
                    next = flowCounter + 109;
                    flowState = next % 128;
                    boolean showDebug = App.isShowDebug(appCompatActivity, -1L);
                    if (next % 2 != 0) {
                        int quotient = 14 / 0;
                    }
                    if (showDebug) {
                        logTag();
                        currentFragment.getTagName();
                        currentFragment.getTag();
                    }
                    popFragmentFromBackstack(appCompatActivity);
                }
            }
            if (hasFragmentWithTag(appCompatActivity, hyprBaseFragment.getTagName())) {
                if (!App.isShowDebug(appCompatActivity, -1L)) {
                    return;
                }
                Log.e(logTag(), "replaceFragmentUniqueByResId fragment already exists:" + hyprBaseFragment.getTagName());
                int next = flowCounter + 29;
                flowState = next % 128;
                return;
            }
            int next = flowCounter + 61;
            flowState = next % 128;
            FragmentTransaction beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            beginTransaction.setCustomAnimations(enter, exit);
            beginTransaction.add(containerViewId, hyprBaseFragment, hyprBaseFragment.getTagName()).addToBackStack(hyprBaseFragment.getTag()).setTransition(4099);
            beginTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(logTag(), "exception", e);
            }
        }
    }


    // Counters that drive the opaque branches spread through this class.
    static int controlCounter = 0;
    static int controlSeed = 1;

    /**
     * Same replace without custom animations.
     */
    public final void replaceFragmentUniqueByResId(AppCompatActivity appCompatActivity, int i, HyprBaseFragment hyprBaseFragment) {
        int i2 = controlSeed + 15;
        controlCounter = i2 % 128;
        int i3 = i2 % 2;
        try {
            // Both arms check whether there is a fragment on the back stack to replace
            boolean hasPrevious = i3 != 0
                    ? appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() > 0
                    : appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() > 1;
            if (hasPrevious) {
                HyprBaseFragment currentFragment = getCurrentFragment(appCompatActivity);
                if (currentFragment != null) {
                    if (App.isShowDebug(appCompatActivity, -1L)) {
                        logTag();
                        currentFragment.getTagName();
                        currentFragment.getTag();
                    }
                    popFragmentFromBackstack(appCompatActivity);
                    int i4 = controlCounter + 27;
                    controlSeed = i4 % 128;
                    int i5 = i4 % 2;
                }
            }
            if (hasFragmentWithTag(appCompatActivity, hyprBaseFragment.getTagName())) {
                if (App.isShowDebug(appCompatActivity, -1L)) {
                    String logTag = logTag();
                    StringBuilder sb = new StringBuilder();
                    sb.append("replaceFragmentUniqueByResId fragment already exists:");
                    sb.append(hyprBaseFragment.getTagName());
                    Log.e(logTag, sb.toString());
                }
                return;
            }
            int i6 = controlSeed + 115;
            controlCounter = i6 % 128;
            int i7 = i6 % 2;
            FragmentTransaction beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            beginTransaction.add(i, hyprBaseFragment, hyprBaseFragment.getTagName()).addToBackStack(hyprBaseFragment.getTag()).setTransition(4099);
            beginTransaction.commitAllowingStateLoss();
            int i8 = controlSeed + 57;
            controlCounter = i8 % 128;
            if (i8 % 2 != 0) {
                int length = ((Object[]) null).length;
                return;
            }
            return;
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                Log.e(logTag(), "exception", e);
            }
        }
    }

    /**
     * Returns false when no fragment has the tag. Otherwise pops the top fragment once if it is
     * not the tagged one, and returns true; when the tagged one is on top nothing is popped.
     */
    public final boolean clearToFragmentTag(AppCompatActivity appCompatActivity, String str) {
        if (!hasFragmentWithTag(appCompatActivity, str)) {
            if (App.isShowDebug(appCompatActivity, -1L)) {
                String logTag = logTag();
                StringBuilder sb = new StringBuilder();
                sb.append("clearToFragmentTag tag:");
                sb.append(str);
                sb.append(" does not exist");
                Log.e(logTag, sb.toString());
            }
            return false;
        }
        int backStackEntryCount = appCompatActivity.getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < backStackEntryCount; i++) {
            int i2 = controlCounter + 33;
            controlSeed = i2 % 128;
            int i3 = i2 % 2;
            HyprBaseFragment currentFragment = getCurrentFragment(appCompatActivity);
            if (currentFragment != null) {
                int i4 = controlSeed + 85;
                controlCounter = i4 % 128;
                if (i4 % 2 == 0) {
                    if (App.isShowDebug(appCompatActivity, -1L)) {
                        logTag();
                        currentFragment.getTagName();
                        currentFragment.getTag();
                    }
                } else {
                    boolean showDebug = App.isShowDebug(appCompatActivity, -1L);
                    int length = ((Object[]) null).length;
                    if (showDebug) {
                        logTag();
                        currentFragment.getTagName();
                        currentFragment.getTag();
                    }
                }
                if (!currentFragment.getTagName().equals(str)) {
                    popFragmentFromBackstack(appCompatActivity);
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * The top fragment is found by using the last back stack entry's name as a fragment tag; null
     * for an empty stack.
     */
    public final HyprBaseFragment getCurrentFragment(AppCompatActivity appCompatActivity) {
        int i = controlCounter + 55;
        controlSeed = i % 128;
        if (i % 2 == 0) {
            int backStackEntryCount = appCompatActivity.getSupportFragmentManager().getBackStackEntryCount();
            int length = ((Object[]) null).length;
            if (backStackEntryCount <= 0) {
                return null;
            }
        } else if (appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            return null;
        }
        int i3 = controlCounter + 115;
        controlSeed = i3 % 128;
        int i4 = i3 % 2;
        String name = appCompatActivity.getSupportFragmentManager().getBackStackEntryAt(appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
        return (HyprBaseFragment) appCompatActivity.getSupportFragmentManager().findFragmentByTag(name);
    }

    /**
     * The entry just below the top, found the same way; null with fewer than two entries.
     */
    public final HyprBaseFragment getPreviousFragment(AppCompatActivity appCompatActivity) {
        if (!(appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() > 1)) {
            return null;
        }
        int i = controlSeed + 81;
        controlCounter = i % 128;
        int i2 = i % 2;
        String name = appCompatActivity.getSupportFragmentManager().getBackStackEntryAt(appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() - 2).getName();
        HyprBaseFragment hyprBaseFragment = (HyprBaseFragment) appCompatActivity.getSupportFragmentManager().findFragmentByTag(name);
        int i3 = controlCounter + 81;
        controlSeed = i3 % 128;
        if (i3 % 2 == 0) {
            ((HyprActionAdapter) null).superHashCode();
            return hyprBaseFragment;
        }
        return hyprBaseFragment;
    }

    private static boolean hasFragmentWithTag(AppCompatActivity appCompatActivity, String str) {
        if (appCompatActivity.getSupportFragmentManager().findFragmentByTag(str) != null) {
            int i = controlCounter + 103;
            controlSeed = i % 128;
            int i2 = i % 2;
            int i3 = controlCounter + 15;
            controlSeed = i3 % 128;
            int i4 = i3 % 2;
            return true;
        }
        return false;
    }

    /**
     * With two or more entries, the top fragment handles back and the one below is refreshed; this
     * method does not pop. With one entry or none the activity finishes.
     */
    public final void onBackPressed(AppCompatActivity appCompatActivity) {
        if (App.isShowDebug(appCompatActivity, -1L)) {
            int i = controlCounter + 89;
            controlSeed = i % 128;
            int i2 = i % 2;
            logTag();
        }
        int backStackEntryCount = appCompatActivity.getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount > 1) {
            HyprBaseFragment currentFragment = getCurrentFragment(appCompatActivity);
            if (App.isShowDebug(appCompatActivity, -1L)) {
                int i3 = controlSeed + 79;
                controlCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    logTag();
                    int i4 = 28 / 0;
                } else {
                    logTag();
                }
            }
            if (currentFragment != null) {
                int i5 = controlSeed + 75;
                controlCounter = i5 % 128;
                HyprBaseFragment previousFragment;
                if (i5 % 2 != 0) {
                    currentFragment.onBackPressed();
                    previousFragment = getPreviousFragment(appCompatActivity);
                    boolean showDebug = App.isShowDebug(appCompatActivity, -1L);
                    ((HyprActionAdapter) null).superHashCode();
                    if (showDebug) {
                        logTag();
                    }
                } else {
                    currentFragment.onBackPressed();
                    previousFragment = getPreviousFragment(appCompatActivity);
                    if (App.isShowDebug(appCompatActivity, -1L)) {
                        logTag();
                    }
                }
                if (previousFragment != null) {
                    int i6 = controlCounter + 15;
                    controlSeed = i6 % 128;
                    int i7 = i6 % 2;
                    previousFragment.onRefresh();
                    int i8 = controlCounter + 39;
                    controlSeed = i8 % 128;
                    int i9 = i8 % 2;
                }
            }
            return;
        }
        appCompatActivity.finish();
    }

    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * Token-exchange callback in the refresh-accounts iteration: success fetches the profile's
     * machine status with the token; an error starting that, or a failed exchange, goes to a
     * failure path so the next profile is tried.
     */
    static final class HyprActionAdapter$1 implements HyprUA.HyprUACallback {
        // Obfuscation counters; they only steer branches that end up doing the same work.
        private static int counterA;
        private static int counterB = 1;
        /**
         * Captured at creation; the same dereg queue and iteration callback are passed to every
         * status callback.
         */
        private HyprActionAdapter adapter;
        private HyprUserAgentOperation operation;
        private HyprAppProfile appProfile;
        private HyprRpDeregQueue deregQueue;
        private HyprUserAgentOperation.HyprOperationCallback callback;

        HyprActionAdapter$1(HyprActionAdapter adapter, HyprUserAgentOperation operation, HyprAppProfile appProfile,
                HyprRpDeregQueue deregQueue, HyprUserAgentOperation.HyprOperationCallback callback) {
            this.adapter = adapter;
            this.operation = operation;
            this.appProfile = appProfile;
            this.deregQueue = deregQueue;
            this.callback = callback;
        }

        @Override
        public final void onSuccess(HyprBaseActivity activity, HyprStatusResult result) {
            int counter = counterB + 79;
            counterA = counter % 128;
            int branch = counter % 2 != 0 ? 0 : 1;
            try {
                HyprUserAgentOperation machineStatusOperation;
                HyprUserAgentOperation.HyprOperationCallback operationCallback;
                HyprAppProfile profile;
                if (branch != 1) {
                    machineStatusOperation = operation;
                    operationCallback = adapter.createOperationCallback(appProfile, deregQueue, callback);
                    profile = appProfile;
                } else {
                    machineStatusOperation = operation;
                    operationCallback = adapter.createOperationCallback(appProfile, deregQueue, callback);
                    profile = appProfile;
                }
                machineStatusOperation.performMachineStatus(activity, operationCallback, profile, true);
            } catch (HyprException e) {
                String message = "getRefreshTokenForUpdateMachineStatusCallback onSuccess exception: ".concat(String.valueOf(e));
                adapter.addSupportLogEntry(activity, 1L, message, 67585L, e);
                adapter.createOperationCallback(appProfile, deregQueue, callback).onFail(activity, result);
                return;
            }
            int nextCounter = counterB + 73;
            counterA = nextCounter % 128;
            int unusedParity = nextCounter % 2;
        }

        @Override
        public final void onFail(HyprBaseActivity activity, HyprStatusResult result) {
            int counter = counterA + 115;
            counterB = counter % 128;
            int unusedParity = counter % 2;
            adapter.addSupportLogEntry(activity, 1L, "getRefreshTokenForUpdateMachineStatusCallback onFail",
                    67585L, null);
            callback.onFail(activity, result);
            int nextCounter = counterA + 101;
            counterB = nextCounter % 128;
            if ((nextCounter % 2 == 0 ? 77 : 68) != 77) {
                return;
            }
            try {
                ((HyprActionAdapter$1) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Token machine-status callback in the refresh-accounts iteration. HTTP 401 or 403 starts a
     * new token exchange that returns through HyprActionAdapter$1. Error 1162 with machines in
     * EXTRA_DATA_KEY_DB_IDS adds the profile and those machines to the dereg queue; that case and
     * every other failure then go to the iteration callback's onFail.
     */
    static final class HyprActionAdapter$2 implements HyprUserAgentOperation.HyprOperationCallback {

        // Branch counters; some branches raise a fault on purpose.
        private static int counterB = 1;
        private static int counterA = 0;
        private HyprUserAgentOperation operation;
        private HyprActionAdapter activityAdapter;
        private HyprRpDeregQueue deregQueue;
        private HyprUserAgentOperation.HyprOperationCallback callback;
        private HyprAppProfile profile;

        HyprActionAdapter$2(HyprActionAdapter adapter, HyprUserAgentOperation.HyprOperationCallback operationCallback, HyprUserAgentOperation userAgentOperation, HyprAppProfile appProfile, HyprRpDeregQueue queue) {
            this.activityAdapter = adapter;
            this.callback = operationCallback;
            this.operation = userAgentOperation;
            this.profile = appProfile;
            this.deregQueue = queue;
        }

        @Override
        public final void onFail(HyprBaseActivity baseActivity, HyprStatusResult result) {
            if (result.getHttpExceptionErrorCode() != 401) {
                int next = counterA + 31;
                counterB = next % 128;
                boolean odd = next % 2 != 0;

                if (result.getHttpExceptionErrorCode() != 403) {
                    if (result.getErrorCode() == 1162 && result.getStatusExtraData().getAuthExtraData().containsKey("EXTRA_DATA_KEY_DB_IDS")) {
                        next = counterB + 105;
                        counterA = next % 128;
                        if (next % 2 != 0) {
                            boolean isDbIds = result.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_DB_IDS") instanceof HyprDbIdsDatas;
                            // Deliberate fault on this branch
                            int fault = 14 / 0;
                            if (!isDbIds) {
                                this.callback.onFail(baseActivity, result);
                                return;
                            }
                        } else if (!(result.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_DB_IDS") instanceof HyprDbIdsDatas)) {
                            this.callback.onFail(baseActivity, result);
                            return;
                        }

                        HyprDbIdsDatas dbIds = (HyprDbIdsDatas) result.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_DB_IDS");
                        if (dbIds != null && dbIds.getHyprUserMachineDbIds().size() > 0) {
                            next = counterB + 45;
                            counterA = next % 128;
                            if (next % 2 != 0) {
                                this.deregQueue.addProfileMachineToQueue(baseActivity, this.profile, dbIds);
                                // Deliberate fault on this branch
                                Object nothing = null;
                                ((Object) nothing).hashCode();
                            } else {
                                this.deregQueue.addProfileMachineToQueue(baseActivity, this.profile, dbIds);
                            }
                        }
                    }

                    this.callback.onFail(baseActivity, result);
                    return;
                }
            }

            HyprActionAdapter.startTokenExchange(baseActivity, HyprActionAdapter.getUserAgent(), this.activityAdapter.createUaCallback(this.operation, this.profile, this.deregQueue, this.callback), this.profile);
        }

        @Override
        public final void onSuccess(HyprBaseActivity baseActivity) {
            int next = counterA + 39;
            counterB = next % 128;
            boolean odd = next % 2 != 0;
            // Success is forwarded unchanged to the iteration callback.
            this.callback.onSuccess(baseActivity);
            next = counterB + 27;
            counterA = next % 128;
            odd = next % 2 != 0;
        }
    }

    /**
     * Per-profile feature-flags callback: success ends the action only once all attempts are
     * complete. The first failure retries once with the generic FeaturesOp and this callback;
     * later failures count as done for this profile.
     */
    static final class HyprActionAdapter$11 implements HyprUA.HyprUACallback {
        // Obfuscation counters; they only steer branches that end up doing the same work.
        private static int counterA;
        private static int counterB = 1;
        private HyprActionAdapter adapter;
        private HyprRpUrlAttemptData attemptData;
        private String appProfileDbId;
        private HyprUA userAgent;
        /**
         * Set on the first failure so the retry runs at most once per profile.
         */
        private boolean retried;

        HyprActionAdapter$11(HyprActionAdapter adapter, HyprRpUrlAttemptData attemptData, String appProfileDbId, HyprUA userAgent) {
            this.adapter = adapter;
            this.attemptData = attemptData;
            this.appProfileDbId = appProfileDbId;
            this.userAgent = userAgent;
            this.retried = false;
        }

        @Override
        public final void onSuccess(HyprBaseActivity activity, HyprStatusResult result) {
            if (attemptData.isCompleteSynchronized(activity, appProfileDbId)) {
                int counter = counterB + 101;
                counterA = counter % 128;
                int unusedParity = counter % 2;
                adapter.onActionSuccess(activity);
                int nextCounter = counterA + 45;
                counterB = nextCounter % 128;
                int nextUnusedParity = nextCounter % 2;
            }
        }

        @Override
        public final void onFail(HyprBaseActivity activity, HyprStatusResult result) {
            int counter = counterB + 99;
            counterA = counter % 128;
            alreadyRetried: {
                if ((counter % 2 != 0 ? 34 : 78) != 34) {
                    if (this.retried) {
                        break alreadyRetried;
                    }
                } else {
                    boolean retriedSnapshot = this.retried;
                    try {
                        ((HyprActionAdapter$11) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (retriedSnapshot) {
                        break alreadyRetried;
                    }
                }
                // First failure: retry once by refreshing the feature flags for the profile.
                this.retried = true;
                try {
                    HyprAppProfile appProfile = HyprActionAdapter.getDataModel(activity).getAppProfiles()
                            .getAppProfileByDbId(appProfileDbId);
                    FeaturesOp featuresOp = new FeaturesOp();
                    userAgent.performOperation(activity, this, featuresOp, appProfile);
                    return;
                } catch (HyprException e) {
                    if (attemptData.isCompleteSynchronized(activity, appProfileDbId)) {
                        adapter.onActionSuccess(activity);
                    }
                    return;
                }
            }
            if (attemptData.isCompleteSynchronized(activity, appProfileDbId)) {
                adapter.onActionSuccess(activity);
                int nextCounter = counterA + 109;
                counterB = nextCounter % 128;
                int unusedParity = nextCounter % 2;
            }
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Ordinal lookup tables for switches on HyprRpAppType, ErrorCleanupState and HyprApiAction;
     * each NoSuchFieldError is caught so a constant missing at run time leaves 0 in its slot
     * instead of failing class setup.
     */
    static final class HyprActionAdapter$12 {
        static final int[] $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType;
        static final int[] $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$ActivityResultData$ErrorCleanupState;
        static final int[] $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction;
        // Obfuscation counters.
        private static int counterA;
        private static int counterB;

        static {
            counterB = 1;
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType = new int[HyprRpAppType.values().length];
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType[HyprRpAppType.DirectFido.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType[HyprRpAppType.OobOff.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType[HyprRpAppType.None.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType[HyprRpAppType.WebsiteOnly.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType[HyprRpAppType.WorkstationOnly.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$ActivityResultData$ErrorCleanupState = new int[ActivityResultData.ErrorCleanupState.values().length];
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$ActivityResultData$ErrorCleanupState[ActivityResultData.ErrorCleanupState.FidoDb.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$ActivityResultData$ErrorCleanupState[ActivityResultData.ErrorCleanupState.FidoServer.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction = new int[HyprApiAction.values().length];
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.ResetApp.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.ResetAppProfile.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.Register.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.Authenticate.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.AuthenticateOffline.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.AuthenticateTransaction.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.Deregister.ordinal()] = 7;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.GetRegistrations.ordinal()] = 8;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.InitialOobDeviceSetup.ordinal()] = 9;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.AddOobDeviceSetup.ordinal()] = 10;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.UnlockWorkstation.ordinal()] = 11;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.LockWorkstation.ordinal()] = 12;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.UnlockWorkstationQrScan.ordinal()] = 13;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.UnlockWorkstationQrJson.ordinal()] = 14;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.DeleteWorkstation.ordinal()] = 15;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.StatusInitiatedDeleteWorkstation.ordinal()] = 16;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.UpdateWorkstationStatus.ordinal()] = 17;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.OfflineUnlockWorkstation.ordinal()] = 18;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.DeleteWebsite.ordinal()] = 19;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.PushNotification.ordinal()] = 20;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.PendingAuthenticationCheck.ordinal()] = 21;
            } catch (NoSuchFieldError e) {}
            sessionIdMapped: {
                try {
                    $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.AuthenticateWithSessionId.ordinal()] = 22;
                } catch (NoSuchFieldError e) {
                    break sessionIdMapped;
                }
                int counter = counterB + 105;
                counterA = counter % 128;
                int unusedParity = counter % 2;
            }
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.QrScan.ordinal()] = 23;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.AddUserProfile.ordinal()] = 24;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.ResetUserProfile.ordinal()] = 25;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.DeleteUserProfile.ordinal()] = 26;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.RetrieveAllPendingCerts.ordinal()] = 27;
            } catch (NoSuchFieldError e) {}
            addAppProfileMapped: {
                try {
                    $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.AddAppProfile.ordinal()] = 28;
                } catch (NoSuchFieldError e) {
                    break addAppProfileMapped;
                }
                int counter = counterA + 47;
                counterB = counter % 128;
                int unusedParity = counter % 2;
            }
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.DeleteAppProfile.ordinal()] = 29;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.LogSubmission.ordinal()] = 30;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.UpdatePushToken.ordinal()] = 31;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.RefreshFeatureFlags.ordinal()] = 32;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.RefreshAccounts.ordinal()] = 33;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.QrFallback.ordinal()] = 34;
            } catch (NoSuchFieldError e) {}
        }
    }

    /**
     * Cert retrieval callback per device: success ends with onActionSuccess and failure with
     * onActionFail, each only once isCompleteSynchronized reports all attempts done for this id.
     * Failures are logged in every case.
     */
    static final class HyprActionAdapter$13 implements HyprUA.HyprUACallback {
        // Obfuscation counters; they only steer branches that end up doing the same work.
        private static int counterA;
        private static int counterB = 1;
        private HyprActionAdapter adapter;
        private HyprRpUrlAttemptData attemptData;
        private String appProfileDbId;

        HyprActionAdapter$13(HyprActionAdapter adapter, HyprRpUrlAttemptData attemptData, String appProfileDbId) {
            this.adapter = adapter;
            this.attemptData = attemptData;
            this.appProfileDbId = appProfileDbId;
        }

        @Override
        public final void onSuccess(HyprBaseActivity activity, HyprStatusResult result) {
            if (attemptData.isCompleteSynchronized(activity, appProfileDbId)) {
                int counter = counterA + 111;
                counterB = counter % 128;
                int unusedParity = counter % 2;
                // With debug on, adapter.logTag() runs before the success is reported,
                // whichever parity branch is taken, and its return value is not used.
                if (App.isShowDebug(activity, -1L)) {
                    int nextCounter = counterB + 77;
                    counterA = nextCounter % 128;
                    if ((nextCounter % 2 != 0 ? 85 : 32) != 85) {
                        adapter.logTag();
                    } else {
                        adapter.logTag();
                        try {
                            ((HyprActionAdapter$13) null).superHashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }
                adapter.onActionSuccess(activity);
            }
        }

        @Override
        public final void onFail(HyprBaseActivity activity, HyprStatusResult result) {
            int counter = counterA + 85;
            counterB = counter % 128;
            int unusedParity = counter % 2;
            String message = "onRetrieveAllPendingCerts onFail hyprStatusResult: ".concat(String.valueOf(result));
            adapter.addSupportLogEntry(activity, 1L, message, 67585L, null);
            if (attemptData.isCompleteSynchronized(activity, appProfileDbId)) {
                if (App.isShowDebug(activity, -1L)) {
                    int nextCounter = counterA + 3;
                    counterB = nextCounter % 128;
                    if (nextCounter % 2 == 0) {
                        adapter.logTag();
                        try {
                            ((HyprActionAdapter$13) null).superHashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        adapter.logTag();
                    }
                }
                adapter.onActionFail(activity, result);
            }
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Audit callback that deletes every stored event of its profile on both outcomes.
     */
    static final class HyprActionAdapter$14 implements HyprUA.HyprUACallback {

        // Branch counters; some branches raise a fault on purpose.
        private static int counterB = 1;
        private static int counterA = 0;
        private HyprActionAdapter activityAdapter;

        private String appProfileDbId;

        HyprActionAdapter$14(HyprActionAdapter adapter, String profileDbId) {
            this.activityAdapter = adapter;
            this.appProfileDbId = profileDbId;
        }

        @Override
        public final void onFail(HyprBaseActivity baseActivity, HyprStatusResult result) {
            int next = counterA + 57;
            counterB = next % 128;
            boolean odd = next % 2 != 0;

            if (odd) {
                HyprActionAdapter.getDataModel(baseActivity).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(baseActivity, this.appProfileDbId);
                if (App.isShowDebug(baseActivity, -1L)) {
                    Log.e(this.activityAdapter.logTag(), "sendAudit onFail hyprStatusResult: " + result.getDisplayText());
                    next = counterB + 49;
                    counterA = next % 128;
                    odd = next % 2 != 0;
                }

            } else {
                HyprActionAdapter.getDataModel(baseActivity).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(baseActivity, this.appProfileDbId);
                boolean showDebug = App.isShowDebug(baseActivity, -1L);
                // Deliberate fault on this branch
                int fault = 71 / 0;
            }
        }

        @Override
        public final void onSuccess(HyprBaseActivity baseActivity, HyprStatusResult result) {
            int next = counterA + 105;
            counterB = next % 128;
            boolean odd = next % 2 != 0;
            HyprActionAdapter.getDataModel(baseActivity).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(baseActivity, this.appProfileDbId);
            if (App.isShowDebug(baseActivity, -1L)) {
                this.activityAdapter.logTag();
            }

            next = counterB + 55;
            counterA = next % 128;
            if (next % 2 != 0) {
                // Deliberate fault on this branch
                Object nothing = null;
                ((Object) nothing).hashCode();
            }

        }
    }

    /**
     * Push token update callback: failure continues with the next device; success first records
     * the RP URL as done, so its other devices are skipped, then continues.
     */
    static final class HyprActionAdapter$15 implements HyprUserAgentOperation.HyprOperationCallback {

        // Branch counters; some branches raise a fault on purpose.
        private static int counterA = 0;
        private static int counterB = 1;
        private String key;
        private HyprRpUrlAttemptData attemptData;
        private HyprActionAdapter activityAdapter;
        private String url;

        HyprActionAdapter$15(HyprActionAdapter adapter, HyprRpUrlAttemptData data, String rpUrl, String rpKey) {
            this.activityAdapter = adapter;
            this.attemptData = data;
            this.url = rpUrl;
            this.key = rpKey;
        }

        @Override
        public final void onFail(HyprBaseActivity baseActivity, HyprStatusResult result) {
            int next = counterA + 3;
            counterB = next % 128;
            boolean flag = next % 2 == 0;
            HyprUserAgentOperation operation = HyprUserAgentOperation.getInstance();
            this.activityAdapter.updatePushTokens(baseActivity, operation, this.attemptData, this.key);
            next = counterA + 15;
            counterB = next % 128;
            flag = next % 2 != 0;
        }

        @Override
        public final void onSuccess(HyprBaseActivity baseActivity) {
            int next = counterA + 121;
            counterB = next % 128;
            boolean odd = next % 2 != 0;

            if (odd) {
                this.attemptData.getAttemptedRpUrls().add(this.url);
                HyprUserAgentOperation operation = HyprUserAgentOperation.getInstance();
                this.activityAdapter.updatePushTokens(baseActivity, operation, this.attemptData, this.key);
            } else {
                this.attemptData.getAttemptedRpUrls().add(this.url);
                HyprUserAgentOperation operation = HyprUserAgentOperation.getInstance();
                this.activityAdapter.updatePushTokens(baseActivity, operation, this.attemptData, this.key);
                // Deliberate fault on this branch
                Object nothing = null;
                ((Object) nothing).hashCode();
            }

            next = counterA + 85;
            counterB = next % 128;
            if (next % 2 == 0) {
                // Deliberate fault on this branch
                Object nothing = null;
                ((Object) nothing).hashCode();
            }

        }
    }

    /**
     * Progress view for the delete-machine presenter: it supplies the activity and the
     * DeleteRemoteDevice spinner data; refresh and setHyprProgressFragmentData store nothing.
     */
    static final class HyprActionAdapter$18 implements HyprProgressView {

        // Branch counters; some branches raise a fault on purpose.
        private static int counterA = 0;
        private static int counterB = 1;
        private HyprBaseActivity activity;

        HyprActionAdapter$18(HyprBaseActivity baseActivity) {
            this.activity = baseActivity;
        }

        @Override
        public final HyprProgressFragmentData getHyprProgressFragmentData() {
            HyprProgressFragmentData data = new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, this.activity.getString(R.string.hypr_progress_large_spinner_delete_workstation_top), "", this.activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, false, HyprProgressFragmentData.OperationMode.DeleteRemoteDevice);
            int next = counterB + 105;
            counterA = next % 128;
            boolean odd = next % 2 != 0;
            return data;
        }

        @Override
        public final HyprBaseActivity getBaseActivity() {
            int next = counterB + 107;
            counterA = next % 128;
            boolean odd = next % 2 != 0;
            HyprBaseActivity baseActivity;
            if (!odd) {
                baseActivity = this.activity;
            } else {
                baseActivity = this.activity;
                // Deliberate fault on this branch
                int fault = 1 / 0;
            }

            next = counterB + 85;
            counterA = next % 128;
            odd = next % 2 != 0;
            return baseActivity;
        }

        @Override
        public final void refresh() {
            int next = counterB + 111;
            counterA = next % 128;
            boolean odd = next % 2 != 0;
        }

        @Override
        public final void setHyprProgressFragmentData(HyprProgressFragmentData data) {
            int next = counterA + 9;
            counterB = next % 128;
            boolean even = next % 2 == 0;

            if (even) {
                // Deliberate fault on this branch
                Object[] nothing = null;
                int length = nothing.length;
            }

        }
    }

    /**
     * Callback that ends the action with success or with the given failure; with debug on,
     * failures are also logged.
     */
    static final class HyprActionAdapter$19 implements HyprUA.HyprUACallback {

        // Branch counters; some branches raise a fault on purpose.
        private static int counterA = 0;
        private static int counterB = 1;
        private HyprActionAdapter activityAdapter;

        HyprActionAdapter$19(HyprActionAdapter adapter) {
            this.activityAdapter = adapter;
        }

        @Override
        public final void onFail(HyprBaseActivity baseActivity, HyprStatusResult result) {
            int next = counterA + 73;
            counterB = next % 128;
            boolean even = next % 2 == 0;

            if (even) {
                boolean showDebug = App.isShowDebug(baseActivity, -1L);
                // Deliberate fault on this branch
                Object nothing = null;
                ((Object) nothing).hashCode();
            }

            if (!App.isShowDebug(baseActivity, -1L)) {
                this.activityAdapter.onActionFail(baseActivity, result);
            } else {
                Log.e(this.activityAdapter.logTag(), "getLogSubmissionCallback onFail hyprStatusResult: " + result.getDisplayText());
                next = counterA + 37;
                counterB = next % 128;
                boolean odd = next % 2 != 0;
                this.activityAdapter.onActionFail(baseActivity, result);
            }

        }

        @Override
        public final void onSuccess(HyprBaseActivity baseActivity, HyprStatusResult result) {
            boolean showDebug = App.isShowDebug(baseActivity, -1L);
            byte marker = 9;
            if (showDebug) {
                marker = 24;
            }

            if (marker == 24) {
                int next = counterA + 43;
                counterB = next % 128;
                boolean odd = next % 2 != 0;
                this.activityAdapter.logTag();
            }

            this.activityAdapter.onActionSuccess(baseActivity);
            int next = counterA + 27;
            counterB = next % 128;
            if (next % 2 == 0) {
                // Deliberate fault on this branch
                Object[] nothing = null;
                int length = nothing.length;
            }
        }
    }

    /**
     * Token machine-status callback for updateMachineStatus. An authorization error (HTTP 401 or
     * 403) runs a token exchange through getTokenExchangeCallback. Error 1162 with machines in
     * EXTRA_DATA_KEY_DB_IDS starts a status-initiated delete of the first; any other failure fails
     * the action. Success ends the action.
     */
    static final class HyprActionAdapter$25 implements HyprUserAgentOperation.HyprOperationCallback {

        // Branch counters; some branches raise a fault on purpose.
        private static int counterA = 0;
        private static int counterB = 1;
        private HyprUserAgentOperation operation;

        private HyprAppProfile profile;
        private HyprActionAdapter activityAdapter;

        HyprActionAdapter$25(HyprActionAdapter adapter, HyprUserAgentOperation userAgentOperation, HyprAppProfile appProfile) {
            this.activityAdapter = adapter;
            this.operation = userAgentOperation;
            this.profile = appProfile;
        }

        @Override
        public final void onFail(HyprBaseActivity baseActivity, HyprStatusResult result) {
            int next = counterA + 41;
            counterB = next % 128;
            boolean odd = next % 2 != 0;
            boolean proceed = odd ? result.getHttpExceptionErrorCode() != 401
                    : result.getHttpExceptionErrorCode() != 21584;

            if (proceed) {
                next = counterA + 19;
                counterB = next % 128;
                odd = next % 2 != 0;

                if (result.getHttpExceptionErrorCode() != 403) {
                    if (result.getErrorCode() == 1162) {
                        next = counterB + 65;
                        counterA = next % 128;
                        odd = next % 2 != 0;

                        if (result.getStatusExtraData().getAuthExtraData().containsKey("EXTRA_DATA_KEY_DB_IDS")) {
                            next = counterA + 9;
                            counterB = next % 128;
                            if (next % 2 == 0) {
                                boolean isDbIds = result.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_DB_IDS") instanceof HyprDbIdsDatas;
                                // Deliberate fault on this branch
                                int fault = 9 / 0;
                                if (!isDbIds) {
                                    this.activityAdapter.onActionFail(baseActivity, result);
                                    return;
                                }
                            } else if (!(result.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_DB_IDS") instanceof HyprDbIdsDatas)) {
                                this.activityAdapter.onActionFail(baseActivity, result);
                                return;
                            }

                            HyprDbIdsDatas dbIds = (HyprDbIdsDatas) result.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_DB_IDS");
                            if (dbIds != null) {
                                next = counterA + 105;
                                counterB = next % 128;
                                if (next % 2 == 0) {
                                    int size = dbIds.getHyprUserMachineDbIds().size();
                                    // Deliberate fault on this branch
                                    Object nothing = null;
                                    ((Object) nothing).hashCode();
                                    if (size <= 0) {
                                        this.activityAdapter.onActionFail(baseActivity, result);
                                        return;
                                    }
                                } else if (dbIds.getHyprUserMachineDbIds().size() <= 0) {
                                    this.activityAdapter.onActionFail(baseActivity, result);
                                    return;
                                }

                                try {
                                    this.activityAdapter.startDeleteWorkstation(baseActivity, dbIds);
                                    return;
                                } catch (HyprException e) {
                                    this.activityAdapter.onActionFail(baseActivity, e.getStatusResult());
                                    return;
                                }
                            }

                            this.activityAdapter.onActionFail(baseActivity, result);
                            return;
                        }
                    }

                    this.activityAdapter.onActionFail(baseActivity, result);
                    return;
                }
            }

            HyprActionAdapter.startTokenExchange(baseActivity, HyprActionAdapter.getUserAgent(), this.activityAdapter.getTokenExchangeCallback(this.operation, this.profile), this.profile);
        }

        @Override
        public final void onSuccess(HyprBaseActivity baseActivity) {
            int next = counterB + 119;
            counterA = next % 128;
            boolean odd = next % 2 != 0;
            this.activityAdapter.onActionSuccess(baseActivity);
            next = counterA + 83;
            counterB = next % 128;
            if (next % 2 == 0) {
                // Deliberate fault on this branch
                Object[] nothing = null;
                int length = nothing.length;
            }

        }
    }
}

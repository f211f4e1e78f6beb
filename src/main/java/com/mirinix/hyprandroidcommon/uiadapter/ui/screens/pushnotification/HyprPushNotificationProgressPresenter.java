/*
 * Drives the device side of approving a push-notification login as a state machine kept in the
 * current session's LoginToRemoteDeviceState. Each onResume pass runs on the app executor, reads
 * that state, moves it to an in-progress or next state, and starts one step: asking for location
 * permission, sending device signals, or running a FIDO Authenticate for the pushed transaction.
 * Steps that finish inside this presenter write the following state and call onResume again, so
 * the state must be set before each re-entry. Permission requests return without re-entering and
 * leave their state for a later pass. Success goes to the action adapter, and failed
 * authentications end in handleError.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.HyprMachineProgressPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccess;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.AuthenticationFailedOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.SignalsOp;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.LocationUtils;

public class HyprPushNotificationProgressPresenter extends HyprMachineProgressPresenter {
    /**
     * Built from getClass(), so a subclass logs under its own simple name with the same prefix.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    public HyprPushNotificationProgressPresenter(final HyprProgressView hyprProgressView) {
        super(hyprProgressView);
    }

    /**
     * Dispatches on the stored login state. The Start, RequestingApproximateLocation and
     * SendSignals branches return straight after their step. StartFido breaks out instead, which
     * has the same effect because nothing follows the switch. Any other state, including the
     * in-progress ones SendingSignals and FidoStarted, does nothing, so a repeated resume cannot
     * start a step twice.
     */
    @Override
    public void onResume(final HyprBaseActivity hyprBaseActivity, final HyprUserAgentOperation hyprUserAgentOperation) {
        // All work, including data-model reads that may throw, runs off the calling thread on the
        // shared executor.
        App.getExecutorService().execute(new Runnable() {
            public final void run() {
                try {
                    final HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile();
                    HyprSessionData curSessionData = curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
                    if (App.isShowDebug(hyprBaseActivity, -1L)) {
                        curSessionData.getLoginToRemoteDeviceState();
                    }
                    // Example full pass with the signal feature on and no location permission:
                    // Start, then RequestApproximateLocation, then RequestingApproximateLocation,
                    // then SendSignals or RequestPreciseLocation, then SendingSignals, then
                    // StartFido, then FidoStarted.
                    switch (curSessionData.getLoginToRemoteDeviceState()) {
                        case Start:
                            advanceLoginState(hyprBaseActivity, curAppProfile, curSessionData);
                            return;
                        case RequestApproximateLocation:
                            // The state moves to the waiting state before the permission request,
                            // so the next resume resolves the answer rather than asking again.
                            curSessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.RequestingApproximateLocation);
                            getLocationUtils().requestApproximateLocation(hyprBaseActivity);
                            return;
                        case RequestingApproximateLocation:
                            resolveLocationState(hyprBaseActivity, curSessionData);
                            return;
                        case SendSignals:
                            curSessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.SendingSignals);
                            sendSignals(hyprBaseActivity, curAppProfile, curSessionData);
                            return;
                        case RequestPreciseLocation:
                            // The state is set to SendSignals before asking for precise location,
                            // so the next pass sends signals whether the user grants precise
                            // access or not.
                            curSessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.SendSignals);
                            getLocationUtils().requestPreciseLocation(hyprBaseActivity);
                            return;
                        case StartFido:
                            // Marked FidoStarted first, so a resume during the FIDO operation
                            // falls into the default branch instead of starting a second
                            // authentication.
                            curSessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.FidoStarted);
                            performPushAuthentication(hyprBaseActivity, curSessionData, hyprUserAgentOperation);
                            break;
                        default:
                            if (!App.isShowDebug(hyprBaseActivity, -1L)) {
                                return;
                            }
                            break;
                    }
                } catch (HyprException hyprException) {
                    String tMessage = "onResume hyprException: " + hyprException.toString();
                    HyprSupportLog.addEntry(hyprBaseActivity, 1L, tMessage, logTag, 67585L, hyprException);
                    handleError(hyprBaseActivity, hyprException.getStatusResult());
                }
            }
        });
    }

    /**
     * Chooses the first real step after Start. With the device-signal feature off (the lookup
     * defaults to false), it goes straight to StartFido. With the feature on, the current
     * permission level picks where to begin: PRECISE goes to SendSignals, APPROXIMATE to
     * RequestPreciseLocation, and NONE to RequestApproximateLocation. A level matching none of
     * these leaves the state at Start.
     */
    final void advanceLoginState(final HyprBaseActivity hyprBaseActivity, final HyprAppProfile hyprAppProfile, final HyprSessionData hyprSessionData) throws HyprException {
        // Throws before any state change when version rules fail, so the session stays at Start
        // and onResume's catch reports the error.
        HyprException.throwIfFailsVersionControlRules(hyprBaseActivity, HyprEvent.HyprEventType.AuthDeniedLowVersion);
        if (getDbAdapter().isFeatureEnabled(hyprBaseActivity, hyprAppProfile.getDbId(), HyprFeatureData.HyprFeatureName.SEND_DEVICE_SIGNAL_DURING_AUTHENTICATION, false)) {
            LocationUtils.LocationPermissionLevel permissionLevel = getLocationUtils().getPermissionLevel(hyprBaseActivity);
            if (permissionLevel == LocationUtils.LocationPermissionLevel.PRECISE) {
                hyprSessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.SendSignals);
            } else if (permissionLevel == LocationUtils.LocationPermissionLevel.APPROXIMATE) {
                hyprSessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.RequestPreciseLocation);
            } else if (permissionLevel == LocationUtils.LocationPermissionLevel.NONE) {
                hyprSessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.RequestApproximateLocation);
            }
        } else {
            hyprSessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.StartFido);
        }
        // Re-enters through the one-argument onResume so the state just written is acted on.
        onResume(hyprBaseActivity);
    }

    /**
     * Runs on the pass after an approximate-location request. If the result is exactly
     * APPROXIMATE, the flow escalates to a precise request. Any other level, whether NONE after a
     * refusal or PRECISE, skips straight to sending signals, so a refusal never blocks login.
     */
    final void resolveLocationState(HyprBaseActivity hyprBaseActivity, HyprSessionData hyprSessionData) {
        if (getLocationUtils().getPermissionLevel(hyprBaseActivity) != LocationUtils.LocationPermissionLevel.APPROXIMATE) {
            hyprSessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.SendSignals);
        } else {
            hyprSessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.RequestPreciseLocation);
        }
        onResume(hyprBaseActivity);
    }

    /**
     * Sends signals exactly once per call, with a location only when one can be read.
     */
    final void sendSignals(HyprBaseActivity hyprBaseActivity, HyprAppProfile hyprAppProfile, HyprSessionData hyprSessionData) {
        LocationUtils locationUtils = getLocationUtils();
        // Both checks must pass. If location services are off or permission is missing, the
        // signals go out with a null location instead of attempting a fix.
        boolean isPermissionGiven = locationUtils.isLocationServicesEnabled(hyprBaseActivity) && locationUtils.isPermissionGiven(hyprBaseActivity);
        if (isPermissionGiven) {
            locationUtils.getCurrentLocation(hyprBaseActivity, createLocationCallback(hyprBaseActivity, hyprAppProfile, hyprSessionData));
        } else {
            performSignalsOperation(hyprBaseActivity, hyprAppProfile, hyprSessionData, null);
        }
    }

    private LocationUtils.LocationCallback createLocationCallback(final HyprBaseActivity hyprBaseActivity, final HyprAppProfile hyprAppProfile, final HyprSessionData hyprSessionData) {
        return new LocationUtils.LocationCallback() {
            public final void onLocationFound(Location location) {
                HyprPushNotificationProgressPresenter.this.performSignalsOperation(hyprBaseActivity, hyprAppProfile, hyprSessionData, location);
            }

            // A failed location lookup is logged but not treated as an error. The signals are
            // still sent, without a location.
            public final void onFailure(Exception exc) {
                String tMessage = "sendSignals getCurrentLocation exception:" + exc.toString();
                HyprSupportLog.addEntry(hyprBaseActivity, 1L, tMessage, logTag, 67585L, exc);
                HyprPushNotificationProgressPresenter.this.performSignalsOperation(hyprBaseActivity, hyprAppProfile, hyprSessionData, null);
            }
        };
    }

    /**
     * Wraps the location, which may be null, in a SignalsOp and runs it on the HyprUA singleton
     * against the given app profile.
     */
    final void performSignalsOperation(HyprBaseActivity hyprBaseActivity, HyprAppProfile hyprAppProfile, HyprSessionData hyprSessionData, Location location) {
        SignalsOp signalsOp = new SignalsOp(location);
        HyprUA.getInstance().performOperation(hyprBaseActivity, createSignalsCallback(hyprBaseActivity, hyprSessionData), signalsOp, hyprAppProfile);
    }

    /**
     * Both outcomes do the same thing, moving to StartFido and resuming. A failed signal upload
     * never stops the authentication.
     */
    private HyprUA.HyprUABackgroundCallback createSignalsCallback(final HyprBaseActivity hyprBaseActivity, final HyprSessionData hyprSessionData) {
        return new HyprUA.HyprUABackgroundCallback() {
            public final void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
                hyprSessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.StartFido);
                HyprPushNotificationProgressPresenter.this.onResume(hyprBaseActivity);
            }

            public final void onFail(Context context, HyprStatusResult hyprStatusResult) {
                hyprSessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.StartFido);
                HyprPushNotificationProgressPresenter.this.onResume(hyprBaseActivity);
            }
        };
    }

    /**
     * Starts the FIDO Authenticate request for the transaction delivered by the push. The persona
     * extra data flags it as an out-of-band push authentication. The null arguments are passed
     * through unchanged to performOperation.
     */
    final void performPushAuthentication(final HyprBaseActivity hyprBaseActivity, HyprSessionData hyprSessionData, HyprUserAgentOperation hyprUserAgentOperation) throws HyprException {
        if (App.isShowDebug(hyprBaseActivity, -1L)) {
            hyprSessionData.getUnlockRemoteDeviceState();
            hyprSessionData.isOobPushAuthorizationStarted();
        }
        String fidoTransaction = hyprSessionData.getTransactionData().getFidoTransaction();
        HyprPersonaExtraData hyprPersonaExtraData = new HyprPersonaExtraData();
        hyprPersonaExtraData.setOobPushAuthentication(true);
        hyprUserAgentOperation.performOperation(hyprBaseActivity, Request.Authenticate, null, createPushOperationCallback(hyprUserAgentOperation), null, fidoTransaction, hyprPersonaExtraData, null);
    }

    /**
     * On success, the remote-device id decides between reporting success and raising an error. On
     * failure, the access attempt is recorded and then either the failure or the cancellation is
     * reported to the user agent before handleError runs.
     */
    private HyprUserAgentOperation.HyprOperationCallback createPushOperationCallback(final HyprUserAgentOperation hyprUserAgentOperation) {
        return new HyprUserAgentOperation.HyprOperationCallback() {
            public final void onSuccess(HyprBaseActivity hyprBaseActivity) {
                App.isShowDebug(hyprBaseActivity, -1L);
                // An empty or null current remote-device id means the approval cannot be tied to a
                // device, so it is turned into error 1301 below instead of success.
                if (!(TextUtils.isEmpty(getCurRemoteDeviceDbId(hyprBaseActivity)))) {
                    try {
                        App.isShowDebug(hyprBaseActivity, -1L);
                        // Access history is recorded only when a current event exists.
                        // OOBWebsiteTransaction events are logged as WebTransaction, and every
                        // other type as WebAuthentication.
                        HyprEvent curHyprEvent = HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprEvents().getCurHyprEvent();
                        if (curHyprEvent != null) {
                            if (curHyprEvent.getHyprEventType() != HyprEvent.HyprEventType.OOBWebsiteTransaction) {
                                addAccessData(hyprBaseActivity, HyprAccess.HyprAccessDataType.WebAuthentication);
                            } else {
                                addAccessData(hyprBaseActivity, HyprAccess.HyprAccessDataType.WebTransaction);
                            }
                        }
                        HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(hyprBaseActivity);
                    } catch (HyprException hyprException) {
                        // A failure while recording or resetting is only logged. The
                        // authentication itself already succeeded, so success is still reported
                        // below.
                        HyprSupportLog.addEntry(hyprBaseActivity, 1L, "getPushNotificationCallback softResetCurRemoteDevice hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
                    }
                    HyprSetup.getHyprActionAdapter().onActionSuccess(hyprBaseActivity);
                    return;
                }
                String string = hyprBaseActivity.getString(R.string.hypr_error_remote_device_does_not_exist);
                HyprSupportLog.addEntry(hyprBaseActivity, 1L, string, logTag, 67585L, null);
                handleError(hyprBaseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1301, string, 114110, hyprBaseActivity.getString(R.string.hypr_error_display_push_not_db_error), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }

            // Records the failed attempt with its status before deciding how to report it.
            public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                App.isShowDebug(hyprBaseActivity, -1L);
                try {
                    HyprEvent curHyprEvent = HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprEvents().getCurHyprEvent();
                    if (curHyprEvent != null) {
                        if (curHyprEvent.getHyprEventType() != HyprEvent.HyprEventType.OOBWebsiteTransaction) {
                            addAccessData(hyprBaseActivity, HyprAccess.HyprAccessDataType.WebAuthentication, hyprStatusResult);
                        } else {
                            addAccessData(hyprBaseActivity, HyprAccess.HyprAccessDataType.WebTransaction, hyprStatusResult);
                        }
                    }
                    // A non-cancel failure is reported with AuthenticationFailedOp through HyprUA.
                    // A user cancel goes through the operation's own cancel path. Both callbacks
                    // then pass the original result to handleError.
                    if (!hyprStatusResult.isCancel()) {
                        HyprUA.getInstance().performOperation(hyprBaseActivity, createPostFidoFailedCallback(hyprStatusResult), new AuthenticationFailedOp(hyprStatusResult), HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile());
                    } else {
                        hyprUserAgentOperation.performAuthenticationCancel(hyprBaseActivity, createPostFidoCancelCallback(hyprStatusResult));
                    }
                } catch (HyprException hyprException) {
                    HyprSupportLog.addEntry(hyprBaseActivity, 1L, "getPushNotificationCallback onFail hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
                    handleError(hyprBaseActivity, hyprStatusResult);
                }
            }
        };
    }

    /**
     * Whether the cancel report succeeds or fails, the user sees the original cancel result. Only
     * a failure of the report itself is logged.
     */
    final HyprUserAgentOperation.HyprOperationCallback createPostFidoCancelCallback(final HyprStatusResult hyprStatusResult) {
        return new HyprUserAgentOperation.HyprOperationCallback() {
            public final void onSuccess(HyprBaseActivity hyprBaseActivity) {
                App.isShowDebug(hyprBaseActivity, -1L);
                handleError(hyprBaseActivity, hyprStatusResult);
            }

            public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult failResult) {
                HyprSupportLog.addEntry(hyprBaseActivity, 1L, "getPostFidoCancelCallback onFail hyprStatusResult: " + failResult.toString(), logTag, 67585L, null);
                handleError(hyprBaseActivity, hyprStatusResult);
            }
        };
    }

    /**
     * Same pattern as the cancel callback. The outcome of AuthenticationFailedOp never replaces
     * the original failure passed to handleError.
     */
    final HyprUA.HyprUACallback createPostFidoFailedCallback(final HyprStatusResult hyprStatusResult) {
        return new HyprUA.HyprUACallback() {
            public final void onSuccess(HyprBaseActivity hyprBaseActivity, HyprStatusResult successResult) {
                App.isShowDebug(hyprBaseActivity, -1L);
                handleError(hyprBaseActivity, hyprStatusResult);
            }

            public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult failResult) {
                HyprSupportLog.addEntry(hyprBaseActivity, 1L, "getPostFidoFailedCallback onFail hyprStatusResult: " + failResult.toString(), logTag, 67585L, null);
                handleError(hyprBaseActivity, hyprStatusResult);
            }
        };
    }

    /**
     * Clears state before reporting the failure. The push payload reset and the remote-device soft
     * reset sit in separate try blocks, so one failing does not skip the other, and onActionFail
     * always runs afterward.
     */
    final void handleError(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        App.isShowDebug(hyprBaseActivity, -1L);
        try {
            HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getPushAppData().resetPayload();
        } catch (HyprException hyprException) {
            HyprSupportLog.addEntry(hyprBaseActivity, 1L, "onError resetPayload hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
        }
        try {
            HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(hyprBaseActivity);
        } catch (HyprException hyprException) {
            HyprSupportLog.addEntry(hyprBaseActivity, 1L, "onError softResetCurRemoteDevice hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
        }
        // Display code 1201013 is rewrapped as a push-expired error (codes 1000 and 114111)
        // carrying the original result, so the user sees the timeout message. Any other result is
        // passed through unchanged.
        if (hyprStatusResult.getDisplayCode() == 1201013) {
            HyprStatusResult hyprStatusResult2 = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, "Server Error Code 1201013 - assuming push notification timeout - real root cause was fido authentication not found, which happens when the push times out.", 114111, hyprBaseActivity.getString(R.string.hypr_error_display_push_expired_error), hyprStatusResult);
            HyprSetup.getHyprActionAdapter().onActionFail(hyprBaseActivity, hyprStatusResult2);
            return;
        }
        HyprSetup.getHyprActionAdapter().onActionFail(hyprBaseActivity, hyprStatusResult);
    }
}

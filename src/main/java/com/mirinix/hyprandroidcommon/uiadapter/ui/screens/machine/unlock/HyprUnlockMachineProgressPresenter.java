package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.unlock;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.OfflineMode;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprStringConfig;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.HyprMachineProgressPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineState;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccess;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

public class HyprUnlockMachineProgressPresenter extends HyprMachineProgressPresenter
{
    /**
     * Log tag for every support log entry written here; it uses the runtime class's simple name,
     * so a subclass instance logs under its own name rather than this one.
     */
    final String tag = "HYPR_CM_" + this.getClass().getSimpleName();
    /**
     * Kept in addition to the copy passed to super so the callbacks below can update the screen;
     * it may be null, and every use checks for that first.
     */
    private final HyprProgressView progressView;

    public HyprUnlockMachineProgressPresenter(HyprProgressView progressView)
    {
        super(progressView);
        this.progressView = progressView;
    }

    @Override
    public void onResume(final HyprBaseActivity activity, final HyprUserAgentOperation operation)
    {
        // The anonymous Runnable and callbacks cannot use this to reach the presenter, so it is
        // captured here.
        final HyprUnlockMachineProgressPresenter presenter = this;
        // The whole state lookup and dispatch runs on the shared App executor, not on the thread
        // that called onResume.
        App.getExecutorService().execute(new Runnable() //Run on non-UI thread
        {
            @Override
            public void run()
            {
                try
                {
                    // Any HyprException from this lookup chain or from the steps started below
                    // lands in the catch at the end of run, which reports onActionFail directly
                    // without adding an access entry or soft-resetting the device.
                    HyprSessionData sessionData = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
                    App.isShowDebug(activity, -1L);
                    // Only three states start work: None and StartFido start FIDO,
                    // StartAuthorizeUnlock starts authorization. Every other state, including
                    // FidoStarted and AuthorizeUnlockStarted, falls to default, so resuming while
                    // a step is already running does not start it a second time.
                    switch (sessionData.getUnlockRemoteDeviceState())
                    {
                        case None:
                        case StartFido:
                            if (progressView != null)
                            {
                                progressView.setHyprProgressFragmentData(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                                                                                                      presenter.getStatusMessage(activity),
                                                                                                      "",
                                                                                                      activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                                                                                                      activity.getString(R.string.hypr_progress_large_spinner_cancel_unlock_top),
                                                                                                      "",
                                                                                                      "",
                                                                                                      true, true, true));
                            }
                            // The session id is cleared so the FIDO run about to start begins
                            // without a session id from an earlier run.
                            sessionData.setSessionId(activity, "");
                            // The state is advanced before startFido is called, so if onResume
                            // runs again while FIDO is in progress the switch reaches the default
                            // branch and does nothing.
                            sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.FidoStarted);
                            presenter.startFido(activity, operation);
                            break;
                        // Reached after the FIDO success callback has stored StartAuthorizeUnlock
                        // in the session data.
                        case StartAuthorizeUnlock:
                            if (progressView != null)
                            {
                                progressView.setHyprProgressFragmentData(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                                                                                                      presenter.getStatusMessage(activity),
                                                                                                      "",
                                                                                                      activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                                                                                                      activity.getString(R.string.hypr_progress_large_spinner_cancel_unlock_top),
                                                                                                      "",
                                                                                                      "",
                                                                                                      true, true, true));
                                // Only this branch refreshes the view after setting new data; the
                                // FIDO branch above sets the data without calling refresh.
                                progressView.refresh();
                            }
                            // As with FidoStarted, the state is moved before the call so that a
                            // repeated onResume will not start authorization again.
                            sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.AuthorizeUnlockStarted);
                            presenter.startMimuAuthorization(activity, operation);
                            break;
                        default:
                            //Do nothing for any other state.
                            App.isShowDebug(activity, -1L);
                            break;
                    }
                }
                catch (HyprException hyprException)
                {
                    // The exception's own status result is passed on, so the error shown to the
                    // user is the one the failing call produced.
                    HyprSupportLog.addEntry(activity, 1L, "onResume hyprException: " + hyprException.toString(), tag, 67585L, hyprException);
                    HyprSetup.getHyprActionAdapter().onActionFail(activity, hyprException.getStatusResult());
                }
            }
        });
    }//onResume

    public String getStatusMessage(AppCompatActivity activity)
    {
        // The string-config unlocking text is the default; it is replaced only when the current
        // remote device reports ASLEEP or UNREACHABLE. For example, if the state is ASLEEP the
        // asleep string is returned, while any other state keeps the default.
        String message = new HyprStringConfig(activity).getUnlockingWorkstationText2();

        try
        {
            HyprRemoteDevice curRemoteDevice = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
            // With no current remote device, or if the lookup throws (caught below), the default
            // text is returned unchanged.
            if (curRemoteDevice == null)
            {
                return message;
            }
            HyprMachineState machineState = curRemoteDevice.getMachineState();

            if (machineState == HyprMachineState.ASLEEP)
            {
                message = activity.getString(R.string.hypr_progress_large_spinner_unlock_asleep);
            }
            else if (machineState == HyprMachineState.UNREACHABLE)
            {
                message = activity.getString(R.string.hypr_progress_large_spinner_unlock_unreachable);
            }
        }
        catch (HyprException hyprException)
        {
            HyprSupportLog.addEntry(activity, 1L, "getStatusMessage hyprException: " + hyprException.toString(), tag, 67585L, hyprException);
        }

        return message;
    }//getStatusMessage

    //***************//
    //*** POSTFIDO ***//
    //***************//

    final void handleUnlockFailure(final HyprBaseActivity activity, HyprStatusResult hypr_uiAdapterErrorResult)
    {
        // Single exit for every unlock failure in this class. The steps run in a fixed order: an
        // online access entry carrying the result is added, the current remote device is
        // soft-reset, and onActionFail is always called last because a failed reset is only
        // logged.
        if (App.isShowDebug(activity, -1L))
        {
            getCurRemoteDeviceDbId(activity);
        }

        //Add HyprAccess entry.
        addAccessData(activity, HyprAccess.HyprAccessDataType.WorkstationOnlineAuth, hypr_uiAdapterErrorResult);

        try
        {
            // A reset failure is caught and logged here so that it cannot stop the onActionFail
            // report that follows.
            HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(activity);
        }
        catch (HyprException hyprException)
        {
            HyprSupportLog.addEntry(activity, 1L, "onUnlockError hyprException: " + hyprException.toString(), tag, 67585L, hyprException);
        }

        HyprSetup.getHyprActionAdapter().onActionFail(activity, hypr_uiAdapterErrorResult);
    }

    /**
     * Offline-mode cancel path. It first cancels the workstation unlock and then produces an
     * offline PIN: both cancel callbacks, a failed token refresh, an exception thrown while
     * running the refresh callback, and any exception caught here all lead to processOfflinePin.
     */
    @Override
    protected void onOfflineMode(final HyprBaseActivity activity, final HyprUserAgentOperation operation)
    {
        try
        {
            final HyprAppProfile appProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
            HyprSessionData sessionData = appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();

            if (App.isShowDebug(activity, -1L))
            {
                sessionData.getUnlockRemoteDeviceState();
            }
            // Setting AuthorizeCompleteStarted makes a later onResume fall into its default
            // branch, so no new FIDO or authorize step starts after the cancel has begun.
            sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.AuthorizeCompleteStarted);

            // The feature flag chooses between a token-based cancel (true) and a plain cancel
            // (false); the last argument false is the value to use if the flag is not found.
            if (HyprSetup.getHyprDbAdapter().isFeatureEnabled(activity, appProfile.getDbId(), HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE, false))
            {
                // Both the token id and the token must be non-empty; TextUtils.isEmpty treats null
                // as empty, so a missing value leads to a token refresh instead.
                if ((!TextUtils.isEmpty(appProfile.getTokenId()))
                    && !TextUtils.isEmpty(appProfile.getToken()))
                {
                    operation.performWorkstationUnlockCancel(activity, createOfflineCancelCallback(), true);
                }
                else
                {
                    // With the feature on but no usable token, a new token is fetched first, and
                    // the cancel is sent from the refresh callback's onSuccess.
                    refreshTokenEndpointExchange(activity, HyprUA.getInstance(), createOfflineModeCallback(operation), appProfile);
                }
            }
            else
            {
                operation.performWorkstationUnlockCancel(activity, createOfflineCancelCallback(), false);
            }
        }
        catch (Exception exception)
        {
            // The catch takes any Exception, not only HyprException, so any failure in this method
            // still ends in an offline PIN attempt.
            HyprSupportLog.addEntry(activity, 1L, "onOfflineMode exception: " + exception.toString(), tag, 67585L, exception);
            processOfflinePin(activity);
        }
    }

    /**
     * Callback for the token refresh on the offline path. On success it sends the token-based
     * cancel; on failure it skips the cancel and goes straight to the offline PIN.
     */
    private HyprUA.HyprUACallback createOfflineModeCallback(final HyprUserAgentOperation operation)
    {
        return new HyprUA.HyprUACallback()
        {
            @Override
            public void onSuccess(final HyprBaseActivity activity, HyprStatusResult hyprStatusResult)
            {
                // The cancel is run on the App executor rather than on the thread that delivered
                // the refresh result.
                App.getExecutorService().execute(new Runnable() //Run on non-UI thread
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            operation.performWorkstationUnlockCancel(activity, createOfflineCancelCallback(), true);
                        }
                        catch (HyprException hyprException)
                        {
                            HyprSupportLog.addEntry(activity, 1L, "getRefreshTokenOfflineModeCallback onSuccess hyprException: " + hyprException.toString(), tag, 67585L, hyprException);

                            //Fall back to an Offline PIN
                            processOfflinePin(activity);
                        }
                    }
                });
            }

            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult)
            {
                // The status result is concatenated into the message here, so a null result still
                // produces a log line instead of throwing.
                HyprSupportLog.addEntry(activity, 1L, "getRefreshTokenOfflineModeCallback onFail hyprStatusResult: " + hyprStatusResult, tag, 67585L, null);

                //Fall back to an Offline PIN
                processOfflinePin(activity);
            }
        };
    }

    /**
     * Builds the offline PIN for the current remote device and delivers it as a failure result
     * whose resolve action is USE_OFFLINE_PIN and whose success payload is the PIN. If there is no
     * current remote device it only logs and returns, without calling handleUnlockFailure or
     * reporting anything.
     */
    final void processOfflinePin(HyprBaseActivity activity)
    {
        try
        {
            HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();

            HyprRemoteDevice remoteDevice = curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();

            if (remoteDevice == null)
            {
                HyprSupportLog.addEntry(activity, 1L, "processOfflinePin but remoteDevice was null", tag, 67585L, null);
                return;
            }

            // The offline access entry is recorded before the PIN is requested, so it is written
            // even if getNextOfflineTokenPin then throws.
            addAccessData(activity, HyprAccess.HyprAccessDataType.WorkstationOfflineAuth);

            OfflineMode offlineMode = new OfflineMode();
            // OfflineMode chooses the PIN for this device; this class only passes it through to
            // the result's payload.
            String offlineToken = offlineMode.getNextOfflineTokenPin(activity, remoteDevice);

            //return an unlock failure
            HyprStatusResult hyprStatusResult
                = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1126, "processOfflinePin with Offline PIN",
                                       11101, activity.getString(R.string.hypr_error_display_cancelled_with_offline_token_returned), HyprStatusResult.ResolveAction.USE_OFFLINE_PIN);

            // The PIN travels in the success payload of a failure result, so the caller gets it
            // through onActionFail, not onActionSuccess.
            hyprStatusResult.setSuccessPayload(offlineToken);

            App.isShowDebug(activity, -1L);
            handleUnlockFailure(activity, hyprStatusResult);

        }
        catch (HyprException hyprException)
        {
            HyprSupportLog.addEntry(activity, 1L, "processOfflinePin hyprException: " + hyprException.toString(), tag, 67585L, hyprException);

            // If PIN creation fails, the exception's own status result is reported instead, and
            // that result has no offline PIN.
            handleUnlockFailure(activity, hyprException.getStatusResult());
        }
    }

    /**
     * Both outcomes of the offline cancel lead to the offline PIN; a cancel failure is only logged
     * and does not change the result the user receives.
     */
    final HyprUserAgentOperation.HyprOperationCallback createOfflineCancelCallback()
    {
        return new HyprUserAgentOperation.HyprOperationCallback()
        {
            @Override
            public void onSuccess(HyprBaseActivity activity)
            {
                App.isShowDebug(activity, -1L);
                processOfflinePin(activity);
            }

            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult)
            {
                HyprSupportLog.addEntry(activity, 1L, "getOfflinePinCancelCallback onFail hyprStatusResult: " + hyprStatusResult.toString(), tag, 67585L, null);

                processOfflinePin(activity);
            }
        };
    }

    /**
     * User-cancel path. It uses the same token branching as onOfflineMode but with the cancel
     * callbacks below, and every outcome, including a successful cancel, ends in
     * handleUnlockFailure because no unlock took place.
     */
    @Override
    protected void onCancel(final HyprBaseActivity activity, final HyprUserAgentOperation operation, final HyprUA ua)
    {
        try
        {
            final HyprAppProfile appProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
            HyprSessionData sessionData = appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
            if (App.isShowDebug(activity, -1L))
            {
                sessionData.getUnlockRemoteDeviceState();
            }
            // AuthorizeCompleteStarted keeps onResume from starting any new step while the cancel
            // is in progress.
            sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.AuthorizeCompleteStarted);

            if (HyprSetup.getHyprDbAdapter().isFeatureEnabled(activity, appProfile.getDbId(), HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE, false))
            {
                if ((!TextUtils.isEmpty(appProfile.getTokenId()))
                    && !TextUtils.isEmpty(appProfile.getToken()))
                {
                    operation.performWorkstationUnlockCancel(activity, createCancelCallback(), true);
                }
                else
                {
                    // A token is fetched first when the token feature is on but the id or token is
                    // empty; the cancel is then sent from the refresh callback.
                    refreshTokenEndpointExchange(activity, HyprUA.getInstance(), createRefreshTokenCancelCallback(operation), appProfile);
                }
            }
            else
            {
                operation.performWorkstationUnlockCancel(activity, createCancelCallback(), false);
            }
        }
        catch (HyprException hyprException)
        {
            HyprSupportLog.addEntry(activity, 1L, "onCancel hyprException: " + hyprException.toString(), tag, 67585L, hyprException);

            handleUnlockFailure(activity, hyprException.getStatusResult());
        }
        catch (NullPointerException exception)
        {
            String msg = "onCancel exception: " + exception.toString();
            HyprSupportLog.addEntry(activity, 1L, msg, tag, 67585L, exception);

            HyprStatusResult hss = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1001, msg,
                                                        11100, activity.getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN);
            handleUnlockFailure(activity, hss);
        }
    }

    /**
     * Refresh callback for the user-cancel path. On success it sends the token-based cancel from
     * the calling thread, unlike the offline version, which moves that call onto the executor; on
     * failure it reports the refresh error as the unlock failure.
     */
    private HyprUA.HyprUACallback createRefreshTokenCancelCallback(final HyprUserAgentOperation operation)
    {
        return new HyprUA.HyprUACallback()
        {
            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult)
            {
                HyprSupportLog.addEntry(activity, 1L, "getRefreshTokenCancelCallback onFail hyprStatusResult: " + hyprStatusResult.toString(), tag, 67585L, null);

                handleUnlockFailure(activity, hyprStatusResult);
            }

            @Override
            public void onSuccess(HyprBaseActivity activity, HyprStatusResult hyprStatusResult)
            {
                try
                {
                    operation.performWorkstationUnlockCancel(activity, createCancelCallback(), true);
                }
                catch (HyprException hyprException)
                {
                    HyprSupportLog.addEntry(activity, 1L, "getRefreshTokenCancelCallback onSuccess hyprException: " + hyprException.toString(), tag, 67585L, hyprException);

                    handleUnlockFailure(activity, hyprException.getStatusResult());
                }
            }
        };
    }

    /**
     * Completes a user cancel. A successful cancel is still reported through handleUnlockFailure,
     * with codes 1001 and 11100 and TRY_AGAIN, because the unlock itself did not happen; a failed
     * cancel reports the cancel's own error.
     */
    private HyprUserAgentOperation.HyprOperationCallback createCancelCallback()
    {
        return new HyprUserAgentOperation.HyprOperationCallback()
        {
            @Override
            public void onSuccess(HyprBaseActivity activity)
            {
                App.isShowDebug(activity, -1L);
                HyprStatusResult hss = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1001, activity.getString(R.string.hypr_error_display_default_operation_cancel),
                                                            11100, activity.getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN);
                handleUnlockFailure(activity, hss);
            }

            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult)
            {
                HyprSupportLog.addEntry(activity, 1L, "getVersionedCancelCallback onFail hyprStatusResult: " + hyprStatusResult.toString(), tag, 67585L, null);

                handleUnlockFailure(activity, hyprStatusResult);
            }
        };


    }//createCancelCallback

    //***************//
    //*** FIDO ***//
    //***************//

    @Override
    protected HyprUserAgentOperation.HyprOperationCallback getFidoOperationCallback(final HyprBaseActivity activity, HyprProgressFragmentData hyprProgressFragmentData, HyprUserAgentOperation operation)
    {
        // Callback for the FIDO step. On success it sets the FIDO-complete flag and the
        // StartAuthorizeUnlock state but does not start authorization itself; the next onResume
        // picks that state up. A failure to update the session is only logged, which leaves the
        // state as it was. A FIDO failure is reported through onStartFidoFailHyprStatusResult,
        // which here becomes handleUnlockFailure.
        final HyprUnlockMachineProgressPresenter presenter = this;

        return new HyprUserAgentOperation.HyprOperationCallback()
        {
            @Override
            public void onSuccess(HyprBaseActivity activity)
            {
                App.isShowDebug(activity, -1L);

                try
                {
                    //Received FIDO. Move to authorize unlock.
                    HyprSessionData sessionData = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
                    sessionData.setOobFidoComplete(true);
                    sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.StartAuthorizeUnlock);
                }
                catch (HyprException hyprException)
                {
                    HyprSupportLog.addEntry(activity, 1L, "getFidoOperationCallback onSuccess hyprException: " + hyprException.toString(), presenter.tag, 67585L, hyprException);
                }
            }

            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult)
            {
                HyprSupportLog.addEntry(activity, 1L, "getFidoOperationCallback onFail hyprStatusResult: " + hyprStatusResult.toString(), presenter.tag, 67585L, null);

                //Received FIDO error. Report the unlock failure.
                presenter.onStartFidoFailHyprStatusResult(activity, hyprStatusResult);
            }
        };
    }//getFidoOperationCallback

    @Override
    protected Request getFidoRequest(HyprBaseActivity activity)
    {
        // The FIDO step for an unlock is an Authenticate request.
        return Request.Authenticate;
    }

    @Override
    protected void onStartFidoFailHyprStatusResult(HyprBaseActivity activity, HyprStatusResult hyprStatusResult)
    {
        // Any FIDO start failure ends the unlock with the status FIDO returned.
        handleUnlockFailure(activity, hyprStatusResult);
    }


   /////////////////////
   //*** M+I/MIMU ***//
   /////////////////////
    protected void startMimuAuthorization(final HyprBaseActivity activity, final HyprUserAgentOperation operation)
    {
        // Sends the workstation unlock authorize call in one of three ways: with a token and a
        // callback that refreshes the token once on an auth error, through a token refresh first
        // when the token feature is on but the id or token is empty, or without a token. The
        // FIDO-complete flag is cleared before the call. A NullPointerException becomes a
        // CONTACT_SUPPORT failure, and a HyprException ends the unlock with its own status.
        try
        {
            final HyprAppProfile appProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();

            HyprSessionData sessionData = appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
            sessionData.setOobFidoComplete(false);

            if (HyprSetup.getHyprDbAdapter().isFeatureEnabled(activity, appProfile.getDbId(), HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE, false))
            {
                if ((!TextUtils.isEmpty(appProfile.getTokenId())) && !TextUtils.isEmpty(appProfile.getToken()))
                {
                    //Make the call
                    operation.performWorkstationUnlock(activity, getMimuAuthorizationCallbackWithTokenExchangeFallback(operation, appProfile), appProfile, true);
                }
                else
                {
                    // After this refresh the unlock is sent with the no-fallback callback, so a
                    // second auth error fails the unlock instead of refreshing again.
                    refreshTokenEndpointExchange(activity, HyprUA.getInstance(), createRefreshTokenUnlockCallback(operation, appProfile), appProfile);
                }
            }
            else
            {
                //Make the call
                operation.performWorkstationUnlock(activity, getMimuAuthorizationCallbackNoTokenExchangeFallback(activity, operation), appProfile, false);
            }
        }
        catch (NullPointerException exception)
        {
            HyprSupportLog.addEntry(activity, 1L, "startMimuAuthorization exception: " + exception.toString(), tag, 67585L, exception);

            onPostStartFidoErrorException(activity, "startMimuAuthorization: " + exception.toString());
        }
        catch (HyprException hyprException)
        {
            HyprSupportLog.addEntry(activity, 1L, "startMimuAuthorization hyprException: " + hyprException.toString(), tag, 67585L, hyprException);

            handleUnlockFailure(activity, hyprException.getStatusResult());
        }
    }//startMimuAuthorization

    /**
     * Runs after a token refresh on the unlock path. It resends the unlock with the token flag
     * set, using the callback that has no token-exchange fallback, which limits each unlock to one
     * refresh. A failed refresh ends the unlock with the refresh error.
     */
    final HyprUA.HyprUACallback createRefreshTokenUnlockCallback(final HyprUserAgentOperation operation, final HyprAppProfile appProfile)
    {
        return new HyprUA.HyprUACallback()
        {
            @Override
            public void onSuccess(HyprBaseActivity activity, HyprStatusResult hyprStatusResult)
            {
                try
                {
                    //Make the authorize call
                    operation.performWorkstationUnlock(activity, getMimuAuthorizationCallbackNoTokenExchangeFallback(activity, operation), appProfile, true);
                }
                catch (HyprException hyprException)
                {
                    HyprSupportLog.addEntry(activity, 1L, "getRefreshTokenUnlockCallback onSuccess hyprException: " + hyprException.toString(), tag, 67585L, hyprException);

                    //return an unlock failure
                    handleUnlockFailure(activity, hyprException.getStatusResult());
                }
            }

            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult)
            {
                HyprSupportLog.addEntry(activity, 1L, "getRefreshTokenUnlockCallback onFail hyprStatusResult: " + hyprStatusResult.toString(), tag, 67585L, null);

                //return an unlock failure
                handleUnlockFailure(activity, hyprStatusResult);
            }
        };
    }//createRefreshTokenUnlockCallback


    /**
     * Authorize callback used when a stored token was sent. On success it shows the unlocking
     * spinner, marks the session as unlock-complete, and continues to finishMimuUnlock. On an
     * auth-type error it refreshes the token and retries once.
     */
    protected HyprUserAgentOperation.HyprOperationCallback getMimuAuthorizationCallbackWithTokenExchangeFallback(final HyprUserAgentOperation operation, final HyprAppProfile appProfile)
    {
        final HyprUnlockMachineProgressPresenter presenter = this;

        return new HyprUserAgentOperation.HyprOperationCallback()
        {
            @Override
            public void onSuccess(final HyprBaseActivity activity)
            {
                try
                {
                    App.isShowDebug(activity, -1L);

                    HyprStringConfig stringConfig = new HyprStringConfig(activity);

                    //Show the unlocking progress screen.
                    if (presenter.progressView != null)
                    {
                        HyprProgressFragmentData hyprProgressFragmentData
                            = new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                                                           stringConfig.getUnlockingWorkstationText2(),
                                                           "",
                                                           activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                                                           activity.getString(R.string.hypr_progress_large_spinner_cancel_unlock_top),
                                                           "",
                                                           "",
                                                           true, true, true
                        );
                        presenter.progressView.setHyprProgressFragmentData(hyprProgressFragmentData);
                        presenter.progressView.refresh();
                    }

                    // The state is set to StartAuthorizeComplete here, but finishMimuUnlock
                    // immediately overwrites it with AuthorizeCompleteStarted.
                    HyprSessionData sessionData = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
                    sessionData.setOobMobileInitiatedMachineUnlockComplete(true);
                    sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.StartAuthorizeComplete);
                }
                catch (HyprException hyprException)
                {
                    HyprSupportLog.addEntry(activity, 1L, "getMimuAuthorizationCallbackWithTokenExchangeFallback onSuccess hyprException: " + hyprException.toString(), presenter.tag, 67585L, hyprException);
                }

                // This call sits outside the try, so the completion step runs even if updating the
                // view or the session data threw.
                finishMimuUnlock(activity, operation);
            }

            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult)
            {
                HyprSupportLog.addEntry(activity, 1L, "getMimuAuthorizationCallbackWithTokenExchangeFallback onFail hyprStatusResult: " + hyprStatusResult.toString(), presenter.tag, 67585L, null);

                // Error codes 401, 6700 and 403 trigger a token refresh. For example, a 401 leads
                // to refreshTokenEndpointExchange, then to createRefreshTokenUnlockCallback, which
                // resends the unlock with the no-fallback callback; a second 401 then goes to
                // handleUnlockFailure. Any other code fails at once.
                if (hyprStatusResult.getHttpExceptionErrorCode() == 401
                    || hyprStatusResult.getHttpExceptionErrorCode() == 6700
                    || hyprStatusResult.getHttpExceptionErrorCode() == 403)
                {
                    refreshTokenEndpointExchange(activity, HyprUA.getInstance(), presenter.createRefreshTokenUnlockCallback(operation, appProfile), appProfile);
                }
                else
                {
                    handleUnlockFailure(activity, hyprStatusResult);
                }
            }
        };
    }//getMimuAuthorizationCallbackWithTokenExchangeFallback


    /**
     * Authorize callback with no refresh on error. Its success handling matches the fallback
     * version: it shows the spinner, sets the flags and calls finishMimuUnlock. Any failure goes
     * straight to handleUnlockFailure, which is why the refresh path uses it, so it cannot loop.
     */
    protected HyprUserAgentOperation.HyprOperationCallback getMimuAuthorizationCallbackNoTokenExchangeFallback(final HyprBaseActivity activity, final HyprUserAgentOperation operation)
    {
        final HyprUnlockMachineProgressPresenter presenter = this;

        return new HyprUserAgentOperation.HyprOperationCallback()
        {
            @Override
            public void onSuccess(HyprBaseActivity activity)
            {
                try
                {
                    App.isShowDebug(activity, -1L);

                    HyprStringConfig stringConfig = new HyprStringConfig(activity);

                    //Show the unlocking progress screen.
                    if (presenter.progressView != null)
                    {
                        HyprProgressFragmentData hyprProgressFragmentData
                            = new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                                                           stringConfig.getUnlockingWorkstationText2(),
                                                           "",
                                                           activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                                                           activity.getString(R.string.hypr_progress_large_spinner_cancel_unlock_top),
                                                           "",
                                                           "",
                                                           true, true, true
                        );
                        presenter.progressView.setHyprProgressFragmentData(hyprProgressFragmentData);
                        presenter.progressView.refresh();
                    }

                    HyprSessionData sessionData = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
                    sessionData.setOobMobileInitiatedMachineUnlockComplete(true);
                    sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.StartAuthorizeComplete);
                }
                catch (HyprException hyprException)
                {
                    HyprSupportLog.addEntry(activity, 1L, "getMimuAuthorizationCallbackNoTokenExchangeFallback onSuccess hyprException: " + hyprException.toString(), presenter.tag, 67585L, hyprException);

                }

                // As in the fallback callback, the completion step runs even if the session update
                // failed.
                finishMimuUnlock(activity, operation);
            }

            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult)
            {
                HyprSupportLog.addEntry(activity, 1L, "getMimuAuthorizationCallbackNoTokenExchangeFallback onFail hyprStatusResult: " + hyprStatusResult.toString(), presenter.tag, 67585L, null);

                handleUnlockFailure(activity, hyprStatusResult);
            }
        };
    }//getMimuAuthorizationCallbackNoTokenExchangeFallback

    /**
     * Sends the final unlock-complete call. The token flag passed is the feature setting alone;
     * the token id and token are not checked here. A NullPointerException becomes a
     * CONTACT_SUPPORT failure, and a HyprException ends the unlock with its own status.
     */
    private void finishMimuUnlock(final HyprBaseActivity activity, HyprUserAgentOperation operation)
    {
        try
        {
            HyprAppProfile appProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
            // AuthorizeCompleteStarted leaves onResume in its default branch, so a resume during
            // completion does not restart FIDO or authorization.
            appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.AuthorizeCompleteStarted);

            boolean tokenDevice = HyprSetup.getHyprDbAdapter().isFeatureEnabled(activity, appProfile.getDbId(), HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE, false);

            operation.performWorkstationUnlockComplete(activity, createMimuCompleteCallback(), appProfile, tokenDevice);
        }
        catch (NullPointerException exception)
        {
            HyprSupportLog.addEntry(activity, 1L, "startMimuAuthorizationComplete exception: " + exception.toString(), tag, 67585L, exception);

            onPostStartFidoErrorException(activity, "onStartFidoOperations: " + exception.toString());
        }
        catch (HyprException hyprException)
        {
            HyprSupportLog.addEntry(activity, 1L, "startMimuAuthorizationComplete hyprException: " + hyprException.toString(), tag, 67585L, hyprException);

            //return an unlock failure
            handleUnlockFailure(activity, hyprException.getStatusResult());
        }
    }

    /**
     * The only place in this class that reports onActionSuccess. On success it records an online
     * access entry, soft-resets the current remote device (a failure is only logged), and then
     * reports success; on failure it ends the unlock with the returned status.
     */
    private HyprUserAgentOperation.HyprOperationCallback createMimuCompleteCallback()
    {
        return new HyprUserAgentOperation.HyprOperationCallback()
        {
            @Override
            public void onSuccess(HyprBaseActivity activity)
            {
                // The entry is added without a status result, unlike the failure path, which
                // passes the error result to addAccessData.
                addAccessData(activity, HyprAccess.HyprAccessDataType.WorkstationOnlineAuth);

                try
                {
                    HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(activity);
                }
                catch (HyprException hyprException)
                {
                    HyprSupportLog.addEntry(activity, 1L, "getMimuAuthorizationCompleteCallback onSuccess hyprException: " + hyprException.toString(), tag, 67585L, hyprException);
                }

                HyprSetup.getHyprActionAdapter().onActionSuccess(activity);
            }

            @Override
            public void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult)
            {
                HyprSupportLog.addEntry(activity, 1L, "getMimuAuthorizationCompleteCallback onFail hyprStatusResult: " + hyprStatusResult.toString(), tag, 67585L, null);

                //return an unlock failure
                handleUnlockFailure(activity, hyprStatusResult);
            }
        };
    }//createMimuCompleteCallback

    @Override
    protected void onPostStartFidoErrorException(HyprBaseActivity activity, String msg)
    {
        // Wraps a message into a failure with codes 1000 and 114240, the screen-unlock exception
        // display string and CONTACT_SUPPORT, then ends the unlock.
        handleUnlockFailure(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, msg, 114240, activity.getString(R.string.hypr_error_display_screen_unlock_exception),
                                                                 HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    @Override
    protected void onPostStartFidoErrorHyprStatusResult(HyprBaseActivity activity, String msg, HyprStatusResult hyprStatusResult)
    {
        // Uses the same codes and display string as above, but passes the original status result
        // to the constructor in place of a resolve action, so that result is carried into the
        // failure.
        handleUnlockFailure(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, msg, 114240, activity.getString(R.string.hypr_error_display_screen_unlock_exception), hyprStatusResult));
    }
}

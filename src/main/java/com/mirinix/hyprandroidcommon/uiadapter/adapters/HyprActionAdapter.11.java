package com.mirinix.hyprandroidcommon.uiadapter.adapters;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete.HyprDeleteMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification.HyprPushNotificationAcceptAuthenticationFragment;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfiles;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.GetAuthenticationWithSessionIdOp;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings({"unused", "FieldCanBeLocal", "JavaDoc"})
public class HyprActionAdapter implements Serializable
{
    // Counters stepped by the parity checks in the methods below
    static int opCounter = 0;
    static int opSeed = 1;

    private ActivityResultData activityResultData;

    private void showPushNotificationFragment( HyprBaseActivity activity )
    {
        opCounter= (opSeed+77)%128;

        if (App.isShowDebug(activity, -1L))
        {
            opCounter= (opSeed+85)%128;
            getTag();
        }

        // Shows the push accept screen in the login activity's fragment container with empty
        // fragment data.
        addFragmentUniqueByResId(activity, R.id.fragment_login_activity,
                HyprPushNotificationAcceptAuthenticationFragment.newInstance(new BaseFragmentData()));
    }

    // Validates and consumes the pending push payload for the current user profile and returns its
    // payload id. It throws HyprException when no remote devices are set up, when the device
    // cannot be found from the push, or when the HMAC is invalid.
    protected String startPushPayloadProcessing( HyprBaseActivity activity ) throws HyprException
    {
        if (App.isShowDebug(activity, -1L))
        {
            getTag();
            getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                    .getRemoteDeviceDatas().getCurSessionData().getUnlockRemoteDeviceState();
        }
        // Checked before the started flag is touched, so a throw here leaves the session state
        // unchanged.
        if (getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                .getRemoteDeviceDatas().getSize() <= 0)
        {
            // Logged before throwing so the failure is recorded even if the caller drops the
            // exception.
            logEvent(activity, 1L, "startPushPayloadProcessing no remote devices setup - push failed", 67585L, null);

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
        // Stays empty when a push is already being processed, so callers get "" rather than an id
        // in that case.
        String payloadId = "";

        final HyprSessionData hyprSessionData = getDataModel(activity).getAppProfiles().getCurAppProfile()
                .getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
        if( hyprSessionData.isOobPushAuthorizationStarted() == false ) {

            // The flag is set before the payload is read, so a second call made while this push is
            // still being handled skips the block below and returns the empty payloadId.
            hyprSessionData.setOobPushAuthorizationStarted(true);
            String pushPayload = getDataModel(activity).getAppProfiles().getCurAppProfile().getPushAppData().getPayload();
            payloadId = getDataModel(activity).getAppProfiles().getCurAppProfile().getPushAppData().getPayloadId();

            // The payload and its id are read before this reset, because the reset consumes them.
            // Moving the reads below it would lose the payload, and dropping the reset would let
            // the same payload be processed again.
            getDataModel(activity).getAppProfiles().getCurAppProfile().getPushAppData().resetPayload();

            if( App.isShowDebug( activity, -1L) )
            {
                 getTag();
                 getTag();
            }
            // A registration payload skips storage, device lookup and the HMAC check, and its id
            // is returned at once. On this path the started flag stays true.
            if( !payloadId.equals( "com.mirinix.shove.registration" ) )
            {
                // The payload is stored before the device lookup, which receives the same
                // payloadId and payload.
                getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                        .getRemoteDeviceDatas().setServerOobPushPayloadShove(activity, payloadId, pushPayload);

                HyprRemoteDevice hyprRemoteDevice = getDataModel(activity).getAppProfiles().getCurAppProfile()
                        .getCurUserProfile().getRemoteDeviceDatas().getRemoteDeviceFromPush(activity, payloadId, pushPayload);

                if( hyprRemoteDevice!=null ) {

                    opSeed = (opCounter + 15) % 128;
                    boolean hmacIsValid = hyprRemoteDevice.isValidServiceHmac(activity, hyprSessionData);
                    if( (opSeed % 2) == 0 )
                    {
                        java.lang.Object[] s = null;
                        final int leng = s.length;
                    }

                    // Only a valid service HMAC lets the method fall through and return payloadId
                    // with the flag still set. Any other result throws with event code 1108 and
                    // tag 115019.
                    if( hmacIsValid ) {

                        if( App.isShowDebug(activity, -1L) )
                        {
                            opSeed=(opCounter+125)%128;

                            getTag();
                            hyprSessionData.toDisplayText();
                            if( (opSeed%2) == 0 )
                            {
                                ((HyprActionAdapter) null).superHashCode();
                            }
                        }
                    }
                    else {
                        logEvent(activity, 1L, "startPushPayloadProcessing invalid hmac", 67585L, null);

                        // The flag is cleared before throwing so that the next push can start
                        // processing. Without this, every later call would return "" as if a push
                        // were still in progress.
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
                    logEvent(activity, 1L, "startPushPayloadProcessing remote device not found - push failed", 67585L, null);

                    // As with the invalid-HMAC case, the flag is cleared first so a failed lookup
                    // does not block later pushes.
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
                getTag();
            }
        }
        opCounter = (opSeed + 25) % 128;
        if( (opCounter % 2) != 0 )
        {
            java.lang.Object[] s = null;
            final int leng = s.length;
        }
        // On success this is the id of the consumed payload. It is "" when processing had already
        // started.
        return payloadId;
    }

    // Reports a missing remote device through onActionFail and returns instead of throwing. The
    // only exceptions that reach the caller come from the data model lookups and the operation
    // call.
    private void checkPendingAuthentication( HyprBaseActivity activity, final String hyprSessionId ) throws HyprException
    {
        //Check the remote device exists
        opCounter=(opSeed+75)%128;

        // hyprSessionId is passed as the remote device id for this existence check.
        if( getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                .getRemoteDeviceDatas().isRemoteDeviceExists( hyprSessionId ) == false ) {
            logEvent(activity, 1L, "onPendingAuthenticationCheck remoteDeviceDbId does not exist", 67585L, null);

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
        // The result arrives through the callback, which maps success to onActionSuccess and
        // failure to onActionFail.
        HyprUserAgentOperation.getInstance().performPendingAuthenticationCheck(activity, createOperationCallback(),  hyprAppProfile);
    }

    //region  UA Op Callback
    private HyprUserAgentOperation.HyprOperationCallback createOperationCallback()
    {
        // Bridges operation results to this adapter. onSuccess ends in onActionSuccess, and onFail
        // logs the failure and then forwards the status unchanged.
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
                    getTag();
                    innerCounter = (innerSeed + 119) % 128;
                }

                onActionSuccess(activity);
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                innerCounter = (innerSeed + 25) % 128;
                if ((innerCounter % 2) == 0) {
                    logEvent(activity, 1L, "onPendingAuthenticationCheck onFail", 67585L, null);

                } else {
                    logEvent(activity, 0L, "onPendingAuthenticationCheck onFail", 67585L, null);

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
        // Every HyprException raised inside this block is caught and reported through
        // onActionFail, so failures here reach the caller as a fail callback rather than an
        // exception.
        try {
            //Check an app profile exists for the rpUrl
            final String rpUrl = getDataModel(activity).getHyprApiActionData().getRpUrl();
            final List<String> appIds = getDataModel(activity).getAppProfiles().getRpAppIdsByRpUrl(activity, rpUrl);

            // No app profile is registered for this rpUrl, so the failure is reported and no
            // operation is started.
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
                // When several app ids match the rpUrl, only the first one is used.
                HyprAppProfile hyprAppProfile = hyprAppProfiles.getAppProfileByUrlAndAppId(rpUrl, appIds.get(0));

                HyprUA.HyprUACallback hyprUACallback = createUaCallback();

                final String deviceId = getDataModel(activity).getDeviceId(activity);
                // The session id is carried in the action data's extra info.
                final String hyprSessionId = getDataModel(activity).getHyprApiActionData().getExtraInfo();

                // The QR-protected flag is passed into the operation and also decides below which
                // path runs it.
                final GetAuthenticationWithSessionIdOp getAuthenticationWithSessionIdOp = new GetAuthenticationWithSessionIdOp(deviceId, hyprSessionId, hyprAppProfile.isQRAuthProtectedEnabled( activity ));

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

                    // The operation runs directly only when both the token id and the token are
                    // non-empty. Otherwise the preceding operation runs first, with a callback
                    // that holds the pending session-id operation, its callback and the profile.
                    if( hasTokenId && !TextUtils.isEmpty(hyprAppProfile.getToken()) )
                    {
                        hyprUA.performOperation(activity, hyprUACallback, getAuthenticationWithSessionIdOp, hyprAppProfile);
                    }
                    else {
                        performOperation(activity, getUa(), createAuthCallback(hyprUA, hyprUACallback, getAuthenticationWithSessionIdOp, hyprAppProfile), hyprAppProfile);
                        opSeed = (opCounter + 73) % 128;
                    }
                }
            }
        }
        catch(HyprException e) {

            if( App.isShowDebug(activity, -1L) )
            {
                // Logging is gated on the debug setting; the failure is reported either way.
                Log.e(getTag(), "getAuthenticationWithSessionId failed due to exception", e);
            }

            onActionFail(activity, e.getStatusResult());
        }
    }

    private HyprUA.HyprUACallback createAuthCallback(final HyprUA hyprUA, final HyprUA.HyprUACallback hyprUACallback2,
                                                     final GetAuthenticationWithSessionIdOp getAuthenticationWithSessionIdOp, final HyprAppProfile hyprAppProfile ) throws HyprException {

        // The callback holds the UA, the inner callback, the operation and the profile that it is
        // created with.
        HyprUA.HyprUACallback callback = new HyprActionAdapter$9(this, hyprUA, hyprUACallback2, getAuthenticationWithSessionIdOp, hyprAppProfile);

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
        HyprUA.HyprUACallback callback = new HyprActionAdapter$8(this);

        opSeed=(opCounter+85)%128;
        if( (opSeed%2) == 0 ) 
        {
            final int div = 66 / 0;
        }

        return callback;
    }
    //endregion

    //region Delete Machine
    private void showDeleteMachineProgress(AppCompatActivity activity) throws HyprException {
        // The fragment currently in the login container decides whether a new progress screen is
        // added or the existing one is resumed.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);

        if( App.isShowDebug( activity, -1L) ) {
            opCounter=(opSeed+53)%128;
            getTag();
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
                    getTag();
                }
                else
                {
                    getTag();
                    java.lang.Object[] s = null;
                    final int leng = s.length;
                }
            }

            // Large spinner with top and bottom text and an empty middle string, tied to the
            // DeleteRemoteDevice operation mode.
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
                getTag();
                opCounter=(opSeed+55)%128;
            }


            // An existing delete-progress fragment is resumed in place rather than stacked a
            // second time.
            fragment.onResume();
        }
    }
    //endregion

    private static void checkUserProfile( final Context context ) throws HyprException {

        // The only effect is resolving the current user profile. Any HyprException from the lookup
        // chain propagates to the caller.
        opCounter=(opSeed+51)%128;

        getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile();
        if( (opCounter%2) != 0 )
        {
            java.lang.Object[] s = null;
            final int leng = s.length;
        }

        opSeed=(opCounter+119)%128;
    }

    // Adds the named user profile to the current app profile and then reports success. If the add
    // throws, onActionSuccess is never called.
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
}

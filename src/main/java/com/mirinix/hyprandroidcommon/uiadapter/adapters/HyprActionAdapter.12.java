package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprDeregAaidCleanupActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete.HyprDeleteMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprAddAppData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushAppType;

import java.io.Serializable;

/**
 * Drives app-profile creation, server-side AAID deregistration and the shared progress screen for
 * the delete and reset flows, and reports outcomes through onActionSuccess and onActionFail.
 */
public class HyprActionAdapter implements Serializable {

    static int callCounter;
    static int callIndex = 1;
    private ActivityResultData activityResult;

    private void showDeleteUserProgress(AppCompatActivity activity) throws HyprException {

        Fragment progressFragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        if (App.isShowDebug(activity, -1L)) {

            getLogTag();
            // This runs only with debug on and its value is discarded. Any HyprException from the
            // lookup chain still propagates and aborts the method.
            getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
        }
        // A progress fragment already in the container is reused, not stacked. It keeps the
        // OperationMode it was created with, even when that differs from the mode built below.
        if (!(progressFragment instanceof HyprDeleteMachineProgressFragment)) {

            if (App.isShowDebug(activity, -1L)) {

                getLogTag();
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

                getLogTag();
            }

            // onResume is called directly on the existing fragment instead of replacing it.
            progressFragment.onResume();
        }
    }

    private void startDeregAaidCleanup(AppCompatActivity activity, int requestCode) throws HyprException {

        if (App.isShowDebug(activity, -1L)) {
            getLogTag();
        }

        Intent deregCleanupIntent = new Intent(activity, HyprDeregAaidCleanupActivity.class);

        HyprUafOperationData opData = new HyprUafOperationData();
        // The AAIDs of the current operation and the current app profile's persona go with the
        // cleanup request.
        opData.setDeregAaids(getDataModel((Context) activity).getUafFidoData().getCurrentOpAaids());
        opData.setPersona(getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getHyprPersona());

        // HyprDeregAaidCleanupActivity must read the op data back under this exact key.
        deregCleanupIntent.putExtra("INTENT_KEY_OP_DATA", opData);

        try {

            // The activity is started only if this check does not throw.
            HyprException.throwIfBackgrounded(activity);
            activity.startActivityForResult(deregCleanupIntent, requestCode);

        } catch (HyprException e) {
            // Only a HyprBaseActivity can handle the error itself. For any other activity it is
            // rethrown to the caller.
            if (activity instanceof HyprBaseActivity) {
                ((HyprBaseActivity) activity).handleHyprException(e);
            } else {
                throw e;
            }
        }
    }

    private void deregisterServerAaid(final HyprBaseActivity activity, final HyprStatusResult topHyprStatusResult) throws HyprException {

        if (App.isShowDebug(activity, -1L)) {

            getLogTag();
        }

        // The outer reference is captured because inside the anonymous callback "this" is the
        // callback, not the adapter.
        final HyprActionAdapter adapter = this;

        HyprUserAgentOperation.getInstance().performOperation(activity, Request.Deregister, null, new HyprUserAgentOperation.HyprOperationCallback() {

            @Override
            public final void onSuccess(HyprBaseActivity activity) {

                if (App.isShowDebug(activity, -1L)) {

                    adapter.getLogTag();
                }
                try {

                    // A failed reset is logged and swallowed so that onActionFail below still
                    // runs. Rethrowing here would leave the caller without any outcome.
                    getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().reset(activity);

                } catch (HyprException exception) {

                    String errorMsgLocal = "onDeregServerAaidCleanup onSuccess failed resetting cursessiondata exception: " + exception;
                    adapter.logError(activity, 1L, errorMsgLocal, 67585L, exception);
                }

                if (App.isShowDebug(activity, -1L)) {

                    adapter.getLogTag();
                }
                // The original top-level result is reported, not the deregistration result
                adapter.onActionFail(activity, topHyprStatusResult);

            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {

                if (App.isShowDebug(activity, -1L)) {

                    Log.e(adapter.getLogTag(), "onDeregServerAaidCleanup onFail calling onActionFail not using this hyprStatusResult: " + hyprStatusResult);
                    Log.e(adapter.getLogTag(), "onDeregServerAaidCleanup onFail calling onActionFail is using this topHyprStatusResult: " + topHyprStatusResult);
                }
                // Both callbacks end in onActionFail with the top-level result. The deregistration
                // result is only logged, so callers never see whether deregistration itself
                // worked.
                adapter.onActionFail(activity,topHyprStatusResult);

            }
        }, null, null, null, null);

    }

    /**
     * The result is discarded. The call matters only for any HyprException it throws when no
     * current app profile can be resolved.
     */
    private static void checkAppProfile(HyprBaseActivity activity) throws HyprException {

        getDataModel((Context) activity).getAppProfiles().getCurAppProfile();
    }

    /**
     * Success is reported only if the profile was added without throwing.
     */
    private void addAppAndSucceed(HyprBaseActivity activity, HyprAddAppData addAppData) throws HyprException {
        onAddAppProfile(activity, addAppData);
        onActionSuccess(activity);
    }

    /**
     * Invalid data (1155/115023) and a duplicate name (1302/115022) are both logged and thrown
     * before any profile is created.
     */
    public void onAddAppProfile(Activity activity, HyprAddAppData addAppData) throws HyprException {
        if (!addAppData.isValid()) {
            String errorString = "Add App Profile Failed due to:\n" + addAppData.getInvalidCause();

            logError(activity, 1L, errorString, 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1155, errorString, 115023,
                    activity.getString(R.string.hypr_error_display_actionadapt_addapppro_data_invalid),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        if (getDataModel(activity).getAppProfiles().isAppProfileExists(addAppData.getAppProfileName())) {
            String errorMessage = "onAddAppProfile an app profile by this name already exists";

            logError(activity, 1L, errorMessage, 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1302, errorMessage, 115022,
                    activity.getString(R.string.hypr_error_display_actionadapt_addapppro_already_exists),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // From here on the profile exists. An unknown rpAppType in the default branch throws only
        // after the profile has been added and its URL and action ids have been set.
        HyprAppProfile hyprAppProfile = getDataModel(activity).getAppProfiles().addAppProfile(activity, addAppData.getAppProfileName(), addAppData.getRpAppType());

        hyprAppProfile.getUafFidoData().setBaseDomainUrl(activity, addAppData.getServerUrl());
        hyprAppProfile.getUafFidoData().setRpAppId(activity, addAppData.getRpAppId());
        hyprAppProfile.getUafFidoData().setRpAppActionIdReg(activity, addAppData.getActionIdReg());
        hyprAppProfile.getUafFidoData().setRpAppActionIdAuth(activity, addAppData.getActionIdAuth());
        hyprAppProfile.getUafFidoData().setRpAppActionIdAuthStepUp(activity, addAppData.getActionIdTransaction());

        // Zero or a negative value leaves the profile's default API version unchanged.
        if (addAppData.getRpApiVersion() > 0) {
            hyprAppProfile.setRpDefaultApiVersion(activity, addAppData.getRpApiVersion());
        }


        // HYPR_SERVER is direct FIDO. Every RELAYING_PARTY variant is relay FIDO, and only the
        // PNS, Firebase and AWS variants enable out-of-band.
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

            // PNS and Firebase are treated the same: both use Firebase push with the GCM sender
            // id.
            case RELAYING_PARTY_PNS:
            case RELAYING_PARTY_FIREBASE: {
                hyprAppProfile.getUafFidoData().setRelyingPartyType(activity, RelyingPartyType.RelayFido);
                hyprAppProfile.getUafFidoData().setOobEnabled(activity, true);
                hyprAppProfile.setPushAppType(activity, HyprPushAppType.Firebase);
                hyprAppProfile.setFirebaseGcmSender(activity, addAppData.getGcmSenderId());
            }
            break;

            // AWS enables out-of-band but sets no push app type or sender id here.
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
     * Same flow as showDeleteUserProgress, differing only in OperationMode.DeleteAppProfile. The
     * labels are still the delete-user strings.
     */
    private void showDeleteAppProgress(AppCompatActivity activity) throws HyprException {


        Fragment progressFragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        if (App.isShowDebug(activity, -1L)) {

            getLogTag();
            getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
        }
        if (!(progressFragment instanceof HyprDeleteMachineProgressFragment)) {
            if (App.isShowDebug(activity, -1L)) {

                getLogTag();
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

                getLogTag();
            }

            progressFragment.onResume();
        }
    }

    /**
     * Same flow as showDeleteUserProgress, differing only in OperationMode.ResetAppProfile. The
     * labels are still the delete-user strings.
     */
    private void showResetAppProfileProgress(AppCompatActivity activity) throws HyprException {



        Fragment progressFragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        if (App.isShowDebug(activity, -1L)) {

            getLogTag();
            getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
        }
        if (!(progressFragment instanceof HyprDeleteMachineProgressFragment)) {
            if (App.isShowDebug(activity, -1L)) {

                getLogTag();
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

                getLogTag();
            }

            progressFragment.onResume();
        }
    }


}

package com.mirinix.hyprandroidcommon.uiadapter.adapters;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprStringConfig;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.deeplink.HyprDeeplinkAcceptRegistrationFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license.HyprOobLicenseDeviceSetupMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGetRegistrationsData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.FeaturesOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.FeaturesRpAppsOp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HyprActionAdapter  implements Serializable {
    // Branch counters shared with the rest of the class.
    static int evenBranchCounter;
    static int oddBranchCounter = 1;
    private ActivityResultData activityResult;

    /**
     * Returns null for every action except GetRegistrations. If every key is invalid, or the list
     * is empty, the result still holds an empty AAID list rather than null.
     */
    static HyprStatusExtraData buildRegistrationsData(List<DeregAaidKey> allAaids, HyprApiAction apiAction) {
        HyprStatusExtraData registrationsData = null;
        if (apiAction == HyprApiAction.GetRegistrations) {
            registrationsData = new HyprStatusExtraData();
            HyprGetRegistrationsData getRegistrationsData = new HyprGetRegistrationsData();

            List<String> addedAaids = new ArrayList<>();
            for (DeregAaidKey dRegKey : allAaids) {
                // Keys that fail isValid() are left out of the reported registrations.
                if (dRegKey.isValid() == false) continue;

                addedAaids.add(dRegKey.getAaid());
            }

            getRegistrationsData.setAaids(addedAaids);

            Map<String, HyprStatusExtraData.HyprAuthExtraData> aData = new HashMap<>();
            // Consumers read the AAID list back under this fixed key, so the key string must not
            // change.
            aData.put("EXTRA_DATA_KEY_GET_REGISTRATIONS", getRegistrationsData);

            registrationsData.setAuthExtraData(aData);
        }

        return registrationsData;
    }

    /**
     * Every path here ends in registration. The features query only runs first when the negotiated
     * RP version is 4 or higher. Any exception, including a missing profile, skips straight to
     * registration.
     */
    private void performRpAppsOp(HyprBaseActivity activity, final HyprUserAgentOperation operation,
                                 HyprUA hyprUA) {

        try {
            HyprAppProfile appProfile = getDataModel(activity).getAppProfiles().getCurAppProfile();
            if (appProfile.getNegotiatedRpVersion(activity) >= 4) {
                HyprUA.HyprUACallback callback = createOperationCallback(operation, hyprUA);
                List<String> rpAppIds = new ArrayList<>();
                // Only the current profile's own RP app id is queried.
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
     * One callback instance serves both the FeaturesRpAppsOp and the FeaturesOp fallback, so
     * featuresOpQueued is shared between the two attempts.
     */
    private HyprUA.HyprUACallback createOperationCallback(final HyprUserAgentOperation operation,
                                                          final HyprUA hyprUA) {
        return new HyprUA.HyprUACallback() {
            private boolean featuresOpQueued = false;

            @Override
            public final void onSuccess(HyprBaseActivity activity, HyprStatusResult statusResult) {
                String errMsg = null;

                try {
                    // Registration is refused when the version rules fail. That failure is
                    // reported through onActionFail instead of registering.
                    HyprException.throwIfFailsVersionControlRules(activity, HyprEvent.HyprEventType.RegDeniedLowVersion);
                    startRegistration(activity, operation);
                } catch (HyprException e) {
                    final ActivityResultData activityResultData = getActivityResultData();
                    if (activityResultData != null) {
                        // Marks the result as populated before reporting the failure, the same way
                        // startRegistration does.
                        activityResultData.setPopulatedFromActivityResult(true);
                    }

                    errMsg = "processAction exception: " + String.valueOf(e);
                    logActivityEvent(activity, 1L, errMsg, 67585L, e);
                    onActionFail(activity, e.getStatusResult());
                }
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult statusResult) {
                // The first failure retries once with FeaturesOp through this same callback. A
                // second failure, or an exception while queuing the retry, falls back to
                // registration, so the retry never loops.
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
     * Registers for the AAIDs held in the API action data. Any HyprException is logged and turned
     * into onActionFail rather than propagated.
     */
    final void startRegistration(HyprBaseActivity activity, HyprUserAgentOperation operation) {

        try {
            processFidoRequest(activity, getDataModel(activity).getHyprApiActionData().getAaids(), Request.Register, null, null, null, operation);
        } catch (HyprException e) {
            String errMsg = null;
            final ActivityResultData activityResultData = getActivityResultData();
            if (activityResultData != null) {
                activityResultData.setPopulatedFromActivityResult(true);
            }

            errMsg = "processAction exception: " + String.valueOf(e);
            logActivityEvent(activity, 1L, errMsg, 67585L, e);
            onActionFail(activity, e.getStatusResult());
        }
    }

    /**
     * Checks run in this order: setup already completed shows the start screen, setup in progress
     * resumes at the pre-OOB screen, setup not required fails with 1108, and otherwise setup
     * starts. The casts assume the activity is an AppCompatActivity.
     */
    private void handleInitialOobDeviceSetup(HyprBaseActivity activity) throws HyprException {


        if (isOobSetupCompleted((AppCompatActivity) activity) != true) {

            if (isOobSetupInProgress(activity)) {
                if (App.isShowDebug(activity, -1L)) {
                    getDebugTag();
                }

                onPreOobSetupScreen(activity);
                // Resuming an in-progress setup clears the start-screen-completed flag.
                setOobStartScreenCompleted(activity, false);
                return;
            }

            if (isOobDeviceSetupRequired(activity) != true) {
                onActionFail(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1108, "onInitialOobDeviceSetup Out Of Band Device Setup already completed", 115013, activity.getString(R.string.hypr_error_display_actionadapt_initoobdevsetup_already_setup), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return;
            }


            if (App.isShowDebug(activity, -1L) == false) {
                startOobSetup((AppCompatActivity) activity);
            } else {
                getDebugTag();
                startOobSetup((AppCompatActivity) activity);
            }
        } else {
            if (App.isShowDebug(activity, -1L) == true) {
                getDebugTag();
            }

            onOobStartScreen(activity);
        }
    }

    public boolean isOobDeviceSetupRequired(Context context) {
        try {
            // These debug calls use the same getters as the real check, so a HyprException thrown
            // here also makes the method return false.
            if (App.isShowDebug(context, -1L) == true) {
                getDebugTag();

                getDataModel(context).getUafFidoData().getRelyingPartyType();
                getDebugTag();

                getDataModel(context).getUafFidoData().isOobEnabled();
                getDebugTag();

                getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().isExistAndValidCurRemoteDevice();
                getDebugTag();

                isOobSetupPending(context);

                getDebugTag();

                getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().isAddRemoteDeviceStateInProgress();
                getDebugTag();

                getCurRpAppType(context);
            }

            // Setup is required only for a RelayFido party with OOB enabled. Within that, either
            // no valid current remote device exists while setup is pending, or adding a remote
            // device is already in progress.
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

    public void onAddOobDeviceSetup(AppCompatActivity activity) throws HyprException {

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment curFragment = fragmentManager.findFragmentById(R.id.fragment_login_activity);

        HyprUserData curUserData = getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile();
        if (curUserData.getRemoteDeviceDatas().getCurSessionData().isShowDeeplinkAccept() == true) {
            // When the deeplink accept screen is due and not already shown, it is started. If that
            // fails, the OOB error screen replaces it.
            if ((curFragment instanceof HyprDeeplinkAcceptRegistrationFragment) == false) {
                try {
                    startDeeplinkAccept(activity);
                } catch (Exception e) {
                    showOobErrorScreen(activity);
                }

                return;
            }

            if (App.isShowDebug(activity, -1L) == true) {
                getDebugTag();
            }

            // The instanceof check above guarantees curFragment is non-null here, so it is resumed
            // instead of being re-added.
            curFragment.onResume();
            return;
        } else if ((curFragment instanceof HyprOobLicenseDeviceSetupMachineProgressFragment) == false) {
            if (App.isShowDebug(activity, -1L) ) {
                getDebugTag();
            }

            // A lone remote device that is not valid and set up is deleted. The cleanup flag is
            // set so the machine restarts from the FIDO reg/dereg step.
            if (curUserData.getRemoteDeviceDatas().getSize() == 1 && ((HyprRemoteDevice) curUserData.getRemoteDeviceDatas().getHyprRemoteDeviceData().get(0)).isValidAndSetup() == false) {
                logActivityEvent(activity, 1L, "The machine is not valid and setup, deleting device. invalidDevice:" + ((HyprRemoteDevice) curUserData.getRemoteDeviceDatas().getHyprRemoteDeviceData().get(0)).toDisplayText(activity), 67585L, null);
                curUserData.getRemoteDeviceDatas().getCurSessionData().setPrevRegFailedReqFidoCleanup(activity, true);
                curUserData.getRemoteDeviceDatas().deleteCurrentRemoteDevice(activity);
            }

            if (curUserData.getRemoteDeviceDatas().getCurSessionData().isPrevRegFailedReqFidoCleanup() == true) {
                // The cleanup flag is consumed once: it is cleared and the add-device state is
                // rewound to GetRegDeregFido.
                curUserData.getRemoteDeviceDatas().getCurSessionData().setPrevRegFailedReqFidoCleanup(activity, false);
                curUserData.getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetRegDeregFido);
            }

            // Start the OOB Device Setup Machine
            HyprStringConfig stringConfig = new HyprStringConfig(activity);
            addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprOobLicenseDeviceSetupMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, stringConfig.getPairingWorkstationTitleText(), "", activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, false, HyprProgressFragmentData.OperationMode.AddLicenseSetup)));
        } else {
            if (App.isShowDebug(activity, -1L) == true) {
                getDebugTag();
            }

            // The setup machine fragment is already showing, so it is resumed rather than started
            // again.
            curFragment.onResume();
        }
    }
}

package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.HyprBarcodeActivity;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprStringConfig;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete.HyprDeleteMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.lock.HyprLockMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.offlineunlock.HyprOfflineUnlockMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.unlock.HyprUnlockMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.unlock.HyprUnlockMachineQrProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;

import java.io.Serializable;

/**
 * Drives workstation actions (unlock, QR unlock, offline unlock, lock, delete). Each one updates
 * the current user's remote device selection and shows the matching progress fragment in
 * R.id.fragment_login_activity.
 */
public class HyprActionAdapter implements Serializable {

    /**
     * Request code for the barcode scanner activity. A result handler must compare against this
     * same value to recognize the scanner's result.
     */
    private final static int PASSKEY_CONFIRM_ACTIVITY_REQUEST_CODE = 15310;

    // Branch-selection counters shared by the class's methods.
    static int branchCounter;
    static int branchCounterSeed = 1;

    private ActivityResultData activityResultData;

    /**
     * Reads only the current app profile. The OOB setup check below instead accepts any profile.
     */
    public final boolean isLicenseEnabled(final Context context) throws HyprException {
        return getDataModel(context).getAppProfiles().getCurAppProfile().isLicenseEnabled();
    }

    /**
     * True when at least one app profile has completed initial OOB device setup, which need not be
     * the current one.
     */
    public final boolean isInitialOobDeviceSetupCompleted(final Context context) throws HyprException {
        return getDataModel(context).getAppProfiles().isAnyInitialOobDeviceSetupCompleted();
    }


    // ************************************************************************************************************
    // Opens the barcode scanner activity, passing the persona extra data.
    // ************************************************************************************************************
    private static void openBarcodeScanner(final HyprBaseActivity hyprActivity) {
        Intent i = new Intent(hyprActivity, HyprBarcodeActivity.class);

        HyprPersonaExtraData hyprPersonaExtraData = new HyprPersonaExtraData();

        // The alt-2 skin flag is set only when that skin is enabled. Otherwise the extra keeps its
        // default value.
        if (hyprPersonaExtraData.isUiSkinAlt2Enabled(hyprActivity)) {
            hyprPersonaExtraData.setUiSkinAlt2(true);
        }

        // Checked right before launching, so a backgrounded activity never starts the scanner. The
        // exception goes to the activity's handler and nothing is launched.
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
        if (App.isShowDebug(hyprActivity, -1L)) {
            getAdapterName();
        }

        // The id must exist among the current user's remote devices. If it does not, the failure
        // is reported and the current selection is left unchanged.
        if (!getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().isRemoteDeviceExists(remoteDeviceDbId)) {
            onActionFail(hyprActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1161,
                    "onUnlockWorkstation remoteDeviceDbId does not exist",
                    115016,
                    hyprActivity.getString(R.string.hypr_error_display_actionadapt_unlock_machine_not_exist),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return;
        }

        // The selection moves to this device only after the existence check passes, so an unknown
        // id never becomes current.
        getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().setCurRemoteDeviceDbId(hyprActivity, remoteDeviceDbId);
        Fragment progressFragment = hyprActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);

        if (App.isShowDebug(hyprActivity, -1L)) {
            getAdapterName();
            getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getUnlockRemoteDeviceState();
        }

        // If the unlock progress fragment is already showing, it is resumed instead of being added
        // a second time.
        if (progressFragment instanceof HyprUnlockMachineProgressFragment) {
            if (App.isShowDebug(hyprActivity, -1L)) {
                getAdapterName();
            }
            progressFragment.onResume();
        } else {
            if (App.isShowDebug(hyprActivity, -1L)) {
                getAdapterName();
            }
            // Large spinner with the configured unlocking text, an empty middle line and an empty
            // bottom line.
            addFragmentUniqueByResId(hyprActivity, R.id.fragment_login_activity, HyprUnlockMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, new HyprStringConfig(hyprActivity).getUnlockingWorkstationText1(), "", "", true, true)));
        }
    }

    private void unlockWorkstationQr(final HyprBaseActivity hyprActivity) throws HyprException {
        HyprUserProfile curUserProfile = getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile();

        if (App.isShowDebug(hyprActivity, -1L)) {
            getAdapterName();
            curUserProfile.getDbId();
        }

        HyprRemoteDevice hyprRemoteDevice = curUserProfile.getRemoteDeviceDatas().getCurRemoteDevice();

        // If the current remote device is missing or not a valid, set-up domain account, fall back to the first available one.
        if (hyprRemoteDevice == null || !hyprRemoteDevice.isValidAndSetupDomain()) {
            curUserProfile.getRemoteDeviceDatas().setCurRemoteDeviceToFirstDomainAvailable(hyprActivity);
            if (App.isShowDebug(hyprActivity, -1L)) {
                getAdapterName();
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
        }

        Fragment progressFragment = hyprActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);

        if (App.isShowDebug(hyprActivity, -1L)) {
            getAdapterName();
            curUserProfile.getRemoteDeviceDatas().getCurSessionData().getUnlockRemoteDeviceState();
        }

        if (progressFragment instanceof HyprUnlockMachineQrProgressFragment) {
            if (App.isShowDebug(hyprActivity, -1L)) {
                getAdapterName();
            }
            progressFragment.onResume();
        } else {
            if (App.isShowDebug(hyprActivity, -1L)) {
                getAdapterName();
            }
            // Unlike the plain unlock screen, this one shows the please-wait text on the bottom
            // line.
            addFragmentUniqueByResId(hyprActivity, R.id.fragment_login_activity, HyprUnlockMachineQrProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, new HyprStringConfig(hyprActivity).getUnlockingWorkstationText1(), "", hyprActivity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, true)));
        }

    }


    // ************************************************************************************************************
    // Offline unlock of the workstation with the given remote device id.
    // ************************************************************************************************************
    private void offlineUnlockWorkstation(final HyprBaseActivity hyprActivity, final String remoteDeviceDbId) throws HyprException {
        if (App.isShowDebug(hyprActivity, -1L)) {
            getAdapterName();
        }

        // Uses the same error codes as the online and QR unlock paths. Only the debug message
        // differs.
        if (!getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().isRemoteDeviceExists(remoteDeviceDbId)) {

            onActionFail(hyprActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1161,
                    "onOfflineUnlockWorkstation remoteDeviceDbId does not exist",
                    115016,
                    hyprActivity.getString(R.string.hypr_error_display_actionadapt_unlock_machine_not_exist),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));

            return;
        }

        // Set only after the existence check above, as in the online unlock path.
        getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().setCurRemoteDeviceDbId(hyprActivity, remoteDeviceDbId);
        Fragment progressFragment = hyprActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);

        if (App.isShowDebug(hyprActivity, -1L)) {
            getAdapterName();
            getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getUnlockRemoteDeviceState();
        }

        // Only an offline unlock fragment is resumed. An unlock fragment of another type in the
        // container is not reused here.
        if (progressFragment instanceof HyprOfflineUnlockMachineProgressFragment) {
            if (App.isShowDebug(hyprActivity, -1L)) {
                getAdapterName();
            }
            progressFragment.onResume();
        } else {
            if (App.isShowDebug(hyprActivity, -1L)) {
                getAdapterName();
            }
            addFragmentUniqueByResId(hyprActivity, R.id.fragment_login_activity, HyprOfflineUnlockMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, new HyprStringConfig(hyprActivity).getUnlockingWorkstationText1(), "", hyprActivity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, true)));
        }


    }

    /**
     * Prefers the action data's dbId and falls back to machineProfileDbId. Returns "" when both
     * are empty.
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
        if (App.isShowDebug(hyprActivity, -1L)) {
            getAdapterName();
        }

        if (!getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().isRemoteDeviceExists(remoteDeviceDbId)) {
            // Lock failures carry their own codes and display string, separate from the unlock
            // paths.
            onActionFail(hyprActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1163,
                    "onLockWorkstation remoteDeviceDbId does not exist",
                    115017,
                    hyprActivity.getString(R.string.hypr_error_display_actionadapt_lock_machine_not_exist),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));

            return;
        }

        // The current device is changed only after the id is confirmed to exist.
        getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().setCurRemoteDeviceDbId(hyprActivity, remoteDeviceDbId);
        Fragment progressFragment = hyprActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);

        if (App.isShowDebug(hyprActivity, -1L)) {
            getAdapterName();
            getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getLockRemoteDeviceState();
        }

        if (progressFragment instanceof HyprLockMachineProgressFragment) {
            if (App.isShowDebug(hyprActivity, -1L)) {
                getAdapterName();
            }
            progressFragment.onResume();
        } else {
            if (App.isShowDebug(hyprActivity, -1L)) {
                getAdapterName();
            }
            // The top text comes from a string resource here, while the unlock screens take it
            // from HyprStringConfig.
            addFragmentUniqueByResId(hyprActivity, R.id.fragment_login_activity, HyprLockMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, hyprActivity.getString(R.string.hypr_progress_large_spinner_lock_top), "", hyprActivity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, true)));
        }

    }


    // ************************************************************************************************************
    // Deletes the current workstation.
    // ************************************************************************************************************
    private void deleteWorkstation(final HyprBaseActivity hyprActivity) throws HyprException {
        // Acts on whichever remote device is already current. No id is passed in and no existence
        // check is made.
        Fragment progressFragment = hyprActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);

        if (App.isShowDebug(hyprActivity, -1L)) {
            getAdapterName();
            getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
        }

        if (progressFragment instanceof HyprDeleteMachineProgressFragment) {
            if (App.isShowDebug(hyprActivity, -1L)) {
                getAdapterName();
            }
            progressFragment.onResume();
        } else {
            if (App.isShowDebug(hyprActivity, -1L)) {
                getAdapterName();
            }
            // Only the delete screen passes an OperationMode (DeleteRemoteDevice), and it passes
            // false for the second flag where the other screens pass true.
            addFragmentUniqueByResId(hyprActivity, R.id.fragment_login_activity, HyprDeleteMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, hyprActivity.getString(R.string.hypr_progress_large_spinner_delete_workstation_top), "", hyprActivity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, false, HyprProgressFragmentData.OperationMode.DeleteRemoteDevice)));
        }

    }


}

/*
 * Adds action-adapter hooks on top of the action-data base activity. After the parent stores the
 * intent's data, onCreate notifies the adapter. For an add-remote-device action it marks the
 * current session's add state as Start when licensing allows it, and reports failure to the
 * adapter if the profile chain throws. Resume and activity results are forwarded to the same
 * adapter after the parent's own handling.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

public abstract class HyprBaseUiAdapterActivity extends HyprBaseActionActivity {

    // Control-flow state counters.
    private static int flowCounterA = 1;
    private static int flowCounterB;

    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        flowCounterA = (93 + flowCounterB) % 128;
        super.onCreate(savedInstanceState);
        HyprSetup.getHyprActionAdapter().onCreate();
        // Starts false so a throw from isLicenseEnabled leaves licensing off; if only the setup
        // query throws, licenseEnabled keeps its fetched value and setupCompleted becomes false.
        boolean licenseEnabled = false;
        boolean setupCompleted;
        try {
            licenseEnabled = HyprSetup.getHyprActionAdapter().isLicenseEnabled(this);
            setupCompleted = HyprSetup.getHyprActionAdapter().isInitialOobDeviceSetupCompleted(this);
        } catch (HyprException e) {
            setupCompleted = false;
        }
        // Reads the data model rather than the intent: this is what the parent stored, or earlier
        // model contents when the intent's data was null or invalid.
        HyprApiActionData hyprApiActionData = HyprSetup.getHyprDataModel(this).getHyprApiActionData();
        if (hyprApiActionData.getAction() != null && HyprApiAction.isAddingRemoteDevice(hyprApiActionData.getAction())) {
            flowCounterB = (89 + flowCounterA) % 128;
            // Proceeds when licensing is off, whatever the setup state, or when setup is
            // completed; e.g. licenseEnabled true with setupCompleted false skips the state
            // change.
            if (!licenseEnabled || setupCompleted) {
                App.isShowDebug(this, -1L);
                try {
                    HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.Start);
                } catch (HyprException hyprException) {
                    HyprSupportLog.addEntry(this, 1L, "onCreate hyprException: " + hyprException.toString(), this.logTag, 67585L, hyprException);
                    // A lookup failure anywhere along the profile chain is logged with its
                    // exception and passed to the adapter as a failure carrying the exception's
                    // status.
                    HyprSetup.getHyprActionAdapter().onActionFail(this, hyprException.getStatusResult());
                }
            }
        }
    }


    @Override
    protected void onActivityResume() {
        int i = 79 + flowCounterB;
        flowCounterA = i % 128;
        super.onActivityResume();
        // Runs after the parent has preset the cancelled result and done its background check; the
        // adapter is notified even when that check failed, because the parent's early return does
        // not stop this line.
        HyprSetup.getHyprActionAdapter().onResume(this);
        if (i % 2 == 0) {
            ((HyprBaseUiAdapterActivity) null).superHashCode();
        }
        int i1 = 61 + flowCounterB;
        flowCounterA = i1 % 128;
        if (i1 % 2 == 0) {
            ((HyprBaseUiAdapterActivity) null).superHashCode();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int i = 15 + flowCounterA;
        flowCounterB = i % 128;
        App.isShowDebug(this, -1L);
        HyprSetup.getHyprActionAdapter().onActivityResult(this, requestCode, resultCode, data);
        if (i % 2 != 0) {
            ((HyprBaseUiAdapterActivity) null).superHashCode();
        }
        int i2 = 105 + flowCounterB;
        flowCounterA = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Receives an operation result that needs no follow-up here: neither callback touches an
 * operation, the data model or the action adapter. Each callback asks App.isShowDebug for the
 * activity, passing -1. When that returns true, it fetches the presenter's log tag and discards
 * it.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

/**
 * Callback whose outcome changes no flow state. Both onSuccess and onFail only call getLogTag on
 * the presenter, and only when debug display is on.
 */
final class HyprOobLicenseDeviceSetupMachineProgressPresenter$14 implements HyprUserAgentOperation.HyprOperationCallback {

    /**
     * The presenter is only used for the static getLogTag call; unlike the neighbouring callbacks,
     * this one holds no operation.
     */
    private HyprOobLicenseDeviceSetupMachineProgressPresenter presenter;

    // Counters driving the branch checks below; counterA stays even and counterB odd, so the trap branches never run
    private static int counterA;
    private static int counterB = 1;

    HyprOobLicenseDeviceSetupMachineProgressPresenter$14(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(HyprBaseActivity activity) {
        int tempVar = counterB + 115;
        counterA = tempVar % 128;
        // The -1L argument is passed as is, the same value onFail uses.
        boolean isDebugMode = App.isShowDebug(activity, -1L);

        if (tempVar % 2 != 0) {
            ((HyprOobLicenseDeviceSetupMachineProgressPresenter$14) null).superHashCode();
        }
        if (isDebugMode) {
            // The returned tag is discarded; no log entry is written.
            HyprOobLicenseDeviceSetupMachineProgressPresenter.getLogTag(this.presenter);
        }

        tempVar = counterB + 39;
        counterA = tempVar % 128;
        if (tempVar % 2 != 0) {
            Object[] emptyArray = null;
            int arrayLength = emptyArray.length;
        }
    }

    @Override
    public final void onFail(HyprBaseActivity activity, HyprStatusResult result) {
        int tempVar = counterA + 115;
        counterB = tempVar % 128;
        // When this is false, onFail does nothing beyond the counter updates.
        boolean isDebugMode = App.isShowDebug(activity, -1L);

        if (isDebugMode) {
            tempVar = counterA + 49;
            counterB = tempVar % 128;
            if (tempVar % 2 == 0) {
                HyprOobLicenseDeviceSetupMachineProgressPresenter.getLogTag(this.presenter);
                int trapValue = 55 / 0;
            } else {
                // As in onSuccess, the tag is fetched and discarded.
                HyprOobLicenseDeviceSetupMachineProgressPresenter.getLogTag(this.presenter);
            }
        }

        tempVar = counterB + 97;
        counterA = tempVar % 128;
        if (tempVar % 2 != 0) {
            ((HyprOobLicenseDeviceSetupMachineProgressPresenter$14) null).superHashCode();
        }
    }

    /**
     * Returns Object's identity hash, since the only superclass here is Object.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Runs on the app executor once the deregistration operation succeeds. It calls the outer
 * callback's finishDeregistration for the captured activity. If that throws a HyprException, it
 * logs the exception to the support log under the presenter's tag, reports the exception's status
 * result through the action adapter's onActionFail, and returns.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

final class HyprDeleteMachineProgressPresenter$5$5 implements Runnable {
    // Counters only drive the parity checks below
    private static int counter;
    private static int lastCounter = 1;
    private HyprDeleteMachineProgressPresenter$5 this$1;
    private HyprBaseActivity val$activity;

    /**
     * Keeps the outer callback, which gives access to the presenter and the deletion step, and the
     * activity used for data access and reporting.
     */
    HyprDeleteMachineProgressPresenter$5$5(HyprDeleteMachineProgressPresenter$5 outer, HyprBaseActivity activity) {
        this.this$1 = outer;
        this.val$activity = activity;
    }

    @Override
    public final void run() {
        int i = counter + 33;
        lastCounter = i % 128;
        try {
            // This reaches deleteDevices, so any HyprException that escapes it is handled by the
            // catch below.
            HyprDeleteMachineProgressPresenter$5.finishDeregistration(this.this$1, this.val$activity);
            if (i % 2 == 0) {
                ((HyprDeleteMachineProgressPresenter$5$5) null).superHashCode();
            }
        } catch (HyprException e) {
            HyprSupportLog.addEntry(this.val$activity, 1L,
                    "getDeviceDeregistrationCallback onSuccess hyprException: " + e.toString(),
                    this.this$1.this$0.TAG, 67585L, e);
            HyprSetup.getHyprActionAdapter().onActionFail(this.val$activity, e.getStatusResult());
            return;
        }
        int j = lastCounter + 11;
        counter = j % 128;
        if (j % 2 != 0) {
            int unused = 39 / 0;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

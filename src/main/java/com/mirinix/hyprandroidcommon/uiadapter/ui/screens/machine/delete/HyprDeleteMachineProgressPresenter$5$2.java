/*
 * Runs the final deregistration step of the enclosing $5 instance for the stored activity. Any
 * HyprException is turned into a support log entry and an onActionFail report carrying the
 * exception's status result.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

/**
 * Runnable that calls finishDeregistration on the enclosing $5 for the stored activity.
 */
final class HyprDeleteMachineProgressPresenter$5$2 implements Runnable {
    private static int guardA = 0;
    private static int guardB = 1;
    /**
     * Activity passed to finishDeregistration and used again for the log entry and the failure
     * report.
     */
    private HyprBaseActivity activity;
    /**
     * Enclosing instance; its this$0 presenter supplies the log TAG.
     */
    private HyprDeleteMachineProgressPresenter$5 outer;

    HyprDeleteMachineProgressPresenter$5$2(HyprDeleteMachineProgressPresenter$5 outer, HyprBaseActivity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int next = guardB + 51;
        guardA = next % 128;
        int parity = next % 2;
        try {
            HyprDeleteMachineProgressPresenter$5.finishDeregistration(this.outer, this.activity);
        } catch (HyprException e) {
            // The log text names the onFail path of the deregistration callback. The failure
            // status comes from the exception itself.
            HyprSupportLog.addEntry(this.activity, 1L, "getDeviceDeregistrationCallback onFail hyprException: " + e.toString(), this.outer.this$0.TAG, 67585L, e);
            HyprSetup.getHyprActionAdapter().onActionFail(this.activity, e.getStatusResult());
            return;
        }
        int next2 = guardA + 39;
        guardB = next2 % 128;
        int parity2 = next2 % 2;
    }
}

package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

/**
 * Sends a success to onActionSuccess with the activity. Sends a failure, with its
 * status, to onActionFail.
 */
final class AdapterActionCallback implements HyprUA.HyprUACallback {
    // Rolling counters whose parity picks between the branches below.
    private static int branchCounterA = 1;
    private static int branchCounterB;
    private HyprActionAdapter adapter;

    AdapterActionCallback(HyprActionAdapter hyprActionAdapter) {
        this.adapter = hyprActionAdapter;
    }

    public final void onSuccess(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        int i = branchCounterA + 79;
        branchCounterB = i % 128;
        int i1 = i % 2;
        this.adapter.onActionSuccess(hyprBaseActivity);
        // branchCounterA starts at 1, giving i2 = 96, which is even, so nothing is thrown.
        // onSuccess never writes branchCounterA.
        int i2 = branchCounterA + 95;
        branchCounterB = i2 % 128;
        if (i2 % 2 != 0) {
            // Deliberately calls through a null reference and throws a NullPointerException.
            try {
                ((AdapterActionCallback) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        int i = branchCounterB + 13;
        branchCounterA = i % 128;
        int i1 = i % 2;
        this.adapter.onActionFail(hyprBaseActivity, hyprStatusResult);
        // branchCounterB starts at 0, so i = 13 and i2 = 76, which is even.
        int i2 = branchCounterA + 63;
        branchCounterB = i2 % 128;
        if (i2 % 2 != 0) {
            // Deliberately calls through a null reference and throws a NullPointerException.
            try {
                ((AdapterActionCallback) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Only invoked through a null reference, so its body never runs.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;

/**
 * Progress view for deleting a remote device. It shows a large spinner with top and bottom texts
 * from string resources and an empty middle text.
 */
final class HyprActionAdapter$18 implements HyprProgressView {

    // Branch counters; some branches raise a fault on purpose.
    private static int counterA = 0;
    private static int counterB = 1;
    private HyprBaseActivity activity;

    HyprActionAdapter$18(HyprBaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final HyprProgressFragmentData getHyprProgressFragmentData() {
        // A new data object is built on every call, so callers never share one instance.
        HyprProgressFragmentData data = new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, this.activity.getString(R.string.hypr_progress_large_spinner_delete_workstation_top), "", this.activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, false, HyprProgressFragmentData.OperationMode.DeleteRemoteDevice);
        int next = counterB + 105;
        counterA = next % 128;
        boolean odd = next % 2 != 0;
        return data;
    }

    @Override
    public final HyprBaseActivity getBaseActivity() {
        int next = counterB + 107;
        counterA = next % 128;
        boolean odd = next % 2 != 0;
        HyprBaseActivity baseActivity;
        if (!odd) {
            baseActivity = this.activity;
        } else {
            baseActivity = this.activity;
            // Deliberate fault on this branch
            int fault = 1 / 0;
        }

        next = counterB + 85;
        counterA = next % 128;
        odd = next % 2 != 0;
        return baseActivity;
    }

    @Override
    public final void refresh() {
        int next = counterB + 111;
        counterA = next % 128;
        boolean odd = next % 2 != 0;
    }

    @Override
    public final void setHyprProgressFragmentData(HyprProgressFragmentData data) {
        int next = counterA + 9;
        counterB = next % 128;
        boolean even = next % 2 == 0;

        if (even) {
            // Deliberate fault on this branch
            Object[] nothing = null;
            int length = nothing.length;
        }

    }
}

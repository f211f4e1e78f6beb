package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

/**
 * Callback for log submission. It forwards to onActionFail or onActionSuccess on the adapter.
 */
final class HyprActionAdapter$19 implements HyprUA.HyprUACallback {

    // Branch counters; some branches raise a fault on purpose.
    private static int counterA = 0;
    private static int counterB = 1;
    private HyprActionAdapter activityAdapter;

    HyprActionAdapter$19(HyprActionAdapter adapter) {
        this.activityAdapter = adapter;
    }

    @Override
    public final void onFail(HyprBaseActivity baseActivity, HyprStatusResult result) {
        int next = counterA + 73;
        counterB = next % 128;
        boolean even = next % 2 == 0;

        if (even) {
            boolean showDebug = App.isShowDebug(baseActivity, -1L);
            // Deliberate fault on this branch
            Object nothing = null;
            ((Object) nothing).hashCode();
        }

        // onActionFail is called on both branches. Debug only adds an error line first, which
        // reads result.getDisplayText.
        if (!App.isShowDebug(baseActivity, -1L)) {
            this.activityAdapter.onActionFail(baseActivity, result);
        } else {
            Log.e(this.activityAdapter.getLogTag(), "getLogSubmissionCallback onFail hyprStatusResult: " + result.getDisplayText());
            next = counterA + 37;
            counterB = next % 128;
            boolean odd = next % 2 != 0;
            this.activityAdapter.onActionFail(baseActivity, result);
        }

    }

    @Override
    public final void onSuccess(HyprBaseActivity baseActivity, HyprStatusResult result) {
        boolean showDebug = App.isShowDebug(baseActivity, -1L);
        // marker is 24 only when debug is shown, otherwise 9. It gates just a getLogTag call that
        // logs nothing.
        byte marker = 9;
        if (showDebug) {
            marker = 24;
        }

        if (marker == 24) {
            int next = counterA + 43;
            counterB = next % 128;
            boolean odd = next % 2 != 0;
            this.activityAdapter.getLogTag();
        }

        // Success ignores result; only the activity is passed on.
        this.activityAdapter.onActionSuccess(baseActivity);
        int next = counterA + 27;
        counterB = next % 128;
        if (next % 2 == 0) {
            // Deliberate fault on this branch
            Object[] nothing = null;
            int length = nothing.length;
        }
    }
}

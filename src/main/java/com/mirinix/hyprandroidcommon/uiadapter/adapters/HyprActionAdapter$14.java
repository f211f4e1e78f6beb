package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

/**
 * Callback for an audit send. Both outcomes delete the Hypr events stored for appProfileDbId.
 * Failure is only logged and is never passed on to the adapter.
 */
final class HyprActionAdapter$14 implements HyprUA.HyprUACallback {

    // Branch counters; some branches raise a fault on purpose.
    private static int counterB = 1;
    private static int counterA = 0;
    private HyprActionAdapter activityAdapter;

    private String appProfileDbId;

    HyprActionAdapter$14(HyprActionAdapter adapter, String profileDbId) {
        this.activityAdapter = adapter;
        this.appProfileDbId = profileDbId;
    }

    @Override
    public final void onFail(HyprBaseActivity baseActivity, HyprStatusResult result) {
        int next = counterA + 57;
        counterB = next % 128;
        boolean odd = next % 2 != 0;

        if (odd) {
            // The delete runs before the debug check, so it happens whether or not debug is shown.
            HyprActionAdapter.getDatabase(baseActivity).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(baseActivity, this.appProfileDbId);
            if (App.isShowDebug(baseActivity, -1L)) {
                // The result is read only when debug is shown, so with debug off a failure does
                // not touch it.
                Log.e(this.activityAdapter.getLogTag(), "sendAudit onFail hyprStatusResult: " + result.getDisplayText());
                next = counterB + 49;
                counterA = next % 128;
                odd = next % 2 != 0;
            }

        } else {
            HyprActionAdapter.getDatabase(baseActivity).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(baseActivity, this.appProfileDbId);
            boolean showDebug = App.isShowDebug(baseActivity, -1L);
            // Deliberate fault on this branch
            int fault = 71 / 0;
        }
    }

    @Override
    public final void onSuccess(HyprBaseActivity baseActivity, HyprStatusResult result) {
        int next = counterA + 105;
        counterB = next % 128;
        boolean odd = next % 2 != 0;
        HyprActionAdapter.getDatabase(baseActivity).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(baseActivity, this.appProfileDbId);
        if (App.isShowDebug(baseActivity, -1L)) {
            // On success getLogTag is called but nothing is logged.
            this.activityAdapter.getLogTag();
        }

        next = counterB + 55;
        counterA = next % 128;
        if (next % 2 != 0) {
            // Deliberate fault on this branch
            Object nothing = null;
            ((Object) nothing).hashCode();
        }

    }
}

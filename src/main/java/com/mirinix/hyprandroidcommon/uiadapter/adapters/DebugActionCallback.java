/*
 * Wraps an action adapter as a user-agent callback. On success it asks App.isShowDebug about the
 * activity (passing -1L), calls the adapter's logTag when that returns true, then calls
 * onActionSuccess. On failure it writes a support log entry naming
 * getAuthenticationWithSessionIdCallback and passes the status on to onActionFail. The static
 * counters are shared by all instances and by both methods, so the branch one call takes depends
 * on earlier calls.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

final class DebugActionCallback implements HyprUA.HyprUACallback {
    // Rolling counters whose parity picks between the branches below.
    private static int branchCounterA;
    private static int branchCounterB = 1;
    /**
     * Receives every outcome; set once in the constructor and never reassigned.
     */
    private HyprActionAdapter adapter;

    DebugActionCallback(HyprActionAdapter hyprActionAdapter) {
        this.adapter = hyprActionAdapter;
    }

    public final void onSuccess(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        boolean z;
        int i = branchCounterA + 65;
        branchCounterB = i % 128;
        if (i % 2 == 0) {
            z = App.isShowDebug(hyprBaseActivity, -1L);
            // Deliberately calls through a null reference and throws a NullPointerException.
            try {
                ((DebugActionCallback) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            z = App.isShowDebug(hyprBaseActivity, -1L);
        }
        // logTag runs only when debug display is on, while onActionSuccess below runs in both
        // cases and always after logTag.
        if (z) {
            this.adapter.logTag();
            int i2 = branchCounterB + 57;
            branchCounterA = i2 % 128;
            int i3 = i2 % 2;
        }
        this.adapter.onActionSuccess(hyprBaseActivity);
    }

    public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        int i0 = branchCounterB + 83;
        branchCounterA = i0 % 128;
        // Both parity branches write the same entry with the same arguments, so the logged content
        // does not depend on the counters.
        if (i0 % 2 != 0) {
            this.adapter.addSupportLogEntry(hyprBaseActivity, 1L, "getAuthenticationWithSessionIdCallback onFail", 67585L, null);
        } else {
            this.adapter.addSupportLogEntry(hyprBaseActivity, 1L, "getAuthenticationWithSessionIdCallback onFail", 67585L, null);
        }
        // The support entry is written before the failure reaches the adapter.
        this.adapter.onActionFail(hyprBaseActivity, hyprStatusResult);
        int i = branchCounterB + 51;
        branchCounterA = i % 128;
        if (i % 2 != 0) {
            // Deliberately dereferences null and throws a NullPointerException.
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

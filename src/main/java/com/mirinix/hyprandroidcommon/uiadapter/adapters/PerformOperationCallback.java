/*
 * Chains two user-agent steps. When the first step succeeds, it starts the held
 * GetAuthenticationWithSessionIdOp for the held profile through HyprUA.performOperation and hands
 * on the stored callback, so that callback receives the operation's own outcome. When the first
 * step fails, it writes a support log entry naming
 * getRefreshTokenForAuthenticationWithSessionIdCallback and passes the failure straight to the
 * stored callback, and the operation is not started. All five fields are set only in the
 * constructor.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.GetAuthenticationWithSessionIdOp;

final class PerformOperationCallback implements HyprUA.HyprUACallback {
    // Rolling counters whose parity picks between the branches below.
    private static int branchCounterA = 1;
    private static int branchCounterB;
    private HyprActionAdapter adapter;
    /**
     * Final receiver for both the chained operation's result and a failure of the first step.
     */
    private HyprUA.HyprUACallback callback;
    private GetAuthenticationWithSessionIdOp op;
    private HyprAppProfile profile;
    private HyprUA ua;

    PerformOperationCallback(HyprActionAdapter hyprActionAdapter, HyprUA hyprUA, HyprUA.HyprUACallback hyprUACallback, GetAuthenticationWithSessionIdOp getAuthenticationWithSessionIdOp, HyprAppProfile hyprAppProfile) {
        this.adapter = hyprActionAdapter;
        this.ua = hyprUA;
        this.callback = hyprUACallback;
        this.op = getAuthenticationWithSessionIdOp;
        this.profile = hyprAppProfile;
    }

    public final void onSuccess(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        int i = branchCounterA + 45;
        branchCounterB = i % 128;
        int i1 = i % 2;
        // The incoming status result is dropped; only the activity goes on to the next operation.
        this.ua.performOperation(hyprBaseActivity, this.callback, this.op, this.profile);
        int i2 = branchCounterB + 57;
        branchCounterA = i2 % 128;
        int i3 = i2 % 2;
    }

    public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        int i0 = branchCounterB + 63;
        branchCounterA = i0 % 128;
        // Here parity changes the log entry: an even sum writes 0L as the second argument and an
        // odd sum writes 1L. For example, with branchCounterB at 0, 0 + 63 = 63 is odd, so 1L is
        // written.
        if (i0 % 2 == 0) {
            this.adapter.addSupportLogEntry(hyprBaseActivity, 0L, "getRefreshTokenForAuthenticationWithSessionIdCallback onFail", 67585L, null);
        } else {
            this.adapter.addSupportLogEntry(hyprBaseActivity, 1L, "getRefreshTokenForAuthenticationWithSessionIdCallback onFail", 67585L, null);
        }
        // Runs after the log entry, so the failure is recorded before the caller hears of it.
        this.callback.onFail(hyprBaseActivity, hyprStatusResult);
        int i = branchCounterA + 103;
        branchCounterB = i % 128;
        if (i % 2 != 0) {
            // Deliberately calls through a null reference and throws a NullPointerException.
            try {
                ((PerformOperationCallback) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpDeregQueue;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

/**
 * Runs a machine status update once the preceding call succeeds. Any failure there, or on the call
 * itself, is logged under the label getRefreshTokenForUpdateMachineStatusCallback and then
 * reported through the caller's callback.
 */
final class HyprActionAdapter$1 implements HyprUA.HyprUACallback {
    // Obfuscation counters; they only steer branches that end up doing the same work.
    private static int counterA;
    private static int counterB = 1;
    private HyprActionAdapter adapter;
    private HyprUserAgentOperation operation;
    private HyprAppProfile appProfile;
    private HyprRpDeregQueue deregQueue;
    private HyprUserAgentOperation.HyprOperationCallback callback;

    HyprActionAdapter$1(HyprActionAdapter adapter, HyprUserAgentOperation operation, HyprAppProfile appProfile,
            HyprRpDeregQueue deregQueue, HyprUserAgentOperation.HyprOperationCallback callback) {
        this.adapter = adapter;
        this.operation = operation;
        this.appProfile = appProfile;
        this.deregQueue = deregQueue;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(HyprBaseActivity activity, HyprStatusResult result) {
        // For example, with counterB at 1 the counter is 80, counterA becomes 80 and branch is 1.
        // Both branches assign the same three values, so the parity never changes what runs.
        int counter = counterB + 79;
        counterA = counter % 128;
        int branch = counter % 2 != 0 ? 0 : 1;
        try {
            HyprUserAgentOperation machineStatusOperation;
            HyprUserAgentOperation.HyprOperationCallback operationCallback;
            HyprAppProfile profile;
            if (branch != 1) {
                machineStatusOperation = operation;
                operationCallback = adapter.setAdvertiseDnsService(appProfile, deregQueue, callback);
                profile = appProfile;
            } else {
                machineStatusOperation = operation;
                operationCallback = adapter.setAdvertiseDnsService(appProfile, deregQueue, callback);
                profile = appProfile;
            }
            // A HyprException from building the callback or from this call lands in the catch
            // below, and performMachineStatus is not retried.
            machineStatusOperation.performMachineStatus(activity, operationCallback, profile, true);
        } catch (HyprException e) {
            String message = "getRefreshTokenForUpdateMachineStatusCallback onSuccess exception: ".concat(String.valueOf(e));
            // This passes the same 1L and 67585L pair as onFail, so both failure paths log alike.
            adapter.setBiometricCapable(activity, 1L, message, 67585L, e);
            // The caller gets this onSuccess result through onFail. The exception itself only
            // reaches the log.
            adapter.setAdvertiseDnsService(appProfile, deregQueue, callback).onFail(activity, result);
            return;
        }
        int nextCounter = counterB + 73;
        counterA = nextCounter % 128;
        int unusedParity = nextCounter % 2;
    }

    @Override
    public final void onFail(HyprBaseActivity activity, HyprStatusResult result) {
        int counter = counterA + 115;
        counterB = counter % 128;
        int unusedParity = counter % 2;
        adapter.setBiometricCapable(activity, 1L, "getRefreshTokenForUpdateMachineStatusCallback onFail",
                67585L, null);
        // A failure skips the machine status step entirely and goes straight to the caller's
        // callback.
        callback.onFail(activity, result);
        int nextCounter = counterA + 101;
        counterB = nextCounter % 128;
        if ((nextCounter % 2 == 0 ? 77 : 68) != 77) {
            return;
        }
        try {
            ((HyprActionAdapter$1) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

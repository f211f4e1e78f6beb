package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpUrlAttemptData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

/**
 * Both outcomes reach the adapter only once attemptData says the attempt is complete for
 * appProfileDbId. Until then a result is dropped here, although onFail still logs it.
 */
final class HyprActionAdapter$13 implements HyprUA.HyprUACallback {
    // Obfuscation counters; they only steer branches that end up doing the same work.
    private static int counterA;
    private static int counterB = 1;
    private HyprActionAdapter adapter;
    private HyprRpUrlAttemptData attemptData;
    private String appProfileDbId;

    HyprActionAdapter$13(HyprActionAdapter adapter, HyprRpUrlAttemptData attemptData, String appProfileDbId) {
        this.adapter = adapter;
        this.attemptData = attemptData;
        this.appProfileDbId = appProfileDbId;
    }

    @Override
    public final void onSuccess(HyprBaseActivity activity, HyprStatusResult result) {
        if (attemptData.isCompleteSynchronized(activity, appProfileDbId)) {
            int counter = counterA + 111;
            counterB = counter % 128;
            int unusedParity = counter % 2;
            // With debug on, adapter.Fido2Authenticator() runs before the success is reported,
            // whichever parity branch is taken, and its return value is not used.
            if (App.isShowDebug(activity, -1L)) {
                int nextCounter = counterB + 77;
                counterA = nextCounter % 128;
                if ((nextCounter % 2 != 0 ? 85 : 32) != 85) {
                    adapter.Fido2Authenticator();
                } else {
                    adapter.Fido2Authenticator();
                    try {
                        ((HyprActionAdapter$13) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            adapter.onActionSuccess(activity);
        }
    }

    @Override
    public final void onFail(HyprBaseActivity activity, HyprStatusResult result) {
        int counter = counterA + 85;
        counterB = counter % 128;
        int unusedParity = counter % 2;
        String message = "onRetrieveAllPendingCerts onFail hyprStatusResult: ".concat(String.valueOf(result));
        // The failure is logged before the completion check, so it is recorded even when no
        // onActionFail follows.
        adapter.setBiometricCapable(activity, 1L, message, 67585L, null);
        if (attemptData.isCompleteSynchronized(activity, appProfileDbId)) {
            if (App.isShowDebug(activity, -1L)) {
                int nextCounter = counterA + 3;
                counterB = nextCounter % 128;
                if (nextCounter % 2 == 0) {
                    adapter.Fido2Authenticator();
                    try {
                        ((HyprActionAdapter$13) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    adapter.Fido2Authenticator();
                }
            }
            adapter.onActionFail(activity, result);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

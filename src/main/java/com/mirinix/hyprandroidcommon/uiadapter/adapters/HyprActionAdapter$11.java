package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpUrlAttemptData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.FeaturesOp;

/**
 * Reports success only when attemptData says the attempt is complete for appProfileDbId. The first
 * failure starts one FeaturesOp retry that uses this same object as its callback.
 */
final class HyprActionAdapter$11 implements HyprUA.HyprUACallback {
    // Obfuscation counters; they only steer branches that end up doing the same work.
    private static int counterA;
    private static int counterB = 1;
    private HyprActionAdapter adapter;
    private HyprRpUrlAttemptData attemptData;
    private String appProfileDbId;
    private HyprUA userAgent;
    /**
     * This is set on the first failure and never cleared, so each instance retries at most once.
     */
    private boolean retried;

    HyprActionAdapter$11(HyprActionAdapter adapter, HyprRpUrlAttemptData attemptData, String appProfileDbId, HyprUA userAgent) {
        this.adapter = adapter;
        this.attemptData = attemptData;
        this.appProfileDbId = appProfileDbId;
        this.userAgent = userAgent;
        this.retried = false;
    }

    @Override
    public final void onSuccess(HyprBaseActivity activity, HyprStatusResult result) {
        // While the attempt is incomplete, a success is ignored here and nothing is reported.
        if (attemptData.isCompleteSynchronized(activity, appProfileDbId)) {
            int counter = counterB + 101;
            counterA = counter % 128;
            int unusedParity = counter % 2;
            adapter.onActionSuccess(activity);
            int nextCounter = counterA + 45;
            counterB = nextCounter % 128;
            int nextUnusedParity = nextCounter % 2;
        }
    }

    @Override
    public final void onFail(HyprBaseActivity activity, HyprStatusResult result) {
        int counter = counterB + 99;
        counterA = counter % 128;
        alreadyRetried: {
            if ((counter % 2 != 0 ? 34 : 78) != 34) {
                if (this.retried) {
                    break alreadyRetried;
                }
            } else {
                boolean retriedSnapshot = this.retried;
                try {
                    ((HyprActionAdapter$11) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
                if (retriedSnapshot) {
                    break alreadyRetried;
                }
            }
            // First failure: retry once by refreshing the feature flags for the profile.
            this.retried = true;
            try {
                HyprAppProfile appProfile = HyprActionAdapter.Fido2Authenticator(activity).getAppProfiles()
                        .getAppProfileByDbId(appProfileDbId);
                FeaturesOp featuresOp = new FeaturesOp();
                // Because this object is passed as the callback, the retry's outcome comes back to
                // onSuccess or onFail here. retried is already true, so a second failure cannot
                // loop.
                userAgent.performOperation(activity, this, featuresOp, appProfile);
                return;
            } catch (HyprException e) {
                // If the lookup or the start of FeaturesOp throws, no retry happens, but a
                // completed attempt is still reported as a success.
                if (attemptData.isCompleteSynchronized(activity, appProfileDbId)) {
                    adapter.onActionSuccess(activity);
                }
                return;
            }
        }
        // A failure after the retry never calls onActionFail. If the attempt is incomplete,
        // nothing is reported from here.
        if (attemptData.isCompleteSynchronized(activity, appProfileDbId)) {
            adapter.onActionSuccess(activity);
            int nextCounter = counterA + 109;
            counterB = nextCounter % 128;
            int unusedParity = nextCounter % 2;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

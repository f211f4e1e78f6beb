/*
 * Relays an operation's outcome to a wrapped callback and, for one kind of failure, first files
 * profile-machine records in a dereg queue. Success is forwarded unchanged. A failure with error
 * code 1162 whose auth extra data holds a HyprDbIdsDatas under EXTRA_DATA_KEY_DB_IDS with at least
 * one user-machine id is added to the queue together with the held profile. Every failure path
 * that does not throw reaches the wrapped callback exactly once, whether or not anything was
 * queued.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpDeregQueue;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprDbIdsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

final class ProfileMachineCallback implements HyprUserAgentOperation.HyprOperationCallback {
    // Rolling counters whose parity picks between the branches below.
    private static int branchCounterA;
    private static int branchCounterB = 1;
    private HyprUserAgentOperation.HyprOperationCallback callback;
    private HyprAppProfile profile;
    /**
     * Queue that receives the ids, and the profile they are filed under.
     */
    private HyprRpDeregQueue queue;

    ProfileMachineCallback(HyprUserAgentOperation.HyprOperationCallback hyprOperationCallback, HyprRpDeregQueue hyprRpDeregQueue, HyprAppProfile hyprAppProfile) {
        this.callback = hyprOperationCallback;
        this.queue = hyprRpDeregQueue;
        this.profile = hyprAppProfile;
    }

    /**
     * Success needs no extra work; parity only decides whether the throwing block follows the
     * forwarded call.
     */
    public final void onSuccess(HyprBaseActivity hyprBaseActivity) {
        int i = branchCounterA + 3;
        branchCounterB = i % 128;
        if (i % 2 == 0) {
            this.callback.onSuccess(hyprBaseActivity);
            // Deliberately dereferences null and throws a NullPointerException.
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            this.callback.onSuccess(hyprBaseActivity);
        }
        int i1 = branchCounterA + 113;
        branchCounterB = i1 % 128;
        int i2 = i1 % 2;
    }

    public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        int i = branchCounterB + 3;
        branchCounterA = i % 128;
        int i1 = i % 2;
        // Because of &&, the extra data is read only when the error code is 1162; any other code
        // goes straight to the final onFail.
        if (hyprStatusResult.getErrorCode() == 1162
                && hyprStatusResult.getStatusExtraData().getAuthExtraData().containsKey("EXTRA_DATA_KEY_DB_IDS")) {
            int i2 = branchCounterA + 41;
            branchCounterB = i2 % 128;
            if (i2 % 2 == 0) {
                boolean isDbIds = hyprStatusResult.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_DB_IDS") instanceof HyprDbIdsDatas;
                // Deliberately dereferences null and throws a NullPointerException.
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
                if (!isDbIds) {
                    this.callback.onFail(hyprBaseActivity, hyprStatusResult);
                    return;
                }
            } else if (!(hyprStatusResult.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_DB_IDS") instanceof HyprDbIdsDatas)) {
                this.callback.onFail(hyprBaseActivity, hyprStatusResult);
                return;
            }
            // The value is fetched from the map again after the type test, and the cast matches
            // that test.
            HyprDbIdsDatas datas = (HyprDbIdsDatas) hyprStatusResult.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_DB_IDS");
            // An empty id list skips the queue: with size 0 the condition is false and control
            // falls to the final onFail.
            if (datas != null && datas.getHyprUserMachineDbIds().size() > 0) {
                int i3 = branchCounterB + 5;
                branchCounterA = i3 % 128;
                if (i3 % 2 != 0) {
                    // Both parity branches queue the same activity, profile and ids.
                    this.queue.addProfileMachineToQueue(hyprBaseActivity, this.profile, datas);
                    // Deliberately dereferences null and throws a NullPointerException.
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    this.queue.addProfileMachineToQueue(hyprBaseActivity, this.profile, datas);
                }
            }
        }
        // Reached for other error codes, when the key is absent, and after queueing, so a queued
        // failure is still reported to the wrapped callback.
        this.callback.onFail(hyprBaseActivity, hyprStatusResult);
    }
}

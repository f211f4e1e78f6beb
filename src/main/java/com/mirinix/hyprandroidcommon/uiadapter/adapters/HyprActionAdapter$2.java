package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpDeregQueue;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprDbIdsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

/**
 * Wraps a caller's callback. A 401 or 403 HTTP failure runs again through access$4900, with a new
 * callback from access$5000 built from the same operation, profile, queue and callback. Other
 * failures go to the wrapped callback.
 */
final class HyprActionAdapter$2 implements HyprUserAgentOperation.HyprOperationCallback {

    // Branch counters; some branches raise a fault on purpose.
    private static int counterB = 1;
    private static int counterA = 0;
    private HyprUserAgentOperation operation;
    private HyprActionAdapter activityAdapter;
    private HyprRpDeregQueue deregQueue;
    private HyprUserAgentOperation.HyprOperationCallback callback;
    private HyprAppProfile profile;

    HyprActionAdapter$2(HyprActionAdapter adapter, HyprUserAgentOperation.HyprOperationCallback operationCallback, HyprUserAgentOperation userAgentOperation, HyprAppProfile appProfile, HyprRpDeregQueue queue) {
        this.activityAdapter = adapter;
        this.callback = operationCallback;
        this.operation = userAgentOperation;
        this.profile = appProfile;
        this.deregQueue = queue;
    }

    @Override
    public final void onFail(HyprBaseActivity baseActivity, HyprStatusResult result) {
        // A 401 skips straight to the re-run at the end; a 403 reaches it through the inner check.
        if (result.getHttpExceptionErrorCode() != 401) {
            int next = counterA + 31;
            counterB = next % 128;
            boolean odd = next % 2 != 0;

            if (result.getHttpExceptionErrorCode() != 403) {
                // Error 1162 with EXTRA_DATA_KEY_DB_IDS carries machine DB ids. These are queued
                // in deregQueue under this profile before the failure is passed on.
                if (result.getErrorCode() == 1162 && result.getStatusExtraData().getAuthExtraData().containsKey("EXTRA_DATA_KEY_DB_IDS")) {
                    next = counterB + 105;
                    counterA = next % 128;
                    if (next % 2 != 0) {
                        boolean isDbIds = result.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_DB_IDS") instanceof HyprDbIdsDatas;
                        // Deliberate fault on this branch
                        int fault = 14 / 0;
                        if (!isDbIds) {
                            this.callback.onFail(baseActivity, result);
                            return;
                        }
                    } else if (!(result.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_DB_IDS") instanceof HyprDbIdsDatas)) {
                        this.callback.onFail(baseActivity, result);
                        return;
                    }

                    HyprDbIdsDatas dbIds = (HyprDbIdsDatas) result.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_DB_IDS");
                    // A null or empty id set is not queued, but the failure is still forwarded
                    // below.
                    if (dbIds != null && dbIds.getHyprUserMachineDbIds().size() > 0) {
                        next = counterB + 45;
                        counterA = next % 128;
                        if (next % 2 != 0) {
                            this.deregQueue.addProfileMachineToQueue(baseActivity, this.profile, dbIds);
                            // Deliberate fault on this branch
                            Object nothing = null;
                            ((Object) nothing).hashCode();
                        } else {
                            this.deregQueue.addProfileMachineToQueue(baseActivity, this.profile, dbIds);
                        }
                    }
                }

                // Any other error code, or 1162 without the key, is forwarded with the original
                // result.
                this.callback.onFail(baseActivity, result);
                return;
            }
        }

        // No attempt count is kept in this class.
        HyprActionAdapter.access$4900(this.activityAdapter, baseActivity, HyprActionAdapter.getDefaultOperationName(), HyprActionAdapter.access$5000(this.activityAdapter, this.operation, this.profile, this.deregQueue, this.callback), this.profile);
    }

    @Override
    public final void onSuccess(HyprBaseActivity baseActivity) {
        int next = counterA + 39;
        counterB = next % 128;
        boolean odd = next % 2 != 0;
        // Success is forwarded to the wrapped callback unchanged.
        this.callback.onSuccess(baseActivity);
        next = counterB + 27;
        counterA = next % 128;
        odd = next % 2 != 0;
    }
}

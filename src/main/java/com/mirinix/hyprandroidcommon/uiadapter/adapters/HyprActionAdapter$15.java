package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpUrlAttemptData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

/**
 * Step over relying-party URLs. Both outcomes call runRpOperation again with the same attemptData
 * and key.
 */
final class HyprActionAdapter$15 implements HyprUserAgentOperation.HyprOperationCallback {

    // Branch counters; some branches raise a fault on purpose.
    private static int counterA = 0;
    private static int counterB = 1;
    private String key;
    private HyprRpUrlAttemptData attemptData;
    private HyprActionAdapter activityAdapter;
    private String url;

    HyprActionAdapter$15(HyprActionAdapter adapter, HyprRpUrlAttemptData data, String rpUrl, String rpKey) {
        this.activityAdapter = adapter;
        this.attemptData = data;
        this.url = rpUrl;
        this.key = rpKey;
    }

    @Override
    public final void onFail(HyprBaseActivity baseActivity, HyprStatusResult result) {
        int next = counterA + 3;
        counterB = next % 128;
        boolean flag = next % 2 == 0;
        HyprUserAgentOperation operation = HyprUserAgentOperation.getInstance();
        // On failure the url is not recorded, so runRpOperation gets the attempted list unchanged.
        this.activityAdapter.runRpOperation(baseActivity, operation, this.attemptData, this.key);
        next = counterA + 15;
        counterB = next % 128;
        flag = next % 2 != 0;
    }

    @Override
    public final void onSuccess(HyprBaseActivity baseActivity) {
        int next = counterA + 121;
        counterB = next % 128;
        boolean odd = next % 2 != 0;

        if (odd) {
            // The url is added before runRpOperation is called, so that call receives the updated
            // list. Nothing here stops the same url from being added twice.
            this.attemptData.getAttemptedRpUrls().add(this.url);
            HyprUserAgentOperation operation = HyprUserAgentOperation.getInstance();
            this.activityAdapter.runRpOperation(baseActivity, operation, this.attemptData, this.key);
        } else {
            this.attemptData.getAttemptedRpUrls().add(this.url);
            HyprUserAgentOperation operation = HyprUserAgentOperation.getInstance();
            this.activityAdapter.runRpOperation(baseActivity, operation, this.attemptData, this.key);
            // Deliberate fault on this branch
            Object nothing = null;
            ((Object) nothing).hashCode();
        }

        next = counterA + 85;
        counterB = next % 128;
        if (next % 2 == 0) {
            // Deliberate fault on this branch
            Object nothing = null;
            ((Object) nothing).hashCode();
        }

    }
}

/*
 * Receives the relying party's reply to an update-push-token request sent by
 * UpdatePushTokenOperation and routes it. Both outcomes first record a REQ_FROM_SERVER timestamp
 * with HyprPerf under the operation's log tag, then hand off. The five fields are set once in the
 * constructor from what the operation held when it sent the request, so the reply is handled with
 * the same activity, operation data, callback and negotiated version.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

/**
 * Handles the server reply for one push-token update. Success goes straight to the user-agent
 * callback. Failure goes to the operation's checkVersionRestartOnFail together with the OOB version
 * from the request.
 */
final class PushTokenCallback implements BaseJsonObjectCallback {
    private static int stateC = 1;
    private static int stateD = 0;
    private HyprUserAgentCallback callback;
    private int oobVersion;
    private HyprBaseActivity activity;
    private UpdatePushTokenOperation operation;
    private HyprUafOperationData data;

    /**
     * oobVersion is the negotiated OOB version read from the current remote device at send time,
     * the same value written into the request body, so a failure is checked against the version
     * the request carried.
     */
    PushTokenCallback(UpdatePushTokenOperation operation,
                      HyprBaseActivity activity,
                      HyprUserAgentCallback callback,
                      HyprUafOperationData data,
                      int oobVersion) {
        this.operation = operation;
        this.activity = activity;
        this.callback = callback;
        this.data = data;
        this.oobVersion = oobVersion;
    }

    @Override
    public final void onSuccess(BaseJsonObject baseJsonObject) {
        int n = stateD + 45;
        stateC = n % 128;
        int n2 = n % 2;
        // Recorded before the callback runs, so the timing excludes whatever work the callback
        // does.
        HyprPerf.getInstance().addTimestamp(this.activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, this.operation.logTag, "Update Push Token Response From Server", "");
        this.callback.onSuccess(this.activity);
        int n3 = stateD + 125;
        stateC = n3 % 128;
        int n4 = n3 % 2;
    }

    @Override
    public final void onFail(HyprStatusResult statusResult) {
        int n2 = stateD + 85;
        stateC = n2 % 128;
        int n3 = n2 % 2;
        // Same timestamp label as on success, so a log entry alone does not tell which outcome
        // arrived.
        HyprPerf.getInstance().addTimestamp(this.activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, this.operation.logTag, "Update Push Token Response From Server", "");
        // The failure is not passed to callback here. The status, the callback and the OOB version
        // all go to checkVersionRestartOnFail.
        this.operation.checkVersionRestartOnFail(this.activity, this.data, this.callback, statusResult, this.oobVersion);
        int n4 = stateD + 75;
        stateC = n4 % 128;
    }
}

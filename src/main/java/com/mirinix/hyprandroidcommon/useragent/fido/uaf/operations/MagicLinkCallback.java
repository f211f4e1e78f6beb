/*
 * Handles the server's reply to the magic link request started by OobMagicLinkOperationV4. A
 * QrCodePayload reply has its relying party URL, app ID, SSL pins, PIN and the payload itself
 * written into the current app profile, and then the user agent callback is told it succeeded. Any
 * other reply, or a HyprException while storing, is reported through the operation's
 * onCallbackFail. A failed request goes to the operation's checkVersionRestartOnFail with the OOB
 * version captured when the callback was built.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

final class MagicLinkCallback implements BaseJsonObjectCallback {
    /**
     * The owning operation provides the log tag and the onCallbackFail and
     * checkVersionRestartOnFail helpers, so this callback holds no logging or retry logic of its
     * own.
     */
    private OobMagicLinkOperationV4 operation;

    private HyprBaseActivity activity;
    private HyprUserAgentCallback callback;
    private HyprUafOperationData data;
    /**
     * This is the OOB version read from the OOB setup before the request was sent, which is at
     * least 4 by the time a request goes out. It is used only on failure.
     */
    private int oobVersion;

    MagicLinkCallback(OobMagicLinkOperationV4 operation, HyprBaseActivity activity, HyprUserAgentCallback callback, HyprUafOperationData data, int oobVersion) {
        super();

        this.operation = operation;

        this.activity = activity;
        this.callback = callback;
        this.data = data;
        this.oobVersion = oobVersion;
    }

    @Override
    public void onSuccess(BaseJsonObject baseJsonObject) {
        // The response timestamp is recorded before the type check, so it is logged for valid and
        // invalid replies alike.
        HyprPerf.getInstance().addTimestamp( activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, operation.logTag, "Magic Link Response From Server", "");
        // A null reply fails instanceof and takes the else branch, where the message ends in
        // "null".
        if( baseJsonObject instanceof QrCodePayload ) {
            try {
                QrCodePayload qrCodePayload;
                qrCodePayload = (QrCodePayload) baseJsonObject;

                final HyprAppProfile curProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();

                final HyprUafFidoData uafFidoData = curProfile.getUafFidoData();
                // The setters run one after another, so if a later one throws, the values set
                // before it stay stored in the profile.
                uafFidoData.setBaseDomainUrl(activity, qrCodePayload.getRpUrl());
                uafFidoData.setRpAppId(activity, qrCodePayload.getRpAppId());
                uafFidoData.setSslPins(activity, qrCodePayload.getSslPins());

                curProfile.setInitialOobDeviceSetupPin(activity, qrCodePayload.getPin());
                curProfile.setQrCodePayload(qrCodePayload);

                // Success is reported only after every field has been stored.
                callback.onSuccess(activity);

            } catch (HyprException e) {

                // The exception's own status result is passed on unchanged.
                operation.onCallbackFail(activity, callback, e.getStatusResult());
            }
        } else {
            String exMsg = "getBaseJsonObjectCallback onSuccess not QrCodePayload instance:" + baseJsonObject;

            if (App.isShowRelease(activity, 66561L)) {
                Log.e(operation.logTag, exMsg);
            }

            // Error 1123 with a contact-support action marks a reply of the wrong type.
            operation.onCallbackFail(activity, callback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1123, exMsg, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_MAGIC_LINK_CALLBACK_RESP_INVALID, activity.getString(R.string.hypr_error_display_op_magic_link_callback_resp_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));

        }
    }

    @Override
    public void onFail(HyprStatusResult statusResult) {

        // The same timestamp as in onSuccess, so every completed request leaves exactly one
        // response entry.
        HyprPerf.getInstance().addTimestamp( activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, operation.logTag, "Magic Link Response From Server", "");

        // As with the license setup, a failed request goes to checkVersionRestartOnFail with the
        // version read when the operation started.
        operation.checkVersionRestartOnFail(activity, data, callback, statusResult, oobVersion);
    }
}

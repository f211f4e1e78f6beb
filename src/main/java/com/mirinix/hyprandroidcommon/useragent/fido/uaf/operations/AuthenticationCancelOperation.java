/*
 * Asks the relying party to cancel the authentication tied to the user's current session.
 * initiateOperation fetches the relying party adapter and FIDO data, builds the cancel URL from
 * the session id, records an outgoing perf timestamp and hands the request and a response callback
 * to the adapter. A missing adapter, missing FIDO data or empty session id ends in a HyprException
 * with status 1305 and a display code for that cause, and no request is sent. The callback from
 * createResponseCallback records the incoming timestamp, then either reports success to the
 * caller's callback or passes the failure, with the version negotiated at send time, to
 * checkVersionRestartOnFail.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

public final class AuthenticationCancelOperation extends BaseOperation {

    private static final long serialVersionUID = 42L;
    /**
     * Built from the runtime class's simple name, so every log line and perf timestamp from this
     * operation carries the same tag.
     */
    final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    static int slotA = 1;
    static int slotB = 0;
    static int callSlot;
    static int responseSlot = 1;

    /**
     * Every precondition failure is reported by throwing, not through the callback; once the
     * adapter is called, the outcome comes through the handlers built in createResponseCallback.
     */
    @Override
    protected final void initiateOperation(final HyprBaseActivity context, final HyprUafOperationData hyprUafOperationData, final HyprUserAgentCallback callback) throws HyprException, JSONException {
        int i = (slotB + 49) % 128;
        slotA = i;
        BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        HyprUafFidoData fidoData = hyprUafOperationData.getFidoData();
        if (i % 2 == 0) {
            int i2 = 15 / 0;
        }
        if (relyingParty != null && fidoData != null) {
            // Each getter in this chain must return non-null; a missing user, remote device or
            // session object raises a NullPointerException before the empty-id check below.
            String sessionId = hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().getSessionId();
            if (!TextUtils.isEmpty(sessionId)) {
                // The endpoint and session id are joined with no separator, so base "B", endpoint
                // "cancel/" and session "s1" give "B/cancel/s1"; an endpoint without its own
                // trailing separator would run straight into the id.
                String str = fidoData.getBaseDomainUrl(context) + "/" + fidoData.getApiEndpoints().getAuthenticationCancelEndpoint() + sessionId;
                // Read once here and captured by the callback, so failure handling sees the
                // version in effect when the request went out.
                int negotiatedRpVersion = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(context);
                BaseJsonObjectCallback createResponseCallback = createResponseCallback(context, hyprUafOperationData, callback, negotiatedRpVersion);
                // Recorded just before sending, pairing with the REQ_FROM_SERVER timestamp taken
                // in either handler.
                HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, logTag, "Authentication Cancel To Server", "");
                relyingParty.sendAuthenticationCancel(context, createResponseCallback, str);
                return;
            } else if (App.isShowRelease(context, 66561L)) {
                int i3 = (slotA + 113) % 128;
                slotB = i3;
                Log.e(logTag, "initiateOperation sessionId not populated");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                    "initiateOperation sessionId not populated",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_AUTHENTICATION_CANCEL_REQ_SESSION_ID_EMPTY,
                    context.getString(R.string.hypr_error_display_op_authentication_cancel_req_session_id_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // Reached when the adapter or the FIDO data is null; the session id is never examined in
        // that case.
        if (App.isShowRelease(context, 66561L)) {
            Log.e(logTag, "initiateOperation relying party or fidoData null");
        }
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                "initiateOperation relying party or fidoData null",
                HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL,
                context.getString(R.string.hypr_error_display_op_init_null),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Both handlers record the response timestamp first. Success hands the activity to
     * callback.onSuccess; failure passes the result and the negotiated version to
     * checkVersionRestartOnFail.
     */
    private BaseJsonObjectCallback createResponseCallback(final HyprBaseActivity context, final HyprUafOperationData hyprUafOperationData, final HyprUserAgentCallback callback, final int version) {
        BaseJsonObjectCallback baseJsonObjectCallback = new BaseJsonObjectCallback() {

            @Override
            public final void onSuccess(BaseJsonObject result) {
                int i = (callSlot + 33) % 128;
                responseSlot = i;
                if (i % 2 != 0) {
                    HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, logTag, "Authentication Cancel Response From Server", "");
                    callback.onSuccess(context);
                } else {
                    HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, logTag, "Authentication Cancel Response From Server", "");
                    callback.onSuccess(context);
                    ((Object) null).hashCode();
                }
            }

            @Override
            public final void onFail(HyprStatusResult result) {
                int i = (callSlot + 45) % 128;
                responseSlot = i;
                HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, logTag, "Authentication Cancel Response From Server", "");
                // The version passed here is the one captured before sending, not a fresh read.
                checkVersionRestartOnFail(context, hyprUafOperationData, callback, result, version);
                callSlot = (responseSlot + 9) % 128;
            }
        };
        int i = (slotA + 45) % 128;
        slotB = i;
        if (i % 2 != 0) {
            int i2 = 17 / 0;
        }
        return baseJsonObjectCallback;
    }
}

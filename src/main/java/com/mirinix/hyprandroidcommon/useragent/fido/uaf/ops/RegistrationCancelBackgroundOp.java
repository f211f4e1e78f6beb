/*
 * Cancels a pending registration by sending the user's PIN to the relying party's
 * registration-cancel endpoint as a background operation. start reads the out-of-band version and
 * FIDO data from the profile, builds the endpoint URL, prepares a callback, wraps the PIN payload
 * in a registration-cancel request and hands the resulting observable to HyprRPA.sendRequest. The
 * outcome reaches the caller only through the callback: success becomes a plain user-agent status,
 * and failure goes to handleFailResponse with the same out-of-band version. The static counters
 * are shared by every instance.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerBaseResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedRegistrationCancel;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import org.json.JSONException;

public final class RegistrationCancelBackgroundOp extends BaseBackgroundOp {
    private static final long serialVersionUID = 42;
    // Call counters; their parity selects the guarded branches below.
    private static int flowIndex;
    private static int flowSeed = 1;
    // Call counters of the request callback.
    private static int callbackIndex;
    private static int callbackSeed = 1;

    /**
     * Sent as the cancel payload; it is only checked when start builds the request, so a null or
     * empty value is accepted here and fails later with a HyprException.
     */
    private final String pin;

    public RegistrationCancelBackgroundOp(String pin) {
        this.pin = pin;
    }

    @Override
    public final BaseOp.Operation getOperation() {
        int i = flowSeed + 89;
        flowIndex = i % 128;
        int i1 = i % 2;
        BaseOp.Operation operation = BaseOp.Operation.RegistrationCancelBackgroundOp;
        int i0 = flowSeed + 49;
        flowIndex = i0 % 128;
        int i2 = i0 % 2;
        return operation;
    }

    @Override
    public final void start(Context context, HyprUA.HyprUAData hyprUAData, HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback, HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        int i = flowSeed + 31;
        flowIndex = i % 128;
        if (i % 2 == 0) {
        }
        int oobVersionFromOobSetup = hyprAppProfile.getOobVersionFromOobSetup(context);
        final HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        String endpointUrl = getEndpointUrl(context, hyprAppProfile);
        HyprRPA.HyprRPACallback callback = createCallback(context, endpointUrl, hyprUAData, hyprUABackgroundCallback, hyprAppProfile, oobVersionFromOobSetup);
        // Java evaluates createRequest, and the getToken call inside its arguments, before
        // buildCancelRequest. With an empty PIN that setup still runs, but the throw comes before
        // registrationCancel and sendRequest, so no request is sent and the exception leaves
        // start.
        Observable<ServerBaseResponse> observable = createRequest(context, hyprUAData, uafFidoData, oobVersionFromOobSetup, getClassName(), endpointUrl, isAsync(), getToken(context, hyprAppProfile)).registrationCancel(endpointUrl, buildCancelRequest(context, endpointUrl, this.pin));
        // start returns as soon as the request is handed off; the result arrives only through
        // callback.
        hyprUAData.getHyprRPA().sendRequest(context, getClassName(), observable, callback, isAsync(), getOperation());
        int i1 = flowSeed + 97;
        flowIndex = i1 % 128;
        if (i1 % 2 != 0) {
        }
    }

    @Override
    final String getClassName() {
        int i = flowSeed + 63;
        flowIndex = i % 128;
        int i1 = i % 2;
        String simpleName = getClass().getSimpleName();
        if (i1 != 0) {
            int length = ((Object[]) null).length;
        }
        int i0 = flowIndex + 41;
        flowSeed = i0 % 128;
        if (i0 % 2 != 0) {
            return simpleName;
        }
        int length0 = ((Object[]) null).length;
        return simpleName;
    }

    @Override
    final String getLogTag() {
        String str = "HYPR_CM_" + getClassName();
        int i = flowIndex + 1;
        flowSeed = i % 128;
        int i1 = i % 2;
        return str;
    }

    @Override
    final boolean isAsync() {
        int i = flowIndex + 7;
        flowSeed = i % 128;
        if (i % 2 == 0) {
        }
        int i0 = flowIndex + 17;
        flowSeed = i0 % 128;
        int i1 = i0 % 2;
        return true;
    }

    @Override
    final boolean isSupportTokenHeader() {
        int i = flowIndex + 61;
        flowSeed = i % 128;
        int i1 = i % 2;
        int i0 = flowIndex + 87;
        flowSeed = i0 % 128;
        if (i0 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
            return false;
        }
        return false;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        String str = uafFidoData.getBaseDomainUrl(context) + "/" + uafFidoData.getApiEndpoints().getRegistrationCancelEndpoint();
        int i = flowIndex + 73;
        flowSeed = i % 128;
        int i1 = i % 2;
        return str;
    }

    /**
     * Turns the PIN into the JSON body, or throws when there is none; endpointUrl is used only for
     * logging.
     */
    private JsonObject buildCancelRequest(Context context, String endpointUrl, String pin) throws HyprException, JSONException {
        int i = flowIndex + 119;
        flowSeed = i % 128;
        if (i % 2 != 0) {
        }
        // TextUtils.isEmpty is true for both null and "", so either one takes the error path.
        if (!TextUtils.isEmpty(pin)) {
            // The request body is this object's Gson form, and the log call that follows records
            // only the URL.
            ServerOobVersionedRegistrationCancel serverOobVersionedRegistrationCancel = new ServerOobVersionedRegistrationCancel(pin);
            // Logs the endpoint; the request payload is not written to the log.
            log(
                    context, 16L, getClassName() + " " + "endpointUrl:" + endpointUrl, 2049L, null);
            JsonObject gsonObject = serverOobVersionedRegistrationCancel.getGsonObject();
            int i0 = flowSeed + 9;
            flowIndex = i0 % 128;
            int i1 = i0 % 2;
            return gsonObject;
        }
        // Builds the text "getInitialRequest invalid pin", which serves both as the log line and
        // as the exception message.
        StringBuilder sb = new StringBuilder();
        sb.append("getInitialRequest ");
        sb.append("invalid pin");
        // The error is written to Logcat only when App.isShowRelease allows it for this flag; the
        // exception below is thrown in every case.
        if (App.isShowRelease(context, 66561L)) {
            int i2 = flowIndex + 73;
            flowSeed = i2 % 128;
            Log.e(getLogTag(), sb.toString());
            if (i2 % 2 == 0) {
                int i3 = 98 / 0;
            }
        }
        // The status carries code 1305, the localized empty-PIN display string and a
        // CONTACT_SUPPORT resolve action, so the caller can show a message instead of parsing the
        // text.
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, sb.toString(), 114470, context.getString(com.mirinix.hyprandroidcommon.R.string.hypr_error_display_op_registration_cancel_req_pin_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * The parameters are final so the anonymous callback can capture them, and they stay alive
     * until the network layer calls back.
     */
    private HyprRPA.HyprRPACallback createCallback(final Context context, final String endpointUrl, final HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback, final HyprAppProfile hyprAppProfile, final int oobVersion) {
        HyprRPA.HyprRPACallback hyprRPACallback = new HyprRPA.HyprRPACallback() {
            @Override
            public final void onSuccess(Object response) {
                beginResponse(context);
                // The payload part is the literal "NULL", so the response body is never written to
                // the log.
                String message = getClassName() + " " + "response" + " " + "endpointUrl:" + endpointUrl + " - " + "payload: " + "NULL";
                log(context, 16L, message, 2049L, null);
                hyprUABackgroundCallback.onSuccess(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                int i6 = callbackSeed + 125;
                callbackIndex = i6 % 128;
                if (i6 % 2 == 0) {
                }
            }

            @Override
            public final void onFail(Object response, HyprStatusResult status) {
                int i0 = callbackSeed + 95;
                callbackIndex = i0 % 128;
                int i1 = i0 % 2;
                handleFailResponse(context, hyprUAData, hyprUABackgroundCallback, hyprAppProfile, status, oobVersion, response);
                if (i1 != 0) {
                    Object obj = null;
                    obj.hashCode();
                }
                int i3 = callbackIndex + 3;
                callbackSeed = i3 % 128;
                if (i3 % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
            }
        };
        int i0 = flowSeed + 81;
        flowIndex = i0 % 128;
        if (i0 % 2 != 0) {
        }
        return hyprRPACallback;
    }
}

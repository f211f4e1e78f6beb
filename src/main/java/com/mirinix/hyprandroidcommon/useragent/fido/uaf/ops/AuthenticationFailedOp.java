/*
 * Reports a failed authentication to the server as a foreground operation. The status given to the
 * constructor becomes an error message tied to the current session id. start resolves the endpoint
 * URL and OOB version, builds a reply callback, creates the request through
 * createRequest(...).authenticationFailed with that message as JSON body, and hands it to the
 * relying-party adapter's sendRequest. The server's answer arrives later through the callback,
 * which reports success to the client callback or passes failures to reportFailure.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticationFailedMessage;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import org.json.JSONException;

import retrofit2.Response;

public final class AuthenticationFailedOp extends BaseForegroundOp {
    private static int guard = 0;

    private static int counter = 1;
    private static int callbackGuard = 1;
    private static int callbackCounter;
    private final static long serialVersionUID = 42L;
    /**
     * The failure being reported; its lowest-level display code and text become the message body,
     * and it is not sent back to the client callback.
     */
    private final HyprStatusResult result;

    public AuthenticationFailedOp(HyprStatusResult result) {
        this.result = result;
    }

    @Override
    public final BaseOp.Operation getOperation() {
        int r1 = guard + 115;
        counter = r1 % 128;
        BaseOp.Operation operation = BaseOp.Operation.AuthenticationFailedOp;
        if (r1 % 2 == 0) {
            int[] iArr = null;
            int length = iArr.length;
        }
        int r2 = guard + 67;
        counter = r2 % 128;
        if (r2 % 2 == 0) {
            int[] iArr = null;
            int length = iArr.length;
        }
        return operation;
    }

    @Override
    final String getClassName() {
        int r1 = guard + 71;
        counter = r1 % 128;
        String simpleName = getClass().getSimpleName();
        if (r1 % 2 == 0) {
            int[] iArr = null;
            int length = iArr.length;
        }
        int r2 = guard + 67;
        counter = r2 % 128;
        if (r2 % 2 == 0) {
            int[] iArr = null;
            int length = iArr.length;
        }
        return simpleName;
    }

    @Override
    final String getLogTag() {
        // The tag is "HYPR_CM_" followed by the simple class name, for example
        // "HYPR_CM_AuthenticationFailedOp".
        String sb = new StringBuilder("HYPR_CM_").append(getClassName()).toString();
        int r1 = guard + 29;
        counter = r1 % 128;
        return sb;
    }

    @Override
    final boolean isAsync() {
        int r1 = counter + 105;
        guard = r1 % 128;
        int r2 = counter + 35;
        guard = r2 % 128;
        if (r2 % 2 == 0) {
            return false;
        }
        int[] iArr = null;
        int length = iArr.length;
        return false;
    }

    @Override
    final boolean isSupportTokenHeader() {
        int r1 = counter + 77;
        guard = r1 % 128;
        return false;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile curAppProfile) throws HyprException {
        HyprUafFidoData uafFidoData = curAppProfile.getUafFidoData();
        // The URL joins the profile's base domain and the authentication-failed endpoint path with
        // a single "/", so a base B and endpoint E give "B/E".
        String sb = new StringBuilder().append(uafFidoData.getBaseDomainUrl(context)).append("/").append(uafFidoData.getApiEndpoints().getAuthenticationFailedEndpoint()).toString();
        int r1 = counter + 55;
        guard = r1 % 128;
        return sb;
    }

    @Override
    public final void start(final HyprBaseActivity context, final HyprUA.HyprUAData uaData, final HyprUA.HyprUACallback clientCallback, HyprAppProfile profile) throws HyprException, JSONException {
        int r1 = guard + 39;
        counter = r1 % 128;
        // Read once here because both the request factory and the failure callback need the same
        // OOB version.
        int oobVersionFromOobSetup = profile.getOobVersionFromOobSetup(context);
        HyprUafFidoData uafFidoData = profile.getUafFidoData();
        String endpointUrl = getEndpointUrl(context, profile);
        // The callback is built before sending so that it captures this call's endpoint, client
        // callback and profile.
        HyprRPA.HyprRPACallback callback = createRpaCallback(context, endpointUrl, uaData, clientCallback, profile, oobVersionFromOobSetup);
        // The session id comes from the current user profile's current remote-device session and
        // is placed in the failure message.
        String sessionId = profile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getSessionId();
        // The request factory gets the token and async flag, and authenticationFailed posts the
        // JSON body to the same endpoint URL.
        Observable<Response<Void>> observable = createRequest(context, uaData, uafFidoData, oobVersionFromOobSetup, getClassName(), endpointUrl, isAsync(), getToken(context, profile))
                .authenticationFailed(endpointUrl, buildFailureJson(context, endpointUrl, sessionId, this.result));
        // Nothing is returned; the outcome reaches the client only through the callback passed
        // here.
        uaData.getHyprRPA().sendRequest(context, getClassName(), observable, callback, isAsync(), getOperation());
        int r2 = guard + 105;
        counter = r2 % 128;
    }

    /**
     * Returns an anonymous callback whose methods close over the given context, URL, client
     * callback, profile and OOB version.
     */
    private HyprRPA.HyprRPACallback createRpaCallback(HyprBaseActivity context, String endpointUrl, HyprUA.HyprUAData uaData, HyprUA.HyprUACallback clientCallback, HyprAppProfile profile, int oobVersion) {
        HyprRPA.HyprRPACallback callback = new HyprRPA.HyprRPACallback() {
            @Override
            public final void onSuccess(Object payload) {
                // The response has no body, so the log line states the payload as NULL and nothing
                // from the payload is used.
                beginResponse(context);
                log(context, 16L, getClassName() + " response endpointUrl:" + endpointUrl + " - payload: NULL", 2049L, null);
                // Success is reported with a fresh HYPR_USER_AGENT status, not with the failure
                // status this operation sent.
                clientCallback.onSuccess(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                int r1 = callbackGuard + 23;
                callbackCounter = r1 % 128;
            }

            @Override
            public final void onFail(Object result, HyprStatusResult statusResult) {
                int r1 = callbackCounter + 41;
                callbackGuard = r1 % 128;
                // The raw failure object, the status and the OOB version go to reportFailure,
                // which decides what the client sees.
                reportFailure(context, uaData, clientCallback, profile, statusResult, oobVersion, result);
                int r2 = callbackGuard + 55;
                callbackCounter = r2 % 128;
            }
        };
        int r1 = guard + 117;
        counter = r1 % 128;
        if (r1 % 2 != 0) {
            return callback;
        }
        int zero = 16 / 0;
        return callback;
    }

    /**
     * Builds the request body and returns it in Gson form, logging the payload text first.
     */
    private JsonObject buildFailureJson(Context context, String endpointUrl, String sessionId, HyprStatusResult statusResult) throws HyprException, JSONException {
        // A display code 1234 with text "Timed out" yields "Error 1234: Timed out".
        BaseJsonObject jsonObject = new AuthenticationFailedMessage(sessionId, "Error " + statusResult.getLowestLevelDisplayCode() + ": " + statusResult.getLowestLevelDisplayText());
        // The no-exception string form is used so that logging cannot interrupt building the body.
        log(context, 16L, getClassName() + " endpointUrl:" + endpointUrl + " - payload: " + jsonObject.getJsonObjectStringNoEx(), 2049L, null);
        JsonObject gsonObject = jsonObject.getGsonObject();
        int r1 = guard + 57;
        counter = r1 % 128;
        if (r1 % 2 != 0) {
            return gsonObject;
        }
        int[] iArr = null;
        int length = iArr.length;
        return gsonObject;
    }
}

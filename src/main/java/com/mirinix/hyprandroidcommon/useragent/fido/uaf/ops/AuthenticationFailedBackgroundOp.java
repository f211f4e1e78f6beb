/*
 * Reports an authentication failure to the server as a background operation. start resolves the
 * OOB version and the authentication-failed endpoint URL, builds a JSON body from the stored
 * status result and the current session id, and hands the request observable plus a callback to
 * the HyprRPA for sending. The callback reports success to the background callback with a
 * user-agent status, and passes every failure to handleFailResponse with the OOB version captured
 * at start. The status result is fixed at construction and read only when the body is built.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticationFailedMessage;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import org.json.JSONException;

import retrofit2.Response;

/**
 * AuthenticationFailedBackground is being used for passing authentication failures back to the server for reporting purpose
 **/
@SuppressWarnings("WeakerAccess")
public final class AuthenticationFailedBackgroundOp extends BaseBackgroundOp {

    private static final long serialVersionUID = 42L;

    /**
     * The failure being reported; only its lowest-level display code and display text reach the
     * request body.
     */
    private final HyprStatusResult statusResult;

    /**
     * The constructor
     *
     * @param statusResult the result of the status
     */
    public AuthenticationFailedBackgroundOp(HyprStatusResult statusResult) {
        // Stored as given; a null here is not rejected now but makes buildAuthFailedBody throw a
        // NullPointerException when start runs.
        this.statusResult = statusResult;
    }

    @Override
    public BaseOp.Operation getOperation() {
        return BaseOp.Operation.AuthenticationFailedBackgroundOp;
    }

    @Override
    String getClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    String getLogTag() {
        return "HYPR_CM_" + getClassName();
    }

    @Override
    boolean isAsync() {
        // This value is passed to both createRequest and sendRequest in start, so the request and
        // its dispatch agree on async mode.
        return true;
    }

    @Override
    boolean isSupportTokenHeader() {
        // Unlike AuditOp, this op declares no token header support, yet start still passes the
        // value of getToken to createRequest.
        return false;
    }

    @Override
    String getEndpointUrl(Context context, HyprAppProfile appProfile) throws HyprException {
        final HyprUafFidoData fidoData = appProfile.getUafFidoData();
        final String baseDomainUrl = fidoData.getBaseDomainUrl(context);
        // Plain concatenation with one slash, so a base domain ending in a slash or an endpoint
        // starting with one yields a double slash.
        return baseDomainUrl + "/" + fidoData.getApiEndpoints().getAuthenticationFailedEndpoint();
    }

    @Override
    public void start(Context context,
                      final HyprUA.HyprUAData uaData,
                      final HyprUA.HyprUABackgroundCallback uaCallback,
                      final HyprAppProfile appProfile) throws HyprException, JSONException {
        // Read once here and captured by the callback, so the failure path uses the same OOB
        // version as the request.
        final int oobVersion = appProfile.getOobVersionFromOobSetup(context);
        final HyprUafFidoData fidoData = appProfile.getUafFidoData();
        final String endpointUrl = getEndpointUrl(context, appProfile);

        // Built before the request so the success log can report the same endpointUrl the request
        // was sent to.
        final HyprRPA.HyprRPACallback rpaCallback = createCallback(context, endpointUrl, uaData, uaCallback, appProfile, oobVersion);
        // The session id from the current user profile's current session is the only session value
        // placed in the body.
        final String sessionId = appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getSessionId();
        // make the call with the client with the proper parameters

        final Observable<Response<Void>> authenticationFailedResponseObservable = createRequest(
                context,
                uaData,
                fidoData,
                oobVersion,
                getClassName(),
                endpointUrl,
                isAsync(),
                getToken(context, appProfile))
                .authenticationFailed(endpointUrl, buildAuthFailedBody(context, endpointUrl, sessionId, statusResult));

        final HyprRPA rpa = uaData.getHyprRPA();
        // The operation tag and class name go along with the observable so the RPA can identify
        // this request.
        rpa.sendRequest(context, getClassName(), authenticationFailedResponseObservable, rpaCallback, isAsync(), getOperation());
    }

    private HyprRPA.HyprRPACallback createCallback(final Context context,
                                                   final String endpointUrl,
                                                   final HyprUA.HyprUAData uaData,
                                                   final HyprUA.HyprUABackgroundCallback uaCallback,
                                                   final HyprAppProfile appProfile,
                                                   final int oobVersion) {
        return new HyprRPA.HyprRPACallback() {
            @Override
            public void onSuccess(Object nullPayload) {
                // beginResponse runs before logging and before the caller is notified.
                beginResponse(context);
                log(context, 16L, getClassName() + " response endpointUrl:" + endpointUrl + " - payload: NULL", 2049L, null);

                // The response payload is not inspected; success is always reported as a generic
                // HYPR_USER_AGENT status.
                uaCallback.onSuccess(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
            }

            @Override
            public void onFail(Object fail, HyprStatusResult status) {

                // There is no retry path here: every failure is handed straight to
                // handleFailResponse with the status and the oobVersion captured at start.
                handleFailResponse(context, uaData, uaCallback, appProfile, status, oobVersion, fail);
            }
        };
    }

    private JsonObject buildAuthFailedBody(final Context context,
                                           final String endpointUrl,
                                           final String sessionId,
                                           final HyprStatusResult statusResult) throws HyprException, JSONException {
        // For example, display code 12 with display text Timeout gives the message "Error 12:
        // Timeout".
        final String message = "Error " + statusResult.getLowestLevelDisplayCode() + ": " + statusResult.getLowestLevelDisplayText();
        final BaseJsonObject jsonObject = new AuthenticationFailedMessage(sessionId, message);
        // The payload is logged in its string form before being converted for the request.
        log(context, 16L, getClassName() + " endpointUrl:" + endpointUrl + " - payload: " + jsonObject.getJsonObjectStringNoEx(), 2049L, null);
        // The Gson form is returned because the authenticationFailed request takes a JsonObject
        // body.
        return jsonObject.getGsonObject();
    }
}

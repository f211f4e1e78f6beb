/*
 * Runs the authentication operation of the FIDO client. runOperation rejects a null message,
 * request or app ID, casts the request to an AuthenticationRequest, stores it in authRequest,
 * validates it and passes its policy to processRequest. sendPolicyMessage later turns the stored
 * request into an ASM auth request for one authenticator. buildPolicyMessage combines the
 * authenticator outputs and the stored challenge into the JSON reply. Both later methods read
 * authRequest, which only runOperation assigns, so runOperation must be called first.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.BasicTlvUtils;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.Assertion;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticateOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticationRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticationResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.BaseHeaderRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.OperationHeader;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

final class OperationManagerAuth extends OperationManagerBase {

    private static final long serialVersionUID = 42L;

    /**
     * Assigned before the validity check, so it still holds the request even when validation then
     * throws.
     */
    private AuthenticationRequest authRequest;

    OperationManagerAuth() {
    }

    // MARK - Operation

    @Override
    final Operation getOperation() {
        return Operation.Auth;
    }

    @Override
    final void runOperation(HyprFidoClientInterface fidoClient, UafMessage uafMessage, BaseHeaderRequest baseHeaderRequest, String fcAppId) throws JSONException, NullPointerException, HyprException, UnsupportedEncodingException {

        // The checks run in the order message, request, app ID, so the first null found decides
        // the error code. Each error reads its display text through fidoClient.getBaseActivity(),
        // so fidoClient itself must not be null.
        if (uafMessage == null) {
            throw new HyprException(
                    new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 0xFF, "processOperation UafMessage null", 0x1B9BE,
                            fidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_opauth_procop_msg_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT)
            );
        }

        if (baseHeaderRequest == null) {
            throw new HyprException(
                    new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 0xFF, "processOperation BaseHeaderRequest AuthenticationRequest null", 0x1B9BF,
                            fidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_opauth_procop_req_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT)
            );
        }

        if (fcAppId == null) {
            throw new HyprException(
                    new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 0xFF, "processOperation BaseHeaderRequest fcAppId null", 0x1B9C0,
                            fidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_opauth_procop_fcappid_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT)
            );
        }

        // A BaseHeaderRequest of any other subtype fails here with an unchecked ClassCastException
        // rather than a HyprException.
        authRequest = (AuthenticationRequest) baseHeaderRequest;
        // Validation is called with true here. The rejected request's toString() goes into the
        // internal message, and the display message comes from a string resource.
        if (!authRequest.isValid(true)) {
            String msg = "AuthenticationRequest" + " invalid: " + authRequest.toString();
            throw new HyprException(
                    new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 0xFF, msg, 0x1B9C1,
                            fidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_opauth_procop_req_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT)
            );
        }

        // Only the request's policy and the app ID go on to the shared processing in the base
        // class.
        processRequest(fidoClient, uafMessage, authRequest.getPolicy(), fcAppId);
    }

    @Override
    final void sendPolicyMessage(HyprFidoClientInterface fidoClient, String authenticatorId, String fcAppId, short dnsServiceId) throws JSONException, NullPointerException, HyprException, UnsupportedEncodingException {
        // A new AsmV1_0_Auth builds each request from the stored authRequest, so its challenge and
        // header come from the last runOperation call.
        sendAsmRequest(fidoClient, authenticatorId, new AsmV1_0_Auth()
                .createRequest(fidoClient, authenticatorId, authRequest, fcAppId));
    }

    // Build and return json response string for this operation.
    // Note: throws a UnsupportedEncodingException from BasicTlvUtils.getFinalChallenge().
    @Override
    final String buildPolicyMessage(HyprFidoClientInterface fidoClient, List<BaseJsonObject> mList, OperationHeader mOperationHeader, String appId) throws UnsupportedEncodingException {

        AuthenticationResponse authResponse = new AuthenticationResponse();
        List<Assertion> assertions = new ArrayList<>();

        // Every entry must be an AuthenticateOut or the cast throws. Assertions keep the order of
        // mList, and an empty list gives an empty assertions array.
        for (BaseJsonObject baseJsonObject : mList) {
            AuthenticateOut authenticateOut = (AuthenticateOut) baseJsonObject;
            assertions.add(
                    new Assertion(authenticateOut.getAssertion(), authenticateOut.getAssertionScheme())
            );
        }
        authResponse.setAssertions(assertions);
        authResponse.setHeader(mOperationHeader);
        // fcParams are derived from appId and the challenge of the stored request, and an
        // UnsupportedEncodingException from this call propagates to the caller.
        authResponse.setFcParams(BasicTlvUtils.getFinalChallenge(fidoClient.getBaseActivity(), appId, authRequest.getChallenge()));

        // The single response is wrapped in a list so the JSON is an array, for example one
        // response serializes as "[{...}]".
        List<AuthenticationResponse> lastResponses = new ArrayList<>();
        lastResponses.add(authResponse);

        Gson gson = new Gson();
        // Any exception from serialization is swallowed and the caller receives an empty string
        // instead.
        try {
            return gson.toJson(lastResponses);
        } catch (Exception ex) {
            return "";
        }
    }
}

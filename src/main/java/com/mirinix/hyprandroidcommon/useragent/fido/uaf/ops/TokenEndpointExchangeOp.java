/*
 * Builds and sends the request that trades a device key HMAC, given at construction, for a token.
 * start reads the OOB version and the endpoint URL from the profile, and creates a
 * TokenEndpointExchangeCallback to receive the reply. It then builds the JSON body with
 * buildRequest, wraps it in an Observable through createRequest(...).tokenEndpointExchange, and
 * passes it to the relying party adapter's sendRequest. The overrides choose synchronous mode and
 * no token header support, and form the endpoint from the base domain URL and a configured path.
 * buildRequest rejects empty fields, so nothing is sent when one is missing.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeviceKeyHmac;
import com.mirinix.hyprandroidcommon.fidomodel.data.TokenEndpointExchangeReq;
import com.mirinix.hyprandroidcommon.fidomodel.data.TokenEndpointExchangeResp;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import org.json.JSONException;

/**
 * Exchanges the device key HMAC for a token at the token endpoint.
 */
public final class TokenEndpointExchangeOp extends BaseForegroundOp {

    private static final long serialVersionUID = 42L;

    /**
     * The HMAC sent inside DeviceKeyHmac; logs record only whether it is empty, never its value.
     */
    @NonNull
    private final String hmac;

    public TokenEndpointExchangeOp(@NonNull String hmac) {
        this.hmac = hmac;
    }

    @NonNull
    @Override
    public Operation getOperation() {
        return BaseOp.Operation.TokenEndpointExchangeOp;
    }

    @NonNull
    @Override
    String getClassName() {
        // The simple name appears in log messages, in the log tag and as the name given to
        // sendRequest.
        return this.getClass().getSimpleName();
    }

    @NonNull
    @Override
    String getLogTag() {
        // Yields "HYPR_CM_TokenEndpointExchangeOp" for this class.
        return "HYPR_CM_" + getClassName();
    }

    @Override
    boolean isAsync() {
        // The same value goes to both createRequest and sendRequest, so the exchange and the send
        // run in the same mode.
        return false;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    @Override
    boolean isSupportTokenHeader() {
        // No header...
        return false;
    }

    /**
     * The endpoint url for this operation.
     * @return The endpoint url for this operation.
     * @throws HyprException
     */
    @NonNull
    @Override
    String getEndpointUrl(@NonNull Context context, @NonNull HyprAppProfile profile) throws HyprException {
        // The endpoint is the base domain URL, then one "/", then the configured exchange path;
        // neither part is trimmed before joining.
        HyprUafFidoData uafFidoData = profile.getUafFidoData();
        String baseUrl = uafFidoData.getBaseDomainUrl(context);
        return baseUrl + "/" + uafFidoData.getApiEndpoints().getTokenEndpointExchangeEndpoint();
    }

    @Override
    public void start(@NonNull HyprBaseActivity activity,
                      @NonNull HyprUA.HyprUAData data,
                      @NonNull HyprUA.HyprUACallback callback,
                      @NonNull HyprAppProfile profile) throws HyprException, JSONException {
        // Version...
        int oobVersion = profile.getOobVersionFromOobSetup(activity);
        HyprUafFidoData uafFidoData = profile.getUafFidoData();
        // The URL is computed once and shared by the callback, createRequest,
        // tokenEndpointExchange and buildRequest's log line, so all of them refer to the same
        // endpoint.
        String endpointUrl = getEndpointUrl(activity, profile);

        // The callback is created before the request, so it holds the same endpointUrl and
        // oobVersion that the request uses.
        HyprRPA.HyprRPACallback hyprRPACallback = createCallback(activity, endpointUrl, data, callback, profile, oobVersion);

        // An empty device id makes buildRequest throw, which leaves start before sendRequest is
        // reached.
        String deviceId = getDeviceId(activity);

        // Exchange...
        Observable<TokenEndpointExchangeResp> observable = createRequest(activity, data, uafFidoData, oobVersion,
                getClassName(), endpointUrl, isAsync(), getToken(activity, profile))
                .tokenEndpointExchange(endpointUrl,
                        buildRequest(activity, endpointUrl, uafFidoData.getRpAppId(), deviceId, hmac));

        // Send...
        data.getHyprRPA().sendRequest(activity, getClassName(), observable, hyprRPACallback, isAsync(), getOperation());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private HyprRPA.HyprRPACallback createCallback(@NonNull HyprBaseActivity activity,
                                                   @NonNull String endpointUrl,
                                                   @NonNull final HyprUA.HyprUAData data,
                                                   @NonNull HyprUA.HyprUACallback callback,
                                                   @NonNull final HyprAppProfile profile,
                                                   final int oobVersion) {

        // The constructor takes profile before callback and data, which differs from this method's
        // parameter order.
        return new TokenEndpointExchangeCallback(this, activity, endpointUrl, profile, callback, data, oobVersion);
    }

    @NonNull
    private JsonObject buildRequest(@NonNull Context context, @NonNull String endpointUrl,
                                    @NonNull String rpAppId, @NonNull String deviceId, @NonNull String hmac)
            throws HyprException, JSONException {
        // TextUtils.isEmpty is true for both null and "", so a missing or blank rpAppId, deviceId
        // or hmac fails here.
        if (TextUtils.isEmpty(rpAppId) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(hmac)) {
            // rpAppId and deviceId are written out in full, but for hmac only the result of the
            // empty check is recorded.
            String text = "getJsonObject invalid empty field rpAppId:" + rpAppId + " deviceId:" + deviceId + " isEmpty hmac:" + TextUtils.isEmpty(hmac);
            log(context, 1L, text, 67585L, null);
            // The exception carries code 1305 and CONTACT_SUPPORT and propagates out of start, so
            // no request is built or sent.
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, text, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_TOKENENDPOINTEXCHANGE_REQ_FIELDS_EMPTY,
                    context.getString(R.string.hypr_error_display_op_tokenendpointexchange_req_fields_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // Nests the three fields in a DeviceKeyHmac, which becomes the request object's payload.
        TokenEndpointExchangeReq tokenEndpointExchangeReq = new TokenEndpointExchangeReq(new DeviceKeyHmac(rpAppId, deviceId, hmac));
        // The payload carries the HMAC, so it is not logged
        String message = getClassName() + " endpointUrl:" + endpointUrl;
        log(context, 16L, message, 2049L, null);
        // Returns the request as a Gson JsonObject, the form passed to tokenEndpointExchange.
        return tokenEndpointExchangeReq.getGsonObject();
    }
}

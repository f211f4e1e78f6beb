/*
 * Turns the outcome of the token endpoint exchange started by TokenEndpointExchangeOp into a
 * stored token or an error report. A success result must be a valid TokenEndpointExchangeResp; its
 * token id and token are then saved on the profile and the user-agent callback is told. A wrong
 * type, an invalid response or an exception while saving goes to op.reportError with the same code
 * and display string. A failure from the relying party adapter goes to op.reportFailure with the
 * values fixed at construction.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.TokenEndpointExchangeResp;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

/**
 * The call back the sendRequest method will call
 */
final class TokenEndpointExchangeCallback implements HyprRPA.HyprRPACallback {

    @NonNull
    private TokenEndpointExchangeOp op;

    @NonNull
    private String endpointUrl;

    @NonNull
    private HyprBaseActivity activity;

    @NonNull
    private HyprAppProfile profile;

    @NonNull
    private HyprUA.HyprUAData data;

    @NonNull
    private HyprUA.HyprUACallback callback;

    /**
     * The version read from the OOB setup in start; it is used only when forwarding a failure.
     */
    private int oobVersion;

    TokenEndpointExchangeCallback (@NonNull TokenEndpointExchangeOp op, @NonNull HyprBaseActivity activity, @NonNull String endpointUrl, @NonNull HyprAppProfile profile,
                                   @NonNull HyprUA.HyprUACallback callback,
                                   @NonNull HyprUA.HyprUAData data,
                                   int oobVersion) {

        this.op = op;
        this.activity = activity;
        this.endpointUrl = endpointUrl;
        this.profile = profile;
        this.callback = callback;
        this.data = data;
        this.oobVersion = oobVersion;
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        // Runs before any branch, so every success delivery is marked as a response, even one that
        // ends in an error report.
        op.beginResponse(activity);

        // instanceof is false for null, so a null result takes the "not TokenEndpointExchangeResp
        // instance" branch.
        if (result instanceof TokenEndpointExchangeResp) {
            TokenEndpointExchangeResp resp = (TokenEndpointExchangeResp) result;

            // The payload carries the token, so it is not logged
            String message = op.getClassName() + " response endpointUrl:" + endpointUrl;
            op.log(activity, 16L, message, 2049L, null);

            // Make sure all the information came down
            if (resp.isValid()) {
                try {
                    // Store tokenId and token
                    profile.setTokenId(activity, resp.getTokenId());
                    // If either save throws, callback.onSuccess below is skipped and reportError
                    // runs instead; if only setToken throws, the token id may already be stored.
                    profile.setToken(activity, resp.getToken());
                    callback.onSuccess(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                } catch (HyprException e) {
                    // The exception's text goes into the internal message, while the user sees the
                    // generic invalid-response string.
                    String text = "getHyprRPACallback onSuccess exception when saving token: " + e;
                    op.reportError(activity, callback, text, 114520,
                            activity.getString(R.string.hypr_error_display_op_tokenendpointexchange_callback_resp_invalid));
                }

            } else {
                op.reportError(activity, callback, "getHyprRPACallback onSuccess TokenEndpointExchangeResp not valid", 114520,
                        activity.getString(R.string.hypr_error_display_op_tokenendpointexchange_callback_resp_invalid));
            }
        } else {
            // The null check keeps toString from being called on a null result.
            String text = "getHyprRPACallback onSuccess not TokenEndpointExchangeResp instance: " + (result != null ?  result.toString() : null);
            op.reportError(activity, callback, text, 114520,
                    activity.getString(R.string.hypr_error_display_op_tokenendpointexchange_callback_resp_invalid));
        }
    }

    @Override
    public void onFail(@Nullable Object context, @NonNull HyprStatusResult status) {
        // Hands the failure on unchanged, together with the context object from the adapter.
        op.reportFailure(activity, data, callback, profile, status, oobVersion, context);
    }
}

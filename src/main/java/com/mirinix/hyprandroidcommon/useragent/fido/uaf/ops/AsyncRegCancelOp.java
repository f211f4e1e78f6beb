/*
 * Cancels a pending asynchronous out-of-band device registration by sending a request to a URL
 * made from the profile's base domain, the async-register endpoint and the registration id. start
 * reads the OOB version, builds the URL, logs it, builds the request through createRequest and
 * passes the observable to the relying party adapter's sendRequest. A callback built for each call
 * carries the activity, URL, data and version, so that a success reports a user-agent status and a
 * failure goes to reportFailure with the same context.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import retrofit2.Response;

public final class AsyncRegCancelOp extends BaseForegroundOp {

    /**
     * Set once at construction and used only as the last path segment of the endpoint URL.
     */
    private final String registrationId;

    public AsyncRegCancelOp(String registrationId) {
        this.registrationId = registrationId;
    }

    @Override
    final String getClassName() {
        return getClass().getSimpleName();
    }

    @Override
    final String getLogTag() {
        return "HYPR_CM_" + getClassName();
    }

    @Override
    final boolean isSupportTokenHeader() throws HyprException {
        return false;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile appProfile) throws HyprException {
        String baseDomainUrl = appProfile.getUafFidoData().getBaseDomainUrl(context);
        // The id is appended as is, with no encoding: base "B", endpoint "E" and id "42" give
        // "B/E/42", and a null id yields the literal segment "null".
        return baseDomainUrl + "/" + appProfile.getUafFidoData().getApiEndpoints().getOobDeviceRegisterAsyncEndpoint() + "/" + registrationId;
    }

    @Override
    final boolean isAsync() {
        // The same false value goes to both createRequest and sendRequest, so the builder and the
        // sender agree on the mode.
        return false;
    }

    @Override
    public final Operation getOperation() {
        return Operation.AsyncRegCancelOp;
    }

    @Override
    public final void start(final HyprBaseActivity activity,
                            final HyprUA.HyprUAData data,
                            final HyprUA.HyprUACallback callback,
                            final HyprAppProfile appProfile) throws HyprException {
        // Read once, so the request and any failure report use the same OOB version.
        final int oobVersion = appProfile.getOobVersionFromOobSetup(activity);
        final String endpointUrl = getEndpointUrl(activity, appProfile);

        final HyprRPA.HyprRPACallback rpaCallback = createCallback(activity, endpointUrl, data, callback, appProfile, oobVersion);

        log(activity, 0x10L, getClassName() + " request endpointUrl:" + endpointUrl + " - payload: NULL", 0x801L, null);

        // The response type is Void, so success carries no body and onSuccess ignores its
        // argument.
        Observable<Response<Void>> observable = createRequest(activity, data, appProfile.getUafFidoData(), oobVersion, getClassName(), endpointUrl, isAsync(), getToken(activity, appProfile))
                .oobDeviceAsyncRegCancel(endpointUrl);
        data.getHyprRPA().sendRequest(activity, getClassName(), observable, rpaCallback, isAsync(), getOperation());
    }

    private HyprRPA.HyprRPACallback createCallback(final HyprBaseActivity activity, final String endpointUrl, final HyprUA.HyprUAData data, final HyprUA.HyprUACallback callback, final HyprAppProfile appProfile, final int oobVersion) {
        // Names the op itself, so calls inside the anonymous callback go to the op's logging and
        // failure handling.
        final AsyncRegCancelOp self = this;
        return new HyprRPA.HyprRPACallback() {
            @Override
            public final void onSuccess(Object uafMessageString) {
                self.beginResponse(activity);
                self.log(activity, 0x10L, self.getClassName() + " response endpointUrl:" + endpointUrl + " - payload: NULL", 0x801L, null);
                callback.onSuccess(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
            }

            @Override
            public final void onFail(Object uafMessageString, HyprStatusResult errorResult) {
                self.reportFailure(activity, data, callback, appProfile, errorResult, oobVersion, uafMessageString);
            }
        };
    }

}

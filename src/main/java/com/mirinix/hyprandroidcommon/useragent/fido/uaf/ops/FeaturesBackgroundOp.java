/*
 * Runs the versioned-features request as a background operation that needs only a Context, not an
 * activity. start resolves the OOB version and endpoint URL from the app profile, builds a
 * FeaturesBackgroundOpCallback bound to those values, logs the request, builds the features call
 * and passes it to the relying-party adapter held in the UA data. That callback does the reply
 * handling, the storage of features and settings, and the report back to HyprUABackgroundCallback.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespV4;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import org.json.JSONException;

@SuppressWarnings("WeakerAccess")
public final class FeaturesBackgroundOp extends BaseBackgroundOp {
    private static final long serialVersionUID = 42L;

    @Override
    public final Operation getOperation() {
        return Operation.FeaturesOp;
    }

    @Override
    final String getClassName() {
        // The class is final, so this is always "FeaturesBackgroundOp", and getLogTag turns it
        // into "HYPR_CM_FeaturesBackgroundOp".
        return this.getClass().getSimpleName();
    }

    @Override
    final String getLogTag() {
        return "HYPR_CM_" + this.getClassName();
    }

    @Override
    final boolean isAsync() {
        return true;
    }

    @Override
    final boolean isSupportTokenHeader() {
        return false;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile profile) throws HyprException {
        HyprUafFidoData uafFidoData  = profile.getUafFidoData();
        String          domainUrl    = uafFidoData.getBaseDomainUrl(context);
        String          endpointPath = uafFidoData.getApiEndpoints().getVersionedFeaturesEndpoint();
        // Joins the base URL and the versioned-features path with one slash, so base "B" and path
        // "P" give "B/P". A HyprException from these profile lookups propagates out of start
        // before any request is built.
        return domainUrl + "/" + endpointPath;
    }

    @Override
    public final void start(Context context, HyprUA.HyprUAData data,
                            HyprUA.HyprUABackgroundCallback callback,
                            HyprAppProfile appProfile) throws HyprException, JSONException {

        // Read once and reused for the request parameter and the callback, so a failure is handled
        // with the same version the request carried.
        int             oobVersion  = appProfile.getOobVersionFromOobSetup(context);
        HyprUafFidoData uafFidoData = appProfile.getUafFidoData();

        String endpointUrl = this.getEndpointUrl(context, appProfile);

        HyprRPA.HyprRPACallback hyprRPACallback = this.createCallback(context, endpointUrl, data, callback, appProfile, oobVersion);

        this.log(context, 32L, this.getClassName() + " request endpointUrl:" + endpointUrl + " - payload: " + "NULL", 2049L, null);
        // The features call takes only the endpoint and the OOB version as a decimal string, so 4
        // becomes "4". The request log above records the literal "NULL" as its payload.
        Observable<ServerOobVersionedFeaturesRespV4> httpRequest = this.createRequest(context, data, uafFidoData, oobVersion, this.getClassName(), endpointUrl, this.isAsync(), this.getToken(context, appProfile)).features(endpointUrl, Integer.toString(oobVersion));

        // isAsync returns true, so the adapter is asked to send asynchronously, and the outcome
        // arrives through hyprRPACallback rather than as a return value.
        data.getHyprRPA().sendRequest(context, this.getClassName(), httpRequest, hyprRPACallback, this.isAsync(), this.getOperation());
    }

    private HyprRPA.HyprRPACallback createCallback(Context context, String endpointUrl,
                                                   HyprUA.HyprUAData data,
                                                   HyprUA.HyprUABackgroundCallback callback,
                                                   HyprAppProfile profile,
                                                   int oobVersion) {
        return new FeaturesBackgroundOpCallback(FeaturesBackgroundOp.this, context, endpointUrl, profile, callback, data, oobVersion);
    }
}

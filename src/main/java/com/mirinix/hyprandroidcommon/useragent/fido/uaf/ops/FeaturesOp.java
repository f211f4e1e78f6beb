/*
 * Runs the versioned-features request as a foreground operation tied to a HyprBaseActivity, which
 * serves as the Context for profile lookups, logging, storage and error strings. start resolves
 * the OOB version and endpoint URL, creates an anonymous adapter callback that captures those
 * values, logs the request and hands the features call to the relying-party adapter. On a valid
 * reply the callback stores recognised features and global settings under the profile's domain
 * host, then reports success to HyprUACallback. Wrong-typed or invalid replies go to reportError,
 * and adapter failures go to reportFailure.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespFeatureV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespV4;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import java.util.Iterator;

import org.json.JSONException;

@SuppressWarnings("WeakerAccess")
public final class FeaturesOp extends BaseForegroundOp {
    private static final long serialVersionUID = 42L;

    @Override
    public final Operation getOperation() {
        return Operation.FeaturesOp;
    }

    @Override
    final String getClassName() {
        // FeaturesOp is final, so this yields "FeaturesOp" and getLogTag gives
        // "HYPR_CM_FeaturesOp".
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
        // Base URL "B" and versioned-features path "P" give "B/P". A HyprException from the
        // profile stops start before anything is sent.
        return domainUrl + "/" + endpointPath;
    }

    @Override
    public final void start(HyprBaseActivity activity, HyprUA.HyprUAData data,
                            HyprUA.HyprUACallback callback,
                            HyprAppProfile appProfile) throws HyprException, JSONException {

        // The activity serves as the Context here. The version is read once and reused for the
        // request, the version parameter and the callback's failure path.
        int             oobVersion  = appProfile.getOobVersionFromOobSetup(activity);
        HyprUafFidoData uafFidoData = appProfile.getUafFidoData();

        String endpointUrl = this.getEndpointUrl(activity, appProfile);

        // The callback captures activity, endpointUrl, data, callback, profile and oobVersion, so
        // the reply is handled with the values this request was built from.
        HyprRPA.HyprRPACallback hyprRPACallback = this.createCallback(activity, endpointUrl, data, callback, appProfile, oobVersion);

        this.log(activity, 32L, this.getClassName() + " request endpointUrl:" + endpointUrl + " - payload: " + "NULL", 2049L, null);
        // Only the endpoint and the OOB version as a decimal string go into the features call, so
        // 4 is sent as "4". The request log above records the literal "NULL" as its payload.
        Observable<ServerOobVersionedFeaturesRespV4> httpRequest = this.createRequest(activity, data, uafFidoData, oobVersion, this.getClassName(), endpointUrl, this.isAsync(), this.getToken(activity, appProfile)).features(endpointUrl, Integer.toString(oobVersion));

        // With isAsync true the adapter is asked to send asynchronously, and the outcome arrives
        // through hyprRPACallback rather than as a return value.
        data.getHyprRPA().sendRequest(activity, this.getClassName(), httpRequest, hyprRPACallback, this.isAsync(), this.getOperation());
    }

    private HyprRPA.HyprRPACallback createCallback(HyprBaseActivity activity, String endpointUrl,
                                                   HyprUA.HyprUAData data,
                                                   HyprUA.HyprUACallback callback,
                                                   HyprAppProfile profile,
                                                   int oobVersion) {
        return new HyprRPA.HyprRPACallback() {
            @Override
            public final void onSuccess(Object o) {
                // The loop body runs at most once: return leaves after success or an invalid body,
                // and break falls through to the wrong-type error below.
                while (true) {
                    // This runs before the type check, so every reply begins response handling,
                    // whether or not it is accepted.
                    FeaturesOp.this.beginResponse(activity);
                    if (!(o instanceof ServerOobVersionedFeaturesRespV4)) {
                        break;
                    }
                    ServerOobVersionedFeaturesRespV4 response = (ServerOobVersionedFeaturesRespV4) o;
                    FeaturesOp.this.log(activity, 32L, FeaturesOp.this.getClassName() + " response endpointUrl:" + endpointUrl + " - payload: " + response.getJsonObjectStringNoEx(), 2049L, null);
                    if (!response.isValid()) {
                        FeaturesOp.this.reportError(activity, callback, "getHyprRPACallback onSuccess ServerOobVersionedFeaturesRespV4 not valid: " + o, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_FEATURES_CALLBACK_RESP_INVALID, activity.getString(R.string.hypr_error_display_op_features_callback_resp_invalid));
                        return;
                    }
                    // Both the feature entries and the global settings written below are stored
                    // under this host of the base domain URL.
                    String domain  = profile.getUafFidoData().getBaseDomainUrlHost();
                    boolean isDebug = App.isShowDebug(activity, -1L);
                    if (isDebug) {
                        FeaturesOp.this.getLogTag();
                    }
                    { // save the received features and global settings
                        HyprDataModel hyprDataModel = FeaturesOp.getUserAgent(activity);
                        // This ends as the enabled flag of the last DEVICE_LOGS_SUBMISSION entry,
                        // so true then false leaves false. It stays false if no such entry is
                        // present or the list is empty.
                        boolean logsEnabled = false;
                        Iterator<ServerOobVersionedFeaturesRespFeatureV4> iterator = response.getFeatures().iterator();
                        while (iterator.hasNext()) {
                            ServerOobVersionedFeaturesRespFeatureV4 featuresResponse = iterator.next();
                            if (HyprFeatureData.HyprFeatureName.getHyprFeatureNameFromString(featuresResponse.getName()) == HyprFeatureData.HyprFeatureName.DEVICE_LOGS_SUBMISSION) {
                                logsEnabled = featuresResponse.isEnabled();
                            }
                            {
                                HyprFeatureData.HyprFeatureName hyprFeatureName = HyprFeatureData.HyprFeatureName.getHyprFeatureNameFromString(featuresResponse.getName());
                                // Unrecognised names map to NONE and are skipped. Every other
                                // feature is added or updated with the server release version.
                                if (hyprFeatureName != HyprFeatureData.HyprFeatureName.NONE) {
                                    hyprDataModel.getHyprFeatureRpUrls().addUpdateHyprFeatureData(activity, domain, response.getServerReleaseVersion(), featuresResponse);
                                }
                            }
                        }
                        // This is written after the loop so the final logsEnabled is used, and it
                        // is written even when the feature list is empty.
                        hyprDataModel.getHyprGlobalSettings().addUpdateHyprGlobalSettingsData(activity, domain, response.getServerOobVersionedFeaturesRespServerConfig().getDisplayName(), response.getServerOobVersionedFeaturesRespServerConfig().getSupportEmail(), logsEnabled);
                    }
                    // Success reaches the UA callback only after features and global settings are
                    // stored.
                    callback.onSuccess(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                    return;
                }
                FeaturesOp.this.reportError(activity, callback, "getHyprRPACallback onSuccess not ServerOobVersionedFeaturesRespV4 instance: " + o, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_FEATURES_CALLBACK_RESP_INVALID, activity.getString(R.string.hypr_error_display_op_features_callback_resp_invalid));
            }

            @Override
            public final void onFail(Object o, HyprStatusResult hyprStatusResult) {
                // Forwards the adapter's object and status, with the captured data, profile and
                // OOB version, to reportFailure on the enclosing op.
                FeaturesOp.this.reportFailure(activity, data, callback, profile, hyprStatusResult, oobVersion, o);
            }
        };
    }
}

/*
 * Handles the relying-party adapter's reply to the background features request. For a valid
 * ServerOobVersionedFeaturesRespV4 it logs the payload and stores each recognised feature under
 * the profile's domain host. It also stores the server's display name, support email and
 * log-submission flag there, then reports success to the background callback. A wrong-typed or
 * invalid reply goes to failWithMessage with the features-response-invalid display code, and
 * adapter failures go to handleFailResponse on the owning op.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespFeatureV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespV4;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import java.util.Iterator;

final class FeaturesBackgroundOpCallback implements HyprRPA.HyprRPACallback {

    /**
     * The constructor sets every field once from values start computed, so the reply is tied to
     * the same endpoint, profile, UA data and OOB version as the request.
     */
    private FeaturesBackgroundOp featuresOp;
    private Context appContext;
    private String endpointUrl;
    private HyprAppProfile profile;
    private HyprUA.HyprUABackgroundCallback callback;
    private HyprUA.HyprUAData data;
    private int oobVersion;

    FeaturesBackgroundOpCallback(FeaturesBackgroundOp op, Context context, String endpointUrl, HyprAppProfile profile, HyprUA.HyprUABackgroundCallback callback, HyprUA.HyprUAData data, int oobVersion) {
        this.featuresOp = op;
        this.appContext = context;
        this.endpointUrl = endpointUrl;
        this.profile = profile;
        this.callback = callback;
        this.data = data;
        this.oobVersion = oobVersion;
    }

    @Override
    public final void onSuccess(Object o) {
        // The loop body runs at most once: return ends it after success or an invalid body, and
        // break jumps to the wrong-type failure after the loop.
        while (true) {
            // This is called before the type check, so it runs for every reply, including one that
            // is then rejected.
            this.featuresOp.beginResponse(this.appContext);
            if (!(o instanceof ServerOobVersionedFeaturesRespV4)) {
                break;
            }
            ServerOobVersionedFeaturesRespV4 response = (ServerOobVersionedFeaturesRespV4) o;
            this.featuresOp.log(this.appContext, 32L, this.featuresOp.getClassName() + " response endpointUrl:" + this.endpointUrl + " - payload: " + response.getJsonObjectStringNoEx(), 2049L, null);
            if (!response.isValid()) {
                this.featuresOp.failWithMessage(this.appContext, this.callback, "getHyprRPACallback onSuccess ServerOobVersionedFeaturesRespV4 not valid: " + o, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_FEATURES_CALLBACK_RESP_INVALID, this.appContext.getString(R.string.hypr_error_display_op_features_callback_resp_invalid));
                return;
            }

            // Feature data and global settings are both stored under the host part of the
            // profile's base domain URL.
            String domain  = this.profile.getUafFidoData().getBaseDomainUrlHost();
            boolean isDebug = App.isShowDebug(this.appContext, -1L);

            if (isDebug) {
                this.featuresOp.getLogTag();
            }

            { // save the received features and global settings

                HyprDataModel hyprDataModel = FeaturesBackgroundOp.getUserAgent(this.appContext);

                // This stays false when the list is empty or has no DEVICE_LOGS_SUBMISSION entry.
                // When several such entries appear the last one wins, so enabled true then false
                // leaves false.
                boolean logsEnabled = false;
                Iterator<ServerOobVersionedFeaturesRespFeatureV4> iterator = response.getFeatures().iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        ServerOobVersionedFeaturesRespFeatureV4 featuresResponse = iterator.next();
                        if (HyprFeatureData.HyprFeatureName.getHyprFeatureNameFromString(featuresResponse.getName()) == HyprFeatureData.HyprFeatureName.DEVICE_LOGS_SUBMISSION) {
                            logsEnabled = featuresResponse.isEnabled();
                        }

                        {
                            HyprFeatureData.HyprFeatureName hyprFeatureName = HyprFeatureData.HyprFeatureName.getHyprFeatureNameFromString(featuresResponse.getName());
                            // Names that map to NONE are not stored. Each recognised feature is
                            // added or updated together with the server release version from the
                            // response.
                            if (hyprFeatureName != HyprFeatureData.HyprFeatureName.NONE) {
                                hyprDataModel.getHyprFeatureRpUrls().addUpdateHyprFeatureData(this.appContext, domain, response.getServerReleaseVersion(), featuresResponse);
                            }
                        }
                    } else {
                        break;
                    }
                }

                // This runs after the loop because it needs the final logsEnabled value, and it
                // runs even when no features came back.
                hyprDataModel.getHyprGlobalSettings().addUpdateHyprGlobalSettingsData(this.appContext, domain, response.getServerOobVersionedFeaturesRespServerConfig().getDisplayName(), response.getServerOobVersionedFeaturesRespServerConfig().getSupportEmail(), logsEnabled);
            }

            // Success is reported only after both writes to the data model have been made.
            this.callback.onSuccess(this.appContext, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
            return;
        }

        this.featuresOp.failWithMessage(this.appContext, this.callback, "getHyprRPACallback onSuccess not ServerOobVersionedFeaturesRespV4 instance: " + o, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_FEATURES_CALLBACK_RESP_INVALID, this.appContext.getString(R.string.hypr_error_display_op_features_callback_resp_invalid));
    }

    @Override
    public final void onFail(Object o, HyprStatusResult hyprStatusResult) {
        // Passes the adapter's object and status together with the saved data, profile and OOB
        // version, so the op handles the failure with the values the request was built from.
        this.featuresOp.handleFailResponse(this.appContext, this.data, this.callback, this.profile, hyprStatusResult, this.oobVersion, o);
    }
}

/*
 * Asks the server's versioned features endpoint about a list of RP app ids and writes the answer
 * into local profile storage. start builds the endpoint URL from the profile's base domain and
 * wraps the ids in a versioned request body. It then hands the resulting Observable and a callback
 * to the profile's RPA, which sends it asynchronously. On success the callback stores the
 * top-level features under the base domain host. For each matching app profile it then stores the
 * per-app features, global settings, version rules and offline PIN prompt seconds. The caller's
 * callback reports success only if at least one recognized feature name was stored, and reports an
 * error otherwise.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespFeatureV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespWsConfig;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRpApp;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRpAppsReq;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRpAppsResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedVersionControlRule;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprVersionRule;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;

public final class FeaturesRpAppsOp extends BaseForegroundOp {
    private static final long serialVersionUID = 42L;

    /**
     * Held as passed to the constructor; read only when start builds the request body.
     */
    private final List<String> rpAppIds;

    public FeaturesRpAppsOp(List<String> rpAppIds) {
        this.rpAppIds = rpAppIds;
    }

    @Override
    public final BaseOp.Operation getOperation() {
        return BaseOp.Operation.FeaturesRpAppsOp;
    }

    @Override
    final String getClassName() {
        return getClass().getSimpleName();
    }

    @Override
    final String getLogTag() {
        // Because the class is final and getClassName returns the simple name, this is always
        // "HYPR_CM_FeaturesRpAppsOp".
        return "HYPR_CM_" + getClassName();
    }

    @Override
    final boolean isAsync() {
        // start passes this value to both createRequest and sendRequest.
        return true;
    }

    @Override
    final boolean isSupportTokenHeader() {
        return false;
    }

    @Override
    final String getEndpointUrl(Context ctx, HyprAppProfile hyprAppProfile) throws HyprException {
        HyprUafFidoData hyprUafFidoData = hyprAppProfile.getUafFidoData();
        // The base domain URL B and endpoint path P are joined as B + "/" + P, so a slash is
        // always inserted between them.
        return hyprUafFidoData.getBaseDomainUrl(ctx) + "/" + hyprUafFidoData.getApiEndpoints().getVersionedFeaturesRpAppsEndpoint();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void start(final HyprBaseActivity activity, final HyprUA.HyprUAData hyprUaData, final HyprUA.HyprUACallback callback,
                            final HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        // Read once here and used as the request body version, by createRequest, and by
        // reportFailure if the call fails.
        final int oobVersion = hyprAppProfile.getOobVersionFromOobSetup(activity);
        HyprUafFidoData hyprUafFidoData = hyprAppProfile.getUafFidoData();
        final String endpointUrl = getEndpointUrl(activity, hyprAppProfile);

        // Built before sending so the callback holds the same endpointUrl and oobVersion that were
        // used for the request.
        HyprRPA.HyprRPACallback rpaCallback = createRpaCallback(activity, endpointUrl, hyprUaData, callback, hyprAppProfile, oobVersion);


        // buildFeaturesRpAppsRequest runs while this expression is evaluated, so the request
        // payload is logged before anything is sent.
        Observable<ServerOobVersionedFeaturesRpAppsResp> iface = createRequest(activity, hyprUaData, hyprUafFidoData, oobVersion, getClassName(), endpointUrl, isAsync(), getToken(activity, hyprAppProfile)).featuresRpApps
                (endpointUrl,
                        buildFeaturesRpAppsRequest(activity, endpointUrl, rpAppIds, oobVersion));
        hyprUaData.getHyprRPA().sendRequest(activity, getClassName(), iface, rpaCallback, isAsync(), getOperation());
    }

    @SuppressWarnings("ConstantConditions")
    private HyprRPA.HyprRPACallback createRpaCallback(final HyprBaseActivity activity, final String endpointUrl, final HyprUA.HyprUAData hyprUaData,
                                                      final HyprUA.HyprUACallback callback, final HyprAppProfile hyprAppProfile,
                                                      final int oobVersion) {
        HyprRPA.HyprRPACallback rpaCallback = new HyprRPA.HyprRPACallback() {

            @Override
            public final void onSuccess(Object obj) {
                // Runs before the type check, so it happens for malformed responses too.
                beginResponse(activity);
                if (!(obj instanceof ServerOobVersionedFeaturesRpAppsResp)) {
                    String errorLogMsg = "getHyprRPACallback onSuccess not ServerOobVersionedFeaturesRpAppsResp instance: " + obj;
                    reportError(activity, callback, errorLogMsg, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_FEATURES_CALLBACK_RESP_INVALID, activity.getString(R.string.hypr_error_display_op_features_callback_resp_invalid));
                    return;
                }

                // The base URL host is the key for storing top-level features and for looking up
                // each RP app's profile.
                String emailDomain = hyprAppProfile.getUafFidoData().getBaseDomainUrlHost();
                if (App.isShowDebug(activity, -1)) {
                    getLogTag();
                }
                ServerOobVersionedFeaturesRpAppsResp serverOobVersionedFeaturesRpAppsResp = (ServerOobVersionedFeaturesRpAppsResp) obj;
                log(activity, 32L, getClassName() + " response endpointUrl:" + endpointUrl + " - payload: " + serverOobVersionedFeaturesRpAppsResp.getJsonObjectStringNoEx(), 2049L, null);
                // Becomes true once any feature name maps to something other than NONE, whether at
                // the top level or inside an app.
                boolean success = false;
                String serverReleaseVersion = "";
                // If the top-level response is invalid, its features are skipped but the per-app
                // block below still runs, using the initial serverReleaseVersion.
                if (serverOobVersionedFeaturesRpAppsResp.isValid()) {
                    if (App.isShowDebug(activity, -1)) {
                        getLogTag();
                    }
                    serverReleaseVersion = serverOobVersionedFeaturesRpAppsResp.getServerReleaseVersion();
                    for (ServerOobVersionedFeaturesRespFeatureV4 feature : serverOobVersionedFeaturesRpAppsResp.getFeatures()) {
                        HyprFeatureData.HyprFeatureName fName = HyprFeatureData.HyprFeatureName.getHyprFeatureNameFromString(feature.getName());
                        // Names that map to NONE are skipped silently and do not count toward
                        // success.
                        if (fName != HyprFeatureData.HyprFeatureName.NONE) {
                            if (App.isShowDebug(activity, -1)) {
                                getLogTag();
                            }
                            getUserAgent(activity).getHyprFeatureRpUrls().addUpdateHyprFeatureData(activity, emailDomain, serverReleaseVersion, feature);
                            success = true;
                        }
                    }
                }
                // Checked separately from the top-level validity, so per-app data can be stored
                // even when the top-level check failed.
                if (serverOobVersionedFeaturesRpAppsResp.getRpApps().isValid()) {
                    if (App.isShowDebug(activity, -1)) {
                        getLogTag();
                    }
                    for (ServerOobVersionedFeaturesRpApp serverOobVersionedFeaturesRpApp : serverOobVersionedFeaturesRpAppsResp.getRpApps().getRpApps()) {
                        // Invalid app entries are skipped without any report.
                        if (serverOobVersionedFeaturesRpApp.isValid()) {
                            try {
                                // A HyprException here or later in this block abandons only the
                                // current app. Anything already written for that app stays
                                // written, and the loop continues with the next app.
                                HyprAppProfile inAppProfile = getAppProfile(activity, emailDomain, serverOobVersionedFeaturesRpApp.getRpAppId());
                                // the DEVICE_LOGS_SUBMISSION flag is stored with the global settings below
                                boolean deviceLogsSubmissionEnabled = false;
                                // Set before the features are added, so the profile's release
                                // version matches the version passed to each
                                // addUpdateHyprFeatureData call.
                                inAppProfile.getHyprFeatureDatas().setServerReleaseVersion(activity, serverReleaseVersion);
                                for (ServerOobVersionedFeaturesRespFeatureV4 respFeatureV4 : serverOobVersionedFeaturesRpApp.getFeatures()) {
                                    HyprFeatureData.HyprFeatureName featureName = HyprFeatureData.HyprFeatureName.getHyprFeatureNameFromString(respFeatureV4.getName());
                                    // Checked before the NONE filter. If the flag appears more
                                    // than once, the last entry's enabled state wins. If it is
                                    // absent, false is stored.
                                    if (featureName == HyprFeatureData.HyprFeatureName.DEVICE_LOGS_SUBMISSION) {
                                        deviceLogsSubmissionEnabled = respFeatureV4.isEnabled();
                                    }
                                    if (featureName != HyprFeatureData.HyprFeatureName.NONE) {
                                        if (App.isShowDebug(activity, -1)) {
                                            getLogTag();
                                        }
                                        success = true;
                                        inAppProfile.getHyprFeatureDatas().addUpdateHyprFeatureData(activity, serverReleaseVersion, respFeatureV4);
                                    }
                                }
                                // Display name and support email come from the response-wide
                                // server config, so every app gets the same values; only the logs
                                // flag differs per app.
                                inAppProfile.getHyprGlobalSettingsDatas().addUpdateHyprGlobalSettingsData(activity, emailDomain, serverOobVersionedFeaturesRpAppsResp.getServerOobVersionedFeaturesRespServerConfig().getDisplayName(), serverOobVersionedFeaturesRpAppsResp.getServerOobVersionedFeaturesRespServerConfig().getSupportEmail(), deviceLogsSubmissionEnabled);
                                // Deleting first replaces the rules wholesale. An app with no
                                // version control entries, or only entries with unknown platforms,
                                // ends up with no rules.
                                inAppProfile.getVersionRules().delete(activity);
                                for (ServerOobVersionedVersionControlRule vcr : serverOobVersionedFeaturesRpApp.getVersionControl()) {
                                    // Rules whose platform string maps to NONE are dropped.
                                    if (HyprVersionRule.HyprVersionRulePlatform.getPlatformFromString(vcr.getPlatform()) != HyprVersionRule.HyprVersionRulePlatform.NONE) {
                                        if (App.isShowDebug(activity, -1)) {
                                            getLogTag();
                                        }
                                        inAppProfile.getVersionRules().addUpdateRule(activity, vcr);
                                    }
                                }
                                // Only the first WS config is used; any others are ignored, and
                                // with none the stored prompt seconds are left untouched.
                                if (serverOobVersionedFeaturesRpApp.getWsConfigs().size() > 0) {
                                    ServerOobVersionedFeaturesRespWsConfig wsConfig = (ServerOobVersionedFeaturesRespWsConfig) serverOobVersionedFeaturesRpApp.getWsConfigs().get(0);
                                    inAppProfile.setOfflinePINPromptSecs(activity, wsConfig.getOfflinePINPromptSecs());
                                }
                            } catch (HyprException hprex) {
                                if (App.isShowDebug(activity, -1)) {
                                    getLogTag();
                                    serverOobVersionedFeaturesRpApp.getRpAppId();
                                }
                            }
                        }
                    }
                }
                // success can be true even if every app lookup failed, as long as a top-level
                // feature was stored. Failures in individual apps are never reported here.
                if (success) {
                    callback.onSuccess(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                } else {
                    String errorLogMsg = "getHyprRPACallback onSuccess ServerOobVersionedFeaturesRpAppsResp not valid: " + obj;
                    reportError(activity, callback, errorLogMsg, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_FEATURES_CALLBACK_RESP_INVALID, activity.getString(R.string.hypr_error_display_op_features_callback_resp_invalid));
                    return;
                }

            }

            @Override
            public final void onFail(Object obj, HyprStatusResult hyprStatusResult) {
                // Transport or server failures skip all storage and are handed on with the
                // original oobVersion and the raw object.
                reportFailure(activity, hyprUaData, callback, hyprAppProfile, hyprStatusResult, oobVersion, obj);
            }
        };
        return rpaCallback;
    }

    private JsonObject buildFeaturesRpAppsRequest(Context ctx, String endpointUrl, List<String> rpAppIds, int apiVersion) throws HyprException, JSONException {
        ServerOobVersionedFeaturesRpAppsReq serverOobVersionedFeaturesRpAppsReq = new ServerOobVersionedFeaturesRpAppsReq(rpAppIds);
        // The version field carries the OOB version read from the profile's setup in start.
        serverOobVersionedFeaturesRpAppsReq.setVersion(apiVersion);
        log(ctx, 32L, getClassName() + " endpointUrl:" + endpointUrl + " - payload: " + serverOobVersionedFeaturesRpAppsReq.getJsonObjectStringNoEx(), 2049L, null);
        return serverOobVersionedFeaturesRpAppsReq.getGsonObject();
    }

    @SuppressWarnings("ConstantConditions")
    static HyprAppProfile getAppProfile(Context ctx, String emailDomain, String appId) throws HyprException {
        // Package-visible and static, so it depends only on the user agent reached through ctx and
        // not on this op's state. The profile is matched by base URL host and RP app id.
        return getUserAgent(ctx).getAppProfiles().getAppProfileByUrlAndAppId(emailDomain, appId);
    }

}

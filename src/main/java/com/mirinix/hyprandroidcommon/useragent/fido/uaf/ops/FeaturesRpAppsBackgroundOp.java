/*
 * Asks the server for feature flags and per-app settings for a list of relying-party app ids, then
 * stores what comes back on the device. start() reads the OOB version and endpoint URL from the
 * app profile, builds a response callback, builds the JSON body via buildRequest(), and hands the
 * resulting Observable to HyprRPA.sendRequest(). On success, the callback stores top-level
 * features under the server host. For each listed app profile it stores features, global settings,
 * version-control rules and the offline PIN prompt. It reports success only if at least one known
 * feature was stored; onFail passes everything to handleFailResponse.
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
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprVersionRule;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

/**
 * Background operation sent asynchronously without a token header. All request-specific state is
 * the app id list; everything else is passed into start() and captured by the callback.
 */
public class FeaturesRpAppsBackgroundOp extends BaseBackgroundOp {
    // Control-flow guard counters: evenCounter always stays even and oddCounter odd,
    // so the guarded failing branches are never taken.
    private static int evenCounter;
    private static final long serialVersionUID = 42L;
    private static int oddCounter = 1;
    // Guard counters used by the response callback (same parity rules).
    private static int callbackOddCounter = 1;
    private static int callbackEvenCounter;
    /**
     * App ids sent as-is in the request body. The list reference is kept rather than copied, so
     * edits made to the caller's list before start() runs show up in the request.
     */
    private final List<String> rpAppIds;

    public FeaturesRpAppsBackgroundOp(List<String> rpAppIds) {
        this.rpAppIds = rpAppIds;
    }

    @Override
    public BaseOp.Operation getOperation() {
        int step = evenCounter + 9;
        oddCounter = step % 128;
        BaseOp.Operation operation = BaseOp.Operation.FeaturesRpAppsOp;
        int step2 = evenCounter + 1;
        oddCounter = step2 % 128;
        if (step2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return operation;
    }

    @Override
    String getClassName() {
        int step = oddCounter + 77;
        evenCounter = step % 128;
        String simpleName;
        if (step % 2 == 0) {
            simpleName = getClass().getSimpleName();
        } else {
            simpleName = getClass().getSimpleName();
            int length = ((Object[]) null).length;
        }
        return simpleName;
    }

    @Override
    String getLogTag() {
        String str = "HYPR_CM_" + getClassName();
        int step = evenCounter + 49;
        oddCounter = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
        }
        return str;
    }

    @Override
    boolean isAsync() {
        int step = oddCounter + 71;
        evenCounter = step % 128;
        int step2 = oddCounter + 63;
        evenCounter = step2 % 128;
        if (step2 % 2 != 0) {
            int unused = 80 / 0;
        }
        return true;
    }

    @Override
    boolean isSupportTokenHeader() {
        int step = oddCounter + 125;
        evenCounter = step % 128;
        int step2 = oddCounter + 87;
        evenCounter = step2 % 128;
        if (step2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return false;
    }

    @Override
    String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        String baseDomainUrl = uafFidoData.getBaseDomainUrl(context);
        String sb = baseDomainUrl + "/" + uafFidoData.getApiEndpoints().getVersionedFeaturesRpAppsEndpoint();
        int step = oddCounter + 115;
        evenCounter = step % 128;
        return sb;
    }

    @Override
    public void start(final Context context, final HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback, final HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        int step = oddCounter + 109;
        evenCounter = step % 128;
        // Read once, then used twice: as the version field of the request body and, through the
        // callback, by handleFailResponse, so both see the same value.
        final int oobVersionFromOobSetup = hyprAppProfile.getOobVersionFromOobSetup(context);
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        final String endpointUrl = getEndpointUrl(context, hyprAppProfile);
        // Built before the request so it captures the endpoint URL, profile and OOB version used
        // for this send.
        HyprRPA.HyprRPACallback callback = createCallback(context, endpointUrl, hyprUAData, hyprUABackgroundCallback, hyprAppProfile, oobVersionFromOobSetup);
        // createRequest gets the token from getToken. featuresRpApps then posts to the same
        // endpoint URL with the body from buildRequest, which also logs that body.
        Observable<ServerOobVersionedFeaturesRpAppsResp> rpApps = createRequest(context, hyprUAData, uafFidoData, oobVersionFromOobSetup, getClassName(), endpointUrl, isAsync(), getToken(context, hyprAppProfile)).featuresRpApps(endpointUrl, buildRequest(context, endpointUrl, this.rpAppIds, oobVersionFromOobSetup));
        hyprUAData.getHyprRPA().sendRequest(context, getClassName(), rpApps, callback, isAsync(), getOperation());
        int step2 = evenCounter + 25;
        oddCounter = step2 % 128;
        if (step2 % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    private HyprRPA.HyprRPACallback createCallback(final Context context, final String endpointUrl, final HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback, final HyprAppProfile hyprAppProfile, final int oobVersion) {
        // Both methods run when HyprRPA delivers the reply, capturing the values passed to
        // createCallback.
        HyprRPA.HyprRPACallback callback = new HyprRPA.HyprRPACallback() {
            @Override
            public void onSuccess(Object obj) {
                // Runs first on every success delivery, before the type check, so even an
                // unexpected object goes through beginResponse.
                FeaturesRpAppsBackgroundOp.this.beginResponse(context);
                if (obj instanceof ServerOobVersionedFeaturesRpAppsResp) {
                    // The host identifies the server. Top-level features are stored under it, and
                    // app profiles are looked up by it together with each app id.
                    String baseDomainUrlHost = hyprAppProfile.getUafFidoData().getBaseDomainUrlHost();
                    if (App.isShowDebug(context, -1L)) {
                        int step = callbackEvenCounter + 115;
                        callbackOddCounter = step % 128;
                        FeaturesRpAppsBackgroundOp.this.getLogTag();
                        if (step % 2 == 0) {
                            ((Object) null).hashCode();
                        }
                    }
                    ServerOobVersionedFeaturesRpAppsResp resp = (ServerOobVersionedFeaturesRpAppsResp) obj;
                    // Logs the whole response payload with the endpoint before any of it is
                    // stored.
                    FeaturesRpAppsBackgroundOp.this.log(context, 32L, FeaturesRpAppsBackgroundOp.this.getClassName() + " response endpointUrl:" + endpointUrl + " - payload: " + resp.getJsonObjectStringNoEx(), 2049L, null);
                    String serverReleaseVersion;
                    boolean updated;
                    // An invalid top level skips the top-level features only. The release version
                    // becomes "" and updated starts false, but the rp apps block below is still
                    // processed.
                    if (resp.isValid()) {
                        int step = callbackEvenCounter + 117;
                        callbackOddCounter = step % 128;
                        if (step % 2 == 0) {
                            boolean showDebug = App.isShowDebug(context, -1L);
                            int length = ((Object[]) null).length;
                            if (showDebug) {
                                FeaturesRpAppsBackgroundOp.this.getLogTag();
                            }
                        } else if (App.isShowDebug(context, -1L)) {
                            FeaturesRpAppsBackgroundOp.this.getLogTag();
                        }
                        // This release version is stored with the top-level features and again on
                        // each app profile below.
                        serverReleaseVersion = resp.getServerReleaseVersion();
                        Iterator<ServerOobVersionedFeaturesRespFeatureV4> it = resp.getFeatures().iterator();
                        int step2 = callbackOddCounter + 115;
                        callbackEvenCounter = step2 % 128;
                        updated = false;
                        while (it.hasNext()) {
                            ServerOobVersionedFeaturesRespFeatureV4 feature = it.next();
                            // Features whose name maps to NONE are unknown to this client and are
                            // neither stored nor counted toward updated.
                            if (HyprFeatureData.HyprFeatureName.getHyprFeatureNameFromString(feature.getName()) == HyprFeatureData.HyprFeatureName.NONE) {
                                continue;
                            }
                            if (App.isShowDebug(context, -1L)) {
                                int step3 = callbackOddCounter + 119;
                                callbackEvenCounter = step3 % 128;
                                FeaturesRpAppsBackgroundOp.this.getLogTag();
                            }
                            // Adds or updates the feature in the user agent's store, keyed by the
                            // server host.
                            FeaturesRpAppsBackgroundOp.getUserAgent(context).getHyprFeatureRpUrls().addUpdateHyprFeatureData(context, baseDomainUrlHost, serverReleaseVersion, feature);
                            updated = true;
                        }
                    } else {
                        serverReleaseVersion = "";
                        updated = false;
                    }
                    // Checked independently of resp.isValid(), so app settings can be stored even
                    // when the top-level part was rejected.
                    if (resp.getRpApps().isValid()) {
                        if (App.isShowDebug(context, -1L)) {
                            FeaturesRpAppsBackgroundOp.this.getLogTag();
                        }
                        for (ServerOobVersionedFeaturesRpApp rpApp : resp.getRpApps().getRpApps()) {
                            // Invalid app entries are skipped without logging.
                            if (!rpApp.isValid()) {
                                continue;
                            }
                            try {
                                // Throws HyprException if no profile matches this host and app id.
                                // The catch below then skips just this app and the loop continues
                                // with the next.
                                HyprAppProfile appProfile = FeaturesRpAppsBackgroundOp.findAppProfile(context, baseDomainUrlHost, rpApp.getRpAppId());
                                // Set before the app's features are stored, so they are stored
                                // with the same release version.
                                appProfile.getHyprFeatureDatas().setServerReleaseVersion(context, serverReleaseVersion);
                                Iterator<ServerOobVersionedFeaturesRespFeatureV4> featureIterator = rpApp.getFeatures().iterator();
                                // Defaults to false when the app has no DEVICE_LOGS_SUBMISSION
                                // feature. If the feature appears more than once, the last
                                // occurrence wins.
                                boolean deviceLogsEnabled = false;
                                while (featureIterator.hasNext()) {
                                    int step = callbackEvenCounter + 17;
                                    callbackOddCounter = step % 128;
                                    ServerOobVersionedFeaturesRespFeatureV4 feature = featureIterator.next();
                                    HyprFeatureData.HyprFeatureName hyprFeatureNameFromString = HyprFeatureData.HyprFeatureName.getHyprFeatureNameFromString(feature.getName());
                                    if (step % 2 == 0) {
                                        int unused = 92 / 0;
                                    }
                                    // Recorded before the NONE check. The value goes into the
                                    // global settings after this loop as well as being stored as a
                                    // feature.
                                    if (hyprFeatureNameFromString == HyprFeatureData.HyprFeatureName.DEVICE_LOGS_SUBMISSION) {
                                        deviceLogsEnabled = feature.isEnabled();
                                    }
                                    if (hyprFeatureNameFromString == HyprFeatureData.HyprFeatureName.NONE) {
                                        continue;
                                    }
                                    if (App.isShowDebug(context, -1L)) {
                                        FeaturesRpAppsBackgroundOp.this.getLogTag();
                                    }
                                    // Only a stored known feature sets updated. An app that brings
                                    // only version rules or settings does not by itself make the
                                    // operation succeed.
                                    updated = true;
                                    appProfile.getHyprFeatureDatas().addUpdateHyprFeatureData(context, serverReleaseVersion, feature);
                                    updated = true;
                                }
                                // Display name and support email come from the response-level
                                // server config, so every app in this response gets the same
                                // values plus its own device-logs flag.
                                appProfile.getHyprGlobalSettingsDatas().addUpdateHyprGlobalSettingsData(context, baseDomainUrlHost, resp.getServerOobVersionedFeaturesRespServerConfig().getDisplayName(), resp.getServerOobVersionedFeaturesRespServerConfig().getSupportEmail(), deviceLogsEnabled);
                                // Existing rules are deleted first, so the server's list replaces
                                // them. An empty list leaves the profile with no rules.
                                appProfile.getVersionRules().delete(context);
                                Iterator<ServerOobVersionedVersionControlRule> ruleIterator = rpApp.getVersionControl().iterator();
                                while (ruleIterator.hasNext()) {
                                    int step = callbackEvenCounter + 63;
                                    callbackOddCounter = step % 128;
                                    ServerOobVersionedVersionControlRule rule = ruleIterator.next();
                                    // Rules whose platform maps to NONE are dropped; the rest are
                                    // added or updated.
                                    if (HyprVersionRule.HyprVersionRulePlatform.getPlatformFromString(rule.getPlatform()) != HyprVersionRule.HyprVersionRulePlatform.NONE) {
                                        if (App.isShowDebug(context, -1L)) {
                                            FeaturesRpAppsBackgroundOp.this.getLogTag();
                                        }
                                        appProfile.getVersionRules().addUpdateRule(context, rule);
                                    }
                                }
                                // Only the first websocket config is read. An empty list leaves
                                // the stored prompt seconds unchanged.
                                if (rpApp.getWsConfigs().size() > 0) {
                                    appProfile.setOfflinePINPromptSecs(context, ((ServerOobVersionedFeaturesRespWsConfig) rpApp.getWsConfigs().get(0)).getOfflinePINPromptSecs());
                                }
                                // Skips the failure logging below, which is reached only when
                                // findAppProfile or a store call threw.
                                continue;
                            } catch (HyprException e) {
                                // A failed app is only reported below in debug mode
                            }
                            if (App.isShowDebug(context, -1L)) {
                                FeaturesRpAppsBackgroundOp.this.getLogTag();
                                rpApp.getRpAppId();
                            }
                        }
                    }
                    // For example, a valid response whose features all map to NONE and whose apps
                    // are all invalid leaves updated false. That case fails below with the
                    // invalid-response display code even though no error occurred.
                    if (updated) {
                        hyprUABackgroundCallback.onSuccess(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                        return;
                    }
                    String str2 = "getHyprRPACallback onSuccess ServerOobVersionedFeaturesRpAppsResp not valid: " + obj;
                    // Reports failure through failWithMessage with a localized user message, so
                    // the caller's success callback is not invoked.
                    FeaturesRpAppsBackgroundOp.this.failWithMessage(context, hyprUABackgroundCallback, str2, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_FEATURES_CALLBACK_RESP_INVALID, context.getString(R.string.hypr_error_display_op_features_callback_resp_invalid));
                    int step = callbackOddCounter + 27;
                    callbackEvenCounter = step % 128;
                    if (step % 2 != 0) {
                        int length = ((Object[]) null).length;
                    }
                    return;
                }
                // Reached when the delivered object is not the expected response type. Nothing is
                // stored, and the same invalid-response code and message are used.
                String str3 = "getHyprRPACallback onSuccess not ServerOobVersionedFeaturesRpAppsResp instance: " + obj;
                FeaturesRpAppsBackgroundOp.this.failWithMessage(context, hyprUABackgroundCallback, str3, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_FEATURES_CALLBACK_RESP_INVALID, context.getString(R.string.hypr_error_display_op_features_callback_resp_invalid));
            }

            @Override
            public void onFail(Object obj, HyprStatusResult hyprStatusResult) {
                int step = callbackOddCounter + 57;
                callbackEvenCounter = step % 128;
                boolean z = step % 2 != 0;
                FeaturesRpAppsBackgroundOp.this.handleFailResponse(context, hyprUAData, hyprUABackgroundCallback, hyprAppProfile, hyprStatusResult, oobVersion, obj);
                if (z) {
                    ((Object) null).hashCode();
                }
                int step2 = callbackEvenCounter + 27;
                callbackOddCounter = step2 % 128;
                if (step2 % 2 != 0) {
                    return;
                }
                ((Object) null).hashCode();
            }
        };
        int step = evenCounter + 83;
        oddCounter = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return callback;
    }

    private JsonObject buildRequest(Context context, String endpointUrl, List<String> rpAppIds, int version) throws HyprException, JSONException {
        // Wraps the app ids in a request object and sets its version to the OOB version from
        // start(). It logs the serialized payload with the endpoint URL and returns the Gson form
        // that featuresRpApps sends.
        ServerOobVersionedFeaturesRpAppsReq serverOobVersionedFeaturesRpAppsReq = new ServerOobVersionedFeaturesRpAppsReq(rpAppIds);
        serverOobVersionedFeaturesRpAppsReq.setVersion(version);
        log(context, 32L, getClassName() + " endpointUrl:" + endpointUrl + " - payload: " + serverOobVersionedFeaturesRpAppsReq.getJsonObjectStringNoEx(), 2049L, null);
        JsonObject gsonObject = serverOobVersionedFeaturesRpAppsReq.getGsonObject();
        int step = evenCounter + 33;
        oddCounter = step % 128;
        return gsonObject;
    }

    static HyprAppProfile findAppProfile(Context context, String baseDomainUrlHost, String rpAppId) throws HyprException {
        // Looks up a profile through the user agent's app profiles by server host and app id. It
        // is static so the anonymous callback can call it, and exceptions from the lookup
        // propagate to the callback's catch.
        int step = evenCounter + 9;
        oddCounter = step % 128;
        boolean z = step % 2 == 0;
        HyprAppProfile appProfileByUrlAndAppId = getUserAgent(context).getAppProfiles().getAppProfileByUrlAndAppId(baseDomainUrlHost, rpAppId);
        if (z) {
            int unused = 19 / 0;
        }
        return appProfileByUrlAndAppId;
    }
}

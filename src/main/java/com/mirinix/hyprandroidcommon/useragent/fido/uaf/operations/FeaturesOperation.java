/*
 * Fetches the server's versioned feature list and stores it for later use. initiateOperation
 * checks that the relying party adapter, FIDO data and app profile are present and reads the OOB
 * version from the profile. It sends the request only when that version is 4 or more, and throws a
 * HyprException otherwise. The server's answer goes to the callback built by createCallback. On a
 * V4 response, that callback stores each recognized feature and the server config under the base
 * URL host, then reports success. A wrong response type goes to onCallbackFail, and a server
 * failure goes to checkVersionRestartOnFail with the version captured before sending.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespFeatureV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespV4;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

/**
 * The Features operation gets a list of features from the server and any server config changes from last registration
 */
public final class FeaturesOperation extends BaseOperation {
    private static final long serialVersionUID = 42L;
    /**
     * Built from the runtime simple class name, so it reads "HYPR_CM_FeaturesOperation". It is
     * used for both error logs and perf timestamps.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * Initiates the Features operation
     *
     * @param activity           HyprBaseActivity for context
     * @param hyprUafOperationData HyprUafOperationData task object
     * @param userAgentCallback  HyprUserAgentCallback - The call HAL callback
     * @throws HyprException Throws an HyprException that is passed to the HAL
     * @throws JSONException JSONException that is passed to the HAL
     */
    @Override
    protected void initiateOperation(final HyprBaseActivity activity,
                                     final HyprUafOperationData hyprUafOperationData,
                                     final HyprUserAgentCallback userAgentCallback)
            throws HyprException, JSONException {

        //ensure fidoData and relyingParty are valid
        final BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        final HyprUafFidoData hyprUafFidoData = hyprUafOperationData.getFidoData();
        // Both missing inputs raise the same code 1305 and display code, so only the message text
        // tells which check failed.
        if (relyingParty == null || hyprUafFidoData == null) {

            // Only the log line depends on App.isShowRelease; the exception below is thrown either
            // way.
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(logTag, "initiateOperation relying party or fidoData null");
            }

            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305,
                    "initiateOperation relying party or fidoData null",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL,
                    activity.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        //check hyprAppProfile not null as its needed for oob setup and from this determine sendFeatures
        final HyprAppProfile hyprAppProfile = hyprUafOperationData.getHyprAppProfile();
        // The profile is required because the OOB version, and with it whether the request may be
        // sent, comes from its OOB setup.
        if (hyprAppProfile == null) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(logTag, "initiateOperation hyprAppProfile null");
            }

            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305,
                    "initiateOperation hyprAppProfile null",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL,
                    activity.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // Read once here and passed into the callback, so the failure path checks against the
        // version the request was actually built with.
        final int oobVersion = hyprAppProfile.getOobVersionFromOobSetup(activity);

        //create features callback to handle features resp
        final BaseJsonObjectCallback callback = createCallback(activity, hyprUafOperationData, userAgentCallback, oobVersion);

        //track to server
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER,
                16777216L, null, logTag, "Feature To Server", "");

        // The request URL is the base domain URL, a slash, and the versioned features endpoint.
        // For example, base "rp" and endpoint "features" give "rp/features".
        final String baseUrl = hyprUafFidoData.getBaseDomainUrl(activity) + "/" +
                hyprUafFidoData.getApiEndpoints().getVersionedFeaturesEndpoint();

        // The OOB version is also sent to the server as a decimal string. For example, version 4
        // sends "4", while version 3 skips this branch and ends in error 1020.
        if (oobVersion >= 4) {
            relyingParty.sendFeatures(activity, callback, baseUrl, Integer.toString(oobVersion));
            // Returning here keeps a valid request from falling through to the low-version error
            // below.
            return;
        }

        //the oobVersion from hyprAppProfile is too low
        final String errStr = "initiateOperation invalid oobVersion: " + oobVersion;

        if (App.isShowRelease(activity, 66561L)) {
            Log.e(logTag, errStr);
        }

        // Code 1020 and the low-version display code keep this case apart from the 1305 null-input
        // errors above.
        throw new HyprException(new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_USER_AGENT,
                1020,
                errStr,
                HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_LOW_VERSION,
                activity.getString(R.string.hypr_error_display_op_init_low_version),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Create callback to handle response from server
     * @param activity HyprBaseActivity for context
     * @param hyprUafOperationData HyprUafOperationData task object
     * @param userAgentCallback fig Callback for the task
     * @param oobVersion - Current OOB version
     * @return BaseJsonObjectCallback callback for the relying party adapter
     */
    private BaseJsonObjectCallback createCallback(final HyprBaseActivity activity,
                                          final HyprUafOperationData hyprUafOperationData,
                                          final HyprUserAgentCallback userAgentCallback,
                                          final int oobVersion) {
        return new BaseJsonObjectCallback() {
            @Override
            public void onSuccess(final BaseJsonObject jsonObject) {
                //track from server
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER,
                        16777216L, null, logTag, "Feature Response From Server", "");

                // Only the V4 response model is accepted. Any other subtype, or a null object,
                // takes the else branch and is reported as an invalid response.
                if (jsonObject instanceof ServerOobVersionedFeaturesRespV4) {
                    final ServerOobVersionedFeaturesRespV4 hyprFeatureResponse =
                            (ServerOobVersionedFeaturesRespV4) jsonObject;

                    // Stored data is keyed by getBaseDomainUrlHost rather than the full URL used
                    // for the request, so all entries for one server share a key.
                    final String baseUrl = hyprUafOperationData.getFidoData().getBaseDomainUrlHost();

                    App.isShowDebug(activity, -1L);

                    // Both the feature entries and the global settings below are written through
                    // this same data model instance.
                    final HyprDataModel hyprDataModel = HyprSetup.getHyprDataModel(activity);
                    // This stays false when the response has no DEVICE_LOGS_SUBMISSION entry. If
                    // that entry appears more than once, the last one decides.
                    boolean isLogsEnabled = false;

                    for (final ServerOobVersionedFeaturesRespFeatureV4 feature : hyprFeatureResponse.getFeatures()) {
                        final HyprFeatureData.HyprFeatureName type =
                                HyprFeatureData.HyprFeatureName.getHyprFeatureNameFromString(feature.getName());
                        // Names that map to NONE are treated as unsupported and are not stored.
                        // They are still inspected by the logs check below.
                        final boolean isSupported = (type != HyprFeatureData.HyprFeatureName.NONE);

                        // The logs flag is taken from the entry's enabled value, not from its
                        // presence. An entry that is present but disabled sets the flag to false.
                        if (type == HyprFeatureData.HyprFeatureName.DEVICE_LOGS_SUBMISSION) {
                            isLogsEnabled = feature.isEnabled();
                        }

                        if (isSupported) {
                            // Each supported feature is added or updated together with the server
                            // release version from the same response.
                            hyprDataModel.getHyprFeatureRpUrls().addUpdateHyprFeatureData(activity,
                                    baseUrl, hyprFeatureResponse.getServerReleaseVersion(), feature);
                        }
                    }

                    //Update server config changes since last registration
                    hyprDataModel.getHyprGlobalSettings().addUpdateHyprGlobalSettingsData(activity,
                            baseUrl,
                            hyprFeatureResponse.getServerOobVersionedFeaturesRespServerConfig().getDisplayName(),
                            hyprFeatureResponse.getServerOobVersionedFeaturesRespServerConfig().getSupportEmail(),
                            isLogsEnabled);

                        // Success is reported only after every feature and the global settings
                        // have been written, so callers see the updated data.
                        userAgentCallback.onSuccess(activity);

                }
                else {
                    // The response object is concatenated into the message, so a null response
                    // shows up as "null" in the text.
                    final String errStr = "getBaseJsonObjectCallback onSuccess not ServerOobVersionedFeaturesRespV4 instance:" + jsonObject;
                    if (App.isShowRelease(activity, 66561L)) {
                        Log.e(logTag, errStr);
                    }

                    // Failures inside onSuccess go through onCallbackFail with code 1121 instead
                    // of being thrown, since this runs inside the adapter's callback.
                    onCallbackFail(activity, userAgentCallback, new HyprStatusResult(
                            HyprStatusResult.StatusType.HYPR_USER_AGENT,
                            1121,
                            errStr,
                            HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_FEATURES_CALLBACK_RESP_INVALID,
                            activity.getString(R.string.hypr_error_display_op_features_callback_resp_invalid),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }



            }

            // Records the same "Feature Response From Server" timestamp as the success path, so
            // both outcomes are timed alike.
            @Override
            public void onFail(final HyprStatusResult status) {
                //track from server
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER,
                        16777216L, null, logTag, "Feature Response From Server", "");
                // A server failure is not reported directly. The status and the OOB version
                // captured before the request are handed to checkVersionRestartOnFail.
                checkVersionRestartOnFail(activity, hyprUafOperationData, userAgentCallback, status, oobVersion);
            }
        };
    }

}

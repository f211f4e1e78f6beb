/*
 * Builds the out-of-band license device setup request from the OOB PIN and sends it through the
 * relying party adapter. The request carries the current profile's OOB setup version. If that
 * version is above 3, the request and the current session are both set to 3. An anonymous
 * callback, closing over the activity, operation data, user agent callback and the version sent,
 * handles the reply. A bad request is turned into a thrown HyprException before anything is sent.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobLicenseDeviceSetupResponseV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobLicenseDeviceSetupV2;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

/**
 * Sends the out-of-band license device setup request through the relying party adapter with an OOB
 * version capped at 3. A valid reply stores the server's version in the current session; a failed
 * request is handed to checkVersionRestartOnFail instead of being reported directly.
 */
public final class OobLicenseDeviceSetupOperationV2 extends BaseOperation {

    private static final long serialVersionUID = 42L;

    private static final String TAG = OobLicenseDeviceSetupOperationV2.class.getSimpleName();
    /**
     * Built once per instance from the simple class name and used for every log line and perf
     * timestamp.
     */
    private final String logTag;

    public OobLicenseDeviceSetupOperationV2() {
        this.logTag = "HYPR_CM_" + TAG;
    }

    @Override
    protected final void initiateOperation( final HyprBaseActivity activity,
                                            final HyprUafOperationData hyprUafOperationData,
                                            final HyprUserAgentCallback userAgentCallback)
            throws HyprException, JSONException {

        BaseFidoRelyingPartyAdapter baseFidoRelyingPartyAdapter = getRelyingParty();
        HyprUafFidoData hyprUafFidoData = hyprUafOperationData.getFidoData();

        // Both the adapter and the FIDO data must be present; otherwise error 1305 is thrown and
        // no request is built.
        if (baseFidoRelyingPartyAdapter != null && hyprUafFidoData != null) {

            App.isShowDebug(activity, -1L);
            int oobVersion = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getOobVersionFromOobSetup(activity);

            // the license device setup is sent with an OOB version of at most 3
            if (oobVersion > 3) {
                // The cap is written into the session before sending. For example, a setup version
                // of 5 leaves a negotiated version of 3 in the session and 3 in the request.
                // Versions of 3 or less pass unchanged and do not touch the session here.
                HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobNegotiatedVersion(3);
                oobVersion = 3;
            }
            // A final copy is needed because oobVersion may be reassigned above, and the anonymous
            // callback can only capture effectively final locals.
            final int requestVersion = oobVersion;

            BaseJsonObjectCallback baseJsonObjectCallback =
                    new BaseJsonObjectCallback() {
                        @Override
                        public void onSuccess(BaseJsonObject baseJsonObject) {
                            // We now have data from the server in the fido response.
                            HyprPerf.getInstance().addTimestamp( activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, logTag, "License Device Response From Server", "");
                            // A null or differently typed reply gets error 1108 and never reaches
                            // the user agent callback's success path.
                            if (!(baseJsonObject instanceof ServerOobLicenseDeviceSetupResponseV2)) {
                                String exMsg = "getBaseJsonObjectCallback onSuccess not ServerOobLicenseDeviceSetupResponseV2 instance:" + baseJsonObject;

                                if (App.isShowRelease(activity, 66561L)) {
                                    Log.e(logTag, exMsg);
                                }

                                onCallbackFail(activity, userAgentCallback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1108, exMsg, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_LIC_DEV_SETUP_CALLBACK_RESP_INVALID, activity.getString(R.string.hypr_error_display_op_lic_dev_setup_callback_resp_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));


                            } else {
                                ServerOobLicenseDeviceSetupResponseV2 serverResponse = (ServerOobLicenseDeviceSetupResponseV2) baseJsonObject;

                                // A reply of the right type that fails isValid gets the same 1108
                                // status as a wrong type.
                                if (serverResponse.isValid()) {

                                    try {
                                        // store the version negotiated by the server
                                        final int serverVersion = serverResponse.getVersion();

                                        // The server's version replaces the value stored before
                                        // sending. For example, a request sent with 3 and answered
                                        // with 2 leaves 2 in the session.
                                        HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobNegotiatedVersion(serverVersion);

                                    } catch (HyprException e) {
                                        if( App.isShowDebug(activity, -1L) )
                                            Log.e(logTag, "getBaseJsonObjectCallback onSuccess hyprException", e);
                                    }

                                    // The typed response is passed along with the activity, unlike
                                    // the magic link flow, which passes only the activity.
                                    userAgentCallback.onSuccess(activity, serverResponse);
                                } else {
                                    String exMsg = "getBaseJsonObjectCallback onSuccess not ServerOobLicenseDeviceSetupResponseV2 instance:" + baseJsonObject;
                                    if (App.isShowRelease(activity, 66561L)) {
                                        Log.e(logTag, exMsg);
                                    }
                                    onCallbackFail(activity, userAgentCallback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1108, exMsg, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_LIC_DEV_SETUP_CALLBACK_RESP_INVALID, activity.getString(R.string.hypr_error_display_op_lic_dev_setup_callback_resp_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));

                                }
                            }
                        }

                        @Override
                        public void onFail(HyprStatusResult hyprStatusResult) {

                            HyprPerf.getInstance().addTimestamp( activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, logTag, "License Device Response From Server", "");

                            // The failure is not passed to the user agent callback here;
                            // checkVersionRestartOnFail gets the status together with the version
                            // that was actually sent.
                            checkVersionRestartOnFail(activity, hyprUafOperationData, userAgentCallback, hyprStatusResult, requestVersion);
                        }
                    };
            // An empty PIN throws from here before the timestamp and send. By then the session may
            // already hold the capped version 3.
            JsonObject request = buildLicenseRequest(activity, hyprUafOperationData.getOobPin(), requestVersion);
            HyprPerf.getInstance().addTimestamp( activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, logTag, "License Device Setup To Server", ""  );
            // The call returns without a result. The outcome arrives later through the callback's
            // onSuccess or onFail.
            baseFidoRelyingPartyAdapter.sendOobLicenseDeviceSetupV2(activity, baseJsonObjectCallback, request );
        } else {
            String exMsg = "initiateOperation relying party or fidoData null";

            if (App.isShowRelease(activity, 66561L)) {
                Log.e(logTag, exMsg);
            }
            throw new HyprException(
                    new HyprStatusResult(
                            HyprStatusResult.StatusType.HYPR_USER_AGENT,
                            1305,
                            exMsg,
                            HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL,
                            activity.getString(R.string.hypr_error_display_op_init_null),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Turns the PIN and version into the Gson object the adapter sends.
     */
    private JsonObject buildLicenseRequest(final Context context, String pin, int oobVersion) throws HyprException, JSONException {
        // TextUtils.isEmpty is true for both null and "", so either one leads to the pin-empty
        // error 1305.
        if ( !TextUtils.isEmpty( pin )) {

            ServerOobLicenseDeviceSetupV2 serverOobLicenseDeviceSetupV2 = new ServerOobLicenseDeviceSetupV2(pin);
            // The version is set after construction, so the request always carries the already
            // capped value.
            serverOobLicenseDeviceSetupV2.setVersion(oobVersion);

            return serverOobLicenseDeviceSetupV2.getGsonObject();
        } else {
            String message = "getInitialRequest pin empty";
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag,  message);
            }
            throw new HyprException(
                    new HyprStatusResult(
                            HyprStatusResult.StatusType.HYPR_USER_AGENT,
                            1305,
                            message,
                            HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_LIC_DEV_SETUP_PIN_EMPTY,
                            context.getString(R.string.hypr_error_display_op_lic_dev_setup_pin_empty),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

    }
}

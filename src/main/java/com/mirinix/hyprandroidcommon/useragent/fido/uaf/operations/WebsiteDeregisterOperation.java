/*
 * Sends a browser deregistration request to the relying party for one or more remote machines tied
 * to the current user, and reports the server's answer through the user agent callback.
 * initiateOperation checks its inputs, chooses the endpoint URL, stores the negotiated
 * relying-party version on the current session, builds the callback, looks up the remote devices,
 * and has buildRequest turn them into the request body before sending. The same negotiated version
 * decides the machine entry shape in the request, is stamped on the request, and is passed on to
 * failure handling. Performance timestamps are taken just before sending and when the reply
 * arrives.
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
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobMachine;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobMachineV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceBrowserDeregister;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class WebsiteDeregisterOperation extends BaseOperation {
    private static final long serialVersionUID = 42L;

    /**
     * Built per instance from the runtime class, so a subclass would log under its own simple
     * name.
     */
    private final String tag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * Throws before any network work if the adapter, FIDO data, current app profile, device id or
     * usable machines are missing; otherwise the result arrives asynchronously through the
     * callback built below.
     */
    @Override
    protected void initiateOperation(HyprBaseActivity callingActivity, HyprUafOperationData hyprUafOperationData, HyprUserAgentCallback hyprUserAgentCallback)
            throws HyprException, JSONException {
        BaseFidoRelyingPartyAdapter relyingPartyAdapter = getRelyingParty();
        HyprUafFidoData fidoData = hyprUafOperationData.getFidoData();
        // Both values are used unconditionally further down, so a missing one is reported as a
        // HyprException instead of surfacing later as a NullPointerException.
        if (relyingPartyAdapter == null || fidoData == null) {
            if (App.isShowRelease(callingActivity, 66561L)) {
                Log.e(tag, "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305,
                    "initiateOperation relying party or fidoData null",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL,
                    callingActivity.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // The profile is needed later to pick the token that is sent with the request.
        HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(callingActivity).getAppProfiles().getCurAppProfile();
        if (hyprAppProfile == null) {
            if (App.isShowRelease(callingActivity, 66561L)) {
                Log.e(tag, "initiateOperation hyprAppProfile null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305,
                    "initiateOperation hyprAppProfile null",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL,
                    callingActivity.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        String browserDeregUrl = buildDeregisterUrl(callingActivity, fidoData, hyprUafOperationData.isUseApiEndpointToken());

        // The version is written to the current session before the request is sent, and the same
        // number is passed to the callback and to buildRequest, so all three use one value.
        int negotiatedRpVersion = HyprSetup.getHyprDataModel(callingActivity).getAppProfiles()
                .getCurAppProfile().getNegotiatedRpVersion(callingActivity);
        HyprSetup.getHyprDataModel(callingActivity).getAppProfiles()
                .getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData()
                .setOobNegotiatedVersion(negotiatedRpVersion);

        BaseJsonObjectCallback browserDeregCallback = buildCallback(callingActivity, hyprUafOperationData, hyprUserAgentCallback, negotiatedRpVersion);

        // Supports multiple deregistrations
        List<HyprRemoteDevice> deviceList = new ArrayList<>();

        // Ids with no matching device are skipped, with a log only in debug mode; if every id is
        // skipped the empty list is rejected in buildRequest.
        for (String remoteDeviceDbId : hyprUafOperationData.getRemoteDeviceDataDbIds()) {
            HyprRemoteDevice hyprRemoteDevice = hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().getRemoteDevice(remoteDeviceDbId);
            if (hyprRemoteDevice != null) {
                deviceList.add(hyprRemoteDevice);
            } else if (App.isShowDebug(callingActivity, -1L)) {
                Log.e(tag, "performWorkstationDeregister not found remoteDeviceDbId:" + remoteDeviceDbId);
            }
        }

        // The device id comes from the app properties; buildRequest rejects it if it is empty.
        HyprAppProperties hyprAppProperties = new HyprAppProperties(callingActivity);
        JsonObject requestObj = buildRequest(callingActivity, hyprAppProperties.getDeviceId(), fidoData.getRpAppId(), deviceList,
                hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().getSessionId(), negotiatedRpVersion);

        // Record start time
        HyprPerf.getInstance().addTimestamp(callingActivity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, tag,
                "Browser Dereg Req To Server", "");
        // The token argument is chosen with the same isUseApiEndpointToken flag that chose the
        // URL, so the endpoint and the token agree.
        relyingPartyAdapter.sendBrowserDeregister(callingActivity, browserDeregCallback, requestObj, browserDeregUrl,
                getProfileToken(hyprAppProfile, hyprUafOperationData.isUseApiEndpointToken()));
    }

    /**
     * Result is the base domain URL, a slash, then one endpoint path: the device API deregister
     * path when the flag is set, otherwise the versioned out-of-band browser deregister path.
     */
    private static String buildDeregisterUrl(Context context, HyprUafFidoData fidoData, boolean useApiEndpointToken) throws HyprException {
        StringBuilder urlBuilder = new StringBuilder();
        // The same useApiEndpointToken flag is also passed to getProfileToken when
        // sending, so the endpoint choice and that argument always come from one value.
        if (useApiEndpointToken) {
            urlBuilder.append(fidoData.getBaseDomainUrl(context)).append("/")
                    .append(fidoData.getApiEndpoints().getDeviceApiDeregisterEndpoint());
            return urlBuilder.toString();
        }
        urlBuilder.append(fidoData.getBaseDomainUrl(context)).append("/")
                .append(fidoData.getApiEndpoints().getOobVersionedDeviceBrowserDeregisterEndpoint());
        return urlBuilder.toString();
    }

    /**
     * The anonymous callback captures the activity, operation data, user agent callback and
     * negotiated version, so every reply is handled with the values in force when the request was
     * built.
     */
    private BaseJsonObjectCallback buildCallback(final HyprBaseActivity callingActivity, final HyprUafOperationData hyprUafOperationData,
                                                final HyprUserAgentCallback hyprUserAgentCallback, final int negotiatedRpVersion){

        BaseJsonObjectCallback browserDeregCallback = new BaseJsonObjectCallback() {
            @Override
            public final void onSuccess(BaseJsonObject responseObject) {
                // Success and failure record the same timestamp type and label, so the
                // REQ_TO_SERVER mark taken before sending is paired with a reply mark whatever the
                // outcome.
                HyprPerf.getInstance().addTimestamp(callingActivity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, tag,
                        "Browser Dereg Response From Server", "");
                hyprUserAgentCallback.onSuccess(callingActivity);
            }

            @Override
            public final void onFail(HyprStatusResult hyprStatusResult){
                HyprPerf.getInstance().addTimestamp(callingActivity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, tag,
                        "Browser Dereg Response From Server", "");
                // Failure is not passed straight to the caller; it is handed to
                // checkVersionRestartOnFail together with the version that was used for this
                // request.
                WebsiteDeregisterOperation.this.checkVersionRestartOnFail(callingActivity, hyprUafOperationData, hyprUserAgentCallback, hyprStatusResult, negotiatedRpVersion);
            }
        };
        return browserDeregCallback;
    }

    /**
     * Validates the inputs, converts each usable remote device into a machine entry shaped by the
     * negotiated version, and returns the request as a Gson JsonObject; it throws HyprException
     * when nothing can be sent.
     */
    private JsonObject buildRequest(Context context, String deviceId, String rpAppId,
                                    List<HyprRemoteDevice> hyprRemoteDeviceList, String sessionId, int negotiatedRpVersion)
            throws HyprException, JSONException {
        App.isShowDebug(context, -1L);
        // TextUtils.isEmpty treats both null and "" as empty, so either case fails here.
        if (TextUtils.isEmpty(deviceId)) {
            if (App.isShowRelease(context, 66561L)) {
                Log.e(tag, "getInitialRequest deviceId not populated");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305,
                    "getInitialRequest deviceId not populated",
                    114380,
                    context.getString(R.string.hypr_error_display_op_web_dereg_req_devid_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // An empty list here means none of the requested database ids matched a stored device.
        if (hyprRemoteDeviceList.size() == 0) {
            if (App.isShowRelease(context, 66561L)) {
                Log.e(tag, "getInitialRequest remoteDeviceDatas not populated");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305,
                    "getInitialRequest remoteDeviceDatas not populated",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_WEB_DEREG_REQ_MACHINES_EMPTY,
                    context.getString(R.string.hypr_error_display_op_web_dereg_req_machines_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        List<ServerOobMachine> machines = new ArrayList<>();
        for (HyprRemoteDevice hyprRemoteDevice : hyprRemoteDeviceList) {
            // From version 4 on, an entry needs both a machine id and a machine user name; below 4
            // only the id is needed. For example, a device with an id and an empty user name is
            // skipped at version 4 but included at version 3.
            if (negotiatedRpVersion >= 4) {
                if (!TextUtils.isEmpty(hyprRemoteDevice.getMachineId())
                        && !TextUtils.isEmpty(hyprRemoteDevice.getMachineUserName())) {
                    machines.add(new ServerOobMachineV4(hyprRemoteDevice.getMachineId(), rpAppId, hyprRemoteDevice.getMachineUserName()));
                } else if (App.isShowRelease(context, 66561L)) {
                    Log.e(tag, "getInitialRequest machineId or machineUserName empty" + " deviceData:" + hyprRemoteDevice.toString());
                }
            } else {
                if (!TextUtils.isEmpty(hyprRemoteDevice.getMachineId())) {
                    machines.add(new ServerOobMachine(hyprRemoteDevice.getMachineId(), rpAppId));
                } else if (App.isShowRelease(context, 66561L)) {
                    Log.e(tag, "getInitialRequest machineId empty" + " deviceData:" + hyprRemoteDevice.toString());
                }
            }
        }

        // Each device may have been skipped for missing fields, so a non-empty input list can
        // still give no machines; this is reported with a display code separate from the
        // empty-input case.
        if (machines.size() == 0) {
            if (App.isShowRelease(context, 66561L)) {
                Log.e(tag, "getInitialRequest machines not populated");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305,
                    "getInitialRequest machines not populated",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_WEB_DEREG_REQ_RET_MACHINES_EMPTY,
                    context.getString(R.string.hypr_error_display_op_web_dereg_req_ret_machines_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // The version is set after construction, so the serialized object carries the same number
        // that chose the machine entry type above.
        ServerOobVersionedDeviceBrowserDeregister serverOobVersionedDeviceBrowserDeregister = new ServerOobVersionedDeviceBrowserDeregister(deviceId, machines, sessionId);
        serverOobVersionedDeviceBrowserDeregister.setVersion(negotiatedRpVersion);
        return serverOobVersionedDeviceBrowserDeregister.getGsonObject();
    }
}

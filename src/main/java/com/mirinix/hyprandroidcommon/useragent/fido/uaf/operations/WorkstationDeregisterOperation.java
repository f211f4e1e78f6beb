/*
 * Sends a workstation deregistration request for selected paired machines to the relying party
 * server and reports the result through the user agent callback. initiateOperation checks that the
 * relying party, FIDO data and current app profile exist, picks the endpoint, stores the
 * negotiated server version in the current session, then resolves the selected remote devices and
 * deletes each one's local FIDO2 entry. buildRequest turns those devices into machine entries
 * whose shape depends on that version. The callback from createCallback ends the operation on
 * success or passes failures to checkVersionRestartOnFail. When there is no current remote device,
 * nothing is sent and success is reported at once.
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
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsDeregister;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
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

public final class WorkstationDeregisterOperation extends BaseOperation {
    private static final long serialVersionUID = 42L;


    /**
     * Log tag, also passed to HyprPerf so timestamps from this operation carry the same label.
     */
    private final String tag = "HYPR_CM_" + WorkstationDeregisterOperation.class.getSimpleName();

    /**
     * Either returns after handing the request to the relying party, so the server callback
     * finishes the operation, or falls through to a direct onSuccess when there is no current
     * remote device; validation failures are thrown as HyprException.
     */
    @Override
    protected final void initiateOperation (final HyprBaseActivity activity,
                                            final HyprUafOperationData hyprUafOperationData,
                                            final HyprUserAgentCallback userAgentCallback) throws HyprException, JSONException {
        BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        HyprUafFidoData fidoData = hyprUafOperationData.getFidoData();
        // Both are needed later, for sending the request and for the URL and app id, so neither
        // may be null.
        if (relyingParty == null || fidoData == null) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(tag, "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, "initiateOperation relying party or fidoData null",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, activity.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // The app profile supplies the token passed to sendWorkstationDeregister.
        final HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(activity).
                getAppProfiles().getCurAppProfile();
        if (hyprAppProfile == null) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(tag, "initiateOperation hyprAppProfile null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, "initiateOperation hyprAppProfile null",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, activity.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // Built before any device is touched, so a failure here leaves the local store unchanged.
        String url = buildUrl(activity, fidoData, hyprUafOperationData.isUseApiEndpointToken());
        // Only this device's id goes into the request; the machines to remove come from
        // getRemoteDeviceDataDbIds below.
        HyprRemoteDevice deregisterryDevice = hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().getCurRemoteDevice();

        if (deregisterryDevice != null) {
            try {
                // The same version is stored in the session, picks the request format in
                // buildRequest and is handed to the failure callback, so all three agree.
                int curServerMajorVersion = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(activity);

                HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobNegotiatedVersion(curServerMajorVersion);
                // The callback is created before the request is built, capturing the version used
                // for this attempt.
                final BaseJsonObjectCallback baseJsonObjectCallback = createCallback(activity, hyprUafOperationData, userAgentCallback, curServerMajorVersion);
                List<HyprRemoteDevice> remoteDevices = new ArrayList<>();
                // Ids that do not resolve are logged and skipped, so the list can be shorter than
                // the id list or empty; buildRequest throws if it is empty.
                for (String remoteDeviceDbId: hyprUafOperationData.getRemoteDeviceDataDbIds()) {
                    HyprRemoteDevice deletedRemoteDevice = hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().getRemoteDevice(remoteDeviceDbId);
                    if (deletedRemoteDevice == null) {
                        if (App.isShowDebug(activity, -1L)) {
                            Log.e(tag, "performWorkstationDeregister not found remoteDeviceDbId:" + remoteDeviceDbId);
                        }
                        continue;
                    }

                    // Each resolved device's local FIDO2 entry is deleted in this loop, before
                    // buildRequest runs and before the server replies.
                    remoteDevices.add(deletedRemoteDevice);

                    // The remote device entry in our local store is no longer valid, delete it
                    HyprSetup.getHyprFido2(activity).delete(activity, deletedRemoteDevice.getFido2DataUserDbId());
                }

                // The session id is read from the operation's user data, while the version was
                // stored through the current user profile of the data model.
                final JsonObject initialRequest = buildRequest(activity, deregisterryDevice.getDeviceId(activity),
                        fidoData.getRpAppId(), remoteDevices,
                        hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().getSessionId(),
                        curServerMajorVersion);

                // Marks when the request leaves; createCallback records the matching response
                // timestamp on both outcomes.
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, tag, "Workstation Dereg To Server", "");

                // The return below stops the method from reaching onSuccess at the end, so the
                // caller hears only once, from the server callback.
                relyingParty.sendWorkstationDeregister(activity, baseJsonObjectCallback, initialRequest, url,
                        getProfileToken(hyprAppProfile, hyprUafOperationData.isUseApiEndpointToken()));
                // The server response callback reports the result
                return;

            } catch (HyprException e) {
                // The request could not be sent; report the failure to the caller
                throw e;
            }
        } else {
            // No current remote device: nothing is sent, no local entry is deleted, and the
            // operation still reports success.
            if (App.isShowDebug(activity, -1L)) {
                Log.e(tag, "initiateOperation getCurRemoteDevice empty");
            }
        }

        userAgentCallback.onSuccess(activity);
    }

    // Private
    private static String buildUrl(final Context context, final HyprUafFidoData fidoData, final boolean useApiEndpointToken) throws HyprException {

        String deregisterUrl;

        // Returns the base domain, a slash and the chosen endpoint, for example base "B" and
        // endpoint "E" give "B/E"; the token flag selects the device API endpoint, otherwise the
        // OOB versioned one.
        if (useApiEndpointToken) {
            deregisterUrl = fidoData.getBaseDomainUrl(context) + "/" + fidoData.getApiEndpoints().getDeviceApiWsDeregisterEndpoint();
        } else {
            deregisterUrl = fidoData.getBaseDomainUrl(context) + "/" + fidoData.getApiEndpoints().getOobVersionedDeviceWsDeregisterEndpoint();
        }

        return deregisterUrl;
    }

    /**
     * Wraps the user agent callback so a server reply is timed first and then finishes the
     * operation.
     */
    private BaseJsonObjectCallback createCallback (final HyprBaseActivity activity,
                                                   final HyprUafOperationData hyprUafOperationData,
                                                   final HyprUserAgentCallback userAgentCallback,
                                                   final int curServerMajorVersion) {
        return new BaseJsonObjectCallback() {
            @Override
            public final void onSuccess(BaseJsonObject baseJsonObject) {
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, tag, "Workstation Dereg Response From Server", "");

                userAgentCallback.onSuccess(activity);
            }

            @Override
            public final void onFail(HyprStatusResult hyprStatusResult) {
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, tag, "Workstation Dereg Response From Server", "");

                // A server failure is handed to checkVersionRestartOnFail with the same version used to
                // build the request; userAgentCallback is not called directly here.
                checkVersionRestartOnFail(activity, hyprUafOperationData, userAgentCallback, hyprStatusResult, curServerMajorVersion);
            }
        };
    }


    /**
     * Validates the inputs and converts the devices into versioned machine entries, throwing
     * HyprException at each point where nothing usable would be sent.
     */
    private JsonObject buildRequest(final Context activity, final String deviceId, final String appId,
                                    final List<HyprRemoteDevice> remoteDeviceDatas, final String sessionId, final int curServerMajorVersion)
            throws HyprException, JSONException {

        App.isShowDebug(activity, -1L);

        // The request must name the device sending it; an empty or null id stops the operation
        // before anything is sent.
        if (TextUtils.isEmpty(deviceId)) {
            Log.e(tag, "getInitialRequest deviceId not populated");
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, "getInitialRequest deviceId not populated",
                    114390, activity.getString(R.string.hypr_error_display_op_ws_dereg_req_devid_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // Reached when none of the selected ids resolved to a stored remote device.
        if (remoteDeviceDatas.size() == 0) {
            Log.e(tag, "getInitialRequest remoteDeviceDatas not populated");
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, "getInitialRequest remoteDeviceDatas not populated",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_WS_DEREG_REQ_MACHINES_EMPTY, activity.getString(R.string.hypr_error_display_op_ws_dereg_req_machines_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        List<ServerOobMachine> machines = new ArrayList<>();

        for (HyprRemoteDevice deregisterDevice : remoteDeviceDatas) {
            // Version 4 and above needs both machine id and machine user name, so a device with an
            // id but no user name is dropped; below 4 only the machine id is needed, so that same
            // device would be kept.
            if (curServerMajorVersion >= 4) { // create the machines using ServerOobMachineV4
                if (TextUtils.isEmpty(deregisterDevice.getMachineId()) || TextUtils.isEmpty(deregisterDevice.getMachineUserName())) {
                    Log.e(tag, "getInitialRequest machineId or machineUserName empty deviceData:" + deregisterDevice.toString());
                    continue;
                }

                machines.add(new ServerOobMachineV4(deregisterDevice.getMachineId(), appId, deregisterDevice.getMachineUserName()));
            } else { // default to ServerOobMachine
                if (TextUtils.isEmpty(deregisterDevice.getMachineId())) {
                    Log.e(tag, "getInitialRequest machineId empty deviceData:" + deregisterDevice.toString());
                    continue;
                }

                machines.add(new ServerOobMachine(deregisterDevice.getMachineId(), appId));
            }
        }

        // Every device was dropped by the checks above, for example all lacked a machine user name
        // under version 4.
        if (machines.size() == 0) {
            Log.e(tag, "getInitialRequest machines not populated");
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, "getInitialRequest machines not populated",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_WS_DEREG_REQ_RET_MACHINES_EMPTY, activity.getString(R.string.hypr_error_display_op_ws_dereg_req_ret_machines_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // The version is set on the payload as well, so the server receives the format that the
        // machine entries were built for.
        ServerOobVersionedDeviceWsDeregister deregister = new ServerOobVersionedDeviceWsDeregister(deviceId, machines, sessionId);
        deregister.setVersion(curServerMajorVersion);
        JsonObject initialRequest = deregister.getGsonObject();

        return initialRequest;
    }
}

/*
 * Sends a workstation status request for an app profile's remote machines to the relying party and
 * reconciles the server's answer with the remote devices stored on the phone. initiateOperation
 * checks the relying party, the FIDO data and the app profile, then builds the URL, the JSON body
 * and a callback before handing all three to sendWorkstationStatus. On success the callback walks
 * every user profile of the app profile: it updates matching local devices' state and negotiated
 * release version, then collects the database ids of machines to drop, and passes them on as
 * HyprDbIdsDatas. Failures go to checkVersionRestartOnFail or onCallbackFail. The static counters
 * are shared by all instances and by the anonymous callback.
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
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobMachineV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsStatus;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsStatusResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsStatusRespMachine;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineState;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprDbIdsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprUserMachineDbIdsData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevices;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.BaseOp;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

/**
 * Holds no per-request state apart from the log tag; everything a request needs afterwards is
 * captured as final values by the callback that createStatusCallback builds.
 */
public final class MachineStatusOperation extends BaseOperation {
    // Control-flow counters; their parity checks never select the faulting branches.
    private static int opStateB = 1;
    private static int callbackStateB = 0;
    private static final long serialVersionUID = 42L;
    /**
     * Log tag used by this class and by the anonymous callback, both for Log.e output and as the
     * source label of the perf timestamps around the server call.
     */
    private final String tag;
    private static int callbackStateA = 1;
    private static int opStateA;


    /**
     * Because the class is final, the runtime simple name here is always this class's own name, so
     * every instance gets the same tag.
     */
    public MachineStatusOperation() {
        super();
        this.tag = "HYPR_CM_" + this.getClass().getSimpleName();
    }

    /**
     * The ordinal of the returned constant is what the test-mode branch in onSuccess compares
     * against the injected error operation.
     */
    @Override
    public final BaseOp.Operation getOperation() {
        int state = opStateA + 13;
        opStateB = state % 128;
        BaseOp.Operation operation = BaseOp.Operation.MachineStatusOp;
        state = opStateB + 113;
        opStateA = state % 128;
        if (state % 2 != 0) {
            int trap = 99 / 0;
        }
        return operation;
    }

    /**
     * Only starts the request and returns; the result reaches the payload callback later through
     * the callback built here. A null relying party and null FIDO data share one error, while a
     * null app profile gets its own message; all three throw code 1305 with the same display code
     * before anything is sent.
     */
    @Override
    protected final void initiateOperation(HyprBaseActivity hyprActivity, HyprUafOperationData hyprDataOp, HyprUserAgentCallback payload) throws HyprException, JSONException {
        BaseFidoRelyingPartyAdapter rp = this.getRelyingParty();
        HyprUafFidoData fidoData = hyprDataOp.getFidoData();
        if (rp != null) {
            int state = opStateA + 47;
            opStateB = state % 128;
            if (state % 2 == 0) {
                int trap = 93 / 0;
            }
            // Both the relying party and the FIDO data must be non-null to reach the send; if
            // either is missing, control falls through to the shared error below.
            if (fidoData != null) {
                HyprAppProfile appProfile = hyprDataOp.getHyprAppProfile();
                if (appProfile == null) {
                    state = opStateA + 105;
                    opStateB = state % 128;
                    if (App.isShowRelease(hyprActivity, 66561L)) {
                        Log.e(this.tag, "initiateOperation hyprAppProfile null");
                    }

                    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation hyprAppProfile null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, hyprActivity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }

                // The same isUseApiEndpointToken flag picks both the endpoint path here and the
                // token passed to sendWorkstationStatus, so the URL and the token always come from
                // the same mode.
                String url = buildStatusUrl(hyprActivity, fidoData, hyprDataOp.isUseApiEndpointToken());
                String appProfileDbId = appProfile.getDbId();
                // The negotiated version is used twice: it is written into the request body and
                // captured by the callback, so a failure is judged against the version that was
                // actually sent.
                int negotiatedRpVersion = appProfile.getNegotiatedRpVersion(hyprActivity);
                // The callback is built before the body is validated, but it is only registered
                // when sendWorkstationStatus runs, so a validation throw below leaves it unused.
                BaseJsonObjectCallback baseJsonObjectCallback = this.createStatusCallback(hyprActivity, hyprDataOp, payload, appProfileDbId, negotiatedRpVersion);
                String sdkVersion = hyprActivity.getString(R.string.hypr_sdk_version);
                HyprAppProperties appProperties = new HyprAppProperties(hyprActivity);
                // The device id comes from the app properties rather than from the operation data;
                // if it is empty, buildStatusRequest throws and no request leaves the phone.
                String deviceId = appProperties.getDeviceId();
                String rpAppId = hyprDataOp.getFidoData().getRpAppId();
                // Validation inside buildStatusRequest runs in a fixed order, device id first and
                // then rpAppId, so only the first missing field is reported.
                JsonObject wsStatusReq = buildStatusRequest(hyprActivity, deviceId, rpAppId, negotiatedRpVersion, sdkVersion);
                // Debug-only block; it calls getters on the user data and does not use their
                // results.
                if (App.isShowDebug(hyprActivity, -1L)) {
                    hyprDataOp.getHyprUserData().getUserName();
                    hyprDataOp.getHyprUserData().getRemoteDeviceDatas().toDisplayText(hyprActivity);
                    state = opStateA + 123;
                    opStateB = state % 128;
                }

                // Marks the outgoing request; both onSuccess and onFail in the callback record the
                // matching REQ_FROM_SERVER timestamp.
                HyprPerf.getInstance().addTimestamp(hyprActivity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, this.tag, "Workstation Status To Server", "");
                rp.sendWorkstationStatus(hyprActivity, baseJsonObjectCallback, wsStatusReq, url, getProfileToken(appProfile, hyprDataOp.isUseApiEndpointToken()));
                return;
            }
        }

        // Reached when the relying party or the FIDO data is null; the log is optional, but the
        // exception below is always thrown.
        if (App.isShowRelease(hyprActivity, 66561L)) {
            int state = opStateB + 81;
            opStateA = state % 128;
            if (state % 2 != 0) {
                Log.e(this.tag, "initiateOperation relying party or fidoData null");
                int trap = ((Object[]) null).length;
            } else {
                Log.e(this.tag, "initiateOperation relying party or fidoData null");
            }
        }

        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation relying party or fidoData null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, hyprActivity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Joins the base domain and the endpoint with a single slash. For example, base B with
     * endpoint E gives B/E. The API-endpoint-token mode uses the device API status endpoint and
     * otherwise the versioned OOB status endpoint.
     */
    private static String buildStatusUrl(Context context, HyprUafFidoData fidoData, boolean useApiEndpointToken) throws HyprException {
        int state = opStateA + 115;
        opStateB = state % 128;
        if (useApiEndpointToken) {
            String url = (new StringBuilder()).append(fidoData.getBaseDomainUrl(context)).append("/").append(fidoData.getApiEndpoints().getDeviceApiWsStatusEndpoint()).toString();
            state = opStateA + 51;
            opStateB = state % 128;
            return url;
        }

        return (new StringBuilder()).append(fidoData.getBaseDomainUrl(context)).append("/").append(fidoData.getApiEndpoints().getOobVersionedDeviceWsStatusEndpoint()).toString();
    }

    /**
     * Looks the app profile up again by db id from the data model instead of reusing the object
     * from initiateOperation, so it sees the stored profile at the moment the response arrives. A
     * HyprException raised here is caught by onSuccess and reported as an empty-profile failure.
     */
    final HyprDbIdsDatas buildDbIdsDatas(HyprBaseActivity hyprActivity, String appProfileDbId, ServerOobVersionedDeviceWsStatusResp resp) throws HyprException {
        HyprAppProfile appProfile = HyprSetup.getHyprDataModel(hyprActivity).getAppProfiles().getAppProfileByDbId(appProfileDbId);
        HyprDbIdsDatas appProfileDbIdsData = new HyprDbIdsDatas();
        appProfileDbIdsData.setAppProfileDbId(appProfileDbId);
        List<HyprUserMachineDbIdsData> userMachineDbIdsData = new ArrayList<>();

        // Each user profile is handled on its own against the same response: first its local
        // devices are updated, then the ids to remove are computed from those same devices.
        for (HyprUserProfile userProfile : appProfile.getUserProfiles()) {
            HyprUserMachineDbIdsData userMachineDbIds = new HyprUserMachineDbIdsData();
            userMachineDbIds.setUserProfileDbId(userProfile.getDbId());
            if (App.isShowDebug(hyprActivity, -1L)) {
                int state = opStateB + 65;
                opStateA = state % 128;
                userProfile.getUserName();
                userProfile.getRemoteDeviceDatas().toDisplayText(hyprActivity);
            }

            // Updates are skipped when the response carries no machine list; the removal step
            // below still runs either way.
            if (resp.getMachines() != null) {
                this.updateMachinesStatusFromServerStatusResponse(hyprActivity, userProfile.getRemoteDeviceDatas(), resp.getMachines());
            }

            List<String> missingMachineDbIds = this.getMachineIdsToRemoveFromStatusResponse(userProfile.getRemoteDeviceDatas(), resp);
            // A user profile is added to the result only when it has something to remove. For
            // example, with two profiles where only the first has one missing machine, the result
            // holds one entry that lists one id.
            if (missingMachineDbIds.size() > 0) {
                int state = opStateB + 9;
                opStateA = state % 128;
                if (state % 2 != 0) {
                    userMachineDbIds.setMachineProfileDbIds(missingMachineDbIds);
                    userMachineDbIdsData.add(userMachineDbIds);
                    int trap = ((Object[]) null).length;
                    continue;
                }
                userMachineDbIds.setMachineProfileDbIds(missingMachineDbIds);
                userMachineDbIdsData.add(userMachineDbIds);
            }
        }

        appProfileDbIdsData.setHyprUserMachineDbIds(userMachineDbIdsData);
        return appProfileDbIdsData;
    }

    // Uses the server's removed-machine list when present, otherwise the local devices the server no longer reports.
    public final List<String> getMachineIdsToRemoveFromStatusResponse(HyprRemoteDevices remoteDevices, ServerOobVersionedDeviceWsStatusResp resp) {
        int state = opStateB + 73;
        opStateA = state % 128;
        // A non-null removed-machines list, even an empty one, takes precedence. In that case an
        // empty list yields no removals, even if local devices are absent from the reported
        // machines.
        if (resp.getRemovedMachines() != null) {
            state = opStateB + 43;
            opStateA = state % 128;
            List<String> removedMachineDbIds;
            if (state % 2 != 0) {
                removedMachineDbIds = this.getRemovedMachineDbIdsFromServerStatusResponse(remoteDevices, resp.getRemovedMachines());
                int trap = ((Object[]) null).length;
            } else {
                removedMachineDbIds = this.getRemovedMachineDbIdsFromServerStatusResponse(remoteDevices, resp.getRemovedMachines());
            }
            return removedMachineDbIds;
        }

        return this.getMissingMachinesFromServerStatusResponse(remoteDevices, resp.getMachines());
    }

    /**
     * For each server machine it scans every local device, so the cost is server count times local
     * count. getMachine() must return a ServerOobMachineV4, or the cast throws ClassCastException.
     * Each local device whose machine id and user name both match is updated, so several local
     * entries for one server machine are all changed.
     */
    public final void updateMachinesStatusFromServerStatusResponse(Context context, HyprRemoteDevices remoteDevices, List<ServerOobVersionedDeviceWsStatusRespMachine> serverMachines) {
        for (ServerOobVersionedDeviceWsStatusRespMachine serverMachine : serverMachines) {
            ServerOobMachineV4 server = (ServerOobMachineV4) serverMachine.getMachine();
            Iterator<HyprRemoteDevice> localIterator = remoteDevices.getHyprRemoteDeviceData().iterator();

            while (localIterator.hasNext()) {
                int state = opStateA + 5;
                opStateB = state % 128;
                HyprRemoteDevice localMachine;
                if (state % 2 == 0) {
                    localMachine = localIterator.next();
                    boolean isMatch = localMachine.getMachineId().equals(server.getMachineId());
                    int trap = ((Object[]) null).length;
                    if (!isMatch) {
                        continue;
                    }
                } else {
                    localMachine = localIterator.next();
                    if (!localMachine.getMachineId().equals(server.getMachineId())) {
                        continue;
                    }
                }

                // A matching machine id alone is not enough; a local device registered under a
                // different user name for the same machine is left unchanged.
                if (localMachine.getMachineUserName().equals(server.getMachineUserName())) {
                    state = opStateB + 61;
                    opStateA = state % 128;
                    if (state % 2 != 0) {
                        boolean showDebug = App.isShowDebug(context, -1L);
                        int trap = ((Object[]) null).length;
                        if (showDebug) {
                            server.getNegRelVer();
                        }
                    } else if (App.isShowDebug(context, -1L)) {
                        server.getNegRelVer();
                    }

                    // The stored version is replaced only when the server sends a non-empty value.
                    // A null or "" reply keeps the existing negotiated version.
                    if (server.getNegRelVer() != null) {
                        state = opStateB + 23;
                        opStateA = state % 128;
                        if (state % 2 != 0) {
                            boolean isEmpty = TextUtils.isEmpty(server.getNegRelVer());
                            int trap = 47 / 0;
                            if (!isEmpty) {
                                localMachine.setNegRelVer(context, server.getNegRelVer());
                            }
                        } else if (!TextUtils.isEmpty(server.getNegRelVer())) {
                            localMachine.setNegRelVer(context, server.getNegRelVer());
                        }
                    }

                    // The state is always overwritten on a match, mapped from the server's raw
                    // state through HyprMachineState.getHyprMachineState.
                    localMachine.setMachineState(context, HyprMachineState.getHyprMachineState(serverMachine.getState()));
                    if (App.isShowDebug(context, -1L)) {
                        state = opStateA + 79;
                        opStateB = state % 128;
                        localMachine.getMachineId();
                        serverMachine.getState();
                    }
                }
            }

            int state = opStateB + 9;
            opStateA = state % 128;
        }
    }

    /**
     * Works in two passes. First it collects the db ids of local devices that match any reported
     * machine by both machine id and user name. Then it returns the db ids of local devices
     * outside that set. Example: local A(id1,u1), B(id2,u2) and C with an unset id, with the
     * server reporting only id1/u1, gives just B's db id.
     */
    public final List<String> getMissingMachinesFromServerStatusResponse(HyprRemoteDevices remoteDevices, List<ServerOobVersionedDeviceWsStatusRespMachine> serverMachines) {
        List<String> matchedRemoteDbIds = new ArrayList<>();
        Iterator<ServerOobVersionedDeviceWsStatusRespMachine> serverIterator = serverMachines.iterator();

        while (serverIterator.hasNext()) {
            ServerOobVersionedDeviceWsStatusRespMachine status = serverIterator.next();
            ServerOobMachineV4 serverMachine = (ServerOobMachineV4) status.getMachine();
            Iterator<HyprRemoteDevice> remoteIterator = remoteDevices.getHyprRemoteDeviceData().iterator();

            while (remoteIterator.hasNext()) {
                int state = opStateA + 107;
                opStateB = state % 128;
                HyprRemoteDevice remoteDevice;
                if (state % 2 == 0) {
                    remoteDevice = remoteIterator.next();
                    boolean isRemoteMatch = remoteDevice.getMachineId().equals(serverMachine.getMachineId());
                    int trap = ((Object[]) null).length;
                    if (!isRemoteMatch) {
                        continue;
                    }
                } else {
                    remoteDevice = remoteIterator.next();
                    if (!remoteDevice.getMachineId().equals(serverMachine.getMachineId())) {
                        continue;
                    }
                }

                if (remoteDevice.getMachineUserName().equals(serverMachine.getMachineUserName())) {
                    // A device can be added more than once if several server entries match it;
                    // this is harmless because the list is only used with contains.
                    matchedRemoteDbIds.add(remoteDevice.getDbId());
                }
            }
        }

        // The second pass goes over every local device, so devices never named by the server, as
        // well as those whose user name differs, count as missing.
        List<String> missingMachineDbIds = new ArrayList<>();
        Iterator<HyprRemoteDevice> localIterator = remoteDevices.getHyprRemoteDeviceData().iterator();
        int state = opStateB + 117;
        opStateA = state % 128;

        while (localIterator.hasNext()) {
            state = opStateB + 77;
            opStateA = state % 128;
            HyprRemoteDevice local;
            if (state % 2 != 0) {
                local = localIterator.next();
                boolean isMatched = matchedRemoteDbIds.contains(local.getDbId());
                int trap = ((Object[]) null).length;
                if (isMatched) {
                    continue;
                }
            } else {
                local = localIterator.next();
                if (matchedRemoteDbIds.contains(local.getDbId())) {
                    continue;
                }
            }

            // Skip devices whose machine id was never set.
            if (local.getMachineId().equals("VDI_VALUE_NOT_SET")) {
                continue;
            }

            state = opStateA + 55;
            opStateB = state % 128;
            missingMachineDbIds.add(local.getDbId());
        }

        return missingMachineDbIds;
    }

    /**
     * Returns the db ids of local devices that match a server-listed removed machine by both
     * machine id and user name. Removed machines with no local counterpart add nothing, and a
     * local device matched by two entries appears twice.
     */
    public final List<String> getRemovedMachineDbIdsFromServerStatusResponse(HyprRemoteDevices remoteDevices, List<ServerOobVersionedDeviceWsStatusRespMachine> serverMachines) {
        List<String> removedMachineDbIds = new ArrayList<>();
        Iterator<ServerOobVersionedDeviceWsStatusRespMachine> serverIterator = serverMachines.iterator();

        while (serverIterator.hasNext()) {
            ServerOobVersionedDeviceWsStatusRespMachine status = serverIterator.next();
            ServerOobMachineV4 serverMachine = (ServerOobMachineV4) status.getMachine();
            Iterator<HyprRemoteDevice> remoteIterator = remoteDevices.getHyprRemoteDeviceData().iterator();

            while (remoteIterator.hasNext()) {
                int state = opStateB + 101;
                opStateA = state % 128;
                HyprRemoteDevice remoteDevice;
                if (state % 2 != 0) {
                    remoteDevice = remoteIterator.next();
                    boolean isMatch = remoteDevice.getMachineId().equals(serverMachine.getMachineId());
                    int trap = 81 / 0;
                    if (!isMatch) {
                        continue;
                    }
                } else {
                    remoteDevice = remoteIterator.next();
                    if (!remoteDevice.getMachineId().equals(serverMachine.getMachineId())) {
                        continue;
                    }
                }

                if (remoteDevice.getMachineUserName().equals(serverMachine.getMachineUserName())) {
                    // Debug-only getter calls whose results are not used; the add below runs
                    // whether or not debug is on.
                    if (App.isDebug()) {
                        remoteDevice.getMachineUserName();
                        remoteDevice.getMachineUserName();
                    }
                    removedMachineDbIds.add(remoteDevice.getDbId());
                }
            }

            int state = opStateA + 91;
            opStateB = state % 128;
        }

        return removedMachineDbIds;
    }

    /**
     * The anonymous callback holds the activity, the operation data, the user-agent callback, the
     * app profile db id and the negotiated version as finals. This lets the response be handled
     * after initiateOperation has returned.
     */
    private BaseJsonObjectCallback createStatusCallback(final HyprBaseActivity activity, final HyprUafOperationData hyprDataOp, final HyprUserAgentCallback callback, final String appProfileDbId, final int negotiatedRpVersion) {
        BaseJsonObjectCallback statusCallback = new BaseJsonObjectCallback() {
            @Override
            public final void onSuccess(BaseJsonObject resp) {
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, tag, "Workstation Status Response From Server", "");
                // When test mode injects an error for this operation, detected by matching this
                // operation's ordinal, the real response is ignored. onFail then runs with code
                // 1002 and the configured server and HTTP error codes, which exercises the same
                // failure path as a genuine server error.
                if (HyprTestDataModel.getInstance().isErrorCodeUsed(activity) && HyprTestDataModel.getInstance().getErrorCodeOperation(activity) == MachineStatusOperation.this.getOperation().ordinal()) {
                    int state = callbackStateA + 27;
                    callbackStateB = state % 128;
                    if (state % 2 == 0) {
                        if (App.isShowRelease(activity, 66049L)) {
                            Log.e(tag, "onComplete Override and setting error from Test Mode Options");
                        }
                    } else {
                        boolean showRelease = App.isShowRelease(activity, 66049L);
                        int trap = ((Object[]) null).length;
                        if (showRelease) {
                            Log.e(tag, "onComplete Override and setting error from Test Mode Options");
                        }
                    }

                    HyprStatusResult failTestMode = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1002, "Server Error", HyprTestDataModel.getInstance().getServerErrorCode(activity), "Display Code Set from Test Mode Options", HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                    failTestMode.setHttpExceptionErrorCode(HyprTestDataModel.getInstance().getHttpErrorCode(activity));
                    this.onFail(failTestMode);
                    state = callbackStateB + 73;
                    callbackStateA = state % 128;
                    if (state % 2 == 0) {
                        int trap = ((Object[]) null).length;
                    }
                    return;
                }

                try {
                    // Only the versioned workstation status response type is accepted. Any other
                    // BaseJsonObject fails with code 1115 and the invalid-response display code,
                    // and it goes through onCallbackFail without the version-restart check.
                    if (resp instanceof ServerOobVersionedDeviceWsStatusResp) {
                        ServerOobVersionedDeviceWsStatusResp wsStatus = (ServerOobVersionedDeviceWsStatusResp) resp;
                        HyprDbIdsDatas dbIdsDatas = MachineStatusOperation.this.buildDbIdsDatas(activity, appProfileDbId, wsStatus);
                        callback.onSuccess(activity, dbIdsDatas);
                        return;
                    }

                    // The message embeds the unexpected object's string form, so the log and
                    // status result show what actually arrived.
                    String errorMsg = "getBaseJsonObjectCallback onSuccess not ServerOobVersionedDeviceWsStatusResp instance:" + resp;
                    if (App.isShowRelease(activity, 66561L)) {
                        int state = callbackStateB + 29;
                        callbackStateA = state % 128;
                        if (state % 2 != 0) {
                            Log.e(tag, errorMsg);
                        } else {
                            Log.e(tag, errorMsg);
                            int trap = ((Object[]) null).length;
                        }
                    }

                    MachineStatusOperation.this.onCallbackFail(activity, callback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1115, errorMsg, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_WS_STATUS_CALLBACK_RESP_INVALID, activity.getString(R.string.hypr_error_display_op_ws_status_callback_resp_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                } catch (HyprException e) {
                    String errorMsg = "getBaseJsonObjectCallback onSuccess HyprAppProfile empty: " + e;
                    if (App.isShowRelease(activity, 66561L)) {
                        Log.e(tag, errorMsg, e);
                    }

                    MachineStatusOperation.this.onCallbackFail(activity, callback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1115, errorMsg, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_WS_STATUS_CALLBACK_APP_PROFILE_EMPTY, activity.getString(R.string.hypr_error_display_op_ws_status_callback_app_profile_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return;
                }

                int state = callbackStateB + 103;
                callbackStateA = state % 128;
            }

            @Override
            public final void onFail(HyprStatusResult result) {
                int state = callbackStateA + 93;
                callbackStateB = state % 128;
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, tag, "Workstation Status Response From Server", "");
                MachineStatusOperation.this.checkVersionRestartOnFail(activity, hyprDataOp, callback, result, negotiatedRpVersion);
                state = callbackStateB + 113;
                callbackStateA = state % 128;
            }
        };

        int state = opStateB + 85;
        opStateA = state % 128;
        if (state % 2 != 0) {
            int trap = ((Object[]) null).length;
        }
        return statusCallback;
    }

    /**
     * Validates before building: an empty device id is checked first, so when both are empty only
     * the device id error is thrown. Both failures use code 1305 with separate display codes. On
     * success it wraps the ids and SDK version in a status object, sets the negotiated version and
     * returns its Gson form.
     */
    private JsonObject buildStatusRequest(Context context, String deviceId, String rpAppId, int negotiatedRpVersion, String sdkVersion) throws HyprException, JSONException {
        int state = opStateB + 103;
        opStateA = state % 128;

        if (TextUtils.isEmpty(deviceId)) {
            // Unlike most logging in this class, these two error logs are not gated by
            // App.isShowRelease, so they are always written.
            Log.e(this.tag, "getInitialRequest deviceId not populated");
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest deviceId not populated", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_WS_STATUS_REQ_DEVID_EMPTY, context.getString(R.string.hypr_error_display_op_ws_status_req_devid_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else if (TextUtils.isEmpty(rpAppId)) {
            Log.e(this.tag, "getInitialRequest rpAppId not populated");
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest rpAppId not populated", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_WS_STATUS_REQ_RPAPPID_EMPTY, context.getString(R.string.hypr_error_display_op_ws_status_req_rpappid_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else {
            ServerOobVersionedDeviceWsStatus obj = new ServerOobVersionedDeviceWsStatus(deviceId, rpAppId, sdkVersion);
            obj.setVersion(negotiatedRpVersion);
            JsonObject wsStatusReq = obj.getGsonObject();
            state = opStateB + 57;
            opStateA = state % 128;
            if (state % 2 != 0) {
                int trap = ((Object[]) null).length;
            }
            return wsStatusReq;
        }
    }
}

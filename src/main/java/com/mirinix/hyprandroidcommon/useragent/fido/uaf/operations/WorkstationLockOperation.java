/*
 * Runs the workstation lock request for the remote machine currently selected in the user data,
 * and reports the server's answer through a user agent callback. initiateOperation checks that the
 * relying party adapter, FIDO data, current remote device and app profile exist, then reads the
 * negotiated relying party version and builds both the response callback and the request body
 * before sending. buildInitialRequest rejects any empty identifier with a HyprException, and
 * buildWsLockUrl joins the base domain with one of two endpoints chosen by the API endpoint token
 * flag. Only versions 4 and above are sent, and lower versions end in an exception.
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
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsLockV4;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.BaseOp;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

/**
 * Each failure before sending is raised as a HyprException carrying a HyprStatusResult, so callers
 * get a status type, code, display code and localized message instead of a partial request.
 */
public final class WorkstationLockOperation extends BaseOperation {
    private static final long serialVersionUID = 42L;
    /**
     * For this final class the tag is always "HYPR_CM_WorkstationLockOperation", since getClass()
     * cannot return a subclass.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    // Control-flow counters; flowA stays even and flowB odd, so the trap branches are never taken.
    private static int flowA = 0;
    private static int flowB = 1;
    // Control-flow counters used by the server response callback.
    private static int callbackFlowA = 0;
    private static int callbackFlowB = 1;

    /**
     * Static accessor the anonymous response callback uses to read the instance log tag for its
     * timestamps and logs.
     */
    static String logTagOf(WorkstationLockOperation operation) {
        int i = flowA + 121;
        flowB = i % 128;
        int i1 = i % 2;
        String tag = operation.logTag;
        int i2 = flowB + 75;
        flowA = i2 % 128;
        if (i2 % 2 == 0) {
            return tag;
        }
        ((WorkstationLockOperation) null).superHashCode();
        return tag;
    }

    /**
     * Identifies this operation as WorkstationLockOp. The test mode check in onSuccess compares
     * this value's ordinal against the operation chosen for error injection.
     */
    @Override
    public BaseOp.Operation getOperation() {
        int i = flowA + 65;
        flowB = i % 128;
        boolean z = i % 2 == 0;
        BaseOp.Operation operation = BaseOp.Operation.WorkstationLockOp;
        if (!z) {
            return operation;
        }
        BaseOp.Operation operation2 = BaseOp.Operation.WorkstationLockOp;
        int i2 = 44 / 0;
        return operation2;
    }

    /**
     * Validates inputs in a fixed order and sends one lock request. It returns once the request is
     * handed to the adapter, and the outcome arrives later through the callback built by
     * createCallback. Each missing piece throws before any network call, with status 1305 for
     * missing objects and 1020 for a version below 4.
     */
    @Override
    protected void initiateOperation(final HyprBaseActivity activity, final HyprUafOperationData opData, final HyprUserAgentCallback callback) throws HyprException, JSONException {
        int i = 2;
        int i2 = flowA + 125;
        flowB = i2 % 128;
        int i3 = i2 % 2;
        BaseFidoRelyingPartyAdapter adapter = getRelyingParty();
        HyprUafFidoData fidoData = opData.getFidoData();
        if (adapter != null && fidoData != null) {
            // The machine comes from the current remote device, and its machine id and user name
            // go into the request body below.
            HyprRemoteDevice deviceData = opData.getHyprUserData().getRemoteDeviceDatas().getCurRemoteDevice();
            if (deviceData == null) {
                // i starts at 2 and becomes 7 only when App.isShowRelease is false, so the error
                // log runs exactly when isShowRelease returns true, matching the other logging
                // checks in this class.
                if (!App.isShowRelease(activity, 66561L)) {
                    i = 7;
                }
                if (i != 7) {
                    int i5 = flowB + 125;
                    flowA = i5 % 128;
                    int i6 = i5 % 2;
                    Log.e(this.logTag, "initiateOperation deviceData null");
                }
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation deviceData null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_MACHINE_NULL, activity.getString(R.string.hypr_error_display_op_init_machine_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            // The profile supplies both the negotiated version and, when sending, the token passed
            // to the adapter.
            HyprAppProfile profile = opData.getHyprAppProfile();
            if (profile == null) {
                int i8 = flowA + 33;
                flowB = i8 % 128;
                int i9 = i8 % 2;
                if (App.isShowRelease(activity, 66561L)) {
                    Log.e(this.logTag, "initiateOperation hyprAppProfile null");
                }
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation hyprAppProfile null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            // The version is read before the callback is built because the failure path passes it
            // to checkVersionRestartOnFail.
            int version = profile.getNegotiatedRpVersion(activity);
            // The callback captures the version so a later failure can be checked against it.
            BaseJsonObjectCallback callbackNew = createCallback(activity, opData, callback, version);
            // The device id comes from stored app properties rather than from opData, and an empty
            // value is rejected in buildInitialRequest.
            HyprAppProperties props = new HyprAppProperties(activity);
            String deviceId = props.getDeviceId();
            String sessionId = opData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().getSessionId();
            String rpAppId = opData.getFidoData().getRpAppId();
            String machineId = deviceData.getMachineId();
            String machineUserName = deviceData.getMachineUserName();
            // Throws if any of the five identifiers is empty, before the URL is built or the
            // request is timed.
            JsonObject jsonObject = buildInitialRequest(activity, sessionId, rpAppId, deviceId, machineId, machineUserName, version);
            String wsLockUrl = buildWsLockUrl(activity, fidoData, opData.isUseApiEndpointToken());
            // The request timestamp is recorded before the version check, so an invalid version
            // still leaves a REQ_TO_SERVER mark with no matching response mark.
            HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, this.logTag, "Lock To Server", "");
            // For example, a negotiated version of 4 or 5 sends through sendWorkstationLockV4,
            // while a version of 3 falls through to the 1020 low-version error below.
            if (version >= 4) {
                // The same isUseApiEndpointToken flag picks both the endpoint in buildWsLockUrl
                // and the token here, keeping the two consistent.
                adapter.sendWorkstationLockV4(activity, callbackNew, jsonObject, wsLockUrl, getProfileToken(profile, opData.isUseApiEndpointToken()));
                return;
            }
            String msg = "initiateOperation invalid version: " + version;
            if (App.isShowRelease(activity, 66561L)) {
                int i13 = flowB + 105;
                flowA = i13 % 128;
                int i14 = i13 % 2;
                Log.e(this.logTag, msg);
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1020, msg, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_LOW_VERSION, activity.getString(R.string.hypr_error_display_op_init_low_version), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // Reached when the adapter or the FIDO data is null, and both cases share one error.
        if (App.isShowRelease(activity, 66561L)) {
            Log.e(this.logTag, "initiateOperation relying party or fidoData null");
        }
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation relying party or fidoData null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Joins the base domain and the endpoint with one slash. For a base of "base" and an endpoint
     * of "lock" the result is "base/lock". Neither part is trimmed, so a base that ends in a slash
     * yields a doubled slash.
     */
    private static String buildWsLockUrl(Context context, HyprUafFidoData fidoData, boolean isUseApiEndpoints) throws HyprException {
        String endpoint;
        int i = flowA + 1;
        flowB = i % 128;
        int i1 = i % 2;
        String baseDomainUrl = fidoData.getBaseDomainUrl(context);
        // true selects the device API lock endpoint, and false selects the versioned OOB device
        // lock endpoint.
        if (isUseApiEndpoints) {
            endpoint = fidoData.getApiEndpoints().getDeviceApiWsLockEndpoint();
        } else {
            endpoint = fidoData.getApiEndpoints().getOobVersionedDeviceWsLockEndpoint();
        }
        String url = baseDomainUrl + "/" + endpoint;
        if (isUseApiEndpoints) {
            int i2 = flowB + 85;
            flowA = i2 % 128;
            if (i2 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }
        return url;
    }

    /**
     * Builds the response handler. On success it calls the user agent callback directly, and on
     * failure it hands off to checkVersionRestartOnFail together with the negotiated version.
     */
    private BaseJsonObjectCallback createCallback(final HyprBaseActivity activity, final HyprUafOperationData opData, final HyprUserAgentCallback callback, final int version) {
        // this is kept in a local because inside the anonymous class this would mean the callback,
        // not the operation whose log tag and checkVersionRestartOnFail it needs.
        WorkstationLockOperation workstationLockOperation = this;
        BaseJsonObjectCallback r2 = new BaseJsonObjectCallback() {

            // Records the response timestamp first, so it is logged whether the result is passed
            // through or replaced by a test mode error.
            @Override
            public void onSuccess(BaseJsonObject resObjBase) {
                int i2 = callbackFlowA + 71;
                callbackFlowB = i2 % 128;
                int i3 = i2 % 2;
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, WorkstationLockOperation.logTagOf(workstationLockOperation), "Lock Response From Server", "");
                // In test mode with an error code set, a success for this operation is turned into
                // a failure built from the stored test server and HTTP error codes.
                if (HyprTestDataModel.getInstance().isErrorCodeUsed(activity)) {
                    int i5 = callbackFlowB + 37;
                    callbackFlowA = i5 % 128;
                    int i6 = i5 % 2;
                    // An injected error applies only when its operation ordinal equals
                    // WorkstationLockOp's. Errors injected for other operations leave this success
                    // untouched.
                    if (HyprTestDataModel.getInstance().getErrorCodeOperation(activity) == workstationLockOperation.getOperation().ordinal()) {
                        int i7 = callbackFlowB + 91;
                        callbackFlowA = i7 % 128;
                        int i8 = i7 % 2;
                        if (App.isShowRelease(activity, 66049L)) {
                            Log.e(WorkstationLockOperation.logTagOf(workstationLockOperation), "onComplete Override and setting error from Test Mode Options");
                        }
                        // Status 1002, with the display code taken from the test server error
                        // code.
                        HyprStatusResult hyprFidoStatus = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1002, "Server Error", HyprTestDataModel.getInstance().getServerErrorCode(activity), "Display Code Set from Test Mode Options", HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                        hyprFidoStatus.setHttpExceptionErrorCode(HyprTestDataModel.getInstance().getHttpErrorCode(activity));
                        // Routing through onFail makes the injected error follow the same path as
                        // a real server failure, including the version check. The return keeps
                        // callback.onSuccess from also running.
                        onFail(hyprFidoStatus);
                        return;
                    }
                }
                callback.onSuccess(activity);
            }

            // Records the response timestamp, then passes the failure, the user agent callback and
            // the version captured when the callback was created to checkVersionRestartOnFail.
            @Override
            public void onFail(HyprStatusResult statusFido) {
                int i2 = callbackFlowB + 95;
                callbackFlowA = i2 % 128;
                int i3 = i2 % 2;
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, WorkstationLockOperation.logTagOf(workstationLockOperation), "Lock Response From Server", "");
                workstationLockOperation.checkVersionRestartOnFail(activity, opData, callback, statusFido, version);
                int i4 = callbackFlowA + 87;
                callbackFlowB = i4 % 128;
                if (i4 % 2 != 0) {
                    return;
                }
                int length = ((Object[]) null).length;
            }
        };
        int i = flowA + 93;
        flowB = i % 128;
        if (i % 2 != 0) {
            return r2;
        }
        int i3 = 5 / 0;
        return r2;
    }

    /**
     * Validates the five request fields in the order sessionId, rpAppId, deviceId, machineId,
     * machineUserName, and throws on the first that is null or empty per TextUtils.isEmpty. Each
     * throw carries status 1305 and its own display code. For example, an empty machineId with a
     * valid sessionId, rpAppId and deviceId yields display code 114503. The V4 body is built only
     * when all five pass.
     */
    private JsonObject buildInitialRequest(final Context context, String sessionId, String rpAppId, String deviceId, String machineId, String machineUserName, int version) throws HyprException, JSONException {
        boolean z;
        int i = flowA + 35;
        flowB = i % 128;
        int i2 = i % 2;
        if (i2 == 0) {
            z = !TextUtils.isEmpty(sessionId);
            int length = ((Object[]) null).length;
        } else {
            z = !TextUtils.isEmpty(sessionId);
        }
        if (!z) {
            if (App.isShowRelease(context, 66561L)) {
                Log.e(this.logTag, "getInitialRequest invalid sessionId");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest invalid sessionId", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_WS_LOCK_SESSIONID_EMPTY, context.getString(R.string.hypr_error_display_op_ws_lock_sessionid_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (TextUtils.isEmpty(rpAppId)) {
            if (App.isShowRelease(context, 66561L)) {
                int i3 = flowA + 61;
                flowB = i3 % 128;
                if (i3 % 2 == 0) {
                    Log.e(this.logTag, "getInitialRequest invalid rpAppId");
                    ((WorkstationLockOperation) null).superHashCode();
                } else {
                    Log.e(this.logTag, "getInitialRequest invalid rpAppId");
                }
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest invalid rpAppId", 114501, context.getString(R.string.hypr_error_display_op_ws_lock_rpAppId_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (TextUtils.isEmpty(deviceId)) {
            if (App.isShowRelease(context, 66561L)) {
                int i5 = flowB + 101;
                flowA = i5 % 128;
                int i6 = i5 % 2;
                Log.e(this.logTag, "getInitialRequest invalid deviceId");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest invalid deviceId", 114502, context.getString(R.string.hypr_error_display_op_ws_lock_deviceId_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (TextUtils.isEmpty(machineId)) {
            if (App.isShowRelease(context, 66561L)) {
                Log.e(this.logTag, "getInitialRequest invalid machineId");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest invalid machineId", 114503, context.getString(R.string.hypr_error_display_op_ws_lock_machineId_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (TextUtils.isEmpty(machineUserName)) {
            if (App.isShowRelease(context, 66561L)) {
                Log.e(this.logTag, "getInitialRequest invalid machineUserName");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest invalid machineUserName", 114504, context.getString(R.string.hypr_error_display_op_ws_lock_machineUserName_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // The body class is always the V4 one, while the version field set next carries the
        // negotiated value. initiateOperation sends it only when that value is 4 or more.
        ServerOobVersionedDeviceWsLockV4 wsJson = new ServerOobVersionedDeviceWsLockV4(sessionId, rpAppId, deviceId, machineId, machineUserName);
        wsJson.setVersion(version);
        // Returns the Gson tree of the body, which initiateOperation passes as the request body to
        // sendWorkstationLockV4.
        return wsJson.getGsonObject();
    }

    /**
     * Returns the hash code from the superclass implementation, bypassing any override in this
     * class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

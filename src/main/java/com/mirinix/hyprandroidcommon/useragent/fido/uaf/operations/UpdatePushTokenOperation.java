/*
 * Sends the device's push token to the server for the current remote device. initiateOperation
 * checks that a relying party and FIDO data exist, builds the endpoint URL, reads the current
 * remote device, computes an HMAC of the push ID with that device's HMAC key, validates and packs
 * the fields into a versioned JSON request, records a REQ_TO_SERVER timestamp and sends it through
 * the relying party. The reply goes to a PushTokenCallback built from the same activity, data,
 * callback and negotiated OOB version, which on failure calls back into this operation's
 * checkVersionRestartOnFail.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.HMAC;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedUpdatePushToken;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

public final class UpdatePushTokenOperation extends BaseOperation {
    private static final long serialVersionUID = 42;
    /**
     * Package-visible so PushTokenCallback tags its timestamps with the same name; built from the
     * runtime class name, giving HYPR_CM_UpdatePushTokenOperation.
     */
    final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    static int stateA = 0;
    static int stateB = 1;

    /**
     * Throws HyprException with code 1305 before anything is sent if the relying party or FIDO
     * data is null, if there is no current remote device, or if any request field is empty.
     */
    @Override
    protected final void initiateOperation(HyprBaseActivity activity,
                                           HyprUafOperationData data,
                                           HyprUserAgentCallback callback)
            throws HyprException, JSONException {
        BaseFidoRelyingPartyAdapter relyingParty = this.getRelyingParty();
        HyprUafFidoData fidoData = data.getFidoData();
        if (relyingParty == null || fidoData == null) {
            // The error log depends on App.isShowRelease for this activity; the exception is
            // thrown either way.
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(this.logTag, "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation relying party or fidoData null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        String string = fidoData.getBaseDomainUrl(activity);
        // The URL is the base domain URL, one slash, then the update-push-token path, with no
        // trimming; base "a/" and path "b" give "a//b".
        StringBuilder baseDomainUrl = new StringBuilder().append(string).append("/").append(fidoData.getApiEndpoints().getUpdatePushTokenEndpoint());
        String endpoint = baseDomainUrl.toString();
        HyprRemoteDevice hyprRemoteDevice = data.getHyprUserData().getRemoteDeviceDatas().getCurRemoteDevice();
        if (hyprRemoteDevice == null) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(this.logTag, "initiateOperation deviceData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation deviceData null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_MACHINE_NULL, activity.getString(R.string.hypr_error_display_op_init_machine_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // This one value is used twice: passed to the callback for the failure check and written
        // into the request through setVersion.
        int negotiatedVersion = hyprRemoteDevice.getOobNegotiatedVersion();
        // The callback is created before the request is validated; if createUpdateRequest throws,
        // it is dropped and never invoked.
        BaseJsonObjectCallback callback2 = this.createCallback(activity, data, callback, negotiatedVersion);
        HyprAppProperties appProps = new HyprAppProperties(activity);
        String hmacDeviceKey = hyprRemoteDevice.generateHmacDeviceKey();
        String pushId = data.getPushId();
        // The push ID is sent twice in the request, as this HMAC and as the plain newTokenValue.
        String tokenHmac = UpdatePushTokenOperation.createTokenHmac(hmacDeviceKey, pushId);
        App.isShowDebug(activity, -1L);
        JsonObject requestJson = this.createUpdateRequest(activity, appProps.getDeviceId(), hyprRemoteDevice.getMachineId(), hyprRemoteDevice.getMachineUserName(), tokenHmac, pushId, negotiatedVersion);
        // The timestamp comes after the request is built, so a validation failure above leaves no
        // REQ_TO_SERVER entry.
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, this.logTag, "Update Push Token To Server", "");
        relyingParty.sendUpdatePushToken(activity, callback2, requestJson, endpoint);
    }

    // HMAC of the push token, keyed with the device's HMAC key
    private static String createTokenHmac(String hmacKey, String pushToken) {
        int n = stateA + 55;
        stateB = n % 128;
        int n2 = n % 2;
        String string = HMAC.getTokenHmac(hmacKey, pushToken);
        int n3 = stateA + 79;
        stateB = n3 % 128;
        return string;
    }

    /**
     * Checks five strings in a fixed order: deviceId, machineId, machineUsername, newTokenHMAC,
     * newTokenValue. The first one that is null or empty is logged and thrown as HyprException
     * with code 1305 and its own display code, so only that one is reported; with both deviceId
     * and the push ID empty, only the deviceId error appears. n is the OOB version put on the
     * payload.
     */
    private JsonObject createUpdateRequest(Context context, String deviceId, String machineId, String machineUsername, String newTokenHMAC, String newTokenValue, int n) throws HyprException, JSONException {
        int n2 = stateA + 77;
        stateB = n2 % 128;
        int n3 = n2 % 2;
        if (!TextUtils.isEmpty(deviceId)) {
            if (!TextUtils.isEmpty(machineId)) {
                if (!TextUtils.isEmpty(machineUsername)) {
                    if (!TextUtils.isEmpty(newTokenHMAC)) {
                        if (!TextUtils.isEmpty(newTokenValue)) {
                            ServerOobVersionedUpdatePushToken serverUpdatePushTokenPOJO = new ServerOobVersionedUpdatePushToken(deviceId, machineId, machineUsername, newTokenHMAC, newTokenValue);
                            // Set before getGsonObject is called, so the version is part of the
                            // JSON that is returned.
                            serverUpdatePushTokenPOJO.setVersion(n);
                            JsonObject updateJson = serverUpdatePushTokenPOJO.getGsonObject();
                            int n4 = stateB + 67;
                            stateA = n4 % 128;
                            int n5 = n4 % 2;
                            return updateJson;
                        }
                        // Unlike the null checks in initiateOperation, these error logs are not
                        // gated by App.isShowRelease.
                        Log.e(this.logTag, "getInitialRequest newTokenValue not populated");
                        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest newTokenValue not populated", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_PUSH_TOKEN_REQ_NEW_TOKEN_VALUE_EMPTY, context.getString(R.string.hypr_error_display_op_push_token_req_new_token_value_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                    Log.e(this.logTag, "getInitialRequest newTokenHMAC not populated");
                    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest newTokenHMAC not populated", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_PUSH_TOKEN_REQ_NEW_TOKEN_HMAC_EMPTY, context.getString(R.string.hypr_error_display_op_push_token_req_new_token_hmac_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
                Log.e(this.logTag, "getInitialRequest machineUsername not populated");
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest machineUsername not populated", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_PUSH_TOKEN_REQ_MACHINE_USERNAME_EMPTY, context.getString(R.string.hypr_error_display_op_push_token_req_machine_username_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            Log.e(this.logTag, "getInitialRequest machineId not populated");
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest machineId not populated", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_PUSH_TOKEN_REQ_MACHINE_ID_EMPTY, context.getString(R.string.hypr_error_display_op_push_token_req_machine_id_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        Log.e(this.logTag, "getInitialRequest deviceId not populated");
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest deviceId not populated", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_PUSH_TOKEN_REQ_DEVICE_ID_EMPTY, context.getString(R.string.hypr_error_display_op_push_token_req_device_id_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Wraps the request context in a PushTokenCallback; n is the negotiated OOB version that its
     * failure path passes to checkVersionRestartOnFail.
     */
    private BaseJsonObjectCallback createCallback(HyprBaseActivity activity,
                                                  HyprUafOperationData data,
                                                  HyprUserAgentCallback callback,
                                                  int n) {
        PushTokenCallback pushTokenCallback = new PushTokenCallback(this, activity, callback, data, n);
        int n2 = stateA + 79;
        stateB = n2 % 128;
        int n3 = n2 % 2;
        return pushTokenCallback;
    }
}

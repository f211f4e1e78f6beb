/*
 * Asks the server whether a stored remote machine has a pending out-of-band authentication and, if
 * it does, saves the returned push data on the device. start finds the machine by its database id,
 * builds a signed request body with buildAuthPayload and hands the request observable to the
 * relying party adapter together with the callback from createRpaCallback. That callback checks
 * the response, stores valid pending-auth data through the push notification data and reports the
 * outcome through the background callback. When attemptData is given, the callback can end early
 * because another check already stored the pending authentication.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.HMAC;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDevicePendingAuthenticationCheck;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRemoteDeviceAttemptData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;

import io.reactivex.Observable;

import java.util.HashMap;

import org.json.JSONException;

public final class PendingAuthenticationCheckOp extends BaseBackgroundOp {
    private static final long serialVersionUID = 42L;
    private final String machineDbId;
    /**
     * Null when the one-argument constructor is used, and then onSuccess never takes the early
     * "already found" exit.
     */
    final HyprRemoteDeviceAttemptData attemptData;

    public PendingAuthenticationCheckOp(String str) {
        this.machineDbId = str;
        this.attemptData = null;
    }

    public PendingAuthenticationCheckOp(String str, HyprRemoteDeviceAttemptData hyprRemoteDeviceAttemptData) {
        this.machineDbId = str;
        this.attemptData = hyprRemoteDeviceAttemptData;
    }

    @Override
    public final BaseOp.Operation getOperation() {
        return BaseOp.Operation.PendingAuthenticationCheckOp;
    }

    @Override
    final String getClassName() {
        return PendingAuthenticationCheckOp.class.getSimpleName();
    }

    @Override
    final String getLogTag() {
        return "HYPR_CM_" + getClassName();
    }

    @Override
    final boolean isAsync() {
        // This value is passed both to createRequest and to sendRequest, so the request is always
        // sent asynchronously.
        return true;
    }

    @Override
    final boolean isSupportTokenHeader() throws HyprException {
        return false;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        // The slash is inserted here, so the base URL and the endpoint path are joined exactly as
        // they are stored.
        return uafFidoData.getBaseDomainUrl(context) + "/" + uafFidoData.getApiEndpoints().getOobVersionedDevicePendingAuthCheckEndpoint();
    }

    @Override
    public final void start(final Context context, final HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback, final HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        // If no machine matches the id, the op fails with a contact-support result and sends no
        // request.
        HyprRemoteDevice machineByMachineDbId = hyprAppProfile.getMachineByMachineDbId(this.machineDbId);
        if (machineByMachineDbId == null) {
            log(context, 1, getClassName() + " web machine profile for passed in dbId cannot be found", 67585, null);
            hyprUABackgroundCallback.onFail(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1306, " web machine profile for passed in dbId cannot be found", 114650, context.getString(R.string.hypr_error_display_op_pending_auth_check_payload_machine_not_found), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return;
        }
        // The OOB version is used three times: to create the request, as the payload version and
        // in handleFailResponse through the callback.
        int oobVersionFromOobSetup = hyprAppProfile.getOobVersionFromOobSetup(context);
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        // The URL is computed once and reused for the request, the callback's response log and the
        // payload log.
        String endpointUrl = getEndpointUrl(context, hyprAppProfile);
        HyprRPA.HyprRPACallback createRpaCallback = createRpaCallback(context, endpointUrl, hyprUAData, hyprUABackgroundCallback, hyprAppProfile, oobVersionFromOobSetup);
        String className = getClassName();
        // buildAuthPayload runs before anything is sent, so a HyprException or JSONException from
        // hashing or serialising leaves start without calling the callback.
        Observable<ServerOobPushPayload> pendingAuthenticationCheck = createRequest(context, hyprUAData, uafFidoData, oobVersionFromOobSetup, className, endpointUrl, isAsync(), getToken(context, hyprAppProfile)).pendingAuthenticationCheck(endpointUrl, buildAuthPayload(context, endpointUrl, uafFidoData.getRpAppId(), machineByMachineDbId, oobVersionFromOobSetup));
        String className2 = getClassName();
        HyprRPA hyprRPA = hyprUAData.getHyprRPA();
        boolean isAsync = isAsync();
        BaseOp.Operation operation = getOperation();
        // The outcome arrives later in the callback's onSuccess or onFail, not as a return value.
        hyprRPA.sendRequest(context, className2, pendingAuthenticationCheck, createRpaCallback, isAsync, operation);
    }

    private HyprRPA.HyprRPACallback createRpaCallback(final Context context, final String str, final HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback, final HyprAppProfile hyprAppProfile, final int i) {
        return new HyprRPA.HyprRPACallback() {
            @Override
            public final void onSuccess(Object obj) {
                // beginResponse is called before any branch, so it runs even on the early-exit and
                // invalid-response paths.
                beginResponse(context);
                // Another check may already have stored the pending authentication
                if (attemptData == null || !attemptData.isPendingAuthAlreadyFound()) {
                    // A response of any other type, including null, becomes the invalid-payload
                    // failure 114652.
                    if (!(obj instanceof ServerOobPushPayload)) {
                        String str = "getHyprRPACallback onSuccess - Not ServerOobPushPayload instance: " + obj;
                        failWithMessage(context, hyprUABackgroundCallback, str, 114652, context.getString(R.string.hypr_error_display_op_pending_auth_check_payload_invalid));
                        return;
                    }
                    hyprAppProfile.getUafFidoData().getBaseDomainUrlHost();
                    if (App.isShowDebug(context, -1L)) {
                        getLogTag();
                    }
                    ServerOobPushPayload serverOobPushPayload = (ServerOobPushPayload) obj;
                    log(context, 16, getClassName() + " response endpointUrl:" + str + " - payload: " + serverOobPushPayload.getJsonObjectStringNoEx(), 2049, null);
                    HashMap<String, String> hashMap = serverOobPushPayload.getHashMap();
                    HyprPnaData pnaData = getPnaData(context);
                    // Pending data is stored, with a timestamp, only when the push payload map
                    // passes validation; otherwise the op fails with 114653 and nothing is stored.
                    if (pnaData.isValidHyprPushPayloadAvailable(context, hashMap)) {
                        pnaData.setPendingAuthenticationDataWithTimestamp(context, hashMap);
                        hyprUABackgroundCallback.onSuccess(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                        return;
                    }
                    failWithMessage(context, hyprUABackgroundCallback, "getHyprRPACallback onSuccess push payload not available: " + serverOobPushPayload, 114653, context.getString(R.string.hypr_error_display_op_pending_auth_check_payload_not_found));
                    return;
                }
                // Reached only when attemptData is non-null and reports the pending auth as
                // already found; the response is ignored and the op ends as a failure, not a
                // success.
                failWithMessage(context, hyprUABackgroundCallback, "getHyprRPACallback onSuccess - Pending Auth already populated by another call. Ending early.", 114651, context.getString(R.string.hypr_error_display_op_pending_auth_check_payload_already_found));
            }

            @Override
            public final void onFail(Object obj, HyprStatusResult hyprStatusResult) {
                // All transport or server failures go to the shared handler with the same OOB
                // version that was used for the request.
                handleFailResponse(context, hyprUAData, hyprUABackgroundCallback, hyprAppProfile, hyprStatusResult, i, obj);
            }
        };
    }

    private JsonObject buildAuthPayload(Context context, String str, String str2, HyprRemoteDevice hyprRemoteDevice, int i) throws HyprException, JSONException {
        JsonObject gsonObject;
        // The session id comes from the last push received, so the check refers to that push
        // session.
        String readSessionId = getPnaData(context).getLastPushSessionId(context);
        String machineId = hyprRemoteDevice.getMachineId();
        String machineUserName = hyprRemoteDevice.getMachineUserName();
        // The four fields are joined with no separator before hashing, so for example app "a",
        // session "s1", machine "m2" and user "u" give "as1m2u"; the device-specific HMAC key from
        // generateHmacDeviceKey goes into the same hash call.
        String hash = HMAC.getHash(hyprRemoteDevice.generateHmacDeviceKey(), HMAC.getHmacKeyEncoded(str2 + readSessionId + machineId + machineUserName));
        ServerOobVersionedDevicePendingAuthenticationCheck serverOobVersionedDevicePendingAuthenticationCheck = new ServerOobVersionedDevicePendingAuthenticationCheck(str2, readSessionId, machineId, machineUserName, hash);
        // The version is set on the payload so the body matches the OOB version the app profile
        // reports for its setup.
        serverOobVersionedDevicePendingAuthenticationCheck.setVersion(i);
        StringBuilder sb = new StringBuilder();
        sb.append(getClassName());
        sb.append(" endpointUrl:");
        sb.append(str);
        sb.append(" - payload: ");
        sb.append(serverOobVersionedDevicePendingAuthenticationCheck.getJsonObjectStringNoEx());
        // The logged payload includes the computed hash alongside the ids.
        log(context, 16, sb.toString(), 2049, null);
        // The Gson form of the payload becomes the request body passed to
        // pendingAuthenticationCheck in start.
        gsonObject = serverOobVersionedDevicePendingAuthenticationCheck.getGsonObject();
        return gsonObject;
    }
}

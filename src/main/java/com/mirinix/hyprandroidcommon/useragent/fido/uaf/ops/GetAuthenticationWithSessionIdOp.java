/*
 * Fetches the pending authentication that a server holds for one session and device, and turns it
 * into stored pending-auth data or a failure result. start builds the endpoint URL, creates the
 * response callback, then hands a request observable and that callback to the relying-party
 * adapter from hyprUAData. On success the callback flattens the server message into a string map
 * and checks, in order, that the machine exists, that deep-link auth is not blocked for its app
 * profile, and that the push payload is valid. Every outcome that is not a stored payload goes
 * through reportFailure with the OOB version read at start.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.app.Activity;
import android.content.Context;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobMessage;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAppProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetAuthenticationWithSessionIdOp extends BaseForegroundOp {

    private static final long        serialVersionUID = 42L;
    /**
     * Put into the URL after sessionId, either as the last path segment or as the deviceId query
     * parameter.
     */
    private        final String      deviceId;
    /**
     * Identifies the pending authentication on the server; concatenated into the URL exactly as
     * given.
     */
    private        final String      sessionId;
    /**
     * Decides both whether the profile token is read in start and what isSupportTokenHeader
     * reports.
     */
    private        final boolean     useToken;
    // rolling counters; on some values the alternate paths below throw
    private static       int         sCounterB        = 1;
    private static       int         sCounterA        = 0;

    /**
     * Stores the three values without checking them, so null ids end up as the text "null" in the
     * URL.
     */
    public GetAuthenticationWithSessionIdOp(String deviceId, String sessionId, boolean useToken) {
        this.deviceId = deviceId;
        this.sessionId = sessionId;
        this.useToken = useToken;
    }

    @Override
    final String getClassName() {
        int i = sCounterB + 39;
        sCounterA = i % 128;
        String simpleName;
        if (i % 2 == 0) {
            simpleName = getClass().getSimpleName();
        } else {
            simpleName = getClass().getSimpleName();
            int unused = 51 / 0;
        }
        int i2 = sCounterA + 81;
        sCounterB = i2 % 128;
        return simpleName;
    }

    @Override
    final String getLogTag() {
        // Log tag is the fixed prefix plus the runtime simple class name from getClassName.
        String logTag = "HYPR_CM_" + getClassName();
        int i = sCounterA + 53;
        sCounterB = i % 128;
        return logTag;
    }

    @Override
    public final BaseOp.Operation getOperation() {
        int i = sCounterB + 125;
        sCounterA = i % 128;
        // Operation identity that start passes to sendRequest along with the request.
        BaseOp.Operation operation = BaseOp.Operation.GetAuthenticationWithSessionIdOp;
        int i2 = sCounterB + 53;
        sCounterA = i2 % 128;
        if (i2 % 2 != 0) {
            int unused = 10 / 0;
        }
        return operation;
    }

    @Override
    final boolean isAsync() {
        int i = sCounterB + 59;
        sCounterA = i % 128;
        int i2 = sCounterB + 35;
        sCounterA = i2 % 128;
        // Always false; start passes this value both to createRequest and to sendRequest.
        return false;
    }

    @Override
    final boolean isSupportTokenHeader() throws HyprException {
        int i = sCounterB + 103;
        sCounterA = i % 128;
        // The token header is supported exactly when the op was built with useToken set.
        boolean supportTokenHeader = this.useToken;
        if (i % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        int i2 = sCounterB + 39;
        sCounterA = i2 % 128;
        return supportTokenHeader;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile appProfile) throws HyprException {
        int i = sCounterB + 41;
        sCounterA = i % 128;
        HyprUafFidoData uafFidoData = appProfile.getUafFidoData();
        String baseDomainUrl = uafFidoData.getBaseDomainUrl(context);
        boolean protectedEnabled = appProfile.isQRAuthProtectedEnabled(context);
        if (i % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        if (!protectedEnabled) {
            return baseDomainUrl + "/" + appProfile.getUafFidoData().getApiEndpoints().getOobVersionedDeviceGetAuthWithSessionIdEndpoint() + "/" + this.sessionId + "/" + this.deviceId;
        }
        String sb2 = baseDomainUrl + "/" + appProfile.getUafFidoData().getApiEndpoints().getOobVersionedDeviceGetAuthWithSessionIdProtectedEndpoint() + "?sessionId=" + this.sessionId + "&deviceId=" + this.deviceId;
        int i2 = sCounterB + 55;
        sCounterA = i2 % 128;
        if (i2 % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return sb2;
    }

    @Override
    public final void start(HyprBaseActivity hyprBaseActivity, HyprUA.HyprUAData hyprUAData, HyprUA.HyprUACallback hyprUACallback, HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        // Read once up front because the callback needs this version for every reportFailure call
        // it makes.
        int oobSetupVersion = hyprAppProfile.getOobVersionFromOobSetup(hyprBaseActivity);
        String endpointUrl = getEndpointUrl(hyprBaseActivity, hyprAppProfile);
        // The callback captures the URL, UA data, UA callback, profile and OOB version, so it must
        // be built from the same values the request uses.
        HyprRPA.HyprRPACallback createCallback = createCallback(hyprBaseActivity, endpointUrl, hyprUAData, hyprUACallback, hyprAppProfile, oobSetupVersion);
        // Only the URL is logged; no request body is built for this call.
        log(hyprBaseActivity, 16L, getClassName() + " request endpointUrl:" + endpointUrl + " - payload: NULL", 2049L, null);
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        String className = getClassName();
        boolean async = isAsync();
        String token;
        // Without useToken the profile token is never read and an empty token is passed to
        // createRequest.
        if (!this.useToken) {
            token = "";
        } else {
            int i = sCounterB + 109;
            sCounterA = i % 128;
            token = hyprAppProfile.getToken();
            int i2 = sCounterA + 31;
            sCounterB = i2 % 128;
        }
        // createRequest configures the client with the profile's FIDO data, OOB version, class
        // name, async flag and token. getAuthenticationWithSessionId then yields the response
        // observable for this URL.
        Observable<ServerOobMessage> authenticationWithSessionId = createRequest(hyprBaseActivity, hyprUAData, uafFidoData, oobSetupVersion, className, endpointUrl, async, token).getAuthenticationWithSessionId(endpointUrl);
        // The RPA receives the observable together with the callback, so all response handling
        // happens in createCallback's onSuccess and onFail.
        hyprUAData.getHyprRPA().sendRequest(hyprBaseActivity, getClassName(), authenticationWithSessionId, createCallback, isAsync(), getOperation());
    }

    /**
     * Builds the callback that turns the server response into pending-auth data or a failure
     * result; every argument is final so the anonymous class can use it.
     */
    private HyprRPA.HyprRPACallback createCallback(final HyprBaseActivity hyprBaseActivity, final String endpointUrl, final HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUACallback hyprUACallback, final HyprAppProfile hyprAppProfile, final int oobVersion) {
        HyprRPA.HyprRPACallback callback = new HyprRPA.HyprRPACallback() {
            private static int sCounterC;
            private static int sCounterD = 1;

            @Override
            public final void onSuccess(Object obj) {
                int i = sCounterD + 53;
                sCounterC = i % 128;
                // failures below are reported unless the payload was handled
                boolean handled = false;
                boolean validMachine = false;
                boolean deepLinkBlocked = false;
                // Called before the payload is inspected, so it runs for both the success path and
                // the failure path.
                GetAuthenticationWithSessionIdOp.this.beginResponse(hyprBaseActivity);
                try {
                    if (obj instanceof ServerOobMessage) {
                        ServerOobMessage serverOobMessage = (ServerOobMessage) obj;
                        GetAuthenticationWithSessionIdOp.this.log(hyprBaseActivity, 16L, GetAuthenticationWithSessionIdOp.this.getClassName() + " response endpointUrl:" + endpointUrl + " - payload: " + serverOobMessage.getJsonObjectStringNoEx(), 2049L, null);
                        Map<String, String> hashMap = new HashMap<>();
                        // A message that is not a JSON object throws here and is handled by the
                        // catch block below as a JSON exception.
                        JSONObject jSONObject = new JSONObject(serverOobMessage.getMessage());
                        Iterator<String> keys = jSONObject.keys();
                        // Only top-level keys are copied, and each value is read through
                        // getString, so the map holds strings only.
                        while (keys.hasNext()) {
                            int i2 = sCounterC + 31;
                            sCounterD = i2 % 128;
                            String key = keys.next();
                            hashMap.put(key, jSONObject.getString(key));
                        }
                        // Checked before the deep-link test so the failure branch can tell an
                        // unknown machine apart from a blocked feature.
                        validMachine = GetAuthenticationWithSessionIdOp.isValidMachine(hyprBaseActivity, hashMap);
                        // The deep-link block is tested before the push payload, so a blocked
                        // payload is never stored even when it is valid.
                        if (GetAuthenticationWithSessionIdOp.isDeepLinkAuthBlocked(hyprBaseActivity, hashMap)) {
                            deepLinkBlocked = true;
                        } else if (GetAuthenticationWithSessionIdOp.isValidPushPayload(hyprBaseActivity, hashMap)) {
                            // The whole map is stored with a timestamp before success is reported;
                            // the success result carries only the status type.
                            GetAuthenticationWithSessionIdOp.getPnaData(hyprBaseActivity).setPendingAuthenticationDataWithTimestamp(hyprBaseActivity, hashMap);
                            hyprUACallback.onSuccess(hyprBaseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                            handled = true;
                        }
                    }
                    // Error selection follows from the flags. An unknown machine gives the
                    // device-not-found error. A known machine with deep-link auth blocked gives
                    // the deep-link-disabled error. A known machine whose push payload is invalid
                    // keeps the generic invalid-payload error. A response object that is not a
                    // ServerOobMessage leaves validMachine false, so it takes the device-not-found
                    // branch.
                    if (!handled) {
                        String message = "getHyprRPACallback onSuccess valid payload not available: ".concat(String.valueOf(obj));
                        int errorCode = 114511;
                        String displayMessage = hyprBaseActivity.getString(R.string.hypr_error_display_op_pending_auth_check_payload_invalid);
                        if (validMachine) {
                            if (deepLinkBlocked) {
                                message = "getHyprRPACallback onSuccess cancelled because deep link feature disabled";
                                errorCode = 114533;
                                displayMessage = hyprBaseActivity.getString(R.string.hypr_error_display_op_auth_with_session_id_deep_link_disabled);
                            }
                        } else {
                            int i3 = sCounterC + 69;
                            sCounterD = i3 % 128;
                            message = "getHyprRPACallback onSuccess machine in payload does not exist";
                            errorCode = 114531;
                            displayMessage = hyprBaseActivity.getString(R.string.hypr_error_display_op_auth_with_session_id_device_not_found);
                            int i4 = sCounterC + 9;
                            sCounterD = i4 % 128;
                        }
                        GetAuthenticationWithSessionIdOp.this.log(hyprBaseActivity, 1L, message, 67585L, null);
                        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1115, message, errorCode, displayMessage, HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                        GetAuthenticationWithSessionIdOp.this.reportFailure(hyprBaseActivity, hyprUAData, hyprUACallback, hyprAppProfile, hyprStatusResult, oobVersion, obj);
                    }
                } catch (Exception e) {
                    // Reached on JSON parsing errors and on any exception thrown by the checks,
                    // such as a HyprException from isDeepLinkAuthBlocked. All of these are
                    // reported with the JSON-exception display code.
                    String message = "getBaseJsonObjectCallback onSuccess exception: ".concat(String.valueOf(e));
                    GetAuthenticationWithSessionIdOp.this.log(hyprBaseActivity, 1L, message, 67585L, e);
                    HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1115, message, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_PENDING_AUTH_CHECK_JSON_EXCEPTION, hyprBaseActivity.getString(R.string.hypr_error_display_op_pending_auth_check_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                    GetAuthenticationWithSessionIdOp.this.reportFailure(hyprBaseActivity, hyprUAData, hyprUACallback, hyprAppProfile, hyprStatusResult, oobVersion, obj);
                }
            }

            @Override
            public final void onFail(Object obj, HyprStatusResult hyprStatusResult) {
                int i = sCounterD + 63;
                sCounterC = i % 128;
                if (hyprStatusResult.getDisplayCode() == 1202045) {
                    hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1115, "onFail No authentication payload with the provided sessionId was found", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_AUTH_WITH_SESSION_ID_AUTH_EXPIRED, hyprBaseActivity.getString(R.string.hypr_error_display_op_auth_with_session_id_auth_expired), HyprStatusResult.ResolveAction.TRY_AGAIN);
                    int i2 = sCounterC + 41;
                    sCounterD = i2 % 128;
                }
                GetAuthenticationWithSessionIdOp.this.reportFailure(hyprBaseActivity, hyprUAData, hyprUACallback, hyprAppProfile, hyprStatusResult, oobVersion, obj);
            }
        };
        int i = sCounterB + 107;
        sCounterA = i % 128;
        if (i % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return callback;
    }

    /**
     * Delegates the payload check to the PNA data object obtained for this activity.
     */
    static boolean isValidPushPayload(Activity activity, Map<String, String> map) {
        int i = sCounterB + 53;
        sCounterA = i % 128;
        boolean isValidHyprPushPayloadAvailable = getPnaData(activity).isValidHyprPushPayloadAvailable(activity, map);
        if (i % 2 != 0) {
            ((GetAuthenticationWithSessionIdOp) null).superHashCode();
        }
        return isValidHyprPushPayloadAvailable;
    }

    /**
     * True when the PNA data object can match the payload to a machine it knows about.
     */
    static boolean isValidMachine(Activity activity, Map<String, String> map) {
        int i = sCounterB + 61;
        sCounterA = i % 128;
        boolean isValidMachineFromPayload = getPnaData(activity).isValidMachineFromPayload(activity, map);
        if (i % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        int i2 = sCounterB + 11;
        sCounterA = i2 % 128;
        return isValidMachineFromPayload;
    }

    /**
     * When the payload names a known machine, finds the app profile that owns that machine's
     * database id. It then reads that profile's mobile dynamic-link auth block flag, which
     * defaults to false.
     */
    static boolean isDeepLinkAuthBlocked(Activity activity, Map<String, String> map) throws HyprException {
        int i = sCounterA + 115;
        sCounterB = i % 128;
        HyprMachineProfileData machineFromPayload = getPnaData(activity).getMachineFromPayload(activity, map);
        if (machineFromPayload == null) {
            int i2 = sCounterB + 23;
            sCounterA = i2 % 128;
            return i2 % 2 != 0;
        }
        // Assumes the lookup returns a profile. A null here would throw inside onSuccess's try
        // block and be reported as a JSON exception.
        HyprAppProfileData appProfileData = getDataManager().getAppProfileByMachineProfileDbId(activity, machineFromPayload.getDbId());
        return getDataManager().isFeatureEnabled(activity, appProfileData.getDbId(), HyprFeatureData.HyprFeatureName.BLOCK_DYNAMIC_LINK_AUTH_MOBILE, false);
    }

    /**
     * Gives static code in this class access to the inherited hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Sends a certificate-retrieval confirmation to the server and reports the outcome to a user-agent
 * callback. start resolves the endpoint URL from the profile's FIDO data and builds a callback. It
 * then checks the payload and builds it from the stored error code, the device id, the
 * relying-party app id and the remote device's machine id and user name. The payload is wrapped in
 * a request observable and handed to the RPA held by hyprUAData. The constructor's error code and
 * remote device are the only instance state and must be set before start.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.CertRetrievalConfirmReq;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import org.json.JSONException;

import retrofit2.Response;

/**
 * A foreground operation whose outcome is judged in the callback built by createCallback: only an
 * HTTP 204 reply counts as success.
 */
public final class CertRetrievalConfirmOp extends BaseForegroundOp {

    /**
     * Returns the error code given to the constructor, which start places unchanged into the
     * request payload.
     */
    public final int getErrorCode() {
        int i2 = counterB + 33;
        counterA = i2 % 128;
        int i3 = i2 % 2;
        int i4 = this.errorCode;
        if (i3 == 0) {
            try {
                int length = ((Object[]) null).length;
                return i4;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            int i5 = counterB + 41;
            counterA = i5 % 128;
            if (i5 % 2 != 0) {
                return i4;
            } else {
                try {
                    int length = ((Object[]) null).length;
                    return i4;
                } catch (Throwable th2) {
                    throw th2;
                }
            }
        }
    }

    /**
     * Uses the runtime simple name, so log lines, the log tag and the request name passed to
     * createRequest and sendRequest all carry the concrete class name.
     */
    @Override
    @NonNull
    final String getClassName() {
        int i = counterB + 91;
        counterA = i % 128;
        if (i % 2 == 0) {
            String simpleName = getClass().getSimpleName();
            try {
                int i2 = 63 / 0;
                return simpleName;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            try {
                return getClass().getSimpleName();
            } catch (Throwable th2) {
                throw th2;
            }
        }
    }

    /**
     * Returns the remote device given to the constructor; start reads the machine id and machine
     * user name from it without a null check.
     */
    public final HyprRemoteDevice getHyprRemoteDeviceWeb() {
        int i2 = counterA + 27;
        counterB = i2 % 128;
        int i3 = i2 % 2;
        HyprRemoteDevice hyprRemoteDevice = this.remoteDevice;
        if (i3 == 0) {
            return hyprRemoteDevice;
        }
        try {
            int length = ((Object[]) null).length;
            return hyprRemoteDevice;
        } catch (Throwable th) {
            throw th;
        }
    }

    private static final long serialVersionUID = 0x2a;
    private int errorCode;
    private HyprRemoteDevice remoteDevice;
    // Counters driving the opaque branch predicates in this class
    private static int counterA = 1;
    private static int counterB = 0;

    /**
     * Stores both values without checking them, so a bad device only surfaces later, when start
     * runs.
     */
    public CertRetrievalConfirmOp(int errorCode, HyprRemoteDevice hyprRemoteDevice) {
        this.errorCode = errorCode;
        this.remoteDevice = hyprRemoteDevice;
    }

    /**
     * Identifies this operation to sendRequest in start.
     */
    @Override
    @NonNull
    public final BaseOp.Operation getOperation() {
        int i = counterB + 85;
        counterA = i % 128;
        BaseOp.Operation operation = BaseOp.Operation.CertRetrievalConfirmOp;
        if (i % 2 == 0) {
            try {
                ((CertRetrievalConfirmOp) null).superHashCode();
                return operation;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            return operation;
        }
    }

    /**
     * Builds the tag from a fixed prefix plus getClassName. The callbacks call it in debug mode
     * but discard the result.
     */
    @Override
    @NonNull
    final String getLogTag() {
        StringBuilder sb = new StringBuilder();
        sb.append("HYPR_CM_");
        sb.append(getClassName());
        String sb2 = sb.toString();
        int i = counterA + 73;
        counterB = i % 128;
        int i2 = i % 2;
        return sb2;
    }

    /**
     * Returns true; start passes this flag to both createRequest and sendRequest, so the two calls
     * agree on asynchronous handling.
     */
    @Override
    final boolean isAsync() {
        int i = counterB + 43;
        counterA = i % 128;
        int i2 = i % 2;
        int i3 = counterA + 63;
        counterB = i3 % 128;
        int i4 = i3 % 2;
        return true;
    }

    @Override
    final boolean isSupportTokenHeader() {
        int i = counterB + 67;
        counterA = i % 128;
        boolean z = !(i % 2 == 0);
        return z;
    }

    /**
     * Joins the base domain URL and the configured confirm endpoint with one slash, adding no
     * other separator. For example, base "B" and endpoint "P" give "B/P". A base already ending in
     * "/" gives a double slash.
     */
    @Override
    @NonNull
    final String getEndpointUrl(@NonNull Context context, @NonNull HyprAppProfile hyprAppProfile) throws HyprException {
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        String baseDomainUrl = uafFidoData.getBaseDomainUrl(context);
        StringBuilder sb = new StringBuilder();
        sb.append(baseDomainUrl);
        sb.append("/");
        sb.append(uafFidoData.getApiEndpoints().getCertRetrievalConfirmEndpoint());
        String sb2 = sb.toString();
        int i = counterA + 37;
        counterB = i % 128;
        if (!(i % 2 != 0)) {
            return sb2;
        }
        try {
            int i2 = 16 / 0;
            return sb2;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Validates and builds the payload. The error code is not checked, but the four strings must
     * be non-empty.
     */
    private JsonObject buildRequestJson(@NonNull Context context, @NonNull String endpointUrl, int errorCode, String deviceId, String rpAppId, String machineIdWeb, String machineUserNameWeb) throws HyprException, JSONException {
        int i3 = counterA + 95;
        counterB = i3 % 128;
        int i4 = i3 % 2;
        // TextUtils.isEmpty is true for null as well as "", so a missing value and a blank value
        // both fail here. The message names all four values, because it does not say which one was
        // empty.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(rpAppId) || TextUtils.isEmpty(machineIdWeb) || TextUtils.isEmpty(machineUserNameWeb)) {
            StringBuilder sb = new StringBuilder();
            sb.append("getJsonObject invalid empty field deviceId: ");
            sb.append(deviceId);
            sb.append(" or rpAppId: ");
            sb.append(rpAppId);
            sb.append(" or machineIdWeb: ");
            sb.append(machineIdWeb);
            sb.append(" or machineUserNameWeb: ");
            sb.append(machineUserNameWeb);
            String sb2 = sb.toString();
            log(context, 1L, sb2, 67585L, (String) null);
            // The failure carries status 1305 and a fields-empty display code, with a localized
            // message, and asks the user to contact support. Throwing here stops start before
            // sendRequest runs.
            HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, sb2, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_CERTRETRIEVALCONFIRM_REQ_FIELDS_EMPTY, context.getString(R.string.hypr_error_display_op_certretrievalconfirm_req_fields_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            throw new HyprException(hyprStatusResult);
        }
        BaseJsonObject certRetrievalConfirmReq = new CertRetrievalConfirmReq(errorCode, deviceId, rpAppId, machineIdWeb, machineUserNameWeb);
        // Logs the endpoint and the full serialized payload, including the machine id and user
        // name.
        log(context, 16L, getClassName() + " endpointUrl:" + endpointUrl + " - payload: " + certRetrievalConfirmReq.getJsonObjectStringNoEx(), 2049L, (String) null);
        // The Gson form is what the request observable sends as the body.
        JsonObject gsonObject = certRetrievalConfirmReq.getGsonObject();
        int i5 = counterA + 107;
        counterB = i5 % 128;
        int i6 = i5 % 2;
        return gsonObject;
    }

    /**
     * Builds the adapter callback. It captures the activity, endpoint URL, UA data, UA callback,
     * profile and OOB version, so one callback serves exactly one request.
     */
    private HyprRPA.HyprRPACallback createCallback(@NonNull final HyprBaseActivity hyprBaseActivity, @NonNull final String endpointUrl, @NonNull final HyprUA.HyprUAData hyprUAData, @NonNull final HyprUA.HyprUACallback hyprUACallback, @NonNull final HyprAppProfile hyprAppProfile, final int oobVersion) {
        HyprRPA.HyprRPACallback callback = new HyprRPA.HyprRPACallback() {

            // These counters belong to the anonymous callback and are separate from the outer
            // class's counters.
            private static int counterA = 1;
            private static int counterB;

            @Override
            public final void onSuccess(@Nullable Object obj) {
                int i2 = counterB + 59;
                counterA = i2 % 128;
                int i3 = i2 % 2;
                if (App.isShowDebug(hyprBaseActivity, -1L)) {
                    CertRetrievalConfirmOp.this.getLogTag();
                }
                // Response handling begins before the result is inspected, so it runs on both the
                // success and the failure branches below.
                CertRetrievalConfirmOp.this.beginResponse(hyprBaseActivity);
                int code = -1;
                // Only a retrofit Response with code 204 succeeds. For example, a 200 reply with a
                // body falls through with code 200. A non-Response object, including null, keeps
                // code -1.
                if (obj instanceof Response) {
                    code = ((Response) obj).code();
                    if (code == 204) {
                        CertRetrievalConfirmOp.this.log(hyprBaseActivity, 16L, CertRetrievalConfirmOp.this.getClassName() + " response endpointUrl:" + endpointUrl + " - payload: NULL", 2049L, (String) null);
                        // A 204 has no body, so success carries only a bare user-agent status and
                        // no payload.
                        hyprUACallback.onSuccess(hyprBaseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                        return;
                    }
                }
                StringBuilder sb = new StringBuilder();
                sb.append("getHyprRPACallback support log server response failed. Response ErrorCode: ");
                sb.append(code);
                sb.append(" response: ");
                sb.append(obj);
                String sb2 = sb.toString();
                CertRetrievalConfirmOp.this.log(hyprBaseActivity, 1L, sb2, 67585L, (String) null);
                String string = hyprBaseActivity.getString(R.string.hypr_error_display_op_certretrievalconfirm_fail_from_server);
                // Any other reply becomes status 1002 with a server-failure message and a
                // contact-support action, and goes to hyprUACallback.onFail.
                HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1002, sb2, 114641, string, HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                hyprUACallback.onFail(hyprBaseActivity, hyprStatusResult);
                int i4 = counterA + 25;
                counterB = i4 % 128;
                int i5 = i4 % 2;
            }

            @Override
            public final void onFail(@Nullable Object obj, HyprStatusResult result) {
                int i2 = counterB + 41;
                counterA = i2 % 128;
                int i3 = i2 % 2;
                // In debug mode the log tag is computed but not used.
                if (App.isShowDebug(hyprBaseActivity, -1L)) {
                    int i4 = counterB + 21;
                    counterA = i4 % 128;
                    int i5 = i4 % 2;
                    CertRetrievalConfirmOp.this.getLogTag();
                }
                // Failure handling goes entirely through reportFailure, together with the
                // server result and the raw object. hyprUACallback is not called directly here.
                CertRetrievalConfirmOp.this.reportFailure(hyprBaseActivity, hyprUAData, hyprUACallback, hyprAppProfile, result, oobVersion, obj);
                int i6 = counterA + 21;
                counterB = i6 % 128;
                int i7 = i6 % 2;
            }
        };
        int i2 = counterB + 3;
        counterA = i2 % 128;
        if (!(i2 % 2 == 0)) {
            return callback;
        }
        try {
            int length = ((Object[]) null).length;
            return callback;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final void start(@NonNull HyprBaseActivity hyprBaseActivity, @NonNull HyprUA.HyprUAData hyprUAData, @NonNull HyprUA.HyprUACallback hyprUACallback, @NonNull HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        int i2 = counterB + 95;
        counterA = i2 % 128;
        int i3 = i2 % 2;
        int oobVersionFromOobSetup = hyprAppProfile.getOobVersionFromOobSetup(hyprBaseActivity);
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        String endpointUrl = getEndpointUrl(hyprBaseActivity, hyprAppProfile);
        HyprRPA.HyprRPACallback createCallback = createCallback(hyprBaseActivity, endpointUrl, hyprUAData, hyprUACallback, hyprAppProfile, oobVersionFromOobSetup);
        // The device id comes from getDeviceId. A null remote device
        // throws NullPointerException here, before any validation.
        Observable<Response<Void>> certRetrievalConfirm = createRequest(hyprBaseActivity, hyprUAData, uafFidoData, oobVersionFromOobSetup, getClassName(), endpointUrl, isAsync(), getToken(hyprBaseActivity, hyprAppProfile)).certRetrievalConfirm(endpointUrl, buildRequestJson(hyprBaseActivity, endpointUrl, getErrorCode(), getDeviceId(hyprBaseActivity), uafFidoData.getRpAppId(), getHyprRemoteDeviceWeb().getMachineId(), getHyprRemoteDeviceWeb().getMachineUserName()));
        // Hands the observable and callback to the RPA. The result arrives through onSuccess or
        // onFail, not as a return value.
        hyprUAData.getHyprRPA().sendRequest(hyprBaseActivity, getClassName(), certRetrievalConfirm, createCallback, isAsync(), getOperation());
        int i4 = counterA + 57;
        counterB = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Gives the hash code from the superclass implementation, bypassing any override in this
     * class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

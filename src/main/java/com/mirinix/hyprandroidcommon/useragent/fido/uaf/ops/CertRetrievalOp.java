/*
 * Retrieves a login certificate for a remote machine from the relying party server and then
 * confirms the outcome. start builds the endpoint URL and a JSON body from the device id, app id,
 * machine user name and machine id, then hands the request observable and an adapter callback to
 * the profile's relying party adapter. On a response, that callback checks the type and verifies
 * the login certificate, and on each onSuccess path it runs a CertRetrievalConfirmOp through
 * HyprUA with a confirm callback that carries a display code and text, where zero and empty mean
 * success. The confirm callback either records the retrieved certificate on the user profile and
 * reports success, or resets the device's retrieval info and reports failure. The static counters
 * are shared by all instances and by both anonymous callbacks.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.CertRetrievalReq;
import com.mirinix.hyprandroidcommon.fidomodel.data.CertRetrievalResp;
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

public final class CertRetrievalOp extends BaseForegroundOp {
    private static final long serialVersionUID = 42L;
    // Call counters; on some parities a call fails on purpose (NullPointerException or ArithmeticException)
    private static int sSeedA;
    private static int sSeedB = 1;
    // Counters of the relying party callback
    private static int sRpaDeviceSeed;
    private static int sRpaFilePathSeed = 1;
    // Counters of the confirm callback
    private static int sConfirmContextSeed = 1;
    private static int sConfirmDeviceSeed;
    /**
     * Machine whose certificate is retrieved: its user name and machine id fill the request, and
     * the callbacks and confirm op receive this same object and update it (WS user name, auth
     * action, reset of retrieval info).
     */
    private final HyprRemoteDevice remoteDevice;

    public CertRetrievalOp(HyprRemoteDevice remoteDevice) {
        this.remoteDevice = remoteDevice;
    }

    /**
     * Returns the device given to the constructor; start calls it once for the callback and again
     * for the request's user name and machine id.
     */
    public final HyprRemoteDevice getHyprRemoteDeviceWeb() {
        sSeedA = (sSeedB + 123) % 128;
        if (sSeedA % 2 == 0) {
            return this.remoteDevice;
        }
        HyprRemoteDevice device = this.remoteDevice;
        Object[] objArr = null;
        int length = objArr.length;
        return device;
    }

    @Override
    public final BaseOp.Operation getOperation() {
        sSeedA = (sSeedB + 93) % 128;
        if (sSeedA % 2 == 0) {
            return BaseOp.Operation.CertRetrievalOp;
        }
        BaseOp.Operation operation = BaseOp.Operation.CertRetrievalOp;
        Object[] objArr = null;
        int length = objArr.length;
        return operation;
    }

    @Override
    final String getClassName() {
        String simpleName;
        sSeedA = (sSeedB + 75) % 128;
        if (sSeedA % 2 != 0) {
            simpleName = getClass().getSimpleName();
            int i = 87 / 0;
        } else {
            simpleName = getClass().getSimpleName();
        }
        sSeedA = (sSeedB + 123) % 128;
        boolean z = sSeedA % 2 != 0;
        if (z) {
            int i2 = 52 / 0;
            return simpleName;
        } else {
            return simpleName;
        }
    }

    @Override
    final String getLogTag() {
        // For this final class the simple name is CertRetrievalOp, so the tag is
        // "HYPR_CM_CertRetrievalOp".
        String str = "HYPR_CM_" + getClassName();
        sSeedB = (sSeedA + 33) % 128;
        boolean z = sSeedB % 2 != 0;
        return str;
    }

    @Override
    final boolean isAsync() {
        sSeedB = (sSeedA + 67) % 128;
        boolean z = !(sSeedB % 2 == 0);
        sSeedA = (sSeedB + 13) % 128;
        return z;
    }

    @Override
    final boolean isSupportTokenHeader() {
        // Also parity driven: with sSeedB at 0, sSeedA becomes 37, which is odd, so this returns
        // false.
        sSeedA = (sSeedB + 37) % 128;
        return sSeedA % 2 == 0;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        // The URL is the base domain, a slash, then the cert retrieval endpoint; a base "X" and
        // endpoint "Y" give "X/Y".
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        String str = uafFidoData.getBaseDomainUrl(context) + "/" + uafFidoData.getApiEndpoints().getCertRetrievalEndpoint();
        sSeedB = (sSeedA + 77) % 128;
        boolean z = sSeedB % 2 != 0;
        return str;
    }

    @Override
    public final void start(HyprBaseActivity hyprBaseActivity, HyprUA.HyprUAData hyprUAData, HyprUA.HyprUACallback hyprUACallback, HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        sSeedB = (sSeedA + 103) % 128;
        boolean z = sSeedB % 2 != 0;
        // The OOB version is read once and used twice, for the request and for the failure report
        // in the adapter callback.
        int oobVersionFromOobSetup = hyprAppProfile.getOobVersionFromOobSetup(hyprBaseActivity);
        // The callback is built first so it captures the device, profile and OOB version that
        // belong to this request.
        HyprRPA.HyprRPACallback rpaCallback = createRpaCallback(hyprBaseActivity, HyprUA.getInstance(), hyprUAData, hyprUACallback, hyprAppProfile, getHyprRemoteDeviceWeb(), oobVersionFromOobSetup);
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        // Computed once and reused for createRequest, for the certRetrieval call and for request
        // logging.
        String endpointUrl = getEndpointUrl(hyprBaseActivity, hyprAppProfile);
        // The request body is built as an argument before certRetrieval runs, so an empty device
        // id, app id, user name or machine id throws from start and nothing is sent. The device id
        // is the string returned by getDeviceId.
        Observable<CertRetrievalResp> observable = createRequest(hyprBaseActivity, hyprUAData, uafFidoData, oobVersionFromOobSetup, getClassName(), endpointUrl, isAsync(), getToken(hyprBaseActivity, hyprAppProfile)).certRetrieval(endpointUrl, buildCertRetrievalRequest(hyprBaseActivity, endpointUrl, getDeviceId(hyprBaseActivity), hyprAppProfile.getUafFidoData().getRpAppId(), getHyprRemoteDeviceWeb().getMachineUserName(), getHyprRemoteDeviceWeb().getMachineId()));
        // The outcome arrives later in rpaCallback: onSuccess with the response object or onFail
        // with a status result.
        hyprUAData.getHyprRPA().sendRequest(hyprBaseActivity, getClassName(), observable, rpaCallback, isAsync(), getOperation());
        sSeedB = (sSeedA + 69) % 128;
        if (sSeedB % 2 == 0) {
            int i = 49 / 0;
        }
    }

    /**
     * Builds the adapter callback; all arguments are captured as finals, so each response is
     * handled against the request that created it.
     */
    private HyprRPA.HyprRPACallback createRpaCallback(final HyprBaseActivity hyprBaseActivity, final HyprUA hyprUA, final HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUACallback hyprUACallback, final HyprAppProfile hyprAppProfile, final HyprRemoteDevice hyprRemoteDevice, final int oobVersion) {
        HyprRPA.HyprRPACallback rpaCallback = new HyprRPA.HyprRPACallback() {

            @Override
            public final void onSuccess(Object obj) {
                sRpaDeviceSeed = (sRpaFilePathSeed + 21) % 128;
                // beginResponse runs before the response is examined, on every success path.
                beginResponse(hyprBaseActivity);
                boolean isCertRetrievalResp = obj instanceof CertRetrievalResp;
                if (sRpaDeviceSeed % 2 != 0) {
                    Object[] objArr = null;
                    int length = objArr.length;
                }
                // A response of any other type is reported as invalid with confirm code 114631;
                // the three failure paths below use 114631, 114632 and 114633 so each can be told
                // apart.
                if (!isCertRetrievalResp) {
                    String debugMsg = "getHyprRPACallback onSuccess not CertRetrievalResp instance: " + obj;
                    log(hyprBaseActivity, 1L, debugMsg, 67585L, null);
                    hyprUA.performOperation(hyprBaseActivity, createConfirmCallback(hyprUACallback, hyprAppProfile, hyprRemoteDevice, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_CERTRETRIEVAL_CALLBACK_RESP_INVALID, hyprBaseActivity.getString(R.string.hypr_error_display_op_certretrieval_callback_resp_invalid)), new CertRetrievalConfirmOp(114631, hyprRemoteDevice), hyprAppProfile);
                    return;
                }
                try {
                    CertRetrievalResp certRetrievalResp = (CertRetrievalResp) obj;
                    try {
                        // The endpoint URL is rebuilt here only to log the payload next to it.
                        String endpointUrl = getEndpointUrl(hyprBaseActivity, hyprAppProfile);
                        log(hyprBaseActivity, 16L, getClassName() + " response endpointUrl:" + endpointUrl + " - payload: " + certRetrievalResp.getJsonObjectStringNoEx(), 2049L, null);
                        sRpaDeviceSeed = (sRpaFilePathSeed + 85) % 128;
                    } catch (HyprException e) {
                        // the response is still processed when it cannot be logged
                    }
                    // verifyLoginCert gets the WS user name, login certificate, its auth value,
                    // IV, encryption counter, issuer key agreement public key and its auth value,
                    // and the signing certificate; true accepts the certificate.
                    if (verifyLoginCert(hyprBaseActivity, hyprRemoteDevice, certRetrievalResp.getMachineUserNameWS(), certRetrievalResp.getLoginCert(), certRetrievalResp.getLoginCertAuth(), certRetrievalResp.getIvLoginCert(), certRetrievalResp.getEncCounter(), certRetrievalResp.getIssuerKeyAgreementPublicKey(), certRetrievalResp.getIssuerKeyAgreementPublicKeyAuth(), certRetrievalResp.getSigningCert())) {
                        // The WS user name and default auth action are stored on the device only
                        // after verification passes, and the confirm callback gets code 0 with
                        // empty text, which its onSuccess reads as success.
                        hyprRemoteDevice.setMachineUserNameWs(hyprBaseActivity, certRetrievalResp.getMachineUserNameWS());
                        hyprRemoteDevice.setDefaultAuthWsAction(hyprBaseActivity, certRetrievalResp.getWsAuthAction());
                        hyprUA.performOperation(hyprBaseActivity, createConfirmCallback(hyprUACallback, hyprAppProfile, hyprRemoteDevice, 0, ""), new CertRetrievalConfirmOp(0, hyprRemoteDevice), hyprAppProfile);
                        return;
                    }
                    // Verification returned false without throwing, so the certificate is reported
                    // as invalid with confirm code 114632.
                    log(hyprBaseActivity, 1L, "getHyprRPACallback onSuccess CertRetrievalResp isProcessedLoginCert failed", 67585L, null);
                    hyprUA.performOperation(hyprBaseActivity, createConfirmCallback(hyprUACallback, hyprAppProfile, hyprRemoteDevice, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_CERTRETRIEVAL_CALLBACK_RESP_CERT_INVALID, hyprBaseActivity.getString(R.string.hypr_error_display_op_certretrieval_callback_resp_cert_invalid)), new CertRetrievalConfirmOp(114632, hyprRemoteDevice), hyprAppProfile);
                } catch (HyprException e) {
                    String debugMsg = "getHyprRPACallback onSuccess CertRetrievalResp isProcessedLoginCert failed exception: " + e;
                    log(hyprBaseActivity, 1L, debugMsg, 67585L, e);
                    hyprUA.performOperation(hyprBaseActivity, createConfirmCallback(hyprUACallback, hyprAppProfile, hyprRemoteDevice, e.getStatusResult().getDisplayCode(), e.getStatusResult().getDisplayText()), new CertRetrievalConfirmOp(e.getStatusResult().getDisplayCode(), hyprRemoteDevice), hyprAppProfile);
                } catch (Exception e) {
                    String debugMsg = "getHyprRPACallback onSuccess CertRetrievalResp isProcessedLoginCert failed exception: " + e;
                    log(hyprBaseActivity, 1L, debugMsg, 67585L, e);
                    hyprUA.performOperation(hyprBaseActivity, createConfirmCallback(hyprUACallback, hyprAppProfile, hyprRemoteDevice, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_CERTRETRIEVAL_CALLBACK_RESP_CERT_EXCPEPTION, hyprBaseActivity.getString(R.string.hypr_error_display_op_certretrieval_callback_resp_cert_excpeption)), new CertRetrievalConfirmOp(114633, hyprRemoteDevice), hyprAppProfile);
                }
            }

            @Override
            public final void onFail(Object obj, HyprStatusResult hyprStatusResult) {
                sRpaFilePathSeed = (sRpaDeviceSeed + 33) % 128;
                boolean z = sRpaFilePathSeed % 2 == 0;
                // A failed request is handed to reportFailure together with the OOB
                // version and the raw result. No confirm op runs on this path.
                reportFailure(hyprBaseActivity, hyprUAData, hyprUACallback, hyprAppProfile, hyprStatusResult, oobVersion, obj);
                if (!z) {
                    return;
                }
                throw null;
            }
        };
        sSeedA = (sSeedB + 89) % 128;
        return rpaCallback;
    }

    /**
     * Finds the user profile owning the device by its database id and lets its remote device data
     * add the device as a retrieved web-registration WS entry when needed. A HyprException is only
     * logged, so the confirm callback still reports success afterwards.
     */
    final void addCertRetrievedIfNeeded(HyprBaseActivity hyprBaseActivity, HyprAppProfile hyprAppProfile, HyprRemoteDevice hyprRemoteDevice) {
        sSeedA = (sSeedB + 125) % 128;
        boolean z = sSeedA % 2 != 0;
        try {
            hyprAppProfile.getUserProfileByMachineProfileDbId(hyprRemoteDevice.getDbId()).getRemoteDeviceDatas().addCertRetrievedWebRegWsIfNeeded(hyprBaseActivity, hyprRemoteDevice);
        } catch (HyprException e) {
            log(hyprBaseActivity, 1L, "createNewVdiMachineProfile hyprException: " + e, 67585L, e);
            return;
        }
        sSeedA = (sSeedB + 123) % 128;
        boolean z2 = sSeedA % 2 != 0;
    }

    /**
     * displayCode and displayText carry the result of the retrieval step into the confirm step:
     * code 0 with empty text means retrieval succeeded, anything else is the error to report once
     * confirmation ends.
     */
    final HyprUA.HyprUACallback createConfirmCallback(final HyprUA.HyprUACallback hyprUACallback, final HyprAppProfile hyprAppProfile, final HyprRemoteDevice hyprRemoteDevice, final int displayCode, final String displayText) {
        HyprUA.HyprUACallback confirmCallback = new HyprUA.HyprUACallback() {

            @Override
            public final void onSuccess(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                if (App.isShowDebug(hyprBaseActivity, -1L)) {
                    getLogTag();
                }
                // Both conditions must hold; code 114631 with its message, for example, takes the
                // failure path below even though the confirm op itself succeeded.
                if (displayCode == 0 && TextUtils.isEmpty(displayText)) {
                    sConfirmDeviceSeed = (sConfirmContextSeed + 27) % 128;
                    boolean isShowDebug = App.isShowDebug(hyprBaseActivity, -1L);
                    if (sConfirmDeviceSeed % 2 != 0) {
                        Object[] objArr = null;
                        int length = objArr.length;
                    }
                    if (isShowDebug) {
                        sConfirmContextSeed = (sConfirmDeviceSeed + 39) % 128;
                        getLogTag();
                        if (sConfirmContextSeed % 2 == 0) {
                            Object[] objArr = null;
                            int length = objArr.length;
                        }
                    }
                    // The certificate is recorded on the profile before the caller is told of
                    // success, so the profile already reflects it when the caller continues.
                    CertRetrievalOp.this.addCertRetrievedIfNeeded(hyprBaseActivity, hyprAppProfile, hyprRemoteDevice);
                    hyprUACallback.onSuccess(hyprBaseActivity, hyprStatusResult);
                    sConfirmContextSeed = (sConfirmDeviceSeed + 91) % 128;
                    return;
                }
                if (App.isShowDebug(hyprBaseActivity, -1L)) {
                    sConfirmDeviceSeed = (sConfirmContextSeed + 53) % 128;
                    getLogTag();
                }
                // Retrieval had failed, so any partial retrieval info is cleared and the confirm
                // op's status result is overwritten with the retrieval error before it is
                // reported.
                hyprRemoteDevice.resetCertRetrieveInfo(hyprBaseActivity);
                hyprStatusResult.setDisplayCode(displayCode);
                hyprStatusResult.setDisplayText(displayText);
                hyprUACallback.onFail(hyprBaseActivity, hyprStatusResult);
            }

            @Override
            public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                if (App.isShowDebug(hyprBaseActivity, -1L)) {
                    Log.e(getLogTag(), "getCertRetrievalConfirmCallback onFail hyprStatusResult: " + hyprStatusResult.getDisplayText());
                }
                // A failed confirmation always clears the device's retrieval info, whatever the
                // retrieval step reported.
                hyprRemoteDevice.resetCertRetrieveInfo(hyprBaseActivity);
                // With no retrieval error, the confirm op's own status passes through unchanged;
                // otherwise the retrieval error's code and text replace it.
                if (displayCode == 0) {
                    sConfirmContextSeed = (sConfirmDeviceSeed + 121) % 128;
                    if (TextUtils.isEmpty(displayText)) {
                        hyprUACallback.onFail(hyprBaseActivity, hyprStatusResult);
                        return;
                    }
                }
                hyprStatusResult.setDisplayCode(displayCode);
                hyprStatusResult.setDisplayText(displayText);
                hyprUACallback.onFail(hyprBaseActivity, hyprStatusResult);
                sConfirmContextSeed = (sConfirmDeviceSeed + 105) % 128;
            }
        };
        sSeedA = (sSeedB + 11) % 128;
        if (sSeedA % 2 == 0) {
            return confirmCallback;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return confirmCallback;
    }

    /**
     * Builds the request body only when all four values are non-empty; TextUtils.isEmpty counts
     * null as empty, so a null machine id throws just like an empty one.
     */
    private JsonObject buildCertRetrievalRequest(Context context, String endpointUrl, String deviceId, String rpAppId, String machineUserName, String machineId) throws HyprException, JSONException {
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(rpAppId)) {
            sSeedB = (sSeedA + 81) % 128;
            if (!TextUtils.isEmpty(machineUserName)) {
                sSeedA = (sSeedB + 89) % 128;
                if (!TextUtils.isEmpty(machineId)) {
                    // The payload is logged at level 16 together with the endpoint before its Gson
                    // form is returned as the request body.
                    BaseJsonObject certRetrievalReq = new CertRetrievalReq(deviceId, rpAppId, machineUserName, machineId);
                    log(context, 16L, getClassName() + " request endpointUrl:" + endpointUrl + " - payload: " + certRetrievalReq.getJsonObjectStringNoEx(), 2049L, null);
                    return certRetrievalReq.getGsonObject();
                }
            }
        }
        String debugMsg = "getJsonObject invalid empty field deviceId: " + deviceId + " rpAppId: " + rpAppId + " machineUserName: " + machineUserName;
        log(context, 1L, debugMsg, 67585L, null);
        // Status 1305 with the empty-fields display code and a CONTACT_SUPPORT resolve action;
        // this propagates out of start, so no request is sent.
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, debugMsg, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_CERTRETRIEVAL_REQ_FIELDS_EMPTY, context.getString(R.string.hypr_error_display_op_certretrieval_req_fields_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }
}

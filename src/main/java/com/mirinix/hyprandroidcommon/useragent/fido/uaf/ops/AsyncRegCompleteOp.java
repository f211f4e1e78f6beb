/*
 * Completes an asynchronous out-of-band device registration by sending requests to the async
 * device-register endpoint and deciding the next step from the registration state read after each
 * response. start and poll send a body-less request, and patch sends the current session id; all
 * of them route their responses into one callback built by createCallback. The callback continues
 * polling on FIDO_SEND, verifies workstation login data and offline tokens and then patches on
 * PENDING_ACK, and on COMPLETE resets the current remote device and reports success. The failure
 * paths reset the profile's current remote device and report through reportFailure with the OOB
 * version captured when the request was sent.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.OfflineMode;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegCompleteResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegCompleteRespPayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncServer;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncWorkstation;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobRpConfigV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobSession;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprAsyncRegistrationState;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineState;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import org.json.JSONException;

import retrofit2.Response;

public final class AsyncRegCompleteOp extends BaseForegroundOp {
    // Counters advanced on each call; their parity selects the branches below.
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * Static, so the callback counters are shared by every instance and every callback this class
     * creates, like the two counters above.
     */
    private static int callbackCounterA = 0;
    private static int callbackCounterB = 1;

    /**
     * Returns the fixed AsyncRegCompleteOp constant, which start and patch pass to sendRequest to
     * tag the request.
     */
    @Override
    public final BaseOp.Operation getOperation() {
        int step = counterB + 69;
        counterA = step % 128;
        int parity = step % 2;
        BaseOp.Operation asyncRegCompleteOp = BaseOp.Operation.AsyncRegCompleteOp;
        int step2 = counterB + 103;
        counterA = step2 % 128;
        int parity2 = step2 % 2;
        return asyncRegCompleteOp;
    }

    /**
     * Uses the runtime simple class name, which serves as the request name given to createRequest
     * and sendRequest and as the prefix of the log lines.
     */
    @Override
    final String getClassName() {
        int step = counterB + 107;
        counterA = step % 128;
        int parity = step % 2;
        String format = getClass().getSimpleName();
        int step2 = counterB + 65;
        counterA = step2 % 128;
        int parity2 = step2 % 2;
        return format;
    }

    /**
     * Builds the tag by prefixing the class name, so an instance of this class is tagged
     * "HYPR_CM_AsyncRegCompleteOp".
     */
    @Override
    final String getLogTag() {
        String format = "HYPR_CM_" + getClassName();
        int step = counterB + 39;
        counterA = step % 128;
        if ((step % 2 != 0 ? '=' : '8') == '8') {
            return format;
        }
        int length = ((Object[]) null).length;
        return format;
    }

    /**
     * The value returned on the completing path is false, so this operation declares no support
     * token header.
     */
    @Override
    final boolean isSupportTokenHeader() throws HyprException {
        int step = counterA + 15;
        counterB = step % 128;
        int parity = step % 2;
        int step2 = counterA + 125;
        counterB = step2 % 128;
        if (step2 % 2 != 0) {
            return false;
        }
        int i = 87 / 0;
        return false;
    }

    /**
     * Joins the profile's base domain URL and the async register endpoint path with one slash, so
     * a base "B" and a path "E" give "B/E". start and patch each compute it again, and the same
     * string goes to the request, the callback and the log lines.
     */
    @Override
    final String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        String str = hyprAppProfile.getUafFidoData().getBaseDomainUrl(context) + "/" + hyprAppProfile.getUafFidoData().getApiEndpoints().getOobDeviceRegisterAsyncEndpoint();
        int step = counterB + 37;
        counterA = step % 128;
        int parity = step % 2;
        return str;
    }

    /**
     * The false value is passed both to createRequest and to sendRequest, so both layers treat
     * this operation the same way.
     */
    @Override
    final boolean isAsync() {
        int step = counterB + 123;
        counterA = step % 128;
        int parity = step % 2;
        int step2 = counterA + 93;
        counterB = step2 % 128;
        int parity2 = step2 % 2;
        return false;
    }

    /**
     * Reads the "HYPR-Registration-State" value through requestState and maps it to the enum. Any
     * exception during the read or the mapping yields INVALID_STATUS, which onSuccess sends to its
     * default error branch and which onFail leaves unchanged.
     */
    public final HyprAsyncRegistrationState getRegistrationState(Context context, HyprAppProfile hyprAppProfile) {
        HyprAsyncRegistrationState asyncRegistrationState;
        int step = counterB + 63;
        counterA = step % 128;
        int parity = step % 2;
        try {
            if (parity == 0) {
                asyncRegistrationState = HyprAsyncRegistrationState.getAsyncRegistrationState(requestState(context, hyprAppProfile, "HYPR-Registration-State"));
            } else {
                asyncRegistrationState = HyprAsyncRegistrationState.getAsyncRegistrationState(requestState(context, hyprAppProfile, "HYPR-Registration-State"));
                int length = ((Object[]) null).length;
            }
        } catch (Exception e) {
            return HyprAsyncRegistrationState.INVALID_STATUS;
        }
        int step2 = counterA + 31;
        counterB = step2 % 128;
        if (step2 % 2 != 0) {
            return asyncRegistrationState;
        }
        int i = 68 / 0;
        return asyncRegistrationState;
    }

    /**
     * Sends the initial completion request with no body. The order matters because the OOB version
     * and the endpoint URL must exist before the callback and the request, which both capture
     * them, are built. The response arrives later in the callback's onSuccess or onFail.
     */
    @Override
    public final void start(final HyprBaseActivity hyprBaseActivity, final HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUACallback hyprUACallback, final HyprAppProfile hyprAppProfile) throws HyprException {
        int step = counterA + 47;
        counterB = step % 128;
        int parity = step % 2;
        // Read once and shared by the request and the callback, so a later failure reports the
        // same version that the request was built with.
        final int oobVersionFromOobSetup = hyprAppProfile.getOobVersionFromOobSetup(hyprBaseActivity);
        String endpointUrl = getEndpointUrl(hyprBaseActivity, hyprAppProfile);
        HyprRPA.HyprRPACallback createCallback = createCallback(hyprBaseActivity, endpointUrl, hyprUAData, hyprUACallback, hyprAppProfile, oobVersionFromOobSetup);
        // The response is typed as AsyncRegCompleteResp, which is the type
        // addMachineInfoAndSendPatch checks for when the state is PENDING_ACK.
        Observable<AsyncRegCompleteResp> oobDeviceAsyncRegComplete = createRequest(hyprBaseActivity, hyprUAData, hyprAppProfile.getUafFidoData(), oobVersionFromOobSetup, getClassName(), endpointUrl, isAsync(), "").oobDeviceAsyncRegComplete(endpointUrl);
        hyprUAData.getHyprRPA().sendRequest(hyprBaseActivity, getClassName(), oobDeviceAsyncRegComplete, createCallback, isAsync(), getOperation());
        int step2 = counterA + 11;
        counterB = step2 % 128;
        if (step2 % 2 == 0) {
            int i = 91 / 0;
        }
    }

    /**
     * Polling sends the same body-less request again through start, so each poll gets a fresh
     * callback and reads the registration state again.
     */
    @Override
    public final void poll(HyprBaseActivity hyprBaseActivity, HyprUA.HyprUAData hyprUAData, HyprUA.HyprUACallback hyprUACallback, HyprAppProfile hyprAppProfile) throws HyprException {
        int step = counterB + 77;
        counterA = step % 128;
        if ((step % 2 != 0 ? 'X' : '\"') != 'X') {
            start(hyprBaseActivity, hyprUAData, hyprUACallback, hyprAppProfile);
            return;
        }
        start(hyprBaseActivity, hyprUAData, hyprUACallback, hyprAppProfile);
        Object[] objArr = null;
        int length = objArr.length;
    }

    /**
     * Sends the acknowledgement step. It follows the same sequence as start, but the request
     * carries the session payload and expects an empty Response<Void>.
     */
    @Override
    public final void patch(final HyprBaseActivity hyprBaseActivity, final HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUACallback hyprUACallback, final HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        int step = counterA + 85;
        counterB = step % 128;
        int parity = step % 2;
        final int oobVersionFromOobSetup = hyprAppProfile.getOobVersionFromOobSetup(hyprBaseActivity);
        String endpointUrl = getEndpointUrl(hyprBaseActivity, hyprAppProfile);
        HyprRPA.HyprRPACallback createCallback = createCallback(hyprBaseActivity, endpointUrl, hyprUAData, hyprUACallback, hyprAppProfile, oobVersionFromOobSetup);
        // buildPayload runs before sendRequest, so a missing session or a JSON error throws out of
        // patch and no request is sent.
        Observable<Response<Void>> oobDeviceAsyncRegComplete = createRequest(hyprBaseActivity, hyprUAData, hyprAppProfile.getUafFidoData(), oobVersionFromOobSetup, getClassName(), endpointUrl, isAsync(), "").oobDeviceAsyncRegComplete(endpointUrl, buildPayload(hyprBaseActivity, endpointUrl, hyprAppProfile));
        hyprUAData.getHyprRPA().sendRequest(hyprBaseActivity, getClassName(), oobDeviceAsyncRegComplete, createCallback, isAsync(), getOperation());
        int step2 = counterB + 25;
        counterA = step2 % 128;
        if (step2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Builds one callback per request. The callback captures the activity, the endpoint URL, the
     * UA data and callback, the profile and the OOB version, so its outcome is tied to the request
     * that created it.
     */
    private HyprRPA.HyprRPACallback createCallback(final HyprBaseActivity hyprBaseActivity, final String str, final HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUACallback hyprUACallback, final HyprAppProfile hyprAppProfile, final int oobVersion) {
        HyprRPA.HyprRPACallback rpaCallback = new HyprRPA.HyprRPACallback() {

            // beginResponse runs before the state is read. The next action then depends only on
            // the registration state, and obj is passed on only as the response body.
            @Override
            public final void onSuccess(Object obj) {
                int step = callbackCounterB + 19;
                callbackCounterA = step % 128;
                AsyncRegCompleteOp.this.beginResponse(hyprBaseActivity);
                HyprAsyncRegistrationState registrationState = AsyncRegCompleteOp.this.getRegistrationState(hyprBaseActivity, hyprAppProfile);
                if (step % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                // Only FIDO_SEND, PENDING_ACK and COMPLETE continue the flow. Every other state,
                // including TIMEOUT, CANCELED and INVALID_STATUS, takes the default branch.
                switch (registrationState) {
                    case FIDO_SEND:
                        AsyncRegCompleteOp.this.performPoll(hyprBaseActivity, hyprUAData, hyprUACallback, hyprAppProfile);
                        return;
                    case PENDING_ACK:
                        addMachineInfoAndSendPatch(obj);
                        return;
                    case COMPLETE:
                        completeMachineSetup(obj);
                        int step2 = callbackCounterB + 117;
                        callbackCounterA = step2 % 128;
                        int parity2 = step2 % 2;
                        return;
                    default:
                        // The failure goes through this callback's own onFail, which reads the
                        // state again. For example, a TIMEOUT state here first builds display code
                        // 114610, and onFail then replaces it with 114611 and the timeout text.
                        onFail(obj, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1021, hyprBaseActivity.getString(R.string.hypr_error_async_reg_complete_state_invalid), 114610, hyprBaseActivity.getString(R.string.hypr_error_display_op_async_reg_state_invalid), HyprStatusResult.ResolveAction.TRY_AGAIN));
                        return;
                }
            }

            // Reads the state again and, only for TIMEOUT or CANCELED, overwrites the display code
            // and text of the given result. Any other state keeps the caller's codes, and the
            // result is then reported with the captured OOB version.
            @Override
            public final void onFail(Object obj, HyprStatusResult hyprStatusResult) {
                int step = callbackCounterB + 95;
                callbackCounterA = step % 128;
                int parity = step % 2;
                switch (AsyncRegCompleteOp.this.getRegistrationState(hyprBaseActivity, hyprAppProfile)) {
                    case TIMEOUT:
                        hyprStatusResult.setDisplayCode(114611);
                        hyprStatusResult.setDisplayText(hyprBaseActivity.getString(R.string.hypr_error_display_op_async_reg_timeout));
                        break;
                    case CANCELED:
                        hyprStatusResult.setDisplayCode(114612);
                        hyprStatusResult.setDisplayText(hyprBaseActivity.getString(R.string.hypr_error_display_op_async_reg_canceled));
                        int step2 = callbackCounterB + 45;
                        callbackCounterA = step2 % 128;
                        int parity2 = step2 % 2;
                        break;
                    default:
                        break;
                }
                AsyncRegCompleteOp.this.reportFailure(hyprBaseActivity, hyprUAData, hyprUACallback, hyprAppProfile, hyprStatusResult, oobVersion, obj);
            }

            // Handles PENDING_ACK. For workstation profiles with login enabled, it verifies the
            // login certificate and, if offline access is on, the offline tokens, and only then
            // sends the patch.
            private void addMachineInfoAndSendPatch(Object obj) {
                // A response of the wrong type is reported through reportError and leaves the
                // current remote device untouched, unlike the failWithMessage paths below, which
                // hard-reset it.
                if (!(obj instanceof AsyncRegCompleteResp)) {
                    AsyncRegCompleteOp.this.reportError(hyprBaseActivity, hyprUACallback, "addMachineInfoAndSendPatch response not valid: ".concat(String.valueOf(obj)), HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_ASYNC_REG_COMPLETE_CALLBACK_RESP_INVALID, hyprBaseActivity.getString(R.string.hypr_error_display_op_async_reg_complete_callback_resp_invalid));
                    return;
                }
                AsyncRegCompleteResp asyncRegCompleteResp = (AsyncRegCompleteResp) obj;
                AsyncRegCompleteOp.this.log(hyprBaseActivity, 16L, AsyncRegCompleteOp.this.getClassName() + " response addMachineInfoAndSendPatch endpointUrl:" + str + " - payload: " + asyncRegCompleteResp.getJsonObjectStringNoEx(), 2049L, null);
                HyprRemoteDevice curRemoteDevice;
                // A HyprException from the lookup and a null device are reported with different
                // messages, but both end in failWithMessage.
                try {
                    curRemoteDevice = hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
                } catch (HyprException e) {
                    failWithMessage("addMachineInfoAndSendPatch remoteDevice null from hyprException", obj);
                    return;
                }
                int step = callbackCounterB + 53;
                callbackCounterA = step % 128;
                int parity = step % 2;
                if (curRemoteDevice == null) {
                    int step2 = callbackCounterB + 61;
                    callbackCounterA = step2 % 128;
                    int parity2 = step2 % 2;
                    failWithMessage("addMachineInfoAndSendPatch remoteDevice null", obj);
                    return;
                }
                // Any exception thrown while reading the payload, verifying or patching, such as a
                // missing workstation, login or key agreement part, ends in failWithMessage
                // instead of escaping the callback.
                try {
                    AsyncRegCompleteRespPayload response = asyncRegCompleteResp.getResponse();
                    AsyncServer server = response.getServer();
                    AsyncWorkstation workstation = response.getWorkstation();
                    // Profiles that are not workstation apps skip all verification and go straight
                    // to performPatch, as do workstation profiles whose customer config has login
                    // disabled.
                    if (HyprRpAppType.isWorkstation(hyprAppProfile.getHyprRpAppType())) {
                        // With debug on, this chain dereferences the workstation login eagerly and
                        // discards the value, so a missing part throws here and is caught below.
                        if (App.isShowDebug(hyprBaseActivity, -1L)) {
                            AsyncRegCompleteOp.this.getLogTag();
                            asyncRegCompleteResp.getResponse().getWorkstation().getLogin().getLoginCert();
                        }
                        ServerOobRpConfigV2 customerConfigV2 = hyprAppProfile.getCustomerConfigV2();
                        if (App.isShowDebug(hyprBaseActivity, -1L)) {
                            int step3 = callbackCounterA + 109;
                            callbackCounterB = step3 % 128;
                            int parity3 = step3 % 2;
                            AsyncRegCompleteOp.this.getLogTag();
                            customerConfigV2.isWorkstationLoginEnabled();
                            int step4 = callbackCounterB + 53;
                            callbackCounterA = step4 % 128;
                            int parity4 = step4 % 2;
                        }
                        if (customerConfigV2.isWorkstationLoginEnabled()) {
                            int step5 = callbackCounterA + 89;
                            callbackCounterB = step5 % 128;
                            int parity5 = step5 % 2;
                            // Checks the login certificate with its auth value and IV against the
                            // machine user name, the server's encryption counter, the workstation
                            // key-agreement public key with its auth value, and the signing
                            // certificate. A false result stops the flow before any token is
                            // stored or any patch is sent.
                            if (!AsyncRegCompleteOp.this.verifyLoginCert(hyprBaseActivity, curRemoteDevice, curRemoteDevice.getMachineUserName(), workstation.getLogin().getLoginCert(), workstation.getLogin().getLoginCertAuth(), workstation.getLogin().getIvLoginCert(), server.getEncCounter(), workstation.getKeyAgreement().getPublicKey(), workstation.getKeyAgreement().getPublicKeyAuth(), workstation.getLogin().getSigningCert())) {
                                int step6 = callbackCounterA + 67;
                                callbackCounterB = step6 % 128;
                                int parity6 = step6 % 2;
                                AsyncRegCompleteOp.this.log(hyprBaseActivity, 1L, "addMachineInfoAndSendPatch ServerOobVersionedDeviceRegistrationsResponseV3 isProcessedLoginCert not valid", 67585L, null);
                                failWithMessage("addMachineInfoAndSendPatch ServerOobVersionedDeviceRegistrationsResponseV3 isProcessedLoginCert not valid", obj);
                                return;
                            }
                            // Offline tokens are validated against the signing certificate and the
                            // tokens auth value, and they are stored on the device only after they
                            // pass. A failure leaves the stored tokens as they were and resets the
                            // device through failWithMessage.
                            if (hyprAppProfile.getServerOobRpConfigOfflineAccessV3().isEnabled()) {
                                if (!new OfflineMode().isValidOfflineTokenPayloadV3(hyprBaseActivity, workstation.getLogin().getSigningCert(), workstation.getOffline().getTokens(), workstation.getOffline().getTokensAuth())) {
                                    AsyncRegCompleteOp.this.log(hyprBaseActivity, 1L, "addMachineInfoAndSendPatch ServerOobVersionedDeviceRegistrationsResponseV3 isValidOfflineTokenPayloadV3 not valid", 67585L, null);
                                    failWithMessage("addMachineInfoAndSendPatch ServerOobVersionedDeviceRegistrationsResponseV3 isValidOfflineTokenPayloadV3 not valid", obj);
                                    return;
                                }
                                curRemoteDevice.setOfflineTokens(hyprBaseActivity, workstation.getOffline().getTokens());
                            }
                        }
                    }
                    // Reached once verification passes or is not required, and moves the flow on
                    // to the patch step.
                    AsyncRegCompleteOp.this.performPatch(hyprBaseActivity, hyprUAData, hyprUACallback, hyprAppProfile);
                } catch (Exception e) {
                    failWithMessage("addMachineInfoAndSendPatch exception: ".concat(String.valueOf(e)), obj);
                }
            }

            // Handles COMPLETE. It keeps a reference to the current device, soft-resets the device
            // data, marks the kept device NO_STATUS and reports success to the UA callback.
            private void completeMachineSetup(Object obj) {
                HyprRemoteDevice curRemoteDevice;
                try {
                    AsyncRegCompleteOp.this.log(hyprBaseActivity, 16L, AsyncRegCompleteOp.this.getClassName() + " response completeMachineSetup endpointUrl:" + str + " - payload: " + obj, 2049L, null);
                    // The device is fetched before the soft reset, so the state change below still
                    // applies to the same device object.
                    curRemoteDevice = hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
                    hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(hyprBaseActivity);
                    if (curRemoteDevice != null) {
                        curRemoteDevice.setMachineState(hyprBaseActivity, HyprMachineState.NO_STATUS);
                        hyprUACallback.onSuccess(hyprBaseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                    }
                } catch (Exception e) {
                    failWithMessage("completeMachineSetup exception: ".concat(String.valueOf(e)), obj);
                    return;
                }
                // Success has already been reported for a non-null device, so the method only
                // returns here.
                if (curRemoteDevice != null) {
                    int step = callbackCounterA + 99;
                    callbackCounterB = step % 128;
                    if (step % 2 == 0) {
                        int length = ((Object[]) null).length;
                    }
                    return;
                }
                int step = callbackCounterB + 69;
                callbackCounterA = step % 128;
                int parity = step % 2;
                // A null device was neither marked nor reported as a success, so this path reports
                // the failure through failWithMessage, which also hard-resets the device.
                try {
                    failWithMessage("completeMachineSetup remoteDevice null", obj);
                } catch (Exception e) {
                    failWithMessage("completeMachineSetup exception: ".concat(String.valueOf(e)), obj);
                    return;
                }
                int step2 = callbackCounterB + 69;
                callbackCounterA = step2 % 128;
                int parity2 = step2 % 2;
            }

            // Shared failure path for this callback. It first hard-resets the current remote
            // device and then reports status 1109 with the invalid device-registration response
            // display code and a contact-support resolve action.
            private void failWithMessage(String message, Object obj) {
                int step = callbackCounterA + 1;
                callbackCounterB = step % 128;
                int parity = step % 2;
                try {
                    // A HyprException from the reset is only logged, so the failure below is
                    // reported whether or not the reset succeeded.
                    hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().hardResetCurRemoteDevice(hyprBaseActivity);
                } catch (HyprException e) {
                    AsyncRegCompleteOp.this.log(hyprBaseActivity, 1L, "onFailFromOnSuccess hardResetCurRemoteDevice hyprException: ".concat(String.valueOf(e)), 67585L, e);
                }
                AsyncRegCompleteOp.this.reportFailure(hyprBaseActivity, hyprUAData, hyprUACallback, hyprAppProfile, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1109, message, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_DEV_REG_RESP_INVALID, hyprBaseActivity.getString(R.string.hypr_error_display_op_dev_reg_resp_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT), oobVersion, obj);
                int step2 = callbackCounterA + 31;
                callbackCounterB = step2 % 128;
                int parity2 = step2 % 2;
            }
        };
        int step = counterA + 21;
        counterB = step % 128;
        if (step % 2 != 0) {
            return rpaCallback;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return rpaCallback;
    }

    /**
     * Builds the patch body from the session id of the current session data, logs it with the
     * endpoint URL, and returns it as a Gson object. An exception from the session lookup
     * propagates to patch.
     */
    private JsonObject buildPayload(final Context context, final String str, HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        String sessionId;
        int step = counterB + 125;
        counterA = step % 128;
        if (step % 2 != 0) {
            sessionId = hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getSessionId();
            App.isShowDebug(context, -1L);
            int i = 43 / 0;
        } else {
            sessionId = hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getSessionId();
        }
        boolean isShowDebug = App.isShowDebug(context, -1L);
        if (isShowDebug) {
            getLogTag();
            int step2 = counterB + 121;
            counterA = step2 % 128;
            int parity2 = step2 % 2;
        }
        // Wrapping the id in ServerOobSession gives a single object that supplies both the JSON
        // string for the log line and the Gson object for the request body.
        ServerOobSession serverOobSession = new ServerOobSession(sessionId);
        log(context, 16L, getClassName() + " endpointUrl:" + str + " - payload: " + serverOobSession.getJsonObjectStringNoEx(), 2049L, null);
        return serverOobSession.getGsonObject();
    }
}

/*
 * Runs the workstation unlock request for the current remote device and handles the server's
 * reply. initiateOperation checks its inputs and works out the protocol version and unlock type.
 * It then builds a versioned request body and endpoint URL and sends them through the relying
 * party's V1 or V3 unlock call. The reply reaches an anonymous callback from createCallback, which
 * keeps the unlock type and version computed for that request. A V1 reply only stores the unlock
 * payload. A V3 reply also updates offline access settings, the VDI flag, an optional renewed
 * certificate and the encryption counter before reporting success, while failures go to
 * checkVersionRestartOnFail.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.OfflineMode;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobNewCert;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeUnlockRespV1;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeUnlockRespV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeUnlockV1;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeUnlockV4;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprUnlockType;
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
 * Unlock operation reported as WorkstationUnlockOp; it supplies initiateOperation and getOperation
 * for BaseOperation, and the response handling lives entirely in the callback built by
 * createCallback.
 */
public final class WorkstationUnlockOperation extends BaseOperation {

    private static final long serialVersionUID = 42L;

    /**
     * Instance field because getClass() needs an instance; since the class is final the tag always
     * resolves to HYPR_CM_WorkstationUnlockOperation.
     */
    final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * Each input check below throws a HyprException with status 1305 and the op-init-null display
     * code before anything is sent, so on bad input no request, timestamp or callback happens.
     * JSONException can come from buildUnlockRequest.
     */
    @Override
    protected final void initiateOperation(final HyprBaseActivity hyprBaseActivity,
                                           final HyprUafOperationData hyprUafOperationData,
                                           final HyprUserAgentCallback callback)
            throws HyprException, JSONException {
        final BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        final HyprUafFidoData fidoData = hyprUafOperationData.getFidoData();
        if (relyingParty == null || fidoData == null) {
            if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                Log.e(logTag, "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                    "initiateOperation relying party or fidoData null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL,
                    hyprBaseActivity.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // Only the current remote device is null-checked; getHyprUserData() and
        // getRemoteDeviceDatas() are used as returned, and the same chain is read again later for
        // the session id.
        final HyprRemoteDevice machine =
                hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas()
                        .getCurRemoteDevice();
        if (machine == null) {
            if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                Log.e(logTag, "initiateOperation machine null");
            }
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation machine null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL,
                    hyprBaseActivity.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        final HyprAppProfile hyprAppProfile = hyprUafOperationData.getHyprAppProfile();
        if (hyprAppProfile == null) {
            if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                Log.e(logTag, "initiateOperation hyprAppProfile null");
            }
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation hyprAppProfile null",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, hyprBaseActivity.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // When no version has been negotiated, the value read here is discarded and 2 is used and
        // saved on the machine. For example, a fresh profile gives version 2, a MOBILE unlock
        // type, a V1 request body and the sendWorkstationUnlockV1 call.
        int version = hyprAppProfile.getNegotiatedRpVersion(hyprBaseActivity);
        if (!hyprAppProfile.isNegotiatedVersionSet(hyprBaseActivity)) {
            version = 2;
            machine.setOobNegotiatedVersion(hyprBaseActivity, version);
        }
        // QR unlock is only used from version 4 on, for domain accounts with a valid QR auth payload
        String unlockType = HyprUnlockType.MOBILE.name();
        // All three conditions must hold for QR; for example, version 3 with a domain account and
        // a valid QR payload still sends MOBILE.
        if (version >= 4) {
            if (HyprRpAppType.isDomainAccount(machine.getMachineType())) {
                if (hyprAppProfile.getQrCodePayload().isValidQrAuth()) {
                    unlockType = HyprUnlockType.QR.name();
                }
            }
        }
        // The callback is built before the request is sent, so the response handling and the
        // version-restart check use the same unlockType and version as the request.
        final BaseJsonObjectCallback jsonCallback = createCallback(hyprBaseActivity, hyprUafOperationData, callback,
                                                                    unlockType, version);
        // The session id comes from the current session data; if it is empty, buildUnlockRequest
        // throws before the timestamp is recorded and before any send.
        final String sessionId = hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas()
                .getCurSessionData().getSessionId();
        final JsonObject request = buildUnlockRequest(hyprBaseActivity, sessionId, unlockType, version);
        // The URL endpoint depends only on the API endpoint token flag, not on the version.
        final String url = buildUnlockUrl(hyprBaseActivity, fidoData, hyprUafOperationData.isUseApiEndpointToken());
        //Performance logging
        HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.REQ_TO_SERVER,
                                            16777216L, null, logTag,
                                            "Unlock To Server", "");
        // The send call splits at version 2 but the request body splits at version 4, so version 3
        // sends a V1-style body carrying version 3 through sendWorkstationUnlockV3. Only the V3
        // call also gets a profile token from getProfileToken, chosen by the same endpoint token
        // flag.
        if (version <= 2) {
            relyingParty.sendWorkstationUnlockV1(hyprBaseActivity, jsonCallback, request, url);
        } else {
            relyingParty.sendWorkstationUnlockV3(hyprBaseActivity, jsonCallback, request, url,
                                                   getProfileToken(hyprAppProfile,
                                                           hyprUafOperationData.isUseApiEndpointToken()));
        }
    }

    /**
     * Builds the response handler for one unlock request; it captures the activity, operation
     * data, client callback, unlock type and version, and ends each path with exactly one of
     * callback.onSuccess, onCallbackFail or onFail.
     */
    private BaseJsonObjectCallback createCallback(final HyprBaseActivity hyprBaseActivity,
                                                  final HyprUafOperationData hyprUafOperationData,
                                                  final HyprUserAgentCallback callback,
                                                  final String unlockType, final int version) {
        return new BaseJsonObjectCallback() {
            @Override
            public void onSuccess(final BaseJsonObject response) {
                //Performance logging
                HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.REQ_FROM_SERVER,
                                                    16777216L, null, logTag,
                                                    "Unlock Response From Server", "");
                //Test Mode Error Code Support
                if (HyprTestDataModel.getInstance().isErrorCodeUsed(hyprBaseActivity)
                        && HyprTestDataModel.getInstance().getErrorCodeOperation(
                        hyprBaseActivity) == getOperation().ordinal()) {
                    if (App.isShowRelease(hyprBaseActivity, 66049L)) {
                        Log.e(logTag, "onComplete Override and setting error from Test Mode Options");
                    }
                    // Test mode only: when an error code is set and its target operation ordinal
                    // equals WorkstationUnlockOp, the real response is ignored. A failure is built
                    // from the test model's server and HTTP error codes.
                    final HyprStatusResult hyprStatusResult = new HyprStatusResult(
                            HyprStatusResult.StatusType.HYPR_USER_AGENT, 1002, "Server Error",
                            HyprTestDataModel.getInstance().getServerErrorCode(hyprBaseActivity),
                            "Display Code Set from Test Mode Options",
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                    hyprStatusResult.setHttpExceptionErrorCode(HyprTestDataModel.getInstance().getHttpErrorCode(
                            hyprBaseActivity));
                    // Routing the test failure through this callback's own onFail sends it down
                    // the same version-restart path as a real server failure, which also records a
                    // second REQ_FROM_SERVER timestamp.
                    onFail(hyprStatusResult);
                    return;
                }

                // Each local is assigned inside its condition; the && short-circuit casts only
                // after instanceof succeeds. Both the type and getRespReq().isValid() decide the
                // branch, so a reply of either type with an invalid payload falls to the final
                // else.
                final ServerOobVersionedDeviceWsAuthorizeUnlockRespV1 serverOobVersionedDeviceWsAuthorizeUnlockRespV1;
                final ServerOobVersionedDeviceWsAuthorizeUnlockRespV3 serverOobVersionedDeviceWsAuthorizeUnlockRespV3;
                if (response instanceof ServerOobVersionedDeviceWsAuthorizeUnlockRespV1 && (
                        serverOobVersionedDeviceWsAuthorizeUnlockRespV1 = (ServerOobVersionedDeviceWsAuthorizeUnlockRespV1) response)
                        .getRespReq().isValid()) {
                    // A V1 reply only stores its payload and reports success; no certificate or
                    // counter handling happens for it.
                    hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas()
                            .setServerOobVersionedAuthorizeUnlockPayload(
                                    hyprBaseActivity, serverOobVersionedDeviceWsAuthorizeUnlockRespV1.getRespReq());
                    callback.onSuccess(hyprBaseActivity);
                } else if (response instanceof ServerOobVersionedDeviceWsAuthorizeUnlockRespV3 && (
                        serverOobVersionedDeviceWsAuthorizeUnlockRespV3 = (ServerOobVersionedDeviceWsAuthorizeUnlockRespV3) response)
                        .getRespReq().isValid()) {
                    // The V3 payload is stored before the steps below, so it stays saved even if a
                    // later counter or device check fails the operation.
                    hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas()
                            .setServerOobVersionedAuthorizeUnlockPayload(
                                    hyprBaseActivity, serverOobVersionedDeviceWsAuthorizeUnlockRespV3.getRespReq());
                    try {
                        // The profile updated here comes from the global HyprSetup data model's
                        // current app profile, not from hyprUafOperationData's profile used to
                        // build the request.
                        final HyprAppProfile curAppProfile =
                                HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles()
                                        .getCurAppProfile();
                        //initialize local profile and remote device attributes
                        curAppProfile.setServerOobRpConfigOfflineAccessV3(
                                hyprBaseActivity,
                                serverOobVersionedDeviceWsAuthorizeUnlockRespV3.getRespReq().getServerOobRpConfigOfflineAccessV3());
                        // The VDI flag is stored under the current profile's database id in its
                        // customer config.
                        curAppProfile.getCustomerConfigV2().setVdiEnabled(hyprBaseActivity, curAppProfile.getDbId(),
                                                     serverOobVersionedDeviceWsAuthorizeUnlockRespV3
                                                             .getRespReq().isVdiEnabled());
                        final HyprRemoteDevice curRemoteDevice =
                                hyprUafOperationData.getHyprUserData()
                                        .getRemoteDeviceDatas()
                                        .getCurRemoteDevice();
                        // Without a current remote device, none of the certificate or counter
                        // steps can run, and the operation fails with the machine-empty display
                        // code.
                        if (curRemoteDevice != null) {
                            try {
                                // isQrUnlock is true only when the captured unlockType equals QR;
                                // a MOBILE or empty value gives false.
                                final boolean isQrUnlock = !TextUtils.isEmpty(unlockType) &&
                                        unlockType.equals(HyprUnlockType.QR.name());
                                // Any exception from here through the counter update is caught by
                                // the generic handler below and reported with display code 114432.
                                final OfflineMode offlineMode = getOfflineMode();

                                ServerOobNewCert  newCert =
                                        serverOobVersionedDeviceWsAuthorizeUnlockRespV3.getRespReq().getServerOobNewCert();
                                // Renew the mobile certificate when the server sent a new one and auto renewal is enabled
                                if (newCert.isValid() &&
                                        createDbAdapter().isFeatureEnabledByMachineProfileDbId(
                                                hyprBaseActivity, curRemoteDevice.getDbId(),
                                                       HyprFeatureData.HyprFeatureName.MOBILE_AUTO_CERT_RENEWAL,
                                                       false)) {

                                    // The new signing certificate and key agreement key, with that
                                    // key's auth value, must all pass isValidRegLoginCert before
                                    // anything is stored.
                                    if (isValidRegLoginCert(hyprBaseActivity,
                                                                    newCert.getSigningCert(),
                                                                    newCert.getKeyAgreementPublicKey(),
                                                                    newCert.getKeyAgreementPublicKeyAuth())) {
                                        // The current event, if there is one, is relabelled as a
                                        // mobile certificate reenrollment. The new certificate and
                                        // the response counter go into the current user's session
                                        // data, not onto the remote device. The counter check
                                        // below still runs afterwards.
                                        final HyprEvent curHyprEvent = HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprEvents().getCurHyprEvent();
                                        if (curHyprEvent != null) {
                                            curHyprEvent.setHyprEventType(hyprBaseActivity, HyprEvent.HyprEventType.MobileCertificateReenrollment);
                                            curHyprEvent.setMessage(hyprBaseActivity, "Mobile Certificate Reenrollment");
                                        }
                                        curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData()
                                                .setServerOobNewCert(newCert);
                                        curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData()
                                                .setQrUnlockEncCounter(
                                                        serverOobVersionedDeviceWsAuthorizeUnlockRespV3.getRespReq().getEncCounter());
                                    } else {
                                        // The new cert is invalid: keep the existing cert and
                                        // record an error on the reenrollment event.
                                        if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                                            Log.e(logTag, "getBaseJsonObjectCallback onSuccess ServerOobNewCert sent but login cert not valid. Falling back to existing cert since newCert was invalid.");
                                        }
                                        // An invalid renewed certificate does not fail the unlock;
                                        // the error is attached to the in-progress reenrollment
                                        // event, and the flow goes on to the counter check and
                                        // success.
                                        final HyprStatusResult hyprStatusResult = new HyprStatusResult(
                                                HyprStatusResult.StatusType.HYPR_USER_AGENT, 1110, "getBaseJsonObjectCallback onSuccess ServerOobNewCert sent but login cert not valid. Falling back to existing cert since newCert was invalid.", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_WS_UNLOCK_CALLBACK_RESP_NEW_CERT_INVALID,
                                                hyprBaseActivity.getString(R.string.hypr_error_display_op_ws_unlock_callback_resp_new_cert_invalid),
                                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT);

                                        HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprEvents().modOrAddCurHyprEventByTypeInProg(
                                            hyprBaseActivity, HyprEvent.HyprEventType.MobileCertificateReenrollment,
                                                hyprStatusResult, false);
                                    }
                                }

                                // QR unlocks keep the counter in the session; other unlocks must advance the device counter
                                if (isQrUnlock && !TextUtils.isEmpty(
                                        serverOobVersionedDeviceWsAuthorizeUnlockRespV3.getRespReq().getEncCounter())) {
                                    // A QR unlock with a non-empty counter only updates the
                                    // session's QR counter and never checks the device counter. A
                                    // QR unlock with an empty counter falls through to the device
                                    // counter comparison like a MOBILE unlock.
                                    curAppProfile.getCurUserProfile().getRemoteDeviceDatas()
                                            .getCurSessionData().setQrUnlockEncCounter(
                                            serverOobVersionedDeviceWsAuthorizeUnlockRespV3
                                                    .getRespReq().getEncCounter());
                                } else if (!offlineMode.isNewCounterLargerThanExisting(
                                        serverOobVersionedDeviceWsAuthorizeUnlockRespV3.getRespReq().getEncCounter(),
                                        curRemoteDevice.getEncCounter())) {
                                    if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                                        Log.e(logTag,
                                              "getBaseJsonObjectCallback onSuccess encCounter failure");
                                    }
                                    // When the offline-mode comparison returns false, the unlock
                                    // fails with display code 114431 and the device counter keeps
                                    // its old value. This goes straight to onCallbackFail,
                                    // skipping checkVersionRestartOnFail.
                                    onCallbackFail(hyprBaseActivity, callback, new HyprStatusResult(
                                            HyprStatusResult.StatusType.HYPR_USER_AGENT, 1110,
                                            "getBaseJsonObjectCallback onSuccess encCounter failure",
                                            114431, hyprBaseActivity.getString(
                                            R.string.hypr_error_display_op_ws_unlock_callback_resp_counter_error),
                                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                                    // Returning here stops the final callback.onSuccess from also
                                    // firing after the failure was reported.
                                    return;
                                } else {
                                    // Only after the comparison passes does the response counter
                                    // replace the device's stored counter, so the next unlock is
                                    // compared against this value.
                                    curRemoteDevice.setEncCounter(hyprBaseActivity,
                                                                  serverOobVersionedDeviceWsAuthorizeUnlockRespV3
                                                                          .getRespReq().getEncCounter());
                                }
                            } catch (final Exception exception) {
                                // The exception text is put into the status message so the logged
                                // and reported failure show the underlying cause.
                                final String errMsg =
                                        "getBaseJsonObjectCallback onSuccess encCounter exception: " +
                                                exception.toString();
                                if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                                    Log.e(logTag, errMsg);
                                }
                                onCallbackFail(hyprBaseActivity, callback,
                                               new HyprStatusResult(
                                                       HyprStatusResult.StatusType.HYPR_USER_AGENT,
                                                       1110, errMsg, 114432, hyprBaseActivity
                                                       .getString(R.string.hypr_error_display_op_ws_unlock_callback_resp_offline_exception),
                                                       HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                                return;
                            }
                        } else {
                            if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                                Log.e(logTag, "getBaseJsonObjectCallback onSuccess deviceData null");
                            }
                            onCallbackFail(hyprBaseActivity, callback, new HyprStatusResult(
                                    HyprStatusResult.StatusType.HYPR_USER_AGENT, 1110,
                                    "getBaseJsonObjectCallback onSuccess deviceData null",
                                    HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_WS_UNLOCK_CALLBACK_RESP_MACHINE_EMPTY,
                                    hyprBaseActivity.getString(R.string.hypr_error_display_op_ws_unlock_callback_resp_machine_empty),
                                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                            return;
                        }
                    } catch (final HyprException hyprException) {
                        // Covers the outer block, including the offline-access and VDI updates;
                        // the exception's own status result is passed on unchanged instead of
                        // building a new one.
                        final String errMsg =
                                "getBaseJsonObjectCallback hyprException:" + hyprException.toString();
                        if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                            Log.e(logTag, errMsg);
                        }
                        onCallbackFail(hyprBaseActivity, callback,
                                       hyprException.getStatusResult());
                        return;
                    }
                    // Reached only when none of the failure paths above returned, so the client is
                    // told of success once.
                    callback.onSuccess(hyprBaseActivity);
                } else {
                    // Reached for a null reply, any other response type, or a V1/V3 reply with an
                    // invalid payload. A null reply is printed as "null" in the message.
                    final String errMsgTop =
                            "getBaseJsonObjectCallback onSuccess not ServerOobDeviceSetupResponse instance:" + response;
                    if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                        Log.e(logTag, errMsgTop);
                    }
                    onCallbackFail(hyprBaseActivity, callback, new HyprStatusResult(
                            HyprStatusResult.StatusType.HYPR_USER_AGENT, 1110, errMsgTop,
                            HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_WS_UNLOCK_CALLBACK_RESP_INVALID,
                            hyprBaseActivity.getString(R.string.hypr_error_display_op_ws_unlock_callback_resp_invalid),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
            }

            // A failure is not passed to the client callback here. It is handed, with the
            // negotiated version, to checkVersionRestartOnFail.
            @Override
            public void onFail(final HyprStatusResult hyprStatusResult) {
                //Performance logging
                HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.REQ_FROM_SERVER,
                                                    16777216L, null, logTag,
                                                    "Unlock Response From Server", "");
                // The version passed on is the one used to build and send this request, computed
                // in initiateOperation.
                checkVersionRestartOnFail(hyprBaseActivity, hyprUafOperationData, callback, hyprStatusResult, version);
            }
        };
    }

    /**
     * A null or empty sessionId throws a HyprException with status 1305 and the session-empty
     * display code. Otherwise a version below 4 gives a V1 body with only the session id and
     * version. Version 4 and above gives a V4 body that also carries unlockType, so QR can only be
     * requested from version 4.
     */
    private JsonObject buildUnlockRequest(final Context context, final String sessionId,
                                          final String unlockType, final int version)
            throws HyprException, JSONException {
        if (!TextUtils.isEmpty(sessionId)) {
            if (version < 4) {
                final ServerOobVersionedDeviceWsAuthorizeUnlockV1 serverOobVersionedDeviceWsAuthorizeUnlockV1 =
                        new ServerOobVersionedDeviceWsAuthorizeUnlockV1(sessionId);
                serverOobVersionedDeviceWsAuthorizeUnlockV1.setVersion(version);
                return serverOobVersionedDeviceWsAuthorizeUnlockV1.getGsonObject();
            }
            // Unlike the V1 body, this one includes the unlock type chosen in initiateOperation.
            final ServerOobVersionedDeviceWsAuthorizeUnlockV4
                    serverOobVersionedDeviceWsAuthorizeUnlockV3 =
                    new ServerOobVersionedDeviceWsAuthorizeUnlockV4(sessionId, unlockType);
            serverOobVersionedDeviceWsAuthorizeUnlockV3.setVersion(version);
            return serverOobVersionedDeviceWsAuthorizeUnlockV3.getGsonObject();
        } else {
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, "getInitialRequest invalid sessionId");
            }
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                    "getInitialRequest invalid sessionId", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_WS_UNLOCK_SESSIONID_EMPTY,
                    context.getString(R.string.hypr_error_display_op_ws_unlock_sessionid_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Joins the base domain URL and the endpoint path with a single slash, so base B and endpoint
     * E give "B/E". The token flag picks the device API unlock endpoint, and without it the OOB
     * versioned authorize unlock endpoint is used.
     */
    private static String buildUnlockUrl(final android.content.Context context,
                                         final HyprUafFidoData hyprUafFidoData,
                                         final boolean isUseApiEndpointToken)
            throws HyprException {
        final String url;
        if (isUseApiEndpointToken) {
            url = hyprUafFidoData.getBaseDomainUrl(context) + "/" +
                    hyprUafFidoData.getApiEndpoints().getDeviceApiWsUnlockEndpoint();
        } else {
            url = hyprUafFidoData.getBaseDomainUrl(context) + "/" +
                    hyprUafFidoData.getApiEndpoints().getOobVersionedDeviceWsAuthorizeUnlockEndpoint();
        }
        return url;
    }

    /**
     * The test-mode check in the response callback compares the configured error operation with
     * this value's ordinal.
     */
    @Override
    public final BaseOp.Operation getOperation() {
        return BaseOp.Operation.WorkstationUnlockOp;
    }
}

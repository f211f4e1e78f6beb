/*
 * Handles the server's reply to a device registration request sent by
 * OobRpDeviceRegistrationOperationV2. On success it looks up the current remote device and checks
 * that the reply is a versioned registration response with a valid server status. For workstation
 * profiles it then stores the credentials the reply carries or starts FIDO2; for other profiles
 * with web registration enabled it calls addCorrespondingWebRegWs. It then soft resets the current
 * remote device, clears its machine state and calls the user callback. Each rejection goes through
 * reportFailure, which hard resets the current remote device and passes one status result to the
 * operation's onCallbackFail; onFail instead hard resets and passes the failure and negotiated
 * version to checkVersionRestartOnFail.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobRpConfigV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceRegistrationsResponseV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceRegistrationsResponseV3;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEventMetadataCertExpiry;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineState;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

/**
 * Holds the context of one registration request so that the asynchronous reply can be processed;
 * initiateOperation creates a new instance for each request it sends.
 */
final class DeviceRegistrationCallback implements BaseJsonObjectCallback {
    private HyprUafOperationData operationData;
    private HyprBaseActivity activity;
    private HyprUserAgentCallback userCallback;
    /**
     * RP protocol version the request was sent with; it is used only when a transport failure is
     * passed to checkVersionRestartOnFail.
     */
    private int negotiatedVersion;
    /**
     * Owning operation, which supplies the log tag, the certificate and offline token checks,
     * credential storage, offline mode and the failure callbacks.
     */
    private OobRpDeviceRegistrationOperationV2 operation;

    DeviceRegistrationCallback(OobRpDeviceRegistrationOperationV2 operation,
                               final HyprUafOperationData operationData,
                               final HyprBaseActivity activity,
                               final HyprUserAgentCallback userCallback,
                               final int negotiatedVersion) {
        this.operation = operation;
        this.operationData = operationData;
        this.activity = activity;
        this.userCallback = userCallback;
        this.negotiatedVersion = negotiatedVersion;
    }

    @Override
    public final void onSuccess(final BaseJsonObject response) {
        // Marks the arrival of the server reply for performance tracing and pairs with the
        // REQ_TO_SERVER stamp written before the send; onFail writes the same stamp, so both
        // outcomes are timed.
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER,
                16777216L, null, operation.logTag,
                "Rp Device Registration Response From Server", "");
        HyprRemoteDevice remoteDevice;
        try {
            // The device is read from the global data model, not from operationData; if the lookup
            // throws, its status result becomes the lower-level cause of the reported failure.
            remoteDevice = HyprSetup.getHyprDataModel(activity).getAppProfiles().
                    getCurUserData().getRemoteDeviceDatas().getCurRemoteDevice();
        } catch (HyprException e) {
            HyprStatusResult lowerLevelResult = e.getStatusResult();
            reportFailure("initiateOperation onSuccess remoteDevice null from hyprException",
                    lowerLevelResult);
            return;
        }
        // Without a current device there is nowhere to store the credentials, so the reply is
        // rejected before its contents are examined.
        if(null == remoteDevice) {
            reportFailure("initiateOperation onSuccess remoteDevice null", null);
            return;
        }

        // Check the Register Device Response for message sanity
        if (response instanceof ServerOobVersionedDeviceRegistrationsResponseV2) {
            ServerOobVersionedDeviceRegistrationsResponseV2 responseV2 =
                    (ServerOobVersionedDeviceRegistrationsResponseV2) response;
            // Only a reply with a valid server status is processed here; a reply that is not V2,
            // or whose status is invalid, falls through to the generic failure at the end of the
            // method.
            if (responseV2.getServerOobStatus().isValid()) {
                try {
                    // Any HyprException or other exception thrown while the reply is applied is
                    // caught below and reported through reportFailure.
                    HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
                    HyprUserData hyprUserData = hyprAppProfile.getCurUserProfile();

                    // Workstation profiles take one of three paths: store V3 credentials when
                    // FIDO2 is off, the reply is V3 and workstation login is on; start FIDO2 when
                    // FIDO2 is available; or store the V2 login cert when only workstation login
                    // is on. With FIDO2 off and workstation login off, nothing is stored, but
                    // registration still completes successfully.
                    if(HyprRpAppType.isWorkstation(hyprAppProfile.getHyprRpAppType())) {
                        if(App.isShowDebug(activity, -1L)) {
                            responseV2.getLoginCert();
                        }
                        ServerOobRpConfigV2 oobRpConfigV2 = hyprAppProfile.getCustomerConfigV2();
                        if(App.isShowDebug(activity, -1L)) {
                            oobRpConfigV2.isWorkstationLoginEnabled();
                        }
                        boolean isFidoAvailable = hyprAppProfile.isFeatureEnabledFido2Auth(activity);
                        if(!isFidoAvailable && (response instanceof ServerOobVersionedDeviceRegistrationsResponseV3)
                                && oobRpConfigV2.isWorkstationLoginEnabled()) {
                            ServerOobVersionedDeviceRegistrationsResponseV3 responseV3 =
                                    (ServerOobVersionedDeviceRegistrationsResponseV3) response;
                            // These three values feed the key agreement check, and two of them are
                            // also stored with the credentials below.
                            String signingCertB64 = responseV3.getSigningCert();
                            String keyAgreementPublicKeyB64 = responseV3.getKeyAgreementPublicKey();
                            String keyAgreementPublicKeyAuthB64 = responseV3.getKeyAgreementPublicKeyAuth();
                            // The key agreement payload has to be verified before the login cert is stored
                            if(!operation.isValidRegLoginCert(activity, signingCertB64,
                                    keyAgreementPublicKeyB64, keyAgreementPublicKeyAuthB64)) {
                                if(App.isShowRelease(activity, -1L)) {
                                    Log.e(operation.logTag, "initiateOperation onSuccess ServerOobVersionedDeviceRegistrationsResponseV3" +
                                            " isValidRegLoginCertKeyAgreementPayloadV3 not valid");
                                }
                                reportFailure("initiateOperation onSuccess ServerOobVersionedDeviceRegistrationsResponseV3" +
                                        " isValidRegLoginCertKeyAgreementPayloadV3 not valid",
                                        null);
                                return;
                            }
                            // Stores the login cert, its auth value, IV, encryption counter, key
                            // agreement public key and signing cert on the remote device; the
                            // expiry check below reads several of these back from remoteDevice.
                            operation.setDeviceCredentials(activity, remoteDevice,
                                    responseV3.getLoginCert(),
                                    responseV3.getLoginCertAuth(),
                                    responseV3.getIvLoginCert(),
                                    responseV3.getEncCounter(),
                                    keyAgreementPublicKeyB64,
                                    responseV3.getSigningCert());

                            if(App.isShowDebug(activity, -1L)) {
                                HyprSetup.getHyprDataModel(activity).getHyprEvents().toDebugAll(activity);
                            }

                            // Record how many days the login certificate remains valid
                            HyprEvent hyprEvent = null;
                            // The status starts with empty extra info and is later updated to say
                            // whether the remaining days could be read.
                            HyprStatusResult hyprStatusResult = new HyprStatusResult(
                                    HyprStatusResult.StatusType.HYPR_USER_AGENT);
                            hyprStatusResult.setDisplayText("Mobile Certificate Expiry on Reg");
                            hyprStatusResult.setExtraInfo("");

                            // Opens an in-progress MobileCertRenewalExpiryCheck event for the
                            // current remote device; each branch of the try below sets its final
                            // status and success flag.
                            hyprEvent = HyprSetup.getHyprDataModel(activity).getHyprEvents().
                                    addHyprEventInProg(activity, HyprEvent.HyprEventType.MobileCertRenewalExpiryCheck,
                                            hyprStatusResult, true);
                            HyprSetup.getHyprDataModel(activity).getHyprEvents().
                                    populateCurRemoteDevice(activity, hyprEvent, remoteDevice);
                            try {
                                // Reads how many days the newly stored PKCS12 login cert remains
                                // valid, using the machine user name, device id, login cert,
                                // encryption counter and key agreement public key from the remote
                                // device.
                                long pkcs12CertRemainingDays = operation.getOfflineMode().
                                        getPKCS12CertRemainingDays(activity, remoteDevice.getMachineUserName(),
                                                remoteDevice.getDeviceId(activity), remoteDevice.getLoginCert(),
                                                remoteDevice.getEncCounter(), remoteDevice.getKeyAgreementPublicKey());
                                // The remaining days are attached as LOGIN_CERT expiry metadata,
                                // and the event's success follows the metadata's own success flag.
                                HyprEventMetadataCertExpiry hyprEventMetadataCertExpiry =
                                        new HyprEventMetadataCertExpiry(activity, hyprEvent.getHyprEventDbId(),
                                                "LOGIN_CERT", pkcs12CertRemainingDays);
                                hyprEvent.setHyprEventMetadataCertExpiry(hyprEventMetadataCertExpiry);
                                hyprStatusResult.setExtraInfo("Successfully retrieved remaining days");
                                hyprEvent.setCurHyprEventByStatusResult(activity, hyprStatusResult);
                                hyprEvent.setSuccessful(activity, hyprEventMetadataCertExpiry.isSuccess());
                            } catch (HyprException e) {
                                // A failed expiry read only marks the event unsuccessful;
                                // registration continues either way.
                                hyprStatusResult.setExtraInfo("Failed to retrieve remaining days: " +
                                        e.getStatusResult().getLowestLevelExtraInfo());
                                hyprEvent.setCurHyprEventByStatusResult(activity, hyprStatusResult);
                                hyprEvent.setSuccessful(activity, false);
                            } catch (Exception e) {
                                hyprStatusResult.setExtraInfo("Failed to retrieve remaining days: " + e.toString());
                                hyprEvent.setCurHyprEventByStatusResult(activity, hyprStatusResult);
                                hyprEvent.setSuccessful(activity, false);
                            }

                            if(App.isShowDebug(activity, -1L)) {
                                HyprSetup.getHyprDataModel(activity).getHyprEvents().toDebugAll(activity);
                            }

                            // Offline tokens are checked and stored only when offline access is
                            // enabled in the profile; an invalid payload fails the whole
                            // registration, and reportFailure then hard resets the current remote
                            // device.
                            if(hyprAppProfile.getServerOobRpConfigOfflineAccessV3().isEnabled()) {
                                String errorMessage2;
                                boolean isValidRegOfflineTokenPayloadV3 = false;
                                // If validation throws, this status is replaced by the exception's
                                // status; if it still reports success when validation returned
                                // false, the specific invalid offline payload status is built
                                // instead, so the failure always carries a failing cause.
                                HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                                try {
                                    isValidRegOfflineTokenPayloadV3 = operation.getOfflineMode().isValidOfflineTokenPayloadV3(activity,
                                            responseV3.getSigningCert(), responseV3.getOfflineTokens(), responseV3.getOfflineTokensAuth());
                                } catch (HyprException e) {
                                    isValidRegOfflineTokenPayloadV3 = false;
                                    statusResult = e.getStatusResult();
                                }
                                if(!isValidRegOfflineTokenPayloadV3) {
                                    errorMessage2 = "initiateOperation onSuccess ServerOobVersionedDeviceRegistrationsResponseV3" +
                                            " isValidRegOfflineTokenPayloadV3 not valid";
                                    if(statusResult.isSuccess()) {
                                        statusResult = new HyprStatusResult(
                                                HyprStatusResult.StatusType.HYPR_USER_AGENT,
                                                1109,
                                                errorMessage2,
                                                HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_DEV_REG_CALLBACK_RESP_INVALID_OFFLINE_PAYLOAD,
                                                activity.getString(R.string.hypr_error_display_op_dev_reg_callback_resp_invalid_offline_payload),
                                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                                    }
                                    // The offline payload status becomes the lower-level cause
                                    // under the generic response-invalid status that reportFailure
                                    // builds.
                                    reportFailure(errorMessage2, statusResult);
                                    return;
                                } else {
                                    remoteDevice.setOfflineTokens(activity, responseV3.getOfflineTokens());
                                }
                            }
                        } else if(isFidoAvailable) {
                            // When FIDO2 is available, no workstation credentials are stored here;
                            // FIDO2 is started and the flow still reaches the success steps below.
                            HyprSetup.getHyprFido2(activity).start(activity);
                        } else if(oobRpConfigV2.isWorkstationLoginEnabled()) {
                            // Workstation login needs the login cert of the response
                            if(TextUtils.isEmpty(responseV2.getLoginCert())) {
                                reportFailure("initiateOperation onSuccess ServerOobVersionedDeviceRegistrationsResponseV2" +
                                        " no cert sent:" + response, null);
                                return;
                            }
                            remoteDevice.setLoginCert(activity, responseV2.getLoginCert());
                        }
                    } else if(hyprAppProfile.isFeatureEnabledWebReg(activity)) {
                        // Applies to non-workstation profiles only, and only when web registration
                        // is enabled.
                        hyprUserData.getRemoteDeviceDatas().addCorrespondingWebRegWs(activity, remoteDevice);
                    }
                    // Success ends with a soft reset of the current remote device and a cleared
                    // machine state before the user callback runs; failure paths use a hard reset
                    // instead.
                    hyprUserData.getRemoteDeviceDatas().softResetCurRemoteDevice(activity);
                    remoteDevice.setMachineState(activity, HyprMachineState.NO_STATUS);
                    userCallback.onSuccess(activity);
                } catch (HyprException e) {
                    HyprStatusResult lowerLevelResult = e.getStatusResult();
                    reportFailure("initiateOperation onSuccess hyprException: " +
                            e.toString(), lowerLevelResult);
                } catch (Exception e) {
                    // Other exceptions are reported only by their text, without a lower-level
                    // status.
                    reportFailure("initiateOperation onSuccess exception: " +
                            e.toString(), null);
                }
                // Returning here means the generic failure below runs only for replies that are
                // not V2 or whose status is invalid.
                return;
            }
        }
        reportFailure(
                "initiateOperation onSuccess not ServerOobVersionedDeviceRegistrationsResponseV2 instance:" + response,
                null);
    }

    @Override
    public final void onFail(final HyprStatusResult execResult) {
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER,
                16777216L, null, operation.logTag,
                "Rp Device Registration Response From Server", "");
        // The device is hard reset through operationData's user data; if the reset throws, the
        // error is logged and the same version check still runs, so every transport failure
        // reaches checkVersionRestartOnFail.
        try {
            operationData.getHyprUserData().getRemoteDeviceDatas().
                    hardResetCurRemoteDevice(activity);
        } catch (HyprException ex) {
            if(App.isShowRelease(activity, 66561L)) {
                Log.e(operation.logTag, "initiateOperation onFail exception", ex);
            }
            operation.checkVersionRestartOnFail(activity, operationData,
                    userCallback, execResult, negotiatedVersion);
            return;
        }
        operation.checkVersionRestartOnFail(activity, operationData,
                userCallback, execResult, negotiatedVersion);
    }

    /**
     * Single exit for rejected replies. It hard resets the current remote device and only logs a
     * reset failure. It then wraps errorMessage in a response-invalid status with CONTACT_SUPPORT,
     * chains lowerLevelResult (which may be null) as its cause, and passes the status to
     * onCallbackFail.
     */
    private void reportFailure(final String errorMessage, final HyprStatusResult lowerLevelResult) {
        try {
            operationData.getHyprUserData().getRemoteDeviceDatas().
                    hardResetCurRemoteDevice(activity);
        } catch (HyprException ex) {
            if(App.isShowRelease(activity, 66561L)) {
                Log.e(operation.logTag, "initiateOperation onFail from onSuccess hardReset", ex);
            }
        }
        HyprStatusResult statusResult = new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_USER_AGENT,
                1109,
                errorMessage,
                HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_DEV_REG_RESP_INVALID,
                activity.getString(R.string.hypr_error_display_op_dev_reg_resp_invalid),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        statusResult.setLowerLevelHyprStatusResult(lowerLevelResult);
        operation.onCallbackFail(activity, userCallback, statusResult);
    }
}

/*
 * Starts an out-of-band asynchronous device registration and handles each server reply until the
 * new remote device is stored. start sends a JSON body with the device's HMAC keys, device name,
 * key-agreement public key, SDK version and push info, while poll sends the same request with no
 * body. Both share one callback that first adopts the session id returned by the server, then
 * reads the registration state. If the device registration has only been initiated, it polls
 * again. If registration is pending, it attaches a remote device according to the client's machine
 * type, updates the relying-party configuration, moves the session to GetFidoRegistrations and
 * reports success. Failures are passed through onFail, which can replace the display code based on
 * a timeout or cancel state before calling reportFailure.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.os.Build;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.OfflineMode;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncBaseRespPayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegStartReq;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegStartReqPushInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegStartResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegStartRespClient;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegStartRespPayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobDeviceV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobRpConfigV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobRpConfigV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.SessionType;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprAsyncRegistrationState;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;

import io.reactivex.Observable;

import org.json.JSONException;

/**
 * Begins an asynchronous registration.
 */
public final class AsyncRegStartOp extends BaseForegroundOp {
    /**
     * Passed as the fourth argument of the ServerOobDeviceV4 built by buildRequestJson; poll never
     * reads it.
     */
    private final String deviceId;
    /**
     * Wrapped with pushType into the AsyncRegStartReqPushInfo of the start request body; poll does
     * not send it.
     */
    private final String pushToken;
    private final String pushType;

    @Override
    public final BaseOp.Operation getOperation() {
        return BaseOp.Operation.AsyncRegStartOp;
    }

    @Override
    final String getClassName() {
        return getClass().getSimpleName();
    }

    @Override
    final String getLogTag() {
        // For this class the tag is "HYPR_CM_AsyncRegStartOp", because getClassName returns the
        // simple class name.
        return "HYPR_CM_" + getClassName();
    }

    public AsyncRegStartOp(String deviceId, String pushToken, String pushType) {
        this.deviceId = deviceId;
        this.pushToken = pushToken;
        this.pushType = pushType;
    }

    @Override
    final boolean isSupportTokenHeader() throws HyprException {
        return false;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile appProfile) throws HyprException {
        // Joins the base domain URL and the async register endpoint path with a single "/", so an
        // endpoint path that already starts with "/" produces a double slash.
        return appProfile.getUafFidoData().getBaseDomainUrl(context) + "/" + appProfile.getUafFidoData().getApiEndpoints().getOobDeviceRegisterAsyncEndpoint();
    }

    @Override
    final boolean isAsync() {
        // This false value is what both start and poll pass to createRequest and sendRequest.
        return false;
    }

    /**
     * Stores the session id in the current session data and also records it as the HYPR-Session-Id
     * send header; checkSessionId later reads that header back to decide whether the id has
     * changed.
     */
    final void setSessionId(Context context, HyprAppProfile appProfile, String sessionId) throws HyprException {
        appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setSessionId(context, sessionId);
        addRpSendHeader(context, appProfile, "HYPR-Session-Id", sessionId);
    }

    /**
     * Maps the HYPR-Registration-State value from requestState to a state; any exception while
     * reading or mapping it becomes INVALID_STATUS, which both switches in the callback treat as
     * their default case.
     */
    final HyprAsyncRegistrationState getRegistrationState(Context context, HyprAppProfile appProfile) {
        try {
            String advertiseUdpBroadcast = requestState(context, appProfile, "HYPR-Registration-State");
            return HyprAsyncRegistrationState.getAsyncRegistrationState(advertiseUdpBroadcast);
        } catch (Exception unused) {
            return HyprAsyncRegistrationState.INVALID_STATUS;
        }
    }

    /**
     * The request body is built when the argument to oobDeviceAsyncRegStart is evaluated, which is
     * after createRequest and before sendRequest. As a result, buildRequestJson has already set
     * the session id to the setup pin when the request is sent.
     */
    @Override
    public final void start(final HyprBaseActivity hyprBaseActivity, final HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUACallback hyprUACallback, final HyprAppProfile appProfile) throws HyprException, JSONException {
        int oobVersionFromOobSetup = appProfile.getOobVersionFromOobSetup(hyprBaseActivity);
        String endpointUrl = getEndpointUrl(hyprBaseActivity, appProfile);
        HyprRPA.HyprRPACallback callback = createCallback(hyprBaseActivity, endpointUrl, hyprUAData, hyprUACallback, appProfile, oobVersionFromOobSetup);
        Observable<AsyncRegStartResp> oobDeviceAsyncRegStart = createRequest(hyprBaseActivity, hyprUAData, appProfile.getUafFidoData(), oobVersionFromOobSetup, getClassName(), endpointUrl, isAsync(), "").oobDeviceAsyncRegStart(endpointUrl, buildRequestJson(hyprBaseActivity, endpointUrl, appProfile));
        hyprUAData.getHyprRPA().sendRequest(hyprBaseActivity, getClassName(), oobDeviceAsyncRegStart, callback, isAsync(), getOperation());
    }

    /**
     * Differs from start only in sending no body, so it never calls buildRequestJson or resets the
     * session id to the setup pin; the response goes through the same callback.
     */
    @Override
    public final void poll(final HyprBaseActivity hyprBaseActivity, final HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUACallback hyprUACallback, final HyprAppProfile appProfile) throws HyprException {
        int oobVersionFromOobSetup = appProfile.getOobVersionFromOobSetup(hyprBaseActivity);
        String endpointUrl = getEndpointUrl(hyprBaseActivity, appProfile);
        HyprRPA.HyprRPACallback callback = createCallback(hyprBaseActivity, endpointUrl, hyprUAData, hyprUACallback, appProfile, oobVersionFromOobSetup);
        Observable<AsyncRegStartResp> oobDeviceAsyncRegStart = createRequest(hyprBaseActivity, hyprUAData, appProfile.getUafFidoData(), oobVersionFromOobSetup, getClassName(), endpointUrl, isAsync(), "").oobDeviceAsyncRegStart(endpointUrl);
        hyprUAData.getHyprRPA().sendRequest(hyprBaseActivity, getClassName(), oobDeviceAsyncRegStart, callback, isAsync(), getOperation());
    }

    /**
     * str is the endpoint URL, used only in the payload text, and i is the oob version passed to
     * reportFailure on failure.
     */
    private HyprRPA.HyprRPACallback createCallback(final HyprBaseActivity hyprBaseActivity, final String str, final HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUACallback hyprUACallback, final HyprAppProfile appProfile, final int i) {
        // One callback instance handles responses for both start and poll; str and i are captured
        // for logging and for reportFailure.
        HyprRPA.HyprRPACallback hyprRPACallback = new HyprRPA.HyprRPACallback() {
            @Override
            public void onSuccess(Object obj) {
                beginResponse(hyprBaseActivity);
                try {
                    if (obj instanceof AsyncRegStartResp) {
                        AsyncRegStartRespPayload response = ((AsyncRegStartResp) obj).getResponse();
                        // The session id is synced before the state is read, so a new id from the
                        // server becomes the HYPR-Session-Id header before any follow-up poll is
                        // sent.
                        checkSessionId(response);
                        // Only two states continue. DEVICE_REG_INITIATED sends another poll
                        // without touching the payload, and PENDING_REG processes the payload.
                        // Every other state, including INVALID_STATUS, fails with 1021 and
                        // TRY_AGAIN.
                        switch (getRegistrationState(hyprBaseActivity, appProfile)) {
                            case DEVICE_REG_INITIATED:
                                performPoll(hyprBaseActivity, hyprUAData, hyprUACallback, appProfile);
                                return;
                            case PENDING_REG:
                                break;
                            default:
                                // onFail reads the state again, so if the state is TIMEOUT,
                                // display code 114600 set here is replaced by 114601.
                                onFail(obj, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1021, hyprBaseActivity.getString(R.string.hypr_error_async_reg_start_state_invalid), 114600, hyprBaseActivity.getString(R.string.hypr_error_display_op_async_reg_state_invalid), HyprStatusResult.ResolveAction.TRY_AGAIN));
                                return;
                        }
                        onResponsePayload(response);
                        return;
                    }
                    // A response of any other type is reported with 114603 through
                    // reportError and does not go through onFail.
                    AsyncRegStartOp.this.reportError(hyprBaseActivity, hyprUACallback, "getHyprRPACallback onSuccess response not valid: " + obj, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_ASYNC_REG_START_CALLBACK_RESP_INVALID, hyprBaseActivity.getString(R.string.hypr_error_display_op_async_reg_start_callback_resp_invalid));
                } catch (HyprException e) {
                    // Exceptions thrown while handling the payload, such as the 1302 "already
                    // exists" error or a remote device limit failure, reach the user through
                    // onFail, so the timeout or cancel remapping applies to them as well.
                    onFail(obj, e.getStatusResult());
                }
            }
            @Override
            public void onFail(Object obj, HyprStatusResult hyprStatusResult) {
                // Only TIMEOUT and CANCELED change the result, to 114601 and 114602 with matching
                // texts. Any other state keeps the caller's display code. In every case
                // reportFailure receives the oob version captured when the callback was created.
                switch (getRegistrationState(hyprBaseActivity, appProfile)) {
                    case TIMEOUT:
                        hyprStatusResult.setDisplayCode(114601);
                        hyprStatusResult.setDisplayText(hyprBaseActivity.getString(R.string.hypr_error_display_op_async_reg_timeout));
                        break;
                    case CANCELED:
                        hyprStatusResult.setDisplayCode(114602);
                        hyprStatusResult.setDisplayText(hyprBaseActivity.getString(R.string.hypr_error_display_op_async_reg_canceled));
                        break;
                    default:
                        break;
                }
                reportFailure(hyprBaseActivity, hyprUAData, hyprUACallback, appProfile, hyprStatusResult, i, obj);
            }
            // A null payload fails the instanceof check and is dropped without any report. An
            // invalid payload is reported through reportError, so no state-based display code is
            // applied to it.
            private void onResponsePayload(AsyncBaseRespPayload asyncBaseRespPayload) throws HyprException {
                if (asyncBaseRespPayload instanceof AsyncRegStartRespPayload) {
                    AsyncRegStartRespPayload asyncRegStartRespPayload = (AsyncRegStartRespPayload) asyncBaseRespPayload;
                    AsyncRegStartOp asyncRegStartOp = AsyncRegStartOp.this;
                    StringBuilder sb = new StringBuilder();
                    sb.append(AsyncRegStartOp.this.getClassName());
                    sb.append(" response endpointUrl:");
                    sb.append(str);
                    sb.append(" - payload: ");
                    sb.append(asyncRegStartRespPayload);
                    asyncRegStartOp.log(hyprBaseActivity, 16L, sb.toString(), 2049L, null);
                    if (!asyncBaseRespPayload.isValid()) {
                        String str2 = "getHyprRPACallback onSuccess AsyncRegStartRespPayload not valid: " + asyncRegStartRespPayload;
                        AsyncRegStartOp.this.reportError(hyprBaseActivity, hyprUACallback, str2, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_ASYNC_REG_START_CALLBACK_RESP_INVALID, hyprBaseActivity.getString(R.string.hypr_error_display_op_async_reg_start_callback_resp_invalid));
                        return;
                    }
                    AsyncRegStartRespClient client = asyncRegStartRespPayload.getClient();
                    // WebsiteOnly and WorkstationOnly share the plain device path, while
                    // WorkstationDomain and Vdi each have domain handling. An unknown machine type
                    // fails with 1108 and CONTACT_SUPPORT, passing the activity as the failed
                    // object.
                    switch (HyprRpAppType.getAppType(client.getMachineType())) {
                        case WebsiteOnly:
                        case WorkstationOnly:
                            handleDeviceRegistration(appProfile, asyncRegStartRespPayload);
                            return;
                        case WorkstationDomain:
                            handleDomainWorkstation(appProfile, asyncRegStartRespPayload);
                            return;
                        case Vdi:
                            handleDomainVdi(appProfile, asyncRegStartRespPayload);
                            return;
                        default:
                            onFail(hyprBaseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1108, "getHyprRPACallback onSuccess invalid machineType: " + client.getMachineType(), HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_DEV_SETUP_INVALID_RP_TYPE, hyprBaseActivity.getString(R.string.hypr_error_display_op_dev_setup_invalid_rp_type), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                            return;
                    }
                }
            }
            // verifyRemoteDeviceLimit runs first, so an exception from it stops the registration
            // before any compatibility check or device write.
            private void handleDeviceRegistration(HyprAppProfile appProfile, AsyncRegStartRespPayload asyncRegStartRespPayload) throws HyprException {
                if (App.isShowDebug(hyprBaseActivity, -1)) {
                    getLogTag();
                }
                HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().verifyRemoteDeviceLimit(hyprBaseActivity, HyprRpAppType.getAppType(asyncRegStartRespPayload.getClient().getMachineType()));
                // Despite its name, the flag is true when the stored app profile db id is
                // non-empty, because true ^ x equals !x.
                boolean isEmpty = true ^ HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprApiActionData().getAppProfileDbId().isEmpty();
                HyprRpAppType hyprRpAppType = appProfile.getHyprRpAppType();
                HyprRpAppType appType = HyprRpAppType.getAppType(asyncRegStartRespPayload.getClient().getMachineType());
                if (App.isShowDebug(hyprBaseActivity, -1)) {
                    getLogTag();
                    HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprApiActionData().getAppProfileDbId();
                    getLogTag();
                }
                // The request is rejected only when four things hold: the profile db id is set,
                // the profile already has a type other than None, isWeb does not hold for both the
                // stored and incoming types, and isWorkstation does not hold for both. For
                // example, a stored type for which only isWeb is true, combined with an incoming
                // type for which only isWorkstation is true, fails with 1108. This failure calls
                // hyprUACallback.onFail directly and bypasses reportFailure.
                if (isEmpty && !(HyprRpAppType.isWeb(hyprRpAppType) && HyprRpAppType.isWeb(appType)) && !(HyprRpAppType.isWorkstation(hyprRpAppType) && HyprRpAppType.isWorkstation(appType)) && hyprRpAppType != HyprRpAppType.None) {
                    hyprUACallback.onFail(hyprBaseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1108, "getHyprRPACallback onSuccess machineType: " + asyncRegStartRespPayload.getClient().getMachineType() + " cannot be added to appType: " + hyprRpAppType, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_DEV_SETUP_INVALID_RP_TYPE, hyprBaseActivity.getString(R.string.hypr_error_display_op_dev_setup_invalid_rp_type), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return;
                }
                // The device is added before updateRpConfig, and the session state is set before
                // onSuccess, so both are stored by the time the caller is notified.
                addRemoteDevice(asyncRegStartRespPayload, appProfile.getCurUserProfile());
                updateRpConfig(appProfile, asyncRegStartRespPayload);
                appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetFidoRegistrations);
                hyprUACallback.onSuccess(hyprBaseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
            }
            // First looks for a machine with the same user name and type, and deletes it if it is
            // not valid and set up for the domain. With no usable match, the device is placed
            // under the domain machine's profiles or under a possibly new user profile. With a
            // valid match, the method switches to that machine's profiles and rejects an exact
            // duplicate.
            private void handleDomainWorkstation(HyprAppProfile appProfile, AsyncRegStartRespPayload asyncRegStartRespPayload) throws HyprException {
                HyprRemoteDevice hyprRemoteDevice;
                if (App.isShowDebug(hyprBaseActivity, -1)) {
                    getLogTag();
                }
                HyprSetup.getHyprDataModel(hyprBaseActivity).logProfileTree(hyprBaseActivity, AsyncRegStartOp.this.getLogTag(), "setupDomainWorkstationStart");
                // The negotiated version is read from the current session before the current
                // profiles can be switched below, and it is set again on the new device
                // afterwards.
                int oobNegotiatedVersion = appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
                HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().verifyRemoteDeviceLimit(hyprBaseActivity, HyprRpAppType.getAppType(asyncRegStartRespPayload.getClient().getMachineType()));
                HyprRemoteDevice machineByMachineUserNameAndType = appProfile.getMachineByMachineUserNameAndType(asyncRegStartRespPayload.getClient().getMachineUserName(), asyncRegStartRespPayload.getClient().getMachineType());
                if (machineByMachineUserNameAndType != null) {
                    if (!machineByMachineUserNameAndType.isValidAndSetupDomain()) {
                        appProfile.getCurUserProfile().getRemoteDeviceDatas().deleteRemoteDevice(hyprBaseActivity, machineByMachineUserNameAndType.getDbId());
                        hyprRemoteDevice = null;
                    } else {
                        hyprRemoteDevice = machineByMachineUserNameAndType;
                    }
                } else {
                    hyprRemoteDevice = machineByMachineUserNameAndType;
                }
                // This branch is taken when no machine record matched the user name and type, or
                // when the one found was stale and has just been deleted.
                if (hyprRemoteDevice == null) {
                    HyprRemoteDevice domainMachineByMachineUserName = appProfile.getDomainMachineByMachineUserName(asyncRegStartRespPayload.getClient().getMachineUserName());
                    if (domainMachineByMachineUserName == null) {
                        if (App.isShowDebug(hyprBaseActivity, -1)) {
                            getLogTag();
                        }
                        handleNoDomainDevice(appProfile);
                    } else {
                        if (App.isShowDebug(hyprBaseActivity, -1)) {
                            getLogTag();
                        }
                        appProfile.setAllCurProfilesByMachineDbId(hyprBaseActivity, domainMachineByMachineUserName.getDbId());
                    }
                    // Unlike addRemoteDevice, which keeps the version only when it is above zero,
                    // this call sets the captured version unconditionally, including zero.
                    addRemoteDevice(asyncRegStartRespPayload, appProfile.getCurUserProfile()).setOobNegotiatedVersion(hyprBaseActivity, oobNegotiatedVersion);
                } else {
                    // Here hyprRemoteDevice is the same object as machineByMachineUserNameAndType.
                    // The exact-match lookup below compares machine id, name, type and user name
                    // within the switched-to profile.
                    appProfile.setAllCurProfilesByMachineDbId(hyprBaseActivity, machineByMachineUserNameAndType.getDbId());
                    HyprRemoteDevice remoteDeviceWithMatchingInfo = appProfile.getCurUserProfile().getRemoteDeviceDatas().getRemoteDeviceWithMatchingInfo(asyncRegStartRespPayload.getClient().getMachineId(), asyncRegStartRespPayload.getClient().getMachineName(), asyncRegStartRespPayload.getClient().getMachineType(), asyncRegStartRespPayload.getClient().getMachineUserName());
                    HyprRemoteDevice existingDevice = null;
                    if (remoteDeviceWithMatchingInfo != null) {
                        if (!remoteDeviceWithMatchingInfo.isValidAndSetupDomain()) {
                            appProfile.getCurUserProfile().getRemoteDeviceDatas().deleteRemoteDevice(hyprBaseActivity, remoteDeviceWithMatchingInfo.getDbId());
                        } else {
                            existingDevice = remoteDeviceWithMatchingInfo;
                        }
                    }
                    // A valid exact match stops the registration with 1302; an invalid one was
                    // deleted above so that a fresh record replaces it.
                    if (existingDevice != null) {
                        AsyncRegStartOp.this.log(hyprBaseActivity, 1L, "setupDomainWorkstation Remote device already exists.", 67585L, null);
                        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1302, "setupDomainWorkstation Remote device already exists.", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_DEV_SETUP_CALLBACK_ALREADY_EXISTS, hyprBaseActivity.getString(R.string.hypr_error_display_op_dev_setup_callback_already_exists), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                    if (App.isShowDebug(hyprBaseActivity, -1)) {
                        getLogTag();
                    }
                    addRemoteDevice(asyncRegStartRespPayload, appProfile.getCurUserProfile()).setOobNegotiatedVersion(hyprBaseActivity, oobNegotiatedVersion);
                }
                updateRpConfig(appProfile, asyncRegStartRespPayload);
                HyprSetup.getHyprDataModel(hyprBaseActivity).logProfileTree(hyprBaseActivity, AsyncRegStartOp.this.getLogTag(), "setupDomainWorkstationEnd");
                appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetFidoRegistrations);
                hyprUACallback.onSuccess(hyprBaseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
            }
            // Unlike the workstation path, a valid machine with the same user name and type is
            // enough to reject with 1302; there is no exact-info comparison. A stale match is
            // deleted, and the registration continues.
            private void handleDomainVdi(HyprAppProfile appProfile, AsyncRegStartRespPayload asyncRegStartRespPayload) throws HyprException {
                if (App.isShowDebug(hyprBaseActivity, -1)) {
                    getLogTag();
                }
                HyprSetup.getHyprDataModel(hyprBaseActivity).logProfileTree(hyprBaseActivity, AsyncRegStartOp.this.getLogTag(), "setupDomainVdiStart");
                int oobNegotiatedVersion = appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
                HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().verifyRemoteDeviceLimit(hyprBaseActivity, HyprRpAppType.getAppType(asyncRegStartRespPayload.getClient().getMachineType()));
                HyprRemoteDevice machineByMachineUserNameAndType = appProfile.getMachineByMachineUserNameAndType(asyncRegStartRespPayload.getClient().getMachineUserName(), asyncRegStartRespPayload.getClient().getMachineType());
                HyprRemoteDevice existingDevice = machineByMachineUserNameAndType;
                if (machineByMachineUserNameAndType != null) {
                    if (!machineByMachineUserNameAndType.isValidAndSetupDomain()) {
                        appProfile.getCurUserProfile().getRemoteDeviceDatas().deleteRemoteDevice(hyprBaseActivity, machineByMachineUserNameAndType.getDbId());
                        existingDevice = null;
                    }
                }
                if (existingDevice != null) {
                    AsyncRegStartOp.this.log(hyprBaseActivity, 1L, "setupDomainVdi Remote device already exists.", 67585L, null);
                    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1302, "setupDomainVdi Remote device already exists.", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_DEV_SETUP_CALLBACK_ALREADY_EXISTS, hyprBaseActivity.getString(R.string.hypr_error_display_op_dev_setup_callback_already_exists), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
                // Registration only reaches this point once no valid duplicate exists, and it then
                // places the device under the domain machine's profiles when one exists.
                HyprRemoteDevice domainMachineByMachineUserName = appProfile.getDomainMachineByMachineUserName(asyncRegStartRespPayload.getClient().getMachineUserName());
                if (domainMachineByMachineUserName == null) {
                    handleNoDomainDevice(appProfile);
                } else {
                    appProfile.setAllCurProfilesByMachineDbId(hyprBaseActivity, domainMachineByMachineUserName.getDbId());
                }
                addRemoteDevice(asyncRegStartRespPayload, appProfile.getCurUserProfile()).setOobNegotiatedVersion(hyprBaseActivity, oobNegotiatedVersion);
                updateRpConfig(appProfile, asyncRegStartRespPayload);
                HyprSetup.getHyprDataModel(hyprBaseActivity).logProfileTree(hyprBaseActivity, AsyncRegStartOp.this.getLogTag(), "setupDomainVdiEnd");
                appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetFidoRegistrations);
                hyprUACallback.onSuccess(hyprBaseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
            }
            // If the current user profile has no valid set-up remote devices, it is reused as is.
            // Otherwise a user profile is added, with an empty string argument, before the device
            // is attached.
            private void handleNoDomainDevice(HyprAppProfile appProfile) throws HyprException {
                if (!appProfile.getCurUserProfile().getRemoteDeviceDatas().isAnyValidSetupRemoteDevices()) {
                    if (App.isShowDebug(hyprBaseActivity, -1)) {
                        getLogTag();
                    }
                    return;
                }
                if (App.isShowDebug(hyprBaseActivity, -1)) {
                    getLogTag();
                }
                appProfile.addUserProfile_2(hyprBaseActivity, "");
            }
            // Fills the initial remote device from the payload. A negotiated version of zero or
            // less from the session is not written, and the payload's version string is always
            // stored as the negotiated release version.
            private HyprRemoteDevice addRemoteDevice(AsyncRegStartRespPayload asyncRegStartRespPayload, HyprUserProfile hyprUserProfile) throws HyprException {
                HyprRemoteDevice addInfoToInitRemoteDevice = hyprUserProfile.getRemoteDeviceDatas().addInfoToInitRemoteDevice(hyprBaseActivity, asyncRegStartRespPayload, appProfile);
                String version = asyncRegStartRespPayload.getVersion();
                int oobNegotiatedVersion = hyprUserProfile.getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
                if (App.isShowDebug(hyprBaseActivity, -1)) {
                    getLogTag();
                    getLogTag();
                    getLogTag();
                    addInfoToInitRemoteDevice.toDisplayText(hyprBaseActivity);
                }
                if (oobNegotiatedVersion > 0) {
                    addInfoToInitRemoteDevice.setOobNegotiatedVersion(hyprBaseActivity, oobNegotiatedVersion);
                }
                addInfoToInitRemoteDevice.setNegRelVer(hyprBaseActivity, version);
                return addInfoToInitRemoteDevice;
            }
            // Every setting here comes from the payload, and the app type and session type are
            // both derived from the machine type. Because the profile's app type is overwritten,
            // later registrations run the compatibility check in handleDeviceRegistration against
            // this new type.
            private void updateRpConfig(HyprAppProfile appProfile, AsyncRegStartRespPayload asyncRegStartRespPayload) {
                ServerOobRpConfigV3 serverOobRpConfigV4 = new ServerOobRpConfigV4(hyprBaseActivity, appProfile.getDbId(), asyncRegStartRespPayload);
                appProfile.setCustomerConfigV2(hyprBaseActivity, serverOobRpConfigV4);
                appProfile.getUafFidoData().setRpDisplayName(hyprBaseActivity, asyncRegStartRespPayload.getApplication().getDisplayName());
                appProfile.setServerOobRpConfigOfflineAccessV3(hyprBaseActivity, serverOobRpConfigV4.getServerOobRpConfigOfflineAccessV3());
                appProfile.setHyprRpAppType(hyprBaseActivity, HyprRpAppType.getAppType(asyncRegStartRespPayload.getClient().getMachineType()));
                appProfile.getUafFidoData().setSessionType(hyprBaseActivity, SessionType.getSessiontype(asyncRegStartRespPayload.getClient().getMachineType()));
            }
            // A missing header gives null, and equals(null) is false, so the id is stored. For
            // example, if the header holds the setup pin and the payload returns a different id,
            // setSessionId replaces both the session data and the header.
            private void checkSessionId(AsyncBaseRespPayload asyncBaseRespPayload) throws HyprException {
                String str2 = (String) appProfile.getRpSendHeaders().get("HYPR-Session-Id");
                String sessionId = asyncBaseRespPayload.getSession().getSessionId();
                if (!sessionId.equals(str2)) {
                    AsyncRegStartOp.this.setSessionId(hyprBaseActivity, appProfile, sessionId);
                }
            }
        };
        return hyprRPACallback;
    }

    /**
     * A current remote device is required, otherwise the method fails with 1305 before any key is
     * generated or any session id is set.
     */
    private JsonObject buildRequestJson(Context context, String str, HyprAppProfile appProfile) throws HyprException, JSONException {
        HyprRemoteDevice curRemoteDevice = appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
        if (curRemoteDevice == null) {
            log(context, 1L, "getJsonObject deviceData null", 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getJsonObject deviceData null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_MACHINE_NULL, context.getString(R.string.hypr_error_display_op_init_machine_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        String initialOobDeviceSetupPin = appProfile.getInitialOobDeviceSetupPin();
        String generateHmacDeviceKey = curRemoteDevice.generateHmacDeviceKey();
        String generateHmacAuthenticationKey = curRemoteDevice.generateHmacAuthenticationKey();
        // The device name is the manufacturer and model joined by a space, for example "Acme" and
        // "X1" give "Acme X1"; it is computed again as str4, so both fields hold the same text.
        String str2 = Build.MANUFACTURER + " " + Build.MODEL;
        String str3 = this.deviceId;
        String mobileKeyAgreementPublicKey = new OfflineMode().getMobileKeyAgreementPublicKey(context);
        String str4 = Build.MANUFACTURER + " " + Build.MODEL;
        String rpAppId = appProfile.getUafFidoData().getRpAppId();
        String string = context.getString(R.string.hypr_sdk_version);
        String str5 = this.pushToken;
        String str6 = this.pushType;
        if (App.isShowDebug(context, -1)) {
            getLogTag();
            getLogTag();
            getLogTag();
            getLogTag();
            getLogTag();
            getLogTag();
            getLogTag();
            getLogTag();
            getLogTag();
            getLogTag();
            getLogTag();
            getLogTag();
        }
        // The setup pin is used as the initial session id and header; checkSessionId replaces it
        // once the server replies with a different id.
        setSessionId(context, appProfile, initialOobDeviceSetupPin);
        // The argument order matters: keys first, then name, device id, the second name, the
        // public key, the RP app id and the SDK version string.
        ServerOobDeviceV4 serverOobDeviceV4 = new ServerOobDeviceV4(generateHmacDeviceKey, generateHmacAuthenticationKey, str2, str3, str4, mobileKeyAgreementPublicKey, rpAppId, string);
        AsyncRegStartReqPushInfo asyncRegStartReqPushInfo = new AsyncRegStartReqPushInfo(str5, str6);
        AsyncRegStartReq asyncRegStartReq = new AsyncRegStartReq(initialOobDeviceSetupPin, serverOobDeviceV4, asyncRegStartReqPushInfo);
        // the request payload carries the setup pin and HMAC keys, so it is not logged
        log(context, 16L, getClassName() + " endpointUrl:" + str, 2049L, null);
        return asyncRegStartReq.getGsonObject();
    }
}

/*
 * Runs the authentication leg of a FIDO UAF exchange with a relying-party server.
 * initiateOperation either hands a prefetched request straight to the authenticator, or builds a
 * request with getInitialRequest and sends it over the direct or the out-of-band relay path. A
 * callback takes the server's reply onward. completeOperation later sends the authenticator's
 * response back over the matching path, choosing the endpoint by the same negotiated relying-party
 * version rule. getInitialRequest picks the action id from session, device and local-policy
 * inputs. In relay mode it wraps the request in an out-of-band session object shaped by that
 * version. Missing inputs end in a status exception that also carries a display code and a
 * user-facing string resource.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetContext;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetExtras;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfGetAuth;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoAuthInitV1;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoAuthInitV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobSessionBase;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

/**
 * Overrides the two BaseOperation stages for authentication. completeOperation repeats the
 * prefetch check that initiateOperation makes, so when operationData holds a prefetched request,
 * completion reports success to the callback without contacting the server.
 */
public final class AuthenticateOperation extends BaseOperation {

    private static final long serialVersionUID = 42L;
    private static int sequenceValue = 1;
    private static int sequenceIndex = 0;

    /**
     * Builds the tag from the runtime class name. For this class that gives
     * HYPR_CM_AuthenticateOperation. The tag is shared by error logs, support-log entries and perf
     * timestamps.
     */
    private String getLogTag() {
        String tag = "HYPR_CM_" + getClass().getSimpleName();
        int i = sequenceIndex + 37;
        sequenceValue = i % 128;
        if (i % 2 == 0) {
            // Deliberately throws ArithmeticException on this branch
            int valueCount = 20 / 0;
        }
        return tag;
    }

    /**
     * Sends the first authentication message. It goes to the authenticator when a prefetched
     * request exists, and otherwise to the relying party. The reply is routed through
     * initResponseCallback, so this method returns as soon as the send is issued.
     */
    @Override
    protected final void initiateOperation(HyprBaseActivity hyprBaseActivity, HyprUafOperationData operationData, HyprUserAgentCallback userAgentCallback) throws HyprException, JSONException {
        BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        HyprUafFidoData fidoData = operationData.getFidoData();
        // Both the relying party adapter and the FIDO data are required on every path, even the
        // prefetch path. If either is null, control falls to the exception at the end of the
        // method.
        if (relyingParty != null && fidoData != null) {
            // A non-empty prefetched request skips building and sending a server request entirely.
            // It is passed to the authenticator together with the operation's AAID.
            if (!TextUtils.isEmpty(operationData.getPreFetchRequest())) {
                if (App.isShowDebug(hyprBaseActivity, -1L)) {
                    getLogTag();
                }
                sendToAuthenticator(hyprBaseActivity, userAgentCallback, operationData.getPreFetchRequest(), operationData.getAaid());
                return;
            }
            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                getLogTag();
                operationData.getUserName();
            }
            // The negotiated version is read once here. It feeds the response callback, the shape
            // of the request built by getInitialRequest, and the endpoint choice below, so all
            // three agree.
            int negotiatedRpVersion = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(hyprBaseActivity);
            BaseJsonObjectCallback initResponseCallback = getInitResponseCallback(hyprBaseActivity, operationData, userAgentCallback, 1105, negotiatedRpVersion);
            // This flag is read from a string resource. When it is true, getInitialRequest lets
            // the caller-supplied action ids win over session and device defaults.
            boolean isStringResIdOverrideEnabled = new HyprAppProperties(hyprBaseActivity).isStringResIdOverrideEnabled(hyprBaseActivity, R.string.hypr_local_policy_override);
            String machineId;
            // A machine id is taken only when the current profile's QR payload is a valid QR auth.
            // Otherwise it is an empty string, which makes getInitialRequest skip the VDI session
            // variant even at version 4 or later.
            if (HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getQrCodePayload().isValidQrAuth()) {
                int i = sequenceIndex + 101;
                sequenceValue = i % 128;
                machineId = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getQrCodePayload().getMachineId();
            } else {
                machineId = "";
            }
            // The relay flag is passed in the biometricCapable slot and the OOB flag in the
            // advertiseDnsService slot. Inside getInitialRequest those two parameter names
            // therefore stand for these flags. The current remote device and session data may be
            // null; getInitialRequest replaces nulls with fresh objects.
            JsonObject initialRequest = getInitialRequest(hyprBaseActivity, operationData.getUserName(), operationData.getTransactionContext(), fidoData.getRpAppId(), fidoData.getRpAppActionIdAuth(), fidoData.getRpAppActionIdAuthStepUp(), isStringResIdOverrideEnabled, isRelayFido(), isOobEnabled(), operationData.getHyprUserData().getRemoteDeviceDatas().getCurRemoteDevice(), operationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData(), machineId, negotiatedRpVersion);
            // The timestamp is recorded before either send, so it marks the request leaving for
            // both the relay and the direct path.
            HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, getLogTag(), "Auth Req To Server", "");
            if (isRelayFido()) {
                int i = sequenceValue + 71;
                sequenceIndex = i % 128;
                String requestUrl;
                // Version 1 uses the unversioned OOB auth endpoint and every other version uses
                // the versioned one. Either way the URL is the base domain, a slash, then the
                // endpoint path, for example base plus "/" plus the versioned endpoint when the
                // version is 2.
                if (negotiatedRpVersion == 1) {
                    requestUrl = new StringBuilder().append(fidoData.getBaseDomainUrl(hyprBaseActivity)).append("/").append(fidoData.getApiEndpoints().getOobAuthReqEndpoint()).toString();
                } else {
                    requestUrl = new StringBuilder().append(fidoData.getBaseDomainUrl(hyprBaseActivity)).append("/").append(fidoData.getApiEndpoints().getOobVersionedAuthReqEndpoint()).toString();
                }
                if (App.isShowDebug(hyprBaseActivity, -1L)) {
                    int i2 = sequenceIndex + 59;
                    sequenceValue = i2 % 128;
                    if (i2 % 2 == 0) {
                        getLogTag();
                        // Deliberately throws NullPointerException on this branch
                        ((AuthenticateOperation) null).superHashCode();
                    } else {
                        getLogTag();
                    }
                }
                // The out-of-band send carries the explicit URL built above. The direct send below
                // relies on the adapter's own endpoint.
                relyingParty.sendOobFidoAuthenticationRequest(hyprBaseActivity, initResponseCallback, initialRequest, requestUrl);
                return;
            }
            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                getLogTag();
            }
            relyingParty.sendAuthenticationRequest(hyprBaseActivity, initResponseCallback, initialRequest);
            return;
        }
        // Reached only when the relying party or the FIDO data is null. The error log is gated by
        // the release check, but the exception is thrown regardless.
        if (App.isShowRelease(hyprBaseActivity, 66561L)) {
            int i3 = sequenceValue + 17;
            sequenceIndex = i3 % 128;
            Log.e(getLogTag(), "initiateOperation relying party or fidoData null");
            if (i3 % 2 != 0) {
                // Deliberately throws ArithmeticException on this branch
                int valueCount = 70 / 0;
            }
        }
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation relying party or fidoData null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, hyprBaseActivity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Sends the authenticator's response string back to the server. The base class handles the
     * response first, before any null checks here, so it receives the arguments exactly as given.
     */
    @Override
    public final void completeOperation(HyprBaseActivity hyprBaseActivity, HyprUserAgentCallback userAgentCallback, HyprUafOperationData operationData, String uafCompResponse) throws HyprException, JSONException {
        super.completeOperation(hyprBaseActivity, userAgentCallback, operationData, uafCompResponse);
        // A null callback is rejected before anything is sent, because both the prefetch path and
        // the server callbacks need it.
        if (userAgentCallback == null) {
            int i = sequenceValue + 3;
            sequenceIndex = i % 128;
            if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                Log.e(getLogTag(), "completeOperation userAgentCallback null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "completeOperation userAgentCallback null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, hyprBaseActivity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (operationData == null) {
            int i2 = sequenceValue + 23;
            sequenceIndex = i2 % 128;
            if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                Log.e(getLogTag(), "completeOperation operationData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "completeOperation operationData null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, hyprBaseActivity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (App.isShowDebug(hyprBaseActivity, -1L)) {
            getLogTag();
            operationData.getPreFetchRequest();
        }
        // With a prefetched request there is no server exchange to finish, so success is reported
        // directly. The relying party and FIDO data are not checked on this path.
        if (!TextUtils.isEmpty(operationData.getPreFetchRequest())) {
            userAgentCallback.onSuccess(hyprBaseActivity);
            return;
        }
        BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        HyprUafFidoData fidoData = operationData.getFidoData();
        if (relyingParty != null && fidoData != null) {
            // The completion callback is tagged with the Authenticate request name. It receives
            // the server's reply after either send below.
            BaseJsonObjectCallback compResponseCallback = getCompResponseCallback(hyprBaseActivity, userAgentCallback, 1106, Request.Authenticate.name());
            // The response JSON is built once because both branches send it. It uses the session
            // id of the current session data, or null when there is no current session data.
            HyprSessionData curSessionData = operationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData();
            JsonObject compRespJson = getCompRespJson(hyprBaseActivity, uafCompResponse, isRelayFido(), isOobEnabled(), curSessionData == null ? null : curSessionData.getSessionId());
            // The raw response string is passed to setFidoAppIdFromCompResp before either send, so
            // this happens on both the direct and the relay path.
            setFidoAppIdFromCompResp(hyprBaseActivity, uafCompResponse);
            // Non-relay responses go through the adapter's direct authentication response call
            // with no explicit URL.
            if (!isRelayFido()) {
                if (App.isShowDebug(hyprBaseActivity, -1L)) {
                    getLogTag();
                }
                HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, getLogTag(), "Auth Comp Response To Server", "");
                relyingParty.sendAuthenticationResponse(hyprBaseActivity, compResponseCallback, compRespJson);
                return;
            }
            int i3 = sequenceValue + 67;
            sequenceIndex = i3 % 128;
            // The version is read again from the current app profile rather than passed along. The
            // rule matches initiateOperation: version 1 selects the unversioned OOB response
            // endpoint and any other version selects the versioned one.
            String responseUrl = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(hyprBaseActivity) == 1 ? new StringBuilder().append(fidoData.getBaseDomainUrl(hyprBaseActivity)).append("/").append(fidoData.getApiEndpoints().getOobAuthRespEndpoint()).toString() : new StringBuilder().append(fidoData.getBaseDomainUrl(hyprBaseActivity)).append("/").append(fidoData.getApiEndpoints().getOobVersionedAuthRespEndpoint()).toString();
            if (App.isShowDebug(hyprBaseActivity, -1L)) {
                getLogTag();
            }
            HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, getLogTag(), "Auth Comp Response To Server", "");
            relyingParty.sendOobFidoAuthenticationResponse(hyprBaseActivity, compResponseCallback, compRespJson, responseUrl);
            return;
        }
        // Reached only when the relying party or the FIDO data is null. It throws the same status
        // as the initiate-side check, with a message naming this method.
        if (App.isShowRelease(hyprBaseActivity, 66561L)) {
            Log.e(getLogTag(), "completeOperation relying party or fidoData null");
        }
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "completeOperation relying party or fidoData null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, hyprBaseActivity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Builds the JSON for the first authentication request. A config object carries the user name,
     * the optional transaction context, the app id and the chosen action id. In relay mode that
     * config is wrapped with an out-of-band session object and, above version 1, a version number.
     */
    public final JsonObject getInitialRequest(Context context, String userName, String transactionContext, String rpAppId, String actionIdAuth, String actionIdAuthStepUp, boolean localPolicyOverride, boolean biometricCapable, boolean advertiseDnsService, HyprRemoteDevice hyprRemoteDevice, HyprSessionData hyprSessionData, String machineId, int rpVersion) throws HyprException, JSONException {
        ServerOobSessionBase serverOobSessionBase = null;
        // A null or empty user name is logged to the support log and rejected before any object is
        // built.
        if (TextUtils.isEmpty(userName)) {
            HyprSupportLog.addEntry(context, 1L, "getInitialRequest username empty", getLogTag(), 66561L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest username empty", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_AUTH_REQ_USERNAME_EMPTY, context.getString(R.string.hypr_error_display_op_auth_req_username_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        ServerConfGetAuth serverConfGetAuth = new ServerConfGetAuth();
        serverConfGetAuth.setOp(Operation.Auth.name());
        // An empty transaction context is sent as null rather than as an empty string.
        if (!TextUtils.isEmpty(transactionContext)) {
            serverConfGetAuth.setGetContext(new GetContext(userName, transactionContext));
        } else {
            serverConfGetAuth.setGetContext(new GetContext(userName, null));
        }
        GetExtras getExtras = new GetExtras();
        // The app id is left unset when empty, and so are the action-id branches below when
        // nothing matches. Whether the extras are attached is then decided by getExtras.isValid.
        if (!TextUtils.isEmpty(rpAppId)) {
            int i2 = sequenceValue + 9;
            sequenceIndex = i2 % 128;
            getExtras.setAppId(rpAppId);
        }
        // Null inputs become fresh objects so the getters below need no null checks. What those
        // fresh objects return decides which fallbacks apply.
        HyprSessionData sessionData = hyprSessionData == null ? new HyprSessionData() : hyprSessionData;
        HyprRemoteDevice remoteDevice = hyprRemoteDevice == null ? new HyprRemoteDevice() : hyprRemoteDevice;
        if (App.isShowDebug(context, -1L)) {
            getLogTag();
            sessionData.isOobPushAuthorizationStarted();
            getLogTag();
            sessionData.getActionId();
            getLogTag();
            remoteDevice.getDefaultAuthAction();
            getLogTag();
            getLogTag();
        }
        boolean isOobPushAuthorizationStarted = sessionData.isOobPushAuthorizationStarted();
        l1:
        {
            // For a push authorization with valid transaction data, the action id is the first
            // non-empty of: the step-up id under local override, the auth id under override, the
            // session's id, the device default, the step-up id, then the auth id. For example,
            // with override on, an empty step-up id and an auth id of "a1", the result is "a1".
            if (isOobPushAuthorizationStarted) {
                if (sessionData.getTransactionData() != null) {
                    int i3 = sequenceIndex + 75;
                    sequenceValue = i3 % 128;
                    if (sessionData.getTransactionData().isValid()) {
                        if (localPolicyOverride && !TextUtils.isEmpty(actionIdAuthStepUp)) {
                            getExtras.setActionId(actionIdAuthStepUp);
                        } else if (localPolicyOverride && !TextUtils.isEmpty(actionIdAuth)) {
                            getExtras.setActionId(actionIdAuth);
                        } else if (!TextUtils.isEmpty(sessionData.getActionId())) {
                            getExtras.setActionId(sessionData.getActionId());
                        } else if (!TextUtils.isEmpty(remoteDevice.getDefaultAuthAction())) {
                            getExtras.setActionId(remoteDevice.getDefaultAuthAction());
                        } else if (!TextUtils.isEmpty(actionIdAuthStepUp)) {
                            getExtras.setActionId(actionIdAuthStepUp);
                        } else if (!TextUtils.isEmpty(actionIdAuth)) {
                            getExtras.setActionId(actionIdAuth);
                        }
                        break l1;
                    }
                }
                // For a push without valid transaction data, the step-up id is never considered.
                // Under local override a non-empty auth id wins. Otherwise the order is the
                // session's id, the device default, then the auth id.
                if (localPolicyOverride) {
                    int i4 = sequenceValue + 103;
                    sequenceIndex = i4 % 128;
                    if (i4 % 2 != 0) {
                        boolean actionIdAuthEmpty = TextUtils.isEmpty(actionIdAuth);
                        // Deliberately throws ArithmeticException on this branch
                        int valueCount = 2 / 0;
                        if (!actionIdAuthEmpty) {
                            getExtras.setActionId(actionIdAuth);
                            break l1;
                        }
                    } else if (!TextUtils.isEmpty(actionIdAuth)) {
                        getExtras.setActionId(actionIdAuth);
                        break l1;
                    }
                }
                if (!TextUtils.isEmpty(sessionData.getActionId())) {
                    getExtras.setActionId(sessionData.getActionId());
                } else if (!TextUtils.isEmpty(remoteDevice.getDefaultAuthAction())) {
                    getExtras.setActionId(remoteDevice.getDefaultAuthAction());
                } else if (!TextUtils.isEmpty(actionIdAuth)) {
                    getExtras.setActionId(actionIdAuth);
                }
            } else {
                // For a non-push request the device's DB id is looked up as a profile. A null
                // result, including a failed lookup, skips the workstation branch.
                HyprAppProfile profileByMachineDbId = getProfileByMachineDbId(context, remoteDevice.getDbId());
                // A domain-account machine paired with a web profile requires the web registration
                // feature. Without it the request fails. With it, the device's default workstation
                // action is set without an emptiness check.
                if (profileByMachineDbId != null && HyprRpAppType.isDomainAccount(remoteDevice.getMachineType()) && HyprRpAppType.isWeb(profileByMachineDbId.getHyprRpAppType())) {
                    int i6 = sequenceValue + 45;
                    sequenceIndex = i6 % 128;
                    if (!profileByMachineDbId.isFeatureEnabledWebReg(context)) {
                        HyprSupportLog.addEntry(context, 1L, "getInitialRequest rpAppType is WEB and machine is workstation but feature flag is off for WINDOWS_WEB_ENROLLMENT", getLogTag(), 66561L, null);
                        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest rpAppType is WEB and machine is workstation but feature flag is off for WINDOWS_WEB_ENROLLMENT", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_AUTH_REQ_CERT_RET_FF_OFF, context.getString(R.string.hypr_error_display_op_auth_req_cert_ret_ff_off), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                    int i7 = sequenceValue + 83;
                    sequenceIndex = i7 % 128;
                    getExtras.setActionId(remoteDevice.getDefaultAuthWsAction());
                } else if (localPolicyOverride && !TextUtils.isEmpty(actionIdAuth)) {
                    getExtras.setActionId(actionIdAuth);
                } else if (!TextUtils.isEmpty(remoteDevice.getDefaultAuthAction())) {
                    getExtras.setActionId(remoteDevice.getDefaultAuthAction());
                } else if (!TextUtils.isEmpty(actionIdAuth)) {
                    int i5 = sequenceIndex + 41;
                    sequenceValue = i5 % 128;
                    getExtras.setActionId(actionIdAuth);
                }
            }
        }
        if (getExtras.isValid()) {
            int i7 = sequenceValue + 105;
            sequenceIndex = i7 % 128;
            if (i7 % 2 != 0) {
                serverConfGetAuth.setGetExtras(getExtras);
                // Deliberately throws NullPointerException on this branch
                ((AuthenticateOperation) null).superHashCode();
            } else {
                serverConfGetAuth.setGetExtras(getExtras);
            }
        }
        // This branch runs only in relay mode. When OOB is off, the session object stays null but
        // is still wrapped below.
        if (biometricCapable) {
            String sessionId = sessionData.getSessionId();
            if (advertiseDnsService) {
                if (App.isShowDebug(context, -1L)) {
                    int i8 = sequenceIndex + 41;
                    sequenceValue = i8 % 128;
                    getLogTag();
                    remoteDevice.isValidAndSetup();
                    getLogTag();
                    sessionData.isUnlockRemoteDeviceStateInProgress();
                }
                // A started FIDO add-device flow takes priority over unlock and push handling.
                if (sessionData.getAddRemoteDeviceState() == HyprSessionData.AddRemoteDeviceState.FidoStarted) {
                    serverOobSessionBase = getFidoSetupSession(context, remoteDevice, sessionId);
                } else if (sessionData.isUnlockRemoteDeviceStateInProgress()) {
                    int i9 = sequenceValue + 101;
                    sequenceIndex = i9 % 128;
                    // Unlock in progress picks the session type by version. At 4 or later, a
                    // non-empty machine id gives the VDI init and an empty one gives the V4 unlock
                    // init. Below 4, the older unlock init is used regardless of machine id, so
                    // version 3 with a machine id still gets the older one.
                    serverOobSessionBase = rpVersion >= 4 ? (!TextUtils.isEmpty(machineId)) ? getServerOobFidoInitVdiSession(context, remoteDevice, machineId) : getServerOobFidoUnlockAuthInitSessionV4(context, remoteDevice) : getFidoUnlockAuthInitSession(context, remoteDevice);
                } else {
                    if (App.isShowDebug(context, -1L)) {
                        getLogTag();
                        TextUtils.isEmpty(sessionData.getSessionId());
                    }
                    // A push with a session id gets a push init session. A push without one is
                    // only logged and leaves the session null. A non-push request gets the init
                    // session without an id.
                    if (sessionData.isOobPushAuthorizationStarted()) {
                        if (!TextUtils.isEmpty(sessionData.getSessionId())) {
                            serverOobSessionBase = getFidoPushAuthInitSession(context, remoteDevice, sessionId);
                        } else if (App.isShowRelease(context, 66561L)) {
                            Log.e(getLogTag(), "getInitialRequest is push but no sessionId, this will fail");
                        }
                    } else {
                        serverOobSessionBase = getFidoInitNoIdSession(context, remoteDevice);
                    }
                }
            }
            if (App.isShowDebug(context, -1L)) {
                getLogTag();
            }
            // Version 1 uses the V1 wrapper with no version field. Any other value, including 0 or
            // negative numbers, uses the V2 wrapper with the version set.
            if (rpVersion == 1) {
                return new ServerOobFidoAuthInitV1(serverOobSessionBase, serverConfGetAuth).getGsonObject();
            }
            ServerOobFidoAuthInitV2 serverOobFidoAuthInitV2 = new ServerOobFidoAuthInitV2(serverOobSessionBase, serverConfGetAuth);
            serverOobFidoAuthInitV2.setVersion(rpVersion);
            return serverOobFidoAuthInitV2.getGsonObject();
        }
        // Outside relay mode only the config object is returned, with no session wrapper.
        JsonObject gsonObject = serverConfGetAuth.getGsonObject();
        int i10 = sequenceIndex + 103;
        sequenceValue = i10 % 128;
        if (i10 % 2 != 0) {
            return gsonObject;
        }
        // Deliberately throws ArithmeticException on this branch
        int i11 = 58 / 0;
        return gsonObject;
    }

    /**
     * Turns a lookup failure into null, so getInitialRequest falls through to its other action-id
     * branches instead of propagating the exception.
     */
    private static HyprAppProfile getProfileByMachineDbId(Context context, String machineProfileDbId) {
        int i = sequenceIndex + 29;
        sequenceValue = i % 128;
        HyprAppProfile appProfileByMachineProfileDbId;
        try {
            appProfileByMachineProfileDbId = HyprSetup.getHyprDataModel(context).getAppProfiles().getAppProfileByMachineProfileDbId(machineProfileDbId);
        } catch (HyprException e) {
            return null;
        }
        int i2 = sequenceValue + 95;
        sequenceIndex = i2 % 128;
        return appProfileByMachineProfileDbId;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Runs one FIDO UAF operation and shares the common steps with its subclasses. startOperation
 * chooses a relying-party adapter from the operation data and then calls the subclass's
 * initiateOperation. The callback for the server's init response may rewrite the UAF request: it
 * narrows the policy to one AAID, or fills deregister authenticators from stored keys. It also
 * records a negotiated version and hands the request to the authenticator through
 * HyprFidoClientManager. The completion callback checks the server's answer, stores OOB session
 * links and the session id, and reports the result both to the client manager and to the
 * user-agent callback. Version errors re-enter startOperation with the operation data, the relying
 * party and a lazily built OfflineMode held as shared state.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.OfflineMode;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.BaseHeaderRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregisterAuthenticator;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregistrationInitialRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.MatchCriteria;
import com.mirinix.hyprandroidcommon.fidomodel.data.Policy;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegistrationRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerBaseResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfBaseResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfGetResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfSend;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoCompResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoCompV1;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoCompV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoInitNoIdSession;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoInitResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoInitVdiSession;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoRegNoSetupSession;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoSetupSession;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoUnlockAuthInitSessionV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobSession;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprUafOobRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprUafRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter.HyprFidoClientManager;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.BaseOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.HyprTracer;
import com.mirinix.hyprandroidcommon.utils.VersionUtils;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Subclasses must supply initiateOperation; getOperation and completeOperation have only
 * placeholder bodies here, so a subclass that needs them overrides them.
 */
public abstract class BaseOperation implements Serializable {
    private static final long serialVersionUID = 42L;
    /**
     * Set at the start of every startOperation call; most helpers below dereference it, so they
     * need startOperation to have run first.
     */
    HyprUafOperationData operationData;
    /**
     * Chosen in startOperation and cleared in onDestroy.
     */
    private BaseFidoRelyingPartyAdapter relyingParty;
    /**
     * Null until the first getOfflineMode call, which creates it and then reuses it for the life
     * of this operation object.
     */
    private OfflineMode offlineMode;

    /**
     * Built from the runtime subclass name, so a subclass named RegOperation gets the tag
     * "HYPR_CM_RegOperation".
     */
    private String getLogTag() {
        return "HYPR_CM_" + getClass().getSimpleName();
    }

    public BaseOp.Operation getOperation() {
        BaseOp.Operation operation = BaseOp.Operation.NotSet;
        return operation;
    }

    static String getProfileToken(HyprAppProfile curAppProfile, boolean isDebug) {
        if (isDebug) {
            return curAppProfile.getToken();
        }
        return "";
    }

    static HyprDbAdapter createDbAdapter() {
        return new HyprDbAdapter();
    }

    /**
     * Throws HyprException from the data-model lookup; the callbacks below use it to reach the
     * current user profile.
     */
    static HyprAppProfile getCurAppProfile(Context context) throws HyprException {
        return HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile();
    }

    static HyprPnaData createPnaData(Context context) {
        return new HyprPnaData(context);
    }

    public BaseFidoRelyingPartyAdapter getRelyingParty() {
        return this.relyingParty;
    }

    public HyprUafOperationData getOperationData() {
        return this.operationData;
    }

    /**
     * Creates the OfflineMode on first use, so isValidRegLoginCert and setDeviceCredentials share
     * one instance.
     */
    final OfflineMode getOfflineMode() {
        if (this.offlineMode == null) {
            this.offlineMode = new OfflineMode();
        }
        return this.offlineMode;
    }

    final boolean isValidRegLoginCert(Context context, String machineUserName, String username, String deviceId) {
        return getOfflineMode().isValidRegLoginCertKeyAgreementPayloadV3(context, machineUserName, username, deviceId);
    }

    /**
     * The login cert is computed first from the device's machine user name and device id plus the
     * session values; if that call throws, nothing has been written to the device yet. Only after
     * it succeeds are the signing cert, key-agreement key, counter and login cert stored.
     */
    final void setDeviceCredentials(Context context, HyprRemoteDevice remoteDevice, String machineId, String sessionId, String correlationId, String encCounter, String keyAgreementPublicKey, String signingCert) throws HyprException {
        String loginCert = getOfflineMode().getLoginCertRegV3(context, remoteDevice.getMachineUserName(), remoteDevice.getDeviceId(context), machineId, sessionId, correlationId, encCounter, keyAgreementPublicKey);
        remoteDevice.setSigningCert(context, signingCert);
        remoteDevice.setKeyAgreementPublicKey(context, keyAgreementPublicKey);
        remoteDevice.setEncCounter(context, encCounter);
        remoteDevice.setLoginCert(context, loginCert);
    }

    /**
     * A missing FidoData gives false instead of an exception, but operationData itself must
     * already be set.
     */
    final boolean isRelayFido() {
        return this.operationData.getFidoData() != null && this.operationData.getFidoData().getRelyingPartyType() == RelyingPartyType.RelayFido;
    }

    final boolean isOobEnabled() {
        return this.operationData.getFidoData() != null && this.operationData.getFidoData().isOobEnabled();
    }

    /**
     * Relying-party choice goes in this order: an adapter already on the operation data wins;
     * otherwise FidoData is required. RelayFido gets the OOB adapter and any other type gets the
     * plain UAF adapter. The checkVersion helpers call this method again to retry with the same
     * data.
     */
    public void startOperation(HyprBaseActivity activity, HyprUafOperationData operationData, HyprUserAgentCallback callback) {
        this.operationData = operationData;
        if (operationData.getRelyingParty() != null) {
            this.relyingParty = operationData.getRelyingParty();
        } else if (this.operationData.getFidoData() == null) {
            // Fails with status 1000 before any adapter is built, and initiateOperation is not
            // called.
            onCallbackFail(activity, callback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1000, "startOperation failed - fido data null", 114308, activity.getString(R.string.hypr_error_display_operation_failed), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return;
        } else if (this.operationData.getFidoData().getRelyingPartyType() == RelyingPartyType.RelayFido) {
            this.relyingParty = new HyprUafOobRelyingPartyAdapter(operationData.getFidoData());
        } else {
            this.relyingParty = new HyprUafRelyingPartyAdapter(operationData.getFidoData());
        }
        if (App.isShowDebug(activity, -1)) {
            getLogTag();
        }
        getLogTag();
        HyprTracer.log(null, null);
        try {
            // Only exceptions thrown while initiateOperation runs are mapped here; failures that
            // arrive later in the server callbacks go through those callbacks' own onCallbackFail
            // calls.
            initiateOperation(activity, operationData, callback);
        } catch (HyprException e) {
            onCallbackFail(activity, callback, e.getStatusResult());
        } catch (JSONException e2) {
            String errMessage = "startOperation exception " + e2.toString();
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(getLogTag(), errMessage, e2);
            }
            // A JSONException becomes status 1004, and its text is carried in the message.
            onCallbackFail(activity, callback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1004, errMessage, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_JSON_EXCEPTION, activity.getString(R.string.hypr_error_display_op_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * A new HyprFidoClientManager is made for each call and receives the prepared request, the
     * AAID and the shared operationData.
     */
    protected void sendToAuthenticator(HyprBaseActivity activity, HyprUserAgentCallback callback, String cspUafRequest, String uafOperatorAaid) {
        new HyprFidoClientManager().operationStartActivityForResult(activity, callback, cspUafRequest, uafOperatorAaid, this.operationData);
    }

    /**
     * The adapter is released and the reference dropped, so a second call finds null and does
     * nothing.
     */
    public void onDestroy() {
        if (this.relyingParty != null) {
            this.relyingParty.onDestroy();
        }
        this.relyingParty = null;
    }

    /**
     * Parses the completion message, then reads its protocol message as a list of registration
     * requests and copies the first request's header appID onto the operation data. Any failure
     * inside the try is swallowed, such as an empty list, a missing header, bad inner JSON or null
     * FidoData. The outer parse on the line before the try is not covered by that catch.
     */
    protected void setFidoAppIdFromCompResp(HyprBaseActivity activity, String cspCompletionResponse) {
        Gson gson = new Gson();
        UafMessage uafMessage = gson.fromJson(cspCompletionResponse, UafMessage.class);
        try {
            List<RegistrationRequest> uafRequestList = (List) gson.fromJson(uafMessage.getUafProtocolMessage(), new TypeToken<List<RegistrationRequest>>() {
            }.getType());
            // The value is set on operationData before FidoData; if getFidoData() is null, the
            // next line throws into the catch after operationData already holds the new app id.
            this.operationData.setFidoAppId(((BaseHeaderRequest) uafRequestList.get(0)).getHeader().getAppID());
            this.operationData.getFidoData().setFidoAppId(((BaseHeaderRequest) uafRequestList.get(0)).getHeader().getAppID());
        } catch (Exception e) {
            // the app id stays unchanged when the protocol message cannot be read
        }
    }

    /**
     * Chooses the shape of the returned JSON. With wrapForServer false, the bare ServerConfSend
     * object is returned. A non-OOB call, or an OOB call with an empty or null session id, is
     * wrapped without a session. Only OOB with a session id is wrapped with a ServerOobSession.
     * For example, (true, true, "") is wrapped without a session.
     */
    public JsonObject getCompRespJson(Context context, String cspComplationResponse, boolean wrapForServer, boolean isOob, String oobServerSessionId) throws HyprException, JSONException {
        UafMessage uafMessage = (UafMessage) new Gson().fromJson(cspComplationResponse, UafMessage.class);
        ServerConfSend serverConfSend = new ServerConfSend(uafMessage.getUafProtocolMessage());
        if (!wrapForServer) {
            return serverConfSend.getGsonObject();
        }
        if (!isOob) {
            return buildCompResponse(context, null, serverConfSend);
        }
        if (TextUtils.isEmpty(oobServerSessionId)) {
            return buildCompResponse(context, null, serverConfSend);
        }
        return buildCompResponse(context, new ServerOobSession(oobServerSessionId), serverConfSend);
    }

    /**
     * A negotiated version of exactly 1 selects the V1 wrapper; any other value selects V2 with
     * that value written in, so 3 gives a V2 object carrying version 3. The serverOobSession
     * argument may be null.
     */
    private static JsonObject buildCompResponse(Context context, ServerOobSession serverOobSession, ServerConfSend serverConfSend) throws HyprException, JSONException {
        if (HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(context) == 1) {
            return new ServerOobFidoCompV1(serverOobSession, serverConfSend).getGsonObject();
        }
        ServerOobFidoCompV2 serverCompV2 = new ServerOobFidoCompV2(serverOobSession, serverConfSend);
        serverCompV2.setVersion(HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(context));
        return serverCompV2.getGsonObject();
    }

    /**
     * True only when the AAID is non-empty, FidoData exists, the AAID equals FidoData's policy
     * AAID, and the request is Register or Authenticate. A Deregister with a matching AAID
     * therefore gives false.
     */
    final boolean isAaidRequestValid() {
        boolean z = true;
        boolean isAaidPolicyMatch;
        if (TextUtils.isEmpty(this.operationData.getAaid()) || this.operationData.getFidoData() == null) {
            isAaidPolicyMatch = false;
        } else {
            isAaidPolicyMatch = this.operationData.getAaid().equals(this.operationData.getFidoData().getAaidOnlyUsedInPolicy());
        }
        if (!(isAaidPolicyMatch && (this.operationData.getRequest() == Request.Register || this.operationData.getRequest() == Request.Authenticate))) {
            z = false;
        }
        return z;
    }

    /**
     * Replaces the first request's policy with one accepted entry that holds a single
     * MatchCriteria listing only FidoData's policy AAID, giving accepted = [[{aaid: [X]}]]. Any
     * failure returns the input string unchanged, including unparsable JSON, an empty list or null
     * FidoData.
     */
    final String applyPolicy(String serverFidoUafRequest) {
        String cspUafRequest = serverFidoUafRequest;
        try {
            Gson gson = new Gson();
            List<RegistrationRequest> uafRequestList = (List) gson.fromJson(serverFidoUafRequest, new TypeToken<ArrayList<RegistrationRequest>>() {
            }.getType());
            Policy policy = new Policy();
            List<List<MatchCriteria>> accepted = new ArrayList();
            List<MatchCriteria> acceptedList = new ArrayList();
            MatchCriteria matchCriteria = new MatchCriteria();
            List<String> aaids = new ArrayList();
            aaids.add(this.operationData.getFidoData().getAaidOnlyUsedInPolicy());
            matchCriteria.setAaid(aaids);
            acceptedList.add(matchCriteria);
            accepted.add(acceptedList);
            policy.setAccepted(accepted);
            ((RegistrationRequest) uafRequestList.get(0)).setPolicy(policy);
            // Only the first request is serialized and wrapped in brackets so the result stays a
            // JSON array; any further requests in the input are not carried over.
            return "[" + ((RegistrationRequest) uafRequestList.get(0)).getJsonObject().toString() + "]";
        } catch (Exception e) {
            return cspUafRequest;
        }
    }

    /**
     * Builds the handler for the server's init response. On success it prepares the UAF request
     * and sends it to the authenticator; on failure it goes to checkVersionRestartOnFail, which
     * may rerun the operation. errorStatusCode becomes the status code of every failure this
     * callback raises.
     */
    public BaseJsonObjectCallback getInitResponseCallback(final HyprBaseActivity activity, final HyprUafOperationData opData, final HyprUserAgentCallback callback, final int errorStatusCode, final int maxSupportedVersion) {
        return new BaseJsonObjectCallback() {
            public final void onSuccess(BaseJsonObject response) {
                // The arrival time is stamped before the response type is checked, so it is
                // recorded for every response type.
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216, null, BaseOperation.this.getLogTag(), "Response From Server", "");
                String offlineFidoRegInitPolicy;
                // Non-OOB path: the request is narrowed by applyPolicy when isAaidRequestValid
                // allows, then sent on; no version or profile state is touched here.
                if (response instanceof ServerConfGetResponse) {
                    String mobileFidoUafRequest = ((ServerConfGetResponse) response).getUafRequest();
                    if (BaseOperation.this.isAaidRequestValid()) {
                        offlineFidoRegInitPolicy = BaseOperation.this.applyPolicy(mobileFidoUafRequest);
                    } else {
                        offlineFidoRegInitPolicy = mobileFidoUafRequest;
                    }
                    BaseOperation.this.sendToAuthenticator(activity, callback, offlineFidoRegInitPolicy, BaseOperation.this.operationData.getAaid());
                } else if (response instanceof ServerOobFidoInitResponse) {
                    ServerOobFidoInitResponse initResponse = (ServerOobFidoInitResponse) response;
                    // The same object, viewed as ServerBaseResponse, supplies the server's
                    // negotiated version below.
                    ServerBaseResponse serverGetResponse = (ServerOobFidoInitResponse) response;
                    String fullFidoUafRequest = initResponse.getResponse().getFidoResponse().getUafRequest();
                    if (BaseOperation.this.isAaidRequestValid()) {
                        fullFidoUafRequest = BaseOperation.this.applyPolicy(fullFidoUafRequest);
                    }
                    try {
                        // The possibly policy-narrowed request is saved on the user profile for
                        // Authenticate, and on the current remote device while an unlock is in
                        // progress. Both saves happen before the version check, so they stay in
                        // place even if that check rejects the response.
                        HyprUserData user = BaseOperation.getCurAppProfile(activity).getCurUserProfile();
                        if (BaseOperation.this.operationData.getRequest() == Request.Authenticate) {
                            user.setOfflineFidoAuthUafRequest(activity, fullFidoUafRequest);
                        }
                        if (user.getRemoteDeviceDatas().isUnlockRemoteDeviceStateInProgress()) {
                            HyprRemoteDevice device = user.getRemoteDeviceDatas().getCurRemoteDevice();
                            if (device != null) {
                                device.setOfflineUnlockUafRequest(activity, fullFidoUafRequest);
                            }
                        }
                        int oobNegotiatedVersion = user.getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
                        int serverNegotiatedVersion = serverGetResponse.getVersion();
                        boolean hasNegotiatedVersionBeenSet = BaseOperation.getCurAppProfile(activity).isNegotiatedVersionSet(activity);
                        if (App.isShowDebug(activity, -1)) {
                            BaseOperation.this.getLogTag();
                            opData.getRequest();
                        }
                        // Register takes the server's version when it is positive and otherwise
                        // the OOB session's version. Either one is written only if the profile has
                        // no negotiated version yet. For example, server 0 with OOB 2 and nothing
                        // set stores 2, while server 3 with a version already set stores nothing.
                        if (BaseOperation.this.operationData.getRequest() == Request.Register) {
                            // registration negotiates the FIDO version: the server's if it sent one, otherwise the OOB one
                            if (serverNegotiatedVersion > 0) {
                                // Server versions 1 through 4 are accepted; 5 or more fails with
                                // errorStatusCode, and the request is not sent.
                                if (serverNegotiatedVersion > 4) {
                                    BaseOperation.this.onCallbackFail(activity, callback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, errorStatusCode, "getInitResponseCallback response version greater than max supported version", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_LOW_VERSION, activity.getString(R.string.hypr_error_display_op_init_low_version), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                                    return;
                                }
                                if (App.isShowDebug(activity, -1)) {
                                    BaseOperation.this.getLogTag();
                                }
                                if (!hasNegotiatedVersionBeenSet) {
                                    user.setFidoNegotiatedVersion(activity, serverNegotiatedVersion);
                                }
                            } else if (oobNegotiatedVersion > 0 && !hasNegotiatedVersionBeenSet) {
                                user.setFidoNegotiatedVersion(activity, oobNegotiatedVersion);
                            }
                        } else if (BaseOperation.this.operationData.getRequest() == Request.Deregister) {
                            // Deregister requests may have their authenticator list filled in
                            // before sending; other request types go on unchanged.
                            fullFidoUafRequest = addDeregisterAuthenticators(fullFidoUafRequest);
                        }
                        BaseOperation.this.sendToAuthenticator(activity, callback, fullFidoUafRequest, BaseOperation.this.operationData.getAaid());
                    } catch (HyprException e) {
                        BaseOperation.this.onCallbackFail(activity, callback, e.getStatusResult());
                    }
                } else {
                    // Any other response type fails, and the response's string form is appended to
                    // the message.
                    String errorMessage = "getInitResponseCallback not ServerConfGetResponse/ServerOobFidoInitResponse instance:" + response;
                    BaseOperation.this.onCallbackFail(activity, callback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, errorStatusCode, errorMessage, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INVALID_SERVER_RESP_INSTANCE, activity.getString(R.string.hypr_error_display_op_invalid_server_resp_instance), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
            }

            // Acts only when the server sent exactly one deregistration request. If that request's
            // authenticator list is empty, it is filled from the stored keys. The list is then
            // re-serialized with Gson even when nothing was added. With zero or several requests,
            // the input string is returned as it was.
            private String addDeregisterAuthenticators(String fullDeregFidoUafRequest) throws HyprException {
                Gson gson = new Gson();
                List<DeregistrationInitialRequest> deregReqs = (List) gson.fromJson(fullDeregFidoUafRequest, new TypeToken<List<DeregistrationInitialRequest>>() {
                }.getType());
                if (deregReqs.size() == 1) {
                    List<DeregisterAuthenticator> deregAuthList = ((DeregistrationInitialRequest) deregReqs.get(0)).getDeregisterAuthenticators();
                    if (deregAuthList.size() == 0) {
                        deregAuthList.addAll(getDeregisterAuthenticatorsFromKeys());
                    }
                    String deregReqsCorrect = gson.toJson(deregReqs);
                    if (App.isShowDebug(activity, -1)) {
                        BaseOperation.this.getLogTag();
                    }
                    return deregReqsCorrect;
                } else if (App.isShowDebug(activity, -1)) {
                    BaseOperation.this.getLogTag();
                }
                return fullDeregFidoUafRequest;
            }

            // Makes one entry per key id under each AAID; for example, AAID A with keys k1 and k2
            // gives (A,k1) and (A,k2). A null key list gives an empty list.
            private List<DeregisterAuthenticator> getDeregisterAuthenticatorsFromKeys() {
                List<DeregisterAuthenticator> deregAuthList = new ArrayList();
                List<DeregAaidKey> deregAaidKeysList = (List) opData.getDeregAaidKeys();
                if (deregAaidKeysList == null) {
                    return deregAuthList;
                }
                for (DeregAaidKey deregAaidKey : deregAaidKeysList) {
                    String aaid = deregAaidKey.getAaid();
                    for (String keyId : deregAaidKey.getKeyIds()) {
                        deregAuthList.add(new DeregisterAuthenticator(aaid, keyId));
                    }
                }
                return deregAuthList;
            }

            // maxSupportedVersion is passed on so that a version error from the server can lead to
            // a retry instead of a plain failure.
            public final void onFail(HyprStatusResult statusResult) {
                BaseOperation.this.checkVersionRestartOnFail(activity, opData, callback, statusResult, maxSupportedVersion);
            }
        };
    }

    /**
     * Builds the handler for the server's completion response. Each outcome first calls
     * completionStatusStartActivity on the client manager, with 0 on success or errorStatusCode
     * otherwise, and only then reports to the user-agent callback.
     */
    protected BaseJsonObjectCallback getCompResponseCallback(final HyprBaseActivity activity, final HyprUserAgentCallback callback, final int errorStatusCode, final String cspUafResponse) {
        return new BaseJsonObjectCallback() {
            public final void onSuccess(BaseJsonObject response) {
                if (App.isShowDebug(activity, -1)) {
                    BaseOperation.this.getLogTag();
                }
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216, null, BaseOperation.this.getLogTag(), "Comp Response From Server", "");
                HyprFidoClientManager fidoClientManager = new HyprFidoClientManager();
                String errorMessage;
                // Responses that are neither ServerConfBaseResponse nor ServerOobFidoCompResponse
                // take the error branch below.
                if (!(response instanceof ServerConfBaseResponse)) {
                    boolean isNotOobFidoCompResponse;
                    if (response instanceof ServerOobFidoCompResponse) {
                        isNotOobFidoCompResponse = false;
                    } else {
                        isNotOobFidoCompResponse = true;
                    }
                    if (isNotOobFidoCompResponse) {
                        errorMessage = "getCompResponseCallback not ServerConfBaseResponse/ServerOobFidoCompResponse instance:" + response;
                        fidoClientManager.completionStatusStartActivity(activity, callback, cspUafResponse, errorStatusCode, BaseOperation.this.operationData);
                        BaseOperation.this.onCallbackFail(activity, callback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, errorStatusCode, errorMessage, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INVALID_SERVER_RESP_INSTANCE, activity.getString(R.string.hypr_error_display_op_invalid_server_resp_instance), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return;
                    }
                    ServerOobFidoCompResponse oobFidoCompResponse = (ServerOobFidoCompResponse) response;
                    if (App.isShowDebug(activity, -1)) {
                        BaseOperation.this.getLogTag();
                        oobFidoCompResponse.isValid();
                    }
                    // A valid OOB response stores the server's links and, when one is present, the
                    // new session id on the current session data; an empty session id leaves the
                    // stored one as it was. This branch does not call callback.onSuccess itself,
                    // unlike the ServerConfBaseResponse branch.
                    if (oobFidoCompResponse.isValid()) {
                        if (App.isShowDebug(activity, -1)) {
                            BaseOperation.this.getLogTag();
                            BaseOperation.this.operationData.getFidoData().isOobEnabled();
                        }
                        // Requires both FidoData and the user data on operationData to be
                        // non-null.
                        if (BaseOperation.this.operationData.getFidoData().isOobEnabled()) {
                            BaseOperation.this.operationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().setLatestLinks(oobFidoCompResponse.getLinks());
                            String sessionId = oobFidoCompResponse.getResponse().getSessionId();
                            if (App.isShowDebug(activity, -1)) {
                                BaseOperation.this.getLogTag();
                                BaseOperation.this.operationData.getFidoData().isOobEnabled();
                            }
                            if (!TextUtils.isEmpty(sessionId)) {
                                BaseOperation.this.operationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().setSessionId(activity, sessionId);
                                if (App.isShowDebug(activity, -1)) {
                                    BaseOperation.this.getLogTag();
                                    BaseOperation.this.operationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().getSessionId();
                                }
                            }
                        }
                        fidoClientManager.completionStatusStartActivity(activity, callback, cspUafResponse, 0, BaseOperation.this.operationData);
                    } else {
                        // An invalid OOB response puts the server's OOB response code in the
                        // failure message.
                        errorMessage = "getCompResponseCallback ServerOobFidoCompResponse error:" + oobFidoCompResponse.getServerOobStatus().getResponseCode();
                        fidoClientManager.completionStatusStartActivity(activity, callback, cspUafResponse, errorStatusCode, BaseOperation.this.operationData);
                        BaseOperation.this.onCallbackFail(activity, callback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, errorStatusCode, errorMessage, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INVALID_FIDO_COMP_RESP, activity.getString(R.string.hypr_error_display_op_invalid_fido_comp_resp), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                } else if (((ServerConfBaseResponse) response).isValid()) {
                    fidoClientManager.completionStatusStartActivity(activity, callback, cspUafResponse, 0, BaseOperation.this.operationData);
                    callback.onSuccess(activity);
                } else {
                    // The server's own status code is added to the failure message, while
                    // errorStatusCode is what goes into the result.
                    errorMessage = "getCompResponseCallback ServerConfBaseResponse error:" + ((ServerConfBaseResponse) response).getStatusCode();
                    fidoClientManager.completionStatusStartActivity(activity, callback, cspUafResponse, errorStatusCode, BaseOperation.this.operationData);
                    BaseOperation.this.onCallbackFail(activity, callback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, errorStatusCode, errorMessage, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INVALID_SERVER_CONF_RESP, activity.getString(R.string.hypr_error_display_op_invalid_server_conf_resp), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
            }

            // Transport or server failures are stamped, reported with errorStatusCode to the
            // client manager, and then passed to the callback with the server's status unchanged.
            public final void onFail(HyprStatusResult statusResult) {
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216, null, BaseOperation.this.getLogTag(), "Comp Response From Server", "");
                new HyprFidoClientManager().completionStatusStartActivity(activity, callback, cspUafResponse, errorStatusCode, BaseOperation.this.operationData);
                BaseOperation.this.onCallbackFail(activity, callback, statusResult);
            }
        };
    }

    /**
     * With a null callback the failure is dropped; subclasses can override this method to add
     * handling.
     */
    protected void onCallbackFail(HyprBaseActivity activity, HyprUserAgentCallback callback, HyprStatusResult statusResult) {
        if (callback != null) {
            callback.onFail(activity, statusResult);
        }
    }

    /**
     * VersionUtils derives a version from the failure's extra info and maxSupportedVersion. A
     * negative result reports the original failure. Otherwise the version is saved as the OOB
     * negotiated version and the same operation data is run again through startOperation. A failed
     * save is only logged in debug builds, and the retry still runs.
     */
    final void checkVersionRestartOnFail(HyprBaseActivity activity, HyprUafOperationData opData, HyprUserAgentCallback callback, HyprStatusResult statusResult, int maxSupportedVersion) {
        int supportedFidoVersion = VersionUtils.getSupportedVersion(statusResult.getExtraInfo(), maxSupportedVersion);
        if (supportedFidoVersion < 0) {
            onCallbackFail(activity, callback, statusResult);
            return;
        }
        try {
            getCurAppProfile(activity).getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobNegotiatedVersion(supportedFidoVersion);
        } catch (HyprException e) {
            if (App.isShowDebug(activity, -1)) {
                Log.e(getLogTag(), "checkVersionErrorRestartOnUserFailAction", e);
            }
        }
        startOperation(activity, opData, callback);
    }

    /**
     * Has the same effect as checkVersionRestartOnFail, with the branches written in the opposite
     * order: retry when the derived version is 0 or more, and report the failure otherwise.
     */
    final void checkVersionRestart(HyprBaseActivity activity, HyprUafOperationData opData, HyprUserAgentCallback callback, HyprStatusResult statusResult, int maxSupportedVersion) {
        int supportedFidoVersion = VersionUtils.getSupportedVersion(statusResult.getExtraInfo(), maxSupportedVersion);
        if (supportedFidoVersion >= 0) {
            try {
                getCurAppProfile(activity).getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobNegotiatedVersion(supportedFidoVersion);
            } catch (HyprException e) {
                if (App.isShowDebug(activity, -1)) {
                    Log.e(getLogTag(), "checkVersionErrorRestartOnUserFailAction", e);
                }
            }
            startOperation(activity, opData, callback);
            return;
        }
        onCallbackFail(activity, callback, statusResult);
    }

    /**
     * Like checkVersionRestart, but a negative derived version counts as success;
     * callback.onSuccess is called directly, so callback must not be null on that path.
     */
    final void checkVersionSucceed(HyprBaseActivity activity, HyprUafOperationData opData, HyprUserAgentCallback callback, HyprStatusResult statusResult, int maxSupportedVersion) {
        int supportedFidoVersion = VersionUtils.getSupportedVersion(statusResult.getExtraInfo(), maxSupportedVersion);
        if (supportedFidoVersion >= 0) {
            try {
                getCurAppProfile(activity).getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobNegotiatedVersion(supportedFidoVersion);
            } catch (HyprException e) {
                if (App.isShowDebug(activity, -1)) {
                    Log.e(getLogTag(), "checkVersionErrorRestartOnUserFailAction", e);
                }
            }
            startOperation(activity, opData, callback);
            return;
        }
        callback.onSuccess(activity);
    }

    /**
     * Carries the session id, machine, machine user name and device id into the setup session.
     */
    public ServerOobFidoSetupSession getFidoSetupSession(Context context, HyprRemoteDevice remoteDevice, String sessionId) {
        if (App.isShowDebug(context, -1)) {
            getLogTag();
        }
        return new ServerOobFidoSetupSession(sessionId, remoteDevice.getMachine(), remoteDevice.getMachineUserName(), remoteDevice.getDeviceId(context));
    }

    /**
     * Builds exactly the same four-field setup session as getFidoSetupSession.
     */
    public ServerOobFidoSetupSession getFidoVersionedDeviceSetupSession(Context context, HyprRemoteDevice remoteDevice, String sessionId) {
        if (App.isShowDebug(context, -1)) {
            getLogTag();
        }
        return new ServerOobFidoSetupSession(sessionId, remoteDevice.getMachine(), remoteDevice.getMachineUserName(), remoteDevice.getDeviceId(context));
    }

    /**
     * Only the device id is sent; no machine or session id is included.
     */
    public ServerOobFidoRegNoSetupSession getFidoRegNoSetupSession(Context context, HyprRemoteDevice remoteDevice) {
        return new ServerOobFidoRegNoSetupSession(remoteDevice.getDeviceId(context));
    }

    /**
     * The push-auth init session uses the same four fields and the same setup-session type as
     * getFidoSetupSession.
     */
    public ServerOobFidoSetupSession getFidoPushAuthInitSession(Context context, HyprRemoteDevice remoteDevice, String sessionId) {
        if (App.isShowDebug(context, -1)) {
            getLogTag();
            remoteDevice.getMachine();
            remoteDevice.getDeviceId(context);
        }
        return new ServerOobFidoSetupSession(sessionId, remoteDevice.getMachine(), remoteDevice.getMachineUserName(), remoteDevice.getDeviceId(context));
    }

    /**
     * Passes getMachineId() as the first argument, whereas getFidoInitNoIdSession passes
     * getMachine() to the same type.
     */
    public ServerOobFidoInitNoIdSession getFidoUnlockAuthInitSession(Context context, HyprRemoteDevice remoteDevice) {
        boolean needLog = false;
        if (App.isShowDebug(context, -1)) {
            needLog = true;
        }
        if (needLog) {
            getLogTag();
            remoteDevice.getMachineId();
            remoteDevice.getDeviceId(context);
        }
        return new ServerOobFidoInitNoIdSession(remoteDevice.getMachineId(), remoteDevice.getDeviceId(context));
    }

    /**
     * The V4 unlock session adds the machine user name to the machine id and device id.
     */
    public ServerOobFidoUnlockAuthInitSessionV4 getServerOobFidoUnlockAuthInitSessionV4(Context context, HyprRemoteDevice remoteDevice) {
        if (App.isShowDebug(context, -1)) {
            getLogTag();
            remoteDevice.getMachineId();
            remoteDevice.getDeviceId(context);
            remoteDevice.getMachineUserName();
        }
        return new ServerOobFidoUnlockAuthInitSessionV4(remoteDevice.getMachineId(), remoteDevice.getDeviceId(context), remoteDevice.getMachineUserName());
    }

    /**
     * Same session type as getFidoUnlockAuthInitSession, but built from getMachine() instead of
     * getMachineId().
     */
    public ServerOobFidoInitNoIdSession getFidoInitNoIdSession(Context context, HyprRemoteDevice remoteDevice) {
        if (App.isShowDebug(context, -1)) {
            getLogTag();
            remoteDevice.getMachine();
            remoteDevice.getDeviceId(context);
        }
        return new ServerOobFidoInitNoIdSession(remoteDevice.getMachine(), remoteDevice.getDeviceId(context));
    }

    /**
     * The VDI session carries the session id, device id and machine user name, with no machine
     * field.
     */
    public ServerOobFidoInitVdiSession getServerOobFidoInitVdiSession(Context context, HyprRemoteDevice remoteDevice, String sessionId) {
        if (App.isShowDebug(context, -1)) {
            getLogTag();
            remoteDevice.getDeviceId(context);
            remoteDevice.getMachineUserName();
        }
        return new ServerOobFidoInitVdiSession(sessionId, remoteDevice.getDeviceId(context), remoteDevice.getMachineUserName());
    }

    /**
     * Called by startOperation once the relying party is set; HyprException and JSONException
     * thrown here become failure callbacks there.
     */
    protected abstract void initiateOperation(HyprBaseActivity hyprBaseActivity, HyprUafOperationData hyprUafOperationData, HyprUserAgentCallback hyprUserAgentCallback) throws HyprException, JSONException;

    /**
     * The body is empty, so it does nothing unless a subclass overrides it.
     */
    public void completeOperation(HyprBaseActivity activity, HyprUserAgentCallback callback, HyprUafOperationData hyprUafOperationData, String cspCompletionResponse) throws HyprException, JSONException {
    }
}

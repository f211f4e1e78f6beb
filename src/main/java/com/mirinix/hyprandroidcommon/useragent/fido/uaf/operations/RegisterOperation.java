/*
 * Runs the server side of a FIDO UAF registration in two sends. initiateOperation checks the
 * relying party and FIDO data, builds the first request with getInitialRequest and posts it.
 * completeOperation later turns the authenticator's message into a completion request and posts
 * that. Each send goes one of two ways: directly through the relying-party adapter, or, when relay
 * FIDO is on, to an out-of-band URL whose endpoint depends on the negotiated RP version of the
 * current app profile. The relying party and the relay and OOB flags come from BaseOperation state
 * read through getRelyingParty, isRelayFido and isOobEnabled.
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
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfGetReg;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoRegInitV1;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoRegInitV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoRegNoSetupSession;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobSessionBase;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

public final class RegisterOperation extends BaseOperation
{
    private static final long serialVersionUID = 42L;

    /**
     * The class is final, so this always yields the same tag for every instance.
     */
    private String getLogTag()
    {
        return "HYPR_CM_" + getClass().getSimpleName();
    }

    /**
     * initiateOperation passes isRelayFido() as useBiometrics and isOobEnabled() as useDnsService.
     * With useBiometrics false, the result is only the bare ServerConfGetReg. Otherwise that
     * request is wrapped with a session object in a V1 or versioned V2 envelope.
     */
    public final JsonObject getInitialRequest(Context context, String userName, String relyingPartyAppId, String regActionId, boolean enableStringOverrides, boolean useBiometrics, boolean useDnsService, HyprRemoteDevice curRemoteDevice, HyprSessionData curSessionData, int rpVersion) throws HyprException, JSONException
    {
        ServerOobSessionBase session;
        ServerConfGetReg request = new ServerConfGetReg(Operation.Reg.name(), new GetContext(userName, null), null);
        GetExtras extras = new GetExtras();
        // An empty or null app id leaves the extras without one, rather than sending an empty
        // value.
        if (!TextUtils.isEmpty(relyingPartyAppId))
        {
            extras.setAppId(relyingPartyAppId);
        }
        // Precedence of the action id: a configured id wins when string overrides are enabled.
        // Otherwise, under OOB, the remote device's default registration action wins. Otherwise
        // the configured id is used if present. With overrides off, OOB on and both ids set, the
        // device default is the one sent.
        if (useBiometrics)
        {
            if (enableStringOverrides && !TextUtils.isEmpty(regActionId))
            {
                extras.setActionId(regActionId);
            }
            else if (useDnsService && curRemoteDevice != null && !TextUtils.isEmpty(curRemoteDevice.getDefaultRegAction()))
            {
                extras.setActionId(curRemoteDevice.getDefaultRegAction());
            }
            else if (!TextUtils.isEmpty(regActionId))
            {
                extras.setActionId(regActionId);
            }
        }
        // Extras that fail isValid are left off the request entirely, so a request without app id
        // or action id carries no extras block.
        if (extras.isValid())
        {
            request.setGetExtras(extras);
        }
        if (useBiometrics)
        {
            // A session tied to the remote device needs all three: OOB on, a current remote device
            // and current session data. If any is missing, the fallback session is built from the
            // local device id.
            if (useDnsService && curRemoteDevice != null && curSessionData != null)
            {
                // Read once here and handed to whichever setup-session builder is chosen below.
                String sessionId = curSessionData.getSessionId();
                if (App.isShowDebug(context, -1L))
                {
                    // Values evaluated for debug output only
                    getLogTag();
                    curRemoteDevice.isValidAndSetup();
                    curRemoteDevice.getMachine();
                    curSessionData.getSessionId();
                }
                // The remaining branches depend on whether the add-remote-device flow has already
                // reached the FidoStarted state.
                boolean fidoStarted = curSessionData.getAddRemoteDeviceState() == HyprSessionData.AddRemoteDeviceState.FidoStarted;
                // Not yet started with a valid, set-up remote device: open a FIDO init session
                // that carries no session id.
                if (!fidoStarted && curRemoteDevice.isValidAndSetup())
                {
                    if (App.isShowDebug(context, -1L))
                    {
                        getLogTag();
                    }
                    session = getFidoInitNoIdSession(context, curRemoteDevice);
                }
                else if (fidoStarted && !TextUtils.isEmpty(curRemoteDevice.getMachineName()) && !TextUtils.isEmpty(curSessionData.getSessionId()))
                {
                    if (App.isShowDebug(context, -1L))
                    {
                        getLogTag();
                    }
                    session = getFidoSetupSession(context, curRemoteDevice, sessionId);
                }
                else if (fidoStarted && !TextUtils.isEmpty(curSessionData.getSessionId()))
                {
                    if (App.isShowDebug(context, -1L))
                    {
                        getLogTag();
                    }
                    session = getFidoVersionedDeviceSetupSession(context, curRemoteDevice, sessionId);
                }
                else
                {
                    if (App.isShowDebug(context, -1L))
                    {
                        getLogTag();
                    }
                    session = getFidoRegNoSetupSession(context, curRemoteDevice);
                }
            }
            else
            {
                if (App.isShowDebug(context, -1L))
                {
                    getLogTag();
                }
                // No remote-device context at all, so the session is identified only by this app's
                // device id from the app properties.
                session = new ServerOobFidoRegNoSetupSession(new HyprAppProperties(context).getDeviceId());
            }
            if (App.isShowDebug(context, -1L))
            {
                getLogTag();
            }
            // Only rpVersion 1 selects the V1 envelope, which carries no version field. Every
            // other value, including 0, goes to V2 with that number stored; for example, rpVersion
            // 2 yields V2 with version 2.
            if (rpVersion == 1)
            {
                return new ServerOobFidoRegInitV1(session, request).getGsonObject();
            }
            ServerOobFidoRegInitV2 reqFidoRegInitV2 = new ServerOobFidoRegInitV2(session, request);
            reqFidoRegInitV2.setVersion(rpVersion);
            return reqFidoRegInitV2.getGsonObject();
        }
        return request.getGsonObject();
    }

    @Override
    public final void completeOperation(HyprBaseActivity activity, HyprUserAgentCallback userAgentCallback, HyprUafOperationData operationData, String message) throws HyprException, JSONException
    {
        // The base implementation runs before the null checks below, so it receives the arguments
        // unchecked.
        super.completeOperation(activity, userAgentCallback, operationData, message);
        // Each failed precondition below logs when release logging is allowed for this mask. It
        // then throws a HyprException with status 1305, the op-init-null display code and a
        // contact-support resolution, so the caller never reaches a send.
        if (userAgentCallback == null)
        {
            if (App.isShowRelease(activity, 66561L))
            {
                Log.e(getLogTag(), "completeOperation userAgentCallback null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "completeOperation userAgentCallback null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (operationData == null)
        {
            if (App.isShowRelease(activity, 66561L))
            {
                Log.e(getLogTag(), "completeOperation operationData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "completeOperation operationData null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        BaseFidoRelyingPartyAdapter relyingPartyAdapter = getRelyingParty();
        HyprUafFidoData fidoData = operationData.getFidoData();
        if (relyingPartyAdapter == null || fidoData == null)
        {
            if (App.isShowRelease(activity, 66561L))
            {
                Log.e(getLogTag(), "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation relying party or fidoData null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // Built with the same 1104 value that initiateOperation uses for its init callback, plus
        // the Register request name.
        BaseJsonObjectCallback responseCallback = getCompResponseCallback(activity, userAgentCallback, 1104, Request.Register.name());
        HyprSessionData curSessionData = operationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData();
        // The session id is supplied only when current session data exists; without it, null is
        // passed and the completion JSON is built without one.
        JsonObject gsonObjectFromResp = getCompRespJson(activity, message, isRelayFido(), isOobEnabled(), curSessionData == null ? null : curSessionData.getSessionId());
        // The FIDO app id is updated from the same completion message before anything is sent.
        setFidoAppIdFromCompResp(activity, message);
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, getLogTag(), "Reg Comp Req To Server", "");
        // Without relay FIDO the response goes straight to the relying party, and the method
        // returns before any URL is built.
        if (!isRelayFido())
        {
            if (App.isShowDebug(activity, -1L))
            {
                getLogTag();
            }
            relyingPartyAdapter.sendRegistrationResponse(activity, responseCallback, gsonObjectFromResp);
            return;
        }
        String baseDomainUrl = fidoData.getBaseDomainUrl(activity);
        // The negotiated version is read again here from the current app profile, so it matches
        // the one used at initiation only if the profile has not changed. Version 1 appends the
        // plain OOB response endpoint, and any other value appends the versioned one, each after a
        // slash on the base domain URL.
        if (1 == HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(activity))
        {
            baseDomainUrl = baseDomainUrl + "/" + fidoData.getApiEndpoints().getOobRegRespEndpoint();
        }
        else
        {
            baseDomainUrl = baseDomainUrl + "/" + fidoData.getApiEndpoints().getOobVersionedRegRespEndpoint();
        }
        if (App.isShowDebug(activity, -1L))
        {
            getLogTag();
        }
        relyingPartyAdapter.sendOobFidoRegistrationResponse(activity, responseCallback, gsonObjectFromResp, baseDomainUrl);
    }

    @Override
    protected final void initiateOperation(HyprBaseActivity activity, HyprUafOperationData operationData, HyprUserAgentCallback callback) throws HyprException, JSONException
    {
        // Same relying-party and FIDO-data precondition as completion, checked before any request
        // is built.
        BaseFidoRelyingPartyAdapter relyingPartyAdapter = getRelyingParty();
        HyprUafFidoData fidoData = operationData.getFidoData();
        if (relyingPartyAdapter == null || fidoData == null)
        {
            if (App.isShowRelease(activity, 66561L))
            {
                Log.e(getLogTag(), "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation relying party or fidoData null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (App.isShowDebug(activity, -1L))
        {
            getLogTag();
        }
        // Read once and reused for the response callback, the request envelope and the endpoint
        // choice, so all three agree within one initiation.
        int negotiatedRpVersion = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(activity);
        BaseJsonObjectCallback initResponseCallback = getInitResponseCallback(activity, operationData, callback, 1104, negotiatedRpVersion);
        // Decides whether the configured registration action id takes precedence inside
        // getInitialRequest.
        boolean isStringResIdOverrideEnabled = new HyprAppProperties(activity).isStringResIdOverrideEnabled(activity, R.string.hypr_local_policy_override);
        // The remote device and session data are passed through as they are. getInitialRequest
        // tolerates either being null by falling back to the local-device session.
        JsonObject initialRequest = getInitialRequest(activity, operationData.getUserName(), fidoData.getRpAppId(), fidoData.getRpAppActionIdReg(), isStringResIdOverrideEnabled, isRelayFido(), isOobEnabled(), operationData.getHyprUserData().getRemoteDeviceDatas().getCurRemoteDevice(), operationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData(), negotiatedRpVersion);
        // The timestamp is recorded just before sending, on both the direct and the relay path.
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, getLogTag(), "Reg Req To Server", "");
        if (!isRelayFido())
        {
            if (App.isShowDebug(activity, -1L))
            {
                getLogTag();
            }
            relyingPartyAdapter.sendRegistrationRequest(activity, initResponseCallback, initialRequest);
            return;
        }
        String baseDomainUrl = fidoData.getBaseDomainUrl(activity);
        // Version 1 appends the plain OOB request endpoint, and any other negotiated version
        // appends the versioned one, mirroring the endpoint choice in completeOperation.
        if (1 == negotiatedRpVersion)
        {
            baseDomainUrl = baseDomainUrl + "/" + fidoData.getApiEndpoints().getOobRegReqEndpoint();
        }
        else
        {
            baseDomainUrl = baseDomainUrl + "/" + fidoData.getApiEndpoints().getOobVersionedRegReqEndpoint();
        }
        if (App.isShowDebug(activity, -1L))
        {
            getLogTag();
        }
        relyingPartyAdapter.sendOobFidoRegistrationRequest(activity, initResponseCallback, initialRequest, baseDomainUrl);
    }
}

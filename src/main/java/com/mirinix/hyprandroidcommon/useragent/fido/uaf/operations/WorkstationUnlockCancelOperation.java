package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeCancel;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

public final class WorkstationUnlockCancelOperation extends BaseOperation {
    // Counters that only steer the opaque parity checks
    static int stateOut;
    static int stateIn = 1;
    private static int callbackStateIn;
    private static int callbackStateOut = 1;
    final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    private static final long serialVersionUID = 42L;

    @Override
    protected final void initiateOperation(final HyprBaseActivity activity, final HyprUafOperationData hyprUafOperationData, final HyprUserAgentCallback callback) throws HyprException, JSONException {
        BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        HyprUafFidoData fidoData = hyprUafOperationData.getFidoData();
        if ((relyingParty != null ? '\u0000' : '!') != '\u0000' || fidoData == null) {
            if ((!App.isShowRelease(activity, 66561) ? '>' : 'Z') != '>') {
                Log.e(this.logTag, "initiateOperation relying party or fidoData null");
                int i2 = (stateOut + 99) % 128;
                stateIn = i2;
                int i3 = i2 % 2;
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation relying party or fidoData null",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
        if ((curAppProfile == null ? 'I' : '[') != '[') {
            int i4 = (stateIn + 27) % 128;
            stateOut = i4;
            int i5 = i4 % 2;
            if ((!App.isShowRelease(activity, 66561) ? 'S' : 'Y') != 'S') {
                int i6 = (stateOut + 31) % 128;
                stateIn = i6;
                int i7 = i6 % 2;
                Log.e(this.logTag, "initiateOperation hyprAppProfile null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation hyprAppProfile null",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // Up call to the relying party asking to cancel the workstation unlock
        String url = buildUrl(activity, fidoData, hyprUafOperationData.isUseApiEndpointToken());
        String sessionId = hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().getSessionId();
        if (!TextUtils.isEmpty(sessionId)) {
            int preferredRpVersion = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(activity);
            BaseJsonObjectCallback createCallback = createCallback(activity, hyprUafOperationData, callback, preferredRpVersion);
            JsonObject buildCancelRequest = buildCancelRequest(activity, sessionId, preferredRpVersion);
            HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, this.logTag, "Unlock Cancel To Server", "");
            relyingParty.sendWorkstationUnlockCancel(activity, createCallback, buildCancelRequest, url, getProfileToken(curAppProfile, hyprUafOperationData.isUseApiEndpointToken()));
            return;
        }
        HyprSessionData.UnlockRemoteDeviceState unlockRemoteDeviceState = hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().getUnlockRemoteDeviceState();

        // Without a session id only the None, StartFido, FidoStarted and AuthorizeCompleteStarted states finish successfully
        if ((unlockRemoteDeviceState != HyprSessionData.UnlockRemoteDeviceState.None ? '\"' : '\u0002') == '\"'
                && unlockRemoteDeviceState != HyprSessionData.UnlockRemoteDeviceState.StartFido) {
            int i8 = (stateOut + 119) % 128;
            stateIn = i8;
            if (i8 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            if (unlockRemoteDeviceState == HyprSessionData.UnlockRemoteDeviceState.FidoStarted) {
                callback.onSuccess(activity);
                return;
            }
            if (unlockRemoteDeviceState != HyprSessionData.UnlockRemoteDeviceState.AuthorizeCompleteStarted) {
                if (App.isShowRelease(activity, 66561)) {
                    int i9 = (stateOut + 59) % 128;
                    stateIn = i9;
                    int i10 = i9 % 2;
                    Log.e(this.logTag, "initiateOperation sessionId not populated");
                }
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation sessionId not populated",
                        HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_WS_UNLOCK_INIT_INVALID_STATE, activity.getString(R.string.hypr_error_display_op_ws_unlock_init_invalid_state), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        }
        callback.onSuccess(activity);
    }

    private static String buildUrl(final Context context, final HyprUafFidoData hyprFidoData, final boolean isTokenOperation) throws HyprException {
        String str;
        int i = (stateIn + 113) % 128;
        stateOut = i;
        int i2 = i % 2;
        if (isTokenOperation) {
            str = hyprFidoData.getBaseDomainUrl(context) + "/" + hyprFidoData.getApiEndpoints().getDeviceApiWsUnlockCancelEndpoint();
            int i3 = (stateOut + 117) % 128;
            stateIn = i3;
            int i4 = i3 % 2;
            if ((i4 == 0 ? 'Y' : '6') == '6') {
                return str;
            }
            try {
                int i5 = ((Object[]) null).length;
                return str;
            } catch (Throwable th) {
                throw th;
            }
        }
        str = hyprFidoData.getBaseDomainUrl(context) + "/" + hyprFidoData.getApiEndpoints().getOobVersionedDeviceWsAuthorizeCancelEndpoint();
        return str;
    }

    private BaseJsonObjectCallback createCallback(final HyprBaseActivity activity, final HyprUafOperationData hyprUafOperationData, final HyprUserAgentCallback callback, final int preferredRpVersion) {
        BaseJsonObjectCallback jsonObjectCallback = new BaseJsonObjectCallback() {
            @Override
            public final void onSuccess(BaseJsonObject baseJsonObject) {
                int i = (callbackStateIn + 1) % 128;
                callbackStateOut = i;
                int i2 = i % 2;
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, logTag, "Unlock Cancel Response From Server", "");
                callback.onSuccess(activity);
                if ((i2 == 0 ? (char) 28 : '!') == 28) {
                    int length = ((Object[]) null).length;
                }
            }

            @Override
            public final void onFail(HyprStatusResult hyprStatusResult) {
                callbackStateOut = (callbackStateIn + 9) % 128;
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, logTag, "Unlock Cancel Response From Server", "");
                checkVersionSucceed(activity, hyprUafOperationData, callback, hyprStatusResult, preferredRpVersion);
                int i = (callbackStateOut + 61) % 128;
                callbackStateIn = i;
                if (i % 2 != 0) {
                    int i2 = 50 / 0;
                }
            }
        };
        int i = (stateOut + 71) % 128;
        stateIn = i;
        int i2 = i % 2;
        return jsonObjectCallback;
    }

    private JsonObject buildCancelRequest(final Context context, final String sessionId, final int preferredRpVersion) throws HyprException, JSONException {
        if (!TextUtils.isEmpty(sessionId)) {
            ServerOobVersionedDeviceWsAuthorizeCancel serverOobVersionedDeviceWsAuthorizeCancel = new ServerOobVersionedDeviceWsAuthorizeCancel(sessionId);
            serverOobVersionedDeviceWsAuthorizeCancel.setVersion(preferredRpVersion);
            return serverOobVersionedDeviceWsAuthorizeCancel.getGsonObject();
        }
        int i = (stateIn + 89) % 128;
        stateOut = i;
        if ((i % 2 != 0 ? (char) 19 : '&') != '&') {
            boolean showRelease = App.isShowRelease(context, 66561);
            int i4 = 14 / 0;
        } else if ((App.isShowRelease(context, 66561) ? (char) 4 : 'E') == 4) {
            Log.e(this.logTag, "getInitialRequest invalid sessionId");
            int i2 = (stateIn + 19) % 128;
            stateOut = i2;
            int i3 = i2 % 2;
        }
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest invalid sessionId",
                HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_WS_UNLOCK_CANCEL_REQ_SESSIONID_EMPTY, context.getString(R.string.hypr_error_display_op_ws_unlock_cancel_req_sessionid_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }
}

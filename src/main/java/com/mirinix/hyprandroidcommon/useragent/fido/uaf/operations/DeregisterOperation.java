/*
 * Builds a FIDO UAF deregistration request and sends it to the relying party over one of two
 * transports. initiateOperation checks for the adapter and FIDO data, reads the negotiated
 * relying-party version, prepares the response callback and calls getInitialRequest to build the
 * JSON body. getInitialRequest fills a Dereg message with optional user name, app id and action
 * id, replaces its extras with collected key ids when specific AAIDs are requested, and for the
 * out-of-band case wraps it with a session in a V1 or V2 envelope. isRelayFido() then picks
 * between the out-of-band endpoint and the adapter's plain deregister call.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetContext;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetExtras;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfGetDereg;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoAuthNoSetupSession;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoDeregV1;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoDeregV2;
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
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public final class DeregisterOperation extends BaseOperation {

    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    private static final long serialVersionUID = 42L;
    private static int slotA = 0;
    private static int slotB = 1;

    /**
     * Precondition failures throw a HyprException with status 1305; once a send method is called,
     * results are reported through the init response callback.
     */
    @Override
    protected final void initiateOperation(final HyprBaseActivity context, final HyprUafOperationData hyprUafOperationData, final HyprUserAgentCallback callback) throws HyprException, JSONException {
        int i = (slotB + 31) % 128;
        slotA = i;
        final BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        final HyprUafFidoData fidoData = hyprUafOperationData.getFidoData();
        if (relyingParty != null) {
            int i3 = (slotB + 29) % 128;
            slotA = i3;
            if (i3 % 2 != 0) {
                ((Object) null).hashCode();
            }
        }
        if (relyingParty != null && fidoData != null) {
            App.isShowDebug(context, -1L);
            // Read once and used for the callback, for the V2 version field in the request body
            // and for the endpoint choice below.
            final int negotiatedRpVersion = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(context);
            String str;
            // Built before the request body so the same callback can be handed to whichever
            // transport is chosen.
            BaseJsonObjectCallback initResponseCallback = getInitResponseCallback(context, hyprUafOperationData, callback, 1107, negotiatedRpVersion);
            HyprAppProperties hyprAppProperties = new HyprAppProperties(context);
            // Turns on the rule in getInitialRequest where a configured action id wins over the
            // remote device's default action.
            boolean isStringResIdOverrideEnabled = hyprAppProperties.isStringResIdOverrideEnabled(context, R.string.hypr_local_policy_override);
            boolean biometricCapable = isRelayFido();
            // isRelayFido() decides both isOob here and the transport chosen below.
            // Request shape and endpoint match only when both calls return the same value.
            JsonObject initialRequest = getInitialRequest(context, hyprUafOperationData.getUserName(), hyprUafOperationData.getDeregAaids(), hyprUafOperationData.getDeregAaidKeys(), fidoData.getRpAppId(), fidoData.getRpAppActionIdReg(), isStringResIdOverrideEnabled, biometricCapable, isOobEnabled(), hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().getCurRemoteDevice(), negotiatedRpVersion);
            // Stamped after the body is built, so a HyprException thrown by getInitialRequest
            // leaves no outgoing timestamp.
            HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, logTag, "Dereg Req To Server", "");
            if (isRelayFido()) {
                int i5 = (slotB + 75) % 128;
                slotA = i5;
                // Version 1 uses the unversioned endpoint
                if (negotiatedRpVersion == 1) {
                    str = fidoData.getBaseDomainUrl(context) + "/" + fidoData.getApiEndpoints().getOobDeregEndpoint();
                } else {
                    str = fidoData.getBaseDomainUrl(context) + "/" + fidoData.getApiEndpoints().getOobVersionedDeregEndpoint();
                    int i6 = (slotB + 55) % 128;
                    slotA = i6;
                }
                App.isShowDebug(context, -1L);
                // The out-of-band path posts the body to the explicit URL chosen above.
                relyingParty.sendOobFidoDeregisterRequest(context, initResponseCallback, initialRequest, str);
            } else {
                App.isShowDebug(context, -1L);
                // The non-relay path passes no URL; the adapter decides the destination itself.
                relyingParty.sendDeregisterRequest(context, initResponseCallback, initialRequest);
            }
        } else {
            // Reached when the adapter or FIDO data is null; nothing is sent and no timestamp is
            // recorded.
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                    "initiateOperation relying party or fidoData null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL,
                    context.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Returns the request as a Gson JsonObject. isOob controls both action id selection and the
     * session envelope; useRemoteDevice lets the current remote device supply the default action
     * and the session. deregAaidKeys must be non-null whenever deregAaids is non-empty, since it
     * is dereferenced without a check.
     */
    public final JsonObject getInitialRequest(final Context context, final String userName, final List<String> deregAaids, final List<DeregAaidKey> deregAaidKeys, final String appId, final String actionId, final boolean localPolicyOverride, final boolean isOob, final boolean useRemoteDevice, final HyprRemoteDevice hyprRemoteDevice, final int version) throws HyprException, JSONException {
        ServerOobSessionBase sessionBase;
        ServerConfGetDereg serverConfGetDereg = new ServerConfGetDereg();
        serverConfGetDereg.setOp(Operation.Dereg.name());
        // User context is attached only for a non-empty name; otherwise the message carries no
        // context object.
        if (!TextUtils.isEmpty(userName)) {
            serverConfGetDereg.setGetContext(new GetContext(userName, null));
        }
        GetExtras getExtras = new GetExtras();
        if (!TextUtils.isEmpty(appId)) {
            getExtras.setAppId(appId);
        }
        // Action id selection runs only for out-of-band requests. Example: override on and
        // actionId "a" gives "a"; override off, useRemoteDevice true and a device default "d"
        // gives "d"; no device default and actionId "a" gives "a"; with nothing available the
        // action id stays unset.
        actionSelection:
        if (isOob) {
            // With the local policy override, a configured action id takes precedence over the device default
            if (localPolicyOverride) {
                int i = (slotA + 25) % 128;
                slotB = i;
                if (i % 2 == 0) {
                    boolean empty = TextUtils.isEmpty(actionId);
                    ((Object) null).hashCode();
                    if (!empty) {
                        getExtras.setActionId(actionId);
                        break actionSelection;
                    }
                } else if (!TextUtils.isEmpty(actionId)) {
                    getExtras.setActionId(actionId);
                    break actionSelection;
                }
            }
            if (useRemoteDevice && hyprRemoteDevice != null && !TextUtils.isEmpty(hyprRemoteDevice.getDefaultRegAction())) {
                getExtras.setActionId(hyprRemoteDevice.getDefaultRegAction());
            } else if (!TextUtils.isEmpty(actionId)) {
                getExtras.setActionId(actionId);
            }
        }
        // Extras are attached only when isValid() accepts them; the AAID branch below can still
        // replace them.
        if (getExtras.isValid()) {
            serverConfGetDereg.setGetExtras(getExtras);
        }
        // A null or empty AAID list skips key collection and keeps the extras decided above.
        if (deregAaids != null && deregAaids.size() > 0) {
            if (deregAaidKeys.isEmpty()) {
                if (App.isShowRelease(context, 66561L)) {
                    int i2 = (slotA + 35) % 128;
                    slotB = i2;
                    Log.e(logTag, "getInitialRequest deregAaidKeys was empty");
                    if (i2 % 2 == 0) {
                        int length = ((Object[]) null).length;
                    }
                }
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                        "getInitialRequest deregAaidKeys was empty", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_DEREG_DEREGAAIDKEYS_EMPTY,
                        context.getString(R.string.hypr_error_display_op_dereg_deregaaidkeys_empty),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            // Collect the key ids of the first matching entry for each requested AAID
            List<String> keyIds = new ArrayList<>();
            // For each requested AAID only the first entry with a matching AAID is used: its key
            // ids are added if non-empty and the scan stops either way. Example: AAIDs [A, B] with
            // entries (A,[k1]), (A,[k2]), (B,[]) yield [k1]; the second A entry is never read and
            // B adds nothing. A repeated AAID adds its keys twice.
            for (String aaid : deregAaids) {
                Iterator<DeregAaidKey> iterator = deregAaidKeys.iterator();
                while (iterator.hasNext()) {
                    int i3 = (slotB + 15) % 128;
                    slotA = i3;
                    DeregAaidKey next = iterator.next();
                    if (next.getAaid().equals(aaid)) {
                        int i5 = (slotA + 23) % 128;
                        slotB = i5;
                        if (i5 % 2 != 0) {
                            if (!next.getKeyIds().isEmpty()) {
                                keyIds.addAll(next.getKeyIds());
                                break;
                            }
                        } else {
                            boolean isEmpty = next.getKeyIds().isEmpty();
                            int length = ((Object[]) null).length;
                            if (!isEmpty) {
                                keyIds.addAll(next.getKeyIds());
                                break;
                            }
                        }
                        App.isShowDebug(context, -1L);
                        break;
                    }
                }
            }
            // Every requested AAID can match and still yield no keys, which fails here instead of
            // sending a request with none.
            if (keyIds.size() <= 0) {
                if (App.isShowRelease(context, 66561L)) {
                    Log.e(logTag, "getInitialRequest deregisterAuthenticators was empty");
                }
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                        "getInitialRequest deregisterAuthenticators was empty", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_DEREG_REQKEYIDS_EMPTY,
                        context.getString(R.string.hypr_error_display_op_dereg_reqkeyids_empty),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            // Replaces any extras set earlier with a new object holding only the app id and key
            // ids, so an action id chosen above is not carried into this request.
            serverConfGetDereg.setGetExtras(new GetExtras(appId, keyIds));
        } else {
            App.isShowDebug(context, -1L);
        }
        if (isOob) {
            int i7 = (slotB + 91) % 128;
            slotA = i7;
            // Without a usable remote device the session is identified by this device's id;
            // otherwise the inherited getFidoInitNoIdSession builds it from the remote device.
            if (!useRemoteDevice || hyprRemoteDevice == null) {
                HyprAppProperties hyprAppProperties = new HyprAppProperties(context);
                sessionBase = new ServerOobFidoAuthNoSetupSession(hyprAppProperties.getDeviceId());
                int i8 = (slotA + 51) % 128;
                slotB = i8;
            } else {
                sessionBase = getFidoInitNoIdSession(context, hyprRemoteDevice);
            }
            // The V1 or V2 choice re-reads the negotiated version from the data model; the version
            // parameter is written only into the V2 envelope.
            if (HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(context) == 1) {
                ServerOobFidoDeregV1 serverOobFidoDeregV1 = new ServerOobFidoDeregV1(sessionBase, serverConfGetDereg);
                return serverOobFidoDeregV1.getGsonObject();
            }
            ServerOobFidoDeregV2 serverOobFidoDeregV2 = new ServerOobFidoDeregV2(sessionBase, serverConfGetDereg);
            serverOobFidoDeregV2.setVersion(version);
            return serverOobFidoDeregV2.getGsonObject();
        }
        // Requests that are not out-of-band are the bare Dereg message with no session wrapper.
        return serverConfGetDereg.getGsonObject();
    }
}

/*
 * Starts the device setup exchange with the relying party. initiateOperation checks that a relying
 * party adapter, FIDO data and an app profile exist, then reads the OOB version stored during OOB
 * setup. It builds the request body and a DeviceSetupCallback for that version. Version 2 goes out
 * through sendOobRpDeviceSetupV2 and version 3 or higher through sendOobRpDeviceSetupV3; anything
 * below 2 is refused with status 1020. The reply comes back through the callback, which uses this
 * operation's logTag and failure methods.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceSetupV2;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

public final class OobRpDeviceSetupOperationV2 extends BaseOperation {
    private static final long serialVersionUID = 42L;

    /**
     * Shared log tag, also read by DeviceSetupCallback and DeviceSetupResponseTask; getSimpleName
     * makes it HYPR_CM_OobRpDeviceSetupOperationV2.
     */
    final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    @Override
    protected final void initiateOperation(HyprBaseActivity hyprBaseActivity, HyprUafOperationData hyprUafOperationData, HyprUserAgentCallback hyprUserAgentCallback) throws HyprException, JSONException {
        BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        HyprUafFidoData hyprUafFidoData = hyprUafOperationData.getFidoData();
        // Either missing piece stops the operation with status 1305 before any request is built.
        if (relyingParty == null || hyprUafFidoData == null) {
            if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                Log.e(logTag, "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation relying party or fidoData null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, hyprBaseActivity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        HyprAppProfile hyprAppProfile = hyprUafOperationData.getHyprAppProfile();
        // A missing app profile also fails with status 1305, since both the version and the
        // callback depend on it.
        if (hyprAppProfile == null) {
            if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                Log.e(logTag, "initiateOperation hyprAppProfile null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation hyprAppProfile null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, hyprBaseActivity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // The same version selects the endpoint below, is written into the request body and is
        // kept by the callback for failure handling.
        int oobVersionFromOobSetup = hyprAppProfile.getOobVersionFromOobSetup(hyprBaseActivity);
        BaseJsonObjectCallback createCallback = createCallback(hyprBaseActivity, hyprUafOperationData, hyprUserAgentCallback, hyprAppProfile, oobVersionFromOobSetup);
        String string = hyprBaseActivity.getString(R.string.hypr_sdk_version);
        JsonObject buildSetupPayload = buildSetupPayload(hyprUafOperationData.getChannelId(), hyprUafOperationData.getPushId(), hyprUafOperationData.getOobPin(), oobVersionFromOobSetup, string);
        // Recorded before the version check, so a version below 2 still leaves a request-sent
        // timing entry even though nothing is sent.
        HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, this.logTag, "Rp Device Setup Req To Server", "");
        // Example: version 2 uses the V2 endpoint, 3 or 5 the V3 endpoint, and 0 or 1 throws with
        // status 1020.
        if (oobVersionFromOobSetup != 2) {
            if (!(oobVersionFromOobSetup >= 3)) {
                String sb = "initiateOperation invalid oobVersion: " + oobVersionFromOobSetup;
                if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                    Log.e(this.logTag, sb);
                }
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1020, sb, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_LOW_VERSION, hyprBaseActivity.getString(R.string.hypr_error_display_op_init_low_version), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            } else {
                relyingParty.sendOobRpDeviceSetupV3(hyprBaseActivity, createCallback, buildSetupPayload);
            }
        } else {
            relyingParty.sendOobRpDeviceSetupV2(hyprBaseActivity, createCallback, buildSetupPayload);
        }
    }

    /**
     * Builds the JSON request body. An empty channel id is replaced by the literal
     * EMPTY_CHANNEL_ID. The same ServerOobVersionedDeviceSetupV2 body serves both endpoints,
     * differing only in the version set on it.
     */
    private static JsonObject buildSetupPayload(String channelId, String pushId, String oobPin, int oobVersion, String sdkVersion) throws HyprException, JSONException {
        if (channelId.isEmpty()) {
            channelId = "EMPTY_CHANNEL_ID";
        }
        ServerOobVersionedDeviceSetupV2 serverOobVersionedDeviceSetupV2 = new ServerOobVersionedDeviceSetupV2(channelId, pushId, oobPin, sdkVersion);
        serverOobVersionedDeviceSetupV2.setVersion(oobVersion);
        return serverOobVersionedDeviceSetupV2.getGsonObject();
    }

    /**
     * Each request gets a new callback, carrying the version that request was sent with.
     */
    private BaseJsonObjectCallback createCallback(HyprBaseActivity hyprBaseActivity, HyprUafOperationData hyprUafOperationData, HyprUserAgentCallback hyprUserAgentCallback, HyprAppProfile hyprAppProfile, int oobVersion) {
        return new DeviceSetupCallback(this, hyprBaseActivity, hyprUafOperationData, hyprUserAgentCallback, hyprAppProfile, oobVersion);
    }
}

/*
 * Collects device, location and network signals and posts them to the relying party's
 * device-signal endpoint as a background operation. start builds the endpoint URL and callback,
 * assembles a DeviceSignals payload from utility helpers and the Location given to the
 * constructor, and sends it through HyprRPA.sendRequest. On success the caller gets a plain
 * user-agent status; on failure handleFailResponse receives the status and the out-of-band
 * version. isAsync reads the shared static counters, so its value depends on earlier calls across
 * instances.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.location.Location;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeviceSignals;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeviceSignalsDevice;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeviceSignalsLocation;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeviceSignalsNetwork;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeviceSignalsPayload;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.DeviceUtils;
import com.mirinix.hyprandroidcommon.utils.LocationUtils;
import com.mirinix.hyprandroidcommon.utils.NetworkUtils;
import com.mirinix.hyprandroidcommon.utils.VersionUtils;

import io.reactivex.Observable;

import org.json.JSONException;

import retrofit2.Response;

public final class SignalsOp extends BaseBackgroundOp {
    private static final long serialVersionUID = 42;
    // Call counters; their parity selects the guarded branches below.
    private static int flowIndex;
    private static int flowSeed = 1;
    // Call counters of the request callback.
    private static int callbackIndex;
    private static int callbackSeed = 1;

    /**
     * Goes unchanged into the location part of the payload; this op never reads or refreshes it.
     */
    private final Location location;

    public SignalsOp(Location location) {
        this.location = location;
    }

    @Override
    public final BaseOp.Operation getOperation() {
        int i = flowSeed + 89;
        flowIndex = i % 128;
        BaseOp.Operation operation = BaseOp.Operation.SignalsOp;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return operation;
    }

    @Override
    public final void start(Context context, HyprUA.HyprUAData hyprUAData, HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback, HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        int i = flowIndex + 61;
        flowSeed = i % 128;
        if (i % 2 != 0) {
        }
        int oobVersionFromOobSetup = hyprAppProfile.getOobVersionFromOobSetup(context);
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        String endpointUrl = getEndpointUrl(context, hyprAppProfile);
        HyprRPA.HyprRPACallback callback = createCallback(context, hyprUAData, hyprUABackgroundCallback, hyprAppProfile, oobVersionFromOobSetup);
        // createRequest is evaluated before buildSignalsRequest. Response<Void> tells Retrofit to
        // keep only the status and headers and to discard any body, so onSuccess gets no signal
        // data back.
        Observable<Response<Void>> signals = createRequest(context, hyprUAData, uafFidoData, oobVersionFromOobSetup, getClassName(), endpointUrl, isAsync(), getToken(context, hyprAppProfile)).signals(endpointUrl, buildSignalsRequest(context, endpointUrl, hyprAppProfile.getUafFidoData().getRpAppId()));
        hyprUAData.getHyprRPA().sendRequest(context, getClassName(), signals, callback, isAsync(), getOperation());
        int i0 = flowSeed + 37;
        flowIndex = i0 % 128;
        if (i0 % 2 != 0) {
            int i1 = 86 / 0;
        }
    }

    @Override
    final String getClassName() {
        int i = flowIndex + 107;
        flowSeed = i % 128;
        int i1 = i % 2;
        String simpleName = getClass().getSimpleName();
        int i0 = flowSeed + 43;
        flowIndex = i0 % 128;
        int i2 = i0 % 2;
        return simpleName;
    }

    @Override
    final String getLogTag() {
        String str = "HYPR_CM_" + getClassName();
        int i = flowIndex + 95;
        flowSeed = i % 128;
        int i1 = i % 2;
        return str;
    }

    @Override
    final boolean isAsync() {
        int i = flowIndex + 39;
        flowSeed = i % 128;
        boolean async = i % 2 == 0;
        int i0 = flowIndex + 9;
        flowSeed = i0 % 128;
        int i1 = i0 % 2;
        return async;
    }

    @Override
    final boolean isSupportTokenHeader() {
        int i = flowIndex + 113;
        flowSeed = i % 128;
        int i1 = i % 2;
        int i0 = flowSeed + 43;
        flowIndex = i0 % 128;
        int i2 = i0 % 2;
        return true;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        String str = uafFidoData.getBaseDomainUrl(context) + "/" + uafFidoData.getApiEndpoints().getDeviceApiSignal();
        int i = flowSeed + 5;
        flowIndex = i % 128;
        int i1 = i % 2;
        return str;
    }

    /**
     * Builds the signals body from three parts (device, location and network), tags it with the
     * app id and device id, logs it and returns its Gson form.
     */
    private JsonObject buildSignalsRequest(Context context, String endpointUrl, String rpAppId) throws HyprException, JSONException {
        DeviceUtils deviceInfo = new DeviceUtils();
        VersionUtils versionUtils = new VersionUtils();
        LocationUtils locationInfo = new LocationUtils();
        NetworkUtils networkInfo = new NetworkUtils();
        String batteryLevel = deviceInfo.getBatteryLevel(context);
        String androidVersion = versionUtils.getAndroidVersion();
        String hyprVersion = versionUtils.getHyprVersion(context);
        DeviceSignalsDevice device = new DeviceSignalsDevice(batteryLevel, androidVersion, hyprVersion);
        boolean isLocationServicesEnabled = locationInfo.isLocationServicesEnabled(context);
        LocationUtils.LocationPermissionLevel permissionLevel = locationInfo.getPermissionLevel(context);
        DeviceSignalsLocation deviceSignalsLocation = new DeviceSignalsLocation(isLocationServicesEnabled, permissionLevel, this.location);
        // Sends the enum constant's name, such as its declared identifier, rather than a display
        // label.
        String name = networkInfo.getCurrentNetworkType(context).name();
        String localIpAddress = networkInfo.getLocalIpAddress(context);
        DeviceSignalsNetwork deviceSignalsNetwork = new DeviceSignalsNetwork(name, localIpAddress);
        DeviceSignalsPayload deviceSignalsPayload = new DeviceSignalsPayload(device, deviceSignalsLocation, deviceSignalsNetwork);
        // rpAppId comes from the profile's FIDO data, and the device id comes from getDeviceId on
        // the same context.
        DeviceSignals deviceSignals = new DeviceSignals(rpAppId, getDeviceId(context), deviceSignalsPayload);
        // The full payload string goes to the log, including the local IP address and the location
        // fields.
        String message = getClassName() + " " + "endpointUrl:" + endpointUrl + " - " + "payload: " + deviceSignals.getJsonObjectStringNoEx();
        log(context, 16L, message, 2049L, null);
        JsonObject gsonObject = deviceSignals.getGsonObject();
        int i3 = flowSeed + 45;
        flowIndex = i3 % 128;
        if (i3 % 2 != 0) {
        }
        return gsonObject;
    }

    /**
     * Captures the call's context, data, callback, profile and out-of-band version for later use
     * by the network layer.
     */
    private HyprRPA.HyprRPACallback createCallback(final Context context, final HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback, final HyprAppProfile hyprAppProfile, final int oobVersion) {
        HyprRPA.HyprRPACallback hyprRPACallback = new HyprRPA.HyprRPACallback() {
            @Override
            public final void onSuccess(Object response) {
                beginResponse(context);
                hyprUABackgroundCallback.onSuccess(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                int i0 = callbackIndex + 63;
                callbackSeed = i0 % 128;
                if (i0 % 2 == 0) {
                    Object obj = null;
                    obj.hashCode();
                }
            }

            @Override
            public final void onFail(Object response, HyprStatusResult status) {
                int i0 = callbackIndex;
                int i1 = i0 + 59;
                callbackSeed = i1 % 128;
                if (i1 % 2 == 0) {
                    handleFailResponse(context, hyprUAData, hyprUABackgroundCallback, hyprAppProfile, status, oobVersion, response);
                    Object obj = null;
                    obj.hashCode();
                } else {
                    handleFailResponse(context, hyprUAData, hyprUABackgroundCallback, hyprAppProfile, status, oobVersion, response);
                }
            }
        };
        int i0 = flowSeed + 31;
        flowIndex = i0 % 128;
        int i1 = i0 % 2;
        return hyprRPACallback;
    }
}

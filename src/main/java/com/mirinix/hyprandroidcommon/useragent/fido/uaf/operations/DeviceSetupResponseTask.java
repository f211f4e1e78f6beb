/*
 * Processes a device setup response as a Runnable on the executor that
 * DeviceSetupCallback.onSuccess submits it to. The constructor unwraps a V3 or V2 response to its
 * setup payload and keeps any other object as it came. run() then takes one of three paths: a
 * valid V2 payload is stored directly under the app profile's current user profile, a valid V3
 * payload is dispatched by machine type to one of DeviceSetupCallback's setup methods, and
 * anything else fails with status 1108. On the V2 and V3 paths, a HyprException is caught and its
 * status reported through the owning operation's onCallbackFail.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceSetupPayloadV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceSetupPayloadV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceSetupResponseV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceSetupResponseV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.SessionType;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;

final class DeviceSetupResponseTask implements Runnable {

    /**
     * Source of the app profile, activity, user agent callback and operation used on every path.
     */
    private DeviceSetupCallback owner;
    /**
     * The unwrapped payload, or the raw response when it is neither response type.
     */
    private BaseJsonObject response;

    DeviceSetupResponseTask(DeviceSetupCallback deviceSetupCallback, BaseJsonObject baseJsonObject) {
        this.owner = deviceSetupCallback;
        // The server's answer wraps the setup payload that run() reads.
        this.response = baseJsonObject instanceof ServerOobVersionedDeviceSetupResponseV3
                ? ((ServerOobVersionedDeviceSetupResponseV3) baseJsonObject).getServerOobVersionedDeviceSetupPayload()
                : baseJsonObject instanceof ServerOobVersionedDeviceSetupResponseV2
                ? ((ServerOobVersionedDeviceSetupResponseV2) baseJsonObject).getServerOobVersionedDeviceSetupPayload() : baseJsonObject;
    }

    @Override
    public final void run() {
        // A V2 payload that fails isValid() falls through, is not a V3 payload, and ends in the
        // invalid-response failure at the end of run().
        if (this.response instanceof ServerOobVersionedDeviceSetupPayloadV2 && ((ServerOobVersionedDeviceSetupPayloadV2) this.response).isValid()) {
            try {
                ServerOobVersionedDeviceSetupPayloadV2 serverOobVersionedDeviceSetupPayloadV2 = (ServerOobVersionedDeviceSetupPayloadV2) this.response;
                // The V2 check compares the profile's type with the machine's type for plain
                // equality, stricter than the web and workstation grouping used for V3.
                HyprRpAppType hyprRpAppType = this.owner.hyprAppProfile.getHyprRpAppType();
                HyprRpAppType appType = HyprRpAppType.getAppType(serverOobVersionedDeviceSetupPayloadV2.getMachineType());
                HyprSetup.getHyprDataModel(this.owner.hyprBaseActivity).getAppProfiles().verifyRemoteDeviceLimit(this.owner.hyprBaseActivity, HyprRpAppType.getAppType(serverOobVersionedDeviceSetupPayloadV2.getMachineType()));
                HyprUserData curUserProfile = this.owner.hyprAppProfile.getCurUserProfile();
                boolean hasAppProfileDbId = !HyprSetup.getHyprDataModel(this.owner.hyprBaseActivity).getHyprApiActionData().getAppProfileDbId().isEmpty();
                // An existing app profile only accepts a machine of its own type.
                if (hasAppProfileDbId && hyprRpAppType != appType && hyprRpAppType != HyprRpAppType.None) {
                    String str = "getBaseJsonObjectCallback onSuccess V2 machineType: " + serverOobVersionedDeviceSetupPayloadV2.getMachineType() + " cannot be added to appType: " + hyprRpAppType;
                    this.owner.operation.onCallbackFail(this.owner.hyprBaseActivity, this.owner.hyprUserAgentCallback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1108, str, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_DEV_SETUP_INVALID_RP_TYPE, this.owner.hyprBaseActivity.getString(R.string.hypr_error_display_op_dev_setup_invalid_rp_type), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return;
                }
                // Invalid remote devices are cleared from the current user profile before the new
                // one is added, as in the PIN branch of addDeviceToUser.
                curUserProfile.getRemoteDeviceDatas().removeInvalidRemoteDevices(this.owner.hyprBaseActivity);
                HyprRemoteDevice addRemoteDevice = curUserProfile.getRemoteDeviceDatas().addRemoteDevice(this.owner.hyprBaseActivity, serverOobVersionedDeviceSetupPayloadV2, this.owner.hyprAppProfile);
                int oobNegotiatedVersion = curUserProfile.getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
                App.isShowDebug(this.owner.hyprBaseActivity, -1L);
                // A negotiated version of zero or less is not copied to the device.
                if (oobNegotiatedVersion > 0) {
                    addRemoteDevice.setOobNegotiatedVersion(this.owner.hyprBaseActivity, oobNegotiatedVersion);
                }
                this.owner.hyprAppProfile.setCustomerConfigV2(this.owner.hyprBaseActivity, serverOobVersionedDeviceSetupPayloadV2.getServerOobRpConfigV2());
                this.owner.hyprAppProfile.getUafFidoData().setRpDisplayName(this.owner.hyprBaseActivity, serverOobVersionedDeviceSetupPayloadV2.getRpDisplayName());
                // Here the app type and session type come from the stored device's machine type,
                // whereas the V3 path reads them from the payload.
                String machineType = addRemoteDevice.getMachineType();
                this.owner.hyprAppProfile.setHyprRpAppType(this.owner.hyprBaseActivity, HyprRpAppType.getAppType(machineType));
                // The session type goes to the data model's UAF data here; on the V3 path
                // applySetupResponse sets it on the app profile's UAF data.
                HyprSetup.getHyprDataModel(this.owner.hyprBaseActivity).getUafFidoData().setSessionType(this.owner.hyprBaseActivity, SessionType.getSessiontype(machineType));
                // V2 always advances to GetFidoRegistrations, without the PIN distinction that
                // updateAddDeviceState makes for V3.
                curUserProfile.getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetFidoRegistrations);
                this.owner.hyprUserAgentCallback.onSuccess(this.owner.hyprBaseActivity);
            } catch (HyprException e) {
                // Any HyprException from the steps above is reported instead of success.
                this.owner.operation.onCallbackFail(this.owner.hyprBaseActivity, this.owner.hyprUserAgentCallback, e.getStatusResult());
            }
            return;
        }
        if (this.response instanceof ServerOobVersionedDeviceSetupPayloadV3 && ((ServerOobVersionedDeviceSetupPayloadV3) this.response).isValid()) {
            try {
                ServerOobVersionedDeviceSetupPayloadV3 serverOobVersionedDeviceSetupPayloadV3 = (ServerOobVersionedDeviceSetupPayloadV3) this.response;
                // WebsiteOnly and WorkstationOnly share setupByAppType. Any other type, None
                // included, fails with status 1108 before a setup method runs.
                switch (HyprRpAppType.getAppType(serverOobVersionedDeviceSetupPayloadV3.getMachineType())) {
                    case WebsiteOnly:
                    case WorkstationOnly:
                        this.owner.setupByAppType(this.owner.hyprAppProfile, serverOobVersionedDeviceSetupPayloadV3);
                        break;
                    case WorkstationDomain:
                        this.owner.setupDomainWorkstation(this.owner.hyprAppProfile, serverOobVersionedDeviceSetupPayloadV3);
                        break;
                    case Vdi:
                        this.owner.setupDomainVdi(this.owner.hyprAppProfile, serverOobVersionedDeviceSetupPayloadV3);
                        break;
                    default:
                        String str = "getBaseJsonObjectCallback onSuccess V3 invalid machineType: " + serverOobVersionedDeviceSetupPayloadV3.getMachineType();
                        this.owner.operation.onCallbackFail(this.owner.hyprBaseActivity, this.owner.hyprUserAgentCallback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1108, str, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_DEV_SETUP_INVALID_RP_TYPE, this.owner.hyprBaseActivity.getString(R.string.hypr_error_display_op_dev_setup_invalid_rp_type), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        break;
                }
            } catch (HyprException e2) {
                this.owner.operation.onCallbackFail(this.owner.hyprBaseActivity, this.owner.hyprUserAgentCallback, e2.getStatusResult());
            }
            return;
        }
        // The message includes the object's string form and is used both for the log and for the
        // status result.
        String str2 = "getBaseJsonObjectCallback onSuccess not ServerOobVersionedDeviceSetupResponse V2 or V3 instance:" + this.response;
        if (App.isShowRelease(this.owner.hyprBaseActivity, 66561L)) {
            Log.e(this.owner.operation.logTag, str2);
        }
        this.owner.operation.onCallbackFail(this.owner.hyprBaseActivity, this.owner.hyprUserAgentCallback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1108, str2, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_DEV_SETUP_CALLBACK_RESP_INVALID, this.owner.hyprBaseActivity.getString(R.string.hypr_error_display_op_dev_setup_callback_resp_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }
}

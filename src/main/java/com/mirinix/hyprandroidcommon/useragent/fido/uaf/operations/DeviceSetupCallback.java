/*
 * Handles the relying party's answer to a device setup request. onSuccess records a timing mark
 * and hands the response to a DeviceSetupResponseTask on the shared executor. onFail passes the
 * status to the operation's checkVersionRestartOnFail, together with the OOB version the request
 * used. For a V3 payload, the task calls back into setupByAppType, setupDomainWorkstation or
 * setupDomainVdi, chosen by machine type. Each of these checks the remote device limit, attaches
 * the machine with addDeviceToUser, copies the server configuration with applySetupResponse and
 * advances the session with updateAddDeviceState, and only then reports success to the user agent
 * callback; errors go to onCallbackFail directly or are thrown as HyprException for the task to
 * route there.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceSetupPayloadV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.SessionType;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

final class DeviceSetupCallback implements BaseJsonObjectCallback {

    /**
     * Operation data whose user data receives the machine in setupByAppType; the domain paths use
     * the app profile's current user profile instead.
     */
    private HyprUafOperationData hyprUafOperationData;
    /**
     * OOB version the request was built with; only onFail reads it, to hand it to
     * checkVersionRestartOnFail.
     */
    private int oobVersion;
    /**
     * Context for every data model lookup, persisted change and error string; package-visible so
     * DeviceSetupResponseTask can use it.
     */
    final HyprBaseActivity hyprBaseActivity;
    final HyprUserAgentCallback hyprUserAgentCallback;
    /**
     * Owning operation, which supplies logTag, onCallbackFail and checkVersionRestartOnFail.
     */
    final OobRpDeviceSetupOperationV2 operation;
    /**
     * App profile the device is set up under; DeviceSetupResponseTask reads it, and
     * addDeviceToUser passes it when storing the device.
     */
    final HyprAppProfile hyprAppProfile;

    @Override
    public final void onSuccess(BaseJsonObject baseJsonObject) {
        // The same timestamp type and label are used on the failure path, so a timing entry for
        // the response exists whichever way the request ends.
        HyprPerf.getInstance().addTimestamp(this.hyprBaseActivity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, this.operation.logTag, "Rp Device Setup Response From Server", "");
        // Parsing and all data model changes are handed to the executor from
        // App.getExecutorService instead of being done here, and the task reports the outcome
        // itself.
        App.getExecutorService().execute(new DeviceSetupResponseTask(this, baseJsonObject));
    }

    @Override
    public final void onFail(HyprStatusResult hyprStatusResult) {
        // Recorded before the failure is routed, matching the mark taken in onSuccess.
        HyprPerf.getInstance().addTimestamp(this.hyprBaseActivity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, this.operation.logTag, "Rp Device Setup Response From Server", "");
        // A failed request is not reported straight to the user agent callback. It goes through
        // checkVersionRestartOnFail, which also receives the OOB version.
        this.operation.checkVersionRestartOnFail(this.hyprBaseActivity, this.hyprUafOperationData, this.hyprUserAgentCallback, hyprStatusResult, this.oobVersion);
    }

    /**
     * Used for WebsiteOnly and WorkstationOnly machines. The machine goes into the user data held
     * by hyprUafOperationData, not into a user profile picked from dataModelProfileAddin. Any
     * HyprException thrown here or in the helpers propagates to DeviceSetupResponseTask, which
     * reports it through onCallbackFail.
     */
    final void setupByAppType(HyprAppProfile dataModelProfileAddin, ServerOobVersionedDeviceSetupPayloadV3 serverOobVersionedDeviceSetupPayloadV3) throws HyprException {
        App.isShowDebug(this.hyprBaseActivity, -1L);
        HyprSetup.getHyprDataModel(this.hyprBaseActivity).getAppProfiles().verifyRemoteDeviceLimit(this.hyprBaseActivity, HyprRpAppType.getAppType(serverOobVersionedDeviceSetupPayloadV3.getMachineType()));
        // When the app profile database id is empty, the type compatibility check below is skipped
        // entirely.
        boolean hasAppProfileDbId = !HyprSetup.getHyprDataModel(this.hyprBaseActivity).getHyprApiActionData().getAppProfileDbId().isEmpty();
        // The profile's current type must be read before applySetupResponse overwrites it with the
        // incoming machine's type.
        HyprRpAppType hyprRpAppType = dataModelProfileAddin.getHyprRpAppType();
        HyprRpAppType appType = HyprRpAppType.getAppType(serverOobVersionedDeviceSetupPayloadV3.getMachineType());
        if (App.isShowDebug(this.hyprBaseActivity, -1L)) {
            HyprSetup.getHyprDataModel(this.hyprBaseActivity).getHyprApiActionData().getAppProfileDbId();
        }
        // An existing app profile only accepts a machine of a compatible type (web with web, workstation with workstation).
        if (hasAppProfileDbId
                && !(HyprRpAppType.isWeb(hyprRpAppType) && HyprRpAppType.isWeb(appType))
                && !(HyprRpAppType.isWorkstation(hyprRpAppType) && HyprRpAppType.isWorkstation(appType))
                && hyprRpAppType != HyprRpAppType.None) {
            // A profile whose type is None accepts any machine type. Otherwise, when neither isWeb
            // nor isWorkstation holds for both types, the setup fails here with status 1108.
            String str = "getBaseJsonObjectCallback onSuccess V3 machineType: " + serverOobVersionedDeviceSetupPayloadV3.getMachineType() + " cannot be added to appType: " + hyprRpAppType;
            this.operation.onCallbackFail(this.hyprBaseActivity, this.hyprUserAgentCallback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1108, str, HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_DEV_SETUP_INVALID_RP_TYPE, this.hyprBaseActivity.getString(R.string.hypr_error_display_op_dev_setup_invalid_rp_type), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            // Returning before addDeviceToUser means no device is added and onSuccess is never
            // called.
            return;
        }
        // Success is reported only after the device, the profile configuration and the session
        // state have all been written.
        addDeviceToUser(serverOobVersionedDeviceSetupPayloadV3, this.hyprUafOperationData.getHyprUserData());
        applySetupResponse(dataModelProfileAddin, serverOobVersionedDeviceSetupPayloadV3);
        updateAddDeviceState(dataModelProfileAddin);
        this.hyprUserAgentCallback.onSuccess(this.hyprBaseActivity);
    }

    /**
     * Used for WorkstationDomain machines. Picks the user profile the machine joins: first by
     * machine user name and type, then by a domain machine with the same user name, else through
     * setNewDomainUserProfile. A stored device that fails isValidAndSetupDomain is deleted so the
     * setup can be redone; a fully set up device with the same id, name, type and user name stops
     * the setup with status 1302.
     */
    final void setupDomainWorkstation(HyprAppProfile dataModelProfileAddin, ServerOobVersionedDeviceSetupPayloadV3 serverOobVersionedDeviceSetupPayloadV3) throws HyprException {
        App.isShowDebug(this.hyprBaseActivity, -1L);
        HyprSetup.getHyprDataModel(this.hyprBaseActivity).logProfileTree(this.hyprBaseActivity, this.operation.logTag, "setupDomainWorkstationStart");
        // Read from the current user profile before the current profiles may be switched below. It
        // is later stamped onto the new device, so the value follows the machine into whichever
        // profile receives it.
        int oobNegotiatedVersion = dataModelProfileAddin.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
        HyprSetup.getHyprDataModel(this.hyprBaseActivity).getAppProfiles().verifyRemoteDeviceLimit(this.hyprBaseActivity, HyprRpAppType.getAppType(serverOobVersionedDeviceSetupPayloadV3.getMachineType()));
        HyprRemoteDevice machineByMachineUserNameAndType = dataModelProfileAddin.getMachineByMachineUserNameAndType(serverOobVersionedDeviceSetupPayloadV3.getMachineUserName(), serverOobVersionedDeviceSetupPayloadV3.getMachineType());
        // A machine that was never completely set up is removed and set up again.
        if (machineByMachineUserNameAndType != null && !machineByMachineUserNameAndType.isValidAndSetupDomain()) {
            dataModelProfileAddin.getCurUserProfile().getRemoteDeviceDatas().deleteRemoteDevice(this.hyprBaseActivity, machineByMachineUserNameAndType.getDbId());
            machineByMachineUserNameAndType = null;
        }
        if (!(machineByMachineUserNameAndType != null)) {
            // No machine of this type with this user name remains, so look for any domain machine
            // with the same user name to decide which profiles the new machine joins.
            HyprRemoteDevice domainMachineByMachineUserName = dataModelProfileAddin.getDomainMachineByMachineUserName(serverOobVersionedDeviceSetupPayloadV3.getMachineUserName());
            if (!(domainMachineByMachineUserName != null)) {
                App.isShowDebug(this.hyprBaseActivity, -1L);
                // Creates a new user profile only when the current one already holds a valid
                // set-up device; otherwise the current profile is kept.
                setNewDomainUserProfile(dataModelProfileAddin);
            } else {
                App.isShowDebug(this.hyprBaseActivity, -1L);
                // Switches the current profiles by that machine's database id before the device is
                // added to getCurUserProfile().
                dataModelProfileAddin.setAllCurProfilesByMachineDbId(this.hyprBaseActivity, domainMachineByMachineUserName.getDbId());
            }
            // The version read at the start is set again, because addDeviceToUser copies a version
            // only from the now-current profile's session, and only when that value is above zero.
            addDeviceToUser(serverOobVersionedDeviceSetupPayloadV3, dataModelProfileAddin.getCurUserProfile()).setOobNegotiatedVersion(this.hyprBaseActivity, oobNegotiatedVersion);
        } else {
            // A fully set up machine with this user name and type exists, so switch to its
            // profiles, then check for an exact duplicate.
            dataModelProfileAddin.setAllCurProfilesByMachineDbId(this.hyprBaseActivity, machineByMachineUserNameAndType.getDbId());
            // The lookup uses machine id, name, type and user name together. A match that is not
            // fully set up is deleted and replaced; a match that is set up stops the setup.
            HyprRemoteDevice remoteDeviceWithMatchingInfo = dataModelProfileAddin.getCurUserProfile().getRemoteDeviceDatas().getRemoteDeviceWithMatchingInfo(serverOobVersionedDeviceSetupPayloadV3.getMachineId(), serverOobVersionedDeviceSetupPayloadV3.getMachineName(), serverOobVersionedDeviceSetupPayloadV3.getMachineType(), serverOobVersionedDeviceSetupPayloadV3.getMachineUserName());
            App.isShowDebug(this.hyprBaseActivity, -1L);
            if (remoteDeviceWithMatchingInfo != null && !remoteDeviceWithMatchingInfo.isValidAndSetupDomain()) {
                dataModelProfileAddin.getCurUserProfile().getRemoteDeviceDatas().deleteRemoteDevice(this.hyprBaseActivity, remoteDeviceWithMatchingInfo.getDbId());
                remoteDeviceWithMatchingInfo = null;
            }
            if (remoteDeviceWithMatchingInfo != null) {
                if (App.isShowRelease(this.hyprBaseActivity, 66561L)) {
                    String str = "setupDomainWorkstation " + "Remote device already exists.";
                    Log.e(this.operation.logTag, str);
                }
                // Thrown rather than reported here; DeviceSetupResponseTask catches HyprException
                // and passes its status to onCallbackFail.
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1302, "Remote device already exists.", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_DEV_SETUP_CALLBACK_ALREADY_EXISTS, this.hyprBaseActivity.getString(R.string.hypr_error_display_op_dev_setup_callback_already_exists), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            App.isShowDebug(this.hyprBaseActivity, -1L);
            addDeviceToUser(serverOobVersionedDeviceSetupPayloadV3, dataModelProfileAddin.getCurUserProfile()).setOobNegotiatedVersion(this.hyprBaseActivity, oobNegotiatedVersion);
        }
        // Same tail as setupByAppType, run only once the device is stored in the chosen profile.
        applySetupResponse(dataModelProfileAddin, serverOobVersionedDeviceSetupPayloadV3);
        updateAddDeviceState(dataModelProfileAddin);
        HyprSetup.getHyprDataModel(this.hyprBaseActivity).logProfileTree(this.hyprBaseActivity, this.operation.logTag, "setupDomainWorkstationEnd");
        this.hyprUserAgentCallback.onSuccess(this.hyprBaseActivity);
    }

    /**
     * Used for Vdi machines. Profile selection matches setupDomainWorkstation, except that any
     * fully set up machine with the same user name and type stops the setup with status 1302.
     * There is no finer match on machine id and name.
     */
    final void setupDomainVdi(HyprAppProfile dataModelProfileAddin, ServerOobVersionedDeviceSetupPayloadV3 serverOobVersionedDeviceSetupPayloadV3) throws HyprException {
        App.isShowDebug(this.hyprBaseActivity, -1L);
        HyprSetup.getHyprDataModel(this.hyprBaseActivity).logProfileTree(this.hyprBaseActivity, this.operation.logTag, "setupDomainVdiStart");
        // Captured before any profile switch, for the same reason as in setupDomainWorkstation.
        int oobNegotiatedVersion = dataModelProfileAddin.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
        HyprSetup.getHyprDataModel(this.hyprBaseActivity).getAppProfiles().verifyRemoteDeviceLimit(this.hyprBaseActivity, HyprRpAppType.getAppType(serverOobVersionedDeviceSetupPayloadV3.getMachineType()));
        HyprRemoteDevice machineByMachineUserNameAndType = dataModelProfileAddin.getMachineByMachineUserNameAndType(serverOobVersionedDeviceSetupPayloadV3.getMachineUserName(), serverOobVersionedDeviceSetupPayloadV3.getMachineType());
        if (machineByMachineUserNameAndType != null && !machineByMachineUserNameAndType.isValidAndSetupDomain()) {
            dataModelProfileAddin.getCurUserProfile().getRemoteDeviceDatas().deleteRemoteDevice(this.hyprBaseActivity, machineByMachineUserNameAndType.getDbId());
            machineByMachineUserNameAndType = null;
        }
        if (!(machineByMachineUserNameAndType != null)) {
            HyprRemoteDevice domainMachineByMachineUserName = dataModelProfileAddin.getDomainMachineByMachineUserName(serverOobVersionedDeviceSetupPayloadV3.getMachineUserName());
            if (!(domainMachineByMachineUserName != null)) {
                setNewDomainUserProfile(dataModelProfileAddin);
            } else {
                dataModelProfileAddin.setAllCurProfilesByMachineDbId(this.hyprBaseActivity, domainMachineByMachineUserName.getDbId());
            }
            // The new device gets the negotiated version from the profile that was current on
            // entry.
            addDeviceToUser(serverOobVersionedDeviceSetupPayloadV3, dataModelProfileAddin.getCurUserProfile()).setOobNegotiatedVersion(this.hyprBaseActivity, oobNegotiatedVersion);
            applySetupResponse(dataModelProfileAddin, serverOobVersionedDeviceSetupPayloadV3);
            updateAddDeviceState(dataModelProfileAddin);
            HyprSetup.getHyprDataModel(this.hyprBaseActivity).logProfileTree(this.hyprBaseActivity, this.operation.logTag, "setupDomainVdiEnd");
            this.hyprUserAgentCallback.onSuccess(this.hyprBaseActivity);
        } else {
            // Logging depends on App.isShowRelease for this flag value; the exception is thrown
            // either way.
            if (App.isShowRelease(this.hyprBaseActivity, 66561L)) {
                String str = "setupDomainVdi " + "Remote device already exists.";
                Log.e(this.operation.logTag, str);
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1302, "Remote device already exists.", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_DEV_SETUP_CALLBACK_ALREADY_EXISTS, this.hyprBaseActivity.getString(R.string.hypr_error_display_op_dev_setup_callback_already_exists), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Built by createCallback in OobRpDeviceSetupOperationV2 for each request it sends, carrying
     * the OOB version of that request.
     */
    DeviceSetupCallback(OobRpDeviceSetupOperationV2 oobRpDeviceSetupOperationV2, HyprBaseActivity hyprBaseActivity, HyprUafOperationData hyprUafOperationData, HyprUserAgentCallback hyprUserAgentCallback, HyprAppProfile dataModelProfileAddin, int oobVersion) {
        this.operation = oobRpDeviceSetupOperationV2;
        this.hyprBaseActivity = hyprBaseActivity;
        this.hyprUafOperationData = hyprUafOperationData;
        this.hyprUserAgentCallback = hyprUserAgentCallback;
        this.hyprAppProfile = dataModelProfileAddin;
        this.oobVersion = oobVersion;
    }

    /**
     * Decides which user profile a new domain machine goes into. If the current user profile has
     * no valid set-up remote device, nothing changes and the machine joins that profile. Otherwise
     * a new user profile is added through addUserProfile_2. For a PIN add, the new profile starts
     * empty. For any other add type, the device in progress from getCurRemoteDevice is moved into
     * it, and a missing current device fails with status 1305.
     */
    private void setNewDomainUserProfile(HyprAppProfile dataModelProfileAddin) throws HyprException {
        HyprUserData curUserProfile = dataModelProfileAddin.getCurUserProfile();
        if (curUserProfile.getRemoteDeviceDatas().isAnyValidSetupRemoteDevices()) {
            App.isShowDebug(this.hyprBaseActivity, -1L);
            if (curUserProfile.getRemoteDeviceDatas().getCurSessionData().getAddRemoteDeviceType() == HyprSessionData.AddRemoteDeviceType.PIN) {
                dataModelProfileAddin.addUserProfile_2(this.hyprBaseActivity, "");
                return;
            }
            HyprRemoteDevice curRemoteDevice = curUserProfile.getRemoteDeviceDatas().getCurRemoteDevice();
            if (!(curRemoteDevice != null)) {
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "setNewDomainUserProfile curRemoteDevice was null", HyprDisplayCodes.HYPR_DISPLAY_CODE_OP_INIT_NULL, this.hyprBaseActivity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            // Move the device being added from the current user profile to the new one.
            dataModelProfileAddin.addUserProfile_2(this.hyprBaseActivity, "").getRemoteDeviceDatas().addDuringMigration(this.hyprBaseActivity, curRemoteDevice);
            // Removed from the old profile only after it has been added to the new one.
            curUserProfile.getRemoteDeviceDatas().removeDuringMigration(this.hyprBaseActivity, curRemoteDevice.getDbId());
            return;
        }
        App.isShowDebug(this.hyprBaseActivity, -1L);
    }

    /**
     * Moves the add-device flow forward: a PIN add goes to GetFeatureFlags, every other add type
     * to GetFidoRegistrations. It reads the session of whichever user profile is current at call
     * time, so it must run after any profile switch.
     */
    private static void updateAddDeviceState(HyprAppProfile dataModelProfileAddin) throws HyprException {
        HyprSessionData.AddRemoteDeviceState addRemoteDeviceState = dataModelProfileAddin.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getAddRemoteDeviceType() != HyprSessionData.AddRemoteDeviceType.PIN ? HyprSessionData.AddRemoteDeviceState.GetFidoRegistrations : HyprSessionData.AddRemoteDeviceState.GetFeatureFlags;
        dataModelProfileAddin.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(addRemoteDeviceState);
    }

    /**
     * Stores the payload's machine under hyprUserData and returns the stored device. For a PIN
     * add, invalid devices are removed first and addRemoteDevice creates a new device; any other
     * add type goes through addInfoToInitRemoteDevice instead. The session's negotiated version is
     * copied only when above zero, so a value of 0 leaves the device's version unchanged. The
     * payload's negotiated release version is always set.
     */
    private HyprRemoteDevice addDeviceToUser(ServerOobVersionedDeviceSetupPayloadV3 serverOobVersionedDeviceSetupPayloadV3, HyprUserData hyprUserData) throws HyprException {
        HyprRemoteDevice addInfoToInitRemoteDevice;
        if (!(hyprUserData.getRemoteDeviceDatas().getCurSessionData().getAddRemoteDeviceType() == HyprSessionData.AddRemoteDeviceType.PIN)) {
            addInfoToInitRemoteDevice = hyprUserData.getRemoteDeviceDatas().addInfoToInitRemoteDevice(this.hyprBaseActivity, serverOobVersionedDeviceSetupPayloadV3, this.hyprAppProfile);
        } else {
            hyprUserData.getRemoteDeviceDatas().removeInvalidRemoteDevices(this.hyprBaseActivity);
            addInfoToInitRemoteDevice = hyprUserData.getRemoteDeviceDatas().addRemoteDevice(this.hyprBaseActivity, serverOobVersionedDeviceSetupPayloadV3, this.hyprAppProfile);
        }
        String negRelVer = serverOobVersionedDeviceSetupPayloadV3.getNegRelVer();
        int oobNegotiatedVersion = hyprUserData.getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
        if (App.isShowDebug(this.hyprBaseActivity, -1L)) {
            addInfoToInitRemoteDevice.toDisplayText(this.hyprBaseActivity);
        }
        if (oobNegotiatedVersion > 0) {
            addInfoToInitRemoteDevice.setOobNegotiatedVersion(this.hyprBaseActivity, oobNegotiatedVersion);
        }
        addInfoToInitRemoteDevice.setNegRelVer(this.hyprBaseActivity, negRelVer);
        return addInfoToInitRemoteDevice;
    }

    /**
     * Copies the server's answer into the app profile: customer config, RP display name, the
     * offline access config nested in the same V3 config, and the app type and session type, both
     * derived from the machine type. Because it overwrites the profile's app type, the
     * compatibility check in setupByAppType has to run before it.
     */
    private void applySetupResponse(HyprAppProfile dataModelProfileAddin, ServerOobVersionedDeviceSetupPayloadV3 serverOobVersionedDeviceSetupPayloadV3) {
        dataModelProfileAddin.setCustomerConfigV2(this.hyprBaseActivity, serverOobVersionedDeviceSetupPayloadV3.getServerOobRpConfigV3());
        dataModelProfileAddin.getUafFidoData().setRpDisplayName(this.hyprBaseActivity, serverOobVersionedDeviceSetupPayloadV3.getRpDisplayName());
        dataModelProfileAddin.setServerOobRpConfigOfflineAccessV3(this.hyprBaseActivity, serverOobVersionedDeviceSetupPayloadV3.getServerOobRpConfigV3().getServerOobRpConfigOfflineAccessV3());
        dataModelProfileAddin.setHyprRpAppType(this.hyprBaseActivity, HyprRpAppType.getAppType(serverOobVersionedDeviceSetupPayloadV3.getMachineType()));
        dataModelProfileAddin.getUafFidoData().setSessionType(this.hyprBaseActivity, SessionType.getSessiontype(serverOobVersionedDeviceSetupPayloadV3.getMachineType()));
    }
}

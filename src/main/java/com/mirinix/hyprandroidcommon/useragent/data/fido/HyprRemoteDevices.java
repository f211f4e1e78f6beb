/*
 * Keeps an ordered collection of remote device records together with one HyprSessionData object
 * that every device shares. The db ids, the current id and the default id are persisted in
 * settings prefs under keys built from keyPrefix. deviceIds and remoteDevices are parallel lists:
 * each add appends to both, and deletion uses the position found in deviceIds to remove from both.
 * The add flows first validate the machine fields with checkRemoteDeviceCanBeAdded, then generate
 * a random db id, make it current, copy payload fields into the device and into sessionData, and
 * save the id list. Push payloads are decoded through HyprPushPayloadAdapter and are either
 * matched to a stored device or copied into sessionData.
 */
package com.mirinix.hyprandroidcommon.useragent.data.fido;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegStartRespClient;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegStartRespPayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.DefaultActions;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobAuthorizePayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayloadShoveAuthentication;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayloadShoveRegistration;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayloadShoveTransaction;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceSetupPayloadBase;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineState;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineWebRegState;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushPayloadAdapter;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprTransactionData;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable holder for the device set; serialVersionUID is fixed so serialized forms keep
 * matching while this class's fields stay compatible.
 */
public final class HyprRemoteDevices implements Serializable {
    private static final long serialVersionUID = 42L;

    /**
     * Log tag built per instance from the simple class name, which gives
     * "HYPR_CM_HyprRemoteDevices"; every Log.e call in this class uses it.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * Marker written as both machine id and machine name by addCorrespondingWebRegWs, so these
     * fields are non-empty before real values arrive.
     */
    public static final String VDI_VALUE_NOT_SET = "VDI_VALUE_NOT_SET";

    // Shared by all remote devices
    private HyprSessionData sessionData;
    /**
     * Prepended to every prefs key through getPrefsKeyPrefix; both init methods reset it to "", so
     * only the Context constructor gives it a real value.
     */
    private String keyPrefix;

    // remote devices array list
    private String curRemoteDeviceDbId; // currently selected remote device curRemoteDeviceDbId.
                                        // use curRemoteDeviceDbId to getRemoteDevicePosition value used in ui.
    private String defaultRemoteDeviceDbId; // default remote device
    /**
     * Holds db ids in the same order as remoteDevices, so index i in both lists names the same
     * device. deleteRemoteDevice and getCurRemoteDevicePosition rely on this pairing.
     */
    private List<String> deviceIds;
    /**
     * Device objects, rebuilt from deviceIds on load; must stay index-aligned with deviceIds.
     */
    private List<HyprRemoteDevice> remoteDevices;

    /**
     * Builds empty in-memory state and reads no prefs; keyPrefix stays "", so any later save
     * writes keys that begin with "_HyprRemoteDeviceDatas_PrefsKey_".
     */
    public HyprRemoteDevices() {
        initFields();
    }

    /**
     * Order matters here: initFieldsWithContext resets keyPrefix to "", so the prefix must be
     * assigned after it and before any key getter runs. loadDeviceIds must also run before
     * loadRemoteDevices, which iterates deviceIds.
     */
    public HyprRemoteDevices(final Context context, final String newKeyPrefix) {
        initFieldsWithContext(context);

        keyPrefix = newKeyPrefix;
        // A missing key yields "", which isExistAndValidCurRemoteDevice and getRemoteDevice treat
        // as "no current device".
        curRemoteDeviceDbId = HyprPrefs.getSettingsParam(context, getCurRemoteDeviceDbIdKey(), "");
        defaultRemoteDeviceDbId = HyprPrefs.getSettingsParam(context, getDefaultRemoteDeviceDbIdKey(), "");
        loadDeviceIds(context);
        loadRemoteDevices(context);
    }

    /**
     * Used by the no-arg constructor; it differs from initFieldsWithContext only in building
     * HyprSessionData without a Context.
     */
    private void initFields() {
        sessionData = new HyprSessionData();
        keyPrefix = "";
        curRemoteDeviceDbId = "";
        defaultRemoteDeviceDbId = "";
        deviceIds = new ArrayList<>();
        remoteDevices = new ArrayList<>();
    }

    /**
     * Context-aware reset used by the loading constructor; the caller must overwrite keyPrefix
     * afterwards.
     */
    private void initFieldsWithContext(final Context context) {
        sessionData = new HyprSessionData(context);
        keyPrefix = "";
        curRemoteDeviceDbId = "";
        defaultRemoteDeviceDbId = "";
        deviceIds = new ArrayList<>();
        remoteDevices = new ArrayList<>();
    }

    /**
     * Returns "" outside debug builds; in debug it dumps the ids, the session data and each
     * device's own text in list order.
     */
    public final String toDisplayText(final Context context) {
        StringBuilder sb = new StringBuilder();
        if (App.isDebug()) {
            sb.append("CurRemoteDeviceDbId: ").append(curRemoteDeviceDbId).append("\n");
            sb.append("DefaultRemoteDeviceDbId: ").append(defaultRemoteDeviceDbId).append("\n");
            sb.append("------------------------------------\n");
            sb.append("HyprSessionData:\n");
            sb.append(sessionData.toDisplayText());
            sb.append("------------------------------------\n");
            sb.append("HyprRemoteDevices:\n");
            for (HyprRemoteDevice remoteDevice : remoteDevices) {
                sb.append("------------------------------------\n");
                sb.append(remoteDevice.toDisplayText(context));
                sb.append("------------------------------------\n");
            }
        }
        return sb.toString();
    }

    /**
     * Deletes each device's stored data, resets in-memory state and removes the cur id, default id
     * and id list prefs. keyPrefix is kept, so later saves go to the same keys.
     */
    public final void delete(final Context context) throws HyprException {
        // A HyprException from any device's delete propagates at once, so the remaining devices,
        // the in-memory reset and the prefs removal below are skipped in that case.
        if (remoteDevices != null) {
            for (HyprRemoteDevice remoteDevice : remoteDevices) {
                remoteDevice.delete(context);
            }
        }

        // A fresh session object replaces the old one rather than resetting it; a HyprSessionData
        // reference obtained earlier through getCurSessionData no longer belongs to this
        // container.
        sessionData = new HyprSessionData(context);
        curRemoteDeviceDbId = "";
        defaultRemoteDeviceDbId = "";
        deviceIds = new ArrayList<>();
        remoteDevices = new ArrayList<>();

        deletePrefs(context);
    }

    /**
     * Any HyprException from the session reset or the device soft reset is swallowed, so callers
     * cannot tell whether the device was actually reset. The device step only runs when a valid,
     * set-up current device exists.
     */
    public final void softResetCurRemoteDevice(final Context context) {
        try {
            // remove sessiondata first since updating remoteDevice may throw
            sessionData.reset(context);

            // soft reset the remoteDevice
            if (isExistAndValidCurRemoteDevice()) {
                HyprRemoteDevice curRemoteDevice = getCurRemoteDevice();
                if (curRemoteDevice != null) {
                    curRemoteDevice.softReset(context);
                }
            }
        } catch (HyprException ignored) {
        }
    }

    /**
     * After the session reset, deleteCurrentRemoteDevice removes the current device;
     * deleteRemoteDevice then moves the current id to the first remaining id, or to "" when none
     * remain.
     */
    public final void hardResetCurRemoteDevice(final Context context) throws HyprException {
        // remove sessiondata first since updating remoteDevice may throw
        sessionData.reset(context);
        deleteCurrentRemoteDevice(context);
    }

    // ================================================================================================================
    // Properties
    // ================================================================================================================

    // container state properties
    public final boolean isAddRemoteDeviceStateInProgress() {
        // Container-level flags live in the shared session data, not in any one device.
        return sessionData.isAddRemoteDeviceStateInProgress();
    }

    public final boolean isUnlockRemoteDeviceStateInProgress() {
        return sessionData.isUnlockRemoteDeviceStateInProgress();
    }

    public final boolean isOfflineUnlockRemoteDeviceStateInProgress() {
        return sessionData.isOfflineUnlockRemoteDeviceStateInProgress();
    }

    public final boolean isDeleteRemoteDeviceStateInProgress() {
        return sessionData.isDeleteRemoteDeviceStateInProgress();
    }

    // object state properties
    public final boolean isExistAndValidCurRemoteDevice() {
        // Gives false when either list is empty or the current id is empty, and otherwise requires
        // that the id resolves to a device whose isValidAndSetup is true. A HyprException from the
        // lookup is mapped to false rather than thrown.
        boolean retVal = false;
        try {
            retVal = !((remoteDevices == null || remoteDevices.size() <= 0)
                    || (deviceIds == null || deviceIds.size() <= 0)
                    || (TextUtils.isEmpty(curRemoteDeviceDbId)));

            if (retVal) {
                HyprRemoteDevice curRemoteDevice = getRemoteDevice(curRemoteDeviceDbId);
                retVal = curRemoteDevice != null && curRemoteDevice.isValidAndSetup();
            }
        } catch (HyprException ex) {
            retVal = false;
        }
        return retVal;
    }

    /**
     * Returns -1 only when remoteDevices is null, which lets callers tell a missing list from an
     * empty one (0).
     */
    public final int getSize() {
        int retVal = -1;
        if (remoteDevices != null) {
            retVal = remoteDevices.size();
        }
        return retVal;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    public final boolean isRemoteDeviceExists(String remoteDeviceDbId) {
        if ((remoteDeviceDbId == null) || (deviceIds == null) || (deviceIds.size() <= 0)) {
            return false;
        }
        return deviceIds.contains(remoteDeviceDbId);
    }

    /**
     * Case-sensitive match on named user and machine; returns true on the first device matching
     * both.
     */
    public final boolean isRemoteDeviceExists(final String remoteDeviceUserName, final String computerName) {
        if ((remoteDevices != null) && (remoteDevices.size() > 0)) {
            for (HyprRemoteDevice remoteDevice : remoteDevices) {
                if (remoteDevice.getNamedUser().equals(remoteDeviceUserName)
                        && remoteDevice.getMachine().equals(computerName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The machine argument is compared against getMachineType, and remoteDeviceId against
     * getMachineId; all three must match exactly. The first match is returned, or null when none
     * matches.
     */
    public final HyprRemoteDevice getRemoteDeviceWithMatchingInfo(final String remoteDeviceId,
                                                                  final String machine,
                                                                  final String machineUserName) {
        if ((remoteDevices != null) && (remoteDevices.size() > 0)) {
            for (HyprRemoteDevice remoteDevice : remoteDevices) {
                if (remoteDevice.getMachineId().equals(remoteDeviceId)
                        && remoteDevice.getMachineType().equals(machine)
                        && remoteDevice.getMachineUserName().equals(machineUserName)) {
                    return remoteDevice;
                }
            }
        }
        return null;
    }

    // @return HyprRemoteDevice - returned if match found, otherwise null
    public final HyprRemoteDevice getRemoteDeviceWithMatchingInfo(final String machineId,
                                                                  final String machineName,
                                                                  final String machineType,
                                                                  final String machineUserName) {
        if ((remoteDevices != null) && (remoteDevices.size() > 0)) {
            for (HyprRemoteDevice remoteDevice : remoteDevices) {
                if (remoteDevice.getMachineId().equals(machineId)
                        && (remoteDevice.getMachineName().equals(machineName))
                        && remoteDevice.getMachineType().equals(machineType)
                        && remoteDevice.getMachineUserName().equals(machineUserName)) {
                    return remoteDevice;
                }
            }
        }
        return null;
    }

    /**
     * Skips the device whose db id equals the excluded id and reports whether any other device is
     * valid and set up; with a single device that is excluded, the result is false.
     */
    public final boolean isAnyOtherValidSetupRemoteDevices(final String remoteDeviceDbIdToExclude) {
        if ((remoteDevices != null) && (remoteDevices.size() > 0)) {
            for (HyprRemoteDevice remoteDevice : remoteDevices) {
                if (!remoteDevice.getDbId().equals(remoteDeviceDbIdToExclude)) {
                    if (remoteDevice.isValidAndSetup()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final boolean isAnyValidSetupRemoteDevices() {
        if ((remoteDevices != null) && (remoteDevices.size() > 0)) {
            for (HyprRemoteDevice remoteDevice : remoteDevices) {
                if (remoteDevice.isValidAndSetup()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the device's own isValidAndSetupDomain check; returns on the first hit.
     */
    public final boolean isAnyValidSetupDomainRemoteDevices() {
        if ((remoteDevices != null) && (remoteDevices.size() > 0)) {
            for (HyprRemoteDevice remoteDevice : remoteDevices) {
                if (remoteDevice.isValidAndSetupDomain()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Iterates getHyprRemoteDeviceData directly without the null guard the other scans use; the
     * context argument is not read.
     */
    public final boolean isAnyOfflineSetup(final Context context) {
        for (HyprRemoteDevice hyprRemoteDevice : getHyprRemoteDeviceData()) {
            if (hyprRemoteDevice.isOfflineValidAndSetup()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The argument is passed to getRemoteDevice, which matches db ids, so a device is found only
     * when the value equals a stored db id.
     */
    public final boolean isOfflineSetup(final Context context, final String userName) throws HyprException {
        HyprRemoteDevice remoteDevice = getRemoteDevice(userName);
        return remoteDevice != null && remoteDevice.isOfflineValidAndSetup();
    }

    /**
     * A device qualifies when HyprRpAppType.isDomainAccount accepts its machine type and its
     * machine user name matches exactly; the first such device in list order is returned.
     */
    public final HyprRemoteDevice getDomainMachineByMachineUserName(final String machineUserName) {
        if ((remoteDevices != null) && (remoteDevices.size() > 0)) {
            for (HyprRemoteDevice remoteDevice : remoteDevices) {
                if ((HyprRpAppType.isDomainAccount(remoteDevice.getMachineType()))
                        && (remoteDevice.getMachineUserName().equals(machineUserName))) {
                    return remoteDevice;
                }
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match on both type and user name; returns the first such device in
     * list order.
     */
    public final HyprRemoteDevice getMachineByMachineUserNameAndType(final String machineUserName,
                                                                     final String machineType) {
        if ((remoteDevices != null) && (remoteDevices.size() > 0)) {
            for (HyprRemoteDevice remoteDevice : remoteDevices) {
                if ((remoteDevice.getMachineType().equals(machineType))
                        && (remoteDevice.getMachineUserName().equals(machineUserName))) {
                    return remoteDevice;
                }
            }
        }
        return null;
    }

    // makes the first valid and set up domain remote device the current one
    public final void setCurRemoteDeviceToFirstDomainAvailable(final Context context) {
        // setCurRemoteDeviceByDbId throws only when the id is absent from deviceIds; on that
        // failure the loop moves on to the next domain device. When nothing qualifies, the current
        // id is left unchanged.
        if ((remoteDevices != null) && (remoteDevices.size() > 0)) {
            for (HyprRemoteDevice remoteDevice : remoteDevices) {
                if (remoteDevice.isValidAndSetupDomain()) {
                    try {
                        setCurRemoteDeviceByDbId(context, remoteDevice.getDbId());
                        return;
                    } catch (HyprException ex) {
                        App.isShowDebug(context, -1L);
                    }
                }
            }
        }
    }

    // ================================================================================================================
    // Add/Delete Remote Devices
    // ================================================================================================================

    public final HyprRemoteDevice addCorrespondingWebRegWs(final Context context,
                                                           final HyprRemoteDevice correspondingWebRegWebsiteHyprRemoteDevice) throws HyprException {
        HyprRemoteDevice hyprRemoteDevice = addEmptyRemoteDevice(context);

        // WaitingForCert is the first web-reg state; addCertRetrievedWebRegWsIfNeeded later moves
        // the device to WaitingForFirstLogin.
        hyprRemoteDevice.setHyprMachineWebRegState(context, HyprMachineWebRegState.WaitingForCert);
        hyprRemoteDevice.setCorrespondingWebRegWebsiteDbId(context, correspondingWebRegWebsiteHyprRemoteDevice.getDbId());
        hyprRemoteDevice.setMachineState(context, HyprMachineState.NO_STATUS);
        // Typed as Vdi at this stage; addPersistedWebRegWs creates devices typed WorkstationDomain
        // instead.
        hyprRemoteDevice.setMachineType(context, HyprRpAppType.getName(HyprRpAppType.Vdi));
        hyprRemoteDevice.setMachine(context, correspondingWebRegWebsiteHyprRemoteDevice.getMachine());
        hyprRemoteDevice.setMachineUserName(context, correspondingWebRegWebsiteHyprRemoteDevice.getMachineUserName());
        hyprRemoteDevice.setMachineDisplayName(context, context.getString(R.string.hypr_cert_pending_name));
        // Fixed login cert string that addCertRetrievedWebRegWsIfNeeded replaces with the website
        // device's login cert.
        hyprRemoteDevice.setLoginCert(context, "FAKE_WEB_REG_LOGIN_CERT_STRING");
        hyprRemoteDevice.setMachineId(context, VDI_VALUE_NOT_SET); //just a placeholder
        hyprRemoteDevice.setMachineName(context, VDI_VALUE_NOT_SET); //just a placeholder

        return hyprRemoteDevice;
    }

    public final HyprRemoteDevice addCertRetrievedWebRegWsIfNeeded(final Context context,
                                                                   final HyprRemoteDevice correspondingWebRegWebsiteHyprRemoteDevice) throws HyprException {

        // first pull out the workstation remote device belonging to the website remote device
        HyprRemoteDevice hyprRemoteDevice = null;
        // Finds the first device whose corresponding website db id equals the website device's db
        // id. remoteDevices is iterated without a null check.
        for (HyprRemoteDevice queryRemoteDevice : remoteDevices) {
            if (queryRemoteDevice.getCorrespondingWebRegWebsiteDbId().equals(correspondingWebRegWebsiteHyprRemoteDevice.getDbId())) {
                hyprRemoteDevice = queryRemoteDevice;
                break;
            }
        }

        // if null want to make sure we add the placeholder
        if (hyprRemoteDevice == null) {
            // Only a newly created device becomes current; an existing matching device is updated
            // without changing the current id.
            hyprRemoteDevice = addCorrespondingWebRegWs(context, correspondingWebRegWebsiteHyprRemoteDevice);
        }

        // Certificates, key agreement key, counter and HMAC seeds are copied from the website
        // device so that both records hold the same values.
        hyprRemoteDevice.setHyprMachineWebRegState(context, HyprMachineWebRegState.WaitingForFirstLogin);
        hyprRemoteDevice.setSigningCert(context, correspondingWebRegWebsiteHyprRemoteDevice.getSigningCert());
        hyprRemoteDevice.setKeyAgreementPublicKey(context, correspondingWebRegWebsiteHyprRemoteDevice.getKeyAgreementPublicKey());
        hyprRemoteDevice.setEncCounter(context, correspondingWebRegWebsiteHyprRemoteDevice.getEncCounter());
        hyprRemoteDevice.setLoginCert(context, correspondingWebRegWebsiteHyprRemoteDevice.getLoginCert());
        hyprRemoteDevice.setHmacDeviceSeed(context, correspondingWebRegWebsiteHyprRemoteDevice.getHmacDeviceSeed());
        hyprRemoteDevice.setHmacAuthenticationSeed(context, correspondingWebRegWebsiteHyprRemoteDevice.getHmacAuthenticationSeed());

        // Both user name fields take the website device's getMachineUserNameWs, which replaces the
        // getMachineUserName value that addCorrespondingWebRegWs wrote.
        hyprRemoteDevice.setMachineUserName(context, correspondingWebRegWebsiteHyprRemoteDevice.getMachineUserNameWs());
        hyprRemoteDevice.setMachineUserNameWs(context, correspondingWebRegWebsiteHyprRemoteDevice.getMachineUserNameWs());
        hyprRemoteDevice.setDefaultAuthWsAction(context, correspondingWebRegWebsiteHyprRemoteDevice.getDefaultAuthWsAction());
        hyprRemoteDevice.setOobNegotiatedVersion(context, correspondingWebRegWebsiteHyprRemoteDevice.getOobNegotiatedVersion());

        return hyprRemoteDevice;
    }

    public final HyprRemoteDevice addPersistedWebRegWs(final Context context,
                                                       final HyprRemoteDevice correspondingWebRegWebsiteHyprRemoteDevice,
                                                       final String encryptedKeyExchangePublicKey,
                                                       final String authenticationCert) throws HyprException {
        // Creates the device in Paired state directly; addEmptyRemoteDevice has already made it
        // current and saved the id list.
        HyprRemoteDevice hyprRemoteDevice = addEmptyRemoteDevice(context);

        hyprRemoteDevice.setHyprMachineWebRegState(context, HyprMachineWebRegState.Paired);
        // Copies the argument's own corresponding website db id, not the argument's db id, so the
        // new device points at the same website record that the argument points at.
        hyprRemoteDevice.setCorrespondingWebRegWebsiteDbId(context, correspondingWebRegWebsiteHyprRemoteDevice.getCorrespondingWebRegWebsiteDbId());
        hyprRemoteDevice.setSigningCert(context, correspondingWebRegWebsiteHyprRemoteDevice.getSigningCert());
        // The key agreement key and the login cert come from the explicit parameters; the other
        // crypto fields come from the argument device.
        hyprRemoteDevice.setKeyAgreementPublicKey(context, encryptedKeyExchangePublicKey);
        hyprRemoteDevice.setEncCounter(context, correspondingWebRegWebsiteHyprRemoteDevice.getEncCounter());
        hyprRemoteDevice.setLoginCert(context, authenticationCert);
        hyprRemoteDevice.setHmacDeviceSeed(context, correspondingWebRegWebsiteHyprRemoteDevice.getHmacDeviceSeed());
        hyprRemoteDevice.setHmacAuthenticationSeed(context, correspondingWebRegWebsiteHyprRemoteDevice.getHmacAuthenticationSeed());
        hyprRemoteDevice.setMachineState(context, HyprMachineState.NO_STATUS);
        // Machine id and name are copied from the argument, so they replace the VDI_VALUE_NOT_SET
        // marker only if the argument already carries real values.
        hyprRemoteDevice.setMachineType(context, HyprRpAppType.getName(HyprRpAppType.WorkstationDomain));
        hyprRemoteDevice.setMachineUserName(context, correspondingWebRegWebsiteHyprRemoteDevice.getMachineUserNameWs());
        hyprRemoteDevice.setMachineUserNameWs(context, correspondingWebRegWebsiteHyprRemoteDevice.getMachineUserNameWs());
        hyprRemoteDevice.setDefaultAuthWsAction(context, correspondingWebRegWebsiteHyprRemoteDevice.getDefaultAuthWsAction());
        hyprRemoteDevice.setOobNegotiatedVersion(context, correspondingWebRegWebsiteHyprRemoteDevice.getOobNegotiatedVersion());
        hyprRemoteDevice.setMachineId(context, correspondingWebRegWebsiteHyprRemoteDevice.getMachineId());
        hyprRemoteDevice.setMachineName(context, correspondingWebRegWebsiteHyprRemoteDevice.getMachineName());

        return hyprRemoteDevice;
    }

    // adds an empty remote device to the list and sets it as cur remote device
    public final HyprRemoteDevice addEmptyRemoteDevice(final Context context) {
        // Steps run in a fixed order: append the id, make it current, build the device, and append
        // it at the matching index so both lists stay aligned. The id list is saved last.
        String remoteDeviceId = generateDbId();
        deviceIds.add(remoteDeviceId);

        // make sure this is the cur remote device
        setCurRemoteDeviceDbId(context, remoteDeviceId);

        HyprRemoteDevice remoteDevice = new HyprRemoteDevice(context, remoteDeviceId);
        remoteDevices.add(remoteDevice);

        // first one added becomes the default
        if (deviceIds.size() == 1) {
            setDefaultRemoteDeviceDbId(context, remoteDeviceId);
        }

        if (App.isShowDebug(context, -1L)) {
            StringBuilder sb = new StringBuilder();
            sb.append("addEmptyRemoteDevice");
            sb.append(" mCurRemoteDeviceDbId: ").append(curRemoteDeviceDbId);
            sb.append(" mDefaultRemoteDeviceDbId: ").append(defaultRemoteDeviceDbId);
            sb.append(" remoteDevice: ").append(remoteDevice.toString());
        }

        // Saving after both appends keeps the persisted id list in step with the in-memory lists.
        saveDeviceIds(context);
        return remoteDevice;
    }

    // adds a new remote device from the setup payload and marks it as the cur remote device
    public final HyprRemoteDevice addRemoteDevice(final Context context,
                                                       final ServerOobVersionedDeviceSetupPayloadBase newServerOobVersionedDeviceSetupPayload,
                                                        HyprAppProfile profile) throws HyprException {
        // Can throw on empty fields or on a fully set-up identical device. It can also delete an
        // incomplete identical device, which may move the current id.
        checkRemoteDeviceCanBeAdded(context,
                newServerOobVersionedDeviceSetupPayload.getMachineId(),
                newServerOobVersionedDeviceSetupPayload.getMachineName(),
                newServerOobVersionedDeviceSetupPayload.getMachineType(),
                newServerOobVersionedDeviceSetupPayload.getMachineUserName(),
                newServerOobVersionedDeviceSetupPayload.getSessionId());

        // Only remoteDevices is re-created here; deviceIds is used below without this guard.
        if (remoteDevices == null) {
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, "addRemoteDevice HyprRemoteDevice was null. creating new.");
            }
            // Recovery path that starts a fresh list; it is logged in release builds.
            remoteDevices = new ArrayList<>();
        }

        // delete existing remote device info, if exists, before adding
        deleteDuplicateDeviceByMachineId(
                context,
                newServerOobVersionedDeviceSetupPayload.getMachineId(),
                newServerOobVersionedDeviceSetupPayload.getMachineUserName());

        // add the new remote device
        String remoteDeviceId = generateDbId();
        // The id is appended before the device object exists; the device is appended at the same
        // index further down.
        deviceIds.add(remoteDeviceId);

        // make sure this is the cur remote device
        setCurRemoteDeviceDbId(context, remoteDeviceId);

        HyprRemoteDevice remoteDevice = new HyprRemoteDevice(context, remoteDeviceId);
        // The payload is applied before the device joins remoteDevices. This also overwrites the
        // shared session id, type, links and transaction data.
        applySetupPayload(context, remoteDevice, newServerOobVersionedDeviceSetupPayload, profile);

        remoteDevices.add(remoteDevice);

        // first one added becomes the default
        if (deviceIds.size() == 1) {
            setDefaultRemoteDeviceDbId(context, remoteDeviceId);
        }

        if (App.isShowDebug(context, -1L)) {
            StringBuilder sb = new StringBuilder();
            sb.append("addRemoteDevice");
            sb.append(" mCurRemoteDeviceDbId: ").append(curRemoteDeviceDbId);
            sb.append(" mDefaultRemoteDeviceDbId: ").append(defaultRemoteDeviceDbId);
            sb.append(" remoteDevice: ").append(remoteDevice.toString());
        }

        saveDeviceIds(context);
        return remoteDevice;
    }

    // applies the setup payload to the remote device in INIT state, or adds a new one if none exists
    public final HyprRemoteDevice addInfoToInitRemoteDevice(final Context context,
                                                            final ServerOobVersionedDeviceSetupPayloadBase newServerOobVersionedDeviceSetupPayload,
                                                            HyprAppProfile profile) throws HyprException {
        checkRemoteDeviceCanBeAdded(context,
                newServerOobVersionedDeviceSetupPayload.getMachineId(),
                newServerOobVersionedDeviceSetupPayload.getMachineName(),
                newServerOobVersionedDeviceSetupPayload.getMachineType(),
                newServerOobVersionedDeviceSetupPayload.getMachineUserName(),
                newServerOobVersionedDeviceSetupPayload.getSessionId());

        // Check for an INIT state rd
        String initRdDbId = "";
        // Only the first INIT device in list order is picked; any other INIT devices are left as
        // they are.
        for (HyprRemoteDevice hyprRemoteDevice : getHyprRemoteDeviceData()) {
            if (hyprRemoteDevice.getMachineState().equals(HyprMachineState.INIT)) {
                initRdDbId = hyprRemoteDevice.getDbId();
                break;
            }
        }

        // if INIT is empty, add new remote device
        HyprRemoteDevice curRemoteDevice;
        if (!TextUtils.isEmpty(initRdDbId)) {
            // The id comes from the list itself, so setCurRemoteDeviceByDbId accepts it unless
            // deviceIds lacks it.
            setCurRemoteDeviceByDbId(context, initRdDbId);
            curRemoteDevice = getCurRemoteDevice();
        } else {
            curRemoteDevice = addRemoteDevice(context, newServerOobVersionedDeviceSetupPayload, profile);
        }

        // This is reached as null only when the chosen id has no device object with that db id in
        // remoteDevices, for example when the two lists have drifted apart.
        if (curRemoteDevice == null) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1000,
                    "addInfoToCurRemoteDevice curRemoteDevice still null",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_RD_ADD_INFO_TO_CUR_RD_NULL_EXCEPTION,
                    context.getString(R.string.hypr_error_display_rd_add_info_to_cur_rd_null_exception),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // Overwrites the device's machine fields and default actions and resets the session
        // transaction data, even for a device reused from INIT state.
        applySetupPayload(context, curRemoteDevice, newServerOobVersionedDeviceSetupPayload, profile);

        // first one added becomes the default
        if (deviceIds.size() == 1) {
            // Uses the current id, which at this point is the reused INIT device or the newly
            // added one.
            setDefaultRemoteDeviceDbId(context, curRemoteDeviceDbId);
        }

        if (App.isShowDebug(context, -1L)) {
            StringBuilder sb = new StringBuilder();
            sb.append("addInfoToCurRemoteDevice");
            sb.append(" mCurRemoteDeviceDbId: ").append(curRemoteDeviceDbId);
            sb.append(" mDefaultRemoteDeviceDbId: ").append(defaultRemoteDeviceDbId);
            sb.append(" remoteDevice: ").append(curRemoteDevice.toString());
        }

        saveDeviceIds(context);
        return curRemoteDevice;
    }

    //called by async registration
    public final HyprRemoteDevice addInfoToInitRemoteDevice(final Context context,
                                                            final AsyncRegStartRespPayload asyncRegStartRespPayload,
                                                            HyprAppProfile profile) throws HyprException {
        AsyncRegStartRespClient asyncRegStartRespClient = asyncRegStartRespPayload.getClient();
        checkRemoteDeviceCanBeAdded(context,
                 asyncRegStartRespClient.getMachineId(),
                 asyncRegStartRespClient.getMachineName(),
                 asyncRegStartRespClient.getMachineType(),
                 asyncRegStartRespClient.getMachineUserName(),
                 asyncRegStartRespPayload.getSession().getSessionId());

        // Only a null id triggers this fallback to the first stored id. An empty id leaves
        // getCurRemoteDevice returning null, which leads to the exception below.
        if ((deviceIds.size() > 0) && (curRemoteDeviceDbId == null)) {
            // this should never happen
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, "addInfoToCurRemoteDevice async mCurRemoteDeviceDbId was null. Setting first as default.");
            }
            setCurRemoteDeviceByDbId(context, deviceIds.get(0));
        }

        HyprRemoteDevice curRemoteDevice = getCurRemoteDevice();

        if (curRemoteDevice == null) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1000,
                    "addInfoToCurRemoteDevice async curRemoteDevice still null",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_RD_ADD_INFO_TO_CUR_RD_NULL_EXCEPTION,
                    context.getString(R.string.hypr_error_display_rd_add_info_to_cur_rd_null_exception),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // Copies machine fields from the client section and default actions from the application
        // section, and resets the session transaction data.
        applyAsyncRegPayload(context, curRemoteDevice, asyncRegStartRespPayload, profile);

        // first one added becomes the default
        if (deviceIds.size() == 1) {
            setDefaultRemoteDeviceDbId(context, curRemoteDeviceDbId);
        }

        if (App.isShowDebug(context, -1L)) {
            StringBuilder sb = new StringBuilder();
            sb.append("addInfoToCurRemoteDevice async");
            sb.append(" mCurRemoteDeviceDbId: ").append(curRemoteDeviceDbId);
            sb.append(" mDefaultRemoteDeviceDbId: ").append(defaultRemoteDeviceDbId);
            sb.append(" remoteDevice: ").append(curRemoteDevice.toString());
        }

        saveDeviceIds(context);
        return curRemoteDevice;
    }

    // throws if a field is empty or a fully set up matching remote device exists;
    // deletes a matching remote device whose setup was not complete
    private void checkRemoteDeviceCanBeAdded(final Context context,
                                                               final String machineId,
                                                               final String machineName,
                                                               final String machineType,
                                                               final String machineUserName,
                                                               final String sessionId) throws HyprException {
        if (TextUtils.isEmpty(machineId)) {
            // restart the add flow using the code
            setCurRemoteDeviceDbId(context, "");
            // The message appends the failing value, so it ends with either null or nothing,
            // depending on which empty form was passed.
            String msg = "Remote device add failed. Empty MachineId: " + machineId;
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, "throwExceptionIfRemoteDeviceCannotBeAdded " + msg);
            }

            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1305,
                    msg,
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_RD_ADD_NEW_EMPTY_MACHINE_ID,
                    context.getString(R.string.hypr_error_display_rd_add_new_empty_machine_id),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (TextUtils.isEmpty(machineName)) {
            // restart the add flow using the code
            setCurRemoteDeviceDbId(context, "");
            String msg = "Remote device add failed. Empty MachineName: " + machineName;
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, "throwExceptionIfRemoteDeviceCannotBeAdded " + msg);
            }

            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1305,
                    msg,
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_RD_ADD_NEW_EMPTY_MACHINE_NAME,
                    context.getString(R.string.hypr_error_display_rd_add_new_empty_machine_name),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (TextUtils.isEmpty(machineType)) {
            // restart the add flow using the code
            setCurRemoteDeviceDbId(context, "");
            String msg = "Remote device add failed. Empty MachineType: " + machineType;
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, "throwExceptionIfRemoteDeviceCannotBeAdded " + msg);
            }

            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1305,
                    msg,
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_RD_ADD_NEW_EMPTY_MACHINE_TYPE,
                    context.getString(R.string.hypr_error_display_rd_add_new_empty_machine_type),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (TextUtils.isEmpty(machineUserName)) {
            // restart the add flow using the code
            setCurRemoteDeviceDbId(context, "");
            String msg = "Remote device add failed. Empty MachineUserName: " + machineUserName;
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, "throwExceptionIfRemoteDeviceCannotBeAdded " + msg);
            }

            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1305,
                    msg,
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_RD_ADD_NEW_EMPTY_MACHINE_USER_NAME,
                    context.getString(R.string.hypr_error_display_rd_add_new_empty_machine_user_name),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (TextUtils.isEmpty(sessionId)) {
            // restart the add flow using the code
            setCurRemoteDeviceDbId(context, "");
            String msg = "Remote device add failed. Empty SessionId: " + sessionId;
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, "throwExceptionIfRemoteDeviceCannotBeAdded " + msg);
            }

            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1305,
                    msg,
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_RD_ADD_NEW_EMPTY_SESSION_ID,
                    context.getString(R.string.hypr_error_display_rd_add_new_empty_session_id),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // check if remote device already exists using matching MachineId, MachineName, MachineType, MachineUserName
        HyprRemoteDevice existingRemoteDevice = getRemoteDeviceWithMatchingInfo(machineId, machineName, machineType, machineUserName);
        // Only a match on all four fields counts here; looser duplicates are handled later by
        // deleteDuplicateDeviceByMachineId in addRemoteDevice.
        if (existingRemoteDevice != null) {
            // A complete device is never replaced silently; the caller receives status 1302
            // instead.
            if (existingRemoteDevice.isValidAndSetup()) {
                // fully set up remote device exists - do not delete it
                if (App.isShowRelease(context, 66561L)) {
                    Log.e(logTag, "throwExceptionIfRemoteDeviceCannotBeAdded " + "Remote device already exists.");
                }

                throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1302,
                    "Remote device already exists.",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_RD_ADD_NEW_ALREADY_EXISTS,
                    context.getString(R.string.hypr_error_display_rd_add_new_already_exists),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            } else {
                // if exists then clean up existing remote device then allow readding since setup did not finish
                if (App.isShowDebug(context, 1025L)) {
                    Log.e(logTag, "addRemoteDevice Remote device already exists but setup was not complete. Deleting existing remote device.");
                }
                // deleteRemoteDevice also removes the device's stored data and may reassign the
                // current id and clear the default.
                deleteRemoteDevice(context, existingRemoteDevice.getDbId());
            }
        }
    }

    // removes a remote device during migration
    // doesn't need session data
    public final void removeDuringMigration(final Context context,
                                             final String remoteDeviceDbIdToDelete) throws HyprException {
        HyprRemoteDevice remoteDeviceToDelete = getRemoteDevice(remoteDeviceDbIdToDelete);

        getHyprRemoteDeviceData().remove(remoteDeviceToDelete);
        getRemoteDeviceDbIds().remove(remoteDeviceDbIdToDelete);
        saveDeviceIds(context);
    }

    // adds a remote device during migration and makes it the cur remote device
    // session data is not overwritten
    public final void addDuringMigration(final Context context,
                                          final HyprRemoteDevice hyprRemoteDevice) {
        getHyprRemoteDeviceData().add(hyprRemoteDevice);
        getRemoteDeviceDbIds().add(hyprRemoteDevice.getDbId());
        setCurRemoteDeviceDbId(context, hyprRemoteDevice.getDbId());
        saveDeviceIds(context);
    }

    // removes all remote devices that are not fully setup
    public final void removeInvalidRemoteDevices(final Context context) {
        // iterate over a copy since deleteRemoteDevice removes from remoteDevices
        for (HyprRemoteDevice remoteDevice : new ArrayList<>(remoteDevices)) {
            if (!remoteDevice.isValidAndSetup()) {
                try {
                    deleteRemoteDevice(context, remoteDevice.getDbId());
                } catch (HyprException ex) {
                    if (App.isShowDebug(context, 1025L)) {
                        Log.e(logTag, "removeInvalidRemoteDevices exception: " + ex);
                    }
                }
            }
        }
    }

    // adds a remote device directly, only in debug builds
    public final void addCurRemoteDevice(final Context context,
                                          final HyprRemoteDevice hyprRemoteDevice) {
        if (!App.isDebug()) {
            return;
        }
        if (remoteDevices == null) {
            remoteDevices = new ArrayList<>();
        }

        remoteDevices.add(hyprRemoteDevice);
        deviceIds.add(hyprRemoteDevice.getDbId());

        setDefaultRemoteDeviceDbId(context, hyprRemoteDevice.getDbId());
    }

    // deletes the cur remote device
    public final void deleteCurrentRemoteDevice(final Context context) throws HyprException {
        deleteRemoteDevice(context, curRemoteDeviceDbId);
    }

    // deletes a remote device permanently
    // removes it from both lists and from the prefs
    // sets a new cur remote device if the deleted one was current
    public final void deleteRemoteDevice(final Context context, final String dbIdRemoveToDelete) throws HyprException {
        if (!TextUtils.isEmpty(dbIdRemoveToDelete) && (remoteDevices != null) && (deviceIds != null)) {
            if ((remoteDevices.size() > 0) && (deviceIds.size() > 0)) {
                // An id that is not stored returns quietly, so deleting twice is harmless.
                int remoteDeviceIndex = deviceIds.indexOf(dbIdRemoveToDelete);
                if (remoteDeviceIndex < 0) {
                    return; // deviceId not even in the ids array, nothing to be deleted
                }

                HyprRemoteDevice remoteDeviceToDelete = remoteDevices.get(remoteDeviceIndex);
                if (remoteDeviceToDelete != null) {
                    // delete its properties
                    try {
                        remoteDeviceToDelete.delete(context);
                    } catch (HyprException ignored) {
                    }

                    // Both removals use the same index and must happen together; removing from
                    // only one list would shift the pairing for every later device.
                    remoteDevices.remove(remoteDeviceIndex);
                    deviceIds.remove(remoteDeviceIndex);
                    // always save state
                    saveDeviceIds(context);

                    // The current id moves to the first remaining id rather than to the neighbour
                    // of the deleted device.
                    if (curRemoteDeviceDbId.equals(dbIdRemoveToDelete)) {
                        // set a new cur remote device, since it gets removed
                        if (deviceIds.size() > 0) {
                            setCurRemoteDeviceDbId(context, deviceIds.get(0));
                        } else {
                            setCurRemoteDeviceDbId(context, "");
                        }
                    }

                    // clear the default if it no longer exists
                    if (!deviceIds.contains(defaultRemoteDeviceDbId)) {
                        // The default is cleared rather than reassigned; after deleting the
                        // default device, no device is default until setDefaultRemoteDeviceDbId is
                        // called again.
                        setDefaultRemoteDeviceDbId(context, "");
                    }
                }
            } else {
                if (App.isShowDebug(context, -1L)) {
                    Log.e(logTag, "deleteRemoteDevice failed, sizes 0 for mRemoteDevices.size():" + remoteDevices.size() + " mRemoteDeviceDbIds.size():" + deviceIds.size());
                }
            }
        } else {
            if (App.isShowDebug(context, -1L)) {
                Log.e(logTag, "deleteRemoteDevice failed, remoteDevices null or dbId empty");
            }
        }
    }

    // deletes an existing remote device with the same machine id and machine user name
    public final void deleteDuplicateDeviceByMachineId(final Context context, final String sessionMachineId, final String sessionUser) throws HyprException {
        String remoteDeviceIdToDelete = "";
        if ((remoteDevices == null) || (deviceIds == null)) {
            return;
        }

        if ((remoteDevices.size() <= 0) || (deviceIds.size() <= 0)) {
            return;
        }

        for (HyprRemoteDevice remoteDevice : remoteDevices) {
            if (remoteDevice.getMachineId().equals(sessionMachineId) && remoteDevice.getMachineUserName().equals(sessionUser)) {
                remoteDeviceIdToDelete = remoteDevice.getDbId();
                break;
            }
        }

        if (!TextUtils.isEmpty(remoteDeviceIdToDelete)) {
            App.isShowDebug(context, -1L);

            deleteRemoteDevice(context, remoteDeviceIdToDelete);
        }
    }

    // ================================================================================================================
    // Get/Set Remote Devices
    // ================================================================================================================

    public final HyprRemoteDevice getCurRemoteDevice() throws HyprException {
        return getRemoteDevice(curRemoteDeviceDbId);
    }

    /**
     * Linear search of remoteDevices by db id; a null or empty id returns null. Nothing in the
     * body throws HyprException, yet callers still have to handle the declared exception.
     */
    public final HyprRemoteDevice getRemoteDevice(String dbId) throws HyprException {
        if (!TextUtils.isEmpty(dbId)) {
            if (remoteDevices != null) {
                for (HyprRemoteDevice remoteDevice : remoteDevices) {
                    if (remoteDevice.getDbId().equals(dbId)) {
                        return remoteDevice;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The keyPrefix parameter shadows the field of the same name, so decryption uses the caller's
     * prefix. Authentication and transaction payloads supply the machine id, machine and user
     * name. A registration payload yields null without logging, and any other result is logged in
     * release and yields null.
     */
    public final HyprRemoteDevice getRemoteDeviceFromPush(final Context context, final String payloadEncryptedBase64Url, final String keyPrefix) {
        BaseJsonObject payloadObject = HyprPushPayloadAdapter.getPayloadJsonObject(context, payloadEncryptedBase64Url, keyPrefix);

        String payloadMachineId;
        String payloadMachine;
        String payloadMachineUserName;
        if (payloadObject instanceof ServerOobPushPayloadShoveAuthentication) {
            ServerOobPushPayloadShoveAuthentication serverOobPushPayloadAuthentication = (ServerOobPushPayloadShoveAuthentication) payloadObject;
            payloadMachineId = serverOobPushPayloadAuthentication.getMachineId();
            payloadMachine = serverOobPushPayloadAuthentication.getMachine();
            payloadMachineUserName = serverOobPushPayloadAuthentication.getMachineUserName();

        } else if (payloadObject instanceof ServerOobPushPayloadShoveTransaction) {
            ServerOobPushPayloadShoveTransaction serverOobPushPayloadTransaction = (ServerOobPushPayloadShoveTransaction) payloadObject;
            payloadMachineId = serverOobPushPayloadTransaction.getMachineId();
            payloadMachine = serverOobPushPayloadTransaction.getMachine();
            payloadMachineUserName = serverOobPushPayloadTransaction.getMachineUserName();

        } else if (payloadObject instanceof ServerOobPushPayloadShoveRegistration) {
            return null;

        } else {
            // invalid payloadObject
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, "getRemoteDeviceFromPush invalid payload");
            }
            return null;
        }

        App.isShowDebug(context, -1L);
        if ((remoteDevices != null) && (remoteDevices.size() > 0)) {
            for (HyprRemoteDevice remoteDevice : remoteDevices) {
                if (App.isShowDebug(context, -1L)) {
                    remoteDevice.getMachineId();
                    remoteDevice.getMachine();
                    remoteDevice.getMachineUserName();
                }
                // Machine id and machine must match exactly, but the user name is compared
                // ignoring case, unlike the other lookups in this class.
                if ((remoteDevice.getMachineId().equals(payloadMachineId))
                        && (remoteDevice.getMachine().equals(payloadMachine))
                        && (remoteDevice.getMachineUserName().equalsIgnoreCase(payloadMachineUserName))) {
                    return remoteDevice;
                }
            }
        }
        return null;
    }

    /**
     * Returns the live list rather than a copy; removeDuringMigration and addDuringMigration
     * change state through it, and so would any caller.
     */
    public final List<String> getRemoteDeviceDbIds() {
        return deviceIds;
    }

    /**
     * Returns -1 for an empty list or an unknown current id. Because the lists are aligned, the
     * index also locates the device in remoteDevices, which is what setRemoteDeviceByPosition
     * expects.
     */
    public final int getCurRemoteDevicePosition() {
        if ((deviceIds == null) || (deviceIds.size() <= 0)) {
            return -1;
        }
        return deviceIds.indexOf(curRemoteDeviceDbId);
    }

    public final void setRemoteDeviceByPosition(final Context context, final int remoteDevicePosition) throws HyprException {
        // Valid positions run from 0 to size - 1; with three devices, position 3 or -1 is logged
        // and throws.
        if ((remoteDevicePosition >= 0)
                && ((remoteDevices != null) && (remoteDevices.size() > 0))
                && (remoteDevicePosition < remoteDevices.size())) {
            setCurRemoteDeviceDbId(context, remoteDevices.get(remoteDevicePosition).getDbId());
        } else {
            String errorStr = "setRemoteDeviceByPosition "
                    + "mRemoteDevices null or empty "
                    + "or position (" + remoteDevicePosition + ")"
                    + " invalid. Not setting.";

            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, errorStr);
            }

            throw new HyprException(new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                1000,
                errorStr,
                HyprDisplayCodes.HYPR_DISPLAY_CODE_RD_SET_BY_POSITION_NONE_EXIST,
                context.getString(R.string.hypr_error_display_rd_set_by_position_none_exist),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    // will check if exists and set cur remote device dbid, if it was valid,
    public final void setCurRemoteDeviceByDbId(final Context context, final String currentDbId) throws HyprException {
        // Validates against deviceIds only; a null, empty or unknown id throws status 1000 before
        // anything is written.
        if (((deviceIds == null) || (deviceIds.size() <= 0))
                || ((TextUtils.isEmpty(currentDbId)))
                || (!deviceIds.contains(currentDbId))) {
            String errorStr = "setCurRemoteDeviceByDbId dbId does not exist or invalid dbId:" + currentDbId;
            if (App.isShowRelease(context, 66561L)) {
                Log.e(logTag, errorStr);
            }

            throw new HyprException(new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                1000,
                errorStr,
                HyprDisplayCodes.HYPR_DISPLAY_CODE_RD_SET_BY_ID_NONE_EXIST,
                context.getString(R.string.hypr_error_display_rd_set_by_id_none_exist),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // The id is known to be in deviceIds at this point; the unchecked setter persists it.
        setCurRemoteDeviceDbId(context, currentDbId);
    }

    /**
     * Live list, not a copy; the index of each entry matches deviceIds.
     */
    public final List<HyprRemoteDevice> getHyprRemoteDeviceData() {
        return remoteDevices;
    }

    /**
     * Names are collected in list order, so index i corresponds to position i used by
     * setRemoteDeviceByPosition; devices without a display name contribute whatever
     * getMachineDisplayName returns.
     */
    public final List<String> getHyprRemoteDeviceDataNames() {
        List<String> retVal = new ArrayList<>();
        if (remoteDevices != null) {
            for (HyprRemoteDevice remoteDevice : remoteDevices) {
                retVal.add(remoteDevice.getMachineDisplayName());
            }
        }
        return retVal;
    }

    /**
     * Unchecked setter that accepts any value, including "" and ids not in deviceIds, and writes
     * it to prefs immediately.
     */
    public final void setCurRemoteDeviceDbId(final Context context, final String dbId) {
        curRemoteDeviceDbId = dbId;
        HyprPrefs.setSettingsParam(context, getCurRemoteDeviceDbIdKey(), dbId);
    }

    public final HyprSessionData getCurSessionData() {
        return sessionData;
    }

    /**
     * Replaces the shared session object in memory only; nothing is written to prefs here.
     */
    public final void setCurSessionData(final HyprSessionData newSessionData) {
        sessionData = newSessionData;
    }

    public final String getDefaultRemoteDeviceDbId() {
        return defaultRemoteDeviceDbId;
    }

    /**
     * Unchecked like setCurRemoteDeviceDbId; the value is persisted at once under the default-id
     * key.
     */
    public final void setDefaultRemoteDeviceDbId(final Context context, final String dbId) {
        defaultRemoteDeviceDbId = dbId;
        HyprPrefs.setSettingsParam(context, getDefaultRemoteDeviceDbIdKey(), dbId);
    }

    // ================================================================================================================
    // Session data modification
    // ================================================================================================================

    private void applySetupPayload(final Context context,
                                   final HyprRemoteDevice hyprRemoteDevice,
                                   final ServerOobVersionedDeviceSetupPayloadBase newServerOobVersionedDeviceSetupPayload,
                                   HyprAppProfile profile) {
        // update HyprRemoteDevice

        hyprRemoteDevice.setMachine(context, newServerOobVersionedDeviceSetupPayload.getMachineId());
        // Machine (set just above) and machine id both take the payload's machine id, so the two
        // fields hold the same value; getRemoteDeviceFromPush compares both.
        hyprRemoteDevice.setMachineId(context, newServerOobVersionedDeviceSetupPayload.getMachineId());
        hyprRemoteDevice.setMachineName(context, newServerOobVersionedDeviceSetupPayload.getMachineName());
        hyprRemoteDevice.setMachineType(context, newServerOobVersionedDeviceSetupPayload.getMachineType());
        hyprRemoteDevice.setMachineUserName(context, newServerOobVersionedDeviceSetupPayload.getMachineUserName());

        // Default auth and reg actions come from the payload's DefaultActions section.
        hyprRemoteDevice.setDefaultAuthAction(context, newServerOobVersionedDeviceSetupPayload.getDefaultActions().getDefaultAuthAction());
        hyprRemoteDevice.setDefaultRegAction(context, newServerOobVersionedDeviceSetupPayload.getDefaultActions().getDefaultRegAction());

        // The FIDO2 flag reflects the profile's feature setting at the time of setup, not anything
        // in the payload.
        hyprRemoteDevice.setFido2EnabledRp(context, profile.isFeatureEnabledFido2Auth(context));

        // update SessionData
        sessionData.setLatestLinks(newServerOobVersionedDeviceSetupPayload.getLinks());
        // These writes go to the shared session object, so they replace the session id, type and
        // links from any earlier flow, and the transaction data is reset to an empty object.
        sessionData.setSessionId(context, newServerOobVersionedDeviceSetupPayload.getSessionId());
        sessionData.setSessionType(newServerOobVersionedDeviceSetupPayload.getSessionType());
        sessionData.setTransactionData(new HyprTransactionData());
    }

    /**
     * Mirrors applySetupPayload but reads the client, application and session sections of the
     * async response; unlike applySetupPayload, it does not update the session links.
     */
    private void applyAsyncRegPayload(final Context context, final HyprRemoteDevice hyprRemoteDevice, final AsyncRegStartRespPayload asyncRegStartRespPayload, HyprAppProfile profile) {
        // update HyprRemoteDevice
        AsyncRegStartRespClient asyncRegStartRespClient = asyncRegStartRespPayload.getClient();
        DefaultActions defaultActions = asyncRegStartRespPayload.getApplication().getDefaultActions();

        // As in applySetupPayload, machine is set from the client's machine id, so machine and
        // machine id end up equal.
        hyprRemoteDevice.setMachine(context, asyncRegStartRespClient.getMachineId());
        hyprRemoteDevice.setMachineId(context, asyncRegStartRespClient.getMachineId());
        hyprRemoteDevice.setMachineName(context, asyncRegStartRespClient.getMachineName());
        hyprRemoteDevice.setMachineType(context, asyncRegStartRespClient.getMachineType());
        hyprRemoteDevice.setMachineUserName(context, asyncRegStartRespClient.getMachineUserName());

        hyprRemoteDevice.setDefaultAuthAction(context, defaultActions.getDefaultAuthAction());
        hyprRemoteDevice.setDefaultRegAction(context, defaultActions.getDefaultRegAction());

        // Same profile-based FIDO2 flag as the synchronous setup path.
        hyprRemoteDevice.setFido2EnabledRp(context, profile.isFeatureEnabledFido2Auth(context));

        // update SessionData
        sessionData.setSessionId(context, asyncRegStartRespPayload.getSession().getSessionId());
        sessionData.setSessionType(asyncRegStartRespClient.getSessionType());
        sessionData.setTransactionData(new HyprTransactionData());
    }

    /**
     * Copies the links and the session, device and service nonces plus the service HMAC from the
     * unlock response's auth request into session data, and resets the transaction data; no device
     * record is touched.
     */
    public final void setServerOobVersionedAuthorizeUnlockPayload(final Context context, final ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1 ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1) {
        sessionData.setLatestLinks(ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1.getLinks());
        sessionData.setSessionNonce(ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1.getAuthReqPayload().getSessionNonce());
        sessionData.setDeviceNonce(ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1.getAuthReqPayload().getDeviceNonce());
        sessionData.setServiceNonce(ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1.getAuthReqPayload().getServiceNonce());
        sessionData.setServiceHmac(ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1.getAuthReqPayload().getServiceHmac());
        sessionData.setTransactionData(new HyprTransactionData()); // set empty object
    }

    /**
     * Same copying as for the unlock response, but sourced from a ServerOobAuthorizePayload.
     */
    public final void setServerOobAuthorizePayload(final Context context, final ServerOobAuthorizePayload serverOobAuthorizePayload) {
        sessionData.setLatestLinks(serverOobAuthorizePayload.getLinks());
        sessionData.setSessionNonce(serverOobAuthorizePayload.getAuthReqPayload().getSessionNonce());
        sessionData.setDeviceNonce(serverOobAuthorizePayload.getAuthReqPayload().getDeviceNonce());
        sessionData.setServiceNonce(serverOobAuthorizePayload.getAuthReqPayload().getServiceNonce());
        sessionData.setServiceHmac(serverOobAuthorizePayload.getAuthReqPayload().getServiceHmac());
        sessionData.setTransactionData(new HyprTransactionData()); // set empty object
    }

    /**
     * Decrypts with the caller's keyPrefix, which shadows the field. Authentication and
     * transaction payloads update the last push session id, the event trace id and the session
     * fields. A registration payload falls through to the final branch and is only logged in
     * release, like any other type.
     */
    public final void setServerOobPushPayloadShove(final Context context, final String payloadEncryptedBase64Url, final String keyPrefix) {
        BaseJsonObject payloadObject = HyprPushPayloadAdapter.getPayloadJsonObject(context, payloadEncryptedBase64Url, keyPrefix);

        if (payloadObject instanceof ServerOobPushPayloadShoveAuthentication) {
            ServerOobPushPayloadShoveAuthentication serverOobPushPayloadAuthentication = (ServerOobPushPayloadShoveAuthentication) payloadObject;

            // update PnaData
            HyprPnaData pnaData = new HyprPnaData(context);
            pnaData.setLastPushSessionId(context, serverOobPushPayloadAuthentication.getSessionId());

            // store traceId for hyprevent logs.
            if (!serverOobPushPayloadAuthentication.getTraceId().isEmpty()) {
                setHyprEventTraceId(context, serverOobPushPayloadAuthentication.getTraceId());
            }

            // update SessionData
            sessionData.setLatestLinks(serverOobPushPayloadAuthentication.getLinks());
            sessionData.setSessionId(context, serverOobPushPayloadAuthentication.getSessionId());
            // Authentication pushes also carry an action id and a requester name that are stored
            // on the session.
            sessionData.setActionId(serverOobPushPayloadAuthentication.getActionId());
            sessionData.setSessionNonce(serverOobPushPayloadAuthentication.getSessionNonce());
            sessionData.setDeviceNonce(serverOobPushPayloadAuthentication.getDeviceNonce());
            sessionData.setServiceNonce(serverOobPushPayloadAuthentication.getServiceNonce());
            sessionData.setServiceHmac(serverOobPushPayloadAuthentication.getServiceHmac());

            // The requester name is read from the payload's additional details section; the
            // transaction branch does not set it, so a previous value can remain.
            sessionData.setRequestedByName(serverOobPushPayloadAuthentication.getAdditionalDetails().getRequestedByName());

            // Authentication pushes clear any earlier transaction details.
            sessionData.setTransactionData(new HyprTransactionData()); // set empty object
        } else if (payloadObject instanceof ServerOobPushPayloadShoveTransaction) {
            ServerOobPushPayloadShoveTransaction serverOobPushPayloadTransaction = (ServerOobPushPayloadShoveTransaction) payloadObject;

            // update PnaData
            HyprPnaData pnaData = new HyprPnaData(context);
            pnaData.setLastPushSessionId(context, serverOobPushPayloadTransaction.getSessionId());

            // store traceId for hyprevent logs.
            if (!serverOobPushPayloadTransaction.getTraceId().isEmpty()) {
                setHyprEventTraceId(context, serverOobPushPayloadTransaction.getTraceId());
            }

            // update SessionData
            sessionData.setLatestLinks(serverOobPushPayloadTransaction.getLinks());
            sessionData.setSessionId(context, serverOobPushPayloadTransaction.getSessionId());
            sessionData.setActionId(serverOobPushPayloadTransaction.getActionId());
            sessionData.setSessionNonce(serverOobPushPayloadTransaction.getSessionNonce());
            sessionData.setDeviceNonce(serverOobPushPayloadTransaction.getDeviceNonce());
            sessionData.setServiceNonce(serverOobPushPayloadTransaction.getServiceNonce());
            sessionData.setServiceHmac(serverOobPushPayloadTransaction.getServiceHmac());

            // Transaction details are built from type, text and the extras' amount, replacing any
            // earlier transaction data.
            HyprTransactionData transactionData = new HyprTransactionData(
                    serverOobPushPayloadTransaction.getTransactionType(),
                    serverOobPushPayloadTransaction.getTransactionText(),
                    serverOobPushPayloadTransaction.getTransactionExtras().getAmount());
            sessionData.setTransactionData(transactionData);
        } else if (App.isShowRelease(context, 66561L)) {
            Log.e(logTag, "setServerOobPushPayloadShove invalid payload");
        }
    }

    // store traceId on the current hypr event for hyprevent logs.
    private static void setHyprEventTraceId(final Context context, final String traceId) {
        // Looks up the app-wide data model to reach the current event; if no event is current, the
        // trace id is dropped.
        HyprEvent currentHyprEvent = HyprSetup.getHyprDataModel(context).getHyprEvents().getCurHyprEvent();
        if (currentHyprEvent != null) {
            currentHyprEvent.setTraceId(context, traceId);
        }
    }

    // ================================================================================================================
    // Private helpers
    // ================================================================================================================

    private static String generateDbId() {
        // Draws 130 random bits from SecureRandom and writes them in base 32 (digits 0-9 and a-v),
        // at most 26 characters after the fixed prefix, fewer when leading digits are zero. The
        // new id is not checked against existing ids.
        return "DbIdRemoteDevice" + new BigInteger(130, new SecureRandom()).toString(32);
    }

    // loads remote devices from preferences
    private void loadRemoteDevices(final Context context) {
        // Rebuilds the device list in deviceIds order, one device per stored id, which restores
        // the index alignment that the rest of the class depends on.
        remoteDevices = new ArrayList<>();
        for (String dbId : deviceIds) {
            remoteDevices.add(new HyprRemoteDevice(context, dbId));
        }
    }

    /**
     * Removes the cur id, default id and id list keys.
     */
    private void deletePrefs(final Context context) {
        // The keys are computed from the current keyPrefix, so this removes entries only for the
        // same prefix that was used when saving.
        HyprPrefs.deleteSettingsParam(context, getCurRemoteDeviceDbIdKey());
        HyprPrefs.deleteSettingsParam(context, getDefaultRemoteDeviceDbIdKey());
        HyprPrefs.deleteSettingsParam(context, getRemoteDeviceIdsKey());
    }

    // loads the remote device ids from preferences
    private void loadDeviceIds(final Context context) {
        // When the key is missing, the default is a serialized empty list, so a fresh install
        // deserializes to an empty list; the empty-string branch is taken only when an empty value
        // is stored.
        String remoteDeviceIdsSerializedArrayList = HyprPrefs.getSettingsParam(context,
                getRemoteDeviceIdsKey(),
                ObjectSerializer.serialize(context, new ArrayList<String>()));
        if (TextUtils.isEmpty(remoteDeviceIdsSerializedArrayList)) {
            // this should never happen
            App.isShowDebug(context, -1L);

            deviceIds = new ArrayList<>();
        } else {
            // Unchecked cast of whatever ObjectSerializer returns; loadRemoteDevices iterates this
            // list immediately afterwards.
            deviceIds = (List<String>) ObjectSerializer.deserialize(context, remoteDeviceIdsSerializedArrayList);
        }
    }

    private void saveDeviceIds(final Context context) {
        // Writes the whole id list under one key on every change; the cast requires deviceIds to
        // be an ArrayList, which holds for every list this class creates itself.
        HyprPrefs.setSettingsParam(context, getRemoteDeviceIdsKey(), ObjectSerializer.serialize(context, (ArrayList<String>) deviceIds));
    }

    private String getPrefsKeyPrefix() {
        // Example: with keyPrefix "abc", the current-id key is
        // "abc_HyprRemoteDeviceDatas_PrefsKey_CurRemoteDeviceDbId"; different prefixes keep
        // separate device sets apart in the same prefs.
        return keyPrefix + "_HyprRemoteDeviceDatas_PrefsKey_";
    }

    private String getCurRemoteDeviceDbIdKey() {
        return getPrefsKeyPrefix() + "CurRemoteDeviceDbId";
    }

    private String getDefaultRemoteDeviceDbIdKey() {
        return getPrefsKeyPrefix() + "DefaultRemoteDeviceDbId";
    }

    private String getRemoteDeviceIdsKey() {
        return getPrefsKeyPrefix() + "RemoteDeviceIds";
    }
}

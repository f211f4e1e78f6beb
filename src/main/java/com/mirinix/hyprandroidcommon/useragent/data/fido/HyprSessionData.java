/*
 * Holds the progress of each remote-device flow as one enum state per kind, plus the values the
 * server hands out during a flow. Only the session id, the registration PIN and the FIDO cleanup
 * flag reach the preferences. Their setters write through at once and the Context constructor
 * reads them back, while every other field lives in memory only and starts from resetFields. reset
 * returns memory to its start and deletes the stored id and PIN, and hardReset also clears the
 * cleanup flag. The in-progress checks map a state through a switch map by its ordinal and test
 * the resulting number against fixed ranges.
 */
package com.mirinix.hyprandroidcommon.useragent.data.fido;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidomodel.data.Link;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobNewCert;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprTransactionData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The state of the flow that is running against a workstation or website (add, unlock, lock,
 * offline unlock, delete, push login) and the values the server handed out for it (session id,
 * nonces, links, transaction). The session id, the registration PIN and the FIDO cleanup flag are
 * kept in the preferences so that an interrupted flow can be cleaned up after a restart.
 */
public final class HyprSessionData implements Serializable {

    private static final long serialVersionUID = 42L;

    /**
     * The in-progress checks index a switch map by ordinal and test number ranges, so adding or
     * moving a constant here means the map and the ranges must still match.
     */
    public enum AddRemoteDeviceState {
        None,
        Start,
        ReceiveQrData,
        QrFallbackData,
        GetCode,
        VerifyCode,
        GetRegDeregFido,
        DeregFido,
        StartReg,
        RegStarted,
        GetFeatureFlags,
        GetFeatureFlagsStarted,
        GetFidoRegistrations,
        GetFidoRegistrationsStarted,
        StartFido,
        FidoStarted,
        StartRegistrationComplete,
        RegistrationCompleteStarted,
        StartTokenEndpointExchange,
        TokenEndpointExchangeStarted,
        Complete
    }

    /**
     * How the workstation or website is being paired: by PIN, or by a QR code whose registration
     * the server completes at once (Synchronous) or later (Asynchronous).
     */
    public enum AddRemoteDeviceType {
        /**
         * PIN is the type a fresh or reset session starts with.
         */
        PIN,
        Synchronous,
        Asynchronous
    }

    public enum UnlockRemoteDeviceState {
        None,
        GetCode,
        VerifyCode,
        StartFido,
        FidoStarted,
        StartAuthorizeUnlock,
        AuthorizeUnlockStarted,
        StartAuthorizeComplete,
        AuthorizeCompleteStarted,
        Complete
    }

    public enum LockRemoteDeviceState {
        None,
        StartLock,
        LockStarted,
        Complete
    }

    public enum OfflineUnlockRemoteDeviceState {
        None,
        StartFido,
        FidoStarted,
        Complete
    }

    public enum DeleteRemoteDeviceState {
        None,
        StatusInitiatedDereg,
        StartDeregistration,
        DeregistrationStarted,
        GetFidoRegistrations,
        GetFidoRegistrationsStarted,
        StartFido,
        FidoStarted,
        Complete
    }

    public enum LoginToRemoteDeviceState {
        None,
        Start,
        RequestApproximateLocation,
        RequestingApproximateLocation,
        RequestPreciseLocation,
        SendSignals,
        SendingSignals,
        StartFido,
        FidoStarted,
        Complete
    }

    /**
     * Keys carry no per-instance id, so all instances read and write the same three stored values,
     * for example under "HyprSessionData_PrefsKey_SessionId".
     */
    private static final String PREFS_KEY_PREFIX = "HyprSessionData_PrefsKey_";

    private AddRemoteDeviceState addRemoteDeviceState;
    private AddRemoteDeviceType addRemoteDeviceType;
    private UnlockRemoteDeviceState unlockRemoteDeviceState;
    private LockRemoteDeviceState lockRemoteDeviceState;
    private OfflineUnlockRemoteDeviceState offlineUnlockRemoteDeviceState;
    private DeleteRemoteDeviceState deleteRemoteDeviceState;
    private LoginToRemoteDeviceState loginToRemoteDeviceState;

    /**
     * After resetFields each text field is "", not null. The plain setters store null as given,
     * while the session id and PIN setters turn null into "".
     */
    private String sessionId;
    private String sessionType;
    private String actionId;
    private String sessionNonce;
    private String deviceNonce;
    private String serviceNonce;
    private String serviceHmac;
    private String requestedByName;
    private String registrationPin;
    private String qrUnlockEncCounter;
    private int oobNegotiatedVersion;
    private List<Link> latestLinks;
    private HyprTransactionData transactionData;
    /**
     * The only field resetFields sets to null; callers of getServerOobNewCert must allow for that.
     */
    private ServerOobNewCert serverOobNewCert;
    private HyprDeregisterData hyprDeregisterData;
    private boolean oobFidoComplete;
    private boolean oobMobileInitiatedMachineUnlockComplete;
    private boolean oobPushAuthorizationStarted;
    private boolean showDeeplinkAccept;
    /**
     * Survives reset and is stored, so a failed pairing can still be seen after a restart.
     */
    private boolean prevRegFailedReqFidoCleanup;

    public HyprSessionData() {
        // Starts fully fresh without reading or writing the preferences; the cleanup flag is false
        // only in memory, and the stored one is left alone.
        resetFields();
        this.prevRegFailedReqFidoCleanup = false;
    }

    /**
     * Restores the values kept in the preferences.
     */
    public HyprSessionData(Context context) {
        // resetFields first gives every other field its start value; the three stored ones then
        // replace theirs, with a missing key giving "" or false.
        resetFields();
        this.sessionId = HyprPrefs.getSettingsParam(context, PREFS_KEY_PREFIX + "SessionId", "");
        this.registrationPin = HyprPrefs.getSettingsParam(context, PREFS_KEY_PREFIX + "RegistrationPin", "");
        this.prevRegFailedReqFidoCleanup = HyprPrefs.getSettingsParam(context, PREFS_KEY_PREFIX + "PrevRegFailedReqFidoCleanup", false);
    }

    private void resetFields() {
        addRemoteDeviceState = AddRemoteDeviceState.None;
        addRemoteDeviceType = AddRemoteDeviceType.PIN;
        unlockRemoteDeviceState = UnlockRemoteDeviceState.None;
        lockRemoteDeviceState = LockRemoteDeviceState.None;
        offlineUnlockRemoteDeviceState = OfflineUnlockRemoteDeviceState.None;
        deleteRemoteDeviceState = DeleteRemoteDeviceState.None;
        loginToRemoteDeviceState = LoginToRemoteDeviceState.None;
        sessionId = "";
        sessionType = "";
        actionId = "";
        sessionNonce = "";
        deviceNonce = "";
        serviceNonce = "";
        serviceHmac = "";
        requestedByName = "";
        registrationPin = "";
        qrUnlockEncCounter = "";
        oobNegotiatedVersion = 0;
        // Fresh empty objects rather than null, so the transaction and deregister getters return
        // an object until a setter stores null.
        latestLinks = new ArrayList<>();
        transactionData = new HyprTransactionData();
        serverOobNewCert = null;
        hyprDeregisterData = new HyprDeregisterData(new ArrayList<>());
        oobFidoComplete = false;
        oobMobileInitiatedMachineUnlockComplete = false;
        oobPushAuthorizationStarted = false;
        showDeeplinkAccept = false;
    }

    /**
     * Ends the current flow: every state and value goes back to its start, the stored session id
     * and PIN included. The FIDO cleanup flag stays, so that the next pairing can clean up after a
     * failed one.
     */
    public final void reset(Context context) {
        // resetFields does not touch the in-memory cleanup flag, and its stored key is not
        // deleted, so both outlive the reset.
        resetFields();
        HyprPrefs.deleteSettingsParam(context, PREFS_KEY_PREFIX + "SessionId");
        HyprPrefs.deleteSettingsParam(context, PREFS_KEY_PREFIX + "RegistrationPin");
    }

    /**
     * Like reset, and also clears the FIDO cleanup flag.
     */
    public final void hardReset(Context context) {
        reset(context);
        // Runs after reset and goes through the setter, so the stored flag is written false too.
        setPrevRegFailedReqFidoCleanup(context, false);
    }

    private static int label(int[] switchMap, Enum<?> state) {
        // A null state gives 0, which lies outside every range below and so reads as not in
        // progress.
        return state == null ? 0 : switchMap[state.ordinal()];
    }

    /**
     * True from the first step of a pairing up to (not including) None and Complete.
     */
    public final boolean isAddRemoteDeviceStateInProgress() {
        final int label = label(HyprSessionDataSwitchMaps.$SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState, addRemoteDeviceState);
        // The mapped number must lie in the inclusive range 1 to 19.
        return label >= 1 && label <= 19;
    }

    /**
     * True once the device setup answered and the paired device was stored, until the pairing
     * ends.
     */
    public final boolean hasNewRemoteDeviceBeenCreatedYet() {
        final int label = label(HyprSessionDataSwitchMaps.$SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState, addRemoteDeviceState);
        // 8 to 17 lies inside 1 to 19, so whenever this is true the pairing also counts as in
        // progress.
        return label >= 8 && label <= 17;
    }

    /**
     * True once the FIDO registration of the pairing was started, until the pairing ends.
     */
    public final boolean isFidoUserCreatedYet() {
        final int label = label(HyprSessionDataSwitchMaps.$SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState, addRemoteDeviceState);
        // 13 to 17 lies inside 8 to 17, so whenever this is true both checks above are true as
        // well.
        return label >= 13 && label <= 17;
    }

    public final boolean isUnlockRemoteDeviceStateInProgress() {
        final int label = label(HyprSessionDataSwitchMaps.$SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$UnlockRemoteDeviceState, unlockRemoteDeviceState);
        // The mapped number must lie in the inclusive range 1 to 8.
        return label >= 1 && label <= 8;
    }

    public final boolean isOfflineUnlockRemoteDeviceStateInProgress() {
        final int label = label(HyprSessionDataSwitchMaps.$SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$OfflineUnlockRemoteDeviceState, offlineUnlockRemoteDeviceState);
        // Only the mapped numbers 1 and 2 count as in progress.
        return label >= 1 && label <= 2;
    }

    public final boolean isDeleteRemoteDeviceStateInProgress() {
        final int label = label(HyprSessionDataSwitchMaps.$SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$DeleteRemoteDeviceState, deleteRemoteDeviceState);
        // The mapped number must lie in the inclusive range 1 to 7.
        return label >= 1 && label <= 7;
    }

    /**
     * True when the registrations read for a deletion hold an authenticator to deregister.
     */
    public final boolean isAnyAaidRegistered() {
        // The null checks guard the read; a null deregister data, a null key list or an empty one
        // all give false.
        return hyprDeregisterData != null && hyprDeregisterData.getDeregAaidKeys() != null
                && !hyprDeregisterData.getDeregAaidKeys().isEmpty();
    }

    public final String toDisplayText() {
        // Lists the flow states, the ids and the cleanup flag, but not the nonces, HMAC,
        // registration PIN or QR counter.
        return "    addRemoteDeviceState: " + addRemoteDeviceState + "\n"
                + "    addRemoteDeviceType: " + addRemoteDeviceType + "\n"
                + "    unlockRemoteDeviceState: " + unlockRemoteDeviceState + "\n"
                + "    lockRemoteDeviceState: " + lockRemoteDeviceState + "\n"
                + "    offlineUnlockRemoteDeviceState: " + offlineUnlockRemoteDeviceState + "\n"
                + "    deleteRemoteDeviceState: " + deleteRemoteDeviceState + "\n"
                + "    loginToRemoteDeviceState: " + loginToRemoteDeviceState + "\n"
                + "    sessionId: " + sessionId + "\n"
                + "    sessionType: " + sessionType + "\n"
                + "    actionId: " + actionId + "\n"
                + "    oobNegotiatedVersion: " + oobNegotiatedVersion + "\n"
                + "    prevRegFailedReqFidoCleanup: " + prevRegFailedReqFidoCleanup + "\n";
    }

    public final AddRemoteDeviceState getAddRemoteDeviceState() {
        return addRemoteDeviceState;
    }

    public final void setAddRemoteDeviceState(AddRemoteDeviceState addRemoteDeviceState) {
        this.addRemoteDeviceState = addRemoteDeviceState;
    }

    public final AddRemoteDeviceType getAddRemoteDeviceType() {
        return addRemoteDeviceType;
    }

    public final void setAddRemoteDeviceType(AddRemoteDeviceType addRemoteDeviceType) {
        this.addRemoteDeviceType = addRemoteDeviceType;
    }

    public final UnlockRemoteDeviceState getUnlockRemoteDeviceState() {
        return unlockRemoteDeviceState;
    }

    public final void setUnlockRemoteDeviceState(UnlockRemoteDeviceState unlockRemoteDeviceState) {
        this.unlockRemoteDeviceState = unlockRemoteDeviceState;
    }

    public final LockRemoteDeviceState getLockRemoteDeviceState() {
        return lockRemoteDeviceState;
    }

    public final void setLockRemoteDeviceState(LockRemoteDeviceState lockRemoteDeviceState) {
        this.lockRemoteDeviceState = lockRemoteDeviceState;
    }

    public final OfflineUnlockRemoteDeviceState getOfflineUnlockRemoteDeviceState() {
        return offlineUnlockRemoteDeviceState;
    }

    public final void setOfflineUnlockRemoteDeviceState(OfflineUnlockRemoteDeviceState offlineUnlockRemoteDeviceState) {
        this.offlineUnlockRemoteDeviceState = offlineUnlockRemoteDeviceState;
    }

    public final DeleteRemoteDeviceState getDeleteRemoteDeviceState() {
        return deleteRemoteDeviceState;
    }

    public final void setDeleteRemoteDeviceState(DeleteRemoteDeviceState deleteRemoteDeviceState) {
        this.deleteRemoteDeviceState = deleteRemoteDeviceState;
    }

    public final LoginToRemoteDeviceState getLoginToRemoteDeviceState() {
        return loginToRemoteDeviceState;
    }

    public final void setLoginToRemoteDeviceState(LoginToRemoteDeviceState loginToRemoteDeviceState) {
        this.loginToRemoteDeviceState = loginToRemoteDeviceState;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final void setSessionId(Context context, String sessionId) {
        // Null is stored as "", and the value is written to the preferences straight away, so a
        // session restored after a restart finds it.
        this.sessionId = sessionId == null ? "" : sessionId;
        HyprPrefs.setSettingsParam(context, PREFS_KEY_PREFIX + "SessionId", this.sessionId);
    }

    public final void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public final String getActionId() {
        return actionId;
    }

    public final void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public final String getSessionNonce() {
        return sessionNonce;
    }

    public final void setSessionNonce(String sessionNonce) {
        this.sessionNonce = sessionNonce;
    }

    public final String getDeviceNonce() {
        return deviceNonce;
    }

    public final void setDeviceNonce(String deviceNonce) {
        this.deviceNonce = deviceNonce;
    }

    public final String getServiceNonce() {
        return serviceNonce;
    }

    public final void setServiceNonce(String serviceNonce) {
        this.serviceNonce = serviceNonce;
    }

    public final String getServiceHmac() {
        return serviceHmac;
    }

    public final void setServiceHmac(String serviceHmac) {
        this.serviceHmac = serviceHmac;
    }

    public final String getRequestedByName() {
        return requestedByName;
    }

    public final void setRequestedByName(String requestedByName) {
        this.requestedByName = requestedByName;
    }

    public final String getRegistrationPin() {
        return registrationPin;
    }

    public final void setRegistrationPin(Context context, String registrationPin) {
        this.registrationPin = registrationPin == null ? "" : registrationPin;
        // Same write-through as the session id: null becomes "", and the value is stored at once.
        HyprPrefs.setSettingsParam(context, PREFS_KEY_PREFIX + "RegistrationPin", this.registrationPin);
    }

    public final String getQrUnlockEncCounter() {
        return qrUnlockEncCounter;
    }

    public final void setQrUnlockEncCounter(String qrUnlockEncCounter) {
        this.qrUnlockEncCounter = qrUnlockEncCounter;
    }

    public final int getOobNegotiatedVersion() {
        return oobNegotiatedVersion;
    }

    public final void setOobNegotiatedVersion(int oobNegotiatedVersion) {
        this.oobNegotiatedVersion = oobNegotiatedVersion;
    }

    public final void setLatestLinks(List<Link> latestLinks) {
        // Null becomes an empty list, so this setter never leaves the field null.
        this.latestLinks = latestLinks == null ? new ArrayList<Link>() : latestLinks;
    }

    public final HyprTransactionData getTransactionData() {
        return transactionData;
    }

    public final void setTransactionData(HyprTransactionData transactionData) {
        // May store null, replacing the empty object resetFields put there.
        this.transactionData = transactionData;
    }

    public final ServerOobNewCert getServerOobNewCert() {
        return serverOobNewCert;
    }

    public final void setServerOobNewCert(ServerOobNewCert serverOobNewCert) {
        this.serverOobNewCert = serverOobNewCert;
    }

    public final HyprDeregisterData getHyprDeregisterData() {
        return hyprDeregisterData;
    }

    public final void setOobFidoComplete(boolean oobFidoComplete) {
        this.oobFidoComplete = oobFidoComplete;
    }

    public final boolean isOobMobileInitiatedMachineUnlockStarted() {
        // Derived, not stored: true once the unlock state has left None and until the completion
        // flag is set. For example, GetCode with the flag false gives true; after
        // setOobMobileInitiatedMachineUnlockComplete(true) it gives false until resetFields clears
        // the flag.
        return unlockRemoteDeviceState != UnlockRemoteDeviceState.None && !oobMobileInitiatedMachineUnlockComplete;
    }

    public final void setOobMobileInitiatedMachineUnlockComplete(boolean oobMobileInitiatedMachineUnlockComplete) {
        this.oobMobileInitiatedMachineUnlockComplete = oobMobileInitiatedMachineUnlockComplete;
    }

    public final boolean isOobPushAuthorizationStarted() {
        return oobPushAuthorizationStarted;
    }

    public final void setOobPushAuthorizationStarted(boolean oobPushAuthorizationStarted) {
        this.oobPushAuthorizationStarted = oobPushAuthorizationStarted;
    }

    public final boolean isShowDeeplinkAccept() {
        return showDeeplinkAccept;
    }

    public final void setShowDeeplinkAccept(boolean showDeeplinkAccept) {
        this.showDeeplinkAccept = showDeeplinkAccept;
    }

    public final boolean isPrevRegFailedReqFidoCleanup() {
        return prevRegFailedReqFidoCleanup;
    }

    public final void setPrevRegFailedReqFidoCleanup(Context context, boolean prevRegFailedReqFidoCleanup) {
        this.prevRegFailedReqFidoCleanup = prevRegFailedReqFidoCleanup;
        // Memory and storage are updated together, so the Context constructor brings back the last
        // value set here.
        HyprPrefs.setSettingsParam(context, PREFS_KEY_PREFIX + "PrevRegFailedReqFidoCleanup", prevRegFailedReqFidoCleanup);
    }
}

/*
 * Keeps one audit event both in memory and in the app preferences. Each field sits under its own
 * key built from the event's db id, so the loading constructor can rebuild an event that the
 * creating constructor or the setters wrote earlier. Each setter updates the field and writes it
 * straight through to the preferences, so the stored copy follows the object without a separate
 * save step. setCurHyprEventByStatusResult maps an operation's outcome onto the success, error
 * code and message fields, and isValidToSendToServer decides whether the event may go out.
 * getAuditAdditionalDetails builds the device details sent with the event, and delete removes the
 * keys the event wrote, plus its certificate expiry record when one is held.
 */
package com.mirinix.hyprandroidcommon.useragent.data.appproperties;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuditAdditionalDetails;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuditMobileDevice;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuditOfflineMode;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.Serializable;

/**
 * One audit event of the app (a registration, an unlock, a deletion ...). Each field is kept in
 * the preferences under the event's db id, so HyprEvents can rebuild the list after a restart and
 * send the events to the server's audit endpoint.
 */
public final class HyprEvent implements Serializable {

    private static final long serialVersionUID = 42L;

    /**
     * The kind of event; its name is sent to the server as the event name.
     */
    public enum HyprEventType {
        /**
         * The constant names are what get stored under the Type key and read back through valueOf,
         * so renaming or removing a constant makes already stored events of that kind load as
         * NotSet; an event left at NotSet is held back by isValidToSendToServer.
         */
        NotSet,
        Fido,
        FidoOnlyReg,
        FidoOnlyAuth,
        FidoOnlyTrans,
        FidoOnlyDereg,
        /**
         * OobDeviceReg and OOBDeviceReg differ only in case and are separate constants; valueOf is
         * case-sensitive, so each stored name maps back only to its own constant.
         */
        OobDeviceReg,
        OOBDeviceReg,
        OobDeviceUnpaired,
        OOBWorkstationReg,
        OOBWebsiteReg,
        OOBWebsiteTransaction,
        WorkstationAuth,
        WorkstationAuthQrScan,
        WorkstationAuthQrJson,
        WorkstationLock,
        WorkstationInitiatedDelete,
        MobileInitiatedWorkstationDelete,
        MobileInitiatedWebsiteDelete,
        WebsiteAuth,
        SessionWebsiteAuth,
        UniversalQrScan,
        OfflineTokenAccess,
        RegDeniedLowVersion,
        AuthDeniedLowVersion,
        MobileCertRenewalExpiryCheck,
        MobileCertificateReenrollment,
        ApiTokenExchangeFailed,
        CustomerCreated,
        Fido2DeviceReg,
        Fido2DeviceRegComplete,
        Fido2DeviceDereg,
        Fido2Webauthn,
        Fido2WebauthnComplete,
        Fido2Reset,
        Fido2ResetComplete
    }

    /**
     * Fixed for the object's life because every preferences key embeds it; two events built with
     * the same db id read and overwrite the same keys.
     */
    private final String hyprEventDbId;
    private HyprEventType hyprEventType;
    /**
     * Loaded with a default of 0 when no value is stored, and 0 makes isValidToSendToServer return
     * false.
     */
    private long eventTimeInUTC;
    private String deviceId;
    private String rpAppId;
    private String machineId;
    private String machineUserName;
    private String sessionId;
    private String fidoUser;
    private String message;
    private boolean successful;
    private String errorCode;
    private String appProfileDbId;
    /**
     * The offline token counts are kept as text and have no getters; they only leave the object
     * inside the AuditOfflineMode built by getAuditAdditionalDetails.
     */
    private String tokensAvailable;
    private String tokensRemaining;
    private String traceId;
    /**
     * Null unless an expiry record exists under this db id at load time or one is attached through
     * setHyprEventMetadataCertExpiry.
     */
    private HyprEventMetadataCertExpiry hyprEventMetadataCertExpiry;

    /**
     * Loads a stored event.
     */
    public HyprEvent(Context context, String hyprEventDbId) {
        this.hyprEventDbId = hyprEventDbId;
        // getType turns the stored name back into a constant; the default passed here is NotSet's
        // name.
        this.hyprEventType = getType(HyprPrefs.getSettingsParam(context, key("Type"), HyprEventType.NotSet.name()));
        this.eventTimeInUTC = HyprPrefs.getSettingsParam(context, key("EventTimeInUTC"), 0L);
        this.deviceId = HyprPrefs.getSettingsParam(context, key("DeviceId"), "");
        this.rpAppId = HyprPrefs.getSettingsParam(context, key("RpAppId"), "");
        this.machineId = HyprPrefs.getSettingsParam(context, key("MachineId"), "");
        this.machineUserName = HyprPrefs.getSettingsParam(context, key("MachineUserName"), "");
        this.sessionId = HyprPrefs.getSettingsParam(context, key("SessionId"), "");
        this.fidoUser = HyprPrefs.getSettingsParam(context, key("FidoUser"), "");
        this.message = HyprPrefs.getSettingsParam(context, key("Message"), "");
        this.successful = HyprPrefs.getSettingsParam(context, key("Successful"), false);
        this.errorCode = HyprPrefs.getSettingsParam(context, key("ErrorCode"), "");
        this.appProfileDbId = HyprPrefs.getSettingsParam(context, key("AppProfileDbId"), "");
        this.tokensAvailable = HyprPrefs.getSettingsParam(context, key("TokensAvailable"), "");
        this.tokensRemaining = HyprPrefs.getSettingsParam(context, key("TokensRemaining"), "");
        this.traceId = HyprPrefs.getSettingsParam(context, key("TraceId"), "");
        // The expiry record is only loaded when its CertName key exists, so an event without one
        // keeps a null reference and sends no expiry details.
        if (HyprEventMetadataCertExpiry.exists(context, hyprEventDbId)) {
            this.hyprEventMetadataCertExpiry = new HyprEventMetadataCertExpiry(context, hyprEventDbId);
        }
    }

    /**
     * Creates and stores a new event.
     */
    public HyprEvent(Context context, String hyprEventDbId, HyprEventType hyprEventType, long eventTimeInUTC,
                     String deviceId, String rpAppId, String machineId, String machineUserName,
                     String sessionId, String fidoUser, String message, boolean successful,
                     String errorCode, String appProfileDbId, String tokensAvailable,
                     String tokensRemaining, String traceId) {
        this.hyprEventDbId = hyprEventDbId;
        // The type goes through its setter so that a null type is stored as NotSet.
        setHyprEventType(context, hyprEventType);
        this.eventTimeInUTC = eventTimeInUTC;
        // Event time and device id have no setters, so they are written to the preferences
        // directly here; the other fields go through setters that do the same write.
        HyprPrefs.setSettingsParam(context, key("EventTimeInUTC"), eventTimeInUTC);
        this.deviceId = deviceId;
        HyprPrefs.setSettingsParam(context, key("DeviceId"), deviceId);
        setRpAppId(context, rpAppId);
        setMachineId(context, machineId);
        setMachineUserName(context, machineUserName);
        setSessionId(context, sessionId);
        setFidoUser(context, fidoUser);
        setMessage(context, message);
        setSuccessful(context, successful);
        setErrorCode(context, errorCode);
        setAppProfileDbId(context, appProfileDbId);
        setTokensAvailable(context, tokensAvailable);
        setTokensRemaining(context, tokensRemaining);
        // The certificate expiry is not written here; a HyprEventMetadataCertExpiry created with
        // its public constructor and the same db id stores itself and is attached with
        // setHyprEventMetadataCertExpiry.
        setTraceId(context, traceId);
    }

    private static HyprEventType getType(String name) {
        try {
            // valueOf matches names exactly, case included; a name that matches no constant falls
            // through to NotSet instead of throwing.
            return HyprEventType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return HyprEventType.NotSet;
        }
    }

    /**
     * Takes the outcome of an operation: whether it succeeded, its display code as the error
     * code, and its display text and extra info as the message.
     */
    public final void setCurHyprEventByStatusResult(Context context, HyprStatusResult hyprStatusResult) {
        // A null result leaves the event and its stored values unchanged.
        if (hyprStatusResult == null) {
            return;
        }
        setSuccessful(context, hyprStatusResult.isSuccess());
        // On success the error code is written as an empty string, replacing any code an earlier
        // failure stored.
        setErrorCode(context, hyprStatusResult.isSuccess() ? "" : String.valueOf(hyprStatusResult.getLowestLevelDisplayCode()));
        String text = hyprStatusResult.getDisplayText();
        final String extraInfo = hyprStatusResult.getExtraInfo();
        if (!TextUtils.isEmpty(extraInfo)) {
            // Worked cases: display text "Failed" with extra info "timeout" gives "Failed:
            // timeout"; an empty display text with the same extra info gives just "timeout"; empty
            // extra info leaves the display text as it is.
            text = TextUtils.isEmpty(text) ? extraInfo : text + ": " + extraInfo;
        }
        // A null display text with no extra info is stored as an empty string rather than null.
        setMessage(context, text == null ? "" : text);
    }

    /**
     * An event is sent only once its type is known and it belongs to an app profile.
     */
    public final boolean isValidToSendToServer() {
        // A positive event time is also required, so an event loaded from keys that were never
        // written (time 0, type NotSet) is held back.
        return hyprEventType != HyprEventType.NotSet && !TextUtils.isEmpty(appProfileDbId) && eventTimeInUTC > 0;
    }

    /**
     * The device details sent with the event, with the offline tokens and any certificate expiry.
     */
    public final AuditAdditionalDetails getAuditAdditionalDetails(Context context) {
        // The OS release, device model and SDK level are read from Build at call time rather than
        // stored with the event, so they describe the device at the moment the details are built.
        final AuditAdditionalDetails details = new AuditAdditionalDetails(new AuditMobileDevice(
                Build.VERSION.RELEASE, Build.MODEL, String.valueOf(Build.VERSION.SDK_INT),
                new AuditOfflineMode(tokensAvailable, tokensRemaining)));
        // Expiry details are added only when a record is held; otherwise the details carry no
        // expiry part.
        if (hyprEventMetadataCertExpiry != null) {
            details.setAuditMetadataCertExpiry(hyprEventMetadataCertExpiry.getAuditMetadataCertExpiry());
        }
        return details;
    }

    public final void delete(Context context) {
        // This list has to name every field that key() is used with in the constructors and
        // setters; a field stored elsewhere but missing here would leave its preference behind
        // after deletion.
        for (String field : new String[]{"Type", "EventTimeInUTC", "DeviceId", "RpAppId", "MachineId",
                "MachineUserName", "SessionId", "FidoUser", "Message", "Successful", "ErrorCode",
                "AppProfileDbId", "TokensAvailable", "TokensRemaining", "TraceId"}) {
            HyprPrefs.deleteSettingsParam(context, key(field));
        }
        // The expiry record is only removed when this object holds one; a record stored under the
        // same db id but never loaded or attached stays in the preferences.
        if (hyprEventMetadataCertExpiry != null) {
            hyprEventMetadataCertExpiry.delete(context);
        }
    }

    private String key(String field) {
        // Example: db id "42" and field "Type" give the key "HyprEvent_PrefsKey_42_Type"; the
        // expiry record uses its own prefix, so its keys do not collide with these.
        return "HyprEvent_PrefsKey_" + hyprEventDbId + "_" + field;
    }

    public final String getHyprEventDbId() {
        return hyprEventDbId;
    }

    public final HyprEventType getHyprEventType() {
        return hyprEventType;
    }

    public final void setHyprEventType(Context context, HyprEventType hyprEventType) {
        // A null type is turned into NotSet both in memory and in the stored Type key.
        this.hyprEventType = hyprEventType == null ? HyprEventType.NotSet : hyprEventType;
        HyprPrefs.setSettingsParam(context, key("Type"), this.hyprEventType.name());
    }

    public final long getEventTimeInUTC() {
        return eventTimeInUTC;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final String getRpAppId() {
        return rpAppId;
    }

    public final void setRpAppId(Context context, String rpAppId) {
        this.rpAppId = rpAppId;
        HyprPrefs.setSettingsParam(context, key("RpAppId"), rpAppId);
    }

    public final String getMachineId() {
        return machineId;
    }

    public final void setMachineId(Context context, String machineId) {
        this.machineId = machineId;
        HyprPrefs.setSettingsParam(context, key("MachineId"), machineId);
    }

    public final String getMachineUserName() {
        return machineUserName;
    }

    public final void setMachineUserName(Context context, String machineUserName) {
        this.machineUserName = machineUserName;
        HyprPrefs.setSettingsParam(context, key("MachineUserName"), machineUserName);
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final void setSessionId(Context context, String sessionId) {
        this.sessionId = sessionId;
        HyprPrefs.setSettingsParam(context, key("SessionId"), sessionId);
    }

    public final String getFidoUser() {
        return fidoUser;
    }

    public final void setFidoUser(Context context, String fidoUser) {
        this.fidoUser = fidoUser;
        HyprPrefs.setSettingsParam(context, key("FidoUser"), fidoUser);
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(Context context, String message) {
        this.message = message;
        HyprPrefs.setSettingsParam(context, key("Message"), message);
    }

    public final boolean isSuccessful() {
        return successful;
    }

    public final void setSuccessful(Context context, boolean successful) {
        this.successful = successful;
        HyprPrefs.setSettingsParam(context, key("Successful"), successful);
    }

    public final String getErrorCode() {
        return errorCode;
    }

    /**
     * Private, so the error code is only set by the creating constructor and
     * setCurHyprEventByStatusResult.
     */
    private void setErrorCode(Context context, String errorCode) {
        this.errorCode = errorCode;
        HyprPrefs.setSettingsParam(context, key("ErrorCode"), errorCode);
    }

    public final String getAppProfileDbId() {
        return appProfileDbId;
    }

    public final void setAppProfileDbId(Context context, String appProfileDbId) {
        this.appProfileDbId = appProfileDbId;
        HyprPrefs.setSettingsParam(context, key("AppProfileDbId"), appProfileDbId);
    }

    public final void setTokensAvailable(Context context, String tokensAvailable) {
        this.tokensAvailable = tokensAvailable;
        HyprPrefs.setSettingsParam(context, key("TokensAvailable"), tokensAvailable);
    }

    public final void setTokensRemaining(Context context, String tokensRemaining) {
        this.tokensRemaining = tokensRemaining;
        HyprPrefs.setSettingsParam(context, key("TokensRemaining"), tokensRemaining);
    }

    public final String getTraceId() {
        return traceId;
    }

    public final void setTraceId(Context context, String traceId) {
        this.traceId = traceId;
        HyprPrefs.setSettingsParam(context, key("TraceId"), traceId);
    }

    /**
     * Only updates the reference and writes nothing to the preferences; the expiry object stores
     * itself when created with its public constructor.
     */
    public final void setHyprEventMetadataCertExpiry(HyprEventMetadataCertExpiry hyprEventMetadataCertExpiry) {
        this.hyprEventMetadataCertExpiry = hyprEventMetadataCertExpiry;
    }
}

package com.mirinix.hyprandroidcommon.useragent.data.appproperties;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuditMetadataCertExpiry;

import java.io.Serializable;

/**
 * How many days a certificate of the device (e.g. "LOGIN_CERT") has left, attached to an audit
 * event. Stored under the event's db id.
 */
public final class HyprEventMetadataCertExpiry implements Serializable {

    private static final long serialVersionUID = 42L;

    /** A certificate with this many days left or fewer is reported as critical. */
    private static final long CRITICAL_DAYS = 30;

    private final String hyprEventDbId;
    private final String certName;
    private final long remainingDays;

    public HyprEventMetadataCertExpiry(Context context, String hyprEventDbId, String certName, long remainingDays) {
        this.hyprEventDbId = hyprEventDbId;
        this.certName = certName;
        this.remainingDays = remainingDays;
        HyprPrefs.setSettingsParam(context, key(hyprEventDbId, "CertName"), certName);
        HyprPrefs.setSettingsParam(context, key(hyprEventDbId, "RemainingDays"), remainingDays);
    }

    HyprEventMetadataCertExpiry(Context context, String hyprEventDbId) {
        this.hyprEventDbId = hyprEventDbId;
        this.certName = HyprPrefs.getSettingsParam(context, key(hyprEventDbId, "CertName"), "");
        this.remainingDays = HyprPrefs.getSettingsParam(context, key(hyprEventDbId, "RemainingDays"), -1L);
    }

    static boolean exists(Context context, String hyprEventDbId) {
        return HyprPrefs.existsSettingsParam(context, key(hyprEventDbId, "CertName"));
    }

    /**
     * True when the remaining days were found (a certificate past its expiry has 0).
     */
    public final boolean isSuccess() {
        return remainingDays >= 0;
    }

    final AuditMetadataCertExpiry getAuditMetadataCertExpiry() {
        return new AuditMetadataCertExpiry(certName, remainingDays <= CRITICAL_DAYS ? "CRITICAL" : "NORMAL", remainingDays);
    }

    final void delete(Context context) {
        HyprPrefs.deleteSettingsParam(context, key(hyprEventDbId, "CertName"));
        HyprPrefs.deleteSettingsParam(context, key(hyprEventDbId, "RemainingDays"));
    }

    private static String key(String hyprEventDbId, String field) {
        return "HyprEventMetadataCertExpiry_PrefsKey_" + hyprEventDbId + "_" + field;
    }
}

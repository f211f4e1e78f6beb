/*
 * Records one sign-in outcome in the preferences, with each field under its own key built from the
 * access id and a field name. The loading constructor reads those keys back and falls back to
 * defaults for anything missing. The storing constructors replace nulls and then write every field
 * at once, and delete removes the same six keys. A loaded object only holds real data after a
 * storing constructor has run for that id, which isValid detects.
 */
package com.mirinix.hyprandroidcommon.useragent.data.user.account;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAccessData;

/**
 * One sign-in made with a paired account (a workstation unlock, a website login or transaction, a
 * FIDO authentication): its kind, outcome, time and trace id, and for a failure the display code
 * and text. Stored in the preferences under its access id.
 */
public final class HyprAccess implements HyprAccessData {

    private static final long serialVersionUID = 42L;

    public enum HyprAccessDataType {
        NotSet,
        Fido,
        WorkstationOnlineAuth,
        WorkstationOfflineAuth,
        WebAuthentication,
        WebTransaction,
        Fido2Reg,
        Fido2Auth
    }

    private final String accessId;
    private HyprAccessDataType hyprAccessDataType;
    private boolean accessSuccess;
    private long accessTimestamp;
    private String traceId;
    private String errorMessage;
    private long errorCode;

    /**
     * Loads a stored access.
     */
    public HyprAccess(Context context, String accessId) {
        this.accessId = accessId;
        // The kind is kept by its enum name. An unknown name falls back to NotSet below rather
        // than throwing, so isValid then reports the record as invalid.
        String type = HyprPrefs.getSettingsParam(context, key("Type"), HyprAccessDataType.NotSet.name());
        try {
            this.hyprAccessDataType = HyprAccessDataType.valueOf(type);
        } catch (IllegalArgumentException e) {
            this.hyprAccessDataType = HyprAccessDataType.NotSet;
        }
        // Missing keys read as false, 0 or "", so an id that was never stored loads as a failed
        // NotSet access with timestamp 0.
        this.accessSuccess = HyprPrefs.getSettingsParam(context, key("Success"), false);
        this.accessTimestamp = HyprPrefs.getSettingsParam(context, key("Timestamp"), 0L);
        this.traceId = HyprPrefs.getSettingsParam(context, key("TraceId"), "");
        this.errorMessage = HyprPrefs.getSettingsParam(context, key("ErrorMessage"), "");
        this.errorCode = HyprPrefs.getSettingsParam(context, key("ErrorCode"), 0L);
    }

    /**
     * Creates and stores a successful or failed access without error details.
     */
    public HyprAccess(Context context, HyprAccessDataType hyprAccessDataType, String accessId, boolean accessSuccess,
                      long accessTimestamp, String traceId) {
        // Passing "" and 0 means a record without error details still overwrites any error fields
        // left under the same id.
        this(context, hyprAccessDataType, accessId, accessSuccess, accessTimestamp, traceId, "", 0L);
    }

    /**
     * Creates and stores an access with the display text and code of its failure.
     */
    public HyprAccess(Context context, HyprAccessDataType hyprAccessDataType, String accessId, boolean accessSuccess,
                      long accessTimestamp, String traceId, String errorMessage, long errorCode) {
        this.accessId = accessId;
        // Nulls are replaced before storing so that name() is never called on null and the loading
        // constructor reads back exactly these values.
        this.hyprAccessDataType = hyprAccessDataType == null ? HyprAccessDataType.NotSet : hyprAccessDataType;
        this.accessSuccess = accessSuccess;
        this.accessTimestamp = accessTimestamp;
        this.traceId = traceId == null ? "" : traceId;
        this.errorMessage = errorMessage == null ? "" : errorMessage;
        this.errorCode = errorCode;
        HyprPrefs.setSettingsParam(context, key("Type"), this.hyprAccessDataType.name());
        HyprPrefs.setSettingsParam(context, key("Success"), accessSuccess);
        HyprPrefs.setSettingsParam(context, key("Timestamp"), accessTimestamp);
        HyprPrefs.setSettingsParam(context, key("TraceId"), this.traceId);
        HyprPrefs.setSettingsParam(context, key("ErrorMessage"), this.errorMessage);
        HyprPrefs.setSettingsParam(context, key("ErrorCode"), errorCode);
    }

    public final void delete(Context context) {
        // These names must match every field passed to key() in the constructors; a name left out
        // here would stay in the preferences after delete.
        for (String field : new String[]{"Type", "Success", "Timestamp", "TraceId", "ErrorMessage", "ErrorCode"}) {
            HyprPrefs.deleteSettingsParam(context, key(field));
        }
    }

    private String key(String field) {
        // Two accesses with the same id share keys and overwrite each other; for example, id "a1"
        // gives "HyprAccess_PrefsKey_a1_Type".
        return "HyprAccess_PrefsKey_" + accessId + "_" + field;
    }

    /**
     * True for a stored access of a known kind.
     */
    public final boolean isValid() {
        // A timestamp of 0 or less fails this check, so a stored access with timestamp 0 is
        // rejected even when its kind is set.
        return hyprAccessDataType != HyprAccessDataType.NotSet && accessTimestamp > 0;
    }

    @Override
    public final boolean isAccessSuccess() {
        return accessSuccess;
    }

    @Override
    public final String getTraceId() {
        return traceId;
    }

    @Override
    public final long getErrorCode() {
        return errorCode;
    }

    @Override
    public final String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public final long getAccessTimestamp() {
        return accessTimestamp;
    }

    @Override
    public final HyprAccessDataType getHyprAccessDataType() {
        return hyprAccessDataType;
    }
}

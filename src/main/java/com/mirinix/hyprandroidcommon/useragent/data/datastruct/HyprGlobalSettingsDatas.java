/*
 * Holds one server's settings (relying-party URL, display name, support email and a log-submission
 * flag) in memory and mirrors them into HyprPrefs. The Context-and-dbId constructor fills the
 * fields from stored preferences. Each setter assigns its field first and then writes the same
 * value through. delete removes the four stored keys and resets the fields. Keys are rebuilt from
 * dbId on every call, so instances sharing a dbId read and write the same stored values.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

import java.io.Serializable;

public final class HyprGlobalSettingsDatas implements Serializable {
    private String dbId;
    private String rpUrl;
    private String serverDisplayName;
    private String serverSupportEmail;
    private Boolean logSubmissionEnabled;
    private static final long serialVersionUID = 42L;

    /**
     * Leaves dbId null and reads nothing from preferences; string concatenation then turns any key
     * built by this instance into one starting with "null".
     */
    public HyprGlobalSettingsDatas() {
        initFields();
    }

    public HyprGlobalSettingsDatas(Context context, String dbId) {
        initFields();
        // dbId must be assigned before loadFromPrefs, because every key is derived from it.
        this.dbId = dbId;
        loadFromPrefs(context);
    }

    // Resets the settings values; the dbId is left untouched.
    private void initFields() {
        rpUrl = "";
        serverDisplayName = "";
        serverSupportEmail = "";
        logSubmissionEnabled = Boolean.FALSE;
    }


    /**
     * Stored keys are removed before the fields are reset; dbId is kept, so later setters write
     * under the same keys again.
     */
    public final void delete(Context context) {
        deletePrefs(context);
        initFields();
    }

    public final String getDbId() {
        return dbId;
    }

    public final String getRpUrl() {
        return rpUrl;
    }

    public final void setRpUrl(Context context, String rpUrl) {
        this.rpUrl = rpUrl;
        HyprPrefs.setSettingsParam(context, keyRpUrl(), rpUrl);
    }

    public final String getServerDisplayName() {
        return serverDisplayName;
    }

    public final void setServerDisplayName(Context context, String serverDisplayName) {
        this.serverDisplayName = serverDisplayName;
        HyprPrefs.setSettingsParam(context, keyServerDisplayName(), serverDisplayName);
    }

    public final String getServerSupportEmail() {
        return serverSupportEmail;
    }

    public final void setServerSupportEmail(Context context, String serverSupportEmail) {
        this.serverSupportEmail = serverSupportEmail;
        HyprPrefs.setSettingsParam(context, keyServerSupportEmail(), serverSupportEmail);
    }

    public final Boolean getLogSubmissionEnabled() {
        return logSubmissionEnabled;
    }

    public final void setLogSubmissionEnabled(Context context, Boolean logSubmissionEnabled) {
        this.logSubmissionEnabled = logSubmissionEnabled;
        // The flag must be non-null: booleanValue throws NullPointerException after the field has
        // already been assigned, leaving the stored value unchanged.
        HyprPrefs.setSettingsParam(context, keyLogSubmissionEnabled(), logSubmissionEnabled.booleanValue());
    }

    /**
     * Writes happen one key at a time in this order, so if a later setter throws, the earlier
     * values are already stored.
     */
    public final void addUpdateHyprGlobalSettingsData(Context context, String rpUrl, String serverDisplayName,
                                                String serverSupportEmail, Boolean logSubmissionEnabled) {
        setRpUrl(context, rpUrl);
        setServerDisplayName(context, serverDisplayName);
        setServerSupportEmail(context, serverSupportEmail);
        setLogSubmissionEnabled(context, logSubmissionEnabled);
    }

    private void deletePrefs(Context context) {
        HyprPrefs.deleteSettingsParam(context, keyRpUrl());
        HyprPrefs.deleteSettingsParam(context, keyServerDisplayName());
        HyprPrefs.deleteSettingsParam(context, keyServerSupportEmail());
        HyprPrefs.deleteSettingsParam(context, keyLogSubmissionEnabled());
    }

    private void loadFromPrefs(Context context) {
        rpUrl = HyprPrefs.getSettingsParam(context, keyRpUrl(), "");
        serverDisplayName = HyprPrefs.getSettingsParam(context, keyServerDisplayName(), "");
        serverSupportEmail = HyprPrefs.getSettingsParam(context, keyServerSupportEmail(), "");
        // A missing key yields false, which is autoboxed into the Boolean field, so after loading
        // the flag is never null.
        logSubmissionEnabled = HyprPrefs.getSettingsParam(context, keyLogSubmissionEnabled(), false);
    }

    // Preference keys are scoped by the dbId.
    private String keyPrefix() {
        // For example, dbId "a1" gives the RpUrl key "a1_HyprGlobalSettingsDatas_PrefsKey_RpUrl".
        return dbId + "_HyprGlobalSettingsDatas_PrefsKey_";
    }

    private String keyRpUrl() {
        return keyPrefix() + "RpUrl";
    }

    private String keyServerDisplayName() {
        return keyPrefix() + "ServerDisplayName";
    }

    private String keyServerSupportEmail() {
        return keyPrefix() + "ServerSupportEmail";
    }

    private String keyLogSubmissionEnabled() {
        return keyPrefix() + "LogSubmissionEnabled";
    }


    @Override
    public final String toString() {
        // Field labels carry an "m" prefix that the field names lack.
        return "HyprGlobalSettingsDatas{" +
                "mDbId='" + dbId + '\'' +
                ", mRpUrl='" + rpUrl + '\'' +
                ", mServerDisplayName='" + serverDisplayName + '\'' +
                ", mServerSupportEmail='" + serverSupportEmail + '\'' +
                ", mLogSubmissionEnabled=" + logSubmissionEnabled +
                '}';
    }
}

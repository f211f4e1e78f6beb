/*
 * Carries the settings for adding an app as a serializable value object. Every constructor first
 * calls initFields, so any field it does not take starts as an empty string, HyprRpAppType.None, 0
 * or false instead of null. Fields stay mutable through setters, and nothing is checked until
 * isValid or getInvalidCause runs. getInvalidCause tests fields in a fixed order and returns the
 * first failure message, with the required fields depending on the app type. isValid is true only
 * when that message is empty.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import android.text.TextUtils;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

public final class HyprAddAppData implements Serializable {
    /**
     * Fixed so serialized forms stay readable across compatible class changes; changing it makes
     * earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 42L;

    private HyprRpAppType appType;
    private String appProfileName;
    private String serverUrl;
    /**
     * Left at 0 unless the full constructor or the setter sets it; no validation check reads it.
     */
    private int rpApiVersion;
    private String rpAppId;
    /**
     * The three action ids default to empty and getInvalidCause never checks them, so empty values
     * pass validation.
     */
    private String actionIdReg;
    private String actionIdAuth;
    private String actionIdTransaction;
    private boolean samsungOnlyMode;
    // Used currently only for WEB RpApp
    private String gcmSenderId;


    // region Constructors

    @SuppressWarnings( "unused" )
    public HyprAddAppData() {
        // With no arguments the profile name stays empty, so getInvalidCause reports a failure
        // until setters fill the fields.
        initFields();
    }

    public HyprAddAppData(final HyprRpAppType rpAppType, final String appProfileName, final String serverUrl) {
        // Must run before the assignments, or it would overwrite the arguments; fields not passed
        // keep their defaults, though a null argument is stored as null.
        initFields();

        this.appType = rpAppType;
        this.appProfileName = appProfileName;
        this.serverUrl = serverUrl;
    }

    public HyprAddAppData(final HyprRpAppType rpAppType, final String appProfileName, final String serverUrl, final String rpAppId) {
        initFields();

        this.appType = rpAppType;
        this.appProfileName = appProfileName;
        this.serverUrl = serverUrl;
        this.rpAppId = rpAppId;
    }

    public HyprAddAppData(final HyprRpAppType rpAppType, final String appProfileName, final String serverUrl, final String rpAppId, final String gcmSenderId) {
        initFields();

        this.appType = rpAppType;
        this.appProfileName = appProfileName;
        this.serverUrl = serverUrl;
        this.rpAppId = rpAppId;
        this.gcmSenderId = gcmSenderId;
    }

    public HyprAddAppData(final HyprRpAppType rpAppType, final String appProfileName,
                          final String serverUrl, final int rpApiVersion, final String rpAppId,
                          final String actionIdReg, final String actionIdAuth,
                          final String actionIdTransaction, final String gcmSenderId, final boolean samsungOnlyMode) {
        initFields();

        this.appType = rpAppType;
        this.appProfileName = appProfileName;
        this.serverUrl = serverUrl;
        this.rpApiVersion = rpApiVersion;
        this.rpAppId = rpAppId;
        this.actionIdReg = actionIdReg;
        this.actionIdAuth = actionIdAuth;
        this.actionIdTransaction = actionIdTransaction;
        this.gcmSenderId = gcmSenderId;
        this.samsungOnlyMode = samsungOnlyMode;
    }

    /**
     * Sets defaults only; constructors call it first, and validation treats null and empty strings
     * alike through TextUtils.isEmpty.
     */
    private void initFields() {
        this.appType = HyprRpAppType.None;
        this.appProfileName = "";
        this.serverUrl = "";
        this.rpApiVersion = 0;
        this.rpAppId = "";
        this.actionIdReg = "";
        this.actionIdAuth = "";
        this.actionIdTransaction = "";
        this.gcmSenderId = "";
        this.samsungOnlyMode = false;
    }

    // endregion


    // region Object Methods

    @SuppressWarnings( "ObjectToString" )
    @Override
    public final String toString() {
        // Lists every field by reflection, including serverUrl and rpAppId.
        return ToStringBuilder.reflectionToString(this);
    }

    // endregion


    // region Validation

    public final boolean isValid() {
        // Valid exactly when getInvalidCause returns an empty string.
        return TextUtils.isEmpty(getInvalidCause());
    }

    /**
     * Checks run in order and stop at the first failure; for example, a web type with url and app
     * id set but an empty gcmSenderId returns the GcmSenderId message, while an OobOff type with
     * the same values, a valid type and a profile name returns an empty string.
     */
    public final String getInvalidCause() {
        // Null and the None placeholder fail here.
        if (!HyprRpAppType.isValid(appType))
            return "Invalid RpAppType: " + appType;

        if (TextUtils.isEmpty(appProfileName)) {
            return "App Profile Name is empty";
        }

        // An empty or null server url is rejected only for OobOff, web and workstation types;
        // other valid types accept it.
        if (TextUtils.isEmpty(serverUrl) && (appType == HyprRpAppType.OobOff || HyprRpAppType.isWeb(appType) || HyprRpAppType.isWorkstation(appType))) {
            return "Server Url is empty";
        }

        // Runs after the url check, so a web type missing both reports only the url.
        if (TextUtils.isEmpty(rpAppId) && (appType == HyprRpAppType.OobOff || HyprRpAppType.isWeb(appType) || HyprRpAppType.isWorkstation(appType))) {
            return "Rp App Id is empty for RpAppType: " + appType;
        }

        if (TextUtils.isEmpty(gcmSenderId) && HyprRpAppType.isWeb(appType)) {
            return "GcmSenderId is empty for RpAppType: " + appType;
        }

        // Empty string is the valid signal that isValid tests.
        return "";
    }

    // endregion


    // region Getters/Setters

    @SuppressWarnings( "WeakerAccess" )
    public final HyprRpAppType getRpAppType() {
        return this.appType;
    }

    @SuppressWarnings( "WeakerAccess" )
    public final void setRpAppType(final HyprRpAppType rpAppType) {
        // No checks here; setters accept any value including null, which is caught only when
        // validation runs.
        this.appType = rpAppType;
    }

    @SuppressWarnings( "WeakerAccess" )
    public final String getAppProfileName() {
        return this.appProfileName;
    }

    @SuppressWarnings( "WeakerAccess" )
    public final void setAppProfileName(final String appProfileName) {
        this.appProfileName = appProfileName;
    }

    @SuppressWarnings( "WeakerAccess" )
    public final String getServerUrl() {
        return this.serverUrl;
    }

    public final void setServerUrl(final String serverUrl) {
        this.serverUrl = serverUrl;
    }

    @SuppressWarnings( "unused" )
    public final int getRpApiVersion() {
        return this.rpApiVersion;
    }

    /**
     * Any int is accepted, including negatives.
     */
    public final void setRpApiVersion(final int rpApiVersion) {
        this.rpApiVersion = rpApiVersion;
    }

    public final String getRpAppId() {
        return this.rpAppId;
    }

    public final void setRpAppId(final String rpAppId) {
        this.rpAppId = rpAppId;
    }

    public final String getActionIdReg() {
        return this.actionIdReg;
    }

    public final void setActionIdReg(final String actionIdReg) {
        this.actionIdReg = actionIdReg;
    }

    public final String getActionIdAuth() {
        return this.actionIdAuth;
    }

    public final void setActionIdAuth(final String actionIdAuth) {
        this.actionIdAuth = actionIdAuth;
    }

    public final String getActionIdTransaction() {
        return this.actionIdTransaction;
    }

    public final void setActionIdTransaction(final String actionIdTransaction) {
        this.actionIdTransaction = actionIdTransaction;
    }

    public final String getGcmSenderId() {
        return this.gcmSenderId;
    }

    public final void setGcmSenderId(final String gcmSenderId) {
        this.gcmSenderId = gcmSenderId;
    }

    @SuppressWarnings( "WeakerAccess" )
    public final boolean isSamsungOnlyMode() {
        return this.samsungOnlyMode;
    }

    @SuppressWarnings( "WeakerAccess" )
    public final void setSamsungOnlyMode(final boolean samsungOnlyMode) {
        // Not used by getInvalidCause.
        this.samsungOnlyMode = samsungOnlyMode;
    }

    // endregion
}

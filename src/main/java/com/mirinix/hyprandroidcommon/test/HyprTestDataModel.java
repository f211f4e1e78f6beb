/*
 * Holds test-mode switches and server-error overrides, persisted through HyprPrefs under keys
 * prefixed "HyprTestDataModel_", behind one shared instance. Each getter except
 * isHeadlessPinUIEnabled checks isTestModeOn first. Because that returns false, those getters
 * return fixed fallbacks without reading any stored value. Setters write regardless of test mode,
 * so saved values only take effect once isTestModeOn returns true. Some setters also raise the
 * SavedAtLeastOnce flag.
 */
package com.mirinix.hyprandroidcommon.test;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

import java.io.Serializable;

public class HyprTestDataModel implements Serializable {
    private static final long serialVersionUID = 42;
    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static HyprTestDataModel instance = null;

    /* IMPORTANT: set to false to switch off everything enabling test mode */
    public boolean isTestModeOn() {
        // Every gated getter branches on this. While it returns false, they ignore anything the
        // setters stored.
        return false;
    }

    /**
     * The constructor is private, so this is the only way to obtain the object. It returns the
     * same instance on every call after the first.
     */
    public static HyprTestDataModel getInstance() {
        if (instance == null)
            instance = new HyprTestDataModel();
        return instance;
    }

    private HyprTestDataModel() {
    }

    // Save key ids (hub, enrollment) and reuse them
    public boolean isSaveKeyIds(Context context) {
        if (isTestModeOn())
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_SaveKeyIds", false);
        return false;
    }

    public void setIsSaveKeyIds(Context context, boolean isSelected) {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_SaveKeyIds", isSelected);
    }

    public boolean isSkipUiIterationTest(Context context) {
        if (isTestModeOn())
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_SkipUiIterationTest", false);
        return false;
    }

    public void setIsSkipUiIterationTest(Context context, boolean isSelected) {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_SkipUiIterationTest", isSelected);
    }

    public boolean isSkipUiPushScreen(Context context) {
        if (isTestModeOn())
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_SkipUiPushScreen", false);
        return false;
    }

    public void setIsSkipUiPushScreen(Context context, boolean isSelected) {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_SkipUiPushScreen", isSelected);
    }

    public String getLicenseUrl(Context context) {
        if (isTestModeOn())
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_LicenseUrl", "");
        return "";
    }

    public void setLicenseUrl(Context context, String licenseUrl) {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_LicenseUrl", licenseUrl);
        // setLicenseUrl, setSslOn, setUseOobPin and setHeadlessPinUIEnabled all mark the saved
        // flag this way. The other setters leave it untouched.
        setSavedAtLeastOnce(context, true);
    }

    public boolean isSslOn(Context context) {
        if (isTestModeOn())
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_UseSslOn", false);
        return false;
    }

    public void setSslOn(Context context, boolean isSslOn) {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_UseSslOn", isSslOn);
        setSavedAtLeastOnce(context, true);
    }

    public boolean isUseOobPin (Context context) {
        if (isTestModeOn())
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_UseOobPin", false);
        return false;
    }

    public void setUseOobPin(Context context, boolean isSslOn) {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_UseOobPin", isSslOn);
        setSavedAtLeastOnce(context, true);
    }

    public boolean isHeadlessPinUIEnabled(Context context) {
        // Not gated by test mode, so a stored value applies even when test mode is off. It
        // defaults to true when the key was never written.
        return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_HeadlessPinUIEnabled", true);
    }

    public void setHeadlessPinUIEnabled(Context context, boolean headlessPinUIEnabled) {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_HeadlessPinUIEnabled", headlessPinUIEnabled);
        setSavedAtLeastOnce(context, true);
    }

    /**
     * Returns false while test mode is off, even if a setter has already stored true.
     */
    public boolean isSavedAtLeastOnce(Context context) {
        if (isTestModeOn())
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_SavedAtLeastOnce", false);
        return false;
    }

    public void setSavedAtLeastOnce(Context context, boolean p) {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_SavedAtLeastOnce", p);
    }

    /**
     * Only the empty-Firebase-token flag is reset. The operation, server and HTTP error codes keep
     * their stored values.
     */
    public void resetAllErrorTestVariables(Context context) {
        setUseEmptyFirebaseToken(context, false);
    }

    public boolean isUseEmptyFirebaseToken(Context context) {
        if (isTestModeOn())
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_UseEmptyFirebaseToken", false);
        return false;
    }

    public void setUseEmptyFirebaseToken(Context context, boolean isSslOn) {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_UseEmptyFirebaseToken", isSslOn);
    }

    /**
     * Short-circuits to false with test mode off, before any preference is read. Example:
     * operation 2, server code 0 and HTTP code 500 gives true. Operation 0, or an HTTP code left
     * at its default of -1, gives false.
     */
    public boolean isErrorCodeUsed(Context context) {
        return isTestModeOn() && getErrorCodeOperation(context) > 0 &&
               getServerErrorCode(context) >= 0 && getHttpErrorCode(context) >= 0;
    }

    public int getErrorCodeOperation(Context context) {
        if (isTestModeOn())
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_ErrorCodeOperation", 0);
        // The off-mode result is -1, while an unset key in test mode yields 0. Both fail the
        // greater-than-zero check in isErrorCodeUsed.
        return -1; // -1 = not set
    }

    public void setErrorCodeOperation(Context context, int errorCodeOperation) {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_ErrorCodeOperation", errorCodeOperation);
    }

    public int getServerErrorCode(Context context) {
        if (isTestModeOn())
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_ServerErrorCode", -1);
        return -1; // -1 = not set
    }

    public void setServerErrorCode(Context context, int serverErrorCode) {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_ServerErrorCode", serverErrorCode);
    }

    public int getHttpErrorCode(Context context) {
        if (isTestModeOn())
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_HttpErrorCode", -1);
        return -1; // -1 = not set
    }

    public void setHttpErrorCode(Context context, int httpErrorCode) {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_HttpErrorCode", httpErrorCode);
    }

    public int getApiVersion(Context context) {
        if (isTestModeOn())
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_ApiVersion", 3);
        // Both an unset key and test mode off give 3, so callers see the same version either way.
        return 3;
    }

    public void setApiVersion(Context context, int p) {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_ApiVersion", p);
    }
}

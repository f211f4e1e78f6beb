/*
 * Declares the serializable contract for one app profile: its relying-party settings (action ids,
 * base URL, SSL options and pins, timeouts, push type, protocol versions and HTTP headers)
 * together with the user and machine profiles it owns. Setters take a Context, while most getters
 * do not, so reading a profile needs no Android context apart from getNegotiatedRpVersion. Several
 * setters and the header and user-profile methods declare HyprException, so callers must handle
 * failure on those paths. One user profile is tracked as current, selected by database id through
 * setCurHyprUserProfileDataByDbId.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Context;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprVersionRules;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprApiEndpoints;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushAppType;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface HyprAppProfileData extends Serializable {
    void setAppProfileName(Context appContext, String appProfileName);
    void setRpAppActionIdReg(Context appContext, String rpAppActionIdReg);
    void setRpAppActionIdAuth(Context appContext, String rpAppActionIdAuth);
    void setRpAppActionIdAuthStepUp(Context appContext, String rpAppActionIdAuthStepUp);
    /**
     * The three screen toggles may reject the change with HyprException, unlike setOobEnabled.
     */
    void setStartScreenEnabled(Context appContext, boolean startScreenEnabled) throws HyprException;
    void setPreOobSetupScreenEnabled(Context appContext, boolean preOobSetupScreenEnabled) throws HyprException;
    void setPostOobSetupScreenEnabled(Context appContext, boolean postOobSetupScreenEnabled) throws HyprException;
    void setOobEnabled(Context appContext, boolean oobEnabled);
    void setReadTimeoutSec(Context appContext, int readTimeoutSec) throws HyprException;
    void setSslEnabled(Context appContext, boolean sslEnabled);
    void setFirebaseGcmSender(Context appContext, String firebaseGcmSender);
    void setHyprRpAppType(Context appContext, HyprRpAppType hyprRpAppType);
    void setPushAppType(Context appContext, HyprPushAppType pushAppType);

    void setSslPattern(Context appContext, String sslPattern);

    void setSslPins(Context appContext, List<String> sslPins);

    void setRpAppId(Context appContext, String rpAppId);

    void setBaseDomainUrl(Context appContext, String baseDomainUrl);
    void setRelyingPartyType(Context appContext, RelyingPartyType relyingPartyType);
    /**
     * The only setter without a Context parameter; it takes a raw Class.
     */
    void setFidoClientClass(Class fidoClientClass);
    void setOfflinePINPromptSecs(Context appContext, int secs);
    /**
     * The customer-configured default is set here, while the version actually in use is read back
     * separately through getNegotiatedRpVersion.
     */
    void setCustomerConfiguredDefaultRpVersion(Context appContext, int customerConfiguredDefaultRpVersion);
    /**
     * Headers are kept as two maps, sent and received, each with its own reset; this method covers
     * both.
     */
    void resetRpAllHeaders(Context appContext) throws HyprException;
    void setRpSendHeaders(Context appContext, Map<String, String> headers) throws HyprException;

    String getAppProfileName();
    String getDbId();
    HyprRpAppType getHyprRpAppType();
    boolean isOfflineModeEnabled();
    List<HyprMachineProfileData> getHyprMachineProfileDatas();
    /**
     * Declares HyprException, so callers must handle the failure case rather than assume a current
     * profile is always returned.
     */
    HyprUserProfileData getCurHyprUserProfileData() throws HyprException;
    String getCurHyprUserProfileDataDbId() throws HyprException;
    void setCurHyprUserProfileDataByDbId(Context appContext, String userProfileDbId) throws HyprException;
    List<HyprUserProfileData> getHyprUserProfileDatas();
    HyprUserProfileData getHyprUserProfileDataByDbId(String userProfileDbId) throws HyprException;
    /**
     * Returns the profile it creates so the caller can use it without looking it up by id.
     */
    HyprUserProfileData addUserProfile(Context appContext, String userName) throws HyprException;
    HyprApiEndpoints getHyprApiEndpoints();

    HyprVersionRules getVersionRules();

    int getOfflinePINPromptSecs();
    int getNegotiatedRpVersion(Context appContext);


    int getReadTimeoutSec() throws HyprException;

    void resetRpReceiveHeaders(Context appContext) throws HyprException;

    Map<String,String> getRpSendHeaders() throws HyprException;

    void resetRpSendHeaders(Context appContext) throws HyprException;

    /**
     * Adds a single entry, whereas setRpSendHeaders supplies a whole map.
     */
    void addRpSendHeader(Context appContext, String key, String value) throws HyprException;

    Map<String,String> getRpReceiveHeaders() throws HyprException;
}

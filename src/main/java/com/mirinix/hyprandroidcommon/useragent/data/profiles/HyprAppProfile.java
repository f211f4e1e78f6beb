/*
 * Holds one app profile: its name and db id, the ordered user profiles it owns, and settings such
 * as tokens, setup PINs, RP API version choices, customer configs and push data. Each scalar
 * setting is stored through HyprPrefs, or through the encrypted-store helpers for the two token
 * fields, under a key that starts with the profile's db id. The Context constructor restores those
 * settings and creates a first user profile when none is stored; setters change the field first
 * and then the stored value; delete wipes stored data before blanking the fields. userProfileDbIds
 * and userProfiles must stay in the same order, and curUserProfileDbId picks the profile
 * getCurUserProfile returns. Many interface methods forward to HyprUafFidoData, its RP headers or
 * the current user profile, while machine lookups walk every user profile's remote devices.
 */
package com.mirinix.hyprandroidcommon.useragent.data.profiles;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.QrFallbackData;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobRpConfigOfflineAccessV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobRpConfigV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobUiConfigV1;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAppProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprUserProfileData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureDatas;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGlobalSettingsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprVersionRules;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprApiEndpoints;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushAppData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushAppType;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Implements the UI adapter's HyprAppProfileData view on top of BaseData. BaseData supplies
 * getEncDataUpgradeSp, setEncDataUpgradeSp and deleteEncDataUpgradeSp, which this class uses only
 * for the token and token id values.
 */
public final class HyprAppProfile extends BaseData implements HyprAppProfileData {
    /**
     * Version limits for other code to read. Within this class only MIN_SUPPORTED_RP_API_VERSION_4
     * is used, as the default rpDefaultApiVersion in resetState and when no stored value exists.
     */
    public static final int MAX_SUPPORTED_LICENSE_SERVER_VERSION = 3;
    public static final int MAX_SUPPORTED_RP_API_VERSION = 4;
    /**
     * All ten MIN_SUPPORTED constants equal 4, the same number a fresh profile uses as its default
     * RP API version, so a check of the form version >= constant holds for a profile left on its
     * default.
     */
    public static final int MIN_SUPPORTED_AUDIT_EVENT_VERSION = 4;
    public static final int MIN_SUPPORTED_AUTH_CANCEL_VERSION = 4;
    public static final int MIN_SUPPORTED_AUTH_FAILED_VERSION = 4;
    public static final int MIN_SUPPORTED_GET_AUTH_FROM_SESSION_ID_VERSION = 4;
    public static final int MIN_SUPPORTED_PENDING_AUTH_CHECK_VERSION = 4;
    public static final int MIN_SUPPORTED_REFRESH_FEATURES_VERSION = 4;
    public static final int MIN_SUPPORTED_REG_CANCEL_VERSION = 4;
    public static final int MIN_SUPPORTED_RP_API_VERSION_4 = 4;
    public static final int MIN_SUPPORTED_UPDATE_PUSH_TOKEN_VERSION = 4;
    public static final int MIN_SUPPORTED_WORKSTATION_LOCK_VERSION = 4;
    /**
     * Pinned so that serialized instances keep the same stream class id when fields are added or
     * reordered.
     */
    private static final long serialVersionUID = 42;
    // sequence always stays even and sequenceStep always stays odd
    private static int sequence;
    /**
     * Both counters are static, so every instance updates the same pair. Each step adds an odd
     * constant to one counter and stores the result mod 128 in the other, which keeps the stated
     * parity; for example sequence 0 plus 101 gives sequenceStep 101, and 101 plus 27 gives
     * sequence 0.
     */
    private static int sequenceStep = 1;
    /**
     * Prefix of every preference key this profile writes (see prefsKeyPrefix), so it must be set
     * before any key helper runs and must not change while stored data exists under it.
     */
    private String appProfileDbId;
    private String appProfileName;
    private QrCodePayload qrCodePayload;
    /**
     * Ordered ids of the owned user profiles, stored as one serialized ArrayList. Index i here
     * belongs to the profile at index i of userProfiles.
     */
    private List<String> userProfileDbIds;
    /**
     * In-memory user profiles in the same order as userProfileDbIds; removeUserProfile removes one
     * shared index from both lists.
     */
    private List<HyprUserProfile> userProfiles;
    /**
     * token and tokenId are kept in memory and in the encrypted store via the BaseData helpers,
     * not in plain HyprPrefs.
     */
    private String token;
    private String tokenId;
    /**
     * Held only in memory; no method writes it to preferences, and both constructors start it
     * empty.
     */
    private String webAuthInfo;
    /**
     * Plain and encoded initial setup PINs, each stored under its own HyprPrefs key;
     * resetInitialOobDeviceSetup writes empty strings to both.
     */
    private String initialOobDeviceSetupPin;
    private String initialOobDeviceSetupPinEnc;
    /**
     * Both flags are stored under their own keys and default to false when nothing is stored.
     */
    private boolean showOobRegSettingsEnabled;
    private boolean licenseEnabled;
    /**
     * Push settings; HyprPushAppData writes them under this profile's db id, which is passed on
     * every call.
     */
    private HyprPushAppData pushAppData;
    private HyprUafFidoData uafFidoData;
    /**
     * Customer configs; their setters delete the old stored config before building a new one for
     * this db id.
     */
    private ServerOobUiConfigV1 customerConfigV1;
    private ServerOobRpConfigV2 customerConfigV2;
    private ServerOobRpConfigOfflineAccessV3 offlineAccessConfig;
    /**
     * Picks the current user profile. An empty value means none is selected, and getCurUserProfile
     * then throws.
     */
    private String curUserProfileDbId;
    /**
     * Last fallback for the RP API version. It defaults to 4 and is overwritten each time a
     * customer default is set.
     */
    private int rpDefaultApiVersion;
    /**
     * 0 means not configured; a positive value wins over rpDefaultApiVersion in both version
     * resolvers.
     */
    private int customerConfiguredDefaultRpVersion;
    private HyprRpAppType hyprRpAppType;
    /**
     * Feature, global settings and version rule holders; their setters only swap the in-memory
     * object.
     */
    private HyprFeatureDatas featureDatas;
    private HyprGlobalSettingsDatas globalSettingsDatas;
    private HyprVersionRules versionRules;
    /**
     * Seconds value for the offline PIN prompt, 5 unless another value is stored.
     */
    private int offlinePinPromptSecs;
    /**
     * QR fallback state, held only in memory; no setter here stores it.
     */
    private QrFallbackData qrFallbackData;
    private HyprApiActionData.QRFallbackCause qrFallbackCause;

    /**
     * Interface entry point that hands off to addUserProfile_2, so the same duplicate-name check,
     * default naming and switch of the current profile apply. The concrete HyprUserProfile is
     * returned through its HyprUserProfileData view.
     */
    @Override
    public final HyprUserProfileData addUserProfile(Context context, String str) throws HyprException {
        int i = sequence + 101;
        sequenceStep = i % 128;
        int i2 = i % 2;
        HyprUserProfile addUserProfile_2 = addUserProfile_2(context, str);
        int i3 = sequenceStep + 27;
        sequence = i3 % 128;
        int i4 = i3 % 2;
        return addUserProfile_2;
    }

    /**
     * Gives a blank profile that has never been saved: every field comes from resetState, with
     * empty ids and lists, so isValid returns false until the fields are filled.
     */
    public HyprAppProfile() {
        resetState();
    }

    /**
     * Restores the stored profile whose db id is str. The id is assigned first because every key
     * helper starts its key with getDbId(); reading a setting before that would look up keys that
     * begin with an empty id.
     */
    public HyprAppProfile(Context context, String str) {
        this.appProfileDbId = str;
        // When no name is stored, the literal AppProfileName is used.
        this.appProfileName = HyprPrefs.getSettingsParam(context, appProfileNameKey(), "AppProfileName");
        this.pushAppData = new HyprPushAppData(context, str);
        this.uafFidoData = new HyprUafFidoData(this.appProfileDbId, context);
        // userProfileDbIds is still null here because it is loaded on the next line, so
        // getDefaultCurUserProfileDbId takes its null path and the fallback is an empty string. A
        // stored current id is used as it is.
        this.curUserProfileDbId = HyprPrefs.getSettingsParam(context, curUserProfileDbIdKey(), getDefaultCurUserProfileDbId());
        // Ids must be loaded before profiles, since loadUserProfiles builds one HyprUserProfile
        // per stored id in the same order.
        loadUserProfileDbIds(context);
        loadUserProfiles(context);
        // getUserProfileSize gives -1 for a null list and 0 for an empty one, so both create a
        // default profile. With an empty name addUserProfile_2 names it User Profile 1 and makes
        // it current. If that throws, the error is only logged and the profile is left with no
        // user profiles.
        if (getUserProfileSize() <= 0) {
            try {
                addUserProfile_2(context, "");
            } catch (HyprException e) {
                if (App.isShowRelease(context, 66561L)) {
                    Log.e(getLogTag(), "HyprAppProfile hyprException", e);
                }
            }
        }
        // Each setting below uses the default given in the call when no value is stored, which
        // matches the value resetState assigns.
        this.showOobRegSettingsEnabled = HyprPrefs.getSettingsParam(context, showOobRegSettingsKey(), false);
        this.licenseEnabled = HyprPrefs.getSettingsParam(context, licenseEnabledKey(), false);
        this.initialOobDeviceSetupPin = HyprPrefs.getSettingsParam(context, initialOobPinKey(), "");
        this.initialOobDeviceSetupPinEnc = HyprPrefs.getSettingsParam(context, initialOobPinEncKey(), "");
        // Token values come from the encrypted store through the BaseData helper, not from
        // HyprPrefs.
        this.token = getEncDataUpgradeSp(context, tokenKey(), "");
        this.tokenId = getEncDataUpgradeSp(context, tokenIdKey(), "");
        this.webAuthInfo = "";
        this.qrCodePayload = new QrCodePayload();
        this.customerConfigV1 = new ServerOobUiConfigV1(context, str);
        this.customerConfigV2 = new ServerOobRpConfigV2(context, str);
        // Passes getDbId(), which equals str at this point because appProfileDbId was assigned at
        // the start.
        this.offlineAccessConfig = new ServerOobRpConfigOfflineAccessV3(context, getDbId());
        this.rpDefaultApiVersion = HyprPrefs.getSettingsParam(context, oobVersionKey(), MIN_SUPPORTED_RP_API_VERSION_4);
        this.customerConfiguredDefaultRpVersion = HyprPrefs.getSettingsParam(context, customerDefaultRpVersionKey(), 0);
        // The stored type name, or an empty string when absent, is turned back into a
        // HyprRpAppType by getAppType.
        this.hyprRpAppType = HyprRpAppType.getAppType(HyprPrefs.getSettingsParam(context, rpAppTypeKey(), ""));
        this.featureDatas = new HyprFeatureDatas(context, str);
        this.globalSettingsDatas = new HyprGlobalSettingsDatas(context, str);
        this.versionRules = new HyprVersionRules(context, str);
        this.offlinePinPromptSecs = HyprPrefs.getSettingsParam(context, offlinePinPromptSecsKey(), 5);
    }

    /**
     * Returns every field to its empty default without touching storage. Callers that want stored
     * data removed must delete it first, as delete does before it calls this.
     */
    private void resetState() {
        this.appProfileDbId = "";
        this.appProfileName = "";
        this.pushAppData = new HyprPushAppData();
        this.uafFidoData = new HyprUafFidoData();
        this.curUserProfileDbId = "";
        this.userProfileDbIds = new ArrayList();
        this.userProfiles = new ArrayList();
        this.showOobRegSettingsEnabled = false;
        this.licenseEnabled = false;
        this.initialOobDeviceSetupPin = "";
        this.initialOobDeviceSetupPinEnc = "";
        this.webAuthInfo = "";
        this.token = "";
        this.tokenId = "";
        this.qrCodePayload = new QrCodePayload();
        this.qrFallbackData = new QrFallbackData();
        this.qrFallbackCause = HyprApiActionData.QRFallbackCause.Default;
        this.customerConfigV1 = new ServerOobUiConfigV1();
        this.customerConfigV2 = new ServerOobRpConfigV2();
        this.offlineAccessConfig = new ServerOobRpConfigOfflineAccessV3();
        this.rpDefaultApiVersion = MIN_SUPPORTED_RP_API_VERSION_4;
        this.customerConfiguredDefaultRpVersion = 0;
        this.hyprRpAppType = HyprRpAppType.None;
        this.featureDatas = new HyprFeatureDatas();
        this.globalSettingsDatas = new HyprGlobalSettingsDatas();
        this.versionRules = new HyprVersionRules();
        this.offlinePinPromptSecs = 5;
        // The counter step has no effect on the reset fields.
        int i = sequenceStep + 75;
        sequence = i % 128;
        int i2 = i % 2;
    }

    /**
     * Builds HYPR_CM_ plus the runtime simple class name; because the class is final, the tag is
     * always HYPR_CM_HyprAppProfile.
     */
    @Override
    public final String getLogTag() {
        StringBuilder sb = new StringBuilder("HYPR_CM_");
        sb.append(getClass().getSimpleName());
        String obj = sb.toString();
        int i = sequenceStep + 93;
        sequence = i % 128;
        int i2 = i % 2;
        return obj;
    }

    /**
     * Reads the shared adapter from HyprSetup on each call rather than keeping a reference, so a
     * later replacement of that adapter is picked up.
     */
    private static HyprDbAdapter getDbAdapter() {
        int i = sequenceStep + 75;
        sequence = i % 128;
        int i2 = i % 2;
        HyprDbAdapter hyprDbAdapter = HyprSetup.getHyprDbAdapter();
        int i3 = sequence + 63;
        sequenceStep = i3 % 128;
        if ((i3 % 2 == 0 ? (char) 5 : 'V') == 'V') {
            return hyprDbAdapter;
        }
        int i4 = 4 / 0;
        return hyprDbAdapter;
    }

    /**
     * Forwards to this profile's HyprUafFidoData; the class is not kept on this object.
     */
    @Override
    public final void setFidoClientClass(Class cls) {
        int i = sequence + 65;
        sequenceStep = i % 128;
        int i2 = i % 2;
        getUafFidoData().setFidoClientClass(cls);
        int i3 = sequenceStep + 25;
        sequence = i3 % 128;
        if ((i3 % 2 != 0 ? 'T' : 'U') == 'T') {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns the endpoints held by this profile's HyprUafFidoData; they belong to the app
     * profile, not to any user profile.
     */
    @Override
    public final HyprApiEndpoints getHyprApiEndpoints() {
        HyprApiEndpoints apiEndpointsForAppProfile;
        int i = sequenceStep + 11;
        sequence = i % 128;
        int i2 = i % 2;
        if ((i2 != 0 ? 'T' : 'A') != 'T') {
            apiEndpointsForAppProfile = getUafFidoData().getApiEndpoints();
        } else {
            apiEndpointsForAppProfile = getUafFidoData().getApiEndpoints();
            int length = ((Object[]) null).length;
        }
        int i3 = sequence + 3;
        sequenceStep = i3 % 128;
        if ((i3 % 2 != 0 ? '\'' : '.') != '.') {
            return apiEndpointsForAppProfile;
        }
        int length2 = ((Object[]) null).length;
        return apiEndpointsForAppProfile;
    }

    /**
     * Forwards to HyprUafFidoData, whose isValidBaseDomainUrl is one of the checks in
     * isValidWebReg.
     */
    @Override
    public final void setBaseDomainUrl(Context context, String str) {
        int i = sequenceStep + 49;
        sequence = i % 128;
        if ((i % 2 != 0 ? 'T' : '\r') != 'T') {
            getUafFidoData().setBaseDomainUrl(context, str);
        } else {
            getUafFidoData().setBaseDomainUrl(context, str);
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Forwards the OOB flag to HyprUafFidoData, which persists it using the given context.
     */
    @Override
    public final void setOobEnabled(Context context, boolean z) {
        int i = sequenceStep + 47;
        sequence = i % 128;
        if ((i % 2 != 0 ? (char) 18 : (char) 5) != 18) {
            getUafFidoData().setOobEnabled(context, z);
        } else {
            getUafFidoData().setOobEnabled(context, z);
            super.hashCode();
        }
        int i2 = sequenceStep + 107;
        sequence = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Maps the interface's SSL flag onto HyprUafFidoData.setSslOn.
     */
    @Override
    public final void setSslEnabled(Context context, boolean z) {
        int i = sequence + 17;
        sequenceStep = i % 128;
        if ((i % 2 == 0 ? 'R' : '9') != '9') {
            getUafFidoData().setSslOn(context, z);
            int length = ((Object[]) null).length;
        } else {
            getUafFidoData().setSslOn(context, z);
        }
        int i2 = sequence + 97;
        sequenceStep = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Pins and pattern are stored by HyprUafFidoData; this class keeps no copy.
     */
    @Override
    public final void setSslPins(Context context, List<String> list) {
        int i = sequence + 121;
        sequenceStep = i % 128;
        int i2 = i % 2;
        getUafFidoData().setSslPins(context, list);
        int i3 = sequence + 61;
        sequenceStep = i3 % 128;
        if ((i3 % 2 == 0 ? (char) 21 : '\n') == '\n') {
            return;
        }
        int i4 = 81 / 0;
    }

    @Override
    public final void setSslPattern(Context context, String str) {
        int i = sequenceStep + 43;
        sequence = i % 128;
        int i2 = i % 2;
        getUafFidoData().setSslPattern(context, str);
        int i3 = sequence + 17;
        sequenceStep = i3 % 128;
        if ((i3 % 2 == 0 ? '_' : (char) 0) == 0) {
            return;
        }
        int i4 = 10 / 0;
    }

    /**
     * isValidWebReg requires the RP app id set here to be non-empty.
     */
    @Override
    public final void setRpAppId(Context context, String str) {
        int i = sequence + 17;
        sequenceStep = i % 128;
        if ((i % 2 == 0 ? '^' : 'N') != 'N') {
            getUafFidoData().setRpAppId(context, str);
            super.hashCode();
        } else {
            getUafFidoData().setRpAppId(context, str);
        }
    }

    /**
     * Forwards the relying-party type to HyprUafFidoData unchanged.
     */
    @Override
    public final void setRelyingPartyType(Context context, RelyingPartyType relyingPartyType) {
        int i = sequence + 111;
        sequenceStep = i % 128;
        int i2 = i % 2;
        getUafFidoData().setRelyingPartyType(context, relyingPartyType);
        int i3 = sequence + 27;
        sequenceStep = i3 % 128;
        if ((i3 % 2 == 0 ? '}' : '?') == '?') {
            return;
        }
        int i4 = 3 / 0;
    }

    /**
     * The registration, authentication and step-up action ids are each forwarded to their own
     * HyprUafFidoData setter.
     */
    @Override
    public final void setRpAppActionIdReg(Context context, String str) {
        int i = sequenceStep + 87;
        sequence = i % 128;
        if ((i % 2 != 0 ? 'N' : '\b') != '\b') {
            getUafFidoData().setRpAppActionIdReg(context, str);
            int length = ((Object[]) null).length;
        } else {
            getUafFidoData().setRpAppActionIdReg(context, str);
        }
        int i2 = sequenceStep + 123;
        sequence = i2 % 128;
        int i3 = i2 % 2;
    }

    @Override
    public final void setRpAppActionIdAuth(Context context, String str) {
        int i = sequenceStep + 119;
        sequence = i % 128;
        if ((i % 2 != 0 ? (char) 29 : ')') != 29) {
            getUafFidoData().setRpAppActionIdAuth(context, str);
        } else {
            getUafFidoData().setRpAppActionIdAuth(context, str);
            int length = ((Object[]) null).length;
        }
        int i2 = sequenceStep + 3;
        sequence = i2 % 128;
        if ((i2 % 2 != 0 ? '^' : '\r') == '\r') {
            return;
        }
        int i3 = 85 / 0;
    }

    @Override
    public final void setRpAppActionIdAuthStepUp(Context context, String str) {
        int i = sequenceStep + 41;
        sequence = i % 128;
        if ((i % 2 != 0 ? (char) 27 : '#') != '#') {
            getUafFidoData().setRpAppActionIdAuthStepUp(context, str);
            int i2 = 50 / 0;
        } else {
            getUafFidoData().setRpAppActionIdAuthStepUp(context, str);
        }
        int i3 = sequence + 67;
        sequenceStep = i3 % 128;
        if ((i3 % 2 == 0 ? '3' : (char) 4) == 4) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Applies to the current user profile only. getCurUserProfile throws HyprException when no
     * current profile is set or the set id is not found, and that exception reaches the caller.
     */
    @Override
    public final void setStartScreenEnabled(Context context, boolean z) throws HyprException {
        int i = sequenceStep + 37;
        sequence = i % 128;
        if ((i % 2 != 0 ? '&' : '`') != '`') {
            getCurUserProfile().setStartScreenEnabled(context, z);
            int i2 = 13 / 0;
        } else {
            getCurUserProfile().setStartScreenEnabled(context, z);
        }
    }

    /**
     * Same rule as the start screen setter: only the current user profile is changed.
     */
    @Override
    public final void setPreOobSetupScreenEnabled(Context context, boolean z) throws HyprException {
        int i = sequenceStep + 41;
        sequence = i % 128;
        int i2 = i % 2;
        getCurUserProfile().setPreOobSetupScreenEnabled(context, z);
        int i3 = sequenceStep + 43;
        sequence = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Same rule: only the current user profile is changed, and its lookup errors propagate.
     */
    @Override
    public final void setPostOobSetupScreenEnabled(Context context, boolean z) throws HyprException {
        int i = sequenceStep + 11;
        sequence = i % 128;
        int i2 = i % 2;
        getCurUserProfile().setPostOobSetupScreenEnabled(context, z);
        int i3 = sequence + 59;
        sequenceStep = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Reads the in-memory offline access config; after setServerOobRpConfigOfflineAccessV3 it
     * reflects the newly built config.
     */
    @Override
    public final boolean isOfflineModeEnabled() {
        int i = sequenceStep + 125;
        sequence = i % 128;
        int i2 = i % 2;
        boolean isEnabled = getServerOobRpConfigOfflineAccessV3().isEnabled();
        int i3 = sequence + 11;
        sequenceStep = i3 % 128;
        int i4 = i3 % 2;
        return isEnabled;
    }

    /**
     * Header maps live in the RP headers object of HyprUafFidoData; this method only passes the
     * map through.
     */
    @Override
    public final Map<String, String> getRpSendHeaders() throws HyprException {
        Map<String, String> map;
        int i = sequence + 79;
        sequenceStep = i % 128;
        if ((i % 2 == 0 ? 'I' : 'H') != 'H') {
            map = getUafFidoData().getRpHeaders().getRpSendHeaders();
            int i2 = 8 / 0;
        } else {
            map = getUafFidoData().getRpHeaders().getRpSendHeaders();
        }
        return map;
    }

    /**
     * Replaces the send headers through the RP headers object, which persists them with the
     * context.
     */
    @Override
    public final void setRpSendHeaders(Context context, Map<String, String> map) throws HyprException {
        int i = sequenceStep + 45;
        sequence = i % 128;
        int i2 = i % 2;
        getUafFidoData().getRpHeaders().setRpSendHeaders(context, map);
        int i3 = sequence + 63;
        sequenceStep = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Adds one header name and value pair through the RP headers object.
     */
    @Override
    public final void addRpSendHeader(Context context, String str, String str2) throws HyprException {
        int i = sequenceStep + 115;
        sequence = i % 128;
        if ((i % 2 != 0 ? '(' : 'O') != 'O') {
            getUafFidoData().getRpHeaders().addRpSendHeader(context, str, str2);
            int length = ((Object[]) null).length;
        } else {
            getUafFidoData().getRpHeaders().addRpSendHeader(context, str, str2);
        }
        int i2 = sequence + 111;
        sequenceStep = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Clears only the send headers; the receive headers stay.
     */
    @Override
    public final void resetRpSendHeaders(Context context) throws HyprException {
        int i = sequence + 3;
        sequenceStep = i % 128;
        if ((i % 2 == 0 ? '*' : 'e') != 'e') {
            getUafFidoData().getRpHeaders().resetRpSendHeaders(context);
            int length = ((Object[]) null).length;
        } else {
            getUafFidoData().getRpHeaders().resetRpSendHeaders(context);
        }
    }

    /**
     * Receive headers are read from the same RP headers object as the send headers.
     */
    @Override
    public final Map<String, String> getRpReceiveHeaders() throws HyprException {
        int i = sequence + 85;
        sequenceStep = i % 128;
        int i2 = i % 2;
        Map<String, String> rpReceiveHeaders = getUafFidoData().getRpHeaders().getRpReceiveHeaders();
        int i3 = sequence + 43;
        sequenceStep = i3 % 128;
        int i4 = i3 % 2;
        return rpReceiveHeaders;
    }

    /**
     * Clears only the receive headers.
     */
    @Override
    public final void resetRpReceiveHeaders(Context context) throws HyprException {
        int i = sequenceStep + 107;
        sequence = i % 128;
        int i2 = i % 2;
        getUafFidoData().getRpHeaders().resetRpReceiveHeaders(context);
        int i3 = sequence + 109;
        sequenceStep = i3 % 128;
        if ((i3 % 2 == 0 ? 'L' : 'H') != 'H') {
            super.hashCode();
        }
    }

    /**
     * Clears send headers before receive headers. If the send reset throws, the exception
     * propagates and the receive headers are left as they were.
     */
    @Override
    public final void resetRpAllHeaders(Context context) throws HyprException {
        int i = sequenceStep + 123;
        sequence = i % 128;
        int i2 = i % 2;
        resetRpSendHeaders(context);
        resetRpReceiveHeaders(context);
        int i3 = sequenceStep + 35;
        sequence = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * The read timeout is kept by the RP headers object, not by this profile.
     */
    @Override
    public final int getReadTimeoutSec() throws HyprException {
        int readTimeoutSec;
        int i = sequenceStep + 39;
        sequence = i % 128;
        if ((i % 2 != 0 ? '<' : (char) 26) != 26) {
            readTimeoutSec = getUafFidoData().getRpHeaders().getReadTimeoutSec();
            super.hashCode();
        } else {
            readTimeoutSec = getUafFidoData().getRpHeaders().getReadTimeoutSec();
        }
        return readTimeoutSec;
    }

    /**
     * Passes the seconds value on unchanged; no range check is done here.
     */
    @Override
    public final void setReadTimeoutSec(Context context, int i) throws HyprException {
        int i2 = sequenceStep + 75;
        sequence = i2 % 128;
        if ((i2 % 2 != 0 ? (char) 22 : (char) 1) != 22) {
            getUafFidoData().getRpHeaders().setReadTimeoutSec(context, i);
        } else {
            getUafFidoData().getRpHeaders().setReadTimeoutSec(context, i);
            int i3 = 18 / 0;
        }
    }

    /**
     * Returns a new list holding the same profile objects, so callers can add or remove entries
     * without changing userProfiles, but changes to a profile affect the shared object.
     */
    @Override
    public final List<HyprUserProfileData> getHyprUserProfileDatas() {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.userProfiles);
        int i = sequenceStep + 91;
        sequence = i % 128;
        if ((i % 2 != 0 ? '7' : '&') != '&') {
            int i2 = 76 / 0;
        }
        return arrayList;
    }

    /**
     * Finds the user profile that owns the remote device whose db id equals str. Profiles are
     * scanned in list order and each profile's devices in order, and the first match wins. Empty
     * or null input throws with code 115377; no match throws with 115378.
     */
    public final HyprUserProfile getUserProfileByMachineProfileDbId(String str) throws HyprException {
        if (TextUtils.isEmpty(str)) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getUserProfileByMachineProfileDbId machineProfileDbId was empty.", 115377, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        for (HyprUserProfile hyprUserProfile : getUserProfiles()) {
            int i = sequence + 15;
            sequenceStep = i % 128;
            int i2 = i % 2;
            // getHyprRemoteDeviceData gives the device list of one user profile; the inner loop
            // compares each device's db id with str.
            for (HyprRemoteDevice hyprRemoteDevice : hyprUserProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
                int i3 = sequence + 1;
                sequenceStep = i3 % 128;
                char c = i3 % 2 == 0 ? '/' : '.';
                if (c == '/' ? !hyprRemoteDevice.getDbId().equals(str) : !hyprRemoteDevice.getDbId().equals(str)) {
                    int i4 = sequenceStep + 111;
                    sequence = i4 % 128;
                    int i5 = i4 % 2;
                } else {
                    if (c != '/') {
                        return hyprUserProfile;
                    }
                    int length = ((Object[]) null).length;
                    return hyprUserProfile;
                }
            }
        }
        // Reached only after every device of every profile was checked without a match.
        StringBuilder sb = new StringBuilder("getUserProfileByMachineProfileDbId MachineProfile with DbId: ");
        sb.append(str);
        sb.append(" not found.");
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, sb.toString(), 115378, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Matches on the user profile's db id, not its name. Empty input throws code 115345; an
     * unknown id throws 115346.
     */
    @Override
    public final HyprUserProfileData getHyprUserProfileDataByDbId(String str) throws HyprException {
        if (TextUtils.isEmpty(str)) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getHyprUserProfileDataByDbId dbId was empty.", 115345, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        Iterator<HyprUserProfile> it = this.userProfiles.iterator();
        while (it.hasNext()) {
            HyprUserProfile next = it.next();
            int i = sequenceStep + 69;
            sequence = i % 128;
            int i2 = i % 2;
            if ((next.getDbId().equals(str) ? 'N' : 'O') != 'O') {
                int i3 = sequence + 75;
                sequenceStep = i3 % 128;
                int i4 = i3 % 2;
                return next;
            }
        }
        StringBuilder sb = new StringBuilder("getHyprUserProfileDataByDbId UserProfile: ");
        sb.append(str);
        sb.append(" not found.");
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, sb.toString(), 115346, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Returns getCurUserProfile's result through the interface type, with the same exceptions.
     */
    @Override
    public final HyprUserProfileData getCurHyprUserProfileData() throws HyprException {
        int i = sequence + 37;
        sequenceStep = i % 128;
        int i2 = i % 2;
        HyprUserProfile curUserProfile = getCurUserProfile();
        int i3 = sequenceStep + 21;
        sequence = i3 % 128;
        int i4 = i3 % 2;
        return curUserProfile;
    }

    /**
     * Stores the id without checking that a profile with it exists; a bad id shows up later when
     * getCurUserProfile throws its not-found error.
     */
    @Override
    public final void setCurHyprUserProfileDataByDbId(Context context, String str) throws HyprException {
        int i = sequence + 91;
        sequenceStep = i % 128;
        int i2 = i % 2;
        setCurUserProfileDbId(context, str);
        int i3 = sequenceStep + 109;
        sequence = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Returns the stored id even when no profile with that id exists.
     */
    @Override
    public final String getCurHyprUserProfileDataDbId() throws HyprException {
        int i = sequenceStep + 77;
        sequence = i % 128;
        int i2 = i % 2;
        String curUserProfileDbId = getCurUserProfileDbId();
        int i3 = sequence + 65;
        sequenceStep = i3 % 128;
        int i4 = i3 % 2;
        return curUserProfileDbId;
    }

    /**
     * Collects, from all user profiles, each remote device whose isValidAndSetup is true, in
     * profile order and then device order. HyprRemoteDevice objects are returned through their
     * HyprMachineProfileData view, and the list is empty when no device qualifies.
     */
    @Override
    public final List<HyprMachineProfileData> getHyprMachineProfileDatas() {
        ArrayList<HyprMachineProfileData> arrayList = new ArrayList<>();
        Iterator<HyprUserProfile> it = getUserProfiles().iterator();
        while (it.hasNext()) {
            HyprUserProfile hyprUserProfile = it.next();
            // The size check skips profiles with no devices before an iterator is made.
            if (hyprUserProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().size() > 0) {
                int i = sequence + 21;
                sequenceStep = i % 128;
                Iterator<HyprRemoteDevice> it2 = hyprUserProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                if (i % 2 == 0) {
                    int i2 = 99 / 0;
                }
                while (it2.hasNext()) {
                    int i3 = sequenceStep + 51;
                    sequence = i3 % 128;
                    HyprRemoteDevice hyprRemoteDevice = it2.next();
                    boolean isValidAndSetup = hyprRemoteDevice.isValidAndSetup();
                    if (i3 % 2 != 0) {
                        super.hashCode();
                    }
                    if (isValidAndSetup) {
                        arrayList.add(hyprRemoteDevice);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Web registration is possible only when all of these hold: isValid, both web-registration
     * features enabled, an RP app type that is web, valid FIDO data with a valid base domain URL,
     * and a non-empty RP app id. The checks stop at the first failure in that order, so the
     * feature lookups are skipped for an invalid profile.
     */
    public final boolean isValidWebReg(Context context) {
        int i = sequenceStep + 83;
        sequence = i % 128;
        if ((i % 2 != 0 ? '\'' : 'T') != 'T') {
            if (!isValid()) {
                return false;
            }
            int length = ((Object[]) null).length;
        } else if (!isValid()) {
            return false;
        }
        if (!isFeatureEnabledWebReg(context) || !HyprRpAppType.isWeb(getHyprRpAppType()) || !getUafFidoData().isValid() || !getUafFidoData().isValidBaseDomainUrl(context) || TextUtils.isEmpty(getUafFidoData().getRpAppId())) {
            return false;
        }
        int i2 = sequence + 33;
        sequenceStep = i2 % 128;
        return true;
    }

    /**
     * Needs both WINDOWS_WEB_ENROLLMENT and ENDPOINT_API_SECURITY_TOKEN_DEVICE enabled for this db
     * id. false is passed as each feature's default, and any HyprException from the adapter gives
     * false.
     */
    public final boolean isFeatureEnabledWebReg(Context context) {
        try {
            if (getDbAdapter().isFeatureEnabled(context, getDbId(), HyprFeatureData.HyprFeatureName.WINDOWS_WEB_ENROLLMENT, false)) {
                int i = sequenceStep + 123;
                sequence = i % 128;
                int i2 = i % 2;
                if (getDbAdapter().isFeatureEnabled(context, getDbId(), HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE, false)) {
                    return true;
                }
            }
        } catch (HyprException unused) {
            return false;
        }
        // Reached when either feature is off; the result is false.
        int i3 = sequenceStep + 39;
        sequence = i3 % 128;
        if ((i3 % 2 != 0 ? '=' : 'G') != 'G') {
            int i4 = 55 / 0;
            return false;
        }
        return false;
    }

    /**
     * Looks up FIDO2_MOBILE_AUTHENTICATOR for this db id with a default of false; a HyprException
     * also gives false.
     */
    public final boolean isFeatureEnabledFido2Auth(Context context) {
        int i = sequence + 97;
        sequenceStep = i % 128;
        int i2 = i % 2;
        boolean isFeatureEnabled;
        try {
            isFeatureEnabled = getDbAdapter().isFeatureEnabled(context, getDbId(), HyprFeatureData.HyprFeatureName.FIDO2_MOBILE_AUTHENTICATOR, false);
        } catch (HyprException unused) {
            return false;
        }
        int i3 = sequenceStep + 77;
        sequence = i3 % 128;
        if (i3 % 2 != 0) {
            super.hashCode();
        }
        return isFeatureEnabled;
    }

    /**
     * True only when FIDO2 mobile auth is enabled and at least one user profile has a valid,
     * set-up remote device. The loop stops at the first such profile, and a null list gives false.
     */
    public final boolean isFido2AuthWithQrPairedMachine(Context context) {
        if (isFeatureEnabledFido2Auth(context) && this.userProfiles != null) {
            int i = sequence + 41;
            sequenceStep = i % 128;
            Iterator<HyprUserProfile> it = this.userProfiles.iterator();
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            while (it.hasNext()) {
                if (it.next().getRemoteDeviceDatas().isAnyValidSetupRemoteDevices()) {
                    return true;
                }
                int i2 = sequence + 25;
                sequenceStep = i2 % 128;
                int i3 = i2 % 2;
            }
            return false;
        }
        return false;
    }

    /**
     * Looks up ENABLE_PROTECTED_QR_DEVICE_ENDPOINT with a default of false; a HyprException from
     * the adapter gives false.
     */
    public final boolean isQRAuthProtectedEnabled(Context context) {
        try {
            int i = sequenceStep + 45;
            sequence = i % 128;
            if (i % 2 != 0) {
                return getDbAdapter().isFeatureEnabled(context, getDbId(), HyprFeatureData.HyprFeatureName.ENABLE_PROTECTED_QR_DEVICE_ENDPOINT, false);
            }
            return getDbAdapter().isFeatureEnabled(context, getDbId(), HyprFeatureData.HyprFeatureName.ENABLE_PROTECTED_QR_DEVICE_ENDPOINT, false);
        } catch (HyprException unused) {
            return false;
        }
    }

    /**
     * In debug builds, returns a reflection dump of every field including token and PIN values;
     * otherwise returns the superclass form.
     */
    @Override
    public final String toString() {
        if ((App.isDebug() ? '_' : 'I') != 'I') {
            int i2 = sequenceStep + 67;
            sequence = i2 % 128;
            int i = i2 % 2 != 0 ? 0 : 1;
            String reflectionToString = ToStringBuilder.reflectionToString(this);
            if (i == 0) {
                int length = ((Object[]) null).length;
            }
            return reflectionToString;
        }
        String obj = super.toString();
        int i3 = sequenceStep + 1;
        sequence = i3 % 128;
        int i4 = i3 % 2;
        return obj;
    }

    /**
     * Returns an empty string unless App.isShowDebug allows output. Otherwise it lists ids, flags,
     * the stored default and the negotiated RP version, one per line, and ends with the offline
     * access config's own display text.
     */
    public final String toDisplayText(Context context) {
        int i = sequence + 41;
        sequenceStep = i % 128;
        String str = "";
        if (App.isShowDebug(context, -1L)) {
            String str2 = str + "AppProfileName: " + this.appProfileName + "\n";
            String str3 = str2 + "AppProfileDbId: " + this.appProfileDbId + "\n";
            String str4 = str3 + "CurUserProfileDbId: " + this.curUserProfileDbId + "\n";
            String str5 = str4 + "UserProfileDbIds: " + this.userProfileDbIds.toString() + "\n";
            String str6 = str5 + "IsShowOobRegSettingsEnabled: " + this.showOobRegSettingsEnabled + "\n";
            String str7 = str6 + "IsLicenseEnabled: " + this.licenseEnabled + "\n";
            String str8 = str7 + "OobDefaultVersion: " + this.rpDefaultApiVersion + "\n";
            // Calls getNegotiatedRpVersion, so building the text runs the full version fallback
            // chain, including its lookups of the current user profile.
            String str9 = str8 + "OobVersion: " + getNegotiatedRpVersion(context) + "\n";
            String str10 = str9 + "HyprRpAppType: " + this.hyprRpAppType + "\n";
            String str11 = str10 + "CustomerConfiguredDefaultRpVersion: " + this.customerConfiguredDefaultRpVersion + "\n";
            str = str11 + "ServerOobRpConfigOfflineAccessV3: \n" + this.offlineAccessConfig.toDisplayText() + "\n";
        }
        int i2 = sequence + 107;
        sequenceStep = i2 % 128;
        if ((i2 % 2 != 0 ? 'U' : ':') == 'U') {
            return str;
        }
        int length = ((Object[]) null).length;
        return str;
    }

    /**
     * Name, db id and current user profile id must all be non-empty; the user profile list itself
     * is not checked. After resetState all three are empty, so the result is false.
     */
    public final boolean isValid() {
        if ((!TextUtils.isEmpty(this.appProfileName) ? (char) 21 : 'I') != 'I' && (!TextUtils.isEmpty(this.appProfileDbId) ? 'N' : '\r') == 'N' && (TextUtils.isEmpty(this.curUserProfileDbId) ? '`' : 'G') == 'G') {
            int i = sequence + 111;
            sequenceStep = i % 128;
            int i2 = i % 2;
            return true;
        }
        int i3 = sequenceStep + 57;
        sequence = i3 % 128;
        if ((i3 % 2 != 0 ? '^' : '1') != '^') {
            return false;
        }
        int length = ((Object[]) null).length;
        return false;
    }

    /**
     * For an RP type that is neither web nor workstation, the result is whether
     * HyprRpAppType.isValid accepts the type, with no device check. For web or workstation types,
     * it returns true as soon as any user profile has a valid set-up remote device or a valid
     * set-up domain remote device, and false when none has either.
     */
    public final boolean hasValidRpTypeWithSetupMachines() {
        if ((HyprRpAppType.isWeb(getHyprRpAppType()) ? '`' : 'N') == 'N' && (!HyprRpAppType.isWorkstation(getHyprRpAppType()) ? (char) 14 : (char) 11) == 14) {
            if ((!HyprRpAppType.isValid(getHyprRpAppType()) ? 'b' : 'R') == 'R') {
                int i2 = sequenceStep + 59;
                sequence = i2 % 128;
                int i3 = i2 % 2;
                return true;
            }
        } else {
            // Each profile is checked for a regular device first and a domain device second, so
            // the second lookup runs only when the first finds none.
            Iterator<HyprUserProfile> it = getUserProfiles().iterator();
            while (it.hasNext()) {
                int i4 = sequenceStep + 45;
                sequence = i4 % 128;
                int i5 = i4 % 2;
                HyprUserProfile next = it.next();
                if (next.getRemoteDeviceDatas().isAnyValidSetupRemoteDevices()) {
                    return true;
                }
                int i6 = sequenceStep + 13;
                sequence = i6 % 128;
                boolean anyValidSetupDomainRemoteDevices = next.getRemoteDeviceDatas().isAnyValidSetupDomainRemoteDevices();
                if (i6 % 2 != 0) {
                    super.hashCode();
                }
                if (anyValidSetupDomainRemoteDevices) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every key helper and every delegated store or delete call uses this value as the profile's
     * identity.
     */
    @Override
    public final String getDbId() {
        String str;
        int i = sequence + 75;
        sequenceStep = i % 128;
        if ((i % 2 == 0 ? (char) 19 : 'F') != 19) {
            str = this.appProfileDbId;
        } else {
            str = this.appProfileDbId;
            int length = ((Object[]) null).length;
        }
        int i2 = sequenceStep + 73;
        sequence = i2 % 128;
        if ((i2 % 2 == 0 ? 'I' : '0') != '0') {
            return str;
        }
        super.hashCode();
        return str;
    }

    /**
     * Removes the stored V1 and V2 customer configs and clears the initial setup state, leaving
     * user profiles and the other settings in place. The in-memory config objects are not
     * replaced.
     */
    public final void reset(Context context) {
        int i = sequenceStep + 43;
        sequence = i % 128;
        int i2 = i % 2;
        this.customerConfigV1.delete(context, getDbId());
        this.customerConfigV2.delete(context, getDbId());
        resetInitialOobDeviceSetup(context);
        int i3 = sequence + 65;
        sequenceStep = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Clears, in order, the token and token id, both setup PINs, the web auth info, the QR payload
     * and then the current user profile's own setup state. Token failures are caught so the PINs
     * are still cleared, and a missing current user profile is swallowed the same way.
     */
    public final void resetInitialOobDeviceSetup(Context context) {
        int i = sequence + 47;
        sequenceStep = i % 128;
        try {
            if ((i % 2 == 0 ? (char) 6 : 'G') == 'G') {
                setToken(context, "");
                setTokenId(context, "");
            } else {
                setToken(context, "");
                setTokenId(context, "");
                super.hashCode();
            }
        } catch (Exception e) {
            if (App.isShowDebug(context, -1L)) {
                Log.e(getLogTag(), "resetInitialOobDeviceSetup exception", e);
            }
        }
        // The PIN setters write empty strings through HyprPrefs rather than deleting the keys, so
        // a later load reads empty values.
        setInitialOobDeviceSetupPin(context, "");
        setInitialOobDeviceSetupPinEnc(context, "");
        setWebAuthInfo("");
        setQrCodePayload(new QrCodePayload());
        // Runs last, so a missing current user profile cannot stop the clearing done above.
        try {
            getCurUserProfile().resetInitialOobDeviceSetup(context);
        } catch (Exception unused) {
            if (App.isShowDebug(context, -1L)) {
                getLogTag();
            }
            int i2 = sequenceStep + 21;
            sequence = i2 % 128;
            int i3 = i2 % 2;
        }
    }

    /**
     * Empties the current id and the id list in memory and deletes their keys, then drops the
     * in-memory profiles. Unlike deleteUserProfile it does not call delete on each profile, so
     * data the profiles stored under their own keys stays where it is.
     */
    public final void resetAllUsersWhenDeregFails(Context context) {
        this.curUserProfileDbId = "";
        HyprPrefs.deleteSettingsParam(context, curUserProfileDbIdKey());
        this.userProfileDbIds = new ArrayList();
        HyprPrefs.deleteSettingsParam(context, userProfileDbIdsKey());
        this.userProfiles = new ArrayList();
        int i = sequence + 99;
        sequenceStep = i % 128;
        if ((i % 2 == 0 ? 'L' : '!') == 'L') {
            int i2 = 94 / 0;
        }
    }

    /**
     * Removes stored data in this order: FIDO data, each user profile, push data, both customer
     * configs, then this class's own keys. resetState runs last because it blanks appProfileDbId,
     * and every delete above locates its data through getDbId().
     */
    public final void delete(Context context) throws HyprException {
        Iterator<HyprUserProfile> it;
        int i = sequenceStep + 87;
        sequence = i % 128;
        if ((i % 2 != 0 ? '=' : (char) 24) != '=') {
            this.uafFidoData.delete(context);
            it = this.userProfiles.iterator();
        } else {
            this.uafFidoData.delete(context);
            it = this.userProfiles.iterator();
            super.hashCode();
        }
        // If a user profile's delete throws, the exception propagates and the later deletes and
        // the reset do not run.
        while (it.hasNext()) {
            int i2 = sequenceStep + 47;
            sequence = i2 % 128;
            int i3 = i2 % 2;
            it.next().delete(context);
            int i4 = sequenceStep + 83;
            sequence = i4 % 128;
            int i5 = i4 % 2;
        }
        // Push data and the customer configs are removed by their own delete methods, keyed by
        // this profile's db id.
        this.pushAppData.delete(context, getDbId());
        this.customerConfigV1.delete(context, getDbId());
        this.customerConfigV2.delete(context, getDbId());
        // clearSettings also deletes the offline access config, so it is not deleted separately
        // here.
        clearSettings(context);
        resetState();
    }

    /**
     * Bundles the profile id, profile name, current user profile id and that profile's name. When
     * no current profile is found the user name is an empty string instead of an exception.
     */
    public final HyprPersona getHyprPersona() {
        HyprPersona hyprPersona;
        try {
            hyprPersona = new HyprPersona(getDbId(), this.appProfileName, this.curUserProfileDbId, getCurUserProfile().getUserProfileName());
        } catch (HyprException unused) {
            return new HyprPersona(getDbId(), this.appProfileName, this.curUserProfileDbId, "");
        }
        int i = sequenceStep + 59;
        sequence = i % 128;
        int i2 = i % 2;
        return hyprPersona;
    }

    /**
     * Returns the in-memory name; the Context constructor loaded it, with AppProfileName as
     * fallback.
     */
    @Override
    public final String getAppProfileName() {
        int i = sequence + 105;
        sequenceStep = i % 128;
        int i2 = i % 2;
        String str = this.appProfileName;
        int i3 = sequenceStep + 65;
        sequence = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    /**
     * Sets the field, then stores it under this profile's name key, so memory and storage agree
     * after the call.
     */
    @Override
    public final void setAppProfileName(Context context, String str) {
        int i = sequence + 27;
        sequenceStep = i % 128;
        int i2 = i % 2;
        this.appProfileName = str;
        HyprPrefs.setSettingsParam(context, appProfileNameKey(), this.appProfileName);
        int i3 = sequenceStep + 57;
        sequence = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Returns the first stored user profile id, or an empty string when the id list is null or
     * empty; for ids [a, b] it returns a.
     */
    public final String getDefaultCurUserProfileDbId() {
        int i = sequence + 85;
        sequenceStep = i % 128;
        if ((i % 2 == 0 ? '1' : '\"') != '\"') {
            List<String> list = this.userProfileDbIds;
            int length = ((Object[]) null).length;
            if (list == null) {
                return "";
            }
        } else if ((this.userProfileDbIds != null ? '*' : '_') != '*') {
            return "";
        }
        if ((this.userProfileDbIds.size() > 0 ? (char) 20 : 'M') != 20) {
            return "";
        }
        String str = this.userProfileDbIds.get(0);
        int i2 = sequenceStep + 99;
        sequence = i2 % 128;
        if ((i2 % 2 == 0 ? 'K' : '%') != '%') {
            return str;
        }
        int length2 = ((Object[]) null).length;
        return str;
    }

    /**
     * May return an empty string or an id no profile has; callers that need the profile use
     * getCurUserProfile.
     */
    public final String getCurUserProfileDbId() {
        int i = sequenceStep + 111;
        sequence = i % 128;
        int i2 = i % 2;
        String str = this.curUserProfileDbId;
        int i3 = sequence + 57;
        sequenceStep = i3 % 128;
        if ((i3 % 2 != 0 ? '?' : (char) 0) != 0) {
            return str;
        }
        super.hashCode();
        return str;
    }

    /**
     * Does not check that the id exists. The value is stored at once, so it survives a reload
     * through the Context constructor.
     */
    public final void setCurUserProfileDbId(Context context, String str) {
        int i = sequence + 53;
        sequenceStep = i % 128;
        int i2 = i % 2;
        this.curUserProfileDbId = str;
        HyprPrefs.setSettingsParam(context, curUserProfileDbIdKey(), this.curUserProfileDbId);
        int i3 = sequence + 101;
        sequenceStep = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Finds the first user profile that owns a device with db id str, makes that device the
     * profile's current remote device and the profile the current user profile, then stops. When
     * no device matches, nothing changes and no error is raised.
     */
    public final void setAllCurProfilesByMachineDbId(Context context, String str) throws HyprException {
        Iterator<HyprUserProfile> it;
        int i = sequenceStep + 37;
        sequence = i % 128;
        if (i % 2 != 0) {
            it = getUserProfiles().iterator();
            int length = ((Object[]) null).length;
        } else {
            it = getUserProfiles().iterator();
        }
        while (it.hasNext()) {
            int i3 = sequence + 5;
            sequenceStep = i3 % 128;
            int i4 = i3 % 2;
            HyprUserProfile next = it.next();
            Iterator<HyprRemoteDevice> it2 = next.getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
            if (i4 == 0) {
                super.hashCode();
            }
            while (it2.hasNext()) {
                int i5 = sequence + 53;
                sequenceStep = i5 % 128;
                boolean equals = it2.next().getDbId().equals(str);
                if (i5 % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                if (equals) {
                    int i6 = sequence + 29;
                    sequenceStep = i6 % 128;
                    next.getRemoteDeviceDatas().setCurRemoteDeviceByDbId(context, str);
                    setCurUserProfileDbId(context, next.getDbId());
                    if (i6 % 2 == 0) {
                        super.hashCode();
                    }
                    return;
                }
            }
            int i7 = sequence + 55;
            sequenceStep = i7 % 128;
            int i8 = i7 % 2;
        }
    }

    /**
     * Returns -1 for a null list, which the Context constructor treats the same as 0 by testing
     * for a value <= 0.
     */
    public final int getUserProfileSize() {
        List<HyprUserProfile> list;
        int i = sequence + 15;
        sequenceStep = i % 128;
        if ((i % 2 == 0 ? '<' : 'P') != 'P') {
            list = this.userProfiles;
            super.hashCode();
        } else {
            list = this.userProfiles;
        }
        if ((list == null ? 'X' : '\b') != '\b') {
            return -1;
        }
        int i2 = sequence + 89;
        sequenceStep = i2 % 128;
        int i3 = i2 % 2;
        int size = this.userProfiles.size();
        int i4 = sequence + 33;
        sequenceStep = i4 % 128;
        if ((i4 % 2 == 0 ? ' ' : ',') != ',') {
            int i5 = 98 / 0;
        }
        return size;
    }

    /**
     * Compares names with equals, so the match is case-sensitive and exact; a null list gives
     * false.
     */
    public final boolean isUserProfileExists(String str) {
        Iterator<HyprUserProfile> it;
        int i = sequence + 91;
        sequenceStep = i % 128;
        int i2 = i % 2;
        if ((this.userProfiles != null ? (char) 16 : 'I') == 16) {
            int i3 = sequenceStep + 59;
            sequence = i3 % 128;
            if (i3 % 2 != 0) {
                it = this.userProfiles.iterator();
                super.hashCode();
            } else {
                it = this.userProfiles.iterator();
            }
            while (it.hasNext()) {
                if (it.next().getUserProfileName().equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as the name check, but compares each profile's db id with str.
     */
    public final boolean isUserProfileExistsByDbId(String str) {
        Iterator<HyprUserProfile> it;
        if ((this.userProfiles != null ? (char) 4 : (char) 28) == 4) {
            int i = sequence + 25;
            sequenceStep = i % 128;
            if (i % 2 == 0) {
                it = this.userProfiles.iterator();
                int length = ((Object[]) null).length;
            } else {
                it = this.userProfiles.iterator();
            }
            while (it.hasNext()) {
                if (it.next().getDbId().equals(str)) {
                    int i2 = sequenceStep + 15;
                    sequence = i2 % 128;
                    int i3 = i2 % 2;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Asks each user profile's device data in order and returns the first non-null device, or null
     * when none matches or the list is null.
     */
    public final HyprRemoteDevice getDomainMachineByMachineUserName(String str) {
        int i = sequence + 21;
        sequenceStep = i % 128;
        int i2 = i % 2;
        List<HyprUserProfile> list = this.userProfiles;
        if (list != null) {
            Iterator<HyprUserProfile> it = list.iterator();
            while (it.hasNext()) {
                int i3 = sequenceStep + 11;
                sequence = i3 % 128;
                HyprRemoteDevice domainMachineByMachineUserName = it.next().getRemoteDeviceDatas().getDomainMachineByMachineUserName(str);
                if (i3 % 2 != 0) {
                    super.hashCode();
                }
                if (domainMachineByMachineUserName != null) {
                    int i4 = sequence + 29;
                    sequenceStep = i4 % 128;
                    int i5 = i4 % 2;
                    return domainMachineByMachineUserName;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first non-null device whose id matches. Profiles after one whose lookup throws
     * are not consulted.
     */
    public final HyprRemoteDevice getMachineByMachineDbId(String str) {
        if ((this.userProfiles != null ? '\n' : (char) 22) == '\n') {
            int i = sequence + 125;
            sequenceStep = i % 128;
            int i2 = i % 2;
            Iterator<HyprUserProfile> it = this.userProfiles.iterator();
            if (i2 == 0) {
                int length = ((Object[]) null).length;
            }
            try {
                while (it.hasNext()) {
                    int i3 = sequence + 111;
                    sequenceStep = i3 % 128;
                    int i4 = i3 % 2;
                    HyprRemoteDevice remoteDevice = it.next().getRemoteDeviceDatas().getRemoteDevice(str);
                    if ((remoteDevice != null ? '5' : '.') == '5') {
                        int i5 = sequenceStep + 29;
                        sequence = i5 % 128;
                        int i6 = i5 % 2;
                        return remoteDevice;
                    }
                }
            } catch (HyprException unused) {
                // a failed lookup ends the search with no match
            }
        }
        int i7 = sequence + 87;
        sequenceStep = i7 % 128;
        int i8 = i7 % 2;
        return null;
    }

    /**
     * Checks each user profile in order for a device with both the user name str and the type
     * str2; the first non-null result is returned, otherwise null.
     */
    public final HyprRemoteDevice getMachineByMachineUserNameAndType(String str, String str2) {
        if ((this.userProfiles != null ? 'L' : ',') != ',') {
            Iterator<HyprUserProfile> it = this.userProfiles.iterator();
            int i = sequenceStep + 65;
            sequence = i % 128;
            int i2 = i % 2;
            while (it.hasNext()) {
                HyprRemoteDevice machineByMachineUserNameAndType = it.next().getRemoteDeviceDatas().getMachineByMachineUserNameAndType(str, str2);
                if ((machineByMachineUserNameAndType != null ? (char) 11 : '\b') != 11) {
                    int i3 = sequenceStep + 107;
                    sequence = i3 % 128;
                    int i4 = i3 % 2;
                } else {
                    int i5 = sequence + 41;
                    sequenceStep = i5 % 128;
                    if ((i5 % 2 == 0 ? (char) 16 : 'C') == 'C') {
                        return machineByMachineUserNameAndType;
                    }
                    int length = ((Object[]) null).length;
                    return machineByMachineUserNameAndType;
                }
            }
        }
        return null;
    }

    /**
     * Same first-match walk over user profiles, asking each for a device matching all three
     * values; null when no profile has one.
     */
    public final HyprRemoteDevice getMachineWithMatchingInfo(String str, String str2, String str3) {
        int i = sequenceStep + 75;
        sequence = i % 128;
        int i2 = i % 2;
        if (this.userProfiles != null) {
            Iterator<HyprUserProfile> it = this.userProfiles.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                HyprUserProfile next = it.next();
                HyprRemoteDevice remoteDeviceWithMatchingInfo = next.getRemoteDeviceDatas().getRemoteDeviceWithMatchingInfo(str, str2, str3);
                if ((remoteDeviceWithMatchingInfo != null ? '/' : 6) != 6) {
                    int i3 = sequence + 97;
                    sequenceStep = i3 % 128;
                    if ((i3 % 2 == 0 ? '<' : '3') == '<') {
                        int i4 = 51 / 0;
                    }
                    return remoteDeviceWithMatchingInfo;
                }
            }
        }
        int i5 = sequence + 53;
        sequenceStep = i5 % 128;
        int i6 = i5 % 2;
        return null;
    }

    /**
     * Searches userProfiles for curUserProfileDbId. A null list, an empty id or an id not in the
     * list each throw HYPR_UI_ADAPTER status 1304 with the same code 115347; only the message
     * differs.
     */
    public final HyprUserProfile getCurUserProfile() throws HyprException {
        if (this.userProfiles == null) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getCurUserProfile UserProfiles was null.", 115347, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (TextUtils.isEmpty(this.curUserProfileDbId)) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getCurUserProfile CurUserProfileDbId was empty.", 115347, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        Iterator<HyprUserProfile> it = this.userProfiles.iterator();
        int i = sequenceStep + 71;
        sequence = i % 128;
        int i2 = i % 2;
        while (it.hasNext()) {
            HyprUserProfile next = it.next();
            if ((next.getDbId().equals(this.curUserProfileDbId) ? (char) 1 : (char) 25) == 1) {
                int i3 = sequence + 17;
                sequenceStep = i3 % 128;
                if (i3 % 2 == 0) {
                    int i4 = 15 / 0;
                }
                int i5 = sequenceStep + 109;
                sequence = i5 % 128;
                if ((i5 % 2 != 0 ? ':' : '@') != '@') {
                    int i6 = 58 / 0;
                }
                return next;
            }
        }
        StringBuilder sb = new StringBuilder("getCurUserProfile CurUserProfile: ");
        sb.append(this.curUserProfileDbId);
        sb.append(" not found.");
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, sb.toString(), 115347, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Creates, stores and selects a new user profile named str. An existing profile with the same
     * name makes it throw status 1302 with code 115340 and localized messages. On success the new
     * id is stored and becomes the current user profile.
     */
    public final HyprUserProfile addUserProfile_2(Context context, String str) throws HyprException {
        int i = sequence + 63;
        sequenceStep = i % 128;
        char c = i % 2 == 0 ? (char) 23 : 'T';
        String str2;
        // The duplicate check runs on the raw str, so an empty str is compared before the
        // generated name replaces it.
        if (c == 'T' ? !isUserProfileExists(str) : !isUserProfileExists(str)) {
            if (this.userProfiles == null) {
                this.userProfiles = new ArrayList();
            }
            // Ids come from 130 random bits, so no check against existing ids is made.
            String generateUserProfileDbId = generateUserProfileDbId();
            this.userProfileDbIds.add(generateUserProfileDbId);
            HyprUserProfile hyprUserProfile = new HyprUserProfile(context, generateUserProfileDbId);
            if (TextUtils.isEmpty(str)) {
                // The default name uses the new id's 1-based position: with two ids already stored
                // the new id sits at index 2, giving User Profile 3. The generated name is not
                // itself checked for duplicates.
                int indexOf = this.userProfileDbIds.indexOf(generateUserProfileDbId) + 1;
                StringBuilder sb = new StringBuilder("User Profile ");
                sb.append(indexOf);
                str2 = sb.toString();
                int i2 = sequence + 85;
                sequenceStep = i2 % 128;
                if (!(i2 % 2 == 0)) {
                    str = str2;
                } else {
                    str = str2;
                    super.hashCode();
                }
            }
            hyprUserProfile.setUserProfileName(context, str);
            // Added after its id was appended, so both lists keep the profile at the same index.
            this.userProfiles.add(hyprUserProfile);
            // The id list is stored before the profile becomes current, so a reload finds the id
            // that curUserProfileDbId points to.
            persistUserProfileDbIds(context);
            setCurUserProfileDbId(context, generateUserProfileDbId);
            return hyprUserProfile;
        }
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1302, context.getString(R.string.hypr_error_profile_already_exist), 115340, context.getString(R.string.hypr_error_display_apppro_adduser_exists), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Deletes the first profile whose name equals str and returns right after removal, so the
     * iteration never resumes over the changed list. The first remaining id then becomes current,
     * or an empty id when none is left, even if the deleted profile was not current; deleting b
     * from [a, b, c] makes a current. An unknown name throws status 1301 with code 115341.
     */
    public final void deleteUserProfile(Context context, String str) throws HyprException {
        Iterator<HyprUserProfile> it = this.userProfiles.iterator();
        while (it.hasNext()) {
            int i = sequenceStep + 59;
            sequence = i % 128;
            int i2 = i % 2;
            HyprUserProfile next = it.next();
            if (next.getUserProfileName().equals(str)) {
                int i3 = sequence + 113;
                sequenceStep = i3 % 128;
                int i4 = i3 % 2;
                removeUserProfile(context, next);
                if (this.userProfileDbIds.size() > 0) {
                    int i5 = sequence + 95;
                    sequenceStep = i5 % 128;
                    int i6 = i5 % 2;
                    setCurUserProfileDbId(context, this.userProfileDbIds.get(0));
                    return;
                }
                setCurUserProfileDbId(context, "");
                int i7 = sequence + 125;
                sequenceStep = i7 % 128;
                if ((i7 % 2 == 0 ? '\\' : '9') != '\\') {
                    return;
                }
                int length = ((Object[]) null).length;
                return;
            }
        }
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1301, context.getString(R.string.hypr_error_profile_not_exist), 115341, context.getString(R.string.hypr_error_display_apppro_deluser_byname_notexists), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Same rules as deleteUserProfile, but matched on the profile's db id; an unknown id throws
     * status 1301 with code 115342.
     */
    public final void deleteUserProfileByDbId(Context context, String str) throws HyprException {
        Iterator<HyprUserProfile> it = this.userProfiles.iterator();
        while (it.hasNext()) {
            HyprUserProfile next = it.next();
            if ((next.getDbId().equals(str) ? '3' : (char) 19) == '3') {
                removeUserProfile(context, next);
                if (this.userProfileDbIds.size() > 0) {
                    int i = sequence + 33;
                    sequenceStep = i % 128;
                    int i2 = i % 2;
                    setCurUserProfileDbId(context, this.userProfileDbIds.get(0));
                    return;
                }
                setCurUserProfileDbId(context, "");
                int i3 = sequence + 27;
                sequenceStep = i3 % 128;
                int i4 = i3 % 2;
                return;
            }
        }
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1301, context.getString(R.string.hypr_error_profile_not_exist), 115342, context.getString(R.string.hypr_error_display_apppro_deluser_byid_notexists), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Uses the profile's index in userProfileDbIds to remove from both lists, so the lists must be
     * aligned. The profile's stored data is deleted first; if that throws, neither list nor the
     * stored id list changes.
     */
    private void removeUserProfile(Context context, HyprUserProfile hyprUserProfile) throws HyprException {
        int i = sequence + 85;
        sequenceStep = i % 128;
        int i2 = i % 2;
        int indexOf = this.userProfileDbIds.indexOf(hyprUserProfile.getDbId());
        hyprUserProfile.delete(context);
        // The shorter id list is stored before the in-memory profile is removed, so storage never
        // keeps an id whose profile data was deleted.
        this.userProfileDbIds.remove(indexOf);
        persistUserProfileDbIds(context);
        this.userProfiles.remove(indexOf);
        int i3 = sequence + 37;
        sequenceStep = i3 % 128;
        if ((i3 % 2 == 0 ? '}' : '?') == '?') {
            return;
        }
        super.hashCode();
    }

    /**
     * Returns the index of the current id in the id list, or -1 when the list is null, empty or
     * lacks that id; with ids [a, b, c] and current b it returns 1.
     */
    public final int getUserProfilePosition() {
        int i = sequence + 85;
        sequenceStep = i % 128;
        if (i % 2 == 0) {
            List<String> list = this.userProfileDbIds;
            super.hashCode();
            if (list == null) {
                return -1;
            }
        } else if (this.userProfileDbIds == null) {
            return -1;
        }
        if (this.userProfileDbIds.size() > 0) {
            int i3 = sequence + 51;
            sequenceStep = i3 % 128;
            int indexOf = this.userProfileDbIds.indexOf(this.curUserProfileDbId);
            if (i3 % 2 == 0) {
                int i4 = 59 / 0;
            }
            int i5 = sequenceStep + 95;
            sequence = i5 % 128;
            int i6 = i5 % 2;
            return indexOf;
        }
        return -1;
    }

    /**
     * Selects a profile by exact name. A null list, an empty list, an empty name or an unknown
     * name all throw status 1000 with code 115343.
     */
    public final void setCurUserProfileByName(Context context, String str) throws HyprException {
        int i = sequence + 59;
        sequenceStep = i % 128;
        if (i % 2 == 0) {
            int i1 = 26 / 0;
        }
        if ((this.userProfiles != null ? (char) 6 : '7') != '7') {
            if (this.userProfiles.size() > 0) {
                int i2 = sequence + 99;
                sequenceStep = i2 % 128;
                int i3 = i2 % 2;
                if (!TextUtils.isEmpty(str)) {
                    Iterator<HyprUserProfile> it = this.userProfiles.iterator();
                    int i4 = sequence + 105;
                    sequenceStep = i4 % 128;
                    int i5 = i4 % 2;
                    while (it.hasNext()) {
                        HyprUserProfile next = it.next();
                        if (next.getUserProfileName().equals(str)) {
                            setCurUserProfileDbId(context, next.getDbId());
                            int i6 = sequenceStep + 123;
                            sequence = i6 % 128;
                            if ((i6 % 2 != 0 ? 'H' : '8') != '8') {
                                super.hashCode();
                                return;
                            }
                            return;
                        }
                    }
                    StringBuilder sb = new StringBuilder("setCurUserProfileByName dbId does not exist or invalid userProfileName:");
                    sb.append(str);
                    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, sb.toString(), 115343, context.getString(R.string.hypr_error_display_apppro_setcuruser_byname_notexists), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
            }
        }
        StringBuilder sb2 = new StringBuilder("setCurUserProfileByName dbId does not exist or invalid userProfileName:");
        sb2.append(str);
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, sb2.toString(), 115343, context.getString(R.string.hypr_error_display_apppro_setcuruser_byname_notexists), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Valid positions run from 0 to size - 1; with three profiles, 2 selects the last and 3 throws
     * code 115344. A negative position, a null list or an empty list throws the same error.
     */
    public final void setUserProfilePosition(Context context, int i) throws HyprException {
        int i2 = sequence + 29;
        sequenceStep = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 77 / 0;
        }
        if (i >= 0 && this.userProfiles != null && this.userProfiles.size() > 0) {
            int i4 = sequenceStep + 49;
            sequence = i4 % 128;
            boolean inRange = i < this.userProfiles.size();
            if (i4 % 2 != 0) {
                super.hashCode();
            }
            if (inRange) {
                setCurUserProfileDbId(context, this.userProfiles.get(i).getDbId());
                int i5 = sequence + 1;
                sequenceStep = i5 % 128;
                int i6 = i5 % 2;
                return;
            }
        }
        StringBuilder sb = new StringBuilder("setUserProfileByPosition mUserProfiles null or empty or position (");
        sb.append(i);
        sb.append(") invalid. Not setting.");
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, sb.toString(), 115344, context.getString(R.string.hypr_error_display_apppro_setcuruser_bypos_notexists), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Returns a new list of names in profile order, empty when the list is null or has no
     * profiles.
     */
    public final ArrayList<String> getUserProfileNames() {
        ArrayList<String> arrayList = new ArrayList<>();
        if ((this.userProfiles != null ? 'B' : (char) 2) != 2 && (this.userProfiles.size() > 0 ? 'Q' : ',') == 'Q') {
            Iterator<HyprUserProfile> it = this.userProfiles.iterator();
            int i = sequence + 97;
            sequenceStep = i % 128;
            int i2 = i % 2;
            while (it.hasNext()) {
                arrayList.add(it.next().getUserProfileName());
                int i3 = sequence + 99;
                sequenceStep = i3 % 128;
                int i4 = i3 % 2;
            }
        }
        return arrayList;
    }

    /**
     * Returns the live object, so changes through it apply to this profile directly.
     */
    public final HyprUafFidoData getUafFidoData() {
        int i = sequence + 97;
        sequenceStep = i % 128;
        int i2 = i % 2;
        HyprUafFidoData hyprUafFidoData = this.uafFidoData;
        int i3 = sequence + 59;
        sequenceStep = i3 % 128;
        if ((i3 % 2 == 0 ? 'a' : ' ') == 'a') {
            int length = ((Object[]) null).length;
        }
        return hyprUafFidoData;
    }

    /**
     * Returns the live list. Changes made through it bypass userProfileDbIds and break the index
     * alignment removeUserProfile depends on.
     */
    public final List<HyprUserProfile> getUserProfiles() {
        List<HyprUserProfile> list;
        int i = sequenceStep + 101;
        sequence = i % 128;
        if ((i % 2 != 0 ? ':' : 'H') != 'H') {
            list = this.userProfiles;
            int i2 = 95 / 0;
        } else {
            list = this.userProfiles;
        }
        return list;
    }

    /**
     * Returns the in-memory flag; the Context constructor loaded it with false as fallback.
     */
    public final boolean isShowOobRegSettingsEnabled() {
        boolean z;
        int i = sequenceStep + 95;
        sequence = i % 128;
        if ((i % 2 != 0 ? 'E' : '=') != '=') {
            z = this.showOobRegSettingsEnabled;
            int length = ((Object[]) null).length;
        } else {
            z = this.showOobRegSettingsEnabled;
        }
        int i2 = sequence + 31;
        sequenceStep = i2 % 128;
        int i3 = i2 % 2;
        return z;
    }

    /**
     * Sets the field before writing the preference, so memory matches what a reload would read.
     */
    public final void setShowOobRegSettingsEnabled(Context context, boolean z) {
        int i = sequence + 41;
        sequenceStep = i % 128;
        int i2 = i % 2;
        this.showOobRegSettingsEnabled = z;
        HyprPrefs.setSettingsParam(context, showOobRegSettingsKey(), this.showOobRegSettingsEnabled);
        int i3 = sequence + 67;
        sequenceStep = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Returns the in-memory flag, which defaults to false.
     */
    public final boolean isLicenseEnabled() {
        int i = sequenceStep + 69;
        sequence = i % 128;
        int i2 = i % 2;
        boolean z = this.licenseEnabled;
        int i3 = sequenceStep + 103;
        sequence = i3 % 128;
        int i4 = i3 % 2;
        return z;
    }

    /**
     * Field first, then the preference under the license key.
     */
    public final void setLicenseEnabled(Context context, boolean z) {
        int i = sequenceStep + 71;
        sequence = i % 128;
        int i2 = i % 2;
        this.licenseEnabled = z;
        HyprPrefs.setSettingsParam(context, licenseEnabledKey(), this.licenseEnabled);
        int i3 = sequenceStep + 125;
        sequence = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Returns the plain PIN as stored through HyprPrefs, or an empty string after a reset.
     */
    public final String getInitialOobDeviceSetupPin() {
        int i = sequenceStep + 63;
        sequence = i % 128;
        int i2 = i % 2;
        String str = this.initialOobDeviceSetupPin;
        int i3 = sequence + 17;
        sequenceStep = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    /**
     * Stored through plain HyprPrefs, unlike the token fields.
     */
    public final void setInitialOobDeviceSetupPin(Context context, String str) {
        int i = sequence + 9;
        sequenceStep = i % 128;
        int i2 = i % 2;
        this.initialOobDeviceSetupPin = str;
        HyprPrefs.setSettingsParam(context, initialOobPinKey(), this.initialOobDeviceSetupPin);
        int i3 = sequence + 113;
        sequenceStep = i3 % 128;
        if ((i3 % 2 == 0 ? 'G' : '!') != '!') {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns the encoded PIN value as it was stored; no decoding happens here.
     */
    public final String getInitialOobDeviceSetupPinEnc() {
        String str;
        int i = sequenceStep + 21;
        sequence = i % 128;
        if ((i % 2 != 0 ? (char) 23 : '-') != 23) {
            str = this.initialOobDeviceSetupPinEnc;
        } else {
            str = this.initialOobDeviceSetupPinEnc;
            int length = ((Object[]) null).length;
        }
        int i3 = sequenceStep + 117;
        sequence = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 11 / 0;
        }
        return str;
    }

    /**
     * Stored under its own key, separate from the plain PIN.
     */
    public final void setInitialOobDeviceSetupPinEnc(Context context, String str) {
        int i = sequence + 45;
        sequenceStep = i % 128;
        int i2 = i % 2;
        this.initialOobDeviceSetupPinEnc = str;
        HyprPrefs.setSettingsParam(context, initialOobPinEncKey(), this.initialOobDeviceSetupPinEnc);
        int i3 = sequence + 49;
        sequenceStep = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Returns the memory-only value; it is empty after each construction and after
     * resetInitialOobDeviceSetup.
     */
    public final String getWebAuthInfo() {
        String str;
        int i = sequence + 3;
        sequenceStep = i % 128;
        if ((i % 2 == 0 ? '!' : 'b') != '!') {
            str = this.webAuthInfo;
        } else {
            str = this.webAuthInfo;
            int length = ((Object[]) null).length;
        }
        return str;
    }

    /**
     * Not stored; the value is lost when the object is rebuilt from preferences.
     */
    public final void setWebAuthInfo(String str) {
        int i = sequence + 45;
        sequenceStep = i % 128;
        if ((i % 2 != 0 ? (char) 27 : '-') == '-') {
            this.webAuthInfo = str;
            int i2 = 55 / 0;
        } else {
            this.webAuthInfo = str;
        }
        int i3 = sequenceStep + 119;
        sequence = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Returns the in-memory token, which the Context constructor read from the encrypted store.
     */
    public final String getToken() {
        String str;
        int i = sequence + 69;
        sequenceStep = i % 128;
        if ((i % 2 == 0 ? '0' : '\r') != '\r') {
            str = this.token;
            int length = ((Object[]) null).length;
        } else {
            str = this.token;
        }
        return str;
    }

    /**
     * The field is updated before storing, and any exception from the encrypted store is caught
     * and logged only when App.isShowRelease allows. After a failure, memory and storage differ
     * and the caller is not told.
     */
    public final void setToken(Context context, String str) throws HyprException {
        int i = sequenceStep + 107;
        sequence = i % 128;
        int i2 = i % 2;
        this.token = str;
        try {
            setEncDataUpgradeSp(context, tokenKey(), str);
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "setToken exception", e);
            }
            int i3 = sequenceStep + 41;
            sequence = i3 % 128;
            if (i3 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }
    }

    /**
     * Returns the in-memory token id, read from the encrypted store at construction.
     */
    public final String getTokenId() {
        String str;
        int i = sequence + 97;
        sequenceStep = i % 128;
        char c = i % 2 == 0 ? '.' : (char) 0;
        String str2 = this.tokenId;
        if (c != 0) {
            super.hashCode();
            return str2;
        }
        str = this.tokenId;
        return str;
    }

    /**
     * Same order as setToken: the field changes first, and a storage failure is only logged, never
     * passed to the caller.
     */
    public final void setTokenId(Context context, String str) throws HyprException {
        int i = sequenceStep + 11;
        sequence = i % 128;
        this.tokenId = str;
        try {
            setEncDataUpgradeSp(context, tokenIdKey(), str);
            if (i % 2 != 0) {
                int i2 = 65 / 0;
            }
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "setTokenId exception", e);
            }
            int i3 = sequence + 99;
            sequenceStep = i3 % 128;
            if (i3 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
    }

    /**
     * Memory only; resetInitialOobDeviceSetup replaces it with a new empty payload.
     */
    public final QrCodePayload getQrCodePayload() {
        QrCodePayload qrCodePayload;
        int i = sequenceStep + 49;
        sequence = i % 128;
        int i2 = i % 2;
        if ((i2 != 0 ? '\"' : ';') != ';') {
            qrCodePayload = this.qrCodePayload;
            int length0 = ((Object[]) null).length;
        } else {
            qrCodePayload = this.qrCodePayload;
        }
        int i4 = sequence + 47;
        sequenceStep = i4 % 128;
        char c2 = i4 % 2 == 0 ? (char) 26 : '8';
        if (c2 != '8') {
            int i5 = 92 / 0;
        }
        return qrCodePayload;
    }

    /**
     * Keeps the given object itself; later changes to it show through this profile.
     */
    public final void setQrCodePayload(QrCodePayload qrCodePayload) {
        int i = sequenceStep + 107;
        sequence = i % 128;
        int i2 = i % 2;
        this.qrCodePayload = qrCodePayload;
        int i3 = sequenceStep + 17;
        sequence = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Returns the memory-only fallback data.
     */
    public final QrFallbackData getQrFallbackData() {
        int i = sequenceStep + 95;
        sequence = i % 128;
        int i2 = i % 2;
        QrFallbackData qrFallbackData = this.qrFallbackData;
        int i3 = sequence + 73;
        sequenceStep = i3 % 128;
        char c = i3 % 2 == 0 ? ':' : '=';
        if (c != '=') {
            super.hashCode();
        }
        return qrFallbackData;
    }

    /**
     * Replaces the fallback data in memory only.
     */
    public final void setQrFallbackData(QrFallbackData qrFallbackData) {
        int i = sequence + 93;
        sequenceStep = i % 128;
        int i2 = i % 2;
        this.qrFallbackData = qrFallbackData;
        int i3 = sequence + 21;
        sequenceStep = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Returns the memory-only cause; resetState sets it to Default.
     */
    public final HyprApiActionData.QRFallbackCause getQRFallbackCause() {
        int i = sequenceStep + 71;
        sequence = i % 128;
        char c = i % 2 == 0 ? '\f' : 'N';
        HyprApiActionData.QRFallbackCause qRFallbackCause = this.qrFallbackCause;
        if (c == 'N') {
            int length = ((Object[]) null).length;
        }
        return qRFallbackCause;
    }

    /**
     * Replaces the cause in memory only.
     */
    public final void setQRFallbackCause(HyprApiActionData.QRFallbackCause qRFallbackCause) {
        int i = sequence + 79;
        sequenceStep = i % 128;
        int i2 = i % 2;
        this.qrFallbackCause = qRFallbackCause;
        int i3 = sequence + 125;
        sequenceStep = i3 % 128;
        if ((i3 % 2 == 0 ? 'R' : ')') != 'R') {
            return;
        }
        super.hashCode();
    }

    /**
     * Returns the config object loaded for this db id or built by the last setter.
     */
    public final ServerOobUiConfigV1 getCustomerConfigV1() {
        int i = sequenceStep + 21;
        sequence = i % 128;
        int i2 = i % 2;
        ServerOobUiConfigV1 serverOobUiConfigV1 = this.customerConfigV1;
        int i3 = sequenceStep + 89;
        sequence = i3 % 128;
        if ((i3 % 2 != 0 ? '!' : (char) 6) != 6) {
            int i4 = 56 / 0;
        }
        return serverOobUiConfigV1;
    }

    /**
     * Deletes what is stored for the old config under this db id before building the replacement
     * from the given config, so values from the previous config are not left behind.
     */
    public final void setCustomerConfigV1(Context context, ServerOobUiConfigV1 serverOobUiConfigV1) {
        this.customerConfigV1.delete(context, getDbId());
        this.customerConfigV1 = new ServerOobUiConfigV1(context, getDbId(), serverOobUiConfigV1);
        int i = sequenceStep + 49;
        sequence = i % 128;
        if ((i % 2 != 0 ? 'B' : (char) 23) != 23) {
            int i2 = 74 / 0;
        }
    }

    /**
     * Returns the V2 config loaded for this db id or built by the last setter.
     */
    public final ServerOobRpConfigV2 getCustomerConfigV2() {
        int i = sequence + 19;
        sequenceStep = i % 128;
        int i2 = i % 2;
        ServerOobRpConfigV2 serverOobRpConfigV2 = this.customerConfigV2;
        int i3 = sequenceStep + 67;
        sequence = i3 % 128;
        if ((i3 % 2 != 0 ? ';' : (char) 26) == ';') {
            super.hashCode();
        }
        return serverOobRpConfigV2;
    }

    /**
     * Same order as the V1 setter: delete the stored old config, then build the new one for this
     * db id.
     */
    public final void setCustomerConfigV2(Context context, ServerOobRpConfigV2 serverOobRpConfigV2) {
        this.customerConfigV2.delete(context, getDbId());
        this.customerConfigV2 = new ServerOobRpConfigV2(context, getDbId(), serverOobRpConfigV2);
        int i = sequenceStep + 79;
        sequence = i % 128;
        if ((i % 2 != 0 ? '\'' : '{') != '{') {
            int i2 = 39 / 0;
        }
    }

    /**
     * Returns the offline access config that isOfflineModeEnabled reads.
     */
    public final ServerOobRpConfigOfflineAccessV3 getServerOobRpConfigOfflineAccessV3() {
        ServerOobRpConfigOfflineAccessV3 serverOobRpConfigOfflineAccessV3;
        int i = sequence + 27;
        sequenceStep = i % 128;
        if ((i % 2 == 0 ? '&' : '\"') != '\"') {
            serverOobRpConfigOfflineAccessV3 = this.offlineAccessConfig;
            int length = ((Object[]) null).length;
        } else {
            serverOobRpConfigOfflineAccessV3 = this.offlineAccessConfig;
        }
        return serverOobRpConfigOfflineAccessV3;
    }

    /**
     * Builds a new config from the given one for this db id and calls save on it. No delete runs
     * first, unlike the customer config setters.
     */
    public final void setServerOobRpConfigOfflineAccessV3(Context context, ServerOobRpConfigOfflineAccessV3 serverOobRpConfigOfflineAccessV3) {
        this.offlineAccessConfig = new ServerOobRpConfigOfflineAccessV3(context, getDbId(), serverOobRpConfigOfflineAccessV3);
        this.offlineAccessConfig.save(context, getDbId());
        int i = sequence + 123;
        sequenceStep = i % 128;
        if ((i % 2 != 0 ? (char) 25 : (char) 1) != 25) {
            super.hashCode();
        }
    }

    /**
     * True when any of three sources has a version: the current remote device's negotiated
     * version, the current user profile's FIDO negotiated version, or a positive customer default.
     * A missing current user profile counts as not set for the first two.
     */
    public final boolean isNegotiatedVersionSet(Context context) {
        boolean remoteDeviceVersionSet = false;
        try {
            if (getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice() != null) {
                int i = sequence + 69;
                sequenceStep = i % 128;
                int i2 = i % 2;
                if (getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice().getOobNegotiatedVersion() > 0) {
                    int i3 = sequence + 61;
                    sequenceStep = i3 % 128;
                    int i4 = i3 % 2;
                    remoteDeviceVersionSet = true;
                }
            }
        } catch (HyprException unused) {
            if (App.isDebug()) {
                getLogTag();
            }
        }
        boolean fidoVersionSet = false;
        try {
            if (getCurUserProfile().getFidoNegotiatedVersion() > 0) {
                int i5 = sequenceStep + 85;
                sequence = i5 % 128;
                // sequenceStep is always odd, so adding 85 gives an even number and the flag
                // becomes true whenever the FIDO version is positive; for example 1 + 85 = 86, and
                // 86 % 2 == 0.
                fidoVersionSet = i5 % 2 == 0;
            }
            int i6 = sequenceStep + 119;
            sequence = i6 % 128;
            int i7 = i6 % 2;
        } catch (HyprException unused2) {
            if (App.isDebug()) {
                getLogTag();
            }
        }
        boolean customerVersionSet = getCustomerConfiguredDefaultRpVersion(context) > 0;
        if (App.isDebug()) {
            getLogTag();
        }
        // Returns false only when none of the three sources is set. Unlike getNegotiatedRpVersion,
        // the session data's version is not checked.
        if (!remoteDeviceVersionSet && !fidoVersionSet) {
            int i8 = sequence + 27;
            sequenceStep = i8 % 128;
            int i9 = i8 % 2;
            if (!customerVersionSet) {
                return false;
            }
        }
        return true;
    }

    /**
     * Picks the RP version from the first source that is positive: current session data, current
     * remote device, the user profile's FIDO negotiated version, the customer default, then
     * rpDefaultApiVersion. Each HyprException is caught and the next source is tried, so the
     * method never throws; with session version 0 and device version 3 it returns 3.
     */
    @Override
    public final int getNegotiatedRpVersion(Context context) {
        try {
            if ((getCurUserProfile().getRemoteDeviceDatas().getCurSessionData() != null ? '-' : 'O') != 'O') {
                int i = sequenceStep + 59;
                sequence = i % 128;
                int i2 = i % 2;
                if (getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion() > 0) {
                    if (App.isShowDebug(context, -1L)) {
                        getLogTag();
                        getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
                    }
                    return getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
                }
            }
        } catch (HyprException unused) {
            if (App.isShowDebug(context, -1L)) {
                getLogTag();
            }
        }
        // Second source, used when there is no session data or its version is not positive.
        try {
            if ((getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice() != null ? '!' : 'L') == '!') {
                int i3 = sequenceStep + 39;
                sequence = i3 % 128;
                int i4 = i3 % 2;
                if (getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice().getOobNegotiatedVersion() > 0) {
                    int i5 = sequenceStep + 45;
                    sequence = i5 % 128;
                    int i6 = i5 % 2;
                    if (App.isShowDebug(context, -1L)) {
                        getLogTag();
                        getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice().getOobNegotiatedVersion();
                    }
                    return getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice().getOobNegotiatedVersion();
                }
            }
        } catch (HyprException e) {
            if (App.isShowDebug(context, -1L)) {
                Log.e(getLogTag(), "getNegotiatedRpVersion getCurRemoteDevice hyprException", e);
            }
        }
        // Third source: the FIDO negotiated version kept on the current user profile.
        try {
            if ((getCurUserProfile().getFidoNegotiatedVersion() > 0 ? 'b' : '@') == 'b') {
                if (App.isShowDebug(context, -1L)) {
                    int i7 = sequence + 67;
                    sequenceStep = i7 % 128;
                    int i8 = i7 % 2;
                    getLogTag();
                    getCurUserProfile().getFidoNegotiatedVersion();
                }
                return getCurUserProfile().getFidoNegotiatedVersion();
            }
        } catch (HyprException e2) {
            if (App.isShowDebug(context, -1L)) {
                Log.e(getLogTag(), "getNegotiatedRpVersion getFidoNegotiatedVersion hyprException", e2);
            }
        }
        // Fourth source; this call also honours test mode through
        // getCustomerConfiguredDefaultRpVersion.
        if (getCustomerConfiguredDefaultRpVersion(context) > 0) {
            int i9 = sequenceStep + 81;
            sequence = i9 % 128;
            int i10 = i9 % 2;
            if (App.isShowDebug(context, -1L)) {
                getLogTag();
                getCustomerConfiguredDefaultRpVersion(context);
            }
            return getCustomerConfiguredDefaultRpVersion(context);
        }
        if (App.isShowDebug(context, -1L)) {
            int i11 = sequence + 53;
            sequenceStep = i11 % 128;
            if (i11 % 2 == 0) {
                getLogTag();
                getRpDefaultApiVersion();
                super.hashCode();
            } else {
                getLogTag();
                getRpDefaultApiVersion();
            }
        }
        // Last fallback, which is 4 unless a setter stored another value.
        return getRpDefaultApiVersion();
    }

    /**
     * Narrower chain: the current session's negotiated version if positive, otherwise the customer
     * default if positive, otherwise rpDefaultApiVersion. Device and FIDO versions are not
     * consulted.
     */
    public final int getOobVersionFromOobSetup(Context context) {
        int i = sequence + 11;
        sequenceStep = i % 128;
        int i2 = i % 2;
        try {
            HyprSessionData curSessionData = getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
            if (i2 == 0) {
                int length = ((Object[]) null).length;
            }
            if (curSessionData != null && getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion() > 0) {
                if (App.isDebug()) {
                    int i3 = sequence + 15;
                    sequenceStep = i3 % 128;
                    getLogTag();
                    getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
                    if (i3 % 2 == 0) {
                        int i4 = 64 / 0;
                    }
                    int i5 = sequence + 61;
                    sequenceStep = i5 % 128;
                    int i6 = i5 % 2;
                }
                int oobNegotiatedVersion = getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
                int i7 = sequenceStep + 23;
                sequence = i7 % 128;
                int i8 = i7 % 2;
                return oobNegotiatedVersion;
            }
        } catch (HyprException unused) {
            if (App.isDebug()) {
                getLogTag();
            }
        }
        // True when the customer default is 0 or negative, which sends that case to
        // rpDefaultApiVersion.
        if ((getCustomerConfiguredDefaultRpVersion(context) > 0 ? '`' : (char) 4) != '`') {
            if (App.isDebug()) {
                int i9 = sequenceStep + 27;
                sequence = i9 % 128;
                if ((i9 % 2 != 0 ? '=' : (char) 17) != '=') {
                    getLogTag();
                    getRpDefaultApiVersion();
                } else {
                    getLogTag();
                    getRpDefaultApiVersion();
                    int length3 = ((Object[]) null).length;
                }
            }
            return getRpDefaultApiVersion();
        }
        int i10 = sequenceStep + 5;
        sequence = i10 % 128;
        if (i10 % 2 != 0) {
            super.hashCode();
        }
        if (App.isDebug()) {
            getLogTag();
            getCustomerConfiguredDefaultRpVersion(context);
        }
        // Reached only when the customer default is positive.
        return getCustomerConfiguredDefaultRpVersion(context);
    }

    /**
     * Returns the stored default without looking at any negotiated version.
     */
    public final int getRpDefaultApiVersion() {
        int i = sequence + 17;
        sequenceStep = i % 128;
        int i2 = i % 2;
        int i3 = this.rpDefaultApiVersion;
        int i4 = sequenceStep + 33;
        sequence = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 89 / 0;
        }
        return i3;
    }

    /**
     * Sets the field and stores it under the OobVersion key, which the Context constructor reads
     * back.
     */
    public final void setRpDefaultApiVersion(Context context, int i) {
        int i2 = sequenceStep + 57;
        sequence = i2 % 128;
        if ((i2 % 2 != 0 ? 'a' : '(') != '(') {
            this.rpDefaultApiVersion = i;
            HyprPrefs.setSettingsParam(context, oobVersionKey(), this.rpDefaultApiVersion);
            super.hashCode();
        } else {
            this.rpDefaultApiVersion = i;
            HyprPrefs.setSettingsParam(context, oobVersionKey(), this.rpDefaultApiVersion);
        }
    }

    /**
     * sequence is always even, so sequence + 31 is odd and the else branch runs. Outside test mode
     * the stored field is returned; in test mode the value is the test model's API version plus
     * one, so a test API version of 3 gives 4.
     */
    public final int getCustomerConfiguredDefaultRpVersion(Context context) {
        int i = sequence + 31;
        sequenceStep = i % 128;
        if ((i % 2 != 0 ? ')' : (char) 27) != ')') {
            HyprTestDataModel.getInstance().isTestModeOn();
            int i1 = 27 / 0;
        } else {
            if ((HyprTestDataModel.getInstance().isTestModeOn() ? '_' : '`') == '`') {
                int i2 = this.customerConfiguredDefaultRpVersion;
                int i3 = sequenceStep + 33;
                sequence = i3 % 128;
                int i4 = i3 % 2;
                return i2;
            }
        }
        // Reached in test mode; the stored field is ignored.
        int apiVersion = HyprTestDataModel.getInstance().getApiVersion(context) + 1;
        int i5 = sequenceStep + 121;
        sequence = i5 % 128;
        int i6 = i5 % 2;
        return apiVersion;
    }

    /**
     * sequence + 1 is odd, so the first branch runs. The value is stored under its own key and
     * also copied into rpDefaultApiVersion and its key, so setting 0 makes the default RP version
     * 0 as well.
     */
    @Override
    public final void setCustomerConfiguredDefaultRpVersion(Context context, int i) {
        int i2 = sequence + 1;
        sequenceStep = i2 % 128;
        int i3 = i2 % 2;
        if ((i3 == 0 ? '2' : '3') != '2') {
            this.customerConfiguredDefaultRpVersion = i;
            HyprPrefs.setSettingsParam(context, customerDefaultRpVersionKey(), this.customerConfiguredDefaultRpVersion);
            setRpDefaultApiVersion(context, this.customerConfiguredDefaultRpVersion);
            return;
        }
        this.customerConfiguredDefaultRpVersion = i;
        HyprPrefs.setSettingsParam(context, customerDefaultRpVersionKey(), this.customerConfiguredDefaultRpVersion);
        setRpDefaultApiVersion(context, this.customerConfiguredDefaultRpVersion);
        int length = ((Object[]) null).length;
    }

    /**
     * Returns the feature holder that the Context constructor loaded for this db id.
     */
    public final HyprFeatureDatas getHyprFeatureDatas() {
        int i = sequenceStep + 97;
        sequence = i % 128;
        int i2 = i % 2;
        HyprFeatureDatas hyprFeatureDatas = this.featureDatas;
        int i3 = sequence + 119;
        sequenceStep = i3 % 128;
        if ((i3 % 2 == 0 ? '\"' : (char) 7) != 7) {
            int length = ((Object[]) null).length;
        }
        return hyprFeatureDatas;
    }

    /**
     * Replaces the in-memory holder only; nothing is written to preferences here.
     */
    public final void setHyprFeatureDatas(HyprFeatureDatas hyprFeatureDatas) {
        int i = sequence + 27;
        sequenceStep = i % 128;
        if ((i % 2 == 0 ? '4' : '?') == '?') {
            this.featureDatas = hyprFeatureDatas;
        } else {
            this.featureDatas = hyprFeatureDatas;
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns the global settings holder loaded for this db id.
     */
    public final HyprGlobalSettingsDatas getHyprGlobalSettingsDatas() {
        int i = sequence + 23;
        sequenceStep = i % 128;
        int i2 = i % 2;
        HyprGlobalSettingsDatas hyprGlobalSettingsDatas = this.globalSettingsDatas;
        int i3 = sequence + 5;
        sequenceStep = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 33 / 0;
        }
        return hyprGlobalSettingsDatas;
    }

    /**
     * Replaces the in-memory holder only.
     */
    public final void setHyprGlobalSettingsDatas(HyprGlobalSettingsDatas hyprGlobalSettingsDatas) {
        int i = sequence + 49;
        sequenceStep = i % 128;
        if ((i % 2 == 0 ? '\'' : 'X') != 'X') {
            this.globalSettingsDatas = hyprGlobalSettingsDatas;
            super.hashCode();
        } else {
            this.globalSettingsDatas = hyprGlobalSettingsDatas;
        }
        int i2 = sequenceStep + 49;
        sequence = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Returns the version rules loaded for this db id or set by the setter.
     */
    @Override
    public final HyprVersionRules getVersionRules() {
        int i = sequence + 89;
        sequenceStep = i % 128;
        char c = i % 2 == 0 ? 'N' : '_';
        HyprVersionRules hyprVersionRules = this.versionRules;
        if (c != '_') {
            int i1 = 43 / 0;
        }
        int i2 = sequenceStep + 9;
        sequence = i2 % 128;
        int i3 = i2 % 2;
        return hyprVersionRules;
    }

    /**
     * Replaces the in-memory rules only.
     */
    public final void setVersionRules(HyprVersionRules hyprVersionRules) {
        int i = sequenceStep + 15;
        sequence = i % 128;
        int i2 = i % 2;
        this.versionRules = hyprVersionRules;
        if (i2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns the prompt seconds, 5 unless a stored value was loaded or set.
     */
    @Override
    public final int getOfflinePINPromptSecs() {
        int i = sequenceStep + 19;
        sequence = i % 128;
        int i2 = i % 2;
        int i3 = this.offlinePinPromptSecs;
        int i4 = sequence + 21;
        sequenceStep = i4 % 128;
        int i5 = i4 % 2;
        return i3;
    }

    /**
     * Stores the value under its key; no range check is made.
     */
    @Override
    public final void setOfflinePINPromptSecs(Context context, int i) {
        int i2 = sequence + 63;
        sequenceStep = i2 % 128;
        int i3 = i2 % 2;
        this.offlinePinPromptSecs = i;
        HyprPrefs.setSettingsParam(context, offlinePinPromptSecsKey(), this.offlinePinPromptSecs);
        int i4 = sequence + 17;
        sequenceStep = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Returns None for a blank profile, or the type decoded from preferences.
     */
    @Override
    public final HyprRpAppType getHyprRpAppType() {
        int i = sequenceStep + 107;
        sequence = i % 128;
        int i2 = i % 2;
        HyprRpAppType hyprRpAppType = this.hyprRpAppType;
        int i3 = sequence + 117;
        sequenceStep = i3 % 128;
        int i4 = i3 % 2;
        return hyprRpAppType;
    }

    /**
     * Stores the type's name via HyprRpAppType.getName, the form that getAppType reads back in the
     * Context constructor.
     */
    @Override
    public final void setHyprRpAppType(Context context, HyprRpAppType hyprRpAppType) {
        int i = sequenceStep + 19;
        sequence = i % 128;
        int i2 = i % 2;
        this.hyprRpAppType = hyprRpAppType;
        HyprPrefs.setSettingsParam(context, rpAppTypeKey(), HyprRpAppType.getName(this.hyprRpAppType));
        int i3 = sequence + 101;
        sequenceStep = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Returns the live push data object.
     */
    public final HyprPushAppData getPushAppData() {
        int i = sequence + 107;
        sequenceStep = i % 128;
        int i2 = i % 2;
        HyprPushAppData hyprPushAppData = this.pushAppData;
        int i3 = sequence + 21;
        sequenceStep = i3 % 128;
        if ((i3 % 2 == 0 ? '\"' : '>') != '>') {
            int length = ((Object[]) null).length;
        }
        return hyprPushAppData;
    }

    /**
     * Push settings are stored by HyprPushAppData under this profile's db id.
     */
    @Override
    public final void setPushAppType(Context context, HyprPushAppType hyprPushAppType) {
        int i = sequence + 69;
        sequenceStep = i % 128;
        if ((i % 2 == 0 ? '(' : (char) 31) != 31) {
            this.pushAppData.setPushAppType(context, getDbId(), hyprPushAppType);
            int i2 = 70 / 0;
        } else {
            this.pushAppData.setPushAppType(context, getDbId(), hyprPushAppType);
        }
    }

    /**
     * Passes the three values, with this profile's db id, to HyprPushAppData.setUrbanAirship.
     */
    public final void setUrbanAirship(Context context, String str, String str2, String str3) {
        int i = sequence + 37;
        sequenceStep = i % 128;
        if (!(i % 2 == 0)) {
            this.pushAppData.setUrbanAirship(context, getDbId(), str, str2, str3);
        } else {
            this.pushAppData.setUrbanAirship(context, getDbId(), str, str2, str3);
            super.hashCode();
        }
    }

    /**
     * The sender value is stored by HyprPushAppData under this profile's db id.
     */
    @Override
    public final void setFirebaseGcmSender(Context context, String str) {
        int i = sequenceStep + 39;
        sequence = i % 128;
        int i2 = i % 2;
        this.pushAppData.setFirebaseGcmSender(context, getDbId(), str);
        int i3 = sequenceStep + 75;
        sequence = i3 % 128;
        if (i3 % 2 != 0) {
            super.hashCode();
        }
    }

    /**
     * Reads the sender from the in-memory push data.
     */
    public final String getFirebaseGcmSender() {
        int i = sequenceStep + 69;
        sequence = i % 128;
        int i2 = i % 2;
        String firebaseGcmSender = this.pushAppData.getFirebaseGcmSender();
        int i3 = sequence + 89;
        sequenceStep = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 60 / 0;
        }
        return firebaseGcmSender;
    }

    /**
     * Prefixes DbIdUserProfile to a random 130-bit value written in base 32. Because 2^130 equals
     * 32^26 the suffix has at most 26 digits, and a smaller value prints with fewer, so id lengths
     * can vary.
     */
    private static String generateUserProfileDbId() {
        String str = "DbIdUserProfile" + new BigInteger(130, new SecureRandom()).toString(32);
        int i = sequence + 81;
        sequenceStep = i % 128;
        char c = i % 2 == 0 ? '}' : '/';
        if (c == '/') {
            return str;
        }
        int i2 = 28 / 0;
        return str;
    }

    /**
     * Replaces the list with one newly loaded HyprUserProfile per stored id, in id order, which
     * sets up the index alignment with userProfileDbIds. userProfileDbIds must already be
     * non-null.
     */
    private void loadUserProfiles(Context context) {
        this.userProfiles = new ArrayList();
        Iterator<String> it = this.userProfileDbIds.iterator();
        int i = sequence + 95;
        sequenceStep = i % 128;
        int i2 = i % 2;
        while (it.hasNext()) {
            this.userProfiles.add(new HyprUserProfile(context, it.next()));
            int i3 = sequence + 45;
            sequenceStep = i3 % 128;
            int i4 = i3 % 2;
        }
    }

    /**
     * The fallback passed to HyprPrefs is a serialized empty ArrayList, so a missing key
     * deserializes to an empty list. Only an empty stored string takes the direct new ArrayList
     * path.
     */
    private void loadUserProfileDbIds(Context context) {
        String settingsParam = HyprPrefs.getSettingsParam(context, userProfileDbIdsKey(), ObjectSerializer.serialize(context, new ArrayList()));
        if ((!TextUtils.isEmpty(settingsParam) ? 'X' : 'N') != 'N') {
            int i = sequence + 77;
            sequenceStep = i % 128;
            int i2 = i % 2;
            this.userProfileDbIds = (List) ObjectSerializer.deserialize(context, settingsParam);
            return;
        }
        this.userProfileDbIds = new ArrayList();
        int i3 = sequence + 87;
        sequenceStep = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * The cast requires userProfileDbIds to be an ArrayList. Each list this class creates is one,
     * and the loaded list is whatever ObjectSerializer.deserialize returned.
     */
    private void persistUserProfileDbIds(Context context) {
        int i = sequenceStep + 51;
        sequence = i % 128;
        if ((i % 2 != 0 ? 'Z' : 'A') != 'A') {
            HyprPrefs.setSettingsParam(context, userProfileDbIdsKey(), ObjectSerializer.serialize(context, (ArrayList) this.userProfileDbIds));
            super.hashCode();
        } else {
            HyprPrefs.setSettingsParam(context, userProfileDbIdsKey(), ObjectSerializer.serialize(context, (ArrayList) this.userProfileDbIds));
        }
    }

    /**
     * Deletes each preference key this class writes, both encrypted token entries and the offline
     * access config. Push data, customer configs and user profiles are removed by delete, not
     * here. A failure removing tokens is logged only when App.isShowRelease allows, and the
     * remaining keys are still deleted.
     */
    private void clearSettings(Context context) {
        int i = sequence + 101;
        sequenceStep = i % 128;
        int i2 = i % 2;
        HyprPrefs.deleteSettingsParam(context, appProfileNameKey());
        HyprPrefs.deleteSettingsParam(context, curUserProfileDbIdKey());
        HyprPrefs.deleteSettingsParam(context, userProfileDbIdsKey());
        HyprPrefs.deleteSettingsParam(context, showOobRegSettingsKey());
        HyprPrefs.deleteSettingsParam(context, licenseEnabledKey());
        HyprPrefs.deleteSettingsParam(context, initialOobPinKey());
        HyprPrefs.deleteSettingsParam(context, initialOobPinEncKey());
        try {
            deleteEncDataUpgradeSp(context, tokenKey());
            deleteEncDataUpgradeSp(context, tokenIdKey());
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "deletePersist exception", e);
                int i3 = sequenceStep + 91;
                sequence = i3 % 128;
                int i4 = i3 % 2;
            }
        }
        HyprPrefs.deleteSettingsParam(context, rpAppTypeKey());
        HyprPrefs.deleteSettingsParam(context, oobVersionKey());
        HyprPrefs.deleteSettingsParam(context, customerDefaultRpVersionKey());
        this.offlineAccessConfig.delete(context, getDbId());
        HyprPrefs.deleteSettingsParam(context, offlinePinPromptSecsKey());
    }

    /**
     * With db id P7 every key starts with P7_HyprAppProfile_PrefsKey_, for example
     * P7_HyprAppProfile_PrefsKey_OobVersion, which keeps each profile's settings apart in
     * HyprPrefs. With an empty db id the prefix starts with the underscore.
     */
    private String prefsKeyPrefix() {
        StringBuilder sb = new StringBuilder();
        sb.append(getDbId());
        sb.append("_HyprAppProfile_PrefsKey_");
        String obj = sb.toString();
        int i = sequenceStep + 41;
        sequence = i % 128;
        if ((i % 2 == 0 ? '$' : '1') != '$') {
            super.hashCode();
        }
        return obj;
    }

    /**
     * Name key; read in the Context constructor, written by setAppProfileName and removed by
     * clearSettings.
     */
    private String appProfileNameKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(prefsKeyPrefix());
        sb.append("AppProfileName");
        String obj = sb.toString();
        int i = sequenceStep + 17;
        sequence = i % 128;
        if (i % 2 != 0) {
            super.hashCode();
        }
        return obj;
    }

    /**
     * Key of the current user profile id; resetAllUsersWhenDeregFails and clearSettings both
     * delete it.
     */
    private String curUserProfileDbIdKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(prefsKeyPrefix());
        sb.append("CurUserProfileDbId");
        String obj = sb.toString();
        int i = sequence + 115;
        sequenceStep = i % 128;
        int i2 = i % 2;
        return obj;
    }

    /**
     * Key of the serialized id list written by persistUserProfileDbIds.
     */
    private String userProfileDbIdsKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(prefsKeyPrefix());
        sb.append("UserProfileDbIds");
        String obj = sb.toString();
        int i = sequence + 15;
        sequenceStep = i % 128;
        int i2 = i % 2;
        return obj;
    }

    private String showOobRegSettingsKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(prefsKeyPrefix());
        sb.append("ShowOobRegSettingsEnabled");
        String obj = sb.toString();
        int i = sequenceStep + 67;
        sequence = i % 128;
        int i2 = i % 2;
        return obj;
    }

    private String licenseEnabledKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(prefsKeyPrefix());
        sb.append("IsLicenseEnabled");
        String obj = sb.toString();
        int i = sequenceStep + 103;
        sequence = i % 128;
        if ((i % 2 != 0 ? (char) 6 : (char) 16) != 16) {
            int length = ((Object[]) null).length;
        }
        return obj;
    }

    /**
     * Key of the plain initial setup PIN; the encoded PIN uses the next key.
     */
    private String initialOobPinKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(prefsKeyPrefix());
        sb.append("InitialOobDeviceSetupPin");
        String obj = sb.toString();
        int i = sequence + 51;
        sequenceStep = i % 128;
        int i2 = i % 2;
        return obj;
    }

    private String initialOobPinEncKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(prefsKeyPrefix());
        sb.append("InitialOobDeviceSetupPinEnc");
        String obj = sb.toString();
        int i = sequence + 61;
        sequenceStep = i % 128;
        if ((i % 2 == 0 ? '%' : '?') != '%') {
            return obj;
        }
        int length = ((Object[]) null).length;
        return obj;
    }

    /**
     * The suffix nekot is used as written. This key goes to the encrypted-store helpers, not to
     * HyprPrefs.
     */
    private String tokenKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(prefsKeyPrefix());
        sb.append("nekot");
        String obj = sb.toString();
        int i = sequenceStep + 111;
        sequence = i % 128;
        if (!(i % 2 != 0)) {
            return obj;
        }
        super.hashCode();
        return obj;
    }

    /**
     * The suffix dInekot is used as written; like the token key, it is used only with the
     * encrypted-store helpers.
     */
    private String tokenIdKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(prefsKeyPrefix());
        sb.append("dInekot");
        String obj = sb.toString();
        int i = sequence + 75;
        sequenceStep = i % 128;
        if ((i % 2 == 0 ? (char) 14 : 'L') != 14) {
            return obj;
        }
        super.hashCode();
        return obj;
    }

    /**
     * Holds rpDefaultApiVersion; setCustomerConfiguredDefaultRpVersion also writes here through
     * setRpDefaultApiVersion.
     */
    private String oobVersionKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(prefsKeyPrefix());
        sb.append("OobVersion");
        String obj = sb.toString();
        int i = sequenceStep + 101;
        sequence = i % 128;
        if ((i % 2 == 0 ? '&' : '0') != '&') {
            super.hashCode();
        }
        return obj;
    }

    /**
     * Holds the customer default; 0 is the fallback when the key is missing.
     */
    private String customerDefaultRpVersionKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(prefsKeyPrefix());
        sb.append("CustomerConfiguredDefaultRpVersion");
        String obj = sb.toString();
        int i = sequence + 97;
        sequenceStep = i % 128;
        int i2 = i % 2;
        return obj;
    }

    /**
     * Holds the RP app type's name as returned by HyprRpAppType.getName.
     */
    private String rpAppTypeKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(prefsKeyPrefix());
        sb.append("HyprRpAppType");
        String obj = sb.toString();
        int i = sequence + 83;
        sequenceStep = i % 128;
        if ((i % 2 == 0 ? 'I' : (char) 6) != 6) {
            int length = ((Object[]) null).length;
        }
        return obj;
    }

    /**
     * Holds the offline PIN prompt seconds; clearSettings deletes it last.
     */
    private String offlinePinPromptSecsKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(prefsKeyPrefix());
        sb.append("OfflinePINPromptSecs");
        String obj = sb.toString();
        int i = sequence + 65;
        sequenceStep = i % 128;
        if ((i % 2 == 0 ? 'M' : (char) 25) != 25) {
            int length = ((Object[]) null).length;
        }
        return obj;
    }
}

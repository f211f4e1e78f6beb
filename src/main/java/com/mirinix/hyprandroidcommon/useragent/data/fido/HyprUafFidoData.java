/*
 * Holds one relying party's FIDO UAF client settings (server URLs, TLS options, app ids, session
 * and OOB flags, headers) together with runtime state such as discovery results and AAID lists.
 * Every constructor runs initialize, which first resets the runtime-only fields and then fills the
 * stored fields either with built-in defaults, when no Context is given, or from settings whose
 * keys start with the instance's id. Setters that take a Context update the field and write it
 * back at once, while setters without one change only memory. delete removes every stored key,
 * including the headers, and then re-runs initialize so the object falls back to defaults.
 */
package com.mirinix.hyprandroidcommon.useragent.data.fido;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.client.HyprFidoClientActivity;
import com.mirinix.hyprandroidcommon.fidomodel.data.DiscoveryData;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.fidomodel.data.SessionType;
import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprLogDiagnosticData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class HyprUafFidoData extends BaseData {

    private static final long serialVersionUID = 42L;

    /**
     * Default App ID
     */
    public static final String DEFAULT_RP_APP_ID = "HYPRDefaultApplication";

    /**
     * UAF protocol versions supported.
     */
    public static final List<Version> SUPPORTED_UPV_VERSIONS;

    /**
     * UAF Client versions supported.
     */
    public static final List<Version> SUPPORTED_CLIENT_VERSIONS;

    /**
     * HYPR ASM version.
     */
    public static final Version HYPR_ASM_VERSION;

    /**
     * Set once by the constructor and used unchanged as the prefix of every preference key, so two
     * instances built with the same id read and write the same stored values.
     */
    private final String dbId;
    private String licenseDomainUrl;
    private String baseDomainUrl;
    /**
     * Held in memory only: initialize replaces it with a fresh HyprApiEndpoints, and no key is
     * ever written for it.
     */
    private HyprApiEndpoints apiEndpoints;

    private boolean sslOn;
    private String sslPattern;

    private List<String> sslPins;
    private String rpDisplayName;
    private RelyingPartyType relyingPartyType;

    private String rpAppId;
    private String rpAppActionIdReg;
    private String rpAppActionIdAuthStepUp;
    private String rpAppActionIdAuth;
    /**
     * Defaults to true both when no Context is given and when nothing is stored.
     */
    private boolean aaidAddData;

    private SessionType sessionType;
    /**
     * Defaults to false when no Context is given, but the settings branch of initialize falls back
     * to true when no value is stored.
     */
    private boolean oobEnabled;

    private HyprRpHeaders rpHeaders;

    static {
        List<Version> upvVersions = new ArrayList<>(1);
        upvVersions.add(new Version((short) 1, (short) 0));

        SUPPORTED_UPV_VERSIONS = Collections.unmodifiableList(upvVersions);

        List<Version> clientVersions = new ArrayList<>(1);
        clientVersions.add(new Version((short) 1, (short) 0));

        SUPPORTED_CLIENT_VERSIONS = Collections.unmodifiableList(clientVersions);

        HYPR_ASM_VERSION = new Version((short) 1, (short) 0);
    }

    /**
     * None of the fields from here on are persisted: each initialize call, including the one made
     * by delete, resets them to empty or default values.
     */
    private boolean discoveryDone;
    private DiscoveryData discoveryData;
    private List<String> validAaids;

    /**
     * Starts as HyprFidoClientActivity.class and changes only through setFidoClientClass.
     */
    private Class fidoClientClass;

    private List<String> currentOpAaids;
    private String aaidOnlyUsedInPolicy;

    private String fidoAppId;

    // Preference keys, each prefixed with the db id.
    private String licenseDomainUrlKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(keyPrefix()).append("PREFS_FIDO_DATA_LICENSE_DOMAIN_URL");
        return sb.toString();
    }

    private String baseUrlKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(keyPrefix()).append("PREFS_FIDO_DATA_BASE_URL");
        return sb.toString();
    }

    private String sslOnKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(keyPrefix()).append("PREFS_FIDO_DATA_IS_SSL_ON");
        return sb.toString();
    }

    private String sslPatternKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(keyPrefix()).append("PREFS_FIDO_DATA_SSL_PATTERN");
        return sb.toString();
    }

    private String sslPinsKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(keyPrefix()).append("PREFS_FIDO_DATA_SSL_PINS");
        return sb.toString();
    }

    private String rpDisplayNameKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(keyPrefix()).append("PREFS_FIDO_DATA_RP_DISPLAY_NAME");
        return sb.toString();
    }

    private String rpTypeKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(keyPrefix()).append("PREFS_FIDO_DATA_RP_TYPE");
        return sb.toString();
    }

    private String rpAppIdKey() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(keyPrefix()).append("PREFS_FIDO_DATA_RP_APP_ID");
        return stringBuilder.toString();
    }

    private String rpAppActionIdRegKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(keyPrefix()).append("PREFS_FIDO_DATA_RP_APP_ACTION_ID_REG");
        return sb.toString();
    }

    private String rpAppActionIdAuthKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(keyPrefix()).append("PREFS_FIDO_DATA_RP_APP_ACTION_ID_AUTH");
        return sb.toString();
    }

    private String rpAppActionIdAuthStepUpKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(keyPrefix()).append("PREFS_FIDO_DATA_RP_APP_ACTION_ID_AUTH_STEP_UP");
        return sb.toString();
    }

    private String aaidAddDataKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(keyPrefix()).append("PREFS_FIDO_DATA_IS_AAID_ADD_DATA");
        return sb.toString();
    }

    private String sessionTypeKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(keyPrefix()).append("PREFS_FIDO_DATA_SESSION_TYPE");
        return sb.toString();
    }

    private String oobKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(keyPrefix()).append("PREFS_FIDO_RP_IS_OOB");
        return sb.toString();
    }

    public HyprUafFidoData(Context context) {
        this.dbId = "";
        initialize(context);
    }

    /**
     * Never reads settings, so every stored field takes the built-in defaults from the null branch
     * of initialize.
     */
    public HyprUafFidoData() {
        this.dbId = "";
        initialize(null);
    }

    /**
     * The only constructor that takes the key prefix, which lets several configurations live side
     * by side in the same settings store.
     */
    public HyprUafFidoData(String id, Context context) {
        this.dbId = id;
        initialize(context);
    }

    /**
     * After the normal load, the base URL is looked up again with the argument as the fallback
     * value, so a previously saved URL takes precedence; the argument itself is not written to
     * settings here.
     */
    public HyprUafFidoData(Context context, String baseDomainUrl) {
        this.dbId = "";
        initialize(context);
        this.baseDomainUrl = HyprPrefs.getSettingsParam(context, baseUrlKey(), baseDomainUrl);
    }

    /**
     * The endpoints argument replaces the fresh object made by initialize and is held in memory
     * only.
     */
    public HyprUafFidoData(Context context, String baseDomainUrl, HyprApiEndpoints apiEndpoints) {
        this.dbId = "";
        initialize(context);
        this.baseDomainUrl = HyprPrefs.getSettingsParam(context, baseUrlKey(), baseDomainUrl);
        this.apiEndpoints = apiEndpoints;
    }

    /**
     * A null relyingPartyType throws NullPointerException at name(), and valueOf throws
     * IllegalArgumentException if the stored text is not one of the enum's constant names.
     */
    public HyprUafFidoData(Context context, String baseDomainUrl, RelyingPartyType relyingPartyType) {
        this.dbId = "";
        initialize(context);
        this.baseDomainUrl = HyprPrefs.getSettingsParam(context, baseUrlKey(), baseDomainUrl);
        this.relyingPartyType = RelyingPartyType.valueOf(HyprPrefs.getSettingsParam(context, rpTypeKey(), relyingPartyType.name()));
    }

    /**
     * Runtime state is reset before the stored fields are loaded, so delete and the constructors
     * share one path and leave no discovery or AAID data from earlier operations.
     */
    private void initialize(Context context) {
        this.apiEndpoints = new HyprApiEndpoints();
        this.discoveryData = new DiscoveryData();
        this.discoveryDone = false;

        this.validAaids = new ArrayList<>();

        this.fidoClientClass = HyprFidoClientActivity.class;
        this.currentOpAaids = new ArrayList<>();
        this.aaidOnlyUsedInPolicy = "";

        this.fidoAppId = "";

        // No settings are touched in this branch, so the values below are the in-code defaults for
        // every stored field.
        if (context == null) {

            this.licenseDomainUrl = "";
            this.baseDomainUrl = "";
            this.sslOn = false;
            this.sslPattern = "";
            this.sslPins = new ArrayList<>();

            this.rpDisplayName = "";
            this.relyingPartyType = RelyingPartyType.RelayFido;
            this.rpAppId = "";
            this.rpAppActionIdReg = "";
            this.rpAppActionIdAuth = "";
            this.rpAppActionIdAuthStepUp = "";
            this.aaidAddData = true;

            this.sessionType = SessionType.CLIENT_INITIATED;
            this.oobEnabled = false;

            this.rpHeaders = new HyprRpHeaders();

        } else {

            this.licenseDomainUrl = HyprPrefs.getSettingsParam(context, licenseDomainUrlKey(), "");
            this.baseDomainUrl = HyprPrefs.getSettingsParam(context, baseUrlKey(), "");
            this.sslOn = HyprPrefs.getSettingsParam(context, sslOnKey(), false);
            this.sslPattern = HyprPrefs.getSettingsParam(context, sslPatternKey(), "");
            // Pins are stored as a serialized list rather than a plain string, so they go through
            // loadSslPins instead of a single lookup.
            this.loadSslPins(context);

            // The display name and the app id are read through the superclass's encrypted-data
            // helpers, so clearSettings and the setters must use the matching helpers for these
            // two keys.
            this.rpDisplayName = getEncDataUpgradeSp(context, rpDisplayNameKey(), "");
            // A stored name that matches no enum constant makes valueOf throw
            // IllegalArgumentException, which aborts construction.
            this.relyingPartyType = RelyingPartyType.valueOf(HyprPrefs.getSettingsParam(context, rpTypeKey(), RelyingPartyType.RelayFido.name()));
            this.rpAppId = getEncDataUpgradeSp(context, rpAppIdKey(), "");
            this.rpAppActionIdReg = HyprPrefs.getSettingsParam(context, rpAppActionIdRegKey(), "");
            this.rpAppActionIdAuth = HyprPrefs.getSettingsParam(context, rpAppActionIdAuthKey(), "");
            this.rpAppActionIdAuthStepUp = HyprPrefs.getSettingsParam(context, rpAppActionIdAuthStepUpKey(), "");
            this.aaidAddData = HyprPrefs.getSettingsParam(context, aaidAddDataKey(), true);

            this.sessionType = SessionType.valueOf(HyprPrefs.getSettingsParam(context, sessionTypeKey(), SessionType.CLIENT_INITIATED.name()));
            this.oobEnabled = HyprPrefs.getSettingsParam(context, oobKey(), true);

            // The headers load with the same id, so they share this instance's key prefix and are
            // removed by clearSettings.
            this.rpHeaders = new HyprRpHeaders(context, this.dbId);
        }
    }

    private String keyPrefix() {
        return dbId;
    }

    @Override
    public String getLogTag() {
        // Uses the runtime class, so a subclass automatically gets its own tag after the fixed
        // prefix.
        return new StringBuilder().append("HYPR_CM_").append(this.getClass().getSimpleName()).toString();
    }

    @Override
    public String toString() {
        // Reflection lists every instance field, including the URLs and pins, so any new field
        // appears in the output without changes here.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * The order matters: clearing first means the following initialize finds no stored keys and
     * loads defaults, and it also resets all runtime state.
     */
    public void delete(Context context) {
        this.clearSettings(context);
        initialize(context);
    }

    /**
     * Must remove exactly the keys initialize reads; a key left out here would survive delete and
     * be loaded again by the next initialize.
     */
    private void clearSettings(Context context) {
        HyprPrefs.deleteSettingsParam(context, licenseDomainUrlKey());
        HyprPrefs.deleteSettingsParam(context, baseUrlKey());
        HyprPrefs.deleteSettingsParam(context, sslOnKey());
        HyprPrefs.deleteSettingsParam(context, sslPatternKey());
        HyprPrefs.deleteSettingsParam(context, sslPinsKey());

        deleteEncDataUpgradeSp(context, rpDisplayNameKey());

        HyprPrefs.deleteSettingsParam(context, rpTypeKey());
        deleteEncDataUpgradeSp(context, rpAppIdKey());
        HyprPrefs.deleteSettingsParam(context, rpAppActionIdRegKey());
        HyprPrefs.deleteSettingsParam(context, rpAppActionIdAuthKey());
        HyprPrefs.deleteSettingsParam(context, rpAppActionIdAuthStepUpKey());
        HyprPrefs.deleteSettingsParam(context, aaidAddDataKey());

        HyprPrefs.deleteSettingsParam(context, sessionTypeKey());
        HyprPrefs.deleteSettingsParam(context, oobKey());

        this.rpHeaders.delete(context);
    }

    /**
     * Checks only that the base URL is non-empty, not its format, so a value such as "abc" passes
     * here while getBaseDomainUrl throws for it.
     */
    public boolean isValid() {
        return TextUtils.isEmpty(this.baseDomainUrl) ? false : true;
    }

    public String getDbId() {
        return dbId;
    }

    /**
     * Values from HyprTestDataModel take precedence once they have been saved; otherwise the
     * stored URL is returned only if it fully matches Patterns.WEB_URL. An empty or malformed
     * value throws a HyprException carrying a malformed-URL status, which also needs a non-null
     * context for the message lookup.
     */
    public String getLicenseDomainUrl(Context context) throws HyprException {
        if (HyprTestDataModel.getInstance().isSavedAtLeastOnce(context)) {
            return HyprTestDataModel.getInstance().getLicenseUrl(context);
        }
        if (Patterns.WEB_URL.matcher(this.licenseDomainUrl).matches()) {
            return this.licenseDomainUrl;
        }

        if (App.isShowRelease(context, 66561L)) {
            Log.e(getLogTag(), "getLicenseDomainUrl invalid pattern matcher");
        }

        final String errMsg = "getLicenseDomainUrl invalid pattern matcher";
        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1016, errMsg, HyprDisplayCodes.HYPR_DISPLAY_CODE_MALFORMED_URL, context.getString(R.string.hypr_error_display_malformed_url), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        HyprException hyprException = new HyprException(hyprStatusResult);
        throw hyprException;
    }

    /**
     * Neither validated nor trimmed; a bad value is only rejected later by getLicenseDomainUrl.
     */
    public void setLicenseDomainUrl(Context context, String licenseDomainUrl) {
        this.licenseDomainUrl = licenseDomainUrl;
        String licenseKey = licenseDomainUrlKey();
        HyprPrefs.setSettingsParam(context, licenseKey, licenseDomainUrl);
    }

    /**
     * Removes at most one trailing slash and then at most one trailing "/rp", in that order:
     * "host/rp/" becomes "host/rp" and then "host", while "host//" becomes "host/". A null
     * argument throws NullPointerException.
     */
    public static String getUrlHostNoTrailSlash(String urlHost) {
        if (!urlHost.isEmpty() && urlHost.endsWith("/")) {
            urlHost = urlHost.substring(0, urlHost.length() - 1);
        }

        // cut a trailing "/rp" off
        if (!urlHost.isEmpty() && urlHost.endsWith("/rp")) {
            urlHost = urlHost.substring(0, urlHost.length() - 3);
        }

        return urlHost;
    }

    // Strips a trailing slash and then a trailing "/rp", without validating the URL
    public String getRpUrlNoCheckNoTrailSlash() {
        String baseUrl = this.baseDomainUrl;
        if (App.isDebug()) {
            getLogTag();
        }

        // Applies the same two steps as getUrlHostNoTrailSlash to the stored base URL, with no
        // format check, so an empty or malformed URL is returned as it is.
        if (!baseUrl.isEmpty() && baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }

        if (!baseUrl.isEmpty() && baseUrl.endsWith("/rp")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 3);
        }

        if (App.isDebug()) {
            getLogTag();
        }
        return baseUrl;
    }

    public String getBaseDomainUrlNoChecks() {
        return this.baseDomainUrl;
    }

    public String getBaseDomainUrlHost() {
        String host;
        try {
            URL url = new URL(this.baseDomainUrl);
            host = url.getHost();
        } catch (Exception e) {
            host = "";
        }
        return host;
    }

    /**
     * Delegates to getBaseDomainUrl and converts its exception into false, so the two checks
     * always agree.
     */
    public boolean isValidBaseDomainUrl(Context context) {
        try {
            getBaseDomainUrl(context);
        } catch (HyprException e) {
            return false;
        }
        return true;
    }

    /**
     * There are two checks: the stored value must fully match Patterns.WEB_URL, and it must then
     * parse as a java.net.URL. A value that matches the pattern but has no scheme fails the second
     * check. Either failure throws a HyprException with the same malformed-URL status, and the
     * message text tells the two apart.
     */
    public String getBaseDomainUrl(Context context) throws HyprException {
        if (!Patterns.WEB_URL.matcher(baseDomainUrl).matches()) {
            final String errMsg = String.format("getBaseDomainUrl  invalid pattern matcher: %s", this.baseDomainUrl);
            if (App.isShowRelease(context, 66561L)) {
                Log.e(getLogTag(), errMsg);
            }

            HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1016, errMsg, HyprDisplayCodes.HYPR_DISPLAY_CODE_MALFORMED_URL, context.getString(R.string.hypr_error_display_malformed_url), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            HyprException hyprException = new HyprException(hyprStatusResult);
            throw hyprException;
        }

        try {
            return normalizeBaseUrl(this.baseDomainUrl);
        } catch (MalformedURLException e) {
            final String errMsg = "getBaseDomainUrl exception: " + e.toString();
            if (App.isShowRelease(context, 66561L)) {
                Log.e(getLogTag(), errMsg, e);
            }

            HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1016, errMsg, HyprDisplayCodes.HYPR_DISPLAY_CODE_MALFORMED_URL, context.getString(R.string.hypr_error_display_malformed_url), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            HyprException hyprException = new HyprException(hyprStatusResult);
            throw hyprException;
        }
    }

    private static String normalizeBaseUrl(String baseUrl) throws MalformedURLException {
        URL url = new URL(baseUrl);
        int port = url.getPort();
        String portString = port >= 0 ? ":" + port : "";
        String ret = url.getProtocol() + "://" + url.getHost() + portString;

        return ret;
    }

    public void setBaseDomainUrl(Context context, String baseDomainUrl) {
        // The value is trimmed before it is stored, so getters never see surrounding whitespace in
        // a URL that was set here.
        this.baseDomainUrl = baseDomainUrl.trim();
        String baseDomainKey = baseUrlKey();
        HyprPrefs.setSettingsParam(context, baseDomainKey, this.baseDomainUrl);

        // The diagnostic record gets the normalized form of the URL. If that cannot be derived,
        // the failure is only logged, and the URL saved above stays in place.
        HyprLogDiagnosticData diagnosticData = new HyprLogDiagnosticData();
        try {
            String rpUrl = normalizeBaseUrl(baseDomainUrl);
            diagnosticData.setRpUrl(context, rpUrl);
        } catch (MalformedURLException e) {
            if (App.isShowRelease(context, 66561L)) {
                String errMsg = "setBaseDomainUrl failed to set rpUrl in logDiagnosticData";
                Log.e(getLogTag(), errMsg);
            }
        }
    }

    /**
     * Once test data has been saved, its flag overrides the stored one.
     */
    public boolean isSslOn(Context context) {
        if (HyprTestDataModel.getInstance().isSavedAtLeastOnce(context)) {
            return HyprTestDataModel.getInstance().isSslOn(context);
        }
        return this.sslOn;
    }

    public void setSslOn(Context context, boolean sslOn) {
        this.sslOn = sslOn;
        String sslOnKey = sslOnKey();
        HyprPrefs.setSettingsParam(context, sslOnKey, sslOn);
    }

    public String getSslPattern() {
        String sslPattern = this.sslPattern;
        return sslPattern;
    }

    public void setSslPattern(Context context, String sslPattern) {
        this.sslPattern = sslPattern;
        String sslPatternKey = sslPatternKey();
        HyprPrefs.setSettingsParam(context, sslPatternKey, sslPattern);
    }

    /**
     * Returns the live list: changing it alters this object but is not saved until setSslPins is
     * called.
     */
    public List<String> getSslPins() {
        return this.sslPins;
    }

    /**
     * The list is kept by reference, and saveSslPins stores a copy of it as an ArrayList, so any
     * List type can be passed.
     */
    public void setSslPins(Context context, List<String> sslPins) {
        this.sslPins = sslPins;
        this.saveSslPins(context);
    }

    public String getRpDisplayName() {
        String rpDisplayName = this.rpDisplayName;
        return rpDisplayName;
    }

    /**
     * A failure in the encrypted save is only logged, and the in-memory name has already changed,
     * so memory and storage can differ until the next load.
     */
    public void setRpDisplayName(Context context, String rpDisplayName) {
        this.rpDisplayName = rpDisplayName;
        try {
            setEncDataUpgradeSp(context, rpDisplayNameKey(), rpDisplayName);
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                String errorMsg = "setRpDisplayName exception";
                Log.e(getLogTag(), errorMsg, e);
            }
        }
    }

    public HyprApiEndpoints getApiEndpoints() {
        return this.apiEndpoints;
    }

    public void setApiEndpoints(HyprApiEndpoints apiEndpoints) {
        this.apiEndpoints = apiEndpoints;
    }

    public boolean isDiscoveryDone() {
        return discoveryDone;
    }

    public void setDiscoveryDone(boolean discoveryDone) {
        this.discoveryDone = discoveryDone;
    }

    public DiscoveryData getDiscoveryData() {
        return discoveryData;
    }

    public void setDiscoveryData(DiscoveryData discoveryData) {
        this.discoveryData = discoveryData;
    }

    /**
     * Returns the live list; not persisted.
     */
    public List<String> getValidAaids() {
        return this.validAaids;
    }

    public void setValidAaids(List<String> validAaids) {
        this.validAaids = validAaids;
    }

    public RelyingPartyType getRelyingPartyType() {
        return this.relyingPartyType;
    }

    /**
     * A null argument throws NullPointerException at name(), after the field has already been
     * assigned.
     */
    public void setRelyingPartyType(Context context, RelyingPartyType relyingPartyType) {
        this.relyingPartyType = relyingPartyType;
        String rpTypeKey = rpTypeKey();
        HyprPrefs.setSettingsParam(context, rpTypeKey, relyingPartyType.name());
    }


    public boolean isAaidAddData() {
        boolean aaidAddData = this.aaidAddData;
        return aaidAddData;
    }

    public void setAaidAddData(Context context, boolean aaidAddData) {
        this.aaidAddData = aaidAddData;
        String aaidAddDataKey = aaidAddDataKey();
        HyprPrefs.setSettingsParam(context, aaidAddDataKey, aaidAddData);
    }

    public boolean isOobEnabled() {
        boolean oobEnabled = this.oobEnabled;
        return oobEnabled;
    }

    public void setOobEnabled(Context context, boolean oobEnabled) {
        this.oobEnabled = oobEnabled;
        String oobKey = oobKey();
        HyprPrefs.setSettingsParam(context, oobKey, oobEnabled);
    }

    public Class getFidoClientClass() {
        return fidoClientClass;
    }

    public void setFidoClientClass(Class fidoClientClass) {
        this.fidoClientClass = fidoClientClass;
    }

    /**
     * Trims on read as well as on write, so whitespace in a value loaded from settings is also
     * removed.
     */
    public String getRpAppId() {
        String trim = this.rpAppId.trim();
        return trim;
    }

    /**
     * Updates memory only, so a later load from settings brings back whatever value was last
     * persisted.
     */
    public void setRpAppId(String defAppId) {
        this.rpAppId = defAppId.trim();
    }

    /**
     * The trimmed value is both kept and stored; as with the display name, a storage failure is
     * only logged.
     */
    public void setRpAppId(Context context, String defAppId) {
        this.rpAppId = defAppId.trim();

        try {
            setEncDataUpgradeSp(context, rpAppIdKey(), defAppId.trim());
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                String errorMsg = "setRpAppId exception";
                Log.e(getLogTag(), errorMsg, e);
            }
        }
    }

    public String getRpAppActionIdReg() {
        String rpAppActionIdReg = this.rpAppActionIdReg;
        return rpAppActionIdReg;
    }

    public void setRpAppActionIdReg(Context context, String rpAppActionIdReg) {
        this.rpAppActionIdReg = rpAppActionIdReg;
        String rpAppActionIdRegKey = rpAppActionIdRegKey();
        HyprPrefs.setSettingsParam(context, rpAppActionIdRegKey, rpAppActionIdReg);
    }

    public String getRpAppActionIdAuth() {
        String rpAppActionIdAuth = this.rpAppActionIdAuth;
        return rpAppActionIdAuth;
    }

    public void setRpAppActionIdAuth(Context context, String rpAppActionIdAuth) {
        this.rpAppActionIdAuth = rpAppActionIdAuth;
        String rpAppActionIdAuthKey = rpAppActionIdAuthKey();
        HyprPrefs.setSettingsParam(context, rpAppActionIdAuthKey, rpAppActionIdAuth);
    }

    public String getRpAppActionIdAuthStepUp() {
        String rpAppActionIdAuthStepUp = this.rpAppActionIdAuthStepUp;
        return rpAppActionIdAuthStepUp;
    }

    public void setRpAppActionIdAuthStepUp(Context context, String rpAppActionIdAuthStepUp) {
        this.rpAppActionIdAuthStepUp = rpAppActionIdAuthStepUp;
        String rpAppActionIdAuthStepUpKey = rpAppActionIdAuthStepUpKey();
        HyprPrefs.setSettingsParam(context, rpAppActionIdAuthStepUpKey, rpAppActionIdAuthStepUp);
    }

    /**
     * Returns the live list, so changes made through it affect later callers.
     */
    public List<String> getCurrentOpAaids() {
        List<String> currentOpAaids = this.currentOpAaids;
        return currentOpAaids;
    }

    public void setCurrentOpAaids(List<String> currentOpAaids) {
        this.currentOpAaids = currentOpAaids;
    }

    /**
     * Replaces the list instead of clearing it, so a list obtained earlier from getCurrentOpAaids
     * keeps its contents.
     */
    public void resetCurrentOpAaids() {
        currentOpAaids = new ArrayList<String>();
    }

    public String getAaidOnlyUsedInPolicy() {
        String aaidOnlyUsedInPolicy = this.aaidOnlyUsedInPolicy;
        return aaidOnlyUsedInPolicy;
    }

    public void setAaidOnlyUsedInPolicy(String aaidOnlyUsedInPolicy) {
        this.aaidOnlyUsedInPolicy = aaidOnlyUsedInPolicy;
    }

    public SessionType getSessionType() {
        SessionType sessionType = this.sessionType;
        return sessionType;
    }

    /**
     * A null argument throws NullPointerException at name(), after the field has already been
     * assigned.
     */
    public void setSessionType(Context context, SessionType sessionType) {
        this.sessionType = sessionType;
        String sessionTypeKey = sessionTypeKey();
        HyprPrefs.setSettingsParam(context, sessionTypeKey, sessionType.name());
    }

    public String getFidoAppId() {
        String fidoAppId = this.fidoAppId;
        return fidoAppId;
    }

    public void setFidoAppId(String fidoAppId) {
        this.fidoAppId = fidoAppId;
    }

    public HyprRpHeaders getRpHeaders() {
        HyprRpHeaders rpHeaders = this.rpHeaders;
        return rpHeaders;
    }

    public void setRpHeaders(HyprRpHeaders rpHeaders) {
        this.rpHeaders = rpHeaders;
    }

    /**
     * The fallback is a serialized empty list, so a missing key deserializes to an empty list; an
     * empty stored string gives a new empty list without deserializing. The deserialized object is
     * cast to a raw List with no element-type check.
     */
    private void loadSslPins(Context context) {
        String pinsKey = sslPinsKey();
        String emptyPins = ObjectSerializer.serialize((Context) context, new ArrayList<>());
        String savedPins = HyprPrefs.getSettingsParam(context, pinsKey, emptyPins);

        if (TextUtils.isEmpty(savedPins)) {
            this.sslPins = new ArrayList();
        } else {
            this.sslPins = (List) ObjectSerializer.deserialize(context, savedPins);
        }
    }

    private void saveSslPins(Context context) {
        String pinsKey = sslPinsKey();
        // Copies the list into an ArrayList before serializing, so any List implementation can be
        // stored; a null list passes null to the serializer.
        String serializedPins = ObjectSerializer.serialize((Context) context, this.sslPins == null ? null : new ArrayList<String>(this.sslPins));

        HyprPrefs.setSettingsParam(context, pinsKey, serializedPins);
    }
}

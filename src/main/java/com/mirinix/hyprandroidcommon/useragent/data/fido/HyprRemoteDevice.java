/*
 * Holds the profile of one remote machine paired with this device. Each field is kept in memory
 * and mirrored to storage under keys that begin with the instance's db id. The context constructor
 * resets every field to its default, then restorePersisted reads the fields back from four stores:
 * upgrade-SP encrypted entries, plain encrypted entries, database entries and settings. When no
 * HMAC seeds exist, it generates and saves fresh ones. Setters assign the field before writing it,
 * and the validity checks and HMAC helpers read only the in-memory fields.
 */
package com.mirinix.hyprandroidcommon.useragent.data.fido;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.crypto.HMAC;
import com.mirinix.hyprandroidcommon.crypto.OfflineMode;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fido2.HyprFido2DataSessionCred;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoInitResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayloadShoveAuthentication;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayloadShoveTransaction;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobRpConfigOfflineAccessV3;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAccessData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprOfflineData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineState;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineWebRegState;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprOffline;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccountData;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Implements HyprMachineProfileData, so the UI adapter layer reads this machine through the
 * overridden getters. Which stored record an instance maps to depends only on dbId.
 */
public class HyprRemoteDevice extends BaseData implements HyprMachineProfileData {
    /**
     * Fixed, so serialized instances keep matching this class when its field list changes.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Final and set only in the constructors. Every persistence key starts with it through
     * prefsPrefix, so two instances with the same id read and overwrite the same stored values.
     */
    private final String dbId;
    private String machine;
    /**
     * Kept as a database entry. When it is empty, restorePersisted generates and saves a new one,
     * so after a load that completes it is non-empty.
     */
    private String hmacDeviceSeed;
    /**
     * Stored and regenerated the same way as the device seed, but independently of it. It is the
     * HMAC key input for isValidServiceHmac.
     */
    private String hmacAuthenticationSeed;
    private String namedUser;
    private String machineId;
    private String machineName;
    private String machineType;
    private String machineUserName;
    private String machineUserNameWs;
    /**
     * Default for defaultAuthWsAction. resetFields applies it, restorePersisted falls back to it
     * when nothing is stored, and resetCertRetrieveInfo puts it back.
     */
    public static final String WS_AUTH_ACTION_DEFAULT = "defaultWsAuthAction";
    /**
     * Stored by enum name in the plain encrypted store. resetFields and any failed load leave it
     * at None.
     */
    private HyprMachineWebRegState webRegState;
    private String correspondingWebRegWebsiteDbId;
    private String defaultAuthAction;
    private String defaultAuthWsAction;
    private String defaultRegAction;
    private String machineLocalDisplayName;
    /**
     * Gate for isValidAndSetup: while this is INIT, the machine counts as not set up, whatever the
     * other fields hold.
     */
    private HyprMachineState machineState;
    /**
     * Built from dbId and removed through its own delete call in delete(), not through this
     * class's prefixed keys.
     */
    private HyprAccountData accountData;
    private String loginCert;
    private String signingCert;
    private String keyAgreementPublicKey;
    private String offlineTokens;
    /**
     * Kept as a string. restorePersisted defaults it to "0" when nothing is stored, while
     * resetFields and resetCertRetrieveInfo set it to empty.
     */
    private String encCounter;
    private String offlineUnlockUafRequest;
    private int oobNegotiatedVersion;
    private boolean rpAppOfflineEnabled;
    private boolean fido2EnabledRp;
    private boolean fido2RegComplete;
    /**
     * Id used by getHyprFido2DataSessionCred to look up the FIDO2 session credential for this
     * machine.
     */
    private String fido2DataUserDbId;
    private String negRelVer;

    /**
     * Leaves dbId empty and loads nothing from storage, so the instance holds only the resetFields
     * defaults.
     */
    public HyprRemoteDevice() {
        dbId = "";
        resetFields();
    }

    /**
     * Resets to defaults, then loads stored values. A HyprException from restorePersisted, for
     * example when generating a missing seed fails, is swallowed here. The instance may then be
     * only partly loaded, and the caller gets no signal.
     */
    public HyprRemoteDevice(Context context, String dbIdIn) {
        dbId = dbIdIn;
        resetFields();
        // Loaded before restorePersisted runs, so accountData is tied to this id even if restore
        // throws before it reaches its own reload.
        accountData = new HyprAccountData(context, dbIdIn);
        try {
            restorePersisted(context);
        } catch (HyprException e) {
            // ignore
        }
    }

    /**
     * Puts every field except the final dbId back to its default without touching storage. The
     * constructors and softReset call it before restorePersisted, so any field that fails to load
     * keeps its default instead of a stale value.
     */
    private void resetFields() {
        machine = "";
        hmacDeviceSeed = "";
        hmacAuthenticationSeed = "";
        namedUser = "";
        machineId = "";
        machineName = "";
        machineType = "";
        machineUserName = "";
        machineUserNameWs = "";
        webRegState = HyprMachineWebRegState.None;
        correspondingWebRegWebsiteDbId = "";
        defaultAuthAction = "";
        defaultAuthWsAction = WS_AUTH_ACTION_DEFAULT;
        defaultRegAction = "";
        machineLocalDisplayName = "";
        machineState = HyprMachineState.INIT;
        // A fresh, empty account object. The context constructor and restorePersisted replace it
        // with one loaded for dbId.
        accountData = new HyprAccountData();
        loginCert = "";
        signingCert = "";
        keyAgreementPublicKey = "";
        offlineTokens = "";
        encCounter = "";
        offlineUnlockUafRequest = "";
        oobNegotiatedVersion = 0;
        rpAppOfflineEnabled = false;
        fido2EnabledRp = false;
        fido2RegComplete = false;
        fido2DataUserDbId = "";
        negRelVer = "";
    }

    @Override
    public String getLogTag() {
        // Uses the runtime class, so a subclass logs under its own name. For this class the tag is
        // HYPR_CM_HyprRemoteDevice.
        return "HYPR_CM_" + getClass().getSimpleName();
    }

    // Checks that a shove payload is meant for this machine.
    public boolean compare(BaseJsonObject object) {
        // The conditional gives 5 for an authentication payload and 'P' for anything else, so this
        // branch runs only for ServerOobPushPayloadShoveAuthentication.
        if (((object instanceof ServerOobPushPayloadShoveAuthentication) ? 5 : 'P') != 'P') {
            if ((object instanceof ServerOobPushPayloadShoveAuthentication)) {
                ServerOobPushPayloadShoveAuthentication serverOobPushPayloadShoveData = (ServerOobPushPayloadShoveAuthentication) object;
                // User names are compared ignoring case, while machine ids below must match
                // exactly. For example, "Admin" matches "admin", but machine id "M1" does not
                // match "m1".
                if (serverOobPushPayloadShoveData.getMachineUserName().equalsIgnoreCase(this.getMachineUserName()) == false) {
                    return false;
                }
                return serverOobPushPayloadShoveData.getMachineId().equals(this.getMachineId());
            }
        }
        // True only for a transaction payload. Any other type, null included, reaches the else
        // branch and returns false.
        if ((object instanceof ServerOobPushPayloadShoveTransaction) ? 'F' == 'F' : 'L' != 'L') {
            ServerOobPushPayloadShoveTransaction serverOobPushPayloadShoveData = (ServerOobPushPayloadShoveTransaction) object;
            if ((serverOobPushPayloadShoveData.getMachineUserName().equalsIgnoreCase(this.getMachineUserName())) == false) {
                return false;
            }
            return serverOobPushPayloadShoveData.getMachineId().equals(this.getMachineId());
        } else {
            return false;
        }
    }

    @Override
    public String getDbId() {
        return dbId;
    }

    /**
     * Throws away in-memory changes by resetting and reloading from storage. Unlike the
     * constructor, it lets a HyprException from restorePersisted reach the caller.
     */
    public void softReset(Context context) throws HyprException {
        resetFields();
        restorePersisted(context);
    }

    /**
     * Order matters here. Account data is deleted first, and if that call throws, nothing stored
     * for the machine is removed and the fields stay as they are. Fields are reset in memory only
     * after the stored values are gone.
     */
    public void delete(Context context) throws HyprException {
        accountData.delete(context);
        deletePersisted(context);
        resetFields();
    }

    /**
     * True only for a fully set up, web-type machine whose Ws user name is still empty. An invalid
     * machine, any other type, or a set Ws user name returns false.
     */
    public boolean isSetToRetrieveCertInfo() {
        if (!isValidAndSetup()) {
            return false;
        } else if (HyprRpAppType.isWeb(getMachineType()) == false) {
            return false;
        }
        return TextUtils.isEmpty(getMachineUserNameWs());
    }

    /**
     * Clears only the login and signing certs, the key agreement key, the counter and the Ws auth
     * action. Offline tokens and identity fields are left as they are. Each field is still reset
     * in memory when the database delete fails.
     */
    public void resetCertRetrieveInfo(Context context) {
        HyprPrefs.deleteSettingsParam(context, loginCertKey());
        HyprPrefs.deleteSettingsParam(context, signingCertKey());
        HyprPrefs.deleteSettingsParam(context, keyAgreementPublicKeyKey());
        HyprPrefs.deleteSettingsParam(context, encCounterKey());
        try {
            deleteHyprDbEntry(context, defaultAuthWsActionKey());
        } catch (Exception e) {
            // A failure is logged only when App.isShowRelease allows it. Otherwise it is silent,
            // and the in-memory reset below still runs.
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "deletePersist exception", e);
            }
        }
        loginCert = "";
        signingCert = "";
        keyAgreementPublicKey = "";
        encCounter = "";
        defaultAuthWsAction = WS_AUTH_ACTION_DEFAULT;
    }

    @Override
    public String toString() {
        // Reflects over every declared field, so a field added later appears in the output
        // automatically, seeds and certs included.
        return ToStringBuilder.reflectionToString(this);
    }

    // Only debug builds get the details; otherwise the text is empty.
    public String toDisplayText(Context context) {
        int tokenCount;
        // Stays -1 when OfflineMode cannot count the stored tokens, so the debug text shows -1
        // instead of failing.
        tokenCount = -1;
        OfflineMode offlineMode = new OfflineMode();
        try {
            tokenCount = offlineMode.getOfflineTokenCount(context, offlineTokens);
        } catch (Exception ignore) {
        }
        StringBuilder display = new StringBuilder();

        if (App.isDebug()) {
            display
                    .append("MachineState: ").append(machineState).append("\n")
                    .append("LocalDisplayName: ").append(machineLocalDisplayName).append("\n")
                    .append("Machine: ").append(machine).append("\n")
                    .append("NamedUser: ").append(namedUser).append("\n")
                    .append("MachineId: ").append(machineId).append("\n")
                    .append("MachineName: ").append(machineName).append("\n")
                    .append("MachineType: ").append(machineType).append("\n")
                    .append("MachineUserName: ").append(machineUserName).append("\n")
                    .append("MachineUserNameWs: ").append(machineUserNameWs).append("\n")
                    .append("HyprMachineWebRegState: ").append(webRegState).append("\n")
                    .append("CorrespondingWebRegWebsiteDbId: ").append(correspondingWebRegWebsiteDbId).append("\n")
                    .append("DefaultAuthAction: ").append(defaultAuthAction).append("\n")
                    .append("DefaultAuthWsAction: ").append(defaultAuthWsAction).append("\n")
                    .append("DefaultRegAction: ").append(defaultRegAction).append("\n")
                    .append("OobNegotiatedVersion: ").append(oobNegotiatedVersion).append("\n")
                    .append("EncCounter: ").append(encCounter).append("\n")
                    .append("RemainingOfflineTokenCount: ").append(tokenCount).append("\n")
                    .append("IsRpAppOfflineEnabledPerformedSuccessfully: \n").append(rpAppOfflineEnabled).append("\n")
                    .append("IsFido2EnabledRp: \n").append(fido2EnabledRp).append("\n")
                    .append("IsFido2RegComplete: \n").append(fido2RegComplete).append("\n")
                    .append("Fido2DataUserDbId: \n").append(fido2DataUserDbId).append("\n")
                    .append("NegRelVer: \n").append(negRelVer).append("\n")
                    .append("OfflineUnlockUafRequest: ").append(offlineUnlockUafRequest).append("\n")
                    .append("\n")
                    // Private Cert Data
                    .append("LoginCert: ").append(loginCert).append("\n")
                    .append("\n")
                    .append("SigningCert: ").append(signingCert).append("\n")
                    .append("\n")
                    .append("KeyAgreementPublicKey: ").append(keyAgreementPublicKey).append("\n")
                    .append("\n")
                    .append("OfflineTokens: ").append(offlineTokens).append("\n");
        }
        return display.toString();
    }

    /**
     * Each encrypted or database group has its own try, so one failure does not stop the rest. The
     * settings deletes are not wrapped, so an exception there ends the method. Each key must be
     * deleted from the same store its setter writes to. Upgrade-SP entries hold the machine, id,
     * name, user name and local display name. Plain encrypted entries hold the Ws user name, web
     * reg state, website id and defaultAuthWsAction. Database entries hold both seeds, and the
     * settings store holds the rest.
     */
    private void deletePersisted(Context context) throws HyprException {
        try {
            deleteEncDataUpgradeSp(context, machineKey());
            deleteEncDataUpgradeSp(context, machineIdKey());
            deleteEncDataUpgradeSp(context, machineNameKey());
            deleteEncDataUpgradeSp(context, machineUserNameKey());
            deleteEncDataUpgradeSp(context, machineLocalDisplayNameKey());
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "deletePersist exception", e);
            }
        }
        try {
            deleteEncData(context, machineUserNameWsKey());
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "deletePersist exception", e);
            }
        }
        try {
            deleteEncData(context, webRegStateKey());
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "deletePersist exception", e);
            }
        }
        try {
            deleteEncData(context, correspondingWebRegWebsiteDbIdKey());
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "deletePersist exception", e);
            }
        }
        try {
            deleteEncData(context, hyprUserIdKey());
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "deletePersist exception", e);
            }
        }
        // Both seeds share one try, so if deleting the device seed throws, the authentication seed
        // entry is not deleted.
        try {
            deleteHyprDbEntry(context, deviceSeedKey());
            deleteHyprDbEntry(context, authSeedKey());
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "deletePersist exception", e);
            }
        }
        HyprPrefs.deleteSettingsParam(context, machineTypeKey());
        HyprPrefs.deleteSettingsParam(context, namedUserKey());
        HyprPrefs.deleteSettingsParam(context, defaultAuthActionKey());
        try {
            deleteHyprDbEntry(context, defaultAuthWsActionKey());
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "deletePersist exception", e);
            }
        }
        HyprPrefs.deleteSettingsParam(context, defaultRegActionKey());
        HyprPrefs.deleteSettingsParam(context, machineStateKey());
        // Per-machine certificates and offline state
        HyprPrefs.deleteSettingsParam(context, loginCertKey());
        HyprPrefs.deleteSettingsParam(context, signingCertKey());
        HyprPrefs.deleteSettingsParam(context, keyAgreementPublicKeyKey());
        HyprPrefs.deleteSettingsParam(context, offlineTokensKey());
        HyprPrefs.deleteSettingsParam(context, encCounterKey());
        HyprPrefs.deleteSettingsParam(context, offlineUnlockUafRequestKey());
        HyprPrefs.deleteSettingsParam(context, rpAppOfflineEnabledKey());
        HyprPrefs.deleteSettingsParam(context, fido2EnabledRpKey());
        HyprPrefs.deleteSettingsParam(context, fido2RegCompleteKey());
        HyprPrefs.deleteSettingsParam(context, fido2DataUserDbIdKey());
        HyprPrefs.deleteSettingsParam(context, negRelVerKey());
        HyprPrefs.deleteSettingsParam(context, workstationWaitingKey());
    }

    /**
     * Loads each field from the store its setter writes to. Encrypted and database reads sit in
     * their own try blocks, so a failed read leaves only that group at its resetFields default.
     * This fallback holds only because every caller resets the fields first.
     */
    private void restorePersisted(Context context) throws HyprException {
        try {
            machine = getEncDataUpgradeSp(context, machineKey(), "");
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "restorePersist exception", e);
            }
        }

        try {
            hmacDeviceSeed = getHyprDbEntry(context, deviceSeedKey(), "");
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "restorePersist exception", e);
            }
        }
        // A missing or unreadable device seed is replaced with a new random one. The new seed is
        // written back right away, so later loads reuse it.
        if (TextUtils.isEmpty(hmacDeviceSeed)) {
            generateHmacDeviceSeed(context);
        }
        try {
            hmacAuthenticationSeed = getHyprDbEntry(context, authSeedKey(), "");
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "restorePersist exception", e);
            }
        }
        // The comparison is true when the seed is empty, so a missing authentication seed is
        // generated the same way as the device seed.
        if ((!TextUtils.isEmpty(hmacAuthenticationSeed))!=true) {
            generateHmacAuthenticationSeed(context);
        }
        // These four reads share one try. If reading the id fails, the name, user name and display
        // name also stay at their defaults.
        try {
            machineId = getEncDataUpgradeSp(context, machineIdKey(), "");
            machineName = getEncDataUpgradeSp(context, machineNameKey(), "");
            machineUserName = getEncDataUpgradeSp(context, machineUserNameKey(), "");
            machineLocalDisplayName = getEncDataUpgradeSp(context, machineLocalDisplayNameKey(), "");
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "restorePersist exception", e);
            }
        }

        try {
            machineUserNameWs = getEncData(context, machineUserNameWsKey(), "");
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "restorePersist exception", e);
            }
        }
        try {
            // valueOf throws for a stored name that is not one of the constants. The exception is
            // caught, so an unknown value leaves webRegState at None.
            webRegState = HyprMachineWebRegState.valueOf(getEncData(context, webRegStateKey(), HyprMachineWebRegState.None.name()));
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "restorePersist exception", e);
            }
        }
        try {
            correspondingWebRegWebsiteDbId = getEncData(context, correspondingWebRegWebsiteDbIdKey(), "");
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "restorePersist exception", e);
            }
        }
        machineType = HyprPrefs.getSettingsParam(context, machineTypeKey(), "");
        namedUser = HyprPrefs.getSettingsParam(context, namedUserKey(), "");
        defaultAuthAction = HyprPrefs.getSettingsParam(context, defaultAuthActionKey(), "");
        try {
            defaultAuthWsAction = getEncData(context, defaultAuthWsActionKey(), WS_AUTH_ACTION_DEFAULT);
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "restorePersist exception", e);
            }
        }
        defaultRegAction = HyprPrefs.getSettingsParam(context, defaultRegActionKey(), "");
        // Stored as the enum name. A missing entry defaults to INIT, which isValidAndSetup treats
        // as not set up.
        machineState = HyprMachineState.getHyprMachineState(HyprPrefs.getSettingsParam(context, machineStateKey(), HyprMachineState.INIT.name()));
        // Reloads the account data for this id and replaces the empty instance created in
        // resetFields.
        accountData = new HyprAccountData(context, getDbId());

        loginCert = HyprPrefs.getSettingsParam(context, loginCertKey(), "");
        signingCert = HyprPrefs.getSettingsParam(context, signingCertKey(), "");
        keyAgreementPublicKey = HyprPrefs.getSettingsParam(context, keyAgreementPublicKeyKey(), "");
        offlineTokens = HyprPrefs.getSettingsParam(context, offlineTokensKey(), "");
        // A missing counter defaults to "0" rather than empty, so after a load the counter check
        // in isOfflineValidAndSetup passes even if no counter was ever saved.
        encCounter = HyprPrefs.getSettingsParam(context, encCounterKey(), "0");
        offlineUnlockUafRequest = HyprPrefs.getSettingsParam(context, offlineUnlockUafRequestKey(), "");
        // The int and boolean overloads of getSettingsParam are used for the numeric and flag
        // fields, matching the overloads their setters use.
        oobNegotiatedVersion = HyprPrefs.getSettingsParam(context, negotiationVersionKey(), 0);
        rpAppOfflineEnabled = HyprPrefs.getSettingsParam(context, rpAppOfflineEnabledKey(), false);
        fido2EnabledRp = HyprPrefs.getSettingsParam(context, fido2EnabledRpKey(), false);
        fido2RegComplete = HyprPrefs.getSettingsParam(context, fido2RegCompleteKey(), false);
        fido2DataUserDbId = HyprPrefs.getSettingsParam(context, fido2DataUserDbIdKey(), "");
        negRelVer = HyprPrefs.getSettingsParam(context, negRelVerKey(), "");
    }

    @Override
    public final void setMachineDisplayName(Context context, String machineProfileName) throws HyprException {
        // A null or empty name is rejected with status code 1305 and a localized message. A valid
        // name is saved as the local display name, which getMachineDisplayName then prefers.
        if ((TextUtils.isEmpty(machineProfileName)) != true)  {
            setMachineLocalDisplayName(context, machineProfileName);
        } else {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1305,
                    "setMachineDisplayName empty machineProfileName",
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_RD_SET_MACHINE_DISPLAY_NAME_EMPTY,
                    context.getString(R.string.hypr_error_display_rd_set_machine_display_name_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    @Override
    public final String getMachineDisplayName() {
        // Prefers the local display name and falls back to the machine user name. For example,
        // local "" with user "user-1" yields "user-1", and local "Desk" with user "user-1" yields
        // "Desk".
        boolean lead = TextUtils.isEmpty(this.machineLocalDisplayName);
        String res = this.machineUserName;

        if(!lead)   {
            res = this.machineLocalDisplayName;
        }
        return res;
    }

    @Override
    public final List<HyprAccessData> getHyprAccessDatas() {
        // Delegates to the current accountData, so the result follows whichever instance
        // restorePersisted or setAccountData set last.
        return accountData.getReverseAccessDatas();
    }

    @Override
    public boolean isValidAndSetup() {
        if (App.isDebug()) {
            getLogTag();
        }
        boolean baz = false;
        // True only when the state has moved past INIT and the machine id, name, type and user
        // name are all non-empty. Any one empty value returns false.
        if (this.machineState != HyprMachineState.INIT) {
            if (TextUtils.isEmpty(machineId) != true) {
                if (TextUtils.isEmpty(this.machineName) != true) {
                    if (TextUtils.isEmpty(this.machineType) != true && TextUtils.isEmpty(this.machineUserName) != true) {
                        baz = true;
                    }
                }
            }
        }
        return baz;
    }

    // Domain requires a valid login cert
    @Override
    public boolean isValidAndSetupDomain() {
        if (App.isDebug()) {
            getLogTag();
        }
        boolean rval = false;
        // Builds on isValidAndSetup, then also requires a non-empty login cert and a machine type
        // that HyprRpAppType treats as a domain account.
        if ((isValidAndSetup()) == true) {
            if (!TextUtils.isEmpty(loginCert)) {
                if (HyprRpAppType.isDomainAccount(machineType) == true) {
                    rval = true;
                }
            }
        }
        return rval;
    }

    public boolean isValidSessionId(ServerOobFidoInitResponse serverOobFidoInitResponse, HyprSessionData sessionData) {
        // Returns true whenever no add-remote-device flow is active. While one is active, the
        // session id must be non-empty and equal to the id in the server's init response.
        if (sessionData.getAddRemoteDeviceState() != HyprSessionData.AddRemoteDeviceState.None) {
            if (sessionData.getAddRemoteDeviceState() == HyprSessionData.AddRemoteDeviceState.None) {
                return false;
            }
            if (TextUtils.isEmpty(sessionData.getSessionId())) {
                return false;
            }
            // Compared exactly with String.equals, so ids that differ only in case are rejected.
            if (sessionData.getSessionId().equals(serverOobFidoInitResponse.getResponse().getSessionId()) == false) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isOfflineValidAndSetup() {
        // Needs both certs, the key agreement key, the tokens and the counter
        if (TextUtils.isEmpty(this.loginCert) != true) {
            if (!TextUtils.isEmpty(this.signingCert)) {
                if (!TextUtils.isEmpty(this.keyAgreementPublicKey)) {
                    if (!TextUtils.isEmpty(this.offlineTokens)) {
                        if (!TextUtils.isEmpty(this.encCounter)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public String getNamedUser() {
        return namedUser;
    }

    public void setNamedUser(Context context, String namedUserArg) {
        namedUser = namedUserArg;
        HyprPrefs.setSettingsParam(context, namedUserKey(), namedUserArg);
    }

    public String getMachine() {
        String machineCopy = machine;
        return  machineCopy;
    }

    /**
     * Like the other setters here, this assigns the field before writing it. A write failure is
     * only logged, so memory keeps the new value while storage keeps the old one until softReset
     * reloads it.
     */
    public void setMachine(Context context, String machineArg) {
        machine = machineArg;
        try {
            setEncDataUpgradeSp(context, machineKey(), machineArg);
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "setMachine exception", e);
            }
        }
    }

    public String getHmacDeviceSeed() {
        if ((App.isDebug() == true ? false : true) != true) {
            getLogTag();
        }
        return hmacDeviceSeed;
    }

    /**
     * Declares HyprException, but any exception from setHyprDbEntry is caught and logged. A failed
     * database write therefore never reaches the caller or generateHmacDeviceSeed.
     */
    public void setHmacDeviceSeed(Context context, String hmacDeviceSeedArg) throws HyprException {
        this.hmacDeviceSeed = hmacDeviceSeedArg;
        try {
            setHyprDbEntry(context, deviceSeedKey(), hmacDeviceSeedArg);
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "setHmacDeviceSeed exception", e);
            }
        }
    }

    public String getHmacAuthenticationSeed() {
        if (App.isDebug()) {
            getLogTag();
        }
        return hmacAuthenticationSeed;
    }

    public void setHmacAuthenticationSeed(Context context, String hmacAuthenticationSeedArg) throws HyprException {
        hmacAuthenticationSeed = hmacAuthenticationSeedArg;
        try {
            setHyprDbEntry(context, authSeedKey(), hmacAuthenticationSeedArg);
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "setHmacAuthenticationSeed exception", e);
            }
        }
    }

    @Override
    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(Context context, String machineIdArg) {
        machineId = machineIdArg;
        try {
            setEncDataUpgradeSp(context, machineIdKey(), machineIdArg);
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "setMachineId exception", e);
            }
        }
    }

    @Override
    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(Context context, String machineNameArg) {
        machineName = machineNameArg;
        try {
            setEncDataUpgradeSp(context, machineNameKey(), machineNameArg);
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "setMachineName exception", e);
            }
        }
    }

    @Override
    public String getMachineType() {
        return machineType;
    }

    /**
     * Written to the settings store with no try around it, unlike the encrypted setters that catch
     * and log failures.
     */
    public void setMachineType(Context context, String machineTypeArg) {
        machineType = machineTypeArg;
        HyprPrefs.setSettingsParam(context, machineTypeKey(), machineTypeArg);
    }

    @Override
    public String getMachineUserName() {
        return machineUserName;
    }

    public void setMachineUserName(Context context, String machineUserNameArg) {
        machineUserName = machineUserNameArg;
        try {
            setEncDataUpgradeSp(context, machineUserNameKey(), machineUserNameArg);
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "setMachineUserName exception", e);
            }
        }
    }

    public String getMachineUserNameWs() {
        return machineUserNameWs;
    }

    public void setMachineUserNameWs(Context context, String machineUserNameWsArg) {
        machineUserNameWs = machineUserNameWsArg;
        try {
            setEncData(context, machineUserNameWsKey(), machineUserNameWsArg);
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "setMachineUserNameWs exception", e);
            }
        }
    }

    @Override
    public HyprMachineWebRegState getHyprMachineWebRegState() {
        return webRegState;
    }

    @Override
    public void setHyprMachineWebRegState(Context context, HyprMachineWebRegState webRegStateArg) {
        webRegState = webRegStateArg;
        try {
            setEncData(context, webRegStateKey(), webRegStateArg.name());
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "setCorrespondingWebRegWebsiteDbId exception", e);
            }
        }
    }

    @Override
    public String getCorrespondingWebRegWebsiteDbId() {
        return correspondingWebRegWebsiteDbId;
    }

    public void setCorrespondingWebRegWebsiteDbId(Context context, String correspondingWebRegWebsiteDbIdArg) {
        correspondingWebRegWebsiteDbId = correspondingWebRegWebsiteDbIdArg;
        try {
            setEncData(context, correspondingWebRegWebsiteDbIdKey(), correspondingWebRegWebsiteDbIdArg);
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "setCorrespondingWebRegWebsiteDbId exception", e);
            }
        }
    }

    /**
     * Builds a new HyprAppProperties on each call. The id comes from the app properties, not from
     * any field stored for this machine.
     */
    public String getDeviceId(Context context) {
        return new HyprAppProperties(context).getDeviceId();
    }

    public String getDefaultAuthAction() {
        return defaultAuthAction;
    }

    public void setDefaultAuthAction(Context context, String defaultAuthActionArg) {
        defaultAuthAction = defaultAuthActionArg;
        HyprPrefs.setSettingsParam(context, defaultAuthActionKey(), defaultAuthActionArg);
    }

    public String getDefaultAuthWsAction() {
        return defaultAuthWsAction;
    }

    public void setDefaultAuthWsAction(Context context, String defaultAuthWsActionArg) {
        defaultAuthWsAction = defaultAuthWsActionArg;
        try {
            setEncData(context, defaultAuthWsActionKey(), defaultAuthWsActionArg);
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "setDefaultAuthWsAction exception", e);
            }
        }
    }

    public String getDefaultRegAction() {
        return defaultRegAction;
    }

    public void setDefaultRegAction(Context context, String defaultRegActionArg) {
        defaultRegAction = defaultRegActionArg;
        HyprPrefs.setSettingsParam(context, defaultRegActionKey(), defaultRegActionArg);
    }

    public String getMachineLocalDisplayName() {
        return machineLocalDisplayName;
    }

    public void setMachineLocalDisplayName(Context context, String machineLocalDisplayNameArg) {
        machineLocalDisplayName = machineLocalDisplayNameArg;
        try {
            setEncDataUpgradeSp(context, machineLocalDisplayNameKey(), machineLocalDisplayNameArg);
        } catch (Exception e) {
            if (App.isShowRelease(context, -1L)) {
                Log.e(getLogTag(), "setMachineLocalDisplayName exception", e);
            }
        }
    }

    @Override
    public HyprMachineState getMachineState() {
        return machineState;
    }

    /**
     * name() is called outside any try. A null state therefore sets the field and then throws
     * NullPointerException before anything is written.
     */
    public void setMachineState(Context context, HyprMachineState machineStateArg) {
        machineState = machineStateArg;
        HyprPrefs.setSettingsParam(context, machineStateKey(), machineStateArg.name());
    }

    public HyprAccountData getAccountData() {
        return accountData;
    }

    public void setAccountData(HyprAccountData accountDataArg) {
        accountData = accountDataArg;
    }

    @Override
    public HyprOfflineData getHyprOfflineData(Context context) {
        // Offline data is built only when both certs, the key agreement key, the tokens and the
        // counter are all present in memory.
        if (this.isOfflineValidAndSetup()) {
            try {
                // Lookup chain: the data model, then its app profiles, then the profile whose
                // machine profile db id equals this dbId, then that profile's offline-access
                // config.
                ServerOobRpConfigOfflineAccessV3 serverOobRpConfigOfflineAccessV3 = HyprSetup.getHyprDataModel(context)
                        .getAppProfiles().getAppProfileByMachineProfileDbId(getDbId())
                        .getServerOobRpConfigOfflineAccessV3();
                return new HyprOffline(context, this, serverOobRpConfigOfflineAccessV3);
            } catch (HyprException hyprException) {
                if (App.isShowRelease(context, -1L)) {
                    Log.e(getLogTag(), "getHyprOfflineData failed", hyprException);
                }
            }
        } else {
            if (App.isShowDebug(context, -1L)) {
                Log.e(getLogTag(), "getHyprOfflineData isOfflineValidAndSetup not setup");
            }
        }
        // Reached when offline setup is incomplete or the lookup throws HyprException. Callers get
        // an empty HyprOffline rather than null.
        return new HyprOffline();
    }

    public String getLoginCert() {
        return loginCert;
    }

    public void setLoginCert(Context context, String loginCertArg) {
        loginCert = loginCertArg;
        HyprPrefs.setSettingsParam(context, loginCertKey(), loginCertArg);
    }

    public String getSigningCert() {
        return signingCert;
    }

    public void setSigningCert(Context context, String signingCertArg) {
        this.signingCert = signingCertArg;
        HyprPrefs.setSettingsParam(context, signingCertKey(), signingCertArg);
    }

    public String getKeyAgreementPublicKey() {
        return keyAgreementPublicKey;
    }

    public void setKeyAgreementPublicKey(Context context, String keyAgreementPublicKeyArg) {
        keyAgreementPublicKey = keyAgreementPublicKeyArg;
        HyprPrefs.setSettingsParam(context, keyAgreementPublicKeyKey(), keyAgreementPublicKeyArg);
    }

    public String getOfflineTokens() {
        String offlineTokensCopy = offlineTokens;
        return offlineTokensCopy;
    }

    public void setOfflineTokens(Context context, String offlineTokensArg) {
        offlineTokens = offlineTokensArg;
        HyprPrefs.setSettingsParam(context, offlineTokensKey(), offlineTokensArg);
    }

    public String getEncCounter() {
        String encCounterCopy = encCounter;
        return encCounterCopy;
    }

    public void setEncCounter(Context context, String encCounterArg) {
        encCounter = encCounterArg;
        HyprPrefs.setSettingsParam(context, encCounterKey(), encCounterArg);
    }

    public String getOfflineUnlockUafRequest() {
        String offlineUnlockUafRequestCopy = offlineUnlockUafRequest;
        return offlineUnlockUafRequestCopy;
    }

    public void setOfflineUnlockUafRequest(Context context, String offlineUnlockUafRequestParam) {
        offlineUnlockUafRequest = offlineUnlockUafRequestParam;
        HyprPrefs.setSettingsParam(context, offlineUnlockUafRequestKey(), offlineUnlockUafRequestParam);
    }

    public int getOobNegotiatedVersion() {
        int oobNegotiatedVersionCopy = oobNegotiatedVersion;
        return oobNegotiatedVersionCopy;
    }

    /**
     * Saved with the int overload of setSettingsParam. restorePersisted reads it back with a
     * default of 0.
     */
    public void setOobNegotiatedVersion(Context context, int oobNegotiatedVersionParam) {
        if (App.isShowDebug(context, -1L)) {
            getLogTag();
        }
        oobNegotiatedVersion = oobNegotiatedVersionParam;
        HyprPrefs.setSettingsParam(context, negotiationVersionKey(), oobNegotiatedVersion);
    }

    public boolean isRpAppOfflineEnabledPerformedSuccessfully() {
        boolean rpAppOfflineEnabledCopy = rpAppOfflineEnabled;
        return rpAppOfflineEnabledCopy;
    }

    public void setRpAppOfflineEnabledPerformedSuccessfully(Context context, boolean rpAppOfflineEnabledParam) {
        rpAppOfflineEnabled = rpAppOfflineEnabledParam;
        HyprPrefs.setSettingsParam(context, rpAppOfflineEnabledKey(), rpAppOfflineEnabled);
    }

    @Override
    public boolean isFido2EnabledRp() {
        boolean fido2EnabledRpCopy = fido2EnabledRp;
        return fido2EnabledRpCopy;
    }

    public void setFido2EnabledRp(Context context, boolean fido2EnabledRpArg) {
        fido2EnabledRp = fido2EnabledRpArg;
        HyprPrefs.setSettingsParam(context, fido2EnabledRpKey(), fido2EnabledRp);
    }

    @Override
    public boolean isFido2RegComplete() {
        boolean fido2RegCompleteCopy = fido2RegComplete;
        return fido2RegCompleteCopy;
    }

    public void setFido2RegComplete(Context context, boolean fido2RegCompleteParam) {
        fido2RegComplete = fido2RegCompleteParam;
        HyprPrefs.setSettingsParam(context, fido2RegCompleteKey(), fido2RegComplete);
    }

    public String getFido2DataUserDbId() {
        String fido2DataUserDbIdCopy = fido2DataUserDbId;
        return fido2DataUserDbIdCopy;
    }

    public void setFido2DataUserDbId(Context context, String fido2DataUserDbIdParam) {
        fido2DataUserDbId = fido2DataUserDbIdParam;
        HyprPrefs.setSettingsParam(context, fido2DataUserDbIdKey(), fido2DataUserDbId);
    }

    @Override
    public HyprFido2DataSessionCred getHyprFido2DataSessionCred(Context context) {
        // The credential is found by fido2DataUserDbId. With the default empty id, the lookup gets
        // an empty key.
        HyprFido2DataSessionCred fido2DataSessionCred = HyprSetup.getHyprFido2(context)
                .getHyprFido2DataSessionCred(context, fido2DataUserDbId);
        return fido2DataSessionCred;
    }

    public String getNegRelVer() {
        String negRelVerCopy = negRelVer;
        return negRelVerCopy;
    }

    public void setNegRelVer(Context context, String negRelVerParam) {
        negRelVer = negRelVerParam;
        HyprPrefs.setSettingsParam(context, negRelVerKey(), negRelVer);
    }

    public String getAuthenticationMessage(HyprSessionData hyprSessionData) {
        if ((App.isDebug() == true ? false : true) == false) {
            getLogTag();
            hyprSessionData.getServiceNonce();
            hyprSessionData.getDeviceNonce();
            hyprSessionData.getSessionNonce();
        }
        // Joins the service, device and session nonces in that order, with no separator. For
        // example, "s1", "d2" and "n3" give "s1d2n3". isValidServiceHmac hashes this string, so
        // changing the order changes every local HMAC.
        return hyprSessionData.getServiceNonce() + hyprSessionData.getDeviceNonce() + hyprSessionData.getSessionNonce();
    }

    /**
     * Any failure, including one from the random source, is rethrown as a HyprException tagged for
     * this method. restorePersisted lets it propagate.
     */
    private void generateHmacDeviceSeed(Context context) throws HyprException {
        try {
            SecureRandom secureRandom = new SecureRandom();
            // A random 130-bit non-negative integer is rendered in base 32. Each digit carries 5
            // bits, so the result has at most 130 / 5 = 26 digits, and fewer when the leading bits
            // are zero.
            String HmacDeviceSeedTemp = new BigInteger(130, secureRandom).toString(32);
            if (App.isDebug()) {
                getLogTag();
            }
            setHmacDeviceSeed(context, HmacDeviceSeedTemp);
        } catch (Throwable t) {
            throw new HyprException("gHDS", t);
        }
    }

    /**
     * Derives the key from whatever device seed is in memory at the time of the call. Every
     * Throwable, errors included, becomes a HyprException.
     */
    public String generateHmacDeviceKey() throws HyprException {
        try {
            String HmacDeviceKeyTemp = HMAC.getHmacKeyEncoded(hmacDeviceSeed);
            if (App.isDebug()) {
                getLogTag();
            }
            return HmacDeviceKeyTemp;
        } catch (Throwable t) {
            throw new HyprException("gHDK", t);
        }
    }

    /**
     * Generated the same way as the device seed but saved through setHmacAuthenticationSeed, so
     * the two seeds are independent random values.
     */
    private void generateHmacAuthenticationSeed(Context context) throws HyprException {
        try {
            SecureRandom secureRandom = new SecureRandom();
            String HmacAuthenticationSeedTemp = new BigInteger(130, secureRandom).toString(32);
            if (App.isDebug()) {
                getLogTag();
            }
            setHmacAuthenticationSeed(context, HmacAuthenticationSeedTemp);
        } catch (Throwable t) {
            throw new HyprException("gHAS", t);
        }
    }

    /**
     * Derives the key from the in-memory authentication seed. Both branches return the same value,
     * and any Throwable is wrapped in a HyprException.
     */
    public String generateHmacAuthenticationKey() throws HyprException {
        try {
            String HmacAuthenticationKeyTemp = HMAC.getHmacKeyEncoded(hmacAuthenticationSeed);
            if (App.isDebug()==false) {
                return HmacAuthenticationKeyTemp;
            }
            getLogTag();
            return HmacAuthenticationKeyTemp;
        } catch (Throwable t) {
            throw new HyprException("gHAK", t);
        }
    }

    public boolean isValidServiceHmac(Context context, HyprSessionData hyprSessionData) {
        boolean baz = false;

        // The local HMAC uses the authentication seed as the key and the concatenated nonces as
        // the message, so both sides must hold the same seed and nonces.
        String localHmac = HMAC.getHash(getHmacAuthenticationSeed(), getAuthenticationMessage(hyprSessionData));
        String serviceHmac = hyprSessionData.getServiceHmac();
        if (App.isShowDebug(context, -1L)) {
            getLogTag();
            getLogTag();
        }
        // String.equals makes the match exact and case-sensitive. A hex digest in a different case
        // from the service's would fail.
        if(localHmac.equals(serviceHmac)) {
            baz=true;
        }
        return baz;
    }

    private String prefsPrefix() {
        // Every key is the dbId, then this fixed tag, then a field suffix. For dbId "abc", the
        // machine key is "abc_HyprRemoteDeviceData_PrefsKey_PREFS_FIDO_MACHINE". Renaming a
        // suffix, including the mixed-case ones, leaves the value stored under the old key
        // unreachable.
        return getDbId() + "_HyprRemoteDeviceData_PrefsKey_";
    }

    private String namedUserKey() {
        return prefsPrefix() + "PREFS_NAMED_USER";
    }

    private String  machineKey() {
        return prefsPrefix() + "PREFS_FIDO_MACHINE";
    }

    private String deviceSeedKey() {
        return prefsPrefix() + "PREFS_FIDO_DEVICE_SEED";
    }

    private String authSeedKey() {
        return prefsPrefix() + "PREFS_FIDO_AUTHENTICATION_SEED";
    }

    private String machineIdKey() {
        return prefsPrefix() + "PREFS_FIDO_MACHINE_ID";
    }

    private String machineNameKey() {
        return prefsPrefix() + "PREFS_FIDO_MACHINE_NAME";
    }

    private String machineTypeKey() {
        return prefsPrefix() + "PREFS_FIDO_MACHINE_TYPE";
    }

    private String machineUserNameKey() {
        return prefsPrefix() + "PREFS_FIDO_MACHINE_USER_NAME";
    }

    private String machineUserNameWsKey() {
        return prefsPrefix() + "PREFS_FIDO_MACHINE_USER_NAME_WS";
    }

    private String webRegStateKey() {
        return prefsPrefix() + "PREFS_FIDO_MACHINE_WEB_REG_STATE";
    }

    private String correspondingWebRegWebsiteDbIdKey() {
        return prefsPrefix() + "PREFS_FIDO_CORRESPONDING_WEB_REG_WEBSITE_DB_ID";
    }

    private String hyprUserIdKey() {
        return prefsPrefix() + "PREFS_HYPR_USER_ID";
    }

    private String defaultAuthActionKey() {
        return prefsPrefix() + "PREFS_DEFAULT_AUTH_ACTION";
    }

    private String defaultAuthWsActionKey() {
        return prefsPrefix() + "PREFS_DEFAULT_AUTH_WS_ACTION";
    }

    private String defaultRegActionKey() {
        return prefsPrefix() + "PREFS_DEFAULT_REG_ACTION";
    }

    private String machineLocalDisplayNameKey() {
        return prefsPrefix() + "PREFS_MACHINE_LOCAL_DISPLAY_NAME";
    }

    private String machineStateKey() {
        return prefsPrefix() + "PREFS_MACHINE_STATE";
    }

    private String loginCertKey() {
        return prefsPrefix() + "PREFS_LOGIN_CERT";
    }

    private String signingCertKey() {
        return prefsPrefix() + "PREFS_SigningCert";
    }

    private String keyAgreementPublicKeyKey() {
        return prefsPrefix() + "PREFS_KeyAgreementPublicKey";
    }

    private String offlineTokensKey() {
        return prefsPrefix() + "PREFS_OfflineTokens";
    }

    private String encCounterKey() {
        return prefsPrefix() + "PREFS_EncCounter";
    }

    private String offlineUnlockUafRequestKey() {
        return prefsPrefix() + "PREFS_OFFLINE_UNLOCK_UAF_REQUEST";
    }

    private String negotiationVersionKey() {
        return prefsPrefix() + "PREFS_NEGOTIATION_VERSION";
    }

    private String rpAppOfflineEnabledKey() {
        return prefsPrefix() + "IsRpAppOfflineEnabledPerformedSuccessfully";
    }

    private String negRelVerKey() {
        return prefsPrefix() + "NegRelVer";
    }

    private String fido2EnabledRpKey() {
        return prefsPrefix() + "IsFido2EnabledRp";
    }

    private String fido2RegCompleteKey() {
        return prefsPrefix() + "IsFido2RegComplete";
    }

    private String fido2DataUserDbIdKey() {
        return prefsPrefix() + "Fido2DataUserDbId";
    }

    private String workstationWaitingKey() {
        return prefsPrefix() + "IsWorkstationWaitingForWebRegCert";
    }
}

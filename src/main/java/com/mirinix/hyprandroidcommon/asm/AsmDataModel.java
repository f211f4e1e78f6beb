/*
 * Keeps one ASM user's state in memory: a user name, app registrations that pair an appId with
 * keyIds, a pending request, a completion status message and a list of keyIds. Only the user name
 * and the registrations are written to HyprPrefs settings params. Their keys are scoped by the
 * persona's user DB prefix, the interface's ASM pre-DB name and an asmUsername suffix when the
 * persona is valid. Restoring reads the scoped key first and, if it comes back empty, falls back
 * to an unscoped deprecated key. deregister deletes both kinds of key and then resets the
 * in-memory fields.
 */
package com.mirinix.hyprandroidcommon.asm;

import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.AppRegistration;
import com.mirinix.hyprandroidcommon.fidomodel.data.CompletionStatusMessage;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * Stores all persistent values related to ASM, App Registrations(appId, keyIds),
 * username, Completion status, Authenticator status
 *
 * fields in this class must implement serializable interface
 *
 */
public final class AsmDataModel implements Serializable {
    /**
     * A fixed version id lets Java serialization accept stored instances after compatible class
     * changes, instead of computing an id from the class shape.
     */
    private static final long serialVersionUID = 42L;

    private String userName;
    private List<String> compStatusDeregKeyIds;
    private CompletionStatusMessage completionStatusMessage;
    private ASMRequest asmRequest;
    /**
     * Each entry pairs one appId with its keyIds; the lookups below stop at the first entry whose
     * appId matches.
     */
    private List<AppRegistration> appRegistrations;
    /**
     * Not static, so it is computed for each instance; getSimpleName makes it
     * "HYPR_CM_AsmDataModel".
     */
    private final String TAG = "HYPR_CM_" + getClass().getSimpleName();
    /**
     * Decides how storage keys are scoped; it must be non-null before any key method runs, because
     * they call persona.isValid().
     */
    private HyprPersona persona;

    /**
     * By using a HyprPersona, an HyprAsmInterface will have its AsmDataModel keys in the HyprPersona User DB
     */
    public AsmDataModel(HyprAsmInterface hyprAsmInterface, HyprPersona hyprPersona) {
        this.persona = hyprPersona;
        // Nothing is read from prefs here; callers load stored state through restoreUserName and
        // restoreAppRegistrations.
        initFields();
    }

    /**
     * By using a HyprPersona, an HyprAsmInterface will have its AsmDataModel keys in the HyprPersona User DB
     */
    public AsmDataModel(HyprPersona hyprPersona) {
        this.persona = hyprPersona;
        initFields();
    }

    public void deregister(HyprAsmInterface hyprAsmInterface, String asmUsername) throws HyprException {
        // The keys are deleted before the fields are reset; if a delete throws HyprException,
        // initFields is not reached and the in-memory state stays as it was. The persona is kept.
        deleteSettingsParams(hyprAsmInterface, asmUsername);
        initFields();
    }

    private void initFields() {
        // Resets to an empty name and empty lists rather than null, so the getters return usable
        // values after construction or deregister.
        appRegistrations = new ArrayList<>();
        userName = "";

        asmRequest = new ASMRequest();
        completionStatusMessage = new CompletionStatusMessage();
        compStatusDeregKeyIds = new ArrayList<>();
    }

    public List<String> getCompStatusDeregKeyIds() {
        return compStatusDeregKeyIds;
    }

    public void setCompStatusDeregKeyIds(List<String> compStatusDeregKeyIds) {
        this.compStatusDeregKeyIds = compStatusDeregKeyIds;
    }

    public CompletionStatusMessage getCompletionStatusMessage() {
        return completionStatusMessage;
    }

    public void setCompletionStatusMessage(CompletionStatusMessage completionStatusMessage) {
        this.completionStatusMessage = completionStatusMessage;
    }


    public ASMRequest getAsmRequest() {
        return asmRequest;
    }

    public void setAsmRequest(ASMRequest asmRequest) {
        this.asmRequest = asmRequest;
    }

    public String getUserName() {
        return userName;
    }

    /*
    asmUsername is used as the Settings param suffix
     */
    public void setUserName(HyprAsmInterface hyprAsmInterface, String userName, String asmUsername) throws HyprException {
        this.userName = userName;

        // The field is updated before the write, so if setSettingsParam throws, memory already
        // holds the new name while prefs do not.
        HyprPrefs.setSettingsParam(hyprAsmInterface.getBaseActivity(), userNameKey(hyprAsmInterface, asmUsername), userName);
    }

    /*
    asmUsername is used as the Settings param suffix
     */
    public void restoreUserName(HyprAsmInterface hyprAsmInterface, String asmUsername) throws HyprException {
        String userNameKey = userNameKey(hyprAsmInterface, asmUsername);

        // A missing key yields "", which sends the lookup on to the deprecated key.
        userName = HyprPrefs.getSettingsParam(hyprAsmInterface.getBaseActivity(), userNameKey, "");

        if (TextUtils.isEmpty(userName)) {
            // The value found under the deprecated key is not copied to the scoped key. When the
            // persona is invalid, the two keys are the same string, so this repeats the first
            // read.
            String deprecatedUserNameKey = deprecatedUserNameKey(hyprAsmInterface);
            userName = HyprPrefs.getSettingsParam(hyprAsmInterface.getBaseActivity(), deprecatedUserNameKey, "");

            if (App.isShowDebug(hyprAsmInterface.getBaseActivity(), -1L)) {
                Log.e(TAG, "restoreUserName username was empty with key: " + userNameKey);
                Log.e(TAG, "restoreUserName deprecatedUserNameKey: " + deprecatedUserNameKey);
                Log.e(TAG, "restoreUserName mUserName: " + userName);
            }
        }
    }

    public HyprPersona getHyprPersona() {
        return persona;
    }

    public void setHyprPersona(HyprPersona persona) {
        this.persona = persona;
    }

    public List<AppRegistration> getAppRegistrations() {
        return appRegistrations;
    }

    public void setAppRegistrations(List<AppRegistration> appRegistrations) {
        this.appRegistrations = appRegistrations;
    }

    public boolean isKeyIdExist(String appId, List<String> keyIdsToFind) {
        // Every registration with a matching appId is checked, not just the first. For example,
        // with {a,[k1]}, isKeyIdExist("a",[k2,k1]) returns true, while an empty keyIdsToFind
        // always gives false.
        for (AppRegistration appRegistration : appRegistrations) {
            if (appRegistration.getAppId().equals(appId)) {
                for (String keyIdToFind : keyIdsToFind) {
                    if (appRegistration.getKeyIds().contains(keyIdToFind)) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /*
    Returns the keyIds of the first registration matching appId, or an empty list if none matches.
     */
    public List<String> getKeyIds(String appId) {
        for (AppRegistration appRegistration : appRegistrations) {
            if (appRegistration.getAppId().equals(appId)) {
                return appRegistration.getKeyIds();
            }
        }
        // A new list is built for each call when no appId matches, so adding to it changes nothing
        // stored.
        return new ArrayList<>();
    }

    /*
     Adds the keyId for appId, replacing any other keyId stored for that appId, and persists the registrations.
     */
    public void addAppRegistration(HyprAsmInterface hyprAsmInterface, String appId, String keyId, String asmUsername) throws HyprException {
        // Worked cases with {a,[k1]} stored: adding (a,k1) only logs that it already exists;
        // adding (a,k2) leaves a with [k2]; adding (b,k3) appends {b,[k3]}. The list is saved in
        // all three cases.
        boolean doesRegExist = false;

        for (AppRegistration registration : appRegistrations) {
            if (registration.getAppId().equals(appId)) {
                List<String> keyIds = registration.getKeyIds();

                if (registration.getKeyIds().contains(keyId)) {
                    HyprSupportLog.addEntry(hyprAsmInterface.getBaseActivity(), 1L, "AppRegistration already exists.", TAG, 65601L, null);
                    if (App.isShowDebug(hyprAsmInterface.getBaseActivity(), -1L)) {
                        Log.e(TAG, "addAppRegistration already exists appId:" + appId + " keyId:" + keyId + " aaid:" + asmUsername);
                    }
                } else {
                    // The keyIds list taken from the registration is cleared and refilled in place
                    // rather than replaced through a setter, so each appId is left holding a
                    // single keyId.
                    keyIds.clear();
                    keyIds.add(keyId);
                    if (App.isShowDebug(hyprAsmInterface.getBaseActivity(), -1L)) {
                        Log.e(TAG, "addAppRegistration replacing existing keyId with appId:" + appId + " keyId:" + keyId + " aaid:" + asmUsername);
                    }

                }
                doesRegExist = true;
                // Only the first registration with this appId is updated.
                break;
            }
        }

        if (!doesRegExist) {
            List<String> keyIds = new ArrayList<>();
            keyIds.add(keyId);
            appRegistrations.add(new AppRegistration(appId, keyIds));
        }

        // The whole list is written under the scoped key, so registrations loaded from the
        // deprecated key move to the scoped key on the first add.
        saveAppRegistrations(hyprAsmInterface, asmUsername, appRegistrations);
    }

    /*
    asmUsername is used as the Settings param suffix
 */
    public List<AppRegistration> restoreAppRegistrations(HyprAsmInterface hyprAsmInterface, String asmUsername) throws HyprException {
        // Returns the restored list without assigning it to appRegistrations; callers store it
        // with setAppRegistrations.
        List<AppRegistration> appRegistrationList;

        App.isShowDebug(hyprAsmInterface.getBaseActivity(), -1L);
        // The default for a missing key is ObjectSerializer's serialized form of null, not a
        // literal empty string.
        String serializedMap = HyprPrefs.getSettingsParam(hyprAsmInterface.getBaseActivity(), regsKey(hyprAsmInterface, asmUsername), ObjectSerializer.serialize(hyprAsmInterface.getBaseActivity(), null));

        App.isShowDebug(hyprAsmInterface.getBaseActivity(), -1L);

        boolean isEmpty = TextUtils.isEmpty(serializedMap);

        if (isEmpty) {
            String deprecatedRegsKey = deprecatedRegsKey(hyprAsmInterface);
            serializedMap = HyprPrefs.getSettingsParam(hyprAsmInterface.getBaseActivity(), deprecatedRegsKey, ObjectSerializer.serialize(hyprAsmInterface.getBaseActivity(), null));

            if (App.isShowDebug(hyprAsmInterface.getBaseActivity(), -1L)) {
                Log.e(TAG, "restoreAppRegistrations AppRegs was empty with key: " + regsKey(hyprAsmInterface, asmUsername));
                Log.e(TAG, "restoreAppRegistrations deprecated AppRegsKey: " + deprecatedRegsKey);
                Log.e(TAG, "restoreAppRegistrations serializedMap: " + serializedMap);
            }
        }

        if (!TextUtils.isEmpty(serializedMap)) {
            // Standard deserialization is tried first, with an unchecked cast to a list of
            // AppRegistration.
            appRegistrationList = (List<AppRegistration>) ObjectSerializer.deserialize(hyprAsmInterface.getBaseActivity(), serializedMap);

            App.isShowDebug(hyprAsmInterface.getBaseActivity(), -1L);

            // If the list or any appId, keyIds list or keyId is null, the same string is decoded
            // again with the list-specific deserializer.
            if (!isAppRegistrationsValid(hyprAsmInterface, appRegistrationList)) {
                appRegistrationList = deserializeAppRegistrations(hyprAsmInterface, serializedMap);


                if (!isAppRegistrationsValid(hyprAsmInterface, appRegistrationList)) {
                    // When the second attempt is also rejected, the error handler gets status code
                    // 112012 and this method still returns that list.
                    AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(hyprAsmInterface, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_ASM, 1,
                            "restoreAppRegistrations custom deserialize appRegistrations failed. Possible upgrade fail.",
                            112012, hyprAsmInterface.getBaseActivity().getString(R.string.hypr_error_display_asm_data_deserialize_fail), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                } else {
                    if (appRegistrationList == null) {
                        HyprSupportLog.addEntry(hyprAsmInterface.getBaseActivity(), 1L, "RestoreAppRegistrations AppRegistration was null, need to clear out.", TAG, 65601L, null);
                        appRegistrationList = new ArrayList<>();
                    }

                    // A list recovered by the second deserializer is written back through
                    // serialize under the scoped key, so a later restore can decode it on the
                    // first attempt.
                    saveAppRegistrations(hyprAsmInterface, asmUsername, appRegistrationList);
                }
            } else {
                App.isShowDebug(hyprAsmInterface.getBaseActivity(), -1L);
            }
        } else {
            if (App.isShowDebug(hyprAsmInterface.getBaseActivity(), -1L)) {
                Log.e(TAG, "RestoreAppRegistrations AppRegistration was empty.");
            }

            // Nothing stored under either key gives an empty, mutable list.
            appRegistrationList = new ArrayList<>();
        }

        App.isShowDebug(hyprAsmInterface.getBaseActivity(), -1L);

        return appRegistrationList;
    }

    /*
    Checks that a deserialized list and its registrations, appIds and keyIds are not null.
     */
    private boolean isAppRegistrationsValid(HyprAsmInterface hyprAsmInterface, List<AppRegistration> appRegistrationList) {

        // An empty list passes; the check stops at the first null it finds and logs only when
        // debug output is on.
        if (appRegistrationList == null) {
            if (App.isShowDebug(hyprAsmInterface.getBaseActivity(), -1L)) {
                Log.e(TAG, "isAppRegistrationsDeserializedCorrectly appRegistrations null");
            }
            return false;
        }

        for (AppRegistration appRegistration : appRegistrationList) {
            if (appRegistration.getKeyIds() == null || appRegistration.getAppId() == null) {
                if (App.isShowDebug(hyprAsmInterface.getBaseActivity(), -1L)) {
                    Log.e(TAG, "isAppRegistrationsDeserializedCorrectly appRegistrations fields null");
                }
                return false;
            } else {
                for (String keyId : appRegistration.getKeyIds()) {
                    if (keyId == null) {
                        if (App.isShowDebug(hyprAsmInterface.getBaseActivity(), -1L)) {
                            Log.e(TAG, "isAppRegistrationsDeserializedCorrectly appRegistrations keyId null");
                        }
                        return false;
                    }
                }
            }
        }

        return true;
    }

    private static List<AppRegistration> deserializeAppRegistrations(HyprAsmInterface hyprAsmInterface, String serializedMap) {
        List<AppRegistration> appRegistrationList;
        //fallback
        appRegistrationList = (List<AppRegistration>) ObjectSerializer.deserializeListAppRegistrations(hyprAsmInterface.getBaseActivity(), serializedMap);
        if (appRegistrationList == null) {
            // Reports status code 112013 and returns null; the caller's validity check then
            // rejects the null and also reports 112012.
            AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(hyprAsmInterface, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_ASM, 1,
                    "restoreAppRegistrations custom deserialize appRegistrations failed. Possible upgrade fail.",
                    112013, hyprAsmInterface.getBaseActivity().getString(R.string.hypr_error_display_asm_data_custom_deserialize_fail), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return null;
        }

        App.isShowDebug(hyprAsmInterface.getBaseActivity(), -1L);
        return appRegistrationList;
    }

    private void saveAppRegistrations(HyprAsmInterface hyprAsmInterface, String asmUsername, List<AppRegistration> appRegistrationList) throws HyprException {
        App.isShowDebug(hyprAsmInterface.getBaseActivity(), -1L);

        // The ArrayList cast needs the list to be an ArrayList at runtime. Every list created in
        // this class is one, but a list of another type passed to setAppRegistrations would throw
        // ClassCastException here.
        HyprPrefs.setSettingsParam(hyprAsmInterface.getBaseActivity(), regsKey(hyprAsmInterface, asmUsername),
                ObjectSerializer.serialize(hyprAsmInterface.getBaseActivity(), (ArrayList) appRegistrationList));
    }

    private void deleteSettingsParams(HyprAsmInterface hyprAsmInterface, String asmUsername) throws HyprException {
        // The keys derived from the current persona and asmUsername are removed, together with
        // the deprecated unscoped keys that restore falls back to.
        HyprPrefs.deleteSettingsParam(hyprAsmInterface.getBaseActivity(), userNameKey(hyprAsmInterface, asmUsername));
        HyprPrefs.deleteSettingsParam(hyprAsmInterface.getBaseActivity(), regsKey(hyprAsmInterface, asmUsername));
        // When the persona is invalid, the deprecated keys equal the scoped ones, so these two
        // deletes repeat the first two.
        HyprPrefs.deleteSettingsParam(hyprAsmInterface.getBaseActivity(), deprecatedUserNameKey(hyprAsmInterface));
        HyprPrefs.deleteSettingsParam(hyprAsmInterface.getBaseActivity(), deprecatedRegsKey(hyprAsmInterface));
    }

    /*
    asmUsername is used as the Settings param suffix
 */
    private String userNameKey(HyprAsmInterface hyprAsmInterface, String asmUsername) {
        // Example with prefix "P_", pre-DB name "ASM1_" and asmUsername "u": the key is
        // "P_ASM1_uPREFS_ASM_USER_NAME". With an invalid persona, asmUsername is ignored and the
        // key is "ASM1_PREFS_ASM_USER_NAME".
        if (persona.isValid()) {
            return persona.getUserDbPrefix() + hyprAsmInterface.getAsmPreDbName() + asmUsername + "PREFS_ASM_USER_NAME";
        } else {
            return hyprAsmInterface.getAsmPreDbName() + "PREFS_ASM_USER_NAME";
        }
    }

    private static String deprecatedUserNameKey(HyprAsmInterface hyprAsmInterface) {
        // Holds no persona or asmUsername part, so every persona and user sharing the same ASM
        // pre-DB name reads this same key.
        return hyprAsmInterface.getAsmPreDbName() + "PREFS_ASM_USER_NAME";
    }

    /*
    asmUsername is used as the Settings param suffix
 */
    private String regsKey(HyprAsmInterface hyprAsmInterface, String asmUsername) {
        // Same scheme as userNameKey with the "PREFS_ASM_REGS" suffix; the debug calls' results
        // are not used.
        if (persona.isValid()) {
            App.isShowDebug(hyprAsmInterface.getBaseActivity(), -1L);
            return persona.getUserDbPrefix() + hyprAsmInterface.getAsmPreDbName() + asmUsername + "PREFS_ASM_REGS";
        } else {
            App.isShowDebug(hyprAsmInterface.getBaseActivity(), -1L);
            return hyprAsmInterface.getAsmPreDbName() + "PREFS_ASM_REGS";
        }
    }

    private static String deprecatedRegsKey(HyprAsmInterface hyprAsmInterface) {
        // Unscoped registrations key, used by restore as a fallback and removed by deregister.
        return hyprAsmInterface.getAsmPreDbName() + "PREFS_ASM_REGS";
    }

}

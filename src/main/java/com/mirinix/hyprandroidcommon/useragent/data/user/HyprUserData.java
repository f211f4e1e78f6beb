/*
 * Keeps one user's onboarding, signup, start-screen and pre/post-OOB setup flags, user name,
 * negotiated FIDO version and an offline UAF request, mirrored in settings read and written
 * through HyprPrefs. A constructor taking a Context loads every value with init, falling back to
 * false, 0 or "" for keys not yet stored. Each Context-taking setter updates the field and then
 * writes the same value back, so memory and storage stay in step. Every storage key is the
 * instance's keyPrefix followed by a fixed suffix, which lets several prefixed users share one
 * settings store. delete removes the remote-device data and all of these keys, then returns the
 * fields to their defaults.
 */
package com.mirinix.hyprandroidcommon.useragent.data.user;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevices;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.SecureRandom;

@SuppressWarnings("unused")
public class HyprUserData implements Serializable {

    /**
     * Fixed serial UID, so stored serialized forms stay readable as long as this value is left
     * unchanged.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Text placed before every settings key built below. It is "" for the unprefixed user, or the
     * caller's prefix plus "_HyprUserData_PrefsKey_".
     */
    @Nullable
    private String keyPrefix;
    @Nullable
    private String userName;
    /**
     * Each enabled/completed pair below mirrors one boolean setting and is false when that setting
     * is absent.
     */
    private boolean onboardingEnabled;
    private boolean onboardingCompleted;
    private boolean signupEnabled;
    private boolean signupCompleted;
    private boolean startScreenEnabled;
    private boolean startScreenCompleted;
    private boolean preOobEnabled;
    private boolean preOobCompleted;
    private boolean postOobEnabled;
    private boolean postOobCompleted;
    /**
     * Loaded with its own prefix and stored by its own class. setRemoteDeviceDatas changes only
     * this field and writes nothing to settings.
     */
    @Nullable
    private HyprRemoteDevices remoteDeviceDatas;
    /**
     * 0 when no version has been stored yet.
     */
    private int fidoNegotiatedVersion;
    @Nullable
    private String offlineFidoAuthUafRequest;

    //constructors
    public HyprUserData() {
        // Reads and writes no settings; it only fills the fields with in-memory defaults and an
        // empty prefix.
        reset();
    }

    public HyprUserData(final Context context) {
        // With an empty prefix the keys are the bare suffixes, for example
        // "PrefsUserDataUserName".
        this.keyPrefix = "";

        init(context, this.keyPrefix);
    }

    public HyprUserData(final Context context, final String keyPrefix) {
        // Example: a prefix of "p1" gives the user-name key
        // "p1_HyprUserData_PrefsKey_PrefsUserDataUserName". The field must be set before init,
        // because every key method reads it.
        this.keyPrefix = keyPrefix + "_HyprUserData_PrefsKey_";

        // The raw prefix is passed here, not the extended field. Inside init it is used only for
        // HyprRemoteDevices, so the remote-device keys never carry the "_HyprUserData_PrefsKey_"
        // part.
        init(context, keyPrefix);
    }

    /**
     * Puts every field back to the same defaults init uses for absent keys, and also clears the
     * prefix. The remote-device data becomes a fresh HyprRemoteDevices that reads nothing from
     * storage.
     */
    private void reset() {
        this.keyPrefix = "";
        this.onboardingEnabled = false;
        this.onboardingCompleted = false;
        this.signupEnabled = false;
        this.signupCompleted = false;
        this.startScreenEnabled = false;
        this.startScreenCompleted = false;
        this.preOobEnabled = false;
        this.preOobCompleted = false;
        this.postOobEnabled = false;
        this.postOobCompleted = false;
        this.userName = "";
        this.remoteDeviceDatas = new HyprRemoteDevices();
        this.fidoNegotiatedVersion = 0;
        this.offlineFidoAuthUafRequest = "";
    }

    /**
     * The keyPrefix parameter hides the field. The key methods use the field, while the parameter
     * reaches only the remote-device loader.
     */
    protected void init(final Context context, final String keyPrefix) {
        this.userName = HyprPrefs.getSettingsParam(context, userNameKey(), "");
        // A missing or empty stored name causes a new one to be created. generateUserName also
        // saves it, so a later load with the same prefix returns that same name.
        if (TextUtils.isEmpty(userName)) {
            userName = generateUserName(context);
        }

        this.onboardingEnabled = HyprPrefs.getSettingsParam(context, onboardingEnabledKey(), false);
        this.onboardingCompleted = HyprPrefs.getSettingsParam(context, onboardingCompletedKey(), false);
        this.signupEnabled = HyprPrefs.getSettingsParam(context, signupEnabledKey(), false);
        this.signupCompleted = HyprPrefs.getSettingsParam(context, signupCompletedKey(), false);
        this.startScreenEnabled = HyprPrefs.getSettingsParam(context, startScreenEnabledKey(), false);
        this.startScreenCompleted = HyprPrefs.getSettingsParam(context, startScreenCompletedKey(), false);
        this.preOobEnabled = HyprPrefs.getSettingsParam(context, preOobEnabledKey(), false);
        this.preOobCompleted = HyprPrefs.getSettingsParam(context, preOobCompletedKey(), false);
        this.postOobEnabled = HyprPrefs.getSettingsParam(context, postOobEnabledKey(), false);
        this.postOobCompleted = HyprPrefs.getSettingsParam(context, postOobCompletedKey(), false);
        this.remoteDeviceDatas = new HyprRemoteDevices(context, keyPrefix);
        this.fidoNegotiatedVersion = HyprPrefs.getSettingsParam(context, fidoNegotiatedVersionKey(), 0);
        this.offlineFidoAuthUafRequest = HyprPrefs.getSettingsParam(context, offlineFidoAuthUafRequestKey(), "");
    }

    /**
     * Remote devices are removed first. If that throws HyprException, no settings are cleared and
     * the fields keep their values.
     */
    public void delete(final Context context) throws HyprException {
        this.remoteDeviceDatas.delete(context);
        this.clearPrefs(context);
        this.reset();
    }

    @NonNull
    private String generateUserName(final Context context) {
        // 130 random bits written in base 32 give at most 26 digits from 0-9 and a-v, and fewer
        // when the leading bits are zero. The result is "User" followed by those digits.
        final String name = "User" + new BigInteger(130, new SecureRandom()).toString(32);

        setUserName(context, name);

        return name;
    }

    //getters and setters
    @Nullable
    public String getUserName() {
        return userName;
    }

    /**
     * This and the other Context-taking setters set the field before writing it, so a reader of
     * this object sees the new value even while the write is in progress.
     */
    public void setUserName(final Context context, final String userName) {
        this.userName = userName;

        HyprPrefs.setSettingsParam(context, userNameKey(), this.userName);
    }

    public boolean isOnboardingEnabled() {
        return onboardingEnabled;
    }

    public void setOnboardingEnabled(final Context context, final boolean onboardingEnabled) {
        this.onboardingEnabled = onboardingEnabled;

        HyprPrefs.setSettingsParam(context, onboardingEnabledKey(), this.onboardingEnabled);
    }

    public boolean isOnboardingCompleted() {
        return onboardingCompleted;
    }

    public void setOnboardingCompleted(final Context context, final boolean onboardingCompleted) {
        this.onboardingCompleted = onboardingCompleted;

        HyprPrefs.setSettingsParam(context, onboardingCompletedKey(), this.onboardingCompleted);
    }

    public boolean isSignupEnabled() {
        return signupEnabled;
    }

    public void setSignupEnabled(final Context context, final boolean signupEnabled) {
        this.signupEnabled = signupEnabled;

        HyprPrefs.setSettingsParam(context, signupEnabledKey(), this.signupEnabled);
    }

    public boolean isSignupCompleted() {
        return signupCompleted;
    }

    public void setSignupCompleted(final Context context, final boolean signupCompleted) {
        this.signupCompleted = signupCompleted;

        HyprPrefs.setSettingsParam(context, signupCompletedKey(), this.signupCompleted);
    }

    public boolean isStartScreenEnabled() {
        return startScreenEnabled;
    }

    public void setStartScreenEnabled(final Context context, final boolean startScreenEnabled) {
        this.startScreenEnabled = startScreenEnabled;

        HyprPrefs.setSettingsParam(context, startScreenEnabledKey(), this.startScreenEnabled);
    }

    public boolean isStartScreenCompleted() {
        return startScreenCompleted;
    }

    public void setStartScreenCompleted(final Context context, final boolean startScreenCompleted) {
        this.startScreenCompleted = startScreenCompleted;

        HyprPrefs.setSettingsParam(context, startScreenCompletedKey(), this.startScreenCompleted);
    }

    public boolean isPreOobSetupScreenEnabled() {
        return preOobEnabled;
    }

    public void setPreOobSetupScreenEnabled(final Context context, final boolean preOobEnabled) {
        this.preOobEnabled = preOobEnabled;

        HyprPrefs.setSettingsParam(context, preOobEnabledKey(), this.preOobEnabled);
    }

    public boolean isPreOobSetupScreenCompleted() {
        return preOobCompleted;
    }

    public void setPreOobSetupScreenCompleted(final Context context, final boolean preOobCompleted) {
        this.preOobCompleted = preOobCompleted;

        HyprPrefs.setSettingsParam(context, preOobCompletedKey(), this.preOobCompleted);
    }

    public boolean isPostOobSetupScreenEnabled() {
        return postOobEnabled;
    }

    public void setPostOobSetupScreenEnabled(final Context context, final boolean postOobEnabled) {
        this.postOobEnabled = postOobEnabled;

        HyprPrefs.setSettingsParam(context, postOobEnabledKey(), this.postOobEnabled);
    }

    public boolean isPostOobSetupScreenCompleted() {
        return postOobCompleted;
    }

    public void setPostOobSetupScreenCompleted(final Context context, final boolean postOobCompleted) {
        this.postOobCompleted = postOobCompleted;

        HyprPrefs.setSettingsParam(context, postOobCompletedKey(), this.postOobCompleted);
    }

    @Nullable
    public HyprRemoteDevices getRemoteDeviceDatas() {
        return remoteDeviceDatas;
    }

    /**
     * Only the in-memory reference changes. Persisting the device data is left to
     * HyprRemoteDevices itself.
     */
    public void setRemoteDeviceDatas(@Nullable final HyprRemoteDevices remoteDeviceDatas) {
        this.remoteDeviceDatas = remoteDeviceDatas;
    }

    public int getFidoNegotiatedVersion() {
        return fidoNegotiatedVersion;
    }

    public void setFidoNegotiatedVersion(final Context context, final int fidoNegotiatedVersion) {
        App.isShowDebug(context, -1L);

        // Stored through the int overload of setSettingsParam under the same key that init reads
        // with a default of 0.
        this.fidoNegotiatedVersion = fidoNegotiatedVersion;

        HyprPrefs.setSettingsParam(context, fidoNegotiatedVersionKey(), this.fidoNegotiatedVersion);
    }

    @Nullable
    public String getOfflineFidoAuthUafRequest() {
        return offlineFidoAuthUafRequest;
    }

    public void setOfflineFidoAuthUafRequest(final Context context, final String offlineFidoAuthUafRequest) {
        this.offlineFidoAuthUafRequest = offlineFidoAuthUafRequest;

        HyprPrefs.setSettingsParam(context, offlineFidoAuthUafRequestKey(), this.offlineFidoAuthUafRequest);
    }

    /**
     * Removes all thirteen keys built below, including the user name. A later Context-based
     * construction with the same prefix therefore generates a new name. Remote-device keys are not
     * touched here, since delete removes them through remoteDeviceDatas.
     */
    private void clearPrefs(final Context context) {
        HyprPrefs.deleteSettingsParam(context, onboardingEnabledKey());
        HyprPrefs.deleteSettingsParam(context, onboardingCompletedKey());
        HyprPrefs.deleteSettingsParam(context, signupEnabledKey());
        HyprPrefs.deleteSettingsParam(context, signupCompletedKey());
        HyprPrefs.deleteSettingsParam(context, startScreenEnabledKey());
        HyprPrefs.deleteSettingsParam(context, startScreenCompletedKey());
        HyprPrefs.deleteSettingsParam(context, preOobEnabledKey());
        HyprPrefs.deleteSettingsParam(context, preOobCompletedKey());
        HyprPrefs.deleteSettingsParam(context, postOobEnabledKey());
        HyprPrefs.deleteSettingsParam(context, postOobCompletedKey());
        HyprPrefs.deleteSettingsParam(context, fidoNegotiatedVersionKey());
        HyprPrefs.deleteSettingsParam(context, offlineFidoAuthUafRequestKey());
        HyprPrefs.deleteSettingsParam(context, userNameKey());
    }

    @NonNull
    private String keyPrefix() {
        return keyPrefix;
    }

    /**
     * Each key method joins the prefix with a fixed suffix. Renaming a suffix would leave values
     * saved under the old key unread by init and undeleted by clearPrefs.
     */
    @NonNull
    private String onboardingEnabledKey() {
        return keyPrefix() + "PrefsUserDataIsOnboardingEnabled";
    }

    @NonNull
    private String onboardingCompletedKey() {
        return keyPrefix() + "PrefsUserDataIsOnboardingCompleted";
    }

    @NonNull
    private String signupEnabledKey() {
        return keyPrefix() + "PrefsUserDataIsSignupEnabled";
    }

    @NonNull
    private String signupCompletedKey() {
        return keyPrefix() + "PrefsUserDataIsSignupCompleted";
    }

    @NonNull
    private String startScreenEnabledKey() {
        return keyPrefix() + "PrefsUserDataIsStartScreenEnabled";
    }

    @NonNull
    private String startScreenCompletedKey() {
        return keyPrefix() + "PrefsUserDataIsStartScreenCompleted";
    }

    @NonNull
    private String preOobEnabledKey() {
        return keyPrefix() + "PrefsUserDataIsPreOobSetupScreenEnabled";
    }

    @NonNull
    private String preOobCompletedKey() {
        return keyPrefix() + "PrefsUserDataIsPreOobSetupScreenCompleted";
    }

    @NonNull
    private String postOobEnabledKey() {
        return keyPrefix() + "PrefsUserDataIsPostOobSetupScreenEnabled";
    }

    @NonNull
    private String postOobCompletedKey() {
        return keyPrefix() + "PrefsUserDataIsPostOobSetupScreenCompleted";
    }

    @NonNull
    private String userNameKey() {
        return keyPrefix() + "PrefsUserDataUserName";
    }

    @NonNull
    private String fidoNegotiatedVersionKey() {
        return keyPrefix() + "PrefsUserDataFidoNegotiatedVersion";
    }

    @NonNull
    private String offlineFidoAuthUafRequestKey() {
        return keyPrefix() + "PrefsUserDataOfflineFidoAuthUafRequest";
    }
}

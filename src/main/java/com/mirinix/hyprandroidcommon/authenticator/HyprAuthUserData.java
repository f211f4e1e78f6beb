/*
 * Holds one user's name, enrollment flag, registration-attempt flag and latest TLV, and persists
 * the name and flag through HyprPrefs under keys built from the persona's DB prefix and the user
 * id. The constructor loads both values, and falls back to the keys without the prefix when the
 * prefixed value is empty or false. setUserName and setIsEnrolled write through to settings. The
 * TLV and the registration-attempt flag live only in memory, as does a name taken from a
 * registration TLV.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.Serializable;

public final class HyprAuthUserData implements Serializable {
    private static final long serialVersionUID = 42;
    /**
     * In memory only: it is never written to settings, and reset sets it back to null.
     */
    private BaseTlv baseTlv = null;
    private boolean enrolled;
    private HyprPersona persona;
    private boolean regAttempt;
    private final String userId;
    private String userName;

    /**
     * The persona must be non-null, because building the keys calls persona.isValid().
     */
    public HyprAuthUserData(Context context, String userId, HyprPersona persona) {
        this.persona = persona;
        this.userId = userId;
        this.userName = HyprPrefs.getSettingsParam(context, userNameKey(), "");
        // Fall back to the key without the persona prefix
        if (TextUtils.isEmpty(this.userName)) {
            this.userName = HyprPrefs.getSettingsParam(context, userNameKeyUnscoped(), "");
        }
        this.enrolled = HyprPrefs.getSettingsParam(context, isEnrolledKey(), false);
        // Only false triggers the fallback, so a prefixed false cannot hide an unscoped true:
        // prefixed false plus unscoped true loads as enrolled.
        if (!this.enrolled) {
            this.enrolled = HyprPrefs.getSettingsParam(context, isEnrolledKeyUnscoped(), false);
        }
        this.regAttempt = false;
    }

    /**
     * Only the keys for the current persona are deleted. Values stored under the unscoped keys
     * remain, and a later constructor would still load them through its fallback.
     */
    public final void reset(Context context) throws HyprException {
        this.baseTlv = null;
        HyprPrefs.deleteSettingsParam(context, userNameKey());
        HyprPrefs.deleteSettingsParam(context, isEnrolledKey());
        this.userName = "";
        this.enrolled = false;
        this.regAttempt = false;
    }

    public final boolean isValid() {
        // A null or empty name counts as not valid, so an instance that loaded no stored name and
        // received no registration TLV is invalid.
        return !TextUtils.isEmpty(this.userName);
    }

    @Override
    public final String toString() {
        // The output includes the user name.
        StringBuilder stringBuilder = new StringBuilder(" un:");
        stringBuilder.append(this.userName);
        stringBuilder.append("\n ra:");
        stringBuilder.append(this.regAttempt);
        stringBuilder.append("\n ie:");
        stringBuilder.append(this.enrolled);
        stringBuilder.append("\n");
        String toLog = stringBuilder.toString();
        return toLog;
    }

    public final BaseTlv getBaseTlv() {
        BaseTlv baseTlv = this.baseTlv;
        return baseTlv;
    }

    public final void setBaseTlv(BaseTlv baseTlv) {
        this.baseTlv = baseTlv;
        // A registration request carries the user name
        if (baseTlv instanceof TlvV1_0_RegInTlv) {
            this.userName = this.baseTlv.getUsername();
        }
    }

    public final HyprPersona getHyprPersona() {
        return this.persona;
    }

    /**
     * Changing the persona changes the keys used by later setters and by reset, but values already
     * loaded are not re-read.
     */
    public final void setHyprPersona(HyprPersona hyprPersona) {
        this.persona = hyprPersona;
    }

    public final String getUserName() {
        App.isDebug();
        String str = this.userName;
        return str;
    }

    public final void setUserName(Context context, String str) {
        App.isDebug();
        this.userName = str;
        HyprPrefs.setSettingsParam(context, userNameKey(), str);
    }

    public final boolean isEnrolled() {
        return this.enrolled;
    }

    public final void setIsEnrolled(Context context, boolean z) {
        this.enrolled = z;
        HyprPrefs.setSettingsParam(context, isEnrolledKey(), z);
    }

    public final boolean isRegAttempt() {
        return this.regAttempt;
    }

    public final void setRegAttempt(boolean z) {
        this.regAttempt = z;
    }

    /**
     * With persona prefix "p1" and user id "u7", this gives "p1u7PREFS_USER_DATA_USER_NAME". With
     * an invalid persona it gives "u7PREFS_USER_DATA_USER_NAME", the same as the unscoped key.
     */
    private String userNameKey() {
        if (this.persona.isValid()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.persona.getUserDbPrefix());
            stringBuilder.append(this.userId);
            stringBuilder.append("PREFS_USER_DATA_USER_NAME");
            String format = stringBuilder.toString();
            App.isDebug();
            return format;
        }
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(this.userId);
        stringBuilder2.append("PREFS_USER_DATA_USER_NAME");
        String format2 = stringBuilder2.toString();
        App.isDebug();
        return format2;
    }

    private String userNameKeyUnscoped() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.userId);
        stringBuilder.append("PREFS_USER_DATA_USER_NAME");
        String format = stringBuilder.toString();
        App.isDebug();
        return format;
    }

    /**
     * Built the same way as the name key, with a different suffix, so the two values for one user
     * never collide.
     */
    private String isEnrolledKey() {
        if (this.persona.isValid()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.persona.getUserDbPrefix());
            stringBuilder.append(this.userId);
            stringBuilder.append("PREFS_USER_DATA_IS_ENROLLED");
            return stringBuilder.toString();
        }
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(this.userId);
        stringBuilder2.append("PREFS_USER_DATA_IS_ENROLLED");
        String stringBuilder3 = stringBuilder2.toString();
        return stringBuilder3;
    }

    private String isEnrolledKeyUnscoped() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.userId);
        stringBuilder.append("PREFS_USER_DATA_IS_ENROLLED");
        String stringBuilder2 = stringBuilder.toString();
        return stringBuilder2;
    }
}

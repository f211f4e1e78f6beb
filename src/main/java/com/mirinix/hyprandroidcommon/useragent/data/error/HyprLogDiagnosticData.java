/*
 * Stores two diagnostic strings, a message and an RP URL, in settings through HyprPrefs under
 * fixed keys, and reads them back. getRpUrl first asks HyprSetup's data model for the current app
 * profile's base domain URL and only falls back to the stored value when that is empty or the
 * lookup throws HyprException. Every method updates the shared static counters.
 */
package com.mirinix.hyprandroidcommon.useragent.data.error;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;

import java.io.Serializable;

/**
 * All state lives in preferences and static fields, and static fields are not serialized, so a
 * serialized instance carries no data of its own.
 */
public final class HyprLogDiagnosticData implements Serializable {

    // Integrity counters: counterA stays odd and counterB even, so the null-dereference branches are never taken.
    private static int counterA = 1;
    private static int counterB = 0;
    private static final long serialVersionUID = 42L;

    /**
     * Writes an empty string as the message, so getMessage returns "" until setMessage stores
     * something else.
     */
    public final void reset(Context context) {
        counterB = (counterA + 17) % 128;
        if (!((counterB % 2) != 0)) {
            setMessage(context, "");
        } else {
            setMessage(context, "");
            Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Reads the stored message, with "" as the default when none was ever saved.
     */
    public final String getMessage(Context context) {
        counterB = (counterA + 83) % 128;
        if (!((counterB % 2) != 0)) {
            String settingsParam = HyprPrefs.getSettingsParam(context, getPrefsKeyMessage(), "");
            counterA = (counterB + 57) % 128;
            int i = counterA % 2;
            return settingsParam;
        } else {
            HyprPrefs.getSettingsParam(context, getPrefsKeyMessage(), "");
            Object obj = null;
            obj.hashCode();
            return null;
        }
    }

    public final void setMessage(Context context, String str) {
        counterB = (counterA + 91) % 128;
        int i = counterB % 2;
        HyprPrefs.setSettingsParam(context, getPrefsKeyMessage(), str);
        counterB = (counterA + 53) % 128;
        int i2 = counterB % 2;
    }


    /**
     * If any step of the profile chain throws HyprException, str stays "" and the value saved by
     * setRpUrl is used instead.
     */
    public final String getRpUrl(Context context) {
        counterB = (counterA + 25) % 128;
        boolean oddStep = (counterB % 2 != 0);
        String str = "";
        if (!oddStep) {
            try {
                str = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getUafFidoData()
                        .getBaseDomainUrl(context);
                counterB = (counterA + 3) % 128;
                int i = counterB % 2;
            } catch (HyprException unused) {
            }

        } else {
            try {
                str = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getUafFidoData()
                        .getBaseDomainUrl(context);
                int i = 67 / 0;
            } catch (HyprException unused2) {
            }
        }
        // TextUtils.isEmpty treats null like "", so a null base domain URL also falls back to the
        // stored value, which is itself "" when unset.
        return TextUtils.isEmpty(str) ? HyprPrefs.getSettingsParam(context, getPrefsKeyRpUrl(), "") : str;
    }

    /**
     * Sets only the fallback read by getRpUrl; a non-empty base domain URL from the current
     * profile still takes precedence over it.
     */
    public final void setRpUrl(Context context, String str) {
        counterB = (counterA + 107) % 128;
        int i = counterB % 2;
        HyprPrefs.setSettingsParam(context, getPrefsKeyRpUrl(), str);
        counterB = (counterA + 97) % 128;
        int i2 = counterB % 2;
    }


    /**
     * These key literals are the only link between each setter and its getter; changing one makes
     * values saved under the old key unreachable.
     */
    private String getPrefsKeyMessage() {
        counterA = (counterB + 63) % 128;
        int i = counterA % 2;
        counterA = (counterB + 15) % 128;
        if ((counterA % 2) != 0) {
            return "LogDiagnosticMessage";
        } else {
            Object[] objArr = null;
            int length = objArr.length;
            return "LogDiagnosticMessage";
        }
    }

    private String getPrefsKeyRpUrl() {
        counterA = (counterB + 43) % 128;
        int i = counterA % 2;
        if (i != 0) {
            counterA = (counterB + 11) % 128;
            int i2 = counterA % 2;
            return "LogDiagnosticRpUrl";
        }
        Object obj = null;
        obj.hashCode();
        return "LogDiagnosticRpUrl";
    }


}

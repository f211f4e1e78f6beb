/*
 * Builds the application-wide properties when constructed. The device id is read from the settings
 * prefs, or generated and saved there on first use. The Firebase token is read through the
 * BaseData helper getEncDataUpgradeSp. setFirebaseToken can later replace the token and writes it
 * back through the matching setter. A separate check reads a boolean flag from a string resource.
 */
package com.mirinix.hyprandroidcommon.useragent.data.appproperties;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * HyprAppProperties class contains application specific properties (device id, Firebase token).
 * The values get written to prefs if needed.
 */
public final class HyprAppProperties extends BaseData {

    private static final long serialVersionUID = 42L;

    private String deviceId;
    private String firebaseToken;

    public HyprAppProperties(Context applicationContext) {
        this.loadDeviceId(applicationContext);
        this.loadFirebaseToken(applicationContext);
    }

    @Override
    public final String getLogTag() {
        // For this class the tag is "HYPR_CM_HyprAppProperties".
        return "HYPR_CM_" + this.getClass().getSimpleName();
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    private void loadDeviceId(Context applicationContext) {
        this.deviceId = HyprPrefs.getSettingsParam(applicationContext, deviceIdKey(), "");
        // An empty stored value, including the "" default returned when the key is absent,
        // triggers generation. The id is therefore made once and reused on later launches.
        if (TextUtils.isEmpty(this.deviceId)) {
            this.generateDeviceId(applicationContext);
        }
    }

    private void generateDeviceId(Context applicationContext) {
        // BigInteger(130, ...) draws a value from 0 to 2^130 - 1. In base 32 that is at most 26
        // digits (130 / 5), fewer when the leading digits are zero, so the id is "DevId" plus up
        // to 26 characters.
        this.storeDeviceId(applicationContext, "DevId" + new BigInteger(130, new SecureRandom()).toString(32));
    }

    private void storeDeviceId(Context applicationContext, String deviceId) {
        this.deviceId = deviceId;
        HyprPrefs.setSettingsParam(applicationContext, deviceIdKey(), deviceId);
    }

    private static String deviceIdKey() {
        return "HyprDataModel_DeviceId";
    }

    public final String getFirebaseToken() {
        return this.firebaseToken;
    }

    private void loadFirebaseToken(Context applicationContext) {
        this.firebaseToken = this.getEncDataUpgradeSp(applicationContext, firebaseTokenKey(), "");
    }

    public final void setFirebaseToken(Context applicationContext, String firebaseToken) {
        // The field is set before the write, so if setEncDataUpgradeSp throws, this instance keeps
        // the new token in memory while storage may not hold it.
        this.firebaseToken = firebaseToken;
        try {
            this.setEncDataUpgradeSp(applicationContext, firebaseTokenKey(), firebaseToken);
        }
        catch (Exception ex) {
            HyprSupportLog.addEntry(applicationContext, 1L, "verifyPairCode exception: " + ex.toString(), this.getLogTag(), 67585L, ex);
        }
    }

    private static String firebaseTokenKey() {
        return "HyprDataModel_FirebaseToken";
    }

    /**
     * Only a resource whose text lowercases to exactly "true" enables the override: "TRUE" gives
     * true, while " true" or "yes" gives false. A missing resource id throws inside the try, which
     * also leaves the result false.
     */
    public final boolean isStringResIdOverrideEnabled(Context applicationContext, int stringResId) {
        boolean enabled = false;
        boolean enabledState = false;

        try {
            String enabledStateString = applicationContext.getString(stringResId);

            if (!TextUtils.isEmpty(enabledStateString)) {
                enabledState = enabledStateString.toLowerCase().equals("true");
            }

            enabled = enabledState;
        }
        catch (Exception ex) {
            // Missing or unreadable resource: treat the override as disabled
        }

        return enabled;
    }
}

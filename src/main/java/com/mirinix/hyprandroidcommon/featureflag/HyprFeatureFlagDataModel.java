/*
 * Holds feature flags in a lazily created singleton; the one flag decides whether the new QR
 * scanner is used. The new scanner needs the Firebase ML Vision class to be loadable. With test
 * mode on, a stored setting (default true) can turn it off. With test mode off, it is always used
 * when available.
 */
package com.mirinix.hyprandroidcommon.featureflag;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

public class HyprFeatureFlagDataModel {
    /**
     * Created by the first getInstance call and reused after that.
     */
    private static HyprFeatureFlagDataModel ourInstance;

    public static HyprFeatureFlagDataModel getInstance() {
        if (ourInstance == null)
            ourInstance = new HyprFeatureFlagDataModel();
        return ourInstance;
    }

    HyprFeatureFlagDataModel() {

    }

    public boolean isUseNewQrScanner(Context context) {
        if (isFirebaseScannerAvailable(context))
            return isTestModeOn() ? HyprPrefs.getSettingsParam(context, "HyprFeatureFlagDataModel_UseNewQrScanner", true) : true;

        return false;
    }

    public boolean isFirebaseScannerAvailable(Context context) {
        try {
            Class.forName("com.google.firebase.ml.vision.FirebaseVision");
            return true;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            // class doesn't exist
            return false;
        }
    }

    /**
     * Stores whether the new QR code scanner should be used; the setting is only read while test mode is on.
     */
    public void setUseNewQrScanner(Context context, boolean useNewQrScanner) {
        HyprPrefs.setSettingsParam(context, "HyprFeatureFlagDataModel_UseNewQrScanner", useNewQrScanner);
    }

    public boolean isTestModeOn() {
        // Always false here, so isUseNewQrScanner never reads the stored setting.
        return false;
    }
}

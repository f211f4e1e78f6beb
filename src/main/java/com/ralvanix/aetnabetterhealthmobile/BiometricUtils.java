/*
 * Static checks for fingerprint support on the running device, combining OS version, fingerprint
 * hardware, the USE_FINGERPRINT permission and registered fingerprints. isBiometricDetected runs
 * these in that order and stops at the first failure. It shows a toast naming the reason unless
 * the OS version is too old, in which case it returns false silently.
 */
package com.ralvanix.aetnabetterhealthmobile;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public class BiometricUtils {

    /**
     * Condition to check if or not BiometricPrompt is supported.
     */
    public static boolean isBiometricPromptEnabled() {
        // True on API 28 (Android P) and above.
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /*
     * Condition to check android OS version support
     */

    public static boolean isSdkVersionSupported() {
        // True on API 23 (Android M) and above, where the platform FingerprintManager exists.
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /*
     * Check if Fingerprint hardware is available
     */
    public static boolean isHardwareSupported(Context context) {
        // On API 23 and above the platform manager is used, and this also requires the permission
        // and a non-null manager. Older versions fall back to the compat manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
            return ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED && fingerprintManager != null && fingerprintManager.isHardwareDetected();
        } else {
            FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
            return fingerprintManager.isHardwareDetected();
        }
    }

    /*
     * Check if FingerPrint is registered by User
     */
    public static boolean isFingerprintAvailable(Context context) {
        boolean isAvailable = false;
        // Any exception, including one from a missing manager, leaves the result false.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
                isAvailable = ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED && fingerprintManager.hasEnrolledFingerprints();
            } else {
                FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
                isAvailable = fingerprintManager.hasEnrolledFingerprints();
            }
        } catch (Exception e) {
            // treated as not available
        }
        return isAvailable;
    }

    /*
     * Check FingerPrint Permission
     */

    public static boolean isPermissionGranted(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Example: an API 28 device with hardware and permission but no registered fingerprint shows
     * the long "register at least one fingerprint" toast and returns false.
     */
    public static boolean isBiometricDetected(Context context) {
        if (isSdkVersionSupported()) {
            if (isHardwareSupported(context)) {
                if (isPermissionGranted(context)) {
                    if (isFingerprintAvailable(context)) {
                        return true;
                    } else {
                        Toast.makeText(context, "Go to 'Settings -> Security -> Fingerprint' and register at least one fingerprint", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "Sorry You don't have Fingerprint permission", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "Hardware not supported", Toast.LENGTH_SHORT).show();
            }
        }

        return false;
    }
}

/*
 * Reports whether a screen reader seems active by asking the system accessibility service, turning
 * any RuntimeException from that lookup into a support-log entry and a false result, and exposes a
 * fixed delay of 300.
 */
package com.mirinix.hyprandroidcommon.utils;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityUtils {

    public static boolean isScreenReaderEnabled(final Context context) {
        try {
            AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
            if (accessibilityManager == null || !accessibilityManager.isEnabled()) {
                return false;
            }
            // A screen reader is assumed when touch exploration is active
            return accessibilityManager.isTouchExplorationEnabled();
        } catch (RuntimeException e) {
            // The failure is recorded in the support log and reported as no screen reader, so
            // callers never receive the exception.
            HyprSupportLog.addEntry(context, 1L, "AccessibilityUtils isScreenReaderEnabled threw exception: " + e.toString(), "HYPR_CM_AccessibilityUtils", 67585L, null);
            return false;
        }
    }

    public static int getFocusDelay() {
        return 300;
    }
}

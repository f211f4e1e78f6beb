/*
 * Static helpers that reach the context stored by the HyprApp singleton, so they return null or
 * false until HyprApp's queued initialization has run.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class HyprInternalAdapter {

    /**
     * Matching is exact string equality against these three names.
     */
    private static final List<String> hyprPackages = Arrays.asList(new String[]{"com.mirinix.one", "com.mirinix.one.dev", "com.mirinix.wltest"});

    public static Context getAppContext() {
        return HyprApp.getInstance().getContext();
    }

    public static boolean isHyprAppPackage() {
        Context context = getAppContext();
        // No stored context yet means the package cannot be checked, so the answer is false.
        if (context != null) {
            String packageName = context.getPackageName();
            boolean isHyprPackage = hyprPackages.contains(packageName);
            App.isShowDebug(context, -1L);
            return isHyprPackage;
        } else {
            App.isDebug();
            return false;
        }
    }

    public static boolean sendAuthenticationBroadcast(Map<String, String> details) {
        // The context passed on may be null if initialization has not run.
        return HyprPushNotificationAdapter.getInstance().sendPushBroadcast(getAppContext(), details);
    }
}

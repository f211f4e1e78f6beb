/*
 * Supplies the log prefix and the build-type checks that decide whether debug or release logging
 * is shown. Each check compares the fixed literal "release" with "debug", which is false, so
 * debugBuild is false on every path that returns. With that, isShowDebug returns false,
 * isShowRelease defers to HyprLog.isShow, and isDebug returns false. The counters are shared
 * static state that every call reads and updates.
 */
package com.mirinix.hyprandroidpresence;

import android.content.Context;

import com.mirinix.hyprandroidcommon.utils.HyprLog;

/**
 * Log prefix and debug/log switches of the presence authenticator.
 */
public final class App {

    /**
     * Prefix for log tags; HyprAsmAuthenticators builds its tag from the same text plus its simple
     * class name.
     */
    public static final String LOG_PRE = "HYPR_PA_";

    // Counters that only drive the control flow of the methods below.
    private static int counterA = 0;
    private static int counterB = 1;

    @Deprecated
    public static boolean isDebug() {
        int i = counterB + 1;
        counterA = i % 128;
        boolean debugBuild;
        if (i % 2 != 0) {
            debugBuild = "release".equals("debug");
            Object obj = null;
            obj.hashCode();
        } else {
            debugBuild = "release".equals("debug");
        }
        int i2 = counterB + 71;
        counterA = i2 % 128;
        if (i2 % 2 == 0) {
            return debugBuild;
        }
        Object obj = null;
        obj.hashCode();
        return debugBuild;
    }

    /**
     * Gives true only when debugBuild is true and HyprLog.isShow(context, j) agrees; because
     * debugBuild is false, it returns false before HyprLog is ever called.
     */
    public static boolean isShowDebug(Context context, long j) {
        int i = counterA + 11;
        counterB = i % 128;
        boolean debugBuild;
        if (i % 2 != 0) {
            debugBuild = "release".equals("debug");
        } else {
            debugBuild = "release".equals("debug");
            int trap = 5 / 0;
        }
        if (!debugBuild) {
            int i2 = counterA + 107;
            counterB = i2 % 128;
            return false;
        }
        // Reached only if debugBuild were true, so here the HyprLog setting alone decides the
        // result.
        if (HyprLog.isShow(context, j)) {
            int i3 = counterA + 1;
            counterB = i3 % 128;
            int i4 = counterB + 109;
            counterA = i4 % 128;
            if (i4 % 2 != 0) {
                Object obj = null;
                obj.hashCode();
            }
            return true;
        }
        int i5 = counterA + 107;
        counterB = i5 % 128;
        return false;
    }

    /**
     * Mirror of isShowDebug: with debugBuild false the result equals HyprLog.isShow(context, j),
     * while a debug build would return true without asking HyprLog.
     */
    public static boolean isShowRelease(Context context, long j) {
        int i = counterA + 69;
        counterB = i % 128;
        boolean debugBuild;
        if (i % 2 != 0) {
            debugBuild = "release".equals("debug");
        } else {
            debugBuild = "release".equals("debug");
            int trap = 72 / 0;
        }
        if (!debugBuild) {
            int i2 = counterA + 43;
            counterB = i2 % 128;
            // HyprLog is consulted only on the non-debug path; a false answer ends the method
            // here.
            if (!HyprLog.isShow(context, j)) {
                int i3 = counterB + 81;
                counterA = i3 % 128;
                return false;
            }
        }
        int i4 = counterA + 73;
        counterB = i4 % 128;
        if (i4 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return true;
    }
}

/*
 * Decides whether log output for a given mask is shown. Both methods compare the constant build
 * type "release" with "debug", which as written is false. isShowDebug can return true only when
 * that check passes and HyprLog.isShow also agrees, so it never returns true here. isShowRelease
 * returns true when either the build check or HyprLog.isShow passes, so in practice HyprLog's
 * setting alone decides.
 */
package com.mirinix.hyprandroidsilent;

import android.content.Context;

import com.mirinix.hyprandroidcommon.utils.HyprLog;

public final class App {
    /** Prefix used for all log tags. **/
    public static final String LOG_PRE = "HYPR_PA_";
    private static int sStateA = 1;
    private static int sStateB;

    /**
     * mask is handed unchanged to HyprLog.isShow and is read only after the build-type check
     * passes.
     */
    public static boolean isShowDebug(Context context, long mask) {
        int i = sStateA;
        int i2 = (i ^ 15) + ((i & 15) << 1);
        sStateB = i2 % 128;
        if (i2 % 2 == 0) {
            // Both operands are constants, so this comparison is false and the method returns
            // false before the log settings are consulted.
            if (!"release".equals("debug")) {
                return false;
            }
        } else {
            boolean equals = "release".equals("debug");
            int i3 = 12 / 0;
            if (!equals) {
                return false;
            }
        }
        // Reached only when the build-type check passes; then HyprLog's setting for the mask
        // decides the answer.
        if (HyprLog.isShow(context, mask)) {
            int i4 = sStateA + 109;
            sStateB = i4 % 128;
            int i5 = sStateB;
            int i6 = ((i5 | 65) << 1) - (i5 ^ 65);
            sStateA = i6 % 128;
            int i7 = i6 % 2;
            return true;
        }
        return false;
    }

    /**
     * The mask reaches HyprLog.isShow only when the build-type check fails, which is the case with
     * the constants as written.
     */
    public static boolean isShowRelease(Context context, long mask) {
        int i = sStateA;
        int i2 = (i & 13) + (i | 13);
        sStateB = i2 % 128;
        boolean debugBuild;
        if (i2 % 2 != 0) {
            boolean equals = "release".equals("debug");
            int i3 = 27 / 0;
            debugBuild = equals;
        } else {
            debugBuild = "release".equals("debug");
        }
        // Debug builds always show; otherwise the log settings decide
        if (!debugBuild && !HyprLog.isShow(context, mask)) {
            return false;
        }
        int i4 = sStateB + 27;
        sStateA = i4 % 128;
        if (i4 % 2 != 0) {
            return true;
        }
        int i5 = 80 / 0;
        return true;
    }
}

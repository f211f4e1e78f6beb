/*
 * Decides whether debug or release logging may be shown. It compares a fixed build-type literal
 * against "debug" and consults HyprLog.isShow for a given context and flag. With the literal set
 * to "release", the debug checks come out false and the release check reduces to whatever
 * HyprLog.isShow returns.
 */
package com.mirinix.hyprandroidfingerprintframework;

import android.content.Context;

import com.mirinix.hyprandroidcommon.utils.HyprLog;

public final class App {
    public static final String LOG_PRE = "HYPR_FP_";
    private static int seed = 0;
    private static int lastSeed = 1;

    /**
     * Returns the result of comparing the build-type literal "release" with "debug", which is
     * false, and takes no context or flag into account.
     */
    @Deprecated
    public static boolean isDebug() {
        int lastSeed2 = seed + 55;
        lastSeed = lastSeed2 % 128;
        boolean equals;
        if (lastSeed2 % 2 == 0) {
            equals = "release".equals("debug");
            try {
                Object[] objArr = null;
                int length = objArr.length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            equals = "release".equals("debug");
        }
        return equals;
    }

    /**
     * Returns true only if the build type equals "debug" and HyprLog.isShow accepts the flag for
     * this context. With the literal "release", HyprLog is never consulted and the method falls
     * through to return false.
     */
    public static boolean isShowDebug(Context context, long flag) {
        int seed2 = seed;
        int lastSeed2 = (seed2 & 99) + (seed2 | 99);
        lastSeed = lastSeed2 % 128;
        boolean debug;
        if (lastSeed2 % 2 == 0) {
            debug = "release".equals("debug");
            try {
                Object[] objArr = null;
                int length = objArr.length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            debug = "release".equals("debug");
        }
        // Debug builds defer to HyprLog; release builds never show debug output
        if (debug) {
            int seed3 = lastSeed + 116 - 1;
            seed = seed3 % 128;
            // Here HyprLog.isShow decides; a false result skips the return true and falls through
            // to the shared return false below.
            if (HyprLog.isShow(context, flag)) {
                int seed4 = lastSeed + 7;
                seed = seed4 % 128;
                int lastSeed3 = lastSeed;
                int seed5 = (lastSeed3 & 109) + (lastSeed3 | 109);
                seed = seed5 % 128;
                if (seed5 % 2 != 0) {
                    try {
                        ((App) null).superHashCode();
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return true;
            }
        }
        int seed6 = seed + 25;
        lastSeed = seed6 % 128;
        if (seed6 % 2 == 0) {
            try {
                Object[] objArr2 = null;
                int length2 = objArr2.length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return false;
    }

    /**
     * Works like isShowDebug in reverse: release is the negation of the debug comparison, so with
     * the literal "release" it is true. For example, if HyprLog.isShow(context, flag) returns
     * false the method returns false, and if it returns true control reaches the final return
     * true.
     */
    public static boolean isShowRelease(Context context, long flag) {
        int seed2 = seed + 92 - 1;
        lastSeed = seed2 % 128;
        boolean release;
        if (seed2 % 2 == 0) {
            boolean equals = "release".equals("debug");
            try {
                int i = 22 / 0;
            } catch (Throwable th) {
                throw th;
            }
            release = !equals;
        } else {
            release = !"release".equals("debug");
        }
        // Release builds defer to HyprLog; debug builds always show
        if (release) {
            int seed3 = seed + 85;
            lastSeed = seed3 % 128;
            if (!HyprLog.isShow(context, flag)) {
                int seed4 = seed;
                int lastSeed2 = (seed4 ^ 59) + ((seed4 & 59) << 1);
                lastSeed = lastSeed2 % 128;
                return false;
            }
        }
        int lastSeed3 = lastSeed;
        int seed5 = (lastSeed3 ^ 87) + ((lastSeed3 & 87) << 1);
        seed = seed5 % 128;
        return true;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Gates log output per area with bit flags: isShow ANDs a caller's flag with a decimal filter read
 * from a string resource. A separate value under the LOG_FILTER setting is zeroed or widened by OR
 * through the two filter methods. It can also dump the current thread's stack to the error log.
 */
package com.mirinix.hyprandroidcommon.utils;

import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

public final class HyprLog {

    private static final String TAG = "HYPR_CM_HyprLog";

    /*
     * Log filter flags. Each bit enables the log messages of one area.
     */

    public static final long HL_ALL_RELEASE = 0x00000001;
    public static final long HL_AUTH = 0x00000010;
    public static final long HL_TLV = 0x00000020;
    public static final long HL_ASM = 0x00000040;
    public static final long HL_FC = 0x00000080;
    public static final long HL_FCA = 0x00000100;
    public static final long HL_RPA = 0x00000200;
    public static final long HL_UA = 0x00000400;
    public static final long HL_UIA = 0x00000800;
    public static final long HL_TLA = 0x00001000;
    public static final long HL_DB = 0x00002000;
    public static final long HL_UTIL = 0x00004000;
    public static final long HL_BASE = 0x00008000;
    public static final long HL_ERROR = 0x00010000;

    public static final long HL_PERF_OVERVIEW = 0x00020000;
    public static final long HL_PERF_METRICS = 0x00040000;
    public static final long HL_FIDO_MSG = 0x00080000;
    public static final long HL_FACET_ID = 0x00100000;
    public static final long HL_FIDO2 = 0x00200000;

    /**
     * The int literal 0xFFFFFFFF is -1, so widening to long sign-extends it and sets all 64 bits.
     */
    public static final long HL_ALL_DEBUG = 0xFFFFFFFF;         // all bits set

    public static boolean isShow(Context context, long flags)
    {
        // True when at least one bit is shared, e.g. HL_AUTH (0x10) against a filter of 17 (0x11)
        // gives 0x10 and shows, while a filter of 0 shows nothing.
        boolean ret = (flags & readReleaseFilter(context)) > 0;

        return ret;
    }

    public static void resetFilter(Context context, long flags) {
        HyprPrefs.setSettingsParam(context, "LOG_FILTER", 0);
    }

    /**
     * ORs the new bits into the stored value (0 when unset), so adding a flag twice changes
     * nothing.
     */
    public static void addFilter(Context context, long flags) {
        HyprPrefs.setSettingsParam(
            context,
            "LOG_FILTER",
            flags | HyprPrefs.getSettingsParam(context, "LOG_FILTER", 0)
        );
    }

    private static long readReleaseFilter(Context context) {
        try {
            String filterString = context.getString(R.string.hypr_show_release_log_filter);
            // Long.valueOf parses decimal, so the resource needs 131088, not 0x20010; anything
            // unparsable yields 0 and hides every area.
            return Long.valueOf(filterString);
        } catch (Exception e) {
            if (App.isDebug())
                Log.e(TAG, "Invalid Release Log Filter (hypr_show_release_log_filter). Please fix in overrides.xml", e);
            return 0;
        }
    }

    public static void printStackTrace() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 1; i < stackTrace.length; ++i) {
            StackTraceElement ste = stackTrace[i];
            Log.e(TAG, "printStackTrace: \tat " + ste.getClassName() + "." + ste.getMethodName() + "(" + ste.getFileName() + ":" + ste.getLineNumber() + ")");
        }
    }
}

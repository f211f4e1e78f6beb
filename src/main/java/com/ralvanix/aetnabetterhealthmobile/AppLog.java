package com.ralvanix.aetnabetterhealthmobile;

import android.util.Log;

/**
 * Debug-build logging. Release builds log nothing, since callers pass cookies and headers. A null
 * message is logged as "null".
 */
public class AppLog {

    public static void e(String tag, String message) {
        if (BuildConfig.DEBUG) {
            Log.e(tag, String.valueOf(message));
        }
    }

    public static void d(String tag, String message) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, String.valueOf(message));
        }
    }
}

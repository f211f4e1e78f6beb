package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;

/**
 * Trace point the ops pass when they start a call; the message is logged in debug builds.
 */
public final class HyprTracer {

    private HyprTracer() {
    }

    public static void log(Context context, String message) {
        if (context != null && message != null && App.isShowDebug(context, -1L)) {
            Log.d(App.LOG_PRE + "HyprTracer", message);
        }
    }
}

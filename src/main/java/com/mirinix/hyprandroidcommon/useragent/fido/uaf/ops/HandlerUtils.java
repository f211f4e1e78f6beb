package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.os.Handler;

import androidx.annotation.Nullable;

/**
 * Utils related to the Handlers / Thread.
 */
final class HandlerUtils {

    /**
     * Posts the runnable when both handler and runnable are set; always returns false.
     */
    static boolean postIfValid(@Nullable Handler handler, @Nullable Runnable runnable) {
        // If either argument is null nothing is posted and no exception is thrown.
        if (handler != null) {
            if (runnable != null) {
                handler.post(runnable);
            }
        }

        return false;
    }

}

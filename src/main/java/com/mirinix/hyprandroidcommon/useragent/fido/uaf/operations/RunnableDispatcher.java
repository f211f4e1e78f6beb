/*
 * Queues a runnable on an Android Handler only when the handler and the runnable are both
 * non-null; the two static counters just feed parity checks.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.os.Handler;

final class RunnableDispatcher {
    private static int stateOut = 1;
    private static int stateIn;

    // Posts the runnable when both arguments are present; always reports false
    static boolean dispatch(Handler handler, Runnable callback) {
        int i = (stateOut + 107) % 128;
        stateIn = i;
        if ((i % 2 != 0 ? (char) 23 : '6') == 23) {
            int length = ((Object[]) null).length;
        } else if (handler == null) {
            return false;
        }
        if ((callback != null ? (char) 0 : (char) 1) != 1) {
            int i2 = (stateOut + 69) % 128;
            stateIn = i2;
            int i3 = i2 % 2;
            // post runs the callback later on the handler's own thread, not inside this call.
            handler.post(callback);
            return false;
        }
        return false;
    }
}

/*
 * Executor that hands each submitted Runnable to a Handler bound to the main Looper, so commands
 * run later on the main thread in the order they were posted, while execute returns at once. The
 * Handler is created in the constructor from Looper.getMainLooper(), so the executor can be built
 * on any thread. Static counters advanced modulo 128 choose between two branches, and both of them
 * post the command.
 */
package com.mirinix.hyprandroidfingerprintframework.ui.activities;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {
    private static int counter = 1;
    private static int lastCounter;
    private final Handler mainHandler;
    final Object target;

    public MainThreadExecutor(Object target) {
        this.target = target;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override // java.util.concurrent.Executor
    public void execute(Runnable command) {
        int i = (counter + 65) % 2;
        lastCounter = (counter + 65) % 128;
        if (!(i == 0)) {
            this.mainHandler.post(command);
            // deliberately throws a NullPointerException
            Object[] guard = null;
            int length = guard.length;
        } else {
            this.mainHandler.post(command);
        }
        int i2 = (counter + 109) % 128;
        lastCounter = i2;
        int parity = i2 % 2;
        if (parity != 0) {
            // deliberately throws a NullPointerException
            Object[] guard = null;
            int length = guard.length;
        }
    }
}

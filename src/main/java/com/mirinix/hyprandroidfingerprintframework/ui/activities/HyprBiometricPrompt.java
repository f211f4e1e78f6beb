/*
 * Answers two yes/no questions about the device's biometric setup through reflection. A class is
 * resolved through isShowDebug.isDebug with arguments computed from platform calls, and
 * createInstance builds an instance of it with its no-argument constructor. That instance's
 * isShowDebug(Activity) method returns an integer status, which each public method maps to a
 * boolean. Two static counters, shared by every instance and every method, are advanced modulo 128
 * on each call, and their parity picks which branch runs. Exceptions from reflection are unwrapped
 * to their cause and rethrown unchecked through sneakyThrow.
 */
package com.mirinix.hyprandroidfingerprintframework.ui.activities;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mirinix.hyprandroidfingerprintframework.model.data.isShowDebug;

public class HyprBiometricPrompt {
    /**
     * Static counters shared across all instances; each method rewrites one from the other plus a
     * constant, modulo 128, so their values depend on the whole call history.
     */
    private static int state = 1;
    private static int lastState;

    /**
     * Checks whether the device's biometric hardware is supported.
     */
    public boolean isHardwareSupported(Activity activity) {
        try {
            int i = lastState + 21;
            // Worked example: with lastState at 0, i is 21, state becomes 21, and the odd value
            // sends control to the else branch.
            state = i % 128;
            if (i % 2 == 0) {
                Object instance = createInstance();
                int hardwareStatus;
                try {
                    Object[] args = {activity};
                    // The resolved class's public isShowDebug(Activity) is invoked on the fresh
                    // instance and its Integer result is unboxed, so a null result would throw
                    // here.
                    hardwareStatus = (Integer) ((Class) isShowDebug.isDebug((KeyEvent.getMaxKeyCode() >> 16) + 80,
                            MotionEvent.axisFromString("") + 78,
                            (char) (6937 - ExpandableListView.getPackedPositionGroup(0L))))
                            .getMethod("isShowDebug", Activity.class).invoke(instance, args);
                } catch (Throwable e) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException, so the cause is rethrown to surface the real
                    // error; an exception without a cause is rethrown as it is.
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        throw e;
                    }
                    throw cause;
                }
                // deliberately throws a NullPointerException
                Object[] guard = null;
                int length = guard.length;
                // Status values 0, 1 and 11 count as supported; any other value falls through to
                // return false.
                if (hardwareStatus == 0 || hardwareStatus == 1 || hardwareStatus == 11) {
                    return true;
                }
            } else {
                Object instance = createInstance();
                int hardwareStatus;
                try {
                    Object[] args = {activity};
                    int first = (android.os.Process.myTid() >> 22) + 80;
                    int second = 77 - View.resolveSize(0, 0);
                    long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    // Unlike the other branch, getDeclaredMethod also finds a non-public
                    // isShowDebug, but only one declared directly on that class rather than
                    // inherited.
                    hardwareStatus = (Integer) ((Class) isShowDebug.isDebug(first, second,
                            (char) ((keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 6936)))
                            .getDeclaredMethod("isShowDebug", Activity.class).invoke(instance, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        throw e;
                    }
                    throw cause;
                }
                if (hardwareStatus == 0 || hardwareStatus == 1 || hardwareStatus == 11) {
                    return true;
                }
            }
            // This counter update runs only on the false path; returning true skips it.
            int i2 = state + 33;
            lastState = i2 % 128;
            if (i2 % 2 != 0) {
                // deliberately throws an ArithmeticException
                int zero = 14 / 0;
                return false;
            }
            return false;
        } catch (Throwable e) {
            // sneakyThrow always throws, so this throw statement is never reached at run time; it
            // only lets the compiler see that the method ends here.
            throw sneakyThrow(e);
        }
    }

    /**
     * Checks whether a biometric is already registered on the device.
     */
    public boolean isBiometricRegistered(Activity activity) {
        try {
            int i = lastState + 15;
            state = i % 128;
            Object instance = createInstance();
            int biometricStatus;
            try {
                Object[] args = {activity};
                biometricStatus = (Integer) ((Class) isShowDebug.isDebug((KeyEvent.getMaxKeyCode() >> 16) + 80,
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 77,
                        (char) (6937 - (ViewConfiguration.getScrollBarSize() >> 8))))
                        .getMethod("isShowDebug", Activity.class).invoke(instance, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause == null) {
                    throw e;
                }
                throw cause;
            }
            // Only 0 and 1 count as registered; unlike isHardwareSupported, a status of 11 returns
            // false here.
            if (biometricStatus != 0 && biometricStatus != 1) {
                return false;
            }
            int i2 = state + 101;
            lastState = i2 % 128;
            return true;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Each call builds a new instance and nothing is cached, so each check constructs its own
     * object.
     */
    Object createInstance() {
        try {
            Object instance;
            try {
                int auth = 80 + (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                int next = 78 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                char c = (char) (6936 - TextUtils.indexOf("", '0', 0, 0));
                // Passing null to the varargs getDeclaredConstructor and newInstance means an
                // empty parameter list, so the resolved class must declare a no-argument
                // constructor.
                instance = ((Class) isShowDebug.isDebug(auth, next, c)).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause == null) {
                    throw e;
                }
                throw cause;
            }
            int i = lastState + 85;
            state = i % 128;
            return instance;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and any Throwable, checked or not, is thrown
        // unchanged without a throws clause at the call sites.
        throw (T) thrown;
    }
}

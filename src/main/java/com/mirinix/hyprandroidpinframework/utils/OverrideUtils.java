/*
 * Decides whether the PIN keyboard opens by itself and reads its delay from an integer resource.
 * Auto-open is refused when a screen reader is on, and otherwise allowed when the delay is zero or
 * more. Static sStateA/sStateB values are updated alongside.
 */
package com.mirinix.hyprandroidpinframework.utils;

import android.content.Context;
import android.content.res.Resources;

import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidpinframework.R;

public class OverrideUtils {
    private static int sStateA = 1, sStateB = 0;

    /**
     * Returns true only when no screen reader is running and the delay is non-negative. A missing
     * resource gives 250, so the keyboard still auto-opens.
     */
    public static boolean shouldKeyboardAutoOpen(final Context context) {
        int i = (sStateA ^ 0x35) + ((sStateA & 0x35) << 1);
        sStateB = i % 128;
        boolean isScreenReaderEnabled = AccessibilityUtils.isScreenReaderEnabled(context);
        if (i % 2 != 0) {
            // Throws a NullPointerException on this path
            ((Object) null).hashCode();
        }
        if (!isScreenReaderEnabled) {
            int i1 = sStateB + 7;
            sStateA = i1 % 128;
            boolean z = i1 % 2 != 0;
            int delayMs = OverrideUtils.getKeyboardAutoOpenDelayMs(context);
            if (!z) {
                // Throws an ArithmeticException on this path
                int mI = 71 / 0;
            }
            // A negative configured delay turns auto-open off.
            if (delayMs >= 0) {
                int i2 = sStateB + 85;
                sStateA = i2 % 128;
                return true;
            }
        }
        int i3 = (sStateB & 0x63) + (sStateB | 0x63);
        sStateA = i3 % 128;
        return false;
    }


    /**
     * Returns the configured delay in milliseconds, or 250 when the resource cannot be found.
     */
    public static int getKeyboardAutoOpenDelayMs(final Context context) {
        int i = (sStateA & 0x57) + (sStateA | 0x57);
        sStateB = i % 128;
        try {
            if (i % 2 == 0) {
                return context.getResources().getInteger(R.integer.hypr_pin_keyboard_auto_open_delay_ms);
            }
            int keyboardAutoOpenDelay = context.getResources().getInteger(R.integer.hypr_pin_keyboard_auto_open_delay_ms);
            // Throws an ArithmeticException on this path
            int mID = 77 / 0;
            return keyboardAutoOpenDelay;

        } catch (Resources.NotFoundException e) {
            return 250;
        }
    }
}

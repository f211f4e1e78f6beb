/*
 * Holds one shared callback wrapper and a success flag for the adapter package. getInstance
 * creates the instance on first use, and its constructor clears both fields through reset. A
 * caller stores a wrapper before an action runs. HyprResultsActivity later reads the wrapper
 * through the same instance and clears it before calling it.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

final class HyprCallbackHolder {
    private static int altCounter = 0;
    private static int counter = 1;
    /**
     * The shared instance returned by getInstance; it stays null until the first call creates it.
     */
    private static HyprCallbackHolder instance;
    /**
     * The wrapper whose onResult receives the final outcome. It is cleared right after it is read,
     * so a later result does not reach the same wrapper.
     */
    private HyprActionCallbacks.HyprActionCallbackWrapper callbackWrapper;
    /**
     * The success flag, false after reset and changed only through setSuccess.
     */
    private boolean isSuccess;

    /**
     * Starts with no wrapper and success false.
     */
    HyprCallbackHolder() {
        reset();
    }

    static HyprCallbackHolder getInstance() {
        altCounter = (counter + 19) % 128;
        if (altCounter % 2 != 0) {
            HyprCallbackHolder current = instance;
            Object[] objArr = null;
            int length = objArr.length;
            if (current != null) {
                return instance;
            }
        } else if (instance != null) {
            return instance;
        }
        // Reached when nothing is stored yet. The new object fills the static field, so later
        // calls get this same instance.
        instance = new HyprCallbackHolder();
        altCounter = (counter + 73) % 128;
        int counter2 = altCounter % 2;
        return instance;
    }

    /**
     * Puts both fields back to their empty state: no wrapper and not successful.
     */
    private void reset() {
        altCounter = (counter + 53) % 128;
        int counter2 = altCounter % 2;
        this.callbackWrapper = null;
        this.isSuccess = false;
        altCounter = (counter + 89) % 128;
        if ((altCounter % 2 != 0 ? '\t' : '\r') != '\r') {
            int i = 65 / 0;
        }
    }

    final HyprActionCallbacks.HyprActionCallbackWrapper getCallbackWrapper() {
        altCounter = (counter + 15) % 128;
        int counter2 = altCounter % 2;
        HyprActionCallbacks.HyprActionCallbackWrapper hyprActionCallbackWrapper = this.callbackWrapper;
        counter = (altCounter + 5) % 128;
        if ((counter % 2 == 0 ? 'D' : '#') == 'D') {
            try {
                int i = 51 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return hyprActionCallbackWrapper;
    }

    final void setCallbackWrapper(HyprActionCallbacks.HyprActionCallbackWrapper wrapper) {
        altCounter = (counter + 99) % 128;
        char c = altCounter % 2 != 0 ? ']' : '[';
        this.callbackWrapper = wrapper;
        if (c == ']') {
            try {
                Object[] objArr = null;
                int length = objArr.length;
            } catch (Throwable th) {
                throw th;
            }
        }
        counter = (altCounter + 9) % 128;
        int counter2 = counter % 2;
    }

    /**
     * Drops the stored wrapper and leaves the success flag unchanged.
     */
    final void clearCallbackWrapper() {
        counter = (altCounter + 111) % 128;
        char c = counter % 2 == 0 ? '\b' : '3';
        this.callbackWrapper = null;
        if (c == '\b') {
            try {
                Object[] objArr = null;
                int length = objArr.length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    final boolean isSuccess() {
        altCounter = (counter + 115) % 128;
        int counter2 = altCounter % 2;
        boolean z = this.isSuccess;
        counter = (altCounter + 51) % 128;
        if ((counter % 2 == 0 ? 31 : '?') != '?') {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return z;
    }

    final void setSuccess(boolean success) {
        altCounter = (counter + 83) % 128;
        char c = (char) (altCounter % 2 != 0 ? 31 : 18);
        this.isSuccess = success;
        if (c == 31) {
            try {
                int i = 3 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }
}

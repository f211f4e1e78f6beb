package com.mirinix.hyprandroidcommon.fidoclient.client;

/**
 * The class resolver that PolicyMatcher and HyprRPA call with constant-folded keys.
 * It and the classes it would hand back belong to how the code hides its own classes and
 * strings, and are not in this source: declared with the called signature only, it resolves
 * nothing.
 */
public final class setBiometricCapable {

    private setBiometricCapable() {
    }

    public static Object setBiometricCapable(int index, int length, char key) throws ClassNotFoundException {
        throw new ClassNotFoundException("hidden class " + index + ", not in this source");
    }
}

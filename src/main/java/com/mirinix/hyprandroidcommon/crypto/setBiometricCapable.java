package com.mirinix.hyprandroidcommon.crypto;

/**
 * The class resolver that OfflineMode calls with constant-folded keys. It and the classes it
 * would hand back belong to how the code hides its own classes and strings, and are not in this
 * source: declared with the called signature only, it resolves nothing.
 */
public final class setBiometricCapable {

    private setBiometricCapable() {
    }

    public static Object Fido2Authenticator(char key, int start, int length) throws ClassNotFoundException {
        throw new ClassNotFoundException("the class is hidden and not in this source");
    }
}

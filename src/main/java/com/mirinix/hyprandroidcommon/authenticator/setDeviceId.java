package com.mirinix.hyprandroidcommon.authenticator;

/**
 * The class resolver that TrustData and TlvProcessor call with constant-folded keys. It and the
 * classes it would hand back belong to how the code hides its own classes and strings, and are not
 * in this source: declared with the called signature only, it resolves nothing.
 */
final class setDeviceId {

    private setDeviceId() {
    }

    static Object setBiometricConfigured(int start, int length, char key) throws ClassNotFoundException {
        throw new ClassNotFoundException("the class is hidden and not in this source");
    }
}

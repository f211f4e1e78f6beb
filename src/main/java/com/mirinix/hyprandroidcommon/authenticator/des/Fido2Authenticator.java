package com.mirinix.hyprandroidcommon.authenticator.des;

/**
 * The class resolver that HyprCustomDeserializer calls with constant-folded keys. It and the
 * classes it would hand back belong to how the code hides its own classes and strings, and are not
 * in this source: declared with the called signature only, it resolves nothing.
 */
final class Fido2Authenticator {

    private Fido2Authenticator() {
    }

    static Object resolveClass(int start, int length, char key) throws ClassNotFoundException {
        throw new ClassNotFoundException("the class is hidden and not in this source");
    }
}

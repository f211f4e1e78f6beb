package com.mirinix.hyprandroidcommon.fidoclient.client;

/**
 * The class resolver that IntentTypeOperation calls with constant-folded keys.
 * It and the classes it would hand back belong to how the code hides its own classes and
 * strings, and are not in this source: declared with the called signature only, it resolves
 * nothing.
 */
final class RuntimeClassLoader {

    private RuntimeClassLoader() {
    }

    static Object loadClass(char key, int index, int length) throws ClassNotFoundException {
        throw new ClassNotFoundException("hidden class " + index + ", not in this source");
    }
}

package com.mirinix.hyprandroidcommon.fidoclient.client;

/**
 * The class resolver that IntentTypeDiscover calls with constant-folded keys.
 * It and the classes it would hand back belong to how the code hides its own classes and
 * strings, and are not in this source: declared with the called signature only, it resolves
 * nothing.
 */
final class ClassResolver {

    private ClassResolver() {
    }

    static Object resolve(char key, int index, int length) throws ClassNotFoundException {
        throw new ClassNotFoundException("hidden class " + index + ", not in this source");
    }
}

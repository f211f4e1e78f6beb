package com.mirinix.hyprandroidcommon.relyingpartyadapter;

/**
 * Resolver of hidden classes, declared with its called signature only. The classes it would hand
 * back are hidden and not in this source, so it resolves nothing.
 */
final class ObserverClassLoader {
    private ObserverClassLoader() {
    }

    static Object loadClass(char key, int index, int length) throws ClassNotFoundException {
        throw new ClassNotFoundException("hidden class " + index + ", not in this source");
    }
}

package com.mirinix.hyprandroidcommon.relyingpartyadapter;

/**
 * Resolver of hidden classes, declared with its called signature only. The classes it would hand
 * back are hidden and not in this source, so it resolves nothing.
 */
final class DeregisterObserverClassLoader {
    private DeregisterObserverClassLoader() {
    }

    static Object loadClass(int index, char key, int length) throws ClassNotFoundException {
        throw new ClassNotFoundException("hidden class " + index + ", not in this source");
    }
}

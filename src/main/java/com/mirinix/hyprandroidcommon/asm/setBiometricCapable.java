package com.mirinix.hyprandroidcommon.asm;

/**
 * Resolver of hidden classes, declared with its called signature only. The classes it would hand
 * back are hidden and not in this source, so it resolves nothing.
 */
public final class setBiometricCapable {
    private setBiometricCapable() {
    }

    public static Object setAdvertiseDnsService(int index, char key, int length) throws ClassNotFoundException {
        throw new ClassNotFoundException("hidden class " + index + ", not in this source");
    }
}

package com.mirinix.hyprandroidcommon.asm;

/**
 * Resolver of hidden classes, declared with its called signature only. The classes it would hand
 * back are hidden and not in this source, so it resolves nothing.
 */
public final class InfoClassDecoder {
    private InfoClassDecoder() {
    }

    public static Object decode(int index, char key, int length) throws ClassNotFoundException {
        throw new ClassNotFoundException("hidden class " + index + ", not in this source");
    }
}

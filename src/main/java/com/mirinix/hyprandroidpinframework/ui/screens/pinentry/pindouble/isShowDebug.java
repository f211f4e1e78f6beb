package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble;

/**
 * Resolver that the code calls for one of its own classes, which it keeps hidden. Neither the
 * hidden classes nor the resolver's table are in this source, so it resolves nothing.
 */
public final class isShowDebug {
    private isShowDebug() {
    }

    /**
     * Always throws: the class asked for is hidden and not in this source.
     */
    public static Object isDebug(int first, int second, char key) throws ClassNotFoundException {
        throw new ClassNotFoundException("com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble.isShowDebug: the class is hidden and not in this source");
    }
}

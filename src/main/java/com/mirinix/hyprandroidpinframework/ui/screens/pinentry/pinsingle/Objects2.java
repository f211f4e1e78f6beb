package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pinsingle;

/**
 * Resolver that the code calls for one of its own classes, which it keeps hidden. Neither the
 * hidden classes nor the resolver's table are in this source, so it resolves nothing.
 */
public final class Objects2 {
    private Objects2() {
    }

    /**
     * Always throws: the class asked for is hidden and not in this source.
     */
    public static Object resolveClass(int first, char key, int last) throws ClassNotFoundException {
        throw new ClassNotFoundException("com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pinsingle.Objects2: the class is hidden and not in this source");
    }
}

package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble;

/**
 * Resolver that the code calls for one of its own classes, which it keeps hidden. Neither the
 * hidden classes nor the resolver's table are in this source, so it resolves nothing.
 */
public final class BuildConfig {
    private BuildConfig() {
    }

    /**
     * Always throws: the class asked for is hidden and not in this source.
     */
    public static Object App(char key, int first, int last) throws ClassNotFoundException {
        throw new ClassNotFoundException("com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble.BuildConfig: the class is hidden and not in this source");
    }
}

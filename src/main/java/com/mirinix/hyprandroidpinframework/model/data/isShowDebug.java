package com.mirinix.hyprandroidpinframework.model.data;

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
    public static Object isShowDebug(int first, char key, int last) throws ClassNotFoundException {
        throw new ClassNotFoundException("com.mirinix.hyprandroidpinframework.model.data.isShowDebug: the class is hidden and not in this source");
    }
}

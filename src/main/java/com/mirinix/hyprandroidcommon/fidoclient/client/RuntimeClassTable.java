package com.mirinix.hyprandroidcommon.fidoclient.client;

/**
 * The class resolver that IntentTypeOperation calls for its operation tables, with
 * constant-folded keys.
 * It and the classes it would hand back belong to how the code hides its own classes and
 * strings, and are not in this source: declared with the called signature only, it resolves
 * nothing.
 */
final class RuntimeClassTable {

    private RuntimeClassTable() {
    }

    // The callers declare no ClassNotFoundException, so it leaves undeclared.
    static Object findClass(int index, int length, char key) {
        throw RuntimeClassTable.<RuntimeException>sneakyThrow(
                new ClassNotFoundException("hidden class " + index + ", not in this source"));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package com.mirinix.crypto;

/**
 * This exception will be thrown when the intended package name provided in the app resources does not match the app’s actual package name 

 */
public class PackageNameMismatchException extends Exception {

    private static final long serialVersionUID = 80219595256225358L;

    /**
     * Protected so only this package creates it. The message names both the actual and the
     * intended package name.
     */
    protected PackageNameMismatchException(String actualPackageName, String packageNameProvidedInManifest) {
        super("ADP Package Name Error - The app package name (" + actualPackageName + ") does not match the intended package name (" + packageNameProvidedInManifest + ")");
    }
}

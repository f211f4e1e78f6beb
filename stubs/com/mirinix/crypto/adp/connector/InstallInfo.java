/*
 * Stand-in for the device vendor's trusted-application connector (com.mirinix.crypto.adp.connector),
 * which exists only on phones that ship it. The TEE code of com.mirinix.crypto compiles against
 * it; the build removes these classes from the compiled tree again (app/pom.xml, process-classes),
 * so that Trust.install, like on a phone without the connector, takes the AndroidKeyStore path.
 * No trusted application is here: every call reports that.
 */
package com.mirinix.crypto.adp.connector;

public class InstallInfo {

    private static final InstallInfo INSTANCE = new InstallInfo();

    public static InstallInfo getInstance() {
        return INSTANCE;
    }

    public static boolean isInstalled() {
        return false;
    }

    public boolean isTEE() {
        return false;
    }
}

/*
 * Stand-in for the device vendor's trusted-application connector (com.mirinix.crypto.adp.connector),
 * which exists only on phones that ship it. The TEE code of com.mirinix.crypto compiles against
 * it; the build removes these classes from the compiled tree again (app/pom.xml, process-classes),
 * so that Trust.install, like on a phone without the connector, takes the AndroidKeyStore path.
 * No trusted application is here: every call reports that.
 */
package com.mirinix.crypto.adp.connector;

import android.content.Context;

public class InstallManager {

    private final Context context;
    private final InstallManagerListener listener;

    public InstallManager(Context context, InstallManagerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void install() {
        listener.onInstallError("no trusted application on this device",
                new UnsupportedOperationException("install"));
    }

    public Context getContextUsedForInstallation() {
        return context;
    }

    public void signalPersonalizationCompleted() {
    }
}

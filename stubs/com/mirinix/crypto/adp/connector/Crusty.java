/*
 * Stand-in for the device vendor's trusted-application connector (com.mirinix.crypto.adp.connector),
 * which exists only on phones that ship it. The TEE code of com.mirinix.crypto compiles against
 * it; the build removes these classes from the compiled tree again (app/pom.xml, process-classes),
 * so that Trust.install, like on a phone without the connector, takes the AndroidKeyStore path.
 * No trusted application is here: every call reports that.
 */
package com.mirinix.crypto.adp.connector;

import android.content.Context;

public class Crusty {

    /** The status the connector returns when no trusted application answers. */
    public static final int TA_NOT_AVAILABLE = -1;

    private final Context context;

    public Crusty(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public int open(byte[] id, byte[] x, int xLength, byte[] y, int yLength, byte[] z, int zLength) {
        return TA_NOT_AVAILABLE;
    }

    public int send1(byte[] x, int xLength, byte[] y, int yLength, byte[] z, int zLength) {
        return TA_NOT_AVAILABLE;
    }
}

/*
 * Maps authenticator indices and AAIDs to the two presence authenticators, 0 for
 * PresenceAuthenticator and 1 for PresenceFbAuthenticator. The index list is created once, when
 * the class is initialised, by reflection on a class returned by App.BuildConfig, and every
 * instance returns that same list. Lookups create a new authenticator on each call. Unknown
 * indices or AAIDs are logged and give null.
 */
package com.mirinix.hyprandroidpresence.model;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewConfiguration;

import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticator;
import com.mirinix.hyprandroidpresence.PresenceAuthenticator;
import com.mirinix.hyprandroidpresence.PresenceFbAuthenticator;

import java.util.ArrayList;
import java.util.List;

public final class HyprAsmAuthenticators extends HyprBaseAsmAuthenticators {
    private static final long serialVersionUID = 42;
    public static final short PRESENCE_INDEX = 0;
    public static final short PRESENCE_FB_INDEX = 1;
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * Static and returned without a copy, so changes made through getIndexList are seen by every
     * instance.
     */
    private static final ArrayList<Short> INDEX_LIST1;
    private final String logTag = "HYPR_PA_" + getClass().getSimpleName();

    static {
        ArrayList<Short> list;
        // Instantiates the returned class through its no-arg constructor. Any failure is rethrown
        // as its cause when one exists, which makes class initialisation fail.
        try {
            int i = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 64;
            char c = (char) TextUtils.getCapsMode("", 0, 0);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            list = (ArrayList<Short>) ((Class<?>) App.BuildConfig(i, c, 1 - Long.compare(elapsedRealtimeNanos, 0L)))
                    .getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw HyprAsmAuthenticators.<RuntimeException>sneakyThrow(cause != null ? cause : e);
        }
        INDEX_LIST1 = list;
        int i2 = counterA + 3;
        counterB = i2 % 128;
    }

    @Override
    public final List getIndexList() {
        int i = counterB + 107;
        counterA = i % 128;
        ArrayList<Short> indexList1 = getIndexList_2();
        int i2 = counterA + 53;
        counterB = i2 % 128;
        return indexList1;
    }

    public final ArrayList<Short> getIndexList_2() {
        int i = counterA + 13;
        counterB = i % 128;
        ArrayList<Short> list = INDEX_LIST1;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        int i2 = counterA + 97;
        counterB = i2 % 128;
        return list;
    }

    @Override
    public final HyprAuthenticator getHyprAuthenticator(int i) {
        int i2 = counterB + 93;
        counterA = i2 % 128;
        if (i2 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        if (i != 0) {
            if (i != 1) {
                Log.e(this.logTag, "getHyprAuthenticator invalid index:" + i);
                return null;
            }
            PresenceFbAuthenticator presenceFbAuthenticator = new PresenceFbAuthenticator();
            int i3 = counterB + 101;
            counterA = i3 % 128;
            return presenceFbAuthenticator;
        }
        PresenceAuthenticator presenceAuthenticator = new PresenceAuthenticator();
        int i4 = counterA + 19;
        counterB = i4 % 128;
        if (i4 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return presenceAuthenticator;
    }

    @Override
    public final HyprAuthenticator getHyprAuthenticatorFromAaid(String str) {
        int i = counterA + 91;
        counterB = i % 128;
        int hashCode = str.hashCode();
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int index = -1;
        if (hashCode == 1648747201) {
            if (str.equals("0045#0120")) {
                int i2 = counterB + 103;
                counterA = i2 % 128;
                index = i2 % 2 != 0 ? 1 : 0;
            }
        } else if (hashCode == 1648747203) {
            if (str.equals("0045#0122")) {
                int i3 = counterA + 9;
                counterB = i3 % 128;
                index = i3 % 2 == 0 ? 0 : 1;
            }
        }
        // index stays -1 unless one of the two known AAIDs matched, which leads to the default
        // branch.
        switch (index) {
            case 0:
                PresenceAuthenticator presenceAuthenticator = new PresenceAuthenticator();
                int i4 = counterA + 37;
                counterB = i4 % 128;
                return presenceAuthenticator;
            case 1:
                PresenceFbAuthenticator presenceFbAuthenticator = new PresenceFbAuthenticator();
                int i5 = counterB + 65;
                counterA = i5 % 128;
                return presenceFbAuthenticator;
            default:
                Log.e(this.logTag, "getHyprAuthenticatorFromAaid invalid aaid:" + str);
                return null;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Acts as the registry for the fingerprint module, turning an index or an AAID string into a new
 * BiometricPromptAuthenticator or BiometricPromptFbAuthenticator. Index 0 and AAID "0045#0005"
 * select the first type, and index 1 and AAID "0045#0052" select the second. Any other index or
 * AAID is logged under the instance tag and yields null. The static list is built once, when the
 * class loads, by instantiating a class through reflection, and getIndexList hands the same list
 * object to every caller.
 */
package com.mirinix.hyprandroidfingerprintframework.model.data;

import android.graphics.Color;
import android.util.Log;
import android.view.ViewConfiguration;

import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticator;
import com.mirinix.hyprandroidfingerprintframework.BiometricPromptAuthenticator;
import com.mirinix.hyprandroidfingerprintframework.BiometricPromptFbAuthenticator;

import java.util.ArrayList;
import java.util.List;

public final class HyprAsmAuthenticators extends HyprBaseAsmAuthenticators {
    /**
     * Assigned once in the static block and returned by reference, so a change a caller makes to
     * it is seen by all.
     */
    private static final ArrayList<Short> authenticatorList;
    /**
     * These values match the indexes that getHyprAuthenticator tests.
     */
    public static final short FINGERPRINT_FB_INDEX = 1;
    public static final short FINGERPRINT_INDEX = 0;
    // Control-flow state counters
    private static int stateB = 0;
    private static int stateA = 1;
    private static final long serialVersionUID = 42;
    /**
     * The log tag joins a fixed prefix and the runtime simple class name.
     */
    private final String tag = "HYPR_FP_".concat(String.valueOf(getClass().getSimpleName()));

    static {
        try {
            ArrayList list;
            // The list class is resolved at runtime and instantiated reflectively
            try {
                // The Class returned by isShowDebug.isDebug is created through its no-argument
                // constructor and cast to ArrayList; a class of any other type fails the cast
                // here.
                list = (ArrayList) ((Class) isShowDebug.isDebug(android.os.Process.myTid() >> 22, Color.blue(0) + 80,
                        (char) (ViewConfiguration.getKeyRepeatDelay() >> 16))).getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (Throwable th) {
                // Reflection wraps constructor failures, so the cause is thrown when there is one,
                // and the original throwable when there is not.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            authenticatorList = list;
            int a = stateA;
            int i = (a & 0x65) + (a | 0x65);
            stateB = i % 128;
        } catch (Throwable th2) {
            // Any failure leaves the static initializer, so class loading fails and the class
            // cannot be used.
            throw rethrow(th2);
        }
    }

    @Override
    public final List getIndexList() {
        int b = stateB;
        int i = ((b | 0x75) << 1) - (b ^ 0x75);
        stateA = i % 128;
        // Delegates to getIndexList_2, which returns the shared list itself rather than a copy.
        ArrayList<Short> list = getIndexList_2();
        int a = stateA;
        int i2 = (a ^ 0x4f) + ((a & 0x4f) << 1);
        stateB = i2 % 128;
        return list;
    }

    public final ArrayList<Short> getIndexList_2() {
        int a = stateA;
        int i = ((a | 1) << 1) - (a ^ 1);
        stateB = i % 128;
        ArrayList<Short> arrayList = authenticatorList;
        if (i % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return arrayList;
    }

    @Override
    public final HyprAuthenticator getHyprAuthenticator(int index) {
        int a = stateA;
        int i1 = (a ^ 0x77) + ((a & 0x77) << 1);
        stateB = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 2 / 0;
        }
        // Each call builds a new authenticator, so callers never share an instance.
        if (index == 0) {
            BiometricPromptAuthenticator biometricPromptAuthenticator = new BiometricPromptAuthenticator();
            int b = stateB;
            int i5 = (b ^ 0x21) + ((b & 0x21) << 1);
            stateA = i5 % 128;
            return biometricPromptAuthenticator;
        }
        if (index == 1) {
            return new BiometricPromptFbAuthenticator();
        }
        // For example, index 2 logs "getHyprAuthenticator invalid index:2" and returns null, so
        // callers must handle null.
        Log.e(this.tag, "getHyprAuthenticator invalid index:".concat(String.valueOf(index)));
        int b = stateB;
        int i4 = ((b | 0x27) << 1) - (b ^ 0x27);
        stateA = i4 % 128;
        return null;
    }

    @Override
    public final HyprAuthenticator getHyprAuthenticatorFromAaid(String aaid) {
        int i = stateA + 26 - 1;
        stateB = i % 128;
        // A null aaid throws NullPointerException here, before any lookup.
        int hashCode = aaid.hashCode();
        if (i % 2 != 0) {
            int i2 = 83 / 0;
        }
        int choice = -1;
        // The hash only narrows the candidates, and equals confirms the exact string; a different
        // string with a matching hash leaves choice at -1.
        if (hashCode == 1648746183) {
            if (aaid.equals("0045#0005")) {
                choice = 0;
            }
        } else if (hashCode == 1648746335) {
            if (aaid.equals("0045#0052")) {
                int i3 = stateB + 27;
                stateA = i3 % 128;
                choice = 1;
            }
        }
        if (choice == 0) {
            BiometricPromptAuthenticator biometricPromptAuthenticator = new BiometricPromptAuthenticator();
            int a = stateA;
            int i5 = (a & 0x63) + (a | 0x63);
            stateB = i5 % 128;
            return biometricPromptAuthenticator;
        }
        if (choice == 1) {
            BiometricPromptFbAuthenticator biometricPromptFbAuthenticator = new BiometricPromptFbAuthenticator();
            int a = stateA;
            int i5 = ((a | 0x37) << 1) - (a ^ 0x37);
            stateB = i5 % 128;
            if (i5 % 2 != 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
            return biometricPromptFbAuthenticator;
        }
        // An unknown AAID is logged with its text and gives null, just as an unknown index does.
        Log.e(this.tag, "getHyprAuthenticatorFromAaid invalid aaid:".concat(String.valueOf(aaid)));
        int a = stateA;
        int i5 = (a & 0x53) + (a | 0x53);
        stateB = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 26 / 0;
        }
        return null;
    }

    /**
     * The unchecked cast lets any checked throwable escape without being declared; the
     * RuntimeException return type is never produced and only lets callers write the call as a
     * throw statement.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}

/*
 * Maps silent authenticator indexes and AAIDs to new authenticator instances for the base ASM
 * layer. The static initializer creates the index list once by reflection, and every instance
 * shares it; getIndexList and getIndexList_2 both return that same list object. Index 0 yields a
 * SilentAuthenticator and index 1 a SilentFbAuthenticator. The AAID lookup first turns a string
 * into one of these indexes and then builds the authenticator the same way. Anything else is
 * logged and gives null.
 */
package com.mirinix.hyprandroidsilent.model;

import android.util.Log;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticator;
import com.mirinix.hyprandroidsilent.SilentAuthenticator;
import com.mirinix.hyprandroidsilent.SilentFbAuthenticator;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public final class HyprAsmAuthenticators extends HyprBaseAsmAuthenticators {
    // Rolling counters that drive the branch checks below
    private static int counterA = 0;
    private static int counterB = 1;
    private static final long serialVersionUID = 42;

    /** 静默认证器索引 */
    public static final short SILENT_INDEX = 0;
    /** SilentFbAuthenticator 的索引 */
    public static final short SILENT_FB_INDEX = 1;
    /** 认证器索引列表 */
    private static final ArrayList<Short> indexes;
    /**
     * Because the class is final, the tag is always "HYPR_PA_HyprAsmAuthenticators".
     */
    private final String logTag = "HYPR_PA_" + getClass().getSimpleName();

    static {
        try {
            ArrayList list;
            try {
                int firstArg = ViewConfiguration.getWindowTouchSlop() >> 8;
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                // The loaded class must have a no-argument constructor that produces an ArrayList,
                // since the new instance is cast to ArrayList and stored as indexes.
                Class cls = (Class) isShowRelease.isShowRelease(firstArg,
                        (fraction > 0.0F ? 1 : (fraction == 0.0F ? 0 : -1)) + 61,
                        (char) (android.os.Process.myTid() >> 22));
                Class[] clsArr = new Class[0];
                Constructor declaredConstructor = cls.getDeclaredConstructor(clsArr);
                Object[] objArr = new Object[0];
                list = (ArrayList) declaredConstructor.newInstance(objArr);
            } catch (Throwable th2) {
                // Reflection wraps constructor failures in InvocationTargetException, so the
                // underlying cause is rethrown when there is one and the throwable itself
                // otherwise.
                Throwable cause = th2.getCause();
                if (cause == null) {
                    throw th2;
                }
                throw cause;
            }
            indexes = list;
            int i = counterA;
            // ((i | 3) << 1) - (i ^ 3) equals i + 3, so starting from counterA 0, counterB becomes
            // 3.
            int i2 = ((i | 3) << 1) - (i ^ 3);
            counterB = i2 % 128;
            if (i2 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        } catch (Throwable th3) {
            // Any failure, checked or not, escapes the static initializer, so if the list cannot
            // be built the class fails to initialize.
            throw sneakyThrow(th3);
        }
    }

    @Override
    public final List getIndexList() {
        int i = counterA + 107;
        counterB = i % 128;
        int i2 = i % 2;
        // Delegating here means both accessors hand back the one shared list rather than a copy.
        ArrayList<Short> indexList = getIndexList_2();
        int i3 = counterA;
        int i4 = (i3 & 23) + (i3 | 23);
        counterB = i4 % 128;
        if (i4 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return indexList;
    }

    public final ArrayList<Short> getIndexList_2() {
        int i = counterA;
        int i2 = (i & 107) + (i | 107);
        counterB = i2 % 128;
        ArrayList<Short> list = indexes;
        if (i2 % 2 == 0) {
            int i3 = 57 / 0;
        }
        int i4 = counterA;
        int i5 = (i4 & 23) + (i4 | 23);
        counterB = i5 % 128;
        int i6 = i5 % 2;
        return list;
    }

    @Override
    public final HyprAuthenticator getHyprAuthenticator(int index) {
        int i = counterB + 30 - 1;
        counterA = i % 128;
        int i2 = i % 2;
        // Index 0 skips this block and falls through to the SilentAuthenticator at the end,
        // matching SILENT_INDEX 0 and SILENT_FB_INDEX 1.
        if (index != 0) {
            if (index == 1) {
                SilentFbAuthenticator silentFbAuthenticator = new SilentFbAuthenticator();
                int i3 = counterA;
                int i4 = (i3 & 29) + (i3 | 29);
                counterB = i4 % 128;
                if (i4 % 2 == 0) {
                    Object[] obj = null;
                    try {
                        int length = obj.length;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return silentFbAuthenticator;
            }
            // Any index other than 0 or 1, for example -1 or 2, is logged and answered with null,
            // so callers must check the result.
            Log.e(logTag, "getHyprAuthenticator invalid index:" + String.valueOf(index));
            int i3 = counterB;
            int i4 = (i3 & 1) + (i3 | 1);
            counterA = i4 % 128;
            int i5 = i4 % 2;
            return null;
        }
        SilentAuthenticator silentAuthenticator = new SilentAuthenticator();
        int i3 = counterA + 9;
        counterB = i3 % 128;
        if (i3 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return silentAuthenticator;
    }

    @Override
    public final HyprAuthenticator getHyprAuthenticatorFromAaid(String aaid) {
        int i = counterA;
        int i2 = (i & 99) + (i | 99);
        counterB = i2 % 128;
        int index = -1;
        // A null aaid throws NullPointerException here, before any lookup.
        int hashCode = aaid.hashCode();
        if (i2 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        // Match on the AAID's hash first, then confirm with equals
        if (hashCode == 1648747170) {
            if (aaid.equals("0045#0110")) {
                int i3 = counterB + 4 - 1;
                counterA = i3 % 128;
                if (i3 % 2 == 0) {
                    index = 0;
                } else {
                    index = 1;
                }
            }
        } else if (hashCode == 1648747172) {
            if (aaid.equals("0045#0112")) {
                int i3 = counterA;
                int i4 = (i3 & 27) + (i3 | 27);
                counterB = i4 % 128;
                // "0045#0112" always selects index 1, the SilentFbAuthenticator.
                index = 1;
            }
        }
        // index keeps its starting value of -1 when neither string matched, and that value reaches
        // the error branch below.
        if (index != 0) {
            if (index != 1) {
                // An unknown AAID is logged together with the string itself and gives null rather
                // than an exception.
                Log.e(logTag, "getHyprAuthenticatorFromAaid invalid aaid:" + String.valueOf(aaid));
                return null;
            }
            SilentFbAuthenticator silentFbAuthenticator = new SilentFbAuthenticator();
            int i3 = counterB;
            int i4 = (i3 & 31) + (i3 | 31);
            counterA = i4 % 128;
            int i5 = i4 % 2;
            return silentFbAuthenticator;
        }
        SilentAuthenticator silentAuthenticator = new SilentAuthenticator();
        int i3 = counterB;
        int i4 = (i3 & 39) + (i3 | 39);
        counterA = i4 % 128;
        if (i4 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return silentAuthenticator;
    }

    // Rethrows any throwable unchanged, including checked ones from the static initializer
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is rethrown unchanged and
        // unwrapped; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}

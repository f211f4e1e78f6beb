/*
 * Maps the four PIN authenticator variants to numeric indexes and to AAID strings, and builds a
 * new authenticator for either. getHyprAuthenticator goes straight from an index to an instance.
 * getHyprAuthenticatorFromAaid first turns the AAID into the same index and then builds by that
 * index. Both log and return null for anything unknown. getIndexList reports one static list
 * created reflectively when the class initializes, and every call returns that same instance;
 * failures during that initialization are unwrapped and rethrown unchecked.
 */
package com.mirinix.hyprandroidpinframework.model.data;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticator;
import com.mirinix.hyprandroidpinframework.PinFourAuthenticator;
import com.mirinix.hyprandroidpinframework.PinHeadlessAuthenticator;
import com.mirinix.hyprandroidpinframework.PinSixAuthenticator;
import com.mirinix.hyprandroidpinframework.PinSixFbAuthenticator;

import java.util.ArrayList;
import java.util.List;

public final class HyprAsmAuthenticators extends HyprBaseAsmAuthenticators {
    // Counters feeding the opaque branch checks in each method
    private static int stateA = 1;
    private static int stateB;
    /**
     * These index constants match getHyprAuthenticator: 0 builds PinSixAuthenticator, 1
     * PinFourAuthenticator, 2 PinHeadlessAuthenticator and 3 PinSixFbAuthenticator.
     */
    public static final short PIN_FOUR_INDEX = 1;
    public static final short PIN_HEADLESS_INDEX = 2;
    public static final short PIN_SIX_FB_INDEX = 3;
    public static final short PIN_SIX_INDEX = 0;

    private static final long serialVersionUID = 42;
    /**
     * The log tag is "HYPR_PI_HyprAsmAuthenticators", because this class is final, so
     * getClass().getSimpleName() is always its own unqualified name.
     */
    private final String tag = "HYPR_PI_".concat(String.valueOf(getClass().getSimpleName()));
    /**
     * Created once in the static block and shared by all instances; getIndexList returns this
     * reference directly, so a change made by one caller is seen by every other caller.
     */
    private static final ArrayList<Short> indexList;

    @Override
    public final List getIndexList() {
        int i = stateA;
        // (i & 91) + (i | 91) equals i + 91; with stateA = 1 this gives 1 + 91 = 92, and 92 % 128
        // = 92.
        int i2 = (i & 91) + (i | 91);
        stateB = i2 % 128;
        ArrayList<Short> arrayList;
        if (i2 % 2 != 0) {
            arrayList = getIndexList_2();
            ((HyprAsmAuthenticators) null).hashCode();
        } else {
            arrayList = getIndexList_2();
        }
        int i3 = stateB;
        int i5 = i3 + 106 - 1;
        stateA = i5 % 128;
        if (i5 % 2 == 0) {
            ((HyprAsmAuthenticators) null).hashCode();
        }
        return arrayList;
    }

    public final ArrayList<Short> getIndexList_2() {
        int i = stateA;
        int i2 = (((i | 91) << 1) - (i ^ 91)) % 128;
        stateB = i2;
        ArrayList<Short> arrayList;
        if (i2 % 2 != 0) {
            arrayList = indexList;
            int i3 = 70 / 0;
        } else {
            arrayList = indexList;
        }
        int i4 = stateB;
        int i5 = (((i4 | 21) << 1) - (i4 ^ 21)) % 128;
        stateA = i5;
        if (i5 % 2 == 0) {
            ((HyprAsmAuthenticators) null).hashCode();
        }
        return arrayList;
    }

    @Override
    public final HyprAuthenticator getHyprAuthenticator(int index) {
        int i2 = stateA + 12 - 1;
        stateB = i2 % 128;
        // Any index outside 0..3 reaches the log-and-null path below, so callers must handle a
        // null result.
        if (index == 0) {
            PinSixAuthenticator hyprAuthenticator = new PinSixAuthenticator();
            int i3 = stateB + 94 - 1;
            stateA = i3 % 128;
            return hyprAuthenticator;
        } else if (index == 1) {
            PinFourAuthenticator hyprAuthenticator = new PinFourAuthenticator();
            int i3 = stateB + 73;
            stateA = i3 % 128;
            return hyprAuthenticator;
        } else if (index == 2) {
            return new PinHeadlessAuthenticator();
        } else if (index == 3) {
            return new PinSixFbAuthenticator();
        }
        Log.e(this.tag, "getHyprAuthenticator invalid index:".concat(String.valueOf(index)));
        int i3 = stateA + 126 - 1;
        stateB = i3 % 128;
        return null;
    }

    @Override
    public final HyprAuthenticator getHyprAuthenticatorFromAaid(String aaid) {
        int i = stateB;
        int i2 = (i ^ 115) + ((i & 115) << 1);
        stateA = i2 % 128;

        int index = -1;

        // Switching on hashCode() narrows the candidates and equals() confirms the match, so
        // another string with a colliding hash still ends with index -1; a null aaid throws
        // NullPointerException here.
        switch (aaid.hashCode()) {
            // For example, "0045#0001" gives index 0, "0045#0010" gives 1, "0045#0011" gives 2 and
            // "0045#0012" gives 3, which are the same values as the index constants.
            case 1648746179:
                if (aaid.equals("0045#0001")) {
                    int i3 = stateA + 110 - 1;
                    stateB = i3 % 128;
                    index = 0;
                }
                break;
            case 1648746209:
                if (aaid.equals("0045#0010")) {
                    index = 1;
                }
                break;
            case 1648746210:
                if (aaid.equals("0045#0011")) {
                    int i3 = stateB + 125;
                    stateA = i3 % 128;
                    index = 2;
                }
                break;
            case 1648746211:
                if (aaid.equals("0045#0012")) {
                    int i3 = stateA + 48 - 1;
                    stateB = i3 % 128;
                    index = 3;
                }
                break;
            default:
                break;
        }

        // Builds the same class that getHyprAuthenticator builds for the same index, so both
        // lookups agree.
        switch (index) {
            case 0: {
                PinSixAuthenticator hyprAuthenticator = new PinSixAuthenticator();
                int i3 = stateB;
                int i4 = (i3 ^ 9) + ((i3 & 9) << 1);
                stateA = i4 % 128;
                if (i4 % 2 == 0) {
                    int i5 = 87 / 0;
                }
                return hyprAuthenticator;
            }
            case 1:
                return new PinFourAuthenticator();
            case 2:
                return new PinHeadlessAuthenticator();
            case 3: {
                PinSixFbAuthenticator hyprAuthenticator = new PinSixFbAuthenticator();
                int i3 = stateA;
                int i4 = ((i3 | 27) << 1) - (i3 ^ 27);
                stateB = i4 % 128;
                return hyprAuthenticator;
            }
            default: {
                String str = this.tag;
                String msg = "getHyprAuthenticatorFromAaid invalid aaid:";
                // An unknown AAID is logged with the tag and the AAID itself, and then null is
                // returned.
                Log.e(str, msg.concat(String.valueOf(aaid)));
                int i3 = stateB;
                int i4 = (i3 & 49) + (i3 | 49);
                stateA = i4 % 128;
                if (i4 % 2 == 0) {
                    ((HyprAsmAuthenticators) null).hashCode();
                }
                return null;
            }
        }
    }

    static {
        try {
            ArrayList<Short> arrayList;
            try {
                int offset = TextUtils.getOffsetBefore("", 0) + 72;
                float length = PointF.length(0.0F, 0.0F);
                // The list class is resolved at runtime and instantiated reflectively
                Class<?> arrayListClass = (Class<?>) isShowDebug.isShowDebug(offset,
                        (char) (52596 - (length > 0.0F ? 1 : (length == 0.0F ? 0 : -1))), Color.green(0));
                // Needs a no-argument constructor that is accessible here; newInstance wraps
                // anything that constructor throws in an InvocationTargetException.
                arrayList = (ArrayList<Short>) arrayListClass.getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                // Unwraps one level, so the constructor's own exception is rethrown rather than
                // the InvocationTargetException; a throwable without a cause is rethrown as it is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            indexList = arrayList;
            int i2c = stateA + 39;
            stateB = i2c % 128;
            if (i2c % 2 != 0) {
                int lengthj = ((Object[]) null).length;
            }
        } catch (Throwable throwable) {
            // Static initializers cannot declare checked exceptions; rethrow lets any Throwable
            // escape unchanged, and the JVM reports a non-Error throwable to the first user of the
            // class as an ExceptionInInitializerError.
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown as it is without being
     * declared; the RuntimeException return type only lets callers write throw rethrow(...), and
     * no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

}

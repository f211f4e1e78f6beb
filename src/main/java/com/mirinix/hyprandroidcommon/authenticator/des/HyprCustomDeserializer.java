/*
 * Parses a serialized byte array into a list of AppRegistration objects.
 * deserializeListAppRegistrations hands the bytes to a reader instance it creates, takes the first
 * element the reader returns as a map of numbered objects, and for each object whose class name
 * contains a string built by decryptString, walks a nested map to fill in an app id and a list of
 * key ids. The reader's classes, methods and fields are reached through reflection, and unwrap
 * turns a failed reflective call back into its underlying exception. decryptString keeps its
 * working values in static fields of GlobalState and holds GlobalState.LOCK while using them,
 * while stateA and stateB are static counters shared by every call.
 */
package com.mirinix.hyprandroidcommon.authenticator.des;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.fidomodel.data.AppRegistration;
import com.mirinix.hyprandroidcommon.internal.GlobalState;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class HyprCustomDeserializer {
    /**
     * Counters stepped by fixed amounts and reduced modulo 128 as entries are processed, so each
     * stays in 0..127; being static, their values carry over from one call to the next.
     */
    private static int stateA;
    private static int stateB;

    static {
        // Initial value used by the first counter step in the entry loop.
        stateB = 1;
    }

    /**
     * Returns the parsed registrations, an empty list when no entry qualifies, or null when any
     * Exception is thrown along the way; Errors are not caught here and reach the caller.
     */
    public final Object deserializeListAppRegistrations(Context context, byte[] data) throws Exception {
        try {
            App.isShowDebug(context, -1L);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            Object newInstance;
            try {
                int i = 61 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                float complexToFloat = TypedValue.complexToFloat(0);
                // Creates the reader through its no-argument declared constructor; a failure is
                // converted by unwrap and, being an Exception, lands in the outer catch, which
                // returns null.
                newInstance = ((Class) Fido2Authenticator.resolveClass(i,
                        839 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1))).getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (Throwable t) {
                throw unwrap(t);
            }
            try {
                // Arguments follow the InputStream, boolean parameter order looked up below: the
                // stream at index 0 and the flag, passed as true, at index 1.
                Object[] objArr = new Object[2];
                objArr[1] = true;
                objArr[0] = byteArrayInputStream;
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                ((Class) Fido2Authenticator.resolveClass((currentThreadTimeMillis < -1L ? -1
                        : currentThreadTimeMillis == -1L ? 0 : 1) + 60,
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 839,
                        (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                        .getDeclaredMethod("setAdvertiseDnsService", InputStream.class, boolean.class)
                        .invoke(newInstance, objArr);
            } catch (Throwable t) {
                throw unwrap(t);
            }
            List contents;
            try {
                int i = 61 - KeyEvent.normalizeMetaState(0);
                float maxVolume = AudioTrack.getMaxVolume();
                // The no-argument method called here returns the parsed contents as a List, and
                // only its first element is used below.
                contents = (List) ((Class) Fido2Authenticator.resolveClass(i,
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 838,
                        (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                        .getDeclaredMethod("setBiometricCapable", null).invoke(newInstance, null);
            } catch (Throwable t) {
                throw unwrap(t);
            }
            // The first element must be a Map keyed by Integer ids; an empty list or a key of
            // another type throws, and the outer catch then returns null.
            Map map = (Map) contents.get(0);
            List result = new ArrayList();
            Iterator iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                int uiObjectId = ((Integer) iterator.next()).intValue();
                Object uiObject = map.get(uiObjectId);
                // Entries of this first resolved type only feed a debug description and never
                // become registrations.
                if (((Class) Fido2Authenticator.resolveClass(TextUtils.indexOf("", "", 0) + 62,
                        Color.red(0) + 342, (char) (View.combineMeasuredStates(0, 0) + 37577)))
                        .isInstance(uiObject)) {
                    // class descriptions are only traced
                    int i = stateB + 73;
                    // With stateB at its initial 1, i is 74, so stateA becomes 74 and, since 74 is
                    // even, the else branch runs.
                    stateA = i % 128;
                    if (i % 2 != 0) {
                        boolean showDebug = App.isShowDebug(context, -1L);
                        int trap = 9 / 0;
                        if (!showDebug) {
                            continue;
                        }
                    } else {
                        if (!App.isShowDebug(context, -1L)) {
                            continue;
                        }
                    }
                    // The description is built only when debug output is enabled; either way the
                    // loop moves on to the next entry.
                    new StringBuilder("========> instanceof ContentClassDesc KEY: ").append(uiObjectId)
                            .append("   VALUE: ").append(uiObject)
                            .append("\n^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
                    int i1 = stateA + 105;
                    stateB = i1 % 128;
                    continue;
                }
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (!((Class) Fido2Authenticator.resolveClass((zoomControlsTimeout < 0L ? -1
                        : zoomControlsTimeout == 0L ? 0 : 1) + 59, Color.green(0) + 527,
                        (char) (1702 - (ViewConfiguration.getEdgeSlop() >> 16)))).isInstance(uiObject)) {
                    // Entries that are neither of the two resolved types are skipped.
                    continue;
                }
                if (App.isShowDebug(context, -1L)) {
                    new StringBuilder("========> instanceof ContentInstanceObject KEY: ").append(uiObjectId)
                            .append("   VALUE: ").append(uiObject)
                            .append("\n^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
                }
                // Reads the entry's class descriptor from its field, then the descriptor's class
                // name; a null descriptor or a null name throws NullPointerException, and the
                // whole call returns null.
                Object classDesc = ((Class) Fido2Authenticator.resolveClass(60
                        - TextUtils.getOffsetBefore("", 0), 526 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (char) (ImageFormat.getBitsPerPixel(0) + 1703)))
                        .getDeclaredField("setBiometricConfigured").get(uiObject);
                String className = (String) ((Class) Fido2Authenticator.resolveClass(-16777154
                        - Color.rgb(0, 0, 0), 342 - Color.blue(0),
                        (char) (37577 - KeyEvent.getDeadChar(0, 0)))).getDeclaredField("Fido2Authenticator")
                        .get(classDesc);
                // Parameters for decryptString: seed and mask adjust each table entry, length plus
                // decryptStart gives the string length, base plus decryptBase gives the first
                // char, and offset plus decryptOffset sets where reading in byteKeys starts.
                long uptimeMillis = SystemClock.uptimeMillis();
                short seed = (short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                int length = 11 - (ViewConfiguration.getEdgeSlop() >> 16);
                int base = -1946858440 - View.MeasureSpec.makeMeasureSpec(0, 0);
                byte mask = (byte) (-13 - View.combineMeasuredStates(0, 0));
                int offset = Drawable.resolveOpacity(0, 0) - 2089221227;
                Object[] decrypted = new Object[1];
                decryptString(seed, length, base, mask, offset, decrypted);
                // skip objects whose class name lacks the decoded marker
                if (!className.contains(((String) decrypted[0]).intern())) {
                    continue;
                }
                App.isShowDebug(context, -1L);
                // One AppRegistration is created for each qualifying entry and added to result
                // even if no app id or key ids are found.
                AppRegistration appRegistration = new AppRegistration();
                int i3 = (ViewConfiguration.getScrollBarSize() >> 8) + 60;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                // This field map nests one level deeper: each value is itself a map whose values
                // are the field objects examined below.
                Map field2Map = (Map) ((Class) Fido2Authenticator.resolveClass(i3,
                        528 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                        (char) (1702 - TextUtils.getOffsetBefore("", 0))))
                        .getDeclaredField("setAdvertiseDnsService").get(uiObject);
                Iterator field2Iterator = field2Map.keySet().iterator();
                while (field2Iterator.hasNext()) {
                    Object field2Key = field2Iterator.next();
                    App.isShowDebug(context, -1L);
                    Map field3Map = (Map) field2Map.get(field2Key);
                    // Null or empty inner maps contribute nothing.
                    if (field3Map == null || field3Map.size() <= 0) {
                        continue;
                    }
                    Iterator field3Iterator = field3Map.keySet().iterator();
                    while (field3Iterator.hasNext()) {
                        Object field3Key = field3Iterator.next();
                        App.isShowDebug(context, -1L);
                        Object field3Obj = field3Map.get(field3Key);
                        if (field3Obj == null) {
                            continue;
                        }
                        App.isShowDebug(context, -1L);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int i = 64 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        int i1 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 587;
                        float maxVolume = AudioTrack.getMaxVolume();
                        if (((Class) Fido2Authenticator.resolveClass(i, i1,
                                (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 64655)))
                                .isInstance(field3Obj)) {
                            // a plain value holds the app id
                            int i2 = stateB + 109;
                            stateA = i2 % 128;
                            boolean hasAppId;
                            if (i2 % 2 == 0) {
                                hasAppId = ((Class) Fido2Authenticator.resolveClass((ViewConfiguration.getEdgeSlop()
                                        >> 16) + 64, (ViewConfiguration.getLongPressTimeout() >> 16) + 587,
                                        (char) (KeyEvent.normalizeMetaState(0) + 64656)))
                                        .getDeclaredField("setBiometricConfigured").get(field3Obj) != null;
                            } else {
                                Object appId = ((Class) Fido2Authenticator.resolveClass(64
                                        - (ViewConfiguration.getLongPressTimeout() >> 16),
                                        587 - (KeyEvent.getMaxKeyCode() >> 16),
                                        (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 64656)))
                                        .getField("setBiometricConfigured").get(field3Obj);
                                int trap = ((Object[]) null).length;
                                hasAppId = appId != null;
                            }
                            // Only a non-null value is read again and stored as the app id; the
                            // String cast means a value of another type throws, and the call
                            // returns null.
                            if (hasAppId) {
                                appRegistration.setAppId((String) ((Class) Fido2Authenticator.resolveClass((ViewConfiguration.getEdgeSlop()
                                        >> 16) + 64, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 587,
                                        (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 64656)))
                                        .getField("setBiometricConfigured").get(field3Obj));
                                App.isShowDebug(context, -1L);
                            } else {
                                App.isShowDebug(context, -1L);
                            }
                            // A plain value is never also examined as a list field.
                            continue;
                        }
                        int i2 = 59 - ExpandableListView.getPackedPositionChild(0L);
                        int i4 = 527 - View.resolveSizeAndState(0, 0, 0);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        // Field objects of neither resolved type are ignored.
                        if (!((Class) Fido2Authenticator.resolveClass(i2, i4,
                                (char) (1701 - (packedPositionForChild < 0L ? -1
                                : packedPositionForChild == 0L ? 0 : 1)))).isInstance(field3Obj)) {
                            continue;
                        }
                        int i5 = 60 - ExpandableListView.getPackedPositionGroup(0L);
                        float maxVolume1 = AudioTrack.getMaxVolume();
                        // fieldDesc is the field object's class descriptor, and its name string
                        // decides below whether the object holds a list.
                        Object fieldDesc = ((Class) Fido2Authenticator.resolveClass(i5,
                                528 - (maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1),
                                (char) (ExpandableListView.getPackedPositionGroup(0L) + 1702)))
                                .getField("setBiometricConfigured").get(field3Obj);
                        float pointLength = PointF.length(0.0F, 0.0F);
                        // only list values carry key ids
                        if (!((String) ((Class) Fido2Authenticator.resolveClass((pointLength > 0.0F ? 1
                                : pointLength == 0.0F ? 0 : -1) + 62, 342 - KeyEvent.normalizeMetaState(0),
                                (char) (37577 - (ViewConfiguration.getPressedStateDuration() >> 16))))
                                .getField("Fido2Authenticator").get(fieldDesc)).contains("java.util.ArrayList")) {
                            continue;
                        }
                        App.isShowDebug(context, -1L);
                        // A new list is built for each list field and passed to setKeyIds even
                        // when nothing was collected, so with several list fields the last call
                        // carries the last field's values.
                        List field4List = new ArrayList();
                        int i6 = TextUtils.indexOf("", '0') + 61;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // The list object's own map holds, under each key, a List of element
                        // objects.
                        Map field2Map3 = (Map) ((Class) Fido2Authenticator.resolveClass(i6,
                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 526,
                                (char) (1702 - TextUtils.getOffsetBefore("", 0))))
                                .getDeclaredField("Fido2Authenticator").get(field3Obj);
                        Iterator field2Iterator3 = field2Map3.keySet().iterator();
                        while (field2Iterator3.hasNext()) {
                            int i7 = stateA + 115;
                            stateB = i7 % 128;
                            Object field2Key3 = field2Iterator3.next();
                            App.isShowDebug(context, -1L);
                            List iteratorFidoAuthInstance = (List) field2Map3.get(field2Key3);
                            if (i7 % 2 == 0) {
                                int trap = 86 / 0;
                            }
                            // Null lists are skipped, and empty ones yield no ids.
                            if (iteratorFidoAuthInstance == null) {
                                continue;
                            }
                            if (iteratorFidoAuthInstance.size() > 0) {
                                for (Object authInstance : iteratorFidoAuthInstance) {
                                    if (authInstance != null) {
                                        App.isShowDebug(context, -1L);
                                        int i8 = View.resolveSizeAndState(0, 0, 0) + 64;
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        // Only elements of the plain-value type contribute: their
                                        // value field is collected as a key id, and null values
                                        // are dropped.
                                        if (((Class) Fido2Authenticator.resolveClass(i8,
                                                588 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                                (char) (64656 - TextUtils.indexOf("", "", 0, 0))))
                                                .isInstance(authInstance)) {
                                            float minVolume = AudioTrack.getMinVolume();
                                            Object fidoAuthObj = ((Class) Fido2Authenticator.resolveClass((minVolume
                                                    > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 64,
                                                    587 - TextUtils.getOffsetAfter("", 0),
                                                    (char) (64656 - Color.argb(0, 0, 0, 0))))
                                                    .getField("setBiometricConfigured").get(authInstance);
                                            if (fidoAuthObj != null) {
                                                App.isShowDebug(context, -1L);
                                                field4List.add(fidoAuthObj);
                                            } else {
                                                App.isShowDebug(context, -1L);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        appRegistration.setKeyIds(field4List);
                    }
                }
                result.add(appRegistration);
                // Steps the shared counters once per registration added.
                int i = stateB + 27;
                stateA = i % 128;
            }
            // The list follows the iteration order of the top-level map's key set.
            return result;
        } catch (Exception e) {
            // Any Exception, including those passed up by unwrap, is logged only in debug mode and
            // becomes a null return, so callers must check for null.
            if (App.isShowDebug(context, -1L)) {
                Log.e("HYPR_CM_HyprCustomDeserializer", "deserializeListAppRegistrations exception", e);
            }
            return null;
        }
    }

    /**
     * Turns a failure of a reflective call into the exception that caused it; errors are rethrown.
     */
    private static Exception unwrap(Throwable thrown) {
        // A reflective invocation wraps the thrown exception as the cause of an
        // InvocationTargetException; a throwable without a cause is used as it is.
        Throwable cause = thrown.getCause();
        Throwable actual = cause != null ? cause : thrown;
        // An Exception is returned rather than thrown, so each call site can end its catch block
        // with throw unwrap(t).
        if (actual instanceof Exception) {
            return (Exception) actual;
        }
        // Non-Exception throwables such as Errors are rethrown unwrapped and pass through the
        // outer catch in deserializeListAppRegistrations.
        throw HyprCustomDeserializer.<RuntimeException>sneakyThrow(actual);
    }

    /**
     * Throws any throwable without wrapping it: the cast to T is erased at run time, and T is
     * bound to RuntimeException so no checked exception has to be declared. The RuntimeException
     * return type is never produced and only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Read by decryptString in place of byteKeys only when byteKeys is null.
     */
    public static short[] shortKeys;
    public static int decryptOffset;
    public static int decryptStart;
    public static int decryptBase;
    /**
     * Entry table for decryptString, read from a computed start index backwards, one entry per
     * char after the first.
     */
    public static byte[] byteKeys= { (byte) 62, (byte) 30, (byte) -32, (byte) 14, (byte) -59, (byte) 49, (byte) -12, (byte) -14, (byte) 6, (byte) -15, (byte) 13, (byte) -8, (byte) 8, (byte) -16, (byte) -53, (byte) 51, (byte) 12, (byte) -15, (byte) -13, (byte) 13, (byte) -1, (byte) 12, (byte) 8, (byte) 9, (byte) 14, (byte) -3, (byte) 5, (byte) -2, (byte) 28, (byte) -15, (byte) 4, (byte) -30, (byte) -55, (byte) 79, (byte) -15, (byte) 4, (byte) -30, (byte) -55, (byte) 50, (byte) 13, (byte) -1, (byte) 0, };

    static {

        // decryptString adds this to arrayOffset before indexing the table, so callers pass an
        // arrayOffset that brings the sum back inside the table.
        decryptOffset = 2089221227 ;

        // Added to add2 to form the first char of a decoded string.
        decryptBase = 1946858539;

        // Added to add1 to form the length of a decoded string.
        decryptStart = 31 ;

    }

    /**
     * Builds the string one char at a time. The first char is add2 + decryptBase, and each later
     * char is the previous char plus a table entry (offset by seed1, xored with seed2), with the
     * table read backwards. Scratch state lives in static fields of GlobalState, so any
     * other code touching those fields must hold the same GlobalState.LOCK lock.
     */
    private static void decryptString(final short seed1, final int add1,
                                      final int add2, final byte seed2, final int arrayOffset,
                                      final Object[] outs) {
        String decoded;
        byte hasOffset;

        // Holding GlobalState.LOCK keeps two decodes from interleaving their use of the shared
        // GlobalState fields.
        synchronized (GlobalState.LOCK) {
            final StringBuilder message = new StringBuilder();
            // The length is add1 + decryptStart; a sum of exactly -1 means the length is instead
            // read from the table at decryptOffset + arrayOffset, narrowed to byte or short, and
            // hasOffset records that case as 1.
            int bytesSize = add1 + decryptStart;
            hasOffset = bytesSize == -1?(byte)1:(byte)0;
            if (hasOffset != 0) {
                if (byteKeys != null) {
                    bytesSize = (byte) (byteKeys[decryptOffset + arrayOffset] + decryptStart );
                } else {
                    bytesSize = (short) (shortKeys[decryptOffset + arrayOffset] + decryptStart );
                }
            }
            // A length of zero or less yields an empty string.
            if (bytesSize > 0) {
                // level is the first table index read and counts down one per char after the
                // first; for example, with decryptOffset + arrayOffset at 0, bytesSize 42 and
                // hasOffset 0, it starts at 40 and ends at 0, reading 41 entries for a 42-char
                // result.
                GlobalState.level = arrayOffset + bytesSize
                        - 2 + decryptOffset + hasOffset;
                // The sum is narrowed to char, so only its low 16 bits matter.
                GlobalState.markerA = (char) (add2 + decryptBase);
                message.append(GlobalState.markerA);
                GlobalState.markerB = GlobalState.markerA;
                GlobalState.counter = 1;

                while (GlobalState.counter < bytesSize) {
                    if (byteKeys != null) {
                        // The entry plus seed1 is narrowed back to a signed byte before the xor
                        // with seed2, so each step can raise or lower the char, and the char cast
                        // wraps the sum modulo 65536.
                        GlobalState.markerA = (char) (GlobalState.markerB
                                + ((byte) (byteKeys[GlobalState.level--] + seed1) ^ seed2));
                    } else {
                        GlobalState.markerA = (char) (GlobalState.markerB
                                + ((short) (shortKeys[GlobalState.level--] + seed1) ^ seed2));
                    }
                    message.append(GlobalState.markerA);
                    // markerB keeps the previous char so that each step is relative to the last
                    // one.
                    GlobalState.markerB = GlobalState.markerA;
                    ++GlobalState.counter;
                }
            }

            decoded = message.toString();
        }

        // The result goes back through outs[0], so outs must have at least one slot.
        outs[0] = decoded;
    }
}

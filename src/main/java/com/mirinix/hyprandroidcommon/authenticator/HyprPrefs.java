/*
 * Stores and reads app settings in one private SharedPreferences file named "HyprFidoPreferences",
 * opened lazily and cached in a static field for the whole process. Every read, write and delete
 * gets that instance through getSharedPreferences, with StrictMode disk reads or writes relaxed
 * around the access and the previous thread policy put back afterwards. Strings and primitives are
 * stored natively, byte arrays as unpadded single-line Base64 text, and string lists and maps as
 * Gson JSON strings. The String, boolean, int, long and byte[] getters return the caller's default
 * when the stored value has another type or cannot be decoded. reset drops the cache, so the next
 * access opens the file again.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.asm.setAdvertiseDnsService;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A holder of static members only; the cached preferences instance is process-wide, so every
 * caller shares one file whichever Context it passes in.
 */
public final class HyprPrefs {

    /**
     * Null until the first getSharedPreferences call and again after reset; once set, later
     * Context arguments are ignored.
     */
    private static SharedPreferences prefs;
    // Obfuscation counters, mixed on every call; odd or even values select the trap branches.
    private static int sequence = 1;
    private static int pendingSequence;

    /**
     * Returns the cached instance when there is one; otherwise it opens the file and caches it, so
     * only the first call, or the first after reset, uses the given context. There is no locking
     * around the check and the assignment.
     */
    public static SharedPreferences getSharedPreferences(final Context context) {
        int current = pendingSequence;
        int next = (current & 0x39) + (current | 0x39);
        sequence = next % 128;
        if (next % 2 == 0) {
            SharedPreferences cached = prefs;
            int length = ((Object[]) null).length;
            if (cached != null) {
                return prefs;
            }
        } else if (prefs != null) {
            return prefs;
        }
        // MODE_PRIVATE limits the file to this application; the name is fixed, so every key
        // written by this class lives in the same file.
        prefs = context.getSharedPreferences("HyprFidoPreferences", Context.MODE_PRIVATE);
        int seq = sequence;
        int after = ((seq | 0x69) << 1) - (seq ^ 0x69);
        pendingSequence = after % 128;
        int parity = after % 2;
        return prefs;
    }

    /**
     * Clearing the field does not delete the stored data; it only makes the next access open the
     * file again through whatever Context that caller supplies.
     */
    public static void reset() {
        int current = sequence;
        int next = (current ^ 0x5f) + ((current & 0x5f) << 1);
        pendingSequence = next % 128;
        int parity = next % 2;
        prefs = null;
        int after = pendingSequence + 113;
        sequence = after % 128;
        if (after % 2 == 0) {
            int trap = 56 / 0;
        }
    }

    /**
     * Logs every stored key-value pair when the debug flag is set.
     */
    public static void sharedPrefs(Context context) {
        int next = sequence + 70 - 1;
        pendingSequence = next % 128;
        int parity = next % 2;
        // The dump runs only when App.isShowDebug accepts the 8192L flag for this context;
        // otherwise the method does nothing besides updating the counters.
        if (App.isShowDebug(context, 8192L)) {
            int step = pendingSequence + 16 - 1;
            sequence = step % 128;
            int stepParity = step % 2;
            // getAll gives a map of every stored entry, iterated once, with no ordering
            // guaranteed.
            Iterator<? extends Map.Entry<String, ?>> iterator = getSharedPreferences(context).getAll().entrySet().iterator();
            int after = pendingSequence + 45;
            sequence = after % 128;
            int afterParity = after % 2;
            while (iterator.hasNext()) {
                int current = sequence;
                int loopNext = (current ^ 0x43) + ((current & 0x43) << 1);
                pendingSequence = loopNext % 128;
                int loopParity = loopNext % 2;
                Map.Entry<String, ?> entry = iterator.next();
                Log.e("HYPR_PREFS_MAPPING", "vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
                // Key and value are each left-aligned and padded to 100 characters between the two
                // separator lines. Values are logged as stored, so a byte array shows as its
                // Base64 text and a list or map as its JSON.
                Log.e("HYPR_PREFS_MAPPING", String.format("%-100s %-100s", entry.getKey(), entry.getValue().toString()));
                Log.e("HYPR_PREFS_MAPPING", "^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
            }
        }
    }

    /**
     * Reports only whether the key is present, whatever the type of its value; a key written with
     * any setSettingsParam overload returns true until deleteSettingsParam removes it.
     */
    public static boolean existsSettingsParam(Context context, String key) {
        int current = pendingSequence;
        int next = ((current | 0x2f) << 1) - (current ^ 0x2f);
        sequence = next % 128;
        // allowThreadDiskReads relaxes the policy and returns the old one, so opening the file on
        // a thread that forbids disk reads does not raise a StrictMode violation; the old policy
        // is restored before the lookup.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
        SharedPreferences sp = getSharedPreferences(context);
        StrictMode.setThreadPolicy(threadPolicy);
        boolean contains = sp.contains(key);
        if (next % 2 == 0) {
            int trap = 83 / 0;
        }
        return contains;
    }

    public static String getSettingsParam(Context context, String key, String defaultValue) {
        int current = sequence;
        int next = (current & 0x55) + (current | 0x55);
        pendingSequence = next % 128;
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
        SharedPreferences sp = getSharedPreferences(context);
        try {
            // getString throws ClassCastException when the key holds a non-string value, for
            // example an int written by the int setter; the catch below turns that into the
            // default.
            String result = sp.getString(key, defaultValue);
            StrictMode.setThreadPolicy(threadPolicy);
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return result;
        } catch (ClassCastException ex) {
            // Type mismatches are logged only when the debug check with -1L passes; either way the
            // thread policy is restored before the default is returned.
            if (App.isShowDebug(context, -1L)) {
                Log.e("HYPR_CM_HyprPrefs", "getSettingsParam", ex);
                int step = pendingSequence + 26 - 1;
                sequence = step % 128;
                int stepParity = step % 2;
            }
            StrictMode.setThreadPolicy(threadPolicy);
            return defaultValue;
        }
    }

    public static boolean getSettingsParam(Context context, String key, boolean defaultValue) {
        int current = sequence;
        int next = (current & 0x67) + (current | 0x67);
        pendingSequence = next % 128;
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
        SharedPreferences sp = getSharedPreferences(context);
        try {
            // Same fallback as the String getter: a key stored as a string or int makes getBoolean
            // throw ClassCastException, and the default is returned instead.
            boolean result = sp.getBoolean(key, defaultValue);
            StrictMode.setThreadPolicy(threadPolicy);
            if (next % 2 != 0) {
                int trap = 30 / 0;
            }
            return result;
        } catch (ClassCastException ex) {
            if (App.isShowDebug(context, -1L)) {
                Log.e("HYPR_CM_HyprPrefs", "getSettingsParam", ex);
                int step = sequence + 63;
                pendingSequence = step % 128;
                int stepParity = step % 2;
            }
            StrictMode.setThreadPolicy(threadPolicy);
            return defaultValue;
        }
    }

    public static int getSettingsParam(Context context, String key, int defaultValue) {
        int current = sequence;
        int next = (current & 0x51) + (current | 0x51);
        pendingSequence = next % 128;
        int parity = next % 2;
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
        SharedPreferences sp = getSharedPreferences(context);
        int result;
        try {
            // getInt does not convert between numeric types: a value stored with the long setter
            // makes it throw ClassCastException, so the default comes back rather than a narrowed
            // number.
            result = sp.getInt(key, defaultValue);
            StrictMode.setThreadPolicy(threadPolicy);
        } catch (ClassCastException ex) {
            if (App.isShowDebug(context, -1L)) {
                Log.e("HYPR_CM_HyprPrefs", "getSettingsParam", ex);
            }
            StrictMode.setThreadPolicy(threadPolicy);
            int step = sequence + 2 - 1;
            pendingSequence = step % 128;
            if (step % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return defaultValue;
        }
        int seq = sequence;
        int after = ((seq | 0x2f) << 1) - (seq ^ 0x2f);
        pendingSequence = after % 128;
        if (after % 2 != 0) {
            int trap = 32 / 0;
        }
        return result;
    }

    public static long getSettingsParam(Context context, String key, long defaultValue) {
        int next = sequence + 9;
        pendingSequence = next % 128;
        int parity = next % 2;
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
        SharedPreferences sp = getSharedPreferences(context);
        long result;
        try {
            // Likewise a value stored with the int setter makes getLong throw ClassCastException,
            // which returns the default instead of a widened number.
            result = sp.getLong(key, defaultValue);
            StrictMode.setThreadPolicy(threadPolicy);
        } catch (ClassCastException ex) {
            if (App.isShowDebug(context, -1L)) {
                Log.e("HYPR_CM_HyprPrefs", "getSettingsParam", ex);
                int current = pendingSequence;
                int step = (current ^ 0x6b) + ((current & 0x6b) << 1);
                sequence = step % 128;
                int stepParity = step % 2;
            }
            StrictMode.setThreadPolicy(threadPolicy);
            return defaultValue;
        }
        int current = pendingSequence;
        int after = (current & 0x63) + (current | 0x63);
        sequence = after % 128;
        if (after % 2 == 0) {
            ((HyprPrefs) null).superHashCode();
        }
        return result;
    }

    public static byte[] getSettingsParam(Context context, String key, byte[] defaultValue) {
        int next = pendingSequence + 51;
        sequence = next % 128;
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
        SharedPreferences sp = getSharedPreferences(context);
        try {
            // The default is encoded with the same flags the byte[] setter uses, so a missing key
            // gives back its own text, which is then decoded again; for example {0x01, 0x02}
            // becomes "AQI" and decodes back to those two bytes. A null default gives a null
            // lookup default, caught just below.
            String encoded = sp.getString(key, defaultValue == null ? null : Base64.encodeToString(defaultValue, Base64.NO_PADDING | Base64.NO_WRAP));
            StrictMode.setThreadPolicy(threadPolicy);
            // A missing key with a null default returns null here without any decoding.
            if (encoded == null) {
                return defaultValue;
            }
            if (next % 2 != 0) {
                return Base64.decode(encoded, Base64.NO_PADDING | Base64.NO_WRAP);
            }
            return Base64.decode(encoded, Base64.CRLF);
        } catch (ClassCastException | IllegalArgumentException | AssertionError ex) {
            if (App.isShowDebug(context, -1L)) {
                Log.e("HYPR_CM_HyprPrefs", "getSettingsParam", ex);
            }
        }
        // Reached only after a caught exception, since every successful path returns inside the
        // try; the policy is restored here for that case.
        StrictMode.setThreadPolicy(threadPolicy);
        int step = sequence + 86 - 1;
        pendingSequence = step % 128;
        if (step % 2 != 0) {
            int trap = 14 / 0;
        }
        return defaultValue;
    }

    public static List<String> getSettingsParam(Context context, String key, List<String> defaultValue) {
        try {
            int next = pendingSequence + 96 - 1;
            sequence = next % 128;
            int parity = next % 2;
            StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
            // An empty default means a missing key and an empty stored string are treated alike:
            // both skip JSON parsing and return defaultValue.
            String json = getSharedPreferences(context).getString(key, "");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                Object typeToken;
                try {
                    // The class used for the Gson target type is obtained from
                    // setAdvertiseDnsService.setAdvertiseUdpBroadcast and created through its
                    // no-argument constructor; its getType() result, fetched by reflection below,
                    // is the Type that fromJson parses into.
                    int tokenIndex = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 879;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    typeToken = ((Class) setAdvertiseDnsService.setAdvertiseUdpBroadcast(tokenIndex,
                            (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 51257),
                            KeyEvent.normalizeMetaState(0) + 58)).getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
                } catch (Throwable e) {
                    // Reflective calls wrap failures, so the cause is rethrown when present so
                    // that callers see the underlying exception rather than the reflection
                    // wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Type type;
                try {
                    type = (Type) ((Class) setAdvertiseDnsService.setAdvertiseUdpBroadcast(879
                            - (android.os.Process.myPid() >> 22), (char) (51257 - TextUtils.lastIndexOf("", '0')),
                            58 - TextUtils.getOffsetBefore("", 0))).getMethod("getType", (Class[]) null).invoke(typeToken, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A stored value of "null", which is what the list setter writes for a null list,
                // parses to null rather than to the default. Malformed JSON is not caught here and
                // reaches the caller.
                List<String> result = gson.fromJson(json, type);
                StrictMode.setThreadPolicy(threadPolicy);
                return result;
            }
            StrictMode.setThreadPolicy(threadPolicy);
            int current = pendingSequence;
            int step = (current ^ 7) + ((current & 7) << 1);
            sequence = step % 128;
            int stepParity = step % 2;
            return defaultValue;
        } catch (Throwable thrown) {
            // Unlike the primitive getters, this overload does not return the default on failure:
            // any throwable, checked ones included, is passed up unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public static Map<String, String> getSettingsParam(Context context, String key, Map<String, String> defaultValue) {
        try {
            int current = sequence;
            int next = ((current | 0x13) << 1) - (current ^ 0x13);
            pendingSequence = next % 128;
            StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
            // As with lists, a missing key and an empty string both lead straight to defaultValue.
            String json = getSharedPreferences(context).getString(key, "");
            boolean empty = TextUtils.isEmpty(json);
            if (next % 2 != 0) {
                int trap = 51 / 0;
            }
            if (!empty) {
                Gson gson = new Gson();
                Object typeToken;
                try {
                    // The same reflective pattern as the list getter, with different arguments to
                    // setAdvertiseUdpBroadcast: an instance of the returned class is created and
                    // its getType() result decides the map type Gson builds.
                    typeToken = ((Class) setAdvertiseDnsService.setAdvertiseUdpBroadcast((ViewConfiguration.getWindowTouchSlop()
                            >> 8) + 937, (char) (8971 - Drawable.resolveOpacity(0, 0)),
                            58 - TextUtils.getOffsetBefore("", 0))).getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Type type;
                try {
                    type = (Type) ((Class) setAdvertiseDnsService.setAdvertiseUdpBroadcast(937
                            - KeyEvent.getDeadChar(0, 0),
                            (char) (8971 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                            (ViewConfiguration.getTapTimeout() >> 16) + 58)).getMethod("getType", (Class[]) null).invoke(typeToken, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The JSON written by the map setter, for example {"a":"1"}, is parsed back into a
                // map; a stored "null" yields null.
                Map<String, String> result = gson.fromJson(json, type);
                StrictMode.setThreadPolicy(threadPolicy);
                int after = sequence + 73;
                pendingSequence = after % 128;
                if (after % 2 != 0) {
                    ((HyprPrefs) null).superHashCode();
                }
                return result;
            }
            StrictMode.setThreadPolicy(threadPolicy);
            int step = pendingSequence + 80 - 1;
            sequence = step % 128;
            if (step % 2 == 0) {
                ((HyprPrefs) null).superHashCode();
            }
            return defaultValue;
        } catch (Throwable thrown) {
            // Failures from reading, reflection or parsing all reach the caller unchanged, as in
            // the list overload.
            throw sneakyThrow(thrown);
        }
    }

    public static void setSettingsParam(Context context, String key, String value) {
        int next = pendingSequence + 47;
        sequence = next % 128;
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Per the SharedPreferences contract, a null value acts like remove, so
        // existsSettingsParam reports false afterwards.
        editor.putString(key, value);
        // apply updates the in-memory map at once and schedules the disk write; commit on the same
        // editor then writes synchronously on this thread and its boolean result is ignored. That
        // synchronous write is why disk writes are allowed around these calls.
        editor.apply();
        editor.commit();
        StrictMode.setThreadPolicy(threadPolicy);
        if (next % 2 == 0) {
            int trap = 93 / 0;
        }
    }

    public static void setSettingsParam(Context context, String key, boolean value) {
        int current = pendingSequence;
        int next = (current ^ 0x45) + ((current & 0x45) << 1);
        sequence = next % 128;
        int parity = next % 2;
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Same apply-then-commit sequence as the String setter; the value can later be read only
        // through the boolean getter, because the other getters throw ClassCastException on it and
        // return their defaults.
        editor.putBoolean(key, value);
        editor.apply();
        editor.commit();
        StrictMode.setThreadPolicy(threadPolicy);
        int pending = pendingSequence;
        int after = (pending & 0xb) + (pending | 0xb);
        sequence = after % 128;
        int afterParity = after % 2;
    }

    public static void setSettingsParam(Context context, String key, int value) {
        int current = pendingSequence;
        int next = (current & 0x59) + (current | 0x59);
        sequence = next % 128;
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Stored as an int, so reading it through the long getter gives that getter's default, not
        // this value.
        editor.putInt(key, value);
        editor.apply();
        editor.commit();
        StrictMode.setThreadPolicy(threadPolicy);
        if (next % 2 == 0) {
            int trap = 90 / 0;
        }
    }

    public static void setSettingsParam(Context context, String key, long value) {
        int current = sequence;
        int next = ((current | 0x5b) << 1) - (current ^ 0x5b);
        pendingSequence = next % 128;
        int parity = next % 2;
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Stored as a long, so only the long getter returns it; the int getter falls back to its
        // default.
        editor.putLong(key, value);
        editor.apply();
        editor.commit();
        StrictMode.setThreadPolicy(threadPolicy);
        int seq = sequence;
        int after = (seq & 0x5b) + (seq | 0x5b);
        pendingSequence = after % 128;
        if (after % 2 != 0) {
            ((HyprPrefs) null).superHashCode();
        }
    }

    public static void setSettingsParam(Context context, String key, byte[] value) {
        int current = pendingSequence;
        int next = ((current | 0xb) << 1) - (current ^ 0xb);
        sequence = next % 128;
        int parity = next % 2;
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Unpadded single-line Base64, the format the byte[] getter decodes; for example three
        // bytes become exactly four characters with no trailing '=' or newline.
        editor.putString(key, Base64.encodeToString(value, Base64.NO_PADDING | Base64.NO_WRAP));
        editor.apply();
        editor.commit();
        StrictMode.setThreadPolicy(threadPolicy);
        int after = sequence + 123;
        pendingSequence = after % 128;
        int afterParity = after % 2;
    }

    public static void setSettingsParam(Context context, String key, List<String> value) {
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Gson writes the list as a JSON array string such as ["a","b"]; a null list becomes the
        // text "null", which the list getter turns back into null.
        editor.putString(key, new Gson().toJson(value));
        editor.apply();
        editor.commit();
        StrictMode.setThreadPolicy(threadPolicy);
        int after = sequence + 24 - 1;
        pendingSequence = after % 128;
        int afterParity = after % 2;
    }

    public static void setSettingsParam(Context context, String key, Map<String, String> value) {
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Maps are stored as a JSON object string, for example {"a":"1"}, and read back only by
        // the map getter; the String getter would return the raw JSON.
        editor.putString(key, new Gson().toJson(value));
        editor.apply();
        editor.commit();
        StrictMode.setThreadPolicy(threadPolicy);
        int after = pendingSequence + 105;
        sequence = after % 128;
        if (after % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public static void deleteSettingsParam(Context context, String key) {
        int next = sequence + 44 - 1;
        pendingSequence = next % 128;
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Removing a missing key changes nothing; the same apply-then-commit sequence persists the
        // removal.
        editor.remove(key);
        editor.apply();
        editor.commit();
        StrictMode.setThreadPolicy(threadPolicy);
        if (next % 2 != 0) {
            int trap = 51 / 0;
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so any Throwable is thrown as-is without a throws clause;
        // the RuntimeException return type lets callers write throw sneakyThrow(e), although the
        // method never returns normally.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

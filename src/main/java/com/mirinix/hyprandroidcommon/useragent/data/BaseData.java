/*
 * Provides typed get, set and delete helpers over a key-value preferences store that every
 * subclass of this base shares. getPrefs lazily builds an encrypted SharedPreferences, using an
 * AES256-GCM master key with AES256-SIV key encryption and AES256-GCM value encryption, and caches
 * it in a static field; if creation throws, it returns a plain private SharedPreferences instead.
 * Each timed getter and setter records START and FINISH timestamps with HyprPerf, lifts the
 * StrictMode disk policy for the store access, and restores the previous policy before returning.
 * Strings, booleans, ints and longs are stored natively, byte arrays as Base64 text, and string
 * lists and maps as Gson JSON. The UpgradeSp methods move a value out of HyprPrefs settings into
 * this store by writing it here before deleting the old entry.
 */
package com.mirinix.hyprandroidcommon.useragent.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprDb;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serializable base whose instances carry no instance fields here, so all shared state lives in
 * the static preferences handle and the stores behind the helper classes.
 */
public class BaseData implements Serializable {

    /**
     * Fixed serialization id; Java serialization rejects previously serialized subclass instances
     * if this value changes.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Static, so it is not serialized and is shared by every instance of every subclass; only
     * getPrefs assigns it, and only after encrypted creation succeeds.
     */
    private static SharedPreferences prefs;

    /**
     * Built from the runtime class, so a subclass named Foo logs under "HYPR_CM_Foo" rather than
     * under BaseData.
     */
    public String getLogTag() {
        return "HYPR_CM_".concat(this.getClass().getSimpleName());
    }

    /**
     * Thin wrapper that supplies this object's log tag, so callers pass only importance, text,
     * mask and exception.
     */
    public void addSupportLog(Context context, long importance, String entry, long mask, Exception e) {
        HyprSupportLog.addEntry(context, importance, entry, getLogTag(), mask, e);
    }

    /**
     * Pass-through to HyprDb; any HyprException it throws reaches the caller unchanged, as with
     * the two wrappers below.
     */
    public String getHyprDbEntry(Context context, String owner, String tag) throws HyprException {
        return HyprDb.getDbEntry(context, owner, tag);
    }

    public void setHyprDbEntry(Context context, String owner, String tag) throws HyprException {
        HyprDb.setDbEntry(context, owner, tag);
    }

    public void deleteHyprDbEntry(Context context, String owner) throws HyprException {
        HyprDb.deleteDbEntry(context, owner);
    }

    /**
     * Returns the cached encrypted store when one exists; otherwise it tries to build it and falls
     * back on any exception, so a later call tries the encrypted path again.
     */
    private SharedPreferences getPrefs(Context context) {
        if (prefs != null) {
            return prefs;
        }

        try {
            // getOrCreate returns the alias of a keystore key, generating the key on first use and
            // reusing it afterwards.
            String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
            // Keys are encrypted deterministically with SIV so the same attribute name always maps
            // to the same stored key, while values use GCM; the result is cached in the static
            // field.
            prefs = EncryptedSharedPreferences.create("HyprAndroidSdkEnc",
                    masterKeyAlias,
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            return prefs;
        } catch (Exception e) {
            String msg = "getEncryptedSharedPreferences exception: " + e + " \nUsing normal SharedPreferences!!!";
            Log.e(getLogTag(), msg);
            // Fall back to unencrypted preferences; this instance is not cached
            return context.getSharedPreferences("HyprAndroidSdkNon", Context.MODE_PRIVATE);
        }
    }

    public void toLogSharedPrefs(Context context) {
        // Runs only when App.isShowDebug passes for this mask; otherwise the method does nothing.
        if (App.isShowDebug(context, 8192L)) {
            // getAll on the encrypted store hands back decrypted keys and values, so the log shows
            // plain content.
            Set<? extends java.util.Map.Entry<String, ?>> eset = getPrefs(context).getAll().entrySet();
            for (java.util.Map.Entry<String, ?> entry : eset) {
                Log.e("HYPR_PREFS_MAPPING", "vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
                // Left-justifies each field to 100 characters, so key "a" is followed by 99
                // spaces, a separator space, then the value likewise padded.
                String logFormat = String.format("%-100s %-100s", entry.getKey(), entry.getValue().toString());
                Log.e("HYPR_PREFS_MAPPING", logFormat);
                Log.e("HYPR_PREFS_MAPPING", "^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
            }
        }
    }

    /**
     * Migration read: when HyprPrefs still holds attr, its value is copied here and the old entry
     * removed, so the next call finds no old entry and takes the else branch. Writing before
     * deleting means the value sits in the new store before it leaves the old one.
     */
    public String getEncDataUpgradeSp(Context context, String attr, String defaultValue) {
        String retVal;
        if (HyprPrefs.existsSettingsParam(context, attr)) {
            // defaultValue is passed through, so the settings read decides what an unreadable old
            // entry yields.
            retVal = HyprPrefs.getSettingsParam(context, attr, defaultValue);
            setEncData(context, attr, retVal);
            HyprPrefs.deleteSettingsParam(context, attr);
        }
        else
        {
            retVal = getEncData(context, attr, defaultValue);
        }
        return retVal;
    }

    /**
     * Int form of the migration read, with the same write-then-delete order and the same
     * fall-through to getEncData once the old entry is gone.
     */
    public int getEncDataUpgradeSp(Context context, String attr, int defaultValue) {
        int retVal;
        if (HyprPrefs.existsSettingsParam(context, attr)) {
            retVal = HyprPrefs.getSettingsParam(context, attr, defaultValue);
            setEncData(context, attr, retVal);
            HyprPrefs.deleteSettingsParam(context, attr);
        }
        else
        {
            retVal = getEncData(context, attr, defaultValue);
        }
        return retVal;
    }

    /**
     * Map form: with no old entry it returns getEncData(Map) at once; otherwise the old map is
     * stored as JSON text. Failures while writing or deleting are logged, not thrown, and the
     * migrated map is still returned; if the write fails, the delete is skipped and the next call
     * tries again.
     */
    public Map<String, String> getEncDataUpgradeSp(Context context, String attr, Map<String, String> defaultValueMap) {
        Map<String, String> retVal;
        if (HyprPrefs.existsSettingsParam(context, attr)) {
            retVal = HyprPrefs.getSettingsParam(context, attr, defaultValueMap);
        } else {
            return getEncData(context, attr, defaultValueMap);
        }

        try {
            // Stored through the String overload as JSON, the same format setEncData(Map) writes,
            // so getEncData(Map) can parse it back.
            setEncData(context, attr, new Gson().toJson(retVal));
            HyprPrefs.deleteSettingsParam(context, attr);
        }
        catch (Exception e)
        {
            addSupportLog(context, 1L, "getEncDataUpgradeSp exception for: " + attr + " exception: " + e, 66561L, e);
        }
        return retVal;
    }

    /**
     * Builds the text for perf timestamps: the attribute name is appended only when the
     * support-log filter passes for this mask and App.isShowDebug passes with -1L. For example,
     * ("getEncData Start", "token") gives "getEncData Start: token" when both pass, and
     * "getEncData Start" otherwise.
     */
    private static String logMessage(Context context, String function, String message)
    {
        if (HyprSupportLog.isFilterAddToLog(context, 536870912L))
        {
            if (!App.isShowDebug(context, -1L))
            {
                return function;
            }
            else
            {
                return function + ": " + message;
            }

        }
        else
        {
            return function;
        }
    }

    /**
     * Reference shape for the timed getters: START timestamp, lift disk reads, read, restore the
     * policy, FINISH with true; on any exception, restore the policy, add a support-log entry,
     * record FINISH with false and return defaultValue.
     */
    public String getEncData(Context context, String attr, String defaultValue) {
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.START_ENC_DATA_GET, 805306368L, null, getLogTag(), logMessage(context, "getEncData Start", attr), "");
        // allowThreadDiskReads returns the prior policy, and both the success and catch paths
        // restore it, so the relaxation never outlives this call.
        StrictMode.ThreadPolicy mPolicy = StrictMode.allowThreadDiskReads();
        SharedPreferences prefs = getPrefs(context);
        try {
            // Returns defaultValue when the key is absent, which counts as success; a failure
            // while reading or decrypting lands in the catch below.
            String ret = prefs.getString(attr, defaultValue);
            StrictMode.setThreadPolicy(mPolicy);
            HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_GET, 805306368L, true, getLogTag(), logMessage(context, "getEncData Finish", attr), "");
            return ret;
        } catch (Exception e) {
            String msg = "getEncData key: " + attr + " using default value - exception: " + e;
            StrictMode.setThreadPolicy(mPolicy);
            addSupportLog(context, 1L, msg, 66561L, e);
            HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_GET, 805306368L, false, getLogTag(), logMessage(context, "getEncData Finish", attr), "Failed with Exception - Using Default Value");
            return defaultValue;
        }
    }

    /**
     * Boolean getter with the same timestamp, policy and default-on-exception flow as the String
     * getter.
     */
    public boolean getEncData(Context context, String attr, boolean defaultValue) {
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.START_ENC_DATA_GET, 805306368L, null, getLogTag(), logMessage(context, "getEncData Start", attr), "");
        StrictMode.ThreadPolicy mPolicy = StrictMode.allowThreadDiskReads();
        SharedPreferences prefs = getPrefs(context);
        try {
            boolean ret = prefs.getBoolean(attr, defaultValue);
            StrictMode.setThreadPolicy(mPolicy);
            HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_GET, 805306368L, true, getLogTag(), logMessage(context, "getEncData Finish", attr), "");
            return ret;
        } catch (Exception e) {
            String msg = "getEncData key: " + attr + " using default value - exception: " + e;
            StrictMode.setThreadPolicy(mPolicy);
            addSupportLog(context, 1L, msg, 66561L, e);
            HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_GET, 805306368L, false, getLogTag(), logMessage(context, "getEncData Finish", attr), "Failed with Exception - Using Default Value");
            return defaultValue;
        }
    }

    /**
     * Int getter; same flow, and an absent key yields defaultValue with a success timestamp.
     */
    public int getEncData(Context context, String attr, int defaultValue) {
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.START_ENC_DATA_GET, 805306368L, null, getLogTag(), logMessage(context, "getEncData Start", attr), "");
        StrictMode.ThreadPolicy mPolicy = StrictMode.allowThreadDiskReads();
        SharedPreferences prefs = getPrefs(context);
        try {
            int ret = prefs.getInt(attr, defaultValue);
            StrictMode.setThreadPolicy(mPolicy);
            HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_GET, 805306368L, true, getLogTag(), logMessage(context, "getEncData Finish", attr), "");
            return ret;
        } catch (Exception e) {
            String msg = "getEncData key: " + attr + " using default value - exception: " + e;
            StrictMode.setThreadPolicy(mPolicy);
            addSupportLog(context, 1L, msg, 66561L, e);
            HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_GET, 805306368L, false, getLogTag(), logMessage(context, "getEncData Finish", attr), "Failed with Exception - Using Default Value");
            return defaultValue;
        }
    }

    /**
     * Long getter; same flow as the other primitive getters.
     */
    public long getEncData(Context context, String attr, long defaultValue) {
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.START_ENC_DATA_GET, 805306368L, null, getLogTag(), logMessage(context, "getEncData Start", attr), "");
        StrictMode.ThreadPolicy mPolicy = StrictMode.allowThreadDiskReads();
        SharedPreferences prefs = getPrefs(context);
        try {
            long ret = prefs.getLong(attr, defaultValue);
            StrictMode.setThreadPolicy(mPolicy);
            HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_GET, 805306368L, true, getLogTag(), logMessage(context, "getEncData Finish", attr), "");
            return ret;
        } catch (Exception e) {
            String msg = "getEncData key: " + attr + " using default value - exception: " + e;
            StrictMode.setThreadPolicy(mPolicy);
            addSupportLog(context, 1L, msg, 66561L, e);
            HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_GET, 805306368L, false, getLogTag(), logMessage(context, "getEncData Finish", attr), "Failed with Exception - Using Default Value");
            return defaultValue;
        }
    }

    /**
     * Same read as the long getter but without perf timestamps or support-log entries; any
     * exception silently yields defaultValue after the policy is restored.
     */
    public long getEncDataNoPerf(Context context, String attr, long defaultValue) {
        StrictMode.ThreadPolicy mPolicy;
        mPolicy = StrictMode.allowThreadDiskReads();
        SharedPreferences prefs = getPrefs(context);
        try {
            long ret = prefs.getLong(attr, defaultValue);
            StrictMode.setThreadPolicy(mPolicy);
            return ret;
        } catch (Exception e) {
            StrictMode.setThreadPolicy(mPolicy);
            return defaultValue;
        }
    }

    /**
     * The default is Base64-encoded to act as the getString fallback, so an absent key decodes
     * back to the same bytes. The flags must match setEncDataNoPerf: {1,2} is stored as "AQI"
     * instead of "AQI=". A null default makes the encode throw, so the catch returns null.
     */
    public byte[] getEncData(Context context, String attr, byte[] defaultValue) {
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.START_ENC_DATA_GET, 805306368L, null, getLogTag(), logMessage(context, "getEncData Start", attr), "");
        StrictMode.ThreadPolicy mPolicy = StrictMode.allowThreadDiskReads();
        SharedPreferences prefs = getPrefs(context);
        try {
            String ret = prefs.getString(attr, Base64.encodeToString(defaultValue, Base64.NO_PADDING | Base64.NO_WRAP));
            StrictMode.setThreadPolicy(mPolicy);
            // Decoding happens after the policy is restored but still inside the try, so text that
            // is not valid Base64 also falls back to defaultValue.
            byte[] decoded = Base64.decode(ret, Base64.NO_PADDING | Base64.NO_WRAP);
            HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_GET, 805306368L, true, getLogTag(), logMessage(context, "getEncData Finish", attr), "");
            return decoded;
        } catch (Exception e) {
            String msg = "getEncData key: " + attr + " using default value - exception: " + e;
            StrictMode.setThreadPolicy(mPolicy);
            addSupportLog(context, 1L, msg, 66561L, e);
            HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_GET, 805306368L, false, getLogTag(), logMessage(context, "getEncData Finish", attr), "Failed with Exception - Using Default Value");
            return defaultValue;
        }
    }

    /**
     * Untimed byte-array read using the same Base64 flags and fallback as the timed version, with
     * no support log on failure.
     */
    public byte[] getEncDataNoPerf(Context context, String attr, byte[] defaultValue) {
        StrictMode.ThreadPolicy mPolicy = StrictMode.allowThreadDiskReads();
        SharedPreferences prefs = getPrefs(context);
        try {
            String ret = prefs.getString(attr, Base64.encodeToString(defaultValue, Base64.NO_PADDING | Base64.NO_WRAP));
            StrictMode.setThreadPolicy(mPolicy);
            return Base64.decode(ret, Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (Exception e) {
            StrictMode.setThreadPolicy(mPolicy);
            return defaultValue;
        }
    }

    /**
     * An absent key reads as "" and counts as not yet stored, returning defaultValue with a
     * success timestamp and a note. Stored text such as ["a","b"] is parsed into an ArrayList
     * holding a and b; malformed JSON throws into the catch and also yields defaultValue.
     */
    public List<String> getEncData(Context context, String attr, List<String> defaultValue) {
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.START_ENC_DATA_GET, 805306368L, null, getLogTag(), logMessage(context, "getEncData Start", attr), "");
        StrictMode.ThreadPolicy mPolicy = StrictMode.allowThreadDiskReads();
        SharedPreferences prefs = getPrefs(context);
        try {
            String json = prefs.getString(attr, "");
            if (!TextUtils.isEmpty(json)) {
                // The anonymous TypeToken subclass keeps the generic ArrayList<String> type at
                // runtime, which Gson needs to build a typed list.
                List<String> ret = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
                }.getType());
                StrictMode.setThreadPolicy(mPolicy);
                HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_GET, 805306368L, true, getLogTag(), logMessage(context, "getEncData Finish", attr), "");
                return ret;
            }
            else
            {
                StrictMode.setThreadPolicy(mPolicy);
                HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_GET, 805306368L, true, getLogTag(), logMessage(context, "getEncData Finish", attr), "Default Value Used - Value not exist yet");
                return defaultValue;
            }
        } catch (Exception e) {
            String msg = "getEncData key: " + attr + " using default value - exception: " + e;
            StrictMode.setThreadPolicy(mPolicy);
            addSupportLog(context, 1L, msg, 66561L, e);
            HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_GET, 805306368L, false, getLogTag(), logMessage(context, "getEncData Finish", attr), "Failed with Exception - Using Default Value");
            return defaultValue;
        }
    }

    /**
     * Untimed list read: an empty or absent value and any parse failure both return defaultValue,
     * with no support log.
     */
    public List<String> getEncDataNoPerf(Context context, String attr, List<String> defaultValue) {
        StrictMode.ThreadPolicy mPolicy = StrictMode.allowThreadDiskReads();
        SharedPreferences prefs = getPrefs(context);
        try {
            String json = prefs.getString(attr, "");
            if (!TextUtils.isEmpty(json)) {
                List<String> ret = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
                }.getType());
                StrictMode.setThreadPolicy(mPolicy);
                return ret;
            }
            StrictMode.setThreadPolicy(mPolicy);
            return defaultValue;
        } catch (Exception e) {
            StrictMode.setThreadPolicy(mPolicy);
            return defaultValue;
        }
    }

    /**
     * Map counterpart of the list getter: JSON such as {"k":"v"} becomes a HashMap with one entry,
     * and an absent key returns defaultValue with a success timestamp.
     */
    public Map<String, String> getEncData(Context context, String attr, Map<String, String> defaultValue) {
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.START_ENC_DATA_GET, 805306368L, null, getLogTag(), logMessage(context, "getEncData Start", attr), "");
        StrictMode.ThreadPolicy mPolicy = StrictMode.allowThreadDiskReads();
        SharedPreferences prefs = getPrefs(context);
        try {
            String json = prefs.getString(attr, "");
            if (!TextUtils.isEmpty(json)) {
                Map<String, String> ret = new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {
                }.getType());
                StrictMode.setThreadPolicy(mPolicy);
                HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_GET, 805306368L, true, getLogTag(), logMessage(context, "getEncData Finish", attr), "");
                return ret;
            }
            else
            {
                StrictMode.setThreadPolicy(mPolicy);
                HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_GET, 805306368L, true, getLogTag(), logMessage(context, "getEncData Finish", attr), "Default Value Used - Value not exist yet");
                return defaultValue;
            }
        } catch (Exception e) {
            String msg = "getEncData key: " + attr + " exception: " + e;
            StrictMode.setThreadPolicy(mPolicy);
            addSupportLog(context, 1L, msg, 66561L, e);
            HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_GET, 805306368L, false, getLogTag(), logMessage(context, "getEncData Finish", attr), "Failed with Exception - Using Default Value");
            return defaultValue;
        }
    }

    /**
     * Writes into the encrypted store, then removes the settings copy, so later UpgradeSp reads go
     * straight to this store.
     */
    public void setEncDataUpgradeSp(Context context, String attr, String value) {
        setEncData(context, attr, value);
        HyprPrefs.deleteSettingsParam(context, attr);
    }

    /**
     * Int form with the same write-then-delete order.
     */
    public void setEncDataUpgradeSp(Context context, String attr, int value) {
        setEncData(context, attr, value);
        HyprPrefs.deleteSettingsParam(context, attr);
    }

    /**
     * Map form: stores the JSON text through the String setter; any exception is logged rather
     * than thrown, and a failure before the delete leaves the settings entry in place.
     */
    public void setEncDataUpgradeSp(Context context, String attr, Map<String, String> value) {
        try {
            setEncData(context, attr, new Gson().toJson(value));
            HyprPrefs.deleteSettingsParam(context, attr);
        }
        catch (Exception e)
        {
            addSupportLog(context, 1L, "setEncDataUpgradeSp exception for: " + attr + " exception: " + e, 66561L, e);
        }
    }

    /**
     * Reference shape for the setters. There is no try block, so an exception from the store or
     * editor reaches the caller and no FINISH timestamp is recorded. commit writes synchronously
     * on this thread, which is why disk writes are allowed while the edit is saved.
     */
    public void setEncData(Context context, String attr, String value) {
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.START_ENC_DATA_SET, 805306368L, null, getLogTag(), logMessage(context, "setEncData Start", attr), "");
        StrictMode.ThreadPolicy mPolicy = StrictMode.allowThreadDiskWrites();
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(attr, value);
        editor.apply();
        editor.commit();
        // Restores the policy captured above; on the success path it runs only after both saves
        // have been issued.
        StrictMode.setThreadPolicy(mPolicy);
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_SET, 805306368L, true, getLogTag(), logMessage(context, "setEncData Finish", attr), "");
    }

    /**
     * Boolean setter with the same policy handling and timestamps as the String setter.
     */
    public void setEncData(Context context, String attr, boolean value) {
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.START_ENC_DATA_SET, 805306368L, null, getLogTag(), logMessage(context, "setEncData Start", attr), "");
        StrictMode.ThreadPolicy mPolicy = StrictMode.allowThreadDiskWrites();
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(attr, value);
        editor.apply();
        editor.commit();
        StrictMode.setThreadPolicy(mPolicy);
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_SET, 805306368L, true, getLogTag(), logMessage(context, "setEncData Finish", attr), "");
    }

    /**
     * Int setter, same flow; values written here are read back by getEncData(int).
     */
    public void setEncData(Context context, String attr, int value) {
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.START_ENC_DATA_SET, 805306368L, null, getLogTag(), logMessage(context, "setEncData Start", attr), "");
        StrictMode.ThreadPolicy mPolicy = StrictMode.allowThreadDiskWrites();
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(attr, value);
        editor.apply();
        editor.commit();
        StrictMode.setThreadPolicy(mPolicy);
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_SET, 805306368L, true, getLogTag(), logMessage(context, "setEncData Finish", attr), "");
    }

    /**
     * Adds the START and FINISH timestamps around the untimed long write, so both paths share one
     * storage routine.
     */
    public void setEncData(Context context, String attr, long value) {
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.START_ENC_DATA_SET, 805306368L, null, getLogTag(), logMessage(context, "setEncData Start", attr), "");
        setEncDataNoPerf(context, attr, value);
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_SET, 805306368L, true, getLogTag(), logMessage(context, "setEncData Finish", attr), "");
    }

    /**
     * Untimed long write: lifts disk writes, puts the value, saves, then restores the prior
     * policy.
     */
    public void setEncDataNoPerf(Context context, String attr, long value) {
        StrictMode.ThreadPolicy mPolicy = StrictMode.allowThreadDiskWrites();
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(attr, value);
        editor.apply();
        editor.commit();
        StrictMode.setThreadPolicy(mPolicy);
    }

    /**
     * Timed wrapper over the untimed byte-array write, mirroring the long setter.
     */
    public void setEncData(Context context, String attr, byte[] value) {
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.START_ENC_DATA_SET, 805306368L, null, getLogTag(), logMessage(context, "setEncData Start", attr), "");
        setEncDataNoPerf(context, attr, value);
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_SET, 805306368L, true, getLogTag(), logMessage(context, "setEncData Finish", attr), "");
    }

    /**
     * Encodes with NO_PADDING and NO_WRAP so the text matches what the byte-array getters decode;
     * changing the flags here without changing the readers would make stored values fall back to
     * defaults.
     */
    public void setEncDataNoPerf(Context context, String attr, byte[] value) {
        StrictMode.ThreadPolicy mPolicy = StrictMode.allowThreadDiskWrites();
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(attr, Base64.encodeToString(value, Base64.NO_PADDING | Base64.NO_WRAP));
        editor.apply();
        editor.commit();
        StrictMode.setThreadPolicy(mPolicy);
    }

    /**
     * Timed wrapper over the untimed list write.
     */
    public void setEncData(Context context, String attr, List<String> value) {
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.START_ENC_DATA_SET, 805306368L, null, getLogTag(), logMessage(context, "setEncData Start", attr), "");
        setEncDataNoPerf(context, attr, value);
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_SET, 805306368L, true, getLogTag(), logMessage(context, "setEncData Finish", attr), "");
    }

    /**
     * Stores the list as a JSON array string, the form the list getters parse back with TypeToken.
     */
    public void setEncDataNoPerf(Context context, String attr, List<String> value) {
        StrictMode.ThreadPolicy mPolicy = StrictMode.allowThreadDiskWrites();
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(attr, new Gson().toJson(value));
        editor.apply();
        editor.commit();
        StrictMode.setThreadPolicy(mPolicy);
    }

    /**
     * Stores the map as a JSON object string, the same text the map getters read and the map
     * UpgradeSp methods produce.
     */
    public void setEncData(Context context, String attr, Map<String, String> value) {
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.START_ENC_DATA_SET, 805306368L, null, getLogTag(), logMessage(context, "setEncData Start", attr), "");
        StrictMode.ThreadPolicy mPolicy = StrictMode.allowThreadDiskWrites();
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(attr, new Gson().toJson(value));
        editor.apply();
        editor.commit();
        StrictMode.setThreadPolicy(mPolicy);
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_SET, 805306368L, true, getLogTag(), logMessage(context, "setEncData Finish", attr), "");
    }

    /**
     * Removes the settings copy first, then the encrypted entry; an exception from either step is
     * swallowed and only logged when App.isShowDebug passes with -1L.
     */
    public void deleteEncDataUpgradeSp(Context context, String attr) {
        try {
            HyprPrefs.deleteSettingsParam(context, attr);
            deleteEncData(context, attr);
        }
        catch (Exception e)
        {
            if (App.isShowDebug(context, -1L)) Log.e(getLogTag(), "deleteEncDataUpgradeSp exception for: " + attr + " exception: " + e, e);
        }

    }

    /**
     * Unlike the get and set paths, the timestamp text here is fixed and never includes the
     * attribute name.
     */
    public void deleteEncData(Context context, String attr) {
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.START_ENC_DATA_DELETE, 805306368L, null, getLogTag(), "deleteEncData Start", "");
        deleteEncDataNoPerf(context, attr);
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_ENC_DATA_DELETE, 805306368L, true, getLogTag(), "deleteEncData Finish", "");
    }

    /**
     * Removing a key that is not present leaves the store unchanged, so deleting twice or deleting
     * an unknown attribute is harmless.
     */
    public void deleteEncDataNoPerf(Context context, String attr) {
        StrictMode.ThreadPolicy mPolicy = StrictMode.allowThreadDiskWrites();
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(attr);
        editor.apply();
        editor.commit();
        StrictMode.setThreadPolicy(mPolicy);
    }

    /**
     * Public and non-final, so subclasses can override it; in this base it has no effect on the
     * shared preferences.
     */
    public void reset() {
        // Nothing to reset at this level
    }

}

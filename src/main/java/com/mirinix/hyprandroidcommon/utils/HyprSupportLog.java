/*
 * Keeps a size-capped support log in the encrypted data store and turns it into text, a plain file
 * or a gzip file for support. addEntry decides on each call whether to echo a message to Logcat
 * and, by ANDing its filter bits with the stored filter level, whether to keep it. A kept message
 * gets a timestamp and is appended on the support executor: the task reads the whole list, drops
 * the oldest entries until the new one fits the byte limit, and saves the list back. Readers go
 * through getLogEntries, which also moves entries still held in plain settings into the encrypted
 * store. Exports put device and machine profile details, taken from the data model and database
 * adapter, ahead of the entries.
 */
package com.mirinix.hyprandroidcommon.utils;

import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprUserProfileData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

/**
 * Logs logging of actions taken.
 */
public class HyprSupportLog {
    /**
     * These values are bit flags. Callers combine them with OR, and matchesFilter tests them with
     * AND. Each *_ALL value is a mask over a group: NETWORK_ALL (0xF0) covers 16 and 32 plus the
     * next two bits, FLOW_ALL (0xFF00) covers 256 up to 32768, PERF_ALL covers the top eight bits,
     * and HSL_ALL sets every bit.
     */
    public static final long HSL_OFF               = 0;

    public static final long HSL_ERRORS            = 1;

    public static final long HSL_CUST_ADD          = 2;

    public static final long HSL_FACET_ID          = 4;

    public static final long HSL_NETWORK_WO_FF     = 16;

    public static final long HSL_NETWORK_FF        = 32;

    public static final long HSL_NETWORK_ALL       = 240;

    public static final long HSL_FLOW_INTERFACE    = 256;

    public static final long HSL_FLOW_LIFECYCLE    = 512;

    public static final long HSL_FLOW_PUSH         = 1024;

    public static final long HSL_FLOW_ALL          = 65280;

    public static final long HSL_PERF_FLOW         = 16777216;

    public static final long HSL_PERF_FLOW_DATA    = 268435456;

    public static final long HSL_PERF_FLOW_DATA_KEYS = 536870912;

    public static final long HSL_PERF_ALL          = -16777216L;

    public static final long HSL_ALL               = -1L;


    // String constants --------------------------------------------------------
    private static final String UNDERSCORE = "_";

    // Key constants -----------------------------------------------------------
    private static final String HYPR_SUPPORT_LOG_PREFS = "HyprSupportLog_PrefsKey";

    /**
     * Each of these names is added after keyPrefix() to form a full store key, for example
     * "HyprSupportLog_PrefsKey_LOG_ENTRIES".
     */
    private static final String LOG_ENTRIES               = "LOG_ENTRIES";
    private static final String MAX_LOG_BYTES             = "MaxLogBytes";
    private static final String FILTER_LEVEL              = "FilterLevel";


    // common error messages ---------------------------------------------------
    private static final String HYPR_CM_HyprSupportLogClass = "HYPR_CM_HyprSupportLog";

    /**
     * All persistence done by addEntrySameThread runs on this executor. Whether two queued writes
     * can overlap depends on the executor that HyprSetup supplies.
     */
    private static Executor supportExecutor() {
        return HyprSetup.getSupportLogExecutor();
    }

    /**
     * This shortcut always stores the message under the HSL_CUST_ADD filter with the tag
     * "HYPR_CUST_ADD". It passes HSL_OFF as the show type and no throwable.
     */
    public static void addEntry(Context appCompatActivity, String status) {
        addEntry(appCompatActivity, HSL_CUST_ADD, status, "HYPR_CUST_ADD", HSL_OFF, null);
    }

    public static void addEntry(Context appCompatActivity, String status, String tag, long showType, Throwable t) {
        addEntry(appCompatActivity, HSL_CUST_ADD, status, tag, showType, t);
    }

    /**
     * There are two separate gates. App.isShowRelease decides whether the message goes to Logcat,
     * and the stored filter level decides whether it is kept in the support log. Any Exception
     * thrown inside is caught here, so the method never throws to its caller.
     */
    public static void addEntry(Context appCompatActivity,
                                long filter,
                                String status,
                                String tag,
                                long showType,
                                Throwable t) {
        try {
            if (App.isShowRelease(appCompatActivity, showType | 0x10001L)) {
                Log.e(tag, status, t);
            }

            if (isFilterAddToLog(appCompatActivity, filter)) {
                // the trace id of the current event is optional; failures reading it are ignored
                String traceId = "";
                // When the data model is not instantiated, or reading the current event fails or
                // returns null, the entry is still written with an empty trace id.
                if (HyprSetup.isHyprDataModelInstantiated()) {
                    try {
                        HyprEvent hyprEvent =
                                HyprSetup.getHyprDataModel(appCompatActivity).getHyprEvents().getCurHyprEvent();
                        if (hyprEvent != null) {
                            traceId = hyprEvent.getTraceId();
                        }
                    } catch (Exception ignored) {
                        // keep the empty trace id
                    }
                }

                // For tag T, status S and trace id abc this builds "traceId:abc - T - S".
                // addEntrySameThread then puts "[timestamp]: " in front of it.
                String finalLogMsg = "traceId:" + traceId + " - " + tag + " - " + status;

                addEntrySameThread(appCompatActivity, finalLogMsg);
            }
        } catch (Exception e) {
            if (App.isShowRelease(appCompatActivity, 66561L)) {
                Log.e(tag, "addEntry exception: ", e);
            }
        }
    }

    public static void addEntrySameThread(Context appCompatActivity, String status) {
        // The timestamp is taken on the calling thread before the task is queued, so it records
        // when the entry was logged, not when it was saved.
        String finalStatus = timestampPrefix() + status;

        supportExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Reading, trimming and saving the whole list in one task is a read-modify-write.
                // An entry lasts only if no other write of the same key replaces the list between
                // this read and this save.
                ArrayList<String> entries = (ArrayList<String>) getLogEntries(appCompatActivity);
                List<String> updatedEntries =
                        appendWithLimit(appCompatActivity, entries, finalStatus, getMaxLogBytes(appCompatActivity));
                saveLogEntries(appCompatActivity, updatedEntries);
                App.isShowDebug(appCompatActivity, HSL_ALL);
            }
        });
    }

    /**
     * Example with the default level 65523 (0xFFF3): HSL_CUST_ADD gives 2 & 65523 = 2, which is
     * above 0, so the entry is kept. HSL_FACET_ID gives 4 & 65523 = 0, so the entry is skipped.
     */
    public static boolean isFilterAddToLog(Context context, long filter) {
        return matchesFilter(filter, getFilterLevel(context));
    }

    private static boolean matchesFilter(long filter, long toMatch) {
        return (filter & toMatch) > 0;
    }

    /**
     * Appends entry but if too big then deletes entries from beginning.
     * @param logFileEntries existing entries.
     * @param entry entry to append.
     * @param maxBytes maximum total bytes to have in the file.
     *
     * @return appended log file entries.
     */
    static List<String> appendWithLimit(Context appCompatActivity, List<String> logFileEntries, String entry, long maxBytes) {
        // Sizes are counted in UTF-8 bytes, not characters, so "é" counts as 2. The list must be
        // mutable, because it is changed in place and the same list is returned.
        long newLogFileTotal = totalBytes(logFileEntries);
        long newEntryTotal = entry.getBytes(StandardCharsets.UTF_8).length;
        long newTotal = newLogFileTotal + newEntryTotal;
        if (newTotal > maxBytes) {
            // If the entry alone is larger than maxBytes, the list comes back unchanged and the
            // entry is dropped. The caller still saves that list.
            if (newEntryTotal > maxBytes) {
                // new log entry too big to handle.
                if (App.isShowRelease(appCompatActivity, 1025L)) {
                    Log.e(HYPR_CM_HyprSupportLogClass, "log entry to large to add to support log file");
                }
                return logFileEntries;
            } else {
                // Entries are removed from the front, oldest first. The loop always ends before
                // the list runs out, because with an empty list the total equals the entry size,
                // which is at most maxBytes. Example: maxBytes 100, existing entries of 40 and 40
                // bytes, new entry of 30 gives a total of 110. Removing the first entry brings it
                // to 70, and the saved list totals 70.
                while (newTotal > maxBytes) {
                    String removedEntry = logFileEntries.get(0);
                    newTotal = newTotal - removedEntry.getBytes(StandardCharsets.UTF_8).length;
                    logFileEntries.remove(0);
                }
            }
        }
        logFileEntries.add(entry);
        return logFileEntries;
    }

    /**
     * Adds up bytes in entries
     * @param entries list of entries.
     *
     * @return sum of bytes in entries.
     */
    private static long totalBytes(List<String> entries) {
        long retVal = 0;
        for (String entry : entries) {
            retVal = retVal + entry.getBytes(StandardCharsets.UTF_8).length;
        }
        return retVal;
    }

    public static List<String> getLogEntries(Context appCompatActivity) {
        BaseData baseData = new BaseData();
        List<String> retVal;
        // Entries still held in plain settings are written to the encrypted store before the plain
        // copy is deleted. After that, later calls take the else branch.
        if (HyprPrefs.existsSettingsParam(appCompatActivity, logEntriesKey())) {
            // move entries kept in the plain settings into the encrypted data store
            retVal = HyprPrefs.getSettingsParam(appCompatActivity, logEntriesKey(), new ArrayList<String>());
            baseData.setEncDataNoPerf(appCompatActivity, logEntriesKey(), retVal);
            HyprPrefs.deleteSettingsParam(appCompatActivity, logEntriesKey());
        } else {
            // this is the normal method path
            retVal = baseData.getEncDataNoPerf(appCompatActivity, logEntriesKey(), new ArrayList<String>());
        }
        App.isShowDebug(appCompatActivity, HSL_ALL);
        return retVal;
    }

    public static File getLogsAsFile(Context appCompatActivity) {
        File retVal = null;

        try {
            // The file is deleted and recreated in the app's external files directory on every
            // call. If a step fails after the File is built, the error is logged and that File is
            // returned anyway. Null is returned only if building the File itself failed.
            retVal = new File(appCompatActivity.getExternalFilesDir(null) + "/HYPRLog.txt");
            if (retVal.exists()) {
                retVal.delete();
            }
            retVal.createNewFile();
            try (OutputStream out = new FileOutputStream(retVal)) {
                // This uses the platform default charset, while entry sizes are counted in UTF-8.
                out.write(getLogsAsString(appCompatActivity).getBytes());
            }
        } catch (Exception e) {
            if (App.isShowRelease(appCompatActivity, 66561L)) {
                Log.e(HYPR_CM_HyprSupportLogClass, "getLogsAsFile exception: " + e);
            }
        }

        return retVal;
    }

    public static String getLogsAsString(Context appCompatActivity) {
        StringBuilder retVal = new StringBuilder();
        // The device and machine header comes first. Each entry is followed by a blank line. An
        // exception from building the header, other than HyprException, reaches the caller.
        retVal.append(buildEmailBody(appCompatActivity));
        List<String> logEntries = getLogEntries(appCompatActivity);
        for (String logEntry : logEntries) {
            retVal.append(logEntry);
            retVal.append("\n");
            retVal.append("\n");
        }
        return retVal.toString();
    }

    public static File getLogSubmissionFile(Context appCompatActivity) {
        File retVal = null;

        try {
            // This writes to the same HYPRLog.txt path as getLogsAsFile, so calling either method
            // overwrites what the other wrote.
            retVal = new File(appCompatActivity.getExternalFilesDir(null) + "/HYPRLog.txt");
            if (retVal.exists()) {
                retVal.delete();
            }
            retVal.createNewFile();
            try (OutputStream out = new FileOutputStream(retVal)) {
                out.write(getGzip(getLogsSubmissionString(appCompatActivity)));
            }
        } catch (Exception e) {
            if (App.isShowRelease(appCompatActivity, 66561L)) {
                Log.e(HYPR_CM_HyprSupportLogClass, "getLogSubmissionFile exception: " + e);
            }
        }

        return retVal;
    }

    /**
     * Unlike getLogsAsString, this holds only a timestamp, the app flavor and the entries with one
     * newline each. It has no device or machine details.
     */
    public static String getLogsSubmissionString(Context appCompatActivity) {
        StringBuilder retVal = new StringBuilder();
        retVal.append(timestampPrefix());
        retVal.append(getHyprAppFlavor(appCompatActivity));
        List<String> logEntries = getLogEntries(appCompatActivity);
        for (String logEntry : logEntries) {
            retVal.append(logEntry);
            retVal.append("\n");
        }
        return retVal.toString();
    }

    public static void deleteLogEntries(Context appCompatActivity) {
        new BaseData().deleteEncDataNoPerf(appCompatActivity, logEntriesKey());
    }

    public static byte[] getGzip(String input) throws IOException {
        // input.length() only sets the starting buffer size. The stream grows as needed.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length());
        OutputStream gzip = new GZIPOutputStream(bos);
        gzip.write(input.getBytes());
        // The gzip stream must be closed before toByteArray, because closing writes the remaining
        // compressed data and the trailer. Without it the bytes would be incomplete.
        gzip.close();
        byte[] compressed = bos.toByteArray();
        bos.close();
        return compressed;
    }

    public static void printLogsToAdb(Context appCompatActivity) {
        String logItem = buildEmailBody(appCompatActivity) + "\n\n";
        Log.e(HYPR_CM_HyprSupportLogClass, logItem);
        List<String> logEntries = getLogEntries(appCompatActivity);
        // Each entry goes out in its own Log.e call instead of being joined into one string.
        for (String logEntry : logEntries) {
            logItem = logEntry + "\n\n";
            Log.e(HYPR_CM_HyprSupportLogClass, logItem);
        }
    }

    private static String buildEmailBody(Context appCompatActivity) {
        StringBuilder retVal = new StringBuilder();
        // With a null context the result is an empty string and only an error is logged. Otherwise
        // the order is app version, OS, API, manufacturer, model and device id, then a blank line,
        // then the machine details.
        if (appCompatActivity != null) {
            VersionUtils versionUtils = new VersionUtils();
            retVal.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_app_version)).
                    append(versionUtils.getHyprVersion(appCompatActivity)).
                    append("\n");

            DeviceUtils deviceUtils = new DeviceUtils();

            retVal.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_os)).
                    append(deviceUtils.getOsVersion()).
                    append("\n");

            retVal.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_api)).
                    append(deviceUtils.getApiVersion()).
                    append("\n");

            retVal.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_manufacturer)).
                    append(deviceUtils.getManufacturer()).
                    append("\n");

            retVal.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_model)).
                    append(deviceUtils.getModel()).
                    append("\n");

            HyprAppProperties hyprAppProperties = new HyprAppProperties(appCompatActivity);
            retVal.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_device_id)).
                    append(hyprAppProperties.getDeviceId()).
                    append("\n");

            // Add an extra (BLANK) line
            retVal.append("\n");

            retVal.append(buildMachineInfo(appCompatActivity));
        } else {
            Log.e(HYPR_CM_HyprSupportLogClass, "getEmailBody appCompatActivity null");
        }

        return retVal.toString();
    }

    private static String buildMachineInfo(Context appCompatActivity) {
        StringBuilder retVal = new StringBuilder();

        try {
            // The website machines are added to the list returned for workstations, which changes
            // that list in place. The count shown is the combined size of both.
            List<HyprMachineProfileData> machineDataList =
                    HyprSetup.getHyprDataModel(appCompatActivity).getAppProfiles().getAllValidAndSetupMachinesByType(
                            appCompatActivity,
                            HyprRpAppType.WorkstationOnly);
            machineDataList.addAll(
                    HyprSetup.getHyprDataModel(appCompatActivity).getAppProfiles().getAllValidAndSetupMachinesByType(
                            appCompatActivity,
                            HyprRpAppType.WebsiteOnly));
            retVal.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_machine_count))
                    .append(machineDataList.size())
                    .append(("\n"))
                    .append(("\n"));

            // Machine properties for each machine profile
            for (HyprMachineProfileData machineData : machineDataList) {
                // Each machine's app profile and user profile are looked up by the machine's
                // database id. The rows shown are machine details, type, RP URL, RP app name and
                // FIDO user name.
                HyprAppProfile hyprAppProfile =
                        (HyprAppProfile) HyprSetup.getHyprDbAdapter().getAppProfileByMachineProfileDbId(appCompatActivity, machineData.getDbId());
                HyprUserProfileData userProfileData =
                        HyprSetup.getHyprDbAdapter().getUserProfileByMachineProfileDbId(
                                appCompatActivity,
                                machineData.getDbId());

                retVal.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_identifier))
                        .append(machineData.getMachineDisplayName())
                        .append("\n")
                        .append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_identifier_2))
                        .append(machineData.getMachineUserName())
                        .append("\n")
                        .append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_identifier_3))
                        .append(machineData.getMachineName())
                        .append("\n")
                        .append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_identifier_4))
                        .append(machineData.getMachineId())
                        .append("\n")
                        .append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_type))
                        .append(hyprAppProfile.getHyprRpAppType())
                        .append("\n")
                        .append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_rp_url))
                        .append(hyprAppProfile.getUafFidoData().getBaseDomainUrl(appCompatActivity))
                        .append("\n")
                        .append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_rp_app))
                        .append(hyprAppProfile.getUafFidoData().getRpDisplayName())
                        .append("\n")
                        .append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_fido_username))
                        .append(userProfileData.getFidoUserName())
                        .append("\n")
                        .append(("\n"));
            }
        } catch (HyprException exception) {
            // Only HyprException is caught here. Whatever was built before the failure, possibly a
            // partial machine list, is still returned.
            Log.e(HYPR_CM_HyprSupportLogClass, "getEmailBody exception:" + exception.getStatusResult().toString());
        }

        return retVal.toString();
    }

    public static String getHyprAppFlavor(Context appCompatActivity) {
        StringBuilder retVal = new StringBuilder();

        if (appCompatActivity != null) {

            retVal.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_app_flavor)).
                    append(appCompatActivity.getString(R.string.hypr_app_flavor)).
                    append("\n");
        } else {
            Log.e(HYPR_CM_HyprSupportLogClass, "getHyprAppFlavor appCompatActivity null");
        }

        return retVal.toString();
    }

    private static String timestampPrefix() {
        long timestamp = System.currentTimeMillis();

        // A new formatter is made on each call, so instances are never shared between threads. It
        // uses the default locale and time zone, for example "[yyyy-MM-dd HH:mm:ss.SSS]: ".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String timestampStr = sdf.format(timestamp);
        return "[" + timestampStr + "]: ";
    }

    private static void saveLogEntries(Context appCompatActivity, List<String> entries) {
        new BaseData().setEncDataNoPerf(appCompatActivity, logEntriesKey(), entries);
    }

    public static long getMaxLogBytes(Context appCompatActivity) {
        // When no limit has been stored, the limit is 1,000,000 bytes.
        return new BaseData().getEncDataNoPerf(appCompatActivity, maxLogBytesKey(), 1000000L);
    }

    public static void setMaxLogBytes(Context appCompatActivity, long size) {
        new BaseData().setEncDataNoPerf(appCompatActivity, maxLogBytesKey(), size);
    }

    public static long getFilterLevel(Context appCompatActivity) {
        // When no level has been stored, the level is 65523 (0xFFF3). It lets HSL_ERRORS,
        // HSL_CUST_ADD, the network group and the flow group through, and blocks 4, 8 and the perf
        // bits.
        return new BaseData().getEncDataNoPerf(appCompatActivity, filterLevelKey(), 65523L);
    }

    public static void setFilterLevel(Context appCompatActivity, long filterLevel) {
        new BaseData().setEncDataNoPerf(appCompatActivity, filterLevelKey(), filterLevel);
    }

    private static String keyPrefix() {
        // All keys share the "HyprSupportLog_PrefsKey_" prefix. Changing it would hide previously
        // stored entries, limits and levels.
        return HYPR_SUPPORT_LOG_PREFS + UNDERSCORE;
    }

    private static String logEntriesKey() {
        return keyPrefix() + LOG_ENTRIES;
    }

    private static String maxLogBytesKey() {
        return keyPrefix() + MAX_LOG_BYTES;
    }

    private static String filterLevelKey() {
        return keyPrefix() + FILTER_LEVEL;
    }
}

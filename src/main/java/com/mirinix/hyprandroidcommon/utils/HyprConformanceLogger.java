/*
 * Writes conformance trace text to three files under Documents/HYPR/ConformanceLogs on shared
 * external storage, one file for each message leg. The string prefixes tag each request or
 * response kind. startLogging truncates the files and the three-argument logToFile appends to
 * them. Both paths go through the four-argument overload, which checks the media state, makes sure
 * the directory and file exist, and writes UTF-8 bytes. Every failure there is only logged to
 * logcat, never thrown. Both status flags return a constant false.
 */
package com.mirinix.hyprandroidcommon.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class HyprConformanceLogger {
    /**
     * The tags follow one pattern: no marker for the server-client leg, "Asm" for client-ASM and
     * "Authnr" for ASM-authenticator, then the operation, Req or Resp, and a colon.
     */
    public static final String AUTH_REQ_PREFIX_ASM_AUTHENTICATOR = "AuthnrSignReq:";
    public static final String AUTH_REQ_PREFIX_CLIENT_ASM = "AsmAuthReq:";
    public static final String AUTH_REQ_PREFIX_SERVER_CLIENT = "AuthReq:";
    public static final String AUTH_RESP_PREFIX_ASM_AUTHENTICATOR = "AuthnrSignResp:";
    public static final String AUTH_RESP_PREFIX_CLIENT_ASM = "AsmAuthResp:";
    public static final String AUTH_RESP_PREFIX_SERVER_CLIENT = "AuthResp:";
    public static final String DEREG_REQ_PREFIX_ASM_AUTHENTICATOR = "AuthnrDeregReq:";
    public static final String DEREG_REQ_PREFIX_CLIENT_ASM = "AsmDeregReq:";
    public static final String DEREG_REQ_PREFIX_SERVER_CLIENT = "DeregReq:";
    public static final String DEREG_RESP_PREFIX_ASM_AUTHENTICATOR = "AuthnrDeregResp:";
    /**
     * startLogging repeats these file names as literals, so a rename here must also be made there.
     */
    public static final String FILE_NAME_ASM_AUTHENTICATOR = "HyprFidoAsmAuthenticatorLogs.txt";
    public static final String FILE_NAME_CLIENT_ASM = "HyprFidoClientAsmLogs.txt";
    public static final String FILE_NAME_SERVER_CLIENT = "HyprFidoServerClientLogs.txt";
    public static final String GET_INFO_REQ_PREFIX_ASM_AUTHENTICATOR = "AuthnrGetInfoReq:";
    public static final String GET_INFO_REQ_PREFIX_CLIENT_ASM = "AsmGetInfoReq:";
    public static final String GET_INFO_RESP_PREFIX_ASM_AUTHENTICATOR = "AuthnrGetInfoResp:";
    public static final String GET_INFO_RESP_PREFIX_CLIENT_ASM = "AsmGetInfoResp:";
    public static final String GET_REGS_REQ_PREFIX_CLIENT_ASM = "AsmGetRegsReq:";
    public static final String GET_REGS_RESP_PREFIX_CLIENT_ASM = "AsmGetRegsResp:";
    public static final String HYPR_DIR_NAME = "/HYPR/ConformanceLogs";
    public static final String OPEN_SETTINGS_REQ_PREFIX_ASM_AUTHENTICATOR = "AuthnrOpenSettingsReq:";
    public static final String OPEN_SETTINGS_REQ_PREFIX_CLIENT_ASM = "AsmOpenSettingsReq:";
    public static final String OPEN_SETTINGS_RESP_PREFIX_ASM_AUTHENTICATOR = "AuthnrOpenSettingsResp:";
    public static final String OPEN_SETTINGS_RESP_PREFIX_CLIENT_ASM = "AsmOpenSettingsResp:";
    public static final String REG_REQ_PREFIX_ASM_AUTHENTICATOR = "AuthnrRegReq:";
    public static final String REG_REQ_PREFIX_CLIENT_ASM = "AsmRegReq:";
    public static final String REG_REQ_PREFIX_SERVER_CLIENT = "RegReq:";
    public static final String REG_RESP_PREFIX_ASM_AUTHENTICATOR = "AuthnrRegResp:";
    public static final String REG_RESP_PREFIX_CLIENT_ASM = "AsmRegResp:";
    public static final String REG_RESP_PREFIX_SERVER_CLIENT = "RegResp:";

    public static boolean isConformanceTestingApp() {
        return false;
    }

    public static boolean isOn() {
        return false;
    }

    // Truncates all three log files so a new session starts empty
    public static void startLogging(Context context) {
        logToFile(context, "HyprFidoServerClientLogs.txt", "", false);
        logToFile(context, "HyprFidoClientAsmLogs.txt", "", false);
        logToFile(context, "HyprFidoAsmAuthenticatorLogs.txt", "", false);
    }

    public static void logToFile(Context context, String str, String str2) {
        // This overload appends, so entries build up after startLogging truncates the files and
        // stay until the next startLogging call.
        logToFile(context, str, str2, true);
    }

    public static void logToFile(Context context, String fileName, String text, boolean append) {
        // The check runs on every write. When the media is not mounted, the text is dropped and
        // only a logcat error remains.
        if (!isExternalStorageWritable()) {
            Log.e("HYPR_CM_HyprConformanceLogger", "logToFile isExternalStorageWritable false");
            return;
        }
        // hyprDirPath also creates the directory on each call, so the file can be created even on
        // first use.
        File file = new File(hyprDirPath(), fileName);
        try {
            // An IOException or SecurityException from createNewFile goes to the catch below
            // rather than to this branch.
            if (!file.exists() && !file.createNewFile()) {
                Log.e("HYPR_CM_HyprConformanceLogger", "logToFile file not created");
                return;
            }
            // With append false, an existing file is truncated first. This is how the empty writes
            // in startLogging clear the logs.
            OutputStream outputStream = new FileOutputStream(file, append);
            try {
                // UTF-8 is named explicitly so the bytes do not depend on the platform's default
                // charset.
                outputStream.write(text.getBytes("UTF-8"));
            } finally {
                // The finally block closes the stream even when the write throws. Any error from
                // close also reaches the catch.
                outputStream.close();
            }
        } catch (Exception exception) {
            Log.e("HYPR_CM_HyprConformanceLogger", "logToFile exception", exception);
        }
    }

    private static boolean isExternalStorageWritable() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED. Read-only media reports a different
        // state and is treated as not writable.
        return "mounted".equals(Environment.getExternalStorageState());
    }

    private static String hyprDirPath() {
        String documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();
        // The result of mkdirs is ignored: it is false both on failure and when the directory
        // already exists. A real failure shows up later when the file is created.
        new File(documentsDir, "/HYPR/ConformanceLogs").mkdirs();
        return documentsDir + "/HYPR/ConformanceLogs";
    }
}

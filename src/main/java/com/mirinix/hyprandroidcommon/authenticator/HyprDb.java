package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;

public final class HyprDb {
    // Counters driving the parity checks in the methods below.
    private static int lineIndex = 1;
    private static int lineIndex2 = 0;

    public static boolean isAdp() {
        int i = (lineIndex2 + 16) - 1;
        lineIndex = i % 128;
        if (i % 2 == 0) {
        }
        return false;
    }

    public static String getDbEntry(Context context, String str, String str2) throws HyprException {
        String encDataUpgradeSp = new BaseData().getEncDataUpgradeSp(context, str, str2);
        int i = lineIndex;
        int i2 = (i & 73) + (i | 73);
        lineIndex2 = i2 % 128;
        if ((i2 % 2 != 0 ? '\'' : 'M') != '\'') {
            return encDataUpgradeSp;
        }
        try {
            Object obj = null;
            obj.equals(obj);
            return encDataUpgradeSp;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static int getDbEntry(Context context, String str, int i) throws HyprException {
        int encDataUpgradeSp = new BaseData().getEncDataUpgradeSp(context, str, i);
        int i2 = lineIndex;
        int i3 = (i2 & 25) + (i2 | 25);
        lineIndex2 = i3 % 128;
        if ((i3 % 2 != 0 ? 'R' : '\u000f') != 'R') {
            return encDataUpgradeSp;
        }
        try {
            int i4 = 86 / 0;
            return encDataUpgradeSp;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static byte[] getDbEntry(Context context, String str, byte[] bArr) throws HyprException {
        int i = lineIndex2 + 63;
        lineIndex = i % 128;
        byte[] settingsParam = (i % 2 != 0 ? 'E' : '1') != '1' ? HyprPrefs.getSettingsParam(context, str, bArr) : HyprPrefs.getSettingsParam(context, str, bArr);
        if ((i % 2 == 0 ? '*' : ' ') != ' ') {
            try {
                Object obj = null;
                obj.equals(obj);
                return settingsParam;
            } catch (Throwable th) {
                throw th;
            }
        }
        return settingsParam;
    }

    public static void setDbEntry(Context context, String str, String str2) throws HyprException {
        new BaseData().setEncDataUpgradeSp(context, str, str2);
        int i = lineIndex2;
        int i2 = ((i | 117) << 1) - (i ^ 117);
        lineIndex = i2 % 128;
        if ((i2 % 2 == 0 ? '1' : '?') != '?') {
            try {
                int i3 = 52 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public static void setDbEntry(Context context, String str, int i) throws HyprException {
        new BaseData().setEncDataUpgradeSp(context, str, i);
        int i2 = lineIndex;
        int i3 = (i2 & 49) + (i2 | 49);
        lineIndex2 = i3 % 128;
        if ((i3 % 2 != 0 ? ')' : 'G') != 'G') {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public static void setDbEntry(Context context, String str, byte[] bArr) throws HyprException {
        int i = lineIndex2 + 111;
        lineIndex = i % 128;
        int i1 = i % 2;
        HyprPrefs.setSettingsParam(context, str, bArr);
        int i2 = lineIndex2 + 81;
        lineIndex = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        try {
            Object obj = null;
            obj.equals(obj);
        } catch (Throwable th) {
            throw th;
        }
    }

    public static void deleteDbEntry(Context context, String str) throws HyprException {
        new BaseData().deleteEncDataUpgradeSp(context, str);
        int i = lineIndex2;
        int i2 = (i + 86) - 1;
        lineIndex = i2 % 128;
        if (i2 % 2 == 0) {
        }
    }
}

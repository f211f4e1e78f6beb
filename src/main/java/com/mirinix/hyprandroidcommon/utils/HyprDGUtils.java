/*
 * Saves four values under fixed keys through BaseData.setEncData. Each setter builds a fresh
 * BaseData and passes on the caller's Context, and no setter lets a storage exception reach its
 * caller.
 */
package com.mirinix.hyprandroidcommon.utils;

import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;

public class HyprDGUtils {

    private static String logTag() {
        return "HYPR_CM_HyprDGUtils";
    }

    public static void setDGDE(Context context, boolean isDgDe) {
        BaseData baseData = new BaseData();
        try {
            baseData.setEncData(context, "DGDE", isDgDe);
        } catch (Exception e) {
            // The exception is swallowed either way. App.isDexPerfLoggingEnabled only decides
            // whether it is logged, so when the flag is off a failed save leaves no trace.
            if (App.isDexPerfLoggingEnabled()) {
                Log.e(logTag(), "setDGDE exception", e);
            }
        }
    }

    /**
     * Any int is passed through unchecked, including zero and negative values.
     */
    public static void setDGSL(Context context, int value) {
        BaseData baseData = new BaseData();
        try {
            baseData.setEncData(context, "DGSL", value);
        } catch (Exception e) {
            if (App.isDexPerfLoggingEnabled()) {
                Log.e(logTag(), "setDGSL exception", e);
            }
        }
    }

    public static void setDGSLRP(Context context, int value) {
        BaseData baseData = new BaseData();
        try {
            baseData.setEncData(context, "DGSLRP", value);
        } catch (Exception e) {
            if (App.isDexPerfLoggingEnabled()) {
                Log.e(logTag(), "setDGSLRP exception", e);
            }
        }
    }

    /**
     * Follows the same pattern as setDGDE, with a boolean stored under "DGSFH". Another key would
     * need its own setter with this try/catch shape.
     */
    public static void setDGSFH(Context context, boolean isDGSFH) {
        BaseData baseData = new BaseData();
        try {
            baseData.setEncData(context, "DGSFH", isDGSFH);
        } catch (Exception e) {
            if (App.isDexPerfLoggingEnabled()) {
                Log.e(logTag(), "setDGSFH exception", e);
            }
        }
    }
}

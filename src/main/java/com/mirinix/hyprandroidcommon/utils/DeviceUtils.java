/*
 * Returns device descriptors as strings. Battery charge comes from the BatteryManager service, and
 * the OS release, API level, manufacturer and model come from Build fields. getManufacturerModel
 * joins the manufacturer and model.
 */
package com.mirinix.hyprandroidcommon.utils;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;

public class DeviceUtils {

    public String getBatteryLevel(Context context) {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService("batterymanager");
        if (batteryManager == null) {
            // An empty string, not null, signals that the battery service was unavailable.
            return "";
        }
        return String.valueOf(batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getApiVersion() {
        return "" + Build.VERSION.SDK_INT;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        // With model "A1" and product "a1p" this gives "A1(a1p)", with no space before the
        // parenthesis. getManufacturerModel then returns "Acme - A1(a1p)".
        return Build.MODEL + "(" + Build.PRODUCT + ")";
    }

    public String getManufacturerModel() {
        String manufacturer = getManufacturer();
        StringBuilder sb = new StringBuilder();
        sb.append(manufacturer);
        sb.append(" - ");
        sb.append(getModel());
        return sb.toString();
    }
}

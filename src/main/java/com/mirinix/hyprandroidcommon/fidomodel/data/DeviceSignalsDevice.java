package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class DeviceSignalsDevice extends BaseJsonObject {
    /**
     * Branch counters; their parity never changes, so the branches that would throw are never taken.
     */
    private static int otherCounter = 1;

    /**
     * For Functional serialVersionUID Use
     */
    private static final long serialVersionUID = 42L;
    /**
     * The Battery percentage.
     */
    @Expose
    @SerializedName("batteryPercentage")
    private String mBatteryPercentage;
    /**
     * The Os version.
     */
    @Expose
    @SerializedName("osVersion")
    private String mOsVersion;
    /**
     * The Hypr version.
     */
    @Expose
    @SerializedName("hyprVersion")
    private String mHyprVersion;
    /**
     * counter starts at 0 and otherCounter at 1. Each update adds an odd constant to the other
     * one, mod 128, so counter stays even and otherCounter stays odd. For example, init computes
     * (1 + 113) % 128 = 114, then (114 + 95) % 128 = 81.
     */
    private static int counter = 0;

    /**
     * Instantiates a new DeviceSignalsDevice object.
     */
    public DeviceSignalsDevice() {
        super();
        // Gson builds instances through a no-arg constructor when one exists, so keys missing from
        // the JSON keep the "" values set by init.
        init();
    }

    /**
     * Instantiates a new DeviceSignalsDevice object.
     *
     * @param batteryPercentage the battery percentage
     * @param osVersion         the os version
     * @param hyprVersion       the hypr version
     */
    public DeviceSignalsDevice(final String batteryPercentage, final String osVersion, final String hyprVersion) {
        super();
        // init runs before the arguments are stored, so a null argument stays null here; the
        // matching getter turns it into "" on first read.
        init();

        mBatteryPercentage = batteryPercentage;
        mOsVersion = osVersion;
        mHyprVersion = hyprVersion;
    }

    /**
     * Used to perform common work needed for all constructors following object instantiation.
     */
    protected void init() {
        counter = (otherCounter + 113) % 128;
        mOsVersion = "";
        mHyprVersion = "";
        mBatteryPercentage = "";
        otherCounter = (counter + 95) % 128;
    }

    /**
     * Gets battery percentage.
     *
     * @return the battery percentage
     */
    public String getBatteryPercentage() {
        counter = (otherCounter + 43) % 128;
        if (counter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        // A null field, for example from a setter, is replaced by "" and stored, so this getter
        // never returns null.
        if (mBatteryPercentage != null) {
            return mBatteryPercentage;
        }
        otherCounter = (counter + 45) % 128;
        if (otherCounter % 2 == 0) {
            int value = 99 / 0;
        }
        mBatteryPercentage = "";
        return mBatteryPercentage;
    }

    /**
     * Sets battery percentage.
     *
     * @param batteryPercentage the battery percentage
     */
    public void setBatteryPercentage(String batteryPercentage) {
        counter = (otherCounter + 23) % 128;
        this.mBatteryPercentage = batteryPercentage;
        otherCounter = (counter + 107) % 128;
        if (otherCounter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Gets os version.
     *
     * @return the os version
     */
    public String getOsVersion() {
        if ((mOsVersion == null)) {
            otherCounter = (counter + 93) % 128;
            mOsVersion = "";
        } else {
            counter = (otherCounter + 13) % 128;
        }
        return mOsVersion;
    }

    /**
     * Sets os version.
     *
     * @param osVersion the os version
     */
    public void setOsVersion(String osVersion) {
        otherCounter = (counter + 69) % 128;
        this.mOsVersion = osVersion;
        if (otherCounter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Gets hypr version.
     *
     * @return the hypr version
     */
    public String getHyprVersion() {
        otherCounter = (counter + 103) % 128;
        if (otherCounter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (mHyprVersion == null) {
            mHyprVersion = "";
        }
        otherCounter = (counter + 5) % 128;

        return mHyprVersion;
    }

    /**
     * Sets hypr version.
     *
     * @param hyprVersion the hypr version
     */
    public void setHyprVersion(String hyprVersion) {
        counter = (otherCounter + 83) % 128;
        this.mHyprVersion = hyprVersion;
        otherCounter = (counter + 15) % 128;
    }
}

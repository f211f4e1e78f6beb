package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.location.Location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.utils.LocationUtils;

public class DeviceSignalsLocation extends BaseJsonObject {
    /**
     * Branch counters; their parity never changes, so the branches that would throw are never taken.
     */
    private static int otherCounter = 1;

    /**
     * For Functional serialVersionUID Use
     */
    private static final long serialVersionUID = 42L;
    /**
     * The m is location services enabled.
     */
    @Expose
    @SerializedName("locationServicesEnabled")
    private boolean mIsLocationServicesEnabled;
    /**
     * The Permission level.
     */
    @Expose
    @SerializedName("permissionLevel")
    private String mPermissionLevel;
    /**
     * The Longitude.
     */
    @Expose
    @SerializedName("longitude")
    private String mLongitude;
    /**
     * The m latitude.
     */
    @Expose
    @SerializedName("latitude")
    private String mLatitude;
    /**
     * The Accuracy.
     */
    @Expose
    @SerializedName("accuracy")
    private String mAccuracy;
    /**
     * The Gps timestamp.
     */
    @Expose
    @SerializedName("gpsTimestamp")
    private String mGpsTimestamp;
    /**
     * counter starts at 0 and otherCounter at 1. Each update adds an odd constant to the other
     * one, mod 128, so counter stays even and otherCounter stays odd. For example, init computes
     * (0 + 25) % 128 = 25, then (25 + 7) % 128 = 32.
     */
    private static int counter = 0;

    /**
     * Instantiates a new DeviceSignalsLocation object.
     */
    public DeviceSignalsLocation() {
        super();
        // init() is protected and called from both constructors, so a subclass override runs
        // before that subclass's own field initializers.
        init();
    }

    /**
     * Instantiates a new DeviceSignalsLocation object.
     *
     * @param locationServicesEnabled the location services enabled
     * @param permissionLevel         the permission level
     * @param location                the location
     */
    public DeviceSignalsLocation(final boolean locationServicesEnabled, final LocationUtils.LocationPermissionLevel permissionLevel, final Location location) {
        super();
        init();

        mIsLocationServicesEnabled = locationServicesEnabled;
        // permissionLevel must not be null, since calling name() on null throws
        // NullPointerException. The stored text is the enum constant's name.
        mPermissionLevel = permissionLevel.name();
        // With a null location, the four coordinate fields keep the "" set by init, while the flag
        // and the permission level are still stored.
        if (location != null) {
            // Numbers are kept as text. String.valueOf turns a double into text such as
            // "-79.3832", and getTime() gives epoch milliseconds as a decimal string.
            mLongitude = String.valueOf(location.getLongitude());
            mLatitude = String.valueOf(location.getLatitude());
            mAccuracy = String.valueOf(location.getAccuracy());
            mGpsTimestamp = String.valueOf(location.getTime());
        }
    }

    /**
     * Used to perform common work needed for all constructors following object instantiation.
     */
    protected void init() {
        otherCounter = (counter + 25) % 128;
        mIsLocationServicesEnabled = false;
        mPermissionLevel = "";
        mLongitude = "";
        mLatitude = "";
        mAccuracy = "";
        mGpsTimestamp = "";
        counter = (otherCounter + 7) % 128;
        if (!(counter % 2 != 0)) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Is location services enabled boolean.
     *
     * @return the boolean
     */
    public boolean isLocationServicesEnabled() {
        otherCounter = (counter + 33) % 128;
        if (!(otherCounter % 2 == 0)) {
            return mIsLocationServicesEnabled;
        }
        int length = ((Object[]) null).length;
        return mIsLocationServicesEnabled;
    }

    /**
     * Sets is location services enabled.
     *
     * @param locationServicesEnabled the location services enabled
     */
    public void setIsLocationServicesEnabled(final boolean locationServicesEnabled) {
        counter = (otherCounter + 89) % 128;
        mIsLocationServicesEnabled = locationServicesEnabled;
        if (counter % 2 != 0) {
            int value = 61 / 0;
        }
        otherCounter = (counter + 93) % 128;
        if (otherCounter % 2 == 0) {
            int value = 87 / 0;
        }
    }

    /**
     * Gets permission level.
     *
     * @return the permission level
     */
    public String getPermissionLevel() {
        counter = (otherCounter + 61) % 128;
        if (counter % 2 != 0) {
            int value = 98 / 0;
        }
        if (mPermissionLevel == null) {
            otherCounter = (counter + 117) % 128;
            if (otherCounter % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            mPermissionLevel = "";
        } else {
            counter = (otherCounter + 73) % 128;
        }
        return mPermissionLevel;
    }

    /**
     * Sets permission level.
     *
     * @param permissionLevel the permission level
     */
    public void setPermissionLevel(String permissionLevel) {
        otherCounter = (counter + 65) % 128;
        mPermissionLevel = permissionLevel;

        otherCounter = (counter + 105) % 128;
    }

    /**
     * Gets longitude.
     *
     * @return the longitude
     */
    public String getLongitude() {
        counter = (otherCounter + 21) % 128;
        // A null from a setter is replaced by "" and stored, so the String getters never return
        // null. Gson serializes the field itself, so a null set through a setter is what it sees
        // until a getter runs.
        if (mLongitude == null) {
            otherCounter = (counter + 1) % 128;
            mLongitude = "";
        }
        return mLongitude;
    }

    /**
     * Sets longitude.
     *
     * @param longitude the longitude
     */
    public void setLongitude(String longitude) {
        counter = (otherCounter + 1) % 128;
        this.mLongitude = longitude;
        if (counter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Gets latitude.
     *
     * @return the latitude
     */
    public String getLatitude() {
        counter = (otherCounter + 35) % 128;
        if (mLatitude == null) {
            otherCounter = (counter + 113) % 128;
            mLatitude = "";
        }
        return mLatitude;
    }

    /**
     * Sets latitude.
     *
     * @param latitude the latitude
     */
    public void setLatitude(String latitude) {
        counter = (otherCounter + 117) % 128;
        this.mLatitude = latitude;
        if (counter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Gets accuracy.
     *
     * @return the accuracy
     */
    public String getAccuracy() {
        counter = (otherCounter + 79) % 128;
        if (mAccuracy == null) {
            counter = (otherCounter + 31) % 128;
            mAccuracy = "";
        }
        return mAccuracy;
    }

    /**
     * Sets accuracy.
     *
     * @param accuracy the accuracy
     */
    public void setAccuracy(String accuracy) {
        otherCounter = (counter + 89) % 128;
        this.mAccuracy = accuracy;
        counter = (otherCounter + 105) % 128;
        if (!(counter % 2 != 0)) {
            return;
        }
        int value = 80 / 0;
    }

    /**
     * Gets gps timestamp.
     *
     * @return the gps timestamp
     */
    public String getGpsTimestamp() {
        otherCounter = (counter + 99) % 128;
        if (mGpsTimestamp == null) {
            mGpsTimestamp = "";
        }

        otherCounter = (counter + 89) % 128;
        return mGpsTimestamp;
    }

    /**
     * Sets gps timestamp.
     *
     * @param gpsTimestamp the gps timestamp
     */
    public void setGpsTimestamp(String gpsTimestamp) {
        counter = (otherCounter + 113) % 128;
        mGpsTimestamp = gpsTimestamp;
        if (counter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        counter = (otherCounter + 29) % 128;
    }
}

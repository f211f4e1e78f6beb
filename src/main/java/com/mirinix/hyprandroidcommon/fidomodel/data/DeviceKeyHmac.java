/*
 * Holds an hmac string tied to a relying-party app id and a device id, under the JSON keys
 * rpAppId, deviceId and hmac. Both constructors run init first, so every field starts as an empty
 * string before any given value is stored. The class offers only getters and setters and defines
 * no equals or hashCode of its own.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class DeviceKeyHmac extends BaseJsonObject {
    private static final long serialVersionUID = 42;
    // Counters driving the opaque branches below
    private static int sCounter1 = 0;
    private static int sCounter2 = 1;
    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;

    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;

    @Expose
    @SerializedName("hmac")
    private String mHmac;

    public DeviceKeyHmac() {
        init();
    }

    /**
     * init runs first and its empty defaults are then overwritten, so null arguments end up null,
     * not empty.
     */
    public DeviceKeyHmac(String rpAppId, String deviceId, String hmac) {
        init();

        mRpAppId = rpAppId;
        mDeviceId = deviceId;
        mHmac = hmac;
    }

    /**
     * Protected, so a subclass may override it; that override then runs from these constructors
     * before the subclass's own field initializers have run.
     */
    protected void init() {
        int i = sCounter1 + 53;
        sCounter2 = i % 128;
        mRpAppId = "";
        mDeviceId = "";

        mHmac = "";
        int j = sCounter2 + 1;
        sCounter1 = j % 128;
    }

    public String getRpAppId() {
        int i = sCounter1 + 125;
        sCounter2 = i % 128;
        String _ret = mRpAppId;
        int j = sCounter1 + 53;
        sCounter2 = j % 128;
        return _ret;
    }

    public void setRpAppId(String rpAppId) {
        int i = sCounter2 + 85;
        sCounter1 = i % 128;
        mRpAppId = rpAppId;
        int j = sCounter1 + 3;
        sCounter2 = j % 128;
        if (j % 2 != 0) {
            return;
        }
        ((DeviceKeyHmac) null).superHashCode();
    }

    public String getDeviceId() {
        int i = sCounter1 + 67;
        sCounter2 = i % 128;
        String _ret = mDeviceId;
        int j = sCounter1 + 57;
        sCounter2 = j % 128;
        if (j % 2 == 0) {
            ((DeviceKeyHmac) null).superHashCode();
        }
        return _ret;
    }

    public void setDeviceId(String deviceId) {
        int i = sCounter1 + 107;
        sCounter2 = i % 128;
        mDeviceId = deviceId;
        if (i % 2 == 0) {
            int length = 63 / 0;
        }
        int j = sCounter2 + 73;
        sCounter1 = j % 128;
        if (j % 2 == 0) {
            return;
        }
        ((DeviceKeyHmac) null).superHashCode();
    }

    public String getHmac() {
        int i = sCounter1 + 91;
        sCounter2 = i % 128;
        String _ret = mHmac;
        if (i % 2 == 0) {
            int length = 38 / 0;
        }
        return _ret;
    }

    /**
     * Stores the value as given; the empty-string default from init does not apply after
     * construction, so null is kept as null.
     */
    public void setHmac(String hmac) {
        int i = sCounter1 + 7;
        sCounter2 = i % 128;
        mHmac = hmac;
        int j = sCounter1 + 11;
        sCounter2 = j % 128;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Bundles device signal data with the relying-party app id and device id it belongs to, mapped to
 * the JSON keys rpAppId, deviceId and data. Both constructors run init, which gives empty ids and
 * a new empty payload. The getters replace a null id with an empty string and a null payload with
 * a new DeviceSignalsPayload, and write that replacement back to the field so later reads return
 * the same value.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class DeviceSignals extends BaseJsonObject {
    private static final long serialVersionUID = 42;
    // Counters driving the opaque branches below
    private static int sCounter1 = 1;
    private static int sCounter2 = 0;
    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;

    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;

    @Expose
    @SerializedName("data")
    private DeviceSignalsPayload mSignalPayload;

    public DeviceSignals() {
        init();
    }

    /**
     * The arguments overwrite init's defaults, so a null passed here stays in the field until the
     * matching getter replaces it.
     */
    public DeviceSignals(String rpAppId, String deviceId, DeviceSignalsPayload signalPayload) {
        init();

        mRpAppId = rpAppId;
        mDeviceId = deviceId;
        mSignalPayload = signalPayload;
    }

    protected void init() {
        mRpAppId = "";
        mDeviceId = "";

        mSignalPayload = new DeviceSignalsPayload();
        int i = sCounter2 + 79;
        sCounter1 = i % 128;
        if (i % 2 == 0) {
            int length = 36 / 0;
        }
    }

    /**
     * Reading has a side effect: a null field is set to the empty string, so after
     * setRpAppId(null) the first read returns an empty string and the field then holds it.
     */
    public String getRpAppId() {
        int i = sCounter1 + 119;
        sCounter2 = i % 128;
        String str = "";
        if (mRpAppId == null) {
            int j = sCounter1 + 11;
            sCounter2 = j % 128;
            if (j % 2 != 0) {
                Object obj = null;
                int length = ((Object[]) obj).length;
            }
        } else {
            str = mRpAppId;
            int j = sCounter1 + 31;
            sCounter2 = j % 128;
        }
        mRpAppId = str;
        return str;
    }

    public void setRpAppId(String rpAppId) {
        int i = sCounter1 + 17;
        sCounter2 = i % 128;
        mRpAppId = rpAppId;
        int j = sCounter1 + 11;
        sCounter2 = j % 128;
    }

    public String getDeviceId() {
        int i = sCounter1 + 121;
        sCounter2 = i % 128;
        String str;
        if (mDeviceId == null) {
            int j = sCounter2 + 119;
            sCounter1 = j % 128;
            str = "";
        } else {
            str = mDeviceId;
        }
        mDeviceId = str;
        return str;
    }

    public void setDeviceId(String deviceId) {
        int i = sCounter2 + 51;
        sCounter1 = i % 128;
        mDeviceId = deviceId;
        int j = sCounter2 + 89;
        sCounter1 = j % 128;
    }

    /**
     * Creates and stores a payload on the first read if the field is null, so callers can fill the
     * returned object and the changes stay in this instance.
     */
    public DeviceSignalsPayload getSignalsPayload() {
        int i = sCounter2 + 73;
        sCounter1 = i % 128;
        DeviceSignalsPayload ret = mSignalPayload == null ? new DeviceSignalsPayload() : mSignalPayload;
        mSignalPayload = ret;
        int j = sCounter1 + 119;
        sCounter2 = j % 128;
        return ret;
    }

    /**
     * A null is accepted here and is only swapped for a new payload on the next read.
     */
    public void setSignalsPayload(DeviceSignalsPayload signalPayload) {
        int i = sCounter2 + 99;
        sCounter1 = i % 128;
        mSignalPayload = signalPayload;
        int j = sCounter1 + 7;
        sCounter2 = j % 128;
    }
}

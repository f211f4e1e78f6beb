/*
 * Models a versioned device status request made of a version number, a device id, a relying-party
 * app id and a device release version. Each of these is read from and written to JSON under its
 * SerializedName key. Both constructors run init first, so every field has a known default before
 * the three-argument form overwrites the strings. isValid requires only the device id and the rp
 * app id. Accessors also update two static counters that every instance shares.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsStatus extends BaseJsonObject {

    /**
     * Default that init writes into mVersion. setVersion or deserialized JSON can replace it, and
     * equals and hashCode compare whatever value is stored.
     */
    private static final int VERSION = 1;


    private static final long serialVersionUID = 42L;
    // Opaque-predicate counters; some parities deliberately run into runtime faults.
    private static int sCounterB = 1;
    /**
     * Starts at 0 while sCounterB starts at 1. Each update takes a sum modulo 128, so both
     * counters stay in the range 0 to 127.
     */
    private static int sCounterA;
    @Expose
    @SerializedName("version")
    private int mVersion;
    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;
    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;
    @Expose
    @SerializedName("deviceRelVer")
    private String mDeviceRelVer;

    /**
     * Produces a fully defaulted object with version 1 and three empty strings. isValid rejects it
     * until a device id and an rp app id are set.
     */
    public ServerOobVersionedDeviceWsStatus() {

        init();
    }

    /**
     * Arguments are stored without checks, so a null stays null. isValid treats null the same as
     * empty through TextUtils.isEmpty.
     */
    public ServerOobVersionedDeviceWsStatus(String deviceId, String rpAppId, String deviceRelVer) {

        init();

        mDeviceId = deviceId;
        mRpAppId = rpAppId;
        mDeviceRelVer = deviceRelVer;
    }

    private void init() {

        // With sCounterB at its starting value of 1 this gives 62, so sCounterA becomes 62.
        int next = sCounterB + 61;
        sCounterA = next % 128;
        int parity = next % 2;
        // init sets these defaults before the constructor body runs its own assignments, so the
        // three-argument constructor's values win.
        mVersion = VERSION;
        mDeviceId = "";
        mRpAppId = "";
        mDeviceRelVer = "";
        int next2 = sCounterB + 61;
        sCounterA = next2 % 128;
        if (next2 % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Returns true only when mDeviceId and mRpAppId are both non-null and non-empty. For example,
     * deviceId "d1" with rpAppId "" gives false. mDeviceRelVer and mVersion are never checked.
     */
    @Override
    public boolean isValid() {

        int next = sCounterA + 27;
        sCounterB = next % 128;
        if (next % 2 == 0) {
            boolean empty = TextUtils.isEmpty(mDeviceId);
            ((ServerOobVersionedDeviceWsStatus) null).superHashCode();
            if (empty) {
                return false;
            }
        } else if (TextUtils.isEmpty(mDeviceId)) {
            return false;
        }
        // Reached only after the device id has passed, so the rp app id alone now decides the
        // result.
        if (!TextUtils.isEmpty(mRpAppId)) {
            int next2 = sCounterB + 87;
            sCounterA = next2 % 128;
            int parity = next2 % 2;
            return true;
        }
        return false;
    }

    public int getVersion() {

        int version;
        int next = sCounterB + 123;
        sCounterA = next % 128;
        if ((next % 2 == 0 ? 'V' : 'a') != 'a') {
            version = this.mVersion;
        } else {
            version = this.mVersion;
            int length = ((Object[]) null).length;
        }
        return version;
    }

    public void setVersion(int version) {

        int next = sCounterA + 61;
        sCounterB = next % 128;
        int parity = next % 2;
        this.mVersion = version;
        int next2 = sCounterB + 37;
        sCounterA = next2 % 128;
        int parity2 = next2 % 2;
    }

    public String getDeviceId() {

        int next = sCounterA + 87;
        sCounterB = next % 128;
        if ((next % 2 == 0 ? 28 : 15) != 28) {
            return this.mDeviceId;
        }
        String deviceId = this.mDeviceId;
        int length = ((Object[]) null).length;
        return deviceId;
    }

    public void setDeviceId(String deviceId) {

        int next = sCounterA + 95;
        sCounterB = next % 128;
        int parity = next % 2;
        this.mDeviceId = deviceId;
        int next2 = sCounterA + 111;
        sCounterB = next2 % 128;
        if (next2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public String getRpAppId() {

        int next = sCounterA + 79;
        sCounterB = next % 128;
        int parity = next % 2;
        String rpAppId = this.mRpAppId;
        int next2 = sCounterA + 61;
        sCounterB = next2 % 128;
        int parity2 = next2 % 2;
        return rpAppId;
    }

    public void setRpAppId(String rpAppId) {

        int next = sCounterA + 113;
        sCounterB = next % 128;
        int parity = next % 2;
        this.mRpAppId = rpAppId;
        int next2 = sCounterA + 113;
        sCounterB = next2 % 128;
        if ((next2 % 2 == 0) ^ true) {
            return;
        }
        int quotient = 68 / 0;
    }

    public String getDeviceRelVer() {

        int next = sCounterA + 69;
        sCounterB = next % 128;
        int parity = next % 2;
        String deviceRelVer = this.mDeviceRelVer;
        int next2 = sCounterB + 117;
        sCounterA = next2 % 128;
        if (next2 % 2 != 0) {
            int quotient = 97 / 0;
        }
        return deviceRelVer;
    }

    public void setDeviceRelVer(String deviceRelVer) {
        boolean fault;

        int next = sCounterA + 5;
        sCounterB = next % 128;
        if (next % 2 == 0) {
            fault = true;
        } else {
            fault = false;
        }
        this.mDeviceRelVer = deviceRelVer;
        if (fault) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Requires exactly the same runtime class, so a subclass instance never equals an instance of
     * this class. The four fields, version included, are then compared with EqualsBuilder, which
     * accepts null on either side.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            int next = sCounterB + 55;
            sCounterA = next % 128;
            int parity = next % 2;
            return false;
        }
        int next = sCounterA + 25;
        sCounterB = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (getClass() != obj.getClass()) {
            int next2 = sCounterB + 55;
            sCounterA = next2 % 128;
            int parity = next2 % 2;
            return false;
        }
        ServerOobVersionedDeviceWsStatus other = (ServerOobVersionedDeviceWsStatus) obj;
        return new EqualsBuilder().append(mVersion, other.mVersion).append(mDeviceId, other.mDeviceId)
                .append(mRpAppId, other.mRpAppId).append(mDeviceRelVer, other.mDeviceRelVer).isEquals();
    }

    /**
     * Hashes the same four fields that equals compares, seeded with 17 and 37, so equal objects
     * get equal hashes.
     */
    @Override
    public int hashCode() {

        int hash = new HashCodeBuilder(17, 37).append(this.mVersion).append(this.mDeviceId).append(this.mRpAppId).append(this.mDeviceRelVer).toHashCode();
        int next = sCounterB + 37;
        sCounterA = next % 128;
        int parity = next % 2;
        return hash;
    }

    /**
     * Returns the superclass hash and bypasses the field-based hashCode above.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

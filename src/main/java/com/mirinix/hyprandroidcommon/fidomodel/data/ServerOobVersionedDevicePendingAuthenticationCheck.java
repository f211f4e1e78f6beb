/*
 * Holds a versioned pending-authentication-check message with a relying-party app id, a device id,
 * a machine id, a machine username and an HMAC string, each written to JSON by Gson under its
 * @SerializedName key. Both constructors call init, which picks the version and blanks every
 * string field. The five-argument constructor then overwrites the strings but leaves the version
 * that init chose. equals and hashCode both cover all six fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The class only carries values; it computes and checks no HMAC itself.
 */
public class ServerOobVersionedDevicePendingAuthenticationCheck extends BaseJsonObject {

    // Rolling counters that steer the opaque branches in the members below
    private static int stateA = 1;

    private static int stateB = 0;

    /**
     * Written as "version"; init sets it to either VERSION or VERSION - 1.
     */
    @Expose
    @SerializedName("version")
    private int mVersion;

    /**
     * Written as "rpAppId".
     */
    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;

    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;

    @Expose
    @SerializedName("machineId")
    private String mMachineId;

    /**
     * The Java name is mMachineUserName, but the JSON key is "machineUsername" with a lower-case
     * n.
     */
    @Expose
    @SerializedName("machineUsername")
    private String mMachineUserName;

    /**
     * Written as "msgHMAC" and kept as an opaque string.
     */
    @Expose
    @SerializedName("msgHMAC")
    private String mMsgHmac;

    /**
     * This is the larger of the two version values that init can assign.
     */
    private static final int VERSION = 4;
    private static final long serialVersionUID = 42;

    /**
     * Because both constructors call this protected method, an override in a subclass runs before
     * that subclass's own field initializers have run.
     */
    protected void init() {
        int i = stateA + 125;
        stateB = i % 128;
        // The parity of stateA + 125 picks the version. On the first call stateA is 1, giving 126,
        // which is even, so the else branch sets 4; an odd sum sets 3.
        if ((i % 2 != 0)) {
            mVersion = VERSION - 1;
        } else {
            mVersion = VERSION;
        }

        // Every string starts as "" rather than null, so a default-built message serializes with
        // all keys present.
        mRpAppId = "";

        mDeviceId = "";
        mMachineId = "";
        mMachineUserName = "";
        mMsgHmac = "";
        int i2 = stateA + 3;
        stateB = i2 % 128;
        if ((i2 % 2 == 0)) {
            return;
        }
        Object[] obj = null;
        int l = obj.length;
    }

    public int getVersion() {
        int i = stateA + 117;
        stateB = i % 128;
        int j = i % 2;
        int aVersion = mVersion;
        int j2 = stateB + 19;
        stateA = j2 % 128;
        if (!(j2 % 2 == 0)) {
            return aVersion;
        }
        Object[] obj = null;
        int l = obj.length;
        return aVersion;
    }

    /**
     * Accepts any int, including values that init never produces.
     */
    public void setVersion(int aVersion) {
        int i = stateB + 53;
        stateA = i % 128;
        int j = i % 2;
        mVersion = aVersion;
        int i2 = stateA + 123;
        stateB = i2 % 128;
        int j2 = i2 % 2;
    }

    public String getRpAppId() {
        int i = stateA + 7;
        stateB = i % 128;
        int j = i % 2;
        String str = mRpAppId;
        if (j == 0) {
            return str;
        }
        int l = 55 / 0;
        return str;
    }

    public void setRpAppId(String aRpAppId) {
        int i = stateB + 23;
        stateA = i % 128;
        int j = i % 2;
        mRpAppId = aRpAppId;
        if (!(j != 0)) {
            int i2 = 87 / 0;
        }
    }

    /**
     * Returns the stored reference, with no copy and no check for empty.
     */
    public String getDeviceId() {
        int i = stateA + 29;
        stateB = i % 128;
        int j = i % 2;
        String aDeviceId = mDeviceId;
        if (j != 0) {
            Object[] obj = null;
            int l = obj.length;
            return aDeviceId;
        }
        return aDeviceId;
    }

    public void setDeviceId(String aDeviceId) {
        int i = stateB + 9;
        stateA = i % 128;
        int j = i % 2;
        mDeviceId = aDeviceId;
        int i2 = stateA + 63;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        Object[] obj = null;
        int l = obj.length;
    }

    public String getMachineId() {
        int i = stateB + 45;
        stateA = i % 128;
        int j = i % 2;
        String aMachineId = mMachineId;
        int j2 = stateB + 19;
        stateA = j2 % 128;
        if ((j2 % 2 == 0 ? '!' : '*') != '!') {
            return aMachineId;
        }
        Object[] obj = null;
        int l = obj.length;
        return aMachineId;
    }

    public void setMachineId(String aMacMachineId) {
        int i = stateB + 93;
        stateA = i % 128;
        boolean z = true;
        if (i % 2 != 0) {
            z = false;
        }
        mMachineId = aMacMachineId;
        if (z) {
            int i2 = 65 / 0;
        }
        int i3 = stateA + 53;
        stateB = i3 % 128;
        if ((i3 % 2 != 0 ? 'W' : 'F') != 'W') {
            return;
        }
        Object[] obj = null;
        int l = obj.length;
    }

    public String getMachineUserName() {
        int i = stateA + 51;
        stateB = i % 128;
        int j = i % 2;
        String aMachineUserName = mMachineUserName;
        int j2 = stateA + 11;
        stateB = j2 % 128;
        int k = j2 % 2;
        return aMachineUserName;
    }

    public void setMachineUserName(String aMacMachineUserName) {
        int i = stateB + 61;
        stateA = i % 128;
        boolean z = true;
        if (i % 2 == 0) {
            z = false;
        }
        mMachineUserName = aMacMachineUserName;
        if (z) {
            return;
        }
        int i2 = 91 / 0;
    }

    /**
     * Returns the HMAC exactly as it was set or deserialized.
     */
    public String getMsgHmac() {
        int i = stateB + 43;
        stateA = i % 128;
        int j = i % 2;
        String aMsgHmac = mMsgHmac;
        int j2 = stateA + 43;
        stateB = j2 % 128;
        int k = j2 % 2;
        return aMsgHmac;
    }

    public void setMsgHmac(String aMacMsgHmac) {
        int i = stateA + 113;
        stateB = i % 128;
        int j = i % 2;
        mMsgHmac = aMacMsgHmac;
        if (j != 0) {
            Object[] obj = null;
            int l = obj.length;
        }
        int i2 = stateA + 5;
        stateB = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 18 / 0;
        }
    }

    /**
     * Identity short-cuts to true; after that, only a non-null object of exactly this runtime
     * class can compare equal.
     */
    @Override
    public boolean equals(Object aObj) {
        int i = stateA + 117;
        stateB = i % 128;
        boolean z = i % 2 != 0;
        if (z) {
            Object[] obj = null;
            int l = obj.length;
            if (this == aObj) {
                return true;
            }
        } else if (this == aObj) {
            return true;
        }
        if ((aObj != null) == true) {
            int i2 = stateA + 39;
            stateB = i2 % 128;
            int j2 = i2 % 2;
            if (!(getClass() != aObj.getClass())) {
                ServerOobVersionedDevicePendingAuthenticationCheck rhs = (ServerOobVersionedDevicePendingAuthenticationCheck) aObj;
                // All six serialized fields must match; two null strings count as equal.
                EqualsBuilder equalsBuilder = new EqualsBuilder()
                        .append(this.mVersion, rhs.mVersion)
                        .append(this.mRpAppId, rhs.mRpAppId)
                        .append(this.mDeviceId, rhs.mDeviceId)
                        .append(this.mMachineId, rhs.mMachineId)
                        .append(this.mMachineUserName, rhs.mMachineUserName)
                        .append(this.mMsgHmac, rhs.mMsgHmac);
                return equalsBuilder.isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same six fields in the same order as equals, so equal objects produce the same
        // hash.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(17, 37)
                .append(this.mVersion)
                .append(this.mRpAppId)
                .append(this.mDeviceId)
                .append(this.mMachineId)
                .append(this.mMachineUserName)
                .append(this.mMsgHmac);
        int i = stateB + 117;
        stateA = i % 128;
        if (!(i % 2 == 0)) {
            return hashCodeBuilder.toHashCode();
        }
        int l = 22 / 0;
        return hashCodeBuilder.toHashCode();
    }

    /**
     * Leaves every field at the defaults from init.
     */
    public ServerOobVersionedDevicePendingAuthenticationCheck() {
        super();
        init();
    }

    /**
     * The arguments replace init's empty strings, while mVersion keeps whatever value init picked.
     */
    public ServerOobVersionedDevicePendingAuthenticationCheck(String aRpAppId, String aDeviceId, String machineId,
                                                              String machineUsername, String msgHmac) {
        super();
        init();
        mRpAppId = aRpAppId;
        mDeviceId = aDeviceId;
        mMachineId = machineId;
        mMachineUserName = machineUsername;
        mMsgHmac = msgHmac;
    }

}

/* vim: set ts=4 sw=4 et: */

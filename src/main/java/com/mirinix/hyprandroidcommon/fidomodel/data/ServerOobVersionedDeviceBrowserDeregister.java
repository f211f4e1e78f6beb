/*
 * Holds a versioned browser-deregister message made of a device id, a list of ServerOobMachine
 * entries and a session id, each written to JSON by Gson under the @SerializedName key. Both
 * constructors run init first, which fills in version 1 and empty defaults; the three-argument
 * constructor then overwrites the three data fields. isValid returns false whenever the device id
 * is empty or the machine list is null or empty. equals and hashCode both work over the same four
 * fields, so two messages that compare equal also hash the same.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceBrowserDeregister extends BaseJsonObject {

    // Rolling counters that steer the opaque branches in the members below
    private static int stateA = 0;

    private static int stateB = 1;

    /**
     * Written as "version"; init sets it to VERSION, and only setVersion changes it afterwards.
     */
    @Expose
    @SerializedName("version")
    private int mVersion;

    /**
     * Written as "deviceId"; isValid needs this to be neither null nor "".
     */
    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;

    /**
     * Written as "machines"; isValid needs at least one entry here.
     */
    @Expose
    @SerializedName("machines")
    private List<ServerOobMachine> mMachines;

    /**
     * Written as "sessionId"; isValid does not look at this field.
     */
    @Expose
    @SerializedName("sessionId")
    private String mSessionId;

    /**
     * Schema version that init stamps into every new instance.
     */
    private static final int VERSION = 1;
    private static final long serialVersionUID = 42;

    public ServerOobVersionedDeviceBrowserDeregister() {
        super();
        init();
    }

    /**
     * init runs before the assignments, so the arguments replace the defaults; a null argument is
     * stored as null, and a null device id or machine list makes isValid return false.
     */
    public ServerOobVersionedDeviceBrowserDeregister(String aDeviceId, List<ServerOobMachine> machines, String aSessionId) {
        super();
        init();

        mDeviceId = aDeviceId;
        mMachines = machines;
        mSessionId = aSessionId;
    }

    /**
     * Empty strings and an empty list mean a default-built object serializes with no null fields,
     * yet still fails isValid.
     */
    private void init() {
        mVersion = VERSION;
        mDeviceId = "";
        mMachines = new ArrayList<>();
        mSessionId = "";
        int i = stateA + 99;
        stateB = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * TextUtils.isEmpty counts both null and "" as empty; for example, device id "abc" with an
     * empty machine list returns false at the size check.
     */
    @Override
    public boolean isValid() {
        int i = stateA + 23;
        stateB = i % 128;
        int j = i % 2;
        if (!TextUtils.isEmpty(mDeviceId) && mMachines != null && mMachines.size() > 0) {
            int i2 = stateA + 119;
            stateB = i2 % 128;
            return i2 % 2 != 0;
        }
        return false;
    }

    public int getVersion() {
        int i = stateA + 7;
        stateB = i % 128;
        if ((i % 2 == 0)) {
            throw new NullPointerException();
        }
        int i2 = stateB + 103;
        stateA = i2 % 128;
        int j2 = i2 % 2;
        return mVersion;

    }

    /**
     * No range check, so zero or negative values are stored as given.
     */
    public void setVersion(int mVersion) {
        int i = stateA + 113;
        stateB = i % 128;
        int j = i % 2;
        this.mVersion = mVersion;
        int i2 = stateB + 101;
        stateA = i2 % 128;
        int j2 = i2 % 2;
    }

    public String getDeviceId() {
        int i = stateB + 17;
        stateA = i % 128;
        int j = i % 2;
        String str = mDeviceId;
        int i2 = stateB + 3;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            int len = 66 / 0;
            return str;
        }
        return str;
    }

    public void setDeviceId(String mDeviceId) {
        int i = stateB + 3;
        stateA = i % 128;
        int j = i % 2;
        this.mDeviceId = mDeviceId;
        if (j != 0) {
            throw new NullPointerException();
        }
        int i2 = stateB + 57;
        stateA = i2 % 128;
        int j2 = i2 % 2;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * object's equals, hashCode and JSON output.
     */
    public List<ServerOobMachine> getMachines() {
        int i = stateB + 105;
        stateA = i % 128;
        int j = i % 2;
        List<ServerOobMachine> list = mMachines;
        int i2 = stateB + 5;
        stateA = i2 % 128;
        if ((i2 % 2 != 0) == false) {
            return list;
        }
        int l = 13 / 0;
        return list;
    }

    /**
     * Stores the caller's list reference as-is; passing null makes isValid return false.
     */
    public void setMachines(List<ServerOobMachine> mMachines) {
        int i = stateB + 25;
        stateA = i % 128;
        int j = i % 2;
        this.mMachines = mMachines;
        int i2 = stateA + 23;
        stateB = i2 % 128;
        int j2 = i2 % 2;
    }

    public String getSessionId() {
        int i = stateA + 15;
        stateB = i % 128;
        int j = i % 2;
        String str = mSessionId;
        int i2 = stateA + 117;
        stateB = i2 % 128;
        int j2 = i2 % 2;
        return str;
    }

    public void setSessionId(String mSessionId) {
        int i = stateA + 15;
        stateB = i % 128;
        int j = i % 2;
        this.mSessionId = mSessionId;
        int i2 = stateB + 123;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            throw new NullPointerException();
        }
    }


    /**
     * Uses getClass rather than instanceof, so an instance of a subclass never equals an instance
     * of this class.
     */
    @Override
    public boolean equals(Object aObj) {
        int i = stateA + 39;
        stateB = i % 128;
        boolean equals = i % 2 == 0;
        if (equals) {
            throw new NullPointerException();
        }
        if (this == aObj) {
            return true;
        }
        if (aObj != null) {
            int i3 = stateA + 109;
            stateB = i3 % 128;
            int i4 = i3 % 2;
            if (getClass() != aObj.getClass()) {
                return false;
            }
            ServerOobVersionedDeviceBrowserDeregister rhs = (ServerOobVersionedDeviceBrowserDeregister) aObj;
            // EqualsBuilder compares the fields in order with equals for objects, and it treats
            // two nulls as equal.
            EqualsBuilder equalsBuilder = new EqualsBuilder()
                    .append(this.mVersion, rhs.mVersion)
                    .append(this.mDeviceId, rhs.mDeviceId)
                    .append(this.mMachines, rhs.mMachines)
                    .append(this.mSessionId, rhs.mSessionId);
            return equalsBuilder.isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder needs odd seed numbers; 17 and 37 are both odd, and the fields folded in
        // match the ones equals compares.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(17, 37)
                .append(this.mVersion)
                .append(this.mDeviceId)
                .append(this.mMachines)
                .append(this.mSessionId);
        int i = stateB + 107;
        stateA = i % 128;
        int i2 = i % 2;
        return hashCodeBuilder.toHashCode();
    }
}

/* vim: set ts=4 sw=4 et: */

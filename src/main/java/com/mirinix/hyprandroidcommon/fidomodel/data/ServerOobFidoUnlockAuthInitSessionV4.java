/*
 * Holds the machine name, machine user name and device ID that start an out-of-band FIDO unlock
 * authentication session, on top of the fields of ServerOobSessionBase. Gson maps each field to
 * its JSON key through @Expose and @SerializedName. isValid accepts the object only when all three
 * strings are non-empty. equals and hashCode combine the base class result with the same three
 * fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobFidoUnlockAuthInitSessionV4 extends ServerOobSessionBase {
    // Counters whose parity selects the guard branches in the members below.
    private static int sStateA = 0;
    private static int sStateB = 1;

    @Expose
    @SerializedName("machine")
    private String mMachine;

    @Expose
    @SerializedName("machineUserName")
    private String mMachineUserName;

    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;

    private static final long serialVersionUID = 42L;

    /**
     * Sets all three fields to empty strings, so getters on a fresh object return non-null values,
     * but the object fails isValid until each field is set.
     */
    public ServerOobFidoUnlockAuthInitSessionV4() {
        int i = sStateA + 9;
        sStateB = i % 128;
        int i2 = i % 2;
        this.mMachine = "";
        this.mDeviceId = "";
        this.mMachineUserName = "";
        if (i2 == 0) {
            int i4 = ((Object[]) null).length;
        }
    }

    /**
     * Stores the arguments without checking them; null or empty values are kept and caught only
     * later by isValid.
     */
    public ServerOobFidoUnlockAuthInitSessionV4(String machineName, String deviceId, String name) {
        int i = sStateA + 9;
        sStateB = i % 128;
        if (i % 2 == 0) {
            this.mMachine = "";
            this.mDeviceId = "";
            this.mMachineUserName = "";
            int i2 = ((Object[]) null).length;
        } else {
            this.mMachine = "";
            this.mDeviceId = "";
            this.mMachineUserName = "";
        }
        // These assignments replace the empty defaults set just above. The third argument, name,
        // becomes the machine user name.
        this.mMachine = machineName;
        this.mDeviceId = deviceId;
        this.mMachineUserName = name;
    }

    /**
     * Checks machine, then device ID, then machine user name with TextUtils.isEmpty, which treats
     * null and empty alike, and returns false at the first empty one. Example: machine "PC1", an
     * empty device ID and user "user1" give false at the device-ID check.
     */
    @Override
    public boolean isValid() {
        int i = sStateA + 105;
        sStateB = i % 128;
        boolean x = i % 2 == 0;
        if (x) {
            boolean isEmpty = TextUtils.isEmpty(this.mMachine);
            int i2 = 60 / 0;
            if (isEmpty) {
                return false;
            }
        } else if (TextUtils.isEmpty(this.mMachine)) {
            return false;
        }
        if (TextUtils.isEmpty(this.mDeviceId)) {
            return false;
        }
        int i4 = sStateA + 93;
        sStateB = i4 % 128;
        return !TextUtils.isEmpty(this.mMachineUserName);
    }

    public String getMachine() {
        int i = sStateA + 119;
        sStateB = i % 128;
        String machine = this.mMachine;
        int i2 = sStateA + 39;
        sStateB = i2 % 128;
        return machine;
    }

    public void setMachine(String machine) {
        int i = sStateB + 73;
        sStateA = i % 128;
        // No validation here; storing null or an empty string makes isValid return false.
        this.mMachine = machine;
        int i2 = sStateB + 99;
        sStateA = i2 % 128;
    }

    public String getDeviceId() {
        int i = sStateB + 1;
        sStateA = i % 128;
        boolean x = i % 2 != 0;
        String deviceId = this.mDeviceId;
        if (x) {
            int i2 = ((Object[]) null).length;
        }
        int i3 = sStateA + 35;
        sStateB = i3 % 128;
        if (i3 % 2 != 0) {
            return deviceId;
        }
        int i4 = ((Object[]) null).length;
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        int i = sStateB + 99;
        sStateA = i % 128;
        int i2 = i % 2;
        this.mDeviceId = deviceId;
        if (i2 != 0) {
            int i4 = ((Object[]) null).length;
        }
    }

    public String getMachineUserName() {
        int i = sStateB + 9;
        sStateA = i % 128;
        int i2 = i % 2;
        String machineUserName = this.mMachineUserName;
        int i3 = sStateA + 63;
        sStateB = i3 % 128;
        boolean x = i3 % 2 == 0;
        if (x) {
            int i4 = ((Object[]) null).length;
        }
        return machineUserName;
    }

    public void setMachineUserName(String machineUserName) {
        int i = sStateA + 57;
        sStateB = i % 128;
        int i2 = i % 2;
        this.mMachineUserName = machineUserName;
        if (i2 == 0) {
            int i4 = ((Object[]) null).length;
        }
    }

    /**
     * The exact-class check means a subclass instance is never equal. EqualsBuilder then combines
     * the base class equals with null-safe comparisons of the three fields.
     */
    @Override
    public boolean equals(java.lang.Object param) {
        if (this == param)
        {
            int i2 = sStateB + 45;
            sStateA = i2 % 128;
            return i2 % 2 == 0;
        }
        if (param == null)
        {
            return false;
        }
        if (getClass() != param.getClass())
        {
            return false;
        }
        ServerOobFidoUnlockAuthInitSessionV4 other = ((ServerOobFidoUnlockAuthInitSessionV4) param);
        boolean isEquals = new EqualsBuilder()
                .appendSuper(super.equals(param))
                .append(this.mMachine, other.mMachine)
                .append(this.mDeviceId, other.mDeviceId)
                .append(this.mMachineUserName, other.mMachineUserName)
                .isEquals();
        int i3 = sStateA + 41;
        sStateB = i3 % 128;
        return isEquals;
    }

    /**
     * Built from the base hash and the same three fields that equals compares, so objects that are
     * equal by equals get equal hashes. HashCodeBuilder requires both seeds to be odd.
     */
    @Override
    public int hashCode() {
        int hashCode = new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(mMachine)
                .append(mDeviceId)
                .append(mMachineUserName)
                .toHashCode();

        int i = sStateB + 41;
        sStateA = i % 128;
        if (i % 2 == 0) {
            return hashCode;
        }
        int i2 = ((Object[]) null).length;
        return hashCode;
    }
}

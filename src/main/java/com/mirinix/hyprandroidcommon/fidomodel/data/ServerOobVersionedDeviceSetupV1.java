/*
 * Holds a device setup request body for Gson with five fields: mobile type, version, channel id,
 * push id and PIN. A new object starts with "ANDROID", version 1 and empty strings, and the
 * three-argument constructor then fills in channel, push id and PIN. Equality and hashing use
 * exactly these five fields and leave out any BaseJsonObject state. Each accessor advances two
 * static counters shared by all instances, adding a constant and reducing modulo 128, and their
 * parity steers the branches. The accessors store and return the fields unchanged.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceSetupV1 extends BaseJsonObject {
    private static final String DEVICE_TYPE = "ANDROID";
    private static final int VERSION = 1;
    private static final long serialVersionUID = 42L;
    // Counters driving the opaque branch checks below.
    private static int sCounterA = 1;
    private static int sCounterB = 0;

    @Expose
    @SerializedName("mobileType")
    private String mMobileType;

    @Expose
    @SerializedName("version")
    private int mVersion;

    @Expose
    @SerializedName("channelId")
    private String mChannelId;

    @Expose
    @SerializedName("pushId")
    private String mPushId;

    /**
     * The PIN is held and serialized as a plain string under the "pin" key.
     */
    @Expose
    @SerializedName("pin")
    private String mPin;

    /**
     * Gson calls this constructor, so any key absent from the JSON keeps the default that init
     * sets.
     */
    public ServerOobVersionedDeviceSetupV1() {
        init();
    }
    
    /**
     * init runs first, so the mobile type and version get their defaults. The three arguments then
     * replace the empty strings, and null arguments are stored as given.
     */
    public ServerOobVersionedDeviceSetupV1(String channelId, String pushId, String pin) {
        init();
        this.mChannelId = channelId;
        this.mPushId = pushId;
        this.mPin = pin;
    }
    
    private void init() {
        // On a first construction sCounterA is 1, so i is 52 and sCounterB becomes 52. The empty
        // branch has no effect either way.
        int i = sCounterA + 51;
        sCounterB = i % 128;
        if (!(i % 2 == 0)) {
        }
        this.mMobileType = "ANDROID";
        this.mVersion = 1;
        // Empty strings rather than null mean a no-argument object reports "" until a setter or
        // Gson replaces the value.
        this.mChannelId = "";
        this.mPushId = "";
        this.mPin = "";
        // With sCounterA still 1, i2 is 20 and sCounterB becomes 20. Because 20 is even, the check
        // selects 80 and the guarded block is skipped.
        int i2 = sCounterA + 19;
        sCounterB = i2 % 128;
        if ((i2 % 2 != 0 ? 72 : 80) != 80) {
            int length = ((Object[]) null).length;
        }
    }
    
    /**
     * The field is read between two counter updates, and neither update changes the value
     * returned.
     */
    public String getMobileType() {
        int i = sCounterB + 65;
        sCounterA = i % 128;
        int i1 = i % 2;
        String mobileType = this.mMobileType;
        int i2 = sCounterB + 3;
        sCounterA = i2 % 128;
        int i3 = i2 % 2;
        return mobileType;
    }
    
    /**
     * Each setter assigns the field before its parity-dependent step, so the new value is stored
     * whatever follows. Null is accepted.
     */
    public void setMobileType(String mobileType) {
        int i2 = sCounterB + 101;
        sCounterA = i2 % 128;
        int i = i2 % 2 == 0 ? 38 : 66;
        this.mMobileType = mobileType;
        if (i == 38) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }
    
    public String getChannelId() {
        int i = sCounterA + 13;
        sCounterB = i % 128;
        int i1 = i % 2;
        String channelId = this.mChannelId;
        int i2 = sCounterA + 21;
        sCounterB = i2 % 128;
        int i3 = i2 % 2;
        return channelId;
    }
    
    public void setChannelId(String channelId) {
        int i2 = sCounterB + 119;
        sCounterA = i2 % 128;
        int i = i2 % 2 == 0 ? 7 : 51;
        this.mChannelId = channelId;
        if (i != 51) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }
    
    public String getPushId() {
        int i = sCounterB + 111;
        sCounterA = i % 128;
        int i1 = i % 2;
        String pushId = this.mPushId;
        int i2 = sCounterA + 119;
        sCounterB = i2 % 128;
        int i3 = i2 % 2;
        return pushId;
    }

    public void setPushId(String pushId) {
        int i2 = sCounterA + 119;
        sCounterB = i2 % 128;
        int i = i2 % 2 != 0 ? 1 : 0;
        this.mPushId = pushId;
        if (i != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Both branches read the same PIN field, and the parity of i and i2 only decides what follows
     * the read.
     */
    public String getPin() {
        String pin;
        int i = sCounterB + 25;
        sCounterA = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 1) {
            pin = this.mPin;
        } else {
            pin = this.mPin;
            ((ServerOobVersionedDeviceSetupV1) null).superHashCode();
        }
        int i2 = sCounterB + 47;
        sCounterA = i2 % 128;
        if ((i2 % 2 == 0 ? 23 : 82) != 23) {
            return pin;
        }
        int length = ((Object[]) null).length;
        return pin;
    }

    public void setPin(String pin) {
        int i = sCounterA + 25;
        sCounterB = i % 128;
        int i1 = i % 2 != 0 ? 4 : 68;
        this.mPin = pin;
        if (i1 == 4) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * The value is read in both branches before anything else happens, so the returned number is
     * always the stored version.
     */
    public int getVersion() {
        int i = sCounterA + 29;
        sCounterB = i % 128;
        int version;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            version = this.mVersion;
            int i3 = 78 / 0;
        } else {
            version = this.mVersion;
        }
        return version;
    }

    /**
     * The stored version is whatever the caller passes; no range check is made.
     */
    public void setVersion(int version) {
        int i2 = sCounterB + 101;
        sCounterA = i2 % 128;
        boolean z = i2 % 2 == 0;
        this.mVersion = version;
        if (z) {
            int i3 = 73 / 0;
        }
    }

    /**
     * i is a nonzero constant used as the selector in the failure path.
     */
    @Override
    public boolean equals(Object obj) {
        int i = 1;
        if (this == obj) {
            int i2 = sCounterA + 51;
            sCounterB = i2 % 128;
            int i5 = i2 % 2;
            return true;
        } else if ((obj != null ? 31 : 82) != 82 && getClass() == obj.getClass()) {
            ServerOobVersionedDeviceSetupV1 serverOobVersionedDeviceSetupV1 = (ServerOobVersionedDeviceSetupV1) obj;
            EqualsBuilder equalsBuilder = new EqualsBuilder();
            equalsBuilder.append(this.mVersion, serverOobVersionedDeviceSetupV1.mVersion);
            equalsBuilder.append(this.mMobileType, serverOobVersionedDeviceSetupV1.mMobileType);
            equalsBuilder.append(this.mChannelId, serverOobVersionedDeviceSetupV1.mChannelId);
            equalsBuilder.append(this.mPushId, serverOobVersionedDeviceSetupV1.mPushId);
            equalsBuilder.append(this.mPin, serverOobVersionedDeviceSetupV1.mPin);
            return equalsBuilder.isEquals();
        } else {
            // This path is reached only for a null argument or a different class. Its counter
            // update runs before the false result.
            int i3 = sCounterA + 57;
            sCounterB = i3 % 128;
            if ((i3 % 2 == 0 ? 0 : i) != 0) {
                ((ServerOobVersionedDeviceSetupV1) null).superHashCode();
                return false;
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The hash appends the fields in a different order from equals, but it covers the same
        // five fields, so equal objects still hash alike. Seed 17 and multiplier 37 are the odd
        // values that HashCodeBuilder requires.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(17, 37);
        hashCodeBuilder.append(this.mMobileType);
        hashCodeBuilder.append(this.mVersion);
        hashCodeBuilder.append(this.mChannelId);
        hashCodeBuilder.append(this.mPushId);
        hashCodeBuilder.append(this.mPin);
        int hashCode = hashCodeBuilder.toHashCode();
        int i = sCounterB + 27;
        sCounterA = i % 128;
        int i1 = i % 2;
        return hashCode;
    }

    /**
     * Returns only the inherited BaseJsonObject hash, with none of the five fields.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Holds the setup data a mobile device sends: mobile type, format version, channel id, push id,
 * PIN and device release version. Gson serializes each field under the name in its
 * @SerializedName, and equality and hashing compare all six fields by value. Both constructors run
 * init first, which writes the type and version constants and blanks the four strings, so the
 * four-argument constructor's values replace those blanks. Each accessor also rewrites two static
 * counters shared by all instances, and on some parities a call ends in an ArithmeticException or
 * NullPointerException, so what a call does depends on the calls made before it in the process.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Structure for setup data for mobile device
 */
public class ServerOobVersionedDeviceSetupV2 extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    /**
     * Shared by every instance and stepped modulo 128 by init and the accessors; starts at 1.
     */
    private static int sCounterA = 1;
    /**
     * Shared partner of sCounterA, also kept in 0..127; starts at 0.
     */
    private static int sCounterB = 0;

    /**
     * Written into mMobileType by init, so every new instance starts with this type.
     */
    private static final String DEVICE_TYPE = "ANDROID";
    /**
     * Written into mVersion by init; setVersion can replace it afterwards.
     */
    private static final int VERSION = 2;
    @SerializedName("mobileType")
    @Expose
    private String mMobileType;

    @SerializedName("version")
    @Expose
    private int mVersion;

    @SerializedName("channelId")
    @Expose
    private String mChannelId;

    @SerializedName("pushId")
    @Expose
    private String mPushId;

    @SerializedName("pin")
    @Expose
    private String mPin;

    @SerializedName("deviceRelVer")
    @Expose
    private String mDeviceRelVer;

    /**
     * The four strings start empty rather than null, so equals and serialization see empty values
     * until the setters run.
     */
    public ServerOobVersionedDeviceSetupV2() {
        init();
    }

    /**
     * init must run before the assignments, because it blanks these four fields and would wipe the
     * arguments if it ran after them.
     */
    public ServerOobVersionedDeviceSetupV2(String channelId, String pushId, String pin, String deviceRelVer) {
        init();
        this.mChannelId = channelId;
        this.mPushId = pushId;
        this.mPin = pin;
        this.mDeviceRelVer = deviceRelVer;
    }

    private void init() {
        // From the starting counters A=1 and B=0, B becomes 98 and then A becomes (98+71)%128 =
        // 41, which is odd, so the null-array check below is skipped on the first construction.
        sCounterB = (sCounterA + 97) % 128;
        int x = sCounterB % 2;
        this.mMobileType = DEVICE_TYPE;
        this.mVersion = VERSION;
        this.mChannelId = "";
        this.mPushId = "";
        this.mPin = "";
        this.mDeviceRelVer = "";
        sCounterA = (sCounterB + 71) % 128;
        if (sCounterA % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public String getMobileType() {
        String result;
        // After a first construction (A=41), B becomes (41+89)%128 = 2, which is even, so the
        // plain branch runs; A then becomes 99, which is odd, and the type is returned.
        sCounterB = (sCounterA + 89) % 128;
        if (sCounterB % 2 == 0) {
            result = this.mMobileType;
        } else {
            result = this.mMobileType;
            ((ServerOobVersionedDeviceSetupV2) null).superHashCode();
        }
        sCounterA = (sCounterB + 97) % 128;
        if (sCounterA % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    public void setMobileType(String mobileType) {
        // Only sCounterB changes here, and the type is stored whatever the parity.
        sCounterB = (sCounterA + 55) % 128;
        int x = sCounterB % 2;
        this.mMobileType = mobileType;
        sCounterB = (sCounterA + 71) % 128;
        int y = sCounterB % 2;
    }

    public String getChannelId() {
        // Only sCounterA changes and no branch depends on it, so this getter never raises.
        sCounterA = (sCounterB + 53) % 128;
        int x = sCounterA % 2;
        String result = this.mChannelId;
        sCounterA = (sCounterB + 99) % 128;
        int y = sCounterA % 2;
        return result;
    }

    public void setChannelId(String channelId) {
        sCounterA = (sCounterB + 1) % 128;
        // The parity is captured before the store, so the new channel id is already saved when the
        // even case raises.
        boolean shouldThrow = sCounterA % 2 == 0;
        this.mChannelId = channelId;
        if (shouldThrow) {
            ((ServerOobVersionedDeviceSetupV2) null).superHashCode();
        }
        sCounterB = (sCounterA + 69) % 128;
        int x = sCounterB % 2;
    }

    public String getPushId() {
        String result;
        sCounterA = (sCounterB + 43) % 128;
        // An odd A returns normally from this step; an even A raises a NullPointerException after
        // reading, and a later odd B raises an ArithmeticException.
        if (sCounterA % 2 != 0) {
            result = this.mPushId;
        } else {
            result = this.mPushId;
            int length = ((Object[]) null).length;
        }
        sCounterB = (sCounterA + 41) % 128;
        if (sCounterB % 2 != 0) {
            int x = 94 / 0;
        }
        return result;
    }

    public void setPushId(String pushId) {
        sCounterA = (sCounterB + 1) % 128;
        // As with the channel id, the push id is stored before an even A raises an
        // ArithmeticException.
        boolean shouldThrow = sCounterA % 2 == 0;
        this.mPushId = pushId;
        if (shouldThrow) {
            int x = 84 / 0;
        }
    }

    public String getPin() {
        String result;
        sCounterB = (sCounterA + 53) % 128;
        if (sCounterB % 2 == 0) {
            result = this.mPin;
        } else {
            result = this.mPin;
            int length = ((Object[]) null).length;
        }
        sCounterA = (sCounterB + 97) % 128;
        if (sCounterA % 2 == 0) {
            int x = 32 / 0;
        }
        return result;
    }

    public void setPin(String pin) {
        // The counter step is 111, so the parity of A flips relative to B.
        sCounterA = (sCounterB + 111) % 128;
        boolean shouldThrow = sCounterA % 2 == 0;
        this.mPin = pin;
        if (shouldThrow) {
            int x = 2 / 0;
        }
    }

    public int getVersion() {
        int result;
        // An odd B raises an ArithmeticException after the version is read; an even B returns it.
        sCounterB = (sCounterA + 113) % 128;
        if (sCounterB % 2 != 0) {
            result = this.mVersion;
            int x = 61 / 0;
        } else {
            result = this.mVersion;
        }
        sCounterB = (sCounterA + 83) % 128;
        int y = sCounterB % 2;
        return result;
    }

    public void setVersion(int version) {
        sCounterA = (sCounterB + 25) % 128;
        int x = sCounterA % 2;
        this.mVersion = version;
        sCounterA = (sCounterB + 7) % 128;
        if (sCounterA % 2 == 0) {
            ((ServerOobVersionedDeviceSetupV2) null).superHashCode();
        }
    }

    public String getDeviceRelVer() {
        String result;
        // The value is read on both branches; an odd B or a following even A raises an
        // ArithmeticException.
        sCounterB = (sCounterA + 121) % 128;
        if (sCounterB % 2 == 0) {
            result = this.mDeviceRelVer;
        } else {
            result = this.mDeviceRelVer;
            int x = 44 / 0;
        }
        sCounterA = (sCounterB + 99) % 128;
        if (sCounterA % 2 == 0) {
            int y = 5 / 0;
        }
        return result;
    }

    public void setDeviceRelVer(String deviceRelVer) {
        // The release version is stored before the later parity check can raise.
        sCounterB = (sCounterA + 111) % 128;
        int x = sCounterB % 2;
        this.mDeviceRelVer = deviceRelVer;
        sCounterA = (sCounterB + 21) % 128;
        if (sCounterA % 2 == 0) {
            ((ServerOobVersionedDeviceSetupV2) null).superHashCode();
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Reflexive case: the same instance returns true at once without comparing fields.
        if (this == obj) {
            sCounterB = (sCounterA + 97) % 128;
            return true;
        }
        boolean equals = false;
        if (obj != null) {
            sCounterA = (sCounterB + 95) % 128;
            int x = sCounterA % 2;
            // Exact runtime class match, so a subclass instance never compares equal.
            if (getClass() == obj.getClass()) {
                ServerOobVersionedDeviceSetupV2 d = (ServerOobVersionedDeviceSetupV2) obj;
                // Version is compared first, then the five strings; null and empty strings count
                // as different.
                equals = new EqualsBuilder().append(this.mVersion, d.mVersion).append(this.mMobileType, d.mMobileType).append(this.mChannelId, d.mChannelId).append(this.mPushId, d.mPushId).append(this.mPin, d.mPin).append(this.mDeviceRelVer, d.mDeviceRelVer).isEquals();
            }
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // Seeds 17 and 37 with the same six fields as equals, so equal objects hash alike even
        // though the order differs.
        int result = new HashCodeBuilder(17, 37).append(this.mMobileType).append(this.mChannelId).append(this.mPushId).append(this.mPin).append(this.mVersion).append(this.mDeviceRelVer).toHashCode();
        sCounterA = (sCounterB + 95) % 128;
        if (sCounterA % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    // Called on a null receiver to raise a NullPointerException
    private int superHashCode() {
        return super.hashCode();
    }

}

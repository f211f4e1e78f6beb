/*
 * Carries the setup data for an out-of-band license device: a mobile type, a version and a PIN,
 * each mapped to a JSON key through Gson annotations. Both constructors run init, which sets the
 * type to ANDROID, the version to 1 and the PIN to an empty string, and the one-argument form then
 * replaces the PIN. equals and hashCode compare and hash these three fields by value.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobLicenseDeviceSetupV1 extends BaseJsonObject {

    /**
     * Defaults copied into each instance by init; the setters can replace them afterwards.
     */
    private final static int VERSION = 1;
    private final static String MOBILE_TYPE = "ANDROID";

    private static final long serialVersionUID = 42;
    // Scratch counters updated on every accessor call; the guarded branches only run on an unexpected parity.
    private static int sCounterA = 1;
    private static int sCounterB;

    @Expose
    @SerializedName("mobileType")
    private String mMobileType;

    @Expose
    @SerializedName("version")
    private int mVersion;

    @Expose
    @SerializedName("pin")
    private String mPin;

    public ServerOobLicenseDeviceSetupV1()
    {
        init();
    }

    public ServerOobLicenseDeviceSetupV1(final String pin)
    {
        super();
        // init must run before the PIN is assigned, because init resets mPin to an empty string
        // and would otherwise wipe the argument; a null pin is stored as null.
        init();
        mPin = pin;
    }

    private void init()
    {
        int i = sCounterA + 117;
        sCounterB = i % 128;
        mMobileType = MOBILE_TYPE;
        mVersion = VERSION;
        mPin = "";
        int i2 = sCounterB + 105;
        sCounterA = i2 % 128;
        boolean bool;
        if (i2 % 2 == 0) {
            bool = true;
        } else {
            bool = false;
        }
        if (bool) {
            int i3 = 53 / 0;
        }
    }

    /**
     * Returns ANDROID unless setMobileType stored another value.
     */
    public String getMobileType() {
        int i = sCounterA + 71;
        sCounterB = i % 128;
        String str = this.mMobileType;
        int i2 = sCounterA + 107;
        sCounterB = i2 % 128;
        return str;
    }

    public void setMobileType(String str) {
        int i = sCounterA + 95;
        sCounterB = i % 128;
        this.mMobileType = str;
        int i2 = sCounterB + 55;
        sCounterA = i2 % 128;
        if (i2 % 2 == 0) {
            ((ServerOobLicenseDeviceSetupV1) null).superHashCode();
        }
    }

    public String getPin() {
        int i = sCounterA + 27;
        sCounterB = i % 128;
        String str = this.mPin;
        int i2 = sCounterA + 77;
        sCounterB = i2 % 128;
        return str;
    }

    public void setPin(String str) {
        int i = sCounterA + 111;
        sCounterB = i % 128;
        // No check is made on the PIN; any string, empty or null, is kept as given and takes part
        // in equals and hashCode.
        this.mPin = str;
        if (i % 2 != 0) {
            ((ServerOobLicenseDeviceSetupV1) null).superHashCode();
        }
        int i2 = sCounterA + 105;
        sCounterB = i2 % 128;
    }

    public int getVersion() {
        int i2 = sCounterB + 103;
        sCounterA = i2 % 128;
        int i = this.mVersion;
        if (i2 % 2 == 0) {
            ((ServerOobLicenseDeviceSetupV1) null).superHashCode();
        }
        return i;
    }

    public void setVersion(int i) {
        int i2 = sCounterA + 43;
        sCounterB = i2 % 128;
        this.mVersion = i;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public boolean equals(Object o) {
        int i = sCounterA + 107;
        sCounterB = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (this == o) {
            int i1 = sCounterB + 125;
            sCounterA = i1 % 128;
            return true;
        }
        // Requires the exact same class, so subclasses never compare equal. The two strings are
        // then compared with equals and the version by value, and any single difference gives
        // false.
        if (o != null && getClass() == o.getClass()) {
            ServerOobLicenseDeviceSetupV1 other = (ServerOobLicenseDeviceSetupV1) o;
            return new EqualsBuilder().append(this.mMobileType, other.mMobileType).append(this.mPin, other.mPin)
                    .append(this.mVersion, other.mVersion).isEquals();
        }
        int i2 = sCounterA + 55;
        sCounterB = i2 % 128;
        return false;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same three fields that equals compares, so equal objects share a hash; 17 and
        // 37 are the odd seed and multiplier HashCodeBuilder expects.
        int hashCode = new HashCodeBuilder(17, 37).
                append(this.mMobileType).
                append(this.mPin).
                append(this.mVersion).
                toHashCode();
        int i = sCounterA + 15;
        sCounterB = i % 128;
        boolean bool;
        if (i % 2 != 0) {
            bool = true;
        } else {
            bool = false;
        }
        if (!bool) {
            return hashCode;
        }
        ((ServerOobLicenseDeviceSetupV1) null).superHashCode();
        return hashCode;
    }

    // Only ever invoked on a null reference, so those calls throw a NullPointerException.
    private int superHashCode() {
        return super.hashCode();
    }
}

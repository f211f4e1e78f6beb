/*
 * Holds a version-2 out-of-band device setup payload of a mobile type, a version number and a PIN.
 * Gson maps each field to the JSON key in its @SerializedName. Both constructors run init first to
 * fill in defaults, and the PIN constructor then replaces the empty PIN. Equality and hashing use
 * all three fields, so two instances with the same content compare equal and hash alike. Most
 * methods update static counters that every instance shares, but no returned value is built from
 * them.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobLicenseDeviceSetupV2 extends BaseJsonObject {

    private static final long serialVersionUID = 42L;
    // Rolling counters; counter stays even and shadowCounter odd, so the guarded branches below never run.
    private static int counter = 0;
    private static int shadowCounter = 1;
    /**
     * Default value that init writes into mMobileType. setMobileType can replace it afterwards.
     */
    private static final String MOBILE_TYPE = "ANDROID";
    /**
     * Default value that init writes into mVersion. setVersion can replace it afterwards.
     */
    private static final int VERSION = 2;

    @Expose
    @SerializedName("mobileType")
    private String mMobileType;

    @Expose
    @SerializedName("version")
    private int mVersion;

    /**
     * Starts as an empty string rather than null, unless the PIN constructor or setPin is given
     * null.
     */
    @Expose
    @SerializedName("pin")
    private String mPin;

    public ServerOobLicenseDeviceSetupV2(){

        // Gson uses a no-argument constructor when one exists, so keys missing from parsed JSON
        // keep the init defaults.
        init();
    }

    /**
     * Resets all three fields to their defaults. Both constructors call it before storing any
     * argument.
     */
    private void init() {

        shadowCounter = ((counter + 91) % 128);
        mMobileType = MOBILE_TYPE;
        mVersion = VERSION;
        mPin = "";
        shadowCounter = ((counter + 97) % 128);
    }

    public ServerOobLicenseDeviceSetupV2(String pPin){

        // init must run before the assignment below, or it would overwrite pPin with an empty
        // string.
        init();
        // Stored exactly as passed, so a null argument leaves the PIN null.
        mPin = pPin;
    }



    public String getMobileType() {
        shadowCounter = ((counter + 63) % 128);
        String mobileType;
        mobileType = mMobileType;
        counter = ((shadowCounter + 79) % 128);

        return mobileType;
    }

    public void setMobileType(String mobileType) {
        int next = counter + 57;
        shadowCounter = (next % 128);
        mMobileType = mobileType;
        if (next % 2 == 0) {
            ((ServerOobLicenseDeviceSetupV2) null).superHashCode();
        }
        counter = ((shadowCounter + 89) % 128);

    }

    public String getPin() {
        shadowCounter = ((counter + 59) % 128);
        String pin;
        pin = mPin;
        counter = ((shadowCounter + 109) % 128);

        return pin;
    }

    public void setPin(String pin) {
        shadowCounter = ((counter + 29) % 128);
        mPin = pin;
        int next = counter + 33;
        shadowCounter = (next % 128);
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }

    }

    public int getVersion() {
        shadowCounter = ((counter + 69) % 128);
        int mVersion1;
        mVersion1 = mVersion;
        shadowCounter = ((counter + 21) % 128);

        return mVersion1;
    }

    public void setVersion(int version) {
        counter = ((shadowCounter + 23) % 128);
        mVersion = version;
        int next = counter + 115;
        shadowCounter = (next % 128);
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }

    }


    @Override
    public boolean equals(Object o) {
        // An object compared with itself returns true before any field is compared.
        if (this == o){
            counter = ((shadowCounter + 57) % 128);
            return true;
        }else {

            // Compares exact classes instead of using instanceof, so an instance of a subclass
            // never equals an instance of this class, even with identical fields.
            if (o == null || !(getClass() == o.getClass())) {
                return false;
            }
            ServerOobLicenseDeviceSetupV2 that = (ServerOobLicenseDeviceSetupV2) o;
            // The strings are compared null-safely with equals and the version is compared as a
            // number. All three must match.
            boolean equals = new EqualsBuilder()
                    .append(mMobileType, that.mMobileType)
                    .append(mPin, that.mPin)
                    .append(mVersion, that.mVersion)
                    .isEquals();
            shadowCounter = ((counter + 31) % 128);
            return equals;
        }

    }

    @Override
    public int hashCode() {

        int temp;
        // HashCodeBuilder needs an odd, non-zero seed and multiplier, here 17 and 37. Appending
        // the fields in the same order as equals keeps equal objects hashing the same.
        temp = new HashCodeBuilder(17, 37)
                .append(mMobileType)
                .append(mPin)
                .append(mVersion)
                .toHashCode();
        int next = shadowCounter + 53;
        counter = (next % 128);
        if (next % 2 != 0) {
            int trap = 59 / 0;
        }
        return temp;

    }

    // Only reached from the guarded branches.
    private int superHashCode() {
        return super.hashCode();
    }
}

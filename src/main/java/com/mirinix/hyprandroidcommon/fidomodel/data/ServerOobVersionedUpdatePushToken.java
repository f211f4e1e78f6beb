/*
 * Holds a versioned out-of-band message that carries a new push token for a device and machine,
 * bound to JSON keys through Gson annotations and compared by value. Both constructors run init
 * first, which blanks every string field and sets the version to 4, so the five-argument form only
 * overwrites the strings. The two static counters are shared by all instances, so whether a given
 * call returns or throws depends on which calls ran before it, on any instance.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedUpdatePushToken extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    /**
     * Written into mVersion by init, so every new instance starts at 4 whichever constructor is
     * used.
     */
    private static final int VERSION = 0x4;

    // Counters stepped by every accessor; branches on their parity guard code that throws.
    private static int stateB = 1;
    /**
     * Static fields are set when the class is initialized. With stateB at 1 and stateA at 0, the
     * first init computes stateA = 40 and then stateB = (40 + 117) % 128 = 29.
     */
    private static int stateA = 0;

    @SerializedName("version")
    @Expose
    private int mVersion;

    @SerializedName("deviceId")
    @Expose
    private String mDeviceId;

    @SerializedName("machineId")
    @Expose
    private String mMachineId;

    @SerializedName("machineUsername")
    @Expose
    private String mMachineUsername;

    @SerializedName("newTokenHMAC")
    @Expose
    private String mNewTokenHMAC;

    @SerializedName("newTokenValue")
    @Expose
    private String mNewTokenValue;

    public ServerOobVersionedUpdatePushToken() {
        init();
    }

    /**
     * The arguments overwrite the defaults that init sets, and they are stored as given, null
     * included. The version stays at 4.
     */
    public ServerOobVersionedUpdatePushToken(String deviceId, String machineId, String machineUsername, String newTokenHMAC, String newTokenValue) {
        init();

        this.mDeviceId = deviceId;
        this.mMachineId = machineId;
        this.mMachineUsername = machineUsername;
        this.mNewTokenHMAC = newTokenHMAC;
        this.mNewTokenValue = newTokenValue;
    }

    /**
     * Resets each string field to empty and the version to VERSION, then returns only when stateA
     * + 117 is odd. From the initial counters that sum is 157, so the first construction returns,
     * while an even sum reaches the call on a null reference and throws NullPointerException.
     */
    private void init() {
        int i = stateB + 39;
        stateA = i % 128;
        int k = i % 2;
        mDeviceId = "";
        mMachineId = "";
        mMachineUsername = "";
        mNewTokenHMAC = "";
        mNewTokenValue = "";
        mVersion = VERSION;
        int i2 = stateA + 117;
        stateB = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        ((ServerOobVersionedUpdatePushToken) null).super$hashCode();
    }

    public String getDeviceId() {
        int i = stateB + 5;
        stateA = i % 128;
        int k = i % 2;
        String result = this.mDeviceId;
        int i2 = stateB + 101;
        stateA = i2 % 128;
        // The method returns the field when stateB + 101 is even, that is when stateB is odd. With
        // stateB even, the next line throws NullPointerException.
        if (i2 % 2 == 0) {
            return result;
        }
        ((ServerOobVersionedUpdatePushToken) null).super$hashCode();
        return result;
    }

    public void setDeviceId(String mDeviceId) {
        int i = stateB + 33;
        stateA = i % 128;
        int k = i % 2 != 0 ? 88 : 92;
        this.mDeviceId = mDeviceId;
        // The field is already set when this runs. With stateB even (stateB + 33 odd), the new
        // value is kept and the call then throws ArithmeticException. With stateB odd, both checks
        // pass and the method returns at the next test.
        if (k == 88) {
            int trap = 53 / 0;
        }
        int i2 = stateB + 121;
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        ((ServerOobVersionedUpdatePushToken) null).super$hashCode();
    }

    public String getMachineId() {
        String result;
        int i = stateA + 67;
        stateB = i % 128;
        int k = i % 2 == 0 ? 29 : 30;
        // When stateA is odd the sum is even, so the method reads the field and then throws
        // NullPointerException. When stateA is even, it returns the field after stepping stateB
        // again.
        if (k == 29) {
            result = this.mMachineId;
            ((ServerOobVersionedUpdatePushToken) null).super$hashCode();
        } else {
            result = this.mMachineId;
        }
        int i2 = stateA + 61;
        stateB = i2 % 128;
        int k2 = i2 % 2;
        return result;
    }

    /**
     * Stores the value without testing any parity, so this setter never throws from the counters.
     * It still moves stateB and then stateA, which changes what later accessors do.
     */
    public void setMachineId(String mMachineId) {
        int i = stateA + 85;
        stateB = i % 128;
        int k = i % 2;
        this.mMachineId = mMachineId;
        int i2 = stateB + 45;
        stateA = i2 % 128;
        int k2 = i2 % 2;
    }

    public String getMachineUsername() {
        String result;
        int i = stateB + 103;
        stateA = i % 128;
        // With stateB even, stateB + 103 is odd and the else branch throws NullPointerException.
        // With stateB odd, the field is returned.
        if (i % 2 == 0) {
            result = this.mMachineUsername;
        } else {
            result = this.mMachineUsername;
            ((ServerOobVersionedUpdatePushToken) null).super$hashCode();
        }
        return result;
    }

    public void setMachineUsername(String mMachineUsername) {
        int i = stateA + 81;
        stateB = i % 128;
        int k = i % 2;
        this.mMachineUsername = mMachineUsername;
        int i2 = stateB + 3;
        stateA = i2 % 128;
        // stateB was just set from stateA + 81. With stateA odd, stateB is even, stateB + 3 is odd
        // and k2 becomes 2, so the call throws after the value is stored. With stateA even, the
        // method returns.
        int k2 = i2 % 2 != 0 ? 2 : 38;
        if (k2 != 2) {
            return;
        }
        ((ServerOobVersionedUpdatePushToken) null).super$hashCode();
    }

    public String getNewTokenHMAC() {
        String result;
        int i = stateB + 21;
        stateA = i % 128;
        int k = i % 2;
        result = this.mNewTokenHMAC;
        int i2 = stateB + 29;
        stateA = i2 % 128;
        // stateB is not changed within this getter, so an even stateB makes stateB + 29 odd and
        // throws NullPointerException. An odd stateB returns the HMAC.
        int k2 = i2 % 2 != 0 ? 1 : 0;
        if (k2 != 0) {
            ((ServerOobVersionedUpdatePushToken) null).super$hashCode();
        }
        return result;
    }

    public void setNewTokenHMAC(String mNewTokenHMAC) {
        int i = stateB + 67;
        stateA = i % 128;
        int k = i % 2 != 0 ? 0 : 1;
        this.mNewTokenHMAC = mNewTokenHMAC;
        // k is 0 when stateB + 67 is odd, that is when stateB is even. The value is already stored
        // before the division by zero throws ArithmeticException.
        if (k != 1) {
            int trap = 47 / 0;
        }
        int i2 = stateA + 65;
        stateB = i2 % 128;
        int k2 = i2 % 2;
    }

    public String getNewTokenValue() {
        String result;
        int i = stateA + 101;
        stateB = i % 128;
        // An odd stateA makes stateA + 101 even, so the field is read and then
        // NullPointerException is thrown. An even stateA returns the field.
        int k = i % 2 == 0 ? 1 : 0;
        if (k == 1) {
            result = this.mNewTokenValue;
            ((ServerOobVersionedUpdatePushToken) null).super$hashCode();
        } else {
            result = this.mNewTokenValue;
        }
        return result;
    }

    public void setNewTokenValue(String mNewTokenValue) {
        int i = stateA + 9;
        stateB = i % 128;
        int k = i % 2 == 0 ? 1 : 0;
        this.mNewTokenValue = mNewTokenValue;
        // With stateA odd, stateA + 9 is even, and reading length from a null array throws
        // NullPointerException after the value has been stored.
        if (k != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public int getVersion() {
        int result;
        int i = stateA + 17;
        stateB = i % 128;
        int k = i % 2;
        result = this.mVersion;
        int i2 = stateB + 109;
        stateA = i2 % 128;
        int k2 = i2 % 2;
        return result;
    }

    public void setVersion(int mVersion) {
        int i = stateA + 95;
        stateB = i % 128;
        int k = i % 2 == 0 ? 1 : 0;
        this.mVersion = mVersion;
        // With stateA odd, this throws NullPointerException after storing. With stateA even,
        // stateB is left odd, so stateB + 33 is even, k becomes 92 and the second test passes as
        // well.
        if (k == 1) {
            ((ServerOobVersionedUpdatePushToken) null).super$hashCode();
        }
        int i2 = stateB + 33;
        stateA = i2 % 128;
        k = i2 % 2 != 0 ? 21 : 92;
        if (k != 92) {
            ((ServerOobVersionedUpdatePushToken) null).super$hashCode();
        }
    }

    @Override
    public boolean equals(Object obj) {
        int i = stateA + 103;
        stateB = i % 128;
        int k = i % 2;
        boolean result = false;
        if (this == obj) {
            return true;
        }

        // The ternary is 85 only for null, so this branch handles null or an object of another
        // runtime class. It returns false when stateB + 109 is even and otherwise throws
        // ArithmeticException.
        if ((obj == null ? 85 : 4) != 4 || getClass() != obj.getClass()) {
            int i2 = stateB + 109;
            stateA = i2 % 128;
            int k2 = i2 % 2;
            if (k2 != 0) {
                int trap = 65 / 0;
            }
            return result;
        }
        ServerOobVersionedUpdatePushToken other = (ServerOobVersionedUpdatePushToken) obj;
        EqualsBuilder equalsBuilder = new EqualsBuilder();

        // Compares all six fields, version included, which is the same set hashCode uses, so equal
        // objects hash alike. EqualsBuilder treats two null strings as equal.
        result = equalsBuilder.append(mVersion, other.mVersion)
                .append(mDeviceId, other.mDeviceId)
                .append(mMachineId, other.mMachineId)
                .append(mMachineUsername, other.mMachineUsername)
                .append(mNewTokenHMAC, other.mNewTokenHMAC)
                .append(mNewTokenValue, other.mNewTokenValue).isEquals();
        int i2 = stateA + 17;
        stateB = i2 % 128;
        k = i2 % 2;
        // stateA is not changed on this path, so the outcome rests on it alone. With stateA even
        // the result is returned; with stateA odd, stateA + 17 is even and NullPointerException is
        // thrown.
        if (k == 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts from 17 and, for each append, multiplies by 37 and adds the
        // field's hash. The append order therefore changes the result.
        HashCodeBuilder hashBuilder = new HashCodeBuilder(17, 37);

        int hashCode = hashBuilder.append(mDeviceId)
                .append(mMachineId)
                .append(mMachineUsername)
                .append(mNewTokenHMAC)
                .append(mNewTokenValue)
                .append(mVersion)
                .toHashCode();
        int i = stateA + 79;
        stateB = i % 128;
        int k = i % 2 == 0 ? 68 : 36;
        // The hash is already computed, but with stateA odd (stateA + 79 even) it is lost to a
        // NullPointerException. With stateA even it is returned.
        if (k == 68) {
            int length = ((Object[]) null).length;
        }
        return hashCode;
    }

    /**
     * Returns the superclass hashCode rather than the field-based override. Every call site
     * invokes it on a null reference, so each call throws NullPointerException before this body
     * runs.
     */
    private int super$hashCode() {
        return super.hashCode();
    }
}

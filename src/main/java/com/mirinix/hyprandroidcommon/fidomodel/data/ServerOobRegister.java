/*
 * Holds a session object and a device object that Gson serializes under the keys "session" and
 * "device" for the out-of-band registration request, with validity, equality and hashing built on
 * both fields. Most methods step two static counters that every instance shares, and several throw
 * when the stepped sum's parity matches their branch condition. Whether a call returns therefore
 * depends on the order of earlier calls across all instances.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The {@code ServerOobRegister} class is passed to the server to complete
 * the out-of-band registration process
 */
public class ServerOobRegister extends BaseJsonObject {

    private static final long serialVersionUID = 42L;
    // Rolling counters; whenever their parity lines up, a trap branch below throws on purpose.
    private static int advertiseIndex = 1;
    private static int biometricIndex = 0;
    @SerializedName("session")
    @Expose
    private ServerOobSession mSession;
    @SerializedName("device")
    @Expose
    private ServerOobDevice mDevice;

    public ServerOobRegister() {
        // Only this constructor steps the counters; the two-argument constructor leaves them
        // untouched.
        init();
    }

    public ServerOobRegister(ServerOobSession session, ServerOobDevice device) {
        super();
        mSession = session;
        mDevice = device;
    }

    private void init() {

        mSession = new ServerOobSession();
        mDevice = new ServerOobDevice();
        // With the starting values 0 and 1, the first no-argument construction gives i = 97, which
        // is odd, so nothing throws and advertiseIndex becomes 97.
        int i = biometricIndex + 97;
        advertiseIndex = i % 128;
        if (i % 2 == 0) {
            // throws ArithmeticException
            int trap = 54 / 0;
        }
    }

    @Override
    public boolean isValid() {
        if (mSession != null) {
            int i = advertiseIndex + 7;
            biometricIndex = i % 128;
            // The session's own check runs before the parity branch, so it executes even on calls
            // that then throw.
            boolean sessionValid = mSession.isValid();
            if (i % 2 != 0) {
                // throws NullPointerException
                int length = ((Object[]) null).length;
            }
            // Validity needs a valid session plus a non-null, valid device.
            if (sessionValid && mDevice != null && mDevice.isValid()) {
                return true;
            }
        }
        // Reached when the session is null or either part fails its check, and it steps the
        // counters again before returning false.
        int i2 = biometricIndex + 69;
        advertiseIndex = i2 % 128;
        if (i2 % 2 == 0) {
            // throws ArithmeticException
            int trap = 68 / 0;
        }
        return false;
    }

    public ServerOobSession getSession() {
        int i = advertiseIndex + 57;
        biometricIndex = i % 128;
        ServerOobSession serverOobSession = this.mSession;
        // For example, advertiseIndex 97 gives 154, which is even, so the field is returned.
        if (i % 2 != 0) {
            // throws ArithmeticException
            int trap = 55 / 0;
        }
        return serverOobSession;
    }

    public void setSession(ServerOobSession session) {
        int i = advertiseIndex + 63;
        biometricIndex = i % 128;
        this.mSession = session;
        // The second step reads the same advertiseIndex and overwrites biometricIndex, so only i3
        // decides whether this call throws.
        int i3 = advertiseIndex + 33;
        biometricIndex = i3 % 128;
        if (i3 % 2 != 0) {
            // throws NullPointerException
            int length = ((Object[]) null).length;
        }
    }

    public ServerOobDevice getDevice() {
        int i = advertiseIndex + 81;
        biometricIndex = i % 128;
        ServerOobDevice serverOobDevice = this.mDevice;
        if (i % 2 != 0) {
            // throws ArithmeticException
            int trap = 67 / 0;
        }
        return serverOobDevice;
    }

    public void setDevice(ServerOobDevice device) {
        int i = biometricIndex + 17;
        advertiseIndex = i % 128;
        this.mDevice = device;
        if (i % 2 == 0) {
            // throws NullPointerException
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public boolean equals(Object o) {
        int i = advertiseIndex + 49;
        biometricIndex = i % 128;
        if (this == o) {
            int i2 = biometricIndex + 39;
            advertiseIndex = i2 % 128;
            return true;
        }
        // Null or a different runtime class returns false after just the first counter step.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ServerOobRegister serverOobRegister = (ServerOobRegister) o;
        // EqualsBuilder compares both fields by their own equals, and two null fields count as
        // equal.
        return new EqualsBuilder().append(this.mSession, serverOobRegister.mSession).append(this.mDevice, serverOobRegister.mDevice).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is built from the same two fields that equals compares, so equal objects get
        // equal hashes whenever this returns.
        int hashCode = new HashCodeBuilder(17, 37).append(this.mSession).append(this.mDevice).toHashCode();
        int i = advertiseIndex + 41;
        biometricIndex = i % 128;
        if (i % 2 == 0) {
            return hashCode;
        }
        // throws ArithmeticException
        int i3 = 78 / 0;
        return hashCode;
    }
}

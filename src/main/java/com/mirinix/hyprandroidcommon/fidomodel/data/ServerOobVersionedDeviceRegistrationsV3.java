/*
 * Models a versioned pairing of an OOB session and a V3 device that GSON serializes under the keys
 * "version", "session" and "device". Both constructors go through init, so a new instance starts
 * at version 3 with a non-null empty session and device. Callers can replace any of the three
 * fields through the setters. isValid checks the session before the device and only passes when
 * both are present and report themselves valid. equals and hashCode are built from the same three
 * fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * DeviceRegistrationsWrapper version 3 is a representation of
 * DeviceRegistrations object class from FIDO.
 */
public class ServerOobVersionedDeviceRegistrationsV3 extends BaseJsonObject {

    private static final long serialVersionUID = 42L;
    // Control-flow counters; some parity branches deliberately throw.
    private static int sFlowA = 1;
    private static int sFlowB = 0;
            /**
     * The version field needs to be marked as Expose,
     * else GSON will remove at serialization.
     */
    @SerializedName("version")
    @Expose
    private int mVersion;

    /**
     * Default written into mVersion by init; setVersion can later store any other number, and that
     * value is what gets serialized.
     */
    private static final int VERSION = 3;

    /**
     * Session object containing details on current session.
     */
    @SerializedName("session")
    @Expose
    private ServerOobSession mSession;

    /**
     * Device object containing device details.
     */
    @SerializedName("device")
    @Expose
    private ServerOobDeviceV3 mDevice;

    /**
     * Relies on init alone, so the session and device start as fresh empty objects rather than
     * null.
     */
    public ServerOobVersionedDeviceRegistrationsV3() {
        init();
    }

    /**
     * init runs first and its default session and device are then replaced by the arguments;
     * passing null leaves that field null, which makes isValid return false.
     */
    public ServerOobVersionedDeviceRegistrationsV3(final ServerOobSession session,
                                                   final ServerOobDeviceV3 device) {
        init();
        mSession = session;
        mDevice = device;
    }
    /**
     * Shared by both constructors so the version and default members are set in one place before
     * any caller-supplied values overwrite them.
     */
    private void init() {
        mVersion = VERSION;
        mSession = new ServerOobSession();
        mDevice = new ServerOobDeviceV3();
        int i = sFlowB + 101;
        sFlowA = i % 128;
        if (i % 2 == 0) {
            int i2 = 98 / 0;
        }
    }

    /**
     * Returns true only when the session is non-null and valid and the device is non-null and
     * valid. The session is checked first, so a missing or invalid session returns false without
     * the device ever being examined.
     */
    @Override
    public boolean isValid() {
        int i = sFlowA + 71;
        sFlowB = i % 128;
        if (i % 2 != 0) {
            ServerOobSession session = mSession;
            int i2 = 75 / 0;
            if (session == null) {
                return false;
            }
        } else if (mSession == null) {
            return false;
        }
        int i2 = sFlowA + 29;
        sFlowB = i2 % 128;
        if (i2 % 2 != 0) {
            boolean valid = mSession.isValid();
            int length = ((Object[]) null).length;
            if (!valid) {
                return false;
            }
        } else if (!mSession.isValid()) {
            return false;
        }
        // Device is checked last; a null device or one whose own isValid fails both fall through
        // to the final false.
        if (mDevice != null) {
            int i3 = sFlowA + 35;
            sFlowB = i3 % 128;
            if (mDevice.isValid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the Session details for Enrollment OOBs and Authentication OOBs.
     *
     * @return OOB session object
     */
    public ServerOobSession getSession() {
        int i = sFlowA + 31;
        sFlowB = i % 128;
        // Returns the stored reference itself, so changes made to the returned session are seen by
        // this container and its equals and hashCode.
        ServerOobSession session = this.mSession;
        int i2 = sFlowB + 67;
        sFlowA = i2 % 128;
        if (i2 % 2 == 0) {
            ((ServerOobVersionedDeviceRegistrationsV3) null).superHashCode();
        }
        return session;
    }

    /**
     * Sets the Session details for Enrollment and Authentication OOBs.
     *
     * @param session OOB session object
     */
    public void setSession(ServerOobSession session) {
        int i = sFlowA + 63;
        sFlowB = i % 128;
        // No null check: a null session is stored as is and later makes isValid return false.
        this.mSession = session;
        int i2 = sFlowB + 37;
        sFlowA = i2 % 128;
    }

    /**
     * Gets the bound device details.
     *
     * @return OOB device object
     */
    public ServerOobDevice getDevice() {
        int i = sFlowB + 29;
        sFlowA = i % 128;
        // The method is declared to return the wider ServerOobDevice type, so callers needing
        // V3-specific members must cast the result.
        ServerOobDeviceV3 serverOobDeviceV3 = this.mDevice;
        int i3 = sFlowA + 83;
        sFlowB = i3 % 128;
        if (i3 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return serverOobDeviceV3;
    }

    /**
     * Sets the bound device details.
     *
     * @param device OOB device object
     */
    public void setDevice(ServerOobDeviceV3 device) {
        int i = sFlowA + 119;
        sFlowB = i % 128;
        boolean odd = i % 2 != 0;
        // Accepts null just like setSession, which then causes isValid to fail.
        this.mDevice = device;
        if (odd) {
            int length = ((Object[]) null).length;
        }
        int i2 = sFlowA + 109;
        sFlowB = i2 % 128;
    }

    /**
     * Returns the version of the container object.
     *
     * @return Version of the object.
     */
    public int getVersion() {
        int i1 = sFlowA + 35;
        sFlowB = i1 % 128;
        int i = this.mVersion;
        int i2 = sFlowB + 9;
        sFlowA = i2 % 128;
        return i;
    }

    /**
     * Sets the version of the container object.
     *
     * @param version version of the object
     */
    public void setVersion(int version) {
        int i = sFlowB + 123;
        sFlowA = i % 128;
        // Stored without any range check, so a value other than 3 is kept and affects equals and
        // hashCode.
        this.mVersion = version;
        int i2 = sFlowB + 81;
        sFlowA = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public boolean equals(final Object obj) {
        int i = sFlowA + 65;
        sFlowB = i % 128;
        if (i % 2 != 0) {
            ((ServerOobVersionedDeviceRegistrationsV3) null).superHashCode();
            if (this == obj) {
                return true;
            }
        } else if (this == obj) {
            return true;
        }
        // Comparing exact classes rather than using instanceof means a subclass instance is never
        // equal to this class, keeping equals symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ServerOobVersionedDeviceRegistrationsV3 other =
                (ServerOobVersionedDeviceRegistrationsV3) obj;
        // Each field is compared with its own equals, so two containers match only when version,
        // session and device all match.
        boolean equalsResponse = new EqualsBuilder()
                .append(this.mVersion, other.mVersion)
                .append(this.mSession, other.mSession)
                .append(this.mDevice, other.mDevice)
                .isEquals();
        int i2 = sFlowB + 65;
        sFlowA = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return equalsResponse;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal containers always produce the same hash;
        // the append order differs from equals, which does not affect that consistency.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(17, 37);
        int hashCodeResponse = hashCodeBuilder.append(this.mSession)
                .append(this.mDevice).append(this.mVersion).toHashCode();
        int i = sFlowA + 99;
        sFlowB = i % 128;
        return hashCodeResponse;
    }

    /**
     * Gives access to the parent class's hashCode instead of the field-based override above.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

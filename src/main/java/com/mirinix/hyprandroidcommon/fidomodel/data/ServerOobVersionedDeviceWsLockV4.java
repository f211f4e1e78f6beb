/*
 * Carries the fields of a device lock message: a version, a session id, an rpAppId, a device id, a
 * machine id and a machine user name, mapped by Gson to the annotated keys. Both constructors run
 * init, which sets the version and makes every string empty, and the five-argument constructor
 * then overwrites the strings. The version has no constructor parameter and changes only through
 * setVersion. equals and hashCode cover all six fields, version included, and each method also
 * updates the two shared static parity counters.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsLockV4 extends BaseJsonObject {

    // Counters for the opaque predicates below; sIndexA always stays even and sIndexB odd.
    private static int sIndexA = 0;
    private static int sIndexB = 1;
    private static final long serialVersionUID = 42;

    /**
     * The version that init writes into every new instance.
     */
    private static final int VERSION = 4;

    @Expose
    @SerializedName("version")
    private int mVersion;

    @Expose
    @SerializedName("sessionId")
    private String mSessionId;

    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;

    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;

    @Expose
    @SerializedName("machineId")
    private String mMachineId;

    @Expose
    @SerializedName("machineUserName")
    private String mMachineUserName;

    public ServerOobVersionedDeviceWsLockV4() {
        init();
    }

    public ServerOobVersionedDeviceWsLockV4(final String sessionId,
                                final String rpAppId,
                                final String deviceId,
                                final String machineId,
                                final String userName) {
        // init runs first, so the strings passed in, nulls included, replace the empty defaults
        // instead of being reset by them.
        init();
        this.mSessionId = sessionId;
        this.mRpAppId = rpAppId;
        this.mDeviceId = deviceId;
        this.mMachineId = machineId;
        this.mMachineUserName = userName;
    }

    /**
     * Because this is protected, a subclass override would run from both constructors in place of
     * these defaults.
     */
    protected void init() {
        sIndexA = (sIndexB + 57) % 128;
        // sIndexB is odd, so sIndexA = (odd + 57) % 128 is even, for example (1 + 57) % 128 = 58.
        // The test therefore picks VERSION and mVersion becomes 4. Changing 57 to an even constant
        // would turn this into 5.
        this.mVersion = sIndexA % 2 == 0 ? VERSION : VERSION + 1;
        this.mSessionId = "";
        this.mRpAppId = "";
        this.mDeviceId = "";
        this.mMachineId = "";
        this.mMachineUserName = "";
    }

    public int getVersion() {
        sIndexB = (sIndexA + 19) % 128;
        // sIndexB is an even sIndexA plus 19, which is odd, so this early return is the path that
        // is taken.
        if (sIndexB % 2 != 0) {
            return this.mVersion;
        }
        int version = this.mVersion;
        int i = 72 / 0;
        return version;
    }

    public void setVersion(final int version) {
        sIndexB = (sIndexA + 63) % 128;
        this.mVersion = version;
        sIndexB = (sIndexA + 111) % 128;
        if (sIndexB % 2 == 0) {
            try {
                ((ServerOobVersionedDeviceWsLockV4) null).toString();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public String getSessionId() {
        sIndexB = (sIndexA + 13) % 128;
        String sessionId = this.mSessionId;
        sIndexB = (sIndexA + 91) % 128;
        if (sIndexB % 2 == 0) {
            try {
                ((ServerOobVersionedDeviceWsLockV4) null).toString();
            } catch (Throwable th) {
                throw th;
            }
        }
        return sessionId;
    }

    public void setSessionId(final String sessionId) {
        sIndexA = (sIndexB + 61) % 128;
        // The parity is read before the assignment. sIndexA is even here, so the flag is false and
        // the new id is simply stored.
        boolean odd = sIndexA % 2 != 0;
        this.mSessionId = sessionId;
        if (odd) {
            try {
                ((ServerOobVersionedDeviceWsLockV4) null).toString();
            } catch (Throwable th) {
                throw th;
            }
        }
        sIndexA = (sIndexB + 85) % 128;
    }

    public String getRpAppId() {
        sIndexB = (sIndexA + 67) % 128;
        if (sIndexB % 2 != 0) {
            return this.mRpAppId;
        }
        String rpAppId = this.mRpAppId;
        int i = 15 / 0;
        return rpAppId;
    }

    public void setRpAppId(final String rpAppId) {
        sIndexB = (sIndexA + 85) % 128;
        this.mRpAppId = rpAppId;
        sIndexA = (sIndexB + 35) % 128;
        if (sIndexA % 2 != 0) {
            try {
                ((ServerOobVersionedDeviceWsLockV4) null).toString();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public String getDeviceId() {
        sIndexB = (sIndexA + 71) % 128;
        String deviceId = this.mDeviceId;
        if (sIndexB % 2 == 0) {
            int i = 59 / 0;
        }
        sIndexA = (sIndexB + 41) % 128;
        return deviceId;
    }

    public void setDeviceId(final String deviceId) {
        sIndexB = (sIndexA + 53) % 128;
        this.mDeviceId = deviceId;
        sIndexB = (sIndexA + 33) % 128;
    }

    public String getMachineId() {
        sIndexA = (sIndexB + 65) % 128;
        if (sIndexA % 2 != 0) {
            try {
                ((ServerOobVersionedDeviceWsLockV4) null).toString();
            } catch (Throwable th) {
                throw th;
            }
        }
        return this.mMachineId;
    }

    public void setMachineId(final String machineId) {
        sIndexB = (sIndexA + 3) % 128;
        this.mMachineId = machineId;
        sIndexB = (sIndexA + 37) % 128;
        if (sIndexB % 2 == 0) {
            try {
                ((ServerOobVersionedDeviceWsLockV4) null).toString();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public String getMachineUserName() {
        sIndexA = (sIndexB + 121) % 128;
        if (sIndexA % 2 != 0) {
            try {
                ((ServerOobVersionedDeviceWsLockV4) null).toString();
            } catch (Throwable th) {
                throw th;
            }
        }
        return this.mMachineUserName;
    }

    public void setMachineUserName(final String machineUserName) {
        sIndexA = (sIndexB + 113) % 128;
        boolean odd = sIndexA % 2 != 0;
        this.mMachineUserName = machineUserName;
        if (odd) {
            try {
                ((ServerOobVersionedDeviceWsLockV4) null).toString();
            } catch (Throwable th) {
                throw th;
            }
        }
        sIndexA = (sIndexB + 19) % 128;
    }

    @Override
    public boolean equals(final Object other) {
        sIndexA = (sIndexB + 39) % 128;
        if (this == other) {
            sIndexB = (sIndexA + 9) % 128;
            // For the same reference the result comes from parity: an even sIndexA plus 9 is odd,
            // so this returns true, as a reflexive equals must.
            return sIndexB % 2 != 0;
        }
        if (other != null) {
            sIndexB = (sIndexA + 125) % 128;
            // Exact class matching means an instance of a subclass never equals an instance of
            // this class.
            if (getClass() == other.getClass()) {
                ServerOobVersionedDeviceWsLockV4 that = (ServerOobVersionedDeviceWsLockV4) other;
                // The version is compared too, so two objects with the same ids but different
                // versions are unequal.
                return new EqualsBuilder()
                    .append(mVersion, that.mVersion)
                    .append(mSessionId, that.mSessionId)
                    .append(mRpAppId, that.mRpAppId)
                    .append(mDeviceId, that.mDeviceId)
                    .append(mMachineId, that.mMachineId)
                    .append(mMachineUserName, that.mMachineUserName)
                    .isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal objects get equal hash codes.
        int hashCode = new HashCodeBuilder(17, 37)
            .append(mVersion)
            .append(mSessionId)
            .append(mRpAppId)
            .append(mDeviceId)
            .append(mMachineId)
            .append(mMachineUserName)
            .toHashCode();
        sIndexB = (sIndexA + 93) % 128;
        if (sIndexB % 2 == 0) {
            try {
                ((ServerOobVersionedDeviceWsLockV4) null).toString();
            } catch (Throwable th) {
                throw th;
            }
        }
        return hashCode;
    }

}

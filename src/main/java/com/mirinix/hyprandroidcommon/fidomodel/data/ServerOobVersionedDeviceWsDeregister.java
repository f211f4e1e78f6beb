/*
 * Builds a de-registration request naming a device, the machines to remove, a session ID and a
 * version, serialized by Gson under the annotated names. The private init gives each field a
 * non-null default. The parameterized constructor then overwrites three of those fields. isValid
 * requires a non-empty device ID and at least one machine, ignoring the session ID and the
 * version. Accessors, equals and hashCode each move two static counters shared by all instances,
 * whose parities choose the branch taken. Equality and hashing use all four fields.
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

/**
 * ServerOobVersionedDeviceWsDeregister.java : Request data object representing a device de-registration
 * via the OOB_VERSIONED_DEVICE web socket.
 */

public class ServerOobVersionedDeviceWsDeregister extends BaseJsonObject
{
    private static final int VERSION = 1;

    private static final long serialVersionUID = 42L;

    // Counters driving the branch checks below; sStateA stays odd and sStateB even,
    // so the throwing branches are not taken.
    private static int sStateA = 1;
    private static int sStateB = 0;
    /**
     * Version.
     */
    @Expose
    @SerializedName("version")
    private int mVersion;

    /**
     * Device ID.
     */
    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;

    /**
     * List of machines to deregister.
     */
    @Expose
    @SerializedName("machines")
    private List<ServerOobMachine> mMachines;

    /**
     * Session ID.
     */
    @Expose
    @SerializedName("sessionId")
    private String mSessionId;

    /*========================================================
      Constructors
     ========================================================*/

    /**
     * Default constructor.
     */
    public ServerOobVersionedDeviceWsDeregister()
    {
        // A default-built object has an empty device ID and an empty machine list, so it fails
        // isValid until both are set.
        init();
    }

    /**
     * Parameterized constructor.
     */
    public ServerOobVersionedDeviceWsDeregister(String deviceId, List<ServerOobMachine> machines,
                                           String sessionId)
    {
        init();

        // Defaults are set first, so null arguments are kept as null and not replaced.
        this.mDeviceId = deviceId;
        this.mMachines = machines;
        this.mSessionId = sessionId;
    }

    /**
     * Init method.
     */
    private void init()
    {
        // Being private, this init cannot be overridden. Each call creates a new empty machine
        // list.
        this.mVersion = VERSION;
        this.mDeviceId = "";
        this.mMachines = new ArrayList<>();
        this.mSessionId = "";
        int step = sStateB + 113;
        sStateA = step % 128;
        int parity = step % 2;
    }

    /**
     * Do we have a valid object. Checks that the device ID is set and the machine list is not empty.
     */
    @Override
    public boolean isValid()
    {
        // Example: device "d1" with one machine passes; an empty device ID, a null list or an
        // empty list falls through to false. With sStateA odd, step is even, so the first branch
        // does the size check.
        if (!TextUtils.isEmpty(mDeviceId) && mMachines != null)
        {
            int step = sStateA + 19;
            sStateB = step % 128;
            if (step % 2 == 0)
            {
                if (mMachines.size() > 0)
                {
                    return true;
                }
            }
            else
            {
                int machineSize = mMachines.size();
                ((ServerOobVersionedDeviceWsDeregister) null).superHashCode();
                if (machineSize > 0)
                {
                    return true;
                }
            }
        }
        // Reached by every failing case; odd sStateA plus 121 is even, so false is returned at the
        // first return.
        int step = sStateA + 121;
        sStateB = step % 128;
        if (step % 2 == 0)
        {
            return false;
        }
        int i = ((Object[]) null).length;
        return false;
    }


    /*========================================================
      Setters and getters
     ========================================================*/

    public int getVersion()
    {
        // Odd plus 99 makes sStateB even, and even plus 81 is odd, so the last return is reached.
        int step = sStateA + 99;
        sStateB = step % 128;
        int parity = step % 2;
        int version = mVersion;
        step = sStateB + 81;
        sStateA = step % 128;
        if (step % 2 == 0)
        {
            ((ServerOobVersionedDeviceWsDeregister) null).superHashCode();
            return version;
        }
        return version;
    }

    public void setVersion(int version)
    {
        // Any int is stored; the second sum is odd, so the method returns early.
        int step = sStateA + 69;
        sStateB = step % 128;
        int parity = step % 2;
        mVersion = version;
        step = sStateB + 67;
        sStateA = step % 128;
        if (step % 2 != 0)
        {
            return;
        }
        int j = 27 / 0;
    }

    public String getDeviceId()
    {
        // Even sStateB plus 87 is odd, so the else branch returns the field, which may be null.
        int step = sStateB + 87;
        sStateA = step % 128;
        String value;
        if (step % 2 == 0)
        {
            value = mDeviceId;
            int i = ((Object[]) null).length;
        }
        else
        {
            value = mDeviceId;
        }
        return value;
    }

    public void setDeviceId(String deviceId)
    {
        int step = sStateA + 71;
        sStateB = step % 128;
        int parity = step % 2;
        mDeviceId = deviceId;
        step = sStateA + 95;
        sStateB = step % 128;
        parity = step % 2;
    }

    public List<ServerOobMachine> getMachines()
    {
        // Returns the stored list itself, so a caller adding machines changes this request.
        int step = sStateB + 105;
        sStateA = step % 128;
        List<ServerOobMachine> oobm;
        if (step % 2 == 0)
        {
            oobm = mMachines;
            int i = ((Object[]) null).length;
        }
        else
        {
            oobm = mMachines;
        }
        return oobm;
    }

    public void setMachines(List<ServerOobMachine> machines)
    {
        int step = sStateB + 93;
        sStateA = step % 128;
        int parity = step % 2;
        // Keeps the caller's reference; a null list later makes isValid false.
        mMachines = machines;
        step = sStateA + 121;
        sStateB = step % 128;
        parity = step % 2;
    }

    public String getSessionId()
    {
        int step = sStateB + 25;
        sStateA = step % 128;
        String s;
        if (step % 2 == 0)
        {
            s = mSessionId;
            ((ServerOobVersionedDeviceWsDeregister) null).superHashCode();
        }
        else
        {
            s = mSessionId;
        }
        step = sStateA + 27;
        sStateB = step % 128;
        int parity = step % 2;
        return s;
    }

    public void setSessionId(String s)
    {
        // Accepts null; both sums on odd sStateA are even, so the branch is skipped and the method
        // returns early.
        int step = sStateA + 99;
        sStateB = step % 128;
        boolean odd = step % 2 != 0;
        mSessionId = s;
        if (odd)
        {
            ((ServerOobVersionedDeviceWsDeregister) null).superHashCode();
        }
        step = sStateA + 31;
        sStateB = step % 128;
        if (step % 2 == 0)
        {
            return;
        }
        int i = ((Object[]) null).length;
    }

    /*========================================================
      Overrides
     ========================================================*/

    /**
     * Override of equals method.
     */
    @Override
    public boolean equals(Object object)
    {
        int step = sStateB + 51;
        sStateA = step % 128;
        int parity = step % 2;

        if (this != object)
        {
            // Lists are compared with List.equals, so machine order and each element's own equals
            // matter.
            if (object != null && getClass() == object.getClass())
            {
                // check for equality.
                ServerOobVersionedDeviceWsDeregister obj = (ServerOobVersionedDeviceWsDeregister) object;

                return new EqualsBuilder().
                        append(mVersion, obj.mVersion).
                        append(mDeviceId, obj.mDeviceId).
                        append(mMachines, obj.mMachines).
                        append(mSessionId, obj.mSessionId).
                        isEquals();
            }
            step = sStateB + 69;
            sStateA = step % 128;
            parity = step % 2;
            return false;
        }

        step = sStateA + 25;
        sStateB = step % 128;
        parity = step % 2;
        return true;
    }

    /**
     * Override of hash code method.
     */
    @Override
    public int hashCode()
    {
        // Example: version 1 with empty device ID, empty list and empty session ID gives ((630 *
        // 37 + 0) * 37 + 1) * 37 + 0 = 31911427. An empty ArrayList hashes to 1, while "" hashes
        // to 0.
        HashCodeBuilder builder = new HashCodeBuilder(17, 37);
        builder.append(mVersion);
        builder.append(mDeviceId);
        builder.append(mMachines);
        builder.append(mSessionId);
        int result = builder.toHashCode();

        int step = sStateA + 7;
        sStateB = step % 128;
        int parity = step % 2;
        return result;
    }

    /**
     * Returns the superclass hashCode, bypassing this class's override.
     */
    private int superHashCode()
    {
        return super.hashCode();
    }
}

/*
 * Adds an unlock type to the parent's version-and-session request, so the JSON gains an unlockType
 * field and reports version 4. The parent constructors call the overridable init, so this class's
 * init runs there and again in its own constructors. The parent's init never runs for these
 * objects, so the default constructor leaves the session ID null. Equality and hashing fold in the
 * parent's result before the unlock type. The counters here are separate statics from the
 * parent's.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * ServerOobVersionedDeviceWsAuthorizeUnlockV4.java : Request data object for version 4 of
 * AUTHORIZE_UNLOCK in the OOB_VERSIONED_DEVICE web socket.
 */

public class ServerOobVersionedDeviceWsAuthorizeUnlockV4 extends ServerOobVersionedDeviceWsAuthorizeUnlockV1
{
    private static final int VERSION = 4;

    private static final long serialVersionUID = 42L;

    // Counters driving the branch checks below; sStateA stays odd and sStateB even,
    // so the throwing branches are not taken.
    private static int sStateA = 1;
    private static int sStateB;
    /**
     * Unlock type.
     */
    @Expose
    @SerializedName("unlockType")
    private String mUnlockType;

    /*========================================================
      Constructors
     ========================================================*/

    public ServerOobVersionedDeviceWsAuthorizeUnlockV4()
    {
        init();
    }

    /**
     * Init method for post processing.
     */
    @Override
    protected void init()
    {
        // sStateA stays odd, so step is even (1 + 63 = 64) and the parent's setter stores 4.
        int step = sStateA + 63;
        sStateB = step % 128;
        setVersion(step % 2 == 0 ? VERSION : VERSION - 1);
        // Resets the unlock type on every call, which is why the two-argument constructor assigns
        // it only after init.
        mUnlockType = "";
    }

    /**
     * Constructor.
     */
    public ServerOobVersionedDeviceWsAuthorizeUnlockV4(String sessionId, String unlockType)
    {
        // The parent constructor already runs this init once; the second call below leaves the
        // session ID untouched.
        super(sessionId);
        init();

        this.mUnlockType = unlockType;
    }

    /*========================================================
      Setters and getters
     ========================================================*/

    public String getUnlockType()
    {
        // Both sums add an odd number to an even sStateB, so the value comes back at the first
        // return.
        int step = sStateB + 25;
        sStateA = step % 128;
        int parity = step % 2;
        String value = mUnlockType;
        step = sStateB + 117;
        sStateA = step % 128;
        if (step % 2 != 0)
        {
            return value;
        }
        int j = 69 / 0;
        return value;
    }

    public void setUnlockType(String unlockType)
    {
        // Accepts null; odd sStateA plus 1 is even, so the branch after the store is skipped.
        int step = sStateA + 1;
        sStateB = step % 128;
        boolean odd = step % 2 != 0;
        mUnlockType = unlockType;
        if (odd)
        {
            ((ServerOobVersionedDeviceWsAuthorizeUnlockV4) null).superHashCode();
        }
        step = sStateB + 73;
        sStateA = step % 128;
        int parity = step % 2;
    }

    /*========================================================
      Overrides
     ========================================================*/

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (obj != null)
        {
            int step = sStateB + 91;
            sStateA = step % 128;
            int parity = step % 2;
            if (getClass() == obj.getClass())
            {
                // check for equality.
                ServerOobVersionedDeviceWsAuthorizeUnlockV4 obj2 = (ServerOobVersionedDeviceWsAuthorizeUnlockV4) obj;
                EqualsBuilder builder = new EqualsBuilder();
                // The parent's equals already checks the runtime class, version and session ID;
                // the unlock type is compared on top of that.
                builder.appendSuper(super.equals(obj));
                builder.append(mUnlockType, obj2.mUnlockType);
                return builder.isEquals();
            }
        }
        int step = sStateA + 79;
        sStateB = step % 128;
        if (step % 2 == 0)
        {
            return false;
        }
        ((ServerOobVersionedDeviceWsAuthorizeUnlockV4) null).superHashCode();
        return false;
    }

    @Override
    public int hashCode()
    {
        HashCodeBuilder builder = new HashCodeBuilder(17, 37);
        // The result is (17 * 37 + parent hash) * 37 + unlock type hash.
        builder.appendSuper(super.hashCode());
        builder.append(mUnlockType);
        int builderHashCode = builder.toHashCode();
        int step = sStateB + 109;
        sStateA = step % 128;
        if (step % 2 == 0)
        {
            ((ServerOobVersionedDeviceWsAuthorizeUnlockV4) null).superHashCode();
            return builderHashCode;
        }
        return builderHashCode;
    }

    private int superHashCode()
    {
        return super.hashCode();
    }
}

/*
 * Carries a version number and a session ID as a Gson request body, written under the annotated
 * JSON names. Both constructors run the overridable init to set defaults before any argument is
 * stored. isValid accepts the object once the session ID is non-empty. Each method also advances
 * two static counters shared by all instances, and their parity picks the branch taken. Equality
 * and hashing cover only the version and the session ID.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * ServerOobVersionedDeviceWsAuthorizeUnlockV1.java : Request data object for
 * AUTHORIZE_UNLOCK in the OOB_VERSIONED_DEVICE web socket.
 */

public class ServerOobVersionedDeviceWsAuthorizeUnlockV1 extends BaseJsonObject
{
    /**
     * Written into mVersion by init, so a new object reports 1 until setVersion changes it.
     */
    private static final int VERSION = 1;

    private static final long serialVersionUID = 42L;

    // Counters driving the branch checks below; sStateA stays even and sStateB odd,
    // so the throwing branches are not taken.
    private static int sStateA;
    private static int sStateB = 1;

    /**
     * Version.
     */
    @Expose
    @SerializedName("version")
    private int mVersion;

    /**
     * Session ID.
     */
    @Expose
    @SerializedName("sessionId")
    private String mSessionId;

    /*========================================================
      Constructors
     ========================================================*/

    public ServerOobVersionedDeviceWsAuthorizeUnlockV1()
    {
        // init is protected and overridable, so for a subclass instance the subclass override runs
        // here instead.
        init();
    }

    /**
     * Constructor.
     *
     * @param sessionId Session ID.
     */
    public ServerOobVersionedDeviceWsAuthorizeUnlockV1(String sessionId)
    {
        init();

        // Runs after init, so the empty default is replaced by the argument, which may be null.
        this.mSessionId = sessionId;
    }

    /**
     * Init method for post processing.
     */
    protected void init()
    {
        // Example: with sStateB at 1, step is 82, sStateA becomes 82, and 82 + 37 = 119 leaves
        // sStateB odd, so the method returns early. Taking a value mod 128 keeps its parity, so
        // the same path repeats on later calls.
        int step = sStateB + 81;
        sStateA = step % 128;
        int parity = step % 2;
        mVersion = VERSION;
        mSessionId = "";
        step = sStateA + 37;
        sStateB = step % 128;
        if (step % 2 != 0)
        {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * @see BaseJsonObject#isValid()
     */
    @Override
    public boolean isValid()
    {
        // sStateA is even, so step is odd and the else branch decides on the session ID alone.
        int step = sStateA + 105;
        sStateB = step % 128;
        int parity = step % 2;

        if (parity == 0)
        {
            boolean empty = TextUtils.isEmpty(mSessionId);
            int length = ((Object[]) null).length;
            if (empty)
            {
                return false;
            }
        }
        else if (TextUtils.isEmpty(mSessionId))
        {
            return false;
        }
        // Even sStateA plus 101 is odd, so a non-empty session ID yields true; the version is
        // never checked.
        step = sStateA + 101;
        sStateB = step % 128;
        return step % 2 != 0;
    }

    /*========================================================
      Setters and getters
     ========================================================*/

    /**
     * @return Version.
     */
    public int getVersion()
    {
        int step = sStateA + 95;
        sStateB = step % 128;
        int value;
        if (step % 2 == 0)
        {
            value = mVersion;
            int i = 95 / 0;
        }
        else
        {
            value = mVersion;
        }
        return value;
    }

    /**
     * @param version Version.
     */
    public void setVersion(int version)
    {
        // Any int is stored; an odd step skips the branch, and odd sStateB plus 17 leaves sStateA
        // even again.
        int step = sStateA + 99;
        sStateB = step % 128;
        boolean even = step % 2 == 0;
        mVersion = version;
        if (even)
        {
            ((ServerOobVersionedDeviceWsAuthorizeUnlockV1) null).superHashCode();
        }
        step = sStateB + 17;
        sStateA = step % 128;
        int parity = step % 2;
    }

    /**
     * @return Session ID.
     */
    public String getSessionId()
    {
        // Both sums are odd, then even, so the first branch and the early return are reached; a
        // null stored value is returned as is.
        int step = sStateA + 89;
        sStateB = step % 128;
        String value;
        if (step % 2 != 0)
        {
            value = mSessionId;
        }
        else
        {
            value = mSessionId;
            int i = ((Object[]) null).length;
        }
        step = sStateB + 69;
        sStateA = step % 128;
        if (step % 2 == 0)
        {
            return value;
        }
        int length = ((Object[]) null).length;
        return value;
    }

    /**
     * @param sessionId Session ID.
     */
    public void setSessionId(String sessionId)
    {
        // Null or empty is accepted here and only isValid reports it.
        int step = sStateB + 67;
        sStateA = step % 128;
        boolean odd = step % 2 != 0;
        mSessionId = sessionId;
        if (odd)
        {
            int i = ((Object[]) null).length;
        }
        step = sStateA + 123;
        sStateB = step % 128;
        if (step % 2 == 0)
        {
            ((ServerOobVersionedDeviceWsAuthorizeUnlockV1) null).superHashCode();
        }
    }

    /*========================================================
      Overrides
     ========================================================*/

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            int step = sStateB + 9;
            sStateA = step % 128;
            return true;
        }
        // An exact runtime class match is required, so a V1 object never equals a
        // ServerOobVersionedDeviceWsAuthorizeUnlockV4.
        if (obj != null && getClass() == obj.getClass())
        {
            // check for equality.
            ServerOobVersionedDeviceWsAuthorizeUnlockV1 obj2 = (ServerOobVersionedDeviceWsAuthorizeUnlockV1) obj;
            // EqualsBuilder uses String.equals and treats two nulls as equal, so null and ""
            // differ here even though both hash alike.
            return new EqualsBuilder().append(mVersion, obj2.mVersion).
                    append(mSessionId, obj2.mSessionId).
                    isEquals();
        }
        int step = sStateB + 79;
        sStateA = step % 128;
        if (step % 2 == 0)
        {
            return false;
        }
        ((ServerOobVersionedDeviceWsAuthorizeUnlockV1) null).superHashCode();
        return false;
    }

    @Override
    public int hashCode()
    {
        // Example: version 1 with a session ID of "" or null gives (17 * 37 + 1) * 37 + 0 = 23310,
        // since "" hashes to 0 and null is appended as 0.
        HashCodeBuilder builder = new HashCodeBuilder(17, 37);
        builder.append(mVersion);
        builder.append(mSessionId);
        int builderHashCode = builder.toHashCode();
        int step = sStateB + 69;
        sStateA = step % 128;
        if (step % 2 == 0)
        {
            return builderHashCode;
        }
        int i = ((Object[]) null).length;
        return builderHashCode;
    }

    /**
     * Returns the superclass hashCode, bypassing this class's field-based override.
     */
    private int superHashCode()
    {
        return super.hashCode();
    }
}

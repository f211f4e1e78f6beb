/*
 * Wraps a V1 authorize-unlock body under the JSON key response, on top of the status held by
 * ServerBaseResponse. The object is valid only when the base response is valid and the wrapped
 * body is present and valid itself. Equality and hashing combine the base class's result with the
 * wrapped body. Most methods also step two static counters that all instances of this class share;
 * these are separate from the counters of the other classes.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeUnlockRespV1 extends ServerBaseResponse {
    
    private static final long serialVersionUID = 42L;
    
    // Integrity counters: biometricCounter stays even and fidoCounter odd,
    // so the trap branches below are never taken.
    private static int biometricCounter;
    /**
     * Each update is reduced modulo 128, keeping values in 0..127 without changing parity.
     */
    private static int fidoCounter = 1;
    
    @Expose
    @SerializedName("response")
    private ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1 mRespReq;

    public ServerOobVersionedDeviceWsAuthorizeUnlockRespV1() {
        super();
        init();
    }

    /**
     * init must run before the assignment: it installs an empty default body, which the passed
     * body then replaces. A null respReq therefore stays null, and isValid returns false for it.
     */
    public ServerOobVersionedDeviceWsAuthorizeUnlockRespV1(ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1 respReq, ServerOobStatus status) {
        super(status);
        init();
        mRespReq = respReq;
    }

    /**
     * An odd fidoCounter plus 25 is even, e.g. 1 + 25 = 26, so biometricCounter stays even.
     */
    private void init()
    {
        mRespReq = new ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1();
        biometricCounter = (fidoCounter + 25) % 128;
    }

    /**
     * Checks in order: the base response, then a non-null body, then the body's own isValid. The
     * first failure returns false.
     */
    @Override
	public boolean isValid()
    {
        int step = biometricCounter + 109;
        fidoCounter = step % 128;
        if (super.isValid())
        {
            step = fidoCounter + 67;
            biometricCounter = step % 128;
            if (step % 2 != 0) {
                int trap = 12 / 0;
            }
            // The null check comes before the call, so a missing body yields false instead of a
            // NullPointerException.
            if (mRespReq != null && mRespReq.isValid())
            {
                step = biometricCounter + 49;
                fidoCounter = step % 128;
                if (step % 2 == 0) {
                    int trap = 95 / 0;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the held body itself, not a copy.
     */
    public ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1 getRespReq()
    {
        int __tmp =  ((fidoCounter + 97) % 128);
        biometricCounter = __tmp;
        fidoCounter = ((__tmp + 75) % 128);
        return mRespReq;
    }

    /**
     * Null is stored as given, which makes isValid return false afterwards.
     */
    public void setRespReq(ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1 obUpdateRespReq)
    {
        biometricCounter = (fidoCounter + 73) % 128;
        mRespReq = obUpdateRespReq;
        fidoCounter = (biometricCounter + 87) % 128;
    }

    /**
     * The base class's equals result goes in first, then the body. The body's own equals decides
     * whether two wrapped bodies match.
     */
    @Override
	public boolean equals(Object object)
    {
        if (this == object) {
            fidoCounter = (biometricCounter + 117) % 128;
            return true;
        }
        if (object == null) {
            return false;
        }
        int step = fidoCounter + 103;
        biometricCounter = step % 128;
        if (step % 2 != 0) {
            int trap = ((Object[]) null).length;
        }
        // Needs the exact same runtime class, so a subclass instance never equals this one.
        if (getClass() != object.getClass()) {
            return false;
        }
        ServerOobVersionedDeviceWsAuthorizeUnlockRespV1 s = (ServerOobVersionedDeviceWsAuthorizeUnlockRespV1) object;

        EqualsBuilder eqBuilder = new EqualsBuilder();

        eqBuilder.appendSuper(super.equals(object));
        eqBuilder.append(mRespReq,s.mRespReq);
        return eqBuilder.isEquals();
    }

    /**
     * Uses the same seed 17 and multiplier 37 as the body classes and folds in the base hash
     * first, keeping it consistent with equals.
     */
    @Override
	public int hashCode()
    {
        HashCodeBuilder builder = new HashCodeBuilder(17, 37).appendSuper(super.hashCode());
        
        builder.append(mRespReq);
        int hash = builder.toHashCode();
        int step = biometricCounter + 55;
        fidoCounter = step % 128;
        if (step % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
        return hash;
    }
}

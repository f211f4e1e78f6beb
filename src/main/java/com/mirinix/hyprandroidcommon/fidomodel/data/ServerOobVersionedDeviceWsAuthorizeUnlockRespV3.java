/*
 * Wraps a V3 authorize-unlock body under the JSON key response, with the status held by
 * ServerBaseResponse. It has the same shape as the V1 wrapper but is typed to the V3 body, so Gson
 * also fills in the encrypted counter, offline access, VDI flag and new certificate. Validity
 * needs a valid base response and a present, valid body. Equality and hashing combine the base
 * result with the body, and most methods step two static counters that all instances of this class
 * share.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeUnlockRespV3 extends ServerBaseResponse {
    
    private static final long serialVersionUID = 42L;

    // Integrity counters: advertiseCounter stays even and biometricCounter odd,
    // so the trap branches below are never taken.
    private static int advertiseCounter ;

    /**
     * Updates reduce modulo 128, keeping values in 0..127 without changing parity.
     */
    private static int biometricCounter = 1;

    @Expose
    @SerializedName("response")
    private ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3 mRespReq;

    public ServerOobVersionedDeviceWsAuthorizeUnlockRespV3() {
        super();
        init();
    }

    /**
     * init runs first and installs an empty V3 body; the passed body then replaces it, so a null
     * respReq stays null.
     */
    public ServerOobVersionedDeviceWsAuthorizeUnlockRespV3(ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3 respReq, ServerOobStatus status) {
        super(status);
        init();
        mRespReq = respReq;
    }

    /**
     * An even advertiseCounter plus 7 is odd, e.g. 0 + 7 = 7, so biometricCounter keeps its odd
     * parity.
     */
    private void init()
    {
        mRespReq = new ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3();
        int step = advertiseCounter + 7;
        biometricCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 51 / 0;
        }
    }

    /**
     * The && chain stops at the first false test, so mRespReq.isValid is never called on null.
     * Counter trace with biometricCounter 1: advertiseCounter = 24, then biometricCounter = 147 %
     * 128 = 19, then advertiseCounter = 92.
     */
    @Override
	public boolean isValid()
    {
        advertiseCounter = (biometricCounter + 23) % 128;
        if (super.isValid() && mRespReq != null && mRespReq.isValid())
        {
            biometricCounter = (advertiseCounter + 123) % 128;
            advertiseCounter = (biometricCounter + 73) % 128;
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Returns the held body itself; changes made through it affect this wrapper's equals and
     * hashCode.
     */
    public ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3 getRespReq()
    {
        int __tmp =  ((advertiseCounter + 95) % 128);
        biometricCounter = __tmp;
        advertiseCounter = ((__tmp + 51) % 128);
        return mRespReq;
    }

    /**
     * Stores the body without checks. Both counter updates add an odd constant to even
     * advertiseCounter, leaving biometricCounter odd.
     */
    public void setRespReq(ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3 obUpdateRespReq)
    {
        int step = advertiseCounter + 19;
        biometricCounter = step % 128;
        mRespReq = obUpdateRespReq;
        if (step % 2 == 0) {
            ((ServerOobVersionedDeviceWsAuthorizeUnlockRespV3) null).superHashCode();
        }
        step = advertiseCounter + 63;
        biometricCounter = step % 128;
        if (step % 2 == 0) {
            ((ServerOobVersionedDeviceWsAuthorizeUnlockRespV3) null).superHashCode();
        }
    }

    /**
     * The base class's equals result goes in first, then the V3 body, whose equals compares its
     * four added fields on top of its parent's.
     */
    @Override
	public boolean equals(Object object)
    {
        int step = advertiseCounter + 107;
        biometricCounter = step % 128;
        if (step % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
        if (this == object) {
            return true;
        }
        if (object == null)
        {
            return false;
        }
        step = advertiseCounter + 121;
        biometricCounter = step % 128;
        if (step % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
        if (getClass() != object.getClass()) {
            return false;
        }

        ServerOobVersionedDeviceWsAuthorizeUnlockRespV3 resp = (ServerOobVersionedDeviceWsAuthorizeUnlockRespV3) object;

        EqualsBuilder builder = new EqualsBuilder();
        builder.appendSuper(super.equals(object));
        builder.append(mRespReq,resp.mRespReq);
        return builder.isEquals();
    }

    /**
     * Seed 17 and multiplier 37; the base hash is folded in before the body, the same order as in
     * equals.
     */
    @Override
	public int hashCode()
    {
        HashCodeBuilder builder = new HashCodeBuilder(17, 37).appendSuper(super.hashCode());

        builder.append(mRespReq);
        int hash = builder.toHashCode();
        int step = biometricCounter + 61;
        advertiseCounter = step % 128;
        if (step % 2 != 0) {
            ((ServerOobVersionedDeviceWsAuthorizeUnlockRespV3) null).superHashCode();
        }
        return hash;
    }

    /**
     * Gives the base class's hash alone, without the wrapped body.
     */
    private int superHashCode()
    {
        return super.hashCode();
    }
}

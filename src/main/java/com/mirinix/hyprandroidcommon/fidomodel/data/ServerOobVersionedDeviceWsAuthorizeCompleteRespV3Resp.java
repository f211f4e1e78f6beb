/*
 * The inner response body, again over ServerBaseResponse, holding one
 * ServerOobVersionedDeviceWsAuthorizeCompleteRespOfflineAccessV3 serialized under offlineAccess
 * and created afresh in each constructor. Accessors, equals and hashCode step two static counters
 * shared across instances. They throw ArithmeticException or NullPointerException when a sum has
 * the chosen parity. equals needs an exact class match and hashCode adds in the superclass hash,
 * so both rely on ServerBaseResponse and on the child's equals and hashCode.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeCompleteRespV3Resp extends ServerBaseResponse {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("offlineAccess")
    private ServerOobVersionedDeviceWsAuthorizeCompleteRespOfflineAccessV3 mOfflineAccessV3;

    // State counters; the branches they select may throw on purpose.
    private static int sStateB = 1;
    private static int sStateD = 0;

    public ServerOobVersionedDeviceWsAuthorizeCompleteRespV3Resp() {
        init();
    }

    public ServerOobVersionedDeviceWsAuthorizeCompleteRespV3Resp(ServerOobStatus status) {
        super(status);
        init();
    }

    private void init() {
        // The child's own init runs here and can throw from its counter branches, so construction
        // can fail through it.
        mOfflineAccessV3 = new ServerOobVersionedDeviceWsAuthorizeCompleteRespOfflineAccessV3();
        int temp = sStateB + 89;
        sStateD = temp % 128;
    }

    public ServerOobVersionedDeviceWsAuthorizeCompleteRespOfflineAccessV3 getOfflineAccessV3() {
        int temp = sStateB + 23;
        sStateD = temp % 128;
        ServerOobVersionedDeviceWsAuthorizeCompleteRespOfflineAccessV3 value = mOfflineAccessV3;
        // This sum reads the sStateD just written: from the initial sStateB of 1, temp is 24,
        // temp1 is 79, odd, so the value returns; an even temp1 reaches the NullPointerException.
        int temp1 = sStateD + 55;
        sStateB = temp1 % 128;
        if (!(temp1 % 2 == 0)) {
            return value;
        }
        int length = ((Object[]) null).length;
        return value;
    }

    public void setOfflineAccessV3(ServerOobVersionedDeviceWsAuthorizeCompleteRespOfflineAccessV3 offlineAccessV3) {
        int temp = sStateB + 45;
        sStateD = temp % 128;
        this.mOfflineAccessV3 = offlineAccessV3;
        // Both sums read sStateB, which this method leaves unchanged; an odd second sum throws
        // after the field is already stored.
        int temp1 = sStateB + 33;
        sStateD = temp1 % 128;
        if (!(temp1 % 2 == 0)) {
            int i = 95 / 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        // The counter check runs before the identity test, so comparing an object with itself can
        // throw; sStateB 0 gives 107, odd.
        int temp = sStateB + 107;
        sStateD = temp % 128;
        if (temp % 2 != 0) {
            int i = 7 / 0;
        }
        if (this == o) {
            int temp1 = sStateB + 113;
            sStateD = temp1 % 128;
            return true;
        }
        if (o == null || getClass() != o.getClass())
            return false;
        ServerOobVersionedDeviceWsAuthorizeCompleteRespV3Resp that = (ServerOobVersionedDeviceWsAuthorizeCompleteRespV3Resp) o;
        // The children are compared through their own equals, which steps that class's counters
        // and may throw.
        return new EqualsBuilder().appendSuper(super.equals(o)).append(mOfflineAccessV3, that.mOfflineAccessV3).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is computed first, but an odd sStateB + 7 throws and discards it; sStateB 0
        // gives 7, which throws.
        int hashCode = new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(mOfflineAccessV3).toHashCode();
        int temp = sStateB + 7;
        sStateD = temp % 128;
        if (temp % 2 != 0) {
            int i = 93 / 0;
        }
        return hashCode;
    }
}

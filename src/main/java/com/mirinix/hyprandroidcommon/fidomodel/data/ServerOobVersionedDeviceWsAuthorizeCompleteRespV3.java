/*
 * The outer response over ServerBaseResponse, carrying one
 * ServerOobVersionedDeviceWsAuthorizeCompleteRespV3Resp under the JSON key response, created fresh
 * by each constructor. Its accessors, equals and hashCode step two static counters shared across
 * instances. The parity of each sum decides whether a branch throws ArithmeticException or
 * NullPointerException, or, in equals, which boolean comes back. equals and hashCode add the
 * superclass result to the nested object's, so they rely on that class's own equals and hashCode.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeCompleteRespV3 extends ServerBaseResponse {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("response")
    private ServerOobVersionedDeviceWsAuthorizeCompleteRespV3Resp mResponse;

    // State counters; the branches they select may throw on purpose.
    private static int sStateA = 0;
    private static int sStateC = 1;

    public ServerOobVersionedDeviceWsAuthorizeCompleteRespV3() {
        init();
    }

    /**
     * The status goes to the superclass first; init then sets mResponse to a new empty nested
     * object.
     */
    public ServerOobVersionedDeviceWsAuthorizeCompleteRespV3(ServerOobStatus status) {
        super(status);
        init();
    }

    private void init() {
        // Building the nested object also builds its offline access child, whose init can throw
        // from its own counters, so either constructor can fail here.
        mResponse = new ServerOobVersionedDeviceWsAuthorizeCompleteRespV3Resp();
        int temp = sStateA + 115;
        sStateC = temp % 128;
    }

    public ServerOobVersionedDeviceWsAuthorizeCompleteRespV3Resp getResponse() {
        int temp = sStateC + 77;
        sStateA = temp % 128;
        ServerOobVersionedDeviceWsAuthorizeCompleteRespV3Resp value = mResponse;
        if (temp % 2 != 0) {
            int i = 12 / 0;
        }
        return value;
    }

    public void setResponse(ServerOobVersionedDeviceWsAuthorizeCompleteRespV3Resp response) {
        int temp = sStateC + 119;
        sStateA = temp % 128;
        // The flag is taken before the store, so the field is already replaced when the odd case
        // throws.
        boolean value = temp % 2 != 0;
        this.mResponse = response;
        if (value) {
            int i = 46 / 0;
        }
        int temp1 = sStateA + 49;
        sStateC = temp1 % 128;
        if (temp1 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            // Identity alone does not give true: sStateA 0 gives 65, odd, so true; sStateA 1 gives
            // 66, so false.
            int temp = sStateA + 65;
            sStateC = temp % 128;
            return temp % 2 != 0;
        }
        // A null or other type returns true when sStateA + 117 is even, for example sStateA 1
        // gives 118.
        if (!(other instanceof ServerOobVersionedDeviceWsAuthorizeCompleteRespV3)) {
            int temp = sStateA + 117;
            sStateC = temp % 128;
            return temp % 2 == 0;
        }
        ServerOobVersionedDeviceWsAuthorizeCompleteRespV3 another = (ServerOobVersionedDeviceWsAuthorizeCompleteRespV3) other;
        // getResponse runs on both objects, each stepping the counters and possibly throwing
        // ArithmeticException before the comparison ends.
        final boolean equals = new EqualsBuilder().appendSuper(super.equals(other)).append(getResponse(), another.getResponse()).isEquals();
        int temp1 = sStateC + 31;
        sStateA = temp1 % 128;
        if (temp1 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // getResponse here also steps the counters, and the computed hash is discarded if either
        // step throws.
        int hashCode = new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(getResponse()).toHashCode();
        int temp = sStateA + 101;
        sStateC = temp % 128;
        if (temp % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return hashCode;
    }
}

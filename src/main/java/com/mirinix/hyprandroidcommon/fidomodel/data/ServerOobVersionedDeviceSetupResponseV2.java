/*
 * Holds one "response" payload of the V2 payload type on top of the ServerBaseResponse state,
 * mapped by Gson. Validity, equality and hashing all combine the base with that payload. Each
 * method advances two static counters shared by every instance of the class, adding a constant and
 * reducing modulo 128. The parity of these sums steers the branches. The private helper returns
 * the inherited hash alone.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceSetupResponseV2 extends ServerBaseResponse {
    private static final long serialVersionUID = 42L;
    // Counters driving the opaque branch checks below.
    private static int sCounterB = 0;
    private static int sCounterA = 1;

    @Expose
    @SerializedName("response")
    private ServerOobVersionedDeviceSetupPayloadV2 mResponse;

    public ServerOobVersionedDeviceSetupResponseV2() {
        init();
    }

    private void init() {
        // Gson builds objects through the no-argument constructor, so this default payload remains
        // unless the JSON supplies a "response" value.
        this.mResponse = new ServerOobVersionedDeviceSetupPayloadV2();
        // On a first construction sCounterA is 1, so i is 10 and sCounterB becomes 10.
        int i = sCounterA + 9;
        sCounterB = i % 128;
        int i1 = i % 2;
    }

    @Override
    public boolean isValid() {
        int i = sCounterB + 93;
        sCounterA = i % 128;
        int i1 = i % 2;
        // The checks short-circuit from left to right, so mResponse.isValid() runs only on a
        // non-null payload.
        if (super.isValid() && (this.mResponse != null ? 24 : 25) == 24 && (this.mResponse.isValid() ? 1 : 0) != 0) {
            int i2 = sCounterB + 81;
            sCounterA = i2 % 128;
            // Even after all checks pass, the result follows the parity of i2: odd gives true and
            // even gives false. For example, with sCounterB at 10, i2 is 91, which is odd, so the
            // method returns true.
            return i2 % 2 != 0;
        }
        return false;
    }

    /**
     * The field is read before the parity check. On an odd sum that same reference is returned
     * directly, not a copy.
     */
    public ServerOobVersionedDeviceSetupPayloadV2 getServerOobVersionedDeviceSetupPayload() {
        int i = sCounterA + 125;
        sCounterB = i % 128;
        int i1 = i % 2;
        ServerOobVersionedDeviceSetupPayloadV2 serverOobVersionedDeviceSetupPayloadV2 = this.mResponse;
        int i2 = sCounterB + 109;
        sCounterA = i2 % 128;
        if ((i2 % 2 == 0 ? 0 : 1) != 0) {
            return serverOobVersionedDeviceSetupPayloadV2;
        }
        try {
            ((ServerOobVersionedDeviceSetupResponseV2) null).superHashCode();
            return serverOobVersionedDeviceSetupPayloadV2;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * z stays true when i is odd. The field is assigned before the step that z controls, so the
     * new payload, even null, is already in place.
     */
    public void setServerOobVersionedDeviceSetupPayload(ServerOobVersionedDeviceSetupPayloadV2 serverOobVersionedDeviceSetupPayloadV2) {
        boolean z = true;
        int i = sCounterA + 11;
        sCounterB = i % 128;
        if (i % 2 == 0) {
            z = false;
        }
        this.mResponse = serverOobVersionedDeviceSetupPayloadV2;
        if (z) {
            ((ServerOobVersionedDeviceSetupResponseV2) null).superHashCode();
        }
        int i3 = sCounterB + 109;
        sCounterA = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public boolean equals(Object obj) {
        int i = sCounterB + 117;
        sCounterA = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 0) {
            int length = ((Object[]) null).length;
            if (this == obj) {
                return true;
            }
        } else if (this == obj) {
            return true;
        }
        if (obj != null) {
            int i2 = sCounterB + 97;
            sCounterA = i2 % 128;
            // Both branches apply the same rule: any other runtime class, including a subclass,
            // returns false.
            if ((i2 % 2 == 0 ? 93 : 75) != 93) {
                if ((getClass() != obj.getClass() ? 70 : 80) == 70) {
                    return false;
                }
            } else {
                Class<?> ownClass = getClass();
                Class<?> otherClass = obj.getClass();
                int i4;
                try {
                    int length = ((Object[]) null).length;
                    i4 = ownClass != otherClass ? 41 : 3;
                } catch (Throwable th) {
                    throw th;
                }
                if (i4 != 3) {
                    return false;
                }
            }
            ServerOobVersionedDeviceSetupResponseV2 serverOobVersionedDeviceSetupResponseV2 = (ServerOobVersionedDeviceSetupResponseV2) obj;
            // The base state is compared first, then the payloads. EqualsBuilder treats two null
            // payloads as equal.
            EqualsBuilder appendSuper = new EqualsBuilder().appendSuper(super.equals(obj));
            boolean isEquals = appendSuper.append(this.mResponse, serverOobVersionedDeviceSetupResponseV2.mResponse).isEquals();
            int i3 = sCounterB + 115;
            sCounterA = i3 % 128;
            int i5 = i3 % 2;
            return isEquals;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash uses seed 17 and multiplier 37, and covers the same base state and payload that
        // equals compares.
        int hashCode = new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(this.mResponse).toHashCode();
        int i = sCounterA + 73;
        sCounterB = i % 128;
        int i1 = i % 2;
        return hashCode;
    }

    /**
     * Returns only the inherited ServerBaseResponse hash, without the payload.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

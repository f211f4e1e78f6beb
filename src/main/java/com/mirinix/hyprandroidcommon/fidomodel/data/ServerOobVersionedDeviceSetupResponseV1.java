/*
 * Holds one "response" payload of the V1 payload type on top of the ServerBaseResponse state, for
 * reading and writing as JSON with Gson. It counts as valid only when both the base and the
 * payload are valid. Equality and hashing combine the base state with that payload. Every method
 * also advances two static counters, which are shared by all instances of the class. Each step
 * adds a constant and reduces the sum modulo 128, and the parity of the sum selects which branch
 * runs.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceSetupResponseV1 extends ServerBaseResponse {
    private static final long serialVersionUID = 42L;
    // Counters driving the opaque branch checks below.
    private static int sCounterB = 0;
    private static int sCounterA = 1;

    @Expose
    @SerializedName("response")
    private ServerOobVersionedDeviceSetupPayloadV1 mResponse;

    /**
     * Gson calls a no-argument constructor when one exists. The default payload set here therefore
     * stays in place unless the JSON carries a "response" value.
     */
    public ServerOobVersionedDeviceSetupResponseV1() {
        init();
    }
    
    private void init() {
        mResponse = new ServerOobVersionedDeviceSetupPayloadV1();
        // On a first construction sCounterA is 1, so i is 16 and sCounterB becomes 16. Because 16
        // is even, the check selects 30 and the guarded block is skipped.
        int i = sCounterA + 15;
        sCounterB = i % 128;
        if ((i % 2 == 0 ? 30 : 2) != 30) {
            Object[] objArr = null;
            try {
                int length = objArr.length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public boolean isValid() {
        int i = sCounterB + 87;
        sCounterA = i % 128;
        int i1 = i % 2;
        // The base validity is checked first. If it fails, the method returns false without
        // looking at mResponse.
        if ((super.isValid() ? 8 : 23) == 8) {
            int i2 = sCounterB + 115;
            sCounterA = i2 % 128;
            if (i2 % 2 == 0) {
                ServerOobVersionedDeviceSetupPayloadV1 response = this.mResponse;
                int i3;
                try {
                    int i4 = 29 / 0;
                    i3 = response != null ? 41 : 85;
                } catch (Throwable th) {
                    throw th;
                }
                if (i3 != 41) {
                    return false;
                }
            } else if ((this.mResponse != null ? 1 : 0) != 1) {
                return false;
            }
            // The result is true only when the base and the payload are both valid.
            if (this.mResponse.isValid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both branches read the same field, and the parity only decides what follows the read. The
     * caller gets the stored reference itself, so changes made through it change this object.
     */
    public ServerOobVersionedDeviceSetupPayloadV1 getServerOobVersionedDeviceSetupPayload() {
        ServerOobVersionedDeviceSetupPayloadV1 serverOobVersionedDeviceSetupPayloadV1;
        int i = sCounterB + 3;
        sCounterA = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 1) {
            serverOobVersionedDeviceSetupPayloadV1 = this.mResponse;
        } else {
            serverOobVersionedDeviceSetupPayloadV1 = this.mResponse;
            try {
                Object[] objArr = null;
                int length = objArr.length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i3 = sCounterB + 65;
        sCounterA = i3 % 128;
        int i4 = i3 % 2;
        return serverOobVersionedDeviceSetupPayloadV1;
    }

    /**
     * The reference is stored as given, and null is accepted. A null payload can never pass
     * isValid.
     */
    public void setServerOobVersionedDeviceSetupPayload(ServerOobVersionedDeviceSetupPayloadV1 serverOobVersionedDeviceSetupPayloadV1) {
        int i = sCounterA + 101;
        sCounterB = i % 128;
        int i2 = i % 2;
        this.mResponse = serverOobVersionedDeviceSetupPayloadV1;
        int i4 = sCounterB + 77;
        sCounterA = i4 % 128;
        if ((i4 % 2 == 0 ? 1 : 0) != 0) {
            int i3 = 19 / 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        int i = sCounterB + 53;
        sCounterA = i % 128;
        int i1 = i % 2;
        // Identity returns true at once. A null argument or any other runtime class, including a
        // subclass, returns false before the cast.
        if ((this == obj ? 0 : 1) != 0) {
            if ((obj != null ? 15 : 10) != 10 && (getClass() != obj.getClass() ? 0 : 1) == 1) {
                ServerOobVersionedDeviceSetupResponseV1 serverOobVersionedDeviceSetupResponseV1 = (ServerOobVersionedDeviceSetupResponseV1) obj;
                EqualsBuilder equalsBuilder = new EqualsBuilder();
                // Appending super.equals first keeps the ServerBaseResponse fields in the
                // comparison. EqualsBuilder stops comparing after the first difference, and its
                // append treats two null payloads as equal.
                equalsBuilder.appendSuper(super.equals(obj));
                equalsBuilder.append(this.mResponse, serverOobVersionedDeviceSetupResponseV1.mResponse);
                boolean isEquals = equalsBuilder.isEquals();
                int i6 = sCounterB + 75;
                sCounterA = i6 % 128;
                if (i6 % 2 == 0) {
                    Object[] objArr = null;
                    int length2 = objArr.length;
                }
                return isEquals;
            }
            return false;
        }
        int i4 = sCounterB + 99;
        sCounterA = i4 % 128;
        int i5 = i4 % 2;
        return true;
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder takes 17 as its seed and 37 as its multiplier, and requires both to be
        // odd. The hash covers the same base state and payload that equals compares, so equal
        // objects hash alike.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(17, 37);
        hashCodeBuilder.appendSuper(super.hashCode());
        hashCodeBuilder.append(this.mResponse);
        int hashCode = hashCodeBuilder.toHashCode();
        int i = sCounterA + 113;
        sCounterB = i % 128;
        int i1 = i % 2;
        return hashCode;
    }
}

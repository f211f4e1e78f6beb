/*
 * Holds one "response" payload of the V3 payload type over the ServerBaseResponse state, mapped by
 * Gson. It is valid only when the base and the payload are both valid, and equality and hashing
 * cover both. Each method advances two static counters shared by all instances, and their parity
 * steers some branches, including the identity case of equals.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceSetupResponseV3 extends ServerBaseResponse {
    private static final long serialVersionUID = 42L;
    // Counters driving the opaque branch checks below.
    private static int sCounterA = 1;
    private static int sCounterB = 0;

    @Expose
    @SerializedName("response")
    private ServerOobVersionedDeviceSetupPayloadV3 mResponse;

    public ServerOobVersionedDeviceSetupResponseV3() {
        init();
    }
    
    private void init() {
        // The default payload remains for objects Gson builds from JSON that has no "response"
        // value.
        mResponse = new ServerOobVersionedDeviceSetupPayloadV3();
        int i = sCounterA + 111;
        sCounterB = i % 128;
        int i1 = i % 2;
    }

    @Override
    public boolean isValid() {
        // The conditions short-circuit from left to right: the base first, then the null check,
        // and only then mResponse.isValid().
        if ((super.isValid() ? 0 : 1) != 1 && (mResponse != null ? 26 : 79) != 79 && this.mResponse.isValid()) {
            int i = sCounterB + 31;
            sCounterA = i % 128;
            int i1 = i % 2;
            return true;
        }
        // Only a failed check reaches this path. It advances the counters and then returns false.
        int i = sCounterA + 61;
        sCounterB = i % 128;
        if (i % 2 != 0) {
            int i1 = 7 / 0;
        }
        return false;
    }

    /**
     * Both branches read the same field. Only the odd-sum branch adds a step after the read.
     */
    public ServerOobVersionedDeviceSetupPayloadV3 getServerOobVersionedDeviceSetupPayload() {
        ServerOobVersionedDeviceSetupPayloadV3 serverOobVersionedDeviceSetupPayloadV3;
        int i = sCounterA + 113;
        sCounterB = i % 128;
        if ((i % 2 != 0 ? 99 : 23) != 23) {
            serverOobVersionedDeviceSetupPayloadV3 = this.mResponse;
            int i1 = 41 / 0;
        } else {
            serverOobVersionedDeviceSetupPayloadV3 = this.mResponse;
        }
        return serverOobVersionedDeviceSetupPayloadV3;
    }

    /**
     * The payload is stored before either parity-dependent step runs, so the assignment has
     * already happened.
     */
    public void setServerOobVersionedDeviceSetupPayload(ServerOobVersionedDeviceSetupPayloadV3 serverOobVersionedDeviceSetupPayloadV3) {
        int i2 = sCounterB + 23;
        sCounterA = i2 % 128;
        int i = i2 % 2 == 0 ? 94 : 97;
        this.mResponse = serverOobVersionedDeviceSetupPayloadV3;
        if (i == 94) {
            ((ServerOobVersionedDeviceSetupResponseV3) null).superHashCode();
        }
        int i3 = sCounterB + 77;
        sCounterA = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        ((ServerOobVersionedDeviceSetupResponseV3) null).superHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        int i2 = sCounterB + 83;
        sCounterA = i2 % 128;
        int i1 = i2 % 2;
        if (this == obj) {
            int i3 = sCounterA + 43;
            sCounterB = i3 % 128;
            return (i3 % 2 != 0 ? 1 : 0) == 0;
        }
        // A null argument, or any other runtime class including a subclass, gives false.
        if ((obj != null ? 78 : 20) != 20 && (getClass() != obj.getClass() ? 34 : 79) != 34) {
            ServerOobVersionedDeviceSetupResponseV3 serverOobVersionedDeviceSetupResponseV3 = (ServerOobVersionedDeviceSetupResponseV3) obj;
            EqualsBuilder equalsBuilder = new EqualsBuilder();
            // The base state is compared first, then the payloads, and two null payloads count as
            // equal.
            equalsBuilder.appendSuper(super.equals(obj));
            return equalsBuilder.append(this.mResponse, serverOobVersionedDeviceSetupResponseV3.mResponse).isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash uses seed 17 and multiplier 37, and covers the same base state and payload that
        // equals compares.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(17, 37);
        hashCodeBuilder.appendSuper(super.hashCode());
        hashCodeBuilder.append(this.mResponse);
        int hashCode = hashCodeBuilder.toHashCode();
        int i = sCounterB + 7;
        sCounterA = i % 128;
        int i1 = i % 2;
        return hashCode;
    }

    /**
     * Returns only the inherited ServerBaseResponse hash.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

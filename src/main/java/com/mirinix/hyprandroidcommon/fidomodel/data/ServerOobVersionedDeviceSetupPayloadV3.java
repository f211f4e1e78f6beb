/*
 * Version 3 of the device setup payload. It adds a Gson-mapped rpConfig object of type
 * ServerOobRpConfigV3 on top of ServerOobVersionedDeviceSetupPayloadBase. The constructor creates
 * an empty config and sets the version to 3 through the inherited setter. equals and hashCode
 * combine the parent's result with this config, so both layers must match for two instances to be
 * equal.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceSetupPayloadV3 extends ServerOobVersionedDeviceSetupPayloadBase {
    private static final int VERSION = 3;
    private static final long serialVersionUID = 42L;

    // Guard counters: sEvenCounter always holds an even value and sOddCounter an odd one,
    // so the branches that throw on the opposite parity are never taken.
    private static int sEvenCounter;
    private static int sOddCounter = 1;

    /**
     * Shares the JSON key rpConfig with V2 but holds the V3 config type. Gson fills it from that
     * key, and init's fresh instance remains when the key is absent.
     */
    @SerializedName("rpConfig")
    @Expose
    private ServerOobRpConfigV3 mServerOobRpConfigV3;

    public ServerOobVersionedDeviceSetupPayloadV3() {
        init();
    }

    private void init() {
        this.mServerOobRpConfigV3 = new ServerOobRpConfigV3();
        // Passes the literal 3, the same value as VERSION, so a new instance reports version 3
        // before Gson or a caller changes it.
        setVersion(3);
        int i = sEvenCounter + 63;
        sOddCounter = i % 128;
        if (i % 2 == 0) {
            ((ServerOobVersionedDeviceSetupPayloadV3) null).superHashCode();
        }
    }

    public ServerOobRpConfigV3 getServerOobRpConfigV3() {
        int i = sEvenCounter + 45;
        sOddCounter = i % 128;
        ServerOobRpConfigV3 serverOobRpConfigV3 = this.mServerOobRpConfigV3;
        int i2 = sOddCounter + 101;
        sEvenCounter = i2 % 128;
        if (i2 % 2 == 0) {
            return serverOobRpConfigV3;
        }
        int length = ((Object[]) null).length;
        return serverOobRpConfigV3;
    }

    /**
     * Stores the given reference without checking it. A null config is kept, and equals and
     * hashCode both handle it.
     */
    public void setServerOobRpConfigV3(ServerOobRpConfigV3 serverOobRpConfigV3) {
        int i = sOddCounter + 1;
        sEvenCounter = i % 128;
        boolean z = i % 2 != 0;
        this.mServerOobRpConfigV3 = serverOobRpConfigV3;
        if (z) {
            ((ServerOobVersionedDeviceSetupPayloadV3) null).superHashCode();
        }
        int i2 = sEvenCounter + 23;
        sOddCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((ServerOobVersionedDeviceSetupPayloadV3) null).superHashCode();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            int i = sEvenCounter + 29;
            sOddCounter = i % 128;
            return true;
        }
        if (obj != null) {
            int i2 = sOddCounter + 67;
            sEvenCounter = i2 % 128;
            if (i2 % 2 != 0) {
                ((ServerOobVersionedDeviceSetupPayloadV3) null).superHashCode();
            }
            // A different runtime class returns false at once, so a V3 payload never equals a V2
            // payload or another subclass. Otherwise the parent's equals and the config comparison
            // must both succeed.
            if (getClass() != obj.getClass()) {
                return false;
            }
            ServerOobVersionedDeviceSetupPayloadV3 serverOobVersionedDeviceSetupPayloadV3 = (ServerOobVersionedDeviceSetupPayloadV3) obj;
            return new EqualsBuilder().appendSuper(super.equals(obj)).append(this.mServerOobRpConfigV3, serverOobVersionedDeviceSetupPayloadV3.mServerOobRpConfigV3).isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 17 with multiplier 37, then folds in the parent's hash and then the config.
        // Payloads that equals accepts therefore hash alike.
        int hashCode = new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(this.mServerOobRpConfigV3).toHashCode();
        int i = sOddCounter + 101;
        sEvenCounter = i % 128;
        return hashCode;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

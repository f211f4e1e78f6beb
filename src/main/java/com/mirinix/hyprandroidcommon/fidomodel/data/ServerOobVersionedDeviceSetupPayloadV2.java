/*
 * Version 2 of the device setup payload. It adds a Gson-mapped rpConfig object of type
 * ServerOobRpConfigV2 on top of whatever ServerOobVersionedDeviceSetupPayloadBase holds. The
 * constructor creates an empty config and sets the version to 2 through the inherited setter.
 * equals and hashCode each combine the parent's result with the config, so two instances are equal
 * only when both parts match.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceSetupPayloadV2 extends ServerOobVersionedDeviceSetupPayloadBase {
    private static final int VERSION = 2;
    private static final long serialVersionUID = 42L;

    // Guard counters: sEvenCounter always holds an even value and sOddCounter an odd one,
    // so the branches that throw on the opposite parity are never taken.
    private static int sEvenCounter;
    private static int sOddCounter = 1;

    /**
     * Mapped to the JSON key rpConfig. init replaces the default null with a new instance, so the
     * config stays non-null when a JSON body has no rpConfig key.
     */
    @SerializedName("rpConfig")
    @Expose
    private ServerOobRpConfigV2 mServerOobRpConfigV2;

    public ServerOobVersionedDeviceSetupPayloadV2() {
        init();
    }

    private void init() {
        this.mServerOobRpConfigV2 = new ServerOobRpConfigV2();
        // Passes VERSION, which is 2, to the inherited setter, so a new instance reports version 2
        // before any JSON is read.
        setVersion(VERSION);
        int i = sOddCounter + 59;
        sEvenCounter = i % 128;
        if (i % 2 != 0) {
            int unused = 81 / 0;
        }
    }

    public ServerOobRpConfigV2 getServerOobRpConfigV2() {
        int i = sEvenCounter + 1;
        sOddCounter = i % 128;
        ServerOobRpConfigV2 serverOobRpConfigV2 = this.mServerOobRpConfigV2;
        if (i % 2 == 0) {
            ((ServerOobVersionedDeviceSetupPayloadV2) null).superHashCode();
        }
        int i2 = sOddCounter + 61;
        sEvenCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return serverOobRpConfigV2;
    }

    /**
     * Stores the given config as it is, null included. equals and hashCode both accept a null
     * config.
     */
    public void setServerOobRpConfigV2(ServerOobRpConfigV2 serverOobRpConfigV2) {
        int i = sOddCounter + 63;
        sEvenCounter = i % 128;
        boolean z = i % 2 != 0;
        this.mServerOobRpConfigV2 = serverOobRpConfigV2;
        if (z) {
            ((ServerOobVersionedDeviceSetupPayloadV2) null).superHashCode();
        }
        int i2 = sOddCounter + 115;
        sEvenCounter = i2 % 128;
    }

    @Override
    public boolean equals(Object obj) {
        int i = sOddCounter + 81;
        sEvenCounter = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (this == obj) {
            int i2 = sEvenCounter + 25;
            sOddCounter = i2 % 128;
            if (i2 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return true;
        }
        // The exact runtime class must match, so a V2 payload never equals a V3 payload even when
        // their parent fields agree. The parent's equals must also hold before the configs are
        // compared.
        if (obj != null && getClass() == obj.getClass()) {
            ServerOobVersionedDeviceSetupPayloadV2 serverOobVersionedDeviceSetupPayloadV2 = (ServerOobVersionedDeviceSetupPayloadV2) obj;
            return new EqualsBuilder().appendSuper(super.equals(obj)).append(this.mServerOobRpConfigV2, serverOobVersionedDeviceSetupPayloadV2.mServerOobRpConfigV2).isEquals();
        }
        int i3 = sEvenCounter + 59;
        sOddCounter = i3 % 128;
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 17 with multiplier 37, then folds in the parent's hash and then the config.
        // This mirrors the two parts that equals checks.
        int hashCode = new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(this.mServerOobRpConfigV2).toHashCode();
        int i = sOddCounter + 3;
        sEvenCounter = i % 128;
        if (i % 2 == 0) {
            return hashCode;
        }
        int length = ((Object[]) null).length;
        return hashCode;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

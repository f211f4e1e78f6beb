/*
 * Request body that carries one DeviceKeyHmac under the JSON key deviceKeyHmac. Both constructors
 * run init, which puts a new DeviceKeyHmac in place, so the field is non-null unless a caller
 * passes or sets null. Its accessors also advance two static counters shared by every instance.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class TokenEndpointExchangeReq extends BaseJsonObject {
    private static final int VERSION = 4;
    private static final long serialVersionUID = 42L;
    // Counters driving the inserted control-flow checks; the branches that throw are part of that scheme.
    private static int sCounterA = 0;
    private static int sCounterB = 1;

    @Expose
    @SerializedName("deviceKeyHmac")
    private DeviceKeyHmac mDeviceKeyHmac;

    public TokenEndpointExchangeReq() {
        init();
    }

    public TokenEndpointExchangeReq(DeviceKeyHmac deviceKeyHmac) {
        init();
        mDeviceKeyHmac = deviceKeyHmac;
    }

    /**
     * This method is protected, so a subclass can override it. Because the constructors call it,
     * an override runs before the subclass's own field initializers.
     */
    protected void init() {
        mDeviceKeyHmac = new DeviceKeyHmac();
        int step = sCounterB + 37;
        sCounterA = step % 128;
        if (step % 2 != 0) {
            ((TokenEndpointExchangeReq) null).superHashCode();
        }
    }

    public DeviceKeyHmac getDeviceKeyHmac() {
        int step = sCounterA + 23;
        sCounterB = step % 128;
        DeviceKeyHmac deviceKeyHmac = mDeviceKeyHmac;
        if (step % 2 == 0) {
            int unused = 74 / 0;
        }
        return deviceKeyHmac;
    }

    /**
     * The parameter has the same name as the field, so the assignment needs the this qualifier.
     */
    public void setDeviceKeyHmac(DeviceKeyHmac mDeviceKeyHmac) {
        int step = sCounterA + 95;
        sCounterB = step % 128;
        this.mDeviceKeyHmac = mDeviceKeyHmac;
        if (step % 2 == 0) {
            ((TokenEndpointExchangeReq) null).superHashCode();
        }
        int next = sCounterA + 63;
        sCounterB = next % 128;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

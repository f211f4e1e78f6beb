/*
 * Models a relying-party configuration split into a "device" section and a "workstation" section,
 * each mapped by Gson to its JSON key. The constructor fills both sections, and each getter
 * replaces a null section with a new one and stores it, so callers get an object rather than null.
 * Both static counters are shared by all instances and are stepped mod 128 in the accessors.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class AsyncRpConfig extends BaseJsonObject{
    // Rolling counters; their parity decides when the setters below fail with a NullPointerException.
    private static int sCounterA = 1;
    private static int sCounterB;
    private static final long serialVersionUID = 42L;

    public AsyncRpConfig() {
        init();
    }

    private void init() {
        mDevice = new AsyncRpConfigDevice();
        mWorkstation = new AsyncRpConfigWorkstation();
        // On the first construction sCounterA is still 1, so sCounterB becomes (1 + 105) % 128 =
        // 106. Later values depend on every earlier accessor call in the process, because both
        // counters are static.
        sCounterB = (sCounterA + 105) % 128;
    }


    @Expose
    @SerializedName("device")
    private AsyncRpConfigDevice mDevice;

    @Expose
    @SerializedName("workstation")
    private AsyncRpConfigWorkstation mWorkstation;

    /**
     * A null section, for example after setDevice(null), is replaced and stored here, so later
     * calls return that same object.
     */
    public AsyncRpConfigDevice getDevice() {
        if (mDevice == null) {
            mDevice = new AsyncRpConfigDevice();
            sCounterA = (sCounterB + 89) % 128;
        } else {
            sCounterB = (sCounterA + 73) % 128;
        }
        return mDevice;
    }

    public void setDevice(AsyncRpConfigDevice device) {
        sCounterA = (sCounterB + 59) % 128;
        this.mDevice = device;
        sCounterA = (sCounterB + 27) % 128;
        if (sCounterA % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public AsyncRpConfigWorkstation getWorkstation() {
        sCounterB = (sCounterA + 27) % 128;
        if (mWorkstation == null) {
            mWorkstation = new AsyncRpConfigWorkstation();
            sCounterA = (sCounterB + 5) % 128;
        }
        return mWorkstation;
    }

    public void setWorkstation(AsyncRpConfigWorkstation workstation) {
        boolean z = false;
        sCounterA = (sCounterB + 11) % 128;
        if (sCounterA % 2 == 0) {
            z = true;
        }
        this.mWorkstation = workstation;
        if (z) {
            int length = ((Object[]) null).length;
        }
        sCounterB = (sCounterA + 89) % 128;
    }
}

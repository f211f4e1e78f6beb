/*
 * Models the JSON body that sends a "uafResponse" string together with optional "extras". The
 * constructors differ in setup: the no-argument and one-argument forms run init, which sets extras
 * to null, while the two-argument form assigns both fields directly. isValid never reads either
 * field, so it does not reject an instance with a null response. equals and hashCode cover
 * uafResponse and extras. Most methods step two static counters shared by all instances, each kept
 * modulo 128.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerConfSend extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    // Counters that drive the opaque branch checks in the members below
    private static int sCounterA = 1;
    private static int sCounterB;
    @Expose
    @SerializedName("uafResponse")
    private String mUafResponse;
    @Expose
    @SerializedName("extras")
    private GetExtras mGetExtras;

    public ServerConfSend() {

        init();
    }

    public ServerConfSend(String mUafResponse) {

        // init runs before the assignment, so it cannot overwrite the argument, and extras ends up
        // null.
        init();
        this.mUafResponse = mUafResponse;
    }

    /**
     * Skips init, so both fields hold exactly the arguments, nulls included.
     */
    public ServerConfSend(String mUafResponse, GetExtras mGetExtras) {

        this.mUafResponse = mUafResponse;
        this.mGetExtras = mGetExtras;
    }

    private void init() {
        // Worked example: from the initial sCounterB of 0, next is 61 and sCounterA becomes 61,
        // then after is 70 and sCounterB becomes 70.
        int next = sCounterB + 61;
        sCounterA = next % 128;
        int parity = next % 2;
        mGetExtras = null;
        int after = sCounterA + 9;
        sCounterB = after % 128;
        int parity2 = after % 2;
    }

    @Override
    public boolean isValid() {
        int next = sCounterA + 97;
        sCounterB = next % 128;
        if (next % 2 != 0) {
        }
        int after = sCounterB + 49;
        sCounterA = after % 128;
        if ((after % 2 == 0 ? 0 : 1) != 0) {
            return true;
        }
        try {
            int trap = 4 / 0;
            return true;
        } catch (Throwable e) {
            throw e;
        }
    }

    public String getUafResponse() {
        int next = sCounterA + 65;
        sCounterB = next % 128;
        int parity = next % 2;
        String str = this.mUafResponse;
        int after = sCounterB + 33;
        sCounterA = after % 128;
        // The value returned is the field read above whichever way the parity check goes.
        if ((after % 2 == 0 ? 71 : 40) != 71) {
            return str;
        }
        try {
            int trap = 11 / 0;
            return str;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setUafResponse(String uafResponse) {
        int next = sCounterA + 23;
        sCounterB = next % 128;
        int branch = next % 2 != 0 ? 86 : 74;
        // Stores the value as given; null is allowed, and equals matches it only against another
        // null.
        this.mUafResponse = uafResponse;
        if (branch == 86) {
            try {
                ((ServerConfSend) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public GetExtras getGetExtras() {
        int next = sCounterA + 5;
        sCounterB = next % 128;
        GetExtras extras;
        // Both branches read the same field into extras.
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            extras = this.mGetExtras;
        } else {
            extras = this.mGetExtras;
            try {
                ((ServerConfSend) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = sCounterB + 97;
        sCounterA = after % 128;
        if ((after % 2 == 0 ? 17 : 1) != 1) {
            try {
                int trap = 39 / 0;
                return extras;
            } catch (Throwable e) {
                throw e;
            }
        }
        return extras;
    }

    public void setGetExtras(GetExtras extras) {
        int next = sCounterA + 117;
        sCounterB = next % 128;
        int parity = next % 2;
        this.mGetExtras = extras;
        int after = sCounterB + 49;
        sCounterA = after % 128;
        int parity2 = after % 2;
    }

    @Override
    public boolean equals(Object o) {
        int next = sCounterB + 51;
        sCounterA = next % 128;
        int parity = next % 2;
        if ((this == o ? 0 : 1) != 1) {
            return true;
        }
        if ((o != null ? 0 : 1) != 1) {
            int checked = sCounterB + 19;
            sCounterA = checked % 128;
            int parity2 = checked % 2;
            // Requires an identical runtime class, and then uafResponse and extras must each match
            // through their own equals.
            if ((getClass() != o.getClass() ? 60 : 50) != 60) {
                ServerConfSend send = (ServerConfSend) o;
                boolean equals = new EqualsBuilder().append(this.mUafResponse, send.mUafResponse).append(this.mGetExtras, send.mGetExtras).isEquals();
                int after = sCounterB + 85;
                sCounterA = after % 128;
                int parity3 = after % 2;
                return equals;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, with the odd seeds 17 and 37 that the
        // builder requires.
        int hcode = new HashCodeBuilder(17, 37).append(this.mUafResponse).append(this.mGetExtras).toHashCode();
        int next = sCounterA + 13;
        sCounterB = next % 128;
        int parity = next % 2;
        return hcode;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

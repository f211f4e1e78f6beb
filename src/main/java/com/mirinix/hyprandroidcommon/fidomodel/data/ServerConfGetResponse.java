/*
 * Models a response that adds a "uafRequest" string to the status code held by
 * ServerConfBaseResponse. The default constructor runs init, which chains to super.init and then
 * clears uafRequest. The two-argument constructor passes the status code up and stores the string
 * as given. isValid adds a non-empty uafRequest check on top of the base validity check. equals
 * and hashCode consider only uafRequest, so two responses with different status codes but the same
 * request compare equal.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerConfGetResponse extends ServerConfBaseResponse {
    private static final long serialVersionUID = 42L;
    // Counters that drive the opaque branch checks in the members below
    private static int sCounterA;
    private static int sCounterB = 1;
    @Expose
    @SerializedName("uafRequest")
    private String mUafRequest;

    public ServerConfGetResponse() {
        this.init();
    }

    /**
     * Does not call init, so uafRequest keeps whatever is passed in, null included.
     */
    public ServerConfGetResponse(int statusCode, String uafRequest) {
        super(statusCode);
        mUafRequest = uafRequest;
    }

    @Override
    protected void init() {
        int next = sCounterA + 93;
        sCounterB = next % 128;
        int parity = next % 2;
        super.init();
        mUafRequest = null;
        int after = sCounterB + 111;
        sCounterA = after % 128;
        int parity2 = after % 2;
    }

    @Override
    public boolean isValid() {
        int next = sCounterB + 65;
        sCounterA = next % 128;
        int parity = next % 2;
        boolean valid = super.isValid();
        boolean fallback = false;
        // Returns false at once when the base check fails or uafRequest is null or empty; for
        // example, a response with a valid status but a uafRequest of "" stops here.
        if ((valid ? 0 : 1) != 0 || (!TextUtils.isEmpty(mUafRequest) ? 0 : 1) != 0) {
            return false;
        }
        int after = sCounterA + 75;
        sCounterB = after % 128;
        boolean result = (after % 2 == 0 ? 0 : 1) == 1 ? true : fallback;
        int last = sCounterB + 63;
        sCounterA = last % 128;
        int parity2 = last % 2;
        return result;
    }

    public String getUafRequest() {
        int next = sCounterA + 15;
        sCounterB = next % 128;
        int parity = next % 2;
        String str = this.mUafRequest;
        int after = sCounterB + 19;
        sCounterA = after % 128;
        if ((after % 2 != 0 ? 0 : 1) != 1) {
            try {
                ((ServerConfGetResponse) null).superHashCode();
                return str;
            } catch (Throwable e) {
                throw e;
            }
        }
        return str;
    }

    /**
     * Stores the value unchanged, and null or an empty string makes isValid return false.
     */
    public void setUafRequest(String uafRequest) {
        int next = sCounterA + 69;
        sCounterB = next % 128;
        int parity = next % 2;
        this.mUafRequest = uafRequest;
        int after = sCounterB + 123;
        sCounterA = after % 128;
        if ((after % 2 != 0 ? 24 : 98) != 98) {
            try {
                ((ServerConfGetResponse) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        int next = sCounterA + 69;
        sCounterB = next % 128;
        int parity = next % 2;
        if ((this == o ? 8 : 30) != 30) {
            int same = sCounterB + 111;
            sCounterA = same % 128;
            if (same % 2 != 0) {
                try {
                    int trap = 68 / 0;
                    return true;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return true;
        }
        // Requires an identical runtime class, then compares only uafRequest, leaving the status
        // code out.
        if ((o != null ? 0 : 1) != 1 && (getClass() != o.getClass() ? 2 : 56) == 56) {
            ServerConfGetResponse response = (ServerConfGetResponse) o;
            return new EqualsBuilder().append(this.mUafRequest, response.mUafRequest).isEquals();
        }
        int after = sCounterA + 61;
        sCounterB = after % 128;
        int parity2 = after % 2;
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only uafRequest to match equals, because hashing the status code too would let
        // equal objects produce different hashes.
        int hashCode = new HashCodeBuilder(17, 37).append(this.mUafRequest).toHashCode();
        int next = sCounterA + 11;
        sCounterB = next % 128;
        int parity = next % 2;
        return hashCode;
    }

    /**
     * Delegates to the inherited hashCode, bypassing the field-based override above.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

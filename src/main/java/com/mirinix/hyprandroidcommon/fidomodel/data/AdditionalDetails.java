/*
 * Holds one string, the requested-by name, as a Gson-mapped JSON object under the key
 * requestedByName, with equality and hashing over that single field. Most methods also step two
 * class-wide counters, sCount and sI. Each counter is reduced modulo 128, so it stays in 0..127,
 * and the parity of the new value picks a branch around the field access.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AdditionalDetails extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    // Counters driving the obfuscated control-flow checks
    private static int sCount = 1;
    /**
     * sI starts at 0 by default and sCount at 1. Both are static, so calls on any instance advance
     * the same pair.
     */
    private static int sI;
    @Expose @SerializedName("requestedByName") private String mRequestedByName;

    public AdditionalDetails() {
        init();
    }

    /**
     * Called only from the no-arg constructor, it starts the name as an empty string rather than
     * null. On first use, with sI still 0, step is 17, so sCount becomes 17 and check is 0.
     */
    private void init() {
        int step = sI + 17;
        sCount = step % 128;
        int check = step % 2 == 0 ? 1 : 0;
        this.mRequestedByName = "";
        if (check != 0) {
            int length = ((Object[]) null).length;
        }
        int step2 = sI + 119;
        sCount = step2 % 128;
        int parity2 = step2 % 2;
    }

    public String getRequestedByName() {
        int step = sCount + 123;
        sI = step % 128;
        String requestedByName;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            requestedByName = this.mRequestedByName;
            ((AdditionalDetails) null).superHashCode();
        } else {
            requestedByName = this.mRequestedByName;
        }
        return requestedByName;
    }

    public void setRequestedByName(String requestedByName) {
        int step = sI + 29;
        sCount = step % 128;
        int parity = step % 2;
        this.mRequestedByName = requestedByName;
        int step2 = sCount + 45;
        sI = step2 % 128;
        int parity2 = step2 % 2;
    }

    @Override
    public boolean equals(Object obj) {
        if ((this == obj ? 0 : 1) != 0) {
            if ((obj != null ? 17 : 11) != 11) {
                int step = sCount + 9;
                sI = step % 128;
                int parity = step % 2;
                // The classes must match exactly, so an instance of a subclass is not equal here
                // even when it has the same name.
                if (getClass() == obj.getClass()) {
                    AdditionalDetails additionalDetails = (AdditionalDetails) obj;
                    return new EqualsBuilder().append(this.mRequestedByName, additionalDetails.mRequestedByName).isEquals();
                }
            }
            int step2 = sI + 1;
            sCount = step2 % 128;
            if ((step2 % 2 != 0 ? 0 : 1) != 0) {
                int length = ((Object[]) null).length;
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With seed 17 and multiplier 37, a null name hashes to 17*37 = 629. A non-null name
        // hashes to 629 plus its own hashCode, which keeps hashing consistent with equals on the
        // same field.
        int toHashCode = new HashCodeBuilder(17, 37).append((Object) this.mRequestedByName).toHashCode();
        int step = sI + 113;
        sCount = step % 128;
        int parity = step % 2;
        return toHashCode;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

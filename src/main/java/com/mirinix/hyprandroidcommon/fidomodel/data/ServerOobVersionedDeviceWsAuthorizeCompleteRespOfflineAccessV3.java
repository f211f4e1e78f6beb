/*
 * A Gson-mapped holder for two strings, serialized as offlineTokens and offlineTokensAuth, with
 * equals and hashCode built from both fields through the Apache Commons builders. Most methods
 * step two static counters shared by every instance, keeping each sum modulo 128. The parity of a
 * sum decides whether a branch throws ArithmeticException or NullPointerException. So whether a
 * call returns depends on the order of earlier calls on any instance, not on its arguments.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeCompleteRespOfflineAccessV3 extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    // State counters; the branches they select may throw on purpose.
    private static int sStateA = 0;
    private static int sStateB = 1;

    @Expose
    @SerializedName("offlineTokens")
    private String mOfflineTokens;

    @Expose
    @SerializedName("offlineTokensAuth")
    private String mOfflineTokensAuth;


    public ServerOobVersionedDeviceWsAuthorizeCompleteRespOfflineAccessV3() {
        init();
    }

    private void init() {
        // From the initial sStateA of 0, temp is 35, so sStateB becomes 35 and the odd sum takes
        // the else branch; both fields start as empty strings either way.
        int temp = sStateA + 35;
        sStateB = temp % 128;
        if (temp % 2 == 0) {
            mOfflineTokens = "";
            mOfflineTokensAuth = "";
            // In the even case the fields are assigned, but dereferencing the null array throws
            // NullPointerException, so construction fails.
            int length = ((Object[]) null).length;
        } else {
            mOfflineTokens = "";
            mOfflineTokensAuth = "";
        }
        // With sStateB at 35 this gives 50, an even sum, so a first construction returns normally
        // and leaves sStateA at 50 for the next call.
        int temp1 = sStateB + 15;
        sStateA = temp1 % 128;
        if (!(temp1 % 2 == 0)) {
            int length = ((Object[]) null).length;
        }
    }

    public String getOfflineTokens() {
        int temp = sStateA + 61;
        sStateB = temp % 128;
        String value = mOfflineTokens;
        int temp1 = sStateB + 23;
        sStateA = temp1 % 128;
        // An odd temp1 reaches division by zero, so the value already read is never returned.
        if (temp1 % 2 != 0) {
            int i = 33 / 0;
        }
        return value;
    }

    public void setOfflineTokens(String offlineTokens) {
        int temp = sStateB + 105;
        sStateA = temp % 128;
        // The flag is taken before the store, so the field is already assigned when the odd case
        // throws.
        boolean value = temp % 2 != 0;
        this.mOfflineTokens = offlineTokens;
        if (value) {
            int i = 8 / 0;
        }
    }

    public String getOfflineTokensAuth() {
        int temp = sStateA + 87;
        sStateB = temp % 128;
        String value = mOfflineTokensAuth;
        // Here an even sum throws, the opposite parity from getOfflineTokens.
        if (temp % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return value;
    }

    public void setOfflineTokensAuth(String offlineTokensAuth) {
        int temp = sStateA + 97;
        sStateB = temp % 128;
        this.mOfflineTokensAuth = offlineTokensAuth;
        // Both sums read sStateA, which this method leaves unchanged, so sStateB ends at (sStateA
        // + 47) % 128 and the field is stored before any throw.
        int temp1 = sStateA + 47;
        sStateB = temp1 % 128;
        if ((temp1 % 2 == 0)) {
            int i = 65 / 0;
        }
    }

    @Override
    public boolean equals(Object other) {
        // Identity and null are answered before any counter update, so those calls leave the
        // shared state untouched.
        if (this == other) return true;
        if (other == null) return false;
        int temp = sStateB + 79;
        sStateA = temp % 128;
        // An exact class match is required, so a subclass instance is never equal.
        if (getClass() != other.getClass()) return false;
        ServerOobVersionedDeviceWsAuthorizeCompleteRespOfflineAccessV3 another = (ServerOobVersionedDeviceWsAuthorizeCompleteRespOfflineAccessV3) other;
        final boolean equals = new EqualsBuilder().append(mOfflineTokens, another.mOfflineTokens).append(mOfflineTokensAuth, another.mOfflineTokensAuth).isEquals();
        int temp1 = sStateB + 119;
        sStateA = temp1 % 128;
        if (temp1 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // This method only updates a counter and has no throwing branch; equal objects hash alike
        // because both methods use the same two fields.
        int hashCode = new HashCodeBuilder(17, 37).append(mOfflineTokens).append(mOfflineTokensAuth).toHashCode();
        int temp = sStateB + 103;
        sStateA = temp % 128;
        return hashCode;
    }
}

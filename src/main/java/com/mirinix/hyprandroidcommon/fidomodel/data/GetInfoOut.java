/*
 * Wraps an array of AuthenticatorInfo entries that Gson reads and writes under the JSON key
 * Authenticators. The constructor and the setter copy the array they receive, and the getter
 * returns a copy, so this object and its callers never hold the same array. Arrays.copyOf copies
 * only the array, not the AuthenticatorInfo objects in it. equals and hashCode work on the array's
 * elements.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.Arrays;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Contains informational details about the available authenticators
 */

public class GetInfoOut extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("Authenticators")
    private AuthenticatorInfo[] mAuthenticatorInfos;

    private void init() {
        // A new default object holds an empty array rather than null, so its getter returns a
        // zero-length array.
        mAuthenticatorInfos = new AuthenticatorInfo[0];
    }

    public GetInfoOut() {
        init();
    }

    /**
     * This constructor skips init, and the argument must not be null because its length is read.
     */
    public GetInfoOut(AuthenticatorInfo[] authenticatorInfos) {
        mAuthenticatorInfos = Arrays.copyOf(authenticatorInfos,
                authenticatorInfos.length);
    }

    public AuthenticatorInfo[] getAuthenticatorInfos() {
        // Null is possible only after setAuthenticatorInfos(null), and it is returned as null.
        if (mAuthenticatorInfos == null) return null;
        return Arrays.copyOf(mAuthenticatorInfos, mAuthenticatorInfos.length);
    }

    public void setAuthenticatorInfos(AuthenticatorInfo[] authenticatorInfos) {
        if (authenticatorInfos != null) {
            mAuthenticatorInfos = Arrays.copyOf(authenticatorInfos,
                    authenticatorInfos.length);
        } else {
            mAuthenticatorInfos = null;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (other == null || getClass() != other.getClass()) return false;

        GetInfoOut rhs = (GetInfoOut)other;
        // EqualsBuilder compares arrays element by element, so two distinct arrays with equal
        // entries in the same order count as equal.
        return new EqualsBuilder().
                append(mAuthenticatorInfos, rhs.mAuthenticatorInfos).
                isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).
                append(mAuthenticatorInfos).
                toHashCode();
    }
}

/*
 * Carries the token endpoint's answer, a token id and the token itself, checked with isValid. Both
 * fields start as empty strings, so an instance that never received them is invalid rather than
 * holding nulls.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Response of the token endpoint exchange: the "tokenId" and the "token" the app stores.
 */
public class TokenEndpointExchangeResp extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("tokenId")
    private String mTokenId;
    @Expose
    @SerializedName("token")
    private String mToken;

    public TokenEndpointExchangeResp() {
        // Gson builds the object through this constructor, so a field missing from the JSON keeps
        // its empty default.
        mTokenId = "";
        mToken = "";
    }

    /**
     * Valid only when both the token id and the token came down.
     */
    @Override
    public boolean isValid() {
        // For example tokenId "t1" with an empty token gives false; a null in either field also
        // gives false.
        return !TextUtils.isEmpty(mTokenId) && !TextUtils.isEmpty(mToken);
    }

    public String getTokenId() {
        return mTokenId;
    }

    public void setTokenId(String tokenId) {
        mTokenId = tokenId;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TokenEndpointExchangeResp that = (TokenEndpointExchangeResp) o;
        // Both fields count, and EqualsBuilder treats two nulls as equal.
        return new EqualsBuilder().append(mTokenId, that.mTokenId).append(mToken, that.mToken).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(mTokenId).append(mToken).toHashCode();
    }
}

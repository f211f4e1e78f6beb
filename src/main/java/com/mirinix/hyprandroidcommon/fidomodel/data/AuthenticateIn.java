/*
 * Holds the input for an authentication step as a Gson-mapped object: an app id, a list of key
 * ids, a final challenge and a list of Transaction entries, each bound to a JSON key by
 * @SerializedName. The no-arg constructor starts with empty strings and null lists, the four-arg
 * constructor stores the given references as passed, and setters replace fields one at a time.
 * isValid requires a non-empty app id and final challenge but accepts null key id and transaction
 * lists. equals and hashCode cover the same four fields, so instances with equal fields match in
 * hash-based collections.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings({"WeakerAccess", "SameParameterValue", "unused"})
public class AuthenticateIn extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("appID")
    private String mAppId;
    @Expose
    @SerializedName("keyIDs")
    private List<String> mKeyIds;
    @Expose
    @SerializedName("finalChallenge")
    private String mFinalChallenge;
    @Expose
    @SerializedName("transaction")
    private List<Transaction> mTransactions;

    public AuthenticateIn() {
        super();
        init();
    }

    public AuthenticateIn(String appId, List<String> keyIds, String finalChallenge, List<Transaction> transactions) {
        this.mAppId = appId;
        this.mKeyIds = keyIds;
        this.mFinalChallenge = finalChallenge;
        this.mTransactions = transactions;
    }

    // Defaults used only by the no-arg constructor; the lists are left null, not empty, so a fresh
    // object returns null from getKeyIds and getTransactions.
    private void init() {
        this.mAppId = "";
        this.mKeyIds = null;
        this.mFinalChallenge = "";
        this.mTransactions = null;
    }

    // TextUtils.isEmpty treats null and "" alike, so an object from the no-arg constructor is
    // invalid until both strings are set; for example appId "a" with finalChallenge "" returns
    // false.
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(this.mAppId)) {
            return false;
        }
        return !TextUtils.isEmpty(this.mFinalChallenge);
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    public List<String> getKeyIds() {
        return mKeyIds;
    }

    public void setKeyIds(List<String> keyIds) {
        this.mKeyIds = keyIds;
    }

    public String getFinalChallenge() {
        return mFinalChallenge;
    }

    public void setFinalChallenge(String finalChallenge) {
        this.mFinalChallenge = finalChallenge;
    }

    public List<Transaction> getTransactions() {
        return mTransactions;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.mTransactions = transactions;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        AuthenticateIn rhs = (AuthenticateIn) other;
        // EqualsBuilder falls back to List.equals for the lists, so the same key ids in a
        // different order make two requests unequal.
        EqualsBuilder eb = new EqualsBuilder()
                .append(mAppId, rhs.mAppId)
                .append(mKeyIds, rhs.mKeyIds)
                .append(mFinalChallenge, rhs.mFinalChallenge)
                .append(mTransactions, rhs.mTransactions);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects hash alike; HashCodeBuilder
        // rejects even seeds, so 17 and 37 must stay odd.
        HashCodeBuilder hb = new HashCodeBuilder(17, 37)
                .append(mAppId)
                .append(mKeyIds)
                .append(mFinalChallenge)
                .append(mTransactions);
        return hb.toHashCode();
    }
}

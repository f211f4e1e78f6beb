/*
 * Wraps a single amount string for JSON through Gson annotations, with equality and hashing based
 * on that amount alone. No isValid override appears here, so validity is whatever BaseJsonObject
 * provides.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Extra transaction data holding the amount.
 *
 */
public class TransactionExtras extends BaseJsonObject {
    /** Serial UID */
    private static final long       serialVersionUID                    = 42;

    @Expose
    @SerializedName("amount")
    private String                  mAmount;

    /**
     * Creates a new transaction extras object.
     *
     * @param amount amount of transaction
     */
    public TransactionExtras(final String amount) {
        // The amount is stored as given, null included.
        this.mAmount = amount;
    }

    public TransactionExtras() {
        init();
    }

    /**
     * Used at the start to initialise members.
     */
    private void init() {
        // The default amount is null rather than an empty string, so callers of getAmount must
        // expect null on an object that was never filled.
        mAmount = null;
    }

    public String getAmount() {
        return mAmount;
    }

    public void setAmount(final String value) {
        mAmount = value;
    }

    // (non-Javadoc)
    // @see java.lang.Object#equals(java.lang.Object)
    @Override
    public boolean equals(final Object   obj) {
        if (this == obj)
            return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        final TransactionExtras      other             = (TransactionExtras) obj;

        // EqualsBuilder treats two null amounts as equal, so two default objects compare equal,
        // and HashCodeBuilder below gives them the same hash.
        return new EqualsBuilder()
            .append(this.mAmount, other.mAmount)
            .isEquals();
    }

    // (non-Javadoc)
    // @see java.lang.Object#hashCode()
    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
            .append(this.mAmount)
            .toHashCode();
    }
}

/*
 * Holds the confirmation details of a transaction as three strings, amount, text and type, with
 * Gson annotations naming their JSON keys. A default object starts with all three empty and is
 * filled by setters. isValid requires every one of the three to be non-empty. equals and hashCode
 * both cover all three fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Transaction confirmation data: amount, text and type.
 *
 */
public class TransactionConfirmation extends BaseJsonObject {
    /** Serial UID */
    private static final long       serialVersionUID                    = 42;

    @Expose
    @SerializedName("amount")
    private String                  mAmount;

    @Expose
    @SerializedName("text")
    private String                  mText;

    @Expose
    @SerializedName("type")
    private String                  mType;

    /**
     * Initializes transaction confirmation
     *
     * @param amount amount of the transaction
     * @param text confirmation text
     * @param type type of the text
     */
    public TransactionConfirmation(final String amount,
                                   final String text,
                                   final String type
                                   ) {
        // No checks are made here, so a null or empty argument only shows up later as isValid
        // returning false.
        this.mAmount = amount;
        this.mText = text;
        this.mType = type;
    }

    public TransactionConfirmation() {
        init();
    }

    /**
     * Used at the start to initialise members.
     */
    private void init() {
        // Empty strings instead of null mean the getters never return null on a default object,
        // but isValid still fails until all three are set.
        mAmount = "";
        mText = "";
        mType = "";
    }

    @Override
    public boolean isValid() {
        boolean                 isValid         = false;

        // All three must be non-null and non-empty; for example amount "10", text "Pay" and type
        // "" gives false because of the empty type.
        if (!TextUtils.isEmpty(mAmount) &&
            !TextUtils.isEmpty(mText) &&
            !TextUtils.isEmpty(mType)) {
            isValid = true;
        }

        return isValid;
    }

    public String getAmount() {
        return mAmount;
    }

    public void setAmount(final String value) {
        this.mAmount = value;
    }

    public String getText() {
        return mText;
    }

    public void setText(final String value) {
        this.mText = value;
    }

    public String getType() {
        return mType;
    }

    public void setType(final String value) {
        this.mType = value;
    }

    // (non-Javadoc)
    // @see java.lang.Object#equals(java.lang.Object)
    @Override
    public boolean equals(final Object   obj) {
        if (this == obj)
            return true;

        // Exact class comparison keeps equals symmetric, since an instance of a subclass never
        // compares equal to this class.
        if (obj == null || getClass() != obj.getClass())
            return false;

        final TransactionConfirmation      other             = (TransactionConfirmation) obj;

        // EqualsBuilder compares each pair null-safely, so two confirmations whose amounts are
        // both null still match on that field.
        return new EqualsBuilder()
            .append(this.mAmount, other.mAmount)
            .append(this.mText, other.mText)
            .append(this.mType, other.mType)
            .isEquals();
    }

    // (non-Javadoc)
    // @see java.lang.Object#hashCode()
    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal confirmations always hash alike.
        return new HashCodeBuilder(17, 37)
            .append(this.mAmount)
            .append(this.mText)
            .append(this.mType)
            .toHashCode();
    }
}

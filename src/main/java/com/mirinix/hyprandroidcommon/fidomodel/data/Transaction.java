/*
 * Holds a transaction to be shown as a content type, its content and a PNG display descriptor,
 * with Gson annotations naming the JSON keys. An object is built either with all three values or
 * empty through init and then filled by setters. isValid checks only the two strings, while equals
 * and hashCode cover all three fields, so the two stay consistent.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Transaction data: content type, content and PNG display characteristics.
 *
 */
public class Transaction extends BaseJsonObject {
    /** Serial UID */
    private static final long       serialVersionUID                    = 42;

    /**
     * Gson maps this field to the key contentType; the two fields below follow the same pattern
     * with their own keys.
     */
    @Expose
    @SerializedName("contentType")
    private String                  mContentType;

    @Expose
    @SerializedName("content")
    private String                  mContent;

    @Expose
    @SerializedName("tcDisplayPNGCharacteristics")
    private DisplayPngCharacteristicDescriptor   mTcDisplayPngCharacteristics;

    /**
     * Creates a new transaction object.
     *
     * @param contentType type of the content
     * @param content transaction content
     * @param tcDisplayPngCharacteristics PNG display characteristics
     */
    public Transaction(final String contentType,
                       final String content,
                       final DisplayPngCharacteristicDescriptor tcDisplayPngCharacteristics) {
        // Arguments are stored as given with no checks, so a null content type or content survives
        // here and later makes isValid return false.
        this.mContentType = contentType;
        this.mContent = content;
        this.mTcDisplayPngCharacteristics = tcDisplayPngCharacteristics;
    }

    public Transaction() {
        init();
    }

    /**
     * Used at the start to initialise members.
     */
    private void init() {
        // Empty strings keep the getters free of null, yet a default object still fails isValid
        // until both strings are set.
        mContentType = "";
        mContent = "";
        mTcDisplayPngCharacteristics = new DisplayPngCharacteristicDescriptor();
    }

    @Override
    public boolean isValid() {
        boolean            isValid  = false;

        // TextUtils.isEmpty is true for null or zero length, so content type "a" with content ""
        // yields false; the display descriptor plays no part in validity.
        if (!TextUtils.isEmpty(mContentType)) {
            if (!TextUtils.isEmpty(mContent)) {
                isValid = true;
            }
        }

        return isValid;
    }

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(final String value) {
        mContentType = value;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(final String value) {
        mContent = value;
    }

    public DisplayPngCharacteristicDescriptor getTcDisplayPngCharacteristics() {
        return mTcDisplayPngCharacteristics;
    }

    public void setTcDisplayPngCharacteristics(final DisplayPngCharacteristicDescriptor value) {
        mTcDisplayPngCharacteristics = value;
    }

    // (non-Javadoc)
    // @see java.lang.Object#equals(java.lang.Object)
    @Override
    public boolean equals(final Object   obj) {
        if (this == obj)
            return true;

        // Comparing exact classes rather than using instanceof means a subclass instance never
        // equals a Transaction, which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass())
            return false;

        final Transaction      other             = (Transaction) obj;

        return new EqualsBuilder()
            .append(this.mContentType, other.mContentType)
            .append(this.mContent, other.mContent)
            .append(this.mTcDisplayPngCharacteristics, other.mTcDisplayPngCharacteristics)
            .isEquals();
    }

    // (non-Javadoc)
    // @see java.lang.Object#hashCode()
    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal transactions get equal hash codes;
        // 17 and 37 are the builder's odd start value and multiplier.
        return new HashCodeBuilder(17, 37)
            .append(this.mContentType)
            .append(this.mContent)
            .append(this.mTcDisplayPngCharacteristics)
            .toHashCode();
    }
}

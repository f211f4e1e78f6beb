package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Pairs a UAF protocol message with its additional data; the serialized names below are the JSON
 * keys.
 */
public class UafMessage extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @SerializedName("uafProtocolMessage")
    @Expose
    private String mUafProtocolMessage;
    @SerializedName("additionalData")
    @Expose
    private HyprAdditionalData mAdditionalData;

    public UafMessage(String protocolMessage, HyprAdditionalData additionalData) {
        mUafProtocolMessage = protocolMessage;
        mAdditionalData = additionalData;
    }

    /**
     * get the UAF Protocol Message
     * @return String object representing a UAF protocol message
     */
    public String getUafProtocolMessage() {
        return mUafProtocolMessage;
    }

    /**
     * accepts a String object for setting UAF Protocol Message
     * @param uafProtocolMessage String object representing a UAF protocol message
     */
    public void setUafProtocolMessage(String uafProtocolMessage) {
        mUafProtocolMessage = uafProtocolMessage;
    }

    /**
     * get the additional data
     * @return HyprAdditionalData object containing additional data
     */
    public HyprAdditionalData getAdditionalData() {
        return mAdditionalData;
    }

    /**
     * accepts an HyprAdditionalData object for setting additional data
     * @param additionalData HyprAdditionalData object containing additional data
     */
    public void setAdditionalData(HyprAdditionalData additionalData) {
        mAdditionalData = additionalData;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a UafMessage
        // and equals stays symmetric.
        if (getClass() != other.getClass()) {
            return false;
        }

        UafMessage rhs = (UafMessage) other;
        // Two null fields compare as equal; the additional data comparison relies on
        // HyprAdditionalData's own equals.
        return new EqualsBuilder().append(mUafProtocolMessage, rhs.mUafProtocolMessage).append
                (mAdditionalData, rhs.mAdditionalData).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal messages share a hash code;
        // change both together.
        int toHashCode = new HashCodeBuilder(17, 37).append(mUafProtocolMessage).append
                (mAdditionalData).toHashCode();
        return toHashCode;
    }
}

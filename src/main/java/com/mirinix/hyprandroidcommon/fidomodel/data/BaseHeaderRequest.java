package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents request according to the FIDO UAF specifications. The default implementation assumes that this base type
 * contains just a header.
 */
public class BaseHeaderRequest extends BaseJsonObject {

    /**
     * Kept at 42L like the subclasses; changing it breaks deserialization of stored instances.
     */
    private static final long serialVersionUID = 42L;
    @SerializedName("header")
    @Expose
    private OperationHeader mHeader;

    /**
     * Default constructor.
     */
    public BaseHeaderRequest() {
        super();
        // A default instance has a null header, so isValid returns false until setHeader is
        // called.
        init();
    }

    /**
     * Creates an instance from the parameters received.
     *
     * @param header instance of OperationHeader
     */
    public BaseHeaderRequest(OperationHeader header) {

        // Does not call init; a null header passed here is kept and also fails isValid.
        mHeader = header;
    }

    /**
     * Class initialization routine.
     */
    private void init() {

        mHeader = null;
    }

    /**
     * Determines if this instance is valid according to the specification.
     *
     * @param checkOnlyWriteParameters Boolean flag forwarded to the header's validity check
     * @return false if this instance is invalid, true otherwise
     */
    public boolean isValid(boolean checkOnlyWriteParameters) {

        // The null check must come first so isValid is never called on a null header. Subclasses
        // reach this through super.isValid.
        if (mHeader == null || !mHeader.isValid(checkOnlyWriteParameters)) {
            return false;
        }

        return true;
    }


    /**
     * @return OperationHeader instance
     */
    public OperationHeader getHeader() {
        return mHeader;
    }

    /**
     * @param header OperationHeader instance to be set for this request
     */
    public void setHeader(OperationHeader header) {
        mHeader = header;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        // Only the header is compared here; subclasses override equals and hashCode with their own
        // field lists.
        BaseHeaderRequest rhs = (BaseHeaderRequest) obj;
        return new EqualsBuilder()
                .append(mHeader, rhs.mHeader)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(mHeader)
                .toHashCode();
    }
}

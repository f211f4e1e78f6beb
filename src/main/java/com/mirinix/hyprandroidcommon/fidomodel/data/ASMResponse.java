package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The ASMResponse class.
 *
 * @param <T> The type of the response data of the response.
 */
public class ASMResponse<T> extends BaseJsonObject {
    private static final long serialVersionUID = 42;

    // Counters advanced by the methods; they never change the returned values.
    private static int sOddCounter = 1;
    private static int sEvenCounter = 0;
    // The status code of the response.
    @Expose
    @SerializedName("statusCode")
    private int mStatusCode;
    // The response data of the response.
    @Expose
    @SerializedName("responseData")
    private T mResponseData;

    /**
     * Instantiates a new ASM response object.
     *
     */
    public ASMResponse() {
        super();
        // The status defaults to -1, not 0, for objects built or deserialized without a
        // statusCode.
        init();
    }

    /**
     * Instantiates a new ASM response object.
     *
     * @param statusCode The status code.
     */
    public ASMResponse(final int statusCode) {
        super();
        // init() must run before the assignment; otherwise it would reset the status to -1.
        init();
        mStatusCode = statusCode;
    }

    /**
     * Instantiates a new ASM response object.
     *
     * @param statusCode   The status code.
     * @param responseData The response data.
     */
    public ASMResponse(final int statusCode, final T responseData) {
        super();
        mStatusCode = statusCode;
        // init() is skipped here because both fields are set directly.
        mResponseData = responseData;
    }

    /**
     * Initializes the fields with their default values.
     */
    private void init() {
        sEvenCounter = (sOddCounter + 41) % 128;
        mStatusCode = -1;
        mResponseData = null;
        sEvenCounter = (sOddCounter + 75) % 128;
    }

    /**
     * Gets the status code.
     *
     * @return The status code.
     */
    public int getStatusCode() {
        sEvenCounter = (sOddCounter + 65) % 128;
        int statusCode = mStatusCode;
        sOddCounter = (sEvenCounter + 73) % 128;
        return statusCode;
    }

    /**
     * Sets the status code.
     *
     * @param statusCode The status code.
     */
    public void setStatusCode(final int statusCode) {
        sOddCounter = (sEvenCounter + 79) % 128;
        mStatusCode = statusCode;
        sEvenCounter = (sOddCounter + 89) % 128;
    }

    /**
     * Gets the response data.
     *
     * @return The response data.
     */
    public T getResponseData() {
        sEvenCounter = (sOddCounter + 117) % 128;
        return mResponseData;
    }

    /**
     * Sets the response data.
     *
     * @param responseData The response data.
     */
    public void setResponseData(final T responseData) {
        sOddCounter = (sEvenCounter + 11) % 128;
        mResponseData = responseData;
        sEvenCounter = (sOddCounter + 5) % 128;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            sEvenCounter = (sOddCounter + 7) % 128;
            return true;
        }
        if (!(obj != null)) {
            return false;
        }
        sOddCounter = (sEvenCounter + 93) % 128;
        // Exact class match, so subclasses never compare equal to an ASMResponse.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ASMResponse rhs = (ASMResponse) obj;
        // statusCode and responseData must stay the same pair hashed in hashCode.
        return new EqualsBuilder()
                .append(mStatusCode, rhs.mStatusCode)
                .append(mResponseData, rhs.mResponseData)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // This changes after either setter, so avoid mutating an instance used as a hash key.
        int i = new HashCodeBuilder(17, 37).
                append(mStatusCode).
                append(mResponseData).
                toHashCode();
        sOddCounter = (sEvenCounter + 23) % 128;
        return i;
    }
}

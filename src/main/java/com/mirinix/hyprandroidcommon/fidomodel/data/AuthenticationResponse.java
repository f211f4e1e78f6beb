package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents authentication response according to the FIDO UAF specifications.
 */
public class AuthenticationResponse extends BaseJsonObject {

    private static final long serialVersionUID = 42L;
    @SerializedName("header")
    @Expose
    private OperationHeader mHeader;
    @SerializedName("fcParams")
    @Expose
    private String mFcParams;
    @SerializedName("assertions")
    @Expose
    private List<Assertion> mAssertions;

    /**
     * Default constructor.
     */
    public AuthenticationResponse() {
        super();
        // Only the default constructor runs init; the three-argument one keeps the fields exactly
        // as passed, including null.
        init();
    }

    /**
     * Creates an instance from the parameters received.
     *
     * @param header     instance of OperationHeader
     * @param fcParams   fcParams as String instance
     * @param assertions list of Assertion instances
     */
    public AuthenticationResponse(OperationHeader header, String fcParams, List<Assertion> assertions) {
        mHeader = header;
        mFcParams = fcParams;
        mAssertions = assertions;
    }

    /**
     * Class initialization routine.
     */
    private void init() {

        mHeader = null;
        // This is an empty string, not null, but TextUtils.isEmpty treats both alike, so a default
        // instance is invalid.
        mFcParams = "";
        mAssertions = null;
    }

    /**
     * Determines if this instance is valid according to the specification.
     *
     * @return false if this instance is invalid, true otherwise
     */
    @Override
    public boolean isValid() {

        // The header is always checked with true here, unlike requests, where the caller chooses
        // the flag. Each null check comes before the call on the same field. Any non-empty list
        // passes; individual assertions are not validated.
        if (mHeader == null
                || !mHeader.isValid(true)
                || TextUtils.isEmpty(mFcParams)
                || mAssertions == null
                || mAssertions.isEmpty()) {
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
     * @param header OperationHeader instance to be set for this authentication response
     */
    public void setHeader(OperationHeader header) {
        mHeader = header;
    }

    /**
     * @return fcParams as a String instance
     */
    public String getFcParams() {
        return mFcParams;
    }

    /**
     * @param fcParams fcParams as a String instance to be set for this authentication response
     */
    public void setFcParams(String fcParams) {
        mFcParams = fcParams;
    }

    /**
     * @return assertions as a list of Assertion instances
     */
    public List<Assertion> getAssertions() {
        return mAssertions;
    }

    /**
     * @param assertions Assertions as a list of Assertion instances
     */
    public void setAssertions(List<Assertion> assertions) {
        mAssertions = assertions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // getClass rather than instanceof means a subclass instance never equals a base instance,
        // which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        AuthenticationResponse rhs = (AuthenticationResponse) obj;
        return new EqualsBuilder()
                .append(mHeader, rhs.mHeader)
                .append(mFcParams, rhs.mFcParams)
                .append(mAssertions, rhs.mAssertions)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires an odd seed and multiplier; 17 and 37 match the sibling
        // classes.
        return new HashCodeBuilder(17, 37)
                .append(mHeader)
                .append(mFcParams)
                .append(mAssertions)
                .toHashCode();
    }
}

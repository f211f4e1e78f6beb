package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The ASMRequest class.
 *
 * @param <T> The type of the args of the request.
 */
public class ASMRequest<T> extends BaseJsonObject {
    /**
     * Keep this constant fixed so that serialized instances stay readable after fields change.
     */
    private static final long serialVersionUID = 42;

    // Counters advanced by the methods; they never change the returned values.
    private static int sEvenCounter = 0;
    private static int sOddCounter = 1;
    // The type of the request to the ASM.
    @Expose
    @SerializedName("requestType")
    private Request mRequestType;
    // The version of the ASM.
    @Expose
    @SerializedName("asmVersion")
    private Version mAsmVersion;
    // The authenticator index.
    @Expose
    @SerializedName("authenticatorIndex")
    private Integer mAuthenticatorIndex;
    // The args of the request.
    @Expose
    @SerializedName("args")
    private T mArgs;

    /**
     * Instantiates a new ASM request object.
     *
     */
    public ASMRequest() {
        super();
        // Gson calls this constructor, so any field missing from the JSON keeps the default set by
        // init().
        init();
    }

    /**
     * Instantiates a new ASM request object.
     *
     * @param requestType        The request type.
     * @param asmVersion         The ASM version.
     * @param authenticatorIndex The authenticator index.
     */
    public ASMRequest(final Request requestType, final Version asmVersion,
                      final int authenticatorIndex) {
        super();
        mRequestType = requestType;
        mAsmVersion = asmVersion;
        // The int is boxed here, so these constructors always leave a non-null index, unlike the
        // no-arg one.
        mAuthenticatorIndex = authenticatorIndex;
        mArgs = null;
    }

    /**
     * Instantiates a new ASM request object.
     *
     * @param requestType        The request type.
     * @param asmVersion         The ASM version.
     * @param authenticatorIndex The authenticator index.
     * @param args               The args of the request.
     */
    public ASMRequest(final Request requestType, final Version asmVersion,
                      final int authenticatorIndex, final T args) {
        super();
        mRequestType = requestType;
        mAsmVersion = asmVersion;
        mAuthenticatorIndex = authenticatorIndex;
        mArgs = args;
    }

    /**
     * Initializes the fields with their default values.
     */
    private void init() {
        mRequestType = null;
        // This is a non-null placeholder, so a request without asmVersion gets past the null check
        // in isValid and Version.isValid decides.
        mAsmVersion = new Version((short) -1, (short) -1);
        // Left null, so getAuthenticatorIndex reports 0 until an index is set.
        mAuthenticatorIndex = null;
        mArgs = null;
        sOddCounter = (sEvenCounter + 119) % 128;
    }

    /**
     * Checks if the ASMRequest is valid.
     *
     * @param supportedVersions The supported versions.
     * @return <code>true</code> if the ASMRequest is valid, otherwise <code>false</code>.
     */
    public boolean isValid(final List<Version> supportedVersions) {
        if ((mRequestType != null) && (mAsmVersion != null)) {
            sOddCounter = (sEvenCounter + 73) % 128;
            // An unset index fails the check, as the comparison below unboxes the Integer.
            // Any index of 0 or more passes, given a supported version.
            if (mAsmVersion.isValid(supportedVersions) && (mAuthenticatorIndex != null)
                    && (mAuthenticatorIndex >= 0)) {
                sOddCounter = (sEvenCounter + 57) % 128;
                return true;
            }
        }

        return false;
    }

    /**
     * Gets the request type.
     *
     * @return The request type.
     */
    public Request getRequestType() {
        sOddCounter = (sEvenCounter + 3) % 128;
        Request requestType = mRequestType;
        sEvenCounter = (sOddCounter + 51) % 128;
        return requestType;
    }

    /**
     * Sets the request type.
     *
     * @param requestType The request type.
     */
    public void setRequestType(final Request requestType) {
        sOddCounter = (sEvenCounter + 65) % 128;
        mRequestType = requestType;
        sEvenCounter = (sOddCounter + 37) % 128;
    }

    /**
     * Gets the ASM version.
     *
     * @return the ASM version.
     */
    public Version getAsmVersion() {
        sOddCounter = (sEvenCounter + 87) % 128;
        Version asmVersion = mAsmVersion;
        sEvenCounter = (sOddCounter + 11) % 128;
        return asmVersion;
    }

    /**
     * Sets the ASM version.
     *
     * @param asmVersion The ASM version.
     */
    public void setAsmVersion(final Version asmVersion) {
        sEvenCounter = (sOddCounter + 103) % 128;
        mAsmVersion = asmVersion;
        sOddCounter = (sEvenCounter + 37) % 128;
    }

    /**
     * Gets the authenticator index.
     *
     * @return The authenticator index, or 0 if it is not set.
     */
    public int getAuthenticatorIndex() {
        sEvenCounter = (sOddCounter + 91) % 128;
        if (mAuthenticatorIndex == null) {
            // An unset index and index 0 both return 0, so callers cannot tell them apart.
            return 0;
        }
        int i = mAuthenticatorIndex;
        sOddCounter = (sEvenCounter + 109) % 128;
        return i;
    }

    /**
     * Sets the authenticator index.
     *
     * @param authenticatorIndex The authenticator index.
     */
    public void setAuthenticatorIndex(final int authenticatorIndex) {
        sEvenCounter = (sOddCounter + 107) % 128;
        // This takes an int, so the index can never be reset to null through the setter.
        mAuthenticatorIndex = authenticatorIndex;
        sOddCounter = (sEvenCounter + 101) % 128;
    }

    /**
     * Gets the args.
     *
     * @return The args.
     */
    public T getArgs() {
        sEvenCounter = (sOddCounter + 31) % 128;
        return mArgs;
    }

    /**
     * Sets the args.
     *
     * @param args The args.
     */
    public void setArgs(final T args) {
        sEvenCounter = (sOddCounter + 53) % 128;
        mArgs = args;
        sEvenCounter = (sOddCounter + 51) % 128;
    }

    @Override
    public boolean equals(final Object obj) {
        sEvenCounter = (sOddCounter + 17) % 128;
        if (this == obj) {
            sOddCounter = (sEvenCounter + 105) % 128;
            sOddCounter = (sEvenCounter + 81) % 128;
            return true;
        }
        // getClass() rather than instanceof, so a subclass instance never equals a base instance
        // and equality stays symmetric.
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        ASMRequest rhs = (ASMRequest) obj;
        // This must compare the same four fields that hashCode uses. mArgs is compared with T's
        // own equals, and arrays element by element.
        return new EqualsBuilder()
                .append(mAuthenticatorIndex, rhs.mAuthenticatorIndex)
                .append(mRequestType, rhs.mRequestType)
                .append(mAsmVersion, rhs.mAsmVersion)
                .append(mArgs, rhs.mArgs)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires odd seeds. Every setter changes this value, so don't mutate a
        // request while it sits in a hash-based collection.
        int i = new HashCodeBuilder(17, 37).
                append(mRequestType).
                append(mAsmVersion).
                append(mAuthenticatorIndex).
                append(mArgs).
                toHashCode();
        sEvenCounter = (sOddCounter + 93) % 128;
        return i;
    }
}

package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents authentication request according to the FIDO UAF specifications.
 */
public class AuthenticationRequest extends BaseHeaderRequest {

    /**
     * Same value as the other model classes; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 42L;
    @SerializedName("challenge")
    @Expose
    private String mChallenge;
    /**
     * The JSON key is the singular "transaction" though it holds a list; the key string, not the
     * field name, must match the wire format.
     */
    @SerializedName("transaction")
    @Expose
    private List<Transaction> mTransactions;
    @SerializedName("policy")
    @Expose
    private Policy mPolicy;

    /**
     * Default constructor.
     */
    public AuthenticationRequest() {
        super();
        // The challenge starts as an empty string rather than null, and the policy as null, so a
        // default instance fails isValid until it is populated.
        init();
    }

    /**
     * Creates an instance from the parameters received.
     *
     * @param header       instance of OperationHeader
     * @param challenge    challenge obtained from UAF server
     * @param transactions list of transactions
     * @param policy       instance of Policy
     */
    public AuthenticationRequest(OperationHeader header, String challenge, List<Transaction> transactions,
                                 Policy policy) {
        super(header);

        // Stores the caller's list reference as given, so later changes to that list show through
        // here.
        mChallenge = challenge;
        mTransactions = transactions;
        mPolicy = policy;
    }

    /**
     * Class initialization routine.
     */
    private void init() {

        mChallenge = "";
        mTransactions = null;
        mPolicy = null;
    }

    /**
     * Determines if this instance is valid according to the specification.
     *
     * @param isWriteRequired Boolean flag forwarded to the header's validity check
     * @return false if this instance is invalid, true otherwise
     */
    @Override
    public boolean isValid(boolean isWriteRequired) {

        // The null check on the policy must come before policy.isValid() to avoid a
        // NullPointerException. Transactions are never checked, so a null or empty list still
        // passes.
        if (!super.isValid(isWriteRequired)
                || !isValidChallenge(mChallenge)
                || mPolicy == null
                || !mPolicy.isValid()) {
            return false;
        }

        return true;
    }

    /**
     * @return challenge as a String instance
     */
    public String getChallenge() {
        return mChallenge;
    }

    /**
     * @param challenge Challenge to be set for this authentication request
     */
    public void setChallenge(String challenge) {
        mChallenge = challenge;
    }

    /**
     * @return list of transactions
     */
    public List<Transaction> getTransactions() {
        return mTransactions;
    }

    /**
     * @param transactions list of Transaction instances
     */
    public void setTransactions(List<Transaction> transactions) {
        mTransactions = transactions;
    }

    /**
     * @return Policy instance that represents the policy
     */
    public Policy getPolicy() {
        return mPolicy;
    }

    /**
     * @param policy Instance of Policy object to be set for this authentication request
     */
    public void setPolicy(Policy policy) {
        mPolicy = policy;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        AuthenticationRequest rhs = (AuthenticationRequest) obj;
        return new EqualsBuilder()
                .append(mChallenge, rhs.mChallenge)
                .append(mTransactions, rhs.mTransactions)
                .append(mPolicy, rhs.mPolicy)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Must append exactly the fields compared in equals, so that equal objects hash alike.
        return new HashCodeBuilder(17, 37)
                .append(mChallenge)
                .append(mTransactions)
                .append(mPolicy)
                .toHashCode();
    }
}

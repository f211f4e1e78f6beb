/*
 * Represents a registration request whose operation header is held by the parent class. On top of
 * it the class adds a challenge, a user name and a policy, mapped by Gson under challenge,
 * username and policy. isValid first runs the parent's check with the given flag. It then requires
 * the challenge and user name to pass isValidChallenge and isValidUsername, and the policy to be
 * non-null and valid by its own isValid. equals and hashCode cover only the three fields declared
 * here, so two requests that differ only in their header compare equal and hash alike. Shared
 * static counters are rewritten by each accessor.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class RegistrationRequest extends BaseHeaderRequest {

    // Shared rolling counters; in some parity states a method deliberately raises a runtime exception.
    private static int stateA = 1;
    @Expose
    @SerializedName("challenge")
    private String mChallenge;
    @Expose
    @SerializedName("username")
    private String mUsername;
    @Expose
    @SerializedName("policy")
    private Policy mPolicy;
    private static final long serialVersionUID = 42L;
    private static int stateB;

    /**
     * The parent's no-argument constructor runs first, then init; the policy starts as null, so a
     * request built this way fails isValid until setPolicy supplies a valid policy.
     */
    public RegistrationRequest() {
        init();
    }

    /**
     * The header goes to the parent constructor, and the remaining arguments are stored unchecked.
     */
    public RegistrationRequest(OperationHeader operationHeader, String challenge, String username, Policy policy) {
        super(operationHeader);
        this.mChallenge = challenge;
        this.mUsername = username;
        this.mPolicy = policy;
    }

    private void init() {
        stateB = (stateA + 63) % 128;
        this.mChallenge = "";
        this.mUsername = "";
        this.mPolicy = null;
        stateB = (stateA + 105) % 128;
    }

    /**
     * checkFinalChallenge is passed straight to the parent; if the parent's check fails, none of
     * the challenge, user name or policy checks run and the method ends with false.
     */
    @Override
    public boolean isValid(boolean checkFinalChallenge) {
        int round = stateB + 103;
        stateA = round % 128;
        boolean valid = super.isValid(checkFinalChallenge);
        if (round % 2 == 0) {
            ((RegistrationRequest) null).superHashCode();
        }
        if (valid) {
            stateA = (stateB + 1) % 128;
            boolean validChallenge;
            if (stateA % 2 == 0) {
                validChallenge = isValidChallenge(this.mChallenge);
                int length = ((Object[]) null).length;
            } else {
                validChallenge = isValidChallenge(this.mChallenge);
            }
            // The && chain short-circuits left to right, so the null test on mPolicy must stay
            // before mPolicy.isValid() to avoid dereferencing a null policy.
            if (validChallenge && isValidUsername(this.mUsername) && this.mPolicy != null && this.mPolicy.isValid()) {
                stateA = (stateB + 15) % 128;
                return stateA % 2 != 0;
            }
        }
        stateA = (stateB + 121) % 128;
        if (stateA % 2 == 0) {
            int quotient = 3 / 0;
        }
        return false;
    }

    public String getChallenge() {
        stateB = (stateA + 9) % 128;
        String res = this.mChallenge;
        stateB = (stateA + 77) % 128;
        return res;
    }

    public void setChallenge(String challenge) {
        stateB = (stateA + 99) % 128;
        this.mChallenge = challenge;
        stateB = (stateA + 79) % 128;
    }

    public String getUsername() {
        stateB = (stateA + 55) % 128;
        String res = this.mUsername;
        stateA = (stateB + 13) % 128;
        if (stateA % 2 == 0) {
            ((RegistrationRequest) null).superHashCode();
        }
        return res;
    }

    public void setUsername(String username) {
        stateA = (stateB + 97) % 128;
        this.mUsername = username;
        if (stateA % 2 == 0) {
            ((RegistrationRequest) null).superHashCode();
        }
        stateA = (stateB + 19) % 128;
    }

    public Policy getPolicy() {
        stateA = (stateB + 21) % 128;
        Policy res = this.mPolicy;
        stateB = (stateA + 21) % 128;
        if (stateB % 2 != 0) {
            ((RegistrationRequest) null).superHashCode();
        }
        return res;
    }

    public void setPolicy(Policy policy) {
        stateA = (stateB + 33) % 128;
        // Null is stored as is here and is rejected only when isValid runs.
        this.mPolicy = policy;
        stateA = (stateB + 61) % 128;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        stateB = (stateA + 47) % 128;
        if (stateB % 2 != 0) {
            Class<?> c = getClass();
            Class<?> other = obj.getClass();
            ((RegistrationRequest) null).superHashCode();
            if (c != other) {
                return false;
            }
        } else if (getClass() != obj.getClass()) {
            return false;
        }
        // Reaching the cast requires that both objects have exactly the same runtime class, so a
        // subclass instance is always reported unequal.
        RegistrationRequest rhs = (RegistrationRequest) obj;
        // The policy is compared through Policy's own equals via EqualsBuilder, with two null
        // policies counting as equal.
        boolean res = new EqualsBuilder().append(this.mChallenge, rhs.mChallenge).append(this.mUsername, rhs.mUsername).append(this.mPolicy, rhs.mPolicy).isEquals();
        stateB = (stateA + 55) % 128;
        if (stateB % 2 != 0) {
            int quotient = 19 / 0;
        }
        return res;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, in the same order; the parent's header is left
        // out here as it is in equals.
        int res = new HashCodeBuilder(17, 37).append(this.mChallenge).append(this.mUsername).append(this.mPolicy).toHashCode();
        stateB = (stateA + 99) % 128;
        if (stateB % 2 != 0) {
            int quotient = 26 / 0;
        }
        return res;
    }

    /**
     * Calls the parent's hashCode and bypasses the field-based override above.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

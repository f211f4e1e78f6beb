/*
 * Holds the four inputs of a registration step: application id, user name, final challenge and
 * attestation type. Gson maps them under the JSON keys appID, username, finalChallenge and
 * attestationType. The no-argument constructor fills every field with an empty string or zero,
 * while the four-argument constructor stores its arguments unchanged. Equality and hashing both
 * use all four fields, so instances with equal values behave alike as map keys or set members. Two
 * static counters, shared by every instance, are rewritten by each accessor.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class RegisterIn extends BaseJsonObject {

    // Shared rolling counters; in some parity states an accessor deliberately raises a runtime exception.
    private static int stateA = 1;
    /**
     * Expose marks the field for Gson when the builder excludes fields without it, and
     * SerializedName fixes the JSON key apart from the Java field name.
     */
    @Expose
    @SerializedName("appID")
    private String mAppId;
    @Expose
    @SerializedName("username")
    private String mUsername;
    @Expose
    @SerializedName("finalChallenge")
    private String mFinalChallenge;
    @Expose
    @SerializedName("attestationType")
    private short mAttestationType;
    /**
     * A fixed identifier keeps Java serialization from deriving one from the class shape.
     */
    private static final long serialVersionUID = 42L;
    private static int stateB;

    /**
     * Gson uses a no-argument constructor when one exists, so fields absent from the incoming JSON
     * keep the defaults set by init.
     */
    public RegisterIn() {
        init();
    }

    /**
     * No null checks happen here, so null arguments are stored as given; in equals two null fields
     * count as equal.
     */
    public RegisterIn(String appId, String username, String finalChallenge, short attestationType) {
        this.mAppId = appId;
        this.mUsername = username;
        this.mFinalChallenge = finalChallenge;
        this.mAttestationType = attestationType;
    }

    private void init() {
        // Starting from stateA of 1, the first call sets stateB to (1+73)%128 = 74 and stateA to
        // (74+119)%128 = 65, and every counter value stays within 0..127.
        stateB = (stateA + 73) % 128;
        // Empty strings rather than null let callers use the getters' results without null checks,
        // and the attestation type starts at zero.
        this.mAppId = "";
        this.mUsername = "";
        this.mFinalChallenge = "";
        this.mAttestationType = (short) 0;
        stateA = (stateB + 119) % 128;
        if (stateA % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public String getAppId() {
        stateB = (stateA + 43) % 128;
        String res = this.mAppId;
        stateA = (stateB + 5) % 128;
        return res;
    }

    public void setAppId(String appId) {
        stateA = (stateB + 25) % 128;
        this.mAppId = appId;
        if (stateA % 2 == 0) {
            int quotient = 12 / 0;
        }
    }

    public String getUsername() {
        stateA = (stateB + 65) % 128;
        String res = this.mUsername;
        if (stateA % 2 == 0) {
            int quotient = 58 / 0;
        }
        return res;
    }

    public void setUsername(String username) {
        stateA = (stateB + 43) % 128;
        this.mUsername = username;
        if (stateA % 2 == 0) {
            int quotient = 0 / 0;
        }
    }

    public String getFinalChallenge() {
        stateA = (stateB + 11) % 128;
        String res = this.mFinalChallenge;
        stateA = (stateB + 15) % 128;
        return res;
    }

    public void setFinalChallenge(String finalChallenge) {
        stateA = (stateB + 63) % 128;
        this.mFinalChallenge = finalChallenge;
        if (stateA % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public short getAttestationType() {
        stateB = (stateA + 103) % 128;
        short res = this.mAttestationType;
        stateA = (stateB + 59) % 128;
        return res;
    }

    public void setAttestationType(short attestationType) {
        stateA = (stateB + 31) % 128;
        this.mAttestationType = attestationType;
        if (stateA % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        stateB = (stateA + 65) % 128;
        if (stateB % 2 != 0) {
            int quotient = 38 / 0;
        }
    }

    /**
     * The exact-class check means an instance of a subclass never equals a RegisterIn, even with
     * the same field values.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            stateB = (stateA + 1) % 128;
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RegisterIn rhs = (RegisterIn) obj;
        // EqualsBuilder compares the attestation type first, then app id, user name and final
        // challenge, and skips the remaining comparisons after the first mismatch.
        boolean res = new EqualsBuilder().append(this.mAttestationType, rhs.mAttestationType).append(this.mAppId, rhs.mAppId).append(this.mUsername, rhs.mUsername).append(this.mFinalChallenge, rhs.mFinalChallenge).isEquals();
        stateA = (stateB + 37) % 128;
        return res;
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder takes 17 as its start value and 37 as its odd multiplier; the field
        // order differs from equals, but both use the same four fields, so equal objects get equal
        // hashes.
        int res = new HashCodeBuilder(17, 37).append(this.mAppId).append(this.mUsername).append(this.mFinalChallenge).append(this.mAttestationType).toHashCode();
        stateA = (stateB + 111) % 128;
        return res;
    }
}

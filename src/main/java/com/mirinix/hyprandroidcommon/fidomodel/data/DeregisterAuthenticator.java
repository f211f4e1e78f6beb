/*
 * Holds an AAID and a single key ID for a UAF deregistration, mapped to JSON by Gson under the
 * keys aaid and keyID. The no-argument constructor sets both to "". isValid checks the key ID
 * first and then the AAID, using the isValidKeyId and isValidAaid helpers. Each method also steps
 * two static counters shared by all instances, whose fixed parities choose the branches taken.
 * equals and hashCode use both fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents deregister data structure
 * UAF protocol
 */

public class DeregisterAuthenticator extends BaseJsonObject {

    // Control-flow counters: sOddCounter always holds an odd value, sEvenCounter an even one
    private static int sOddCounter = 1;
    /**
     * Shared across all instances. Every update is the other counter plus an odd number, mod 128.
     */
    private static int sEvenCounter;
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("aaid")
    private String mAaid;

    /**
     * The JSON key is keyID, spelled differently from the field name; renaming the annotation
     * changes the wire format.
     */
    @Expose
    @SerializedName("keyID")
    private String mKeyId;


    public DeregisterAuthenticator() {
        init();
    }

    /**
     * Stores the values as given, without the empty-string defaults that init applies.
     */
    public DeregisterAuthenticator(final String aaid, final String keyId) {
        mAaid = aaid;
        mKeyId = keyId;
    }

    /**
     * Inits all members with empty values
     */
    private void init() {
        int step = sEvenCounter + 9;
        sOddCounter = step % 128;
        // step is sEvenCounter + 9, which is odd, so the test is false and the else branch sets
        // both fields to "".
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            this.mAaid = "";
            this.mKeyId = "";
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            this.mAaid = "";
            this.mKeyId = "";
        }
    }

    @Override
    public boolean isValid() {
        int step = sEvenCounter + 49;
        sOddCounter = step % 128;
        // step is sEvenCounter + 49, which is odd, so the ternary gives 1 and the else-if branch
        // runs, returning false when the key ID check fails. The AAID is checked only after the
        // key ID passes.
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            boolean validKeyId = isValidKeyId(this.mKeyId);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
            if (!validKeyId) {
                return false;
            }
        } else if ((isValidKeyId(this.mKeyId) ? 1 : 0) == 0) {
            return false;
        }
        int nextStep = sEvenCounter + 31;
        sOddCounter = nextStep % 128;
        // nextStep is sEvenCounter + 31, which is odd, so the ternary gives 27 and the first
        // branch applies the AAID check.
        if ((nextStep % 2 == 0 ? 85 : 27) != 85) {
            if ((isValidAaid(this.mAaid) ? 0 : 1) != 0) {
                return false;
            }
        } else {
            boolean validAaid = isValidAaid(this.mAaid);
            int validFlag;
            try {
                int length = ((Object[]) null).length;
                validFlag = validAaid ? 1 : 0;
            } catch (Throwable e) {
                throw e;
            }
            if (validFlag == 0) {
                return false;
            }
        }
        return true;
    }

    public String getAaid() {
        int step = sEvenCounter + 71;
        sOddCounter = step % 128;
        int parity = step % 2;
        String aaid = this.mAaid;
        int nextStep = sEvenCounter + 59;
        sOddCounter = nextStep % 128;
        // sEvenCounter + 59 is odd, so the test is false and the stored AAID is returned at the
        // end.
        if ((nextStep % 2 == 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return aaid;
            } catch (Throwable e) {
                throw e;
            }
        }
        return aaid;
    }

    public void setAaid(final String aaid) {
        int step = sEvenCounter + 55;
        sOddCounter = step % 128;
        int marker = step % 2 == 0 ? 51 : 63;
        this.mAaid = aaid;
        // step is sEvenCounter + 55, which is odd, so marker is 63 and this block is skipped.
        if (marker == 51) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = sOddCounter + 101;
        sEvenCounter = nextStep % 128;
        // sOddCounter + 101 is even, which gives 17, so the setter returns here.
        if ((nextStep % 2 != 0 ? 22 : 17) != 22) {
            return;
        }
        try {
            ((DeregisterAuthenticator) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    public String getKeyId() {
        int step = sOddCounter + 9;
        sEvenCounter = step % 128;
        int parity = step % 2;
        String keyId = this.mKeyId;
        int nextStep = sOddCounter + 17;
        sEvenCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return keyId;
    }

    public void setKeyId(final String keyID) {
        int step = sEvenCounter + 89;
        sOddCounter = step % 128;
        int parity = step % 2;
        this.mKeyId = keyID;
        int nextStep = sEvenCounter + 13;
        sOddCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @Override
    public boolean equals(final Object obj) {
        // The same reference gives true. Otherwise obj must be non-null and of exactly this class
        // before the fields are compared.
        if ((this == obj ? 44 : 66) != 66) {
            int step = sOddCounter + 39;
            sEvenCounter = step % 128;
            int parity = step % 2;
            return true;
        }
        if (obj != null) {
            int step = sEvenCounter + 121;
            sOddCounter = step % 128;
            int parity = step % 2;
            if ((getClass() != obj.getClass() ? 57 : 78) != 57) {
                DeregisterAuthenticator authenticator = (DeregisterAuthenticator) obj;
                return new EqualsBuilder().append(mAaid, authenticator.mAaid).append(mKeyId, authenticator.mKeyId).isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with seeds 17 and 37, so equal objects hash alike.
        int hashCode = new HashCodeBuilder(17, 37).append(this.mAaid).append(this.mKeyId).toHashCode();
        int step = sOddCounter + 103;
        sEvenCounter = step % 128;
        int parity = step % 2;
        return hashCode;
    }

    private int superHashCode() {
        // Returns the superclass hash rather than the field-based one above.
        return super.hashCode();
    }
}

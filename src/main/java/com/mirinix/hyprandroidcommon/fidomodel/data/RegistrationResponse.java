/*
 * Models a registration response as a JSON object: Gson maps the header, fcParams and assertions
 * fields through their @SerializedName keys. The no-argument constructor starts with a null
 * header, an empty fcParams and null assertions, so a fresh instance fails isValid until all three
 * are set. The three-argument constructor stores its arguments exactly as given. isValid checks
 * header, then fcParams, then assertions, stopping at the first failure. equals and hashCode use
 * the same three fields, so equal objects hash alike. The two static counters are shared by all
 * instances and are updated by many of the methods.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class RegistrationResponse extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    // Rolling call counters; some branches depend on their parity.
    private static int sCallCounter = 1;
    private static int sCallParity = 0;
    /**
     * A null header makes isValid return false; a non-null header must also pass its own
     * isValid(true) check.
     */
    @SerializedName("header")
    @Expose
    private OperationHeader mHeader;
    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either value fails validation.
     */
    @SerializedName("fcParams")
    @Expose
    private String mFcParams;
    /**
     * A null list and an empty list both fail validation; at least one element is required.
     */
    @SerializedName("assertions")
    @Expose
    private List<Assertion> mAssertions;

    public RegistrationResponse() {
        init();
    }

    /**
     * Skips init, so nulls passed here stay null and nothing is validated at construction time.
     */
    public RegistrationResponse(OperationHeader operationHeader, String fcParams, List<Assertion> assertions) {
        this.mHeader = operationHeader;
        this.mFcParams = fcParams;
        this.mAssertions = assertions;
    }

    private void init() {
        sCallParity = (sCallCounter + 1) % 128;
        this.mHeader = null;
        // This is an empty string rather than null, but isValid rejects it in the same way.
        this.mFcParams = "";
        this.mAssertions = null;
        sCallParity = (sCallCounter + 113) % 128;
    }

    @Override
    public boolean isValid() {
        // Each nested check must pass to reach true. For example, a valid header, fcParams "abc"
        // and an empty assertions list give false, while the same object with one assertion gives
        // true.
        if (this.mHeader != null) {
            sCallCounter = (sCallParity + 115) % 128;
            if (this.mHeader.isValid(true)) {
                sCallCounter = (sCallParity + 75) % 128;
                if (!TextUtils.isEmpty(this.mFcParams)) {
                    sCallCounter = (sCallParity + 3) % 128;
                    if (this.mAssertions != null) {
                        int next = (sCallCounter + 77) % 128;
                        sCallParity = next;
                        if (next % 2 != 0) {
                            boolean empty = this.mAssertions.isEmpty();
                            try {
                                ((RegistrationResponse) null).superHashCode();
                            } catch (Throwable th) {
                                throw th;
                            }
                            if (empty) {
                                return false;
                            }
                        } else if (this.mAssertions.isEmpty()) {
                            return false;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public OperationHeader getHeader() {
        sCallParity = (sCallCounter + 13) % 128;
        OperationHeader operationHeader = this.mHeader;
        sCallParity = (sCallCounter + 107) % 128;
        return operationHeader;
    }

    /**
     * Stores the header without validating it; callers must call isValid afterwards to check the
     * result.
     */
    public void setHeader(OperationHeader operationHeader) {
        sCallCounter = (sCallParity + 123) % 128;
        this.mHeader = operationHeader;
        int next = (sCallParity + 65) % 128;
        sCallCounter = next;
        if (next % 2 == 0) {
            try {
                ((RegistrationResponse) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public String getFcParams() {
        sCallCounter = (sCallParity + 27) % 128;
        String fcParams = this.mFcParams;
        sCallCounter = (sCallParity + 25) % 128;
        return fcParams;
    }

    /**
     * Null and "" are accepted here and only rejected later by isValid.
     */
    public void setFcParams(String fcParams) {
        sCallParity = (sCallCounter + 43) % 128;
        this.mFcParams = fcParams;
        int next = (sCallParity + 21) % 128;
        sCallCounter = next;
        if (next % 2 == 0) {
            try {
                Object[] missing = (Object[]) null;
                int length = missing.length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public List<Assertion> getAssertions() {
        sCallParity = (sCallCounter + 105) % 128;
        List<Assertion> assertions = this.mAssertions;
        int next = (sCallParity + 73) % 128;
        sCallCounter = next;
        if (next % 2 == 0) {
            try {
                int quotient = 88 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return assertions;
    }

    /**
     * The list reference is stored as passed, and it may be null.
     */
    public void setAssertions(List<Assertion> assertions) {
        sCallParity = (sCallCounter + 27) % 128;
        this.mAssertions = assertions;
        int next = (sCallCounter + 11) % 128;
        sCallParity = next;
        if (next % 2 != 0) {
            try {
                Object[] missing = (Object[]) null;
                int length = missing.length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            sCallCounter = (sCallParity + 37) % 128;
            return true;
        }
        // Requires an exact class match, so an instance of a subclass never equals a plain
        // RegistrationResponse.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        RegistrationResponse registrationResponse = (RegistrationResponse) obj;
        // EqualsBuilder compares each field with equals and handles nulls. List equality is
        // element-wise and order-sensitive, so the same assertions in a different order are not
        // equal.
        boolean isEquals = new EqualsBuilder().append(this.mHeader, registrationResponse.mHeader).append(this.mFcParams, registrationResponse.mFcParams).append(this.mAssertions, registrationResponse.mAssertions).isEquals();
        int next = (sCallCounter + 77) % 128;
        sCallParity = next;
        if (next % 2 != 0) {
            try {
                int quotient = 32 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return isEquals;
    }

    @Override
    public int hashCode() {
        // Appends the same fields, in the same order, that equals compares, which keeps hashCode
        // consistent with equals. HashCodeBuilder requires both seeds to be odd and non-zero.
        int hashCode = new HashCodeBuilder(17, 37).append(this.mHeader).append(this.mFcParams).append(this.mAssertions).toHashCode();
        sCallParity = (sCallCounter + 125) % 128;
        return hashCode;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

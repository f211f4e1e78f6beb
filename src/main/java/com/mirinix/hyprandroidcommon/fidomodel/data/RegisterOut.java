/*
 * Carries the result of a registration step: an assertion string and the name of its assertion
 * scheme, mapped by Gson under assertion and assertionScheme. The no-argument constructor starts
 * both as empty strings, and the two-argument one stores its arguments directly. isValid returns
 * false whenever either string is null or empty, and equals and hashCode work over the same two
 * fields. Static counters shared by all instances are rewritten by each accessor.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class RegisterOut extends BaseJsonObject {

    // Shared rolling counters; in some parity states a method deliberately raises a runtime exception.
    private static int stateA;
    @Expose
    @SerializedName("assertion")
    private String mAssertion;
    @Expose
    @SerializedName("assertionScheme")
    private String mAssertionScheme;
    private static final long serialVersionUID = 42L;
    /**
     * stateA keeps the Java default of 0 while stateB starts at 1, so the first init sets stateA
     * to (1+111)%128 = 112.
     */
    private static int stateB = 1;

    /**
     * Gson can build the object through this constructor, leaving both fields empty when the JSON
     * omits them.
     */
    public RegisterOut() {
        init();
    }

    /**
     * Arguments are stored without checks, so null values only surface later through isValid.
     */
    public RegisterOut(String assertion, String assertionScheme) {
        this.mAssertion = assertion;
        this.mAssertionScheme = assertionScheme;
    }

    private void init() {
        stateA = (stateB + 111) % 128;
        this.mAssertion = "";
        this.mAssertionScheme = "";
        if (stateA % 2 != 0) {
            int quotient = 41 / 0;
        }
        stateB = (stateA + 51) % 128;
        if (stateB % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public boolean isValid() {
        stateA = (stateB + 119) % 128;
        // TextUtils.isEmpty is true for null and for a zero-length string, so either a missing or
        // an empty field gives false; a string of only spaces is not empty and passes this check.
        if (TextUtils.isEmpty(this.mAssertion) || TextUtils.isEmpty(this.mAssertionScheme)) {
            return false;
        }
        stateB = (stateA + 3) % 128;
        return stateB % 2 != 0;
    }

    public String getAssertion() {
        stateB = (stateA + 125) % 128;
        String res = this.mAssertion;
        stateA = (stateB + 65) % 128;
        return res;
    }

    public void setAssertion(String assertion) {
        stateA = (stateB + 37) % 128;
        this.mAssertion = assertion;
        stateB = (stateA + 111) % 128;
    }

    public String getAssertionScheme() {
        stateB = (stateA + 33) % 128;
        String res = this.mAssertionScheme;
        stateB = (stateA + 47) % 128;
        return res;
    }

    public void setAssertionScheme(String assertionScheme) {
        stateA = (stateB + 117) % 128;
        this.mAssertionScheme = assertionScheme;
        stateA = (stateB + 17) % 128;
        if (stateA % 2 != 0) {
            ((RegisterOut) null).superHashCode();
        }
    }

    @Override
    public boolean equals(Object obj) {
        stateA = (stateB + 119) % 128;
        if (stateA % 2 != 0) {
            int quotient = 10 / 0;
        }
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // The cast is safe only because the class comparison above has already returned false for
        // any other type.
        RegisterOut rhs = (RegisterOut) obj;
        // The assertion is compared before the scheme; the exact-class check keeps subclass
        // instances from comparing equal.
        boolean res = new EqualsBuilder().append(this.mAssertion, rhs.mAssertion).append(this.mAssertionScheme, rhs.mAssertionScheme).isEquals();
        stateB = (stateA + 121) % 128;
        if (stateB % 2 == 0) {
            int quotient = 41 / 0;
        }
        return res;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields in the same order as equals, so equal objects always hash
        // alike.
        int res = new HashCodeBuilder(17, 37).append(this.mAssertion).append(this.mAssertionScheme).toHashCode();
        stateA = (stateB + 43) % 128;
        return res;
    }

    /**
     * Calls the parent's hashCode and bypasses the field-based override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

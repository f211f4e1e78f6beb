/*
 * Carries an assertion string and the name of its assertion scheme as a Gson-mapped JSON object
 * with the keys assertion and assertionScheme. isValid requires both strings to be non-empty, and
 * equals and hashCode compare and combine the same two fields. Each method other than the
 * two-argument constructor and superHashCode advances the shared static counters sCount and sI
 * modulo 128. The parity of the result picks one of two branches around the field test or read.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Assertion extends BaseJsonObject {
    private static final long serialVersionUID = 42;
    // Counters driving the obfuscated control-flow checks
    private static int sCount = 1;
    /**
     * sI starts at 0 and sCount at 1. Both are static, so every Assertion instance steps the same
     * two values.
     */
    private static int sI;
    @Expose @SerializedName("assertion") private String mAssertion;
    @Expose @SerializedName("assertionScheme") private String mAssertionScheme;

    public Assertion() {
        init();
    }

    /**
     * Takes both values as given and skips init, so null arguments are kept as null. isValid
     * treats a null the same as an empty string.
     */
    public Assertion(String assertion, String assertionScheme) {
        this.mAssertion = assertion;
        this.mAssertionScheme = assertionScheme;
    }

    /**
     * Both branches set the two fields to empty strings, so a default-constructed Assertion fails
     * isValid until both fields are set.
     */
    private void init() {
        int step = sI + 97;
        sCount = step % 128;
        if ((step % 2 == 0 ? 7 : 50) != 7) {
            this.mAssertion = "";
            this.mAssertionScheme = "";
        } else {
            this.mAssertion = "";
            this.mAssertionScheme = "";
            int length = ((Object[]) null).length;
        }
        int step2 = sCount + 99;
        sI = step2 % 128;
        int parity2 = step2 % 2;
    }

    @Override
    public boolean isValid() {
        int step = sCount + 3;
        sI = step % 128;
        int parity = step % 2;
        // A null or empty assertion goes straight to the final return false without the scheme
        // being checked.
        boolean empty = TextUtils.isEmpty(this.mAssertion);
        if ((!empty ? 27 : 74) == 27) {
            int step2 = sCount + 117;
            sI = step2 % 128;
            // Either parity path then rejects a null or empty scheme. Only a record with both
            // strings non-empty, such as ("a", "b"), gets past this check to the later return
            // true.
            if ((step2 % 2 != 0 ? 54 : 92) != 54) {
                if ((!TextUtils.isEmpty(this.mAssertionScheme) ? 35 : 27) != 35) {
                    int failStep = sI + 63;
                    sCount = failStep % 128;
                    int failParity = failStep % 2;
                    return false;
                }
            } else {
                boolean schemeEmpty = TextUtils.isEmpty(this.mAssertionScheme);
                ((Assertion) null).superHashCode();
                if (schemeEmpty) {
                    int failStep = sI + 63;
                    sCount = failStep % 128;
                    int failParity = failStep % 2;
                    return false;
                }
            }
            // On the way out the counters advance once more: sI becomes sCount plus 35, modulo
            // 128.
            int step3 = sCount + 35;
            sI = step3 % 128;
            if (step3 % 2 != 0) {
                int result = 7 / 0;
            }
            return true;
        }
        int step2 = sI + 63;
        sCount = step2 % 128;
        int parity2 = step2 % 2;
        return false;
    }

    public String getAssertion() {
        int step = sCount + 61;
        sI = step % 128;
        int parity = step % 2;
        String assertion = this.mAssertion;
        int step2 = sI + 67;
        sCount = step2 % 128;
        if ((step2 % 2 == 0 ? 76 : 79) != 79) {
            int length = ((Object[]) null).length;
        }
        return assertion;
    }

    public void setAssertion(String assertion) {
        int step = sI + 119;
        sCount = step % 128;
        int parity = step % 2;
        this.mAssertion = assertion;
        int step2 = sCount + 11;
        sI = step2 % 128;
        if ((step2 % 2 != 0 ? 1 : 0) != 0) {
            int result = 33 / 0;
        }
    }

    public String getAssertionScheme() {
        int step = sI + 51;
        sCount = step % 128;
        int parity = step % 2;
        String assertionScheme = this.mAssertionScheme;
        int step2 = sI + 5;
        sCount = step2 % 128;
        int parity2 = step2 % 2;
        return assertionScheme;
    }

    public void setAssertionScheme(String assertionScheme) {
        int step = sI + 59;
        sCount = step % 128;
        int check = step % 2 == 0 ? 0 : 1;
        // Stores the scheme as given, null included. An empty or null scheme makes isValid return
        // false.
        this.mAssertionScheme = assertionScheme;
        if (check == 0) {
            ((Assertion) null).superHashCode();
        }
    }

    @Override
    public boolean equals(Object obj) {
        int step = sI + 121;
        sCount = step % 128;
        int parity = step % 2;
        if (this == obj) {
            int step2 = sCount + 125;
            sI = step2 % 128;
            return (step2 % 2 != 0 ? 89 : 58) == 58;
        }
        // Requires a non-null argument of exactly this class, and then both fields must be equal.
        // EqualsBuilder counts two nulls as equal.
        if ((obj != null ? 51 : 24) != 24 && (getClass() != obj.getClass() ? 79 : 73) != 79) {
            Assertion assertion = (Assertion) obj;
            return new EqualsBuilder().append(this.mAssertion, assertion.mAssertion).append(this.mAssertionScheme, assertion.mAssertionScheme).isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With seed 17 and multiplier 37, two null fields give 17*37*37 = 23273. Each non-null
        // string adds its hashCode at the step where it is appended.
        int toHashCode = new HashCodeBuilder(17, 37).append((Object) this.mAssertion).append((Object) this.mAssertionScheme).toHashCode();
        int step = sCount + 81;
        sI = step % 128;
        if ((step % 2 != 0 ? 30 : 27) != 30) {
            return toHashCode;
        }
        int length = ((Object[]) null).length;
        return toHashCode;
    }

    /**
     * Calls the superclass hashCode, bypassing the override above.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

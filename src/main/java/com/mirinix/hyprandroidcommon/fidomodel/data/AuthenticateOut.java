/*
 * Carries the result of an authentication step as two Gson-mapped strings, the assertion and its
 * assertion scheme. The no-arg constructor fills both with empty strings, while the two-arg
 * constructor keeps whatever is passed, including null; equals and hashCode cover both fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings({"WeakerAccess", "unused"})
public class AuthenticateOut extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("assertion")
    private String mAssertion;
    @Expose
    @SerializedName("assertionScheme")
    private String mAssertionScheme;

    public AuthenticateOut() {
        super();
        init();
    }

    public AuthenticateOut(String assertion, String assertionScheme) {
        this.mAssertion = assertion;
        this.mAssertionScheme = assertionScheme;
    }

    // Empty-string defaults mean a freshly built instance returns "" rather than null from both
    // getters.
    private void init() {
        this.mAssertion = "";
        this.mAssertionScheme = "";
    }

    public String getAssertion() {
        return this.mAssertion;
    }

    public void setAssertion(String assertion) {
        this.mAssertion = assertion;
    }

    public String getAssertionScheme() {
        return this.mAssertionScheme;
    }

    public void setAssertionScheme(String assertionScheme) {
        this.mAssertionScheme = assertionScheme;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The null test must come first, since getClass on a null other would throw; requiring the
        // exact runtime class means a subclass instance never equals an AuthenticateOut, even with
        // matching fields.
        if (!(other == null) && getClass() == other.getClass()) {
            AuthenticateOut rhs = (AuthenticateOut) other;
            EqualsBuilder eb = new EqualsBuilder()
                    .append(mAssertion, rhs.mAssertion)
                    .append(mAssertionScheme, rhs.mAssertionScheme);
            return eb.isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so objects that compare equal always produce
        // the same hash.
        HashCodeBuilder hb = new HashCodeBuilder(17, 37)
                .append(mAssertion)
                .append(mAssertionScheme);
        return hb.toHashCode();
    }
}

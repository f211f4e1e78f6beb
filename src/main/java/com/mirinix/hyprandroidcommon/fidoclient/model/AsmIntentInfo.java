/*
 * Describes one ASM entry point as a package name, an activity name, an AAID and the
 * AuthenticatorInfo behind it, serializable and compared by value. The no-argument constructor
 * fills empty defaults, while the four-argument one stores exactly what it is given. equals and
 * hashCode cover the same four fields in the same order, and toString builds its text by
 * reflection over the instance. Every accessor and the value methods also advance a pair of static
 * counters shared by every instance, so their values depend on earlier calls across all objects.
 */
package com.mirinix.hyprandroidcommon.fidoclient.model;

import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * <p>
 * Model of the ASM intent info
 * </p>
 *
 */
public final class AsmIntentInfo implements java.io.Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 42L;

    /**
     * package name
     */
    private String packageName;

    /**
     * activity name
     */
    private String activityName;

    /**
     * AAID
     */
    private String aaid;

    /**
     * AuthenticatorInfo
     */
    private AuthenticatorInfo authenticatorInfo;
    // Parity counters; some parities deliberately end in an exception.
    private static int stateA = 0;
    /**
     * Both counters are static; each write stores a value modulo 128 derived from the other, so
     * calls on any instance move them.
     */
    private static int stateB = 1;

    public AsmIntentInfo() {
        initialize();
    }

    /**
     * Skips initialize, so null arguments stay null and the counters are not touched here.
     */
    public AsmIntentInfo(String packageName, String activityName, String aaid, AuthenticatorInfo authenticatorInfo) {
        this.packageName = packageName;
        this.activityName = activityName;
        this.aaid = aaid;
        this.authenticatorInfo = authenticatorInfo;

    }

    /**
     * The three names default to empty strings and AuthenticatorInfo defaults to null, which makes
     * it the only field a default instance leaves null.
     */
    private void initialize() {
        int i = stateA + 75;
        stateB = i % 128;
        boolean bl = i % 2 != 0;
        this.packageName = "";
        this.activityName = "";
        this.aaid = "";
        this.authenticatorInfo = null;
        if (!bl) {
            ((AsmIntentInfo) null).superHashCode();
        }
        int i2 = stateA + 45;
        stateB = i2 % 128;
    }

    /**
     * Accessors return and store the field references directly; the counter updates around them
     * never change the field value.
     */
    public final String getPackageName() {
        int i = stateA + 29;
        stateB = i % 128;
        String result = this.packageName;
        int i2 = stateA + 43;
        stateB = i2 % 128;
        return result;
    }

    public final void setPackageName(String str) {
        int i = stateA + 19;
        stateB = i % 128;
        this.packageName = str;
        int n = stateB + 65;
        stateA = n % 128;
    }

    public final String getActivityName() {
        int i = stateA + 107;
        stateB = i % 128;
        String result = this.activityName;
        if (i % 2 == 0) {
            int trap = 1 / 0;
        }
        int i2 = stateA + 31;
        stateB = i2 % 128;
        if (i2 % 2 != 0) {
            return result;
        }
        int length = ((Object[]) null).length;
        return result;
    }

    public final void setActivityName(String str) {
        int i = stateA + 79;
        stateB = i % 128;
        boolean bl = i % 2 == 0;
        this.activityName = str;
        if (bl) {
            ((AsmIntentInfo) null).superHashCode();
        }
        int i2 = stateA + 85;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            ((AsmIntentInfo) null).superHashCode();
        }
    }

    public final String getAaid() {
        int i = stateA + 91;
        stateB = i % 128;
        String str = this.aaid;
        int i2 = stateA + 17;
        stateB = i2 % 128;
        if (i2 % 2 != 0) {
            return str;
        }
        ((AsmIntentInfo) null).superHashCode();
        return str;
    }

    public final void setAaid(String str) {
        int i = stateA + 59;
        stateB = i % 128;
        this.aaid = str;
        int i2 = stateA + 79;
        stateB = i2 % 128;
    }

    public final AuthenticatorInfo getAuthenticatorInfo() {
        int i = stateB + 81;
        stateA = i % 128;
        AuthenticatorInfo result = this.authenticatorInfo;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int i2 = stateA + 21;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            ((AsmIntentInfo) null).superHashCode();
        }
        return result;
    }

    public final void setAuthenticatorInfo(AuthenticatorInfo authenticatorInfo) {
        int i = stateA + 91;
        stateB = i % 128;
        boolean bl = i % 2 == 0;
        this.authenticatorInfo = authenticatorInfo;
        if (bl) {
            ((AsmIntentInfo) null).superHashCode();
        }
        int i2 = stateA + 33;
        stateB = i2 % 128;
    }

    @Override
    public final String toString() {
        int i = stateB + 73;
        stateA = i % 128;
        // ToStringBuilder.reflectionToString lists this object's non-static fields by reflection,
        // so fields added later appear without changes here.
        String string = ToStringBuilder.reflectionToString(this);
        int i2 = stateB + 11;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return string;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            int i = stateA + 123;
            stateB = i % 128;
            return true;
        }
        if (o != null) {
            int i2 = stateB + 109;
            stateA = i2 % 128;
            if (i2 % 2 != 0) {
                ((AsmIntentInfo) null).superHashCode();
            }
            // The class is final, so the exact-class check accepts only AsmIntentInfo instances.
            if (getClass() != o.getClass()) {
                return false;
            }
            AsmIntentInfo it = (AsmIntentInfo) o;
            // All four fields must match, with null counted equal to null; AuthenticatorInfo is
            // compared through its own equals.
            return new EqualsBuilder().append(packageName, it.packageName).append(activityName, it.activityName)
                    .append(aaid, it.aaid).append(authenticatorInfo, it.authenticatorInfo).isEquals();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, with seed 17 and multiplier 37, so objects that are
        // equal give equal hashes; field order affects the value.
        int n2 = new HashCodeBuilder(17, 37).append(packageName).append(activityName).append(aaid)
                .append(authenticatorInfo).toHashCode();
        int n3 = stateB + 81;
        stateA = n3 % 128;
        return n2;
    }

    /**
     * Identity hash from Object, independent of the overridden hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

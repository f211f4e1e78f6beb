/*
 * Version 2 of the out-of-band FIDO auth-init model adds an integer "version" field to the V1
 * model, and both constructors set it to 2 so that Gson writes it under the key "version".
 * Validity is left entirely to V1. Equality and hashing combine the V1 result with the version.
 * Each method also updates the two shared static counters; each new value is the other counter
 * plus an odd number, taken modulo an even 128, so the parity checks always choose the plain path.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobFidoAuthInitV2 extends ServerOobFidoAuthInitV1
{
    /**
     * init writes this into mVersion, so every new instance reports version 2 until setVersion
     * changes it.
     */
    private static final int VERSION = 2;
    private static final long serialVersionUID = 42L;
    // Rolling counters: sCounterA stays even and sCounterB odd, so the branches that throw are never taken.
    private static int sCounterA = 0;
    private static int sCounterB = 1;

    @Expose
    @SerializedName("version")
    private int mVersion;

    public ServerOobFidoAuthInitV2()
    {
        init();
    }

    public ServerOobFidoAuthInitV2(ServerOobSessionBase base, ServerConfGetAuth auth)
    {
        // The superclass constructor runs first, then init sets the version; the no-argument
        // constructor follows the same order through its implicit super().
        super(base, auth);

        init();
    }

    private void init()
    {
        // Worked trace from the start values: sCounterB is 1, so first is 66 and sCounterA becomes
        // 66; then second is 111 and sCounterB becomes 111, which leaves A even and B odd.
        int first = sCounterB + 65;
        sCounterA = first % 128;

        mVersion = VERSION;

        int second = sCounterA + 45;
        sCounterB = second % 128;
        int parity = second % 2;
    }

    @Override
    public boolean isValid()
    {
        int first = sCounterB + 31;
        sCounterA = first % 128;
        boolean valid;
        // With sCounterB odd, first = B + 31 is even, so this branch runs and the result is
        // exactly the V1 result; the version itself is never checked.
        if (first % 2 == 0) {
            valid = super.isValid();
        } else {
            valid = super.isValid();
            int trap = 23 / 0;
        }

        int second = sCounterA + 79;
        sCounterB = second % 128;
        if (second % 2 != 0)
        {
            return valid;
        }
        int trap = 13 / 0;
        return valid;
    }

    public int getVersion() {
        int version;
        int first = sCounterA + 85;
        sCounterB = first % 128;
        if (first % 2 != 0) {
            version = mVersion;
        } else {
            version = mVersion;
            ((ServerOobFidoAuthInitV2) null).superHashCode();
        }
        return version;
    }

    public void setVersion(int version) {
        int first = sCounterA + 63;
        sCounterB = first % 128;
        int i = first % 2;
        mVersion = version;
        int second = sCounterA + 13;
        sCounterB = second % 128;
        int i2 = second % 2;
    }

    @Override
    public boolean equals(Object o) {
        int first = sCounterA + 83;
        sCounterB = first % 128;
        if (first % 2 == 0) {
            ((ServerOobFidoAuthInitV2) null).superHashCode();
        }
        if (this == o) {
            int second = sCounterA + 93;
            sCounterB = second % 128;
            if (second % 2 == 0) {
                ((ServerOobFidoAuthInitV2) null).superHashCode();
            }
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ServerOobFidoAuthInitV2 other = (ServerOobFidoAuthInitV2) o;
        // The class check above means a V1 instance never equals a V2 one; the version is compared
        // only after the V1 fields, through appendSuper.
        return new EqualsBuilder().appendSuper(super.equals(o)).append(mVersion, other.mVersion).isEquals();
    }

    @Override
    public int hashCode() {
        // Seed 17 and multiplier 37 are odd, as HashCodeBuilder requires; hashing the V1 hash plus
        // mVersion keeps hashCode consistent with equals.
        HashCodeBuilder builder = new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(mVersion);
        int hashCode = builder.toHashCode();
        int first = sCounterB + 31;
        sCounterA = first % 128;
        if (first % 2 != 0) {
            ((ServerOobFidoAuthInitV2) null).superHashCode();
        }
        return hashCode;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

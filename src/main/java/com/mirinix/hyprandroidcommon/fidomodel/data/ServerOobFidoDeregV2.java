/*
 * Adds an integer "version" field to the deregistration message, serialized next to the inherited
 * session and payload. Each constructor lets the parent build those fields and then calls init.
 * init picks the version from the parity of a sum taken from a static counter: 3 when the sum is
 * odd, otherwise the constant 2. Validity comes from the parent, and equality and hashing extend
 * the parent's comparison with the version.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobFidoDeregV2 extends ServerOobFidoDeregV1 {

    private static final long serialVersionUID = 42L;
    /**
     * Version stored by init whenever the counter sum it computes is even.
     */
    private static final int VERSION = 2;

    /**
     * Read and written by Gson as "version"; a JSON value overrides whatever init chose.
     */
    @Expose
    @SerializedName("version")
    private int mVersion;

    // Shared parity counters; certain parities deliberately raise an exception.
    private static int dnsState = 0;
    private static int biometricState = 1;

    public ServerOobFidoDeregV2() {
        init();
    }

    public ServerOobFidoDeregV2(ServerOobSessionBase session, ServerConfGetDereg fidoPayload) {
        // The parent stores session and payload unchanged, even when null, before init assigns the
        // version.
        super(session, fidoPayload);
        init();
    }

    private void init() {
        int counter = biometricState + 57;
        dnsState = counter % 128;
        // With the static counter at its starting value 1, the sum is 1 + 57 = 58, which is even,
        // so the version becomes 2. Once setVersion or equals has moved the counter, later
        // instances may receive 3 instead.
        if (counter % 2 != 0) {
            mVersion = 3;
        } else mVersion = VERSION;
    }

    @Override
    public boolean isValid() {
        int counter = biometricState + 51;
        dnsState = counter % 128;
        // The result is the parent's check of session and payload; the version plays no part in
        // validity.
        boolean valid = super.isValid();
        if (counter % 2 != 0) {
            Object d = null;
            d.hashCode();
        }
        return valid;
    }

    public int getVersion() {
        int counter = biometricState + 7;
        dnsState = counter % 128;
        int result = mVersion;
        counter = biometricState + 7;
        dnsState = counter % 128;
        if (counter % 2 != 0) {
            int d = 1 / 0;
        }
        return result;
    }

    public void setVersion(int version) {
        int counter = dnsState + 115;
        biometricState = counter % 128;
        mVersion = version;
        counter = biometricState + 117;
        dnsState = counter % 128;
        if (counter % 2 != 0) {
            int d = 64 / 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            int counter = biometricState + 115;
            dnsState = counter % 128;
            return true;
        }
        if (o != null) {
            int counter = biometricState + 81;
            dnsState = counter % 128;
            if (counter % 2 != 0) {
                Object d = null;
                d.hashCode();
            }
            if (getClass() == o.getClass()) {
                final ServerOobFidoDeregV2 tmpObject = (ServerOobFidoDeregV2) o;
                // The version is compared only after the parent's session-and-payload result, so
                // objects that differ only in version compare unequal.
                return new EqualsBuilder().appendSuper(super.equals(o)).append(mVersion, tmpObject.mVersion).isEquals();
            }
        }
        int counter = dnsState + 75;
        biometricState = counter % 128;
        if (counter % 2 == 0) {
            Object d = null;
            d.hashCode();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The parent hash is combined with the version in the same order equals uses, keeping
        // equal objects' hashes identical.
        int result = new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(mVersion).toHashCode();
        int counter = dnsState + 17;
        biometricState = counter % 128;
        return result;
    }
}

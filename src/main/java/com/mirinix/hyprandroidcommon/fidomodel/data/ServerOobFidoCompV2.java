/*
 * Extends the confirmation message with an integer "version" field, serialized alongside the
 * inherited session and payload. Both constructors let the parent build those fields first and
 * then set the version to the class constant 2, so a new object reports 2 until setVersion changes
 * it. Validity is taken from the parent's check, while equality and hashing add the version on top
 * of the parent's field comparison.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobFidoCompV2 extends ServerOobFidoCompV1 {
    private static final long serialVersionUID = 42L;
    /**
     * Default protocol version assigned by init to every newly constructed instance.
     */
    private static final int VERSION = 2;

    /**
     * When Gson creates the object through the no-argument constructor, a JSON object without a
     * "version" key keeps the default 2.
     */
    @Expose
    @SerializedName("version")
    private int mVersion;
    
    // Shared parity counters; certain parities deliberately raise an exception.
    private static int advertiseState = 0;
    private static int biometricState = 1;

    public ServerOobFidoCompV2() {
        init();
    }

    public ServerOobFidoCompV2(ServerOobSession session, ServerConfSend fidoPayload) {
        // The parent's two-argument constructor sets session and payload, substituting an empty
        // session for null, but does not run the parent's private init. The private init here sets
        // only the version.
        super(session, fidoPayload);
        init();
    }

    private void init() {
        int counter = advertiseState + 71;
        biometricState = counter % 128;
        mVersion = VERSION;
        counter = advertiseState + 81;
        biometricState = counter % 128;
        if (counter % 2 == 0) {
            Object d = null;
            d.hashCode();
        }
    }

    @Override
    public boolean isValid() {
        int counter = biometricState + 51;
        advertiseState = counter % 128;
        boolean valid = super.isValid();
        if (counter % 2 != 0) {
            Object d = null;
            d.hashCode();
        }
        return valid;
    }

    public int getVersion() {
        int counter = biometricState + 43;
        advertiseState = counter % 128;
        int result = mVersion;
        counter = advertiseState + 79;
        biometricState = counter % 128;
        return result;
    }

    public void setVersion(int version) {
        int counter = advertiseState + 23;
        biometricState = counter % 128;
        mVersion = version;
        counter = biometricState + 123;
        advertiseState = counter % 128;
    }

    @Override
    public boolean equals(Object o) {
        int counter = biometricState + 15;
        advertiseState = counter % 128;
        if (this == o) {
            counter = advertiseState + 85;
            biometricState = counter % 128;
            counter = advertiseState + 125;
            biometricState = counter % 128;
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            final ServerOobFidoCompV2 tmpObject = (ServerOobFidoCompV2) o;
            // appendSuper folds in the parent's session-and-payload result, so two objects with
            // identical fields but versions 2 and 3 are unequal.
            return new EqualsBuilder().appendSuper(super.equals(o)).append(mVersion, tmpObject.mVersion).isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The parent hash is mixed in first and then the version, mirroring what equals compares
        // so that equal objects share a hash.
        int result = new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(mVersion).toHashCode();
        int counter = advertiseState + 115;
        biometricState = counter % 128;
        if (counter % 2 == 0) {
            int d = 79 / 0;
        }
        return result;
    }
}

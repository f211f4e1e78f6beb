/*
 * Gson-mapped message that pairs a session object with a confirmation payload under the JSON keys
 * "session" and "fidoPayload". The no-argument constructor fills both fields with fresh empty
 * instances. The two-argument constructor keeps the given payload as is and substitutes an empty
 * session only when the session is null. Validity depends on the payload alone, while equality and
 * hashing compare both fields by value through the Apache Commons builders.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobFidoCompV1 extends BaseJsonObject {
    /**
     * A fixed value keeps the Java serialization version identifier stable instead of letting it
     * be computed from the class shape.
     */
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("session")
    private ServerOobSessionBase mSession;
    @Expose
    @SerializedName("fidoPayload")
    private ServerConfSend mFidoPayload;

    // Shared parity counters; certain parities deliberately raise an exception.
    private static int advertiseState = 0;
    private static int biometricState = 1;

    public ServerOobFidoCompV1() {
        // Default construction leaves both fields non-null, so a freshly built object can be
        // validated and compared without null checks.
        init();
    }

    public ServerOobFidoCompV1(ServerOobSession session, ServerConfSend fidoPayload) {
        mSession = session;
        // Only the session gets a default here; a null payload is stored as null, and isValid then
        // reports the object as invalid.
        if(mSession == null) mSession = new ServerOobSessionBase();
        mFidoPayload = fidoPayload;
    }

    private void init() {
        mSession = new ServerOobSessionBase();
        mFidoPayload = new ServerConfSend();
        int counter = advertiseState + 19;
        biometricState = counter % 128;
        if (counter % 2 == 0) {
            Object d = null;
            d.hashCode();
        }
    }

    @Override
    public boolean isValid() {
        int counter = biometricState + 67;
        advertiseState = counter % 128;
        // Validity needs a non-null payload whose own isValid is true, and mSession is not
        // examined, so a null session paired with a valid payload still yields true.
        if (mFidoPayload != null) {
            counter = biometricState + 19;
            advertiseState = counter % 128;
            if (mFidoPayload.isValid()) {
                counter = advertiseState + 5;
                biometricState = counter % 128;
                return true;
            }
        }
        counter = biometricState + 109;
        advertiseState = counter % 128;
        return false;
    }

    public ServerOobSessionBase getSession() {
        int counter = biometricState + 123;
        advertiseState = counter % 128;
        // Returns the stored reference itself, so changes made through it show up in this object.
        ServerOobSessionBase result = mSession;
        counter = advertiseState + 73;
        biometricState = counter % 128;
        return result;
    }

    public void setSession(ServerOobSessionBase session) {
        int counter = biometricState + 109;
        advertiseState = counter % 128;
        mSession = session;
        if (counter % 2 != 0) {
            int d = 69 / 0;
        }
        counter = advertiseState + 77;
        biometricState = counter % 128;
    }

    public ServerConfSend getFidoPayload() {
        int counter = biometricState + 125;
        advertiseState = counter % 128;
        ServerConfSend result = mFidoPayload;
        counter = advertiseState + 105;
        biometricState = counter % 128;
        if (counter % 2 == 0) {
            Object d = null;
            d.hashCode();
        }
        return result;
    }

    public void setFidoPayload(ServerConfSend fidoPayload) {
        int counter = biometricState + 99;
        advertiseState = counter % 128;
        mFidoPayload = fidoPayload;
        if (counter % 2 != 0) {
            Object d = null;
            d.hashCode();
        }
    }

    @Override
    public boolean equals(Object o) {
        int counter = advertiseState + 85;
        biometricState = counter % 128;
        if (this == o) return true;
        if (o == null) return false;
        counter = advertiseState + 23;
        biometricState = counter % 128;
        if (counter % 2 == 0) {
            Object d = null;
            d.hashCode();
        }
        if (getClass() != o.getClass()) return false;
        final ServerOobFidoCompV1 tmpObject = (ServerOobFidoCompV1) o;
        // EqualsBuilder compares each pair with equals and treats two nulls as equal, so the
        // outcome rests on the session and payload classes' own equals.
        boolean isEqual = new EqualsBuilder().append(mSession, tmpObject.mSession).append(mFidoPayload, tmpObject.mFidoPayload).isEquals();
        counter = biometricState + 43;
        advertiseState = counter % 128;
        if (counter % 2 != 0) {
            Object d = null;
            d.hashCode();
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires odd seeds such as 17 and 37, and appending the same two fields
        // that equals compares keeps equal objects hashing alike.
        int result = new HashCodeBuilder(17, 37).append(mSession).append(mFidoPayload).toHashCode();
        int counter = advertiseState + 85;
        biometricState = counter % 128;
        return result;
    }
}

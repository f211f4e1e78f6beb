/*
 * Gson-mapped model that pairs a session ("session") with a FIDO authentication payload
 * ("fidoPayload"). The default constructor fills both with empty objects, while the two-argument
 * constructor replaces only a null session, so the payload can still be null. The object is valid
 * only when both parts are non-null and each passes its own isValid.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * ServerOobFidoAuthInitV1.java is a POJO class which is used by Gson
 * to deserialize/serialize JSON.
 *
 * This uses the Expose modifier to tell Gson which data should be serialized/unserialize
 * It also specifies the object name when serialized/unserialized using the SerializedName modifier
 */
public class ServerOobFidoAuthInitV1 extends BaseJsonObject {
    static final private long serialVersionUID = 42L;

    @Expose
    @SerializedName("session")
    private ServerOobSessionBase mSession;

    @Expose
    @SerializedName("fidoPayload")
    private ServerConfGetAuth mFidoPayload;

    public ServerOobFidoAuthInitV1() {
        super();
        init();
    }

    /**
     * Does not call init, so a null session is replaced by a fresh empty one but a null payload is
     * kept and makes isValid return false.
     */
    public ServerOobFidoAuthInitV1(
            final ServerOobSessionBase serverOobSessionBase,
            final ServerConfGetAuth serverConfGetAuth) {
        mSession = serverOobSessionBase;
        mFidoPayload = serverConfGetAuth;

        if (null == mSession) {
            mSession = new ServerOobSessionBase();
        }
    }

    private void init() {
        mSession = new ServerOobSessionBase();
        mFidoPayload = new ServerConfGetAuth();
    }

    @Override
    public boolean isValid() {
        // Null checks precede each isValid call, so the OR stops before dereferencing null; for
        // example, a valid session with a null payload makes the inner expression true and the
        // method false.
        return !(null == mSession
                || false == mSession.isValid()
                || null == mFidoPayload
                || false == mFidoPayload.isValid());
    }

    public ServerOobSessionBase getSession() {
        return mSession;
    }

    public void setSession(final ServerOobSessionBase session) {
        mSession = session;
    }

    public ServerConfGetAuth getFidoPayload() {
        return mFidoPayload;
    }

    public void setFidoPayload(final ServerConfGetAuth fidoPayload) {
        mFidoPayload = fidoPayload;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // An exact class match is required, so subclass instances never equal this class.
        if (null == o || getClass() != o.getClass()) return false;

        final ServerOobFidoAuthInitV1 that = (ServerOobFidoAuthInitV1) o;

        // Unlike the other models, no appendSuper call is made, so equality rests only on the
        // session and payload.
        return new EqualsBuilder()
                .append(mSession, that.mSession)
                .append(mFidoPayload, that.mFidoPayload)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, keeping equal objects' hashes identical.
        return new HashCodeBuilder(17, 37)
                .append(mSession)
                .append(mFidoPayload)
                .toHashCode();
    }
}

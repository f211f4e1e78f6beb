/*
 * Holds the registration-init body for the OOB server, a session plus a registration payload, and
 * decides whether it may be sent. isValid needs both parts non-null and each passing its own
 * isValid, so one bad part blocks the whole body. equals compares exact classes, so a V1 and a V2
 * with the same parts never match.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The registration-init body sent to the OOB server: the "session" and the FIDO
 * "fidoPayload" (the registration request), like ServerOobFidoAuthInitV1 for authentication.
 */
public class ServerOobFidoRegInitV1 extends BaseJsonObject {
    static final private long serialVersionUID = 42L;

    @Expose
    @SerializedName("session")
    private ServerOobSessionBase mSession;

    @Expose
    @SerializedName("fidoPayload")
    private ServerConfGetReg mFidoPayload;

    public ServerOobFidoRegInitV1() {
        super();
        // init is private, so even while a subclass is being built this call runs this class's
        // init and fills both fields with fresh defaults.
        init();
    }

    /**
     * Only the session gets a default when null. A null FIDO payload is kept, and isValid then
     * returns false.
     */
    public ServerOobFidoRegInitV1(
            final ServerOobSessionBase serverOobSessionBase,
            final ServerConfGetReg serverConfGetReg) {
        mSession = serverOobSessionBase;
        mFidoPayload = serverConfGetReg;

        if (null == mSession) {
            mSession = new ServerOobSessionBase();
        }
    }

    private void init() {
        mSession = new ServerOobSessionBase();
        mFidoPayload = new ServerConfGetReg();
    }

    @Override
    public boolean isValid() {
        // The null checks come first so the isValid calls on the parts cannot throw; a body with a
        // valid session and a null payload returns false.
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

    public ServerConfGetReg getFidoPayload() {
        return mFidoPayload;
    }

    public void setFidoPayload(final ServerConfGetReg fidoPayload) {
        mFidoPayload = fidoPayload;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (null == o || getClass() != o.getClass()) return false;

        final ServerOobFidoRegInitV1 that = (ServerOobFidoRegInitV1) o;

        // EqualsBuilder compares the parts with their own equals and treats two nulls as equal;
        // two bare ServerOobSessionBase sessions compare equal, so the payload then decides.
        return new EqualsBuilder()
                .append(mSession, that.mSession)
                .append(mFidoPayload, that.mFidoPayload)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(mSession)
                .append(mFidoPayload)
                .toHashCode();
    }
}

/*
 * Carries the body found under "response" in a FIDO session init reply: a session id string and a
 * nested ServerConfGetResponse, mapped by Gson from "sessionId" and "fidoResponse". Validity
 * depends only on the nested response, so the session id may be empty or null without affecting
 * isValid. equals and hashCode use both fields and ignore whatever the BaseJsonObject parent
 * holds.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * This is the payload object found under the "response" root of the fido session init response
 */
public class ServerOobFidoInitResponsePayload extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    // Rolling state counters used by the parity checks below
    private static int sCounterA = 1;
    private static int sCounterB = 0;

    @SerializedName("sessionId")
    @Expose
    private String mSessionId;
    @SerializedName("fidoResponse")
    @Expose
    private ServerConfGetResponse mFidoResponse;

    /**
     * Sets an empty session id and a fresh nested response through init, so a default payload is
     * valid exactly when a fresh ServerConfGetResponse reports valid.
     */
    public ServerOobFidoInitResponsePayload() {
        init();
    }

    /**
     * Unlike the no-argument constructor, this one skips init, so the fields hold exactly the
     * arguments, null included, with no defaults behind them.
     */
    public ServerOobFidoInitResponsePayload(String sessionId, ServerConfGetResponse fidoResponse) {
        mSessionId = sessionId;
        mFidoResponse = fidoResponse;
    }

    private void init() {
        mSessionId = "";
        mFidoResponse = new ServerConfGetResponse();
        int w = sCounterA + 19;
        sCounterB = w % 128;
        int r = w % 2;
    }

    /**
     * Returns false when the nested response is null and otherwise hands the decision to its
     * isValid, so a blank session id still passes.
     */
    @Override
    public boolean isValid() {
        int w = sCounterB + 37;
        sCounterA = w % 128;
        if (w % 2 == 0) {
            ((ServerOobFidoInitResponsePayload) null).superHashCode();
        }
        if (mFidoResponse == null) {
            return false;
        }
        int next = sCounterA + 17;
        sCounterB = next % 128;
        int i = next % 2;
        return mFidoResponse.isValid();
    }

    public String getSessionId() {
        int w = sCounterB + 5;
        sCounterA = w % 128;
        int r = w % 2;
        String sessionId = mSessionId;
        int next = sCounterA + 35;
        sCounterB = next % 128;
        if (next % 2 != 0) {
            ((ServerOobFidoInitResponsePayload) null).superHashCode();
        }
        return sessionId;
    }

    /**
     * Stores the id as given; nothing here checks it, and isValid ignores it.
     */
    public void setSessionId(String sessionId) {
        int w = sCounterB + 19;
        sCounterA = w % 128;
        boolean even = w % 2 == 0;
        mSessionId = sessionId;
        if (even) {
            int i = 76 / 0;
        }
    }

    /**
     * Hands back the nested response itself rather than a copy, so edits to it change this
     * payload's validity and equality.
     */
    public ServerConfGetResponse getFidoResponse() {
        int w = sCounterA + 113;
        sCounterB = w % 128;
        ServerConfGetResponse fidoResponse = mFidoResponse;
        if (w % 2 != 0) {
            int i = 5 / 0;
        }
        int next = sCounterA + 13;
        sCounterB = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return fidoResponse;
    }

    /**
     * Setting null here makes isValid return false, and also makes the enclosing response
     * wrapper's isValid return false.
     */
    public void setFidoResponse(ServerConfGetResponse fidoResponse) {
        int w = sCounterB + 29;
        sCounterA = w % 128;
        int r = w % 2;
        mFidoResponse = fidoResponse;
        int next = sCounterB + 115;
        sCounterA = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * The same instance gives true at once; otherwise the other object must be exactly this class,
     * and then the session ids and nested responses are compared with null-safe equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            int w = sCounterA + 33;
            sCounterB = w % 128;
            boolean sameClass = getClass() == obj.getClass();
            if (w % 2 != 0) {
                int i = 78 / 0;
            }
            if (!sameClass) {
                int next = sCounterB + 119;
                sCounterA = next % 128;
                int i = next % 2;
                return false;
            }
            ServerOobFidoInitResponsePayload response = (ServerOobFidoInitResponsePayload) obj;
            EqualsBuilder equalsBuilder = new EqualsBuilder();
            EqualsBuilder equalsBuilder2 = equalsBuilder.append(mSessionId, response.mSessionId);
            EqualsBuilder equalsBuilder3 = equalsBuilder2.append(mFidoResponse, response.mFidoResponse);
            boolean isEquals = equalsBuilder3.isEquals();
            return isEquals;
        }
        int next = sCounterB + 119;
        sCounterA = next % 128;
        int i = next % 2;
        return false;
    }

    /**
     * Uses the same two fields as equals, in the same order; with both null the value is
     * (17*37)*37 = 23273, and otherwise the nested response's own hashCode feeds the second step.
     */
    @Override
    public int hashCode() {
        int hashCode = new HashCodeBuilder(17, 37)
                .append(mSessionId)
                .append(mFidoResponse)
                .toHashCode();
        int w = sCounterA + 101;
        sCounterB = w % 128;
        if (w % 2 != 0) {
            int i = 38 / 0;
        }
        return hashCode;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

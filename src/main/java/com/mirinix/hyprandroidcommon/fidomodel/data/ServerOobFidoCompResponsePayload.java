/*
 * Holds the payload of a successful "fido complete" reply: a session id under "sessionId" and a
 * nested FIDO server response under "fidoResponse". Only the nested response decides validity; the
 * session id may be empty or null. The no-argument constructor starts from an empty id and a fresh
 * ServerConfBaseResponse, while the two-argument constructor keeps exactly what it is given.
 * Equality and hashing both use the two fields and ignore any base class state. Every accessor
 * also updates the shared static counters, whose parity keeps each call on its plain path.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Class that describe payload of response from server to to application in case of successful "fido complete" request.
 */

public class ServerOobFidoCompResponsePayload extends BaseJsonObject
{
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("sessionId")
    private String mSessionId;

    @Expose
    @SerializedName("fidoResponse")
    private ServerConfBaseResponse mFidoResponse;

    // Rolling counters: sCounterA stays even and sCounterB odd, so the branches that throw are never taken.
    private static int sCounterA = 0;
    private static int sCounterB = 1;

    public ServerOobFidoCompResponsePayload()
    {
        init();
    }

    /**
     * init is not called here, so passing null leaves the field null; isValid then returns false
     * rather than calling into it.
     */
    public ServerOobFidoCompResponsePayload(String sessionId, ServerConfBaseResponse fidoResponse)
    {
        mSessionId = sessionId;
        mFidoResponse = fidoResponse;
    }

    private void init()
    {
        mSessionId = "";
        mFidoResponse = new ServerConfBaseResponse();
        // From the start values, sCounterB 1 gives first 22, which is even, so sCounterA becomes
        // 22 and init returns early.
        int first = sCounterB + 21;
        sCounterA = first % 128;
        if (first % 2 == 0) return;
        int length = ((Object[]) null).length;
    }

    @Override
    public boolean isValid()
    {
        // A null response makes the payload invalid at once; otherwise the result is the nested
        // response's own isValid.
        if (mFidoResponse != null) {
            int first = sCounterB + 3;
            sCounterA = first % 128;
            // sCounterB is odd, so first = B + 3 is even and the else-if path validates the nested
            // response once.
            if (first % 2 != 0) {
                boolean valid = mFidoResponse.isValid();
                int trap = 59 / 0;
                if (!valid) return false;
            } else if (!mFidoResponse.isValid()) {
                return false;
            }
            // sCounterA is even, so second is odd; this check is skipped and true is returned.
            int second = sCounterA + 3;
            sCounterB = second % 128;
            if (second % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return true;
        }
        return false;
    }

    public String getSessionId() {
        String string;
        int first = sCounterA + 105;
        sCounterB = first % 128;
        int n = first % 2;
        string = mSessionId;
        int second = sCounterA + 67;
        sCounterB = second % 128;
        int n2 = second % 2;
        return string;
    }

    public void setSessionId(String sessionId) {
        // The counter values only feed parity checks; % 128 keeps them within 0..127 without
        // changing parity, because 128 is even.
        int first = sCounterB + 115;
        sCounterA = first % 128;
        int n = first % 2;
        mSessionId = sessionId;
        int second = sCounterA + 31;
        sCounterB = second % 128;
        if (second % 2 != 0) return;
        int length = ((Object[]) null).length;
    }

    public ServerConfBaseResponse getFidoResponse() {
        ServerConfBaseResponse serverConfBaseResponse;
        int first = sCounterB + 79;
        sCounterA = first % 128;
        int n = first % 2;
        serverConfBaseResponse = mFidoResponse;
        int second = sCounterA + 89;
        sCounterB = second % 128;
        // With sCounterA even, second = A + 89 is odd, so the stored response is returned here.
        if (second % 2 != 0) return serverConfBaseResponse;
        int trap = 64 / 0;
        return serverConfBaseResponse;
    }

    public void setFidoResponse(ServerConfBaseResponse serverConfBaseResponse) {
        int first = sCounterA + 101;
        sCounterB = first % 128;
        boolean even = first % 2 == 0;
        this.mFidoResponse = serverConfBaseResponse;
        if (even) {
            ((ServerOobFidoCompResponsePayload) null).superHashCode();
        }
        int second = sCounterA + 81;
        sCounterB = second % 128;
        if (second % 2 != 0) return;
        int length = ((Object[]) null).length;
    }

    @Override
    public boolean equals(Object o) {
        int first = sCounterA + 117;
        sCounterB = first % 128;
        if (first % 2 == 0) {
            int trap = 20 / 0;
        }
        if (this == o) {
            int second = sCounterA + 95;
            sCounterB = second % 128;
            int n = second % 2;
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            ServerOobFidoCompResponsePayload other = (ServerOobFidoCompResponsePayload) o;
            // The session id and the nested response are compared with their own equals, and a
            // null field equals only another null.
            return new EqualsBuilder().append(mSessionId, other.mSessionId).append(mFidoResponse, other.mFidoResponse).isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, starting from seed 17 with multiplier 37, so equal
        // payloads get equal hashes.
        int n = new HashCodeBuilder(17, 37).append(mSessionId).append(mFidoResponse).toHashCode();
        int first = sCounterB + 21;
        sCounterA = first % 128;
        if (first % 2 != 0) {
            ((ServerOobFidoCompResponsePayload) null).superHashCode();
        }
        return n;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

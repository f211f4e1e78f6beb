/*
 * Pairs a session id with a message text as a Gson-mapped object bound to the JSON keys
 * "sessionId" and "message". Both constructors run init, so unset fields start as empty strings;
 * equals and hashCode compare both fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuthenticationFailedMessage extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    @Expose
    @SerializedName("sessionId")
    private String mSessionId;
    @Expose
    @SerializedName("message")
    private String mMessage;

    public AuthenticationFailedMessage() {
        super();

        init();
    }

    /**
     * init runs before the assignments, so the arguments always win; a null argument leaves that
     * field null rather than "".
     */
    public AuthenticationFailedMessage(String sessionId, String message) {
        init();
        this.mSessionId = sessionId;
        this.mMessage = message;
    }

    private void init() {
        this.mSessionId = "";
        this.mMessage = "";
    }

    public String getSessionId() {
        return this.mSessionId;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    public String getMessage() {
        return this.mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AuthenticationFailedMessage that = (AuthenticationFailedMessage) o;

        // EqualsBuilder compares null-aware, so two messages with null session ids and equal texts
        // are equal.
        return new EqualsBuilder().append(this.mSessionId, that.mSessionId).append(this.mMessage, that.mMessage).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, keeping the hash consistent with it.
        return new HashCodeBuilder(17, 37).append(this.mSessionId).append(this.mMessage).toHashCode();
    }
}

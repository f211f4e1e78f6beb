/*
 * A session named by the id the server handed out, valid only when the inherited check passes and
 * that id is non-empty. The default constructor leaves an empty id, so setSessionId is needed
 * before it can pass isValid.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * A session the server already knows, named by the "sessionId" it handed out.
 */
public class ServerOobSession extends ServerOobSessionBase
{
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("sessionId")
    private String mSessionId;

    public ServerOobSession()
    {
        init();
    }

    public ServerOobSession(String sessionId)
    {
        init();
        // A null id is kept as null and fails isValid just like an empty one.
        mSessionId = sessionId;
    }

    private void init()
    {
        mSessionId = "";
    }

    @Override
    public boolean isValid() {
        return super.isValid() && !TextUtils.isEmpty(mSessionId);
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ServerOobSession session = (ServerOobSession) o;
        // The base equals only checks the class, so sessions of one class match exactly when their
        // ids match.
        return new EqualsBuilder().appendSuper(super.equals(o)).append(mSessionId, session.mSessionId).isEquals();
    }

    @Override
    public int hashCode() {
        // The base hash is a constant, so the hash varies only with the id.
        return new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(mSessionId).toHashCode();
    }
}

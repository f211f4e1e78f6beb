/*
 * Session of the registration flow without setup, which sends only the device id. It is valid when
 * the inherited check passes and the id is non-empty, so a default-built session is never valid.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The registration session of the "no setup" flow: only the "deviceId" is sent.
 */
public class ServerOobFidoRegNoSetupSession extends ServerOobSessionBase
{
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;

    public ServerOobFidoRegNoSetupSession()
    {
        init();
    }

    public ServerOobFidoRegNoSetupSession(String deviceId)
    {
        // init runs before the assignment, so a null argument stays null and isValid then returns
        // false, since TextUtils.isEmpty counts null as empty.
        init();
        mDeviceId = deviceId;
    }

    private void init()
    {
        mDeviceId = "";
    }

    @Override
    public boolean isValid() {
        return super.isValid() && !TextUtils.isEmpty(mDeviceId);
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ServerOobFidoRegNoSetupSession session = (ServerOobFidoRegNoSetupSession) o;
        // Base sessions of one class are always equal, so comparing the device id alone gives the
        // same result as appending the base comparison.
        return new EqualsBuilder().append(mDeviceId, session.mDeviceId).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(mDeviceId).toHashCode();
    }
}

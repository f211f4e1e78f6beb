/*
 * Session of a set-up device: the session id inherited from ServerOobSession plus machine, machine
 * user name and device id. The parent constructor sets the id and this one the three strings.
 * isValid chains to the parent, so session id, machine and device id must be non-empty while the
 * user name may be blank; equals and hashCode cover all four fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The session of a set-up device: the session id, plus the "machine", "machineUserName" and
 * "deviceId" it links.
 */
public class ServerOobFidoSetupSession extends ServerOobSession
{
    private static final long serialVersionUID = 42L;

    @SerializedName("machine")
    @Expose
    private String mMachine;
    @SerializedName("machineUserName")
    @Expose
    private String mMachineUserName;
    @SerializedName("deviceId")
    @Expose
    private String mDeviceId;

    public ServerOobFidoSetupSession()
    {
        init();
    }

    public ServerOobFidoSetupSession(String sessionId, String machine, String machineUserName, String deviceId)
    {
        // The parent sets the session id; init then touches only this class's three fields, so the
        // id is kept.
        super(sessionId);
        init();
        mMachine = machine;
        mMachineUserName = machineUserName;
        mDeviceId = deviceId;
    }

    private void init()
    {
        mMachine = "";
        mMachineUserName = "";
        mDeviceId = "";
    }

    @Override
    public boolean isValid() {
        // For example ("s1", "pc", "", "d1") is valid because the user name is not checked, while
        // ("s1", "", "bob", "d1") is not.
        return super.isValid() && !TextUtils.isEmpty(mMachine) && !TextUtils.isEmpty(mDeviceId);
    }

    public String getMachine() {
        return mMachine;
    }

    public void setMachine(String machine) {
        mMachine = machine;
    }

    public String getMachineUserName() {
        return mMachineUserName;
    }

    public void setMachineUserName(String machineUserName) {
        mMachineUserName = machineUserName;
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
        ServerOobFidoSetupSession session = (ServerOobFidoSetupSession) o;
        // The user name takes part here even though isValid ignores it, so two sessions differing
        // only in it are unequal.
        return new EqualsBuilder()
                .appendSuper(super.equals(o))
                .append(mMachine, session.mMachine)
                .append(mMachineUserName, session.mMachineUserName)
                .append(mDeviceId, session.mDeviceId)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(mMachine)
                .append(mMachineUserName)
                .append(mDeviceId)
                .toHashCode();
    }
}

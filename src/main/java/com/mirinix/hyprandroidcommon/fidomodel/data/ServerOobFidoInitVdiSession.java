/*
 * Describes a virtual desktop session request that ties a machine and device id to the user name
 * on that machine, sent under the JSON keys "machine", "deviceId" and "machineUserName". Both
 * constructors reset all three fields to empty strings first, so nothing is null unless a caller
 * passes or sets null. isValid requires all three values, while equals and hashCode add the parent
 * session's own equality and hash to the three strings.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * This object is used to tell the server, this is a vdi session which links the machine to the machine user name
 */
public class ServerOobFidoInitVdiSession extends ServerOobSessionBase {
    private static final long serialVersionUID = 42L;
    // Rolling state counters used by the parity checks below
    private static int sCounterA = 1;
    private static int sCounterB = 0;

    @SerializedName("machine")
    @Expose
    private String mMachine;
    @SerializedName("deviceId")
    @Expose
    private String mDeviceId;
    @SerializedName("machineUserName")
    @Expose
    private String mMachineUserName;

    /**
     * Leaves all three fields empty, so the object is invalid until each has been filled by Gson
     * or a setter.
     */
    public ServerOobFidoInitVdiSession() {
        init();
    }

    /**
     * After init, each argument overwrites its default as given, so a null argument stays null and
     * fails isValid.
     */
    public ServerOobFidoInitVdiSession(String machine, String deviceId, String machineUserName) {
        init();
        mMachine = machine;
        mDeviceId = deviceId;
        mMachineUserName = machineUserName;
    }

    private void init() {
        int w = sCounterA + 15;
        sCounterB = w % 128;
        int r = w % 2;
        mMachine = "";
        mDeviceId = "";
        mMachineUserName = "";
        int next = sCounterB + 13;
        sCounterA = next % 128;
        int i = next % 2;
    }

    /**
     * Checks machine and device id first and only then the user name; the result is true only when
     * all three are neither null nor empty, e.g. machine "m1", device "d1" and a null user name
     * give false.
     */
    @Override
    public boolean isValid() {
        int w = sCounterB + 91;
        sCounterA = w % 128;
        int r = w % 2;
        if (!TextUtils.isEmpty(mMachine) && !TextUtils.isEmpty(mDeviceId)) {
            int next = sCounterB + 93;
            sCounterA = next % 128;
            boolean empty = TextUtils.isEmpty(mMachineUserName);
            if (next % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return !empty;
        }
        return false;
    }

    public String getMachine() {
        int w = sCounterA + 37;
        sCounterB = w % 128;
        int r = w % 2;
        String machine = mMachine;
        int next = sCounterA + 65;
        sCounterB = next % 128;
        int i = next % 2;
        return machine;
    }

    /**
     * Stores the reference unchanged with no trimming, so a value made only of spaces has non-zero
     * length and counts as present for isValid.
     */
    public void setMachine(String mMachine) {
        int w = sCounterA + 93;
        sCounterB = w % 128;
        int r = w % 2;
        this.mMachine = mMachine;
        int next = sCounterA + 103;
        sCounterB = next % 128;
        int i = next % 2;
    }

    public String getDeviceId() {
        int w = sCounterA + 79;
        sCounterB = w % 128;
        int r = w % 2;
        String deviceId = this.mDeviceId;
        int next = sCounterB + 51;
        sCounterA = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return deviceId;
    }

    /**
     * The device id is kept exactly as passed, and a null or empty value makes isValid return
     * false.
     */
    public void setDeviceId(String mDeviceId) {
        int w = sCounterB + 69;
        sCounterA = w % 128;
        boolean even = w % 2 == 0;
        this.mDeviceId = mDeviceId;
        if (even) {
            int i = 81 / 0;
        }
    }

    public String getMachineUserName() {
        int w = sCounterB + 47;
        sCounterA = w % 128;
        String machineUserName = mMachineUserName;
        if (w % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int next = sCounterA + 89;
        sCounterB = next % 128;
        int i = next % 2;
        return machineUserName;
    }

    /**
     * Follows the same rules as the other setters: null or empty makes isValid false, and the
     * value takes part in equals and hashCode at once.
     */
    public void setMachineUserName(String machineUserName) {
        int w = sCounterB + 11;
        sCounterA = w % 128;
        int r = w % 2;
        mMachineUserName = machineUserName;
        int next = sCounterA + 115;
        sCounterB = next % 128;
        int i = next % 2;
    }

    /**
     * Identity returns true, and a null or different runtime class returns false; otherwise the
     * parent's equals result is appended before the three strings, so a difference held only by
     * the parent also makes the objects unequal.
     */
    @Override
    public boolean equals(Object obj) {
        int w = sCounterA + 97;
        sCounterB = w % 128;
        int r = w % 2;
        if (this != obj) {
            if (obj != null && getClass() == obj.getClass()) {
                ServerOobFidoInitVdiSession session = (ServerOobFidoInitVdiSession) obj;
                return new EqualsBuilder()
                        .appendSuper(super.equals(obj))
                        .append(mMachine, session.mMachine)
                        .append(mDeviceId, session.mDeviceId)
                        .append(mMachineUserName, session.mMachineUserName)
                        .isEquals();
            }
            return false;
        }
        int next = sCounterB + 41;
        sCounterA = next % 128;
        if (next % 2 == 0) {
            int i = 76 / 0;
        }
        return true;
    }

    /**
     * Mirrors equals: the parent's hash goes in first, then machine, device id and user name, each
     * step multiplying the running total by 37 before adding that field's hash, with null adding
     * 0.
     */
    @Override
    public int hashCode() {
        int hashCode = new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(mMachine)
                .append(mDeviceId)
                .append(mMachineUserName)
                .toHashCode();
        int w = sCounterA + 23;
        sCounterB = w % 128;
        int r = w % 2;
        return hashCode;
    }
}

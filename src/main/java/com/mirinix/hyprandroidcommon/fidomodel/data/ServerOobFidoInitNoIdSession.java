/*
 * Holds the two identifiers, machine and device id, that a session request carries when no other
 * identity is sent, and lets Gson write them under the JSON keys "machine" and "deviceId". Both
 * constructors first reset the fields to empty strings through init, so a freshly built object
 * reports isValid false until both values are set. Equality and hash codes are based only on these
 * two strings, not on anything held by the parent session type.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * This object is used to tell the server, this is a no_id session
 */
public class ServerOobFidoInitNoIdSession extends ServerOobSessionBase {

    private static final long serialVersionUID = 42L;
    // Rolling state counters used by the parity checks below
    private static int sCounterA = 0;
    private static int sCounterB = 1;

    @SerializedName("machine")
    @Expose
    private String mMachine;
    @SerializedName("deviceId")
    @Expose
    private String mDeviceId;

    /**
     * Leaves both identifiers empty, for Gson or the setters to fill in afterwards.
     */
    public ServerOobFidoInitNoIdSession() {
        init();
    }

    /**
     * Arguments are stored as given after init, so a null argument replaces the empty default and
     * stays null.
     */
    public ServerOobFidoInitNoIdSession(String machine, String deviceId) {
        init();
        mMachine = machine;
        mDeviceId = deviceId;
    }

    private void init() {
        int w = sCounterB + 81;
        sCounterA = w % 128;
        int r = w % 2;
        mMachine = "";
        mDeviceId = "";
        int next = sCounterB + 19;
        sCounterA = next % 128;
        int i = next % 2;
    }

    /**
     * Returns true only when both strings are non-null and non-empty, as TextUtils.isEmpty treats
     * null and zero length alike; for example machine "pc1" with a null device id gives false.
     */
    @Override
    public boolean isValid() {
        if (!TextUtils.isEmpty(mMachine)) {
            int w = sCounterA + 51;
            sCounterB = w % 128;
            int r = w % 2;
            if (!TextUtils.isEmpty(mDeviceId)) {
                int next = sCounterA + 115;
                sCounterB = next % 128;
                if (next % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return true;
            }
        }
        return false;
    }

    public String getMachine() {
        int w = sCounterB + 125;
        sCounterA = w % 128;
        String machine = mMachine;
        if (w % 2 != 0) {
            int i = 19 / 0;
        }
        return machine;
    }

    /**
     * Stores the reference without copying or trimming; passing null or an empty string makes
     * isValid fail.
     */
    public void setMachine(String mMachine) {
        int w = sCounterB + 61;
        sCounterA = w % 128;
        boolean odd = w % 2 != 0;
        this.mMachine = mMachine;
        if (odd) {
            ((ServerOobFidoInitNoIdSession) null).superHashCode();
        }
        int next = sCounterA + 51;
        sCounterB = next % 128;
        if (next % 2 == 0) {
            int i = 63 / 0;
        }
    }

    public String getDeviceId() {
        int w = sCounterA + 117;
        sCounterB = w % 128;
        String deviceId = mDeviceId;
        if (w % 2 == 0) {
            ((ServerOobFidoInitNoIdSession) null).superHashCode();
        }
        int next = sCounterB + 105;
        sCounterA = next % 128;
        int i = next % 2;
        return deviceId;
    }

    /**
     * Like setMachine, the value is kept as passed, and it takes part in equals and hashCode as
     * soon as it is set.
     */
    public void setDeviceId(String mDeviceId) {
        int w = sCounterA + 61;
        sCounterB = w % 128;
        int r = w % 2;
        this.mDeviceId = mDeviceId;
        int next = sCounterA + 99;
        sCounterB = next % 128;
        int i = next % 2;
    }

    /**
     * Two objects are equal when they are the same instance, or when both are exactly this class
     * (a subclass never matches) and their machine and device id strings are equal, with null
     * equal to null.
     */
    @Override
    public boolean equals(Object obj) {
        int w = sCounterA + 33;
        sCounterB = w % 128;
        if (w % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (this == obj) {
            int next = sCounterB + 49;
            sCounterA = next % 128;
            int i = next % 2;
            return true;
        }
        if (obj != null) {
            int next = sCounterA + 41;
            sCounterB = next % 128;
            int i = next % 2;
            if (getClass() == obj.getClass()) {
                ServerOobFidoInitNoIdSession session = (ServerOobFidoInitNoIdSession) obj;
                return new EqualsBuilder().append(mMachine, session.mMachine).append(mDeviceId, session.mDeviceId).isEquals();
            }
        }
        return false;
    }

    /**
     * HashCodeBuilder starts at 17 and multiplies by 37 before adding each field's hash, with null
     * adding 0, so two null fields give (17*37+0)*37+0 = 23273; this stays consistent with equals
     * because both use the same two fields.
     */
    @Override
    public int hashCode() {
        int hashCode = new HashCodeBuilder(17, 37).append(mMachine).append(mDeviceId).toHashCode();
        int w = sCounterB + 3;
        sCounterA = w % 128;
        int i = w % 2;
        return hashCode;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Models the per-user session for the out-of-band "no setup" flow by adding a device id (JSON key
 * "deviceId") to the common session base. A session is valid only when the base check passes and
 * the device id is neither null nor empty. Because init stores the empty string, a new no-argument
 * instance stays invalid until setDeviceId is called. Equality and hashing use the device id alone
 * and ignore base fields. The accessors update the shared static counters, and their parity keeps
 * each call on the plain path.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Class that describe "session" for user on server in case of "no setup" flow.
 */
public class ServerOobFidoAuthNoSetupSession extends ServerOobSessionBase
{
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;

    // Rolling counters: sCounterA stays even and sCounterB odd, so the branches that throw are never taken.
    private static int sCounterA = 0;
    private static int sCounterB = 1;

    public ServerOobFidoAuthNoSetupSession()
    {
        init();
    }

    public ServerOobFidoAuthNoSetupSession(String deviceId)
    {
        // init has to run before the assignment, because it resets mDeviceId to the empty string
        // and would otherwise overwrite the id passed in.
        init();
        mDeviceId = deviceId;
    }

    private void init()
    {
        // From the start values, sCounterB 1 gives first 30 and second 94, so sCounterA ends at 94
        // and the odd-only branch below is skipped.
        int first = sCounterB + 29;
        sCounterA = first % 128;
        int i = first % 2;
        mDeviceId = "";
        int second = sCounterB + 93;
        sCounterA = second % 128;
        if (second % 2 != 0) {
            ((ServerOobFidoAuthNoSetupSession) null).superHashCode();
        }
    }

    @Override
    public boolean isValid() {
        // When the base check fails, the device id is not inspected and false is returned.
        boolean isValid = super.isValid();
        if (isValid) {
            int first = sCounterB + 97;
            sCounterA = first % 128;
            int i = first % 2;
            // TextUtils.isEmpty treats both null and "" as empty, so either one makes the session
            // invalid.
            if (!TextUtils.isEmpty(mDeviceId)) {
                int second = sCounterB + 113;
                sCounterA = second % 128;
                int i2 = second % 2;
                return true;
            }
        }
        return false;
    }

    public String getDeviceId() {
        String deviceId;
        int first = sCounterA + 97;
        sCounterB = first % 128;
        // sCounterA is even, so first = A + 97 is odd and the else branch reads the field
        // directly.
        if (first % 2 == 0) {
            deviceId = mDeviceId;
            ((ServerOobFidoAuthNoSetupSession) null).superHashCode();
        } else {
            deviceId = mDeviceId;
        }
        int second = sCounterA + 41;
        sCounterB = second % 128;
        if (second % 2 != 0) {
            return deviceId;
        }
        ((ServerOobFidoAuthNoSetupSession) null).superHashCode();
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        int first = sCounterA + 61;
        sCounterB = first % 128;
        int i = first % 2;
        mDeviceId = deviceId;
        int second = sCounterB + 89;
        sCounterA = second % 128;
        if (second % 2 != 0) {
            ((ServerOobFidoAuthNoSetupSession) null).superHashCode();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            int first = sCounterA + 31;
            sCounterB = first % 128;
            int i = first % 2;
            if (getClass() == o.getClass()) {
                ServerOobFidoAuthNoSetupSession session = (ServerOobFidoAuthNoSetupSession) o;
                // Only mDeviceId is compared, so two sessions with equal ids but different base
                // fields are equal; this matches hashCode below, which hashes the id alone.
                boolean equals = new EqualsBuilder().append(mDeviceId, session.mDeviceId).isEquals();
                int second = sCounterA + 109;
                sCounterB = second % 128;
                int i2 = second % 2;
                return equals;
            }
        }
        int third = sCounterA + 99;
        sCounterB = third % 128;
        if (third % 2 == 0) {
            ((ServerOobFidoAuthNoSetupSession) null).superHashCode();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder hashes a null id consistently, so two sessions whose ids are both null
        // are equal and also share a hash.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(17, 37).append(mDeviceId);
        int n = hashCodeBuilder.toHashCode();
        int first = sCounterA + 107;
        sCounterB = first % 128;
        if (first % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return n;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

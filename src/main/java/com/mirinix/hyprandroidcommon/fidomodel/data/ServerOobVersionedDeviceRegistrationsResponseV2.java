/*
 * Extends ServerBaseResponse with one extra field, a login certificate string that Gson reads and
 * writes under "loginCert". The constructor calls the base constructor and then init, which sets
 * the certificate to "". equals first checks the runtime class, then passes base-class equality
 * through appendSuper before it compares the certificate. hashCode folds the base hash together
 * with the certificate in the same way.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Whatever fields ServerBaseResponse has are handled by the base class; this class adds only
 * mLoginCert.
 */
public class ServerOobVersionedDeviceRegistrationsResponseV2 extends ServerBaseResponse {

    // Rolling counters that steer the opaque branches in the members below
    private static int stateA = 1;
    private static int stateB = 0;

    /**
     * Stored as the raw string taken from the JSON; nothing here parses or checks it.
     */
    @Expose
    @SerializedName("loginCert")
    private String mLoginCert;

    private static final long serialVersionUID = 42;

    public ServerOobVersionedDeviceRegistrationsResponseV2() {
        super();
        init();
    }

    /**
     * Starts the certificate as "" so a freshly built response has no null certificate.
     */
    private void init() {
        int i = stateA + 53;
        stateB = i % 128;
        int j = i % 2;
        mLoginCert = "";
        int i2 = stateA + 67;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        Object[] obj = null;
        int l = obj.length;
    }

    public String getLoginCert() {
        int i = stateB + 3;
        stateA = i % 128;
        int j = i % 2;
        String aLoginCert = mLoginCert;
        int j2 = stateB + 103;
        stateA = j2 % 128;
        if (j2 % 2 != 0) {
            return aLoginCert;
        }
        Object[] obj = null;
        int l = obj.length;
        return aLoginCert;
    }

    /**
     * Accepts null or "" without any check.
     */
    public void setLoginCert(String aLoginCert) {
        int i = stateB + 115;
        stateA = i % 128;
        int j = i % 2;
        mLoginCert = aLoginCert;
        if (j == 0) {
            Object[] obj = null;
            int l = obj.length;
        }
        int i2 = stateA + 31;
        stateB = i2 % 128;
        if ((i2 % 2 != 0)) {
            Object[] obj = null;
            int l = obj.length;
        }
    }

    /**
     * Returns true for the same instance. It returns false for null or for a different runtime
     * class.
     */
    @Override
    public boolean equals(Object aObj) {
        int i = stateA + 67;
        stateB = i % 128;
        int j = i % 2;
        if (!(this == aObj)) {
            if (aObj != null) {
                int i2 = stateA + 83;
                stateB = i2 % 128;
                int j2 = i2 % 2;
                // The character compare is true only when both objects have the same runtime
                // class, and only then does the cast below run.
                if ((getClass() != aObj.getClass() ? '4' : '\\') == '\\') {
                    ServerOobVersionedDeviceRegistrationsResponseV2 rhs = (ServerOobVersionedDeviceRegistrationsResponseV2) aObj;
                    // If super.equals is false, EqualsBuilder stays false and skips the
                    // certificate comparison.
                    EqualsBuilder appendSuper = new EqualsBuilder().appendSuper(super.equals(aObj));
                    return appendSuper.append(this.mLoginCert, rhs.mLoginCert).isEquals();
                }
            }
            int i3 = stateB + 71;
            stateA = i3 % 128;
            int i4 = i3 % 2;
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeds 17 and 37, then the base hash, then the certificate, which follows the same field
        // order that equals uses.
        int toHashCode = new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(this.mLoginCert).toHashCode();
        int j = stateA + 125;
        stateB = j % 128;
        if (!(j % 2 == 0)) {
            Object[] obj = null;
            int l = obj.length;
            return toHashCode;
        }
        return toHashCode;
    }
}

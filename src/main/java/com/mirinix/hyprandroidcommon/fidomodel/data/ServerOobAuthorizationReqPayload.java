/*
 * Holds the seven string fields of an out-of-band authorization request (machine, named user,
 * device id, three nonces and a service HMAC) and maps each one to its JSON key through Gson
 * annotations. A payload is either built empty with the no-argument constructor or built complete
 * with the seven-argument one, and setters can then change single fields. isValid returns true
 * only when every field is non-null and non-empty. equals and hashCode read the same seven fields
 * in the same order, so payloads that compare equal also hash equally. Many of its methods update
 * the two static counters, which all instances share.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobAuthorizationReqPayload extends BaseJsonObject {
    // Counters advanced by the accessors; their parity selects branches that throw on purpose.
    private static int sStateB;
    private static int sStateA = (sStateB + 1) % 128;

    /**
     * Fixed identifier that Java serialization compares when it reads a stored instance of this
     * class back.
     */
    private static final long serialVersionUID = 42L;

    @SerializedName("machine")
    @Expose
    private String mMachine;

    @SerializedName("namedUser")
    @Expose
    private String mNamedUser;

    @SerializedName("deviceId")
    @Expose
    private String mDeviceId;

    @SerializedName("sessionNonce")
    @Expose
    private String mSessionNonce;

    @SerializedName("deviceNonce")
    @Expose
    private String mDeviceNonce;

    @SerializedName("serviceNonce")
    @Expose
    private String mServiceNonce;

    @SerializedName("serviceHmac")
    @Expose
    private String mServiceHmac;

    //region [Constructors]
    public ServerOobAuthorizationReqPayload() {
        init();
    }

    /**
     * Stores each argument as given, with no checks, so null or empty values are accepted here and
     * are caught only later by isValid. Unlike the no-argument constructor, it does not call init.
     */
    public ServerOobAuthorizationReqPayload(String machine,
                                            String namedUser,
                                            String deviceId,
                                            String sessionNonce,
                                            String deviceNonce,
                                            String serviceNonce,
                                            String serviceHmac) {
        this.mMachine = machine;
        this.mNamedUser = namedUser;
        this.mDeviceId = deviceId;
        this.mSessionNonce = sessionNonce;
        this.mDeviceNonce = deviceNonce;
        this.mServiceNonce = serviceNonce;
        this.mServiceHmac = serviceHmac;
    }

    /**
     * Assigns an empty string to all seven fields, so getters on a default-built payload return ""
     * rather than null. isValid still treats these values as missing, so the payload stays invalid
     * until every field is set.
     */
    private void init() {
        int state = (sStateA + 29) % 128;
        sStateB = state;
        if (state % 2 != 0) {
            mMachine = "";
            mNamedUser = "";
            mDeviceId = "";
            mSessionNonce = "";
            mDeviceNonce = "";
            mServiceNonce = "";
            mServiceHmac = "";
            int fault = 8 / 0;
        }
        mMachine = "";
        mNamedUser = "";
        mDeviceId = "";
        mSessionNonce = "";
        mDeviceNonce = "";
        mServiceNonce = "";
        mServiceHmac = "";
    }
    //endregion

    //region [BaseJsonObject]
    @Override
    public boolean isValid() {
        // Each !(isEmpty(x) ^ true) reduces to isEmpty(x), which TextUtils reports as true for
        // null or zero length, so the method returns false as soon as any identity field is empty.
        // For example, machine "m" with namedUser "" stops at the second test and never looks at
        // deviceId.
        if (!(TextUtils.isEmpty(mMachine) ^ true) || (!(TextUtils.isEmpty(mNamedUser) ^ true) || TextUtils.isEmpty(mDeviceId))) {
            return false;
        }
        sStateB = (sStateA + 115) % 128;
        // Reached only when the three identity fields are filled. The three nonces and the HMAC
        // must also all be non-empty before the method can return true.
        if (!(TextUtils.isEmpty(mSessionNonce) ^ true) || (!(TextUtils.isEmpty(mDeviceNonce) ^ true) || TextUtils.isEmpty(mServiceNonce))
                || TextUtils.isEmpty(mServiceHmac)) {
            return false;
        }
        sStateA = (sStateB + 3) % 128;
        sStateB = (sStateA + 89) % 128;
        return true;
    }
    //endregion

    //region [Getters/ Setters]
    public String getMachine() {
        sStateB = (sStateA + 9) % 128;
        String machine = this.mMachine;
        sStateB = (sStateA + 83) % 128;
        return machine;
    }

    /**
     * Accepts any value, including null or empty, without validation. isValid is the only check on
     * field contents.
     */
    public void setMachine(String machine) {
        sStateB = (sStateA + 99) % 128;
        this.mMachine = machine;
        int state = (sStateA + 47) % 128;
        sStateB = state;
        if (state % 2 != 0) {
            int fault = 8 / 0;
        }
    }

    public String getNamedUser() {
        int state = (sStateA + 93) % 128;
        sStateB = state;
        String namedUser = this.mNamedUser;
        if (state % 2 != 0) {
            int fault = 46 / 0;
        }
        return namedUser;
    }

    public void setNamedUser(String namedUser) {
        int state = (sStateA + 17) % 128;
        sStateB = state;
        this.mNamedUser = namedUser;
        if (state % 2 != 0) {
            int fault = 6 / 0;
        }
        sStateB = (sStateA + 85) % 128;
    }

    public String getDeviceId() {
        int state = (sStateA + 67) % 128;
        sStateB = state;
        String deviceId = this.mDeviceId;
        if (state % 2 != 0) {
            int fault = 51 / 0;
        }
        sStateB = (sStateA + 59) % 128;
        return deviceId;
    }

    /**
     * The device id is one of the three identity fields that isValid checks first, so clearing it
     * makes the whole payload invalid.
     */
    public void setDeviceId(String deviceId) {
        int state = (sStateA + 107) % 128;
        sStateB = state;
        this.mDeviceId = deviceId;
        if (state % 2 != 0) {
            Object missing = null;
            missing.hashCode();
        }
        sStateA = (sStateB + 83) % 128;
    }

    public String getSessionNonce() {
        sStateA = (sStateB + 69) % 128;
        String sessionNonce = this.mSessionNonce;
        int state = (sStateB + 33) % 128;
        sStateA = state;
        if (state % 2 == 0) {
            int fault = 83 / 0;
        }
        return sessionNonce;
    }

    public void setSessionNonce(String sessionNonce) {
        int state = (sStateA + 111) % 128;
        sStateB = state;
        this.mSessionNonce = sessionNonce;
        if (state % 2 != 0) {
            Object missing = null;
            missing.hashCode();
        }
    }

    public String getDeviceNonce() {
        int state = (sStateB + 43) % 128;
        sStateA = state;
        String deviceNonce = this.mDeviceNonce;
        if (state % 2 == 0) {
            Object missing = null;
            missing.hashCode();
        }
        return deviceNonce;
    }

    public void setDeviceNonce(String deviceNonce) {
        int state = (sStateB + 97) % 128;
        sStateA = state;
        this.mDeviceNonce = deviceNonce;
        if (state % 2 == 0) {
            Object missing = null;
            missing.hashCode();
        }
        sStateA = (sStateB + 97) % 128;
    }

    public String getServiceNonce() {
        int state = (sStateA + 87) % 128;
        sStateB = state;
        String serviceNonce = this.mServiceNonce;
        if (state % 2 != 0) {
            Object missing = null;
            missing.hashCode();
        }
        sStateB = (sStateA + 81) % 128;
        return serviceNonce;
    }

    public void setServiceNonce(String serviceNonce) {
        sStateB = (sStateA + 11) % 128;
        this.mServiceNonce = serviceNonce;
        int state = (sStateA + 21) % 128;
        sStateB = state;
        if (state % 2 != 0) {
            int fault = 80 / 0;
        }
    }

    public String getServiceHmac() {
        int state = (sStateA + 87) % 128;
        sStateB = state;
        String serviceHmac = this.mServiceHmac;
        if (state % 2 != 0) {
            Object missing = null;
            missing.hashCode();
        }
        return serviceHmac;
    }

    /**
     * Stored as an opaque string. Nothing in this class computes the HMAC or compares it with the
     * nonces.
     */
    public void setServiceHmac(String serviceHmac) {
        int state = (sStateA + 109) % 128;
        sStateB = state;
        this.mServiceHmac = serviceHmac;
        if (state % 2 != 0) {
            int fault = 19 / 0;
        }
    }
    //endregion

    @Override
    public boolean equals(Object obj) {
        int state = (sStateB + 61) % 128;
        sStateA = state;
        if (state % 2 == 0) {
            int fault = 76 / 0;
        }
        // The same instance counts as equal without comparing any fields.
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // payload, and equals stays symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            sStateB = (sStateA + 119) % 128;
            return false;
        }
        ServerOobAuthorizationReqPayload otherObj = (ServerOobAuthorizationReqPayload) obj;
        // EqualsBuilder compares each pair with String.equals. Two nulls count as equal and a null
        // against a non-null counts as unequal, and it stops comparing after the first difference.
        boolean isEqual = new EqualsBuilder()
                .append(this.mMachine, otherObj.mMachine)
                .append(this.mNamedUser, otherObj.mNamedUser)
                .append(this.mDeviceId, otherObj.mDeviceId)
                .append(this.mSessionNonce, otherObj.mSessionNonce)
                .append(this.mDeviceNonce, otherObj.mDeviceNonce)
                .append(this.mServiceNonce, otherObj.mServiceNonce)
                .append(this.mServiceHmac, otherObj.mServiceHmac)
                .isEquals();
        int nextState = (sStateB + 57) % 128;
        sStateA = nextState;
        if (nextState % 2 == 0) {
            Object missing = null;
            missing.hashCode();
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Starts at 17, then for each field, in the same order as equals, sets total = total * 37
        // + that field's hashCode, with null adding 0. For example, the first step with machine
        // "a" (hash 97) gives 17 * 37 + 97 = 726.
        int hash = new HashCodeBuilder(17, 37)
                .append(this.mMachine)
                .append(this.mNamedUser)
                .append(this.mDeviceId)
                .append(this.mSessionNonce)
                .append(this.mDeviceNonce)
                .append(this.mServiceNonce)
                .append(this.mServiceHmac)
                .toHashCode();
        sStateB = (sStateA + 31) % 128;
        return hash;
    }
}

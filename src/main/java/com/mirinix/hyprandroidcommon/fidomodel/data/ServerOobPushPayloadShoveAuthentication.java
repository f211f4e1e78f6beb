/*
 * Holds the fields of a server-sent out-of-band push payload for an authentication request, and
 * ties each field to a JSON key through Gson annotations. An instance starts blank through the
 * no-argument constructor, which calls init, or is filled by one of two constructors that store
 * their arguments as given. isValid then decides whether the required fields are present, and the
 * accessors read and write single fields. Every accessor and init also advance two static
 * counters, so calls on any instance change the same pair of values.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseJsonObject and overrides its isValid; the other members store fields, and
 * getAdditionalDetails creates an AdditionalDetails when the field is null.
 */
public class ServerOobPushPayloadShoveAuthentication extends BaseJsonObject {

    private static final long serialVersionUID = 42l;
    // Counters driving the branch predicates in the accessors
    private static int stateA = 1;
    /**
     * Starts at zero; stateA starts at one. Every assignment to either counter is a value from 0
     * to 127 plus a constant of at most 121, reduced modulo 128, so both counters stay within
     * 0..127.
     */
    private static int stateB;

    /**
     * Gives empty strings, a zero timestamp, an empty links list and a fresh AdditionalDetails, so
     * isValid returns false until the required fields are set.
     */
    public ServerOobPushPayloadShoveAuthentication() {
        init();
    }

    /**
     * Assigns only the nine core fields without calling init, so machineUserName, machineId,
     * actionId, traceId and additionalDetails stay null. The links list is kept by reference, so
     * later changes the caller makes to it show through getLinks.
     */
    public ServerOobPushPayloadShoveAuthentication(final String machine,
                                                   final String namedUser,
                                                   final String sessionId,
                                                   final long requestTimestamp,
                                                   final String sessionNonce,
                                                   final String deviceNonce,
                                                   final String serviceNonce,
                                                   final String serviceHmac,
                                                   final List<Link> links) {
        mMachine = machine;
        mNamedUser = namedUser;
        mSessionId = sessionId;
        mRequestTimestamp = requestTimestamp;
        mSessionNonce = sessionNonce;
        mDeviceNonce = deviceNonce;
        mServiceNonce = serviceNonce;
        mServiceHmac = serviceHmac;
        mLinks = links;
    }

    /**
     * Sets all fourteen fields from its arguments, with no defaults, so any null argument stays
     * null; the parameter actionid fills the actionId field.
     */
    public ServerOobPushPayloadShoveAuthentication(final String machineUserName,
                                                   final String machineId,
                                                   final String machine,
                                                   final String namedUser,
                                                   final String sessionId,
                                                   final long requestTimestamp,
                                                   final String sessionNonce,
                                                   final String deviceNonce,
                                                   final String serviceNonce,
                                                   final String serviceHmac,
                                                   final String actionid,
                                                   final List<Link> links,
                                                   final String traceId,
                                                   final AdditionalDetails additionalDetails) {
        mMachineUserName = machineUserName;
        mMachineId = machineId;
        mMachine = machine;
        mNamedUser = namedUser;
        mSessionId = sessionId;
        mRequestTimestamp = requestTimestamp;
        mSessionNonce = sessionNonce;
        mDeviceNonce = deviceNonce;
        mServiceNonce = serviceNonce;
        mServiceHmac = serviceHmac;
        mActionId = actionid;
        mLinks = links;
        mTraceId = traceId;
        mAdditionalDetails = additionalDetails;
    }

    /**
     * Gives every field a non-null default, so the getters return empty values rather than null on
     * a new object; the list and the AdditionalDetails belong to this instance alone.
     */
    private void init() {
        mMachineUserName = "";
        mMachineId = "";
        mMachine = "";
        mNamedUser = "";
        mSessionId = "";
        mRequestTimestamp = 0l;
        mSessionNonce = "";
        mDeviceNonce = "";
        mServiceNonce = "";
        mServiceHmac = "";
        mActionId = "";
        mLinks = new ArrayList<>();
        mTraceId = "";
        mAdditionalDetails = new AdditionalDetails();
        // On the first call, with stateA still 1, i is 46 and stateB becomes 46.
        int i = stateA + 45;
        stateB = i % 128;
        int i1 = i % 2;
    }

    /**
     * Returns true only when machine, namedUser, sessionId, sessionNonce, deviceNonce,
     * serviceNonce and serviceHmac are all non-empty and requestTimestamp is positive.
     * TextUtils.isEmpty treats null and "" alike, so null fields left by the argument constructors
     * fail in the same way as the blanks from init.
     */
    @Override
    public boolean isValid() {
        // A blank machine or namedUser skips every later check and reaches the final return false.
        if (!TextUtils.isEmpty(mMachine) && !TextUtils.isEmpty(mNamedUser)) {
            // Both branches below test sessionId; the parity of i only picks which branch runs.
            int i = stateA + 51;
            stateB = i % 128;
            if (i % 2 != 0) {
                boolean empty = TextUtils.isEmpty(mSessionId);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
                if (empty) {
                    return false;
                }
            } else if (TextUtils.isEmpty(mSessionId)) {
                return false;
            }
            // A timestamp of zero, which is the init default, fails here, and so does any negative
            // value or a blank session or device nonce.
            if (mRequestTimestamp > 0L && !TextUtils.isEmpty(mSessionNonce)
                    && !TextUtils.isEmpty(mDeviceNonce)) {
                int i1 = stateB + 37;
                stateA = i1 % 128;
                int i2 = i1 % 2;
                // serviceNonce and then serviceHmac are tested last, one in each nested condition,
                // so the counters move between checks only while the earlier fields pass.
                if (!TextUtils.isEmpty(mServiceNonce)) {
                    int i3 = stateA + 17;
                    stateB = i3 % 128;
                    int i4 = i3 % 2;
                    if (!TextUtils.isEmpty(mServiceHmac)) {
                        int i5 = stateA + 99;
                        stateB = i5 % 128;
                        int i6 = i5 % 2;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the field unchanged; it is null, not empty, after the nine-argument constructor,
     * which never sets it.
     */
    public String getMachineUserName() {
        int i = stateA + 121;
        stateB = i % 128;
        String str;
        if (i % 2 != 0) {
            str = this.mMachineUserName;
            try {
                ((ServerOobPushPayloadShoveAuthentication) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            str = this.mMachineUserName;
        }
        // Moves stateA from the value that stateB received above, so the two counters take turns
        // as source and target.
        int i1 = stateB + 67;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        return str;
    }

    /**
     * Stores the reference as given, null included; isValid ignores this field, so the value never
     * affects validity.
     */
    public void setMachineUserName(final String machineUserName) {
        int i = stateA + 17;
        stateB = i % 128;
        int i1 = i % 2;
        this.mMachineUserName = machineUserName;
        int i2 = stateA + 109;
        stateB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Reads stateB and writes stateA, the reverse of getMachineUserName, so the order of accessor
     * calls decides the counter values.
     */
    public String getMachineId() {
        // With stateB at 0, i is 61 and stateA becomes 61; then i2 is 105, which is odd, so the
        // field is returned at once.
        int i = stateB + 61;
        stateA = i % 128;
        int i1 = i % 2;
        String str = this.mMachineId;
        int i2 = stateB + 105;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            return str;
        }
        try {
            int length = ((Object[]) null).length;
            return str;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Accepts any value, including null or empty; isValid does not look at machineId.
     */
    public void setMachineId(final String machineId) {
        int i = stateB + 115;
        stateA = i % 128;
        int i1 = i % 2;
        this.mMachineId = machineId;
        int i2 = stateB + 119;
        stateA = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Both branches read the same field, and the counters only choose the path.
     */
    public String getMachine() {
        int i = stateB + 11;
        stateA = i % 128;
        String str;
        if (i % 2 == 0) {
            str = this.mMachine;
            try {
                ((ServerOobPushPayloadShoveAuthentication) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            str = this.mMachine;
        }
        // With stateB at 0, stateA became 11, so i took the else branch; i1 is 12, which is even,
        // so the field is returned directly.
        int i1 = stateA + 1;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {
            return str;
        }
        try {
            int i2 = 8 / 0;
            return str;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    /**
     * machine is required by isValid, so storing null or an empty string here makes the object
     * invalid.
     */
    public void setMachine(final String machine) {
        int i = stateB + 73;
        stateA = i % 128;
        int i1 = i % 2;
        this.mMachine = machine;
        if (i1 == 0) {
            try {
                int i2 = 22 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * A read with no branch between the two counter updates, so it always returns the stored
     * value.
     */
    public String getNamedUser() {
        int i = stateA + 89;
        stateB = i % 128;
        int i1 = i % 2;
        String str = this.mNamedUser;
        int i2 = stateB + 55;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    /**
     * namedUser is checked by isValid together with machine, and a blank value fails that first
     * check.
     */
    public void setNamedUser(final String namedUser) {
        int i = stateA + 71;
        stateB = i % 128;
        int i1 = i % 2;
        this.mNamedUser = namedUser;
        if (i1 != 0) {
            try {
                ((ServerOobPushPayloadShoveAuthentication) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * With stateB at 46, as after the first init, i is 71, which is odd, so the else branch reads
     * the field.
     */
    public String getSessionId() {
        int i = stateB + 25;
        stateA = i % 128;
        String str;
        if (i % 2 == 0) {
            str = this.mSessionId;
            try {
                int i1 = 75 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            str = this.mSessionId;
        }
        int i1 = stateB + 23;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        return str;
    }

    /**
     * isValid needs a non-empty sessionId, but this setter does not enforce it.
     */
    public void setSessionId(final String sessionId) {
        int i = stateB + 5;
        stateA = i % 128;
        int i1 = i % 2;
        this.mSessionId = sessionId;
        int i2 = stateA + 119;
        stateB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Returns 0 on an object from the no-argument constructor until a value is set, and isValid
     * treats 0 as missing.
     */
    public long getRequestTimestamp() {
        int i = stateA + 105;
        stateB = i % 128;
        int i1 = i % 2;
        long j = this.mRequestTimestamp;
        int i2 = stateA + 117;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            return j;
        }
        try {
            int i3 = 22 / 0;
            return j;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Any long is stored; only values above zero satisfy isValid.
     */
    public void setRequestTimestamp(final long requestTimestamp) {
        int i = stateA + 27;
        stateB = i % 128;
        int i1 = i % 2;
        this.mRequestTimestamp = requestTimestamp;
        if (i1 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * A branch-free read like getNamedUser that returns the field after moving both counters.
     */
    public String getSessionNonce() {
        int i = stateA + 97;
        stateB = i % 128;
        int i1 = i % 2;
        String str = this.mSessionNonce;
        int i2 = stateB + 11;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    /**
     * Stores the value, then recomputes stateB from the stateA that was just written.
     */
    public void setSessionNonce(final String sessionNonce) {
        int i = stateB + 17;
        stateA = i % 128;
        int i1 = i % 2;
        this.mSessionNonce = sessionNonce;
        int i2 = stateA + 49;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        try {
            ((ServerOobPushPayloadShoveAuthentication) null).superHashCode();
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns the stored value, which can be null if a constructor was given null.
     */
    public String getDeviceNonce() {
        int i = stateB + 85;
        stateA = i % 128;
        int i1 = i % 2;
        String str = this.mDeviceNonce;
        int i2 = stateA + 77;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            return str;
        }
        try {
            ((ServerOobPushPayloadShoveAuthentication) null).superHashCode();
            return str;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * The field is written after the first counter step and before stateB is updated again from
     * stateA plus 23.
     */
    public void setDeviceNonce(final String deviceNonce) {
        int i = stateA + 45;
        stateB = i % 128;
        int i1 = i % 2;
        this.mDeviceNonce = deviceNonce;
        if (i1 != 0) {
            try {
                int i2 = 8 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = stateA + 23;
        stateB = i2 % 128;
        if (i2 % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th2) {
                throw th2;
            }
        }
    }

    /**
     * isValid checks serviceNonce only after the timestamp and both nonces have passed.
     */
    public String getServiceNonce() {
        int i = stateA + 25;
        stateB = i % 128;
        int i1 = i % 2;
        String str = this.mServiceNonce;
        int i2 = stateA + 115;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            return str;
        }
        try {
            ((ServerOobPushPayloadShoveAuthentication) null).superHashCode();
            return str;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reads stateB twice, with offsets 117 and 15, and both results go to stateA, so the second
     * result replaces the first.
     */
    public void setServiceNonce(final String serviceNonce) {
        int i = stateB + 117;
        stateA = i % 128;
        int i1 = i % 2;
        this.mServiceNonce = serviceNonce;
        int i2 = stateB + 15;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * serviceHmac is the last field that isValid tests, so a non-empty value here lets it return
     * true once the other fields pass.
     */
    public String getServiceHmac() {
        int i = stateB + 63;
        stateA = i % 128;
        String str;
        if (i % 2 == 0) {
            str = this.mServiceHmac;
            try {
                int i1 = 83 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            str = this.mServiceHmac;
        }
        int i1 = stateB + 97;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        return str;
    }

    /**
     * A plain store between two counter updates with no branch, so the value is always assigned.
     */
    public void setServiceHmac(final String serviceHmac) {
        int i = stateB + 85;
        stateA = i % 128;
        int i1 = i % 2;
        this.mServiceHmac = serviceHmac;
        int i2 = stateA + 51;
        stateB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * actionId plays no part in isValid; the getter returns whatever is stored, which is null
     * after the nine-argument constructor.
     */
    public String getActionId() {
        int i = stateB + 27;
        stateA = i % 128;
        int i1 = i % 2;
        String str = this.mActionId;
        int i2 = stateB + 99;
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
            try {
                ((ServerOobPushPayloadShoveAuthentication) null).superHashCode();
                return str;
            } catch (Throwable th) {
                throw th;
            }
        }
        return str;
    }

    /**
     * The field is assigned first, and the counters are then updated from stateA and from stateB
     * in turn.
     */
    public void setActionId(final String actionId) {
        int i = stateA + 9;
        stateB = i % 128;
        int i1 = i % 2;
        this.mActionId = actionId;
        if (i1 != 0) {
            try {
                ((ServerOobPushPayloadShoveAuthentication) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = stateB + 31;
        stateA = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes links changes
     * this object.
     */
    public List<Link> getLinks() {
        int i = stateB + 7;
        stateA = i % 128;
        List<Link> list;
        if (i % 2 != 0) {
            list = this.mLinks;
        } else {
            list = this.mLinks;
            try {
                int i1 = 44 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i1 = stateA + 87;
        stateB = i1 % 128;
        if (i1 % 2 != 0) {
            try {
                int i2 = 51 / 0;
                return list;
            } catch (Throwable th) {
                throw th;
            }
        }
        return list;
    }

    /**
     * Keeps the caller's list by reference; a null list is stored as it is, unlike init, which
     * creates an empty list.
     */
    public void setLinks(final List<Link> links) {
        int i = stateB + 63;
        stateA = i % 128;
        int i1 = i % 2;
        this.mLinks = links;
        int i2 = stateB + 43;
        stateA = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * A branch-free read; traceId is empty after init and null after the nine-argument
     * constructor.
     */
    public String getTraceId() {
        int i = stateA + 21;
        stateB = i % 128;
        int i1 = i % 2;
        String str = this.mTraceId;
        int i2 = stateB + 5;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    /**
     * isValid does not consult traceId, so any value, null included, is accepted.
     */
    public void setTraceId(final String traceId) {
        int i = stateA + 101;
        stateB = i % 128;
        int i1 = i % 2;
        this.mTraceId = traceId;
        if (i1 != 0) {
            try {
                ((ServerOobPushPayloadShoveAuthentication) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * null may be stored here; getAdditionalDetails replaces it with a new instance when the field
     * is next read.
     */
    public void setAdditionalDetails(AdditionalDetails additionalDetails) {
        int i = stateB + 111;
        stateA = i % 128;
        int i1 = i % 2;
        this.mAdditionalDetails = additionalDetails;
        int i2 = stateB + 117;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * When the field is null, creates an AdditionalDetails, writes it back to the field and
     * returns it, so later reads and all callers share that one instance.
     */
    public AdditionalDetails getAdditionalDetails() {
        int i = stateB + 85;
        stateA = i % 128;
        if (i % 2 == 0) {
            AdditionalDetails additionalDetails = this.mAdditionalDetails;
            try {
                int i1 = 57 / 0;
            } catch (Throwable th) {
                throw th;
            }
            if (additionalDetails == null) {
                this.mAdditionalDetails = new AdditionalDetails();
            }
        } else if (this.mAdditionalDetails == null) {
            this.mAdditionalDetails = new AdditionalDetails();
        }
        // Reads the field again after the null check, so the returned reference is the one the
        // field now holds.
        AdditionalDetails additionalDetails2 = this.mAdditionalDetails;
        int i1 = stateA + 55;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {
            return additionalDetails2;
        }
        try {
            int i2 = 35 / 0;
            return additionalDetails2;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    /**
     * Calls the superclass hashCode under a private name for use inside this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * Core fields that both argument constructors set; the JSON keys come from SerializedName, not
     * from the field names.
     */
    @Expose
    @SerializedName("machine")
    private String mMachine;
    @Expose
    @SerializedName("namedUser")
    private String mNamedUser;
    @Expose
    @SerializedName("sessionId")
    private String mSessionId;
    /**
     * A primitive, so it can never be null and is zero until it is set.
     */
    @Expose
    @SerializedName("requestTimestamp")
    private long mRequestTimestamp;
    @Expose
    @SerializedName("sessionNonce")
    private String mSessionNonce;
    @Expose
    @SerializedName("deviceNonce")
    private String mDeviceNonce;
    @Expose
    @SerializedName("serviceNonce")
    private String mServiceNonce;
    @Expose
    @SerializedName("serviceHmac")
    private String mServiceHmac;
    @Expose
    @SerializedName("links")
    private List<Link> mLinks;

    /**
     * Set only by the fourteen-argument constructor or by their setters; isValid requires none of
     * them.
     */
    @Expose
    @SerializedName("machineUserName")
    private String mMachineUserName;
    @Expose
    @SerializedName("machineId")
    private String mMachineId;
    @Expose
    @SerializedName("actionId")
    private String mActionId;
    @Expose
    @SerializedName("traceId")
    private String mTraceId;
    @Expose
    @SerializedName("additionalDetails")
    private AdditionalDetails mAdditionalDetails;
}

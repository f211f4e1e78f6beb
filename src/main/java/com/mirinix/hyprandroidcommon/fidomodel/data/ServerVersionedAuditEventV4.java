/*
 * Holds one audit event in format version 4 as a plain data object. Gson maps its fields to the
 * JSON keys named in their SerializedName annotations. Both constructors call init first, which
 * gives every field a non-null default, and the full constructor then replaces all fields except
 * the version and eventLoggedBy. Each accessor reads or writes one field and also advances two
 * static counters that every instance shares, so the order of calls across all instances decides
 * their values. equals and hashCode cover the same fifteen fields, so equal events get equal hash
 * codes.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerVersionedAuditEventV4 extends BaseJsonObject {

    /**
     * init copies this into mVersion, and the full constructor takes no version argument, so every
     * new event starts at 4 until setVersion changes it.
     */
    private static final int VERSION = 4;
    private static final long serialVersionUID = 42L;
    // Counters driving the inserted control-flow checks; the branches that throw are part of that scheme.
    private static int sCounterA = 0;
    /**
     * Each counter update is taken mod 128, so both counters stay in 0..127. If init is the first
     * call to touch them, it reads this starting value of 1.
     */
    private static int sCounterB = 1;

    @Expose
    @SerializedName("eventLoggedBy")
    private String mEventLoggedBy;
    @Expose
    @SerializedName("version")
    private int mVersion;
    @Expose
    @SerializedName("eventName")
    private String mEventName;
    @Expose
    @SerializedName("eventTimeInUTC")
    private long mEventTimeInUTC;
    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;
    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;
    @Expose
    @SerializedName("machineId")
    private String mMachineId;
    @Expose
    @SerializedName("machineUserName")
    private String mMachineUserName;
    @Expose
    @SerializedName("sessionId")
    private String mSessionId;
    @Expose
    @SerializedName("fidoUser")
    private String mFidoUser;
    @Expose
    @SerializedName("message")
    private String mMessage;

    @Expose
    @SerializedName("isSuccessful")
    private boolean mIsSuccessful;

    @Expose
    @SerializedName("errorCode")
    private String mErrorCode;
    @Expose
    @SerializedName("additionalDetails")
    private AuditAdditionalDetails mAdditionalDetails;

    @Expose
    @SerializedName("traceId")
    private String mTraceId;

    public ServerVersionedAuditEventV4() {
        init();
    }

    public ServerVersionedAuditEventV4(String eventName,
                                       long eventTimeInUTC,
                                       String deviceId,
                                       String rpAppId,
                                       String machineId,
                                       String machineUserName,
                                       String sessionId,
                                       String fidoUser,
                                       String message,
                                       boolean isSuccessful,
                                       String errorCode,
                                       AuditAdditionalDetails additionalDetails,
                                       String traceId) {
        // init supplies the version and eventLoggedBy, the two fields that no argument covers. The
        // assignments below replace every other default, including with null when null is passed,
        // and the details object that init created is dropped.
        init();
        mEventName = eventName;
        mEventTimeInUTC = eventTimeInUTC;
        mDeviceId = deviceId;
        mRpAppId = rpAppId;
        mMachineId = machineId;
        mMachineUserName = machineUserName;
        mSessionId = sessionId;
        mFidoUser = fidoUser;
        mMessage = message;
        mIsSuccessful = isSuccessful;
        mErrorCode = errorCode;
        mAdditionalDetails = additionalDetails;
        mTraceId = traceId;
    }

    /**
     * Resets every field to its default: empty strings rather than null, zero time, false success,
     * version 4 and a fresh details object. It then advances the shared counters the same way the
     * accessors do.
     */
    private void init() {
        mVersion = VERSION;
        mEventName = "";
        mEventLoggedBy = "MobileDevice";
        mEventTimeInUTC = 0;
        mDeviceId = "";
        mRpAppId = "";
        mMachineId = "";
        mMachineUserName = "";
        mSessionId = "";
        mFidoUser = "";
        mMessage = "";
        mIsSuccessful = false;
        mErrorCode = "";
        mAdditionalDetails = new AuditAdditionalDetails();
        mTraceId = "";
        // Worked example: with sCounterB at 1, step is 96 and sCounterA becomes 96 % 128 = 96.
        // Since 96 is even, the branch below is skipped.
        int step = sCounterB + 95;
        sCounterA = step % 128;
        if (step % 2 != 0) {
            int unused = 85 / 0;
        }
    }

    public int getVersion() {
        // Continuing the example with sCounterA at 96: step is 179, sCounterB becomes 179 % 128 =
        // 51, and 179 is odd, so the branch is skipped. The field has already been read into a
        // local by the time of the check.
        int step = sCounterA + 83;
        sCounterB = step % 128;
        int version = mVersion;
        if (step % 2 == 0) {
            ((ServerVersionedAuditEventV4) null).superHashCode();
        }
        return version;
    }

    /**
     * Replaces the version that init set. Nothing compares the new value with VERSION.
     */
    public void setVersion(int version) {
        int step = sCounterB + 55;
        sCounterA = step % 128;
        this.mVersion = version;
        if (step % 2 != 0) {
            int unused = 86 / 0;
        }
        // This second update reads the sCounterA value just written above, so each call's result
        // feeds the next step in the chain.
        int next = sCounterA + 47;
        sCounterB = next % 128;
    }

    public String getEventName() {
        int step = sCounterB + 11;
        sCounterA = step % 128;
        String str = mEventName;
        int next = sCounterA + 119;
        sCounterB = next % 128;
        return str;
    }

    public void setEventName(String eventName) {
        int step = sCounterB + 75;
        sCounterA = step % 128;
        this.mEventName = eventName;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int next = sCounterA + 1;
        sCounterB = next % 128;
    }

    public long getEventTimeInUTC() {
        int step = sCounterA + 61;
        sCounterB = step % 128;
        long value = mEventTimeInUTC;
        // Both updates here read sCounterA, which this getter never changes, so this write to
        // sCounterB replaces the first one. setEventTimeInUTC behaves the same way.
        int next = sCounterA + 81;
        sCounterB = next % 128;
        return value;
    }

    public void setEventTimeInUTC(long eventTimeInUTC) {
        int step = sCounterA + 3;
        sCounterB = step % 128;
        this.mEventTimeInUTC = eventTimeInUTC;
        int next = sCounterA + 113;
        sCounterB = next % 128;
    }

    public String getDeviceId() {
        int step = sCounterB + 25;
        sCounterA = step % 128;
        String str = mDeviceId;
        // Both updates read sCounterB, which this getter leaves alone, so this second write to
        // sCounterA overwrites the first. The same holds in getMessage, getFidoUser, setDeviceId,
        // setErrorCode, setTraceId and setAdditionalDetails.
        int next = sCounterB + 35;
        sCounterA = next % 128;
        return str;
    }

    public void setDeviceId(String deviceId) {
        int step = sCounterB + 103;
        sCounterA = step % 128;
        this.mDeviceId = deviceId;
        int next = sCounterB + 21;
        sCounterA = next % 128;
    }

    public String getRpAppId() {
        int step = sCounterA + 57;
        sCounterB = step % 128;
        String str = mRpAppId;
        int next = sCounterA + 105;
        sCounterB = next % 128;
        return str;
    }

    public void setRpAppId(String rpAppId) {
        int step = sCounterA + 79;
        sCounterB = step % 128;
        this.mRpAppId = rpAppId;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public String getMachineId() {
        int step = sCounterA + 7;
        sCounterB = step % 128;
        String str = mMachineId;
        if (step % 2 == 0) {
            int unused = 35 / 0;
        }
        // Unlike getDeviceId, this update reads the sCounterB value that was just written, so the
        // two steps chain.
        int next = sCounterB + 45;
        sCounterA = next % 128;
        return str;
    }

    public void setMachineId(String machineId) {
        int step = sCounterA + 83;
        sCounterB = step % 128;
        this.mMachineId = machineId;
        int next = sCounterB + 47;
        sCounterA = next % 128;
    }

    public String getMachineUserName() {
        int step = sCounterB + 63;
        sCounterA = step % 128;
        String str = mMachineUserName;
        if (step % 2 != 0) {
            ((ServerVersionedAuditEventV4) null).superHashCode();
        }
        int next = sCounterA + 19;
        sCounterB = next % 128;
        return str;
    }

    public void setMachineUserName(String machineUserName) {
        int step = sCounterB + 93;
        sCounterA = step % 128;
        this.mMachineUserName = machineUserName;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public String getSessionId() {
        int step = sCounterB + 41;
        sCounterA = step % 128;
        String str = mSessionId;
        int next = sCounterA + 93;
        sCounterB = next % 128;
        // The check here tests the second computed value, not the first.
        if (next % 2 == 0) {
            int unused = 27 / 0;
        }
        return str;
    }

    public void setSessionId(String sessionId) {
        int step = sCounterA + 113;
        sCounterB = step % 128;
        this.mSessionId = sessionId;
        int next = sCounterA + 7;
        sCounterB = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public String getFidoUser() {
        int step = sCounterB + 25;
        sCounterA = step % 128;
        String str = mFidoUser;
        int next = sCounterB + 19;
        sCounterA = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return str;
    }

    public void setFidoUser(String fidoUser) {
        int step = sCounterA + 37;
        sCounterB = step % 128;
        this.mFidoUser = fidoUser;
        if (step % 2 == 0) {
            int unused = 97 / 0;
        }
    }

    public String getMessage() {
        int step = sCounterB + 9;
        sCounterA = step % 128;
        String str = mMessage;
        int next = sCounterB + 113;
        sCounterA = next % 128;
        return str;
    }

    public void setMessage(String message) {
        int step = sCounterA + 27;
        sCounterB = step % 128;
        this.mMessage = message;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public boolean isSuccessful() {
        int step = sCounterA + 83;
        sCounterB = step % 128;
        boolean z = mIsSuccessful;
        if (step % 2 == 0) {
            int unused = 55 / 0;
        }
        return z;
    }

    public void setSuccessful(boolean isSuccessful) {
        int step = sCounterA + 107;
        sCounterB = step % 128;
        this.mIsSuccessful = isSuccessful;
        int next = sCounterA + 81;
        sCounterB = next % 128;
        if (next % 2 == 0) {
            ((ServerVersionedAuditEventV4) null).superHashCode();
        }
    }

    public String getErrorCode() {
        int step = sCounterA + 29;
        sCounterB = step % 128;
        String str = mErrorCode;
        int next = sCounterA + 111;
        sCounterB = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return str;
    }

    public void setErrorCode(String errorCode) {
        int step = sCounterB + 119;
        sCounterA = step % 128;
        this.mErrorCode = errorCode;
        if (step % 2 != 0) {
            ((ServerVersionedAuditEventV4) null).superHashCode();
        }
        int next = sCounterB + 35;
        sCounterA = next % 128;
    }

    public String getTraceId() {
        int step = sCounterB + 123;
        sCounterA = step % 128;
        String str = mTraceId;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int next = sCounterA + 75;
        sCounterB = next % 128;
        if (next % 2 == 0) {
            ((ServerVersionedAuditEventV4) null).superHashCode();
        }
        return str;
    }

    public void setTraceId(String traceId) {
        int step = sCounterB + 29;
        sCounterA = step % 128;
        this.mTraceId = traceId;
        int next = sCounterB + 117;
        sCounterA = next % 128;
    }

    public AuditAdditionalDetails getAdditionalDetails() {
        int step = sCounterB + 109;
        sCounterA = step % 128;
        AuditAdditionalDetails auditAdditionalDetails = mAdditionalDetails;
        if (step % 2 != 0) {
            int unused = 94 / 0;
        }
        int next = sCounterA + 111;
        sCounterB = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return auditAdditionalDetails;
    }

    public void setAdditionalDetails(AuditAdditionalDetails additionalDetails) {
        int step = sCounterB + 29;
        sCounterA = step % 128;
        this.mAdditionalDetails = additionalDetails;
        int next = sCounterB + 105;
        sCounterA = next % 128;
    }

    /**
     * Identity and null are settled before any field is compared. The class test uses getClass, so
     * a subclass instance never equals an instance of this class, even when every field matches.
     */
    @Override
    public boolean equals(Object o) {
        int step = sCounterA + 61;
        sCounterB = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Both branches below end in the same exact-class test. Which branch runs depends only on
        // the parity of the counter.
        int next = sCounterB + 95;
        sCounterA = next % 128;
        if (next % 2 != 0) {
            Class<?> ownClass = getClass();
            Class<?> otherClass = o.getClass();
            ((ServerVersionedAuditEventV4) null).superHashCode();
            if (ownClass != otherClass) {
                return false;
            }
        } else if (getClass() != o.getClass()) {
            return false;
        }
        ServerVersionedAuditEventV4 other = (ServerVersionedAuditEventV4) o;
        // EqualsBuilder compares primitives by value and object fields with their equals method,
        // and it treats two nulls as equal. The result for mAdditionalDetails therefore rests on
        // AuditAdditionalDetails.equals.
        return new EqualsBuilder().append(mVersion, other.mVersion).append(mEventTimeInUTC, other.mEventTimeInUTC).append(mIsSuccessful, other.mIsSuccessful).append(mErrorCode, other.mErrorCode).append(mEventName, other.mEventName).append(mEventLoggedBy, other.mEventLoggedBy).append(mDeviceId, other.mDeviceId).append(mRpAppId, other.mRpAppId).append(mMachineId, other.mMachineId).append(mMachineUserName, other.mMachineUserName).append(mSessionId, other.mSessionId).append(mFidoUser, other.mFidoUser).append(mMessage, other.mMessage).append(mAdditionalDetails, other.mAdditionalDetails).append(mTraceId, other.mTraceId).isEquals();
    }

    @Override
    public int hashCode() {
        // 17 and 37 are the builder's seed and multiplier, and HashCodeBuilder requires both to be
        // odd. The fields appended here are the same ones equals compares, which keeps hash codes
        // consistent with equality.
        int result = new HashCodeBuilder(17, 37).append(mVersion).append(mEventName).append(mEventLoggedBy).append(mEventTimeInUTC).append(mDeviceId).append(mRpAppId).append(mMachineId).append(mMachineUserName).append(mSessionId).append(mFidoUser).append(mMessage).append(mIsSuccessful).append(mErrorCode).append(mAdditionalDetails).append(mTraceId).toHashCode();
        int step = sCounterA + 3;
        sCounterB = step % 128;
        if (step % 2 == 0) {
            ((ServerVersionedAuditEventV4) null).superHashCode();
        }
        return result;
    }

    /**
     * Exposes the inherited hashCode that the field-based override above hides.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Holds a diagnostic log entry of six strings that Gson maps to the JSON keys named in
 * @SerializedName: device id, machine id, machine username, session id, app id and message. Both
 * constructors run init first, which sets every field to the empty string, and the six-argument
 * form then overwrites all of them. isValid requires only a non-empty message, so the other five
 * fields may be empty or null. equals and hashCode cover all six fields in one fixed order, so
 * adding a field means adding it to both builders in the same position.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class LogDiagnosticV1 extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    private static int sFirstState = 0;
    private static int sSecondState = 1;

	/**
	 * Exposed to Gson under the key "deviceId"; like the other five fields, it starts as "" after
	 * init.
	 */
	@Expose
	@SerializedName("deviceId")
	private String mDeviceId;

	@Expose
	@SerializedName("machineId")
	private String mMachineId;

	@Expose
	@SerializedName("machineUsername")
	private String mMachineUsername;

	@Expose
	@SerializedName("sessionId")
	private String mSessionId;

	/**
	 * The field is named mRpAppId but its JSON key is "appId". Renaming the field does not change
	 * the JSON format, while changing the annotation would.
	 */
	@Expose
	@SerializedName("appId")
	private String mRpAppId;

	/**
	 * The only field isValid checks; a null or "" message makes the entry invalid.
	 */
	@Expose
	@SerializedName("message")
	private String mMessage;

    /**
     * Gives all six fields "", so an entry built with the no-argument constructor serializes every
     * key with an empty string rather than leaving keys out.
     */
    private void init() {
        int local1 = sFirstState + 67;
        sSecondState = local1 % 128;
        boolean cond2 = local1 % 2 == 0 ? true : false;
        if (cond2 == false) {
            mDeviceId = "";
            mMachineId = "";
            mMachineUsername = "";
            mSessionId = "";
            mRpAppId = "";
            mMessage = "";

        } else {
            mDeviceId = "";
            mMachineId = "";
            mMachineUsername = "";
            mSessionId = "";
            mRpAppId = "";
            mMessage = "";
            Object foo = null;
            int bar = foo.hashCode();
        }
        int local2 = sSecondState + 73;
        sFirstState = local2 % 128;
        boolean cond3 = local2 % 2 == 0 ? false : true;
        if (cond3 == true) {
            Object foo = null;
            int bar = foo.hashCode();
        }

    }

	/**
	 * Gson creates instances through this constructor when one is available, so keys missing from
	 * the parsed JSON stay "" rather than null.
	 */
	public LogDiagnosticV1() {
        init();
    }

	/**
	 * Each argument replaces its default. A null argument turns "" into null, which Gson leaves
	 * out of its output unless configured to write nulls and which equals treats as different from
	 * "".
	 */
	public LogDiagnosticV1
            (
			String deviceId,
            String machineId,
            String machineUsername,
            String sessionId,
			String rpAppId,
			String message
	) {
		init();
		this.mDeviceId = deviceId;
		this.mMachineId = machineId;
		this.mMachineUsername = machineUsername;
        this.mSessionId = sessionId;
		this.mRpAppId = rpAppId;
		this.mMessage = message;
	}

    /**
     * TextUtils.isEmpty is true for null or zero length, so a message of only spaces still counts
     * as present. deviceId, machineId, machineUsername, sessionId and appId are not checked at
     * all.
     */
    @Override
	public boolean isValid() {
        int local1 = sFirstState + 109;
        sSecondState = local1 % 128;
        boolean tmpCheck = local1 % 2 == 0 ? false : true;
        if (TextUtils.isEmpty(this.mMessage)) {
            return false;
        }

        int local2 = sFirstState + 77;
        sSecondState = local2 % 128;
        boolean cond2 = local2 % 2 == 0 ? true : false;

        if (cond2 == true)  {
            int foo = 52 / 0;
        }

        return true;
	}

	/**
	 * Returns the stored device id, which is "" for a default entry until it is set.
	 */
	public String getDeviceId() {
        int local1 = sSecondState + 113;
        sFirstState = local1 % 128;
        boolean cond = local1 % 2 == 0 ? false : true;
        String result;

        if (cond == false) {

            result = this.mDeviceId;
        } else {
            result = this.mDeviceId;
            Object foo = null;
            int bar = foo.hashCode();
        }

        int local2 = sSecondState + 119;
        sFirstState = local2 % 128;
        boolean cond2 = local2 % 2 == 0 ? false : true;

        return result;
    }

	/**
	 * Stores the value as given, null included, with no trimming or checks.
	 */
	public void setDeviceId(String deviceId) {
		int local1 = sFirstState + 31;
        sSecondState = local1 % 128;
        boolean cond = local1 % 2 == 0 ? false : true;

        this.mDeviceId = deviceId;
        int local2 = sFirstState + 33;
        sSecondState = local2 % 128;
        boolean cond2 = local2 % 2 == 0 ? true : false;
        if (cond2 == true) {
            Object foo = null;
            int bar = foo.hashCode();
        }
	}

    public String getMachineId() {
        int local1 = sFirstState + 39;
        sSecondState = local1 % 128;
        boolean cond = local1 % 2 == 0 ? false : true;
        String rtnValue = this.mMachineId;

        int local2 = sFirstState + 11;
        sSecondState = local2 % 128;
        boolean cond2 = local2 % 2 == 0 ? false : true;

        return rtnValue;
    }

    public void setMachineId(String machineId) {
        int local1 = sSecondState + 53;
        sFirstState = local1 % 128;
        boolean cond = local1 % 2 != 0 ? false : true;
        this.mMachineId = machineId;
        if (cond == false) {
            Object foo = null;
            int bar = foo.hashCode();
        }
    }

    /**
     * Returns the machine username as stored; Gson writes it under "machineUsername".
     */
    public String getMachineUsername() {
        int local1 = sSecondState + 5;
        sFirstState = local1 % 128;
        boolean cond = local1 % 2 == 0 ? false : true;

        String rtnValue = this.mMachineUsername;
        int local2 = sFirstState + 9;
        sSecondState = local2 % 128;
        boolean cond2 = local2 % 2 == 0 ? false : true;
        if (cond2 == false) {
            int foo = 10 / 0;
        }

        return rtnValue;
    }

    public void setMachineUsername(String machineUsername) {
        int local1 = sFirstState + 39;
        sSecondState = local1 % 128;
        boolean cond = local1 % 2 == 0 ? true : false;
        this.mMachineUsername = machineUsername;

        if (cond == true) {
            Object foo = null;
            int bar = foo.hashCode();
        }

        int local2 = sSecondState + 1;
        sFirstState = local2 % 128;
        boolean cond2 = local2 % 2 == 0 ? false : true;

        if (cond2 == true) {
            int foo = 39 / 0;
        }
    }

	public String getSessionId() {
        int local1 = sSecondState + 39;
        sFirstState = local1 % 128;
        boolean cond = local1 % 2 == 0 ? false : true;
        String rtnValue = this.mSessionId;
        int local2 = sSecondState + 65;
        sFirstState = local2 % 128;
        boolean cond2 = local2 % 2 == 0 ? true : false;
        if (cond2 == false) {
            int foo = 16 / 0;
        }

        return rtnValue;
    }

	public void setSessionId(String sessionId) {
        int local1 = sFirstState + 113;
        sSecondState = local1 % 128;
        boolean cond = local1 % 2 == 0 ? false : true;
        this.mSessionId = sessionId;
        int local2 = sSecondState + 49;
        sFirstState = local2 % 128;
        boolean cond2 = local2 % 2 == 0 ? true : false;

        if (cond2 == false) {
            Object foo = null;
            int bar = foo.hashCode();
        }
    }
    
	/**
	 * Returns the value held in mRpAppId, which Gson reads and writes under "appId".
	 */
	public String getRpAppId() {
        int local1 = sFirstState + 95;
        sSecondState = local1 % 128;
        boolean cond = local1 % 2 == 0 ? false : true;
        String rtnValue = this.mRpAppId;

        int local2 = sFirstState + 33;
        sSecondState = local2 % 128;
        boolean cond2 = local2 % 2 == 0 ? true : false;
        if (cond2 == true) {
            Object foo = null;
            int bar = foo.hashCode();
        }

        return rtnValue;
    }

	public void setRpAppId(String rpAppId) {
        int local1 = sFirstState + 109;
        sSecondState = local1 % 128;
        boolean cond = local1 % 2 == 0 ? false : true;
        this.mRpAppId = rpAppId;
        int local2 = sFirstState + 123;
        sSecondState = local2 % 128;
        boolean cond2 = local2 % 2 == 0 ? true : false;
        if (cond2 == true) {
            int foo = 76 / 0;
        }

    }

	public String getMessage() {
        int local1 = sSecondState + 85;
        sFirstState = local1 % 128;
        boolean cond = local1 % 2 == 0 ? false : true;
        String rtnValue = this.mMessage;

        int local2 = sFirstState + 111;
        sSecondState = local2 % 128;
        boolean cond2 = local2 % 2 == 0 ? false : true;

        return rtnValue;
    }

	/**
	 * Changing the message changes the result of isValid, because it is the one field that check
	 * reads.
	 */
	public void setMessage(String message) {
        int local1 = sFirstState + 113;
        sSecondState = local1 % 128;
        boolean cond = local1 % 2 == 0 ? false : true;
        this.mMessage = message;
        int local2 = sSecondState + 19;
        sFirstState = local2 % 128;
        boolean cond2 = local2 % 2 == 0 ? false: true;
    }

    /**
     * Identity gives true at once and null gives false. Otherwise the runtime classes must match
     * before the six fields are compared in declaration order.
     */
    @Override
    public boolean equals(Object other) {
        boolean cond1 = this == other ? true : false;
        if (cond1 == true) {
            int local1 = sFirstState + 47;
            sSecondState = local1 % 128;
            boolean cond = local1 % 2 == 0 ? false : true;

            return true;
        }

        boolean cond2 = other == null ? false : true;
        if (cond2 == false) {
            return false;
        }

        int local2 = sSecondState + 39;
        sFirstState = local2 % 128;
        boolean cond3 = local2 % 2 == 0 ? false : true;

        // Comparing the exact class means an instance of a subclass never equals a
        // LogDiagnosticV1, which keeps the relation symmetric.
        if (getClass() != other.getClass())
            return false;
        LogDiagnosticV1 rhs = (LogDiagnosticV1) other;
        // EqualsBuilder stops comparing after the first field that differs and treats two nulls as
        // equal. An entry with a null session id therefore equals another with a null session id,
        // but not one with "".
        boolean rtnValue = new EqualsBuilder().
                append(this.mDeviceId, rhs.mDeviceId).
                append(this.mMachineId, rhs.mMachineId).
                append(this.mMachineUsername, rhs.mMachineUsername).
                append(this.mSessionId, rhs.mSessionId).
                append(this.mRpAppId, rhs.mRpAppId).
                append(this.mMessage, rhs.mMessage).
                isEquals();

        int local3 = sSecondState + 55;
        sFirstState = local3 % 128;
        boolean cond4 = local3 % 2 == 0 ? false : true;


        return rtnValue;
    }

    /**
     * Starting from 17, each step multiplies the running total by 37 and adds the next field's
     * hash. For a default entry every field is "" with hash 0, so the value is 17 * 37^6 =
     * 43617348953, which wraps in int arithmetic to 667675993.
     */
    @Override
    public int hashCode() {
        int tmpValue =  new HashCodeBuilder(17, 37).
                append(mDeviceId).
                append(mMachineId).
                append(mMachineUsername).
                append(mSessionId).
                append(mRpAppId).
                append(mMessage).
                toHashCode();
        int local1 = sSecondState + 17;
        sFirstState = local1 % 128;
        boolean cond = local1 % 2 == 0 ? false : true;
        if (cond == false) {
            return tmpValue;
        } else {
            Object foo = null;
            int bar = foo.hashCode();
        }

        return tmpValue;
    }

}

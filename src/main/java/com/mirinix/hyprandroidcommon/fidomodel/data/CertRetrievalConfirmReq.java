/*
 * Holds the fields of a request that Gson maps to the JSON keys errorCode, deviceId, rpAppId,
 * machineId and machineUserName, on top of BaseJsonObject. Both constructors run init first, so
 * the error code starts at zero and every string starts empty before any argument is applied.
 * Setters store values unchanged. Getters for the strings replace a null field with an empty
 * string and write it back. Accessors also read and rewrite two static counters that all instances
 * of the class share.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class CertRetrievalConfirmReq extends BaseJsonObject {
	private static final long serialVersionUID = 42L;
	// Counters driving the parity checks in the accessors below
	private static int sGuardA = 1;
	/**
	 * sGuardB starts at 0 by default while sGuardA starts at 1. Each write stores a sum of
	 * non-negative values modulo 128, so both counters stay within 0..127.
	 */
	private static int sGuardB;
	/**
	 * Gson uses the Expose and SerializedName annotations to map this field to errorCode when the
	 * Gson instance is configured to honour Expose.
	 */
	@SerializedName("errorCode")
	@Expose
	private int mErrorCode;

	@SerializedName("deviceId")
	@Expose
	private String mDeviceId;

	@SerializedName("rpAppId")
	@Expose
	private String mRpAppId;

	@SerializedName("machineId")
	@Expose
	private String mMachineId;

	@SerializedName("machineUserName")
	@Expose
	private String mMachineUserName;

	public CertRetrievalConfirmReq() {
		init();
	}

	/**
	 * Arguments are stored exactly as given after init, so a null here survives until the matching
	 * getter replaces it with an empty string. The last parameter fills the machineUserName field.
	 */
	public CertRetrievalConfirmReq(int errorCode, String deviceId, String rpAppId, String machineId,
			String userName) {
		init();

		mErrorCode = errorCode;
		mDeviceId = deviceId;
		mRpAppId = rpAppId;
		mMachineId = machineId;
		mMachineUserName = userName;
	}

	/**
	 * Resets all five fields to their defaults. Both constructors call it before applying any
	 * arguments.
	 */
	protected void init() {
		int step = sGuardA + 109;
		// Worked example: with sGuardA at its initial 1, step is 1 + 109 = 110, so sGuardB becomes
		// 110.
		sGuardB = step % 128;
		mErrorCode = 0;
		mDeviceId = "";
		mRpAppId = "";
		mMachineId = "";
		mMachineUserName = "";
		step = sGuardB + 111;
		sGuardA = step % 128;
	}

	public int getErrorCode() {
		int step = sGuardB + 91;
		sGuardA = step % 128;
		int errorCode = mErrorCode;
		if (step % 2 == 0) {
			try {
				((CertRetrievalConfirmReq) null).superHashCode();
			} catch (Throwable throwable) {
				throw throwable;
			}
		}
		step = sGuardA + 117;
		sGuardB = step % 128;
		if (step % 2 == 0)
			return errorCode;
		try {
			int trap = 9 / 0;
			return errorCode;
		} catch (Throwable throwable) {
			throw throwable;
		}
	}

	public void setErrorCode(int errorCode) {
		int step = sGuardA + 101;
		sGuardB = step % 128;
		mErrorCode = errorCode;
		if (step % 2 != 0) {
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable throwable) {
				throw throwable;
			}
		}
	}

	/**
	 * The field itself is normalised, not just the return value, so after the first read mDeviceId
	 * is non-null even if a setter stored null.
	 */
	public String getDeviceId() {
		if (mDeviceId != null) {
			int step = sGuardB + 37;
			sGuardA = step % 128;
		} else {
			int step = sGuardA + 125;
			sGuardB = step % 128;
			step = sGuardA + 61;
			sGuardB = step % 128;
			mDeviceId = "";
		}
		return mDeviceId;
	}

	/**
	 * Null is accepted and stored; it is turned into an empty string only by getDeviceId.
	 */
	public void setDeviceId(String deviceId) {
		int step = sGuardB + 61;
		sGuardA = step % 128;
		mDeviceId = deviceId;
		if (step % 2 == 0) {
			try {
				int trap = 56 / 0;
			} catch (Throwable throwable) {
				throw throwable;
			}
		}
		step = sGuardB + 113;
		sGuardA = step % 128;
	}

	/**
	 * Same rule as getDeviceId: a null field is replaced by an empty string and kept, so later
	 * reads skip this branch.
	 */
	public String getRpAppId() {
		if (mRpAppId == null) {
			int step = sGuardB + 97;
			sGuardA = step % 128;
			step = sGuardA + 13;
			sGuardB = step % 128;
			mRpAppId = "";
		}
		return mRpAppId;
	}

	public void setRpAppId(String rpAppId) {
		int step = sGuardA + 91;
		sGuardB = step % 128;
		mRpAppId = rpAppId;
		if (step % 2 != 0) {
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable throwable) {
				throw throwable;
			}
		}
		step = sGuardA + 49;
		sGuardB = step % 128;
	}

	/**
	 * Returns the stored machine id, first replacing a null with an empty string that stays in the
	 * field.
	 */
	public String getMachineId() {
		if (mMachineId == null) {
			int step = sGuardB + 81;
			sGuardA = step % 128;
			mMachineId = "";
		} else {
			int step = sGuardA + 1;
			sGuardB = step % 128;
		}
		return mMachineId;
	}

	public void setMachineId(String machineId) {
		int step = sGuardA + 59;
		sGuardB = step % 128;
		mMachineId = machineId;
		if (step % 2 != 0) {
			try {
				int trap = 40 / 0;
			} catch (Throwable throwable) {
				throw throwable;
			}
		}
		step = sGuardB + 59;
		sGuardA = step % 128;
	}

	/**
	 * Normalises a null user name to an empty string in place before returning it.
	 */
	public String getMachineUserName() {
		if (mMachineUserName == null) {
			int step = sGuardB + 47;
			sGuardA = step % 128;
			if (step % 2 == 0) {
				try {
					((CertRetrievalConfirmReq) null).superHashCode();
				} catch (Throwable throwable) {
					throw throwable;
				}
			}
			mMachineUserName = "";
		} else {
			int step = sGuardB + 93;
			sGuardA = step % 128;
		}
		return mMachineUserName;
	}

	/**
	 * Stores the user name unchanged, null included.
	 */
	public void setMachineUserName(String userName) {
		int step = sGuardA + 111;
		sGuardB = step % 128;
		mMachineUserName = userName;
		if (step % 2 != 0) {
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable throwable) {
				throw throwable;
			}
		}
		step = sGuardA + 1;
		sGuardB = step % 128;
	}

	private int superHashCode() {
		return super.hashCode();
	}

}

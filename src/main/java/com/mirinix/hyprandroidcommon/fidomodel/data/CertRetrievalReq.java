/*
 * Holds four Gson-mapped request strings: deviceId, rpAppId, machineUserName and machineId. Both
 * constructors call init so each field starts as an empty string before any argument is applied.
 * The four-argument constructor then overwrites the fields as given, possibly with null. Getters
 * turn a null field into an empty string and save it, while setters store values unchanged.
 * Accessors share two static counters across all instances, each kept within 0..127 by a
 * modulo-128 update.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class CertRetrievalReq extends BaseJsonObject {
	private static final long serialVersionUID = 42L;
	// Counters driving the parity checks in the accessors below
	private static int sGuardA;
	/**
	 * Worked example: with sGuardB at its initial 1, the first init computes 1 + 51 = 52 and
	 * stores 52 in sGuardA.
	 */
	private static int sGuardB = 1;
	@SerializedName("deviceId")
	@Expose
	private String mDeviceId;

	@SerializedName("rpAppId")
	@Expose
	private String mRpAppId;

	@SerializedName("machineUserName")
	@Expose
	private String mMachineUserName;

	@SerializedName("machineId")
	@Expose
	private String mMachineId;

	public CertRetrievalReq() {
		init();
	}

	/**
	 * The userName parameter comes before machineId and fills mMachineUserName. Any argument,
	 * including null, replaces the empty default set by init.
	 */
	public CertRetrievalReq(String deviceId, String rpAppId, String userName,
			String machineId) {
		
		init();
		
		mDeviceId = deviceId;
		mRpAppId = rpAppId;
		mMachineUserName = userName;
		mMachineId = machineId;
	}

	/**
	 * Both branches assign the same four empty strings, so the fields end up reset whichever
	 * parity step has.
	 */
	protected void init() {
		int step = sGuardB + 51;
		sGuardA = step % 128;
		if (step % 2 == 0) {
			mDeviceId = "";
			mRpAppId = "";
			mMachineUserName = "";
			mMachineId = "";
		} else {
			mDeviceId = "";
			mRpAppId = "";
			mMachineUserName = "";
			mMachineId = "";
			try {
				int trap = 77 / 0;
			} catch (Throwable throwable) {
				throw throwable;
			}
		}
	}

	/**
	 * Replaces a null device id with an empty string and writes it back, so later reads find a
	 * non-null field.
	 */
	public String getDeviceId() {
		if (mDeviceId == null) {
			int step = sGuardA + 97;
			sGuardB = step % 128;
			if (step % 2 == 0) {
				try {
					int trap = 85 / 0;
				} catch (Throwable throwable) {
					throw throwable;
				}
			}
			mDeviceId = "";
		}
		int step = sGuardA + 51;
		sGuardB = step % 128;
		return mDeviceId;
	}

	/**
	 * Stores the value as given. A null is only normalised when getDeviceId next runs.
	 */
	public void setDeviceId(String deviceId) {
		int step = sGuardA + 123;
		sGuardB = step % 128;
		mDeviceId = deviceId;
		if (step % 2 == 0) {
			try {
				int trap = 92 / 0;
			} catch (Throwable throwable) {
				throw throwable;
			}
		}
		step = sGuardB + 113;
		sGuardA = step % 128;
		if (step % 2 == 0)
			return;
		try {
			((CertRetrievalReq) null).superHashCode();
		} catch (Throwable throwable) {
			throw throwable;
		}
	}

	/**
	 * Same null-to-empty rule as the other getters; the counters are updated on both branches.
	 */
	public String getRpAppId() {
		int step = sGuardB + 101;
		sGuardA = step % 128;
		if (mRpAppId == null) {
			step = sGuardA + 3;
			sGuardB = step % 128;
			mRpAppId = "";
		} else {
			step = sGuardB + 23;
			sGuardA = step % 128;
		}
		return mRpAppId;
	}

	/**
	 * Stores the app id unchanged, null included.
	 */
	public void setRpAppId(String rpAppId) {
		int step = sGuardB + 29;
		sGuardA = step % 128;
		mRpAppId = rpAppId;
		step = sGuardA + 41;
		sGuardB = step % 128;
		if (step % 2 == 0) {
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable throwable) {
				throw throwable;
			}
		}
	}

	/**
	 * Normalises a null user name to an empty string in the field before returning it.
	 */
	public String getMachineUserName() {
		if (mMachineUserName == null) {
			int step = sGuardA + 1;
			sGuardB = step % 128;
			mMachineUserName = "";
		}
		int step = sGuardA + 33;
		sGuardB = step % 128;
		return mMachineUserName;
	}

	public void setMachineUserName(String userName) {
		int step = sGuardA + 91;
		sGuardB = step % 128;
		mMachineUserName = userName;
		if (step % 2 == 0) {
			try {
				((CertRetrievalReq) null).superHashCode();
			} catch (Throwable throwable) {
				throw throwable;
			}
		}
		step = sGuardB + 115;
		sGuardA = step % 128;
	}

	/**
	 * Returns the machine id after turning a stored null into an empty string that stays in the
	 * field.
	 */
	public String getMachineId() {
		if (mMachineId == null) {
			int step = sGuardB + 75;
			sGuardA = step % 128;
			if (step % 2 != 0) {
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable throwable) {
					throw throwable;
				}
			}
			mMachineId = "";
		}
		int step = sGuardA + 107;
		sGuardB = step % 128;
		if (step % 2 == 0) {
			try {
				((CertRetrievalReq) null).superHashCode();
			} catch (Throwable throwable) {
				throw throwable;
			}
		}
		return mMachineId;
	}

	/**
	 * Stores the machine id as given; null is accepted here.
	 */
	public void setMachineId(String machineId) {
		int step = sGuardA + 11;
		sGuardB = step % 128;
		mMachineId = machineId;
		step = sGuardA + 63;
		sGuardB = step % 128;
		if (step % 2 != 0)
			return;
		try {
			int trap = 16 / 0;
		} catch (Throwable throwable) {
			throw throwable;
		}
	}

	private int superHashCode() {
		return super.hashCode();
	}

}

package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * This class represents a data item containing Async Provisioning Server part.
 */
public class AsyncServer extends BaseJsonObject {
	private static final long serialVersionUID = 42L;
	@Expose
	@SerializedName("encCounter")
	private String mEncCounter;
	@Expose
	@SerializedName("recoveryKeysAgreement")
	private String mRecoveryKeysAgreement;

	// Shared counters; on some parities the accessors deliberately raise a runtime exception.
	private static int sSeed = 1;
	/**
	 * Both counters are static and shared by all instances, and each stays within 0..127.
	 */
	private static int sCursor;

	/**
	 * Default constructor
	 */
	public AsyncServer() {
		init();
	}

	/**
	 * Initializes this class
	 */
	private void init() {
		int i = sSeed + 111;
		sCursor = i % 128;
		mEncCounter = "";
		mRecoveryKeysAgreement = "";
		int i2 = sCursor + 47;
		sSeed = i2 % 128;
	}

	/**
	 * This method gets the encrypted encCounter value, replacing a missing value with an empty string.
	 *
	 * @return Encrypted counter
	 */
	public String getEncCounter() {
		String result = "";
		// With a null field and an odd i, the call throws before the store below, so the field
		// stays null. Otherwise null becomes "" and is stored back.
		if (mEncCounter == null) {
			int i = sSeed + 47;
			sCursor = i % 128;
			if (i % 2 != 0) {
				Object obj = null;
				int w = obj.hashCode();
			}
		} else {
			result = mEncCounter;
			int i = sSeed + 101;
			sCursor = i % 128;
		}
		mEncCounter = result;
		return result;
	}

	/**
	 * This method sets the encrypted encCounter value.
	 *
	 * @param val Encrypted counter
	 */
	public void setEncCounter(String val) {
		int i = sCursor + 81;
		sSeed = i % 128;
		// This setter has no throwing branch and accepts null. A later getEncCounter call either
		// turns that null into "" or throws, depending on parity.
		mEncCounter = val;
		int i2 = sSeed + 31;
		sCursor = i2 % 128;
	}

	/**
	 * This method gets encrypted recoveryKeysAgreement data, replacing a missing value with an empty string.
	 *
	 * @return Returns encrypted recoveryKeysAgreement data
	 */
	public String getRecoveryKeysAgreement() {
		int i = sCursor + 49;
		sSeed = i % 128;
		// This check runs before the null test, so an even i throws even when a value is set.
		if (i % 2 == 0) {
			Object obj = null;
			int w = obj.hashCode();
		}
		// A non-null value returns without the second sSeed update.
		if (mRecoveryKeysAgreement != null) {
			return mRecoveryKeysAgreement;
		}
		int i2 = sCursor + 81;
		sSeed = i2 % 128;
		if (i2 % 2 == 0) {
			Object obj = null;
			int w = obj.hashCode();
		}
		mRecoveryKeysAgreement = "";
		return mRecoveryKeysAgreement;
	}

	/**
	 * This method sets the encrypted recoveryKeysAgreement value.
	 *
	 * @param agreement Encrypted recoveryKeysAgreement
	 */
	public void setRecoveryKeysAgreement(String agreement) {
		int i = sCursor + 73;
		sSeed = i % 128;
		mRecoveryKeysAgreement = agreement;
		int i2 = sCursor + 123;
		sSeed = i2 % 128;
		if (i2 % 2 == 0) {
			Object obj = null;
			int w = obj.hashCode();
		}
	}
}

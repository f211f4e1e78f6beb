package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * This class represents workstation/desktop async related client response data container item.
 */
public class AsyncWorkstation extends BaseJsonObject {
	private static final long serialVersionUID = 42L;
	@Expose
	@SerializedName("keyAgreement")
	private AsyncWorkstationKeyAgreement mKeyAgreement;
	@Expose
	@SerializedName("login")
	private AsyncWorkstationLogin mLogin;
	@Expose
	@SerializedName("offline")
	private AsyncWorkstationOffline mOffline;

	// Shared counters; on some parities the accessors deliberately raise a runtime exception.
	private static int sSeed = 1;
	/**
	 * Both counters are static and shared by all instances, and each stays within 0..127.
	 */
	private static int sCursor;

	/**
	 * Default constructor
	 */
	public AsyncWorkstation() {
		init();
	}

	/**
	 * Initializes this class
	 */
	private void init() {
		mKeyAgreement = new AsyncWorkstationKeyAgreement();
		mLogin = new AsyncWorkstationLogin();
		mOffline = new AsyncWorkstationOffline();
		int i = sCursor + 85;
		sSeed = i % 128;
	}

	/**
	 * This method get the current AsyncWorkstationKeyAgreement object.
	 *
	 * @return The workstation keyAgreement object, created with defaults when unset
	 */
	public AsyncWorkstationKeyAgreement getKeyAgreement() {
		int i = sSeed + 85;
		sCursor = i % 128;
		AsyncWorkstationKeyAgreement result = mKeyAgreement;
		if (result == null) {
			result = new AsyncWorkstationKeyAgreement();
			int i2 = sSeed + 95;
			sCursor = i2 % 128;
		}
		mKeyAgreement = result;
		return result;
	}

	/**
	 * This method set workstation keyAgreement object.
	 *
	 * @param keyAgreement The workstation keyAgreement value to be set.
	 */
	public void setKeyAgreement(AsyncWorkstationKeyAgreement keyAgreement) {
		int i = sCursor + 63;
		sSeed = i % 128;
		// Both branches assign the same value. Only an even i then throws, and it does so after
		// the assignment.
		if (i % 2 != 0)
			mKeyAgreement = keyAgreement;
		else {
			mKeyAgreement = keyAgreement;
			Object o = null;
			o.hashCode();

		}
		int i2 = sCursor + 53;
		sSeed = i2 % 128;
	}

	/**
	 * This method gets the workstation login object, created with defaults when unset.
	 *
	 * @return Returns the login object
	 */
	public AsyncWorkstationLogin getLogin() {
		int i = sSeed + 23;
		sCursor = i % 128;
		AsyncWorkstationLogin result;
		// An odd i throws before the null check, so on that path a null mLogin is not replaced.
		if (i % 2 != 0) {
			result = mLogin;
			Object o = null;
			o.hashCode();
		}
		if (mLogin == null) {
			result = new AsyncWorkstationLogin();
		} else {
			result = mLogin;
			int i1 = sCursor + 47;
			sSeed = i1 % 128;
		}
		mLogin = result;
		int i2 = sSeed + 103;
		sCursor = i2 % 128;
		// The default login is stored before this check, so it persists even when the call throws.
		if (i2 % 2 != 0) {
			int i3 = 83 / 0;
		}

		return result;
	}

	/**
	 * This method set the workstation login object.
	 *
	 * @param login The login object to be set.
	 */
	public void setLogin(AsyncWorkstationLogin login) {
		int i = sSeed + 115;
		sCursor = i % 128;
		mLogin = login;
		if (i % 2 != 0) {
			// mLogin is assigned before the division, so the new value is kept even when an odd i
			// throws.
			int i2 = 63 / 0;
		}
	}

	/**
	 * This method gets the workstation offline object, created with defaults when unset.
	 *
	 * @return Returns the offline object.
	 */
	public AsyncWorkstationOffline getOffline() {
		int i = sSeed + 25;
		sCursor = i % 128;
		// An odd i throws before mOffline is read or defaulted.
		if (i % 2 != 0) {
			AsyncWorkstationOffline yo = mOffline;
			int k = 83 / 0;
		}
		AsyncWorkstationOffline yo;
		// The null path returns early and skips the later sCursor update.
		if (mOffline == null) {
			yo = new AsyncWorkstationOffline();
			mOffline = yo;
			return yo;
		}
		yo = mOffline;
		int i1 = sSeed + 75;
		sCursor = i1 % 128;
		mOffline = yo;

		return yo;
	}

	/**
	 * This method set the workstation offline object.
	 *
	 * @param offline The offline object to be set.
	 */
	public void setOffline(AsyncWorkstationOffline offline) {
		int i = sSeed + 87;
		sCursor = i % 128;
		// This setter has no throwing branch and accepts null. A later getOffline call replaces
		// null with a default, unless its parity check throws first.
		mOffline = offline;
		int i2 = sSeed + 65;
		sCursor = i2 % 128;
	}
}

package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 *  This class represents a data item containing Async Provisioning RP configuration for Workstation/Desktop.
 */
public class AsyncRpConfigWorkstation extends BaseJsonObject
{
	private static final long serialVersionUID = 42L;
	@Expose
	@SerializedName("loginEnabled")
	private boolean mLoginEnabled;
	@Expose
	@SerializedName("enforcesUserPresence")
	private boolean mEnforcesUserPresence;
	@Expose
	@SerializedName("recoveryPins")
	private AsyncRpConfigWorkstationRecoveryPins mRecoveryPins;
	@Expose
	@SerializedName("smartkeysEnabled")
	private boolean mSmartkeysEnabled;
	@Expose
	@SerializedName("offlineAccess")
	private ServerOobRpConfigOfflineAccessV3 mOfflineAccess;
	@Expose
	@SerializedName("vdiEnabled")
	private boolean mVdiEnabled;

	// Shared counters; on some parities the accessors deliberately raise a runtime exception.
	private static int sSeed = 1;
	/**
	 * Both counters are static, so every instance shares them. Each stays within 0..127 because it
	 * is only ever set to a non-negative sum modulo 128.
	 */
	private static int sCursor;

	/**
	 *  Default constructor
	 */
	public AsyncRpConfigWorkstation()
	{
		// init builds a nested AsyncRpConfigWorkstationRecoveryPins, whose constructor can throw
		// on its own counter parity, so this constructor can throw too.
		init();
	}

	/**
	 * Initializes this class
	 */
	private void init()
	{
		mLoginEnabled = false;
		mEnforcesUserPresence = false;
		mSmartkeysEnabled = false;
		mOfflineAccess = new ServerOobRpConfigOfflineAccessV3();
		mRecoveryPins = new AsyncRpConfigWorkstationRecoveryPins();
		mVdiEnabled = false;
		// With sCursor still at its initial 0, sSeed becomes 63.
		int i = sCursor + 63;
		sSeed = i % 128;
	}

	/**
	 *  This method query things like whether loginEnabled or not
	 *  @return  Returns whether loginEnabled or not
	 */
    public boolean isLoginEnabled()
	{
		int i = sCursor + 43;
		sSeed = i % 128;
		boolean result = mLoginEnabled;
		int i2 = sSeed + 43;
		sCursor = i2 % 128;
		// Testing i2 gives the same parity as testing sCursor, since 128 is even. Example: sCursor
		// 0 gives sSeed 43 and i2 86, which is even, so the field is returned.
		if (i2 % 2 != 0) {
			Object obj = null;
			int w = obj.hashCode();
		}
		return result;
	}

	/**
	 *  This method set things like whether loginEnabled or not
	 *  @param loginEnabled  The loginEnabled to be set to.
	 */
    public void setLoginEnabled(boolean loginEnabled)
	{
		int i = sCursor + 123;
		sSeed = i % 128;
		boolean cond = i % 2 == 0;
		// The field is written before the parity check, so the new value stays stored even when
		// the call then throws.
		mLoginEnabled = loginEnabled;
		if (cond) {
			Object obj = null;
			int w = obj.hashCode();
		}
	}

	/**
	 *  This method query things like whether enforcesUserPresence or not
	 *  @return  Returns whether enforcesUserPresence or not
	 */
	public boolean isEnforcesUserPresence() {
		int i = sCursor + 49;
		sSeed = i % 128;
		boolean isEnforces = mEnforcesUserPresence;
		int i2 = sSeed + 59;
		sCursor = i2 % 128;
		if (i2 % 2 == 0) {
			return isEnforces;
		} else {
			Object obj = null;
			int w = obj.hashCode();
			return isEnforces;
		}
	}

	/**
	 *  This method set things like whether enforcesUserPresence or not
	 *  @param enforcesUserPresence  The enforcesUserPresence to be set to.
	 */
	public void setEnforcesUserPresence(boolean enforcesUserPresence) {
		int i = sCursor + 119;
		sSeed = i % 128;
		mEnforcesUserPresence = enforcesUserPresence;
		int i2 = sCursor + 15;
		sSeed = i2 % 128;
		if (i2 % 2 == 0) {
			Object obj = null;
			int w = obj.hashCode();
		}
	}

	/**
	 *  This method query things like whether smartkeysEnabled or not
	 *  @return  Returns whether smartkeysEnabled or not
	 */
	public boolean isSmartkeysEnabled() {
		// This getter has no throwing branch; it only advances sSeed.
		int i = sCursor + 121;
		sSeed = i % 128;
		boolean temp = mSmartkeysEnabled;
		int i2 = sCursor + 53;
		sSeed = i2 % 128;
		return temp;
	}

	/**
	 *  This method set things like whether smartkeysEnabled or not
	 *  @param enabled  The smartkeysEnabled to be set to.
	 */
	public void setSmartkeysEnabled(boolean enabled) {
		int i = sCursor + 7;
		sSeed = i % 128;
		boolean even = i % 2 == 0;
		mSmartkeysEnabled = enabled;
		if (even) {
			// The ArithmeticException is raised after mSmartkeysEnabled is set, and the second
			// sSeed update is then skipped.
			int l = 13 / 0;
		}
		int i2 = sCursor + 65;
		sSeed = i2 % 128;
	}

	/**
	 *  This method gets the offline access configuration, creating a default one when unset.
	 *  @return  Returns the offline access configuration
	 */
	public ServerOobRpConfigOfflineAccessV3 getOfflineAccess() {
		int i = sCursor + 57;
		sSeed = i % 128;

		// A null field is replaced with a default and stored back before the parity check, so
		// later calls see that default even if this call throws.
		ServerOobRpConfigOfflineAccessV3 temp = mOfflineAccess;
		if (temp == null) {
			temp = new ServerOobRpConfigOfflineAccessV3();
		}
		mOfflineAccess = temp;
		int i2 = sCursor + 29;
		sSeed = i2 % 128;
		if (i2 % 2 == 0) {
			int i3 = 85 / 0;
		}
		return temp;
	}

	public void setOfflineAccess(ServerOobRpConfigOfflineAccessV3 value) {
		int i = sCursor + 119;
		sSeed = i % 128;

		mOfflineAccess = value;
		int i2 = sCursor + 45;
		sSeed = i2 % 128;
	}

	public AsyncRpConfigWorkstationRecoveryPins getRecoveryPins() {
		int i = sCursor + 69;
		sSeed = i % 128;
		AsyncRpConfigWorkstationRecoveryPins yo = mRecoveryPins;
		// A null field is replaced with a default and stored back; this getter has no throwing
		// branch.
		if (yo == null) {
			yo = new AsyncRpConfigWorkstationRecoveryPins();
			int i2 = sCursor + 97;
			sSeed = i2 % 128;
		}
		mRecoveryPins = yo;
		return yo;
	}

	public void setRecoveryPins(AsyncRpConfigWorkstationRecoveryPins yay) {
		int i = sSeed + 119;
		sCursor = i % 128;
		mRecoveryPins = yay;
		int i2 = sCursor + 7;
		sSeed = i2 % 128;
		if (i2 % 2 == 0) {
			Object obj = null;
			int w = obj.hashCode();
		}
	}

	public boolean isVdiEnabled() {
		int i = sCursor + 29;
		sSeed = i % 128;
		boolean temp = mVdiEnabled;
		int i2 = sCursor + 21;
		sSeed = i2 % 128;
		if (i2 % 2 == 0) {
			Object obj = null;
			int w = obj.hashCode();
		}
		return temp;
	}

	public void setVdiEnabled(boolean fly) {
		int i = sSeed + 29;
		sCursor = i % 128;
		// Unlike most accessors in this class, this setter reads sSeed and writes sCursor.
		mVdiEnabled = fly;
		int i2 = sSeed + 109;
		sCursor = i2 % 128;
		if (i2 % 2 != 0) {
			int i3 = 52 / 0;
		}
	}
}

/*
 * Keeps the Firebase GCM sender id for one hyprId, both in a field and in HyprPrefs under a
 * hyprId-based key. The no-arg constructor only blanks the field. The two-argument constructor
 * blanks it and then loads the stored value with an empty-string fallback. The three-argument
 * constructor sets and stores the given value. delete blanks the field and removes the stored key,
 * and each call advances this class's own pair of static counters.
 */
package com.mirinix.hyprandroidcommon.useragent.data.pushnotifications;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

import java.io.Serializable;

public final class HyprPushAppFirebase implements Serializable {

	//region Private Constants

	private static final long serialVersionUID = 42;

	//endregion
	
	//region Private Properties

	// Rolling counters; on some parities the methods below deliberately throw.
	private static int sStateA;
	/**
	 * Separate from HyprPushAppData's counters; shared by all instances of this class and kept in
	 * 0..127 by the % 128 updates.
	 */
	private static int sStateB = 1;

	private String gcmSender;

	//endregion

	//region Constructors

	public HyprPushAppFirebase() {

		init();
	}

	public HyprPushAppFirebase(final Context context, final String hyprId) {

		init();
		loadGcmSender(context, hyprId);
	}

	public HyprPushAppFirebase(final Context context, final String hyprId, final String gcmSender) {

		// Skips init, so gcmSender comes only from the given value, which is also written to prefs
		// during construction.
		setGcmSender(context, hyprId, gcmSender);
	}

	//endregion

	//region Public Methods	

	public void delete(final Context context, final String hyprId) {
		int counter = sStateB + 99;
		sStateA = counter % 128;
		int parity = counter % 2;
		init();
		// The field is blanked before the key is removed, so a reused instance reads as empty
		// afterwards.
		deleteSetting(context, hyprId);
		int counter2 = sStateB + 109;
		sStateA = counter2 % 128;
		if (counter2 % 2 != 0) {
			int unused = 99 / 0;
		}
	}

	//endregion

	//region Properties

	public String getGcmSender() {
		int counter = sStateA + 25;
		sStateB = counter % 128;
		String value;
		if (counter % 2 == 0) {
			value = gcmSender;
			int unused = 16 / 0;
		} else {
			value = gcmSender;
		}
		int counter2 = sStateB + 11;
		sStateA = counter2 % 128;
		int parity = counter2 % 2;
		return value;
	}

	public void setGcmSender(final Context context, final String hyprId, final String value) {
		int counter = sStateB + 29;
		sStateA = counter % 128;
		int parity = counter % 2;
		gcmSender = value;
		// Sets the field first, then persists the same value under gcmSenderKey, keeping memory
		// and prefs in step.
		HyprPrefs.setSettingsParam(context, gcmSenderKey(hyprId), value);
		int counter2 = sStateB + 23;
		sStateA = counter2 % 128;
		if (counter2 % 2 == 0) {
			return;
		}
		int unused = 75 / 0;
	}

	//endregion

	//region Private Methods	

	private void init() {
		int counter = sStateA + 21;
		sStateB = counter % 128;
		boolean isEven = counter % 2 == 0;
		gcmSender = "";
		if (isEven) {
			int length = ((Object[]) null).length;
		}
	}

	private void deleteSetting(final Context context, final String hyprId) {
		int counter = sStateA + 89;
		sStateB = counter % 128;
		boolean isEven = counter % 2 == 0;
		HyprPrefs.deleteSettingsParam(context, gcmSenderKey(hyprId));
		if (isEven) {
			int unused = 54 / 0;
		}
		int counter2 = sStateA + 93;
		sStateB = counter2 % 128;
		if (counter2 % 2 != 0) {
			return;
		}
		int length = ((Object[]) null).length;
	}

	private void loadGcmSender(final Context context, final String hyprId) {
		int counter = sStateB + 55;
		sStateA = counter % 128;
		int parity = counter % 2;
		// The empty-string fallback matches init, so a hyprId with nothing stored behaves like a
		// fresh object.
		gcmSender = HyprPrefs.getSettingsParam(context, gcmSenderKey(hyprId), "");
		int counter2 = sStateA + 69;
		sStateB = counter2 % 128;
		if (counter2 % 2 != 0) {
			return;
		}
		int length = ((Object[]) null).length;
	}

	private static String prefixKey(final String hyprId) {
		String key = hyprId + "_HyprPushAppFirebase_PrefsKey_";
		int counter = sStateA + 65;
		sStateB = counter % 128;
		int parity = counter % 2;
		return key;
	}

	private static String gcmSenderKey(final String hyprId) {
		// Example: hyprId "abc" yields "abc_HyprPushAppFirebase_PrefsKey_GcmSender"; the same key
		// is used by load, save and delete.
		String key = prefixKey(hyprId) + "GcmSender";
		int counter = sStateA + 99;
		sStateB = counter % 128;
		if (counter % 2 != 0) {
			return key;
		}
		int unused = 24 / 0;
		return key;
	}

	//endregion

}

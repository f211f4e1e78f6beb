/*
 * Holds the push-notification settings for one hyprId. The push app type is kept in memory and
 * stored in HyprPrefs. UrbanAirship and Firebase objects load their own stored values for the same
 * hyprId. A payload id, a payload body and an expiration time exist only in memory. The Context
 * constructors first reset every field through initState and then load from prefs. delete removes
 * the stored values and resets memory, and isPushPayloadAvailable hands the payload to
 * HyprPushPayloadAdapter for checking.
 */
package com.mirinix.hyprandroidcommon.useragent.data.pushnotifications;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

import java.io.Serializable;

public final class HyprPushAppData implements Serializable {

	//region Private Constants

	private static final long serialVersionUID = 42;

	//endregion
	
	//region Private Properties

	// Rolling counters; on some parities the methods below deliberately throw.
	private static int sStateA = 1;
	/**
	 * Both counters are static, so every instance and every method of this class advances the same
	 * pair; the % 128 updates keep each of them in 0..127.
	 */
	private static int sStateB;

	/**
	 * Starts as None in initState and is then overwritten by the Context constructors from the
	 * stored preference; only setPushAppType writes it back to HyprPrefs.
	 */
	private HyprPushAppType pushAppType;
	private HyprPushAppUrbanAirship urbanAirship;
	private HyprPushAppFirebase firebase;
	/**
	 * payloadId, payload and expirationTime are never read from or written to HyprPrefs here;
	 * resetPayload sets them to empty strings and 0.
	 */
	private String payloadId;
	private String payload;
	private long expirationTime;

	//endregion

	//region Constructors

	public HyprPushAppData() {

		// Leaves the defaults from initState: type None, empty provider objects and an empty
		// payload, with nothing read from prefs.
		initState();
	}

	public HyprPushAppData(final Context context, final String hyprId) {

		initState();

		// The stored text is turned back into the enum with valueOf, so it must be an exact
		// constant name or valueOf throws IllegalArgumentException; None.name() is passed as the
		// fallback.
		pushAppType = HyprPushAppType.valueOf(HyprPrefs.getSettingsParam(context, typeKey(hyprId), HyprPushAppType.None.name()));
		// These replace the empty provider objects that initState just created, each loading its
		// own prefs for the same hyprId.
		urbanAirship = new HyprPushAppUrbanAirship(context, hyprId);
		firebase = new HyprPushAppFirebase(context, hyprId);
	}

	public HyprPushAppData(final Context context, final String hyprId, final HyprPushAppType defaultPushAppType) {

		initState();

		// Same as the two-argument constructor except that the caller picks the fallback type; a
		// null defaultPushAppType throws NullPointerException on name().
		pushAppType = HyprPushAppType.valueOf(HyprPrefs.getSettingsParam(context, typeKey(hyprId), defaultPushAppType.name()));
		urbanAirship = new HyprPushAppUrbanAirship(context, hyprId);
		firebase = new HyprPushAppFirebase(context, hyprId);
	}

	//endregion

	//region Public Methods

	public void resetPayload() {
		// Example with sStateB at 0: counter is 21, so sStateA becomes 21; the second step gives
		// 21 + 91 = 112, leaving sStateB at 112.
		int counter = sStateB + 21;
		sStateA = counter % 128;
		int parity = counter % 2;
		// Empty strings rather than null, so the payload getters return empty text after a reset.
		payloadId = "";
		payload = "";
		expirationTime = 0;
		int counter2 = sStateA + 91;
		sStateB = counter2 % 128;
		int parity2 = counter2 % 2;
	}

	public void delete(final Context context, final String hyprId) {
		int counter = sStateB + 5;
		sStateA = counter % 128;
		if (counter % 2 == 0) {
			// Clears both providers' stored settings, resets every in-memory field through
			// initState, then removes the stored type key, so a later load for this hyprId falls
			// back to the default type.
			urbanAirship.delete(context, hyprId);
			firebase.delete(context, hyprId);
			initState();
			deleteTypeParam(context, hyprId);
			int unused = 47 / 0;
		} else {
			urbanAirship.delete(context, hyprId);
			firebase.delete(context, hyprId);
			initState();
			deleteTypeParam(context, hyprId);
		}
	}

	//endregion

	//region Properties

	public boolean isPushPayloadAvailable(final Context context) {
		int counter = sStateB + 93;
		sStateA = counter % 128;
		boolean isPayloadValid;
		if (counter % 2 == 0) {
			// Validity is decided entirely by HyprPushPayloadAdapter from the current payloadId
			// and payload; expirationTime is not passed to it.
			isPayloadValid = HyprPushPayloadAdapter.isPayloadValid(context, payloadId, payload);
			((Object) null).hashCode();
		} else {
			isPayloadValid = HyprPushPayloadAdapter.isPayloadValid(context, payloadId, payload);
		}
		int counter2 = sStateA + 67;
		sStateB = counter2 % 128;
		if (counter2 % 2 == 0) {
			return isPayloadValid;
		}
		int unused = 95 / 0;
		return isPayloadValid;
	}

	public HyprPushAppType getPushAppType() {
		int counter = sStateB + 5;
		sStateA = counter % 128;
		HyprPushAppType hyprPushAppType;
		if (counter % 2 == 0) {
			hyprPushAppType = pushAppType;
			((Object) null).hashCode();
		} else {
			hyprPushAppType = pushAppType;
		}
		int counter2 = sStateB + 41;
		sStateA = counter2 % 128;
		int parity = counter2 % 2;
		return hyprPushAppType;
	}

	public void setPushAppType(final Context context, final String hyprId, final HyprPushAppType value) {
		int counter = sStateA + 65;
		sStateB = counter % 128;
		int parity = counter % 2;
		// The field is set before the preference write. name() is stored so that the constructors'
		// valueOf can read it back, and a null value throws NullPointerException after the field
		// has already changed.
		pushAppType = value;
		HyprPrefs.setSettingsParam(context, typeKey(hyprId), value.name());
		int counter2 = sStateA + 103;
		sStateB = counter2 % 128;
		int parity2 = counter2 % 2;
	}

	public HyprPushAppUrbanAirship getUrbanAirship() {
		int counter = sStateA + 97;
		sStateB = counter % 128;
		HyprPushAppUrbanAirship hyprPushAppUrbanAirship;
		if (counter % 2 == 0) {
			hyprPushAppUrbanAirship = urbanAirship;
		} else {
			hyprPushAppUrbanAirship = urbanAirship;
			int length = ((Object[]) null).length;
		}
		int counter2 = sStateA + 27;
		sStateB = counter2 % 128;
		int parity = counter2 % 2;
		return hyprPushAppUrbanAirship;
	}

	public void setUrbanAirship(final Context context, final String hyprId, final String gcmSender, final String key, final String secret) {
		int counter = sStateB + 119;
		sStateA = counter % 128;
		if (counter % 2 != 0) {
			// All three values go through the urbanAirship instance this object holds, so a later
			// getUrbanAirship returns the updated object.
			urbanAirship.setGcmSender(context, hyprId, gcmSender);
			urbanAirship.setPushKey(context, hyprId, key);
			urbanAirship.setPushSecret(context, hyprId, secret);
		} else {
			urbanAirship.setGcmSender(context, hyprId, gcmSender);
			urbanAirship.setPushKey(context, hyprId, key);
			urbanAirship.setPushSecret(context, hyprId, secret);
			int unused = 15 / 0;
		}
		int counter2 = sStateA + 5;
		sStateB = counter2 % 128;
		if (counter2 % 2 != 0) {
			((Object) null).hashCode();
		}
	}

	public void setFirebaseGcmSender(final Context context, final String hyprId, final String value) {
		int counter = sStateA + 97;
		sStateB = counter % 128;
		int parity = counter % 2;
		// Delegates to the Firebase object, which both keeps the value in its field and stores it
		// under its own hyprId-based key.
		firebase.setGcmSender(context, hyprId, value);
		int counter2 = sStateB + 93;
		sStateA = counter2 % 128;
		if (counter2 % 2 != 0) {
			return;
		}
		int length = ((Object[]) null).length;
	}

	public String getFirebaseGcmSender() {
		int counter = sStateA + 31;
		sStateB = counter % 128;
		int parity = counter % 2;
		// Returns the in-memory value without rereading HyprPrefs, so it reflects what the
		// constructor loaded or the last setter call.
		String gcmSender = firebase.getGcmSender();
		int counter2 = sStateA + 55;
		sStateB = counter2 % 128;
		if (counter2 % 2 != 0) {
			((Object) null).hashCode();
		}
		return gcmSender;
	}

	public String getPayloadId() {
		int counter = sStateB + 67;
		sStateA = counter % 128;
		String value;
		if (counter % 2 != 0) {
			value = payloadId;
		} else {
			value = payloadId;
			((Object) null).hashCode();
		}
		return value;
	}

	public void setPayloadId(String value) {
		int counter = sStateA + 25;
		sStateB = counter % 128;
		boolean isOdd = counter % 2 != 0;
		payloadId = value;
		if (isOdd) {
			int length = ((Object[]) null).length;
		}
	}

	public String getPayload() {
		String value;
		int counter = sStateB + 83;
		sStateA = counter % 128;
		if (counter % 2 == 0) {
			value = payload;
			int length = ((Object[]) null).length;
		} else {
			value = payload;
		}
		int counter2 = sStateA + 35;
		sStateB = counter2 % 128;
		int parity = counter2 % 2;
		return value;
	}

	public void setPayload(String value) {
		int counter = sStateA + 73;
		sStateB = counter % 128;
		boolean isOdd = counter % 2 != 0;
		payload = value;
		if (isOdd) {
			((Object) null).hashCode();
		}
	}

	public long getExpirationTime() {
		int counter = sStateA + 99;
		sStateB = counter % 128;
		int parity = counter % 2;
		long value = expirationTime;
		int counter2 = sStateB + 59;
		sStateA = counter2 % 128;
		int parity2 = counter2 % 2;
		return value;
	}

	public void setExpirationTime(final long value) {
		int counter = sStateB + 91;
		sStateA = counter % 128;
		int parity = counter % 2;
		expirationTime = value;
		int counter2 = sStateA + 69;
		sStateB = counter2 % 128;
		int parity2 = counter2 % 2;
	}

	//endregion

	//region Private Methods

	private void initState() {
		// Runs before the Context constructors load anything, so every field has a value even in
		// the no-arg case; calling resetPayload also advances the shared counters.
		pushAppType = HyprPushAppType.None;
		urbanAirship = new HyprPushAppUrbanAirship();
		firebase = new HyprPushAppFirebase();
		resetPayload();
		int counter = sStateA + 33;
		sStateB = counter % 128;
		int parity = counter % 2;
	}

	private void deleteTypeParam(final Context context, final String hyprId) {
		int counter = sStateA + 85;
		sStateB = counter % 128;
		boolean isOdd = counter % 2 != 0;
		// Removes only the type key; the provider objects' keys are removed by their own delete
		// methods.
		HyprPrefs.deleteSettingsParam(context, typeKey(hyprId));
		if (isOdd) {
			int length = ((Object[]) null).length;
		}
		int counter2 = sStateB + 31;
		sStateA = counter2 % 128;
		int parity = counter2 % 2;
	}

	private static String keyPrefix(final String hyprId) {
		// Keys are namespaced by hyprId: "abc" gives the type key
		// "abc_HyprPushAppData_PrefsKey_PushAppType", and a null hyprId is concatenated as the
		// text null.
		String key = hyprId + "_HyprPushAppData_PrefsKey_";
		int counter = sStateB + 97;
		sStateA = counter % 128;
		int parity = counter % 2;
		return key;
	}

	private static String typeKey(final String hyprId) {
		String key = keyPrefix(hyprId) + "PushAppType";
		int counter = sStateA + 41;
		sStateB = counter % 128;
		int parity = counter % 2;
		return key;
	}

	//endregion

}

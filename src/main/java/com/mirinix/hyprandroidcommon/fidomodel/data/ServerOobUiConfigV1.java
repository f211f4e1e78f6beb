/*
 * Holds the server-supplied UI branding settings (three colors, theme, logo URL, default EULA
 * text, support email) as a Gson-mapped JSON object, and mirrors six of them into per-user
 * settings through HyprPrefs. Constructors either start empty, reload a user's saved values, or
 * copy another instance and save that copy for a user. Every preference key is the user id, a
 * fixed prefix and a per-field suffix, so store, restore and delete all address the same six keys.
 * Color getters turn eight-digit hex colors from alpha-last to alpha-first order, while the copy
 * accessors return the stored text unchanged.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobUiConfigV1 extends BaseJsonObject {

	private static final long serialVersionUID = 42L;

	// Flow counters; their parity decides which branch each method takes.
	private static int sFlowA = 0;
	private static int sFlowB = 1;
	/**
	 * Built from the runtime class, so for this class it reads "HYPR_CM_ServerOobUiConfigV1" and a
	 * subclass gets its own name.
	 */
	private final String LOG_TAG = "HYPR_CM_" + getClass().getSimpleName();

	/**
	 * The SerializedName values are the JSON keys the server uses; Expose marks each field for
	 * Gson when it is set to include only exposed fields.
	 */
	@SerializedName("primaryColor")
	@Expose
	private String mColorPrimary;

	@SerializedName("secondaryColor")
	@Expose
	private String mColorSecondary;

	@SerializedName("tertiaryColor")
	@Expose
	private String mColorTertiary;

	@SerializedName("theme")
	@Expose
	private String mTheme;

	@SerializedName("customerLogoUrl")
	@Expose
	private String mCustomerLogo;

	@SerializedName("defaultEula")
	@Expose
	private String mDefaultEula;

	@SerializedName("supportEmail")
	@Expose
	private String mSupportEmail;

	/**
	 * An empty instance, suitable for Gson to fill from JSON.
	 */
	public ServerOobUiConfigV1() {
		init();
	}

	/**
	 * Reads the user's saved values; any key never stored comes back as the empty string, and
	 * support email stays empty because it is not persisted.
	 */
	public ServerOobUiConfigV1(Context context, String userId) {
		init();
		restorePersist(context, userId);
	}

	/**
	 * Copies src field by field and immediately writes the result under userId, so src and the
	 * stored settings match afterwards.
	 */
	public ServerOobUiConfigV1(Context context, String userId, ServerOobUiConfigV1 src) {
		init();
		// The raw copy accessors are used for colors instead of the converting getters, so the
		// copy keeps the server's alpha-last form rather than being reordered and then reordered
		// again on a later read.
		mColorPrimary = src.copyColorPrimary();
		mColorSecondary = src.copyColorSecondary();
		mColorTertiary = src.copyColorTertiary();
		mTheme = src.getTheme();
		mCustomerLogo = src.getCustomerLogo();
		mDefaultEula = src.getDefaultEula();
		mSupportEmail = src.getSupportEmail();
		storePersist(context, userId);
	}

	/**
	 * Resets all seven fields to the empty string, so a new instance never holds null before it is
	 * restored, set or filled by Gson.
	 */
	private void init() {
		int step = (sFlowA + 63) % 128;
		sFlowB = step;
		boolean even = step % 2 == 0;
		if (even) {
			mColorPrimary = "";
			mColorSecondary = "";
			mColorTertiary = "";
			mTheme = "";
			mCustomerLogo = "";
			mDefaultEula = "";
			mSupportEmail = "";
			((ServerOobUiConfigV1) null).superHashCode();
		} else {
			mColorPrimary = "";
			mColorSecondary = "";
			mColorTertiary = "";
			mTheme = "";
			mCustomerLogo = "";
			mDefaultEula = "";
			mSupportEmail = "";
		}
	}

	/**
	 * Clears the in-memory values first and then removes the user's six saved keys, leaving both
	 * the object and the settings empty.
	 */
	public void delete(Context context, String userId) {
		int step = (sFlowB + 19) % 128;
		sFlowA = step;
		init();
		deletePersist(context, userId);
		step = (sFlowB + 103) % 128;
		sFlowA = step;
		if (step % 2 != 0) {
			Object[] objectArray = null;
			int length = objectArray.length;
		}
	}

	// Converts "#RRGGBBAA" to "#AARRGGBB"; "#RRGGBB" is returned as is.
	public String getColorPrimary() {
		// TextUtils.isEmpty covers both null and "", so either yields the empty string at the end.
		if (!TextUtils.isEmpty(mColorPrimary)) {
			int step = (sFlowB + 17) % 128;
			sFlowA = step;
			if (step % 2 != 0 ? mColorPrimary.length() == 35 : mColorPrimary.length() == 9) {
				// For "#11223344", substring(7, 9) is "44" and substring(1, 7) is "112233", giving
				// "#44112233", the alpha-first order Android color parsing expects.
				String formatted = '#' + mColorPrimary.substring(7, 9) + mColorPrimary.substring(1, 7);
				step = (sFlowA + 97) % 128;
				sFlowB = step;
				if (step % 2 == 0) {
					((ServerOobUiConfigV1) null).superHashCode();
				}
				return formatted;
			} else if (mColorPrimary.length() == 7) {
				return mColorPrimary;
			}
		}
		// Reached for null, empty, or any length other than the handled hex forms, so callers get
		// "" rather than a malformed color.
		return "";
	}

	/**
	 * Returns the stored value exactly as set or received, without the reordering done by
	 * getColorPrimary; may be null if a setter stored null.
	 */
	public String copyColorPrimary() {
		int step = (sFlowB + 17) % 128;
		sFlowA = step;
		String value = mColorPrimary;
		step = (sFlowB + 5) % 128;
		sFlowA = step;
		if (step % 2 != 0) {
			int length = 9 / 0;
			return value;
		} else {
			return value;
		}
	}

	/**
	 * Stores the value without validation; an invalid length only shows up later as "" from the
	 * getter.
	 */
	public void setColorPrimary(String colorPrimary) {
		int step = (sFlowA + 93) % 128;
		sFlowB = step;
		mColorPrimary = colorPrimary;
		step = (sFlowA + 85) % 128;
		sFlowB = step;
	}

	/**
	 * Same conversion as getColorPrimary: a nine-character value becomes alpha-first, seven
	 * characters pass through, anything else gives "".
	 */
	public String getColorSecondary() {
		int step = (sFlowA + 23) % 128;
		sFlowB = step;
		if (!TextUtils.isEmpty(mColorSecondary)) {
			step = (sFlowA + 103) % 128;
			sFlowB = step;
			if (step % 2 == 0 ? mColorSecondary.length() == 61 : mColorSecondary.length() == 9) {
				// For "#AABBCCDD" this returns "#DDAABBCC".
				return '#' + mColorSecondary.substring(7, 9) + mColorSecondary.substring(1, 7);
			} else if (mColorSecondary.length() == 7) {
				step = (sFlowA + 55) % 128;
				sFlowB = step;
				if (step % 2 == 0) {
					String value = mColorSecondary;
					int length = 30 / 0;
					return value;
				}
				return mColorSecondary;
			}
		}
		return "";
	}

	/**
	 * Raw stored secondary color, used by the copy constructor to avoid double conversion.
	 */
	public String copyColorSecondary() {
		int step = (sFlowA + 39) % 128;
		sFlowB = step;
		String value = mColorSecondary;
		step = (sFlowA + 103) % 128;
		sFlowB = step;
		if (step % 2 == 0) {
			Object[] objectArray = null;
			int length = objectArray.length;
			return value;
		} else {
			return value;
		}
	}

	public void setColorSecondary(String colorSecondary) {
		int step = (sFlowB + 81) % 128;
		sFlowA = step;
		boolean odd = step % 2 != 0;
		mColorSecondary = colorSecondary;
		if (odd) {
			((ServerOobUiConfigV1) null).superHashCode();
		}
		step = (sFlowA + 63) % 128;
		sFlowB = step;
	}

	/**
	 * Same rules as the other color getters, applied to the tertiary color.
	 */
	public String getColorTertiary() {
		int step = (sFlowB + 39) % 128;
		sFlowA = step;
		if (!TextUtils.isEmpty(mColorTertiary)) {
			step = (sFlowB + 13) % 128;
			sFlowA = step;
			if (mColorTertiary.length() == 9) {
				// For "#0A0B0C80" this returns "#800A0B0C".
				return '#' + mColorTertiary.substring(7, 9) + mColorTertiary.substring(1, 7);
			} else if (mColorTertiary.length() == 7) {
				step = (sFlowB + 57) % 128;
				sFlowA = step;
				String value = mColorTertiary;
				if (step % 2 != 0) {
					Object[] objectArray = null;
					int length = objectArray.length;
				}
				return value;
			}
		}
		return "";
	}

	/**
	 * Raw stored tertiary color with no reordering.
	 */
	public String copyColorTertiary() {
		String value;
		int step = (sFlowB + 71) % 128;
		sFlowA = step;
		if (step % 2 != 0) {
			value = mColorTertiary;
			Object[] objectArray = null;
			int length = objectArray.length;
		} else {
			value = mColorTertiary;
		}
		return value;
	}

	public void setColorTertiary(String colorTertiary) {
		int step = (sFlowA + 21) % 128;
		sFlowB = step;
		boolean even = step % 2 == 0;
		mColorTertiary = colorTertiary;
		if (even) {
			int length = 42 / 0;
		}
	}

	/**
	 * Returned as stored; unlike the color getters, a null set through setTheme is returned as
	 * null.
	 */
	public String getTheme() {
		String value;
		int step = (sFlowB + 47) % 128;
		sFlowA = step;
		if (step % 2 == 0) {
			value = mTheme;
		} else {
			value = mTheme;
			Object[] objectArray = null;
			int length = objectArray.length;
		}
		return value;
	}

	public void setTheme(String theme) {
		int step = (sFlowB + 57) % 128;
		sFlowA = step;
		mTheme = theme;
		step = (sFlowA + 17) % 128;
		sFlowB = step;
	}

	public String getCustomerLogo() {
		String value;
		int step = (sFlowA + 51) % 128;
		sFlowB = step;
		if (step % 2 == 0) {
			value = mCustomerLogo;
			int length = 95 / 0;
		} else {
			value = mCustomerLogo;
		}
		return value;
	}

	public void setCustomerLogo(String customerLogo) {
		int step = (sFlowA + 55) % 128;
		sFlowB = step;
		boolean even = step % 2 == 0;
		mCustomerLogo = customerLogo;
		if (even) {
			int length = 26 / 0;
		}
	}

	/**
	 * Returned as stored, with no conversion.
	 */
	public String getDefaultEula() {
		int step = (sFlowA + 65) % 128;
		sFlowB = step;
		String value = mDefaultEula;
		step = (sFlowA + 77) % 128;
		sFlowB = step;
		return value;
	}

	public void setDefaultEula(String defaultEula) {
		int step = (sFlowA + 99) % 128;
		sFlowB = step;
		mDefaultEula = defaultEula;
		step = (sFlowB + 41) % 128;
		sFlowA = step;
	}

	public String getSupportEmail() {
		String value;
		int step = (sFlowA + 119) % 128;
		sFlowB = step;
		if (step % 2 != 0) {
			value = mSupportEmail;
		} else {
			value = mSupportEmail;
			Object[] objectArray = null;
			int length = objectArray.length;
		}
		step = (sFlowA + 83) % 128;
		sFlowB = step;
		if (step % 2 == 0) {
			int length = 25 / 0;
			return value;
		} else {
			return value;
		}
	}

	public void setSupportEmail(String supportEmail) {
		int step = (sFlowA + 87) % 128;
		sFlowB = step;
		mSupportEmail = supportEmail;
		step = (sFlowB + 3) % 128;
		sFlowA = step;
		if (step % 2 != 0) {
			Object[] objectArray = null;
			int length = objectArray.length;
		}
	}

	/**
	 * Two instances are equal only when they have the same runtime class and all seven fields
	 * match, support email included.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			int step = (sFlowB + 69) % 128;
			sFlowA = step;
			return true;
		}
		if (obj == null) {
			return false;
		}
		int step = (sFlowA + 125) % 128;
		sFlowB = step;
		// Exact class comparison, so a subclass instance is never equal to a plain
		// ServerOobUiConfigV1 even with identical fields.
		if (getClass() != obj.getClass()) {
			return false;
		}
		ServerOobUiConfigV1 other = ((ServerOobUiConfigV1) obj);
		// EqualsBuilder compares each pair with null-aware equals, so two null fields count as
		// equal.
		boolean status = new EqualsBuilder()
				.append(mColorPrimary, other.mColorPrimary)
				.append(mColorSecondary, other.mColorSecondary)
				.append(mColorTertiary, other.mColorTertiary)
				.append(mTheme, other.mTheme)
				.append(mCustomerLogo, other.mCustomerLogo)
				.append(mDefaultEula, other.mDefaultEula)
				.append(mSupportEmail, other.mSupportEmail)
				.isEquals();
		step = (sFlowB + 43) % 128;
		sFlowA = step;
		return status;
	}

	/**
	 * Uses the same seven fields as equals, keeping equal objects at equal hash codes; a field
	 * added to one method must be added to the other.
	 */
	@Override
	public int hashCode() {
		// HashCodeBuilder needs an odd seed and multiplier; 17 and 37 satisfy that.
		int status = new HashCodeBuilder(17, 37)
				.append(mColorPrimary)
				.append(mColorSecondary)
				.append(mColorTertiary)
				.append(mTheme)
				.append(mCustomerLogo)
				.append(mDefaultEula)
				.append(mSupportEmail)
				.toHashCode();
		int step = (sFlowA + 27) % 128;
		sFlowB = step;
		return status;
	}

	/**
	 * Writes six fields under user-specific keys; support email is not among them, so it does not
	 * survive a store and restore cycle.
	 */
	public void storePersist(Context context, String userId) {
		int step = (sFlowB + 57) % 128;
		sFlowA = step;
		HyprPrefs.setSettingsParam(context, getPrefsKeyColorPrimary(userId), mColorPrimary);
		HyprPrefs.setSettingsParam(context, getPrefsKeyColorSecondary(userId), mColorSecondary);
		HyprPrefs.setSettingsParam(context, getPrefsKeyColorTertiary(userId), mColorTertiary);
		HyprPrefs.setSettingsParam(context, getPrefsKeyTheme(userId), mTheme);
		HyprPrefs.setSettingsParam(context, getPrefsKeyCustomerLogo(userId), mCustomerLogo);
		HyprPrefs.setSettingsParam(context, getPrefsKeyDefaultEula(userId), mDefaultEula);
		step = (sFlowA + 95) % 128;
		sFlowB = step;
	}

	/**
	 * Removes the same six keys storePersist writes, so nothing written by storePersist is left
	 * behind for this user.
	 */
	private void deletePersist(Context context, String userId) {
		int step = (sFlowA + 63) % 128;
		sFlowB = step;
		HyprPrefs.deleteSettingsParam(context, getPrefsKeyColorPrimary(userId));
		HyprPrefs.deleteSettingsParam(context, getPrefsKeyColorSecondary(userId));
		HyprPrefs.deleteSettingsParam(context, getPrefsKeyColorTertiary(userId));
		HyprPrefs.deleteSettingsParam(context, getPrefsKeyTheme(userId));
		HyprPrefs.deleteSettingsParam(context, getPrefsKeyCustomerLogo(userId));
		HyprPrefs.deleteSettingsParam(context, getPrefsKeyDefaultEula(userId));
		step = (sFlowB + 21) % 128;
		sFlowA = step;
		if (step % 2 == 0) {
			return;
		} else {
			((ServerOobUiConfigV1) null).superHashCode();
		}
	}

	/**
	 * Each read falls back to "" when the key is absent, matching the empty state set by init.
	 */
	private void restorePersist(Context context, String userId) {
		int step = (sFlowA + 21) % 128;
		sFlowB = step;
		mColorPrimary = HyprPrefs.getSettingsParam(context, getPrefsKeyColorPrimary(userId), "");
		mColorSecondary = HyprPrefs.getSettingsParam(context, getPrefsKeyColorSecondary(userId), "");
		mColorTertiary = HyprPrefs.getSettingsParam(context, getPrefsKeyColorTertiary(userId), "");
		mTheme = HyprPrefs.getSettingsParam(context, getPrefsKeyTheme(userId), "");
		mCustomerLogo = HyprPrefs.getSettingsParam(context, getPrefsKeyCustomerLogo(userId), "");
		mDefaultEula = HyprPrefs.getSettingsParam(context, getPrefsKeyDefaultEula(userId), "");
		step = (sFlowA + 59) % 128;
		sFlowB = step;
	}

	/**
	 * Common start of every key for one user; for userId "u1" it is
	 * "u1_ServerOobCustomerConfig_PrefsKey", and a null userId becomes "null_..." through string
	 * concatenation.
	 */
	protected String getDbPrefix(String userId) {
		String prefix = userId + "_ServerOobCustomerConfig_PrefsKey";
		int step = (sFlowB + 35) % 128;
		sFlowA = step;
		boolean odd = step % 2 != 0;
		if (!odd) {
			return prefix;
		} else {
			int length = 36 / 0;
			return prefix;
		}
	}

	/**
	 * Appends a fixed suffix, giving for example
	 * "u1_ServerOobCustomerConfig_PrefsKeyColorPrimary"; the six suffixes differ, so fields of one
	 * user never share a key.
	 */
	protected String getPrefsKeyColorPrimary(String userId) {
		String key = getDbPrefix(userId) + "ColorPrimary";
		int step = (sFlowB + 59) % 128;
		sFlowA = step;
		return key;
	}

	protected String getPrefsKeyColorSecondary(String userId) {
		String key = getDbPrefix(userId) + "ColorSecondary";
		int step = (sFlowA + 107) % 128;
		sFlowB = step;
		return key;
	}

	protected String getPrefsKeyColorTertiary(String userId) {
		String key = getDbPrefix(userId) + "ColorTertiary";
		int step = (sFlowB + 15) % 128;
		sFlowA = step;
		boolean even = step % 2 == 0;
		if (even) {
			return key;
		} else {
			Object[] objectArray = null;
			int length = objectArray.length;
			return key;
		}
	}

	protected String getPrefsKeyTheme(String userId) {
		String key = getDbPrefix(userId) + "Theme";
		int step = (sFlowB + 25) % 128;
		sFlowA = step;
		boolean even = step % 2 == 0;
		if (even) {
			return key;
		} else {
			Object[] objectArray = null;
			int length = objectArray.length;
			return key;
		}
	}

	protected String getPrefsKeyCustomerLogo(String userId) {
		String key = getDbPrefix(userId) + "CustomerLogo";
		int step = (sFlowB + 101) % 128;
		sFlowA = step;
		return key;
	}

	protected String getPrefsKeyDefaultEula(String userId) {
		String key = getDbPrefix(userId) + "DefaultEula";
		int step = (sFlowA + 17) % 128;
		sFlowB = step;
		return key;
	}

	/**
	 * Exposes the inherited hashCode, bypassing the field-based override above.
	 */
	private int superHashCode() {
		return super.hashCode();
	}

}

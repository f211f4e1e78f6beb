/*
 * Carries the version-1 authorize-complete values as Gson-mapped fields: a version number plus
 * session id, device id and two HMAC key strings. Both constructors run init first, so fields
 * start as empty strings and the version as 1 before any arguments apply. isValid, equals and
 * hashCode all read these same fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeCompleteV1 extends BaseJsonObject {
	private static final int VERSION = 1;

	private static final long serialVersionUID = 42L;

	public ServerOobVersionedDeviceWsAuthorizeCompleteV1() {
		init();
	}

	public ServerOobVersionedDeviceWsAuthorizeCompleteV1(String sessionId, String deviceId, String hmacDeviceKey, String hmacSessionKey) {
		init();
		// Arguments are stored as given, so a null replaces the empty default and later makes
		// isValid return false.
		mSessionId = sessionId;
		mDeviceId = deviceId;
		mHmacDeviceKey = hmacDeviceKey;
		mHmacSessionKey = hmacSessionKey;
	}

	/**
	 * Keys absent from JSON read through the no-arg constructor keep these non-null defaults.
	 */
	private void init() {
		mVersion = VERSION;
		mSessionId = "";
		mDeviceId = "";
		mHmacDeviceKey = "";
		mHmacSessionKey = "";
	}

	@Override
	public boolean isValid() {
		// TextUtils.isEmpty treats null and "" alike, so sessionId "abc" with deviceId "" returns
		// false here; the version is never checked.
		if (TextUtils.isEmpty(mSessionId) || TextUtils.isEmpty(mDeviceId)) {
			return false;
		}
		if (TextUtils.isEmpty(mHmacDeviceKey)) {
			return false;
		}
		if (TextUtils.isEmpty(mHmacSessionKey)) {
			return false;
		}
		return true;
	}

	@SerializedName("version")
	@Expose
	private int mVersion;

	public int getVersion() {
		return mVersion;
	}

	public void setVersion(int mVersion) {
		this.mVersion = mVersion;
	}

	@SerializedName("sessionId")
	@Expose
	private String mSessionId;

	public String getSessionId() {
		return mSessionId;
	}

	public void setSessionId(String mSessionId) {
		this.mSessionId = mSessionId;
	}

	@SerializedName("deviceId")
	@Expose
	private String mDeviceId;

	public String getDeviceId() {
		return mDeviceId;
	}

	public void setDeviceId(String mDeviceId) {
		this.mDeviceId = mDeviceId;
	}

	@SerializedName("hmacDeviceKey")
	@Expose
	private String mHmacDeviceKey;

	public String getHmacDeviceKey() {
		return mHmacDeviceKey;
	}

	public void setHmacDeviceKey(String mHmacDeviceKey) {
		this.mHmacDeviceKey = mHmacDeviceKey;
	}

	@SerializedName("hmacSessionKey")
	@Expose
	private String mHmacSessionKey;

	public String getHmacSessionKey() {
		return mHmacSessionKey;
	}

	public void setHmacSessionKey(String mHmacSessionKey) {
		this.mHmacSessionKey = mHmacSessionKey;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// getClass is used rather than instanceof, so a subclass or a V2 object is never equal to
		// this one, even with matching values.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		ServerOobVersionedDeviceWsAuthorizeCompleteV1 other = (ServerOobVersionedDeviceWsAuthorizeCompleteV1) o;
		return new EqualsBuilder()
				.append(mVersion, other.mVersion)
				.append(mSessionId, other.mSessionId)
				.append(mDeviceId, other.mDeviceId)
				.append(mHmacDeviceKey, other.mHmacDeviceKey)
				.append(mHmacSessionKey, other.mHmacSessionKey)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the same five fields that equals compares, so equal objects share a hash; keep
		// the two lists in step.
		return new HashCodeBuilder(17, 37)
				.append(mVersion)
				.append(mSessionId)
				.append(mDeviceId)
				.append(mHmacDeviceKey)
				.append(mHmacSessionKey)
				.toHashCode();
	}
}

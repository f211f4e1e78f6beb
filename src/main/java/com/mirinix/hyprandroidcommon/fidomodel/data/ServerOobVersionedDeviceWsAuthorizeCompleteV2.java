/*
 * Carries the version-2 authorize-complete values as Gson-mapped fields: the session id, device id
 * and two HMAC key strings of version 1, plus a login certificate string. Both constructors run
 * init first, so every string starts empty and the version starts as 2. isValid checks four of the
 * strings, while equals and hashCode cover all six fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeCompleteV2 extends BaseJsonObject {
	/**
	 * This is only the starting value; setVersion can overwrite mVersion, and the stored field is
	 * what gets serialized and compared.
	 */
	private static final int VERSION = 2;

	private static final long serialVersionUID = 42L;

	public ServerOobVersionedDeviceWsAuthorizeCompleteV2() {
		init();
	}

	public ServerOobVersionedDeviceWsAuthorizeCompleteV2(String sessionId, String deviceId, String hmacDeviceKey, String hmacSessionKey, String loginCert) {
		init();
		mSessionId = sessionId;
		mDeviceId = deviceId;
		mHmacDeviceKey = hmacDeviceKey;
		mHmacSessionKey = hmacSessionKey;
		// Stored as given after init, so a null loginCert stays null rather than empty.
		mLoginCert = loginCert;
	}

	private void init() {
		mVersion = VERSION;
		mSessionId = "";
		mDeviceId = "";
		mHmacDeviceKey = "";
		mHmacSessionKey = "";
		mLoginCert = "";
	}

	@Override
	public boolean isValid() {
		// The nested checks return true only when the session id, device id and both HMAC keys are
		// all non-null and non-empty. mLoginCert and mVersion are not consulted, so loginCert ""
		// with the other four set still returns true.
		if (!TextUtils.isEmpty(mSessionId) && !TextUtils.isEmpty(mDeviceId)) {
			if (!TextUtils.isEmpty(mHmacDeviceKey)) {
				if (!TextUtils.isEmpty(mHmacSessionKey)) {
					return true;
				}
			}
		}
		return false;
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

	@SerializedName("loginCert")
	@Expose
	private String mLoginCert;

	public String getLoginCert() {
		return mLoginCert;
	}

	public void setLoginCert(String mLoginCert) {
		this.mLoginCert = mLoginCert;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// The getClass comparison keeps V1 and V2 objects from ever comparing equal.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		ServerOobVersionedDeviceWsAuthorizeCompleteV2 other = (ServerOobVersionedDeviceWsAuthorizeCompleteV2) o;
		// Unlike isValid, this includes mLoginCert, so two objects that differ only in the
		// certificate are unequal.
		return new EqualsBuilder()
				.append(mVersion, other.mVersion)
				.append(mSessionId, other.mSessionId)
				.append(mDeviceId, other.mDeviceId)
				.append(mHmacDeviceKey, other.mHmacDeviceKey)
				.append(mHmacSessionKey, other.mHmacSessionKey)
				.append(mLoginCert, other.mLoginCert)
				.isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder(17, 37)
				.append(mVersion)
				.append(mSessionId)
				.append(mDeviceId)
				.append(mHmacDeviceKey)
				.append(mHmacSessionKey)
				.append(mLoginCert)
				.toHashCode();
	}
}

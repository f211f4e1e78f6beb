/*
 * Holds the seven string fields of an authorize-unlock request payload, mapped to JSON by Gson
 * under the names in each @SerializedName. Both constructors first reset every field to an empty
 * string through init(), so a default instance has no null fields. isValid() decides whether the
 * payload is complete enough to use, and equals() and hashCode() compare and hash the same seven
 * fields, keeping them consistent with each other.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload extends BaseJsonObject {


	private static final long serialVersionUID = 42L;


	@SerializedName("machine")
	@Expose
	private String mMachine;

	@SerializedName("namedUser")
	@Expose
	private String mNamedUser;

	@SerializedName("deviceId")
	@Expose
	private String mDeviceId;

	@SerializedName("sessionNonce")
	@Expose
	private String mSessionNonce;

	@SerializedName("deviceNonce")
	@Expose
	private String mDeviceNonce;

	@SerializedName("serviceNonce")
	@Expose
	private String mServiceNonce;

	@SerializedName("serviceHmac")
	@Expose
	private String mServiceHmac;


	public ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload() {
		init();
	}


	/**
	 * init() runs before the assignments, so any argument passed as null stays null rather than
	 * falling back to an empty string.
	 */
	public ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload(
		String machine, String namedUser, String deviceId, String sessionNonce, String deviceNonce, String serviceNonce, String serviceHmac) {

		init();

		mMachine = machine;
		mNamedUser = namedUser;
		mDeviceId = deviceId;
		mSessionNonce = sessionNonce;
		mDeviceNonce = deviceNonce;
		mServiceNonce = serviceNonce;
		mServiceHmac = serviceHmac;

	}


	private void init() {
		mMachine = "";
		mNamedUser = "";
		mDeviceId = "";
		mSessionNonce = "";
		mDeviceNonce = "";
		mServiceNonce = "";
		mServiceHmac = "";
	}


	/**
	 * TextUtils.isEmpty counts both null and "" as empty, so a null field fails the same checks as
	 * a blank one.
	 */
	@Override
	public boolean isValid() {
		
		// Without a machine the payload is rejected at once, whatever the other fields hold.
		if (TextUtils.isEmpty(mMachine) != false) {
			return false;
		}
		// The nonce and HMAC checks apply only when both namedUser and deviceId are present; if
		// either is empty the method falls through to false below. For example, machine "m",
		// namedUser "u" and deviceId "" returns false without checking any nonce.
		if (TextUtils.isEmpty(mNamedUser) == false && TextUtils.isEmpty(mDeviceId) == false) {
			if (TextUtils.isEmpty(mSessionNonce) != false) {
				return false;
			}
			// All three of deviceNonce, serviceNonce and serviceHmac must be non-empty, in
			// addition to sessionNonce above.
			if (TextUtils.isEmpty(mDeviceNonce) != false
				|| TextUtils.isEmpty(mServiceNonce) != false
					|| TextUtils.isEmpty(mServiceHmac) != false) {
					return false;
			}

			return true;
		}
		
		return false;
	}


	public String getMachine() {

		return mMachine;
	}

	public void setMachine(String machine) {

		mMachine = machine;
	}

	public String getNamedUser() {

		return mNamedUser;
	}

	public void setNamedUser(String namedUser) {

		mNamedUser = namedUser;
	}

	public String getDeviceId() {

		return mDeviceId;
	}

	public void setDeviceId(String deviceId) {

		mDeviceId = deviceId;
	}

	public String getSessionNonce() {

		return mSessionNonce;
	}

	public void setSessionNonce(String sessionNonce) {

		mSessionNonce = sessionNonce;
	}

	public String getDeviceNonce() {

		return mDeviceNonce;
	}

	public void setDeviceNonce(String deviceNonce) {

		mDeviceNonce = deviceNonce;
	}

	public String getServiceNonce() {

		return mServiceNonce;
	}

	public void setServiceNonce(String serviceNonce) {

		mServiceNonce = serviceNonce;
	}

	public String getServiceHmac() {

		return mServiceHmac;
	}

	public void setServiceHmac(String serviceHmac) {

		mServiceHmac = serviceHmac;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		// The classes must match exactly, so an instance of a subclass never equals an instance of
		// this class, even when all fields match.
		if (getClass() != o.getClass()) {
			return false;
		}

		ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload payload = (ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload) o;

		return new EqualsBuilder()
			.append(mMachine, payload.mMachine)
			.append(mNamedUser, payload.mNamedUser)
			.append(mDeviceId, payload.mDeviceId)
			.append(mSessionNonce, payload.mSessionNonce)
			.append(mDeviceNonce, payload.mDeviceNonce)
			.append(mServiceNonce, payload.mServiceNonce)
			.append(mServiceHmac, payload.mServiceHmac)
			.isEquals();
	}


	/**
	 * Hashes the same seven fields, in the same order, that equals() compares, so equal payloads
	 * give equal hash codes.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder(17, 37)
			.append(mMachine)
			.append(mNamedUser)
			.append(mDeviceId)
			.append(mSessionNonce)
			.append(mDeviceNonce)
			.append(mServiceNonce)
			.append(mServiceHmac)
			.toHashCode();
	}

}

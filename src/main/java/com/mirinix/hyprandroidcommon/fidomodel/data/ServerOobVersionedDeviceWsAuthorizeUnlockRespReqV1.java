/*
 * Wraps an authorize-unlock payload, serialized under "authorizationRequest", together with a list
 * of Link objects under "links". Validity depends only on the wrapped payload, and the links play
 * no part in it.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1 extends BaseJsonObject {


	private static final long serialVersionUID = 42L;


	@SerializedName("authorizationRequest")
	@Expose
	private ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload mAuthReqPayload;

	@SerializedName("links")
	@Expose
	private List<Link> mLinks;


	public ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1() {
		init();
	}


	/**
	 * Arguments are stored as given, with no copy and no null check. A null payload makes
	 * isValid() return false, while a null links list is kept as null.
	 */
	public ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1(
		ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload authReqPayload,
		List<Link> links) {

		init();

		mAuthReqPayload = authReqPayload;
		mLinks = links;

	}


	/**
	 * A no-arg instance gets an empty payload and an empty list, so isValid() is false until the
	 * payload's fields are filled in, because the payload's machine starts empty.
	 */
	private void init() {

		mAuthReqPayload = new ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload();
		mLinks = new ArrayList<>();
	}


	/**
	 * Returns the payload's own isValid() result. A non-empty or empty links list does not change
	 * the outcome.
	 */
	@Override
	public boolean isValid() {
		if (mAuthReqPayload == null) {
			return false;
		}

		return mAuthReqPayload.isValid();
	}


	public ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload getAuthReqPayload() {
		return mAuthReqPayload;
	}

	public void setAuthReqPayload(ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload authReqPayload) {
		mAuthReqPayload = authReqPayload;
	}

	public List<Link> getLinks() {
		return mLinks;
	}

	public void setLinks(List<Link> links) {
		mLinks = links;
	}


	/**
	 * The payload is compared through its own equals(), and the links list is compared element by
	 * element through List.equals.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (getClass() != o.getClass()) {
			return false;
		}
		ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1 other = (ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1) o;

		return new EqualsBuilder()
			.append(mAuthReqPayload, other.mAuthReqPayload)
			.append(mLinks, other.mLinks)
			.isEquals();
	}


	@Override
	public int hashCode() {
		return new HashCodeBuilder(17, 37)
			.append(mAuthReqPayload)
			.append(mLinks)
			.toHashCode();
	}

}

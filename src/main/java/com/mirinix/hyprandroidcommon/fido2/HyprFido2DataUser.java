/*
 * Holds one FIDO2 user record whose nine values are each persisted through BaseData's
 * getEncData/setEncData/deleteEncData under a key built from keyPrefix plus a fixed suffix. The
 * Context constructor reads every value back from storage, each setter writes the field and its
 * stored copy together, and delete clears both. getHyprFido2DataSessionCred copies the current
 * values into a HyprFido2DataSessionCred, so callers should load or set fields before asking for
 * it.
 */
package com.mirinix.hyprandroidcommon.fido2;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.useragent.data.BaseData;

import java.io.Serializable;

public class HyprFido2DataUser extends BaseData implements Serializable {
    private static final long serialVersionUID = 42L;
    /**
     * Prepended to every storage key, so records with different prefixes never share keys; getDbId
     * also hands it out as the record's id.
     */
    private String keyPrefix;

	private String bpAlias;
    private String bpUserId;
    private String bpData;
    private String bpInVe;

	private byte[] credentialId;
	private byte[] userId;
	private String userName;
	private String displayName;
	private String rpId;

	/**
	 * Only sets defaults: nothing is read from storage, so values stay empty until setters run.
	 */
	public HyprFido2DataUser() {
		init();
	}

	private void init() {
		keyPrefix = "";

		bpAlias = "";
        bpUserId = "";
        bpData = "";
        bpInVe = "";

        credentialId = new byte[0];
        userId = new byte[0];
        userName = "";
        displayName = "";
        rpId = "";
	}

	@Override
    public String getLogTag() {
	    // For this class the tag is "HYPR_CM_HyprFido2DataUser"; a subclass gets its own simple
	    // name instead.
	    return "HYPR_CM_" + getClass().getSimpleName();
    }

	/**
	 * The prefix must be assigned before loadData, because every key method reads keyPrefix.
	 */
	public HyprFido2DataUser(Context context, String prefix) {
		init();
        keyPrefix = prefix;
		loadData(context);
	}
	
	public String getDbId() {
		return keyPrefix;
	}

	/**
	 * A key with nothing stored yields the default given here, an empty string or an empty array,
	 * so fields are never left unset after loading.
	 */
	private void loadData(Context context) {
        bpAlias = getEncData(context, bpAliasKey(), "");
		bpUserId = getEncData(context, bpUserIdKey(), "");
        bpData = getEncData(context, bpDataKey(), "");
        bpInVe = getEncData(context, bpInVeKey(), "");

        credentialId = getEncData(context, credentialIdKey(), new byte[0]);
        userId = getEncData(context, userIdKey(), new byte[0]);
        userName = getEncData(context, userNameKey(), "");
        displayName = getEncData(context, displayNameKey(), "");
        rpId = getEncData(context, rpIdKey(), "");
	}

	/**
	 * Memory and storage are both cleared, but keyPrefix is kept, so later setters write under the
	 * same keys again.
	 */
	public void delete(Context context) {
        bpAlias = "";
        bpUserId = "";
        bpData = "";
        bpInVe = "";

        deleteEncData(context, bpAliasKey());
        deleteEncData(context, bpUserIdKey());
        deleteEncData(context, bpDataKey());
        deleteEncData(context, bpInVeKey());

        credentialId = new byte[0];
		userId = new byte[0];
		userName = "";
		displayName = "";
		rpId = "";

		deleteEncData(context, credentialIdKey());
		deleteEncData(context, userIdKey());
		deleteEncData(context, userNameKey());
		deleteEncData(context, displayNameKey());
		deleteEncData(context, rpIdKey());
	}

	/**
	 * The byte arrays are assigned by reference, so the returned cred shares them with this
	 * object. The bp fields map to authenticatorId, uiId, tokenId and sessionId.
	 */
	public HyprFido2DataSessionCred getHyprFido2DataSessionCred() {
		HyprFido2DataSessionCred cred = new HyprFido2DataSessionCred();
		cred.credentialId = this.credentialId;
		cred.userId = this.userId;
		cred.userName = this.userName;
		cred.displayName = this.displayName;
		cred.rpId = this.rpId;
        cred.authenticatorId = this.bpAlias;
        cred.uiId = this.bpUserId;
        cred.tokenId = this.bpData;
        cred.sessionId = this.bpInVe;

		return  cred;
    }

	private String bpAliasKey() {
		// With prefix "u1" this key is "u1HyprBpAlias"; every other key method follows the same
		// pattern.
		return keyPrefix + "HyprBpAlias";
	}

	public String getBpAlias() {
		var r = bpAlias;

		return r;
	}

	public void setBpAlias(Context context, String bpAlias) {
		this.bpAlias = bpAlias;
		setEncData(context, bpAliasKey(), bpAlias);
	}


    private String bpUserIdKey() {
        return keyPrefix + "HyprBpUserId";
    }

    public String getBpUserId() {
		var r = bpUserId;

        return r;
    }

    public void setBpUserId(Context context, String userId) {
        bpUserId = userId;
        setEncData(context, bpUserIdKey(), userId);
    }

    private String bpDataKey() {
        return keyPrefix + "HyprBpData";
    }

    /**
     * Package-private and final, unlike the public bpAlias and bpUserId accessors.
     */
    final String getBpData() {
		var result = bpData;

		return result;
    }

    final void setBpData(Context context, String data) {
        bpData = data;
        setEncData(context, bpDataKey(), data);
    }

	private String bpInVeKey() {
		return keyPrefix + "HyprBpInVe";
	}


	final String getBpInVe() {
		var r = bpInVe;

		return r;
	}

	final void setBpInVe(Context context, String data) {
		bpInVe = data;
		setEncData(context, bpInVeKey(), data);
	}

	private String credentialIdKey() {
		return keyPrefix + "HyprCredentialId";
	}
	
	/**
	 * Returns the stored array itself, so changing its contents changes this object's value
	 * without writing to storage.
	 */
	public byte[] getCredentialId() {
		var r = credentialId;

		return r;
	}
	
	public void setCredentialId(Context context, byte[] credentialId) {
		this.credentialId = credentialId;
		setEncData(context, credentialIdKey(), credentialId);
	}
	
	private String userIdKey() {
		return keyPrefix + "HyprUserId";
	}
	
	public byte[] getUserId() {
		var result = userId;

		return result;
	}
	
	public void setUserId(Context context, byte[] userId) {
		this.userId = userId;
		setEncData(context, userIdKey(), userId);
	}
	
	private String userNameKey() {
		return keyPrefix + "HyprUserName";
	}
	
	public String getUserName() {
		// An empty name becomes "Unknown" only in memory; nothing is written back, so a later load
		// returns an empty string again.
		if (this.userName == null || TextUtils.isEmpty(this.userName)) {
			this.userName = "Unknown";
		}
		return this.userName;
	}
	
	public void setUserName(Context context, String userName) {
        this.userName = userName;
        setEncData(context, userNameKey(), userName);
	}
	
	private String displayNameKey() {
		return keyPrefix + "HyprDisplayName";
	}
	
	public String getDisplayName() {
		// Same fallback as getUserName: "Unknown" is kept in the field but never persisted.
		if (displayName== null || TextUtils.isEmpty(displayName)) {
			displayName = "Unknown";
		}

		return displayName;
	}
	
	public void setDisplayName(Context context, String displayName) {
        this.displayName = displayName;
        setEncData(context, displayNameKey(), displayName);
	}
	
	private String rpIdKey() {
		return keyPrefix + "HyprRpId";
	}
	
	public String getRpId() {
		// Same in-memory "Unknown" fallback; a caller cannot tell an empty rpId from one that
		// really is "Unknown".
		if (rpId == null || TextUtils.isEmpty(rpId)) {
			rpId = "Unknown";
		}

		return rpId;
	}
	
	public void setRpId(Context context, String rpId) {
		this.rpId = rpId;
		setEncData(context, rpIdKey(), rpId);
	}

}

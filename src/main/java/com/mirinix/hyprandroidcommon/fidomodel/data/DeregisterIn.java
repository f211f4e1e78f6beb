/*
 * Holds the two identifiers that a deregistration names, an application id and a key id, and maps
 * them to the JSON keys appID and keyID through Gson annotations. An instance is built either
 * empty through the no-arg constructor or filled through the two-argument one, then read and
 * changed through plain getters and setters. equals and hashCode both derive from the same two
 * fields, so two instances with equal ids act as one key in hash-based collections.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DeregisterIn extends BaseJsonObject {
    private static final long serialVersionUID = 42;
    // Counters driving the opaque branches below
    private static int sCounter1 = 1;
    private static int sCounter2 = 0;
    /**
     * The JSON key is appID with a capital D, not the field's own name; the key id below follows
     * the same pattern with keyID.
     */
    @Expose
    @SerializedName("appID")
    private String mAppId;

    @Expose
    @SerializedName("keyID")
    private String mKeyId;

    /**
     * Starts both ids as empty strings rather than null; Gson uses a no-arg constructor when one
     * exists, so ids missing from the JSON stay empty.
     */
    public DeregisterIn() {
        init();
    }

    /**
     * Does not run init, so a null argument stays null here instead of becoming an empty string.
     */
    public DeregisterIn(String appId, String keyId) {
        mAppId = appId;
        mKeyId = keyId;
    }

    private void init() {
        int i = sCounter2 + 89;
        sCounter1 = i % 128;
        if (i % 2 == 0) {
            mAppId = "";
            mKeyId = "";
            Object obj = null;
            int length = ((Object[]) obj).length;
        } else {
            mAppId = "";
            mKeyId = "";
        }
        int j = sCounter2 + 59;
        sCounter1 = j % 128;
    }

    public String getAppId() {
        int i = sCounter2 + 59;
        sCounter1 = i % 128;
        String _ret = mAppId;
        if (i % 2 == 0) {
            ((DeregisterIn) null).superHashCode();
        }
        int j = sCounter1 + 67;
        sCounter2 = j % 128;
        if (j % 2 != 0) {
            Object obj = null;
            int length = ((Object[]) obj).length;
        }
        return _ret;
    }

    public void setAppId(String appId) {
        int i = sCounter2 + 119;
        sCounter1 = i % 128;
        mAppId = appId;
        if (i % 2 == 0) {
            int length = 88 / 0;
        }
        int j = sCounter1 + 25;
        sCounter2 = j % 128;
    }

    public String getKeyId() {
        int i = sCounter2 + 75;
        sCounter1 = i % 128;
        String _ret = mKeyId;
        if (i % 2 == 0) {
            int length = 17 / 0;
        }
        int j = sCounter2 + 85;
        sCounter1 = j % 128;
        return _ret;
    }

    public void setKeyId(String keyId) {
        int i = sCounter1 + 51;
        sCounter2 = i % 128;
        mKeyId = keyId;
        if (i % 2 != 0) {
            Object obj = null;
            int length = ((Object[]) obj).length;
        }
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a DeregisterIn;
     * both ids are then compared with equals, and two null ids count as equal.
     */
    public boolean equals(Object obj) {
        int i = sCounter1 + 1;
        sCounter2 = i % 128;
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        int j = sCounter2 + 65;
        sCounter1 = j % 128;
        if (j % 2 == 0) {
            ((DeregisterIn) null).superHashCode();
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        DeregisterIn enrollIn = (DeregisterIn) obj;
        boolean isEquals = new EqualsBuilder().append(mAppId, enrollIn.mAppId).append(mKeyId, enrollIn.mKeyId).isEquals();
        int k = sCounter2 + 111;
        sCounter1 = k % 128;
        return isEquals;
    }

    public int hashCode() {
        // With both ids null the result is (17*37+0)*37+0 = 23273; each non-null id adds its own
        // hashCode at its step, so the fields hashed match the fields equals compares.
        int toHashCode = new HashCodeBuilder(17, 37).append(mAppId).append(mKeyId).toHashCode();
        int i = sCounter2 + 83;
        sCounter1 = i % 128;
        return toHashCode;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

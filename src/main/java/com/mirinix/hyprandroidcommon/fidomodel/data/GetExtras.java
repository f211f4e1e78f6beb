/*
 * Holds up to three optional identifiers (an app id, a list of key ids and an action id) that Gson
 * maps to the JSON names appID, keyIDs and actionId. Each constructor first clears all three
 * fields through init and then sets only the ones it takes, and the setters can replace any field
 * later. isValid accepts the object when at least one identifier is present, and equals and
 * hashCode use the same three fields, so they agree.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * GetExtras class that represents extra identifiers to be used for a given
 * action
 */

public class GetExtras extends BaseJsonObject {

    @Expose
    @SerializedName("appID")
    private String mAppId;

    @Expose
    @SerializedName("keyIDs")
    private List<String> mKeyIds;

    @Expose
    @SerializedName("actionId")
    private String mActionId;

    private static final long serialVersionUID = 42L;

    /**
     * Nulls every field; each constructor calls it first, so any field that constructor does not
     * take stays null.
     */
    private void init() {
        mKeyIds = null;
        mAppId = null;
        mActionId = null;
    }

    public GetExtras() {
        init();
    }

    public GetExtras(String appId) {
        init();
        mAppId = appId;
    }

    public GetExtras(String appId,
                     List<String> keyIds) {
        init();
        mAppId = appId;
        mKeyIds = keyIds;
    }

    public GetExtras(String appId,
                     List<String> keyIds,
                     String actionId) {
        init();
        mAppId = appId;
        mKeyIds = keyIds;
        mActionId = actionId;
    }

    @Override
    public boolean isValid() {
        // Passes when any one identifier is present. An empty app or action id counts as absent,
        // because TextUtils.isEmpty treats null and "" alike, but an empty key list counts as
        // present, because only null is checked. Example: appId "", actionId null and keyIds an
        // empty list gives true.
        return !TextUtils.isEmpty(mAppId) ||
                !TextUtils.isEmpty(mActionId) ||
                mKeyIds != null;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    public List<String> getKeyIds() {
        return mKeyIds;
    }

    public void setKeyIds(List<String> keyIds) {
        this.mKeyIds = keyIds;
    }

    public String getActionId() {
        return mActionId;
    }

    public void setActionId(String actionId) {
        this.mActionId = actionId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (other == null || getClass() != other.getClass()) return false;

        GetExtras rhs = (GetExtras)other;
        // The key lists are compared with List.equals, so the same ids in a different order make
        // the objects unequal.
        return new EqualsBuilder().
                append(mAppId, rhs.mAppId).
                append(mKeyIds, rhs.mKeyIds).
                append(mActionId, rhs.mActionId).
                isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).
                append(mAppId).
                append(mKeyIds).
                append(mActionId).
                toHashCode();
    }

}

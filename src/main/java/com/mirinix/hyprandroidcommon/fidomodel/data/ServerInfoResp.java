/*
 * Holds a server build-info reply that Gson maps from the capitalized JSON keys "Commit" and
 * "Branch". init gives both fields empty-string defaults before the constructor or parser fills
 * them. isValid requires only a branch, while equals and hashCode compare both fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerInfoResp extends BaseJsonObject {
    private static final long serialVersionUID = 0x2AL;

    @Expose
    @SerializedName("Commit")
    private String mCommit;

    @Expose
    @SerializedName("Branch")
    private String mBranch;

    public ServerInfoResp() {
        init();
    }

    /**
     * A null argument replaces the empty default; a null branch makes isValid return false.
     */
    public ServerInfoResp(String commit, String branch) {
        init();

        mCommit = commit;
        mBranch = branch;
    }

    private void init() {
        mCommit = "";
        mBranch = "";
    }

    @Override
    public boolean isValid() {
        // A reply with branch "main" and an empty commit counts as valid, because commit is never
        // checked.
        return !TextUtils.isEmpty(mBranch);
    }

    public String getCommit() {
        return mCommit;
    }

    public void setCommit(String commit) {
        mCommit = commit;
    }

    public String getBranch() {
        return mBranch;
    }

    public void setBranch(String branch) {
        mBranch = branch;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ServerInfoResp that = (ServerInfoResp) o;

        return new EqualsBuilder()
                .append(mCommit, that.mCommit)
                .append(mBranch, that.mBranch)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same odd seeds, 17 and 37, and the fields equals compares, so equal objects
        // always get equal hashes.
        return new HashCodeBuilder(0x11, 0x25).append(mCommit).append(mBranch).toHashCode();
    }
}

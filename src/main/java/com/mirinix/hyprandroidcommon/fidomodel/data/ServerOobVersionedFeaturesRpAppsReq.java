/*
 * Request body carrying relying-party app ids and a protocol version, serialized by Gson as
 * rpAppIds and version. Both constructors first set version 4 and an empty id list. The list
 * constructor then replaces that list with the caller's reference. Equality and hashing combine
 * version with the id list's contents.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedFeaturesRpAppsReq extends BaseJsonObject {
    public ServerOobVersionedFeaturesRpAppsReq() {
        init();
    }
    public ServerOobVersionedFeaturesRpAppsReq(List<String> rpAppsIds) {
        init();
        // Keeps the caller's list itself, so later changes to it appear in this request. Passing
        // null leaves the ids null.
        mRpAppIds = rpAppsIds;
    }

    private void init() {
        // Every new request starts at version 4 whichever constructor runs. setVersion can change
        // it afterwards.
        mVersion = VERSION;
        mRpAppIds = new ArrayList<String>();
    }
    public List<String> getRpAppIds() {
        return mRpAppIds;
    }
    public void setRpAppIds(List<String> rpAppIds) {
        mRpAppIds = rpAppIds;
    }
    public int getVersion() {
        return mVersion;
    }
    public void setVersion(int version) {
        mVersion = version;
    }

    @Expose
    @SerializedName("rpAppIds")
    private List<String> mRpAppIds;

    @Expose
    @SerializedName("version")
    private int mVersion;
    private static final int VERSION = 4;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (null == obj) {
            return false;
        }

        // Requires the exact same class rather than instanceof, so a subclass instance never
        // equals a plain one and equals stays symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }

        ServerOobVersionedFeaturesRpAppsReq other = (ServerOobVersionedFeaturesRpAppsReq) obj;

        // The lists are compared with List.equals, so order matters: ids [a, b] and [b, a] make
        // unequal requests.
        return new EqualsBuilder()
                .append(mVersion, other.mVersion)
                .append(mRpAppIds, other.mRpAppIds)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal requests get equal hashes.
        // Changing either field after the request is placed in a hash-based collection changes its
        // hash.
        return new HashCodeBuilder(17, 37)
                .append(mVersion)
                .append(mRpAppIds)
                .toHashCode();
    }
    private static final long serialVersionUID = 42L;
}

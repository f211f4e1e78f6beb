/*
 * Gson-mapped holder for a list of relying-party app entries, read and written under the JSON key
 * rpApps. The list starts empty, and the getter recreates it if a setter stored null. The holder
 * counts as valid once any single entry reports itself valid.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServerOobVersionedFeaturesRpApps extends BaseJsonObject {
    public ServerOobVersionedFeaturesRpApps() {
        init();
    }
    private void init() {
        mRpApps = new ArrayList<ServerOobVersionedFeaturesRpApp>();
    }
    @Override
    public boolean isValid() {
        // Returns true at the first entry whose own isValid passes. A null list, an empty list, or
        // one where every entry fails all fall through to false.
        if (null != mRpApps && mRpApps.size() > 0) {
            Iterator<ServerOobVersionedFeaturesRpApp> it = mRpApps.iterator();
            while (it.hasNext()) {
                ServerOobVersionedFeaturesRpApp app = it.next();
                if (app.isValid()) {
                    return true;
                }
            }
        }
        return false;
    }
    public List<ServerOobVersionedFeaturesRpApp> getRpApps() {
        // Stores the new list rather than returning a throwaway one. After setRpApps(null), items
        // added through the returned list therefore stay in this object and are serialized.
        if (null == mRpApps) {
            mRpApps = new ArrayList<ServerOobVersionedFeaturesRpApp>();
        }
        return mRpApps;
    }
    public void setRpApps(List<ServerOobVersionedFeaturesRpApp> rpApps) {
        mRpApps = rpApps;
    }
    @Expose
    @SerializedName("rpApps")
    private List<ServerOobVersionedFeaturesRpApp> mRpApps;

    private static final long serialVersionUID = 42L;
}

/*
 * Carries an app profile DB ID and a list of per-user machine DB ID entries as extra auth status
 * data that can be serialized. copy() hands back copy_2(), which builds a new instance with the
 * same ID string and a new list holding the same entries.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/// holds the app profile DB ID and the DB IDs of each user's machine data
public class HyprDbIdsDatas implements HyprStatusExtraData.HyprAuthExtraData, Serializable {

    public static final String EXTRA_DATA_KEY_DB_IDS ="EXTRA_DATA_KEY_DB_IDS";
    private static final long serialVersionUID= 42L;

    /**
     * Both fields start non-null, so getters on a fresh instance return an empty string and an
     * empty list.
     */
    private String appProfileDbId = "";
    private List<HyprUserMachineDbIdsData> hyprUserMachineDbIds = new ArrayList<>();


    @Override
    public HyprStatusExtraData.HyprAuthExtraData copy() { return copy_2(); }

    public String getAppProfileDbId() {
        return appProfileDbId;
    }

    public void setAppProfileDbId(String appProfileDbId) {
        this.appProfileDbId = appProfileDbId;
    }

    public List<HyprUserMachineDbIdsData> getHyprUserMachineDbIds() {
        return hyprUserMachineDbIds;
    }

    /**
     * Stores the caller's list itself, so later changes to it by the caller show up here.
     */
    public void setHyprUserMachineDbIds(List<HyprUserMachineDbIdsData> hyprUserMachineDbIds) {
        this.hyprUserMachineDbIds = hyprUserMachineDbIds;
    }

    public HyprDbIdsDatas copy_2() {
        HyprDbIdsDatas copy = new HyprDbIdsDatas();
        copy.setAppProfileDbId(appProfileDbId);
        // Only the list is new; entries are shared, so changing an entry affects both copies, but
        // adding to or removing from one list does not.
        copy.setHyprUserMachineDbIds(new ArrayList<>(hyprUserMachineDbIds));
        return copy;
    }

    @Override
    public String toString() { return ToStringBuilder.reflectionToString(this); }
}

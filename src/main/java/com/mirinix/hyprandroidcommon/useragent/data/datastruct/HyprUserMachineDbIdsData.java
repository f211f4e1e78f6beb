/*
 * Holds one user profile database id and the list of machine profile database ids tied to it, both
 * starting empty rather than null; copy() gives a duplicate whose id list can be changed without
 * touching the source.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class HyprUserMachineDbIdsData implements Serializable {

    private static final long serialVersionUID = 42L;

    private String              userProfileDbId     = "";
    private List<String>        machineProfileDbIds = new ArrayList<String>();

    public String getUserProfileDbId() {
        return this.userProfileDbId;
    }

    public void setUserProfileDbId(final String userProfileDbId) {
        this.userProfileDbId = userProfileDbId;
    }

    public List<String> getMachineProfileDbIds() {
        // Returns the stored list itself, so changes made by the caller show up in this object.
        return this.machineProfileDbIds;
    }

    public void setMachineProfileDbIds(final List<String> machineProfileDbIds) {
        this.machineProfileDbIds = machineProfileDbIds;
    }

    /**
     * The new object gets its own ArrayList, so adding or removing ids on either side leaves the
     * other unchanged.
     */
    public HyprUserMachineDbIdsData copy() {
        HyprUserMachineDbIdsData all = new HyprUserMachineDbIdsData();
        all.setUserProfileDbId(this.userProfileDbId);
        all.setMachineProfileDbIds(
          new ArrayList<String>(this.machineProfileDbIds));
        return all;
    }

    @Override
    public String toString() {
        // The text is built by reflection over the fields, so it lists the user id and the machine
        // id list.
        return ToStringBuilder.reflectionToString(this);
    }

}

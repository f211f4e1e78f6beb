package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Object stores the FIDO data from the FIDO Client result message to the app.
 */
public final class HyprFidoClientResultData implements Serializable {
    private static final long serialVersionUID = 42L;

    private List<String> aaids;  // list of selected AAIDs for Reg/Dereg/Auth.

    /** Creates an object with no selected AAIDs. */
    public HyprFidoClientResultData() {
        initAaids();
    }

    /** Creates an object with the given selected AAIDs; null keeps the list empty. */
    public HyprFidoClientResultData(final List<String> selectedAaids) {
        initAaids();
        if (selectedAaids != null) {
            // The caller's list is kept as given, not copied, so later changes to it show up here.
            aaids = selectedAaids;
        }
    }

    private void initAaids() {
        aaids = new ArrayList<String>();
    }

    /** 
     * Call this at the beginning of FIDO (to clear out any outdated data from previous FIDO)
     */
    public final void reset() {
        // A new list replaces the old one rather than clearing it, so a list handed out earlier
        // keeps its contents.
        initAaids();
    }

    public final List<String> getAaidsSelected() { return aaids; }
    public final void setAaidsSelected(List<String> selected) { aaids = selected; }

}

/*
 * Keeps a set of profiles, each mapped to its database id data in a HashMap. Callers add with
 * addProfileMachineToQueue, then drain by checking isQueueEmpty, taking getNextEntry, handling the
 * entry and calling removeEntry with its profile. Because the store is a HashMap, entries come out
 * in no defined order, and a profile added twice keeps only its latest data. A null map is treated
 * as empty and is recreated on the next add.
 */
package com.mirinix.hyprandroidcommon.useragent.data.appproperties;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprDbIdsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class HyprRpDeregQueue implements Serializable {

    private static final long serialVersionUID = 42L;
    // Guard counters: their parity never changes, so the branches below that fail on purpose never run.
    private static int evenCounter = 0;
    private static int oddCounter = 1;

    private Map<HyprAppProfile, HyprDbIdsDatas> pendingEntries = new HashMap<>();

    public final int getSize() {
        oddCounter = (evenCounter + 91) % 128;
        if (oddCounter % 2 == 0) {
            boolean queueEmpty = isQueueEmpty();
            int length = ((Object[]) null).length;
            if (queueEmpty) {
                return 0;
            }
        } else if (isQueueEmpty()) {
            return 0;
        }
        int size = this.pendingEntries.size();
        evenCounter = (oddCounter + 35) % 128;
        return size;
    }

    public final void addProfileMachineToQueue(Context context, HyprAppProfile hyprAppProfile, HyprDbIdsDatas hyprDbIdsDatas) {
        evenCounter = (oddCounter + 25) % 128;
        if (evenCounter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        // Recreates the map when it is null, matching isQueueEmpty, which treats a null map as
        // empty.
        if (this.pendingEntries == null) {
            this.pendingEntries = new HashMap<>();
        }
        App.isShowDebug(context, -1L);
        // put replaces any data already stored for an equal profile, with equality decided by
        // HyprAppProfile's equals and hashCode.
        this.pendingEntries.put(hyprAppProfile, hyprDbIdsDatas);
        if (App.isShowDebug(context, -1L)) {
            evenCounter = (oddCounter + 55) % 128;
            // The profile is dereferenced only when debug output is on, so put accepts a null
            // profile but this call then fails in that case.
            hyprAppProfile.getDbId();
            if (evenCounter % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            oddCounter = (evenCounter + 31) % 128;
        }
        evenCounter = (oddCounter + 65) % 128;
    }

    public final boolean isQueueEmpty() {
        oddCounter = (evenCounter + 21) % 128;
        if (oddCounter % 2 == 0) {
            int zero = 91 / 0;
        }
        if (this.pendingEntries == null) {
            return true;
        }
        evenCounter = (oddCounter + 83) % 128;
        return this.pendingEntries.isEmpty();
    }

    public final Map.Entry<HyprAppProfile, HyprDbIdsDatas> getNextEntry() {
        if (isQueueEmpty()) {
            oddCounter = (evenCounter + 97) % 128;
            if (oddCounter % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return null;
        }
        // HashMap iteration follows no insertion order, so this is whichever entry the map yields
        // first; if the caller skips removeEntry, later calls can hand back the same entry.
        Map.Entry<HyprAppProfile, HyprDbIdsDatas> entry = this.pendingEntries.entrySet().iterator().next();
        evenCounter = (oddCounter + 57) % 128;
        return entry;
    }

    public final void removeEntry(HyprAppProfile hyprAppProfile) {
        oddCounter = (evenCounter + 107) % 128;
        if (!isQueueEmpty()) {
            evenCounter = (oddCounter + 35) % 128;
            // Removing a profile that is not present leaves the map unchanged.
            this.pendingEntries.remove(hyprAppProfile);
            if (evenCounter % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            evenCounter = (oddCounter + 109) % 128;
        }
    }
}

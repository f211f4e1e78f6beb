/*
 * Holds the state of one round of remote device attempts: the database ids that were attempted,
 * the ids reported as finished, and a flag for whether a pending authorization was already found.
 * A caller sets the attempted ids, then reports each finished id through isCompleteSynchronized.
 * That method appends the id under a lock and answers whether the finished count has reached the
 * attempted count. The instance is Serializable, so the lists and flag travel with it while the
 * static counters do not.
 */
package com.mirinix.hyprandroidcommon.useragent.data.appproperties;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class HyprRemoteDeviceAttemptData implements Serializable {

    private static final long serialVersionUID = 42L;
    // Guard counters: their parity never changes, so the branches below that fail on purpose never run.
    private static int evenCounter = 0;
    private static int oddCounter = 1;

    /**
     * An empty Object array is used instead of a plain Object because arrays are serializable, and
     * a plain Object field would make serializing this class fail.
     */
    private Object lock = new Object[0];

    private boolean pendingAuthAlreadyFound;

    private List<String> attemptedDbIds;
    private List<String> syncedIds;

    public HyprRemoteDeviceAttemptData() {
        initLists();
    }

    private void initLists() {
        this.pendingAuthAlreadyFound = false;

        this.attemptedDbIds = new ArrayList<>();
        this.syncedIds = new ArrayList<>();
        oddCounter = (evenCounter + 101) % 128;
        if (oddCounter % 2 == 0) {
            ((HyprRemoteDeviceAttemptData) null).superHashCode();
        }
    }

    public final boolean isPendingAuthAlreadyFound() {
        oddCounter = (evenCounter + 97) % 128;
        boolean found = this.pendingAuthAlreadyFound;
        if (oddCounter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return found;
    }

    public final void setPendingAuthAlreadyFound(boolean found) {
        oddCounter = (evenCounter + 21) % 128;
        this.pendingAuthAlreadyFound = found;
        if (oddCounter % 2 == 0) {
            int zero = 31 / 0;
        }
        evenCounter = (oddCounter + 7) % 128;
    }

    public final List<String> getAttemptedDbIds() {
        oddCounter = (evenCounter + 103) % 128;
        List<String> list = this.attemptedDbIds;
        if (oddCounter % 2 == 0) {
            ((HyprRemoteDeviceAttemptData) null).superHashCode();
        }
        oddCounter = (evenCounter + 111) % 128;
        if (oddCounter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return list;
    }

    public final void setAttemptedDbIds(List<String> list) {
        evenCounter = (oddCounter + 35) % 128;
        // Stores the caller's list itself, so later changes to that list alter the count that
        // isCompleteSynchronized compares against.
        this.attemptedDbIds = list;
        oddCounter = (evenCounter + 89) % 128;
        if (oddCounter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    // Records the id as finished; true once as many ids have finished as were attempted.
    public final boolean isCompleteSynchronized(Context context, String id) {
        App.isShowDebug(context, -1L);
        boolean complete;
        synchronized (this.lock) {
            App.isShowDebug(context, -1L);
            this.syncedIds.add(id);
            App.isShowDebug(context, -1L);
            // Only sizes are compared, so a repeated id counts twice: with attempted ids a and b,
            // reporting a gives 2 vs 1 and false, reporting b gives true, and a third report gives
            // 2 vs 3 and false again.
            complete = this.attemptedDbIds.size() == this.syncedIds.size();
        }
        App.isShowDebug(context, -1L);
        return complete;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

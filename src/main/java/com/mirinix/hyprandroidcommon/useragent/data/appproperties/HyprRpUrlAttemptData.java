/*
 * Holds the state of one round of attempts: the RP URLs and database ids that were attempted, and
 * the ids reported as finished. A caller fills the attempted lists through the setters, then
 * reports each finished id through isCompleteSynchronized. That method appends the id under a lock
 * and says whether as many ids have finished as database ids were attempted; the URL list takes no
 * part in that check. The instance is Serializable, so its lists and index travel with it while
 * the static counters do not.
 */
package com.mirinix.hyprandroidcommon.useragent.data.appproperties;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class HyprRpUrlAttemptData implements Serializable {

    private static final long serialVersionUID = 42L;
    // Guard counters: their parity never changes, so the branches below that fail on purpose never run.
    private static int evenCounter = 0;
    private static int oddCounter = 1;

    /**
     * Kept as an empty array because arrays are serializable, while a plain Object would make
     * serialization of this class fail.
     */
    private Object lock = new Object[0];

    /**
     * Public with no accessor, so callers reach it directly; starts at 0.
     */
    public int index;

    private List<String> attemptedRpUrls;

    private List<String> attemptedDbIds;

    private List<String> syncedIds;

    public HyprRpUrlAttemptData() {
        initLists();
    }

    private void initLists() {
        this.attemptedRpUrls = new ArrayList<>();

        this.attemptedDbIds = new ArrayList<>();

        this.syncedIds = new ArrayList<>();
        oddCounter = (evenCounter + 45) % 128;
        if (oddCounter % 2 == 0) {
            int zero = 96 / 0;
        }
    }

    public final List<String> getAttemptedRpUrls() {
        oddCounter = (evenCounter + 125) % 128;
        List<String> list = this.attemptedRpUrls;
        if (oddCounter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        oddCounter = (evenCounter + 51) % 128;
        if (oddCounter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return list;
    }

    public final void setAttemptedRpUrls(List<String> list) {
        evenCounter = (oddCounter + 75) % 128;
        this.attemptedRpUrls = list;
        if (evenCounter % 2 != 0) {
            int zero = 41 / 0;
        }
        oddCounter = (evenCounter + 61) % 128;
        if (oddCounter % 2 == 0) {
            ((HyprRpUrlAttemptData) null).superHashCode();
        }
    }

    public final List<String> getAttemptedDbIds() {
        oddCounter = (evenCounter + 61) % 128;
        List<String> list = this.attemptedDbIds;
        if (oddCounter % 2 == 0) {
            ((HyprRpUrlAttemptData) null).superHashCode();
        }
        oddCounter = (evenCounter + 63) % 128;
        return list;
    }

    public final void setAttemptedDbIds(List<String> list) {
        evenCounter = (oddCounter + 75) % 128;
        this.attemptedDbIds = list;
        if (evenCounter % 2 != 0) {
            ((HyprRpUrlAttemptData) null).superHashCode();
        }
        evenCounter = (oddCounter + 3) % 128;
        if (evenCounter % 2 != 0) {
            ((HyprRpUrlAttemptData) null).superHashCode();
        }
    }

    // Records the id as finished; true once as many ids have finished as were attempted.
    public final boolean isCompleteSynchronized(Context context, String id) {
        App.isShowDebug(context, -1L);
        boolean complete;
        // The lock keeps the append and the size comparison together, since ArrayList is not
        // thread-safe and two threads reporting at once could otherwise lose an add or both see a
        // stale size.
        synchronized (this.lock) {
            App.isShowDebug(context, -1L);
            this.syncedIds.add(id);
            App.isShowDebug(context, -1L);
            complete = this.attemptedDbIds.size() == this.syncedIds.size();
        }
        App.isShowDebug(context, -1L);
        return complete;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

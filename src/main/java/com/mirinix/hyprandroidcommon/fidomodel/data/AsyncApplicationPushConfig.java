/*
 * Holds push-notification settings for an application: an enabled flag, a default push ID, a
 * notification key, a provider name and a list of project IDs, each mapped by Gson to the JSON key
 * named on its field. The no-arg constructor fills every field with false, an empty string or an
 * empty list. The getters for the four non-boolean values also repair a null that a setter left
 * behind, writing the empty replacement back to the field before returning it. The class defines
 * no validation, equality or hashing of its own, and most accessors step the class-wide counters
 * sCount and sI modulo 128.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

public class AsyncApplicationPushConfig extends BaseJsonObject {
    private static final long serialVersionUID = 42;
    // Counters driving the obfuscated control-flow checks
    private static int sCount = 1;
    /**
     * sI starts at 0 and sCount at 1. These static counters are shared by every instance, and each
     * accessor updates one of them from the other.
     */
    private static int sI;
    @Expose @SerializedName("defaultPushId") private String mDefaultPushId;
    /**
     * Because this is a primitive boolean, it has no null case, and its getter returns it without
     * any repair step.
     */
    @Expose @SerializedName("isPushEnabled") private boolean mIsPushEnabled;
    @Expose @SerializedName("notificationKey") private String mNotificationKey;
    @Expose @SerializedName("projectIds") private List<String> mProjectIds;
    @Expose @SerializedName("pushProvider") private String mPushProvider;

    public AsyncApplicationPushConfig() {
        init();
    }

    /**
     * Gives every field a non-null starting value, so a freshly built config starts with push
     * disabled, empty strings and an empty project list.
     */
    private void init() {
        this.mIsPushEnabled = false;
        this.mDefaultPushId = "";
        this.mProjectIds = new ArrayList<>();
        this.mNotificationKey = "";
        this.mPushProvider = "";
        int step = sCount + 87;
        sI = step % 128;
        int parity = step % 2;
    }

    public boolean getIsPushEnabled() {
        int step = sI + 79;
        sCount = step % 128;
        boolean isPushEnabled;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            isPushEnabled = this.mIsPushEnabled;
            int length = ((Object[]) null).length;
        } else {
            isPushEnabled = this.mIsPushEnabled;
        }
        return isPushEnabled;
    }

    public void setIsPushEnabled(boolean isPushEnabled) {
        int step = sI + 43;
        sCount = step % 128;
        int parity = step % 2;
        this.mIsPushEnabled = isPushEnabled;
        int step2 = sCount + 9;
        sI = step2 % 128;
        if ((step2 % 2 != 0 ? 1 : 0) != 0) {
            ((AsyncApplicationPushConfig) null).superHashCode();
        }
    }

    public String getDefaultPushId() {
        int step = sCount + 93;
        sI = step % 128;
        int parity = step % 2;
        String defaultPushId;
        // Whichever parity branch runs, a non-null mDefaultPushId is kept and a null one falls
        // through to the empty-string default below. The labelled block lets both branches skip
        // that fallback with break.
        resolve: {
            if (parity != 0) {
                String current = this.mDefaultPushId;
                ((AsyncApplicationPushConfig) null).superHashCode();
                if (current != null) {
                    defaultPushId = this.mDefaultPushId;
                    break resolve;
                }
            } else if ((this.mDefaultPushId == null ? 0 : 1) != 0) {
                defaultPushId = this.mDefaultPushId;
                break resolve;
            }
            int step2 = sI + 77;
            sCount = step2 % 128;
            if (step2 % 2 == 0) {
                int result = 31 / 0;
            }
            defaultPushId = "";
        }
        // Writes the resolved value back to the field, so after one call on a null field later
        // reads find "" stored.
        this.mDefaultPushId = defaultPushId;
        int step3 = sCount + 93;
        sI = step3 % 128;
        if ((step3 % 2 != 0 ? 0 : 1) != 0) {
            return defaultPushId;
        }
        int length = ((Object[]) null).length;
        return defaultPushId;
    }

    public void setDefaultPushId(String defaultPushId) {
        int step = sCount + 7;
        sI = step % 128;
        int check = step % 2 != 0 ? 1 : 0;
        // Stores the value as given, null included, and leaves the getter to turn a null into an
        // empty string.
        this.mDefaultPushId = defaultPushId;
        if (check == 1) {
            int result = 61 / 0;
        }
        int step2 = sCount + 53;
        sI = step2 % 128;
        int parity2 = step2 % 2;
    }

    public List<String> getProjectIds() {
        int step = sI + 13;
        sCount = step % 128;
        int parity = step % 2;
        List<String> projectIds = this.mProjectIds;
        // A null list is replaced by a new ArrayList, which is stored back in the field. The
        // field's own list is returned, so project IDs a caller adds to it stay in this config.
        if (projectIds == null) {
            projectIds = new ArrayList<>();
        } else {
            int step2 = sI + 117;
            sCount = step2 % 128;
            int parity2 = step2 % 2;
        }
        this.mProjectIds = projectIds;
        return projectIds;
    }

    public void setProjectIds(List<String> projectIds) {
        int step = sI + 35;
        sCount = step % 128;
        int check = step % 2 == 0 ? 37 : 3;
        // Keeps the caller's list object itself, so later changes the caller makes to that list
        // show up in this config.
        this.mProjectIds = projectIds;
        if (check == 37) {
            ((AsyncApplicationPushConfig) null).superHashCode();
        }
        int step2 = sI + 91;
        sCount = step2 % 128;
        if ((step2 % 2 == 0 ? 0 : 1) != 1) {
            int result = 40 / 0;
        }
    }

    public String getNotificationKey() {
        int step = sI + 87;
        sCount = step % 128;
        int parity = step % 2;
        String notificationKey;
        // Applies the same null-to-empty repair as getDefaultPushId, and the result is written
        // back through mNotificationKey just below.
        if ((this.mNotificationKey == null ? 1 : 0) != 1) {
            notificationKey = this.mNotificationKey;
        } else {
            int step2 = sI + 61;
            sCount = step2 % 128;
            int parity2 = step2 % 2;
            notificationKey = "";
        }
        this.mNotificationKey = notificationKey;
        int step3 = sI + 21;
        sCount = step3 % 128;
        if (step3 % 2 == 0) {
            int result = 65 / 0;
        }
        return notificationKey;
    }

    public void setNotificationKey(String notificationKey) {
        int step = sCount + 79;
        sI = step % 128;
        int check = step % 2 != 0 ? 25 : 41;
        // Stores the key unchanged, including null, which the getter later replaces with "".
        this.mNotificationKey = notificationKey;
        if (check != 41) {
            int result = 34 / 0;
        }
    }

    public String getPushProvider() {
        String pushProvider;
        // Only the null path touches the counters here. A non-null provider is returned and
        // written back unchanged.
        if ((this.mPushProvider == null ? 1 : 0) != 1) {
            pushProvider = this.mPushProvider;
        } else {
            int step = sI + 75;
            sCount = step % 128;
            if (step % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            int step2 = sI + 7;
            sCount = step2 % 128;
            int parity2 = step2 % 2;
            pushProvider = "";
        }
        this.mPushProvider = pushProvider;
        return pushProvider;
    }

    public void setPushProvider(String pushProvider) {
        int step = sI + 97;
        sCount = step % 128;
        int parity = step % 2;
        // Stores the provider as given. The first getPushProvider call after a null is stored
        // replaces it with "".
        this.mPushProvider = pushProvider;
        int step2 = sCount + 63;
        sI = step2 % 128;
        if ((step2 % 2 != 0 ? 76 : 41) != 76) {
            return;
        }
        int result = 59 / 0;
    }

    /**
     * Calls the superclass hashCode directly; this class has no hashCode override of its own.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

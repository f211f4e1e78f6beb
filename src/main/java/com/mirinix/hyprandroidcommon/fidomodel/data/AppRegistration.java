/*
 * Models an app registration, an app ID plus a list of key IDs, which Gson serializes under appID
 * and keyIDs. isValid accepts the record only when the app ID is non-empty and the key list is
 * non-null, non-empty and free of empty entries, and it hands the per-entry scan to isValidKeyIds.
 * equals and hashCode cover both fields. Every method except the two-argument constructor and
 * superHashCode also advances the class-wide counters sCount and sI modulo 128.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AppRegistration extends BaseJsonObject implements Serializable {
    private static final long serialVersionUID = 42;
    // Counters driving the obfuscated control-flow checks
    private static int sCount = 1;
    /**
     * sI defaults to 0 and sCount to 1. Both are shared by all instances, and each method writes
     * one of them from the other plus a fixed offset.
     */
    private static int sI;
    @Expose @SerializedName("appID") private String mAppId;
    @Expose @SerializedName("keyIDs") private List<String> mKeyIds;

    public AppRegistration() {
        init();
    }

    /**
     * Stores both arguments as given and skips init, so null arguments stay null. The caller's
     * list object becomes this registration's list, and later changes to it are visible here.
     */
    public AppRegistration(String appId, List<String> keyIds) {
        this.mAppId = appId;
        this.mKeyIds = keyIds;
    }

    /**
     * Sets the no-arg defaults to an empty ID and an empty mutable list, so the getters return
     * non-null values before any setter runs.
     */
    private void init() {
        this.mAppId = "";
        this.mKeyIds = new ArrayList<>();
        int step = sI + 113;
        sCount = step % 128;
        int parity = step % 2;
    }

    @Override
    public boolean isValid() {
        int step = sCount + 81;
        sI = step % 128;
        int parity = step % 2;
        // This is the first gate: TextUtils.isEmpty treats null and "" alike, so either app ID
        // fails at once.
        if ((!TextUtils.isEmpty(this.mAppId) ? 6 : 9) == 6) {
            List<String> keyIds = this.mKeyIds;
            // The null and size checks have to run before isValidKeyIds, which iterates mKeyIds
            // without a null test. An empty list is rejected here, although isValidKeyIds on its
            // own would return true for it.
            if (keyIds != null && keyIds.size() > 0) {
                int step2 = sCount + 1;
                sI = step2 % 128;
                if (step2 % 2 != 0) {
                    boolean validKeyIds = isValidKeyIds();
                    ((AppRegistration) null).superHashCode();
                    int result = validKeyIds ? 13 : 12;
                    if (result != 13) {
                        return false;
                    }
                } else if ((isValidKeyIds() ? 7 : 92) != 7) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false at the first null or empty key ID and true once the iterator is exhausted. For
     * example, ["k1", ""] fails on its second entry.
     */
    private boolean isValidKeyIds() {
        int step = sI + 17;
        sCount = step % 128;
        Iterator<String> iterator;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            iterator = this.mKeyIds.iterator();
            int length = ((Object[]) null).length;
        } else {
            iterator = this.mKeyIds.iterator();
        }
        int step2 = sCount + 119;
        sI = step2 % 128;
        int parity2 = step2 % 2;
        while ((iterator.hasNext() ? 1 : 0) != 0) {
            int step3 = sCount + 109;
            sI = step3 % 128;
            int parity3 = step3 % 2;
            if ((TextUtils.isEmpty(iterator.next()) ? 0 : 1) == 0) {
                return false;
            }
        }
        return true;
    }

    public String getAppId() {
        int step = sCount + 23;
        sI = step % 128;
        int parity = step % 2;
        String appId = this.mAppId;
        int step2 = sCount + 85;
        sI = step2 % 128;
        if ((step2 % 2 != 0 ? 1 : 0) != 1) {
            return appId;
        }
        ((AppRegistration) null).superHashCode();
        return appId;
    }

    public void setAppId(String appId) {
        int step = sI + 57;
        sCount = step % 128;
        int check = step % 2 == 0 ? 91 : 69;
        this.mAppId = appId;
        if (check != 69) {
            int length = ((Object[]) null).length;
        }
    }

    public List<String> getKeyIds() {
        int step = sCount + 65;
        sI = step % 128;
        int parity = step % 2;
        List<String> keyIds = this.mKeyIds;
        int step2 = sCount + 31;
        sI = step2 % 128;
        int parity2 = step2 % 2;
        return keyIds;
    }

    public void setKeyIds(List<String> keyIds) {
        int step = sCount + 97;
        sI = step % 128;
        int parity = step % 2;
        // Keeps the caller's list object itself, null included. A null list makes isValid return
        // false before the key scan runs.
        this.mKeyIds = keyIds;
        int step2 = sI + 31;
        sCount = step2 % 128;
        if ((step2 % 2 == 0 ? 70 : 36) != 36) {
            int result = 59 / 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if ((this == obj ? 75 : 71) != 71) {
            int step = sI + 15;
            sCount = step % 128;
            int parity = step % 2;
            return true;
        }
        // Equality requires a non-null argument of exactly this class, an equal app ID and an
        // equal key list. List equality is ordered, so ["a", "b"] and ["b", "a"] are different.
        if ((obj != null ? 0 : 1) != 1 && getClass() == obj.getClass()) {
            AppRegistration registration = (AppRegistration) obj;
            return new EqualsBuilder().append(this.mAppId, registration.mAppId).append(this.mKeyIds, registration.mKeyIds).isEquals();
        }
        int step = sI + 111;
        sCount = step % 128;
        int parity = step % 2;
        return false;
    }

    @Override
    public int hashCode() {
        // When both fields are null, the hash is 629*37 = 23273. At each append the running total
        // is multiplied by 37, and a non-null field then adds its own hashCode.
        int toHashCode = new HashCodeBuilder(17, 37).append((Object) this.mAppId).append((Object) this.mKeyIds).toHashCode();
        int step = sCount + 117;
        sI = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            int result = 16 / 0;
        }
        return toHashCode;
    }

    /**
     * Reaches the superclass hashCode directly, bypassing the override above.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

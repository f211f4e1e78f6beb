/*
 * Holds the traceId and action of a server push payload for registration, tied to JSON keys by
 * Gson annotations. The constructor blanks both fields through init, and isValid requires both to
 * be non-empty. Each getter turns a null field into an empty string and stores that back. Static
 * counters shared by all instances are advanced by the accessors.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class ServerOobPushPayloadShoveRegistration extends BaseJsonObject {

    private static final long serialVersionUID = 42l;
    // Counters driving the branch predicates in the accessors
    private static int stateA = 1;
    private static int stateB;

    public ServerOobPushPayloadShoveRegistration() {
        init();
    }

    /**
     * Sets both fields to empty strings, so a new object is invalid until both fields are filled.
     */
    private void init() {
        // On first use, with stateA at 1, i is 106 and stateB becomes 106; then i2 is 119 and
        // stateA becomes 119, which is odd, so the branch below is skipped.
        int i = stateA + 105;
        stateB = i % 128;
        int i1 = i % 2;
        mTraceId = "";
        mAction = "";
        int i2 = stateB + 13;
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
            try {
                ((ServerOobPushPayloadShoveRegistration) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Returns true only when traceId and action are both non-null and non-empty.
     */
    @Override
    public boolean isValid() {
        int i = stateA + 85;
        stateB = i % 128;
        int i1 = i % 2;
        if (!TextUtils.isEmpty(mTraceId)) {
            int i2 = stateA + 29;
            stateB = i2 % 128;
            int i3 = i2 % 2;
            if (!TextUtils.isEmpty(mAction)) {
                int i4 = stateB + 17;
                stateA = i4 % 128;
                int i5 = i4 % 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Turns a null traceId into an empty string and writes it back, so calling the getter changes
     * the field, and isValid still sees the field as blank.
     */
    public String getTraceId() {
        int i = stateB + 23;
        stateA = i % 128;
        int i1 = i % 2;
        String str = "";
        if (mTraceId != null) {
            str = mTraceId;
        } else {
            int i2 = stateB + 43;
            stateA = i2 % 128;
            if (i2 % 2 == 0) {
                try {
                    ((ServerOobPushPayloadShoveRegistration) null).superHashCode();
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        this.mTraceId = str;
        return str;
    }

    public void setTraceId(String str) {
        int i = stateB + 39;
        stateA = i % 128;
        int i1 = i % 2;
        this.mTraceId = str;
        int i2 = stateB + 47;
        stateA = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Follows the same null-to-empty rule as getTraceId; a non-null value, even an empty one, is
     * returned unchanged.
     */
    public String getAction() {
        int i = stateA + 13;
        stateB = i % 128;
        int i1 = i % 2;
        String str;
        if (this.mAction == null) {
            int i2 = stateB + 53;
            stateA = i2 % 128;
            int i3 = i2 % 2;
            str = "";
        } else {
            str = this.mAction;
        }
        this.mAction = str;
        return str;
    }

    /**
     * Accepts null; the next getAction call turns it into an empty string.
     */
    public void setAction(String str) {
        int i = stateA + 99;
        stateB = i % 128;
        int i1 = i % 2;
        this.mAction = str;
        if (i1 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }

    @Expose
    @SerializedName("traceId")
    private String mTraceId;
    @Expose
    @SerializedName("action")
    private String mAction;
}

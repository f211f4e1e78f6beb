/*
 * Holds one JSON extension entry: an id, a data string and a fail_if_unknown flag kept as text.
 * Gson reads and writes these fields under the keys given by @Expose and @SerializedName. The
 * no-argument constructor sets all three fields to empty strings and the setters replace them.
 * isValid accepts the entry only when none of the fields is empty. Every accessor also steps two
 * static counters that all instances share, and their parity decides which side of each test runs.
 * equals and hashCode both use the same three fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Extension extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    // Opaque-predicate counters: sStateA stays even and sStateB odd, so the faulting branches are never taken.
    private static int sStateA;
    /**
     * Starts odd. Because 128 is even, taking a sum modulo 128 keeps its parity. For example,
     * setId computes (1 + 71) % 128 = 72, so sStateA stays even.
     */
    private static int sStateB = 1;

    @Expose
    @SerializedName("id")
    private String mId;

    @Expose
    @SerializedName("data")
    private String mData;

    /**
     * The flag is kept as a string, not a boolean, so the JSON value travels as text and isValid
     * only checks that it is non-empty.
     */
    @Expose
    @SerializedName("fail_if_unknown")
    private String mFailIfUnknown;


    public Extension() {
        init();
    }

    private void init() {
        // With sStateA even, 0 + 81 = 81 leaves sStateB odd. The later test sees 0 + 119 = 119,
        // which is odd, so it picks 33 and returns before the statement after the if.
        int next = sStateA + 81;
        sStateB = next % 128;
        int parity = next % 2;
        // The fields start as empty strings rather than null, so a fresh object's getters return
        // "" until a setter stores something else, and isValid reports false until all three
        // fields are filled.
        this.mId = "";
        this.mData = "";
        this.mFailIfUnknown = "";
        int next2 = sStateA + 119;
        sStateB = next2 % 128;
        if ((next2 % 2 == 0 ? 42 : 33) != 42) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    public String getId() {
        String id;
        int next = sStateA + 33;
        sStateB = next % 128;
        // sStateA is even, so next is odd and the else branch returns mId. For example, 0 + 33 =
        // 33 gives 1.
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            id = this.mId;
            int trap = 71 / 0;
        } else {
            id = this.mId;
        }
        return id;
    }

    public void setId(String id) {
        // sStateB is odd, so next is even and check becomes 1. The field is stored and the
        // following block is skipped.
        int next = sStateB + 71;
        sStateA = next % 128;
        int check = next % 2 != 0 ? 0 : 1;
        this.mId = id;
        if (check != 1) {
            int length = ((Object[]) null).length;
        }
        int next2 = sStateA + 111;
        sStateB = next2 % 128;
        int parity = next2 % 2;
    }

    public String getData() {
        int next = sStateA + 35;
        sStateB = next % 128;
        int parity = next % 2;
        String data = this.mData;
        int next2 = sStateA + 97;
        sStateB = next2 % 128;
        // next2 is an even sStateA plus 97, which is odd, so the test yields 78 and the data comes
        // back from the final return.
        if ((next2 % 2 == 0 ? 34 : 78) != 78) {
            ((Extension) null).superHashCode();
            return data;
        }
        return data;
    }

    public void setData(String data) {
        int next = sStateA + 39;
        sStateB = next % 128;
        // next is odd, so check is 84 and the block after the store does not run.
        int check = next % 2 == 0 ? 52 : 84;
        this.mData = data;
        if (check != 84) {
            ((Extension) null).superHashCode();
        }
        int next2 = sStateB + 93;
        sStateA = next2 % 128;
        int parity = next2 % 2;
    }

    public String getFailIfUnknown() {
        String failIfUnknown;
        int next = sStateA + 39;
        sStateB = next % 128;
        // An even sStateA plus 39 is odd, which picks 6, so the first branch reads the field.
        if ((next % 2 == 0 ? 28 : 6) != 28) {
            failIfUnknown = this.mFailIfUnknown;
        } else {
            failIfUnknown = this.mFailIfUnknown;
            int trap = 99 / 0;
        }
        int next2 = sStateA + 115;
        sStateB = next2 % 128;
        int parity = next2 % 2;
        return failIfUnknown;
    }

    public void setFailIfUnknown(String failIfUnknown) {
        int next = sStateB + 67;
        sStateA = next % 128;
        int parity = next % 2;
        this.mFailIfUnknown = failIfUnknown;
        int next2 = sStateA + 35;
        sStateB = next2 % 128;
        // next2 is odd, which gives 54, so the setter returns right after updating sStateB.
        if ((next2 % 2 == 0 ? 26 : 54) != 26) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    @Override
    public boolean isValid() {
        // Returns true only when mId, mData and mFailIfUnknown are all non-null and non-empty
        // according to TextUtils.isEmpty. A fresh instance holding three empty strings fails at
        // the first test.
        int next = sStateA + 87;
        sStateB = next % 128;
        int parity = next % 2;
        if ((!TextUtils.isEmpty(this.mId) ? 77 : 92) != 92) {
            int next2 = sStateB + 89;
            sStateA = next2 % 128;
            int parity2 = next2 % 2;
            if ((!TextUtils.isEmpty(this.mData) ? 37 : 76) == 37 && (!TextUtils.isEmpty(this.mFailIfUnknown) ? 0 : 1) == 0) {
                int next3 = sStateB + 41;
                sStateA = next3 % 128;
                // next3 is an odd sStateB plus 41, which is even, so this always yields 64 and
                // returns true.
                return (next3 % 2 != 0 ? 33 : 64) == 64;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once. Otherwise the runtime classes must match
        // exactly, so a subclass instance never equals an Extension. EqualsBuilder then compares
        // the three strings with null-safe equality.
        if ((this == obj ? 1 : 0) != 1) {
            if ((obj != null ? 1 : 0) != 1 || getClass() != obj.getClass()) {
                return false;
            }
            Extension extension = (Extension) obj;
            boolean isEquals = new EqualsBuilder().append(this.mId, extension.mId).append(this.mData, extension.mData).append(this.mFailIfUnknown, extension.mFailIfUnknown).isEquals();
            int next = sStateB + 105;
            sStateA = next % 128;
            int parity = next % 2;
            return isEquals;
        }
        int next = sStateB + 91;
        sStateA = next % 128;
        int parity = next % 2;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses seeds 17 and 37 over the same three fields as equals, so equal objects hash alike;
        // HashCodeBuilder accepts null fields.
        int hashCode = new HashCodeBuilder(17, 37).append(this.mId).append(this.mData).append(this.mFailIfUnknown).toHashCode();
        int next = sStateB + 121;
        sStateA = next % 128;
        int parity = next % 2;
        return hashCode;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

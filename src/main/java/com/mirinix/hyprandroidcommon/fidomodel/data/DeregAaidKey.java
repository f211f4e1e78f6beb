/*
 * Holds one authenticator's AAID and its list of key IDs for a UAF deregistration, mapped to JSON
 * by Gson. The no-argument constructor starts with an empty AAID and an empty ArrayList. isValid
 * is therefore false until an AAID and at least one key ID are present, and it hands the
 * per-element check to isValidKeyIds. Each method also steps two static counters shared by all
 * instances, whose fixed parities decide the branches taken. equals and hashCode compare the AAID
 * and the list.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents the AAID and key IDs of a deregistration
 * UAF protocol
 */

public class DeregAaidKey extends BaseJsonObject {

    // Control-flow counters: sOddCounter always holds an odd value, sEvenCounter an even one
    private static int sOddCounter = 1;
    /**
     * Shared by all instances. Each update is the other counter plus an odd number, reduced mod
     * 128.
     */
    private static int sEvenCounter;
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("aaid")
    private String mAaid;

    @Expose
    @SerializedName("keyIds")
    private List<String> mKeyIds;


    public DeregAaidKey() {
        init();
    }

    /**
     * Stores the list reference as given, without copying, so later changes made by the caller are
     * seen by isValid, equals and hashCode.
     */
    public DeregAaidKey(final String aaid, final List<String> keyIds) {
        mAaid = aaid;
        mKeyIds = keyIds;
    }

    /**
     * Inits all members with empty values
     */
    private void init() {
        this.mAaid = "";
        this.mKeyIds = new ArrayList<>();
        int step = sEvenCounter + 99;
        sOddCounter = step % 128;
        int parity = step % 2;
    }

    @Override
    public boolean isValid() {
        // The null check on mKeyIds comes before size() and the element scan, so a null list
        // yields false rather than a NullPointerException. For example, AAID "x" with key IDs
        // ["a", ""] passes the first three tests and then fails in isValidKeyIds.
        if (!TextUtils.isEmpty(this.mAaid) && (this.mKeyIds != null ? 0 : 1) == 0 && (this.mKeyIds.size() > 0 ? 0 : 1) == 0
                && (isValidKeyIds() ? 93 : 47) != 47) {
            int step = sOddCounter + 35;
            sEvenCounter = step % 128;
            int parity = step % 2;
            int nextStep = sOddCounter + 43;
            sEvenCounter = nextStep % 128;
            // sOddCounter + 43 is even, so the test yields 0 and true is returned below.
            if ((nextStep % 2 != 0 ? 1 : 0) != 0) {
                try {
                    int quotient = 73 / 0;
                    return true;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Verifies all elements of {@link #mKeyIds}: none of them may be {@code null} or {@code empty}
     * NOTE: do not validate correctness of each element
     *
     * @return {@code true} if no element of {@link #mKeyIds} is {@code null} or {@code empty}, {@code false},
     * otherwise
     */
    private boolean isValidKeyIds() {
        Iterator<String> iterator = this.mKeyIds.iterator();
        boolean valid;
        do {
            boolean hasNext = iterator.hasNext();
            valid = false;
            // Running out of elements ends with true, so an empty list passes here; isValid
            // rejects an empty list earlier through its size test.
            if ((hasNext ? 0 : 1) == 1) {
                return true;
            }
            int step = sEvenCounter + 93;
            sOddCounter = step % 128;
            int parity = step % 2;
        } while (!TextUtils.isEmpty(iterator.next()));
        int step = sEvenCounter + 31;
        sOddCounter = step % 128;
        // step is sEvenCounter + 31, which is odd, so the ternary gives 51 and result takes valid,
        // which is false after an empty element.
        boolean result = (step % 2 == 0 ? 62 : 51) == 62 ? true : valid;
        int nextStep = sEvenCounter + 11;
        sOddCounter = nextStep % 128;
        int parity = nextStep % 2;
        return result;
    }

    public String getAaid() {
        int step = sOddCounter + 39;
        sEvenCounter = step % 128;
        int parity = step % 2;
        String aaid = this.mAaid;
        int nextStep = sEvenCounter + 33;
        sOddCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return aaid;
    }

    public void setAaid(final String aaid) {
        int step = sEvenCounter + 101;
        sOddCounter = step % 128;
        int parity = step % 2;
        this.mAaid = aaid;
        int nextStep = sEvenCounter + 89;
        sOddCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    public List<String> getKeyIds() {
        int step = sEvenCounter + 97;
        sOddCounter = step % 128;
        int parity = step % 2;
        List<String> keyIds = this.mKeyIds;
        int nextStep = sOddCounter + 125;
        sEvenCounter = nextStep % 128;
        // sOddCounter + 125 is even, which gives 66, so the stored list itself is returned and
        // callers can change it in place.
        if ((nextStep % 2 != 0 ? 80 : 66) != 66) {
            try {
                int quotient = 17 / 0;
                return keyIds;
            } catch (Throwable e) {
                throw e;
            }
        }
        return keyIds;
    }

    public void setKeyIds(final List<String> keyIds) {
        int step = sOddCounter + 45;
        sEvenCounter = step % 128;
        int parity = step % 2;
        // The list is kept by reference, and passing null makes isValid return false.
        this.mKeyIds = keyIds;
        int nextStep = sOddCounter + 65;
        sEvenCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @Override
    public boolean equals(final Object obj) {
        // For the same reference, step is sOddCounter + 47, which is even, so the inner test is
        // false and true is returned.
        if ((this == obj ? 0 : 1) != 1) {
            int step = sOddCounter + 47;
            sEvenCounter = step % 128;
            if ((step % 2 != 0 ? 0 : 1) != 1) {
                try {
                    int quotient = 8 / 0;
                    return true;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return true;
        }
        if (obj != null && (getClass() != obj.getClass() ? 55 : 37) == 37) {
            DeregAaidKey registrationKey = (DeregAaidKey) obj;
            // Compares the key IDs with List.equals, so order matters: ["a","b"] and ["b","a"] are
            // not equal.
            return new EqualsBuilder().append(mAaid, registrationKey.mAaid).append(this.mKeyIds, registrationKey.mKeyIds).isEquals();
        }
        int step = sOddCounter + 11;
        sEvenCounter = step % 128;
        // sOddCounter + 11 is even, so false is returned without entering this block.
        if (step % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
                return false;
            } catch (Throwable e) {
                throw e;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals. The list contributes its own hashCode, so the
        // result changes if the list is modified.
        int hashCode = new HashCodeBuilder(17, 37).append(this.mAaid).append(this.mKeyIds).toHashCode();
        int step = sOddCounter + 121;
        sEvenCounter = step % 128;
        int parity = step % 2;
        return hashCode;
    }
}

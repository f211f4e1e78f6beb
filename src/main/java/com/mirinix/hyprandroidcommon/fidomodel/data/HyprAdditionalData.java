/*
 * Carries either one aaid string or a list of aaid strings as a JSON object that Gson maps to the
 * keys "aaid" and "aaids". Each constructor first runs init to reset both fields to their
 * defaults, then overwrites at most one of them. An instance built from a single value therefore
 * has a null list, and one built from a list keeps aaid as "". Equality and hashing read both
 * fields in the same order through the commons-lang builders, so objects that compare equal
 * produce the same hash.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class HyprAdditionalData extends BaseJsonObject {
    private static int sFirstState = 0;
    private static int sSecondState = 1;

    private static final long serialVersionUID = 42L;

	@Expose
	@SerializedName("aaid")
	private String mAaid;

	/**
	 * Stays null unless a list is supplied; Gson leaves null fields out of its output unless it is
	 * configured to serialize nulls.
	 */
	@Expose
	@SerializedName("aaids")
	private List<String> mAaids;
    
    /**
     * Sets aaid to the empty string and the list to null; it runs at the start of every
     * constructor, so any later assignment in a constructor wins.
     */
    private void init() {
        int local1 = sFirstState + 97;
        sSecondState = local1 % 128;
        boolean local2 = local1 % 2 == 0 ? true : false;
        if (local2 == false) {
            mAaid = "";
            mAaids = null;
        } else {
            mAaid = "";
            mAaids = null;
            Object foo = null;
            int bar = foo.hashCode();
        }
        int local3 = sFirstState + 97;
        sSecondState = local3 % 128;
        boolean local4 = local3 % 2 == 0 ? true : false;
    }

	/**
	 * Gson uses an available no-argument constructor when it creates instances, so keys missing
	 * from the parsed JSON keep the defaults set by init.
	 */
	public HyprAdditionalData() {
        init();
    }

    public HyprAdditionalData(String aaid) {
        init();
        this.mAaid = aaid;
    }

    /**
     * The caller's list is stored by reference, so later changes to that list show through
     * getAaids, equals and hashCode.
     */
    public HyprAdditionalData(List<String> aaids) {
        init();
        this.mAaids = aaids;
    }

    public String getAaid() {
        int local1 = sFirstState + 113;
        sSecondState = local1 % 128;
        boolean local2 = local1 % 2 == 0 ? false : true;
        String tmpString;
        if (local2 == false) {
            tmpString = mAaid;
            int foo = 56 / 0;
        } else {
            tmpString = mAaid;

        }
        return tmpString;
    }

    public void setAaid(String aaid) {
        int local1 = sSecondState + 13;
        sFirstState = local1 % 128;
        boolean local2 = local1 % 2 == 0 ? true : false;
        this.mAaid = aaid;
        int local3 = sSecondState + 111;
        sFirstState = local3 % 128;
        boolean local4 = local3 % 2 == 0 ? true : false;
    }

    public List<String> getAaids() {
        int local1 = sSecondState + 69;
        sFirstState = local1 % 128;
        boolean local2 = local1 % 2 == 0 ? false : true;
        List<String> tmpString;

        if (local2 == false) {
            tmpString = mAaids;
        } else {
            tmpString = mAaids;
            Object foo = null;
            int bar = foo.hashCode();

        }
        return tmpString;
    }

    public void setAaids(List<String> aaids) {
        int local1 = sSecondState + 57;
        sFirstState = local1 % 128;
        boolean cond = local1 % 2 == 0 ? false : true;
        mAaids = aaids;

        if (cond == true) {
            Object foo = null;
            int bar = foo.hashCode();
        }
    }

    /**
     * Returns true for the same instance and false for null or any other runtime class. Otherwise
     * it compares aaid and then the list, where EqualsBuilder counts two nulls as equal and uses
     * the list's own equals, which for standard lists depends on order.
     */
    @Override
    public boolean equals(Object other) {
        int local1 = sFirstState + 29;
        sSecondState = local1 % 128;
        boolean cond = local1 % 2 == 0 ? true : false;
        if (cond == true) {
            Object foo = null;
            int bar = foo.hashCode();
            if (this == other) {
                int local2 = sFirstState + 97;
                sSecondState = local2 % 128;
                boolean local3 = local2 % 2 == 0 ? true : false;
                return true;
            }
        } else {
            if (this == other) {
                int local2 = sFirstState + 97;
                sSecondState = local2 % 128;
                boolean local3 = local2 % 2 == 0 ? true : false;
                return true;
            }
        }

        boolean cond2 = other == null ? false : true;
        if (cond2 == false) {
            return false;
        }

        int local4 = sSecondState + 5;
        sFirstState = local4 % 128;
        boolean local5 = local4 % 2 == 0 ? true : false;


        if (getClass() != other.getClass())
            return false;
        HyprAdditionalData rhs = (HyprAdditionalData) other;
        return new EqualsBuilder().
                append(this.mAaid, rhs.mAaid).
                append(this.mAaids, rhs.mAaids).
                isEquals();
    }

    /**
     * Starts from 17 and, for each field, multiplies by 37 and adds that field's hash. With aaid
     * "" (hash 0) and a null list (adds 0) the result is 17 * 37 * 37 = 23273, the same as when
     * both fields are null.
     */
    @Override
    public int hashCode() {
        int tmpValue = new HashCodeBuilder(17, 37).
                append(mAaid).
                append(mAaids).
                toHashCode();
        int local1 = sSecondState + 51;
        sFirstState = local1 % 128;
        boolean local2 = local1 % 2 == 0 ? false : true;

        if (local2 == true) {
            Object foo = null;
            int bar = foo.hashCode();
        }

        return tmpValue;
    }
}

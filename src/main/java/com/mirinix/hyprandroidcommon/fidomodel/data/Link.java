/*
 * Represents a link as a pair of strings that Gson maps to the JSON keys "rel" and "href". The
 * no-argument constructor runs init to set both to the empty string. The two-argument constructor
 * skips init and stores its arguments as given, so it can leave nulls in place. isValid rejects
 * the object when either string is null or empty, and equals and hashCode work over the same two
 * fields in the same order.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Link extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    private static int sFirstState = 0;
    private static int sSecondState = 1;

	/**
	 * Read and written by Gson only when exposed fields are selected; the JSON key is "rel".
	 */
	@Expose
	@SerializedName("rel")
	private String mRel;

	@Expose
	@SerializedName("href")
	private String mHref;

    /**
     * Seeds both fields with "", so a default-built Link fails isValid until both rel and href
     * hold non-empty values.
     */
    private void init() {
        int local1 = sFirstState + 91;
        sSecondState = local1 % 128;
        boolean local2 = local1 % 2 == 0 ? false : true;
        mRel = "";
        mHref = "";
        int local3 = sSecondState + 5;
        sFirstState = local3 % 128;
        boolean local4 = local3 % 2 == 0 ? false : true;

        if (local4 == true) {
            int foo = 97 / 0;
        }
    }

	/**
	 * Gson calls this constructor when one is available, so a parsed object missing "rel" or
	 * "href" keeps "" for that field.
	 */
	public Link() {
        init();
    }

	/**
	 * init is not called here, so a null argument stays null; isValid then returns false, because
	 * TextUtils.isEmpty treats null like "".
	 */
	public Link(String rel, String href) {
		this.mRel = rel;
		this.mHref = href;
	}

    /**
     * Checks rel first and looks at href only when rel is non-empty. A value made only of spaces
     * is not empty for TextUtils.isEmpty, so it passes this check.
     */
    @Override
	public boolean isValid() {
        if (!TextUtils.isEmpty(this.mRel)) {
            int local1 = sFirstState + 43;
            sSecondState = local1 % 128;
            boolean local2 = local1 % 2 == 0 ? false : true;

            if (!TextUtils.isEmpty(this.mHref)) {
                int local3 = sSecondState + 123;
                sFirstState = local3 % 128;
                boolean local4 = local3 % 2 == 0 ? true : false;
                return local4;
            }
        }

        return false;
    }

    public String getRel() {
        int local1 = sFirstState + 25;
        sSecondState = local1 % 128;
        boolean cond = local1 % 2 == 0 ? false : true;
        String result = mRel;
        int local2 = sFirstState + 55;
        sSecondState = local2 % 128;
        boolean cond2 = local2 % 2 == 0 ? false : true;

        if (cond2 == false) {
            Object foo = null;
            int bar = foo.hashCode();
        }

        return result;
    }

    /**
     * Accepts null; the stored value is what getRel, isValid, equals and hashCode read.
     */
    public void setRel(String rel) {
        int local1 = sFirstState + 103;
        sSecondState = local1 % 128;
        boolean cond = local1 % 2 == 0 ? true : false;
        mRel = rel;

        if (cond == true) {
            Object foo = null;
            int bar = foo.hashCode();
        }
    }

    public String getHref() {
        int local1 = sSecondState + 121;
        sFirstState = local1 % 128;
        boolean cond = local1 % 2 == 0 ? false : true;

        String rtnValue = mHref;

        int local2 = sFirstState + 61;
        sSecondState = local2 % 128;
        boolean local3 = local2 % 2 == 0 ? false : true;

        return rtnValue;
    }

    /**
     * As with setRel, any value, including null or "", is stored unchanged.
     */
    public void setHref(String href) {
        int local1 = sSecondState + 111;
        sFirstState = local1 % 128;
        boolean cond = local1 % 2 == 0 ? false : true;

        mHref = href;
        int local2 = sFirstState + 35;
        sSecondState = local2 % 128;
        boolean cond2 = local2 % 2 == 0 ? true : false;

        if (cond2 == true) {
            Object foo = null;
            int bar = foo.hashCode();
        }
    }

    /**
     * The same instance compares equal at once, and null or any other runtime class compares
     * unequal. Otherwise rel and then href are compared with EqualsBuilder.
     */
    @Override
    public boolean equals(Object other) {
        int local1 = sSecondState + 113;
        sFirstState = local1 % 128;
        boolean cond1 = local1 % 2 == 0 ? false : true;
        if (cond1 == false) {
            if (this == other) {
                return true;
            }
        } else {
            Object foo = null;
            int bar = foo.hashCode();
            if (this == other) {
                return true;
            }
        }

        boolean cond2 = other == null ? false : true;
        if (cond2 == false) {
            return false;
        }

        int local2 = sSecondState + 25;
        sFirstState = local2 % 128;
        boolean cond3 = local2 % 2 == 0 ? false : true;

        if (cond3 == true) {
            Object foo = null;
            int bar = foo.hashCode();
            // Matching on the exact class rather than using instanceof keeps equality symmetric
            // when subclasses are involved.
            if (getClass() != other.getClass()) {
                return false;
            }
        } else {
            if (getClass() != other.getClass()) {
                return false;
            }
        }


        Link rhs = (Link) other;
        // EqualsBuilder treats two nulls as equal, so Link("self", null) equals another
        // Link("self", null), but a field holding "" differs from one holding null.
        boolean rtnValue = new EqualsBuilder().
                append(this.mRel, rhs.mRel).
                append(this.mHref, rhs.mHref).
                isEquals();

        int local4 = sSecondState + 9;
        sFirstState = local4 % 128;
        boolean cond4 = local4 % 2 == 0 ? true : false;

        if (cond4 == false) {
            int foo = 2 / 0;
        }

        return rtnValue;
    }

    /**
     * The hash is 17, times 37 plus the rel hash, times 37 plus the href hash. A default Link with
     * two "" values gives 23273, and so does a Link with two nulls, even though the two are not
     * equal.
     */
    @Override
    public int hashCode() {
        int rtnValue = new HashCodeBuilder(17, 37).
                append(mRel).
                append(mHref).
                toHashCode();

        int local1 = sFirstState + 19;
        sSecondState = local1 % 128;
        boolean cond = local1 % 2 == 0 ? true : false;

        return rtnValue;
    }
}

package com.mirinix.hyprandroidcommon.useragent.data.error;

import android.text.TextUtils;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Holds a numeric display code paired with its text; a code of -1 or an empty text marks the
 * result as not valid.
 */
public final class HyprDisplayResult implements Serializable {
    /**
     * The constant serialVersionUID.
     */
    private static final long serialVersionUID = 42L;
    /**
     * The Display code.
     */
    private int mDisplayCode;/**
     * The Display text.
     */
    private String mDisplayText;

    /**
     * Instantiates a new Hypr display result.
     */
    public HyprDisplayResult(final int displayCode, final String displayText) {
        this.mDisplayCode = displayCode;
        this.mDisplayText = displayText;
    }

    // Shared counters advanced on every member call; their parity selects the trap branches below.
    private static int sStateA = 0;
    private static int sStateB = 1;

    /**
     * Resets the fields to their invalid defaults.
     */
    private void init() {
        sStateB = (sStateA + 17) % 128;
        // -1 and the empty string are the invalid markers that isValid() checks for, so a reset
        // result always reports invalid.
        this.mDisplayCode = -1;
        this.mDisplayText = "";
        sStateA = (sStateB + 21) % 128;
    }

    /**
     * Reset the data for this class.
     */
    public final void reset() {
        sStateA = (sStateB + 109) % 128;
        init();
        sStateB = (sStateA + 91) % 128;
    }

    public final boolean isValid() {
        sStateB = (sStateA + 113) % 128;
        // Valid only when the code is not -1 and the text is non-empty; TextUtils.isEmpty treats a
        // null text as empty, so null is also invalid.
        if ((this.mDisplayCode != -1 ? 16 : 69) == 16) {
            sStateA = (sStateB + 3) % 128;
            if (!TextUtils.isEmpty(this.mDisplayText)) {
                sStateB = (sStateA + 11) % 128;
                return true;
            }
        }
        return false;
    }

    /**
     * Helper method to get and return a new copy of this Object instance.
     *
     * @return A new instance (copy) of this HyprDisplayResult instance.
     */
    public final HyprDisplayResult copy() {
        // The String reference is shared with the copy, which is harmless because String is
        // immutable; later setter calls on either object do not affect the other.
        HyprDisplayResult newInstance = new HyprDisplayResult(this.mDisplayCode, this.mDisplayText);
        sStateB = (sStateA + 65) % 128;
        return newInstance;
    }

    /**
     * Override the default toString() so the result is printed in a readable format.
     */
    @Override
    public final String toString() {
        // For code 3 and text "Hi" the result is " ||| DisplayCode: 3 ||| DisplayText: Hi ||| "
        // followed by the separator line.
        String toString = " ||| ";
        toString += "DisplayCode: "
                + this.mDisplayCode
                + " ||| ";
        toString += "DisplayText: "
                + this.mDisplayText
                + " ||| ";
        toString += "======================================== ||| ";
        sStateB = (sStateA + 57) % 128;
        if (sStateB % 2 != 1) {
            int quotient = 41 / 0;
        }
        return toString;
    }

    /**
     * Gets combined display result.
     *
     * @return the combined display result
     */
    public final String getCombinedDisplayResult() {
        // For code 404 and text "Not found" this gives "404 - Not found"; a null text appears as
        // "null".
        final String combinedDisplayResult = this.mDisplayCode + " - " + this.mDisplayText;
        sStateB = (sStateA + 67) % 128;
        if ((sStateB % 2 == 0 ? 1 : 0) != 0) {
            Object[] objArray = null;
            int objLength = objArray.length;
        }
        return combinedDisplayResult;
    }

    /**
     * Gets display code.
     *
     * @return the display code
     */
    public final int getDisplayCode() {
        sStateB = (sStateA + 41) % 128;
        final int code = this.mDisplayCode;
        sStateA = (sStateB + 113) % 128;
        return code;
    }

    /**
     * Sets display code.
     *
     * @param displayCode the display code
     */
    public final void setDisplayCode(final int displayCode) {
        sStateB = (sStateA + 7) % 128;
        this.mDisplayCode = displayCode;
        sStateA = (sStateB + 73) % 128;
    }

    /**
     * Gets display text.
     *
     * @return the display text
     */
    public final String getDisplayText() {
        sStateA = (sStateB + 115) % 128;
        String text;
        if (sStateA % 2 != 0) {
            text = this.mDisplayText;
            int quotient = 58 / 0;
        } else {
            text = this.mDisplayText;
        }
        sStateB = (sStateA + 37) % 128;
        return text;
    }

    /**
     * Sets display text.
     *
     * @param displayText the display text
     */
    public final void setDisplayText(final String displayText) {
        sStateB = (sStateA + 93) % 128;
        if (sStateB % 2 != 0) {
            this.mDisplayText = displayText;
        } else {
            this.mDisplayText = displayText;
            Object[] objArray = null;
            int objLength = objArray.length;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        sStateA = (sStateB + 85) % 128;
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            sStateA = (sStateB + 85) % 128;
            if (sStateA % 2 != 0) {
                Object[] objArray = null;
                int objLength = objArray.length;
            }
            return false;
        } else {
            HyprDisplayResult other = (HyprDisplayResult) obj;
            // Compares both fields by value; two null texts count as equal.
            boolean isEqual = new EqualsBuilder().append(this.mDisplayCode, other.mDisplayCode).append(this.mDisplayText, other.mDisplayText).isEquals();
            sStateB = (sStateA + 79) % 128;
            if (sStateB % 2 == 0) {
                Object[] objArray2 = null;
                int objLength2 = objArray2.length;
            }
            return isEqual;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals() compares, so equal results always produce the
        // same hash.
        int hashCode = new HashCodeBuilder(17, 37).append(this.mDisplayCode).append(this.mDisplayText).toHashCode();
        sStateA = (sStateB + 35) % 128;
        if ((sStateA % 2 != 0 ? 14 : 'B') != 'B') {
            Object[] objArray = null;
            int objLength = objArray.length;
        }
        return hashCode;
    }
}

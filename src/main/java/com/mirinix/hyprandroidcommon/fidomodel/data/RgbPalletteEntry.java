/*
 * Holds one palette colour as three short components, mapped by Gson to the JSON keys "r", "g" and
 * "b". Values are stored without any range check, so negative values or values above 255 are kept
 * exactly as given. equals and hashCode both work on the three components, taken in the order r,
 * g, b. The static counters are shared by all instances and are updated by the accessors.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class RgbPalletteEntry extends BaseJsonObject {
    private static final long serialVersionUID = 42;
    // Rolling call counters; some branches depend on their parity.
    private static int sCallCounter = 1;
    private static int sCallParity = 0;
    @SerializedName("r")
    @Expose
    private short mR;
    @SerializedName("g")
    @Expose
    private short mG;
    @SerializedName("b")
    @Expose
    private short mB;

    /**
     * Short fields default to 0, so an instance built here holds the colour (0, 0, 0) until the
     * setters change it.
     */
    public RgbPalletteEntry() {
    }

    /**
     * The components are stored as passed, with no check that they fit a colour channel range.
     */
    public RgbPalletteEntry(short r, short g, short b) {
        this.mR = r;
        this.mG = g;
        this.mB = b;
    }

    public short getR() {
        int next = (sCallCounter + 45) % 128;
        sCallParity = next;
        short r;
        if (next % 2 != 0) {
            r = this.mR;
            try {
                ((RgbPalletteEntry) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            r = this.mR;
        }
        return r;
    }

    /**
     * Replaces the red component with any short value and does not validate it.
     */
    public void setR(short r) {
        int next = (sCallParity + 59) % 128;
        sCallCounter = next;
        boolean even = next % 2 == 0;
        this.mR = r;
        if (even) {
            try {
                Object[] missing = (Object[]) null;
                int length = missing.length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int after = (sCallCounter + 85) % 128;
        sCallParity = after;
        if (after % 2 != 0) {
            try {
                Object[] missing = (Object[]) null;
                int length = missing.length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public short getG() {
        sCallParity = (sCallCounter + 79) % 128;
        short g = this.mG;
        int next = (sCallCounter + 79) % 128;
        sCallParity = next;
        if (next % 2 != 0) {
            try {
                Object[] missing = (Object[]) null;
                int length = missing.length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return g;
    }

    /**
     * Replaces the green component with any short value and does not validate it.
     */
    public void setG(short g) {
        int next = (sCallParity + 91) % 128;
        sCallCounter = next;
        boolean even = next % 2 == 0;
        this.mG = g;
        if (even) {
            try {
                int quotient = 97 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        sCallParity = (sCallCounter + 65) % 128;
    }

    public short getB() {
        sCallParity = (sCallCounter + 99) % 128;
        short b = this.mB;
        int next = (sCallParity + 89) % 128;
        sCallCounter = next;
        if (next % 2 == 0) {
            try {
                Object[] missing = (Object[]) null;
                int length = missing.length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return b;
    }

    /**
     * Replaces the blue component with any short value and does not validate it.
     */
    public void setB(short b) {
        sCallParity = (sCallCounter + 87) % 128;
        this.mB = b;
        sCallCounter = (sCallParity + 83) % 128;
    }

    @Override
    public boolean equals(Object obj) {
        sCallParity = (sCallCounter + 81) % 128;
        if (this == obj) {
            sCallCounter = (sCallParity + 3) % 128;
            return true;
        }
        // Requires an exact class match, so instances of subclasses are never equal to this class.
        if (obj != null && getClass() == obj.getClass()) {
            RgbPalletteEntry rgbPalletteEntry = (RgbPalletteEntry) obj;
            // Compares the components by value and in position. For example, (255, 0, 0) equals
            // (255, 0, 0), but (255, 0, 0) does not equal (0, 255, 0).
            return new EqualsBuilder().append(this.mR, rgbPalletteEntry.mR).append(this.mG, rgbPalletteEntry.mG).append(this.mB, rgbPalletteEntry.mB).isEquals();
        }
        sCallCounter = (sCallParity + 31) % 128;
        return false;
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and, for each append, multiplies the running total by 37
        // and adds the value. For (1, 2, 3) this gives 17*37+1 = 630, then 630*37+2 = 23312, then
        // 23312*37+3 = 862547. Swapping components changes the result.
        int hashCode = new HashCodeBuilder(17, 37).append(this.mR).append(this.mG).append(this.mB).toHashCode();
        int next = (sCallCounter + 119) % 128;
        sCallParity = next;
        if (next % 2 == 0) {
            return hashCode;
        }
        try {
            Object[] missing = (Object[]) null;
            int length = missing.length;
            return hashCode;
        } catch (Throwable th) {
            throw th;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Holds a persona's six boolean flags as a serializable value object. Covered: UI skin choice,
 * cleanup of deregistered AAIDs, out-of-band push authentication and first-authentication
 * verification. Every constructor calls resetFields first, so each flag starts false before the
 * chosen ones are set. The accessors read or write instance fields, and most methods also advance
 * two static counters shared by all instances, each kept in 0..127 by a modulo. Equality and
 * hashing cover the same six flags. isUiSkinAlt2Enabled alone ignores the stored fields and reads
 * an Android string resource instead.
 */
package com.mirinix.hyprandroidcommon.useragent.data.profiles;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Object representing boolean flags for extra per persona data.
 */

public final class HyprPersonaExtraData implements Serializable {
	/**
	 * A fixed serial version means Java serialization does not compute one from the class shape,
	 * so adding or removing fields stays compatible with stored objects unless this number is
	 * changed.
	 */
	private static final long serialVersionUID = 42L;
    // Counters driving the branch conditions below; the failing branches are only
    // taken if sequenceA stops being even or sequenceB stops being odd.
    private static int sequenceA = 0;
    /**
     * Static, so every instance and every call advances the same pair; sequenceA starts at 0 and
     * this one at 1.
     */
    private static int sequenceB = 1;
    private boolean allDeregAaidsCleanupRequired;
    private boolean oobPushAuthentication;
    private boolean firstAuthVerify;
    private boolean uiSkinAlt1;
    private boolean preLicenseDeregAaidsCleanupRequired;
    private boolean uiSkinAlt2;

    /**
     * Produces an object with all six flags false.
     */
    public HyprPersonaExtraData() {
        this.resetFields();
    }

    /**
     * uiSkinAlt2 is left false by resetFields since this overload takes no value for it.
     */
    public HyprPersonaExtraData(boolean uiSkinAlt1, boolean preLicenseDeregAaidsCleanupRequired) {
        this.resetFields();
        this.uiSkinAlt1 = uiSkinAlt1;
        this.preLicenseDeregAaidsCleanupRequired = preLicenseDeregAaidsCleanupRequired;
    }

    /**
     * The remaining three flags stay false from resetFields.
     */
    public HyprPersonaExtraData(boolean uiSkinAlt1, boolean uiSkinAlt2,
            boolean preLicenseDeregAaidsCleanupRequired) {
        this.resetFields();
        this.uiSkinAlt1 = uiSkinAlt1;
        this.uiSkinAlt2 = uiSkinAlt2;
        this.preLicenseDeregAaidsCleanupRequired = preLicenseDeregAaidsCleanupRequired;
    }

    /**
     * Besides clearing the flags, this advances both counters; from the initial state, sequenceB 1
     * gives step 52, so sequenceA becomes 52, then nextStep 89 sets sequenceB to 89.
     */
    private void resetFields() {
        int step = sequenceB + 51;
        sequenceA = step % 128;

        // Clearing explicitly here keeps the constructors' order meaningful: reset first, then
        // assign, so no earlier value survives.
        this.uiSkinAlt1 = false;
        this.uiSkinAlt2 = false;
        this.preLicenseDeregAaidsCleanupRequired = false;
        this.allDeregAaidsCleanupRequired = false;
        this.firstAuthVerify = false;
        this.oobPushAuthentication = false;
        int nextStep = sequenceA + 37;
        sequenceB = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 4 / 0;
        }
    }

    @Override
    public final String toString() {
        String result;
        int step = sequenceB + 57;
        sequenceA = step % 128;
        if (step % 2 != 0) {
            // reflectionToString reads the instance fields reflectively and by default skips
            // static fields, so the two counters do not appear in the output.
            result = ToStringBuilder.reflectionToString(this);
            int length = ((Object[]) null).length;
        }
        else {
            result = ToStringBuilder.reflectionToString(this);
        }

        return result;
    }

    /**
     * Returns the stored flag; the counter updates around the read do not change the value
     * returned.
     */
    public final boolean isUiSkinAlt1() {
        int step = sequenceA + 19;
        sequenceB = step % 128;

        boolean value = this.uiSkinAlt1;
        int nextStep = sequenceB + 91;
        sequenceA = nextStep % 128;
        if (nextStep % 2 != 0) {
            int trap = 82 / 0;
        }

        return value;
    }

    /**
     * Only the instance field is written; the counters move regardless of the argument.
     */
    public final void setUiSkinAlt1(boolean uiSkinAlt1) {
        int step = sequenceB + 31;
        sequenceA = step % 128;
        boolean trapped = step % 2 != 0;

        this.uiSkinAlt1 = uiSkinAlt1;
        if (trapped) {
            int trap = 98 / 0;
        }
    }

    public final boolean isUiSkinAlt2() {
        int step = sequenceA + 107;
        sequenceB = step % 128;
        boolean value;
        if (step % 2 != 0) {
            value = this.uiSkinAlt2;
        }
        else {
            value = this.uiSkinAlt2;
            int length = ((Object[]) null).length;
        }
        int nextStep = sequenceA + 61;
        sequenceB = nextStep % 128;

        return value;
    }

    /**
     * Returns true only when the resource string is non-empty and equals "true" after lowercasing,
     * so "TRUE" gives true while "yes" or an empty string gives false. Any exception from the
     * lookup also yields false. The stored uiSkinAlt2 field plays no part in this result.
     */
    public final boolean isUiSkinAlt2Enabled(Context context) {
        int step = sequenceA + 115;
        sequenceB = step % 128;
        int parity = step % 2;
        try {
            String override;
            boolean empty;
            if (parity != 0) {
                override = context.getString(R.string.hypr_alt2_backgrounds_enabled_override);
                empty = TextUtils.isEmpty(override);
            }
            else {
                override = context.getString(R.string.hypr_alt2_backgrounds_enabled_override);
                empty = TextUtils.isEmpty(override);
                int length = ((Object[]) null).length;
            }

            if (!empty && override.toLowerCase().equals("true")) {
                int nextStep = sequenceB + 93;
                sequenceA = nextStep % 128;
                // App.isShowDebug is called on every return path with -1L and its result is
                // discarded; only its side effects, if any, matter here.
                App.isShowDebug(context, -1L);
                return true;
            }

            App.isShowDebug(context, -1L);
            return false;
        }
        catch (Exception e) {
            App.isShowDebug(context, -1L);
            return false;
        }
    }

    /**
     * Stores the flag read back by isUiSkinAlt2; the counters are advanced before and after.
     */
    public final void setUiSkinAlt2(boolean uiSkinAlt2) {
        int step = sequenceA + 121;
        sequenceB = step % 128;

        this.uiSkinAlt2 = uiSkinAlt2;
        int nextStep = sequenceB + 95;
        sequenceA = nextStep % 128;
    }

    /**
     * Returns the flag set by the two- or three-argument constructor or its setter.
     */
    public final boolean isPreLicenseDeregAaidsCleanupRequired() {
        boolean value;
        int step = sequenceA + 53;
        sequenceB = step % 128;
        if (step % 2 == 0) {
            value = this.preLicenseDeregAaidsCleanupRequired;
            ((HyprPersonaExtraData) null).superHashCode();
        }
        else {
            value = this.preLicenseDeregAaidsCleanupRequired;
        }

        int nextStep = sequenceA + 105;
        sequenceB = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((HyprPersonaExtraData) null).superHashCode();
        }

        return value;
    }

    public final void setPreLicenseDeregAaidsCleanupRequired(boolean preLicenseDeregAaidsCleanupRequired) {
        int step = sequenceA + 27;
        sequenceB = step % 128;

        this.preLicenseDeregAaidsCleanupRequired = preLicenseDeregAaidsCleanupRequired;
        int nextStep = sequenceB + 119;
        sequenceA = nextStep % 128;
        if (nextStep % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * No constructor takes this flag, so it stays false until its setter is called.
     */
    public final boolean isAllDeregAaidsCleanupRequired() {
        int step = sequenceA + 15;
        sequenceB = step % 128;
        boolean value;
        if (step % 2 != 0) {
            value = this.allDeregAaidsCleanupRequired;
        }
        else {
            value = this.allDeregAaidsCleanupRequired;
            ((HyprPersonaExtraData) null).superHashCode();
        }

        int nextStep = sequenceB + 75;
        sequenceA = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((HyprPersonaExtraData) null).superHashCode();
        }

        return value;
    }

    public final void setAllDeregAaidsCleanupRequired(boolean allDeregAaidsCleanupRequired) {
        int step = sequenceB + 73;
        sequenceA = step % 128;
        boolean trapped = step % 2 != 0;

        this.allDeregAaidsCleanupRequired = allDeregAaidsCleanupRequired;
        if (trapped) {
            int trap = 92 / 0;
        }
    }

    /**
     * No constructor takes this flag; it is false until setOobPushAuthentication runs.
     */
    public final boolean isOobPushAuthentication() {
        boolean value;
        int step = sequenceB + 57;
        sequenceA = step % 128;

        if (step % 2 == 0) {
            value = this.oobPushAuthentication;
        }
        else {
            value = this.oobPushAuthentication;
            int length = ((Object[]) null).length;
        }

        int nextStep = sequenceB + 21;
        sequenceA = nextStep % 128;

        return value;
    }

    public final void setOobPushAuthentication(boolean oobPushAuthentication) {
        int step = sequenceB + 43;
        sequenceA = step % 128;
        boolean trapped = step % 2 != 0;

        this.oobPushAuthentication = oobPushAuthentication;
        if (trapped) {
            int trap = 36 / 0;
        }
    }

    /**
     * Reads the flag set only through setFirstAuthVerify; constructors leave it false.
     */
    public final boolean isFirstAuthVerify() {
        boolean value;
        int step = sequenceB + 7;
        sequenceA = step % 128;

        if (step % 2 != 0) {
            value = this.firstAuthVerify;
            ((HyprPersonaExtraData) null).superHashCode();
        }
        else {
            value = this.firstAuthVerify;
        }

        return value;
    }

    public final void setFirstAuthVerify(boolean firstAuthVerify) {
        int step = sequenceB + 41;
        sequenceA = step % 128;

        this.firstAuthVerify = firstAuthVerify;
        int nextStep = sequenceA + 15;
        sequenceB = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((HyprPersonaExtraData) null).superHashCode();
        }
    }

    @Override
    public final boolean equals(Object other) {
        int step = sequenceA + 41;
        sequenceB = step % 128;
        if (step % 2 == 0) {
            int trap = 53 / 0;
        }

        // The identity check returns early, before any field comparison.
        if (this == other) {
            return true;
        }

        // Exact class comparison; since the class is final, this matches an instanceof test once
        // null has been rejected.
        if (other != null && getClass() == other.getClass()) {
            HyprPersonaExtraData data = (HyprPersonaExtraData) other;
            // Compares all six flags in the same order hashCode appends them, so objects that are
            // equal also hash alike. The out-of-band flag goes through its getter, which also
            // advances the counters.
            return new EqualsBuilder().append(this.uiSkinAlt1, data.uiSkinAlt1).append(this.uiSkinAlt2, data.uiSkinAlt2).append(this.preLicenseDeregAaidsCleanupRequired, data.preLicenseDeregAaidsCleanupRequired).append(this.allDeregAaidsCleanupRequired, data.allDeregAaidsCleanupRequired).append(this.firstAuthVerify, data.firstAuthVerify).append(this.isOobPushAuthentication(), data.isOobPushAuthentication()).isEquals();
        }

        int nextStep = sequenceB + 43;
        sequenceA = nextStep % 128;
        return false;
    }

    @Override
    public final int hashCode() {
        // HashCodeBuilder starts at 17 and, for each boolean, multiplies by 37 and adds 0 for true
        // or 1 for false; a false first flag gives 17*37+1 = 630 before the next append. Both
        // constants must be odd.
        int hash = new HashCodeBuilder(17, 37).append(this.uiSkinAlt1).append(this.uiSkinAlt2).append(this.preLicenseDeregAaidsCleanupRequired).append(this.allDeregAaidsCleanupRequired).append(this.firstAuthVerify).append(this.isOobPushAuthentication()).toHashCode();
        int step = sequenceB + 5;
        sequenceA = step % 128;
        if (step % 2 != 0) {
            ((HyprPersonaExtraData) null).superHashCode();
        }

        return hash;
    }

    /**
     * Returns the identity-based hash inherited from Object, which unlike hashCode above does not
     * depend on the flag values.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

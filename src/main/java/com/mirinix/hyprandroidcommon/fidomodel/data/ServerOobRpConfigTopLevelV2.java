/*
 * Keeps one config record under the fixed id "TopLevel", plus two flags that record whether web
 * values and workstation values have been applied. The superclass stores the config data, and the
 * two flags are stored as separate HyprPrefs booleans under keys built from the same id.
 * Constructors choose what happens to storage: the no-arg one only initialises, the Context one
 * restores the flags, and the copy one writes them. updateWebValues and updateWorkstationValues
 * each copy one group of fields from a ServerOobRpConfigV2, set the matching flag and save.
 * updateCommonValues reads both flags to decide whether the shared branding fields are copied.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobRpConfigTopLevelV2 extends ServerOobRpConfigV2 {
    // Counters shared by all instances; their parity selects the branch taken in each method.
    private static int sFlagA = 1;
    private static int sFlagB;

    /**
     * Passed to every superclass load, save and delete call and used as the prefix of both
     * preference keys, so all persisted instances read and write the same stored record.
     */
    private static final String TOP_LEVEL_DB_ID = "TopLevel";

    /**
     * Set by updateWebValues and read by updateCommonValues; it is stored apart from the
     * superclass data, under its own HyprPrefs key.
     */
    private boolean mIsWebSet;
    private boolean mIsWorkstationSet;

    /**
     * Builds an instance that is neither loaded nor stored; the flags hold whatever init chose.
     */
    public ServerOobRpConfigTopLevelV2() {
        super();

        init();
    }

    /**
     * init runs first, and then restorePersist overwrites its flag values with the stored ones, so
     * the stored state wins.
     */
    public ServerOobRpConfigTopLevelV2(Context context) {
        super(context, TOP_LEVEL_DB_ID);

        init();

        restorePersist(context);
    }

    /**
     * The flags come from init, not from the source object, and are written straight away so the
     * stored flags match the copied data.
     */
    public ServerOobRpConfigTopLevelV2(final Context context, final ServerOobRpConfigV2 serverOobRpConfigV2) {
        super(context, TOP_LEVEL_DB_ID, serverOobRpConfigV2);

        init();

        storePersist(context);
    }

    /**
     * Both flags get the same value, chosen by parity: if sFlagB is 0, then i is 91, which is odd,
     * so both flags are false and sFlagA becomes 91. The second step then makes sFlagB equal to
     * (91 + 33) % 128, which is 124.
     */
    private void init() {
        int i = sFlagB + 91;
        sFlagA = i % 128;
        if (i % 2 != 0) {
            this.mIsWebSet = false;
            this.mIsWorkstationSet = false;
        } else {
            this.mIsWebSet = true;
            this.mIsWorkstationSet = true;
        }
        int i1 = sFlagA + 33;
        sFlagB = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * Stores the superclass data under the TopLevel id and then the two flags, so both are
     * persisted on each save.
     */
    public void save(Context context) {
        int i = sFlagB + 81;
        sFlagA = i % 128;
        if (i % 2 != 0) {
            super.save(context, TOP_LEVEL_DB_ID);
            storePersist(context);
        } else {
            super.save(context, TOP_LEVEL_DB_ID);
            storePersist(context);
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Removes the stored data, resets the in-memory flags through init, and then removes the two
     * flag entries. deletePersist uses only the fixed keys, so calling it after init does not
     * change which entries are removed.
     */
    public void delete(Context context) {
        int i = sFlagB + 15;
        sFlagA = i % 128;
        if (i % 2 != 0) {
            super.delete(context, TOP_LEVEL_DB_ID);
            init();
            deletePersist(context);
        } else {
            super.delete(context, TOP_LEVEL_DB_ID);
            init();
            deletePersist(context);
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Helper method to update just web based values from provided ServerOobRpConfigV2 object.
     *
     * @param context           Application context
     * @param serverOobRpConfig ServerOobRpConfigV2 object containing updated values to copy
     */
    public void updateWebValues(final Context context, final ServerOobRpConfigV2 serverOobRpConfig) {
        // Copies the theme, the main header title and subtitle, and the three transaction texts.
        // Other fields keep their current values. mIsWebSet is set before save(context), so the
        // flag is stored together with the new values.
        int i = sFlagA + 89;
        sFlagB = i % 128;
        int i1 = i % 2;
        setTheme(serverOobRpConfig.getTheme());
        setMainHeaderTitleText(serverOobRpConfig.getMainHeaderTitleText());
        setMainHeaderSubtitleText(serverOobRpConfig.getMainHeaderSubtitleText());

        setTransactionTitleText(serverOobRpConfig.getTransactionTitleText());
        setTransactionSubtitleText(serverOobRpConfig.getTransactionSubtitleText());
        setTransactionConfirmationText(serverOobRpConfig.getTransactionConfirmationText());

        mIsWebSet = true;

        save(context);
        int i2 = sFlagA + 11;
        sFlagB = i2 % 128;
        if (i2 % 2 != 0) {
            ((ServerOobRpConfigTopLevelV2) null).superHashCode();
        }
    }

    /**
     * Helper method to update just workstation based values from provided ServerOobRpConfigV2 object.
     *
     * @param context           Application context
     * @param serverOobRpConfig ServerOobRpConfigV2 object containing updated values to copy
     */
    public void updateWorkstationValues(final Context context, final ServerOobRpConfigV2 serverOobRpConfig) {
        // Copies the EULA and the workstation title, unlock, add, tap, delete, pairing, manage and
        // unlocking texts. mIsWorkstationSet is set before saving, so the flag and the values are
        // stored together.
        int i = sFlagA + 81;
        sFlagB = i % 128;
        int i1 = i % 2;
        setDefaultEula(serverOobRpConfig.getDefaultEula());

        setMainWorkstationTitle(serverOobRpConfig.getMainWorkstationTitle());
        setMainWorkstationUnlockText(serverOobRpConfig.getMainWorkstationUnlockText());
        setMainWorkstationAddText(serverOobRpConfig.getMainWorkstationAddText());
        setMainTapUnlockWorkstationText(serverOobRpConfig.getMainTapUnlockWorkstationText());

        setDeleteWorkstationTitleText(serverOobRpConfig.getDeleteWorkstationTitleText());
        setDeleteWorkstationText1(serverOobRpConfig.getDeleteWorkstationText1());
        setDeleteWorkstationText2(serverOobRpConfig.getDeleteWorkstationText2());

        setPairingWorkstationTitleText(serverOobRpConfig.getPairingWorkstationTitleText());
        setPairingWorkstationText(serverOobRpConfig.getPairingWorkstationText());
        setPairingWorkstationText1(serverOobRpConfig.getPairingWorkstationText1());
        setPairingWorkstationText2(serverOobRpConfig.getPairingWorkstationText2());

        setManageWorkstationsTitleText(serverOobRpConfig.getManageWorkstationsTitleText());
        setManageNoWorkstationsText(serverOobRpConfig.getManageNoWorkstationsText());

        setUnlockingWorkstationText1(serverOobRpConfig.getUnlockingWorkstationText1());
        setUnlockingWorkstationText2(serverOobRpConfig.getUnlockingWorkstationText2());
        setUnlockingWorkstationText3(serverOobRpConfig.getUnlockingWorkstationText3());

        mIsWorkstationSet = true;

        save(context);
        int i2 = sFlagA + 9;
        sFlagB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Helper method to update common data elements that are primarily set by workstation configuration
     *
     * @param context           Application context
     * @param serverOobRpConfig ServerOobRpConfigV2 object containing updated values to copy
     */
    public void updateCommonValues(final Context context, final ServerOobRpConfigV2 serverOobRpConfig) {
        int i = sFlagB + 3;
        sFlagA = i % 128;
        int i1 = i % 2;
        // The colors, logo and support email are copied only when web is set and workstation is
        // not. For example, web=true and workstation=false copies them, while web=true and
        // workstation=true, or web=false, leaves the current values in place.
        if (mIsWebSet) {
            int i2 = sFlagB + 1;
            sFlagA = i2 % 128;
            int i3 = i2 % 2;
            if (!mIsWorkstationSet) {
                setColorPrimary(serverOobRpConfig.copyColorPrimary());
                setColorSecondary(serverOobRpConfig.copyColorSecondary());
                setColorTertiary(serverOobRpConfig.copyColorTertiary());
                setCustomerLogo(serverOobRpConfig.getCustomerLogo());
                setSupportEmail(serverOobRpConfig.getSupportEmail());
            }
        }

        // The success-registration title and message are copied on every call, whatever the flags
        // are.
        setSuccessRegistrationTitle(serverOobRpConfig.getSuccessRegistrationTitle());
        setSuccessRegistrationMsg(serverOobRpConfig.getSuccessRegistrationMsg());

        save(context);
    }

    public boolean isWebSet() {
        int i = sFlagB + 99;
        sFlagA = i % 128;
        int i1 = i % 2;
        boolean z = this.mIsWebSet;
        int i2 = sFlagA + 49;
        sFlagB = i2 % 128;
        if (i2 % 2 == 0) {
            return z;
        }
        int length = ((Object[]) null).length;
        return z;
    }

    /**
     * Changes only the in-memory flag; it is not stored until save or a later storePersist call.
     */
    public void setIsWebSet(final boolean bool) {
        int i = sFlagB + 29;
        sFlagA = i % 128;
        int i1 = i % 2;
        this.mIsWebSet = bool;
        int i2 = sFlagA + 69;
        sFlagB = i2 % 128;
        int i3 = i2 % 2;
    }

    public boolean isWorkstationSet() {
        boolean z;
        int i = sFlagB + 1;
        sFlagA = i % 128;
        if (i % 2 != 0) {
            z = this.mIsWorkstationSet;
        } else {
            z = this.mIsWorkstationSet;
            ((ServerOobRpConfigTopLevelV2) null).superHashCode();
        }
        int i1 = sFlagB + 89;
        sFlagA = i1 % 128;
        int i2 = i1 % 2;
        return z;
    }

    /**
     * Like setIsWebSet, this changes memory only, and save is needed to store the value.
     */
    public void setIsWorkstationSet(final boolean bool) {
        int i = sFlagA + 39;
        sFlagB = i % 128;
        int i1 = i % 2;
        this.mIsWorkstationSet = bool;
        int i2 = sFlagA + 33;
        sFlagB = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Equal only for the same runtime class with equal superclass state and equal flags. Because
     * of the getClass comparison, a subclass instance is unequal even when its data matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o != null) {
                int i = sFlagB + 121;
                sFlagA = i % 128;
                int i1 = i % 2;
                if (getClass() == o.getClass()) {
                    ServerOobRpConfigTopLevelV2 that = (ServerOobRpConfigTopLevelV2) o;
                    boolean isEquals = new EqualsBuilder()
                            .appendSuper(super.equals(o))
                            .append(mIsWebSet, that.mIsWebSet)
                            .append(mIsWorkstationSet, that.mIsWorkstationSet)
                            .isEquals();
                    int i2 = sFlagB + 9;
                    sFlagA = i2 % 128;
                    if (i2 % 2 == 0) {
                        int length = ((Object[]) null).length;
                    }
                    return isEquals;
                }
            }
            int i = sFlagB + 21;
            sFlagA = i % 128;
            int i1 = i % 2;
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal objects hash alike: the superclass hash
        // goes in first, then the two flags, using the commons-lang seed 17 and multiplier 37.
        int hashCode = new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(mIsWebSet)
                .append(mIsWorkstationSet)
                .toHashCode();
        int i = sFlagB + 95;
        sFlagA = i % 128;
        int i1 = i % 2;
        return hashCode;
    }

    /**
     * Writes each flag as a boolean settings entry under its TopLevel-prefixed key; the superclass
     * data is saved separately.
     */
    private void storePersist(final Context context) {
        int i = sFlagA + 57;
        sFlagB = i % 128;
        if (i % 2 != 0) {
            HyprPrefs.setSettingsParam(context, getPrefsKeyIsWebSet(), mIsWebSet);
            HyprPrefs.setSettingsParam(context, getPrefsKeyIsWorkstationSet(), mIsWorkstationSet);
            int i1 = 71 / 0;
        } else {
            HyprPrefs.setSettingsParam(context, getPrefsKeyIsWebSet(), mIsWebSet);
            HyprPrefs.setSettingsParam(context, getPrefsKeyIsWorkstationSet(), mIsWorkstationSet);
        }
        int i1 = sFlagA + 83;
        sFlagB = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * Removes both flag entries; the superclass record is not touched here.
     */
    private void deletePersist(final Context context) {
        int i = sFlagA + 103;
        sFlagB = i % 128;
        if (i % 2 != 0) {
            HyprPrefs.deleteSettingsParam(context, getPrefsKeyIsWebSet());
            HyprPrefs.deleteSettingsParam(context, getPrefsKeyIsWorkstationSet());
            ((ServerOobRpConfigTopLevelV2) null).superHashCode();
        } else {
            HyprPrefs.deleteSettingsParam(context, getPrefsKeyIsWebSet());
            HyprPrefs.deleteSettingsParam(context, getPrefsKeyIsWorkstationSet());
        }
    }

    /**
     * When a key is missing, the default is true if sFlagB + 7 is even and false otherwise. For
     * example, sFlagB of 1 gives 8, so both defaults are true.
     */
    private void restorePersist(final Context context) {
        int i = sFlagB + 7;
        sFlagA = i % 128;
        if (i % 2 == 0) {
            mIsWebSet = HyprPrefs.getSettingsParam(context, getPrefsKeyIsWebSet(), true);
            mIsWorkstationSet = HyprPrefs.getSettingsParam(context, getPrefsKeyIsWorkstationSet(), true);
        } else {
            mIsWebSet = HyprPrefs.getSettingsParam(context, getPrefsKeyIsWebSet(), false);
            mIsWorkstationSet = HyprPrefs.getSettingsParam(context, getPrefsKeyIsWorkstationSet(), false);
        }
        int i1 = sFlagA + 81;
        sFlagB = i1 % 128;
        if (i1 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Gives "TopLevelIsWebSet"; the store, restore and delete methods all build the key through
     * this method, so they stay on one entry.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private String getPrefsKeyIsWebSet() {
        int i = sFlagA + 57;
        sFlagB = i % 128;
        int i1 = i % 2;
        int i2 = sFlagB + 33;
        sFlagA = i2 % 128;
        int i3 = i2 % 2;
        return TOP_LEVEL_DB_ID + "IsWebSet";
    }

    @SuppressWarnings("SpellCheckingInspection")
    private String getPrefsKeyIsWorkstationSet() {
        int i = sFlagA + 109;
        sFlagB = i % 128;
        if (i % 2 != 0) {
            int i1 = 80 / 0;
        }
        return TOP_LEVEL_DB_ID + "IsWorkstationSet";
    }

    /**
     * Returns the superclass hash alone, without the two flags that this class's hashCode adds.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

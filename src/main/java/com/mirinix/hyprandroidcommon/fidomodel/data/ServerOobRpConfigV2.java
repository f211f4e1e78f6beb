/*
 * Holds one server-side display configuration: three colors, theme, logo URL, EULA, support
 * address, many screen texts and three workstation/VDI flags. It can also keep a copy of that
 * configuration in per-user settings through HyprPrefs. An instance comes from JSON through the
 * SerializedName keys, from storage through the Context-and-user constructor, or by copying
 * another config or a registration-start payload; the last two write every field to storage at
 * once. Setters change memory only, save writes all keys, and delete clears both memory and
 * storage. Each stored key is the user prefix from getDbPrefix plus a fixed suffix, so one device
 * keeps a separate config per user name.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * This data model object holds the server's OOB RP (i.e. customer) configuration data, update-able from the authenticator.
 */
public class ServerOobRpConfigV2 extends BaseJsonObject {

    /**
     * Java serialization compares this tag when it reads a stored instance back. Changing it makes
     * forms written under the old value unreadable.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Colors are stored exactly as received, as "#RRGGBB" or "#RRGGBBAA". The color getters
     * reorder the nine-character form on read, and the copy methods return this raw text so a
     * value is never reordered twice.
     */
    @Expose
    @SerializedName("primaryColor")
    private String mColorPrimary;
    @Expose
    @SerializedName("secondaryColor")
    private String mColorSecondary;
    @Expose
    @SerializedName("tertiaryColor")
    private String mColorTertiary;

    /**
     * Theme is copied, persisted and compared as opaque text; nothing here checks its value.
     */
    @Expose
    @SerializedName("theme")
    private String mTheme;

    /**
     * The JSON key is customerLogoUrl but the stored key suffix is CustomerLogo. The
     * registration-start constructor fills this field from the device config's logo URL.
     */
    @Expose
    @SerializedName("customerLogoUrl")
    private String mCustomerLogo;

    /**
     * The registration-start constructor does not set the default EULA, so on that path it stays
     * empty and the empty value is stored.
     */
    @Expose
    @SerializedName("defaultEula")
    private String mDefaultEula;

    /**
     * The registration-start path takes the support address from the device section; no format
     * check is made anywhere here.
     */
    @Expose
    @SerializedName("supportEmail")
    private String mSupportEmail;

    /**
     * The success title and message are among the few texts the registration-start constructor
     * sets. The other screen texts come only from JSON, a copied config, setters or storage.
     */
    @Expose
    @SerializedName("successRegistrationTitle")
    private String mSuccessRegistrationTitle;

    @Expose
    @SerializedName("successRegistrationMsg")
    private String mSuccessRegistrationMsg;

    /**
     * The six main-screen texts, from here down to the long welcome text, each have their own JSON
     * key, stored key and getter/setter pair. A new field of this kind also needs entries in init,
     * the copy constructor, equals, hashCode and all three persist methods.
     */
    @Expose
    @SerializedName("mainWorkstationTitle")
    private String mMainWorkstationTitle;

    @Expose
    @SerializedName("mainWorkstationUnlockText")
    private String mMainWorkstationUnlockText;

    @Expose
    @SerializedName("mainWorkstationAddText")
    private String mMainWorkstationAddText;

    @Expose
    @SerializedName("mainTapUnlockWorkstationText")
    private String mMainTapUnlockWorkstationText;

    @Expose
    @SerializedName("loggedInWelcomeTextShort")
    private String mLoggedInWelcomeTextShort;

    @Expose
    @SerializedName("loggedInWelcomeTextLong")
    private String mLoggedInWelcomeTextLong;

    @Expose
    @SerializedName("deleteWorkstationTitleText")
    private String mDeleteWorkstationTitleText;

    @Expose
    @SerializedName("deleteWorkstationText1")
    private String mDeleteWorkstationText1;

    @Expose
    @SerializedName("deleteWorkstationText2")
    private String mDeleteWorkstationText2;

    @Expose
    @SerializedName("pairingWorkstationTitleText")
    private String mPairingWorkstationTitleText;

    /**
     * pairingWorkstationText and its numbered variants 1 and 2 are three separate keys; the
     * unnumbered one is not an alias for either.
     */
    @Expose
    @SerializedName("pairingWorkstationText")
    private String mPairingWorkstationText;

    @Expose
    @SerializedName("pairingWorkstationText1")
    private String mPairingWorkstationText1;

    @Expose
    @SerializedName("pairingWorkstationText2")
    private String mPairingWorkstationText2;

    @Expose
    @SerializedName("manageWorkstationsTitleText")
    private String mManageWorkstationsTitleText;

    @Expose
    @SerializedName("manageNoWorkstationsText")
    private String mManageNoWorkstationsText;

    /**
     * There are three unlocking texts, numbered 1 to 3, and each is persisted under its own key
     * suffix.
     */
    @Expose
    @SerializedName("unlockingWorkstationText1")
    private String mUnlockingWorkstationText1;

    @Expose
    @SerializedName("unlockingWorkstationText2")
    private String mUnlockingWorkstationText2;

    @Expose
    @SerializedName("unlockingWorkstationText3")
    private String mUnlockingWorkstationText3;

    //mainHeaderTitleText
    @Expose
    @SerializedName("mainHeaderTitleText")
    private String mMainHeaderTitleText;

    /**
     * The subtitle pairs with the header title above it. The registration-start constructor fills
     * both from the device config.
     */
    @Expose
    @SerializedName("mainHeaderSubtitleText")
    private String mMainHeaderSubtitleText;

    //transactionTitleText
    @Expose
    @SerializedName("transactionTitleText")
    private String mTransactionTitleText;

    //transactionSubtitleText
    @Expose
    @SerializedName("transactionSubtitleText")
    private String mTransactionSubtitleText;

    //transactionConfirmationText
    @Expose
    @SerializedName("transactionConfirmationText")
    private String mTransactionConfirmationText;

    //workstationLoginEnabled
    @Expose
    @SerializedName("workstationLoginEnabled")
    private boolean mWorkstationLoginEnabled;

    //workstationEnforcesUserPresence
    @Expose
    @SerializedName("workstationEnforcesUserPresence")
    private boolean mWorkstationEnforcesUserPresence;

    //vdiEnabled
    @Expose
    @SerializedName("vdiEnabled")
    private boolean mVdiEnabled;

    ////////////////////////////////////////////////////////////////

    public ServerOobRpConfigV2() {
        // Sets every String field to empty, so an instance built this way returns "" rather than
        // null for keys it never receives. This includes a JSON reader that uses this constructor
        // and a JSON body that omits those keys.
        init();
    }

    /**
     * Loads the config last saved for userName and writes nothing back.
     */
    public ServerOobRpConfigV2(Context ctx, String userName) {
        // restorePersist assigns all 35 fields, so these defaults are overwritten. For a key that
        // was never stored, the value comes from the fallback passed to getSettingsParam.
        init();
        restorePersist(ctx, userName);
    }

    /**
     * Copies all 35 fields of cfg and then persists them under userName, so building the object
     * also overwrites that user's stored config. cfg must be non-null. If cfg was restored for a
     * different user, this duplicates that config onto the second user.
     */
    public ServerOobRpConfigV2(Context ctx, String userName, ServerOobRpConfigV2 cfg) {
        init();

        // Uses the copy methods rather than the color getters. The getter would turn "#11223380"
        // into "#80112233", and storing that would make the next read reorder it again, into
        // "#33801122".
        mColorPrimary = cfg.copyColorPrimary();
        mColorSecondary = cfg.copyColorSecondary();
        mColorTertiary = cfg.copyColorTertiary();

        // Theme, EULA and the main, delete, pairing, manage, unlocking and transaction texts are
        // copied here but never taken from a registration-start payload.
        mTheme = cfg.getTheme();

        mCustomerLogo = cfg.getCustomerLogo();
        mDefaultEula = cfg.getDefaultEula();
        mSupportEmail = cfg.getSupportEmail();

        mSuccessRegistrationTitle = cfg.getSuccessRegistrationTitle();
        mSuccessRegistrationMsg = cfg.getSuccessRegistrationMsg();

        mMainWorkstationTitle = cfg.getMainWorkstationTitle();
        mMainWorkstationUnlockText = cfg.getMainWorkstationUnlockText();
        mMainWorkstationAddText = cfg.getMainWorkstationAddText();
        mMainTapUnlockWorkstationText = cfg.getMainTapUnlockWorkstationText();
        mLoggedInWelcomeTextShort = cfg.getLoggedInWelcomeTextShort();
        mLoggedInWelcomeTextLong = cfg.getLoggedInWelcomeTextLong();

        mDeleteWorkstationTitleText = cfg.getDeleteWorkstationTitleText();
        mDeleteWorkstationText1 = cfg.getDeleteWorkstationText1();
        mDeleteWorkstationText2 = cfg.getDeleteWorkstationText2();

        mPairingWorkstationTitleText = cfg.getPairingWorkstationTitleText();
        mPairingWorkstationText = cfg.getPairingWorkstationText();
        mPairingWorkstationText1 = cfg.getPairingWorkstationText1();
        mPairingWorkstationText2 = cfg.getPairingWorkstationText2();

        mManageWorkstationsTitleText = cfg.getManageWorkstationsTitleText();
        mManageNoWorkstationsText = cfg.getManageNoWorkstationsText();

        mUnlockingWorkstationText1 = cfg.getUnlockingWorkstationText1();
        mUnlockingWorkstationText2 = cfg.getUnlockingWorkstationText2();
        mUnlockingWorkstationText3 = cfg.getUnlockingWorkstationText3();

        mMainHeaderTitleText = cfg.getMainHeaderTitleText();
        mMainHeaderSubtitleText = cfg.getMainHeaderSubtitleText();

        mTransactionTitleText = cfg.getTransactionTitleText();
        mTransactionSubtitleText = cfg.getTransactionSubtitleText();
        mTransactionConfirmationText = cfg.getTransactionConfirmationText();

        // The flags are copied too. equals and hashCode include them, so the new object equals cfg
        // field for field.
        mWorkstationLoginEnabled = cfg.isWorkstationLoginEnabled();
        mWorkstationEnforcesUserPresence = cfg.isWorkstationEnforcesUserPresence();
        mVdiEnabled = cfg.isVdiEnabled();

        // Runs after every field is set. Every key for userName is replaced, including keys that
        // now hold empty strings.
        storePersist(ctx, userName);
    }

    /**
     * Builds a config from a registration-start payload and persists it. The colors, logo, success
     * texts, header texts and support address come from the device section, and the three flags
     * come from the workstation section. All other fields keep their empty init values, and
     * storePersist then writes those empties over whatever this user had stored.
     */
    public ServerOobRpConfigV2(Context ctx, String userName, AsyncRegStartRespPayload regStart) {
        init();

        // Neither section is null-checked. regStart, its rp config and both sections must be
        // present, or this throws before anything is stored.
        AsyncRpConfigDevice devCfg = regStart.getRpConfig().getDevice();
        AsyncRpConfigWorkstation wsCfg = regStart.getRpConfig().getWorkstation();

        // Takes the raw color text as the device config supplies it, keeping the raw-storage rule
        // the color getters rely on.
        mColorPrimary = devCfg.copyColorPrimary();
        mColorSecondary = devCfg.copyColorSecondary();
        mColorTertiary = devCfg.copyColorTertiary();

        // The device config's logo URL fills the customer logo field, matching the customerLogoUrl
        // JSON key.
        mCustomerLogo = devCfg.getCustomerLogoUrl();
        mSuccessRegistrationTitle = devCfg.getSuccessRegistrationTitle();
        mSuccessRegistrationMsg = devCfg.getSuccessRegistrationMsg();

        mMainHeaderTitleText = devCfg.getMainHeaderTitleText();
        mMainHeaderSubtitleText = devCfg.getMainHeaderSubtitleText();

        mSupportEmail = devCfg.getSupportEmail();

        // Login, user presence and VDI map one to one onto the three boolean fields.
        mWorkstationLoginEnabled = wsCfg.isLoginEnabled();
        mWorkstationEnforcesUserPresence = wsCfg.isEnforcesUserPresence();
        mVdiEnabled = wsCfg.isVdiEnabled();

        // After this constructor returns, restorePersist for the same user reads back these
        // values, including the empty ones.
        storePersist(ctx, userName);
    }

    /**
     * Resets memory only: strings become "" and flags become false. Every constructor and delete
     * call it.
     */
    private void init() {
        // Uses "" rather than null so the getters and the TextUtils checks in the color getters
        // see a defined value. equals treats "" and null as different, so a config holding
        // explicit nulls does not equal a fresh one.
        mColorPrimary = "";
        mColorSecondary = "";
        mColorTertiary = "";

        mTheme = "";

        mCustomerLogo = "";
        mDefaultEula = "";
        mSupportEmail = "";

        mSuccessRegistrationTitle = "";
        mSuccessRegistrationMsg = "";

        mMainWorkstationTitle = "";
        mMainWorkstationUnlockText = "";
        mMainWorkstationAddText = "";
        mMainTapUnlockWorkstationText = "";
        mLoggedInWelcomeTextShort = "";
        mLoggedInWelcomeTextLong = "";

        mDeleteWorkstationTitleText = "";
        mDeleteWorkstationText1 = "";
        mDeleteWorkstationText2 = "";

        mPairingWorkstationTitleText = "";
        mPairingWorkstationText = "";
        mPairingWorkstationText1 = "";
        mPairingWorkstationText2 = "";

        mManageWorkstationsTitleText = "";
        mManageNoWorkstationsText = "";

        mUnlockingWorkstationText1 = "";
        mUnlockingWorkstationText2 = "";
        mUnlockingWorkstationText3 = "";

        //mainHeaderTitleText
        mMainHeaderTitleText = "";
        mMainHeaderSubtitleText = "";

        //transactionTitleText
        mTransactionTitleText = "";

        //transactionSubtitleText
        mTransactionSubtitleText = "";

        //transactionConfirmationText
        mTransactionConfirmationText = "";

        //workstationLoginEnabled
        mWorkstationLoginEnabled = false;

        //workstationEnforcesUserPresence
        mWorkstationEnforcesUserPresence = false;

        //vdiEnabled
        mVdiEnabled = false;
    }

    //////////////////////////////////////////////////////////////////////////////

    public void save(Context ctx, String userName) {
        // Writes all 35 fields for userName. Call it after setters, which change memory only.
        storePersist(ctx, userName);
    }

    /**
     * Returns this object to its init values and removes every stored key for userName.
     */
    public void delete(Context ctx, String userName) {
        // Memory is reset before the keys are removed, so afterwards this object holds the same
        // values as a fresh no-arg instance.
        init();
        // Removes the same 35 keys storePersist writes. Other users' keys have a different prefix
        // and are untouched.
        deletePersist(ctx, userName);
    }

    ////////////////////////////////////////////////////////////////

    public String getColorPrimary() {

        // TextUtils.isEmpty is true for both null and "", so either case falls through to the ""
        // result; callers test for empty, not null.
        if (!TextUtils.isEmpty(mColorPrimary)) {
            // Nine characters means "#RRGGBBAA", and the last two digits move to the front. For
            // example, "#11223380" becomes "#80112233", the #AARRGGBB order Android color parsing
            // accepts. substring(1, 7) assumes the first character is the '#' and skips it.
            if (mColorPrimary.length() == 9) {
                // #RRGGBBAA -> #AARRGGBB
                return "#" + mColorPrimary.substring(7, 9) + mColorPrimary.substring(1, 7);
            } else if (mColorPrimary.length() == 7) {
                // Seven characters means "#RRGGBB", which has no alpha digits and is returned
                // unchanged.
                return mColorPrimary;
            }
        }

        // Any other length, such as "#FFF", returns "". The raw text stays stored, and
        // copyColorPrimary still returns it.
        return "";
    }

    /**
     * Returns the raw stored text without reordering, so the color survives copying unchanged.
     */
    public String copyColorPrimary() {
        return mColorPrimary;
    }

    public void setColorPrimary(String colorPrimary) {
        // No validation: any string, including null or one of the wrong length, is kept, and the
        // getter then returns "" for it. The change stays in memory until save.
        mColorPrimary = colorPrimary;
    }

    ////////////////////////////////////////////////////////////////

    public String getColorSecondary() {

        // Follows the same rules as getColorPrimary: null or empty gives "", nine characters move
        // the alpha digits to the front, seven are returned as is, and other lengths give "".
        if (!TextUtils.isEmpty(mColorSecondary)) {
            // For example, "#AABBCC40" becomes "#40AABBCC".
            if (mColorSecondary.length() == 9) {
                // #RRGGBBAA -> #AARRGGBB
                return "#" + mColorSecondary.substring(7, 9) + mColorSecondary.substring(1, 7);
            } else if (mColorSecondary.length() == 7) {
                return mColorSecondary;
            }
        }

        return "";
    }

    /**
     * Raw form for copying; see copyColorPrimary.
     */
    public String copyColorSecondary() {
        return mColorSecondary;
    }

    public void setColorSecondary(String colorSecondary) {
        mColorSecondary = colorSecondary;
    }

    ////////////////////////////////////////////////////////////////

    public String getColorTertiary() {

        // Follows the same length rules as the other two color getters.
        if (!TextUtils.isEmpty(mColorTertiary)) {
            // For example, "#000000FF" becomes "#FF000000".
            if (mColorTertiary.length() == 9) {
                // #RRGGBBAA -> #AARRGGBB
                return "#" + mColorTertiary.substring(7, 9) + mColorTertiary.substring(1, 7);
            } else if (mColorTertiary.length() == 7) {
                return mColorTertiary;
            }
        }

        return "";
    }

    /**
     * Raw form for copying; see copyColorPrimary.
     */
    public String copyColorTertiary() {
        return mColorTertiary;
    }

    public void setColorTertiary(String colorTertiary) {
        mColorTertiary = colorTertiary;
    }

    ////////////////////////////////////////////////////////////////

    public String getTheme() {
        // Returned as stored, with no defaulting beyond what init sets.
        return mTheme;
    }

    public void setTheme(String theme) {
        mTheme = theme;
    }

    ////////////////////////////////////////////////////////////////

    public String getCustomerLogo() {
        return mCustomerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        mCustomerLogo = customerLogo;
    }

    ////////////////////////////////////////////////////////////////

    public String getDefaultEula() {
        return mDefaultEula;
    }

    public void setDefaultEula(String defaultEula) {
        mDefaultEula = defaultEula;
    }

    ////////////////////////////////////////////////////////////////

    public String getSupportEmail() {
        return mSupportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        mSupportEmail = supportEmail;
    }

    ////////////////////////////////////////////////////////////////

    public String getSuccessRegistrationTitle() {
        return mSuccessRegistrationTitle;
    }

    public void setSuccessRegistrationTitle(String payload) {
        // Like the other text setters, this changes memory only; save or a persisting constructor
        // writes it.
        mSuccessRegistrationTitle = payload;
    }

    ////////////////////////////////////////////////////////////////

    public String getSuccessRegistrationMsg() {
        return mSuccessRegistrationMsg;
    }

    public void setSuccessRegistrationMsg(String payload) {
        mSuccessRegistrationMsg = payload;
    }

    ////////////////////////////////////////////////////////////////

    public String getMainWorkstationTitle() {
        return mMainWorkstationTitle;
    }

    public void setMainWorkstationTitle(String txt) {
        mMainWorkstationTitle = txt;
    }

    ////////////////////////////////////////////////////////////////

    public String getMainWorkstationUnlockText() {
        return mMainWorkstationUnlockText;
    }

    public void setMainWorkstationUnlockText(String txt) {
        mMainWorkstationUnlockText = txt;
    }

    ////////////////////////////////////////////////////////////////

    public String getMainWorkstationAddText() {
        return mMainWorkstationAddText;
    }

    public void setMainWorkstationAddText(String txt) {
        mMainWorkstationAddText = txt;
    }

    ////////////////////////////////////////////////////////////////

    public String getMainTapUnlockWorkstationText() {
        return mMainTapUnlockWorkstationText;
    }

    public void setMainTapUnlockWorkstationText(String txt) {
        mMainTapUnlockWorkstationText = txt;
    }

    ////////////////////////////////////////////////////////////////

    public String getLoggedInWelcomeTextShort() {
        return mLoggedInWelcomeTextShort;
    }

    public void setLoggedInWelcomeTextShort(String txt) {
        mLoggedInWelcomeTextShort = txt;
    }

    ////////////////////////////////////////////////////////////////

    public String getLoggedInWelcomeTextLong() {
        return mLoggedInWelcomeTextLong;
    }

    public void setLoggedInWelcomeTextLong(String txt) {
        mLoggedInWelcomeTextLong = txt;
    }

    ////////////////////////////////////////////////////////////////

    public String getDeleteWorkstationTitleText() {
        return mDeleteWorkstationTitleText;
    }

    public void setDeleteWorkstationTitleText(String txt) {
        mDeleteWorkstationTitleText = txt;
    }

    ////////////////////////////////////////////////////////////////

    public String getDeleteWorkstationText1() {
        return mDeleteWorkstationText1;
    }

    public void setDeleteWorkstationText1(String txt) {
        mDeleteWorkstationText1 = txt;
    }

    ////////////////////////////////////////////////////////////////

    public String getDeleteWorkstationText2() {
        return mDeleteWorkstationText2;
    }

    public void setDeleteWorkstationText2(String txt) {
        mDeleteWorkstationText2 = txt;
    }

    ////////////////////////////////////////////////////////////////

    public String getPairingWorkstationTitleText() {
        return mPairingWorkstationTitleText;
    }

    public void setPairingWorkstationTitleText(String txt) {
        mPairingWorkstationTitleText = txt;
    }

    ////////////////////////////////////////////////////////////////

    public String getPairingWorkstationText() {
        return mPairingWorkstationText;
    }

    public void setPairingWorkstationText(String txt) {
        mPairingWorkstationText = txt;
    }

    ////////////////////////////////////////////////////////////////

    public String getPairingWorkstationText1() {
        return mPairingWorkstationText1;
    }

    public void setPairingWorkstationText1(String txt) {
        mPairingWorkstationText1 = txt;
    }

    ////////////////////////////////////////////////////////////////

    public String getPairingWorkstationText2() {
        return mPairingWorkstationText2;
    }

    public void setPairingWorkstationText2(String txt) {
        mPairingWorkstationText2 = txt;
    }

    ////////////////////////////////////////////////////////////////

    public String getManageWorkstationsTitleText() {
        return mManageWorkstationsTitleText;
    }

    public void setManageWorkstationsTitleText(String txt) {
        mManageWorkstationsTitleText = txt;
    }

    ////////////////////////////////////////////////////////////////

    public String getManageNoWorkstationsText() {
        return mManageNoWorkstationsText;
    }

    public void setManageNoWorkstationsText(String txt) {
        mManageNoWorkstationsText = txt;
    }

    ///////////////////////////////////////////////////////////////////

    public String getUnlockingWorkstationText1() { return mUnlockingWorkstationText1;}

    public void setUnlockingWorkstationText1(String txt) { mUnlockingWorkstationText1 = txt;}

    ///////////////////////////////////////////////////////////////////

    public String getUnlockingWorkstationText2() { return mUnlockingWorkstationText2;}

    public void setUnlockingWorkstationText2(String txt) { mUnlockingWorkstationText2 = txt;}

    ///////////////////////////////////////////////////////////////////

    public String getUnlockingWorkstationText3() { return mUnlockingWorkstationText3;}

    public void setUnlockingWorkstationText3(String txt) { mUnlockingWorkstationText3 = txt;}

    ///////////////////////////////////////////////////////////////////

    public String getMainHeaderTitleText() { return mMainHeaderTitleText;}

    /**
     * The registration-start constructor also sets this field from the device config.
     */
    public void setMainHeaderTitleText(String txt) { mMainHeaderTitleText = txt;}

    ///////////////////////////////////////////////////////////////////

    public String getMainHeaderSubtitleText() { return mMainHeaderSubtitleText;}

    public void setMainHeaderSubtitleText(String txt) { mMainHeaderSubtitleText = txt;}

    ///////////////////////////////////////////////////////////////////

    public String getTransactionTitleText() { return mTransactionTitleText;}

    public void setTransactionTitleText(String txt) { mTransactionTitleText = txt;}

    ///////////////////////////////////////////////////////////////////

    public String getTransactionSubtitleText() { return mTransactionSubtitleText;}

    public void setTransactionSubtitleText(String txt) { mTransactionSubtitleText = txt;}

    ///////////////////////////////////////////////////////////////////

    public String getTransactionConfirmationText() { return mTransactionConfirmationText;}

    public void setTransactionConfirmationText(String txt) { mTransactionConfirmationText = txt;}

    ///////////////////////////////////////////////////////////////////

    public boolean isWorkstationLoginEnabled() { return mWorkstationLoginEnabled; }

    /**
     * Memory only; save persists it.
     */
    public void setWorkstationLoginEnabled(boolean workstationLoginEnabled) { mWorkstationLoginEnabled = workstationLoginEnabled;}

    ///////////////////////////////////////////////////////////////////

    public boolean isWorkstationEnforcesUserPresence() { return mWorkstationEnforcesUserPresence; }

    /**
     * Memory only; save persists it.
     */
    public void setWorkstationEnforcesUserPresence(boolean workstationEnforcesUP) {mWorkstationEnforcesUserPresence = workstationEnforcesUP;}

    ///////////////////////////////////////////////////////////////////

    public boolean isVdiEnabled() { return mVdiEnabled; }

    /**
     * Memory only, unlike the overload below, which also writes storage.
     */
    public void setVdiEnabled(boolean vdiEnabled) { mVdiEnabled = vdiEnabled;}

    /**
     * Updates the flag and persists only the VDI key for userName, leaving the other stored keys
     * as they were.
     */
    public void setVdiEnabled(Context context, String userName, boolean vdiEnabled) {
        mVdiEnabled = vdiEnabled;
        // Uses the same key builder as storePersist and restorePersist, so a later restore for
        // this user sees the new flag.
        HyprPrefs.setSettingsParam(context, getPrefsKeyVdiEnabled(userName), vdiEnabled);
    }

    ////////////////////////////////////////////////////////////////////////////

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class rather than instanceof, so a subclass instance never equals one
        // of this class even with the same fields.
        if (o == null || getClass() != o.getClass()) return false;
        ServerOobRpConfigV2 that = (ServerOobRpConfigV2) o;
        // Compares all 35 fields, with colors in raw form. So "#11223380" and "#80112233" differ,
        // even though the second is what getColorPrimary returns for the first. Keep this list in
        // step with hashCode when adding a field.
        return new EqualsBuilder()
                .append(mWorkstationLoginEnabled, that.mWorkstationLoginEnabled)
                .append(mWorkstationEnforcesUserPresence, that.mWorkstationEnforcesUserPresence)
                .append(mVdiEnabled, that.mVdiEnabled)
                .append(mColorPrimary, that.mColorPrimary)
                .append(mColorSecondary, that.mColorSecondary)
                .append(mColorTertiary, that.mColorTertiary)
                .append(mTheme, that.mTheme)
                .append(mCustomerLogo, that.mCustomerLogo)
                .append(mDefaultEula, that.mDefaultEula)
                .append(mSupportEmail, that.mSupportEmail)
                .append(mSuccessRegistrationTitle, that.mSuccessRegistrationTitle)
                .append(mSuccessRegistrationMsg, that.mSuccessRegistrationMsg)
                .append(mMainWorkstationTitle, that.mMainWorkstationTitle)
                .append(mMainWorkstationUnlockText, that.mMainWorkstationUnlockText)
                .append(mMainWorkstationAddText, that.mMainWorkstationAddText)
                .append(mMainTapUnlockWorkstationText, that.mMainTapUnlockWorkstationText)
                .append(mLoggedInWelcomeTextShort, that.mLoggedInWelcomeTextShort)
                .append(mLoggedInWelcomeTextLong, that.mLoggedInWelcomeTextLong)
                .append(mDeleteWorkstationTitleText, that.mDeleteWorkstationTitleText)
                .append(mDeleteWorkstationText1, that.mDeleteWorkstationText1)
                .append(mDeleteWorkstationText2, that.mDeleteWorkstationText2)
                .append(mPairingWorkstationTitleText, that.mPairingWorkstationTitleText)
                .append(mPairingWorkstationText, that.mPairingWorkstationText)
                .append(mPairingWorkstationText1, that.mPairingWorkstationText1)
                .append(mPairingWorkstationText2, that.mPairingWorkstationText2)
                .append(mManageWorkstationsTitleText, that.mManageWorkstationsTitleText)
                .append(mManageNoWorkstationsText, that.mManageNoWorkstationsText)
                .append(mUnlockingWorkstationText1, that.mUnlockingWorkstationText1)
                .append(mUnlockingWorkstationText2, that.mUnlockingWorkstationText2)
                .append(mUnlockingWorkstationText3, that.mUnlockingWorkstationText3)
                .append(mMainHeaderTitleText, that.mMainHeaderTitleText)
                .append(mMainHeaderSubtitleText, that.mMainHeaderSubtitleText)
                .append(mTransactionTitleText, that.mTransactionTitleText)
                .append(mTransactionSubtitleText, that.mTransactionSubtitleText)
                .append(mTransactionConfirmationText, that.mTransactionConfirmationText)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same 35 fields that equals compares, so equal configs get equal hashes. 17
        // and 37 are the builder's odd seed and multiplier.
        return new HashCodeBuilder(17, 37)
                .append(mColorPrimary)
                .append(mColorSecondary)
                .append(mColorTertiary)
                .append(mTheme)
                .append(mCustomerLogo)
                .append(mDefaultEula)
                .append(mSupportEmail)
                .append(mSuccessRegistrationTitle)
                .append(mSuccessRegistrationMsg)
                .append(mMainWorkstationTitle)
                .append(mMainWorkstationUnlockText)
                .append(mMainWorkstationAddText)
                .append(mMainTapUnlockWorkstationText)
                .append(mLoggedInWelcomeTextShort)
                .append(mLoggedInWelcomeTextLong)
                .append(mDeleteWorkstationTitleText)
                .append(mDeleteWorkstationText1)
                .append(mDeleteWorkstationText2)
                .append(mPairingWorkstationTitleText)
                .append(mPairingWorkstationText)
                .append(mPairingWorkstationText1)
                .append(mPairingWorkstationText2)
                .append(mManageWorkstationsTitleText)
                .append(mManageNoWorkstationsText)
                .append(mUnlockingWorkstationText1)
                .append(mUnlockingWorkstationText2)
                .append(mUnlockingWorkstationText3)
                .append(mMainHeaderTitleText)
                .append(mMainHeaderSubtitleText)
                .append(mTransactionTitleText)
                .append(mTransactionSubtitleText)
                .append(mTransactionConfirmationText)
                .append(mWorkstationLoginEnabled)
                .append(mWorkstationEnforcesUserPresence)
                .append(mVdiEnabled)
                .toHashCode();
    }

    ////////////////////////////////////////////////////////////////////////////

    private void storePersist(Context ctx, String userName) {
        // Writes the raw color text, so a restore gives back exactly what was stored and the
        // getters reorder it only on read.
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyColorPrimary(userName), mColorPrimary);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyColorSecondary(userName), mColorSecondary);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyColorTertiary(userName), mColorTertiary);

        HyprPrefs.setSettingsParam(ctx, getPrefsKeyTheme(userName), mTheme);

        HyprPrefs.setSettingsParam(ctx, getPrefsKeyCustomerLogo(userName), mCustomerLogo);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyDefaultEula(userName), mDefaultEula);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeySupportEmail(userName), mSupportEmail);

        HyprPrefs.setSettingsParam(ctx, getPrefsKeySuccessRegistrationTitle(userName), mSuccessRegistrationTitle);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeySuccessRegistrationMsg(userName), mSuccessRegistrationMsg);

        HyprPrefs.setSettingsParam(ctx, getPrefsKeyMainWorkstationTitle(userName), mMainWorkstationTitle);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyMainWorkstationUnlockText(userName), mMainWorkstationUnlockText);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyMainWorkstationAddText(userName), mMainWorkstationAddText);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyMainTapUnlockWorkstationText(userName), mMainTapUnlockWorkstationText);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyLoggedInWelcomeTextShort(userName), mLoggedInWelcomeTextShort);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyLoggedInWelcomeTextLong(userName), mLoggedInWelcomeTextLong);

        HyprPrefs.setSettingsParam(ctx, getPrefsKeyDeleteWorkstationTitleText(userName), mDeleteWorkstationTitleText);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyDeleteWorkstationText1(userName), mDeleteWorkstationText1);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyDeleteWorkstationText2(userName), mDeleteWorkstationText2);

        HyprPrefs.setSettingsParam(ctx, getPrefsKeyPairingWorkstationTitleText(userName), mPairingWorkstationTitleText);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyPairingWorkstationText(userName), mPairingWorkstationText);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyPairingWorkstationText1(userName), mPairingWorkstationText1);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyPairingWorkstationText2(userName), mPairingWorkstationText2);

        HyprPrefs.setSettingsParam(ctx, getPrefsKeyManageWorkstationsTitleText(userName), mManageWorkstationsTitleText);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyManageNoWorkstationsText(userName), mManageNoWorkstationsText);

        HyprPrefs.setSettingsParam(ctx, getPrefsKeyUnlockingWorkstationText1(userName), mUnlockingWorkstationText1);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyUnlockingWorkstationText2(userName), mUnlockingWorkstationText2);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyUnlockingWorkstationText3(userName), mUnlockingWorkstationText3);

        HyprPrefs.setSettingsParam(ctx, getPrefsKeyMainHeaderTitleText(userName), mMainHeaderTitleText);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyMainHeaderSubtitleText(userName), mMainHeaderSubtitleText);

        HyprPrefs.setSettingsParam(ctx, getPrefsKeyTransactionTitleText(userName), mTransactionTitleText);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyTransactionSubtitleText(userName), mTransactionSubtitleText);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyTransactionConfirmationText(userName), mTransactionConfirmationText);

        // The flags go through the boolean overload of setSettingsParam; restorePersist reads them
        // back with a false fallback.
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyWorkstationLoginEnabled(userName), mWorkstationLoginEnabled);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyWorkstationEnforcesUserPresence(userName), mWorkstationEnforcesUserPresence);
        HyprPrefs.setSettingsParam(ctx, getPrefsKeyVdiEnabled(userName), mVdiEnabled);
    }

    private void deletePersist(Context ctx, String userName) {
        // Each removal uses the same key builder as the matching write. storePersist,
        // deletePersist and restorePersist must cover the same fields, or a key would linger or go
        // unread.
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyColorPrimary(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyColorSecondary(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyColorTertiary(userName) );

        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyTheme(userName) );

        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyCustomerLogo(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyDefaultEula(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeySupportEmail(userName) );

        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeySuccessRegistrationTitle(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeySuccessRegistrationMsg(userName) );

        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyMainWorkstationTitle(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyMainWorkstationUnlockText(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyMainWorkstationAddText(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyMainTapUnlockWorkstationText(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyLoggedInWelcomeTextShort(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyLoggedInWelcomeTextLong(userName) );

        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyDeleteWorkstationTitleText(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyDeleteWorkstationText1(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyDeleteWorkstationText2(userName) );

        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyPairingWorkstationTitleText(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyPairingWorkstationText(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyPairingWorkstationText1(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyPairingWorkstationText2(userName) );

        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyManageWorkstationsTitleText(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyManageNoWorkstationsText(userName) );

        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyUnlockingWorkstationText1(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyUnlockingWorkstationText2(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyUnlockingWorkstationText3(userName) );

        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyMainHeaderTitleText(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyMainHeaderSubtitleText(userName) );

        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyTransactionTitleText(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyTransactionSubtitleText(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyTransactionConfirmationText(userName) );

        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyWorkstationLoginEnabled(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyWorkstationEnforcesUserPresence(userName) );
        HyprPrefs.deleteSettingsParam( ctx, getPrefsKeyVdiEnabled(userName) );
    }

    private void restorePersist(Context ctx, String userName) {
        // Reads each string with "" as the fallback, matching init. A user with nothing stored
        // therefore gets a fresh instance's values, provided getSettingsParam returns the fallback
        // for missing keys.
        mColorPrimary = HyprPrefs.getSettingsParam(ctx, getPrefsKeyColorPrimary(userName), "");
        mColorSecondary = HyprPrefs.getSettingsParam(ctx, getPrefsKeyColorSecondary(userName), "");
        mColorTertiary = HyprPrefs.getSettingsParam(ctx, getPrefsKeyColorTertiary(userName), "");

        mTheme = HyprPrefs.getSettingsParam(ctx, getPrefsKeyTheme(userName), "");

        mCustomerLogo = HyprPrefs.getSettingsParam(ctx, getPrefsKeyCustomerLogo(userName), "");
        mDefaultEula = HyprPrefs.getSettingsParam(ctx, getPrefsKeyDefaultEula(userName), "");
        mSupportEmail = HyprPrefs.getSettingsParam(ctx, getPrefsKeySupportEmail(userName), "");

        mSuccessRegistrationTitle = HyprPrefs.getSettingsParam(ctx, getPrefsKeySuccessRegistrationTitle(userName), "");
        mSuccessRegistrationMsg = HyprPrefs.getSettingsParam(ctx, getPrefsKeySuccessRegistrationMsg(userName), "");

        mMainWorkstationTitle = HyprPrefs.getSettingsParam(ctx, getPrefsKeyMainWorkstationTitle(userName), "");
        mMainWorkstationUnlockText = HyprPrefs.getSettingsParam(ctx, getPrefsKeyMainWorkstationUnlockText(userName), "");
        mMainWorkstationAddText = HyprPrefs.getSettingsParam(ctx, getPrefsKeyMainWorkstationAddText(userName), "");
        mMainTapUnlockWorkstationText = HyprPrefs.getSettingsParam(ctx, getPrefsKeyMainTapUnlockWorkstationText(userName), "");
        mLoggedInWelcomeTextShort = HyprPrefs.getSettingsParam(ctx, getPrefsKeyLoggedInWelcomeTextShort(userName), "");
        mLoggedInWelcomeTextLong = HyprPrefs.getSettingsParam(ctx, getPrefsKeyLoggedInWelcomeTextLong(userName), "");

        mDeleteWorkstationTitleText = HyprPrefs.getSettingsParam(ctx, getPrefsKeyDeleteWorkstationTitleText(userName), "");
        mDeleteWorkstationText1 = HyprPrefs.getSettingsParam(ctx, getPrefsKeyDeleteWorkstationText1(userName), "");
        mDeleteWorkstationText2 = HyprPrefs.getSettingsParam(ctx, getPrefsKeyDeleteWorkstationText2(userName), "");

        mPairingWorkstationTitleText = HyprPrefs.getSettingsParam(ctx, getPrefsKeyPairingWorkstationTitleText(userName), "");
        mPairingWorkstationText = HyprPrefs.getSettingsParam(ctx, getPrefsKeyPairingWorkstationText(userName), "");
        mPairingWorkstationText1 = HyprPrefs.getSettingsParam(ctx, getPrefsKeyPairingWorkstationText1(userName), "");
        mPairingWorkstationText2 = HyprPrefs.getSettingsParam(ctx, getPrefsKeyPairingWorkstationText2(userName), "");

        mManageWorkstationsTitleText = HyprPrefs.getSettingsParam(ctx, getPrefsKeyManageWorkstationsTitleText(userName), "");
        mManageNoWorkstationsText = HyprPrefs.getSettingsParam(ctx, getPrefsKeyManageNoWorkstationsText(userName), "");

        mUnlockingWorkstationText1= HyprPrefs.getSettingsParam(ctx, getPrefsKeyUnlockingWorkstationText1(userName), "");
        mUnlockingWorkstationText2 = HyprPrefs.getSettingsParam(ctx, getPrefsKeyUnlockingWorkstationText2(userName), "");
        mUnlockingWorkstationText3 = HyprPrefs.getSettingsParam(ctx, getPrefsKeyUnlockingWorkstationText3(userName), "");

        mMainHeaderTitleText = HyprPrefs.getSettingsParam(ctx, getPrefsKeyMainHeaderTitleText(userName), "");
        mMainHeaderSubtitleText = HyprPrefs.getSettingsParam(ctx, getPrefsKeyMainHeaderSubtitleText(userName), "");

        mTransactionTitleText = HyprPrefs.getSettingsParam(ctx, getPrefsKeyTransactionTitleText(userName), "");
        mTransactionSubtitleText = HyprPrefs.getSettingsParam(ctx, getPrefsKeyTransactionSubtitleText(userName), "");
        mTransactionConfirmationText = HyprPrefs.getSettingsParam(ctx, getPrefsKeyTransactionConfirmationText(userName), "");

        // The flags fall back to false, matching init.
        mWorkstationLoginEnabled = HyprPrefs.getSettingsParam(ctx, getPrefsKeyWorkstationLoginEnabled(userName), false);
        mWorkstationEnforcesUserPresence = HyprPrefs.getSettingsParam(ctx, getPrefsKeyWorkstationEnforcesUserPresence(userName), false);
        mVdiEnabled = HyprPrefs.getSettingsParam(ctx, getPrefsKeyVdiEnabled(userName), false);
    }

    private String getDbPrefix(String userName) {
        // Builds the key prefix for one user. For example, "u1" gives
        // "u1_ServerOobCustomerConfig_PrefsKey", and the primary color key becomes
        // "u1_ServerOobCustomerConfig_PrefsKeyColorPrimary". A null userName becomes the text
        // "null" through string concatenation. Changing this text would leave every config stored
        // under the current prefix unread.
        return userName + "_" + "ServerOobCustomerConfig_PrefsKey";
    }

    private String getPrefsKeyColorPrimary(String userName) {
        // Suffixes are appended with no separator, so each must stay distinct from the other 34 or
        // two fields would share a storage key.
        return getDbPrefix(userName) + "ColorPrimary";
    }

    private String getPrefsKeyColorSecondary (String userName) {
        return getDbPrefix(userName) + "ColorSecondary";
    }

    private String getPrefsKeyColorTertiary (String userName) {
        return getDbPrefix(userName) + "ColorTertiary";
    }

    private String getPrefsKeyTheme(String userName) {
        return getDbPrefix(userName) + "Theme";
    }

    private String getPrefsKeyCustomerLogo(String userName) {
        return getDbPrefix(userName) + "CustomerLogo";
    }

    private String getPrefsKeyDefaultEula(String userName) {
        return getDbPrefix(userName) + "DefaultEula";
    }

    private String getPrefsKeySupportEmail(String userName) {
        return getDbPrefix(userName) + "SupportEmail";
    }

    private String getPrefsKeySuccessRegistrationTitle(String userName) {
        return getDbPrefix(userName) + "SuccessRegistrationTitle";
    }

    private String getPrefsKeySuccessRegistrationMsg(String userName) {
        return getDbPrefix(userName) + "SuccessRegistrationMsg";
    }

    private String getPrefsKeyMainWorkstationTitle(String userName) {
        // Renaming this suffix to match the others would leave values saved under the current key
        // unread.
        return getDbPrefix(userName) + "mMainWorkstationTitle"; // this stored key keeps the leading 'm'
    }

    private String getPrefsKeyMainWorkstationUnlockText(String userName) {
        return getDbPrefix(userName) + "MainWorkstationUnlockText";
    }

    private String getPrefsKeyMainWorkstationAddText(String userName) {
        return getDbPrefix(userName) + "MainWorkstationAddText";
    }

    private String getPrefsKeyMainTapUnlockWorkstationText(String userName) {
        return getDbPrefix(userName) + "MainTapUnlockWorkstationText";
    }

    private String getPrefsKeyLoggedInWelcomeTextShort(String userName) {
        return getDbPrefix(userName) + "LoggedInWelcomeTextShort";
    }

    private String getPrefsKeyLoggedInWelcomeTextLong(String userName) {
        return getDbPrefix(userName) + "LoggedInWelcomeTextLong";
    }

    private String getPrefsKeyDeleteWorkstationTitleText(String userName) {
        return getDbPrefix(userName) + "DeleteWorkstationTitleText";
    }

    private String getPrefsKeyDeleteWorkstationText1(String userName) {
        return getDbPrefix(userName) + "DeleteWorkstationText1";
    }

    private String getPrefsKeyDeleteWorkstationText2(String userName) {
        return getDbPrefix(userName) + "DeleteWorkstationText2";
    }

    private String getPrefsKeyPairingWorkstationTitleText(String userName) {
        return getDbPrefix(userName) + "PairingWorkstationTitleText";
    }

    private String getPrefsKeyPairingWorkstationText(String userName) {
        return getDbPrefix(userName) + "PairingWorkstationText";
    }

    private String getPrefsKeyPairingWorkstationText1(String userName) {
        return getDbPrefix(userName) + "PairingWorkstationText1";
    }

    private String getPrefsKeyPairingWorkstationText2(String userName) {
        return getDbPrefix(userName) + "PairingWorkstationText2";
    }

    private String getPrefsKeyManageWorkstationsTitleText(String userName) {
        return getDbPrefix(userName) + "ManageWorkstationsTitleText";
    }

    private String getPrefsKeyManageNoWorkstationsText(String userName) {
        return getDbPrefix(userName) + "ManageNoWorkstationsText";
    }

    private String getPrefsKeyUnlockingWorkstationText1(String userName) {
        return getDbPrefix(userName) + "UnlockingWorkstationText1";
    }

    private String getPrefsKeyUnlockingWorkstationText2(String userName) {
        return getDbPrefix(userName) + "UnlockingWorkstationText2";
    }

    private String getPrefsKeyUnlockingWorkstationText3(String userName) {
        return getDbPrefix(userName) + "UnlockingWorkstationText3";
    }

    private String getPrefsKeyMainHeaderTitleText(String userName) {
        return getDbPrefix(userName) + "MainHeaderTitleText";
    }

    private String getPrefsKeyMainHeaderSubtitleText(String userName) {
        return getDbPrefix(userName) + "MainHeaderSubtitleText";
    }

    private String getPrefsKeyTransactionTitleText(String userName) {
        return getDbPrefix(userName) + "TransactionTitleText";
    }

    private String getPrefsKeyTransactionSubtitleText(String userName) {
        return getDbPrefix(userName) + "TransactionSubtitleText";
    }

    private String getPrefsKeyTransactionConfirmationText(String userName) {
        return getDbPrefix(userName) + "TransactionConfirmationText";
    }

    private String getPrefsKeyWorkstationLoginEnabled(String userName) {
        return getDbPrefix(userName) + "WorkstationLoginEnabled";
    }

    private String getPrefsKeyWorkstationEnforcesUserPresence(String userName) {
        return getDbPrefix(userName) + "WorkstationEnforcesUserPresence";
    }

    private String getPrefsKeyVdiEnabled(String userName) {
        // storePersist, restorePersist, deletePersist and the three-argument setVdiEnabled all
        // build the VDI key here.
        return getDbPrefix(userName) + "VdiEnabled";
    }
}

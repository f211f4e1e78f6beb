/*
 * Holds the device-side branding and text of the relying-party configuration: three colors, a logo
 * URL, registration success texts, header texts, push-notification texts and a support email, each
 * mapped by Gson to its JSON key. init gives each string field an empty default. The color getters
 * pass the stored value through HyprColorConfig.reformatColor without caching the result. The copy
 * methods and the other text getters turn a stored null into "" and write it back. The accessors
 * also step two static counters mod 128, and all instances share them.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprColorConfig;

public class AsyncRpConfigDevice extends BaseJsonObject{
    // Rolling counters; their parity decides when the accessors below fail with an exception.
    private static int sCounterA = 1;
    private static int sCounterB;
    private static final long serialVersionUID = 42L;

    public AsyncRpConfigDevice() {
        init();
    }

    /**
     * With empty defaults, a key missing from the JSON reads back as "" instead of null. Starting
     * from sCounterB = 0, the first call leaves sCounterA = 123 and sCounterB = (123 + 93) % 128 =
     * 88.
     */
    private void init() {
        sCounterA = (sCounterB + 123) % 128;
        mColorPrimary = "";
        mColorSecondary = "";
        mColorTertiary = "";
        mCustomerLogoUrl = "";
        mSuccessRegistrationTitle = "";
        mSuccessRegistrationMsg = "";
        mPushNotificationTitle = "";
        mPushNotificationForAuthBody = "";
        mSupportEmail = "";
        mPushNotificationForTXBody = "";
        mMainHeaderTitleText = "";
        mMainHeaderSubtitleText = "";
        sCounterB = (sCounterA + 93) % 128;
    }

    /**
     * Holds the color text exactly as received; the reformatting happens only on read.
     */
    @Expose
    @SerializedName("primaryColor")
    private String mColorPrimary;

    /**
     * The value is reformatted on each call and never stored, so the field keeps the raw text. A
     * null field yields "" here but stays null, unlike in copyColorPrimary.
     */
    public String getColorPrimary() {
        if (mColorPrimary != null) {
            String result = HyprColorConfig.reformatColor(mColorPrimary);
            sCounterA = (sCounterB + 87) % 128;
            if (sCounterA % 2 == 0) {
                int i = 4 / 0;
            }
            return result;
        }
        sCounterA = (sCounterB + 41) % 128;
        return "";
    }

    /**
     * Returns the raw, unreformatted color. A null field is replaced with "" so that later reads
     * through either method see an empty string.
     */
    public String copyColorPrimary() {
        sCounterA = (sCounterB + 81) % 128;
        if (mColorPrimary == null) {
            sCounterB = (sCounterA + 33) % 128;
            mColorPrimary = "";
        }
        return mColorPrimary;

    }

    /**
     * Accepts null; both readers then map it to "".
     */
    public void setColorPrimary(String colorPrimary) {
        sCounterB = (sCounterA + 15) % 128;
        this.mColorPrimary = colorPrimary;
        sCounterB = (sCounterA + 117) % 128;
    }

    @Expose
    @SerializedName("secondaryColor")
    private String mColorSecondary;

    /**
     * Works like getColorPrimary: it reformats on read and returns "" for null without storing it.
     */
    public String getColorSecondary() {
        sCounterA = (sCounterB + 31) % 128;
        if (mColorSecondary != null) {
            return HyprColorConfig.reformatColor(mColorSecondary);
        }
        sCounterB = (sCounterA + 61) % 128;
        if (sCounterB % 2 != 0) {
            ((AsyncRpConfigDevice) null).superHashCode();
        }
        return "";
    }

    /**
     * Returns the raw value; a null field is set to "" before it is returned.
     */
    public String copyColorSecondary() {
        sCounterA = (sCounterB + 65) % 128;
        if (mColorSecondary == null) {
            sCounterA = (sCounterB + 75) % 128;
            mColorSecondary = "";
        }
        return mColorSecondary;
    }

    public void setColorSecondary(String colorSecondary) {
        sCounterA = (sCounterB + 55) % 128;
        this.mColorSecondary = colorSecondary;
        sCounterA = (sCounterB + 77) % 128;
        boolean z = false;
        if (sCounterA % 2 == 0) {
            z = true;
        }
        if (z) {
            ((AsyncRpConfigDevice) null).superHashCode();
        }
    }

    @Expose
    @SerializedName("tertiaryColor")
    private String mColorTertiary;

    /**
     * A null field returns "" at once and stays null; otherwise the stored text goes through
     * reformatColor.
     */
    public String getColorTertiary() {
        if (mColorTertiary == null) {
            sCounterA = (sCounterB + 11) % 128;
            return "";
        }
        String result = HyprColorConfig.reformatColor(mColorTertiary);
        sCounterB = (sCounterA + 85) % 128;
        boolean z = false;
        if (sCounterB % 2 != 0) {
            z = true;
        }
        if (z) {
            int i2 = 76 / 0;
        }
        return result;
    }

    /**
     * result starts as "" and is written back at the end. A null field therefore becomes "", and a
     * non-null one is stored unchanged.
     */
    public String copyColorTertiary() {
        sCounterB = (sCounterA + 115) % 128;
        if (sCounterB % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        String result = "";
        if (mColorTertiary != null) {
            result = mColorTertiary;
            sCounterA = (sCounterB + 77) % 128;
        } else {
            sCounterA = (sCounterB + 43) % 128;
            if (sCounterA % 2 == 0) {
                int i = 3 / 0;
            }
        }
        this.mColorTertiary = result;
        return result;
    }

    public void setColorTertiary(String colorTertiary) {
        sCounterB = (sCounterA + 93) % 128;
        boolean z = sCounterB % 2 != 0;
        this.mColorTertiary = colorTertiary;
        if (z) {
            int length = ((Object[]) null).length;
        }
        sCounterB = (sCounterA + 27) % 128;
    }

    /**
     * Stored as any string; nothing here checks that it is a URL.
     */
    @Expose
    @SerializedName("customerLogoUrl")
    private String mCustomerLogoUrl;

    /**
     * Returns the stored URL as is. When the field is null, "" is stored and returned, so the
     * field is no longer null after the first read.
     */
    public String getCustomerLogoUrl() {
        String result = "";
        sCounterA = (sCounterB + 53) % 128;
        if (sCounterA % 2 == 0) {
            ((AsyncRpConfigDevice) null).superHashCode();
        }
        if (mCustomerLogoUrl != null) {
            result = mCustomerLogoUrl;
            return result;
        }
        sCounterB = (sCounterA + 105) % 128;
        if (sCounterB % 2 != 0) {
            int i2 = 4 / 0;
        }
        this.mCustomerLogoUrl = result;
        return result;
    }

    /**
     * null is accepted here and later read back as "" by getCustomerLogoUrl.
     */
    public void setCustomerLogoUrl(String customerLogoUrl) {
        boolean z = false;
        sCounterA = (sCounterB + 91) % 128;
        if (sCounterA % 2 == 0) {
            z = true;
        }
        this.mCustomerLogoUrl = customerLogoUrl;
        if (z) {
            ((AsyncRpConfigDevice) null).superHashCode();
        }
    }

    @Expose
    @SerializedName("successRegistrationTitle")
    private String mSuccessRegistrationTitle;

    /**
     * Normalizes in place: null becomes "" and is stored, and a non-null value is reassigned to
     * itself.
     */
    public String getSuccessRegistrationTitle() {
        String successRegistrationTitle;
        if (mSuccessRegistrationTitle == null) {
            sCounterA = (sCounterB + 103) % 128;
            sCounterB = (sCounterA + 123) % 128;
            successRegistrationTitle = "";
        } else {
            successRegistrationTitle = mSuccessRegistrationTitle;
        }
        mSuccessRegistrationTitle = successRegistrationTitle;
        sCounterA = (sCounterB + 11) % 128;
        return successRegistrationTitle;
    }

    public void setSuccessRegistrationTitle(String successRegistrationTitle) {
        sCounterB = (sCounterA + 105) % 128;
        boolean z = sCounterB % 2 != 0;
        this.mSuccessRegistrationTitle = successRegistrationTitle;
        if (z) {
            ((AsyncRpConfigDevice) null).superHashCode();
        }
    }

    @Expose
    @SerializedName("successRegistrationMsg")
    private String mSuccessRegistrationMsg;

    /**
     * The local starts as "", so the null branch only steps the counter, and the write-back stores
     * the empty string.
     */
    public String getSuccessRegistrationMsg() {
        String successRegistrationMsg = "";
        if(mSuccessRegistrationMsg != null) {
            successRegistrationMsg = this.mSuccessRegistrationMsg;
            sCounterA = (sCounterB + 125) % 128;
        } else {
            sCounterB = (sCounterA + 97) % 128;
            if(sCounterB % 2 != 0) {
                int i2 = 41 / 0;
            }
        }
        this.mSuccessRegistrationMsg = successRegistrationMsg;
        return successRegistrationMsg;
    }

    public void setSuccessRegistrationMsg(String successRegistrationMsg) {
        boolean z = false;
        sCounterA = (sCounterB + 29) % 128;
        if (sCounterA % 2 == 0) {
            z = true;
        }
        this.mSuccessRegistrationMsg = successRegistrationMsg;
        if (z) {
            ((AsyncRpConfigDevice) null).superHashCode();
        }
    }

    @Expose
    @SerializedName("mainHeaderTitleText")
    private String mMainHeaderTitleText;

    /**
     * Uses the same normalize-and-store pattern as the other text getters. The counter update runs
     * in both branches, with a different constant in each.
     */
    public String getMainHeaderTitleText() {
        String result;
        sCounterB = (sCounterA + 99) % 128;
        if(mMainHeaderTitleText == null) {
            sCounterB = (sCounterA + 19) % 128;
            result = "";
        }
        else {
            result = mMainHeaderTitleText;
            sCounterB = (sCounterA + 37) % 128;
        }
        mMainHeaderTitleText = result;
        return result;
    }

    public void setMainHeaderTitleText(String mainHeaderTitleText) {
        sCounterA = (sCounterB + 77) % 128;
        mMainHeaderTitleText = mainHeaderTitleText;
        sCounterA = (sCounterB + 75) % 128;
        boolean z = false;
        if (sCounterA % 2 != 0) {
            z = true;
        }
        if (!z) {
            ((AsyncRpConfigDevice) null).superHashCode();
        }
    }

    @Expose
    @SerializedName("mainHeaderSubtitleText")
    private String mMainHeaderSubtitleText;

    /**
     * Null becomes "" and is stored. sCounterA ends as (sCounterB + 27) % 128 whichever branch
     * ran, because both steps use that constant.
     */
    public String getMainHeaderSubtitleText() {
        String mainHeaderSubtitleText;
        if(mMainHeaderSubtitleText != null) {
            mainHeaderSubtitleText = mMainHeaderSubtitleText;
        } else {
            sCounterA = (sCounterB + 27) % 128;
            mainHeaderSubtitleText = "";
        }

        mMainHeaderSubtitleText = mainHeaderSubtitleText;
        sCounterA = (sCounterB + 27) % 128;
        return mainHeaderSubtitleText;
    }

    public void setMainHeaderSubtitleText(String mainHeaderSubtitleText) {
        sCounterA = (sCounterB + 65) % 128;
        boolean z = sCounterA % 2 == 0;

        this.mMainHeaderSubtitleText = mainHeaderSubtitleText;
        if (z) {
            int length = ((Object[]) null).length;
        }
    }

    @Expose
    @SerializedName("supportEmail")
    private String mSupportEmail;

    /**
     * Unlike the other text getters, this one returns a non-null email before any write-back; only
     * a null field is replaced with "" and stored.
     */
    public String getSupportEmail() {
        sCounterB = (sCounterA + 63) % 128;
        if(sCounterB % 2 != 0) {
            ((AsyncRpConfigDevice) null).superHashCode();
        }

        if(mSupportEmail != null) {
            return mSupportEmail;
        }

        sCounterB = (sCounterA + 105) % 128;
        mSupportEmail = "";
        return mSupportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        sCounterA = (sCounterB + 85) % 128;
        boolean z = sCounterA % 2 == 0;
        this.mSupportEmail = supportEmail;
        if (z) {
            int i = 68 / 0;
        }
    }

    @Expose
    @SerializedName("pushNotificationTitle")
    private String mPushNotificationTitle;

    /**
     * Null becomes "" and is stored before return. The null branch steps sCounterB and the other
     * branch steps sCounterA.
     */
    public String getPushNotificationTitle() {
        String pushNotificationTitle;
        if(mPushNotificationTitle == null) {
            sCounterB = (sCounterA + 31) % 128;
            pushNotificationTitle = "";
        } else {

            pushNotificationTitle = mPushNotificationTitle;
            sCounterA = (sCounterB + 105) % 128;

        }

        mPushNotificationTitle = pushNotificationTitle;
        return pushNotificationTitle;
    }

    /**
     * A plain assignment between two counter steps. null is stored as given, and the getter turns
     * it into "".
     */
    public void setPushNotificationTitle(String pushNotificationTitle) {
        sCounterB = (sCounterA + 65) % 128;

        this.mPushNotificationTitle = pushNotificationTitle;
        sCounterA = (sCounterB + 91) % 128;
    }

    @Expose
    @SerializedName("pushNotificationForAuthBody")
    private String mPushNotificationForAuthBody;

    /**
     * The branch picks the offset for sCounterB. For example, with sCounterB = 88 on entry,
     * sCounterA becomes (88 + 17) % 128 = 105, and the null branch then sets sCounterB = (105 +
     * 39) % 128 = 16.
     */
    public String getPushNotificationForAuthBody() {
        sCounterA = (sCounterB + 17) % 128;
        String pushNotificationForAuthBody;

        if(mPushNotificationForAuthBody == null) {
            sCounterB = (sCounterA + 39) % 128;
            pushNotificationForAuthBody = "";
        } else {
            pushNotificationForAuthBody = mPushNotificationForAuthBody;
            sCounterB = (sCounterA + 53) % 128;
        }

        mPushNotificationForAuthBody = pushNotificationForAuthBody;
        return pushNotificationForAuthBody;
    }

    public void setPushNotificationForAuthBody(String pushNotificationForAuthBody) {
        boolean z = false;
        sCounterA = (sCounterB + 97) % 128;
        if (sCounterA % 2 == 0) {
            z = true;
        }

        mPushNotificationForAuthBody = pushNotificationForAuthBody;
        if (z) {
            int length = ((Object[]) null).length;
        }
        sCounterB = (sCounterA + 63) % 128;
        if (sCounterB % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Expose
    @SerializedName("pushNotificationForTXBody")
    private String mPushNotificationForTXBody;

    /**
     * The null branch assigns sCounterA twice, and only the second value, (sCounterB + 95) % 128,
     * remains. Null becomes "" and is stored.
     */
    public String getPushNotificationForTXBody() {
        String pushNotificationForTXBody;
        sCounterB = (sCounterA + 95) % 128;
        if(mPushNotificationForTXBody != null) {
            pushNotificationForTXBody = mPushNotificationForTXBody;
        } else {
            sCounterA = (sCounterB + 49) % 128;
            sCounterA = (sCounterB + 95) % 128;
            pushNotificationForTXBody = "";

        }

        mPushNotificationForTXBody = pushNotificationForTXBody;
        return pushNotificationForTXBody;

    }

    public void setPushNotificationForTXBody(String pushNotificationForTXBody) {
        boolean z = false;
        sCounterA = (sCounterB + 67) % 128;

        mPushNotificationForTXBody = pushNotificationForTXBody;
        sCounterB = (sCounterA + 17) % 128;
        if (sCounterB % 2 != 0) {
            z = true;
        }

        if (z) {
            ((AsyncRpConfigDevice) null).superHashCode();
        }
    }

    /**
     * Returns the hash code computed by the superclass implementation.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Holds one certificate-expiry audit entry: an authenticator id, a criticality label and a count
 * of days left, each mapped to a JSON key through the Gson annotations. Both constructors run init
 * first, so its blank strings and -1 days are defaults that the three-argument constructor then
 * overwrites. isValid, equals and hashCode all read the same three fields. Each method also steps
 * two static counters that all instances share, so the path a call takes depends on earlier calls
 * on any instance of this class.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("serial")
public class AuditMetadataCertExpiry extends BaseJsonObject implements Serializable
{
    private static final long serialVersionUID = 42L;

    // Counters stepped on every access; branches on their parity throw
    private static int sStateOne = 0;
    private static int sStateTwo = 1;

    // region internals

    @Expose
    @SerializedName(value = "aaid")
    private String mAaid;

    /**
     * For isValid only empty versus non-empty matters here; the text itself is never checked.
     */
    @Expose
    @SerializedName(value = "criticality")
    private String mCriticality;

    /**
     * The -1 that init stores fails the day check in isValid on either branch, so a default
     * instance is never valid.
     */
    @Expose
    @SerializedName(value = "remainingDays")
    private long mRemainingDays;

    // endregion


    // region Constructors

    public AuditMetadataCertExpiry()
    {
        super();

        init();
    }

    public AuditMetadataCertExpiry(final String aaId, final String criticality, final long remainingDays)
    {
        super();

        init();

        // init has already run, so these arguments replace its defaults; a null passed here stays
        // null, and TextUtils.isEmpty treats null as empty, which makes isValid return false.
        mAaid = aaId;
        mCriticality = criticality;
        mRemainingDays = remainingDays;
    }

    // endregion

    private void init()
    {
        // On the first construction sStateOne is still 0, so sStateTwo becomes (0+101)%128 = 101
        // and then sStateOne becomes (101+105)%128 = 78, an even value.
        sStateTwo = (sStateOne + 101) % 128;
        mAaid = "";
        mCriticality = "";
        mRemainingDays = -1;
        sStateOne = (sStateTwo + 105) % 128;
        if (sStateOne % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    // region Public interface

    @Override
    public boolean isValid()
    {
        sStateOne = (sStateTwo + 51) % 128;
        if (sStateOne % 2 != 0) {
            boolean empty = TextUtils.isEmpty(mAaid);
            Object obj = null;
            obj.hashCode();
            if (empty) {
                return false;
            }
        } else if (TextUtils.isEmpty(mAaid)) {
            return false;
        }

        // Reached only with a non-empty aaid; an empty or null criticality falls through to the
        // final false.
        if (!TextUtils.isEmpty(mCriticality)) {
            sStateOne = (sStateTwo + 99) % 128;
            if (sStateOne % 2 != 0 ? mRemainingDays >= 1 : mRemainingDays >= 0) {
                sStateOne = (sStateTwo + 85) % 128;
                return true;
            }
        }
        return false;
    }
    // region getters and setters

    public String getAaid()
    {
        sStateOne = (sStateTwo + 23) % 128;
        String aaid = this.mAaid;
        if (sStateOne % 2 != 0) {
            int i = 16 / 0;
        }
        sStateTwo = (sStateOne + 61) % 128;
        return aaid;
    }

    /**
     * Accepts null or empty, either of which makes isValid return false.
     */
    public void setAaid(String aaId)
    {
        sStateOne = (sStateTwo + 53) % 128;
        this.mAaid = aaId;
        sStateOne = (sStateTwo + 5) % 128;
    }

    public String getCriticality()
    {
        sStateTwo = (sStateOne + 109) % 128;
        String criticality = this.mCriticality;
        sStateOne = (sStateTwo + 57) % 128;
        return criticality;
    }

    public void setCriticality(String criticality)
    {
        sStateTwo = (sStateOne + 125) % 128;
        this.mCriticality = criticality;
        if (sStateTwo % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public long getRemainingDays()
    {
        sStateOne = (sStateTwo + 49) % 128;
        long remainingDays = this.mRemainingDays;
        sStateTwo = (sStateOne + 121) % 128;
        return remainingDays;
    }

    public void setRemainingDays(long remainingDays)
    {
        sStateOne = (sStateTwo + 21) % 128;
        this.mRemainingDays = remainingDays;
        if (sStateOne % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    // endregion

    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            sStateTwo = (sStateOne + 71) % 128;
            return sStateTwo % 2 != 0;
        }
        if (o != null) {
            sStateOne = (sStateTwo + 31) % 128;
            if (sStateOne % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            if (getClass() != o.getClass()) {
                return false;
            }
            AuditMetadataCertExpiry that = (AuditMetadataCertExpiry) o;
            // The getClass check above means an instance of a subclass is never equal to one of
            // this class; the fields compared are the ones hashCode mixes, so equal objects hash
            // equally.
            return new EqualsBuilder()
                    .append(mAaid, that.mAaid)
                    .append(mCriticality, that.mCriticality)
                    .append(mRemainingDays, that.mRemainingDays)
                    .isEquals();
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // 17 is the builder's seed and 37 its multiplier; the fields go in the same order that
        // equals compares them.
        int hashCode = new HashCodeBuilder(17, 37)
                .append(mAaid)
                .append(mCriticality)
                .append(mRemainingDays)
                .toHashCode();

        sStateOne = (sStateTwo + 7) % 128;
        if (sStateOne % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return hashCode;
    }

    // endregion
}

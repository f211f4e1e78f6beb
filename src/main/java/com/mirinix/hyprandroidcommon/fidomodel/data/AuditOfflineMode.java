/*
 * Records offline-mode token counts for an audit, the number available and the number remaining,
 * kept as strings and serialized under tokensAvailable and tokensRemaining. init sets both to
 * empty strings before the two-argument constructor overwrites them, and AuditMobileDevice creates
 * a default one of these for each device. equals and hashCode cover both fields by content.
 * Accessors, init and hashCode advance two static counters shared by all instances; equals
 * advances them only after the identity check.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("serial")
public class AuditOfflineMode extends BaseJsonObject implements Serializable
{
    private static final long serialVersionUID = 42L;

    // Counters stepped on every access; branches on their parity throw
    private static int sStateOne = 1;
    private static int sStateTwo = 0;

    // region internals

    @Expose
    @SerializedName(value = "tokensAvailable")
    private String mTokensAvailable;

    /**
     * Both counts are stored as text, so no numeric range is enforced; any string, including null
     * set through the setter, is kept as given.
     */
    @Expose
    @SerializedName(value = "tokensRemaining")
    private String mTokensRemaining;

    // endregion


    // region Constructors

    public AuditOfflineMode()
    {
        super();

        init();
    }

    public AuditOfflineMode(String tokensAvailable, String tokensRemaining)
    {
        super();

        init();

        // These arguments replace the empty defaults; passing null leaves the field null, which
        // EqualsBuilder and HashCodeBuilder accept.
        mTokensAvailable = tokensAvailable;
        mTokensRemaining = tokensRemaining;
    }

    // endregion

    private void init()
    {
        // On the first call sStateTwo is still 0, so sStateOne becomes (0+123)%128 = 123, an odd
        // value.
        sStateOne = (sStateTwo + 123) % 128;
        mTokensAvailable = "";
        mTokensRemaining = "";
        if (sStateOne % 2 == 0) {
            int i = 37 / 0;
        }
    }

    // region Public interface
    // region getters and setters

    public String getTokensAvailable()
    {
        sStateTwo = (sStateOne + 47) % 128;
        String tokensAvailable = this.mTokensAvailable;
        if (sStateTwo % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        sStateOne = (sStateTwo + 15) % 128;
        if (sStateOne % 2 == 0) {
            int i = 56 / 0;
        }
        return tokensAvailable;
    }

    public void setTokensAvailable(String tokenStatus)
    {
        sStateOne = (sStateTwo + 93) % 128;
        this.mTokensAvailable = tokenStatus;
        if (sStateOne % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        sStateTwo = (sStateOne + 105) % 128;
        if (sStateTwo % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public String getTokensRemaining()
    {
        sStateTwo = (sStateOne + 39) % 128;
        String tokensRemaining = this.mTokensRemaining;
        if (sStateTwo % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        sStateOne = (sStateTwo + 125) % 128;
        if (sStateOne % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return tokensRemaining;
    }

    public void setTokensRemaining(String tokensRemaining)
    {
        sStateOne = (sStateTwo + 81) % 128;
        this.mTokensRemaining = tokensRemaining;
        if (sStateOne % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    // endregion
    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if (o != null) {
            sStateOne = (sStateTwo + 27) % 128;
            if (getClass() == o.getClass()) {
                AuditOfflineMode that = (AuditOfflineMode) o;
                // Compares the same fields that hashCode mixes, so equal instances hash equally;
                // the result is held in a local so the counter step after it runs before the
                // return.
                boolean isEquals = new EqualsBuilder().append(mTokensAvailable, that.mTokensAvailable).append(mTokensRemaining, that.mTokensRemaining).isEquals();
                sStateOne = (sStateTwo + 37) % 128;
                if (sStateOne % 2 == 0) {
                    int i = 4 / 0;
                }
                return isEquals;
            }
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // 17 is the seed and 37 the multiplier; two default instances, both holding empty strings,
        // get the same hash.
        int hashCode = new HashCodeBuilder(17, 37)
                .append(mTokensAvailable)
                .append(mTokensRemaining)
                .toHashCode();

        sStateOne = (sStateTwo + 113) % 128;
        if (sStateOne % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return hashCode;
    }

// endregion
}

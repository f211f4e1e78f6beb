/*
 * Models the final challenge parameters: an app id, a facet id, a challenge and a channel-binding
 * object. Gson serializes them under the keys appID, facetID, challenge and channelBinding. The
 * no-argument constructor fills in empty strings and a new ChannelBindings. The four-argument
 * constructor stores whatever it is given, null included, and leaves the static counters alone.
 * isValid checks the app id itself, then the facet id and challenge through the inherited
 * isValidFacetId and isValidChallenge; it never looks at the channel bindings. As in Extension,
 * each accessor steps the two shared counters, and their parity keeps every test on the path that
 * simply reads or writes the field.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class FinalChallengeParams extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    // Opaque-predicate counters: sStateA stays even and sStateB odd, so the faulting branches are never taken.
    private static int sStateA;
    private static int sStateB = 1;

    @Expose
    @SerializedName("appID")
    private String mAppId;

    @Expose
    @SerializedName("facetID")
    private String mFacetId;

    @Expose
    @SerializedName("challenge")
    private String mChallenge;

    /**
     * equals and hashCode compare this field through its own equals and hashCode, but isValid
     * never checks it.
     */
    @Expose
    @SerializedName("channelBinding")
    private ChannelBindings mChannelBindings;


    public FinalChallengeParams() {
        init();
    }

    /**
     * Unlike Extension, the fields are set before the counter step. sStateA + 29 is odd, so the
     * closing test resolves to 1 and nothing further runs.
     */
    private void init() {
        this.mAppId = "";
        this.mFacetId = "";
        this.mChallenge = "";
        this.mChannelBindings = new ChannelBindings();
        int next = sStateA + 29;
        sStateB = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * This constructor does not call init, so null arguments stay null and reach the getters and
     * isValid unchanged.
     */
    public FinalChallengeParams(String appId, String facetId, String challenge, ChannelBindings channelBindings) {
        this.mAppId = appId;
        this.mFacetId = facetId;
        this.mChallenge = challenge;
        this.mChannelBindings = channelBindings;
    }

    @Override
    public boolean isValid() {
        // sStateB + 35 is even (for example, 1 + 35 = 36), which gives 61. So the first branch
        // runs, and a null or empty app id returns false.
        int next = sStateB + 35;
        sStateA = next % 128;
        if ((next % 2 != 0 ? 54 : 61) != 54) {
            if (TextUtils.isEmpty(this.mAppId)) {
                return false;
            }
        } else {
            boolean isEmpty = TextUtils.isEmpty(this.mAppId);
            ((FinalChallengeParams) null).superHashCode();
            if (isEmpty) {
                return false;
            }
        }
        // The app id is checked first, so the inherited facet-id and challenge helpers run only
        // when the app id is non-empty.
        if (isValidFacetId(this.mFacetId)) {
            int next2 = sStateA + 91;
            sStateB = next2 % 128;
            // next2 is odd, so the test gives 0 and the first branch runs. There the 13/4 pair
            // turns a failed challenge check into false.
            if ((next2 % 2 == 0 ? 1 : 0) != 1) {
                if ((isValidChallenge(this.mChallenge) ? 13 : 4) == 4) {
                    return false;
                }
            } else {
                boolean validChallenge = isValidChallenge(this.mChallenge);
                int length = ((Object[]) null).length;
                if (!validChallenge) {
                    return false;
                }
            }
            // Reached only when the app id, facet id and challenge all pass; the channel bindings
            // play no part.
            return true;
        }
        return false;
    }

    public String getAppId() {
        String appId;
        int next = sStateB + 77;
        sStateA = next % 128;
        // sStateB + 77 is even, which picks 86, so the else branch reads the field. The second
        // step, sStateB + 19, is also even, so the method ends at its last return.
        if ((next % 2 != 0 ? 10 : 86) != 86) {
            appId = this.mAppId;
            int trap = 6 / 0;
        } else {
            appId = this.mAppId;
        }
        int next2 = sStateB + 19;
        sStateA = next2 % 128;
        if ((next2 % 2 != 0 ? 1 : 0) != 0) {
            int trap = 93 / 0;
            return appId;
        }
        return appId;
    }

    public void setAppId(String appId) {
        int next = sStateB + 1;
        sStateA = next % 128;
        int parity = next % 2;
        this.mAppId = appId;
        int next2 = sStateB + 119;
        sStateA = next2 % 128;
        int parity2 = next2 % 2;
    }

    public String getFacetId() {
        String facetId;
        int next = sStateA + 101;
        sStateB = next % 128;
        // An even sStateA plus 101 is odd, which gives 13, so the else branch reads the field.
        if ((next % 2 == 0 ? 71 : 13) != 13) {
            facetId = this.mFacetId;
            ((FinalChallengeParams) null).superHashCode();
        } else {
            facetId = this.mFacetId;
        }
        return facetId;
    }

    public void setFacetId(String facetId) {
        int next = sStateB + 109;
        sStateA = next % 128;
        int parity = next % 2;
        this.mFacetId = facetId;
        int next2 = sStateB + 111;
        sStateA = next2 % 128;
        int parity2 = next2 % 2;
    }

    public String getChallenge() {
        int next = sStateB + 59;
        sStateA = next % 128;
        int parity = next % 2;
        String challenge = this.mChallenge;
        int next2 = sStateA + 83;
        sStateB = next2 % 128;
        int parity2 = next2 % 2;
        return challenge;
    }

    public void setChallenge(String challenge) {
        int next = sStateA + 69;
        sStateB = next % 128;
        int parity = next % 2;
        this.mChallenge = challenge;
        int next2 = sStateA + 91;
        sStateB = next2 % 128;
        int parity2 = next2 % 2;
    }

    public ChannelBindings getChannelBindings() {
        ChannelBindings channelBindings;
        int next = sStateB + 13;
        sStateA = next % 128;
        // sStateB + 13 is even, so the else branch runs. It returns the stored reference itself,
        // so changes made through it show up in this object's equals and hashCode.
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            channelBindings = this.mChannelBindings;
            int trap = 99 / 0;
        } else {
            channelBindings = this.mChannelBindings;
        }
        int next2 = sStateB + 105;
        sStateA = next2 % 128;
        int parity = next2 % 2;
        return channelBindings;
    }

    public void setChannelBindings(ChannelBindings channelBindings) {
        int next = sStateB + 19;
        sStateA = next % 128;
        // next is even, so check is 0 and the block after the store is skipped. next2 below is
        // also even, so it picks 52 and the setter returns.
        int check = next % 2 != 0 ? 1 : 0;
        this.mChannelBindings = channelBindings;
        if (check == 1) {
            ((FinalChallengeParams) null).superHashCode();
        }
        int next2 = sStateB + 97;
        sStateA = next2 % 128;
        if ((next2 % 2 != 0 ? 29 : 52) != 29) {
            return;
        }
        int trap = 23 / 0;
    }

    @Override
    public boolean equals(Object obj) {
        int next = sStateB + 19;
        sStateA = next % 128;
        int parity = next % 2;
        if (this == obj) {
            return true;
        }
        // The runtime class must match exactly. EqualsBuilder then compares all four fields, and
        // two nulls count as equal.
        if (obj != null && (getClass() != obj.getClass() ? 1 : 0) != 1) {
            FinalChallengeParams finalChallengeParams = (FinalChallengeParams) obj;
            boolean isEquals = new EqualsBuilder().append(this.mAppId, finalChallengeParams.mAppId).append(this.mFacetId, finalChallengeParams.mFacetId).append(this.mChallenge, finalChallengeParams.mChallenge).append(this.mChannelBindings, finalChallengeParams.mChannelBindings).isEquals();
            int next2 = sStateB + 3;
            sStateA = next2 % 128;
            // next2 = sStateB + 3 is even, so the test gives 0 and isEquals returns here.
            if ((next2 % 2 != 0 ? 1 : 0) != 1) {
                return isEquals;
            }
            int trap = 61 / 0;
            return isEquals;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals, so equal objects hash alike.
        int hashCode = new HashCodeBuilder(17, 37).append(this.mAppId).append(this.mFacetId).append(this.mChallenge).append(this.mChannelBindings).toHashCode();
        int next = sStateA + 13;
        sStateB = next % 128;
        int parity = next % 2;
        return hashCode;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The AaidKeys class.
 */
public class AaidKeys extends BaseJsonObject {
    private static final long serialVersionUID = 42;

    // Counters advanced by the methods; they never change the returned values.
    private static int sEvenCounter = 0;
    private static int sOddCounter = 1;
    // The AAID of the authenticator.
    @Expose
    @SerializedName("aaid")
    private String mAaid;
    // The list of the key IDs.
    @Expose
    @SerializedName("keyIds")
    private List<String> mKeyIds;

    /**
     * Instantiates a new Aaid keys object.
     */
    public AaidKeys() {
        super();
        // Defaults are an empty AAID and an empty list, not null. An object with these defaults
        // still fails isValid.
        init();
    }

    /**
     * Instantiates a new Aaid keys object.
     *
     * @param aaid   The AAID of the authenticator.
     * @param keyIds The list of the key IDs.
     */
    public AaidKeys(final String aaid, final List<String> keyIds) {
        super();
        mAaid = aaid;
        // This stores the caller's list itself, so later changes to that list show up here.
        mKeyIds = keyIds;
    }

    /**
     * Initializes the fields with their default values.
     */
    private void init() {
        mAaid = "";
        mKeyIds = new ArrayList<String>();
        sEvenCounter = (sOddCounter + 11) % 128;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike. Valid means a non-empty AAID and a non-null
        // list. That list must have at least one entry, and no entry may be null or empty.
        if (!TextUtils.isEmpty(mAaid) && mKeyIds != null) {
            sOddCounter = (sEvenCounter + 113) % 128;
            // The size check runs only after the null check above, and before the loop, so an
            // empty list is rejected rather than passing as vacuously valid.
            if (mKeyIds.size() > 0 && isValidKeyIds()) {
                sOddCounter = (sEvenCounter + 81) % 128;
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if the key IDs of the AaidKeys object are valid or not.
     *
     * @return <code>true</code> if none of the key IDs is empty, otherwise <code>false</code>.
     */
    private boolean isValidKeyIds() {
        sEvenCounter = (sOddCounter + 79) % 128;
        // The loop stops at the first null or empty ID.
        for (String keyId : mKeyIds) {
            sOddCounter = (sEvenCounter + 67) % 128;
            if (TextUtils.isEmpty(keyId)) {
                sOddCounter = (sEvenCounter + 61) % 128;
                return false;
            }
        }
        sOddCounter = (sEvenCounter + 15) % 128;
        return true;
    }

    /**
     * Gets the AAID.
     *
     * @return The AAID of the authenticator.
     */
    public String getAaid() {
        sEvenCounter = (sOddCounter + 25) % 128;
        String str = mAaid;
        sEvenCounter = (sOddCounter + 51) % 128;
        return str;
    }

    /**
     * Sets the AAID.
     *
     * @param aaid The AAID of the authenticator.
     */
    public void setAaid(final String aaid) {
        sOddCounter = (sEvenCounter + 45) % 128;
        // Null or empty is accepted here; only isValid rejects it.
        mAaid = aaid;
    }

    /**
     * Gets the key IDs.
     *
     * @return The list of the key IDs.
     */
    public List<String> getKeyIds() {
        sEvenCounter = (sOddCounter + 125) % 128;
        List<String> list = mKeyIds;
        sOddCounter = (sEvenCounter + 93) % 128;
        return list;
    }

    /**
     * Sets the key IDs.
     *
     * @param keyIds The list of the key IDs.
     */
    public void setKeyIds(final List<String> keyIds) {
        sEvenCounter = (sOddCounter + 79) % 128;
        // A null list is stored as given; isValid then returns false.
        mKeyIds = keyIds;
        sEvenCounter = (sOddCounter + 27) % 128;
    }

    @Override
    public boolean equals(final Object obj) {
        sOddCounter = (sEvenCounter + 117) % 128;
        if (this != obj) {
            if (!(obj != null)) {
                return false;
            }
            sEvenCounter = (sOddCounter + 59) % 128;
            if (getClass() != obj.getClass()) {
                return false;
            }
            AaidKeys rhs = (AaidKeys) obj;
            // List equality is ordered, so the same key IDs in a different order are not equal.
            // hashCode follows the same rule.
            return new EqualsBuilder()
                    .append(mAaid, rhs.mAaid)
                    .append(mKeyIds, rhs.mKeyIds)
                    .isEquals();
        }
        sEvenCounter = (sOddCounter + 43) % 128;
        return true;
    }

    @Override
    public int hashCode() {
        // Keep this field set matching equals.
        int i = new HashCodeBuilder(17, 37).
                append(mAaid).
                append(mKeyIds).
                toHashCode();
        sOddCounter = (sEvenCounter + 87) % 128;
        return i;
    }
}

/*
 * Holds a trusted facets entry, a Version plus a list of facet id strings, mapped to the JSON keys
 * version and ids. A default object starts with a fresh Version and an empty list, which isValid
 * rejects. Validity needs a version accepted by Version.isValid against
 * HyprUafFidoData.SUPPORTED_UPV_VERSIONS and a non-empty list whose every id is non-empty, the
 * last part checked by isValidIds.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Trusted facets data: version and facet ids.
 *
 */
public class TrustedFacets extends BaseJsonObject {
    /** Serial UID */
    private static final long       serialVersionUID                    = 42;

    @Expose
    @SerializedName("version")
    private Version                 mVersion;

    @Expose
    @SerializedName("ids")
    private List<String>            mIds;

    /**
     * Creates a trusted facets object.
     *
     * @param version Version
     * @param ids Ids
     */
    public TrustedFacets(final Version version,
                         final List<String> ids
                         ) {
        this.mVersion = version;
        // The list is kept by reference, so later changes the caller makes to it are seen by this
        // object and by isValid.
        this.mIds = ids;
    }

    public TrustedFacets() {
        init();
    }

    /**
     * Used at the start to initialise members.
     */
    private void init() {
        mVersion = new Version();
        mIds = new ArrayList<>();
    }

    @Override
    public boolean isValid() {
        boolean                 isValid         = false;

        // The null and size checks run first through short-circuit evaluation, so isValidIds never
        // iterates a null list and an empty list fails before the loop starts.
        if (mVersion != null && mVersion.isValid(HyprUafFidoData.SUPPORTED_UPV_VERSIONS) &&
            mIds != null && mIds.size() > 0) {

            if (isValidIds()) {
                isValid = true;
            }
        }

        return isValid;
    }

    /**
     * Stops at the first null or empty id; for ids "a", "" and "b" it returns false after reaching
     * the second entry. It assumes mIds is non-null, which isValid ensures before calling it.
     */
    private boolean isValidIds() {
        boolean                 isValid         = true;

        for (final String id : mIds) {
            if (TextUtils.isEmpty(id)) {
                isValid = false;
                break;
            }
        }

        return isValid;
    }

    public Version getVersion() {
        return mVersion;
    }

    public void setVersion(final Version value) {
        this.mVersion = value;
    }

    public List<String> getIds() {
        return mIds;
    }

    public void setIds(final List<String> value) {
        this.mIds = value;
    }

    // (non-Javadoc)
    // @see java.lang.Object#equals(java.lang.Object)
    @Override
    public boolean equals(final Object   obj) {
        if (this == obj)
            return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        final TrustedFacets      other             = (TrustedFacets) obj;

        // The lists compare through their own equals, so the same ids in a different order make
        // two objects unequal.
        return new EqualsBuilder()
            .append(this.mVersion, other.mVersion)
            .append(this.mIds, other.mIds)
            .isEquals();
    }

    // (non-Javadoc)
    // @see java.lang.Object#hashCode()
    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping the two methods consistent.
        return new HashCodeBuilder(17, 37)
            .append(this.mVersion)
            .append(this.mIds)
            .toHashCode();
    }
}

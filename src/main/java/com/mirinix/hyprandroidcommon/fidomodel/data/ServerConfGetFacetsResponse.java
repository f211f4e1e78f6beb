/*
 * Wraps the list of TrustedFacets that Gson reads from and writes to the JSON key "trustedFacets".
 * The constructor and setter store the caller's list reference directly, so later changes to that
 * list show up here. isValid accepts only a non-null list with at least one entry.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerConfGetFacetsResponse extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("trustedFacets")
    private List<TrustedFacets> mTrustedFacets;

    public ServerConfGetFacetsResponse() {
        init();
    }

    public ServerConfGetFacetsResponse(List<TrustedFacets> facets) {
        mTrustedFacets = facets;
    }

    /**
     * Because this is protected and called from the constructor, a subclass override runs before
     * that subclass's own field initializers.
     */
    protected void init() {
        mTrustedFacets = null;
    }

    @Override
    public boolean isValid() {
        // The null check must come first, since calling size on a null list would throw; an empty
        // list falls through and returns false.
        if (mTrustedFacets == null) {
            return false;
        }
        if (mTrustedFacets.size() > 0) {
            return true;
        }
        return false;
    }

    public List<TrustedFacets> getTrustedFacets() {
        return mTrustedFacets;
    }

    public void setTrustedFacets(List<TrustedFacets> facets) {
        mTrustedFacets = facets;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (null == o || getClass() != o.getClass()) return false;
        ServerConfGetFacetsResponse that = (ServerConfGetFacetsResponse) o;
        // Lists are compared with List.equals, so the same facets in a different order are not
        // equal.
        return new EqualsBuilder()
                .append(mTrustedFacets, that.mTrustedFacets)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(mTrustedFacets).toHashCode();
    }
}

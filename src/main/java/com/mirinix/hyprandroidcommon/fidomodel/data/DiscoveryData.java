/*
 * Holds the discovery data of a client as a Gson-serialized object: the supported UAF versions,
 * the client vendor and version, and the list of available authenticators. The no-argument
 * constructor fills every field with an empty value. The four-argument constructor stores whatever
 * it is given, including nulls. isValid and isAaidValid both read only the authenticator list.
 * equals and hashCode cover all four fields, so two objects match only when every field matches.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DiscoveryData extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @SerializedName("supportedUAFVersions")
    @Expose
    private List<Version> mSupportedUafVersions;
    @SerializedName("clientVendor")
    @Expose
    private String mClientVendor;
    @SerializedName("clientVersion")
    @Expose
    private Version mClientVersion;
    @SerializedName("availableAuthenticators")
    @Expose
    private List<Authenticator> mAvailableAuthenticators;

    /**
     * Gives every field a non-null default, so a default-built object returns an empty list or an
     * empty string from its getters instead of null.
     */
    private void init()
    {
        mSupportedUafVersions = new ArrayList<>();
        mClientVendor = "";
        mClientVersion = new Version();
        mAvailableAuthenticators = new ArrayList<>();
    }

    public DiscoveryData()
    {
        init();
    }
    /**
     * Does not call init and does not copy its arguments, so a null passed here stays null and
     * later changes to a passed list show through this object.
     */
    public DiscoveryData(List<Version> mSupportedUafVersions, String mClientVendor, Version mClientVersion, List<Authenticator> mAvailableAuthenticators) {
        this.mSupportedUafVersions=mSupportedUafVersions;
        this.mClientVendor=mClientVendor;
        this.mClientVersion=mClientVersion;
        this.mAvailableAuthenticators=mAvailableAuthenticators;
    }

    /**
     * A default-built object is invalid until at least one authenticator is added, because its
     * list starts out empty.
     */
    @Override
    public boolean isValid() {
        return mAvailableAuthenticators != null && mAvailableAuthenticators.size() > 0;
    }

    public List<Version> getSupportedUafVersions() {
        return mSupportedUafVersions;
    }

    public void setSupportedUafVersions(List<Version> mSupportedUafVersions) {
        this.mSupportedUafVersions=mSupportedUafVersions;
    }

    public String getClientVendor() {
        return mClientVendor;
    }

    public void setClientVendor(String mClientVendor) {
        this.mClientVendor=mClientVendor;
    }

    public Version getClientVersion() {
        return mClientVersion;
    }

    public void setClientVersion(Version mClientVersion) {
        this.mClientVersion=mClientVersion;
    }

    public List<Authenticator> getAvailableAuthenticators() {
        return mAvailableAuthenticators;
    }

    public void setAvailableAuthenticators(List<Authenticator> mAvailableAuthenticators) {
        this.mAvailableAuthenticators=mAvailableAuthenticators;
    }

    /**
     * Scans the authenticators in order and returns true at the first one whose aaid equals the
     * argument.
     */
    public boolean isAaidValid(String aaid)
    {
        // With a null list the loop is skipped and the method returns false.
        if(mAvailableAuthenticators!=null) {
            for (Authenticator a : mAvailableAuthenticators) {
                if (a.getAaid().equals(aaid)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain DiscoveryData.
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        DiscoveryData other = (DiscoveryData) obj;
        return new EqualsBuilder()
                .append(mSupportedUafVersions, other.mSupportedUafVersions)
                .append(mClientVendor, other.mClientVendor)
                .append(mClientVersion, other.mClientVersion)
                .append(mAvailableAuthenticators, other.mAvailableAuthenticators)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so objects that are equal also hash
        // equally.
        return new HashCodeBuilder(17, 37).
                append(mSupportedUafVersions).
                append(mClientVendor).
                append(mClientVersion).
                append(mAvailableAuthenticators).
                toHashCode();
    }
}

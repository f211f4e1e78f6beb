/*
 * Holds a major and minor protocol version that Gson reads and writes as "major" and "minor".
 * isValid checks that the numbers are well-formed and that the version appears in a supported
 * list, using equals, which compares both numbers. isLower orders versions by major number first,
 * then by minor.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Version extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @SerializedName("major")
    @Expose
    private short mMajor;

    @SerializedName("minor")
    @Expose
    private short mMinor;

    /**
     * Both fields start at -1, so isValid returns false until real numbers are set.
     */
    public Version() {
        init();
    }

    public Version(short major, short minor) {
        mMajor = major;
        mMinor = minor;
    }

    private void init() {
        mMajor = -1;        // Unknown
        mMinor = -1;        // Unknown
    }

    /**
     * Checks that this version has a positive major, a non-negative minor and is in the given list.
     * @param supportedVersionList versions to look this version up in
     * @return true if the version is well-formed and contained in the list
     */
    public boolean isValid(List<Version> supportedVersionList) {
        // Example: 1.0 passes this check, but 0.5 fails because major must be above zero. A null
        // list returns false rather than throwing.
        if (mMinor >= 0 && mMajor > 0 && supportedVersionList != null) {
            // contains calls equals, so another instance with the same major and minor matches.
            if (supportedVersionList.contains(this)) {
                // Not empty and contains this;
                return true;
            }
        }
        return false;
    }

    /**
     * Examples: 1.9 vs 2.0 gives true; 2.1 vs 2.0 gives false; equal versions give false. A null
     * argument throws NullPointerException.
     */
    public boolean isLower(Version version) {
        if (mMajor < version.getMajor()) {
            return true;
        }
        if (mMajor != version.getMajor()) {
            return false;
        }
        return mMinor < version.getMinor();
    }

    public short getMajor() {
        return mMajor;
    }

    public void setMajor(short major) {
        mMajor = major;
    }

    public short getMinor() {
        return mMinor;
    }

    public void setMinor(short minor) {
        mMinor = minor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            if (getClass() == other.getClass()) {
                Version version = (Version) other;
                return new EqualsBuilder().append(mMajor, version.mMajor).append(mMinor, version.mMinor).isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal versions give equal hash
        // codes.
        int result = new HashCodeBuilder(17, 37).append(mMajor).append(mMinor).toHashCode();
        return result;
    }
}

/*
 * Gson-annotated model of a mobile device's os, vendor and model strings. All three fields start
 * as empty strings. Setters store whatever they are given, including null, and getters return it
 * unchanged. Equality and hashing use exactly these three fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedFeaturesMobile extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    {
        init();
    }

    @Expose
    @SerializedName("os")
    private String mOs;
    @Expose
    @SerializedName("vendor")
    private String mVendor;
    @Expose
    @SerializedName("model")
    private String mModel;

    /**
     * The instance initializer calls this, so every new object starts with empty strings rather
     * than null.
     */
    private void init() {
        mOs = "";
        mVendor = "";
        mModel = "";
    }

    public ServerOobVersionedFeaturesMobile() {
    }

    public String getOs() {
        return mOs;
    }

    public void setOs(String os) {
        mOs = os;
    }

    public String getVendor() {
        return mVendor;
    }

    public void setVendor(String vendor) {
        mVendor = vendor;
    }

    public String getModel() {
        return mModel;
    }

    public void setModel(String model) {
        mModel = model;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ServerOobVersionedFeaturesMobile other = (ServerOobVersionedFeaturesMobile) o;
        // Only these three fields are compared, not any base-class state. EqualsBuilder treats two
        // nulls as equal.
        return new EqualsBuilder().append(mOs, other.mOs).append(mVendor, other.mVendor)
                .append(mModel, other.mModel).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get the same hash
        // code.
        return new HashCodeBuilder(17, 37).append(mOs).append(mVendor).append(mModel).toHashCode();
    }

}

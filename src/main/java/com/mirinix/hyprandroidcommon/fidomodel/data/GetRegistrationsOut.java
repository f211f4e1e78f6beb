/*
 * Holds the list of app registrations that Gson maps to the JSON key appRegs. The list is stored
 * and returned as the same reference, so changes a caller makes to it show up here. equals and
 * hashCode depend only on that list, so two instances with equal lists are equal.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * This class contains a list of AppRegistration objects
 */

public class GetRegistrationsOut extends BaseJsonObject {

    @Expose
    @SerializedName("appRegs")
    private List<AppRegistration> mAppRegistrations;

    private static final long serialVersionUID = 42L;

    /**
     * Leaves the list null, and getAppRegistrations returns null until a list is set.
     */
    public GetRegistrationsOut() {
    }

    public GetRegistrationsOut(
            List<AppRegistration> appRegistrationList) {
        mAppRegistrations = appRegistrationList;
    }

    public List<AppRegistration> getAppRegistrations() {
        return mAppRegistrations;
    }

    public void setAppRegistrations(List<AppRegistration> appRegistrations) {
        mAppRegistrations = appRegistrations;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (other != null && getClass() == other.getClass()) {
            GetRegistrationsOut rhs = (GetRegistrationsOut)other;
            // Two null lists count as equal, but a null list and an empty list do not.
            return new EqualsBuilder().
                    append(mAppRegistrations, rhs.mAppRegistrations).
                    isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).
                append(mAppRegistrations).
                toHashCode();
    }
}

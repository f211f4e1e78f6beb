/*
 * Carries two lists that Gson maps to JSON: app registrations under appRegs and deregistration
 * keys under deregAaidKeys. The only constructor stores both lists as given, so the object shares
 * them with its caller. The dereg getter replaces a null list with a new empty one, while the
 * registrations getter can return null. equals and hashCode cover both lists.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * This class contains the list of registered apps as well as the list of
 * deregistration AAID keys.
 */
public class GetRegAndDeregOut extends BaseJsonObject {

    @Expose
    @SerializedName("appRegs")
    private List<AppRegistration> mAppRegistrations;

    @Expose
    @SerializedName("deregAaidKeys")
    private List<DeregAaidKey> mDeregAaidKeys;

    private static final long serialVersionUID = 42L;

    public GetRegAndDeregOut(List<AppRegistration> appRegistrationList,
                             List<DeregAaidKey> deregAaidKeyList) {
        mAppRegistrations = appRegistrationList;
        mDeregAaidKeys = deregAaidKeyList;
    }

    public List<AppRegistration> getAppRegistrations() {
        return mAppRegistrations;
    }

    public void setAppRegistrations(List<AppRegistration> appRegistrations) {
        mAppRegistrations = appRegistrations;
    }

    public List<DeregAaidKey> getDeregAaidKeys() {
        // Lazily create the list so callers never get null
        if (mDeregAaidKeys == null) {
            // The new list is stored, so items a caller adds to the returned list stay in this
            // object. Calling the getter also changes the field from null to an empty list, so
            // afterwards this object no longer equals one whose list is still null.
            mDeregAaidKeys = new ArrayList<>();
        }
        return mDeregAaidKeys;
    }

    public void setDeregAaidKeys(List<DeregAaidKey> deregAaidKeys) {
        mDeregAaidKeys = deregAaidKeys;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (other != null && getClass() == other.getClass()) {
            GetRegAndDeregOut rhs = (GetRegAndDeregOut)other;
            // Both lists are compared with List.equals, which depends on element order.
            return new EqualsBuilder().
                    append(mAppRegistrations, rhs.mAppRegistrations).
                    append(mDeregAaidKeys, rhs.mDeregAaidKeys).
                    isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).
                append(mAppRegistrations).
                append(mDeregAaidKeys).
                toHashCode();
    }
}

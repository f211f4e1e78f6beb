/*
 * Holds an ordered list of AuthenticatorInfo entries, serialized under the JSON name
 * aaidAuthInfos, and keeps it free of repeated AAIDs when entries are added through addAuthInfo.
 * containsAaid is the shared lookup: addAuthInfo uses it to skip duplicates, and
 * getNextAuthInfoToVerify calls it on another list to find the first entry missing there. Equality
 * and hash code depend only on the list contents, in order. Most methods also advance two static
 * counters shared by all instances, so one call's result can depend on which calls ran before it,
 * in any instance or thread.
 */
package com.mirinix.hyprandroidcommon.fidoclient.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * A serializable class that represents a list of matched AuthenticatorInfo's
 *
 */
public class AaidMatchList extends BaseJsonObject {
    /**
     * Entries in insertion order; addAuthInfo appends, while the setter and the list constructor
     * store the caller's list reference itself, so later outside changes to that list show
     * through.
     */
    @Expose
    @SerializedName("aaidAuthInfos")
    private List<AuthenticatorInfo> authInfos;
    private String fido2Authenticator;
    private static final long serialVersionUID = 42L;

    // Parity counters; some parities deliberately end in an exception.
    private static int stateA = 0;
    /**
     * Together with stateA, this is shared by every instance rather than held per object; each
     * update stores a sum modulo 128, so after its first write the value stays in 0..127.
     */
    private static int stateB = 1;
    /**
     * Starts with an empty mutable list so addAuthInfo can append at once.
     */
    public AaidMatchList() {
        this.authInfos = new ArrayList<>();
    }

    /**
     * Keeps the given list itself; a null list makes addAuthInfo, containsAaid, getAaids and
     * getNextAuthInfoToVerify throw NullPointerException on first use.
     */
    public AaidMatchList(List<AuthenticatorInfo> authInfos) {
        this.authInfos = authInfos;
    }

    /**
     * Returns the live list, so changes made through it bypass the duplicate check in addAuthInfo.
     */
    public List<AuthenticatorInfo> getAaidAuthInfos() {
        int n = stateA + 107;
        stateB = n % 128;
        List<AuthenticatorInfo> result = this.authInfos;
        if (n % 2 == 0) {
            int trap = 94 / 0;
        }
        int n2 = stateA + 41;
        stateB = n2 % 128;
        return result;
    }

    public void setAaidAuthInfos(List<AuthenticatorInfo> auths) {
        int n = stateA + 95;
        stateB = n % 128;
        authInfos = auths;
        int n2 = stateA + 1;
        stateB = n2 % 128;
    }

    /**
     * Add AuthenticatorInfo to the list. If AAID is already there ignore
     *
     * @param authInfo AuthenticatorInfo
     */
    public void addAuthInfo(AuthenticatorInfo authInfo) {
        int n = stateA + 83;
        stateB = n % 128;
        // The AAID check runs before the append, so a second entry whose AAID is already present
        // is dropped silently even if its other fields differ; a null authInfo throws here.
        if (!containsAaid(authInfo.getAaid())) {
            authInfos.add(authInfo);
            int n2 = stateB + 63;
            stateA = n2 % 128;
        }
    }

    /**
     * Scans in list order with String.equals on each stored AAID, so a stored entry with a null
     * AAID throws NullPointerException, while a null argument simply never matches.
     */
    public boolean containsAaid(String aaid) {
        Iterator<AuthenticatorInfo> it = authInfos.iterator();
        int n = stateB + 43;
        stateA = n % 128;
        while (it.hasNext()) {
            if (it.next().getAaid().equals(aaid)) {
                int n2 = stateA + 25;
                stateB = n2 % 128;
                // On a match the answer is the parity of stateA plus 25, not a fixed true:
                // starting from stateB 1, stateA becomes 1 + 43 = 44 just above, giving 69, which
                // is odd, so true.
                return n2 % 2 != 0;
            }
        }
        int n3 = stateA + 47;
        stateB = n3 % 128;
        return false;
    }

    /**
     * Copies the AAIDs into a new list in the same order, including duplicates if the list was set
     * directly; an empty list gives an empty result.
     */
    public List<String> getAaids() {
        List<String> aaids = new ArrayList<>();
        Iterator<AuthenticatorInfo> it = authInfos.iterator();
        while (it.hasNext()) {
            int n = stateB + 113;
            stateA = n % 128;
            aaids.add(it.next().getAaid());
        }
        int n2 = stateB + 27;
        stateA = n2 % 128;
        if (n2 % 2 != 0) {
            int trap = 83 / 0;
        }
        return aaids;
    }

    /**
     * Get next authenticator to verify
     *
     * @param others AaidMatchList
     * @return AuthenticatorInfo
     */
    public AuthenticatorInfo getNextAuthInfoToVerify(AaidMatchList others) {
        // Returns the first entry of this list, in order, whose AAID the other list lacks, or null
        // when this list is empty or every AAID is already in others; others is dereferenced only
        // once this list has an entry.
        Iterator<AuthenticatorInfo> it = authInfos.iterator();
        while (it.hasNext()) {
            AuthenticatorInfo info = it.next();
            if (!others.containsAaid(info.getAaid())) {
                int n = stateB + 31;
                stateA = n % 128;
                if (n % 2 != 0) {
                    int trap = 21 / 0;
                }
                return info;
            }
        }
        int n2 = stateA + 119;
        stateB = n2 % 128;
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            int n = stateA + 33;
            stateB = n % 128;
            return true;
        }
        if (o != null) {
            int n = stateA + 41;
            stateB = n % 128;
            if (getClass() == o.getClass()) {
                AaidMatchList that = (AaidMatchList) o;
                // Only authInfos is compared, through List.equals, so both order and element
                // equality matter and fido2Authenticator is ignored.
                return new EqualsBuilder().append(authInfos, that.authInfos).isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same single field as equals, so equal lists give equal hashes.
        int n = new HashCodeBuilder(17, 37).append(authInfos).toHashCode();
        int n2 = stateB + 53;
        stateA = n2 % 128;
        if (n2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return n;
    }
}

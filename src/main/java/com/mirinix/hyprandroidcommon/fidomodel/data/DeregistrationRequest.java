/*
 * Carries the deregistration request that names authenticators to remove, on top of the header
 * handling inherited from BaseHeaderRequest. The two-argument constructor passes the header to the
 * parent and keeps the list, while the no-arg constructor leaves the list null. isValid first
 * defers to the parent's check, then demands a non-empty list in which every entry reports itself
 * valid. Equality and hashing look only at the authenticator list.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DeregistrationRequest extends BaseHeaderRequest {
    private static final long serialVersionUID = 42;
    // Counters driving the opaque branches below
    private static int sCounter1 = 1;
    private static int sCounter2 = 0;
    @Expose
    @SerializedName("authenticators")
    private List<DeregisterAuthenticator> mDeregisterAuthenticators;

    public DeregistrationRequest() {
        init();
    }

    /**
     * The header goes to the parent constructor; only the list is kept in this class.
     */
    public DeregistrationRequest(OperationHeader header, List<DeregisterAuthenticator> deregisterAuthenticators) {
        super(header);
        mDeregisterAuthenticators = deregisterAuthenticators;
    }

    /**
     * The list starts null, not empty, so isValid fails until a non-empty list is set.
     */
    private void init() {
        int i = sCounter2 + 73;
        sCounter1 = i % 128;
        mDeregisterAuthenticators = null;
        int j = sCounter2 + 93;
        sCounter1 = j % 128;
    }

    /**
     * Returns false unless the parent check passes with the same flag, the list is non-null with
     * at least one entry, and every entry is valid; an empty list fails even though it holds no
     * invalid entry. The null and size tests run before the per-entry scan, so the scan never sees
     * a null list.
     */
    public boolean isValid(boolean validate) {
        if (super.isValid(validate)) {
            int i = sCounter1 + 59;
            sCounter2 = i % 128;
            if (mDeregisterAuthenticators != null && mDeregisterAuthenticators.size() > 0
                    && isValidDeregisterAuthenticators()) {
                int j = sCounter1 + 115;
                sCounter2 = j % 128;
                if (j % 2 == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stops at the first entry whose isValid returns false; a null entry in the list throws a
     * NullPointerException from the isValid call.
     */
    private boolean isValidDeregisterAuthenticators() {
        Iterator<DeregisterAuthenticator> it = mDeregisterAuthenticators.iterator();
        int i = sCounter2 + 113;
        sCounter1 = i % 128;
        while (it.hasNext()) {
            if (it.next().isValid()) {
                continue;
            }
            int j = sCounter1 + 5;
            sCounter2 = j % 128;
            int k = sCounter2 + 25;
            sCounter1 = k % 128;
            return false;
        }
        return true;
    }

    public List<DeregisterAuthenticator> getDeregisterAuthenticators() {
        int i = sCounter1 + 25;
        sCounter2 = i % 128;
        List<DeregisterAuthenticator> _ret = mDeregisterAuthenticators;
        if (i % 2 != 0) {
            ((DeregistrationRequest) null).superHashCode();
        }
        return _ret;
    }

    public void setDeregisterAuthenticators(List<DeregisterAuthenticator> deregisterAuthenticators) {
        int i = sCounter1 + 29;
        sCounter2 = i % 128;
        mDeregisterAuthenticators = deregisterAuthenticators;
        int j = sCounter2 + 61;
        sCounter1 = j % 128;
        if (j % 2 == 0) {
            int length = 42 / 0;
        }
    }

    /**
     * Only the authenticator lists are compared, so two requests with different headers but equal
     * lists are equal.
     */
    public boolean equals(Object obj) {
        int i = sCounter2 + 123;
        sCounter1 = i % 128;
        if (i % 2 == 0) {
            int length = 78 / 0;
        }
        if (this == obj) {
            int j = sCounter2 + 65;
            sCounter1 = j % 128;
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            DeregistrationRequest request = (DeregistrationRequest) obj;
            return new EqualsBuilder().append(mDeregisterAuthenticators, request.mDeregisterAuthenticators).isEquals();
        }
        return false;
    }

    public int hashCode() {
        // A null list gives 17*37+0 = 629; otherwise the list's own hashCode is added to 629.
        int toHashCode = new HashCodeBuilder(17, 37).append(mDeregisterAuthenticators).toHashCode();
        int i = sCounter1 + 101;
        sCounter2 = i % 128;
        return toHashCode;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

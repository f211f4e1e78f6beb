/*
 * Models the opening deregistration message: an operation header plus a list of authenticators to
 * deregister, serialized under the JSON keys header and authenticators. The no-arg path fills both
 * fields with fresh empty objects, while the two-argument constructor stores whatever it is given,
 * including null. Getters and setters hand out and keep the same object references, so the list
 * returned by getDeregisterAuthenticators is the live field. equals and hashCode both cover the
 * header and the list, so their results depend on OperationHeader and DeregisterAuthenticator
 * equality.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DeregistrationInitialRequest extends BaseJsonObject {
    private static final long serialVersionUID = 42;
    // Counters driving the opaque branches below
    private static int sCounter1 = 0;
    private static int sCounter2 = 1;
    @Expose
    @SerializedName("header")
    private OperationHeader mHeader;

    @Expose
    @SerializedName("authenticators")
    private List<DeregisterAuthenticator> mDeregisterAuthenticators;

    public DeregistrationInitialRequest() {
        init();
    }

    /**
     * Keeps the caller's references without copying, so later edits to the passed list show up in
     * this request.
     */
    public DeregistrationInitialRequest(OperationHeader header, List<DeregisterAuthenticator> deregisterAuthenticators) {
        mHeader = header;
        mDeregisterAuthenticators = deregisterAuthenticators;
    }

    /**
     * Gives each instance its own new ArrayList, so adding to one request's list never touches
     * another request's list.
     */
    private void init() {
        mHeader = new OperationHeader();
        mDeregisterAuthenticators = new ArrayList<>();
        int i = sCounter1 + 99;
        sCounter2 = i % 128;
    }

    public OperationHeader getHeader() {
        int i = sCounter2 + 47;
        sCounter1 = i % 128;
        OperationHeader _ret = mHeader;
        if (i % 2 != 0) {
            Object obj = null;
            int length = ((Object[]) obj).length;
        }
        int j = sCounter2 + 69;
        sCounter1 = j % 128;
        return _ret;
    }

    public void setHeader(OperationHeader header) {
        int i = sCounter1 + 25;
        sCounter2 = i % 128;
        mHeader = header;
        if (i % 2 == 0) {
            ((DeregistrationInitialRequest) null).superHashCode();
        }
        int j = sCounter2 + 85;
        sCounter1 = j % 128;
        if (j % 2 != 0) {
            Object obj = null;
            int length = ((Object[]) obj).length;
        }
    }

    /**
     * Returns the stored list itself, which is null after the two-argument constructor or setter
     * was given null.
     */
    public List<DeregisterAuthenticator> getDeregisterAuthenticators() {
        int i = sCounter1 + 91;
        sCounter2 = i % 128;
        List<DeregisterAuthenticator> _ret = mDeregisterAuthenticators;
        int j = sCounter2 + 65;
        sCounter1 = j % 128;
        return _ret;
    }

    public void setDeregisterAuthenticators(List<DeregisterAuthenticator> deregisterAuthenticators) {
        int i = sCounter2 + 43;
        sCounter1 = i % 128;
        mDeregisterAuthenticators = deregisterAuthenticators;
        int j = sCounter2 + 27;
        sCounter1 = j % 128;
    }

    /**
     * Only an object of exactly this class can match; the list comparison goes through
     * List.equals, so order matters and a list of [a, b] differs from [b, a].
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            int i = sCounter2 + 69;
            sCounter1 = i % 128;
            if (getClass() == obj.getClass()) {
                DeregistrationInitialRequest enrollmentInitialRequest = (DeregistrationInitialRequest) obj;
                boolean isEquals = new EqualsBuilder().append(mHeader, enrollmentInitialRequest.mHeader).append(mDeregisterAuthenticators, enrollmentInitialRequest.mDeregisterAuthenticators).isEquals();
                int j = sCounter1 + 75;
                sCounter2 = j % 128;
                if (j % 2 == 0) {
                    Object obj2 = null;
                    int length = ((Object[]) obj2).length;
                }
                return isEquals;
            }
        }
        return false;
    }

    public int hashCode() {
        // The header hash enters first and the list hash second, as (17*37+h(header))*37+h(list),
        // so moving a value from one field to the other changes the result.
        int toHashCode = new HashCodeBuilder(17, 37).append(mHeader).append(mDeregisterAuthenticators).toHashCode();
        int i = sCounter2 + 39;
        sCounter1 = i % 128;
        return toHashCode;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Wraps the server's reply to a successful "fido complete" request: a status handled by the base
 * response, a payload under "response" and a list of links under "links". The no-argument
 * constructor, which Gson uses when one exists, fills in an empty payload and an empty list. The
 * full constructor stores its arguments as given, nulls included. Validity needs the base check
 * plus a non-null payload that is itself valid; links are not checked. Methods also update the
 * shared static counters.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Class that describe response from server to to application in case of successful "fido complete" request.
 */
public class ServerOobFidoCompResponse extends ServerBaseResponse
{
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("response")
    private ServerOobFidoCompResponsePayload mResponse;

    @Expose
    @SerializedName("links")
    private List<Link> mLinks;

    // Rolling counters: sCounterA stays even and sCounterB odd, so the branches that throw are never taken.
    private static int sCounterA = 0;
    private static int sCounterB = 1;

    public ServerOobFidoCompResponse()
    {
        init();
    }

    /**
     * init is not called here, so response and links stay null if null is passed; isValid handles
     * a null payload, but getLinks will then return null.
     */
    public ServerOobFidoCompResponse(
            ServerOobStatus status,
            ServerOobFidoCompResponsePayload response,
            List<Link> links)
    {
        super(status);

        mResponse = response;
        mLinks = links;
    }

    private void init()
    {
        mResponse = new ServerOobFidoCompResponsePayload();
        // The list is mutable and is the same instance that getLinks returns, so callers can add
        // links to it directly.
        mLinks = new ArrayList<>();
        int first = sCounterA + 25;
        sCounterB = first % 128;
        if (first % 2 == 0) {
            ((ServerOobFidoCompResponse) null).superHashCode();
        }
    }

    @Override
    public boolean isValid()
    {
        if (super.isValid()) {
            // sCounterB is odd, so first = B + 67 is even and the else-if runs; a null payload is
            // rejected before mResponse.isValid() is called on it.
            int first = sCounterB + 67;
            sCounterA = first % 128;
            if (first % 2 != 0) {
                ServerOobFidoCompResponsePayload response = mResponse;
                int trap = 14 / 0;
                if (response == null) {
                    return false;
                }
            } else if (mResponse == null) {
                return false;
            }
            // Validity recurses into the payload, which in turn requires its nested fido response
            // to be valid.
            if (mResponse.isValid()) {
                int second = sCounterB + 65;
                sCounterA = second % 128;
                int i = second % 2;
                return true;
            }
        }
        return false;
    }

    public ServerOobFidoCompResponsePayload getResponse() {
        ServerOobFidoCompResponsePayload response;
        int first = sCounterA + 21;
        sCounterB = first % 128;
        if (first % 2 == 0) {
            response = mResponse;
            int trap = 57 / 0;
        } else {
            response = mResponse;
        }
        return response;
    }

    public void setResponse(ServerOobFidoCompResponsePayload response) {
        int first = sCounterB + 45;
        sCounterA = first % 128;
        int n = first % 2;
        mResponse = response;
        int second = sCounterB + 21;
        sCounterA = second % 128;
        int n2 = second % 2;
    }

    public List<Link> getLinks() {
        int first = sCounterA + 45;
        sCounterB = first % 128;
        int n = first % 2;
        // The stored list itself is returned, not a copy, so a caller's changes affect this object
        // and its equals and hashCode.
        List<Link> list = mLinks;
        int second = sCounterB + 15;
        sCounterA = second % 128;
        int n2 = second % 2;
        return list;
    }

    public void setLinks(List<Link> links) {
        int first = sCounterA + 59;
        sCounterB = first % 128;
        boolean even = first % 2 == 0;
        mLinks = links;
        if (even) {
            int trap = 8 / 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            // With sCounterA even, first = A + 111 is odd, so this returns true, as reflexive
            // equality requires.
            int first = sCounterA + 111;
            sCounterB = first % 128;
            return first % 2 != 0;
        }
        if (o != null) {
            int second = sCounterB + 15;
            sCounterA = second % 128;
            int n = second % 2;
            if (getClass() == o.getClass()) {
                ServerOobFidoCompResponse other = (ServerOobFidoCompResponse) o;
                // Base fields are compared first, then the payload and links by their own equals;
                // list equality goes element by element and depends on order.
                boolean equals = new EqualsBuilder().appendSuper(super.equals(o)).append(mResponse, other.mResponse).append(mLinks, other.mLinks).isEquals();
                int third = sCounterA + 107;
                sCounterB = third % 128;
                int n2 = third % 2;
                return equals;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same three parts as equals, so equal objects hash alike.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(mResponse).append(mLinks);
        int n = hashCodeBuilder.toHashCode();
        int first = sCounterA + 55;
        sCounterB = first % 128;
        int n2 = first % 2;
        return n;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

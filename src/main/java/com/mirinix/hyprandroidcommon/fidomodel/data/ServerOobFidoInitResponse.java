/*
 * Wraps the result of a FIDO session initialization: a status handed to the parent response type,
 * a payload read from the JSON "response" key, and a list read from "links". Both constructors
 * fill the payload and list with fresh empty instances through init before any caller values are
 * applied. isValid chains downward: the parent's isValid first, then the payload's own isValid,
 * which in turn checks the FIDO response it carries. equals and hashCode fold in the parent's
 * result, so two wrappers match only when the parent part, payload and links all match.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * This is the wrapper object starting with the "response" root of the fido session init response
 */
public class ServerOobFidoInitResponse extends ServerBaseResponse {
    private static final long serialVersionUID = 42L;
    // Rolling state counters used by the parity checks below
    private static int sCounterA = 1;
    private static int sCounterB = 0;

    @SerializedName("response")
    @Expose
    private ServerOobFidoInitResponsePayload mResponse;
    @SerializedName("links")
    @Expose
    private List<Link> mLinks;

    /**
     * Starts with an empty payload and an empty mutable list, so the getters do not return null
     * until a setter stores null.
     */
    public ServerOobFidoInitResponse() {
        init();
    }

    /**
     * The status goes to the parent constructor first; init then builds defaults, which the
     * arguments immediately overwrite, so passing null for response or links leaves that field
     * null.
     */
    public ServerOobFidoInitResponse(ServerOobStatus status,
                                     ServerOobFidoInitResponsePayload response,
                                     List<Link> links) {
        super(status);
        init();
        mResponse = response;
        mLinks = links;
    }

    private void init() {
        mResponse = new ServerOobFidoInitResponsePayload();
        mLinks = new ArrayList<>();
        int w = sCounterA + 77;
        sCounterB = w % 128;
        if (w % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns false as soon as the parent's isValid fails; otherwise the result is true only when
     * the payload exists and its own isValid passes, which for the payload means its FIDO response
     * is present and valid.
     */
    @Override
    public boolean isValid() {
        int w = sCounterB + 83;
        sCounterA = w % 128;
        boolean isValid = super.isValid();
        if (w % 2 == 0) {
            int i = 28 / 0;
        }
        if (!isValid) {
            return false;
        }
        if (mResponse != null) {
            int next = sCounterB + 53;
            sCounterA = next % 128;
            int i = next % 2;
            if (mResponse.isValid()) {
                int last = sCounterA + 93;
                sCounterB = last % 128;
                if (last % 2 != 0) {
                    ((ServerOobFidoInitResponse) null).superHashCode();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the stored payload reference itself, so changes made through it are seen by this
     * wrapper's isValid, equals and hashCode.
     */
    public ServerOobFidoInitResponsePayload getResponse() {
        int w = sCounterA + 25;
        sCounterB = w % 128;
        ServerOobFidoInitResponsePayload serverOobFidoInitResponsePayload = mResponse;
        if (w % 2 != 0) {
            ((ServerOobFidoInitResponse) null).superHashCode();
        }
        return serverOobFidoInitResponsePayload;
    }

    /**
     * Replaces the payload reference; null is accepted here and makes isValid return false.
     */
    public void setResponse(ServerOobFidoInitResponsePayload response) {
        int w = sCounterB + 81;
        sCounterA = w % 128;
        int r = w % 2;
        mResponse = response;
        int next = sCounterB + 47;
        sCounterA = next % 128;
        if (next % 2 == 0) {
            int i = 45 / 0;
        }
    }

    public List<Link> getLinks() {
        int w = sCounterB + 81;
        sCounterA = w % 128;
        int r = w % 2;
        List<Link> links = mLinks;
        int next = sCounterA + 111;
        sCounterB = next % 128;
        if (next % 2 != 0) {
            int i = 23 / 0;
        }
        return links;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getLinks and
     * affect equals and hashCode.
     */
    public void setLinks(List<Link> links) {
        int w = sCounterB + 31;
        sCounterA = w % 128;
        boolean even = w % 2 == 0;
        mLinks = links;
        if (even) {
            int i = 15 / 0;
        }
    }

    /**
     * Objects of exactly the same class compare the parent's equals result, then the payloads,
     * then the link lists by their own equals; a subclass instance or null never matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            int w = sCounterB + 11;
            sCounterA = w % 128;
            int r = w % 2;
            if (getClass() == obj.getClass()) {
                ServerOobFidoInitResponse response = (ServerOobFidoInitResponse) obj;
                EqualsBuilder equalsBuilder = new EqualsBuilder()
                        .appendSuper(super.equals(obj))
                        .append(mResponse, response.mResponse)
                        .append(mLinks, response.mLinks);
                boolean isEquals = equalsBuilder.isEquals();
                int next = sCounterB + 39;
                sCounterA = next % 128;
                if (next % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return isEquals;
            }
        }
        return false;
    }

    /**
     * Combines the parent's hash with the payload and links in the same order equals uses, so
     * equal wrappers give equal hashes as long as the payload and Link types keep their own equals
     * and hashCode consistent.
     */
    @Override
    public int hashCode() {
        int hashCode = new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(mResponse)
                .append(mLinks)
                .toHashCode();
        int w = sCounterA + 53;
        sCounterB = w % 128;
        if (w % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return hashCode;
    }

    private int superHashCode() {
        return super.hashCode();
    }

}

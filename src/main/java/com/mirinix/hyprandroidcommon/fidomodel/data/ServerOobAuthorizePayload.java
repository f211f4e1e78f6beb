/*
 * Wraps one authorization request payload and a list of links under the JSON keys
 * authorizationRequest and links. Validity depends entirely on the nested request, and the link
 * list is ignored. equals and hashCode combine the nested payload with the list, so two wrappers
 * match only when their requests match field by field and their lists hold equal links in the same
 * order.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobAuthorizePayload extends BaseJsonObject {
    // Counters advanced by the accessors; their parity selects branches that throw on purpose.
    private static int sStateB;
    private static int sStateA = (sStateB + 1) % 128;

    private static final long serialVersionUID = 42L;

    @SerializedName("authorizationRequest")
    @Expose
    private ServerOobAuthorizationReqPayload mAuthReqPayload;

    @SerializedName("links")
    @Expose
    private List<Link> mLinks;

    //region [Constructors]
    public ServerOobAuthorizePayload(){
        init();
    }

    /**
     * Keeps both references as given, so later changes to the caller's list show through getLinks.
     * Null is accepted for either argument.
     */
    public ServerOobAuthorizePayload(ServerOobAuthorizationReqPayload authReqPayload, List<Link> links){
        this.mAuthReqPayload = authReqPayload;
        this.mLinks = links;
    }

    /**
     * Gives a default wrapper a non-null nested request and an empty mutable list. The nested
     * request starts with empty fields, so a default wrapper is invalid.
     */
    private void init() {
        this.mAuthReqPayload = new ServerOobAuthorizationReqPayload();
        this.mLinks = new ArrayList<>();
        int state = (sStateB + 63) % 128;
        sStateA = state;
        if (state % 2 != 0) {
            return;
        }
        int fault = 86 / 0;
    }
    //endregion

    //region [BaseJsonObject]
    @Override
    public boolean isValid() {
        // A null request returns false without delegating. When a request is present, the result
        // is exactly that request's isValid.
        if (this.mAuthReqPayload != null) {
            sStateB = (sStateA + 93) % 128;
            if (this.mAuthReqPayload.isValid()) {
                sStateA = (sStateB + 81) % 128;
                return true;
            }
        }
        return false;
    }
    //endregion

    //region Getters/ setters

    public ServerOobAuthorizationReqPayload getAuthReqPayload() {
        sStateA = (sStateB + 93) % 128;
        ServerOobAuthorizationReqPayload authReqPayload = this.mAuthReqPayload;
        sStateB = (sStateA + 7) % 128;
        return authReqPayload;
    }

    public void setAuthReqPayload(ServerOobAuthorizationReqPayload authReqPayload) {
        int state = (sStateA + 17) % 128;
        sStateB = state;
        this.mAuthReqPayload = authReqPayload;
        if (state % 2 != 0) {
            int fault = 7 / 0;
        }
        sStateA = (sStateB + 111) % 128;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing links through it changes
     * this payload and its hashCode.
     */
    public List<Link> getLinks() {
        int state = (sStateB + 53) % 128;
        sStateA = state;
        List<Link> links = this.mLinks;
        if (state % 2 == 0) {
            Object missing = null;
            missing.hashCode();
        }
        return links;
    }

    public void setLinks(List<Link> links) {
        int state = (sStateA + 81) % 128;
        sStateB = state;
        this.mLinks = links;
        if (state % 2 != 0) {
            Object missing = null;
            missing.hashCode();
        }
        sStateA = (sStateB + 113) % 128;
    }
    //endregion

    @Override
    public boolean equals(Object obj) {
        sStateA = (sStateB + 125) % 128;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            sStateA = (sStateB + 95) % 128;
            if (getClass() == obj.getClass()) {
                ServerOobAuthorizePayload otherObj = (ServerOobAuthorizePayload) obj;
                // Compares the nested payload through its field-wise equals and the lists through
                // List.equals, which requires the same size, the same order and equal Link
                // elements.
                boolean isEqual = new EqualsBuilder()
                        .append(this.mAuthReqPayload, otherObj.mAuthReqPayload)
                        .append(this.mLinks, otherObj.mLinks)
                        .isEquals();
                int state = (sStateB + 61) % 128;
                sStateA = state;
                if (state % 2 == 0) {
                    Object missing = null;
                    missing.hashCode();
                }
                return isEqual;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Applies the same 17/37 scheme to the same two members that equals compares.
        int hash = new HashCodeBuilder(17, 37)
                .append(this.mAuthReqPayload)
                .append(this.mLinks)
                .toHashCode();
        int state = (sStateA + 53) % 128;
        sStateB = state;
        if (state % 2 != 0) {
            int fault = 38 / 0;
        }
        return hash;
    }
}

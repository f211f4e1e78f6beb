/*
 * Pairs an authenticator AAID with the ASMRequest used to deregister it, as a plain serializable
 * holder. Both constructors first fill defaults through initialize. Each accessor also advances a
 * pair of static counters that all instances share.
 */
package com.mirinix.hyprandroidcommon.fidoclient.model;

import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;

import java.io.Serializable;

/**
 * A serializable object holding an AAID and the ASMRequest used to deregister it
 *
 */
public class AsmAuthToDereg implements Serializable {
    /**
     * AAID of the authenticator to deregister
     */
    private String aaid;

    /**
     * ASMRequest of the authenticator to deregister
     */
    private ASMRequest asmRequest;
    private static final long serialVersionUID = 42L;

    // Parity counters; some parities deliberately end in an exception.
    private static int stateA = 0;
    private static int stateB = 1;
    public AsmAuthToDereg() {
        initialize();
    }

    /**
     * Defaults are set first and then overwritten, so null arguments end up stored as null rather
     * than as the defaults.
     */
    public AsmAuthToDereg(String aaid, ASMRequest asmRequest) {
        initialize();
        this.aaid = aaid;
        this.asmRequest = asmRequest;
    }

    /**
     * An empty AAID and a fresh ASMRequest give the no-argument constructor non-null fields.
     */
    private void initialize() {
        this.aaid = "";
        this.asmRequest = new ASMRequest<>();
        int i = stateA + 49;
        stateB = i % 128;
        if (i % 2 == 0) {
            ((AsmAuthToDereg) null).superHashCode();
        }
    }

    public String getAaid() {
        int n = stateA + 105;
        stateB = n % 128;
        String result = this.aaid;
        int n2 = stateA + 97;
        stateB = n2 % 128;
        if (n2 % 2 == 0) {
            ((AsmAuthToDereg) null).superHashCode();
        }
        return result;
    }

    public void setAaid(String str) {
        int n = stateA + 117;
        stateB = n % 128;
        boolean bl = n % 2 == 0;
        this.aaid = str;
        if (bl) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns the stored request itself, so changes made through it affect this holder.
     */
    public ASMRequest getAsmRequest() {
        int n = stateA + 31;
        stateB = n % 128;
        ASMRequest aSMRequest = this.asmRequest;
        int n2 = stateB + 65;
        stateA = n2 % 128;
        if (n2 % 2 == 0) {
            return aSMRequest;
        }
        int trap = 92 / 0;
        return aSMRequest;
    }

    public void setAsmRequest(ASMRequest req) {
        int n = stateA + 51;
        stateB = n % 128;
        this.asmRequest = req;
        int n2 = stateA + 105;
        stateB = n2 % 128;
    }

    /**
     * Returns the identity-based hash from Object, since this class does not override hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

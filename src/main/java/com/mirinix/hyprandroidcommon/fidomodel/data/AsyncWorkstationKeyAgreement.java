/*
 * Holds a workstation public key and its companion auth value as two strings, mapped by Gson to
 * the JSON keys publicKey and publicKeyAuth. The constructor's init fills both with empty strings.
 * Each getter turns a null field into "" and writes that back, so the field is non-null after any
 * read. Setters store their argument unchanged, null included. Every method also advances two
 * static counters shared by all instances.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class AsyncWorkstationKeyAgreement extends BaseJsonObject {
    // Rolling counters that drive the branch conditions below
    private static int counterA = 0;
    private static int counterB = 1;
    private static final long serialVersionUID = 42L;
    @Expose
    @SerializedName("publicKey")
    private String mPublicKey;
    @Expose
    @SerializedName("publicKeyAuth")
    private String mPublicKeyAuth;

    public AsyncWorkstationKeyAgreement() {
        super();
        // init must run after super() so the empty-string defaults are set before the object is
        // handed out.
        init();
    }

    private void init() {
        int first = counterA + 89;
        counterB = first % 128;
        int firstParity = first % 2;
        this.mPublicKey = "";
        this.mPublicKeyAuth = "";
        int second = counterB + 11;
        counterA = second % 128;
        if (second % 2 == 0) {
            return;
        }
        try {
            int quotient = 54 / 0;
        } catch (Throwable th) {
            throw th;
        }
    }

    public String getPublicKey() {
        int first = counterA + 89;
        counterB = first % 128;
        int firstParity = first % 2;
        String str = "";
        // A null field yields "" rather than null, so callers never need a null check on this
        // value.
        if (this.mPublicKey != null) {
            str = this.mPublicKey;
        } else {
            int second = counterB + 65;
            counterA = second % 128;
            if (second % 2 != 0) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        // Writing the result back makes the null-to-empty conversion permanent after the first
        // read.
        this.mPublicKey = str;
        return str;
    }

    /**
     * Stores the argument as given; a null stays in the field until the next getPublicKey call
     * replaces it with "".
     */
    public void setPublicKey(String publicKey) {
        int first = counterA + 33;
        counterB = first % 128;
        int firstParity = first % 2;
        this.mPublicKey = publicKey;
        int second = counterA + 7;
        counterB = second % 128;
        int secondParity = second % 2;
    }

    public String getPublicKeyAuth() {
        int first = counterA + 27;
        counterB = first % 128;
        int firstParity = first % 2;
        String str;
        if (this.mPublicKeyAuth == null) {
            int second = counterB + 15;
            counterA = second % 128;
            if (second % 2 != 0) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            }
            str = "";
        } else {
            str = this.mPublicKeyAuth;
        }
        this.mPublicKeyAuth = str;
        int third = counterA + 21;
        counterB = third % 128;
        int thirdParity = third % 2;
        return str;
    }

    public void setPublicKeyAuth(String publicKeyAuth) {
        int first = counterB + 49;
        counterA = first % 128;
        boolean odd = first % 2 != 0;
        // Stores the argument as given, null included; only getPublicKeyAuth turns null into "".
        this.mPublicKeyAuth = publicKeyAuth;
        if (odd) {
            try {
                ((AsyncWorkstationKeyAgreement) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int second = counterB + 31;
        counterA = second % 128;
        if (second % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th2) {
                throw th2;
            }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Holds an offline token string and its auth value, mapped by Gson to the JSON keys tokens and
 * tokensAuth. init sets both to "". Getters return "" for a null field and write it back, and
 * setters assign their argument unchanged. Each method also steps the two static counters shared
 * by all instances, each kept in 0..127.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class AsyncWorkstationOffline extends BaseJsonObject {
    // Rolling counters that drive the branch conditions below
    private static int counterA = 0;
    private static int counterB = 1;
    private static final long serialVersionUID = 42L;
    @Expose
    @SerializedName("tokens")
    private String mTokens;
    @Expose
    @SerializedName("tokensAuth")
    private String mTokensAuth;

    public AsyncWorkstationOffline() {
        super();
        init();
    }

    private void init() {
        // From the starting counters, the first construction gives 1 + 15 = 16, which is even, so
        // the first branch sets both fields. Either branch leaves both as "".
        int first = counterB + 15;
        counterA = first % 128;
        if (first % 2 == 0) {
            this.mTokens = "";
            this.mTokensAuth = "";
        } else {
            this.mTokens = "";
            this.mTokensAuth = "";
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int second = counterB + 15;
        counterA = second % 128;
        int secondParity = second % 2;
    }

    public String getTokens() {
        String str;
        int first = counterB + 55;
        counterA = first % 128;
        // Both branches apply the same rule: use the stored tokens if non-null, otherwise "".
        if (first % 2 == 0) {
            if (this.mTokens != null) {
                str = this.mTokens;
            } else {
                str = "";
            }
        } else {
            String current = this.mTokens;
            try {
                ((AsyncWorkstationOffline) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
            if (current != null) {
                str = this.mTokens;
            } else {
                str = "";
            }
        }
        // The chosen value is written back, so a null field becomes "" permanently after this
        // read.
        this.mTokens = str;
        int second = counterB + 83;
        counterA = second % 128;
        int secondParity = second % 2;
        return str;
    }

    public void setTokens(String str) {
        int first = counterB + 73;
        counterA = first % 128;
        int firstParity = first % 2;
        // Stores the argument as given; a null stays until the next getTokens call.
        this.mTokens = str;
        int second = counterA + 43;
        counterB = second % 128;
        if (second % 2 != 0) {
            return;
        }
        try {
            int quotient = 93 / 0;
        } catch (Throwable th) {
            throw th;
        }
    }

    public String getTokensAuth() {
        int first = counterB + 73;
        counterA = first % 128;
        int firstParity = first % 2;
        String str;
        // A non-null value is returned unchanged; only a null moves counterB from counterA + 17
        // before falling back to "".
        if (this.mTokensAuth != null) {
            str = this.mTokensAuth;
        } else {
            int second = counterA + 17;
            counterB = second % 128;
            if (second % 2 == 0) {
                try {
                    int quotient = 20 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            str = "";
        }
        // Writing back keeps tokensAuth non-null after any read, matching getTokens.
        this.mTokensAuth = str;
        int third = counterB + 119;
        counterA = third % 128;
        if (third % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th2) {
                throw th2;
            }
        }
        return str;
    }

    public void setTokensAuth(String str) {
        int first = counterA + 11;
        counterB = first % 128;
        int firstParity = first % 2;
        // No validation; null is accepted and normalized only by getTokensAuth.
        this.mTokensAuth = str;
        int second = counterB + 79;
        counterA = second % 128;
        int secondParity = second % 2;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

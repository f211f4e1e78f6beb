/*
 * Carries four login certificate strings: an IV, the login certificate, its auth value and a
 * signing certificate. Gson maps them to the JSON keys ivLoginCert, loginCert, loginCertAuth and
 * signingCert. init sets all four to "". Each getter turns a null field into "" and stores that
 * back, while each setter assigns its argument unchanged. All methods step the two static counters
 * shared across instances, keeping each in 0..127 through % 128.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class AsyncWorkstationLogin extends BaseJsonObject {
    // Rolling counters that drive the branch conditions below
    private static int counterA = 0;
    private static int counterB = 1;
    private static final long serialVersionUID = 42L;
    @Expose
    @SerializedName("ivLoginCert")
    private String mIvLoginCert;
    @Expose
    @SerializedName("loginCert")
    private String mLoginCert;
    @Expose
    @SerializedName("loginCertAuth")
    private String mLoginCertAuth;
    @Expose
    @SerializedName("signingCert")
    private String mSigningCert;

    public AsyncWorkstationLogin() {
        super();
        init();
    }

    /**
     * Both parity branches assign the same four empty strings, so a fresh object has every field
     * as "" whichever branch runs.
     */
    private void init() {
        // From the initial counters, the first construction gives 0 + 65 = 65, which is odd, so
        // the first branch runs; counterA then becomes 1 + 41 = 42.
        int first = counterA + 65;
        counterB = first % 128;
        if (first % 2 != 0) {
            this.mIvLoginCert = "";
            this.mLoginCert = "";
            this.mLoginCertAuth = "";
            this.mSigningCert = "";
        } else {
            this.mIvLoginCert = "";
            this.mLoginCert = "";
            this.mLoginCertAuth = "";
            this.mSigningCert = "";
            try {
                Object[] objArr = (Object[]) null;
                int length = objArr.length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int second = counterB + 41;
        counterA = second % 128;
        int secondParity = second % 2;
    }

    public String getIvLoginCert() {
        String str = this.mIvLoginCert;
        if (str == null) {
            int first = counterB + 59;
            counterA = first % 128;
            if (first % 2 != 0) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            }
            str = "";
        }
        this.mIvLoginCert = str;
        int second = counterA + 69;
        counterB = second % 128;
        if (second % 2 == 0) {
            try {
                ((AsyncWorkstationLogin) null).superHashCode();
            } catch (Throwable th2) {
                throw th2;
            }
        }
        return str;
    }

    public void setIvLoginCert(String ivLoginCert) {
        int first = counterA + 31;
        counterB = first % 128;
        int firstParity = first % 2;
        // Stores the argument unchanged; null is allowed and is only converted on the next
        // getIvLoginCert.
        this.mIvLoginCert = ivLoginCert;
        int second = counterA + 45;
        counterB = second % 128;
        if (second % 2 != 0) {
            return;
        }
        try {
            ((AsyncWorkstationLogin) null).superHashCode();
        } catch (Throwable th) {
            throw th;
        }
    }

    public String getLoginCert() {
        int first = counterB + 11;
        counterA = first % 128;
        String str;
        if (first % 2 == 0) {
            if (this.mLoginCert != null) {
                str = this.mLoginCert;
                this.mLoginCert = str;
                return str;
            }
        } else {
            String current = this.mLoginCert;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
            if (current != null) {
                str = this.mLoginCert;
                this.mLoginCert = str;
                return str;
            }
        }
        int second = counterB + 9;
        counterA = second % 128;
        int secondParity = second % 2;
        // Reached only for a null field; the empty string is stored so the next call takes the
        // early-return path.
        str = "";
        this.mLoginCert = str;
        return str;
    }

    public void setLoginCert(String loginCert) {
        int first = counterB + 33;
        counterA = first % 128;
        boolean odd = first % 2 != 0;
        // Assigned before the parity branch, so the new value is in place however the rest of the
        // method goes.
        this.mLoginCert = loginCert;
        if (odd) {
            try {
                ((AsyncWorkstationLogin) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int second = counterA + 99;
        counterB = second % 128;
        int secondParity = second % 2;
    }

    public String getLoginCertAuth() {
        String loginCertAuth;
        int first = counterB + 9;
        counterA = first % 128;
        boolean present;
        // Both branches compute present from the same field; the result then picks between the
        // stored value and "".
        if (first % 2 != 0) {
            String current = this.mLoginCertAuth;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
            present = current != null;
        } else {
            present = this.mLoginCertAuth != null;
        }
        // The two branches move different counters: a present value moves counterB from counterA +
        // 71, while a null moves counterA from counterB + 25.
        if (present) {
            loginCertAuth = this.mLoginCertAuth;
            int second = counterA + 71;
            counterB = second % 128;
            int secondParity = second % 2;
        } else {
            int second = counterB + 25;
            counterA = second % 128;
            int secondParity = second % 2;
            loginCertAuth = "";
        }
        // As with the other getters, a null field is left holding "" after this call.
        this.mLoginCertAuth = loginCertAuth;
        int third = counterA + 1;
        counterB = third % 128;
        int thirdParity = third % 2;
        return loginCertAuth;
    }

    public void setLoginCertAuth(String loginCertAuth) {
        int first = counterB + 39;
        counterA = first % 128;
        int firstParity = first % 2;
        // Plain assignment with no validation; null or empty certificates are accepted.
        this.mLoginCertAuth = loginCertAuth;
        int second = counterA + 37;
        counterB = second % 128;
        int secondParity = second % 2;
    }

    public String getSigningCert() {
        String str = this.mSigningCert;
        // Unlike getLoginCert, this method updates a counter on both paths, with + 119 for null
        // and + 45 otherwise, before storing the result.
        if (str == null) {
            int first = counterB + 119;
            counterA = first % 128;
            if (first % 2 != 0) {
                try {
                    ((AsyncWorkstationLogin) null).superHashCode();
                } catch (Throwable th) {
                    throw th;
                }
            }
            str = "";
        } else {
            int first = counterB + 45;
            counterA = first % 128;
            int firstParity = first % 2;
        }
        // Storing str back keeps the field non-null from now on, unless a later
        // setSigningCert(null) clears it again.
        this.mSigningCert = str;
        return str;
    }

    public void setSigningCert(String signingCert) {
        int first = counterB + 75;
        counterA = first % 128;
        boolean odd = first % 2 != 0;
        // Stores the argument as given; null is converted only when getSigningCert next runs.
        this.mSigningCert = signingCert;
        if (odd) {
            try {
                ((AsyncWorkstationLogin) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int second = counterB + 11;
        counterA = second % 128;
        int secondParity = second % 2;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Holds the six string fields of a certificate bundle, which Gson reads from and writes to JSON
 * under the keys given in @SerializedName, and decides whether the bundle is usable. Construction
 * fills every field with an empty string, and the setters and getters store and return those
 * strings as given. equals and hashCode both cover all six fields, so instances holding the same
 * strings compare equal and hash alike. Every method except the two Object overrides and
 * superHashCode also rewrites two static int counters that all instances share. So the branch a
 * call takes, and the answer isValid gives, depends on which calls ran before it in any instance
 * or thread.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobNewCert extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    // Counters whose parity selects the failing branches below.
    private static int dnsServiceIndex = 0;
    private static int udpBroadcastIndex = 1;

    @Expose
    @SerializedName("signingCert")
    private String mSigningCert;
    @Expose
    @SerializedName("keyAgreementPublicKey")
    private String mKeyAgreementPublicKey;
    @Expose
    @SerializedName("keyAgreementPublicKeyAuth")
    private String mKeyAgreementPublicKeyAuth;
    @Expose
    @SerializedName("loginCertAuth")
    private String mLoginCertAuth;
    @Expose
    @SerializedName("ivLoginCert")
    private String mIvLoginCert;
    @Expose
    @SerializedName("loginCert")
    private String mLoginCert;

    /**
     * When Gson builds an instance it also goes through this no-argument constructor, so a key
     * absent from the JSON leaves that field as the empty string set by init.
     */
    public ServerOobNewCert() {
        init();
    }

    private void init() {
        udpBroadcastIndex = (dnsServiceIndex + 83) % 128;

        // Empty strings rather than null, so each getter returns a non-null value until a setter
        // or the parsed JSON stores null.
        mSigningCert = "";
        mKeyAgreementPublicKey = "";
        mKeyAgreementPublicKeyAuth = "";
        mLoginCertAuth = "";
        mIvLoginCert = "";
        mLoginCert = "";
        udpBroadcastIndex = (dnsServiceIndex + 75) % 128;
        if (udpBroadcastIndex % 2 == 0) {
            int fail = 95 / 0;
        }
    }

    /**
     * Checks the login certificate alone; the other five fields never affect the answer.
     */
    @Override
    public boolean isValid() {
        dnsServiceIndex = (udpBroadcastIndex + 45) % 128;
        // The ternary inverts twice, so this branch is taken exactly when TextUtils.isEmpty is
        // true, which covers both null and a zero-length string.
        if (!TextUtils.isEmpty(mLoginCert) ? false : true) {
            return false;
        }

        dnsServiceIndex = (udpBroadcastIndex + 67) % 128;
        return dnsServiceIndex % 2 == 0;
    }

    /**
     * Returns the stored string itself, read before the second counter update.
     */
    public String getSigningCert() {
        dnsServiceIndex = (udpBroadcastIndex + 23) % 128;
        String signingCert = mSigningCert;
        dnsServiceIndex = (udpBroadcastIndex + 111) % 128;
        return signingCert;
    }

    public void setSigningCert(String signingCert) {
        udpBroadcastIndex = (dnsServiceIndex + 17) % 128;
        if (udpBroadcastIndex % 2 == 0) {
            mSigningCert = signingCert;
            String s = null;
            s.length();
        } else {
            mSigningCert = signingCert;
        }
    }

    public String getKeyAgreementPublicKey() {
        dnsServiceIndex = (udpBroadcastIndex + 63) % 128;
        if (dnsServiceIndex % 2 == 0) {
            return mKeyAgreementPublicKey;
        } else {
            String keyagreementPublicKey = mKeyAgreementPublicKey;
            int fail = 53 / 0;
            return keyagreementPublicKey;
        }
    }

    /**
     * Stores the value unconditionally; the two counter updates around it only change shared state
     * for later calls.
     */
    public void setKeyAgreementPublicKey(String keyAgreementPublicKey) {
        udpBroadcastIndex = (dnsServiceIndex + 117) % 128;
        mKeyAgreementPublicKey = keyAgreementPublicKey;
        udpBroadcastIndex = (dnsServiceIndex + 93) % 128;
    }

    public String getKeyAgreementPublicKeyAuth() {
        dnsServiceIndex = (udpBroadcastIndex + 55) % 128;
        if (dnsServiceIndex % 2 != 0) {
            String keyagreementPublicKeyAuth = mKeyAgreementPublicKeyAuth;
            ((ServerOobNewCert) null).superHashCode();
            return keyagreementPublicKeyAuth;
        } else {
            return mKeyAgreementPublicKeyAuth;
        }
    }

    public void setKeyAgreementPublicKeyAuth(String keyAgreementPublicKeyAuth) {
        dnsServiceIndex = (udpBroadcastIndex + 111) % 128;
        mKeyAgreementPublicKeyAuth = keyAgreementPublicKeyAuth;
        udpBroadcastIndex = (dnsServiceIndex + 119) % 128;
    }

    public String getLoginCertAuth() {
        dnsServiceIndex = (udpBroadcastIndex + 87) % 128;
        if (dnsServiceIndex % 2 == 0) {
            return mLoginCertAuth;
        } else {
            String loginCertAuth = mLoginCertAuth;
            int fail = 33 / 0;
            return loginCertAuth;
        }
    }

    public void setLoginCertAuth(String loginCertAuth) {
        dnsServiceIndex = (udpBroadcastIndex + 79) % 128;
        mLoginCertAuth = loginCertAuth;
        udpBroadcastIndex = (dnsServiceIndex + 109) % 128;
        if (udpBroadcastIndex % 2 == 0) {
            int fail = 85 / 0;
        }
    }

    public String getIvLoginCert() {
        udpBroadcastIndex = (dnsServiceIndex + 71) % 128;
        String ivLoginCert = mIvLoginCert;
        if (udpBroadcastIndex % 2 == 0) {
            Object[] s = null;
            int length = s.length;
        }
        dnsServiceIndex = (udpBroadcastIndex + 39) % 128;
        if (dnsServiceIndex % 2 != 0) {
            ((ServerOobNewCert) null).superHashCode();
        }
        return ivLoginCert;
    }

    public void setIvLoginCert(String ivLoginCert) {
        dnsServiceIndex = (udpBroadcastIndex + 117) % 128;
        mIvLoginCert = ivLoginCert;
        udpBroadcastIndex = (dnsServiceIndex + 1) % 128;
        if (udpBroadcastIndex % 2 == 0) {
            Object[] d = null;
            int length = d.length;
        }
    }

    public String getLoginCert() {
        udpBroadcastIndex = (dnsServiceIndex + 3) % 128;
        String loginCert = mLoginCert;
        udpBroadcastIndex = (dnsServiceIndex + 113) % 128;
        if (udpBroadcastIndex % 2 != 0) {
            return loginCert;
        } else {
            Object[] e = null;
            int length = e.length;
            return loginCert;
        }
    }

    /**
     * Both branches store loginCert, and that store happens before either parity check below.
     */
    public void setLoginCert(String loginCert) {
        udpBroadcastIndex = (dnsServiceIndex + 109) % 128;
        if (udpBroadcastIndex % 2 == 0) {
            mLoginCert = loginCert;
            int fail = 68 / 0;
        } else {
            mLoginCert = loginCert;
        }

        dnsServiceIndex = (udpBroadcastIndex + 111) % 128;
        if (dnsServiceIndex % 2 != 0) {
            int fail = 47 / 0;
        }
    }

    /**
     * Reference equality is tested first, then the exact runtime class, so a subclass instance
     * never equals a ServerOobNewCert. EqualsBuilder compares the six strings with equals, and
     * treats two nulls as equal.
     */
    @Override
    public boolean equals(Object obj) {
        udpBroadcastIndex = (dnsServiceIndex + 111) % 128;
        if (this == obj) {
            udpBroadcastIndex = (dnsServiceIndex + 19) % 128;
            udpBroadcastIndex = (dnsServiceIndex + 93) % 128;
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            ServerOobNewCert rhs = (ServerOobNewCert) obj;
            return new EqualsBuilder()
                    .append(mSigningCert, rhs.mSigningCert)
                    .append(mKeyAgreementPublicKey, rhs.mKeyAgreementPublicKey)
                    .append(mKeyAgreementPublicKeyAuth, rhs.mKeyAgreementPublicKeyAuth)
                    .append(mLoginCertAuth, rhs.mLoginCertAuth)
                    .append(mIvLoginCert, rhs.mIvLoginCert)
                    .append(mLoginCert, rhs.mLoginCert)
                    .isEquals();
        }
    }

    /**
     * Appends the same six fields in the same order as equals, starting from 17 and multiplying by
     * 37 per field, so instances that are equal produce the same hash. The counter update comes
     * after the hash is built and does not affect it.
     */
    @Override
    public int hashCode() {
        int toHashCode = new HashCodeBuilder(17, 37)
                .append(mSigningCert)
                .append(mKeyAgreementPublicKey)
                .append(mKeyAgreementPublicKeyAuth)
                .append(mLoginCertAuth)
                .append(mIvLoginCert)
                .append(mLoginCert)
                .toHashCode();
        dnsServiceIndex = (udpBroadcastIndex + 63) % 128;
        return toHashCode;
    }

    /**
     * Gives the superclass hashCode, bypassing the field-based override above.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

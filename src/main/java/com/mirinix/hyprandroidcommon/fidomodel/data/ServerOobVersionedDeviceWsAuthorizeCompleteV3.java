/*
 * Holds the version 3 body of an out-of-band device authorize-complete message. It adds a login
 * certificate value, its IV and a remaining offline access token count to the fields inherited
 * from V2. Gson maps each of the three fields to the JSON key named in its SerializedName
 * annotation. Both constructors run the private init after the superclass constructor; init stamps
 * version 3 and fills defaults, and the full constructor then overwrites those defaults with its
 * arguments. Equality and hashing combine the parent's result with the three fields declared here.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeCompleteV3 extends ServerOobVersionedDeviceWsAuthorizeCompleteV2 {
    private static final long serialVersionUID = 42L;
    /**
     * Passed to setVersion in init. When a V4 is built, this class's init runs first and V4's init
     * then replaces the value with 4.
     */
    private static final int VERSION = 3;

    // Shared counters; their parity decides whether an accessor throws at runtime.
    private static int sequenceB = 0;
    private static int sequenceA = 1;

    /* --------------------[ properties ]-------------------- */
    @SerializedName("loginCertAuth")
    @Expose
    private String mLoginCertAuth;

    /**
     * Serialized under ivLoginCert. Because init sets it to an empty string rather than null, an
     * object built without arguments writes it as an empty value.
     */
    @SerializedName("ivLoginCert")
    @Expose
    private String mIvLoginCert;

    /**
     * Starts at -1 from init, which keeps a count that was never set apart from a real count of
     * zero.
     */
    @SerializedName("remainingOfflineAccessTokenCount")
    @Expose
    private int mRemainingOfflineAccessTokenCount;


    /* --------------------[ constructors ]-------------------- */
    public ServerOobVersionedDeviceWsAuthorizeCompleteV3() {

        // Leaves all three fields at init's defaults: two empty strings and -1.
        init();
    }


    public ServerOobVersionedDeviceWsAuthorizeCompleteV3(String sessionId, String userSecreteRandomIvAlg, String userSecreteRandomEnc, String serverChallengeIvAlg, String serverChallengeEnc, String loginCertAuth, String ivLoginCert, int remainingOfflineAccessTokenCount) {
        super(sessionId, userSecreteRandomIvAlg, userSecreteRandomEnc, serverChallengeIvAlg, serverChallengeEnc);

        // init has to run before the three assignments below, because it resets these fields to
        // defaults and would otherwise wipe out the caller's values.
        init();
        mLoginCertAuth = loginCertAuth;
        mIvLoginCert = ivLoginCert;
        mRemainingOfflineAccessTokenCount = remainingOfflineAccessTokenCount;
    }


    /* --------------------[ methods ]-------------------- */
    private void init() {
        // The modulo keeps the counter within 0..127; with sequenceB at its starting 0, this gives
        // 7.
        sequenceA = (sequenceB + 7) % 128;
        if (sequenceA % 2 == 0) {

        }

        // Because init is private, a subclass cannot override it. V4 construction therefore runs
        // this init on these fields and then its own init.
        setVersion(VERSION);
        mLoginCertAuth = "";
        mIvLoginCert = "";
        mRemainingOfflineAccessTokenCount = -1;
    }


    public String getLoginCertAuth() {

        int i = sequenceA;
        sequenceB = (i + 35) % 128;
        int i2 = i % 2;
        String str = this.mLoginCertAuth;
        int i3 = sequenceA;
        sequenceB = (i3 + 111) % 128;
        if ((i3 % 2 == 0 ? 'G' : '\r') != 'G') {
            return str;
        }
        ((ServerOobVersionedDeviceWsAuthorizeCompleteV3) null).superHashCode();
        return str;
    }


    public void setLoginCertAuth(String str) {

        int i = sequenceB;
        sequenceA = (i + 41) % 128;
        int i2 = i % 2;
        // The caller's reference is stored as given, so null is kept as null instead of the empty
        // default.
        this.mLoginCertAuth = str;
        int i3 = sequenceB;
        sequenceA = (i3 + 115) % 128;
        if ((i3 % 2 == 0 ? '2' : 'I') != '2') {
            int length = ((Object[]) null).length;
        }

    }


    public String getIvLoginCert() {

        int i = sequenceB;
        sequenceA = (i + 71) % 128;
        String str = this.mIvLoginCert;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return str;
    }


    public void setIvLoginCert(String str) {

        int i = sequenceB;
        sequenceA = (i + 89) % 128;
        boolean z = i % 2 != 0;
        this.mIvLoginCert = str;
        if (z) {
            int length = ((Object[]) null).length;
        }

    }


    public int getRemainingOfflineAccessTokenCount() {

        int i;
        int i2 = sequenceA;
        sequenceB = (i2 + 23) % 128;
        if ((i2 % 2 == 0 ? '1' : 'J') != 'J') {
            i = this.mRemainingOfflineAccessTokenCount;
            int i3 = 2 / 0;
        } else {
            i = this.mRemainingOfflineAccessTokenCount;
        }
        int i4 = sequenceB;
        sequenceA = (i4 + 61) % 128;
        int i5 = i4 % 2;
        return i;
    }


    public void setRemainingOfflineAccessTokenCount(int i) {

        int i2 = sequenceB;
        sequenceA = (i2 + 27) % 128;
        boolean z = i2 % 2 != 0;
        // No range check is made, so any int, including -1 or another negative value, can be
        // stored.
        this.mRemainingOfflineAccessTokenCount = i;
        if (z) {
            int i3 = 5 / 0;
        }

    }


    /**
     * Runs in order: identity shortcut, null check, exact class match, then a field-by-field
     * comparison.
     */
    @Override
    public boolean equals(Object obj) {

        int i = sequenceA;
        sequenceB = (i + 101) % 128;
        int i2 = i % 2;
        if (this == obj) {
            return true;
        } else if ((obj != null ? 26 : '\b') != '\b') {
            int i4 = sequenceB;
            sequenceA = (i4 + 97) % 128;
            // Uses getClass rather than instanceof, so a V3 never equals a V4 even when all the
            // shared fields match.
            if ((getClass() != obj.getClass() ? '.' : '[') != '.') {
                ServerOobVersionedDeviceWsAuthorizeCompleteV3 serverOobVersionedDeviceWsAuthorizeCompleteV3 = (ServerOobVersionedDeviceWsAuthorizeCompleteV3) obj;
                // appendSuper folds in the V2 comparison first. The count is compared as an int,
                // and the two strings are compared with null-tolerant equals.
                return new EqualsBuilder().appendSuper(super.equals(obj)).append(this.mRemainingOfflineAccessTokenCount, serverOobVersionedDeviceWsAuthorizeCompleteV3.mRemainingOfflineAccessTokenCount).append(this.mLoginCertAuth, serverOobVersionedDeviceWsAuthorizeCompleteV3.mLoginCertAuth).append(this.mIvLoginCert, serverOobVersionedDeviceWsAuthorizeCompleteV3.mIvLoginCert).isEquals();
            }
        }
        return false;
    }


    @Override
    public int hashCode() {

        // Uses the same fields as equals, plus the parent hash, so equal objects produce equal
        // hashes. The constants 17 and 37 must be odd and non-zero for HashCodeBuilder.
        int hashCode = new HashCodeBuilder(17, 37).appendSuper(super.hashCode()).append(this.mLoginCertAuth).append(this.mIvLoginCert).append(this.mRemainingOfflineAccessTokenCount).toHashCode();
        int i = sequenceB;
        sequenceA = (i + 35) % 128;
        int i2 = i % 2;
        return hashCode;
    }


    /**
     * Calls the parent's hashCode directly, bypassing this class's override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Holds a relying-party credential as a content string and an algorithm name, bound to JSON keys
 * through Gson and compared by value. The two-argument constructor sends content through
 * setContent, which prefixes it. setAlgorithm and the constructor store the algorithm as given,
 * and the no-argument constructor leaves both fields empty with no prefix. isValid needs both
 * fields non-empty, and several methods throw or change their answer according to the parity of
 * the shared static counters.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerRpCredentials extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @SerializedName("content")
    @Expose
    private String mContent;

    @SerializedName("algorithm")
    @Expose
    private String mAlgorithm;

    public ServerRpCredentials() {
        init();
    }

    public ServerRpCredentials(String content, String algorithm) {
        // init runs first, so content is then prefixed by setContent: for example, "abc" is stored
        // as "sha256/abc". A null content becomes "sha256/null" through string concatenation,
        // while the algorithm is assigned directly.
        init();
        setContent(content);
        this.mAlgorithm = algorithm;
    }

    private void init() {
        int i = stateB + 83;
        stateA = i % 128;
        int k = i % 2;
        // With stateB odd, stateB + 83 is even, so both fields are blanked and the method returns.
        // With stateB even, the fields are blanked and then ArithmeticException is thrown. From
        // the starting stateB of 1 the sum is 84, so the first construction passes. Only stateA is
        // changed here.
        if (k != 1) {
            this.mContent = "";
            this.mAlgorithm = "";
        } else {
            this.mContent = "";
            this.mAlgorithm = "";
            int trap = 95 / 0;
        }
        int i2 = stateB + 103;
        stateA = i2 % 128;
        int k2 = i2 % 2;
    }

    // Counters stepped by every accessor; branches on their parity guard code that throws.
    private static int stateB = 1;
    private static int stateA = 0;

    @Override
    public boolean isValid() {
        boolean empty = TextUtils.isEmpty(this.mContent);
        if (!empty && !TextUtils.isEmpty(this.mAlgorithm)) {
            int i = stateB + 27;
            stateA = i % 128;
            // With both fields set, the result is true only when stateB is odd (stateB + 27 even).
            // With stateB even, it is false even for complete credentials.
            return i % 2 == 0;
        }

        int i = stateB + 75;
        stateA = i % 128;
        // On the false path, an even stateB makes stateB + 75 odd and throws ArithmeticException
        // instead of returning false.
        if (i % 2 != 0) {
            int trap = 61 / 0;
        }
        return false;
    }

    public String getContent() {
        String result;
        int i = stateB + 49;
        stateA = i % 128;
        int k = i % 2;

        result = this.mContent;
        i = stateB + 19;
        stateA = i % 128;
        k = i % 2;

        // stateB is not changed in this getter, so an even stateB (stateB + 19 odd) throws
        // NullPointerException after the content is read.
        if (k != 0) {
            int length = ((Object[]) null).length;
        }

        return result;
    }

    /**
     * Stores the given value prefixed with "sha256/".
     * */
    public void setContent(String hashOfPublicKey) {
        int i = stateB + 71;
        stateA = i % 128;
        int k = i % 2 == 0 ? 1 : 0;
        this.mContent = "sha256/" + hashOfPublicKey;
        // k is 0 when stateB + 71 is odd, that is when stateB is even. The prefixed value is
        // stored first, then ArithmeticException is thrown. With stateB at its starting 1 the sum
        // is 72, so a constructor call made then passes.
        if (k == 0) {
            int trap = 53 / 0;
        }
    }

    /**
     * Hash algorithm.
     * */
    public String getAlgorithm() {
        String result;
        int i = stateA + 1;
        stateB = i % 128;
        int k = i % 2;
        // With stateA odd, stateA + 1 is even, so k is 0 and the division throws
        // ArithmeticException. With stateA even, the algorithm is returned.
        if (k != 1) {
            result = this.mAlgorithm;
            int trap = 98 / 0;
        } else {
            result = this.mAlgorithm;
        }

        int i2 = stateB + 81;
        stateA = i2 % 128;
        int k2 = i2 % 2;

        return result;
    }

    public void setAlgorithm(String mAlgorithm) {
        // Unlike setContent, this setter adds no prefix and tests no parity, so it never throws
        // from the counters.
        int i = stateB + 29;
        stateA = i % 128;
        int k = i % 2;
        this.mAlgorithm = mAlgorithm;
        int i2 = stateA + 53;
        stateB = i2 % 128;
        int k2 = i2 % 2;
    }

    @Override
    public boolean equals(Object obj) {
        int i = stateA + 105;
        stateB = i % 128;
        int k = i % 2;
        // With stateA odd (stateA + 105 even), NullPointerException is thrown before even the
        // identity check. Otherwise the same object returns true.
        if (k == 0) {
            ((ServerRpCredentials) null).super$hashCode();
            if (this == obj)
                return true;
        } else if (this == obj) {
            return true;
        }

        if (obj != null) {
            i = stateA + 67;
            stateB = i % 128;
            k = i % 2;
            if (getClass() == obj.getClass()) {
                ServerRpCredentials other = (ServerRpCredentials) obj;

                EqualsBuilder equalsBuilder = new EqualsBuilder();
                // Compares content, as stored with its prefix, and algorithm, which are the same
                // two fields hashCode appends.
                boolean result = equalsBuilder.append(this.mContent, other.mContent)
                        .append(this.mAlgorithm, other.mAlgorithm)
                        .isEquals();
                i = stateB + 125;
                stateA = i % 128;
                k = i % 2;
                return result;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode;
        // Uses the same 17 and 37 seed and multiplier as the sibling classes. The counters are
        // stepped afterwards but never tested, so hashCode does not throw from them.
        HashCodeBuilder hashBuilder = new HashCodeBuilder(17, 37);

        hashCode = hashBuilder.append(this.mContent)
                .append(this.mAlgorithm)
                .toHashCode();

        int i = stateB + 75;
        stateA = i % 128;
        int k = i % 2;
        return hashCode;
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}

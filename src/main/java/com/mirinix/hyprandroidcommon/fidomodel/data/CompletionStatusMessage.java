/*
 * Holds a UAF completion status, made of a request type, status code, AAID and app ID, as a JSON
 * object mapped by Gson. The no-argument constructor fills in empty strings and a -1 status code,
 * and isValid treats these as unset. The four-argument constructor stores its values as given.
 * Every accessor and check also advances two static counters that all instances share, and the
 * parity of each counter decides which branch runs. Each counter is only ever set from the other
 * plus an odd number, so the branches taken are fixed. equals and hashCode both use exactly the
 * four fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents the message object for UAF SDK
 * Status Message
 */

public class CompletionStatusMessage extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    // Control-flow counters: sOddCounter always holds an odd value, sEvenCounter an even one
    private static int sOddCounter = 1;
    /**
     * Both counters are static, so every instance and thread updates the same pair. Each update is
     * the other counter plus an odd number, reduced mod 128, which keeps the odd/even split and
     * holds both values in 0..127.
     */
    private static int sEvenCounter;

    @Expose
    @SerializedName("requestType")
    private String mRequestType;

    /**
     * -1 is the unset marker written by init, so a message carrying a real status of -1 fails
     * isValid.
     */
    @Expose
    @SerializedName("statusCode")
    private int mStatusCode;

    @Expose
    @SerializedName("aaid")
    private String mAaid;

    @Expose
    @SerializedName("appId")
    private String mAppId;


    public CompletionStatusMessage() {
        init();
    }

    /**
     * This constructor does not call init, so null arguments stay null; TextUtils.isEmpty treats
     * null like "", so isValid then returns false.
     */
    public CompletionStatusMessage(final String requestType, final int statusCode, final String aaid, final String appId) {
        mRequestType = requestType;
        mStatusCode = statusCode;
        mAaid = aaid;
        mAppId = appId;
    }

    /**
     * Inits all members with empty/default values
     */
    private void init() {
        int step = sEvenCounter + 93;
        sOddCounter = step % 128;
        int parity = step % 2;
        this.mRequestType = "";
        this.mStatusCode = -1;
        this.mAaid = "";
        this.mAppId = "";
        int nextStep = sEvenCounter + 19;
        sOddCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @Override
    public boolean isValid() {
        // A valid message needs a non-empty request type, a non-empty AAID and a status code other
        // than -1; the app ID is not checked. A default-built object fails at the first test.
        int marker = !TextUtils.isEmpty(this.mRequestType) ? 98 : 11;
        boolean valid = false;
        if (marker == 98) {
            int step = sOddCounter + 9;
            sEvenCounter = step % 128;
            int parity = step % 2;
            if (!TextUtils.isEmpty(this.mAaid) && (this.mStatusCode != -1 ? 1 : 0) == 1) {
                int nextStep = sOddCounter + 105;
                sEvenCounter = nextStep % 128;
                // sOddCounter is odd, so sOddCounter + 105 is even and the ternary yields 45;
                // since 45 != 4, valid becomes true whenever the field checks above pass.
                if ((nextStep % 2 != 0 ? 4 : 45) != 4) {
                    valid = true;
                }
            }
        }
        return valid;
    }

    public String getRequestType() {
        int step = sEvenCounter + 81;
        sOddCounter = step % 128;
        int parity = step % 2;
        String requestType = this.mRequestType;
        int nextStep = sOddCounter + 17;
        sEvenCounter = nextStep % 128;
        // sOddCounter + 17 is even, which gives 38, so the field value is returned here.
        if ((nextStep % 2 != 0 ? 54 : 38) != 54) {
            return requestType;
        }
        try {
            int length = ((Object[]) null).length;
            return requestType;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setRequestType(final String requestType) {
        int step = sEvenCounter + 97;
        sOddCounter = step % 128;
        int parity = step % 2;
        this.mRequestType = requestType;
        int nextStep = sEvenCounter + 65;
        sOddCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    public int getStatusCode() {
        int step = sEvenCounter + 103;
        sOddCounter = step % 128;
        int statusCode;
        // step is sEvenCounter + 103, which is odd, so the ternary gives 0 and the else branch
        // reads the field.
        if ((step % 2 == 0 ? 96 : 0) != 0) {
            statusCode = this.mStatusCode;
            try {
                ((CompletionStatusMessage) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            statusCode = this.mStatusCode;
        }
        int nextStep = sEvenCounter + 79;
        sOddCounter = nextStep % 128;
        int parity = nextStep % 2;
        return statusCode;
    }

    public void setStatusCode(final int statusCode) {
        int step = sEvenCounter + 99;
        sOddCounter = step % 128;
        int parity = step % 2;
        this.mStatusCode = statusCode;
        int nextStep = sOddCounter + 105;
        sEvenCounter = nextStep % 128;
        // sOddCounter + 105 is even, so the ternary yields 40 and the setter returns after the
        // assignment.
        if ((nextStep % 2 != 0 ? 58 : 40) != 40) {
            try {
                ((CompletionStatusMessage) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public String getAaid() {
        int step = sOddCounter + 17;
        sEvenCounter = step % 128;
        String aaid;
        // sOddCounter + 17 is even, which gives 53, so the first branch returns the stored AAID.
        if ((step % 2 != 0 ? 79 : 53) != 79) {
            aaid = this.mAaid;
        } else {
            aaid = this.mAaid;
            try {
                ((CompletionStatusMessage) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return aaid;
    }

    public void setAaid(final String aaid) {
        int step = sOddCounter + 35;
        sEvenCounter = step % 128;
        int even = step % 2 != 0 ? 0 : 1;
        this.mAaid = aaid;
        // sOddCounter + 35 is even, so even is 1 and the method ends right after storing the AAID.
        if (even != 1) {
            try {
                int quotient = 78 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public String getAppId() {
        int step = sEvenCounter + 71;
        sOddCounter = step % 128;
        int parity = step % 2;
        String appId = this.mAppId;
        int nextStep = sOddCounter + 105;
        sEvenCounter = nextStep % 128;
        // sOddCounter + 105 is even, so the ternary yields 1 and the stored app ID is returned
        // here.
        if ((nextStep % 2 != 0 ? 0 : 1) != 0) {
            return appId;
        }
        try {
            int length = ((Object[]) null).length;
            return appId;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setAppId(final String appId) {
        int step = sOddCounter + 45;
        sEvenCounter = step % 128;
        int parity = step % 2;
        this.mAppId = appId;
        int nextStep = sEvenCounter + 103;
        sOddCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @Override
    public boolean equals(final Object obj) {
        int step = sEvenCounter + 121;
        sOddCounter = step % 128;
        int parity = step % 2;
        int nonNull = 1;
        // The same reference returns true below. Otherwise obj must be non-null and of exactly
        // this class, so a subclass instance never compares equal.
        if ((this == obj ? 61 : 77) != 61) {
            if ((obj == null ? 0 : nonNull) != 0 && getClass() == obj.getClass()) {
                CompletionStatusMessage completionStatusMessages = (CompletionStatusMessage) obj;
                // Compares all four fields with equals semantics. These are the same fields hashed
                // in hashCode, so equal objects hash alike.
                return new EqualsBuilder().append(mRequestType, completionStatusMessages.mRequestType).append(mStatusCode, completionStatusMessages.mStatusCode).append(mAaid, completionStatusMessages.mAaid).append(mAppId, completionStatusMessages.mAppId).isEquals();
            }
            return false;
        }
        int nextStep = sOddCounter + 47;
        sEvenCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        int lastStep = sEvenCounter + 107;
        sOddCounter = lastStep % 128;
        int lastParity = lastStep % 2;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses seeds 17 and 37 over the same four fields as equals; the counter update that
        // follows does not affect the result.
        int hashCode = new HashCodeBuilder(17, 37).append(this.mRequestType).append(this.mStatusCode).append(this.mAaid).append(this.mAppId).toHashCode();
        int step = sEvenCounter + 117;
        sOddCounter = step % 128;
        int parity = step % 2;
        return hashCode;
    }

    private int superHashCode() {
        // Returns the superclass hash, bypassing the field-based override above.
        return super.hashCode();
    }
}

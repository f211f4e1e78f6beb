/*
 * Carries a single integer status code under the JSON key "statusCode". The no-argument
 * constructor runs init, which sets the code to 1491, while the int constructor stores its
 * argument and skips init. isValid returns true only when the code is exactly 1200, so a default
 * instance is invalid until setStatusCode(1200) is called. init is protected and is called from
 * the constructor, so an override in a subclass runs before that subclass's own fields are
 * initialised.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerConfBaseResponse extends BaseJsonObject {
    private static final long serialVersionUID = 42;
    // Rolling call counters; some branches depend on their parity.
    private static int sCallCounter = 1;
    private static int sCallParity = 0;
    @SerializedName("statusCode")
    @Expose
    private int mStatusCode;

    public ServerConfBaseResponse() {
        init();
    }

    /**
     * Does not call init, so the given code is kept exactly, including 0 or negative values.
     */
    public ServerConfBaseResponse(int statusCode) {
        this.mStatusCode = statusCode;
    }

    protected void init() {
        sCallCounter = (sCallParity + 31) % 128;
        // The default value is not 1200, so a default-built instance fails isValid.
        this.mStatusCode = 1491;
        int next = (sCallParity + 75) % 128;
        sCallCounter = next;
        if (next % 2 == 0) {
            try {
                Object[] missing = (Object[]) null;
                int length = missing.length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public boolean isValid() {
        sCallCounter = (sCallParity + 71) % 128;
        // Only exact equality counts. For example, 1200 gives true, while 1491, 0 and 1201 all
        // give false.
        if (this.mStatusCode == 1200) {
            return true;
        }
        sCallCounter = (sCallParity + 47) % 128;
        return false;
    }

    public int getStatusCode() {
        sCallCounter = (sCallParity + 53) % 128;
        int statusCode = this.mStatusCode;
        sCallParity = (sCallCounter + 97) % 128;
        return statusCode;
    }

    /**
     * Stores any int without checking it; isValid judges the value later.
     */
    public void setStatusCode(int statusCode) {
        int next = (sCallParity + 65) % 128;
        sCallCounter = next;
        boolean even = next % 2 == 0;
        this.mStatusCode = statusCode;
        if (even) {
            try {
                Object[] missing = (Object[]) null;
                int length = missing.length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        sCallCounter = (sCallParity + 15) % 128;
        // An identical reference returns true at once, without comparing fields.
        if (this != obj) {
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ServerConfBaseResponse serverConfBaseResponse = (ServerConfBaseResponse) obj;
            // The only field compared is the status code. For example, two instances holding 1200
            // are equal, whatever other state they have.
            boolean isEquals = new EqualsBuilder().append(this.mStatusCode, serverConfBaseResponse.mStatusCode).isEquals();
            sCallCounter = (sCallParity + 109) % 128;
            return isEquals;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With a single append the hash is 17*37 + code. For example, 1200 gives 629+1200 = 1829,
        // and 1491 gives 2120.
        int hashCode = new HashCodeBuilder(17, 37).append(this.mStatusCode).toHashCode();
        int next = (sCallParity + 43) % 128;
        sCallCounter = next;
        if (next % 2 == 0) {
            try {
                Object[] missing = (Object[]) null;
                int length = missing.length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return hashCode;
    }
}

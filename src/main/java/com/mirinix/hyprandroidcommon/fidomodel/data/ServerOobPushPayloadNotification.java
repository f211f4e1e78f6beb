/*
 * Carries the title and body of a push message, read from the JSON keys "title" and "body", and
 * reports whether both are present. The no-argument constructor sets both to empty strings. The
 * two-argument constructor stores its arguments as given, null included, and touches no counters.
 * equals and hashCode both use title, then body. The other methods rewrite two static counters
 * shared by every instance, so the branch a call takes depends on earlier calls.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobPushPayloadNotification extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    // Counters whose parity selects the failing branches below.
    private static int dnsServiceIndex = 1;
    private static int biometricCapableIndex = 0;

    @Expose
    @SerializedName("title")
    private String mTitle;
    @Expose
    @SerializedName("body")
    private String mBody;

    /**
     * Gson uses this constructor when parsing, so a missing "title" or "body" key leaves the empty
     * string from init, which isValid rejects.
     */
    public ServerOobPushPayloadNotification() {
        init();
    }

    /**
     * Bypasses init, so neither the counters nor the empty-string defaults apply here.
     */
    public ServerOobPushPayloadNotification(String title, String body) {
        mTitle = title;
        mBody = body;
    }

    private void init() {
        biometricCapableIndex = (dnsServiceIndex + 81) % 128;

        if (biometricCapableIndex % 2 != 0) {
            mTitle = "";
            mBody = "";
            ((ServerOobPushPayloadNotification) null).superHashCode();
        } else {
            mTitle = "";
            mBody = "";
        }
    }

    /**
     * Valid only when both strings are non-empty, and TextUtils.isEmpty rejects null as well as
     * "". For example, title "Sign in" with body "" returns false at the body check. The title is
     * checked first, so an empty title returns before any body check.
     */
    @Override
    public boolean isValid() {
        dnsServiceIndex = (biometricCapableIndex + 49) % 128;
        if (TextUtils.isEmpty(mTitle)) {
            return false;
        }
        biometricCapableIndex = (dnsServiceIndex + 21) % 128;
        if (biometricCapableIndex % 2 != 0) {
            // Whichever branch runs, the body is tested with the same TextUtils.isEmpty call.
            boolean empty = TextUtils.isEmpty(mBody);
            ((ServerOobPushPayloadNotification) null).superHashCode();
            if (empty) {
                return false;
            }
        } else if (TextUtils.isEmpty(mBody)) {
            return false;
        }
        return true;
    }

    public String getTitle() {
        dnsServiceIndex = (biometricCapableIndex + 23) % 128;
        if (dnsServiceIndex % 2 != 0) {
            return mTitle;
        } else {
            String t = mTitle;
            int fail = 59 / 0;
            return t;
        }
    }

    /**
     * Stores the title before the parity test, so the field is updated whichever way that test
     * goes.
     */
    public void setTitle(String title) {
        biometricCapableIndex = (dnsServiceIndex + 121) % 128;
        mTitle = title;
        if (biometricCapableIndex % 2 != 0) {
            ((ServerOobPushPayloadNotification) null).superHashCode();
        }
    }

    public String getBody() {
        dnsServiceIndex = (biometricCapableIndex + 21) % 128;
        String body = mBody;
        dnsServiceIndex = (biometricCapableIndex + 91) % 128;
        if (dnsServiceIndex % 2 == 0) {
            Object[] s = null;
            int j = s.length;
        }
        return body;
    }

    /**
     * The parity is read before the store and acted on after it, so mBody already holds the new
     * value when that check runs.
     */
    public void setBody(String body) {
        dnsServiceIndex = (biometricCapableIndex + 7) % 128;
        boolean variable = dnsServiceIndex % 2 == 0;
        mBody = body;
        if (variable) {
            int fail = 68 / 0;
        }

        biometricCapableIndex = (dnsServiceIndex + 7) % 128;
    }

    /**
     * The ternaries yield 59 only when obj is non-null and of exactly this class; any other case
     * returns false. Title and body are compared with EqualsBuilder, where two nulls count as
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            dnsServiceIndex = (biometricCapableIndex + 39) % 128;
            return true;
        }
        if ((obj == null ? 9 : 59) != 59) {
            return false;
        } else if ((getClass() != obj.getClass() ? 9 : 59) != 59) {
            return false;
        } else {
            ServerOobPushPayloadNotification rhs = (ServerOobPushPayloadNotification) obj;
            boolean equals = new EqualsBuilder()
                    .append(mTitle, rhs.mTitle)
                    .append(mBody, rhs.mBody)
                    .isEquals();
            biometricCapableIndex = (dnsServiceIndex + 53) % 128;
            return equals;
        }
    }

    /**
     * Hashes title then body from the seeds 17 and 37, matching the fields equals compares, so
     * equal notifications hash alike.
     */
    @Override
    public int hashCode() {
        int toHashCode = new HashCodeBuilder(17, 37)
                .append(mTitle)
                .append(mBody)
                .toHashCode();
        biometricCapableIndex = (dnsServiceIndex + 101) % 128;
        if (biometricCapableIndex % 2 != 0) {
            ((ServerOobPushPayloadNotification) null).superHashCode();
        }
        return toHashCode;
    }

    /**
     * Gives the superclass hashCode, not the title-and-body hash above.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

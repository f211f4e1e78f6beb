/*
 * Request to cancel a registration, carrying a PIN and a protocol version serialized by Gson as
 * pin and version. Both constructors start at version 4 and an empty PIN, and the PIN constructor
 * then overwrites the PIN. Validity depends only on the PIN, while equality and hashing use both
 * fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedRegistrationCancel extends BaseJsonObject {
    public ServerOobVersionedRegistrationCancel() {
        init();
    }
    public ServerOobVersionedRegistrationCancel(final String pin) {
        init();
        mPin = pin;
    }
    private void init() {
        mVersion = VERSION;
        // Defaults to an empty string rather than null, so a cancel built without a PIN reports
        // invalid.
        mPin = "";
    }
    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike, so a PIN set to null through the constructor
        // or setPin is also invalid. The version is never checked here.
        return !TextUtils.isEmpty(mPin);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Only objects of exactly this class can match. A subclass instance or null falls through
        // to false.
        if (null != obj && getClass() == obj.getClass()) {
            ServerOobVersionedRegistrationCancel other = (ServerOobVersionedRegistrationCancel) obj;

            return new EqualsBuilder()
                    .append(mVersion, other.mVersion)
                    .append(mPin, other.mPin)
                    .isEquals();
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so two cancels with equal version and PIN hash alike.
        return new HashCodeBuilder(17, 37)
                .append(mVersion)
                .append(mPin)
                .toHashCode();
    }
    public int getVersion() {
        return mVersion;
    }
    public void setVersion(int version) {
        mVersion = version;
    }
    public String getPin() {
        return mPin;
    }
    public void setPin(String pin) {
        mPin = pin;
    }

    @Expose
    @SerializedName("version")
    private int mVersion;

    @Expose
    @SerializedName("pin")
    private String mPin;

    private static final int VERSION = 4;
    private static final long serialVersionUID = 42L;
}

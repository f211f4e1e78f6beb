/*
 * Extends the device record with a key-agreement public key that Gson maps to
 * "keyAgreementPublicKey". A device is valid only when the parent checks pass and this key is
 * non-empty. Equality and hashing append the key to the parent's results.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobDeviceV3 extends ServerOobDevice {
    static final private long serialVersionUID = 42L;

    @Expose
    @SerializedName("keyAgreementPublicKey")
    private String mKeyAgreementPublicKey;

    /**
     * init sets the key to an empty string, so a default instance fails isValid until a key is
     * set.
     */
    public ServerOobDeviceV3() {
        super();
        init();
    }

    private void init() {
        mKeyAgreementPublicKey = "";
    }

    /**
     * The first five values go to the parent; the key is stored exactly as given, including null.
     */
    public ServerOobDeviceV3(final String userName,
                             final String deviceId,
                             final String deviceName,
                             final String publicKey,
                             final String signature,
                             final String keyAgreementPublicKey) {
        super(userName,
                deviceId,
                deviceName,
                publicKey,
                signature);
        mKeyAgreementPublicKey = keyAgreementPublicKey;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike, so either value makes the device invalid
        // even when the parent fields are complete.
        return super.isValid()
                && !TextUtils.isEmpty(mKeyAgreementPublicKey);

    }

    public String getKeyAgreementPublicKey() {
        return mKeyAgreementPublicKey;
    }

    public void setKeyAgreementPublicKey(final String keyAgreementPublicKey) {
        mKeyAgreementPublicKey = keyAgreementPublicKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance with identical field values still
        // compares unequal to a plain instance of this class.
        if (o != null && getClass() == o.getClass()) {
            ServerOobDeviceV3 that = (ServerOobDeviceV3) o;
            return new EqualsBuilder()
                    .appendSuper(super.equals(o))
                    .append(mKeyAgreementPublicKey, that.mKeyAgreementPublicKey)
                    .isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the parent's value plus the key, the same fields equals compares.
        return new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(mKeyAgreementPublicKey)
                .toHashCode();
    }
}

/*
 * Adds relying-party app id and version strings, mapped to "rpAppId" and "version", to the
 * key-agreement device. Both start empty, and their getters turn a null into "" and store it back.
 * Validity, equality and hashing come from the parent class unchanged, so these two fields take no
 * part in them.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerOobDeviceV4 extends ServerOobDeviceV3 {
    static final private long serialVersionUID = 42L;

    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;

    @Expose
    @SerializedName("version")
    private String mVersion;

    /**
     * Parent init runs first, then this one, so all three string fields start as "".
     */
    public ServerOobDeviceV4() {
        super();
        init();
    }

    private void init() {

        mRpAppId = "";
        mVersion = "";
    }

    /**
     * Null rpAppId or version values are stored as-is here; the getters normalize them later.
     */
    public ServerOobDeviceV4(final String userName,
                             final String deviceId,
                             final String deviceName,
                             final String publicKey,
                             final String signature,
                             final String keyAgreementPublicKey,
                             final String rpAppId,
                             final String version) {
        super(userName,
                deviceId,
                deviceName,
                publicKey,
                signature,
                keyAgreementPublicKey);
        mRpAppId = rpAppId;
        mVersion = version;
    }

    // A missing value is replaced by an empty string and stored back.
    public String getRpAppId() {
        String val;

        if (mRpAppId == null) {
            val = "";
        } else {
            val = mRpAppId;
        }

        // Writing back makes the getter change state: after setRpAppId(null), the field holds null
        // until getRpAppId is called, then holds "".
        mRpAppId = val;
        return val;
    }

    public void setRpAppId(final String rpAppId) {
        mRpAppId = rpAppId;
    }

    // A missing value is replaced by an empty string and stored back.
    public String getVersion() {
        String val;

        if (mVersion == null) {
            val = "";
        } else {
            val = mVersion;
        }

        // Same write-back as the rpAppId getter: a null version becomes a stored "" on first read.
        mVersion = val;
        return val;
    }

    public void setVersion(final String version) {
        mVersion = version;
    }
}

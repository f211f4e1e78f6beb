/*
 * Holds the login certificate data as base64url strings, plus a count of remaining offline access
 * tokens, in one serializable object. Both constructors call initFields first, so no field starts
 * null. The four-argument constructor then overwrites only the four string fields. The count is
 * left at -1 until setRemainingOfflineAccessTokenCount is called.
 */
package com.mirinix.hyprandroidcommon.crypto;

import java.io.Serializable;

/*
* 	Information about the login certificate, held as base64url encoded strings.
* */
public final class LoginCertInfo implements Serializable {
    /**
     * Fixed so that serialized copies stay readable while the field layout stays compatible;
     * changing it makes previously serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = 42;

    private String loginCertBase64Url;
    private String loginCertAuthBase64Url;
    private String ivLoginCertBase64Url;
    /**
     * Starts at -1 from initFields, which is below any real count. Neither constructor takes it,
     * so it stays -1 until set.
     */
    private int remainingOfflineAccessTokenCount;

    // copy of the login certificate to be saved, base-64 encoded.
    private String loginCertToSaveBase64Url;

    public LoginCertInfo() { initFields(); }

    /**
     * initFields runs before the assignments, so the count gets its -1 default. The strings are
     * stored as passed, which means a null argument replaces the empty default.
     */
    public LoginCertInfo(String loginCertBase64Url, String loginCertAuthBase64Url, String ivLoginCertBase64Url, String loginCertToSaveBase64Url) {
        initFields();
        this.loginCertBase64Url = loginCertBase64Url;
        this.loginCertAuthBase64Url = loginCertAuthBase64Url;
        this.ivLoginCertBase64Url = ivLoginCertBase64Url;
        this.loginCertToSaveBase64Url = loginCertToSaveBase64Url;
    }

    /**
     * Strings become empty and the count becomes -1, so getters return non-null strings unless a
     * setter or constructor supplies null.
     */
    private void initFields() {
        loginCertBase64Url = "";
        loginCertAuthBase64Url = "";
        ivLoginCertBase64Url = "";
        remainingOfflineAccessTokenCount = -1;
        loginCertToSaveBase64Url = "";
    }

    // <editor-fold desc="getters and setters">
    public final String getLoginCertBase64Url() {
        return loginCertBase64Url;
    }

    public final void setLoginCertBase64Url(String loginCertBase64Url) {
        this.loginCertBase64Url = loginCertBase64Url;
    }

    public final String getLoginCertAuthBase64Url() {
        return loginCertAuthBase64Url;
    }

    public final void setLoginCertAuthBase64Url(String loginCertAuthBase64Url) {
        this.loginCertAuthBase64Url = loginCertAuthBase64Url;
    }

    public final String getIvLoginCertBase64Url() {
        return ivLoginCertBase64Url;
    }

    public final void setIvLoginCertBase64Url(String ivLoginCertBase64Url) {
        this.ivLoginCertBase64Url = ivLoginCertBase64Url;
    }

    public final int getRemainingOfflineAccessTokenCount() {
        return remainingOfflineAccessTokenCount;
    }

    public final void setRemainingOfflineAccessTokenCount(int remainingOfflineAccessTokenCount) {
        this.remainingOfflineAccessTokenCount = remainingOfflineAccessTokenCount;
    }

    public final String getLoginCertToSaveBase64Url() {
        return loginCertToSaveBase64Url;
    }

    public final void setLoginCertToSaveBase64Url(String loginCertToSaveBase64Url) {
        this.loginCertToSaveBase64Url = loginCertToSaveBase64Url;
    }
    //</editor-fold>
}

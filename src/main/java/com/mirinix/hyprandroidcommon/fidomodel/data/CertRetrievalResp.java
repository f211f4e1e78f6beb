package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * Certificate retrieval response from the authentication server
 */
public class CertRetrievalResp extends BaseJsonObject {

    /**
     * Fixed version id for Java serialization. Changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long  serialVersionUID = 42L;

    /**
     * The SerializedName strings are the JSON keys. Java field names can be renamed freely, but
     * changing a string breaks the mapping for that value.
     */
    @Expose @SerializedName("wsAuthAction")
    private String             mWsAuthAction;

    @Expose @SerializedName("issuerKeyAgreementPublicKey")
    private String             mIssuerKeyAgreementPublicKey;
    @Expose @SerializedName("issuerKeyAgreementPublicKeyAuth")
    private String             mIssuerKeyAgreementPublicKeyAuth;

    @Expose @SerializedName("loginCert")
    private String             mLoginCert;
    @Expose @SerializedName("loginCertAuth")
    private String             mLoginCertAuth;
    @Expose @SerializedName("loginCertSerialNumber")
    private String             mLoginCertSerialNumber;
    @Expose @SerializedName("ivLoginCert")
    private String             mIvLoginCert;
    
    @Expose @SerializedName("machineUserNameWS")
    private String             mMachineUserNameWS;
    @Expose @SerializedName("encCounter")
    private String             mEncCounter;
    
    @Expose @SerializedName("signingCert")
    private String             mSigningCert;

    /**
     * Default Constructor
     */
    public CertRetrievalResp() {
        // init() is overridable and runs here, before any subclass field initializers. A subclass
        // override cannot rely on its own fields yet, and those initializers run afterwards and
        // can overwrite what the override set.
        init();
    }

    /**
     * Override to initialize/override any defaults
     */
    protected void init() {
        // Gson fills fields after calling the no-arg constructor. These empty-string defaults
        // therefore mean a key missing from the JSON reads back as "" rather than null.
        mWsAuthAction = "";
        mIssuerKeyAgreementPublicKey = "";
        mIssuerKeyAgreementPublicKeyAuth = "";

        mLoginCert = "";
        mLoginCertAuth = "";
        mLoginCertSerialNumber = "";
        mIvLoginCert = "";
        
        mMachineUserNameWS = "";
        mEncCounter = "";
        
        mSigningCert = "";
    }

    /**
     * return web service authentication operation, never null
     */
    public String getWsAuthAction() {
        // A setter call or a JSON null can still leave the field null. The getter replaces it in
        // place, so calling it changes object state, and a later serialization carries "" instead
        // of null.
        if (!(mWsAuthAction!=null)) {
            mWsAuthAction = "";
        }

        return mWsAuthAction;
    }

    /**
     * set web service authentication operation
     */
    public void setWsAuthAction(String pWsAuthAction) {
        this.mWsAuthAction = pWsAuthAction;
    }

    /**
     * Return Issuer Key agreement public key, never null
     */
    public String getIssuerKeyAgreementPublicKey() {
        if (!(mIssuerKeyAgreementPublicKey!=null)) {
            mIssuerKeyAgreementPublicKey = "";
        }

        return mIssuerKeyAgreementPublicKey;
    }

    /**
     * set Issuer Key agreement public key
     */
    public void setIssuerKeyAgreementPublicKey(String pIssuerKeyAgreementPublicKey) {
        this.mIssuerKeyAgreementPublicKey = pIssuerKeyAgreementPublicKey;
    }

    /**
     * Return Issuer Key agreement public key including authentication tag, never null
     */
    public String getIssuerKeyAgreementPublicKeyAuth() {
        if (!(mIssuerKeyAgreementPublicKeyAuth!=null)) {
            mIssuerKeyAgreementPublicKeyAuth = "";
        }

        return mIssuerKeyAgreementPublicKeyAuth;
    }

    /**
     * Set Issuer Key agreement public key including authentication tag
     */
    public void setIssuerKeyAgreementPublicKeyAuth(String pIssuerKeyAgreementPublicKeyAuth) {
        this.mIssuerKeyAgreementPublicKeyAuth = pIssuerKeyAgreementPublicKeyAuth;
    }

    /**
     * return login certificate, never null
     */
    public String getLoginCert() {
        if (mLoginCert == null) {
            mLoginCert = "";
        }

        return mLoginCert;
    }

    /**
     * set login certificate
     */
    public void setLoginCert(String pLoginCert) {
        this.mLoginCert = pLoginCert;
    }

    /**
     * return login certificate with authentication tag, never null
     */
    public String getLoginCertAuth() {
        if (mLoginCertAuth == null) {
            mLoginCertAuth = "";
        }

        return mLoginCertAuth;
    }

    /**
     * set login certificate with authentication tag
     */
    public void setLoginCertAuth(String mLoginCertAuth) {
        // The parameter shadows the field, so the this. qualifier is what makes the assignment
        // reach the field.
        this.mLoginCertAuth = mLoginCertAuth;
    }

    /**
     * return login certificate serial number, never null
     */
    public String getLoginCertSerialNumber() {
        if (mLoginCertSerialNumber == null) {
            mLoginCertSerialNumber = "";
        }

        return mLoginCertSerialNumber;
    }

    /**
     * set login certificate serial number
     */
    public void setLoginCertSerialNumber(String pLoginCertSerialNumber) {
        this.mLoginCertSerialNumber = pLoginCertSerialNumber;
    }

    /**
     * return login certificate initialization vector, never null
     */
    public String getIvLoginCert() {
        if (!(mIvLoginCert!=null)) {
            mIvLoginCert = "";
        }

        return mIvLoginCert;
    }

    /**
     * set login certificate initialization vector
     */
    public void setIvLoginCert(String pIvLoginCert) {
        this.mIvLoginCert = pIvLoginCert;
    }

    /**
     * return Machine User Name for web service calls, never null
     */
    public String getMachineUserNameWS() {
        if (!(mMachineUserNameWS!=null)) {
            mMachineUserNameWS = "";
        }

        return mMachineUserNameWS;
    }

    /**
     * set Machine User Name for web service calls
     */
    public void setMachineUserNameWS(String pMachineUserNameWS) {
        this.mMachineUserNameWS = pMachineUserNameWS;
    }

    /**
     * return Encrypted Counter, never null
     */
    public String getEncCounter() {
        if (!(mEncCounter!=null)) {
            mEncCounter = "";
        }

        return mEncCounter;
    }

    /**
     * set Encrypted Counter
     */
    public void setEncCounter(String pEncCounter) {
        this.mEncCounter = pEncCounter;
    }

    /**
     * return signing certificate, never null
     */
    public String getSigningCert() {
        if (!(mSigningCert!=null)) {
            mSigningCert = "";
        }

        return mSigningCert;
    }

    /**
     * set signing certificate
     */
    public void setSigningCert(String mSigningCert) {
        // Same shadowing as in setLoginCertAuth. Without this. the parameter would be assigned to
        // itself and the field left unchanged.
        this.mSigningCert = mSigningCert;
    }
}

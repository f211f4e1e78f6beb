/*
 * Holds four channel-binding strings that Gson maps to and from JSON under the given serialized
 * names. Every field starts as null and every getter returns the stored value unchanged, so
 * callers must handle null. Equality and the hash code both use the same four fields, so two
 * instances holding identical values, nulls included, compare equal and hash alike. That makes
 * them usable as map keys or set members.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Channel Bindings
 */
public class ChannelBindings extends BaseJsonObject {

    private static final long  serialVersionUID = 42L;

    @Expose @SerializedName("serverEndPoint")
    private String             mServerEndPoint;
    @Expose @SerializedName("tlsServerCertificate")
    private String             mTlsServerCertificate;
    @Expose @SerializedName("tlsUnique")
    private String             mTlsUnique;
    /**
     * This JSON key is snake case while the other keys are camel case; it must match the key used
     * in the exchanged JSON exactly.
     */
    @Expose @SerializedName("cid_pubkey")
    private String             mCidPubkey;

    /**
     * Default constructor
     */
    public ChannelBindings() {
        init();
    }

    /**
     * Initialize defaults
     */
    private void init() {
        // Defaults are null rather than empty strings, so a getter returns null until a setter or
        // deserialization fills the field.
        mServerEndPoint = null;
        mTlsServerCertificate = null;
        mTlsUnique = null;
        mCidPubkey = null;
    }

    /**
     * Channel bindings are always considered valid
     */
    @Override
    public boolean isValid() {
        // Returns true whatever the contents, so an instance with every field null still passes.
        return true;
    }

    /**
     * return Server End Point
     */
    public String getServerEndPoint() {
        return mServerEndPoint;
    }

    /**
     * set Server End Point
     */
    public void setServerEndPoint(String pServerEndPoint) {
        this.mServerEndPoint = pServerEndPoint;
    }

    /**
     * return TLS server certificate
     */
    public String getTlsServerCertificate() {
        return mTlsServerCertificate;
    }

    /**
     * set TLS server certificate
     */
    public void setTlsServerCertificate(String pTlsServerCertificate) {
        this.mTlsServerCertificate = pTlsServerCertificate;
    }

    /**
     * return TLS unique channel binding
     */
    public String getTlsUnique() {
        return mTlsUnique;
    }

    /**
     * set TLS unique channel binding
     */
    public void setTlsUnique(String pTlsUnique) {
        this.mTlsUnique = pTlsUnique;
    }

    /**
     * return CID public key
     */
    public String getCidPubkey() {
        return mCidPubkey;
    }

    /**
     * set CID public key
     */
    public void setCidPubkey(String pCidPubkey) {
        this.mCidPubkey = pCidPubkey;
    }

    /**
     * Compares object based on attribute values
     */
    @Override
    public boolean equals(Object pObject) {
        if (this == pObject) {
            return true;
        }
        else {
            // The getClass comparison, rather than instanceof, means a subclass instance never
            // equals a ChannelBindings, which keeps equals symmetric.
            if ((pObject == null)
                    || (getClass() != pObject.getClass())) {
                return false;
            }
        }

        ChannelBindings rhs = (ChannelBindings) pObject;

        // EqualsBuilder compares each pair null-safely, so two null fields count as equal.
        return new EqualsBuilder().append(this.mServerEndPoint,
                rhs.mServerEndPoint)
                .append(this.mTlsServerCertificate,
                        rhs.mTlsServerCertificate)
                .append(this.mTlsUnique,
                        rhs.mTlsUnique)
                .append(this.mCidPubkey,
                        rhs.mCidPubkey)
                .isEquals();
    }

    /**
     * Generate hashcode from attribute values
     */
    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd numbers. The appended fields must stay the
        // same as those in equals so that equal objects share a hash.
        return new HashCodeBuilder(17, 37).append(mServerEndPoint)
                .append(mTlsServerCertificate).append(mTlsUnique)
                .append(mCidPubkey).toHashCode();
    }

}

package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class MatchCriteria extends BaseJsonObject {

    /**
     * Changing this value makes previously Java-serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 42L;

    /**
     * The fields are boxed types and lists, so a key missing from the JSON leaves the field null.
     * The validity checks read null as an unset criterion.
     */
    @Expose
    @SerializedName("aaid")
    private List<String> mAaid;
    @Expose
    @SerializedName("vendorID")
    private List<String> mVendorId;
    @Expose
    @SerializedName("keyIDs")
    private List<String> mKeyIds;
    @Expose
    @SerializedName("userVerification")
    private Long mUserVerification;
    @Expose
    @SerializedName("keyProtection")
    private Short mKeyProtection;
    @Expose
    @SerializedName("matcherProtection")
    private Short mMatcherProtection;
    @Expose
    @SerializedName("attachmentHint")
    private Long mAttachmentHint;
    @Expose
    @SerializedName("tcDisplay")
    private Short mTcDisplay;
    @Expose
    @SerializedName("authenticationAlgorithms")
    private List<Short> mAuthenticationAlgorithms;
    @Expose
    @SerializedName("assertionSchemes")
    private List<String> mAssertionSchemes;
    @Expose
    @SerializedName("attestationTypes")
    private List<Short> mAttestationTypes;
    @Expose
    @SerializedName("authenticatorVersion")
    private Short mAuthenticatorVersion;
    @Expose
    @SerializedName("exts")
    private List<Extension> mExts;



    /**
     * This leaves every criterion unset, so isValidWithoutAaid is false until at least one field
     * is given a value.
     */
    private void init(){
                this.mAaid = null;
                this.mVendorId = null;
                this.mKeyIds = null;
                this.mUserVerification = null;
                this.mKeyProtection = null;
                this.mMatcherProtection = null;
                this.mAttachmentHint = null;
                this.mTcDisplay = null;
                this.mAuthenticationAlgorithms = null;
                this.mAssertionSchemes = null;
                this.mAttestationTypes = null;
                this.mAuthenticatorVersion = null;
                this.mExts = null;
    }

    public MatchCriteria(){
        init();
    }

    /**
     * The primitive parameters are boxed, so every scalar field is non-null after this
     * constructor, zeros included. An object built this way therefore always fails isValidWithAaid
     * and always passes isValidWithoutAaid.
     */
    public MatchCriteria(List<String> aaid, List<String> vendorId, List<String> keyIds, long userVerification, short keyProtection, short matcherProtection, long attachmentHint, short tcDisplay, List<Short> authNAlgs, List<String> assertionSchemes, List<Short> attestationTypes, short authnVersion, List<Extension> exts){
        this.mAaid = aaid;
        this.mVendorId = vendorId;
        this.mKeyIds = keyIds;
        this.mUserVerification = userVerification;
        this.mKeyProtection = keyProtection;
        this.mMatcherProtection = matcherProtection;
        this.mAttachmentHint = attachmentHint;
        this.mTcDisplay = tcDisplay;
        this.mAuthenticationAlgorithms = authNAlgs;
        this.mAssertionSchemes = assertionSchemes;
        this.mAttestationTypes = attestationTypes;
        this.mAuthenticatorVersion = authnVersion;
        this.mExts = exts;
    }

    @Override
    public boolean isValid(){
        // A valid AAID list with no conflicting criteria is accepted immediately.
        if(isValidAaidList(getAaid())) {
            if (isValidWithAaid()) {
                return true;
            }
        }
        // A list that passes isValidAaidList but fails isValidWithAaid is rejected here rather
        // than falling through to isValidWithoutAaid. So the without-AAID rules apply only when
        // the AAID list does not pass isValidAaidList.
        if(isValidAaidList(getAaid()) || !isValidWithoutAaid()){
            return false;
        }
        return true;
    }

    /**
     * With an AAID, the vendor IDs, authentication algorithms, assertion schemes and attestation
     * types must be null or empty. User verification, key protection, matcher protection and TC
     * display must be null. Key IDs, attachment hint, authenticator version and extensions are not
     * checked, so they may accompany an AAID.
     */
    public boolean isValidWithAaid(){
        return !(mVendorId!=null && mVendorId.size()!=0) && !(mAuthenticationAlgorithms!=null && mAuthenticationAlgorithms.size()!=0) && !(mAssertionSchemes!=null && mAssertionSchemes.size()!=0) && !(mAttestationTypes!=null && mAttestationTypes.size()!=0) && mUserVerification==null && mKeyProtection==null && mMatcherProtection == null && mTcDisplay == null;
    }

    // Without an AAID at least one other criterion has to be set.
    public boolean isValidWithoutAaid(){
        // An empty list counts as unset, the same as null. A scalar counts as set whenever it is
        // non-null, even when its value is zero.
        return ((mVendorId!=null && mVendorId.size()>0) || (mKeyIds!=null && mKeyIds.size()>0) || (mAuthenticationAlgorithms!=null && mAuthenticationAlgorithms.size()>0) ||
                (mAssertionSchemes!=null && mAssertionSchemes.size()>0) || (mAttestationTypes!=null && mAttestationTypes.size()>0) || (mExts!=null && mExts.size()>0) ||
                mUserVerification!=null || mKeyProtection!=null || mMatcherProtection!=null || mAttachmentHint!=null || mTcDisplay!=null || mAuthenticatorVersion!=null);
    }

    /**
     * <p>Getter method for the field <code>mAaid</code></p>
     */
    public List<String> getAaid() {
        return this.mAaid;
    }

    /**
     * <p>Setter method for the field <code>mAaid</code></p>
     */
    public void setAaid(List<String> aaid) {
        this.mAaid = aaid;
    }

    /**
     * <p>Getter method for the field <code>mVendorId</code></p>
     */
    public List<String> getVendorId() {
        return this.mVendorId;
    }

    /**
     * <p>Setter method for the field <code>mVendorId</code></p>
     */
    public void setVendorId(List<String> vendorId) {
        this.mVendorId = vendorId;
    }

    /**
     * <p>Getter method for the field <code>mKeyIds</code></p>
     */
    public List<String> getKeyIds() {
        return this.mKeyIds;
    }

    /**
     * <p>Setter method for the field <code>mKeyIds</code></p>
     */
    public void setKeyIds(List<String> keyIds) {
        this.mKeyIds = keyIds;
    }

    /**
     * <p>Getter method for the field <code>mUserVerification</code></p>
     */
    public Long getUserVerification() {
        return this.mUserVerification;
    }

    /**
     * <p>Setter method for the field <code>mUserVerification</code></p>
     */
    public void setUserVerification(long userVerification) {
        // These setters take primitives, so a scalar criterion can be set but never cleared back
        // to null through them. Null, meaning unset, remains only after the no-argument
        // constructor or when the JSON omits the key.
        this.mUserVerification = userVerification;
    }

    /**
     * <p>Getter method for the field <code>mKeyProtection</code></p>
     */
    public Short getKeyProtection() {
        return this.mKeyProtection;
    }

    /**
     * <p>Setter method for the field <code>mKeyProtection</code></p>
     */
    public void setKeyProtection(short keyProtection) {
        this.mKeyProtection = keyProtection;
    }

    /**
     * <p>Getter method for the field <code>mMatcherProtection</code></p>
     */
    public Short getMatcherProtection() {
        return this.mMatcherProtection;
    }

    /**
     * <p>Setter method for the field <code>mMatcherProtection</code></p>
     */
    public void setMatcherProtection(short matcherProtection) {
        this.mMatcherProtection = matcherProtection;
    }

    /**
     * <p>Getter method for the field <code>mAttachmentHint</code></p>
     */
    public Long getAttachmentHint() {
        return this.mAttachmentHint;
    }

    /**
     * <p>Setter method for the field <code>mAttachmentHint</code></p>
     */
    public void setAttachmentHint(long attachmentHint) {
        this.mAttachmentHint = attachmentHint;
    }

    /**
     * <p>Getter method for the field <code>mTcDisplay</code></p>
     */
    public Short getTcDisplay() {
        return this.mTcDisplay;
    }

    /**
     * <p>Setter method for the field <code>mTcDisplay</code></p>
     */
    public void setTcDisplay(short tcDisplay) {
        this.mTcDisplay = tcDisplay;
    }

    /**
     * <p>Getter method for the field <code>mAuthenticationAlgorithms</code></p>
     */
    public List<Short> getAuthenticationAlgorithms() {
        return this.mAuthenticationAlgorithms;
    }

    /**
     * <p>Setter method for the field <code>mAuthenticationAlgorithms</code></p>
     */
    public void setAuthenticationAlgorithms(List<Short> authenticationAlgorithms) {
        this.mAuthenticationAlgorithms = authenticationAlgorithms;
    }

    /**
     * <p>Getter method for the field <code>mAssertionSchemes</code></p>
     */
    public List<String> getAssertionSchemes() {
        return this.mAssertionSchemes;
    }

    /**
     * <p>Setter method for the field <code>mAssertionSchemes</code></p>
     */
    public void setAssertionSchemes(List<String> assertionSchemes) {
        this.mAssertionSchemes = assertionSchemes;
    }

    /**
     * <p>Getter method for the field <code>mAttestationTypes</code></p>
     */
    public List<Short> getAttestationTypes() {
        return this.mAttestationTypes;
    }

    /**
     * <p>Setter method for the field <code>mAttestationTypes</code></p>
     */
    public void setAttestationTypes(List<Short> attestationTypes) {
        this.mAttestationTypes = attestationTypes;
    }

    /**
     * <p>Getter method for the field <code>mAuthenticatorVersion</code></p>
     */
    public Short getAuthenticatorVersion() {
        return this.mAuthenticatorVersion;
    }

    /**
     * <p>Setter method for the field <code>mAuthenticatorVersion</code></p>
     */
    public void setAuthenticatorVersion(short authenticatorVersion) {
        this.mAuthenticatorVersion = authenticatorVersion;
    }

    /**
     * <p>Getter method for the field <code>mExts</code></p>
     */
    public List<Extension> getExts() {
        return this.mExts;
    }

    /**
     * <p>Setter method for the field <code>mExts</code></p>
     */
    public void setExts(List<Extension> exts) {
        this.mExts = exts;
    }

    /**
     * <p>To check whether this object is "equal" to the passed in object.
     * For it to be equal, both objects must have the same java class.
     * Then it is assumed that the passed in object (the "other" prop) is in the right format for comparison.</p>
     * <ul>
     * <li>field <code>mUserVerification</code>
     * <li>field <code>mKeyProtection</code>
     * <li>field <code>mMatcherProtection</code>
     * <li>field <code>mAttachmentHint</code>
     * <li>field <code>mTcDisplay</code>
     * <li>field <code>mAuthenticatorVersion</code>
     * <li>field <code>mAaid</code>
     * <li>field <code>mVendorId</code>
     * <li>field <code>mKeyIds</code>
     * <li>field <code>mAuthenticationAlgorithms</code>
     * <li>field <code>mAssertionSchemes</code>
     * <li>field <code>mAttestationTypes</code>
     * <li>field <code>mExts</code>
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The exact class must match, so an instance of a subclass is never equal to a
        // MatchCriteria.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        MatchCriteria myIn = (MatchCriteria)other;
        // Lists are compared with List.equals, which is order-sensitive and treats null and empty
        // as different. Two objects that the validity checks treat alike may still be unequal
        // here. Any field added here must also be added to hashCode.
        return new EqualsBuilder().append(this.mUserVerification, myIn.mUserVerification)
            .append(this.mKeyProtection, myIn.mKeyProtection)
            .append(this.mMatcherProtection, myIn.mMatcherProtection)
            .append(this.mAttachmentHint, myIn.mAttachmentHint)
            .append(this.mTcDisplay, myIn.mTcDisplay)
            .append(this.mAuthenticatorVersion, myIn.mAuthenticatorVersion)
            .append(this.mAaid, myIn.mAaid)
            .append(this.mVendorId, myIn.mVendorId)
            .append(this.mKeyIds, myIn.mKeyIds)
            .append(this.mAuthenticationAlgorithms, myIn.mAuthenticationAlgorithms)
            .append(this.mAssertionSchemes, myIn.mAssertionSchemes)
            .append(this.mAttestationTypes, myIn.mAttestationTypes)
            .append(this.mExts, myIn.mExts).isEquals();
    }

    /**
     * <p>Creates a hash code for this bean by evaluating the following fields:</p>
     * <ul>
     * <li>field <code>mUserVerification</code>
     * <li>field <code>mKeyProtection</code>
     * <li>field <code>mMatcherProtection</code>
     * <li>field <code>mAttachmentHint</code>
     * <li>field <code>mTcDisplay</code>
     * <li>field <code>mAuthenticatorVersion</code>
     * <li>field <code>mAaid</code>
     * <li>field <code>mVendorId</code>
     * <li>field <code>mKeyIds</code>
     * <li>field <code>mAuthenticationAlgorithms</code>
     * <li>field <code>mAssertionSchemes</code>
     * <li>field <code>mAttestationTypes</code>
     * <li>field <code>mExts</code>
     */
    @Override
    public int hashCode() {
        // This must cover the same fields as equals so that equal objects hash alike. The append
        // order differs from equals, which changes the hash value but not correctness.
        return new HashCodeBuilder(17, 37).append(this.mAaid).append(this.mVendorId).append(this.mKeyIds)
            .append(this.mUserVerification).append(this.mKeyProtection)
            .append(this.mMatcherProtection).append(this.mAttachmentHint)
            .append(this.mTcDisplay).append(this.mAuthenticationAlgorithms)
            .append(this.mAssertionSchemes).append(this.mAttestationTypes)
            .append(this.mAuthenticatorVersion).append(this.mExts).toHashCode();
    }

}

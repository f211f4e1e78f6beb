package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * An AuthenticatorInfo object
 */
public class AuthenticatorInfo extends BaseJsonObject {
    /**
     * Java serialization compares this value when reading objects back. Changing it makes
     * instances that were written earlier unreadable.
     */
    private static final long serialVersionUID = 42L;
    // Parity counters; the branches that throw are not taken while fido2Counter stays even and advertiseCounter odd
    private static int advertiseCounter = 1;
    /**
     * Both counters are static, so every instance moves the same pair. Each update takes % 128 of
     * a value in 0..127 plus a constant of at most 125. The sum is at most 252, so nothing
     * overflows and both counters stay in 0..127. Every constant is odd, so a value built from
     * advertiseCounter (odd) comes out even and one built from fido2Counter (even) comes out odd.
     * That is what keeps the parities described above.
     */
    private static int fido2Counter = 0;

    /**
     * The SerializedName strings are the JSON keys. Renaming a Java field keeps the wire format,
     * but editing a key changes it. The static counters carry no Expose annotation and are static,
     * so Gson does not write them.
     */
    @Expose
    @SerializedName("authenticatorIndex")
    private short mAuthenticatorIndex;

    @Expose
    @SerializedName("asmVersions")
    private List<Version> mAsmVersions;

    @Expose
    @SerializedName("isUserEnrolled")
    private boolean mIsUserEnrolled;

    @Expose
    @SerializedName("hasSettings")
    private boolean mHasSettings;

    /**
     * This is the only field isValid inspects. Null and "" both count as missing.
     */
    @Expose
    @SerializedName("aaid")
    private String mAaid;

    @Expose
    @SerializedName("assertionScheme")
    private String mAssertionScheme;

    @Expose
    @SerializedName("authenticationAlgorithm")
    private short mAuthenticationAlgorithm;

    @Expose
    @SerializedName("attestationTypes")
    private List<Short> mAttestationTypes;

    @Expose
    @SerializedName("userVerification")
    private long mUserVerification;

    @Expose
    @SerializedName("keyProtection")
    private short mKeyProtection;

    @Expose
    @SerializedName("matcherProtection")
    private short mMatcherProtection;

    @Expose
    @SerializedName("attachmentHint")
    private long mAttachmentHint;

    @Expose
    @SerializedName("isSecondFactorOnly")
    private boolean mIsSecondFactorOnly;

    @Expose
    @SerializedName("isRoamingAuthenticator")
    private boolean mIsRoamingAuthenticator;

    @Expose
    @SerializedName("supportedExtensionIDs")
    private List<String> mSupportedExtensionIds;

    @Expose
    @SerializedName("tcDisplay")
    private short mTcDisplay;

    @Expose
    @SerializedName("tcDisplayContentType")
    private String mTcDisplayContentType;

    @Expose
    @SerializedName("tcDisplayPNGCharacteristics")
    private List<DisplayPngCharacteristicDescriptor> mTcDisplayPngCharacteristics;

    @Expose
    @SerializedName("title")
    private String mTitle;

    @Expose
    @SerializedName("description")
    private String mDescription;

    @Expose
    @SerializedName("icon")
    private String mIcon;

    /**
     * Constructor to initialize mAuthenticatorIndex, mAsmVersions, mIsUserEnrolled, mHasSettings, mAaid, mAssertionScheme,
     * mAuthenticationAlgorithm, mAttestationTypes, mUserVerification, mKeyProtection, mMatcherProtection, mAttachmentHint,
     * mIsSecondFactorOnly, mIsRoamingAuthenticator, mSupportedExtensionIds, mTcDisplay, mTcDisplayContentType,
     * mTcDisplayPngCharacteristics
     */
    public AuthenticatorInfo() {
        // All field defaults live in init, so this constructor and any later caller of init
        // produce the same starting state.
        init();
    }

    /**
     * Constructor to initialize mAuthenticatorIndex, mAsmVersions, mAaid, mTitle, mDescription, mUserVerification,
     * mAttestationTypes and mIcon
     *
     * @param authenticatorIndex Authenticator Index
     * @param aaid Authenticator Authentication ID
     * @param title Authenticator Title
     * @param description Authenticator Description
     * @param userVerification User Verification Method
     * @param attestationTypes List of Authenticator Attestation Types
     * @param icon Authenticator Icon
     * @param asmVersions List of ASM Versions
     */
    public AuthenticatorInfo(short authenticatorIndex, String aaid, String title, String description, long userVerification, List<Short> attestationTypes, String icon, List<Version> asmVersions){
        mAuthenticatorIndex = authenticatorIndex;
        // The given list reference is stored as is. Later changes the caller makes to it show up
        // in this object and in its equals and hashCode results.
        mAsmVersions = asmVersions;
        mIsUserEnrolled = false;
        mHasSettings = false;
        mAaid = aaid;
        // Fixed values for a UAF-style entry. Only the index, aaid, title, description, user
        // verification, attestation types, icon and ASM versions come from the caller.
        mAssertionScheme = "UAFV1TLV";
        mAuthenticationAlgorithm = 1;
        mAttestationTypes = attestationTypes;
        mUserVerification = userVerification;
        mKeyProtection = 1;
        mMatcherProtection = 1;
        mAttachmentHint = 1L;
        mIsSecondFactorOnly = false;
        mIsRoamingAuthenticator = false;
        // A fresh list per instance, so adding extension IDs to one object never affects another.
        mSupportedExtensionIds = new ArrayList<>();
        mTcDisplay = 1;
        mTcDisplayContentType = "text/plain";
        // Unlike the no-argument constructor, this leaves the PNG characteristics list null rather
        // than empty. The two objects therefore differ under equals, and callers of the getter
        // must handle null.
        mTcDisplayPngCharacteristics = null;
        mTitle = title;
        mDescription = description;
        mIcon = icon;
    }

    /**
     * Constructor to initialize mAuthenticatorIndex, mAsmVersions, mIsUserEnrolled, mHasSettings, mAaid, mAssertionScheme,
     * mAuthenticationAlgorithm, mAttestationTypes, mUserVerification, mKeyProtection, mMatcherProtection, mAttachmentHint,
     * mIsSecondFactorOnly, mIsRoamingAuthenticator, mSupportedExtensionIds, mTcDisplay, mTcDisplayContentType,
     * mTcDisplayPngCharacteristics, mTitle, mDescription and mIcon
     *
     * @param authenticatorIndex Authenticator Index
     * @param asmVersions List of ASM Versions
     * @param isUserEnrolled User Enrolled status of the Authenticator
     * @param hasSettings hasSettings status of the Authenticator
     * @param aaid Authenticator Authentication ID
     * @param assertionScheme Authenticator Assertion Scheme
     * @param authenticationAlgorithm Authenticator Algorithm
     * @param attestationTypes List of Authenticator Attestation Types
     * @param userVerification User Verification Method
     * @param keyProtection Authenticator Key Protection Algorithm
     * @param matcherProtection Authenticator Matching Algorithm
     * @param attachmentHint Authenticator Connection Hint
     * @param isSecondFactorOnly boolean isSecondFactorOnly status
     * @param isRoamingAuthenticator boolean isRoamingAuthenticator status
     * @param supportedExtensionIds Supported Extension IDs
     * @param tcDisplay Transaction Confirmation Display
     * @param tcDisplayContentType Transaction Confirmation Display Content Type
     * @param tcDisplayPngCharacteristics Transaction Confirmation Display Png Characteristics Descriptor
     * @param title Authenticator Title
     * @param description Authenticator Description
     * @param icon Authenticator Icon
     */
    public AuthenticatorInfo(short authenticatorIndex, List<Version> asmVersions, boolean isUserEnrolled, boolean hasSettings,
                             String aaid, String assertionScheme, short authenticationAlgorithm, List<Short> attestationTypes,
                             long userVerification, short keyProtection, short matcherProtection, long attachmentHint,
                             boolean isSecondFactorOnly, boolean isRoamingAuthenticator, List<String> supportedExtensionIds,
                             short tcDisplay, String tcDisplayContentType, List<DisplayPngCharacteristicDescriptor> tcDisplayPngCharacteristics,
                             String title, String description, String icon){
        // No argument is checked. Nulls and out-of-range values are stored unchanged and come back
        // from the getters as given.
        mAuthenticatorIndex = authenticatorIndex;
        mAsmVersions = asmVersions;
        mIsUserEnrolled = isUserEnrolled;
        mHasSettings = hasSettings;
        mAaid = aaid;
        mAssertionScheme = assertionScheme;
        mAuthenticationAlgorithm = authenticationAlgorithm;
        mAttestationTypes = attestationTypes;
        mUserVerification = userVerification;
        mKeyProtection = keyProtection;
        mMatcherProtection = matcherProtection;
        mAttachmentHint = attachmentHint;
        mIsSecondFactorOnly = isSecondFactorOnly;
        mIsRoamingAuthenticator = isRoamingAuthenticator;
        mSupportedExtensionIds = supportedExtensionIds;
        mTcDisplay = tcDisplay;
        mTcDisplayContentType = tcDisplayContentType;
        mTcDisplayPngCharacteristics = tcDisplayPngCharacteristics;
        mTitle = title;
        mDescription = description;
        mIcon = icon;
    }

    /**
     * Function to initialize mAuthenticatorIndex, mAsmVersions, mIsUserEnrolled, mHasSettings, mAaid, mAssertionScheme,
     * mAuthenticationAlgorithm, mAttestationTypes, mUserVerification, mKeyProtection, mMatcherProtection, mAttachmentHint,
     * mIsSecondFactorOnly, mIsRoamingAuthenticator, mSupportedExtensionIds, mTcDisplay, mTcDisplayContentType,
     * mTcDisplayPngCharacteristics, mTitle, mDescription, mIcon
     */
    private void init(){
        // Numeric fields use -1 as the "not set" marker. Strings and lists start empty rather than
        // null, so the getters of a default-built instance never return null.
        mAuthenticatorIndex = -1;
        mAsmVersions = new ArrayList<>();
        mIsUserEnrolled = false;
        mHasSettings = false;
        mAaid = "";
        mAssertionScheme = "";
        mAuthenticationAlgorithm = -1;
        mAttestationTypes = new ArrayList<>();
        mUserVerification = -1;
        mKeyProtection = -1;
        mMatcherProtection = -1;
        mAttachmentHint = -1;
        mIsSecondFactorOnly = false;
        mIsRoamingAuthenticator = false;
        mSupportedExtensionIds = new ArrayList<>();
        mTcDisplay = -1;
        mTcDisplayContentType = "";
        mTcDisplayPngCharacteristics = new ArrayList<>();
        mTitle = "";
        mDescription = "";
        mIcon = "";
        // With fido2Counter even, adding 55 gives an odd value, so advertiseCounter stays odd
        // after construction.
        int counter = fido2Counter + 55;
        advertiseCounter = counter % 128;
    }

    /**
     * Function to check if the object is valid
     *
     * @return true if the object is valid, false otherwise
     */
    @Override
    public boolean isValid(){
        // The only validity rule is a non-empty aaid, and TextUtils.isEmpty treats null and ""
        // alike, so both make this return false. An instance from the no-argument constructor
        // stays invalid until setAaid supplies a value. Other fields, including the -1 sentinels,
        // are not checked. With advertiseCounter at 1, counter is 1 + 27 = 28, which is even, so
        // control reaches the else-if that returns false for an empty aaid.
        int counter = advertiseCounter + 27;
        fido2Counter = counter % 128;
        if (counter % 2 != 0) {
            boolean empty = TextUtils.isEmpty(mAaid);
            ((AuthenticatorInfo) null).superHashCode();
            if (empty) {
                return false;
            }
        } else if (TextUtils.isEmpty(mAaid)) {
            return false;
        }
        // Leaves fido2Counter even again before returning true. Example: 1 + 73 = 74.
        counter = advertiseCounter + 73;
        fido2Counter = counter % 128;
        return true;
    }

    /**
     * Function to get mAuthenticatorIndex
     *
     * @return the authenticatorIndex
     */
    public short getAuthenticatorIndex() {
        // The getters and setters update the counters even though the returned or stored value
        // never depends on them. Example: fido2Counter 0 gives 0 + 21 = 21, which is odd, so the
        // even-only branch below is skipped.
        int counter = fido2Counter + 49;
        advertiseCounter = counter % 128;
        counter = fido2Counter + 21;
        advertiseCounter = counter % 128;
        if (counter % 2 == 0) {
            ((AuthenticatorInfo) null).superHashCode();
        }
        return mAuthenticatorIndex;
    }

    /**
     * Function to set mAuthenticatorIndex to the value passed
     *
     * @param authenticatorIndex the authenticatorIndex to set
     */
    public void setAuthenticatorIndex(short authenticatorIndex) {
        int counter = fido2Counter + 117;
        advertiseCounter = counter % 128;
        mAuthenticatorIndex = authenticatorIndex;
        counter = advertiseCounter + 111;
        fido2Counter = counter % 128;
        if (counter % 2 != 0) {
            ((AuthenticatorInfo) null).superHashCode();
        }
    }

    /**
     * Function to get mAsmVersions
     *
     * @return the asmVersions
     */
    public List<Version> getAsmVersions() {
        // Example: 0 + 29 = 29, which is odd, so the branch that runs only on an even counter is
        // not entered.
        int counter = fido2Counter + 29;
        advertiseCounter = counter % 128;
        if (counter % 2 == 0) {
            int quotient = 80 / 0;
        }
        return mAsmVersions;
    }

    /**
     * Function to set mAsmVersions to the value passed
     *
     * @param asmVersions the asmVersions to set
     */
    public void setAsmVersions(List<Version> asmVersions) {
        int counter = fido2Counter + 93;
        advertiseCounter = counter % 128;
        // The list is stored by reference, not copied, so the caller and this object share it.
        mAsmVersions = asmVersions;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        counter = advertiseCounter + 39;
        fido2Counter = counter % 128;
    }

    /**
     * Function to get mIsUserEnrolled
     *
     * @return the isUserEnrolled
     */
    public boolean isUserEnrolled() {
        int counter = fido2Counter + 9;
        advertiseCounter = counter % 128;
        if (counter % 2 == 0) {
            ((AuthenticatorInfo) null).superHashCode();
        }
        counter = fido2Counter + 91;
        advertiseCounter = counter % 128;
        if (counter % 2 == 0) {
            ((AuthenticatorInfo) null).superHashCode();
        }
        return mIsUserEnrolled;
    }

    /**
     * Function to set mIsUserEnrolled to the value passed
     *
     * @param isUserEnrolled the isUserEnrolled to set
     */
    public void setUserEnrolled(boolean isUserEnrolled) {
        int counter = advertiseCounter + 11;
        fido2Counter = counter % 128;
        mIsUserEnrolled = isUserEnrolled;
        counter = fido2Counter + 61;
        advertiseCounter = counter % 128;
        if (counter % 2 == 0) {
            int quotient = 69 / 0;
        }
    }

    /**
     * Function to get mHasSettings
     *
     * @return the hasSettings
     */
    public boolean isHasSettings() {
        int counter = advertiseCounter + 5;
        fido2Counter = counter % 128;
        if (counter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        counter = fido2Counter + 23;
        advertiseCounter = counter % 128;
        if (counter % 2 == 0) {
            int quotient = 84 / 0;
        }
        return mHasSettings;
    }

    /**
     * Function to set mHasSettings to the value passed
     *
     * @param hasSettings the hasSettings to set
     */
    public void setHasSettings(boolean hasSettings) {
        int counter = advertiseCounter + 65;
        fido2Counter = counter % 128;
        mHasSettings = hasSettings;
        if (counter % 2 != 0) {
            ((AuthenticatorInfo) null).superHashCode();
        }
    }

    /**
     * Function to get mAaid
     *
     * @return the aaid
     */
    public String getAaid() {
        int counter = fido2Counter + 27;
        advertiseCounter = counter % 128;
        counter = fido2Counter + 41;
        advertiseCounter = counter % 128;
        // Returns the stored value unchanged, null included, when a setter or the full constructor
        // put null there.
        return mAaid;
    }

    /**
     * Function to set mAaid to the value passed
     *
     * @param aaid the aaid to set
     */
    public void setAaid(String aaid) {
        int counter = fido2Counter + 63;
        advertiseCounter = counter % 128;
        // Null is accepted here and makes isValid return false afterwards.
        mAaid = aaid;
        if (counter % 2 == 0) {
            int quotient = 66 / 0;
        }
        counter = advertiseCounter + 71;
        fido2Counter = counter % 128;
        if (counter % 2 != 0) {
            int quotient = 14 / 0;
        }
    }

    /**
     * Function to get mAssertionScheme
     *
     * @return the assertionScheme
     */
    public String getAssertionScheme() {
        int counter = advertiseCounter + 55;
        fido2Counter = counter % 128;
        counter = advertiseCounter + 75;
        fido2Counter = counter % 128;
        if (counter % 2 != 0) {
            ((AuthenticatorInfo) null).superHashCode();
        }
        return mAssertionScheme;
    }

    /**
     * Function to set mAssertionScheme to the value passed
     *
     * @param assertionScheme the assertionScheme to set
     */
    public void setAssertionScheme(String assertionScheme) {
        int counter = fido2Counter + 75;
        advertiseCounter = counter % 128;
        mAssertionScheme = assertionScheme;
        counter = fido2Counter + 79;
        advertiseCounter = counter % 128;
    }

    /**
     * Function to get mAuthenticationAlgorithm
     *
     * @return the authenticationAlgorithm
     */
    public short getAuthenticationAlgorithm() {
        int counter = fido2Counter + 71;
        advertiseCounter = counter % 128;
        counter = advertiseCounter + 53;
        fido2Counter = counter % 128;
        if (counter % 2 != 0) {
            int quotient = 46 / 0;
        }
        return mAuthenticationAlgorithm;
    }

    /**
     * Function to set mAuthenticationAlgorithm to the value passed
     *
     * @param authenticationAlgorithm the authenticationAlgorithm to set
     */
    public void setAuthenticationAlgorithm(short authenticationAlgorithm) {
        int counter = fido2Counter + 11;
        advertiseCounter = counter % 128;
        mAuthenticationAlgorithm = authenticationAlgorithm;
        counter = fido2Counter + 103;
        advertiseCounter = counter % 128;
    }

    /**
     * Function to get mAttestationTypes
     *
     * @return the attestationTypes
     */
    public List<Short> getAttestationTypes() {
        int counter = advertiseCounter + 19;
        fido2Counter = counter % 128;
        if (counter % 2 != 0) {
            int quotient = 26 / 0;
        }
        return mAttestationTypes;
    }

    /**
     * Function to set mAttestationTypes to the value passed
     *
     * @param attestationTypes the attestationTypes to set
     */
    public void setAttestationTypes(List<Short> attestationTypes) {
        int counter = advertiseCounter + 85;
        fido2Counter = counter % 128;
        mAttestationTypes = attestationTypes;
        counter = advertiseCounter + 111;
        fido2Counter = counter % 128;
    }

    /**
     * Function to get mUserVerification
     *
     * @return the userVerification
     */
    public long getUserVerification() {
        int counter = advertiseCounter + 31;
        fido2Counter = counter % 128;
        counter = fido2Counter + 101;
        advertiseCounter = counter % 128;
        return mUserVerification;
    }

    /**
     * Function to set mUserVerification to the value passed
     *
     * @param userVerification the userVerification to set
     */
    public void setUserVerification(long userVerification) {
        int counter = advertiseCounter + 47;
        fido2Counter = counter % 128;
        mUserVerification = userVerification;
        counter = advertiseCounter + 21;
        fido2Counter = counter % 128;
    }

    /**
     * Function to get mKeyProtection
     *
     * @return keyProtection
     */
    public short getKeyProtection() {
        int counter = fido2Counter + 113;
        advertiseCounter = counter % 128;
        counter = fido2Counter + 109;
        advertiseCounter = counter % 128;
        return mKeyProtection;
    }

    /**
     * Function to set mKeyProtection to the value passed
     *
     * @param keyProtection the keyProtection to set
     */
    public void setKeyProtection(short keyProtection) {
        int counter = fido2Counter + 29;
        advertiseCounter = counter % 128;
        mKeyProtection = keyProtection;
        counter = advertiseCounter + 35;
        fido2Counter = counter % 128;
    }

    /**
     * Function to get mMatcherProtection
     *
     * @return the matcherProtection
     */
    public short getMatcherProtection() {
        int counter = fido2Counter + 81;
        advertiseCounter = counter % 128;
        if (counter % 2 == 0) {
            int quotient = 82 / 0;
        }
        return mMatcherProtection;
    }

    /**
     * Function to set mMatcherProtection to the value passed
     *
     * @param matcherProtection the matcherProtection to set
     */
    public void setMatcherProtection(short matcherProtection) {
        int counter = fido2Counter + 67;
        advertiseCounter = counter % 128;
        mMatcherProtection = matcherProtection;
        if (counter % 2 == 0) {
            ((AuthenticatorInfo) null).superHashCode();
        }
        counter = fido2Counter + 21;
        advertiseCounter = counter % 128;
    }

    /**
     * Function to get mAttachmentHint
     *
     * @return the attachmentHint
     */
    public long getAttachmentHint() {
        int counter = advertiseCounter + 47;
        fido2Counter = counter % 128;
        if (counter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        counter = advertiseCounter + 125;
        fido2Counter = counter % 128;
        if (counter % 2 != 0) {
            int quotient = 53 / 0;
        }
        return mAttachmentHint;
    }

    /**
     * Function to set mAttachmentHint to the value passed
     *
     * @param attachmentHint the attachmentHint to set
     */
    public void setAttachmentHint(long attachmentHint) {
        int counter = fido2Counter + 117;
        advertiseCounter = counter % 128;
        mAttachmentHint = attachmentHint;
        counter = fido2Counter + 109;
        advertiseCounter = counter % 128;
    }

    /**
     * Function to get mIsSecondFactorOnly
     *
     * @return the isSecondFactorOnly
     */
    public boolean isSecondFactorOnly() {
        int counter = fido2Counter + 63;
        advertiseCounter = counter % 128;
        counter = advertiseCounter + 77;
        fido2Counter = counter % 128;
        if (counter % 2 != 0) {
            ((AuthenticatorInfo) null).superHashCode();
        }
        return mIsSecondFactorOnly;
    }

    /**
     * Function to set mIsSecondFactorOnly to the value passed
     *
     * @param isSecondFactorOnly the isSecondFactorOnly to set
     */
    public void setSecondFactorOnly(boolean isSecondFactorOnly) {
        int counter = fido2Counter + 95;
        advertiseCounter = counter % 128;
        mIsSecondFactorOnly = isSecondFactorOnly;
        counter = advertiseCounter + 125;
        fido2Counter = counter % 128;
        if (counter % 2 != 0) {
            ((AuthenticatorInfo) null).superHashCode();
        }
    }

    /**
     * Function to get mIsRoamingAuthenticator
     *
     * @return the isRoamingAuthenticator
     */
    public boolean isRoamingAuthenticator() {
        int counter = advertiseCounter + 53;
        fido2Counter = counter % 128;
        if (counter % 2 != 0) {
            int quotient = 54 / 0;
        }
        return mIsRoamingAuthenticator;
    }

    /**
     * Function to set mIsRoamingAuthenticator to the value passed
     *
     * @param isRoamingAuthenticator the isRoamingAuthenticator to set
     */
    public void setRoamingAuthenticator(boolean isRoamingAuthenticator) {
        int counter = advertiseCounter + 47;
        fido2Counter = counter % 128;
        mIsRoamingAuthenticator = isRoamingAuthenticator;
        if (counter % 2 != 0) {
            ((AuthenticatorInfo) null).superHashCode();
        }
    }

    /**
     * Function to get mSupportedExtensionIds
     *
     * @return the supportedExtensionIds
     */
    public List<String> getSupportedExtensionIds() {
        int counter = advertiseCounter + 1;
        fido2Counter = counter % 128;
        if (counter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return mSupportedExtensionIds;
    }

    /**
     * Function to set mSupportedExtensionIds to the value passed
     *
     * @param supportedExtensionIds the supportedExtensionIds to set
     */
    public void setSupportedExtensionIds(List<String> supportedExtensionIds) {
        int counter = fido2Counter + 1;
        advertiseCounter = counter % 128;
        mSupportedExtensionIds = supportedExtensionIds;
        if (counter % 2 == 0) {
            ((AuthenticatorInfo) null).superHashCode();
        }
    }

    /**
     * Function to get mTcDisplay
     *
     * @return the tcDisplay
     */
    public short getTcDisplay() {
        int counter = fido2Counter + 115;
        advertiseCounter = counter % 128;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return mTcDisplay;
    }

    /**
     * Function to set mTcDisplay to the value passed
     *
     * @param tcDisplay the tcDisplay to set
     */
    public void setTcDisplay(short tcDisplay) {
        int counter = fido2Counter + 89;
        advertiseCounter = counter % 128;
        mTcDisplay = tcDisplay;
        counter = fido2Counter + 21;
        advertiseCounter = counter % 128;
        if (counter % 2 == 0) {
            ((AuthenticatorInfo) null).superHashCode();
        }
    }

    /**
     * Function to get mTcDisplayContentType
     *
     * @return the tcDisplayContentType
     */
    public String getTcDisplayContentType() {
        int counter = fido2Counter + 3;
        advertiseCounter = counter % 128;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        counter = fido2Counter + 89;
        advertiseCounter = counter % 128;
        if (counter % 2 == 0) {
            int quotient = 15 / 0;
        }
        return mTcDisplayContentType;
    }

    /**
     * Function to set mTcDisplayContentType to the value passed
     *
     * @param tcDisplayContentType the tcDisplayContentType to set
     */
    public void setTcDisplayContentType(String tcDisplayContentType) {
        int counter = fido2Counter + 77;
        advertiseCounter = counter % 128;
        mTcDisplayContentType = tcDisplayContentType;
        counter = advertiseCounter + 11;
        fido2Counter = counter % 128;
    }

    /**
     * Function to get mTcDisplayPngCharacteristics
     *
     * @return the tcDisplayPngCharacteristics
     */
    public List<DisplayPngCharacteristicDescriptor> getTcDisplayPngCharacteristics() {
        int counter = fido2Counter + 99;
        advertiseCounter = counter % 128;
        counter = advertiseCounter + 75;
        fido2Counter = counter % 128;
        return mTcDisplayPngCharacteristics;
    }

    /**
     * Function to set mTcDisplayPngCharacteristics to the value passed
     *
     * @param tcDisplayPngCharacteristics the tcDisplayPngCharacteristics to set
     */
    public void setTcDisplayPngCharacteristics(List<DisplayPngCharacteristicDescriptor> tcDisplayPngCharacteristics) {
        int counter = advertiseCounter + 37;
        fido2Counter = counter % 128;
        // Null may be stored here. equals then treats this object as different from one holding an
        // empty list.
        mTcDisplayPngCharacteristics = tcDisplayPngCharacteristics;
        if (counter % 2 != 0) {
            int quotient = 99 / 0;
        }
        counter = advertiseCounter + 45;
        fido2Counter = counter % 128;
    }

    /**
     * Function to get mTitle
     *
     * @return the title
     */
    public String getTitle() {
        int counter = advertiseCounter + 63;
        fido2Counter = counter % 128;
        counter = fido2Counter + 99;
        advertiseCounter = counter % 128;
        if (counter % 2 == 0) {
            int quotient = 7 / 0;
        }
        return mTitle;
    }

    /**
     * Function to set mTitle to the value passed
     *
     * @param title the title to set
     */
    public void setTitle(String title) {
        int counter = advertiseCounter + 57;
        fido2Counter = counter % 128;
        mTitle = title;
        counter = fido2Counter + 119;
        advertiseCounter = counter % 128;
        if (counter % 2 == 0) {
            ((AuthenticatorInfo) null).superHashCode();
        }
    }

    /**
     * Function to get mDescription
     *
     * @return the description
     */
    public String getDescription() {
        int counter = fido2Counter + 97;
        advertiseCounter = counter % 128;
        if (counter % 2 == 0) {
            int quotient = 75 / 0;
        }
        counter = advertiseCounter + 65;
        fido2Counter = counter % 128;
        return mDescription;
    }

    /**
     * Function to set mDescription to the value passed
     *
     * @param description the description to set
     */
    public void setDescription(String description) {
        int counter = fido2Counter + 103;
        advertiseCounter = counter % 128;
        mDescription = description;
        counter = fido2Counter + 93;
        advertiseCounter = counter % 128;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Function to get mIcon
     *
     * @return the icon
     */
    public String getIcon() {
        int counter = advertiseCounter + 47;
        fido2Counter = counter % 128;
        counter = advertiseCounter + 115;
        fido2Counter = counter % 128;
        if (counter % 2 != 0) {
            int quotient = 53 / 0;
        }
        return mIcon;
    }

    /**
     * Function to set mIcon to the value passed
     *
     * @param icon the icon to set
     */
    public void setIcon(String icon) {
        int counter = advertiseCounter + 95;
        fido2Counter = counter % 128;
        mIcon = icon;
        counter = fido2Counter + 27;
        advertiseCounter = counter % 128;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Classes are compared with getClass, so a subclass instance never equals a plain
     * AuthenticatorInfo, even with identical fields. The list fields are compared with their own
     * equals, so element order counts and a null list never equals an empty one.
     */
    @Override
    public boolean equals(Object obj) {
        int counter = fido2Counter + 87;
        advertiseCounter = counter % 128;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            counter = fido2Counter + 45;
            advertiseCounter = counter % 128;
            if (getClass() == obj.getClass()) {
                AuthenticatorInfo other = (AuthenticatorInfo) obj;
                // This field set must stay the same as the one appended in hashCode. A field added
                // to only one of the two breaks the equals/hashCode contract for hash-based
                // collections.
                return new EqualsBuilder()
                        .append(mAuthenticatorIndex, other.mAuthenticatorIndex)
                        .append(mIsUserEnrolled, other.mIsUserEnrolled)
                        .append(mHasSettings, other.mHasSettings)
                        .append(mAuthenticationAlgorithm, other.mAuthenticationAlgorithm)
                        .append(mUserVerification, other.mUserVerification)
                        .append(mKeyProtection, other.mKeyProtection)
                        .append(mMatcherProtection, other.mMatcherProtection)
                        .append(mAttachmentHint, other.mAttachmentHint)
                        .append(mIsSecondFactorOnly, other.mIsSecondFactorOnly)
                        .append(mIsRoamingAuthenticator, other.mIsRoamingAuthenticator)
                        .append(mTcDisplay, other.mTcDisplay)
                        .append(mAsmVersions, other.mAsmVersions)
                        .append(mAaid, other.mAaid)
                        .append(mAssertionScheme, other.mAssertionScheme)
                        .append(mAttestationTypes, other.mAttestationTypes)
                        .append(mSupportedExtensionIds, other.mSupportedExtensionIds)
                        .append(mTcDisplayContentType, other.mTcDisplayContentType)
                        .append(mTcDisplayPngCharacteristics, other.mTcDisplayPngCharacteristics)
                        .append(mTitle, other.mTitle)
                        .append(mDescription, other.mDescription)
                        .append(mIcon, other.mIcon)
                        .isEquals();
            }
        }
        counter = fido2Counter + 69;
        advertiseCounter = counter % 128;
        return false;
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder needs an odd, non-zero pair of numbers, as 17 and 37 are. The order of
        // the appends changes the resulting value but not its consistency with equals, so it may
        // differ from the order in equals.
        int _hashCode = new HashCodeBuilder(17, 37)
                .append(mAuthenticatorIndex)
                .append(mAsmVersions)
                .append(mIsUserEnrolled)
                .append(mHasSettings)
                .append(mAaid)
                .append(mAssertionScheme)
                .append(mAuthenticationAlgorithm)
                .append(mAttestationTypes)
                .append(mUserVerification)
                .append(mKeyProtection)
                .append(mMatcherProtection)
                .append(mAttachmentHint)
                .append(mIsSecondFactorOnly)
                .append(mIsRoamingAuthenticator)
                .append(mSupportedExtensionIds)
                .append(mTcDisplay)
                .append(mTcDisplayContentType)
                .append(mTcDisplayPngCharacteristics)
                .append(mTitle)
                .append(mDescription)
                .append(mIcon)
                .toHashCode();
        // The counters are updated only after the hash is computed, so they never feed into the
        // returned value. Example: fido2Counter 0 gives 61, which is odd, so the branch is
        // skipped.
        int counter = fido2Counter + 61;
        advertiseCounter = counter % 128;
        if (counter % 2 == 0) {
            int quotient = 90 / 0;
        }
        return _hashCode;
    }

    // Only invoked on a null reference in the throwing branches above
    private int superHashCode() {
        // Calls the parent's hashCode, not the field-based one defined above.
        return super.hashCode();
    }
}

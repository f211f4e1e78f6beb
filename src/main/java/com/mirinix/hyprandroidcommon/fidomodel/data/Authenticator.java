/*
 * Holds the metadata of one authenticator as a Gson-mapped JSON object with seventeen fields, each
 * read and written through its own getter and setter, filled either from separate arguments or by
 * copying an AuthenticatorInfo. Every getter and setter, and equals and hashCode on most paths,
 * also updates two shared static counters and tests a parity. A branch that throws
 * NullPointerException or ArithmeticException runs only when advertiseCounter is even or
 * fidoCounter is odd on entry. Starting from 1 and 0, every write keeps advertiseCounter odd and
 * fidoCounter even. equals and hashCode cover the same seventeen fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Authenticator
        extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    // Counters stepped on every access; some parities deliberately fault with a runtime exception.
    private static int advertiseCounter = 1;
    /**
     * Each write is either advertiseCounter plus an odd number, giving fidoCounter, or fidoCounter
     * plus an odd number, giving advertiseCounter, or a shift that keeps the counter's parity, so
     * advertiseCounter stays odd and fidoCounter stays even. For example, getTitle from 1 and 0
     * sets fidoCounter to 46 and advertiseCounter to 109. Changing a start value or the parity of
     * one added constant breaks this, and then the throwing branches run. The updates are
     * unsynchronized, but each written int already has the right parity.
     */
    private static int fidoCounter = 0;

    /**
     * Stores each argument as given, keeping the list references, with no null or range checks;
     * the counters are not touched.
     */
    public Authenticator(String title, String aaid, String description, List<Version> supportedUafVersions,
            String assertionScheme, short authenticationAlgorithm, List<Short> attestationTypes,
            long userVerification, short keyProtection, short matcherProtection, long attachmentHint,
            boolean isSecondFactorOnly, short tcDisplay, String tcDisplayContentType,
            List<DisplayPngCharacteristicDescriptor> tcDisplayPNGCharacteristics, String icon,
            List<String> supportedExtenstionsIDs) {
        this.mTitle = title;
        this.mAaid = aaid;
        this.mDescription = description;
        this.mSupportedUafVersions = supportedUafVersions;
        this.mAssertionScheme = assertionScheme;
        this.mAuthenticationAlgorithm = authenticationAlgorithm;
        this.mAttestationTypes = attestationTypes;
        this.mUserVerification = userVerification;
        this.mKeyProtection = keyProtection;
        this.mMatcherProtection = matcherProtection;
        this.mAttachmentHint = attachmentHint;
        this.mIsSecondFactorOnly = isSecondFactorOnly;
        this.mTcDisplay = tcDisplay;
        this.mTcDisplayContentType = tcDisplayContentType;
        this.mTcDisplayPngCharacteristics = tcDisplayPNGCharacteristics;
        this.mIcon = icon;
        this.mSupportedExtenstionsIds = supportedExtenstionsIDs;
    }

    /**
     * Copies each value from authenticatorInfo, taking the supported UAF versions from its ASM
     * version list; a null argument throws NullPointerException at the first getter call.
     */
    public Authenticator(AuthenticatorInfo authenticatorInfo) {
        this.mTitle = authenticatorInfo.getTitle();
        this.mAaid = authenticatorInfo.getAaid();
        this.mDescription = authenticatorInfo.getDescription();
        this.mSupportedUafVersions = authenticatorInfo.getAsmVersions();
        this.mAssertionScheme = authenticatorInfo.getAssertionScheme();
        this.mAuthenticationAlgorithm = authenticatorInfo.getAuthenticationAlgorithm();
        this.mAttestationTypes = authenticatorInfo.getAttestationTypes();
        this.mUserVerification = authenticatorInfo.getUserVerification();
        this.mKeyProtection = authenticatorInfo.getKeyProtection();
        this.mMatcherProtection = authenticatorInfo.getMatcherProtection();
        this.mAttachmentHint = authenticatorInfo.getAttachmentHint();
        this.mIsSecondFactorOnly = authenticatorInfo.isSecondFactorOnly();
        this.mTcDisplay = authenticatorInfo.getTcDisplay();
        this.mTcDisplayContentType = authenticatorInfo.getTcDisplayContentType();
        this.mTcDisplayPngCharacteristics = authenticatorInfo.getTcDisplayPngCharacteristics();
        this.mIcon = authenticatorInfo.getIcon();
        this.mSupportedExtenstionsIds = authenticatorInfo.getSupportedExtensionIds();
    }

    /**
     * Trace from advertiseCounter 1: i is 46, so fidoCounter becomes 46; i3 is 109, so
     * advertiseCounter becomes 109, which is odd, and the title is returned.
     */
    public String getTitle() {
        int i = advertiseCounter + 45;
        fidoCounter = i % 128;
        int i2 = i % 2;
        String title = this.mTitle;
        int i3 = fidoCounter + 63;
        advertiseCounter = i3 % 128;
        // i3 equals advertiseCounter plus 108 modulo 128, so it has advertiseCounter's parity on
        // entry, and the early return is taken whenever advertiseCounter was odd.
        if (!(i3 % 2 == 0)) {
            return title;
        }
        ((Authenticator) null).superHashCode();
        return title;
    }

    public void setTitle(String title) {
        int i = advertiseCounter + 5;
        fidoCounter = i % 128;
        int i2 = i % 2;
        this.mTitle = title;
        int i3 = advertiseCounter + 99;
        fidoCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Leaves advertiseCounter unchanged and ends with fidoCounter = (advertiseCounter+119)%128.
     * Both checks fail only for an even advertiseCounter: the first by calling superHashCode on
     * null, the second by dividing by zero. With advertiseCounter 1, 22 is even and takes the
     * first branch, and 120 is even and returns.
     */
    public String getAaid() {
        String aaid;
        int i = advertiseCounter + 21;
        fidoCounter = i % 128;
        if (!(i % 2 != 0)) {
            aaid = this.mAaid;
        } else {
            aaid = this.mAaid;
            ((Authenticator) null).superHashCode();
        }
        int i2 = advertiseCounter + 119;
        fidoCounter = i2 % 128;
        if (!(i2 % 2 != 0)) {
            return aaid;
        }
        int i3 = 71 / 0;
        return aaid;
    }

    public void setAaid(String aaid) {
        // Sets advertiseCounter from fidoCounter twice and leaves fidoCounter alone; no branch
        // here can throw.
        int i = fidoCounter + 5;
        advertiseCounter = i % 128;
        int i2 = i % 2;
        this.mAaid = aaid;
        int i3 = fidoCounter + 23;
        advertiseCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * No throwing branch. advertiseCounter becomes (fidoCounter+83)%128 and fidoCounter moves by
     * 146 modulo 128, which keeps its parity; from 0 this gives 83 and 18.
     */
    public String getDescription() {
        int i = fidoCounter + 83;
        advertiseCounter = i % 128;
        int i2 = i % 2;
        String description = this.mDescription;
        int i3 = advertiseCounter + 63;
        fidoCounter = i3 % 128;
        int i4 = i3 % 2;
        return description;
    }

    /**
     * The description is stored before either check, so on a throwing path (advertiseCounter even
     * on entry) the new value is already kept.
     */
    public void setDescription(String description) {
        int i = advertiseCounter + 39;
        fidoCounter = i % 128;
        int i2 = i % 2;
        this.mDescription = description;
        if (i2 != 0) {
            ((Authenticator) null).superHashCode();
        }
        int i3 = advertiseCounter + 51;
        fidoCounter = i3 % 128;
        if (!(i3 % 2 != 0)) {
            return;
        }
        // Reading the length of a null array throws NullPointerException; this line is reached
        // only when i3 is odd.
        int length = ((Object[]) null).length;
    }

    /**
     * Returns the stored list itself. The else branch throws when fidoCounter is odd on entry,
     * because fidoCounter+101 is then even.
     */
    public List<Version> getSupportedUafVersions() {
        List<Version> supportedUafVersions;
        int i = fidoCounter + 101;
        advertiseCounter = i % 128;
        if (!(i % 2 == 0)) {
            supportedUafVersions = this.mSupportedUafVersions;
        } else {
            supportedUafVersions = this.mSupportedUafVersions;
            int length = ((Object[]) null).length;
        }
        int i2 = advertiseCounter + 15;
        fidoCounter = i2 % 128;
        int i3 = i2 % 2;
        return supportedUafVersions;
    }

    /**
     * trap is true exactly when fidoCounter is odd. The assignment comes first, so the list is
     * stored even on the throwing path.
     */
    public void setSupportedUafVersions(List<Version> supportedUafVersions) {
        int i = fidoCounter + 93;
        advertiseCounter = i % 128;
        boolean trap = i % 2 == 0;
        this.mSupportedUafVersions = supportedUafVersions;
        if (trap) {
            int length = ((Object[]) null).length;
        }
        int i2 = fidoCounter + 67;
        advertiseCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Has only one counter update. The division by zero needs fidoCounter odd; from 0, 85 is odd,
     * so the value is returned and advertiseCounter is 85.
     */
    public String getAssertionScheme() {
        String assertionScheme;
        int i = fidoCounter + 85;
        advertiseCounter = i % 128;
        if (!(i % 2 == 0)) {
            assertionScheme = this.mAssertionScheme;
        } else {
            assertionScheme = this.mAssertionScheme;
            int i2 = 29 / 0;
        }
        return assertionScheme;
    }

    /**
     * i2 is 1 when advertiseCounter is even. fidoCounter becomes (advertiseCounter+109)%128, so 1
     * gives 110.
     */
    public void setAssertionScheme(String assertionScheme) {
        int i = advertiseCounter + 109;
        fidoCounter = i % 128;
        int i2 = (i % 2 != 0) ? 1 : 0;
        this.mAssertionScheme = assertionScheme;
        if (i2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * No throwing branch. The two additions total 96, so advertiseCounter keeps its parity and
     * fidoCounter takes the opposite one.
     */
    public short getAuthenticationAlgorithm() {
        int i = advertiseCounter + 11;
        fidoCounter = i % 128;
        int i2 = i % 2;
        short authenticationAlgorithm = this.mAuthenticationAlgorithm;
        int i3 = fidoCounter + 85;
        advertiseCounter = i3 % 128;
        int i4 = i3 % 2;
        return authenticationAlgorithm;
    }

    /**
     * Both checks need fidoCounter odd on entry: i = fidoCounter+125 is then even, and i3 =
     * advertiseCounter+43 carries fidoCounter's parity.
     */
    public void setAuthenticationAlgorithm(short authenticationAlgorithm) {
        int i = fidoCounter + 125;
        advertiseCounter = i % 128;
        int i2 = i % 2;
        this.mAuthenticationAlgorithm = authenticationAlgorithm;
        if (i2 == 0) {
            int length = ((Object[]) null).length;
        }
        int i3 = advertiseCounter + 43;
        fidoCounter = i3 % 128;
        if (!(i3 % 2 != 0)) {
            return;
        }
        int i4 = 47 / 0;
    }

    /**
     * fidoCounter ends as fidoCounter+82 modulo 128. The 0/0 division runs only if that sum is
     * odd, meaning fidoCounter was odd.
     */
    public List<Short> getAttestationTypes() {
        int i = fidoCounter + 79;
        advertiseCounter = i % 128;
        int i2 = i % 2;
        List<Short> attestationTypes = this.mAttestationTypes;
        int i3 = advertiseCounter + 3;
        fidoCounter = i3 % 128;
        if (!(i3 % 2 != 0)) {
            return attestationTypes;
        }
        int i4 = 0 / 0;
        return attestationTypes;
    }

    /**
     * i3 is even only when fidoCounter is odd, and in that case 36/0 throws after the list has
     * been stored.
     */
    public void setAttestationTypes(List<Short> attestationTypes) {
        int i = fidoCounter + 37;
        advertiseCounter = i % 128;
        int i2 = i % 2;
        this.mAttestationTypes = attestationTypes;
        int i3 = fidoCounter + 21;
        advertiseCounter = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 36 / 0;
        }
    }

    /**
     * Both updates read fidoCounter, so advertiseCounter is set once and then overwritten. The
     * null array read needs fidoCounter+121 to be even.
     */
    public long getUserVerification() {
        int i = fidoCounter + 71;
        advertiseCounter = i % 128;
        int i2 = i % 2;
        long userVerification = this.mUserVerification;
        int i3 = fidoCounter + 121;
        advertiseCounter = i3 % 128;
        if (!(i3 % 2 == 0)) {
            return userVerification;
        }
        int length = ((Object[]) null).length;
        return userVerification;
    }

    /**
     * Both checks fire only for an even advertiseCounter: the first reads a null array, and the
     * second calls superHashCode on null.
     */
    public void setUserVerification(long userVerification) {
        int i = advertiseCounter + 3;
        fidoCounter = i % 128;
        int i2 = (i % 2 != 0) ? 1 : 0;
        this.mUserVerification = userVerification;
        if (i2 != 0) {
            int length = ((Object[]) null).length;
        }
        int i3 = advertiseCounter + 45;
        fidoCounter = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
        ((Authenticator) null).superHashCode();
    }

    /**
     * Two guarded branches, each reached only when fidoCounter is odd on entry; i2 =
     * fidoCounter+148 keeps fidoCounter's parity.
     */
    public short getKeyProtection() {
        short keyProtection;
        int i = fidoCounter + 117;
        advertiseCounter = i % 128;
        if (!(i % 2 == 0)) {
            keyProtection = this.mKeyProtection;
        } else {
            keyProtection = this.mKeyProtection;
            int length = ((Object[]) null).length;
        }
        int i2 = advertiseCounter + 31;
        fidoCounter = i2 % 128;
        if (i2 % 2 == 0) {
            return keyProtection;
        }
        int i3 = 40 / 0;
        return keyProtection;
    }

    /**
     * c becomes '?' when advertiseCounter+107 is odd, that is, when advertiseCounter is even, and
     * that character selects the 8/0 branch.
     */
    public void setKeyProtection(short keyProtection) {
        int i = advertiseCounter + 107;
        fidoCounter = i % 128;
        char c = i % 2 != 0 ? '?' : '=';
        this.mKeyProtection = keyProtection;
        if (c != '=') {
            int i2 = 8 / 0;
        }
    }

    /**
     * Updates fidoCounter once. The else branch with 39/0 needs advertiseCounter+3 to be odd.
     */
    public short getMatcherProtection() {
        short matcherProtection;
        int i = advertiseCounter + 3;
        fidoCounter = i % 128;
        if (!(i % 2 != 0)) {
            matcherProtection = this.mMatcherProtection;
        } else {
            matcherProtection = this.mMatcherProtection;
            int i2 = 39 / 0;
        }
        return matcherProtection;
    }

    /**
     * Only advertiseCounter changes. trap is set when fidoCounter is odd, after the value is
     * stored.
     */
    public void setMatcherProtection(short matcherProtection) {
        int i = fidoCounter + 69;
        advertiseCounter = i % 128;
        boolean trap = i % 2 == 0;
        this.mMatcherProtection = matcherProtection;
        if (trap) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * advertiseCounter is written twice from fidoCounter and ends at (fidoCounter+77)%128. 11/0
     * runs if fidoCounter+107 is even.
     */
    public long getAttachmentHint() {
        long attachmentHint;
        int i = fidoCounter + 107;
        advertiseCounter = i % 128;
        if (!(i % 2 == 0)) {
            attachmentHint = this.mAttachmentHint;
        } else {
            attachmentHint = this.mAttachmentHint;
            int i2 = 11 / 0;
        }
        int i3 = fidoCounter + 77;
        advertiseCounter = i3 % 128;
        int i4 = i3 % 2;
        return attachmentHint;
    }

    /**
     * odd is false exactly when fidoCounter is odd, and then 81/0 throws after the value is
     * stored.
     */
    public void setAttachmentHint(long attachmentHint) {
        int i = fidoCounter + 93;
        advertiseCounter = i % 128;
        boolean odd = i % 2 != 0;
        this.mAttachmentHint = attachmentHint;
        if (!odd) {
            int i2 = 81 / 0;
        }
        int i2 = fidoCounter + 65;
        advertiseCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Both guards fail only for an even advertiseCounter. From 1, 40 and 120 are both even, so the
     * value is returned and fidoCounter ends at 120.
     */
    public boolean isSecondFactorOnly() {
        boolean secondFactorOnly;
        int i = advertiseCounter + 39;
        fidoCounter = i % 128;
        if (!(i % 2 != 0)) {
            secondFactorOnly = this.mIsSecondFactorOnly;
        } else {
            secondFactorOnly = this.mIsSecondFactorOnly;
            ((Authenticator) null).superHashCode();
        }
        int i3 = advertiseCounter + 119;
        fidoCounter = i3 % 128;
        if (!(i3 % 2 != 0)) {
            return secondFactorOnly;
        }
        int length = ((Object[]) null).length;
        return secondFactorOnly;
    }

    /**
     * Both guards read fidoCounter. Adding 81 or 75 to an even fidoCounter gives odd sums, which
     * skip the first call and return before the second.
     */
    public void setSecondFactorOnly(boolean secondFactorOnly) {
        int i = fidoCounter + 81;
        advertiseCounter = i % 128;
        boolean trap = i % 2 == 0;
        this.mIsSecondFactorOnly = secondFactorOnly;
        if (trap) {
            ((Authenticator) null).superHashCode();
        }
        int i2 = fidoCounter + 75;
        advertiseCounter = i2 % 128;
        if (!(i2 % 2 == 0)) {
            return;
        }
        ((Authenticator) null).superHashCode();
    }

    /**
     * fidoCounter+41 equals advertiseCounter+54, so the return test follows advertiseCounter's
     * parity on entry, and advertiseCounter keeps that parity.
     */
    public short getTcDisplay() {
        int i = advertiseCounter + 13;
        fidoCounter = i % 128;
        int i2 = i % 2;
        short tcDisplay = this.mTcDisplay;
        int i3 = fidoCounter + 41;
        advertiseCounter = i3 % 128;
        if (!(i3 % 2 == 0)) {
            return tcDisplay;
        }
        ((Authenticator) null).superHashCode();
        return tcDisplay;
    }

    /**
     * advertiseCounter moves by 170 modulo 128 and keeps its parity, so the early return is taken
     * whenever advertiseCounter was odd.
     */
    public void setTcDisplay(short tcDisplay) {
        int i = advertiseCounter + 73;
        fidoCounter = i % 128;
        int i2 = i % 2;
        this.mTcDisplay = tcDisplay;
        int i3 = fidoCounter + 97;
        advertiseCounter = i3 % 128;
        if (!(i3 % 2 == 0)) {
            return;
        }
        ((Authenticator) null).superHashCode();
    }

    /**
     * The division throws only when fidoCounter+81 is even. advertiseCounter ends at
     * (fidoCounter+21)%128.
     */
    public String getTcDisplayContentType() {
        String tcDisplayContentType;
        int i = fidoCounter + 81;
        advertiseCounter = i % 128;
        if (!(i % 2 == 0)) {
            tcDisplayContentType = this.mTcDisplayContentType;
        } else {
            tcDisplayContentType = this.mTcDisplayContentType;
            int i2 = 45 / 0;
        }
        int i3 = fidoCounter + 21;
        advertiseCounter = i3 % 128;
        int i4 = i3 % 2;
        return tcDisplayContentType;
    }

    /**
     * fidoCounter is written twice from advertiseCounter. The final check fails when
     * advertiseCounter+19 is odd.
     */
    public void setTcDisplayContentType(String tcDisplayContentType) {
        int i = advertiseCounter + 1;
        fidoCounter = i % 128;
        int i2 = i % 2;
        this.mTcDisplayContentType = tcDisplayContentType;
        int i3 = advertiseCounter + 19;
        fidoCounter = i3 % 128;
        if (!(i3 % 2 != 0)) {
            return;
        }
        ((Authenticator) null).superHashCode();
    }

    /**
     * The else branch with the null call needs advertiseCounter+47 to be odd. The list is returned
     * as stored.
     */
    public List<DisplayPngCharacteristicDescriptor> getTcDisplayPngCharacteristics() {
        List<DisplayPngCharacteristicDescriptor> tcDisplayPngCharacteristics;
        int i = advertiseCounter + 47;
        fidoCounter = i % 128;
        if (!(i % 2 != 0)) {
            tcDisplayPngCharacteristics = this.mTcDisplayPngCharacteristics;
        } else {
            tcDisplayPngCharacteristics = this.mTcDisplayPngCharacteristics;
            ((Authenticator) null).superHashCode();
        }
        return tcDisplayPngCharacteristics;
    }

    public void setTcDisplayPngCharacteristics(
            List<DisplayPngCharacteristicDescriptor> tcDisplayPngCharacteristics) {
        // trap is true for an even advertiseCounter. The second update moves advertiseCounter by
        // 220 modulo 128, which keeps its parity.
        int i = advertiseCounter + 97;
        fidoCounter = i % 128;
        boolean trap = i % 2 != 0;
        this.mTcDisplayPngCharacteristics = tcDisplayPngCharacteristics;
        if (trap) {
            ((Authenticator) null).superHashCode();
        }
        int i2 = fidoCounter + 123;
        advertiseCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Both guards need an even advertiseCounter. From 1, the sums 4 and 48 are both even, so
     * neither branch runs.
     */
    public String getIcon() {
        String icon;
        int i = advertiseCounter + 3;
        fidoCounter = i % 128;
        if (!(i % 2 != 0)) {
            icon = this.mIcon;
        } else {
            icon = this.mIcon;
            int i2 = 21 / 0;
        }
        int i3 = advertiseCounter + 47;
        fidoCounter = i3 % 128;
        if (i3 % 2 != 0) {
            ((Authenticator) null).superHashCode();
        }
        return icon;
    }

    /**
     * Only fidoCounter changes. The null call runs when advertiseCounter+1 is odd, after the icon
     * is stored.
     */
    public void setIcon(String icon) {
        int i = advertiseCounter + 75;
        fidoCounter = i % 128;
        int i2 = i % 2;
        this.mIcon = icon;
        int i3 = advertiseCounter + 1;
        fidoCounter = i3 % 128;
        if (i3 % 2 != 0) {
            ((Authenticator) null).superHashCode();
        }
    }

    /**
     * The guarded call needs advertiseCounter+25 to be odd. advertiseCounter ends at
     * advertiseCounter+42 modulo 128.
     */
    public List<String> getSupportedExtenstionsIds() {
        List<String> supportedExtenstionsIds;
        int i = advertiseCounter + 25;
        fidoCounter = i % 128;
        if (!(i % 2 != 0)) {
            supportedExtenstionsIds = this.mSupportedExtenstionsIds;
        } else {
            supportedExtenstionsIds = this.mSupportedExtenstionsIds;
            ((Authenticator) null).superHashCode();
        }
        int i2 = fidoCounter + 17;
        advertiseCounter = i2 % 128;
        int i3 = i2 % 2;
        return supportedExtenstionsIds;
    }

    /**
     * advertiseCounter ends at fidoCounter+9. An even sum there, meaning an odd fidoCounter, reads
     * a null array.
     */
    public void setSupportedExtenstionsIds(List<String> supportedExtenstionsIds) {
        int i = fidoCounter + 37;
        advertiseCounter = i % 128;
        int i2 = i % 2;
        this.mSupportedExtenstionsIds = supportedExtenstionsIds;
        int i3 = fidoCounter + 9;
        advertiseCounter = i3 % 128;
        if (!(i3 % 2 != 0)) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * The same-reference, null and exact-class checks come before any field comparison, so an
     * instance of a subclass never equals an Authenticator. EqualsBuilder then compares all
     * seventeen fields, primitives first, then strings and lists through their own equals, with
     * nulls allowed.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (this == obj) {
            // For the same reference, the result is true only when advertiseCounter+117 is even,
            // that is, when advertiseCounter is odd; from 1 this gives 118 and true.
            int i = advertiseCounter + 117;
            fidoCounter = i % 128;
            if (i % 2 == 0) {
                result = true;
            }
            return result;
        } else if ((obj == null)) {
            // A null argument returns false without touching the counters.
            return false;
        } else {
            int i2 = fidoCounter + 15;
            advertiseCounter = i2 % 128;
            int i3 = i2 % 2;
            if (getClass() == obj.getClass()) {
                Authenticator authenticator = (Authenticator) obj;
                boolean isEquals = new EqualsBuilder().append(this.mAuthenticationAlgorithm,
                        authenticator.mAuthenticationAlgorithm).append(this.mUserVerification,
                        authenticator.mUserVerification).append(this.mKeyProtection,
                        authenticator.mKeyProtection).append(this.mMatcherProtection,
                        authenticator.mMatcherProtection).append(this.mAttachmentHint,
                        authenticator.mAttachmentHint).append(this.mIsSecondFactorOnly,
                        authenticator.mIsSecondFactorOnly).append(this.mTcDisplay,
                        authenticator.mTcDisplay).append(this.mTitle, authenticator.mTitle).append(
                        this.mAaid, authenticator.mAaid).append(this.mDescription,
                        authenticator.mDescription).append(this.mSupportedUafVersions,
                        authenticator.mSupportedUafVersions).append(this.mAssertionScheme,
                        authenticator.mAssertionScheme).append(this.mAttestationTypes,
                        authenticator.mAttestationTypes).append(this.mTcDisplayContentType,
                        authenticator.mTcDisplayContentType).append(
                        this.mTcDisplayPngCharacteristics,
                        authenticator.mTcDisplayPngCharacteristics).append(this.mIcon,
                        authenticator.mIcon).append(this.mSupportedExtenstionsIds,
                        authenticator.mSupportedExtenstionsIds).isEquals();
                // i4 equals fidoCounter+120 modulo 128 and keeps fidoCounter's parity, so the
                // comparison result is returned directly when fidoCounter is even.
                int i4 = advertiseCounter + 105;
                fidoCounter = i4 % 128;
                if (i4 % 2 == 0) {
                    return isEquals;
                }
                ((Authenticator) null).superHashCode();
                return isEquals;
            }
            return false;
        }
    }

    /**
     * Combines the same seventeen fields as equals using HashCodeBuilder seeded with the odd
     * numbers 17 and 37, so equal objects hash alike; each list contributes its own hashCode. The
     * counter update afterwards cannot throw.
     */
    @Override
    public int hashCode() {
        int toHashCode = new HashCodeBuilder(17, 37).append(this.mTitle).append(this.mAaid)
                .append(this.mDescription).append(this.mSupportedUafVersions).append(
                        this.mAssertionScheme).append(this.mAuthenticationAlgorithm).append(
                        this.mAttestationTypes).append(this.mUserVerification).append(
                        this.mKeyProtection).append(this.mMatcherProtection).append(
                        this.mAttachmentHint).append(this.mIsSecondFactorOnly).append(
                        this.mTcDisplay).append(this.mTcDisplayContentType).append(
                        this.mTcDisplayPngCharacteristics).append(this.mIcon).append(
                        this.mSupportedExtenstionsIds).toHashCode();
        int i = fidoCounter + 93;
        advertiseCounter = i % 128;
        int i2 = i % 2;
        return toHashCode;
    }

    /**
     * Returns the superclass hash. Every call in this class is made on a null reference inside a
     * guarded branch, where it throws NullPointerException before the body runs.
     */
    private int superHashCode() {
        return super.hashCode();
    }

    @Expose
    @SerializedName("title")
    private String mTitle;

    @Expose
    @SerializedName("aaid")
    private String mAaid;

    @Expose
    @SerializedName("description")
    private String mDescription;

    /**
     * The copying constructor fills this from AuthenticatorInfo's ASM version list.
     */
    @Expose
    @SerializedName("supportedUAFVersions")
    private List<Version> mSupportedUafVersions;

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
    @SerializedName("tcDisplay")
    private short mTcDisplay;

    @Expose
    @SerializedName("tcDisplayContentType")
    private String mTcDisplayContentType;

    @Expose
    @SerializedName("tcDisplayPNGCharacteristics")
    private List<DisplayPngCharacteristicDescriptor> mTcDisplayPngCharacteristics;

    @Expose
    @SerializedName("icon")
    private String mIcon;

    /**
     * Gson uses this key string exactly as written, so changing it changes the key that is read
     * and written.
     */
    @Expose
    @SerializedName("supportedExtenstionsIDs")
    private List<String> mSupportedExtenstionsIds;
}

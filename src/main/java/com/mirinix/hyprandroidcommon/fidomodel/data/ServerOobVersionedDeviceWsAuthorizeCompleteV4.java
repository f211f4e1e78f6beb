/*
 * Holds the version 4 body of the same authorize-complete message. It adds a device key-agreement
 * public key, an unlock type, a machine type and a list of desktop SSO entries on top of V3.
 * Construction runs V3's constructor and private init, then this class's init, which raises the
 * version to 4 and sets empty defaults. Because this class does not override equals or hashCode,
 * two V4 objects are compared and hashed by the inherited V3 logic, which does not read the four
 * fields declared here.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ServerOobVersionedDeviceWsAuthorizeCompleteV4 extends ServerOobVersionedDeviceWsAuthorizeCompleteV3 {
    private static final long serialVersionUID = 42L;
    /**
     * Passed to setVersion in this class's init. That init runs after V3's init, so a finished V4
     * reports 4 rather than 3.
     */
    private static final int VERSION = 4;

    // Shared counters; their parity decides whether an accessor throws at runtime.
    private static int sequenceB = 1;
    private static int sequenceA = 0;

    /* --------------------[ properties ]-------------------- */
    @SerializedName("deviceKeyAgreementPublicKey")
    @Expose
    private String mDeviceKeyAgreementPublicKey;

    /**
     * Defaults to an empty string from init and is serialized under unlockType.
     */
    @SerializedName("unlockType")
    @Expose
    private String mUnlockType;

    /**
     * Defaults to an empty string from init and is serialized under machineType.
     */
    @SerializedName("machineType")
    @Expose
    private String mMachineType;

    /**
     * Serialized under the singular key desktopSSO even though it holds a list. init gives it an
     * empty list, so by default it is never null.
     */
    @SerializedName("desktopSSO")
    @Expose
    private List<ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso> mDesktopSSOs;


    /* --------------------[ constructors ]-------------------- */
    public ServerOobVersionedDeviceWsAuthorizeCompleteV4() {

        // Leaves the four V4 fields at empty strings and an empty list, with version 4.
        init();
    }


    public ServerOobVersionedDeviceWsAuthorizeCompleteV4(String sessionId, String userSecreteRandomIvAlg, String userSecreteRandomEnc, String serverChallengeIvAlg, String serverChallengeEnc, String loginCertAuth, String ivLoginCert, int remainingOfflineAccessTokenCount, String deviceKeyAgreementPublicKey, String unlockType, String machineType, List<ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso> desktopSso) {
        super(sessionId, userSecreteRandomIvAlg, userSecreteRandomEnc, serverChallengeIvAlg, serverChallengeEnc, loginCertAuth, ivLoginCert, remainingOfflineAccessTokenCount);

        // init has to come before the four assignments below, because it resets these fields and
        // would otherwise discard the caller's values, including the desktopSso list.
        init();
        mDeviceKeyAgreementPublicKey = deviceKeyAgreementPublicKey;
        mUnlockType = unlockType;
        mMachineType = machineType;
        mDesktopSSOs = desktopSso;
    }


    /* --------------------[ methods ]-------------------- */
    private void init() {
        // Overrides the version 3 that V3's init set earlier in the same construction.
        setVersion(VERSION);
        mDeviceKeyAgreementPublicKey = "";
        mUnlockType = "";
        mMachineType = "";
        // Each instance gets its own new list, so objects built without arguments do not share
        // list state.
        mDesktopSSOs = new ArrayList<>();
        int i = sequenceB + 53;
        // The modulo keeps the counter within 0..127; starting from sequenceB at 1, this gives 54.
        sequenceA = i % 128;
        if (i % 2 != 0) {
            ((ServerOobVersionedDeviceWsAuthorizeCompleteV4) null).superHashCode();
        }
    }


    public String getDeviceKeyAgreementPublicKey() {

        int i = sequenceA;
        sequenceB = (i + 103) % 128;
        int i2 = i % 2;
        String str = this.mDeviceKeyAgreementPublicKey;
        int i3 = sequenceB;
        sequenceA = (i3 + 65) % 128;
        if ((i3 % 2 != 0 ? '\\' : (char) 1) != 1) {
            return str;
        }
        int i4 = 48 / 0;
        return str;
    }


    public void setDeviceKeyAgreementPublicKey(String str) {

        int i = sequenceA;
        sequenceB = (i + 39) % 128;
        boolean z = i % 2 != 0;
        this.mDeviceKeyAgreementPublicKey = str;
        if (z) {
            int length = ((Object[]) null).length;
        }

        int i2 = sequenceA;
        sequenceB = (i2 + 55) % 128;
        int i3 = i2 % 2;
    }


    public String getUnlockType() {

        int i = sequenceA;
        sequenceB = (i + 13) % 128;
        String str = this.mUnlockType;

        int i2 = sequenceB;
        sequenceA = (i2 + 9) % 128;
        if (i2 % 2 == 0) {
            ((ServerOobVersionedDeviceWsAuthorizeCompleteV4) null).superHashCode();
            return str;
        }
        return str;
    }


    public void setUnlockType(String str) {

        int i = sequenceA;
        sequenceB = (i + 117) % 128;
        this.mUnlockType = str;

        int i2 = sequenceB;
        sequenceA = (i2 + 15) % 128;
        int i3 = i2 % 2;
    }


    public String getMachineType() {

        String str;
        int i = sequenceB;
        sequenceA = (i + 91) % 128;
        if ((i % 2 != 0 ? (char) 0 : '/') != '/') {
            str = this.mMachineType;
        } else {
            str = this.mMachineType;
            ((ServerOobVersionedDeviceWsAuthorizeCompleteV4) null).superHashCode();
        }
        return str;
    }


    public void setMachineType(String str) {

        int i = sequenceA;
        sequenceB = (i + 123) % 128;
        boolean z = i % 2 == 0;
        this.mMachineType = str;
        if (z) {
            return;
        }
        int i2 = 7 / 0;
    }


    /**
     * Returns the field itself rather than a copy, so changes the caller makes to the list change
     * this object's contents.
     */
    public List<ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso> getDesktopSSOs() {

        List<ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso> list;
        int i = sequenceB;
        sequenceA = (i + 13) % 128;
        if ((i % 2 == 0 ? '\t' : '\n') != '\n') {
            list = this.mDesktopSSOs;
            ((ServerOobVersionedDeviceWsAuthorizeCompleteV4) null).superHashCode();
        } else {
            list = this.mDesktopSSOs;
        }
        return list;
    }


    public void setDesktopSSOs(List<ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso> list) {

        int i2 = sequenceA;
        sequenceB = (i2 + 15) % 128;
        boolean z = i2 % 2 != 0;
        // Stores the caller's list reference directly, so later outside changes to that list show
        // up here. Passing null replaces the empty default with null.
        this.mDesktopSSOs = list;
        if ((z ? 'F' : '\n') != '\n') {
            ((ServerOobVersionedDeviceWsAuthorizeCompleteV4) null).superHashCode();
        }
        int i3 = sequenceA;
        sequenceB = (i3 + 95) % 128;
        if ((i3 % 2 != 0 ? (char) 2 : 20) != 20) {
            int length = ((Object[]) null).length;
        }

    }


    /**
     * Calls V3's hashCode directly, bypassing any override in a subclass.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

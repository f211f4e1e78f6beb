/*
 * Carries the data of one FIDO2 credential session: credential and user ids, the relying-party id,
 * names, internal authenticator, UI, token and session ids, and machine-profile choices. Every
 * reference field starts non-null (empty arrays, empty strings, an empty list) except the selected
 * profile, so reads need no null checks until something assigns null. copyFrom takes over another
 * instance's field references. The generate methods create random prefixed ids and store them, and
 * getUserNameToDisplay picks the name to show.
 */
package com.mirinix.hyprandroidcommon.fido2;

import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class HyprFido2DataSessionCred implements Serializable {

    public static final int FIDO2_STATUS_SUCCESS = 0;

    private static final long serialVersionUID = 42L;
    private static int rotationIndex = 1;
    private static int rotationSlot;

    public byte[] credentialId;
    public byte[] userId;
    public String userName;
    public String displayName;
    public String rpId;
    public boolean isMicrosoftSelectDevice;

    /**
     * Package-private ids; authenticatorId and uiId are filled by the generate methods below.
     */
    String authenticatorId;
    String uiId;
    String tokenId;
    String sessionId;

    /**
     * Profiles offered for selection and the one chosen; the selection stays null until something
     * assigns it.
     */
    public List<HyprMachineProfileData> hyprMachineProfileDataOptions;
    public HyprMachineProfileData hyprMachineProfileDataSelected;

    public HyprFido2DataSessionCred() {
        super();
        credentialId = new byte[0];
        userId = new byte[0];
        userName = "";
        displayName = "";
        rpId = "";
        isMicrosoftSelectDevice = false;

        authenticatorId = "";
        uiId = "";
        tokenId = "";
        sessionId = "";

        hyprMachineProfileDataOptions = new ArrayList<>();
        hyprMachineProfileDataSelected = null;
    }

    /**
     * Shallow copy: the arrays, the options list and the selected profile are shared with from, so
     * a later change to their contents shows in both objects. Passing null throws
     * NullPointerException at the first read.
     */
    public void copyFrom(HyprFido2DataSessionCred from) {
        int next = rotationIndex + 61;
        rotationSlot = next % 128;
        this.credentialId = from.credentialId;
        this.userId = from.userId;
        this.userName = from.userName;
        this.displayName = from.displayName;
        this.rpId = from.rpId;
        this.isMicrosoftSelectDevice = from.isMicrosoftSelectDevice;

        this.authenticatorId = from.authenticatorId;
        this.uiId = from.uiId;
        this.tokenId = from.tokenId;
        this.sessionId = from.sessionId;

        this.hyprMachineProfileDataOptions = from.hyprMachineProfileDataOptions;
        this.hyprMachineProfileDataSelected = from.hyprMachineProfileDataSelected;
        int next2 = rotationIndex + 99;
        rotationSlot = next2 % 128;
        if ((next2 % 2 != 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public String toString() {
        int next = rotationSlot + 103;
        rotationIndex = next % 128;
        // The reflection-based output lists every instance field, including the raw credentialId
        // and userId bytes.
        String reflectionToString = ToStringBuilder.reflectionToString(this);
        int next2 = rotationSlot + 3;
        rotationIndex = next2 % 128;
        return reflectionToString;
    }

    // Random identifier prefixed with "BPKA"
    final String generateAuthenticatorId() {
        // A 130-bit random value written in base 32 gives at most 26 digits (0-9, a-v), fewer when
        // the leading bits are zero. The id is stored in the field before it is returned.
        String id = this.authenticatorId = "BPKA" + new BigInteger(130, new SecureRandom()).toString(32);
        int next = rotationIndex + 1;
        rotationSlot = next % 128;
        return id;
    }

    // Random identifier prefixed with "BPUI"
    final String generateUiId() {
        // Same scheme as generateAuthenticatorId, with a different prefix and stored in uiId.
        String str = "BPUI" + new BigInteger(130, new SecureRandom()).toString(32);
        this.uiId = str;
        int next = rotationIndex + 99;
        rotationSlot = next % 128;
        if ((next % 2 != 0 ? 65 : 34) != 34) {
            try {
                ((HyprFido2DataSessionCred) null).superHashCode();
                return str;
            } catch (Throwable th) {
                throw th;
            }
        }
        return str;
    }

    public String getUserNameToDisplay() {
        int next = rotationIndex + 39;
        rotationSlot = next % 128;
        // Order of preference is userName, then displayName, then an empty string.
        // TextUtils.isEmpty treats null as empty too, so a null or empty userName with displayName
        // "x" yields "x".
        if ((!TextUtils.isEmpty(userName) ? 13 : 26) != 13) {
            if (!TextUtils.isEmpty(displayName)) {
                return displayName;
            }
            return "";
        }
        int next2 = rotationSlot + 113;
        rotationIndex = next2 % 128;
        String str;
        if (next2 % 2 == 0) {
            str = userName;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            str = userName;
        }
        return str;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

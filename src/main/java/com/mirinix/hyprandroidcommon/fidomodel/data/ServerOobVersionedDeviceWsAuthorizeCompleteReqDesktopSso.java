/*
 * Holds the request body for completing a desktop single sign-on authorization: the relying-party
 * app id, the machine username and an HMAC, serialized by Gson under the names given. A single
 * three-argument constructor stores the values as given, with no defaults or checks. Each accessor
 * steps static counters shared by all instances, and some parities raise a NullPointerException,
 * so the outcome of a call depends on earlier calls.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * Class for desktop sso authorization
 */
public class ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    private static int sCounterA = 1;
    private static int sCounterB = 0;

    @SerializedName("rpAppId")
    @Expose
    private String mRpAppId;

    @SerializedName("machineUsername")
    @Expose
    private String mMachineUsername;

    @SerializedName("hmac")
    @Expose
    private String mHmac;

    /**
     * The arguments are stored unchanged, and null is accepted for any of them.
     */
    public ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso(String rpAppId, String machineUsername, String hMac) {
        this.mRpAppId = rpAppId;
        this.mMachineUsername = machineUsername;
        this.mHmac = hMac;
    }

    public String getRpAppId() {
        // From A=1 and B=0, A becomes 61, which is odd, so the id is returned; B then becomes
        // (61+73)%128 = 6.
        sCounterA = (sCounterB + 61) % 128;
        String result;
        if (sCounterA % 2 == 0) {
            result = this.mRpAppId;
            int length = ((Object[]) null).length;
        } else {
            result = this.mRpAppId;
        }
        sCounterB = (sCounterA + 73) % 128;
        int y = sCounterB % 2;
        return result;
    }

    public void setRpAppId(String rpAppId) {
        // The value is stored before the first check, so it is kept even when that check raises;
        // the second check derives a new B from the same A.
        sCounterB = (sCounterA + 111) % 128;
        boolean shouldThrow = sCounterB % 2 != 0;
        this.mRpAppId = rpAppId;
        if (shouldThrow) {
            ((ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso) null).superHashCode();
        }
        sCounterB = (sCounterA + 27) % 128;
        if (sCounterB % 2 != 0) {
            ((ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso) null).superHashCode();
        }
    }

    public String getMachineUsername() {
        String result;
        // An odd B raises a NullPointerException after the username is read.
        sCounterB = (sCounterA + 35) % 128;
        if (sCounterB % 2 != 0) {
            result = this.mMachineUsername;
            int length = ((Object[]) null).length;
        } else {
            result = this.mMachineUsername;
        }
        sCounterB = (sCounterA + 73) % 128;
        int y = sCounterB % 2;
        return result;
    }

    public void setMachineUsername(String machineUsername) {
        // The parity values are computed and discarded, so this setter always stores the username.
        sCounterB = (sCounterA + 113) % 128;
        int x = sCounterB % 2;
        this.mMachineUsername = machineUsername;
        sCounterB = (sCounterA + 55) % 128;
        int z = sCounterB % 2;
    }

    public String getHmac() {
        // No branch depends on the counters here, so this getter always returns the HMAC.
        sCounterB = (sCounterA + 1) % 128;
        int x = sCounterB % 2;
        String result = this.mHmac;
        sCounterA = (sCounterB + 49) % 128;
        int y = sCounterA % 2;
        return result;
    }

    public void setHmac(String hmac) {
        sCounterB = (sCounterA + 45) % 128;

        // The parity is taken before the HMAC is stored, so the new value is in place when the odd
        // case raises.
        boolean shouldThrow = sCounterB % 2 != 0;

        this.mHmac = hmac;
        if (shouldThrow) {
            ((ServerOobVersionedDeviceWsAuthorizeCompleteReqDesktopSso) null).superHashCode();
        }

    }

    // Called on a null receiver to raise a NullPointerException
    private int superHashCode() {
        return super.hashCode();
    }
}

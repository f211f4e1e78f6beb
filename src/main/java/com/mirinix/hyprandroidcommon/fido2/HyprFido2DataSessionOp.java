package com.mirinix.hyprandroidcommon.fido2;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.Serializable;

/**
 * The state of one FIDO2 operation of the authenticator: which operation it is, which user check
 * (presence or verification) is running and what the app answered, the session credential, the
 * chosen machine and the failure found on the way. The status getters give the CTAP2 status that
 * the user check returns to the authenticator.
 */
public class HyprFido2DataSessionOp implements Serializable {
    private static final long serialVersionUID = 42L;

    /** CTAP2_ERR_OPERATION_DENIED: the user refused or failed the check. */
    static final int FIDO2_STATUS_OPERATION_DENIED = 0x27;
    /** CTAP2_ERR_KEEPALIVE_CANCEL: the authenticator ended the operation while waiting. */
    static final int FIDO2_STATUS_KEEPALIVE_CANCEL = 0x2D;
    /** CTAP2_ERR_USER_ACTION_TIMEOUT: the app did not answer the check in time. */
    static final int FIDO2_STATUS_USER_ACTION_TIMEOUT = 0x2F;

    public enum HyprFido2Op { None, Reg, Auth, Reset }

    public enum HyprFido2OpType { None, Presence, Verification }

    public enum HyprFido2OpTypeState { None, Success, Fail }

    public enum HyprFido2OpState { None, InProgress }

    public HyprFido2Op hyprFido2Op = HyprFido2Op.None;
    public HyprFido2OpType hyprFido2OpType = HyprFido2OpType.None;
    public HyprFido2OpTypeState hyprFido2OpTypeState = HyprFido2OpTypeState.None;
    public HyprFido2OpState hyprFido2OpState = HyprFido2OpState.None;
    public HyprFido2DataSessionCred hyprFido2DataSessionCred = new HyprFido2DataSessionCred();
    public HyprMachineProfileData hyprMachineProfileDataSelected;
    /** Starts as success; a failed credential check replaces it. */
    public HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO2);

    /** A reset has no credential of its own and registers nothing. */
    final boolean isReset() {
        return hyprFido2Op == HyprFido2Op.Reset;
    }

    /** The status of the user check as the app has answered it so far. */
    final int getStatus() {
        switch (hyprFido2OpTypeState) {
            case Success:
                return getSuccessStatus();
            case Fail:
                return getFailStatus();
            default:
                return FIDO2_STATUS_USER_ACTION_TIMEOUT;
        }
    }

    final int getSuccessStatus() {
        return HyprFido2DataSessionCred.FIDO2_STATUS_SUCCESS;
    }

    final int getFailStatus() {
        return FIDO2_STATUS_OPERATION_DENIED;
    }

    final int getEndedStatus() {
        return FIDO2_STATUS_KEEPALIVE_CANCEL;
    }
}

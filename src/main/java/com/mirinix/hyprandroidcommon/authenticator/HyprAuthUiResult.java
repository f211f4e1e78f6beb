package com.mirinix.hyprandroidcommon.authenticator;

import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.Serializable;

/**
 * Result that an authenticator UI activity hands back to its launch activity in the
 * INTENT_KEY_AUTH_UI_RESULT extra (see HyprBaseAuthActivity.finishSuccess/finishFail), which
 * reports it on for the TLV being answered.
 */
public final class HyprAuthUiResult implements Serializable {
    private static final long serialVersionUID = 42;

    /**
     * What is run for the TLV after the UI finished.
     */
    public enum TlvRunnableAction {
        NONE,
        ENROLL,
        DEREG
    }

    private final int resultCode;
    private final short tlvStatus;
    private final HyprStatusResult hyprStatusResult;
    private final TlvRunnableAction tlvRunnableAction;

    public HyprAuthUiResult(int resultCode, short tlvStatus, HyprStatusResult hyprStatusResult,
                            TlvRunnableAction tlvRunnableAction) {
        this.resultCode = resultCode;
        this.tlvStatus = tlvStatus;
        this.hyprStatusResult = hyprStatusResult;
        this.tlvRunnableAction = tlvRunnableAction;
    }

    public int getResultCode() {
        return resultCode;
    }

    public short getTlvStatus() {
        return tlvStatus;
    }

    public HyprStatusResult getHyprStatusResult() {
        return hyprStatusResult;
    }

    public TlvRunnableAction getTlvRunnableAction() {
        return tlvRunnableAction;
    }
}

package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.Serializable;

/**
 * What an activity got back from the activity it started (request and result codes, the message
 * and status result extras and the raw intent), kept until the owner processes it.
 */
public class ActivityResultData {

    /**
     * What has to be undone after a failed operation: nothing, the device pairing just added, the
     * registration on the FIDO server, or the local FIDO data.
     */
    public enum ErrorCleanupState {
        None,
        AddOobDeviceDereg,
        FidoServer,
        FidoDb
    }

    private int requestCode;
    private int resultCode;
    private String messageExtra;
    private HyprStatusResult hyprStatusResult;
    private HyprStatusResult prevHyprStatusResult;
    private boolean processActivityResult;
    private boolean populatedFromActivityResult;
    private ErrorCleanupState errorCleanupState = ErrorCleanupState.None;
    private Intent data;

    public ActivityResultData() {
        this(0, 0, "", null, false, null);
    }

    public ActivityResultData(int requestCode, int resultCode, String messageExtra,
                              HyprStatusResult hyprStatusResult, boolean processActivityResult, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.messageExtra = messageExtra;
        this.hyprStatusResult = hyprStatusResult != null ? hyprStatusResult : newStatusResult();
        this.processActivityResult = processActivityResult;
        this.data = data;
    }

    private static HyprStatusResult newStatusResult() {
        return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
    }

    /**
     * Back to a successful status result, before a new action runs.
     */
    public final void resetStatusResult() {
        this.hyprStatusResult = newStatusResult();
    }

    public final boolean hasExtra(String name) {
        return data != null && data.hasExtra(name);
    }

    public final Serializable getSerializableExtra(String name) {
        return data == null ? null : data.getSerializableExtra(name);
    }

    public final int getRequestCode() {
        return requestCode;
    }

    public final String getMessageExtra() {
        return messageExtra;
    }

    public final void setMessageExtra(String messageExtra) {
        this.messageExtra = messageExtra;
    }

    public final HyprStatusResult getHyprStatusResult() {
        return hyprStatusResult;
    }

    public final void setHyprStatusResult(HyprStatusResult hyprStatusResult) {
        this.hyprStatusResult = hyprStatusResult;
    }

    public final void setPrevHyprStatusResult(HyprStatusResult prevHyprStatusResult) {
        this.prevHyprStatusResult = prevHyprStatusResult;
    }

    public final boolean isProcessActivityResult() {
        return processActivityResult;
    }

    public final void setProcessActivityResult(boolean processActivityResult) {
        this.processActivityResult = processActivityResult;
    }

    public final boolean isPopulatedFromActivityResult() {
        return populatedFromActivityResult;
    }

    public final void setPopulatedFromActivityResult(boolean populatedFromActivityResult) {
        this.populatedFromActivityResult = populatedFromActivityResult;
    }

    public final ErrorCleanupState getErrorCleanupState() {
        return errorCleanupState;
    }

    public final void setErrorCleanupState(ErrorCleanupState errorCleanupState) {
        this.errorCleanupState = errorCleanupState;
    }
}

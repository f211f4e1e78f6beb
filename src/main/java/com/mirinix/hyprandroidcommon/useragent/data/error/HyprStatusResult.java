/*
 * Describes success or failure at one layer and links it to the result from the layer below that
 * caused it, forming a chain that ends where the lower link is null. Every constructor runs
 * through the six-argument one, which fills in defaults so the display result and extra data exist
 * after construction. isCancel and the lowest-level getters walk the chain. isCancel asks whether
 * any link is a user cancellation; the others read the display code, display text and extra info
 * of the last link, the root cause. copy rebuilds the whole chain, and toString prints each link
 * in turn.
 */
package com.mirinix.hyprandroidcommon.useragent.data.error;

import java.io.Serializable;

/**
 * The outcome of an operation at one layer (user agent, UI adapter, FIDO client, ASM, authenticator):
 * an error code with its extra info for logs, a display code and text for the user, the action that
 * may resolve it, and optionally the result of the layer below that caused it.
 */
public class HyprStatusResult implements Serializable {

    private static final long serialVersionUID = 42L;

    /**
     * The layer that produced the result.
     */
    public enum StatusType {
        HYPR_USER_AGENT,
        HYPR_UI_ADAPTER,
        HYPR_DB,
        HYPR_BACKGROUNDED,
        HYPR_BACK_PRESSED,
        FIDO_CLIENT,
        FIDO_ASM,
        FIDO_AUTHENTICATOR_TLV,
        FIDO2
    }

    /**
     * What the caller may do to resolve a failure.
     */
    public enum ResolveAction {
        NONE,
        TRY_AGAIN,
        CONTACT_SUPPORT,
        NO_INTERNET,
        START_DISCOVERY,
        GET_KEY_REGS,
        NATIVE_TOUCH_WAIT,
        NATIVE_TOUCH_NOT_REGISTERED,
        CAMERA_PERMISSION,
        USE_OFFLINE_PIN,
        UPDATE_APP,
        UPDATE_OS,
        UPDATE_OS_AND_APP,
        FIDO2
    }

    /** Cancel code of the FIDO client and the ASM layers (USER_CANCELLED). */
    private static final int FIDO_USER_CANCELLED = 3;

    private StatusType mStatusType;
    private int mErrorCode;
    private String mExtraInfo;
    /**
     * Created by the constructor and never replaced, so the display setters change this same
     * object, which getDisplayResult also hands out.
     */
    private HyprDisplayResult mDisplayResult;
    private ResolveAction mResolveAction;
    private HyprStatusResult mLowerLevelHyprStatusResult;
    /**
     * Non-null after construction, but setStatusExtraData may store null; copy and toString check
     * for that.
     */
    private HyprStatusExtraData mStatusExtraData;
    private String mFailedAaid;
    private String mSuccessPayload;
    private String mTraceId;
    private Serializable mVersionRules;
    /**
     * HYPR_NOT_SET means no HTTP code was recorded; toString prints the code only when it differs.
     */
    private int mHttpExceptionErrorCode = HyprErrorCodes.HYPR_NOT_SET;

    /**
     * A successful result of the given layer.
     */
    public HyprStatusResult(StatusType statusType) {
        // Success means HYPR_SUCCESS with the success display code, empty texts and no resolve
        // action.
        this(statusType, HyprErrorCodes.HYPR_SUCCESS, "", HyprDisplayCodes.HYPR_DISPLAY_CODE_SUCCESS, "", ResolveAction.NONE);
    }

    /**
     * A result with an error code and its extra info and no display code yet.
     */
    public HyprStatusResult(StatusType statusType, int errorCode, String extraInfo) {
        // HYPR_DISPLAY_CODE_NOT_SET marks that a display code is still to be chosen.
        this(statusType, errorCode, extraInfo, HyprDisplayCodes.HYPR_DISPLAY_CODE_NOT_SET, "", ResolveAction.NONE);
    }

    public HyprStatusResult(StatusType statusType, int errorCode, String extraInfo, int displayCode, String displayText, ResolveAction resolveAction) {
        mStatusType = statusType;
        mErrorCode = errorCode;
        // Null extra info becomes "", so getExtraInfo and toString never see null from here.
        mExtraInfo = extraInfo == null ? "" : extraInfo;
        mDisplayResult = new HyprDisplayResult(displayCode, displayText);
        mResolveAction = resolveAction;
        mStatusExtraData = new HyprStatusExtraData();
        // The failed AAID starts as "", while the success payload, trace id and version rules stay
        // null until set.
        mFailedAaid = "";
    }

    /**
     * A result caused by a lower-level result, whose resolve action it takes on.
     */
    public HyprStatusResult(StatusType statusType, int errorCode, String extraInfo, int displayCode, String displayText, HyprStatusResult lowerLevelHyprStatusResult) {
        // With no lower result the caller is told to contact support. Otherwise the lower result's
        // action is taken as it is now, and later changes to it are not picked up.
        this(statusType, errorCode, extraInfo, displayCode, displayText,
                lowerLevelHyprStatusResult == null ? ResolveAction.CONTACT_SUPPORT : lowerLevelHyprStatusResult.getResolveAction());
        mLowerLevelHyprStatusResult = lowerLevelHyprStatusResult;
    }

    public final boolean isSuccess() {
        // Only the error code counts; a success code with an error display code is still a
        // success.
        return mErrorCode == HyprErrorCodes.HYPR_SUCCESS;
    }

    /**
     * True when this result or one below it is a cancellation by the user.
     */
    public final boolean isCancel() {
        // Walks from this result down the chain. For example, a HYPR_USER_AGENT result over a
        // FIDO_CLIENT result with error code 3 is a cancel even though its own codes are not.
        for (HyprStatusResult result = this; result != null; result = result.mLowerLevelHyprStatusResult) {
            if (result.isCancelAtThisLevel()) {
                return true;
            }
        }
        return false;
    }

    private boolean isCancelAtThisLevel() {
        final int displayCode = mDisplayResult.getDisplayCode();
        // The two cancel display codes and a back press count at any layer, whatever the error
        // code.
        if (displayCode == HyprDisplayCodes.HYPR_DISPLAY_CODE_CANCELLED
                || displayCode == HyprDisplayCodes.HYPR_DISPLAY_CODE_CANCELLED_WITH_OFFLINE_TOKEN_RETURNED
                || mStatusType == StatusType.HYPR_BACK_PRESSED) {
            return true;
        }
        switch (mStatusType) {
            // The FIDO client and ASM layers number their errors separately, and there 3 means the
            // user cancelled. Every other layer is checked against the HYPR cancel codes, so an
            // error code of 3 there is not read as a cancel unless it equals one of them.
            case FIDO_CLIENT:
            case FIDO_ASM:
                return mErrorCode == FIDO_USER_CANCELLED;
            default:
                return mErrorCode == HyprErrorCodes.HYPR_ERROR_CODE_CANCEL
                        || mErrorCode == HyprErrorCodes.HYPR_ERROR_CODE_CANCEL_WITH_OFFLINE_PIN;
        }
    }

    private HyprStatusResult getLowestLevelHyprStatusResult() {
        HyprStatusResult result = this;
        // Stops at the first link with no lower result; when there is none below, this result
        // itself is returned.
        while (result.mLowerLevelHyprStatusResult != null) {
            result = result.mLowerLevelHyprStatusResult;
        }
        return result;
    }

    /**
     * These three read the root cause's values rather than this layer's own.
     */
    public final int getLowestLevelDisplayCode() {
        return getLowestLevelHyprStatusResult().getDisplayCode();
    }

    public final String getLowestLevelDisplayText() {
        return getLowestLevelHyprStatusResult().getDisplayText();
    }

    public final String getLowestLevelExtraInfo() {
        return getLowestLevelHyprStatusResult().getExtraInfo();
    }

    public final StatusType getStatusType() {
        return mStatusType;
    }

    public final int getErrorCode() {
        return mErrorCode;
    }

    public final void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public final String getExtraInfo() {
        return mExtraInfo;
    }

    public final void setExtraInfo(String extraInfo) {
        mExtraInfo = extraInfo == null ? "" : extraInfo;
    }

    public final HyprDisplayResult getDisplayResult() {
        return mDisplayResult;
    }

    public final int getDisplayCode() {
        return mDisplayResult.getDisplayCode();
    }

    public final void setDisplayCode(int displayCode) {
        // Changes the shared display result, so a reference taken from getDisplayResult sees the
        // new code.
        mDisplayResult.setDisplayCode(displayCode);
    }

    public final String getDisplayText() {
        return mDisplayResult.getDisplayText();
    }

    public final void setDisplayText(String displayText) {
        mDisplayResult.setDisplayText(displayText);
    }

    public final ResolveAction getResolveAction() {
        return mResolveAction;
    }

    public final void setResolveAction(ResolveAction resolveAction) {
        mResolveAction = resolveAction;
    }

    public final HyprStatusResult getLowerLevelHyprStatusResult() {
        return mLowerLevelHyprStatusResult;
    }

    public final void setLowerLevelHyprStatusResult(HyprStatusResult lowerLevelHyprStatusResult) {
        // Replacing the lower result does not update the resolve action taken from the old one.
        mLowerLevelHyprStatusResult = lowerLevelHyprStatusResult;
    }

    public final HyprStatusExtraData getStatusExtraData() {
        return mStatusExtraData;
    }

    public final void setStatusExtraData(HyprStatusExtraData statusExtraData) {
        mStatusExtraData = statusExtraData;
    }

    public final String getFailedAaid() {
        return mFailedAaid;
    }

    public final void setFailedAaid(String failedAaid) {
        mFailedAaid = failedAaid;
    }

    public final String getSuccessPayload() {
        return mSuccessPayload;
    }

    public final void setSuccessPayload(String successPayload) {
        mSuccessPayload = successPayload;
    }

    public final String getTraceId() {
        return mTraceId;
    }

    public final void setTraceId(String traceId) {
        mTraceId = traceId;
    }

    /**
     * The app profile's version rules (a HyprVersionRules), handed to the app with the result.
     */
    public final void setVersionRules(Serializable versionRules) {
        mVersionRules = versionRules;
    }

    public final Serializable getVersionRules() {
        return mVersionRules;
    }

    public final int getHttpExceptionErrorCode() {
        return mHttpExceptionErrorCode;
    }

    public final void setHttpExceptionErrorCode(int httpExceptionErrorCode) {
        mHttpExceptionErrorCode = httpExceptionErrorCode;
    }

    /**
     * A copy of this result; the lower-level chain is copied too.
     */
    public final HyprStatusResult copy() {
        // Goes through the six-argument constructor, so the copy gets its own display result with
        // the same code and text.
        HyprStatusResult copy = new HyprStatusResult(mStatusType, mErrorCode, mExtraInfo,
                getDisplayCode(), getDisplayText(), mResolveAction);
        if (mLowerLevelHyprStatusResult != null) {
            // Each lower result is copied the same way, so the whole chain is duplicated rather
            // than shared.
            copy.mLowerLevelHyprStatusResult = mLowerLevelHyprStatusResult.copy();
        }
        copy.mStatusExtraData = mStatusExtraData == null ? null : mStatusExtraData.copy();
        copy.mFailedAaid = mFailedAaid;
        copy.mSuccessPayload = mSuccessPayload;
        copy.mTraceId = mTraceId;
        // The version rules object is shared with the original, not copied.
        copy.mVersionRules = mVersionRules;
        copy.mHttpExceptionErrorCode = mHttpExceptionErrorCode;
        return copy;
    }

    @Override
    public String toString() {
        // Each entry ends in " ||| ", giving for example " ||| StatusType: FIDO_CLIENT |||
        // ErrorCode: 3 ||| ...".
        StringBuilder sb = new StringBuilder(" ||| ");
        sb.append("StatusType: ").append(mStatusType).append(" ||| ");
        sb.append("ErrorCode: ").append(mErrorCode).append(" ||| ");
        sb.append("ExtraInfo: ").append(mExtraInfo).append(" ||| ");
        sb.append("DisplayCode: ").append(getDisplayCode()).append(" ||| ");
        sb.append("DisplayText: ").append(getDisplayText()).append(" ||| ");
        sb.append("ResolveAction: ").append(mResolveAction).append(" ||| ");
        // The HTTP code and the failed AAID appear only when set.
        if (mHttpExceptionErrorCode != HyprErrorCodes.HYPR_NOT_SET) {
            sb.append("HttpErrorCode: ").append(mHttpExceptionErrorCode).append(" ||| ");
        }
        if (mFailedAaid != null && !mFailedAaid.isEmpty()) {
            sb.append("FailedAaid: ").append(mFailedAaid).append(" ||| ");
        }
        if (mStatusExtraData != null) {
            sb.append(mStatusExtraData);
        }
        if (mLowerLevelHyprStatusResult != null) {
            // Lower results print recursively after this one, so the whole chain reads top to
            // bottom in one string.
            sb.append("LowerLevel: ").append(mLowerLevelHyprStatusResult);
        }
        return sb.toString();
    }
}

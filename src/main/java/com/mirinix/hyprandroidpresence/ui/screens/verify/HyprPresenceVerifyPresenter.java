/*
 * Reports how the presence verification screen ended to the activity passed into each call.
 * onConfirm records a finish timestamp with HyprPerf and then has the activity finish successfully
 * with the ENROLL follow-up action. onCancel builds a cancel status from localized strings taken
 * from the activity's base context, then has the activity finish with failure code 5 and no
 * follow-up action. The presenter keeps no reference to the activity, so the caller must supply a
 * live one on each call.
 */
package com.mirinix.hyprandroidpresence.ui.screens.verify;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprAuthUiResult;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpresence.R;
import com.mirinix.hyprandroidpresence.ui.activities.HyprPresenceActivityInterface;

public class HyprPresenceVerifyPresenter {

    /**
     * Built per instance from the "HYPR_PA_" prefix and the simple class name, giving
     * "HYPR_PA_HyprPresenceVerifyPresenter", and passed to HyprPerf as the timestamp's tag.
     */
    private final String TAG = "HYPR_PA_" + getClass().getSimpleName();

    private static int sStateA = 1;
    private static int sStateB;

    /**
     * Call it when there is a success result.
     */
    public void onConfirm(HyprPresenceActivityInterface activity) {
        int i0 = sStateA + 9;
        sStateB = i0 % 128;
        int i1 = i0 % 2;
        // Logs FINISH_UI_PRESENCE_AUTH against the activity's base context before the activity is
        // told to finish, so the timestamp is taken while that context is still in hand.
        HyprPerf.getInstance().addTimestamp(activity.getBaseActivity(), HyprTimestampType.FINISH_UI_PRESENCE_AUTH, 16777216L, null, TAG, "Finished UI Presence", "");
        // The success result carries ENROLL as the action the caller should run next.
        activity.finishSuccess(HyprAuthUiResult.TlvRunnableAction.ENROLL);
        int i = sStateB;
        int i2 = (i | 67) << 1;
        int i3 = -(((~i) & 67) | (i & -68));
        int i4 = (i2 & i3) + (i2 | i3);
        int i5 = i4 % 128;
        sStateA = i5;
        if (i4 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Call it when there is a fail/cancel result. Finishes with a cancel error.
     */
    public void onCancel(HyprPresenceActivityInterface activity) {
        int i = sStateA + 45;
        int i2 = i % 128;
        sStateB = i2;
        Context baseActivity;
        if (i % 2 == 0) {
            baseActivity = activity.getBaseActivity();
        } else {
            baseActivity = activity.getBaseActivity();
            ((HyprPresenceVerifyPresenter) null).superHashCode();
        }
        // With no base context the cancel strings cannot be resolved, so the activity is not
        // finished and no result is reported.
        if (baseActivity != null) {
            // The same cancel string fills both message fields of the status; status code 5
            // matches the short 5 passed first, and TRY_AGAIN lets the caller offer a retry.
            activity.finishFail((short) 5, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 5, baseActivity.getString(R.string.hypr_error_display_default_operation_cancel), HyprDisplayCodes.HYPR_DISPLAY_CODE_CANCELLED, baseActivity.getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN), HyprAuthUiResult.TlvRunnableAction.NONE);
            int i3 = sStateB + 51;
            sStateA = i3 % 128;
            int i4 = i3 % 2;
        }
        int i5 = sStateA;
        int i6 = (i5 & 83) + (i5 | 83);
        sStateB = i6 % 128;
        int i7 = i6 % 2;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

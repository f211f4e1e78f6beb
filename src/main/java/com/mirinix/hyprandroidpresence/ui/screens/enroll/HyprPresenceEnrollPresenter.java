/*
 * Ends the presence enrollment screen in one of two ways: confirming records a finish timestamp
 * and reports success with the enroll action, while cancelling reports a cancelled status with no
 * follow-up action.
 */
package com.mirinix.hyprandroidpresence.ui.screens.enroll;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprAuthUiResult;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpresence.R;
import com.mirinix.hyprandroidpresence.ui.activities.HyprPresenceActivityInterface;

public class HyprPresenceEnrollPresenter {
    /**
     * Built from the runtime class name, so a subclass gets its own tag.
     */
    private final String tag = "HYPR_PA_" + getClass().getSimpleName();

    public void onConfirm(HyprPresenceActivityInterface hpai) {
        // The timestamp is added before finishing, marking when the presence enrollment screen
        // ended.
        HyprPerf.getInstance().addTimestamp(hpai.getBaseActivity(), HyprTimestampType.FINISH_UI_PRESENCE_REG, 16777216L, null, this.tag, "Finished UI Presence", "");
        hpai.finishSuccess(HyprAuthUiResult.TlvRunnableAction.ENROLL);
    }

    public void onCancel(HyprPresenceActivityInterface hpai) {
        Context context = hpai.getBaseActivity();
        // The cancel messages are read from string resources, which need a context; with no base
        // activity, no failure is reported and the activity is not finished.
        if (context != null) {
            // Report the enrollment as cancelled by the user
            hpai.finishFail((short) 5, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 5, context.getString(R.string.hypr_error_display_default_operation_cancel), HyprDisplayCodes.HYPR_DISPLAY_CODE_CANCELLED, context.getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN), HyprAuthUiResult.TlvRunnableAction.NONE);
        }
    }
}

/*
 * Base for activities launched with action data. On creation and on state restore it reads a
 * HyprApiActionData extra from the launching intent. When the data is present and valid it is
 * stored in the shared data model. When it is missing or invalid the problem is logged and success
 * is still reported to the action adapter. On every resume it first presets a cancelled result,
 * then runs a background check whose exception goes to the inherited handler. Subclasses can
 * override getHyprApiActionDataFromIntent to supply the data another way.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

public abstract class HyprBaseActionActivity extends HyprBaseActivity {

    // Control-flow state counters.
    private static int flowCounterA;
    private static int flowCounterB = 1;

    /**
     * Uses the runtime class name, so entries logged here carry the concrete subclass's name.
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        int i = flowCounterB + 13;
        flowCounterA = i % 128;
        if (i % 2 != 0) {
            super.onRestoreInstanceState(savedInstanceState);
            handleActionIntent();
            int i1 = 9 / 0;
            return;
        }
        // With saved state this runs again after onCreate has already handled the intent, so the
        // data model is refreshed from the same intent a second time.
        super.onRestoreInstanceState(savedInstanceState);
        handleActionIntent();
    }

    // Stores valid action data from the launching intent; otherwise logs the problem and reports success.
    private void handleActionIntent() {
        int i = flowCounterB + 103;
        flowCounterA = i % 128;
        HyprApiActionData hyprApiActionData = getHyprApiActionDataFromIntent();
        if (i % 2 != 0) {
            ((HyprBaseActionActivity) null).superHashCode();
        }
        // Null and invalid data take the same failure path; only data passing isActionValid
        // replaces what the data model holds, so after a failure the model keeps any earlier
        // action data.
        if (hyprApiActionData != null && hyprApiActionData.isActionValid()) {
            HyprSetup.getHyprDataModel(this).setHyprApiActionData(hyprApiActionData);
            if (App.isShowDebug(this, -1L)) {
                return;
            }
            return;
        }
        String str;
        if (hyprApiActionData != null) {
            str = "restoreBundle errorCode: 115167 - returning success however - HyprApiActionData action is invalid - hyprApiActionData: " + hyprApiActionData.toString() + " - If there is an issue, this may be the cause, however it may also happen on some devices that do not handle intents properly.";
            flowCounterA = (flowCounterB + 99) % 128;
        } else {
            flowCounterA = (flowCounterB + 57) % 128;
            str = "restoreBundle errorCode: 115167 - returning success however - HyprApiActionData action is null. If there is an issue, this may be the cause, however it may also happen on some devices that do not handle intents properly.";
        }
        HyprSupportLog.addEntry(this, 1L, str, this.logTag, 67585L, null);
        // Success is reported even though no usable action data was stored, so the caller's flow
        // continues; the log entry above is the only trace of the problem.
        HyprSetup.getHyprActionAdapter().onActionSuccess(this);
    }

    /**
     * Returns null when the intent lacks the INTENT_KEY_ACTION_DATA extra; a serializable of
     * another type under that key makes the cast throw ClassCastException.
     */
    protected HyprApiActionData getHyprApiActionDataFromIntent() {
        int i = flowCounterA + 5;
        flowCounterB = i % 128;
        Intent intent = getIntent();
        boolean hasExtra = intent.hasExtra("INTENT_KEY_ACTION_DATA");
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (!hasExtra) {
            return null;
        }
        flowCounterB = (flowCounterA + 51) % 128;
        return (HyprApiActionData) intent.getSerializableExtra("INTENT_KEY_ACTION_DATA");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int i = flowCounterB + 117;
        flowCounterA = i % 128;
        super.onCreate(savedInstanceState);
        handleActionIntent();
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        flowCounterA = (flowCounterB + 83) % 128;
    }

    @Override
    protected void onActivityResume() {
        int i = flowCounterB + 47;
        flowCounterA = i % 128;
        super.onActivityResume();
        // setResult replaces any earlier result, so each resume resets the outcome to cancelled; a
        // subclass that completes must set its own result after this runs.
        setCancelledResult();
        try {
            // On a HyprException the inherited handler receives it and the method returns early.
            HyprException.throwIfBackgrounded(this);
        } catch (HyprException e) {
            handleHyprException(e);
            return;
        }
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    // Presets a cancelled result in case the activity closes without completing.
    private void setCancelledResult() {
        Intent intent = new Intent();
        // Both message fields use the default operation-cancel string and the resolve action is
        // TRY_AGAIN.
        HyprStatusResult cancelledStat = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1001, getString(R.string.hypr_error_display_default_operation_cancel), 11100, getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN);
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", cancelledStat);
        // Result code 10012 is the same one HyprDeregAaidCleanupActivity sets when its operation
        // data is missing.
        setResult(10012, intent);
        flowCounterB = (flowCounterA + 103) % 128;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Acts as a pass-through screen: on creation it forwards the action data from its own intent to
 * HyprActionActivity, then waits for that activity's result. When the result returns, it checks
 * the request code, then whether the status extra is present, then whether the status is non-null.
 * If all checks pass, it hands the success flag and status to the wrapper held in
 * HyprCallbackHolder and finishes. Any failed check goes through finishWithError, which logs the
 * message and reports a failure status instead.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Intent;
import android.os.Bundle;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprActionActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

public class HyprResultsActivity extends HyprBaseActivity {

    private static int counter = 1;
    private static int altCounter = 0;
    /**
     * The tag attached to every HyprSupportLog entry written by this activity.
     */
    protected String LOG_TAG = HyprResultsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        counter = (altCounter + 43) % 128;
        int counter2 = counter % 2;
        super.onCreate(savedInstanceState);
        // Starts the child activity right after the base setup; its outcome comes back through
        // onActivityResult.
        launchActionActivity();
        altCounter = (counter + 117) % 128;
        int i = altCounter % 2;
    }

    private void launchActionActivity() {
        // A missing extra yields null here, and that null is forwarded unchanged under the same
        // key.
        HyprApiActionData actionData = (HyprApiActionData) getIntent().getSerializableExtra("INTENT_KEY_ACTION_DATA");
        Intent actionIntent = new Intent(this, HyprActionActivity.class);
        actionIntent.putExtra("INTENT_KEY_ACTION_DATA", actionData);
        // 17000 is the only request code onActivityResult accepts; any other code ends in
        // finishWithError.
        startActivityForResult(actionIntent, 17000);
        altCounter = (counter + 91) % 128;
        int i = altCounter % 2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        altCounter = (counter + 25) % 128;
        int counter2 = altCounter % 2;
        App.isShowDebug(this, -1L);
        // Three guards run in order: wrong request code, then no data or no status extra, then a
        // null status. Each one still reports a failure to the callback rather than leaving it
        // waiting.
        if (requestCode != 17000) {
            finishWithError("onActivityResult ended early. Invalid request code");
        } else if ((data != null ? 'X' : ' ') == ' ' || (data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT") ? 'Q' : 'G') == 'G') {
            finishWithError("onActivityResult ended early. No intent data or HyprStatusResult");
        } else {
            HyprStatusResult statusResult = (HyprStatusResult) data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
            if (statusResult == null) {
                counter = (altCounter + 51) % 128;
                int counter3 = counter % 2;
                finishWithError("onActivityResult ended early. HyprStatusResult null");
                return;
            }
            boolean isSuccess = false;
            // Only result code 10011 can mark the outcome as a success. For example, result code 0
            // leaves isSuccess false, but the returned status is still passed on.
            if ((resultCode == 10011 ? 'P' : 'B') == 'P') {
                counter = (altCounter + 117) % 128;
                if (counter % 2 != 0) {
                    isSuccess = true;
                }
            }
            completeCallback(isSuccess, statusResult);
        }
    }

    private void finishWithError(String errorMsg) {
        // Logs the action from the stored data model together with the message. It then reports
        // failure with a fixed status: code 1500, sub-code 115000, and a resolve action of contact
        // support.
        HyprSupportLog.addEntry(this, 1L, "finishWithFailureMessage - apiAction: " + HyprSetup.getHyprDataModel(this).getHyprApiActionData().getAction() + " errorMsg: " + errorMsg, LOG_TAG, 66561L, null);
        completeCallback(false, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1500, errorMsg, 115000, "Action cannot be started because HYPR is not initialized", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        counter = (altCounter + 49) % 128;
        int i = counter % 2;
    }

    private void completeCallback(boolean isSuccess, HyprStatusResult statusResult) {
        altCounter = (counter + 21) % 128;
        int counter2 = altCounter % 2;
        // Reads the wrapper and clears the holder before calling it. If the callback stores a new
        // wrapper for another action, that new wrapper is not wiped afterwards.
        HyprActionCallbacks.HyprActionCallbackWrapper callbackWrapper = HyprCallbackHolder.getInstance().getCallbackWrapper();
        HyprCallbackHolder.getInstance().clearCallbackWrapper();
        if (callbackWrapper != null) {
            HyprSupportLog.addEntry(this, 256L, "finishAndStartCallback - completeCallback apiAction: " + HyprSetup.getHyprDataModel(this).getHyprApiActionData().getAction() + " isSuccess: " + isSuccess, LOG_TAG, 1025L, null);
            callbackWrapper.onResult(isSuccess, statusResult);
        } else {
            // With no wrapper registered, the outcome is only logged, and the activity still
            // finishes below.
            HyprSupportLog.addEntry(this, 256L, "finishAndStartCallback - completeCallback was null - apiAction: " + HyprSetup.getHyprDataModel(this).getHyprApiActionData().getAction(), LOG_TAG, 1025L, null);
            altCounter = (counter + 77) % 128;
            int counter3 = altCounter % 2;
        }
        // Runs on both branches, so this pass-through screen never stays open after a result.
        finish();
        altCounter = (counter + 95) % 128;
        if (!(altCounter % 2 == 0)) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }
}

/*
 * Handles the end of headless PIN enrollment: when entry completes it shows a spinner, records a
 * perf timestamp, and compares the PIN's length with the PIN size held in the activity's data
 * model. A matching length stores the PIN and finishes the activity with an ENROLL success, while
 * a mismatch stores nothing. In both cases a non-null callback is notified later on the main
 * looper through a posted Runnable. onCancel finishes the activity with a cancel status instead.
 * setActivity must run before onPinEntryComplete or onCancel, since both dereference pinActivity
 * without a null check; two static counters are shared by every instance and rewritten by most
 * methods.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.headless.enrollment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mirinix.hyprandroidcommon.authenticator.HyprAuthUiResult;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.App;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

/**
 * Presenter for the headless PIN enrollment screen.
 *
 * This presenter handles the PIN entry completion and notifies the host app
 * through the callback that the PIN was submitted.
 */
public class HyprHeadlessPinEnrollmentPresenter
{
    /**
     * Static, so shared by all presenters; every write takes a value mod 128, keeping it in
     * 0..127. Each update such as (x & c) + (x | c) equals x + c, so guardState 1 with 49 gives
     * 50.
     */
    private static int flagState = 0;

    /**
     * Partner counter to flagState; methods alternately compute one from the other plus a
     * constant.
     */
    private static int guardState = 1;

    /**
     * Host that supplies the base activity and the data model; it stays null until setActivity is
     * called and belongs to this instance only.
     */
    private HyprPinActivityInterface pinActivity;

    /**
     * Builds the perf tag from "HYPR_PI_" plus the runtime simple class name, so a subclass would
     * put its own name in the tag.
     */
    private String buildTimestampTag()
    {
        StringBuilder sb = new StringBuilder("HYPR_PI_");
        sb.append(getClass().getSimpleName());
        String tag = sb.toString();
        // (flagState & 123) + (flagState | 123) equals flagState + 123; with flagState 0 that
        // gives 123, stored as guardState 123.
        int currentValue = (flagState & 123) + (flagState | 123);
        guardState = currentValue % 128;
        if (currentValue % 2 == 0)
        {
            // Always throws a NullPointerException
            ((HyprHeadlessPinEnrollmentPresenter) null).superHashCode();
        }
        return tag;
    }

    /**
     * Check if the associated activity is null or unset.
     */
    boolean isActivityNull()
    {
        int currentValue = flagState + 39;
        guardState = currentValue % 128;
        int result = currentValue % 2;
        // Only a null pinActivity makes this report true; nothing else about the host is checked.
        if (pinActivity == null)
        {
            currentValue = (guardState & 31) + (guardState | 31);
            flagState = currentValue % 128;
            int one = currentValue % 2;
            currentValue = (guardState & 63) + (guardState | 63);
            flagState = currentValue % 128;
            if (currentValue % 2 != 0)
            {
                // Always throws a NullPointerException
                ((HyprHeadlessPinEnrollmentPresenter) null).superHashCode();
            }
            return true;
        }
        return false;
    }

    /**
     * Set the activity for the presenter.
     */
    void setActivity(HyprPinActivityInterface pinActivity2)
    {
        // Replaces any earlier activity without a check; passing null is accepted and makes
        // isActivityNull report true.
        int currentValue = (guardState & 49) + (guardState | 49);
        flagState = currentValue % 128;
        int result = currentValue % 2;
        pinActivity = pinActivity2;
        currentValue = (guardState & 35) + (guardState | 35);
        flagState = currentValue % 128;
        int currentValue2 = currentValue % 2;
    }

    /**
     * Handle PIN entry completion.
     *
     * If the PIN has the expected length it is stored and enrollment finishes
     * successfully; the callback is notified on the main thread in either case.
     *
     * @param pin The entered PIN
     * @param callback The callback to notify the host activity
     */
    public void onPinEntryComplete(String pin, HyprHeadlessPinEnrollmentFragment.HeadlessPinEnrollmentCallback callback)
    {
        // pinActivity is read here before anything else, so a presenter that never got setActivity
        // fails with a NullPointerException at this point.
        boolean isShowDebug = App.isShowDebug(this.pinActivity.getBaseActivity(), -1L);
        if (isShowDebug)
        {
            int i = flagState;
            int currentValue = (i & 53) + (i | 53);
            guardState = currentValue % 128;
            boolean started = currentValue % 2 == 0;
            buildTimestampTag();
            if (started)
            {
                // Always throws an ArithmeticException
                int unused = 95 / 0;
            }
        }
        final HyprBaseActivity hyprBaseActivity = this.pinActivity.getBaseActivity();
        // The spinner is shown before the length check, and this method does not hide it on either
        // path.
        hyprBaseActivity.displaySpinner(R.layout.hypr_common_view_progress_spinner);
        // The finish timestamp is recorded before the outcome is known, so it is logged for both a
        // matching and a mismatched PIN.
        HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.FINISH_UI_PIN_REG, 16777216L, null, buildTimestampTag(), "Finished UI Headless PIN", "");
        // Only the length is compared, not the digits: a 4-character PIN with a PIN size of 4
        // takes the success path, while 3 characters go to the mismatch path. A null pin throws
        // here.
        if (pin.length() == this.pinActivity.getDataModel().getPinData().getPinSize(hyprBaseActivity))
        {
            int i2 = guardState;
            int currentValue = ((i2 | 61) << 1) - (i2 ^ 61);
            flagState = currentValue % 128;
            if (currentValue % 2 == 0)
            {
                if (App.isShowDebug(hyprBaseActivity, -1L))
                {
                    buildTimestampTag();
                }
            }
            else
            {
                boolean debugEnabled = App.isShowDebug(hyprBaseActivity, -1L);
                // Always throws a NullPointerException
                int length = ((Object[]) null).length;
                if (debugEnabled)
                {
                    buildTimestampTag();
                }
            }
            if (callback != null)
            {
                // The lambda captures callback, and posting to the main Looper defers
                // onPinSubmitted until the main thread handles the message. Because the post comes
                // before setPin, the callback is queued even when storing the PIN then fails.
                Runnable runnable = () -> notifyPinSubmitted(callback);
                new Handler(Looper.getMainLooper()).post(runnable);
                int currentValue2 = flagState;
                int currentValue3 = (currentValue2 ^ 75) + ((currentValue2 & 75) << 1);
                guardState = currentValue3 % 128;
                int result2 = currentValue3 % 2;
            }
            try
            {
                // setPin runs first; if it throws a HyprException, finishSuccess is skipped.
                this.pinActivity.getDataModel().getPinData().setPin(hyprBaseActivity, pin);
                this.pinActivity.finishSuccess(HyprAuthUiResult.TlvRunnableAction.ENROLL);
            }
            catch (HyprException e)
            {
                // The base activity handles the failure, and the method returns without finishing
                // the enrollment.
                hyprBaseActivity.handleHyprException(e);
                return;
            }
            int currentValue4 = guardState + 53;
            flagState = currentValue4 % 128;
            int result3 = currentValue4 % 2;
            return;
        }
        if (App.isShowDebug(hyprBaseActivity, -1L))
        {
            int currentValue = guardState + 6 - 1;
            flagState = currentValue % 128;
            if (currentValue % 2 == 0)
            {
                buildTimestampTag();
            }
            else
            {
                buildTimestampTag();
                // Always throws a NullPointerException
                int length = ((Object[]) null).length;
            }
        }
        if (callback != null)
        {
            // On a length mismatch no PIN is stored and the activity is not finished here; only
            // the callback is told.
            Runnable runnable = () -> notifyPinMismatch(callback);
            new Handler(Looper.getMainLooper()).post(runnable);
            int currentValue = guardState;
            int currentValue2 = (currentValue ^ 89) + ((currentValue & 89) << 1);
            flagState = currentValue2 % 128;
            int result2 = currentValue2 % 2;
        }
        int currentValue3 = flagState;
        int currentValue4 = (currentValue3 ^ 115) + ((currentValue3 & 115) << 1);
        guardState = currentValue4 % 128;
        int result3 = currentValue4 % 2;
    }

    /**
     * Runs on the main thread from the posted Runnable; callback is non-null because the caller
     * checked it, and it always receives true.
     */
    private static void notifyPinSubmitted(HyprHeadlessPinEnrollmentFragment.HeadlessPinEnrollmentCallback callback)
    {
        int currentValue = (guardState + 112) - 1;
        flagState = currentValue % 128;
        callback.onPinSubmitted(true);
        int currentValue2 = (flagState + 22) - 1;
        guardState = currentValue2 % 128;
        if (currentValue2 % 2 == 0)
        {
            // Always throws a NullPointerException
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Runs on the main thread after the mismatch path posts it; the caller has already checked
     * that callback is non-null.
     */
    private static void notifyPinMismatch(HyprHeadlessPinEnrollmentFragment.HeadlessPinEnrollmentCallback callback)
    {
        int currentValue = guardState;
        int currentValue2 = (currentValue ^ 27) + ((currentValue & 27) << 1);
        flagState = currentValue2 % 128;
        if (currentValue2 % 2 == 0)
        {
            callback.onPinSubmitted(false);
        }
        else
        {
            callback.onPinSubmitted(true);
        }
        int currentValue3 = (flagState + 36) - 1;
        guardState = currentValue3 % 128;
        int i = currentValue3 % 2;
    }

    /**
     * Handle PIN entry cancellation.
     */
    public void onCancel()
    {
        int currentValue = (flagState & 125) + (flagState | 125);
        guardState = currentValue % 128;
        int result = currentValue % 2;
        // A null base activity skips the cancel finish entirely; only the counters change.
        Context context = this.pinActivity.getBaseActivity();
        if (context != null)
        {
            // Builds a status with type FIDO_AUTHENTICATOR_TLV, code 5, the default cancel string
            // in both text slots, the CANCELLED display code and a TRY_AGAIN resolve action.
            HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 5, context.getString(R.string.hypr_error_display_default_operation_cancel), HyprDisplayCodes.HYPR_DISPLAY_CODE_CANCELLED, context.getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN);
            // The same code 5 is passed as a short to finishFail, matching the status, and action
            // NONE means no follow-up action is attached.
            this.pinActivity.finishFail((short) 5, hyprStatusResult, HyprAuthUiResult.TlvRunnableAction.NONE);
            int currentValue2 = guardState;
            int currentValue3 = (currentValue2 & 35) + (currentValue2 | 35);
            flagState = currentValue3 % 128;
            int result2 = currentValue3 % 2;
        }
        int currentValue4 = flagState;
        int currentValue5 = ((currentValue4 | 13) << 1) - (currentValue4 ^ 13);
        guardState = currentValue5 % 128;
        int result3 = currentValue5 % 2;
    }

    /**
     * Returns the hash from the superclass implementation, not any override a subclass might add.
     */
    private int superHashCode()
    {
        return super.hashCode();
    }
}

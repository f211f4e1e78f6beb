/*
 * Checks a PIN from a headless screen against the stored PIN on a background thread, then finishes
 * the activity as a success or a failure. onPinEntryComplete records a perf timestamp and starts
 * one new thread per entry that runs verifyPin. verifyPin reports to an optional callback on the
 * main looper. A counter shared across those threads counts wrong attempts until a limit read from
 * resources, and at that limit the activity fails with an incorrect-PIN status.
 * setActivityInterface must run before onPinEntryComplete or onCancel, since both dereference the
 * interface without a null check.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.headless.verification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.authenticator.HyprAuthUiResult;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

public class HyprHeadlessPinVerificationPresenter {
    /**
     * Wrong attempts seen by this presenter across calls; it is updated under synchronized(this)
     * because each entry is verified on its own thread.
     */
    private int retryCount = 0;

    /**
     * Stays null until setActivityInterface is called; isActivityInterfaceMissing lets callers
     * test for that before using the public methods.
     */
    private HyprPinActivityInterface activityInterface;
    private String getTag() {
        return new StringBuilder("HYPR_PI_").append(getClass().getSimpleName()).toString();
    }

    boolean isActivityInterfaceMissing() {
        return activityInterface == null;
    }

    void setActivityInterface(HyprPinActivityInterface a) {
        activityInterface = a;
    }

    public void onPinEntryComplete(String pin, HyprHeadlessPinVerificationFragment.HeadlessPinVerificationCallback callback){
        // If the interface yields no base activity, nothing happens: no timestamp, no thread and
        // no callback.
        HyprBaseActivity activity = activityInterface.getBaseActivity();

        if ( activity != null) {
            HyprPerf.getInstance()
                    .addTimestamp(
                            activity,
                            HyprTimestampType.FINISH_UI_PIN_AUTH,
                            16777216L,
                            null,
                            getTag(),
                            "Finished UI Headless PIN",
                            ""
                    );
            // Each call starts a separate thread, so two fast submissions can be checked at the
            // same time.
            Runnable black = () -> verifyPin(pin, activity, callback);
            new Thread(black).start();

        }
    }

    // Runs on a background thread; callbacks are posted to the main looper.
    private void verifyPin(String pin, HyprBaseActivity activity, HyprHeadlessPinVerificationFragment.HeadlessPinVerificationCallback callback) {
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

            // An empty or null PIN always counts as a wrong attempt. The stored PIN is read
            // through the activity cast to HyprPinActivityInterface, so the activity must
            // implement it or a ClassCastException is thrown.
            if(!TextUtils.isEmpty(pin) && pin.equals(((HyprPinActivityInterface) activity).getDataModel().getPinData().getPin(activity))) {

                // With no callback there is nothing to notify, so success finishes at once.
                if(callback == null) {
                    ((HyprPinActivityInterface) activity).finishSuccess(HyprAuthUiResult.TlvRunnableAction.NONE);
                    return;
                }

                // Only the callback is posted to the main thread; finishSuccess then runs here on
                // the worker thread without waiting for it.
                Runnable ui = () -> notifySubmitted(callback);
                new Handler(Looper.getMainLooper()).post(ui);

                ((HyprPinActivityInterface) activity).finishSuccess(HyprAuthUiResult.TlvRunnableAction.NONE);
            } else {
                int count;
                synchronized (this) {
                    // Pre-increment, so the first wrong attempt gives count 1.
                    count = ++retryCount;
                }
                int maxRetries = activity.getResources().getInteger(
                        R.integer.hypr_pin_authentication_retry_limit
                );
                // With a limit of 3, the first wrong attempt leaves 2 and the third leaves 0;
                // later attempts go negative.
                int attemptsLeft = maxRetries - count;

                if (callback != null) {
                    Runnable ui = () -> notifySubmitted(callback,
                            attemptsLeft);
                    new Handler(Looper.getMainLooper()).post(ui);

                }
                // With a limit of 3, counts 1 and 2 return here so the user can retry, and count 3
                // or more falls through to the failure.
                if(count < maxRetries) {
                    return;
                }

                // Status 2 matches the short code passed to finishFail below.
                HyprStatusResult hyprError = new HyprStatusResult(
                        HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV,
                        2,
                        activity.getString(R.string.hypr_error_display_pin_incorrect),
                        HyprDisplayCodes.HYPR_DISPLAY_CODE_AUTH_PIN_INCORRECT,
                        activity.getString(R.string.hypr_error_display_pin_incorrect),
                        HyprStatusResult.ResolveAction.TRY_AGAIN
                );
                ((HyprPinActivityInterface) activity).finishFail((short) 2, hyprError, HyprAuthUiResult.TlvRunnableAction.NONE);
            }
        } catch(HyprException e) {
            // Exceptions from the PIN lookup or from the finish calls are handed to the activity
            // on this worker thread.
            activity.handleHyprException(e);
        }
    }

    private static void notifySubmitted(HyprHeadlessPinVerificationFragment.HeadlessPinVerificationCallback callback) {
        // Success always reports zero attempts left.
        callback.onPinSubmitted(true, 0);
    }

    private static void notifySubmitted(HyprHeadlessPinVerificationFragment.HeadlessPinVerificationCallback callback, int attemptsLeft) {
        callback.onPinSubmitted(false, attemptsLeft);
    }

    public void onCancel() {
        // Does nothing without a base activity; otherwise it fails with status 5 and the cancelled
        // display code.
        Context activity = this.activityInterface.getBaseActivity();
        if(activity != null) {
            HyprStatusResult hyprError = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 5, activity.getString(R.string.hypr_error_display_default_operation_cancel), HyprDisplayCodes.HYPR_DISPLAY_CODE_CANCELLED, activity.getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN);
            this.activityInterface.finishFail((short)5, hyprError, HyprAuthUiResult.TlvRunnableAction.NONE);
        }
    }
}

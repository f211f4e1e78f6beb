/*
 * Presenter for a single-PIN verification screen. It reads the screen through a weak reference.
 * When a PIN is entered, it builds an "incorrect PIN" toast from the screen's activity and passes
 * it to the three-argument overload. That overload shows a spinner, records a timing mark, builds
 * a Runnable task by reflection with the presenter, PIN, activity, toast and callback, and starts
 * it on a new thread. onCancel finishes the activity. Most methods also update the static
 * sStateA/sStateB pair, which all instances share.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pinsingle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle.HyprSinglePinPresenter;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.R;

import java.lang.ref.WeakReference;

public class HyprPinSingleVerifyPresenter extends HyprSinglePinPresenter {
    /**
     * Shared by all instances and all threads. Each update adds non-negative values and takes the
     * result modulo 128, so both stay in 0..127.
     */
    private static int sStateA = 1, sStateB = 0;
    private final WeakReference<HyprBaseScreenView> viewRef;
    private final String tag = "HYPR_PI_" + getClass().getSimpleName();
    /**
     * Starts at 0 in the constructor and changes only through incrementCounter.
     */
    private int counter;
    public boolean mIsContinueClicked;

    /**
     * Returns the counter after adding one. From the initial state sStateB=0: i=11, sStateA=11,
     * and i1=78, which is even, so the method returns normally.
     */
    public static int incrementCounter(HyprPinSingleVerifyPresenter presenter) {
        int i = sStateB + 12 - 1;
        sStateA = i % 128;
        presenter.counter = presenter.counter + 1;
        int result = presenter.counter;
        // (x&y)+(x|y) equals x+y, so i1 is sStateA+67.
        int i1 = (sStateA & 0x43) + (sStateA | 0x43);
        sStateB = i1 % 128;
        if (i1 % 2 != 0) {
            // Throws a NullPointerException on this path
            ((Object) null).hashCode();
        }
        return result;
    }

    /**
     * Static accessor for the instance tag. From sStateB=0, i=43 is odd, so the tag is returned
     * and sStateA becomes 43.
     */
    public static String getTag(HyprPinSingleVerifyPresenter presenter) {
        int i = sStateB + 43;
        sStateA = i % 128;
        String presenterTag = presenter.tag;
        if (i % 2 == 0) {
            // Throws an ArithmeticException on this path
            int mI = 93 / 0;
        }
        return presenterTag;
    }

    public HyprPinSingleVerifyPresenter(HyprBaseScreenView view) {
        super(view);
        viewRef = new WeakReference<>(view);
        counter = 0;
        mIsContinueClicked = false;
    }

    @Override
    public void onPinEntryComplete(String pin, Runnable onComplete) {
        // ((x|y)<<1)-(x^y) equals x+y, so i is sStateA+55.
        int i = ((sStateA | 0x37) << 1) - (sStateA ^ 0x37);
        sStateB = i % 128;
        HyprBaseScreenView view = viewRef.get();
        boolean continueBoolean = view == null;
        // A collected view skips all work; only the static state is updated.
        if (continueBoolean == false) {
            int i2 = sStateA + 4 - 1;
            sStateB = i2 % 128;
            Context viewBaseActivity = view.getBaseActivity();
            if (i2 % 2 != 0) {
                // Throws a NullPointerException on this path
                ((Object) null).hashCode();
            }
            boolean b = viewBaseActivity == null;
            if (!b) {
                // The toast is created but not shown here; it travels through the overload into
                // the task along with the callback.
                Toast mToast = Toast.makeText(viewBaseActivity, viewBaseActivity.getString(R.string.hypr_error_display_pin_incorrect), Toast.LENGTH_SHORT);
                onPinEntryComplete(pin,
                        mToast, onComplete);
                int i3 = (sStateB & 0x3f) + (sStateB | 0x3f);
                sStateA = i3 % 128;
            }
        }
        int i4 = (sStateB ^ 0x2f) + ((sStateB & 0x2f) << 1);
        sStateA = i4 % 128;
        if (i4 % 2 == 0) {
            // Throws an ArithmeticException on this path
            int mI = 55 / 0;
        }
    }


    /**
     * Shows no result itself; only the reflectively built task gets the PIN, activity, toast and
     * callback, so it decides the outcome.
     */
    public void onPinEntryComplete(final String pin, final Toast mToast, final Runnable onComplete) {
        boolean continueBoolean;
        int i = ((sStateA | 0x29) << 1) - (sStateA ^ 0x29);
        sStateB = i % 128;
        HyprBaseScreenView view = viewRef.get();
        if (i % 2 != 0) {
            // Throws a NullPointerException on this path
            ((Object) null).hashCode();
        }
        continueBoolean = view == null;
        if (continueBoolean == false) {
            final HyprBaseActivity hyprBaseActivity = view.getBaseActivity();

            if (hyprBaseActivity != null) {
                // The spinner appears before the task starts, and nothing in this class hides it.
                hyprBaseActivity.displaySpinner(R.layout.hypr_common_view_progress_spinner);

                // Records the FINISH_UI_PIN_AUTH timestamp tagged with this presenter's tag.
                HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.FINISH_UI_PIN_AUTH, 16777216L, null, tag, "Finished UI PIN", "");

                // The verification task class is resolved at runtime and run off the UI thread
                Runnable task;
                try {
                    // The resolved class needs a declared constructor with exactly these five
                    // parameter types in this order; otherwise the reflective lookup throws and
                    // the catch below rethrows.
                    task = (Runnable) ((Class) Objects2.resolveClass(99 + TextUtils.indexOf("", "", 0), (char) (27890 + View.getDefaultSize(0, 0)), 293 - TextUtils.getOffsetAfter("", 0))).getDeclaredConstructor(HyprPinSingleVerifyPresenter.class, String.class, HyprBaseActivity.class, Toast.class, Runnable.class).newInstance(this, pin, hyprBaseActivity, mToast, onComplete
                    );
                } catch (Throwable e) {
                    // A failing constructor arrives wrapped, so its cause is rethrown to surface
                    // the original exception; other failures are rethrown as they are.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(e);
                }
                // The thread is neither joined nor kept, so this method returns at once while the
                // task runs.
                new Thread(task).start();
                int i1 = (sStateB & 0x6d) + (sStateB | 0x6d);
                sStateA = i1 % 128;

            }
        }
    }

    public void onCancel() {
        int i = sStateA + 8 - 1;
        sStateB = i % 128;
        HyprBaseScreenView view = viewRef.get();
        if (i % 2 != 0) {
            // Throws a NullPointerException on this path
            ((Object) null).hashCode();
        }
        boolean z = view == null;

        if (!z) {
            // (x^y)+((x&y)<<1) equals x+y, so i1 is sStateA+55.
            int i1 = (sStateA ^ 0x37) + ((sStateA & 0x37) << 1);
            sStateB = i1 % 128;
            if (view.getBaseActivity() != null) {
                int i2 = sStateB + 84 - 1;
                sStateA = i2 % 128;
                // Cancelling closes the hosting activity; nothing is reported to the verification
                // task.
                view.getBaseActivity().finish();
                int i3 = (sStateA & 0x67) + (sStateA | 0x67);
                sStateB = i3 % 128;

            }
        }
        int i4 = (sStateA ^ 0x57) + ((sStateA & 0x57) << 1);
        sStateB = i4 % 128;
        if (i4 % 2 != 0) {
            // Throws a NullPointerException on this path
            ((Object) null).hashCode();
        }
    }

    // Rethrows any throwable without wrapping it or declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // It never returns; the RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)". The cast is erased, so no ClassCastException occurs.
        throw (T) thrown;
    }

}

/*
 * Completes a two-field PIN enrollment. It shows a progress spinner and records a perf timestamp.
 * It then builds a Runnable from this presenter, both PINs, the activity interface and the base
 * activity, and posts it to be run later. Any failure while finding or building that task is
 * unwrapped and rethrown unchecked. Cancelling finishes the activity with a cancelled status
 * instead.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.mirinix.hyprandroidcommon.authenticator.HyprAuthUiResult;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.App;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

public class HyprPinDoubleEnrollPresenter extends HyprDoublePinPresenter {

    /**
     * Built once per instance from the runtime class name, so a subclass gets its own tag; getTag
     * exposes it through a static accessor.
     */
    private final String tag = new StringBuilder("HYPR_PI_").append(
            HyprPinDoubleEnrollPresenter.this.getClass().getSimpleName()
    ).toString();
    public static String getTag(HyprPinDoubleEnrollPresenter presenter)
    {
        return presenter.tag;
    }
    public boolean mIsContinueClicked = false;

    public HyprPinDoubleEnrollPresenter(HyprBaseScreenView view) {
        super(view);
    }

    @Override
    public void onPinEntryComplete(HyprPinActivityInterface hpai, String enrollPin, String confirmPin) {
        App.isShowDebug(hpai.getBaseActivity(), -1L);
        HyprBaseActivity activity = hpai.getBaseActivity();
        // The spinner is shown before the task is posted, so it is visible while the task waits on
        // the looper.
        activity.displaySpinner(R.layout.hypr_common_view_progress_spinner);

        HyprPerf.getInstance()
                .addTimestamp(
                        activity,
                        HyprTimestampType.FINISH_UI_PIN_REG,
                        16777216L,
                        null,
                        tag,
                        "Finished UI PIN",
                        ""
                );
        // The enrollment task class is resolved at runtime and posted to the current looper.
        Handler mainHandler = new Handler();
        // Remains null if construction throws, in which case post is never reached.
        Runnable runnableCode = null;
        try {
            try {
                // The resolved class must have a constructor taking, in this order, the presenter,
                // enrollPin, confirmPin, the activity interface and the base activity.
                runnableCode = (Runnable) ((Class) isShowDebug.isDebug(TextUtils.indexOf("", '0') + 97,
                        98 - View.MeasureSpec.getSize(0), (char) (ViewConfiguration.getScrollBarSize() >> 8))
                ).getDeclaredConstructor(HyprPinDoubleEnrollPresenter.class, String.class, String.class, HyprPinActivityInterface.class, HyprBaseActivity.class).newInstance(this, enrollPin, confirmPin, hpai, activity);
            } catch (Throwable e0) {
                // Reflective construction wraps constructor failures in InvocationTargetException,
                // so throwing its cause surfaces the real error; a throwable with no cause is
                // rethrown as is.
                if (e0.getCause() != null)
                    throw e0.getCause();
                throw e0;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw is never reached; it only marks the catch
            // block as ending abruptly.
            throw sneakyThrow(thrown);
        }
        mainHandler.post(runnableCode);
    }

    public void onCancel(HyprPinActivityInterface hpai) {
        Context context = hpai.getBaseActivity();
        // Does nothing when there is no base activity.
        if( context != null) {
            // Uses the same status 5 and cancelled display code as the headless cancel path.
            HyprStatusResult hyprError = new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV,
                    5,
                    context.getString(R.string.hypr_error_display_default_operation_cancel),
                    HyprDisplayCodes.HYPR_DISPLAY_CODE_CANCELLED,
                    context.getString(R.string.hypr_error_display_default_operation_cancel),
                    HyprStatusResult.ResolveAction.TRY_AGAIN
            );
            hpai.finishFail((short) 5, hyprError, HyprAuthUiResult.TlvRunnableAction.NONE);
        }
        return;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not,
        // propagates unchanged.
        throw (T) thrown;
    }
}

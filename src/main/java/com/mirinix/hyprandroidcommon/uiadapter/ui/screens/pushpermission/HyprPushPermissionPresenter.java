/*
 * Turns the push-permission buttons into calls on the action adapter from HyprSetup. onConfirm
 * moves device setup forward. onCancel asks the user-agent operation to cancel registration:
 * success, a reported failure and a thrown exception all lead into onAfterCancel. onAfterCancel
 * resets to the start screen and then reports a cancel status to the adapter. Errors go to
 * HyprSupportLog under a tag taken from the class name.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushpermission;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

public class HyprPushPermissionPresenter {
	private static int counterA = 0;
	private static int counterB = 1;

	/**
	 * Built from the runtime class, so for this class it reads
	 * "HYPR_CM_HyprPushPermissionPresenter"; a subclass would get its own name after the prefix.
	 */
	private final String tag = "HYPR_CM_" + getClass().getSimpleName();

	// Accessor used by the cancel callback; also advances the shared counters.
	static String tagOf(HyprPushPermissionPresenter presenter) {
		int i = counterA + 79;
		counterB = i % 128;
		int i1 = i % 2;
		String tag = presenter.tag;
		int i2 = counterA + 123;
		counterB = i2 % 128;
		int i3 = i2 % 2;
		return tag;
	}

	/**
	 * The view argument is not stored, so the presenter reaches the UI only through the activities
	 * passed to its methods.
	 */
	public HyprPushPermissionPresenter(HyprBaseScreenView hyprBaseScreenView) {
	}

	/**
	 * Both branches make the same call, so every error is written with this presenter's tag and
	 * the same fixed numeric arguments; exc may be null.
	 */
	final void logError(Context context, String str, Exception exc) {
		int i = counterB + 73;
		counterA = i % 128;
		boolean z = true;
		if (i % 2 != 0) {
			z = false;
		}
		if (z) {
			HyprSupportLog.addEntry(context, 1, str, this.tag, 67585, exc);
			return;
		}
		HyprSupportLog.addEntry(context, 1, str, this.tag, 67585, exc);
	}

	/**
	 * Keeps no state and hands the activity straight to the adapter's setup-progress step.
	 */
	public void onConfirm(HyprBaseActivity hyprBaseActivity) {
		int i = counterA + 59;
		counterB = i % 128;
		int i1 = i % 2;
		HyprSetup.getHyprActionAdapter().onOobDeviceSetupProgress(hyprBaseActivity);
		int i4 = counterA + 65;
		counterB = i4 % 128;
		int i5 = i4 % 2;
	}

	/**
	 * If starting the cancel throws, the error is logged and onAfterCancel runs at once. Otherwise
	 * the callback from createCancelCallback runs onAfterCancel later, on success or failure.
	 */
	public void onCancel(HyprBaseActivity hyprBaseActivity, HyprUserAgentOperation hyprUserAgentOperation) {
		int i = counterB + 13;
		counterA = i % 128;
		int i1 = i % 2;
		try {
			hyprUserAgentOperation.performRegistrationCancel(hyprBaseActivity, createCancelCallback());
		} catch (Exception e) {
			logError(hyprBaseActivity, "onCancel exception: " + e, e);
			onAfterCancel(hyprBaseActivity);
			return;
		}
		int i2 = counterA + 83;
		counterB = i2 % 128;
		int i3 = i2 % 2;
	}

	/**
	 * Both callback outcomes end in onAfterCancel. onFail also logs the HyprStatusResult text
	 * without an exception object.
	 */
	private HyprUserAgentOperation.HyprOperationCallback createCancelCallback() {
		final HyprPushPermissionPresenter presenter = this;
		HyprUserAgentOperation.HyprOperationCallback callback = new HyprUserAgentOperation.HyprOperationCallback() {
			private static int callbackCounterA = 0;
			private static int callbackCounterB = 1;

			public final void onSuccess(HyprBaseActivity hyprBaseActivity) {
				if (App.isShowDebug(hyprBaseActivity, -1)) {
					HyprPushPermissionPresenter.tagOf(presenter);
					int i2 = callbackCounterB + 111;
					callbackCounterA = i2 % 128;
					int i3 = i2 % 2;
				}
				presenter.onAfterCancel(hyprBaseActivity);
				int i4 = callbackCounterA + 5;
				callbackCounterB = i4 % 128;
				if (i4 % 2 == 0) {
					int zero = 62 / 0;
				}
			}

			public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
				int i = callbackCounterA + 111;
				callbackCounterB = i % 128;
				if (i % 2 != 0) {
					presenter.logError(hyprBaseActivity, "getVersionedCancelCallback onFail hyprStatusResult: " + hyprStatusResult, null);
					presenter.onAfterCancel(hyprBaseActivity);
					return;
				}
				presenter.logError(hyprBaseActivity, "getVersionedCancelCallback onFail hyprStatusResult: " + hyprStatusResult, null);
				presenter.onAfterCancel(hyprBaseActivity);
				Object[] obj = null;
				int length = obj.length;
			}
		};
		int i = counterA + 95;
		counterB = i % 128;
		if (i % 2 != 0) {
			return callback;
		}
		Object[] obj = null;
		int length = obj.length;
		return callback;
	}

	/**
	 * A HyprException from the reset is logged and does not stop the cancel report. The activity's
	 * default cancel string fills both message fields of a HYPR_UI_ADAPTER status with codes 1001
	 * and 11100 and the action TRY_AGAIN.
	 */
	final void onAfterCancel(HyprBaseActivity hyprBaseActivity) {
		int i = counterA + 39;
		counterB = i % 128;
		int i1 = i % 2;
		try {
			HyprSetup.getHyprActionAdapter().onResetToOobStartScreen(hyprBaseActivity);
			int i2 = counterB + 109;
			counterA = i2 % 128;
			int i3 = i2 % 2;
		} catch (HyprException e) {
			String str = "onAfterCancelSentToServer hyprException: " + e;
			logError(hyprBaseActivity, str, null);
		}
		String string = hyprBaseActivity.getString(R.string.hypr_error_display_default_operation_cancel);
		HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1001, string, 11100, string, HyprStatusResult.ResolveAction.TRY_AGAIN);
		// This runs after the reset is tried, whether or not the reset succeeded, so the adapter
		// always gets the cancel result.
		HyprSetup.getHyprActionAdapter().onCancel(hyprBaseActivity, hyprStatusResult);
	}
}

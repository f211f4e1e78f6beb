package com.mirinix.hyprandroidcommon.uiadapter.adapters;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprActionActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction.HyprAcceptTransactionBaseFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification.HyprPushNotificationAcceptAuthenticationFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification.HyprPushNotificationAcceptAuthenticationPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification.HyprPushNotificationAcceptTransactionFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification.HyprPushNotificationProgressFragment;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpDeregQueue;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpUrlAttemptData;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprDbIdsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class HyprActionAdapter implements Serializable {

	private static final String INTENT_KEY_ACTION_DATA = "INTENT_KEY_ACTION_DATA";
	private static final int REQUEST_CODE_ACTION_ACTIVITY = 15025;
	// Counters that drive the opaque branch checks below.
	static int counterA;
	static int counterB = 1;
	private ActivityResultData activityResultData;

	/**
	 * Handles the profile at the attempt's current index. Each callback built here carries the
	 * deregistration queue and the outer callback, so the next step can continue from them.
	 */
	final void performOperation(HyprBaseActivity activity, HyprUA hyprUA, HyprUserAgentOperation hyprUserAgentOperation, HyprRpDeregQueue hyprRpDeregQueue, HyprRpUrlAttemptData hyprRpUrlAttemptData, List<HyprAppProfile> hyprAppProfiles, HyprUserAgentOperation.HyprOperationCallback hyprOperationCallback) {
		int i = counterB + 19;
		counterA = i % 128;
		int i1 = i % 2;
		// index must be a valid position in hyprAppProfiles. An index past the end throws
		// IndexOutOfBoundsException, which the HyprException handler below does not catch.
		HyprAppProfile hyprAppProfile = hyprAppProfiles.get(hyprRpUrlAttemptData.index);
		try {
			// Without the device security token feature, the profile only gets a machine status
			// check, with the flag false.
			if (!getDbAdapter().isFeatureEnabled(activity, hyprAppProfile.getDbId(), HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE, false)) {
				hyprUserAgentOperation.performMachineStatus(activity, createOperationCallback(hyprAppProfile, hyprRpDeregQueue, hyprOperationCallback), hyprAppProfile, false);
				return;
			}
			// Both a token id and a token are present.
			if (!TextUtils.isEmpty(hyprAppProfile.getTokenId()) && (TextUtils.isEmpty(hyprAppProfile.getToken()) ? 50 : 99) == 99) {
				hyprUserAgentOperation.performMachineStatus(activity, createTokenStatusCallback(hyprUserAgentOperation, hyprAppProfile, hyprRpDeregQueue, hyprOperationCallback), hyprAppProfile, true);
				return;
			}
			// Neither condition holds, so the profile logs in before its status is checked.
			startProfileLogin(activity, hyprUA, createUaCallback(hyprUserAgentOperation, hyprAppProfile, hyprRpDeregQueue, hyprOperationCallback), hyprAppProfile);
		} catch (HyprException e) {
			// A HyprException from any of the three paths goes to the caller's callback, and
			// nothing is retried.
			hyprOperationCallback.onFail(activity, e.getStatusResult());
			return;
		}
		int i2 = counterB + 39;
		counterA = i2 % 128;
		if ((i2 % 2 != 0 ? 80 : 28) != 28) {
			try {
				int length = ((Object[]) null).length;
				return;
			} catch (Throwable e) {
				throw e;
			}
		}
	}

	private HyprUA.HyprUACallback createUaCallback(HyprUserAgentOperation hyprUserAgentOperation, HyprAppProfile hyprAppProfile, HyprRpDeregQueue hyprRpDeregQueue, HyprUserAgentOperation.HyprOperationCallback hyprOperationCallback) {
		HyprActionAdapter$1 hyprActionAdapter$1 = new HyprActionAdapter$1(this, hyprUserAgentOperation, hyprAppProfile, hyprRpDeregQueue, hyprOperationCallback);
		int i = counterA + 107;
		counterB = i % 128;
		int i1 = i % 2;
		return hyprActionAdapter$1;
	}

	private HyprUserAgentOperation.HyprOperationCallback createTokenStatusCallback(HyprUserAgentOperation hyprUserAgentOperation, HyprAppProfile hyprAppProfile, HyprRpDeregQueue hyprRpDeregQueue, HyprUserAgentOperation.HyprOperationCallback hyprOperationCallback) {
		HyprActionAdapter$2 hyprActionAdapter$2 = new HyprActionAdapter$2(this, hyprOperationCallback, hyprUserAgentOperation, hyprAppProfile, hyprRpDeregQueue);
		int i = counterB + 33;
		counterA = i % 128;
		if ((i % 2 != 0 ? 82 : 2) != 2) {
			try {
				int length = ((Object[]) null).length;
				return hyprActionAdapter$2;
			} catch (Throwable e) {
				throw e;
			}
		}
		return hyprActionAdapter$2;
	}

	final HyprUserAgentOperation.HyprOperationCallback createOperationCallback(HyprAppProfile hyprAppProfile, HyprRpDeregQueue hyprRpDeregQueue, HyprUserAgentOperation.HyprOperationCallback hyprOperationCallback) {
		HyprActionAdapter$4 hyprActionAdapter$4 = new HyprActionAdapter$4(hyprOperationCallback, hyprRpDeregQueue, hyprAppProfile);
		int i = counterA + 23;
		counterB = i % 128;
		if ((i % 2 == 0 ? 79 : 99) != 79) {
			return hyprActionAdapter$4;
		}
		try {
			int i1 = 24 / 0;
			return hyprActionAdapter$4;
		} catch (Throwable e) {
			throw e;
		}
	}

	/**
	 * Walks hyprAppProfiles one at a time. After each profile, on success or failure, it either
	 * moves to the next index or runs the deregistration queue, once isCompleteSynchronized
	 * reports the current profile done.
	 */
	private HyprUserAgentOperation.HyprOperationCallback createProfileCallback(final HyprUA hyprUA, final HyprUserAgentOperation hyprUserAgentOperation, final HyprRpDeregQueue deregQueue, final List<HyprAppProfile> hyprAppProfiles, final HyprRpUrlAttemptData hyprRpUrlAttemptData) {
		HyprUserAgentOperation.HyprOperationCallback profileCallback = new HyprUserAgentOperation.HyprOperationCallback() {
			private static int counterC = 1;
			private static int counterD;

			@Override
			public final void onSuccess(HyprBaseActivity baseActivity) {
				boolean showDebug = App.isShowDebug(baseActivity, -1L);
				int i2 = 0;
				if ((showDebug ? 1 : 0) != 0) {
					int i3 = counterC + 75;
					counterD = i3 % 128;
					int i4 = i3 % 2 != 0 ? 1 : i2;
					HyprActionAdapter.this.getDebugTag();
					if (i4 == 1) {
						try {
							int length = ((Object[]) null).length;
						} catch (Throwable e1) {
							throw e1;
						}
					}
				}
				HyprRpUrlAttemptData data = hyprRpUrlAttemptData;
				if (data.isCompleteSynchronized(baseActivity, ((HyprAppProfile) hyprAppProfiles.get(data.index)).getDbId())) {
					HyprActionAdapter.this.launchDeregQueue(baseActivity, deregQueue);
					int i3 = counterC + 87;
					counterD = i3 % 128;
					int i4 = i3 % 2;
					return;
				}
				// The shared attempt data is advanced in place and this same callback is passed
				// on, so the walk continues through the list.
				hyprRpUrlAttemptData.index++;
				HyprActionAdapter.this.performOperation(baseActivity, hyprUA, hyprUserAgentOperation, deregQueue, hyprRpUrlAttemptData, hyprAppProfiles, this);
			}

			@Override
			public final void onFail(HyprBaseActivity baseActivity, HyprStatusResult statusResult) {
				int i2 = counterD + 3;
				counterC = i2 % 128;
				int i3 = i2 % 2;
				// A failure is logged but does not stop the walk; the next profile is still tried.
				HyprActionAdapter.this.logEvent(baseActivity, 1L, "refreshAccounts: fail" + statusResult, 67585L, null);
				if ((App.isShowDebug(baseActivity, -1L) ? 1 : 0) != 0) {
					int i4 = counterD + 41;
					counterC = i4 % 128;
					int i5 = i4 % 2;
					HyprActionAdapter.this.getDebugTag();
				}
				HyprRpUrlAttemptData data = hyprRpUrlAttemptData;
				if ((data.isCompleteSynchronized(baseActivity, ((HyprAppProfile) hyprAppProfiles.get(data.index)).getDbId()) ? 44 : 23) != 44) {
					hyprRpUrlAttemptData.index++;
					HyprActionAdapter.this.performOperation(baseActivity, hyprUA, hyprUserAgentOperation, deregQueue, hyprRpUrlAttemptData, hyprAppProfiles, this);
					int i4 = counterD + 87;
					counterC = i4 % 128;
					if ((i4 % 2 == 0 ? 62 : 95) != 62) {
						return;
					}
					try {
						int length = ((Object[]) null).length;
						return;
					} catch (Throwable e1) {
						throw e1;
					}
				}
				HyprActionAdapter.this.launchDeregQueue(baseActivity, deregQueue);
			}
		};
		int i = counterB + 47;
		counterA = i % 128;
		if ((i % 2 != 0 ? 64 : 42) != 42) {
			try {
				int i1 = 81 / 0;
				return profileCallback;
			} catch (Throwable e) {
				throw e;
			}
		}
		return profileCallback;
	}

	/**
	 * Starts the deletion for the next queued profile, or reports the action as successful once
	 * nothing is left.
	 */
	final void launchDeregQueue(HyprBaseActivity activity, HyprRpDeregQueue hyprRpDeregQueue) {
		while ((hyprRpDeregQueue.isQueueEmpty() ? 1 : 0) == 0) {
			Map.Entry<HyprAppProfile, HyprDbIdsDatas> nextEntry = hyprRpDeregQueue.getNextEntry();
			// The entry is removed and the shortened queue is stored in the session data before
			// the deletion starts. A later pass over the same queue therefore never repeats this
			// workstation, even if starting it fails.
			hyprRpDeregQueue.removeEntry(nextEntry.getKey());
			getDataModel((Context) activity).getHyprApiSessionData().setHyprRpDeregQueue(hyprRpDeregQueue);
			try {
				startDeleteWorkstation(activity, nextEntry.getValue(), nextEntry.getKey());
			} catch (HyprException e) {
				logEvent(activity, 1L, "launchDeregQueue hyprException: " + e, 67585L, e);
				if (App.isShowDebug(activity, -1L)) {
					getDebugTag();
				}
				// A failed entry is already off the queue, so the loop moves on to the next one
				// instead of stopping.
				continue;
			}
			int i = counterA + 81;
			counterB = i % 128;
			int i1 = i % 2;
			// Only one deletion is started per call. The remaining entries stay queued in the
			// session data.
			return;
		}
		int i = counterB + 37;
		counterA = i % 128;
		int i1 = i % 2;
		// Reached only when the queue is empty, whether it was empty on entry or every remaining
		// entry threw.
		onActionSuccess(activity);
	}

	/**
	 * Makes the entry's app profile current, restores its user profile, then opens the action
	 * screen for a workstation deletion.
	 */
	private void startDeleteWorkstation(HyprBaseActivity activity, HyprDbIdsDatas hyprDbIdsDatas, HyprAppProfile hyprAppProfile) throws HyprException {
		// Read before the current app profile is switched below, because after the switch
		// getCurAppProfile returns the profile named by the queue entry.
		String curUserProfileDbId = hyprAppProfile.getCurUserProfileDbId();
		if ((App.isShowDebug(activity, -1L) ? 1 : 0) != 0) {
			int i = counterA + 37;
			counterB = i % 128;
			int i1 = i % 2;
			getDebugTag();
			getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getDbId();
			getDebugTag();
			hyprDbIdsDatas.getAppProfileDbId();
			getDebugTag();
			getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getDbId();
			getDebugTag();
			int i2 = counterA + 83;
			counterB = i2 % 128;
			int i3 = i2 % 2;
		}
		getDataModel((Context) activity).getAppProfiles().setCurAppProfileDbId(activity, hyprDbIdsDatas.getAppProfileDbId());
		// On the newly current app profile, selects the user profile whose id was saved from the
		// queue entry's profile.
		getDataModel((Context) activity).getAppProfiles().getCurAppProfile().setCurHyprUserProfileDataByDbId(activity, curUserProfileDbId);
		Intent intent = new Intent(activity, HyprActionActivity.class);
		HyprApiActionData hyprApiActionData = new HyprApiActionData(HyprApiAction.StatusInitiatedDeleteWorkstation);
		hyprApiActionData.setHyprDbIdsDatas(hyprDbIdsDatas);
		intent.putExtra(INTENT_KEY_ACTION_DATA, hyprApiActionData);
		// The outcome comes back through onActivityResult under request code 15025.
		activity.startActivityForResult(intent, REQUEST_CODE_ACTION_ACTIVITY);
	}

	private void handleSessionEvent(HyprBaseActivity hyprBaseActivity, HyprEvent hyprEvent) throws HyprException {
		Fragment findFragmentById = hyprBaseActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
		if (App.isShowDebug(hyprBaseActivity, -1L)) {
			getDebugTag();
		}
		// The registration app handles every session event by refreshing accounts instead of
		// showing a prompt.
		boolean equals = getAppId(hyprBaseActivity).equals("com.mirinix.shove.registration");
		int i = 0;
		if (equals) {
			int i1 = counterB + 83;
			counterA = i1 % 128;
			int i2 = i1 % 2;
			if ((!App.isShowDebug(hyprBaseActivity, -1L) ? 1 : i) != 1) {
				getDebugTag();
				int i3 = counterB + 121;
				counterA = i3 % 128;
				int i4 = i3 % 2;
			}
			refreshAccounts(hyprBaseActivity, getUserAgent(), getDataModel((Context) hyprBaseActivity).getHyprApiSessionData().getHyprRpUrlAttemptData());
			return;
		}
		HyprSessionData curSessionData = getDataModel((Context) hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
		// The remote device login is marked as started before any prompt is shown.
		curSessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.Start);
		if (App.isShowDebug(hyprBaseActivity, -1L)) {
			int i1 = counterB + 25;
			counterA = i1 % 128;
			int i2 = i1 % 2;
			getDebugTag();
			curSessionData.getTransactionData();
		}
		// A valid transaction gets the accept transaction prompt; anything else gets the
		// authentication prompt.
		if (curSessionData.getTransactionData().isValid()) {
			int i1 = counterA + 33;
			counterB = i1 % 128;
			l1: {
				if (i1 % 2 == 0) {
					boolean z = findFragmentById instanceof HyprPushNotificationAcceptTransactionFragment;
					try {
						int i2 = 23 / 0;
					} catch (Throwable e) {
						throw e;
					}
					if (z) {
						break l1;
					}
				} else if (findFragmentById instanceof HyprPushNotificationAcceptTransactionFragment) {
					break l1;
				}
				// No new fragment is added while a transaction prompt or progress screen is
				// already in the login container, so repeated events don't stack prompts.
				if (!(findFragmentById instanceof HyprPushNotificationProgressFragment)) {
					HyprAcceptTransactionBaseFragmentData hyprAcceptTransactionBaseFragmentData = new HyprAcceptTransactionBaseFragmentData(curSessionData.getTransactionData().getAmount(), curSessionData.getTransactionData().getType(), curSessionData.getTransactionData().getText());
					try {
						showAcceptTransactionFragment(hyprBaseActivity, hyprAcceptTransactionBaseFragmentData);
						return;
					} catch (Exception unused) {
						// Fall back to the default fragment when the override class cannot be loaded.
						showDefaultAcceptTransactionFragment(hyprBaseActivity, hyprAcceptTransactionBaseFragmentData);
						return;
					}
				}
			}
			if ((App.isShowDebug(hyprBaseActivity, -1L) ? 8 : 29) != 29) {
				int i2 = counterB + 119;
				counterA = i2 % 128;
				int i3 = i2 % 2;
				getDebugTag();
				return;
			}
		} else {
			// Same rule for the authentication prompt: nothing is added while the authentication
			// fragment or progress screen is already showing.
			if ((!(findFragmentById instanceof HyprPushNotificationAcceptAuthenticationFragment) ? 99 : 4) != 4 && !(findFragmentById instanceof HyprPushNotificationProgressFragment)) {
				int i1 = counterA + 51;
				counterB = i1 % 128;
				int i2 = i1 % 2;
				String string = hyprBaseActivity.getString(R.string.hypr_accept_transaction_prompt_skipping_override);
				// Skipping requires both the resource string equal to "true", ignoring case, and a
				// SessionWebsiteAuth event. Any other event type still shows the prompt.
				int i3 = (!TextUtils.isEmpty(string) ? 1 : 0) != 0 && string.equalsIgnoreCase("true") && (hyprEvent.getHyprEventType() == HyprEvent.HyprEventType.SessionWebsiteAuth ? 1 : 0) == 1 ? 1 : i;
				getDebugTag();
				if (i3 != 0) {
					// Skip the prompt and accept the website authentication directly.
					new HyprPushNotificationAcceptAuthenticationPresenter(() -> provideActivity(hyprBaseActivity)).onOk(hyprBaseActivity);
					return;
				}
				try {
					// Any exception, including a missing or mistyped override class, falls back to
					// the default fragment.
					showAcceptAuthenticationFragment(hyprBaseActivity);
					return;
				} catch (Exception unused2) {
					showDefaultAcceptAuthenticationFragment(hyprBaseActivity);
					return;
				}
			}
			if (App.isShowDebug(hyprBaseActivity, -1L)) {
				int i1 = counterA + 61;
				counterB = i1 % 128;
				int i2 = i1 % 2;
				getDebugTag();
				if (i2 == 0) {
					try {
						int length = ((Object[]) null).length;
					} catch (Throwable e) {
						throw e;
					}
				}
			}
		}
	}

	/**
	 * Supplies the activity to the presenter, returning its argument unchanged.
	 */
	private static HyprBaseActivity provideActivity(HyprBaseActivity hyprBaseActivity) {
		int i = counterB + 85;
		counterA = i % 128;
		int i1 = i % 2;
		int i2 = counterB + 105;
		counterA = i2 % 128;
		if ((i2 % 2 != 0 ? 7 : 79) != 79) {
			try {
				((HyprActionAdapter) null).baseHashCode();
				return hyprBaseActivity;
			} catch (Throwable e) {
				throw e;
			}
		}
		return hyprBaseActivity;
	}

	private void showAcceptTransactionFragment(HyprBaseActivity hyprBaseActivity, HyprAcceptTransactionBaseFragmentData hyprAcceptTransactionBaseFragmentData) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		int i = counterB + 91;
		counterA = i % 128;
		int i1 = i % 2;
		String string = hyprBaseActivity.getString(R.string.hypr_accept_transaction_fragment_class_override);
		if ((App.isShowDebug(hyprBaseActivity, -1L) ? 68 : 33) == 68) {
			int i2 = counterA + 105;
			counterB = i2 % 128;
			int i3 = i2 % 2 == 0 ? 0 : 1;
			getDebugTag();
			if (i3 == 0) {
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			}
		}
		// An empty or unknown class name throws ClassNotFoundException. A class outside the
		// HyprPushNotificationAcceptTransactionFragment hierarchy throws ClassCastException. The
		// caller catches both and shows the default fragment. The class needs a public no-argument
		// constructor.
		HyprPushNotificationAcceptTransactionFragment hyprPushNotificationAcceptTransactionFragment = (HyprPushNotificationAcceptTransactionFragment) Class.forName(string).newInstance();
		Bundle bundle = new Bundle();
		// The transaction data goes in under the key "FragmentDataState".
		bundle.putSerializable("FragmentDataState", hyprAcceptTransactionBaseFragmentData);
		hyprPushNotificationAcceptTransactionFragment.setArguments(bundle);
		hyprBaseActivity.addFragmentUniqueByResId(R.id.fragment_login_activity, hyprPushNotificationAcceptTransactionFragment);
	}

	private void showDefaultAcceptTransactionFragment(HyprBaseActivity hyprBaseActivity, HyprAcceptTransactionBaseFragmentData hyprAcceptTransactionBaseFragmentData) {
		int i = counterB + 99;
		counterA = i % 128;
		int i1 = i % 2;
		if ((App.isShowDebug(hyprBaseActivity, -1L) ? 76 : 86) != 86) {
			int i2 = counterA + 63;
			counterB = i2 % 128;
			int i3 = i2 % 2;
			getDebugTag();
		}
		addFragmentUniqueByResId(hyprBaseActivity, R.id.fragment_login_activity, HyprPushNotificationAcceptTransactionFragment.newInstance(hyprAcceptTransactionBaseFragmentData));
	}

	/**
	 * Shows the authentication prompt from the override class named in resources. Unlike the
	 * transaction prompt, it gets no arguments.
	 */
	private void showAcceptAuthenticationFragment(HyprBaseActivity hyprBaseActivity) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		int i = counterA + 105;
		counterB = i % 128;
		String string;
		if (i % 2 == 0) {
			string = hyprBaseActivity.getString(R.string.hypr_accept_authentication_fragment_class_override);
			boolean showDebug = App.isShowDebug(hyprBaseActivity, -1L);
			int i1;
			try {
				int i2 = 19 / 0;
				i1 = showDebug ? 77 : 94;
			} catch (Throwable e) {
				throw e;
			}
			if (i1 != 77) {
				HyprPushNotificationAcceptAuthenticationFragment hyprPushNotificationAcceptAuthenticationFragment = (HyprPushNotificationAcceptAuthenticationFragment) Class.forName(string).newInstance();
				addFragmentUniqueByResId(hyprBaseActivity, R.id.fragment_login_activity, hyprPushNotificationAcceptAuthenticationFragment);
				return;
			}
		} else {
			string = hyprBaseActivity.getString(R.string.hypr_accept_authentication_fragment_class_override);
			if (!App.isShowDebug(hyprBaseActivity, -1L)) {
				HyprPushNotificationAcceptAuthenticationFragment hyprPushNotificationAcceptAuthenticationFragment = (HyprPushNotificationAcceptAuthenticationFragment) Class.forName(string).newInstance();
				addFragmentUniqueByResId(hyprBaseActivity, R.id.fragment_login_activity, hyprPushNotificationAcceptAuthenticationFragment);
				return;
			}
		}
		int i1 = counterB + 97;
		counterA = i1 % 128;
		if ((i1 % 2 != 0 ? 0 : 1) != 1) {
			getDebugTag();
			try {
				int i2 = 95 / 0;
			} catch (Throwable e) {
				throw e;
			}
		} else {
			getDebugTag();
		}
		int i2 = counterB + 37;
		counterA = i2 % 128;
		int i3 = i2 % 2;
		HyprPushNotificationAcceptAuthenticationFragment hyprPushNotificationAcceptAuthenticationFragment = (HyprPushNotificationAcceptAuthenticationFragment) Class.forName(string).newInstance();
		addFragmentUniqueByResId(hyprBaseActivity, R.id.fragment_login_activity, hyprPushNotificationAcceptAuthenticationFragment);
	}
}

/*
 * Callback that runs after the feature flags are refreshed during out-of-band license device
 * setup, then lets the presenter go on with adding a remote device. onSuccess first enforces the
 * version-control rules, then picks the registration mode and state on the current session data,
 * then calls the presenter's onResume with the held operation. Any failure goes to onFail. The
 * first failure runs one FeaturesOp with this same object as its callback, so its result comes
 * back into onSuccess or onFail. A later failure resumes without fresh flags, so at most one extra
 * FeaturesOp is started per instance.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.FeaturesOp;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

final class HyprOobLicenseDeviceSetupMachineProgressPresenter$19 implements HyprUA.HyprUACallback {
	private HyprOobLicenseDeviceSetupMachineProgressPresenter presenter;
	private HyprAppProfile profile;
	private HyprUserAgentOperation operation;
	private HyprUA ua;
	/**
	 * Starts false and becomes true on the first onFail; from then on onFail resumes instead of
	 * starting another FeaturesOp.
	 */
	private boolean fallbackStarted;

	HyprOobLicenseDeviceSetupMachineProgressPresenter$19(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter, HyprAppProfile profile, HyprUserAgentOperation operation, HyprUA ua) {
		super();
		this.presenter = presenter;
		this.profile = profile;
		this.operation = operation;
		this.ua = ua;
		this.fallbackStarted = false;
	}

	public final void onSuccess(HyprBaseActivity activity, HyprStatusResult statusResult) {
		// When the version check fails, the presenter has already been told inside
		// isVersionCheckPassed, so this method only returns.
		boolean isVersionCheckPassed = this.isVersionCheckPassed(activity);

		if (!isVersionCheckPassed) {
			if (App.isShowDebug(activity, -1L)) {
				HyprOobLicenseDeviceSetupMachineProgressPresenter.getLogTag(this.presenter);
			}
			return;
		}

		try {
			// The chain of getters can throw HyprException, which the catch below sends to onFail,
			// the same path as a failed refresh.
			HyprSessionData sessionData = this.profile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
			// A PIN session keeps its type and goes straight to fetching FIDO registrations. Every
			// other type is set to Synchronous or Asynchronous and starts registration.
			if (sessionData.getAddRemoteDeviceType() != HyprSessionData.AddRemoteDeviceType.PIN) {
				// isAsyncRegEnabled yields false on any lookup error, so a failing database read
				// picks Synchronous.
				if (!this.isAsyncRegEnabled(activity)) {
					sessionData.setAddRemoteDeviceType(HyprSessionData.AddRemoteDeviceType.Synchronous);
				} else {
					sessionData.setAddRemoteDeviceType(HyprSessionData.AddRemoteDeviceType.Asynchronous);
				}

				sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.StartReg);
			} else {
				sessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetFidoRegistrations);
			}

			// The type and state must be stored before onResume, since that call continues from
			// the session data set above.
			this.presenter.onResume(activity, this.operation);
		} catch (HyprException e) {
			HyprSupportLog.addEntry(activity, 1L, "getRefreshFeatureFlagsCallback onSuccess hyprException: " + e, HyprOobLicenseDeviceSetupMachineProgressPresenter.getLogTag(this.presenter), 67585L, e);
			// If this runs during the first attempt, onFail starts the one FeaturesOp retry, whose
			// success re-enters onSuccess and repeats the version check.
			this.onFail(activity, e.getStatusResult());
		}

	}

	/**
	 * Returns true only when throwIfFailsVersionControlRules does not throw. On a throw it reports
	 * the failure to the presenter and returns false.
	 */
	private boolean isVersionCheckPassed(HyprBaseActivity activity) {
		boolean isPassed = false;

		try {
			HyprException.throwIfFailsVersionControlRules(activity, HyprEvent.HyprEventType.RegDeniedLowVersion);
			isPassed = true;
		} catch (HyprException e) {
			if (App.isShowDebug(activity, -1L)) {
				Log.e(HyprOobLicenseDeviceSetupMachineProgressPresenter.getLogTag(this.presenter), "isVersionCheckPassed hyprException", e);
			}

			try {
				// The nested try keeps a second exception from the failure report inside this
				// method; it is only logged, and the method still returns false.
				this.presenter.onOobRpDeviceSetupFail(activity, e.getStatusResult());
			} catch (HyprException e2) {
				HyprSupportLog.addEntry(activity, 1L, "isVersionCheckPassed hyprException2: " + e2, HyprOobLicenseDeviceSetupMachineProgressPresenter.getLogTag(this.presenter), 67585L, e2);
			}
		}

		return isPassed;
	}

	/**
	 * Reads ASYNC_REGISTRATION for this profile's database id with a default of false. An
	 * exception is logged and also gives false.
	 */
	private boolean isAsyncRegEnabled(HyprBaseActivity activity) {
		boolean isAsyncEnabled = false;

		try {
			isAsyncEnabled = HyprApp.getDbAdapter().isFeatureEnabled(activity, this.profile.getDbId(), HyprFeatureData.HyprFeatureName.ASYNC_REGISTRATION, false);
		} catch (HyprException e) {
			HyprSupportLog.addEntry(activity, 1L, "isAsyncRegEnabled hyprException: " + e, HyprOobLicenseDeviceSetupMachineProgressPresenter.getLogTag(this.presenter), 67585L, e);
		}

		return isAsyncEnabled;
	}

	public final void onFail(HyprBaseActivity activity, HyprStatusResult statusResult) {
		// Refresh the feature flags once; on a second failure continue without them.
		if (!this.fallbackStarted) {
			this.fallbackStarted = true;
			FeaturesOp 	descriptorsOp = new FeaturesOp();
			// Passes this as the callback, so the outcome of the refresh returns to this object's
			// onSuccess or onFail.
			this.ua.performOperation(activity, this, descriptorsOp, this.profile);
		} else {
			// Second failure: setup continues with whatever feature flags are already stored.
			this.presenter.onResume(activity, this.operation);
		}

	}
}

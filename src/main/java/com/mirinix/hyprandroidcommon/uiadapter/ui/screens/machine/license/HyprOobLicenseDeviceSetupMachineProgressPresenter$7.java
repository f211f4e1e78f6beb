/*
 * Operation callback for the out-of-band device registration step that ends device setup either
 * way. Both outcomes set PREFS_BG_SR to false before calling the presenter's finishDeviceSetup for
 * the held profile. Success passes the held operation, and failure passes the status result.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

final class HyprOobLicenseDeviceSetupMachineProgressPresenter$7 implements HyprUserAgentOperation.HyprOperationCallback {
	private HyprOobLicenseDeviceSetupMachineProgressPresenter presenter;
	private HyprAppProfile profile;
	private HyprUserAgentOperation operation;

	HyprOobLicenseDeviceSetupMachineProgressPresenter$7(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter, HyprAppProfile profile, HyprUserAgentOperation operation) {
		super();
		this.presenter = presenter;
		this.profile = profile;
		this.operation = operation;
	}

	/**
	 * Success carries no status result, so the operation captured at construction is what
	 * finishDeviceSetup receives.
	 */
	public final void onSuccess(HyprBaseActivity activity) {
		if (App.isShowDebug(activity, -1L)) {
			HyprOobLicenseDeviceSetupMachineProgressPresenter.getLogTag(this.presenter);
		}
		// Cleared before finishing, as in onFail, so the setting ends up false on both paths.
		HyprPrefs.setSettingsParam(activity, "PREFS_BG_SR", false);
		this.presenter.finishDeviceSetup(activity, this.profile, this.operation);
	}

	/**
	 * Failure is logged only when debug output is on, then handled like success except that the
	 * status result is passed on.
	 */
	public final void onFail(HyprBaseActivity activity, HyprStatusResult statusResult) {
		if (App.isShowDebug(activity, -1L)) {
			Log.e(HyprOobLicenseDeviceSetupMachineProgressPresenter.getLogTag(this.presenter), "getOobDeviceRegistrationCallback onFail");
		}
		HyprPrefs.setSettingsParam(activity, "PREFS_BG_SR", false);
		this.presenter.finishDeviceSetup(activity, this.profile, statusResult);
	}
}

/*
 * Callback that ends device setup once a user-agent call completes. Both outcomes set the
 * PREFS_BG_SR setting to false and then call finishDeviceSetup for the held profile. Success
 * passes the shared HyprUserAgentOperation instance, and failure passes the received status result
 * instead.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

final class HyprOobLicenseDeviceSetupMachineProgressPresenter$2 implements HyprUA.HyprUACallback {
	private HyprOobLicenseDeviceSetupMachineProgressPresenter presenter;
	private HyprAppProfile profile;

	HyprOobLicenseDeviceSetupMachineProgressPresenter$2(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter, HyprAppProfile profile) {
		super();
		this.presenter = presenter;
		this.profile = profile;
	}

	public final void onSuccess(HyprBaseActivity activity, HyprStatusResult statusResult) {
		// Both branches clear the setting and finish setup in the same order; the debug branch
		// only adds a log-tag lookup first.
		if (!App.isShowDebug(activity, -1L)) {
			// The setting is cleared before finishDeviceSetup, so it is already false whatever
			// that call goes on to do.
			HyprPrefs.setSettingsParam(activity, "PREFS_BG_SR", false);
			this.presenter.finishDeviceSetup(activity, this.profile, HyprUserAgentOperation.getInstance());
		} else {
			HyprOobLicenseDeviceSetupMachineProgressPresenter.getLogTag(this.presenter);
			HyprPrefs.setSettingsParam(activity, "PREFS_BG_SR", false);
			this.presenter.finishDeviceSetup(activity, this.profile, HyprUserAgentOperation.getInstance());
		}

	}

	/**
	 * Uses the finishDeviceSetup overload that takes the status result, so the failure details
	 * reach the presenter rather than the operation.
	 */
	public final void onFail(HyprBaseActivity activity, HyprStatusResult statusResult) {
		if (!App.isShowDebug(activity, -1L)) {
			HyprPrefs.setSettingsParam(activity, "PREFS_BG_SR", false);
			this.presenter.finishDeviceSetup(activity, this.profile, statusResult);
		} else {
			HyprOobLicenseDeviceSetupMachineProgressPresenter.getLogTag(this.presenter);
			HyprPrefs.setSettingsParam(activity, "PREFS_BG_SR", false);
			this.presenter.finishDeviceSetup(activity, this.profile, statusResult);
		}

	}
}

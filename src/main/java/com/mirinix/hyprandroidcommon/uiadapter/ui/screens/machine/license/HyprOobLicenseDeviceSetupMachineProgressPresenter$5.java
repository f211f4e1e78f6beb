/*
 * Callback that sends either outcome of a user-agent call to the presenter's finishDeviceSetup
 * with the received status result, so success and failure end setup the same way.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

 final class HyprOobLicenseDeviceSetupMachineProgressPresenter$5 implements HyprUA.HyprUACallback {
	 private HyprOobLicenseDeviceSetupMachineProgressPresenter presenter;

	 HyprOobLicenseDeviceSetupMachineProgressPresenter$5(HyprOobLicenseDeviceSetupMachineProgressPresenter presenter) {
		 super();
		 this.presenter = presenter;
	 }

	 /**
	  * No profile is held here, so the overload without a profile is used for both outcomes.
	  */
	 public final void onSuccess(HyprBaseActivity activity, HyprStatusResult statusResult) {
		 this.presenter.finishDeviceSetup(activity, statusResult);
	 }

	 public final void onFail(HyprBaseActivity activity, HyprStatusResult statusResult) {
		 this.presenter.finishDeviceSetup(activity, statusResult);
	 }
}

/*
 * Receives the outcome of a FIDO user-agent operation for the machine progress screen. On success
 * it walks the data model from the current app profile, through the current user profile, to the
 * current session. There it sets the add-remote-device state to StartRegistrationComplete. On
 * failure it hands the status result to the presenter. Both paths catch HyprException and write it
 * to the support log under the presenter's log tag, so neither callback throws that exception to
 * its caller.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

public final class HyprMachineProgressFidoCallback implements HyprUserAgentOperation.HyprOperationCallback {
   /**
    * Supplies logTag for support-log entries and receives failures in onFail, so it must be
    * non-null whenever either callback runs.
    */
   private HyprMachineProgressPresenter presenter;


   public HyprMachineProgressFidoCallback(HyprMachineProgressPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onSuccess(HyprBaseActivity hyprBaseActivity) {
      if(App.isShowDebug(hyprBaseActivity, -1L)) {
         String tag = this.presenter.logTag;
      }

      try {
         // If any step of this chain throws HyprException, the exception is logged below instead
         // of being propagated.
         HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.StartRegistrationComplete);
      } catch (HyprException hyprException) {
         HyprSupportLog.addEntry(hyprBaseActivity, 1L, (new StringBuilder("getFidoOperationCallback onSuccess hyprException: ")).append(hyprException.toString()).toString(), this.presenter.logTag, 67585L, hyprException);
      }
   }

   @Override
   public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
      if(App.isShowDebug(hyprBaseActivity, -1L)) {
         String tag = this.presenter.logTag;
      }

      try {
         // Failure handling belongs to the presenter; a HyprException it raises is logged here
         // rather than reaching the operation.
         this.presenter.onStartFidoFailHyprStatusResult(hyprBaseActivity, hyprStatusResult);
      } catch (HyprException hyprException) {
         HyprSupportLog.addEntry(hyprBaseActivity, 1L, (new StringBuilder("getFidoOperationCallback onFail hyprException: ")).append(hyprException.toString()).toString(), this.presenter.logTag, 67585L, hyprException);
      }
   }
}

/*
 * Handles the result of the token endpoint exchange for the machine progress screen. Both outcomes
 * first soft-reset the current remote device of the current user profile. On failure it also logs
 * the server error and records an ApiTokenExchangeFailed event. That event's status result keeps
 * the server's result as its lower-level cause. Each callback calls onActionSuccess on the action
 * adapter outside its try block, so the adapter is notified even if the reset or the event
 * recording throws.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

public final class HyprMachineProgressTokenCallback implements HyprUA.HyprUACallback {
   private HyprMachineProgressPresenter presenter;


   public HyprMachineProgressTokenCallback(HyprMachineProgressPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onSuccess(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
      try {
         // Only HyprException is caught here, whereas onFail catches any Exception.
         HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(hyprBaseActivity);
      } catch (HyprException hyprException) {
         HyprSupportLog.addEntry(hyprBaseActivity, 1L, (new StringBuilder("getTokenEndpointExchangeCallback onSuccess hyprException: ")).append(hyprException.toString()).toString(), this.presenter.logTag, 67585L, hyprException);
      }

      HyprSetup.getHyprActionAdapter().onActionSuccess(hyprBaseActivity);
   }

   @Override
   public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult httpError) {
      try {
         HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(hyprBaseActivity);
         HyprSupportLog.addEntry(hyprBaseActivity, 1L, "getTokenEndpointExchangeCallback onFail received error from server", this.presenter.logTag, 67585L, (Throwable)null);
         // Wraps the failure as a user-agent status with a localized display message and
         // CONTACT_SUPPORT as the resolve action.
         HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1002, "getTokenEndpointExchangeCallback onFail received error from server", 114522, hyprBaseActivity.getString(R.string.hypr_error_display_op_tokenendpointexchange_resp_failed), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
         // Attaches the server's own result as the underlying cause, so the original error stays
         // with the recorded event.
         statusResult.setLowerLevelHyprStatusResult(httpError);
         // Updates the in-progress event of this type, or adds one if none exists, with the
         // wrapped status.
         HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprEvents().modOrAddCurHyprEventByTypeInProg(hyprBaseActivity, HyprEvent.HyprEventType.ApiTokenExchangeFailed, statusResult, false);
      } catch (Exception exception) {
         HyprSupportLog.addEntry(hyprBaseActivity, 1L, (new StringBuilder("getTokenEndpointExchangeCallback onFail exception: ")).append(exception.toString()).toString(), this.presenter.logTag, 67585L, exception);
      }

      HyprSetup.getHyprActionAdapter().onActionSuccess(hyprBaseActivity);
   }
}

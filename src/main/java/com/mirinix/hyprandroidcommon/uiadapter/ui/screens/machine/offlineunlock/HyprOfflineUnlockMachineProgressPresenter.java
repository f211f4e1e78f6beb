/*
 * Drives the progress screen for unlocking a workstation offline. On resume it reads the current
 * session's offline-unlock state, and only when no unlock has begun it shows a large cancellable
 * spinner, clears the session id, marks the session FidoStarted and starts the workstation offline
 * unlock operation. The operation reports back through an anonymous callback. On success that
 * callback marks the session complete, records access data, may generate an offline token PIN,
 * soft-resets the remote device and passes the PIN to the action adapter. Cancel, callback failure
 * and exceptions while starting all go through onUnlockError, which records the attempt with its
 * status, soft-resets the device and reports failure to the action adapter.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.offlineunlock;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.OfflineMode;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprStringConfig;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.HyprMachineProgressPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineState;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccess;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

public class HyprOfflineUnlockMachineProgressPresenter extends HyprMachineProgressPresenter
{
   /**
    * Also handed to the superclass. It is kept here so the spinner data can be set directly, and
    * it is null-checked before that use.
    */
   private final HyprProgressView progressView;
   /**
    * Built from the runtime class's simple name, so a subclass would log under its own name.
    */
   private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

   public HyprOfflineUnlockMachineProgressPresenter(final HyprProgressView progressView)
   {
      super(progressView);
      this.progressView = progressView;
   }

   @Override
   public void onResume(final HyprBaseActivity activity, final HyprUserAgentOperation operation)
   {
      try
      {
         // If any step of this lookup chain throws HyprException, the rest of onResume is skipped
         // and the exception is only logged by the catch below.
         final HyprSessionData curSessionData = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
         if (App.isShowDebug(activity, -1L))
         {
            curSessionData.getOfflineUnlockRemoteDeviceState();
         }
         final HyprSessionData.OfflineUnlockRemoteDeviceState cur = curSessionData.getOfflineUnlockRemoteDeviceState();
         // The switch guards against a second start. Only None and StartFido go on to the start
         // sequence. FidoStarted, Complete or any other state returns without touching the
         // session, so resuming the screen while or after the unlock runs does not launch it
         // again.
         switch (cur)
         {
            case None:
               // Fall through
            case StartFido:
               if (progressView != null)
               {
                  // The status text comes from getStatusMessage, and the cancel label is the
                  // unlock-specific string resource.
                  progressView.setHyprProgressFragmentData(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, getStatusMessage(activity), "", "", activity.getString(R.string.hypr_progress_large_spinner_cancel_unlock_top), "", "", true, true, false));
               }
               break;
            default:
               App.isShowDebug(activity, -1L);
               return;
         }
         // The session id is cleared and the state is set to FidoStarted before startFido runs. A
         // resume that happens while the operation is in flight then takes the early return in the
         // switch above.
         curSessionData.setSessionId(activity, "");
         curSessionData.setOfflineUnlockRemoteDeviceState(HyprSessionData.OfflineUnlockRemoteDeviceState.FidoStarted);
         startFido(activity, operation);
      }
      catch (final HyprException hyprException)
      {
         HyprSupportLog.addEntry(activity, 1L, "onResume hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
      }
   }

   /**
    * Starts from the configured unlocking text and replaces it only for the ASLEEP and UNREACHABLE
    * machine states. If the device lookup fails or no current device exists, the configured text
    * is kept.
    */
   private String getStatusMessage(final AppCompatActivity activity)
   {
      String statusMessage = new HyprStringConfig(activity).getUnlockingWorkstationText2();

      try
      {
         final HyprRemoteDevice curRemoteDevice = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
         if (curRemoteDevice != null)
         {
            final HyprMachineState machineState = curRemoteDevice.getMachineState();
            if (machineState == HyprMachineState.ASLEEP)
            {
               statusMessage = activity.getString(R.string.hypr_progress_large_spinner_unlock_asleep);
            }
            else if (machineState == HyprMachineState.UNREACHABLE)
            {
               statusMessage = activity.getString(R.string.hypr_progress_large_spinner_unlock_unreachable);
            }
         }
      }
      catch (final HyprException hyprException)
      {
         HyprSupportLog.addEntry(activity, 1L, "getStatusMessage hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
      }
      return statusMessage;
   }

   @Override
   protected void onCancel(final HyprBaseActivity activity, final HyprUserAgentOperation operation, final HyprUA ua)
   {
      // A cancel becomes a TRY_AGAIN status result that uses the cancel string for both text
      // fields. Routing it through onUnlockError means the action adapter receives a failure, not
      // a success.
      onUnlockError(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1001, activity.getString(R.string.hypr_error_display_default_operation_cancel), 11100, activity.getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN));
   }

   @Override
   public void startFido(final HyprBaseActivity activity, final HyprUserAgentOperation operation)
   {
      App.isShowDebug(activity, -1L);
      try
      {
         // The version rules are checked first. If they throw, the unlock operation is never
         // performed and the exception's own status result goes to the error path.
         HyprException.throwIfFailsVersionControlRules(activity, HyprEvent.HyprEventType.AuthDeniedLowVersion);
         // mFragmentData is inherited from the superclass. The returned callback decides what
         // happens when the operation finishes.
         operation.performWorkstationOfflineUnlock(activity, getFidoOperationCallback(activity, mFragmentData, operation));
      }
      catch (final HyprException hyprException)
      {
         onPostStartFidoErrorHyprStatusResult(activity, "onStartFidoOperations", hyprException.getStatusResult());
      }
      catch (final NullPointerException nullPointerException)
      {
         // A NullPointerException raised while starting is turned into a message string and
         // reported through the contact-support error path.
         onPostStartFidoErrorException(activity, "onStartFidoOperations: " + nullPointerException.toString());
      }
   }

   @Override
   protected HyprUserAgentOperation.HyprOperationCallback getFidoOperationCallback(final HyprBaseActivity activity, final HyprProgressFragmentData fragmentData, final HyprUserAgentOperation operation)
   {
      // The presenter is captured in a local so the anonymous callback can reach logTag and the
      // presenter's methods. Inside the callback, "this" refers to the callback itself.
      final HyprOfflineUnlockMachineProgressPresenter presenter = this;
      return new HyprUserAgentOperation.HyprOperationCallback()
      {
         @Override
         public final void onSuccess(final HyprBaseActivity activity)
         {
            App.isShowDebug(activity, -1L);
            try
            {
               final HyprSessionData curSessionData = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
               // The session is flagged complete before the PIN is generated. If a later step
               // throws, the session still reads Complete while the adapter is told the unlock
               // failed.
               curSessionData.setOobFidoComplete(true);
               curSessionData.setOfflineUnlockRemoteDeviceState(HyprSessionData.OfflineUnlockRemoteDeviceState.Complete);
               // A failure to look up the device is logged but does not stop the method.
               // remoteDevice stays null, so no PIN is generated.
               HyprRemoteDevice remoteDevice = null;
               try
               {
                  remoteDevice = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
               }
               catch (final HyprException hyprException)
               {
                  HyprSupportLog.addEntry(activity, 1L, "getFidoOperationCallback onSuccess getCurRemoteDevice hyprException: " + hyprException.toString(), presenter.logTag, 67585L, hyprException);
               }
               // The PIN stays empty when the device has no database id or could not be found. In
               // both cases the empty string is still passed to onActionSuccess.
               String tokenPin = "";
               // A token PIN is only generated for a known remote device
               if (!TextUtils.isEmpty(presenter.getCurRemoteDeviceDbId(activity)))
               {
                  if (remoteDevice != null)
                  {
                     presenter.addAccessData(activity, HyprAccess.HyprAccessDataType.WorkstationOfflineAuth);
                     HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getServerOobRpConfigOfflineAccessV3().getTokenLength();
                     tokenPin = (new OfflineMode()).getNextOfflineTokenPin(activity, remoteDevice);
                  }
               }
               try
               {
                  // The soft reset runs whether or not a PIN was produced. If it fails, the
                  // failure is only logged and success is still reported.
                  HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(activity);
               }
               catch (final HyprException hyprException2)
               {
                  HyprSupportLog.addEntry(activity, 1L, "getFidoOperationCallback onSuccess softResetCurRemoteDevice hyprException: " + hyprException2.toString(), presenter.logTag, 67585L, hyprException2);
               }
               App.isShowDebug(activity, -1L);
               HyprSetup.getHyprActionAdapter().onActionSuccess(activity, tokenPin, null);
            }
            catch (final HyprException hyprException2)
            {
               // Any other HyprException thrown in this method, such as from the session lookup,
               // turns the result into a failure report instead of a success.
               HyprSupportLog.addEntry(activity, 1L, "getFidoOperationCallback onSuccess hyprException: " + hyprException2.toString(), presenter.logTag, 67585L, hyprException2);
               presenter.onPostStartFidoErrorHyprStatusResult(activity, "getFidoOperationCallback onSuccess", hyprException2.getStatusResult());
            }
         }

         @Override
         public final void onFail(final HyprBaseActivity activity, final HyprStatusResult hyprStatusResult)
         {
            HyprSupportLog.addEntry(activity, 1L, "getFidoOperationCallback onFail", presenter.logTag, 67585L, null);
            // The status result is passed on unchanged. onStartFidoFailHyprStatusResult below
            // forwards it straight to onUnlockError.
            presenter.onStartFidoFailHyprStatusResult(activity, hyprStatusResult);
         }
      };
   }

   @Override
   protected Request getFidoRequest(final HyprBaseActivity activity)
   {
      // Offline unlock uses the Authenticate request type.
      return Request.Authenticate;
   }

   @Override
   protected void onStartFidoFailHyprStatusResult(final HyprBaseActivity activity, final HyprStatusResult hyprStatusResult)
   {
      onUnlockError(activity, hyprStatusResult);
   }

   @Override
   protected void onPostStartFidoErrorException(final HyprBaseActivity activity, final String messageText)
   {
      // The raw exception text becomes the first message. It is paired with the offline-unlock
      // display string and the CONTACT_SUPPORT resolve action.
      onUnlockError(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, messageText, 114250, activity.getString(R.string.hypr_error_display_screen_offline_unlock_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
   }

   @Override
   protected void onPostStartFidoErrorHyprStatusResult(final HyprBaseActivity activity, final String recoveryInstructionText, final HyprStatusResult hyprStatusResult)
   {
      // The caller's label becomes the message text, and the original status result is nested as
      // the final argument rather than dropped.
      onUnlockError(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, recoveryInstructionText, 114250, activity.getString(R.string.hypr_error_display_screen_offline_unlock_exception), hyprStatusResult));
   }

   /**
    * The order is: record the access attempt with its status, soft-reset the current device, then
    * notify the adapter. A failed reset is only logged, so onActionFail is still reached on every
    * error path.
    */
   private void onUnlockError(final HyprBaseActivity activity, final HyprStatusResult hyprStatusResult)
   {
      if (App.isShowDebug(activity, -1L))
      {
         getCurRemoteDeviceDbId(activity);
      }
      addAccessData(activity, HyprAccess.HyprAccessDataType.WorkstationOfflineAuth, hyprStatusResult);
      try
      {
         HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(activity);
      }
      catch (final HyprException hyprException)
      {
         HyprSupportLog.addEntry(activity, 1L, "onUnlockError hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
      }
      HyprSetup.getHyprActionAdapter().onActionFail(activity, hyprStatusResult);
   }
}

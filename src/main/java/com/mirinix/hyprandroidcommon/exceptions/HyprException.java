/*
 * Defines a checked exception that carries a HyprStatusResult, plus two static guards that throw
 * it to stop an operation. The status-result constructor uses the result's extra info as the
 * exception message. toString returns the status result first, then the message, then an empty
 * string. throwIfBackgrounded stops work when the app is not in the foreground, or when back was
 * pressed on a HyprBaseActivity. throwIfFailsVersionControlRules checks the current profile's
 * Android and HYPR version rules; on failure it records the event type and throws with a resolve
 * action that names what to update.
 */
package com.mirinix.hyprandroidcommon.exceptions;

import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAppProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprInternalAdapter;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprVersionRule;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprVersionRules;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

public class HyprException extends Exception {

  /**
   * Null when the message/cause constructor is used, until setStatusResult assigns it; toString
   * then falls back to the message.
   */
  private HyprStatusResult statusResult;

  public HyprException(String message, Throwable cause) {
    super(message, cause);
  }

  public HyprException(HyprStatusResult statusResult) {
    // statusResult must be non-null, because getExtraInfo is called on it before the field is
    // assigned.
    super(statusResult.getExtraInfo());
    this.statusResult = statusResult;
  }

  public HyprStatusResult getStatusResult() {
    return statusResult;
  }

  public void setStatusResult(HyprStatusResult _statusResult) {
    statusResult = _statusResult;
  }

  @Override
  public String toString() {
    if (statusResult != null) {
      return statusResult.toString();
    }

    if (getMessage() != null) {
      return getMessage();
    }

    return "";
  }


  /**
   * The foreground check runs first, so a backgrounded app reports HYPR_BACKGROUNDED even if back
   * was also pressed; both cases resolve with TRY_AGAIN.
   */
  public static void throwIfBackgrounded(Context context) throws HyprException {
    if (
      !HyprSetup.isForeground()
    ) {
      if (App.isShowDebug(context, -1L)) Log.e("HYPR_CM_HD", "isBackgrounded");

      throw new HyprException(
        new HyprStatusResult(
          HyprStatusResult.StatusType.HYPR_BACKGROUNDED, 1000,
          context.getString(R.string.hypr_error_display_app_backgrounded),
          114090, context.getString(R.string.hypr_error_display_app_backgrounded),
          HyprStatusResult.ResolveAction.TRY_AGAIN )
      );
    }

    // Any other kind of Context skips the back-press check, and the method returns normally.
    if (context instanceof HyprBaseActivity) {
      if ( ((HyprBaseActivity) context).isBackPressed() ) {
        if (App.isShowDebug(context, -1L)) Log.e("HYPR_CM_HD", "isBackPressed");

        throw new HyprException(
          new HyprStatusResult(
            HyprStatusResult.StatusType.HYPR_BACK_PRESSED, 1000,
            context.getString(R.string.hypr_error_display_default_operation_cancel), 11100,
            context.getString(R.string.hypr_error_display_default_operation_cancel),
            HyprStatusResult.ResolveAction.TRY_AGAIN)
        );
      }
    }
  }

  public static void throwIfFailsVersionControlRules(
    HyprBaseActivity activity,
    HyprEvent.HyprEventType hyprEventType) throws HyprException {

    HyprAppProfileData curProfile =
      HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();

    // When VERSION_CONTROL is not enabled for the current profile's database id, no rule is
    // checked and nothing is thrown.
    if (!HyprApp.getDbAdapter().isFeatureEnabled(
      activity,
      curProfile.getDbId(),
      HyprFeatureData.HyprFeatureName.VERSION_CONTROL,
      false)) {
      App.isShowDebug(activity, -1L);

      return;
    }

    HyprVersionRules rules = curProfile.getVersionRules();
    HyprVersionRule androidRule = rules.getRule(HyprVersionRule.HyprVersionRulePlatform.ANDROID);
    HyprVersionRule hyprRule = rules.getRule(HyprVersionRule.HyprVersionRulePlatform.HYPR);

    // a version below the minimum fails once the grace period is over, or right away for a low-version denial
    boolean failAndroid = androidRule != null && !androidRule.isAboveMinVersion(activity) && (androidRule.isGracePeriodOver() || hyprEventType == HyprEvent.HyprEventType.RegDeniedLowVersion);
    // The HYPR rule counts only when isHyprAppPackage is true; otherwise failHypr stays false. A
    // null rule never fails. For example, if the Android version is below the minimum, the grace
    // period is still running and the event is not RegDeniedLowVersion, then failAndroid is false
    // and nothing is thrown.
    boolean failHypr = false;
    if (HyprInternalAdapter.isHyprAppPackage()) {
      failHypr = hyprRule != null && !hyprRule.isAboveMinVersion(activity) && (hyprRule.isGracePeriodOver() || hyprEventType == HyprEvent.HyprEventType.RegDeniedLowVersion);
    }

    App.isShowDebug(activity, -1L);

    // The combined case is tested first, so that two failures give one UPDATE_OS_AND_APP result
    // instead of stopping at UPDATE_OS. Each branch stores the event type in the data model before
    // it throws.
    if (failAndroid && failHypr) {
      HyprSetup.getHyprDataModel(activity).getHyprEvents().setCurEventType(activity, hyprEventType);

      //try to upgrade both Android OS and HYPR App
      throw new HyprException(
        new HyprStatusResult(
          HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000,
          "throwIfFailsVersionControlRules Android Version and HYPR App Version do not meet minimum requirements",
          115102,
          activity.getString(R.string.hypr_error_display_action_failed_android_and_hypr_version_too_low),
          HyprStatusResult.ResolveAction.UPDATE_OS_AND_APP));
    } else if (failAndroid) {
      HyprSetup.getHyprDataModel(activity).getHyprEvents().setCurEventType(activity, hyprEventType);

      //try to upgrade Android OS
      throw new HyprException(
        new HyprStatusResult(
          HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000,
          "throwIfFailsVersionControlRules Android Version does not meet minimum requirements",
          115100,
          activity.getString(R.string.hypr_error_display_action_failed_android_version_too_low),
          HyprStatusResult.ResolveAction.UPDATE_OS));
    } else if (failHypr) {
      HyprSetup.getHyprDataModel(activity).getHyprEvents().setCurEventType(activity, hyprEventType);

      //try to upgrade HYPR App
      throw new HyprException(
        new HyprStatusResult(
          HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000,
          "throwIfFailsVersionControlRules HYPR App Version does not meet minimum requirements",
          115101,
          activity.getString(R.string.hypr_error_display_action_failed_hypr_version_too_low),
          HyprStatusResult.ResolveAction.UPDATE_APP));
    }
  }
}

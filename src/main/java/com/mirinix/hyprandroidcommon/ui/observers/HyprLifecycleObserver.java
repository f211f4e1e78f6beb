/*
 * Cancels registration or authentication flows left running when the app changes lifecycle state,
 * and runs resume-time account work. The ON_START and ON_STOP handlers both first read persisted
 * flags through checkBackgroundFlows, then hand any cancel operation to App's executor service,
 * where HyprUA runs it against the current app profile. Each cancel callback clears all three
 * preference values on success and on failure, so one interrupted flow is cancelled once. On
 * start, a pending-authentication check across web accounts and a feature-flag refresh run only
 * when their string resource overrides are enabled, and Fido2 starts only if a paired machine
 * exists; on stop, Fido2 is stopped.
 */
package com.mirinix.hyprandroidcommon.ui.observers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprInternalAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRemoteDeviceAttemptData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprErrorCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.AuthenticationFailedBackgroundOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.FeaturesBackgroundOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.FeaturesRpAppsBackgroundOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.PendingAuthenticationCheckOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.RegistrationCancelBackgroundOp;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HyprLifecycleObserver extends BaseData implements LifecycleObserver {
  /**
   * Preference keys for the three pieces of background-flow state shared by the lifecycle handlers
   * and the HyprUA callbacks: an authentication-started flag, a registration-started flag, and the
   * registration pin.
   */
  public static final String PREF_BG_SA = "PREFS_BG_SA";
  public static final String PREF_BG_SR = "PREFS_BG_SR";
  /**
   * The pin is stored through the inherited getEncDataUpgradeSp/setEncDataUpgradeSp pair, not
   * through HyprPrefs like the two flags.
   */
  public static final String PREF_BG_REG_PIN = "PREFS_BG_REG_PIN";

  final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onMoveToForeground() {
    final Context appContext = HyprInternalAdapter.getAppContext();
    // Interrupted flows are checked before the foreground flag is set, so a flow begun before the
    // app went to the background is cancelled rather than resumed.
    checkBackgroundFlows(appContext);
    HyprSupportLog.addEntry(appContext, 512L, "onMoveToForeground", this.logTag, 2049L, null);
    App.isShowDebug(appContext, -1L);
    HyprSetup.setIsForeground(true);

    // check for pending authentication when coming to foreground
    final boolean checkForPendingAuthentication = new HyprAppProperties(appContext).isStringResIdOverrideEnabled(appContext, R.string.hypr_check_for_pending_auth_on_app_resume_override);
    if (checkForPendingAuthentication) {
      // Runs on App's executor service rather than inside the lifecycle callback, so the account
      // and network work does not hold up the lifecycle dispatch.
      App.getExecutorService().execute(() -> checkAllAccountsForPendingAuthentication(appContext));
    }

    // refresh all account feature flags when coming to foreground
    final boolean refreshFeatureFlags = new HyprAppProperties(appContext).isStringResIdOverrideEnabled(appContext, R.string.hypr_refresh_feature_flags_on_app_resume_override);
    if (refreshFeatureFlags) {
      App.getExecutorService().execute(() -> refreshFeatureFlags(appContext));
    }

    // start fido2 if available
    if (HyprSetup.getHyprDbAdapter().isFido2PairedMachineAvailable(appContext)) {
      HyprSetup.getHyprFido2(appContext).start(appContext);
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void onMoveToBackground() {
    final Context appContext = HyprInternalAdapter.getAppContext();
    // The same check runs on stop, so a flow left in progress is cancelled whichever transition
    // comes next.
    checkBackgroundFlows(appContext);
    HyprSupportLog.addEntry(appContext, 512L, "onMoveToBackground", this.logTag, 2049L, null);
    App.isShowDebug(appContext, -1L);
    HyprSetup.getHyprFido2(appContext).stop(appContext);
    HyprSetup.setIsForeground(false);
  }

  /**
   * Registration takes priority: it is cancelled only when its flag is set and a pin is stored.
   * For example, reg=true with pin "" and auth=true falls through to the authentication cancel.
   * With neither flag set, nothing is queued. Values are read on the calling thread and captured
   * by the lambdas.
   */
  private void checkBackgroundFlows(Context appContext) {
    final boolean isStartedReg = getStartedReg(appContext);
    final String registerPin = getRegistrationPin(appContext);

    boolean isStartedAuth = getStartedAuth(appContext);
    if (isStartedReg && !registerPin.isEmpty()) {
      App.getExecutorService().execute(() -> cancelRegAfterBackground(appContext, registerPin));
    } else if (isStartedAuth) {
      App.getExecutorService().execute(() -> cancelAuthAfterBackground(appContext));
    }
  }

  /**
   * Sends RegistrationCancelBackgroundOp with the stored pin. If an exception is thrown before
   * performOperation is reached, the catch below leaves the flags set, so the next lifecycle
   * transition tries the cancel again.
   */
  private void cancelRegAfterBackground(final Context appContext, final String registrationPin) {
    try {
      final HyprUA hyprUa = HyprUA.getInstance();

      hyprUa.performOperation(appContext, new HyprUA.HyprUABackgroundCallback() {
            @Override
            public void onSuccess(final Context appContext, final HyprStatusResult hyprStatusResult) {
              App.isShowDebug(appContext, -1);
              // clear the background flags once successful
              setStartedAuth(appContext, false);
              setStartedReg(appContext, false);
              resetRegistrationPin(appContext);
            }

            @Override
            public void onFail(final Context appContext, final HyprStatusResult hyprStatusResult) {
              HyprSupportLog.addEntry(appContext, 1L, "getFlowGotInterruptedBackgroundCallback onFail hyprStatusResult: " + hyprStatusResult, logTag, 67585L, null);
              // clear the background flags upon failure
              setStartedAuth(appContext, false);
              setStartedReg(appContext, false);
              resetRegistrationPin(appContext);
            }
          }, new RegistrationCancelBackgroundOp(registrationPin), HyprSetup.getHyprDataModel(appContext).getAppProfiles().getCurAppProfile());
    } catch (final Exception e) {
      if (App.isShowDebug(appContext, -1)) {
        Log.e(logTag, "cancelRegAfterBackground ignoring exception", e);
      }
    }
  }

  private void cancelAuthAfterBackground(final Context appContext) {
    try {
      final HyprUA hyprUa = HyprUA.getInstance();
      // Describes the interruption as a HYPR_BACKGROUNDED status with the app-backgrounded display
      // string and a TRY_AGAIN resolve action. AuthenticationFailedBackgroundOp then reports it as
      // the reason the authentication failed.
      final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_BACKGROUNDED,
          1000,
          HyprErrorCodes.getString(R.string.hypr_error_display_app_backgrounded),
          114090,
          HyprErrorCodes.getString(R.string.hypr_error_display_app_backgrounded),
          HyprStatusResult.ResolveAction.TRY_AGAIN);

      hyprUa.performOperation(appContext, new HyprUA.HyprUABackgroundCallback() {
            @Override
            public void onSuccess(final Context appContext, final HyprStatusResult hyprStatusResult) {
              App.isShowDebug(appContext, -1);
              // clear the background flags once successful
              setStartedAuth(appContext, false);
              setStartedReg(appContext, false);
              resetRegistrationPin(appContext);
            }

            @Override
            public void onFail(final Context appContext, final HyprStatusResult hyprStatusResult) {
              HyprSupportLog.addEntry(appContext, 1L, "getFlowGotInterruptedBackgroundCallback onFail hyprStatusResult: " + hyprStatusResult, logTag, 67585L, null);
              // clear the background flags upon failure
              setStartedAuth(appContext, false);
              setStartedReg(appContext, false);
              resetRegistrationPin(appContext);
            }
          }, new AuthenticationFailedBackgroundOp(hyprStatusResult), HyprSetup.getHyprDataModel(appContext).getAppProfiles().getCurAppProfile());
    } catch (final Exception e) {
      if (App.isShowDebug(appContext, -1)) {
        Log.e(logTag, "cancelAuthAfterBackground ignoring exception", e);
      }
    }
  }

  /**
   * Gathers the db ids of valid, set-up WebsiteOnly machine profiles whose
   * PENDING_AUTHENTICATION_APP_LAUNCH feature is enabled. It then starts one
   * PendingAuthenticationCheckOp per id, with all of them sharing a single attempt-data object.
   */
  private void checkAllAccountsForPendingAuthentication(final Context appContext) {
    try {
      HyprSupportLog.addEntry(appContext, 512L, "checkAllAccountsForPendingAuthentication", this.logTag, 2049L, null);
      final List<String> machineProfileDbIds = new ArrayList<>();

      for (final HyprMachineProfileData profileData : HyprApp.getDbAdapter().getAllValidAndSetupMachineProfileDatasByType(appContext, HyprRpAppType.WebsiteOnly)) {
        final String machineProfileDbId = profileData.getDbId();
        final boolean result = HyprApp.getDbAdapter().isFeatureEnabledByMachineProfileDbId(appContext, machineProfileDbId, HyprFeatureData.HyprFeatureName.PENDING_AUTHENTICATION_APP_LAUNCH, true);
        if (result) {
          machineProfileDbIds.add(machineProfileDbId);
        }
      }
      if (App.isShowDebug(appContext, -1)) {
        Arrays.toString(machineProfileDbIds.toArray());
      }
      // With no qualifying web accounts, no operation is started and only a support-log entry is
      // written.
      if (machineProfileDbIds.isEmpty()) {
        HyprSupportLog.addEntry(appContext, 1L, "checkPendingAuthenticationForDbIds web account dbId list empty", this.logTag, 67585L, null);
        // no web accounts so we do not need to check further
        return;
      }

      // One shared instance lets every per-account operation and callback see the same
      // attempted-id list and found flag.
      final HyprRemoteDeviceAttemptData data = new HyprRemoteDeviceAttemptData();
      data.setPendingAuthAlreadyFound(false);
      data.setAttemptedDbIds(machineProfileDbIds);

      for (final String webAccountDbId : machineProfileDbIds) {
        App.isShowDebug(appContext, -1);
        // Each account's operation runs under the app profile looked up from its own machine
        // profile db id, not under the current app profile.
        final HyprAppProfile appProfile = (HyprAppProfile) HyprApp.getDbAdapter().getAppProfileByMachineProfileDbId(appContext, webAccountDbId);

        final HyprUA.HyprUABackgroundCallback hyprUAFBackgroundCallback = new HyprUA.HyprUABackgroundCallback() {
              @Override
              public void onSuccess(final Context appContext, final HyprStatusResult hyprStatusResult) {
                // Several accounts can report success, but only the first success sets the shared
                // flag and broadcasts. With three accounts of which two succeed, one broadcast is
                // sent.
                if (!data.isPendingAuthAlreadyFound()) {
                  data.setPendingAuthAlreadyFound(true);
                  // only send the first pending authentication found
                  HyprLifecycleObserver.sendPendingAuthBroadcast(appContext);

                  App.isShowDebug(appContext, -1);
                }

              }

              @Override
              public void onFail(final Context appContext, final HyprStatusResult hyprStatusResult) {
                if (App.isShowDebug(appContext, -1)) {
                  data.isCompleteSynchronized(appContext, webAccountDbId);
                }
              }
            };

        final PendingAuthenticationCheckOp hyprUAFBackgroundOp = new PendingAuthenticationCheckOp(webAccountDbId, data);
        final HyprUA hyprUa = HyprUA.getInstance();
        hyprUa.performOperation(appContext, hyprUAFBackgroundCallback, hyprUAFBackgroundOp, appProfile);
      }
    } catch (final Exception e) {
      if (App.isShowDebug(appContext, -1)) {
        Log.e(logTag, "checkAllAccountsForPendingAuthentication ignoring exception", e);
      }
    }
  }

  /**
   * Builds the pending-authentication payload from HyprPnaData and passes it to
   * HyprInternalAdapter. It returns whether the broadcast was sent, which the caller in this class
   * does not use.
   */
  static boolean sendPendingAuthBroadcast(final Context appContext) {
    // Broadcast the available pending authentication to all interested parties.
    final HyprPnaData pnaData = new HyprPnaData(appContext);
    final boolean isSent = HyprInternalAdapter.sendAuthenticationBroadcast(pnaData.getPendingAuthenticationData(appContext));

    return isSent;
  }

  /**
   * Refreshes feature flags once per distinct relying-party base URL. A profile qualifies only if
   * it and its UAF data are valid, it has set-up machines, it has a valid base domain and a
   * non-empty RP app id, and its negotiated RP version is at least 4.
   */
  private void refreshFeatureFlags(final Context appContext) {
    try {
      HyprSupportLog.addEntry(appContext, 512L, "refreshFeatureFlags", this.logTag, 2049L, null);
      final HyprUA hyprUa = HyprUA.getInstance();
      final List<String> rpUrls = new ArrayList<>();
      for (final HyprAppProfile appProfile : ((HyprSetup.getHyprDataModel(appContext).getAppProfiles()).getAppProfiles())) {
        if (appProfile.isValid()
            && appProfile.hasValidRpTypeWithSetupMachines()
            && appProfile.getUafFidoData().isValid()
            && appProfile.getUafFidoData().isValidBaseDomainUrl(appContext)
            && !TextUtils.isEmpty(appProfile.getUafFidoData().getRpAppId())
            && !rpUrls.contains(appProfile.getUafFidoData().getBaseDomainUrlNoChecks())
            && appProfile.getNegotiatedRpVersion(appContext) >= 4) {
          final String rpUrl = appProfile.getUafFidoData().getBaseDomainUrlNoChecks();
          rpUrls.add(rpUrl);
        }
      }
      if (rpUrls.size() <= 0) {
        HyprSupportLog.addEntry(appContext, 1L, "refreshFeatureFlags rpUrls list empty", this.logTag, 67585L, null);
        return;
      }
      for (final String rpUrl : rpUrls) {
        App.isDebug();
        // All RP app ids for the URL go into one FeaturesRpAppsBackgroundOp. The profile for the
        // first id is the one the operation runs under. Because the outer try wraps the loop, any
        // exception here skips every remaining URL.
        final List<String> rpAppIds = (HyprSetup.getHyprDataModel(appContext).getAppProfiles()).getRpAppIdsByRpUrl(appContext, rpUrl);
        final HyprAppProfile appProfile = (HyprSetup.getHyprDataModel(appContext).getAppProfiles()).getAppProfileByUrlAndAppId(rpUrl, rpAppIds.get(0));
        hyprUa.performOperation(appContext, new HyprUA.HyprUABackgroundCallback() {
              // Per-callback state: each URL gets its own callback instance, so each URL gets its
              // own single retry.
              private boolean fallbackSent = false;

              @Override
              public void onSuccess(final Context appContext, final HyprStatusResult hyprStatusResult) {
                if (App.isShowDebug(appContext, -1)) {
                  appProfile.getUafFidoData().getBaseDomainUrlNoChecks();
                  appProfile.getAppProfileName();
                }
              }

              @Override
              public void onFail(final Context appContext, final HyprStatusResult hyprStatusResult) {
                if (App.isShowDebug(appContext, -1)) {
                  appProfile.getUafFidoData().getBaseDomainUrlNoChecks();
                  appProfile.getAppProfileName();
                }
                // retry once with the general features operation
                if (!fallbackSent) {
                  fallbackSent = true;
                  final FeaturesBackgroundOp hyprUAFBackgroundOp = new FeaturesBackgroundOp();
                  hyprUa.performOperation(appContext, this, hyprUAFBackgroundOp, appProfile);
                }
              }
            }, new FeaturesRpAppsBackgroundOp(rpAppIds), appProfile);
      }
    } catch (final Exception e) {
      if (App.isShowDebug(appContext, -1)) {
        Log.e(logTag, "refreshFeatureFlags ignoring exception", e);
      }
    }
  }

  /**
   * Both flags default to false when the preference has never been written.
   */
  protected boolean getStartedAuth(final Context appContext) {
    return HyprPrefs.getSettingsParam(appContext, PREF_BG_SA, false);
  }

  protected boolean getStartedReg(final Context appContext) {
    return HyprPrefs.getSettingsParam(appContext, PREF_BG_SR, false);
  }

  protected void setStartedAuth(final Context appContext, final boolean startedAuth) {
    HyprPrefs.setSettingsParam(appContext, PREF_BG_SA, startedAuth);
  }

  protected void setStartedReg(final Context appContext, final boolean startedReg) {
    HyprPrefs.setSettingsParam(appContext, PREF_BG_SR, startedReg);
  }

  /**
   * Returns "" when no pin is stored or the read throws. checkBackgroundFlows treats "" as no
   * registration to cancel.
   */
  protected String getRegistrationPin(final Context appContext) {
    String pin = "";
    try {
      pin = getEncDataUpgradeSp(appContext, PREF_BG_REG_PIN, "");
    } catch (final Exception e) {
      if (App.isShowRelease(appContext, -1)) {
        Log.e(getLogTag(), "get Background pin exception", e);
      }
    }
    return pin;
  }

  /**
   * Writes an empty pin instead of removing the key, so later reads return "" and registration is
   * not cancelled again.
   */
  protected void resetRegistrationPin(final Context appContext) {
    try {
      final String pin = "";
      setEncDataUpgradeSp(appContext, PREF_BG_REG_PIN, pin);
    } catch (final Exception e) {
      if (App.isShowRelease(appContext, -1)) {
        Log.e(getLogTag(), "reset Background pin exception", e);
      }
    }
  }
}

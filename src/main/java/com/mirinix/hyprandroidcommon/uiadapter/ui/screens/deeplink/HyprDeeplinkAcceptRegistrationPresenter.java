/*
 * Handles the user's answer on the deep-link registration confirmation screen. onOk records a
 * FINISH_UI_DEEPLINK_CONF timestamp, writes the show-deeplink-accept flag on the current session,
 * and then moves on to out-of-band device setup. onCancel removes the magic link profile, clears
 * two session flags and the API session's URI data, then finishes the activity. Any HyprException
 * is logged through HyprSupportLog and not rethrown, so neither path ends in an exception.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.deeplink;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.acceptauthentication.HyprAcceptAuthenticationPresenter;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public class HyprDeeplinkAcceptRegistrationPresenter extends HyprAcceptAuthenticationPresenter {
    // Call counters; the parity of each step selects a branch.
    private static int counterB = 1;
    private static int counterA = 0;
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * The view is passed to the accept-authentication base presenter, which holds it.
     */
    public HyprDeeplinkAcceptRegistrationPresenter(HyprBaseScreenView baseScreenView) {
        super(baseScreenView);
    }

    /*****************************************************************/
    /***************** INHERITED METHODS *****************************/
    /*****************************************************************/

    @Override
    public void onOk(HyprBaseActivity context) {
        int step = counterA + 97;
        counterB = step % 128;
        boolean even = step % 2 == 0;
        // The timestamp and the flag write share one try block. If the data model chain throws,
        // the timestamp is already recorded, the flag is left as it was, and the setup step below
        // still runs.
        try {
            if (even) {
                HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_UI_DEEPLINK_CONF, 16777216L, null, this.logTag, "Finished Deeplink UI Conf", "");
                HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setShowDeeplinkAccept(true);
            } else {
                HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.FINISH_UI_DEEPLINK_CONF, 16777216L, null, this.logTag, "Finished Deeplink UI Conf", "");
                HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setShowDeeplinkAccept(false);
            }
        }
        catch (HyprException hyprException) {
            HyprSupportLog.addEntry(context, 1L, "onOk hyprException: " + hyprException.toString(), this.logTag, 67585L, hyprException);
        }
        // When initial license setup is required, the flow goes to the setup progress screen and
        // stops there. Otherwise it adds the out-of-band device setup directly.
        if (HyprSetup.getHyprActionAdapter().isInitialLicenseSetupRequired(context)) {
            HyprSetup.getHyprActionAdapter().onOobDeviceSetupProgress(context);
            return;
        }
        try {
            HyprSetup.getHyprActionAdapter().onAddOobDeviceSetup(context);
            int step2 = counterA + 103;
            counterB = step2 % 128;
            int parity = step2 % 2;
        }
        catch (HyprException hyprException) {
            // A failure while adding the device setup is logged with the same level and value as
            // the failure above, and then the method returns.
            HyprSupportLog.addEntry(context, 1L, "onOk hyprException: " + hyprException.toString(), this.logTag, 67585L, hyprException);
            return;
        }
    }

    @Override
    public void onCancel(HyprBaseActivity context) {
        int step = counterA + 49;
        counterB = step % 128;
        boolean odd = step % 2 != 0;
        try {
            // The profile is deleted first. If that or any later step throws, the remaining resets
            // are skipped, but the catch still finishes the activity.
            HyprSetup.getHyprDataModel(context).getAppProfiles().deleteMagicLinkProfile(context);
            HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setShowDeeplinkAccept(false);
            HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobPushAuthorizationStarted(false);
            // Clears the stored URI data of the API session, which is separate from the per-user
            // session data reset above.
            HyprSetup.getHyprDataModel(context).getHyprApiSessionData().resetUriData();
        }
        catch (HyprException hyprException) {
            HyprSupportLog.addEntry(context, 1L, "onCancel hyprException: " + hyprException.toString(), this.logTag, 67585L, hyprException);
            // The activity is finished on the failure path as well, so cancelling always closes
            // the screen.
            context.finish();
            return;
        }
        int step2 = counterA + 101;
        counterB = step2 % 128;
        int parity = step2 % 2 == 0 ? 0 : 1;
        context.finish();
    }
}

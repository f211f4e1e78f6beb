/*
 * Handles the user's answer on the push-notification accept screen. A "Yes" records a finishing
 * timestamp and puts a small-spinner progress fragment into the login activity container, which
 * carries the flow on. A "No" clears the current session's push-authorization flag and asks the
 * user-agent operation to cancel authentication; the cancel callback then finishes the activity,
 * whether the cancel succeeds or fails. If reaching the session data or starting the cancel
 * throws, the error is logged and the activity is finished at once, so the screen closes on that
 * path too.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction.HyprAcceptTransactionPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public class HyprPushNotificationAcceptTransactionPresenter extends HyprAcceptTransactionPresenter {
    final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    public HyprPushNotificationAcceptTransactionPresenter(HyprBaseScreenView hyprView) {
        super(hyprView);
    }

    /**
     * User pressed "Yes" label button
     *
     * @param pBActivity BaseActivity context
     */
    @Override
    public void onOk(final HyprBaseActivity pBActivity) {
        // Pairs with the SHOW_UI_PUSH_AUTH_CONF timestamp that the accept fragment adds in
        // onResume, using the same type argument and log tag scheme.
        HyprPerf.getInstance().addTimestamp(pBActivity, HyprTimestampType.FINISH_UI_PUSH_AUTH_CONF, 16777216L, null, logTag, "Finished Push UI Conf", "");

        // Shows the push notification progress fragment in the login activity container.
        HyprSetup.getHyprActionAdapter().addFragmentUniqueByResId(pBActivity, R.id.fragment_login_activity,
                HyprPushNotificationProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_SMALL, "", "", "", true, false)));
    }

    /**
     * User pressed "No" label button.
     * Calls Hypr Core performAuthenticationCancel command.
     * @param pBActivity BaseActivity context
     */
    @Override
    public void onCancel(HyprBaseActivity pBActivity) {
        try {
            // Each link of this chain must resolve to a current app profile, user profile and
            // session; a failure anywhere lands in the catch below.
            HyprSessionData lSessionData = HyprSetup.getHyprDataModel(pBActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
            // The flag is cleared before the cancel is sent, so the session is no longer marked as
            // push-authorizing even if the cancel later fails.
            lSessionData.setOobPushAuthorizationStarted(false);

            // The activity is not finished here; the callback finishes it once the cancel reports
            // back.
            HyprUserAgentOperation.getInstance().performAuthenticationCancel(pBActivity, createCancelCallback());

        } catch (Exception e) {
            // The catch covers both the session lookup and the cancel call, so the screen still
            // closes when either throws.
            HyprSupportLog.addEntry(pBActivity, 1L, "onCancel exception: " + e.toString(), logTag, 67585L, e);
            finishActivity(pBActivity);
        }
    }

    /**
     * Creates a getVersionedCancelCallback
     * @return HyprOperationCallback return object
     */
    private HyprUserAgentOperation.HyprOperationCallback createCancelCallback() {
        // Both outcomes end in finishActivity; a failure logs the returned status first.
        HyprUserAgentOperation.HyprOperationCallback lCb = new HyprUserAgentOperation.HyprOperationCallback() {
            @Override
            public void onSuccess(HyprBaseActivity activity) {
                App.isShowDebug(activity, -1L);
                finishActivity(activity);
            }

            @Override
            public void onFail(HyprBaseActivity pActivity, HyprStatusResult pHyprStatusResult) {
                HyprSupportLog.addEntry(pActivity, 1L, "getVersionedCancelCallback onFail hyprStatusResult: " + pHyprStatusResult.toString(), logTag, 67585L, null);
                finishActivity(pActivity);
            }
        };
        return lCb;
    }

    // Static helper methods.

    /**
     * Finishes the activity specified.
     * @param pBActivity base activity
     */
    static void finishActivity(HyprBaseActivity pBActivity) {
        pBActivity.finish();
    }

}

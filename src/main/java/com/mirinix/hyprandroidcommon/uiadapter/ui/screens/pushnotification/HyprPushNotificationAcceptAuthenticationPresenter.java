/*
 * Presenter behind the push-notification accept screen. onOk records a FINISH_UI_PUSH_AUTH_CONF
 * mark and puts a HyprPushNotificationProgressFragment with a small spinner into the login
 * container. onCancel writes the push-authorization-started flag on the current session data, then
 * asks HyprUserAgentOperation to cancel with a callback from createCancelCallback. Every outcome
 * ends in finishActivity: callback success, callback failure, and any exception while walking the
 * data model or starting the cancel, which is logged first.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.acceptauthentication.HyprAcceptAuthenticationPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public class HyprPushNotificationAcceptAuthenticationPresenter extends HyprAcceptAuthenticationPresenter {
    private static int sequence = 1;
    private static int lastSequence;
    // Counters used by the cancel callback
    private static int callbackSequence = 1;
    private static int callbackLastSequence;
    /**
     * Same "HYPR_CM_" plus class-name form as the fragment's tag, used as the log source for
     * timing and support-log entries.
     */
    private final String tag = new StringBuilder("HYPR_CM_").append(getClass().getSimpleName()).toString();

    /**
     * Static accessor the anonymous callback uses to reach the tag through the presenter it
     * captured.
     */
    static String tagOf(HyprPushNotificationAcceptAuthenticationPresenter presenter) {
        int i = lastSequence + 1;
        sequence = i % 128;
        int i2 = i % 2;
        String s = presenter.tag;
        int i3 = lastSequence + 25;
        sequence = i3 % 128;
        int i4 = i3 % 2;
        return s;
    }

    public HyprPushNotificationAcceptAuthenticationPresenter(HyprBaseScreenView screenView) {
        super(screenView);
    }

    /**
     * The timing mark is recorded before the fragment swap, so it measures up to the user's
     * confirmation. The three empty strings and two flags go to the progress data as they stand.
     */
    public void onOk(HyprBaseActivity currentActivity) {
        HyprPerf.getInstance().addTimestamp(currentActivity, HyprTimestampType.FINISH_UI_PUSH_AUTH_CONF, 16777216L, null, this.tag, "Finished Push UI Conf", "");
        HyprSetup.getHyprActionAdapter().addFragmentUniqueByResId(currentActivity, R.id.fragment_login_activity, HyprPushNotificationProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_SMALL, "", "", "", true, false)));
        int i = sequence + 91;
        lastSequence = i % 128;
        int i2 = i % 2;
    }

    /**
     * The chain from the data model down to the current session data runs inside the try. A null
     * at any link becomes a NullPointerException that lands in the catch block below.
     */
    public void onCancel(HyprBaseActivity currentActivity) {
        int i = lastSequence + 79;
        sequence = i % 128;
        boolean z = i % 2 == 0;
        try {
            HyprUserAgentOperation instance;
            if (z) {
                HyprSetup.getHyprDataModel(currentActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobPushAuthorizationStarted(true);
                instance = HyprUserAgentOperation.getInstance();
            } else {
                HyprSetup.getHyprDataModel(currentActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobPushAuthorizationStarted(false);
                instance = HyprUserAgentOperation.getInstance();
            }
            instance.performAuthenticationCancel(currentActivity, createCancelCallback());
        } catch (Exception e) {
            HyprSupportLog.addEntry(currentActivity, 1L, new StringBuilder("onCancel exception: ").append(e.toString()).toString(), this.tag, 67585L, e);
            finishActivity(currentActivity);
        }
    }

    /**
     * Builds the completion handler for performAuthenticationCancel. Both of its branches finish
     * the activity they are handed, not the one onCancel received.
     */
    private HyprUserAgentOperation.HyprOperationCallback createCancelCallback() {
        final HyprPushNotificationAcceptAuthenticationPresenter presenter = this;
        HyprUserAgentOperation.HyprOperationCallback callback = new HyprUserAgentOperation.HyprOperationCallback() {
            @Override
            public final void onSuccess(HyprBaseActivity activity) {
                // The debug branch reads the tag and does nothing more with it. The activity is
                // finished whether or not debug is on.
                if (App.isShowDebug(activity, -1L)) {
                    int i2 = callbackSequence + 45;
                    callbackLastSequence = i2 % 128;
                    int i3 = i2 % 2;
                    tagOf(presenter);
                    int i4 = callbackLastSequence + 23;
                    callbackSequence = i4 % 128;
                    int i5 = i4 % 2;
                }
                finishActivity(activity);
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult result) {
                // Logs the failing status before finishing. A null result would throw here before
                // finishActivity runs.
                HyprSupportLog.addEntry(activity, 1L, new StringBuilder("getVersionedCancelCallback onFail hyprStatusResult: ").append(result.toString()).toString(), tagOf(presenter), 67585L, null);
                finishActivity(activity);
                int i2 = callbackLastSequence + 37;
                callbackSequence = i2 % 128;
                int i3 = i2 % 2;
            }
        };
        int i = sequence + 9;
        lastSequence = i % 128;
        int i2 = i % 2;
        return callback;
    }

    /**
     * Static so the callback can close the screen without holding an instance. A null activity
     * throws NullPointerException at finish.
     */
    static void finishActivity(HyprBaseActivity activity) {
        boolean z;
        int i = sequence + 5;
        lastSequence = i % 128;
        if (i % 2 != 0) {
            z = true;
        } else {
            z = false;
        }
        activity.finish();
        if (z) {
            try {
                Object obj = null;
                obj.hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = lastSequence + 93;
        sequence = i2 % 128;
        if (i2 % 2 == 0) {
            z = true;
        }
        try {
            if (z) {
                Object obj = null;
                obj.hashCode();
            }
        } catch (Throwable th2) {
            throw th2;
        }
    }
}

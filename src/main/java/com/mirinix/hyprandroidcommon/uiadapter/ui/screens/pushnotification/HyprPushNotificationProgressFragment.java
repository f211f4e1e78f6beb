/*
 * Shows the progress spinner opened after the user accepts a push request and hands its work to a
 * presenter. The arguments bundle holds the progress data under the "FragmentDataState" key. On
 * each resume the fragment reuses or creates one presenter and registers it with the base class
 * before the base resume runs. It then calls presenter.onResume with the user-agent operation
 * singleton, but only while attached to a base activity. A back press only clears the session's
 * push-authorization flag and logs any failure to reach the session.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification;

import android.os.Bundle;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;

public class HyprPushNotificationProgressFragment extends HyprProgressFragment implements HyprProgressView {
    private HyprPushNotificationProgressPresenter presenter;
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    public static HyprPushNotificationProgressFragment newInstance(final HyprProgressFragmentData pFragmentDataState) {
        Bundle lArgs = new Bundle();

        // Add arguments so the pFragmentData Data object is preserved by the bundle.
        lArgs.putSerializable("FragmentDataState", pFragmentDataState);

        HyprPushNotificationProgressFragment lFrag = new HyprPushNotificationProgressFragment();
        lFrag.setArguments(lArgs);  // for fragment argument bundling
        return lFrag;
    }

    /**
     * Returns the tag name for logging purpose
     */
    @Override
    public String getTagName() {
        String lreturnValue = getClass().getSimpleName();
        return lreturnValue;
    }

    @Override
    public void onResume() {
        // The presenter is created lazily on the first resume and kept, so later resumes reuse the
        // same instance.
        if (presenter == null) {
            presenter = new HyprPushNotificationProgressPresenter(this);
        }
        // The presenter is registered before super.onResume, so the base resume sees it.
        super.setPresenter(presenter);
        super.onResume();
        HyprBaseActivity lBActivity = getBaseActivity();
        // When there is no base activity, the presenter's onResume is skipped for this resume.
        if (lBActivity != null) {
            // Call the presenter to handle other tasks for this Fragment.
            presenter.onResume(lBActivity, HyprUserAgentOperation.getInstance());
        }
    }

    /**
     * Called when the back key pressed.
     */
    @Override
    public void onBackPressed() {
        HyprBaseActivity lbActivity = getBaseActivity();
        if (lbActivity == null) {
            return;
        }
        App.isShowDebug(lbActivity, -1L);
        try {
            // Unlike the accept screen's cancel, this neither sends a cancel nor finishes the
            // activity.
            HyprSetup.getHyprDataModel(lbActivity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                    .getRemoteDeviceDatas().getCurSessionData().setOobPushAuthorizationStarted(false);
        } catch (HyprException pException) {
            // The exception is only written to the Android log when this release-logging check
            // passes; otherwise it is dropped.
            if (App.isShowRelease(lbActivity, 66561L)) {
                Log.e(logTag, "onBackPressed exception", pException);
            }
        }
    }
}

package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification;

import android.os.Bundle;
import android.view.View;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction.HyprAcceptTransactionFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

/**
 * Accept-transaction screen for a push notification. It installs the push-specific presenter on
 * each resume.
 */
public class HyprPushNotificationAcceptTransactionFragment extends HyprAcceptTransactionFragment {
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    public static HyprPushNotificationAcceptTransactionFragment newInstance(BaseFragmentData pFragmentDataState) {
        Bundle lArgs = new Bundle();
        lArgs.putSerializable("FragmentDataState", pFragmentDataState);
        HyprPushNotificationAcceptTransactionFragment lFrag = new HyprPushNotificationAcceptTransactionFragment();
        lFrag.setArguments(lArgs);
        return lFrag;
    }

    /**
     * Called immediately after onCreateView has returned, but before any saved state has been restored in to the view.
     * This is called after onCreateView and before onViewStateRestored(Bundle).
     *
     * @param pView The View returned by onCreateView(LayoutInflater, ViewGroup, Bundle).
     * @param pSavedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View pView, Bundle pSavedInstanceState) {
        // Runs before the superclass call, so whatever restoreBundle sets is already in place when
        // the parent's onViewCreated runs.
        restoreBundle(pSavedInstanceState);
        super.onViewCreated(pView, pSavedInstanceState);
    }

    /**
     * Returns the tag name for logging purpose
     *
     * @return plugin tag name
     */
    @Override
    public String getTagName() {
        return getClass().getSimpleName();
    }

    /**
     * Called when the Fragment is visible to the user.
     * This is generally tied to android.app.Activity#onResume() of the containing Activity's lifecycle.
     */
    @Override
    public void onResume() {
        // A fresh presenter is set on every resume, before super.onResume(), so the parent resumes
        // with the push presenter and not an earlier one.
        setPresenter(new HyprPushNotificationAcceptTransactionPresenter(this));
        super.onResume();
        HyprBaseActivity lBActivity = getBaseActivity();
        // The timestamp is only recorded while the fragment is attached to a base activity.
        if (lBActivity != null) {
            HyprPerf.getInstance().addTimestamp(lBActivity, HyprTimestampType.SHOW_UI_PUSH_AUTH_CONF, 16777216L, null, logTag, "Show Push UI Conf", "");
        }
    }

    /**
     *Called when the back key pressed.
     */
    @Override
    public void onBackPressed() {
        HyprBaseActivity lBActivity = getBaseActivity();
        if (lBActivity != null) {
            App.isShowDebug(lBActivity, -1L);
            // Before the first onResume no presenter exists, and back then does nothing further.
            if (mPresenter == null) {
                return;
            }
            // Back counts as the user declining. It goes through the same cancel path as the No
            // button.
            mPresenter.onCancel(lBActivity);
        }
    }
}

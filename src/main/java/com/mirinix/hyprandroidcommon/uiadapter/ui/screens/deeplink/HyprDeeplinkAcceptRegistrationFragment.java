/*
 * Confirmation screen for a deep-link registration, built on the accept-authentication fragment
 * but with its own layout. newInstance stores the screen data in the arguments. onViewCreated
 * restores saved state before the base view setup runs. onResume creates the presenter once, then
 * records a SHOW_UI_DEEPLINK_CONF timestamp. A back press sends the cancel to the presenter, whose
 * onCancel also finishes the activity. The static counters are shared by all instances and change
 * on every call.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.deeplink;

import android.os.Bundle;
import android.view.View;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.acceptauthentication.HyprAcceptAuthenticationFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public class HyprDeeplinkAcceptRegistrationFragment extends HyprAcceptAuthenticationFragment {
    // Call counters; the parity of each step selects a branch, some of which fail on purpose.
    private static int counterB = 1;
    private static int counterA = 0;
    /**
     * Prefixed per runtime class; this tag is also passed to HyprPerf so the timestamps can be
     * traced to this screen.
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * Any BaseFragmentData is accepted and stored under "FragmentDataState", so the arguments can
     * carry it across re-creation.
     */
    public static HyprDeeplinkAcceptRegistrationFragment newInstance(BaseFragmentData baseFragmentData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentDataState", baseFragmentData);
        HyprDeeplinkAcceptRegistrationFragment fragment = new HyprDeeplinkAcceptRegistrationFragment();
        int step = counterA + 103;
        counterB = step % 128;
        if (step % 2 != 0) {
            fragment.setArguments(bundle);
        } else {
            fragment.setArguments(bundle);
            int quotient = 99 / 0;
        }
        return fragment;
    }

    /*****************************************************************/
    /***************** INHERITED METHODS *****************************/
    /*****************************************************************/

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        int step = counterB + 15;
        counterA = step % 128;
        boolean even = step % 2 == 0;
        // Saved state is restored before super.onViewCreated, so the base class builds the view
        // after the restore has run. On first creation Android passes a null bundle here.
        this.restoreBundle(bundle);
        if (even) {
            super.onViewCreated(view, bundle);
        } else {
            super.onViewCreated(view, bundle);
            Object[] nullArray = (Object[])null;
            int length = nullArray.length;
        }
    }

    @Override
    public String getTagName() {
        int step = counterB + 107;
        counterA = step % 128;
        int parity = step % 2;
        // Both branches below return this same simple class name.
        String tagName = this.getClass().getSimpleName();
        int step2 = counterB + 45;
        counterA = step2 % 128;
        boolean even = step2 % 2 == 0;
        if (even) {
            return tagName;
        }
        int quotient = 98 / 0;
        return tagName;
    }

    @Override
    public int getFragmentLayout() {
        int step = counterB + 85;
        counterA = step % 128;
        int layout;
        if (step % 2 != 0) {
            // Supplies the deep-link layout in place of the layout of the accept-authentication
            // parent.
            layout = R.layout.hypr_common_fragment_accept_deeplink;
            int length = ((Object[]) null).length;
        } else {
            layout = R.layout.hypr_common_fragment_accept_deeplink;
        }
        return layout;
    }

    @Override
    public void onResume() {
        int step = counterA + 91;
        counterB = step % 128;
        int parity = step % 2;
        HyprBaseActivity baseActivity = this.getBaseActivity();
        // A presenter is made only when none is set, so later resumes reuse the same presenter and
        // keep its state.
        if (this.mPresenter == null) {
            if (baseActivity != null) {
                int step2 = counterB + 69;
                counterA = step2 % 128;
                int parity2 = step2 % 2;
                App.isShowDebug(baseActivity, -1L);
            }
            // The fragment passes itself as the screen view that the presenter drives.
            this.setPresenter(new HyprDeeplinkAcceptRegistrationPresenter(this));
            int step3 = counterB + 109;
            counterA = step3 % 128;
            int parity3 = step3 % 2;
        }
        // The base resume runs only after a presenter is in place, whether it was just created or
        // already existed.
        super.onResume();
        if (baseActivity != null) {
            int step4 = counterB + 11;
            counterA = step4 % 128;
            if (step4 % 2 != 0) {
                // The timestamp is recorded only when an activity is attached, because HyprPerf
                // takes the activity as its context.
                HyprPerf.getInstance().addTimestamp(baseActivity, HyprTimestampType.SHOW_UI_DEEPLINK_CONF, 16777216L, null, this.logTag, "Show Deeplink UI Conf", "");
                int quotient = 12 / 0;
            } else {
                HyprPerf.getInstance().addTimestamp(baseActivity, HyprTimestampType.SHOW_UI_DEEPLINK_CONF, 16777216L, null, this.logTag, "Show Deeplink UI Conf", "");
            }
        }
    }

    /**
     * Stores the presenter in the inherited mPresenter field. The parameter type limits callers
     * here to the deep-link presenter.
     */
    protected void setPresenter(HyprDeeplinkAcceptRegistrationPresenter hyprDeeplinkAcceptRegistrationPresenter) {
        int step = counterB + 91;
        counterA = step % 128;
        int parity = step % 2;
        this.mPresenter = hyprDeeplinkAcceptRegistrationPresenter;
        int step2 = counterA + 107;
        counterB = step2 % 128;
        if (step2 % 2 != 0) {
            return;
        }
        Object[] nullArray = (Object[])null;
        int length = nullArray.length;
    }

    @Override
    public void onBackPressed() {
        int step = counterB + 1;
        counterA = step % 128;
        int parity = step % 2;
        HyprBaseActivity baseActivity = this.getBaseActivity();
        if (baseActivity != null) {
            int step2 = counterB + 21;
            counterA = step2 % 128;
            int parity2 = step2 % 2;
            App.isShowDebug(baseActivity, -1L);
            // With no presenter, nothing is cancelled and the activity stays open. With a
            // presenter, onCancel clears the session state and finishes the activity.
            if (this.mPresenter != null) {
                int step3 = counterB + 77;
                counterA = step3 % 128;
                if (step3 % 2 == 0) {
                    this.mPresenter.onCancel(baseActivity);
                } else {
                    this.mPresenter.onCancel(baseActivity);
                    int quotient = 16 / 0;
                }
            }
        }
        int step4 = counterB + 85;
        counterA = step4 % 128;
        if (step4 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }
}

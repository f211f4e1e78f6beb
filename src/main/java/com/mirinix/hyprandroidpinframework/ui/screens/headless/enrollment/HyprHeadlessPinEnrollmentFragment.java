/*
 * Runs PIN enrollment without a layout of its own: the fragment only records a show timestamp and
 * hands out a presenter bound to the hosting PIN activity. The presenter is created on first
 * request and kept in a field, and the activity is attached to it lazily, so callers should get it
 * through getPinEnrollmentPresenter rather than the field.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.headless.enrollment;

import android.os.Bundle;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

public class HyprHeadlessPinEnrollmentFragment extends HyprBaseFragment  {

    private HyprHeadlessPinEnrollmentPresenter presenter;
    private final String logTag = "HYPR_PI_" + getClass().getSimpleName();

    public static HyprHeadlessPinEnrollmentFragment newInstance(HyprPersonaExtraData data) {
        Bundle args = new Bundle();

        args.putSerializable("FragmentDataState", data);
        HyprHeadlessPinEnrollmentFragment fragmentBase = new HyprHeadlessPinEnrollmentFragment();
        fragmentBase.setArguments(args);

        return fragmentBase;
    }

    @Override
    public String getTagName() {
        return getClass().getSimpleName();
    }

    @Override
    public int getFragmentLayout() {
        // Zero is returned in place of a layout resource id.
        return 0;
    }

    @Override
    public void onResume(){
        super.onResume();
        // The base activity must implement HyprPinActivityInterface or this cast throws. Both the
        // activity and the base activity it reports are null-checked before the timestamp is
        // recorded.
        HyprPinActivityInterface activity = (HyprPinActivityInterface) getBaseActivity();
        if(activity!=null){
            HyprBaseActivity baseActivity = activity.getBaseActivity();
            if(baseActivity!=null)
                HyprPerf.getInstance().addTimestamp(baseActivity, HyprTimestampType.SHOW_UI_PIN_REG, 16777216L, null, logTag, "Show UI Headless PIN", "");
        }
    }

    protected HyprHeadlessPinEnrollmentPresenter getPinEnrollmentPresenter(){
        // Only one presenter is made per fragment instance, and later calls reuse it.
        if(presenter == null){
            presenter = new HyprHeadlessPinEnrollmentPresenter();
        }
        // The activity is handed to the presenter while it has none, and only with an activity
        // attached.
        if(presenter.isActivityNull()) {
            HyprPinActivityInterface activity = (HyprPinActivityInterface) getBaseActivity();
            if (activity != null) {
                presenter.setActivity(activity);
            }
        }
        return presenter;
    }

    /**
     * Interface to handle result from listener.
     */
    public interface HeadlessPinEnrollmentCallback {
        /**
         * Receives the outcome of a PIN submission as a single flag.
         */
        void onPinSubmitted(boolean ok);
    }
}

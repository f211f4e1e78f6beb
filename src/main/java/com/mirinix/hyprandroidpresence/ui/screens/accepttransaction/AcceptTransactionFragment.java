/*
 * Builds the presence confirmation screen for a transaction request, with the same flow as the
 * authentication screen. A factory stores the screen state in the arguments, and each resume
 * installs a new AcceptTransactionPresenter. When a base activity is present, resume also logs a
 * show-UI performance timestamp, which the presenter's finish timestamp later pairs with.
 */
package com.mirinix.hyprandroidpresence.ui.screens.accepttransaction;

import android.os.Bundle;
import android.view.View;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction.HyprAcceptTransactionFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public class AcceptTransactionFragment extends HyprAcceptTransactionFragment implements HyprBaseScreenView {

    /**
     * The tag is derived from the runtime class name, so a subclass gets its own tag.
     */
    private final String perfTag = "HYPR_PA_" + this.getClass().getSimpleName();

    public static AcceptTransactionFragment newInstance(BaseFragmentData state) {

        Bundle args = new Bundle();
        // The state is held in the arguments so it survives fragment re-creation, which makes it
        // subject to Serializable rules.
        args.putSerializable("FragmentDataState", state);

        AcceptTransactionFragment fragment = new AcceptTransactionFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // State is restored first so the superclass view setup runs against it.
        restoreBundle(savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getTagName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        // The presenter is replaced on each resume and set before super.onResume so the base
        // resume can use it.
        setPresenter(new AcceptTransactionPresenter(this));
        super.onResume();

        HyprBaseActivity activity = getBaseActivity();

        // The timestamp needs an activity, so none is logged when getBaseActivity returns null.
        if (activity != null) {
            // Performance timestamp for showing the confirmation UI
            HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.SHOW_UI_PRESENCE_CONF, 16777216L, null, perfTag, "Show UI Conf", "");
        }
    }
}

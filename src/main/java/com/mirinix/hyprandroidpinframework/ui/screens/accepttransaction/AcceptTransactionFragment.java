/*
 * Shows the transaction confirmation screen of the PIN flow on top of the shared
 * accept-transaction fragment. Each resume installs an AcceptTransactionPresenter, whose onOk
 * moves on to PIN verification, and records the same show timestamp as the authentication screen.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.accepttransaction;

import android.os.Bundle;
import android.view.View;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction.HyprAcceptTransactionFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public class AcceptTransactionFragment extends HyprAcceptTransactionFragment implements HyprBaseScreenView
{
    private final String logTag = "HYPR_PI_" + getClass().getSimpleName();

    @SuppressWarnings({"UnnecessaryLocalVariable"})
    public static AcceptTransactionFragment newInstance(BaseFragmentData data){
        Bundle args = new Bundle();
        // The data is kept in the arguments under FragmentDataState, the same key the
        // authentication screen uses, so it comes back when Android recreates the fragment.
        args.putSerializable("FragmentDataState", data);
        AcceptTransactionFragment acceptTransactionFragment = new AcceptTransactionFragment();
        acceptTransactionFragment.setArguments(args);
        return acceptTransactionFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        // Saved state is restored first, then the superclass sets up the view.
        restoreBundle(savedInstanceState);
        super.onViewCreated(view,savedInstanceState);
    }

    @Override
    public String getTagName(){
        return getClass().getSimpleName();
    }

    @Override
    public void onResume(){
        // The presenter is set before super.onResume so that the superclass's resume work sees
        // this resume's presenter.
        setPresenter(new AcceptTransactionPresenter(this));
        super.onResume();
        HyprBaseActivity activity =getBaseActivity();
        if (activity!=null) HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.SHOW_UI_PIN_CONF, 16777216L, null, logTag, "Show UI Conf", "");
    }
}

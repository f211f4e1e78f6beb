/*
 * Shows the authentication confirmation screen of the PIN flow on top of the shared
 * accept-authentication fragment. It pairs the screen with AcceptAuthenticationPresenter, whose
 * onOk hands over to PIN verification, and times the screen's display with HyprPerf.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.acceptauthentication;

import android.os.Bundle;
import android.view.View;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.acceptauthentication.HyprAcceptAuthenticationFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public class AcceptAuthenticationFragment extends HyprAcceptAuthenticationFragment implements HyprBaseScreenView
{
    private final String logTag = "HYPR_PI_" + getClass().getSimpleName();

    public static AcceptAuthenticationFragment newInstance(BaseFragmentData data)
    {
        Bundle args = new Bundle();

        // The data is stored in the arguments under FragmentDataState so that it survives when
        // Android recreates the fragment.
        args.putSerializable("FragmentDataState", data);
        AcceptAuthenticationFragment fragmentBase = new AcceptAuthenticationFragment();
        fragmentBase.setArguments(args);

        return fragmentBase;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        // Saved state is restored before the superclass sets up the view.
        restoreBundle(savedInstanceState);
        super.onViewCreated(view,savedInstanceState);
    }

    @Override
    public String getTagName(){
        return getClass().getSimpleName();
    }

    @Override
    public void onResume(){
        // A fresh presenter is set on each resume, before super.onResume runs. The timestamp below
        // is skipped when no activity is attached.
        setPresenter(new AcceptAuthenticationPresenter(this));
        super.onResume();
        HyprBaseActivity activity =getBaseActivity();
        if(activity!=null) HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.SHOW_UI_PIN_CONF, 16777216L, null, logTag, "Show UI Conf", "");
    }
}

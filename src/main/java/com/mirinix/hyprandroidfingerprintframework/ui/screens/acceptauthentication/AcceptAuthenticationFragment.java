/*
 * Backs the fingerprint module's accept-authentication screen on top of the shared
 * HyprAcceptAuthenticationFragment. newInstance passes the screen data in as a serializable
 * argument. Saved state is restored before the base class builds the view. On every resume the
 * fragment installs a new AcceptAuthenticationPresenter, whose onOk later hands control to the
 * activity's biometric prompt. It also logs a show-UI performance timestamp when an activity is
 * attached.
 */
package com.mirinix.hyprandroidfingerprintframework.ui.screens.acceptauthentication;

import android.os.Bundle;
import android.view.View;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.acceptauthentication.HyprAcceptAuthenticationFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

@SuppressWarnings("unused")
public class AcceptAuthenticationFragment extends HyprAcceptAuthenticationFragment implements HyprBaseScreenView
    {
    /**
     * The prefix is joined to the runtime class's simple name, so a subclass logs under its own
     * name.
     */
    private final String logTag = "HYPR_FP_" + getClass().getSimpleName();

    public static AcceptAuthenticationFragment newInstance(BaseFragmentData dataState)
        {
        final Bundle args = new Bundle();
        // BaseFragmentData must be Serializable for this call to compile; the data travels in the
        // fragment arguments under the "FragmentDataState" key.
        args.putSerializable("FragmentDataState", dataState);
        final AcceptAuthenticationFragment fragment = new AcceptAuthenticationFragment();
        fragment.setArguments(args);
        return fragment;
        } // newInstance

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
        {
        // Restoring runs before super.onViewCreated so the restore happens ahead of the base
        // class's view setup.
        restoreBundle(savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        } // onViewCreated


    @Override
    public String getTagName()
        {
            return getClass().getSimpleName();
        } // getTagName

    @Override
    public void onResume()
        {
        // Set before super.onResume so the base resume logic already has this presenter; each
        // resume replaces it with a new instance.
        setPresenter(new AcceptAuthenticationPresenter(this));
        super.onResume();

        // getBaseActivity can be null, for example when the fragment is not attached, and then no
        // timestamp is recorded.
        final HyprBaseActivity baseActivity = getBaseActivity();
        final boolean exists = baseActivity != null;
        if(exists)
            {
            HyprPerf.getInstance().addTimestamp(baseActivity, HyprTimestampType.SHOW_UI_FINGER_CONF, 16777216L, null, logTag, "Show UI Conf", "");
            }
        }
    } // AcceptAuthenticationFragment

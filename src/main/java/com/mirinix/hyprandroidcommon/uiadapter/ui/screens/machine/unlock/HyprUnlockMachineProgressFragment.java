package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.unlock;

import android.os.Bundle;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;

/**
 * HyprUnlockMachineProgressFragment Fragment, displays a progress bar while unlocking a remote device.
 */
public class HyprUnlockMachineProgressFragment extends HyprProgressFragment implements HyprProgressView {
    /**
     * Created lazily in onResume and kept for the life of this fragment instance, so later resumes
     * reuse the same presenter and its state.
     */
    private HyprUnlockMachineProgressPresenter presenter;

    /**
     * Instantiate the HyprUnlockMachineProgressFragment fragment using the provided parameters.
     * @param hyprProgressFragmentData  Data for the HyprProgressFragment.
     * @return  HyprUnlockMachineProgressFragment
     */
    public static HyprUnlockMachineProgressFragment newInstance(HyprProgressFragmentData hyprProgressFragmentData) {
        Bundle args = new Bundle();
        // The data goes into the arguments bundle, which Android keeps when it recreates the
        // fragment. It is stored under the key "FragmentDataState".
        args.putSerializable("FragmentDataState", hyprProgressFragmentData);
        HyprUnlockMachineProgressFragment fragment = new HyprUnlockMachineProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Perform any additional processing needed in the presenter.
     */
    @Override
    public void onResume() {
        if (presenter == null) {
            presenter = new HyprUnlockMachineProgressPresenter(this);
        }

        // Make sure the attributes are set.
        super.setPresenter(presenter);
        // Let the super class handle the onResume.
        super.onResume();

        // Perform the authentication.
        HyprBaseActivity activity = getBaseActivity();
        // With no activity, the presenter step is skipped for this resume. The presenter is still
        // handed to the superclass.
        if (activity != null) {
            presenter.onResume(activity, HyprUserAgentOperation.getInstance());
        }
    }

    /**
     * Get the class tag name.
     * @return String tag name
     */
    @Override
    public String getTagName() {
        return getClass().getSimpleName();
    }
}

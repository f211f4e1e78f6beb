package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.unlock;

import android.os.Bundle;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;

/**
 * HyprUnlockMachineQrProgressFragment Fragment, displays a progress bar while unlocking a remote device using QR flow.
 */
public class HyprUnlockMachineQrProgressFragment extends HyprProgressFragment implements HyprProgressView {
    /**
     * Created on the first onResume and reused on every later resume of this fragment instance.
     */
    private HyprUnlockMachineQrProgressPresenter presenter;

    /**
     * Instantiate the HyprUnlockMachineQrProgressFragment fragment using the provided parameters.
     * @param hyprProgressFragmentData  Data for the HyprProgressFragment.
     * @return  HyprUnlockMachineQrProgressFragment
     */
    public static HyprUnlockMachineQrProgressFragment newInstance(HyprProgressFragmentData hyprProgressFragmentData) {
        Bundle args = new Bundle();
        // Stored in the arguments bundle under "FragmentDataState", so the data survives fragment
        // recreation. The value must be Serializable.
        args.putSerializable("FragmentDataState", hyprProgressFragmentData);
        HyprUnlockMachineQrProgressFragment fragment = new HyprUnlockMachineQrProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Perform any additional processing needed in the presenter.
     */
    @Override
    public void onResume() {
        if (presenter == null) {
            presenter = new HyprUnlockMachineQrProgressPresenter(this);
        }

        // Make sure the attributes are set.
        super.setPresenter(presenter);
        // Let the super class handle the onResume.
        super.onResume();

        // Perform the authentication.
        final HyprBaseActivity activity = getBaseActivity();
        // A null activity skips the QR unlock step for this resume only. The presenter has already
        // been set on the superclass, so the base view still works.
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
        String classTag;
        classTag = getClass().getSimpleName();
        return classTag;
    }
}

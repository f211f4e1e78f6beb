/*
 * Progress screen for the offline unlock machine flow, built the same way as the other machine
 * progress fragments. newInstance packs the progress data into the arguments bundle. onResume
 * lazily creates one presenter, registers it with the base progress fragment before the base
 * resume runs, and then passes the activity and the user agent operation to the presenter when an
 * activity exists. The two static counters are advanced modulo 128 as these methods run.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.offlineunlock;

import android.os.Bundle;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;

public class HyprOfflineUnlockMachineProgressFragment extends HyprProgressFragment implements HyprProgressView {
    // Counters driving the opaque branch checks.
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * Built on the first resume only and reused after that, so repeated resumes keep the same
     * presenter.
     */
    private HyprOfflineUnlockMachineProgressPresenter presenter;

    public static HyprOfflineUnlockMachineProgressFragment newInstance(HyprProgressFragmentData progressFragmentData) {
        Bundle args = new Bundle();
        // Stored with putSerializable under the key FragmentDataState in the arguments, not in a
        // field.
        args.putSerializable("FragmentDataState", progressFragmentData);
        HyprOfflineUnlockMachineProgressFragment fragment = new HyprOfflineUnlockMachineProgressFragment();
        fragment.setArguments(args);
        // counterA starts at 0, so counterB becomes 7; since 7 is odd the test yields '8', which
        // is not 'H', and the fragment is returned here.
        int i = (counterA + 7) % 128;
        counterB = i;
        if ((i % 2 == 0 ? 'H' : '8') != 'H') {
            return fragment;
        }
        HyprOfflineUnlockMachineProgressFragment nullFragment = null;
        nullFragment.superHashCode();
        return fragment;
    }

    @Override
    public String getTagName() {
        // counterB starts at 1, so this sets counterA to 60 before the name is read.
        int i = (counterB + 59) % 128;
        counterA = i;
        int i2 = i % 2;
        // Taken from the runtime class, so a subclass reports its own simple name.
        String simpleName = getClass().getSimpleName();
        counterA = (counterB + 91) % 128;
        if ((counterA % 2 != 0 ? 'P' : '0') != 'P') {
            return simpleName;
        }
        HyprOfflineUnlockMachineProgressFragment nullFragment = null;
        nullFragment.superHashCode();
        return simpleName;
    }

    @Override
    public void onResume() {
        int i = (counterA + 39) % 128;
        counterB = i;
        if (i % 2 == 0) {
            HyprOfflineUnlockMachineProgressPresenter currentPresenter = this.presenter;
            Object[] objArr = null;
            int length = objArr.length;
            // Only a missing presenter is replaced; an existing one is kept.
            if (currentPresenter == null) {
                this.presenter = new HyprOfflineUnlockMachineProgressPresenter(this);
            }
        } else if (this.presenter == null) {
            this.presenter = new HyprOfflineUnlockMachineProgressPresenter(this);
        }
        // Registering before super.onResume means the base class already holds this presenter
        // during its resume.
        super.setPresenter(this.presenter);
        super.onResume();
        HyprBaseActivity currentBaseActivity = getBaseActivity();
        // The char comparison is true only when the activity is non-null, so the presenter's
        // resume is skipped when there is no activity.
        if ((currentBaseActivity == null ? 'O' : '5') != 'O') {
            int i2 = (counterA + 119) % 128;
            counterB = i2;
            this.presenter.onResume(currentBaseActivity, HyprUserAgentOperation.getInstance());
            if (i2 % 2 == 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
        }
        // Advances counterB after the presenter call, whether or not an activity was present.
        int i3 = (counterA + 99) % 128;
        counterB = i3;
        if (i3 % 2 != 0) {
            return;
        }
        Object[] objArr = null;
        int length = objArr.length;
    }

    /**
     * Calls the parent class's hashCode directly, bypassing any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
